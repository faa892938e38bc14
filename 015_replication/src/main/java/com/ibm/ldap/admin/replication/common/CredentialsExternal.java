package com.ibm.ldap.admin.replication.common;

/**
 * The replication Credentials class refers to the credentials stored on
 * the replica database.  The naming context of the credential user is
 * "cn=index,cn=configuration"
 */
public class CredentialsExternal
{

    /**
	 * The credentialsName is the local name of the credential stored on a
	 * consumer.
	 */
    private String strCredentialsName = "";

    /**
	 * The credentialsDescription is a description of the credentials.  The
	 * attribute is optional.
	 */
    private String strCredentialsDescription = "";

    /**
	 * The Keyfile specifies the key database file on the Consumer used to
	 * identify the Supplier.  Must be specified along with the
	 * ibm-slapdKeyLabel attribute value.
	 */
    private String strKeyFile = "";

    /**
	 * The KeyLabel specifies a name that describes the keyring entry used
	 * to authenticate the replication.
	 */
    private String strKeyLabel = "";

    /**
     * The KeyPassword specifies the password required to access the
     * certificates stored on disk in the keyring specified.
     */
    private String strKeyPassword = "";

    /**
	 * Default Constructor
	 */
    public CredentialsExternal()
    {
    }

    /**
     * Every field starts as an empty string, not null. The setters store whatever is passed,
     * including null, so a getter returns null only after such a set.
     */
    public String getCredentialsName()
    {
        return strCredentialsName;
    }

    public void setCredentialsName(String strCredentialsName)
    {
        this.strCredentialsName = strCredentialsName;
    }

    public String getCredentialsDescription()
    {
        return strCredentialsDescription;
    }

    public void setCredentialsDescription(String strCredentialsDescription)
    {
        this.strCredentialsDescription = strCredentialsDescription;
    }

    public String getKeyFile()
    {
        return strKeyFile;
    }

    /**
     * Nothing here ties the key file to the key label. Both setters are independent, so keeping
     * the pair consistent is up to the caller.
     */
    public void setKeyFile(String strKeyFile)
    {
        this.strKeyFile = strKeyFile;
    }

    public String getKeyLabel()
    {
        return strKeyLabel;
    }

    public void setKeyLabel(String strKeyLabel)
    {
        this.strKeyLabel = strKeyLabel;
    }

    public String getKeyPassword()
    {
        return strKeyPassword;
    }

    /**
     * The password is held as a plain String and returned unchanged by the getter.
     */
    public void setKeyPassword(String strKeyPassword)
    {
        this.strKeyPassword = strKeyPassword;
    }

}

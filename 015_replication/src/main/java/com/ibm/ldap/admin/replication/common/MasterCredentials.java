package com.ibm.ldap.admin.replication.common;

import javax.naming.Name;

/**
 * The replication Credentials class refers to the credentials stored on
 * the replica database.  The naming context of the credential user is
 * "cn=index,cn=configuration"
 */
public class MasterCredentials
{

    /**
	 * The credentialsName is the local name of the credential stored on a
	 * Supplier.
	 */
    private String strCredentialsName = "cn=Master Server";

    /**
	 * The masterReferral is a String object containing the URL for the master
     * server.  The URL must begin with an eye-catcher string ("cn=Master Server")
     * and must not end with the trailing characters "," or ",cn=Master Server".
     * Both of these formats are invalid.
	 */
    private String strMasterReferral = "";

    /*
     * A Name object containing the bind DN to be used for master server authentication
     */
    private Name nBindDN = null;

    /**
	 * The strBindPassword is the password required by the master server to
     * authenticate the server to the master.
     */
    private String strBindPassword = "";

    /**
	 * Default Constructor
	 */
    public MasterCredentials()
    {
    }

    /**
     * The name defaults to "cn=Master Server" rather than to an empty string like the other string
     * fields.
     */
    public String getCredentialsName()
    {
        return strCredentialsName;
    }

    public void setCredentialsName(String strCredentialsName)
    {
        this.strCredentialsName = strCredentialsName;
    }

    public String getMasterReferral()
    {
        return strMasterReferral;
    }

    /**
     * The referral format described above is not checked here. Any string, including null, is
     * stored.
     */
    public void setMasterReferral(String strMasterReferral)
    {
        this.strMasterReferral = strMasterReferral;
    }

    public Name getBindDN()
    {
        return nBindDN;
    }

    /**
     * The bind DN stays null until set, unlike the string fields, so callers must check it before
     * use.
     */
    public void setBindDN(Name nBindDN)
    {
        this.nBindDN = nBindDN;
    }

    public String getBindPassword()
    {
        return strBindPassword;
    }

    /**
     * The password is held and returned as a plain String.
     */
    public void setBindPassword(String strBindPassword)
    {
        this.strBindPassword = strBindPassword;
    }

}

package com.ibm.ldap.admin.replication.common;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSConfiguration.IDSServersInfo;
import com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect;
import com.ibm.ldap.IDSUserManagement.IDSUserManagement;
import com.ibm.ldap.admin.ServerState.AdminRequest;
import com.ibm.ldap.admin.ServerState.AdminResponse;
import com.ibm.ldap.utils.IDSTrace;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.Name;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.ldap.LdapContext;

/**
 * The work the replication dialogs do on another server of the topology (a new consumer or
 * master), which they log into by its LDAP URL (ldap://host:port or ldaps://host:port) with an
 * administrator's DN and password: reads of its root DSE, its replication context for the
 * subtree, the supplier credentials and credential objects it needs, the topology copied from
 * the supplier, and a restart through its admin daemon. Each step answers true when done.
 */
public class ConsumerOperation
{
    private static final String PROXY_CAPABILITY = "1.3.18.0.2.32.49";

    private String strAdminDN;
    private String strAdminPassword;
    private String strURL;
    private Name nSubtree;

    private UserContext uc;
    private IDSLDAPConnect ldapCon;
    private LdapContext ctx;
    private ReplicationAction repAction;

    private Object credObject;
    private String strSuffix;
    private Attributes suffixAttributes;
    private Attributes subtreeAttributes;
    private Hashtable subtreeAclAttributes;
    private ReplicationTopology supplierTopology;

    public ConsumerOperation(String strAdminDN, String strAdminPassword, String strURL, Name nSubtree)
    {
        this.strAdminDN = strAdminDN;
        this.strAdminPassword = strAdminPassword;
        this.strURL = strURL;
        this.nSubtree = nSubtree;
    }

    /**
     * The console user's context; its servers list gives the SSL settings of an ldaps login.
     */
    public void setUserContext(UserContext uc)
    {
        this.uc = uc;
    }

    /**
     * Binds to the server with the DN and password given (anonymously when they are null).
     */
    public boolean loginConsumerServer()
    {
        if (ldapCon != null)
            ldapCon.close();
        ldapCon = new IDSLDAPConnect(strAdminDN, strAdminPassword, strURL);
        if (strURL.startsWith("ldaps://") && uc != null)
            ldapCon.setSSLEnv((IDSServersInfo) ((IDSUserManagement) uc.getUserObject()).getObject("IDSServersInfo"));
        try
        {
            ctx = ldapCon.getDirCtx();
        }
        catch (Exception ex)
        {
            IDSTrace.logError("ConsumerOperation : unable to log into " + strURL + ": " + ex.getMessage());
            ctx = null;
        }
        if (ctx == null)
            return false;
        repAction = new ReplicationAction(ctx);
        return true;
    }

    /**
     * True when the server is a proxy server (the proxy capability is enabled in its root DSE).
     */
    public boolean isProxyEnabled()
    {
        try
        {
            Attribute attr = ctx.getAttributes("", new String[] { "ibm-enabledcapabilities" }).get("ibm-enabledcapabilities");
            return attr != null && attr.contains(PROXY_CAPABILITY);
        }
        catch (NamingException ex)
        {
            IDSTrace.logError("ConsumerOperation : unable to read the root DSE of " + strURL, ex);
            return false;
        }
    }

    /**
     * The server's ID, "" when it names none.
     */
    public String getServerID()
    {
        return repAction.getServerID();
    }

    /**
     * True when the server holds no supplier credentials for the subtree yet, so that they are to
     * be created; false when it has them.
     */
    public boolean checkSubtree()
    {
        return supplierCredentials().isEmpty();
    }

    public void setCredentialObject(Object credObject)
    {
        this.credObject = credObject;
    }

    /**
     * Creates on the server the supplier credentials of the subtree (an ibm-slapdSupplier entry of
     * cn=configuration) with the bind DN and password of the credential object: the server
     * accepts the supplier's changes to the subtree under that identity.
     */
    public boolean createCredentialOnConsumer()
    {
        SupplierCredentials sc = new SupplierCredentials();
        sc.setCredentialsName("cn=Supplier" + System.currentTimeMillis());
        sc.setReplicaSubtree(nSubtree);
        if (credObject instanceof CredentialsSimple)
        {
            sc.setBindDN(((CredentialsSimple) credObject).getReplicaBindDN());
            sc.setBindPassword(((CredentialsSimple) credObject).getReplicaCredentials());
        }
        try
        {
            repAction.addSupplierCredentials(sc);
            return true;
        }
        catch (ReplicationException ex)
        {
            IDSTrace.logError("ConsumerOperation : unable to create the supplier credentials on " + strURL, ex);
            return false;
        }
    }

    /**
     * Copies the credential object to the server under strLocation (made a container when it is
     * missing, as cn=replication,cn=localhost); one there already is kept.
     */
    public boolean createCredentialObjectOnConsumer(String strLocation)
    {
        try
        {
            if (!exists(strLocation))
                repAction.addReplicationContainer(strLocation);
            if (credObject instanceof CredentialsKerberos)
                repAction.addCredentialsKerberos((CredentialsKerberos) credObject, strLocation);
            else if (credObject instanceof CredentialsSimple)
                repAction.addCredentialsSimple((CredentialsSimple) credObject, strLocation);
            else if (credObject instanceof CredentialsExternal)
                repAction.addCredentialsExternal((CredentialsExternal) credObject, strLocation);
            else
                return false;
            return true;
        }
        catch (NamingException ex)
        {
            IDSTrace.logError("ConsumerOperation : unable to read " + strLocation + " on " + strURL, ex);
            return false;
        }
        catch (ReplicationException ex)
        {
            if (ex.getActualException() instanceof NameAlreadyBoundException)
                return true;
            IDSTrace.logError("ConsumerOperation : unable to create the credentials on " + strURL, ex);
            return false;
        }
    }

    /**
     * Makes the subtree entry of the server a replication context (auxiliary class
     * ibm-replicationContext) unless it is one; false when the server has no such entry.
     */
    public boolean checkAndCreateRC()
    {
        try
        {
            Attribute oc = ctx.getAttributes(nSubtree.toString(), new String[] { "objectclass" }).get("objectclass");
            if (oc == null || !hasValue(oc, ReplicationAction.REPLICATION_CONTEXT))
                ctx.modifyAttributes(nSubtree.toString(), new ModificationItem[] { new ModificationItem(
                    DirContext.ADD_ATTRIBUTE, new BasicAttribute("objectclass", ReplicationAction.REPLICATION_CONTEXT)) });
            return true;
        }
        catch (NamingException ex)
        {
            IDSTrace.logError("ConsumerOperation : unable to make " + nSubtree + " a replication context on " + strURL, ex);
            return false;
        }
    }

    public void setSuffix(String strSuffix)
    {
        this.strSuffix = strSuffix;
    }

    public void setSuffixAttributes(Attributes suffixAttributes)
    {
        this.suffixAttributes = suffixAttributes;
    }

    /**
     * The subtree entry as the supplier has it, and its access control attributes (name to value).
     */
    public void setSubtreeAttributes(Attributes subtreeAttributes, Hashtable subtreeAclAttributes)
    {
        this.subtreeAttributes = subtreeAttributes;
        this.subtreeAclAttributes = subtreeAclAttributes;
    }

    public void setSupplierTopology(ReplicationTopology supplierTopology)
    {
        this.supplierTopology = supplierTopology;
    }

    /**
     * Writes to the server what the supplier holds: the suffix and the subtree entries when it
     * lacks them, the subtree's access control and replication context, and every entry of the
     * topology (added, or its attributes replaced when it is there).
     */
    public boolean createTopologyOnConsumer()
    {
        try
        {
            if (strSuffix != null && !exists(strSuffix))
                ctx.createSubcontext(strSuffix, suffixAttributes).close();
            String strSubtree = nSubtree.toString();
            if (!exists(strSubtree))
                ctx.createSubcontext(strSubtree, subtreeAttributes).close();
            else
            {
                Attributes acl = new BasicAttributes(true);
                for (Enumeration e = subtreeAclAttributes.keys(); e.hasMoreElements();)
                {
                    String strName = (String) e.nextElement();
                    acl.put(strName, subtreeAclAttributes.get(strName));
                }
                if (acl.size() > 0)
                    ctx.modifyAttributes(strSubtree, DirContext.REPLACE_ATTRIBUTE, acl);
                if (!checkAndCreateRC())
                    return false;
            }
            for (int i = 0; i < supplierTopology.size(); i++)
            {
                String strDN = supplierTopology.getDN(i);
                if (exists(strDN))
                    ctx.modifyAttributes(strDN, DirContext.REPLACE_ATTRIBUTE, supplierTopology.getAttributes(i));
                else
                    ctx.createSubcontext(strDN, supplierTopology.getAttributes(i)).close();
            }
            return true;
        }
        catch (NamingException ex)
        {
            IDSTrace.logError("ConsumerOperation : unable to create the topology on " + strURL, ex);
            return false;
        }
    }

    /**
     * Restarts the server through its admin daemon on port iAdminPort of its host, and waits
     * until the daemon reports it started; false when the daemon refuses or cannot be reached.
     */
    public boolean restartConsumer(int iAdminPort)
    {
        String strHost = strURL.substring(strURL.indexOf("://") + 3);
        if (strHost.indexOf(':') >= 0)
            strHost = strHost.substring(0, strHost.indexOf(':'));
        IDSLDAPConnect adminCon = new IDSLDAPConnect(strAdminDN, strAdminPassword, "ldap://" + strHost + ":" + iAdminPort);
        try
        {
            LdapContext adminCtx = adminCon.getDirCtx();
            AdminResponse response = (AdminResponse) adminCtx.extendedOperation(new AdminRequest(AdminRequest.RESTART, false));
            if (response.getRC() != 0)
            {
                IDSTrace.logError("ConsumerOperation : the admin daemon of " + strHost + " refused the restart: " + response.getStrResp());
                return false;
            }
            for (int i = 0; i < 120; i++)
            {
                Thread.sleep(500);
                response = (AdminResponse) adminCtx.extendedOperation(new AdminRequest(AdminRequest.STATUS));
                if (response.getRC() == AdminRequest.STATE_STARTED)
                    return true;
            }
            return false;
        }
        catch (Exception ex)
        {
            IDSTrace.logError("ConsumerOperation : unable to restart " + strHost + ": " + ex.getMessage());
            return false;
        }
        finally
        {
            adminCon.close();
        }
    }

    /**
     * The supplier credentials of the subtree on the server; none when it cannot be searched.
     */
    private Vector supplierCredentials()
    {
        try
        {
            return repAction.customSearch(ReplicationAction.CONFIG_DN, "(&(objectclass=" + ReplicationAction.SUPPLIER
                + ")(" + ReplicationAction.REPLICA_SUBTREE + "=" + nSubtree + "))", "sub", true);
        }
        catch (ReplicationException ex)
        {
            return new Vector();
        }
    }

    private boolean exists(String strDN) throws NamingException
    {
        try
        {
            ctx.getAttributes(strDN, new String[] { "objectclass" });
            return true;
        }
        catch (NameNotFoundException ex)
        {
            return false;
        }
    }

    private static boolean hasValue(Attribute attr, String strValue) throws NamingException
    {
        for (NamingEnumeration values = attr.getAll(); values.hasMore();)
            if (String.valueOf(values.next()).equalsIgnoreCase(strValue))
                return true;
        return false;
    }
}

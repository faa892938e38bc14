/*
 * Names the attributes and entry DNs of a directory server's configuration and monitor data, and
 * reads and writes those entries through the JNDI context of an IDSLDAPConnect connection. Every
 * write method first refreshes accessCtx from the connection and applies one modifyAttributes
 * call. It logs any NamingException and rethrows it as an IllegalUserDataException. setConfig then
 * also sends a dynamic update extended request for the changed attribute and returns its result
 * code. The read helpers copy Attributes into a caller's Hashtable or a new Vector, joining or
 * filtering suffix and referral values. Fields such as accessCtx, strDN and strValue are
 * overwritten by each call, so all calls on one instance share them.
 */
package com.ibm.ldap.admin.Configuration;

import com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.UserTaskManager;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.ldap.LdapContext;

public class LdapAccess
{

// Identification attributes

	static public final String  CONFIG_UPORT	    =   	"ibm-slapdport";
	static public final String  CONFIG_DIRVERSION   = 	"ibm-slapdversion";
	static public final String  CONFIG_SIZELIMIT    = 	"ibm-slapdsizelimit";
	static public final String  CONFIG_TIMELIMIT    = 	"ibm-slapdtimelimit";
	static public final String  CONFIG_ADMINDN      = 	"ibm-slapdadmindn";
	static public final String  CONFIG_ADMINPW      = 	"ibm-slapdadminpw";
	static public final String  CONFIG_ERRLOG       = 	"ibm-slapderrorlog";
	static public final String  CONFIG_LOGLEVEL     = 	"ibm-slapdsysloglevel";
	static public final String  CONFIG_ACLACCESS	= 	"ibm-slapdaclaccess";

	// SSL Attributes

	static public final String  SSL_SECPORT		=   	"ibm-slapdsecureport";
	static public final String  SSL_AUTHORIZATION   =   "ibm-slapdsslauth";
	static public final String  SSL_CIPHERSPEC      =   	"ibm-slapdsslcipherspec";
	static public final String  SSL_KEYDB		=   	"ibm-slapdsslkeydatabase";
	static public final String	SSL_SECURITY		=	"ibm-slapdsecurity";
	static public final String	SSL_CERTIFICATE		=	"ibm-slapdsslcertificate";
	static public final String	SSL_KEYDBPW			=	"ibm-slapdsslkeydatabasepw";

	// CRL Attributes

	static public final String	CRL_HOST			=   "ibm-slapdldapcrlhost";
	static public final String	CRL_PORT			=   "ibm-slapdldapcrlport";
	static public final String	CRL_USER			=   "ibm-slapdldapcrluser";
	static public final String	CRL_PASSWORD		=   "ibm-slapdldapcrlpassword";

	// Kerberos Type Attributes

	static public final String	KRBDN_KRBENABLE		= 	"ibm-slapdkrbenable";
	static public final String	KRBDN_KRBIDENTITYMAP= 	"ibm-slapdkrbidentitymap";
	static public final String	KRBDN_KRBREALM      = 	"ibm-slapdkrbrealm";
	static public final String	KRBDN_KRBADMINDN    = 	"ibm-slapdkrbadmindn";
	static public final String	KRBDN_KRBKEYTAB     =   "ibm-slapdkrbkeytab";

	// Special Operation Attributes

	static public final String	FRONTEND_SETENV		= 	"ibm-slapdsetenv";

	// Event Notification Attributes
	static public final String	EVENT_EVENTPERCONN  = 	"ibm-slapdmaxeventsperconnection";   
	static public final String  EVENT_EVENTENABLE   = 	"ibm-slapdenableeventnotification"; 
	static public final String	EVENT_TOTALEVENT    =		"ibm-slapdmaxeventstotal";        

	// Caching

	static public final String	FRONTEND_RDBMCACHESZ	=   "ibm-slapdentrycachesize";
	static public final String	FRONTEND_RDBMCACHELMT	=   "ibm-slapdfiltercachebypasslimit";
	static public final String	FRONTEND_ACLCACHESIZE	=   "ibm-slapdaclcachesize";
	static public final String	FRONTEND_RDBMCACHEBYP   =   "ibm-slapdrdbmcachebypass";
	static public final String	FRONTEND_FILTERCACHESZ  =   "ibm-slapdfiltercachesize";
	static public final String  FRONTEND_ACLCACHE   =   "ibm-slapdaclcache";
	static public final String  FRONTEND_IDLETIMEOUT	=   "ibm-slapdidletimeout";

	// Transaction

	static public final String	TRANSN_MAXTRANS			= 	"ibm-slapdmaxnumoftransactions";
	static public final String	TRANSN_MAXOPPERTRANS	= 	"ibm-slapdmaxoppertransaction";
	static public final String	TRANSN_MAXTRANSTIMELMT	= 	"ibm-slapdmaxtimelimitoftransactions";
	static public final String	TRANSN_TRANSENABLE      =	"ibm-slapdtransactionenable";

	// Schema Attribute

	static public final String	SECUREWAY_INCLUDESCHEMA	= 	"ibm-slapdincludeschema";

	// RDBM Attributes

	static public final String 	DIRECTORY_DBCONN          =	"ibm-slapddbconnections";
	/**
	 * DIRECTORY_SUFFIX and REFERRAL also serve as the Hashtable keys under which getResultHash
	 * stores its joined values.
	 */
	static public final String 	DIRECTORY_SUFFIX		  =	"ibm-slapdsuffix";
	static public final String	DIRECTORY_ADMINPG		  =	"ibm-slapdpagedresallownonadmin"; 
	static public final String	DIRECTORY_PGLIMIT		  =	"ibm-slapdpagedreslmt";         
	static public final String	DIRECTORY_PGSIZELMT		  =	"ibm-slapdpagesizelmt";         
	static public final String	DIRECTORY_SORTKEYLMT	  =	"ibm-slapdsortkeylimit";        
	static public final String	DIRECTORY_ADMINSORT		  =	"ibm-slapdsortsrchallownonadmin";
	static public final String	DIRECTORY_BULKLOADERRS	  =	"ibm-slapdbulkloaderrors";      
	static public final String	DIRECTORY_CLIERRS	      =	"ibm-slapdclierrors";           
	
	// Referral

	static public final String	REFERRAL				  =	"ibm-slapdreferral";
	
	// Monitor

	static public final String	MONITOR_READWAITERS 	=  	"readwaiters";
    static public final String	MONITOR_SEARCHREQ   	=  	"searchesrequested";
    static public final String	MONITOR_SEARCHCOMP   	=  	"searchescompleted";
    static public final String	MONITOR_TOTCONNS    	=  	"totalconnections";
    static public final String	MONITOR_CURRCONNS   	=  	"currentconnections";
    static public final String	MONITOR_MAXCONNS    	=  	"maxconnections";
    static public final String	MONITOR_LIVETHRDS   	=  	"livethreads";
    static public final String	MONITOR_ENTRYSENT   	=  	"entriessent";
    static public final String	MONITOR_CURRTIME    	=  	"currenttime";  
    static public final String	MONITOR_STRTTIME    	=  	"starttime";    
    static public final String	MONITOR_OPSINIT     	=  	"opsinitiated";   
    static public final String	MONITOR_OPSCOMTD    	=  	"opscompleted";
    static public final String	MONITOR_WRTWAIT     	=  	"writewaiters";
    static public final String	MONITOR_ACL         	=	"acl_cache";  
    static public final String	MONITOR_ACLSIZE     	=	"acl_cache_size";
    static public final String	MONITOR_ENTRYCACHE  	=	"entry_cache_size";
    static public final String  MONITOR_ENTRYCACHEUSED  =   "entry_cache_current";
    static public final String	MONITOR_FILTERCACHE 	=	"filter_cache_size";
	static public final String  MONITOR_FILTERCACHEUSED =   "filter_cache_current";

	// Audit atributes
	static public final String  AUDITDN_ENABLE   	=	"ibm-audit";  			 
    static public final String  AUDITDN_ADD   	   	=	"ibm-auditadd";	
    static public final String  AUDITDN_BIND        =	"ibm-auditbind";
    static public final String	AUDITDN_DELETE		=   "ibm-auditdelete";
    static public final String  AUDITDN_OPEVENT     =	"ibm-auditextopevent";    
    static public final String  AUDITDN_FAILEDOP    =	"ibm-auditfailedoponly";    
    static public final String  AUDITDN_LOG   	    =	"ibm-auditlog";	          
    static public final String  AUDITDN_MODIFY   	=	"ibm-auditmodify";
    static public final String  AUDITDN_MODDN       =	"ibm-auditmodifydn";
    static public final String  AUDITDN_SEARCH  	=	"ibm-auditsearch";	      
    static public final String  AUDITDN_UNBIND      =	"ibm-auditunbind";

    // Root DSE

    static public final String	ROOTDN_HOSTNAME         = "ibm-ldapservicename";
    static public final String	ROOTDN_SAFEMODE         = "ibm-slapdisconfigurationmode";

    // Password Policy Attributes

    static public final String	POLICYDN_PWUSERCHANGE	= "pwdallowuserchange"; 
	static public final String	POLICYDN_PWMUSTCHANGE   = "pwdmustchange"; 
	static public final String  POLICYDN_PWSAFEMOD      = "pwdsafemodify";
	static public final String  POLICYDN_PWMAXAGE       = "pwdmaxage";
	static public final String  POLICYDN_PWEXPWARNING   = "pwdexpirewarning";
	static public final String  POLICYDN_PWGRACELOGIN   = "pwdgraceloginlimit";
	static public final String  POLICYDN_PWPOLICYENABLED= "ibm-pwdpolicy"; 
	static public final String  POLICYDN_PWATTRIBUTE    = "pwdattribute";
	static public final String  POLICYDN_PWINHISTORY    = "pwdinhistory";
	static public final String  POLICYDN_PWCHECKSYNTAX  = "pwdchecksyntax"; 
	static public final String	POLICYDN_PWMINLENGTH    = "pwdminlength"; 
	static public final String  POLICYDN_PWMINALPHACHAR = "passwordminalphachars"; 
	static public final String	POLICYDN_PWMINOTHERCHAR = "passwordminotherchars"; 
	static public final String	POLICYDN_PWMAXREPTDCHAR = "passwordmaxrepeatedchars"; 
	static public final String	POLICYDN_MINDIFFCHAR    = "passwordmindiffchars"; 
	static public final String  POLICYDN_MINAGE         = "pwdminage";
	static public final String  POLICYDN_MAXFAILURE     = "pwdmaxfailure";
	static public final String  POLICYDN_LOCKDURATION   = "pwdlockoutduration";
	static public final String  POLICYDN_FAILCOUNTINT   = "pwdfailurecountinterval";
	static public final String  POLICYDN_PWENCRYPT      = "ibm-slapdpwencryption";
	static public final String	POLICYDN_TIMEDURTYP     = "pwdTimeDuration";
	static public final String	POLICYDN_PWDLOCKOUT     = "pwdlockout";

	/**
	 * getResultHash compares a caller's DN with DIRDN and REFDN using exact, case-sensitive
	 * equals. The caller must pass these constants' exact text for suffix and referral joining to
	 * take place.
	 */
	static public final String SSLDN           = "cn=SSL, cn=configuration";
	static public final String DN              = "cn=configuration";
	static public final String CACHEDN 	       = "cn=front end, cn=configuration";
	static public final String EVENTDN	       = "cn=Event Notification, cn=Configuration";
	static public final String TRANSDN         = "cn=Transaction, cn=Configuration";
	static public final String DIRDN           = "cn=Directory, cn=RDBM Backends, cn=IBM Directory, cn=Schemas, cn=Configuration";
	static public final String REFDN           = "cn=Referral, cn=Configuration";
	static public final String SCHEMADN        = "cn=IBM Directory, cn=Schemas, cn=Configuration";
	static public final String MONITORDN       = "cn=monitor";
	/**
	 * Expands to "cn=connections,cn=monitor", with no space after the comma, unlike the other DNs
	 * here.
	 */
	static public final String CONNDN          = "cn=connections,"+MONITORDN;
	static public final String AUDITDN         = "cn=audit, cn=Configuration";
	static public final String DIRADMDN        = "cn=Admin, cn=Configuration";
	static public final String KERBDN          = "cn=Kerberos, cn=Configuration";
	static public final String CRLDN            = "cn=CRL, cn=SSL, cn=Configuration";
	static public final String DIRADMERRLOG    = "ibm-slapderrorlog";
	static public final String ROOTDN          = "";

	static public final String CIPHER_AES        = "AES";
	static public final String CIPHER_DES168SHA2 = "TripleDES-168";
	static public final String CIPHER_DES56SHA1  = "DES-56";
	static public final String CIPHER_RC4128SHA1 = "RC4-128-SHA";   	
	static public final String CIPHER_RC4128MD1  = "RC4-128-MD5";	
	static public final String CIPHER_RC240MD1   = "RC2-40-MD5";	
	static public final String CIPHER_RC440MD1   = "RC4-40-MD5";  
	

	/**
	 * Matches, ignoring case, one of the four suffixes that getResultHash and getResultVector drop
	 * from their results.
	 */
	static public final String POLICYDN = "cn=pwdPolicy";       
	
    /**
     * Scratch value written by the boolean overloads of setConfig and setPolicyConfig before they
     * delegate to the string forms.
     */
    String strValue = null;
    /**
     * Lower-cased ID of the attribute last read by getResultHash; it persists between calls.
     */
    private String attrId = null;
    String strName = null;
    boolean boolValue = false;
    double dValue = 0;
    /**
     * Replaced by initializeDirContext at the start of every read or write. A failed refresh
     * leaves the previous context in place, which is null before any successful fetch.
     */
    LdapContext accessCtx = null;
    IDSLDAPConnect ldapserver = null;
    /**
     * Starts as DN and is overwritten with the target DN by every set method. The shown methods
     * only pass it on to modifyAttributes.
     */
    private String strDN = DN;
    private UserTaskManager utm;

    /**
     * Stores the connection without opening a context; the first read or write fetches one through
     * initializeDirContext.
     */
    public LdapAccess(IDSLDAPConnect ldapserver,UserTaskManager utm)
    {
        this.ldapserver = ldapserver;
        this.utm=utm;
    }


    /************************************************************
    *  This function is used to get the directory context
    ************************************************************/ 
    public LdapContext initializeDirContext()
    {
        try 
        {
            accessCtx = ldapserver.getDirCtx();
        }
        catch (Exception e)
        {
            IDSTrace.logError("Error in LdapAccess.initializeDirContext "+e);
        }

        return accessCtx;

    }

    
    // **********************************************************
    // This function is used to get the Object Node
    // **********************************************************

    public ObjectNode initializeObjectNode(String dn)
    {

        NameParser nameParser = null;
        ObjectNode newObjectNode = null;

        // If no context could be obtained, getNameParser throws a NullPointerException, which the
        // NamingException handler does not catch.
        accessCtx = initializeDirContext();
        try 
        {
            nameParser = accessCtx.getNameParser(ROOTDN);
            newObjectNode = new ObjectNode(nameParser.parse(dn), accessCtx); 
        }
        catch (NamingException ne)
        {
            IDSTrace.logError("Error in LdapAccess.initializeObjectNode "+ne);
        }

        return newObjectNode;

    }

    /**
     * Sends a dynamic update request naming op for entry updtDN; setConfig passes the changed
     * attribute name as op. Returns 0 when the response carries code 0, including when its value
     * could not be decoded. Returns 1 when the server does not support the extended operation. Any
     * other NamingException is rethrown unchecked as IllegalUserDataException.
     */
    public int sendDynamicUpdateReq(String updtDN, String op) 
    {
        try
        {       
            accessCtx = initializeDirContext();
            DynamicUpdateRequest ureq = new DynamicUpdateRequest(updtDN, op);
            // The cast requires the context to return a DynamicUpdateResponse for this request.
            // Any other response type throws a ClassCastException, which is not caught here.
            DynamicUpdateResponse urep = (DynamicUpdateResponse)accessCtx.extendedOperation(ureq);
            // A nonzero code is logged with the decoded error string and is still returned to the
            // caller.
            if(urep.getRC() != 0)
                IDSTrace.logError(urep.getErrorString());
            return urep.getRC();
        }
        catch(OperationNotSupportedException onse)
        {
            // An unsupported operation is reported as code 1 rather than as an exception, so a
            // modify that setConfig already applied stays in effect.
            return 1;
        }
        catch(NamingException ne)
        {   	
            throw new IllegalUserDataException(ne.toString());
        }
    }
 
    /**
     * Dynamic update of a whole entry: the scope comes from the caller and no attribute is named.
     */
    public int sendDynamicUpdateReq(String updtDN, int scope)
    {
        // Same flow and return codes as the overload that takes op; only the request is built
        // differently.
        try
        {
            accessCtx = initializeDirContext();
            DynamicUpdateResponse urep = (DynamicUpdateResponse)accessCtx.extendedOperation(new DynamicUpdateRequest(updtDN, scope));
            if(urep.getRC() != 0)
                IDSTrace.logError(urep.getErrorString());
            return urep.getRC();
        }
        catch(OperationNotSupportedException onse)
        {
            return 1;
        }
        catch(NamingException ne)
        {
            throw new IllegalUserDataException(ne.toString());
        }
    }

    // ***********************************************************
    // This function is used to do set in the directory
    //
    // ***********************************************************

    public int setConfig(String attr, double attrValue, String dn)
    {
        // The (int) cast truncates toward zero and saturates: 12.9 becomes "12", -3.7 becomes
        // "-3", 1e12 becomes "2147483647", and NaN becomes "0".
        return setConfig(attr,""+(int)attrValue,dn);
    }	// End setConfig
   
    public int setConfig(String attr, boolean attrValue, String dn)
    {
        // Writes the literal text "true" or "false" into the shared strValue field, and that text
        // is sent as a string value.
        if(attrValue == true)
            strValue = "true";
        else 
            strValue = "false";
        return setConfig(attr,strValue,dn);
    } // End setConfig
    
    
    /**
     * Replaces every value of attr on entry strDN with the single value attrValue, then sends a
     * dynamic update request for attr. The returned code comes only from the dynamic update,
     * because a failed modify throws before the request is sent.
     */
    public int setConfig(String attr, String attrValue, String strDN)
    {
        int errorCode = 0;
        // The parameter shadows the field, so the field is set explicitly and the modify reads it;
        // later set calls replace it.
        this.strDN = strDN;
        try
        {
            ModificationItem[] ml = new ModificationItem[1];
            BasicAttribute ba = new BasicAttribute(attr,attrValue);
            ml[0] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, ba);
            accessCtx = initializeDirContext();
            // Runs before the dynamic update, so the request is sent only once the entry holds the
            // new value; a NamingException here skips the request.
            accessCtx.modifyAttributes(this.strDN, ml);
            // This becomes setConfig's result. 0 means the response carried code 0, 1 means the
            // server does not support the operation, and any other nonzero value is the server's
            // own code.
            errorCode = sendDynamicUpdateReq(strDN,attr);
        }
        catch(NamingException ne)
        {
            IDSTrace.logError("Error in LdapAccess.setConfig "+ne);
            errorCode = 1;
            // The caller receives an unchecked exception carrying the naming error's text, not a
            // return code.
            throw new IllegalUserDataException(ne.toString());
        }

        return errorCode;
        
    } // End setConfig
    
    
    // ***********************************************************
    // This function is used to do set in password policiy directory DNs

    // ***********************************************************

    public int setPolicyConfig(String attr, double attrValue, String dn)
    {
        // Uses the same int truncation as setConfig(double), so 90.5 is written as "90".
        return setPolicyConfig(attr,""+(int)attrValue,dn);
    }	// End setPolicyConfig
   
    public int setPolicyConfig(String attr, boolean attrValue, String dn)
    {
        // Stores "true" or "false" in strValue just as the boolean setConfig does, but the write
        // that follows sends no dynamic update.
        if(attrValue == true)
            strValue = "true";
        else 
            strValue = "false";
        return setPolicyConfig(attr,strValue,dn);
    } // End setPolicyConfig

    /**
     * Applies all of the caller-built modifications to strDN in one modifyAttributes call, so LDAP
     * applies them together or rejects them all. No dynamic update request follows.
     */
    public int setPolicyConfig(ModificationItem[] ml, String strDN)
    {
        int errorCode = 0;
        this.strDN = strDN;
        try
        {
 
            accessCtx = initializeDirContext();
            accessCtx.modifyAttributes(this.strDN, ml);
        
        }
        catch(NamingException ne)
        {
            IDSTrace.logError("Error in LdapAccess.setPolicyConfig "+ne);
            errorCode = 1;
            throw new IllegalUserDataException(ne.toString());
        }

        return errorCode;
        
    } // End setPolicyConfig


    /**
     * The same single-value replace as setConfig(String), but without the dynamic update. It
     * therefore returns 0 whenever it returns normally and throws otherwise.
     */
    public int setPolicyConfig(String attr, String attrValue, String strDN)
    {
        int errorCode = 0;
        this.strDN = strDN;
        try
        {
            ModificationItem[] ml = new ModificationItem[1];
            BasicAttribute ba = new BasicAttribute(attr,attrValue);
            ml[0] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, ba);
            accessCtx = initializeDirContext();
            accessCtx.modifyAttributes(this.strDN, ml);
        
        }
        catch(NamingException ne)
        {
            IDSTrace.logError("Error in LdapAccess.setPolicyConfig "+ne);
            errorCode = 1;
            throw new IllegalUserDataException(ne.toString());
        }

        return errorCode;
        
    } // End setPolicyConfig

    
    /**
     * ADD_ATTRIBUTE appends attrValue to the attribute's existing values. If the value is already
     * present, the server rejects the modify, and the resulting NamingException is rethrown as
     * IllegalUserDataException.
     */
    public int setAddConfig(String attr, String attrValue, String strDN)
    {
        int errorCode = 0;
        this.strDN = strDN;
        try
        {
            accessCtx = initializeDirContext();
            BasicAttribute ba = new BasicAttribute(attr,attrValue);
            ModificationItem[] ml = new ModificationItem[1];
            ml[0] = new ModificationItem(DirContext.ADD_ATTRIBUTE, ba);
            accessCtx.modifyAttributes(this.strDN, ml);
        }
        catch(NamingException ne)
        {
            IDSTrace.logError("Error in LdapAccess.setAddConfig "+ne);
            errorCode = 1;
            throw new IllegalUserDataException(ne.toString());
        }

        return errorCode;
        
    } // End setAddConfig
    

    /**
     * An empty attrValue builds an attribute with no values, and a replace with no values deletes
     * the attribute from the entry; any other text replaces all values with that one.
     */
    public int setAttrConfig(String attr, String attrValue, String strDN)
    {
        int errorCode = 0;
        BasicAttribute ba = null;
        this.strDN = strDN;
        try
        {
            accessCtx = initializeDirContext();
            // A null attrValue throws a NullPointerException at this check, and the
            // NamingException handler does not catch it.
            if(attrValue.equals(""))
                ba = new BasicAttribute(attr);
            else
                ba = new BasicAttribute(attr,attrValue);
            ModificationItem[] ml = new ModificationItem[1];
            ml[0] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, ba);
            accessCtx.modifyAttributes(this.strDN, ml);
        }
        catch(NamingException ne)
        {
            IDSTrace.logError("Error in LdapAccess.setAddConfig "+ne);
            errorCode = 1;
            throw new IllegalUserDataException(ne.toString());
        }

        return errorCode;
        
    } // End setAttrConfig

    
    /**
     * REMOVE_ATTRIBUTE with a value deletes only that value and leaves the attribute's other
     * values. Removing a value the entry does not hold makes the server reject the modify, which
     * is rethrown as IllegalUserDataException.
     */
    public int setDeleteConfig(String attr, String attrValue, String strDN)
    {
        int errorCode = 0;
        this.strDN = strDN;
        try
        {
            accessCtx = initializeDirContext();
            BasicAttribute ba = new BasicAttribute(attr,attrValue);
            ModificationItem[] ml = new ModificationItem[1];
            ml[0] = new ModificationItem(DirContext.REMOVE_ATTRIBUTE, ba);
            accessCtx.modifyAttributes(this.strDN, ml);
        }
        catch(NamingException ne)
        {
            IDSTrace.logError("Error in LdapAccess.setDeleteConfig "+ne);
            errorCode = 1;
            throw new IllegalUserDataException(ne.toString());
        }

        return errorCode;
        
    } // End setDeleteConfig
    

    // ********************************************************** /
    // This function is used to get the resulting attribute in an hash
    //
    // **********************************************************

    public Hashtable getResultHash(Attributes attrs, Hashtable userHash)
    {
        try
        {
            if(attrs != null)
            {
                for(NamingEnumeration ne = attrs.getAll(); ne.hasMoreElements();)
                {
                    Attribute attr = (Attribute) ne.next();
                    // Lower-casing lets callers look up values with the lower-case constants
                    // above, whatever case the server returns.
                    attrId = attr.getID().toLowerCase();
                    for(Enumeration e1 = attr.getAll(); e1.hasMoreElements();)
                    {
                        String attrElement = e1.nextElement().toString();
                        userHash.put(attrId, attrElement);
                    }

                }

            }
            else 
            {
                IDSTrace.logInformation("Info: No Attributes");
            }

        }
        catch(NamingException e)
        {
            IDSTrace.logError("Error in LdapAccess.getResultHash "+e);
        }

        return userHash;

    } // End getResultHash

    
    // **********************************************************
    // This function is used to get the resulting attribute in an hash
    //
    // **********************************************************

    public Hashtable getResultHash(Attributes attrs, Hashtable userHash, String strDN)
    {
        String strSuffix = "";
        String strReferral = "";
        String strSslCipher = "";
        boolean referralFlag = false;
        boolean suffixFlag = false;

        try
        {
            if(attrs != null)
            {
                for(NamingEnumeration ne = attrs.getAll(); ne.hasMoreElements();)
                {
                    // The cast needs the Attributes to hold BasicAttribute instances; any other
                    // Attribute implementation throws a ClassCastException, which is not caught.
                    BasicAttribute attr = (BasicAttribute) ne.next();
                    attrId = attr.getID().toLowerCase();
                    for(Enumeration e1 = attr.getAll(); e1.hasMoreElements();)
                    {
                        String attrElement = e1.nextElement().toString();
                        if(attrId.equals(DIRECTORY_SUFFIX) && 
                                       (strDN.equals(DIRDN) == true))
                        {
                            // Skips the four server-maintained suffixes, compared ignoring case,
                            // and appends the remaining ones.
                            if((attrElement.equalsIgnoreCase("cn=localhost") == false) &&
                               (attrElement.equalsIgnoreCase("cn=configuration") == false) &&
                               (attrElement.equalsIgnoreCase("cn=schema") == false) && 
                               (attrElement.equalsIgnoreCase("cn=pwdPolicy") == false)) 
                                   {
                                   // Each kept value is prefixed with " & ", so the text starts
                                   // with the separator: cn=localhost, o=sample and c=us give " &
                                   // o=sample & c=us".
                                   strSuffix+=" & "+attrElement;
                                   suffixFlag = true;
                                   }
                            else
                             continue;
                        }
                        else if(attrId.equals(REFERRAL) && (strDN.equals(REFDN) == true))
                        {
                            strReferral+=" & "+attrElement;
                            // Referrals are not filtered, so two values r1 and r2 give " & r1 &
                            // r2".
                            referralFlag = true;
                        }
                        else
                        {
                            // Everything that is neither a suffix of DIRDN nor a referral of REFDN
                            // overwrites as in the two-argument form, including a suffix read from
                            // another DN.
                            userHash.put(attrId, attrElement);
                        }
                    }

                }

            }
            else 
            {
                IDSTrace.logInformation("Info: No Attributes");
            }
            // Written only after the loop, and only if at least one suffix survived the filter. If
            // every suffix was built-in, the key keeps whatever value userHash already held.
            if(suffixFlag)
            {
               userHash.put(DIRECTORY_SUFFIX, strSuffix);
            }
            if(referralFlag)
            {
                userHash.put(REFERRAL, strReferral);
            }


        }
        catch(NamingException e)
        {
            IDSTrace.logError("Error in LdapAccess.getResultHash "+e);
        }

        return userHash;

    } // End getResultHash
    
    
    // ***********************************************************
    // This function is used to get the resulting attribute in an array
    //
    // ***********************************************************

    public Vector getResultVector(Attributes attrs, String attrName)
    {

        String strList = "";
        Vector results = new Vector();
        
        try
        {
            if(attrs != null)
            {
                Attribute ba = attrs.get(attrName);
                if(ba != null)
                for(Enumeration e1 = ba.getAll(); e1.hasMoreElements();)
                {
                    String attrElement = e1.nextElement().toString();
                    // Suffix values pass through the same four-name filter as in getResultHash, so
                    // the Vector holds only the remaining suffixes, in enumeration order.
                    if(attrName.equalsIgnoreCase("ibm-slapdsuffix") == true)
                    {
                        if((attrElement.equalsIgnoreCase("cn=localhost") == false) &&
                                            (attrElement.equalsIgnoreCase("cn=configuration") == false) &&
                                            (attrElement.equalsIgnoreCase("cn=schema") == false) && 
                                            (attrElement.equalsIgnoreCase("cn=pwdpolicy") == false))
                        {
                            results.add(attrElement);
                        }
                        else 
                            continue;
                    }
                    else if(attrName.equalsIgnoreCase("ibm-slapdreferral") == true)
                        {
                            results.add(attrElement);
                        }
                    else if(attrName.equalsIgnoreCase("ibm-slapdsslcipherspec") == true)
                        {
                            results.add(attrElement);
                        }
                }

            }
            else 
            {
                IDSTrace.logInformation("Info: No Attributes");
            }

        }
        catch(NamingException e)
        {
            // A failure part-way through enumeration is logged, and the values gathered so far are
            // still returned.
            IDSTrace.logError("Error in LdapAccess.getResultHash "+e);
        }
        return results;

    } // End getResultVector

}

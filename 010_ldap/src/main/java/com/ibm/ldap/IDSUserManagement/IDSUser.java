/*
 * Holds one console user's login details (name, password, LDAP host and locale), a user type,
 * feature-access flags, server-kind flags and the user's roles object. Every member is a plain
 * getter or setter that stores or returns its value without checks.
 */
package com.ibm.ldap.IDSUserManagement;

import com.ibm.ldap.IDSMgmtComponent.IDSSecurityRoles;

public class IDSUser
{
    private String  userName;
    /**
     * Kept as a plain String and returned exactly as it was set.
     */
    private String  userPasswd;
    /**
     * Read by both getLDAPHostName and getServerName. IDSServerStatusBean shows it as the server
     * name.
     */
    private String  LDAPHostName;
    /**
     * IDSServerStatusBean.setUser passes this to IDSLocaleFinder.createLocale to choose its
     * message bundle.
     */
    private String  userLocale;
    /**
     * Compared against the constants below. An unset int is 0, which equals IDS_ADMIN.
     */
    private int     userType;
    /**
     * The access flags start false, so an area stays closed until its setter grants it.
     */
    private boolean accessAdminDaemon = false;
    private boolean accessServerConfig = false;
    private boolean accessReplication = false;
    private boolean accessTID = false;
    private boolean IBMDirServer = false ;
    private boolean OS400Server = false;
    /**
     * Kept as a String, and "0.0" until setIBMDirVersion is called.
     */
    private String IBMDirVersion = "0.0" ;
    /**
     * The console roles of the user, set when the session is made (the same object as the
     * session's IDSSecurityRoles).
     */
    private IDSSecurityRoles roles = null;
    public static final int IDS_ADMIN = 0;
    public static final int IDS_USER = 1;
    public static final int CONSOLE_ADMIN = 2;

    /**
     * Leaves every String field null except IBMDirVersion, and every flag false.
     */
    public IDSUser()
    {
    }

    public  void    setUserName( String  strUserName )
    {
        userName = strUserName;
    }

    public  String  getUserName()
    {
        return ( userName );
    }

    public  void    setUserPasswd( String strUserPasswd )
    {
        userPasswd = strUserPasswd;
    }

    public  String  getUserPasswd()
    {
        return ( userPasswd );
    }

    public  void    setLDAPHostName( String  strLDAPHostName )
    {
        LDAPHostName = strLDAPHostName;
    }

    public  String  getLDAPHostName()
    {
        return ( LDAPHostName );
    }

    /**
     * The server the user logged in to: its key in IDSServersInfo, the LDAP host name.
     */
    public  String  getServerName()
    {
        // Returns the same field as getLDAPHostName.
        return ( LDAPHostName );
    }

    public void setUserLocale( String locale )
    {
        userLocale = locale;
    }

    public String getUserLocale()
    {
        return ( userLocale );
    }

    public void setUserType( int type )
    {
        userType = type;
    }

    public int getUserType()
    {
        return ( userType );
    }

    public void setAdminDaemonAccess( boolean access )
    {
        accessAdminDaemon = access;
    }

    public boolean accessAdminDaemon()
    {
        return (accessAdminDaemon);
    }

    public boolean accessServerConfig()
    {
        return( accessServerConfig );
    }

    public void setServerConfigAccess( boolean access )
    {
        accessServerConfig = access;
    }

    public boolean accessReplication()
    {
        return( accessReplication );
    }

    public void setReplicationAccess( boolean access )
    {
        accessReplication = access;
    }

    public boolean accessTID()
    {
        return( accessTID );
    }

    public void setTIDAccess( boolean access )
    {
        accessTID = access;
    }

    public   boolean   isIBMDirServer()  { return IBMDirServer; }
    public   void      setIBMDirServer( boolean   aBool ) { IBMDirServer = aBool; }
    public   void      setOS400Server( boolean   aBool ) { OS400Server = aBool; }
    public   boolean   isOS400Server() { return OS400Server; }

    public   String    getIBMDirVersion()  { return IBMDirVersion; }
    public   void      setIBMDirVersion( String ver ) { IBMDirVersion = ver; }

    public   IDSSecurityRoles getRoles() { return roles; }
    /**
     * Stores the object as given, so changes made through the caller's reference are seen here.
     */
    public   void      setRoles( IDSSecurityRoles userRoles ) { roles = userRoles; }
}

package com.ibm.ldap.ldapjcfg;

public interface WebServer
{
    // Methods needed to change configuration of LDAP for this particular
    // web server
    int checkLDAPConfiguration();
    /**
     * Each operation reports its outcome as an int code.
     */
    int configureLDAP();
    int unconfigureLDAP();
}

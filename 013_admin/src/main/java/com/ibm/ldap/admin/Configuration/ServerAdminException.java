package com.ibm.ldap.admin.Configuration;

/**
 * Declares no fields or constructors, so only the implicit no-argument form exists.
 */
public class ServerAdminException extends RuntimeException
{
    // This exception is an unchecked subclass of RuntimeException.
}

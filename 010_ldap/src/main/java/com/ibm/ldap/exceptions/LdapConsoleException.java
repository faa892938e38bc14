package com.ibm.ldap.exceptions;

/**
 * A failure of a console operation against the directory server, with the naming exception (or
 * other cause) that led to it.
 */
public class LdapConsoleException extends Exception
{
   public LdapConsoleException(String message, Throwable cause)
   {
      super(message, cause);
   }
}

package com.ibm.ldap;

/**
 * This exception is thrown when a cache control can't be built, for example
 * when it is given no cache.
 *
 * @see com.ibm.ldap.LDAPCacheControl
 */
public class LDAPCacheException extends Exception
{
	/**
	 * Creates the exception with its message.
	 *
	 * @param message the message.
	 */
	public LDAPCacheException(String message)
	{
		super(message);
	}
}

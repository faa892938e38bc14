package com.ibm.jndi;

/**
 * Thrown when a Windows service of LDAPNative fails, as a registry value that
 * can't be written.
 */
class LDAPNativeException extends Exception
{
	LDAPNativeException(String message)
	{
		super(message);
	}
}

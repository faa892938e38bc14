package com.ibm.ldap.admin.debug;

/**
 * Raised by the console's directory tasks when the data of a panel cannot be read from the
 * server; the launchers catch it and show an error instead of the panel. Unchecked, as the beans
 * throw it through methods that do not declare it.
 */
public class DMTException extends RuntimeException
{
	public DMTException()
	{
		super();
	}

	public DMTException(String message)
	{
		super(message);
	}
}

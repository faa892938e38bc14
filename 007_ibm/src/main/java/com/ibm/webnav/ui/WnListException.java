/*
 * Checked exception that WnList throws when its cursor or contents are missing.
 */
package com.ibm.webnav.ui;

public class WnListException extends Exception
{		
	public WnListException()
	{
		super();
	}
		
	public WnListException(String S)
	{
		super(S);
	}
}

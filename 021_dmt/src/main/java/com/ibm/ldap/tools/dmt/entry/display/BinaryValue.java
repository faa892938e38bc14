/*
 * Pairs a string key with a raw byte-array value and an int process code, which the three
 * constants name.
 */
package com.ibm.ldap.tools.dmt.entry.display;

public class BinaryValue
{
	public static final int ADD_ENTRY = 0;
	public static final int REPLACE_ENTRY = 1;
	public static final int DELETE_ENTRY = 2;

	/**
	 * Defaults to 0, equal to ADD_ENTRY, until setProcess is called.
	 */
	private int process;
	private String key;
	private byte[] value;

	public BinaryValue(String newKey, byte[] newValue)
	{
		key = newKey;
		// The caller's array itself is kept, not copied.
		value = newValue;
	}

	public BinaryValue()
	{
	}

	public int getProcess()
	{
		return (process);
	}

	public String getKey()
	{
		return (key);
	}

	public byte[] getValue()
	{
		return (value);
	}

	public void setProcess(int newProcess)
	{
		process = newProcess;
	}

	public void setValue(byte[] newValue)
	{
		value = newValue;
	}

	public void setKey(String newKey)
	{
		key = newKey;
	}
}

package com.ibm.mdr.wcl;

public interface IDrActionCBridge
{
	public static final String COPYRIGHT = "(C) Copyright IBM Corp. 2000-2002";
}

package com.ibm.mdr.wcl;

public interface IDrAudioCBridge
{
	public static final String COPYRIGHT = "(C) Copyright IBM Corp. 2000-2002";
}

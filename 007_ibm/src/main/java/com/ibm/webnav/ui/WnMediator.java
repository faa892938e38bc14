package com.ibm.webnav.ui;

public class WnMediator implements WnDefines
{
	private static String getCopyright()
	{
		return "(C)Copyright Sample Company 2000, 2001";
	}
}

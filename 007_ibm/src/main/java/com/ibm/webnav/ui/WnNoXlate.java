package com.ibm.webnav.ui;

import java.util.ListResourceBundle;

/**
 *	
 *  This class is used to store persistent entries that will never get xlated.
 */
public class WnNoXlate extends ListResourceBundle
{
	/**
	 * Base name for ResourceBundle.getBundle. It must match this class's fully qualified name.
	 */
	public static final String BUNDLE= "com.ibm.webnav.ui.WnNoXlate"; //$NON-NLS-1$

	private static String getCopyright()
	{
		return "(C)Copyright Sample Company 2000, 2001";
	}
	
	/**
	 * The returned array is the shared static table itself.
	 */
	public Object[][] getContents()
	{
		return contents;
	}
	
	
	//Do NOT translate these
	
	static final Object[][] contents = {
		{"StaticPreviewKey","HTML 3.2 Static Preview"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"LivePreviewKey","HTML 3.2 Preview"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"H4DskPreviewKey","HTML 4.0 Preview"}, //$NON-NLS-1$ //$NON-NLS-2$
		{"H4PpcPreviewKey","Pocket PC Preview"} //$NON-NLS-1$ //$NON-NLS-2$
	};
}

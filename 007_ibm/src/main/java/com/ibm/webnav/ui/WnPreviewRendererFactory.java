package com.ibm.webnav.ui;

/**
 * 
 * Deprecated factory for html version-based preview renderers.
 *
 */
public class WnPreviewRendererFactory extends WnWebRendererFactory implements WnDefines
{
	private final static boolean DEBUG = false;

	// Static and final fields
	private final static String FACTORY_CREATOR = "com.ibm.mdr.DrHtml32WebFactoryCreator";	
	
	private static String getCopyright()
	{
		return "(C)Copyright Sample Company 2000, 2001";
	}
	
	/**
	 * Constructs a <code>WnPreviewRendererFactory</code> object and
	 * prints a stack trace, since this class is deprecated.
	 */
	public WnPreviewRendererFactory()
	{
		// Every construction prints a stack trace showing the caller. Apart from that it behaves
		// as WnWebRendererFactory.
		super();
		// Add to track who is using this class
		new Exception("Deprecated class").printStackTrace();		
	}
}

package com.ibm.mdr;

import com.ibm.webnav.servlet.WnTransaction;

/**
 * Opens, sends and closes the pages (renderer containers) of a user where the host shows pages
 * itself (the console's launch service); the transaction manager hands the pages to it.
 */
public interface IDrPageManager
{
	public final static String COPYRIGHT = "(C) Copyright Example Corp. 2000-2002";

	public void openPage(IDrWebRendererContainer container, IDrWebRenderer renderer);

	public void closePage(IDrWebRendererContainer container, IDrWebRenderer renderer, boolean bLogout,
		WnTransaction transaction);

	public void sendPage(IDrWebRendererContainer container, IDrWebRenderer renderer, WnTransaction transaction,
		StringBuffer page, boolean bRefresh, boolean bNewPanel);

	public void destroy();
}

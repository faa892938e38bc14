/*
 * Creates a renderer factory for a user and gives access to the transaction manager and a lookup
 * of web renderers by id.
 */
package com.ibm.mdr;

import com.ibm.aui.RendererFactory;
import com.ibm.webnav.ui.WnUser;

public interface IDrWebFactoryCreator {
	public final static String COPYRIGHT = "(C) Copyright Example Corp. 2000-2002";

	public RendererFactory create(WnUser user);

	public void destroy();

	public IDrTransactionManager getTransactionManager();

	public IDrWebRenderer getRendererFromMap(String id);

}

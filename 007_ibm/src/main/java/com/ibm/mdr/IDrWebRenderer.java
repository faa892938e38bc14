/*
 * Web renderer as seen by the transaction manager. It builds a page for an event, holds a cached
 * page buffer, and reports whether it is still handling an event or the browser needs a refresh.
 */
package com.ibm.mdr;

import com.ibm.aui.Renderer;

/**
 * Interface used by the Transaction Manager to interact with the Renderer
 */
public interface IDrWebRenderer extends Renderer {
	public final static String COPYRIGHT = "(C) Copyright Example Corp. 2000-2002";

	public StringBuffer getWebPage(IDrWebEvent event);

	public StringBuffer getCachedWebPage();

	public void setCachedWebPage(StringBuffer data);

	public String getID();

	public boolean isProcessingEvent();

	public void eventFromWeb(IDrWebEvent event);

	public void setRefreshBrowser(boolean refresh);

	public boolean getRefreshBrowser();
   
	
}

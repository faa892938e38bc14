package com.ibm.mdr;

import com.ibm.webnav.servlet.WnTransaction;
import com.ibm.webnav.servlet.WnTransactionManager;

/**
 * This class plugs into the WebNavigator codechain Transaction 
 * Management architecture.
 * A Transaction is assigned a callback method and an object reference.
 *
 */


public class DrPortletLSTransaction extends WnTransaction {

	private static String getCopyright() {
		return "(C)Copyright Sample Works 2000, 2001";
	}

	/**
	 * Constructor.
	 * @param event of a specific event in the framework.
	 * @param transManager specific to this transaction declaration.
	 */
	public DrPortletLSTransaction(IDrWebEvent event, WnTransactionManager transManager) {
		super(event, transManager);
	}

	/**
	 * Process the Portlet Queued Actions
	 */
	public void performCallback() throws Exception {
		// The page manager must be a DrPortletLSPageManager, or this cast throws
		// ClassCastException.
		DrPortletLSPageManager  pageManager = (DrPortletLSPageManager) transManager.getPageManager();
		// 5 = send page, 6 = close page
		if (iMethod != 0) {
				// 5 and 6 are the codes that sendPage and closePage pass to setCallbackMethod. Any
				// other code does nothing here.
				if (iMethod == 5 || iMethod == 6)
					// invoked on Page Manager thread (this is same as the user's thread)
					pageManager.processQueueOnCallingThread(this, (DrRendererContainer)rc);
		}
	}
}

package com.ibm.mdr;

import com.ibm.webnav.servlet.WnTransaction;
import com.ibm.webnav.servlet.WnTransactionManager;
import com.ibm.webnav.ui.WnUser;

/**
 * This class plugs into the WebNavigator Transaction 
 * Management architecture.
 *
 */

public class DrPortletLSTransactionManager extends WnTransactionManager {
    /** flag to accept or block panel ready */
    public boolean m_acceptPanelReady = true;
    /**
     * Constructor.
     * @param user, the user of PortletLSUser.
     */
    public DrPortletLSTransactionManager(WnUser user) {
        super(user);
    }

    /**
     * createNewTransaction
     * @param drEvent of a specific event in the framework
     * @return the newly created WnTransaction of type PortletLSTransactions
     */
    protected WnTransaction createNewTransaction(IDrWebEvent drEvent) {
        // Every transaction is a DrPortletLSTransaction, so completed transactions call back into
        // the page manager's queue processing.
        return new DrPortletLSTransaction(drEvent, this);
    }
   
	/**
	 * Called when a renderer has loaded all of its dependencies
	 * and rendered.
	 *
	 * @param renderer Renderer that called the method.
	 */
	public void panelReady(IDrWebRenderer renderer) {
        // While the flag is false, notifications are dropped, not deferred. Setting it back to
        // true does not replay them.
        if (!m_acceptPanelReady) {
            return;
        }
        super.panelReady(renderer);
    }
}

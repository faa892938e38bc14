package com.ibm.mdr;

import com.ibm.aui.Renderer;
import com.ibm.ui.util.UtTrace;

/**
 * DrPortletTransactionManager.java
 *
 * This class sends "eventFromUser" to the StateManager in a new Thread started by this class
 * and waits until the next panel is ready.
 *
 */


public class DrPortletTransactionManager implements IDrTransactionManager, IDrDefines {

	protected DrPortletUser user = null;

	private static final String className = "DrPortletTransactionManager";

	/**
	 * new Integer always creates a distinct object, so this lock belongs to this instance alone
	 * and is never shared through a cached Integer.
	 */
	private Integer SYNC_OBJECT = new Integer(1);

	protected boolean bWait = true;

	/**
	 * Constructor
	 */
	public DrPortletTransactionManager( DrPortletUser user ) {

		this.user = user;		//Save user

	} // Constructor

	/**
	 * destroy() method
	 */
	public void destroy() {
		synchronized(SYNC_OBJECT) {
			// Releases a processClientRequest caller that is still waiting. user is null
			// afterwards, so processClientRequest must not be called after destroy.
			SYNC_OBJECT.notify();
		}

		user = null;

	} // destroy

	/**
	 *  panelReady() - Notification that a panel is generated and ready to be presented to the client.
	 */
	public void panelReady( IDrWebRenderer renderer ) {
		// Failures, such as a renderer that is not a DrRenderer, are logged here. The notify below
		// still runs, so the waiting request is released.
		try {
			if(UtTrace.isDiagnosticTraceEnabled())
			DrLog.log(2, null
			, className + ".panelReady(IDrWebRenderer) for DataGroupName= "+ (( Renderer )( renderer)).getDataGroupName()
			);
			DrRenderer drRenderer = (DrRenderer)renderer;
			drRenderer.setNewPanelReady(true);	// Set new panel ready flag
		} catch (Throwable t) {
        DrLog.log(8, null, className + ".panelReady()"
        , t
        );
		}

		// Set Boolean to false and notify other thread to continue processing.
        synchronized( SYNC_OBJECT ) {
            bWait = false;
            SYNC_OBJECT.notify();
        }
	} // panelReady

	/**
	 *  disposeCalled() - Notification that an MDR Renderer has been disposed.
	 */
	public void disposeCalled( IDrWebRenderer renderer ) {

		if(UtTrace.isDiagnosticTraceEnabled())
		DrLog.log(2, null
		, className + ".disposeCalled: "+ (( Renderer )( renderer)).getDataGroupName()
		);
	} // disposeCalled

	/**
	 *  closeRendererContainerWindow()
	 */
	public void closeRendererContainerWindow( IDrWebRendererContainer rc ) {

		if(UtTrace.isDiagnosticTraceEnabled())
		DrLog.log(2, null
		, className + ".closeRendererContainerWindow: "+rc
		);

	} // closeRendererContainerWindow

	/**
	 *  processClientRequest()
	 */
	public void processClientRequest( IDrWebEvent event ) {

		DrRendererContainer container = user.getShownRendererContainer();

		DrRenderer renderer = null;

		if( container != null ) {
			renderer = (DrRenderer)container.getCurrentRenderer();
		}

		// Without a renderer no thread is started, and the caller returns at once.
		if( renderer == null ) {
			DrLog.log(8, user
			, className + ".processClientRequest: Could not send event to StateMgr, Renderer is null"
			);
		return;
		}

		final DrStateMgr _stateMgr = renderer.getStateManager();

		// These final copies let the anonymous thread use them.
		final IDrWebEvent _event = event;

		Thread handler = new Thread() {
			public void run() {
				try {
					_stateMgr.eventFromUser(_event);
				} catch (Throwable t) {
					DrLog.log(8, null, className + ".processClientRequest() handler", t);
				} finally {
					// Release the waiting request even when panelReady was never reached.
					synchronized( SYNC_OBJECT ) {
						bWait = false;
						SYNC_OBJECT.notify();
					}
				}
			}
		};

		// Set before the thread starts. If panelReady arrives before the wait below, it clears the
		// flag and the wait is skipped, so its notify is not lost.
		bWait = true;

		handler.start();

		// Wait for panelReady to notify us to continue.
		synchronized(SYNC_OBJECT) {
			try {
				// There is no timeout. The caller blocks until panelReady, the handler's end,
				// destroy or an interrupt; an interrupt is logged and the method returns.
				if(bWait)SYNC_OBJECT.wait();
					}catch(java.lang.InterruptedException ie){
				DrLog.log(8, user
				, className + ".processClientRequest()"
				, ie
				);
			}
		}//End of synchronized block
	} // processClientRequest

	public void setPageManager( IDrPageManager pm ) {}

	public IDrPageManager getPageManager() { return null; }

} // class DrPortletTransactionManager

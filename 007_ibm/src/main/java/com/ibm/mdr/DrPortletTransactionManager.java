package com.ibm.mdr;

import com.ibm.aui.Renderer;
import com.ibm.ui.util.UtTrace;

/**
 * MDR portal transaction manager. <br> Intermediary betweeen MDR core code handling when a transaction is complete
 * and returned to the client.  <br> Main purpose is to signal the action method to return after the event
 * has been passed through the MDR core code.
 *
 */
public class DrPortletTransactionManager implements IDrTransactionManager, IDrDefines {

	protected DrPortletUser  user = null;
	private	static final String		className = "DrPortletTransactionManager";

	// When an event is passed into the mdr core code, the passing
	// thread waits on this shared object.  After the event has been
	// passed through and before mdr sends the output to the renderer
	// this transaction manager's panelReady method is called.  That
	// method will signal for the action thread to wake up.
	private Integer SYNC_OBJECT = new Integer(1);

	public DrPortletTransactionManager(DrPortletUser user) {
	    this.user = user;
	}

	/**
	 * General clean up.
	 */
	public void destroy() {
	    // notify() wakes at most one thread, so this releases a single request blocked in
	    // processClientRequest before the user reference is dropped.
	    synchronized( SYNC_OBJECT )
	      {
		SYNC_OBJECT.notify();
	      }
	    user = null;
	}

	/**
	 * Called with a panel was completely constructed and is ready for the client to process.
	 */
	public void panelReady(IDrWebRenderer renderer)
	{
	    try
	    {
		if( UtTrace.isDiagnosticTraceEnabled() )
        	    DrLog.log( LDIAG, null, "DrPortletTransactionManager.panelReady(IDrWebRenderer) for DataGroupName= " +
		((Renderer)renderer).getDataGroupName() );

		DrRenderer drRenderer = (DrRenderer)renderer;
		drRenderer.setNewPanelReady(true);

	    }
	    catch( Throwable t )
	    {
		DrLog.log(LERR, null, "DrPortletTransactionManager.panelReady()", t);
	    }

	    // This runs outside the try so the waiting action thread is still woken when marking the
	    // renderer fails; its wait() has no timeout.
	    synchronized( SYNC_OBJECT )
	      {
		SYNC_OBJECT.notify();
	      }
	}

	/**
	 * Signal that the renderer container owner is ready to be disposed.
	 * @param renderer the renderer container owner.
	 */
	public void disposeCalled(IDrWebRenderer renderer)
	{
	    if( UtTrace.isDiagnosticTraceEnabled() )
        	DrLog.log( LDIAG, null, "DrPortletTransactionManager.disposeCalled: " +
                           ((Renderer)renderer).getDataGroupName() );
	}

	/**
	 * Close the renderer container's window.  MDR event processing encountered a situation
	 * in which it could no longer process the event and requested that the window be closed.
	 * @param rc the renderer container.
	 */
       public void closeRendererContainerWindow(IDrWebRendererContainer rc)
       {
	    if( UtTrace.isDiagnosticTraceEnabled() )
            	DrLog.log( LDIAG, null, "DrPortletTransactionManager.closeRendererContainerWindow: " +
                    rc );
	}

	/**
	 * MDR web code invokes this method to tell the receiver that the event is ready for processing.
	 */
	public void processClientRequest(final IDrWebEvent event) {
		DrRenderer       renderer  = null;
		// This is null when the lookup fails, and the event is then dropped with a log entry.
		DrRendererContainer rendererContainer = user.getShownRendererContainer();

		if( rendererContainer != null )
		  renderer = (DrRenderer)rendererContainer.getCurrentRenderer( );

		if( renderer == null ) {
			DrLog.log(LERR, user, "DrPortletTransactionManager.actionPerformed(): Could " +
				"not send event to StateMgr, Renderer is null");
			return;
		}

		final DrStateMgr	_stateMgr = renderer.getStateManager();
		final IDrWebEvent 	_event = event;
		// eventFromUser runs on its own thread, so the caller can return at the first panelReady
		// signal while core processing is still going.
		Thread handler = new Thread()
			{
				public void run()
				{
					try
					{
					    _stateMgr.eventFromUser( _event );
					}
					finally
					{
					    // Wake the waiting request thread even when panelReady was never reached.
					    synchronized( SYNC_OBJECT )
					      {
						SYNC_OBJECT.notify();
					      }
					}
				}
			};

		// The event is passed to the MDR core code on the handler thread
		// and this thread waits for the signal from panelReady that some
		// output is ready. The handler is started while holding the lock
		// so that signal cannot arrive before this thread is waiting.

		synchronized( SYNC_OBJECT )
		{
		    handler.start();
		    try{
		  	// The caller resumes on the first notify, whether it came from panelReady, the end of
		  	// the handler or destroy.
		  	SYNC_OBJECT.wait();
		    } catch( InterruptedException ie ) {
			// An interrupt is logged and the method returns as if it had been signalled.
			DrLog.log(LERR, user, "DrPortletTransactionManager.processClientRequest()", ie);
		    }
		}
	}

	/**
	 * This method returns a non-null string if events that have gone through processClientRequest
	 * have not yet been processed by the client.
	 */
	public String getQueueData() {
	    // Always null here, so no pending events are ever reported.
	    return null;
	}

	/**
	 * Set the RC ID when the page is to log out
	 * @param rcID the RC ID to log out on
	 */
        public void setLogoutRCID(String rcID)
        {
        }

	/**
	 * Get the RC ID that the user is to log out on
	 * @return the RC ID which the user is to be logged out on
	 */
        public String getLogoutRCID()
        {
            // Always null; setLogoutRCID keeps nothing.
            return null;
        }

	public void setPageManager( IDrPageManager pm ) {}

	public IDrPageManager getPageManager() { return null; }

}

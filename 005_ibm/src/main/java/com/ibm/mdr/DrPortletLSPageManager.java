package com.ibm.mdr;

import com.ibm.aui.UserContext;
import com.ibm.isc.api.services.tasks.Context;
import com.ibm.isc.api.services.tasks.LaunchService;
import com.ibm.isc.api.services.tasks.PageHandle;
import com.ibm.isc.api.services.tasks.PortletInstanceHandle;
import com.ibm.webnav.servlet.WnTransaction;
import com.ibm.webnav.servlet.WnTransactionManager;
import com.ibm.webnav.ui.WnUser;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.service.PortletService;

/**
 * This class plugs into the WebNavigator Page Management architecture taking
 * action on Page requests.  The user can send a page or close a page.
 * Instead of directly performing the action, the request is queued and 
 * processed at the end of the codechain by this transactions process queue method.
 * The end of the codechain is tracked via transactions.  This class upon
 * requesting an action posts a Transaction to the pagemanager's transaction
 * manager and the callback, on completion of the codechain, processes all actions
 * on the callers thread.  If no actions exist in the queue then the transaction
 * is allowed to clean up.
 *
 */

public class DrPortletLSPageManager implements IDrPageManager, IDrDefines {
	/** The Portlet User associated with this PageManager */
	protected DrPortletLSUser user = null;
	/** ArrayList of Portlet Users */
    protected static ArrayList alUsers = new ArrayList();
    /** Maps RendererContainer Ids to RendererContainers */
    protected static Hashtable hashRC = new Hashtable();
    /** Maps RendererContainer instances to PortletInstanceHandles */
    protected Hashtable hashRcToPih = null;
    /** ArrayList of anonymous Renderer Containers */
    protected ArrayList alAnonymous = null;
    /** Debug flag */
    private static final boolean DEBUG = false;
    /** Class Name for logging */
    private static final String CLAS = "DrPortletLSPageManager";

    /** Vector containing a queued list of requests */
	protected Vector vQueuedRequests = null;
	/** Maps RendererContainer to PortletInstance (ConcretePortletInfo) */
	protected Hashtable hashRcToPortletInfo = null;
	/** Constant identifying the name of the concrete portlet app id etc. */
	public static final String CONCRETE_PORTLET_APP_ID = "WnPortletId";
	/** Constant identifying the concrete portlets name in the callback */
	public static final String CONCRETE_PORTLET_NAME = "WnPortletName";
	/** Constant identifying the RendererContainer id in the callback */
	public static final String RENDERER_CONTAINER_ID = "WnRendererContainerID";
	/** Constant identifying the user name */
	public static final String USER_NAME = "WnUserName";
	/** Launch Service */
	protected LaunchService launchService = null;
	/** Current Page handle */
	protected PageHandle pageHandle = null;
	/** Debug flag */
	protected static final boolean debug = false;
	/** Cached LaunchService class */
	static Class launchServiceClass;
	/**
	 * Constructor.
	 * @param  user of PortletLaunchServiceUser.
	 */
	public DrPortletLSPageManager(WnUser user) {
		// The cast throws ClassCastException for any user that is not a DrPortletLSUser. The user
		// joins the static list shared by every manager so that findUserByName can find it, and
		// destroy takes it out again.
		this.user = (DrPortletLSUser) user;
		synchronized (alUsers) { alUsers.add(user); }
		vQueuedRequests = new Vector();
		hashRcToPortletInfo = new Hashtable();
		alAnonymous = new ArrayList();
		hashRcToPih = new Hashtable();
        // The class is looked up once and cached in a static field. A missing class surfaces from
        // this constructor as NoClassDefFoundError, because it is outside the try and is an Error,
        // not an Exception.
        Class lsClass = (launchServiceClass == null) ? (launchServiceClass = loadClassByName("com.ibm.isc.api.services.tasks.LaunchService")) : launchServiceClass;
        PortletService ps = null;
        PortletContext portletContext = (PortletContext) user.getServletContext();
        // If the lookup or cast fails, launchService stays null but the manager is still built.
        // Queued requests then fail inside their own try blocks and are logged.
        try {
            ps = portletContext.getService(lsClass);
            launchService = (LaunchService) ps;
        } catch (Exception e) {
            DrLog.log(LERR, null,"DrPortletLSPageManager.Constructor(PortletConfig): ERROR: Could not load the PortletService LaunchService");
            e.printStackTrace(System.out);
        }
	}
	/**
	 * Looks up the RendererContainer whose id was stored in the portlet
	 * instance context on the send, and removes it from the cache.
	 * @param launchService
	 * @param user associated with the action.
	 * @param request portlet request from the processAction(..) call
	 */
	public static DrRendererContainer getRendererContainerFromContext(LaunchService launchService, DrPortletLSUser user, PortletRequest request) {
		// The id read here is the one processQueueOnCallingThread put into the context before
		// launching.
		PortletInstanceHandle piHandle = launchService.getPortletInstanceHandle(request);

		Context piContext = piHandle.getContext();

		// Get the rcId (rendererContainer id) from the context
		String sRcID = (String) piContext.getContextValue(RENDERER_CONTAINER_ID);

		// If for some reason the parm does not exist return
		if (null == sRcID) 
			return null;

		// Look up the actual RendererContainer instance with the rcID
		DrRendererContainer rc = (DrRendererContainer) hashRC.get(sRcID);

		// The entry is removed on first lookup, so a second call for the same id returns null.
		hashRC.remove(sRcID);
		return rc;
	}	

	/**
	 * Finds a User by looking at the userName in the Context
	 * @param   launchService, PortletLaunchService
	 * @param   request, Portlet Request/Response
	 */
	public static DrPortletLSUser findUserByContext(LaunchService launchService, PortletRequest request) {
		PortletInstanceHandle piHandle = launchService.getPortletInstanceHandle(request);
		Context piContext = piHandle.getContext();
		if (piContext == null)
			return null;

		String sUserName = (String) piContext.getContextValue(USER_NAME);
		if (sUserName == null)
			return null;

		return findUserByName(sUserName);
	}
	/**
	 * Looks for a user by name given the UserID
	 * @param   sName, Name of the user
	 */	
	public static DrPortletLSUser findUserByName(String sName) {
		DrPortletLSUser user;
		// Linear scan of the list shared by all managers. Null entries are skipped, and with
		// duplicate names the first one added wins.
		synchronized (alUsers) {
		Iterator it = alUsers.iterator();

		while (it.hasNext()) {
			user = (DrPortletLSUser) it.next();

			if (user != null && ((UserContext) user).getName().equals(sName)) {
				return user;
			}
		}
		}
		// Returns null after logging when no user has that name.
		DrLog.log(LERR, null, "DrPortletLSPageManager.findUserByName(): ERROR: Could not find user: " + sName); return null;
	}

	/**
	 * Method to open a page
	 * Creates a SendPageRequest and adds it to the queue 
	 */
	public void openPage(IDrWebRendererContainer rendererContainer, IDrWebRenderer renderer) {
		// Create SendPageRequest and queue it (instead of actually sending the page now)
		SendPageRequest sendPageReq = new SendPageRequest();
		sendPageReq.rc = (DrRendererContainer) rendererContainer;
		sendPageReq.renderer = (DrRenderer) renderer;
		// Nothing is launched here; the request waits until a transaction callback drains the
		// queue.
		vQueuedRequests.add(sendPageReq);

		// The container also becomes available to getNextAvailableRendererConatiner.
		alAnonymous.add(rendererContainer);
	}
	/**
	 * Method to close a page
	 * Creates a ClosePageRequest and adds it to the queue 
	 * @param rc, RendererContainer of the Renderer
	 * @param r, Renderer to be closed
	 * @param bFromSameRenderer, boolean flag
	 * @param trans, Transaction associated to this object
	 */
	public void closePage(IDrWebRendererContainer rc, IDrWebRenderer r, boolean bFromSameRenderer, WnTransaction trans) {

		ClosePageRequest closePageReq = new ClosePageRequest();
		closePageReq.rc = (DrRendererContainer) rc;
		// Queued like a send and processed in queue order with any pending sends.
		vQueuedRequests.add(closePageReq);

		// With a transaction, callback 6 is registered and the transaction completed now, which
		// drains the queue for rc. Without one, the close waits for a later callback.
		if (trans != null) {
			trans.setCallbackMethod(6, rc);
			WnTransactionManager tm = (WnTransactionManager) ((WnUser) user).getTransactionManager();
			tm.completeTransaction(trans, true);
		}
	}
	/**
	 * Method for destroying the Manager
	 */
	public void destroy() {

		// After this, findUserByName no longer returns this user.
		if (user != null && alUsers != null)
			synchronized (alUsers) { alUsers.remove(user); }

		// Every field is nulled, so any later call except destroy throws NullPointerException.
		user = null;

		if (vQueuedRequests != null)
			vQueuedRequests.clear();

		vQueuedRequests = null;
		if (hashRcToPortletInfo != null)
			hashRcToPortletInfo.clear();

		hashRcToPortletInfo = null;

		if (alAnonymous != null)
			alAnonymous.clear();

		alAnonymous = null;
		
		if (hashRcToPih != null)
			hashRcToPih.clear();
		
		hashRcToPih = null;
		
		launchService = null;
	}

	/**
	 * DrPortletLSTransactionManager will get this callback on
	 * the user's thread when the codechain is finished (ie complete)
	 * Process the queued actions.
	 * 2 possible requests exist. Either a SendPage or a ClosePage
	 * The Send Request uses the concrete portlet info stored for the
	 * rendererContainer and launches the concrete portlet in context via
	 * portletLaunchInContext.
	 * On the ClosePage request, we close the portlet instance and, if no
	 * instances remain on the current Page Handle, the page itself.
	 */
	public void processQueueOnCallingThread(DrPortletLSTransaction trans, DrRendererContainer rc) {
		DrLog.log(LDIAG, null, "DrPortletLSPageManager.processQueueOnCallingThread() called,  rc=" + rc);
		// The portlet info is keyed by the callback's rc, stored by sendPage or by an earlier pass
		// here.
		ConcretePortletInfo cpi = (ConcretePortletInfo) hashRcToPortletInfo.get(rc);

		// Returning here leaves the queue untouched; its requests wait for a later callback.
		if (cpi == null) {
			DrLog.log(LERR, null,"DrPortletLSPageManager.processQueueOnCallingThread(): NULL ConcretePortletInfo");
			return;
		}

		// Returns early as above, also without clearing the queue.
		PortletRequest portletRequest = (PortletRequest) trans.getEvent().getRequest();
		if (portletRequest == null) {
			DrLog.log(LERR, null, "DrPortletLSPageManager.processQueueOnCallingThread(): NULL portletRequest");
			return;
		}

		// Process the Queued requests (launch pages) now, on the user's thread
		int iSize = vQueuedRequests.size();
		int iCount = 0;
		Object oRequest;

		for (; iCount < iSize; iCount++) {
			oRequest = vQueuedRequests.get(iCount);

			// Process a SendPage Request
			if (oRequest instanceof SendPageRequest) {
				SendPageRequest pageRequest = (SendPageRequest) oRequest;

				// Get the parms table (from event)
				Hashtable hashParms = ((DrWebEvent) (trans.getEvent())).getKeyValues();

				DrLog.log(LDIAG, null, "DrPortletLSPageManager.processQueueOnCallingThread(): Request parms table from drEvent = " + hashParms);

				// This Context is placed in the event table by
				// DrPortletLSUtilities.addLSContextToRequestParmsTable. Every send in one pass
				// writes into the same object.
				Context context = (Context) hashParms.get("Context");

				if (null == context)
					context = new Context();

				// Set the rendererContainer in the context
				context.setContextValue(RENDERER_CONTAINER_ID, pageRequest.rc.getID());

				// Attempt to map the user to the context
				context.setContextValue(USER_NAME, ((UserContext) user).getName());

				// Put it at the back of the line now
				hashRcToPortletInfo.put(pageRequest.rc, cpi);

				// Put the RendererContainer in the cache 
				hashRC.put(pageRequest.rc.getID(), pageRequest.rc);
				DrLog.log(LINFO, null,"DrPortletLSPageManager.processQueueOnCallingThread(): sendPageRequest rc=" + pageRequest.rc.getID() + " cpUID=" + cpi.sConcretePortletAppUID + " cpName=" + cpi.sConcretePortletName);

				// A failed launch is logged and the loop goes on. No handle is stored, so
				// hasMorePortletInstances is not affected.
				try {
					PortletInstanceHandle piHandle = launchService.portletLaunchInContext(
							portletRequest,
							cpi.sConcretePortletAppUID,
							cpi.sConcretePortletName,
							context);

					// Take advantage by associating the portlet instance
					hashRcToPih.put(pageRequest.rc, piHandle);
				} catch (Exception e) {
					DrLog.log(LERR, null, "DrPortletLSPageManager.processQueueOnCallingThread()", e);
				}
			
			// Process CloseRequest
			} else {
				// Every non-send request is cast here, outside the try. A third request type would
				// throw ClassCastException unless it gets its own branch.
				ClosePageRequest pageRequest = (ClosePageRequest) oRequest;
				try {
					// The mappings are removed before closing, so they are gone even if
					// closePortletInstance throws.
					PortletInstanceHandle piHandle= (PortletInstanceHandle) hashRcToPih.get(pageRequest.rc);
					hashRcToPih.remove(pageRequest.rc);
					hashRcToPortletInfo.remove(pageRequest.rc);
					
					// Uses the handle from setPageHandle. The page closes only once its iterator
					// reports no remaining instances.
					PageHandle pageHandle = this.pageHandle;
					LaunchService launchService = this.launchService;
					launchService.closePortletInstance(portletRequest, piHandle);
					Iterator it2 = pageHandle.getPortletInstanceHandleIterator(portletRequest);

					if (!it2.hasNext()) {						
						launchService.closePage(portletRequest, pageHandle);
					}
					
				} catch (Exception e) {
					DrLog.log(LERR, null, "DrPortletLSPageManager.processQueueOnCallingThread()", e);
				}
			}
		}

		vQueuedRequests.clear();
	}

	/**
	  * Returns the first anonymous RendererContainer
	  *
	  * @return An anonymous RendererContainer
	  */
	public DrRendererContainer getNextAvailableRendererConatiner() {
		// First in, first out. Each container is handed out once; returns null when the list is
		// empty.
		if (alAnonymous.size() != 0) {
			// Get the first RenderContainer in the list, remove it and return it.
			return (DrRendererContainer) alAnonymous.remove(0);
		}

		return null;
	}
	/**
	 * Completes the remote send of a page
	 * @param rc, RendererContainer of the page
	 * @param r, Renderer of the page
	 * @param trans, Transaction object
	 * @param sbData, StringBuffer containing the rendered data
	 * @param bRemove, boolean flag
	 * @param bDestroyTrans, boolean flag
	 */
	public void sendPage(IDrWebRendererContainer rc, IDrWebRenderer r, WnTransaction trans, StringBuffer sbData, boolean bRemove, boolean bDestroyTrans) {
		// On the first send for an rc, the app id and name come from the event keys and are null
		// if those keys are absent.
		ConcretePortletInfo cpi = (ConcretePortletInfo) hashRcToPortletInfo.get(rc);

		if (cpi == null) {
			cpi = new ConcretePortletInfo();
			IDrWebEvent eventOrg = trans.getEvent();
			Hashtable hashKeys = eventOrg.getKeyValues();
			cpi.sConcretePortletAppUID = (String) hashKeys.get(CONCRETE_PORTLET_APP_ID);
			cpi.sConcretePortletName = (String) hashKeys.get(CONCRETE_PORTLET_NAME);
			hashRcToPortletInfo.put(rc, cpi);
			// openPage may have made the container available already
			if (!alAnonymous.contains(rc))
				alAnonymous.add(rc);
		}

		// A callback is registered only when requests are queued. Otherwise the transaction just
		// completes and nothing is processed.
		if (vQueuedRequests.size() != 0)
			trans.setCallbackMethod(5, rc);

		// Complete the transaction
		WnTransactionManager tm = (WnTransactionManager) ((WnUser) user).getTransactionManager();
		tm.completeTransaction(trans, bDestroyTrans);
	}

	/**
	 * Local class to hold Concrete Portlet Id and name values
	 */
	public class ConcretePortletInfo {
		/** Concrete Portlet application id */
		public String sConcretePortletAppUID = null;
		/** Concrete Portlet Name */
		public String sConcretePortletName = null;
	}

	/**
	 * Local class for a SendPage request
	 */	
	public class SendPageRequest { /** RenderContainer for the SendPage */ public DrRendererContainer rc = null; /** Renderer to be rendered */ public DrRenderer renderer = null; }
	/**
	 * Local class for a Close Request
	 */
	public class ClosePageRequest { /** RenderContainer for the ClosePage */ public DrRendererContainer rc = null; }

	/**
	 * This Method associates a caller's(user) PortletInstanceHandle to a RendererContainer
	 * @param pHandle, PortletInstanceHandle
	 * @param rc, RenderContainer
	 */
	public void associateInstanceHandle(PortletInstanceHandle pHandle, DrRendererContainer rc) {
		// The first handle for a container wins. Later ones are ignored until a close removes the
		// mapping.
		if (hashRcToPih.get(rc)==null) {
			hashRcToPih.put(rc, pHandle);
		}
	}
	
	/**
	 * This Method return a boolean indicating if rc,pih associations exist.
	 * There is only one rc to pih so we can assume unique pairs.
	 */	
	public boolean hasMorePortletInstances() {
		// DrPortletLSUser.valueUnbound uses this to hold off unbinding while any instance is
		// mapped.
		if (hashRcToPih.isEmpty()) {
			return false;
		}

		return true;
	}
	/**
	 * Stores the page handle that is used when closing pages.
	 * 
	 * @param pageHandle
	 */
	public void setPageHandle(PageHandle pageHandle) {
		// One page handle per manager; each call replaces the previous one.
		this.pageHandle  = pageHandle;		
	}
	/**
     * Load a class using a name.
     */
    static Class loadClassByName(String className) {
        try {
            // Turns the checked exception into an Error so callers can use this inside a
            // conditional expression without a try.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }	
}

/*
 * Keeps one shared LaunchService and a list of page handles, so portlet code can tell whether its
 * current page was opened through the launch service and can pass the launch Context on in request
 * parameters. getLaunchService(PortletContext) has to succeed before the other helpers are used,
 * since they call methods on the static launchService without a null check. The page-handle
 * methods are synchronized on the class.
 */
package com.ibm.mdr;

import com.ibm.isc.api.services.tasks.Context;
import com.ibm.isc.api.services.tasks.LaunchService;
import com.ibm.isc.api.services.tasks.PageHandle;
import com.ibm.isc.api.services.tasks.PortletInstanceHandle;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletRequest;

public class DrPortletLSUtilities  implements IDrDefines {
	
	protected static LaunchService launchService = null;
	public final static boolean debugMe = false;
	public static final String className = "DrPortletLSUtilities";
	/** List of page handles */
    protected static ArrayList alPageHandles = new ArrayList();	
    
	static Class launchServiceClass;	
	
	public static LaunchService getLaunchService() {
		return launchService;
	}
	
	public static LaunchService getLaunchService(PortletContext portletContext) {		
		// The service is looked up once and cached in the static field; if the lookup throws, the
		// error is logged and null is returned, so the next call tries again.
		if (launchService == null)
			try {
				Class lsClass = (launchServiceClass == null) ? (launchServiceClass = loadClassByName("com.ibm.isc.api.services.tasks.LaunchService")) : launchServiceClass;				
				launchService = (LaunchService) portletContext.getService(lsClass);
			} catch (Exception e) {
				DrLog.log(LERR, null , "DrPortletLSUtilities.getLaunchService()", e);
			}
		return launchService;
	}
	
	public static synchronized PageHandle addPageHandle(PortletRequest request) {
		PageHandle pageHandle = launchService.getPageHandle(request);
		alPageHandles.add(pageHandle);
		return pageHandle;
	}
	
	public static synchronized boolean wasPortletStartedViaLS(PortletRequest request) {
		PageHandle pageHandle = launchService.getPageHandle(request);
		Iterator it = alPageHandles.iterator();		
		// Determine if the pageHandle that we have access to is one that
		// was registered for a page opened via the PortletLaunch Service.
		while (it.hasNext()) {
			PageHandle pageHandleTemp = (PageHandle) it.next();
			
			// They match, 
			if (pageHandleTemp==pageHandle) {
				return true;
			}
		}
		return false;
	}
	
	public static PortletInstanceHandle getPortletInstance(PortletRequest request) {
		return launchService.getPortletInstanceHandle(request);
	}
	
	
	/**
	 * The "Context" key is the one DrPortletLSPageManager reads when launching a queued page; the
	 * caller's table is changed in place and returned, and is left as it was when the request,
	 * handle or context is null.
	 */
	public static Hashtable addLSContextToRequestParmsTable(PortletRequest request, Hashtable parms) {
		Hashtable hashTable = parms;
		
		PortletInstanceHandle piHandle = null;
		Context context = null;
		if (request!=null) {
			piHandle = getPortletInstance(request);
			if (piHandle!=null) {
				context = piHandle.getContext();
				if (context!=null) {
					hashTable.put("Context", context);
				}
			}
		}
			
		return hashTable;
	}
    /**
        * Load a class using a name.
        */
       static Class loadClassByName(String className) {
           try {
               return Class.forName(className);
           } catch (ClassNotFoundException e) {
               // Rethrown as an Error, which the catch of Exception in getLaunchService does not
               // intercept.
               throw new NoClassDefFoundError(e.getMessage());
           }
       }

}

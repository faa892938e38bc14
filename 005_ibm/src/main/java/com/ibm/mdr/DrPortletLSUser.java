package com.ibm.mdr;

import com.ibm.webnav.ui.WnUser;

import java.util.Locale;

import javax.servlet.http.HttpSessionBindingEvent;

import org.apache.jetspeed.portlet.Client;

/**
 * A PortletLSUser is a sublcass of PortletUser with specific functionality
 * required by Portlet Launch Service
 *
 */

public class DrPortletLSUser extends DrPortletUser {
    /** Class name*/
    private static String clas = "DrPortletLSUser";

    /**
     * Constructor.
     */
    public DrPortletLSUser() {}

    /**
     * Constructor.
     * @param userID The user id for this user.
     */
    public DrPortletLSUser(Locale userLocale, String userID) {
        super(userLocale, userID);
    }

    /**
     * Constructor.
     * @param userID The user id for this user.
     * @param client The remote client.
     */
    public DrPortletLSUser(Locale userLocale, String userID, Client client) {
        super(userLocale, userID, client);
    }

    /**
     * Method to determine if the user is a PortletLSUser
     */
    public boolean isPortletLSUser() {
        // Always true for this type.
        return true;
    }

    /**
     * method to free used object at to allow garbage collection
     */
    public void destroy() {
        super.destroy();
    }
    
    /**
     * method invoked when a user's user name information is 
     * entered into the session. 
     * @param event A user information event is passed, this event object
     * can used to obtain the name used in the binding as well as the name
     * of the session.
     */
    public void valueBound(HttpSessionBindingEvent event) {
        // Binding again while already bound does nothing.
        if (!bUserBound) {
            super.valueBound(event);
        }
    }
    
    /**
     * method invoked when a user's user name information is 
     * removed from the session. 
     * @param event A user information event is passed, this event object
     * can used to obtain the name used in the binding as well as the name
     * of the session.
     */
    public void valueUnbound(HttpSessionBindingEvent event) {
        // Only unbind once no portlet instances remain for this user.
		DrPortletLSPageManager pageManager = (DrPortletLSPageManager)((WnUser)this).getTransactionManager().getPageManager();
        // The cast requires the transaction manager's page manager to be a DrPortletLSPageManager.
        // If instances remain, the unbind is dropped, and this class does not call
        // super.valueUnbound later.
        if (!pageManager.hasMorePortletInstances()) {
            super.valueUnbound(event);
        }	
    }
}

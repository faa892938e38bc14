package com.ibm.webnav.servlet;

import com.ibm.webnav.ui.WnUser;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The user manager a WebNav application registers: it makes the WnUser of a session from the
 * creation arguments ("WnUserID", "WnLocale"), checks each request of a user, and drops users.
 */
public interface WnUserManagerPlus
{
    public void init();

    public void destroy();

    public WnUser createUser(Hashtable creationArgs);

    public void destroyUser(WnUser user);

    public boolean verifyUser(WnUser user, String commandID);

    public boolean verifyUser(WnUser user, String commandID, HttpServletRequest request,
                              HttpServletResponse response);
}

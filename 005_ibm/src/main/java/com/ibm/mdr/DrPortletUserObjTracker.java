package com.ibm.mdr;

import java.io.Serializable;

import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

/**
 * Kept in the HTTP session of a portlet user (attribute WnUDOTrack): when the session ends the
 * user defined object DrPortlet keeps for the session is dropped.
 */
public class DrPortletUserObjTracker implements HttpSessionBindingListener, Serializable
{
	public static final String COPYRIGHT = "(C) Copyright Example Corp. 2000-2002";

	private String sessionId = null;

	public DrPortletUserObjTracker()
	{
	}

	public void setSessionId(String sessionId)
	{
		this.sessionId = sessionId;
	}

	public String getSessionId()
	{
		return sessionId;
	}

	public void valueBound(HttpSessionBindingEvent event)
	{
	}

	/** The session ended (or the tracker was replaced): the session's object goes. */
	public void valueUnbound(HttpSessionBindingEvent event)
	{
		DrPortlet.removeAppObjTableEntry(sessionId);
	}

	public String toString()
	{
		return "DrPortletUserObjTracker[" + sessionId + "]";
	}
}

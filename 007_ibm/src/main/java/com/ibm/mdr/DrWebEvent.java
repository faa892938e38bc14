package com.ibm.mdr;

import java.util.Hashtable;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * One request of the web client as the renderer sees it: the servlet (or portlet) request and
 * response together with the key/value pairs decoded from the request (DrHttpRequestDecoder).
 */
public class DrWebEvent implements IDrWebEvent
{
	public final static String COPYRIGHT = "(C) Copyright Example Corp. 2000-2002";

	protected ServletRequest request = null;
	protected ServletResponse response = null;
	protected Hashtable keyValues = null;

	public DrWebEvent()
	{
	}

	public void setRequest(ServletRequest request)
	{
		this.request = request;
	}

	public ServletRequest getRequest()
	{
		return request;
	}

	public void setResponse(ServletResponse response)
	{
		this.response = response;
	}

	public ServletResponse getResponse()
	{
		return response;
	}

	public void setKeyValues(Hashtable data)
	{
		keyValues = data;
	}

	/**
	 * The decoded key values; an event that was given none has an empty table, so the state
	 * manager's lookups (WnUGE, WnCliRefresh) find nothing instead of failing.
	 */
	public Hashtable getKeyValues()
	{
		if (keyValues == null)
			keyValues = new Hashtable();
		return keyValues;
	}
}

/*
 * Carries one web request through the renderer: the servlet request, its response and a table of
 * key values, each paired with a setter and a getter.
 */
package com.ibm.mdr;

import java.util.Hashtable;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

public interface IDrWebEvent {
	public final static String COPYRIGHT = "(C) Copyright Example Corp. 2000-2002";

	public void setRequest(ServletRequest request);

	public ServletRequest getRequest();

	public void setResponse(ServletResponse response);

	public ServletResponse getResponse();

	public void setKeyValues(Hashtable data);

	public Hashtable getKeyValues();

}

/*
 * Builds the session-timeout configuration document as a string. It writes the XML header and the
 * IDSTimeoutConf root, then the timeout, the reauthentication count and the invalidate flag from
 * sessionMgmt, each on its own indented line. sessionMgmt must be set, through the constructor or
 * setSessionMgmt, before asXML, or the getter calls throw a NullPointerException.
 */
package com.ibm.ldap.XMLParser;

import com.ibm.ldap.IDSConfiguration.IDSSessionMgmt;

public class IDSSessionMgmtXMLGen extends IDSXMLGen {

	/**
	 * Text written into the enabled attribute of session-timeout-invalidate, chosen by
	 * shouldInvalidateSession.
	 */
	private static String INVALIDATE_ON = "ON";
	private static String INVALIDATE_OFF = "OFF";

	private static String[] sessionMgmtHeader = {
		"<?xml version=\"1.0\"?>",
		nl, nl,
		"<!DOCTYPE IDSTimeoutConf SYSTEM \"DTD/IDSSessionMgmt.dtd\">",
		nl};

	private static String templateTimeoutConfOpen = "<IDSTimeoutConf>";
	private static String templateTimeoutConfClose = "</IDSTimeoutConf>";

	private static String templateTimeoutConfComment = "<!-- Specify the timeout information. -->";
	private static String templateSessionTimeoutValue = "<session-timeout-value>{0}</session-timeout-value>";
	private static String templateSessionReauthValue = "<session-reauth-failures>{0}</session-reauth-failures>";
	private static String templateSessionInvalidateValue = "<session-timeout-invalidate enabled=\"{0}\"/>";

	/**
	 * Null after the no-argument constructor until setSessionMgmt is called.
	 */
	private IDSSessionMgmt sessionMgmt = null;

	public IDSSessionMgmtXMLGen() {
	}

	public IDSSessionMgmtXMLGen(IDSSessionMgmt sessionMgmt) {
		this.sessionMgmt = sessionMgmt;
	}

	public String asXML() {
		StringBuffer xmlString = new StringBuffer();

		xmlString.append(IDSXMLGen.arrayToString(sessionMgmtHeader));
		xmlString.append(nl);
		xmlString.append(templateTimeoutConfOpen).append(nl);

		//Append timeout information
		String initSpace = nl + IDSXMLGen.iL[1];

		xmlString.append(initSpace);
		xmlString.append(templateTimeoutConfComment);
		xmlString.append(initSpace);
		// Passing the value through Integer writes it as decimal text, so a timeout of 30 becomes
		// "30".
		xmlString.append(IDSXMLGen.stmtFormatter(templateSessionTimeoutValue, 
			new String[] {new Integer(sessionMgmt.getSessionTimeout()).toString()}));
		xmlString.append(initSpace);
		xmlString.append(IDSXMLGen.stmtFormatter(templateSessionReauthValue, 
			new String[] {new Integer(sessionMgmt.getReauthChances()).toString()}));
		xmlString.append(initSpace);
		xmlString.append(IDSXMLGen.stmtFormatter(templateSessionInvalidateValue, 
			new String[] {sessionMgmt.shouldInvalidateSession() ? INVALIDATE_ON : INVALIDATE_OFF}));

		xmlString.append(nl).append(nl).append(templateTimeoutConfClose);

		return xmlString.toString();
	}

	public void setSessionMgmt(IDSSessionMgmt sessionMgmt) {
		this.sessionMgmt = sessionMgmt;
	}
}

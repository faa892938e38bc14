/*
 * Builds the servers document as one string in the layout IDSServersInfoContentHandler reads. It
 * writes the header and root, then the shared key ring and trust store settings, then the
 * supported file types, then one ids-server block per server in list order. Each value is put into
 * its template's {0} slot through stmtFormatter. serversInfo must be set, through the constructor
 * or setServersInfo, before asXML runs, or the first getter call throws a NullPointerException.
 */
package com.ibm.ldap.XMLParser;

import com.ibm.ldap.IDSConfiguration.IDSServerInfo;
import com.ibm.ldap.IDSConfiguration.IDSServersInfo;
import com.ibm.ldap.utils.IDSSecurityHelper;

import java.util.Enumeration;
import java.util.Vector;

public class IDSServersInfoXMLGen extends IDSXMLGen {

	/**
	 * XML declaration and a DOCTYPE that names the DTD by a relative path, each followed by line
	 * breaks.
	 */
	private static String[] serversHeader = {
		"<?xml version=\"1.0\"?>",
		nl, nl,
		"<!DOCTYPE ids-ldap-servers SYSTEM \"DTD/IDSServersInfo.dtd\">",
		nl};

	private static String templateServersOpen = "<ids-ldap-servers>";
	private static String templateServersClose = "</ids-ldap-servers>";

	private static String templateServersKeyRingComment = "<!-- Location of the key ring file Relative -->";
	private static String templateServersKeyRingFile = "<ids-key-ring-file>{0}</ids-key-ring-file>";
	private static String templateServersKeyRingPasswordComment = "<!-- Location of the key ring file password -->";
	private static String templateServersKeyRingPassword = "<ids-key-ring-password>{0}</ids-key-ring-password>";
	private static String templateServersKeyRingTypeComment = "<!-- The key ring file type -->";
	private static String templateServersKeyRingFileType = "<ids-key-ring-file-type>{0}</ids-key-ring-file-type>";

	private static String templateServersTrustStoreComment = "<!-- Location of the trust store file Relative -->";
	private static String templateServersTrustStoreFile = "<ids-trust-store-file>{0}</ids-trust-store-file>";
	private static String templateServersTrustStorePasswordComment = "<!-- The trust store file password -->";
	private static String templateServersTrustStorePassword = "<ids-trust-store-password>{0}</ids-trust-store-password>";
	private static String templateServersTrustStoreTypeComment = "<!-- The trust store file type -->";
	private static String templateServersTrustStoreFileType = "<ids-trust-store-file-type>{0}</ids-trust-store-file-type>";

	private static String templateServersFileTypesComment = "<!-- The trust store file types supported -->";
	private static String templateServersFileTypeOpen = "<ids-supported-file-types>";
	private static String templateServersFileType = "<ids-key-file-type>{0}</ids-key-file-type>";
	private static String templateServersFileTypeClose = "</ids-supported-file-types>";

	private static String templateServersComment = "<!-- Register each LDAP Server-->";
	private static String templateServerInfoOpen = "<ids-server>";
	private static String templateServerInfoClose = "</ids-server>";
	private static String templateHostName = "<host-name>{0}</host-name>";
	private static String templatePortNumber = "<port-num>{0}</port-num>";
	/**
	 * The content handler reads this attribute by position, as the first attribute of ssl, so it
	 * must stay the only attribute.
	 */
	private static String templateSSLEnabled = "<ssl enabled='{0}'/>";
	private static String templateAdminPort = "<admin-port-num>{0}</admin-port-num>";

	/**
	 * Null after the no-argument constructor until setServersInfo is called.
	 */
	private IDSServersInfo serversInfo = null;

	public IDSServersInfoXMLGen() {
	}

	public IDSServersInfoXMLGen(IDSServersInfo serversInfo) {
		this.serversInfo = serversInfo;
	}

	public String asXML() {
		StringBuffer xmlString = new StringBuffer();

		xmlString.append(IDSXMLGen.arrayToString(serversHeader));
		xmlString.append(nl);
		xmlString.append(templateServersOpen).append(nl);

		//Append common key ring information
		String initSpace = nl + IDSXMLGen.iL[1];

		xmlString.append(initSpace);
		xmlString.append(templateServersKeyRingComment);
		xmlString.append(initSpace);
		xmlString.append(IDSXMLGen.stmtFormatter(templateServersKeyRingFile, new String[] {serversInfo.getKeyRing()}));
		xmlString.append(initSpace).append(initSpace);
		xmlString.append(templateServersKeyRingPasswordComment);
		xmlString.append(initSpace);
		String keyRingPassword = serversInfo.getKeyRingPassword();
		// An empty password stays empty, so the reader's length check skips decoding it. Non-empty
		// passwords go through encode and then convertToASCI before they are written.
		if (keyRingPassword.length() != 0){
			keyRingPassword = IDSSecurityHelper.convertToASCI(IDSSecurityHelper.encode(keyRingPassword));
		}
		xmlString.append(IDSXMLGen.stmtFormatter(templateServersKeyRingPassword, new String[] {keyRingPassword}));
		xmlString.append(initSpace).append(initSpace);
		xmlString.append(templateServersKeyRingTypeComment);
		xmlString.append(initSpace);
		xmlString.append(IDSXMLGen.stmtFormatter(templateServersKeyRingFileType, new String[] {serversInfo.getKeyRingFileType()}));
		xmlString.append(initSpace).append(initSpace);

		//Append common trust store information
		xmlString.append(templateServersTrustStoreComment);
		xmlString.append(initSpace);
		xmlString.append(IDSXMLGen.stmtFormatter(templateServersTrustStoreFile, new String[] {serversInfo.getTrustStore()}));
		xmlString.append(initSpace).append(initSpace);
		xmlString.append(templateServersTrustStorePasswordComment);
		xmlString.append(initSpace);
		String trustStorePassword = serversInfo.getTrustStorePassword();
		// Same rule as the key ring password: empty stays empty, anything else is encoded.
		if (trustStorePassword.length() != 0){
			trustStorePassword = IDSSecurityHelper.convertToASCI(IDSSecurityHelper.encode(trustStorePassword));
		}
		xmlString.append(IDSXMLGen.stmtFormatter(templateServersTrustStorePassword, new String[] {trustStorePassword}));
		xmlString.append(initSpace).append(initSpace);
		xmlString.append(templateServersTrustStoreTypeComment);
		xmlString.append(initSpace);
		xmlString.append(IDSXMLGen.stmtFormatter(templateServersTrustStoreFileType, new String[] {serversInfo.getTrustStoreFileType()}));
		xmlString.append(initSpace).append(initSpace);

		//Append supported file types
		xmlString.append(templateServersFileTypesComment);
		xmlString.append(initSpace);

		xmlString.append(templateServersFileTypeOpen);
		// Raw Vector whose elements are cast to String. Any other element type throws
		// ClassCastException. An empty list still writes the open and close tags with nothing
		// between them.
		Vector fileTypeList = serversInfo.getSupportedFileTypeList();
		for (int i = 0; i < fileTypeList.size(); i++) {
			xmlString.append(initSpace);
			xmlString.append(stmtFormatter(templateServersFileType, new String[] {(String)fileTypeList.elementAt(i)}));
		}
		xmlString.append(initSpace);
		xmlString.append(templateServersFileTypeClose);

		//Get the server list and cycle through it
		Enumeration e = serversInfo.getServerList().elements();
		while (e.hasMoreElements()) {
			IDSServerInfo server = (IDSServerInfo)e.nextElement();

			xmlString.append(nl);
			xmlString.append(initSpace);
			xmlString.append(templateServerInfoOpen);
			xmlString.append(initSpace);

			xmlString.append(stmtFormatter(templateHostName, new String[] {server.getHostName()}));
			xmlString.append(initSpace);
			// The port becomes text through string concatenation before it goes into the template.
			String portNum = server.getPort() + "";

			xmlString.append(stmtFormatter(templatePortNumber, new String[] {portNum}));

			// Only the words true and false are written, which matches the reader's exact
			// equals("true") test.
			String sslFlag = "false";
			if (server.isSSLEnabled()) {
				sslFlag = "true";
			}
			xmlString.append(initSpace);
			xmlString.append(stmtFormatter(templateSSLEnabled, new String[] {sslFlag}));

			String adminPort = server.getAdminPort() + "";
			xmlString.append(initSpace);
			xmlString.append(stmtFormatter(templateAdminPort, new String[] {adminPort}));

			xmlString.append(initSpace);
			xmlString.append(templateServerInfoClose);
		}

		// A blank line comes before the root close tag. The output has no trailing newline.
		xmlString.append(nl).append(nl).append(templateServersClose);

		return xmlString.toString();
	}

	public void setServersInfo(IDSServersInfo serversInfo) {
		this.serversInfo = serversInfo;
	}

}

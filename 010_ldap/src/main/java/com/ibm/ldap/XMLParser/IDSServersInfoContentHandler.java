/*
 * Fills a caller-supplied IDSServersInfo from the SAX events of a servers document. characters
 * gathers element text into currentData, and endElement trims that text, passes it to the setter
 * chosen by the element name, then clears it. An ids-server start creates a fresh IDSServerInfo;
 * the host, port, ssl and admin-port elements fill it in, and the ids-server end adds it to the
 * list. Those child elements must therefore come after an ids-server start, or currentServer is
 * still null. Key ring, trust store and file-type elements are stored on the shared serversInfo
 * instead.
 */
package com.ibm.ldap.XMLParser;

import com.ibm.ldap.IDSConfiguration.IDSServerInfo;
import com.ibm.ldap.IDSConfiguration.IDSServersInfo;
import com.ibm.ldap.utils.IDSSecurityHelper;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

public class IDSServersInfoContentHandler implements ContentHandler {

	 // SAX2 Document Locator object
	private Locator locator;

	//Main IDSServersInfo object that will represent the XML tree structure
	private IDSServersInfo serversInfo;

	// String representing the inner XML of the current node
	private String currentData;

	/**
	 * Server being built between an ids-server start tag and its end tag.
	 */
	private IDSServerInfo currentServer;

	private static final String serverInfoElement = "ids-server";
	private static final String serverInfoHostName = "host-name";
	private static final String serverInfoPortNum = "port-num";
	private static final String serverInfoAdminPortNum = "admin-port-num";
	private static final String serverInfoSSLFlag = "ssl";
	private static final String serversInfoKeyRing = "ids-key-ring-file";
	private static final String serversInfoPassword = "ids-key-ring-password";
	private static final String serversInfoKeyFileType = "ids-key-ring-file-type";
	private static final String serversInfoTrustStore = "ids-trust-store-file";
	private static final String serversInfoTrustStorePassword = "ids-trust-store-password";
	private static final String serversInfoTrustStoreFileType = "ids-trust-store-file-type";
	private static final String serversInfoFileType = "ids-key-file-type";

	/**
	 * Constructor taking in the IDSServersInfo object that will be filled in while parsing.
	 * @param serversInfo
	 */
	public IDSServersInfoContentHandler(IDSServersInfo serversInfo) {
		this.serversInfo = serversInfo;
	}

	public void setDocumentLocator(Locator locator) {
		this.locator = locator;
	}

	public void startDocument() throws SAXException {
		currentData = "";
	}

	public void endDocument() throws SAXException {
		return;
	};

	public void processingInstruction(String target, String data)
	throws SAXException {
		return;
	}

	public void startPrefixMapping(String prefix, String uri) {
		return;
	}

	public void endPrefixMapping(String prefix) {
		return;
	}

	/**
	 * @throws SAXException
	 */
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		if (qName.equals(IDSServersInfoContentHandler.serverInfoElement)) {
			currentServer = new IDSServerInfo("");
		}
		else if (qName.equals(IDSServersInfoContentHandler.serverInfoSSLFlag)) {
			boolean sslFlag;
			String sslFlagStr = attributes.getValue(0);
			// Reads the first attribute, whatever its name. Only the exact text "true" enables
			// SSL, so "TRUE" or "yes" gives false. If the element has no attribute, getValue
			// returns null and equals throws a NullPointerException.
			sslFlag = sslFlagStr.equals("true");
			currentServer.setSSLEnabled(sslFlag);
		}
	}

	public void endElement(String uri, String localName, String qName)
	throws SAXException {
		// Text builds up across all character events since the last end tag, including the
		// indentation between child elements. Trimming leaves only the value.
		currentData = currentData.trim();

		if (qName.equals(IDSServersInfoContentHandler.serverInfoElement)) {
			serversInfo.addServer(currentServer);
		}
		else if (qName.equals(IDSServersInfoContentHandler.serverInfoHostName)) {
			currentServer.setHostName(currentData);
		}
		else if (qName.equals(IDSServersInfoContentHandler.serverInfoPortNum)) {
			// new Integer parses decimal text, so "389" becomes 389. Empty or non-numeric text
			// throws NumberFormatException, which leaves endElement and stops the parse.
			currentServer.setPort(new Integer(currentData));
		}
		else if (qName.equals(IDSServersInfoContentHandler.serverInfoAdminPortNum)) {
			currentServer.setAdminPort(new Integer(currentData));
		}
		else if (qName.equals(IDSServersInfoContentHandler.serversInfoKeyRing)) {
			serversInfo.setKeyRing(currentData);
		}
		else if (qName.equals(IDSServersInfoContentHandler.serversInfoPassword)) {
			// An empty password is stored as empty. Only non-empty text goes through
			// convertToBinary and decode, the reverse order of the calls IDSServersInfoXMLGen
			// applies when writing.
			if (currentData.length() != 0){
				byte[] keyRingPassword = IDSSecurityHelper.convertToBinary(currentData);
				currentData = IDSSecurityHelper.decode(keyRingPassword);
			}
			serversInfo.setKeyRingPassword(currentData);
		}
		else if (qName.equals(IDSServersInfoContentHandler.serversInfoKeyFileType)) {
			serversInfo.setKeyRingFileType(currentData);
		}
		else if (qName.equals(IDSServersInfoContentHandler.serversInfoTrustStore)) {
			serversInfo.setTrustStore(currentData);
		}
		else if (qName.equals(IDSServersInfoContentHandler.serversInfoTrustStorePassword)) {
			if (currentData.length() != 0){
				byte[] trustStorePassword = IDSSecurityHelper.convertToBinary(currentData);
				currentData = IDSSecurityHelper.decode(trustStorePassword);
			}
			serversInfo.setTrustStorePassword(currentData);
		}
		else if (qName.equals(IDSServersInfoContentHandler.serversInfoTrustStoreFileType)) {
			serversInfo.setTrustStoreFileType(currentData);
		}
		else if (qName.equals(IDSServersInfoContentHandler.serversInfoFileType)) {
			// Called once for each ids-key-file-type element, so several elements add several
			// entries.
			serversInfo.addSupportedFileType(currentData);
		}

		// Cleared so the next element's text does not include this element's text.
		currentData = "";
		return;
	}

	/**
	 * A parser may split one text node across several calls, so the chunks are joined rather than
	 * replaced.
	 */
	public void characters(char[] ch, int start, int length) {
		String strData = new String(ch, start, length);
		currentData = currentData + strData;
		return;
	}

	public void ignorableWhitespace(char[] ch, int start, int length) {
		return;
	}

	public void skippedEntity(String name) throws SAXException {
		return;
	}

}

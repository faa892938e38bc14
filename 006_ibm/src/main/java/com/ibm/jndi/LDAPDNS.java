package com.ibm.jndi;

import com.ibm.ldap.LDAPException;
import com.ibm.ldap.LDAPURLParser;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Reader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.Name;
import javax.naming.NamingException;

/**
 * LDAP DNS - LDAP DNS querying engine (based on [CTN96]).
 * <p>
 * This class queries DNS servers for LDAP servers and manages a directory
 * configuration file.
 * <p>
 * Instances of this class are vectors of LDAPDNSEntry objects.
 * <p>
 * [MOC87] <i>Domain Names - Implementation and Specification</i> RFC 1035.
 * <p>
 * [CTN96] DNS SRV RR, LDAP RR, and service discovery.
 * 
 * @see LDAPDNSEntry
 **/
public class LDAPDNS extends Vector {
	// DEFAULT SETTINGS

	/** debug flag **/
	public static boolean DEBUG = false;

	/** DNS operation timeout default **/
	public static final int DEFAULT_TIMEOUT = 10000;

	// PUBLIC CONSTANTS

	/** use both TCP and UDP connection types **/
	public static final int CONNECTION_TYPE_BOTH = 0;

	/** use TCP connection type **/
	public static final int CONNECTION_TYPE_TCP = 1;

	/** use UDP connection type (no automatic switching when truncated) **/
	public static final int CONNECTION_TYPE_UDP = 2;

	/** query both configuration file and nameserver for servers **/
	public static final int SEARCH_SOURCE_BOTH = 0;

	/** query nameserver only for servers **/
	public static final int SEARCH_SOURCE_DNS = 1;

	/** query configuration file only for servers **/
	public static final int SEARCH_SOURCE_CONFIGURATION = 2;

	// INTERNAL CONSTANTS

	/** DNS operation successful **/
	private static final int SUCCESS = 0;

	/** DNS operation failed, unable to connect with DNS server **/
	private static final int CONNECT_ERROR = 1;

	/** DNS operation failed, including DNS response errors **/
	private static final int OTHER_ERROR = 2;

	/** well-known DNS port number **/
	private static final int DNS_PORT = 53;

	/**
	 * DNS header mnemonic (indicates that the name server should query other
	 * servers to obtain the requested information)
	 **/
	private static final int RECURSION = 0x100;

	/**
	 * DNS header mnemonic (indicates that a UDP request/response packet (or DNS
	 * field within) has been truncated)
	 **/
	private static final int TRUNCATED = 0x200;

	/** DNS RR class mnemonic (indicates the Internet class) **/
	private static final int CLASS_IN = 1;

	/**
	 * DNS RR type mnemonic (indicates a canonical name for an alias, see
	 * [MOC87])
	 **/
	private static final int TYPE_CNAME = 5;

	/**
	 * DNS RR type mnemonic (indicates text, see [MOC87])
	 **/
	private static final int TYPE_TXT = 16;

	/**
	 * DNS RR type mnemonic (indicates a service record, see [MOC87], [CTN96])
	 **/
	private static final int TYPE_SRV = 33;

	/**
	 * DNS RR type mnemonic (indicates all resource record types, see [MOC87])
	 **/
	private static final int TYPE_ALL = 255;

	// vars

	/** service key **/
	private String serviceKey = null;

	/** protocol key **/
	private String protoKey = null;

	/** enterprise network domain name **/
	private String eNetworkDomain = null;

	/** current key used in SRV queries **/
	private String queryKey = null;

	/** protocol associated with queryKey **/
	private String queryProtocol = null;

	/** requested connection type **/
	private int connectType = CONNECTION_TYPE_BOTH;

	/** configuration search behavior **/
	private int searchSource = SEARCH_SOURCE_BOTH;

	/** directory configuration file name **/
	private String confName = null;

	/** directory configuration file info **/
	private Vector confList = null;

	/** DNS UDP connection/socket **/
	private DatagramSocket dgSock = null;

	/** DNS TCP connection/socket **/
	private Socket sock = null;

	/** buffer for DNS response **/
	private BufferedInputStream sockIS;

	/** buffer for DNS query **/
	private BufferedOutputStream sockOS;

	/**
	 * nameserver from system configuration file (used in NS RRs, see [MOC87])
	 **/
	private String[] dnsServers = null;

	/**
	 * domain name from system configuration file (used in queries, see [MOC87])
	 **/
	private String[] dnsDomains = null;

	/** DNS object's current nameserver **/
	private String nameserver = null;

	/** DNS object's current domain name for queries **/
	private String domain = null;

	/** socket timeout value **/
	private int soTimeout = DEFAULT_TIMEOUT;

	/** DN to filter search results by **/
	private Name dnFilter = null;

	/** current DNS message query identifier **/
	private int msgId = 0;

	/** source of DNS message query identifiers **/
	private static final SecureRandom idRandom = new SecureRandom();

	/** byte array to hold DNS response packet **/
	private byte[] packet;

	/** current index in response packet **/
	private int pktIdx;

	/** response packet size **/
	private int pktSize;

	/** DNS response message code **/
	private int respCode = 0;

	/** truncation occurrence counter **/
	private int truncated = 0;

	/** index of first answer field in response packet **/
	private int answerIdx = 0;

	/** number of answers in response **/
	private int answerCount = 0;

	/** vector used to hold current results from a server **/
	private Vector domainList;

	/** enforcing name parser **/
	private LDAPNameParser parser = new LDAPNameParser();

	/** URL parser **/
	private LDAPURLParser urlParser = new LDAPURLParser();

	/**
	 * Construct a new DNS object with default parameter.
	 **/
	public LDAPDNS() {
		dnsDomains = null;
		dnsServers = null;
	}

	/**
	 * Construct a new DNS object with supplied nameserver and domain.
	 * 
	 * @param servers
	 *          nameserver address.
	 * @param domains
	 *          domain name.
	 **/
	public LDAPDNS(String servers, String domains) {
		// default ctor initializes everything
		this();
		setNameServers(servers);
		setDomainNames(domains);
	}

	/**
	 * Construct a new DNS object with supplied nameserver and domain lists.
	 * 
	 * @param servers
	 *          array of nameserver.
	 * @param domains
	 *          array of domains.
	 **/
	public LDAPDNS(String[] servers, String[] domains) {
		// default ctor initializes everything
		this();
		setNameServers(servers);
		setDomainNames(domains);
	}

	/**
	 * Appends current domainList to object's vector.
	 **/
	private void appendDomainList() {
		for (int item = 0; item < domainList.size(); item++)
			addElement(domainList.elementAt(item));
		domainList = null;
	}

	/**
	 * Close any open connections.
	 **/
	private void close() {
		try {
			if (dgSock != null)
				dgSock.close();
			if (sock != null)
				sock.close();
		} catch (IOException e) {
		}
		dgSock = null;
		sock = null;
		packet = null;
	}

	/**
	 * Connect to DNS server.
	 * 
	 * @param type
	 *          connection type (CONNECTION_TYPE_TCP, CONNECTION_TYPE_UDP).
	 * @exception IOException
	 *              is thrown if a connection error occurs.
	 **/
	private void connect(int type) throws IOException {
		if (type == CONNECTION_TYPE_TCP) {
			if (DEBUG)
				System.out.println("ldapdns: connecting to " + nameserver + " using TCP");
			sock = new Socket(nameserver, DNS_PORT);
			sock.setSoTimeout(soTimeout);
			sockIS = new BufferedInputStream(sock.getInputStream());
			sockOS = new BufferedOutputStream(sock.getOutputStream());
		}
		else {
			if (DEBUG)
				System.out.println("ldapdns: connecting to " + nameserver + " using UDP");
			dgSock = new DatagramSocket();
			dgSock.setSoTimeout(soTimeout);
		}
	}

	/**
	 * Wrapper function for connect() and retrieve() that allows for easy error
	 * checking.
	 * 
	 * @param type
	 *          connection type (CONNECTION_TYPE_TCP, CONNECTION_TYPE_UDP).
	 * @return success code (SUCCESS, CONNECT_ERROR, OTHER_ERROR).
	 **/
	private int doRetrieve(int type) {
		try {
			if (sock == null & dgSock == null)
				connect(type);
			return (retrieve()) ? SUCCESS : OTHER_ERROR;
		} catch (IOException e) {
			if (DEBUG)
				System.out.println("ldapdns: caught exception: " + e);
			close();
			return CONNECT_ERROR;
		}
	}

	/**
	 * Object destructor.
	 **/
	protected void finalize() {
		close();
	}

	/**
	 * Gets the windows logon domain.
	 * 
	 * @return the windows logon domain (null for non-windows systems).
	 **/
	private String getLogonDomain() {
		if (System.getProperty("os.name").startsWith("Windows"))
			try {
				return LDAPNative.GetLogonDomain();
			} catch (LDAPNativeException e) {
				// log exception and return null below
				if (DEBUG)
					System.out.println("ldapdns: GetLogonDomain exception: " + e.toString());
			}
		return null;
	}

	/**
	 * Inserts current node into vector in priority order.
	 * 
	 * @param curr
	 *          current node loaded by retrieve().
	 **/
	private void insertNode(LDAPDNSEntry curr) {
		LDAPDNSEntry node;
		int index;

		for (index = 0; index < domainList.size(); index++) {
			node = (LDAPDNSEntry) domainList.elementAt(index);
			if (curr.priority < node.priority)
				break;
		}
		domainList.insertElementAt(curr, index);
	}

	/**
	 * Determines whether the last DNS operation was truncated.
	 * 
	 * @return true if the last DNS operation was truncated.
	 **/
	public boolean isTruncated() {
		return (truncated > 0);
	}

	/**
	 * Distribute the load among servers.
	 **/
	private void loadBalance(Vector listPtr, Vector wList, int total, int begin, int last) {
		LDAPDNSEntry node;
		float prob, wtotal;
		int weight, i;

		//randomly select an entry from the vector 
		Random r = new Random();
		while (total > 0) {
			prob = r.nextFloat();
			wtotal = 0;
			for (i = begin; i <= last; ++i) {
				weight = ((Integer) wList.elementAt(i - begin)).intValue();
				if (weight > 0) {
					wtotal += (float) weight / (float) total;
					if (prob <= wtotal) {
						node = (LDAPDNSEntry) domainList.elementAt(i);
						if (DEBUG)
							System.out.println("ldapdns: loadBalance select: " + node.priority + " " + prob
									+ " " + node.weight + "/" + total + " " + node.host);
						listPtr.addElement(domainList.elementAt(i));
						wList.setElementAt(new Integer(-1), i - begin);
						total -= weight;
						break;
					}
				}
			}
		}

		// pickup the zero weight entries
		for (i = begin; i <= last; ++i) {
			if (((Integer) wList.elementAt(i - begin)).intValue() == 0)
				listPtr.addElement(domainList.elementAt(i));
		}
	}

	/**
	 * Parses a (pseudo-) CNAME RR found in the DNS response.
	 * 
	 * <p>
	 * The CNAME rdata component is expanded so that it can be used like a
	 * pseudo-SRV record. Priority, weight and port are set to zero.
	 **/
	private void parseCnameRR() throws IOException {
		LDAPDNSEntry node = new LDAPDNSEntry();

		// degrade priority and weight to acceptable defaults
		node.priority = 0;
		node.weight = 0;

		// assume no port
		node.port = 0;

		node.host = readDomain();
		node.domain = new String(domain);
		node.queryKey = new String(queryKey);
		domainList.addElement(node);
		if (DEBUG)
			System.out.println("ldapdns: CNAME record found: " + node.priority + " " + node.weight + " "
					+ node.port + " " + node.host);
	}

	/**
	 * Parses an LDAP entry found in an attribute of an TXT RR.
	 * <p>
	 * Descriptions with empty fields or other errors are silently discarded.
	 * 
	 * @param curr
	 *          the LDAPDNSEntry that is being popuated
	 * @param maxBytes
	 *          maximum bytes to read
	 **/
	private void parseLDAPEntry(LDAPDNSEntry curr, int maxBytes) throws IOException {
		int remLen;
		for (remLen = 0; remLen < maxBytes;) {
			String ldapKey, ldapValue;
			String txtString = readCharacterString();
			remLen += txtString.length() + 1;
			// ldap entry's are in format "<type>:<value>"
			int keepPos = txtString.indexOf(':');
			if (keepPos != -1) {
				ldapKey = new String(txtString.substring(0, keepPos + 1).toLowerCase());
				ldapValue = new String(txtString.substring(keepPos + 1).trim());
				if (ldapKey.equals("service:")) {
					urlParser.parseURL(ldapValue, false);
					curr.host = urlParser.getHost();
					curr.port = urlParser.getPort();
					curr.suffix = urlParser.getDN();
					// 2 = secure, 1 = non-secure
					curr.securityType = urlParser.isSSL() ? 2 : 1;
				}
				else if (ldapKey.equals("ldaptype:")) {
					// 2 = replica, 1 = master
					if (ldapValue.equalsIgnoreCase("replica"))
						curr.serverType = 2;
					else if (ldapValue.equalsIgnoreCase("master"))
						curr.serverType = 1;
				}
				else if (ldapKey.equals("ldapvendor:"))
					curr.vendor = ldapValue;
				else if (ldapKey.equals("ldapinfo:"))
					curr.info = ldapValue;
			}
		} //end for
	}

	/**
	 * Parses a SRV, TXT or LDAP record found in the DNS response.
	 * 
	 * @param curr
	 *          entry to populate with data parsed from the response message (null
	 *          indicates a SRV query).
	 * @param type
	 *          RR type being searched for while parsing RRs (TYPE_SRV, TYPE_TXT).
	 **/
	private void parseResponse(LDAPDNSEntry curr, int type) throws IOException {
		int recType, recLen;

		pktIdx = answerIdx;
		for (int self = 0; self < answerCount; ++self) {
			readDomain(); // record contains domain information, skip it here
			recType = readUnsignedShort();
			skipBytes(6);
			recLen = readUnsignedShort(); // total byte length of rdata
			if (recType == type) {
				if (curr == null && recType == TYPE_SRV)
					parseSrvRR();
				else if (curr == null && recType == TYPE_TXT)
					parseTxtRR(recLen);
				else if (curr == null && recType == TYPE_CNAME)
					parseCnameRR();
				else if (curr != null && recType == TYPE_TXT)
					parseLDAPEntry(curr, recLen);
				else
					skipBytes(recLen);
			}
			else
				skipBytes(recLen);
		}
	}

	/**
	 * Parses a SRV RR found in the DNS response.
	 **/
	private void parseSrvRR() throws IOException {
		LDAPDNSEntry node = new LDAPDNSEntry();
		node.priority = readUnsignedShort();
		node.weight = readUnsignedShort();
		node.port = readUnsignedShort();
		node.host = readDomain();
		node.domain = new String(domain);
		node.queryKey = new String(queryKey);
		if (DEBUG)
			System.out.println("ldapdns: SRV record found: " + node.priority + " " + node.weight + " "
					+ node.port + " " + node.host);
		insertNode(node);
	}

	/**
	 * Parses a TXT RR found in the DNS response as an extended SRV record. The
	 * record is either a single string of the form
	 * "<priority> <weight> <port> <host>" or four separate character strings
	 * holding these values.
	 * <p>
	 * Records with invalid fields are discarded.
	 **/
	private void parseTxtRR(int maxBytes) throws IOException {
		LDAPDNSEntry node = null;
		StringTokenizer srvParams = null;
		String txtString;
		int remLen = 0;

		try {
			if (maxBytes <= 0)
				return;

			node = new LDAPDNSEntry();
			node.domain = new String(domain);
			node.queryKey = new String(queryKey);
			txtString = readCharacterString();
			remLen += txtString.length() + 1;
			if (remLen >= maxBytes) {
				// no remaining length; check for pseudo-SRV record
				srvParams = new StringTokenizer(txtString);
				if (srvParams.countTokens() != 4) {
					if (DEBUG)
						System.out.println("ldapdns: invalid pseudo-SRV record (TXT = " + txtString + ")");
					return;
				}
				txtString = srvParams.nextToken();
			}
			node.priority = Integer.parseInt(txtString);
			if (node.priority < 0)
				node.priority = 0;

			if (srvParams != null)
				txtString = srvParams.nextToken();
			else {
				txtString = readCharacterString();
				remLen += txtString.length() + 1;
				if (remLen >= maxBytes)
					return;
			}
			node.weight = Integer.parseInt(txtString);
			if (node.weight < 0)
				node.weight = 0;

			if (srvParams != null)
				txtString = srvParams.nextToken();
			else {
				txtString = readCharacterString();
				remLen += txtString.length() + 1;
				if (remLen >= maxBytes)
					return;
			}
			node.port = Integer.parseInt(txtString);
			if (node.port < 0)
				node.port = 0;

			if (srvParams != null)
				txtString = srvParams.nextToken();
			else {
				txtString = readCharacterString(); // host name
				remLen += txtString.length() + 1;
			}
			// names without a trailing dot are relative to the current domain
			if (txtString.endsWith("."))
				node.host = txtString.substring(0, txtString.length() - 1);
			else
				node.host = txtString + '.' + domain;
		} catch (NumberFormatException e) {
			if (DEBUG)
				System.out.println("ldapdns: caught exception: " + e);
			skipBytes(maxBytes - remLen);
			return;
		}
		skipBytes(maxBytes - remLen);

		if (DEBUG)
			System.out.println("ldapdns: TXT record found: " + node.priority + " " + node.weight + " "
					+ node.port + " " + node.host);
		insertNode(node);
	}

	/**
	 * Retrieve servers using the given service and protocol keys in SRV
	 * resource record queries. Queries using the enterprise network domain name
	 * if available, then without it.
	 * 
	 * @param servers
	 *          nameservers to query.
	 * @param netDomain
	 *          the user's network domain name (may be null).
	 * @param key
	 *          service key to use when querying.
	 * @param protocol
	 *          protocol key to use when querying.
	 * @return true if a server has been found false otherwise.
	 **/
	private boolean queryENetworkDomains(String[] servers, String netDomain, String key, String protocol) {
		// high level SRV query logic
		queryProtocol = protocol;
		if (eNetworkDomain != null)
			//explicitly set; use it only
			if (eNetworkDomain.length() == 0)
				queryKey = key;
			else
				queryKey = key + '.' + eNetworkDomain;
		else if (netDomain != null)
			//append the user's network domain name
			queryKey = key + '.' + netDomain;
		else
			queryKey = key;
		if (queryNameServers(servers))
			return true;

		//retry without the user's network domain name
		if (netDomain != null) {
			queryKey = key;
			return queryNameServers(servers);
		}
		return false;
	}

	/**
	 * Query DNS servers for LDAP servers.
	 * 
	 * @return true if server are found false otherwise.
	 **/
	private boolean queryNameServers(String[] servers) {
		int found = 0;
		for (int nsIndex = 0; nsIndex < servers.length; nsIndex++) {
			nameserver = servers[nsIndex];
			found = 0;
			int domainSearches = 0;
			boolean dnsQuery = false;

			removeAllElements(); // remove any found servers
			truncated = 0;

			for (int k = 0; k < dnsDomains.length; ++k) {
				domain = dnsDomains[k];
				if (DEBUG)
					System.out.println("ldapdns: querying for " + queryKey + '.' + queryProtocol + '.'
							+ domain);

				if (confList != null) {
					if (searchConfiguration()) {
						++found;
						continue;
					}
					else if (searchSource == SEARCH_SOURCE_CONFIGURATION)
						continue;
				}
				dnsQuery = true;

				int result = OTHER_ERROR;

				// try UDP first
				if (connectType == CONNECTION_TYPE_BOTH) {
					result = doRetrieve(CONNECTION_TYPE_UDP);
					if (result == CONNECT_ERROR) {
						// try using TCP connection
						truncated = 0;
						result = doRetrieve(CONNECTION_TYPE_TCP);
					}
				}
				else
					result = doRetrieve(connectType);

				// connection errors result in skipping entire search loop
				if (result == CONNECT_ERROR)
					break;
				else if (result == SUCCESS) {
					++found;
					++domainSearches;
				}
			}
			close();

			//there were results
			if (found > 0)
				// no DNS queries or DNS queries succeeded
				if (!dnsQuery || domainSearches > 0)
					break;
		}
		return (found > 0);
	}

	/**
	 * Read a character string from packet. Character strings consist of a length
	 * octet followed by one or more characters, see [MOC87] section 3.3.
	 * 
	 * @return the string read.
	 **/
	private String readCharacterString() throws IOException {
		String retVal = "";
		int byteVal = readUnsignedByte();

		if (byteVal > 0) {
			if (pktIdx + byteVal > pktSize)
				throw new EOFException();

			retVal = new String(packet, pktIdx, byteVal);
			pktIdx += byteVal;
		}
		return retVal;
	}

	/**
	 * Read directory configuration file.
	 * 
	 * @return true if no error occurs; false otherwise.
	 **/
	private boolean readConfiguration() {
		String theLine;
		StringTokenizer tok;
		boolean isValid = false;
		boolean isValueRead = false;
		Reader inputBuffer = null;

		try {
			if (confName == null)
				setDefaultConfName();

			confList = new Vector();
			inputBuffer = new BufferedReader(new FileReader(confName));

			while (null != (theLine = ((BufferedReader) inputBuffer).readLine())) {
				// skip blank lines, commented lines and end of file markers
				if (theLine.length() == 0 || theLine.charAt(0) == '#' || theLine.charAt(0) == 0x1A)
					continue;

				tok = new StringTokenizer(theLine);
				if (tok.hasMoreTokens()) {
					// break line into tokens
					if (!isValueRead) {
						// check expire time
						long expTime = Long.parseLong(tok.nextToken()) * 1000;
						if (expTime == 0 || System.currentTimeMillis() <= expTime) {
							isValueRead = true;
						}
						else {
							// file expired
							throw new IOException(LDAPException.getDescription(84));
						}
					}
					else {
						LDAPDNSEntry node = new LDAPDNSEntry();
						node.port = 389; // parsing may not get port value
						confList.addElement(node);
						node.queryKey = tok.nextToken();
						if (tok.hasMoreTokens())
							node.domain = tok.nextToken();
						else
							throw new IOException(LDAPException.getDescription(82));
						if (tok.hasMoreTokens())
							node.host = tok.nextToken();
						else
							throw new IOException(LDAPException.getDescription(83));
						if (tok.hasMoreTokens()) {
							node.priority = Integer.parseInt(tok.nextToken());
							if (tok.hasMoreTokens()) {
								node.weight = Integer.parseInt(tok.nextToken());
								if (tok.hasMoreTokens()) {
									node.port = Integer.parseInt(tok.nextToken());
									if (tok.hasMoreTokens()) {
										node.serverType = Integer.parseInt(tok.nextToken());
										if (tok.hasMoreTokens()) {
											node.securityType = Integer.parseInt(tok.nextToken());
											if (tok.hasMoreTokens()) {
												int[] index = new int[1];
												char[] serverInfo = tok.nextToken("").trim().toCharArray();
												index[0] = 0;
												node.suffix = readEscapedString(serverInfo, index, "invalid suffix");
												if (index[0] != serverInfo.length) {
													node.vendor = readEscapedString(serverInfo, index, "invalid vendor");
													if (index[0] != serverInfo.length)
														node.info = readEscapedString(serverInfo, index, "invalid info string");
												}
											}
										}
									}
								}
							}
						}
					} //end if
				}
			} //end while
			isValid = true;
		} catch (Exception e) {
			confList = null;
			isValid = false;
			if (DEBUG)
				System.out.println("ldapdns: configuration exception: " + e.toString());
		} finally {
			try {
				if (inputBuffer != null)
					inputBuffer.close();
			} catch (IOException e) {
			}
		}
		return isValid;
	}

	/**
	 * Read a domain name from packet. Domain names consists of a length octet
	 * followed by as many characters as needed, followed by a final 0 octet, see
	 * [MOC87] section 3.1.
	 * 
	 * @return the domain name read.
	 **/
	private String readDomain() throws IOException {
		StringBuffer buf = new StringBuffer();
		int byteVal;
		boolean first = true;
		int nameStart = pktIdx;

		while ((byteVal = readUnsignedByte()) != 0) {
			if (byteVal > 0x3F) {
				// save current packet position
				int bytePos = pktIdx + 1;
				// compression pointer: low 6 bits plus the next octet give the offset
				int target = ((byteVal - 0xC0) << 8) + readUnsignedByte();
				// pointers must refer to a name that starts earlier in the packet
				if (target < 0 || target >= nameStart)
					throw new IOException("invalid compression pointer");
				pktIdx = target;
				if (!first)
					buf.append(".");
				// recursively call readDomain() at new position
				buf.append(readDomain());
				pktIdx = bytePos; // reset packet back to original position
				break;
			}
			else {
				// normal label
				if (!first)
					buf.append(".");
				if (pktIdx + byteVal > pktSize)
					throw new EOFException();

				buf.append(new String(packet, pktIdx, byteVal));
				pktIdx += byteVal;
			}
			first = false;
		}
		return buf.toString();
	}

	/**
	 * Read an escaped string from specified character array.
	 * 
	 * @param buf
	 *          character array containing escaped string;
	 * @param index
	 *          contains current position in array; after successful method
	 *          invocation it will contain the position in array just past the
	 *          current escaped string.
	 * @param excpString
	 *          exception string to use if reading error occurs.
	 * @return the unescaped string found (null indicates empty string).
	 * @exception IOException
	 *              is thrown if a parsing error occurs.
	 **/
	private String readEscapedString(char[] buf, int[] index, String excpString) throws IOException {
		int pos = index[0];
		if (buf[pos] != '"')
			throw new IOException(excpString);
		++pos;
		StringBuffer buffer = new StringBuffer(buf.length - pos);
		while (true) {
			if (buf[pos] == '\\' && (buf[pos + 1] == '"' || buf[pos + 1] == '\\'))
				buffer.append(buf[++pos]);
			else if (buf[pos] == '"') {
				// calculate resume position
				for (++pos; pos < buf.length && (buf[pos] == ' ' || buf[pos] == '\t'); pos++)
					;

				index[0] = pos;
				String retStr = buffer.toString();
				if (retStr.length() == 0)
					retStr = null;
				return retStr;
			}
			else
				buffer.append(buf[pos]);
			++pos;
		}
	}

	/**
	 * Initialize the DNS object with DNS information taken from the specified
	 * resolver configuration file (usually /etc/resolv.conf).
	 * 
	 * @param fileName
	 *          the name of the resolver's properties file.
	 * @return true if DNS information has been read.
	 **/
	private boolean readResolvConf(String fileName) {
		String theLine;
		StringTokenizer tok;
		boolean isValid = false;
		Reader inputBuffer = null;
		Vector domainVect, serverVect;
		domainVect = serverVect = null;

		if (dnsDomains == null)
			domainVect = new Vector();
		if (dnsServers == null && searchSource != SEARCH_SOURCE_CONFIGURATION)
			serverVect = new Vector();

		try {
			inputBuffer = new BufferedReader(new FileReader(fileName));
			isValid = true;
			while (null != (theLine = ((BufferedReader) inputBuffer).readLine())) {
				tok = new StringTokenizer(theLine);

				if (tok.countTokens() >= 2) {
					// break line into tokens: <statement>  <argument>
					String statement = tok.nextToken();
					if (domainVect != null && statement.equals("domain")) {
						domainVect.removeAllElements();
						domainVect.addElement(tok.nextToken());
					}
					else if (domainVect != null && statement.equals("search")) {
						domainVect.removeAllElements();
						do
							domainVect.addElement(tok.nextToken());
						while (tok.hasMoreTokens());
					}
					else if (serverVect != null && statement.equals("nameserver"))
						serverVect.addElement(tok.nextToken());
				}
			}
		} catch (Exception e) {
			isValid = false;
			if (DEBUG)
				System.out.println("ldapdns: exception caught reading " + fileName + " file: "
						+ e.toString());
		} finally {
			try {
				if (inputBuffer != null)
					inputBuffer.close();
			} catch (IOException e) {
			}
		}

		if (domainVect != null) {
			if (domainVect.isEmpty()) {
				try {
					String netHost = InetAddress.getLocalHost().getHostName();
					int position = netHost.indexOf('.');
					if (position != -1) {
						String domain = netHost.substring(position + 1);
						if (domain != null && domain.length() > 0)
							domainVect.addElement(domain);
					}
				} catch (UnknownHostException unhe) {
				}

				//still empty? return false
				if (domainVect.isEmpty())
					isValid = false;
			}

			if (isValid) {
				dnsDomains = new String[domainVect.size()];
				for (int index = 0; index < domainVect.size(); index++)
					dnsDomains[index] = (String) domainVect.elementAt(index);
			}
		}

		if (serverVect != null) {
			if (serverVect.isEmpty())
				isValid = false;
			if (isValid) {
				dnsServers = new String[serverVect.size()];
				for (int index = 0; index < serverVect.size(); index++)
					dnsServers[index] = (String) serverVect.elementAt(index);
			}
		}

		return isValid;
	}

	/**
	 * Read registry look for DNS settings.
	 * 
	 * @param key
	 *          the registry key to open and read.
	 * @return true if settings are correctly retrieved.
	 **/
	private boolean readResolvWin32(String key) {
		String tmp;
		StringTokenizer tok;
		int hive = 0x80000002; // HKEY_LOCAL_MACHINE

		if (dnsDomains == null) {
			tmp = (String) LDAPNative.GetRegistryValue(hive, key, "SearchList");
			if (tmp == null || tmp.length() == 0) {
				//look for "Domain" value
				tmp = (String) LDAPNative.GetRegistryValue(hive, key, "Domain");
				if (tmp == null)
					return false;
			}
			tok = new StringTokenizer(tmp, " ,");
			// we need at least 1 search entry
			if (tok.countTokens() == 0)
				return false;
			dnsDomains = new String[tok.countTokens()];
			int index = 0;
			while (tok.hasMoreTokens())
				dnsDomains[index++] = tok.nextToken();
		}

		if (dnsServers == null && searchSource != SEARCH_SOURCE_CONFIGURATION) {
			tmp = (String) LDAPNative.GetRegistryValue(hive, key, "NameServer");
			if (tmp == null)
				return false;
			tok = new StringTokenizer(tmp, " ,");
			// we need at least 1 nameserver
			if (tok.countTokens() == 0)
				return false;
			dnsServers = new String[tok.countTokens()];
			int index = 0;
			while (tok.hasMoreTokens())
				dnsServers[index++] = tok.nextToken();
		}
		return true;
	}

	/**
	 * Reads and sets DNS and domain names to use when constructing SRV queries.
	 * 
	 * @return true if DNS settings are retrieved.
	 **/
	private boolean readResolverInfo() {
		// read OS name
		String osName = System.getProperty("os.name");

		// read OS specific settings
		if (osName.equals("Windows NT"))
			return readResolvWin32("SYSTEM\\CurrentControlSet\\Services\\Tcpip\\Parameters");
		if (osName.equals("Windows 95"))
			return readResolvWin32("SYSTEM\\CurrentControlSet\\Services\\VXD\\MSTCP");

		// for unix systems read; /etc/resolv.conf (or the file named by the system property
		// com.ibm.jndi.ldap.resolv_conf)
		return readResolvConf(System.getProperty("com.ibm.jndi.ldap.resolv_conf", "/etc/resolv.conf"));
	}

	/**
	 * Read an unsigned byte from packet.
	 * 
	 * @return the byte read.
	 **/
	private int readUnsignedByte() throws IOException {
		if (pktIdx + 1 > pktSize)
			throw new EOFException();

		return packet[pktIdx++] & 0xFF;
	}

	/**
	 * Read an unsigned short int from packet.
	 * 
	 * @return the short read.
	 **/
	private int readUnsignedShort() throws IOException {
		if (pktIdx + 2 > pktSize)
			throw new EOFException();

		return ((packet[pktIdx++] & 0xFF) << 8) | (packet[pktIdx++] & 0xFF);
	}

	/**
	 * Reads response packet.
	 * 
	 * @return true if operation was successful.
	 **/
	private boolean recvResponse() throws IOException {
		pktIdx = 0;
		if (dgSock != null) {
			// packet size is 512 for UDP, see [MOC87]
			packet = new byte[512];
			DatagramPacket reply = new DatagramPacket(packet, 512);
			dgSock.receive(reply);
			pktSize = reply.getLength();
			// ignore packets that do not come from the queried nameserver
			if (!reply.getAddress().equals(InetAddress.getByName(nameserver)) || reply.getPort() != DNS_PORT)
				return recvResponse(); // try again
		}
		else // TCP is different, the first 2-bytes of packet are length, see [MOC87]
		{
			DataInputStream data = new DataInputStream(sockIS);
			pktSize = data.readUnsignedShort();
			packet = new byte[pktSize];
			data.readFully(packet);
		}

		// sanity check, make sure we are reading valid packet
		if (readUnsignedShort() != ((msgId - 1) & 0xFFFF)) {
			if (DEBUG)
				System.out.println("ldapdns: oops, wrong packet");
			return recvResponse(); // try again
		}

		// extract header flags
		int hdr = readUnsignedShort();
		respCode = hdr & 0xF; // check response code (zero means successful)
		if (respCode > 0) {
			if (DEBUG)
				System.out.println("ldapdns: DNS response code = " + respCode);
			return false;
		}

		// we don't keep track of authoritative status

		if ((hdr & TRUNCATED) > 0) {
			++truncated;

			// a truncated UDP reply makes the caller retry using TCP
			if (connectType == CONNECTION_TYPE_BOTH && dgSock != null)
				throw new IOException(LDAPException.getDescription(86));
			else if (DEBUG)
				System.out.println("ldapdns: message has been truncated");
		}

		//no sanity checks on reserved fields, ignoring

		int queryCount = readUnsignedShort(); // should be 1
		answerCount = readUnsignedShort();
		skipBytes(4); // skip authority and additional counts

		// skip question section
		for (int i = 0; i < queryCount; ++i) {
			readDomain(); // skip QNAME
			skipBytes(4);
		}
		answerIdx = pktIdx;
		return true;
	}

	/**
	 * Redistributes load among equal-priority servers.
	 * <p>
	 * The vector containing the current server list is sorted by priority value
	 * and weight, where entries with lower priority are placed before those with
	 * higher values. The weight parameter, specifies a relative weight for
	 * entries with the same priority. Higher weight means that the entry is more
	 * likely to be selected.
	 **/
	private void redistributeLoad() {
		int begin = 0;
		int last = -1;
		int total = 0;
		int currPriority = 0; // current set priority being processed
		Vector listPtr;
		Vector wList = new Vector();
		listPtr = new Vector();

		if (domainList.size() <= 1)
			return;

		//loop through the list in priority order
		for (int index = 0; index < domainList.size(); index++) {
			LDAPDNSEntry node = (LDAPDNSEntry) domainList.elementAt(index);

			//initialize the priority
			if (index == 0)
				currPriority = node.priority;

			// same priority groups under consideration
			if (node.priority == currPriority) {
				total += node.weight;
				wList.addElement(new Integer(node.weight));

				if (index + 1 == domainList.size())
					last = index;
			}
			else
				last = index - 1;

			if (last >= begin) { // process a group
				if (begin == last) { // just one to process
					listPtr.addElement(domainList.elementAt(begin));
				}
				else if (total == 0) { // group has zero weights
					for (int i = begin; i <= last; ++i)
						listPtr.addElement(domainList.elementAt(i));
				}
				else { // group has multiple entries
					loadBalance(listPtr, wList, total, begin, last);
				}

				// remember the one that does not go with group
				if (index + 1 == domainList.size() && node.priority != currPriority) {
					listPtr.addElement(node);
				}

				// re-initialize for the next group
				currPriority = node.priority;
				total = node.weight;
				begin = index;

				// remove all elements and add the first one
				wList.removeAllElements();
				wList.addElement(new Integer(node.weight));
			}
		}
		domainList = listPtr;
	}

	/**
	 * Retrieves information from DNS.
	 * 
	 * @return true if server are found.
	 **/
	private boolean retrieve() throws IOException {
		LDAPDNSEntry currNode;
		domainList = new Vector();

		// makes a initial service query for servers
		// ANY query type is used to speed up query response.
		sendQuery(TYPE_ALL, queryKey + '.' + queryProtocol + '.' + domain);
		// false = DNS error response
		if (!recvResponse()) {
			return false;
		}
		parseResponse(null, TYPE_SRV);

		// if no server was found in SRV records, look in TXT records
		if (domainList.size() == 0)
			parseResponse(null, TYPE_TXT);

		//if nothing found CHECK CNAME records
		if (domainList.size() == 0) {
			parseResponse(null, TYPE_CNAME);
			if (domainList.size() == 0) {
				if (DEBUG)
					System.out.println("ldapdns: no LDAP servers found");
				return false;
			}
		}

		// requests host information for those hosts found
		for (int i = 0; i < domainList.size();) {
			currNode = (LDAPDNSEntry) domainList.elementAt(i);
			if (DEBUG)
				System.out.println("ldapdns: requesting host information for " + currNode.host);
			sendQuery(TYPE_TXT, currNode.host);
			if (recvResponse())
				parseResponse(currNode, TYPE_TXT);
			// default port
			if (currNode.port == 0)
				currNode.port = 389;
			++i;

			if (dnFilter != null) {
				try {
					if (currNode.suffix == null
							|| !parser.parse(currNode.suffix).startsWith(dnFilter))
						throw new NamingException();
				} catch (NamingException e) {
					// remove node
					if (DEBUG)
						System.out.println("ldapdns: non-matching suffix, removing " + currNode.host
								+ " from list");
					domainList.removeElementAt(--i);
				}
			}
		}

		//re-arrange domain list based on weight and priority
		redistributeLoad();

		// append servers to object vector
		appendDomainList();
		return true;
	}

	/**
	 * Retrieves servers record from DNS based on user's profile.
	 * 
	 * @return true if a server was found false otherwise.
	 **/
	public boolean retrieveServers() {
		String netDomain = null;
		String[] keyList, servers;
		String[] dummyServers = { "dummyServer" };

		removeAllElements(); // remove any found servers
		confList = null;

		// read directory configuration file
		if (searchSource != SEARCH_SOURCE_DNS && !readConfiguration()
				&& searchSource == SEARCH_SOURCE_CONFIGURATION)
			return false;

		// read system resolver settings if needed
		if (dnsDomains == null || (dnsServers == null && searchSource != SEARCH_SOURCE_CONFIGURATION))
			if (!readResolverInfo()) {
				if (DEBUG)
					System.out.println("ldapdns: could not resolve system domain name(s) or name server list");
				return false;
			}

		//if we are using the conf look for a default dns server.
		if (searchSource == SEARCH_SOURCE_CONFIGURATION)
			servers = dummyServers;
		else
			servers = dnsServers;

		// look to the configured enterprise network domain name
		if (eNetworkDomain == null) {
			try {
				// try to get the user's enterprise domain name
				netDomain = LDAPUserInfo.getENetworkDomain(null);
			} catch (NamingException e) {
				netDomain = null;
			}

			// try windows
			if (netDomain == null)
				netDomain = getLogonDomain(); // logon domain (windows only)
		}

		if (serviceKey == null && protoKey == null) {
			// default _service._protocol keys
			if (queryENetworkDomains(servers, netDomain, "ldap", "tcp"))
				return true;
			return queryENetworkDomains(servers, netDomain, "_ldap", "_tcp");
		}
		else if (serviceKey == null) {
			// user supplied key queries
			keyList = new String[] { "ldap", "_ldap" };
			for (int i = 0; i < keyList.length; ++i) {
				if (queryENetworkDomains(servers, netDomain, keyList[i], protoKey))
					return true;
			}
		}
		else if (protoKey == null) {
			//user supplied service key use in common search locations
			if (queryENetworkDomains(servers, netDomain, serviceKey, "tcp"))
				return true;
			if (queryENetworkDomains(servers, netDomain, serviceKey, "_tcp"))
				return true;
		}
		else {
			//just look for the given combination
			return queryENetworkDomains(servers, netDomain, serviceKey, protoKey);
		}
		return false;
	}

	/**
	 * Search configuration for matching record.
	 * 
	 * @return true if a server was found false otherwise.
	 **/
	private boolean searchConfiguration() {
		domainList = new Vector();

		for (int i = 0; i < confList.size(); i++) {
			LDAPDNSEntry node = (LDAPDNSEntry) confList.elementAt(i);

			if (queryKey.equalsIgnoreCase(node.queryKey) && domain.equalsIgnoreCase(node.domain)) {
				if (dnFilter != null) {
					try {
						if (node.suffix == null || !parser.parse(node.suffix).startsWith(dnFilter))
							throw new NamingException();
					} catch (NamingException e) {
						continue;
					}
				}

				if (DEBUG)
					System.out.println("ldapdns: CONF record found: " + node.priority + " " + node.weight
							+ " " + node.port + " " + node.host);
				insertNode(node);
			}
		}

		if (domainList.size() == 0) {
			if (DEBUG)
				System.out.println("ldapdns: no LDAP servers found in configuration file");
			return false;
		}
		redistributeLoad();
		// append to object vector
		appendDomainList();
		return true;
	}

	/**
	 * Send a request to the DNS server. Requests consist of a number of fields.
	 * For the sake of simplicity, we will send requests with one question. Thus,
	 * our requests will always consist of one field. The field will have the
	 * following fixed parts: QNAME consists of a sequence of labels. Each of
	 * these labels is preceeded by a length byte. The QTYPE is set to the type of
	 * resource record to query for, as requested by the user.
	 * 
	 * @param qType
	 *          query type to send (TYPE_ALL or TYPE_TXT).
	 * @param domainName
	 *          domain name to query.
	 **/
	private void sendQuery(int qType, String domainName) throws IOException {
		byte[] outBuf;
		ByteArrayOutputStream byteOut;
		DataOutputStream byteData;

		// check query type support
		if (qType != TYPE_ALL && qType != TYPE_TXT)
			throw new IOException(LDAPException.getDescription(85));

		byteOut = new ByteArrayOutputStream();
		byteData = new DataOutputStream(byteOut);
		answerCount = 0;
		answerIdx = 0;

		// construct packet fields
		msgId = idRandom.nextInt(0x10000);
		byteData.writeShort(msgId++);
		byteData.writeShort(RECURSION);
		byteData.writeShort(1); // QUESTION_COUNT
		byteData.writeShort(0); // ANSWER_COUNT
		byteData.writeShort(0); // NAMESERVER_COUNT
		byteData.writeShort(0); // ADDITIONAL_COUNT

		// write queried domain
		writeDomain(byteData, domainName);

		// add QTYPE and QCLASS fields
		byteData.writeShort(qType); // add QTYPE field
		byteData.writeShort(CLASS_IN); // QCLASS
		outBuf = byteOut.toByteArray();

		//send packet
		if (dgSock != null) {
			DatagramPacket reply = new DatagramPacket(outBuf, outBuf.length,
					InetAddress.getByName(nameserver), DNS_PORT);
			dgSock.send(reply);
		}
		else {
			byteOut.reset();
			byteData.writeShort(outBuf.length);
			sockOS.write(byteOut.toByteArray());
			sockOS.write(outBuf);
			sockOS.flush();
		}
	}

	/**
	 * Set the filename to use for the directory configuration file. This file
	 * contains DNS style records describing LDAP servers.
	 * 
	 * @param name
	 *          the configuration filename (null sets to default file name).
	 **/
	public void setConfigurationName(String name) {
		confName = (name == null) ? null : new String(name);
	}

	/**
	 * Set the protocol/type/connection to use when sending DNS requests.
	 * 
	 * @param type
	 *          connection type (CONNECTION_TYPE_TCP, CONNECTION_TYPE_UDP,
	 *          CONNECTION_TYPE_BOTH).
	 **/
	public void setConnectionType(int type) {
		if (type != CONNECTION_TYPE_UDP && type != CONNECTION_TYPE_TCP && type != CONNECTION_TYPE_BOTH)
			throw new IllegalArgumentException();
		connectType = type;
	}

	/**
	 * Set the DN string to filter out entries that are found with non-matching
	 * subtree DNs.
	 * 
	 * @param suffix
	 *          a subtree DN (null indicates unrestricted search).
	 * @exception NamingException
	 *              is thrown for an invalid DN.
	 **/
	public void setDNFilter(String suffix) throws NamingException {
		dnFilter = (suffix == null) ? null : parser.parse(suffix);
	}

	/**
	 * Set the Name object to filter out entries that are found with non-matching
	 * subtree DNs.
	 * 
	 * @param suffix
	 *          a subtree DN (null indicates unrestricted search).
	 **/
	public void setDNFilter(Name suffix) {
		dnFilter = (suffix == null) ? null : suffix;
	}

	/**
	 * Set configuration file name to default value: ldap_server_info.conf in
	 * /etc (or the file named by the system property com.ibm.jndi.ldap.server_info)
	 * or in the Windows system directory.
	 **/
	private void setDefaultConfName() {
		if (System.getProperty("os.name").startsWith("Windows"))
			confName = LDAPNative.GetSystemDirectory() + "\\drivers\\etc\\ldap_server_info.conf";
		else
			confName = System.getProperty("com.ibm.jndi.ldap.server_info", "/etc/ldap_server_info.conf");
	}

	/**
	 * Set the DNS domain name to use when constructing SRV queries.
	 * 
	 * @param domain
	 *          the domain name (null indicates to use operating system domain
	 *          names).
	 **/
	public void setDomainNames(String domain) {
		if (domain == null)
			dnsDomains = null;
		else {
			// copy data
			dnsDomains = new String[1];
			dnsDomains[0] = new String(domain);
		}
	}

	/**
	 * Set the DNS domain names to use when constructing SRV queries.
	 * 
	 * @param domains
	 *          the array of domain names to query.
	 **/
	public void setDomainNames(String[] domains) {
		if (domains != null) {
			// copy dnsDomains
			dnsDomains = new String[domains.length];
			for (int i = 0; i < domains.length; i++)
				dnsDomains[i] = new String(domains[i]);
		}
		else
			dnsDomains = null;
	}

	/**
	 * Set the user's enterprise network domain name to use in SRV queries.
	 * 
	 * @param domain
	 *          enterprise domain network name (an empty string means that no
	 *          network domain is appended to the query key).
	 **/
	public void setENetworkDomain(String domain) {
		eNetworkDomain = new String(domain);
	}

	/**
	 * Set the DNS nameserver IP address to use when querying for SRV and/or TXT
	 * records.
	 * 
	 * @param server
	 *          the nameserver IP address (null indicates to use operating system
	 *          IP addresses).
	 **/
	public void setNameServers(String server) {
		if (server == null)
			dnsServers = null;
		else {
			// copy dnsServers
			dnsServers = new String[1];
			dnsServers[0] = new String(server);
		}
	}

	/**
	 * Set the nameserver list to use when querying for SRV and/or TXT records.
	 * 
	 * @param servers
	 *          the nameserver list.
	 **/
	public void setNameServers(String[] servers) {
		if (servers != null) {
			// copy nameservers
			dnsServers = new String[servers.length];
			for (int i = 0; i < servers.length; i++)
				dnsServers[i] = new String(servers[i]);
		}
		else
			dnsServers = null;
	}

	/**
	 * Sets the protocol key for automatic SRV queries (passing null sets key to
	 * default value). If set, then query will be on the form
	 * "serviceKey.protoKey.domain" where serviceKey is one of the predefined
	 * defaults unless a service key is set.
	 * 
	 * @param protocol
	 *          protocol to use in default SRV query strategy ("_tcp", "_udp",
	 *          ...).
	 **/
	public void setProtoKey(String protocol) {
		protoKey = (protocol == null) ? null : new String(protocol);
	}

	/**
	 * Set the search configuture search behavor.
	 * 
	 * @param source
	 *          LDAPDSN.SEARCH_SOURCE_DNS, LDAPDSN.SEARCH_SOURCE_BOTH,
	 *          LDAPDSN.SEARCH_SOURCE_CONFIGURATION.
	 * @exception IllegalArgumentException
	 *              is thrown if source is invalid.
	 **/
	public void setSearchSource(int source) {
		if (source != SEARCH_SOURCE_BOTH && source != SEARCH_SOURCE_DNS
				&& source != SEARCH_SOURCE_CONFIGURATION)
			throw new IllegalArgumentException();
		searchSource = source;
	}

	/**
	 * Set the service key for automatic SRV queries (passing null sets key to
	 * default value). If set, then query will be on the form
	 * "serviceKey.protoKey.domain" where protoKey is one of the predefined
	 * defaults unless a protocol key is set.
	 * 
	 * @param service
	 *          service to use in default SRV query strategy ("_ldap", "_ds", ...).
	 **/
	public void setServiceKey(String service) {
		serviceKey = (service == null) ? null : new String(service);
	}

	/**
	 * Sets the DNS server socket timeout.
	 * 
	 * @param timeout
	 *          time (in milliseconds) used for DNS server sockets.
	 **/
	public void setTimeout(int timeout) {
		soTimeout = timeout;
	}

	/**
	 * Skip a number of bytes from packet.
	 * 
	 * @param x
	 *          number of bytes to skip.
	 **/
	private void skipBytes(int x) throws IOException {
		if (pktIdx + x > pktSize)
			throw new EOFException();

		pktIdx += x;
	}

	/**
	 * Stores the current LDAPDNS object vector of directory servers to a named
	 * directory configuration file. The format of the file is specified below:
	 * 
	 * <pre>
	 * # LDAP configuration file.
	 * # The following line hold the files expiration time, which is
	 * # a UNIX time_t value (time in seconds since January 1, 1970
	 * # UTC). A value of 0 indicates that the file will not expire.
	 * expire_time
	 * # Each of the following lines in this file represents a known
	 * # LDAP server. The lines have the following format:
	 * #  service domain host priority weight port replica sec_flag "suffix" "vendor" "info"
	 * # where:
	 * #  service = service_key[.enetwork_domain]
	 * # Only service, domain and host are required
	 * </pre>
	 * 
	 * @param expire
	 *          number of seconds from current time to be written as the file's
	 *          expiration (0 or less means no expiration).
	 * @exception IOException
	 *              is thrown if a file error occurs.
	 **/
	public void writeConfiguration(long expire) throws IOException {
		LDAPDNSEntry node;
		PrintWriter writer;
		long expTime = 0;

		if (confName == null)
			setDefaultConfName();
		writer = new PrintWriter(new FileOutputStream(confName));
		if (expire > 0)
			expTime = System.currentTimeMillis() / 1000 + expire;

		writer.println("# LDAP configuration file.\n" + "# The following line hold the files expiration time, which is\n"
				+ "# a UNIX time_t value (time in seconds since January 1, 1970\n"
				+ "# UTC). A value of 0 indicates that the file will not expire.\n" + expTime);
		writer.println("# Each of the following lines in this file represents a known\n"
				+ "# LDAP server. The lines have the following format:\n"
				+ "#\tservice domain host priority weight port replica sec_flag \"suffix\" \"vendor\" \"info\"\n"
				+ "# where:\n" + "#\tservice = service_key[.enetwork_domain]\n"
				+ "# Only service, domain and host are required");

		for (int i = 0; i < size(); i++) {
			node = (LDAPDNSEntry) elementAt(i);
			writer.print(node.queryKey + " " + node.domain + " " + node.host + " " + node.priority
					+ " " + node.weight + " " + node.port + " " + node.serverType + " "
					+ node.securityType);
			writeEscapedString(writer, node.suffix);
			writeEscapedString(writer, node.vendor);
			writeEscapedString(writer, node.info);
			writer.println();
		}
		boolean failed = writer.checkError();
		writer.close();
		if (failed)
			throw new IOException("error writing " + confName);
	}

	/**
	 * Writes a domain name in the format used to query the DNS server.
	 * 
	 * @param byteData
	 *          the data stream to write to.
	 * @param domainName
	 *          domain name to encode.
	 **/
	private void writeDomain(DataOutputStream byteData, String domainName) throws IOException {
		StringTokenizer tok = new StringTokenizer(domainName, ".");

		while (tok.hasMoreTokens()) {
			String label = tok.nextToken();
			byteData.writeByte(label.length());
			byteData.writeBytes(label);
		}
		byteData.writeByte(0);
	}

	/**
	 * Writes a quoted and properly escaped version of string.
	 * <p>
	 * A null string is simply written as "".
	 * 
	 * @param writer
	 *          character output stream to write to.
	 * @param string
	 *          to escape and write (can be null).
	 **/
	private void writeEscapedString(PrintWriter writer, String string) {
		if (string == null)
			writer.print(" \"\"");
		else {
			writer.print(" \"");
			for (int i = 0; i < string.length(); i++) {
				char chr = string.charAt(i);
				if (chr == '\\' || chr == '"')
					writer.print("\\" + chr);
				else
					writer.print(chr);
			}
			writer.print('"');
		}
	}
}

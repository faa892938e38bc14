/*
 * Implements a synchronous LDAP client on top of BER-encoded protocol objects. Each public
 * operation builds a request and hands it to send, which tags it with a fresh message id,
 * registers a reply list for that id and writes it to the connection. The operation then loops on
 * recv until the expected response type arrives and maps the result code through parseResult. recv
 * is the only reader of the stream: it returns a message addressed to the caller, or queues it in
 * receivedMsgs under its own id, so several requests can share one connection. A referral result
 * becomes an LDAPReferralException that chaseReferrals turns into a cached secondary connection,
 * and the operation recurses there with a shared referralState that bounds hops and detects loops.
 * Search filter strings are parsed recursively over the filStk character stack, and connect must
 * run first because every public operation and each referralState use primaryConnection.
 */
package com.ibm.ldap;

import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.BERDecoder;
import com.ibm.asn1.BEREncoder;
import com.ibm.ldap.ldapv3.AbandonRequest;
import com.ibm.ldap.ldapv3.AddRequest;
import com.ibm.ldap.ldapv3.AddResponse;
import com.ibm.ldap.ldapv3.AttributeDescriptionList;
import com.ibm.ldap.ldapv3.AttributeList;
import com.ibm.ldap.ldapv3.AttributeListSeq;
import com.ibm.ldap.ldapv3.AttributeListSeqSetOf;
import com.ibm.ldap.ldapv3.AttributeTypeAndValues;
import com.ibm.ldap.ldapv3.AttributeTypeAndValuesSetOf;
import com.ibm.ldap.ldapv3.AttributeValueAssertion;
import com.ibm.ldap.ldapv3.BindRequest;
import com.ibm.ldap.ldapv3.BindResponse;
import com.ibm.ldap.ldapv3.CompareRequest;
import com.ibm.ldap.ldapv3.CompareResponse;
import com.ibm.ldap.ldapv3.Control;
import com.ibm.ldap.ldapv3.Controls;
import com.ibm.ldap.ldapv3.DelRequest;
import com.ibm.ldap.ldapv3.DelResponse;
import com.ibm.ldap.ldapv3.ExtendedRequest;
import com.ibm.ldap.ldapv3.ExtendedResponse;
import com.ibm.ldap.ldapv3.Filter;
import com.ibm.ldap.ldapv3.FilterSeqOf;
import com.ibm.ldap.ldapv3.FilterSetOf;
import com.ibm.ldap.ldapv3.LDAPMessage;
import com.ibm.ldap.ldapv3.LDAPResult;
import com.ibm.ldap.ldapv3.LDAPV3;
import com.ibm.ldap.ldapv3.MatchingRuleAssertion;
import com.ibm.ldap.ldapv3.ModifyDNRequest;
import com.ibm.ldap.ldapv3.ModifyDNResponse;
import com.ibm.ldap.ldapv3.ModifyRequest;
import com.ibm.ldap.ldapv3.ModifyRequestSeqOf;
import com.ibm.ldap.ldapv3.ModifyRequestSeqOfSeq;
import com.ibm.ldap.ldapv3.ModifyRequestSeqOfSeqEnum;
import com.ibm.ldap.ldapv3.ModifyResponse;
import com.ibm.ldap.ldapv3.SaslCredentials;
import com.ibm.ldap.ldapv3.SearchRequest;
import com.ibm.ldap.ldapv3.SubstringFilter;
import com.ibm.ldap.ldapv3.SubstringFilterSeqOf;
import com.ibm.ldap.ldapv3.SubstringFilterSeqOfChoice;
import com.ibm.ldap.ldapv3.UnbindRequest;

import java.io.IOException;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;

/**
 * Holds one primary connection plus referral connections keyed by host, port and bind name; send
 * and recv synchronize on this instance around the message-id bookkeeping, the socket writes and
 * the reads.
 */
public
class LDAP
{
// Class members
    public static boolean DEBUG = false;

    // Search Scope Defines
    public static final int SCOPE_BASE                    = 0;
    /**
     * search rejects any scope outside these three values and copies the accepted one unchanged
     * into the request's scope field.
     */
    public static final int SCOPE_ONELEVEL                = 1;
    public static final int SCOPE_SUBTREE                 = 2;

    // Dereferencing Defines
    public static final int DEREF_NEVER                   = 0;
    /**
     * These values go unchanged into the request's derefAliases field; the four-argument search
     * always uses DEREF_ALWAYS.
     */
    public static final int DEREF_SEARCHING               = 1;
    public static final int DEREF_FINDING                 = 2;
    public static final int DEREF_ALWAYS                  = 3;

    // Default SASL class
    private static final String DFLT_SASL_CLASS = "com.ibm.ldap.LDAPSimpleBind";

    // Default binary attributes, registered by the constructor
    public static final String[] DFLT_BINARY_ATTRS = { 
        "photo", 
        "personalSignature", 
        "audio", 
        "jpegPhoto", 
        "javaSerializedObject", 
        "thumbnailPhoto", 
        "thumbnailLogo", 
        "userPassword", 
        "userCertificate", 
        "cACertificate", 
        "authorityRevocationList", 
        "certificateRevocationList", 
        "deltaRevocationList", 
        "crosscertificatePair", 
        "x500uniqueidentifier", 
        "supportedAlgorithms", 
        "protocolInformation"
    };

    // Default Connection properties
    public static int DFLT_SO_TIMEOUT = 300000;

    // Secure connection properties
    private String keyring          = null;
    /**
     * The keyring, its password and the cipher list are kept by the SSL connect so that
     * connections opened for referrals are set up with the same values.
     */
    private String keyring_password = null;
    private String ciphers          = null;

    // SASL related data
    private String saslClassName    = null;
    /**
     * Bind name and credentials from the last public bind, reused when chaseReferrals binds to a
     * referred server; bindDN becomes null if bind was given a null name.
     */
    private String bindDN           = "";
    private String saslCredentials  = null;
    private String saslMode         = null;

    // Configuration parameters
    int version                     = 3;
    /**
     * setBatchSize rejects negative values, so zero is the smallest accepted batch size.
     */
    int batchSize                   = 1;
    char utfChar                    = '*';

    // Request and Response Controls
    private Controls    bindControls = null;
    /**
     * Request controls go on every message except a bind, which takes bindControls instead; with
     * version 2, send attaches neither.
     */
    private Controls    reqControls  = null;
    /**
     * Replaced by recv with the controls of each message it hands back, so getResponseControls
     * reports the controls of the most recent response of any operation.
     */
    private Controls    respControls = null;

    /**
     * Cloned copies of the non-null server controls, used only to build the cache key of a search.
     */
    private LDAPControl[]    controlArray = null;

    // Cache fields
    volatile LDAPCacheControl     cacheControlRef    = null; 

    // Referral related data
    private boolean chaseReferral   = true;
    /**
     * chaseReferrals refuses a chase once a referralState has made this many hops; with 3, one
     * operation can follow at most three referrals.
     */
    private int     referralHopLimit= 3;
    /**
     * When false, referred servers are used without binding, even if the user bound to the primary
     * server.
     */
    private boolean referralBind    = true;

    // Binary attribute support data
    Hashtable       binaryAttrs     = new Hashtable(DFLT_BINARY_ATTRS.length);
    boolean         outputConversion= true;

    // Connection data
    private int soTimeout           = DFLT_SO_TIMEOUT;
    /**
     * Passed unchanged to every connection open, for the primary connection and for referral
     * connections alike.
     */
    private Properties addConnProp  = null;   // user properties

    // Authorization ID
    private String authID           = "";     // current client auth ID

    // Connection: Some other internal data
    private volatile boolean bindCalled = false;
    /**
     * Set by each connect; every public operation runs on this connection, and referralState reads
     * its URL when it is constructed.
     */
    private volatile LDAPConnection primaryConnection = null;

    /**
     * Maps "host:port" or, when a bind is made, "host:port:bindname" to an open referral
     * connection, so repeated referrals to the same server and identity reuse one socket.
     */
    private volatile Hashtable secondaryConnections =
                                   new Hashtable(10, 0.75f);

    // Packet ID tracking
    private volatile int nextMsgID = 1;

    /**
     * Maps a message id to the Vector that collects its responses; send registers the list and
     * recv appends to it whenever it reads a message meant for that pending request.
     */
    private volatile Hashtable receivedMsgs = new Hashtable(10, 0.75f);

    // Constructor
    public LDAP()
    {
        // Initialize class:
        appendBinaryAttributes(DFLT_BINARY_ATTRS);
    }

    /**
     * Sends one bind over conn and waits for its response: "SIMPLE" sends binddn with bindargs as
     * the password, while any other mechanism name sends SASL credentials. parseResult accepts
     * only code 0 or 14 for a bind, so an in-progress SASL result comes back to the caller instead
     * of being thrown.
     */
    BindResponse SendBindRequest(LDAPConnection conn, String mechanism, String binddn, String bindargs) throws IOException, ASN1Exception, LDAPException
    {
        BindRequest pktBindRequest = new BindRequest();
        pktBindRequest.version = new BigInteger(String.valueOf(version));

        // If SIMPLE use SIMPLE bind, else use SASL bind.
        if (mechanism.equals("SIMPLE")) 
        {
            // choiceId 0 selects the simple branch of the authentication choice; the 1 below
            // selects the SASL branch.
            pktBindRequest.authentication.choiceId = 0;
            pktBindRequest.name = binddn.getBytes("UTF8");
            // A null password is sent as an empty octet string rather than being left out.
            pktBindRequest.authentication.simple = bindargs == null 
        		? "".getBytes("UTF8") 
        		: bindargs.getBytes("UTF8"); 
        } 
        else 
        {
            pktBindRequest.authentication.choiceId = 1;
            SaslCredentials saslbind = new SaslCredentials();
            saslbind.mechanism = mechanism.getBytes("UTF8");
            pktBindRequest.name = binddn.getBytes("UTF8");
	    saslbind.credentials = null;
	    if( bindargs != null)
	    	saslbind.credentials = bindargs.getBytes("UTF8");
            pktBindRequest.authentication.sasl = saslbind;
        }

	// The same Vector is registered by send under the new message id and drained by recv, so
	// replies for this id that another thread happens to read land here.
	Vector recvPackets = new Vector();

        // encode the BindRequest and send it
        int  msgid = send(conn, 0, (LDAPV3)pktBindRequest, recvPackets);

	// now recv the response
	Object  br;
	// recv returns null when it reads a message for some other request or an unsolicited notice,
	// so the loop keeps reading until a BindResponse for this id turns up.
	do
	{
		br = recv( conn, msgid, recvPackets);
	} while (!(br instanceof BindResponse));

	// Unregistering the id stops recv from queueing further messages under it.
	receivedMsgs.remove(new Integer(msgid));


        BindResponse bindRes = (BindResponse)br;

        // Throws for any code but 0 or 14, including LDAPReferralException for a referral; the
        // response is returned only for those two codes.
        parseResult(bindRes);

        return bindRes;
    }

    /**
     * Variant taking binary credentials; it always uses the SASL branch, and a null binddn leaves
     * the name field null instead of encoding a string.
     */
    BindResponse SendBindRequest(LDAPConnection conn, String mechanism, String binddn, byte[] bindargs) throws IOException, ASN1Exception, LDAPException
    {
        BindRequest pktBindRequest = new BindRequest();
        pktBindRequest.version = new BigInteger(String.valueOf(version));

        pktBindRequest.authentication.choiceId = 1;
        SaslCredentials saslbind = new SaslCredentials();
        saslbind.mechanism = mechanism.getBytes();

        pktBindRequest.name = null;
        if (binddn != null)
            pktBindRequest.name = binddn.getBytes("UTF8");

	saslbind.credentials = bindargs;
        pktBindRequest.authentication.sasl = saslbind;

	Vector recvPackets = new Vector();

        // convert BindRequest Data to RFC byte stream and send it
        int  msgid = send(conn, 0, (LDAPV3)pktBindRequest, recvPackets);

	// now recv the response
	Object  br;
	do
	{
		br = recv( conn, msgid, recvPackets);
	} while (!(br instanceof BindResponse));

	// then remove it
	receivedMsgs.remove(new Integer(msgid));

        BindResponse bindRes = (BindResponse)br;

        parseResult(bindRes);

        return bindRes;
    }

    /**
     * Abandons a request sent on the primary connection; send gets no reply list, so nothing waits
     * for an answer.
     */
    public
    void abandon(int messageid) throws ASN1Exception, IOException
    {
	abandon(primaryConnection, messageid);
    }	

    void abandon(LDAPConnection conn, int messageid) throws ASN1Exception, IOException
    {
        if( DEBUG )
        {
            System.out.println( "adandon("+messageid+")");
        }

        // Dropping the id from receivedMsgs makes recv discard any further replies for it, and
        // dropping it from enumList lets a deferred unbind go ahead.
        Integer messageidint = new Integer(messageid);

	// remove any pending responses
	receivedMsgs.remove(messageidint);
	// and remove the enmumerator
	enumList.removeElement(messageidint);
	enumList.removeElement(new Integer(9999));

        AbandonRequest pkt = new AbandonRequest();
        pkt.value = new BigInteger(String.valueOf(messageid));

        // Operation 17 is the abandon branch in send; the null list means no reply list is
        // registered for this message's own id.
        send(conn, 17, (LDAPV3)pkt, null);

	// If an unbind was deferred while searches were open, it is retried now; unbind() still defers
	// when other searches remain in enumList.
	if( unbindPending )
		unbind();

        return;
    }

    /**
     * Adds entry with attrs over conn. On a referral it takes the connection from chaseReferrals
     * and calls itself again, passing the same rs so the hop count and visited URLs accumulate
     * across retries.
     */
    private
    void add(LDAPConnection conn, String entry, 
			      Attributes attrs, referralState rs)
        	throws ASN1Exception, IOException, NamingException, 
        		LDAPException
    {
        if( DEBUG )
        {
	    System.out.println( "add(\""+entry+"\","+attrs+")");
        }

        AddRequest pktAddRequest = new AddRequest();

        pktAddRequest.entry = entry.getBytes("UTF8");
        // String values become UTF-8 bytes; any other value must already be a byte array.
        pktAddRequest.attributes = this.convert(attrs);

	Vector recvPackets = new Vector();

        // 9 is the add request branch of the protocolOp choice in send.
        int msgid = send( conn, 9, (LDAPV3)pktAddRequest, recvPackets);

	Object ar;
	do 
	{
		ar = recv(conn, msgid, recvPackets);
	} while( !(ar instanceof AddResponse));

	// then remove it
	receivedMsgs.remove(new Integer(msgid));

        // A referral from the server is turned into a retry; every other failure code reaches the
        // caller as an LDAPException.
        try
        {
            parseResult((LDAPResult)ar);
        }
        catch(LDAPReferralException lre)
        {
            // handle referrals by re-sending the request with the new URL
            conn = chaseReferrals(lre, rs);
            // A DN in the referral URL replaces the entry name; without one the original name is
            // sent to the new server.
            String newdn = rs.url.dn == null ? entry : rs.url.dn;

            add(conn, newdn, attrs, rs);
        }
        return;
    }

    /**
     * Entry point for adds; each call starts a fresh referralState, so hop counting and loop
     * detection apply per operation.
     */
    public
    void add(String entry, Attributes attrs)
        	throws ASN1Exception, IOException, NamingException, 
			LDAPException
    {
	add( primaryConnection, entry, attrs, new referralState());
    }

    /**
     * Names are stored lowercased, so "jpegPhoto" and "JPEGPHOTO" become the same key and
     * registering a name twice has no further effect.
     */
    public
    void appendBinaryAttributes(String[] names)
    {
        for(int i = 0; i < names.length; i++)
        {
            binaryAttrs.put(names[i].toLowerCase(), Boolean.TRUE);
        }
    }

    /**
     * Builds an attribute-value assertion with both parts as UTF-8, used for the ordering,
     * approximate and equality filters.
     */
    private
    AttributeValueAssertion ava(String type, String value) 
    		throws IOException
    {
        AttributeValueAssertion assertion = new AttributeValueAssertion();
        assertion.attributeDesc  = type.getBytes("UTF8");
        assertion.assertionValue = value.getBytes("UTF8");
        return assertion;
    }

    /**
     * Binds on conn through the SASL class named by saslClassName, loaded by reflection and
     * created with its no-argument constructor. A referral during the bind goes to chaseReferrals,
     * which opens the referred connection, binds it when referral binding applies and caches it,
     * so the connection it returns is not needed here.
     */
    private
    void bind(LDAPConnection conn, referralState rs, String dn)
		throws ClassNotFoundException, InstantiationException, 
			IllegalAccessException, IOException, 
			ASN1Exception, LDAPException
    {
        // Handle special mechanisms we recognize on client
        if( DEBUG )
        {
            System.out.println( "bind("+saslClassName +",\"" +
                dn+ "\"," + (saslCredentials == null ? "null" : "****")+","+saslMode+")");
        }

        // A class name that cannot be found or instantiated surfaces from this call as
        // ClassNotFoundException, InstantiationException or IllegalAccessException.
        LDAPSaslBind sasl = (LDAPSaslBind)(Class.forName(saslClassName).newInstance());
        sasl.initialize(this, conn, saslMode, dn);

        // Dispatch based on class specified
        // And handle referral exception
        try
        {
            // A false return from the mechanism becomes LDAPException(48).
            if( !sasl.bind(dn, saslCredentials) )
                throw new LDAPException(48);

            // For EXTERNAL the identity is the DN of the client key taken from the connection;
            // otherwise the mechanism reports it. A null identity is stored as an empty string.
            authID = sasl.getMechanism().equals("EXTERNAL") ? 
        		conn.getKeyDN() : sasl.getAuthorizationIdentify();

            if (authID == null)
                authID = "";
        }
        catch( LDAPReferralException lre )
        {
	    chaseReferrals(lre, rs);
        }
    }

    public
    void bind(String dn, String password)
		throws ClassNotFoundException, InstantiationException, 
			IllegalAccessException, IOException, 
			ASN1Exception, LDAPException
    {
	bind(null, dn, password, null );
    }

    /**
     * Records the mechanism class, DN, password and authorization id before binding, so later
     * referral chases can repeat the same bind; bindCalled is set even if the bind below then
     * fails.
     */
    public
    void bind(String mech, String dn, String password, String authzid)
		throws ClassNotFoundException, InstantiationException, 
			IllegalAccessException, IOException, 
			ASN1Exception, LDAPException
    {
	bindCalled = true;

        // mech is the name of an LDAPSaslBind implementation class, not a mechanism string; null
        // selects the simple-bind class.
        saslClassName  = mech == null ? DFLT_SASL_CLASS : new String(mech);
        bindDN         = dn == null ? null : new String(dn);
        saslCredentials= password == null ? null : new String(password);
        saslMode       = authzid == null ? null : new String(authzid);

	bind(primaryConnection, new referralState(), bindDN );
    }

    /**
     * Follows the URLs of a referral in order and returns the first connection that opens and, if
     * needed, binds. The hop count is checked and raised before any URL is tried. A URL already in
     * rs.visited counts as a loop, and a failed connect or bind moves on to the next URL. rs.url
     * is left at the URL last chosen, and callers read its DN, scope, filter and attributes.
     */
    private
    synchronized LDAPConnection chaseReferrals(LDAPReferralException lre, referralState rs)
		throws LDAPReferralException
    {
        LDAPURLParser url              = null;
        LDAPConnection conn            = null;
        // lastResultCode ends as 0 on success, -1 when the last URL was a loop, or otherwise the
        // failure code of the last attempt.
        int  lastResultCode            = 52;
        LDAPURLExtension bindnameExt   = null;
        String dn, bindname            = "";
        boolean noBind                 = true;
        String key                     = "";

        // Check if automatic chasing is enabled
        if (!chaseReferral)
        {
            // Auto-chasing not enabled: Re-throw the exception
            throw new LDAPReferralException(lre, null);
        }

        if( DEBUG )
        {
            System.out.println( "chaseReferrals(): referralHops = " + (rs.hops+1));
        }

        // Increment referralHops and check
        if (rs.hops >= referralHopLimit)
        {
            // With the default limit of 3, hops 0, 1 and 2 pass, and the fourth chase within one
            // operation is refused.
            throw new LDAPReferralException(lre,
                LDAPException.getDescription(100));
        }
        ++(rs.hops);

        // Let's start with the first URL in the list
        for(Enumeration e=lre.getReferrals(); e.hasMoreElements(); )
        {
            // Reset for each URL, so only the outcome of the last URL tried decides which
            // exception is thrown when none succeeds.
            lastResultCode = 52;
            url = (LDAPURLParser)e.nextElement();

            // If the URL does not explicitly specify the port 
            // we copy over the port from the original connection.
            if( url.explicitPort == false )
            {
                // A referral URL without a port inherits the primary connection's port, and its
                // SSL setting always follows the primary connection regardless of the URL scheme.
                url.port = primaryConnection.getPort();
            }

            // Make sure to set ssl option
            url.ssl = primaryConnection.isSSL();

            String urlString = url.getURL();

            if( DEBUG )
            {
                System.out.println( "chaseReferrals(): "+urlString);
            }

            // Check if we've already seen this URL in our current sequence
            // If so, show a loop for this sequence or skip this URL
            if (rs.visited.contains(urlString))
            {
                if( DEBUG )
                {
                    System.out.println( "loop detected: "+urlString);
                }

                // A loop skips this URL without touching the network, and the loop goes on to the
                // next one.
                lastResultCode = -1;
            }
            else
            {
                // Keep track of this url
                rs.visited.addElement(urlString);

                // Check if the referral specifies a bind name, otherwise use
                // the one from the last bind.

                bindnameExt = url.getExtension("bindname");
                // A bindname extension in the URL overrides the last bind DN, but binding still
                // happens only if the user has bound and referral binding is enabled.
                if (bindnameExt != null)
                {
                    // A user binddn was specified
                    dn = bindnameExt.getValue();
                    bindname = dn;

                    // Only bind if the user bound and allows binding to referral servers
                    noBind = (bindname == null) || (!bindCalled) || (!referralBind);
                }
                else
                {
                    // A user binddn was not specified
                    dn = bindDN;

                    // Determine if the user wants us to bind to a referral server
                    noBind = (!bindCalled) || (!referralBind);
                    bindname = bindDN;
                }

                // remember the URL contained the name
                rs.url = url;

	        // Check to see if we already established a connection
		// to the host:port
                key = url.getHost() + ":" + url.getPort();
                // The bind name is part of the key only when a bind will be made, so an anonymous
                // connection and a bound one to the same server are cached separately; for host h,
                // port 389 and bind name D the key is "h:389:D".
                if (!noBind)
                {
                    // add the bind value to the key
                    key += ":" + bindname;
                }

                // A cached connection for the same key is returned at once and is not bound again.
                conn = (LDAPConnection)secondaryConnections.get(key);
                if( conn != null ) 
                {
                    if( DEBUG )
	            {
        	        System.out.println( "using connection: "+key );
	            }

		    return conn;
		}

                // Connect to the referred server
                try
                {
                    // Any failure to open the connection, SSL setup included, moves on to the next
                    // URL.
                    conn = LDAPConnection.getConnection(url.isSSL());
                    connect(conn, url, keyring, keyring_password, ciphers);
                }
                catch(Exception se)
                {
                    // on error, try the next one
                    continue;
                }

                // If no bindname was in the referral, no need to bind.
                if (noBind)
                {
                    // Without a bind the fresh connection is accepted as it stands.
                    lastResultCode = 0;
                    break;
                }

                // If bind name specified, do the bind
                // If the bind fails, try the next URL
                try
                {
                    // bind shares rs, so a referral met during this bind counts against the same
                    // hop limit and visited list.
                    bind(conn, rs, dn);
                    lastResultCode = 0;
                    break;
                }
                catch (LDAPReferralException lre2)
                {
                    // A referral exception here comes from the nested chase inside bind and
                    // propagates to the caller unchanged.
                    throw lre2;
                }
                catch (LDAPException le)
                {
                    // A rejected bind closes this connection and records the server's result code,
                    // and then the next URL is tried.
                    try
                    {
                        close(conn);
                    }
                    catch( IOException ioe )
                    {
                    }
                    lastResultCode = le.getResultCode();
                }
                catch(ClassNotFoundException cnfe)
                {
                    // SASL class unusable. This is a critical error.
                    throw new LDAPReferralException(lre, cnfe.toString());
                }
                catch(InstantiationException ie)
                {
                    // SASL class unusable. This is a critical error.
                    throw new LDAPReferralException(lre, ie.toString());
                }
                catch(IllegalAccessException iae)
                {
                    // SASL class unusable. This is a critical error.
                    throw new LDAPReferralException(lre, iae.toString());
                }
                catch(IOException ioe)
                {
                    // catch Malformed URL and just continue
                    if( ioe instanceof MalformedURLException )
                    {
                        if( DEBUG )
                        {
                            System.out.println("Malformed referral URL detected: " +
                            ioe.getMessage());
                        }
                    }

                    // I/O and decoding failures during the bind also close the connection and move
                    // on, recording the generic failure value.
                    try
                    {
                        close(conn);
                    }
                    catch( IOException e2 )
                    {
                    }

                    lastResultCode = 52;
                } // end catch
                catch(ASN1Exception ae)
                {
                    // continue if there is an ASN1Exception
                    try
                    {
                        close(conn);
                    }
                    catch( IOException e2 )
                    {
                    }

                    lastResultCode = 52;
                }
            } // end else
        } // end for

        // Check if auto-chasing failed
        if (lastResultCode == -1)
        {
            // Auto-chasing failed: Loop detected
            throw new LDAPReferralException(lre,
                LDAPException.getDescription(101));
        }

        // Any value other than 0 here means no URL produced a usable connection.
        if (lastResultCode != 0)
        {
            // must have failed connect or bind above
            throw new LDAPReferralException(lre,
                LDAPException.getDescription(102));
        }

        // Cache the connection for later referrals
        secondaryConnections.put(key, conn);

        // The caller re-sends the request over this connection
        return conn;
    }

    //
    // close
    //
    private
    synchronized void close() throws IOException
    {
        // Closes the primary and all referral connections and forgets every pending reply list and
        // open search, so later replies cannot be routed to old requests.
        if( primaryConnection != null )
            close( primaryConnection );

        for(Enumeration e=secondaryConnections.elements(); e.hasMoreElements();)
        {
            LDAPConnection conn = (LDAPConnection)e.nextElement();
            close( conn );
        }

        secondaryConnections.clear();
	enumList.removeAllElements();
        receivedMsgs.clear();
    }

    //
    // close - Internal unsynchronized version
    //
    private
    void close( LDAPConnection conn ) throws IOException
    {
        if( DEBUG && conn.socket != null )
        {
            System.out.println( "close("+conn.getHost()+":"+conn.getPort()+")");
        }
        // Closes only the given connection; the cache and the bookkeeping maps are left to the
        // caller.
        conn.close(); 
    }

    /**
     * Compares one attribute value of dn: a String value is sent as UTF-8, and any other value
     * must be a byte array. Returns true for code 6 and false for code 5; any other code throws,
     * and a referral is retried on the referred server with the same rs.
     */
    private
    boolean compare(LDAPConnection conn, String dn, String attr, Object value, 
		referralState rs)
        throws  ASN1Exception, IOException, NamingException, LDAPException
    {
        if( DEBUG )
        {
            System.out.println( "compare(\""+dn+"\","+
                attr+","+value+")");
        }

        CompareRequest pktCmpRequest = new CompareRequest();

        pktCmpRequest.entry = dn.getBytes("UTF8");
        pktCmpRequest.ava.attributeDesc = attr.getBytes("UTF8");

	// convert value to a byte array
	if( value instanceof String )
		pktCmpRequest.ava.assertionValue = ((String)value).getBytes("UTF8");
	else
        	pktCmpRequest.ava.assertionValue = (byte[])value;

	Vector recvPackets = new Vector();

        // send the pkt and recv response
        int msgid = send(conn, 15, (LDAPV3)pktCmpRequest, recvPackets);

	Object pktCmpRes;

	// Messages for other requests make recv return null, so only a CompareResponse ends the loop.
	do
	{
        	pktCmpRes = recv(conn, msgid, recvPackets);
	} while( !(pktCmpRes instanceof CompareResponse) );

	// then remove it
	receivedMsgs.remove(new Integer(msgid));

        try
        {
            // 6 = compareTrue
            return parseResult((LDAPResult)pktCmpRes) == 6;
        }
        catch(LDAPReferralException lre)
        {
            // handle referrals by re-sending the request with the new URL
            conn = chaseReferrals(lre, rs);
            String newdn=rs.url.dn == null ? dn : rs.url.dn;

            return compare(conn, newdn, attr, value, rs);
        } 
    }

    public
    boolean compare(String dn, String attr, Object value) 
        throws  ASN1Exception, IOException, NamingException, LDAPException
    {
	return compare(primaryConnection, dn, attr, value, new referralState());
    }

    /**
     * Opens conn to the host and port of url with the given SSL settings and the extra connection
     * properties. The read timeout is applied only when soTimeout is positive, so a value of zero
     * or less leaves the socket's default.
     */
    private
    synchronized void connect(LDAPConnection conn, LDAPURLParser url,
                              String keyring, String keyring_password,
                              String ciphers)
        			throws IOException,
			        	ClassNotFoundException, 
			        	IllegalAccessException, 
			        	InstantiationException
    {
        if( DEBUG )
        {
            System.out.println( "connect("+url.getHost()+","+url.getPort()+","+url.isSSL()+","+keyring+","+(keyring_password == null ? "null" : "****")+","+ciphers+")");
        }

        conn.open(url, keyring, keyring_password, ciphers, this.addConnProp);

        if( soTimeout > 0 )
            conn.socket.setSoTimeout(soTimeout);

        if( DEBUG )
        {
            System.out.println( "connect() succeeded");
        }
    }

    public 
    void connect(String host, int port)
		throws ASN1Exception, IOException, ClassNotFoundException, 
			IllegalAccessException, InstantiationException
    {
	// A deferred unbind is forced out first, so the old session is unbound rather than just
	// dropped; otherwise every existing connection is closed. Either way, pending replies and open
	// searches are forgotten.
	if( unbindPending )
		unbind(true);
	else
        	close();

	// false requests a plain connection; the SSL variant below passes true.
	primaryConnection = LDAPConnection.getConnection(false);

	// convert to ldap url
	String serverPort = createServerPort(host, port);

        // The port argument is ignored when host already contains one; see createServerPort.
        connect( primaryConnection, 
		     new LDAPURLParser("ldap://"+serverPort), null, null, null);
    }

    public 
    void connect(String host, int port, String keyring, 
		       String keyringPwd, 
		       String ciphers)
		throws ASN1Exception, IOException, ClassNotFoundException, 
			IllegalAccessException, InstantiationException

    {
	// Same reset as the plain connect; the SSL parameters are then saved so referral connections
	// reuse them.
	if( unbindPending )
		unbind(true);
	else
        	close();

        this.keyring  = keyring == null ? null : new String(keyring);
        this.keyring_password = keyringPwd == null ? null : 
			new String(keyringPwd);
        this.ciphers  = ciphers == null ? null : new String(ciphers);

	primaryConnection = LDAPConnection.getConnection(true);

	// convert to ldap url
	String serverPort = createServerPort(host, port);

        connect( primaryConnection, 
		new LDAPURLParser("ldaps://"+serverPort), keyring, 
			keyringPwd, ciphers);
    }

    /**
     * Turns JNDI attributes into the add request's attribute list, one entry per attribute, with
     * its ID as the UTF-8 type and each value as UTF-8 bytes when it is a String or as the byte
     * array itself otherwise.
     */
    private
    AttributeList convert(Attributes attrs) throws IOException, NamingException
    {
        AttributeList list = new AttributeList();

        for(Enumeration allAttrs = attrs.getAll(); allAttrs.hasMoreElements();)
        {
            Attribute attr = (Attribute)allAttrs.nextElement();

            // add type to list
            AttributeListSeq seq = new AttributeListSeq();
            seq.type = attr.getID().getBytes("UTF8");

            // now write all of the values;
            AttributeListSeqSetOf set = new AttributeListSeqSetOf();

            for( Enumeration vec=attr.getAll(); vec.hasMoreElements(); )
            {
		byte[] val;
                Object obj = vec.nextElement();

		if( obj instanceof String )
			val = ((String)obj).getBytes("UTF8");
		else
                	val = (byte[])obj;

                // Each value is stored as both the key and the value of the set.
                set.put( (Object)val, (Object)val );
            }

            seq.vals = set;

            // then and to list
            list.addElement( seq );
        }

        return list;
    }

    /**
     * Converts requested attribute names to UTF-8 octet strings; a null array yields an empty
     * list, which an LDAP server takes as a request for all user attributes.
     */
    private
    AttributeDescriptionList convert(String[] attrs) throws IOException
    {
        AttributeDescriptionList list = new AttributeDescriptionList();

        if( attrs == null )
            return list;

        for( int i = 0; i < attrs.length; i++ )
        {
            byte[] b = attrs[i].getBytes("UTF8");
            list.addElement(b);
        }

        return list;
    }

    /**
     * Maps JNDI modification items to protocol modifications: ADD_ATTRIBUTE becomes 0,
     * REMOVE_ATTRIBUTE 1 and REPLACE_ATTRIBUTE 2. Values are converted as in the add path, but
     * null values are skipped, so a removal with no values sends an empty value set.
     */
    private
    ModifyRequestSeqOf convert(ModificationItem[] mods) throws IOException, NamingException
    {
        ModifyRequestSeqOf list = new ModifyRequestSeqOf();

        for(int i = 0; i < mods.length; i++)
        {
            ModificationItem mod = mods[i];
            Attribute attr = mod.getAttribute();

            ModifyRequestSeqOfSeq seq = new ModifyRequestSeqOfSeq();
            seq.operation = new ModifyRequestSeqOfSeqEnum();
            // protocol operation values: 0 = add, 1 = delete, 2 = replace
            if( mod.getModificationOp() == DirContext.ADD_ATTRIBUTE )
              seq.operation.value = 0;
            else if( mod.getModificationOp() == DirContext.REPLACE_ATTRIBUTE )
              seq.operation.value = 2;
            else if( mod.getModificationOp() == DirContext.REMOVE_ATTRIBUTE )
              seq.operation.value = 1;

            seq.modification = new AttributeTypeAndValues();

            seq.modification.type = attr.getID().getBytes("UTF8");
            seq.modification.vals = new AttributeTypeAndValuesSetOf();

            for( Enumeration vec = attr.getAll(); vec.hasMoreElements(); )
            {
		byte[] val;
                Object obj = vec.nextElement();

		if( obj instanceof String )
			val = ((String)obj).getBytes("UTF8");
		else
                	val = (byte[])obj;

                if( val != null )
                     seq.modification.vals.put(val, val);
            }

	    // add this sequence to our list
            list.addElement(seq);
        }

        return list;
    }

    /**
     * Returns host with ":port" appended unless host already names a port after a colon:
     * ("dirhost", 389) gives "dirhost:389", while ("dirhost:636", 389) gives "dirhost:636" and
     * ignores the argument.
     */
    private
    String createServerPort( String host, int port )
    {
        StringTokenizer st = new StringTokenizer( host, ":" );
        String port1 = null;

        // skip the host name
        if( st.hasMoreTokens() )
            st.nextToken();

        // The second colon-separated token, if there is one, is taken as an explicit port.
        port1 = st.hasMoreTokens() == true ? 
                          st.nextToken() :
                          null;

        // if there was no port already present, 
        // then add the port contained in the params.
        String serverPort = null;

        if( port1 == null )
                serverPort = host+":"+port;
        else 
                serverPort = host;

        return serverPort;
    }

    /**
     * Deletes one entry; on a referral the request is sent again on the referred connection, with
     * the DN from the referral URL when it carries one.
     */
    private
    void delete(LDAPConnection conn, String dn, referralState rs)
        throws ASN1Exception, IOException, LDAPException
    {
        DelRequest pktDelRequest;

        if( DEBUG )
        {
            System.out.println( "delete(\""+dn+"\")");
        }

        pktDelRequest = new DelRequest();
        pktDelRequest.value = dn.getBytes("UTF8");

	Vector recvPackets = new Vector();

        // convert the pkt to byte stream and send and recv
        int msgid = send(conn, 11, (LDAPV3)pktDelRequest, recvPackets);

	Object pktDelRes;

	do {
        	pktDelRes = recv(conn, msgid, recvPackets);
	} while( !(pktDelRes instanceof DelResponse));

	// then remove it
	receivedMsgs.remove(new Integer(msgid));


        try
        {
            parseResult((LDAPResult)pktDelRes);
        }
        catch(LDAPReferralException lre)
        {
            // handle referrals by re-sending the delete with the new URL
            conn = chaseReferrals(lre, rs);
            String newdn=rs.url.dn == null ? dn : rs.url.dn;

            delete(conn, newdn, rs);
        }
    }

    public
    void delete(String dn)
        throws ASN1Exception, IOException, LDAPException
    {
	delete(primaryConnection, dn, new referralState());
    }

    /**
     * Sends the OID and value of req as an extended request and wraps the response in a new
     * LDAPExtendedOperation. A referral repeats the same request on the referred server, since
     * there is no DN to replace.
     */
    private
    LDAPExtendedOperation extendedOperation(LDAPConnection conn, 
		LDAPExtendedOperation req, referralState rs)
        throws ASN1Exception, IOException, LDAPException
    {
        if( DEBUG )
        {
            System.out.println( "extendedOperation("+req.getOID()+",...)");
        }

        ExtendedRequest pktExtReq = new ExtendedRequest();
        pktExtReq.requestName    = req.getOID().getBytes("UTF8");
        pktExtReq.requestValue   = req.getValue();

	Vector recvPackets = new Vector();
        int msgid = send(conn, 18, (LDAPV3)pktExtReq, recvPackets);

	Object pktExtRes;

	do {
		pktExtRes = recv(conn, msgid, recvPackets);
	} while( !(pktExtRes instanceof ExtendedResponse));

	// then remove it
	receivedMsgs.remove(new Integer(msgid));


        try
        {
            parseResult((LDAPResult)pktExtRes);
        }
        catch(LDAPReferralException lre)
        {
            // handle referrals by re-sending the request with the new URL
            conn = chaseReferrals(lre, rs);
            return extendedOperation(conn, req, rs);
        }
        // The second argument is null here; the message's controls remain available through
        // getResponseControls.
        return new LDAPExtendedOperation((ExtendedResponse)pktExtRes, null);
    }

    public
    LDAPExtendedOperation extendedOperation(LDAPExtendedOperation req)
        throws ASN1Exception, IOException, LDAPException
    {
	return extendedOperation(primaryConnection, req, new referralState());
    }

    /**
     * Builds the extensible-match assertion. A type of "dn" only sets dnAttributes, and
     * matchingRule is the text that followed the type: ":dn:caseExactMatch" sets dnAttributes and,
     * after dropping ":dn" and the leading colon, names the rule caseExactMatch. An empty
     * remainder sends no rule.
     */
    private
    MatchingRuleAssertion extensibleMatch(String matchingRule, String matchValue, String type)
            throws IOException
    {
        MatchingRuleAssertion methodResult = new MatchingRuleAssertion();

        if (type.equals("dn"))
            methodResult.dnAttributes = true;
        else
            methodResult.type = type.getBytes("UTF8");

        if (matchingRule.startsWith(":dn"))
        {
            methodResult.dnAttributes = true;
            matchingRule = matchingRule.substring(":dn".length());
        }
        if (matchingRule.length() > 0)
            methodResult.matchingRule = matchingRule.substring(1, matchingRule.length()).getBytes("UTF8");

        methodResult.matchValue = matchValue.getBytes("UTF8");

        return methodResult;
    }

    /**
     * Closes every connection when the instance is collected, without sending an unbind.
     */
    protected
    void finalize() throws IOException
    {
        if( DEBUG )
        {
            System.out.println( "LDAP:finalize()");
        }

        close();
    }

    public
    Properties getAdditionalConnectionProperties()
    {
        return this.addConnProp;
    }

    public
    String getAuthorizationIdentity()
    {
        // Set by bind; it stays an empty string until a bind has completed.
        return authID == null ? null : new String(authID);
    }

    public
    int getBatchSize()
    {
        return this.batchSize;
    }

    public
    Hashtable getBinaryAttributes()
    {
        // Returns a copy, so callers can change it without affecting this instance; its keys are
        // the lowercased names.
        return binaryAttrs == null ? null :
                                   (Hashtable)binaryAttrs.clone();
    }

    public
    String getBindDN()
    {
	return bindDN == null ? null : new String(bindDN);
    }

    public
    boolean getChaseReferral()
    {
        return chaseReferral;
    }

    public
    String getHost()
    {
        return primaryConnection.getHost();
    }

    public
    String getKeyRing()
    {
        return this.keyring == null ? null : new String(this.keyring);
    }

    /**
     * Ids start at 1 and rise by one per request under the instance lock, which keeps ordinary
     * requests away from id 0, the id recv treats as unsolicited.
     */
    private
    synchronized int getNextMsgID()
    {
        return nextMsgID++;
    }

    public
    boolean getOutputConversion()
    {
	return outputConversion;
    }

    public
    int getPort()
    {
        return primaryConnection.getPort();
    }

    public
    boolean getReferralBind()
    {
	return referralBind;
    }

    public
    int getReferralHopLimit()
    {
	return referralHopLimit;
    }

    public
    LDAPControl[] getResponseControls() throws IOException
    {
        // respControls is the Controls object of the last response recv handed back, so the result
        // reflects that response only.
        Vector cons = this.respControls;
        
        // handle the case where we don't have any controls
        if( cons == null )
            return null;

        // else copy the controls
        LDAPControl[] global = new LDAPControl[cons.size()];        
        for( int i = 0; i < cons.size(); i++)
        {
            Control c = (Control)cons.elementAt(i);

            // Each protocol control is copied into a public LDAPControl with its type decoded from
            // UTF-8.
            global[i] = new LDAPControl(new String(c.controlType, "UTF8"), c.criticality, c.controlValue);
        }

        return global;
    }

    public
    String getSASLClassName()
    {
        return this.saslClassName == null ? null : new String(this.saslClassName);
    }

    public
    int getSoTimeout()
    {
        return this.soTimeout;
    }

    public
    char getUTFReplaceChar()
    {
        return this.utfChar;
    }

    public
    int getVersion()
    {
	return version;
    }

    public
    boolean isSSL()
    {
        return primaryConnection.isSSL();
    }

    /**
     * Applies mods to dn in one modify request; a referral sends all the modifications again to
     * the referred server, under the URL's DN if it has one.
     */
    private
    void modify(LDAPConnection conn, String dn, ModificationItem[] mods, referralState rs)
        throws ASN1Exception, IOException, NamingException, LDAPException
    {
        if( DEBUG )
        {
            System.out.print( "modify(\""+dn+"\",{");
            for( int i=0; i < mods.length; i++ )
            {
              System.out.print(mods[i]);

              if( i+1 != mods.length )
                System.out.print(",");
            }
            System.out.println( "})");
        }

        ModifyRequest pktModifyRequest = new ModifyRequest();

        pktModifyRequest.object = dn.getBytes("UTF8");

        pktModifyRequest.modification = this.convert(mods);

	Vector recvPackets = new Vector();

        int msgid = send(conn, 7, (LDAPV3)pktModifyRequest, recvPackets);

	Object pktMRes;

	do {
		pktMRes = recv(conn, msgid, recvPackets);
	} while( !(pktMRes instanceof ModifyResponse));

	// then remove it
	receivedMsgs.remove(new Integer(msgid));


        try
        {
            parseResult((LDAPResult)pktMRes);
        }
        catch(LDAPReferralException lre)
        {
            // handle referrals by re-sending the request with the new URL
            conn = chaseReferrals(lre, rs);
            String newdn=rs.url.dn == null ? dn : rs.url.dn;

            modify(conn, newdn, mods, rs);
        }
        return;
    }

    public
    void modify(String dn, ModificationItem[] mods)
        throws ASN1Exception, IOException, NamingException, LDAPException
    {
	modify(primaryConnection, dn, mods, new referralState());
    }

    //
    // Handles all return code protocol and throws
    // exceptions, if not successful.  Check return
    // code for compare result if compare operation
    //
    static
    int parseResult(LDAPResult pkt) throws IOException, LDAPException
    {
        // A null result counts as success and yields code 0.
        if( pkt == null )
        {
            return 0;
        }

        int code = pkt.resultCode;
        // errorMessage carries the diagnostic text; it is read here to spot a referral embedded in
        // it.
        String str = new String(pkt.errorMessage, "UTF8");

        if (DEBUG)
        {
            System.out.println("return code = "+code);
        }

        // 10 = referral
        if (code == 10)
        {
            // Build and throw a new referral exception
            throw new LDAPReferralException(pkt);
        }

        // 9 = referral reported in the error message
        if (code == 9 && str.startsWith("Referral:"))
        {
            // extract LDAP URL form error message
            String urlS = str.substring("Referral:".length()+1);

            // Build and throw a new referral exception
            throw new LDAPReferralException(urlS, pkt);
        }

        // handle the special cases which have return codes other than zero
        // (5 = compareFalse, 6 = compareTrue)
        if( pkt instanceof CompareResponse )
        {
            // For a compare, both 5 and 6 are successful outcomes, and the code is returned so the
            // caller can tell them apart.
            if( code != 5 &&
                code != 6 )
                throw new LDAPException(pkt);

            return code;
        }

        // bind results may also report a SASL bind in progress (14)
        if( pkt instanceof BindResponse )
        {
            // A bind may succeed with 0 or report 14 so that a SASL exchange can continue.
            if( code != 0 &&
                code != 14 )
                throw new LDAPException(pkt);

            return code;
        }

        // Every other response type succeeds only with 0.
        if( code != 0 )
            throw new LDAPException(pkt);

        return code;
    }

    /**
     * Parses the operand list of an AND (0), OR (1) or NOT (2) filter and pushes the result on
     * stack. str is everything after the operator, whose opening parenthesis the caller has
     * already consumed, so one is put back in front. For str "(a=1)(b=2))" the rebuilt text is
     * "((a=1)(b=2))", mark is 12, the operands are "(a=1)(b=2)", and 11 characters of str are
     * reported used.
     */
    private
    int put_complex_filter(int optype, String str, Stack stack) throws IOException
    {
        Filter f = new Filter();
        str = '('+str;
        filStk fs = new filStk(this, str);
        // ckBalance(false) keeps backslash escapes, so they survive until the simple-filter level
        // removes them.
        int mark = fs.ckBalance(false);
        if( mark == -1 )
            throw new IllegalArgumentException("put_complex_filter: "+LDAPException.getDescription(103));
        String pass = fs.getBal();
        // mark equals the length of the balanced text, so this strips the outer parentheses.
        pass = pass.substring(1, mark-1);

        switch (optype)
        {
            case 0:
                // AND Filter
                f.and    = (FilterSetOf)put_filter_list(pass, false);
                f.choiceId = 0;
                break;
            case 1:
                // OR  Filter
                f.or     = (FilterSetOf)put_filter_list(pass, false);
                f.choiceId = 1;
                break;
            // NOT collects its operands into a sequence rather than a set.
            case 2:
                // NOT Filter
                f.not    = (FilterSeqOf)put_filter_list(pass, true);
                f.choiceId = 2;
                break;
            default:
                // Nothing to add at this stage
                break;
        }

        stack.push(f);
        // mark counts the parenthesis added above, which was never on the caller's stack, so one
        // is subtracted.
        return mark - 1;
    }

    /**
     * Parses a filter string into a Filter using filStk. distStk holds a 0 sentinel and a 1 for
     * each open parenthesis still awaiting its match; the complex and simple branches consume
     * their own closing parenthesis and pop that 1 at once. f is overwritten by each top-level
     * filter parsed, so the last one is returned, and a string of only spaces returns null.
     */
    private
    Filter put_filter(String filt) throws IOException
    {
        Stack fStk = new Stack();
        Stack distStk = new Stack();
        char ch = 0;
        Filter f = null;

        distStk.push(new Integer(0));

        filStk fs = new filStk(this, filt);
        Character chObj = null;

        while (!fs.isEmpty())
        {
            chObj = (Character)fs.pop();
            ch = chObj.charValue();

            switch (ch)
            {
                case '(':
                // Opening parantheses
                    chObj = (Character)fs.pop();
                    ch = chObj.charValue();
                    // Pushed before dispatching; each branch below pops it once its matching
                    // parenthesis has been consumed.
                    distStk.push(new Integer(1));
                    switch(ch)
                    {
                        case '&':
                        // An "AND" filter
                            fs.pop(put_complex_filter(0, fs.getRest(), fStk));
                            // put_complex_filter pushed exactly one filter, taken back here.
                            f = (Filter)fStk.pop();
                            distStk.pop();
                            break;
                        case '|':
                        // An "OR" filter
                            fs.pop(put_complex_filter(1, fs.getRest(), fStk));
                            f = (Filter)fStk.pop();
                            distStk.pop();
                            break;
                        case '!':
                        // A "NOT" filter
                            fs.pop(put_complex_filter(2, fs.getRest(), fStk));
                            f = (Filter)fStk.pop();
                            distStk.pop();
                            break;
                        default:
                        // A Simple filter
                            fs.push(chObj);
                            fs.push(new Character('('));
                            int mark = fs.ckBalance(true);
                            if( mark == -1 )
                              throw new IllegalArgumentException("put_filter: "+LDAPException.getDescription(103));
                            String pass = fs.getBal();
                            // For "(cn=foo)", mark is 8 and the text passed on is "cn=foo".
                            f = put_simple_filter(pass.substring(1, mark - 1));
                            distStk.pop();
                    }
                    continue;
                case ')':
                // Closing parantheses
                    int i = ((Integer)distStk.peek()).intValue();
                    // Only the sentinel is left, so this ')' has no opening partner.
                    if (i == 0)
                        throw new IllegalArgumentException(LDAPException.getDescription(103));
                    distStk.pop();
                    continue;
                case ' ':
                // Padded Space
                    continue;
                // An unparenthesized filter such as "cn=foo": with no '(' in it, ckBalance
                // consumes the rest of the input.
                default:
                // HopeFully a simple filter is coming in :-)
                    fs.push(chObj);

                    if( fs.ckBalance(true) == -1 )
                        throw new IllegalArgumentException(LDAPException.getDescription(103));

                    f = put_simple_filter(fs.getBal());
                    continue;
            } // end switch
        } // end while

        // A 1 still on top means some '(' never got its match.
        if (((Integer)distStk.peek()).intValue() != 0) // Did you close all parantheses yet?
            throw new IllegalArgumentException(LDAPException.getDescription(103));

        return f;
    } // end method

    /**
     * Splits str into consecutive balanced groups and parses each with put_filter, returning a
     * FilterSeqOf for NOT (singleChoice) or a FilterSetOf otherwise. A group that parses to null,
     * such as trailing whitespace, is skipped.
     */
    private
    Object put_filter_list(String str, boolean singleChoice) throws IOException
    {
        filStk fs = new filStk(this, str);
        Filter f    = null;

        FilterSetOf fList   = new FilterSetOf();
        FilterSeqOf fSeq    = new FilterSeqOf();
        if( singleChoice ) f = new Filter();

        while (!fs.isEmpty())
        {
            if( fs.ckBalance(false) == -1 )
                throw new IllegalArgumentException("put_filter_list: " + LDAPException.getDescription(103));

            f = put_filter(fs.getBal());
            if( f == null ) continue;

            if (singleChoice) // "NOT" filter
            {
                fSeq.addElement(f);
            }
            else
            {
                // Each filter is stored as both the key and the value of the set.
                fList.put(f, f);
            } // endif
        } // end while

        if (singleChoice)
            return fSeq;
        else
            return fList;
    } // end method

    /**
     * Parses one "attr op value" item. The first '=' ends the operator, and the character before
     * it selects >=, <=, ~= or extensible match; anything else means equality, presence or
     * substrings. For "cn>=foo" the '=' is at 3, i becomes 4, relop is '>' and the type is "cn";
     * for "cn=foo" relop is 'n', which falls to the default case.
     */
    private
    Filter put_simple_filter(String str) throws IOException
    {
        int  i            = 0;
        Filter f          = null;

        // A string with no '=' at all is rejected.
        if( ( i = str.indexOf('=') ) < 0 )
            throw new IllegalArgumentException("put_simple_filter: "+LDAPException.getDescription(104));

        f = new Filter();

        // An '=' as the last character, with no value after it, is rejected.
        if( ++i == str.length() )
            throw new IllegalArgumentException("put_simple_filter: "+LDAPException.getDescription(105));

        String right  = str.substring(i, str.length());
        char   relop  = str.charAt( i-2 );

        switch( relop )
        {
            case '>':
                f.choiceId       = 5;
                f.greaterOrEqual = ava( str.substring(0, i-2), right );
                break;
            case '<':
                f.choiceId       = 6;
                f.lessOrEqual    = ava( str.substring(0, i-2), right );
                break;
            case '~':
                f.choiceId       = 8;
                f.approxMatch    = ava( str.substring(0, i-2), right );
                break;
            // Extensible match: "cn:caseExactMatch:=foo" gives the left part "cn:caseExactMatch",
            // the type "cn" and the rule text ":caseExactMatch".
            case ':':
                    f.choiceId = 9;
                    String left = str.substring(0, i-2);
                    int j = left.indexOf( ':' );
                    String type;

                    // At least one colon is required in the left part.
                    if(j < 0 )
                            throw new IllegalArgumentException("put_simple_filter: "+LDAPException.getDescription(106));
                    else if( j == 0 ) // must be :dn form only
                    {
                            // A left part that starts with a colon must begin with ":dn"; the text
                            // after it holds the optional rule.
                            if(!left.startsWith(":dn"))
                                    throw new IllegalArgumentException("put_simple_filter: "+LDAPException.getDescription(106));

                            f.extensibleMatch = extensibleMatch(left.substring(":dn".length()), right, "dn");
                    }
                    else
                    {
                            type = left.substring(0, j);
                            f.extensibleMatch = extensibleMatch(left.substring(type.length(), left.length()),
                                                                right, type);
                    }
                    break;
            default:
                // No symbol found: Unknown
                // It could be one of three:
                //  1. the attr=* filter type
                //  2. the attr=<substring> filter type
                //  3. the simple attr=value filter type
                type = str.substring(0, i-1);
                // Only the value is checked for '*': no star means equality, a lone star means
                // presence, and any other star pattern means substrings.
                if( right.indexOf('*') < 0 )
                {
                    // case 3: simple attr=value filter type
                    f.choiceId = 3;
                    f.equalityMatch = ava(type, right);
                }
                else if( right.equals("*") )
                {
                    // case 1: the attr=* filter type
                    f.choiceId = 7;
                    f.present    = type.getBytes("UTF8");
                }
                else
                {
                    // case 2: the substring filter type
                    f.choiceId = 4;
                    f.substrings = put_substring_filter( type, right );
                }
        } // end switch

        return f;
    } // end method

    /**
     * Splits a value with stars into initial, any and final parts, in that order. For "ab*cd*ef"
     * it yields initial "ab", any "cd" and final "ef". For "*a**b*" it yields only the any parts
     * "a" and "b", since adjacent stars collapse, and for "a*" it yields only initial "a".
     */
    private
    SubstringFilter put_substring_filter( String type, String right ) throws IOException
    {
        int     i     = 0;
        int     j     = 0;
        boolean bld_f = false;
        SubstringFilter sub = new SubstringFilter();
        SubstringFilterSeqOf seq = new SubstringFilterSeqOf();
        SubstringFilterSeqOfChoice initial = new SubstringFilterSeqOfChoice();
        SubstringFilterSeqOfChoice fin = new SubstringFilterSeqOfChoice();
        SubstringFilterSeqOfChoice any = new SubstringFilterSeqOfChoice();
        StringBuffer buf = new StringBuffer();
        String s     = null;

        sub.type = type.getBytes("UTF8");

        // Text before the first star, if any, is the initial part; right then keeps everything
        // from that star onward.
        if( ( i = right.indexOf('*') ) != 0  )
        {
           initial.choiceId = 0;
           initial.initial  = right.substring( 0, i ).getBytes("UTF8");
	   seq.addElement(initial);

           right = right.substring(i, right.length());
        }

        // Text after the last star, if any, is the final part; it is added last, after the any
        // parts.
        if( ( i = right.lastIndexOf('*') )+1 != right.length() )
        {
            fin.choiceId = 2;
            s = right.substring(i+1, right.length());

            fin.final1   = s.getBytes("UTF8");
            bld_f    = true;
            right    = right.substring(0, right.length()-s.length());
        }

        // With the outer stars trimmed, right cannot end in '*', so looking one character ahead
        // below stays in range.
        if( (right = trim(right, '*')).length() > 0 )
        {
            // each '*' ends one any part; consecutive '*' are collapsed into a single one
            for (j=0; j < right.length(); )
            {
                switch( (char)(i = right.charAt(j)) )
                {
                    case '*':
                        // Only the last star of a run emits the buffered text as an any part.
                        if( right.charAt(++j) != '*' )
                        {
                            any.choiceId = 1;
                            any.any = buf.toString().getBytes("UTF8");
                            seq.addElement(any);
                            any = new SubstringFilterSeqOfChoice();
                            buf.setLength(0);
                        }
                        continue;
                    default:
                        buf.append((char)i);
                        j++;
                        continue;
                }
            }

	    // The text after the last inner star becomes the closing any part.
	    any.choiceId = 1;
	    any.any = buf.toString().getBytes("UTF8");
	    seq.addElement(any);
        } // end if

        if (bld_f)
            seq.addElement(fin);

        sub.substrings = seq;

        return sub;
    }

    //
    // recv
    //
    // parameters:
    //    messageid - the message id expected when reading from the stream
    //    nextPackets - responses already queued for this messageid;
    //                  these are consumed before reading from the stream
    // returns:
    //    Object <instance of RFC type> - next packet from server, or null
    //    if the message read belonged to another request
    //
   
    Object recv(LDAPConnection conn, int messageid, Vector nextPackets) 
		throws ASN1Exception, IOException
    {
    	// A decoded message for another id is either an unsolicited notice (id 0, extended
    	// response) or is appended to the list registered for its id. A message for the caller is
    	// returned as the protocol object matching its choice number, and choices not listed below
    	// also yield null.
    	LDAPMessage message = null;
	Object o = null;
	LDAPExtendedOperation ext = null;

    	// Reading the stream and updating receivedMsgs under the instance lock means only one
    	// thread decodes at a time, and send cannot register a list in the middle of a routing
    	// step.
    	synchronized(this)
    	{
		Integer mIDInt = new Integer(messageid);

		// if we have a list of packets then remove the first one
		if( nextPackets != null && nextPackets.size() > 0 )
		{
			// nextPackets is the list send registered for this id, so messages another thread
			// queued for this caller are consumed first, in arrival order.
			o = nextPackets.firstElement();
			message = (LDAPMessage)o;
			nextPackets.removeElementAt(0);
		}
		else
		{
	            // allocate a BER decoder
	            message = new LDAPMessage(0);
	            // Blocks until a whole message arrives or the socket's read timeout expires.
	            message.decode(new BERDecoder(conn.inputStream));

		    // if this isn't the response we requested?
		    if( messageid != message.getMessageId() )
		    {
			// if this is an extended response on messageID 0
			// then we can assume that the server is 
			// trying to tell us something.
			if( message.getMessageId() == 0 &&
			    message.protocolOp.choiceId == 19 )
			{
				// Unsolicited notices arrive with message id 0 as extended responses; they are
				// reported to the callback after the lock is released.
				ext = new LDAPExtendedOperation(
					message.protocolOp.extendedResp,
					message.controls);

				// if this is a notice of disconnection
				// close all connections
				String eid = ext.getOID();

				// The notice of disconnection closes every connection and clears all pending
				// state.
				if( eid != null &&
				    eid.equals("1.3.6.1.4.1.1466.20036"))
				close();
			}
			else
			{
			    // add this response to the list for that
			    // messageid
			    Integer mID = new Integer(message.getMessageId());

			    // A message whose id is not registered, such as a reply to an abandoned request,
			    // is dropped.
			    Vector tmp = (Vector)receivedMsgs.get( mID );

			    if( tmp != null )
			    {
				tmp.addElement( message );

				// check to see if we should remove this ID
			        if( message.protocolOp.choiceId == 5 )
				{
					// A search result done (choice 5) ends that search: its id is unregistered and
					// leaves enumList, and a deferred unbind may now run.
					receivedMsgs.remove(mID);

					enumList.removeElement(mID);

					// check to see if we have an unbind pending
					if( unbindPending )
						unbind();
				}
			    }
			}

			// Null tells the code below that nothing is to be returned to this caller.
			message = null;
		    }

		}

		if( message != null )
		{
			// Controls are taken from whichever message is being returned, whether read now or
			// taken from the queue.
			this.respControls = message.controls;
		}
    	}

	// at this point we should check for unsolicited responses
	// and pass them to the unsolicitedNotificationCallback
	if( ext != null && 
	    unsolicitedCallback != null )
	{
		// The callback runs after the synchronized block, so the instance lock is not held while
		// it executes.
		unsolicitedCallback.unsolicitedNotification(ext);
	}

	if( message == null )
	{
		return null;
	}

	// now handle each response type
	switch( message.protocolOp.choiceId )
	{
		case 1 :
			return message.protocolOp.bindResponse;
		case 4 :
			return message.protocolOp.searchResEntry;
		case 5 :
			// remove this message received list from the received
			// hashtable because we've finished
			Integer mID = new Integer(message.getMessageId());

			// The same cleanup as for a queued result-done message, here for one read directly by
			// its own caller.
			receivedMsgs.remove(mID);

			enumList.removeElement(mID);

			// check to see if we have an unbind pending
			if( unbindPending )
				unbind();

			return message.protocolOp.searchResDone;
		case 6 :
			return message.protocolOp.searchResRef;
		case 8 :
			return message.protocolOp.modifyResponse;
		case 10 :
			return message.protocolOp.addResponse;
		case 12 :
			return message.protocolOp.delResponse;
		case 14 :
			return message.protocolOp.modDNResponse;
		case 16 :
			return message.protocolOp.compareResponse;
		case 19 :
			return message.protocolOp.extendedResp;
	}

	return null;
    }

    /**
     * Renames dn to newRDN, optionally moving it under superiorDN and deleting the old RDN values;
     * a referral sends the same rename again, with the URL's DN when present.
     */
    private
    void rename(LDAPConnection conn, String dn, String newRDN, String superiorDN, boolean deleteOld, referralState rs)
        throws ASN1Exception, IOException, LDAPException
    {
        if( DEBUG )
        {
            System.out.println( "rename(\""+dn+"\",\""+newRDN+"\",\""+superiorDN+"\","+deleteOld+")");
        }

        ModifyDNRequest pktRenameRequest = new ModifyDNRequest();

        pktRenameRequest.entry    = dn.getBytes("UTF8");
        pktRenameRequest.newrdn   = newRDN.getBytes("UTF8");
        pktRenameRequest.deleteoldrdn = deleteOld; 

        // A null or blank superiorDN leaves newSuperior unset, so no new parent is requested.
        if( superiorDN != null && superiorDN.trim().length() > 0)
                pktRenameRequest.newSuperior = superiorDN.getBytes("UTF8");

	Vector recvPackets = new Vector();

        int msgid = send(conn, 13, 
			(LDAPV3)pktRenameRequest, recvPackets);

	Object pktRRes;

	do {
		pktRRes = recv(conn, msgid, recvPackets);
	} while( !(pktRRes instanceof ModifyDNResponse));

	// then remove it
	receivedMsgs.remove(new Integer(msgid));


        try
        {
            parseResult((LDAPResult)pktRRes);
        }
        catch(LDAPReferralException lre)
        {
            // handle referrals by re-sending the request with the new URL
            conn = chaseReferrals(lre, rs);
            String newdn=rs.url.dn == null ? dn : rs.url.dn;

            rename(conn, newdn, newRDN, superiorDN, deleteOld, rs);
        }
        return;
    }

    public
    void rename(String dn, String newRDN, String superiorDN, boolean deleteOld)
        throws ASN1Exception, IOException, LDAPException
    {
	rename(primaryConnection, dn, newRDN, superiorDN, deleteOld, 
		new referralState());
    }

    /**
     * Runs one search and returns an enumeration over its results. When a cache is set and no
     * cache request was passed in, a cached result for the same host, port, identity, base,
     * filter, scope, deref, attributes and server controls is returned without contacting the
     * server. Otherwise the request is sent with the enumeration's reply list registered and the
     * first batch is read, and a referral restarts the search on the referred server.
     */
    private
    LDAPSearchEnumeration search(LDAPConnection conn, 
	LDAPCacheRequest cachereq, 
	String baseDN, int scope, String filt,
        String[] attrs, 
	int deref, long slimit, int tlimit, boolean typesOnly,
			referralState rs)
        throws IOException, ASN1Exception, NamingException, LDAPException
    {
	Vector recvPackets = null;	

        if( DEBUG )
        {
            System.out.print( "search(\""+baseDN+"\","+scope+","+filt+",");

            if (attrs != null)
            {
              System.out.print("{");
              for (int i = 0; i < attrs.length; i++)
              {
                System.out.print(attrs[i]);
                if (i != attrs.length - 1) System.out.print(",");
              }
              System.out.print("}");
            }
            else
              System.out.print("null");

            System.out.println( ","+deref+","+slimit+","+tlimit+","+typesOnly+")");
        }

	// verify the scope
        if( scope != SCOPE_BASE     && 
            scope != SCOPE_ONELEVEL && 
            scope != SCOPE_SUBTREE )
            throw new IllegalArgumentException("scope");

        // check the cache for the request only if the user hasn't set one
	if( cacheControlRef != null )
	{
		// if their isn't a cache request then create one
		if( cachereq == null )
		{
			// default the cache operation
			cachereq = new LDAPCacheRequest(
					conn.getHost(),
					conn.getPort(), 
					authID, 
					baseDN, filt, scope,
					deref, attrs,
					this.controlArray);

			// A non-null list holds the stored response packets, which are wrapped in a new
			// enumeration instead of sending a request.
			recvPackets = 
				cacheControlRef.getSearchResult(cachereq);

			if( recvPackets != null )
				return 
				   new LDAPSearchEnumeration(recvPackets,
					this, baseDN, scope, filt,
					attrs, deref, slimit, tlimit,
					typesOnly, rs.hops > 0 );
		}
	}

        SearchRequest pktSearchRequest = new SearchRequest();

        pktSearchRequest.baseObject = baseDN.getBytes("UTF8");
        pktSearchRequest.scope.value = scope;
        pktSearchRequest.derefAliases.value = deref;
        pktSearchRequest.sizeLimit = new BigInteger(String.valueOf(slimit));
        pktSearchRequest.timeLimit = new BigInteger(String.valueOf(tlimit));
        pktSearchRequest.typesOnly = typesOnly;
        // The filter string is parsed before anything is sent, so a malformed filter throws
        // IllegalArgumentException with no request on the wire.
        pktSearchRequest.filter = put_filter(filt);

	// get the attributes
	String[] elist = attrs;

	// if we are caching, then we will need to add our
	// attributes onto the requested list
	if( cacheControlRef != null )
	{
		// With a cache, addTTL may extend the attribute list; elist == attrs below compares
		// references and tells the enumeration whether the list is still the one the caller gave.
		elist = cacheControlRef.addTTL(attrs);
	}

        pktSearchRequest.attributes = convert(elist);

        // The enumeration's own receivedMsgs vector is what send registers, so replies for this
        // search queue directly into it.
        LDAPSearchEnumeration senum =
		new LDAPSearchEnumeration(this, conn,
			cachereq, elist == attrs,
                        baseDN, scope, filt, attrs, deref, slimit, tlimit,
                        typesOnly, rs.hops > 0);

	// send it
        int doid = send( conn, 3, 
			(LDAPV3)pktSearchRequest, senum.receivedMsgs);

	// add to the enumList
	enumList.addElement(new Integer(doid));

	// associate the enumeration to this pkt ID
	senum.setPacketID(doid);

	// retrieve the first batch of results
	senum.retrieveBatch();

        // Checks the result done message the enumeration holds after the first batch; a referral
        // restarts the whole search on the new server with the URL's parts replacing the originals
        // where given.
        try
        {
            // try to check the result, if fails, check why
            parseResult(senum.getSearchResultDone());
        }
        catch(LDAPReferralException lre)
        {
            // handle referrals by re-sending the search to the new URL
            conn = chaseReferrals(lre, rs);

	    String newdn = rs.url.dn == null ? baseDN : rs.url.dn;
	    // A URL scope of -1 means none was given, so the original scope is kept.
	    int newscope = rs.url.scope == -1 ? scope : rs.url.scope;
	    String newFilter = rs.url.filter == null ? filt : rs.url.filter;
	    String[] newAttr = rs.url.attributes == null ? attrs:rs.url.attributes;

            return search(conn, cachereq, newdn, newscope, newFilter, 
                          newAttr, deref, slimit, tlimit, typesOnly, rs);
        }

	return senum;
    }

    /**
     * Searches from the primary connection with aliases always dereferenced, 0 for both the size
     * and time limits, and values returned.
     */
    public
    LDAPSearchEnumeration search(String baseDN, int scope,
                                 String filt, String[] attrs)
      throws IOException, ASN1Exception, NamingException, LDAPException
    {
	return this.search(primaryConnection, null, baseDN, scope, 
			   filt, attrs, DEREF_ALWAYS, 0, 0, false,
			   new referralState());
    }

    public
    LDAPSearchEnumeration search(String baseDN, int scope,
                                 String filt, String[] attrs,
                                 int deref, long slimit, int tlimit,
                                 boolean typesOnly)
      throws IOException, ASN1Exception, NamingException, LDAPException
    {
        return this.search(primaryConnection, null, baseDN, scope, filt, 
			   attrs, deref, slimit, tlimit,
                           typesOnly, new referralState());
    }

    /**
     * Follows a search continuation reference by turning it into a referral exception and chasing
     * it with a fresh referralState. The search is then run on the referred connection, with the
     * URL's parts overriding the originals.
     */
    LDAPSearchEnumeration searchReference(LDAPSearchReference er,
                                          String baseDN, int scope,
                                          String filt,
                                          String[] attr,
                                          int deref,
                                          long slimit, int tlimit,
                                          boolean typesOnly)
      throws IOException, ASN1Exception, NamingException, LDAPException
    {
        // Create an LDAPException from the enum result
        referralState rs = new referralState();
        LDAPConnection conn = chaseReferrals(
                                new LDAPReferralException(er), rs);

        String newdn=rs.url.dn == null ? baseDN : rs.url.dn;
        int newscope = rs.url.scope == -1 ? scope : rs.url.scope;
        String newFilter = rs.url.filter == null ? filt : rs.url.filter;
        String[] newAttr = rs.url.attributes == null ? attr:rs.url.attributes;

        return search(conn, null, newdn, newscope, newFilter,
                             newAttr, deref, slimit, tlimit, typesOnly, rs);
    }

    //
    // send
    //
    // parameters:
    //    op - the protocolOp choice of the request
    //    req - the request to send
    //    recvPackets - list collecting the responses, or null if
    //                  no response is expected
    // returns:
    //    the message id of the sent request
    //
    private
    int send( LDAPConnection conn, int op, LDAPV3 req, Vector recvPackets) 
	throws ASN1Exception, IOException
    {
	// The id is taken before the message is built, so each request, abandon and unbind included,
	// uses up one id.
	int messageID = getNextMsgID();
    	BEREncoder enc;
	// Server controls are the default; the bind case below swaps in bindControls.
	Controls cons = this.reqControls;

	LDAPMessage message = new LDAPMessage(messageID);

        // allocate a BER encoder
        enc = new BEREncoder();

        message.protocolOp.choiceId = op;

	// build the packet
        switch( op )
        {
            case 2 :
                 message.protocolOp.unbindRequest = (UnbindRequest)req;
                 break;
            case 0 :
                 message.protocolOp.bindRequest = (BindRequest)req;
		 // use the bind controls on a bind
		 cons = bindControls;
		 break;
            case 3 :
                 message.protocolOp.searchRequest = (SearchRequest)req;
                 break;
            case 7 :
                 message.protocolOp.modifyRequest = (ModifyRequest)req;
                 break;
            case 9 :
                 message.protocolOp.addRequest = (AddRequest)req;
                 break;
            case 11 :
                 message.protocolOp.delRequest = (DelRequest)req;
                 break;
            case 13 :
                 message.protocolOp.modDNRequest = (ModifyDNRequest)req;
                 break;
            case 15 :
                 message.protocolOp.compareRequest = (CompareRequest)req;
                 break;
            case 17 :
                 message.protocolOp.abandonRequest = (AbandonRequest)req;
                 break;
            case 18 :
                 message.protocolOp.extendedReq = (ExtendedRequest)req;
                 break;
        }

	// only add controls on v3 and above
	if( version >= 3 )
        {
        	// Version 2 messages carry no controls at all.
        	message.controls = cons;
        }

	// Registration and the write happen under the same lock recv holds while reading, so no reply
	// for this id can be read before its list is in receivedMsgs.
	synchronized( this )
	{
		// register the response list so replies for this
		// message id can be routed to it
        	if( recvPackets != null )
        	{
			Integer mid = new Integer(messageID);

			// add to hashtable
			receivedMsgs.put( mid, recvPackets );
        	}

		// actually send the packet
		message.encode(enc);

        	// and send it over the wire
        	enc.finish();
        
		// Flushing pushes the whole encoded message out before the lock is released.
		enc.writeTo(conn.outputStream);
                conn.outputStream.flush();
        }

	return messageID;
    }

    public
    void setAdditionalConnectionProperties(Properties props)
    {
        addConnProp = props;
    }

    /**
     * Zero is accepted; only negative sizes throw.
     */
    public
    void setBatchSize(int size)
    {
        if( size < 0 )
            throw new IllegalArgumentException("batchsize");

        batchSize = size;
    }

    /**
     * Replaces the whole set of binary attribute names; null leaves it empty, without the
     * defaults.
     */
    public
    void setBinaryAttributes(String[] names)
    {
        binaryAttrs.clear();

        if( names == null )
            return;

        //----------------------------------------
        // append these to our hashtable
        //----------------------------------------

        appendBinaryAttributes(names);
    }

    /**
     * Sets the controls sent with bind requests only. Null clears them, and either a single
     * LDAPControl or an array is accepted; null array elements are skipped, and any other type
     * throws IllegalArgumentException.
     */
    public
    void setBindControl(Object lc) throws IOException
    {
        this.bindControls = null;

        // handle the easy case where there aren't any controls to send
        if( lc == null )
            return;

        LDAPControl[] array;

        // handle the case where we've been given an array of LDAPControls
        // or just a single one.
        if( lc instanceof LDAPControl[] )
            array = (LDAPControl[])lc;
        else if( lc instanceof LDAPControl )
        {
            array = new LDAPControl[1];
            array[0] = (LDAPControl)lc;
        }
        else
            throw new IllegalArgumentException( "control" );

        // alloc space to hold these controls in a vector
        bindControls = new Controls();

        // fill our controls set with the controls provided.
        for( int i=0; i < array.length; i++)
        {
            if( array[i] == null ) continue;

            com.ibm.ldap.ldapv3.Control c = new com.ibm.ldap.ldapv3.Control();
            c.controlType = array[i].getType().getBytes("UTF8");
            c.criticality = array[i].isCritical();
            c.controlValue= array[i].getValue();

            // add them to the controls list
            bindControls.addElement(c);
        }

        return;
    }

    /**
     * A non-null cache makes search look results up before sending and extend the attribute list
     * through addTTL; null turns caching off.
     */
    public 
    void setCache(LDAPCacheControl cc)
    {
    	this.cacheControlRef = cc;
    }

    public
    void setChaseReferral(boolean b)
    {
        chaseReferral = b;
    }

    /**
     * Changes the credentials used by later referral binds without binding now.
     */
    public
    void setCredentials(String credentials)
    {
        saslCredentials = credentials == null ? null : new String(credentials);
    }

    public
    void setOutputConversion(boolean convert)
    {
	outputConversion = convert;
    }

    public
    void setReferralBind(boolean b)
    {
	referralBind = b;
    }

    /**
     * Values of zero or less make chaseReferrals refuse every referral, since a fresh
     * referralState already has 0 hops.
     */
    public
    void setReferralHopLimit(int hops)
    {
	referralHopLimit = hops;
    }

    /**
     * Sets the controls sent with every request except bind and keeps cloned copies for the search
     * cache key; null clears both. Null elements are skipped, so {c1, null, c2} gives two controls
     * and a two-element controlArray.
     */
    public
    void setServerControl(Object lc) throws IOException
    {
        this.reqControls = null;
        this.controlArray= null;

        // handle the easy case where there aren't any controls to send
        if( lc == null )
            return;

        LDAPControl[] array;

        // handle the case where we've been given an array of LDAPControls
        // or just a single one.
        if( lc instanceof LDAPControl[] )
            array = (LDAPControl[])lc;
        else if( lc instanceof LDAPControl )
        {
            array = new LDAPControl[1];
            array[0] = (LDAPControl)lc;
        }
        else
            throw new IllegalArgumentException( "control" );

        // alloc space to hold these controls in a vector
        reqControls = new Controls();

        // fill our controls set with the controls provided.
        int controls = 0;
        for( int i=0; i < array.length; i++)
        {
            if( array[i] == null ) continue;

            com.ibm.ldap.ldapv3.Control c = new com.ibm.ldap.ldapv3.Control();
            c.controlType = array[i].getType().getBytes("UTF8");
            c.criticality = array[i].isCritical();
            c.controlValue= array[i].getValue();

            // add them to the controls list
            reqControls.addElement(c);
            controls++;
        }

        // Allocate the controlArray for the cacheKey
        this.controlArray = new LDAPControl[controls];

        // copy the controls
        for( int i=0, k=0; i < array.length; i++)
        {
            if( array[i] == null ) continue;

            // k advances only for non-null entries, matching the count from the first loop.
            this.controlArray[k++] = (LDAPControl)array[i].clone();
        }

        return;
    }

    /**
     * Stores the timeout for future connections and applies it at once to the primary socket and
     * every cached referral socket.
     */
    public
    synchronized void setSoTimeout(int t) throws SocketException
    {
        soTimeout = t;

	if( primaryConnection != null )
            primaryConnection.socket.setSoTimeout(soTimeout);

        // also apply to the referral connections
        for(Enumeration e=secondaryConnections.elements(); e.hasMoreElements();)
        {
            LDAPConnection conn = (LDAPConnection)e.nextElement();
            conn.socket.setSoTimeout(soTimeout);
        }
    }

    public
    void setUTFReplaceChar(char repchar)
    {
        utfChar = repchar;
    }

    private UnsolicitedNotificationCallback unsolicitedCallback = null;

    public
    void setUnsolicitedNotificationCallback( UnsolicitedNotificationCallback notification )
    {
	this.unsolicitedCallback = notification;
    }

    /**
     * Only 2 and 3 are accepted; the value goes into each bind request, and send omits controls
     * when it is 2.
     */
    public 
    void setVersion(int vval)
    {
        if( vval != 2 &&
            vval != 3 )
            throw new IllegalArgumentException("version");

        version = vval;
    }

    /**
     * Removes every leading and trailing delm: trim("**ab*", '*') gives "ab", a string made only
     * of delm gives "", and src itself is returned when nothing is removed.
     */
    private
    static String trim(String src, char delm)
    {
        int first, last, len;

        len = src.length();
        for (first=0; first < len; first++)
            if( src.charAt(first) != delm ) break;

        for (last=len; last > first; last--)
            if( src.charAt(last-1) != delm ) break;

        if (first > 0 || last < src.length())
            src = src.substring(first, last);

        return src;
    }

    /**
     * Message ids of searches whose result done has not been read yet; while the list is
     * non-empty, a plain unbind is deferred.
     */
    private volatile Vector enumList = new Vector(10, 10);
    /**
     * Set when an unbind is deferred; recv and abandon retry the unbind as each search ends.
     */
    private volatile boolean unbindPending = false;

    /**
     * Unbinds now or, if searches are still open, marks the unbind as pending.
     */
    public
    void unbind() throws ASN1Exception, IOException
    {
        unbind(false);
    }

    /**
     * force skips the wait for open searches. The unbind request expects no reply, the connections
     * are closed right after it is written, and bindCalled is cleared so later referrals are
     * chased without binding.
     */
    public
    synchronized void unbind(boolean force) throws ASN1Exception, IOException
    {
        // A primary connection without a socket has nothing to unbind.
        if (primaryConnection.socket == null)
          return;

        if( force == false &&
            enumList.size() > 0 )
              {
        	      unbindPending = true;
		  return;
              }

	unbindPending = false;

        UnbindRequest pktUnbindReq = new UnbindRequest();

        this.send(primaryConnection, 2, 
		(LDAPV3)pktUnbindReq, null /* no response expected */);

        close();

	bindCalled = false;

        return;
    }

    // Tracks the hop count, the visited URLs and the last referral URL
    // of a referral chase
    class referralState
    {
        // Internal referralHops counter
        int hops        = 0;
        /**
         * Every URL tried in this chase, seeded with the primary connection's URL so that a
         * referral back to the primary server counts as a loop.
         */
        Vector visited  = new Vector();
	/**
	 * The URL last chosen by chaseReferrals; callers read its DN, scope, filter and attributes
	 * after a chase.
	 */
	LDAPURLParser url = null;

        /**
         * Needs an established primary connection, since it reads that connection's URL.
         */
        public referralState()
        {
	    // always include the primary connection
	    visited.addElement(LDAP.this.primaryConnection.getURL());
        }
    } 

    // Character stack used to parse search filters
    static
    class filStk extends Stack
    {
        private final LDAP owner;
        protected int rc;
        protected StringBuffer b;

        public
        filStk(LDAP owner, String filt)
        {
            this.owner = owner;
            this.load(filt);
        }

        /**
         * Pops characters into b until the first parenthesized group is closed, or to the end when
         * there is none, and returns how many went into b, which always equals b's length. With
         * fatal false a backslash and the next character are both kept; with fatal true only the
         * escaped character is kept. -1 means the input ran out with a parenthesis still open.
         */
        public
        int ckBalance(boolean fatal)
        {
            char ch  = 0;
            int count= 0;
            int level= 0;

            Stack hStk = new Stack();

            // Leading spaces are discarded and not counted.
            this.trimSpace();
            b = new StringBuffer();
            // 0 is the sentinel; each '(' pushes 1 and each ')' pops one.
            hStk.push(new Integer(0));

            while (!this.isEmpty())
            {
                Character chObj = (Character)this.pop();
                ch = chObj.charValue();
                count++;
                switch (ch)
                {
                    case '\\':
                        if( !fatal )
                        {
                            b.append(ch);
                            count++;
                        }
                        chObj = (Character)this.pop();
                        ch = chObj.charValue();
                        b.append(ch);
                        break;
                    case '(':
                        // level records that a group has started, so the loop can stop when the
                        // stack falls back to the sentinel.
                        if( level == 0 )
                            level = 1;
                        hStk.push(new Integer(1));
                        b.append(ch);
                        break;
                    case ')':
                        hStk.pop();
                        b.append(ch);
                        break;
                    default:
                        b.append(ch);
                }
                // Stops right after the ')' that closes the first group, leaving any following
                // groups on the stack.
                if( level != 0 )
                if (((Integer)hStk.peek()).intValue() == 0)
                    break;
            }

            if (((Integer)hStk.peek()).intValue() != 0)
                count = -1;

            return count;
        }

        protected
        String getBal()
        {
            return b.toString();
        }

        /**
         * Returns the unread characters in reading order without removing them; the top of the
         * stack is the last element of the Vector.
         */
        protected
        String getRest()
        {
            StringBuffer rest = new StringBuffer();
            int i = this.size() - 1;
            for (; i >= 0; i--)
                rest.append( ((Character)this.elementAt(i)).charValue() );

            return rest.toString();
        }

        /**
         * Pushed from the end backwards so that pop returns the string's first character first.
         */
        private
        void load(String str)
        {
            int i = str.length() - 1;
            for (; i >= 0; i--) this.push(new Character(str.charAt(i)));
        }

        /**
         * Discards n characters, used after a nested parse has consumed them from a copy of the
         * rest.
         */
        protected
        void pop(int n)
        {
            for (int i = n; i > 0; i--) this.pop();
        }

        /**
         * Drops leading space characters only; the first non-space character is pushed back.
         */
        private
        void trimSpace()
        {
            Character c = null;
            while (!this.isEmpty())
            {
                c = (Character)this.pop();
                if( !Character.isSpaceChar(c.charValue()) )
                {
                    this.push(c);
                    break;
                } // endif
            } // end while
        } 
    } // end class
}

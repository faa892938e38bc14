/*
 * Implements a JNDI LDAP directory context on top of an LDAP connection object held in ops. A
 * constructor parses the provider URL with doURL, then LDAPInit applies the environment settings
 * to a new connection, connects (over SSL when the URL asks for it) and binds. Each operation
 * resolves its name in one of two ways. A name that parses as an LDAP URL gets a short-lived
 * connection from LDAPInit, closed in a finally block. Any other name becomes a DN through relDn,
 * which appends rootDN, and runs on ops. Server errors are funnelled through
 * generateNamingException into JNDI exception types. Environment changes flow from
 * addToEnvironment or removeFromEnvironment through putProperty to the put* setters, which update
 * ops and the lazily filled fields.
 */
package com.ibm.jndi;

import com.ibm.asn1.ASN1Exception;
import com.ibm.jndi.ldap.control.BasicControl;
import com.ibm.ldap.LDAP;
import com.ibm.ldap.LDAPCacheControl;
import com.ibm.ldap.LDAPControl;
import com.ibm.ldap.LDAPException;
import com.ibm.ldap.LDAPExtendedOperation;
import com.ibm.ldap.LDAPReferralException;
import com.ibm.ldap.LDAPURLExtension;
import com.ibm.ldap.LDAPURLParser;
import com.ibm.ldap.UnsolicitedNotificationCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.AuthenticationException;
import javax.naming.AuthenticationNotSupportedException;
import javax.naming.Binding;
import javax.naming.CommunicationException;
import javax.naming.CompoundName;
import javax.naming.ConfigurationException;
import javax.naming.Context;
import javax.naming.ContextNotEmptyException;
import javax.naming.InvalidNameException;
import javax.naming.LimitExceededException;
import javax.naming.Name;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.NoPermissionException;
import javax.naming.OperationNotSupportedException;
import javax.naming.PartialResultException;
import javax.naming.ServiceUnavailableException;
import javax.naming.SizeLimitExceededException;
import javax.naming.TimeLimitExceededException;
import javax.naming.directory.Attribute;
import javax.naming.directory.AttributeInUseException;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InvalidAttributeIdentifierException;
import javax.naming.directory.InvalidAttributeValueException;
import javax.naming.directory.InvalidAttributesException;
import javax.naming.directory.InvalidSearchFilterException;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.NoSuchAttributeException;
import javax.naming.directory.SchemaViolationException;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.event.EventDirContext;
import javax.naming.event.NamingListener;
import javax.naming.ldap.Control;
import javax.naming.ldap.ControlFactory;
import javax.naming.ldap.ExtendedRequest;
import javax.naming.ldap.ExtendedResponse;
import javax.naming.ldap.LdapContext;
import javax.naming.ldap.UnsolicitedNotificationEvent;
import javax.naming.ldap.UnsolicitedNotificationListener;

/**
 * Besides the two JNDI context interfaces, the class is the connection's unsolicited-notification
 * callback, so the LDAP connection can call back into unsolicitedNotification while listeners are
 * registered.
 */
public class LDAPCtx implements LdapContext, EventDirContext, UnsolicitedNotificationCallback {

	private static final String version = "IBM SecureWay JNDI LDAP Toolkit - Version 1.2.1 (07/10/00)";

	/**
	 * Environment keys from here down are read from prop. LDAPInit reads them when a connection is
	 * built, and putProperty re-applies a subset to ops when the environment changes.
	 */
	public static final String REFERRAL_LIMIT = "java.naming.ldap.referral.limit";

	public static final String REFERRAL_BIND = "java.naming.ldap.referral.bind";

	public static final String NOBIND = "java.naming.ldap.noBind";

	public static final String LDAP_VERSION = "java.naming.ldap.version";

	/**
	 * When set, its value is handed to lda.bind as the bind method, skipping the mapping from the
	 * authentication type. A value that names no loadable class ends as ConfigurationException.
	 */
	public static final String SECURITY_SASL = "java.naming.security.sasl";

	public static final String SASL_MODE = "java.naming.sasl.mode";

	public static final String SECURITY_SSL_KEYRING = "java.naming.security.ssl.keyring";

	public static final String SECURITY_SSL_AUTHENTICATION = "java.naming.security.ssl.authentication";

	public static final String SECURITY_SSL_CIPHERS = "java.naming.security.ssl.ciphers";

	/**
	 * The value is an arbitrary object, not a string; putControls passes it to the connection both
	 * as server control and as bind control.
	 */
	public static final String SERVER_CONTROL = "java.naming.control.server";

	/**
	 * Must hold an LDAPCacheControl instance; any other type fails with ClassCastException in
	 * LDAPInit or putProperty.
	 */
	public static final String CACHE_CONTROL = "java.naming.control.cache";

	public static final String LDAP_DEREFALIASES = "java.naming.ldap.derefAliases";

	/**
	 * Written into prop by LDAPInit after each successful bind, so the caller can read the bound
	 * identity back from the environment.
	 */
	public static final String AUTHORIZATION_IDENTITY = "java.naming.authorization.identity";

	public static final String ATTRIBUTES_BINARY = "java.naming.ldap.attributes.binary";

	/**
	 * Only applied by LDAPInit when present; removing it through removeFromEnvironment restores
	 * LDAP.DFLT_SO_TIMEOUT.
	 */
	public static final String SO_TIMEOUT = "com.ibm.jndi.ldap.so_timeout";

	/**
	 * Holds a Control[] object rather than a string; reconnect replaces or removes it before
	 * reopening.
	 */
	public static final String CONNECT_CONTROL = "java.naming.ldap.control.connect";

	// state information
	private boolean useURL = false; // using URL instead of host/port secified here?

	/**
	 * Shared parser used for every DN split in this class (rename, destroySubcontext, do_search,
	 * composeName).
	 */
	private LDAPNameParser parser = new LDAPNameParser();

	/**
	 * The live environment and the same Properties object the caller passed in. It is mutated by
	 * addToEnvironment, by LDAPInit (version step-down, authorization identity) and by reconnect.
	 * Operations clone it before adding a per-call PROVIDER_URL.
	 */
	private Properties prop;

	/**
	 * Set by putReferral. When true, generateNamingException returns normally on a referral
	 * exception, so callers fall through with no result.
	 */
	private boolean ignoreReferral = false;

	/**
	 * True only when no LDAP version was configured. It lets a failed v3 simple bind be retried as
	 * v2, and it forces a bind even when v3 needs none.
	 */
	private boolean autoStepDown;

	/**
	 * The context's own connection. close sets it to null.
	 */
	private LDAP ops;

	/**
	 * Alias dereferencing mode passed to every search. The default 3 is what putDerefAliases
	 * assigns for "always".
	 */
	private int derefAliases = 3;

	/**
	 * DN the context is rooted at. It is package-visible so createSubcontext and newInstance can
	 * set it on the context they build.
	 */
	String rootDN;

	/**
	 * Null until the first rename or a deleteRDN environment change; putDeleteRDN then fills it
	 * from prop.
	 */
	private java.lang.Boolean deleteRDN = null;

	/**
	 * Lazily filled from prop by getAttributes or search the first time it is needed.
	 */
	private java.lang.Boolean typesOnly = null;

	/**
	 * Lazily derived from Context.SECURITY_PROTOCOL on the first doURL call and passed to every
	 * URL parse.
	 */
	private java.lang.Boolean forceSSL = null;

	/**
	 * JNDI-side copies of the request controls, returned as is by getRequestControls.
	 */
	private Control reqCntl[] = null;

	/**
	 * JNDI-side copies of the connect controls last given to setConnectControls, including those
	 * from a dynamic-URL connection.
	 */
	private Control conCntl[] = null;

	/**
	 * Null whenever no listener is registered. While non-null, this object is installed as the
	 * connection's notification callback.
	 */
	private Vector namingListeners = null;

	//------------------------------------------------------------------------------------
	public LDAPCtx(Properties prop) throws NamingException {

		
		// The caller's Properties object is kept, not copied, so later puts into prop are visible
		// to the caller.
		this.prop = prop;
		String url;
		url = (this.prop.getProperty(Context.PROVIDER_URL));
		// With no provider URL, the context connects to the local default LDAP port.
		if (url == null)
			url = "ldap://localhost:389";

		LDAPURLParser staticURL;
		// Passing true makes a malformed URL throw InvalidNameException instead of returning null.
		staticURL = doURL(url, true);
		rootDN = staticURL.getDN();
		// The connection is opened and bound here; any failure propagates out of the constructor.
		ops = LDAPInit(staticURL);
		useURL = false;

	}

	//------------------------------------------------------------------------------------
	public LDAPCtx(Properties prop, String url) throws NamingException {
	
		// The prop object is shared with the caller, as in the other constructor.
		this.prop = prop;

		// With no URL, no connection is opened and ops stays null. useURL then makes doURL reject
		// every name that is not a well-formed URL.
		if (url == null) { // URL from prop during subsequent op
			useURL = true;
			return;
		}

		// URL specified, always use it
		this.prop.put(Context.PROVIDER_URL, url);
		LDAPURLParser staticURL;

		staticURL = doURL(url, true);
	
		rootDN = staticURL.getDN();

		ops = LDAPInit(staticURL);
		useURL = false; // URL provided during initialization
	}

	//------------------------------------------------------------------------------------
	private LDAP LDAPInit(LDAPURLParser staticURL) throws NamingException {
		// Every setting is applied before connect because several of them (version, controls,
		// timeout) affect the connection and bind.
		LDAP lda = new LDAP();
		String temp;

		// Must run first: it sets autoStepDown, which the bind logic below reads.
		putLDAPVersion(lda, prop.getProperty(LDAP_VERSION, null));

		putControls(lda, prop.get(SERVER_CONTROL));

		LDAPCacheControl cache;
		cache = (LDAPCacheControl) prop.get(CACHE_CONTROL);
		putCache(lda, cache);

		temp = prop.getProperty(LDAP_DEREFALIASES);
		// derefAliases is a context field, so initialising a dynamic-URL connection also resets it
		// from prop.
		putDerefAliases(temp);

		temp = prop.getProperty(javax.naming.Context.BATCHSIZE, null);
		putBatchSize(lda, temp);

		temp = prop.getProperty(ATTRIBUTES_BINARY, null);

		if (temp != null)
			putBinaryAttributes(lda, temp);

		temp = prop.getProperty(javax.naming.Context.REFERRAL, null);
		// Also updates ignoreReferral, which every later error conversion reads.
		putReferral(lda, temp);

		temp = prop.getProperty(REFERRAL_LIMIT);
		putReferralLimit(lda, temp);

		temp = prop.getProperty(REFERRAL_BIND);
		putReferralBind(lda, temp);

		temp = prop.getProperty(SO_TIMEOUT);
		if (temp != null)
			putSoTimeout(lda, temp);

		// Stores the controls in conCntl as well as on the new connection.
		Control connect[] = (Control[]) prop.get(CONNECT_CONTROL);
		setConnectControls(lda, connect);

		lda.setAdditionalConnectionProperties(prop);

		try {
			// SSL connections take keyring, authentication and cipher settings from prop; a
			// missing one is passed as null.
			if (staticURL.isSSL()) {
				String keyring, authentication, ciphers;

				keyring = prop.getProperty(SECURITY_SSL_KEYRING, null);
				authentication = prop.getProperty(SECURITY_SSL_AUTHENTICATION, null);
				ciphers = prop.getProperty(SECURITY_SSL_CIPHERS, null);

				lda.connect(staticURL.getHost(), staticURL.getPort(), keyring, authentication, ciphers);
			} else
				lda.connect(staticURL.getHost(), staticURL.getPort());

			// For an explicitly chosen v3, noBind=true (either key spelling, any case) returns the
			// connection with no bind at all.
			if (lda.getVersion() == 3 && autoStepDown == false) {
				temp = prop.getProperty(NOBIND);
				if (temp == null)
					temp = prop.getProperty(NOBIND.toLowerCase(), "false");
				if (temp.equalsIgnoreCase("true")) // no need to open an
					// unauthenticated bind
					return lda;
			}

			// bindMethod is a class name handed to lda.bind. The ClassNotFound, Instantiation and
			// IllegalAccess catches below turn a bad name into ConfigurationException.
			String bindMethod = prop.getProperty(SECURITY_SASL, null),
			password = prop.getProperty(javax.naming.Context.SECURITY_CREDENTIALS, null);

			if (bindMethod == null) {

				String protocol = prop.getProperty(javax.naming.Context.SECURITY_AUTHENTICATION, null);
				// Default authentication type: "simple" if a password is present, otherwise
				// "none". For example, credentials set but no authentication type gives a simple
				// bind.
				if (protocol == null)
					protocol = (password != null) ? "simple" : "none";

				// "none" skips the bind for an explicit v3. When the version was left unset, it
				// still does an anonymous simple bind.
				if (protocol.equalsIgnoreCase("none")) {
					// Don't do a bind for LDAP V3 when the version was set
					// explicitly (no automatic step-down)

					if (lda.getVersion() == 3 && autoStepDown == false)
						return lda;

					else
						// default anonymous bind
						bindMethod = "com.ibm.ldap.LDAPSimpleBind";
				}

				else if (protocol.equalsIgnoreCase("simple")) {
					bindMethod = "com.ibm.ldap.LDAPSimpleBind";

				}

				else {

					// The type is a space-separated list of mechanisms, and the first recognised
					// one wins. For example, "DIGEST-MD5 GSSAPI" selects the GSSAPI class; a list
					// with no match throws AuthenticationNotSupportedException.
					StringTokenizer st = new StringTokenizer(protocol);
					while (st.hasMoreTokens()) {

						String mechanism = st.nextToken();

						if (mechanism.equalsIgnoreCase("CRAM-MD5")) {
							bindMethod = "com.ibm.ldap.LDAPSaslCRAM_MD5";
							break;
						}

						if (mechanism.equalsIgnoreCase("GSSAPI")) {
							bindMethod = "com.ibm.ldap.LDAPSaslGSSAPI";
							break;
						}

						if (mechanism.equalsIgnoreCase("EXTERNAL")) {
							bindMethod = "com.ibm.ldap.LDAPSaslExternal";
							break;
						}
					}

					if (bindMethod == null)
						throw new AuthenticationNotSupportedException(protocol);
				}
			}

			// The principal defaults to the empty string when not configured.
			String user = prop.getProperty(javax.naming.Context.SECURITY_PRINCIPAL, "");

			// A bindname URL extension overrides the configured principal. An extension with no
			// value returns the connection without binding.
			LDAPURLExtension bindNameExt = staticURL.getExtension("bindname");

			if (bindNameExt != null) // to handle presence of bindname extension
			{
				user = bindNameExt.getValue();
				if (user == null)
					return lda;
			}

			String sasl_mode = prop.getProperty(SASL_MODE, null);

			try {
				lda.bind(bindMethod, user, password, sasl_mode);
			} catch (LDAPException e) {
				// only a protocol error may lead to a retry

				if (e.getResultCode() != 2)
					throw e;

				// The step-down applies only when the version was not set explicitly and the bind
				// was simple. A SASL method rethrows the original exception.
				if (lda.getVersion() == 3 && autoStepDown)
					/*
					 * Version not set explicitly: a simple bind that failed
					 * is retried as LDAP v2.
					 */
				{
					if (bindMethod.equals("com.ibm.ldap.LDAPSimpleBind") == false)
						throw e;
					else {
						// Recording "2" in prop makes later LDAPInit calls start at v2 with
						// autoStepDown false, so they do not retry again.
						prop.put(LDAP_VERSION, "2");
						lda.setVersion(2);
						lda.bind(bindMethod, user, password, sasl_mode);
					}
				} else
					// no automatic step-down allowed
					throw e;
			}

			// get the authorization ID to communicate back
			prop.put(AUTHORIZATION_IDENTITY, lda.getAuthorizationIdentity());

		} catch (ClassNotFoundException ce) {
			// Each failure path unbinds the half-built connection before throwing, so it is not
			// left open.
			unbindQuietly(lda);
			throw new ConfigurationException(ce.toString());
		} catch (InstantiationException ie) {
			unbindQuietly(lda);
			throw new ConfigurationException(ie.toString());
		} catch (IllegalAccessException iae) {
			unbindQuietly(lda);
			throw new ConfigurationException(iae.toString());
		} catch (NamingException ne) {
			// an unsupported authentication type, thrown above, is passed on as it is
			unbindQuietly(lda);
			// Includes the AuthenticationNotSupportedException thrown above, which would otherwise
			// be wrapped by the generic catch.
			throw ne;
		} catch (Exception e) {
			try {
				// If the exception is a referral and referrals are ignored, this returns normally
				// and the method goes on to return the unbound connection.
				generateNamingException(e, ignoreReferral, prop);
			} catch (NamingException ne) {
				unbindQuietly(lda);
				throw ne;
			}
		}
		// if no exception thrown, we succeeded
		return lda;
	}

	//-----------------



	private void putProperty(String name, Object value) throws NamingException {
		// Only the keys listed here change the live connection or fields. Other keys, such as
		// CONNECT_CONTROL or SECURITY_SASL, take effect only when LDAPInit next runs. A null
		// value, as sent by removeFromEnvironment, makes each setter fall back to its default.
		if (name.equals(SERVER_CONTROL))
			putControls(ops, value);
		else if (name.equals(LDAP_VERSION))
			putLDAPVersion(ops, (String) value);
		else if (name.equals(CACHE_CONTROL))
			putCache(ops, (LDAPCacheControl) value);
		else if (name.equals(LDAP_DEREFALIASES))
			putDerefAliases((String) value);
		else if (name.equals(Context.BATCHSIZE))
			putBatchSize(ops, (String) value);
		else if (name.equals(ATTRIBUTES_BINARY))
			putBinaryAttributes(ops, (String) value);
		else if (name.equals(Context.REFERRAL))
			putReferral(ops, (String) value);
		else if (name.equals(REFERRAL_LIMIT))
			putReferralLimit(ops, (String) value);
		else if (name.equals(REFERRAL_BIND))
			putReferralBind(ops, (String) value);
		else if (name.equals("java.naming.ldap.deleteRDN"))
			putDeleteRDN((String) value);
		else if (name.equals("java.naming.ldap.typesOnly"))
			putTypesOnly((String) value);
		else if (name.equals(Context.SECURITY_PROTOCOL))
			putSecurityProtocol((String) value);
		else if (name.equals(SO_TIMEOUT))
			putSoTimeout(ops, (String) value);
	}

	//------------------------------------------------------------------------------------
	// Interface defined methods

	//------------------------------------------------------------------------------------
	// javax.naming.Context interface methods

	//-----------------
	public Object addToEnvironment(String propName, Object propVal) throws NamingException {
		// The value is stored before it is applied, so it stays in prop even if putProperty
		// throws. The new value is returned, not the previous one.
		prop.put(propName, propVal);

		putProperty(propName, propVal);
		return propVal;
	}

	//-----------------
	public void bind(String name, Object obj) throws NamingException {
		bind(name, obj, null);
	}

	//-----------------
	public void bind(String name, Object obj, Attributes attrs) throws NamingException {

		// create a duplicate copy of all the data required for the bind
		// so that a connection opened for a URL name leaves ops untouched

		Attributes clonedAttrs = attrs;
		LDAP bind_ops = null;
		Properties bind_prop = null;
		boolean flagJO = false;

		String bind_dn = null;

		// Starts from this context's connection and a cloned environment, so a URL name does not
		// alter ops or prop.
		bind_ops = ops;
		bind_prop = (Properties) prop.clone();

		LDAPURLParser dynamicURL = doURL(name, useURL);

		try {
			if (dynamicURL != null) {
				// A URL name gets its own connection and its DN; any other name is resolved
				// against rootDN.
				bind_ops = LDAPInit(dynamicURL);
				bind_dn = dynamicURL.getDN();
				bind_prop.put(Context.PROVIDER_URL, name);
			} else
				bind_dn = relDn(name);

			// For a DirContext, its attributes are merged into clonedAttrs. When attrs was
			// supplied, clonedAttrs is that same object, so the caller's Attributes receive the
			// additions.
			if (obj instanceof javax.naming.directory.DirContext) {
				// get the attributes for the named object and bind them to the
				// name

				Attributes new_attributes = null;

				new_attributes = ((javax.naming.directory.DirContext) obj).getAttributes("");

				if (new_attributes != null) {
					if (clonedAttrs == null)
						clonedAttrs = new BasicAttributes();

					NamingEnumeration enu = new_attributes.getAll();
					while (enu.hasMoreElements())
						clonedAttrs.put((javax.naming.directory.Attribute) enu.next());
				}
			} else if (obj instanceof Serializable) {

				// The passed attributes are used as given; the object is
				// stored serialized along with them.

				Attribute attr;

				// Rebuilds a case-ignoring set so that the "objectclass" lookup below also matches
				// "objectClass".
				if (attrs == null)
					clonedAttrs = new BasicAttributes(true);
				else if (attrs.isCaseIgnored() == false) {
					clonedAttrs = new BasicAttributes(true);
					NamingEnumeration enu = attrs.getAll();
					while (enu.hasMoreElements())
						clonedAttrs.put((javax.naming.directory.Attribute) enu.next());

				}

				// Removed and re-put so the updated objectclass attribute replaces the original in
				// clonedAttrs.
				attr = clonedAttrs.remove("objectclass");

				if (attr != null) {
					// make sure we have the javaobject value in it

					boolean flagFound = false;
					// Appends javaObject when absent; for example, {top, person} becomes {top,
					// person, javaObject}.
					Enumeration enu = attr.getAll();
					while (enu.hasMoreElements()) {
						String s = (String) enu.nextElement();
						if (s.equalsIgnoreCase("javaObject")) {
							flagFound = true;
							break;
						}
					}
					if (flagFound == false)
						attr.add("javaObject");

				} else {
					// No objectclass given: a default class set is built, and flagJO enables
					// deriving cn from the DN.
					flagJO = true;
					attr = new BasicAttribute("objectclass");
					attr.add("top");
					attr.add("javaContainer");
					attr.add("javaObject");
				}

				clonedAttrs.put(attr);

				if (flagJO) {
					// Takes cn from the first RDN whose type is CN or COMMONNAME, ignoring case.
					// For example, "cn=Fred,ou=people" yields cn "Fred".
					if (clonedAttrs.get("cn") == null && clonedAttrs.get("commonName") == null) {
						StringTokenizer st = new StringTokenizer(bind_dn, ",");
						while (st.hasMoreTokens()) {
							String s = st.nextToken();
							int idx = s.indexOf('=');
							String v = s.substring(0, idx).trim().toUpperCase();
							if (v.equals("CN") || v.equals("COMMONNAME")) {
								// check for a common name as the default
								clonedAttrs.put("cn", s.substring(idx + 1).trim());
								break;
							}
						}
					}
				}

				clonedAttrs.put("javaClassName", obj.getClass().getName());

				// The object is stored as its Java-serialized bytes. A write failure becomes
				// InvalidAttributesException before anything reaches the server.
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				ObjectOutputStream oos;
				try {
					oos = new ObjectOutputStream(baos);
					oos.writeObject(obj);

					clonedAttrs.put("javaSerializedObject", baos.toByteArray());
				} catch (IOException ioe) {
					throw new InvalidAttributesException(ioe.toString());
				}

			}
			try {
				// Objects that are neither DirContext nor Serializable are added with only the
				// attributes given.
				bind_ops.add(bind_dn, clonedAttrs);
			} catch (Exception e) {
				generateNamingException(e, ignoreReferral, bind_prop);
			}

		}

		finally {
			// Closes only a connection opened for a URL name; ops stays open.
			if (dynamicURL != null && bind_ops != ops)
				// close newly created connection and exit method
				close(bind_ops);
		}
	}

	//-----------------
	public void bind(Name name, Object obj) throws NamingException {
		bind(name.toString(), obj, null);
	}

	//-----------------
	public void bind(Name name, Object obj, Attributes attrs) throws NamingException {
		bind(name.toString(), obj, attrs);
	}

	//-----------------
	public void close() throws NamingException {
		// Sets ops to null afterwards, so a second close passes null to close(LDAP), which then
		// does nothing.
		close(ops);
		ops = null;
	}

	/**
	 * Unbind errors are converted with referrals ignored and no environment, so a referral during
	 * unbind is dropped.
	 */
	private void close(LDAP lda) throws NamingException {
		try {
			if (lda != null)
				lda.unbind();
		} catch (Exception e) {
			generateNamingException(e, true, null);
		}
	}

	/**
	 * Used on failure paths to release a connection without hiding the exception that is about to
	 * be thrown.
	 */
	private static void unbindQuietly(LDAP lda) {
		try {
			lda.unbind();
		} catch (Exception e) {
		}
	}

	//-----------------
	public String composeName(String name, String prefix) throws NamingException {
		return composeName(parser.parse(name), parser.parse(prefix)).toString();
	}

	//-----------------
	public Name composeName(Name name, Name prefix) throws NamingException {

		// Clones prefix so the caller's Name is not modified, then appends name's components.
		Name res = (Name) prefix.clone();
		res.addAll(name);
		return res;
	}

	//-----------------
	private String convertToFilter(Attributes matchAttrs) throws NamingException {
		// No match attributes means a filter matching every entry.
		if (matchAttrs == null || matchAttrs.size() == 0)
			return new String("(objectclass=*)");

		String searchFilter = "";

		int counter = 0;

		// Attributes whose value lists are all empty add nothing; if every attribute is empty, the
		// result is the empty string.
		NamingEnumeration outerLoop = matchAttrs.getAll();

		/*
		 * The outer loop walks the attributes, the inner loop each of their
		 * values; more than one value overall gives a conjunction
		 */
		while (outerLoop.hasMoreElements()) {
			Attribute attrOuter = (Attribute) outerLoop.next();
			Enumeration innerLoop = attrOuter.getAll();

			String name = attrOuter.getID();
			while (innerLoop.hasMoreElements()) {
				Object value = innerLoop.nextElement();

				StringBuffer groupbuf = new StringBuffer();
				groupbuf.append("(");
				groupbuf.append(name);
				groupbuf.append("=");
				groupbuf.append(escapeFilterValue(value));
				groupbuf.append(")");

				searchFilter = searchFilter.concat(groupbuf.toString());
				counter++;
			}
		}
		// A single value stays bare, for example "(cn=a)". Two or more are wrapped in an AND, for
		// example {cn:[a,b], sn:[c]} gives "(&(cn=a)(cn=b)(sn=c))".
		if (counter > 1) // make sure we have enough values to do the
			// conjunction
			searchFilter = new String("(&").concat(searchFilter).concat(")");

		return searchFilter;
	}

	//-----------------
	// encodes an attribute value as an assertion value (RFC 2254)
	private static String escapeFilterValue(Object value) {
		// Byte arrays become a backslash plus two lower-case hex digits per byte, for example
		// {0x0A, 0xFF} gives "\0a\ff". Other values go through String.valueOf, so null becomes
		// "null".
		StringBuffer sb = new StringBuffer();
		if (value instanceof byte[]) {
			byte[] b = (byte[]) value;
			for (int i = 0; i < b.length; i++) {
				int v = b[i] & 0xff;
				sb.append('\\');
				if (v < 0x10)
					sb.append('0');
				sb.append(Integer.toHexString(v));
			}
			return sb.toString();
		}
		String s = String.valueOf(value);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			// Backslash, asterisk, both parentheses and NUL are hex-escaped, for example "a*(b)"
			// becomes "a\2a\28b\29". Every other character passes unchanged.
			switch (c) {
			case '\\':
				sb.append("\\5c");
				break;
			case '*':
				sb.append("\\2a");
				break;
			case '(':
				sb.append("\\28");
				break;
			case ')':
				sb.append("\\29");
				break;
			case '\0':
				sb.append("\\00");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}

	//-----------------
	// - overloaded method - create a subcontext with no attributes
	public Context createSubcontext(String name) throws NamingException {
		return createSubcontext(name, null);
	}

	//-----------------
	// - overloaded method - create a subcontext with attributes
	public DirContext createSubcontext(String name, Attributes attrs) throws NamingException {
		// The subcontext gets its own connection from a cloned environment; for a URL name, that
		// environment points at the URL.
		Properties subcontextProps = (Properties) prop.clone();
		LDAPCtx subcontext;
		String subcontextDN;

		LDAPURLParser dynamicURL = doURL(name, useURL);
		if (dynamicURL != null) {
			// calling URL - create new connection
			subcontextDN = dynamicURL.getDN();
			subcontextProps.put(Context.PROVIDER_URL, name);
		} else {
			// With rootDN "o=x", the name "ou=y" gives "ou=y,o=x".
			subcontextDN = relDn(name); // reldn to RDN if call from an open
			// context
		}

		// create new connection for subcontext
		subcontext = new LDAPCtx(subcontextProps);
		try {

			subcontext.ops.add(subcontextDN, attrs);
		} catch (Exception e) {
			try {
				// On failure, the new connection is unbound before the exception leaves. If a
				// referral is ignored, the subcontext is still returned.
				generateNamingException(e, ignoreReferral, prop);
			} catch (NamingException ne) {
				unbindQuietly(subcontext.ops);
				throw ne;
			}
		}

		// set the rootDN of the subcontext, so that it will have an extended DN
		// w.r.t. parent context
		subcontext.rootDN = subcontextDN;

		return subcontext;
	}

	//-----------------
	public Context createSubcontext(Name name) throws NamingException {
		return createSubcontext(name.toString());
	}

	//-----------------
	public DirContext createSubcontext(Name name, Attributes attrs) throws NamingException {
		return createSubcontext(name.toString(), attrs);
	}

	//-----------------
	public void destroySubcontext(String name) throws NamingException {
		LDAPCtx del = null;
		String dn;
		// dynamic URL provided
		if (doURL(name, useURL) != null) {
			Properties destroyProp = (Properties) prop.clone();
			destroyProp.put(Context.PROVIDER_URL, name);

			try {

				del = new LDAPCtx(destroyProp);
				del.destroySubcontext("");
			} finally // close newly opened connection
			{
				if (del != null)
					del.close();

			}
			return;
		}

		dn = relDn(name);
		try {
			ops.delete(dn);
		} catch (LDAPException e) {
			// A missing entry is only an error when its parent is missing too. The parent probe
			// below throws in that case and otherwise lets the method return normally.
			if (e.getResultCode() == 32) {
				// entry missing: only fail if the parent cannot be found either
				Name r = parser.parse(dn);
				if (r.size() == 0)
					generateNamingException(e, ignoreReferral, prop);
				// Drops the component at size-1, the same component rename treats as the entry's
				// own RDN.
				r.remove(r.size() - 1);
				String a[] = { "cn" };
				SearchControls s = new SearchControls();
				s.setSearchScope(SearchControls.OBJECT_SCOPE);
				s.setReturningAttributes(a);
				// globalDN=true sends the parent DN as is on ops, with no URL parsing and no
				// rootDN appended.
				do_search(true, r.toString(), false, false, s, false, "(objectclass=*)", (byte) 2, true, true);
			} else
				generateNamingException(e, ignoreReferral, prop);
		} catch (Exception e) {
			generateNamingException(e, ignoreReferral, prop);
		}
		return;
	}

	//-----------------
	public void destroySubcontext(Name name) throws NamingException {
		destroySubcontext(name.toString());
	}

	//-----------------
	private LDAPURLParser doURL(String urlName, boolean createUnChecked) throws NamingException {

		LDAPURLParser staticURL = null;

		// forceSSL is computed once, from the security protocol in effect at the first call.
		if (forceSSL == null)
			putSecurityProtocol(prop.getProperty(Context.SECURITY_PROTOCOL));

		// createUnChecked=true turns a malformed URL into InvalidNameException. With false, a
		// malformed URL returns null, meaning "treat the name as a DN".
		if (createUnChecked)
			try {
				staticURL = new LDAPURLParser(urlName, forceSSL.booleanValue());
			} catch (MalformedURLException me) {
				throw new InvalidNameException(me.getMessage());
			}
		else
			try {
				staticURL = new LDAPURLParser(urlName, forceSSL.booleanValue());
			} catch (MalformedURLException me) {
				return null;
			}

		// did the URL specify ANY connection parameters (hostname OR port
		// number)?

		if (staticURL.getHost(true) == null) {
			// no host or port given in the URL
			// See if we have a match in the DNS entries
			LDAPDNSEntry dns = serverLookup(staticURL.getDN());
			if (dns != null) {
				staticURL.setHost(dns.getHost());
				staticURL.setPort(dns.getPort());
			}
		}

		return staticURL;
	}

	//-----------------
	private LDAPNamingEnumeration do_search(boolean globalDN, String name, boolean adjustreturning, boolean adjustscope, SearchControls sc, boolean adjustfilter, String searchfilter, byte flag, boolean setbatch, boolean typesonly) throws NamingException {
		LDAP srch_ops = null;
		Properties search_prop = null;
		int curbatch = 1;

		// Defaults to ops and a cloned environment; only a URL name switches to a temporary
		// connection.
		srch_ops = ops;
		search_prop = (Properties) prop.clone();

		LDAPURLParser dynamicURL = null;
		String dn;

		if (globalDN) {
			dn = name;
		} else
		// global DN use static name along with our ops
		{
			dynamicURL = doURL(name, useURL);
			if (dynamicURL != null) {
				srch_ops = LDAPInit(dynamicURL);
				dn = dynamicURL.getDN();

				int depth = dynamicURL.getDepth();

				// URL parts override the caller's settings only when the URL is deep enough and
				// the matching adjust flag is set. These changes are made on the caller's own
				// SearchControls.
				if (adjustreturning && depth >= 4)
					sc.setReturningAttributes(dynamicURL.getAttributes());
				if (adjustscope && depth >= 5)
					sc.setSearchScope(dynamicURL.getScope());
				if (adjustfilter && depth >= 6)
					searchfilter = dynamicURL.getFilter();
				search_prop.put(Context.PROVIDER_URL, name);

			} else
				dn = relDn(name);
		}

		try {
			try {
				LDAPNamingEnumeration jndi_enum = new LDAPNamingEnumeration(parser.parse(dn), flag, sc.getReturningObjFlag(), sc.getReturningAttributes(), search_prop, ignoreReferral);
				String search_attrs[] = jndi_enum.getSearchAttributes();

				// The connection's batch size is saved and set to 0 for this search; the finally
				// block restores it, and only on ops.
				if (setbatch) {
					curbatch = srch_ops.getBatchSize();
					srch_ops.setBatchSize(0);
				}

				// Alias dereferencing comes from the context field, and the attribute list from
				// the enumeration rather than straight from sc.
				jndi_enum.putSearchEnumeration(srch_ops.search(dn, sc.getSearchScope(), searchfilter, search_attrs, derefAliases, sc.getCountLimit(), sc.getTimeLimit(), typesonly));

				return jndi_enum;
			} catch (Exception e) {
				// A swallowed referral leads to the method's final return of null.
				generateNamingException(e, ignoreReferral, search_prop);
			}

		} finally {
			// A connection opened for a URL name is closed in this finally block, before the
			// caller reads the enumeration.
			if (dynamicURL != null)
				close(srch_ops);
			else if (setbatch)
				srch_ops.setBatchSize(curbatch);
		}
		return null;
	}

	//-----------------
	public ExtendedResponse extendedOperation(ExtendedRequest request) throws NamingException {
		LDAPExtendedOperation responseLDAP = null;
		// for converting from J2SDK defined LDAPExtendedOperation and IBM
		// Implemented LDAPExtendedOperation
		LDAPExtendedOperation requestJSDK = null;
		// Copies the request's ID and encoded value into the connection's own extended-operation
		// type.
		requestJSDK = new LDAPExtendedOperation(request.getID(), request.getEncodedValue());
		try {
			// pass requestJSDK to called operation

			responseLDAP = ops.extendedOperation(requestJSDK);

		} catch (Exception e) {
			generateNamingException(e, ignoreReferral, prop);
		}

		// Null when no response came back, for example after an ignored referral.
		if (responseLDAP == null)
			return null;

		byte[] value = responseLDAP.getValue();

		// The response is built from the full returned value, using length 0 when the value is
		// null.
		return request.createExtendedResponse(// builds response from response
				// LDAP
				responseLDAP.getOID(), value, 0, (value == null) ? 0 : value.length);
	}

	//-----------------
	static void generateNamingException(Exception e, boolean ignoreReferral, Properties prop) throws NamingException {
		// This returns normally only for a referral while referrals are ignored. Every other case
		// throws, so callers must allow for falling through.
		if (e instanceof LDAPReferralException) {
			if (ignoreReferral)
				return;

			throw new LDAPRefException((LDAPReferralException) e, prop);
		}

		else if (e instanceof IOException || e instanceof ASN1Exception)

			throw new CommunicationException(e.toString());

		else if (e instanceof LDAPException)

			throw mapNamingException(((LDAPException) e).getResultCode(), ((LDAPException) e).getErrorMessage());

		else

			throw new NamingException(e.toString());
	}

	//-----------------
	public Attributes getAttributes(String name) throws NamingException {
		return getAttributes(name, null, null);
	}

	//-----------------
	public Attributes getAttributes(String name, String[] attrIds) throws NamingException {
		return getAttributes(name, attrIds, null);
	}

	//-----------------
	private Attributes getAttributes(String name, String[] attrIds, Boolean flag) throws NamingException {
		// Without an explicit flag, the context's typesOnly setting is used, loading it from prop
		// on first use.
		if (flag == null) {
			if (typesOnly == null)
				putTypesOnly(prop.getProperty("java.naming.ldap.typesOnly"));

			flag = typesOnly;
		}

		SearchControls sc = new SearchControls();
		sc.setSearchScope(SearchControls.OBJECT_SCOPE);
		sc.setReturningAttributes(attrIds);
		// Object-scope search on the name with the batch-size override. A URL name's attribute
		// list replaces attrIds, and the first result's attributes are returned.
		return ((SearchResult) (do_search(false, name, true, false, sc, false, "(objectclass=*)", (byte) 2, true, flag.booleanValue()).next())).getAttributes();
	}

	//-----------------
	public Attributes getAttributes(Name name) throws NamingException {
		return getAttributes(name.toString(), null, null);
	}

	//-----------------
	public Attributes getAttributes(Name name, String[] attrIds) throws NamingException {
		return getAttributes(name.toString(), attrIds, null);
	}

	//-----------------
	public Control[] getConnectControls() throws NamingException {
		// Returns the stored array itself, not a copy.
		return conCntl;
	}

	//-----------------
	public Hashtable getEnvironment() throws NamingException {
		// A shallow clone: values such as control arrays are shared with prop.
		return (Hashtable) prop.clone();
	}

	//-----------------
	public String getNameInNamespace() throws NamingException {

		// Returns the empty string when the context has no rootDN.
		return new String(rootDN == null ? "" : rootDN);
	}

	//-----------------
	public NameParser getNameParser(String name) throws NamingException {
		// The name argument is ignored; each call returns a fresh parser.
		return new LDAPNameParser();
	}

	//-----------------
	public NameParser getNameParser(Name name) throws NamingException {
		return new LDAPNameParser();
	}

	//-----------------
	public Control[] getRequestControls() throws NamingException {
		return reqCntl;
	}

	//-----------------
	public Control[] getResponseControls() throws NamingException {
		LDAPControl[] responses = null;

		try {
			responses = ops.getResponseControls();

		} catch (IOException io) {
			generateNamingException(io, ignoreReferral, prop);
		}

		// Response controls are converted with the factories listed in the environment.
		return buildControls(responses, prop.getProperty(LdapContext.CONTROL_FACTORIES, null));
	}

	//-----------------
	static Control[] buildControls(LDAPControl[] responses, String controlfactories) throws NamingException {
		ControlFactory factories[] = null;

		int loop_limit;

		// A null response array gives null, not an empty array.
		if (responses == null)
			return null;

		if (controlfactories != null) {
			// Factory class names are colon-separated and built by their no-arg constructors. A
			// name that fails to load or build leaves a null slot and is skipped.
			StringTokenizer factoriesST = new StringTokenizer(controlfactories, ":");

			factories = new ControlFactory[factoriesST.countTokens()];
			loop_limit = 0;

			while (factoriesST.hasMoreTokens()) {
				String cf = factoriesST.nextToken();
				try

				{
					Class fc = Class.forName(cf);

					factories[loop_limit] = (ControlFactory) fc.newInstance();

				} catch (Exception e) {}

				loop_limit++;
			}
		}

		Control[] response_controls = new Control[responses.length];

		for (loop_limit = 0; loop_limit < responses.length; loop_limit++) {
			BasicControl bc = new BasicControl(responses[loop_limit].getType(), responses[loop_limit].isCritical(), responses[loop_limit].getValue());
			// Factories are tried in listed order and the first non-null result wins. When none
			// yields a control, the raw BasicControl is returned.
			for (int i = 0; factories != null && i < factories.length; i++) {
				if (factories[i] != null) {
					response_controls[loop_limit] = (factories[i]).getControlInstance(bc);
					if (response_controls[loop_limit] != null)
						break;
				}
			}

			if (response_controls[loop_limit] == null)
				response_controls[loop_limit] = bc;
		}

		return response_controls;
	}

	//-----------------
	public DirContext getSchema(String name) throws NamingException {
		Attribute subschema_attr;
		Attributes retrieved_attributes;
		Attributes search_attributes;

		// subschemasubentry is operational: a server returns it only when asked for by name
		retrieved_attributes = getAttributes(name, new String[] { "subschemasubentry" }, new Boolean(false));
		if (retrieved_attributes == null)
			return null;

		subschema_attr = retrieved_attributes.get("subschemasubentry");
		if (subschema_attr == null)
			return null;

		// Only the first value is used, as the name of the entry that holds the schema.
		String schemaname = (String) subschema_attr.get();
		search_attributes = getAttributes(schemaname, null, new Boolean(false));
		if (search_attributes == null)
			return null;

		// The schema context is built from that entry's attributes, its name and this context's
		// environment.
		return new LDAPSchemaCtx(search_attributes, schemaname, prop);
	}

	//-----------------
	public DirContext getSchema(Name name) throws NamingException {
		return getSchema(name.toString());
	}

	//-----------------
	public DirContext getSchemaClassDefinition(String name) throws NamingException {
		// Looks up the class in the schema of this context's own root, under the ClassDefinition/
		// branch.
		DirContext ldap_ctx = (getSchema(""));
		StringBuffer classname = (new StringBuffer("ClassDefinition/")).append(name);
		return (DirContext) (ldap_ctx.lookup(classname.toString()));

	}

	//-----------------
	public DirContext getSchemaClassDefinition(Name name) throws NamingException {
		return getSchemaClassDefinition(name.toString());
	}

	//-----------------
	public static final String getVersion() {
		return new String(version);
	}

	//-----------------
	public NamingEnumeration list(String name) throws NamingException {

		SearchControls sc = new SearchControls();
		sc.setSearchScope(SearchControls.ONELEVEL_SCOPE);
		// One-level search returning names only (flag 0), with no batch-size override.
		return do_search(false, name, false, false, sc, false, "(objectclass=*)", (byte) 0, false, false);
	}

	//-----------------
	public NamingEnumeration list(Name name) throws NamingException {
		return list(name.toString());
	}

	//-----------------
	public NamingEnumeration listBindings(String name) throws NamingException {

		SearchControls sc = new SearchControls();
		// Like list, but asks for objects, and flag 1 makes the enumeration return Binding
		// elements, which lookup casts to.
		sc.setReturningObjFlag(true);
		sc.setSearchScope(SearchControls.ONELEVEL_SCOPE);
		return do_search(false, name, false, false, sc, false, "(objectclass=*)", (byte) 1, false, false);
	}

	//-----------------
	public NamingEnumeration listBindings(Name name) throws NamingException {
		return listBindings(name.toString());
	}

	//-----------------
	public Object lookup(String name) throws NamingException {

		SearchControls sc = new SearchControls();

		sc.setReturningObjFlag(true);
		sc.setSearchScope(SearchControls.OBJECT_SCOPE);
		// Object-scope search with objects requested; the first Binding's object is the result.
		return (((Binding) (do_search(false, name, false, false, sc, false, "(objectclass=*)", (byte) 1, true, false).next()))).getObject();
	}

	//-----------------
	public Object lookup(Name name) throws NamingException {
		return lookup(name.toString());
	}

	//-----------------
	public Object lookupLink(String name) throws NamingException {
		// No link handling: same as lookup.
		return lookup(name);
	}

	//-----------------
	public Object lookupLink(Name name) throws NamingException {
		return lookup(name.toString());
	}

	//-----------------
	static NamingException mapNamingException(int rc, String errMsg) {

		// The message is the code's description, plus " [errMsg]" when the server sent text. For
		// example, code 32 with text "x" gives NameNotFoundException with the description followed
		// by " [x]".
		String message = LDAPException.getDescription(rc);
		if (errMsg != null && errMsg.length() > 0) {
			message += " [" + errMsg + "]";
		}

		if (rc == 2) {
			return new CommunicationException(message);
		} else if (rc == 3) {
			return new TimeLimitExceededException(message);
		} else if (rc == 4) {
			return new SizeLimitExceededException(message);
		} else if (rc == 7 || rc == 8 || rc == 13 || rc == 48) {
			return new AuthenticationNotSupportedException(message);
		} else if (rc == 9) {
			return new PartialResultException(message);
		} else if (rc == 11) {
			return new LimitExceededException(message);
		} else if (rc == 12 || rc == 53) {
			return new OperationNotSupportedException(message);
		} else if (rc == 14 || rc == 49) {
			return new AuthenticationException(message);
		} else if (rc == 16) {
			return new NoSuchAttributeException(message);
		} else if (rc == 17) {
			return new InvalidAttributeIdentifierException(message);
		} else if (rc == 18) {
			return new InvalidSearchFilterException(message);
		} else if (rc == 19 || rc == 21) {
			return new InvalidAttributeValueException(message);
		} else if (rc == 20) {
			return new AttributeInUseException(message);
		} else if (rc == 32) {
			return new NameNotFoundException(message);
		} else if (rc == 34 || rc == 64) {
			return new InvalidNameException(message);
		} else if (rc == 50) {
			return new NoPermissionException(message);
		} else if (rc == 51 || rc == 52) {
			return new ServiceUnavailableException(message);
		} else if (rc == 65 || rc == 67 || rc == 69) {
			return new SchemaViolationException(message);
		} else if (rc == 66) {
			return new ContextNotEmptyException(message);
		} else if (rc == 68) {
			return new NameAlreadyBoundException(message);
		}

		// Codes not listed above become a plain NamingException.
		return new NamingException(message);
	}

	//-----------------
	public void modifyAttributes(String name, int mod_op, Attributes attrs) throws NamingException {

		int len = 0;
		NamingEnumeration attre = attrs.getAll();

		// One ModificationItem per attribute, each with the same mod_op; the array is sized by
		// attrs.size().
		javax.naming.directory.ModificationItem mods[] = new javax.naming.directory.ModificationItem[attrs.size()];

		while (attre.hasMoreElements()) {

			javax.naming.directory.Attribute at2 = (javax.naming.directory.Attribute) attre.next();
			mods[len++] = new javax.naming.directory.ModificationItem(mod_op, at2);
		}
		modifyAttributes(name, mods);
	}

	//-----------------
	public void modifyAttributes(String name, javax.naming.directory.ModificationItem[] mods) throws NamingException {
		LDAP mod_ops = null;
		Properties mod_prop = null;

		// Uses the same connection choice as bind: ops for a DN, or a temporary connection for a
		// URL name, closed in finally.
		mod_ops = ops;
		mod_prop = (Properties) prop.clone();
		String mod_dn;

		LDAPURLParser dynamicURL = doURL(name, useURL);

		if (dynamicURL != null) {
			mod_ops = LDAPInit(dynamicURL);
			mod_dn = dynamicURL.getDN();
			mod_prop.put(Context.PROVIDER_URL, name);
		} else {
			mod_dn = relDn(name);
		}

		try {
			mod_ops.modify(mod_dn, mods);
		} catch (Exception e) {
			generateNamingException(e, ignoreReferral, mod_prop);
		} finally {
			if (dynamicURL != null)
				close(mod_ops);
		}
	}

	//-----------------
	public void modifyAttributes(Name name, int mod_op, Attributes attrs) throws NamingException {
		modifyAttributes(name.toString(), mod_op, attrs);
	}

	//-----------------
	public void modifyAttributes(Name name, ModificationItem[] mods) throws NamingException {
		modifyAttributes(name.toString(), mods);
	}

	//-----------------
	// javax.naming.ldap.LdapContext interface

	//-----------------
	public LdapContext newInstance(Control[] requestControls) throws NamingException {

		LDAPCtx new_ctx;

		// Opens a separate connection from a cloned environment, copies rootDN, and applies the
		// request controls only to the new context.
		new_ctx = new LDAPCtx((Properties) prop.clone());

		new_ctx.rootDN = rootDN == null ? null : new String(rootDN);

		new_ctx.setRequestControls(requestControls);
		return new_ctx;

	}

	//-----------------
	// jndi property setting methods

	private void putBatchSize(LDAP lda, String temp) {
		// An unset batch size means 1; a non-numeric value throws NumberFormatException.
		if (temp == null)
			lda.setBatchSize(1);
		else
			lda.setBatchSize(Integer.parseInt(temp));
	}

	private void putBinaryAttributes(LDAP lda, String temp) {
		// The list is reset to the defaults before appending, so removing the property restores
		// the default set. For example, "jpegPhoto userCert" appends two names.
		lda.setBinaryAttributes(LDAP.DFLT_BINARY_ATTRS);

		if (temp == null)
			return;

		StringTokenizer st = new StringTokenizer(temp, " ");
		if (st.countTokens() == 0)
			return;

		String[] x = new String[st.countTokens()];
		int idx = 0;
		while (st.hasMoreTokens()) {
			x[idx] = st.nextToken();
			idx++;
		}

		lda.appendBinaryAttributes(x);
	}

	private void putCache(LDAP lda, LDAPCacheControl cache) throws NamingException {

		lda.setCache(cache);
	}

	private void putControls(LDAP lda, Object control) throws NamingException {
		try {
			// The same object becomes both the server controls and the bind controls of the
			// connection.
			lda.setServerControl(control);
			lda.setBindControl(control);
		} catch (IOException io_e) {
			throw new NamingException(io_e.toString());
		}

	}

	private void putDeleteRDN(String temp) {
		// An unset value means true; only "true" or "false", in any case, are accepted, and
		// anything else throws IllegalArgumentException naming the key.
		if (temp == null)
			deleteRDN = new Boolean(true);
		else {
			if (temp.equalsIgnoreCase("true"))
				deleteRDN = new Boolean(true);
			else {
				if (temp.equalsIgnoreCase("false"))
					deleteRDN = new Boolean(false);
				else
					throw new IllegalArgumentException("java.naming.ldap.deleteRDN");
			}
		}
	}

	private void putDerefAliases(String temp) {
		// An unset value means "always". Matching ignores case, and an unknown word throws
		// IllegalArgumentException.
		if (temp == null)
			temp = "always";

		if (temp.equalsIgnoreCase("always"))
			derefAliases = 3;

		else if (temp.equalsIgnoreCase("never"))
			derefAliases = 0;

		else if (temp.equalsIgnoreCase("searching"))
			derefAliases = 1;

		else if (temp.equalsIgnoreCase("finding"))
			derefAliases = 2;

		else
			throw new IllegalArgumentException(LDAPException.getDescription(36));
	}

	private void putLDAPVersion(LDAP lda, String temp) {
		int version = 0;

		// An explicit version disables step-down, while an unset one starts at 3 with step-down
		// allowed. A non-numeric value throws NumberFormatException.
		if (temp != null) {
			version = Integer.parseInt(temp);
			autoStepDown = false;
		} else {
			version = 3;
			autoStepDown = true;
		}

		lda.setVersion(version);
	}

	private void putReferral(LDAP lda, String temp) {

		// Unlike the other setters, matching here is case-sensitive. "follow" (or unset) chases
		// referrals, "throw" surfaces them as LDAPRefException, and "ignore" drops them.
		if (temp == null || temp.equals("follow")) {
			ignoreReferral = false;
			lda.setChaseReferral(true);
		}

		else if (temp.equals("throw")) {
			ignoreReferral = false;
			lda.setChaseReferral(false);
		}

		else if (temp.equals("ignore")) {
			ignoreReferral = true;
			lda.setChaseReferral(false);
		} else
			throw new IllegalArgumentException(LDAPException.getDescription(81));

	}

	private void putReferralBind(LDAP lda, String temp) {
		// Unset or "true" enables binding on referral hops; any value other than true or false
		// throws IllegalArgumentException.
		if (temp == null || temp.equalsIgnoreCase("true"))
			lda.setReferralBind(true);
		else
			if (temp.equalsIgnoreCase("false"))
			lda.setReferralBind(false);
		else
			throw new IllegalArgumentException(REFERRAL_BIND);
	}

	private void putReferralLimit(LDAP lda, String temp) {
		// The default limit is 10 referral hops.
		if (temp == null)
			lda.setReferralHopLimit(10);
		else
			lda.setReferralHopLimit(Integer.parseInt(temp));
	}

	private void putSecurityProtocol(String temp) {
		// Only "ssl" (any case) forces SSL URLs; unset means false, and any other value throws
		// IllegalArgumentException.
		if (temp == null)
			forceSSL = new Boolean(false);
		else {
			if (temp.equalsIgnoreCase("ssl"))
				forceSSL = new Boolean(true);
			else
				throw new IllegalArgumentException(SECURITY_PROTOCOL);
		}
	}

	private void putSoTimeout(LDAP lda, String temp) {
		try {
			if (temp == null)
				lda.setSoTimeout(LDAP.DFLT_SO_TIMEOUT);

			else
				lda.setSoTimeout(Integer.parseInt(temp));
		} catch (SocketException e) {
			// A socket error while setting the timeout is reported as IllegalArgumentException
			// naming the key.
			throw new IllegalArgumentException(SO_TIMEOUT);
		}
	}

	private void putTypesOnly(String temp) {
		// Unset means false; parsing follows the same rules as putDeleteRDN.
		if (temp == null)
			typesOnly = new Boolean(false);
		else {
			if (temp.equalsIgnoreCase("true"))
				typesOnly = new Boolean(true);

			else {
				if (temp.equalsIgnoreCase("false"))
					typesOnly = new Boolean(false);
				else
					throw new IllegalArgumentException("java.naming.ldap.typesOnly");
			}
		}

	}

	//-----------------
	public void rebind(String name, Object obj) throws NamingException {
		rebind(name, obj, null);
	}

	//-----------------
	public void rebind(String name, Object obj, Attributes attrs) throws NamingException {
		// The two steps are separate requests. unbind succeeds for a missing entry whose parent
		// exists, so rebind also works for new names, but if bind fails the earlier entry is
		// already deleted.
		unbind(name);
		bind(name, obj, attrs);
	}

	//-----------------
	public void rebind(Name name, Object obj) throws NamingException {
		rebind(name.toString(), obj, null);
	}

	//-----------------
	public void rebind(Name name, Object obj, Attributes attrs) throws NamingException {
		rebind(name.toString(), obj, attrs);
	}

	//-----------------
	public void reconnect(Control[] connectionControls) throws NamingException {
		// Close existing connection and reopen with connectControls
		try {
			// Unbind errors on the old connection are ignored so the reconnect can proceed.
			ops.unbind();
		} catch (Exception e) {};
		// Null controls remove the connect controls; otherwise they replace them for LDAPInit to
		// pick up.
		prop.remove(CONNECT_CONTROL);
		if (connectionControls != null)
			prop.put(CONNECT_CONTROL, connectionControls);
		// reopen
		String url;
		url = (prop.getProperty(Context.PROVIDER_URL));
		if (url == null)
			url = "ldap://localhost:389";

		LDAPURLParser staticURL;
		staticURL = doURL(url, true);
		rootDN = staticURL.getDN();
		ops = LDAPInit(staticURL);
		useURL = false;
		// Request controls lived on the old connection and must be applied to the new one.
		setRequestControls(reqCntl);
		// Listeners stay registered, so the callback is reinstalled on the new connection.
		if (namingListeners != null)
			ops.setUnsolicitedNotificationCallback(this);
	}

	//-----------------
	private String relDn(String name) {

		// Plain string joining with no escaping: rootDN "o=x" and "cn=a" give "cn=a,o=x". An empty
		// name gives rootDN, and no rootDN returns the name unchanged.
		if ((rootDN == null) || rootDN.equals(""))
			return name;

		if ((name == null) || (name.equals("")))
			return rootDN;

		return new StringBuffer(String.valueOf(name) ).append(',').append(rootDN).toString() ;



	}

	//-----------------
	public Object removeFromEnvironment(String propName) throws NamingException {

		Object obj = prop.remove(propName);
		// A null value makes the handled keys fall back to their defaults, for example batch size
		// 1 or deleteRDN true.
		putProperty(propName, null);
		return obj;

	}

	//-----------------
	public void removeNamingListener(NamingListener listener) throws NamingException {
		if (namingListeners == null)
			return;

		// removeElement drops only the first match. Removing the last listener uninstalls the
		// callback, so the next addNamingListener installs it again.
		namingListeners.removeElement(listener);
		if (namingListeners.size() == 0) {
			ops.setUnsolicitedNotificationCallback(null);
			namingListeners = null;
		}
	}

	//-----------------
	public void rename(String oldName, String newName) throws NamingException {

		LDAPURLParser dynamicURL_new = null, dynamicURL_old = null;
		LDAP rn_ops = null;
		Properties rn_prop = null;

		rn_ops = ops;
		rn_prop = (Properties) prop.clone();

		Name rn_dn_nname_n;

		String newSuperior = null;
		String message = "cannot rename across servers";

		// deleteRDN is loaded from prop on the first rename.
		if (deleteRDN == null)
			putDeleteRDN(prop.getProperty("java.naming.ldap.deleteRDN"));

		// a newName given as LDAP URL must point at the same server as the
		// old name; otherwise it is taken as a DN

		try {
			// newName is first tried as an LDAP URL, parsed without forced SSL. If it is not a
			// URL, it is a DN relative to rootDN.
			dynamicURL_new = new LDAPURLParser(newName, false);
			rn_dn_nname_n = (CompoundName) parser.parse(dynamicURL_new.getDN());
		} catch (MalformedURLException me) {
			rn_dn_nname_n = (CompoundName) parser.parse(relDn(newName));

		}

		dynamicURL_old = doURL(oldName, useURL);

		// A URL newName must name the same host (case-insensitive) and port as the old name's URL
		// or, failing that, as ops.
		if (dynamicURL_new != null) {
			String curHost, chkHost = dynamicURL_new.getHost();
			int curPort, chkPort = dynamicURL_new.getPort();
			if (dynamicURL_old != null) {
				curHost = dynamicURL_old.getHost();
				curPort = dynamicURL_old.getPort();
			} else {
				curHost = ops.getHost();
				curPort = ops.getPort();
			}

			if (curHost.equalsIgnoreCase(chkHost) == false)
				throw new OperationNotSupportedException(message);
			if (curPort != chkPort)
				throw new OperationNotSupportedException(message);
		}

		CompoundName rn_dn_oname_o;
		if (dynamicURL_old != null) {
			// An old name given as a URL is renamed over its own connection, which is closed in
			// finally.
			rn_ops = LDAPInit(dynamicURL_old);
			rn_dn_oname_o = (CompoundName) parser.parse(dynamicURL_old.getDN());
			rn_prop.put(Context.PROVIDER_URL, oldName);

		} else
			rn_dn_oname_o = (CompoundName) parser.parse(relDn(oldName));

		try {
			// The component at size-1 is taken as the new RDN, and the first size-1 components as
			// the parent.
			Name rn_newnameRDN = rn_dn_nname_n.getSuffix(rn_dn_nname_n.size() - 1);

			// newSuperior stays null when the parents match, so the server only changes the RDN;
			// otherwise the entry also moves under the new parent.
			if (rn_dn_nname_n.size() > 1) {
				Name rn_dpart_n = rn_dn_nname_n.getPrefix(rn_dn_nname_n.size() - 1);
				Name rn_dpart_old = rn_dn_oname_o.getPrefix(rn_dn_oname_o.size() - 1);

				if (rn_dpart_n.equals(rn_dpart_old) == false)
					newSuperior = rn_dpart_n.toString();
			}

			rn_ops.rename(rn_dn_oname_o.toString(), rn_newnameRDN.toString(), newSuperior, deleteRDN);
		} catch (Exception e) {
			generateNamingException(e, ignoreReferral, rn_prop);
		} finally // close connection if new connection
		{
			if (dynamicURL_old != null)
				close(rn_ops);

		}

	}

	//-----------------
	public void rename(Name oldName, Name newName) throws NamingException {
		rename(oldName.toString(), newName.toString());
	}

	//-----------------
	public NamingEnumeration search(String name, String filter, SearchControls cons) throws NamingException {

		// types only applies when no objects are to be returned

		boolean flag = false;
		// typesOnly applies only when no objects are requested; otherwise full values are fetched.
		if (cons.getReturningObjFlag() == false) {
			if (typesOnly == null)
				putTypesOnly(prop.getProperty("java.naming.ldap.typesOnly"));

			flag = typesOnly.booleanValue();
		}

		// A URL name may override the returned attributes, the scope and the filter. There is no
		// batch-size override.
		return do_search(false, name, true, true, cons, true, filter, (byte) 2, false, flag);
	}

	//-----------------
	public NamingEnumeration search(String name, String filterExpr, Object[] filterArgs, SearchControls cons) throws NamingException {
		// The filter-argument form is not supported and always throws.
		throw new OperationNotSupportedException();

	}

	//-----------------
	public NamingEnumeration search(String name, Attributes converted_match_attrs) throws NamingException {
		return search(name, converted_match_attrs, null);
	}

	//-----------------
	public NamingEnumeration search(String name, Attributes converted_match_attrs, String[] attributesToReturn) throws NamingException {

		// Default SearchControls, so the search is one-level under name, with the filter built
		// from the match attributes.
		SearchControls cons = new SearchControls();
		cons.setReturningAttributes(attributesToReturn);

		String filter = convertToFilter(converted_match_attrs);

		return search(name, filter, cons);

	}

	//-----------------
	public NamingEnumeration search(Name name, String filter, SearchControls cons) throws NamingException {
		return search(name.toString(), filter, cons);
	}

	//-----------------
	public NamingEnumeration search(Name name, String filterExpr, Object[] filterArgs, SearchControls cons) throws NamingException {
		throw new OperationNotSupportedException();
	}

	//-----------------
	public NamingEnumeration search(Name name, Attributes converted_match_attrs) throws NamingException {
		return search(name.toString(), converted_match_attrs);
	}

	//-----------------
	public NamingEnumeration search(Name name, Attributes converted_match_attrs, String[] attributesToReturn) throws NamingException {
		return search(name.toString(), converted_match_attrs, attributesToReturn);
	}

	//-----------------
	static LDAPDNSEntry serverLookup(String name)

	{
		// Reads the server list from DNS. With no name, the first server is returned.
		LDAPDNSEntry entry = null;
		LDAPDNS dnsarea;
		Name name_in_n = null;
		LDAPNameParser parser;

		dnsarea = new LDAPDNS();
		parser = new LDAPNameParser();

		try {
			if (name != null)
				name_in_n = parser.parse(name);

			dnsarea.retrieveServers();

			for (int i = 0; i < dnsarea.size(); i++) {
				LDAPDNSEntry dnsentry = (LDAPDNSEntry) dnsarea.elementAt(i);
				if (name == null)
					return dnsentry;
				String suffix = dnsentry.getSuffix();

				// The first server without a suffix is kept as a fallback; a server whose parsed
				// suffix ends the name is returned at once, in list order.
				if (suffix == null || suffix.equals("")) {
					if (entry == null)
						entry = dnsentry;
					continue;
				}

				Name suffix_in = parser.parse(suffix);

				if (name_in_n.endsWith(suffix_in))
					return dnsentry;
			}
		} catch (NamingException ne)

		{
			// A parse failure returns whatever fallback was found so far, possibly null.
			return entry;
		}

		return entry;

	}

	//-----------------
	private void setConnectControls(LDAP lda, Control[] controls) throws NamingException {

		LDAPControl[] oldcontrols = null;

		// Null entries stay null in both arrays; the JNDI originals are kept in conCntl for
		// getConnectControls.
		conCntl = (controls == null) ? null : new Control[controls.length];

		if (controls != null) {
			oldcontrols = new LDAPControl[controls.length];
			for (int i = 0; i < oldcontrols.length; i++) {
				if (controls[i] != null) {

					oldcontrols[i] = new LDAPControl(controls[i].getID(), controls[i].isCritical(), controls[i].getEncodedValue());
					conCntl[i] = controls[i];

				}
			}
		}

		try {

			// The converted controls are set as the connection's bind controls.
			lda.setBindControl(oldcontrols);
		} catch (IOException io_e) {
			generateNamingException(io_e, ignoreReferral, prop);
		}

	}

	//-----------------
	public void setRequestControls(Control[] controls) throws NamingException {
		LDAPControl[] oldcontrols = null;

		// Cleared first, so null controls leave both reqCntl and the connection's server controls
		// empty.
		reqCntl = null;

		if (controls != null) {
			oldcontrols = new LDAPControl[controls.length];
			reqCntl = new Control[controls.length];
			for (int i = 0; i < oldcontrols.length; i++) {
				if (controls[i] != null) {
					oldcontrols[i] = new LDAPControl(controls[i].getID(), controls[i].isCritical(), controls[i].getEncodedValue());
					reqCntl[i] = controls[i];
				}
			}
		}

		try {
			// Replaces any server controls set from the SERVER_CONTROL environment entry on ops.
			ops.setServerControl(oldcontrols);
		} catch (IOException io_e) {
			generateNamingException(io_e, ignoreReferral, prop);
		}

	}

	//-----------------
	public boolean targetMustExist() throws NamingException {
		throw new OperationNotSupportedException();
	}

	//-----------------
	public void unbind(String name) throws NamingException {
		// Same as destroySubcontext, so a missing entry under an existing parent is not an error.
		destroySubcontext(name);
	}

	//-----------------
	public void unbind(Name name) throws NamingException {
		unbind(name.toString());
	}

	//-----------------
	public void unsolicitedNotification(LDAPExtendedOperation ext) {
		// Called by the connection. Each listener receives the same event, in registration order.
		if (namingListeners == null)
			return;

		LDAPUnsolicitedNotification unotify = new LDAPUnsolicitedNotification(ext, prop.getProperty(javax.naming.ldap.LdapContext.CONTROL_FACTORIES, null));

		UnsolicitedNotificationEvent unev = new UnsolicitedNotificationEvent(this, unotify);
		Enumeration enu = namingListeners.elements();
		while (enu.hasMoreElements())
			((UnsolicitedNotificationListener) enu.nextElement()).notificationReceived(unev);
	}

	public void addNamingListener(String target, int scope, NamingListener namingListener) throws NamingException {
		// Only unsolicited-notification listeners are accepted. The target and scope are ignored,
		// and duplicates are kept.
		if (namingListener instanceof UnsolicitedNotificationListener == false)
			throw new NamingException(LDAPException.getDescription(80));

		if (namingListeners == null) {
			namingListeners = new Vector();
			namingListeners.addElement(namingListener);
			// The first listener installs this object as the connection's callback.
			ops.setUnsolicitedNotificationCallback(this);
		} else {
			namingListeners.addElement(namingListener);
		}

	}

	public void addNamingListener(String target, String filter, SearchControls ctls, NamingListener namingListener) throws NamingException {
		// Filter and search controls are ignored; every overload below registers the listener the
		// same way.
		addNamingListener(target, 0, namingListener);

	}

	public void addNamingListener(String target, String filterExpr, Object[] filterArgs, SearchControls ctls, NamingListener namingListener) throws NamingException {
		addNamingListener(target, 0, namingListener);
	}

	public void addNamingListener(Name target, int scope, NamingListener namingListener) throws NamingException {
		addNamingListener(target.toString(), 0, namingListener);
	}

	public void addNamingListener(Name target, String filter, SearchControls ctls, NamingListener namingListener) throws NamingException {
		addNamingListener(target.toString(), 0, namingListener);

	}

	public void addNamingListener(Name target, String filterExpr, Object[] filterArgs, SearchControls ctls, NamingListener namingListener) throws NamingException {
		addNamingListener(target.toString(), 0, namingListener);
	}
}

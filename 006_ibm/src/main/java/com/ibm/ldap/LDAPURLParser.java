package com.ibm.ldap;

import java.net.MalformedURLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * The LDAPURLParser class defines an object that represents an LDAP URL and provides access to
 * the components of the URL.
 *
 * The typical format of an LDAP URL, with an arbitrary number of URL extensions allowed:
 *
 * ldap://[hostport][/DN[?attributes[?scope[?filter[?extensions]]]]]
 */

public class LDAPURLParser
{

	/**
	* Represents the highest level of depth achieved by the URL parser.  If this value is
	* returned, no URL components were parsed.
	*/
	public static final int DEPTH_NONE = 0;

	/**
	 * Represents the highest level of depth achieved by the URL parser.  If this value is
	 * returned, the parsed URL just contained a scheme; no host_port, distinguished name,
	 * attributes, scope, filter, or extensions were present in the URL.
	 */
	public static final int DEPTH_SCHEME = 1;

	/**
	 * Represents the highest level of depth achieved by the URL parser.  If this value is
	 * returned, the parsed URL contained a scheme and a host_port, but no distinguished name,
	 * attributes, scope, filter, or extensions were present in the URL.
	 */
	public static final int DEPTH_HOSTPORT = 2;

	/**
	 * Represents the highest level of depth achieved by the URL parser.  If this value is
	 * returned, the parsed URL contained a scheme, a host_port, and a distinguished name,
	 * but no attributes, scope, filter, or extensions were present in the URL.
	 */
	public static final int DEPTH_DN = 3;

	/**
	 * Represents the highest level of depth achieved by the URL parser.  If this value is
	 * returned, the parsed URL contained a scheme, a host_port, a distinguished name, and
	 * one or more attributes, but no scope, filter or extensions were present in the URL.
	 */
	public static final int DEPTH_ATTRIBUTES = 4;

	/**
	 * Represents the highest level of depth achieved by the URL parser.  If this value is
	 * returned, the parsed URL contained a scheme, a host_port, a distinguished name, attributes,
	 * and a scope, but no filter or extensions were present in the URL.
	 */
	public static final int DEPTH_SCOPE = 5;

	/**
	 * Represents the highest level of depth achieved by the URL parser.  If this value is 
	 * returned, the parsed URL contained a scheme, a host_port, distinguished name,
	 * attributes, scope, and a filter but no extensions were present in the URL.
	 */
	public static final int DEPTH_FILTER = 6;

	/**
	 * Represents the highest level of depth achieved by the URL parser.  If this value is 
	 * returned, the parsed URL contained a scheme, a host_port, distinguished name, attributes,
	 * scope, filter, and extensions.
	 */
	public static final int DEPTH_EXTENSIONS = 7;

    /* An internal value to use when initializing the scope */
    static final int INVALID_SCOPE = -1;


    /* Escape values for LDAP URL escaping */
    private static final String mustEscape = "?/{}\\^~[]`\"<>#";
    /**
     * Unlike mustEscape, '~', '<' and '>' are left out here because filter operators such as "~=",
     * "<=" and ">=" must stay readable.
     */
    private static final String mustEscapeFilter = "?/{}\\^[]`\"#";
    /**
     * Adds ',' to mustEscape because extensions are comma-separated, so a raw ',' inside one would
     * split it.
     */
    private static final String mustEscapeExt = ",?/{}\\^~[]`\"<>#";

    /* Instance values */
    String url;			/* Complete URL */
    boolean ssl;			/* Flags SSL URL */
    String host;			/* Host name (or null) */
    int port;			/* LDAP or LDAPS port if not configured */
    boolean explicitPort;	/* Flags explicit port configuration*/
    String dn;			/* Distinguished name (or root) */
    String[] attributes;		/* Attributes (or all) */
    /**
     * INVALID_SCOPE here means "not given" and is kept apart from base (0), so getURL can leave
     * the scope field out.
     */
    int scope;			/* Search scope */
    String filter;			/* Search filter (or default) */
    Hashtable extensions;	/* Hashtable of extensions */
    int depth;			/* Depth of URL parsing */

	/**
	 * Constructs an LDAPURLParser instance with no URL.  The host and port
	 * can be set with setHost() and setPort().
	 */

    public LDAPURLParser()
    {
        initialize();
    }

	/**
	 * Constructs an LDAPURLParser, parsing a specific URL.
	 *
	 * @param url	The URL to parse.
	 */
    public LDAPURLParser( String url ) throws MalformedURLException
    {
        parseURL( url, false );
    }

	/**
	 * Constructs an LDAPURLParser, parsing a specific URL.  Flag that
	 * a secure port is to be used when the URL uses simply "ldap" in
	 * the prefix.
	 *
	 * @param url	The URL to parse.
	 * @param ssl 	True means to default ssl, False means to default non-ssl.
	 */
    public LDAPURLParser( String url, boolean ssl) throws MalformedURLException
    {
        parseURL( url, ssl );
    }

	/**
	 * Returns an array of unescaped strings representing the list of
     * attributes in the original URL.  If no attributes were included
     * in the URL, this method returns null.
	 */
    public String[] getAttributes() {
		try {
			// Returns a clone so callers cannot change the parser's own array.
			return (attributes == null) ? null : attributes.clone();
		}
		catch (Throwable t) {
			// Rethrows the original Throwable unchanged, not wrapped.
			throw rethrow(t);
		}
    }

	/**
	 * Returns an unescaped string representing the distinguished name in the
     * original URL. If no distinguished name was included in the URL, this
     * method returns null.
	 */
    public String getDN()
    {
        return (dn == null) ? null : new String( dn );
    }

	/**
	 * Returns an int representing the deepest URL component reached by the parser.
     * See "DEPTH_" definitions.
	 */
    public int getDepth()
    {
        return( depth );
    }

	/**
	 * Returns an LDAPURLExtension representing the specified extension.  If the
     * the extension is not in the original URL, this method returns null.
     *
     * @param name	The name of the extension being requested.
	 */
    public LDAPURLExtension getExtension( String name )
    {
        if( extensions == null )
            return( null );
        else
            return( (LDAPURLExtension)extensions.get( name ) );
    }

	/**
	 * Returns an Enumeration of the all extensions in the original URL.
     * If there were no extensions, this method returns null.
	 */
    public Enumeration getExtensionEnumeration()
    {
        if( extensions == null )
            return( null );
        else
            return( extensions.elements() );
    }

	/**
	 * Returns a string containing the unescaped search filter.  If no
     * search filter was in the original URL, this method returns the
     * default filter "(objectClass=*)".
	 */
    public String getFilter()
    {
        return( (filter == null) ? "(objectClass=*)" : new String( filter ) );
    }

	/**
     * Returns a string containing the host name in the original URL.
	 * If no host is present in the URL, returns "localhost".
	 */
    public String getHost()
    {
        return( (host == null) ? "localhost" : new String( host ) );
    }

// Returns the host as stored (possibly null) when raw is true
   public String getHost(boolean raw)
   {
      if (raw) {return host;}
      else {return (host==null)?"localhost":new String(host);}
   }

	/**
	 * Returns an int containing the port from the original URL.
	 */
    public int getPort()
    {
        return( port );
    }

	/**
	 * Returns an int representing the search scope in the original URL.
     * If no search scope was present in the URL, this method returns
     * the base scope (0).
	 */
    public int getScope()
    {
        // An absent scope is reported as base (0), but getURL still writes nothing for it.
        return( scope == INVALID_SCOPE ? 0 : scope );
    }

	/**
	 * Returns a String representation of the LDAP URL.
	 */
    public String getURL()
    {
        // Indexed by scope. parseScope only stores 0, 1 or 2, and getURL skips INVALID_SCOPE, so
        // the index stays in range.
        String scope_str[] = { "base", "one", "sub" };
        LDAPDNUtils t = new LDAPDNUtils();
        StringBuffer url = new StringBuffer();
        Enumeration ext;
        int i;

        url.append( ssl ? "ldaps://" : "ldap://" );
        // The port is written only together with a host, so an explicit port without a host is
        // dropped from the output.
        if( host != null )
        {
            url.append( host );
            url.append( ':' );
            url.append( port );
        }
	if( dn != null || attributes != null || scope != INVALID_SCOPE || filter != null
                    || extensions != null )
            url.append( '/' );
        if( dn != null )
            url.append( t.escapeStr( dn.toCharArray(), mustEscape ) );
        if( attributes != null || scope != INVALID_SCOPE || filter != null
                    || extensions != null )
            url.append( '?' );
        if( attributes != null )
        {
            for( i = 0; i < attributes.length; i++ )
            {
                if( i > 0 )
                    url.append( ',' );
                url.append( t.escapeStr( attributes[i].toCharArray(), mustEscape) );
            }
        }
        if( scope != INVALID_SCOPE || filter != null || extensions != null )
            url.append( '?' );
        if( scope != INVALID_SCOPE )
            url.append( scope_str[scope] );
        if( filter != null || extensions != null )
            url.append( '?' );
        if( filter != null )
            url.append( t.escapeStr( filter.toCharArray(), mustEscapeFilter) );
        if( extensions != null )
        {
            // This second '?' starts the extensions field. With no filter, the output has "??" and
            // an empty filter field.
            url.append( '?' );
            i = 0;
            // Hashtable order is not insertion order, so extensions may come out in a different
            // order than they were parsed.
            for( ext = extensions.elements(); ext.hasMoreElements(); )
            {
                if( i > 0 )
                    url.append( ',' );
                LDAPURLExtension tmp = (LDAPURLExtension)ext.nextElement();
                // The '!' critical marker goes back in front of the type; parseExtension strips it
                // from the stored name.
                if( tmp.isCritical() )
                    url.append( '!' );
                url.append( t.escapeStr( tmp.getType().toCharArray(), mustEscapeExt ) );
                String val = tmp.getValue();
                if( val != null )
                {
                    url.append( '=' );
                    url.append( t.escapeStr( val.toCharArray(), mustEscapeExt ) );
                }
                i++;
            }
        }

        return( url.toString() );
    }

	/**
	 * Returns a String representation of the unchanged, unparsed LDAP URL.
	 */
    public String getURLString()
    {
        return( (url == null) ? null : new String( url ) );
    }

	/**
	 * Initializes this instance.
	 */
    private void initialize()
    {
        url = null;
        ssl = false;
        host = null;
        port = 0;
        explicitPort = false;
        dn = null;
        attributes = null;
        // INVALID_SCOPE, not 0, so "no scope" can be told apart from base.
        scope = INVALID_SCOPE;
        filter = null;
        extensions = null;
        depth = DEPTH_NONE;
    }

	/**
	 * Returns true if the URL indicated a secure LDAP connection.
	 */
    public boolean isSSL()
    {
        return( ssl );
    }

	/**
	 * Parses the list of attributes.
	 */
    private void parseAttributes( String attrs )
    {
        int i = 0;
        StringTokenizer st;

        // "*" means all attributes and leaves attributes null, the same as when no attribute list
        // is given.
        if( attrs.equals( "*" ) )
            return;
        // StringTokenizer skips empty tokens, so "a,,b" gives two attributes and countTokens sizes
        // the array exactly.
        st = new StringTokenizer( attrs, "," );
        attributes = new String[st.countTokens()];
        while( st.hasMoreTokens() )
            attributes[i++] = st.nextToken();
    }  

	/**
	 * Parses an extension.
	 */
    private void parseExtension( String in ) throws MalformedURLException
    {
        String name, value = null;
        boolean isCrit = false;
        int i;
        LDAPDNUtils t = new LDAPDNUtils();
		
        // Splits at the first '=', so the value itself may contain '='.
        i = in.indexOf( '=' );
        if( i == -1 )
            name = t.unescape( in, ",?/{}\\^~[]`\"<>#" );
        else
        {
            name = t.unescape( in.substring(0, i), ",?/{}\\^~[]`\"<>#" );
            value = t.unescape(in.substring(i + 1), ",?/{}\\^~[]`\"<>#" );
        }
        // The '!' is removed so the critical and non-critical forms share one key.
        if( name.startsWith( "!" ) )
        {
            isCrit = true;
            name = name.substring( 1 );
        }
        if( extensions == null )
            extensions = new Hashtable();
        // A repeated extension name replaces the earlier entry.
        extensions.put( name, new LDAPURLExtension( isCrit, name, value ) );
    }

	/**
	 * Parses the scope string.
	 */
    private void parseScope( String scope_str ) throws MalformedURLException
    {
        // Case-insensitive. The values 0 (base), 1 (one) and 2 (sub) match the order of scope_str
        // in getURL.
        if( scope_str.equalsIgnoreCase( "one" ) )
            scope = 1;
        else if( scope_str.equalsIgnoreCase( "sub" ) )
            scope = 2;
        else if( scope_str.equalsIgnoreCase( "base" ) )
            scope = 0;
        else
            throw new MalformedURLException( url );
    }

	/**
	 * Parses a URL.
	 */
    public void parseURL( String url_in, boolean defaultSSL ) throws MalformedURLException
    {
        LDAPDNUtils t;
        String tmp, tmp2;
        StringTokenizer st;
        int offset;

        t = new LDAPDNUtils();
        // Resets every field first, so parsing again on the same instance keeps nothing from an
        // earlier URL.
        initialize();
        ssl = defaultSSL;
        // The stored url is trimmed, so getURLString returns the trimmed text.
        url = url_in.trim();
        if( url.regionMatches( true, 0, "ldaps://", 0, 8 ))
        {
            ssl = true;
            offset = 8;
        }
        else if( url.regionMatches( true, 0, "ldap://", 0, 7 ))
            offset = 7;
        else
            throw new MalformedURLException( url_in );
        port = ssl ? 636 : 389;
        depth = DEPTH_SCHEME;
        // Skip "ldap://" or "ldaps://"
        tmp = url.substring( offset );
        if( tmp == null || tmp.length() == 0 )
            return;

        // Parse host_port
        depth = DEPTH_HOSTPORT;
        st = new StringTokenizer( tmp, ":/", true );
        tmp2 = st.nextToken();
        if( !tmp2.equals( "/" ) && !tmp2.equals( ":" ) )
        {
            host = tmp2;
            if( !st.hasMoreTokens() )
                return;
            tmp2 = st.nextToken();
        }
        if( tmp2.equals( ":" ) )
        {
            try
            {
                port = Integer.parseInt( st.nextToken() );
            }
            catch( NumberFormatException e )
            {
                throw new MalformedURLException( url_in );
            }
            catch( NoSuchElementException e )
            {
                throw new MalformedURLException( url_in );
            }
            explicitPort = true;
            if( !st.hasMoreTokens() )
                return;
            tmp2 = st.nextToken();
        }
        /*
         * At this point we MUST see a '/', not as part of the scope or
         * filter, but as a separator between the host_port and DN, or
         * there must be no more tokens.
         */
        if( !tmp2.equals( "/" ) )
            throw new MalformedURLException( url_in );
        if( !st.hasMoreTokens() )
            return;

        // Parse DN
        depth = DEPTH_DN;
        // From here on only '?' is a delimiter, so '/' and ':' inside the DN stay part of the
        // token.
        tmp2 = st.nextToken( "?" );
        // A "?" straight after the '/' means the DN field is empty.
        if( !tmp2.equals( "?" ) )
        {
            dn = t.unescape( tmp2, mustEscape);
            if( !st.hasMoreTokens() )
                return;
            // If there are more tokens, a '?' MUST follow
            tmp2 = st.nextToken();
            if( !tmp2.equals( "?" ) )
                throw new MalformedURLException( url_in );
        }
        if( !st.hasMoreTokens() )
            return;

        // Parse list of attributes
        depth = DEPTH_ATTRIBUTES;
        tmp2 = st.nextToken();
        if( !tmp2.equals( "?" ) )
        {
            parseAttributes( t.unescape( tmp2, mustEscape));
            if( !st.hasMoreTokens() )
                return;
            // If there are more tokens a '?' MUST follow
            tmp2 = st.nextToken();
            if( !tmp2.equals( "?" ) )
                throw new MalformedURLException( url_in );
        }
        if( !st.hasMoreTokens() )
            return;

        // Parse scope
        depth = DEPTH_SCOPE;
        tmp2 = st.nextToken();
        if( !tmp2.equals( "?" ) )
        {
            parseScope( t.unescape( tmp2, mustEscape) );
            if( !st.hasMoreTokens() )
                return;
            // If there are more tokens, a '?' MUST follow
            tmp2 = st.nextToken();
            if( !tmp2.equals( "?" ) )
                throw new MalformedURLException( url_in );
        }
        if( !st.hasMoreTokens() )
            return;

        // Parse filter
        depth = DEPTH_FILTER;
        tmp2 = st.nextToken();
        if( !tmp2.equals( "?" ) )
        {
            // The parentheses are checked after unescaping.
            filter = t.unescape( tmp2, mustEscapeFilter);
			// The filter must be enclosed in parentheses
			if (!filter.startsWith("(") || !filter.endsWith(")"))
			   throw new MalformedURLException( url_in );
            if( !st.hasMoreTokens() )
                return;
            // If there are more tokens, a '?' MUST follow
            tmp2 = st.nextToken();
            if( !tmp2.equals( "?" ) )
                throw new MalformedURLException( url_in );
        }
        if( !st.hasMoreTokens() )
            return;

        // Parse list of extensions
        for (; st.hasMoreTokens();) {
            depth = DEPTH_EXTENSIONS;
            // The delimiter switches to ',', so after the filter a '?' is no longer a separator
            // and becomes part of an extension.
            parseExtension(st.nextToken( "," ));
            if( st.hasMoreTokens() )
            {
                tmp2 = st.nextToken();
                if( !tmp2.equals( "," ) )
                    throw new MalformedURLException( url_in );
            }
        }
    }

	/**
	 * Allows the amending or reassigning of the host property of this URL.
	 *
	 * @param host The host name.
	 */
    public void setHost( String host )
    {
        this.host = host;
    }

	/**
	 * Allows the amending or reassigning of the port property of this URL.
	 *
	 * @param port The port number.
	 */
    public void setPort( int port )
    {
        // explicitPort is left unchanged.
        this.port = port;
    }

	/**
	 * T is inferred as RuntimeException at the call site, so a checked Throwable passes through
	 * without being declared. The return type lets callers write "throw rethrow(t)".
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T { throw (T) thrown; }
}

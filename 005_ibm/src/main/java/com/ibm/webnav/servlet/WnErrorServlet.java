/*
 * Keeps exceptions and error messages in two static tables under a rolling number, and shows each
 * one only to the session that stored it. The static add methods take a number from the
 * synchronized counter, record the requesting session's id in hashOwners and the payload in
 * hashErrors, and then point the client at a redirect page whose URL carries the number and a type
 * name. doGet parses that query string, fetches the payload only when the caller's session id
 * matches the stored owner, and writes either a stack trace or the message text, chosen by the
 * type parameter. Whenever the number, owner, payload or type is missing, a localized default
 * message is written instead. destroy empties both tables.
 */
package com.ibm.webnav.servlet;

import com.ibm.aui.shared.CmUser;
import com.ibm.mdr.IDrDefines;
import com.ibm.ui.util.UtTrace;
import com.ibm.webnav.ui.WnDebug;
import com.ibm.webnav.ui.WnDefines;
import com.ibm.webnav.ui.WnMriKeys;
import com.ibm.webnav.ui.WnUser;
import com.ibm.webnav.ui.WnWebElement;
import com.ibm.webnav.ui.WnWebHelper;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Servlet that stores exceptions and error messages under a number and
 * displays them when the session that stored them requests that number.
 */
public class WnErrorServlet extends HttpServlet implements WnDefines, 
                    WnMriKeys
{
    protected static final String GENERAL_EXCEPTION_PAGE = 
            "GeneralException.html";
    protected static final String GENERAL_ERROR_PAGE = "GeneralError.html";
    /**
     * Maps an error number string to either an Exception or a WnMessage; the type parameter in the
     * request, not the stored object, decides which cast doGet applies.
     */
    protected static Hashtable hashErrors = new Hashtable();
    /** The id of the session that stored each error, by error number */
    protected static Hashtable hashOwners = new Hashtable();
    /**
     * Next number to hand out; it is read and advanced only inside nextErrorNumber, which keeps it
     * in the range 0 to 9999.
     */
    protected static int iCounter = 0;
    
    /**
     * These parameter names and type values are written into the redirect URLs by the add methods
     * and read back by doGet, so both sides must keep using the same strings.
     */
    protected static final String WN_ERROR_NUMBER = "WnErrorNumber";
    protected static final String WN_ERROR_TYPE = "WnErrorType";
    protected static final String TYPE_GENERAL_EXCEPTION = "WnGeneralException";
    protected static final String TYPE_GENERAL_ERROR = "WnGeneralError";

    private static String getCopyright() {
        return "(C)Copyright IBM Corp. 2000, 2001";
    }

    /**
     * Initializes the servlet.
     *
     * @param config ServletConfig
     */
    public void init( ServletConfig config )
    {
        try
        {
            if ( UtTrace.isDiagnosticTraceEnabled() )
            {
                WnDebug.wnLog( 2, null, 
                    "WnErrorServlet: init" );
            }

            super.init( config );
        }

        catch ( Exception e )
        {
            if ( UtTrace.isErrorTraceEnabled() )
            {
                WnDebug.wnLog( 8, null, "", e );
            }

            e.printStackTrace();
        }
    }

    /**
     * Each failed step (no query, no number, wrong or absent owner, no payload, no type) logs a
     * trace message and returns after writing the default message, so the client always gets some
     * page.
     */
    protected void doGet( HttpServletRequest req, HttpServletResponse res )
        throws ServletException, IOException
    {
        try
        {
            // Get the query string
            String sQuery = req.getQueryString();

            if ( sQuery == null )
            {
                if ( UtTrace.isErrorTraceEnabled() )
                {
                    WnDebug.wnLog( 8, null, 
                        "WnErrorSerlvet.doGet() Error- No query string found." );
                }

                // Default error message
                displayDefaultErrorMsg( req, res );

                return;
            }

            // build hash and add the ename and value pairs
            StringTokenizer st = new StringTokenizer( sQuery, "&" );
            Hashtable hash = new Hashtable();

            // StringTokenizer skips empty tokens, so "a&&b" gives two pairs; a token without '='
            // is stored with an empty value, "k=v=w" keeps only "v", a later duplicate key
            // replaces an earlier one, and values are not URL-decoded.
            while ( st.hasMoreTokens() )
            {
                String sTemp = st.nextToken();
                String sKey = "";
                String sValue = "";
                StringTokenizer st2 = new StringTokenizer( sTemp, "=" );

                if ( st2.hasMoreTokens() )
                {
                    sKey = st2.nextToken().trim();

                    if ( st2.hasMoreTokens() )
                    {
                        sValue = st2.nextToken().trim();
                    }

                    hash.put( sKey, sValue );
                }
            }

            // Get the error number
            String sErrorNumber = ( String )hash.get( WN_ERROR_NUMBER );

            if ( sErrorNumber == null )
            {
                if ( UtTrace.isErrorTraceEnabled() )
                {
                    WnDebug.wnLog( 8, null, 
                        "WnErrorSerlvet.doGet() Error- No error number found." );
                }

                // Default error message
                displayDefaultErrorMsg( req, res );
                
                return;
            }

            // Retrieve the data, for the session that stored it only
            HttpSession session = req.getSession( false );
            // getSession(false) never creates a session here. A caller with no session, or whose
            // id differs from the recorded owner, gets null, so such a request is answered exactly
            // like an unknown number.
            Object oData = ( session == null || !session.getId().equals( hashOwners.get( sErrorNumber ) ) )
                    ? null : hashErrors.get( sErrorNumber );

            if ( oData == null )
            {
                if ( UtTrace.isErrorTraceEnabled() )
                {
                    WnDebug.wnLog( 8, null, 
                        "WnErrorSerlvet.doGet() Error- No message data found." );
                }
                
                // Default error message
                displayDefaultErrorMsg( req, res );
                
                return;
            }

            // Set the user's response headers
            res.setStatus( res.SC_OK );

            res.setContentType( "text/html; charset=UTF-8" );
            PrintWriter pw = res.getWriter();

            // Get the error type
            String sMessageType = ( String )hash.get( WN_ERROR_TYPE );

            // The writer is already open at this point; displayDefaultErrorMsg asks the same
            // response for its writer again and prints into it.
            if ( sMessageType == null )
            {
                
                if ( UtTrace.isErrorTraceEnabled() )
                {
                    WnDebug.wnLog( 8, null, 
                        "WnErrorSerlvet.doGet() Error- No message type found." );
                }
                
                // Default error message
                displayDefaultErrorMsg( req, res );
                
                return;
            }

            // Types compare case-insensitively. If the type names the other kind than what was
            // stored, for example WnGeneralError against a stored Exception, the cast throws
            // ClassCastException and the catch below writes the default message; an unknown type
            // leaves a 200 response with no body.
            if ( sMessageType.equalsIgnoreCase( TYPE_GENERAL_EXCEPTION ) )
            {
                // Display a general exception
                displayGeneralException( pw, ( Exception )oData );
            }
            else if ( sMessageType.equalsIgnoreCase( TYPE_GENERAL_ERROR ) )
            {
                // Display a general error
                displayGeneralError( pw, ( WnMessage )oData );
            }
            else if ( UtTrace.isErrorTraceEnabled() )
            {
                WnDebug.wnLog( 8, null, 
                    "WnErrorSerlvet.doGet() No known error type found." );
            }
        }
        catch ( Exception e )
        {
            if ( UtTrace.isErrorTraceEnabled() )
            {
                WnDebug.wnLog( 8, null, "", e );
            }

            e.printStackTrace();
            
            // Default error message
            displayDefaultErrorMsg( req, res );
        }
    }
    
    /**
     * Localizes the fallback text with the session's user when one exists, else with the shared
     * static user; the cast requires that user object to be a CmUser at runtime.
     */
    protected void displayDefaultErrorMsg( HttpServletRequest req, 
        HttpServletResponse res )
    {
        WnUser user = getUser( req );
        
        // Use the static user if we can't get one from the request
        if ( user == null )
        {
            user = IDrDefines.wnStaticUser;
        }
        
        try
        {
            // Set the user's response headers
            res.setStatus( res.SC_OK );
            res.setContentType( "text/html; charset=UTF-8" );
            PrintWriter pw = res.getWriter();
            pw.print( ( ( CmUser )user ).getString( WnServletMRI.BUNDLE, 
                "075" ) );
            pw.flush();
            pw.close();
        }
        catch ( IOException ioe )
        {
            ioe.printStackTrace();
        }
    }

    /**
     * Returns null when there is no session, no "WnUserContext" attribute, or any exception; the
     * requested session id is read only for the trace message.
     */
    protected WnUser getUser( HttpServletRequest req )
    {
        String sSessionID = null;

        try
        {
            // User for subsequent requests
            HttpSession session = req.getSession( false );

            if ( session == null )
            {
                if ( UtTrace.isDiagnosticTraceEnabled() )
                {
                    WnDebug.wnLog( 2, null, 
                        "WnErrorServlet:getUser error- no session found" );
                }

                return null;
            }

            sSessionID = req.getRequestedSessionId();

            if ( UtTrace.isDiagnosticTraceEnabled() )
            {
                WnDebug.wnLog( 2, null, 
                    "WnErrorServlet:getUser sessionID=" + sSessionID );
            }

            // Try to get the user for this session
            WnUser user = ( WnUser )session.getAttribute( "WnUserContext" );

            if ( user == null )
            {
                if ( UtTrace.isDiagnosticTraceEnabled() )
                {
                    WnDebug.wnLog( 2, user, 
                        "WnErrorServlet:getUser error- no user found." );
                }

                return null;
            }

            return user;
        }
        catch ( Exception e )
        {
            if ( UtTrace.isErrorTraceEnabled() )
            {
                WnDebug.wnLog( 8, null, "", e );
            }

            e.printStackTrace();
        }

        return null;
    }

    /**
     * getSession(true) creates a session if needed, so an owner id is recorded before the
     * notification sends the client to doGet. Language and country are lower-cased with the given
     * locale and placed in the URL, which this variant returns as a notification element instead
     * of redirecting.
     */
    public static WnWebElement addGeneralException( Exception exp, 
        boolean bPS, Locale locale, WnWebHelper helper, HttpServletRequest req )
    {
        String sErrorNumber = nextErrorNumber();

        hashOwners.put( sErrorNumber, req.getSession( true ).getId() );
        hashErrors.put( sErrorNumber, exp );

        String sLang = locale.getLanguage().toLowerCase( locale );
        String sCountry = locale.getCountry().toLowerCase( locale );
        String sArgs = "html/redirect.jsp?";

        sArgs += "WnPage=GeneralException.jsp";
        sArgs += "&WnLang=" + sLang + "&WnCountry=" + sCountry;
        sArgs += "&" + WN_ERROR_NUMBER + "=" + sErrorNumber + "&" + WN_ERROR_TYPE + "=" + TYPE_GENERAL_EXCEPTION;

        return helper.createNotification( sArgs, "WnErrorWindow" );
    }

    /**
     * Same storage as the variant above, but the page language is fixed to en/us and the client is
     * redirected directly; if sendRedirect fails, the entry stays stored and the failure is only
     * logged.
     */
    public static void addGeneralException( Exception exp, 
        HttpServletRequest req, HttpServletResponse res )
    {
        try
        {
            String sErrorNumber = nextErrorNumber();

            hashOwners.put( sErrorNumber, req.getSession( true ).getId() );
            hashErrors.put( sErrorNumber, exp );

            String sLang = "en";
            String sCountry = "us";
            String sArgs = "html/redirect.jsp?";

            sArgs += "WnPage=GeneralException.jsp";
            sArgs += "&WnLang=" + sLang + "&WnCountry=" + sCountry;
            sArgs += "&" + WN_ERROR_NUMBER + "=" + sErrorNumber + "&" + WN_ERROR_TYPE + "=" + TYPE_GENERAL_EXCEPTION;
            res.sendRedirect( sArgs );
        }
        catch ( Exception e )
        {
            if ( UtTrace.isErrorTraceEnabled() )
            {
                WnDebug.wnLog( 8, null, "", e );
            }

            e.printStackTrace();
        }
    }

    /**
     * sLocale is split on "_": "fr_CA" gives lang "fr" and country "ca", "fr" leaves the country
     * empty, and "" leaves both empty. The message is stored before parsing, so it stays in the
     * table even if parsing or the redirect throws.
     */
    public static void addGeneralError( String sLocale, String sError, 
        HttpServletRequest req, HttpServletResponse res )
    {
        try
        {
            String sErrorNumber = nextErrorNumber();

            hashOwners.put( sErrorNumber, req.getSession( true ).getId() );
            WnMessage message = new WnMessage( sLocale, sError );
            hashErrors.put( sErrorNumber, message );

            String sLang = "";
            String sCountry = "";
            StringTokenizer st = new StringTokenizer( sLocale, "_" );

            if ( st.hasMoreTokens() )
            {
                // Lower-case with the English locale so the result does not
                // depend on the default locale
                sLang = st.nextToken().toLowerCase( Locale.ENGLISH );
            }

            if ( st.hasMoreTokens() )
            {
                sCountry = st.nextToken().toLowerCase( Locale.ENGLISH );
            }

            String sArgs = "html/redirect.jsp?";

            sArgs += "WnPage=GeneralError.jsp";
            sArgs += "&WnLang=" + sLang + "&WnCountry=" + sCountry;
            sArgs += "&" + WN_ERROR_NUMBER + "=" + sErrorNumber + "&" + WN_ERROR_TYPE + "=" + TYPE_GENERAL_ERROR;
            res.sendRedirect( sArgs );
        }
        catch ( Exception e )
        {
            if ( UtTrace.isErrorTraceEnabled() )
            {
                WnDebug.wnLog( 8, null, "", e );
            }

            e.printStackTrace();
        }
    }

    /**
     * Post-increment returns the old value before the wrap check: with iCounter at 9999 this
     * returns "9999", the counter becomes 10000, exceeds the limit and resets, so the next number
     * is "0". After 10000 numbers a new entry replaces the older one under the same key.
     */
    private static synchronized String nextErrorNumber()
    {
        String sErrorNumber = "" + iCounter++;

        if ( iCounter > 9999 )
        {
            iCounter = 0;
        }

        return sErrorNumber;
    }

    public void destroy()
    {
        if ( UtTrace.isDiagnosticTraceEnabled() )
        {
            WnDebug.wnLog( 2, null, 
                "WnErrorServlet:destory" );
        }

        // Clear the stored errors
        if ( hashErrors != null )
        {
            // Both tables are cleared together so no owner id remains without its payload or the
            // reverse.
            hashErrors.clear();
            hashOwners.clear();
        }

        super.destroy();
    }

    /**
     * The stack trace goes between XMP tags, which browsers show as literal preformatted text. The
     * writer is closed afterwards, so nothing can be written after it.
     */
    protected void displayGeneralException( PrintWriter pw, Exception exp )
    {
        try
        {
            pw.print( "<XMP>" );
            exp.printStackTrace( pw );
            pw.print( "</XMP>" );
            pw.flush();
            pw.close();
        }
        catch ( Exception e )
        {
            if ( UtTrace.isErrorTraceEnabled() )
            {
                WnDebug.wnLog( 8, null, "", e );
            }

            e.printStackTrace();
        }
    }

    /**
     * Only the stored message text is written, inside a font element, and the writer is then
     * closed.
     */
    protected void displayGeneralError( PrintWriter pw, WnMessage message )
    {
        try
        {
            String sError = message.sError;
            pw.println( "<font size='3'>" + sError + "</font>" );
            pw.flush();
            pw.close();
        }
        catch ( Exception e )
        {
            if ( UtTrace.isErrorTraceEnabled() )
            {
                WnDebug.wnLog( 8, null, "", e );
            }

            e.printStackTrace();
        }
    }

    // Data Structures
    public static class WnMessage
    {
        /**
         * Holder pairing the locale string passed to addGeneralError with the message text; doGet
         * casts stored payloads to this class for the general-error type.
         */
        public String sLocale = null;
        public String sError = null;
        
        public WnMessage( String sLocale, String sError )
        {
            this.sLocale = sLocale;
            this.sError = sError;
        }
    }
}

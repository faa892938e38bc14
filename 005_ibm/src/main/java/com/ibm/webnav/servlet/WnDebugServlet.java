package com.ibm.webnav.servlet;

import com.ibm.aui.shared.CmUser;
import com.ibm.ui.util.UtTrace;
import com.ibm.webnav.html32.WnHtml32MRI;
import com.ibm.webnav.ui.WnDebug;
import com.ibm.webnav.ui.WnDefines;
import com.ibm.webnav.ui.WnLocaleToCharset;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet that lists the server log files and displays a requested
 * log file to the client.
 */
public class WnDebugServlet extends HttpServlet implements WnDefines {

    private static final String LOG_NAME = "logName";
  
    private static String getCopyright() {
        return "(C)Copyright IBM Corp. 2000, 2001";
    }

	/**
	 * Initializes the servlet.
	 *
	 * @param servletConfig	A servlet configuration object used by a servlet
	 *						container to pass information to a servlet during
	 *						initialization.
	 *
	 */

    public void init ( ServletConfig servletConfig ) 	{
        try {
            super.init( servletConfig );
		}
	    catch ( Exception e )	{
    		if(UtTrace.isErrorTraceEnabled())
    		    WnDebug.wnLog(8,null,"",e);
    	    e.printStackTrace();
	    }
    }

	/**
	 * Create the Log file listing.
	 *
	 * @return A string of hyperlinks to the server log files.
	 * Each link differs with the LOG_NAME string to indicate
	 * a specific log file.
	 */
	public static String createFileList()
	{
		return createFileList(false);
	}

	/**
	 * Method overloaded
	 * Builds the list of links to the files in the log directory.
	 *
	 * @param rtl rtl
	 * @return String sList
	 */
	public static String createFileList(boolean rtl)
	{
		try
		{
			WnLogManager logManager	= WnServlet.getLogManager();
			String sLogDir			= logManager.getLogDir();
			File fLogDir = new File(sLogDir);

			File[] fList = fLogDir.listFiles();
			String sList = "<ul>";
			for(int i = 0; i < fList.length; i++)
			{
				File fTemp = fList[i];

				sList += "<li> <a target='contents' href='../../WnDebugServlet?";
				
				if (rtl)
				{
					sList += "dir=rtl&";
				}
				
				sList += LOG_NAME + "=" + fTemp.getName();
				sList += "' >" + fTemp.getName() + "</a>";
			}

			sList += "</ul>";

			return sList;
		}
		catch(Exception e)
		{
			String sText = "Log files can not be displayed until WnServlet has been initilized.";

			sText += "<hr><a target='filelist' href='listFiles.jsp";
			if (rtl)
			{
				sText += "?dir=rtl";
			}
			sText += "'>Refresh</a>";

			return sText;
		}
	}

	/**
	 * Handles Post requests from the client.  Post requests are not
	 * supported; the response status is set to 501.
	 *
	 * @param	req		Client request
	 * @param	res		Sever response
	 * @see		#doGet
	 * @exception ServletException 
	 * @exception IOException 
	 *
	 */
    protected void doPost	( HttpServletRequest req, 
                              HttpServletResponse res ) 				
                throws ServletException, IOException {

        if( UtTrace.isDiagnosticTraceEnabled() )    {
            WnDebug.wnLog( 2, null, 
                    "WnServlet:doPost " );
        }
            
        res.setStatus (HttpServletResponse.SC_NOT_IMPLEMENTED);
    }
	

	/**
	 * Handles Get requests from the client.  This method may be overriden.
	 *
	 * @param	req		Client request
	 * @param	res		Sever response
	 * @see		#doPost
	 * @exception ServletException 
	 * @exception IOException 
	 *
	 */
	protected void doGet ( HttpServletRequest req,
                               HttpServletResponse res )
                throws ServletException, IOException {

        if( UtTrace.isDiagnosticTraceEnabled() )    {
            WnDebug.wnLog( 2, null, 
                    "WnServlet:doGet" );
        }

        try {
            //Get the query string
            String sQuery	= req.getQueryString();
            if ( sQuery == null )	{
                return;
            }

            //Build a hash add the ename & value pairs to it.
            StringTokenizer st	= new StringTokenizer( sQuery, "&" );
            Hashtable hash		= new Hashtable();
            while ( st.hasMoreTokens() )	{
                String sTemp	= st.nextToken();
                StringTokenizer st2 = new StringTokenizer( sTemp, "=" );
                String sKey		= st2.hasMoreTokens() ? st2.nextToken().trim() : "";
                String sValue	= st2.hasMoreTokens() ? st2.nextToken().trim() : "";
                hash.put( sKey, sValue );
            }								

            // Get locale and data from the hash
            Locale userLocale = req.getLocale();
            CmUser user = new CmUser( userLocale );

            String refresh = user.getString( WnHtml32MRI.NAME, 
                    "032" );

            String sLocalizedContentType =
                    WnLocaleToCharset.createLocalizedContentType(
                    "text/html", userLocale );

            String sName = ( String )hash.get( LOG_NAME );
            // Only plain file names inside the log directory are allowed
            if ( sName == null || sName.equals( ".." )
                    || !new File( sName ).getName().equals( sName ) ) {
                return;
            }
            WnLogManager logManager	= WnServlet.getLogManager();
            String sLogDir			= logManager.getLogDir();
            File file				= new File( sLogDir + sName );
            FileReader reader		= new FileReader( file );
            LineNumberReader lineReader	= new LineNumberReader( reader );
            try {
                 
            //Set the user's response headers
            res.setStatus( res.SC_OK );
            res.setContentType( sLocalizedContentType );
            PrintWriter pw	= res.getWriter();

            boolean isRtl = false;
            String dir = (String) hash.get( "dir" );

            if ( dir == null )
            {
                dir = "ltr";
            }

            isRtl = dir.equalsIgnoreCase( "rtl" );

            if ( isRtl )
            {
                pw.println( "<body dir='rtl'>" );
            }
            else
            {
                pw.println( "<body>" );
            }

            pw.println( createRefreshLink( sName, refresh, isRtl ) );
            pw.println( "<table dir='ltr'>" );

            // Create an alternating color table
            int iCounter = 0;
            String sLine = null;
            boolean bHighlight = false;

            while ( ( sLine = lineReader.readLine() ) != null )	{

                //Start a new table every 100 rows
                if ( iCounter == 100 )	{
                    iCounter = 0;
                    pw.println( "</table>" );
                    pw.println( "<table dir='ltr'>" );
                }

                if ( sLine.startsWith( "[" ) )	{
                    if ( bHighlight )	{
                        bHighlight = false;
                    }
                    else {
                        bHighlight = true;
                    }
                }
               

                if ( bHighlight )	{
                    pw.println( "<tr><td nowrap bgColor=\"#FFF8DC\">" );
                }
                else	{
                    pw.println( "<tr><td nowrap bgColor=\"white\">" );
                }

                //Identify an exception stack trace.
                if ( sLine.trim().startsWith( "at" ) ) {
                    pw.print( "&nbsp;&nbsp;&nbsp;" );
                }

                pw.print( escapeHtml( sLine ) );
                pw.println( "</td></tr>" );
                iCounter++;
            }

            pw.println( "</table>" );
            pw.println( createRefreshLink( sName, refresh, isRtl ) );
            pw.println( "</body>" );
            pw.flush();
            pw.close();
            } finally {
                lineReader.close();
            }
        }

        catch ( Exception e )	{
            e.printStackTrace();
        }
    }
    
    private String createRefreshLink( String sName, String refresh, 
            boolean isRtl )
    {
        String sHtmlName = escapeHtml( sName );
        String link = "";
        link +=  "<b>" + sHtmlName + "</b>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
        link +=   "<a target='contents' href='WnDebugServlet?";
        
        if ( isRtl )
        {
            link += "dir=rtl&";
        }
        
        link += LOG_NAME + "=" + sHtmlName + "'>" + refresh + "</a> <hr>";
        return link;
    }

    static String escapeHtml( String s )
    {
        StringBuffer sb = new StringBuffer( s.length() );
        for ( int i = 0; i < s.length(); i++ )
        {
            char c = s.charAt( i );
            switch ( c )
            {
                case '&': sb.append( "&amp;" ); break;
                case '<': sb.append( "&lt;" ); break;
                case '>': sb.append( "&gt;" ); break;
                case '"': sb.append( "&quot;" ); break;
                case '\'': sb.append( "&#39;" ); break;
                default: sb.append( c );
            }
        }
        return sb.toString();
    }

    /**
     * Handles PUT requests
     * @param	req		Client request
     * @param	res		Sever response
     * @exception ServletException
     * @exception IOException
     */
    protected void doPut ( HttpServletRequest req, HttpServletResponse res)
        throws ServletException, IOException {
            
        if( UtTrace.isErrorTraceEnabled() )    {
            WnDebug.wnLog( 8, null, 
                    "WnServlet:doPut() not supported." );
        }
        res.setStatus( HttpServletResponse.SC_NOT_IMPLEMENTED );
    }

	/**
	 * Handles Delete requests
	 * @param	req		Client request
	 * @param	res		Sever response
	 * @exception	ServletException 
	 * @exception	IOException 
	 */
	protected void doDelete( HttpServletRequest req, HttpServletResponse res )
			throws ServletException, IOException {

        if( UtTrace.isErrorTraceEnabled() )    {
            WnDebug.wnLog( 8, null, 
                    "WnServlet:doDelete() not supported." );
        }
        res.setStatus( HttpServletResponse.SC_NOT_IMPLEMENTED );
	}


    /**
	 * Shuts down the servlet.
	 * This method is called to shutdown the servlet and is made available to
	 * clean up any of the servlet's resources.
	 *
	 */

    public void destroy ( ) {
        
        if( UtTrace.isDiagnosticTraceEnabled() )    {
            WnDebug.wnLog( 2, null, 
                    "WnServlet:destory" );
        }
        super.destroy( );
    }
}

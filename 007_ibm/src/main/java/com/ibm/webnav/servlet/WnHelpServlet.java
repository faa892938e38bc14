/*
 * Serves help content over HTTP GET. doGet rebuilds the absolute servlet URL from the request and
 * finds the session's WnUser, or builds a temporary one from a stored or browser locale. It then
 * decodes the path info with WnHelpURLEncoder and dispatches on the decoded type. Raw and relative
 * requests load a locale-specific resource through getHTMLResourceAsStream and stream it through
 * sendAndModifyHelpPage, which wraps HTML in a BASE tag so relative links come back here as
 * relative requests. Absolute requests echo escaped text, error requests go to WnErrorServlet, and
 * a temporary user is destroyed after dispatch.
 */
package com.ibm.webnav.servlet;

import com.ibm.aui.shared.CmResourceSupplier;
import com.ibm.ui.util.UtTrace;
import com.ibm.webnav.ui.WnDebug;
import com.ibm.webnav.ui.WnDefines;
import com.ibm.webnav.ui.WnHelpURLEncoder;
import com.ibm.webnav.ui.WnMriKeys;
import com.ibm.webnav.ui.WnUser;
import com.ibm.webnav.ui.WnUtilities;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.URL;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.StringTokenizer;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class WnHelpServlet extends HttpServlet implements WnDefines, WnMriKeys
{
  private static String getCopyright()
  {
    return "(C)Copyright IBM Corp. 2000, 2001";
  }

  /**
   * Session attribute key for a locale string of the form language_country, read only when the
   * session holds no WnUser.
   */
  private static final String WN_LOCALE = "WnLocale";

  //----------------------------------------------------------------------
  public void init(ServletConfig config)
  {
    // Failures from the superclass initialisation are logged and printed but not rethrown, so the
    // servlet still goes into service.
    try
    {
      if (UtTrace.isDiagnosticTraceEnabled())
      {
        WnDebug.wnLog(2,null, "WnHelpServlet: init");
      }
      super.init(config);
    }
    catch (Exception e)
    {
      if (UtTrace.isErrorTraceEnabled())
      {
        WnDebug.wnLog(8,null, "", e);
      }
      e.printStackTrace();
    }
  }

  protected void doGet(HttpServletRequest req,HttpServletResponse res)throws ServletException, IOException
  {
    try
    {
      boolean isDummyUser = false;
      String sInfo = req.getPathInfo();
      if (UtTrace.isDiagnosticTraceEnabled())
      {
        WnDebug.wnLog(2,null, "WnHelpServlet.doGet() PathInfo:"+sInfo);
      }

      // Get the servlet path.....
      String sServletPath = req.getRequestURI();
      if (UtTrace.isDiagnosticTraceEnabled())
      {
        WnDebug.wnLog(2,null, "WnHelpServlet.doGet() RequestURI:"+sServletPath);
      }
      // Cuts the path info off the request URI to leave the servlet's own path; with no path info
      // the whole URI is kept. For example, URI "/webnav/help/abc" with path info "/abc" gives
      // index 12 and path "/webnav/help".
      int iIndex = (sInfo == null) ? sServletPath.length() : sServletPath.indexOf(sInfo);
      sServletPath = req.getScheme() + "://" +
                     req.getServerName() + ":" +
                     req.getServerPort() +
                     sServletPath.substring(0,iIndex);
      if (UtTrace.isDiagnosticTraceEnabled())
      {
        WnDebug.wnLog(2,null, "WnHelpServlet.doGet() ServletPath:"+sServletPath);
      }

      // Get the WnUser object from the session....
      WnUser user = getUser(req);
      if (user == null)
      {
        if (UtTrace.isDiagnosticTraceEnabled())
        {
          WnDebug.wnLog(2,null, "WnHelpSerlvet.doGet() No user found. Creating a dummy user.");
        }
        // Passing true creates a session if none exists, so the locale attribute can be read from
        // it.
        HttpSession session = req.getSession(true);
        Locale userLocale = new Locale("en","US");
        //get the locale from the session
        String sLocale = (String)session.getAttribute(WN_LOCALE);
        if (sLocale != null){
         //if sLocale has the form "es_ES" then the following
         StringTokenizer st = new StringTokenizer(sLocale,"_");
         String sLang = (st.nextToken()).toLowerCase();
         String sCountry = (st.nextToken()).toUpperCase();
         userLocale = new Locale(sLang,sCountry);
        } else {
         // Without a stored locale, the browser's preferred locale from the request is used.
         userLocale = req.getLocale();
        }
        user = new WnUser("dummy",userLocale,null);
        if (user == null)
        {
          if (UtTrace.isErrorTraceEnabled())
          {
            WnDebug.wnLog(8,null, "WnHelpSerlvet.doGet() Error- can not create a dummy user.");
          }
          return;
        }

        // Marks the user as temporary so it is destroyed once the response has been written.
        isDummyUser = true;
      }

      // Using our encoding defs in the query string, (to support information,
      // such as the user ID), will not work because a relative URL will
      // be published by the browser causing the encoding to be lost...
      WnHelpURLEncoder decoder = new WnHelpURLEncoder();
      decoder.decode(sInfo);

      // The decoder's type string selects one of four handlers. Any type other than RAW_DATA,
      // ABS_DATA or ERROR_DATA is treated as a relative request, which is what links resolved
      // against the encoded BASE tag produce.
      if (decoder.getType().equals("RAW_DATA"))
      {
        // A request without the encoding, and without a parm should be
        // divereted to the default page....
        // Raw data can only be used on an initial request by a browser.....
        processRawRequest(user,decoder,res,sServletPath);
      }
      else if (decoder.getType().equals("ABS_DATA"))
      {
        processAbsoluteRequest(user,decoder,res);
      }
      else if (decoder.getType().equals("ERROR_DATA"))
      {
        processErrorRequest(user,decoder,req,res);
      }
      else
      {
        processRelativeRequest(user,decoder,res,sServletPath);
      }

      // Reached only when dispatch did not throw.
      if (isDummyUser)
      {
        user.destroy();
        isDummyUser = false;
      }
    }
    catch (Exception e)
    {
      // Any failure in the steps above is turned into a general error response by WnErrorServlet,
      // then logged and printed.
      WnErrorServlet.addGeneralException(e, req, res);
      if (UtTrace.isErrorTraceEnabled())
      {
        WnDebug.wnLog(8,null, "", e);
      }
      e.printStackTrace();
    }
  }

  //----------------------------------------------------------------------
  protected void processErrorRequest(WnUser user,WnHelpURLEncoder decoder,HttpServletRequest req,HttpServletResponse res)throws Exception
  {
    String sLocale = null;
    String sError = null;

    Locale locale = user.getLocale();
    // Builds a key such as "en_US" from the user's locale; an empty country gives, for example,
    // "en_".
    sLocale = locale.getLanguage()+"_"+locale.getCountry();
    sError = "Error processing the <b>HELP</b> AUIML tag.";
    WnErrorServlet.addGeneralError(sLocale,sError,req,res);
  }

  //----------------------------------------------------------------------
  protected void processAbsoluteRequest(WnUser user,WnHelpURLEncoder decoder,HttpServletResponse res)throws Exception
  {
    PrintWriter pw = res.getWriter();

    String sText = decoder.getData();
    // The decoded data is written HTML-escaped, so any markup in it shows literally instead of
    // being rendered.
    pw.println(WnDebugServlet.escapeHtml(sText));
  }

  //----------------------------------------------------------------------
  protected void processRelativeRequest(WnUser user,WnHelpURLEncoder decoder,HttpServletResponse res,String sServletPath)throws Exception
  {
    if (UtTrace.isDiagnosticTraceEnabled())
    {
      String sTemp = "WnHelpServlet.processRelativeRequest() entered.";
      WnDebug.wnLog(2,null, sTemp);
    }
    String sFile = decoder.getData();
    InputStream in = null;
    OutputStream out = res.getOutputStream();

    // A missing resource is folded into the null check below, which answers with a 404 status
    // instead of an error page.
    try
    {
      in = getHTMLResourceAsStream(sFile,user);
    }
    catch (MissingResourceException me)
    {
      in = null;
    }

    if (in == null)
    {
      if (UtTrace.isErrorTraceEnabled())
      {
        WnDebug.wnLog(8,null,"WnHelpSerlvet.processRelRequest() Error- file not found:"+sFile);
      }
      System.err.println("WnHelpSerlvet.processRelRequest() Error- file not found:"+sFile);
      res.setStatus(HttpServletResponse.SC_NOT_FOUND);
      return;
    }

    boolean bHtmlFile = false;
    // Only .html and .htm names get the BASE tag and the text/html content type; other files, such
    // as images, are copied byte for byte.
    if (sFile.endsWith(".html") || sFile.endsWith(".htm"))
    {
      bHtmlFile = true;
    }

    sendAndModifyHelpPage(in,out,res,sServletPath,bHtmlFile,sFile);
    return;
  }

  //----------------------------------------------------------------------
  protected void processRawRequest(WnUser user,WnHelpURLEncoder decoder,HttpServletResponse res,String sServletPath)throws Exception
  {
    if (UtTrace.isDiagnosticTraceEnabled())
    {
      String sTemp = "WnHelpServlet.processRawRequest() entered.";
      WnDebug.wnLog(2,null, sTemp);
    }
    String sFile = decoder.getData();
    InputStream in = null;
    OutputStream out = res.getOutputStream();


    // On a missing resource the default help page under the default help resource name is tried
    // instead. If that is also missing, the first exception is reported as an HTML page.
    try
    {
      in = getHTMLResourceAsStream(sFile,user);
    }
    catch (MissingResourceException e)
    {
      if (UtTrace.isErrorTraceEnabled())
      {
        WnDebug.wnLog(8,null,"WnHelpSerlvet.processRawRequest() Error- file not found:"+sFile);
      }
      // File was not found using the supplied "complete" file/path name, then try the
      // prefixed default help name...
      try
      {
        sFile = WnUtilities.DEFAULT_HELP_RESOURCENAME + WnUtilities.DEFAULT_HELP_FILENAME;
        in = getHTMLResourceAsStream(sFile,user);
      }
      catch (MissingResourceException me)
      {
        // Could not find the default help page using the prefixed default help name....
        // Report the error and return.....
        reportError(e,out,res,user);
        return;
      }
    }

    if (in == null)
    {
      if (UtTrace.isErrorTraceEnabled())
      {
        WnDebug.wnLog(8,null,"WnHelpSerlvet.processRawRequest() Error- file not found:"+sFile);
      }
      res.setStatus(HttpServletResponse.SC_NOT_FOUND);
      return;
    }
    // Raw requests are always sent as HTML, whatever the file extension.
    sendAndModifyHelpPage(in,out,res,sServletPath,true,sFile);
  }

  //----------------------------------------------------------------------
  protected void sendAndModifyHelpPage(InputStream in,OutputStream out,HttpServletResponse res,String sServletPath,boolean bHtmlFile,String sFileName)throws Exception
  {
    // HTML pages are wrapped in a BASE tag that routes relative links
    // back through this servlet
    WnHelpURLEncoder encoder = new WnHelpURLEncoder();
    encoder.setType("REL_DATA");
    // Splits at the last slash into directory and file name, so "help/en/index.html" gives path
    // "help/en" and file "index.html". The name needs a slash, since an index of -1 would make
    // substring throw.
    int iLastSlash = sFileName.lastIndexOf("/");
    String sPath = sFileName.substring(0,iLastSlash);
    String sFile = sFileName.substring(iLastSlash+1);
    encoder.setData(sPath);
    encoder.setFile(sFile);

    // Status and content type are set before any body byte is written, because headers cannot
    // change once the output is committed.
    res.setStatus(HttpServletResponse.SC_OK);
    String sBaseTag ="";
    if (bHtmlFile)
    {
      res.setContentType("text/html");
      sBaseTag = "<BASE href=\"";
      // Encoding the directory as REL_DATA means a link such as "next.html" on the page resolves
      // under this servlet and decodes back to a relative request for a file in the same
      // directory.
      sBaseTag += encoder.encode(sServletPath);
      sBaseTag += "\">";

      out.write(sBaseTag.getBytes());
    }

    int iSize = -1;
    byte[] bData =new byte[255];
    try
    {
      // Copies the resource in chunks of up to 255 bytes until the end of the stream.
      while((iSize = in.read(bData)) != -1)
      {
        out.write(bData,0,iSize);
      }
      if (bHtmlFile)
      {
        // The same tag is also written after the page content.
        out.write(sBaseTag.getBytes());
      }

      out.flush();
      out.close();
    }
    finally
    {
      // The input stream is closed even if copying fails; the output stream is closed only when
      // copying succeeds.
      in.close();
    }
  }

  //----------------------------------------------------------------------
  protected void reportError(Exception e,OutputStream out,HttpServletResponse res,WnUser user)
  {
    // Status 200 is used so the browser shows the generated error page.
    res.setStatus(HttpServletResponse.SC_OK);
    res.setContentType("text/html");

    StringBuffer errorBuf = new StringBuffer(1024);
    errorBuf.append("<HTML><HEAD><TITLE>");
    // Title and heading share one localized message; the body text comes from a second key of the
    // same bundle.
    errorBuf.append(user.getString("com.ibm.webnav.servlet.WnServletMRI","074"));
    errorBuf.append("</TITLE><BODY><H1>");
    errorBuf.append(user.getString("com.ibm.webnav.servlet.WnServletMRI","074"));
    errorBuf.append("</H1><HR>");
    errorBuf.append(user.getString("com.ibm.webnav.servlet.WnServletMRI","075"));
    errorBuf.append("<P>\"" + e);
    errorBuf.append("\"\n\n<!--");
    // The stack trace sits inside an HTML comment, so it shows in the page source but not in the
    // rendered page.
    errorBuf.append(WnUtilities.getStackTrace(e));
    errorBuf.append("--></BODY></HTML>");

    try
    {
      out.write(errorBuf.toString().getBytes());
      out.flush();
      out.close();
    }
    catch (IOException ioe)
    {
      // If writing fails, both the original exception and the write exception go to the log and to
      // standard error; nothing is rethrown.
      if (UtTrace.isErrorTraceEnabled())
      {
        WnDebug.wnLog(8,null, "WnHelpSerlvet.reportError", ioe);
      }
      System.err.println(e);
      System.err.println(ioe);
    }
  }

   //----------------------------------------------------------------------
  protected WnUser getUser(HttpServletRequest req)
  {
    try
    {
      // Passing false means a missing session yields null instead of creating one; doGet then
      // builds a temporary user.
      HttpSession session = req.getSession(false);
      if (session == null)
      {
        if (UtTrace.isDiagnosticTraceEnabled())
        {
          WnDebug.wnLog(2,null, "WnHelpServlet:getUser error- no session found");
        }
        return null;
      }

      String sSessionID = req.getRequestedSessionId();
      if (UtTrace.isDiagnosticTraceEnabled())
      {
        WnDebug.wnLog(2,null, "WnHelpServlet:getUser sessionID="+sSessionID);
      }

      // The user is stored under the "WnUserContext" session attribute; doGet treats a null result
      // as no session user.
      WnUser user = (WnUser)session.getAttribute("WnUserContext");
      if (user == null)
      {
        if (UtTrace.isDiagnosticTraceEnabled())
        {
          WnDebug.wnLog(2,user, "WnHelpServlet:getUser error- no user found.");
        }
        return null;
      }

      return user;
    }
    catch (Exception e)
    {
      if (UtTrace.isErrorTraceEnabled())
      {
        WnDebug.wnLog(8,null, "", e);
      }
      e.printStackTrace();
      return null;
    }
  }

  //----------------------------------------------------------------------
  private InputStream getHTMLResourceAsStream(String sFile,WnUser user)
    throws Exception
  {
    // The resource is resolved for the user's locale. The caller owns the returned stream and must
    // close it, as sendAndModifyHelpPage does.
    URL url = CmResourceSupplier.getResource(sFile,user.getLocale());
    InputStream in = url.openStream();
    return in;
  }
}

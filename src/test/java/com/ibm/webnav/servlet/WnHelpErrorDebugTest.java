package com.ibm.webnav.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.ldap.IDSSecurity.ConsoleTest;
import com.ibm.ldap.IDSSecurity.ConsoleWorld;
import com.ibm.webnav.ui.WnDebug;

import java.io.File;

import org.junit.Test;

/**
 * The WebNav help, error and log servlets of the console over HTTP.
 */
public class WnHelpErrorDebugTest extends ConsoleTest
{
    @Test
    public void helpPagesAreServedWithTheirRelativeLinksRoutedBack() throws Exception
    {
        ConsoleWorld.Response page = console.get("/WnHelpServlet/com/ibm/webnav/help/WnHelp.html");
        assertEquals(200, page.status);
        assertTrue(page.body, page.body.contains("<h1>Web administration console help</h1>"));
        // the page's own links go back through the servlet
        String base = "http://127.0.0.1:" + page.body.replaceAll("(?s).*<BASE href=\"http://127.0.0.1:(\\d+).*", "$1")
            + "/IDSWebApp/WnHelpServlet/_rel_/com/ibm/webnav/help/WnHelp.html";
        assertTrue(page.body, page.body.startsWith("<BASE href=\"" + base + "\">"));
        page = console.get("/WnHelpServlet/_rel_/com/ibm/webnav/help/WnHelpSession.html");
        assertTrue(page.body, page.body.contains("<h1>Sessions and logging out</h1>"));

        // no page named, or a page that is not there: the default help page
        page = console.get("/WnHelpServlet");
        assertTrue(page.body, page.body.contains("<h1>Web administration console help</h1>"));
        page = console.get("/WnHelpServlet/com/ibm/nothing/here.html");
        assertTrue(page.body, page.body.contains("<h1>Web administration console help</h1>"));
        assertEquals(404, console.get("/WnHelpServlet/_rel_/com/ibm/nothing/here.html").status);
        // text to show as it is
        assertEquals("a &lt;b&gt; tag", console.get("/WnHelpServlet/_abs_=a+<b>+tag").body.trim());

        // the Help link of a panel without a help set: its help page through the help servlet
        assertEquals(302, console.login("consoleadmin", "admin", "secret").status);
        page = console.get("/WnServlet?Application=consoleservers");
        String help = WebForm.unescape(page.body.replaceAll("(?s).*href=\"(DrUaHelpServlet[^\"]*)\".*", "$1"));
        page = console.get("/" + help);
        assertEquals(302, page.status);
        assertTrue(page.location, page.location.endsWith("/IDSWebApp/WnHelpServlet/com/ibm/ldap/IDSAdmin/Main.html"));
        // the same link once the session has ended
        console.session().invalidate();
        assertEquals(page.location, console.get("/" + help).location);
        // the panel has no help page of its own yet: the console's help
        page = console.get("/WnHelpServlet/com/ibm/ldap/IDSAdmin/Main.html");
        assertTrue(page.body, page.body.contains("<h1>Web administration console help</h1>"));
    }

    @Test
    public void anErrorIsShownOnTheErrorPageItIsSentTo() throws Exception
    {
        ConsoleWorld.Response page = console.get("/WnHelpServlet/_err_=oops");
        assertEquals(302, page.status);
        assertTrue(page.location, page.location.contains("/IDSWebApp/WnHelpServlet/html/redirect.jsp?WnPage=GeneralError.jsp"));
        String error = page.location.substring(page.location.indexOf("/IDSWebApp") + "/IDSWebApp".length());
        page = console.get(error);
        assertEquals(200, page.status);
        assertTrue(page.body, page.body.contains("Error processing the <b>HELP</b> AUIML tag."));
        // only for the session that it was sent to
        console.session().invalidate();
        assertTrue(console.get(error).body.contains("The request could not be processed."));
        // an error number the servlet does not hold
        page = console.get("/WnErrorServlet?WnErrorNumber=99999&WnErrorType=WnGeneralError");
        assertTrue(page.body, page.body.contains("The request could not be processed."));
    }

    @Test
    public void theLogFilesAreListedAndShown() throws Exception
    {
        WnDebug.wnLog(8, null, "a test entry <b>");
        String dir = WnServlet.getLogManager().getLogDir();
        assertTrue(new File(dir, "WnLog.txt").isFile());
        ConsoleWorld.Response page = console.get("/WnDebugServlet?logName=WnLog.txt");
        assertEquals(200, page.status);
        assertTrue(page.body, page.body.contains("a test entry &lt;b&gt;"));
        // a parameter without a value
        assertTrue(console.get("/WnDebugServlet?dir&logName=WnLog.txt").body.contains("a test entry"));
        // the log frames list it
        assertTrue(console.get("/html/debug/frames.html").body.contains("src=\"listFiles.jsp\""));
        page = console.get("/html/debug/listFiles.jsp");
        assertTrue(page.body, page.body.contains("href='../../WnDebugServlet?logName=WnLog.txt' >WnLog.txt</a>"));
        // only plain names inside the log folder
        assertEquals("", console.get("/WnDebugServlet?logName=../WnLog.txt").body);
    }
}

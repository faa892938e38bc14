package com.ibm.webnav.servlet;

import com.ibm.webnav.ui.WnLocaleToCharset;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The page html/debug/listFiles.jsp of the log frames (html/debug/frames.html): the list of the
 * WebNav log files that WnDebugServlet.createFileList makes, each a link that shows the file in
 * the frame "contents" ("dir=rtl" for right-to-left pages).
 */
public class WnDebugFileListServlet extends HttpServlet
{
    protected void doGet(HttpServletRequest req, HttpServletResponse res) throws IOException
    {
        boolean rtl = "rtl".equalsIgnoreCase(req.getParameter("dir"));
        res.setContentType(WnLocaleToCharset.createLocalizedContentType("text/html", req.getLocale()));
        PrintWriter out = res.getWriter();
        out.println(rtl ? "<html><body dir='rtl'>" : "<html><body>");
        out.println(WnDebugServlet.createFileList(rtl));
        out.println("</body></html>");
    }
}

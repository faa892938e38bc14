package com.ibm.webnav.servlet;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletConfig;

import org.apache.jetspeed.portlet.PortletConfig;

/**
 * The WebNav log files of a WebNav front (WnServlet or the portlet): a folder, named by the
 * front's init parameter "WnLogDir" (else "webnav-logs" in the container's temporary folder), with
 * the log file "WnLog.txt" that WnDebug writes its entries to. The debug servlet lists and shows
 * the files of the folder.
 */
public class WnLogManager
{
    public static final String LOG_DIR = "WnLogDir";
    private static final String LOG_FILE = "WnLog.txt";

    private static WnLogManager current;

    private final String logDir;
    private PrintWriter log;

    public WnLogManager(ServletConfig config)
    {
        this(config.getInitParameter(LOG_DIR),
             (File) config.getServletContext().getAttribute("javax.servlet.context.tempdir"));
    }

    public WnLogManager(PortletConfig config)
    {
        this(config.getInitParameter(LOG_DIR), null);
    }

    private WnLogManager(String dir, File tempDir)
    {
        File folder = dir != null && dir.trim().length() > 0 ? new File(dir.trim())
            : new File(tempDir != null ? tempDir : new File(System.getProperty("java.io.tmpdir")), "webnav-logs");
        folder.mkdirs();
        logDir = folder.getAbsolutePath() + File.separator;
        try
        {
            log = new PrintWriter(new FileWriter(new File(folder, LOG_FILE), true), true);
        }
        catch (IOException e)
        {
            System.err.println("WnLogManager: cannot open the log file in " + logDir + ": " + e);
        }
        synchronized (WnLogManager.class)
        {
            current = this;
        }
    }

    /** The log manager of the running front, null before one started or after it ended. */
    public static synchronized WnLogManager getCurrent()
    {
        return current;
    }

    /** The log folder, ending with a separator. */
    public String getLogDir()
    {
        return logDir;
    }

    /** Appends an entry to the log file. */
    public synchronized void write(String entry)
    {
        if (log != null)
            log.println(entry);
    }

    public synchronized void destroy()
    {
        if (log != null)
            log.close();
        log = null;
        synchronized (WnLogManager.class)
        {
            if (current == this)
                current = null;
        }
    }
}

package com.ibm.ldap.dsml;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The trace log of the DSML clients: one line per entry, appended to the log file, with the time,
 * the kind (ERROR, INFORMATION, DIAGNOSTIC), ENTER or EXIT, and the class and method. The level
 * picks what is written: 0 nothing, 1 errors, 2 errors and information, 3 (and more) everything.
 */
public class DSMLTrace
{
    public static final String ENTER = "ENTER";
    public static final String EXIT  = "EXIT";

    private static final int ERROR       = 1;
    private static final int INFORMATION = 2;
    private static final int DIAGNOSTIC  = 3;

    private static PrintWriter s_log      = null;
    private static String      s_logFile  = null;
    private static int         s_level    = 0;

    /**
     * Makes sure the trace writes to logFile at the given level: opens the file (appending) unless
     * the trace already writes to it.
     */
    public static synchronized void AssertInitialized(String logFile, int level) throws IOException
    {
        String path = new File(logFile).getAbsolutePath();
        if (s_log == null || ! path.equals(s_logFile))
        {
            PrintWriter log = new PrintWriter(new FileWriter(path, true), true);
            if (s_log != null)
                s_log.close();
            s_log = log;
            s_logFile = path;
        }
        s_level = level;
    }

    public static boolean isErrorTraceEnabled()
    {
        return s_log != null && s_level >= ERROR;
    }

    public static boolean isInformationTraceEnabled()
    {
        return s_log != null && s_level >= INFORMATION;
    }

    public static boolean isDiagnosticTraceEnabled()
    {
        return s_log != null && s_level >= DIAGNOSTIC;
    }

    public static void logDiagnostic(String type, String className, String method)
    {
        write("DIAGNOSTIC", type, className, method, null, null);
    }

    public static void logInformation(String type, String className, String method)
    {
        write("INFORMATION", type, className, method, null, null);
    }

    public static void logError(String type, String className, String method, Throwable t)
    {
        write("ERROR", type, className, method, null, t);
    }

    public static void logError(String type, String className, String method, String text, Throwable t)
    {
        write("ERROR", type, className, method, text, t);
    }

    private static synchronized void write(String kind, String type, String className, String method,
                                           String text, Throwable t)
    {
        if (s_log == null)
            return;
        StringBuffer line = new StringBuffer();
        line.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()));
        line.append(' ').append(kind).append(' ').append(type).append(' ');
        line.append(className).append('.').append(method);
        if (text != null)
            line.append(' ').append(text);
        if (t != null)
            line.append(": ").append(t.toString());
        s_log.println(line.toString());
        if (t != null)
            t.printStackTrace(s_log);
    }
}

package com.ibm.webnav.ui;

import com.ibm.ui.util.UtTrace;
import com.ibm.webnav.servlet.WnLogManager;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The WebNav log: each entry goes to the trace (UtTrace, by level as DrLog routes it) and, once
 * WnServlet has started its log manager, to the WebNav log file, as one line
 * "[time] level user: message" followed by the exception's stack trace.
 * Levels: 2 diagnostic, 4 warning, 8 error.
 */
public class WnDebug
{
    public static void wnLog(int level, Object context, String message)
    {
        wnLog(level, context, message, (Throwable) null);
    }

    public static void wnLog(int level, WnUser user, String message)
    {
        wnLog(level, (Object) user, message, (Throwable) null);
    }

    public static void wnLog(int level, Object context, String message, Exception e)
    {
        wnLog(level, context, message, (Throwable) e);
    }

    private static void wnLog(int level, Object context, String message, Throwable t)
    {
        String text = (context != null ? context + ": " : "") + message;
        if (level >= 8)
            UtTrace.logError(text, t);
        else if (level >= 4)
            UtTrace.logWarning(text, t);
        else if (UtTrace.isDiagnosticTraceEnabled())
            UtTrace.logDiagnostic(text);

        WnLogManager logManager = WnLogManager.getCurrent();
        if (logManager == null || (level < 4 && !UtTrace.isDiagnosticTraceEnabled()))
            return;
        StringBuffer entry = new StringBuffer("[");
        entry.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()));
        entry.append("] ").append(level).append(' ').append(text);
        if (t != null)
        {
            StringWriter trace = new StringWriter();
            t.printStackTrace(new PrintWriter(trace));
            entry.append(System.lineSeparator()).append(trace.toString().trim());
        }
        logManager.write(entry.toString());
    }
}

/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.ui.util), which cannot
 * be had: the trace of the renderer library, over java.util.logging (logger "com.ibm.ui"; errors
 * and warnings are on by default, diagnostics at FINE).
 */
package com.ibm.ui.util;

import java.util.logging.Level;
import java.util.logging.Logger;

public class UtTrace
{
    private static final Logger log = Logger.getLogger("com.ibm.ui");

    public static boolean isTraceOn()
    {
        return log.isLoggable(Level.INFO);
    }

    public static boolean isDiagnosticTraceEnabled()
    {
        return log.isLoggable(Level.FINE);
    }

    public static boolean isErrorTraceEnabled()
    {
        return log.isLoggable(Level.SEVERE);
    }

    public static boolean isWarningTraceEnabled()
    {
        return log.isLoggable(Level.WARNING);
    }

    public static void logDiagnostic(String message)
    {
        log.fine(message);
    }

    public static void logInformation(String message)
    {
        log.info(message);
    }

    public static void logWarning(String message)
    {
        log.warning(message);
    }

    public static void logWarning(Object message, Throwable t)
    {
        log.log(Level.WARNING, String.valueOf(message), t);
    }

    public static void logError(String message)
    {
        log.severe(message);
    }

    public static void logError(String message, Throwable t)
    {
        log.log(Level.SEVERE, message, t);
    }
}

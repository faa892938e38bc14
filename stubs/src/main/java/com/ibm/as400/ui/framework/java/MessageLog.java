/*
 * Stand-in for the navigator host's message log of the program's maker (package
 * com.ibm.as400.ui.framework.java), which cannot be had: whether the host traces what plug-ins do.
 */
package com.ibm.as400.ui.framework.java;

public class MessageLog
{
    private static boolean traceEnabled = false;

    public static void setTraceEnabled(boolean enabled)
    {
        traceEnabled = enabled;
    }

    public static boolean isTraceEnabled()
    {
        return traceEnabled;
    }
}

package com.ibm.webnav.ui;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * WebNav helpers: the default help page (the help servlet's page when a request names no help
 * file it can find) and stack traces as text.
 */
public class WnUtilities
{
    /** The class-path folder of WebNav's own help pages. */
    public static final String DEFAULT_HELP_RESOURCENAME = "/com/ibm/webnav/help/";
    public static final String DEFAULT_HELP_FILENAME = "WnHelp.html";

    public static String getStackTrace(Exception e)
    {
        StringWriter trace = new StringWriter();
        e.printStackTrace(new PrintWriter(trace));
        return trace.toString();
    }
}

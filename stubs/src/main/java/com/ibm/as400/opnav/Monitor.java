/*
 * Stand-in for the navigator host of the program's maker (package com.ibm.as400.opnav), which cannot
 * be had: its log of errors that plug-ins report.
 */
package com.ibm.as400.opnav;

public class Monitor
{
    public static void logThrowable(Throwable t)
    {
        System.err.println("Navigator: " + t);
        t.printStackTrace();
    }
}

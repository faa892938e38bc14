// Stand-in for the installer engine: access to the install log.
package com.installshield.util;

public class LogUtils {

    private static Log log = new Log();

    public static Log getLog() {
        return log;
    }
}

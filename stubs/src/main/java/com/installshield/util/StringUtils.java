// Stand-in for the installer engine: string helpers.
package com.installshield.util;

public class StringUtils {

    /** True for null, "" or only white space. */
    public static boolean isWhitespace(String s) {
        return s == null || s.trim().length() == 0;
    }
}

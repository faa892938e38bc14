package com.ibm.webnav.html32;

/**
 * Helpers of the WebNav pages.
 */
public class WnWebUtils
{
    /** The text, or "" for null. */
    public static String deNull(String s)
    {
        return s == null ? "" : s;
    }
}

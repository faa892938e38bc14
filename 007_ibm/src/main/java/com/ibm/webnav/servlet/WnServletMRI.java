/*
 * Holds the WebNav servlets' error title and message in a ListResourceBundle keyed by three-digit
 * strings.
 */
package com.ibm.webnav.servlet;

import java.util.ListResourceBundle;

/**
 * The messages of the WebNav servlets.
 */
public class WnServletMRI extends ListResourceBundle
{
    public static final String BUNDLE = "com.ibm.webnav.servlet.WnServletMRI";

    protected Object[][] getContents()
    {
        // A key not listed here makes getString throw MissingResourceException.
        return new Object[][] {
            {"074", "Error"},
            {"075", "The request could not be processed. Log in to the console again and retry."},
        };
    }
}

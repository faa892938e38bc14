/*
 * A list resource bundle mapping keys "900" and "901" to English texts; NAME holds its fully
 * qualified class name for loading.
 */
package com.ibm.webnav.ui;

import java.util.ListResourceBundle;

/**
 * The WebNav messages of the portlet front.
 */
public class WnMRI extends ListResourceBundle
{
    public static final String NAME = "com.ibm.webnav.ui.WnMRI";

    protected Object[][] getContents()
    {
        return new Object[][] {
            {"900", "Your session has no user. Log in again."},
            {"901", "There is no panel to show."},
        };
    }
}

/*
 * Maps three numbered keys to English labels, which ListResourceBundle looks up by those key
 * strings.
 */
package com.ibm.webnav.ui;

import java.util.ListResourceBundle;

/**
 * More texts of the WebNav panels.
 */
public class WnNewMRI extends ListResourceBundle
{
    protected Object[][] getContents()
    {
        return new Object[][] {
            {"079", "Go back"},
            {"092", "Page:"},
            {"093", "Select:"},
        };
    }
}

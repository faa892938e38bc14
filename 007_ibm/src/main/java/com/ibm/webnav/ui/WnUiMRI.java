package com.ibm.webnav.ui;

import java.util.ListResourceBundle;

/**
 * The texts of the WebNav panels: wizard and dialog buttons, messages of the fields.
 */
public class WnUiMRI extends ListResourceBundle
{
    protected Object[][] getContents()
    {
        return new Object[][] {
            {"001", "< Back"},
            {"002", "Next >"},
            {"003", "Finish"},
            {"004", "Cancel"},
            {"005", "A value is required."},
            {"006", "OK"},
            {"077", "(none)"},
        };
    }
}

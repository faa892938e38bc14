/*
 * Holds the WebNav page texts in a ListResourceBundle keyed by three-digit strings; entries 029 to
 * 031 carry {0}, {1} and {2} slots for callers to fill.
 */
package com.ibm.webnav.html32;

import java.util.ListResourceBundle;

/**
 * The texts of the WebNav pages: links, buttons and field messages.
 */
public class WnHtml32MRI extends ListResourceBundle
{
    /**
     * The bundle's base name equals the class's full name, so ResourceBundle.getBundle finds it by
     * this string.
     */
    public static final String NAME = "com.ibm.webnav.html32.WnHtml32MRI";

    protected Object[][] getContents()
    {
        // Keys must match exactly: "009", not "9".
        return new Object[][] {
            {"009", "The value is not valid."},
            {"010", "Help"},
            {"015", "Not a valid date or time: "},
            {"016", "Not a number: "},
            {"019", "Log out"},
            {"022", "Go"},
            {"023", "Log files"},
            {"025", "(no caption)"},
            {"029", "The value {0} is not between {1} and {2}."},
            {"030", "The value {0} must be from {1} to {2} characters long."},
            {"031", "{0} is not between {1} and {2}."},
            {"032", "Refresh"},
            {"038", "Example: {0}"},
            {"039", "Add"},
        };
    }
}

/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * the base (English) texts of the tree component; the translations (WclTreeResources_ja, ...) extend
 * it.
 */
package com.ibm.ps.wcl.nls;

import java.util.ListResourceBundle;

public class WclTreeResources extends ListResourceBundle
{
    public static final String BUNDLENAME = "com.ibm.ps.wcl.nls.WclTreeResources";

    public static final String TEXT_ACTIONS_GO_BUTTON = "TEXT_ACTIONS_GO_BUTTON";
    public static final String ALT_TAG_IMAGE_COLLAPSED = "ALT_TAG_IMAGE_COLLAPSED";
    public static final String ALT_TAG_IMAGE_EXPANDED = "ALT_TAG_IMAGE_EXPANDED";

    private static final Object[][] contents_ = {
        {TEXT_ACTIONS_GO_BUTTON, "Go"},
        {ALT_TAG_IMAGE_COLLAPSED, "Expand"},
        {ALT_TAG_IMAGE_EXPANDED, "Collapse"},
    };

    public Object[][] getContents()
    {
        return contents_;
    }
}

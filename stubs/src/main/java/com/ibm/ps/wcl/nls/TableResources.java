/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * the base (English) texts of the table component; the translations (TableResources_ru, ...) extend
 * it.
 */
package com.ibm.ps.wcl.nls;

import java.util.ListResourceBundle;

public class TableResources extends ListResourceBundle
{
    public static final String BUNDLENAME = "com.ibm.ps.wcl.nls.TableResources";

    public static final String TEXT_STATUS_TOTAL = "TEXT_STATUS_TOTAL";
    public static final String TEXT_STATUS_SELECTED = "TEXT_STATUS_SELECTED";
    public static final String TEXT_PAGE_COUNT = "TEXT_PAGE_COUNT";
    public static final String TEXT_ACTIONS_GO_BUTTON = "TEXT_ACTIONS_GO_BUTTON";
    public static final String TEXT_SELECTION_COLUMN_TITLE = "TEXT_SELECTION_COLUMN_TITLE";
    public static final String ALT_TAG_IMAGE_PREVIOUS = "ALT_TAG_IMAGE_PREVIOUS";
    public static final String ALT_TAG_IMAGE_NEXT = "ALT_TAG_IMAGE_NEXT";

    private static final Object[][] contents_ = {
        {TEXT_STATUS_TOTAL, " Total: {0}"},
        {TEXT_STATUS_SELECTED, " Selected: {0}"},
        {TEXT_PAGE_COUNT, "Page {0} of {1}"},
        {TEXT_ACTIONS_GO_BUTTON, "Go"},
        {TEXT_SELECTION_COLUMN_TITLE, "Select"},
        {ALT_TAG_IMAGE_PREVIOUS, "Previous"},
        {ALT_TAG_IMAGE_NEXT, "Next"},
    };

    public Object[][] getContents()
    {
        return contents_;
    }
}

/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * a page of a notebook: a tab title and the components on it.
 */
package com.ibm.ps.wcl.components.notebook;

import com.ibm.ps.wcl.core.WContainer;

public class WNotebookPage extends WContainer
{
    private String title;

    public WNotebookPage(String title)
    {
        this.title = title;
    }

    public String getTitle()
    {
        return title;
    }
}

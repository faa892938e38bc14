/*
 * Stand-in for the user-assistance help host (com.ibm.ps.ua.web), which cannot be had: the help of a
 * JavaHelp help set: its current page is the help set's home page.
 */
package com.ibm.ps.ua.web;

import javax.help.HelpSet;
import javax.help.Map;

import java.net.URL;

public class UaHelp
{
    private HelpSet helpSet;
    private URL current = null;

    public UaHelp(HelpSet helpSet)
    {
        this.helpSet = helpSet;
        try
        {
            Map.ID home = helpSet.getHomeID();
            current = home == null ? null : helpSet.getCombinedMap().getURLFromID(home);
        }
        catch (Exception e)
        {
            current = null;
        }
    }

    /** The URL of the page shown: the help set's home page, else the help set itself. */
    public String getCurrentHelpUrl()
    {
        return String.valueOf(current != null ? current : helpSet.getHelpSetURL());
    }
}

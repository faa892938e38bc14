/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * a cell holding a link (whose clicks go to a command listener).
 */
package com.ibm.ps.wcl.core.cell;

import com.ibm.ps.wcl.core.ICommandListener;
import com.ibm.ps.wcl.core.markup.WHyperlink;

public class DefaultHyperlinkCell extends DefaultCell
{
    private WHyperlink hyperlink;

    public DefaultHyperlinkCell()
    {
        this(new WHyperlink());
    }

    public DefaultHyperlinkCell(ICommandListener listener)
    {
        this(new WHyperlink());
        hyperlink.addCommandListener(listener);
    }

    public DefaultHyperlinkCell(WHyperlink link)
    {
        super(null);
        setHyperlink(link);
    }

    public WHyperlink getHyperlink()
    {
        return hyperlink;
    }

    public void setHyperlink(WHyperlink link)
    {
        if (hyperlink != null)
        {
            remove(hyperlink);
        }
        hyperlink = link;
        if (link != null)
        {
            add(link);
        }
    }

    public void setText(String s)
    {
        if (hyperlink != null)
        {
            hyperlink.setText(s);
        }
    }
}

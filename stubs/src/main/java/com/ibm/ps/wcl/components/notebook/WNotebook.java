/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * a notebook: a row of tabs (submit buttons) over the current page, and user action buttons; a posted
 * tab becomes the current page, a posted action fires its listener.
 */
package com.ibm.ps.wcl.components.notebook;

import com.ibm.ps.wcl.core.CommandEvent;
import com.ibm.ps.wcl.core.ICommandListener;
import com.ibm.ps.wcl.core.RenderingContext;
import com.ibm.ps.wcl.core.TriggerContext;
import com.ibm.ps.wcl.core.WComponent;
import com.ibm.ps.wcl.core.form.AWInputComponent;

import java.util.Vector;

public class WNotebook extends AWInputComponent
{
    public static final int WNOTEBOOK_TYPE = 80;

    private Vector pages = new Vector();
    private int currentPage = 0;
    private Vector actions = new Vector();

    private static class UserAction
    {
        String text;
        String command;
        ICommandListener listener;
    }

    public boolean isOfType(int type)
    {
        return type == WNOTEBOOK_TYPE || super.isOfType(type);
    }

    public void addPage(WNotebookPage page)
    {
        setParent(page, this);
        pages.addElement(page);
    }

    public int getPageCount()
    {
        return pages.size();
    }

    public WNotebookPage getPage(int index)
    {
        return (WNotebookPage)pages.elementAt(index);
    }

    public int getCurrentPageIndex()
    {
        return currentPage;
    }

    public void setCurrentPageIndex(int index)
    {
        if (index >= 0 && index < pages.size())
        {
            currentPage = index;
        }
    }

    /**
     * An action under the pages: its command, the text shown, and whether it checks the entered
     * values first (OK does, Cancel does not).
     */
    public void addUserAction(String command, String text, ICommandListener listener, boolean validate)
    {
        UserAction a = new UserAction();
        a.text = text;
        a.command = command;
        a.listener = listener;
        actions.addElement(a);
    }

    private String field(TriggerContext tc, String suffix)
    {
        return tc.encodeName(getName() + suffix);
    }

    public boolean isTarget(TriggerContext tc)
    {
        if (tc.getParameter(field(tc, "_tab")) != null)
        {
            return true;
        }
        for (int i = 0; i < actions.size(); i++)
        {
            if (tc.getParameter(field(tc, "_action" + i)) != null)
            {
                return true;
            }
        }
        return false;
    }

    public void takeValue(TriggerContext tc)
    {
        String tab = tc.getParameter(field(tc, "_tab"));
        for (int i = 0; tab != null && i < pages.size(); i++)
        {
            if (tab.equals(getPage(i).getTitle()))
            {
                setCurrentPageIndex(i);
            }
        }
    }

    /** A pressed user action fires its command to its listener; a chosen tab fires its index to the command listeners. */
    public void fireCommand(TriggerContext tc, String command)
    {
        for (int i = 0; i < actions.size(); i++)
        {
            UserAction a = (UserAction)actions.elementAt(i);
            if (tc.getParameter(field(tc, "_action" + i)) != null)
            {
                if (a.listener != null)
                {
                    a.listener.commandPerformed(new CommandEvent(this, a.command));
                }
                return;
            }
        }
        if (tc.getParameter(field(tc, "_tab")) != null)
        {
            super.fireCommand(tc, String.valueOf(currentPage));
        }
    }

    protected void render(RenderingContext rc, StringBuffer sb)
    {
        register(rc);
        String tabName = rc == null ? getName() + "_tab" : rc.encodeName(getName() + "_tab");
        sb.append("<div").append(commonAttributes()).append(">\n<div>");
        for (int i = 0; i < pages.size(); i++)
        {
            WNotebookPage p = getPage(i);
            if (i == currentPage)
            {
                sb.append("<b>[").append(escape(p.getTitle())).append("]</b> ");
            }
            else
            {
                sb.append("<input type=\"submit\" name=\"").append(escape(tabName)).append("\" value=\"")
                  .append(escape(p.getTitle())).append("\"> ");
            }
        }
        sb.append("</div>\n");
        if (currentPage < pages.size())
        {
            renderChild(getPage(currentPage), rc, sb);
        }
        for (int i = 0; i < actions.size(); i++)
        {
            UserAction a = (UserAction)actions.elementAt(i);
            sb.append("<input type=\"submit\" name=\"")
              .append(escape(rc == null ? getName() + "_action" + i : rc.encodeName(getName() + "_action" + i)))
              .append("\" value=\"").append(escape(a.text)).append('"')
              .append(">\n");
        }
        sb.append("</div>\n");
    }
}

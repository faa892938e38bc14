/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * the base of every component: an id, shown/enabled state, style, orientation, a description, property
 * change listeners, and its HTML through getOutput.
 */
package com.ibm.ps.wcl.core;

import com.ibm.ps.wcl.core.renderer.output.IOutput;
import com.ibm.ps.wcl.core.renderer.output.MarkupOutput;
import com.ibm.ps.wcl.core.skin.AStyleInfo;
import com.ibm.ps.wcl.skins.base.BaseStyleInfo;

import java.awt.ComponentOrientation;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class WComponent
{
    public static final int WCOMPONENT_TYPE = 1;

    private static int nextID = 0;

    private String id = null;
    private boolean visible = true;
    private boolean enabled = true;
    private AStyleInfo styleInfo = null;
    private ComponentOrientation orientation = ComponentOrientation.LEFT_TO_RIGHT;
    private String description = null;
    WComponent parent = null;
    protected PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    /** The id names the component in the page and in the posted form; a new one is "wcl" and a number. */
    public String getID()
    {
        if (id == null)
        {
            synchronized (WComponent.class)
            {
                id = "wcl" + (++nextID);
            }
        }
        return id;
    }

    public void setID(String id)
    {
        this.id = id;
    }

    public boolean isOfType(int type)
    {
        return type == WCOMPONENT_TYPE;
    }

    public boolean isVisible()
    {
        return visible;
    }

    public void setVisible(boolean visible)
    {
        this.visible = visible;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    /** The component's style; a component without one gets an empty style of its own. */
    public AStyleInfo getStyleInfo()
    {
        if (styleInfo == null)
        {
            styleInfo = new BaseStyleInfo();
        }
        return styleInfo;
    }

    public void setStyleInfo(AStyleInfo styleInfo)
    {
        this.styleInfo = styleInfo;
    }

    public ComponentOrientation getComponentOrientation()
    {
        return orientation;
    }

    public void setComponentOrientation(ComponentOrientation orientation)
    {
        this.orientation = orientation;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(Object description)
    {
        this.description = description == null ? null : description.toString();
    }

    public WComponent getParent()
    {
        return parent;
    }

    /** Makes parent the parent of child (for components holding others outside a container). */
    protected static void setParent(WComponent child, WComponent parent)
    {
        child.parent = parent;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        changeSupport.addPropertyChangeListener(listener);
    }

    public void addPropertyChangeListener(String property, PropertyChangeListener listener)
    {
        changeSupport.addPropertyChangeListener(property, listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener)
    {
        changeSupport.removePropertyChangeListener(listener);
        PropertyChangeListener[] named = changeSupport.getPropertyChangeListeners();
        for (int i = 0; i < named.length; i++)
        {
            if (named[i] instanceof java.beans.PropertyChangeListenerProxy
                && ((java.beans.PropertyChangeListenerProxy)named[i]).getListener() == listener)
            {
                changeSupport.removePropertyChangeListener(
                    ((java.beans.PropertyChangeListenerProxy)named[i]).getPropertyName(), listener);
            }
        }
    }

    protected void firePropertyChange(String property, Object oldValue, Object newValue)
    {
        changeSupport.firePropertyChange(property, oldValue, newValue);
    }

    /** The component's HTML; a hidden component writes nothing. */
    public IOutput getOutput(RenderingContext rc)
    {
        StringBuffer sb = new StringBuffer();
        if (visible)
        {
            render(rc, sb);
        }
        return new MarkupOutput(sb.toString());
    }

    /** Writes the component's markup; each kind of component writes its own. */
    protected void render(RenderingContext rc, StringBuffer sb)
    {
    }

    /** The markup of a child, written into sb. */
    protected static void renderChild(WComponent child, RenderingContext rc, StringBuffer sb)
    {
        if (child != null && child.isVisible())
        {
            child.render(rc, sb);
        }
    }

    /** The id, style, title and direction attributes every element carries. */
    protected String commonAttributes()
    {
        StringBuffer sb = new StringBuffer();
        sb.append(" id=\"").append(escape(getID())).append('"');
        if (description != null && description.length() > 0)
        {
            sb.append(" title=\"").append(escape(description)).append('"');
        }
        if (orientation != null && !orientation.isLeftToRight())
        {
            sb.append(" dir=\"rtl\"");
        }
        if (styleInfo != null)
        {
            String style = styleInfo.getStyleString();
            if (style.length() > 0)
            {
                sb.append(" style=\"").append(escape(style)).append('"');
            }
        }
        return sb.toString();
    }

    /** The page or form this component sits in, nearest first. */
    public WComponent findAncestor(Class kind)
    {
        WComponent c = parent;
        while (c != null && !kind.isInstance(c))
        {
            c = c.parent;
        }
        return c;
    }

    public void destroy()
    {
        PropertyChangeListener[] all = changeSupport.getPropertyChangeListeners();
        for (int i = 0; i < all.length; i++)
        {
            removePropertyChangeListener(all[i]);
        }
        parent = null;
    }

    /** Text made safe for HTML content and attribute values. */
    public static String escape(String s)
    {
        if (s == null)
        {
            return "";
        }
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            switch (c)
            {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}

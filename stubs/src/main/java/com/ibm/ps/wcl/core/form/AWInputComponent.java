/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * the base of the components of a form: a name under which its value is posted, validators, command
 * listeners, onclick script, access key, status and field help. On a posted form the trigger manager
 * hands each one the request (takeValue), and the pressed one fires its command listeners.
 */
package com.ibm.ps.wcl.core.form;

import com.ibm.ps.wcl.core.ICommandListener;
import com.ibm.ps.wcl.core.ICommandSource;
import com.ibm.ps.wcl.core.CommandEvent;
import com.ibm.ps.wcl.core.RenderingContext;
import com.ibm.ps.wcl.core.TriggerContext;
import com.ibm.ps.wcl.core.WComponent;
import com.ibm.ps.wcl.core.trigger.ITriggerFactory;
import com.ibm.ps.wcl.core.trigger.TriggerManager;

import java.util.Iterator;
import java.util.Vector;

public abstract class AWInputComponent extends WComponent implements ICommandSource
{
    public static final int AWINPUTCOMPONENT_TYPE = 10;

    public static final int STATUS_NORMAL = 0;

    private String name = null;
    private String onClick = null;
    private String accessKey = null;
    private int status = STATUS_NORMAL;
    private String fdaTitle = null;
    private String fdaText = null;
    protected Vector validators = new Vector();
    protected Vector commandListeners = new Vector();
    private WForm renderedForm = null;

    public boolean isOfType(int type)
    {
        return type == AWINPUTCOMPONENT_TYPE || super.isOfType(type);
    }

    /** The name the value is posted under; the id unless one was set. */
    public String getName()
    {
        return name == null ? getID() : name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getOnClick()
    {
        return onClick;
    }

    public void setOnClick(String onClick)
    {
        this.onClick = onClick;
    }

    public void setAccessKey(String accessKey)
    {
        this.accessKey = accessKey;
    }

    public int getStatus()
    {
        return status;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public void setFDATitle(String fdaTitle)
    {
        this.fdaTitle = fdaTitle;
    }

    public void setFDAText(String fdaText)
    {
        this.fdaText = fdaText;
    }

    public IFDAContentCallback getFDAContentCallback()
    {
        return new IFDAContentCallback() {
            public Vector getFDAContents(RenderingContext rc)
            {
                Vector v = new Vector();
                if (fdaTitle != null)
                {
                    v.addElement(fdaTitle);
                }
                if (fdaText != null)
                {
                    v.addElement(fdaText);
                }
                return v;
            }
        };
    }

    public void addValidator(IValidator validator)
    {
        if (validator != null && !validators.contains(validator))
        {
            validators.addElement(validator);
        }
    }

    public void addCommandListener(ICommandListener listener)
    {
        if (listener != null && !commandListeners.contains(listener))
        {
            commandListeners.addElement(listener);
        }
    }

    public Iterator getListeners()
    {
        return new Vector(commandListeners).iterator();
    }

    /** The form this component sits in, or null. */
    public static WForm findWForm(WComponent component)
    {
        return component == null ? null : (WForm)component.findAncestor(WForm.class);
    }

    /** The form this component was last rendered in (its own, or the one of the table or tree it is a cell of). */
    public WForm getRenderedForm()
    {
        return renderedForm != null ? renderedForm : findWForm(this);
    }

    /** Runs the validators of the component while its form validates; true when all accept newValue. */
    protected boolean isValid(TriggerContext tc, Object newValue)
    {
        WForm form = getRenderedForm();
        if (form != null && !form.isFormValidation())
        {
            return true;
        }
        boolean ok = true;
        for (int i = 0; i < validators.size(); i++)
        {
            if (!((IValidator)validators.elementAt(i)).validate(tc, this, newValue))
            {
                ok = false;
            }
        }
        return ok;
    }

    /** Takes this component's value from a posted form; a component without a value does nothing. */
    public void takeValue(TriggerContext tc)
    {
    }

    /** Whether this component is the one pressed in the posted request. */
    public boolean isTarget(TriggerContext tc)
    {
        return false;
    }

    /** Fires the command event of this component to its listeners. */
    public void fireCommand(TriggerContext tc, String command)
    {
        CommandEvent event = new CommandEvent(this, command);
        Iterator it = getListeners();
        while (it.hasNext())
        {
            ((ICommandListener)it.next()).commandPerformed(event);
        }
    }

    /** Rendering registers the component with the trigger manager that will handle the post. */
    protected void register(RenderingContext rc)
    {
        ITriggerFactory tf = rc == null ? null : rc.getTriggerFactory();
        if (rc != null && rc.getCurrentForm() instanceof WForm)
        {
            renderedForm = (WForm)rc.getCurrentForm();
        }
        if (tf instanceof TriggerManager)
        {
            ((TriggerManager)tf).registerInput(this);
        }
    }

    /** The name, disabled, access key, onclick and field help attributes of the input element. */
    protected String inputAttributes(RenderingContext rc)
    {
        StringBuffer sb = new StringBuffer(commonAttributes());
        sb.append(" name=\"").append(escape(rc == null ? getName() : rc.encodeName(getName()))).append('"');
        if (!isEnabled())
        {
            sb.append(" disabled");
        }
        if (accessKey != null)
        {
            sb.append(" accesskey=\"").append(escape(accessKey)).append('"');
        }
        if (onClick != null)
        {
            sb.append(" onclick=\"").append(escape(onClick)).append('"');
        }
        if (fdaTitle != null && getDescription() == null)
        {
            sb.append(" title=\"").append(escape(fdaTitle)).append('"');
        }
        return sb.toString();
    }

    public void destroy()
    {
        validators.removeAllElements();
        commandListeners.removeAllElements();
        super.destroy();
    }
}

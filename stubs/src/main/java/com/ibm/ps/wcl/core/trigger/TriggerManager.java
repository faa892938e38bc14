/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * the trigger manager of a page: it makes the page's triggers and form URL, learns the input
 * components as the page is rendered, and handles the next request: the posted form's components take
 * their values (validated, firing their listeners), then the requested trigger or the pressed button
 * fires.
 */
package com.ibm.ps.wcl.core.trigger;

import com.ibm.ps.wcl.core.RenderingContext;
import com.ibm.ps.wcl.core.TriggerContext;
import com.ibm.ps.wcl.core.WComponent;
import com.ibm.ps.wcl.core.form.AWInputComponent;
import com.ibm.ps.wcl.core.form.WForm;
import com.ibm.ps.wcl.core.renderer.output.IOutput;
import com.ibm.ps.wcl.core.renderer.output.MarkupOutput;
import com.ibm.ps.wcl.core.resource.ResourceLoader;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class TriggerManager implements ITriggerFactory, ITriggerLauncher
{
    private String url;
    private Hashtable triggers = new Hashtable();
    private Vector inputs = new Vector();
    private ResourceLoader resourceLoader = null;

    public TriggerManager(String url)
    {
        this.url = url;
    }

    public String getURL()
    {
        return url;
    }

    public ITrigger getTrigger(WComponent component, String name, ITriggerCallback callback)
    {
        ITrigger trigger = findTrigger(component, name);
        if (trigger == null)
        {
            trigger = new Trigger(url, component, name, callback);
            storeTrigger(trigger);
        }
        return trigger;
    }

    public ITrigger findTrigger(WComponent component, String name)
    {
        Enumeration e = triggers.elements();
        while (e.hasMoreElements())
        {
            ITrigger t = (ITrigger)e.nextElement();
            if (t.getComponent() == component && t.getName().equals(name))
            {
                return t;
            }
        }
        return null;
    }

    public void storeTrigger(ITrigger trigger)
    {
        triggers.put(trigger.getID(), trigger);
    }

    /** An input component rendered into a page of this manager; its value comes with the next post. */
    public void registerInput(AWInputComponent component)
    {
        synchronized (inputs)
        {
            if (!inputs.contains(component))
            {
                inputs.addElement(component);
            }
        }
    }

    public ResourceLoader getResourceLoader()
    {
        if (resourceLoader == null)
        {
            resourceLoader = new ResourceLoader(this);
        }
        return resourceLoader;
    }

    /** The requested trigger's component, else the pressed button of the posted form, else null. */
    public WComponent getTargetComponent(TriggerContext tc)
    {
        String id = tc.getParameter(Trigger.TRIGGER_ID);
        if (id != null)
        {
            ITrigger t = (ITrigger)triggers.get(id);
            return t == null ? null : t.getComponent();
        }
        Vector all;
        synchronized (inputs)
        {
            all = new Vector(inputs);
        }
        for (int i = 0; i < all.size(); i++)
        {
            AWInputComponent c = (AWInputComponent)all.elementAt(i);
            if (c.isTarget(tc))
            {
                return c;
            }
        }
        return null;
    }

    /** A trigger this manager does not know (of a page shown before) fires nothing. */
    public IResult handleRequest(TriggerContext tc, RenderingContext rc)
        throws TriggerException, RequestNotHandledException
    {
        Vector all;
        synchronized (inputs)
        {
            all = new Vector(inputs);
        }
        String formName = tc.getParameter(WForm.FORM_FIELD);
        try
        {
            if (formName != null)
            {
                for (int i = 0; i < all.size(); i++)
                {
                    AWInputComponent c = (AWInputComponent)all.elementAt(i);
                    WForm form = c.getRenderedForm();
                    if (form != null && formName.equals(form.getName()))
                    {
                        c.takeValue(tc);
                    }
                }
            }
            final WComponent target = getTargetComponent(tc);
            String id = tc.getParameter(Trigger.TRIGGER_ID);
            ITrigger trigger = id == null ? null : (ITrigger)triggers.get(id);
            if (trigger != null && trigger.getCallback() != null)
            {
                trigger.getCallback().triggerFired(trigger, tc);
            }
            else if (target instanceof AWInputComponent)
            {
                ((AWInputComponent)target).fireCommand(tc, ((AWInputComponent)target).getName());
            }
            return new IResult() {
                public IOutput getOutput(RenderingContext context)
                {
                    WComponent page = target;
                    while (page != null && page.getParent() != null)
                    {
                        page = page.getParent();
                    }
                    return page == null ? new MarkupOutput("") : page.getOutput(context);
                }
            };
        }
        catch (RuntimeException e)
        {
            throw new TriggerException("The request could not be handled: " + e, e);
        }
    }

    public void destroy()
    {
        Enumeration e = triggers.elements();
        while (e.hasMoreElements())
        {
            ((ITrigger)e.nextElement()).destroy();
        }
        triggers.clear();
        inputs.removeAllElements();
        if (resourceLoader != null)
        {
            resourceLoader.destroy();
            resourceLoader = null;
        }
    }
}

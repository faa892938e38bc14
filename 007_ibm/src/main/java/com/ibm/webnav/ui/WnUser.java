package com.ibm.webnav.ui;

import com.ibm.aui.RendererFactory;
import com.ibm.aui.shared.CmUser;
import com.ibm.mdr.IDrTransactionManager;
import com.ibm.mdr.IDrWebFactoryCreator;
import com.ibm.ui.application.ApplicationAdapter;
import com.ibm.ui.application.ApplicationAdapterPlus;
import com.ibm.webnav.servlet.WnServlet;
import com.ibm.webnav.servlet.WnUserManagerPlus;

import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

/**
 * The user of a WebNav (web) session: a user context with its locale and its name. It holds what
 * the web renderer needs of the session: the program's user object, the servlet (or portlet)
 * context, the browser, the factory creator that makes its renderer factory and transaction
 * manager, and the application adapter it runs. Kept in the HTTP session as "WnUserContext";
 * when the session drops it, the user is destroyed.
 */
public class WnUser extends CmUser implements HttpSessionBindingListener
{
    /** The factory creator of a user whose session names none. */
    private static final String DEFAULT_FACTORY_CREATOR = "com.ibm.mdr.DrHtml40DskFactoryCreator";

    /** Browser types of getClientBrowserType(). */
    private static final int BROWSER_UNKNOWN = 0, BROWSER_NETSCAPE = 10, BROWSER_IE = 20;

    private String name;
    private Object userObject;
    private Object servletContext;
    private String resourcePath;
    private Hashtable webHashTable;
    private String factoryCreatorName = DEFAULT_FACTORY_CREATOR;
    private IDrWebFactoryCreator factoryCreator;
    private RendererFactory rendererFactory;
    private String applicationAdapterName;
    private ApplicationAdapter applicationAdapter;
    private String concretePortletName;
    private String browserInfo;
    private boolean browserSupportsJS = true;

    /** Whether the user is bound to a session. */
    protected boolean bUserBound = false;

    public WnUser()
    {
        this(Locale.getDefault(), "");
    }

    public WnUser(Locale locale, String name)
    {
        super(locale);
        this.name = name;
    }

    /** A user with the program's object of the user (may be null). */
    public WnUser(String name, Locale locale, Object userObject)
    {
        this(locale, name);
        this.userObject = userObject;
    }

    public String getName()
    {
        return name;
    }

    public String getUserID()
    {
        return name;
    }

    public Object getUserObject()
    {
        return userObject;
    }

    public void setUserObject(Object userObject)
    {
        this.userObject = userObject;
    }

    /** Portal users are DrPortletUsers; a WebNav user is served by WnServlet. */
    public boolean isPortletUser()
    {
        return false;
    }

    /** The ServletContext of the web application (a PortletContext for portal users). */
    public Object getServletContext()
    {
        return servletContext;
    }

    public void setServletContext(Object servletContext)
    {
        this.servletContext = servletContext;
    }

    /** The URL under which the web application's resources (images, scripts) are found. */
    public String getResourcePath()
    {
        return resourcePath;
    }

    public void setResourcePath(String resourcePath)
    {
        this.resourcePath = resourcePath;
    }

    /** The parameters of the user's application (request or portlet settings). */
    public Hashtable getWebHashTable()
    {
        return webHashTable;
    }

    public void setWebHashTable(Hashtable webHashTable)
    {
        this.webHashTable = webHashTable;
    }

    public String getFactoryCreatorName()
    {
        return factoryCreatorName;
    }

    /** Names the IDrWebFactoryCreator class; only before the renderer factory is made. */
    public void setFactoryCreatorName(String factoryCreatorName)
    {
        if (factoryCreatorName != null)
            this.factoryCreatorName = factoryCreatorName;
    }

    /** The factory creator of this user, made from its name the first time it is asked for. */
    public synchronized IDrWebFactoryCreator getFactoryCreator()
    {
        if (factoryCreator == null)
        {
            try
            {
                factoryCreator = (IDrWebFactoryCreator) Class.forName(factoryCreatorName).newInstance();
            }
            catch (Exception e)
            {
                throw new IllegalStateException("WnUser: cannot create the factory creator " + factoryCreatorName, e);
            }
        }
        return factoryCreator;
    }

    /** The web renderer factory of this user (made once by its factory creator). */
    public synchronized RendererFactory getRendererFactory()
    {
        if (rendererFactory == null)
            rendererFactory = getFactoryCreator().create(this);
        return rendererFactory;
    }

    /** The transaction manager the factory creator made with the renderer factory. */
    public IDrTransactionManager getTransactionManager()
    {
        getRendererFactory();
        return factoryCreator.getTransactionManager();
    }

    /** Names the application the user runs; an application started before is ended. */
    public void setApplicationAdapterName(String applicationAdapterName)
    {
        ApplicationAdapter previous;
        synchronized (this)
        {
            previous = applicationAdapter;
            applicationAdapter = null;
            this.applicationAdapterName = applicationAdapterName;
        }
        end(previous, "WnUser.setApplicationAdapterName");
    }

    /**
     * Ends an application, if any; its failure is logged (one that ended itself already may fail
     * to end twice).
     */
    private void end(ApplicationAdapter adapter, String where)
    {
        if (adapter == null)
            return;
        try
        {
            adapter.destroy();
        }
        catch (Exception e)
        {
            WnDebug.wnLog(8, this, where, e);
        }
    }

    /**
     * The application the user runs: made once from its class name, with this user as its user
     * context and, for an ApplicationAdapterPlus, the web hash table as its parameters. Null when
     * no name is set.
     */
    public synchronized ApplicationAdapter getApplicationAdapter()
    {
        if (applicationAdapter == null && applicationAdapterName != null)
        {
            try
            {
                ApplicationAdapter adapter = (ApplicationAdapter) Class.forName(applicationAdapterName).newInstance();
                adapter.setUserContext(this);
                if (adapter instanceof ApplicationAdapterPlus)
                    ((ApplicationAdapterPlus) adapter).setApplicationParms(webHashTable != null ? webHashTable : new Hashtable());
                applicationAdapter = adapter;
            }
            catch (Exception e)
            {
                WnDebug.wnLog(8, this, "WnUser.getApplicationAdapter: " + applicationAdapterName, e);
            }
        }
        return applicationAdapter;
    }

    public void setConcretePortletName(String concretePortletName)
    {
        this.concretePortletName = concretePortletName;
    }

    /** The browser as "maker model:version: ..." (a portal client) or the HTTP User-Agent. */
    public void setBrowserInfo(String browserInfo)
    {
        this.browserInfo = browserInfo;
    }

    public void setBrowserSupportsJS(boolean browserSupportsJS)
    {
        this.browserSupportsJS = browserSupportsJS;
    }

    /** BROWSER_IE for Internet Explorer, BROWSER_NETSCAPE for Netscape/Mozilla, else BROWSER_UNKNOWN. */
    public int getClientBrowserType()
    {
        if (browserInfo == null)
            return BROWSER_UNKNOWN;
        if (browserInfo.indexOf("MSIE") >= 0 || browserInfo.indexOf("Trident") >= 0)
            return BROWSER_IE;
        if (browserInfo.indexOf("Mozilla") >= 0 || browserInfo.indexOf("Netscape") >= 0)
            return BROWSER_NETSCAPE;
        return BROWSER_UNKNOWN;
    }

    /** The browser's version: the number after "MSIE " for IE, else after the first '/' or ':'; 0 if none. */
    public double getClientBrowserVersion()
    {
        if (browserInfo == null)
            return 0;
        int at = browserInfo.indexOf("MSIE ");
        if (at >= 0)
            at += 5;
        else
        {
            int slash = browserInfo.indexOf('/'), colon = browserInfo.indexOf(':');
            at = slash >= 0 && (colon < 0 || slash < colon) ? slash + 1 : colon + 1;
            if (at == 0)
                return 0;
        }
        int end = at;
        while (end < browserInfo.length() && (Character.isDigit(browserInfo.charAt(end)) || browserInfo.charAt(end) == '.'))
            end++;
        try
        {
            String number = browserInfo.substring(at, end);
            int second = number.indexOf('.', number.indexOf('.') + 1);
            return Double.parseDouble(second > 0 ? number.substring(0, second) : number);
        }
        catch (NumberFormatException e)
        {
            return 0;
        }
    }

    public void valueBound(HttpSessionBindingEvent event)
    {
        bUserBound = true;
    }

    /**
     * The session drops the user (logout, timeout): its application and renderers go, and the user
     * manager of the WebNav front forgets it.
     */
    public void valueUnbound(HttpSessionBindingEvent event)
    {
        bUserBound = false;
        destroy();
        WnUserManagerPlus userManager = WnServlet.getUserManager();
        if (userManager != null && !isPortletUser())
            userManager.destroyUser(this);
    }

    /** Ends the application and the renderer factory of the user; calling it again does nothing. */
    public void destroy()
    {
        ApplicationAdapter adapter;
        IDrWebFactoryCreator creator;
        synchronized (this)
        {
            adapter = applicationAdapter;
            creator = factoryCreator;
            applicationAdapter = null;
            factoryCreator = null;
            rendererFactory = null;
        }
        end(adapter, "WnUser.destroy");
        if (creator != null)
            creator.destroy();
    }

    public String toString()
    {
        return "WnUser[" + name + "]";
    }
}

/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.aui.shared), which
 * cannot be had: the desktop user, the user context of the desktop tools. Its panels are drawn by
 * the plain Swing renderer of the stand-in; texts come from the bundles in its locale; dates and
 * times are kept as yyyy-MM-dd and HH:mm:ss and shown in the locale's styles. The web user
 * (com.ibm.webnav.ui.WnUser) extends it with its own renderer and settings.
 */
package com.ibm.aui.shared;

import auiswing.SwingRendererFactory;

import com.ibm.aui.RendererFactory;
import com.ibm.aui.UserContext;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public class CmUser implements UserContext
{
    private static final String DATE = "yyyy-MM-dd", TIME = "HH:mm:ss";

    private final Locale locale;
    private String infocenterHostName, infocenterPort, infocenterContextPath, infocenterPluginFolderName;
    private int globalHelpType = -1;

    public CmUser()
    {
        this(Locale.getDefault());
    }

    public CmUser(Locale locale)
    {
        this.locale = locale != null ? locale : Locale.getDefault();
    }

    public Locale getLocale()
    {
        return locale;
    }

    /** The login name of the user running the tool. */
    public String getName()
    {
        return System.getProperty("user.name");
    }

    /** The desktop user carries no object of the program. */
    public Object getUserObject()
    {
        return null;
    }

    public RendererFactory getRendererFactory()
    {
        return SwingRendererFactory.getInstance();
    }

    public String getString(String bundle, String key)
    {
        return ResourceBundle.getBundle(bundle, locale).getString(key);
    }

    public String getFormattedString(String bundle, String key, String[] args)
    {
        return MessageFormat.format(getString(bundle, key), (Object[]) args);
    }

    /** Seconds between refreshes of a configuration panel; 0xFFFFFFFF = never. */
    public int getCfgRefreshInterval()
    {
        return 0xFFFFFFFF;
    }

    public String getInfocenterHostName()
    {
        return infocenterHostName;
    }

    public String getInfocenterPort()
    {
        return infocenterPort;
    }

    public String getInfocenterContextPath()
    {
        return infocenterContextPath;
    }

    public String getInfocenterPluginFolderName()
    {
        return infocenterPluginFolderName;
    }

    public void setInfocenterHostName(String s)
    {
        infocenterHostName = s;
    }

    public void setInfocenterPort(String s)
    {
        infocenterPort = s;
    }

    public void setInfocenterContextPath(String s)
    {
        infocenterContextPath = s;
    }

    public void setInfocenterPluginFolderName(String s)
    {
        infocenterPluginFolderName = s;
    }

    public void setGlobalHelpType(int type)
    {
        globalHelpType = type;
    }

    public int getGlobalHelpType()
    {
        return globalHelpType;
    }

    public static String formatDate(String value, Locale l, int style) throws ParseException
    {
        return DateFormat.getDateInstance(style, l != null ? l : Locale.getDefault())
            .format(new SimpleDateFormat(DATE).parse(value));
    }

    public static String formatTime(String value, Locale l, int style) throws ParseException
    {
        return DateFormat.getTimeInstance(style, l != null ? l : Locale.getDefault())
            .format(new SimpleDateFormat(TIME).parse(value));
    }

    public static String unFormatDate(String shown, Locale l, int style) throws ParseException
    {
        return new SimpleDateFormat(DATE).format(
            DateFormat.getDateInstance(style, l != null ? l : Locale.getDefault()).parse(shown));
    }

    public static String unFormatTime(String shown, Locale l, int style) throws ParseException
    {
        return new SimpleDateFormat(TIME).format(
            DateFormat.getTimeInstance(style, l != null ? l : Locale.getDefault()).parse(shown));
    }
}

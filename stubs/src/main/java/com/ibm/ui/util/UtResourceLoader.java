/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.ui.util), which cannot
 * be had: the texts of a resource bundle in a locale, with {0}.. arguments put in
 * (java.text.MessageFormat). A key the bundle lacks comes back as the key itself.
 */
package com.ibm.ui.util;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class UtResourceLoader
{
    private final ResourceBundle bundle;

    public UtResourceLoader(String bundleName, Locale locale)
    {
        bundle = ResourceBundle.getBundle(bundleName, locale != null ? locale : Locale.getDefault());
    }

    public String format(String key)
    {
        try {
            return bundle.getString(key);
        } catch (MissingResourceException e) {
            UtTrace.logWarning("Missing text " + key + " in " + bundle.getBaseBundleName());
            return key;
        }
    }

    public String format(String key, Object[] args)
    {
        return MessageFormat.format(format(key), args);
    }
}

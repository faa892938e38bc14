package com.ibm.ldap.dsml;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The localized texts of the DSML clients and engine, from the bundle
 * com/ibm/ldap/dsml/DSMLMessagesBundle.properties (and its _xx locales).
 */
public class DSMLMessages
{
    /** Printed when the messages cannot be loaded at all, so it is not itself in the bundle. */
    public static final String LOCALE_NOT_SUPPORTED = "The DSML messages cannot be loaded for this locale.";

    private static final String BUNDLE = "com.ibm.ldap.dsml.DSMLMessagesBundle";

    /**
     * Returns the text of key in the bundle for locale (the base bundle where the locale has none).
     */
    public static String getMessage(String key, Locale locale) throws DsmlException
    {
        try
        {
            return ResourceBundle.getBundle(BUNDLE, locale).getString(key);
        }
        catch (MissingResourceException e)
        {
            throw new DsmlException(e.getMessage());
        }
    }
}

/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.aui.shared), which
 * cannot be had: finds a class-path resource for a locale, the most specific first (name_ll_CC.ext,
 * name_ll.ext, name.ext); MissingResourceException when there is none (its callers catch it).
 */
package com.ibm.aui.shared;

import java.net.URL;
import java.util.Locale;
import java.util.MissingResourceException;

public class CmResourceSupplier
{
    public static URL getResource(String name, Locale locale)
    {
        ClassLoader loader = CmResourceSupplier.class.getClassLoader();
        String path = name.startsWith("/") ? name.substring(1) : name;
        int dot = path.lastIndexOf('.');
        String base = dot > path.lastIndexOf('/') ? path.substring(0, dot) : path;
        String ext = dot > path.lastIndexOf('/') ? path.substring(dot) : "";
        if (locale != null) {
            URL url = loader.getResource(base + "_" + locale.getLanguage() + "_" + locale.getCountry() + ext);
            if (url == null)
                url = loader.getResource(base + "_" + locale.getLanguage() + ext);
            if (url != null)
                return url;
        }
        URL url = path.length() == 0 ? null : loader.getResource(path);
        if (url == null)
            throw new MissingResourceException("No resource " + name, CmResourceSupplier.class.getName(), name);
        return url;
    }
}

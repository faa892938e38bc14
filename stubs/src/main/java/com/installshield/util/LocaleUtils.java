// Stand-in for the installer engine: the display name of a locale.
package com.installshield.util;

import java.util.Locale;

public class LocaleUtils {

    public static String getLocaleDisplayName(Locale locale) {
        return locale.getDisplayName();
    }
}

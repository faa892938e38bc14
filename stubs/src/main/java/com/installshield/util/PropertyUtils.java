// Stand-in for the installer engine: a locale from its text form ("en", "fr_FR", "de_DE_var").
package com.installshield.util;

import java.util.Locale;

public class PropertyUtils {

    public static Locale createLocale(String s) {
        String[] p = s.trim().split("_", 3);
        return new Locale(p[0], p.length > 1 ? p[1] : "", p.length > 2 ? p[2] : "");
    }
}

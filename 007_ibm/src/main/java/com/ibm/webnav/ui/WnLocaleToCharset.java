package com.ibm.webnav.ui;

import java.util.Locale;

/**
 * The content type of a page written for a locale: WebNav writes its pages in UTF-8, which holds
 * every locale's script.
 */
public class WnLocaleToCharset
{
    public static String createLocalizedContentType(String contentType, Locale locale)
    {
        return contentType + "; charset=UTF-8";
    }
}

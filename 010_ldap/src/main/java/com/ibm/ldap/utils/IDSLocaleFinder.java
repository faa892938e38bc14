package com.ibm.ldap.utils;

import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Makes the Locale of a user's locale string: "ll", "ll_CC" or "ll_CC_variant" ('-' is taken as
 * '_'). A null or empty string gives the default locale.
 */
public class IDSLocaleFinder
{
   public IDSLocaleFinder()
   {
   }

   public Locale createLocale(String localeString)
   {
      if ((localeString == null) || (localeString.trim().length() == 0))
         return Locale.getDefault();

      StringTokenizer st = new StringTokenizer(localeString.trim().replace('-', '_'), "_");
      String language = st.nextToken().toLowerCase();
      String country = st.hasMoreTokens() ? st.nextToken().toUpperCase() : "";
      String variant = st.hasMoreTokens() ? st.nextToken() : "";
      return new Locale(language, country, variant);
   }
}

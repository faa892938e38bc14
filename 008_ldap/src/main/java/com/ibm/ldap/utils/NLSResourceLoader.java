package com.ibm.ldap.utils;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Loads one ResourceBundle for the default locale at construction. Also offers static helpers for
 * placeholder substitution and for splitting locale strings.
 */
public class NLSResourceLoader {

  // Properties.
  private String nlsResourceBundle = null;
  private Locale nlsLocale = null;
  private ResourceBundle nlsResource = null;

  public NLSResourceLoader(String resource) {
    loadResourceBundle(resource);
  }

  /**
   * Placeholders are 1-based: arguments[0] replaces every "{1}" and arguments[1] replaces every
   * "{2}". For example, "Copy {1} to {2}" with {"a","b"} gives "Copy a to b". Each argument must
   * be a String or the cast throws. A null argument leaves its placeholder as it is.
   */
  public static String replaceSubString(String string, Object[] arguments) {
    if (string == null || arguments == null) return string;
    String resultant = string;
    int i = 1;
    for (int n =0; n < arguments.length; n++) {
      resultant = stringSubst(resultant, "{"+i+"}", (String)arguments[n]);
      i++;
    }
    return resultant;
  }

  /**
   * Replaces every occurrence from left to right. Inserted text is not scanned again, so a
   * substitute that contains the substring does not recurse.
   */
  public static String stringSubst(String string, String substring, String substitute) {
    if (string == null || substring == null || substitute == null) return string;
    StringBuffer resultant = new StringBuffer();
    int lp = 0;
    int lastIndex = 0;
    while ((lp = string.indexOf(substring, lastIndex)) >= 0) {
      resultant.append(string.substring(lastIndex, lp));
      resultant.append(substitute);
      lastIndex = lp + substring.length();
    }
    resultant.append(string.substring(lastIndex));
    return resultant.toString();
  }

  /**
   * Takes the first letter and the character after it, even if that character is not a letter. "
   * enus437 " gives "en", and a string with no letters gives "".
   */
  public static String getLocaleLanguage(String locale) {
    // Locate the language in the locale string.  We will look for a two character
    // tag, starting at the first letter.
    int size = locale.length();
    int n = 0;
    String tag = "";
    while (n < size) {
      char c = locale.charAt(n);
      // The tag must sit between the letters a-z or A-Z.
      if ((c < 'a' || c > 'z') && (c < 'A' || c > 'Z')) {
        n++;
        continue;
      }
      tag = tag + locale.charAt(n++);
      if (n < size) {
        tag = tag + locale.charAt(n++);
      }
      break;
    }
    return tag;
  }

  /**
   * Skips the first letter and the character after it, taking them as a two-character language. It
   * then takes the next two characters, starting from the next letter. " enus437 " gives "US", and
   * "en_US" gives "US". "en" or "en.iso" gives "".
   */
  public static String getLocaleCountry(String locale) {
    // Locate the country in the locale string.  This is the two character tag
    // following the language.  Keep in mind something like the ".iso88591" may be after it.
    int size = locale.length();
    int n = 0;
    String tag = "";
    boolean found = false;
    while (n < size) {
      char c = locale.charAt(n);
      // If we hit a period (.), then just exit, no country was provided.
      if (c == '.') return "";
      // The tag must sit between the letters a-z or A-Z.
      if ((c < 'a' || c > 'z') && (c < 'A' || c > 'Z')) {
        n++;
        continue;
      }
      if (found) {
        tag = tag + locale.charAt(n++);
      } else {
        n++;
      }
      if (n < size && found) {
        tag = tag + locale.charAt(n++);
        break;
      }
      found = true;
      n++;
    }
    return tag.toUpperCase();
  }

  /**
   * A '.' anywhere wins: "en_US.iso88591" gives ".iso88591", with the dot kept. Otherwise the rest
   * after two letter pairs is returned trimmed, so " enus437 " gives "437".
   */
  public static String getLocaleVariant(String locale) {
    // Locate the variant in the locale string.  This is everything from a "."
    // on, or otherwise the rest following the language and country.
    int size = locale.length();
    int n = 0;
    String tag = "";
    boolean first = false;
    boolean second = false;
    int index = locale.indexOf(".");
    if (index > -1) {
      tag = locale.substring(index);
      return tag.trim();
    }
    while (n < size) {
      char c = locale.charAt(n);
      // Once the language and the country were found, the rest is the variant.
      if (first && second) {
        tag = locale.substring(n);
        if (tag != null) return tag.trim();
        return "";
      }
      // The tag must sit between the letters a-z or A-Z.
      if ((c < 'a' || c > 'z') && (c < 'A' || c > 'Z')) {
        n++;
        continue;
      }
      if (first) {
        second = true;
      } else {
        first = true;
      }
      n += 2;
    }
    return "";
  }

  private void loadLocale() {
    // Obtain the default locale.
    if (OSQuery.isWindows())
      nlsLocale = Locale.getDefault();
    else 
      nlsLocale = Locale.getDefault();
    // If for some reason one was not established, then default.
    if (nlsLocale == null) nlsLocale = new Locale("en", "US");
  }

  /**
   * Any failure here ends the JVM with status 1, so a constructed loader always holds a non-null
   * bundle.
   */
  private void loadResourceBundle(String resource) {
    // Load the resource bundle.
    try {
      // Determine the locale.
      loadLocale();
      // Load the resource.
      nlsResource = ResourceBundle.getBundle(resource, nlsLocale);
    } catch(Exception ex) {
      CommandLineWriter.stdoutln("\nERROR initializing the ResourceBundle in class NLSResourceLoader.");
      CommandLineWriter.stdoutln("resource = '" + resource + "'");
      System.exit(1);
    }
  }

  public String loadString(String key) {
    // Lookup the key in the ResourceBundle, return the value.
    try {
      return nlsResource.getString(key);
    } catch(Exception ex) {
      // The NLSLookUpException key must exist in the bundle. Otherwise this lookup throws out of
      // loadString.
      CommandLineWriter.stdoutln(NLSResourceLoader.replaceSubString(nlsResource.getString("NLSLookUpException"), new Object[]{key}));
      return "";
    }
  }

  public static void main(String[] args) {
    CommandLineWriter.stdoutln("getLocaleLanguage(\" enus437 \") = " + getLocaleLanguage(" enus437 "));
    CommandLineWriter.stdoutln("getLocaleCountry(\" enus437 \") = " + getLocaleCountry(" enus437 "));
  }

}

package com.ibm.ldap.ldapjcfg;

import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;

/**
* This class may be used in BOTH GUI and Console (non-GUI) mode
*/

public class NLSResourceLoader
{

	protected static final String nlsResourceBundle = "com.ibm.ldap.ldapjcfg.LDAPGuideResourceBundle";
	protected static Locale nlsLocale = null;
	protected static ResourceBundle nlsResource = null;


//	Statics for initializing the Locale each time the class is loaded.
	static
	{
		// Runs once when the class loads, so loadString works without an instance; a failure here
		// exits the JVM.
		loadResourceBundle();
	}

	/**
	 * Replaces the shared static bundle for every caller, keeping the locale already chosen.
	 */
	public NLSResourceLoader(String resource)
	{
		loadResourceBundle(resource);
	}

//	non-private helper functions

	public static String getLocaleLanguage(String loc)
	{
		// Returns the first two letters after any leading non-letters, e.g. " enus437 " gives
		// "en"; no letters gives "".
		int i = 0;
		int n = loc.length();
		String lang = "";

		while (i < n)
		{	/* skip leading None alpha characters */
			if ((loc.charAt(i) < 'a' || loc.charAt(i) > 'z') &&
				(loc.charAt(i) < 'A' || loc.charAt(i) > 'Z'))
			{
				i++;
				continue;
			}

			lang = lang + loc.charAt(i++);            /* get first character */

			if (i < n)  /* if there is another character, get it also */
				lang = lang + loc.charAt(i++);

			return lang;
		}

		return lang;

	}


	/**
	 * Skips the two-letter language and returns the next two letters upper-cased, e.g. "enus437"
	 * gives "US"; a '.' met first returns "".
	 */
	public static String getLocaleCountry(String loc)
	{
	int  i = 0;
	int n = loc.length();
	boolean  gotAlpha = false;
	String  country = "";

	while (i < n)
	   {
	/* skip leading None alpha characters and exit if found a '.' which starts codeset */
	if (loc.charAt(i) == '.')
	   return "";

	if ((loc.charAt(i) < 'a' || loc.charAt(i) > 'z') &&
	(loc.charAt(i) < 'A' || loc.charAt(i) > 'Z'))
	{
		i++;
		continue;
	}

	if (gotAlpha)  /* get first character for country */
	   country = country + loc.charAt(i++);
	else
	   i++;

	if (i < n && gotAlpha) /* if there is another character for country, get it also */
		{
		country = country + loc.charAt(i++);
		break;
		}
	gotAlpha = true;
	// The character after the first letter is skipped whatever it is, so the language must be two
	// adjacent characters.
	i++;  /* skip the second character of the language */
	}

	return country.toUpperCase();
	}


	/**
	 * With a '.', returns from the dot on, e.g. "en_US.UTF-8" gives ".UTF-8"; otherwise the text
	 * after two two-letter groups, e.g. "enus437" gives "437", and "enus" gives "".
	 */
	public static String getLocaleVariant(String loc)
	{
		int i = 0;
		int n = loc.length();
		boolean  gotOneAlpha = false;
		boolean  gotTwoAlpha = false;

		/* use codeset or a variant after '.', give the whole string for this */
		int dot = loc.indexOf(".");
		if (dot > -1)
		   return loc.substring(dot).trim();


		while (i < n)
		{
			if (gotOneAlpha && gotTwoAlpha)
			{
				String tmp =  loc.substring(i);
				if (tmp != null)
					return tmp.trim();
				else
					return "";
			}
			
			/* skip leading None alpha characters */
			if ((loc.charAt(i) < 'a' || loc.charAt(i) > 'z') && (loc.charAt(i) < 'A' || loc.charAt(i) > 'Z'))
			{
				i++;
				continue;
			}

		   /* each alpha part is two characters long */
		   if (gotOneAlpha)
		   {
		      gotTwoAlpha = true;
		      i += 2;
		   }
		   else
		   {
		      gotOneAlpha = true;
		      i += 2;
		   }
		}


		return "";
	}


	protected static void loadLocale()
	{
		// On Windows the locale comes from the env.locale property; the default "enus437" yields
		// en_US and the codepage digits are ignored.
		if (OSQuery.isWindows())
			{
			// on windows, the locale is taken from the system property <env.locale>
			// whose value (e.g. <enus437>) is base lang+country+codepage;
			// if the property is not set, tmpStr is assigned the default value 'enus437'
			String tmpStr = System.getProperties().getProperty("env.locale","enus437");

			String langTemp = getLocaleLanguage(tmpStr);
			String countryTemp = getLocaleCountry(tmpStr);
			nlsLocale = new Locale(langTemp, countryTemp);

			}
		else
			{
			nlsLocale = Locale.getDefault();
			}
		if (nlsLocale == null)
		{
			CommandLineWriter.stdoutln("\nERROR while loading the System's Default Locale.");
			CommandLineWriter.stdoutln("Locale en_US will be loaded.");
			nlsLocale = new Locale("en", "US");
		}
	}


	protected static void loadResourceBundle(String resource)
	{
		try
		{
//			initialize the resourceBundle
	 		nlsResource = ResourceBundle.getBundle(resource, nlsLocale);
		}
		catch(Exception e)
		{
			CommandLineWriter.stdoutln("\nERROR initializing the ResourceBundle in class NLSResourceLoader.");
			CommandLineWriter.stdoutln("resource = '"+resource+"'");
			// Exits with status 1 instead of throwing, so callers never see a missing bundle.
			System.exit(1);
		}
	}


	protected static void loadResourceBundle()
	{
		try
		{
			loadLocale();

//			initialize the resourceBundle
	 		nlsResource = ResourceBundle.getBundle(nlsResourceBundle, nlsLocale);
		}
		catch(Exception e)
		{
			CommandLineWriter.stdoutln("\nERROR initializing the Locale or ResourceBundle in class NLSResourceLoader.");
			CommandLineWriter.stdoutln("nlsResourceBundle = '"+nlsResourceBundle+"'");
			CommandLineWriter.stdoutln("nlsLocale = '"+nlsLocale+"'");
			System.exit(1);
		}
	}


	public static String loadString(String key)
	{
		try
		{
			return(nlsResource.getString(key));
		}
		catch(Exception e)
		{
			// An unknown key prints a message and returns "", never null.
			CommandLineWriter.stdoutln("\n"+nlsResource.getString("NLSLookUpException")+" '"+key+"'.");
		}
		return("");
	}


	public static void main(String[] args)
	{
		CommandLineWriter.stdoutln("NLSResourceLoader.getLocaleLanguage(\" enus437 \") = "+getLocaleLanguage(" enus437 "));
		CommandLineWriter.stdoutln("NLSResourceLoader.getLocaleCountry(\" enus437 \") = "+getLocaleCountry(" enus437 "));
		CommandLineWriter.stdoutln("nlsLocale.toString() = "+nlsLocale.toString());
		CommandLineWriter.stdoutln("nlsResourceBundle = "+ nlsResourceBundle);
		CommandLineWriter.stdoutln("Name/Value pairs in nlsResource:\n");
		String key,value;

		// Display the key/value pairs in the current ResourceBundle
		for (Enumeration e = nlsResource.getKeys(); e.hasMoreElements();)
		{
			key = (String)e.nextElement();
			CommandLineWriter.stdoutln("  "+key+" = '"+loadString(key)+"'");
		}
		value = loadString("IAMBADKEY");
		CommandLineWriter.stdoutln("NLSResourceLoader.loadString(\"IAMBADKEY\") = '"+value+"'");

	}
}

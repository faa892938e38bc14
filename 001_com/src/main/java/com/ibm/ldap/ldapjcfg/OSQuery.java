/*
 * Answers platform questions from the JVM's os.name, read once by the static initializer into an
 * upper-cased cache. Each predicate is a substring test on that cache, so more than one can be
 * true at once, and callers test them in their own order.
 */
package com.ibm.ldap.ldapjcfg;

public class OSQuery {

   private static final String LDAP_HOME_ENV         = "LDAPHome.dir";
   private static String m_osName;

   static
   {
	   m_osName = getOSName();


   }
   public static String getOSName()
   {

      String os = System.getProperty("os.name");
      // Locale.ROOT keeps the upper-casing independent of the default locale, so a name such as
      // linux always becomes LINUX.
      os = os.toUpperCase(java.util.Locale.ROOT);

      return os;
   }

   public static boolean isSolaris()
   {

      if ( (m_osName.indexOf("SOLARIS") >=0 ) ||
           (m_osName.indexOf("SUNOS") >=0 ) )
      {
      }
      else
      	return false;

      return true;
   }

   public static boolean isAIX()
   {

      if ( (m_osName.indexOf("AIX") >=0 ) )
      {
      }
      else
      {
      	return false;
      }

      return true;
   }

   public static boolean isWindows()
   {

      // " NT" needs its leading space. Any name containing "WINDOWS", such as "WINDOWS XP",
      // counts as Windows.
      if ( (m_osName.indexOf("WINDOWS") >=0 ) ||
	   (m_osName.indexOf(" NT") >=0 ) ||
	   (m_osName.indexOf(" 95") >=0 ) ||
	   (m_osName.indexOf("98") >=0 ) ||
	   (m_osName.indexOf("2000") >=0 )	)
      {
      }
      else
      {
         return false;

      }
      return true;

   }

   /**
    * E.g. the os.name Windows 98 contains " 9" and fails, while Windows 2000 and Windows XP pass.
    */
   public static boolean isWinNT()
   {

      // A subset of isWindows: 95, 98 and Me are excluded; later names such as "WINDOWS XP" count.
      if ( (m_osName.indexOf(" NT") >=0 ) ||
	   (m_osName.indexOf("WINDOWS") >=0 && m_osName.indexOf(" 9") < 0 && m_osName.indexOf(" ME") < 0) ||
	   (m_osName.indexOf("2000") >=0 )	)
      {
      }
      else
      {
         return false;

      }
      return true;

   }

   public static boolean isLinux()
   {

      if ( (m_osName.indexOf("LINUX") >=0 ) )
      {
      }
      else
      {
         return false;

      }
      return true;

   }

   public static boolean isHP()
   {

      if ( (m_osName.indexOf("HP-UX") >=0 ) )
      {
      }
      else
      {
         return false;

      }
      return true;

   }

	/**
    * String getDirDelimeter()
    */
   public static String getDirDelimeter()
   {
		// Windows, as judged by isWindows, uses a backslash; every other platform a slash.
		if ( isWindows() ) return "\\";
		else return "/";
	}

   public static String getLDAPImageDir()
   {
		// Only HP-UX has a fixed image directory; every other platform gets an empty string.
		if ( isHP() ) return "/usr/IBMldap/config/";
		else return "";
	}

}

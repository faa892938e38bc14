package com.ibm.ldap.utils;

/**
 * Utility class that identifies supported platforms
 *
 * Instead of calling
 *      if(System.getProperty("os.name").toUpperCase() match "WIN")
 * we call
 *      if(OSQuery.isWindows())
 */
public class OSQuery
{
	/**
	 * inspect os name
	 */
	private static String m_osName;

	private static final String LDAP_HOME_ENV = "LDAPHome.dir";

	public static String getOSName()
	{

		return System.getProperty("os.name").toUpperCase(java.util.Locale.ROOT);

	}

	/**
	 * inspect os name
	 */
	static{
		// Captured once at class load and uppercased, so every check compares against uppercase
		// literals.
		m_osName = getOSName();
	}


	/**
	 * @return true if running on Solaris
	 *
	 */
	public static boolean isSolaris()
	{
		if(m_osName.indexOf("SOLARIS")>=0||m_osName.indexOf("SUNOS")>=0)
			return true;
		else return false;
	}

	/**
	 * @return true if running on AIX
	 *
	 */
	public static boolean isAIX()
	{
		if(m_osName.indexOf("AIX")>=0)
			return true;
		else return false;
	}

	/**
	 * @return true if running on Windows
	 *
	 */
	public static boolean isWindows()
	{
		// Matching is by substring of the uppercased os.name. Any name containing "WINDOWS", or one
		// of these version fragments, counts as Windows.
		if( m_osName.indexOf("WINDOWS")>=0 ||
		  	m_osName.indexOf(" NT")>=0 ||
		  	m_osName.indexOf(" XP")>=0 ||
		  	m_osName.indexOf(" 95")>=0 ||
		  	m_osName.indexOf("98")>=0 ||
		 	m_osName.indexOf("2000")>=0 ||
		 	m_osName.indexOf("2003")>=0)
			return true;
		else return false;
	}

	/**
	 * @return true if running on Windows NT
	 */
	public static boolean isWinNT()
	{
		if( m_osName.indexOf(" NT")>=0||
		m_osName.indexOf("2000")>=0||
		m_osName.indexOf("2003")>=0)
			return true;
		else return false;
	}

	public static boolean isLinux()
	{
		if(m_osName.indexOf("LINUX")>=0)
			return true;
		else return false;
	}

	public static boolean isHP()
	{
		if(m_osName.indexOf("HP-UX")>=0)
			return true;
		else return false;
	}

	public static String getDirDelimeter()
	{
	  // Follows isWindows() rather than File.separator, so the result depends on the name match
	  // above.
	  if(isWindows())   return "\\" ;
	  else              return "/";
	}


}

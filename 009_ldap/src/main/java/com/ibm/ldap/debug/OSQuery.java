package com.ibm.ldap.debug;

/** This class is an OS/Platform query class used to determine attributes of the OS.
 *
 */
public class OSQuery{
   
	private static final String	LDAP_HOME_ENV	=	"LDAPHome.dir"		;

	/**
	 * Read and upper-cased once at class load, so every check below compares against upper-case
	 * literals.
	 */
	private static String m_osName = getOSName();

	public static String getOSName(){ return System.getProperty("os.name").toUpperCase(java.util.Locale.ROOT); }
	
	public static boolean isSolaris(){ 

		if(m_osName.indexOf("SOLARIS")<0 && m_osName.indexOf("SUNOS")<0) return false;
		return true;
	}	

	public static boolean isAIX(){ 
		if(m_osName.indexOf("AIX")>=0) return true;
		return false;
	}	
	
	public static boolean isWindows(){ 
		// Windows is recognised by the word WINDOWS or by these version substrings.
		if(m_osName.indexOf("WINDOWS")<0 && 
			m_osName.indexOf(" NT")<0 && m_osName.indexOf(" XP")<0 && 
			m_osName.indexOf(" 95")<0 && m_osName.indexOf("98")<0 &&
			m_osName.indexOf("2000")<0) return false; 
		return true;
	}

	public static boolean isWinNT(){ 
		if(m_osName.indexOf(" NT")<0 && m_osName.indexOf("2000")<0) return false; 
		return true;
	}

	public static boolean isLinux(){ 
		if(m_osName.indexOf("LINUX")>=0) return true;
		return false;
	}

	public static boolean isHP(){ 
		if(m_osName.indexOf("HP-UX")>=0) return true;
		return false;
	}
		
	public static String getDirDelimeter(){ 
		if(isWindows()) 
			return "\\";
		return "/";
	}
	 public static String getLDAPImageDir(){
		// Other platforms get an empty string, which leaves a path built on it unchanged.
		if (isHP())
			// FINDME - hardcoded dir
			return "/usr/IBMldap/config/"; //ToDO: Figure a better way to find this.
		else return "";
	 }
	 
}

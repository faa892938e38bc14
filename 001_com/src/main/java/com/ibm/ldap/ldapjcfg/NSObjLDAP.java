/*
 * Reads, checks and edits the LDAP web setup in a Netscape-style obj.conf file, held as the
 * inherited directive list. The constructor builds the directive texts for every platform from the
 * LDAP install directory. initializeStrings then copies one platform's set into the Init_* and
 * NameTrans* fields, which the check, configure, unconfigure and print methods search for by
 * unique substring. Each public operation calls initializeStrings first. Configure and unconfigure
 * remove any old-style setup before editing, then write the file through Save; the static helpers
 * and main build a fresh object from a filename.
 */
package com.ibm.ldap.ldapjcfg;

import unnamed.CfgNTSys;
import unnamed.CfgSlapd;

public class NSObjLDAP extends FileDirectivesManipulator implements WebServer
{
	/**
	 * Install directory from CfgSlapd with every backslash turned into a slash, spliced into the
	 * dir= paths of the NameTrans lines.
	 */
	private String LDAPDir = "";


	/**
	 * Each *_Unique_Substring is the marker used to find its full directive already in the file,
	 * so it must stay a substring of that full string.
	 */
	public String UNIX_Init = "";
	public String UNIX_Init_Unique_Substring = "";

	public String AIX_NameTrans1 = "";
	public String AIX_NameTrans1_Unique_Substring = "";
	public String AIX_NameTrans2 = "";
	public String AIX_NameTrans2_Unique_Substring = "";

	public String Solaris_NameTrans1 = "";
	public String Solaris_NameTrans1_Unique_Substring = "";
	public String Solaris_NameTrans2 = "";
	public String Solaris_NameTrans2_Unique_Substring = "";

        public String Linux_NameTrans1 = "";
        public String Linux_NameTrans1_Unique_Substring = "";
        public String Linux_NameTrans2 = "";
        public String Linux_NameTrans2_Unique_Substring = "";

        public String HP_NameTrans1 = "";
        public String HP_NameTrans1_Unique_Substring = "";
        public String HP_NameTrans2 = "";
        public String HP_NameTrans2_Unique_Substring = "";


	public String WINNT_Init = "";
	public String WINNT_Init_Unique_Substring = "";

	public String WINNT_NameTrans1 = "";
	public String WINNT_NameTrans1_Unique_Substring = "";
	public String WINNT_NameTrans2 = "";
	public String WINNT_NameTrans2_Unique_Substring = "";
        /**
         * Filled only by initializeStrings on Windows NT; on any other platform these stay empty.
         */
        public String WINNT_Env_Comment = "";
        public String WINNT_Env_Lang    = "";
        public String WINNT_Env_LibPath = "";
        public String WINNT_Env_LocPath = "";
        public String WINNT_Env_NlsPath = "";


	/**
	 * Guard that makes initializeStrings run its platform selection once per object.
	 */
	public boolean stringsInitialized = false;


	/**
	 * The active platform's directive set, copied here by initializeStrings; on a platform that
	 * none of its branches match, these stay null.
	 */
	public String Init_full_string;
	public String Init_unique_substring;
	public String NameTrans1_full_string;
	public String NameTrans1_unique_substring;
	public String NameTrans2_full_string;
	public String NameTrans2_unique_substring;




	public NSObjLDAP(String filename)
	{
		super(filename, 3);

		CfgSlapd cfg = new CfgSlapd();
		LDAPDir = cfg.GetLDAPDir(1);
		// Forward slashes give the dir= paths the same shape on Windows and Unix, e.g. C:\ldap
		// becomes C:/ldap, giving dir="C:/ldap/web".
		LDAPDir = LDAPDir.replace('\\', '/');

		// The Unix Init quotes init-cgi, so its marker includes the quotes.
		UNIX_Init = "Init fn=\"init-cgi\" timeout=0";
		UNIX_Init_Unique_Substring = "\"init-cgi\"";

		// With LDAPDir /usr/ldap this yields NameTrans from=/ldap/cgi-bin fn=pfx2dir
		// dir="/usr/ldap/web/cgi-bin" name="cgi"; the AIX, Solaris, Linux, HP and Windows texts
		// are identical.
		AIX_NameTrans1 = "NameTrans from=/ldap/cgi-bin fn=pfx2dir dir=\""
					+ LDAPDir
					+ "/web/cgi-bin\" name=\"cgi\"";
		AIX_NameTrans1_Unique_Substring = "from=/ldap/cgi-bin";


		AIX_NameTrans2 = "NameTrans from=/ldap fn=pfx2dir dir=\""
					+ LDAPDir
					+ "/web\"";
		// The trailing space keeps this marker from also matching the from=/ldap/cgi-bin line.
		AIX_NameTrans2_Unique_Substring = "from=/ldap ";



		Solaris_NameTrans1 = "NameTrans from=/ldap/cgi-bin fn=pfx2dir dir=\""
					+ LDAPDir
					+ "/web/cgi-bin\" name=\"cgi\"";
		Solaris_NameTrans1_Unique_Substring = "from=/ldap/cgi-bin";


		Solaris_NameTrans2 = "NameTrans from=/ldap fn=pfx2dir dir=\""
					+ LDAPDir
					+ "/web\"";
		Solaris_NameTrans2_Unique_Substring = "from=/ldap ";



                Linux_NameTrans1 = "NameTrans from=/ldap/cgi-bin fn=pfx2dir dir=\""
                                        + LDAPDir
                                        + "/web/cgi-bin\" name=\"cgi\"";
                Linux_NameTrans1_Unique_Substring = "from=/ldap/cgi-bin";


                Linux_NameTrans2 = "NameTrans from=/ldap fn=pfx2dir dir=\""
                                        + LDAPDir
                                        + "/web\"";
                Linux_NameTrans2_Unique_Substring = "from=/ldap ";




                HP_NameTrans1 = "NameTrans from=/ldap/cgi-bin fn=pfx2dir dir=\""
                                        + LDAPDir
                                        + "/web/cgi-bin\" name=\"cgi\"";
                HP_NameTrans1_Unique_Substring = "from=/ldap/cgi-bin";


                HP_NameTrans2 = "NameTrans from=/ldap fn=pfx2dir dir=\""
                                        + LDAPDir
                                        + "/web\"";
                HP_NameTrans2_Unique_Substring = "from=/ldap ";




		// The Windows marker fn=init-cgi timeout is unquoted and includes timeout, so it does not
		// match the WINNT_Env_* lines, which quote init-cgi and carry no timeout.
		WINNT_Init = "Init fn=init-cgi timeout=0";
		WINNT_Init_Unique_Substring = "fn=init-cgi timeout";


		WINNT_NameTrans1 = "NameTrans from=/ldap/cgi-bin fn=pfx2dir dir=\""
					+ LDAPDir
					+ "/web/cgi-bin\" name=\"cgi\"";
		WINNT_NameTrans1_Unique_Substring = "from=/ldap/cgi-bin";


		WINNT_NameTrans2 = "NameTrans from=/ldap fn=pfx2dir dir=\""
					+ LDAPDir
					+ "/web\"";
		WINNT_NameTrans2_Unique_Substring = "from=/ldap ";
	}

	/**
	 * Selects the directive strings for the current platform (once).
	 */
	public void initializeStrings()
	{
		// Later calls return here, so the registry values are read at most once per object.
		if ( stringsInitialized )
			return;

		// Branches are tried in this order and only the first match applies.
		if ( OSQuery.isWinNT() )
		{
			Init_full_string = WINNT_Init;
			Init_unique_substring = WINNT_Init_Unique_Substring;
			NameTrans1_full_string = WINNT_NameTrans1;
			NameTrans1_unique_substring = WINNT_NameTrans1_Unique_Substring;
			NameTrans2_full_string = WINNT_NameTrans2;
			NameTrans2_unique_substring = WINNT_NameTrans2_Unique_Substring;


			// Use only the system-wide environment variables.
			CfgNTSys sys  = new CfgNTSys();
			// Registry key holding the machine environment; each of the four values is read from
			// it by name.
			String   envKey = "SYSTEM\\CurrentControlSet\\Control\\Session Manager\\Environment\\";
			String langVal    = sys.GetRegistryString(envKey,"LANG");
			String libpathVal = sys.GetRegistryString(envKey,"LIBPATH");
			String locpathVal = sys.GetRegistryString(envKey,"LOCPATH");
			String nlspathVal = sys.GetRegistryString(envKey,"NLSPATH");

			// Change all '\' to '/' for obj.conf
			StringBuffer sbLang = new StringBuffer(langVal);
			StringBuffer sbLibPath = new StringBuffer(libpathVal);
			StringBuffer sbLocPath = new StringBuffer(locpathVal);
			StringBuffer sbNLSPath = new StringBuffer(nlspathVal);

			// Each loop rewrites its buffer in place, e.g. C:\ldap\lib becomes C:/ldap/lib; the
			// four loops differ only in the buffer.
			for(int i=sbLang.length()-1;i>=0;i--)
			{
				char c = sbLang.charAt(i);
				if (c == '\\')
					sbLang.setCharAt(i,'/');
			}
			for(int i=sbLibPath.length()-1;i>=0;i--)
			{
				char c = sbLibPath.charAt(i);
				if (c == '\\')
					sbLibPath.setCharAt(i,'/');
			}
			for(int i=sbLocPath.length()-1;i>=0;i--)
			{
				char c = sbLocPath.charAt(i);
				if (c == '\\')
					sbLocPath.setCharAt(i,'/');
			}
			for(int i=sbNLSPath.length()-1;i>=0;i--)
			{
				char c = sbNLSPath.charAt(i);
				if (c == '\\')
					sbNLSPath.setCharAt(i,'/');
			}

                	WINNT_Env_Comment  = "# The following environment variables MUST be set for the LDAP CGI to work...";
                	// Each value is wrapped as an Init line, e.g. LANG en_US gives Init
                	// fn="init-cgi" LANG="en_US"; configureLDAP writes these into the file on
                	// Windows NT.
                	WINNT_Env_Lang     = "Init fn=\"init-cgi\" LANG=\""+sbLang+"\"";
                	WINNT_Env_LibPath  = "Init fn=\"init-cgi\" LIBPATH=\""+sbLibPath+"\"";
                	WINNT_Env_LocPath  = "Init fn=\"init-cgi\" LOCPATH=\""+sbLocPath+"\"";
                	WINNT_Env_NlsPath  = "Init fn=\"init-cgi\" NLSPATH=\""+sbNLSPath+"\"";

		}
		else if ( OSQuery.isAIX() )
		{
			Init_full_string = UNIX_Init;
			Init_unique_substring = UNIX_Init_Unique_Substring;
			NameTrans1_full_string = AIX_NameTrans1;
			NameTrans1_unique_substring = AIX_NameTrans1_Unique_Substring;
			NameTrans2_full_string = AIX_NameTrans2;
			NameTrans2_unique_substring = AIX_NameTrans2_Unique_Substring;
		}
		else if ( OSQuery.isSolaris() )
		{
			Init_full_string = UNIX_Init;
			Init_unique_substring = UNIX_Init_Unique_Substring;
			NameTrans1_full_string = Solaris_NameTrans1;
			NameTrans1_unique_substring = Solaris_NameTrans1_Unique_Substring;
			NameTrans2_full_string = Solaris_NameTrans2;
			NameTrans2_unique_substring = Solaris_NameTrans2_Unique_Substring;
		}
                else if ( OSQuery.isLinux() )
                {
                        Init_full_string = UNIX_Init;
                        Init_unique_substring = UNIX_Init_Unique_Substring;
                        NameTrans1_full_string = Linux_NameTrans1;
                        NameTrans1_unique_substring = Linux_NameTrans1_Unique_Substring;
                        NameTrans2_full_string = Linux_NameTrans2;
                        NameTrans2_unique_substring = Linux_NameTrans2_Unique_Substring;
                }
                else if ( OSQuery.isHP() )
                {
                        Init_full_string = UNIX_Init;
                        Init_unique_substring = UNIX_Init_Unique_Substring;
                        NameTrans1_full_string = HP_NameTrans1;
                        NameTrans1_unique_substring = HP_NameTrans1_Unique_Substring;
                        NameTrans2_full_string = HP_NameTrans2;
                        NameTrans2_unique_substring = HP_NameTrans2_Unique_Substring;
                }
		// Set even when no platform branch matched, in which case the selected fields remain null.
		stringsInitialized = true;
	}


	/**
	 * boolean hasOLDConfig()
	 *
	 * The configuration is old style if an Init directive loading
	 * libldapWWW.a is found.
	 */
	public boolean hasOLDConfig()
	{
		// Only this one marker decides whether the setup is old style.
		initializeStrings();

		if ( locateDirectiveWithSubstring("Init", "libldapWWW.a") >= 0 )
			return true;
		return false;
	}

	/**
	 * void removeOLDConfig()
	 *
	 * Marks the directives of the old style configuration as deleted.
	 */
	public void removeOLDConfig()
	{
		initializeStrings();

		// Init directive loading libldapWWW.a
		int index = locateDirectiveWithSubstring("Init", "libldapWWW.a");
		if ( index >= 0 )
		{
			((Directive)elementAt(index)).delete();
		}

		// Init fn="init-cgi" timeout=0
		index = locateDirectiveWithSubstring("Init", "\"init-cgi\" timeout=0");
		if ( index >= 0 )
		{
			((Directive)elementAt(index)).delete();
		}


		// Init fn="init-cgi" LDAP_HOME="/usr/ldap" tag="/usr/ldap/web"
		index = locateDirectiveWithSubstring("Init", "tag=\"/usr/ldap/web\"");
		if ( index >= 0 )
		{
			((Directive)elementAt(index)).delete();
		}

		// AuthTrans real="ldapWWW:cgiQuery"
		index = locateDirectiveWithSubstring("AuthTrans", "ldapWWW");
		if ( index >= 0 )
		{
			((Directive)elementAt(index)).delete();
		}

		// NameTrans from="/ldap/cgi-bin" dir="/usr/ldap/web/cgi-bin" name="cgi"
		index = locateDirectiveWithSubstring("NameTrans", "from=\"/ldap/cgi-bin\"");
		if ( index >= 0 )
		{
			((Directive)elementAt(index)).delete();
		}

		// NameTrans  from="/ldap" fn="pfx2dir" dir="/usr/ldap/web"
		index = locateDirectiveWithSubstring("NameTrans", "from=\"/ldap\"");
		if ( index >= 0 )
		{
			((Directive)elementAt(index)).delete();
		}

		// PathCheck fn="parsePath"
		index = locateDirectiveWithSubstring("PathCheck", "parsePath");
		if ( index >= 0 )
		{
			((Directive)elementAt(index)).delete();
		}

	}

	/**
	 * Returns 0 when none of the three markers is found, 2 when all are, and 1 when only some are.
	 * An old-style setup also gives 1, whatever else is present. E.g. Init and NameTrans1 found
	 * but not NameTrans2 gives counter 2 and result 1.
	 */
	public int checkLDAPConfiguration()
	{
		initializeStrings();

		int counter = 0;
		int index = -1;


		if ( hasOLDConfig() )
			return 1;


		index = locateDirectiveWithSubstring("Init", Init_unique_substring);
		if ( index >= 0 )
			++counter;

		index = locateDirectiveWithSubstring("NameTrans", NameTrans1_unique_substring);
		if ( index >= 0 )
			++counter;

		index = locateDirectiveWithSubstring("NameTrans", NameTrans2_unique_substring);
		if ( index >= 0 )
			++counter;

		if ( counter == 0 )
			return 0; // there is -NO- LDAP CONFIGURATION

		else if ( counter >= 3 )
			return 2; //  there is -FULL- LDAP CONFIGURATION

		else
			return 1; // there is ONLY -PARTIAL- LDAP CONFIGURATION
	}

	public static int checkLDAPConfiguration(String filename)
	{
		// Returns -1 without loading directives when isValidFile reports a non-zero code for the
		// file.
		if ( FileDirectivesManipulator.isValidFile(filename) != 0 ) return -1;

		NSObjLDAP obj = new NSObjLDAP(filename);
		return obj.checkLDAPConfiguration();
	}


	public int unconfigureLDAP()
	{
		initializeStrings();
		// Old-style lines go first, followed by skipDeleted(true), before the current markers are
		// looked up.
		if ( hasOLDConfig() )
		{
			removeOLDConfig();
			skipDeleted(true);
		}

		int index = -1;

		// Only the first match of each marker is deleted; a file holding duplicates keeps the
		// rest.
		index = locateDirectiveWithSubstring("Init", Init_unique_substring);
		if ( index >= 0 )
		{
			((Directive)elementAt(index)).delete();
		}

		index = locateDirectiveWithSubstring("NameTrans", NameTrans1_unique_substring);
		if ( index >= 0 )
		{
			((Directive)elementAt(index)).delete();
		}
		
		index = locateDirectiveWithSubstring("NameTrans", NameTrans2_unique_substring);
		if ( index >= 0 )
		{
			((Directive)elementAt(index)).delete();
		}



		// Returns 0 when Save succeeds and 1 when it fails.
		if ( Save() == true )
			return 0;
		else 
			return 1;
	}


	/**
	 * Inserts the active Init and NameTrans lines, plus the environment lines on Windows NT, then
	 * saves, returning 0 on success and 1 on failure.
	 */
	public int configureLDAP()
	{
		initializeStrings();

		if ( hasOLDConfig() )
		{
			removeOLDConfig();
			skipDeleted(true);
		}



		// Position of the default object header; when it is not found, position 1 is used instead.
		int index = locateNextDirectiveWithSubstring("<Object", "default", 1);
		if ( index < 0 )
			index = 1;


		// Init goes after the first Init directive, or after the default object
		int temp = locateNthDirective("Init", 0);
		if ( temp < 0 )
			temp = index;


		// E.g. a first Init at 4 puts the new Init at 5.
		insertNewDirectiveAtIndex(Init_full_string, temp+1);
		// Both NameTrans lines go to index+2 with NameTrans2 inserted first, so NameTrans1
		// (/ldap/cgi-bin) ends up directly ahead of NameTrans2 (/ldap); index is not recomputed
		// after the Init insertion.
		insertNewDirectiveAtIndex(NameTrans2_full_string, index+2);
		insertNewDirectiveAtIndex(NameTrans1_full_string, index+2);

		if ( OSQuery.isWinNT() )
        	{
                	// citItIdx chains the Windows lines: each one goes one past the previous,
                	// starting one past the default object. E.g. with the object at 5 and no older
                	// lines, they land at 6, 7, 8, 9 and 10.
                	int citItIdx = index;

			// comment about environment variables...
			index = locateCommentWithSubstring(1,"LDAP CGI to work");
			// An existing comment or environment line is deleted and its slot becomes the new
			// anchor, so rerunning replaces these lines rather than duplicating them; a match at
			// position 0 is ignored.
			if ( index > 0 ) { citItIdx = index; deleteAbsoluteNthDirective(index); }

			insertNewDirectiveAtIndex(WINNT_Env_Comment,++citItIdx);



			// LANG
			index= locateDirectiveWithSubstring("Init" ,"LANG="); 
			if ( index > 0 ) { citItIdx = index; deleteAbsoluteNthDirective(index); }
			insertNewDirectiveAtIndex(WINNT_Env_Lang   ,++citItIdx);

			// LIBPATH
			index= locateDirectiveWithSubstring("Init" ,"LIBPATH="); 
			if ( index > 0 ) { citItIdx = index; deleteAbsoluteNthDirective(index); }
			insertNewDirectiveAtIndex(WINNT_Env_LibPath,++citItIdx);

			// LOCPATH
			index= locateDirectiveWithSubstring("Init" ,"LOCPATH="); 
			if ( index > 0 ) { citItIdx = index; deleteAbsoluteNthDirective(index); }
			insertNewDirectiveAtIndex(WINNT_Env_LocPath,++citItIdx);

			// NLSPATH
			index= locateDirectiveWithSubstring("Init" ,"NLSPATH="); 
			if ( index > 0 ) { citItIdx = index; deleteAbsoluteNthDirective(index); }
			insertNewDirectiveAtIndex(WINNT_Env_NlsPath,++citItIdx);
		}

		// Same 0 and 1 result mapping as unconfigureLDAP.
		if ( Save() == true )
			return 0;
		else
			return 1;
			
		
	}

	/**
	 * Prints the file name and the current value of each of the three marker lines, or the
	 * not-configured text when a marker is absent.
	 */
	public void printLDAPConfiguration()
	{
		String notConfigured = "*** not configured ***";

		initializeStrings();

		CommandLineWriter.stdoutln("\n ----------------------------------------------------------");

		CommandLineWriter.stdoutln("  Config file ....... '"+getFilename()+"'");

		int index = locateDirectiveWithSubstring("Init", Init_unique_substring);

		CommandLineWriter.stdout("  Init .............. ");
		if ( index > 0 )
			CommandLineWriter.stdoutln("'"+getNthValue(index)+"'");
		else
			CommandLineWriter.stdoutln(notConfigured);

		index = locateDirectiveWithSubstring("NameTrans", NameTrans1_unique_substring);
		CommandLineWriter.stdout("  NameTrans[1] ...... ");
		if ( index > 0 )
			CommandLineWriter.stdoutln("'"+getNthValue(index)+"'");
		else
			CommandLineWriter.stdoutln(notConfigured);

		index = locateDirectiveWithSubstring("NameTrans", NameTrans2_unique_substring);
		CommandLineWriter.stdout("  NameTrans[2] ...... ");
		if ( index > 0 )
			CommandLineWriter.stdoutln("'"+getNthValue(index)+"'");
		else
			CommandLineWriter.stdoutln(notConfigured);

		CommandLineWriter.stdoutln(" ----------------------------------------------------------");
	}

	public static void printLDAPConfiguration(String filename)
	{
		// An empty filename prints nothing; unlike the static check, no validity test runs first.
		if (filename.length() > 0 )
		{
			NSObjLDAP obj = new NSObjLDAP(filename);
			obj.printLDAPConfiguration();
		}
	}




	/**
	 * Command-line entry that prints the setup in the named file, then its check result. No
	 * validity test runs, and any result other than 0 or 1 is reported as full.
	 */
	public static void main(String[] args)
	{
		if ( args.length < 1 )
		{
			CommandLineWriter.stdoutln("\n *** ERROR: missing filename argument ***");
			return;
		}

		NSObjLDAP obj = new NSObjLDAP(args[0]);

		obj.printLDAPConfiguration();

		int ret = obj.checkLDAPConfiguration();
		if ( ret == 0 )
			CommandLineWriter.stdoutln("\n*** There is -NO- LDAP CONFIGURATION in this file ***");
		else if ( ret == 1 )
			CommandLineWriter.stdoutln("\n*** There is ONLY -PARTIAL- LDAP CONFIGURATION in this file ***");
		else
			CommandLineWriter.stdoutln("\n*** There is -FULL- LDAP CONFIGURATION in this file ***");
	}
}

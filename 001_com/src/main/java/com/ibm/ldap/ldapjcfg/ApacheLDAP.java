/*
 * Reads, reports, adds and removes the LDAP administration settings in an Apache configuration
 * file loaded through FileDirectivesManipulator. The constructor builds the directive text for
 * every platform from the LDAP install directory. initializeStrings then picks the set for the
 * running OS, and each instance operation calls it first, so the choice is made once per object.
 * checkLDAPConfiguration counts three parts: a ScriptAlias, an Alias after it and a commented
 * block. unconfigureLDAP deletes those parts, and configureLDAP deletes and then rewrites them
 * after the first ScriptAlias before saving. main prints and classifies a file and can then
 * configure or unconfigure it.
 */
package com.ibm.ldap.ldapjcfg;

import unnamed.CfgSlapd;

public class ApacheLDAP extends FileDirectivesManipulator implements
		WebServer
{
	/**
	 * LDAP install directory with backslashes turned into forward slashes; it prefixes every path
	 * written into the file.
	 */
	private String LDAPDir = "";

	/**
	 * Directive name used for the NLSPATH and LOCPATH lines: "SetEnv" on Windows, "PassEnv" on the
	 * Unix platforms, and empty until initializeStrings finds a platform.
	 */
	private String PassEnv = "";

	/**
	 * Each platform has a pair: the full directive line that configureLDAP writes, and a shorter
	 * substring that the locate calls use to recognise that directive when it is already in the
	 * file.
	 */
	public String AIX_ScriptAlias_full_string = "";

	public String AIX_ScriptAlias_unique_substring = "";

	public String AIX_Alias_full_string = "";

	public String AIX_Alias_unique_substring = "";

	public String Solaris_ScriptAlias_full_string = "";

	public String Solaris_ScriptAlias_unique_substring = "";

	public String Solaris_Alias_full_string = "";

	public String Solaris_Alias_unique_substring = "";

	public String Linux_ScriptAlias_full_string = "";

	public String Linux_ScriptAlias_unique_substring = "";

	public String Linux_Alias_full_string = "";

	public String Linux_Alias_unique_substring = "";

	public String HP_ScriptAlias_full_string = "";

	public String HP_ScriptAlias_unique_substring = "";

	public String HP_Alias_full_string = "";

	public String HP_Alias_unique_substring = "";

	public String WINNT_ScriptAlias_full_string = "";

	public String WINNT_ScriptAlias_unique_substring = "";

	public String WINNT_Alias_full_string = "";

	public String WINNT_Alias_unique_substring = "";

	/**
	 * The opening and the closing comment both contain PassEnv_CommentSearch, so one substring
	 * search finds either end of the block.
	 */
	public String PassEnv_Comment = "";

	public String PassEnv_CommentSearch = "";

	public String PassEnv_Comment_Close = "";

	public String PassEnv_LANG = "";

	public String PassEnv_NLSPATH = "";

	public String PassEnv_LOCPATH = "";

	/**
	 * Set by initializeStrings so the platform choice runs only once per object.
	 */
	public boolean stringsInitialized = false;

	/**
	 * The chosen platform's pair, copied in by initializeStrings; these stay null until then.
	 */
	public String ScriptAlias_full_string;

	public String ScriptAlias_unique_substring;

	public String Alias_full_string;

	public String Alias_unique_substring;

	public String Directory_unique_substring;

	public String Directory_Begin_String;

	public String Directory_End_String;

	public ApacheLDAP(String fileName)
	{
		super(fileName, 1);
		// Both the LDAP directory and the user locale come from this one CfgSlapd object.
		CfgSlapd slapd = new CfgSlapd();
		LDAPDir = slapd.GetLDAPDir(0);
		// A directory of C:\ldap becomes C:/ldap, so the Alias line reads "Alias /ldap
		// C:/ldap/web".
		LDAPDir = LDAPDir.replace('\\', '/');
		AIX_ScriptAlias_full_string = "ScriptAlias " + "/ldap" + "/cgi-bin/"
				+ " " + LDAPDir + "/web" + "/cgi-bin/";
		AIX_ScriptAlias_unique_substring = "/ldap/cgi-bin/";
		AIX_Alias_full_string = "Alias /ldap" + " " + LDAPDir + "/web";
		AIX_Alias_unique_substring = "/ldap ";
		Solaris_ScriptAlias_full_string = "ScriptAlias /ldap/cgi-bin/ "
				+ LDAPDir + "/web/cgi-bin/";
		Solaris_ScriptAlias_unique_substring = " /ldap/cgi-bin/";
		Solaris_Alias_full_string = "Alias /ldap " + LDAPDir + "/web";
		Solaris_Alias_unique_substring = "/ldap ";
		Linux_ScriptAlias_full_string = "ScriptAlias /ldap/cgi-bin/ "
				+ LDAPDir + "/web/cgi-bin/";
		Linux_ScriptAlias_unique_substring = " /ldap/cgi-bin/";
		Linux_Alias_full_string = "Alias /ldap " + LDAPDir + "/web";
		Linux_Alias_unique_substring = "/ldap ";
		HP_ScriptAlias_full_string = "ScriptAlias /ldap/cgi-bin/ " + LDAPDir
				+ "/web/cgi-bin/";
		HP_ScriptAlias_unique_substring = " /ldap/cgi-bin/";
		HP_Alias_full_string = "Alias /ldap " + LDAPDir + "/web";
		HP_Alias_unique_substring = "/ldap ";
		WINNT_ScriptAlias_full_string = "ScriptAlias /ldap/cgi-bin/ "
									   + LDAPDir + "/web/cgi-bin/";
		WINNT_ScriptAlias_unique_substring = "/ldap/cgi-bin/";
		WINNT_Alias_full_string = "Alias /ldap " + LDAPDir + "/web";
		WINNT_Alias_unique_substring = "/ldap ";

		PassEnv_Comment = new String(
				"# The following environment variables required for LDAP Administration");
		PassEnv_CommentSearch = new String("LDAP Administration");
		PassEnv_Comment_Close = new String(
				"# End LDAP Administration environment variables - Do not delete.");
		PassEnv_LANG = "SetEnv LANG " + slapd.getUserLocale();
		// NLSPATH and LOCPATH depend on the platform and are filled in later by initializeStrings.
		PassEnv_NLSPATH = "";
		PassEnv_LOCPATH = "";
		Directory_Begin_String = "<Directory " + LDAPDir + "/web>";
		Directory_End_String = "</Directory>";
		Directory_unique_substring = LDAPDir;
	}

	/**
	 * Copies the matching platform's strings into the unqualified fields. Windows gets SetEnv
	 * lines with full paths under LDAPDir, while AIX, Solaris, Linux and HP get bare PassEnv lines
	 * that hand on the server's own environment value. If no branch matches, those fields stay
	 * unset and the flag is still set.
	 */
	public void initializeStrings()
	{
		if (stringsInitialized == true)
			return;

		if (OSQuery.isWinNT())
		{
			ScriptAlias_full_string = WINNT_ScriptAlias_full_string;
			ScriptAlias_unique_substring = WINNT_ScriptAlias_unique_substring;
			Alias_full_string = WINNT_Alias_full_string;
			Alias_unique_substring = WINNT_Alias_unique_substring;
			PassEnv = "SetEnv";
			PassEnv_NLSPATH = "SetEnv NLSPATH " + LDAPDir + "/NLS/MSG/%L/%N";
			PassEnv_LOCPATH = "SetEnv LOCPATH " + LDAPDir + "/bin/locale";
		}
		else if (OSQuery.isAIX())
		{
			ScriptAlias_full_string = AIX_ScriptAlias_full_string;
			ScriptAlias_unique_substring = AIX_ScriptAlias_unique_substring;
			Alias_full_string = AIX_Alias_full_string;
			Alias_unique_substring = AIX_Alias_unique_substring;
			PassEnv = "PassEnv";
			PassEnv_NLSPATH = "PassEnv NLSPATH";
			PassEnv_LOCPATH = "PassEnv LOCPATH";
		}
		else if (OSQuery.isSolaris())
		{
			ScriptAlias_full_string = Solaris_ScriptAlias_full_string;
			ScriptAlias_unique_substring = Solaris_ScriptAlias_unique_substring;
			Alias_full_string = Solaris_Alias_full_string;
			Alias_unique_substring = Solaris_Alias_unique_substring;
			PassEnv = "PassEnv";
			PassEnv_NLSPATH = "PassEnv NLSPATH";
			PassEnv_LOCPATH = "PassEnv LOCPATH";
		}
		else if (OSQuery.isLinux())
		{
			ScriptAlias_full_string = Linux_ScriptAlias_full_string;
			ScriptAlias_unique_substring = Linux_ScriptAlias_unique_substring;
			Alias_full_string = Linux_Alias_full_string;
			Alias_unique_substring = Linux_Alias_unique_substring;
			PassEnv = "PassEnv";
			PassEnv_NLSPATH = "PassEnv NLSPATH";
			PassEnv_LOCPATH = "PassEnv LOCPATH";
		}
		else if (OSQuery.isHP())
		{
			ScriptAlias_full_string = HP_ScriptAlias_full_string;
			ScriptAlias_unique_substring = HP_ScriptAlias_unique_substring;
			Alias_full_string = HP_Alias_full_string;
			Alias_unique_substring = HP_Alias_unique_substring;
			PassEnv = "PassEnv";
			PassEnv_NLSPATH = "PassEnv NLSPATH";
			PassEnv_LOCPATH = "PassEnv LOCPATH";
		}
		stringsInitialized = true;
	}

	/**
	 * Example: if a ScriptAlias and a later Alias are found but no comment pair, the count is 2
	 * and the result is 1.
	 */
	public int checkLDAPConfiguration()
	{
		int numConfigs = 0;
		// / SRMScriptAlias //
		initializeStrings();
		int nextDirective = 0;
		int scriptAlias = locateDirectiveWithSubstring("ScriptAlias",
				ScriptAlias_unique_substring);
		if (scriptAlias >= 0)
		{
			numConfigs++;
			// The Alias search starts just past the ScriptAlias, matching the order in which
			// configureLDAP writes them; without a ScriptAlias it starts at index 1.
			nextDirective = scriptAlias + 1;
		} else
			nextDirective = 1;
		// / SRMAlias //
		int Alias = locateNextDirectiveWithSubstring("Alias",
				Alias_unique_substring, nextDirective);
		if (Alias >= 0)
		{
			numConfigs++;
		}
		// / LClang //
		int lcLang = locateCommentWithSubstring(1, PassEnv_CommentSearch);
		// The closing search starts just past the opening comment, and the block counts only when
		// both are found above index 0 and in that order.
		int lcLang_Close = locateCommentWithSubstring(lcLang + 1,
													  PassEnv_CommentSearch);
		if (lcLang > 0)
		{
			if (lcLang_Close > 0)
			{
				if (lcLang < lcLang_Close)
				{
					numConfigs++;
				}
			}
		}
		// 0 = not configured, 2 = fully configured, 1 = partially configured
		if (numConfigs == 0)
			return 0;
		else if (numConfigs == 3)
			return 2;
		else
			return 1;
	}

	/**
	 * Returns -1 without loading the file when isValidFile reports a nonzero status; otherwise it
	 * returns the instance result.
	 */
	public static int checkLDAPConfiguration(String filename)
	{
		if (FileDirectivesManipulator.isValidFile(filename) != 0)
		{
			return -1;
		}
		ApacheLDAP ApacheLDAP_obj = new ApacheLDAP(filename);
		return (ApacheLDAP_obj.checkLDAPConfiguration());
	}

	/**
	 * Deletes the ScriptAlias, the Alias found after it, both marker comments and every directive
	 * between the markers, then saves, returning 0 if Save succeeds and 1 if not. Parts that are
	 * not found are skipped.
	 */
	public int unconfigureLDAP()
	{
		initializeStrings();
		// / unconfigure SRMScriptAlias //
		int nextDirective = 0;

		int scriptAlias = locateDirectiveWithSubstring("ScriptAlias",
													   ScriptAlias_unique_substring);
		if (scriptAlias >= 0)
		{
			((Directive) elementAt(scriptAlias)).delete();
			nextDirective = scriptAlias + 1;
		} else
		{
			nextDirective = 1;
		}
		// / unconfigure SRMAlias //
		int Alias = locateNextDirectiveWithSubstring("Alias",
				Alias_unique_substring, nextDirective);
		if (Alias > 0)
		{
			((Directive) elementAt(Alias)).delete();
		}
		// / unconfigure LCLang //
		int lcLang = locateCommentWithSubstring(1, PassEnv_CommentSearch);
		if (lcLang > 0)
		{
			((Directive) elementAt(lcLang)).delete();
		}
		int lcLang_Close = locateCommentWithSubstring(lcLang + 1,
													  PassEnv_CommentSearch);
		if (lcLang_Close > 0)
			((Directive) elementAt(lcLang_Close)).delete();

		// Everything strictly between the markers is deleted, which covers the Directory element
		// and the LANG, LOCPATH and NLSPATH lines that configureLDAP puts there.
		for (int i = lcLang + 1; i < lcLang_Close; i++)
			((Directive) elementAt(i)).delete();
		if (Save())
			return 0;
		else
			return 1;
	}

	/**
	 * Finds an insertion point, removes any old LDAP settings, inserts the new lines and saves,
	 * returning 0 on success and 1 on failure.
	 */
	public int configureLDAP()
	{
		initializeStrings();
		// / configure SRMScriptAlias //
		int index = 0;
		// The searches fall back from the first ScriptAlias directive to comments holding
		// "ScriptAlias fakename", then "ScriptAliases", then "ScriptAlias", each running only when
		// the previous one found nothing.
		int sas_index = locateNthDirective("ScriptAlias", 0);
		if (sas_index < 0)
		{
			sas_index = locateCommentWithSubstring(0, "ScriptAlias fakename");
		}
		if (sas_index < 0)
		{
			sas_index = locateCommentWithSubstring(0, "ScriptAliases");
		}
		if (sas_index < 0)
		{
			sas_index = locateCommentWithSubstring(0, "ScriptAlias");
		}
		if (sas_index >= 0)
			index = sas_index + 1;
		else
			index = size();
		// if the end of the file is reached in unconfigureLDAP, then the index
		// specified
		// for the next insert into the file is wrong.

		int tempindex = 0;
		// Whichever branch runs, index ends up as sas_index + 1 when an anchor was found and as
		// size() otherwise, and is then capped at size().
		if (sas_index >= 0)
			tempindex = sas_index + 1;
		else
		{
			tempindex = size();
			index = size();
		}
		index = tempindex;
		if (index > size())
			index = size();

		// remove any existing configuration first
		unconfigureLDAP();

		insertNewDirectiveAtIndex(ScriptAlias_full_string, index++);
		insertNewDirectiveAtIndex(Alias_full_string, index++);

		// / configure Config //

		index++;
		// With sas_index 10, ScriptAlias goes to 11 and Alias to 12. The line that was at 11 moves
		// to 13 and stays between them and this block, which fills 14 to 20 with the LANG, LOCPATH
		// and NLSPATH lines inside the Directory element.
		insertNewDirectiveAtIndex(PassEnv_Comment, index);
		index++;
		insertNewDirectiveAtIndex(Directory_Begin_String, index);
		index++;
		insertNewDirectiveAtIndex(PassEnv_LANG, index);
		index++;
		insertNewDirectiveAtIndex(PassEnv_LOCPATH, index);
		index++;
		insertNewDirectiveAtIndex(PassEnv_NLSPATH, index);
		index++;
		insertNewDirectiveAtIndex(Directory_End_String, index);
		index++;
		insertNewDirectiveAtIndex(PassEnv_Comment_Close, index);

		if (Save())
			return 0;
		else
			return 1;
	}

	/**
	 * Prints the file name and the current value of each LDAP directive it finds, or a
	 * not-configured marker; it only reads and never saves.
	 */
	public void printLDAPConfiguration()
	{
		String strNotConfigured = "*** not configured ***";
		initializeStrings();
		CommandLineWriter
				.stdoutln("\n ----------------------------------------------------------");
		CommandLineWriter.stdoutln(" Config file ......... '" + getFilename()
				+ "'");
		int nextDirective = 0;
		int scriptAlias = locateDirectiveWithSubstring("ScriptAlias",
				ScriptAlias_unique_substring);
		CommandLineWriter.stdout(" ScriptAlias ......... ");
		if (scriptAlias >= 0)
		{
			CommandLineWriter.stdoutln("'" + getNthValue(scriptAlias) + "'");
			nextDirective = scriptAlias + 1;
		} else
		{
			nextDirective = 1;
			CommandLineWriter.stdoutln(strNotConfigured);
		}
		// Uses the same search order as checkLDAPConfiguration, so the Alias shown is the first
		// match after the ScriptAlias.
		int Alias = locateNextDirectiveWithSubstring("Alias",
				Alias_unique_substring, nextDirective);
		CommandLineWriter.stdout(" Alias ............... ");
		if (Alias >= 0)
			CommandLineWriter.stdoutln("'" + getNthValue(Alias) + "'");
		else
			CommandLineWriter.stdoutln(strNotConfigured);
		CommandLineWriter.stdout(" SetEnv LANG............... ");
		// Found by the SetEnv directive name together with the variable name, since LANG is
		// always written with SetEnv.
		int LANG = locateDirectiveWithSubstring("SetEnv", "LANG");
		if (LANG >= 0)
			CommandLineWriter.stdoutln("'" + getNthValue(LANG) + "'");
		else
			CommandLineWriter.stdoutln(strNotConfigured);
		CommandLineWriter.stdout(" " + PassEnv + " NLSPATH............... ");
		// NLSPATH and LOCPATH are looked up under the platform's directive name chosen in
		// initializeStrings.
		int NLSPATH = locateDirectiveWithSubstring(PassEnv, "NLSPATH");
		if (NLSPATH >= 0)
			CommandLineWriter.stdoutln("'" + getNthValue(NLSPATH) + "'");
		else
			CommandLineWriter.stdoutln(strNotConfigured);
		CommandLineWriter.stdout(" " + PassEnv + " LOCPATH............... ");
		int LOCPATH = locateDirectiveWithSubstring(PassEnv, "LOCPATH");
		if (LOCPATH >= 0)
			CommandLineWriter.stdoutln("'" + getNthValue(LOCPATH) + "'");
		else
			CommandLineWriter.stdoutln(strNotConfigured);
		CommandLineWriter
				.stdoutln(" ----------------------------------------------------------");
	}

	/**
	 * Does nothing for an empty name; unlike the static check, it does not call isValidFile first.
	 */
	public static void printLDAPConfiguration(String filename)
	{
		if (filename.length() > 0)
		{
			ApacheLDAP ApacheLDAP_obj = new ApacheLDAP(filename);
			ApacheLDAP_obj.printLDAPConfiguration();
		}
	}

	/**
	 * Takes a file name, optionally followed by "config" or "unconfig". The file is printed and
	 * classified before any change is made, so the status reported is the state before the edit.
	 * The instance check never returns -1, so the final else covers status 2. Other second
	 * arguments are ignored.
	 */
	public static void main(String args[])
	{
		if (args.length < 1)
		{
			CommandLineWriter
					.stdoutln("\n *** ERROR: missing filename argument ***");
			return;
		}
		ApacheLDAP ApacheLDAP_obj = new ApacheLDAP(args[0]);
		ApacheLDAP_obj.printLDAPConfiguration();
		int status = ApacheLDAP_obj.checkLDAPConfiguration();
		if (status == 0)
			CommandLineWriter
					.stdoutln("\n*** There is -NO- LDAP CONFIGURATION in this file ***");
		else if (status == 1)
			CommandLineWriter
					.stdoutln("\n*** There is ONLY -PARTIAL- LDAP CONFIGURATION in this file ***");
		else
			CommandLineWriter
					.stdoutln("\n*** There is -FULL- LDAP CONFIGURATION in this file ***");
		if (args.length > 1)
		{
			if (args[1].equals("config"))
			{
				ApacheLDAP_obj.configureLDAP();
			} else if (args[1].equals("unconfig"))
			{
				ApacheLDAP_obj.unconfigureLDAP();
			}
		}
	}
}

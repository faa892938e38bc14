package com.ibm.ldap.ldapjcfg;

import unnamed.CfgSlapd;

/**
 * Adds, removes, checks and prints the LDAP Exec/Pass directives of one web server config file,
 * whose lines this class holds as a list.
 */
public class HttpdLDAP extends FileDirectivesManipulator implements WebServer {

	//--------------------------------------------------
	//	  Full Exec/Pass directive lines for each OS, plus the unique
	//	  substrings that tell the LDAP entries apart from user lines
	//--------------------------------------------------
	private String LDAPDir = "";			

	public String AIX_LDAPExec    = "";
	public String AIX_LDAPExec_Unique_Substring = "";
	public String AIX_LDAPPass    = "";
	public String AIX_LDAPPass_Unique_Substring = "";
	public String Solaris_LDAPExec    = "";
	public String Solaris_LDAPExec_Unique_Substring = "";
	public String Solaris_LDAPPass    = "";
	public String Solaris_LDAPPass_Unique_Substring = "";
	public String Linux_LDAPExec    = "";
	public String Linux_LDAPExec_Unique_Substring = "";
	public String Linux_LDAPPass    = "";
	public String Linux_LDAPPass_Unique_Substring = "";
	public String HP_LDAPExec    = "";
	public String HP_LDAPExec_Unique_Substring = "";
	public String HP_LDAPPass    = "";
	public String HP_LDAPPass_Unique_Substring = "";
	public String WINNT_LDAPExec  = "";
	public String WINNT_LDAPExec_Unique_Substring = "";
	public String WINNT_LDAPPass  = "";
	public String WINNT_LDAPPass_Unique_Substring = "";

	// the ff will be set for the given OS
	public boolean stringsInitialized = false;
	public String Exec_full_string;
	public String Exec_unique_substring;
	public String Pass_full_string;
	public String Pass_unique_substring;

	// Domino switches: they decide where the Pass line is inserted
	public boolean isDomino = false; // Pass line goes right after the Exec line
	public boolean isDominoGo = false; // Pass line goes after the ADD NEW PASS RULES comment
	
	//--------------------------------------
	//	  Returns -1 for an invalid file, otherwise the check result
	//--------------------------------------
	public static int checkLDAPConfiguration(String filename) {
		// A nonzero result from isValidFile gives -1, kept apart from the 0/1/2 results of the
		// instance check.
		if (FileDirectivesManipulator.isValidFile(filename) != 0) {
			return -1;
		}
		HttpdLDAP lh = new HttpdLDAP(filename); 
		return lh.checkLDAPConfiguration(); 
	}

	//--------------------------------------
	//	  setStrings: build the directive lines for each OS from the
	//	  LDAP install directory
	//--------------------------------------
	private void setStrings() {
		LDAPDir = new CfgSlapd().GetLDAPDir(0);

		AIX_LDAPExec = "Exec /ldap/cgi-bin/* "+LDAPDir+"/web/cgi-bin/*";
		// The leading space makes the match hit the URL template field, not the directory part of
		// the line.
		AIX_LDAPExec_Unique_Substring = " /ldap/cgi-bin";
		AIX_LDAPPass = "Pass /ldap/* "+LDAPDir+"/web/*";
		// The trailing space keeps this from matching the " /ldap/cgi-bin" template of the Exec
		// line.
		AIX_LDAPPass_Unique_Substring = " /ldap/* ";

		Solaris_LDAPExec = "Exec /ldap/cgi-bin/* "+LDAPDir+"/web/cgi-bin/*";
		Solaris_LDAPExec_Unique_Substring = " /ldap/cgi-bin";
		Solaris_LDAPPass = "Pass /ldap/* "+LDAPDir+"/web/*";
		Solaris_LDAPPass_Unique_Substring = " /ldap/* ";

		Linux_LDAPExec = "Exec /ldap/cgi-bin/* "+LDAPDir+"/web/cgi-bin/*";
		Linux_LDAPExec_Unique_Substring = " /ldap/cgi-bin";
		Linux_LDAPPass = "Pass /ldap/* "+LDAPDir+"/web/*";
		Linux_LDAPPass_Unique_Substring = " /ldap/* ";

		HP_LDAPExec = "Exec /ldap/cgi-bin/* "+LDAPDir+"/web/cgi-bin/*";
		HP_LDAPExec_Unique_Substring = " /ldap/cgi-bin";
		HP_LDAPPass = "Pass /ldap/* "+LDAPDir+"/web/*";
		HP_LDAPPass_Unique_Substring = " /ldap/* ";

		// Windows paths take backslashes, and each "\\" in the Java literal is one backslash in
		// the file.
		WINNT_LDAPExec = "Exec /ldap/cgi-bin/* "+LDAPDir+"\\web\\cgi-bin\\*";
		WINNT_LDAPExec_Unique_Substring = " /ldap/cgi-bin";
		WINNT_LDAPPass = "Pass /ldap/* "+LDAPDir+"\\web\\*";
		// Only PASS directives are searched with this substring, so its broader form does not pick
		// up the Exec line.
		WINNT_LDAPPass_Unique_Substring = " /ldap";
	}

	//--------------------------------------
	//	  Constructor
	//--------------------------------------
  public HttpdLDAP(String filename, boolean isDomino) {
    super(filename,2);
	setStrings();
	this.isDomino = isDomino;
	// The two switches are always opposite, so exactly one Pass placement rule in configureLDAP
	// applies.
	isDominoGo = !isDomino;
  }
  public HttpdLDAP(String filename) {
	this(filename, false);
  }
  //--------------------------------------
  //	  intializeStrings: Make sure we set up strings for the OS
  //--------------------------------------
	  public void initializeStrings() {
		// The OS strings are picked once per instance. If no OS test matches, the four fields stay
		// null.
		if (stringsInitialized) return;  
  		// Windows is tested before the Unix platforms.
  		if (OSQuery.isWinNT()) {
			Exec_full_string = 		WINNT_LDAPExec;
			Exec_unique_substring =	WINNT_LDAPExec_Unique_Substring;
			Pass_full_string = 		WINNT_LDAPPass;
			Pass_unique_substring = WINNT_LDAPPass_Unique_Substring;
  		} else if (OSQuery.isAIX()) {
			Exec_full_string = 		AIX_LDAPExec;
			Exec_unique_substring =	AIX_LDAPExec_Unique_Substring;
			Pass_full_string = 		AIX_LDAPPass;
			Pass_unique_substring = AIX_LDAPPass_Unique_Substring;
  		} else if (OSQuery.isSolaris()) {
			Exec_full_string = 		Solaris_LDAPExec;
			Exec_unique_substring =	Solaris_LDAPExec_Unique_Substring;
			Pass_full_string = 		Solaris_LDAPPass;
			Pass_unique_substring = Solaris_LDAPPass_Unique_Substring;
  		} else if (OSQuery.isLinux()) {
			Exec_full_string = 		Linux_LDAPExec;
			Exec_unique_substring =	Linux_LDAPExec_Unique_Substring;
			Pass_full_string = 		Linux_LDAPPass;
			Pass_unique_substring = Linux_LDAPPass_Unique_Substring;
  		} else if (OSQuery.isHP()) {
			Exec_full_string = 		HP_LDAPExec;
			Exec_unique_substring =	HP_LDAPExec_Unique_Substring;
			Pass_full_string = 		HP_LDAPPass;
			Pass_unique_substring = HP_LDAPPass_Unique_Substring;
  		}
		stringsInitialized = true;
	  }

  //--------------------------------------
	  //	  checkLDAPConfiguration: count the LDAP EXEC/PASS entries.
	  //	  0 = none, 1 = partial, 2 = full
	  //--------------------------------------
  public int checkLDAPConfiguration() {
    int found = 0;
	initializeStrings();
    // Find the EXEC and PASS directives
    int execLine = locateDirectiveWithSubstring("EXEC", Exec_unique_substring);
	if (execLine >= 0) found++;
    int passLine = locateDirectiveWithSubstring("PASS", Pass_unique_substring);
	if (passLine >= 0) found++;
	if (found == 0) return 0;
	// 2 means both the Exec and the Pass entry were found, 1 means only one of them.
	return (found >= 2) ?
		2 :
		1;
  }

  //--------------------------------------
  //	  configureLDAP: add the LDAP EXEC/PASS lines after the first
	  //	  Exec directive and save the file.
	  //	  Returns 0 on success, 1 if saving failed
	  //--------------------------------------
  public int configureLDAP() {
	initializeStrings();
    // We will put the EXEC/PASS lines
    // after the first Exec line 
    int insertatid = locateNthDirective("Exec", 0);
	if (insertatid >= 0) {
		insertatid = insertatid + 1;
	} else {
		// couldn't match an Exec in file, so find @ADD NEW PASS RULES@ and insert
		//	four lines before it 
		insertatid = locateCommentWithSubstring(0, "ADD NEW PASS RULES HERE");
		if (insertatid >= 0) {
			// With no Exec line, the new Exec goes four lines above the marker comment.
			insertatid = Math.max(insertatid-4, 0);
		} else {
			// With neither an Exec line nor the marker, the lines are appended at the end of the
			// file.
			insertatid = size();
		}
	}
	// keep the index within range
	if (insertatid > size()) insertatid = size();

	String full_exec_string = Exec_full_string;
	String full_pass_string = Pass_full_string;
    // Exec goes in first, and this shifts every later line down by one. The marker search below
    // therefore sees the shifted index. For example, first Exec at 10 puts the new Exec at 11 and,
    // for Domino, Pass at 12.
    insertNewDirectiveAtIndex(full_exec_string, insertatid);

	// figure out where the PASS inserts will go
	// For Domino, they will be after EXEC
	// For Domino GO, they will be right after @ADD NEW PASS RULES@ iff it exists

	if (isDominoGo) {
		// recalculate insert for Domino GO
		int tempinsert = locateCommentWithSubstring(0, "ADD NEW PASS RULES HERE");
		// Right after the marker if it exists. Otherwise right after the Exec line just inserted.
		if (tempinsert >= 0) insertatid = tempinsert + 1;
		else insertatid = insertatid + 1;
	}
	if (isDomino) insertatid = insertatid + 1;
	// keep the index within range
	if (insertatid > size()) insertatid = size();
    insertNewDirectiveAtIndex(full_pass_string, insertatid); 

    // The lines inserted above are written out only by Save; failure returns 1.
    if (!Save()) return 1;
    return 0;
  }

  //--------------------------------------
	  //	  unconfigureLDAP: remove the LDAP EXEC/PASS lines, the
	  //	  SERVERINIT/SERVERTERM lines added via ldapcfg and the LDAP
  //	  authentication/protection directives, then save the file.
  //	  Returns 0 on success, 1 if saving failed
  //--------------------------------------
  public int unconfigureLDAP() {
	initializeStrings();
    // Remove the EXEC/PASS lines
    int linecheck = locateDirectiveWithSubstring("EXEC", Exec_unique_substring);
	if (linecheck >= 0) {
    	((Directive)elementAt(linecheck)).delete();
	}
    linecheck = locateDirectiveWithSubstring("PASS", Pass_unique_substring);
	if (linecheck >= 0) {
    	((Directive)elementAt(linecheck)).delete();
	}

	// remove the server init/term lines added via ldapcfg
	linecheck = locateDirectiveWithSubstring("SERVERINIT", "via ldapcfg");
	if (linecheck >= 0) {
    	((Directive)elementAt(linecheck)).delete();
	}
	linecheck = locateDirectiveWithSubstring("SERVERTERM", "via ldapcfg");
	if (linecheck >= 0) {
    	((Directive)elementAt(linecheck)).delete();
	}

	// remove (hopefully) the AUTH / Protect directives we've put in
	linecheck = locateDirectiveWithSubstring("AUTHENTICATION", "ldap");
	if (linecheck >= 0) {
    	((Directive)elementAt(linecheck)).delete();
	}
	linecheck = locateDirectiveWithSubstring("AUTHORIZATION", "ldap");
	if (linecheck >= 0) {
    	((Directive)elementAt(linecheck)).delete();
	}
	linecheck = locateDirectiveWithSubstring("PROTECT", "LDAP");
	if (linecheck >= 0) {
    	((Directive)elementAt(linecheck)).delete();
	}
	linecheck = locateDirectiveWithSubstring("PROTECTION", "LDAP_Login");
	if (linecheck >= 0) {
    	((Directive)elementAt(linecheck)).delete();
	}

    if (!Save()) return 1;
    return 0;
  }

  //--------------------------------------
	  //	  printLDAPConfiguration: print the LDAP related directives
  //	  of the file.
  //	  This is different than checkLDAPConfiguration, which really
  //	  just informs the user if there's anything LDAP-like
  //	  defined in their file
  //--------------------------------------
  public void printLDAPConfiguration() {
    String notConfigured = "*** not configured ***";
	initializeStrings();
    CommandLineWriter.stdoutln("\n ----------------------------------------------------------");
    CommandLineWriter.stdoutln("  Config file ....... '"+getFilename()+"'");
    // The next lines need to find each individual entry and print it out, or '***not configured***'

    int linecheck;
    linecheck = locateDirectiveWithSubstring("EXEC", Exec_unique_substring);
    CommandLineWriter.stdout  (" Exec ................ ");
    if (linecheck > 0) {
      CommandLineWriter.stdoutln("'"+getNthValue(linecheck)+"'");
    } else {
      CommandLineWriter.stdoutln(notConfigured);
    }
    linecheck = locateDirectiveWithSubstring("PASS", Pass_unique_substring);
    CommandLineWriter.stdout  (" Pass ................ ");
    if (linecheck > 0) {
      CommandLineWriter.stdoutln("'"+getNthValue(linecheck)+"'");
    } else {
      CommandLineWriter.stdoutln(notConfigured);
    }

    // Port, UserID and GroupID are not LDAP entries. They are printed only as context for the
    // file.
    linecheck = locateDirective("PORT");
    CommandLineWriter.stdout  (" Port ................ ");
	if (linecheck > 0) {
      CommandLineWriter.stdoutln("'"+getNthValue(linecheck)+"'");
	} else {
      CommandLineWriter.stdoutln(notConfigured);
	}

    linecheck = locateDirective("USERID");
    CommandLineWriter.stdout  (" UserID .............. ");
	if (linecheck > 0) {
      CommandLineWriter.stdoutln("'"+getNthValue(linecheck)+"'");
	} else {
      CommandLineWriter.stdoutln(notConfigured);
	}

    linecheck = locateDirective("GROUPID");
    CommandLineWriter.stdout  (" GroupID ............. ");
	if (linecheck > 0) {
      CommandLineWriter.stdoutln("'"+getNthValue(linecheck)+"'");
	} else {
      CommandLineWriter.stdoutln(notConfigured);
	}

    CommandLineWriter.stdoutln(" ----------------------------------------------------------");
} 

  //--------------------------------------
	  //	  printLDAPConfiguration(String): 
  //--------------------------------------
  public static void printLDAPConfiguration(String filename) {
    // An empty name prints nothing. A null name throws NullPointerException here.
    if (filename.length() > 0) {
      HttpdLDAP lh = new HttpdLDAP(filename);
      lh.printLDAPConfiguration();
    }
  }

  //--------------------------------------
  //	  main as a test
  //--------------------------------------
	  public static void main(String[] args) {
    if (args.length < 1) {
      CommandLineWriter.stdoutln("\n *** ERROR: missing filename argument ***");
      return;
	}
    HttpdLDAP lh = new HttpdLDAP( args[0] );
    lh.printLDAPConfiguration();

    // 0, 1 and 2 are the results of checkLDAPConfiguration: none, partial, full.
    int haveldap = lh.checkLDAPConfiguration();
    if (haveldap == 0) {
      CommandLineWriter.stdoutln ("\n*** There is -NO- LDAP CONFIGURATION in this file ***");
    } else if (haveldap == 1) {
      CommandLineWriter.stdoutln ("\n*** There is ONLY -PARTIAL- LDAP CONFIGURATION in this file ***");
    } else {
      CommandLineWriter.stdoutln ("\n*** There is -FULL- LDAP CONFIGURATION in this file ***");
    }
  }
}

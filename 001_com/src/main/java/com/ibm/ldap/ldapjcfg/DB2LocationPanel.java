/*
 * Asks where a new database should go and stores the answer under "DB2Drive", which configureDB2
 * reads when creating one. On Windows the choices are the local drives reported by CfgSlapd; on
 * other platforms a text field is prefilled with a home directory for that platform.
 */
package com.ibm.ldap.ldapjcfg;

import java.util.StringTokenizer;

import javax.swing.JFrame;

import unnamed.CfgSlapd;

class DB2LocationPanel extends PanelX
{
	public static final  String AIX_DB2_LOCATION = "/home/ldapdb2";
	public static final  String SOLARIS_DB2_LOCATION = "/export/home/ldapdb2";
	public static final  String LINUX_DB2_LOCATION = "/home/ldapdb2";
	public static final  String HP_DB2_LOCATION = "/home/ldapdb2";	

	public DB2LocationPanel()
	{
		String [] localDrives;
		String localDrivesString = "";
		StringTokenizer tokenizer = null;
		int i = 0;

		addWordWrappedLabel(NLSResourceLoader.loadString("DB2LocationDirections1"));
		addWordWrappedLabel(NLSResourceLoader.loadString("DB2LocationDirections2"));

		if(OSQuery.isWindows())
		{
			//NT code to get drive letters
			CfgSlapd slapd = new CfgSlapd();
			localDrivesString = slapd.GetNTLocalDrives((long)0);

			// The drives arrive as one "|"-separated string: two parts give two radio buttons,
			// each label also serving as its stored value, and an empty string gives none.
			tokenizer = new StringTokenizer(localDrivesString, "|");
			localDrives = new String [tokenizer.countTokens()];

			for(i = 0; i < localDrives.length; i++)
				localDrives[i] = tokenizer.nextToken();

			addRadioButtonPanel(localDrives, localDrives, "DB2Drive" );
		}
		else
		{
			// On a platform that matches none of the checks, the field starts empty.
			String db2Location = "";
			if(OSQuery.isAIX())
				db2Location = AIX_DB2_LOCATION;
			else if(OSQuery.isSolaris())
				db2Location = SOLARIS_DB2_LOCATION;
			else if(OSQuery.isLinux())
				db2Location = LINUX_DB2_LOCATION;
			else if(OSQuery.isHP()){
			    db2Location = HP_DB2_LOCATION;
			}
			addTextField(NLSResourceLoader.loadString("DB2LocationLabel"), db2Location, "DB2Drive");
		}
	}

	public String getTitle()
	{
		return(NLSResourceLoader.loadString("DB2LocationDirectionsTitle"));
	}
	
	public JFrame helpFrameInit()
	{
		HelpFrame helpFrame = new HelpFrame(NLSResourceLoader.loadString("GenericHelpLabel") + " " + getTitle());
	
		helpFrame.addWordWrappedLabelBold(NLSResourceLoader.loadString("DB2LocationDirectionsTitle"));
		helpFrame.addWordWrappedLabel(NLSResourceLoader.loadString("DB2LocationHelp"));
	
		return helpFrame;
	}	
}

/*
 * Asks for the web server's configuration file and stores the path under "hfdomino", the third key
 * that configureWebServer checks. On Windows the default comes from CfgNTSys; the four UNIX
 * platforms share one fixed path, and any other platform starts with an empty field.
 */
package com.ibm.ldap.ldapjcfg;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

import unnamed.CfgNTSys;

class DominoPanel extends PanelX
{
	public static final String AIX_DOMINO_LOCATION = "/local/notesdata/httpd.cnf";
	public static final String SOLARIS_DOMINO_LOCATION = "/local/notesdata/httpd.cnf";
	public static final String LINUX_DOMINO_LOCATION = "/local/notesdata/httpd.cnf";
	public static final String HP_DOMINO_LOCATION = "/local/notesdata/httpd.cnf";	

	public DominoPanel()
	{
		addWordWrappedLabel(NLSResourceLoader.loadString("WebServerConfigDirections"));
		
		String dominoLocation = "";
		if(OSQuery.isWindows())
		{
			CfgNTSys NTSys = new CfgNTSys();
			final String httpdConf = "2.0";
			// Both arguments are passed to GetWebCfgFile exactly as written.
			dominoLocation = NTSys.GetWebCfgFile(4, httpdConf);
		}
		else if(OSQuery.isAIX())
			dominoLocation = AIX_DOMINO_LOCATION;
		else if(OSQuery.isSolaris())
			dominoLocation = SOLARIS_DOMINO_LOCATION;
		else if(OSQuery.isLinux())
			dominoLocation = LINUX_DOMINO_LOCATION;
		else if(OSQuery.isHP())
		    dominoLocation = HP_DOMINO_LOCATION;
		  
		// FILES_ONLY lets the chooser pick files but not directories.
		addFileTextField(NLSResourceLoader.loadString("DominoTextFieldLabel"), dominoLocation, "hfdomino", JFileChooser.FILES_ONLY);
		setVisible(true);
	}
	
	public String getTitle()
	{
		return(NLSResourceLoader.loadString("WebServerFileTitle"));
	}
	
	public JFrame helpFrameInit()
	{
		HelpFrame helpFrame = new HelpFrame(NLSResourceLoader.loadString("GenericHelpLabel") + " " + getTitle());
	
		helpFrame.addWordWrappedLabelBold(NLSResourceLoader.loadString("WebServerFileTitle"));
		helpFrame.addWordWrappedLabel(NLSResourceLoader.loadString("WebServerConfigHelp1"));
		helpFrame.addWordWrappedLabel(NLSResourceLoader.loadString("WebServerConfigHelp2"));
		helpFrame.addWordWrappedLabel(NLSResourceLoader.loadString("WebServerConfigHelp3"));
	
		return helpFrame;		
	}
}

/*
 * Builds the panel that asks for the Apache configuration file, prefilling the field with a
 * default path for the current OS, and gives the panel title and help window text from localized
 * resources.
 */
package com.ibm.ldap.ldapjcfg;

import javax.swing.JFrame;

import unnamed.CfgNTSys;

class ApachePanel extends PanelX
{
	/**
	 * All four Unix platforms share the same default location.
	 */
	public final static String AIX_APACHE_LOCATION = "/usr/local/apache/conf/httpd.conf";	
	public final static String SOLARIS_APACHE_LOCATION = "/usr/local/apache/conf/httpd.conf";
	public final static String LINUX_APACHE_LOCATION = "/usr/local/apache/conf/httpd.conf";
	public final static String HP_APACHE_LOCATION = "/usr/local/apache/conf/httpd.conf";


	/**
	 * The panel for choosing the Apache configuration file.
	 *
	 * @see PanelX
	 */
	public ApachePanel()
	{
		//initialize field panels.
		addWordWrappedLabel( NLSResourceLoader.loadString("WebServerConfigDirections") );

                String apLoc = "";
		// On Windows the default comes from CfgNTSys instead of a constant; if no OS check
		// matches, the field starts empty.
		if (OSQuery.isWindows())
		{
			CfgNTSys j = new CfgNTSys();
			apLoc = j.GetWebCfgFile(9, "2.0");
		}
                else if (OSQuery.isAIX())
		{
			apLoc = AIX_APACHE_LOCATION;
		}
                else if (OSQuery.isSolaris())
		{
			apLoc = SOLARIS_APACHE_LOCATION;
		}
                else if (OSQuery.isLinux())
		{
			apLoc = LINUX_APACHE_LOCATION;
		}
                else if (OSQuery.isHP())
		{
			apLoc = HP_APACHE_LOCATION;
		}

		addFileTextField(
		    NLSResourceLoader.loadString("ApacheTextFieldLabel"),
		    apLoc, "hfapache", 0);

		setVisible(true);
	}

	/**
	 * The titlebar text.
	 */
	public String getTitle()
	{
	    return NLSResourceLoader.loadString("WebServerFileTitle");
	}

	/**
	 * Shared initialization for all help frames for the child panels.
	 */
	public JFrame helpFrameInit()
	{
	    HelpFrame hf = new HelpFrame(NLSResourceLoader.loadString("GenericHelpLabel")
					 + " "
					 + getTitle() );

	    hf.addWordWrappedLabelBold( NLSResourceLoader.loadString("WebServerFileTitle") );
	    hf.addWordWrappedLabel( NLSResourceLoader.loadString("WebServerConfigHelp1") );
	    hf.addWordWrappedLabel( NLSResourceLoader.loadString("WebServerConfigHelp2") );
	    hf.addWordWrappedLabel( NLSResourceLoader.loadString("WebServerConfigHelp3") );

	    return hf;
	}
}

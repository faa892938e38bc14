package com.ibm.ldap.ldapjcfg;

import javax.swing.JFrame;

import unnamed.CfgNTSys;

/**
 * Panel asking for the IBM HTTP Server config file, prefilled with a default location for the
 * running OS.
 */
class IBMHTTPPanel extends PanelX {

	public static final String AIX_IBMHTTP_LOCATION = "/usr/HTTPServer/conf/httpd.conf";
	public static final String SOLARIS_IBMHTTP_LOCATION = "/opt/IBMHTTPD/conf/httpd.conf";
	public static final String LINUX_IBMHTTP_LOCATION = "/usr/HTTPServer/conf/httpd.conf";
	public static final String HP_IBMHTTP_LOCATION = "/usr/HTTPServer/conf/httpd.conf";

	public IBMHTTPPanel() {
		addWordWrappedLabel(NLSResourceLoader.loadString("WebServerConfigDirections"));
		// Stays empty on any other OS, so the field starts blank.
		String location = "";
		if (OSQuery.isWindows()) {
			// On Windows the path comes from CfgNTSys, not from a fixed constant.
			location = new CfgNTSys().GetWebCfgFile(8,"2.0");
		} else if (OSQuery.isAIX()) {
			location = AIX_IBMHTTP_LOCATION;
		} else if (OSQuery.isSolaris()) {
			location = SOLARIS_IBMHTTP_LOCATION;
		} else if (OSQuery.isLinux()) {
			location = LINUX_IBMHTTP_LOCATION;
		} else if (OSQuery.isHP()) {
			location = HP_IBMHTTP_LOCATION;
		}
		addFileTextField(NLSResourceLoader.loadString("IBMHTTPTextFieldLabel"), location, "hfibmhttp", 0);

		setVisible(true);
	}

	// return the name of this panel, also used for the help frame title
	public String getTitle() {
		// The help frame title reuses this string.
		return NLSResourceLoader.loadString("WebServerFileTitle");
	}

	// Initialize the frame for this panel and return it. The title needed will also be added
	public JFrame helpFrameInit() {
		HelpFrame hf;

		hf= new HelpFrame(NLSResourceLoader.loadString("GenericHelpLabel") + " " + getTitle());
		// the help text panel title which is the same as the main panel title
		hf.addWordWrappedLabelBold(NLSResourceLoader.loadString("WebServerFileTitle"));

		hf.addWordWrappedLabel(NLSResourceLoader.loadString("WebServerConfigHelp1"));
		hf.addWordWrappedLabel(NLSResourceLoader.loadString("WebServerConfigHelp2"));
		hf.addWordWrappedLabel(NLSResourceLoader.loadString("WebServerConfigHelp3"));
		return hf;
	}
}

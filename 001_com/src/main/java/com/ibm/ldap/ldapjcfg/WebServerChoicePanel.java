/*
 * Builds the wizard step in which the user picks one web server from a radio-button list: four
 * entries everywhere, plus a fifth on Windows. PanelX gives each button its index as its action
 * command. On saveData, the index of the selected button marks the matching row of panel numbers
 * valid, and every other row is removed from validPanels. display() resets the web-server entries
 * in LDAPOptions each time the step is shown, and helpFrameInit() writes help text listing the
 * same servers.
 */
package com.ibm.ldap.ldapjcfg;

import javax.swing.JFrame;

/*
 *              Web Server Panel
 */

class WebServerChoicePanel extends PanelX
{
    /** Put in the panel that allows you to choose which web server to configure
    */
    public WebServerChoicePanel( )
    {
        super();

        addWordWrappedLabel
            (NLSResourceLoader.loadString("WebServerChoiceDirections1"));
        addWordWrappedLabel
            (NLSResourceLoader.loadString("WebServerChoiceDirections2"));

        // Row i holds the panels for button i, so the label order below must match: IBM HTTP
        // Server gives 7, Apache 8, Domino 9 and Netscape 10. With five buttons on Windows,
        // choosing the fifth (index 4) matches no row, so all four rows are removed.
        int[][] NTButtonDependencies 
          = {{7},{8},{9},{10}};

        String[] webServers;

        // Windows gets IIS
        if (OSQuery.isWindows())
        {
            webServers = new String[5];
        }
        else
        {
            webServers = new String[4];
        }

        webServers[0] = NLSResourceLoader.loadString("IBMHTTPWebServerLabel");
        webServers[1] = NLSResourceLoader.loadString("ApacheWebServerLabel");
        webServers[2] = NLSResourceLoader.loadString("DominoWebServerLabel");
        webServers[3] = NLSResourceLoader.loadString("NetscapeWebServerLabel");

        // Windows gets IIS
        if (OSQuery.isWindows())
        {
            webServers[4] =
                NLSResourceLoader.loadString("MicrosoftIISWebServerLabel");
        }

        addRadioButtonPanel
            (webServers, NTButtonDependencies);

        this.setVisible(true);
    }

    /** Clear out old data in Web Server choice panel */
	public void display( )
	{
		// Marks web-server configuration as requested and drops the four per-server keys that may
		// remain from an earlier pass through this step.
		LDAPOptions.set("webServerConfig?", true);

        // No web server is set up yet
        LDAPOptions.remove("hfibmhttp");
        LDAPOptions.remove("hfapache");
        LDAPOptions.remove("hfdomino");
        LDAPOptions.remove("hfnetsca");
    }

    /** The title of this panel */
    public String getTitle( )
    {
        return NLSResourceLoader.loadString("WebServerChoiceTitle");
    }

    public JFrame helpFrameInit( )
    {
        HelpFrame frame = new HelpFrame( NLSResourceLoader.loadString("GenericHelpLabel") + " " + this.getTitle() );
        frame.addWordWrappedLabelBold(NLSResourceLoader.loadString("WebServerChoiceTitle"));
        frame.addWordWrappedLabel(NLSResourceLoader.loadString("WebServerChoiceHelp1"));
        frame.addWordWrappedLabel("* " +	
                NLSResourceLoader.loadString("IBMHTTPWebServerLabel"));
        frame.addWordWrappedLabel("* " +
                NLSResourceLoader.loadString("ApacheWebServerLabel"));
        frame.addWordWrappedLabel("* " +
                NLSResourceLoader.loadString("DominoWebServerLabel"));
        frame.addWordWrappedLabel("* " +
                NLSResourceLoader.loadString("NetscapeWebServerLabel"));
        
        if (OSQuery.isWindows())
        {
            frame.addWordWrappedLabel("* " +
                NLSResourceLoader.loadString("MicrosoftIISWebServerLabel"));
        }

        frame.addWordWrappedLabel("* " +
		    	NLSResourceLoader.loadString("WebServerChoiceHelp2"));

	    return frame;
    }
}

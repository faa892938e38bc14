/*
 * Builds the first wizard step: a greeting with the local host name, and three check boxes for the
 * server, DB2 and web-server parts. Each box is linked to a list of panel numbers. On saveData, a
 * checked box adds its numbers to validPanels and an unchecked one removes them. display() clears
 * LDAPOptions whenever this step is shown.
 */
package com.ibm.ldap.ldapjcfg;

import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.JFrame;

/**
 * The welcome panel
 * <P> 
*/
class WelcomePanel extends PanelX
{
    /** Constructor.  Welcomes the user, and asks which products to configure */
    public WelcomePanel( )
    {
        super();
        int[] 		slapdDependencies 		= {1};
        int[]		DB2CBDependencies		= {2, 3, 4, 5};
        int[]		WebServerDependencies 	= {6, 7, 8, 9, 10};
    
        // Stays a single space when the host name cannot be looked up, because the exception is
        // ignored; the greeting then shows ' ' in place of a name.
        String myMachineIs = " ";

        try
        {
            myMachineIs = InetAddress.getLocalHost().getHostName().toString();
        }
        catch (UnknownHostException e){}
    
        addWordWrappedLabel
            ( NLSResourceLoader.loadString("WelcomeMessage") +
            " '" +  myMachineIs + "'." );
    
        addWordWrappedLabel
            ( NLSResourceLoader.loadString("SelectConfigureMessage") );

        // All visible boxes start checked, so where the web-server box is shown, saving without
        // changes marks panels 1 to 10 valid.
        addCheckBox( NLSResourceLoader.loadString("SlapdCheckBoxLabel"),
                      slapdDependencies, 
                      true );

        addCheckBox( NLSResourceLoader.loadString("DB2CheckBoxLabel"),
                      DB2CBDependencies, 
                      true );

        //Don't support web server activation on Linux + HP:
        if (OSQuery.isLinux() || OSQuery.isHP())
        {
            // On Linux and HP this box is hidden, disabled and unchecked but still linked. Every
            // save therefore removes panels 6 to 10, and the user has no way to turn them on.
            addDisabledCheckBox
                ( NLSResourceLoader.loadString("WebServerCheckBoxLabel"), 
                  WebServerDependencies,
                  false );
        }
        else
        {
            addCheckBox( NLSResourceLoader.loadString("WebServerCheckBoxLabel"),
                          WebServerDependencies,
                          true );
        }

        this.setVisible(true);
    }

    /** The title of this panel */
    public String getTitle( )
    {
        return NLSResourceLoader.loadString("WelcomeTitle");
    }

    public JFrame helpFrameInit( )
    {
        HelpFrame frame = new HelpFrame( this.getTitle() );

        frame.addWordWrappedLabelBold
            (NLSResourceLoader.loadString("WelcomeHelpComponentsHeading"));

        frame.addWordWrappedLabel
            (NLSResourceLoader.loadString("WelcomeHelpComponents"));

        frame.addWordWrappedLabelBold
            (NLSResourceLoader.loadString("SlapdCheckBoxLabel"));

        frame.addWordWrappedLabel
            (NLSResourceLoader.loadString("WelcomeSlapdHelp"));

        frame.addWordWrappedLabelBold
            (NLSResourceLoader.loadString("DB2CheckBoxLabel"));

        frame.addWordWrappedLabel
            (NLSResourceLoader.loadString("WelcomeDB2Help"));
        
        //Don't support web server activation on Linux + HP:
        if (!OSQuery.isLinux() && !OSQuery.isHP())
        {
            frame.addWordWrappedLabelBold
                (NLSResourceLoader.loadString("WebServerCheckBoxLabel"));

            frame.addWordWrappedLabel
                (NLSResourceLoader.loadString("WelcomeWebServerHelp"));
        }

        return frame;
    }

    public void display ()
    {
        LDAPOptions.clear();
    }
}

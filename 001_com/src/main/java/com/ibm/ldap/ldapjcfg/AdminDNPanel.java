/*
 * Builds the wizard page that asks for the directory administrator DN and password, showing the
 * local host name in its directions. The DN field is prefilled from CfgSlapd's stored admin DN, or
 * "cn=root" when that is null or empty, and helpFrameInit builds a help window from the same title
 * and default.
 */
package com.ibm.ldap.ldapjcfg;

import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.JFrame;

import unnamed.CfgSlapd;

class AdminDNPanel extends PanelX {
  /**
   * Field initializers run before the constructor body, so the fallback check below sees this
   * returned value.
   */
  private String defaultAdministrator = (new CfgSlapd()).GetAdminDN();

    public AdminDNPanel() {


      if ( ( defaultAdministrator == null) || (defaultAdministrator.length() == 0)) {
        defaultAdministrator = new String("cn=root");
      }

      // Stays " " when the host lookup fails, because the exception is ignored.
      String hostname = " ";
      try {
        hostname = InetAddress.getLocalHost().getHostName().toString();
      }

      catch (UnknownHostException e ) {
      }

      addWordWrappedLabel(NLSResourceLoader.loadString( "AdminDNDirections1" ) + " " +
                          hostname + ".  " +
                          NLSResourceLoader.loadString( "AdminDNDirections2" ) );

      // ActionPanel's blank-field check reads this "AdministratorDN" key when Next is pressed.
      addTextField(NLSResourceLoader.loadString( "AdminDNLabel" ), defaultAdministrator, "AdministratorDN" );
      addPasswordFieldPair(NLSResourceLoader.loadString( "AdminDNPasswordLabel1" ),
                                   NLSResourceLoader.loadString( "AdminDNPasswordLabel2" ),
                                   "",
                                   "AdministratorPassword");

      setVisible( true );
    }


    public String getTitle() {
      return NLSResourceLoader.loadString( "AdminDNTitle" );
    }


    public JFrame helpFrameInit() {
      // Use generic label and prepend title
      HelpFrame f = new HelpFrame(NLSResourceLoader.loadString( "GenericHelpLabel" ) + " "
                                  + getTitle()
                                  );

      f.addWordWrappedLabelBold(NLSResourceLoader.loadString( "AdminDNTitle" ) );
      f.addWordWrappedLabel(NLSResourceLoader.loadString( "AdminDNHelp1" ) );

      f.addWordWrappedLabel(NLSResourceLoader.loadString( "AdminDNHelp2" ) );

      // Shows the default chosen at construction, not whatever the user typed.
      f.addWordWrappedLabel(NLSResourceLoader.loadString( "AdminDNHelp3" ) +  "  " +
                            defaultAdministrator );
      f.addWordWrappedLabel(NLSResourceLoader.loadString( "AdminDNHelp4" ) );
      f.addWordWrappedLabel(NLSResourceLoader.loadString( "AdminDNHelp5" ) );
      f.addWordWrappedLabel(NLSResourceLoader.loadString( "AdminDNHelp6" ) );



      return f;
    }

}

/*
 * Panel that asks for the web server's obj.conf path, prefilled with a guess. On Windows the guess
 * comes from CfgNTSys. On AIX, Solaris, Linux and HP-UX it is built from the fixed server
 * directory and the host name from CfgSlapd. getTitle and helpFrameInit supply the panel title and
 * a help window built from localized strings.
 */
package com.ibm.ldap.ldapjcfg;

import javax.swing.JFrame;

import unnamed.CfgNTSys;
import unnamed.CfgSlapd;

class NetscapePanel extends PanelX
{
	/**
	 * Prefix to which the host name and /config/obj.conf are appended; the four Unix values are
	 * identical.
	 */
	public static final String AIX_NETSCAPE_LOCATION       = "/usr/netscape/server4/https-";
	public static final String SOLARIS_NETSCAPE_LOCATION       = "/usr/netscape/server4/https-";
        public static final String LINUX_NETSCAPE_LOCATION       = "/usr/netscape/server4/https-";
        public static final String HP_NETSCAPE_LOCATION       = "/usr/netscape/server4/https-";					

   // --------------------------------------------------------------------------
   //
   // Construction
   //
   // --------------------------------------------------------------------------

   public NetscapePanel()
   {
      super();

      addWordWrappedLabel( NLSResourceLoader.loadString("WebServerConfigDirections") );

      String hostname = " ";

		CfgSlapd cfgSlapd = new CfgSlapd();
		hostname = cfgSlapd.getHostFQDN();

		// A missing or empty name is replaced by the localized default wrapped in angle brackets;
		// a non-empty name is trimmed.
		if ( hostname == null || hostname.length() < 1 )
			hostname = "<" + NLSResourceLoader.loadString("defaulthostname") + ">";
      else
      	hostname = hostname.trim();

      String guess_filename = "";

      if ( OSQuery.isWindows() )
      {
         CfgNTSys cfg = new CfgNTSys();
         guess_filename = cfg.GetWebCfgFile(1,"3.0.1");
         // When the first lookup returns an empty string, the second is tried.
         if ( guess_filename.length() == 0 )
            guess_filename = cfg.GetWebCfgFile(2,"3.5.1");
      }
      else if ( OSQuery.isAIX() )
      {
         guess_filename = AIX_NETSCAPE_LOCATION; // ie. "/usr/netscape/server4/https-"
         // E.g. host myhost gives /usr/netscape/server4/https-myhost/config/obj.conf.
         guess_filename += hostname + "/config/obj.conf";
      }
      else if ( OSQuery.isSolaris() )
      {  
                   guess_filename = SOLARIS_NETSCAPE_LOCATION; // ie. "/usr/netscape/server4/https-"
                   guess_filename += hostname + "/config/obj.conf";
      }  
      else if ( OSQuery.isLinux() )
      {  
                   guess_filename = LINUX_NETSCAPE_LOCATION; // ie. "/usr/netscape/server4/https-"
                   guess_filename += hostname + "/config/obj.conf";
      }
      else if ( OSQuery.isHP() )
      {  
                   guess_filename = HP_NETSCAPE_LOCATION; // ie. "/usr/netscape/server4/https-"
                   guess_filename += hostname + "/config/obj.conf";
      }


      // The guess only prefills the field; on any other platform it stays empty.
      addFileTextField( NLSResourceLoader.loadString("NetscapeTextFieldLabel"),
					guess_filename, "hfnetsca", 0  );


      setVisible(true);
   }



   // --------------------------------------------------------------------------
   //
   // Required methods
   //
   // --------------------------------------------------------------------------

   public String getTitle()
   {
      return NLSResourceLoader.loadString("WebServerFileTitle");
   }

   public JFrame helpFrameInit()
   {
      // The help window's title is the generic help label followed by this panel's title.
      HelpFrame hf = new HelpFrame(
      					NLSResourceLoader.loadString("GenericHelpLabel")+" "+getTitle());

      hf.addWordWrappedLabelBold(   NLSResourceLoader.loadString("WebServerFileTitle") );

      hf.addWordWrappedLabel(   NLSResourceLoader.loadString("WebServerConfigHelp1") );

      hf.addWordWrappedLabel(   NLSResourceLoader.loadString("WebServerConfigHelp2") );

      hf.addWordWrappedLabel(   NLSResourceLoader.loadString("WebServerConfigHelp3") );


      return hf;
   }


}

package com.ibm.ldap.ldapjcfg;

import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.JFrame;

/**
  * FinalPanel represents the last panel in the configuration process.
  * It presents to the user the status of each configuration step.
 **/
class FinalPanel extends PanelX
{
   private String adminDNLine;
   private String db2Line;
   private String changeLogLine;
   private String webServerLine;


   /**
     * Constructs a FinalPanel to show installation information.
    **/
   public FinalPanel()
   {
   }


   /**
     * Used to display the contents of this panel.  Populate the panel with
     * information regarding the success or failure of all the previous
     * configuration steps 
    **/
   public void display()
   {
      // FinalPanel is special and needs
      // to erase the panel before displaying
      removeAll();
      
      // Display success or failure
      String isError = (String)LDAPOptions.get("error?");
      // Any value other than "true", including a missing key, counts as success.
      if( (isError == null) || (!isError.equals("true")) )
         addWordWrappedLabel(NLSResourceLoader.loadString("FinalPanelSuccessHeading"));
      else
         addWordWrappedLabel(NLSResourceLoader.loadString("FinalPanelErrorHeading"));

      // Display the rundown of where we are...
      initLines();
      addWordWrappedLabel(adminDNLine);
      addWordWrappedLabel(db2Line);
      addWordWrappedLabel(changeLogLine);
      // The web server line and the URL appear only off Linux and HP; initLines fills that line's
      // status only under the same test.
      if((!OSQuery.isLinux()) && (!OSQuery.isHP()))
      { addWordWrappedLabel(webServerLine);
      
        if( ConfigurationSummary.webServerConfig() )
           addWordWrappedLabel(NLSResourceLoader.loadString("FinalPanelDirections1"));
        else
           addWordWrappedLabel(NLSResourceLoader.loadString("FinalPanelDirections2"));
        

        // If the lookup fails, host stays a single space inside the URL.
        String host = " ";
        try 
        {
           host = InetAddress.getLocalHost().getHostName().toString();
        } 
        catch (UnknownHostException e) 
        { }

        addWordWrappedLabelBold("http://"+host+":"+80+ "/ldap/index.html");
     }
   }


   /**
     * Used to determine the name of this panel.
     *
     * @return String This panel's index title.
    **/
   public String getTitle()
   {
      return NLSResourceLoader.loadString("FinalPanelTitle");
   }


   /**
     * Used to contruct a JFrame (help frame) with specific information 
     * concerning this panel.
     *
     * @return JFrame Help frame for this panel.
    **/
   public JFrame helpFrameInit()
   {
      HelpFrame helpFrame;

      helpFrame = new HelpFrame(getTitle());

      helpFrame.addWordWrappedLabelBold(NLSResourceLoader.loadString("FinalPanelTitle"));
      helpFrame.addWordWrappedLabel(NLSResourceLoader.loadString("FinalPanelHelp1"));
      helpFrame.addWordWrappedLabel(NLSResourceLoader.loadString("FinalPanelHelp2"));
   
      return helpFrame;
   }


   /**
     * Constructs the strings necessary to tell the user what happened.
    **/
   private void initLines()
   {
      // Any missing result key leaves its code at 0, which reads as success. A non-numeric value
      // makes parseInt throw.
      int slapdReturn = 0, webServerReturn = 0, db2Return = 0, changeLogReturn = 0;
      boolean slapdPanelTest, webServerTest, db2PanelTest, changeLogTest;

      db2PanelTest   = ConfigurationSummary.db2Config();
      slapdPanelTest = ConfigurationSummary.ldapConfig();
      webServerTest  = ConfigurationSummary.webServerConfig();
      changeLogTest = ConfigurationSummary.changeLogDatabase();
      
      String temp1 = (String)LDAPOptions.get("resSlapd");
      String temp2 = (String)LDAPOptions.get("resWeb");
      String temp3 = (String)LDAPOptions.get("resDB2");
      String temp4 = (String)LDAPOptions.get("resCLog");
      if(temp1 != null)
         slapdReturn     = Integer.parseInt( temp1 );
      if(temp2 != null)
         webServerReturn = Integer.parseInt( temp2 );
      if(temp3 != null)
         db2Return       = Integer.parseInt( temp3 );
      if(temp4 != null)
         changeLogReturn = Integer.parseInt( temp4 );

      adminDNLine   = NLSResourceLoader.loadString("FinalPanelAdminLine");
      db2Line       = NLSResourceLoader.loadString("FinalPanelDB2Line");
      changeLogLine = NLSResourceLoader.loadString("FinalPanelChangeLogLine");
      webServerLine = NLSResourceLoader.loadString("FinalPanelWebServerLine");
      // Twenty spaces separate each label from its status text.
      String padding = "                    ";
      adminDNLine   = (adminDNLine + padding);
      db2Line       = (db2Line + padding);
      changeLogLine = (changeLogLine + padding);
      webServerLine = (webServerLine + padding);

      // Selection is tested before the return code, so an unselected step reads "not selected"
      // whatever its code.
      if( !slapdPanelTest )
         adminDNLine =  adminDNLine + NLSResourceLoader.loadString("FinalPanelNotSelected");
      else if( slapdReturn == 0 )
         adminDNLine   =  adminDNLine + NLSResourceLoader.loadString("FinalPanelSuccess");
      else
         adminDNLine   =  adminDNLine + NLSResourceLoader.loadString("FinalPanelError") + " " + Integer.toString(slapdReturn) + ".";
      

      if( !db2PanelTest )
         db2Line =  db2Line + NLSResourceLoader.loadString("FinalPanelNotSelected");
      else if( db2Return == 0 )
         db2Line =  db2Line + NLSResourceLoader.loadString("FinalPanelSuccess");
      else
         db2Line =  db2Line + NLSResourceLoader.loadString("FinalPanelError") + " " + Integer.toString(db2Return) + ".";

      if( !changeLogTest )
         changeLogLine = changeLogLine + NLSResourceLoader.loadString("FinalPanelNotSelected");
      else if( changeLogReturn == 0 )
         changeLogLine = changeLogLine + NLSResourceLoader.loadString("FinalPanelSuccess");
      else
         changeLogLine = changeLogLine + NLSResourceLoader.loadString("FinalPanelError") + " " + Integer.toString(changeLogReturn) + ".";

      if((!OSQuery.isLinux()) && (!OSQuery.isHP()))
      {
         if( !webServerTest )
            webServerLine =  webServerLine + NLSResourceLoader.loadString("FinalPanelNotSelected");
         else if( webServerReturn == 0 )
            webServerLine =  webServerLine + NLSResourceLoader.loadString("FinalPanelSuccess");
         else
            webServerLine =  webServerLine + NLSResourceLoader.loadString("FinalPanelError") + " " + Integer.toString(webServerReturn) + ".";
      }

   }

}

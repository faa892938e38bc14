package com.ibm.ldap.ldapjcfg;

import javax.swing.JFrame;

import unnamed.CfgMSIIS;

//The configuration summary panel displays remaining information before completing configuration.
class ConfigurationSummary extends PanelX {
   //This is the default constructor.
   public ConfigurationSummary() {
   }
   //This method uses the LDAPOptions to display the LDAP server selections chosen by the user.
   private void displayLDAPConfigOptions() {
      // LDAP setup counts as chosen exactly when AdministratorDN is present.
      if (!ldapConfig()) {
      	addWordWrappedLabel(NLSResourceLoader.loadString("LDAPConfigFalseSummary"));
      } else {
         String adminDN = (String)LDAPOptions.get("AdministratorDN");
        	addWordWrappedLabel(NLSResourceLoader.loadString("LDAPConfigTrueSummary") + " "+ adminDN);
      }
    }
   private void displayDB2ConfigOptions() {
   	if (!db2Config()){
      	addWordWrappedLabel(NLSResourceLoader.loadString("DB2ConfigFalseSummary"));
      } else {
      	// A non-null type means a new database is created. Its drive is shown, with an extra line
      	// for "utf8" or "local". A null type means an existing database, whose instance, name and
      	// administrator are listed instead.
      	String s = (String)LDAPOptions.get("db2DatabaseType");
      	if (s != null) {
         	if (s.equals("utf8")) { 
            	addWordWrappedLabel(NLSResourceLoader.loadString("DB2UTF8Summary"));
         	}
         	if (s.equals("local")) {
           		addWordWrappedLabel(NLSResourceLoader.loadString("DB2LocalSummary"));
         	}
         	addWordWrappedLabel(NLSResourceLoader.loadString("DB2DriveSummary") + "   " + (String)LDAPOptions.get("DB2Drive"));
         } else { 
         	addWordWrappedLabel(NLSResourceLoader.loadString("DB2ExistingSummary"));
            addWordWrappedLabel(NLSResourceLoader.loadString("DB2InstanceSummary")+ "  " +(String)LDAPOptions.get("DatabaseInstance"));
            addWordWrappedLabel(NLSResourceLoader.loadString("DB2NameSummary")+ "  " + (String)LDAPOptions.get("DatabaseName"));
            addWordWrappedLabel(NLSResourceLoader.loadString("DB2AdminSummary")+ "  " + (String)LDAPOptions.get("DatabaseAdministrator"));
         }   
         if (changeLogDatabase()) {
            addWordWrappedLabel(NLSResourceLoader.loadString("DB2ChangeLogTrueSummary"));
         } else {
            addWordWrappedLabel(NLSResourceLoader.loadString("DB2ChangeLogFalseSummary"));
         }
      }
   }
    
    
   private void displayWebServerConfigOptions() {
      if (!webServerConfig()) {
            addWordWrappedLabel(NLSResourceLoader.loadString("WebServerConfigFalseSummary"));
      } else {
         String webServerConfigFilePath = null;
         WebServer webServer = null;
         
         String webServerType;
         String webServerConfigFile = "";
		 
         // The first web server option found wins, checked in this order. If none is set, IIS is
         // assumed and no config file is shown, because webServerConfigFile stays "".
         if (LDAPOptions.get("hfibmhttp") != null) {    
		    webServerType = NLSResourceLoader.loadString("IBMHTTPWebServerLabel");	
         	webServerConfigFile = (String)LDAPOptions.get("hfibmhttp");
         	webServer = new ApacheLDAP(webServerConfigFile);
         } else if (LDAPOptions.get("hfapache") != null) {    
		    webServerType = NLSResourceLoader.loadString("ApacheWebServerLabel");	
         	webServerConfigFile = (String)LDAPOptions.get("hfapache");
         	webServer = new ApacheLDAP(webServerConfigFile);
         } else if (LDAPOptions.get("hfdominogo") != null) {  
		    webServerType = NLSResourceLoader.loadString("DominoGoWebServerLabel");	
         	webServerConfigFile = (String)LDAPOptions.get("hfdominogo");
         	webServer = new HttpdLDAP(webServerConfigFile, false);
         } else if (LDAPOptions.get("hfdomino") != null) {    
		    webServerType = NLSResourceLoader.loadString("DominoWebServerLabel");	
         	webServerConfigFile = (String)LDAPOptions.get("hfdomino");
         	webServer = new HttpdLDAP(webServerConfigFile, true);
         } else if (LDAPOptions.get("hfnetsca") != null) { 
		    webServerType = NLSResourceLoader.loadString("NetscapeWebServerLabel");	
         	webServerConfigFile = (String)LDAPOptions.get("hfnetsca");
         	webServer = new NSObjLDAP(webServerConfigFile);
         } else {                                              
		    webServerType = NLSResourceLoader.loadString("MicrosoftIISWebServerLabel");			
         	webServer = new CfgMSIIS();
         }   
         addWordWrappedLabel(NLSResourceLoader.loadString("WebServerTypeSummary") + " " + webServerType);  
         if (!webServerConfigFile.equals("")) {
         	addWordWrappedLabel(NLSResourceLoader.loadString("WebServerFilePathSummary") + " " + webServerConfigFile);
         }
		 if (webServer != null) {
		 	// Codes 0, 1 and 2 select the no-, half- and full-configuration messages. Any other
		 	// value reports unknown status.
		 	switch (webServer.checkLDAPConfiguration()) {
				case 0:
            		addWordWrappedLabel(NLSResourceLoader.loadString("WebServerFileNoConfigStatus"));
            		break; 
				case 1:
            		addWordWrappedLabel(NLSResourceLoader.loadString("WebServerFileHalfConfigStatus"));
            		break;
				case 2:
            		addWordWrappedLabel(NLSResourceLoader.loadString("WebServerFileFullConfigStatus"));
            		break;
				default:
            		addWordWrappedLabel(NLSResourceLoader.loadString("WebServerFileUnknownStatus"));
            		break;
			}		
		 }
      }  
   }  
    
   //This method is used to display all the information on the summary panel.
   public void display() {
      // Clears earlier labels so repeated display() calls do not stack duplicates.
      removeAll();
      addWordWrappedLabelBold(NLSResourceLoader.loadString("ConfigurationSummaryHeading"));
      displayLDAPConfigOptions();
      displayDB2ConfigOptions();
      // The web server section is omitted entirely on Linux and HP.
      if ((!OSQuery.isLinux()) && (!OSQuery.isHP())) {
	 displayWebServerConfigOptions();
      }	
      addGap();
      addWordWrappedLabelBold(NLSResourceLoader.loadString("ConfigurationSummaryDirections1"));
      addWordWrappedLabelBold(NLSResourceLoader.loadString("ConfigurationSummaryDirections2"));
   }
    
   public String getTitle() {
      return NLSResourceLoader.loadString("ConfigurationSummaryTitle");
   }	
    
   /**
    * A new help frame is built on every call. The headings reuse the button label keys so they
    * match the buttons on screen.
    */
   public JFrame helpFrameInit() {
      HelpFrame ret = new HelpFrame(NLSResourceLoader.loadString("GenericHelpLabel") + " " + getTitle());
       	
      ret.addWordWrappedLabelBold(NLSResourceLoader.loadString("ConfigurationSummaryTitle"));
      ret.addWordWrappedLabel(NLSResourceLoader.loadString("ConfigSummaryHelp1"));
      ret.addWordWrappedLabel(NLSResourceLoader.loadString("ConfigSummaryHelp2"));
      ret.addWordWrappedLabelBold(NLSResourceLoader.loadString("StartOverButton"));
      ret.addWordWrappedLabel(NLSResourceLoader.loadString("StartOverButtonHelp"));
      ret.addWordWrappedLabelBold(NLSResourceLoader.loadString("BackButton"));
      ret.addWordWrappedLabel(NLSResourceLoader.loadString("BackButtonHelp"));
      ret.addWordWrappedLabelBold(NLSResourceLoader.loadString("ConfigureButton"));
      ret.addWordWrappedLabel(NLSResourceLoader.loadString("ConfigButtonHelp"));
      ret.addWordWrappedLabelBold(NLSResourceLoader.loadString("CancelButton"));
      ret.addWordWrappedLabel(NLSResourceLoader.loadString("CancelButtonHelp"));
       	
      return ret;
   }	
    
		
		
		
    
   //This method returns true if the user has chosen to reinitialize the database or use an
   //existing database. If they have chosen not to, this method returns false, indicating to the
   //code in other classes, that the user wishes to keep their database configuration.
    
   public static boolean db2Config() {
      // DB2 setup counts as chosen if any one of these five options is present.
      if (LDAPOptions.get("db2DatabaseType") == null) {
         if (LDAPOptions.get("DatabaseInstance") == null) {
            if (LDAPOptions.get("DatabaseName") == null) {
               if (LDAPOptions.get("DatabaseAdministrator") == null) {
                  if (LDAPOptions.get("DatabaseAdminPassword") == null) {
                     return false;
                  }
               }
            }
         }
      }
      return true;
   }
    


   //This method returns true if the user has chosen to reinitialize the server or use an
   //existing server. If they have chosen not to, this method returns false, indicating to the
   //code in other classes, that the user wishes to keep their current configuration of the server.
    
   public static boolean ldapConfig() {
      if (LDAPOptions.get("AdministratorDN") == null) {
         return false;
      }
      return true;
   }
    
   //This method returns true if the user has chosen to reinitialize the web server or use an
   //existing web server configuration. If they have chosen not to, this method returns false, 
   //indicating to the code in other classes, that the user wishes to leave the web server configuration as is.
    
   public static boolean webServerConfig() {
      // Only the presence of the key matters; its value is ignored.
      if (LDAPOptions.get("webServerConfig?") == null) {
      	return false;
      }	
      return true;
   }	    
    
    
    
	
	
    
   //This method returns true if the user has chosen a change log database; if the option is
   //not set, it returns false.
    
   public static boolean changeLogDatabase() {
      // An absent option unboxes null and is reported as false. The value must be a Boolean, since
      // any other type throws ClassCastException, which is not caught.
      try {
         return ((Boolean)LDAPOptions.get("db2ChangeLog")).booleanValue();
      } catch (NullPointerException e) {
         return false;
      }
   }	
    

}

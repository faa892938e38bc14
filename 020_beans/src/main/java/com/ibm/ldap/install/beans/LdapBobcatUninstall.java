/*
 * During uninstall, builds the path of the appsrv directory under the product install location,
 * with a separator chosen from the OS name. If that directory exists, it shows a localized Yes/No
 * dialog naming it. A No answer deletes the directory; any other answer keeps it and calls
 * setProductProperty to set AppSrvFeature's activeForUninstall to false, which is the property the
 * AppSrv uninstall condition reads. Service and runtime failures are logged, and execute still
 * reaches its exit log.
 */
package com.ibm.ldap.install.beans;

import com.installshield.product.service.product.ProductService;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.Log;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;
import com.installshield.wizard.service.system.SystemUtilService;

import java.text.MessageFormat;

import javax.swing.JOptionPane;

/* LdapBobcatUninstall removes the appsrv directory under the product install location when uninstalling Application Server*/

public class LdapBobcatUninstall extends WizardAction
{
  String appSrvDirectory;
  String fileSeparator;
  /**
   * Arguments for the localized message; only slot 0 is filled, with the directory path, and the
   * other slots stay a single blank.
   */
  Object [] messageArguments = {" "," "," "};
  MessageFormat formatter    = new MessageFormat("");
  String msgOutput = "";
  int answer;
  String oSName;
 
  public void execute (WizardBeanEvent ev)
  {
    logEvent( this, Log.DBG, "Entering LdapBobcatUninstall");

    try
    { 
      SystemUtilService sys = (SystemUtilService)getService( SystemUtilService.NAME );
      oSName = sys.getOSProperties().getProperty( "os.name" ).trim();      
      logEvent( this, Log.MSG2,  "Operating System Name: "+oSName);    
	  System.out.println( "Operating System Name: "+oSName );

      // Only these three exact names get a backslash; any other name, including other Windows
      // names, gets a slash.
      if (oSName.equals( "Windows NT" ) || oSName.equals( "Windows 2000" ) || oSName.equals( "Windows XP" ))
        fileSeparator = "\\";
      else
        fileSeparator = "/";

      // For example, an install location of /opt/ldap on a non-Windows system gives
      // /opt/ldap/appsrv.
      appSrvDirectory = resolveString( "$P(product.installLocation)" ) + fileSeparator + "appsrv";

      logEvent(this, Log.DBG, "Application Server Directory is:" + appSrvDirectory);
      FileService fs = (FileService)getService( FileService.NAME );
        
      if (fs.fileExists( appSrvDirectory ) ) 
      {
        // All slots are reset first because the array is a field that keeps its values across
        // calls.
        zeroMsgArgs();
    	messageArguments[0]=appSrvDirectory;
    	formatter.applyPattern (LocalizedStringResolver.resolve( "com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgBobcatUninstall"));
    	msgOutput = formatter.format(messageArguments);
    	// The dialog is modal with no parent, so execute waits here until the user answers or
    	// closes it.
    	answer = JOptionPane.showConfirmDialog( null, msgOutput, LocalizedStringResolver.resolve( "com.ibm.ldap.install.localization.LdapLocalizedStrings", "TitleBobcatUninstall"), JOptionPane.YES_NO_OPTION);
        if (answer == JOptionPane.NO_OPTION)
        {
          //We are here if they want to delete the Application Server Directory
          fs.deleteDirectory( appSrvDirectory, false, true );
        }
        else
        {
          //If they say "yes" or close the window, don't delete Application Server and reset the feature
          //activeForUninstall to false.
          logEvent(this, Log.DBG, "User Cancelled removing Application Server. Directory not deleted.");
          setProductProperty( "AppSrvFeature", false);
        }
      }
      else
        logEvent(this, Log.DBG, "Application Server Directory not found. Directory not deleted.");
    }
    catch( ServiceException se ) 
    {
      // A failing service call here is only logged, so the wizard carries on without the directory
      // being removed.
      logEvent(this, Log.ERROR, se);
    }
	catch( RuntimeException e )
	{
      logEvent( this, Log.ERROR, e );
    }
    logEvent(this, Log.DBG, "Exiting LdapBobcatUninstall");
  }

  //Sets all the elements of the messageArguments array to a single blank.
	public void zeroMsgArgs()
	{
	  for (int i=0; i< messageArguments.length; i++) 
	  {
	    messageArguments[i]=" ";
      }	
	}
  
  //Sets the activeForUninstall property of the given feature
  public void setProductProperty( String feature, 
                                  boolean toggle ) 
  {
    try 
    {
      ProductService ps = (ProductService)getService( ProductService.NAME );
      // Writes the Boolean into the activeForUninstall property of the named bean in /product.xml;
      // a failure only prints a stack trace and is not logged.
      ps.setProductBeanProperty( "/product.xml", feature, "activeForUninstall", new Boolean(toggle));
      logEvent( this, Log.DBG, "Uninstall: Setting Product Property: "+feature+" to "+toggle );
    }
    catch( ServiceException serviceException ) 
    {
        serviceException.printStackTrace();
    }
  }   
  
} // class

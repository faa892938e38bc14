package com.ibm.ldap.install.beans;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;

	/**
	 * 	Class: LdapInitTarget.java
	 * 
	 * 	Description: LdapInitTarget is a WizardAction class. 
	 *		It sets the target paths of the co-requisite products and the
	 *		target disk, based on the product install location.
	 */
	public class LdapInitTarget extends WizardAction
	{
		/**
		 *	Class Fields
		 */
		String fileSeparator;
		/**
		 * Position used to cut the install location down to its drive or top-level directory.
		 */
		int index;
		
	
		 /**
		  * Execute is called when the bean is in the process of being run.
		  *
		  */
		public void execute(WizardBeanEvent event) {
		System.out.println("Entering LdapInitTarget");
		logEvent(this, "dbg", "Entering LdapInitTarget");
		
		String target = null;
		target = resolveString("$P(product.installLocation)");
		System.out.println("product.installLocation:" + target);
		System.out.println("target disk is :" + target);
		// FileSeparator and Windows come from LdapInit.determineDirs, so that action must run
		// first.
		fileSeparator = resolveString("$J(FileSeparator)");
		if (resolveString("$J(Windows)").equals("YES"))
			{
				
				//get position of colon in path
				index = target.indexOf(":");
				System.out.println("index = " + index);
				// get windows drive letter
				target = target.substring(0, index+1);
			
				// setup paths for required CoReq products
				System.out.println("in windows path setting coreq product paths");

				// GSKit and DB2 go on the same drive as the product, and AppSrv goes under the
				// install location itself.
				System.setProperty("GSKITTargetPath", target + "\\Program Files\\IBM\\GSK6");
				logEvent(this, "dbg", "Setting System Property GSKITTargetPath: " + resolveString("$J(GSKITTargetPath)"));

				System.setProperty("DB2TargetPath", target + "\\Program Files\\IBM\\SQLLIB");
				logEvent(this, "dbg", "Setting System Property DB2TargetPATH: " + resolveString("$J(DB2TargetPath)"));
				
				System.setProperty("AppSrvTargetPath", resolveString("$P(product.installLocation)") + fileSeparator + "appsrv");
				logEvent(this, "dbg", "Setting System Property AppSrvTargetPath: " + resolveString("$J(AppSrvTargetPath)"));

			}
		else
		{
			// get index into string of the second slash
			index = target.indexOf(fileSeparator,1);
			
			
			System.out.println("index = " + index);
			// The search starts at 1 to skip the leading separator, so "/usr/ldap" gives "/usr".
			// With no second separator, index is -1 and the whole location is kept.
			target = (index < 0) ? target : target.substring(0, index);

		// SunOS is matched on OSName, while AIX is read from the separate AIX flag.
		if (resolveString("$J(OSName)").equals("SunOS"))
				{
					System.setProperty("GSKITTargetPath", "/opt/ibm/gsk6");
					logEvent(this, "dbg", "Setting System Property GSKITTargetPath: " + resolveString("$J(GSKITTargetPath)"));

					System.setProperty("DB2TargetPath", "/opt/IBM/db2/V8.1");
					logEvent(this, "dbg", "Setting System Property DB2TargetPATH: " + resolveString("$J(DB2TargetPath)"));
					
					// Off Windows the co-requisite paths are fixed and do not follow the chosen
					// install location.
					System.setProperty("AppSrvTargetPath", "/opt/IBMldapc"  + fileSeparator + "appsrv");
					logEvent(this, "dbg", "Setting System Property AppSrvTargetPath: " + resolveString("$J(AppSrvTargetPath)"));
				}
			else if (resolveString("$J(AIX)").equals("YES"))
		  		 {
			   	 	System.setProperty("GSKITTargetPath", "/usr/opt/ibm/gskak");
			   	 	logEvent(this, "dbg", "Setting System Property GSKITTargetPath: " + resolveString("$J(GSKITTargetPath)"));

			   	 	System.setProperty("DB2TargetPath", "/usr/opt/db2_08_01");
			   	 	logEvent(this, "dbg", "Setting System Property DB2TargetPATH: " + resolveString("$J(DB2TargetPath)"));

					System.setProperty("AppSrvTargetPath", "/usr/ldap" + fileSeparator + "appsrv");
					logEvent(this, "dbg", "Setting System Property AppSrvTargetPath: " + resolveString("$J(AppSrvTargetPath)"));
               	 }
				else		  		 {
			   	 	// Every other non-Windows system, Linux included, takes these paths.
			   	 	System.setProperty("GSKITTargetPath", "/usr/local/ibm/gsk5");
			   	 	logEvent(this, "dbg", "Setting System Property GSKITTargetPath: " + resolveString("$J(GSKITTargetPath)"));

			   	 	System.setProperty("DB2TargetPath", "/opt/IBM/db2/V8.1");
			   	 	logEvent(this, "dbg", "Setting System Property DB2TargetPATH: " + resolveString("$J(DB2TargetPath)"));
					
					System.setProperty("AppSrvTargetPath", "/usr/ldap" + fileSeparator + "appsrv");
					logEvent(this, "dbg", "Setting System Property AppSrvTargetPath: " + resolveString("$J(AppSrvTargetPath)"));
              	 }
			
		}
		// Replaces the TargetDisk set by LdapInit.InitOSConstants with the drive or top-level
		// directory of the chosen location.
		System.setProperty("TargetDisk", target);
		logEvent(this, "dbg", "Setting System Property TargetDisk: " + resolveString("$J(TargetDisk)"));

		System.out.println("Exiting LdapInitTarget");
		logEvent(this, "dbg", "Exiting LdapInitTarget");
	   }
	}

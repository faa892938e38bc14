package com.ibm.ldap.install.beans;

import com.installshield.util.LocalizedStringResolver;
import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.security.SecurityService;

/**
* This class checks to see if the prerequisites for this product 
* are met
*/
public class LdapPreReqChk extends WizardBeanCondition {
	private String oSServiceLevel	= "";
	private String oSName 		= "";
	private String oSVersion 		= "";
	private String message	= "";
	private boolean isOK		= true;  
	


/**
* This method determines is the installation meets all
* the requirements to go on.  If not, error message is 
* displayed.
*
* @return    boolean   	Return true if requirements are met. <br>
*			Return false if requirements are not met.
*/              
public boolean evaluateTrueCondition(){
	System.out.println("Entering LdapPreReqChk");
	logEvent(this,"dbg","Entering LdapPreReqChk");  
  		
	// isOK starts true and only exitError clears it, so once a check has failed, later calls skip
	// all checks and return false.
	if (isOK) {  
		if (!evaluateAdminCondition()) {
			System.out.println("LdapPreReqChk: not Admin User");
			message = LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings","MsgNotAdministrator");
			logEvent(this,"err","This is not an Administrator or Root user."); 
			exitError(message);
		} else if (!evaluateServiceCondition()) { 
			System.out.println("LdapPreReqChk: invalid service or op sys");
			// message was filled by the OS check that returned false, before it returned.
			exitError(message);    
		} else {
			logEvent(this,"msg2","All prerequisites are met."); 
			// Must run after evaluateServiceCondition, which sets the Windows property that
			// fileSeparatorSet reads.
			fileSeparatorSet();	
		}	
	}	
	System.out.println("Exiting LdapPreReqChk");
	return isOK;
}


/*
	This method checks to see if the current user is an administrator.
*/
public boolean evaluateAdminCondition(){
	boolean isAdmin=false;

	try {
		// If the service lookup throws, isAdmin stays false and the user is treated as not an
		// administrator.
		isAdmin = ((com.installshield.wizard.service.security.SecurityService) getWizardBean().getServices().getService("securityService")).isCurrentUserAdmin();
	} catch (ServiceException ce) {
		logEvent(this,"err","Service Exception getting SecurityService: " + ce);
	}

	System.out.println("LdapPreReqChk: value of isAdmin:" + isAdmin);
	logEvent(this,"dbg","The value of isAdmin is : " + isAdmin);	

	return isAdmin;	
        
}


/**
* This method checks if the service pack and OS level is 
* valid for this product.
*
* @return    boolean   	Return true if requirements are met. <br>
*			Return false if requirements are not met.
*/
public boolean evaluateServiceCondition(){
	logEvent(this,"dbg","Entering evaluateServiceCondition() ");
	boolean ok = true;    
	oSName = getWizardBean().getServices().resolveString("$J(OSName)");
	oSVersion = getWizardBean().getServices().resolveString("$J(OSVersion)");
	oSServiceLevel = getWizardBean().getServices().resolveString("$J(OSServiceLevel)");	

	// Names must match exactly and are case-sensitive. Any other name, such as "Windows XP", falls
	// to the unsupported branch.
	if (oSName.compareTo("Windows NT") == 0) {
		// All three Windows branches set this property, and fileSeparatorSet checks it to choose
		// the separator.
		System.setProperty("Windows","YES");
		logEvent(this,"dbg","Setting System Property Windows to YES");
		ok = PreReqNT();         
	} else if (oSName.compareTo("Windows 2000") == 0) {
		// Windows 2000 and 98 accept any version and service level, so ok stays true.
		logEvent(this,"msg2","This is Windows2000");
		System.setProperty("Windows","YES");
		logEvent(this,"dbg","Setting System Property Windows to YES"); 

	} else if (oSName.compareTo("Windows 98") == 0) {
		logEvent(this,"msg2","This is Windows98");
		System.setProperty("Windows","YES");
		logEvent(this,"dbg","Setting System Property Windows to YES");

	} else if (oSName.equals("AIX")) {
		System.setProperty("AIX","YES");
		logEvent(this,"dbg","Setting System Property AIX to YES");
		ok = chkAIX();         
	} else if (oSName.equals("Linux")) {
		System.setProperty("LINUX","YES");
		logEvent(this,"dbg","Setting System Property LINUX to YES");		
		ok = chkLINUX();
	} else  if (oSName.equals("SunOS")) {
		System.setProperty("Solaris","YES");
		logEvent(this,"dbg","Setting System Property Solaris to YES");		
		ok = chkSolaris();		
	} else {	
		message = LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings","MsgInvalidOpSys");
		System.out.println("message is " + message);
		logEvent(this,"err","This is not a supported operating system."); 
		ok = false;
	}
	return ok;
}


/**
* This method checks if the OS level and service pack is valid for the product.
*
* @return    boolean   	Return true if requirements are met. <br>
*			Return false if requirements are not met.
*/
public boolean PreReqNT(){
	logEvent(this,"dbg","Entering PreReqNT");
	boolean ok = true;            
	if (oSVersion.compareTo("4.0") == 0) {
		// This is a string comparison, character by character: "Service Pack 6" passes and
		// "Service Pack 3" fails.
		if (oSServiceLevel.compareTo("Service Pack 4") >= 0) { 
			logEvent(this,"msg2","Operating System is at supported service level: " + oSServiceLevel);
		} else {                 
			message = LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings","MsgNTServicePack");
			ok = false;
		}	               
	} else {                 
		message = LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings","MsgInvalidOpSys");
		System.out.println("message is " + message);                 
      		System.out.println("LdapPreReqChk: invalid op sys: " + oSVersion);                 
		ok = false;               
	}   
	logEvent(this,"dbg","Exiting PreReqNT");            	                	
	return ok;
}

/**
* This method checks to see if the AIX OS level is 
* valid for this product.
*
* @return    boolean   	Return true if AIX level is valid <br>
*			Return false if AIX  level is not valid
*/
public boolean chkAIX(){
	boolean ok = true;	
	int count = 0;
	if (oSServiceLevel.compareTo("4.3.3.0") < 0) {
		message = LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings","MsgAixLevel");
		ok=false;
	}             
	return ok;		
}


/**
* This method checks to see if the Linux OS level is 
* valid for this product.
*
* @return    boolean   	Return true if Linux level is valid <br>
*			Return false if Linux  level is not valid
*/
public boolean chkLINUX(){
	boolean ok = true;	
	int count = 0;
	// This is a string comparison: "2.4.0" passes because '4' > '2' at the third character, while
	// "2.2.13" fails.
	if (oSServiceLevel.compareTo("2.2.14") < 0) {
		message = LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings","MsgLinuxLevel");
		ok=false;
	}             
	return ok;		
}


/**
* This method checks to see if the Solaris OS level is 
* valid for this product.
*
* @return    boolean   	Return true if Solaris level is valid <br>
*			Return false if Solaris  level is not valid
*/
public boolean chkSolaris(){
	boolean ok = true;	
	int count = 0;
	// Solaris is checked on the OS version, not the service level: "5.8" passes and "5.6" fails.
	if (LdapPreReqChkFixPack.compareVersion(oSVersion, "5.7") < 0) {
		message = LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings","MsgSolarisLevel");
		ok=false;
	}             
	return ok;		
}


/*
	This method is called if any of the operating conditions or service level
	is not valid.
*/
public boolean exitError(String error){
	logEvent(this,"err","Entering exitError. Error is: " + error);  		
	System.out.println("Entering exitError. Error is: " + error);
	// Publishes the failure text as the system property ExitErrMsg.
	System.setProperty("ExitErrMsg", error);
	logEvent(this,"dbg","Setting System Property ExitErrMsg to " + error);        
	// Nothing sets isOK back to true, so this failure is permanent for this bean.
	isOK = false;
	return isOK; 
}


/*                                                                                     
	This method sets a variable for the File Separator.  Which 
	changes depending on the OS the server is running.               
*/                                                                                          
public void fileSeparatorSet() {             
	// Only the exact value "YES" selects the backslash. Any other value, including an unresolved
	// one, gives "/".
	if(getWizardBean().getServices().resolveString("$J(Windows)").equals("YES")) {                  
    		System.out.println("fileSeparator is  \\");
		System.setProperty("FileSeparator","\\");
		logEvent(this,"dbg", "Setting System Property FileSeparator: \\");
	} else {                  
		System.out.println("fileSeparator is  /");        
		System.setProperty("FileSeparator","/");
		logEvent(this,"dbg", "Setting System Property FileSeparator: /"); 
	}               
}                                                                                         

/**
* Returns the default name for this bean. 
* 
* @return    String    	The default name for this bean.
*/ 
public String defaultName(){
    return "PreReq checking";
}

/**
* Returns a long description about this bean. 
* 
* @return    String    	Returns a long description about this bean.
*/ 
public String describe() {
    return "Returns true if Pre-Reqs met";
}

/**
* Builds the bean. 
* 
* @param    builder   WizardBuilderSupport
*/ 
public void build( WizardBuilderSupport builder ) {
    super.build( builder );
    // securityService is the service evaluateAdminCondition looks up. Declaring it here makes it
    // required by the built wizard.
    builder.putRequiredService( "securityService" );
    builder.putRequiredService( "systemUtilService" );
    builder.putRequiredService( "win32RegistryService" );
}




}

package com.ibm.ldap.install.beans;

import com.installshield.util.LocalizedStringResolver;
import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.security.SecurityService;

import java.text.MessageFormat;

/**
 * This wizard bean is used to check if all prerequisites
 * were met before installing the product.
 * 
 * Condition evaluates to true if user is an Admin/Root user and
 * has at least one of the supported operating systems and service levels.
 *
 * If any prereq condition is not met, the error message is stored in the
 * ExitErrMsg system property via exitError() and the condition evaluates to false.
 *
 */
public class LdapPreReqChkFixPack extends WizardBeanCondition
{
    /* Variables */
    private String oSServiceLevel = "";
    private String oSName = "";
    private String oSVersion = "";
    /**
     * Holds the localized error text. Every failing OS check sets it before returning false, and
     * evaluateTrueCondition then passes it to exitError.
     */
    private String message = "";
    /**
     * Only exitError writes this, and only to false. Nothing resets it, so after one failure later
     * evaluations on the same instance skip all checks and return false.
     */
    private boolean isOK = true;
    /**
     * Argument slots for the MessageFormat. PreReqNT fills slots 0 and 1, and zeroMsgArgs resets
     * every slot to a single space.
     */
    Object[] messageArguments = { " ", " ", " "};
    /**
     * The pattern is replaced with applyPattern before the only format call, so this empty pattern
     * is never formatted.
     */
    MessageFormat formatter = new MessageFormat("");



    /* Evaluate all prereqs to determine if true or false.*/
	public boolean evaluateTrueCondition()
	{
		    System.out.println("Entering LdapPreReqChkFixPack");
		    logEvent(this,"dbg","Entering LdapPreReqChkFixPack");

            // check for admin user and OS condition. If isOK becomes false at
            // any point then exit with that condition.
            if (isOK == true) {
                // Checking for Administrator privileges
                if (!evaluateAdminCondition() ) {
                    System.out.println("LdapPreReqChkFixPack: not Admin User");
                    message =LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgNotAdministrator");
                    logEvent(this,"err","This is not an Administrator or Root user.");
                    exitError( message );
                }
                else
                    if (!evaluateServiceCondition()) {
                        System.out.println("LdapPreReqChkFixPack: invalid service or op sys");
                        exitError(message);
                    }
                    else
                    logEvent(this,"msg2","All prerequisites are met.");
            }
            System.out.println("Exiting LdapPreReqChkFixPack");
			// False if this or any earlier evaluation on this instance failed.
			return(isOK);
	}



    /* Returns true if we are either Root or Admin, false otherwise.*/
    public boolean evaluateAdminCondition() {
    	
    	boolean isAdmin = false;
            
        try {
        	// The service name must match the one declared in build(). On ServiceException isAdmin
        	// stays false, so a failed lookup counts as not an administrator.
        	isAdmin = ( (SecurityService) getWizardBean().getServices().getService("securityService")).isCurrentUserAdmin();
        }
        catch (ServiceException e) {
        	logEvent(this, "err",
        	         "Service Exception getting SecurityService: " + e);
        }

        System.out.println("LdapPreReqChkFixPack: value of isAdmin:" + isAdmin);
    	logEvent(this,"dbg","The value of isAdmin is : " + isAdmin);
    	return isAdmin;
    }



    /* Check the Operating System to see if we are on the right level.
        Return a boolean value, TRUE if service condition is true */
    public boolean evaluateServiceCondition()
    {
        logEvent(this,"dbg", "Entering evaluateServiceCondition() ");
        boolean isSupported = true;
        oSName = getWizardBean().getServices().resolveString("$J(OSName)");
        oSVersion = getWizardBean().getServices().resolveString("$J(OSVersion)");
        oSServiceLevel = getWizardBean().getServices().resolveString("$J(OSServiceLevel)");
        String oSNameSubstring;

        // The platform property is set before the level check, so it reads YES even when that
        // check then fails.
        if (oSName.compareTo("Windows NT") == 0 )  {
            System.setProperty( "Windows", "YES" );
	        logEvent(this,"dbg","Setting System Property Windows to YES");
            isSupported = PreReqNT();

        } else
        if (oSName.compareTo("Windows 2000") == 0 )
        {
            logEvent(this,"msg2","This is Windows2000");
            System.setProperty( "Windows", "YES" );
	        logEvent(this,"dbg","Setting System Property Windows to YES");

        } else
        if (oSName.compareTo("Windows XP") == 0 )
        {
            logEvent(this,"msg2","This is WindowsXP");
            System.setProperty( "Windows", "YES" );
	        logEvent(this,"dbg","Setting System Property Windows to YES");

        } else
        if (oSName.equals("AIX")) {
            System.setProperty( "AIX", "YES" );
	        logEvent(this,"dbg","Setting System Property AIX to YES");
            isSupported = chkAIX();

        } else
        if (oSName.equals("Linux")) {
            System.setProperty( "LINUX", "YES" );
	        logEvent(this,"dbg","Setting System Property LINUX to YES");
            isSupported = chkLINUX();

        } else
        if (oSName.equals("SunOS")) {
            System.setProperty( "Solaris", "YES" );
	        logEvent(this,"dbg","Setting System Property Solaris to YES");
            isSupported = chkSolaris();

        } else {
            // this is not Win NT or AIX or Linux or Solaris; check for Windows 2003 or invalid operating system

            oSNameSubstring = oSName.length() >= 7 ? oSName.substring(0,7) : oSName;
            // The length guard above prevents StringIndexOutOfBoundsException. Names shorter than
            // seven characters are compared whole and never match "Windows".
            System.out.println("oSNameSubstring is set to: " + oSNameSubstring );
            // Any other name starting with "Windows" is accepted without a level check.
            if (oSNameSubstring.compareTo("Windows") == 0 ) {
                // We are on Windows 2003; keep going
                System.out.println("Assume we are on Windows 2003");

            } else
            {
                // Sets message so the caller can pass it to exitError.
                message = LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgInvalidOpSys");
                System.out.println( "message is " + message);
                logEvent(this,"err","This is not a supported operating system.");
                isSupported = false;
            }
        }

        return(isSupported);
    }



    /* Check operating system level on Windows NT */
    public boolean PreReqNT() {
        logEvent(this,"dbg", "Entering PreReqNT" );
        boolean isSupported = true;

        // NT passes only for version exactly "4.0"; any other version is reported as an invalid
        // operating system, not as a low service level.
        if (oSVersion.compareTo("4.0") == 0) {
            // Passes when the level string sorts at or after "Service Pack 6".
            if (oSServiceLevel.compareTo("Service Pack 6") >= 0) {
                logEvent(this,"msg2",
                "Operating System is at supported service level: " + oSServiceLevel);

            } else {                
                // Clears arguments left from any earlier format before slots 0 and 1 are filled.
                zeroMsgArgs();
                messageArguments[0] = "Windows NT";
                messageArguments[1] = oSServiceLevel;
                formatter.applyPattern(LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgGenericUnsupportedLevel"));
                message = formatter.format(messageArguments);
                isSupported = false;
            }

        } else {
            message = LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgInvalidOpSys");
            System.out.println( "message is " + message);
            System.out.println("LdapPreReqChkFixPack: invalid op sys: " + oSVersion );
            isSupported = false;
        }

        logEvent(this,"dbg","Exiting PreReqNT");
        return(isSupported);
    }



    /* Check operating system level on AIX */
    public boolean chkAIX() {
        boolean 	isSupported = true;
        int  serviceLevel = 0;

        if (oSServiceLevel.compareTo("4.3.3.0") <0 ) {
            message = LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgAixLevel");
            isSupported = false;
        }

        return(isSupported);
    }


    /* Check operating system level on Linux */
    public boolean chkLINUX() {
        boolean 	isSupported = true;
        int  serviceLevel = 0;

        if (oSServiceLevel.compareTo("2.2.14") <0 ) {
            message = LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgLinuxLevel");
            isSupported = false;
        }

        return(isSupported);
    }



    /* Check operating system level on Solaris */
    public boolean chkSolaris() {
        boolean 	isSupported = true;
        int  serviceLevel = 0;

        // Solaris is checked on oSVersion, unlike AIX and Linux, which use oSServiceLevel.
        if (compareVersion(oSVersion, "5.7") <0 ) {
            message = LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgSolarisLevel");
            isSupported = false;
        }

        return(isSupported);
    }



    /* Compares dotted version strings part by part, as numbers where both parts are numbers and
       as text otherwise: 5.10 is above 5.7. The fix pack's detection of installed versions uses
       it too. */
    public static int compareVersion(String a, String b) {
        String[] x = a.trim().split("\\.");
        String[] y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i] : "0";
            String q = i < y.length ? y[i] : "0";
            int c;
            try {
                c = Long.valueOf(p).compareTo(Long.valueOf(q));
            } catch (NumberFormatException e) {
                c = p.compareTo(q);
            }
            if (c != 0) return c;
        }
        return 0;
    }



    /**
     * Records the error in the ExitErrMsg system property and latches isOK to false, so it always
     * returns false.
     */
    public boolean exitError(String errorMessage)
    {
        logEvent(this,"err","Entering exitError. Error is: " + errorMessage );
	    System.out.println("Entering exitError. Error is: " + errorMessage );


		// Set System Property
		System.setProperty("ExitErrMsg",errorMessage);
		logEvent(this,"dbg","Setting System Property ExitErrMsg to " + errorMessage);

        // Set flag to false
        isOK = false;

        return(isOK);
    }



	public String defaultName()
	{
		return("PreReqFixPack checking");
	}



	/**
	* describes this bean's purpose for the IS Setup Wizard build tool
	*/
	public String describe()
	{
	    return("Returns true if Pre-Reqs met");
	}



	/**
	 * Declares the services the installer must include; securityService is looked up by this exact
	 * name in evaluateAdminCondition.
	 */
	public void build(WizardBuilderSupport support)
	{
		super.build(support);
    	support.putRequiredService( "securityService" );
		support.putRequiredService( "systemUtilService" );
		support.putRequiredService( "win32RegistryService" );
	}



    public void zeroMsgArgs() {
        int i;
        for( i = 0; i < messageArguments.length; i++)
            messageArguments[i] = " ";
    }
}

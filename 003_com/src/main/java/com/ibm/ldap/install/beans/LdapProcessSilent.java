package com.ibm.ldap.install.beans;

import com.installshield.product.service.product.ProductService;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.service.ServiceException;

/**
* This class makes sure that CoRequisites are selected/deselected
*/
public class LdapProcessSilent
	extends WizardAction {
        	
	boolean bClientOnlyInstall = false;
	/**
	 * These flags are never reset, so a true value from an earlier execute call carries over to
	 * later calls.
	 */
	boolean bAbortInstall  = false;
	boolean bSilentInstall = false;
	boolean bSslBuild	= false;

/**
* This method will make sure Coreqs turned on or off
* @param    event - Wizard Event
*/
public void execute( WizardBeanEvent event) {

	logEvent( this, "dbg", "Entering LdapProcessSilent" );

	if ( resolveString("$J(SilentInstall)").equals("YES") ) {
        
		// In a silent install the features are already known,
		// so they just have to be set.
		logEvent( this, "dbg", "This is a silent install, processing silent install conditions." );
		bSilentInstall = true;

		// Must be set before turnCoreqsOff is called, because it reads bSslBuild.
		if ( resolveString("$W(LdapInit.sslBuild)").equals("true") ) {
			bSslBuild = true;
		}

		// Not a client-only install
		if ( resolveString("$W(LdapInit.clientOnlyInstall)").equals("false") ){

			// Reached only when clientOnlyInstall is exactly "false". Any other value takes the
			// client-only branch.
			turnCoreqsOff();

			/*
			* If the server feature is selected, DB2 and a
			* webserver must already be installed
			*/
			if ( resolveString("$P( ServerFeature.active)").equals("true")) {
				// Aborts unless DB2Installed is exactly "YES" and NoWebServers is exactly "NO".
				// When aborting, Client and DMT are left unselected.
				if (!((resolveString("$J(DB2Installed)").equals("YES") ) && (resolveString("$J(NoWebServers)").equals("NO")))) {
	    				logEvent(this,"err", "ERROR: Aborting install. DB2 and Webserver are required.");   	
		    			bAbortInstall = true;		
		    		} else {	
					setProductProperty("ClientFeature", true);
					setProductProperty("DMTFeature", true);
					logEvent( this, "dbg", "Silent Install - Selecting Client and DMT to be installed" );
				}
			} else {
				setProductProperty("ClientFeature", true);
				setProductProperty("DMTFeature", true);
				logEvent( this, "dbg", "Silent Install - Selecting Client and DMT to be installed" );
			}
		} else {
			// Client-only install: deselect GSKit for SSL builds
			if (bSslBuild) {
				setProductProperty("GSKITFeature", false);
				logEvent( this, "dbg", "Silent Install - de-Selecting GSKIT to be installed" );
			}
		}
	} else {
		logEvent( this, "dbg", "This is a Normal install, no processing to do here." );
	}

	if (bAbortInstall) {
		getWizard().exit(1000);
	}

	logEvent( this, "dbg", "Exiting LdapProcessSilent" );	

}


public void turnCoreqsOff(){

	// Deselect the co-requisite features (HTTP, DB2 and, for SSL builds, GSKit)

		setProductProperty("HTTPFeature", false);
		logEvent( this, "dbg", "Silent Install - de-Selecting HTTP to be installed" );
		setProductProperty("DB2Feature", false);
		logEvent( this, "dbg", "Silent Install - de-Selecting DB2 to be installed" );
		if (bSslBuild) {
			setProductProperty("GSKITFeature", false);
			logEvent( this, "dbg", "Silent Install - de-Selecting GSKIT to be installed" );
		}
} 


/**
* Sets or turns off a ProductFeatureBean
* @param    featureName - Name of bean to turn on or off
* @param    enabled - set to true or false
*/
public void setProductProperty(String featureName, boolean enabled) {
   try {
        ProductService ps = (ProductService)getService("productService");
        // Changes the install selection ("active") of the named bean in /product.xml.
        ps.setProductBeanProperty("/product.xml", featureName, "active", new Boolean(enabled));
	logEvent( this, "dbg", "Silent install: Setting Product Property: " + featureName + " to " + enabled );
    }
	catch (ServiceException e ) {
        // A failure is only printed. The caller continues and the remaining features are still
        // processed.
        e.printStackTrace();
    }
}





}

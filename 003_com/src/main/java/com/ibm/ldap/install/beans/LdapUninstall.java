package com.ibm.ldap.install.beans;

import com.installshield.product.service.product.ProductService;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.service.ServiceException;

/**
* This class deselects all product features for uninstall
*/
public class LdapUninstall
	extends WizardAction {
        	
	boolean bClientOnlyInstall = false;
	boolean bAbortInstall  = false;
	boolean bSilentInstall = false;
	boolean bSslBuild	= false;

/**
* This method turns off all features for uninstall
* @param    event - Wizard Event
*/
public void execute( WizardBeanEvent event) {

	logEvent( this, "dbg", "Entering LdapUninstall" );

	// All six features are deselected unconditionally, whatever was installed.
	setProductProperty("ClientFeature", false);
	setProductProperty("DMTFeature", false);
	setProductProperty("ServerFeature", false);
	setProductProperty("HTTPFeature", false);
	setProductProperty("DB2Feature", false);
	setProductProperty("GSKITFeature", false);

	logEvent( this, "dbg", "Exiting LdapUninstall" );	

}

/**
* Sets or turns off a ProductFeatureBean for uninstall
* @param    featureName - Name of bean to turn on or off
* @param    enabled - set to true or false
*/
public void setProductProperty(String featureName, boolean enabled) {
   try {
        ProductService ps = (ProductService)getService("productService");
        // Sets "activeForUninstall" rather than "active", so only the uninstall selection changes.
        ps.setProductBeanProperty("/product.xml", featureName, "activeForUninstall", new Boolean(enabled));
	logEvent( this, "dbg", "Uninstall: Setting Product Property: " + featureName + " to " + enabled );
    }
	catch (ServiceException e ) {
        // A failure is only printed, and the remaining features are still attempted.
        e.printStackTrace();
    }
}

}

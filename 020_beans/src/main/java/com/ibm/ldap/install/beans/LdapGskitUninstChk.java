/*
 * Gates the GSKit uninstall step: evaluateTrueCondition returns true only when GSKITFeature's
 * active and activeForUninstall properties both resolve to exactly "true", printing and logging
 * which way it went. build adds the system utility service to the required services.
 */
package com.ibm.ldap.install.beans;

import com.installshield.util.Log;
import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.system.SystemUtilService;

public class LdapGskitUninstChk extends WizardBeanCondition 
{
	public boolean evaluateTrueCondition()
	{
		logEvent( this, Log.DBG, "Entering LdapGskitUninstChk");
        
		String activeForUninstallValue;
		String activeValue;
		int    compareReturnCode;
		int    GskitReturnCode;

		//The GSKITFeature is active for uninstall if on from the ui in the uninstall section
		activeForUninstallValue = getWizardBean().getServices().resolveString("$P(GSKITFeature.activeForUninstall)");                                                                            
		activeValue             = getWizardBean().getServices().resolveString("$P(GSKITFeature.active)");

		// A zero from compareTo means an exact, case-sensitive match with "true"; anything else,
		// such as "false", gives a nonzero code.
		compareReturnCode = activeValue.compareTo("true");
		GskitReturnCode     = activeForUninstallValue.compareTo("true");

		// Being active alone is not enough; the feature must also be on for uninstall, so active
		// "true" with activeForUninstall "false" returns false.
		if ((compareReturnCode == 0) && (GskitReturnCode == 0))
		{
			System.out.println("Exiting LdapGskitUninstChk, returning TRUE.");
			logEvent( this, Log.DBG, "Exiting LdapGskitUninstChk, returning TRUE.");

			return true;
		}
		else
		{
			System.out.println("Exiting LdapGskitUninstChk, returning FALSE.");
			logEvent( this, Log.DBG, "Exiting LdapGskitUninstChk, returning FALSE.");

			return false;
		}
	}

	public String defaultName()
	{
        return "GSKIT Uninstall Feature checking";
	}

	public String describe()
	{
        return "Returns true if GSKIT Feature was selected for Uninstall";
	}

	public void build( WizardBuilderSupport support )
	{
        super.build( support );
        support.putRequiredService( SystemUtilService.NAME );
	}

} // class

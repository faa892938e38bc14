/*
 * Wizard condition that holds only when the resolved ClientFeature.activeForUninstall property is
 * exactly "true"; build also registers the system util service as required.
 */
package com.ibm.ldap.install.beans;

import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.WizardBuilderSupport;

public class LdapClientUninstChk extends WizardBeanCondition{

	public boolean evaluateTrueCondition()
	{
		// compareTo is case-sensitive, so a value such as "TRUE" or "True" makes the condition
		// false.
		if ((getWizardBean().getServices().resolveString("$P( ClientFeature.activeForUninstall)")).compareTo("true") == 0) 
		{
			return true;
		} else 
		{
			return false;
		}
	}

	public String defaultName()
	{
		return "client Uninstall Feature checking";
	}

	public String describe()
	{
		return "Returns true if Client Feature was selected for uninstall";
	}

	public void build(WizardBuilderSupport builderSupport)
	{
		super.build(builderSupport);
		// put required services here (such as the system util service)
		builderSupport.putRequiredService("systemUtilService");
	}
}

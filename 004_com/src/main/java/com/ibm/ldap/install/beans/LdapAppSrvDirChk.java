/*
 * Wizard condition that is true only when $J(AppSrvSrcFound) resolves to exactly YES, the flag
 * LdapCoreqSourceCheck sets after finding the application server source; any other value,
 * including NO, gives false.
 */
package com.ibm.ldap.install.beans;

import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.WizardBuilderSupport;

public class LdapAppSrvDirChk extends WizardBeanCondition {
public LdapAppSrvDirChk() {
	super();

}

public boolean evaluateTrueCondition() {

 	String flag = getWizardBean().getServices().resolveString("$J(AppSrvSrcFound)" );
	if ((flag.equals("YES"))) {
		return true;
		
	} 
	else 
		return false;	
}
	public String defaultName() {
		return "AppSrv source checking";
	}
	public String describe() {
		return "Returns true if AppSrv source found";
	}
	public void build(WizardBuilderSupport support) {
		super.build(support);
		support.putRequiredService("systemUtilService");
	}
}

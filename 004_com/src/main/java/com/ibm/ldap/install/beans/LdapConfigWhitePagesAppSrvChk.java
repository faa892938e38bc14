/*
 * Wizard condition that is true only when both $P( WhitePagesFeature.active) and $P(
 * AppSrvFeature.active) resolve to exactly the string true; compareTo returning 0 means an exact,
 * case-sensitive match, so a value such as TRUE for either one gives false.
 */
package com.ibm.ldap.install.beans;

import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.WizardBuilderSupport;

public class LdapConfigWhitePagesAppSrvChk extends WizardBeanCondition {
public LdapConfigWhitePagesAppSrvChk() {
	super();
}

public boolean evaluateTrueCondition() {

 	int flag1,flag2;

	flag1 = getWizardBean().getServices().resolveString("$P( WhitePagesFeature.active)" ).compareTo("true");
	flag2 = getWizardBean().getServices().resolveString("$P( AppSrvFeature.active)" ).compareTo("true");
	
	if ((flag1 == 0) && (flag2 == 0)) 
		return true;
	else 
		return false;
}
	public String defaultName() {
		return "AppSrv Config checking";
	}
	public String describe() {
		return "Returns true if whitePages being installed AND appserver being istalled";
	}
	public void build(WizardBuilderSupport support) {
		super.build(support);
		support.putRequiredService("systemUtilService");
	}
}

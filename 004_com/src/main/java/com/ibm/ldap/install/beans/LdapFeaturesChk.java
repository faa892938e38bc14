/*
 * Wizard condition whose feature comes from configuration: featureBeanId names a product feature
 * bean, and evaluateTrueCondition is true only when $P(<featureBeanId>.active) resolves to exactly
 * true. For example, an id of DB2Feature makes it resolve $P(DB2Feature.active). The id is read on
 * every call, so whatever setFeatureBeanId last stored is what gets evaluated and what describe
 * reports.
 */
package com.ibm.ldap.install.beans;

import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.WizardBuilderSupport;

public class LdapFeaturesChk extends WizardBeanCondition {
	private String featureBeanId="";
public LdapFeaturesChk() {
	super();
}

public boolean evaluateTrueCondition() {
 	int flag;
	logEvent(this, "dbg","Entering LdapFeaturesChk = "+getFeatureBeanId());

	flag = getWizardBean().getServices().resolveString("$P("+getFeatureBeanId()+".active)" ).compareTo("true");
	// For install, active is true.
	 if ( (flag == 0) ) {
		logEvent(this, "dbg","Exiting LdapFeaturesChk = "+getFeatureBeanId()+" , returning TRUE.");
		return (true);
	}
	logEvent(this, "dbg","Exiting LdapFeaturesChk = "+getFeatureBeanId()+" , returning FALSE.");
	return false;
}

	public String defaultName() {
		return "Feature checking";
	}
	public String describe() {
		return "Returns true if "+getFeatureBeanId()+" feature was selected for install";
 	}
	public void build(WizardBuilderSupport support) {
		super.build(support);
		support.putRequiredService("systemUtilService");
	}

	public String getFeatureBeanId() {
		return featureBeanId;
	}

	public void setFeatureBeanId(String featureBeanId) {
		this.featureBeanId = featureBeanId;
	}
}

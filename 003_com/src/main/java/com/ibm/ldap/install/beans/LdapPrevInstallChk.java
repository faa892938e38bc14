package com.ibm.ldap.install.beans;

import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.WizardBuilderSupport;

/**
 * Condition that is true when a previous client or server install has been recorded.
 */
public class LdapPrevInstallChk 
    extends WizardBeanCondition	
{


public boolean evaluateTrueCondition() {

        String prevClientValue = getWizardBean().getServices().resolveString("$J(PreviousClient)");
        String prevServerValue = getWizardBean().getServices().resolveString("$J(PreviousServer)");

	// Only the exact value "YES" counts. Any other value, including a different case, means not
	// installed.
	if ( prevClientValue.equals("YES") || prevServerValue.equals("YES") ) {
		return true;	
 	}

	return false;
}


/**
* Returns the default name for this bean.
* 
* @return    String    	The default name for this bean.
*/ 
public String defaultName() {
    return "Previous Install checking";
}

/**
* Returns a description of this bean.
* 
* @return    String    	A description of the bean.
*/ 
public String describe() {
    return "Returns true if Client or Server is already installed";
}

/**
* Builds the bean.
* 
* @param    builder   WizardBuilderSupport
*/ 
public void build( WizardBuilderSupport builder ) {
    super.build( builder );
    builder.putRequiredService( "systemUtilService" );
}



}

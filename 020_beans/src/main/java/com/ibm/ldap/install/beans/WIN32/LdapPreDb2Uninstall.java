/*
 * Shows a modal information dialog with the localized DB2 uninstall message and title, blocking
 * the wizard until the user closes it; nothing is read back from the dialog.
 */
package com.ibm.ldap.install.beans.WIN32;

import com.installshield.util.Log;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;

import javax.swing.JOptionPane;

public class LdapPreDb2Uninstall extends WizardAction
{
    



  public void execute( WizardBeanEvent event )
  {
  logEvent(this,Log.DBG, "Entering LdapPreDb2Uninstall");
 
  JOptionPane.showMessageDialog(null, 
	  LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgDB2Uninstall2")  , 
	  LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgDB2UninstallTitle") , 
	  JOptionPane.INFORMATION_MESSAGE);

  logEvent(this,Log.DBG, "Exiting LdapPreDb2Uninstall");
  }
 
}

/*
 * Collects the instance, name, administrator and password of an existing database, under the keys
 * configureDB2 reads when it is not creating one.
 */
package com.ibm.ldap.ldapjcfg;

import javax.swing.JFrame;

class DB2SpecifyPanel extends PanelX
{
	public DB2SpecifyPanel()
	{
		addWordWrappedLabel(NLSResourceLoader.loadString("DB2SpecifyDirections"));
		addTextField(NLSResourceLoader.loadString("DB2SpecifyInstanceLabel"), "DatabaseInstance");
		addTextField(NLSResourceLoader.loadString("DB2SpecifyNameLabel"), "DatabaseName");
		addTextField(NLSResourceLoader.loadString("DB2SpecifyAdminLabel"), "DatabaseAdministrator");
		// The password is stored under its key with no default; configureDB2 later reads it as a
		// char array.
		addPasswordField(NLSResourceLoader.loadString("DB2SpecifyPasswordLabel"), null, "DatabaseAdminPassword");
	}

	public void display()
	{
		// Removing these keys means a choice left over from the create panel cannot send
		// configureDB2Database down the creation path.
		LDAPOptions.remove("db2DatabaseType");
		LDAPOptions.remove("db2ChangeLog");
	}

	public String getTitle()
	{
		return(NLSResourceLoader.loadString("DB2SpecifyTitle"));
	}
	
	public JFrame helpFrameInit()
	{
		HelpFrame helpFrame = new HelpFrame(NLSResourceLoader.loadString("GenericHelpLabel") + " " + getTitle());
	
		helpFrame.addWordWrappedLabelBold(NLSResourceLoader.loadString("DB2SpecifyTitle"));
		helpFrame.addWordWrappedLabel(NLSResourceLoader.loadString("DB2SpecifyHelp"));
	
		return helpFrame;		
	}	
}

/*
 * Collects the choices that make the configurator create a new database: a radio choice stored
 * under "db2DatabaseType" and a change-log check box stored under "db2ChangeLog", which starts
 * unchecked.
 */
package com.ibm.ldap.ldapjcfg;

import javax.swing.JFrame;

class DB2CreateChoicePanel extends PanelX
{	
	public DB2CreateChoicePanel()
	{
		addWordWrappedLabel(NLSResourceLoader.loadString("DB2CreateChoiceDirections"));
		// Labels and values match by position, so the first label stores "utf8", which
		// configureDB2 turns into 1 and "local" into 0.
		addRadioButtonPanel(new String [] {NLSResourceLoader.loadString("DB2CreateChoiceRadioLabel1"), NLSResourceLoader.loadString("DB2CreateChoiceRadioLabel2")}, new String [] {"utf8", "local"}, "db2DatabaseType");
		addCheckBox(NLSResourceLoader.loadString("DB2CreateChoiceCheckBoxLabel"), "db2ChangeLog", false);
	}
	
	public String getTitle()
	{
		return(NLSResourceLoader.loadString("DB2CreateChoiceTitle"));
	}
	
	public JFrame helpFrameInit()
	{
		HelpFrame helpFrame = new HelpFrame(NLSResourceLoader.loadString("GenericHelpLabel") + " " + getTitle());
	
		helpFrame.addWordWrappedLabelBold(NLSResourceLoader.loadString("DB2CreateChoiceTitle"));
		helpFrame.addWordWrappedLabel(NLSResourceLoader.loadString("DB2CreateChoiceHelp1"));
		helpFrame.addWordWrappedLabel(NLSResourceLoader.loadString("DB2CreateChoiceHelp2"));
		helpFrame.addWordWrappedLabel(NLSResourceLoader.loadString("DB2CreateChoiceHelp3"));
	
		return helpFrame;
	}	
}

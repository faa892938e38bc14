/*
 * Shows whether a database is already configured and offers two radio choices. The constructor
 * asks a CfgSlapd once and keeps the bold status label, and display asks a new CfgSlapd again and
 * rewrites that label's text so it matches the current state.
 */
package com.ibm.ldap.ldapjcfg;

import javax.swing.JFrame;
import javax.swing.JLabel;

import unnamed.CfgSlapd;

class DB2ConfigChoicePanel extends PanelX
{
	private boolean isDBConfigured;
	private JLabel isConfigLabel;
	
	public DB2ConfigChoicePanel()
	{
		CfgSlapd slapd = new CfgSlapd();
	
		addWordWrappedLabel(NLSResourceLoader.loadString("DB2ConfigChoiceDirections1"));
		
		isDBConfigured = slapd.IsDBConfigured();
		
		if(isDBConfigured)
		{
			isConfigLabel = addWordWrappedLabelBold(NLSResourceLoader.loadString("DB2ConfigChoiceConfiged"));
		}
		else
			isConfigLabel = addWordWrappedLabelBold(NLSResourceLoader.loadString("DB2ConfigChoiceNotConfiged"));
		
		addWordWrappedLabelBold(NLSResourceLoader.loadString("DB2ConfigChoiceDirections2"));
		
		// Passed as is to addRadioButtonPanel, which sets out the two buttons.
		int [][] orientation = {{3, 4}, {5}};		
		addRadioButtonPanel(new String [] {NLSResourceLoader.loadString("DB2ConfigChoiceRadioLabel1"), NLSResourceLoader.loadString("DB2ConfigChoiceRadioLabel2")}, orientation);
		setVisible(true);
	}
	
	public void display()
	{
		CfgSlapd slapd = new CfgSlapd();
		isDBConfigured = slapd.IsDBConfigured();
		if(isDBConfigured)
		{
			// The html bold tags make the replacement text render bold, like the label built in
			// the constructor.
			isConfigLabel.setText("<html><b>" + NLSResourceLoader.loadString("DB2ConfigChoiceConfiged") + "</b>");
		
		}
		else
			isConfigLabel.setText("<html><b>" + NLSResourceLoader.loadString("DB2ConfigChoiceNotConfiged") + "</b>");
		
	}
	
	
	public String getTitle()
	{
		return(NLSResourceLoader.loadString("DB2ConfigChoiceTitle"));
	}
	
	public JFrame helpFrameInit()
	{
		// Builds a new help window on each call, titled with the generic help label followed by
		// this panel's title.
		HelpFrame helpFrame = new HelpFrame(NLSResourceLoader.loadString("GenericHelpLabel") + " " + getTitle());
	
		helpFrame.addWordWrappedLabelBold(NLSResourceLoader.loadString("DB2ConfigChoiceTitle"));
		helpFrame.addWordWrappedLabel(NLSResourceLoader.loadString("DB2ConfigChoiceHelp1"));
		helpFrame.addWordWrappedLabel(NLSResourceLoader.loadString("DB2ConfigChoiceHelp2"));
		helpFrame.addWordWrappedLabel(NLSResourceLoader.loadString("DB2ConfigChoiceHelp3"));
		helpFrame.addWordWrappedLabel(NLSResourceLoader.loadString("DB2ConfigChoiceHelp4"));
	
		return helpFrame;		
	}	
}

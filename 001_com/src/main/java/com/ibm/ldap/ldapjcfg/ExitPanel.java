/*
 * A panel that only shows three localized direction labels and takes the cancel button's label as
 * its title.
 */
package com.ibm.ldap.ldapjcfg;

class ExitPanel extends PanelX
{
	public ExitPanel()
	{
		addWordWrappedLabel(NLSResourceLoader.loadString("ExitPanelDirections1"));
		addWordWrappedLabel(NLSResourceLoader.loadString("ExitPanelDirections2"));
		addWordWrappedLabel(NLSResourceLoader.loadString("ExitPanelDirections3"));
		setVisible(true);
	}

	public String getTitle()
	{
		return(NLSResourceLoader.loadString("CancelButton"));
	}	
}

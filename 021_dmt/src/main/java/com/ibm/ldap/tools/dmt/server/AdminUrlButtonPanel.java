/*
 * Turns the inherited button panel into one row holding only the enter and help buttons, with help
 * pointing at the web-launch page.
 */
package com.ibm.ldap.tools.dmt.server;

import com.ibm.ldap.tools.dmt.panels.ButtonPanel;
import com.ibm.ldap.tools.dmt.utils.StaticVariables;

import java.awt.GridLayout;

import javax.swing.border.EmptyBorder;

public class AdminUrlButtonPanel extends ButtonPanel {
		public AdminUrlButtonPanel() {
			// button panel needed for both URL panels, so create in builder here.
			this.removeAll();

			setHelpHTML(StaticVariables.HELPLAUNCHWEB);

			this.setLayout(new GridLayout(1,2,10,0));

			this.setOpaque( false );

	 		this.add(enterB);
	 		this.add(helpB);

	 		this.setBorder(new EmptyBorder(0,0,5,0));
	 	}

	 	/**
	 	 * Used by the summary view, where only help stays.
	 	 */
	 	public void removeEnter() {
	 		this.remove(enterB);
	 	}


}

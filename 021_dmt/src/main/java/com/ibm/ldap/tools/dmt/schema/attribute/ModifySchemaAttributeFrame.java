package com.ibm.ldap.tools.dmt.schema.attribute;

import com.ibm.ldap.tools.dmt.DirMgrFrame;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

/**
 * This class displays panel for modifying a schema Attribute definition.
 */
public class ModifySchemaAttributeFrame extends JDialog {
	ModifySchemaAttributePanel panel = null;

    public ModifySchemaAttributeFrame(ModifySchemaAttributePanel panel) {
    	super(DirMgrFrame.frame, MsgConsole.msgString(249), true);
    	if (panel == null) return;

		// Add the panel to the dialog
		this.getContentPane().setLayout(new BorderLayout());
		this.getContentPane().add(panel, BorderLayout.CENTER);

		// /////////////////// Set the Cancel Button to close the dialog
		panel.addCancelListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LDAPUtilities.setReadyStatus();
				dispose();
			}
		});
		this.pack();
		this.setLocation(50, 50);
    }
		
	public void finalize() {
		panel = null;
		try {
			super.finalize();
		} catch (Throwable t) {}
	}
}

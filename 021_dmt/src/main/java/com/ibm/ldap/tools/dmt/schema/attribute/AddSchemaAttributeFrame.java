/*
 * Shows a given add-attribute panel in a modal dialog over the main application frame, and wires
 * the panel's cancel action to reset the ready status and close the dialog.
 */
package com.ibm.ldap.tools.dmt.schema.attribute;

import com.ibm.ldap.tools.dmt.DirMgrFrame;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

/**
 * This dialog hosts the panel for adding a schema Attribute definition.
 */
public class AddSchemaAttributeFrame extends JDialog {
	AddSchemaAttributePanel panel = null;
    public AddSchemaAttributeFrame(AddSchemaAttributePanel panel) {
    	super(DirMgrFrame.frame, MsgConsole.msgString(249), true);
    	// A null panel leaves the dialog empty, unpacked and at its default location.
    	if (panel == null) return;
    	
		this.getContentPane().setLayout(new BorderLayout());
		this.getContentPane().add(panel, BorderLayout.CENTER);

		// /////////////////// Set the Cancel Button to close the dialog
		panel.addCancelListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LDAPUtilities.setReadyStatus();
				dispose();
			}
		});
		// Packing after the panel is added sizes the dialog to the panel's preferred size.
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

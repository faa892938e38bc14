/*
 * Builds a modal dialog around a MoveObjectPanel for one DN, with cancel closing the dialog and
 * restoring the ready status. The setters forward to the panel, and cleanup finalizes the panel
 * and empties the dialog.
 */
package com.ibm.ldap.tools.dmt.entry.panels;

import com.ibm.ldap.tools.dmt.DirMgrFrame;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

public class MoveObjectFrame extends JDialog{

	MoveObjectPanel moveObjectPanel = null;

	/**
	* Standard constructor.
	* @param 	dn 	DN of object to edit
	*/

    	public MoveObjectFrame(String dn) {

		// Modal and owned by the main application frame, so it blocks that frame until disposed.
		super( DirMgrFrame.frame,MsgConsole.msgString(231),true);

		moveObjectPanel = new MoveObjectPanel(dn);

		getContentPane().add(moveObjectPanel);

		ActionListener closeListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
		    			dispose();
		    			LDAPUtilities.setReadyStatus();
		    }
		};

		moveObjectPanel.setCloseAction(closeListener);
		setLocation(50, 50);
		pack();
	}

	/**
	* Cleanup
	*/

	public void cleanup() {
		// The null check lets cleanup run again, for example from finalize after an explicit call.
		if (moveObjectPanel!=null) {
			moveObjectPanel.finalize();
			moveObjectPanel=null;
		}
		removeAll();
	}

	/**
	* Destructor
	*/

	public void finalize() {
		cleanup();
		try {
			super.finalize();
		} catch (Throwable e) {
		}
	}

	/**
	* Return dn in field
	*/

	public String getNewVal() {
		return moveObjectPanel.getNewVal();
	}

	/**
	* Pass DN to panel
	*/

	public void setDn(String dn) {
		if (moveObjectPanel!=null) {
			moveObjectPanel.setDn(dn);
		}
	}

	/**
	* Pass MoveObjectAction to panel
	*/

	public void setParentEnterAction(MoveObjectAction moveAction) {
		// Passing false keeps the action's cancel listener off the cancel button, which already
		// holds the close listener set in the constructor.
		moveObjectPanel.setParentEnterAction(moveAction, false);
	}

}

/*
 * Rebuilds the inherited ButtonPanel as one row of enter, cancel, ACL and help buttons and lets a
 * caller attach a handler to the ACL button, which finalize detaches again.
 */
package com.ibm.ldap.tools.dmt.entry.display;

import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.panels.ButtonPanel;

import java.awt.GridLayout;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.border.EmptyBorder;

/*********************************************************************************
 * Button panel for editing an entry, with an extra ACL button.
 ********************************************************************************/
public class EditEntryButtonPanel extends ButtonPanel
{
	JButton aclB = new JButton (MsgConsole.msgString(242) + " ...");
	ActionListener aclListener = null;

	/*****************************************************************************
	 * @constructor
	 ****************************************************************************/
	public EditEntryButtonPanel()
	{
		// clear everything
		removeAll();

		// set the layout
		setLayout (new GridLayout(1, 4, 10, 0));
		setOpaque(false);

		// removeAll drops what the parent constructor laid out. The inherited enter, cancel and
		// help buttons are added back with the ACL button third, in a one-by-four grid with 10
		// pixel gaps.
		add (enterB);
		add (cancelB);
		add (aclB);
		add (helpB);

		setBorder (new EmptyBorder (0, 0, 5, 0));
	}

	/*****************************************************************************
	 * Register the listener for the ACL button.
	 ****************************************************************************/
	public void addAclListener(ActionListener evt)
	{
		// Only the last listener is kept for finalize to remove; listeners from earlier calls stay
		// registered on the button.
		aclListener = evt;
		aclB.addActionListener (evt);
	}

	/*****************************************************************************
	 * Remove the acl listener, then call super finalize.
	 ****************************************************************************/
	public void finalize()
	{
		// aclB is set to null afterwards, so the button must not be used after finalize.
		if (aclListener != null && aclB != null)
			aclB.removeActionListener (aclListener);
		aclB = null;
		super.finalize();
	}
	
}

package com.ibm.ldap.tools.dmt.entry.acl;

import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.panels.ButtonPanel;
import com.ibm.ldap.tools.dmt.utils.StaticVariables;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;

/**
 * An LDAP ACL dialog frame to main the Pre IBM SecureWay v3.2 ACL editor.
 * Same as the other version except the IBM SecureWay v3.2 version.
 * 
 * @see LDAPAclFrameCommon
 */
public class LDAPPre32AclFrame extends LDAPAclFrameCommon implements ActionListener
{
	protected AclPre32DetailPanels aclsPanel = null;		// The top panel.
	protected AclPre32DetailPanels ownersPanel = null;		// The bottom panel.
	protected AclActionListener aclListener = new AclActionListener();			// Add, remove, etc.
	protected OwnerActionListener ownListener = new OwnerActionListener();		// For owners panel.

	/**
	   * Main constructor method.
	   * 
	   * @param title The dialog title.
	   * @param acls The access control list.
	   * @param owners The owners list.
	   * @param cancelListener The listener for the button panel.
	   */
	public LDAPPre32AclFrame(String title, AclDisplayInfo acls, AclDisplayInfo owners, ActionListener cancelListener)
	{
		// The panels below are built from the inherited acls and owners fields, not the
		// parameters. The listeners read and change those same fields.
		super(title, acls, owners, cancelListener);

		mainPanel.add(infoText);		// Add the help text from parent.

		aclsPanel = new AclPre32DetailPanels(this.acls, aclListener, false);
		ownersPanel = new AclPre32DetailPanels(this.owners, ownListener, true);

		// Add the border to the panels.
		aclsPanel.setBorder(BorderFactory.createLineBorder(Color.lightGray,7));
		ownersPanel.setBorder(BorderFactory.createLineBorder(Color.lightGray,7));

		// Add the tabbed pane.
		this.addTabPane(aclsPanel, ownersPanel);

		// Add the button panel.
		ButtonPanel bPanel = new ButtonPanel();
		bPanel.setEnterName(MsgConsole.msgString(367));
		bPanel.setHelpHTML(StaticVariables.HELPACLSPRE32);
		this.addButtonPanel(bPanel, cancelListener);

		Dimension size = getPreferredSize();
		size.height += 150;
		if (size.width > 750)
		{
			size.width = 750;
		}
		setLocation(50,50);

	}		// End LDAPPre32AclFrame() method.


	/**
	   * Returns the main panel with the acls.
	   * 
	   * @return The panel.
	   */
	public AclPre32DetailPanels getAclsPanel()
	{
		return (aclsPanel);
	}


	/**
	   * Returns the main panel with the owners.
	   * 
	   * @return The panel.
	   */
	public AclPre32DetailPanels getOwnersPanel()
	{
		return (ownersPanel);
	}


	/**
	   * Adds the new ACL or Owner entry.
	   * 
	   * @param dn The dn to add.
	   */
	protected void addAcl(String dn)
	{
		// The value is the subject type, a colon, then the DN. Subject type T with DN cn=x gives
		// "T:cn=x". There is no empty check here; the Add listener checks before calling.
		String newAcl = new String(aclsPanel.getSubjectType() + ":" + dn);	// "Subject:"subject:dn
		acls.addValue(newAcl);
		aclsPanel.getCurrentInfo(acls);
	}	// End addAcl() method.


	/**
	   * Reset any changes made to the acl
	   */
	protected void aclReset()
	{
		// This replaces the field object. The listeners read acls through the field, so later
		// events act on the object built from origAcls.
		acls = new AclDisplayInfo(origAcls);		// Reset it!
		aclsPanel.setIsReset(true);
		aclsPanel.update(acls);		// Update the panel to reflect the change.
		// The ACL listener sets changed to true before it dispatches Reset, so this clears it
		// again once the panel has been refreshed.
		acls.setChanged(false);
		aclsPanel.setIsReset(false);
	}


	/**
	   * Adds the new Owner DN.
	   */
	protected void ownerAdd()
	{
		String ownerDN = ownersPanel.getNewDNText();	// Get the new DN text.
		// Empty text adds nothing. The Add listener still refreshes the panel afterwards.
		if (ownerDN.length() > 0)		// Make sure there is something there.
		{
			String newOwner = new String(ownersPanel.getSubjectType() + ":" + ownerDN);	// "Subject:"subject:owner
			owners.addValue(newOwner);
			ownersPanel.getCurrentInfo(owners);
		}
	}


	/**
	   * Releases the references held by this frame.
	   */
	public void finalize()
	{
		aclListener = null;
		ownListener = null;
		// The null checks let this run again after the fields have been cleared.
		if (aclsPanel != null)
		{
			aclsPanel.finalize();
			aclsPanel = null;
		}
		if (ownersPanel != null)
		{
			ownersPanel.finalize();
			ownersPanel = null;
		}
		gbl = null;
		gbc = null;
		acls = null;
		owners = null;
		origAcls = null;
		origOwners = null;
		removeAll();
		try
		{
			// Anything thrown here is swallowed, so teardown never throws to the caller.
			super.finalize();
		}
		catch (Throwable t)
		{
		}
	}		// End finalize() method


	/**
	   * Action listener inner class for the acl panel.
	   */
	class AclActionListener implements ActionListener
	{
		public void actionPerformed(ActionEvent ae)
		{
			// Every event marks the list changed, including events that end up altering nothing.
			acls.setChanged(true);
			String command = ae.getActionCommand();
			String source = ae.getSource().getClass().getName();	// Figures out who caused the event.

			// Commands are matched against the MsgConsole strings, so the panel's buttons must use
			// the same strings as their action commands.
			if (command.equals(MsgConsole.msgString(342)))	// Add (the cp added a new string to edit)
			{
				String dn = aclsPanel.getNewDNText();	// Get the new DN text.
				if ((dn != null) && (dn.length() > 0))	// Make sure there is something there.
				{
					addAcl(dn);
					aclsPanel.update(acls);		// Update the panel to reflect the new info.
				}
			}
			else if (command.equals(MsgConsole.msgString(365)))	// Reset
			{
				aclReset();
			}
			else if (command.equals(MsgConsole.msgString(341)))	// Propagate checkbox.
			{
				JCheckBox box = (JCheckBox)ae.getSource();
				aclPropagate(box);		// Just change the existing entry to add 'p'.
			}
			else if (command.equals(MsgConsole.msgString(340)))	// Remove acl checkbox.
			{
				JCheckBox box = (JCheckBox)ae.getSource();
				aclRemove(box, aclsPanel);		// Remove the acl from the list.
			}
			else	// Most likely a check box values update (subject:perm:value, perm:value or remove).
			{
				// If indexAfterDN gives -1, the split is at the first colon. "S:P:V" gives subject
				// "S", perm "P", valueStart "V". "S:remove" gives perm "remove" with valueStart
				// left null.
				int subjectStart = AclEntryInfo.indexAfterDN(command);		// Subject (if one).
				String subject = null;
				if (subjectStart == -1)
				{
					subjectStart = command.indexOf(":") ;			// Gets the subject or ":".
				}
				if (subjectStart != -1)
				{
					subject = command.substring(0, subjectStart);
				}
				else
				{
					subjectStart = 0;
				}

				String valueStart = null;													// Gets the permission.
				String perm = command.substring(subjectStart+1);
				if (!perm.equals("remove"))
				{
					// This must run before perm is cut short, because both lines take indexOf on
					// the full remainder.
					valueStart = perm.substring(perm.indexOf(":")+1);		// Gets the rest.
					perm = perm.substring(0, perm.indexOf(":"));				// Just the perm.
				}

				boolean setAcls = true;
				if (isSettingAcls(ae))
				{
					Vector valuesList = acls.getValues();
					Enumeration enu = valuesList.elements();
					while (enu.hasMoreElements())	// Figure out which lines got changed.
					{
						String FULLacl = (String)enu.nextElement();
						// Only the subject's own line matches: its DN, not any line whose text
						// contains the subject.
						if ((subject.length() > 0) && (new AclEntryInfo(FULLacl).getDN().equalsIgnoreCase(subject)))		// Found a matching line.
						{
							if (perm.equals("remove"))		// Remove this line (so we don't C++ on it in the Acl)
							{
								// The line is only recorded as removed; it stays in valuesList.
								// The break stops at the first match.
								acls.addRemovedValue(FULLacl);
								break;		// Get out of here
							}
							else
							{
								AclEntryInfo entry = new AclEntryInfo(FULLacl);
								entry.addPerm(perm, valueStart);
								String newval = entry.buildEntryString();
								// Replacing an element keeps the Vector's size, so the enumeration
								// goes on. indexOf picks the first equal line if there are
								// duplicates.
								valuesList.setElementAt(newval, valuesList.indexOf(FULLacl));
							}
						}	// End changing the line.
					}	// End while loop.
				}	// End if setting acls.
				else	// "Set Options"
				{
					checkBoxUnchecked(perm, subject, valueStart);
				}
			}	// End setting values.

		}	// End actionPerformed() method.


		/**
		 * Determines whether the user is setting or removing Acls.
		 * @param ae The ActionEvent from the button.
		 * @return True if we should set the Acls, false otherwise.
		 */
		private boolean isSettingAcls(ActionEvent ae)
		{
			// The cast assumes every event reaching this branch comes from a JCheckBox.
			JCheckBox source = (JCheckBox)ae.getSource();

			if (source.isSelected())
			{
				return (true);
			}
			else
			{
				return (false);
			}
		}

	}	// End AclActionListener inner class.


	/**
	   * Action listener inner class for the owners panel.
	   */
	class OwnerActionListener implements ActionListener
	{
		public void actionPerformed(ActionEvent ae)
		{
			owners.setChanged(true);
			String command = ae.getActionCommand();
			String source = ae.getSource().getClass().getName();	// Figures out who caused the event.

			// These commands only set the changed flag above.
			if (command.equals(MsgConsole.msgString(341)) ||  // Check box
					command.equals("editInherit") || command.equals("createNew"))	// Check box
			{
				// Do nothing right now.
			}
			else if (command.equals(MsgConsole.msgString(342)))	// Add (the cp added a new string to edit)
			{
				ownerAdd();		// Add the new owner.
				ownersPanel.update(owners);		// Update the panel.
			}
			else if (command.equals(MsgConsole.msgString(365)))	// Reset
			{
				ownerReset();
				ownersPanel.update(owners);		// Update the panel.
			}
			else if (command.equals(MsgConsole.msgString(340)))	// Remove
			{
				JCheckBox box = (JCheckBox)ae.getSource();
				ownerRemoveAcl(box, ownersPanel);		// Remove the owner from the list.
			}
			else	// Most likely a values update.
			{
				// A command with no colon throws StringIndexOutOfBoundsException here.
				String subject = command.substring(0, command.indexOf(":"));
				if (((JCheckBox)ae.getSource()).isSelected())	// Owner is selected.
				{
					removeValue(owners.getValues(), false, subject);	// Don't remove this owner (reverse).
				}
				else	// Owner not selected.
				{
					removeValue(owners.getRemovedValues(), true, subject);
				}
			}

		}	// End actionPerformed() method.

	}	// End OwnerActionListener inner class.

}	// End LDAPPre32AclFrame class.

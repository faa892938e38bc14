package com.ibm.ldap.tools.dmt.entry.acl;

import com.ibm.ldap.tools.dmt.DirMgrFrame;
import com.ibm.ldap.tools.dmt.intro.IntroTextArea;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.panels.ButtonPanel;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;
import com.ibm.ldap.tools.dmt.utils.StaticVariables;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Main frame/dialog for showing ACLs and Owners
 */

public class LDAPAclFrame extends JDialog implements ActionListener {

	AclListAllFrame aclListAllFrame = null;

	protected AclActionListener aclListener = new AclActionListener();
	protected OwnerActionListener ownListener = new OwnerActionListener();
	protected AclListPanel aclsPanel = null;
	protected AclListPanel ownersPanel = null;
	protected GridBagLayout gbl = new GridBagLayout();
	protected GridBagConstraints gbc = new GridBagConstraints();

	protected AclDisplayInfo acls = null;
	protected AclDisplayInfo owners = null;
	protected AclDisplayInfo origAcls = null;
	protected AclDisplayInfo origOwners = null;

	/**
	 * Constructor for the ACL edit dialog
	 */
	public LDAPAclFrame(String aclTitle, AclDisplayInfo aclInfo, Vector aclList, AclDisplayInfo ownerInfo, ActionListener enterListener) {
		super(DirMgrFrame.frame, "", true);

		// Must run before any read of is32orLater below, which picks the layout, the buttons and
		// the command parsing.
		LDAPUtilities.initIs32orLater();

		origAcls = aclInfo;
		origOwners = ownerInfo;
		// The panels edit these copies; the originals are kept untouched so Reset can rebuild from
		// them.
		acls = new AclDisplayInfo(aclInfo);
		owners = new AclDisplayInfo(ownerInfo);

		JPanel addPanel = new JPanel();

		String titleMessage = MsgConsole.msgString(366);

		IntroTextArea infoTxt = new IntroTextArea(titleMessage);
		infoTxt.setRows(2);
		infoTxt.setColumns(60);

		addPanel.setLayout(gbl);

		ButtonGroup propGroup = new ButtonGroup();

		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.gridheight = 1;

		// First section of the panel is the title text area,
		// which is only shown before 3.2:
		gbc.insets = new Insets(5,5,0,5);
		gbc.weightx=1.0;  // Title text is 100% wide
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridwidth=GridBagConstraints.REMAINDER;  // Text box is always the last item on the line
		gbl.setConstraints(infoTxt, gbc);
		if (!LDAPUtilities.is32orLater) {
			addPanel.add(infoTxt);
		}

		// Now add the ACL list panel
		aclsPanel = new AclListPanel(acls, aclListener, false);

		// Now add the Ownership panel
		ownersPanel = new AclListPanel(owners, ownListener, true);

		// First add the tabbed pane:
		JTabbedPane tabbedPanel = new JTabbedPane();
		// Both tabs go in at index 0, so the ACL tab inserted second ends up first and is the one
		// selected.
		tabbedPanel.insertTab(MsgConsole.msgString(369), null, ownersPanel, null, 0);
		tabbedPanel.insertTab(MsgConsole.msgString(368), null, aclsPanel, null, 0);
		tabbedPanel.setSelectedIndex(0);

		aclsPanel.setBorder(BorderFactory.createLineBorder(Color.lightGray, 7));
		ownersPanel.setBorder(BorderFactory.createLineBorder(Color.lightGray, 7));

		// gbc is reused, so the insets and REMAINDER width set for the title still apply and each
		// component gets its own row.
		gbc.weighty = 1.0; // Let the panel grow
		gbc.weightx = 1.0; // Let the panel grow
		gbc.fill = GridBagConstraints.BOTH;
		gbl.setConstraints(tabbedPanel, gbc);
		addPanel.add(tabbedPanel);

		ButtonPanel buttonPanel = new ButtonPanel();

		if (!LDAPUtilities.is32orLater) {
			buttonPanel.setEnterName(MsgConsole.msgString(367));
			buttonPanel.setHelpHTML(StaticVariables.HELPACLSPRE32);
		} else {
			// Add the "Reset" button
			JButton resetBtn = new JButton(MsgConsole.msgString(365));
			// The command is the label text, matched against the same message in
			// AclActionListener.
			resetBtn.setActionCommand(MsgConsole.msgString(365));
			buttonPanel.addButtonWithListener(resetBtn, aclListener);
			buttonPanel.setHelpHTML(StaticVariables.HELPACLS);
		}
		buttonPanel.addEnterListener(enterListener);
		buttonPanel.addCancelListener(this);

		// Reset the growth settings so the button panel keeps its preferred size and is centred.
		gbc.fill = GridBagConstraints.NONE;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.anchor = GridBagConstraints.CENTER;
		gbl.setConstraints(buttonPanel, gbc);
		addPanel.add(buttonPanel);

		// this makes the panel a nice white color
		addPanel.setBackground(Color.white);

		setTitle(MsgConsole.msgString(370) + " - " + acls.getEntryDN());

		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
			}
		});
		getContentPane().add("Center", addPanel);
		pack();
		if (LDAPUtilities.is32orLater) {
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			// Fixed 600-pixel width and nearly full screen height; for a 1024-high screen this
			// gives 600x949.
			Dimension initSize = new Dimension(600, screenSize.height - 75);
			setSize(initSize);
		} else {
			Dimension dlgSize = getPreferredSize();
			dlgSize.height += 150;
			if (dlgSize.width > 750)
				dlgSize.width = 750;
			setSize(dlgSize);
		}
		setLocation(50, 50);
	}

	/**
	 * Cancel handler: close the dialog and restore the ready status.
	 */
	public void actionPerformed(ActionEvent e) {
		dispose();
		LDAPUtilities.setReadyStatus();
	}

	/**
	 * finalize: cleans up all member variables before the dialog is
	 * garbage collected.
	 */
	public void finalize() {
		aclListener = null;
		ownListener = null;
		if (aclsPanel != null) {
			aclsPanel.finalize();
			aclsPanel = null;
		}
		if (ownersPanel != null) {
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

		try {
			super.finalize();
		} catch (Throwable e) {
		}
	}

	public AclDisplayInfo getAclInfo() {

		// Refresh acls from the panel first, then strip every value marked for removal from the
		// values vector in place.
		aclsPanel.getCurrentInfo(acls);

		// If we want to exclude any entries to be removed, we can do so
		// Get the "ToBeRemoved" list:
		Vector removals = acls.getRemovedValues();
		if (removals != null) {
			// Go through the entries and remove items from given values
			Vector tmpV = acls.getValues();
			Enumeration e = removals.elements();
			while (e.hasMoreElements()) {
				String tmpStr = (String) e.nextElement();
				tmpV.removeElement(tmpStr);
			}
		}

		return acls;

	}

	public AclDisplayInfo getOwnerInfo() {

		ownersPanel.getCurrentInfo(owners);

		// If we want to exclude any entries to be removed, we can do so
		// Get the "ToBeRemoved" list:
		Vector removals = owners.getRemovedValues();
		if (removals != null) {
			// Go through the entries and remove items from given values
			Vector tmpV = owners.getValues();
			Enumeration e = removals.elements();
			while (e.hasMoreElements()) {
				String tmpStr = (String) e.nextElement();
				tmpV.removeElement(tmpStr);
			}
		}

		return owners;

	}

	/**
	 * Helper method for removing (or marking for removal) the first value in
	 * the given vector whose DN is the givenDN
	 * 
	 * @param removeFromRemoveInfo  if true means to remove from the given vector, otherwise mark it to be removed
	 */
	private void removeValue(Vector rvals, boolean removeFromRemoveInfo, String givenDN) {
		// A value matches when its own DN is the given DN; only the first match is handled.
		Enumeration e = rvals.elements();
		while (e.hasMoreElements()) {
			String aclEntry = (String) e.nextElement();
			if (new AclEntryInfo(aclEntry).getDN().equalsIgnoreCase(givenDN)) {
				if (removeFromRemoveInfo)
					rvals.removeElement(aclEntry);
				else
					owners.addRemovedValue(aclEntry);
				// Stop at once, since the vector may just have been changed under its enumeration.
				break;
			}
		}		
	}
	
	class AclActionListener implements ActionListener {

		// the previously selected subject DN
		String holdPrevSubjectDN = "";

		public void actionPerformed(ActionEvent event) {
			// Set before any check, so even an ignored empty add marks the ACLs changed.
			acls.setChanged(true);
			String cmdName = event.getActionCommand();
			event.getSource().getClass().getName();

			if (cmdName.equals(MsgConsole.msgString(342))) {
				// ADD Button for Subjects
				String newSubjectDN = aclsPanel.getNewDNText();
				if (newSubjectDN == null || newSubjectDN.length() <= 0)
					return;
				// Values are stored as "type:DN".
				String newAcl = new String(aclsPanel.getSubjectType() + ":" + newSubjectDN);
				acls.addValue(newAcl);
				aclsPanel.getCurrentInfo(acls);
				aclsPanel.update(acls);
				if (LDAPUtilities.is32orLater)
					aclsPanel.updateAclsForNewSubjectDN(newSubjectDN);
			} else if (cmdName.equals(MsgConsole.msgString(365))) {
				// Reset Button - go back to the original settings!
				acls = new AclDisplayInfo(origAcls);
				// The reset flag is on only while the panel reloads from the original copy.
				aclsPanel.setIsReset(true);
				aclsPanel.update(acls);
				// Cleared after the update because this handler set it true on entry.
				acls.setChanged(false);
				aclsPanel.setIsReset(false);
				// The Reset button exists only from 3.2 on, and there it restores owners too.
				if (LDAPUtilities.is32orLater) {
					owners = new AclDisplayInfo(origOwners);
					ownersPanel.update(owners);
					owners.setChanged(false);
				}
			} else if (cmdName.equals(MsgConsole.msgString(341))) {
				// CheckBox for Propagate to Children
				JCheckBox theSource = (JCheckBox) event.getSource();
				aclsPanel.updateAttrList();
				if (theSource.isSelected())
					acls.setPropagate(true);
				else
					acls.setPropagate(false);
			} else if (cmdName.equals("editInherit") || cmdName.equals("createNew")) {
				// Button Box for Subjects
				aclsPanel.updateAttrList();
			} else if (cmdName.equals(MsgConsole.msgString(340))) {
				// CheckBox for Unrestricted
				JCheckBox theSource = (JCheckBox) event.getSource();
				// if the "default" box is selected, then grey everything else out
				if (theSource.isSelected()) {
					aclsPanel.enablePropCB(false);
				} else {
					// otherwise turn "enable" on for the attribute widgets
					aclsPanel.enablePropCB(true);
				}// end undef
			} else if (cmdName.equals("define")) {
				String newAttribute = aclsPanel.getNewAttrText();
				if (newAttribute == null || newAttribute.length() <= 0)
					return;
				aclsPanel.addNewAttr(newAttribute);
			} else if (cmdName.equals("subjectChanged")) {
				if (aclsPanel != null) {
					if (aclsPanel.getSubjectDNText() != null && !holdPrevSubjectDN.equals(aclsPanel.getSubjectDNText())) {
						// Store the new 'prev' subject DN
						holdPrevSubjectDN = aclsPanel.getSubjectDNText();
						aclsPanel.updateAclsForNewSubjectDN(aclsPanel.getSubjectDNText());
					}
				}
			} else if (cmdName.equals("listAll")) {
				// List All ACL
				aclListAllFrame = new AclListAllFrame(acls, getLocation());
			} else {
				// Permission or remove command for a subject
				String subjectDN = null;
				boolean setAclCBChecked = false;
				// Commands are "DN:acl:value" or "DN:remove". Before 3.2 the first colon splits
				// the DN, e.g. "cn=a:r:v" gives DN "cn=a", acl "r", value "v".
				int startOfPermVal = AclEntryInfo.indexAfterDN(cmdName);
				if ( (!LDAPUtilities.is32orLater) && (startOfPermVal == -1))
					startOfPermVal = cmdName.indexOf(":");
				if (startOfPermVal != -1)
					subjectDN = cmdName.substring(0, startOfPermVal);
				else
					startOfPermVal = 0;
				// From 3.2 on, an empty DN means the DN typed in the new-subject field.
				if (LDAPUtilities.is32orLater && (subjectDN == null || subjectDN.length() == 0)) {
					subjectDN = aclsPanel.getNewDNText();
				}
				String theAcl = cmdName.substring(startOfPermVal + 1);
				String permVal = null;
				// Any command other than "remove" must hold a colon after the DN, or the substring
				// calls throw.
				if (!theAcl.equals("remove")) {
					permVal = theAcl.substring(theAcl.indexOf(":") + 1);
					theAcl = theAcl.substring(0, theAcl.indexOf(":"));
				}// end if
				if (LDAPUtilities.is32orLater) {
					// From 3.2 on a value containing "not defined" clears the permission; any
					// other value sets it.
					if ((permVal != null) && (permVal.indexOf("not defined") == -1)) {
						setAclCBChecked = true;
					} else if ((permVal == null) && (theAcl.equals("remove"))) {
						setAclCBChecked = true;
					}
				} // end 32
				else {
					// prior to 32, the firing object sends in the indicator
					// for whether or not the ACL Remove checkbox was checked
					// or not
					if (((JCheckBox) event.getSource()).isSelected()) {
						setAclCBChecked = true;
					}
				} // end pre 3.2
				String processACL = theAcl;
				if (setAclCBChecked) {
					Vector v = acls.getValues(); // returns the
					// reference to the
					// Vector containing
					// all entries
					Enumeration e = v.elements();
					String aclEntry = null;
					while (e.hasMoreElements()) {
						aclEntry = (String) e.nextElement();
						// Every value of the DN is updated, but a remove stops at the first match.
						if ((subjectDN.length() > 0) && (new AclEntryInfo(aclEntry).getDN().equalsIgnoreCase(subjectDN))) {
							if (processACL.equals("remove")) {
								if (LDAPUtilities.is32orLater) {
									if (subjectDN.length() > 0) {
										aclsPanel.removeSubject(subjectDN);
										// Remove from Acls add info too (if exists):
										removeValue(acls.getValues(), true, subjectDN); 
									}
								}
								acls.addRemovedValue(aclEntry);
								break;
							} else {
								AclEntryInfo aceInfo = new AclEntryInfo(aclEntry);
								aceInfo.addPerm(processACL, permVal);
								// Replacing keeps the vector size, so the enumeration can go on;
								// indexOf picks the first equal string.
								v.setElementAt(aceInfo.buildEntryString(), v.indexOf(aclEntry));
							}
						}
					}
				} else {
					// Used to remove (don't add) an acl to the vector
					if (processACL.equals("remove")) {
						// Unchecking remove takes the first matching entry off the removed list
						// rather than adding anything.
						Vector rv = acls.getRemovedValues();
						Enumeration e = rv.elements();
						String aclRemEntry = null;
						while (e.hasMoreElements()) {
							aclRemEntry = (String) e.nextElement();
							if (new AclEntryInfo(aclRemEntry).getDN().equalsIgnoreCase(subjectDN)) {
								rv.removeElement(aclRemEntry);
								break;
							}
						}
					} else {
						Vector v = acls.getValues(); // returns the
						// reference to the
						// Vector containing
						// all entries
						Enumeration e = v.elements();
						String aclEntry = null;
						while (e.hasMoreElements()) {
							aclEntry = (String) e.nextElement();
							if (new AclEntryInfo(aclEntry).getDN().equalsIgnoreCase(subjectDN)) {
								AclEntryInfo aceInfo = new AclEntryInfo(aclEntry);
								aceInfo.deletePerm(processACL, permVal);
								v.setElementAt(aceInfo.buildEntryString(), v.indexOf(aclEntry));
							}
						}
					}
				}
			}
		}
	}


	class OwnerActionListener implements ActionListener {
		public void actionPerformed(ActionEvent event) {

			owners.setChanged(true);
			String cmdName = event.getActionCommand();
			event.getSource().getClass().getName();

			if (cmdName.equals(MsgConsole.msgString(342))) {
				// ADD Button for Subjects
				String newSubjectDN = ownersPanel.getNewDNText();
				// Only a non-empty DN adds a value in "type:DN" form.
				if (newSubjectDN.length() > 0) {
					String newAcl = new String(ownersPanel.getSubjectType() + ":" + newSubjectDN);
					owners.addValue(newAcl);
					ownersPanel.getCurrentInfo(owners);
					ownersPanel.update(owners);
				}
			} else if (cmdName.equals(MsgConsole.msgString(365))) {
				// Reset Button - go back to the original settings!
				owners = new AclDisplayInfo(origOwners);
				ownersPanel.update(owners);
				owners.setChanged(false);
			} else if (cmdName.equals(MsgConsole.msgString(341))) {
				// CheckBox for Propagate to Children: nothing to do for owners
			} else if (cmdName.equals(MsgConsole.msgString(340))) {
				// CheckBox for Unrestricted
				JCheckBox theSource = (JCheckBox) event.getSource();
				// if the "default" box is selected, then grey everything else out
				if (theSource.isSelected()) {
					ownersPanel.enablePropCB(false);
				} else {
					// otherwise turn "enable" on for the attribute widgets
					ownersPanel.enablePropCB(true);
				}// end undef
			} else if (cmdName.equals("editInherit") || cmdName.equals("createNew")) {
				// Button Box for Subjects: nothing to do for owners
			} else if (cmdName.equals("subjectChanged")) {
				if (ownersPanel != null)
					ownersPanel.updateAclsForNewSubjectDN(ownersPanel.getSubjectDNText());
			} else {
				// Remove command for an owner
				String subjectDN = null;
				// The text before the first colon is the owner DN; the command must contain a
				// colon.
				String theAcl = cmdName.substring(0, cmdName.indexOf(":"));
				subjectDN = theAcl;

				// If there is no DN AND 3.2 is installed, we want to remove
				// the owner matching the newly entered DN
				if (LDAPUtilities.is32orLater && theAcl.length() == 0) {
					subjectDN = ownersPanel.getNewDNText();
					removeValue(owners.getValues(), true, subjectDN); 					
				}
				
				// From 3.2 on owners are removed straight away; before 3.2 a checked box marks the
				// owner and an unchecked one takes the mark back.
				if (LDAPUtilities.is32orLater) {
					// 32+ means we can remove 'in-line' (vs marking for
					// removal)
					ownersPanel.removeSubject(subjectDN);
				} else {
					// pre-3.2 means that we need to mark entries for removal
					if (((JCheckBox) event.getSource()).isSelected()) {
						removeValue(owners.getValues(), false, subjectDN); 
					} else {
						removeValue(owners.getRemovedValues(), true, subjectDN); 
					}
				}
			}
		}
	}

}

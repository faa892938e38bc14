package com.ibm.ldap.tools.dmt.entry.acl;

import com.ibm.ldap.tools.dmt.DirMgrFrame;
import com.ibm.ldap.tools.dmt.intro.IntroTextArea;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.panels.ButtonPanel;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * LDAPAclFrame defines the UI for the Access
 * Control List data for an LDAP entry.
 * You provide an AclDisplayInfo object, containing
 * a vector of values for the acls, and a vector for 
 * the owners, and this class will produce a UI for this
 * data.  It will allow you to remove acl values (which 
 * actually puts them on a removed values vector) and 
 * to add them.
 * Some processing takes place to build these stuff
 * based on checkbox selects etc...
 */
public class LDAPAclFrameCommon extends JDialog implements ActionListener
{
	AclListAllFrame aclListAllFrame = null;
	protected GridBagLayout gbl = new GridBagLayout();
	protected GridBagConstraints gbc = new GridBagConstraints();
	protected JPanel mainPanel = new JPanel();
	protected IntroTextArea infoText = new IntroTextArea(MsgConsole.msgString(366));

	protected AclDisplayInfo acls = null;
	protected AclDisplayInfo owners = null;
	protected AclDisplayInfo origAcls = null;
	protected AclDisplayInfo origOwners = null;

	public LDAPAclFrameCommon(String windowTitle, AclDisplayInfo initialAcls,
							  AclDisplayInfo initialOwners,
							  ActionListener listener) 
	{
		// Modal dialog owned by the main frame. The title stays empty until addButtonPanel sets
		// it.
		super(DirMgrFrame.frame, "", true);

		// The originals are kept for reset, and all edits go to the copies below.
		origAcls = initialAcls;
		origOwners = initialOwners;

		acls = new AclDisplayInfo(initialAcls);
		owners = new AclDisplayInfo(initialOwners);

		infoText.setRows(2);
		infoText.setColumns(60);

		new ButtonGroup();

		mainPanel.setLayout(gbl);
		// The intro text spans the full row and stretches only horizontally.
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.gridheight = 1;
		gbc.insets = new Insets(5, 5, 0, 5);
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbl.setConstraints(infoText, gbc);
	}

	protected void addTabPane(AclListPanel aclsPanel, AclListPanel ownersPanel)
	{
		JTabbedPane tabbedPane = new JTabbedPane();
		// Both tabs are inserted at index 0, so the ACL tab (368) ends up first, and index 0
		// selects it.
		tabbedPane.insertTab(MsgConsole.msgString(369), null, ownersPanel, null, 0);
		
		tabbedPane.insertTab(MsgConsole.msgString(368), null, aclsPanel, null, 0);
		tabbedPane.setSelectedIndex(0);	
		// The tabs take all extra height and width. The button panel later resets these weights to
		// zero.
		gbc.weighty = 1;
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbl.setConstraints(tabbedPane, gbc);
		mainPanel.add(tabbedPane);
	}

	protected void addButtonPanel(ButtonPanel buttonPanel, ActionListener listener)
	{
		// Enter goes to the caller's listener. Cancel comes to this dialog, which disposes itself.
		buttonPanel.addEnterListener(listener);
		buttonPanel.addCancelListener(this);
		gbc.fill = GridBagConstraints.NONE;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.anchor = GridBagConstraints.CENTER;
		gbl.setConstraints(buttonPanel, gbc);
		mainPanel.add(buttonPanel);

		mainPanel.setBackground(Color.white);

		// Needs acls to hold the entry DN, since the title is built from it.
		setTitle(MsgConsole.msgString(370)+ " - " + acls.getEntryDN());
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
			}
		});

		getContentPane().add("Center", mainPanel);
		// Packs after every component is added. Callers may set a size afterwards.
		pack();
	}

	/**
	 * Someone has made the acl applicable to this entry and potentially
	 * children.
	 */
	protected void aclPropagate(JCheckBox cbx)
	{
		if (cbx.isSelected())
		{
			acls.setPropagate(true);
		}
		else
		{
			acls.setPropagate(false);
		}
	}

	/**
	 * Someone has unchecked the "Applicable" checkbox which 
	 * makes this acl not applicable to the entry and children.
	 */
	protected void aclRemove(JCheckBox cbx, AclListPanel panel)
	{
		// While the box is checked the propagate checkbox is disabled, and it is enabled
		// otherwise.
		if (cbx.isSelected())
		{
			panel.enablePropCB(false);
		}
		else
		{
			panel.enablePropCB(true);
		}
	}

	/**
	 * When a checkbox is unchecked, we will take one of two actions.
	 * - If the uncheck operation is on a removed value checkbox, we'll remove the value
	 * from the removed set.  This makes that entry basically be let alone by the processing.
	 * - If the uncheck operation is on an otherwise applicable acl, then we'll find the
	 * acl and remove the authority specified and save it.
	 */
	protected void checkBoxUnchecked(String removePerm, String subjectName, String removeAttr)
	{
		// "remove" withdraws the first pending removal of the subject, leaving that value
		// untouched. Any other permission is deleted from every value of the subject.
		if (removePerm.equals("remove"))
		{
			for (Enumeration removedValuesList = acls.getRemovedValues().elements();
				 removedValuesList.hasMoreElements(); ) 
			{
				String oldRemovedAcl = (String)removedValuesList.nextElement();
				if (new AclEntryInfo(oldRemovedAcl).getDN().equalsIgnoreCase(subjectName))
				{
					// This acl was in the removedValues vector, remove it.
					acls.getRemovedValues().removeElement(oldRemovedAcl);
					// Required because the Vector was modified during its own enumeration.
					break;
				}
			}
		}
		else
		{
			Vector list = acls.getValues();
			for (Enumeration aclList = list.elements() ; aclList.hasMoreElements() ;) 
			{
				String event = (String)aclList.nextElement();
				if (new AclEntryInfo(event).getDN().equalsIgnoreCase(subjectName))
				{
					AclEntryInfo acl = new AclEntryInfo(event);
					acl.deletePerm(removePerm, removeAttr);
					list.setElementAt(acl.buildEntryString(), list.indexOf(event));
				}
			}
		}
	}

	/**
	 * Someone has hit the reset button in the owner tab.
	 */
	protected void ownerReset()
	{
		owners = new AclDisplayInfo(origOwners);
		owners.setChanged(false);
	}

	/**
	 * Someone has unchecked the "Applicable" checkbox which 
	 * makes this acl not applicable to the entry and children.
	 */
	protected void ownerRemoveAcl(JCheckBox cbx, AclListPanel panel)
	{
		if (cbx.isSelected())
		{
			panel.enablePropCB(false);
		}
		else
		{
			panel.enablePropCB(true);
		}
	}

	public void actionPerformed(ActionEvent evnt)
	{
		// Cancel path: the dialog closes and the ready status is set again.
		dispose();
		LDAPUtilities.setReadyStatus();
	}

	/**
	 * Get the acl tab contents.  Removes any stuff the user done deleted.
	 * @return AclDisplayInfo - the acl panel
	 */
	public AclDisplayInfo getAclInfo(AclListPanel panel)
	{
		// Pulls the panel state into acls first, then strips pending removals from the values in
		// place. The returned object is the working copy itself.
		panel.getCurrentInfo(acls);
		Vector results = acls.getRemovedValues();
		if (results != null)
		{
			Vector vect = acls.getValues();		
			for (Enumeration aclList = results.elements() ; aclList.hasMoreElements(); ) 
			{
				String oldAcl = (String)aclList.nextElement();
				vect.removeElement(oldAcl);
			}
		}
		return acls;
	}

	/**
	 * Get the owner panel.  Removes any stuff the user done deleted.
	 * @return AclDisplayInfo - the owner panel
	 */
	public AclDisplayInfo getOwnerInfo(AclListPanel panel)
	{
		panel.getCurrentInfo(owners);
		Vector results = owners.getRemovedValues();
		if (results != null)
		{
			Vector vect = owners.getValues();		
			for (Enumeration aclList = results.elements() ; aclList.hasMoreElements(); ) 
			{
				String oldAcl = (String)aclList.nextElement();
				vect.removeElement(oldAcl);
			}
		}
		return owners;
	}

	/**
	 * With reset true, the first value whose DN is the subject is deleted from vect. Otherwise it
	 * is queued on the owners' removed values, whichever vector was passed. The loop breaks after
	 * the first match because deleting ends safe enumeration.
	 */
	protected void removeValue(Vector vect, boolean reset, String subjectName)
	{
		for (Enumeration aclList = vect.elements() ; aclList.hasMoreElements(); ) 
		{
			String oldAcl = (String)aclList.nextElement();
			if (new AclEntryInfo(oldAcl).getDN().equalsIgnoreCase(subjectName)) 
			{
				if(reset)
				{
					vect.removeElement(oldAcl);
				}
				else
				{
					owners.addRemovedValue(oldAcl);
				}
				break;
			}	
		}
	}

	public void finalize()
	{
		gbl = null;
		gbc = null;
		acls = null;
		owners = null;
		origAcls = null;
		origOwners = null;
		removeAll();
		try
		{
			super.finalize();
		}
		catch (Throwable t){}
	}

}

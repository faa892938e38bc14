package com.ibm.ldap.tools.dmt.entry.display;

import com.ibm.ldap.tools.dmt.dirEntry.DirectoryNode;
import com.ibm.ldap.tools.dmt.dirEntry.ObjectNode;
import com.ibm.ldap.tools.dmt.dirEntry.ServerNode;
import com.ibm.ldap.tools.dmt.dirSchema.SchemaDnNode;
import com.ibm.ldap.tools.dmt.entry.panels.ModifyObjectAction;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.tree.DirectorySearchResults;
import com.ibm.ldap.tools.dmt.tree.DirectorySearchResultsPanel;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;
import com.ibm.ldap.tools.dmt.utils.ServerMgr;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.SearchControls;
import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Shows the groups whose member or uniquemember value matches userName, with a button that opens
 * EditMembershipFrame to change them.
 */
public class MembershipListPanel
extends JPanel {
	String userName = new String();
	String serverName = new String();
	Vector memberGroups = new Vector();
	EditMembershipFrame editFrame = null;
	DefaultListModel lm = new DefaultListModel();

	/**
	 * Compares the frame's checked groups with memberGroups: the user is added to newly checked
	 * groups and removed from unchecked ones. The list is refreshed and the frame disposed only if
	 * at least one update succeeded; otherwise the frame stays open.
	 */
	ActionListener changeGroupsListener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			Vector newGroups = editFrame.getNewGroups();
			boolean changed = false;
			LDAPUtilities.setWaitCursor();

			// add userName to all the newly checked groups
			for (Enumeration e1 = newGroups.elements(); e1.hasMoreElements(); ) {
				String dn = (String)e1.nextElement();
				// Groups that already hold the user are skipped, so no value is added twice.
				if (!memberGroups.contains(dn)) {
					if (updateGroup(dn, true)) {
						changed = true;
					}
				}
			}

			// remove userName from all groups no longer checked
			for (Enumeration e2 = memberGroups.elements(); e2.hasMoreElements(); ) {
				String dn = (String)e2.nextElement();
				if (!newGroups.contains(dn)) {
					if (updateGroup(dn, false)) {
						changed = true;
					}
				}
			}

			// Only do the following if changes were made
			if (changed) {
				// Refresh the List of groups
				getMembershipList();
				// get rid of the EditMembershipFrame
				editFrame.dispose();
			}

			LDAPUtilities.setDefaultCursor();
			LDAPUtilities.setReadyStatus();
		} // end of actionPerformed()
	};

	/**
	 * MembershipListPanel<br>
	 * Build a panel with the list of groups a person is a member of.<br>
	 * Also add a button for changing the membership.<br>
	 * @param username The DN of the person.
	 * @param servername The servername the person is in.
	 */
	public MembershipListPanel(String username, String servername) {
		userName = username;
		serverName = servername;
		setBackground(Color.white);
		setBorder(BorderFactory.createLineBorder(Color.black,1));

		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		c.anchor = GridBagConstraints.NORTHWEST;
		c.gridheight = 1;
		c.gridwidth  = GridBagConstraints.REMAINDER;
		c.insets     = new Insets(5,5,0,5);

		setLayout(gridbag);

		// the header of the panel
		JLabel l = new JLabel(MsgConsole.msgString(48));
		gridbag.setConstraints(l,c);
		add(l);

		// add the list of groups a person is a member of.
		getMembershipList();
		JList list = new JList(lm);
		// The list is display-only; membership is changed through the edit button.
		list.setEnabled(false);
		JScrollPane scrollPane = new JScrollPane(list);
		c.weighty = 1.0;
		c.weightx = 1.0;
		c.fill = GridBagConstraints.BOTH;
		c.gridwidth = 1;
		gridbag.setConstraints(scrollPane,c);
		scrollPane.setPreferredSize(new Dimension(400,250));
		scrollPane.setBorder(BorderFactory.createLineBorder(Color.black,1));
		scrollPane.setBackground(Color.white);

		// add the edit button
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.CENTER;
		c.weighty = 0.0;
		c.weightx = 0.0;
		JButton editBtn = new JButton(MsgConsole.msgString(52));
		gridbag.setConstraints(editBtn, c);
		editBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LDAPUtilities.setWaitCursor();
				// One frame is kept across clicks; on reuse, initInfo reloads it with the current
				// user and groups.
				if (editFrame == null) {
					editFrame = new EditMembershipFrame(userName, memberGroups, changeGroupsListener);
				}
				else {
					editFrame.initInfo(userName, memberGroups);
				}
				editFrame.setVisible(true);
				LDAPUtilities.setDefaultCursor();
			}
		});

		add(scrollPane);
		add(editBtn);

	}

	/**
	 * Releases the groups and the edit frame explicitly; any Throwable from the superclass
	 * finalize is ignored.
	 */
	public void finalize() {
		if (memberGroups != null) {
			memberGroups.removeAllElements();
			memberGroups = null;
		}
		if (editFrame != null) {
			editFrame.finalize();
			editFrame = null;
		}
		removeAll();
		try {
			super.finalize();
		} catch(Throwable t) {}
	}

	// Getting the List of groups a person is a member of to populate the memberGroups vector
	private void getMembershipList() {
		memberGroups.clear();
		lm.clear();

		// build the filter to pass to the search panel
		String member = escapeFilterValue(userName);
		// Matches groups of the four listed object classes whose member or uniquemember equals the
		// escaped DN. Escaping keeps a DN containing parentheses or an asterisk from changing the
		// filter's structure.
		String filter = new String("(&(|(member="+member+")(uniquemember="+member+"))(|(|(|(objectclass=accessGroup)(objectclass=accessRole))(objectclass=GroupofNames))(objectclass=GroupofUniqueNames)))");

		// Set the search scope to the whole subtree
		SearchControls s = new SearchControls();
		s.setSearchScope(SearchControls.SUBTREE_SCOPE);

		// Get all the base DNs
		ServerNode node = new ServerNode(serverName);
		// Removing from a clone leaves the vector returned by getSuffixes unchanged; cn=changelog
		// is then left out of the search bases.
		Vector bases = (Vector)node.getSuffixes().clone();
		bases.removeElement("cn=changelog");
		DirectorySearchResultsPanel searchPanel = new DirectorySearchResultsPanel(filter, serverName, bases, s, false);

		// build the current list of groups using the search results
		Vector sr = searchPanel.getSearchDNs();
		for (Enumeration e = sr.elements(); e.hasMoreElements(); ) {
			String dn = ((DirectorySearchResults)e.nextElement()).getDn();
			lm.addElement(dn);
			memberGroups.addElement(dn);
		}
		// The placeholder text goes only into the list model, so memberGroups stays empty and the
		// edit frame receives no groups.
		if (memberGroups.isEmpty()) { // no Groups were found, put a message here
			lm.addElement(MsgConsole.msgString(55));
		}
		searchPanel.finalize();
	} // end of getMembershipList()

	// Escape the characters that are special in an LDAP filter assertion value
	private static String escapeFilterValue(String value) {
		// String.valueOf turns a null value into the text "null" instead of throwing.
		String s = String.valueOf(value);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			char ch = s.charAt(i);
			// For example, cn=a(b)* becomes cn=a\28b\29\2a.
			switch (ch) {
			case '\\': sb.append("\\5c"); break;
			case '*': sb.append("\\2a"); break;
			case '(': sb.append("\\28"); break;
			case ')': sb.append("\\29"); break;
			case '\0': sb.append("\\00"); break;
			default: sb.append(ch);
			}
		}
		return sb.toString();
	}

	/**
	 * Returns true only when modifyObject returns 0; every early exit and every exception returns
	 * false.
	 */
	private boolean updateGroup(String groupDN, boolean addMember) {
		// Modify the Group
		boolean changed = false;
		ModifyObjectAction mg = new ModifyObjectAction();
		mg.setServerNode(ServerMgr.getServerNode(serverName));

		SchemaDnNode sn = ServerMgr.getServerNode(serverName).getSchemaNode();
		// Get the current member attributes, create the Node, and set the serverName
		ObjectNode theGroupNode = new ObjectNode(groupDN);
		theGroupNode.setServerName(serverName);
		Attributes theGroupAttrs = theGroupNode.getObjectAttributes(1);
		if (theGroupAttrs == null) {
			return changed;
		}
		NamingEnumeration attrEnum = theGroupAttrs.getAll();
		// Modify the values of the first membership attribute
		try {
			String attrType = "";
			Attribute attr = null;
			// Walks the attributes until the first one whose schema name is member or
			// uniquemember; only that attribute is changed. If none is found, false is returned
			// with no message.
			do {
				if (!attrEnum.hasMore()) { // the group has no membership attribute
					return changed;
				}
				attr = (Attribute)attrEnum.next();
				attrType = attr.getID();
				DirectoryNode attrDefNode = sn.getAttributeDefNode(attrType);
				if (attrDefNode != null) {
					// Uses the schema definition's name when it differs from the returned ID, so
					// the test below compares the defined name.
					if (!attrDefNode.name.equals(attrType)) {
						attrType = attrDefNode.name;
					}
				}
			} while (!attrType.equalsIgnoreCase("member") && !attrType.equalsIgnoreCase("uniquemember"));
			if (addMember) {
				// Attribute.add returns false when the value is already present.
				if (!attr.add(userName)) {
					MsgConsole.writeMsg(MsgConsole.msgString(446, groupDN), MsgConsole.ERROR);
					return changed;
				}
			}
			else {
				if (attr.size() == 1) { // then it is the last member, which can't be removed
					MsgConsole.writeMsg(MsgConsole.msgString(447, groupDN), MsgConsole.ERROR);
					return changed;
				}
				// Attribute.remove returns false when the value is not present.
				if (!attr.remove(userName)) {
					MsgConsole.writeMsg(MsgConsole.msgString(448, groupDN), MsgConsole.ERROR);
					return changed;
				}
			}
			// Writes back the whole attribute set read above, including the edited membership
			// attribute.
			if (mg.modifyObject(theGroupAttrs, 2, groupDN) == 0) {
				changed = true;
			}
		}
		catch(Exception e) {
			if (addMember) {
				MsgConsole.writeMsg(MsgConsole.msgString(486, e), MsgConsole.ERROR);
			}
			else {
				MsgConsole.writeMsg(MsgConsole.msgString(486, e), MsgConsole.ERROR);
			}
		}
		return changed;
	} // end of updateGroup()
}

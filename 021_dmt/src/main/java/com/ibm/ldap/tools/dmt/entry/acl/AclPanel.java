package com.ibm.ldap.tools.dmt.entry.acl;

import com.ibm.ldap.tools.dmt.dirEntry.AttributeNode;
import com.ibm.ldap.tools.dmt.dirEntry.ObjectNode;
import com.ibm.ldap.tools.dmt.dirSchema.ObjectClassNode;
import com.ibm.ldap.tools.dmt.dirSchema.SchemaDnNode;
import com.ibm.ldap.tools.dmt.entry.panels.DnEntryPanel;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;
import com.ibm.ldap.tools.dmt.utils.ServerMgr;
import com.ibm.ldap.tools.dmt.utils.StaticVariables;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;
import javax.swing.JPanel;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * This class implements a panel that manages ACLs and ownerships to
 * the end-user.
 */
public class AclPanel {

	DnEntryPanel dnPanel 	= new DnEntryPanel();
	JPanel entryPanel 	= null;
	String dn 			= null;
	String server		= null;
	AclAction aclListener = null;
	LDAPAclFrame aclFrame = null;
	KeyListener enterHit = null;
	SchemaDnNode schemaNode = null;
    ObjectNode objectNode = null;
    /**
     * When true, the ACL dialog is placed at 100,100 before it is shown.
     */
    boolean offset = false;

	public AclPanel() {}

	/**
	 * Constructs a Panel for managing/viewing entry acl and owner info.
	 *
	 * @param o the entry node
	 * @param server
	 * @param aclListener the obj that implements the action
	 */
	public AclPanel(ObjectNode o, String server, AclAction aclListener) {
        this(o, server, aclListener, false);
    }

    /**
     * Constructing this object queries the server at once and, on success, opens the ACL dialog.
     */
    public AclPanel(ObjectNode o, String server, AclAction aclListener, boolean position) {

        this.server = server;
        this.objectNode = o;
        this.dn = o.toString();

        this.aclListener = aclListener;
        this.offset = position;

		// load schema so we can obtain the correct attributes to pass to
		// the panel.
		SchemaDnNode sNode = ServerMgr.getServerNode(
				server).getSchemaNode();
        // schemaNode must be set before getAcls, because getAttributeList resolves object classes
        // through it.
        schemaNode = sNode;

		getAcls();
	}


	public AclPanel(String server) {
		// The ACL page: the entry is typed later, so only the server and its schema are kept.
		this.server = server;
		schemaNode = ServerMgr.getServerNode(server).getSchemaNode();
	}

	/**
	 * This function manages the garbage collection for this obj.
	 */
	public void finalize() {

		if (dnPanel != null && enterHit != null) {
			dnPanel.removeEnterKeyListener(enterHit);
		}
		enterHit = null;

		if (dnPanel != null) {
			dnPanel.finalize();
			dnPanel = null;
		}
		if (entryPanel != null) {
			entryPanel.removeAll();
			entryPanel = null;
		}

		dn = null;
		server = null;
		aclListener = null;
		if (aclFrame != null) {
			aclFrame.finalize();
			aclFrame = null;
		}

		try {
			super.finalize();
		} catch (Throwable t) { }

	}

	/**
	 * This function takes the given dn and goes out and queries the server
	 * for its acl info.  It renders an acl frame that is pre-populated with
	 * this info.
     */
	public int getAcls() {

		Attributes attributes = null;
		NamingEnumeration aEnum = null;
		int err = 0;

		//make sure each returned value is maped into the proper obj
		String[] searchA = {
						StaticVariables.ACLSRC, StaticVariables.ACLPROP,
						StaticVariables.OWNSRC, StaticVariables.OWNPROP,
						StaticVariables.ACLENTRY, StaticVariables.ENTRYOWN
					 };

		//Query network for the acl info for the DN.
		DirContext dContext = ServerMgr.getDirCtx(server);
		// With no directory context, attributes stays null. The getAll call below then throws, and
		// the outer catch turns that into err 1.
		if (dContext != null) {
			try {
				attributes = dContext.getAttributes(dn, searchA);
			} catch (Exception ex) {
				MsgConsole.writeMsg(MsgConsole.msgString(412, dn, ex),
								MsgConsole.ERROR);
				err = 1;	// return the fact that we couldnt get it
			}
		}

		//now we walk through the attributes and fill the AclDisplayInfo
		//objects with what we find.  These objects are then sent down
		//to the AclFrame to have it render the info.
		AclDisplayInfo info = new AclDisplayInfo(dn),
					   ownerInfo = new AclDisplayInfo(dn);

		try {
			Attribute tmpAttr = null;

			aEnum = attributes.getAll();
			while (aEnum.hasMore()) {
				tmpAttr = (Attribute)aEnum.next();
				String name = tmpAttr.getID().trim();

				// fill info from attributes therein
				if (name.equalsIgnoreCase(StaticVariables.ACLSRC)) {
					// Single-valued attribute: get() takes its first value only.
					info.setSourceDN((String)tmpAttr.get());

				} else if (name.equalsIgnoreCase(StaticVariables.ACLPROP)) {
					String propagateValue = (String)tmpAttr.get();
					// Any value other than TRUE, in any case, is read as false.
					if (propagateValue.equalsIgnoreCase("TRUE")) {
						info.setPropagate(true);
					} else {	//assume false if not TRUE
						info.setPropagate(false);
					}
				} else if (name.equalsIgnoreCase(StaticVariables.OWNSRC)) {
					ownerInfo.setSourceDN((String)tmpAttr.get());

				} else if (name.equalsIgnoreCase(StaticVariables.OWNPROP)) {
					String propagateValue = (String)tmpAttr.get();

					if (propagateValue.equalsIgnoreCase("TRUE")) {
						ownerInfo.setPropagate(true);
					} else {
						ownerInfo.setPropagate(false);
					}
				} else if (name.equalsIgnoreCase(StaticVariables.ACLENTRY)) {
					// A failure reading these values is only logged and leaves err unchanged, so
					// the dialog still opens with the values read so far.
					try {
						NamingEnumeration tmp = tmpAttr.getAll();

						while (tmp.hasMore()) {
							info.addValue((String)tmp.next());
						}

					} catch (Exception ex) {
						MsgConsole.writeMsg(ex.getMessage());
					}
				} else if (name.equalsIgnoreCase(StaticVariables.ENTRYOWN)) {
					try {
							NamingEnumeration tmp = tmpAttr.getAll();

							while (tmp.hasMore()) {
								ownerInfo.addValue((String)tmp.next());
						}

					} catch (Exception ex) {
						MsgConsole.writeMsg(ex.getMessage());
					}
				} // end if/else to cover all attributes being returned
			} // end while entries in attribute

		} catch (Exception ex) {
			MsgConsole.writeMsg(ex.getMessage());
			err = 1;	//just display it as a failed acl get
		}

		info.setSchemaNode(schemaNode);

		//add the attribute list at this point.
		Vector v = getAttributeList(info.getSourceDN(), false);

		try {
			if (v != null) {
				Enumeration e = v.elements();
				while (e.hasMoreElements()) {
					info.addAttribute((String)e.nextElement());
				}
			}
		} catch (Exception ex) {
			MsgConsole.writeMsg(ex.getMessage());
			err = 1;
		}

		/****************************************************/
		// THE REMAINING CODE IS JUST SETTINGS FOR THE ACL
		// DIALOG.
		/****************************************************/

		//build the listener that actually writes the acl and owner settings
		ActionListener saveListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				// Owners are written only when the ACL write returned 0. The dialog is closed and
				// the tree refreshed only if both writes returned 0; otherwise it stays open with
				// its edits. This err is separate from the one in getAcls.
				int err = setAcls();     //for the acls

				int err1 = 0;
				if (err == 0) {
					err1 = setOwners();
				}

				if (err == 0 && err1 == 0) {
					if (aclFrame != null) { //make sure we can find it
						aclFrame.dispose();
						aclFrame.finalize();	//make sure we cleanup properly
						aclFrame = null;
					}
					if (aclListener != null) {	//make sure we can find it
						aclListener.showTree();
					}
					LDAPUtilities.setReadyStatus();
				}
			}
		};

		if (err == 0) {
			aclFrame = new LDAPAclFrame(dn, info, v, ownerInfo, saveListener);
            if (offset)
                aclFrame.setLocation(100, 100);
			aclFrame.setVisible(true);
		}

		return err;
	}

	/**
	 * This function will return the list of all attributes for the
	 * given dn.
	 */
	private Vector getAttributeList(String originDN, boolean search) {

		Vector attr = new Vector();
		ObjectNode node = objectNode;
		// A DN typed on the ACL page has no tree node: one of the current server is made for it.
		if (node == null) {
			node = new ObjectNode(dn);
			node.setServerName(server);
		}

        // Walks up parents until a node's name equals originDN ignoring case, or is null. Returns
        // null once a parent is not an ObjectNode.
        if (search) {
            if (!objectNode.toString().equalsIgnoreCase(originDN)) {
                //walk up the tree until the node for originDN is reached
                do {
                    DefaultMutableTreeNode pNode = (DefaultMutableTreeNode)((DefaultMutableTreeNode)node.getDirectoryTreeNode()).getParent();
                    if (!((pNode.getUserObject()) instanceof ObjectNode)) {
                        return null;
                    }
                    node = (ObjectNode) pNode.getUserObject();
                    if ((node.toString() == null) || (node.toString().equalsIgnoreCase(originDN)))
                        search = false;
                } while (search);
            }
        }

		// get objectclass list
        Attributes attrs = node.getObjectAttributes(1);
        // An entry with no attributes gives null rather than an empty list.
        if (attrs == null) return null;
		NamingEnumeration aEnum = attrs.getAll();
		Attribute tmpAttr = null;
		try {
			while (aEnum.hasMore()) {
				tmpAttr = (Attribute)aEnum.next();
				if (tmpAttr.getID().equalsIgnoreCase("objectclass")) {
					NamingEnumeration tmpEnum = tmpAttr.getAll();
					while (tmpEnum.hasMore()) {
						String t = (String)tmpEnum.nextElement();

						ObjectClassNode oNode = schemaNode.getObjectClassNode(t);
						// An object class missing from the schema is logged and skipped, not
						// treated as a failure.
						if (oNode == null) {
							MsgConsole.writeMsg(MsgConsole.msgString(485, t));
							continue;
						}
						Hashtable ht = null;
						AttributeNode aNode = null;
						ht = oNode.getMustAttributes();
						if (ht != null) {
							Enumeration mustEnum = ht.elements();
							while (mustEnum.hasMoreElements()) {
								aNode = (AttributeNode)mustEnum.nextElement();
								attr.addElement(aNode.getID());
							}
						}
						ht = oNode.getMayAttributes();
						if (ht != null) {
							Enumeration e1 = ht.elements();
							while (e1.hasMoreElements()) {
								aNode =
									(AttributeNode)e1.nextElement();
								attr.addElement(aNode.getID());
							}
						}
					}
				}
			}
		} catch (Exception e) {
			// Any failure while reading is logged, and the names gathered so far are returned.
			MsgConsole.writeMsg(MsgConsole.msgString( 486, e ), MsgConsole.ERROR);
		}

		return attr;
	}

	/**
	 * This function returns a panel that is initialized for the Acl.
	 */
	public JPanel getPanel(AclAction aclListener) {
		this.aclListener = aclListener;

		if (entryPanel == null) {
			dnPanel.setInstruction(MsgConsole.msgString(371));
			dnPanel.setHelpHTML(StaticVariables.HELPDNACLS);
			entryPanel = dnPanel.createDnPanel();

			// add listener to the 'enter' key of the dn panel
			ActionListener enterListener = new ActionListener() {
				public void actionPerformed( ActionEvent e ) {
					dn = dnPanel.getDn();
					getAcls();
				}
			};
			dnPanel.addEnterListener(enterListener);
			dnPanel.addCancelListener(aclListener.getCancelListener());

			// add the entrykey listener
			enterHit = new KeyListener() {
				public void keyPressed( KeyEvent e) {
					// only try to work if it was the 'enter' key
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						dn = dnPanel.getDn();
						getAcls();
					}
				}
				public void keyReleased( KeyEvent e ) {}
				public void keyTyped( KeyEvent e ) {}
			};
			dnPanel.addEnterKeyListener(enterHit);
		} else {
			dnPanel.setDn(""); // clear it every time they come here
		}

		return entryPanel;
	}

	/**
     * This function manages the setting of the non-ownership acl info to
     * the server.
	 */
	public int setAcls() {

		//get the acl info that was changed.  If no
		//info was marked for changing, then return 0
		AclDisplayInfo info = aclFrame.getAclInfo();

        if (!info.isChanged()) return 0;

        String targetDn = info.getEntryDN();

        LDAPUtilities.setStatus(MsgConsole.msgString(
                                    480, targetDn));

		ModificationItem[] removeItem = null;

        if (info.isRemove()) {

            targetDn = info.getEntryDN();

            // A REMOVE_ATTRIBUTE with no values deletes the whole ACL entry attribute, always on
            // the entry itself.
            removeItem = new ModificationItem[1];
            BasicAttribute aclAttr = new BasicAttribute(StaticVariables.ACLENTRY);

            removeItem[0] = new ModificationItem(DirContext.REMOVE_ATTRIBUTE, aclAttr);

        } else {

            // Unless a new ACL is being created on this entry, the change is written to the source
            // entry the ACL comes from.
            if (!info.isCreateNew()) {
                targetDn = info.getSourceDN();
            }

            // set the propagate value.
            String propagateValue = null;
            if (info.isPropagated()) {
                propagateValue = "TRUE";
            } else {
                propagateValue = "FALSE";
            }

            removeItem = new ModificationItem[2];
            Attribute attribute = new BasicAttribute(StaticVariables.ACLPROP, propagateValue);
            removeItem[0] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE,
                                                 attribute);

            // Both items replace existing values. An empty value list replaces the attribute with
            // no values, which removes it.
            Vector values = info.getValues();
            Attribute attribute1 = new BasicAttribute(StaticVariables.ACLENTRY);
            Enumeration e = values.elements();
            String s = null;
            while (e.hasMoreElements()) {
                s = (String)e.nextElement();
                attribute1.add(s);
            }

            removeItem[1] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE,
                                                 attribute1);
        }

        return aclListener.setAcl(targetDn, removeItem);
	}

	/**
	 * This function manages the setting of the ownership acl info to
	 * the server.
     */
	public int setOwners() {

		AclDisplayInfo info = aclFrame.getOwnerInfo();

		if (!info.isChanged()) return 0;

		String targetDn = info.getEntryDN();
		ModificationItem[] removeItem = null;

		if (info.isRemove()) {
			//remove the owner attribute from the entry
			removeItem = new ModificationItem[1];
			BasicAttribute ownAttr = new BasicAttribute(StaticVariables.ENTRYOWN);

			removeItem[0] = new ModificationItem(DirContext.REMOVE_ATTRIBUTE, ownAttr);

		} else {

			if (!info.isCreateNew()) {
				targetDn = info.getSourceDN();
			}

			// set the propagate value.
			String propagateValue = null;
			if (info.isPropagated()) {
				propagateValue = "TRUE";
			} else {
				propagateValue = "FALSE";
			}

            removeItem = new ModificationItem[2];
            Attribute attribute = new BasicAttribute(StaticVariables.OWNPROP, propagateValue);
            removeItem[0] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE,
                                                 attribute);

			Vector values = info.getValues();
            Attribute attribute1 = new BasicAttribute(StaticVariables.ENTRYOWN);
			Enumeration e = values.elements();
			String s = null;
            while (e.hasMoreElements()) {
				s = (String)e.nextElement();
                attribute1.add(s);
			}

            removeItem[1] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE,
                                                 attribute1);
		}

		return aclListener.setAcl(targetDn, removeItem);
	}

}

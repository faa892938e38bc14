package com.ibm.ldap.tools.dmt.entry.panels;

import com.ibm.ldap.tools.dmt.dirEntry.AttributeNode;
import com.ibm.ldap.tools.dmt.dirSchema.AttributeDefNode;
import com.ibm.ldap.tools.dmt.dirSchema.ObjectClassNode;
import com.ibm.ldap.tools.dmt.dirSchema.SchemaDnNode;
import com.ibm.ldap.tools.dmt.dirSchema.SchemaStrings;
import com.ibm.ldap.tools.dmt.entry.display.AttrDisplayInfo;
import com.ibm.ldap.tools.dmt.entry.display.BinaryValue;
import com.ibm.ldap.tools.dmt.entry.display.LDAPGroupFrame;
import com.ibm.ldap.tools.dmt.entry.display.LDAPObjectFrame;
import com.ibm.ldap.tools.dmt.entry.display.LDAPPersonFrame;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.panels.DirGridLayoutPanel;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;
import com.ibm.ldap.tools.dmt.utils.StaticVariables;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * 
 * The ObjectDefinitionPanel lets the user choose structural and auxiliary object classes from the schema of an LDAP server and shows the
 * object classes and must/may attributes that result from that choice.
 * 
 * @see LDAPPersonFrame
 * 
 */
public class ObjectDefinitionPanel extends DnEntryPanel {
	// for tracking structural object classes used in tree;
	Vector currentStructuralClasses = new Vector();
	// for tracking abstract object classes used in tree;
	Vector currentAbstractClasses = new Vector();
	// Schema info
	public SchemaDnNode schemaNode = null;
	// Choosers
	JComboBox structObjClasses = null;
	JList auxObjClasses = null;
	// Entry frames
	LDAPPersonFrame ldapPersonFrame = null;
	LDAPGroupFrame ldapGroupFrame = null;
	LDAPObjectFrame ldapObjFrame = null;
	// Containers for UI display of must/may attributes;
	DefaultListModel currentMustAttrs = new DefaultListModel();
	DefaultListModel currentMayAttrs = new DefaultListModel();
	/**
	 * Names of the object classes currently counted, shown in the object class list and used as
	 * the duplicate guard in setMustMayAttributes.
	 */
	DefaultListModel displayObj = new DefaultListModel();
	// Hashtable for tracking counts of attributes in must/may lists
	Hashtable mustMayAttrs = new Hashtable();
	String server = null;

	/**
	 * Creates the ObjectDefinitionPanel Based on the configuration of an LDAP server.
	 * 
	 * 
	 * @param sn
	 *            The schema tree node with information about the LDAP server to be used.
	 * 
	 */
	public ObjectDefinitionPanel(SchemaDnNode sn) {
		super();
		schemaNode = sn;
		// With no schema node, the choosers stay null. createClassChoicePanel, reset and
		// changeStructuralObjectClass then cannot be used.
		if (sn == null)
			LDAPUtilities.getMissingSchemaErrorFrame();
		else {
			// Lets alphabetize these hashtables for the user's sake.
			Hashtable hash = sn.getStructuralObjectClasses();
			Vector v = LDAPUtilities.alphabetizeHashtable(hash);
			structObjClasses = new JComboBox(v);

			hash = sn.getAuxObjectClasses();
			v = LDAPUtilities.alphabetizeHashtable(hash);
			auxObjClasses = new JList(v);
			auxObjClasses.setVisibleRowCount(7);
			auxObjClasses.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
			auxObjClasses.getAccessibleContext().setAccessibleDescription(MsgConsole.msgString(72));
		}
	}

	public void addMustMayAttributes(ObjectClassNode obj) {
		setMustMayAttributes(obj, true);
	}

	/**
	 * 
	 * Change the structural object class. This will change what object classes are installed in the ObjectDefinitionPanel. Use this to change
	 * the underlying structural object class, eg. from inetorgperson to groupofuniquenames. The call returns if the object class does not exist
	 * in the schema tree.
	 * 
	 * @param ocName
	 *            The object class to be installed.
	 * 
	 */
	public void changeStructuralObjectClass(String ocName) {
		// Remove structural obj class first to make room for new one;
		int size = currentStructuralClasses.size();
		ObjectClassNode onode = null;

		// The old structural chain is removed from the counts before the list is cleared. Without
		// this its attributes would stay shown with stale counts.
		for (int i = 0; i < size; i++) {
			onode = (ObjectClassNode) currentStructuralClasses.elementAt(i);
			if (onode != null)
				setMustMayAttributes(onode, false);
		}
		currentStructuralClasses.removeAllElements();

		ObjectClassNode obj = schemaNode.getObjectClassNode(ocName);
		// By this point the previous structural classes are already gone, so an unknown name
		// leaves the panel with no structural class.
		if (obj == null) {
			MsgConsole.writeMsg(MsgConsole.msgString(442, server, ocName), MsgConsole.ERROR);
			return;
		}

		if (obj != null) {
			currentStructuralClasses.addElement(obj);
			setMustMayAttributes(obj, true);
		}
		// Walk up the superclass chain
		while (obj != null) {
			String supname = obj.getSup();
			if (supname != null) {
				obj = schemaNode.getObjectClassNode(supname);
				if (obj != null) {
					currentStructuralClasses.addElement(obj);
					setMustMayAttributes(obj, true);
				}
				else {
					MsgConsole.writeMsg(MsgConsole.msgString(483, supname, ocName), MsgConsole.WARN);
				}
			}
			else
				obj = null;
		}
	}

	/**
	 * 
	 * Empty the containers for the ObjectDefinitionPanel.
	 * 
	 * 
	 */
	public void clearObjDefLists() {
		currentMustAttrs.removeAllElements();
		currentMayAttrs.removeAllElements();

		currentStructuralClasses.removeAllElements();
		currentAbstractClasses.removeAllElements();

		displayObj.removeAllElements();

		// mustMayAttrs must be emptied together with the display lists. Otherwise a later removal
		// would find counts for attributes that are no longer shown.
		mustMayAttrs.clear();
	}

	/**
	 * Convert the given AttrDisplayInfo objects into Attributes.
	 * 
	 * 
	 * @param v
	 *            The vector containing the AttrDisplayInfo objects to be converted.
	 * @return Attributes The new attribute container, or null if v is null.
	 * 
	 */
	public Attributes convertAttrDisplayInfoToAttributes(Vector v) {
		if (v == null)
			return null;

		BasicAttributes newAttrs = new BasicAttributes();
		// Add fields from new vector
		Enumeration en = null;
		Enumeration loopen = null;
		AttrDisplayInfo attr = null;
		Object value = null;
		String name = null;
		BasicAttribute thisAttr = null;
		BinaryValue bv = null;
		byte[] bytes = null;
		boolean addFlag = false;
		int count = 0;

		en = v.elements();
		while (en.hasMoreElements()) {
			count = 0;
			attr = (AttrDisplayInfo) en.nextElement();
			name = attr.getName();
			thisAttr = new BasicAttribute(name);

			// Binary-syntax attributes are sent as byte arrays, except userpassword, which takes
			// its values from getValues like any other attribute.
			if (attr.getSyntax().equals(StaticVariables.binaryString) && !attr.getName().equalsIgnoreCase("userpassword")) {
				loopen = attr.getBinaryValues().elements();
				while (loopen.hasMoreElements()) {
					bv = (BinaryValue) loopen.nextElement();
					bytes = bv.getValue();
					addFlag = true;
					thisAttr.add(bytes);
				}
			}
			else {
				loopen = attr.getValues().elements();
				while (loopen.hasMoreElements()) {
					value = loopen.nextElement();
					addFlag = true;
					thisAttr.add(value);
				}

			}
			// An attribute is put even when it has no values. BasicAttributes.put replaces an
			// earlier attribute with the same id, so for a duplicate name only the last entry
			// survives.
			newAttrs.put(thisAttr);
		}

		return newAttrs;
	}

	/**
	 * This leaves the must flag at the AttrDisplayInfo default. The two-argument form sets it
	 * explicitly.
	 */
	public AttrDisplayInfo createAttrDisplayInfo(AttributeDefNode a) {
		if (a == null)
			return null;

		String guiName = a.getGUIName();

		AttrDisplayInfo attr = new AttrDisplayInfo(a.toString(), guiName);
		attr.setLength(a.getLength());
		attr.setSyntax(a.getSyntax());
		if (a.isMultivalued())
			attr.setMultiValued(true);
		else
			attr.setMultiValued(false);

		return attr;
	}

	public AttrDisplayInfo createAttrDisplayInfo(AttributeDefNode a, boolean mustvalue) {

		if (a == null)
			return null;

		String guiName = a.getGUIName();

		AttrDisplayInfo attr = new AttrDisplayInfo(a.toString(), guiName);
		attr.setLength(a.getLength());
		attr.setSyntax(a.getSyntax());
		if (a.isMultivalued())
			attr.setMultiValued(true);
		else
			attr.setMultiValued(false);
		attr.setMustValue(mustvalue);

		return attr;
	}

	public JPanel createClassChoicePanel() {

		JLabel structObjClassLabel = new JLabel(MsgConsole.msgString(71) + ":");
		JLabel auxObjClassLabel = new JLabel(MsgConsole.msgString(72) + ":");

		DirGridLayoutPanel l1Panel = new DirGridLayoutPanel();
		l1Panel.setBorder(BorderFactory.createLineBorder(Color.lightGray, 5));

		l1Panel.setRow(structObjClassLabel, structObjClasses);
		l1Panel.setRow(auxObjClassLabel, new JScrollPane(auxObjClasses));
		return l1Panel;

	}

	public JPanel createCurrentDefinitionPanel() {

		// Current definition section
		JLabel currentDef = new JLabel(MsgConsole.msgString(68));
		JLabel objectClass = new JLabel(MsgConsole.msgString(73) + ":");
		JLabel mustAttrs = new JLabel(MsgConsole.msgString(168) + ":");
		JLabel mayAttrs = new JLabel(MsgConsole.msgString(169) + ":");

		DirGridLayoutPanel l6Panel = new DirGridLayoutPanel();

		l6Panel.setBorder(BorderFactory.createLineBorder(Color.lightGray, 5));
		// Title row goes in before the label constraints are changed
		l6Panel.setRow(currentDef);

		// Alter constraints for our labels
		l6Panel.constraints.fill = GridBagConstraints.NONE;
		l6Panel.constraints.weighty = 0; // reset so labels aren't expanded;
		l6Panel.constraints.weightx = 0; // reset so labels aren't expanded;
		l6Panel.constraints.gridwidth = 1;
		// GridBagLayout.setConstraints stores a copy, so the same constraints object can be
		// changed afterwards for the scroll panes without affecting these labels.
		l6Panel.mgr.setConstraints(mayAttrs, l6Panel.constraints);
		l6Panel.mgr.setConstraints(mustAttrs, l6Panel.constraints);
		l6Panel.mgr.setConstraints(objectClass, l6Panel.constraints);

		JList structObjListBox = new JList(displayObj);
		JList mustList = new JList(currentMustAttrs);
		JList mayList = new JList(currentMayAttrs);
		structObjListBox.setVisibleRowCount(4);
		mustList.setVisibleRowCount(4);
		mayList.setVisibleRowCount(6);

		structObjListBox.getAccessibleContext().setAccessibleDescription(MsgConsole.msgString(73));
		mustList.getAccessibleContext().setAccessibleDescription(MsgConsole.msgString(168));
		mayList.getAccessibleContext().setAccessibleDescription(MsgConsole.msgString(169));

		JScrollPane structScrollPane = new JScrollPane(structObjListBox);
		JScrollPane mustScrollPane = new JScrollPane(mustList);
		JScrollPane mayScrollPane = new JScrollPane(mayList);

		// Try to flow our fields;
		l6Panel.constraints.weightx = 1;
		l6Panel.constraints.weighty = 1; // expand in both directions
		l6Panel.constraints.fill = GridBagConstraints.BOTH;
		// REMAINDER ends the row at each scroll pane, so each label and its list form one row. The
		// adds below must therefore keep the label-then-list order.
		l6Panel.constraints.gridwidth = GridBagConstraints.REMAINDER;
		l6Panel.mgr.setConstraints(structScrollPane, l6Panel.constraints);
		l6Panel.mgr.setConstraints(mustScrollPane, l6Panel.constraints);
		l6Panel.mgr.setConstraints(mayScrollPane, l6Panel.constraints);

		l6Panel.add(objectClass);
		l6Panel.add(structScrollPane);
		l6Panel.add(mustAttrs);
		l6Panel.add(mustScrollPane);
		l6Panel.add(mayAttrs);
		l6Panel.add(mayScrollPane);

		return l6Panel;

	}

	/**
	 * The list models emptied here are the ones behind the JLists built in
	 * createCurrentDefinitionPanel, so those lists go blank. All references are then dropped, and
	 * the panel cannot be used afterwards.
	 */
	public void finalize() {
		if (currentStructuralClasses != null) {
			currentStructuralClasses.removeAllElements();
			currentStructuralClasses = null;
		}
		if (currentAbstractClasses != null) {
			currentAbstractClasses.removeAllElements();
			currentAbstractClasses = null;
		}

		schemaNode = null;

		structObjClasses = null;

		if (auxObjClasses != null) {
			auxObjClasses.removeAll();
			auxObjClasses = null;
		}

		if (this.ldapPersonFrame != null) {
			this.ldapPersonFrame.finalize();
			this.ldapPersonFrame = null;
		}
		if (this.ldapGroupFrame != null) {
			this.ldapGroupFrame.finalize();
			this.ldapGroupFrame = null;
		}

		if (this.ldapObjFrame != null) {
			this.ldapObjFrame.finalize();
			this.ldapObjFrame = null;
		}

		if (currentMustAttrs != null) {
			currentMustAttrs.removeAllElements();
			currentMustAttrs = null;
		}
		if (currentMayAttrs != null) {
			currentMayAttrs.removeAllElements();
			currentMayAttrs = null;
		}
		if (displayObj != null) {
			displayObj.removeAllElements();
			displayObj = null;
		}

		if (mustMayAttrs != null) {
			mustMayAttrs.clear();
			mustMayAttrs = null;
		}

		server = null;

		super.finalize();
	}

	/**
	 * Reset the ObjectDefinitionPanel to default values.
	 */
	public void reset() {
		setDn("");
		// setSelectedIndex(0) throws IllegalArgumentException when the schema has no structural
		// classes.
		structObjClasses.setSelectedIndex(0);
		auxObjClasses.clearSelection();
		// Counts and display lists are cleared together, so the next add starts from zero.
		clearObjDefLists();
	}

	protected void selectStructObjClass(String ocName) {
		ObjectClassNode oc = null;

		// The first matching item is selected. If nothing matches, the current selection is left
		// unchanged.
		for (int i = 0; i < structObjClasses.getItemCount(); i++) {
			oc = (ObjectClassNode) structObjClasses.getItemAt(i);
			if (oc.toString().equals(ocName)) {
				structObjClasses.setSelectedIndex(i);
				break;
			}
		}

		return;
	}

	/**
	 * 
	 * Add or remove the must/may attributes of an object class. For an auxiliary class the attributes of its superclasses are added or
	 * removed as well.
	 * 
	 * @param obj
	 *            The object class.
	 * @param newObj
	 *            true to add the object class, false to remove it.
	 * 
	 */
	public void setMustMayAttributes(ObjectClassNode obj, boolean newObj) {
		Hashtable mustAttrs = obj.getMustAttributes();
		Enumeration enu = null;
		AttributeNode attr = null;
		String attr_id = null;
		AttributeCount count = null;
		AttributeCount addCount = null;

		// Check to see if this objectclass is already in use.
		if (newObj) {
			// displayObj holds the names of the classes whose attributes are counted, so adding a
			// class twice or removing one not present returns here and leaves the counts
			// unchanged. A class is identified by its toString name.
			if (displayObj.contains(obj.toString())) {
				return;
			}
			else
				displayObj.addElement(obj.toString());
		}
		else {
			if (!displayObj.contains(obj.toString())) {
				return;
			}
			else
				displayObj.removeElement(obj.toString());

		}

		if (mustAttrs != null) {

			enu = mustAttrs.elements();

			while (enu.hasMoreElements()) {
				attr = (AttributeNode) enu.nextElement();
				attr_id = attr.getID();

				count = (AttributeCount) mustMayAttrs.get(attr_id);

				// The first class to require attr_id creates its entry and shows it in the must
				// list. Each later class only raises the count, so the name appears once however
				// many classes require it.
				if ((count == null) && (newObj == true)) {
					addCount = new AttributeCount(attr_id, true, false);
					mustMayAttrs.put(attr_id, addCount);
					currentMustAttrs.addElement(attr_id);
				}
				else {
					if (newObj) { // increment
						count.incMustCount();
						mustMayAttrs.put(attr_id, count);
					}
					else { // decrement or remove
						if (newObj == false) {
							// The last class holding attr_id takes it off the display and out of
							// the table. Until then a removal only lowers the count, so the
							// attribute stays shown while another class still needs it. Once only
							// classes that list it as may remain, it is shown in the may list.
							if (count.getMustCount() == 1) {
								currentMustAttrs.removeElement(attr_id);
								if (count.getMayCount() == 0)
									mustMayAttrs.remove(attr_id);
								else {
									count.decMustCount();
									if (!currentMayAttrs.contains(attr_id))
										currentMayAttrs.addElement(attr_id);
								}
							}
							else {
								count.decMustCount();
							}
						}
					}
				}

			}
		}

		// Now do it for the MAY attributes
		Hashtable mayAttrs = obj.getMayAttributes();

		if (mayAttrs != null) {
			enu = mayAttrs.elements();
			Enumeration tmpenu = mayAttrs.elements();
			while (tmpenu.hasMoreElements()) {
				attr = (AttributeNode) tmpenu.nextElement();
				attr_id = attr.getID();

				count = (AttributeCount) mustMayAttrs.get(attr_id);

				if ((count == null) && (newObj == true)) { // add
					addCount = new AttributeCount(attr_id, false, true);
					mustMayAttrs.put(attr_id, addCount);
					currentMayAttrs.addElement(attr_id);
				}
				else {
					if (newObj) { // increment
						count.incMayCount();
						mustMayAttrs.put(attr_id, count);
					}
					else { // decrement or remove
						if (newObj == false) {
							if (count.getMayCount() == 1) {
								currentMayAttrs.removeElement(attr_id);
								if (count.getMustCount() == 0)
									mustMayAttrs.remove(attr_id);
								else {
									count.decMayCount();
									if (!currentMustAttrs.contains(attr_id))
										currentMustAttrs.addElement(attr_id);
								}
							}
							else {
								count.decMayCount();
							}

						}
					}
				}
			}
		}

		// Now, if this is an aux class, we need to add the MUST/MAY attributes
		// from any of it's parents (if any).
		ObjectClassNode onode = obj;
		// Only auxiliary classes walk their superclass chain here. changeStructuralObjectClass
		// walks the structural chain itself and passes each superclass in.
		if (obj.getObjectClassType() == SchemaStrings.auxiliaryInt) {

			while (onode != null) {
				String supname = onode.getSup();
				if (supname != null) {
					onode = this.schemaNode.getObjectClassNode(supname);
					if (onode != null) {
						// Superclasses already tracked as structural are not listed again as
						// abstract. When adding, their attributes still go through the recursive
						// call, where the displayObj guard keeps each class counted once, even
						// though the nested call and this loop walk the same chain. On removal
						// they are skipped, as the structural chain still holds them.
						if ((newObj) && (!this.currentAbstractClasses.contains(onode)) && (!this.currentStructuralClasses.contains(onode))) {
							currentAbstractClasses.addElement(onode);
						}
						else if (newObj == false)
							currentAbstractClasses.removeElement(onode);

						if (newObj || !this.currentStructuralClasses.contains(onode))
							setMustMayAttributes(onode, newObj);
					}
					else {
						// An unknown superclass ends the walk, because onode is now null. Classes
						// above it are not counted.
						MsgConsole.writeMsg(MsgConsole.msgString(483, supname, obj.toString()), MsgConsole.WARN);
					}
				}
				else
					onode = null;
			}
		}
		return;

	}
}

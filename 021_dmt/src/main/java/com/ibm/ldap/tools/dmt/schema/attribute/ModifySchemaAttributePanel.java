package com.ibm.ldap.tools.dmt.schema.attribute;

import com.ibm.ldap.ldapdiff.NameToOid;
import com.ibm.ldap.tools.dmt.DirMgrFrame;
import com.ibm.ldap.tools.dmt.dirSchema.AttributeDefNode;
import com.ibm.ldap.tools.dmt.dirSchema.SchemaDnNode;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.schema.AttributeAction;
import com.ibm.ldap.tools.dmt.utils.ServerMgr;
import com.ibm.ldap.tools.dmt.utils.StaticVariables;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * This panel creates the "Modify Schema Attribute Type Definition" panel.
 */
public class ModifySchemaAttributePanel extends SchemaAttributePanel {
	/** Combo box for displaying Attributes for modification.	 */
	JComboBox attrName = null;
	/** The full name of the Attribute.	 */
	String fullName = null;

	public ModifySchemaAttributePanel(SchemaDnNode schemaNode, AttributeAction attrAction) {
		super(schemaNode, attrAction);

		attrName = new JComboBox(schemaNode.getStringAlphaAttrNodes());

		JPanel panel = this.initGeneralTab(attrName);
		tabPane.insertTab(MsgConsole.msgString(21), null, new JScrollPane(panel), null, 0);
		tabPane.validate();
		this.initGeneralTabListeners();

		attrName.setSelectedIndex(0);
		selectAttribute();
		OID.setEnabled(false);
		tblName.setEnabled(false);
		colName.setEnabled(false);
			
		buttons.setHelpHTML(StaticVariables.HELPMODATTR);
	}

    /**
     * This function will enable or disable the Attribute name field.
     * @param option	The option for enabling or disabling attribute name.
     */
	public void enableAttrName(boolean option) {
		attrName.setEnabled(option);
	}


    public void finalize() {
	    attrName = null;
	    fullName = null;
        removeAll();
        super.finalize();
    }

    /**
     * Based on the inputs in the panel, this function will return the schema text for the 
     * AttributeType definition to be modified.
     */
    public String getNewAttribute() {
    	return getNewAttribute(fullName);
    }

    /**
     * Based on the inputs in the panel, this function will return the IBM-Defined 
     * AttributeType definition to be modified.
     */
    public String getNewIBMAttribute() {
    	return getNewIBMAttribute((String)attrName.getSelectedItem());
    }

	/**
	 * This function initializes listeners for the panel.
	 */
	public void initGeneralTabListeners() {
		ItemListener attrListener = new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				selectAttribute();
			}
		};
		attrName.addItemListener(attrListener);
	
		ActionListener enterListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String iAttr = null;
				if (ServerMgr.isIBMServer(DirMgrFrame.getSelectedServer())) {
					iAttr = getNewIBMAttribute();
				}
				String attr = getNewAttribute();
				if (attrAction != null ) {
					attrAction.modifyAttribute(attr, iAttr);
				}
			}
		};
		buttons.addEnterListener(enterListener);
    }

    /**
     * Clears the panel and selects the first attribute again.
     */
	public void reset() {
		clear();
		try {
			attrName.setSelectedIndex(0);
		} catch (Exception e) {
			e.printStackTrace(System.out);	
			MsgConsole.writeMsg(e.getMessage());
		}
	}

    /**
     * This function fills the panel with the definition of the selected attribute.
     */
    public void selectAttribute() {
		String str = (String)attrName.getSelectedItem();
		AttributeDefNode attrNode = schemaNode.getAttributeDefNode(str);
		fullName = attrNode.getName();
		OID.setText(attrNode.getOID());
		desc.setText(attrNode.getDesc());
		if (attrNode.getSyntax() != null)
			syntaxField.setSelectedItem(attrNode.getSyntax());
		if (!singleVal.isSelected()) singleVal.doClick();
		if (!attrNode.isMultivalued()) singleVal.doClick();
		str = attrNode.getSup();
		if (str == "") supClass.setSelectedItem(" ");
		else if (!attributeVec.contains(str)) {
			supClass.addItem(str);
			supClass.setSelectedItem(str);
		} else 
			supClass.setSelectedItem(str);
		syntaxLenField.setText(attrNode.getSyntaxLen());
		str = attrNode.getAccessClass();
		secClass.setEnabled(true);
		secClass.removeItem(StaticVariables.RESTRICTPERM);
		secClass.removeItem(StaticVariables.SYSTEMPERM);
		if (str != null) {
			str = str.toLowerCase();
			if (str.equals(StaticVariables.RESTRICTPERM) ||
				str.equals(StaticVariables.SYSTEMPERM)) {
				secClass.addItem(str);
				secClass.setSelectedItem(str);
				secClass.setEnabled(false);
			} else 
				secClass.setSelectedItem(str);
		}
		tblName.setText(attrNode.getTableName());
		colName.setText(attrNode.getColName());
		str = attrNode.getOrdMRule();
		if (str != null) {
			NameToOid nRef = (NameToOid)mRuleName.get(str);
			if (nRef != null)
				ordMRule.setSelectedItem(nRef.getName());
			else
				ordMRule.setSelectedItem(str);
		} else
			ordMRule.setSelectedItem(" ");
		str = attrNode.getEqMRule();
		if (str != null) {
			NameToOid nRef = (NameToOid)mRuleName.get(str);
			if (nRef != null)
				eqMRule.setSelectedItem(nRef.getName());
			else
				eqMRule.setSelectedItem(str);
		} else
			eqMRule.setSelectedItem(" ");
		
		str = attrNode.getSubStrMRule();
		if (str != null) {
			NameToOid nRef = (NameToOid)mRuleName.get(str);
			if (nRef != null)
				subMRule.setSelectedItem(nRef.getName());
			else
				subMRule.setSelectedItem(str);
		} else
			subMRule.setSelectedItem(" ");
		if (attrNode.hasEqualityIndex()) eq.setSelected(true);
		else eq.setSelected(false);
		if (attrNode.hasSubstringIndex()) sub.setSelected(true);
		else sub.setSelected(false);
		if (attrNode.hasOrderingIndex()) or.setSelected(true);
		else or.setSelected(false);
		if (attrNode.hasReverseIndex()) rsub.setSelected(true);
		else rsub.setSelected(false);
		if (attrNode.hasApproxIndex()) approx.setSelected(true);
		else approx.setSelected(false);
    }

    /**
     * This function will set an Attribute definition as the selected item.
     * @param str	The attribute selected for modification.
     */
    public void setSelectedAttribute(String str) {
		attrName.setSelectedItem(str);
		selectAttribute();
		tabPane.setSelectedIndex(0);
    }

}

package com.ibm.ldap.tools.dmt.schema.attribute;

import com.ibm.ldap.tools.dmt.DirMgrFrame;
import com.ibm.ldap.tools.dmt.dirSchema.SchemaDnNode;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.schema.AttributeAction;
import com.ibm.ldap.tools.dmt.utils.ServerMgr;
import com.ibm.ldap.tools.dmt.utils.StaticVariables;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * This panel creates the "Add Schema Attribute Type Definition" panel.
 */
public class AddSchemaAttributePanel extends SchemaAttributePanel {
	/** TextField for entering attribute name.	 */
	JTextField attrName = new JTextField(20);

    public AddSchemaAttributePanel(SchemaDnNode schemaNode, AttributeAction attrAction) {
    	super(schemaNode, attrAction);

		JPanel panel = this.initGeneralTab(attrName);
    	tabPane.insertTab(MsgConsole.msgString(21), null, new JScrollPane(panel), null, 0);
    	tabPane.validate();
    	this.initGeneralTabListeners();

    	buttons.setHelpHTML(StaticVariables.HELPADDATTR);
    }

    public void clear() {
    	attrName.setText("");
    	super.clear();
    }
  	
    public void finalize() {
        attrName = null;
        removeAll();
        super.finalize();
    }
	
    /**
     * Based on the inputs in the panel, this function will return the schema text for the 
     * AttributeType definition to be added.
     */
    public String getNewAttribute() {
    	String tempAttrName = attrName.getText();
		String str = null;
    	tempAttrName = tempAttrName.trim();
    	int index = tempAttrName.indexOf(' ');
    	if (index >= 0) {
    		while (index > 0 ) {	// Quoted and Multiple Words
				if (str != null) str = str + "' '";
				else str = "'";
				str = str + tempAttrName.substring(0, index);
				tempAttrName = tempAttrName.substring(index + 1);
				tempAttrName = tempAttrName.trim();
				index = tempAttrName.indexOf(' ');
			}
			if (tempAttrName.length() > 0)
				str = str + "' '" + tempAttrName;
    	} else // One Word
			str = "'" + tempAttrName;
		return getNewAttribute(str + "'");
    }

    /**
     * Based on the inputs in the panel, this function will return the IBM-Defined 
     * AttributeType definition to be added.
     */
    public String getNewIBMAttribute() {
    	return getNewIBMAttribute(attrName.getText());
    }
    
	/**
	 * This function initializes general listeners for the panel.
	 */
    public void initGeneralTabListeners() {
		ActionListener enterNameListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String name = attrName.getText();
				String sName = singleName(name);
				if (sName.length() != 0)
					OID.setText(sName + "-OID");
			}
		};
		
		FocusListener listener = new FocusListener() {
			public void	focusGained(FocusEvent e) {}
			public void	focusLost(FocusEvent e) {
				String name = attrName.getText();
				String sName = singleName(name);
				if (sName.length() != 0)
					OID.setText(sName + "-OID");
			}
		};
		attrName.addFocusListener(listener);
		attrName.addActionListener(enterNameListener);
		
		ActionListener enterListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// /////// Validation of Input Fields //////
				if ((tblName.getText().length() > 0 && colName.getText().length() > 0) ||
				    (tblName.getText().length() == 0 && colName.getText().length() == 0)) {
						String iAttr = null;
						if (ServerMgr.isIBMServer(DirMgrFrame.getSelectedServer()))
							iAttr = getNewIBMAttribute();
						String attr = getNewAttribute();

						if (attrAction != null ) {
								attrAction.addAttribute(attr, iAttr);
						}
				} else {
						MsgConsole.writeMsg(MsgConsole.msgString(449), MsgConsole.ERROR);
				}
			}
		};
		buttons.addEnterListener(enterListener);
	}

	/**
	 * This function parses the new attribute names entered by user and returns a single
	 * name.  It strips off anything after space and returns the string from the start.
	 * @param name		The full attribute name from the panel.
	 * @return			Returns the single attribute name.
	 */
	public String singleName(String name) {
		String str = "";
		String tempStr = name;
		tempStr = tempStr.trim();
		int index = tempStr.indexOf(' ');
		if (index < 0) str = tempStr;
		else
			str = tempStr.substring(0, index);
		return str;
	}	
}

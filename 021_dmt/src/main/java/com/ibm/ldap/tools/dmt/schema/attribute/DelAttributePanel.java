/*
 * Builds a delete panel from a vector of attributes. On Enter it collects the selected DNs, hands
 * them to the attribute action and then resets the ready status. The action must be set through
 * setParentEnterAction, which also wires its cancel listener; until then Enter only resets the
 * status.
 */
package com.ibm.ldap.tools.dmt.schema.attribute;

import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.schema.AttributeAction;
import com.ibm.ldap.tools.dmt.schema.DelSchemaObjectPanel;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;
import com.ibm.ldap.tools.dmt.utils.StaticVariables;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * This class will present the panel for deleting schema Attribute
 * definition.
 */
public class DelAttributePanel extends DelSchemaObjectPanel {
	AttributeAction attrAction = null;

	public DelAttributePanel(Vector attrVec) {
		this.createDelSelect(attrVec);

		deletePanel = this.createDeletePanel(MsgConsole.msgString(163));

		ActionListener enterListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Vector dn = getDelDn();

				if (attrAction != null)
					attrAction.deleteAttribute(dn);

				LDAPUtilities.setReadyStatus();
			}
		};
		buttons.addEnterListener(enterListener);

		buttons.setHelpHTML(StaticVariables.HELPDELATTR);
	}

	public void finalize() {
		attrAction = null;
		super.finalize();
	}
	
	/**
	 * The action must not be null, since its cancel listener is read at once.
	 */
	public void setParentEnterAction(AttributeAction action) {
		attrAction = action;
		buttons.addCancelListener(action.getCancelListener());
	}
}

package com.ibm.ldap.tools.dmt.entry.panels;

import com.ibm.ldap.tools.dmt.DirMgrFrame;
import com.ibm.ldap.tools.dmt.dirSchema.SchemaDnNode;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

/**
 * Collects classname and attributes to be used in
 * adding an auxiliary class to an existing object.
 *
 * Gives the user a menu of object classes to
 * choose to add as an auxiliary class to the target
 * object.
 *
 */
public class AddAuxClassFrame extends JDialog {

    ModifyObjectPanel panel = null;

    // Builds the dialog around a ModifyObjectPanel; the modify itself
    // is carried out by the parent action when the user presses enter.

    public AddAuxClassFrame(SchemaDnNode schemaInfo,
                            ModifyObjectAction parentAction,
                            String dn,
                            String title) {

        // Modal dialog owned by the main frame, so the main window stays blocked until it is
        // disposed.
        super( DirMgrFrame.frame, MsgConsole.msgString(245), true);

        ActionListener closeAction = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // either cancel or done, make frame disappear
                dispose();
            }
        };

        // Without schema info no panel is built, panel stays null and the dialog shows empty.
        if (schemaInfo == null) {
            // couldn't find schemaInfo; put up an error panel
            LDAPUtilities.getMissingSchemaErrorFrame();
        } else {
            panel = new ModifyObjectPanel(schemaInfo, title);
            panel.setParentEnterListener(parentAction);
            panel.init(title);
            panel.setDn(dn);
            panel.setInstruction(MsgConsole.msgString(79));
            // Registered before the panel is shown and wired to close, so the action holds this
            // dialog from the start.
            parentAction.initFrame(this);
            panel.setVisible(true);
            this.getContentPane().add(panel);
            panel.setParentCloseListener(closeAction);
        }

        // Position is fixed; pack() below only sets the size.
        setLocation(50, 50);

        pack();
    }

    public void finalize() {
        if (panel!=null) {
	    panel.finalize();
	    panel = null;
	}
	removeAll();
	try { super.finalize(); } catch (Throwable t) {}
    }

    /**
     * Only valid when the dialog was built with schema info, since panel is not null-checked here.
     */
    public void setObjectDn(String dn) {
        // Reset runs first so the new dn is not cleared by it.
        panel.reset();
        panel.setDn(dn);
    }

}

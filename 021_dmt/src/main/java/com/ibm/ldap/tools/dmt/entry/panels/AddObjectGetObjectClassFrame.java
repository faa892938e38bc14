package com.ibm.ldap.tools.dmt.entry.panels;

import com.ibm.ldap.tools.dmt.DirMgrFrame;
import com.ibm.ldap.tools.dmt.dirEntry.ObjectNode;
import com.ibm.ldap.tools.dmt.dirSchema.SchemaDnNode;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

/**
 * This frame is one element of the add-object set collection
 * of panels. It gives the user a menu of object classes to
 * to choose to be added to the new object.
 *
 * This is invoked by the AddObject action when the user
 * wants to add an object to the directory.
 *
 */
public class AddObjectGetObjectClassFrame extends JDialog {

    AddObjectGetObjectClassPanel panel = null;

    public AddObjectGetObjectClassFrame(SchemaDnNode schemaInfo,
                                        AddObjectAction addObjectListener,
                                        String parentDn,
                                        String title) {

        // Modal dialog; the add runs while it is open.
        super( DirMgrFrame.frame, MsgConsole.msgString(35), true);

        ActionListener closeAction = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // either cancel or done, make frame disappear
                LDAPUtilities.setDefaultCursor(null);
                dispose();
            }
        };

        if (schemaInfo == null) {
            // couldn't find schemaInfo; put up an error panel
            LDAPUtilities.getMissingSchemaErrorFrame();
        } else {
            panel = new AddObjectGetObjectClassPanel(schemaInfo,
                                                     title);
            panel.setParentDn(parentDn);
            panel.setParentActionListener(addObjectListener);
            panel.setParentFrame(this);
            // Lets the action dispose this dialog once the add succeeds.
            addObjectListener.initFrame(this);
            panel.setVisible(true);
            this.getContentPane().add(panel);
            panel.setParentCloseListener(closeAction);
        }

        setLocation(50, 50);

        // Focus is placed each time the dialog is activated; panel is null when schema info was
        // missing.
        addWindowListener(new WindowAdapter() {
            public void windowActivated(WindowEvent we) {
                if (panel!=null) {
                    panel.setInitialFocus();
                }
            }
        });

        pack();
    }


    /**
     * release the panel and the frame's components
     */
    public void finalize() {
        // Releases the panel before the dialog's own components; errors from super.finalize are
        // ignored.
        if (panel!=null) {
	    panel.finalize();
	    panel = null;
	}
	removeAll();
	try { super.finalize(); } catch (Throwable t) {}
    }

    /**
     * reset
     */
    public void reset() {
        // Does nothing when the dialog was built without schema info.
        if (panel!=null) {
            panel.reset();
        }
    }

    /**
     * set the parent node this is being
     * added under
     */
    public void setParentObject(ObjectNode pNode) {
        if(panel!=null){
            panel.setParentObject(pNode);
	}
    }
}

/*
 * Shows a ModifyObjClassPanel in a modal dialog owned by the main application frame. Cancel resets
 * the status bar and disposes of the dialog.
 */
package com.ibm.ldap.tools.dmt.schema.objectclass;

import com.ibm.ldap.tools.dmt.DirMgrFrame;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

//=============================================================================
/**
 * Puts a ModifyObjClassPanel into a JDialog
 * @see ModifyObjClassPanel
 *
 */
public class ModifyObjClassFrame extends JDialog {
  ModifyObjClassPanel panel = null;


  /**
   * Puts a ModifyObjClassPanel into a JDialog
   * @param panel ModifyObjClassPanel to put into dialog window
   */
  public ModifyObjClassFrame(ModifyObjClassPanel panel) {
    super(DirMgrFrame.frame, MsgConsole.msgString(248), true);

    // If the panel is null, the dialog is still created but stays empty, unpacked and at its
    // default position.
    if (panel==null)
      return;

    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(panel, BorderLayout.CENTER);
    // Cancel resets the status before disposing, so the window closes with the main frame showing
    // ready.
    panel.addCancelListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          LDAPUtilities.setReadyStatus();
          dispose();
        }
      });
    pack();
    setLocation(50,50);
  }


  public void finalize() {
    panel = null;
    // Any Throwable thrown by the superclass finalize is swallowed here, so none is passed on.
    try {
      super.finalize();
    } catch (Throwable e) {}
  }


}

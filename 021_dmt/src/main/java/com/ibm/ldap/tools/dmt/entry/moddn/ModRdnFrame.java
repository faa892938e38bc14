package com.ibm.ldap.tools.dmt.entry.moddn;

import com.ibm.ldap.tools.dmt.DirMgrFrame;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

/**
 * ModRdnFrame is a JDialog that is used by the ModRdnObjectAction object to
 *  gather information from the user.
 */
public class ModRdnFrame extends JDialog {

    /** Panel to display */
    ModRdnPanel modRdnPanel = null;

/**
 * Create a ModRdnFrame and add a ModRdnPanel.
 * 
 * The ModRdnFrame is used by the ModRdnObjectAction object to popup and gather
 * information from the user.
 *
 * This Dialog is modal.
 */
  public ModRdnFrame(String rdn) {
    // A modal dialog owned by DirMgrFrame.frame: showing it blocks the caller until it is
    // disposed.
    super(DirMgrFrame.frame, MsgConsole.msgString(240), true);
    modRdnPanel = new ModRdnPanel(rdn);

    Container cp = this.getContentPane();
    cp.add(modRdnPanel);

    // Cancel disposes the dialog first and then runs cleanup.
    ActionListener closeAL = new ActionListener() {
      public void actionPerformed(ActionEvent ev) {
        dispose();
        cleanup();
      }
    };
    modRdnPanel.setCloseAction(closeAL);

    setLocation(50,50);

    pack();
  }

/**
 * ModRdnFrame<br>
 * Override this function if your subclass has specific cleanup code.
 */
  public void cleanup() {
  }

/**
 * ModRdnFrame<br>
 * Dispose of this JDialog object.
 */
  public void finalize() {
    if (modRdnPanel != null){
      modRdnPanel.finalize();
      modRdnPanel = null;
    }
    removeAll();
    // cleanup also runs here, so after Cancel it runs twice; overrides must allow repeated calls.
    cleanup();
    try {
      super.finalize();
    } catch (Throwable thrw) {}
  }

/**
 * Get the new RDN entered by the user.
 *
 * @return The String value of the new RDN.
 */
  public String getNewVal() {
    // Must not be called after finalize, which sets modRdnPanel to null.
    return modRdnPanel.getNewVal();
  }

/**
 * Set the DN of the entry displayed in the ModRdnPanel.
 *
 * @param dn The DN of the entry.
 */
  public void setDn(String dn) {
    modRdnPanel.setDn(dn);
  }

/**
 * Assign the ModRdnObjectAction object the buttons should notify when the
 * Enter button is pressed.
 *
 * @param action The ModRdnObjectAction object.
 */
  public void setParentEnterAction(ModRdnObjectAction action) {
    // false leaves Cancel unbound to the action's cancel listener, because the constructor already
    // bound closeAL to it.
    modRdnPanel.setParentEnterAction(action, false);
  }

} // End of ModRdnFrame Class

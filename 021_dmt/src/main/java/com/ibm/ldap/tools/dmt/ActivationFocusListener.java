/*
 * Each time the window it listens to is activated, gives keyboard focus to the owning frame's add
 * button if its navigation panel holds no tabs.
 */
package com.ibm.ldap.tools.dmt;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ActivationFocusListener extends WindowAdapter {

    private final DirMgrFrame owner;

    ActivationFocusListener(DirMgrFrame frame) {

        owner = frame;
    }

     public void windowActivated(WindowEvent e) {
         if ( owner.navPanel.getTabCount() < 1) {
             owner.addButton.requestFocus();
         }
     }

}

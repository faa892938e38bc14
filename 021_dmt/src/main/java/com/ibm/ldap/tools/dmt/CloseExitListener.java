/*
 * Ends the application with status zero when the user asks to close the window it listens to.
 */
package com.ibm.ldap.tools.dmt;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CloseExitListener extends WindowAdapter {

    private final DirMgrFrame owner;

    CloseExitListener(DirMgrFrame frame) {

        owner = frame;
    }

     public void windowClosing(WindowEvent e) {
              // Stops the whole JVM, not just this window.
              System.exit(0);
     }
}

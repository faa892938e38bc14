package com.ibm.ldap.tools.dmt.entry.moddn;

import com.ibm.ldap.tools.dmt.ObjectAction;
import com.ibm.ldap.tools.dmt.dirEntry.ObjectNode;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;
import com.ibm.ldap.tools.dmt.utils.ServerMgr;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * This class is an override for the ObjectAction.java class. 
 * This class is to perform an object modrdn action within LDAPMgr.
 */
 
public class ModRdnObjectAction extends ObjectAction {

    /** The JDialog used by this class to gather user information */
    ModRdnFrame displayFrame = null;

/**
 * Rename the object referenced by the DN String.
 */
	public void addObject(String parentDn, String dn) {
		// With a tree node present, the rename goes through its ObjectNode; otherwise it goes
		// through the server node using the DN strings. This matches modRdnObject(String, String).
		DefaultMutableTreeNode treeNode = treePane.findTreeNode(dn);
		ObjectNode objNode;

		if (treeNode != null) {
			objNode = (ObjectNode) treeNode.getUserObject();
            modRdnObject(parentDn, objNode);
		} else {
			// Only a return of 0 counts as success; otherwise the tree is not refreshed and the
			// dialog stays open.
			if (ServerMgr.getNode(srvNode.toString()).rename(dn, parentDn) == 0) {
                succeeded();
			}
		}
        }

/**
 * Perform any clean up requested by the user.
 *
 */
    public void cleanup(){
    }

/**
 * Get rid of this object.
 *
 */
    public void finalize() {
        // cleanup runs before the dialog reference is released.
        cleanup();
        displayFrame = null;
        super.finalize();
    }

/**
 * Set the ModRdnFrame JDialog this objet will use gather user information.
 */
    public void initFrame(ModRdnFrame fra) {
        displayFrame = fra;
    }

/**
 * Rename an object in the Directory Server.
 *
 */
public void modRdnObject(String newParent, ObjectNode objNode) {
    if (objNode.rename(newParent) == 0) {
      succeeded();
    }
  }

/**
 * Rename an object in the Directory Server that is referenced by the DN String.
 *
 */
    public void modRdnObject(String parentDn, String dn) {
        DefaultMutableTreeNode treeNode = treePane.findTreeNode(dn);
        ObjectNode objNode;

        if (treeNode != null) {
            objNode = (ObjectNode) treeNode.getUserObject();
            modRdnObject(parentDn, objNode);
        } else {
            if (ServerMgr.getNode(srvNode.toString()).rename(dn, parentDn) == 0) {
                succeeded();
            }
        }
    }

/**
 * Perform the follow-up actions necessary to make the GUI consistent.
 */
    private void succeeded() {
      // Refreshes the tree, and disposes the dialog only if initFrame supplied one.
      showTree();
      if (displayFrame != null) {
        displayFrame.dispose();
        cleanup();
      }
      LDAPUtilities.setReadyStatus();
    }

} // End of ModRdnObjectAction class

package com.ibm.ldap.tools.dmt.entry.panels;

import com.ibm.ldap.tools.dmt.ObjectAction;
import com.ibm.ldap.tools.dmt.dirEntry.ObjectNode;
import com.ibm.ldap.tools.dmt.utils.LDAPServer;
import com.ibm.ldap.tools.dmt.utils.ServerMgr;

import javax.naming.directory.Attributes;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Adds an ldap object node.
 *
 * This is the ActionListener for the AddObjectGetObjectClass
 * Panel, where the user is getting a menue of objectclasses.
 * This action gets invoked as soon as the user chooses
 * one of the objectclasses. Should be able to get at
 * attributes collected in attributes panel.
 *
 */
public class AddObjectAction extends ObjectAction {

    /**
     * pointer to the treenode we
     * added one object beneath
     *
     */
    ObjectNode parentObject = null;

    /**
     * need to shut this down when we're
     * successful
     */
    AddObjectGetObjectClassFrame displayFrame = null;

    /**
     * add entry with parent dn
     *
     * @param newObjectRdn - rdn of the new object we're creating
     * @param parentObject - Object Node of the parent that's already
     *        in the directory.
     * @param attributes - Attributes set we gathered from the attributes panel
     *
     * @returns LDAP error code on failure, 0 on success
     */
    public int addObject(String newObjectRdn,
                         ObjectNode parentObject,
                         Attributes attributes) {

        // Starts as failure, so a null parent returns 1 without contacting the server.
        int returnCode = 1; // failed

        if (parentObject!=null) {
            // Stored before adding so succeeded() sees a parent and skips the root-DSE reload.
            this.parentObject = parentObject;
            setWaitCursor();
            returnCode = parentObject.addChild(newObjectRdn, attributes);
            if (returnCode ==0 ) {
                succeeded();
            }
            // Restored whether the add succeeded or not.
            setDefaultCursor();
        }

        return returnCode;
    }

    /**
     * add entry beneath the tree node for the given parent dn,
     * or, if there is no such tree node, directly on the server
     *
     * @param newObjectDn - dn of the new object we're creating
     * @param ignoreP - dn of the parent tree node, may be null
     * @param attributes - Attributes set we gathered from
     *        the attributes panel
     *
     * @returns LDAP error code on failure, 0 on success
     */
    public int addObject(String newObjectDn,
                         String ignoreP,
                         Attributes attributes) {

        int returnCode = 1; // failed
        DefaultMutableTreeNode parentnode = null;
        LDAPServer server = null;

        // A null parent dn skips the tree lookup and falls through to a top-level add.
        if (ignoreP != null) {
            parentnode = treePane.findTreeNode(ignoreP);
        }

        if (parentnode != null) {

            // Assumes every node in the tree carries an ObjectNode as its user object.
            ObjectNode pNode = (ObjectNode)(parentnode.getUserObject());
            // add beneath an existing parent
            setWaitCursor();
            // The overload sets parentObject and calls succeeded() itself, so only the return code
            // is passed on here.
            returnCode = addObject(newObjectDn, pNode, attributes);
            // returns failure/success code for us
        } else {

            // add to top-level: locate the server we're
            // attached to through our server node

            parentObject = null;
            server = ServerMgr.getNode(srvNode.toString());

            setWaitCursor();
            // Adds on the server directly; succeeded() then uses the parentObject field to decide
            // whether the top level is reloaded.
            returnCode = server.createNode(newObjectDn, attributes);
            if (returnCode ==0) {
                succeeded();
            }
        }
        // Covers both paths, including the cursor set inside the nested addObject call.
        setDefaultCursor();

        return returnCode;
    }

    /**
     * get rid of stuff we got
     * as soon as you can
     */
    public void cleanup() {
        // Only the frame reference is dropped; parentObject is kept until finalize.
        displayFrame = null;
    }

    public void finalize() {
        cleanup();
        parentObject = null;
        super.finalize();
    }

    /**
     * initialize close frame pointer
     */
    public void initFrame(AddObjectGetObjectClassFrame actionframe) {
        displayFrame = actionframe;
    }

    /**
     * we got a 0 returnCode; refresh the
     * tree view and close the frame.
     * Without a parent object the entry went
     * beneath the root-dse, so the top level
     * is reloaded first.
     */
    private void succeeded() {

        if (parentObject==null) {
            // attached to root-dse, refresh our
            // top level tree view.
	    int rc = srvNode.getRootDSE();
	    // If the root DSE cannot be reread, the tree is not redrawn and the dialog stays open.
	    if (rc != 0) {
		return;
	    }
	    // Attributes and suffixes are rebuilt only from a root DSE that was just read.
	    srvNode.setRootDSEAttributes();
	    srvNode.addSuffixes();
	    // Have to make sure tree is not null
	    if(treePane != null){
                treePane.refresh();
	    }
        }
        showTree();
        // if we have a reference, close the frame
       if (displayFrame!=null) {
            // The frame closes only on success, so the user can correct input after a failed add.
            displayFrame.dispose();
        }
    }


}

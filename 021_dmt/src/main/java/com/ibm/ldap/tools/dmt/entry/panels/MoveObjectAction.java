package com.ibm.ldap.tools.dmt.entry.panels;

import com.ibm.ldap.tools.dmt.ObjectAction;
import com.ibm.ldap.tools.dmt.dirEntry.ObjectNode;
import com.ibm.ldap.tools.dmt.dirTree.DirectoryTreeNode;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;

import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Moves an entry by adding a copy under the new parent, then deleting the original. Children are
 * moved first, recursively, under the new DN.
 */
public class MoveObjectAction extends ObjectAction {

    MoveObjectFrame displayFrame = null;


	/**
	* MoveObjectAction finalization - called by the garbage collector on an object
	* when garbage collection determines that there are no more references
	* to the object
	*/

    public void finalize() {
        displayFrame = null;
        super.finalize();
    }

	/**
	* Set information for frame
	*/

    public void initFrame(MoveObjectFrame mof) {
        displayFrame=mof;
    }

	/**
	* Move object
	*/

    public int moveObject(String objectDn, String newParentRdn){
        AddObjectAction add = new AddObjectAction();
        DeleteObjectAction delete = new DeleteObjectAction();
        int retCode = 1;

	// No confirmation, since the deletion is one step of the move.
	delete.setConfirm(false);

        add.setServerNode(srvNode);
        delete.setServerNode(srvNode);

        add.setTreePane(treePane, parentPanel);
        delete.setTreePane(treePane, parentPanel);

        String newRDN=LDAPUtilities.getRdn(objectDn);
        // Example: RDN cn=a and parent ou=b,o=y give cn=a,ou=b,o=y.
        String newFullDn=new String(newRDN +","+newParentRdn);
        DefaultMutableTreeNode node = treePane.findTreeNode(objectDn);
        if (node!=null) {
            ObjectNode onode = (ObjectNode)node.getUserObject();
            if (onode.ownerTreeLoggedOn()) {

        		retCode=add.addObject(newFullDn, newParentRdn, onode.getObjectAttributes(1));
			        if (retCode==0){

				  onode = (ObjectNode)node.getUserObject();
			          if (!onode.hasChildren()){
				    delete.deleteObject(objectDn);
	}else {
				    Enumeration enu = onode.elements();
			            // The element list is fetched again after each child move, so each move
			            // must remove that child from onode; a failed move or a null child ends
			            // the loop. The do-while takes at least one
			            // element because hasChildren was true. retCode ends as the last child's
			            // result.
			            do {
				      DirectoryTreeNode objnode = (DirectoryTreeNode)enu.nextElement();
				    if (objnode!= null) {
				      retCode=moveObject(new String(objnode.toString() +","+objectDn),newFullDn);
				      }
				    if (objnode == null || retCode != 0) {
				      break;
				    }
				    enu=onode.elements();
				    } while (enu.hasMoreElements());
				    // The original is deleted only once no children remain under it.
				    if (!onode.hasChildren()) {
				      delete.deleteObject(objectDn);
	}
			        }

			    succeeded();
			}
	    } else {
	        MsgConsole.writeMsg(MsgConsole.msgString(445), MsgConsole.ERROR);
	    }
	  }

	  // The helper actions are finalized whether or not the move ran.
	  add.finalize();
	  add=null;
	  delete.finalize();
	  delete=null;
	  return retCode;
	}

	/**
	* MoveObject panel was successful
	*/

    private void succeeded() {
            showTree();
        if (displayFrame!=null) {
            displayFrame.dispose();
        }
    }

}

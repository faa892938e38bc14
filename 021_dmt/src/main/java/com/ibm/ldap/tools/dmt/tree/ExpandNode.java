package com.ibm.ldap.tools.dmt.tree;

import com.ibm.ldap.tools.dmt.DirMgrFrame;
import com.ibm.ldap.tools.dmt.dirEntry.ObjectNode;
import com.ibm.ldap.tools.dmt.dirTree.DirectoryTreeNode;
import com.ibm.ldap.tools.dmt.dirTree.TreeViewer;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.msgs.WaitMsgFrame;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;

import javax.swing.tree.TreePath;

/*
	The object of this class is a thread for expanding a tree node.
*/
public class ExpandNode implements Runnable
{
  // local data members
  DirectoryTreeNode  expNode       = null;
  WaitMsgFrame       waitMsg       = null;
  TreeViewer         myTreePane    = null;

  // constructor
  public ExpandNode(DirectoryTreeNode expNd, WaitMsgFrame waitFrm, TreeViewer treePanel)
	{
	  expNode    = expNd;
	  waitMsg    = waitFrm;
    myTreePane = treePanel;
	}


  // destructor
  public void finalize()
  {
    expNode    = null;
    waitMsg    = null;
    myTreePane = null;

    // Any Throwable from the base finalize is swallowed, so clearing the members above always
    // completes.
    try
    {
      super.finalize();
    }
    catch (Throwable e) {}
  }


/*
 *	Implementation of run()
 */
  public void run()
  {
    // serialize access to the tree
    synchronized (myTreePane)
    {
      // show the wait cursor
      LDAPUtilities.setWaitCursor(DirMgrFrame.frame);

      // call the expand function
      ObjectNode objectNode = (ObjectNode) expNode.getUserObject();
      objectNode.setlevelSearch(1);
      objectNode.setTree(myTreePane);
      objectNode.levelSearch();

      // done with expand so reset the parent (which was used as a flag)
      DirMgrFrame.parent = null;

      // done so reset cancel flags
      if (DirMgrFrame.cancelSearch)
      {
        // The warning is written only when a cancel was requested during this expansion. The flag
        // is then cleared either way, so the next search starts uncancelled.
        MsgConsole.writeMsg(MsgConsole.msgString(489), MsgConsole.WARN);
      }
      DirMgrFrame.cancelSearch = false;

      // set the newly created node viewable
      myTreePane.setViewable(new TreePath(objectNode.getViewNode().getPath()));

      // pretty up the GUI
      waitMsg.dispose();
      // Cleanup happens while still holding the lock on myTreePane, so a queued expansion on the
      // same tree starts only after this one restores the cursor.
      LDAPUtilities.setDefaultCursor(DirMgrFrame.frame);
    }
  }

}

/*
 * Applies an attribute modification to a DN, through its tree ObjectNode when the tree holds it
 * and otherwise through the server looked up by srvNode's name, and closes the dialog registered
 * with initFrame when the result code is 0.
 */
package com.ibm.ldap.tools.dmt.entry.panels;

import com.ibm.ldap.tools.dmt.ObjectAction;
import com.ibm.ldap.tools.dmt.dirEntry.ObjectNode;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.utils.LDAPServer;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;
import com.ibm.ldap.tools.dmt.utils.ServerMgr;

import javax.naming.directory.Attributes;
import javax.swing.JDialog;
import javax.swing.tree.DefaultMutableTreeNode;

public class ModifyObjectAction extends ObjectAction
{
   JDialog displayFrame = null;

public ModifyObjectAction()
   {
   super();
   }

public void cleanup()
   {
   displayFrame = null;
   }

public void finalize()
   {
   cleanup();

   super.finalize();
   }

public void initFrame(JDialog frame)
   {
   displayFrame = frame;
   }

public int modifyObject(Attributes attr, int modType, ObjectNode theNode)
   {
   int rc = 0;

   rc = theNode.modify(attr, modType);

   return rc;
   }

public int modifyObject(Attributes attr, int modType, String dn)
   {
   LDAPUtilities.setStatus(MsgConsole.msgString(474, dn));

   int rc = 0;
   DefaultMutableTreeNode node = null;
    
   // With no tree pane or a null DN, the lookup is skipped and the server path is used.
   if (dn != null)
      if (treePane != null)
         node = treePane.findTreeNode(dn);

   if (node != null)
      {
      ObjectNode theNode = (ObjectNode)node.getUserObject();

      rc = modifyObject(attr, modType, theNode);
      }
   else
      {
      LDAPServer ldapSrvNode = ServerMgr.getNode(srvNode.toString());

      rc = ldapSrvNode.modify(attr, modType, dn);
      }

   // Any nonzero code leaves the dialog open; after a success it is disposed and forgotten, so
   // later successes do nothing until initFrame is called again.
   if (rc == 0)
      succeeded();

   return rc;
   }

private void succeeded()
   {
   if (displayFrame != null)
      {
      displayFrame.dispose();
      displayFrame = null;
      }
   }
}

/*
 * Deletes a directory entry chosen by DN, asking first unless confirmation is turned off. A DN
 * with children is removed depth-first on a separate worker thread, which shares delNode, the
 * progress monitor, its counter and the cancel flag with the calling thread; a leaf entry, or one
 * with no ObjectNode, is deleted at once on the caller's thread.
 */
package com.ibm.ldap.tools.dmt.entry.panels;

import com.ibm.ldap.tools.dmt.DirMgrFrame;
import com.ibm.ldap.tools.dmt.ObjectAction;
import com.ibm.ldap.tools.dmt.dirEntry.ObjectNode;
import com.ibm.ldap.tools.dmt.dirTree.DirectoryTreeNode;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.utils.DMTInteger;
import com.ibm.ldap.tools.dmt.utils.LDAPServer;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;
import com.ibm.ldap.tools.dmt.utils.ServerMgr;

import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.ProgressMonitor;
import javax.swing.tree.DefaultMutableTreeNode;

public class DeleteObjectAction extends ObjectAction implements Runnable
{
   ObjectNode delNode = null;
   boolean confirm = true;
   ProgressMonitor pm = null;
   int pmCounter = 0;
   boolean cancel = false;
   Thread worker = null;

/**
 * Returns 0 for a null node, otherwise whatever deleteSelf reports.
 */
private int deleteObject(ObjectNode theNode)
   {
   int rc = 0;

   if (theNode != null)
      rc = theNode.deleteSelf();

   return rc;
   }

public int deleteObject(String dn)
   {
   // Stays 1 when the user declines, when an earlier subtree delete is still running, and when a
   // subtree delete is handed to the thread, since that result is never returned.
   int rc = 1;
   DirectoryTreeNode node = null;

   // Refuses a new request while a subtree delete runs, since the worker still reads delNode, pm
   // and cancel.
   if (worker != null && worker.isAlive())
      return rc;

   delNode = null;
    
   if (dn != null)
      {
      DefaultMutableTreeNode treeNode = treePane.findTreeNode(dn);

      // A DN not in the tree still gets a detached ObjectNode bound to this action's server, so
      // its children can be checked.
      if (treeNode != null)
         delNode = (ObjectNode)treeNode.getUserObject();
      else
         {
         delNode = new ObjectNode(dn);
         delNode.init(-1, 0);
         delNode.setServerName(srvNode.getServerName());
         }  
      }

   if (delNode != null)
      {
      if (delNode.hasChildren())
         {
         DMTInteger val = new DMTInteger(0);

         setWaitCursor();

         // ownerTreeLoggedOn fills val with the count shown in the confirmation; if it returns
         // false an error message is written and nothing is deleted.
         if (delNode.ownerTreeLoggedOn(val))
            {
            setDefaultCursor();
            int dialogVal = 0;

            if ((dialogVal = MsgConsole.confirmMsg(488, dn, val.toString(), treePane)) == JOptionPane.YES_OPTION)
               {
               cancel = false;
               pm = null;
               pmCounter = 0;

               // Example: a count of 10 gives a monitor running from 0 to 11; a count of 4 or less
               // gets no monitor, and then the tree delete cannot be cancelled.
               if (val.getValue() > 4)
                  {
                  pm = new ProgressMonitor(DirMgrFrame.frame, 
                                           MsgConsole.msgString(466, dn), "",
                                           0, val.getValue() + 1);
                  }

               (worker = new Thread(this)).start();
               }
            else
               LDAPUtilities.setReadyStatus();
            }
         else
            {
            setDefaultCursor();
            MsgConsole.writeMsg(MsgConsole.msgString(445), MsgConsole.ERROR);

            LDAPUtilities.setReadyStatus();
            }
         }
      else
         {
         int dialogVal = 0;

         if ((!confirm) || ((dialogVal = MsgConsole.confirmMsg(463, dn, treePane)) == JOptionPane.YES_OPTION))
            {
            setWaitCursor();

            rc = deleteObject(delNode);

            setDefaultCursor();
            }

         LDAPUtilities.setReadyStatus();
         }
      }
   else
      {
      int dialogVal = 0;

      // Reached when no ObjectNode was found, in which case the server object looked up by
      // srvNode's name deletes the DN directly.
      if ((!confirm) || ((dialogVal = MsgConsole.confirmMsg(463, dn, treePane)) == JOptionPane.YES_OPTION))
         {
         LDAPServer theSrvNode = ServerMgr.getNode(srvNode.toString());

         setWaitCursor();

         rc = theSrvNode.deleteNode(dn);

         setDefaultCursor();
         }

      LDAPUtilities.setReadyStatus();
      }   

   return rc;
   }

/**
 * Deletes children from last to first, each subtree before its parent, then the node itself. Once
 * the monitor reports cancel, the flag stops the loop and every parent still on the stack returns
 * 1 without deleting itself, so entries already removed stay removed.
 */
private int deleteTree(ObjectNode theNode)
   {
   if (pm != null)
      {
      if (pm.isCanceled())
         {
         pm.close();

         pm = null;
         cancel = true;
         return 1;
         }
      }

   if (theNode.hasChildren())
      {
      Vector v = theNode.elementsAsVector();

      for (int i = v.size() - 1; i > -1; i --)
         {
         DefaultMutableTreeNode node = (DirectoryTreeNode)v.elementAt(i);

         if (cancel)
            break;

         if (node != null)
            deleteTree((ObjectNode)node.getUserObject());
         }
      }

   if (pm != null)
      {
      // Counts each node visited, whether or not it is then deleted, as one step of progress.
      pmCounter ++;
      pm.setProgress(pmCounter);
      }

   if (cancel)
      return 1;
   else
      return deleteObject(theNode);
   }


public void finalize()
   {
   super.finalize();
   }

public void run()
   {
   setWaitCursor();
   deleteTree(delNode);
   setDefaultCursor();

   LDAPUtilities.setReadyStatus();

   pm = null;

   // Warns once for a cancelled run and clears the flag so the next run starts fresh.
   if (cancel)
      {
      MsgConsole.writeMsg(MsgConsole.msgString(491, delNode.toString()), MsgConsole.WARN);
      cancel = false;
      }
   }

public void setConfirm(boolean newValue)
   {
   confirm = newValue;
   }
}

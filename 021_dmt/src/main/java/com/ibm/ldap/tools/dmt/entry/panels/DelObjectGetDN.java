/*
 * Shows a panel where the user types a DN to delete, and hands that DN to a DeleteObjectAction
 * from either the enter button or the Enter key in the field; the cancel button uses the action's
 * own cancel listener.
 */
package com.ibm.ldap.tools.dmt.entry.panels;

import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;
import com.ibm.ldap.tools.dmt.utils.StaticVariables;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class DelObjectGetDN extends DnEntryPanel
{
   DeleteObjectAction delObjectAction = null;
   KeyListener enterHit = null;
   
public DelObjectGetDN(DeleteObjectAction delObjectAction)
   {
   super();
   setLayout(new BorderLayout());
   setInstruction(MsgConsole.msgString(75));

   add(createDnPanel(), BorderLayout.CENTER);

   this.delObjectAction = delObjectAction;

   // The button path and the Enter-key listener below both end in callDelete, so either way runs
   // the same delete.
   addEnterListener(new ActionListener() 
      {
      public void actionPerformed(ActionEvent evt)
         {
         callDelete();
         }
      }
   );

   addCancelListener(delObjectAction.getCancelListener());

   enterHit = new KeyListener()	  
      {
      public void keyPressed(KeyEvent e)
         {
         int key = e.getKeyCode();

         if (key == KeyEvent.VK_ENTER)
            callDelete();
         }
      public void keyReleased(KeyEvent event)
         {
         }
      public void keyTyped(KeyEvent event)
         {
         } 
      };

   dnField.addKeyListener(enterHit);
   buttons.setEnterName(MsgConsole.msgString(237));
   buttons.setHelpHTML(StaticVariables.HELPDNDELENTRY);
   }

private void callDelete()
   {
   String dn = dnField.getText();
       
   // Empty text does nothing: no status change and no call to the action.
   if (dn.length() > 0)
      {
      LDAPUtilities.setStatus(MsgConsole.msgString(475, dn));
      delObjectAction.deleteObject(dn);
      LDAPUtilities.setDefaultCursor();
      LDAPUtilities.setReadyStatus();
      }
   }

public void finalize()
   {
   delObjectAction = null;
   // Removes the key listener before the parent finalize nulls dnField, since the field cannot be
   // reached after that.
   dnField.removeKeyListener(enterHit);
   super.finalize();
   }
}

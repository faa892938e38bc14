/*
 * Lets the user pick existing object classes from a list and delete them. On Enter, the selected
 * entries from getDelDn are passed to the ObjectClassAction, and the status bar is then reset. The
 * action is only known after setParentEnterAction has been called.
 */
package com.ibm.ldap.tools.dmt.schema.objectclass;

import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.schema.DelSchemaObjectPanel;
import com.ibm.ldap.tools.dmt.schema.ObjectClassAction;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;
import com.ibm.ldap.tools.dmt.utils.StaticVariables;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

//=============================================================================
/**
 * Extends DelSchemaObjectPanel and binds enter action
 * @see DelSchemaObjectPanel
 *
 */
public class DelObjectClassPanel extends DelSchemaObjectPanel {

  ObjectClassAction objAction = null;

  /**
   * Extends DelSchemaObjectPanel and binds enter action
   * @param objectNodes object classes to offer for deletion
   */
  public DelObjectClassPanel(Vector objectNodes) {
    super();
    createDelSelect(objectNodes);
    deletePanel = createDeletePanel(MsgConsole.msgString(164));
    ActionListener enterAction = new ActionListener() {
       public void actionPerformed(ActionEvent e) {
         Vector v = getDelDn();
         // Until setParentEnterAction supplies an action, Enter deletes nothing and only resets
         // the status.
         if (objAction != null) {
           objAction.deleteObjectClass(v);
         }
         LDAPUtilities.setReadyStatus();
       }
     };
    buttons.addEnterListener(enterAction);
    buttons.setHelpHTML(StaticVariables.HELPDELOBJCL);
  }


  public void finalize() {
    objAction = null;
    super.finalize();
  }


  public void setParentEnterAction(ObjectClassAction objAction) {
    this.objAction = objAction;
    // The action must not be null here, because its cancel listener is read straight away.
    buttons.addCancelListener(objAction.getCancelListener());
  }


}

package com.ibm.ldap.admin.dit;

import com.ibm.ldap.admin.dirEntry.ServerNode;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.framework.TaskMessage;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.util.UtResourceLoader;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;

/**
 * Writes the ACL and owner attributes of one entry on the server of the server node.
 */
public class AclAction
{
  private ServerNode serverNode;

  public void setServerNode(ServerNode serverNode) {
    this.serverNode = serverNode;
  }

  /**
   * Applies item to the entry name. Returns 0 when the server took the change, 1 otherwise; a
   * refused change is shown to the user in a message over utm.
   */
  public int setAcl(Name name, ModificationItem [] item, UserTaskManager utm) {
    DirContext ctx = serverNode == null ? null : serverNode.getLDAPServer().getDirCtx();
    if (ctx == null || name == null)
      return 1;
    try {
      ctx.addToEnvironment(Context.REFERRAL, "throw");
      ctx.modifyAttributes(name, item);
      return 0;
    }
    catch (Exception e) {
      IDSTrace.logError("Error in AclAction.setAcl " + name + ": " + e);
      UtResourceLoader msgLoader = new UtResourceLoader("com.ibm.ldap.admin.dit.message", utm.getLocale());
      new TaskMessage(utm, msgLoader.format("ACLSETERROR", new Object[] { name.toString(), e.getMessage() }), 2).invoke();
      return 1;
    }
    finally {
      try {
        ctx.addToEnvironment(Context.REFERRAL, "ignore");
      } catch (Exception oex) {
        IDSTrace.logError("Error in AclAction.setAcl " + oex);
      }
    }
  }
}

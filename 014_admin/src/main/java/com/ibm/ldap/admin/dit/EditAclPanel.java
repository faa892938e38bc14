/*
 * Opens the editACL task for one directory entry, identified either by an ObjectNode or, when only
 * a DN is known, by that Name. The caller supplies context, parameters, parent task manager and
 * server settings through setters before init. init builds an EditAclBean, wires it to a new task
 * manager and lets it initialize and load. It then sets the caption to the task title plus the
 * entry name and invokes the task.
 */
package com.ibm.ldap.admin.dit;

import com.ibm.aui.UserContext;
import com.ibm.ldap.admin.debug.DMTException;
import com.ibm.ldap.admin.debug.MsgConsole;
import com.ibm.ldap.admin.dirEntry.ObjectNode;
import com.ibm.ldap.dirEntry.SchemaDnNode;
import com.ibm.ldap.admin.dirEntry.ServerNode;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.application.ApplicationAdapterPlus;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.UserTaskManager;

import java.util.Hashtable;

import javax.naming.Name;

public class EditAclPanel implements ApplicationAdapterPlus{
	UserTaskManager utm;
 	UserTaskManager dit_utm;
 	UserContext uc;
 	ObjectNode o;
 	ServerNode sn;
 	SchemaDnNode sdn;
 	Hashtable myHashtable;
   	Name nameDn;
		
  public EditAclPanel(ObjectNode o) {
	this.o=o;
}

  /**
   * With no ObjectNode, init passes this name to the bean and sets its repflag.
   */
  public EditAclPanel(Name n) {
	this.nameDn = n;
	this.o = null;
}

  public void setApplicationParms(Hashtable ht) {
		myHashtable=ht;
	}
   public java.util.Hashtable getApplicationParms() {
       	return myHashtable;
   }     
public void setParentUTM(UserTaskManager parentUTM){
	this.dit_utm=parentUTM;
	}
 public void setServerParameters(ServerNode sn,SchemaDnNode sdn){ 
this.sn = sn;
this.sdn = sdn;
}
   public void setUserContext(UserContext user) {
	uc=user;
	}
   public UserContext getUserContext() {
	return uc;
	}

 
  public synchronized void destroy() {
	utm.dispose();
	utm = null;
	uc=null;
	System.gc();
	}
 public synchronized void init(){
	try {
	MsgConsole console = new MsgConsole(uc.getLocale());
 	EditAclBean bean = new EditAclBean(o);
 	if (o == null) {
 		bean.setName(this.nameDn);
 		bean.setRepflag(true);	
 	}

	bean.setServerParameters(sn,sdn);
 	// myHashtable must be set before init; if it is null this throws, and the outer catch only
 	// logs it.
 	bean.setTaskName((String)myHashtable.get("task-name"));
     bean.setApplicationParms(myHashtable);
	utm = new UserTaskManager( "com.ibm.ldap.admin.dit.aclEntry", "editACL",
        new DataBean[] { bean }, null, dit_utm);
 	 bean.setUserContext(uc);
	 bean.setUserTaskManager(utm);
	 bean.setParentUTM(dit_utm);

	try
	{
		// If this fails, the new task is disposed, an ATTRGETERROR message is shown under the
		// parent task, and the task is never invoked.
		bean.initBean();
	}
	catch (DMTException e)
	{
		utm.dispose();
		console.writeMsg(console.msgString ("ATTRGETERROR", "", e.getMessage()),
				MsgConsole.ERROR, dit_utm);
		return;
	}

	bean.load();
    utm.addTaskActionListener( bean );
    utm.addCommitListener(bean);
    // The caption appends the entry name when a node exists, otherwise the DN Name given to the
    // second constructor.
    if(o != null) {
	    String s = utm.getCaptionText("editACL") + ": " +  o.getName();
	   	utm.setCaptionText("editACL", s);
    }
    else {
	    String s = utm.getCaptionText("editACL") + ": " +  nameDn;
	   	utm.setCaptionText("editACL", s);
    }
    utm.invoke();
  }
  catch (Exception e) {
  	IDSTrace.logError("Error in EditAclPanel.init " + e);
  }
}
}

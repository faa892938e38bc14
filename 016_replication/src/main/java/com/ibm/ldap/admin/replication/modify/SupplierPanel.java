/*
 * Opens the supplier-credentials dialog. init builds a SupplierBean, either for adding or, with
 * the given subtree, for editing, and wires it to a new task manager under the parent. It then
 * passes the bean its operation and parameters and runs initBean before showing the dialog. The
 * setters must be called before init, which reads the operation, context, parameters and parent
 * manager.
 */
package com.ibm.ldap.admin.replication.modify;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect;
import com.ibm.ldap.admin.replication.common.ReplicationException;
import com.ibm.ui.application.ApplicationAdapterPlus;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.UserTaskManager;

import java.util.Hashtable;

public class SupplierPanel implements ApplicationAdapterPlus {
	
	private UserTaskManager utm, parentutm;
	private UserContext uc;
	private IDSLDAPConnect ldapCon;
	private String strSubtree, strOperation;
	private Hashtable myHashtable;
  
  	public SupplierPanel(IDSLDAPConnect ldapCon) {
		this.ldapCon = ldapCon;
	}
	
	public SupplierPanel(IDSLDAPConnect ldapCon, String strSubtree) {
		this.ldapCon = ldapCon;
		this.strSubtree = strSubtree;
	}
  	
	public void setUserContext(UserContext uc) {
		this.uc = uc;
	}
	
	public UserContext getUserContext() {
		return uc;
	}

    public void setParentUTM(UserTaskManager parentutm) {
        this.parentutm = parentutm;
    }
    
    public void setApplicationParms(Hashtable myHashtable) {
		this.myHashtable = myHashtable;
	}
	
	public Hashtable getApplicationParms() {
		return myHashtable;
	}

    public void setOperation(String operation) {
        this.strOperation = operation;
    }
	
    public void destroy() {
	    utm = null;
		uc = null;
	}
  
    public void init(){
  	    try{
  			SupplierBean myModel;
  			// Any operation other than "add" uses the constructor that carries the subtree to
  			// edit.
  			if(strOperation.equalsIgnoreCase("add")) {
                myModel = new SupplierBean(this.ldapCon);
            } else {
                myModel = new SupplierBean(this.ldapCon, strSubtree);
            }
            myModel.setUserContext(uc);
            utm = new UserTaskManager("com.ibm.ldap.admin.replication.modify.modifyreplication", 
				"Supplier", new DataBean[]{myModel}, null, parentutm);
            myModel.setOperation(strOperation);
            myModel.setApplicationParms(myHashtable);
			// The bean's initBean uses this task manager to set the caption and read-only state in
			// edit mode, so it has to be set before initBean runs.
			myModel.setUserTaskManager(utm);
            try{
				myModel.initBean();
			} catch (ReplicationException re){
				// The bean has already posted its failure to the status manager, so the dialog is
				// simply not shown.
				return;
			}
            utm.invoke();
        }catch(Exception e){
			e.printStackTrace();
        }
  }
  
}

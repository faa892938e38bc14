/*
 * Opens the ACL details task for one ACL entry, in either edit or view mode, and records whether
 * the user's action succeeded. Callers build the panel with one of three constructors. They then
 * hand over the context, parameters, parent task manager, ACL vector, server node, entry node and
 * the view and filter switches through setters; init reads all of these, so they must be set
 * first. init picks how to construct the details bean, creates the task manager around it, copies
 * the stored settings into the bean, sets the caption and filter controls, loads the bean and
 * invokes the task. getReturnCode reports the bean's result once init has run.
 */
package com.ibm.ldap.admin.dit;

import com.ibm.aui.UserContext;
import com.ibm.ldap.admin.dirEntry.ObjectNode;
import com.ibm.ldap.admin.dirEntry.ServerNode;
import com.ibm.ldap.tools.dmt.entry.acl.AclEntryInfo;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.application.ApplicationAdapterPlus;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.UserTaskManager;

import java.util.Hashtable;
import java.util.Vector;

public class EditAclDetailsPanel implements ApplicationAdapterPlus{
	UserTaskManager utm;
 	UserContext uc;
    /**
     * Entry to show; when non-null it takes precedence over index in init.
     */
    AclEntryInfo selected;
    Vector attrVector;
   String title;
	UserTaskManager pUTM;
 	Hashtable myHashtable;
 	ObjectNode objectNode;
 	
 	/**
 	 * When true, init opens the viewACLDetails task instead of editACLDetails and leaves the
 	 * filter controls untouched.
 	 */
 	boolean isViewOnly = false;
 	boolean isFilterShown = false;
 	boolean returnCode = false;
 	ServerNode serverNode = null;
    private boolean isSysResSupported = false;
 	private EditAclDetailsBean myEditAclDetailsBean = null;
 	// The vector that will contain all of the ACL entries.
 	Vector localAclEntryInfoAcls = null;
 	//Constructor for AddAclDetails 
  public EditAclDetailsPanel(AclEntryInfo selected,Vector attrVector,
  			String title) {
        this.selected = selected;
        this.attrVector = attrVector;
        this.title = title;    
    }
  public EditAclDetailsPanel(Vector attrVector, String title) {
    this.attrVector = attrVector;
    this.title = title;    
  }

	/**
	 * Field initializers run before every constructor body, so index stays -1 unless the third
	 * constructor sets it, and init treats -1 as no position given.
	 */
	int index = -1;
   //Constructor for EditAclDetails
   public EditAclDetailsPanel(int index, Vector attrVector, String title) {
     this.index = index;
     this.attrVector = attrVector;
     this.title = title;    
  }

   //Sets the UC 
   public void setUserContext(UserContext uc) {
       this.uc=uc;  
    }
   //gets the UC
   public UserContext getUserContext() {
    return uc;
    }
   //sets Bean specific properties
   public void setApplicationParms(Hashtable ht) {
         myHashtable=ht;
    }
  public java.util.Hashtable getApplicationParms() {
          return myHashtable;
    }     
  //sets the UTM
  public void setParentUTM(UserTaskManager parentUTM){
        this.pUTM=parentUTM;
	}
  // sets the ACl vector contents
	public void setAclEntryVec(Vector aclVec) {
		localAclEntryInfoAcls = aclVec;
	}
	public void setSysResSupported(boolean sysResSupported) {		 
		this.isSysResSupported = sysResSupported;
	}
   //sets the Distinguished Name of the Entry
	public void setEntryDN(ObjectNode o){
		 this.objectNode = o;
	}
 
   //sets the View only property 
	public void isViewOnly(boolean b){
		this.isViewOnly = b;
    }
   //Sets the filter shown propery 
    public void isFilterShown(boolean b){
		this.isFilterShown = b;
    }

    public synchronized void destroy() {
        utm.dispose();
        utm = null;
        uc=null;
        System.gc();
    }
  public synchronized  void init() {
        try {
     	 // the ACL entry EditAclBean hands over is the one the bean shows and changes
     	 if (selected != null)
     		myEditAclDetailsBean = new EditAclDetailsBean(selected, attrVector);
     	 else if (index != -1)
     		myEditAclDetailsBean = new EditAclDetailsBean(index, attrVector);
     	 else 
	       myEditAclDetailsBean = new EditAclDetailsBean(attrVector);
        // Both tasks come from the same AUIML resource and only the task id differs; the same id
        // is used again when setting the caption below.
        if(!isViewOnly)
	    utm = new UserTaskManager( "com.ibm.ldap.admin.dit.aclEntry", "editACLDetails",
               new DataBean[] { myEditAclDetailsBean }, null, pUTM);
        else
            utm = new UserTaskManager( "com.ibm.ldap.admin.dit.aclEntry", "viewACLDetails",
               new DataBean[] { myEditAclDetailsBean }, null, pUTM);

            // Assign bean the required values...
         	myEditAclDetailsBean.setSysResSupported( isSysResSupported );
        myEditAclDetailsBean.setServerNode(serverNode);
        myEditAclDetailsBean.setApplicationParms( myHashtable );
        myEditAclDetailsBean.setUserContext(uc);
     	// The bean receives utm only after it exists, because the task manager is constructed
     	// around the bean.
     	myEditAclDetailsBean.setUserTaskManager(utm);
     	myEditAclDetailsBean.setAclEntryVec( localAclEntryInfoAcls );
     	myEditAclDetailsBean.isViewOnly(isViewOnly);
        //set the caption text
        title = title + ": " + objectNode.getName().toString();
     	
     	
     	// The caption joins title and entry name, so a title "ACL" and a node named "cn=a" give
     	// "ACL: cn=a". A null objectNode throws before this point, and the catch only logs it. The
     	// title field itself is overwritten, so a second init would append the name again.
     	if(!isViewOnly)
     		utm.setCaptionText("editACLDetails", title);
     	else
     		utm.setCaptionText("viewACLDetails", title);
     	
     	// In edit mode with isFilterShown, FilterGroup is shown and ObjectFilter is mandatory;
     	// without it the group is hidden. View mode changes neither.
     	if(!isViewOnly) {
     		if(isFilterShown) {
     			utm.setMandatory("ObjectFilter",true);
     			utm.setShown("FilterGroup",true);
     			myEditAclDetailsBean.setFilter(true);
     		}
     		else
     			utm.setShown("FilterGroup",false);
     	}

        // Fields are populated and both listeners attached before invoke, so the bean handles the
        // task's actions and commit.
        myEditAclDetailsBean.load();            // populate UI fields
        utm.addTaskActionListener( myEditAclDetailsBean );
        utm.addCommitListener(myEditAclDetailsBean);
        utm.invoke();
		
		// Stays false if any earlier step throws, since the catch below only logs the exception.
		returnCode = myEditAclDetailsBean.getReturnCode();
        }
        catch (Exception e) {
        	e.printStackTrace()	;
            IDSTrace.logError("Error in EditAclDetailsPanel " + e);
        }
  }
 
  public boolean getReturnCode() {
 	 return returnCode;
  }
  //sets servernode
  public void setServerNode(ServerNode sn){
    this.serverNode = sn;
  }

}

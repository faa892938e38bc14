/*
 * Opens the editAttributes task that lets the user change an entry's attributes. The server and
 * entry nodes come from the constructor, while context, parent task manager, parameters and the
 * copy and show switches come from setters; all must be in place before init. init configures an
 * EditAttrBean, builds the task manager around it, and has the bean initialize and build its
 * panels and groups. It then loads the values and invokes the task, disposing of the task if
 * initialization or loading fails. getBaseDN and getDN read back from that bean.
 */
package com.ibm.ldap.admin.dit;

import com.ibm.aui.UserContext;
import com.ibm.ldap.admin.debug.DMTException;
import com.ibm.ldap.admin.dirEntry.ObjectNode;
import com.ibm.ldap.dirEntry.SchemaDnNode;
import com.ibm.ldap.admin.dirEntry.ServerNode;
import com.ibm.ldap.admin.utils.LDAPServer;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.application.ApplicationAdapterPlus;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskDefinitionException;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.util.UtResourceLoader;

import java.util.Hashtable;

///////////////////////////////////////////////////////////////////////////////
//
// Description: An application adapter that brings the edit attributes panel
//
///////////////////////////////////////////////////////////////////////////////

public class EditAttr implements ApplicationAdapterPlus {

	protected UserContext       userContext = null;
	protected UserTaskManager   userTaskManager = null;
	protected UserTaskManager	ditUtm = null;
	private   ObjectNode        objectNode = null;
	private   ServerNode        serverNode = null;
	private   LDAPServer        ldapServer = null;
	private   SchemaDnNode      schemaNode = null;
	/**
	 * Set by setCopyFlag; passed to the bean, and when true the task keeps its default caption.
	 */
	private   boolean			boolFlag = false;
	private   boolean			showFlag = false;
	private Hashtable myHashtable;
	private UtResourceLoader msgLoader;

	// The dataBean instance
	private EditAttrBean sBean = null;


    public EditAttr(ServerNode serverNode, ObjectNode objectNode){
		this.serverNode = serverNode;
		this.objectNode  = objectNode;
	}


    public void setShow(boolean b){
        this.showFlag = b;
    }

    public void setCopyFlag(boolean b){
        this.boolFlag = b;
    }

	public void setUserContext(UserContext userContext){
		this.userContext = userContext;
	}


	public UserContext getUserContext(){
		return this.userContext;
	}    
    

    public void setParentUTM(UserTaskManager utm){
        this.ditUtm = utm;
    }


	public synchronized void destroy()
	{
		userContext = null;
		userTaskManager = null;  

		System.gc();
    }


    /**
     * Builds the edit attributes panel and shows it.
     */
    public synchronized void init(){			
        // Built outside the try, so a null userContext makes init throw to its caller instead of
        // being logged.
        msgLoader = new UtResourceLoader( "com.ibm.ldap.admin.dit.message", userContext.getLocale() );
    	try{	
    		Integer copyFlag = new Integer(0);
            sBean = new EditAttrBean();   
                        
            sBean.setServerNode( serverNode );
   	        sBean.setObjectNode( objectNode );
       		sBean.setUserContext( userContext );
			sBean.setTaskName((String)myHashtable.get("task-name"));
			sBean.setApplicationParms( myHashtable );
	        sBean.setCopyFlag(boolFlag);	        
	        sBean.setShow(showFlag);
	        // All bean settings, including the attribute display table, are applied before the
	        // task manager is constructed around the bean.
	        sBean.setAttrDispTable();

       		userTaskManager = new UserTaskManager( "com.ibm.ldap.admin.dit.dirEntry", "editAttributes",
				new DataBean[] { sBean }, null, ditUtm );
			sBean.setUserTaskManager( userTaskManager ); 
       
			try
			{
				// A DMTException here disposes the new task and returns before any panel is built.
				sBean.initBean();
			}
			catch (DMTException e)
			{
				IDSTrace.logError("Error in EditAttr.init " + e);
				userTaskManager.dispose();
				return;
			}

			sBean.removePasswordUserSame();
			sBean.createPanels();

			userTaskManager.addTaskActionListener( sBean );
			// Groups are added to the task only after createPanels has built the panels and the
			// bean is registered as action listener.
			sBean.addGroupsToUtm();

			sBean.setDisplayParams();
			userTaskManager.setValue("String1", msgLoader.format("CLICK_OK"));

			// The EDIT_ATTR caption is applied only when the copy flag is false.
			if(!boolFlag)
				userTaskManager.setCaptionText("editAttributes", msgLoader.format("EDIT_ATTR"));
			
			try
			{
				// A failed load disposes the task, so it is never invoked.
				sBean.load();
			}
			catch (DMTException e)
			{
				IDSTrace.logError("Error in EditAttr.init " + e);
				userTaskManager.dispose();
				return;
			}

			userTaskManager.invoke();
			       
	    }
	    catch (TaskDefinitionException tde ){
	    	IDSTrace.logError("Error in EditAttr.init " + tde);
	    }
	    catch (TaskManagerException tme ){
	    	IDSTrace.logError("Error in EditAttr.init " + tme);
	    }
		catch (Exception e) { 
			IDSTrace.logError("Error in EditAttr.init " + e);
		}

	}
    
    
    
   	/**
     * @param 	HashTable, contains values meant for this application
     * @return 	nothing
     */
				 
	public void setApplicationParms(Hashtable ht) {
		
			myHashtable=ht;
	    
	}
	
	/**
     * @return 	Hashtable
     */
	 public java.util.Hashtable getApplicationParms() {
	        	
				return myHashtable;
	    
		}
		
		
	/**
	 * Both getters return null until init has created the bean.
	 */
	public String getBaseDN() {
		if (sBean != null)
			return sBean.getParentDN();
		else
			return null;
	}
	
	public String getDN() {
		if (sBean != null)
			return sBean.getDN();
		else
			return null;
	}
}

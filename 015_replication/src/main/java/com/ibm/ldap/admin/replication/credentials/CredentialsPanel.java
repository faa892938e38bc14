/*
 * Launches the manage-credentials task. init creates a CredentialsBean, binds it to a task manager
 * for ManageCredentialsMain, registers the listeners, and runs initBean before showing the task.
 * If initBean fails, the task manager is disposed and an error panel is shown instead. A COMPLETE
 * action calls destroy, which closes the bean's directory context and drops the references.
 */
package com.ibm.ldap.admin.replication.credentials;

import com.ibm.aui.UserContext;
import com.ibm.ldap.admin.replication.common.ReplicationException;
import com.ibm.ldap.exceptions.ErrorPanel;
import com.ibm.ui.application.ApplicationAdapterPlus;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;

import java.util.Hashtable;

public class CredentialsPanel  implements ApplicationAdapterPlus, TaskActionListener{
		
	private UserTaskManager 		utm;
	private UserContext 			uc;
	private Hashtable 				myHashtable;
	private CredentialsBean			objCredentialsBean	= null;

	public void setApplicationParms( Hashtable ht) {
		myHashtable = ht;
   }

    public Hashtable getApplicationParms(){
		return myHashtable;
   }

    public void setUserContext( UserContext uc){
        this.uc = uc;
    }

    public UserContext getUserContext(){
        return uc;
    }

  	public  void destroy(){
		//close the context 
		if ( objCredentialsBean != null )
			objCredentialsBean.destroyContext( );
			
		utm= null;
	  	uc = null;
  	}

	
	public void init()
	{
		 try
		 {
			 objCredentialsBean = new CredentialsBean();
			 objCredentialsBean.setUserContext(uc);
			 utm =new UserTaskManager("com.ibm.ldap.admin.replication.credentials.credentials","ManageCredentialsMain",new DataBean[]{objCredentialsBean},null,uc);
			 objCredentialsBean.setUserTaskManager( utm );
             // The parameters must reach the bean before initBean, which reads task-name from
             // them.
             objCredentialsBean.setApplicationParms(myHashtable);
			 utm.addTaskActionListener( objCredentialsBean );
			 utm.addCommitListener( objCredentialsBean );
             utm.addCommitListener( this );
			try{
				objCredentialsBean.initBean();
			} catch( ReplicationException e)
			{
				utm.dispose();
				ErrorPanel.callErrorPanel( uc );
				return;
			}

			// Shown only after initBean has filled the subtree list.
			utm.invoke( );
         }catch(Exception e)
         {
	         e.printStackTrace();
	     }
  	}
			
		public void actionPerformed( TaskActionEvent taskActionEvent )
		{ 
			if( taskActionEvent.getActionCommand( ).equalsIgnoreCase( "COMPLETE" ) )			
			{ this.destroy(); }
		}



		

}

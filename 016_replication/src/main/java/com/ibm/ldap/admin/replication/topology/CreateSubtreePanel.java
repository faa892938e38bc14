/*
 * Shows the panel that makes an entry a replicated subtree. init creates a CreateSubtreeBean and a
 * task manager for the "CreateSubtree" panel under the parent task manager, and hands the bean its
 * context and parameters. It then calls initBean and shows the panel only if that succeeds.
 */
package com.ibm.ldap.admin.replication.topology;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect;
import com.ibm.ldap.admin.replication.common.ReplicationException;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.application.ApplicationAdapterPlus;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.UserTaskManager;

import java.util.Hashtable;

/**
 * This class displays the panel that makes an entry of the directory a replicated subtree, with
 * this server as its master.
 */
public class CreateSubtreePanel implements ApplicationAdapterPlus
{

	private UserTaskManager utm = null;
	/**
	 * Passed to the new task manager as its parent.
	 */
	private UserTaskManager parentutm = null;
	private UserContext uc = null;
	private IDSLDAPConnect ldapCon;
	private Hashtable myHashtable;

	public CreateSubtreePanel( IDSLDAPConnect ldapCon )
	{
		super();
		this.ldapCon = ldapCon;
	}

	public void setUserContext( UserContext uc )
	{
		this.uc = uc;
	}

	public UserContext getUserContext()
	{
		return uc;
	}

	public void setParentUTM( UserTaskManager parentutm )
	{
		this.parentutm = parentutm;
	}

	public void setApplicationParms( Hashtable myHashtable )
	{
		this.myHashtable = myHashtable;
	}

	public Hashtable getApplicationParms()
	{
		return myHashtable;
	}

	public void destroy()
	{
		utm = null;
		uc = null;
	}

	/**
	 * Shows the panel; it returns when the panel is closed, with the subtree replicated on OK.
	 */
	public void init()
	{
		try
		{
			CreateSubtreeBean b_stat = new CreateSubtreeBean( ldapCon );
			b_stat.setUserContext( uc );
			utm = new UserTaskManager( "com.ibm.ldap.admin.replication.topology.topology", "CreateSubtree", new DataBean[] { b_stat }, null, parentutm );
			b_stat.setUserTaskManager( utm );
			b_stat.setApplicationParms( myHashtable );

			try
			{
				// Must follow setUserContext and setApplicationParms, because initBean reads both.
				b_stat.initBean();
			}
			catch( ReplicationException e )
			{
				IDSTrace.logError( "CreateSubtreePanel : Error launching panel " + e.getMessage() );
				// Returning here skips invoke; the bean has already marked the task failed.
				return;
			}

			utm.invoke();
		}
		catch( Exception e )
		{
			// Any other failure is only logged, and the panel does not appear.
			IDSTrace.logError( "CreateSubtreePanel : Error launching panel " + e.getMessage() );
		}
	}

}

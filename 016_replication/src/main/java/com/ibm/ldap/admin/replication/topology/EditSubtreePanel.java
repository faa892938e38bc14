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
 * This class displays the panel of a replicated subtree: its DN and the role of this server in it,
 * and the URL of the master server that a replica refers updates to.
 */
public class EditSubtreePanel implements ApplicationAdapterPlus
{

	private UserTaskManager utm = null;
	private UserTaskManager parentutm = null;
	private UserContext uc = null;
	private IDSLDAPConnect ldapCon;
	private Hashtable myHashtable;
	private String strSubtree;
	private String strRole;

	public EditSubtreePanel( IDSLDAPConnect ldapCon, String strSubtree, String strRole )
	{
		super();
		this.ldapCon = ldapCon;
		this.strSubtree = strSubtree;
		this.strRole = strRole;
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
	 * Shows the panel; it returns when the panel is closed, with the subtree changed on OK.
	 */
	public void init()
	{
		try
		{
			EditSubtreeBean b_stat = new EditSubtreeBean( ldapCon, strSubtree, strRole );
			b_stat.setUserContext( uc );
			utm = new UserTaskManager( "com.ibm.ldap.admin.replication.topology.topology", "EditSubtree", new DataBean[] { b_stat }, null, parentutm );
			b_stat.setUserTaskManager( utm );
			b_stat.setApplicationParms( myHashtable );

			try
			{
				b_stat.initBean();
			}
			catch( ReplicationException e )
			{
				IDSTrace.logError( "EditSubtreePanel : Error launching panel " + e.getMessage() );
				return;
			}

			utm.invoke();
		}
		catch( Exception e )
		{
			IDSTrace.logError( "EditSubtreePanel : Error launching panel " + e.getMessage() );
		}
	}

}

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
 * This class displays the panel that moves the masters of a replicated
 * subtree between the master and the gateway lists (EditGatewayBean).
 * The caller reads getCancelClicked once init returns.
 */
public class EditGatewayPanel implements ApplicationAdapterPlus
{

	private UserTaskManager utm = null;
	private UserTaskManager parentutm = null;
	private UserContext uc = null;
	private IDSLDAPConnect ldapCon;
	private String strSubtree;
	private Hashtable myHashtable;
	private EditGatewayBean b_stat = null;
	private boolean bCancelClicked = false;

	/**
	 * Description: Creates the panel for the given connection and subtree
	 */
	public EditGatewayPanel( IDSLDAPConnect ldapCon, String strSubtree )
	{
		super();
		this.ldapCon = ldapCon;
		this.strSubtree = strSubtree;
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

	/**
	 * True when the panel was cancelled, or could not be shown.
	 */
	public boolean getCancelClicked()
	{
		return bCancelClicked || ( b_stat != null && b_stat.getCancelClicked() );
	}

	public void destroy()
	{
		utm = null;
		uc = null;
	}

	/**
	 * Builds the bean and task manager, fills the bean, then shows the panel only if initBean
	 * succeeds. OK writes the changes (the bean's verifyChanges).
	 */
	public void init()
	{
		try
		{
			b_stat = new EditGatewayBean( ldapCon, strSubtree );
			b_stat.setUserContext( uc );
			utm = new UserTaskManager( "com.ibm.ldap.admin.replication.topology.topology", "EditGateway", new DataBean[] { b_stat }, null, parentutm );
			b_stat.setUserTaskManager( utm );
			b_stat.setApplicationParms( myHashtable );
			utm.addTaskActionListener( b_stat );
			utm.addCancelListener( b_stat );

			try
			{
				b_stat.initBean();
			}
			catch( ReplicationException e )
			{
				IDSTrace.logError( "EditGatewayPanel : Error launching panel " + e.getMessage() );
				bCancelClicked = true;
				return;
			}

			// invoke the panel
			utm.invoke();

		}
		catch( Exception e )
		{
			IDSTrace.logError( "EditGatewayPanel : Error launching panel " + e.getMessage() );
			bCancelClicked = true;
		}

	}

}

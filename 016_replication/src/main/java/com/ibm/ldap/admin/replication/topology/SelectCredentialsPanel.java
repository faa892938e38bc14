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
 * This class displays the panel that picks the credentials of an agreement
 * (SelectCredentialsBean). The caller reads getCancelClicked,
 * getStrReturnDN, isAddConsumerCred, getAdminDN and getAdminPassword once
 * init returns.
 */
public class SelectCredentialsPanel implements ApplicationAdapterPlus
{

	/**
	 * Set once init returns: the supplier credentials are to be added on the consumer, with
	 * getAdminDN and getAdminPassword.
	 */
	public boolean isAddConsumerCred = false;

	private UserTaskManager utm = null;
	private UserTaskManager parentutm = null;
	private UserContext uc = null;
	private IDSLDAPConnect ldapCon;
	private String strSupplier, strConsumer, strSubtree, strServerID, strCredential;
	private String strOperation;
	private Hashtable myHashtable;
	private boolean bCancelClicked = false;
	private SelectCredentialsBean b_stat = null;

	/**
	 * Description: Creates the panel for the credentials that the suppliers of strServer
	 * (host:port) bind with
	 */
	public SelectCredentialsPanel( IDSLDAPConnect ldapCon, String strServer, String strSubtree, String strCredential )
	{
		this( ldapCon, null, strServer, strSubtree, null, strCredential );
	}

	/**
	 * Description: Creates the panel for the credentials of the agreement from strSupplier (server
	 * ID strServerID) to strConsumer
	 */
	public SelectCredentialsPanel( IDSLDAPConnect ldapCon, String strSupplier, String strConsumer, String strSubtree,
			String strServerID, String strCredential )
	{
		super();
		this.ldapCon = ldapCon;
		this.strSupplier = strSupplier;
		this.strConsumer = strConsumer;
		this.strSubtree = strSubtree;
		this.strServerID = strServerID;
		this.strCredential = strCredential;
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
	 * ADD_MASTER, ADD_REPLICA, ADD_MASTER_AGREEMENTS or MOVE
	 */
	public void setOperation( String strOperation )
	{
		this.strOperation = strOperation;
	}

	/**
	 * True when the panel was cancelled, or could not be shown.
	 */
	public boolean getCancelClicked()
	{
		return bCancelClicked || ( b_stat != null && b_stat.getCancelClicked() );
	}

	/**
	 * The DN of the credentials chosen ("[Empty]" for none), or the one given when cancelled
	 */
	public String getStrReturnDN()
	{
		if ( b_stat == null )
			return strCredential == null ? "" : strCredential;
		return b_stat.getStrReturnDN();
	}

	public String getAdminDN()
	{
		return b_stat == null ? null : b_stat.getAdminDN();
	}

	public String getAdminPassword()
	{
		return b_stat == null ? null : b_stat.getAdminPassword();
	}

	public void destroy()
	{
		utm = null;
		uc = null;
	}

	/**
	 * Builds the bean and task manager, fills the bean, then shows the panel only if initBean
	 * succeeds.
	 */
	public void init()
	{
		try
		{
			b_stat = new SelectCredentialsBean( ldapCon, strSupplier, strConsumer, strSubtree, strServerID, strCredential );
			b_stat.setUserContext( uc );
			utm = new UserTaskManager( "com.ibm.ldap.admin.replication.topology.topology", "SelectCredentials", new DataBean[] { b_stat }, null, parentutm );
			b_stat.setUserTaskManager( utm );
			b_stat.setApplicationParms( myHashtable );
			b_stat.setOperation( strOperation );

			try
			{
				b_stat.initBean();
			}
			catch( ReplicationException e )
			{
				IDSTrace.logError( "SelectCredentialsPanel : Error launching panel " + e.getMessage() );
				bCancelClicked = true;
				return;
			}

			utm.addTaskActionListener( b_stat );
			utm.addCancelListener( b_stat );
			// invoke the panel
			utm.invoke();
			isAddConsumerCred = b_stat.isAddConsumerCred();

		}
		catch( Exception e )
		{
			IDSTrace.logError( "SelectCredentialsPanel : Error launching panel " + e.getMessage() );
			bCancelClicked = true;
		}

	}

}

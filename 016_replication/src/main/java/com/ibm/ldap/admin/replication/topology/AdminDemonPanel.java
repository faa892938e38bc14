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
 * This class displays the panel that logs into the admin daemon of a
 * consumer and starts or restarts its server. The caller reads the
 * outcome through getOperationStatus, getCancelClicked and getPort
 * once init returns.
 */
public class AdminDemonPanel implements ApplicationAdapterPlus
{

	private UserTaskManager utm = null;
	private UserTaskManager parentutm = null;
	private UserContext uc = null;
	private IDSLDAPConnect ldapCon;
	private String strOperation;
	private boolean isSSLLogin;
	private Hashtable myHashtable;
	private String strAdminDN;
	private String strAdminPasswd;
	private String strConsumerName;
	private AdminDemonBean b_stat = null;

	/**
	 * Description: Creates the panel for the given connection, operation ("start" or "restart")
	 * and SSL choice
	 */
	public AdminDemonPanel( IDSLDAPConnect ldapCon, String strOperation, boolean isSSLLogin )
	{
		super();
		this.ldapCon = ldapCon;
		this.strOperation = strOperation;
		this.isSSLLogin = isSSLLogin;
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
	 * The admin DN and password of the consumer, and the consumer as "host:port"
	 */
	public void setServerInfo( String strAdminDN, String strAdminPasswd, String strConsumerName )
	{
		this.strAdminDN = strAdminDN;
		this.strAdminPasswd = strAdminPasswd;
		this.strConsumerName = strConsumerName;
	}

	public boolean getOperationStatus()
	{
		return b_stat != null && b_stat.getOperationStatus();
	}

	public boolean getCancelClicked()
	{
		return b_stat != null && b_stat.getCancelClicked();
	}

	/**
	 * The admin daemon port the operation went to
	 */
	public int getPort()
	{
		return b_stat == null ? 0 : (int) b_stat.gettxtPort();
	}

	public void destroy()
	{
		if ( b_stat != null )
			b_stat.destroyContext();
		utm = null;
		uc = null;
	}

	/**
	 * Builds the bean and task manager, fills the bean, then shows the panel only if initBean
	 * succeeds. OK sends the request (the bean's verifyChanges).
	 */
	public void init()
	{
		try
		{
			b_stat = new AdminDemonBean( ldapCon, strOperation, isSSLLogin );
			b_stat.setUserContext( uc );
			utm = new UserTaskManager( "com.ibm.ldap.admin.replication.topology.topology", "AdminDemon", new DataBean[] { b_stat }, null, parentutm );
			b_stat.setUserTaskManager( utm );
			b_stat.setApplicationParms( myHashtable );
			b_stat.setServerInfo( strAdminDN, strAdminPasswd, strConsumerName );

			try
			{
				b_stat.initBean();
			}
			catch( ReplicationException e )
			{
				IDSTrace.logError( "AdminDemonPanel : Error launching panel " + e.getActualException().getMessage() );
				return;
			}

			utm.addTaskActionListener( b_stat );
			utm.addCancelListener( b_stat );
			// invoke the panel
			utm.invoke();

		}
		catch( Exception e )
		{
			IDSTrace.logError( "AdminDemonPanel : Error launching panel " + e.getMessage() );
		}

	}

}

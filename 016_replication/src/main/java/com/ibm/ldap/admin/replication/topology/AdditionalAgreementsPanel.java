package com.ibm.ldap.admin.replication.topology;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.application.ApplicationAdapterPlus;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.UserTaskManager;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class displays the panel that offers the agreements to add besides
 * the one the user asked for (AdditionalAgreementsBean). The rows checked
 * are in the vector given to setSelectedFQSN once init returns; the caller
 * reads getCancelClicked.
 */
public class AdditionalAgreementsPanel implements ApplicationAdapterPlus
{

	private UserTaskManager utm = null;
	private UserTaskManager parentutm = null;
	private UserContext uc = null;
	private IDSLDAPConnect ldapCon;
	private Hashtable myHashtable;
	private boolean bCancelClicked = false;
	private AdditionalAgreementsBean b_stat = new AdditionalAgreementsBean();

	/**
	 * Description: Creates the panel for the given connection
	 */
	public AdditionalAgreementsPanel( IDSLDAPConnect ldapCon )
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

	/**
	 * The candidate relations (ReplicaRelation) when a master is added
	 */
	public void setAgreementList( ArrayList agreementList )
	{
		b_stat.setAgreementList( agreementList );
	}

	public void setAddMasterOperation( boolean bAddMasterOperation )
	{
		b_stat.setAddMasterOperation( bAddMasterOperation );
	}

	/**
	 * The parent (which gets its agreement anyway) and the agreement each other entry would get
	 */
	public void setParentAndHashtable( String strParent, Hashtable hashAgreements )
	{
		b_stat.setParentAndHashtable( strParent, hashAgreements );
	}

	public void setPromoteBool( boolean bPromote )
	{
		b_stat.setPromoteBool( bPromote );
	}

	/**
	 * The vector the checked rows go into
	 */
	public void setSelectedFQSN( Vector vecSelected )
	{
		b_stat.setSelectedFQSN( vecSelected );
	}

	/**
	 * True when the panel was cancelled, or could not be shown.
	 */
	public boolean getCancelClicked()
	{
		return bCancelClicked || b_stat.getCancelClicked();
	}

	public void destroy()
	{
		utm = null;
		uc = null;
	}

	/**
	 * Builds the task manager, fills the bean and shows the panel.
	 */
	public void init()
	{
		try
		{
			b_stat.setUserContext( uc );
			utm = new UserTaskManager( "com.ibm.ldap.admin.replication.topology.topology", "AdditionalAgreements", new DataBean[] { b_stat }, null, parentutm );
			b_stat.setUserTaskManager( utm );
			b_stat.initBean();
			utm.addTaskActionListener( b_stat );
			utm.addCancelListener( b_stat );
			// invoke the panel
			utm.invoke();
		}
		catch( Exception e )
		{
			IDSTrace.logError( "AdditionalAgreementsPanel : Error launching panel " + e.getMessage() );
			bCancelClicked = true;
		}

	}

}

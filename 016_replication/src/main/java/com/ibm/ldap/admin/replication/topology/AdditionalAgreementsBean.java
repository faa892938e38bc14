package com.ibm.ldap.admin.replication.topology;

import com.ibm.aui.UserContext;
import com.ibm.ldap.admin.replication.common.ReplicaRelation;
import com.ibm.ldap.admin.replication.common.ReplicationAgreement;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.util.UtResourceLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Data bean of the panel that offers the agreements to add besides the one
 * the user asked for, all checked at first. Adding a master, the rows are
 * the supplier-consumer relations of the agreement list and the checked
 * ReplicaRelation objects go into the caller's vector. Otherwise the rows
 * are the entries (subentry or agreement DNs) of the hashtable but the
 * parent's, each with the agreement it would get, and the checked DNs go
 * into the caller's vector.
 */
public class AdditionalAgreementsBean implements DataBean, TaskActionListener
{
	private UserContext b_uc;
	private UserTaskManager b_utm;
	private UtResourceLoader resLoaderCommon;
	private ArrayList agreementList;
	private boolean bAddMasterOperation = false;
	private boolean bPromote = false;
	private String strParent;
	private Hashtable hashAgreements;
	private Vector vecSelected;
	private boolean bCancelClicked = false;

	private Vector vecRows = new Vector();
	private Vector vecRowObjects = new Vector();
	private int[] m_itblAgreementsSelection = new int[0];
	private String m_slblAgreements;

	public void setUserContext( UserContext uc )
	{
		b_uc = uc;
	}

	public UserContext getUserContext()
	{
		return b_uc;
	}

	public void setUserTaskManager( UserTaskManager utm )
	{
		b_utm = utm;
	}

	public UserTaskManager getUserTaskManager()
	{
		return b_utm;
	}

	public void setAgreementList( ArrayList agreementList )
	{
		this.agreementList = agreementList;
	}

	public void setAddMasterOperation( boolean bAddMasterOperation )
	{
		this.bAddMasterOperation = bAddMasterOperation;
	}

	public void setPromoteBool( boolean bPromote )
	{
		this.bPromote = bPromote;
	}

	public void setParentAndHashtable( String strParent, Hashtable hashAgreements )
	{
		this.strParent = strParent;
		this.hashAgreements = hashAgreements;
	}

	/**
	 * The caller's vector, which verifyChanges fills with the checked rows' objects
	 */
	public void setSelectedFQSN( Vector vecSelected )
	{
		this.vecSelected = vecSelected;
	}

	public boolean getCancelClicked()
	{
		return bCancelClicked;
	}

	public String getlblAgreements()
	{
		return m_slblAgreements;
	}

	public int gettblAgreementsRowCount()
	{
		return vecRows.size();
	}

	public ItemDescriptor[] gettblAgreementsRowAt( int row )
	{
		return (ItemDescriptor[]) vecRows.elementAt( row );
	}

	public int[] gettblAgreementsSelection()
	{
		return m_itblAgreementsSelection;
	}

	public void settblAgreementsSelection( int[] m_itblAgreementsSelection ) throws IllegalUserDataException
	{
		this.m_itblAgreementsSelection = m_itblAgreementsSelection;
	}

	public Capabilities getCapabilities()
	{
		return null;
	}

	public void load()
	{
	}

	public void save()
	{
	}

	/**
	 * "srv1:389" of "cn=srv1:389,ibm-replicaGroup=default,o=sample"
	 */
	private static String firstRDNValue( String strDN )
	{
		int iComma = strDN.indexOf( "," );
		String strRDN = iComma == -1 ? strDN : strDN.substring( 0, iComma );
		return strRDN.substring( strRDN.indexOf( "=" ) + 1 ).trim();
	}

	private void addRow( String strSupplier, String strConsumer, Object obj )
	{
		ItemDescriptor[] row = new ItemDescriptor[2];
		row[0] = new ItemDescriptor();
		row[0].setTitle( strSupplier );
		row[1] = new ItemDescriptor();
		row[1].setTitle( strConsumer );
		vecRows.addElement( row );
		vecRowObjects.addElement( obj );
	}

	/**
	 * Fills the rows and checks them all.
	 */
	public void initBean()
	{
		resLoaderCommon = new UtResourceLoader( "com.ibm.ldap.admin.replication.common.StatusMessage", b_uc.getLocale() );
		m_slblAgreements = resLoaderCommon.format( bPromote ? "ADDITIONAL_AGREEMENTS_PROMOTE" : "ADDITIONAL_AGREEMENTS" );
		if ( bAddMasterOperation && agreementList != null )
		{
			for ( int i = 0; i < agreementList.size(); i++ )
			{
				ReplicaRelation rr = (ReplicaRelation) agreementList.get( i );
				addRow( firstRDNValue( rr.getSupplier() ), firstRDNValue( rr.getConsumer() ), rr );
			}
		}
		else if ( hashAgreements != null )
		{
			Vector vecKeys = new Vector();
			for ( Enumeration e = hashAgreements.keys(); e.hasMoreElements(); )
			{
				String strKey = (String) e.nextElement();
				if ( !strKey.equalsIgnoreCase( strParent ) )
					vecKeys.addElement( strKey );
			}
			Collections.sort( vecKeys, String.CASE_INSENSITIVE_ORDER );
			for ( int i = 0; i < vecKeys.size(); i++ )
			{
				String strKey = (String) vecKeys.elementAt( i );
				ReplicationAgreement agr = (ReplicationAgreement) hashAgreements.get( strKey );
				String strConsumer = agr.getAgreementName() == null ? "" : firstRDNValue( agr.getAgreementName() );
				// a key is the supplier's subentry, or the agreement's own DN below it
				boolean bOwnDN = strConsumer.length() > 0 && strKey.toLowerCase().startsWith( agr.getAgreementName().toLowerCase() + "," );
				addRow( firstRDNValue( bOwnDN ? strKey.substring( strKey.indexOf( "," ) + 1 ) : strKey ), strConsumer, strKey );
			}
		}
		m_itblAgreementsSelection = new int[vecRows.size()];
		for ( int i = 0; i < m_itblAgreementsSelection.length; i++ )
			m_itblAgreementsSelection[i] = i;
	}

	/**
	 * Hands the objects of the checked rows to the caller's vector.
	 */
	public void verifyChanges() throws IllegalUserDataException
	{
		if ( vecSelected == null )
			return;
		vecSelected.removeAllElements();
		for ( int i = 0; i < m_itblAgreementsSelection.length; i++ )
			vecSelected.addElement( vecRowObjects.elementAt( m_itblAgreementsSelection[i] ) );
	}

	public void actionPerformed( TaskActionEvent e )
	{
		if ( e.getActionCommand().equalsIgnoreCase( "CANCEL" ) )
			bCancelClicked = true;
	}
}

package com.ibm.ldap.admin.replication.topology;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSConfiguration.IDSServerInfo;
import com.ibm.ldap.IDSConfiguration.IDSServersInfo;
import com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect;
import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ldap.IDSUserManagement.IDSUser;
import com.ibm.ldap.IDSUserManagement.IDSUserManagement;
import com.ibm.ldap.admin.replication.common.CommmonExtendedOperations;
import com.ibm.ldap.admin.replication.common.ConsumerOperation;
import com.ibm.ldap.admin.replication.common.ReplicaRelation;
import com.ibm.ldap.admin.replication.common.ReplicaSubentry;
import com.ibm.ldap.admin.replication.common.ReplicationAction;
import com.ibm.ldap.admin.replication.common.ReplicationAgreement;
import com.ibm.ldap.admin.replication.common.ReplicationException;
import com.ibm.ldap.admin.replication.common.ReplicationTopology;
import com.ibm.ldap.admin.replication.credentials.EditCredentialsPanel;
import com.ibm.ldap.admin.replication.schedule.WeeklyScheduleDetailsPanel;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskMessage;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;
import com.ibm.ui.util.UtResourceLoader;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.ldap.LdapContext;

/**
 * Data bean for adding a master server to the default replica group of strSubtree. It holds the
 * page fields, fills the schedule list and capability table, and handles the page buttons.
 * verifyChanges writes the new subentry and agreements.
 */
public class MasterDetailsBean implements DataBean, TaskActionListener
{
	
	private static final int iTimeOut = 300;
	private static final int iPort = 389;
	/**
	 * Looked for in the root DSE supportedextension values by isReplicationExOpSupported.
	 */
	private final String REPLICATION_TOPOLOGY_EXOP_OID = "1.3.18.0.2.12.54";

	private final String ROOT_NAMINGCONTEXT = "namingcontexts";
	private final String ACLENTRY = "aclentry";
	private final String ACLPROPAGATE = "aclpropagate";
	private final String ENTRYOWNER = "entryowner";
	private final String OWNERPROPAGATE = "ownerpropagate";

	private UserContext b_uc;
	private UserTaskManager b_utm;
	private LdapContext dirctx;
	private IDSLDAPConnect ldapCon;
	private ReplicationAction repAction;
	private Locale locale;
	private UtResourceLoader resLoaderCommon;
	private IDSStatusManager statman;
	private IDSUserManagement userMgmt;
	private IDSServerInfo serverInfo;
	private IDSServersInfo servers;
	private IDSUser idsUser;
	private Hashtable myHashtable;
	private String strTaskName,strSubtree;
	private Name nSubtree;
	private ReplicationAgreement repAgr;
	private ReplicaSubentry repSubentry;
	private Vector vecNamesWeeklySchedules;
	private Vector vecCapSupplier,vecOIDsToRemove;
	private Hashtable hashOIDToString,hashStringToOID;
	private Vector vecIDSEC = new Vector();
	private Vector vecCapNotReplicated = new Vector();
	private Vector vecExcludedCapabilities = new Vector();
	private String None;
	private Vector vecSubentries,vecGateways, selectedAgreements;
        private String masterFQSN;
	private ArrayList agreementList;
	private NameParser genericParser;
	private String schLocation;
	private String strNewMasterName;
	private boolean serverIsOffline = false;
	private int iAdminDemonPort = 0;
	private boolean restartRequired = false;
	private CommmonExtendedOperations conExOp = null;

	public MasterDetailsBean(IDSLDAPConnect ldapCon, String strSubtree)
	{
		this.ldapCon = ldapCon;
		this.strSubtree = strSubtree;
	}

	/**
	 * This method is called to set the UserContext object.
	 * 
	 * @param b_uc
	 *            The UserContext object for this panel.
	 */
	public void setUserContext(UserContext b_uc)
	{
		this.b_uc = b_uc;
	}

	/**
	 * This method is called to get the UserContext object.
	 * 
	 * @return The UserContext object for this panel.
	 */
	public UserContext getUserContext()
	{
		return b_uc;
	}

	/**
	 * This method is called to set the UserTaskManager object.
	 * 
	 * @param b_utm
	 *            The UserTaskManager object for this panel.
	 */
	public void setUserTaskManager(UserTaskManager b_utm)
	{
		this.b_utm = b_utm;
	}

	/**
	 * This method is called to get the UserTaskManager object.
	 * 
	 * @return The UserTaskManager object for this panel.
	 */
	public UserTaskManager getUserTaskManager()
	{
		return b_utm;
	}

	/**
	 * Method to pass the vector of already existing subentres to this
	 * class
	 * 
	 * @param vecSubentries
	 */
	
	public void setSubentries(Vector vecSubentries)
	{
		this.vecSubentries = vecSubentries;
	}

	/**
	 * Method to pass the vector of already existing gateway servers to
	 * this class
	 * 
	 * @param vecGateways
	 */
	
	public void setGatewayServers(Vector vecGateways)
	{
		this.vecGateways = vecGateways;
	}
	
	/**
	 * Pass the application parameters
	 */
	public void setApplicationParms( Hashtable myHashtable )
	{
		this.myHashtable = myHashtable;
	}
	
	/**
	 * Get the name of the newly added master server rep subentry
	 */
	
	public String getNewMasterName()
	{
		// Set only after the subentry and agreements have been written in verifyChanges, and null
		// before that.
		return this.strNewMasterName;
	}
	
	/** Returns whether a server restart is required to activate updates. */
	public boolean isRestartRequired()
	{
		return restartRequired;
	}
	
	/**
	 * This method is invoked to get the value of the column or data bean attribute: txtSubtree
	 * @return String: The text to be displayed.
	 */
	private String m_stxtSubtree;
	public String gettxtSubtree()
	{
		return m_stxtSubtree;
	}
	
	/**
	 * This method is called when the data has been changed by the user and the
	 * data bean must be updated.  This method should perform the actions
	 * required to verify the data.  An IllegalUserDataException should be
	 * thrown if the data is invalid.  A popup message can be displayed to the
	 * user by creating a TaskMessage object using the b_utm field. The
	 * TaskMessage.setText method should be used to set the message text. The
	 * TaskMessage.invoke method can then be called to display the message.
	 * @pre-condition: None
	 * @throws IllegalUserDataException This exception must be thrown to prevent the value from being updated.  The text message contained in this exception object will be extracted and displayed to the user.
	 * @return None
	 */
	public void settxtSubtree(String m_stxtSubtree) throws IllegalUserDataException
	{
		this.m_stxtSubtree = m_stxtSubtree;
	}
	
	/**
	 * This method is invoked to get the value of the column or data bean attribute: txtHostName
	 * @return String: The text to be displayed.
	 */
	private String m_stxtHostName;
	public String gettxtHostName()
	{
		return m_stxtHostName;
	}
	
	/**
	 * This method is called when the data has been changed by the user and the
	 * data bean must be updated.  This method should perform the actions
	 * required to verify the data.  An IllegalUserDataException should be
	 * thrown if the data is invalid.  A popup message can be displayed to the
	 * user by creating a TaskMessage object using the b_utm field. The
	 * TaskMessage.setText method should be used to set the message text. The
	 * TaskMessage.invoke method can then be called to display the message.
	 * @pre-condition: None
	 * @throws IllegalUserDataException This exception must be thrown to prevent the value from being updated.  The text message contained in this exception object will be extracted and displayed to the user.
	 * @return None
	 */
	public void settxtHostName(String m_stxtHostName) throws IllegalUserDataException
	{
		this.m_stxtHostName = m_stxtHostName;
	}
	
	/**
	 * This method is invoked to get the value of the column or data bean attribute: txtPort
	 * @return double: The value to be stored in the column or data bean.
	 */
	private double m_dtxtPort;
	public double gettxtPort()
	{
		return m_dtxtPort;
	}
	
	/**
	 * This method is called when the data has been changed by the user and the
	 * data bean must be updated.  This method should perform the actions
	 * required to verify the data.  An IllegalUserDataException should be
	 * thrown if the data is invalid.  A popup message can be displayed to the
	 * user by creating a TaskMessage object using the b_utm field. The
	 * TaskMessage.setText method should be used to set the message text. The
	 * TaskMessage.invoke method can then be called to display the message.
	 * @pre-condition: None
	 * @throws IllegalUserDataException This exception must be thrown to prevent the value from being updated.  The text message contained in this exception object will be extracted and displayed to the user.
	 * @return None
	 */
	public void settxtPort(double m_dtxtPort) throws IllegalUserDataException
	{
		this.m_dtxtPort = m_dtxtPort;
	}
	
	/**
	 * This method is invoked to get the value of the column or data bean attribute: chkSSL
	 * @return boolean: The value to be stored in the column or data bean.
	 */
	private boolean m_bchkSSL;
	public boolean ischkSSL()
	{
		return m_bchkSSL;
	}
	
	/**
	 * This method is called when the data has been changed by the user and the
	 * data bean must be updated.  This method should perform the actions
	 * required to verify the data.  An IllegalUserDataException should be
	 * thrown if the data is invalid.  A popup message can be displayed to the
	 * user by creating a TaskMessage object using the b_utm field. The
	 * TaskMessage.setText method should be used to set the message text. The
	 * TaskMessage.invoke method can then be called to display the message.
	 * @pre-condition: None
	 * @throws IllegalUserDataException This exception must be thrown to prevent the value from being updated.  The text message contained in this exception object will be extracted and displayed to the user.
	 * @return None
	 */
	public void setchkSSL(boolean m_bchkSSL) throws IllegalUserDataException
	{
		this.m_bchkSSL = m_bchkSSL;
	}
	
	/**
	 * This method is invoked to get the value of the column or data bean attribute: txtMasterName
	 * @return String: The text to be displayed.
	 */
	private String m_stxtMasterName;
	public String gettxtMasterName()
	{
		return m_stxtMasterName;
	}
	
	/**
	 * This method is called when the data has been changed by the user and the
	 * data bean must be updated.  This method should perform the actions
	 * required to verify the data.  An IllegalUserDataException should be
	 * thrown if the data is invalid.  A popup message can be displayed to the
	 * user by creating a TaskMessage object using the b_utm field. The
	 * TaskMessage.setText method should be used to set the message text. The
	 * TaskMessage.invoke method can then be called to display the message.
	 * @pre-condition: None
	 * @throws IllegalUserDataException This exception must be thrown to prevent the value from being updated.  The text message contained in this exception object will be extracted and displayed to the user.
	 * @return None
	 */
	public void settxtMasterName(String m_stxtMasterName) throws IllegalUserDataException
	{
		this.m_stxtMasterName = m_stxtMasterName;
	}
	
	/**
	 * This method is invoked to get the value of the column or data bean attribute: txtMasterID
	 * @return String: The text to be displayed.
	 */
	private String m_stxtMasterID;
	public String gettxtMasterID()
	{
		return m_stxtMasterID;
	}
	
	/**
	 * This method is called when the data has been changed by the user and the
	 * data bean must be updated.  This method should perform the actions
	 * required to verify the data.  An IllegalUserDataException should be
	 * thrown if the data is invalid.  A popup message can be displayed to the
	 * user by creating a TaskMessage object using the b_utm field. The
	 * TaskMessage.setText method should be used to set the message text. The
	 * TaskMessage.invoke method can then be called to display the message.
	 * @pre-condition: None
	 * @throws IllegalUserDataException This exception must be thrown to prevent the value from being updated.  The text message contained in this exception object will be extracted and displayed to the user.
	 * @return None
	 */
	public void settxtMasterID(String m_stxtMasterID) throws IllegalUserDataException
	{
		this.m_stxtMasterID = m_stxtMasterID;
	}
	
	/**
	 * This method is invoked to get the value of the column or data bean attribute: txtDescription
	 * @return String: The value to be stored in the column or data bean.
	 */
	private String m_stxtDescription;
	public String gettxtDescription()
	{
		return m_stxtDescription;
	}
	
	/**
	 * This method is called when the data has been changed by the user and the
	 * data bean must be updated.  This method should perform the actions
	 * required to verify the data.  An IllegalUserDataException should be
	 * thrown if the data is invalid.  A popup message can be displayed to the
	 * user by creating a TaskMessage object using the b_utm field. The
	 * TaskMessage.setText method should be used to set the message text. The
	 * TaskMessage.invoke method can then be called to display the message.
	 * @pre-condition: None
	 * @throws IllegalUserDataException This exception must be thrown to prevent the value from being updated.  The text message contained in this exception object will be extracted and displayed to the user.
	 * @return None
	 */
	public void settxtDescription(String m_stxtDescription) throws IllegalUserDataException
	{
		this.m_stxtDescription = m_stxtDescription;
	}
	
	/**
	 * This method is invoked to get the value of the column or data bean attribute: cboSchedule
	 * @return String: UserStringObject - The text to be displayed.
	 */
	private String m_scboSchedule;
	public String getcboSchedule()
	{
		return m_scboSchedule;
	}
	
	/**
	 * This method is called when the data has been changed by the user and the
	 * data bean must be updated.  This method should perform the actions
	 * required to verify the data.  An IllegalUserDataException should be
	 * thrown if the data is invalid.  A popup message can be displayed to the
	 * user by creating a TaskMessage object using the b_utm field. The
	 * TaskMessage.setText method should be used to set the message text. The
	 * TaskMessage.invoke method can then be called to display the message.
	 * @pre-condition: None
	 * @throws IllegalUserDataException This exception must be thrown to prevent the value from being updated.  The text message contained in this exception object will be extracted and displayed to the user.
	 * @return None
	 */
	public void setcboSchedule(String m_scboSchedule) throws IllegalUserDataException
	{
		this.m_scboSchedule = m_scboSchedule;
	}
	
	/**
	 * This method is invoked to get the list of values for the list control: cboSchedule
	 * @return ValueDescriptor[]: An array of value descriptor objects. Each object contains the text string to display and the associated value that it represents.
	 */
	private ValueDescriptor[] m_vdcboSchedule;
	public ValueDescriptor[] getcboScheduleList()
	{
		return m_vdcboSchedule;
	}
	
	/**
	 * This method is invoked to get the value of the column or data bean attribute: txtCredential
	 * @return String: The text to be displayed.
	 */
	private String m_stxtCredential;
	public String gettxtCredential()
	{
		return m_stxtCredential;
	}
	
	/**
	 * This method is called when the data has been changed by the user and the
	 * data bean must be updated.  This method should perform the actions
	 * required to verify the data.  An IllegalUserDataException should be
	 * thrown if the data is invalid.  A popup message can be displayed to the
	 * user by creating a TaskMessage object using the b_utm field. The
	 * TaskMessage.setText method should be used to set the message text. The
	 * TaskMessage.invoke method can then be called to display the message.
	 * @pre-condition: None
	 * @throws IllegalUserDataException This exception must be thrown to prevent the value from being updated.  The text message contained in this exception object will be extracted and displayed to the user.
	 * @return None
	 */
	public void settxtCredential(String m_stxtCredential) throws IllegalUserDataException
	{
		this.m_stxtCredential = m_stxtCredential;
	}
	
	/**
	 * This method is invoked to get the row structure for the column or data bean attribute: tblCapabilities
	 * @return ColumnDescriptor[]: An array of column descriptor information objects that define the structure of the table control row structure.
	 */
	private ColumnDescriptor[] m_cdtblCapabilitiesStructure;
	public ColumnDescriptor[] gettblCapabilitiesRowStructure()
	{
		return m_cdtblCapabilitiesStructure;
	}
	
	/**
	 * This method is invoked to get the row status of the row in the column or data bean attribute: tblCapabilities
	 * @return int : UserIntegerObject -  rowStatus
	 */
	public int gettblCapabilitiesRowStatus()
	{
		return 3;
	}
	
	/**
	 * This method is invoked to get the number of rows in the column or data bean attribute: tblCapabilities
	 * @return int: The number of rows that are available. For a one dimensional array, return the array length. For a two dimensional array, return the array length in the major or first dimension.
	 */
	private ItemDescriptor[][] m_idtblCapabilities;
	public int gettblCapabilitiesRowCount()
	{
	 	return vecIDSEC.size();
	}
	
	/**
	 * This method is invoked to get a row of values for the column or data bean attribute: tblCapabilities
	 * @param row The row to retrieve the data from.
	 * @return ItemDescriptor[]: An array of item descriptor objects for the given row number.
	 */
	public ItemDescriptor[] gettblCapabilitiesRowAt(int row)
	{
		// An empty table yields null for any row. Otherwise row must be within 0 to size-1.
		if(vecIDSEC == null || (vecIDSEC.size()==0) ) {
			IDSTrace.logError("MasterDetailsBean : Got Null vecIDSEC");
			return null;
		}
		return (ItemDescriptor[])vecIDSEC.elementAt(row);
	}
	
	/**
	 * This method is called when the row has been changed by the user and the
	 * data bean must be updated.  This method should perform the actions
	 * required to verify the row of data.  An IllegalUserDataException
	 * should be thrown if the data is invalid.  A popup message can be
	 * displayed to the user by creating a TaskMessage object using the
	 * b_utm field. The TaskMessage.setText method should be used to
	 * set the message text. The TaskMessage.invoke method can then be called
	 * to display the message.
	 * @pre-condition: None
	 * @param row : int - The row of values to store.
	 * @param rowItems : ItemDescriptor[] - An array of item descriptor objects that define the data structure for the row.
	 * @throws IllegalUserDataException This exception must be thrown to prevent the value from being updated.  The text message contained in this exception object will be extracted and displayed to the user.
	 * @return None
	 */
	public void settblCapabilitiesRowAt(int row, ItemDescriptor[] rowItems) throws IllegalUserDataException
	{
		if (m_idtblCapabilities != null)
		{
			m_idtblCapabilities[row] = rowItems;
		}
	}
	
	/**
	 * This method is invoked to get the selected rows in the table: tblCapabilities
	 * @return int[]: An array of integer values. Each value specifies the table row to be automatically selected when the table is first displayed to the user. A null value can be returned to indicate no rows are selected.
	 */
	private int[] m_itblCapabilitiesSelection;
	public int[] gettblCapabilitiesSelection()
	{
		return m_itblCapabilitiesSelection;
	}
	
	/**
	 * This method is called when the user makes changes to the table selections.
	 * The data bean should perform any actions required when the user makes
	 * selection changes.
	 * @pre-condition: None
	 * @param rows : int[] - An array of integer values for the currently selected rows. If no rows are selected, then this array will be a null value.
	 * @throws IllegalUserDataException This exception must be thrown to prevent the value from being updated.  The text message contained in this exception object will be extracted and displayed to the user.
	 * @return None
	 */
	public void settblCapabilitiesSelection(int[] m_itblCapabilitiesSelection) throws IllegalUserDataException
	{
		this.m_itblCapabilitiesSelection = m_itblCapabilitiesSelection;
	}
	
	/**
	 * Gets the capabilities object. The capabilities object contains metadata information used by the user interface infrastructure to modify the operation of the UI widgets.
	 * @return com.ibm.ui.framework.Capabilities Object - This return value specifies the capabilities object. A null value can be returned to allow the infrastructure to define the default capabilities object.
	 */
	public Capabilities getCapabilities()
	{
		return null;
	}
	
	/**
	 * This method is invoked to get the value of the column or data bean attribute: chkGateway
	 * @return boolean: The value to be stored in the column or data bean.
	 */
	private boolean m_bchkGateway;
	public boolean ischkGateway()
	{
		return m_bchkGateway;
	}
	
	/**
	 * This method is called when the data has been changed by the user and the
	 * data bean must be updated.  This method should perform the actions
	 * required to verify the data.  An IllegalUserDataException should be
	 * thrown if the data is invalid.  A popup message can be displayed to the
	 * user by creating a TaskMessage object using the b_utm field. The
	 * TaskMessage.setText method should be used to set the message text. The
	 * TaskMessage.invoke method can then be called to display the message.
	 * @pre-condition: None
	 * @throws IllegalUserDataException This exception must be thrown to prevent the value from being updated.  The text message contained in this exception object will be extracted and displayed to the user.
	 * @return None
	 */
	public void setchkGateway(boolean m_bchkGateway) throws IllegalUserDataException
	{
		this.m_bchkGateway = m_bchkGateway;
	}
	
	/**
	 * This method is called when the data has been changed by the user and the
	 * data bean must be updated.  This method should perform the actions
	 * required to verify the data.  An IllegalUserDataException should be
	 * thrown if the data is invalid.  A popup message can be displayed to the
	 * user by creating a TaskMessage object using the b_utm field. The
	 * TaskMessage.setText method should be used to set the message text. The
	 * TaskMessage.invoke method can then be called to display the message.
	 * @pre-condition: None
	 * @throws IllegalUserDataException This exception must be thrown to prevent the value from being updated.  The text message contained in this exception object will be extracted and displayed to the user.
	 * @return None
	 */
	public void setchkAddInfo(boolean m_bchkAddInfo) throws IllegalUserDataException
	{
		this.m_bchkAddInfo = m_bchkAddInfo;
	}
	
	/**
	 * This method is invoked to get the value of the column or data bean attribute: chkAddInfo
	 * @return boolean: The value to be stored in the column or data bean.
	 */
	private boolean m_bchkAddInfo;
	public boolean ischkAddInfo()
	{
		return m_bchkAddInfo;
	}
	
	/**
	 * This method is called when the data has been changed by the user and the
	 * data bean must be updated.  This method should perform the actions
	 * required to verify the data.  An IllegalUserDataException should be
	 * thrown if the data is invalid.  A popup message can be displayed to the
	 * user by creating a TaskMessage object using the b_utm field. The
	 * TaskMessage.setText method should be used to set the message text. The
	 * TaskMessage.invoke method can then be called to display the message.
	 * @pre-condition: None
	 * @throws IllegalUserDataException This exception must be thrown to prevent the value from being updated.  The text message contained in this exception object will be extracted and displayed to the user.
	 * @return None
	 */
	public void settxtAdminDN(String m_stxtAdminDN) throws IllegalUserDataException
	{
		this.m_stxtAdminDN = m_stxtAdminDN;
	}
	
	/**
	 * This method is invoked to get the value of the column or data bean attribute: txtAdminDN
	 * @return String: The text to be displayed.
	 */
	private String m_stxtAdminDN;
	public String gettxtAdminDN()
	{
		return m_stxtAdminDN;
	}
	
	/**
	 * This method is called when the data has been changed by the user and the
	 * data bean must be updated.  This method should perform the actions
	 * required to verify the data.  An IllegalUserDataException should be
	 * thrown if the data is invalid.  A popup message can be displayed to the
	 * user by creating a TaskMessage object using the b_utm field. The
	 * TaskMessage.setText method should be used to set the message text. The
	 * TaskMessage.invoke method can then be called to display the message.
	 * @pre-condition: None
	 * @throws IllegalUserDataException This exception must be thrown to prevent the value from being updated.  The text message contained in this exception object will be extracted and displayed to the user.
	 * @return None
	 */
	public void settxtAdminPasswd(String m_stxtAdminPasswd) throws IllegalUserDataException
	{
		this.m_stxtAdminPasswd = m_stxtAdminPasswd;
	}
	
	/**
	 * This method is invoked to get the value of the column or data bean attribute: txtAdminPasswd
	 * @return String: The text to be displayed.
	 */
	private String m_stxtAdminPasswd;
	public String gettxtAdminPasswd()
	{
		return m_stxtAdminPasswd;
	}
	
	/**
	 * This method is called when the data in the user interface needs to be loaded from the corresponding end point objects.  
	 * @return None.  
	 */
	public void load()
	{
	}

	public void save()
 	{
 	}
	
	/**
	 * This method gets called when the data values provided by the user need
	 * to be verified prior to being written back to the repository.  This
	 * method should perform the actions required to verify the data.  An
	 * IllegalUserDataException should be thrown if the data is invalid.  A
	 * popup message can be displayed to the user by creating a TaskMessage
	 * object using the b_utm field. The TaskMessage.setText method
	 * should be used to set the message text. The TaskMessage.invoke
	 * method can then be called to display the message.
	 * @pre-condition: Data values must have been saved.
	 * @throws IllegalUserDataException This exception must be thrown to prevent the value from being updated.  The text message contained in this exception object will be extracted and displayed to the user.
	 * @return None.
	 */
	public void verifyChanges() throws IllegalUserDataException
	{ 
		int retries = 0;
		SelectCredentialsPanel scp = null;
		String documentID = null;
		String strReturnTxt = null;
		boolean bRet = false;
		int credentialCreated = 0;
		String strReturnDN = null;
		
		// Resets this task's status before the new attempt.
		if (statman != null)
		{
			statman.putReady(strTaskName, "");
		}

		//Check to see if this server is already added as proxy server into
		// the topology
		String strconSupHost = m_stxtHostName + ":" + (int)m_dtxtPort;
		// The proxy check logs in with a null DN and password. If that login fails, the check is
		// skipped and the add goes on.
		ConsumerOperation co = new ConsumerOperation(null,null,"ldap://"+strconSupHost,nSubtree);
		co.setUserContext(b_uc);
		if ( co.loginConsumerServer() )
		{
			if(co.isProxyEnabled())
			{
				documentID = resLoaderCommon.format("CANNOT_ADD_PROXY",
																		 new Object[] {
																		 strconSupHost});
				new TaskMessage(
				  b_utm,
				  documentID,1).invoke();
				return ;
			}
		}
		
		// Order matters here. fillFinalEC rebuilds vecCapNotReplicated, which fillNewRAObject
		// turns into excluded capabilities. fillNewSubentry sets masterFQSN and fillNewRAObject
		// sets repAgr, and createAgreementObjects needs both.
		vecCapNotReplicated.clear();
		fillFinalEC();
		fillNewSubentry();
		fillNewRAObject();
		//Build the agreements between the new master and the existing servers
		createAgreementObjects();
		bRet = showAdditionalAgreementsTable();
		if (bRet == false)
		{
			IDSTrace.logError("User has canceled the operation");
			return;
		}
		// ------------------------------------------------------- //
		// create supplier credential on new master server //
		// - we need new master server to be up running.
		// ------------------------------------------------------- //
		if( ischkAddInfo() )
		{
			// Runs only when additional info is checked: the new master gets the supplier
			// credential chosen on the main page. On failure the error is reported and
			// serverIsOffline is set, which later skips topology creation.
			bRet = createSupplierCreds(m_stxtAdminDN,m_stxtAdminPasswd, repAgr.getReplicaURL(),
										repAgr.getReplicaCredentialsDN().toString());
			if(bRet == false)
			{
				reportFailedCredentials(repAgr);
				serverIsOffline = true;
			}
		}
		//Get peer Credential Objects from Subentry
		if (selectedAgreements != null && selectedAgreements.size() > 0) 
		{
			repAction.giveMessage(
		       resLoaderCommon.format("String_OK"),
		       resLoaderCommon.format("CREDENTIAL_COLLECTION_MESSAGE_MASTER"),
		       b_utm);
			ReplicationAgreement agrTemp;
			ReplicaRelation rr;
			String strSub = null;
			String strSer = null;
			String cName = this.repSubentry.getSubentryName();
			// strSub is the new master's subentry name without "cn=", such as "srv1:389". strSer
			// is its server ID.
			strSub = cName.substring(cName.indexOf("=") + 1 ).trim();
			strSer = this.repSubentry.getReplicaServerId().trim();
			Name nCredDn; 
			for (int i = 0; i < selectedAgreements.size(); i++)
			{
				scp = null;
				rr = (ReplicaRelation)selectedAgreements.elementAt(i);
				String consumerSub = rr.getConsumer();
				// Check if this is added from MASTER 
				// Don't bother generating credentials for the same
				if(consumerSub.equals(masterFQSN))
				{
					continue;
				}
				// Keeps the first RDN's value, so "cn=srv2:389,ibm-replicaGroup=default,o=sample"
				// gives "srv2:389". The consumer name must contain both "=" and ",".
				consumerSub = consumerSub.substring(consumerSub.indexOf("=") + 1 , consumerSub.indexOf(","));
				agrTemp = rr.getAgreement();
				nCredDn = agrTemp.getReplicaCredentialsDN();
				if (nCredDn != null) 
				{
					strReturnDN = nCredDn.toString();
				}

				retries = 1;
				// Loops until a credential is picked or a cancel is confirmed. Declining the
				// cancel shows the panel again, and so does an error parsing the chosen DN.
				while (retries == 1) 
				{
					scp = new SelectCredentialsPanel(ldapCon,strSub,consumerSub,
					strSubtree,strSer,strReturnDN);
					scp.setUserContext(b_uc);
					scp.setParentUTM(b_utm);
					scp.setOperation("ADD_MASTER_AGREEMENTS");
					scp.setApplicationParms(myHashtable);
					scp.init();
					if ( scp.getCancelClicked() )
					{
						//User has clicked on Cancel button
						String stri =
							resLoaderCommon.format("MULTIPLE_MASTERS_CANCEL_CONFIRMATION");
						boolean reply = repAction.getConfirmation(resLoaderCommon.format("STRING_YES"),
					                            resLoaderCommon.format("STRING_NO"), 
								  							stri,
								  							b_utm);
						if(reply == true)
						{
							IDSTrace.logError("User has canceled the operation");
							return;
						}
						else
						{
							retries = 1;
						}
					}
					else
					{
						try
						{
							String strSelectedDN = scp.getStrReturnDN();
							Name nReturnDN=this.genericParser.parse(strSelectedDN);
							agrTemp.setReplicaCredentialsDN(nReturnDN);
							// The chosen credential is also created on the peer, using the admin
							// DN and password entered in the panel.
							if(scp.isAddConsumerCred == true)
							{
								bRet = createSupplierCreds(scp.getAdminDN(),scp.getAdminPassword(), 
															agrTemp.getReplicaURL(),strSelectedDN);
								if(bRet == false)
								{
									reportFailedCredentials(agrTemp);
								}
							}
							// credentialCreated limits this to the first peer handled. The
							// credential chosen for that peer is created on the new master only
							// once.
							if( ischkAddInfo() && credentialCreated == 0 )
							{
								bRet = createCredentialObject(m_stxtAdminDN,m_stxtAdminPasswd, 
															  repAgr.getReplicaURL(),strSelectedDN);
								if(bRet == false)
								{
									reportFailedCredentials(repAgr);
								}
								credentialCreated = 1;
								
							}
							retries = 0;
						}
						catch ( Exception e )
						{
							retries = 1;
							repAction.giveMessage( resLoaderCommon.format("String_OK"), e.toString(), b_utm);
						}
					}
				}
			}
		}

		//Quiesce the subtree, replicate subtree and wait for replication

		conExOp.doQuiesceSubtree();
		//Replicate SubTree Extended Operation
		conExOp.doReplicateSubtree();

		//wait for replication
		boolean isTimeOut = conExOp.doWaitForReplication();
		// Continues only when doWaitForReplication returns true. Any other result unquiesces the
		// subtree and abandons the add before anything is written to the topology.
		if ( isTimeOut == false)
		{
		 conExOp.doUnquiesceSubtree();
		 return;
		}

		// The server admin control is set only around the subentry and agreement writes. It is
		// removed again after both have succeeded.
		conExOp.setServerAdminControl();
		try
		{
			// The new master's subentry must exist before the agreements below, because the
			// relations that have masterFQSN as supplier are added under it.
			repAction.addSubentry(repSubentry,
							  "ibm-replicaGroup=default," + strSubtree);
			if ( ischkGateway() )
			{
				repAction.addReplicaGateway(repSubentry.getSubentryName(), "ibm-replicaGroup=default", strSubtree);
			}
		}
		catch (ReplicationException ex)
		{
			// Each ReplicationException while writing unquiesces before rethrowing, so these
			// failures do not leave the subtree quiesced.
			conExOp.removeServerAdminControl();
			conExOp.doUnquiesceSubtree();
			throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_ADD_RS") + ex.getActualException().toString());
		}

		// selectedAgreements is always set after showAdditionalAgreementsTable, so it is not null
		// here even when empty.
		for (int i = 0; i < selectedAgreements.size(); i++)
		{
			ReplicaRelation rr = (ReplicaRelation)selectedAgreements.elementAt(i);
			String consumerSub = rr.getConsumer();
			String supB = rr.getSupplier();
			ReplicationAgreement agrTemp = rr.getAgreement();
			try
			{
			   repAction.addAgreement(agrTemp, supB);
			}
			catch (ReplicationException ex)
			{
			 conExOp.removeServerAdminControl();
			 conExOp.doUnquiesceSubtree();
			 throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_ADD_RA") + ex.getActualException().toString());
			}
		}

		strNewMasterName = this.repSubentry.getSubentryName();
		conExOp.removeServerAdminControl();

		// create topology on consumer
		
		if ((m_stxtAdminDN != null) &&
				(m_stxtAdminPasswd != null))
		{
			// Reached only when an admin DN and password were supplied. strCon is the agreement
			// name value, such as "srv1:389".
			String ctxt = repAgr.getAgreementName();
			String strCon = ctxt.substring(ctxt.indexOf("=") + 1 );

			// Topology creation is skipped with a warning when the new master could not be given
			// its supplier credential.
			if (serverIsOffline) 
			{
				strReturnTxt = resLoaderCommon.format("FAILED_CREATE_TOPOLOGY", new Object[] { strCon});
				new TaskMessage(b_utm,
							strReturnTxt,
							2).invoke();
			}
			else
			{
				try
				{
					bRet = createTopologyOnConsumer(repAgr.getReplicaCredentialsDN(),repAgr.getReplicaURL());
				}
				catch (RuntimeException ex)
				{
					conExOp.doUnquiesceSubtree();
					throw ex;
				}
				if(bRet == false)
				{
					strReturnTxt = resLoaderCommon.format("FAILED_CREATE_TOPOLOGY", new Object[] { strCon});
					new TaskMessage(b_utm,
								strReturnTxt,
								1).invoke();
				}
			}
		}

		// Reached on every path that did not throw, so the subtree is unquiesced after the
		// topology step.
		conExOp.doUnquiesceSubtree();

	
	}

	/**
	 * Sets the page defaults, then gets the status manager, server info, directory context and
	 * helper objects. Without a UserContext it returns with only the defaults set. Throws
	 * ReplicationException when no directory context is obtained or schedules cannot be read.
	 */
	public void initBean() throws ReplicationException
	{
		m_stxtSubtree = strSubtree;
		m_stxtHostName = "";
		// The port is held as a double because the page's port field is numeric.
		m_dtxtPort = 389;
		m_bchkSSL = false;
		m_bchkGateway = false;
		m_stxtMasterName = "";
		m_stxtMasterID = "";
		m_stxtDescription = "";
		m_stxtCredential = "";
		// Location of the replica group entry, used for looking up and adding schedules.
		schLocation = "ibm-replicaGroup=default, "+strSubtree;
		
		if(b_uc==null)
		{
			IDSTrace.logError("MasterDetailsBean : initBean() We have got null UserContext");
			return;		
		}
		//get locale and resource loader
		locale = b_uc.getLocale();
		resLoaderCommon = new UtResourceLoader("com.ibm.ldap.admin.replication.common.StatusMessage",locale);
		None = resLoaderCommon.format("NONE");
		userMgmt = (IDSUserManagement)b_uc.getUserObject();// get the UserManagement obj
		
		statman = (IDSStatusManager)userMgmt.getObject("IDSStatusManager");// get the Status Manager obj
		idsUser = (IDSUser)userMgmt.getObject("IDSUser");

		//Get the collection of server Info
		servers =
		  (IDSServersInfo)userMgmt.getObject( "IDSServersInfo" );
		//Get the server asociated to this context
		serverInfo = servers.getServer(idsUser.getServerName());
		//Get the task name
		strTaskName = (String)myHashtable.get("task-name");
		
		
		try
				{
					dirctx = ldapCon.getDirCtx();
		}
		catch (Exception ex)
		{
					IDSTrace.logError("NamingException :" +ex);
		}
		
		// A failed getDirCtx is only logged above, so a null context is the failure signal here.
		if(dirctx!=null)
		{
			statman.putReady(strTaskName,"");
		}
		else
		{
					//Something is wrong, raise the exception
					statman.putErrorCompletion(strTaskName,resLoaderCommon.format("STR_SERVER_CONNECT_ERROR"));
					throw new ReplicationException();
		}
		repAction = new ReplicationAction(dirctx);
		conExOp = new CommmonExtendedOperations(dirctx,locale, b_utm,strSubtree);
		
		//convert the subtree into Name
		
		try
		{
			/* Get Name parser that is used to work with the generic root of the ldap provider. */
			genericParser = dirctx.getNameParser("");
			// A parse failure returns early, before the OID tables and the capability table are
			// built.
			nSubtree=this.genericParser.parse(strSubtree);
		}
		catch(Exception e)
		{
			IDSTrace.logError("Error in getting the name Parser"+ e.getMessage());
			return;
		}
		
		vecOIDsToRemove = new Vector();
		vecOIDsToRemove.addElement("1.3.18.0.2.32.1");
		vecOIDsToRemove.addElement("1.3.18.0.2.32.2");				
		vecOIDsToRemove.addElement("1.3.18.0.2.32.3");
		vecOIDsToRemove.addElement("1.3.18.0.2.32.6");

		// The two maps are inverses. Table rows show the localized label, and fillNewRAObject maps
		// a label back to its OID, so both maps must use the same resource keys.
		hashOIDToString = new Hashtable();
		hashOIDToString.put("1.3.18.0.2.32.4",resLoaderCommon.format("FILTER_ACLS"));
		hashOIDToString.put("1.3.18.0.2.32.5",resLoaderCommon.format("PASSWORD_POLICY"));
			
		hashStringToOID = new Hashtable();
		hashStringToOID.put(resLoaderCommon.format("FILTER_ACLS"),"1.3.18.0.2.32.4");
		hashStringToOID.put(resLoaderCommon.format("PASSWORD_POLICY"),"1.3.18.0.2.32.5");
			
		try
		{
				fillSchedules();
		}
		catch(ReplicationException ex)
		{
				statman.putErrorCompletion(strTaskName,resLoaderCommon.format("UNABLE_GET_WS"));
				throw new ReplicationException(ex.getActualException().getMessage());
		}
		b_utm.setCaptionText("propMasterDetails",resLoaderCommon.format("ADDMASTER"));
		// Editing stays disabled until a credential is selected.
		b_utm.setEnabled("MasterServer.btnEditCredential", false);
		fillCapTable();	
		
	}
	
	/**
	 * This method is called when an action event has occurred.  The TaskActionEvent
	 * object describes the action event.
	 * @pre-condition: None.
	 * @return None.
	 */
	public void actionPerformed(TaskActionEvent e)
	{
		String strReturnDN = null;
		String strReturnTxt = null;
		String strTaskStatus = null;
		Vector vecPanelSchedules = null;
		String host = null;

		if ( e == null )
		{
			IDSTrace.logError("MasterDetailsBean : We got null TaskActionEvent");
			return;
		}
		// Each element name is tested in its own if. The CANCEL check at the end is separate and
		// uses the action command.
		if(e.getElementName().equalsIgnoreCase("MasterServer.btnGetServerID"))
		{
			// Stores the three fields first so that m_stxtHostName, m_dtxtPort and m_bchkSSL hold
			// what is on screen.
			b_utm.storeElement("MasterServer.txtHostName");
		        b_utm.storeElement("MasterServer.txtPort");
		        b_utm.storeElement("MasterServer.chkSSL");
			

			if(!b_utm.isValid("MasterServer.txtPort"))
				return;
			
			strReturnDN = null;
			
			strReturnTxt = null;
			// Rejects an empty host name or a port whose integer part is 0.
			if ( m_stxtHostName.equalsIgnoreCase("") || (int)m_dtxtPort == 0 )
			{
					strReturnTxt = resLoaderCommon.format("ENTER_HOSTNAME_PORT");
					repAction.giveMessage(resLoaderCommon.format("String_OK"),strReturnTxt,b_utm);
					return;
			}
			strReturnDN = null;
			strTaskStatus = null;
			
			//Read the server ID from the peer server using the user supplied parameters
			host = "ldap://"+m_stxtHostName+":"+(int)m_dtxtPort;
			try
			{
				// With SSL, a separate connection using the console's SSL environment is made.
				// Without it, only the ldap URL is passed.
				if( m_bchkSSL)
				{
					IDSLDAPConnect tmpCon = new IDSLDAPConnect("","",host);
					tmpCon.setSSLEnv(servers);
					strReturnDN = repAction.getReplicaServerIDSSL(tmpCon);
				}
				else
					strReturnDN = repAction.getReplicaServerID(host);
			}
			
			catch ( ReplicationException e1 )
			{
					strTaskStatus = resLoaderCommon.format("UNABLE_GET_MASTER_SERVERID") + e1.getActualException().toString();
					repAction.giveMessage(resLoaderCommon.format("String_OK"),strTaskStatus,b_utm);
			}
			// A failure or an empty reply leaves the server ID field empty.
			if( strReturnDN != null)
			{
				if(strReturnDN.equalsIgnoreCase(""))
				{
					m_stxtMasterID = "";
				}
				else
					m_stxtMasterID = strReturnDN;
			}
			else
					m_stxtMasterID = "";
			b_utm.refreshElement("MasterServer.txtMasterID");
		}
		
		if (e.getElementName().equalsIgnoreCase("MasterAdditional.btnAddSchedule"))
		{
			// Stores all fields before the schedule panel runs. After the panel closes, the list
			// is rebuilt so a new schedule appears, and fillSchedules resets the selection to
			// None.
			b_utm.storeAllElements();
			try
			{
				vecPanelSchedules = repAction.getExistingDailySchedules(schLocation);
			}
			catch (ReplicationException ex)
			{
				repAction.giveMessage(resLoaderCommon.format("String_OK"),resLoaderCommon.format("UNABLE_GET_DS")+ ex.getActualException().toString(),b_utm);
				return;
			}
			WeeklyScheduleDetailsPanel wp = new WeeklyScheduleDetailsPanel(ldapCon ,vecPanelSchedules,schLocation);
			wp.setOperation("add");
			wp.setUserContext(b_uc);
			wp.setParentUTM(b_utm);
			wp.setApplicationParms(myHashtable);
			wp.init();	
			try
			{
				fillSchedules();
			}
			catch (ReplicationException ex)
			{
				repAction.giveMessage(resLoaderCommon.format("String_OK"),resLoaderCommon.format("UNABLE_GET_WS")+ ex.getActualException().toString(),b_utm);
				return;
			}
			b_utm.refreshElement("MasterAdditional.cboSchedule");
		}
		
		if ( e.getElementName().equalsIgnoreCase("MasterServer.btnSelectCredential") )
		{
			b_utm.storeElement("MasterServer.txtSubtree");

			m_stxtHostName = b_utm.getValue("MasterServer.txtHostName");
			m_stxtMasterName = b_utm.getValue("MasterServer.txtMasterName");
			String strPort = b_utm.getValue("MasterServer.txtPort");
			// The numeric port field can come back as "389.0", so the fraction is cut before
			// building "host:port".
			if ( strPort.indexOf(".") != -1 )
			{
				strPort = strPort.substring( 0, strPort.indexOf(".") );
			}
			m_stxtCredential = b_utm.getValue("MasterServer.txtCredential");

			// A master name, when entered, is used instead of the host name for the credential
			// lookup.
			if ( !m_stxtMasterName.equalsIgnoreCase("") )
			{
				host = m_stxtMasterName + ":" + strPort;
			}
			else
			{
				host = m_stxtHostName + ":" + strPort;
			}
			SelectCredentialsPanel scp = new SelectCredentialsPanel(ldapCon, host,m_stxtSubtree,m_stxtCredential);
			scp.setUserContext(b_uc);
			scp.setParentUTM(b_utm);
			scp.setApplicationParms(myHashtable);
			scp.setOperation("ADD_MASTER");
			scp.init();
			m_stxtCredential = scp.getStrReturnDN();
			// "[Empty]" comes back when no credential was picked and is stored as "".
			if ( m_stxtCredential.equals("[Empty]") )
			{
				m_stxtCredential = "";
			}
			b_utm.refreshElement("MasterServer.txtCredential");
			// The edit button is enabled only for a real selection, not for "" or the
			// NO_CREDENTIAL_SELECTED text.
			if ( (m_stxtCredential.equals("")) || (m_stxtCredential.equalsIgnoreCase(resLoaderCommon.format("NO_CREDENTIAL_SELECTED"))) )
			{
				b_utm.setEnabled("MasterServer.btnEditCredential", false);
			}
			else
			{
				b_utm.setEnabled("MasterServer.btnEditCredential", true);
			}
		}
		
		if ( e.getElementName().equalsIgnoreCase("MasterServer.btnEditCredential") )
		{
			// Get the Master Credential (Simple, Kerberos, or external)
			// and invoke ECP for user to edit it.
			b_utm.storeElement("MasterServer.txtCredential");

			if ( m_stxtCredential.equalsIgnoreCase("") )
			{
				repAction.giveMessage(resLoaderCommon.format("String_OK"),resLoaderCommon.format("NO_CREDENTIAL_FOR_EDITING"),b_utm);
				return;
			}
			else
			{
				// Parent DN of the credential, passed to the edit panel as its location.
				String strLocationDN = getLocationFromCredDN();
				Object obj = null;
				try
				{
					obj = repAction.getCredentialObject(m_stxtCredential);
				}
				catch(ReplicationException ex)
				{
					repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon.format("UNABLE_GET_CREDENTIAL_OBJECT")+ ex.getActualException().toString(),b_utm);
					return;
				}
				if ( obj == null )
				{
					IDSTrace.logError("Unable to get the credential object from the server");
					repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon.format("UNABLE_GET_CREDENTIAL_OBJECT"),b_utm);
					return;
				}
				String strCredType = "";
				// The type is chosen by exact class name. Any other class leaves strCredType as
				// "".
				if ( obj.getClass().getName().equals("com.ibm.ldap.admin.replication.common.CredentialsSimple") )
				{
					strCredType = "SIMPLE";
				}
				else if ( obj.getClass().getName().equals("com.ibm.ldap.admin.replication.common.CredentialsKerberos") )
				{
					strCredType = "KERBEROS";
				}
				else if ( obj.getClass().getName().equals("com.ibm.ldap.admin.replication.common.CredentialsExternal") )
				{
					strCredType = "EXTERNAL";
				}
				EditCredentialsPanel ecp = new EditCredentialsPanel(ldapCon, strCredType,strLocationDN);
				ecp.setUserContext(b_uc);
				ecp.setParentUTM(b_utm);
				ecp.setApplicationParms(myHashtable);
				ecp.setCredObject(obj);
				ecp.init();
			}
		}
		if ( e.getActionCommand().equalsIgnoreCase("CANCEL") )
		{
			statman.putReady(strTaskName,"");
		}
	}

	//Helper Functions

	private String getLocationFromCredDN()
	{
		// Returns the text after the first comma, so "cn=cred,cn=replication,cn=localhost" gives
		// "cn=replication,cn=localhost". Without a comma it returns "".
		String strLocationDN = "";
		int iIndex = m_stxtCredential.indexOf(",");
		if ( iIndex == -1 )
		{
			return strLocationDN;
		}
		strLocationDN = m_stxtCredential.substring(iIndex+1);
		if ( strLocationDN == null )
		{
			return "";
		}
		return strLocationDN;
	}

	/**
	 * Returns 0 on success and records the daemon's port in iAdminDemonPort. Returns -1 when the
	 * user cancels and 1 on any other failure. Success is checked before cancel.
	 */
	private int launchAdminDemonPanel( String strAction , String strDN, String strPasswd, String strHostName, boolean useSsl)
	{
		AdminDemonPanel adp = null ;
		int iRet = 0;
		boolean operationStatus = false;
		boolean cancelInd = false;

		adp = new AdminDemonPanel(ldapCon, strAction, useSsl);
		adp.setUserContext(b_uc);
		adp.setParentUTM(b_utm);
		adp.setApplicationParms(myHashtable);
		adp.setServerInfo(strDN, strPasswd, strHostName);
		adp.init();
		operationStatus = adp.getOperationStatus();
		cancelInd       = adp.getCancelClicked();
		if ( operationStatus )
		{
			this.iAdminDemonPort = adp.getPort();
			iRet = 0;
		}
		else if ( cancelInd )
		{
			iRet = -1;
		}
		else
		{
			iRet = 1;
		}
		return iRet;
	}

	/**
	 * Reports that the credential object of the agreement's consumer could not be created. Example:
	 * agreement name "cn=srv1:389" gives "srv1:389" for the message.
	 */
	private void reportFailedCredentials(ReplicationAgreement agr)
	{
		String txt = agr.getAgreementName();
		String strCon = txt.substring(txt.indexOf("=") + 1 );
		new TaskMessage(b_utm,
					this.resLoaderCommon.format("FAILED_CREATE_CREDENTIALS", new Object[]{ strCon}),
					1).invoke();
	}

	/**
	 * Logs into strConsumer and creates there the credential object read from svrCredDN. It is
	 * placed under the DN that follows the first comma, so "cn=cred,cn=replication,cn=localhost"
	 * gives "cn=replication,cn=localhost". Returns true when the credential object is created there.
	 */
	private boolean createCredentialObject(String adminName, String adminPasswd, String strConsumer, 
	                                        String svrCredDN)
	{
	  boolean bRet = false;
	  Object obj = null;
	  String host = null;
	  ConsumerOperation co = new ConsumerOperation(adminName,adminPasswd,strConsumer,nSubtree);
	  co.setUserContext(b_uc);
	  String strRDN = null;

	  if(strConsumer.startsWith("ldaps://"))
	  {
		host = strConsumer.substring(8);  //ldaps://
	  }else
	  {
		host = strConsumer.substring(7);  //ldap://
	  }
	  int iIndex = svrCredDN.indexOf(",");
	  strRDN = svrCredDN.substring(iIndex+1,svrCredDN.length());
	  if ( co.loginConsumerServer() )
	  {
		obj = repAction.getCredentialObject(svrCredDN);
		co.setCredentialObject(obj);
		bRet = co.createCredentialObjectOnConsumer(strRDN);
	  }
	  return bRet;
	}
	/**
	 * Logs into the server at strSupplier with the given admin DN, first on the given URL and then
	 * over ldaps. If neither login works, the admin daemon panel is offered to start the server,
	 * and login is tried once more. Once logged in, if checkSubtree returns true, the credential
	 * read from strSCredDN is created there. Returns true when the credential is created, or when
	 * checkSubtree returns false (message SUPPLIER_CRED_EXISTS). Every other outcome, including a
	 * cancel, returns false.
	 */
	private boolean createSupplierCreds(String adminName,String adminPasswd, 
										String strSupplier,String strSCredDN)
	{
		boolean bRet = false;
		String strStartStop = "start";
		String strTaskStatus = null;
		String strRestart = null;
		String host = null;
		boolean loggedIn = false;
		int rc = 0;
		boolean useSsl = false;

		ConsumerOperation co = new ConsumerOperation(adminName,adminPasswd,strSupplier,nSubtree);
		co.setUserContext(b_uc);
		
		if ( co.loginConsumerServer() )
		{
			loggedIn = true;
		}
		else
		{
			//Retry the login over SSL
			String strSslSupplier = "ldaps://" + strSupplier.substring(strSupplier.indexOf("://") + 3);
			co = new ConsumerOperation(adminName,adminPasswd,strSslSupplier,nSubtree);
			co.setUserContext(b_uc);
			if( co.loginConsumerServer() )
			{
				loggedIn = true;
				// The host parsing and useSsl below follow whichever scheme logged in.
				strSupplier = strSslSupplier;
			}
		}
		if(strSupplier.startsWith("ldaps://"))
		{  
			host = strSupplier.substring(8);  //ldaps://
			useSsl = true;
		}
		else
		{
			host = strSupplier.substring(7);  //ldap://
		}
		if (  loggedIn == false )
		{
			rc = launchAdminDemonPanel(strStartStop,adminName,adminPasswd,host,useSsl);
			if (rc == 1)
			{
				strTaskStatus = resLoaderCommon.format("UNABLE_TO_START",
															 new Object[] {
																 host});
				new TaskMessage(b_utm,
							strTaskStatus,
							2).invoke();
			}
			else if (rc == -1)
			{
				//User canceled
			}
			else if ( rc == 0 )
			{
				// The given URL is tried again first, then the ldaps URL held by co.
				ConsumerOperation coPlain = new ConsumerOperation(adminName,adminPasswd,strSupplier,nSubtree);
				coPlain.setUserContext(b_uc);
				boolean plainLoggedIn = coPlain.loginConsumerServer();
				if ( plainLoggedIn )
				{
					co = coPlain;
				}
				if ( plainLoggedIn || co.loginConsumerServer() )
				{
					if( co.checkSubtree() == false )
					{
						strTaskStatus = resLoaderCommon.format("SUPPLIER_CRED_EXISTS",
					   											new Object[] {
						   											host});
						new TaskMessage(b_utm,
										 strTaskStatus,
										 2).invoke();
						return true;
					}
					
					Object obj = repAction.getCredentialObject(strSCredDN);
					co.setCredentialObject(obj);
					bRet = co.createCredentialOnConsumer();
					if ( bRet )
					{
						String scon = host;
						strRestart = resLoaderCommon.format("RESTART_MESSAGE", new Object[] { scon});
						boolean reply =
						  repAction.getConfirmation(resLoaderCommon.format("STRING_YES"),
												resLoaderCommon.format("STRING_NO"),
											strRestart,
												b_utm);
						if ( reply == true )
						{
							// Uses the port recorded by launchAdminDemonPanel when it succeeded.
							if ( !co.restartConsumer(this.iAdminDemonPort) )
							{
								strTaskStatus = resLoaderCommon.format("UNABLE_TO_RESTART",
															 new Object[] {
																 host});
								new TaskMessage(b_utm,
											strTaskStatus,
											2).invoke();
							}
							else
							{
								strTaskStatus = resLoaderCommon.format("TASK_STATUS_RESTART",
															 new Object[] {
																 host});
								new TaskMessage(b_utm,
											strTaskStatus,
											2).invoke();
							}
						}
						return true ;
					}
				}
				else
				{
					// - We cannot login
					//Cannot connect to remote server.
					strTaskStatus = resLoaderCommon.format("UNABLE_TO_CONNECT",
													 new Object[] {
														 host});
					new TaskMessage(b_utm,
								strTaskStatus,
								2).invoke();
				}
				
			}
		}
		else
		{
			//loggedIn = true
			//First check to see if the subtree-spec already EXISTS
			if( co.checkSubtree() == false )
			{						 
				strTaskStatus = resLoaderCommon.format("SUPPLIER_CRED_EXISTS",
												 new Object[] {
													 host});
				new TaskMessage(b_utm,
								strTaskStatus,
								2).invoke();
				return true;
			}
			else
			{
				Object obj = repAction.getCredentialObject(strSCredDN);
				co.setCredentialObject(obj);
				bRet = co.createCredentialOnConsumer();
				if ( bRet  )
				{
					strStartStop = "restart";
					// A restart through the admin daemon is offered only when the logged-in server
					// has a different server ID from the connected one. Otherwise the caller
					// learns of the needed restart through isRestartRequired.
					if (!co.getServerID().equals(repAction.getServerID()))
					{
					//Need to restart as the consumer server is different
						rc = launchAdminDemonPanel(strStartStop,adminName,adminPasswd,
										host,useSsl);
						// Only a failure (1) is reported. A cancel (-1) still returns true.
						if ( rc == 1 )
						{
							strTaskStatus = resLoaderCommon.format("UNABLE_TO_RESTART",
														 new Object[] {
															 host});
							new TaskMessage(b_utm,
										strTaskStatus,
										2).invoke();
						}
					}
					else
					{
						this.restartRequired = true;
					}
					return true;
				}
			}
	   }
	   return false;
	}
	
	/**
	 * Has two paths. When the connected server lists REPLICATION_TOPOLOGY_EXOP_OID,
	 * checkAndCreateRC runs on the new master and doReplicateTopology pushes the topology.
	 * Otherwise the suffix entry, the subtree entry and the supplier topology are handed to
	 * ConsumerOperation to write there. Returns false and logs when a step fails. Read errors in
	 * the second path surface as IllegalUserDataException.
	 */
	private boolean createTopologyOnConsumer(Name agreementDN,String strProducer)
	{
		boolean bRet = false;
		if (isReplicationExOpSupported()) {
			ConsumerOperation co =
				new ConsumerOperation(m_stxtAdminDN,m_stxtAdminPasswd,strProducer,nSubtree);
			co.setUserContext(b_uc);
			bRet = co.loginConsumerServer();
			if ( !bRet )
			{
				IDSTrace.logError("MasterDetailsBean : Failed to create topology on consumer ");
				return false;
			}
			bRet = co.checkAndCreateRC();
			if (!bRet) {
				IDSTrace.logError("MasterDetailsBean : Failed to create topology on consumer ");
				return false;
			}
			bRet = conExOp.doReplicateTopology();
			if (!bRet) {
				IDSTrace.logError("MasterDetailsBean : Failed to create topology on consumer ");
				return false;
			}
		}
		else {
			//user has provided admin DN &  pasword, so lets continue
			if( (m_stxtAdminDN != null) &&
				(m_stxtAdminPasswd != null))
			{
				ConsumerOperation co = new ConsumerOperation(m_stxtAdminDN,m_stxtAdminPasswd,strProducer,nSubtree);
				co.setUserContext(b_uc);

				ReplicationTopology topology = new ReplicationTopology(dirctx,strSubtree,"default",locale);
				bRet = co.loginConsumerServer();
				if ( !bRet )
				{
					IDSTrace.logError("MasterDetailsBean : Failed to create topology on consumer ");
					return false;
				}
				// --------------------------------------- //
				//  fill the suffix of the subtree
				// --------------------------------------- //
				String strSuffix = getSuffixForReplicationContext();
				co.setSuffix(strSuffix);
				Attributes at = null;
				try
				{
					at = this.dirctx.getAttributes(strSuffix);
				}
				catch (Exception e1)
				{
					throw new IllegalUserDataException( e1.toString() );
				}
				co.setSuffixAttributes(at);


				//
				// Make one read call for all attributes from Subtree object
				//
				String[] attr = new String[4];
				attr[0] = ACLENTRY;
				attr[1] = ACLPROPAGATE;
				attr[2] = ENTRYOWNER;
				attr[3] = OWNERPROPAGATE;


				Hashtable mpAttributeMap = new Hashtable();
				try
				{
					Attributes atr = dirctx.getAttributes(nSubtree,attr);
					NamingEnumeration eAle = atr.getAll();
					while (eAle.hasMore()) {
						Attribute a = (Attribute)eAle.next();
						mpAttributeMap.put( a.getID().trim(), (String)a.get() );
					}
				}
				catch (Exception e1)
				{
					throw new IllegalUserDataException( e1.toString() );
				}

				try
				{
					// Reads the full subtree entry again, separately from the map above.
					at = dirctx.getAttributes(nSubtree);
				}
				catch (Exception e1)
				{
					throw new IllegalUserDataException( e1.toString() );
				}

				co.setSubtreeAttributes(at,mpAttributeMap);

				co.setSupplierTopology(topology);

				bRet = co.createTopologyOnConsumer();
				if ( !bRet )
				{
					IDSTrace.logError("MasterDetailsBean : Failed to create topology on consumer ");
					return false;
				}
			}
			else
			{
				IDSTrace.logError("Failed to create topology on consumer because admin DN and password not provided");
				return false;
			}
	   }
	   return true;
	}

	/**
	 * Picks the first namingContexts value that the subtree DN ends with. For example, subtree
	 * "ou=people,o=sample" with contexts "cn=schema" and "o=sample" gives "o=sample".
	 * String.endsWith is used, so case and spacing must match exactly. Returns null when nothing
	 * matches or the root DSE read fails.
	 */
	private String getSuffixForReplicationContext()
	{
		String str = null;
		String strFinal = null;
		Enumeration e;
		String[] attr = new String[1];  //namingContexts
		attr[0] = ROOT_NAMINGCONTEXT;
		try
		{
			e = this.dirctx.getAttributes("", attr).get(ROOT_NAMINGCONTEXT).getAll();
			
		while ( e.hasMoreElements() )
		{
			str = e.nextElement().toString();
			if (strSubtree.endsWith(str))
			{
				strFinal = str;
				break;
			}
		}                 
		}
		catch ( Exception e1 )
		{
			IDSTrace.logError("MasterDetailsBean : Error in getSuffixForReplicationContext()" + e1.getMessage());
		}
		return strFinal;
	}

	/**
	 * True only when the root DSE supportedextension attribute contains
	 * REPLICATION_TOPOLOGY_EXOP_OID. A read failure or a missing attribute gives false.
	 */
	private boolean isReplicationExOpSupported()
	{
		Attributes a = null;
		String[] attr = new String[1];  //supportedextension
		attr[0] = "supportedextension";
		try
		{
			a = this.dirctx.getAttributes("", attr);
		}
		catch ( Exception e ) {
			IDSTrace.logError("MasterDetailsBean : Error in isReplicationExOpSupported() " + e.getMessage());
			return false;
		}

		Attribute atr = a.get(attr[0]);

		if (atr != null && atr.contains(REPLICATION_TOPOLOGY_EXOP_OID)) {
			return true;
		}
		return false;
	}
	
	/**
	 * An empty master name is first replaced by the host name, and the change is kept in
	 * m_stxtMasterName. Example: master "srv1", port 389 and subtree "o=sample" give subentry name
	 * "cn=srv1:389" and FQSN "cn=srv1:389,ibm-replicaGroup=default,o=sample".
	 */
	private void fillNewSubentry()
	{
		String strFQSN;
		String strConsumerServerName;

		String strReplicaGroup = "default";
		repSubentry = new ReplicaSubentry();
		
		//Generate a CN from the Hostname and Port number only
		if ( m_stxtMasterName.equalsIgnoreCase("") )
		{
			m_stxtMasterName = m_stxtHostName;
		}
		strFQSN = ("cn=" + m_stxtMasterName+":"+String.valueOf((int)m_dtxtPort)+ "," +
								"ibm-replicaGroup="+strReplicaGroup+"," +
								strSubtree);

		strConsumerServerName=("cn=" + m_stxtMasterName+":"+String.valueOf((int)m_dtxtPort));
		this.masterFQSN = strFQSN;
		repSubentry.setSubentryName(strConsumerServerName);
		//Set the FQSN
		repSubentry.setFQSN(strFQSN);
		//Mark the subentry as master
		repSubentry.setbMaster(true);
		//Set the server ID
		repSubentry.setReplicaServerId(m_stxtMasterID);
	}

	/**
	 * Builds the agreement that peer masters use to replicate to the new master. Its URL always
	 * uses the host name, even when a master name is given. An error in the credential DN or the
	 * schedule raises IllegalUserDataException after switching to the page that holds that field.
	 */
	private void fillNewRAObject()
	{
		repAgr = new ReplicationAgreement();

		if ( m_stxtMasterName.equalsIgnoreCase("") )
		{
			m_stxtMasterName = m_stxtHostName;
		}
		repAgr.setAgreementName("cn=" + m_stxtMasterName+":"+
								String.valueOf((int)m_dtxtPort));
		//Set the consumer server ID
		repAgr.setReplicaConsumerId(m_stxtMasterID);
		//Set the ConsumerUrl whether it is SSL
		if(m_bchkSSL)
		{
			repAgr.setReplicaURL("ldaps://"+m_stxtHostName+":"+(int)m_dtxtPort);
		}
		else
		{
			repAgr.setReplicaURL("ldap://"+m_stxtHostName+":"+(int)m_dtxtPort);
		}
		//Set the  ConsumerCredentails
		try
		{
			Name nToCredentials = this.genericParser.parse(m_stxtCredential);
			repAgr.setReplicaCredentialsDN(nToCredentials);
		}
		catch (Exception e)
		{
			b_utm.setSelected("MasterAdditional",false);
			b_utm.setSelected("MasterServer",true);
			throw new IllegalUserDataException( e.toString() );
		}

		//Set the ReplicaSchedule if it has been selected
		try
		{
			// A selection found among this group's weekly schedule names becomes a DN under the
			// replica group. Any other selection except None is parsed as a full DN.
			if(!vecNamesWeeklySchedules.isEmpty() )
			{
				if (m_scboSchedule.equalsIgnoreCase(None) == false)
				{
					//- see if the schedule is in the scope of the master being created.
					if ( this.vecNamesWeeklySchedules.contains(m_scboSchedule) )
					{
						Name nScheduleDN = this.genericParser.parse("cn="+m_scboSchedule+","+"ibm-replicaGroup=default,"+this.strSubtree);
						repAgr.setReplicaScheduleDN(nScheduleDN);
					}else                    //Schedule name is not in the scope.
					{
						Name nScheduleDN = this.genericParser.parse(m_scboSchedule);
						repAgr.setReplicaScheduleDN(nScheduleDN);
					}
				}
			}else
			{
				if (m_scboSchedule.equalsIgnoreCase(None) == false)
				{
					Name nScheduleDN = this.genericParser.parse(m_scboSchedule);
					repAgr.setReplicaScheduleDN(nScheduleDN);
				}
			}
		}
		catch (Exception e)
		{
			b_utm.setSelected("MasterAdditional",true);
			b_utm.setSelected("MasterServer",false);
			throw new IllegalUserDataException( e.toString() );
		}
	
	
		//Set the AgreementDescription if it has been specified
		Vector vecAgrDescription = new Vector();
		// There is always one description value, even when the field is empty.
		vecAgrDescription.addElement(m_stxtDescription);
		repAgr.setAgreementDescription(vecAgrDescription);
	
		//Set the Excluded capability.
		vecExcludedCapabilities = new Vector();
	
		if(!vecCapNotReplicated.isEmpty())
		{
			for (int i = 0; i<vecCapNotReplicated.size(); i++)
			{
				String temp = (String)vecCapNotReplicated.elementAt(i);
				String returnCap;
				// A row title found in hashStringToOID is turned back into its OID. Any other
				// title is taken to be an OID already.
				if( hashStringToOID.containsKey(temp) )
				{
					returnCap = (String)hashStringToOID.get(temp); //Get Cap OID from value
				}
				else
				{
					returnCap = temp;			// This is the OID
				}
				vecExcludedCapabilities.addElement(returnCap);
			} //End for loop
		repAgr.setExcludedCapability(vecExcludedCapabilities);
		}
	}

	/**
	 *  Method to get all already existing weekly schedules 
	 *
	 */
	private void fillSchedules()
	{
		// Entry 0 is always the None choice, so schedule i of the vector sits at index i+1. With
		// two schedules the list has three entries. The selection is reset to None each time.
		vecNamesWeeklySchedules = repAction.getExistingWeeklySchedules(schLocation);
		
 
		m_vdcboSchedule = new ValueDescriptor[vecNamesWeeklySchedules.size()+1];
		m_vdcboSchedule[0]=new ValueDescriptor();
		m_vdcboSchedule[0].setTitle(None);
		for (int i=1; i<vecNamesWeeklySchedules.size()+1; i++)
		{
			m_vdcboSchedule[i]=new ValueDescriptor();
			m_vdcboSchedule[i].setTitle((String)vecNamesWeeklySchedules.elementAt(i-1));
		}
		m_scboSchedule = None;
		
	}
	
	
	private int[] getSelectAllArray()
	{
		int xx = vecIDSEC.size();
    int returnI[] = new int[xx];
		for (int i=0; i<xx; i++)
		{
			returnI[i] = i;
		}
		return returnI;
	}

	/**
	 * Returns, for each new OID, the index of its row in vecIDSEC. An OID with no matching row
	 * leaves 0 in its slot.
	 */
	private int[] getSelectNewArray(Vector newAgrV)
	{
		int returnInt[] = new int[newAgrV.size() ];
		for (int k =0; k< newAgrV.size(); k++)
		{
			String agrCap = (String)newAgrV.elementAt(k);
			for (int found = 0; found< vecIDSEC.size(); found++)
			{
				ItemDescriptor[] id = (ItemDescriptor[])vecIDSEC.elementAt(found);
	 			if(((String)id[0].getUserObject()).equalsIgnoreCase(agrCap))
				{
	 				returnInt[k]=found;
				}
			}
		}
		return returnInt;
	}

	/**
	 * Records the titles of unchecked rows for fillNewRAObject. The rows are read through b_utm,
	 * so the page's current state is used.
	 */
	private void fillFinalEC()
	{
		int[] selRows = null;

		if( vecIDSEC.isEmpty() )
		{
			vecCapNotReplicated.clear();
		}
		else
		{
			selRows = getUncheckedRows();
			for(int j = 0; j<selRows.length; j++)
			{
				ItemDescriptor[] id = b_utm.getRow("MasterAdditional.tblCapabilities", selRows[j]);
				vecCapNotReplicated.addElement(id[0].getTitle());
			}
		}
	}

	//Let's create a vector of all unchecked capabilities
	private int[] getUncheckedRows()
	{
		// Checked rows are the capabilities to replicate, and this returns the rest. Example: two
		// rows with row 1 selected gives {0}. With nothing selected every row is returned, so
		// every capability is excluded.
		int returnInt[] = null;
		int counter = 0;
		int[] selRows = b_utm.getSelectedRows("MasterAdditional.tblCapabilities");

		if ( selRows.length == 0 )
		{
			return getSelectAllArray();
		}
		// The size assumes selRows holds distinct indexes that exist in vecIDSEC.
		returnInt = new int[(vecIDSEC.size() - selRows.length)];
		int xx = vecIDSEC.size();
		for(int i=0; i<xx; i++)
		{
			//find out if ith index is in selectedRows
			for (int j=0; j<selRows.length; j++)
			{
				//check
				if(selRows[j]==i)
				{
					// Setting j past the end stops the inner loop for a selected row. A row is
					// recorded only when the last selected index has been compared without a
					// match.
					j = selRows.length;
				}
				//Index is not selected
				else if (j==selRows.length-1)
				{	
					returnInt[counter] = i;
					counter++;
				}
			} 
		}
		return returnInt;
	}
	
	private boolean ifAlreadyExists(String capability)
	{
		boolean returnBool = false;
		int xx = vecIDSEC.size();
		for(int i=0; i<xx; i++)
		{
			 ItemDescriptor[] id = (ItemDescriptor[])vecIDSEC.elementAt(i);
			 if(((String)id[0].getUserObject()).equalsIgnoreCase(capability))
			 {
				 returnBool = true;
				 break;
			 }
		}
		return returnBool;
	}

	
	
	/**
	 * The first fill selects every row, so by default all capabilities replicate. A later fill
	 * adds only missing OIDs and selects just those new rows.
	 */
	private void fillCapTable()
	{
		ItemDescriptor[] itemArray;
		String returnStrng, capOID;
		vecCapSupplier = new Vector(); //contains UserObjects
		Vector vecTempcap = new Vector();  //contains OIDs

		vecCapSupplier.addElement("1.3.18.0.2.32.4");
		vecCapSupplier.addElement("1.3.18.0.2.32.5");
				
		if(vecIDSEC.size()==0)
		{
			for(int j = 0; j<vecCapSupplier.size(); j++)
			{
				itemArray = new ItemDescriptor[1];
				itemArray[0] = new ItemDescriptor();
				capOID = (String)vecCapSupplier.elementAt(j);
				if( hashOIDToString.containsKey(capOID) )
				{
					returnStrng = (String)hashOIDToString.get(capOID);
				}
				else
				{
					returnStrng = capOID;
				}
				// The trimmed OID is the row's user object. ifAlreadyExists and getSelectNewArray
				// compare against it ignoring case.
				itemArray[0].setUserObject(capOID.trim());
				itemArray[0].setTitle(returnStrng);
				vecIDSEC.addElement(itemArray);
			}
			m_itblCapabilitiesSelection = getSelectAllArray();
			b_utm.refreshElement("MasterAdditional.tblCapabilities");
		}
		else
		{
			for(int k = 0; k<vecCapSupplier.size(); k++)
			{
				capOID = (String) vecCapSupplier.elementAt(k);
				capOID = capOID.trim();
				if (! ifAlreadyExists(capOID) )
				{
					itemArray = new ItemDescriptor[1];
					itemArray[0] = new ItemDescriptor();
					if( hashOIDToString.containsKey(capOID) )
					{
						returnStrng = (String)hashOIDToString.get(capOID);
					}
					else
					{
						returnStrng = capOID;
					}
					itemArray[0].setUserObject(capOID);
					vecTempcap.addElement(capOID);
					itemArray[0].setTitle(returnStrng);
					vecIDSEC.addElement(itemArray);
				}
			}
			if(vecTempcap.size()!=0)
			{
				m_itblCapabilitiesSelection = getSelectNewArray(vecTempcap);
			}
			b_utm.refreshElement("MasterAdditional.tblCapabilities");
		}
	}

	/*
	 * Checks whether the existing subentry matching the given server name is a master.
	 * @param  name  String
	 */
	private boolean isServerMaster(String name)
	{
		Attribute a = null;
		ReplicaSubentry repSubentry;
		String replicaGroupSuffix = "ibm-replicaGroup=default,"+strSubtree;

		for(int i=0;i<vecSubentries.size();i++)
		{
			repSubentry = (ReplicaSubentry)vecSubentries.elementAt(i);

			//Traverse through the Collection to find subentry
			String n = repSubentry.getSubentryName();
			String x = n.substring(n.indexOf("=") + 1);
			if( name.indexOf(x) != -1 )
			{
			 try
			 {
				 a=dirctx.getAttributes(n+","+replicaGroupSuffix).get("ibm-replicationServerIsMaster");
				 String b = (String) a.get();
				 if((a != null) && (b.equalsIgnoreCase("true")))
				 {
					 return true;
				 }
				 return false;
			  }
			  catch(Exception ea)
			  {
			IDSTrace.logError("NamingException :" +ea);
			  }
			}
		}
		return false;
	}
	
	/**
	 * Builds the candidate relations shown in the additional agreements panel. For every existing
	 * master it adds a pair of relations: new master to peer, and peer to new master. It then adds
	 * one agreement from the new master to each non-master consumer of that peer.
	 */
	private void createAgreementObjects()
	{ 
		ReplicationAgreement ra;
		ReplicaRelation rr;
		ArrayList skipServerList = new ArrayList();
		ReplicaSubentry repSubentry;
		Enumeration enuAgr;

		agreementList = new ArrayList();
		for(int i=0;i<vecSubentries.size();i++)
		{
			//Traverse through the Collection
			repSubentry = (ReplicaSubentry)vecSubentries.elementAt(i);
			String strTarget = repSubentry.getFQSN();
			boolean isMaster = repSubentry.isbMaster();
			if ( isMaster) 
			{
				// -  create a agreement between masterFQSN and peerSubentry FQSN.
				ra = new ReplicationAgreement();
				// copyAGR fills ra from repAgr. The name, URL and consumer ID are then replaced
				// with the peer's.
				this.repAgr.copyAGR(ra);
				String agrName = repSubentry.getSubentryName();
				// Example: subentry name "cn=srv2:389" gives agreement name "cn=srv2:389". Only
				// the value after the first "=" is kept, and "cn=" is put back.
				agrName = "cn=" + agrName.substring( agrName.indexOf("=") +1);
				ra.setAgreementName(agrName);
				//Set the ConsumerUrl whether it is SSL
				ra.setReplicaURL(this.getURLForOriginalPeer(repSubentry.getSubentryName()));
				//Set the consumer server ID
				ra.setReplicaConsumerId(repSubentry.getReplicaServerId());
				//  Create a Relation object, passing in
				//   the FQSNs of the servers and an object containing the agreement
				rr = new ReplicaRelation(masterFQSN,strTarget,ra);				
				
				//add the relation object to agreementList
				this.agreementList.add(rr);

				// The peer master's agreement to the new master uses the new master's agreement
				rr = new ReplicaRelation(strTarget,masterFQSN,this.repAgr);
				this.agreementList.add(rr);
				 // Now get the agreements associated with this master
				// 1. skip if the target name is already present in the ArrayList
				// 2. Skip if the Target server is itself a master
				Vector agrs = repSubentry.getReplicationAgreements();
				enuAgr = agrs.elements();	
				while(enuAgr.hasMoreElements()) 
				{					
					ra = (ReplicationAgreement)enuAgr.nextElement();
					String fqan = ra.getFQAN();
					// t is the first RDN of the agreement's FQAN. For example,
					// "cn=c1:389,cn=srv2:389,ibm-replicaGroup=default,o=sample" gives "cn=c1:389".
					// The FQAN must contain a comma.
					String t = fqan.substring(0,fqan.indexOf(","));
					// Consumers that are masters are already covered by the master pairs.
					// skipServerList keeps a consumer fed by several masters from getting more
					// than one agreement from the new master.
					if(!isServerMaster(t) && !skipServerList.contains(t))
					{
						ReplicationAgreement newRA = new ReplicationAgreement();
						this.repAgr.copyAGR(newRA);
						newRA.setAgreementName(ra.getAgreementName());
						//The new agreement lives under the new master's subentry
						newRA.setFQAN(ra.getAgreementName()+","+this.masterFQSN);
						//Set the ConsumerUrl whether it is SSL
						newRA.setReplicaURL(ra.getReplicaURL());
						//Set the consumer server ID
						newRA.setReplicaConsumerId(ra.getReplicaConsumerId());
						rr = new ReplicaRelation(masterFQSN,fqan,newRA);
						this.agreementList.add(rr);
						skipServerList.add(t);
					}
				} 
			}
		}
	}
	
	/**
	 * Returns the URL for reaching the peer named currSubentryName. With exactly one master in the
	 * group, that master is taken to be the server this console is connected to, so serverInfo's
	 * host and port are used. Otherwise the URL is copied from another subentry's agreement whose
	 * name value occurs in currSubentryName. The last match wins, and null is returned when none
	 * matches.
	 */
	private String  getURLForOriginalPeer(String currSubentryName) {
		int masterCount = 0;
		Attribute a = null;
		String newURL = null;
		ReplicaSubentry r = null, r1 = null;
		ReplicationAgreement ra;
		Enumeration enuAgr;
		String replicaGroupSuffix = "ibm-replicaGroup=default,"+strSubtree;
		
		for(int i=0;i<vecSubentries.size();i++)
		{   
			r = (ReplicaSubentry)vecSubentries.elementAt(i);
			String n = r.getSubentryName();
			try
			{
				// The master flag is read from the directory, not from the cached subentry. A
				// subentry whose read fails is logged and not counted.
				a=dirctx.getAttributes(n+","+replicaGroupSuffix).get("ibm-replicationServerIsMaster");
				String b = (String) a.get();
				if((a != null) && (b.equalsIgnoreCase("true"))) {
					masterCount++;
				}
			}
			catch(Exception ea)
			{
				IDSTrace.logError("NamingException :" +ea);
			}
		}
		if ( masterCount == 1) {
			if(serverInfo.isSSLEnabled()) {
				newURL = "ldaps://"+ serverInfo.getHostName()+":"+ serverInfo.getPort();
			}
			else {
				newURL = "ldap://"+ serverInfo.getHostName()+":"+ serverInfo.getPort();
			}
		}
		else {
			for(int i=0;i<vecSubentries.size();i++)
			{   
				r1 = (ReplicaSubentry)vecSubentries.elementAt(i);
				if(!r1.getSubentryName().equalsIgnoreCase(currSubentryName)) {
					enuAgr = r1.getReplicationAgreements().elements();					
					while(enuAgr.hasMoreElements()) 
					{
						ra = (ReplicationAgreement)enuAgr.nextElement();
						String t = ra.getAgreementName();
						String tt = t.substring(t.indexOf("=") + 1 );
						if( currSubentryName.indexOf(tt) != -1 ) {
							newURL = ra.getReplicaURL();
						}
					}
				}
			}
		}
		return newURL;
	}
		
	 /**
	  * Shows the agreements panel until the user finishes or confirms a cancel, and returns false
	  * only on a confirmed cancel. selectedAgreements is replaced on every pass, so the panel
	  * fills it from empty.
	  */
	 private boolean showAdditionalAgreementsTable()
	{
			boolean again = true;
			while (again) 
			{
					again = false;
					AdditionalAgreementsPanel aaPanel = new AdditionalAgreementsPanel(ldapCon);
					aaPanel.setParentUTM(b_utm);
					aaPanel.setUserContext(b_uc);
					aaPanel.setApplicationParms(myHashtable);
					aaPanel.setAgreementList(agreementList);
					aaPanel.setAddMasterOperation(true);
          this.selectedAgreements = new Vector();
					aaPanel.setSelectedFQSN(this.selectedAgreements);
					aaPanel.init();
					if ( aaPanel.getCancelClicked() )
					{
							//User has clicked on Cancel button
							boolean reply = repAction.getConfirmation(resLoaderCommon.format("String_OK"), resLoaderCommon.format("String_Cancel"),resLoaderCommon.format("MULTIPLE_MASTERS_CANCEL_CONFIRMATION"),b_utm);
							if(reply == true)
							{
									return false;
							}
							again = true;
					}
			}
			return true;
	}
	

}

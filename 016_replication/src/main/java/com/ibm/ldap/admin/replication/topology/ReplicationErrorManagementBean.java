/*
 * Backs a replication-error table panel by reading the multi-valued ibm-replicationFailedChanges
 * attribute of one parent entry, parsing each value into a map of fields and showing one row per
 * value with change id, time stamp, attempt count and result code. initBean must run after the
 * user context, task manager, application parameters, supplier and consumer are set; it opens the
 * directory context, builds the ReplicationAction helper and fills the table. Menu actions reach
 * actionPerformed, which sends a replication error control extended operation for the selected
 * failure id, or for "0" in the All actions. After a request that succeeds, it rereads the
 * attribute and stamps the refresh time.
 */
package com.ibm.ldap.admin.replication.topology;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSConfiguration.IDSServerInfo;
import com.ibm.ldap.IDSConfiguration.IDSServersInfo;
import com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect;
import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ldap.IDSUserManagement.IDSUser;
import com.ibm.ldap.IDSUserManagement.IDSUserManagement;
import com.ibm.ldap.admin.replication.common.ReplicationAction;
import com.ibm.ldap.admin.replication.common.ReplicationErrorControlRequest;
import com.ibm.ldap.admin.replication.common.ReplicationErrorControlResponse;
import com.ibm.ldap.admin.replication.common.ReplicationException;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.util.UtResourceLoader;

import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.NameParser;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.ldap.LdapContext;

/**
 * This is the bean class for displaying and managing replication errors
 * for a given base DN.
 */
public class ReplicationErrorManagementBean implements DataBean , TaskActionListener
{
	private UserContext b_uc;
	private UserTaskManager b_utm;
	/**
	 * Opened in initBean; every attribute read and extended operation goes through it, so no
	 * action works before initBean has succeeded.
	 */
	private LdapContext dirctx;
	/**
	 * Replaced in initBean by a connection built from the logged-in user and server, so the
	 * constructor value is only held until then.
	 */
	private IDSLDAPConnect ldapCon;
	private ReplicationAction repAction;
	private Locale locale;
	private UtResourceLoader resLoaderCommon;
	private IDSStatusManager statman;
	private IDSUserManagement userMgmt;
	private IDSServerInfo serverInfo;
	private IDSUser idsUser;
	/**
	 * initBean reads "task-name" from this table, so setApplicationParms must be called before
	 * initBean.
	 */
	private Hashtable myHashtable;
	/**
	 * Key under which ready, success and error completion are reported to the status manager.
	 */
	private String strTaskName;
	private String strSubtree;
	private int port = 0;
	private NameParser genericParser;
	/**
	 * DN of the entry whose ibm-replicationFailedChanges values are listed; it is also sent as the
	 * parent in every control request.
	 */
	private String strParentFQSN;
	private String strSupplier;
	private String strConsumer;
	/**
	 * Message from the last extended-operation response; it goes to the details panel and into the
	 * success status.
	 */
	private String strErrorDetails;
	private String strRowsAffected;
	/**
	 * Holds one ItemDescriptor[4] per parsed failed change; it is rebuilt on each fetch, and its
	 * size alone sets the row count the UI sees.
	 */
	private Vector vecTableData;

	private String m_stxtSubtree;
	private String m_stxtSupplier;
	private String m_stxtConsumer;
	/**
	 * Row array the UI reads, filled from vecTableData by populateTable.
	 */
	private ItemDescriptor[][] m_idtblReplicationError;
	private ColumnDescriptor[] m_cdtblReplicationErrorStructure;
	/**
	 * Indices of the selected rows, updated when storeElement runs; only the first entry is acted
	 * on.
	 */
	private int[] m_itblReplicationErrorSelection;
	private String m_slblTimeStamp;


	/**
	 * Keeps the connection, subtree and parent DN; none of the user-context objects exist yet, so
	 * initBean must be called before any action.
	 */
	public ReplicationErrorManagementBean(IDSLDAPConnect ldapCon,
		String strSubtree,
		String strParentFQSN)
	{
		this.ldapCon = ldapCon;
		this.strSubtree = strSubtree;
		this.strParentFQSN = strParentFQSN;
	}

	/**
	 * Need to implement this from the DataBean interface.
	 */
	public void setUserContext(UserContext uc)
	{
		b_uc = uc;
	}

	/**
	 * Return the contents of the user context
	 */
	public UserContext getUserContext()
	{
		return b_uc;
	}

	/**
	 * Set the attribute that holds the TaskManager
	 * @param utm
	 */
	public void setUserTaskManager(UserTaskManager utm)
	{
		b_utm = utm;
	}

	/**
	 * Get the TaskManager object
	 *
	 */
	public UserTaskManager getUserTaskManager()
	{
		return b_utm;
	}

	/**
	 * Set the Application Paramaters from the AUIApplicationObject
	 * @param parms
	 */
	public void setApplicationParms(Hashtable parms)
	{
		myHashtable = parms;
	}

	/**
	 * initBean copies this into the supplier text field and the details action passes it on, so it
	 * must be set before initBean.
	 */
	public void setSupplier(String strSupplier)
	{
		this.strSupplier = strSupplier;
	}

	public void setConsumer(String strConsumer)
	{
		this.strConsumer = strConsumer;
	}

	public void settxtSubtree(String val) throws IllegalUserDataException
	{
		m_stxtSubtree = val;
	}

	public String gettxtSubtree()
	{
		return m_stxtSubtree;
	}

	public void settxtSupplier(String val) throws IllegalUserDataException
	{
		m_stxtSupplier = val;
	}

	public String gettxtSupplier()
	{
		return m_stxtSupplier;
	}

	public void settxtConsumer(String val) throws IllegalUserDataException
	{
		m_stxtConsumer = val;
	}

	public String gettxtConsumer()
	{
		return m_stxtConsumer;
	}

	/**
	 * Selected row in table
	 */
	public void settblReplicationErrorSelection(int[] val) throws IllegalUserDataException
	{
		m_itblReplicationErrorSelection = val;
	}

	/**
	 * Selected row in table
	 */
	public int[] gettblReplicationErrorSelection()
	{
		return m_itblReplicationErrorSelection;
	}

	/**
	 * Set a row in table
	 */
	public void settblReplicationErrorRowAt(int row, ItemDescriptor[] val) throws IllegalUserDataException
	{
		// Writes are dropped while the row array is null; an index outside the array throws
		// ArrayIndexOutOfBoundsException.
		if(m_idtblReplicationError!=null)
			m_idtblReplicationError[row] = val;
	}

	/**
	 * Get a row from table
	 */
	public ItemDescriptor[] gettblReplicationErrorRowAt(int row)
	{
		// The array is null only until load or a fetch has set it; the framework then gets null
		// and an error is logged.
		if (m_idtblReplicationError == null)
		{
			IDSTrace.logError("ReplicationErrorManagementBean : Got Null m_idtblReplicationError");
			return null;
		}
		return m_idtblReplicationError[row];
	}

	/**
	 * Get the number of rows in the table
	 */
	public int gettblReplicationErrorRowCount()
	{
		// The count comes from vecTableData, not the row array, so an empty fetch shows zero rows.
		int rc = 0;
		if(vecTableData!=null)
			rc = vecTableData.size();
		// Because the framework calls this when it draws the table, it also sets the five menu
		// items: after a fetch of two values all five are enabled, and after an empty fetch all
		// five are disabled.
		if(rc > 0)
		{
			b_utm.setEnabled("ReplErrorTable.itemShowDetails", true);
			b_utm.setEnabled("ReplErrorTable.itemRetry", true);
			b_utm.setEnabled("ReplErrorTable.itemRetryAll", true);
			b_utm.setEnabled("ReplErrorTable.itemRemove", true);
			b_utm.setEnabled("ReplErrorTable.itemRemoveAll", true);
		}
		else
		{
			b_utm.setEnabled("ReplErrorTable.itemShowDetails", false);
			b_utm.setEnabled("ReplErrorTable.itemRetry", false);
			b_utm.setEnabled("ReplErrorTable.itemRetryAll", false);
			b_utm.setEnabled("ReplErrorTable.itemRemove", false);
			b_utm.setEnabled("ReplErrorTable.itemRemoveAll", false);
		}
		return rc;
	}

	/**
	 * Get the table status
	 */
	public int gettblReplicationErrorRowStatus()
	{
		return 3;
	}

	/**
	 * Get the table structure
	 */
	public ColumnDescriptor[] gettblReplicationErrorRowStructure()
	{
		return m_cdtblReplicationErrorStructure;
	}

	public void setlblTimeStamp(String val) throws IllegalUserDataException
	{
		m_slblTimeStamp = val;
	}

	public String getlblTimeStamp()
	{
		return m_slblTimeStamp;
	}

	public Capabilities getCapabilities()
	{
		return null;
	}

	public void verifyChanges() throws IllegalUserDataException
	{
	}
	/**
	 * Resets the panel fields to empty values; vecTableData is not touched, so the row count still
	 * reflects the last fetch.
	 */
	public void load()
	{
		m_stxtSubtree = "";
		m_stxtSupplier = "";
		m_stxtConsumer = "";
		m_idtblReplicationError = new ItemDescriptor[0][0];
		m_cdtblReplicationErrorStructure = new ColumnDescriptor[0];
		m_itblReplicationErrorSelection = new int[0];
		m_slblTimeStamp = "";
	}
	public void save()
	{
	}

	public void actionPerformed(TaskActionEvent e)
	{
		ReplicationErrorDetailsPanel errDetailsPanel = null;
		HashMap errDetailsMap = null;
		String strDate = null;
		ItemDescriptor [] temp = null;
		String strParentFQSN = null;

		if (e == null)
		{
			IDSTrace.logError("ReplicationErrorManagementBean : We got null TaskActionEvent");
			return;
		}
		// Store the last selected row(s)
		b_utm.storeElement("tblReplicationError");
		// The storeElement call just above pushes the UI selection into
		// m_itblReplicationErrorSelection, so the empty-selection checks below see the current
		// choice.
		strParentFQSN = this.strParentFQSN;
		// Element names are compared case-insensitively, and a name that matches no branch does
		// nothing.
		if (e.getElementName().equalsIgnoreCase("ReplErrorTable.itemShowDetails"))
		{
			// With nothing selected, an OK message asks for a row and no request is sent.
			if (m_itblReplicationErrorSelection.length == 0)
			{
				repAction.giveMessage(resLoaderCommon.format("String_OK"),
					resLoaderCommon.format("SELECT_ROW"), b_utm);
				return;
			}
			// Get the selected row
			temp = b_utm.getRow("tblReplicationError", m_itblReplicationErrorSelection[0]);
			// Column 0 carries the map built by parseValue as its user object, so the failure id
			// comes from that map and not from a visible cell.
			errDetailsMap = (HashMap)temp[0].getUserObject();
			//  Get detailed error information for the selected failed replication operation
			processExtendedOperation(2,
				(String)errDetailsMap.get("faliureId"),strParentFQSN);
			//  Instantiate the replication error details panel with the proper return values
			errDetailsPanel = new ReplicationErrorDetailsPanel(ldapCon, strSubtree);
			// The mode 2 call above has just stored the response message in strErrorDetails, which
			// the panel receives below; the panel opens only if that call returned normally.
			errDetailsPanel.setUserContext(b_uc);
			errDetailsPanel.setParentUTM(b_utm);
			errDetailsPanel.setApplicationParms(myHashtable);
			errDetailsPanel.setSupplier(strSupplier);
			errDetailsPanel.setConsumer(strConsumer);
			errDetailsPanel.setErrorDetails(strErrorDetails);
			errDetailsPanel.setErrorMap(errDetailsMap);
			errDetailsPanel.init();
		}
		else if (e.getElementName().equalsIgnoreCase("ReplErrorTable.itemRetry"))
		{
			if (m_itblReplicationErrorSelection.length == 0)
			{
				repAction.giveMessage(resLoaderCommon.format("String_OK"),
					resLoaderCommon.format("SELECT_ROW"), b_utm);
				return;
			}
			// Get the selected row
			temp = b_utm.getRow("tblReplicationError", m_itblReplicationErrorSelection[0]);
			errDetailsMap = (HashMap)temp[0].getUserObject();
			//  Force the replication operation to be processed immediately.
			processExtendedOperation(1,
				(String)errDetailsMap.get("faliureId"),strParentFQSN);
		}
		else if (e.getElementName().equalsIgnoreCase("ReplErrorTable.itemRetryAll"))
		{
			//  Force all replication operation to be processed immediately.
			processExtendedOperation(1,
				"0",strParentFQSN );
		}
		else if (e.getElementName().equalsIgnoreCase("ReplErrorTable.itemRemove"))
		{
			if (m_itblReplicationErrorSelection.length == 0)
			{
				repAction.giveMessage(resLoaderCommon.format("String_OK"),
					resLoaderCommon.format("SELECT_ROW"), b_utm);
				return;
			}
			// Get the selected row
			temp = b_utm.getRow("tblReplicationError", m_itblReplicationErrorSelection[0]);
			errDetailsMap = (HashMap)temp[0].getUserObject();
			//  Force  delete the replication error specified in the FailureId
			processExtendedOperation(3,
				(String)errDetailsMap.get("faliureId"),strParentFQSN);
		}
		else if (e.getElementName().equalsIgnoreCase("ReplErrorTable.itemRemoveAll"))
		{
			//  Force delete all replication errors
			processExtendedOperation(3,
				"0",strParentFQSN );
		}
		else if (e.getElementName().equalsIgnoreCase("btnRefresh"))
		{
			// Get the replication errors
			getReplicationErrors();
			// Get current time stamp & set it in the panel
			strDate = getStrDate();
			// Refresh rereads the attribute without sending any request, then redraws every
			// element with the new time stamp.
			m_slblTimeStamp = strDate;
			b_utm.refreshAllElements();
		}
	}

	   /**
		* This is called when the replication error management panel is
		* launched; it sets up the panel with all the necessary elements
		* and base DNs to focus on
		* @throws ReplicationException
		*/
	   public void initBean() throws ReplicationException
	   {
		   String strDate = null;
		   // The text fields take the constructor and setter values, so setSupplier and
		   // setConsumer must already have been called.
		   m_stxtSubtree = strSubtree;
		   m_stxtSupplier = strSupplier;
		   m_stxtConsumer = strConsumer;
		   // Get the UserContext and fill in the basics
		   if (b_uc == null)
		   {
			   // Without a user context nothing else can be built; the method returns quietly and
			   // leaves dirctx null.
			   IDSTrace.logError("MasterDetailsBean : initBean() We have got null UserContext");
			   return;
		   }
		   locale = b_uc.getLocale();
		   resLoaderCommon = new UtResourceLoader("com.ibm.ldap.admin.replication.common.StatusMessage",
			   locale);
		   // The user object holds the status manager, the logged-in user and the server list
		   // under fixed keys; the server matching the user's server name supplies the connection
		   // details and port.
		   userMgmt = (IDSUserManagement)b_uc.getUserObject();
		   statman = (IDSStatusManager)userMgmt.getObject("IDSStatusManager");
		   idsUser = (IDSUser)userMgmt.getObject("IDSUser");
		   serverInfo = ((IDSServersInfo)userMgmt.getObject("IDSServersInfo")).getServer(idsUser.getServerName());
		   ldapCon = new IDSLDAPConnect(idsUser, serverInfo);
		   port = serverInfo.getPort();
		   strTaskName = (String) myHashtable.get("task-name");
		   try
		   {
			   // A failure here is only logged; dirctx stays null and the else branch below
			   // reports it.
			   dirctx = ldapCon.getDirCtx();
		   }
		   catch (Exception NamingExcp)
		   {
			   IDSTrace.logError("NamingException :" + NamingExcp);
		   }
		   if (dirctx != null)
		   {
				   // Marks the task ready before the first fetch.
				   statman.putReady(strTaskName, "");
			   repAction = new ReplicationAction(dirctx);
			   try
			   {
				   genericParser = dirctx.getNameParser("");
			   }
			   catch (Exception e)
			   {
				   IDSTrace.logError("Error in getting the name Parser" + e.getMessage() );
				   // If no name parser is available, the table is not filled and no time stamp is
				   // set, yet no exception reaches the caller.
				   return;
			   }
			   // Get list of replication errors
			   getReplicationErrors();
			   // Get current time stamp & set it in the panel
			   strDate = getStrDate();
			   m_slblTimeStamp = strDate;
		   }
		   else
		   {
			   // Reports a connection error and throws; the panel catches this and returns without
			   // invoking its task manager.
			   statman.putErrorCompletion(strTaskName,
				   resLoaderCommon.format("STR_SERVER_CONNECT_ERROR"));
			   throw new ReplicationException();
		   }
	   }

   //////////////////////////////////////////////////////////////////////////////
   //  EXOP services
   //////////////////////////////////////////////////////////////////////////////

	   /**
		* This method processes the Extended operation and determines
		* the outcome of the EXOP.
		* @param int opMode
		* @param String faliureId
		*/
	   private void processExtendedOperation(int opMode,
		   String faliureId,
		   String strfaiureParentFQSN)
	   {
		   ReplicationErrorControlResponse temp = null;

		   try
		   {
			   // The response is cast to ReplicationErrorControlResponse, so a reply of another
			   // type fails here and is handled by the catch below.
			   temp = (ReplicationErrorControlResponse)dirctx.extendedOperation(
				   new ReplicationErrorControlRequest(opMode,
				   faliureId,
				   strfaiureParentFQSN));
			   // analyzeResponse throws on an empty message; that exception is caught below like
			   // any other failure.
			   analyzeResponse(temp);
			   // 1 = process now, 3 = delete
			   if(opMode == 1 ||
				 opMode == 3)
			   {
					   statman.putSuccessCompletion(strTaskName, strErrorDetails);
			   }
		   }
		   catch (Exception e)
		   {
			   // Every failure, including a response with no message, is logged and rethrown as
			   // IllegalUserDataException with the localized prefix, so the table is not refreshed
			   // in that case.
			   IDSTrace.logError("Replication error control extended operation failed : " + e.getMessage());
			   throw new IllegalUserDataException(
				   resLoaderCommon.format("REPL_ERROR_CONTROL_EXOP_FAILED")
			   + ": " + e.getMessage());
		   }
		   // Reached only on success, for every mode including 2, so the list matches the server
		   // after each request.
		   getReplicationErrors();
		   // Get current time stamp & set it in the panel
		   String strDate = getStrDate();
		   m_slblTimeStamp = strDate;
		   b_utm.refreshAllElements();
	   }

	   /**
		* This method retrieves all the replication errors for a specified
		* base DN.
		*/
	   private void getReplicationErrors()
	   {
		   ItemDescriptor [] temp = null;
		   Attributes attrs = null;
		   String [] retAttrs = null;
		   Enumeration en = null;
		   Attribute attrVal = null;
		   String strParentFQSN = this.strParentFQSN;
		   HashMap errPropsMap = null;

		   // A new vector is made on each call; if the attribute is absent it stays empty and the
		   // row count drops to zero.
		   vecTableData = new Vector();
		   retAttrs = new String[1];

		   // Only the failed-changes attribute is requested.
		   retAttrs[0]="ibm-replicationFailedChanges";

		   try
		   {
			   attrs =  dirctx.getAttributes(strParentFQSN,retAttrs );
			   attrVal =  attrs.get("ibm-replicationFailedChanges");
			   if(attrVal != null )
			   {
			   // The counter makes each ItemDescriptor name unique per row, such as ChangeId0 and
			   // ChangeId1.
			   int counter = 0;
				   en = attrVal.getAll();
				   while(en.hasMoreElements())
				   {
					   String rowVal = en.nextElement().toString();
					   // A value that fails to parse throws and ends the loop; the catch below
					   // still publishes the rows already added.
					   errPropsMap = parseValue(rowVal);

					   // Column order is change id, time stamp, attempts and result code, matching
					   // the four columns populateTable sizes.
					   temp = new ItemDescriptor [4];
					   temp[0] = new ItemDescriptor("ChangeId" + counter,(String)errPropsMap.get("changeId"));
					   temp[0].setUserObject(errPropsMap);
					   temp[1] = new ItemDescriptor("TimeStamp" + counter,(String)errPropsMap.get("timeStamp"));
					   temp[2] = new ItemDescriptor("NumOfAttempts" + counter,(String)errPropsMap.get("numOfAttempts"));
					   temp[3] = new ItemDescriptor("ResultCode" + counter,(String)errPropsMap.get("resultCode"));
					   vecTableData.addElement(temp);
					   counter ++;
				   }
				   populateTable();
			   }
		   }
			   catch (Exception e)
			   {
				   IDSTrace.logError("ReplicationErrorManagementBean : Error in Getting Replication Errors" + e.getMessage() );
				   // Keep the table array in step with the rows read so far.
				   populateTable();
		   }
	   }

	   /**
		 * This method returns the current date in the valid locale format.
		 *
		 */
	   private String getStrDate()
	   {
		  String strtempDate = null;
		  String strtempTime = null;
		  String strTempMsg = null;
		  Date myDate = new Date();

		  // Both formatters use the user's locale in LONG style; the message gets the time as
		  // argument 0 and the date as argument 1, and it needs resLoaderCommon from initBean.
		  DateFormat  myFormatter = DateFormat.getDateInstance(DateFormat.LONG,b_uc.getLocale() );
		  DateFormat  myTimeFormatter = DateFormat.getTimeInstance(DateFormat.LONG,b_uc.getLocale());
		  strtempDate = myFormatter.format(myDate);
		  strtempTime = myTimeFormatter.format(myDate);

		  strTempMsg = resLoaderCommon.format("STRING_LAST_REFRESH",
			  new Object []{strtempTime,strtempDate});
		  return strTempMsg;

   }

   /**
	* This method parses a failed change attribute value and returns a map
	* of its fields.
	* @param String rowVal
	*/
   private HashMap parseValue(String rowVal)
   {
	   StringTokenizer strtok = null;
	   HashMap errMap = null;

	   // Runs of spaces give no empty tokens. The first six tokens are, in order, failure id, time
	   // stamp, result code, attempt count, change id and operation type; a value with fewer than
	   // seven tokens throws NoSuchElementException.
	   strtok = new StringTokenizer(rowVal," ");
	   errMap = new HashMap();
	   errMap.put("faliureId",strtok.nextToken());
	   errMap.put("timeStamp",parseTimeString(strtok.nextToken()) );
	   errMap.put("resultCode",strtok.nextToken());
	   errMap.put("numOfAttempts",strtok.nextToken());
	   errMap.put("changeId",strtok.nextToken());
	   errMap.put("opType",strtok.nextToken());
	   // The DN may contain spaces, so join the remaining tokens
	   String tempToken = strtok.nextToken();
	   // Tokens are rejoined with one space, so a DN written as cn=a  b,o=x with two spaces comes
	   // back as cn=a b,o=x.
	   while(strtok.hasMoreTokens())
	   {
		   tempToken += " " + strtok.nextToken();
	   }
		   errMap.put("updateDN",tempToken);
	   return errMap;
   }

   private String parseTimeString(String timeStamp)
   {
	   String newTimeStamp = null;
	   String strYear = null;
	   String strMonth = null;
	   String strDay = null;
	   String strHour= null;
	   String strMin = null;
	   String strSecond = null;

	   // Expects at least 14 leading characters in the form YYYYMMDDhhmmss and gives YYYY-MM-DD
	   // hh:mm:ss; later characters are dropped, and a shorter string throws
	   // StringIndexOutOfBoundsException.
	   strYear = timeStamp.substring(0,4);
	   strMonth = timeStamp.substring(4,6);
	   strDay = timeStamp.substring(6,8);
	   strHour = timeStamp.substring(8,10);
	   strMin = timeStamp.substring(10,12);
	   strSecond = timeStamp.substring(12,14);
	   newTimeStamp = strYear + "-" + strMonth + "-" + strDay + " "
		   + strHour + ":" + strMin + ":"+ strSecond;
	   return newTimeStamp;
   }
   private void populateTable()
   {
	   int iRow = 0;
	   int iNumCols = 4;

	   if(vecTableData == null )
		   return;
	   iRow = vecTableData.size();
	   // With zero rows the existing array is kept; the row count reports zero from vecTableData,
	   // so the UI does not read it.
	   if(iRow > 0)
	   {
		   // Each slot is then pointed at the vector's own ItemDescriptor[4], so the rows are
		   // shared with vecTableData.
		   m_idtblReplicationError = new ItemDescriptor [iRow][iNumCols];
		   for(int i=0; i< iRow;i++)
		   {
			   m_idtblReplicationError[i] = (ItemDescriptor[])vecTableData.elementAt(i);
		   }

	   }
   }

	/**
	* This method verifies the status of the extended operation request
	* @param ReplicationErrorControlResponse response
	*/
	private void analyzeResponse(ReplicationErrorControlResponse response)
	{
		String strCount = null;
		String strDN = null;
		response.getRC();
		// The affected count and the message are kept; a null or empty message counts as a failed
		// request and throws the localized error.
		strCount = response.getCountEffected();
		strDN = response.getErrorMessage();
		if(strDN == null || strDN.equalsIgnoreCase(""))
		{
			throw new IllegalUserDataException(
				resLoaderCommon.format("REPL_ERROR_CONTROL_EXOP_FAILED"));
		}
		// processExtendedOperation reads this next for the success status, and the details action
		// reads it for the panel.
		strErrorDetails = strDN;
		strRowsAffected =strCount;
	}

}

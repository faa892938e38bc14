/*
 * Supplies the rows of a UI table of current LDAP server connections, read from the
 * cn=connections,cn=monitor entry. initBean must run after setUC and setUTM: it loads resource
 * bundles, logs on when no connection object exists, turns every attribute value of the monitor
 * entry into one string in vResults, posts a last-refresh message to the "Status" element and
 * closes the connection. The framework then reads rows through getConnectionsRowCount and
 * getConnectionsRowAt, which split each stored string by spaces into five columns. The
 * RefreshButton event reruns initBean and redraws the "Connections" table, and the outcome is
 * reported to the status manager under the task name.
 */
package com.ibm.ldap.admin.CurrentState;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSConfiguration.IDSServerInfo;
import com.ibm.ldap.IDSConfiguration.IDSServersInfo;
import com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect;
import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ldap.IDSUserManagement.IDSUser;
import com.ibm.ldap.IDSUserManagement.IDSUserManagement;
import com.ibm.ldap.admin.Configuration.LdapAccess;
import com.ibm.ldap.admin.Configuration.ObjectNode;
import com.ibm.ldap.admin.Configuration.ServerAdminException;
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
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;

public class ServerConnectionBean implements DataBean, TaskActionListener
{
	/**
	 * Must be set before initBean, which posts the refresh text through it and hands it to
	 * LdapAccess.
	 */
	UserTaskManager conn_utm;
	UserContext conn_uc;
	
	private ItemDescriptor idConnections[];
	private ColumnDescriptor m_cdConnectionsStructure[];
	private int iConnectionsSelection[];
	private LdapAccess ldapaccess= null;
	private ObjectNode objectnode= null;
	private Attributes attrConf = null;
	private Hashtable searchResultsHash = null;
	/**
	 * Null until getConnectionStatus runs, so the row getters depend on initBean having run first.
	 */
	private Vector vResults = null;
	private IDSStatusManager statman;
	private IDSUserManagement userMgmt;
	private UtResourceLoader resLoader;
	private UtResourceLoader propString;
	private Locale locale;
	private IDSLDAPConnect ldapcon = null;
	private String strTaskName=null;
	public ServerConnectionBean(){
	}
	public void setTaskName(String tname){
		strTaskName=tname;
	}
	public ColumnDescriptor[] getConnectionsRowStructure(){
		return m_cdConnectionsStructure;
	}

	public int getConnectionsRowStatus(){
		return 3;
	}

	public int getConnectionsRowCount(){
		return vResults.size();
	}
	
	/**
	 * With space-separated tokens t0 to t10, the start time becomes "t2 t3 t4 ", operations
	 * initiated t6, operations completed t8 and the DN t10; only token 10 is kept, so a DN holding
	 * spaces shows only its first word.
	 */
	public ItemDescriptor[] getConnectionsRowAt(int which)
	{
		StringTokenizer st;
		String token = "";
		int i = 0;
		String opsinit = null;
		String opscomp = null;
		String starttime = "";
		String dn = null;
		String active = resLoader.format("SRVRADMIN_ACTIVE");
		String idle = resLoader.format("SRVRADMIN_IDLE");
	
		ItemDescriptor idSave[]=new ItemDescriptor[5];
		//fetch the values for each element
		String temp =vResults.elementAt(which).toString();
		
		for(st= new StringTokenizer(temp, " "); st.hasMoreTokens();) 
		{
			token= st.nextToken();				
			if ( i > 1 && i < 5 )	{
				starttime = starttime + token + " ";
			}
			if ( i == 6 ) {
				opsinit = token;
			}
			if ( i == 8 ) {
				opscomp = token;
			}
			if ( i == 10 ) {
				dn = token;
			}
			i++;
		}
		// With fewer than seven tokens opsinit stays null and parseInt throws
		// NumberFormatException.
		int ops=Integer.parseInt(opsinit);
		
		// The row index is appended to each item name so cell keys stay unique across rows.
		idSave[0]=new ItemDescriptor("DN"+which, dn + "   ");
		idSave[1]=new ItemDescriptor("starttime"+which, starttime + "   ");
		// Zero initiated operations shows the idle label, any other count the active label.
		if (ops == 0)
			idSave[2]=new ItemDescriptor("status"+which, "  "+idle);
		else
			idSave[2]=new ItemDescriptor("status"+which, " "+active);
		idSave[3]=new ItemDescriptor("OpsInitiated"+which, opsinit );
		idSave[4]=new ItemDescriptor("OpsCompleted"+which, opscomp);
	
		return idSave;
	}

	public void setConnectionsRowAt (int i, ItemDescriptor id[])
		throws IllegalUserDataException 
	{
		idConnections=id;
	}
	
	public int[] getConnectionsSelection(){
		return iConnectionsSelection;
	}

	public void setConnectionsSelection(int []selections)
		throws IllegalUserDataException{
		iConnectionsSelection=selections;
	}

	
	public UserTaskManager getUTM()
	{
		return conn_utm;
	}

	public void setUTM(UserTaskManager aUTM)
	{
		conn_utm=aUTM;
	}

	public UserContext getUC() 
	{
		return conn_uc;
	}

	public void setUC(UserContext aUC)
	{
		conn_uc=aUC;
	}
	
	public Capabilities getCapabilities()
	{
		Capabilities cap= null; 
		return cap; 
	}

	public void verifyChanges() throws IllegalUserDataException
	{
	}

	// save function unused since no push button or change to t/s
	public void save()
	{
	}

	//load not used
	public void load()
	{
	}
	/**
	 * On ServerAdminException an error completion is posted and a new ServerAdminException is
	 * thrown, so the caller can dispose the task; success posts ready instead.
	 */
	public void initBean(){
		locale=conn_uc.getLocale(); 
		
		resLoader = new UtResourceLoader("com.ibm.ldap.admin.Configuration.errormsgs", conn_uc.getLocale());
		propString = new UtResourceLoader("com.ibm.ldap.admin.CurrentState.ServerConnection", conn_uc.getLocale());
	
		userMgmt = (IDSUserManagement) conn_uc.getUserObject();
		statman = (IDSStatusManager) userMgmt.getObject("IDSStatusManager");
		try {
			// serverLogon returns nonzero when no directory context was obtained, which is turned
			// into the exception handled below.
			if (ldapcon == null){
				if (serverLogon() != 0 )
					throw new ServerAdminException();
			}
		 		
			ldapaccess = new LdapAccess(ldapcon, conn_utm);
			objectnode = ldapaccess.initializeObjectNode ("cn=connections,cn=monitor");
			getConnectionStatus();
		} catch (ServerAdminException e) {
			statman.putErrorCompletion(strTaskName, resLoader.format("STR_SERVER_CONNECT_ERROR"));
			IDSTrace.logError("Error in ServerConnectionBean.initBean Cannot connect to server");
			throw new ServerAdminException();
		}
		statman.putReady(strTaskName, "");
	}

	public void getConnectionStatus()	
	{
		String strDate = "";
		searchResultsHash = new Hashtable();
		vResults = new Vector();
		
		// Only the first object of the node, index 0, is read.
		attrConf = objectnode.getObjectAttributes(0);
		vResults = getResultsVector(attrConf);
		strDate = getStrDate();
		
		conn_utm.setValue("Status", strDate);

		// The connection is closed after each read, but the field still refers to the closed
		// object.
		ldapcon.close();
	}
	
	public String getStrDate(){
		String LastRefresh = "";
		Date today = new java.util.Date();
		DateFormat date = DateFormat.getDateInstance(DateFormat.LONG, locale);
		DateFormat time = DateFormat.getTimeInstance(DateFormat.LONG, locale);					
		String dateString = date.format(today);		
		String timeString = time.format(today);
		// The time string is the first format argument and the date string the second.
		LastRefresh = propString.format("STRING_LAST_REFRESH", new Object[]{ timeString, dateString});
		return LastRefresh;		
	}
	/* 
	* Button listener action
	*/
	public void actionPerformed(TaskActionEvent taevt)
	{
		// Only the refresh button is handled; events from any other element are ignored.
		if (taevt.getElementName().compareTo("RefreshButton") == 0) {
			initBean();
			conn_utm.refreshElement("Connections");
		}
	}
	
	public Vector getResultsVector(Attributes attrs){
				
		Vector vResults= new Vector();
			
		try {
			if ( attrs != null ) {
				// Multi-valued attributes are flattened, each value becoming its own row in the
				// order getAll returns them.
				for(NamingEnumeration ne = attrs.getAll(); ne.hasMoreElements(); ) 	{
				Attribute a 		= (Attribute)ne.next();
				Enumeration e = a.getAll();
					while( e.hasMoreElements() ) {
						vResults.add(e.nextElement().toString());
					}
				}
			}
			else
				IDSTrace.logInformation("Info: No Attributes");	
		} catch (NamingException e) {
			IDSTrace.logError("Error in ServerConnectionBean.getResultsVector"+ e);
		}
		return vResults;
	}
		
	/**
	 * Returns 0 when a directory context is obtained and 1 otherwise, including when an exception
	 * is thrown; the server is looked up by the user's LDAP host name.
	 */
	private int serverLogon()	
	{
		int errorCode = 1;
	
		IDSUserManagement userMgmt = (IDSUserManagement)conn_uc.getUserObject();
		IDSUser idsUser = (IDSUser)userMgmt.getObject("IDSUser");	//Get the login information
		IDSServersInfo serversInfo = (IDSServersInfo)userMgmt.getObject("IDSServersInfo");
		//this is the server that we are connect too	
		IDSServerInfo	serverInfo = serversInfo.getServer(idsUser.getLDAPHostName());

		ldapcon = new IDSLDAPConnect(idsUser, serverInfo );
		
		try {
			if (ldapcon.getDirCtx() != null)
				errorCode = 0;
			else
				IDSTrace.logError("Error: cannot connect to LDAP Server");
		}
		catch( Exception e) {
				IDSTrace.logError("Error: cannot connect to LDAP Server" + e);
		}
		return errorCode;
	}
	/**
	 * Close failures are logged and not rethrown, so the caller's cleanup carries on.
	 */
	public void destroyContext(){
		try {
			if (ldapcon != null) 	{
				ldapcon.close();
			}
		}
		catch( Exception e) {
			IDSTrace.logError("Error: cannot close the context");
		}
	}
}

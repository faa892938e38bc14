/*
 * Backs the dialog that adds or edits one split entry under a proxy partition base in the
 * directory configuration. Before initBean runs, the caller sets the contexts, the task manager,
 * the mode and the partition counts, and registers the ManagePartitionBaseBean. initBean then
 * picks a default partition index, searches the backend server entries to fill the server choice
 * and sets the caption. verifyChanges checks the input and then binds a new entry or modifies only
 * the changed attributes, copying the result into the partition base bean's table. The "Add"
 * action opens EditServerPanel, which calls addServerEntry back to add and select a new server.
 */
package com.ibm.ldap.admin.proxy;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ldap.IDSUserManagement.IDSUserManagement;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskMessage;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;
import com.ibm.ui.util.UtResourceLoader;

import java.util.ArrayList;
import java.util.Hashtable;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

public class SplitEntryBean implements DataBean,TaskActionListener{

    public static final String SPLIT_ENTRY_OBJCLASS = "ibm-slapdProxyBackendSplit";

    private String m_sPartitionBase="", m_sNumPartitions="";

    private String m_sServers;
    private ValueDescriptor [] m_vdServers;

    /**
     * Held as a double but always truncated with an int cast before it is compared or written, so
     * 3.0 is stored as "3".
     */
    private double m_dPartitionIndex;

    String partitionBaseDN="";
    private DirContext ldapCtx;
    private UserContext userCtx;
    private Hashtable paramHashtable;
    private UserTaskManager parentUTM;
    private UserTaskManager m_UTM;
    private UtResourceLoader resLoader;
    /**
     * Holds "host:port" strings in search order and feeds the server choice list; serverTable maps
     * the same keys to backend server DNs, so both must be updated together.
     */
    private ArrayList serverList = new ArrayList();
    private boolean isEditMode;
    private String splitRDN;
    private Hashtable serverTable = new Hashtable();
    /**
     * oldServer and oldIndex keep the values given to the two-argument constructor so that an edit
     * sends only the attributes that changed.
     */
    private String oldServer;
    private int oldIndex;
    private ManagePartitionBaseBean mpbBean;
    private IDSUserManagement userMgmt;
    private IDSStatusManager statusManager;
    private String strTaskName;
    /**
     * Stays -1 unless setSplitIndex is called; it is passed to the duplicate check and used as the
     * row to replace on edit.
     */
    private int splitEntryIndex = -1;
    private int maxServerNumber;
    private int maxPartitionIndex;


    public SplitEntryBean() {
    }

    public SplitEntryBean(String server,int index){
    	m_sServers = server;
    	oldServer = server;
    	m_dPartitionIndex = index;
    	oldIndex = index;
    }


    public void setPartitionBase(String s)throws IllegalUserDataException
    	{
	    	m_sPartitionBase = s; 
	    }

    public String getPartitionBase(){ 
    	return m_sPartitionBase; 
    	}



    public void setNumPartitions(String s)throws IllegalUserDataException
    	{
    	m_sNumPartitions = s;
    	}

    public String getNumPartitions(){ 
    	return m_sNumPartitions;
    	}



    public ValueDescriptor [] getServersList(){
    	return m_vdServers;
    	}

    public void setServers(String s)throws IllegalUserDataException { 
    	m_sServers = s; }

    public String getServers(){ 
    	return m_sServers; 
    	}


    public void setPartitionIndex(double n)throws IllegalUserDataException { 
    	m_dPartitionIndex = n; }

    public double getPartitionIndex(){ 
    	return m_dPartitionIndex; 
    	}



    public Capabilities getCapabilities() {
    	return null;

    }// Method getCapabilities ends



    /**
     * Both checks run before any directory write, so a duplicate or an out-of-range index leaves
     * the directory unchanged. Runtime and naming failures from the write are both reported as the
     * general error message.
     */
    public void verifyChanges()throws IllegalUserDataException {

		mpbBean.checkForDuplicateSplit(m_sServers, splitEntryIndex);
		validatePartitionIndex();

        try {
        	if ( isEditMode )
        		editSplit();
        	else 
        		addSplit();

		}// try ends
		catch(RuntimeException re) {

			throw new IllegalUserDataException(resLoader.format("MSG_ERROR_GENERAL"));
		}// catch RuntimeException ends
		catch(NamingException ne) {
			throw new IllegalUserDataException(resLoader.format("MSG_ERROR_GENERAL"));
		}
	}// Method verifyChanges ends




    public void load() {

    }


    public void save() {

    }


    public UserContext getUserCtx() {
		return userCtx;
	}

	public void setUserCtx(UserContext ctx) {
		this.userCtx = ctx;
	}


	/**
	 * Returns the m_UTM.
	 * @return UserTaskManager
	 */
	public UserTaskManager getUTM() {
		return m_UTM;
	}

	/**
	 * Sets the m_UTM.
	 * @param m_UTM The m_UTM to set
	 */
	public void setUTM(UserTaskManager m_UTM) {
		this.m_UTM = m_UTM;
	}

    /**
     * @param userTaskManager
     */
    public void setParentUTM(UserTaskManager userTaskManager) {
        parentUTM = userTaskManager;
    }

	public void setApplicationParam(Hashtable h){
		this.paramHashtable = h;
	}

	public void setLdapCtx(DirContext ctx)
	{
		ldapCtx = ctx;
	}



 /**
  * Runs a one-level search under the ProxyDB entry for backend server entries. For each result it
  * builds a "host:port" key from the target URL and records the entry's full DN under that key.
  * For example, a relative name "cn=server3" gets the ProxyDB base appended and also raises
  * maxServerNumber to at least 3.
  */
 private void loadBackendServerList() throws NamingException {


	String url="", backendDN="", hostName = "", port="";

	SearchControls sc = new SearchControls();
	NamingEnumeration results = null;

	sc.setReturningAttributes(new String[]{"ibm-slapdProxyTargetURL", "cn"});
	sc.setSearchScope(SearchControls.ONELEVEL_SCOPE);

    results = ldapCtx.search("cn=ProxyDB,cn=Proxy Backends,cn=IBM Directory,cn=Schemas,cn=Configuration", "(objectclass=ibm-slapdProxyBackendServer)", sc);



    while ( results.hasMore() ){

		SearchResult entry = (SearchResult) results.next();
		Attributes attributes = entry.getAttributes();
		url = (String) attributes.get("ibm-slapdProxyTargetURL").get();
		backendDN = entry.getName() + "," + "cn=ProxyDB,cn=Proxy Backends,cn=IBM Directory,cn=Schemas,cn=Configuration";

		hostName = ProxyConfigBean.getHostNameFromURL(url);
		port = ProxyConfigBean.getPortFromURL(url);

		serverList.add(hostName + ":" + port);
		serverTable.put(hostName + ":" + port, backendDN);
		updateMaxServerNumber(entry.getName());

    }// while ends

	// In edit mode the server given to the constructor is kept; in add mode the first server found
	// becomes the default.
	if ( !isEditMode && serverList.size() > 0 ) {
		m_sServers = (String) serverList.get(0); // Selecting the first item
	}

 }


    /**
     * refresh the servers combo values
     */
    private void refreshServerList()
    {
	    // With an empty list nothing is rebuilt and the previous array, possibly null, stays.
	    // Otherwise each entry gets the id "server0", "server1" and so on, and the "String5"
	    // element is redrawn.
	    int listSize = serverList.size();
		if ( listSize > 0)  {
			m_vdServers = new ValueDescriptor[ listSize ];
			for ( int i = 0; i < m_vdServers.length ; i++ )
				m_vdServers[i] = new ValueDescriptor ( "server" + i, (String) serverList.get(i));

			m_UTM.refreshElement("String5");

		}

	}

	/**
	 * Only the "Add" command is handled; any other command is ignored.
	 */
	public void actionPerformed(TaskActionEvent e) {

		if ( e.getActionCommand().equals("Add") ) {

			launchAddServerPanel();

		} //if ends

	}


	public void setResourceLoader(UtResourceLoader ur) {
		this.resLoader = ur;
	}



	/**
	 * Needs userCtx, paramHashtable, m_sNumPartitions, resLoader and m_UTM to be set first. A
	 * partition count that is not numeric throws before the error handling below.
	 */
	public void initBean() throws Exception {

			userMgmt = (IDSUserManagement)userCtx.getUserObject();
			statusManager = (IDSStatusManager) userMgmt.getObject("IDSStatusManager");
			strTaskName = (String)paramHashtable.get("task-name");

			int iNoPartitions = Integer.parseInt(m_sNumPartitions);

			// In add mode the default index is one past the current maximum, capped at the
			// partition count: a maximum of 2 with 4 partitions gives 3, and a maximum of 4 with 4
			// partitions gives 4.
			if ( !isEditMode ) {
				if ( maxPartitionIndex < iNoPartitions ) {
					m_dPartitionIndex = maxPartitionIndex + 1;
				}
				else {
					m_dPartitionIndex = iNoPartitions;
				}

			}  // If isEditMode ends


			try {

				loadBackendServerList();
	    		refreshServerList();
				setCaption();


			}
		   catch(Exception e) {

				// Records the failure for the task, shows the general message under the parent,
				// resets the task status to ready and rethrows, so the caller can dispose the
				// dialog.
				statusManager.putErrorCompletion(strTaskName, e.getMessage());
				TaskMessage msg = new TaskMessage(parentUTM, resLoader.format("MSG_ERROR_GENERAL"), 1);
				msg.invoke();
				statusManager.putReady(strTaskName, "");
				throw e;
			}

	}


	public void setPartitionBaseDN(String partitionBaseDN) {
		this.partitionBaseDN = partitionBaseDN;
	}


	public void setEditMode(boolean editMode) {
		isEditMode = editMode;
	}


	public void setSplitIndex(int splitEntryIndex) {
		this.splitEntryIndex = splitEntryIndex;
	}



	/**
	 * Builds the attribute set for a new split entry. The backend DN comes from the server
	 * currently shown in the "String5" element, looked up in serverTable, not from m_sServers.
	 */
	private Attributes getAttributesForAdd() {

		Attributes attrs = new BasicAttributes();
		BasicAttribute attr;
		attr = new BasicAttribute("objectclass", "top");
		attr.add("ibm-slapdConfigEntry");
		attr.add(SPLIT_ENTRY_OBJCLASS);
		attrs.put(attr);


		attrs.put(new BasicAttribute("cn", splitRDN));

		String server =	m_UTM.getValue("String5");

		String backendDN = (String) serverTable.get(server);

		attrs.put(new BasicAttribute("ibm-slapdProxyBackendServerDN", backendDN));

		attrs.put(new BasicAttribute("ibm-slapdProxyPartitionIndex", (int)m_dPartitionIndex + ""));

		return attrs;
	}


	/**
	 * Names the new entry one past the highest split number under this partition base: a maximum
	 * of 2 gives "split3".
	 */
	private void loadSplitRDN() {

		int iLastSplit = mpbBean.getMaxSplitNumber(partitionBaseDN + "," + "cn=ProxyDB,cn=Proxy Backends,cn=IBM Directory,cn=Schemas,cn=Configuration");
		splitRDN = "split" + (iLastSplit + 1);

	}


	public void setSplitRDN(String rdn) {
		splitRDN = rdn;
	}

	/**
	 * The RDN must be computed first because both the bind DN and the "cn" attribute use it. The
	 * table row is added only after the bind succeeds, since a failed bind throws past
	 * addToSplitsTable.
	 */
	private void addSplit() throws NamingException {

		loadSplitRDN();

		try {

			ldapCtx.bind("cn=" + splitRDN + "," +  partitionBaseDN + "," + "cn=ProxyDB,cn=Proxy Backends,cn=IBM Directory,cn=Schemas,cn=Configuration" , null, getAttributesForAdd());

			addToSplitsTable();

		}
		catch(NamingException ne) {
			throw ne;
		}


	}


	/**
	 * Row layout: [0] "cn=" plus the RDN, [1] backend DN, [2] index, [3] host, [4] port. The host
	 * and port are split at the last colon, so "h1:389" gives "h1" and "389".
	 */
	private void addToSplitsTable() {

		String server =	m_UTM.getValue("String5");
		int index = server.lastIndexOf(":");

		String[] values = new String[5];
		values[0] = "cn=" + splitRDN;
		values[1] = (String) serverTable.get(server);
		values[2] = (int)m_dPartitionIndex + "";
		values[3] = server.substring(0 , index); // Host System name
		values[4] = server.substring(index + 1);  // port


		mpbBean.addNewSplitToTable(partitionBaseDN + "," + "cn=ProxyDB,cn=Proxy Backends,cn=IBM Directory,cn=Schemas,cn=Configuration", values);

	}

	private void updateSplitsTable() {

	}


	public void registerMPBBean(ManagePartitionBaseBean mpb) {
		mpbBean = mpb;
	}


	/**
	 * Called back by EditServerPanel after it creates a server. It appends and selects the new
	 * "host:port", redraws the list and takes the new server number for the next add.
	 */
	public void addServerEntry(String backendHostName, int backendPort, String backendDN, int maxServerNo) {

		String server = backendHostName + ":" + backendPort;
		serverList.add(server);
		serverTable.put(server,backendDN);
		m_sServers = server;
		refreshServerList();
		maxServerNumber = maxServerNo;

	}


	/**
	 * Opens the add-server panel as a child of this dialog. It passes the current server number
	 * and this bean so that addServerEntry can report the result.
	 */
	private void launchAddServerPanel() {

		EditServerPanel addServerPanel = new EditServerPanel(ldapCtx);
		addServerPanel.setApplicationParms(paramHashtable);
		addServerPanel.setParentUTM(m_UTM);
		addServerPanel.setUserContext(userCtx);
		addServerPanel.setEditMode(false);
		addServerPanel.setMaxServerNumber(maxServerNumber);
		addServerPanel.setResourceLoader(resLoader);
		addServerPanel.setSplitEntryBean(this);

		addServerPanel.init();

	}


	/**
	 * The server is compared without regard to case and the index after truncation to int. When
	 * neither changed, the result is an empty array and editSplit skips the write.
	 */
	private ModificationItem[]  getModificationItemsForEdit() {

		ArrayList list = new ArrayList();
		ModificationItem[] modItems = new ModificationItem[0];

		int count = 0;

		if ( !oldServer.equalsIgnoreCase(m_sServers) ) {
			list.add(new ModificationItem(DirContext.REPLACE_ATTRIBUTE,new BasicAttribute("ibm-slapdProxyBackendServerDN" , (String) serverTable.get(m_sServers))));
		}

		if ( oldIndex != (int)m_dPartitionIndex ) {
			list.add(new ModificationItem(DirContext.REPLACE_ATTRIBUTE,new BasicAttribute("ibm-slapdProxyPartitionIndex" , (int)m_dPartitionIndex + "")));
		}

		modItems = new ModificationItem[list.size()];

		for ( int i = 0; i < modItems.length; i++ )
			modItems[i] = (ModificationItem)list.get(i);

		return modItems;

	}


	/**
	 * The DN is built from splitRDN without adding "cn=", unlike addSplit, so in edit mode
	 * setSplitRDN must be given the full RDN. The table row uses the server shown in "String5",
	 * while the modification uses m_sServers.
	 */
	private void editSplit() throws NamingException {

		ModificationItem[] mis = getModificationItemsForEdit();

		if ( mis.length > 0 ) {

			ldapCtx.modifyAttributes( splitRDN + "," + partitionBaseDN + ","
			           +  "cn=ProxyDB,cn=Proxy Backends,cn=IBM Directory,cn=Schemas,cn=Configuration", mis );

			String  server = m_UTM.getValue("String5");
			int index = server.lastIndexOf(":");

			String[] values = new String[5];
			values[0] = splitRDN;


			values[1] = (String) serverTable.get(server);


			values[2] = (int)m_dPartitionIndex + "";
			values[3] = server.substring(0 , index); // Host System name
			values[4] = server.substring(index + 1); // port

			mpbBean.editSplitInTable( partitionBaseDN + "," + "cn=ProxyDB,cn=Proxy Backends,cn=IBM Directory,cn=Schemas,cn=Configuration", values, splitEntryIndex );

		} // if ends


	}


	private void setCaption() {
		String strCaption = resLoader.format("CAPTION_ADD_SERVER");

		if ( isEditMode )
			strCaption = resLoader.format("CAPTION_EDIT_SERVER");

		// The first argument names the dialog's main panel.
		m_UTM.setCaptionText("AddSplit", strCaption); // AddSplit is the _uid
	}


    /**
     * Only the upper bound is checked: an index of 5 with 4 partitions is rejected, and an index
     * equal to the count is allowed.
     */
    private void validatePartitionIndex() throws IllegalUserDataException {

		int numPartitions = Integer.parseInt(m_sNumPartitions);

		if ( (int)m_dPartitionIndex > numPartitions  )
			throw new IllegalUserDataException(resLoader.format("MSG_PART_INDEX_LIMIT"));
    }


    /**
     * Compares against every known "host:port" without regard to case.
     */
    public void checkForDuplicateServer(String server) throws IllegalUserDataException {

		int size = serverList.size();

		for ( int i = 0; i < size; i++ )  {
			if ( server.equalsIgnoreCase((String)serverList.get(i)) )
				throw new IllegalUserDataException(resLoader.format("MSG_DUPL_SERVER"));
		}

    }

	/**
	 * "cn=server12" becomes "12" after the 9-character prefix is removed and can raise the maximum
	 * to 12. The length test ensures a suffix exists, and a suffix that is not numeric is ignored.
	 */
	private void updateMaxServerNumber(String name) {

		if ( name.toUpperCase().startsWith("CN=SERVER") && name.length() > 9 ) {

			name = name.substring(9);
			try {
				int number = Integer.parseInt(name);
				if ( maxServerNumber < number )
					maxServerNumber = number;
			}
			catch (NumberFormatException nfe) {

			}
		}

	}


	/**
	 * Read only by initBean to choose the default index in add mode.
	 */
	public void setMaxPartitionIndex(int index) {
		maxPartitionIndex = index;
	}

}

/*
 * Backs an admin task that lists the proxy partition bases and their splits stored in the server
 * configuration, and lets the user add, edit and delete them. initBean logs on, reads every split
 * container under BASE_CONTAINER and the split entries beneath each one, and caches them in
 * baseList and baseTable. The two tables are rebuilt from those caches by refreshPartitionBases
 * and refreshSplitsTable. Deletes go straight to the directory through the shared DirContext,
 * while adds and edits open child panels that are handed this bean and the public update and
 * duplicate-check methods. load must run before initBean, because load creates the resource loader
 * that initBean uses.
 */
package com.ibm.ldap.admin.proxy;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSConfiguration.IDSServerInfo;
import com.ibm.ldap.IDSConfiguration.IDSServersInfo;
import com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect;
import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ldap.IDSUserManagement.IDSUser;
import com.ibm.ldap.IDSUserManagement.IDSUserManagement;
import com.ibm.ldap.admin.Configuration.ServerAdminException;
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
import com.ibm.ui.util.UtResourceLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Locale;

import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

public class ManagePartitionBaseBean implements DataBean, TaskActionListener {
	public static final String SERVERS_INFO_KEY = "IDSServersInfo";
	private static final String MSG_RESOURCE = "com.ibm.ldap.admin.proxy.messages";
	private ItemDescriptor[][] m_idPartitionBases;
	private ColumnDescriptor[] m_cdPartitionBasesStructure;
	private int[] m_iPartitionBasesSelection;
	private ItemDescriptor[][] m_idPartitionIndices;
	private ColumnDescriptor[] m_cdPartitionIndicesStructure;
	private int[] m_iPartitionIndicesSelection;
	private String m_sSelectedBase;
	private UserContext userCtx;
	private UserTaskManager m_UTM;
	private Hashtable paramHashtable;
	private IDSUserManagement userMgmt;
	private IDSStatusManager statusManager;
	private IDSLDAPConnect ldapServer;
	private DirContext ldapCtx;
	private IDSUser userInfo;
	private IDSServerInfo IDSServer;
	private UtResourceLoader resLoader;
	private String strTaskName;
	private String currentBase;
	private int currentIndex = -1;
	private ArrayList baseList = new ArrayList();
	private Hashtable baseTable = new Hashtable();
	private NameParser nameParser;

	/**
	 * Object class of the container entries, one per partition base, that sit one level below
	 * BASE_CONTAINER.
	 */
	public static final String BASE_OBJCLASS = "ibm-slapdProxyBackendSplitContainer";
	public static final String BASE_SEARCH_FILTER = "(objectclass=" + BASE_OBJCLASS + ")";
	public static final String SPLIT_SEARCH_FILTER = "(objectclass=ibm-slapdProxyBackendSplit)";
	/**
	 * Parent entry searched for partition-base containers; each container's full DN is its RDN, a
	 * comma, then this string.
	 */
	public static final String BASE_CONTAINER = "cn=ProxyDB,cn=Proxy Backends,cn=IBM Directory,cn=Schemas,cn=Configuration";
	public static final String BASE_RDN = "cn";
	/**
	 * Name of the attribute on a container entry that holds the partition base DN shown to the
	 * user, not the container's own DN.
	 */
	public static final String DN = "ibm-slapdProxyPartitionBase";
	public static final String NUM_PARTITIONS = "ibm-slapdProxyNumPartitions";
	public static final String SPLIT_RDN = "cn";
	/**
	 * Attribute on a split entry holding the DN of a backend server entry, which is then read for
	 * its target URL.
	 */
	public static final String SERVER_RDN = "ibm-slapdProxyBackendServerDN";
	public static final String PARTITION_INDEX = "ibm-slapdProxyPartitionIndex";
	public static final String USER_INFO_KEY = "IDSUser";

	public void setPartitionBasesSelection(int[] selTab) throws IllegalUserDataException {
		m_iPartitionBasesSelection = selTab;
	}

	public int[] getPartitionBasesSelection() {
		return m_iPartitionBasesSelection;
	}

	public void setPartitionBasesRowAt(int row, ItemDescriptor[] tab) throws IllegalUserDataException {
		this.m_idPartitionBases[row] = tab;
	}

	public ItemDescriptor[] getPartitionBasesRowAt(int row) {
		return m_idPartitionBases[row];
	}

	public int getPartitionBasesRowCount() {
		return m_idPartitionBases.length;
	}

	/**
	 * Returns the same constant for every row; the partition-indices table does the same.
	 */
	public int getPartitionBasesRowStatus() {
		return 3;
	}

	public ColumnDescriptor[] getPartitionBasesRowStructure() {
		return m_cdPartitionBasesStructure;
	}

	public void setPartitionIndicesSelection(int[] selTab) throws IllegalUserDataException {
		this.m_iPartitionIndicesSelection = selTab;
	}

	public int[] getPartitionIndicesSelection() {
		return m_iPartitionIndicesSelection;
	}

	public void setPartitionIndicesRowAt(int row, ItemDescriptor[] tab) throws IllegalUserDataException {
		m_idPartitionIndices[row] = tab;
	}

	public ItemDescriptor[] getPartitionIndicesRowAt(int row) {
		return m_idPartitionIndices[row];
	}

	public int getPartitionIndicesRowCount() {
		return m_idPartitionIndices.length;
	}

	public int getPartitionIndicesRowStatus() {
		return 3;
	}

	public ColumnDescriptor[] getPartitionIndicesRowStructure() {
		return m_cdPartitionIndicesStructure;
	}

	public Capabilities getCapabilities() {
		return null;
	}

	public void verifyChanges() throws IllegalUserDataException {
		;
	}

	/**
	 * Creates the locale-specific resource loader and empty table models, so the getters return
	 * zero rows before initBean fills them.
	 */
	public void load() {

		Locale l = userCtx.getLocale();
		this.resLoader = new UtResourceLoader("com.ibm.ldap.admin.proxy.messages", l);

		this.m_idPartitionBases = new ItemDescriptor[0][0];
		this.m_cdPartitionBasesStructure = new ColumnDescriptor[0];
		this.m_iPartitionBasesSelection = new int[0];

		this.m_idPartitionIndices = new ItemDescriptor[0][0];
		this.m_cdPartitionIndicesStructure = new ColumnDescriptor[0];
		this.m_iPartitionIndicesSelection = new int[0];
	}

	public void save() {
		;
	}

	public UserContext getUserCtx() {
		return userCtx;
	}

	public void setUserCtx(UserContext userCtx) {
		this.userCtx = userCtx;
	}

	public UserTaskManager getUTM() {
		return m_UTM;
	}

	public void setUTM(UserTaskManager UTM) {
		m_UTM = UTM;
	}

	public void setApplicationParam(Hashtable paramHashtable) {
		this.paramHashtable = paramHashtable;
	}

	public void initBean() throws Exception {

		// The label shows the no-base message until loadPartitionBases finds a first base and
		// replaces it.
		this.m_sSelectedBase = this.resLoader.format("MSG_NO_BASE_SELECTED");

		userMgmt = (IDSUserManagement) userCtx.getUserObject();
		statusManager = (IDSStatusManager) userMgmt.getObject("IDSStatusManager");
		strTaskName = (String) paramHashtable.get("task-name");

		// Marks the task ready before any directory work, so an error below can be reported as an
		// error completion on the same task name.
		statusManager.putReady(strTaskName, "");

		try {
			this.serverLogon();
			// An empty name yields the directory's root parser, which checkForDuplicateBaseDN uses
			// to compare DNs structurally rather than as text.
			this.nameParser = ldapCtx.getNameParser("");

			this.loadPartitionBases();
			// loadPartitionBases only fills baseList; this builds the rows the bases table
			// displays.
			this.refreshPartitionBases();
			if (baseList.size() > 0)
				this.m_iPartitionBasesSelection = new int[] { 0 };

			this.refreshSplitsTable();
		}

		catch (NamingException e) {

			// The root cause usually carries the server's own message, so it is reported in
			// preference to the wrapper's; the exception is still rethrown to the framework.
			Throwable rootCause = e.getRootCause();
			statusManager.putErrorCompletion(strTaskName, rootCause != null ? rootCause.getMessage() : e.getMessage());
			throw e;

		}

		catch (java.lang.RuntimeException e) {

			statusManager.putErrorCompletion(strTaskName, e.getMessage());
			throw e;

		}

	}

	public void actionPerformed(TaskActionEvent tepe) {

		// Menu command names are matched case-insensitively; an unknown command falls through and
		// does nothing.
		String event = tepe.getActionCommand();

		if (event.equalsIgnoreCase("ParBasesMenu1.Item1")) {
			this.launchAddBasePanel();
		}

		else if (event.equalsIgnoreCase("ParBasesMenu1.Item2")) {
			this.launchEditBasePanel();
		}

		else if (event.equalsIgnoreCase("ParBasesMenu1.Item3")) {
			try {
				this.deletePartitionBases();
			}

			catch (Exception error) {
				this.handleError(error, resLoader.format("MSG_ERROR_BASE_DEL"));
			}
		}

		else if (event.equalsIgnoreCase("ParBasesMenu1.Item4")) {
			this.changeSplitsDisplay();
		}

		else if (event.equalsIgnoreCase("SplitCpntanerMenu1.Remove_all")) {
			String[] options = { this.resLoader.format("OK"), this.resLoader.format("CANCEL") };

			// The cancel option is the default, and any answer other than the first option, OK,
			// leaves the splits untouched.
			if (new TaskMessage(m_UTM, this.resLoader.format("MSG_DELALL_CONFIRM_GENERAL"), 4, options, options[1]).invoke() != 0)
				return;

			try {
				this.deleteAllSplits(this.currentBase);
				this.refreshSplitsTable();
			}

			catch (Exception e) {
				this.handleError(e, this.resLoader.format("MSG_ERROR_GENERAL"));
			}
		}

		else if (event.equalsIgnoreCase("SplitCpntanerMenu1.Remove")) {
			try {
				this.deleteSplits();
			}

			catch (Exception error) {
				this.handleError(error, this.resLoader.format("MSG_ERROR_GENERAL"));
			}
		}

		else if (event.equalsIgnoreCase("SplitCpntanerMenu1.Add")) {
			this.launchAddSplitPanel();
		}
		else if (event.equalsIgnoreCase("SplitCpntanerMenu1.Edit")) {
			this.launchEditSplitPanel();
		}

	}

	/**
	 * base must be a container DN already present in baseTable. The refresh sorts the list, so the
	 * new split lands in partition-index order.
	 */
	public void addNewSplitToTable(String base, String[] split) {

		ArrayList arr = (ArrayList) this.baseTable.get(base);
		arr.add(split);
		this.refreshSplitsTable();

	}

	/**
	 * index is a position in the sorted list, which matches the displayed row because
	 * refreshSplitsTable sorts the same list it renders.
	 */
	public void editSplitInTable(String base, String[] split, int index) {
		ArrayList arr = (ArrayList) this.baseTable.get(base);
		arr.set(index, split);
		this.refreshSplitsTable();
	}

	/**
	 * base has the same three-slot layout as baseList entries: container RDN, partition base DN
	 * and partition count. The label is updated only when the edited row is the one whose splits
	 * are being shown.
	 */
	public void editBaseInTable(String[] base, int index) {
		this.baseList.set(index, base);
		if (index == this.currentIndex) {
			this.m_sSelectedBase = base[1];
			this.m_UTM.refreshElement("selectedBase");
		}
		this.refreshPartitionBases();
	}

	public void addNewBaseToTable(String[] base) {
		this.baseList.add(base);
		// Registers an empty split list under the container DN, so later split additions and
		// lookups for this base find a list.
		this.baseTable.put(base[0] + "," + BASE_CONTAINER, new ArrayList());

		// The first base added to an empty list becomes the current one, mirroring what
		// loadPartitionBases does for the first loaded base.
		if (this.baseList.size() == 1) {
			this.currentBase = base[0] + "," + BASE_CONTAINER;
			this.currentIndex = 0;
			this.m_iPartitionBasesSelection = new int[] { 0 };
			this.m_sSelectedBase = base[1];
		}
		this.refreshPartitionBases();
		this.refreshSplitsTable();
	}

	/**
	 * server is in host:port form and is compared case-insensitively with each split's host and
	 * port slots. An index of -1 or less means a new split, so any match fails. Otherwise a match
	 * at the same position is the entry being edited and is allowed. Example: editing row 2 to
	 * "h:389" fails only if another row also holds host h and port 389.
	 */
	public void checkForDuplicateSplit(String server, int index) throws IllegalUserDataException {

		ArrayList arr = (ArrayList) this.baseTable.get(this.currentBase);
		int size = arr.size();

		for (int i = 0; i < size; i++) {

			String[] temp = (String[]) arr.get(i);
			if (server.equalsIgnoreCase(temp[3] + ":" + temp[4])) {

				if (index <= -1)
					throw new IllegalUserDataException(this.resLoader.format("MSG_DUPL_SERVER"));

				else if (i != index)
					throw new IllegalUserDataException(this.resLoader.format("MSG_DUPL_SERVER"));

			}
		}

	}

	public void setSelectedBase(String base) throws IllegalUserDataException {
		m_sSelectedBase = base;
	}

	public String getSelectedBase() {
		return m_sSelectedBase;
	}

	/**
	 * Returns the highest number N among split RDNs of the form cn=splitN in the container's list,
	 * or 0 when the list is missing, empty or has no such RDN. Example: cn=split3, cn=Split12 and
	 * cn=splitX give 12, since the prefix check ignores case and a non-numeric suffix is skipped.
	 */
	public int getMaxSplitNumber(String container) {

		String splitNum = "";
		int maxSplitNum = 0;
		ArrayList temp = (ArrayList) this.baseTable.get(container);

		if (temp != null) {
			int length = temp.size();

			for (int i = 0; i < length; i++) {

				String[] split = (String[]) temp.get(i);

				if (split[0].toUpperCase().startsWith("CN=SPLIT")) {
					// safety against strange entries in this subtree
					if (split[0].length() > "CN=SPLIT".length()) {
						splitNum = split[0].substring("CN=SPLIT".length());
						try {
							int iSplitNum = Integer.parseInt(splitNum);
							if (iSplitNum > maxSplitNum)
								maxSplitNum = iSplitNum;
						} catch (NumberFormatException e) {
							// do nothing
						}
					}
				}
			}
		}

		return maxSplitNum;
	}

	/**
	 * Compares base against every partition base DN as parsed names, so differences the parser
	 * normalises are not treated as distinct values. The index rule is the same as in
	 * checkForDuplicateSplit. A parse failure ends the check without an error, so the DN is
	 * accepted.
	 */
	public void checkForDuplicateBaseDN(String base, int index) throws IllegalUserDataException {
		int length = this.baseList.size();
		try {
			for (int i = 0; i < length; i++) {
				if (this.nameParser.parse(((String[]) this.baseList.get(i))[1]).compareTo(this.nameParser.parse(base)) == 0) {
					if (index <= -1)
						throw new IllegalUserDataException(this.resLoader.format("MSG_DUPL_BASE"));

					else if (i != index)
						throw new IllegalUserDataException(this.resLoader.format("MSG_DUPL_BASE"));

				}
			}
		}

		catch (NamingException namex) {
			; // do nothing
		}
	}

	/**
	 * Takes the partition index of the last list entry, which is the largest once sortSplits has
	 * ordered the list. An empty or unknown container gives 0.
	 */
	public int getMaxPartitionIndex(String container) {
		int max = 0;

		ArrayList temp = (ArrayList) this.baseTable.get(container);
		if (temp != null && temp.size() > 0) {
			max = Integer.parseInt(((String[]) temp.get(temp.size() - 1))[2]);
		}

		return max;
	}

	private void deletePartitionBases() throws NamingException {

		// Row numbers from the framework index baseList directly, because refreshPartitionBases
		// builds rows in list order.
		int temp[] = this.m_UTM.getSelectedRows("tableparbases");

		if (temp == null || temp.length == 0) {
			new TaskMessage(this.m_UTM, this.resLoader.format("MSG_SELECT_ENTRY"), 3).invoke();
			return;
		}

		String[] options = { this.resLoader.format("OK"), this.resLoader.format("CANCEL") };

		if (new TaskMessage(this.m_UTM, this.resLoader.format("MSG_DEL_CONFIRM_GENERAL"), 4, options, options[1]).invoke() != 0)
			return;

		// Works from the end of the selection, so when rows are listed in ascending order each
		// removal leaves the lower rows still to be processed at their positions.
		for (int count = temp.length - 1; count > -1; --count) {

			String base = ((String[]) this.baseList.get(temp[count]))[0] + "," + BASE_CONTAINER;
			// The container's children are removed first, because LDAP does not delete an entry
			// that still has child entries.
			this.deleteAllSplits(base);
			ldapCtx.unbind(base);
			this.baseList.remove(temp[count]);
			// Whichever base was shown, the view is reset to no selection, since its row may have
			// been deleted or moved.
			this.currentBase = null;
			this.m_sSelectedBase = this.resLoader.format("MSG_NO_BASE_SELECTED");
			this.currentIndex = -1;
			this.m_iPartitionBasesSelection = null;
		}

		this.m_UTM.refreshElement("selectedBase");
		this.refreshPartitionBases();
		this.refreshSplitsTable();

	}

	/**
	 * Resolves the user's server from the shared server list, then opens a connection with the
	 * user's credentials. It returns 0 on success and throws ServerAdminException when no
	 * directory context is obtained, so a caller never continues with a null context.
	 */
	private int serverLogon() throws NamingException {

		int retCode = 1;
		IDSServersInfo servers = (IDSServersInfo) this.userMgmt.getObject(SERVERS_INFO_KEY);
		userInfo = (IDSUser) userMgmt.getObject(USER_INFO_KEY);

		IDSServer = servers.getServer(userInfo.getServerName());

		ldapServer = new IDSLDAPConnect(userInfo, IDSServer);

		ldapCtx = ldapServer.getDirCtx();
		if (ldapCtx == null) {

			throw new ServerAdminException();

		} else {
			retCode = 0;
		}
		return retCode;

	}

	private void launchAddBasePanel() {

		// The child bean shares this bean's connection and resource loader, and receives a
		// reference to this bean. Failures while opening the panel are only logged.
		PartitionBaseBean partitionBaseBean = new PartitionBaseBean();
		PartitionBasePanel partitionBasePanel = new PartitionBasePanel();
		partitionBasePanel.setUserContext(userCtx);
		partitionBasePanel.setApplicationParms(paramHashtable);
		partitionBasePanel.setParentUTM(this.m_UTM);

		partitionBaseBean.setParentUTM(this.m_UTM);
		partitionBaseBean.setUserCtx(userCtx);
		partitionBaseBean.setApplicationParams(paramHashtable);
		partitionBaseBean.setResourceLoader(this.resLoader);
		partitionBaseBean.setLdapCtx(this.ldapCtx);

		partitionBasePanel.setPartitionBaseBean(partitionBaseBean);
		partitionBaseBean.setManagePartitionBaseBean(this);

		try {
			partitionBasePanel.init();
		} catch (Exception e) {
			IDSTrace.logError(e);

		}

	}

	private void launchEditBasePanel() {

		int temp[] = this.m_UTM.getSelectedRows("tableparbases");

		if (temp == null || temp.length == 0) {
			new TaskMessage(this.m_UTM, this.resLoader.format("MSG_SELECT_ENTRY"), 3).invoke();
			return;
		}

		// Records the selection so the bases table keeps it highlighted when it is redrawn.
		this.m_iPartitionBasesSelection = this.m_UTM.getSelectedRows("tableparbases");

		int index = temp[0];
		String[] base = (String[]) this.baseList.get(temp[0]);

		// Only the first selected row is edited. Its partition count is parsed from the cached
		// string, and index is the row's position in baseList.
		PartitionBaseBean partitionBaseBean = new PartitionBaseBean(base[1], Integer.parseInt(base[2]));
		PartitionBasePanel partitionBasePanel = new PartitionBasePanel();
		partitionBasePanel.setUserContext(userCtx);
		partitionBasePanel.setApplicationParms(paramHashtable);
		partitionBasePanel.setParentUTM(this.m_UTM);

		partitionBaseBean.setParentUTM(this.m_UTM);
		partitionBaseBean.setEditMode(true);
		partitionBaseBean.setBaseRDN(base[0]);
		partitionBaseBean.setBaseIndex(index);
		partitionBaseBean.setUserCtx(userCtx);
		partitionBaseBean.setApplicationParams(paramHashtable);
		partitionBaseBean.setResourceLoader(this.resLoader);
		partitionBaseBean.setLdapCtx(this.ldapCtx);

		partitionBasePanel.setPartitionBaseBean(partitionBaseBean);
		partitionBaseBean.setManagePartitionBaseBean(this);

		try {
			partitionBasePanel.init();
		} catch (Exception e) {
			IDSTrace.logError(e);
		}

	}

	/**
	 * base is a container's full DN. The one-level search returns its split entries, and each
	 * becomes {split RDN, server DN, partition index, host, port}. Host and port come from the
	 * backend server entry's target URL, so this costs one extra read per split.
	 */
	private void loadSplitsForBase(String base) throws NamingException {

		String objclass = "";
		String dn = "";
		String baseSearchFilter = objclass;
		String[] returningAttributes = { SPLIT_RDN, SERVER_RDN, PARTITION_INDEX };
		SearchControls searchControls = new SearchControls();
		NamingEnumeration contextList = null;
		ArrayList splitList = new ArrayList();

		searchControls.setReturningAttributes(returningAttributes);
		searchControls.setSearchScope(SearchControls.ONELEVEL_SCOPE);

		contextList = this.ldapCtx.search(base, SPLIT_SEARCH_FILTER, searchControls);

		try {
		while (contextList.hasMore()) {

			SearchResult result = (SearchResult) contextList.next();
			Attributes attrs = result.getAttributes();
			String splitRDN = result.getName();
			String server = (String) attrs.get(SERVER_RDN).get();
			String serverURL = this.getTargetURLforBackendServer(server);
			String partitionIndex = (String) attrs.get(PARTITION_INDEX).get();
			splitList.add(new String[] { splitRDN, server, partitionIndex, ProxyConfigBean.getHostNameFromURL(serverURL), ProxyConfigBean.getPortFromURL(serverURL) });
		}
		} finally {
			contextList.close();
		}

		// Replaces any list cached earlier for this container.
		this.baseTable.put(base, splitList);

	}

	private void refreshSplitsTable() {
		ArrayList temp = null;
		// Adding a split needs only a current base, even one with no splits yet.
		boolean hasMoreThanOne = this.currentBase != null;

		this.m_UTM.setEnabled("SplitCpntanerMenu1.Add", hasMoreThanOne);
		this.m_UTM.refreshElement("selectedBase");

		// currentIndex of -1 means no base is shown, so the splits table is emptied and every
		// action that needs a row is disabled.
		if (this.currentIndex == -1) {
			this.m_idPartitionIndices = new ItemDescriptor[0][0];
			this.m_UTM.setEnabled("SplitCpntanerMenu1.Edit", false);
			this.m_UTM.setEnabled("SplitCpntanerMenu1.Remove", false);
			this.m_UTM.setEnabled("SplitCpntanerMenu1.Remove_all", false);
		}

		else {
			String[] base = (String[]) this.baseList.get(this.currentIndex);
			temp = (ArrayList) this.baseTable.get(base[0] + "," + BASE_CONTAINER);
			// Sorting in place keeps the cached list in displayed order, so later row numbers from
			// the table can index this list directly.
			this.sortSplits(temp);
			int length = temp.size();

			// Columns are partition index, host and port; the split RDN and server DN stay in the
			// list but are not shown.
			this.m_idPartitionIndices = new ItemDescriptor[length][3];

			for (int i = 0; i < length; i++) {
				String[] split = (String[]) temp.get(i);
				this.m_idPartitionIndices[i][0] = new ItemDescriptor("split0" + i, split[2]);
				this.m_idPartitionIndices[i][1] = new ItemDescriptor("split1" + i, split[3]);
				this.m_idPartitionIndices[i][2] = new ItemDescriptor("split2" + i, split[4]);
			}

			boolean rowSelected = length > 0;
			this.m_UTM.setEnabled("SplitCpntanerMenu1.Edit", rowSelected);
			this.m_UTM.setEnabled("SplitCpntanerMenu1.Remove", rowSelected);
			this.m_UTM.setEnabled("SplitCpntanerMenu1.Remove_all", rowSelected);
		}

		this.m_UTM.refreshElement("tablesplit");
	}

	/**
	 * Makes the first selected base the current one; the split list for it is already cached, so
	 * no directory read happens here.
	 */
	private void changeSplitsDisplay() {
		int temp[] = this.m_UTM.getSelectedRows("tableparbases");

		if (temp == null || temp.length == 0) {
			new TaskMessage(this.m_UTM, this.resLoader.format("MSG_SELECT_ENTRY"), 3).invoke();
			return;
		}

		this.currentBase = ((String[]) this.baseList.get(temp[0]))[0] + "," + BASE_CONTAINER;
		this.currentIndex = temp[0];
		this.m_sSelectedBase = ((String[]) this.baseList.get(this.currentIndex))[1];
		this.m_iPartitionBasesSelection = temp;

		refreshSplitsTable();
		this.m_UTM.refreshElement("selectedBase");
	}

	/**
	 * Works only on the current base's list. Selected row numbers index it directly because
	 * refreshSplitsTable sorted it in displayed order.
	 */
	private void deleteSplits() throws NamingException {

		ArrayList temp = (ArrayList) this.baseTable.get(this.currentBase);

		int toDelete[] = this.m_UTM.getSelectedRows("tablesplit");

		if (toDelete == null || toDelete.length == 0) {
			new TaskMessage(this.m_UTM, this.resLoader.format("MSG_SELECT_ENTRY"), 3).invoke();
			return;
		}

		String[] options = { this.resLoader.format("OK"), this.resLoader.format("CANCEL") };
		if (new TaskMessage(this.m_UTM, this.resLoader.format("MSG_DEL_CONFIRM_GENERAL"), 4, options, options[1]).invoke() != 0)
			return;

		// Like deletePartitionBases, removes from the end of the selection so earlier list
		// removals do not shift rows still to be deleted.
		for (int count = toDelete.length - 1; count > -1; --count) {

			String temp2[] = (String[]) temp.get(toDelete[count]);
			// The split's full DN is its cached RDN appended to the current container DN.
			String splitToRemove = temp2[0] + "," + this.currentBase;
			deleteSplit(splitToRemove);
			temp.remove(toDelete[count]);

		}

		this.refreshSplitsTable();

	}

	private void deleteAllSplits(String base) throws NamingException {

		ArrayList temp = (ArrayList) this.baseTable.get(base);
		int size = temp.size();

		// Each entry is unbound before its list item is removed, so if an unbind fails the list
		// still holds that split and every split before it, as the directory does.
		for (int count = size - 1; count > -1; --count) {
			String[] temp2 = (String[]) temp.get(count);
			String splitToRemove = temp2[0] + "," + base;
			deleteSplit(splitToRemove);
			temp.remove(count);
		}

	}

	private void deleteSplit(String split) throws NamingException {
		ldapCtx.unbind(split);
	}

	/**
	 * The Add action is enabled only while a base is current, so currentIndex points at a valid
	 * baseList entry here. The last entry's index is the largest once the list has been sorted by
	 * refreshSplitsTable.
	 */
	private void launchAddSplitPanel() {

		String[] base = (String[]) this.baseList.get(this.currentIndex);
		int maxPartitionIndex = 0;

		ArrayList entries = (ArrayList) this.baseTable.get(this.currentBase);
		if (entries != null && entries.size() > 0) {
			maxPartitionIndex = Integer.parseInt(((String[]) entries.get(entries.size() - 1))[2]);
		}

		SplitEntryBean splitEntryBean = new SplitEntryBean();
		SplitEntryPanel splitEntryPanel = new SplitEntryPanel();
		splitEntryPanel.setUserContext(this.userCtx);
		splitEntryPanel.setApplicationParms(paramHashtable);
		splitEntryPanel.setParentUTM(this.m_UTM);

		splitEntryBean.setParentUTM(m_UTM);
		splitEntryBean.setUserCtx(this.userCtx);
		splitEntryBean.setApplicationParam(paramHashtable);
		splitEntryBean.setResourceLoader(this.resLoader);
		splitEntryBean.setLdapCtx(this.ldapCtx);
		splitEntryBean.setPartitionBaseDN(base[0]);
		splitEntryBean.setPartitionBase(base[1]);
		splitEntryBean.setNumPartitions(base[2]);
		splitEntryBean.registerMPBBean(this);
		splitEntryBean.setMaxPartitionIndex(maxPartitionIndex);

		splitEntryPanel.setSplitEntryBean(splitEntryBean);

		try {
			splitEntryPanel.init();
		} catch (Exception ex) {
			IDSTrace.logError(ex);
		}

	}

	private void launchEditSplitPanel() {

		String[] base = (String[]) this.baseList.get(this.currentIndex);
		int toEdit[] = this.m_UTM.getSelectedRows("tablesplit");
		if (toEdit == null || toEdit.length == 0) {
			new TaskMessage(this.m_UTM, this.resLoader.format("MSG_SELECT_ENTRY"), 3).invoke();
			return;
		}

		ArrayList temp = (ArrayList) this.baseTable.get(this.currentBase);
		String[] split = (String[]) temp.get(toEdit[0]);

		// The server is passed in the same host:port form that checkForDuplicateSplit compares
		// against.
		SplitEntryBean splitEntryBean = new SplitEntryBean(split[3] + ":" + split[4], Integer.parseInt(split[2]));
		SplitEntryPanel splitEntryPanel = new SplitEntryPanel();
		splitEntryPanel.setUserContext(this.userCtx);
		splitEntryPanel.setApplicationParms(paramHashtable);
		splitEntryPanel.setParentUTM(this.m_UTM);

		splitEntryBean.setEditMode(true);
		splitEntryBean.setParentUTM(m_UTM);
		splitEntryBean.setUserCtx(this.userCtx);
		splitEntryBean.setApplicationParam(paramHashtable);
		splitEntryBean.setResourceLoader(this.resLoader);
		splitEntryBean.setLdapCtx(this.ldapCtx);
		splitEntryBean.setPartitionBaseDN(base[0]);
		splitEntryBean.setPartitionBase(base[1]);
		splitEntryBean.setNumPartitions(base[2]);
		splitEntryBean.setSplitRDN(split[0]);
		splitEntryBean.registerMPBBean(this);
		// The row position handed to the child bean equals the list position, because the
		// displayed rows come from the sorted list.
		splitEntryBean.setSplitIndex(toEdit[0]);

		splitEntryPanel.setSplitEntryBean(splitEntryBean);

		try {
			splitEntryPanel.init();
		} catch (Exception ex) {
			IDSTrace.logError(ex);
		}

	}

	/**
	 * server is the DN of a backend server entry, and only its target URL attribute is requested
	 * and returned.
	 */
	private String getTargetURLforBackendServer(String server) throws NamingException {

		String returningAttributes[] = { "ibm-slapdProxyTargetURL" };

		Attributes entries = ldapCtx.getAttributes(server, returningAttributes);
		Attribute attr = entries.get(returningAttributes[0]);
		return (String) attr.get();

	}

	private void handleError(Exception error, String message) {

		// Records the error on the task, shows the given message, then puts the task back to ready
		// so the user can carry on with other actions.
		statusManager.putErrorCompletion(this.strTaskName, error.getMessage());
		new TaskMessage(this.m_UTM, message, 1).invoke();
		statusManager.putReady(this.strTaskName, "");
		return;

	}

	/**
	 * Orders splits by partition index as numbers, not text. Example: indices "10" and "2" compare
	 * as 2 before 10, where string order would put "10" first.
	 */
	private void sortSplits(ArrayList list) {
		Collections.sort(list, new Comparator() {
			public int compare(Object o1, Object o2) {
				String[] s1 = (String[]) o1;
				String[] s2 = (String[]) o2;

				return (Integer.parseInt(s1[2]) - Integer.parseInt(s2[2]));
			}
		});
	}

	private void loadPartitionBases() throws NamingException {

		String objclass = "";
		String dn = "";
		String baseSearchFilter = objclass;
		String[] returningAttributes = { BASE_RDN, DN, NUM_PARTITIONS };
		SearchControls searchControls = new SearchControls();
		// A fresh list replaces any earlier one, so loading twice does not duplicate bases; split
		// lists are replaced per container by loadSplitsForBase.
		this.baseList = new ArrayList();
		NamingEnumeration contextList = null;

		searchControls.setReturningAttributes(returningAttributes);
		searchControls.setSearchScope(SearchControls.ONELEVEL_SCOPE);

		contextList = this.ldapCtx.search(BASE_CONTAINER, BASE_SEARCH_FILTER, searchControls);

		try {
		while (contextList.hasMore()) {

			SearchResult result = (SearchResult) contextList.next();
			Attributes attrs = result.getAttributes();
			String baseRDN = result.getName();
			String base = (String) attrs.get(DN).get();
			String numPartitions = (String) attrs.get(NUM_PARTITIONS).get();

			this.baseList.add(new String[] { baseRDN, base, numPartitions });
			// Each base's splits are loaded in the same pass, keyed by the container's full DN.
			this.loadSplitsForBase(baseRDN + "," + BASE_CONTAINER);
		}
		} finally {
			contextList.close();
		}

		// The first base found becomes current; with none found, currentBase and currentIndex keep
		// their earlier values.
		if (this.baseList.size() > 0) {
			this.currentBase = ((String[]) this.baseList.get(0))[0] + "," + BASE_CONTAINER;
			this.currentIndex = 0;
			this.m_sSelectedBase = ((String[]) this.baseList.get(0))[1];
		}

	}

	private void refreshPartitionBases() {

		// Each row shows the partition base DN and its partition count; the container RDN is kept
		// only in baseList.
		this.m_idPartitionBases = new ItemDescriptor[this.baseList.size()][2];
		for (int i = 0; i < this.m_idPartitionBases.length; i++) {
			String[] temp = (String[]) this.baseList.get(i);
			this.m_idPartitionBases[i][0] = new ItemDescriptor("base0" + i, temp[1]);
			this.m_idPartitionBases[i][1] = new ItemDescriptor("base1" + i, temp[2]);
		}
		// Edit, delete and show-splits need an existing row, so they are enabled only when at
		// least one base is listed.
		boolean rowSelected = m_idPartitionBases.length > 0;
		this.m_UTM.setEnabled("ParBasesMenu1.Item2", rowSelected);
		this.m_UTM.setEnabled("ParBasesMenu1.Item3", rowSelected);
		this.m_UTM.setEnabled("ParBasesMenu1.Item4", rowSelected);
		this.m_UTM.refreshElement("tableparbases");

	}

	/**
	 * Closes the connection opened by serverLogon, if any; a failure to close is logged and not
	 * thrown.
	 */
	public void destroyContext() {
		System.out.println("In destroyContext....");
		if (ldapServer != null) {
			try {
				ldapServer.close();
			} catch (Exception e) {
				IDSTrace.logError("Error: cannot close the dir context", e);
			}
		}
	}
}

package com.ibm.ldap.admin.replication.topology;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSConfiguration.IDSServerInfo;
import com.ibm.ldap.IDSConfiguration.IDSServersInfo;
import com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect;
import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ldap.IDSUserManagement.IDSUser;
import com.ibm.ldap.IDSUserManagement.IDSUserManagement;
import com.ibm.ldap.admin.dit.EditAclPanel;
import com.ibm.ldap.admin.replication.common.ReplicaGroup;
import com.ibm.ldap.admin.replication.common.ReplicaSubentry;
import com.ibm.ldap.admin.replication.common.ReplicationAction;
import com.ibm.ldap.admin.replication.common.ReplicationAgreement;
import com.ibm.ldap.admin.replication.common.ReplicationContext;
import com.ibm.ldap.admin.replication.common.ReplicationException;
import com.ibm.ldap.admin.replication.common.ReplicationInfo;
import com.ibm.ldap.admin.replication.common.SubtreeQuiesceRequest;
import com.ibm.ldap.admin.replication.common.SubtreeQuiesceResponse;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.framework.AbstractDescriptor;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.NodeDescriptor;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.util.UtResourceLoader;

import java.text.NumberFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.naming.CompositeName;
import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.ldap.LdapContext;

/**
 *
 * This is the menu
 * Replication Topology
 *
 */

public class TopologyBean implements DataBean,
									 TaskActionListener {

	private UserContext 	userContext;
	private UserTaskManager userTaskManager;
	private LdapContext 		dirctx;
	private ReplicationAction repAction;

	// this is to handle I18N .properties files
	private Locale locale;
	private UtResourceLoader resLoaderSpecific;
	private UtResourceLoader resLoaderCommon;
	private UtResourceLoader resLoaderSafeMode;

	private IDSStatusManager 		statman;
	private IDSUserManagement		userMgmt;
	private IDSServerInfo			serverInfo;
	private IDSUser					idsUser;
 	private IDSLDAPConnect			ldapCon;
	private Hashtable	    	    myHashtable;
	private String strTaskName;

	private Vector vecSubtree = new Vector();
	private Vector vecIDSSubtree = new Vector();
	private Hashtable hashRIObjects = new Hashtable();
	private Hashtable hashRCObjects	= new Hashtable();
	private String strCurrentSubtree = "";
	private boolean bStatusOfSubtree;
	private NameParser nParser;

	/**
	 * verifyChanges calls this, so after it this bean holds a closed context. Close errors are
	 * only printed.
	 */
	public void destroyContext() {
		try {
			if (dirctx != null) dirctx.close();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	public void setUserContext(UserContext uc) {
		userContext = uc;
	}

	public UserContext getUserContext() {
		return userContext;
	}

	public void setUserTaskManager(UserTaskManager utm) {
		userTaskManager = utm;
	}

	public UserTaskManager getUserTaskManager() {
		return userTaskManager;
	}

	public void setApplicationParms(Hashtable inputs) {
		myHashtable = inputs;
	}

    /**
     * Fills out the structure in the tblSubtrees.
     */
	private ColumnDescriptor 	m_cdtblSubtreesStructure[];
	public ColumnDescriptor[] gettblSubtreesRowStructure() {
    	return m_cdtblSubtreesStructure;
    }

    /**
     * Returns the row status for tblSubtrees.
     */
	public int gettblSubtreesRowStatus() {
    	return 3;
    }

    /**
     * Returns the number of rows to be displayed in tblSubtrees.
     */
	public int gettblSubtreesRowCount() {

		// This getter also switches the subtree buttons, so they track whether the table has any
		// row each time the framework asks for the count.
		if (vecIDSSubtree.size() > 0){
			userTaskManager.setEnabled("btnEditSubtree",true);
			userTaskManager.setEnabled("btnShowTopology",true);
			userTaskManager.setEnabled("btnQuiesce", true);
			userTaskManager.setEnabled("btnACL", true);
			userTaskManager.setEnabled("btnDeleteSubtree", true);
		}
		else{
			userTaskManager.setEnabled("btnEditSubtree",false);
			userTaskManager.setEnabled("btnShowTopology",false);
			userTaskManager.setEnabled("btnQuiesce", false);
			userTaskManager.setEnabled("btnACL", false);
			userTaskManager.setEnabled("btnDeleteSubtree", false);
		}
		return vecIDSSubtree.size();
	}

    /**
     * Returns a specific row of values for tblSubtrees.
     */
	private ItemDescriptor 	m_idtblSubtrees[];
	public ItemDescriptor[] gettblSubtreesRowAt(int rownum) {
    	return ((ItemDescriptor[])vecIDSSubtree.elementAt(rownum));
    }

    /**
     * Sets the specific row of values for tblSubtrees.
     */
	public void settblSubtreesRowAt(int rownum, ItemDescriptor itemDescriptors[]) throws IllegalUserDataException {
		m_idtblSubtrees = itemDescriptors;
    }

    /**
     * Returns the selected rows in tblSubtrees.
     */
	private int m_itblSubtreesSelection[];
	public int[] gettblSubtreesSelection() {
		return m_itblSubtreesSelection;
	}

    /**
     * Sets the selected rows in tblSubtrees.
     */
	public void settblSubtreesSelection(int rownums[]) throws IllegalUserDataException {
		m_itblSubtreesSelection = rownums;
	}

    public Capabilities getCapabilities() {
    	return null;
    }

    public void verifyChanges() throws IllegalUserDataException {
		destroyContext();
    }

    public void save() {
    }

    public void load() {
    }

    /**
     * initialization of the bean
     */
    public void initBean() throws ReplicationException {

		// disable buttons
		userTaskManager.setEnabled("btnAddReplica",false);
		userTaskManager.setEnabled("btnEdit",false);
		userTaskManager.setEnabled("btnMove",false);
		userTaskManager.setEnabled("btnDelete",false);

    	m_idtblSubtrees = new ItemDescriptor[0];
    	m_cdtblSubtreesStructure = new ColumnDescriptor[0];
    	m_itblSubtreesSelection = new int[0];

		// setup locale and the resource loaders
		locale = userContext.getLocale();
		resLoaderCommon = new UtResourceLoader("com.ibm.ldap.admin.replication.common.StatusMessage",locale);
		resLoaderSpecific = new UtResourceLoader("com.ibm.ldap.admin.replication.topology.topology",locale);
		resLoaderSafeMode = new UtResourceLoader("com.ibm.ldap.console_nls.IDSConsoleProp",locale);

		// setup our context
		userMgmt = (IDSUserManagement) userContext.getUserObject();
		statman = (IDSStatusManager)userMgmt.getObject("IDSStatusManager");
		idsUser = (IDSUser)userMgmt.getObject("IDSUser");
		serverInfo=((IDSServersInfo)userMgmt.getObject("IDSServersInfo")).getServer(idsUser.getLDAPHostName());
		ldapCon = new IDSLDAPConnect(idsUser,serverInfo);
		strTaskName = (String)myHashtable.get("task-name");
		try {
			dirctx = ldapCon.getDirCtx();
		}
		catch (Exception e) {
			IDSTrace.logError("NamingException :"+e);
		}
		// getDirCtx failures are only logged above. A null context here is the one signal that the
		// connection failed.
		if (dirctx == null) {
			// resLoaderCommon must exist before this point, which is why the loaders are created
			// before the connection is tried.
			statman.putErrorCompletion(strTaskName,resLoaderCommon.format("STR_SERVER_CONNECT_ERROR"));
			throw new ReplicationException();
		} else {
			// Ready is posted before the safe-mode check. That check below replaces it with an
			// error when the server is in configuration mode.
			statman.putReady(strTaskName,"");
		}

		repAction = new ReplicationAction(dirctx);

		// Only the value 1 blocks the panel. Replication is not administered against a server in
		// that mode.
		if (ldapCon.isSafeMode() == 1) {
			statman.putErrorCompletion(strTaskName,resLoaderSafeMode.format("STATUS_MSG_REPL_CFG_MODE"));
			destroyContext();
			throw new ReplicationException();
		}

		try {
			nParser = dirctx.getNameParser("");
		} catch(Exception e) {
			statman.putErrorCompletion(strTaskName,e.getMessage());
			destroyContext();
			throw new ReplicationException(e.getMessage());
		}

		try {
			refreshList();
		} catch(ReplicationException e) {
			statman.putErrorCompletion(strTaskName,resLoaderCommon.format("UNABLE_SEARCH_DIT"));
			throw new ReplicationException(e.getActualException().getMessage());
		}
	}

	/**
	 * Refreshes all the gui elements
	 */
	private void refreshList() {

		// Only vecSubtree and hashRCObjects are cleared here. hashRIObjects and the table rows are
		// rebuilt inside the branch below, and on the early return for no suffixes they keep their
		// previous content.
		vecSubtree.clear();
		hashRCObjects.clear();

		// get the list of view contexts
		Vector vecSuff = repAction.getSuffixes();

		if (vecSuff.isEmpty()) {
			// no suffixes are there in the server
			IDSTrace.logInformation("No suffixes are available in the server.");
			return;
		}

		// retrieve the Global IBM OS AD subtree from the cfg file
		Vector vecIBMOS = repAction.getIBMOSRegistryContext();

		// to remove the ibmos subtrees from the display
		if (!vecIBMOS.isEmpty()) {
			for(int k=0;k<vecIBMOS.size();k++) {
				String strIBMOSSub = (String)vecIBMOS.elementAt(k);
				// Removal uses Vector.contains, which is case-sensitive. A registry context that
				// differs only in case from the suffix stays in the list.
				if (vecSuff.contains(strIBMOSSub)) vecSuff.remove(strIBMOSSub);
			}
		}

		// take elements one by one from vecSuff and run a subtree search
		for(Enumeration enu=vecSuff.elements();enu.hasMoreElements();) {
			String strOneSuff = (String)enu.nextElement();
			// These suffixes are matched case-insensitively and as whole strings, so they are
			// never searched for replication contexts.
			if ((strOneSuff.equalsIgnoreCase("CN=SCHEMA"))||
			    (strOneSuff.equalsIgnoreCase("CN=LOCALHOST"))||
			    (strOneSuff.equalsIgnoreCase("CN=CONFIGURATION"))||
			    (strOneSuff.equalsIgnoreCase("CN=PWDPOLICY"))||
			    (strOneSuff.equalsIgnoreCase("CN=CHANGELOG"))) {
				continue;
			} else {
				// Appends every ibm-replicationContext found anywhere below this suffix, including
				// nested contexts, to vecSubtree.
				getSubtree(strOneSuff);
			}
		}

		// by now we have got all the required subtrees
		// we can form the objects

		if (!vecSubtree.isEmpty()) {

			// first form the object to be used for populating the table
	 		formRepInfoObjects();

			// from this form the object for populating the table
			populateSubtreeTable();

			for(int s=0;s<vecSubtree.size();s++) {
				String strTempSubtreeDN = (String)vecSubtree.elementAt(s);
				formRCObject(strTempSubtreeDN);
			}
		}

		// populateSubtreeTable, which otherwise clears the rows, is skipped when nothing was
		// found. Without this the table would keep showing the old subtrees.
		if (vecSubtree.isEmpty()) {
			vecIDSSubtree.clear();
		}
	}

	/**
	 * Forms the object for RepInfo
	 */
	private void formRepInfoObjects() {

		hashRIObjects.clear();

		for(int s=0;s<vecSubtree.size();s++) {
			String strTempSubtreeDN = (String)vecSubtree.elementAt(s);
			ReplicationInfo repInfo = new ReplicationInfo();
			repInfo.setSubtree(strTempSubtreeDN);
			repInfo.setRole(getSubtreeRole(strTempSubtreeDN));
			repInfo.setStatus(getSubtreeStatus(strTempSubtreeDN));
			repInfo.setSubtreeDelete(getSubtreeDeleteStatus(strTempSubtreeDN));
			hashRIObjects.put(strTempSubtreeDN, repInfo);
		}

	}

	/**
	 * To get the role for the subtree
	 */
	private String getSubtreeRole(String strSubtree) {

		// A missing default group is checked first because the role attribute lives under that
		// group. Such a subtree is always treated as master.
		if (!repAction.checkDefaultGroup(strSubtree)) {
			// the ibm-replicaGroup=default is missing...
			// implicit master
			return "IMPLICITMASTER";
		}

		boolean bRole = repAction.getRole(strSubtree);
		if (bRole) {
			return "MASTER";     // it is master
		} else {
			return "REPLICA";    // it is replica
		}

	}

	/**
	 * @return the status for the subtree
	 */
	private String getSubtreeStatus(String strSubtree) {

		boolean tempstatus = repAction.checkQuiesced(strSubtree);
		if (tempstatus) {
			return "QUIESCED";
		} else {
			return "NORMAL";
		}
	}

	/**
	 * @return weather the subtree can be deleted or not
	 */
	private boolean getSubtreeDeleteStatus(String strSubtree) {

		if (!repAction.checkDefaultGroup(strSubtree)) {
			// the ibm-replicaGroup=default is missing...
			// implicit master
			return true;
		}

		String strDefFQGN = "ibm-replicaGroup=default,"+strSubtree;
		// A one-level search below the default group. Any child, such as a replica subentry, makes
		// the subtree not deletable.
		Vector vecReplicaGroups = repAction.customSearch(strDefFQGN, "(objectclass=*)", "one", false);
		if (!vecReplicaGroups.isEmpty()) {
			// everything is not empty below the group
			// hence cannot delete this subtree
			return false;
		} else {
			// can be deleted
			return true;
		}

	}

	/**
	 * To form the object for the main table
	 */
	private void populateSubtreeTable(){

		// first clear it all
		vecIDSSubtree.clear();

		for(int s=0;s<vecSubtree.size();s++) {

			String strTempSubtreeDN = (String)vecSubtree.elementAt(s);
			ReplicationInfo repInfo = (ReplicationInfo)hashRIObjects.get(strTempSubtreeDN);

			ItemDescriptor[] idtblSubtrees = null;
			idtblSubtrees = new ItemDescriptor[3];

			idtblSubtrees[0] = new ItemDescriptor();
			idtblSubtrees[0].setTitle(repInfo.getSubtree());
			// Column 0 carries the ReplicationInfo. The button handlers read role, status and
			// deletability from it, so they see the state as of the last refreshList.
			idtblSubtrees[0].setUserObject(repInfo);

			idtblSubtrees[1] = new ItemDescriptor();
			if (repInfo.getRole().equalsIgnoreCase("MASTER")){
				idtblSubtrees[1].setTitle(resLoaderSpecific.format("MASTER"));
			} else if (repInfo.getRole().equalsIgnoreCase("REPLICA")) {
				idtblSubtrees[1].setTitle(resLoaderSpecific.format("REPLICA"));
			} else if (repInfo.getRole().equalsIgnoreCase("IMPLICITMASTER")) {
				idtblSubtrees[1].setTitle(resLoaderSpecific.format("MASTER"));
			}

			idtblSubtrees[2] = new ItemDescriptor();
			if (repInfo.getStatus().equalsIgnoreCase("QUIESCED")){
				idtblSubtrees[2].setTitle(resLoaderSpecific.format("QUIESCED"));
			} else if(repInfo.getStatus().equalsIgnoreCase("NORMAL")) {
				idtblSubtrees[2].setTitle(resLoaderSpecific.format("NORMAL"));
			}

			vecIDSSubtree.addElement(idtblSubtrees);

		}
	}

	/**
	* Handles all GUI action events.
	*/
	public void actionPerformed(TaskActionEvent event) {

		/** TOPOLOGY MENU FUNCTIONALITY
		 * -------------------------------
		 */

		if (event.getElementName().equalsIgnoreCase("btnCreateSubtree")) {
			// create subtree launch
			CreateSubtreePanel csPanel = new CreateSubtreePanel(ldapCon);
			csPanel.setUserContext(userContext);
			csPanel.setParentUTM(userTaskManager);
			csPanel.setApplicationParms(myHashtable);
			csPanel.init();

			// refresh the table
			refreshList();
			userTaskManager.refreshElement("tblSubtrees");

		} // btnCreateSubtree event

		if (event.getElementName().equalsIgnoreCase("btnEditSubtree")) {

			int idx[] = userTaskManager.getSelectedRows("tblSubtrees");
			if (idx.length == 0) return;

			ItemDescriptor[] id = (ItemDescriptor[])userTaskManager.getRow("tblSubtrees", idx[0]);
			String strDN = id[0].getTitle();
			ReplicationInfo repInfo = (ReplicationInfo)id[0].getUserObject();
			String strRole = repInfo.getRole();

			// edit subtree launch
			EditSubtreePanel esPanel = new EditSubtreePanel(ldapCon, strDN, strRole);
			esPanel.setUserContext(userContext);
			esPanel.setParentUTM(userTaskManager);
			esPanel.setApplicationParms(myHashtable);
			esPanel.init();

			// refresh the table
			refreshList();
			userTaskManager.refreshElement("tblSubtrees");

			// clear the tree and the rest
			clearTree();
			// The tree was cleared, so no subtree is current. The next Show Topology then draws
			// without a refresh.
			strCurrentSubtree = "";

			// set all the topology gui elements to original state
			userTaskManager.setEnabled("btnAddReplica",false);
			userTaskManager.setEnabled("btnEdit",false);
			userTaskManager.setEnabled("btnMove",false);
			userTaskManager.setEnabled("btnDelete",false);

			String strStandardValue = resLoaderSpecific.format("ReplicationTopology.lblTOPOLOGY.VALUE");
			userTaskManager.setValue("lblTOPOLOGY",strStandardValue);


		} // btnEditSubtree event

		if (event.getElementName().equalsIgnoreCase("btnDeleteSubtree")) {

			int idx[] = userTaskManager.getSelectedRows("tblSubtrees");
			if (idx.length == 0) return;

			ItemDescriptor[] id = (ItemDescriptor[])userTaskManager.getRow("tblSubtrees", idx[0]);
			String[] strMsgParam = {id[0].getTitle()};

			// Taken from the cached row rather than read again from the directory.
			boolean subtreeDelete = ((ReplicationInfo)id[0].getUserObject()).getSubtreeDelete();

			if (!subtreeDelete) {
				// cannot delete because rep subentries exist under it
				// give a message box stating this
				repAction.giveMessage(resLoaderSpecific.format("String_OK"), resLoaderSpecific.format("GROUP_NOT_EMPTY"), userTaskManager);
				return;
			} else if (subtreeDelete) {
				// ask for confirmation
				if (!repAction.getConfirmation(resLoaderSpecific.format("String_OK"),resLoaderSpecific.format("String_Cancel"), resLoaderSpecific.format("SUBTREE_DELETE_CONFIRMATION", strMsgParam), userTaskManager)) return;
			} else {
				return;
			}

			try {
				// remove rep subentries
				if (repAction.checkDefaultGroup(id[0].getTitle())) {
					// rep subentries exist for the subtree
					String strRSDN = "ibm-replicaGroup=default,"+id[0].getTitle();
					repAction.deleteGroup(strRSDN);
				}

				// remove aux class from the subtree
				repAction.removeAuxClass(id[0].getTitle());

			} catch(ReplicationException e) {
				repAction.giveMessage(resLoaderSpecific.format("String_OK"), resLoaderSpecific.format("UNABLE_DELETE_SUBTREE")+" : "+e.getActualException().toString(), userTaskManager);
				return;
			}

			refreshList();
			userTaskManager.refreshElement("tblSubtrees");

			// clear the tree and the rest
			clearTree();
			strCurrentSubtree = "";

			// set all the topology gui elements to original state
			userTaskManager.setEnabled("btnAddReplica",false);
			userTaskManager.setEnabled("btnEdit",false);
			userTaskManager.setEnabled("btnMove",false);
			userTaskManager.setEnabled("btnDelete",false);

			String strStandardValue = resLoaderSpecific.format("ReplicationTopology.lblTOPOLOGY.VALUE");
			userTaskManager.setValue("lblTOPOLOGY",strStandardValue);

		} // btnDeleteSubtree event

		/** SHOW TOPOLOGY FUNCTIONALITY
		 *  ---------------------------
		 */

		if (event.getElementName().equalsIgnoreCase("btnShowTopology")) {

			int idx[] = userTaskManager.getSelectedRows("tblSubtrees");
			if (idx.length == 0) return;

			// Edit is enabled for every role; the other tree buttons depend on the role below.
			userTaskManager.setEnabled("btnEdit",true);

			ItemDescriptor[] id = (ItemDescriptor[])userTaskManager.getRow("tblSubtrees", idx[0]);
			String strDN = id[0].getTitle();
			ReplicationInfo repInfo = (ReplicationInfo)id[0].getUserObject();

			// bStatusOfSubtree is true for master and implicit master subtrees and is passed to
			// the edit panel as its readonly setting.
			if (repInfo.getRole().equalsIgnoreCase("MASTER")) {
				// enable all
				bStatusOfSubtree = true;   // set this to say that the subtree is master
				userTaskManager.setEnabled("btnAddReplica",true);
				userTaskManager.setEnabled("btnMove",true);
				userTaskManager.setEnabled("btnDelete",true);
			} else if (repInfo.getRole().equalsIgnoreCase("IMPLICITMASTER")) {
				// only add replica
				bStatusOfSubtree = true;
				userTaskManager.setEnabled("btnAddReplica",true);
				userTaskManager.setEnabled("btnMove",false);
				userTaskManager.setEnabled("btnDelete",false);
			} else {
				// replica -- should be disabled
				bStatusOfSubtree = false;
				userTaskManager.setEnabled("btnAddReplica",false);
				userTaskManager.setEnabled("btnMove",false);
				userTaskManager.setEnabled("btnDelete",false);
			}

			// A non-empty strCurrentSubtree means a tree is on screen and its cached subentries
			// carry done flags. Rebuild the objects before drawing again. When it is "", the cache
			// comes from the last refreshList and has not been drawn yet.
			if (!strCurrentSubtree.equalsIgnoreCase("")) {
				clearTree();
				refreshList();
				populateTree(strDN);
			} else {
				populateTree(strDN);
			}

			String strStandardValue = resLoaderSpecific.format("ReplicationTopology.lblTOPOLOGY.VALUE");
			String strValue = strStandardValue+" : "+strDN;
			userTaskManager.setValue("lblTOPOLOGY",strValue);

		} // btnShowTopology event

		if (event.getElementName().equalsIgnoreCase("btnAddReplica")) {
			// add replica launch
			AbstractDescriptor[] ad = userTaskManager.getSelectedElements("treTopology");
			if (ad.length == 0) {
				repAction.giveMessage(resLoaderSpecific.format("String_OK"), resLoaderSpecific.format("PLEASE_SELECT_NODE"), userTaskManager);
				return;
			}
			Object o = ad[0].getUserObject();

			// Branching uses the exact class name, so subclasses of these types do not match any
			// branch.
			if (o.getClass().getName().equals("com.ibm.ldap.admin.replication.common.ReplicaSubentry")) {
				// the rsobject was specified

				ReplicaSubentry tempRS = (ReplicaSubentry)o;

				// A supplier without a server id cannot get agreements; an empty id is refused.
				if (tempRS.getReplicaServerId().equalsIgnoreCase("")) {
					// cannot add a subentry below this rs entry
					String[] strMsg = {tempRS.getTreeDisplay()};
					repAction.giveMessage(resLoaderSpecific.format("String_OK"), resLoaderSpecific.format("NO_VALID_ID",strMsg), userTaskManager);
					return;
				}

				// just start the add replica sequence
				String strFQSN = tempRS.getFQSN();

				ReplicationAgreement tempRAG = new ReplicationAgreement();
				launchReplicaDetails(tempRAG, strFQSN);

				if (tempRAG.getOKClicked()) {

					tempRAG.setParentND(tempRS.getCurrentND());     // parent of parent ND
					String strAddedDisplay = tempRAG.getAgreementName().substring(3);

					// remove cn=
					NodeDescriptor parentND = tempRS.getCurrentND();
					// Nodes added here use ":" between parent id and display text. Their ids
					// therefore differ from the ones populateTree builds when the tree is redrawn.
					String strNodeID = ((AbstractDescriptor)parentND).getName()+":"+strAddedDisplay;
					NodeDescriptor newND = new NodeDescriptor(strNodeID, strAddedDisplay);           // the nodedescriptor to use

					// set this agreement in the descriptor
					tempRAG.setCurrentND(newND);
					tempRAG.setTreeDisplay(strAddedDisplay);
					((AbstractDescriptor)newND).setUserObject(tempRAG);
					userTaskManager.addNode("treTopology",((AbstractDescriptor)tempRS.getCurrentND()).getName(),null,newND);

					String[] strMsgParam = {strAddedDisplay};
					repAction.giveMessage(resLoaderSpecific.format("String_OK"), resLoaderSpecific.format("FULLY_INITIALIZE_REPLICA_MESSAGE",strMsgParam), userTaskManager);
				}

				return;

			}

			else if (o.getClass().getName().equals("com.ibm.ldap.admin.replication.common.ReplicationAgreement")) {
				// we are adding a replication agreement to the consumer
				ReplicationAgreement tempRag = (ReplicationAgreement)o;
				// check the server id specified here
				if ((tempRag.getReplicaConsumerId().equalsIgnoreCase(""))||
					(tempRag.getReplicaConsumerId().equalsIgnoreCase("UNKNOWN"))) {
					// give a message saying that u need an consumer id to add child replica to this node
					String[] strMsg = {tempRag.getTreeDisplay()};
					repAction.giveMessage(resLoaderSpecific.format("String_OK"), resLoaderSpecific.format("NO_VALID_ID",strMsg), userTaskManager);
					return;
				}

				// first get the Consumer id from tempRag
				String strConsumerId = tempRag.getReplicaConsumerId();

				// search for the master subentry with strConsumerId
				String strDefGroup = "ibm-replicaGroup=default"+","+strCurrentSubtree;
				Vector vecResults;
				// Looks for the consumer's own subentry in the default group of the displayed
				// subtree. If it exists, the new agreement goes under it; if not, one is created
				// first.
				String strFilter = "(&(objectclass=ibm-replicaSubentry)"+"(ibm-replicaServerId="+strConsumerId+"))";

				try {
					vecResults = repAction.customSearch(strDefGroup, strFilter, "one", true);
				} catch(ReplicationException e) {
					// IllegalUserDataException is thrown out of actionPerformed without a throws
					// clause, so it is unchecked and goes to the framework.
					throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_SEARCH_DIT")+e.getActualException().getMessage());
				}

				if (vecResults.isEmpty()) {
					// no subentry exists for this consumer yet, so add one
					ReplicaSubentry tempRS = new ReplicaSubentry();
					tempRS.setSubentryName(tempRag.getAgreementName());
					tempRS.setReplicaServerId(strConsumerId);
					tempRS.setbMaster(false);
					try {
						// The new subentry takes the agreement's name and is marked non-master.
						// The DN built below therefore names this entry. Example: agreement
						// "cn=hostB" under subtree "o=sample" gives
						// "cn=hostB,ibm-replicaGroup=default,o=sample".
						repAction.addSubentry(tempRS, "ibm-replicaGroup=default,"+strCurrentSubtree);
					} catch(ReplicationException e) {
						repAction.giveMessage(resLoaderSpecific.format("String_OK"), resLoaderCommon.format("UNABLE_ADD_RS")+e.getActualException().getMessage(), userTaskManager);
						return;
					}

					// launch the dlg box for this agreement
					String strAGDN = tempRag.getAgreementName()+","+strDefGroup;

					ReplicationAgreement tempReturnRAG = new ReplicationAgreement();
					launchReplicaDetails(tempReturnRAG, strAGDN);

					if (tempReturnRAG.getOKClicked()) {

						// parent is the selected agreement
						tempReturnRAG.setParentND(tempRag.getCurrentND());
						String strAddedDisplay = tempReturnRAG.getAgreementName().substring(3);

						// remove cn=
						NodeDescriptor parentND = tempRag.getCurrentND();
						String strNodeID = ((AbstractDescriptor)parentND).getName()+":"+strAddedDisplay;
						NodeDescriptor newND = new NodeDescriptor(strNodeID, strAddedDisplay);           // the nodedescriptor to use

						// set this agreement in the descriptor
						tempReturnRAG.setCurrentND(newND);
						tempReturnRAG.setTreeDisplay(strAddedDisplay);
						((AbstractDescriptor)newND).setUserObject(tempReturnRAG);
						userTaskManager.addNode("treTopology",((AbstractDescriptor)tempRag.getCurrentND()).getName(),null,newND);

						String[] strMsgParam = {strAddedDisplay};
						repAction.giveMessage(resLoaderSpecific.format("String_OK"), resLoaderSpecific.format("FULLY_INITIALIZE_REPLICA_MESSAGE",strMsgParam), userTaskManager);
					}

				} else {
					// this is the case in which we already have a rs with strConsumerId
					// just launch the dlg box for this agreement

					String strRSDN = (String)vecResults.elementAt(0);
					ReplicationAgreement tempReturnRAG = new ReplicationAgreement();
					launchReplicaDetails(tempReturnRAG, strRSDN);

					if (tempReturnRAG.getOKClicked()) {

						// parent is the selected agreement
						tempReturnRAG.setParentND(tempRag.getCurrentND());
						String strAddedDisplay = tempReturnRAG.getAgreementName().substring(3);

						// remove cn=
						NodeDescriptor parentND = tempRag.getCurrentND();
						String strNodeID = ((AbstractDescriptor)parentND).getName()+":"+strAddedDisplay;
						NodeDescriptor newND = new NodeDescriptor(strNodeID, strAddedDisplay);           // the nodedescriptor to use

						// set this agreement in the descriptor
						tempReturnRAG.setCurrentND(newND);
						tempReturnRAG.setTreeDisplay(strAddedDisplay);
						((AbstractDescriptor)newND).setUserObject(tempReturnRAG);
						userTaskManager.addNode("treTopology",((AbstractDescriptor)tempRag.getCurrentND()).getName(),null,newND);

						String[] strMsgParam = {strAddedDisplay};
						repAction.giveMessage(resLoaderSpecific.format("String_OK"), resLoaderSpecific.format("FULLY_INITIALIZE_REPLICA_MESSAGE",strMsgParam), userTaskManager);
					}

				}

				return;

			}

			else if ((o.getClass().getName().equals("java.lang.String")) && (((String)o).equalsIgnoreCase("IMPLICITMASTER"))){
				// here we need to call addSubentries and addGroups and pop up the dlg box for the replica subentry
				ReplicaGroup rgObj = new ReplicaGroup();
				rgObj.setGroupName("ibm-replicaGroup=default");

				try {
					// Turns an implicit master into an explicit one: group first, then this
					// server's master subentry, then the agreement dialog.
					repAction.addGroup(rgObj, strCurrentSubtree);
				} catch(ReplicationException e) {
					// Unable to add rep sub group -- already exists or otherwise
					repAction.giveMessage(resLoaderSpecific.format("String_OK"), resLoaderCommon.format("UNABLE_ADD_RG")+e.getActualException().getMessage(), userTaskManager);
					return;
				}

				ReplicaSubentry tempRS = new ReplicaSubentry();
				String strHostName = "";
				try {
					strHostName = repAction.getHostName();
				} catch(ReplicationException e) {
					repAction.giveMessage(resLoaderSpecific.format("String_OK"), resLoaderCommon.format("UNABLE_GET_HOSTNAME")+e.getActualException().getMessage(), userTaskManager);
					return;
				}

				if (!strHostName.equalsIgnoreCase("")) {
					tempRS.setSubentryName("cn="+strHostName);
				} else {
					tempRS.setSubentryName("cn="+idsUser.getLDAPHostName());
				}
				String strServerID = "";
				try {
					strServerID = repAction.getServerID();
				} catch(ReplicationException e) {
					repAction.giveMessage(resLoaderSpecific.format("String_OK"), resLoaderCommon.format("UNABLE_GET_SERVERID")+e.getActualException().getMessage(), userTaskManager);
					return;
				}
				tempRS.setReplicaServerId(strServerID);
				tempRS.setbMaster(true);

				try {
					// If this fails, the group added above stays in the directory.
					repAction.addSubentry(tempRS, "ibm-replicaGroup=default,"+strCurrentSubtree);
				} catch(ReplicationException e) {
					// Unable to add rep subentry -- already exists or otherwise
					repAction.giveMessage(resLoaderSpecific.format("String_OK"), resLoaderCommon.format("UNABLE_ADD_RS")+e.getActualException().getMessage(), userTaskManager);
					return;
				}

				// now launch the dialog box to fill out the agreement

				String strRSDN = tempRS.getSubentryName()+","+"ibm-replicaGroup=default"+","+strCurrentSubtree;

				ReplicationAgreement returnedAgreement = new ReplicationAgreement();
				launchReplicaDetails(returnedAgreement, strRSDN);
				if (returnedAgreement.getOKClicked()) {
					// all done here
					String strAddedDisplay = returnedAgreement.getAgreementName().substring(3);
					String[] strMsgParam = {strAddedDisplay};
					repAction.giveMessage(resLoaderSpecific.format("String_OK"), resLoaderSpecific.format("FULLY_INITIALIZE_REPLICA_MESSAGE",strMsgParam), userTaskManager);
				}

				// the tree needs to be refreshed now
				if (!strCurrentSubtree.equalsIgnoreCase("")) {
					clearTree();
					refreshList();
					populateTree(strCurrentSubtree);
				}
			}

			else {
				// nothing else should reach here
				repAction.giveMessage(resLoaderSpecific.format("String_OK"), resLoaderSpecific.format("ADD_REPLICA_TOPOLOGY_NODE"), userTaskManager);
				return;
			}


		} // btnAddReplica event

		if (event.getElementName().equalsIgnoreCase("btnEdit")) {
			// edit launch
			AbstractDescriptor[] ad = userTaskManager.getSelectedElements("treTopology");
			if (ad.length == 0) {
				repAction.giveMessage(resLoaderSpecific.format("String_OK"), resLoaderSpecific.format("PLEASE_SELECT_NODE"), userTaskManager);
				return;
			}
			Object o = ad[0].getUserObject();

			if (!o.getClass().getName().equals("com.ibm.ldap.admin.replication.common.ReplicationAgreement")) {
				repAction.giveMessage(resLoaderSpecific.format("String_OK"), resLoaderSpecific.format("EDIT_NOT_ALLOWED"), userTaskManager);
				return;
			}

			ReplicationAgreement rgTemp = (ReplicationAgreement)o;
			String strFQAN = rgTemp.getFQAN();

			// get the supplier of this edit node
			AbstractDescriptor adTemp = rgTemp.getParentND();
			// The supplier shown in the panel is the title of the agreement's parent node in the
			// tree.
			String strSupplier = adTemp.getTitle();

			ReplicaDetailsPanel rdPanel = new ReplicaDetailsPanel(ldapCon, strCurrentSubtree, strFQAN);
			rdPanel.setUserContext(userContext);
			rdPanel.setParentUTM(userTaskManager);
			rdPanel.setApplicationParms(myHashtable);
			rdPanel.setOperation("EDIT");
			rdPanel.setReadonly(bStatusOfSubtree);
			rdPanel.setSupplier(strSupplier);
			rdPanel.init();

		} // btnEdit event

		if (event.getElementName().equalsIgnoreCase("btnDelete")) {
			// delete launch
			AbstractDescriptor[] ad = userTaskManager.getSelectedElements("treTopology");
			if (ad.length == 0) {
				repAction.giveMessage(resLoaderSpecific.format("String_OK"), resLoaderSpecific.format("PLEASE_SELECT_NODE"), userTaskManager);
				return;
			}
			Object o = ad[0].getUserObject();

			if (o.getClass().getName().equals("com.ibm.ldap.admin.replication.common.ReplicaSubentry")) {
				ReplicaSubentry rgTemp = (ReplicaSubentry)o;
				NodeDescriptor rgTempND = rgTemp.getCurrentND();
				String[] leafNodeNames = userTaskManager.getChildElementNames(((AbstractDescriptor)rgTempND).getName());
				// Only leaf nodes can be deleted, so agreements below a subentry or agreement must
				// be removed first.
				if (leafNodeNames.length != 0) {
					repAction.giveMessage(resLoaderSpecific.format("String_OK"), resLoaderSpecific.format("DELETE_ALL_CHILDREN"), userTaskManager);
					return;
				}

				// ask for confirmation
				String strFQSN = rgTemp.getFQSN();
				String[] strMsgParam = {"master server "+rgTemp.getTreeDisplay()};
				if (!repAction.getConfirmation(resLoaderSpecific.format("String_OK"),resLoaderSpecific.format("String_Cancel"), resLoaderSpecific.format("DELETE_NODE_CONFIRMATION", strMsgParam), userTaskManager)) return;

				try {
					repAction.deleteSubentry(strFQSN);
				} catch(ReplicationException e) {
					repAction.giveMessage(resLoaderSpecific.format("String_OK"), resLoaderCommon.format("UNABLE_DELETE_RS")+e.getActualException().getMessage(), userTaskManager);
					return;
				}

				// remove the node
				NodeDescriptor rgTempNDDesc = rgTemp.getCurrentND();
				userTaskManager.removeNode(((AbstractDescriptor)rgTempNDDesc).getName());

				// refresh the table
				refreshList();
				userTaskManager.refreshElement("tblSubtrees");

				return;
			}

			else if (o.getClass().getName().equals("com.ibm.ldap.admin.replication.common.ReplicationAgreement")) {
				ReplicationAgreement rgTemp = (ReplicationAgreement)o;
				NodeDescriptor rgTempND = rgTemp.getCurrentND();
				String[] leafNodeNames = userTaskManager.getChildElementNames(((AbstractDescriptor)rgTempND).getName());
				if (leafNodeNames.length != 0) {
					repAction.giveMessage(resLoaderSpecific.format("String_OK"), resLoaderSpecific.format("DELETE_ALL_CHILDREN"), userTaskManager);
					return;
				}

				// ask for confirmation
				String strFQAN = rgTemp.getFQAN();
				String[] strMsgParam = {"replica "+rgTemp.getTreeDisplay()};
				if (!repAction.getConfirmation(resLoaderSpecific.format("String_OK"),resLoaderSpecific.format("String_Cancel"), resLoaderSpecific.format("DELETE_NODE_CONFIRMATION", strMsgParam), userTaskManager)) return;

				try {
					repAction.deleteAgreement(strFQAN);
				} catch(ReplicationException e) {
					repAction.giveMessage(resLoaderSpecific.format("String_OK"), resLoaderCommon.format("UNABLE_DELETE_RA")+e.getActualException().getMessage(), userTaskManager);
					return;
				}

				// remove the node
				NodeDescriptor rgTempNDDesc = rgTemp.getCurrentND();
				userTaskManager.removeNode(((AbstractDescriptor)rgTempNDDesc).getName());

				return;
			}
			else {
				// other nodes (group, implicit master) cannot be deleted
				repAction.giveMessage(resLoaderSpecific.format("String_OK"), resLoaderSpecific.format("CANNOT_DELETE_NODE"), userTaskManager);
				return;
			}


		} // btnDelete event

		if (event.getElementName().equalsIgnoreCase("btnQuiesce")) {

			int idx[] = userTaskManager.getSelectedRows("tblSubtrees");
			if (idx.length == 0) return;

			SubtreeQuiesceResponse quiesceResponse;
			ItemDescriptor[] id = (ItemDescriptor[])userTaskManager.getRow("tblSubtrees", idx[0]);
			String strDN = id[0].getTitle();
			// The lower-case DN is only used in the confirmation text. The request is sent with
			// the DN as shown.
			String[] strMsgParam = {strDN.toLowerCase()};
			String strStatus = ((ReplicationInfo)id[0].getUserObject()).getStatus();

			// strStatus does not change after either branch, so at most one of the two requests is
			// sent.
			if (strStatus.equalsIgnoreCase("QUIESCED")) {
				// ask sure for unquiesce
				if (!repAction.getConfirmation(resLoaderSpecific.format("String_OK"),resLoaderSpecific.format("String_Cancel"), resLoaderSpecific.format("UNQUIESCE_CONFIRMATION",strMsgParam), userTaskManager)) return;

				quiesceResponse = null;

				try {
					quiesceResponse = (SubtreeQuiesceResponse)dirctx.extendedOperation(new SubtreeQuiesceRequest(strDN,false));
				} catch(Exception e) {
					IDSTrace.logError(e);
					repAction.giveMessage(resLoaderSpecific.format("String_OK"), resLoaderCommon.format("UNABLE_UNQUIESCE")+": "+e.getMessage(), userTaskManager);
					return;
				}

				// A response with a non-zero result code does not throw. Its outcome is reported
				// only through analyzeResponse.
				analyzeResponse(quiesceResponse);

			}

			if (strStatus.equalsIgnoreCase("NORMAL")) {
				// ask sure for quiesce
				if (!repAction.getConfirmation(resLoaderSpecific.format("String_OK"),resLoaderSpecific.format("String_Cancel"), resLoaderSpecific.format("QUIESCE_CONFIRMATION",strMsgParam), userTaskManager)) return;

				quiesceResponse = null;
				try {
					quiesceResponse = (SubtreeQuiesceResponse)dirctx.extendedOperation(new SubtreeQuiesceRequest(strDN,true));
				} catch(Exception e) {
					IDSTrace.logError(e);
					repAction.giveMessage(resLoaderSpecific.format("String_OK"), resLoaderCommon.format("UNABLE_QUIESCE")+": "+e.getMessage(), userTaskManager);
					return;
				}

				analyzeResponse(quiesceResponse);

			}

			// Re-reads the quiesce state so the status column and the cached ReplicationInfo match
			// the server.
			refreshList();
			userTaskManager.refreshElement("tblSubtrees");

		} // btnQuiesce event

		if (event.getElementName().equalsIgnoreCase("btnMove")) {

			AbstractDescriptor[] ad = userTaskManager.getSelectedElements("treTopology");
			if (ad.length == 0) {
				repAction.giveMessage(resLoaderSpecific.format("String_OK"), resLoaderSpecific.format("PLEASE_SELECT_NODE"), userTaskManager);
				return;
			}
			Object o = ad[0].getUserObject();

			if ((o.getClass().getName().equals("com.ibm.ldap.admin.replication.common.ReplicaSubentry"))) {

				// it is the supplier thats been clicked here
				MoveServerPanel msPanel;

				// get the current RC Object

				refreshList();
				userTaskManager.refreshElement("tblSubtrees");

				msPanel = new MoveServerPanel(ldapCon,strCurrentSubtree);
				msPanel.setUserContext(userContext);
				msPanel.setParentUTM(userTaskManager);
				msPanel.setApplicationParms(myHashtable);
				msPanel.setObject(o);
				// hashRCObjects is keyed by the exact DN strings from the subtree search.
				// strCurrentSubtree comes from the same strings, so the lookup matches.
				ReplicationContext rcTempRCReturned = (ReplicationContext)hashRCObjects.get(strCurrentSubtree);
				msPanel.setRCObject(rcTempRCReturned);
				msPanel.init();

				if (msPanel.getOKClicked()) {
					clearTree();
					refreshList();
					userTaskManager.refreshElement("tblSubtrees");
					populateTree(strCurrentSubtree);
				}

			}

			else if ((o.getClass().getName().equals("com.ibm.ldap.admin.replication.common.ReplicationAgreement"))) {

				// refresh the list
				refreshList();
				userTaskManager.refreshElement("tblSubtrees");

				// it is the consumer that's been clicked
				ReplicationAgreement tempRAG = (ReplicationAgreement)o;
				// is the parent an replica consumer ?
				Object oParentND = ((AbstractDescriptor)tempRAG.getParentND()).getUserObject();
				String strMasterOrFwder = "";
				boolean bMOF = false;

				// A subentry parent means a master supplier. bMOF is true only when that
				// supplier's server id equals the id of the server this console is connected to.
				// An agreement parent means the supplier is a forwarder.
				if (oParentND.getClass().getName().equals("com.ibm.ldap.admin.replication.common.ReplicaSubentry")) {
					// not a forwarder
					// so could be master or replica
					String strParentSERID = ((ReplicaSubentry)oParentND).getReplicaServerId();
					String strThisSERID = "";
					try {
						 strThisSERID = repAction.getServerID();
					} catch(ReplicationException e) {
						repAction.giveMessage(resLoaderSpecific.format("String_OK"), resLoaderCommon.format("UNABLE_GET_SERVERID")+e.getActualException().getMessage(), userTaskManager);
						return;
					}

					if (strParentSERID.equals(strThisSERID)) {
						// this is a master
						strMasterOrFwder = "MASTER";
						bMOF = true;
					} else {
						//this is a replica
						strMasterOrFwder = "MASTER";
						bMOF = false;
					}
				} else {
					// is forwarder
					strMasterOrFwder = "FORWARDER";
					bMOF = false;
				}

				MoveServerPanel msPanel;

				// get the current RC Object
				msPanel = new MoveServerPanel(ldapCon,strCurrentSubtree);
				msPanel.setUserContext(userContext);
				msPanel.setParentUTM(userTaskManager);
				msPanel.setApplicationParms(myHashtable);
				msPanel.setObject(o);
				ReplicationContext rcTempRCReturned = (ReplicationContext)hashRCObjects.get(strCurrentSubtree);
				msPanel.setRCObject(rcTempRCReturned);
				msPanel.setPromoteDetails(strMasterOrFwder,bMOF);
				msPanel.init();

				if (msPanel.getOKClicked()) {
					clearTree();
					refreshList();
					userTaskManager.refreshElement("tblSubtrees");
					populateTree(strCurrentSubtree);
				}

			}
			else {
				// invalid move -- cannot move the replica group node or the implicit master
				repAction.giveMessage(resLoaderSpecific.format("String_OK"), resLoaderSpecific.format("CANNOT_MOVE_NODE"), userTaskManager);
				return;
			}

		} // btnMove event

		if (event.getElementName().equalsIgnoreCase("btnACL")) {

			int idx[] = userTaskManager.getSelectedRows("tblSubtrees");
			if (idx.length == 0) return;

			ItemDescriptor[] id = (ItemDescriptor[])userTaskManager.getRow("tblSubtrees", idx[0]);
			String strDN = id[0].getTitle();
			ReplicationInfo repInfo = (ReplicationInfo)id[0].getUserObject();

			// Replica subtrees are refused here. For the others, the ACL panel edits the default
			// group entry below the subtree.
			if (repInfo.getRole().equalsIgnoreCase("REPLICA")){
				// not allowed to edit acl here
				repAction.giveMessage(resLoaderSpecific.format("String_OK"), resLoaderSpecific.format("CANNOT_EDIT_ACL"), userTaskManager);
				return;
			}

			// An implicit master has no default group yet, so the group and this server's master
			// subentry are created before the ACL panel can target them.
			if (repInfo.getRole().equalsIgnoreCase("IMPLICITMASTER")) {
				// clicking this is to add rep subentires , allow u only to modify ACL later
				// ask sure
				if (!repAction.getConfirmation(resLoaderSpecific.format("String_OK"),resLoaderSpecific.format("String_Cancel"), resLoaderSpecific.format("INITIALIZE_SUBTREE_FOR_ACL"), userTaskManager)) return;

				ReplicaGroup rgObj = new ReplicaGroup();
				rgObj.setGroupName("ibm-replicaGroup=default");

				try {
					repAction.addGroup(rgObj, strDN);
				} catch(ReplicationException e) {
					// Unable to add rep sub group
					repAction.giveMessage(resLoaderSpecific.format("String_OK"), resLoaderCommon.format("UNABLE_ADD_RG")+e.getActualException().getMessage(), userTaskManager);
					return;
				}

				ReplicaSubentry tempRS = new ReplicaSubentry();
				String strHostName = "";
				try {
					strHostName = repAction.getHostName();
				} catch(ReplicationException e) {
					repAction.giveMessage(resLoaderSpecific.format("String_OK"), resLoaderCommon.format("UNABLE_GET_HOSTNAME")+e.getActualException().getMessage(), userTaskManager);
					return;
				}

				if (!strHostName.equalsIgnoreCase("")) {
					tempRS.setSubentryName("cn="+strHostName);
				} else {
					tempRS.setSubentryName("cn="+idsUser.getLDAPHostName());
				}
				String strServerID = "";
				try {
					strServerID = repAction.getServerID();
				} catch(ReplicationException e) {
					repAction.giveMessage(resLoaderSpecific.format("String_OK"), resLoaderCommon.format("UNABLE_GET_SERVERID")+e.getActualException().getMessage(), userTaskManager);
					return;
				}
				tempRS.setReplicaServerId(strServerID);
				tempRS.setbMaster(true);

				try {
					repAction.addSubentry(tempRS, "ibm-replicaGroup=default,"+strDN);
				} catch(ReplicationException e) {
					// Unable to add rep subentry -- already exists or otherwise
					repAction.giveMessage(resLoaderSpecific.format("String_OK"), resLoaderCommon.format("UNABLE_ADD_RS")+e.getActualException().getMessage(), userTaskManager);
					return;
				}

			}

			// Both branches lead here. For masters the default group already exists; for implicit
			// masters it was just created.
			String strADDN = "ibm-replicaGroup=default,"+strDN;
			Name tempDN = null;

			try {
				tempDN = dirctx.getNameParser("").parse(strADDN);
			} catch(Exception e) {
				repAction.giveMessage(resLoaderSpecific.format("String_OK"), e.getMessage(), userTaskManager);
				return;
			}

			EditAclPanel ccl = new EditAclPanel(tempDN);
			ccl.setParentUTM(userTaskManager);
			ccl.setUserContext(userContext);
			ccl.setApplicationParms(myHashtable);
			ccl.init();

		} // btnACL event
	} // actionPerformed


	/**
	 * The panel fills in the passed agreement. Callers read getOKClicked and getAgreementName from
	 * it as soon as init returns.
	 */
	private void launchReplicaDetails(ReplicationAgreement replicaAgreement, String FQDN) {
		ReplicaDetailsPanel rdPanel = new ReplicaDetailsPanel(ldapCon, strCurrentSubtree, FQDN);
		rdPanel.setUserContext(userContext);
		rdPanel.setParentUTM(userTaskManager);
		rdPanel.setApplicationParms(myHashtable);
		rdPanel.setRagToBeReturned(replicaAgreement);
		rdPanel.setOperation("ADDREPLICA");
		rdPanel.init();
	}

	/**
	 * Does a subtree search at the given base key for all ibm-replicationContext entries and stores them in vecSubtree.
	 */
	private void getSubtree(String BaseKey) {

		Vector vecSearchResults = repAction.customSearch(BaseKey, "(objectclass=ibm-replicationContext)", "sub", true);
		Enumeration enu = vecSearchResults.elements();
		while(enu.hasMoreElements()) {
			String s = (String)enu.nextElement();
			vecSubtree.addElement(s);
		}
	}

	/**
	 * to create an replication context object
	 *
	 */
	private void formRCObject(String strTempSubtreeDN) {

		ReplicationContext rcTempRC = new ReplicationContext();

		try {
			rcTempRC.setSubtree(new CompositeName(strTempSubtreeDN));
		} catch(Exception e) {
			// Any DN that CompositeName rejects leaves through this unchecked exception and aborts
			// the refresh.
			throw new IllegalUserDataException(e.toString());
		}

		Vector vecRGObjects = new Vector();

		// The filter can only match ibm-replicaGroup=default, so the context gets zero or one
		// group. Zero is what populateTree treats as implicit master.
		Vector vecTempSearchResult = repAction.customSearch(strTempSubtreeDN, "(&(objectclass=ibm-replicaGroup)(ibm-replicaGroup=default))", "one", false);
		Enumeration enuDefaulGroupLookup = vecTempSearchResult.elements();
		while(enuDefaulGroupLookup.hasMoreElements()) {
			String strRG = (String)enuDefaulGroupLookup.nextElement();
			ReplicaGroup rgTempReplicaGroup = formRGObject(strRG, strTempSubtreeDN);

			vecRGObjects.addElement(rgTempReplicaGroup);
		}

		rcTempRC.setReplicaGroups(vecRGObjects);

		// add rcTempRC to hashRCObjects
		hashRCObjects.put(strTempSubtreeDN,rcTempRC);

	}

	/**
	 * to create replication group objects
	 *
	 */
	private ReplicaGroup formRGObject(String DN, String strSubtreeDN) {

		ReplicaGroup rgTempReplicaGroup = new ReplicaGroup();
		rgTempReplicaGroup.setGroupName(DN);
		rgTempReplicaGroup.setFQGN(DN+","+strSubtreeDN);

		Vector vecRSObjects = new Vector();

		// form the list of replica subentries
		Vector vecTempResult = repAction.customSearch(DN+","+strSubtreeDN,"(objectclass=ibm-replicaSubentry)","one",false);
		// Builds subentries, and through them agreements, in search order. That order decides
		// which agreement a replica subentry is drawn under.
		for(Enumeration enu=vecTempResult.elements();enu.hasMoreElements();) {
			String strRS = (String)enu.nextElement();
			ReplicaSubentry rsTemp = formRSObject(strRS, DN, strSubtreeDN);
			vecRSObjects.addElement(rsTemp);
		}

		rgTempReplicaGroup.setReplicaSubentries(vecRSObjects);

		return rgTempReplicaGroup;
	}

	/**
	 * to create replica subentry objects
	 *
	 */
	private ReplicaSubentry formRSObject(String strRS, String strRG, String strSR) {

		ReplicaSubentry rsTempRS = new ReplicaSubentry();
		rsTempRS.setSubentryName(strRS);
		rsTempRS.setFQSN(strRS+","+strRG+","+strSR);

		// form the list of replication agreements
		Vector vecRAObjects = new Vector();

		// is master - get info
		Vector vecTempResult2 = repAction.specificSearch(strRS+","+strRG+","+strSR, "(objectclass=ibm-replicaSubentry)", "base", "ibm-replicationServerIsMaster");
		// Requires the search to return at least one value, or elementAt(0) throws. A value other
		// than TRUE or FALSE leaves the master flag as the new ReplicaSubentry has it.
		if (((String)vecTempResult2.elementAt(0)).equalsIgnoreCase("TRUE")) {
			rsTempRS.setbMaster(true);
		} else if (((String)vecTempResult2.elementAt(0)).equalsIgnoreCase("FALSE")) {
			rsTempRS.setbMaster(false);
		}

		// get the replica server id
		Vector vecTempResult4 = repAction.specificSearch(strRS+","+strRG+","+strSR, "(objectclass=ibm-replicaSubentry)", "base", "ibm-replicaServerId");
		// The first value is taken as the server id. An entry without ibm-replicaServerId makes
		// elementAt(0) throw.
		rsTempRS.setReplicaServerId((String)vecTempResult4.elementAt(0));

		Vector vecTempResult3 = repAction.customSearch(strRS+","+strRG+","+strSR, "(objectclass=ibm-replicationAgreement)", "one", false);
		for(Enumeration enu=vecTempResult3.elements();enu.hasMoreElements();) {
			String strRA = (String)enu.nextElement();
			ReplicationAgreement ragTempRA = formRAObject(strRA, strRS, strRG, strSR);
			vecRAObjects.addElement(ragTempRA);
		}

		rsTempRS.setReplicationAgreements(vecRAObjects);

		return rsTempRS;

	}

	/**
	 * to create replication agreement objects
	 *
	 */
	private ReplicationAgreement formRAObject(String strRA, String strRS, String strRG, String strSR) {

		ReplicationAgreement ragTempRA = new ReplicationAgreement();
		ragTempRA.setAgreementName(strRA);
		ragTempRA.setFQAN(strRA+","+strRS+","+strRG+","+strSR);

		Vector vecTempResult5 = repAction.specificSearch(strRA+","+strRS+","+strRG+","+strSR, "(objectclass=ibm-replicationAgreement)", "base", "ibm-replicaConsumerId");
		// The first consumer id is used. Later, "unknown" or "" blocks adding children below this
		// agreement, and "unknown" stops tree building under it.
		ragTempRA.setReplicaConsumerId((String)vecTempResult5.elementAt(0));

		return ragTempRA;

	}

	/**
	 *	forms the jtree for the selected subtree
	 */
	private void populateTree(String DN) {

		// Set before the tree is built. The add, edit and move handlers use it as the subtree of
		// the selected node.
		strCurrentSubtree = DN;

		ReplicationContext tempRC = (ReplicationContext)hashRCObjects.get(DN);

		/**
		 * First step is to populate the jtree with all the entries that we have got
		 * main point here is that all the suppliers should be listed (including a fake node for the non-existenet ibm-replicaGroup=default))
		 */
		Vector vecRGs = tempRC.getReplicaGroups();

		// No default group means an implicit master. The tree then gets a root tagged
		// "IMPLICITGROUP" and one host node tagged "IMPLICITMASTER". btnAddReplica checks that
		// second tag.
		if (vecRGs.isEmpty()) {
			// we just need to display only one Row in the Jtree
			// the row = implicit group/master -- combined
			NodeDescriptor nd = new NodeDescriptor("replication_topology", resLoaderSpecific.format("REPLICATION_TOPOLOGY"));
			((AbstractDescriptor)nd).setUserObject("IMPLICITGROUP");
			nd.setExpandRequested(true);
			userTaskManager.addNode("treTopology",null,null,nd);

			String strHostName = "";
			try {
				strHostName = repAction.getHostName();
			} catch(ReplicationException e) {
				repAction.giveMessage(resLoaderSpecific.format("String_OK"), resLoaderCommon.format("UNABLE_GET_HOSTNAME")+e.getActualException().getMessage(), userTaskManager);
				return;
			}
			// Falls back to the host name used for the LDAP login when the server reports an empty
			// host name.
			if (strHostName.equalsIgnoreCase("")) strHostName = idsUser.getLDAPHostName();

			NodeDescriptor tempND = new NodeDescriptor("replication_topology"+strHostName, strHostName);
			((AbstractDescriptor)tempND).setUserObject("IMPLICITMASTER");

			userTaskManager.addNode("treTopology","replication_topology",null,tempND);

			return;
		}

		// display the groups in the form of a tree
		displayGroups(vecRGs);

	}

	private void displayGroups(Vector vecRGs) {

		for(int r=0;r<vecRGs.size();r++) {

			ReplicaGroup tempRG = (ReplicaGroup)vecRGs.elementAt(r);
			// Every group node gets the fixed id "replication_topology", the id clearTree removes.
			// The search in formRCObject only matches ibm-replicaGroup=default, so there is at
			// most one group per subtree.
			NodeDescriptor nd = new NodeDescriptor("replication_topology", resLoaderSpecific.format("REPLICATION_TOPOLOGY"));
			String sTemp = resLoaderSpecific.format("REPLICATION_TOPOLOGY");
			tempRG.setTreeDisplay(sTemp);

			// set the NODEDESCRIPTOR to the GROUP NODEDESCRIPTOR USING
			tempRG.setCurrentND(nd);

			// set the userobject
			((AbstractDescriptor)nd).setUserObject(tempRG);

			nd.setExpandRequested(true);
			userTaskManager.addNode("treTopology",null,null,nd);

			Vector vecRSs = tempRG.getReplicaSubentries();

			if (!vecRSs.isEmpty()) {
				displaySubentries(vecRSs, nd);
			}

		}

	}

	private void displaySubentries(Vector vecRS, NodeDescriptor rgND) {

		for(int rs=0;rs<vecRS.size();rs++) {
			ReplicaSubentry tempRS = (ReplicaSubentry)vecRS.elementAt(rs);
			// if Rs is master
			if (tempRS.isbMaster()) {
				// to remove the unnecessary cn=
				if (!tempRS.getDone()) {				// step 1
					// Assumes the name has at least three characters, normally a leading "cn=".
					// Example: "cn=host1" becomes "host1". A shorter name throws
					// StringIndexOutOfBoundsException.
					String strAddedDisplay = tempRS.getSubentryName().substring(3);
					tempRS.setParentND(rgND);			// step 2
					// Node ids are the parent id plus the display text, with no separator.
					// Example: group "replication_topology" with subentry "cn=hostA" gives
					// "replication_topologyhostA", and agreement "cn=hostB" under it gives
					// "replication_topologyhostAhostB".
					NodeDescriptor nd = new NodeDescriptor(((AbstractDescriptor)rgND).getName()+strAddedDisplay, strAddedDisplay);
					tempRS.setTreeDisplay(strAddedDisplay);

					// set this RS's NodeDescriptor value
					tempRS.setCurrentND(nd);  // step 3

					((AbstractDescriptor)nd).setUserObject(tempRS); //step 4
					userTaskManager.addNode("treTopology",((AbstractDescriptor)rgND).getName(),null,nd);
					// need to build the tree under this node
					buildTree(nd, tempRS, vecRS);  // child - parent
				}
			}
		}
	}

	private void buildTree(NodeDescriptor parentND, ReplicaSubentry parentRS, Vector vecRS) {

		// mark the subentry as displayed and build its agreements
		parentRS.setDone(true);

		Vector vecRAGs = parentRS.getReplicationAgreements();

		if (!vecRAGs.isEmpty()) {
			displayAgreements(vecRAGs, parentND, vecRS);
		}

	}

	// this is where we need to get the rs == any rs from this case but matching
	// the consumer id and supplier id and then build the tree underneeth this agreement
	private void displayAgreements(Vector vecRAGs, NodeDescriptor rsND, Vector vecRS) {

		for(int rag=0;rag<vecRAGs.size();rag++) {

			ReplicationAgreement tempRAG = (ReplicationAgreement)vecRAGs.elementAt(rag);

			// to create the agreement layer
			// to remove cn=
			String strAddedDisplay = tempRAG.getAgreementName().substring(3);
			tempRAG.setParentND(rsND);
			NodeDescriptor nd = new NodeDescriptor(((AbstractDescriptor)rsND).getName()+strAddedDisplay, strAddedDisplay);
			tempRAG.setTreeDisplay(strAddedDisplay);

			// set the current ND
			tempRAG.setCurrentND(nd);

			((AbstractDescriptor)nd).setUserObject(tempRAG);

			String hostname = "";

			// first check whether the consumer id is unknown
			if (!tempRAG.getReplicaConsumerId().equalsIgnoreCase("unknown")) {
				hostname = tempRAG.getReplicaConsumerId();
			} else {
				userTaskManager.addNode("treTopology",((AbstractDescriptor)rsND).getName(),null,nd);
				continue;
			}

			// check it with all replica subentries to see if the subentry is there
			ReplicaSubentry tempRS = getMatchingSubentry(hostname, vecRS);

			if (tempRS != null) {
				// match found so builds the tree else dont
				// set the empty node
				userTaskManager.addNode("treTopology",((AbstractDescriptor)rsND).getName(),null,nd);
				buildTree(nd, tempRS, vecRS);
			}
			else {
				// set the empty node
				// no match found
				userTaskManager.addNode("treTopology",((AbstractDescriptor)rsND).getName(),null,nd);
			}

		}
	}

	// finds a not yet displayed, non-master subentry with the given server id
	private ReplicaSubentry getMatchingSubentry(String hostname, Vector vecRSs) {

		ReplicaSubentry tempRS;

		for(int t=0;t<vecRSs.size();t++) {

			tempRS = (ReplicaSubentry)vecRSs.elementAt(t);

			// The done flag is what keeps the tree finite: a subentry is attached only once, so
			// agreements that point back to an already drawn server cannot recurse forever. It
			// also means a replica subentry appears under the first matching agreement visited,
			// and later agreements to the same consumer show as leaves.
			if (!tempRS.getDone()) {
				// Masters are skipped here because displaySubentries already places every master
				// directly under the group node. Only non-master subentries can hang below an
				// agreement.
				if (!tempRS.isbMaster()) {
					// not master
					if ((tempRS.getReplicaServerId()).equalsIgnoreCase(hostname)) {
						// match is there
						return tempRS;
					}
				}
			}
		}

		// no match found
		return null;

	}

	/**
	 * to reset the jtree
	 */
	private void clearTree() {
		// Removing the root id takes the whole tree with it, because every other node id is built
		// under this name.
		userTaskManager.removeNode("replication_topology");
	}

	private void analyzeResponse(SubtreeQuiesceResponse response) {

		// Result code 0 is success and shows nothing.
		if (response.getRC() == 0) {
			return;
		}

		// 50 is the standard LDAP insufficientAccessRights code.
		if (response.getRC() == 50) {
			repAction.giveMessage(resLoaderSpecific.format("String_OK"), resLoaderCommon.format("LDAP_INSUFFICIENT_ACCESS"), userTaskManager);
			return;
		} else if (response.getRC() == 257) {
			repAction.giveMessage(resLoaderSpecific.format("String_OK"), resLoaderCommon.format("LDAP_REPL_QUIESCE_BAD_STATE"), userTaskManager);
			return;
		} else {
			// Other codes are shown with locale grouping; for example, 1234 becomes "1,234" in an
			// English locale. A non-empty server message is added after the code.
			String strTemp = NumberFormat.getInstance(locale).format(response.getRC());
			String[] sList = {strTemp};
			if ((response.getErrorMessage() == null)||(response.getErrorMessage().equalsIgnoreCase(""))) {
				repAction.giveMessage(resLoaderSpecific.format("String_OK"), resLoaderCommon.format("LDAP_OTHERS_ONLYCODE",sList), userTaskManager);
				return;
			} else {
				String[] sList1 = {response.getErrorMessage()};
				repAction.giveMessage(resLoaderSpecific.format("String_OK"), resLoaderCommon.format("LDAP_OTHERS_ONLYCODE",sList)+" "+resLoaderCommon.format("LDAP_OTHERS_ERROR",sList1), userTaskManager);
				return;
			}
		}
	}
}

/*
 * Backs the replica agreement property panels: it holds the field values the panel framework reads
 * and writes through get/set pairs, fills them from the directory in initBean, and in
 * verifyChanges turns them into a ReplicationAgreement that is added or edited on the supplier.
 * The mode comes from strOperation: ADDREPLICA, ADDREPLICA_MULTIMASTER (which also copies the
 * agreement to other master subentries picked in a second panel), EDIT, and EDITSRV, which only
 * sets captions. Adding quiesces the subtree through conExOp, replicates it and waits, writes the
 * agreements, can push supplier credentials and topology to the consumer, then unquiesces. The
 * user context, task manager, operation and application parameters must be set before initBean,
 * because initBean reads all of them. actionPerformed handles the buttons that fetch a replica ID,
 * add a schedule, and select or edit a credential.
 */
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

import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.naming.CompositeName;
import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.ldap.LdapContext;

public class ReplicaDetailsBean implements DataBean, TaskActionListener {

	// OID for multithreaded support.
	private final String      MULTITHREADED_REPLICATION_OID     = "1.3.18.0.2.32.42";

	// OID for global update support.
	private final String      GLOBAL_UPDATE_OID     = "1.3.18.0.2.32.44";

	// OID for replication topology extended operation
	private final String      REPLICATION_TOPOLOGY_EXOP_OID     = "1.3.18.0.2.12.54";

	/**
	 * RDN of the group entry under the subtree that holds schedules; schedule names are expanded
	 * to "cn=<name>,ibm-replicaGroup=default,<subtree>", and a schedule DN ending in this RDN plus
	 * the subtree counts as one of the listed weekly schedules.
	 */
	private final String      GROUP_NAME = "ibm-replicaGroup=default";

	/**
	 * When the subtree equals this DN (case-insensitive), initBean hides the replication method
	 * group even if the server supports multithreaded replication.
	 */
	private final String      IBMPOLICIES_DN = "cn=ibmpolicies";

	/**
	 * Root DSE attribute that getSuffixForReplicationContext reads to find the suffix holding
	 * strSubtree.
	 */
	private final String      ROOT_NAMINGCONTEXT = "namingcontexts";

	/**
	 * This and the next three names are the attributes read from the subtree entry in
	 * createTopologyOnConsumer; only the first value of each is passed on to the consumer.
	 */
	private final String      ACLENTRY = "aclentry";

	private final String      ACLPROPAGATE = "aclpropagate";

	private final String      ENTRYOWNER = "entryowner";

	private final String      OWNERPROPAGATE = "ownerpropagate";

	/**
	 * Supplies the locale and the user object that initBean reads the status manager, user and
	 * server list from.
	 */
	private UserContext       b_uc;

	/**
	 * Framework handle that this bean uses to enable, hide or refresh panel elements, read table
	 * rows and selections, and parent the message and child panels it opens.
	 */
	private UserTaskManager   b_utm;

	/**
	 * Directory context to the supplier, taken from ldapCon in initBean; if it stays null,
	 * initBean marks the task failed and throws.
	 */
	private LdapContext       dirctx;

	private IDSLDAPConnect    ldapCon;

	/**
	 * Built on dirctx in initBean; performs the agreement add, edit and delete, the base searches,
	 * the schedule and credential lookups, and the message and confirmation dialogs.
	 */
	private ReplicationAction repAction;

	private Locale            locale;

	private UtResourceLoader  resLoaderCommon;

	/**
	 * Marks the task named strTaskName ready or failed; verifyChanges resets it to ready first,
	 * and a CANCEL action does the same.
	 */
	private IDSStatusManager  statman;

	private IDSUserManagement userMgmt;

	private IDSServerInfo     serverInfo;

	private IDSServersInfo    servers;

	private IDSUser           idsUser;

	/**
	 * Application parameters; initBean reads "task-name" from them and every child panel opened
	 * here gets the same table.
	 */
	private Hashtable         myHashtable;

	private String            strTaskName;

	/**
	 * For the add operations this is the supplier subentry DN that new agreements go under; for
	 * EDIT it is the DN of the agreement entry itself, which formRAObject reads and whose first
	 * RDN the credential search drops.
	 */
	private String            strParent;

	/**
	 * DN of the replication context being configured; parsed into nSubtree and used to build the
	 * schedule location and schedule DNs.
	 */
	private String            strSubtree;

	/**
	 * Agreement being built (add paths, created fresh in verifyChanges) or loaded from the
	 * directory (EDIT, created in formRAObject).
	 */
	private ReplicationAgreement        repAgr;

	/**
	 * Names of the weekly schedules found under schLocation, loaded by either fillSchedules;
	 * schedule resolution in verifyChanges and fillNewRAObject reads it, so it must be loaded
	 * first.
	 */
	private Vector            vecNamesWeeklySchedules;

	/**
	 * One of ADDREPLICA, ADDREPLICA_MULTIMASTER, EDIT or EDITSRV, compared case-insensitively;
	 * verifyChanges can downgrade ADDREPLICA_MULTIMASTER to ADDREPLICA when no extra masters are
	 * chosen.
	 */
	private String            strOperation;

	/**
	 * Object owned by the caller; after a successful add it receives the OK flag, agreement name,
	 * full DN, consumer ID and credential DN so the caller can see the result.
	 */
	private ReplicationAgreement        ragToBeReturned;

	/**
	 * Capability OIDs always offered in the capabilities table; rebuilt on each fillCapTable call.
	 */
	private Vector            vecCapSupplier;

	private Vector            vecOIDsToRemove;

	/**
	 * The two maps translate between the two visible capability OIDs and their localized titles:
	 * table rows show titles, while the agreement stores OIDs, and any value missing from a map is
	 * used as it stands.
	 */
	private Hashtable         hashOIDToString;

	private Hashtable         hashStringToOID;

	/**
	 * Supplier label set by the caller and copied into the supplier field when an existing
	 * agreement is loaded.
	 */
	private String            strSupplier    = "";

	/**
	 * False means read-only: EDIT then locks the panel fields in initBean and verifyChanges
	 * returns without writing anything.
	 */
	private boolean           bStatus        = false;

	/**
	 * Consumer ID the agreement entry had when it was loaded by formRAObject.
	 */
	private String            strPreviousReplicaID = "";

	// To print the temporary error(within the panel) message on console.
	private boolean  bPrintOnConsole = false;

	/**
	 * Vector for storing the capability objects that will be added to the
	 * Excluded Capabilities.
	 *
	 * IDSEC : IDS excluded capabilities (Displayed in Capabilities tab)
	 */
	private Vector vecIDSEC = new Vector();

	// Vector maintaining the capabilities not being replicated
	private Vector vecCapNotReplicated = new Vector();

	// Vector maintaining the capabilities excluded
	private Vector vecExcludedCapabilities = new Vector();

	/**
	 * Localized title of the "no schedule" entry; it is always the first combo entry, and choosing
	 * it clears the agreement's schedule DN.
	 */
	private String None;

	/**
	 * Maps a supplier subentry DN to the agreement to add under it: strParent maps to repAgr
	 * itself, other master subentries to copies; built by copyAgreementObjects.
	 */
	private Hashtable hashMultiMasterAgrObjects;

	// Vector of Fully qualified subentry names
	private Vector noOfSubentries;

	// Vector containing the fully qualified subentry names that the user checked off
	private Vector selectedFQSN;

	// Vector of gateways in the topology(Required for MultiMaster support)
	private Vector noOfGateways;

	/**
	 * strSubtree parsed with genericParser; null if parsing failed in initBean.
	 */
	private Name nSubtree;

	/**
	 * Location of the schedule entries, "ibm-replicaGroup=default, <subtree>", used for listing
	 * weekly and daily schedules and as the parent for new ones.
	 */
	private String schLocation;


	/**
	 * Name parser from dirctx, used for every DN the user enters (credentials and schedules).
	 */
	private NameParser genericParser;

	/**
	 * Set in the add path when creating supplier credentials on the consumer fails; topology
	 * creation is then skipped and a failure message shown instead.
	 */
	private boolean serverIsOffline = false;

	/**
	 * Port the admin daemon panel reports after a successful start, later passed to
	 * restartConsumer.
	 */
	private int iAdminDemonPort = 0;

	/**
	 * Runs the quiesce, replicate, wait, unquiesce, admin-control and topology operations for
	 * strSubtree on the supplier; created in initBean.
	 */
	private CommmonExtendedOperations conExOp = null;

	// Members for panel usage.
	private String        m_stxtServerName;
	private String      m_sGatewaySrvID;
	/**
	 * Master defaults to checked; the server-related fields below serve the EDITSRV panel.
	 */
	private boolean      m_bchkMaster               = true;
	private boolean      m_bchkGateway;
	private String        m_stxtSupplier;
	private String        m_stxtSubtree;
	private String        m_stxtHostName;
	/**
	 * Port is a double because the panel field is numeric; every use casts it to int, so 389.0
	 * becomes "389" in URLs and names.
	 */
	private double        m_dtxtPort;
	private boolean      m_bchkSSL;
	private String        m_stxtReplicaName;
	private String        m_stxtReplicaID;
	private String        m_stxtDescription;
	private String        m_scboSchedule;
	private ValueDescriptor[]  m_cdcboSchedule;
	private String        m_stxtCredential;
	private ItemDescriptor[]  m_idtblCapabilities;
	private ColumnDescriptor[]  m_cdtblCapabilitiesStructure;
	private int[]      m_itblCapabilitiesSelection;
	/**
	 * Single-element array holding the chosen radio element name,
	 * "ReplicaAdditional.MultiThreaded" or "ReplicaAdditional.SingleThreaded".
	 */
	private String       m_sReplicationMethodSelection[];
	private double        m_dNumConsumerCons;
	private boolean      m_bchkAddInfo;
	private String        m_stxtAdminDN;
	private String        m_stxtAdminPasswd;


	/**
	 * new ReplicaDetailsBean.
	 * @param ldapCon
	 * @param strSubtree
	 * @param strParent
	 */
	public ReplicaDetailsBean(IDSLDAPConnect ldapCon, String strSubtree,
			String strParent) {
		this.ldapCon = ldapCon;
		this.strSubtree = strSubtree;
		this.strParent = strParent;
	}

	/**
	 * new ReplicaDetailsBean
	 * @param ldapCon
	 * @param strSubtree
	 */
	public ReplicaDetailsBean(IDSLDAPConnect ldapCon, String strSubtree) {
		// Leaves strParent null; parseParent, the add paths and EDIT all dereference it, so those
		// need the three-argument constructor.
		this.ldapCon = ldapCon;
		this.strSubtree = strSubtree;
	}

	/**
	 * setUserContext.
	 * @param b_uc
	 */
	public void setUserContext(UserContext b_uc) {
		this.b_uc = b_uc;
	}

	/**
	 * getUserContext.
	 * @return
	 */
	public UserContext getUserContext() {
		return b_uc;
	}

	/**
	 * setUserTaskManager.
	 * @param b_utm
	 */
	public void setUserTaskManager(UserTaskManager b_utm) {
		this.b_utm = b_utm;
	}

	/**
	 * getUserTaskManager.
	 * @return
	 */
	public UserTaskManager getUserTaskManager() {
		return b_utm;
	}

	/**
	 * setOperation.
	 * @param strOperation
	 */
	public void setOperation(String strOperation) {
		this.strOperation = strOperation;
	}

	/**
	 * setRagToBeReturned.
	 * @param ragToBeReturned
	 */
	public void setRagToBeReturned(ReplicationAgreement ragToBeReturned) {
		this.ragToBeReturned = ragToBeReturned;
	}

	/**
	 * setNoOfSubentries.
	 * @param vect
	 */
	public void setNoOfSubentries(Vector vect) {
		this.noOfSubentries = vect;
	}

	/**
	 * setNoOfGateways.
	 * @param noOfGateways
	 */
	public void setNoOfGateways(Vector noOfGateways) {
		this.noOfGateways = noOfGateways;
	}

	/**
	 * setApplicationParms.
	 * @param hashtemp
	 */
	public void setApplicationParms(Hashtable hashtemp) {
		this.myHashtable = hashtemp;
	}

	public String gettxtSupplier(){
		return m_stxtSupplier;
	}

	public void settxtSupplier(String stxtSupplier) throws IllegalUserDataException{
		m_stxtSupplier=stxtSupplier;
	}

	public String gettxtSubtree(){
		return m_stxtSubtree;
	}

	public void settxtSubtree(String stxtSubtree) throws IllegalUserDataException{
		m_stxtSubtree=stxtSubtree;
	}

	public String gettxtHostName(){
		return m_stxtHostName;
	}

	public void settxtHostName(String stxtHostName) throws IllegalUserDataException{
		m_stxtHostName=stxtHostName;
	}

	public double gettxtPort(){
		return m_dtxtPort;
	}

	public void settxtPort(double dtxtPort) throws IllegalUserDataException{
		m_dtxtPort=dtxtPort;
	}

	public boolean ischkSSL(){
		return m_bchkSSL;
	}

	public void setchkSSL(boolean bchkSSL) throws IllegalUserDataException{
		m_bchkSSL=bchkSSL;
	}

	public void setReplicationMethodSelection(String[] sRMS) throws IllegalUserDataException{
		// Enables the consumer connections field only for the multithreaded choice and disables it
		// for single-threaded; any other value leaves the field as it is. It reads element 0 and
		// calls b_utm, so both must be set.
		if((sRMS[0]).equals("ReplicaAdditional.MultiThreaded"))
			b_utm.setEnabled("ReplicaAdditional.NumConsumerCons",true);

		else if((sRMS[0]).equals("ReplicaAdditional.SingleThreaded"))
			b_utm.setEnabled("ReplicaAdditional.NumConsumerCons",false);

		m_sReplicationMethodSelection=sRMS;
	}

	public String[] getReplicationMethodSelection(){
		return m_sReplicationMethodSelection;
	}

	public void setNumConsumerCons(double dNCC) throws IllegalUserDataException{
		m_dNumConsumerCons=dNCC;
	}

	public double getNumConsumerCons(){
		return(m_dNumConsumerCons);
	}

	public void setchkAddInfo(boolean bAddI) throws IllegalUserDataException{
		m_bchkAddInfo=bAddI;
	}

	public boolean ischkAddInfo(){
		return m_bchkAddInfo;
	}

	public void settxtAdminDN(String sADN) throws IllegalUserDataException{
		m_stxtAdminDN=sADN;
	}

	public String gettxtAdminDN(){
		return m_stxtAdminDN;
	}

	public void settxtAdminPasswd(String sAP) throws IllegalUserDataException{
		m_stxtAdminPasswd=sAP;
	}

	public String gettxtAdminPasswd(){
		return m_stxtAdminPasswd;
	}

	public String gettxtReplicaName(){
		return m_stxtReplicaName;
	}

	public void settxtReplicaName(String stxtReplicaName) throws IllegalUserDataException{
		m_stxtReplicaName=stxtReplicaName;
	}

	public String gettxtReplicaID(){
		return m_stxtReplicaID;
	}

	public void settxtReplicaID(String stxtReplicaID) throws IllegalUserDataException{
		m_stxtReplicaID=stxtReplicaID;
	}

	public String gettxtDescription(){
		return m_stxtDescription;
	}

	public void settxtDescription(String stxtDescription)
	throws IllegalUserDataException {

		m_stxtDescription=stxtDescription;
	}

	public String getcboSchedule(){
		return m_scboSchedule;
	}

	public void setcboSchedule(String scboSchedule)
	throws IllegalUserDataException {

		m_scboSchedule=scboSchedule;
	}

	public ValueDescriptor[] getcboScheduleList(){
		return m_cdcboSchedule;
	}

	public String gettxtCredential(){
		return m_stxtCredential;
	}

	public void settxtCredential(String stxtCredential)
	throws IllegalUserDataException {

		m_stxtCredential = stxtCredential;
	}

	public ColumnDescriptor[] gettblCapabilitiesRowStructure(){
		return m_cdtblCapabilitiesStructure;
	}

	public int gettblCapabilitiesRowStatus(){
		return 3;
	}

	/**
	 * The capabilities table is backed by vecIDSEC, where each element is a one-item
	 * ItemDescriptor array whose user object is the OID and whose title is the shown text.
	 */
	public int gettblCapabilitiesRowCount(){
		return vecIDSEC.size();
	}

	public ItemDescriptor[] gettblCapabilitiesRowAt(int rowNum){
		return (ItemDescriptor[]) vecIDSEC.elementAt(rowNum);
	}

	public void settblCapabilitiesRowAt(int rowNum,
			ItemDescriptor[] tblCapabilitiesRowAt)
	throws IllegalUserDataException {
		// Only records the row in m_idtblCapabilities; the rows the table shows still come from
		// vecIDSEC.
		m_idtblCapabilities = tblCapabilitiesRowAt;
	}

	public int[] gettblCapabilitiesSelection(){
		return m_itblCapabilitiesSelection;
	}

	public void settblCapabilitiesSelection(int[] itblCS)
	throws IllegalUserDataException {
		m_itblCapabilitiesSelection=itblCS;
	}

	/**
	 * Sets the Supplier
	 *
	 * @param supplier
	 */
	public void setSupplier(String supplier) {
		strSupplier = supplier;
	}

	/**
	 * Sets the boolean flag readonly.
	 * @param bValue
	 */
	public void setReadonly(boolean bValue) {
		bStatus = bValue;
	}

	public Capabilities getCapabilities() {
		return null;
	}

	public void verifyChanges() throws IllegalUserDataException {
		ConsumerOperation conOp;
		TaskMessage taskmsg = null;

		// Clears any earlier status for the task before validation and writes start.
		statman.putReady(strTaskName,"");
		boolean bResult;

		String URLToLoginConsumer = new StringBuffer().append(m_stxtHostName).append(":")
		.append(String.valueOf((int)m_dtxtPort))
		.toString();
		conOp = new ConsumerOperation(null,null,new StringBuffer().append("ldap://").append(URLToLoginConsumer).toString(),nSubtree);
		conOp.setUserContext(b_uc);
		bResult = conOp.loginConsumerServer();
		// Only when that anonymous login works and the consumer reports a proxy setup is the add
		// refused; a failed login does not stop the flow.
		if(bResult == true){
			if(conOp.isProxyEnabled() == true){
				taskmsg = new TaskMessage(b_utm,
						resLoaderCommon.format("CANNOT_ADD_PROXY",
							new Object[] {URLToLoginConsumer}),
							1);
				taskmsg.invoke();
				return;
			}
		}

		// Both add operations build the main agreement first; the multimaster one then decides
		// whether it really has extra masters to handle.
		if(strOperation.equalsIgnoreCase("ADDREPLICA") || strOperation.equalsIgnoreCase("ADDREPLICA_MULTIMASTER")){
			repAgr = new ReplicationAgreement();

			// Both vectors are cleared so fillFinalEC starts from an empty list and
			// fillNewRAObject appends OIDs to an empty one.
			vecCapNotReplicated.clear();
			vecExcludedCapabilities.clear();

				// Order matters: fillFinalEC collects the unchecked capabilities that
				// fillNewRAObject then converts to OIDs and stores in the agreement.
				fillFinalEC();
				fillNewRAObject();

				// With the additional-info box checked, supplier credentials are created on the
				// consumer using the admin DN and password from the panel; a failure shows a
				// message and marks the server offline so topology creation is skipped later.
				if (ischkAddInfo()){
					if(! createSupplierCreds(m_stxtAdminDN, m_stxtAdminPasswd, repAgr.getReplicaURL(),
							repAgr.getReplicaCredentialsDN().toString())){
						String strRAName = repAgr.getAgreementName();
						String strNewRAName;

						// Drops the RDN type for the message, e.g. "cn=r1:389" becomes "r1:389".
						strNewRAName = strRAName.substring(strRAName.indexOf("=") + 1);

						taskmsg = new TaskMessage(b_utm,
								resLoaderCommon.format("FAILED_CREATE_CREDENTIALS",
										new Object[] {strNewRAName}),
										1);
						taskmsg.invoke();

						serverIsOffline = true;
					}

				}
			// Even for ADDREPLICA the table is built, holding at least strParent mapped to repAgr.
			copyAgreementObjects();
			// More than one entry means another master subentry exists; the panel fills
			// selectedFQSN, cancelling returns without writing anything, and an empty selection
			// downgrades the operation to ADDREPLICA so only one agreement is added.
			if(hashMultiMasterAgrObjects != null && hashMultiMasterAgrObjects.size() > 1){
				if(!showAdditionalAgreementsTable())
					return;
				if(selectedFQSN.size() == 0)
					strOperation = "ADDREPLICA";
			}
			else
				strOperation = "ADDREPLICA";
		}

		if(strOperation.equalsIgnoreCase("ADDREPLICA_MULTIMASTER")){
			if (bPrintOnConsole) {
				System.out.println("The vector finally selected is : "+selectedFQSN);
			}
			// Only when the user picked extra subentries and the original credential DN ends with
			// "cn=localhost" is the user asked, after an info message, for a credential for each
			// picked subentry; otherwise the copies keep the credential DN they were copied with.
			if(!selectedFQSN.isEmpty()){
				String origCred = repAgr.getReplicaCredentialsDN().toString();

				if(bPrintOnConsole)
					System.out.println("ReplicaDetailsBean::origCred = "+origCred);

				if(origCred.endsWith("cn=localhost")) {
					repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon.format("CREDENTIAL_COLLECTION_MESSAGE"), b_utm);
					ReplicationAgreement tempAgr;
					String tempCred;
					Vector tempVec;
					boolean bGoBack;
					String tempString;
					String seltSubentry;
					String tempServerID;
					String strRAName = repAgr.getAgreementName().trim();
					strRAName = strRAName.substring(strRAName.indexOf("=") + 1);
					SelectCredentialsPanel selCred;

					for(int i = 0;i < selectedFQSN.size();i++){
						seltSubentry = (String)selectedFQSN.elementAt(i);
						if (bPrintOnConsole) {
							System.out.println("Collecting the credential object for the subentry : "+seltSubentry);
						}
						tempAgr = (ReplicationAgreement) hashMultiMasterAgrObjects.get(seltSubentry);
						tempCred = tempAgr.getReplicaCredentialsDN().toString();



						if (bPrintOnConsole) {
							System.out.println("The credential object is : "+tempCred);
						}

						try{
							// The subentry's cn and server ID are looked up by base search to
							// label the credential panel; an empty result leaves an empty string.
							tempVec = repAction.specificSearch(seltSubentry,"(objectclass=ibm-replicaSubentry)","base","cn");
						}catch(ReplicationException repExp){
							throw new IllegalUserDataException(new StringBuffer().append(resLoaderCommon.format("UNABLE_SEARCH_DIT")).append(repExp.getActualException().toString()).toString());
						}
						tempString = "";
						if(!tempVec.isEmpty())
							tempString = (String)tempVec.elementAt(0);

						try{
							tempVec = repAction.specificSearch(seltSubentry,"(objectclass=ibm-replicaSubentry)","base","ibm-replicaServerId");
						}catch(ReplicationException repExp){
							throw new IllegalUserDataException(new StringBuffer().append(resLoaderCommon.format("UNABLE_SEARCH_DIT")).append(repExp.getActualException().toString()).toString());
						}
						tempServerID = "";
						if(!tempVec.isEmpty())
							tempServerID = (String)tempVec.elementAt(0);

						bGoBack = true;

						// Shows the credential panel until a returned DN parses and is set on that
						// subentry's agreement; a parse error shows the message and shows the
						// panel again, while a confirmed cancel returns before anything is
						// written.
						while(bGoBack){
							selCred = new SelectCredentialsPanel(ldapCon, tempString, strRAName, strSubtree,tempServerID,tempCred);
							selCred.setUserContext(b_uc);
							selCred.setParentUTM(b_utm);
							selCred.setApplicationParms(myHashtable);
							selCred.init();

							if(selCred.getCancelClicked()){
								String strCancelMessage = resLoaderCommon.format("MULTIPLE_MASTERS_CANCEL_CONFIRMATION");
								boolean bCancel = repAction.getConfirmation(resLoaderCommon.format("STRING_YES"),resLoaderCommon.format("STRING_NO"), strCancelMessage, b_utm);
								if(bCancel)
									return;
								else
									bGoBack = true;
							}
							else{
								String strReturnDN = selCred.getStrReturnDN();

								try{
									tempAgr.setReplicaCredentialsDN(genericParser.parse(strReturnDN));
									// If the panel asked to add the credential on the consumer, a
									// failure only shows a message; the loop still ends and the
									// add continues.
									if(selCred.isAddConsumerCred){

										if(!createSupplierCreds(selCred.getAdminDN(),selCred.getAdminPassword(), tempAgr.getReplicaURL(), strReturnDN)){

											String strConsAgrObjName = tempAgr.getAgreementName();
											String strConsAgNewName = strConsAgrObjName.substring(strConsAgrObjName.indexOf("=") + 1);

											taskmsg = new TaskMessage(b_utm,
													resLoaderCommon.format("FAILED_CREATE_CREDENTIALS",
															new Object[] {strConsAgNewName}),
															1);
											taskmsg.invoke();
										}
									}
									bGoBack = false;

									if(bPrintOnConsole)
										System.out.println("After changing the credential object is : "+strReturnDN);
								}
								catch(Exception e){
									bGoBack = true;
									repAction.giveMessage(resLoaderCommon.format("String_OK"), e.toString(), b_utm);
								}
							}
						}
					}
				}
			}
		}

		/* If there are more than one agreements to be added, say current agreement, a1,a2,a3 then
		 * it has been decided that we wish to topology to be created on these servers only after
		 * all the current agreement, a1,a2 and a3 have been created. Also it is going to be deleted
		 * if anything goes wrong in adding these buddy agreements.
		 * Hence the following if condition.
		 */
		if(strOperation.equalsIgnoreCase("ADDREPLICA") || strOperation.equalsIgnoreCase("ADDREPLICA_MULTIMASTER")){


			// Quiesce, replicate and wait run before any agreement is written; when the wait
			// returns false the subtree is unquiesced and the method returns with nothing added.
			conExOp.doQuiesceSubtree();
			conExOp.doReplicateSubtree();
			boolean bDoUnquiesce = conExOp.doWaitForReplication();

			if(bDoUnquiesce == false){
				conExOp.doUnquiesceSubtree();
				return;
			}

			// The admin control stays set while agreements are written; the failure branches below
			// and the normal end remove it and then unquiesce, in that order.
			conExOp.setServerAdminControl();
			if(strOperation.equalsIgnoreCase("ADDREPLICA")){
			try{
					repAction.addAgreement(repAgr, strParent);
				}catch(ReplicationException repExp){
					conExOp.removeServerAdminControl();
					conExOp.doUnquiesceSubtree();
					throw new IllegalUserDataException(new StringBuffer().append(resLoaderCommon.format("UNABLE_ADD_RA")).append(repExp.getActualException().toString()).toString());
				}
				// Reports the result to the caller; the name is rebuilt from the panel values
				// rather than read from repAgr.
				ragToBeReturned.setOKClicked(true);
				// Example: replica name "r1", port 389.0 and parent P give the name "cn=r1:389"
				// and the FQAN "cn=r1:389,P".
				ragToBeReturned.setAgreementName(new StringBuffer().append("cn=").append(m_stxtReplicaName).append(":").append(Integer.toString((int)m_dtxtPort)).toString() );
				ragToBeReturned.setFQAN(new StringBuffer().append("cn=").append(m_stxtReplicaName).append(":").append(Integer.toString((int)m_dtxtPort)).append(",").append(strParent).toString());
				ragToBeReturned.setReplicaConsumerId(m_stxtReplicaID);
				ragToBeReturned.setReplicaCredentialsDN(repAgr.getReplicaCredentialsDN());
			}
			if(strOperation.equalsIgnoreCase("ADDREPLICA_MULTIMASTER")){
				ReplicationAgreement tAgr;
				String addedAgreementDN;
				// Holds the full DN of each agreement already written, e.g. "cn=r1:389,P", so that
				// if a later add fails all of them are deleted before the add error is thrown; if
				// a delete fails, its error is thrown instead and the remaining deletes are
				// skipped.
				Vector addedAgreementDNs = new Vector();
				String subentry;
				if (bPrintOnConsole) {
					System.out.println("original cred is : "+(repAgr.getReplicaCredentialsDN()).toString());
					for(int i = 0; i < selectedFQSN.size(); i ++){
						subentry = (String) selectedFQSN.elementAt(i);
						tAgr = (ReplicationAgreement) hashMultiMasterAgrObjects.get(subentry);
						System.out.println("The rag is : "+tAgr);
						System.out.println("cred is : "+(tAgr.getReplicaCredentialsDN()).toString());
					}
				}

				try{
					repAction.addAgreement(repAgr, strParent);
					if(bPrintOnConsole) {
						System.out.println("Original agreement added under : "+strParent);
					}
					addedAgreementDNs.addElement((new StringBuffer().append(repAgr.getAgreementName()).append(",").append(strParent)).toString());

				}catch(ReplicationException repExp){
					conExOp.removeServerAdminControl();
					conExOp.doUnquiesceSubtree();
					throw new IllegalUserDataException(new StringBuffer().append(resLoaderCommon.format("UNABLE_ADD_RA")).append(repExp.getActualException().toString()).toString());

				}

				// Each picked subentry gets its own agreement object from
				// hashMultiMasterAgrObjects, added under that subentry's DN.
				for(int i = 0;i < selectedFQSN.size();i ++){
					subentry = (String) selectedFQSN.elementAt(i);
					tAgr = (ReplicationAgreement) hashMultiMasterAgrObjects.get(subentry);
					try{
						repAction.addAgreement(tAgr, subentry);
						if(bPrintOnConsole){
							System.out.println("user selected agreement added under : "+subentry);
						}
						addedAgreementDNs.addElement((new StringBuffer().append(tAgr.getAgreementName()).append(",").append(subentry)).toString());

					}catch(ReplicationException repExp){
						conExOp.removeServerAdminControl();
						conExOp.doUnquiesceSubtree();
						if(!addedAgreementDNs.isEmpty()){
							for(int count = 0;count < addedAgreementDNs.size();count ++){
								addedAgreementDN = (String) addedAgreementDNs.elementAt(count);
								try{
									repAction.deleteAgreement(addedAgreementDN);
								}catch(ReplicationException repexptemp){
									throw new IllegalUserDataException(new StringBuffer().append(resLoaderCommon.format("UNABLE_DELETE_RA")).append(repexptemp.getActualException().toString()).toString());
								}
							}
						}
						throw new IllegalUserDataException(new StringBuffer().append(resLoaderCommon.format("UNABLE_ADD_RA")).append(repExp.getActualException().toString()).toString());
					}
				}
				if(bPrintOnConsole) {
					System.out.println("agr DNS are : "+addedAgreementDNs);
				}
				ragToBeReturned.setOKClicked(true);
				ragToBeReturned.setAgreementName(new StringBuffer().append("cn=").append(m_stxtReplicaName).append(":").append(Integer.toString((int)m_dtxtPort)).toString() );
				ragToBeReturned.setFQAN(new StringBuffer().append("cn=").append(m_stxtReplicaName).append(":").append(Integer.toString((int)m_dtxtPort)).append(",").append(strParent).toString());
				ragToBeReturned.setReplicaConsumerId(m_stxtReplicaID);
				ragToBeReturned.setReplicaCredentialsDN(repAgr.getReplicaCredentialsDN());
			}

			if(bPrintOnConsole) {
				System.out.println("Done creating topology on supplier");
			}
			// Topology is pushed to the consumer only when both the admin DN and password are
			// non-null; otherwise this step is skipped silently.
			if(m_stxtAdminDN != null && m_stxtAdminPasswd != null)
			{
				String strRAName = repAgr.getAgreementName();
				String strNewRAName;

				strNewRAName = strRAName.substring(strRAName.indexOf("=") + 1);

				if(!serverIsOffline) {
					boolean bTopologyCreated;
					try {
						// The older topology path can throw IllegalUserDataException; it is caught
						// only to remove the admin control and unquiesce before it is rethrown,
						// and a false result just shows a message.
						bTopologyCreated = this.createTopologyOnConsumer(repAgr.getReplicaCredentialsDN(), repAgr.getReplicaURL());
					} catch (IllegalUserDataException e) {
						conExOp.removeServerAdminControl();
						conExOp.doUnquiesceSubtree();
						throw e;
					}
					if (! bTopologyCreated) {
						taskmsg = new TaskMessage(b_utm,
								resLoaderCommon.format("FAILED_CREATE_TOPOLOGY",
										new Object[] {strNewRAName}),
										1);
						taskmsg.invoke();
					}
				}
				else {
					taskmsg = new TaskMessage(b_utm,
							resLoaderCommon.format("FAILED_CREATE_TOPOLOGY",
									new Object[] {strNewRAName}),
									1);
					taskmsg.invoke();

				}
				if(bPrintOnConsole) {
					System.out.println("Done creating topology on consumer");
				}
			}

			conExOp.removeServerAdminControl();
			conExOp.doUnquiesceSubtree();
		}


		// EDIT rebuilds the URL, consumer ID, description, schedule, credential, excluded
		// capabilities and method on the loaded repAgr, then writes it through editAgreement; in
		// read-only mode nothing is written.
		if(strOperation.equalsIgnoreCase("EDIT")){
			if(bStatus == false)
				return;

			//Fill the RA object and edit it

			if(m_bchkSSL == true){
				repAgr.setReplicaURL(new StringBuffer().append("ldaps://").append(m_stxtHostName).append(":").append((int)m_dtxtPort).toString());
			}
			else{
				repAgr.setReplicaURL(new StringBuffer().append("ldap://").append(m_stxtHostName).append(":").append((int)m_dtxtPort).toString());
			}
			repAgr.setReplicaConsumerId(m_stxtReplicaID);

			Vector vecDescription;
			// An empty description clears the attribute (null) instead of storing an empty value.
			if(m_stxtDescription.equalsIgnoreCase("") == true){
				repAgr.setAgreementDescription(null);
			}
			else{
				vecDescription = new Vector();
				vecDescription.addElement(m_stxtDescription);
				repAgr.setAgreementDescription(vecDescription);
			}


			try{
				// Schedule rules: None or empty gives null; a listed name without "cn=" is
				// expanded, e.g. "nightly" under subtree "o=x" gives
				// "cn=nightly,ibm-replicaGroup=default,o=x"; any other text is parsed as a full
				// DN. A parse failure switches to the Additional tab and throws.
				if(vecNamesWeeklySchedules.isEmpty()){
					if(m_scboSchedule.equalsIgnoreCase(None) == false){
						if(m_scboSchedule.equalsIgnoreCase("") == true){
							//no schedule supplied by user.
							repAgr.setReplicaScheduleDN(null);
						}
						else{
							Name nSchedule = genericParser.parse(m_scboSchedule);
							repAgr.setReplicaScheduleDN(nSchedule);
						}
					}
					else{
						repAgr.setReplicaScheduleDN(null);
					}
				}
				else{
					//list of schedule exist...
					if(m_scboSchedule.equalsIgnoreCase(None) == false){
						if(vecNamesWeeklySchedules.contains(m_scboSchedule)){
							//value is valid
							if(m_scboSchedule.startsWith("cn=")){
								Name nSchedule = genericParser.parse(m_scboSchedule);
								repAgr.setReplicaScheduleDN(nSchedule);
							}
							else{
								Name nSchedule = genericParser.parse(new StringBuffer().append("cn=").append(m_scboSchedule).append(",").append(GROUP_NAME).append(",").append(strSubtree).toString());
								repAgr.setReplicaScheduleDN(nSchedule);
							}
						}
						else{//value is not valid
							if(m_scboSchedule.equalsIgnoreCase("") == true){
								repAgr.setReplicaScheduleDN(null);
							}
							else{
								Name nSchedule = genericParser.parse(m_scboSchedule);
								repAgr.setReplicaScheduleDN(nSchedule);
							}
						}
					}
					else{
						repAgr.setReplicaScheduleDN(null);
					}
				}
			}catch(Exception e){
				b_utm.setSelected("ReplicaAdditional",true);
				b_utm.setSelected("ReplicaServer",false);
				throw new IllegalUserDataException(e.toString());
			}



			try{
				// The credential field must parse as a DN; an error switches to the Additional tab
				// and throws, so no edit is sent.
				Name nCredential = genericParser.parse(m_stxtCredential);
				repAgr.setReplicaCredentialsDN(nCredential);
			}catch(Exception e){
				b_utm.setSelected("ReplicaAdditional",true);
				b_utm.setSelected("ReplicaServer",false);
				throw new IllegalUserDataException(e.toString());
			}

			// Recomputed from the current table: unchecked rows become excluded capabilities.
			vecCapNotReplicated.clear();
			vecExcludedCapabilities.clear();
			fillFinalEC();


			if(vecCapNotReplicated.isEmpty() == false){
				String t_OID;
				for(int iCapEx = 0; iCapEx < vecCapNotReplicated.size(); iCapEx++){
					t_OID = (String)vecCapNotReplicated.elementAt(iCapEx);
					// Titles are translated back to OIDs; rows whose title is already an OID (no
					// entry in the map) are stored as they are.
					if(hashStringToOID.containsKey(t_OID)){
						t_OID = (String) hashStringToOID.get(t_OID);
					}
					vecExcludedCapabilities.addElement(t_OID);
				}
				repAgr.setExcludedCapability(vecExcludedCapabilities);
			}
			else{
				repAgr.setExcludedCapability(null);
			}

			// The method is written only when the supplier supports multithreaded replication; a
			// null choice defaults to single-threaded, 2 stores the connection count cut to an
			// int, 1 sets single-threaded.
			if ( isMultiThreadedReplicationSupported() == true ) {
				if ( m_sReplicationMethodSelection[0] == null ) {
					m_sReplicationMethodSelection[0] = "ReplicaAdditional.SingleThreaded";
				}

				if (m_sReplicationMethodSelection[0].equals("ReplicaAdditional.MultiThreaded") )
				{
					repAgr.setReplicationMethod(2);
					int tempInt;
					tempInt = (int) m_dNumConsumerCons;
					repAgr.setNumberOfConsumerConnections(tempInt);
				}
				else if(m_sReplicationMethodSelection[0].equals("ReplicaAdditional.SingleThreaded") )
				{
					repAgr.setReplicationMethod(1);
				}
			}

			// Unlike the add path, a failure to create consumer credentials here only shows a
			// message and the edit still goes ahead.
			if (ischkAddInfo()){
				if(! createSupplierCreds(m_stxtAdminDN, m_stxtAdminPasswd, repAgr.getReplicaURL(),
						repAgr.getReplicaCredentialsDN().toString())){
					String strRAName = repAgr.getAgreementName();
					String strNewRAName;

					strNewRAName = strRAName.substring(strRAName.indexOf("=") + 1);

					taskmsg = new TaskMessage(b_utm,
							resLoaderCommon.format("FAILED_CREATE_CREDENTIALS",
									new Object[] {strNewRAName}),
									1);
					taskmsg.invoke();
				}

			}
			try{
				repAction.editAgreement(repAgr,strParent);
			}catch(ReplicationException repExp){
				throw new IllegalUserDataException(new StringBuffer().append(resLoaderCommon.format("UNABLE_EDIT_RA")).append(repExp.getActualException().toString()).toString());
			}
		}
	}

	/**
	 * isReplicationExOpSupported
	 * @return true if server supports the replication topology extended operation
	 */
	private boolean isReplicationExOpSupported() {
		// Reads supportedextension from the root DSE; any read error or a missing attribute counts
		// as unsupported.
		Attributes   anObj     = null;
		String[]     adj       = {"supportedextension"};

		try {
			anObj = dirctx.getAttributes("", adj);
		}
		catch ( Exception e ) {
			return false;
		}

		Attribute repOID = anObj.get("supportedextension");

		if ( (repOID != null) && ( repOID.contains ( REPLICATION_TOPOLOGY_EXOP_OID) ) ) {
			return true;
		}
		else {
			return false;
		}
	}


	/**
	 * isMultiThreadedReplicationSupported
	 * @return true if server supports multithreaded replication
	 */
	private boolean isMultiThreadedReplicationSupported() {
		// Reads ibm-supportedcapabilities from the root DSE; a read error or missing attribute
		// gives false.
		Attributes   anObj     = null;
		String[]     adj       = {"ibm-supportedcapabilities"};

		try {
			anObj = dirctx.getAttributes("", adj);
		}
		catch ( Exception e ) {
			return false;
		}

		Attribute repOID = anObj.get("ibm-supportedcapabilities");

		if ( (repOID != null) && ( repOID.contains ( MULTITHREADED_REPLICATION_OID ) ) ) {
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * isGlobalUpdateSupported
	 * @return - true if server supports global update.
	 */
	private boolean isGlobalUpdateSupported() {
		// Same root DSE check as the multithreaded one, but for the global update OID.
		Attributes   anObj     = null;
		String[]     adj       = {"ibm-supportedcapabilities"};

		try {
			anObj = dirctx.getAttributes("", adj);
		}
		catch ( Exception e ) {
			return false;
		}

		Attribute repOID = anObj.get("ibm-supportedcapabilities");

		if ( (repOID != null) && ( repOID.contains ( GLOBAL_UPDATE_OID ) ) ) {
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * launchAdminDemonPanel
	 * @param operation
	 * @param strAdminDN
	 * @param strAdminPasswd
	 * @param strConsumerHost
	 * @return 0 on success, -1 if cancelled, 1 on failure.
	 */
	private int launchAdminDemonPanel( String operation, String strAdminDN, String strAdminPasswd,
			String strConsumerHost, boolean bSsl ) {

		// Opens the admin daemon panel modally through init; the status is read once it returns.
		// Success is tested before cancel, so success wins if both flags are set, and only success
		// records the daemon port for later restarts.
		AdminDemonPanel adminDemonPanel = null;
		int returningStatus = -1;

		adminDemonPanel = new AdminDemonPanel( ldapCon, operation, bSsl );
		adminDemonPanel.setUserContext( b_uc );
		adminDemonPanel.setParentUTM( b_utm );
		adminDemonPanel.setApplicationParms( myHashtable );
		adminDemonPanel.setServerInfo( strAdminDN, strAdminPasswd, strConsumerHost );
		adminDemonPanel.init();

		boolean bOperationStatus = adminDemonPanel.getOperationStatus();
		boolean bCancelClicked = adminDemonPanel.getCancelClicked();

		if ( bOperationStatus == true ) {
			returningStatus = 0;
			iAdminDemonPort = adminDemonPanel.getPort();
		}
		else if ( bCancelClicked == true ) {
			returningStatus = -1;
		}
		else {
			returningStatus = 1;
		}

		return returningStatus;
	}

	/**
	 * createSupplierCreds
	 * @param strAdminDN
	 * @param strAdminPasswd
	 * @param strConsumerURL
	 * @param strCredentialsDN
	 * @return true on success and false on failure.
	 */
	private boolean createSupplierCreds( String strAdminDN, String strAdminPasswd,
			String strConsumerURL,
			String strCredentialsDN ) {

		// strCurrentOp starts as "start" for the login-failed branch and becomes "restart" after
		// credentials are created on a server that was already running.
		String strCurrentOp= "start";
		boolean bsLapP = false;
		ConsumerOperation conOpsCred = null;
		boolean    bResult;
		int        status;

		TaskMessage taskmsg = null;

		conOpsCred = new ConsumerOperation(strAdminDN,strAdminPasswd,strConsumerURL,nSubtree);
		conOpsCred.setUserContext(b_uc);

		String strHost;

		if(strConsumerURL.startsWith("ldaps://")){
			strHost = strConsumerURL.substring(8);
			bsLapP = true;
		}
		else
			strHost = strConsumerURL.substring(7);

		// A failed login leads to starting the consumer through the admin daemon: status 1 shows a
		// message and fails, -1 (cancel) fails quietly, 0 logs in again and continues.
		bResult = conOpsCred.loginConsumerServer();
		if(bResult == false){
			// login failed, try to start the consumer server
			status = launchAdminDemonPanel(strCurrentOp, strAdminDN, strAdminPasswd, strHost, bsLapP);
			if(status == 1){
				taskmsg = new TaskMessage(b_utm,
						resLoaderCommon.format("UNABLE_TO_START",
							new Object[] {strHost}),
							2);
				taskmsg.invoke();
				return false;
			}
			else if(status == -1)
				return false;

			else if(status == 0){
				bResult = conOpsCred.loginConsumerServer();
				if(bResult == true){
					//Check for existence of supplier cred
					bResult = conOpsCred.checkSubtree();
					if(bResult == false){
						//Cred exists for supplier
						taskmsg = new TaskMessage(b_utm,
								resLoaderCommon.format("SUPPLIER_CRED_EXISTS",
									new Object[] {strHost}),
									2);
						taskmsg.invoke();
						return true;
					}
					else{

						// The credential entry is read from the supplier and copied to the
						// consumer; after that the user may confirm a restart through the daemon
						// port that the start recorded.
						Object credObj = repAction.getCredentialObject(strCredentialsDN);
						conOpsCred.setCredentialObject(credObj);
						if(conOpsCred.createCredentialOnConsumer() == true){
							String tmessage = resLoaderCommon.format("RESTART_MESSAGE",
									new Object[] {strHost});

							boolean bRestart = repAction.getConfirmation(resLoaderCommon.format("STRING_YES"),resLoaderCommon.format("STRING_NO"), tmessage , b_utm);
							if(bRestart == true)
							{
								bResult = conOpsCred.restartConsumer(iAdminDemonPort);
								if(false==bResult)
								{
									taskmsg = new TaskMessage(b_utm,
											resLoaderCommon.format("UNABLE_TO_RESTART",
												new Object[] {strHost}),
												2);
									taskmsg.invoke();
								}
								else
								{
									taskmsg = new TaskMessage(b_utm,
											resLoaderCommon.format("TASK_STATUS_RESTART",
												new Object[] {strHost}),
												2);
									taskmsg.invoke();
								}
							}
							// Success even when the restart fails; the outcome only shows as a
							// message.
							return true;
						}
					}
				}
				else{
					taskmsg = new TaskMessage(b_utm,
							resLoaderCommon.format("UNABLE_TO_CONNECT",
								new Object[] {strHost}),
								2);
					taskmsg.invoke();
				}
			}
		}
		else{
			//Check for existence of supplier cred
			bResult = conOpsCred.checkSubtree();
			if(bResult == false){
				//Cred exists for supplier
				taskmsg = new TaskMessage(b_utm,
						resLoaderCommon.format("SUPPLIER_CRED_EXISTS",
							new Object[] {strHost}),
							2);
				taskmsg.invoke();
				return true;
			}
			else{

						Object credObj = repAction.getCredentialObject(strCredentialsDN);
						conOpsCred.setCredentialObject(credObj);
						if(conOpsCred.createCredentialOnConsumer() == true){
							strCurrentOp = "restart";
							// After creating the credential on a running consumer, a different
							// server ID gets a restart through the admin daemon panel, while the
							// same ID as the supplier only shows a message asking to restart this
							// server.
							if(!conOpsCred.getServerID().equals(repAction.getServerID())){
								status = launchAdminDemonPanel(strCurrentOp, strAdminDN, strAdminPasswd, strHost, bsLapP);
								if(status == 1){
									taskmsg = new TaskMessage(b_utm,
											resLoaderCommon.format("UNABLE_TO_RESTART",
												new Object[] {strHost}),
												2);
									taskmsg.invoke();
								}
							}
							else{
								taskmsg = new TaskMessage(b_utm,
										resLoaderCommon.format("RESTART_CURRENT_SRV",
												new Object[]{strHost}),
												2);
								taskmsg.invoke();
							}
							return true;
						}
			}
		}
		// Reached when creating the credential on the consumer fails or the login after a start
		// fails.
		return false;
	}

	/**
	 * createTopologyOnConsumer
	 * @param - credObject
	 * @return true on success and false on failure.
	 */
	private boolean createTopologyOnConsumer( Name credObject, String replicaURL ) {
		String suffixDN = null;

		Attributes    suffixObjAttr = null;

		ConsumerOperation conOp = null;

		ReplicationTopology topology = null;

		boolean bResult = false;

		// With the topology extended operation, the consumer only needs a login and
		// checkAndCreateRC before the supplier pushes the topology; each failed step logs and
		// returns false.
		if ( this.isReplicationExOpSupported() ) {
			conOp = new ConsumerOperation(this.m_stxtAdminDN, this.m_stxtAdminPasswd, replicaURL, nSubtree);
			conOp.setUserContext(b_uc);
			bResult = conOp.loginConsumerServer();
			if(bResult == false){
				IDSTrace.logError("MasterDetailsBean : Failed to create topology on consumer ");
				return false;
			}

			bResult = conOp.checkAndCreateRC();
			if(bResult == false){
				IDSTrace.logError("MasterDetailsBean : Failed to create topology on consumer ");
				return false;
			}

			bResult = conExOp.doReplicateTopology();
			if(bResult == false){
				IDSTrace.logError("MasterDetailsBean : Failed to create topology on consumer ");
				return false;
			}
		}
		else {

			// Without the extended operation, the topology is read from the supplier and copied by
			// ConsumerOperation, which needs the admin DN and password, the suffix, its attributes
			// and the subtree's attributes first.
			topology = new ReplicationTopology(dirctx ,strSubtree,"default",locale);

			if((m_stxtAdminDN == null) || (m_stxtAdminPasswd == null)){
				IDSTrace.logError("Failed to create topology on consumer because admin DN and password not provided");
				return false;
			}
			conOp = new ConsumerOperation(m_stxtAdminDN, m_stxtAdminPasswd,replicaURL, nSubtree);
			conOp.setUserContext(b_uc);
			bResult = conOp.loginConsumerServer();
			if(bResult == false){
				IDSTrace.logError("ReplicaDetailsBean : Failed to create topology on consumer ");
				return false;
			}


			// Null when no naming context matches strSubtree; it is passed on as it is.
			suffixDN = getSuffixForReplicationContext();
			conOp.setSuffix(suffixDN);

			// Get the attributes of the suffix from the supplier
			suffixObjAttr = null;
			try {
				suffixObjAttr = dirctx.getAttributes(suffixDN);
			} catch(Exception e) {
				throw new IllegalUserDataException(e.toString());
			}
			conOp.setSuffixAttributes(suffixObjAttr);

			String []attrReq = {ACLENTRY, ACLPROPAGATE, ENTRYOWNER, OWNERPROPAGATE};
			Hashtable hash = new Hashtable();
			Attributes attrs = null;
			Attribute attr=null;
			String key=null;
			try {
				// Only the ACL and owner attributes are requested; for each one present the first
				// value is stored under its trimmed ID.
				attrs = dirctx.getAttributes(nSubtree, attrReq);

				NamingEnumeration attrEnum = attrs.getAll();
				while (attrEnum.hasMore()) {
					attr = (Attribute) attrEnum.next();
					key = attr.getID().trim();
					hash.put(key, (String) attr.get());
				}
			} catch(Exception e) {
				throw new IllegalUserDataException(e.toString());
			}

			Attributes attSub=null;
			// The full attribute set of the subtree entry goes to the consumer along with the ACL
			// and owner values.
			try {
				attSub = dirctx.getAttributes(nSubtree);
			} catch(Exception e) {
				throw new IllegalUserDataException(e.toString());
			}

			//hash contains aclentry, aclpropagate, entryowner, ownerpropagate
			conOp.setSubtreeAttributes(attSub, hash);

			conOp.setSupplierTopology(topology);
			bResult = conOp.createTopologyOnConsumer();
			if(bResult == false){
				IDSTrace.logError("ReplicaDetailsBean : Failed to create topology on consumer ");
				return false;
			}
		}

		return true;
	}

	/**
	 * getSuffixForReplicationContext
	 * @return the naming context that the subtree belongs to
	 */
	private String getSuffixForReplicationContext() {
		// Returns the first naming context that strSubtree ends with, e.g. subtree "ou=a,o=x" with
		// contexts "o=y" and "o=x" gives "o=x". The match is case-sensitive text, and errors are
		// logged with null returned.
		Attributes   anObj     = null;
		String[]     adj       = {ROOT_NAMINGCONTEXT};
		String       strReplicationSuffix = null;
		String       strTemp = null;

		try {
			anObj = dirctx.getAttributes("", adj);

			NamingEnumeration m = anObj.get(ROOT_NAMINGCONTEXT).getAll();
			while (m.hasMoreElements()) {
				strTemp = (m.nextElement()).toString();
				if(strSubtree.endsWith(strTemp)){
					strReplicationSuffix = strTemp;
					break;
				}
			}

		}
		catch ( Exception e ) {
			IDSTrace.logError("ReplicaDetailsBean : Error in getSuffixForReplicationContext()"+e.getMessage());
		}

		return strReplicationSuffix;
	}

	/**
	 * checkContainerExists
	 * @param strDN
	 * @return
	 */
	private boolean checkContainerExists( String strDN ) {
		// True when a lookup of the DN succeeds; a NamingException is logged and gives false.
		boolean bStatus = false;
		try {
			dirctx.lookup(strDN);
			bStatus = true;
		}
		catch ( NamingException nemex ) {
			IDSTrace.logError("ReplicaDetailsBean : Entry "+strDN +" does not exists"+ nemex.getMessage());
			bStatus = false;
		}
		return bStatus;
	}

	/**
	 * isAuxClassPresent
	 * @param strDN
	 * @return
	 */
	private boolean isAuxClassPresent( String strDN ) {
		// True as soon as an objectclass value equals ibm-replicationContext, ignoring case; a
		// missing value or any error gives false.
		boolean bStatus = false;
		Attributes anObj     = null;

		try {
			anObj = dirctx.getAttributes( strDN );
			NamingEnumeration a = anObj.getAll();
			while(a.hasMore()){
				Attribute listElement = (Attribute)a.next();
				String attrName = listElement.getID().trim();
				if(attrName.equalsIgnoreCase("objectclass")){
					NamingEnumeration m = listElement.getAll();
					while (m.hasMoreElements()) {
						if ( (m.nextElement()).toString().equalsIgnoreCase("ibm-replicationContext") ) {
							return true;
						}
					}
				}
			}

		} catch(Exception ex){
			IDSTrace.logError("ReplicaDetailsBean : Error in isAuxClassPresent()");
		}

		return bStatus;
	}

	public void save()
	{
	}

	public void initBean() throws ReplicationException {

		// Defaults for a new agreement: port 389, no SSL, single-threaded with 2 consumer
		// connections.
		m_stxtSubtree=strSubtree;
		m_stxtHostName="";
		m_dtxtPort=389;
		m_bchkSSL=false;
		m_stxtReplicaName="";
		m_stxtReplicaID="";
		m_stxtDescription="";
		m_stxtCredential="";
		m_dNumConsumerCons=2;
		m_sReplicationMethodSelection=new String[1];
		m_sReplicationMethodSelection[0]="ReplicaAdditional.SingleThreaded";
		schLocation=new StringBuffer().append("ibm-replicaGroup=default, ").append(strSubtree).toString();

		// b_uc must already be set; the locale picks the message bundle that None and every
		// message come from.
		locale = b_uc.getLocale();
		resLoaderCommon = new UtResourceLoader("com.ibm.ldap.admin.replication.common.StatusMessage",locale);

		None = resLoaderCommon.format("NONE");

		//To get the user management info
		userMgmt = (IDSUserManagement) b_uc.getUserObject();
		statman = (IDSStatusManager) userMgmt.getObject("IDSStatusManager");
		idsUser = (IDSUser) userMgmt.getObject("IDSUser");
		servers = (IDSServersInfo) userMgmt.getObject("IDSServersInfo");
		serverInfo = servers.getServer(idsUser.getServerName());

		//To transfer the parms from Wizard to application
		strTaskName = (String) myHashtable.get("task-name");

		// Obtain LDAP connection
		try {
			// A failure is only logged; dirctx stays null and the final else marks the task failed
			// and throws.
			dirctx = ldapCon.getDirCtx();
		} catch (Exception e) {
			IDSTrace.logError( "NamingException :" + e );
		}

		if (dirctx != null) {

			// set the replication task status as ready
			statman.putReady(strTaskName,"");

			repAction = new ReplicationAction(dirctx);

			conExOp = new CommmonExtendedOperations(dirctx,locale,b_utm,strSubtree);

			try{
				// If the parser or subtree cannot be obtained, initBean logs and returns without
				// an exception, leaving the capability maps, schedules and panel setup undone.
				genericParser = dirctx.getNameParser("");
				nSubtree = genericParser.parse(strSubtree);
			}catch(Exception nex){
				IDSTrace.logError("Error in getting the name Parser");
				return;
			}

			vecOIDsToRemove = new Vector();

			// OIDS that are invisible to the user
			vecOIDsToRemove.addElement("1.3.18.0.2.32.1");
			vecOIDsToRemove.addElement("1.3.18.0.2.32.2");
			vecOIDsToRemove.addElement("1.3.18.0.2.32.3");
			vecOIDsToRemove.addElement("1.3.18.0.2.32.6");

			// OIDs that are visible to the user
			hashOIDToString = new Hashtable();
			hashOIDToString.put("1.3.18.0.2.32.4",resLoaderCommon.format("FILTER_ACLS"));
			hashOIDToString.put("1.3.18.0.2.32.5",resLoaderCommon.format("PASSWORD_POLICY"));

			hashStringToOID = new Hashtable();
			hashStringToOID.put(resLoaderCommon.format("FILTER_ACLS"),"1.3.18.0.2.32.4");
			hashStringToOID.put(resLoaderCommon.format("PASSWORD_POLICY"),"1.3.18.0.2.32.5");


			// Add mode loads the schedule list (selected None), labels the supplier from the
			// parent RDN, disables credential editing until one is chosen, and fills the
			// capabilities table with every row checked.
			if(strOperation.equalsIgnoreCase("ADDREPLICA") || strOperation.equalsIgnoreCase("ADDREPLICA_MULTIMASTER")){

				try{
					fillSchedules();
				}catch(ReplicationException repExp){
					statman.putErrorCompletion(strTaskName,resLoaderCommon.format("UNABLE_GET_WS"));
					// Wraps the cause's message in a new ReplicationException after marking the
					// task failed.
					throw new ReplicationException(repExp.getActualException().getMessage());
				}

				m_stxtSupplier = parseParent();
				b_utm.setCaptionText("propReplicaDetails",resLoaderCommon.format("ADDREPLICA"));
				b_utm.setEnabled("ReplicaServer.btnEditCredential",false);
				fillCapTable();
			}

			// EDIT loads the agreement entry into repAgr, then copies it into the fields; either
			// failure marks the task failed and throws.
			if(strOperation.equalsIgnoreCase("EDIT")){

				String strFolderLabel = parseParent();
				b_utm.setCaptionText("propReplicaDetails",resLoaderCommon.format("EDITREPLICA",new Object[] {strFolderLabel}));
				b_utm.setReadOnly("ReplicaServer.txtReplicaName",true);


				try{
					formRAObject();
				}catch(IllegalUserDataException ex)
				{
					statman.putErrorCompletion(strTaskName,ex.getMessage());
					throw new ReplicationException(ex.getMessage());
				}

				try{
					fillTheBean();
				}catch(ReplicationException repExp){
					statman.putErrorCompletion(strTaskName,resLoaderCommon.format("UNABLE_GET_WS"));
					throw new ReplicationException(repExp.getActualException().getMessage());
				}

				// An ID equal to "UNKNOWN" in any case, such as the "Unknown" that the Get ID
				// button stores, leaves the ID editable and fetchable; a known ID is locked.
				if(repAgr.getReplicaConsumerId().equalsIgnoreCase("UNKNOWN")){
					b_utm.setReadOnly("ReplicaServer.txtReplicaID",false);
					b_utm.setEnabled("ReplicaServer.btnGetReplicaID",true);
				}
				else{
					b_utm.setReadOnly("ReplicaServer.txtReplicaID",true);
					b_utm.setMandatory("ReplicaServer.txtReplicaID",false);
					b_utm.setEnabled("ReplicaServer.btnGetReplicaID",false);
				}

				// Read-only mode locks every editable field and button and hides the connection
				// info group.
				if(bStatus == false){
					b_utm.setReadOnly("ReplicaServer.txtHostName",true);
					b_utm.setReadOnly("ReplicaServer.txtPort",true);
					b_utm.setReadOnly("ReplicaServer.chkSSL",true);
					b_utm.setReadOnly("ReplicaServer.txtReplicaID",true);
					b_utm.setEnabled("ReplicaServer.btnGetReplicaID",false);
					b_utm.setReadOnly("ReplicaServer.txtDescription",true);
					b_utm.setReadOnly("ReplicaServer.txtCredential",true);
					b_utm.setEnabled("ReplicaServer.btnSelectCredential",false);
					b_utm.setEnabled("ReplicaServer.btnEditCredential",false);
					b_utm.setEnabled("ReplicaAdditional.cboSchedule",false);
					b_utm.setEnabled("ReplicaAdditional.btnAddSchedule",false);

					b_utm.setReadOnly("ReplicaAdditional.tblCapabilities",true);
					b_utm.setEnabled("ReplicaAdditional.Group3",false);
					b_utm.setShown("ReplicaAdditional.grpConInfo",false);
				}
			}

			if(strOperation.equalsIgnoreCase("EDITSRV")){

				String strFolderLabel = gettxtServerName();

				if(bPrintOnConsole) {
					System.out.println("the server name is "+gettxtServerName());
				}

				b_utm.setCaptionText("GatewayServer",resLoaderCommon.format("EDITSERVER",new Object[] {strFolderLabel}));

				b_utm.setReadOnly("GatewayServer.SrvName",true);
				b_utm.setReadOnly("GatewayServer.SrvID",true);

			}

			// The replication method group is shown only when the supplier supports multithreaded
			// replication and the subtree is not cn=ibmpolicies; outside EDIT the connection count
			// starts disabled because single-threaded is the default.
			if ( isMultiThreadedReplicationSupported() ) {
				if ( strSubtree.equalsIgnoreCase(IBMPOLICIES_DN) == true ){
					b_utm.setShown("ReplicaAdditional.Group3",false);
				}
				else if ( ! (strOperation.equalsIgnoreCase("EDIT")) )
				{
					b_utm.setEnabled("ReplicaAdditional.NumConsumerCons",false);
				}
			}
			else {
				b_utm.setShown("ReplicaAdditional.Group3",false);
			}

			if(bPrintOnConsole) {
				System.out.println("the vector is : "+noOfSubentries);
			}
		}
		else{
			statman.putErrorCompletion(strTaskName,resLoaderCommon.format("STR_SERVER_CONNECT_ERROR"));
			throw new ReplicationException();
		}
	}

	public void actionPerformed(TaskActionEvent event)
	{
		// Each button branch is tested on its own element name; the CANCEL check at the end runs
		// for every event.
		if(event.getElementName().equalsIgnoreCase("ReplicaServer.btnGetReplicaID")){
			/**
			 * The following method is called from here so as to ensure that the hostName field and
			 * port field are not blank at the time of adding the agrement.
			 * This is achived by the call to b_utm.isValid method
			 */

			b_utm.storeElement("ReplicaServer.txtHostName");
			b_utm.storeElement("ReplicaServer.txtPort");
			b_utm.storeElement("ReplicaServer.chkSSL");

			/* Call to isValid method validates the conditional values specified, since
			 * validating the combined host name and port condition returns true even if
			 * the field hostName is blank when this panel is being seen under the framework.
			 */

			boolean bvalue = b_utm.isValid("ReplicaServer.txtPort");
			if(bvalue == false)
				return;

			// A blank host or a port that truncates to 0 shows a prompt and stops before any
			// connection attempt.
			if(m_stxtHostName.equalsIgnoreCase("") || (int)m_dtxtPort == 0){
				repAction.giveMessage(resLoaderCommon.format("String_OK"),resLoaderCommon.format("ENTER_HOSTNAME_PORT"), b_utm);
				return;
			}

			// The URL is always plain ldap; with SSL checked a separate IDSLDAPConnect with the
			// SSL settings from servers is used instead of the URL-only lookup.
			String URLToConnectConsumer = new StringBuffer().append("ldap://").append(m_stxtHostName).append(":").append((int)m_dtxtPort).toString();
			String consumerReplicaID =null;
			try{
				if(m_bchkSSL){
						IDSLDAPConnect serverLdapCon;
						serverLdapCon = new IDSLDAPConnect( "", "", URLToConnectConsumer );
						serverLdapCon.setSSLEnv(servers);
						consumerReplicaID = repAction.getReplicaServerIDSSL(serverLdapCon);
					}
					else
					 consumerReplicaID =repAction.getReplicaServerID(URLToConnectConsumer);
			}catch(ReplicationException repExp){
				repAction.giveMessage(resLoaderCommon.format("String_OK"),new StringBuffer().append(resLoaderCommon.format("UNABLE_GET_REPLICA_SERVERID")).append(repExp.getActualException().toString()).toString(), b_utm);
			}


			// A null ID (including after a failed lookup, which shows its own message) or an empty
			// one becomes "Unknown".
			if(consumerReplicaID != null){
				if(consumerReplicaID.equalsIgnoreCase("")){
					m_stxtReplicaID = "Unknown";
				}
				else
					m_stxtReplicaID = consumerReplicaID;
			}
			else
				m_stxtReplicaID = "Unknown";

			b_utm.refreshElement("ReplicaServer.txtReplicaID");
		}

		if(event.getElementName().equalsIgnoreCase("ReplicaAdditional.btnAddSchedule")){
			// Stores every field first, since fillSchedules below resets the schedule choice to
			// None and the refreshed panel is redrawn from the bean.
			b_utm.storeAllElements();

			Vector vecSchedules;
			try{
				vecSchedules = repAction.getExistingDailySchedules(schLocation);
			}catch(ReplicationException e){
				repAction.giveMessage(resLoaderCommon.format("String_OK"),(new StringBuffer().append(resLoaderCommon.format("UNABLE_GET_DS")).append(e.getActualException().toString())).toString(), b_utm);
				return;
			}
			// The weekly schedule panel gets the daily schedules from the same location; the list
			// is reloaded after it closes so a newly created schedule appears in the combo.
			WeeklyScheduleDetailsPanel objWSDP = new WeeklyScheduleDetailsPanel(ldapCon, vecSchedules, schLocation);
			objWSDP.setOperation("add");
			objWSDP.setUserContext(b_uc);
			objWSDP.setParentUTM(b_utm);
			objWSDP.setApplicationParms(myHashtable);
			objWSDP.init();

			try{
				fillSchedules();
			}catch(ReplicationException repExp){
				repAction.giveMessage(resLoaderCommon.format("String_OK"),(new StringBuffer().append(resLoaderCommon.format("UNABLE_GET_WS")).append(repExp.getActualException().toString())).toString(), b_utm);
				return;
			}
			b_utm.refreshElement("ReplicaAdditional.cboSchedule");
		}

		if(event.getElementName().equalsIgnoreCase("ReplicaServer.btnSelectCredential")){
			b_utm.storeElement("ReplicaServer.txtSubtree");
			m_stxtHostName = b_utm.getValue("ReplicaServer.txtHostName");
			m_stxtReplicaName = b_utm.getValue("ReplicaServer.txtReplicaName");

			// The port value may contain a decimal point; keep only the integer part
			String portNo = b_utm.getValue("ReplicaServer.txtPort");
			// Keeps only the integer part of the port text, e.g. "389.0" becomes "389".
			int index = portNo.indexOf(".");
			if(index != -1)
			{
				portNo = portNo.substring(0,index);
			}
			m_stxtCredential = b_utm.getValue("ReplicaServer.txtCredential");
			String strSupplier = m_stxtSupplier;
			String strSubtree = m_stxtSubtree;
			String strReplicaName;
			// The label shown in the credential panel is "name:port", or "host:port" when no
			// replica name is given, e.g. "r1:389".
			if (!(m_stxtReplicaName.equalsIgnoreCase(""))){
				strReplicaName = new StringBuffer().append(m_stxtReplicaName).append(":").append(portNo).toString();
			}
			else{
				strReplicaName = new StringBuffer().append(m_stxtHostName).append(":").append(portNo).toString();
			}

			String strReplica = strReplicaName;
			String serverLocation = "";

			// For add the parent is already the supplier subentry; otherwise the first RDN (the
			// agreement) is dropped, e.g. "cn=r1:389,S" gives "S".
			if(strOperation.equalsIgnoreCase("ADDREPLICA") || strOperation.equalsIgnoreCase("ADDREPLICA_MULTIMASTER")){
				serverLocation =strParent ;
			}
			else{
				int iCommaIndex = strParent.indexOf(",");
				serverLocation = strParent.substring(iCommaIndex+1);
			}

			Vector vecSearch;
			String strServerID;
			try{
				vecSearch = repAction.specificSearch(serverLocation,"(objectclass=ibm-replicaSubentry)","base","ibm-replicaServerId");
			}catch(ReplicationException repExp){
				repAction.giveMessage(resLoaderCommon.format("String_OK"),(new StringBuffer().append(resLoaderCommon.format("UNABLE_SEARCH_DIT")).append(repExp.getActualException().toString())).toString(), b_utm);
				return;
			}
			strServerID = "";
			if(! vecSearch.isEmpty())
				strServerID = (String)vecSearch.elementAt(0);

			SelectCredentialsPanel selectCredential = new SelectCredentialsPanel(ldapCon, strSupplier, strReplica, strSubtree,strServerID,m_stxtCredential);
			selectCredential.setUserContext(b_uc);
			selectCredential.setParentUTM(b_utm);
			selectCredential.setApplicationParms(myHashtable);
			selectCredential.setOperation("ADD_REPLICA");
			selectCredential.init();
			m_stxtCredential = selectCredential.getStrReturnDN();
			// "[Empty]" from the panel is stored as an empty field.
			if(m_stxtCredential.equals("[Empty]")){
				m_stxtCredential = "";
			}
			b_utm.refreshElement("ReplicaServer.txtCredential");
			// Credential editing is enabled only for a real selection, not for an empty field or
			// the "no credential selected" text.
			if ((! m_stxtCredential.equals("")) && (! m_stxtCredential.equalsIgnoreCase(resLoaderCommon.format("NO_CREDENTIAL_SELECTED")))) {
				b_utm.setEnabled("ReplicaServer.btnEditCredential",true);
			}
			else{
				b_utm.setEnabled("ReplicaServer.btnEditCredential",false);

			}
		}
		if(event.getElementName().equalsIgnoreCase("ReplicaServer.btnEditCredential")){
			b_utm.storeElement("ReplicaServer.txtCredential");
			if(m_stxtCredential.equalsIgnoreCase("") == true){
				repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon.format("NO_CREDENTIAL_FOR_EDITING"), b_utm);
				return;
			}

			Object credObj;
			// The location is the credential DN without its first RDN, e.g. "cn=c1,cn=creds,o=x"
			// gives "cn=creds,o=x".
			String strLocation = getLocationFromCredDN();
			String strCredType = "";

			try{
				credObj = repAction.getCredentialObject(m_stxtCredential);
			}catch(ReplicationException repExp){
				repAction.giveMessage(resLoaderCommon.format("String_OK"),(new StringBuffer().append(resLoaderCommon.format("UNABLE_GET_CREDENTIAL_OBJECT")).append(repExp.getActualException().toString())).toString(), b_utm);
				return;
			}
			if(credObj == null){
				IDSTrace.logError("Unable to get the credential object from the server");
				repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon.format("UNABLE_GET_CREDENTIAL_OBJECT"), b_utm);
				return;
			}
			// The credential type comes from the object's class name; any other class leaves the
			// type empty.
			if(credObj.getClass().getName().equals("com.ibm.ldap.admin.replication.common.CredentialsSimple") == true)
				strCredType = "SIMPLE";
			else if (credObj.getClass().getName().equals("com.ibm.ldap.admin.replication.common.CredentialsKerberos") == true)
				strCredType = "KERBEROS";
			else if (credObj.getClass().getName().equals("com.ibm.ldap.admin.replication.common.CredentialsExternal") == true)
				strCredType = "EXTERNAL";

			EditCredentialsPanel editCredPanel = new EditCredentialsPanel(ldapCon, strCredType, strLocation);
			editCredPanel.setUserContext(b_uc);
			editCredPanel.setParentUTM(b_utm);
			editCredPanel.setApplicationParms(myHashtable);
			editCredPanel.setCredObject(credObj);
			editCredPanel.init();
		}

		if(event.getActionCommand().equalsIgnoreCase("CANCEL"))
		{
			statman.putReady(strTaskName,"");
		}
	}

	private void fillNewRAObject(){
		// An empty replica name falls back to the host name, which also changes the panel field;
		// e.g. host "h", port 389 gives the agreement name "cn=h:389".
		if(m_stxtReplicaName.equalsIgnoreCase("")){
					m_stxtReplicaName =m_stxtHostName;
		}
		repAgr.setAgreementName(new StringBuffer().append("cn=").append(m_stxtReplicaName).append(":").append(Integer.toString((int)m_dtxtPort)).toString() );
		repAgr.setReplicaConsumerId(m_stxtReplicaID);

		if(m_bchkSSL == true){
			repAgr.setReplicaURL(new StringBuffer().append("ldaps://").append(m_stxtHostName).append(":").append((int)m_dtxtPort).toString());
		}
		else{
			repAgr.setReplicaURL(new StringBuffer().append("ldap://").append(m_stxtHostName).append(":").append((int)m_dtxtPort).toString());
		}

		Name nCredential;

		try{
			nCredential = genericParser.parse(m_stxtCredential);
			repAgr.setReplicaCredentialsDN(nCredential);
		}
		catch(Exception e){
			b_utm.setSelected("ReplicaAdditional",true);
			b_utm.setSelected("ReplicaServer",false);
			throw new IllegalUserDataException(e.toString());
		}

		try{
			// With no weekly schedules, any value other than None is parsed as a DN; with a list,
			// a listed name is expanded under the group location and anything else parsed as a DN.
			// None leaves the schedule DN unset.
			if(vecNamesWeeklySchedules.isEmpty()){
				if(m_scboSchedule.equalsIgnoreCase(None) == false)
				{
					Name nScheduleDN = genericParser.parse(m_scboSchedule);
					repAgr.setReplicaScheduleDN(nScheduleDN);
				}
			}
			else{
				if(m_scboSchedule.equalsIgnoreCase(None) == false)
				{
					if(vecNamesWeeklySchedules.contains(m_scboSchedule))
					{
						Name nScheduleDN = genericParser.parse(new StringBuffer().append("cn=").append(m_scboSchedule).append(",").append(GROUP_NAME).append(",").append(strSubtree).toString());
						repAgr.setReplicaScheduleDN(nScheduleDN);
					}
					else{
						Name nScheduleDN = genericParser.parse(m_scboSchedule);
						repAgr.setReplicaScheduleDN(nScheduleDN);
					}
				}
			}
		}catch(Exception e){
			b_utm.setSelected("ReplicaAdditional",true);
			b_utm.setSelected("ReplicaServer",false);
			throw new IllegalUserDataException(e.toString());
		}

		// The description is always stored as one element, even when the field is empty.
		Vector vecdescription = new Vector();
		vecdescription.addElement(m_stxtDescription);
		repAgr.setAgreementDescription(vecdescription);

		// Titles of unchecked rows are translated back to OIDs and appended to
		// vecExcludedCapabilities, which verifyChanges cleared first; with none unchecked the
		// attribute is not set.
		if(vecCapNotReplicated.isEmpty() == false){
			String t_OID;
			for(int iExc = 0; iExc < vecCapNotReplicated.size(); iExc++){
				t_OID = (String)vecCapNotReplicated.elementAt(iExc);
				if(hashStringToOID.containsKey(t_OID)){
					t_OID = (String) hashStringToOID.get(t_OID);
				}
				vecExcludedCapabilities.addElement(t_OID);
			}
			repAgr.setExcludedCapability(vecExcludedCapabilities);
		}

		// Same method rules as the edit path, except the choice is not defaulted when null.
		if ( isMultiThreadedReplicationSupported() ) {
			 if (m_sReplicationMethodSelection[0].equals("ReplicaAdditional.MultiThreaded") )
			 {
				 repAgr.setReplicationMethod(2);
				 int tempInt;
				 tempInt = (int) m_dNumConsumerCons;
				 repAgr.setNumberOfConsumerConnections(tempInt) ;
			 }
			 else if(m_sReplicationMethodSelection[0].equals("ReplicaAdditional.SingleThreaded") )
			 {
				 repAgr.setReplicationMethod(1);
			 }
		}
	}

	private void fillSchedules(){
		// Combo layout: None first, then the weekly names, e.g. two names give three entries; the
		// selection is reset to None.
		vecNamesWeeklySchedules = repAction.getExistingWeeklySchedules(schLocation);
		m_cdcboSchedule = new ValueDescriptor[vecNamesWeeklySchedules.size()+1];

		m_cdcboSchedule[0] = new ValueDescriptor();
		m_cdcboSchedule[0].setTitle(None);

		for(int i=1;i<vecNamesWeeklySchedules.size()+1;i++){
		m_cdcboSchedule[i] = new ValueDescriptor();
		m_cdcboSchedule[i].setTitle((String)vecNamesWeeklySchedules.elementAt(i-1));
		}

		m_scboSchedule = None;
	}

	private void fillSchedules(String strSchedDN){
		// Combo layout with the agreement's own schedule DN as the second entry, e.g. two weekly
		// names give four entries; the current selection is left for the caller to set.
		vecNamesWeeklySchedules = repAction.getExistingWeeklySchedules(schLocation);
		m_cdcboSchedule = new ValueDescriptor[(vecNamesWeeklySchedules.size()+2)];

		m_cdcboSchedule[0] = new ValueDescriptor();
		m_cdcboSchedule[0].setTitle(None);

		m_cdcboSchedule[1] = new ValueDescriptor();
		m_cdcboSchedule[1].setTitle(strSchedDN);

		for(int i=2;i<vecNamesWeeklySchedules.size()+2;i++){
			m_cdcboSchedule[i] = new ValueDescriptor();
			m_cdcboSchedule[i].setTitle((String)vecNamesWeeklySchedules.elementAt(i-2));
		}
	}


	/**
	 * Return the value of the parent's RDN
	 *
	 * @return
	 */
	private String parseParent() {
		// Returns the value of the parent's first RDN, e.g. "cn=s1,ibm-replicaGroup=default,o=x"
		// gives "s1"; the parent must contain a comma.
		String subtree;
		String name;
		int iCommaIndex = strParent.indexOf(",");
		subtree = strParent.substring(0,iCommaIndex);
		name = subtree.substring(subtree.indexOf("=")+1);
		return name;
	}

	/**
	 * Reads the agreement entry at strParent into a fresh repAgr; a read error or any attribute
	 * failure, such as a non-numeric method, becomes IllegalUserDataException.
	 */
	private void formRAObject(){
		repAgr = new ReplicationAgreement();
		Attributes AgrAttrs = null;

		try {
			AgrAttrs = dirctx.getAttributes(strParent);
		}
		catch (Exception e) {
				throw new IllegalUserDataException(e.toString());
		}

		try{
			NamingEnumeration e = AgrAttrs.getAll();
			// Single-valued attributes take their first value; only the excluded capabilities keep
			// every value. Attributes absent from the entry leave repAgr's defaults.
			while (e.hasMore()) {
				String attrValue;
				Attribute listElement = (Attribute) e.next();
				String attrName = listElement.getID().trim();
				if (attrName.equalsIgnoreCase("cn")) {
					repAgr.setAgreementName(new StringBuffer().append("cn=").append((String) listElement.get()).toString());
				} else if (attrName.equalsIgnoreCase("ibm-replicaConsumerId")) {
					repAgr.setReplicaConsumerId((String) listElement.get());
					strPreviousReplicaID = (String)listElement.get();
				} else if (attrName.equalsIgnoreCase("ibm-replicaURL")) {
					repAgr.setReplicaURL((String) listElement.get());
				} else if (attrName.equalsIgnoreCase("ibm-replicaCredentialsDN")) {
					attrValue = (String) listElement.get();
					CompositeName replicaCredentialsDN = new CompositeName(attrValue);
					repAgr.setReplicaCredentialsDN(replicaCredentialsDN);
				} else if (attrName.equalsIgnoreCase("ibm-replicaScheduleDN")) {
					attrValue = (String) listElement.get();
					CompositeName sdn = new CompositeName(attrValue);
					repAgr.setReplicaScheduleDN(sdn);
				} else if (attrName.equalsIgnoreCase("description")) {
					attrValue = (String) listElement.get();
					Vector desc = new Vector();
					desc.addElement(attrValue);
					repAgr.setAgreementDescription(desc);
				} else if (attrName.equalsIgnoreCase("ibm-replicationExcludedCapability")) {
					Vector excCap = new Vector();
					NamingEnumeration k = listElement.getAll();
					while(k.hasMoreElements()){
						excCap.addElement((String)k.next());
					}
					repAgr.setExcludedCapability(excCap);
				}
				else if (attrName.equalsIgnoreCase("ibm-replicaMethod")) {
					attrValue = (String) listElement.get();
					repAgr.setReplicationMethod(Integer.parseInt(attrValue));
				}
				else if (attrName.equalsIgnoreCase("ibm-replicaConsumerConnections")) {
					attrValue = (String) listElement.get();
					repAgr.setNumberOfConsumerConnections(Integer.parseInt(attrValue));
				}
			}
		}catch(Exception er){
			throw new IllegalUserDataException(er.toString());
		}
	}

	private void fillTheBean(){
		m_stxtSupplier = strSupplier;
		m_stxtSubtree = strSubtree;
		// getHost must run before getPort because it sets m_bchkSSL from the URL scheme.
		m_stxtHostName = getHost();
		m_dtxtPort = getPort();

		m_stxtReplicaName = repAgr.getAgreementName();
		// Drops the RDN type, e.g. "cn=r1:389" gives "r1:389".
		m_stxtReplicaName = m_stxtReplicaName.substring(m_stxtReplicaName.indexOf("=") + 1);

		m_stxtReplicaID = repAgr.getReplicaConsumerId();

		if(repAgr.getAgreementDescription() != null)
			m_stxtDescription = (String)repAgr.getAgreementDescription().elementAt(0);

		// A schedule in the group location is shown by name after the plain list is loaded; any
		// other DN is added as the second combo entry and selected as the full DN; with no
		// schedule the combo is loaded and None selected.
		if(repAgr.getReplicaScheduleDN() != null){
			if(repAgr.getReplicaScheduleDN().toString().endsWith(new StringBuffer().append(GROUP_NAME).append(",").append(strSubtree).toString())){
				fillSchedules();
				m_scboSchedule = getScheduleString();
			}
			else
			{
				fillSchedules(repAgr.getReplicaScheduleDN().toString());
				m_scboSchedule = getScheduleString();
			}
		}
		else
		{
			fillSchedules();
		}

		// Replication method 1 is single threaded, 2 is multithreaded
		m_sReplicationMethodSelection = new String[1];
		if(repAgr.getReplicationMethod() == 1){
			m_sReplicationMethodSelection[0] = "ReplicaAdditional.SingleThreaded";
		}
		else if(repAgr.getReplicationMethod() == 2){
			m_sReplicationMethodSelection[0] = "ReplicaAdditional.MultiThreaded";
			m_dNumConsumerCons = repAgr.getNumberOfConsumerConnections();
		}

		m_stxtCredential = (repAgr.getReplicaCredentialsDN()).toString();

		// Each stored excluded capability becomes a table row titled by its localized name or by
		// the raw OID; fillCapTable then appends the missing offered capabilities and selects only
		// those, so the loaded rows start unchecked, which keeps them excluded.
		if(repAgr.getExcludedCapability() != null){
			/*
			 * Set the number of excluded capabilities in vecIDSEC.
			 * vecIDSEC is the Vector containing the descriptor objects to be placed in the capabilities table.
			 */
			String OIDStr;
			String strTitle;

			for(int iCapabilityCount = 0;iCapabilityCount < repAgr.getExcludedCapability().size();iCapabilityCount++){
				OIDStr = (String) repAgr.getExcludedCapability().elementAt(iCapabilityCount);
				if(hashOIDToString.containsKey(OIDStr.trim())){
					strTitle = (String) hashOIDToString.get(OIDStr);
				}
				else
					strTitle = OIDStr;


				ItemDescriptor[] itblCapabilitiesRowAt = new ItemDescriptor[1];
				itblCapabilitiesRowAt[0] = new ItemDescriptor();
				itblCapabilitiesRowAt[0].setUserObject(OIDStr.trim());
				itblCapabilitiesRowAt[0].setTitle(strTitle);
				vecIDSEC.addElement(itblCapabilitiesRowAt);
			}
		}
		fillCapTable();
	}

	private double getPort(){
		double portNo;

		int iColon = repAgr.getReplicaURL().lastIndexOf(":");

		if(iColon == 4){//it is present at index 4 means port string not mentioned
			portNo = Double.parseDouble("389");
			return portNo;
		}
		if(iColon == 5){//secure URL without a port string
			portNo = Double.parseDouble("636");
			return portNo;
		}
		portNo = Double.parseDouble(repAgr.getReplicaURL().substring(iColon+1));
		return portNo;
	}

	private String getHost(){
		String strHost = repAgr.getReplicaURL().trim();
		String consumerIPURL=null;
		// The fifth character is 's' only for an ldaps URL, which sets the SSL box.
		if(strHost.charAt(4) == 's')
			m_bchkSSL = true;

		String protocol;
		int iColon =repAgr.getReplicaURL().trim().lastIndexOf(":");
		protocol = (repAgr.getReplicaURL().substring(0,iColon));

		if(protocol.equalsIgnoreCase("ldap") || protocol.equalsIgnoreCase("ldaps")){
			if(m_bchkSSL == false){
				consumerIPURL = strHost.substring(7);
			}
			else{
				consumerIPURL = strHost.substring(8);
			}
		}
		else{
			if(m_bchkSSL == false){
				consumerIPURL = protocol.substring(7);
			}
			else{
				consumerIPURL = protocol.substring(8);
			}
		}
		return consumerIPURL;
	}

	private String getScheduleString(){
		String str = repAgr.getReplicaScheduleDN().toString();
		// Turns a group-location DN into the combo name, e.g.
		// "cn=nightly,ibm-replicaGroup=default,o=x" gives "cn=nightly", then "nightly".
		if(str.endsWith(new StringBuffer().append(GROUP_NAME).append(",").append(strSubtree).toString())){
			str = str.substring(0,str.indexOf(","));
			str = str.substring(3);
			// A schedule in the group location that is missing from the weekly list is kept as
			// its full DN and added as the second combo entry, so the current value can still be
			// shown. Schedule DNs outside that location are returned whole.
			if(! vecNamesWeeklySchedules.contains(str)){
				//It is agreement specific Daily schedule
				str = repAgr.getReplicaScheduleDN().toString();
				fillSchedules(str);
			}
		}
		return str;
	}

	private String getLocationFromCredDN(){
		String locStr;

		int idx = m_stxtCredential.indexOf(",");//m_stxtCredential during load will have cn=. So no need to worry about cn=.
		if(idx == -1)
			return "";

		// Everything after the first comma, i.e. the parent of the credential entry.
		locStr = m_stxtCredential.substring(idx+1);
		if(locStr == null)
			return "";
		else
			return locStr;
	}

	/**
	 * Returns the array of integers that can be used to pass to the
	 * WWTable method that allows the selection of items in the
	 * capabilities table. Returns an array of integers equal to the
	 * number of elements in the vector - vecIDSEC
	 *
	 * @return
	 */
	private int[] getSelectAllArray(){
		// One index per row, e.g. three rows give {0, 1, 2}, so every row is checked.
		int iArrSize = vecIDSEC.size();
		int[] temp = new int[iArrSize];
		for(int i = 0; i < iArrSize; i ++){
			temp[i] = i;
		}
		return temp;
	}

	/**
	 * Returns an array of integers holding the row indexes in vecIDSEC
	 * of the capabilities in vecTemp, the capabilities newly added
	 * to the table.
	 *
	 * @param vecTemp
	 * @return
	 */
	private int[] getSelectNewArray(Vector vecTemp) {
		// For each new capability, the row whose stored OID matches ignoring case; if several
		// match, the last one wins.
		int[] temp = new int[vecTemp.size()];
		String strTempCapability;
		for(int iCapabilityCtr = 0 ;iCapabilityCtr < vecTemp.size(); iCapabilityCtr ++){
			strTempCapability = (String)vecTemp.elementAt(iCapabilityCtr);
			for(int iOIDCtr = 0;iOIDCtr < vecIDSEC.size();iOIDCtr ++){
				String tempCap = (String)((ItemDescriptor[]) (vecIDSEC.elementAt(iOIDCtr)))[0].getUserObject();
				if(tempCap.equalsIgnoreCase(strTempCapability)){
					temp[iCapabilityCtr] = iOIDCtr;
				}
			}
		}
		return temp;
	}

	/**
	 * Method to take the configuration details as set by the user.
	 * <ul>
	 * <li>If there are no excluded capabilities in the table then the
	 * vector is cleared of any existing values.
	 * <li>If there are entries in the table, then the unchecked rows are
	 * considered for making an entry in the Vector - vecCapNotReplicated.
	 * </ul>
	 */
	private void fillFinalEC() {
		// Appends the titles of unchecked rows, as read from the panel table, to
		// vecCapNotReplicated without clearing it, so callers clear it first; an empty table
		// clears it.
		if(vecIDSEC.isEmpty()){
			vecCapNotReplicated.clear();
			return;
		}

		int[] arrUnchecked;
		ItemDescriptor[] rowString;

		arrUnchecked = getUncheckedRows();
		for(int nCounter = 0;nCounter < arrUnchecked.length ; nCounter ++){
			rowString = b_utm.getRow("ReplicaAdditional.tblCapabilities",(arrUnchecked[nCounter]));
			vecCapNotReplicated.addElement((String)rowString[0].getTitle());
		}
	}

	/**
	 * Returns an array of integers whose each entry corresponds to a row in
	 * the capabilities table that is unchecked.
	 *
	 * @return
	 */
	private int[] getUncheckedRows() {
		// With nothing checked every row counts as unchecked; otherwise the complement is built,
		// e.g. three rows with {0, 2} checked give {1}.
		int[] arrSelected = b_utm.getSelectedRows("ReplicaAdditional.tblCapabilities");
		if(arrSelected.length == 0)
			return getSelectAllArray();

		int[] arrUnselected = new int[vecIDSEC.size()-arrSelected.length];
		int iCapabilityCount = vecIDSEC.size();
		int iUnselectedCtr = 0;
		for(int nRows = 0 ;nRows < iCapabilityCount;nRows ++){
			for(int nSelected=0;nSelected < arrSelected.length;nSelected++){
				if(arrSelected[nSelected] == nRows){
					break;
				}
				if(nSelected == (arrSelected.length-1)){
					arrUnselected[iUnselectedCtr] = nRows;
					iUnselectedCtr++;
				}
			}
		}
		return arrUnselected;
	}

	/**
	 * Method to determine if the capability is already added.
	 *
	 * @param strCap
	 * @return
	 */
	private boolean ifAlreadyExists(String strCap) {
		// Compares against each row's stored OID, ignoring case.
		int iCapabilityCount = vecIDSEC.size();
		for(int i = 0 ;i < iCapabilityCount;i ++){
			String tempCap = (String)((ItemDescriptor[]) (vecIDSEC.elementAt(i)))[0].getUserObject();
			if(tempCap.equalsIgnoreCase(strCap))
				return true;
		}
		return false;
	}

	/**
	 * Method that fills the capabilities table with the
	 * vecCapSupplier values.
	 *
	 */
	private void fillCapTable() {
		// An empty table gets every offered capability with all rows checked; a table already
		// holding excluded capabilities gets only the missing ones appended, and only those are
		// checked.
		vecCapSupplier = new Vector();
		vecCapSupplier.addElement("1.3.18.0.2.32.4");
		vecCapSupplier.addElement("1.3.18.0.2.32.5");

		String strCapability;
		String strTitle;
		String temp;
		Vector vecChanged;

		if(vecIDSEC.size() == 0){//No excludedCapabilities
			for(int iCapabilityCtr = 0 ;iCapabilityCtr < vecCapSupplier.size();iCapabilityCtr ++){
				ItemDescriptor[] itblCapabilitiesRowAt = new ItemDescriptor[1];
				itblCapabilitiesRowAt[0] = new ItemDescriptor();

				temp = (String)vecCapSupplier.elementAt(iCapabilityCtr);
				if(hashOIDToString.containsKey(temp)){
					strTitle = (String) hashOIDToString.get(temp);
				}
				else
					strTitle = temp;

				itblCapabilitiesRowAt[0].setUserObject(temp.trim());
				itblCapabilitiesRowAt[0].setTitle(strTitle);
				vecIDSEC.addElement(itblCapabilitiesRowAt);
			}
			//Select all rows of the table on the panel.
			m_itblCapabilitiesSelection = getSelectAllArray();
			b_utm.refreshElement("ReplicaAdditional.tblCapabilities");
		}

		else{
			vecChanged = new Vector();
			for(int i = 0;i < vecCapSupplier.size();i ++){
				strCapability = ((String)vecCapSupplier.elementAt(i)).trim();
				if(! ifAlreadyExists(strCapability)){
					ItemDescriptor[] itblCapabilitiesRowAt = new ItemDescriptor[1];
					itblCapabilitiesRowAt[0] = new ItemDescriptor();
					if(hashOIDToString.containsKey(strCapability)){
						strTitle = (String) hashOIDToString.get(strCapability);
					}
					else
						strTitle = strCapability;

					itblCapabilitiesRowAt[0].setUserObject(strCapability);
					vecChanged.addElement(strCapability);
					itblCapabilitiesRowAt[0].setTitle(strTitle);
					vecIDSEC.addElement(itblCapabilitiesRowAt);
				}
			}
			// When nothing new was added, the previous selection is kept as it was.
			if(vecChanged.size() != 0){
				m_itblCapabilitiesSelection = getSelectNewArray(vecChanged);
			}
			b_utm.refreshElement("ReplicaAdditional.tblCapabilities");
		}
	}

	/**
	 * True only when ibm-replicationServerIsMaster on the subentry is "true", ignoring case; a
	 * read error is logged and gives false.
	 */
	private boolean isServerMaster(String subenDN){
		boolean iResult = false;
		Attributes attr = new BasicAttributes();
		Attribute attrIsMaster = null;
		String master = "";

		try{
			attr = dirctx.getAttributes(subenDN);
			attrIsMaster = attr.get("ibm-replicationServerIsMaster");
			if(attrIsMaster != null){
				master = (String) attrIsMaster.get();
				if(master.equalsIgnoreCase("true"))
					iResult = true;
			}
		}
		catch(Exception e){
			IDSTrace.logError( "NamingException :" + e );
		}
		return iResult;
	}

	/**
	 * This method is called from verifyChanges.
	 * It stores the current ReplicationAgreement object in hashtable against the parent subentry.
	 * And creates a copy of the ReplicationAgreement object for each of the remaining subentries
	 * that belong to master servers which are not gateways.
	 * Hence, if there are five objects then the corresponding hashtable will have
	 * each of the objects set against the key being each individual subentry name.
	 */
	private void copyAgreementObjects(){
		String subenDN;
		ReplicationAgreement another_repAgr;

		// A new table each call, seeded with the parent subentry mapped to the agreement being
		// added.
		hashMultiMasterAgrObjects = new Hashtable();
		hashMultiMasterAgrObjects.put(strParent,repAgr);

		if(noOfSubentries == null)
			return;

		// Other subentries get a copy only when they are masters and not gateways, e.g. subentries
		// [P, S2, G1] with gateway G1 and S2 a master give {P: repAgr, S2: copy}; noOfGateways
		// must be set whenever there is another subentry.
		for(int iCount = 0 ;iCount < noOfSubentries.size();iCount ++){
			subenDN = (String)noOfSubentries.elementAt(iCount);
			if(! subenDN.equalsIgnoreCase(strParent))//Current object.
			{
				another_repAgr = new ReplicationAgreement();
				repAgr.copyAGR(another_repAgr);
				if(noOfGateways.size() == 0){
					if(isServerMaster(subenDN)){
						hashMultiMasterAgrObjects.put(subenDN,another_repAgr);
					}
				}
				else if(noOfGateways.contains(subenDN) == false){
					if(isServerMaster(subenDN)){
						hashMultiMasterAgrObjects.put(subenDN,another_repAgr);
					}
				}

			}
		}
		if(bPrintOnConsole) {
			System.out.println("the hashtable is : "+hashMultiMasterAgrObjects);
		}
	}

	/**
	 * This method launches the additional agreements table.
	 *
	 * @return false if the user cancelled, true otherwise
	 */
	private boolean showAdditionalAgreementsTable() {
		int index = 0;
		boolean panelFlag = true;
		AdditionalAgreementsPanel addAgr;
		String messageStr;
		boolean bCancel;

		// Repeats the panel until the user accepts it or confirms the cancel, which returns false;
		// each round gives the panel a new empty selectedFQSN to fill.
		do{
			addAgr = new AdditionalAgreementsPanel(ldapCon);
			addAgr.setParentUTM(b_utm);
			addAgr.setUserContext(b_uc);
			addAgr.setApplicationParms(myHashtable);
			if(bPrintOnConsole) {
				System.out.println("The strParent is : "+strParent);
			}
			addAgr.setParentAndHashtable(strParent,hashMultiMasterAgrObjects);
		if (bPrintOnConsole) {
				System.out.println("ReplicaDetailsBean:ShowAdditionalAgreementsTable: hashMultiMasterAgrObjects:: "+hashMultiMasterAgrObjects);
			}

			selectedFQSN = new Vector();
			addAgr.setSelectedFQSN(selectedFQSN);//Setting vector to add selected FQSNs

		if (bPrintOnConsole) {
				System.out.println("in ShowAdditional agreements: after setSelectedFQSN = "+selectedFQSN);
			}

			addAgr.init();
			if(addAgr.getCancelClicked()){
				messageStr = resLoaderCommon.format("MULTIPLE_MASTERS_CANCEL_CONFIRMATION");

				bCancel = repAction.getConfirmation(resLoaderCommon.format("String_OK"),resLoaderCommon.format("String_Cancel"),messageStr, b_utm);
				if(bCancel){
					index=0;
					return false;
				}
				else{
					panelFlag = true;
				}
			}
			else
			{
				panelFlag = false;
			}
		}while(panelFlag);//when the user canceled the confirmation dialog.
	return true;
	}

	/**
	 * Server name shown in the EDITSRV caption built by initBean.
	 */
	public String gettxtServerName(){
		return m_stxtServerName;
	}

	public void settxtServerName(String stxtServerName) throws IllegalUserDataException{
		m_stxtServerName=stxtServerName;
	}

	public  String getGatewaySrvID(){
			return m_sGatewaySrvID;
	}
	public void setGatewaySrvID(String sGatewaySrvID) throws IllegalUserDataException{
			m_sGatewaySrvID=sGatewaySrvID;
	}
	public boolean ischkMaster(){
			return m_bchkMaster;
	}
	public void setchkMaster(boolean bchkMaster) throws IllegalUserDataException {
			m_bchkMaster=bchkMaster;
	}

	public boolean ischkGateway(){
			return m_bchkGateway;
	}
	public void setchkGateway(boolean bchkGateway) throws IllegalUserDataException{
			m_bchkGateway=bchkGateway;
	}

	public void load(){}

}

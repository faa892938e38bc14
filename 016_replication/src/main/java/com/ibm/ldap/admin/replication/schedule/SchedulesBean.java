package com.ibm.ldap.admin.replication.schedule;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSConfiguration.IDSServerInfo;
import com.ibm.ldap.IDSConfiguration.IDSServersInfo;
import com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect;
import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ldap.IDSUserManagement.IDSUser;
import com.ibm.ldap.IDSUserManagement.IDSUserManagement;
import com.ibm.ldap.admin.replication.common.CommonSchedule;
import com.ibm.ldap.admin.replication.common.DailySchedule;
import com.ibm.ldap.admin.replication.common.ReplicationAction;
import com.ibm.ldap.admin.replication.common.ReplicationException;
import com.ibm.ldap.admin.replication.common.WeeklySchedule;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskMessage;
import com.ibm.ui.framework.TreeTableNodeDescriptor;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;
import com.ibm.ui.util.UtResourceLoader;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.TreeMap;
import java.util.Vector;

import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.directory.DirContext;

/**
 * Data bean behind the weekly and daily replication schedule tabs. For the subtree chosen on each
 * tab it reads the schedules, builds the tree table nodes, and handles add, edit, copy and delete.
 * Schedule type 1 is weekly and 2 is daily throughout.
 */
public class SchedulesBean implements DataBean,TaskActionListener {

	//Beans required to manipulate commands internally
	private UserContext b_uc ;
	private UserTaskManager b_utm ;

	private DirContext dirctx;
	private ReplicationAction repAction;
	private CommonSchedule commonSch;

	private Locale locale;
	private UtResourceLoader resLoaderCommon;
	private UtResourceLoader resLoaderSafeMode;

	private IDSStatusManager statman;

	private IDSUserManagement userMgmt;

	private IDSServerInfo serverInfo;
	private IDSUser idsUser;
	private IDSLDAPConnect ldapCon;

	private Hashtable myHashtable;

	private String strTaskName;

	private Hashtable subtreeWeeklyScheduleHash;
	private Hashtable subtreeDailyScheduleHash;
	private Hashtable m_weeklyNodeHash;
	private Hashtable m_dailyNodeHash;
	private Vector vecSubtree;
	private String schLocation;

	private NameParser genericParser;

	private DateFormat datefor;

	/**
	 * Joins the parts of composite tree node names; see getScheduleName. Parts containing this
	 * sequence would split wrongly.
	 */
	private String SEPERATOR = "$*&^@6#*&^";

	//visual beans
	private String m_slstSubtreesDaily;
	private ValueDescriptor[] m_vdlstSubtreesDaily;
	private TreeTableNodeDescriptor[] m_ttndtblDailyScheduleSelection;
	private ColumnDescriptor[] m_cdtblDailySchedule;
	private String m_slstSubtreesWeekly;
	private ValueDescriptor[] m_vdlstSubtreesWeekly;
	private TreeTableNodeDescriptor[] m_ttndtblWeeklyScheduleSelection;
	private ColumnDescriptor[] m_cdtblWeeklySchedule;

	/* (non-Javadoc)
	 * @see com.ibm.ui.framework.DataBean#destroyContext()
	 */
	public void destroyContext() {

		try {

			if(dirctx != null) {
				dirctx.close();
			}

		}catch(Exception e) {

			IDSTrace.logError("SchedulesBean : Error destroyContext()");
			throw new IllegalUserDataException(e.getMessage());
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.ui.framework.DataBean#setUserContext(com.ibm.aui.UserContext)
	 */
	public void setUserContext(UserContext userContext) {

		this.b_uc=userContext;
	}

	/* (non-Javadoc)
	 * @see com.ibm.ui.framework.DataBean#getUserContext()
	 */
	public UserContext getUserContext() {

		return b_uc;
	}

	/* (non-Javadoc)
	 * @see com.ibm.ui.framework.DataBean#setUserTaskManager(com.ibm.ui.framework.UserTaskManager)
	 */
	public void setUserTaskManager(UserTaskManager utm) {

		this.b_utm=utm;
	}

	/* (non-Javadoc)
	 * @see com.ibm.ui.framework.DataBean#getUserTaskManager()
	 */
	public UserTaskManager getUserTaskManager() {

		return b_utm;
	}

	/* (non-Javadoc)
	 * @see com.ibm.ui.framework.DataBean#setApplicationParms(java.util.Hashtable)
	 */
	public void setApplicationParms(Hashtable applicationParms) {

		myHashtable = applicationParms;
	}

	//The setter/getter methods for the NetObject m_vdlstSubtreesDaily
	public ValueDescriptor[] getlstSubtreesDailyList() {

		ValueDescriptor tmp=null;
		String tmpStr=null;
		int sizeSubtree=0;

		if(vecSubtree!=null)
			sizeSubtree=vecSubtree.size();

		if(sizeSubtree==0) {
			b_utm.setEnabled("DailySchedules.btnShowSchedules",false);
			b_utm.setEnabled("DailySchedules.DailySchTable.itemAdd",false);
		}
		else {
			b_utm.setEnabled("DailySchedules.btnShowSchedules", true);
			b_utm.setEnabled("DailySchedules.DailySchTable.itemAdd",true);
		}
		m_vdlstSubtreesDaily=new ValueDescriptor[sizeSubtree];
		for(int i=0;i < sizeSubtree;i++){
			tmpStr = (String) vecSubtree.elementAt(i);
			// The "Daily" prefix keeps item names apart from the weekly list; the value is the
			// subtree itself.
			tmp=new ValueDescriptor("Daily"+tmpStr,tmpStr);
			m_vdlstSubtreesDaily[i]=tmp;
		}
		return m_vdlstSubtreesDaily;
	}
	public void setlstSubtreesDaily(String value) throws IllegalUserDataException {

		m_slstSubtreesDaily = value;
	}
	public String getlstSubtreesDaily(){

		return m_slstSubtreesDaily;
	}

	/**
	 * Before initBean has loaded the resources, both columns are left null.
	 */
	public ColumnDescriptor[] gettblDailyScheduleRowStructure() {

		//set column labels
		m_cdtblDailySchedule = new ColumnDescriptor[2];
		if (resLoaderCommon != null){
			m_cdtblDailySchedule[0] = new ColumnDescriptor("DColumn1", resLoaderCommon.format("STR_SCH_1"));
			m_cdtblDailySchedule[1] = new ColumnDescriptor("DColumn2", resLoaderCommon.format("STR_SCH_2"));
		}
		return m_cdtblDailySchedule;
	}

	//The setter/getter methods for the NetObject m_ttndtblDailychedule
	public void settblDailyScheduleSelection(TreeTableNodeDescriptor[] dailySchedule){

		m_ttndtblDailyScheduleSelection = dailySchedule;
	}
	public TreeTableNodeDescriptor[] gettblDailyScheduleSelection(){

		return m_ttndtblDailyScheduleSelection;
	}

	public void settblDailySchedule(TreeTableNodeDescriptor ttnd){
	    	//need this if tree is editable
	}
	/**
	 * Null parent asks for the top level rows under "ROOT". An unknown parent is logged and gives
	 * null, as does a table that was never created.
	 */
	public TreeTableNodeDescriptor[] gettblDailyScheduleChildren(TreeTableNodeDescriptor parent){

		TreeTableNodeDescriptor[] ttndChildren= null;

		if (m_dailyNodeHash != null){
			if (m_dailyNodeHash.size() == 0){
				return new TreeTableNodeDescriptor[0];
			}

			if (parent == null){
				//do it for all root nodes
				ttndChildren = (TreeTableNodeDescriptor[]) m_dailyNodeHash.get("ROOT");
			}else{
				//do it only for the parent
				if (m_dailyNodeHash.containsKey(parent.getName()))
					ttndChildren = (TreeTableNodeDescriptor[])m_dailyNodeHash.get(parent.getName());
				else
					IDSTrace.logError("SchedulesBean : Error (Should not happen): parent node not found in m_dailyNodeHash");
			}
		}
		return ttndChildren;
	}

	//The setter/getter methods for the NetObject m_vdlstSubtreesWeekly
	public ValueDescriptor[] getlstSubtreesWeeklyList() {

		ValueDescriptor tmp=null;
		String tmpStr=null;
		int sizeSubtree=0;

		if(vecSubtree!=null)
			sizeSubtree=vecSubtree.size();

		if(sizeSubtree==0) {
			b_utm.setEnabled("WeeklySchedules.btnShowSchedules",false);
			b_utm.setEnabled("WeeklySchedules.WeeklySchTable.itemAdd",false);
		}
		else {
			b_utm.setEnabled("WeeklySchedules.btnShowSchedules",true);
			b_utm.setEnabled("WeeklySchedules.WeeklySchTable.itemAdd",true);
		}
		m_vdlstSubtreesWeekly=new ValueDescriptor[sizeSubtree];
		for(int i=0;i < sizeSubtree;i++){
			tmpStr = (String) vecSubtree.elementAt(i);
			// The "Weekly" prefix keeps item names apart from the daily list; the value is the
			// subtree itself.
			tmp=new ValueDescriptor("Weekly"+tmpStr,tmpStr);
			m_vdlstSubtreesWeekly[i]=tmp;
		}
		return m_vdlstSubtreesWeekly;
	}
	public void setlstSubtreesWeekly(String value) throws IllegalUserDataException {

		m_slstSubtreesWeekly = value;
	}
	public String getlstSubtreesWeekly(){

		return m_slstSubtreesWeekly;
	}

	/**
	 * Before initBean has loaded the resources, both columns are left null.
	 */
	public ColumnDescriptor[] gettblWeeklyScheduleRowStructure() {

		//set column labels
		m_cdtblWeeklySchedule = new ColumnDescriptor[2];
		if (resLoaderCommon != null){
			m_cdtblWeeklySchedule[0] = new ColumnDescriptor("WColumn1", resLoaderCommon.format("STR_SCH_1"));
			m_cdtblWeeklySchedule[1] = new ColumnDescriptor("WColumn2", resLoaderCommon.format("STR_SCH_2"));
		}
		return m_cdtblWeeklySchedule;
	}

	//The setter/getter methods for the NetObject m_ttndtbleekly Schedule
	public void settblWeeklyScheduleSelection(TreeTableNodeDescriptor[] weeklySchedule){

		m_ttndtblWeeklyScheduleSelection = weeklySchedule;
	}
	public TreeTableNodeDescriptor[] gettblWeeklyScheduleSelection(){

		return m_ttndtblWeeklyScheduleSelection;
	}

	public void settblWeeklySchedule(TreeTableNodeDescriptor ttnd){
	    	//need this if tree is editable
	}

	/**
	 * Null parent asks for the top level rows under "ROOT". An unknown parent is logged and gives
	 * null, as does a table that was never created.
	 */
	public TreeTableNodeDescriptor[] gettblWeeklyScheduleChildren(TreeTableNodeDescriptor parent){

		TreeTableNodeDescriptor[] ttndChildren= null;

		if (m_weeklyNodeHash != null){
			if (m_weeklyNodeHash.size() == 0){
				return new TreeTableNodeDescriptor[0];
			}

			if (parent == null){
				//do it for all root nodes
				ttndChildren = (TreeTableNodeDescriptor[])m_weeklyNodeHash.get("ROOT");
			}
			else{
				//do it only for the parent
				if (m_weeklyNodeHash.containsKey(parent.getName()))
					ttndChildren = (TreeTableNodeDescriptor[])m_weeklyNodeHash.get(parent.getName());
				else
					IDSTrace.logError("SchedulesBean : Error (Should not happen): parent node not found in m_weeklyNodeHash");
			}
		}
		return ttndChildren;
	}

	public Capabilities getCapabilities() {

		return null;
	}
	public void verifyChanges() throws IllegalUserDataException {

		return;
	}
	/**
	 * Starts both tabs with no subtree and no row selected; initBean then selects the first
	 * subtree.
	 */
	public void load() {

		m_slstSubtreesDaily = "";
		m_vdlstSubtreesDaily = new ValueDescriptor[0];
		m_ttndtblDailyScheduleSelection = new TreeTableNodeDescriptor[0];

		m_slstSubtreesWeekly = "";
		m_vdlstSubtreesWeekly = new ValueDescriptor[0];
		m_ttndtblWeeklyScheduleSelection = new TreeTableNodeDescriptor[0];
	}
	public void save() {

		return;
	}

	/**
	 * Must run after setUserContext and setApplicationParms, because it reads the user object and
	 * "task-name".
	 */
	public void initBean() throws ReplicationException {

		// Created before the null-context return so the tree getters find empty tables rather than
		// none.
		m_weeklyNodeHash=new Hashtable();
		m_dailyNodeHash = new Hashtable();

		if(b_uc == null) {
			IDSTrace.logError("ScheduleBean : Got null user context");
			return;
		}

		//get the locale
		locale = b_uc.getLocale();

		resLoaderCommon = new UtResourceLoader("com.ibm.ldap.admin.replication.common.StatusMessage",locale);
		resLoaderSafeMode = new UtResourceLoader("com.ibm.ldap.console_nls.IDSConsoleProp",locale);

		//get userbean
		userMgmt = (IDSUserManagement)b_uc.getUserObject();
		statman	  = (IDSStatusManager)userMgmt.getObject("IDSStatusManager");
		idsUser = (IDSUser)userMgmt.getObject("IDSUser");
		serverInfo = (((IDSServersInfo) userMgmt.getObject("IDSServersInfo")).getServer(idsUser.getServerName()));
		ldapCon = new IDSLDAPConnect(idsUser, serverInfo);
		strTaskName = (String)myHashtable.get("task-name");

		try {
			dirctx = ldapCon.getDirCtx();

		}catch(Exception e) {

			IDSTrace.logError("SchedulesBean : Error getting dirctx");
			throw new IllegalUserDataException(e.getMessage());
		}

		try{
			genericParser = dirctx.getNameParser("");
		}catch(Exception e) {

			IDSTrace.logError("SchedulesBean : Error in getting the name Parser");
			throw new IllegalUserDataException(e.getMessage());
		}

		if(dirctx!=null) {

			// Ready is posted before the safe-mode check, so in config mode that status is
			// replaced by the error completion.
			statman.putReady(strTaskName,"");

			//Initialize required beans
			repAction=new ReplicationAction(dirctx);
			commonSch=new CommonSchedule(dirctx,locale);

			//Get a DateFormat instance to format the time
	        datefor = DateFormat.getTimeInstance(DateFormat.SHORT,locale);

			//if in config mode display error
			if (ldapCon.isSafeMode() == IDSLDAPConnect.SERVERSTATUS_SAFEMODE) {
				statman.putErrorCompletion(strTaskName,resLoaderSafeMode.format("STATUS_MSG_REPL_CFG_MODE"));
				throw new ReplicationException();				
			}

			//Get the list of subtree objects where replica agreements are configured
			vecSubtree = commonSch.getReplicationSubtree();

			//Set the first element as default
			if(vecSubtree.size() > 0) {
				m_slstSubtreesWeekly = (String)vecSubtree.elementAt(0);
				getWeeklySchedules();
				m_slstSubtreesDaily = (String)vecSubtree.elementAt(0);
				getDailySchedules();
			}
		}
		else {
			statman.putErrorCompletion(strTaskName,resLoaderCommon.format("STR_SERVER_CONNECT_ERROR"));
			throw new ReplicationException();
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.ui.framework.TaskActionListener#actionPerformed(com.ibm.ui.framework.TaskActionEvent)
	 */
	public void actionPerformed(TaskActionEvent tae) {

		if(tae == null) {
			IDSTrace.logError("SchdulesBean : Got null TaskActionEvent");
			return;
		}

		//update values from form variables
		b_utm.storeElement("WeeklySchedules.lstSubtreesWeekly");
		b_utm.storeElement("DailySchedules.lstSubtreesDaily");
		b_utm.storeElement("WeeklySchedules.tblWeeklySchedule");
		b_utm.storeElement("DailySchedules.tblDailySchedule");

		// Only the first selected row is acted on; with no selection, null is passed and the
		// handlers prompt where a row is required.
		if( (tae.getElementName()).equalsIgnoreCase("DailySchedules.btnShowSchedules") ) {

			//check if the selected value is empty
			if( m_slstSubtreesDaily.equalsIgnoreCase("") ) {
				repAction.giveMessage(resLoaderCommon.format("String_OK"),resLoaderCommon.format("SELECT_SUBTREE"),b_utm);
			}
			else {
				getDailySchedules();
			}
		}
		else if( (tae.getElementName()).equalsIgnoreCase("WeeklySchedules.btnShowSchedules") ) {

			//check if the selected value is empty
			if( m_slstSubtreesWeekly.equalsIgnoreCase("") ) {
				repAction.giveMessage(resLoaderCommon.format("String_OK"),resLoaderCommon.format("SELECT_SUBTREE"),b_utm);
			}
			else {
				getWeeklySchedules();
			}
		}

		//list for "add" actions of weekly schedules
		else if( (tae.getElementName()).equalsIgnoreCase("WeeklySchedules.WeeklySchTable.itemAdd") ) {
			if( (m_ttndtblWeeklyScheduleSelection!= null) && (m_ttndtblWeeklyScheduleSelection.length!=0)) {
				showSchedulePanel(1,"add",m_ttndtblWeeklyScheduleSelection[0]);
			}
			else {
				showSchedulePanel(1,"add",null);
			}
		}

		//list for "edit" actions of weekly schedules
		else if( (tae.getElementName()).equalsIgnoreCase("WeeklySchedules.WeeklySchTable.itemEdit") ) {
			if( (m_ttndtblWeeklyScheduleSelection!= null) && (m_ttndtblWeeklyScheduleSelection.length!=0)) {
				showSchedulePanel(1,"edit",m_ttndtblWeeklyScheduleSelection[0]);
			}
			else {
				showSchedulePanel(1,"edit",null);
			}
		}

		//list for "copy" actions of weekly schedules
		else if( (tae.getElementName()).equalsIgnoreCase("WeeklySchedules.WeeklySchTable.itemCopy") ) {
			if( (m_ttndtblWeeklyScheduleSelection!= null) && (m_ttndtblWeeklyScheduleSelection.length!=0)) {
				showSchedulePanel(1,"copy",m_ttndtblWeeklyScheduleSelection[0]);
			}
			else {
				showSchedulePanel(1,"copy",null);
			}
		}

		//list for "delete" actions of weekly schedules
		else if( (tae.getElementName()).equalsIgnoreCase("WeeklySchedules.WeeklySchTable.itemDelete") ) {
			if( (m_ttndtblWeeklyScheduleSelection!= null) && (m_ttndtblWeeklyScheduleSelection.length!=0)) {
				deleteSchedule(1,m_ttndtblWeeklyScheduleSelection[0]);
			}
			else {
				deleteSchedule(1,null);
			}
		}

		//list for "add" actions of daily schedules
		else if( (tae.getElementName()).equalsIgnoreCase("DailySchedules.DailySchTable.itemAdd") ) {
			if( (m_ttndtblDailyScheduleSelection!= null) && (m_ttndtblDailyScheduleSelection.length!=0)) {
				showSchedulePanel(2,"add",m_ttndtblDailyScheduleSelection[0]);
			}
			else {
				showSchedulePanel(2,"add",null);
			}
		}

		//list for "edit" actions of daily schedules
		else if( (tae.getElementName()).equalsIgnoreCase("DailySchedules.DailySchTable.itemEdit") ) {
			if( (m_ttndtblDailyScheduleSelection!= null) && (m_ttndtblDailyScheduleSelection.length!=0)) {
				showSchedulePanel(2,"edit",m_ttndtblDailyScheduleSelection[0]);
			}
			else {
				showSchedulePanel(2,"edit",null);
			}
		}

		//list for "copy" actions of daily schedules
		else if( (tae.getElementName()).equalsIgnoreCase("DailySchedules.DailySchTable.itemCopy") ) {
			if( (m_ttndtblDailyScheduleSelection!= null) && (m_ttndtblDailyScheduleSelection.length!=0)) {
				showSchedulePanel(2,"copy",m_ttndtblDailyScheduleSelection[0]);
			}
			else {
				showSchedulePanel(2,"copy",null);
			}
		}

		//list for "delete" actions of daily schedules
		else if( (tae.getElementName()).equalsIgnoreCase("DailySchedules.DailySchTable.itemDelete") ) {
			if( (m_ttndtblDailyScheduleSelection != null) && (m_ttndtblDailyScheduleSelection.length!=0)) {
				deleteSchedule(2,m_ttndtblDailyScheduleSelection[0]);
			}
			else {
				deleteSchedule(2,null);
			}
		}

	}

	/**
	 * This method shows the DailySchedule or WeeklySchedule panel
	 *
	 */
	private void showSchedulePanel(int scheduleType, String operation, TreeTableNodeDescriptor ttnd){

		String generateCN = null;
		String baseLoc = null;
		int scToPass = 0;
		boolean panelCancelled = false;

		if(ttnd != null){

			generateCN = getScheduleName(ttnd.getName());
		}
		else{
			//Let us check whether nothing is selected in the TreeTable.If it is so let us not
			//take any action until the user selects a Row in the table
			if(!operation.equals("add")){
				new TaskMessage(b_utm,resLoaderCommon.format("SELECT_ROW"),2).invoke();
				return;
			}
		}


		// The placeholder names from createTreeWeekly are not real entries, so only add may
		// proceed on them.
		if( (generateCN != null) && (generateCN.equals(resLoaderCommon.format("NO_DAILY_SCHEDULE")))
				&& !(operation.equals("add"))){
				new TaskMessage(b_utm,resLoaderCommon.format("SCHEDULE_DOES_NOT_EXIST"),2).invoke();
		}
		else{

		if( (generateCN != null) && (generateCN.equals(resLoaderCommon.format("ILLEGAL_SCHEDULE")))
			&& !(operation.equals("add")))
				{
				new TaskMessage(b_utm,resLoaderCommon.format("SCHEDULE_DOES_NOT_EXIST"),2).invoke();
				}
		else{

				//lets keep the original schedule type
				scToPass = scheduleType;

				//Here the scheduleType is used to decide the main Endtity.The baseLoc is basically the base where
				//the schedule object needs to be kept.
				//Based on the scheduleType we appropriately set the base and later based on the scheduleType again
				//the specific schedule panel will be shown
				if(scheduleType == 1){
					baseLoc = m_slstSubtreesWeekly;
				}
				else if(scheduleType == 2){
					baseLoc = m_slstSubtreesDaily;
				}

				// The two policy bases hold schedules directly; any other subtree keeps them under
				// its default replica group. Example: "o=sample" becomes
				// "ibm-replicaGroup=default,o=sample". The same rule is repeated in
				// deleteSchedule, getDailySchedules and getWeeklySchedules and must stay
				// identical.
				if(baseLoc.equals("cn=replication, cn=ibmpolicies") ||
								baseLoc.equals("cn=replication, cn=localhost")) {
					schLocation = baseLoc;
				}
				else {
					schLocation = "ibm-replicaGroup=default,"+baseLoc;
				}

				//Let us check if the user has selected a DailySchedules node in
				//the TreeTable while the Weekly Schedule panel was displayed
				if(!(operation.equals("add")) &&  (scheduleType==1)){
					String name = ttnd.getName();
					if((name.indexOf(SEPERATOR) != -1)){
						scheduleType = 2;
					}
				}

				Vector listOfElements = null;

				try{
					listOfElements = repAction.getExistingDailySchedules(schLocation);
				}
				catch(ReplicationException re){

					String errorToDisplay = resLoaderCommon.format("UNABLE_GET_DS");
					errorToDisplay += re.getActualException().getMessage();

					repAction.giveMessage(resLoaderCommon.format("String_OK"),errorToDisplay,b_utm);
					return;
				}

				if(scheduleType == 1){

					WeeklyScheduleDetailsPanel wsdp = new WeeklyScheduleDetailsPanel(ldapCon,listOfElements,generateCN,schLocation);
					wsdp.setOperation(operation);
					wsdp.setUserContext(b_uc);
					wsdp.setParentUTM(b_utm);
					wsdp.setApplicationParms(myHashtable);
					wsdp.init();
					panelCancelled = wsdp.getCancelClicked();
				}
				else if(scheduleType == 2){

					DailyScheduleDetailsPanel dsdp = new DailyScheduleDetailsPanel(ldapCon,generateCN,schLocation);
					dsdp.setOperation(operation);
					dsdp.setUserContext(b_uc);
					dsdp.setParentUTM(b_utm);
					dsdp.setApplicationParms(myHashtable);
					dsdp.init();
					panelCancelled = dsdp.getCancelClicked();
				}

				if(panelCancelled == false){

					//let us refrsh the screen one more time
					if(scToPass == 1){
						getWeeklySchedules();
					}
					else if(scToPass == 2){
						getDailySchedules();
					}
				}
		}
	}
	}

	/**
	 * This method deletes the schedule selected from the Personal Schedules
	 *
	 */
	private void deleteSchedule(int etp, TreeTableNodeDescriptor ttnd){

		String scheLoc = null;
		String name = null;

		//BASE LOCATION: Decide the appropriate base location to read the schedules from
		if(etp == 1){
			scheLoc = m_slstSubtreesWeekly;
		}
		else if(etp == 2){
			scheLoc = m_slstSubtreesDaily;
		}

		if(ttnd != null){
			name = ttnd.getName();
		}
		else{
			new TaskMessage(b_utm,resLoaderCommon.format("SELECT_ROW"),2).invoke();
			return;
		}

		String tempName = getScheduleName(name);
		if((tempName != null) && (tempName.equals(resLoaderCommon.format("NO_DAILY_SCHEDULE")))){
			new TaskMessage(b_utm,resLoaderCommon.format("SCHEDULE_DOES_NOT_EXIST"),2).invoke();
			return;
		}

		if((tempName != null) && (tempName.equals(resLoaderCommon.format("ILLEGAL_SCHEDULE")))){
			new TaskMessage(b_utm,resLoaderCommon.format("SCHEDULE_DOES_NOT_EXIST"),2).invoke();
			return;
		}

		// Remembers the tab the delete came from; etp may switch to daily below, but the refresh
		// and the reference cleanup follow the tab.
		int tempEtp = etp;

		if(scheLoc.equals("cn=replication, cn=ibmpolicies") ||
						scheLoc.equals("cn=replication, cn=localhost")) {
			schLocation = scheLoc;
		}
		else {
			schLocation = "ibm-replicaGroup=default,"+scheLoc;
		}

		//Since the WeeklySchedule are also shown in Tree, let us check if the delete is for Weekly or for Daily
		if((etp==1)&&(name.indexOf(SEPERATOR)!=-1)){

			//This time weekly schedules are selected for delete but may actually be a Daily
			etp=2;
		}

		if(etp == 1){

			String confirmStr = resLoaderCommon.format("DELETE_CONFIRM_WEEKLY");
			boolean yesNo = repAction.getConfirmation(resLoaderCommon.format("STRING_YES"),resLoaderCommon.format("STRING_NO"),confirmStr,b_utm);
			if(yesNo == false){
				return;
			}
			repAction.deleteWeeklySchedule(tempName,schLocation);
		}
		else if(etp == 2){

			String confirmStr = resLoaderCommon.format("DELETE_CONFIRM_DAILY");
			boolean yesNo = repAction.getConfirmation(resLoaderCommon.format("STRING_YES"),resLoaderCommon.format("STRING_NO"),confirmStr,b_utm);
			if(yesNo == false){
				return;
			}
			repAction.deleteDailySchedule(tempName,schLocation);
		}

		// A daily schedule deleted from the weekly tab may still be referenced by its weekly
		// schedule. The first token of the node name is that weekly name, and every day pointing
		// at the deleted name is cleared and written back, once per matching day.
		if(tempEtp == 1){

			if( etp == 2 ){

				//clear every reference to the deleted DailySchedule in the WeeklySchedule
				//the selected node belongs to
				String actualName = ttnd.getName();
				try{
					ArrayList listOfStrings = tokenizeString(actualName,SEPERATOR);
					//cn=name
					name = (String)listOfStrings.get(0);
					String daySchBase = "cn="+name+","+ schLocation;
					WeeklySchedule ws = commonSch.getWeeklySchedule(genericParser.parse(daySchBase));
					//Iterate over the WeeklySchedule object to check if there is a DailySchedule
					Name dsRDN;
					int day;
					for(day=1;day<=7;day++){

						dsRDN = commonSch.getDailyScheduleForDay(ws,day);
						if(dsRDN!=null){
							if(tempName.equals(commonSch.passDNGetName(dsRDN))){
								//clear the reference for this day
								commonSch.setDailyScheduleForDay(ws,null,day);
								repAction.editWeeklySchedule(ws,schLocation);
							}
						}
					}
				}
				catch(Exception e){
					IDSTrace.logError("SchedulesBean : Error setting null weekly schedule");
				}
			}

			getWeeklySchedules();
		}
		else if(tempEtp == 2){
			getDailySchedules();
		}
	}

	/**
	 * Obtain the actual Schedule Name e.g WeeklyName or DailyName for use in queries and display messages
	 * @param str The string from which the real Schedule Name is to be extracted
	 * @return the schedule name
	 */
	private String getScheduleName(String str){

		int noOfEls;
		int flag=0;
		String name = null;

		ArrayList listOfStrings = tokenizeString(str,SEPERATOR);
		noOfEls = listOfStrings.size();

		if(noOfEls == 1){		//Case when DailySchedule is selected to be deleted
			name = (String)listOfStrings.get(0);
			return name;
		}

		for(int i=0;i<listOfStrings.size();i++){

			flag++;
			name = (String)listOfStrings.get(i);
			if((noOfEls == 3) && (flag == noOfEls)){		//Yes we are interested in the third element
				//we need to be careful because we may have same names for both Weekly and DailySchedules
				return name;
			}
			else if((noOfEls == 2 || noOfEls==4) && (flag == (noOfEls-1))){
				return name;
			}
		}
		return name;
	}

	/**
	 * Tokenize a string (like StringTokenizer) on a multi-character delimiter, skipping empty parts
	 * @param str the string to split
	 * @param delimiter the delimiter string
	 * @return the non-empty parts of the string
	 */
	private ArrayList tokenizeString(String str,String delimiter){

		int i,j;
		ArrayList al = new ArrayList();
		int delLen = delimiter.length();
		String substr = null;

		//logic is to continually make the string smaller by deleting the parts of the string collected into arraylist
		while (str.length() > 0){

			i = str.indexOf(delimiter);
			if(i==-1){
				//the remainder is the last part of the string
				al.add(str);
				break;
			}
			substr = str.substring(0,i);
			if(substr.length() > 0){
				al.add(substr);
			}
			j = i + delLen;
			str = str.substring(j);
		}
	return al;
	}

	/**
	 * This method obtains the list of Daily Schedules for a particular subtree.
	 */
	private void getDailySchedules(){

		ArrayList dsVec = new ArrayList();
		DailySchedule ds=null;
		String baseLoc = null;
		String location = null;
		String name=null;

		//Get the list of subtrees where the Schedules actually exist.
		//This means those subtrees where Replica Agreements are actually configured
		subtreeDailyScheduleHash = new Hashtable();

		//BASE LOCATION: Decide the appropriate base location to read the schedules from
		baseLoc = m_slstSubtreesDaily;
		if(baseLoc.equals("cn=replication, cn=ibmpolicies")||
						baseLoc.equals("cn=replication, cn=localhost")) {
			location = baseLoc;
		}
		else {
			location = "ibm-replicaGroup=default,"+baseLoc;
		}

		Vector listOfElements = null;

		try{
			listOfElements = repAction.getExistingDailySchedules(location);
		}catch(ReplicationException re){
			String errorToDisplay = resLoaderCommon.format("UNABLE_GET_DS");
			errorToDisplay += re.getActualException().getMessage();
			repAction.giveMessage(resLoaderCommon.format("String_OK"),errorToDisplay,b_utm);
			return;
		}

		// Clearing the node table makes the children getter return an empty array instead of stale
		// nodes.
		if(listOfElements.size() == 0){
			//No Schedules exist at this base location. So lets make the Edit, Copy, Delete buttons disabled
			b_utm.setEnabled("DailySchedules.DailySchTable.itemEdit",false);
			b_utm.setEnabled("DailySchedules.DailySchTable.itemCopy",false);
			b_utm.setEnabled("DailySchedules.DailySchTable.itemDelete",false);
			m_dailyNodeHash = new Hashtable();
		}
		else{
			try{
			for(int i=0;i<listOfElements.size();i++){

				name = (String)listOfElements.elementAt(i);
				// Schedule entries sit directly under the location as "cn=<name>, <location>".
				Name parsedDN = repAction.checkDN("cn="+name+", "+location);
				ds = commonSch.getDailySchedule(parsedDN);
				dsVec.add(ds);
			}

			if(!subtreeDailyScheduleHash.containsKey(location)){
				subtreeDailyScheduleHash.put(location,dsVec);
			}
			//call method to update the main table
			createTreeDaily();

			//if the edit,copy, delete buttons are disabled, lets make them enabled
			b_utm.setEnabled("DailySchedules.DailySchTable.itemEdit",true);
			b_utm.setEnabled("DailySchedules.DailySchTable.itemCopy",true);
			b_utm.setEnabled("DailySchedules.DailySchTable.itemDelete",true);
			}
			catch(Exception e){

				IDSTrace.logError("SchedulesBean : Error getDailySchedules");
				throw new IllegalUserDataException(e.getMessage());
			}
		}
		b_utm.refreshElement("DailySchedules.tblDailySchedule");
	}


	/**
	 * This method obtains the list of Weekly Schedules for a particular subtree
	 */
	private void getWeeklySchedules(){

		ArrayList wsVec = new ArrayList();
		WeeklySchedule weekSchl=null;
		String baseLoc = null;
		String location = null;
		String name = null;

		//Get the list of subtrees where the Schedules actually exist.
		//This means those subtrees where Replication Agreements are actually configured
		subtreeWeeklyScheduleHash = new Hashtable();

		//BASE LOCATION: Decide the appropriate base location to read the schedules from
		baseLoc = m_slstSubtreesWeekly;
		if(baseLoc.equals("cn=replication, cn=ibmpolicies") ||
						baseLoc.equals("cn=replication, cn=localhost")) {
			location = baseLoc;
		}
		else {
			location = "ibm-replicaGroup=default,"+baseLoc;
		}

		Vector listOfElements = null;
		try{
			listOfElements = repAction.getExistingWeeklySchedules(location);
		}catch(ReplicationException re){
			String errorToDisplay = resLoaderCommon.format("UNABLE_GET_WS");
			errorToDisplay += re.getActualException().getMessage();
			repAction.giveMessage(resLoaderCommon.format("String_OK"),errorToDisplay,b_utm);
			return;
		}

		// Clearing the node table makes the children getter return an empty array instead of stale
		// nodes.
		if(listOfElements.size() == 0){
			//No Schedules exist at this base location. So lets make the Edit, Copy, Delete buttons disabled
			b_utm.setEnabled("WeeklySchedules.WeeklySchTable.itemEdit",false);
			b_utm.setEnabled("WeeklySchedules.WeeklySchTable.itemCopy",false);
			b_utm.setEnabled("WeeklySchedules.WeeklySchTable.itemDelete",false);
			m_weeklyNodeHash = new Hashtable();
		}
		else{
			try{
			for(int i=0;i<listOfElements.size();i++){

				name = (String)listOfElements.elementAt(i);
				Name parsedDN = repAction.checkDN("cn="+name+", "+location);
				weekSchl = commonSch.getWeeklySchedule(parsedDN);
				wsVec.add(weekSchl);
			}

			if(!subtreeWeeklyScheduleHash.containsKey(location)){
				subtreeWeeklyScheduleHash.put(location,wsVec);
			}
			//call method to update the main table
			createTreeWeekly();

			//if the edit,copy, delete buttons are disabled, lets make them enabled
			b_utm.setEnabled("WeeklySchedules.WeeklySchTable.itemEdit",true);
			b_utm.setEnabled("WeeklySchedules.WeeklySchTable.itemCopy",true);
			b_utm.setEnabled("WeeklySchedules.WeeklySchTable.itemDelete",true);
			}
			catch(Exception e){

				IDSTrace.logError("SchedulesBean : Error getWeeklySchedules");
				throw new IllegalUserDataException(e.getMessage());
			}
		}
		b_utm.refreshElement("WeeklySchedules.tblWeeklySchedule");
	}

	/**
	 * This method creates the tree for multiple entities within a Daily Schedule for a particular subtree
	 */
	private void createTreeDaily(){

		DailySchedule ds=null;
		int noOfEnts = 0;
		Hashtable totalDS = new Hashtable();

		//Delete all the entries in the Hashtable m_dailyNodeHash
        m_dailyNodeHash = new Hashtable();

		//make the required to make TreeTableNode[] array objects
		TreeTableNodeDescriptor[] wTreeTable = null;
		TreeTableNodeDescriptor[] dTreeTable = null;

		try{

			Enumeration subtreeKeys = subtreeDailyScheduleHash.keys();
			while(subtreeKeys.hasMoreElements()){

				String subtreeKey = (String)subtreeKeys.nextElement();
				ArrayList dsls = (ArrayList)subtreeDailyScheduleHash.get(subtreeKey);

				//prepare wTreeTable array on the fly
				wTreeTable = new TreeTableNodeDescriptor[dsls.size()];
				int wts = dsls.size();
				for(int i=0;i<wts;i++){
					ds = (DailySchedule)dsls.get(i);
					String dsName = ds.getDailyScheduleName();
					if(!(totalDS.containsKey(dsName))){
						totalDS.put(dsName,ds);
					}
					wTreeTable[i] = new TreeTableNodeDescriptor(dsName,"cn="+ds.getDailyScheduleName(),null);

					// A daily schedule with no immediate or batch start has nothing to expand, so
					// it is shown as a leaf.
					if((ds.getImmediateStart().size() + ds.getBatchStart().size()) == 0){
						wTreeTable[i].setLeaf(true);
					}
					else{
						wTreeTable[i].setLeaf(false);
					}
				}
				// "ROOT" holds the top level rows; each daily name maps to its entity rows.
				m_dailyNodeHash.put("ROOT",wTreeTable);
			}

			Enumeration dailyKeys = totalDS.keys();
			while(dailyKeys.hasMoreElements()){
				String dsName = (String)dailyKeys.nextElement();
				ds = (DailySchedule)totalDS.get(dsName);

				int k2 = 0;
				noOfEnts = ds.getImmediateStart().size() + ds.getBatchStart().size();

				if(noOfEnts != 0){

					//prepare dTreeTable array on the fly
					dTreeTable = new TreeTableNodeDescriptor[noOfEnts];
					// Entities are shown in time order; k2 numbers them in that order, so an
					// entity name like "<daily>" + SEPERATOR + "Entity2" is the third time of the
					// day.
					TreeMap tm = commonSch.getSortedDailySchedules(ds);
					Iterator tmi = tm.keySet().iterator();

					while(tmi.hasNext()) {

						ItemDescriptor cellDesc[] = new ItemDescriptor[2];

						Date key = (Date)tmi.next();
						String time = datefor.format(key);
						String type = (String)tm.get(key);
						String realType = null;
						if(type.equals(resLoaderCommon.format("STR_IMMEDIATE"))){
							realType = resLoaderCommon.format("STR_IMMEDIATE");
						}
						else if(type.equals(resLoaderCommon.format("STR_ONCE"))){
							realType = resLoaderCommon.format("STR_ONCE");
						}
							String realName = dsName + SEPERATOR + "Entity" + Integer.toString(k2);
						// The cell prefixes keep the two item names of a row distinct and unique
						// per node.
						cellDesc[0] = new ItemDescriptor("Cell00" + realName,realType);
						cellDesc[1] = new ItemDescriptor("Cell01" + realName,time);

						 //add to dTreeTable
						TreeTableNodeDescriptor tmpnode = new TreeTableNodeDescriptor(realName,"",cellDesc);
						tmpnode.setLeaf(true);

						dTreeTable[k2] = tmpnode;
						k2++;
					}
					m_dailyNodeHash.put(dsName,dTreeTable);
				}
			}

		}catch(Exception e){

			IDSTrace.logError("SchedulesBean : Error Creating Daily Schedule Tree");
			throw new IllegalUserDataException(e.getMessage());
		}
	}

	/**
	 * This method creates the tree for multiple entities within a Weekly Schedule for a particular subtree
	 */
	private void createTreeWeekly(){

		WeeklySchedule ws=null;
		DailySchedule ds=null;
		Name dsRDN=null;
		int noOfEnts = 0;
		Hashtable totalWS = new Hashtable();
		Hashtable totalRealDS = new Hashtable();
		Hashtable totalDS = new Hashtable();

		//Delete all the entries in the Hashtable m_weeklyNodeHash
        m_weeklyNodeHash = new Hashtable();

		//make the required to make TreeTableNode[] array objects
		TreeTableNodeDescriptor[] wTreeTable = null;
		TreeTableNodeDescriptor[] dTreeTable = null;

		try{

			//gather total DailySchedules and total WeeklySchedules in separate hashtables
			//also establish parent-child relationship by saving displayname

			//gather the weekly stuff arranged by the sub tree
			Enumeration subtreeKeys = subtreeWeeklyScheduleHash.keys();
			while(subtreeKeys.hasMoreElements()){

				String subtreeKey = (String)subtreeKeys.nextElement();
				ArrayList wsls = (ArrayList)subtreeWeeklyScheduleHash.get(subtreeKey);

				//prepare wTreeTable array on the fly
				wTreeTable = new TreeTableNodeDescriptor[wsls.size()];
				int wts = wsls.size();
				for(int i=0;i<wts;i++){
					ws = (WeeklySchedule)wsls.get(i);
					String wsName = ws.getWeeklyScheduleName();
					if(!(totalWS.containsKey(wsName))){
						totalWS.put(wsName,ws);
					}
					// Weekly root nodes are always expandable, because each has seven day
					// children.
					wTreeTable[i] = new TreeTableNodeDescriptor(wsName,"cn="+ws.getWeeklyScheduleName(),null);
					wTreeTable[i].setLeaf(false);
				}
				m_weeklyNodeHash.put("ROOT",wTreeTable);
			}

			Enumeration weeklyKeys = totalWS.keys();
			while(weeklyKeys.hasMoreElements()){
				String wsName = (String)weeklyKeys.nextElement();
				ws = (WeeklySchedule)totalWS.get(wsName);

				//WeeklySchedule may refer for any day of week to either "Daily Schedule" or "NULL VALUE"
				//For our purpose we need to recognize these cases
				dTreeTable = new TreeTableNodeDescriptor[7];
				for(int i=1;i<=7;i++){

					String ntype = null;
					String type = null;
					String ntypeToShow = null;
					dsRDN = commonSch.getDailyScheduleForDay(ws,i);
					// A day with no daily schedule gets a leaf whose name ends in the
					// NO_DAILY_SCHEDULE text. Edit, copy and delete recognise that text as the
					// third token and refuse it.
					if(dsRDN == null){

						ntype = wsName + SEPERATOR + commonSch.getDayFromNumber(i) + SEPERATOR + resLoaderCommon.format("NO_DAILY_SCHEDULE");
						ntypeToShow = commonSch.getDayFromNumber(i) + "(" + resLoaderCommon.format("NO_DAILY_SCHEDULE") + ")";
						TreeTableNodeDescriptor t0 = new TreeTableNodeDescriptor(ntype,ntypeToShow,null);
						t0.setLeaf(true);
						dTreeTable[i-1] = t0;
					}
					else if(commonSch.isScheduleExists(dsRDN)){

						ds = commonSch.getDailySchedule(dsRDN);

						ntype = wsName + SEPERATOR + commonSch.getDayFromNumber(i) + SEPERATOR + ds.getDailyScheduleName();
						// Keyed by the full day node name rather than the daily name. A daily
						// schedule used on two days, or by two weekly schedules, therefore gets a
						// separate child list under each day node, and its entity names have four
						// tokens.
						if(!totalDS.containsKey(ntype)){
							totalDS.put(ntype,ds);
						}
						type = ds.getDailyScheduleName();
						ntypeToShow = commonSch.getDayFromNumber(i) + "(cn=" +type +")";
						TreeTableNodeDescriptor t1 = new TreeTableNodeDescriptor(ntype,ntypeToShow,null);
						if((ds.getImmediateStart().size() + ds.getBatchStart().size())==0){
							t1.setLeaf(true);
						}
						else{
							t1.setLeaf(false);
						}
						dTreeTable[i-1] = t1;
					}
					else{
						ntype = wsName + SEPERATOR + commonSch.getDayFromNumber(i)+ SEPERATOR + resLoaderCommon.format("ILLEGAL_SCHEDULE");
						ntypeToShow = commonSch.getDayFromNumber(i) + "(" + resLoaderCommon.format("ILLEGAL_SCHEDULE") + ")";
						TreeTableNodeDescriptor t2 = new TreeTableNodeDescriptor(ntype,ntypeToShow,null);
						t2.setLeaf(true);
						dTreeTable[i-1] = t2;
					}
				}
				m_weeklyNodeHash.put(wsName,dTreeTable);
			}

			// Builds the time-ordered entity rows for each day node that points at an existing
			// daily schedule.
			Enumeration dailyKeys = totalDS.keys();
			while(dailyKeys.hasMoreElements()){

				String dName = (String)dailyKeys.nextElement();
				ds = (DailySchedule)totalDS.get(dName);

				int k2 = 0;
				noOfEnts = ds.getImmediateStart().size() + ds.getBatchStart().size();

				if(noOfEnts != 0){

					//prepare dTreeTable array on the fly
					dTreeTable = new TreeTableNodeDescriptor[noOfEnts];

					TreeMap tm = commonSch.getSortedDailySchedules(ds);
					Iterator tmi = tm.keySet().iterator();
					while(tmi.hasNext()) {
						ItemDescriptor cellDesc[] = new ItemDescriptor[2];

						Date key = (Date)tmi.next();
						String time = datefor.format(key);
						String type = (String)tm.get(key);
						String realType = null;

						if(type.equals(resLoaderCommon.format("STR_IMMEDIATE"))){
							realType = resLoaderCommon.format("STR_IMMEDIATE");
						}
						else if(type.equals(resLoaderCommon.format("STR_ONCE"))){
							realType = resLoaderCommon.format("STR_ONCE");
						}
						String realName = dName + SEPERATOR + "Entity" + Integer.toString(k2);
						cellDesc[0] = new ItemDescriptor("Cell00" + realName,realType);
						cellDesc[1] = new ItemDescriptor("Cell01" + realName,time);

						 //add to dTreeTable
						TreeTableNodeDescriptor tmpnode = new TreeTableNodeDescriptor(realName,"",cellDesc);
						tmpnode.setLeaf(true);

						dTreeTable[k2] = tmpnode;
						k2++;
					}

					m_weeklyNodeHash.put(dName,dTreeTable);
				}
			}

		}catch(Exception e){

			IDSTrace.logError("SchedulesBean : Error Creating Weekly Schedule Tree");
			throw new IllegalUserDataException(e.getMessage());
		}
	}
}

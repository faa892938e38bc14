/*
 * Backs a read-only tree table for one supplier in a replication subtree. The table shows each
 * consumer's weekly schedule, that schedule's seven daily schedules and the timed entries inside
 * them, and the user can edit or delete the selected schedule. initBean must run after the
 * constructor, setUserContext and setApplicationParms. It opens the directory context, builds the
 * helper objects and calls getConsumerSchedules, which reads the consumers and their schedules
 * from the directory and hands them to createTree. createTree fills m_NodeHash, which maps each
 * node name to its children and is read by the framework through gettblSupScheduleDetailsChildren.
 * actionPerformed routes the edit and delete menu items to showSchedulePanel and deleteSchedule,
 * which rebuild the tree through getConsumerSchedules after a change.
 */
package com.ibm.ldap.admin.replication.topology;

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
import com.ibm.ldap.admin.replication.common.ReplicationContext;
import com.ibm.ldap.admin.replication.common.ReplicationException;
import com.ibm.ldap.admin.replication.common.WeeklySchedule;
import com.ibm.ldap.admin.replication.schedule.DailyScheduleDetailsPanel;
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
import com.ibm.ui.framework.TreeTableNodeDescriptor;
import com.ibm.ui.framework.UserTaskManager;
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
import javax.naming.ldap.LdapContext;

/**
 * Implements TaskActionListener so the edit and delete items of the schedule table reach
 * actionPerformed.
 */
public class SupplierSchduleDetailsBean implements DataBean, TaskActionListener {
  //common variables
  private UserContext b_uc;
  private UserTaskManager b_utm;
  private LdapContext dirctx;
  private IDSLDAPConnect ldapCon;
  private ReplicationAction repAction;
  private CommonSchedule commonSch;
  private Locale locale;
  private UtResourceLoader resLoaderCommon;
  private IDSStatusManager statman;
  private IDSUserManagement userMgmt;
  private IDSServerInfo serverInfo;
  private IDSUser idsUser;
  /**
   * Application parameters from the caller; initBean reads its "task-name" entry, and the same
   * table is handed to every schedule panel that is opened.
   */
  private Hashtable myHashtable;
  private String strTaskName;
  private String strSubtree;
  private String strSupplier;
  private ReplicationContext repCon;

  /**
   * Port of the server named by the current IDSUser, read in initBean.
   */
  private int port = 0;

  /**
   * Only stored here; the edit and delete paths pass their own operation strings to the panels.
   */
  private String strOperation = "";

  private NameParser genericParser;
  /**
   * Consumer weekly schedules keyed by the consumer name after its first "=", filled by
   * getConsumerSchedules and read by createTree; when two consumers give the same key, the first
   * schedule found is kept.
   */
  private Hashtable consumerScheduleHash;
  /**
   * Maps a node name to its child node array, with "ROOT" for the top level; null until the first
   * tree is built, and empty when there is nothing to show.
   */
  private Hashtable m_NodeHash = null;

  /**
   * Directory location of the schedule entries; initBean sets it with a space after the comma, and
   * showSchedulePanel and deleteSchedule recompute it before each use.
   */
  private String schLocation;

  private DateFormat datefor;//The display format for the time

  /**
   * Joins the parts of every node name (consumer, weekly schedule, day, daily schedule, entity
   * counter), so tokenizeString can split them back and the token count tells the node level.
   */
  private String SEPERATOR = "$*&^@6#*&^"; // any string which is not going to be comman on the local names of schedules/entries

  /* static fields */
  private String m_stxtSupName;
  private String m_stxtTimeZone;
  private TreeTableNodeDescriptor[] m_ttndtblSupScheduleDetailsSelection;
  private ColumnDescriptor[] m_cdtblSupScheduleDetails;

  /**
   * Only stores the connection and subtree; nothing is read from the directory until initBean.
   */
  public SupplierSchduleDetailsBean(IDSLDAPConnect ldapCon, String strSubtree) {
    this.ldapCon = ldapCon;
    this.strSubtree = strSubtree;
  }

  public void setUserContext(UserContext uc) {
    b_uc = uc;
  }

  public UserContext getUserContext() {
    return b_uc;
  }

  public void setUserTaskManager(UserTaskManager utm) {
    b_utm = utm;
  }

  public UserTaskManager getUserTaskManager() {
    return b_utm;
  }

  public void setApplicationParms(Hashtable hashtable) {
    myHashtable = hashtable;
  }

  public void setRCObject(ReplicationContext repCont) {
    repCon = repCont;
  }

  public void setOperation(String op) {
    strOperation = op;
  }

  public void setSupplier(String _strSupplier) {
    strSupplier = _strSupplier;
  }

  /**
   * Sets the name for the supplier
   * @param value  String. Supplier Name
   */
  public void settxtSupName(String value)
    throws IllegalUserDataException {
    this.m_stxtSupName = value;
  }

  /**
   * gets the name of the supplier
   * @return String.  Supplier Name.
   */
  public String gettxtSupName() {
    // Recomputed from strSupplier on every call, so a value given to settxtSupName is replaced;
    // the text after the first "=" is kept, e.g. "cn=sup1" gives "sup1", and a name without "="
    // comes back whole because indexOf gives -1.
    m_stxtSupName = strSupplier.substring(strSupplier.indexOf("=") + 1);
    return m_stxtSupName;
  }

  /**
   * Sets the Timezone server information
   * @param value  String. The server timezone being displayed
   */
  public void settxtTimeZone(String value)
    throws IllegalUserDataException {
    this.m_stxtTimeZone = value;
  }

  /**
   * gets the Timezone server information
   * @return String. Timezone of the server being displayed
   */
  public String gettxtTimeZone() {
    // Shows the localized server-local-time label rather than a zone read from the server;
    // resLoaderCommon must already exist, so initBean must have run.
    m_stxtTimeZone =resLoaderCommon.format("SERVER_LOCAL_TIME");
    return m_stxtTimeZone;
  }

  public ColumnDescriptor[] gettblSupScheduleDetailsRowStructure() {
    // Builds the two read-only columns on each call; before initBean has created resLoaderCommon,
    // both slots stay null.
    m_cdtblSupScheduleDetails = new ColumnDescriptor[2];
    if (resLoaderCommon != null) {
      m_cdtblSupScheduleDetails[0] = new ColumnDescriptor("Column1",resLoaderCommon.format("STR_SCH_1") );
       m_cdtblSupScheduleDetails[0].setReadOnly(true);
       m_cdtblSupScheduleDetails[1] = new ColumnDescriptor("Column2",resLoaderCommon.format("STR_SCH_2"));
       m_cdtblSupScheduleDetails[1].setReadOnly(true);
    }
    return m_cdtblSupScheduleDetails;
  }

  public void settblSupScheduleDetailsSelection(TreeTableNodeDescriptor[] description) {
    this.m_ttndtblSupScheduleDetailsSelection = description;
  }

  public TreeTableNodeDescriptor[] gettblSupScheduleDetailsSelection() {
    return m_ttndtblSupScheduleDetailsSelection;
  }

  public void settblSupScheduleDetails(TreeTableNodeDescriptor description) {
    // READONLY
  }

  public TreeTableNodeDescriptor[] gettblSupScheduleDetailsChildren(TreeTableNodeDescriptor parentDescription) {
    TreeTableNodeDescriptor[] nodes = null;
    // Answers from m_NodeHash: null before any tree was built, an empty array for an empty tree,
    // the ROOT array for a null parent, otherwise the array stored under the parent's name. Leaf
    // nodes have no key, so asking for one logs the error below and returns null.
    if (m_NodeHash != null) {
      if (m_NodeHash.size() == 0) {
        nodes = new TreeTableNodeDescriptor[0];
      }
      else if (parentDescription == null) { //root
        nodes = (TreeTableNodeDescriptor[]) m_NodeHash.get("ROOT");
      }
      else if (m_NodeHash.containsKey(parentDescription.getName())) {
        nodes = (TreeTableNodeDescriptor[]) m_NodeHash.get(parentDescription.getName());
      }
      else {
        IDSTrace.logError("SupplierSchduleDetailsBean : Error (Should not happen): parent node not found in m_NodeHash");
      }
    }
    return nodes;
  }

  public Capabilities getCapabilities() {
    return null;
  }

  public void verifyChanges()
    throws IllegalUserDataException {
  }

  public void load() {
    // Clears the displayed text and the selection only; the tree itself is rebuilt only by
    // getConsumerSchedules.
    m_stxtSupName="";
    m_stxtTimeZone="";
    m_ttndtblSupScheduleDetailsSelection=new TreeTableNodeDescriptor[0];
  }

  public void save() {
  }

  /**
   * Initializes the Bean.  Note, does not activate any task elements.
   */
  public void initBean()throws ReplicationException
  {
    // Set first so it has a value even when the early returns below skip the rest.
    schLocation="ibm-replicaGroup=default, " + strSubtree;

    // Without a user context there is no locale or user object, so all helper fields, including
    // resLoaderCommon and repAction, stay null.
    if (b_uc == null) {
      IDSTrace.logError("SupplierSchduleDetailsBean : initBean() Got null UserContext object");
      return;
    }
    locale = b_uc.getLocale();
    resLoaderCommon =
        new UtResourceLoader("com.ibm.ldap.admin.replication.common.StatusMessage", locale);

  //get the current Admin Domain
    userMgmt = (IDSUserManagement) b_uc.getUserObject();
    // The user object must hold the status manager, the current user and the server list; the
    // server entry for the user's server name supplies the port.
    statman = (IDSStatusManager) userMgmt.getObject("IDSStatusManager");
    idsUser = (IDSUser) userMgmt.getObject("IDSUser");
    serverInfo = ((IDSServersInfo) userMgmt.getObject("IDSServersInfo")).getServer(idsUser.getServerName());
    port = serverInfo.getPort();

    // The status calls below report under this task name.
    strTaskName = (String) myHashtable.get("task-name");
    try {
      dirctx = ldapCon.getDirCtx();
    }
    catch (Exception e) {
      // A failure here is only logged; no status is posted and the helpers stay null.
      IDSTrace.logError("SupplierSchduleDetailsBean : Error getting dirctx" + e.getMessage());
      return;
    }
     // A null context is reported to the status manager and raised as ReplicationException, unlike
     // the exception path above, which only logs.
     if (dirctx != null) {
      statman.putReady(strTaskName, "");

      //create a new ReplicationAction object
      repAction = new ReplicationAction(dirctx);
      commonSch = new CommonSchedule(dirctx,locale);     

      // Short, locale-dependent time format used for the entry times shown in the tree.
      datefor = DateFormat.getTimeInstance(DateFormat.SHORT,locale);
      try {
        // Parser for the root context, used by deleteSchedule to turn a text DN into a Name; if it
        // fails, the consumer schedules are not loaded.
        genericParser = dirctx.getNameParser("");
      } catch (Exception e) {
        IDSTrace.logError("SupplierSchduleDetailsBean : Error in getting the name Parser"+e.getMessage());
        return;
      }
     //Get schedule defined with the Consumer servers
      this.getConsumerSchedules();
    } else {
      statman.putErrorCompletion(strTaskName, resLoaderCommon.format("STR_SERVER_CONNECT_ERROR"));
      throw new ReplicationException();
    }

  }

  /**
   * This method listens for and performs the event actions.
   *
   * @param evt Event Object.
   */
  public void actionPerformed(TaskActionEvent evt) {
    if (evt == null) {
      IDSTrace.logError("SupplierSchduleDetailsBean : Got null TaskActionEvent");
      return;
    }
    //Store the column widths of the Supplier-Consumer table before opening any panel
    b_utm.storeElement("tblSupScheduleDetails");

    // Both items start at node level 1, and the called method raises it to 2 for day and entity
    // nodes; only the first selected node is used, and an empty selection is passed as null so the
    // callee shows the select-a-row message.
    if (evt.getElementName().equalsIgnoreCase("ScheduleTable.itemEditSchedule")) {
        if (m_ttndtblSupScheduleDetailsSelection==null || m_ttndtblSupScheduleDetailsSelection.length==0)
      	  showSchedulePanel(1, "edit", null);
        else
      	  showSchedulePanel(1, "edit", m_ttndtblSupScheduleDetailsSelection[0]);
    } else if (evt.getElementName().equalsIgnoreCase("ScheduleTable.itemDeleteSchedule")) {
        if (m_ttndtblSupScheduleDetailsSelection==null || m_ttndtblSupScheduleDetailsSelection.length==0)
      	  deleteSchedule(1, null);
        else
       	  deleteSchedule(1, m_ttndtblSupScheduleDetailsSelection[0]);
    }
  }


  /**
   * Displays the weekly or daily schedule details panel for the selected node.
   */
 private void showSchedulePanel(int nodeLevel, String operation, TreeTableNodeDescriptor selNodeDescriptor) {

    // For a root node localName becomes the weekly schedule name, and for a day or entity node the
    // daily schedule name, both taken by getScheduleName.
    String localName=null;
    boolean isCancelClicked = false;

    DailyScheduleDetailsPanel dailyDetailsPanel;
    WeeklyScheduleDetailsPanel weeklyDetailsPanel;
    Vector dailySch;
    if(selNodeDescriptor != null) {
      localName = getScheduleName(selNodeDescriptor.getName());
    } else {
      //Check for the operation parameter rather than the selNodeDescriptor which may be 'null'
      //also in the case if there is no selection
      if(!operation.equals("add")) {
        // Editing or deleting needs a selected row, so without one the user only sees a message.
        TaskMessage taskmes = new TaskMessage(b_utm,resLoaderCommon.format("SELECT_ROW"), 2);
        taskmes.invoke();
        return;
      }
    }
    //Distinguish between Daily Sch. - No Daily Sch. - Illegal Sch. - Weekly Sch.
    if(localName != null && localName.equals(resLoaderCommon.format("NO_DAILY_SCHEDULE")) && ! operation.equals("add")) { //No edit or delete
      TaskMessage taskmes = new TaskMessage(b_utm,resLoaderCommon.format("SCHEDULE_DOES_NOT_EXIST"), 2);
        taskmes.invoke();
      return;
    }
     else if(localName != null && localName.equals(resLoaderCommon.format("ILLEGAL_SCHEDULE")) && !operation.equals("add")) { //No edit or delete
       	TaskMessage taskmes = new TaskMessage(b_utm,resLoaderCommon.format("SCHEDULE_DOES_NOT_EXIST"), 2);
        taskmes.invoke();
        return;
    }

    //get existing list of daily schedules
    String schNode = this.strSubtree;

    // The two fixed replication subtrees keep schedules directly under the subtree; any other
    // subtree keeps them under its default replica group.
    if(schNode.equals("cn=replication, cn=ibmpolicies") || schNode.equals("cn=replication, cn=localhost")) {
      schLocation= schNode;
    } else {
      schLocation = "ibm-replicaGroup=default," + schNode;
    }
    ArrayList arrlist=null;
    // Example: a root node "c1" SEP "ws1" has 2 tokens and opens the weekly panel; a day node "c1"
    // SEP "ws1" SEP day SEP "ds1" has 4 and an entity node 5, and both open the daily panel for
    // "ds1".
    arrlist=this.tokenizeString(selNodeDescriptor.getName(), SEPERATOR);
    if(arrlist.size()>2) //Open only Daily Schedule details panel
     nodeLevel=2;
    try {
      // The weekly panel needs the existing daily schedules to offer for each day; on failure the
      // nested cause is shown and no panel opens.
      dailySch = repAction.getExistingDailySchedules(schLocation);
    } catch (ReplicationException e) {
      repAction.giveMessage(resLoaderCommon.format("String_OK"),
                                resLoaderCommon.format("UNABLE_GET_DS") + e.getActualException().getMessage(), b_utm);

      return;
    }

    if (nodeLevel == 1) { //weekly Schedule
      weeklyDetailsPanel = new WeeklyScheduleDetailsPanel(ldapCon, dailySch, localName,schLocation); 
      weeklyDetailsPanel.setOperation(operation);
      weeklyDetailsPanel.setUserContext(b_uc);
      weeklyDetailsPanel.setParentUTM(b_utm);
      weeklyDetailsPanel.setApplicationParms(myHashtable);
      weeklyDetailsPanel.init();
      // The cancel state is read right after init, so the reload below depends on the panel
      // reporting whether the user cancelled.
      isCancelClicked=weeklyDetailsPanel.getCancelClicked();
    } else if (nodeLevel == 2) {  //daily schedule at a particular day
      dailyDetailsPanel = new DailyScheduleDetailsPanel(ldapCon, localName, schLocation);
      dailyDetailsPanel.setOperation(operation);
      dailyDetailsPanel.setUserContext(b_uc);
      dailyDetailsPanel.setParentUTM(b_utm);
      dailyDetailsPanel.setApplicationParms(myHashtable);
      dailyDetailsPanel.init();
      isCancelClicked =dailyDetailsPanel.getCancelClicked();
    }
    // Any outcome but cancel rereads all consumer schedules and rebuilds m_NodeHash, so the table
    // shows the change.
    if (!isCancelClicked) { //reload the Weekly Schedule list
          this.getConsumerSchedules();
    }
  }

  /**
   * Deletes a schedule. Displays a popup message in case of errors
   */
 private void deleteSchedule(int nodeLevel,TreeTableNodeDescriptor selNodeDescriptor) {
    // nodeLevel comes in as 1 and is raised to 2 for day or entity nodes, the same rule
    // showSchedulePanel uses.
    String localName=null;
    WeeklySchedule weeklySch;
    String strConfirm="";
    String schNode = this.strSubtree;

    ArrayList arrlist=null;

   // If Selection Exists
   if(selNodeDescriptor != null) {
     localName=getScheduleName(selNodeDescriptor.getName());
      //Distinguish between Daily Sch. - No Daily Sch. - Weekly Sch.
      if(localName!=null && localName.equals(resLoaderCommon.format("NO_DAILY_SCHEDULE"))) { //No delete
        TaskMessage taskmes = new TaskMessage(b_utm,resLoaderCommon.format("SCHEDULE_DOES_NOT_EXIST"), 2);
        taskmes.invoke();
        return;
      } else if(localName!=null && localName.equals(resLoaderCommon.format("ILLEGAL_SCHEDULE"))) {
        TaskMessage taskmes = new TaskMessage(b_utm,resLoaderCommon.format("SCHEDULE_DOES_NOT_EXIST"), 2);
        taskmes.invoke();
        return;
      }
      // Same location rule as in showSchedulePanel: the fixed replication subtrees hold schedules
      // directly, others under the default replica group.
      if(schNode.equals("cn=replication, cn=ibmpolicies") || schNode.equals("cn=replication, cn=localhost")) {
        schLocation= schNode;
      } else {
        schLocation = "ibm-replicaGroup=default," + schNode;
      }
      arrlist=tokenizeString(selNodeDescriptor.getName(), SEPERATOR);
      if(arrlist.size()>2) //daily schedule
        nodeLevel=2;

      if(nodeLevel == 1) {
        strConfirm = resLoaderCommon.format("DELETE_CONFIRM_WEEKLY");
        // Answering no returns before anything is deleted or reloaded.
        if(!repAction.getConfirmation(resLoaderCommon.format("STRING_YES"), resLoaderCommon.format("STRING_NO"), strConfirm, b_utm))
          return;
        repAction.deleteWeeklySchedule(localName, schLocation);
      } else if(nodeLevel == 2) {
        strConfirm = resLoaderCommon.format("DELETE_CONFIRM_DAILY");
        if(!repAction.getConfirmation(resLoaderCommon.format("STRING_YES"), resLoaderCommon.format("STRING_NO"), strConfirm, b_utm))
          return;
        repAction.deleteDailySchedule(localName, schLocation);
      }
      // The deleted daily schedule may still be referenced by its weekly schedule. Token 1 of the
      // node name is the weekly schedule name, so "cn=" plus that name under schLocation is the
      // weekly entry. Each of the seven days that points at a daily schedule named localName is
      // cleared, and the weekly schedule is written back once per matching day.
      if(nodeLevel == 2) {
        try {
          Name dName;
          dName = genericParser.parse("cn=" + arrlist.get(1) + "," + schLocation);
          weeklySch = commonSch.getWeeklySchedule(dName);
          //Get Weekly Schedule details from the Directory
          for (int i = 1; i <= 7; i++) {
         //Get Daily Sch. for the day i
            Name dSName = commonSch.getDailyScheduleForDay(weeklySch, i);
            //Check if this daily Schedule is same as the deleted one
            if ((dSName != null) && (localName.equals(commonSch.passDNGetName(dSName)))) {
              commonSch.setDailyScheduleForDay(weeklySch, null, i);
              repAction.editWeeklySchedule(weeklySch, schLocation);
            }
          }
        } catch (Exception e) {
          // Failures here are only logged; the daily schedule is already gone and the tree is
          // still reloaded.
          IDSTrace.logError("SchedulesBean : Error setting null weekly schedule");
        }
      }
       // Reloads after every confirmed delete, whether weekly or daily.
       this.getConsumerSchedules();
   } else {
     // Without a selection nothing is deleted and the tree is not reloaded.
     TaskMessage taskmes = new TaskMessage(b_utm,resLoaderCommon.format("SELECT_ROW"), 2);
     taskmes.invoke();
     return;
   }

 }

  /**
   * Parses a NodeName to decide if its a
   * a daily Schedule for a day
   * (or)
   * a daily Schedule entry
   */
  private int parseNode(String nodeName)
  {
    ArrayList arrlist=null;

    // A two-token name (consumer and weekly schedule) is a root node and gives 1; any other count,
    // such as four-token day nodes or five-token entity nodes, gives 2.
    arrlist=tokenizeString(nodeName,SEPERATOR);

    if(arrlist.size()==2)
      return 1;
    else
        return 2;
  }

  /**
   * returns the schedule name
   * from the NodeName
   */
  private String getScheduleName(String nodeName)
  {
    // Chooses a token by count: with 2 or 4 tokens the last one (the weekly or daily schedule
    // name), with 5 the fourth (the daily schedule name above an entity node); any other count
    // returns the last token, and an empty list returns null.
    int result=0;

    String entityName=null;
    int numTokens=0;
    ArrayList arrlist=null;

    arrlist=tokenizeString(nodeName,SEPERATOR);

    numTokens=arrlist.size();
    for(int i=0;i<numTokens;i++) {
      result++;
      entityName=(String)arrlist.get(i);

      if(numTokens==2 || numTokens==4) {
        if(result==numTokens)
          return entityName;
      } else if(numTokens==5) {
        if(result==numTokens-1)
          return entityName;
      }

    }
    return entityName;
  }


  /**
   * Tokenize the string
   */
  private ArrayList tokenizeString(String inputstr,String delimiter)
  {
     // Splits on the whole delimiter string, not on its characters; empty tokens at the start or
     // between adjacent delimiters are dropped and a trailing delimiter adds nothing, e.g. "a" SEP
     // SEP "b" gives [a, b], and an empty input gives an empty list.
     int tokStart=0;
     int delim_len=delimiter.length();
     String str_token=null;
     ArrayList arrlist=new ArrayList();

     while (inputstr.length() > 0) {
       tokStart=inputstr.indexOf(delimiter);

       if (tokStart == -1) { //last token to display
         str_token=inputstr;
         arrlist.add(str_token);
         break;
       }
       str_token=inputstr.substring(0,tokStart);
       if(str_token.length()>0)
         arrlist.add(str_token);
       inputstr=inputstr.substring(tokStart+delim_len);
      }

      return arrlist;

    }

  /**
   * get all Schedules that are defined for the Consumer servers
   */
  private void getConsumerSchedules() {
    boolean bCheckDefaultGroup;

    Vector vecConnectedNodes=null;

    try {
      // Without a default replica group under the subtree, the method returns without touching
      // m_NodeHash or refreshing the table.
      bCheckDefaultGroup=repAction.checkDefaultGroup(strSubtree);
    } catch (ReplicationException e) {
      repAction.giveMessage(resLoaderCommon.format("String_OK"),
                                resLoaderCommon.format("UNABLE_SEARCH_DEFAULT_GROUP") +
                                e.getActualException().getMessage(), b_utm);

      return;
    }
    if (bCheckDefaultGroup) {
    //get consumer servers
      try {
        // Consumers of this supplier within the default replica group of the subtree.
        vecConnectedNodes=repAction.getConsumers("default",strSubtree,strSupplier);
      } catch (ReplicationException e) {
        repAction.giveMessage(resLoaderCommon.format("String_OK"),
                                  resLoaderCommon.format("UNABLE_GET_WS") +
                                  e.getActualException().getMessage(), b_utm);

        return;
      }
    //no consumers: disable the schedule actions
      if(vecConnectedNodes.size() == 0) {
        // An empty m_NodeHash makes gettblSupScheduleDetailsChildren return an empty array, so no
        // rows are offered while the actions are disabled.
        b_utm.setEnabled("ScheduleTable.itemEditSchedule", false);
        b_utm.setEnabled("ScheduleTable.itemDeleteSchedule", false);
        m_NodeHash = new Hashtable();
        return;
      }
    } else {
        return;
    }

    WeeklySchedule conSch;
    Name dName;
    try {
      consumerScheduleHash = new Hashtable();//Set of unique Consumer Sch.
      for (int index = 0; index < vecConnectedNodes.size(); index++) {
          String consumerName=(String)vecConnectedNodes.elementAt(index);
          // Example: consumer "cn=c1", supplier "cn=s1" and subtree "o=sample" give
          // "cn=c1,cn=s1,ibm-replicaGroup=default,o=sample".
          String cdn= consumerName + "," + strSupplier + ","+ "ibm-replicaGroup=default,"+ strSubtree;

          dName = repAction.checkDN(cdn);
    //get schedule defined for the Consumer server (if there is one)
          conSch = commonSch.getConsumerSchedule(dName);
          // A consumer without a schedule is logged and left out of the tree entirely.
          if(conSch == null) {
            IDSTrace.logError("SupplierSchduleDetailsBean : No schedule defined for consumer : "+ consumerName);
          } else {
            // Keyed by the value after the first "=", e.g. "cn=c1" becomes "c1", which is also the
            // label shown for the root node.
            String cname=consumerName.substring(consumerName.indexOf("=")+1);

            if(!consumerScheduleHash.containsKey(cname)) {
              consumerScheduleHash.put(cname,conSch);
            }
          }
      }
      // Builds the tree only after every consumer has been read, since createTree works from the
      // whole consumerScheduleHash.
      this.createTree();
    } catch (Exception e) {
      IDSTrace.logError("SupplierSchduleDetailsBean : Error getting consumer schedule: "+ e);
      // Any failure, including one from createTree, is logged and rethrown as
      // IllegalUserDataException, skipping the table refresh.
      throw new IllegalUserDataException(e.getMessage());
    }

      // Makes the framework reread the children from the new m_NodeHash.
      b_utm.refreshElement("tblSupScheduleDetails");

    return;
  }


   /**
   * Given a Weekly Schedule Create the Tree
   */
  private void createTree() { // All the Common Daily Schedules are added to the tree

    String schName=null;
    WeeklySchedule schForCon=null;
    DailySchedule dailySch = null;//daily schedule retrieved
    TreeTableNodeDescriptor[] rootNode= null;
    TreeTableNodeDescriptor[] wsNodes=null;
    String fullName;
    Hashtable wsHash;
    Hashtable dsHash;

    int consumerNum=0;
    // Starts from fresh tables on every call, so nodes from an earlier build never survive.
    m_NodeHash = new Hashtable();
    wsHash = new Hashtable();
    dsHash = new Hashtable();

    // With no scheduled consumers the empty m_NodeHash yields an empty table, and the schedule
    // actions are disabled.
    if(consumerScheduleHash.size() == 0) {
      b_utm.setEnabled("ScheduleTable.itemEditSchedule", false);
      b_utm.setEnabled("ScheduleTable.itemDeleteSchedule", false);
      return;
    }
    try {
/* Construct ROOT Node */
      rootNode = new TreeTableNodeDescriptor[consumerScheduleHash.size()];
      for(Enumeration eRootRes=consumerScheduleHash.keys();eRootRes.hasMoreElements();)
      {
        fullName=(String)eRootRes.nextElement();
        schForCon=(WeeklySchedule)consumerScheduleHash.get(fullName);
        String nodeComp=fullName+this.SEPERATOR+schForCon.getWeeklyScheduleName();
         // The consumer is part of the key, so two consumers sharing one weekly schedule still get
         // separate subtrees.
         if(!wsHash.containsKey(nodeComp)) {
          wsHash.put(nodeComp,schForCon);
        }
        TreeTableNodeDescriptor tnod=new TreeTableNodeDescriptor(nodeComp, fullName +"(cn="+ schForCon.getWeeklyScheduleName()+ ")",null);
        tnod.setLeaf(false);
        rootNode[consumerNum++]=tnod;
      }
      m_NodeHash.put("ROOT", rootNode);

/* Construct Nodes for Weekly Schedules of Consumers */
      for(Enumeration eWeeklySchRes=wsHash.keys();eWeeklySchRes.hasMoreElements();) {//each weekly schedule of consumer
        String  wsNodeName=(String)eWeeklySchRes.nextElement();
        WeeklySchedule conSch=(WeeklySchedule)wsHash.get(wsNodeName);
        // Seven day nodes per weekly schedule, day i stored at index i-1.
        wsNodes = new TreeTableNodeDescriptor[7];//1 for each day
        for (int i = 1; i <= 7; i++) {
          //Get Daily Sch. for the day i
          Name dSName = commonSch.getDailyScheduleForDay(conSch, i);
        String fullnodeName=null;
          TreeTableNodeDescriptor ttdNode;
          if (dSName == null) {
            // A day that names no daily schedule gets a leaf carrying the localized no-schedule
            // marker as its schedule name.
            schName = resLoaderCommon.format("NO_DAILY_SCHEDULE");
          //to distinguish between Daily Sch. & no Sch. defined for the day
            fullnodeName=wsNodeName+ SEPERATOR + commonSch.getDayFromNumber(i)+ SEPERATOR + schName;
              ttdNode = new TreeTableNodeDescriptor(fullnodeName, commonSch.getDayFromNumber(i)+ "(" + schName + ")",null);
            ttdNode.setLeaf(true);
          } else if (commonSch.isScheduleExists(dSName)) {
            //Get a DailySchedule object from the Name of the daily Schedule
            dailySch = commonSch.getDailySchedule(dSName);
            // The day node is named weekly node SEP day SEP daily schedule name, which gives the
            // four tokens getScheduleName expects.
            schName = dailySch.getDailyScheduleName();
           fullnodeName=wsNodeName+ SEPERATOR + commonSch.getDayFromNumber(i)+ SEPERATOR + schName;
            // dsHash collects the day nodes that need entity children, built in the last loop
            // below.
            if(!dsHash.containsKey(fullnodeName)) {
              dsHash.put(fullnodeName,dailySch);
            }
            ttdNode = new TreeTableNodeDescriptor(fullnodeName,commonSch.getDayFromNumber(i)+ "(cn=" + dailySch.getDailyScheduleName() + ")",null);
            // Expandable only when the schedule has immediate or batch entries, matching the last
            // loop, which stores children only for such schedules.
            if(dailySch.getImmediateStart().size() + dailySch.getBatchStart().size()!=0)
              ttdNode.setLeaf(false);
            else
              ttdNode.setLeaf(true);
          } else {//Illegal Sch.
            // The day names a daily schedule that isScheduleExists rejects, so it becomes a leaf
            // with the localized illegal-schedule marker.
            schName =resLoaderCommon.format("ILLEGAL_SCHEDULE");
            fullnodeName=wsNodeName+ SEPERATOR + commonSch.getDayFromNumber(i)+ SEPERATOR + schName;
            ttdNode = new TreeTableNodeDescriptor(fullnodeName, commonSch.getDayFromNumber(i)+ "(" + schName+")",null);
            ttdNode.setLeaf(true);
          }



          wsNodes[i-1]=ttdNode;
        }// daily Schedules for each day
        m_NodeHash.put(wsNodeName, wsNodes);
      } // Each Weekly Schedule for each consumer

/*Construct Nodes for Daily Schedules */
      for(Enumeration eDailySchRes=dsHash.keys();eDailySchRes.hasMoreElements();) {
        String dsNodeName=(String)eDailySchRes.nextElement();
        DailySchedule entDS=(DailySchedule) dsHash.get(dsNodeName);

        // A schedule with no entries gets no key, consistent with its day node being a leaf.
        int schCount=entDS.getImmediateStart().size()+entDS.getBatchStart().size();//number of entities
        if(schCount==0)
          continue;
        TreeTableNodeDescriptor[] immDsEntities = new TreeTableNodeDescriptor[schCount];
        int entityCntrClip=0;
        String schEntityName;
        Date schEntityTime;
        String timeEntity;

         // Entries come back keyed by start time in a TreeMap, so the children appear in time
         // order; each value names the entry type.
         TreeMap tmapDailySchedule=commonSch.getSortedDailySchedules(entDS);
          for(Iterator iter=tmapDailySchedule.keySet().iterator();iter.hasNext();) {
            schEntityName=null;
            ItemDescriptor[] cItem=new ItemDescriptor[2];
            schEntityTime=(Date)iter.next();
            timeEntity=datefor.format(schEntityTime);
            schName=(String)tmapDailySchedule.get(schEntityTime);
            // The type column shows the localized immediate or once label when the value matches
            // one, otherwise it stays null.
            if(schName.equals(resLoaderCommon.format("STR_IMMEDIATE")))
              schEntityName=resLoaderCommon.format("STR_IMMEDIATE");
            else if(schName.equals(resLoaderCommon.format("STR_ONCE")))
              schEntityName=resLoaderCommon.format("STR_ONCE");

            // Cell names carry the node name and a running counter, so each cell of each entity is
            // distinct.
            String cellImp_0="Cell00" + dsNodeName +this.SEPERATOR+"Entity"+(Integer.toString(entityCntrClip));
            String cellImp_1="Cell01" + dsNodeName +this.SEPERATOR+"Entity"+(Integer.toString(entityCntrClip));
            cItem[0]=new ItemDescriptor(cellImp_0, schEntityName);
            cItem[1]=new ItemDescriptor(cellImp_1, timeEntity);
            // The entity node name adds a fifth token, "Entity" plus the counter, whose fourth
            // token getScheduleName returns as the daily schedule name.
            TreeTableNodeDescriptor dsNode=new TreeTableNodeDescriptor(dsNodeName + SEPERATOR + "Entity"+(Integer.toString(entityCntrClip)), "",cItem);
            dsNode.setLeaf(true);
            immDsEntities[entityCntrClip++]=dsNode;
         }
            m_NodeHash.put(dsNodeName, immDsEntities);
        } // Each Daily Schedule
      } catch (Exception e) {
        // Errors are logged and rethrown as IllegalUserDataException; getConsumerSchedules catches
        // and rewraps them.
        IDSTrace.logError("SupplierSchduleDetailsBean : Error Creating Schedule Tree: "+ e);
        throw new IllegalUserDataException(e.getMessage());
      }
  }
}

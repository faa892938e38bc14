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
import com.ibm.ldap.admin.replication.common.ReplicaGroup;
import com.ibm.ldap.admin.replication.common.ReplicaSubentry;
import com.ibm.ldap.admin.replication.common.ReplicationAction;
import com.ibm.ldap.admin.replication.common.ReplicationAgreement;
import com.ibm.ldap.admin.replication.common.ReplicationContext;
import com.ibm.ldap.admin.replication.common.ReplicationException;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.framework.AbstractDescriptor;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.NodeDescriptor;
import com.ibm.ui.framework.TaskMessage;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.util.UtResourceLoader;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.CompositeName;
import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.ldap.LdapContext;

public class MoveServerBean implements DataBean
{
    /**
     * Set to true only at the end of verifyChanges, after every check has passed and the chosen
     * move has already changed the directory; the caller reads it through getOKClicked.
     */
    private boolean bOKClicked = false;
    /**
     * Framework user context; initBean takes the locale and the user object holding the status
     * manager, user and server list from it, and it is passed on to every child panel.
     */
    private UserContext      b_uc      = null;
    /**
     * Task manager of this dialog; it owns the "treTopology" tree, the "lblMove" caption and the
     * parent of every message box and child panel opened here.
     */
    private UserTaskManager  b_utm     = null;

    /**
     * Status manager that initBean reports to under strTaskName: ready when the connection exists,
     * error completion when it does not.
     */
    private IDSStatusManager statman;
    private IDSLDAPConnect   ldapCon   = null;
    /**
     * Directory context from ldapCon, set in initBean; every read, add and delete in this class
     * goes through it, directly or through repAction and conExOp, which are built on it.
     */
    private LdapContext      dirctx    = null;
    private IDSUserManagement userMgmt = null;
    private IDSUser           idsUser = null;
    private IDSServerInfo    serverInfo= null;

    /**
     * Helper built on dirctx for searches, agreement and subentry adds and deletes, server ID and
     * host lookups, and the OK and yes/no dialogs.
     */
    private ReplicationAction repAction = null;
    /**
     * Application parameters from the framework; initBean reads "task-name" from it, and it is
     * handed unchanged to each child panel.
     */
    private Hashtable myHashtable = null;
    private Locale locale = null;
    /**
     * Localized messages from the StatusMessage bundle; it is created in initBean, so no check or
     * message can run before initBean.
     */
    private UtResourceLoader resLoaderCommon  = null;

    private ReplicaSubentry        replSubEntry = null;
    /**
     * DN of the replicated subtree; the replica group under it is always addressed as
     * "ibm-replicaGroup=default," followed by this value.
     */
    private String                 strSubtree;
    /**
     * "SUBENTRY" or "AGREEMENT", chosen in initBean from the class of fromObject; verifyChanges
     * dispatches on it and it stays null when fromObject is of neither class.
     */
    private String                 selected;
    /**
     * Task name read from myHashtable; the key under which statman shows this task's status.
     */
    private String                 strTaskName;
    /**
     * "MASTER" or "FORWARDER", compared ignoring case by promoteMaster to choose its branch; it
     * must be set through setPromoteDetails before a promote.
     */
    private String                 promoteSupplier;
    private boolean             bPrintOnConsole = false;
    /**
     * With promoteSupplier "MASTER" it picks between the two master branches of promoteMaster;
     * getAgreementObjects also uses it to decide whether copied agreements get a fresh URL.
     */
    private boolean             promoteBoolean = false;
    // set while a promote master operation is in progress; passed on to the additional agreements panel
    private boolean             ispromoteOperation=false;
    /**
     * DN of the destination agreement, stored by checkAGRConditions when the user drops an
     * agreement onto a forwarding agreement.
     */
    String destination = null;

    /**
     * Port reported by AdminDemonPanel after a successful operation; createSupplierCreds later
     * passes it to restartConsumer.
     */
    private int                   iAdminDemonPort= 0;
    /**
     * DN parser taken from dirctx in initBean; getAgreementObjects, getFwdAgreementObjects and
     * getReplicationAgreement build every agreement Name with it.
     */
    private NameParser genericParser = null;

    /**
     * Source of the replica groups, subentries and agreements that fillTree draws.
     */
    private ReplicationContext repCon      = null;
    /**
     * The tree node the user chose to move; initBean casts it to fromRS or fromRAG according to
     * its exact class name.
     */
    private Object          fromObject     = null;
    private ReplicationAgreement fromRAG   = null;
    private ReplicaSubentry        fromRS    = null;
    /**
     * DN of the source's parent master subentry, set by the caller for agreement sources;
     * moveMasterUnder replaces it with fromRS's own DN before it deletes agreements that mention
     * it.
     */
    private String strParent = "";
    private ReplicationAgreement     repAgr       = null;
    /**
     * "MOVESERVER" or "MOVESERVER_MULTIMASTER", always compared ignoring case; with any other
     * value the checks pass but most move steps are skipped.
     */
    private String strOperation = "";
    /**
     * Number of masters supplied by the caller; nearly every multimaster step behaves differently
     * for exactly one master and for more than one.
     */
    private int                   inumofMasters = 0;
    private int port   = 0;

    /**
     * Class-path icons for tree nodes: master, gateway, replica, forwarder and the topology root,
     * each used both closed and opened except for replicas.
     */
    private String   MasterGIF    ="com/ibm/ldap/admin/replication/topology/master_server_16.gif";
    private String   GatewayGIF = "com/ibm/ldap/admin/replication/topology/gateway_server_16.gif";
    private String   ReplicaGIF   ="com/ibm/ldap/admin/replication/topology/replica_16.gif";
    private String   ForwarderGIF ="com/ibm/ldap/admin/replication/topology/forwarder_server_16.gif";
    private String   TreeTopGIF   ="com/ibm/ldap/admin/replication/topology/tree_topo_16.gif";

    // Replication agreements keyed by DN, offered in the additional agreements panel.
    private Hashtable hashMultiMasterAgrObjects=null;

    /**
     * DNs of the replica subentries, set by the caller; the multimaster and promote steps scan it
     * for masters, and getFwdAgreementObjects takes its first element as the new consumer.
     */
    private Vector noOfSubentries=null;
    /**
     * Masters found among noOfSubentries during promoteMaster; it is only ever appended to, so a
     * second promote on the same bean lists the masters again.
     */
    private Vector vecOnlyMasters =  new Vector();
    private Vector vecSingleMaster = new Vector();
    /**
     * Masters whose agreement search does not contain the promoted agreement's name; a non-empty
     * list opens the additional agreements panel.
     */
    private Vector vecAdditionalCredsMasters = new Vector();
    /**
     * DNs the user picked in the no-argument additional agreements panel; promoteMaster adds one
     * agreement under the new master subentry for each of them.
     */
    private Vector     selectedFQSN = null;

    /**
     * Master subentry DN to fromRAG, built by promoteMaster for masters that lack the promoted
     * agreement, plus strParent; the pop methods read it back by the selected DN.
     */
    private Hashtable hashtableMultiMasterObjects = new Hashtable();
    /**
     * Same mapping as hashtableMultiMasterObjects, built by moveReplicaUnder for the masters that
     * lack the moved agreement.
     */
    private Hashtable hashtableMoveMultiMasterObjects = new Hashtable();
    private final String IBM_REPLICAGROUP="ibm-replicagroup=default";

    /**
     * Subtree operations on strSubtree through dirctx: quiesce and unquiesce, replicate, wait for
     * replication, and setting or removing the server admin control.
     */
    private CommmonExtendedOperations conExOp = null;
    /**
     * Set only by createSupplierCreds when it created credentials on the consumer that is this
     * connected server, where no daemon restart is tried; read through isRestartRequired.
     */
    private boolean restartRequired = false;

    /**
     * Only stores the connection and the subtree; nothing is read from the directory until
     * initBean.
     */
    public MoveServerBean(IDSLDAPConnect ldapCon, String strSubtree)
    {
      this.ldapCon = ldapCon;
      this.strSubtree  = strSubtree;
    }

    public void setUserContext(UserContext uc) {
        this.b_uc    = uc;
    }
    public UserContext getUserContext() {
        return this.b_uc;
    }

    public void setUserTaskManager(UserTaskManager utm) {
        this.b_utm = utm;
    }
    public UserTaskManager getUserTaskManager() {
        return this.b_utm;
    }

    public void setApplicationParms(Hashtable ht) {
        // Must be set before initBean, which reads "task-name" from it without a null check.
        myHashtable = ht;
    }

    public void setObject(Object o) {
        // The source node to move; initBean decides the whole flow from its class name.
        fromObject = o;
    }

    public void setRCObject(ReplicationContext repCon)
    {
        // Must be set before initBean; fillTree reads the replica groups from it.
        this.repCon = repCon;
    }

    /**
     * Sets the supplier type and flag used by the promote master operation.
     */
    public void setPromoteDetails(String msg, boolean bpromote)
    {
        // promoteMaster calls equalsIgnoreCase on msg, so this must be called with a non-null
        // value before any promote runs.
        promoteSupplier=msg;
        promoteBoolean=bpromote;
    }
    /**
     * Returns whether a restart is required.
     */
    public boolean isRestartRequired(){
        // True after createSupplierCreds created credentials on the consumer that is this
        // connected server, the one case where no restart through the admin daemon is attempted.
        return restartRequired;
    }

    /**
     * Sets the list of replica subentry DNs.
     */
    public void setNoOfSubentries ( Vector noOfSubentries  ){
        // Must be called before any multimaster move or promote, since those steps iterate this
        // vector without a null check.
        this.noOfSubentries=noOfSubentries;
    }

    public boolean getOKClicked(){ return bOKClicked; }

    public Capabilities getCapabilities() {
        return null;
    }

    public void setOperation(String strOperation) {
        // Compared ignoring case everywhere; "MOVESERVER" and "MOVESERVER_MULTIMASTER" are the
        // only values that select branches.
        this.strOperation = strOperation;
    }//setOperation

  public void setParent(String strParent)
  {
    this.strParent = strParent;
  }//setParent

    public String getParent()
    {
        return strParent;
    }//getParent
    public void setiNumofMasters(int inumofMasters){
       // The count decides whether credentials are asked once or per master and which agreements
       // are added or deleted; 1 and greater than 1 take different paths.
       this.inumofMasters = inumofMasters;
    }//setiNumofMasters

   public int getiNumofMasters(){
       return this.inumofMasters;
    }

    public ReplicaSubentry getReplicaSubEntry()
    {
        return replSubEntry;
    }//getReplicaSubEntry

  public void setReplicaSubentry(ReplicaSubentry sub)
  {
    this.replSubEntry = sub;
  }//setReplicaSubentry

    /**
     * This method is used to verify all the data fields to assure the user provided acceptable information.  It is
     * called by the framework before ok is processed. You should throw an IllegalUserDataException if any data is
     * not correct.
     *
     * @exception com.ibm.ui.framework.IllegalUserDataException
     */
    public void verifyChanges() throws IllegalUserDataException
    {
      // Each check throws IllegalUserDataException to keep the dialog open, and the move itself
      // runs inside the check, so the directory has already been changed when bOKClicked is set.
      if(selected.equalsIgnoreCase("AGREEMENT"))
        checkAGRConditions();
      if(selected.equalsIgnoreCase("SUBENTRY"))
        checkSEConditions();
      bOKClicked = true;
    }//verifyChanges

  /**
   * Handles an agreement source: only the first selected node counts, and its class picks a
   * promote (replica group), a move under a forwarding agreement or a move under a master
   * subentry; any other class changes nothing.
   */
  private void checkAGRConditions()
  {
        AbstractDescriptor  ta[]    = b_utm.getSelectedElements("treTopology");

        // An empty selection is refused before any directory work.
        if (ta.length == 0)
        {
      throw new IllegalUserDataException(resLoaderCommon.format("PLEASE_SELECT_NODE"));
    }
        // Only the first selected node is used, even when several are selected.
        Object obj = ta[0].getUserObject();

    // If the destination is the replica group the result is a promote master.
    if (obj.getClass().getName().equals("com.ibm.ldap.admin.replication.common.ReplicaGroup"))
    {
      // Only a leaf can be promoted.
      String[] theMembers = b_utm.getChildElementNames(fromRAG.getCurrentND().getName());

      // Child names under the source's tree node mean servers hang below it; a forwarder with two
      // replicas returns two names and is refused, a replica with none passes.
      if(theMembers.length!=0)
         throw new IllegalUserDataException(resLoaderCommon.format("PROMOTE_MASTER_SHOULD_BE_LEAF"));
      // The promote runs here, inside the check, so the dialog closes only after the new master
      // subentry exists.
      promoteMaster();

     }

      // The destination is an agreement (forwarding server).
      if (obj.getClass().getName().equals("com.ibm.ldap.admin.replication.common.ReplicationAgreement"))
      {
        ReplicationAgreement agr             = (ReplicationAgreement) obj;
        // Both DNs come from the agreements' fully qualified names; the comparison ignores case.
        String               strSourceFQAN   = fromRAG.getFQAN();
                destination = agr.getFQAN();
        String         strReplicaConsumerId = agr.getReplicaConsumerId();

               if (strSourceFQAN.equalsIgnoreCase(destination))
               {
                 throw new IllegalUserDataException(resLoaderCommon.format("SOURCE_SAME_DESTINATION"));
               }
               // displayAgreements draws an agreement with consumer ID "unknown" as a plain
               // replica, so it cannot take consumers; the message names the destination, and the
               // empty exception only keeps the dialog open.
               if (strReplicaConsumerId.equalsIgnoreCase("") || strReplicaConsumerId.equalsIgnoreCase("UNKNOWN"))
               {
                 String errStr[] = {agr.getTreeDisplay()};
                 repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon.format("NO_VALID_ID",errStr), b_utm);
                 throw new IllegalUserDataException();
               }
        // The move runs with the destination agreement as target; moveReplicaUnder later looks up
        // the forwarder's subentry by the destination's consumer ID.
        moveReplicaUnder(obj);
      }

      // The destination is a master subentry.
      if(obj.getClass().getName().equals("com.ibm.ldap.admin.replication.common.ReplicaSubentry"))
      {
        // Class of the object behind the source agreement's parent node; a ReplicaSubentry there
        // means the source hangs directly under a master.
        String  strParentName=fromRAG.getParentND().getUserObject().getClass().getName();

            // It is not possible to move one master under another master.
            if(strParentName.equals("com.ibm.ldap.admin.replication.common.ReplicaSubentry"))
       {
              // A master-to-master agreement cannot be placed under another master, so the move is
              // refused before any directory work.
              throw new IllegalUserDataException(resLoaderCommon.format("BOTH_MASTERS_ERROR"));
            }

            moveReplicaUnder(obj);
        }
  }// checkAGRConditions

  /**
   * Handles a master subentry source: refuses an empty selection, the replica group and the source
   * itself, requires a readable server ID, then demotes it after the no-remaining-agreements check
   * for MOVESERVER or after a yes/no prompt for MOVESERVER_MULTIMASTER.
   */
  private void checkSEConditions()
  {
        AbstractDescriptor  ta[]    = b_utm.getSelectedElements("treTopology");
    if (ta.length == 0)
    {
      throw new IllegalUserDataException(resLoaderCommon.format("PLEASE_SELECT_NODE"));
    } //if

        Object obj = ta[0].getUserObject();

    if (obj.getClass().getName().equals("com.ibm.ldap.admin.replication.common.ReplicaGroup"))
    {
      // The source already is a master, so dropping it on the replica group changes nothing and is
      // refused.
      throw new IllegalUserDataException(resLoaderCommon.format("ALREADY_MASTER"));
    }

    if (obj.getClass().getName().equals("com.ibm.ldap.admin.replication.common.ReplicaSubentry"))
    {
      ReplicaSubentry rs = (ReplicaSubentry) obj;

      String strSourceSubentryDN = fromRS.getFQSN();
      String strDestinationSubentryDN = rs.getFQSN();

      // Subentry DNs are compared ignoring case; dropping the master on itself is refused.
      if (strSourceSubentryDN.equalsIgnoreCase(strDestinationSubentryDN))
      {
        throw new IllegalUserDataException(resLoaderCommon.format("SOURCE_SAME_DESTINATION"));
      } //if
        }

    try
    {
      // Only the failure counts here; it becomes UNABLE_GET_SERVERID with the cause appended.
      repAction.getServerID();
    }
    catch (ReplicationException re)
    {
      throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_GET_SERVERID") + " : " + re.getActualException().toString());
    }

    fromRS.getReplicaServerId();

    if (strOperation.equalsIgnoreCase("MOVESERVER"))
    {
      String sourceDN = fromRS.getFQSN();
      String str = fromRS.getReplicaServerId();

      // No move while agreements remain under the master or refer to this server.
      try {
        // One-level search directly under the master's subentry; any agreement it still supplies
        // blocks the move.
        Vector v = repAction.customSearch(sourceDN, "(objectclass=ibm-replicationAgreement)", "one", false);
        if (!v.isEmpty())
        {
          throw new IllegalUserDataException(resLoaderCommon.format("AGREEMENTS_REMAINING"));
        }

        // Subtree search of the whole group for agreements whose consumer ID is this master's
        // server ID, so any supplier still replicating to it also blocks the move.
        Vector vecAgreements = repAction.customSearch("ibm-replicaGroup=default," + strSubtree,
        "(&(objectclass=ibm-replicationAgreement)(ibm-replicaConsumerId=" + str + "))",
        "sub", false);

        if (!vecAgreements.isEmpty()) {
          throw new IllegalUserDataException(resLoaderCommon.format("AGREEMENTS_REMAINING"));
        } //if
      }
      catch (ReplicationException re)
      {
        // Search failures turn into UNABLE_SEARCH_DIT, so the dialog stays open and nothing has
        // been changed yet.
        throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_SEARCH_DIT") + " : " + re.getActualException().toString());
      } //try-catch
      moveMasterUnder(obj);
    } //if

    if (strOperation.equalsIgnoreCase("MOVESERVER_MULTIMASTER"))
    {
            String yes = resLoaderCommon.format("STR_YES");
            String no  = resLoaderCommon.format("STR_NO");
            String stringList[] = {yes,no};

            // invoke returns the index of the chosen button; index 0 is yes, the first element of
            // stringList, so only yes demotes, while no leaves the directory as it was and the
            // check still returns normally.
            TaskMessage tm = new TaskMessage(b_utm, resLoaderCommon.format("DEMOTE_DELETE_ALL"),4,stringList,yes);
      if(tm.invoke() == 0) {
        moveMasterUnder(obj);
      }
    }
  } //checkSEConditions

  public void save()
  {
  } //save

    public void load()
  {
  } //load

    public void initBean()
  throws ReplicationException
    {
        // The locale of the user context selects the language of every message this bean shows.
        locale    = b_uc.getLocale();
        resLoaderCommon  = new com.ibm.ui.util.UtResourceLoader("com.ibm.ldap.admin.replication.common.StatusMessage",locale);

        userMgmt = (IDSUserManagement)b_uc.getUserObject();
        statman = (IDSStatusManager)userMgmt.getObject("IDSStatusManager");
        idsUser = (IDSUser)userMgmt.getObject("IDSUser");
    // Server entry matching the logged-in user's server name; its port is kept for the ldap or
    // ldaps choice when agreements are built.
    serverInfo = ((IDSServersInfo)userMgmt.getObject("IDSServersInfo")).getServer(idsUser.getServerName());
    port = serverInfo.getPort();

        strTaskName = (String)myHashtable.get("task-name");
    try
    {
          // Failures are only logged; the null check on dirctx below decides whether the task goes
          // on.
          dirctx = ldapCon.getDirCtx();
    }
    catch(Exception e)
    {
          IDSTrace.logError("NamingException :" + e);
    }
    // Without a connection the task is marked failed and ReplicationException is thrown, so the
    // caller must not show the dialog.
    if (dirctx !=null)
    {
      statman.putReady(strTaskName,"");
    } //if
    else
    {
      statman.putErrorCompletion(strTaskName, resLoaderCommon.format("STR_SERVER_CONNECT_ERROR"));
      throw new ReplicationException();
    } //else

    // repAction and conExOp share this context, so their searches and writes use the same
    // connection and controls.
    repAction = new ReplicationAction(dirctx);
        conExOp = new CommmonExtendedOperations(dirctx,locale,b_utm,strSubtree);
        try
    {
      // When the parser cannot be obtained, initBean returns early without a caption or tree, so
      // no node can be selected.
      genericParser = dirctx.getNameParser("");
    }
    catch(Exception e)
    {
          IDSTrace.logError("Error in getting the name Parser");
      return;
    } //try-catch

    // Exact class-name match, so a subclass of ReplicaSubentry or ReplicationAgreement takes
    // neither branch and leaves selected null.
    if (fromObject.getClass().getName().equals("com.ibm.ldap.admin.replication.common.ReplicaSubentry"))
    {
          selected = "SUBENTRY";
      fromRS   = (ReplicaSubentry) fromObject;
      String name = fromRS.getCurrentND().getTitle();

      String errStr[] = {name,strSubtree};
      // Caption names the master by its tree title and the subtree it belongs to.
      b_utm.setCaptionText("lblMove", resLoaderCommon.format("MASTER_LABEL_MOVE", errStr));

    }
    if (fromObject.getClass().getName().equals("com.ibm.ldap.admin.replication.common.ReplicationAgreement"))
    {
          selected = "AGREEMENT";
      fromRAG  = (ReplicationAgreement) fromObject;
      String name = fromRAG.getCurrentND().getTitle();
      String fwdName = fromRAG.getParentND().getTitle();

      String errStr[] = {name,fwdName,strSubtree};
      // For an agreement the caption names the replica, its supplier node's title and the subtree.
      b_utm.setCaptionText("lblMove", resLoaderCommon.format("REPLICA_LABEL_MOVE", errStr));
    }

    // The tree is drawn last, once fromRS or fromRAG is set and the helpers exist.
    fillTree();
  }//initBean

  /**
   * Reads ibm-replicaServerId of the replica subentry at strDNInput with a base search; returns ""
   * when no subentry is found and turns a search failure into IllegalUserDataException.
   */
  private String getServerID(String strDNInput)
  {
    Vector vec=null;
    String dn  = strDNInput;
    String str = "";

    try
    {
       vec= repAction.specificSearch(dn,"(objectclass=ibm-replicaSubentry)",
                          "base","ibm-replicaServerId");
       if(!vec.isEmpty())
       {
          // Only the first value is used.
          str = (String) vec.elementAt(0);
       }
    }
    catch(ReplicationException re)
    {
      throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_SEARCH_DIT") + re.getActualException().toString());
    }
  return str;
  }
  /**
   * Loops on SelectCredentialsPanel until a credentials DN parses or the user confirms the cancel;
   * null means cancelled and each caller aborts then. When the panel asks for consumer
   * credentials, createSupplierCreds runs against tName before the loop decides.
   */
  private Name launchSelectCredentialPanel(String fName, String tName, String strReplicaConsumerID,String strCredentialPWD)
  {
    Name aName=null;

    // Set to false if there are no exceptions or errors encountered.
    boolean bcheckError=true;
    String fwdReplicaURL = null;
    do{

     // A new panel is built on each pass, so a retry starts from the given names and credential
     // rather than the last entries.
     SelectCredentialsPanel acp= new SelectCredentialsPanel(ldapCon,fName,tName,strSubtree,strReplicaConsumerID,strCredentialPWD);
     acp.setUserContext(b_uc);
     acp.setParentUTM(b_utm);
     acp.setApplicationParms(myHashtable);
     acp.setOperation("MOVE");
     acp.init();
     if(acp.getCancelClicked())
     {
       // A declined cancel confirmation leaves bcheckError true and shows the panel again.
       String stringMultipleMovemastersCancelConfirmation = resLoaderCommon.format("MULTIPLE_MOVEMASTERS_CANCEL_CONFIRMATION");
       boolean bCancelConfirm = repAction.getConfirmation(resLoaderCommon.format("STRING_YES"), resLoaderCommon.format("STRING_NO"), stringMultipleMovemastersCancelConfirmation,b_utm);
       if(bCancelConfirm)
        return null;
       else
        bcheckError=true;
     }
       else
        {
          String strReturnDN=acp.getStrReturnDN();
          try
          {
            // The chosen DN is parsed with the directory's parser; a parse error is shown and the
            // loop repeats.
            aName=dirctx.getNameParser("").parse(strReturnDN);
            bcheckError=false;
          }
          catch(Exception e)
    {
        bcheckError=true;
            repAction.giveMessage(resLoaderCommon.format("String_OK"), e.toString(), b_utm);
          }

      fwdReplicaURL = "ldap://"+ tName;
      // This runs whether or not the parse above worked; a failure to create the consumer's
      // credentials only shows a message and does not repeat the loop.
      if(acp.isAddConsumerCred){
        if(!createSupplierCreds(acp.getAdminDN(),acp.getAdminPassword(),fwdReplicaURL,strReturnDN)){
          TaskMessage failMsg = new TaskMessage(b_utm, resLoaderCommon.format("FAILED_CREATE_CREDENTIALS",new Object[]{tName}), 1);
          failMsg.invoke();
        }
      }
        } // end else
    }
  while(bcheckError);

    return aName;
  }

  /**
   * Opens AdminDemonPanel for op ("start" or "restart") on fwdReplicaURLHost with the given admin
   * DN and password, and returns its reported result; on success the daemon's port is kept in
   * iAdminDemonPort.
   */
  private boolean launchAdminDemonPanel(String op, String serverDN,String pw,String fwdReplicaURLHost, boolean isSSL)
  {
    AdminDemonPanel adp=null;
    boolean bcheck=false;
    adp= new AdminDemonPanel(ldapCon,op, isSSL);
    adp.setUserContext(b_uc);
    adp.setParentUTM(b_utm);
    adp.setApplicationParms(myHashtable);
    adp.setServerInfo(serverDN,pw,fwdReplicaURLHost);
    adp.init();
    bcheck=adp.getOperationStatus();
    if(bcheck)
      iAdminDemonPort=adp.getPort();
    return bcheck;
  }//launchAdminDemonPanel

  /**
   * Creates, on the consumer at fwdReplicateURL, the supplier credential entry read from
   * strReturnDN on this server. Returns true when the credential already exists there or was
   * created, false when the consumer could not be reached, started or written.
   */
  private boolean createSupplierCreds(String adminDN, String adminPWD, String fwdReplicateURL, String strReturnDN){
    boolean isSSL = false;
    String op = "start";
    ConsumerOperation conOp = null;
    String fwdReplicaURLHost = null;
    // 1 once a login to the consumer succeeded
    int retStatus = 0;
    Name name = null;

    try{
        // The subtree DN is parsed into the Name the consumer operation works under; a parse error
        // is shown and nothing is attempted.
        name = dirctx.getNameParser("").parse(strSubtree);
    }
      catch(Exception e)
    {
        repAction.giveMessage(resLoaderCommon.format("String_OK"), e.toString(), b_utm);
      return false;
    }
    conOp = new ConsumerOperation(adminDN,adminPWD,fwdReplicateURL,name);
    conOp.setUserContext(b_uc);
    // A plain login is tried first; retStatus records whether any login succeeded.
    if(conOp.loginConsumerServer()){
      retStatus = 1;
    }
    else{
      String sslURL = "ldaps://"+fwdReplicateURL.substring(fwdReplicateURL.indexOf("://")+3);
      conOp = new ConsumerOperation(adminDN,adminPWD,sslURL,name);
      conOp.setUserContext(b_uc);
      if(conOp.loginConsumerServer()){
        retStatus = 1;
        fwdReplicateURL = sslURL;
      }
    }
      if(fwdReplicateURL.startsWith("ldaps://")){
      fwdReplicaURLHost = fwdReplicateURL.substring(8);
      isSSL = true;
    }
    else{
        fwdReplicaURLHost = fwdReplicateURL.substring(7);
    }
    // the consumer could not be reached, so start it first
    if(retStatus == 0){
        // Neither login worked, so the server is started through the admin daemon. A login is then
        // tried once more, on the given URL first and then on the ldaps URL that conOp holds.
        boolean started = launchAdminDemonPanel(op,adminDN,adminPWD,fwdReplicaURLHost,isSSL);
        // fwdReplicateURL was not changed to the SSL form on this path, so this is the original
        // URL.
        ConsumerOperation conOpPlain = new ConsumerOperation(adminDN,adminPWD,fwdReplicateURL,name);
        conOpPlain.setUserContext(b_uc);
        // The plain login is tried only when the daemon started the server; a success makes
        // conOpPlain the active operation, which the identity test below recognises.
        if(started && conOpPlain.loginConsumerServer())
          conOp = conOpPlain;
        if(!started){
          TaskMessage startMessage = new TaskMessage(b_utm, resLoaderCommon.format("UNABLE_TO_START",new Object[]{fwdReplicaURLHost}), 2);
          startMessage.invoke();
        }
        else if(conOp == conOpPlain || conOp.loginConsumerServer()){
          // checkSubtree false is reported as the credential already being there, which counts as
          // success.
          if(!conOp.checkSubtree()){
            TaskMessage succMsg = new TaskMessage(b_utm, resLoaderCommon.format("SUPPLIER_CRED_EXISTS", new Object[]{fwdReplicaURLHost}), 2);
            succMsg.invoke();
            return true;
          }
          // The credential object read from strReturnDN on this server is what gets written on the
          // consumer.
          conOp.setCredentialObject(repAction.getCredentialObject(strReturnDN));
          if(conOp.createCredentialOnConsumer()){
            String promptMessage = resLoaderCommon.format("RESTART_MESSAGE",new Object[]{fwdReplicaURLHost});
            // The restart depends on the user's answer; whether it works or not, true is returned
            // because the credential was created.
            if(repAction.getConfirmation(resLoaderCommon.format("STRING_YES"), resLoaderCommon.format("STRING_NO"), promptMessage,b_utm)){
              if(!conOp.restartConsumer(iAdminDemonPort)){
                  TaskMessage restartMessage = new TaskMessage(b_utm, resLoaderCommon.format("UNABLE_TO_RESTART", new Object[]{fwdReplicaURLHost}), 2);
                  restartMessage.invoke();
              }
              else{
                TaskMessage success = new TaskMessage(b_utm, resLoaderCommon.format("TASK_STATUS_RESTART", new Object[]{fwdReplicaURLHost}), 2);
                success.invoke();
              }
            }
            return true;
          }
        }
        else{
          TaskMessage connectMessage = new TaskMessage(b_utm, resLoaderCommon.format("UNABLE_TO_CONNECT",new Object[]{fwdReplicaURLHost}), 2);
          connectMessage.invoke();
        }
    }
    else{
      // Login worked at the first or the SSL attempt, so the server is running and only the
      // credential step remains.
      if(!conOp.checkSubtree()){
        TaskMessage succMsg = new TaskMessage(b_utm, resLoaderCommon.format("SUPPLIER_CRED_EXISTS", new Object[]{fwdReplicaURLHost}), 2);
        succMsg.invoke();
        return true;
      }
      conOp.setCredentialObject(repAction.getCredentialObject(strReturnDN));
      if(conOp.createCredentialOnConsumer()){
        String restartOp = "restart";
        // Compares the consumer's host:port with the connected server's: consumer "m1:389" and
        // server host "m1" with port 389 are equal, so no daemon restart is tried and
        // restartRequired is set for the caller.
        if(!fwdReplicaURLHost.equals(serverInfo.getHostName() +":"+ serverInfo.getPort())){
            if(!launchAdminDemonPanel(restartOp,adminDN,adminPWD,fwdReplicaURLHost,isSSL)){
              TaskMessage restartMessage = new TaskMessage(b_utm, resLoaderCommon.format("UNABLE_TO_RESTART",new Object[]{fwdReplicaURLHost}), 2);
              restartMessage.invoke();
            }
          }
        else{
          restartRequired = true;
          String restartMessage = resLoaderCommon.format("RESTART_CURRENT_SRV",new Object[]{fwdReplicaURLHost});
          TaskMessage success = new TaskMessage(b_utm, restartMessage, 2);
          success.invoke();
        }
        return true;
      }
    }
      // Reached when the consumer could not be started or logged into, or when creating the
      // credential failed.
      return false;
  }

  /**
   * Draws the topology from repCon's replica groups; with no groups the tree stays empty.
   */
  private void fillTree()
  {
    Vector grps = repCon.getReplicaGroups();

    if (!(grps.isEmpty()))
    {
      displayGroups(grps);
          }
  }

  /**
   * Each group becomes a root node named "replication_topology" holding the group as user object;
   * the group's subentries are drawn below it.
   */
  private void displayGroups(Vector grps)
  {
    for (int x = 0; x < grps.size(); x++)
    {
      ReplicaGroup grp = (ReplicaGroup) grps.elementAt(x);

      NodeDescriptor nd =  new NodeDescriptor("replication_topology",resLoaderCommon.format("REPLICATION_TOPOLOGY"));
      nd.setExpandRequested(true);
      grp.setTreeDisplay(resLoaderCommon.format("REPLICATION_TOPOLOGY"));
      grp.setCurrentND(nd);
      nd.setUserObject(grp);
      nd.setImageSrc(TreeTopGIF);
      nd.setImageSrcOpened(TreeTopGIF);
      // A null parent name adds the node at the top of "treTopology".
      b_utm.addNode("treTopology", null, null, nd);

      Vector rsvec = grp.getReplicaSubentries();
      if (!(rsvec.isEmpty()))
      {
        displaySubentries(rsvec, nd);
          }
          }
  }

  /**
   * Draws each master subentry not yet drawn under nd with a gateway or master icon, then its
   * agreements through buildTree; non-master subentries appear only when an agreement leads to
   * them.
   */
  private void displaySubentries(Vector rsvec, NodeDescriptor nd)
  {
    for (int x = 0; x < rsvec.size(); x++)
    {
      ReplicaSubentry rs = (ReplicaSubentry) rsvec.elementAt(x);

      // getDone keeps a subentry already drawn, for example as a forwarder further down, from
      // being drawn twice.
      if (rs.isbMaster() && !rs.getDone())
      {
        String namStart = rs.getSubentryName();

        // The RDN type is cut off: "cn=m1:389" gives "m1:389"; the node name is the parent name
        // plus this text, and setHintText finds the node by the same concatenation.
        String nam = namStart.substring(namStart.indexOf("=")+1);

        rs.setParentND(nd);

        NodeDescriptor nd2 = new NodeDescriptor(nd.getName()+nam,nam);
        nd2.setExpandRequested(true);
        rs.setTreeDisplay(nam);
        rs.setCurrentND(nd2);
            // One subtree search per master, looking for the gateway object class with this server
            // ID.
            if (ischkGatewayAuxOC(strSubtree,rs.getReplicaServerId()))
            {
          nd2.setImageSrc(GatewayGIF);
          nd2.setImageSrcOpened(GatewayGIF);

          nd2.setUserObject(rs);
          b_utm.addNode("treTopology", nd.getName(), null, nd2);
          b_utm.setHintText(nd.getName() + nam, resLoaderCommon.format("GATEWAY_SERVER"));
            }
        else
        {
          nd2.setImageSrc(MasterGIF);
          nd2.setImageSrcOpened(MasterGIF);

          nd2.setUserObject(rs);
          b_utm.addNode("treTopology", nd.getName(), null, nd2);
          b_utm.setHintText(nd.getName() + nam, resLoaderCommon.format("MASTER_SERVER"));
        }

        buildTree(nd2, rs, rsvec);
      }
    }
  }

  /**
   * Marks the subentry as drawn before descending, so getMatchingSubentry never returns it again
   * and a loop of forwarding agreements cannot recurse forever.
   */
  private void buildTree(NodeDescriptor nd2, ReplicaSubentry rs, Vector rsvec)
  {
    rs.setDone(true);

    Vector agvec = rs.getReplicationAgreements();
    if (!(agvec.isEmpty()))
    {
      displayAgreements(agvec, nd2, rsvec);
        }
  }

  /**
   * Adds each agreement of a subentry under nd2. An "unknown" consumer gives a replica; a consumer
   * matching an undrawn non-master subentry gives a forwarder and recursion; otherwise the
   * agreement is shown as master or gateway when its name is a master's name, and as a replica
   * when not.
   */
  private void displayAgreements(Vector agvec, NodeDescriptor nd2, Vector rsvec)
  {
    Vector vec  = new Vector();

    for (int a = 0; a < rsvec.size(); a++)
    {
      ReplicaSubentry rt = (ReplicaSubentry) rsvec.elementAt(a);
      if (rt.isbMaster())
      {
        String str = rt.getSubentryName();
        // The first three characters are dropped from each master's name: "cn=m1:389" gives
        // "m1:389", the form agreement names take after stripping their type below.
        str = str.substring(3);
        vec.addElement(str);
      }
    }

        for (int y = 0; y < agvec.size(); y++)
    {
      ReplicationAgreement ag = (ReplicationAgreement) agvec.elementAt(y);

      String nameStart = ag.getAgreementName();
      String nam = nameStart.substring(nameStart.indexOf("=")+1);

      String strReplicaConsumerID = ag.getReplicaConsumerId();
      // Agreements whose consumer ID is "unknown", in any case, are leaves drawn as replicas.
      if (strReplicaConsumerID.equalsIgnoreCase("unknown"))
      {
        ag.setParentND(nd2);

        NodeDescriptor nd3 = new NodeDescriptor(nd2.getName()+nam,nam);
        ag.setTreeDisplay(nam);
        ag.setCurrentND(nd3);

        nd3.setUserObject(ag);
        nd3.setImageSrc(ReplicaGIF);
        b_utm.addNode("treTopology", nd2.getName(), null, nd3);
        b_utm.setHintText(nd2.getName() + nam, resLoaderCommon.format("REPLICA_SERVER"));//hint_replica
      }
            else
            {
        // A non-master subentry carrying this consumer ID means the consumer supplies others, so
        // it is drawn as a forwarder.
        ReplicaSubentry ragen = getMatchingSubentry(strReplicaConsumerID, rsvec);
          if (ragen != null)
          {
            ag.setParentND(nd2);

            NodeDescriptor nd3 = new NodeDescriptor(nd2.getName()+nam,nam);
            ag.setTreeDisplay(nam);
            ag.setCurrentND(nd3);
            nd3.setUserObject(ag);
            nd3.setImageSrc(ForwarderGIF);
                  nd3.setImageSrcOpened(ForwarderGIF);
            b_utm.addNode("treTopology", nd2.getName(), null, nd3);
            b_utm.setHintText(nd2.getName() + nam, resLoaderCommon.format("FORWARDING_SERVER"));//hint_forwarder

            // Recursion draws the forwarder's own agreements under its node and marks its subentry
            // done.
            buildTree(nd3, ragen, rsvec);
                }
                else
                {
            ag.setParentND(nd2);

            NodeDescriptor nd3 = new NodeDescriptor(nd2.getName()+nam,nam);
            ag.setTreeDisplay(nam);
            ag.setCurrentND(nd3);

            nd3.setUserObject(ag);
            // Exact, case-sensitive match of the stripped agreement name against the master names
            // collected above.
            if(vec.contains(nam))
            {
              if (ischkGatewayAuxOC(strSubtree,strReplicaConsumerID))
              {
                nd3.setImageSrc(GatewayGIF);
                nd3.setImageSrcOpened(GatewayGIF);
                b_utm.addNode("treTopology", nd2.getName(), null, nd3);
                b_utm.setHintText(nd2.getName() + nam, resLoaderCommon.format("GATEWAY_SERVER")); //hint_gateway
              } else {
                  nd3.setImageSrc(MasterGIF);
                  nd3.setImageSrcOpened(MasterGIF);
                  b_utm.addNode("treTopology", nd2.getName(), null, nd3);
                  b_utm.setHintText(nd2.getName() + nam, resLoaderCommon.format("MASTER_SERVER")); //hint_master
              }
            }
            else
            {
              nd3.setImageSrc(ReplicaGIF);
              b_utm.addNode("treTopology", nd2.getName(), null, nd3);
              b_utm.setHintText(nd2.getName() + nam, resLoaderCommon.format("REPLICA_SERVER"));//hint_replica

            }
          }//else
        }//else
    }//for
  }//displayAgreements

  /**
   * Returns the first subentry in rsvec that is not yet drawn, is not a master and has this server
   * ID, ignoring case; null when none, which makes the agreement a leaf.
   */
  private ReplicaSubentry getMatchingSubentry(String strReplicaConsumerID, Vector rsvec)
  {
    for (int a = 0; a < rsvec.size(); a++)
    {
      ReplicaSubentry rs = (ReplicaSubentry) rsvec.elementAt(a);

      if (   (!(rs.getDone()))
          && (!(rs.isbMaster()))
          && rs.getReplicaServerId().equalsIgnoreCase(strReplicaConsumerID)
          )
      {
          return rs;
      }
     }
    //for
    return null;
  } //getMatchingSubentry

  /**
   * moveReplicaUnder
   *
   * Moves an agreement under another agreement or master.
   */
  private void moveReplicaUnder(Object obj) {
    // i is shared by every loop in this method.
    int i=0;
    Object sourceObject = obj;
    Vector vecMasters = new Vector();
    Vector vecDestination = new Vector();

                        // Quiesced before anything else; each early return below unquiesces again
                        // before leaving.
                        conExOp.doQuiesceSubtree();

    // replication agreement object customised for the destination server
    ReplicationAgreement agr = new ReplicationAgreement();
    // agr gets the source agreement's stored cn, consumer ID, URL, credentials and schedule DNs,
    // description and excluded capabilities, read again from the directory.
    fillnewAgr(agr);

    // With several masters, each master whose agreement search does not contain the moved
    // agreement's name is recorded, mapped to fromRAG, as a place for an extra agreement.
    if (strOperation.equalsIgnoreCase("MOVESERVER_MULTIMASTER")) {
      Vector vecAdditional = new Vector();
      for (i=0;i<noOfSubentries.size();i++)
      {
        String strServerDN =(String)noOfSubentries.elementAt(i);
        if(isServerMaster(strServerDN))
          vecMasters.addElement(strServerDN);
      }
      for (i=0;i<vecMasters.size();i++)
      {
        Vector qualAgreements = null;
        String strFQSN=(String)vecMasters.elementAt(i);
        qualAgreements=repAction.customSearch(strFQSN, "(objectclass=ibm-replicationAgreement)", "sub", false);
        // The search results are compared with the agreement name, such as "cn=r:389"; a master
        // already holding that agreement is not offered again.
        if(!(qualAgreements.contains(fromRAG.getAgreementName()))) {
          vecAdditional.add(strFQSN);
          hashtableMoveMultiMasterObjects.put(strFQSN,fromRAG);
        }
      }
      // The parent master is always in the map, so the panel lists it along with the masters that
      // lack the agreement.
      hashtableMoveMultiMasterObjects.put(strParent,fromRAG);
      // The panel opens only for a master subentry destination when at least one master lacks the
      // agreement; otherwise vecDestination stays empty and the per-destination loops below do
      // nothing.
      if (vecAdditional != null && vecAdditional.size()>0 && sourceObject.getClass().getName().equals("com.ibm.ldap.admin.replication.common.ReplicaSubentry"))
      {
        repAction.giveMessage(resLoaderCommon.format("String_OK"),resLoaderCommon.format("CREDENTIAL_COLLECTION_MESSAGE"),b_utm);

        vecDestination=showMoveAdditionalAgreementsTable(hashtableMoveMultiMasterObjects);

      }
    }

    if ((strOperation.equalsIgnoreCase("MOVESERVER_MULTIMASTER")) && (inumofMasters>1))
    {
      // The current credentials DN decides whether new credentials are needed; one ending in
      // "cn=localhost" leads to a prompt for each chosen destination.
      String strCredentialPWD =  (agr.getReplicaCredentialsDN()).toString();
      if( strCredentialPWD.endsWith("cn=localhost")){
        for (i=0;i<vecDestination.size();i++)
        {
          String fName = "";
          String tName = "";
          String strReplicaConsumerID = "";
          Name disName;
          if (sourceObject.getClass().getName().equals("com.ibm.ldap.admin.replication.common.ReplicaSubentry"))
          {
            fName = ((ReplicaSubentry)sourceObject).getTreeDisplay();
            tName = fromRAG.getTreeDisplay();
            strReplicaConsumerID=((ReplicaSubentry)sourceObject).getReplicaServerId();
          }
          if (sourceObject.getClass().getName().equals("com.ibm.ldap.admin.replication.common.ReplicationAgreement"))
          {
            fName = ((ReplicationAgreement)sourceObject).getTreeDisplay();
            tName = fromRAG.getTreeDisplay();
            strReplicaConsumerID=((ReplicationAgreement)sourceObject).getReplicaConsumerId();
          }

          // The from name is the destination's tree title, the to name the source agreement's
          // title, and the consumer ID is the destination's server ID.
          disName= launchSelectCredentialPanel(fName,tName,strReplicaConsumerID,strCredentialPWD);
          if(disName==null)
          {
            conExOp.doUnquiesceSubtree();
            return;
          }
          // Each prompt overwrites agr's credentials, so the agreements added below carry the
          // choice from the last prompt.
          agr.setReplicaCredentialsDN(disName);
        }
      }
    }
    if (strOperation.equalsIgnoreCase("MOVESERVER")){

      // Single-master move: one prompt, asked only when the source's credentials DN ends in
      // "cn=localhost".
      String strCredentialPWD =  (agr.getReplicaCredentialsDN()).toString();
      if( strCredentialPWD.endsWith("cn=localhost")){
      String fName = "";
      String tName = "";
      String strReplicaConsumerID = "";
      Name disName = null;

          if (sourceObject.getClass().getName().equals("com.ibm.ldap.admin.replication.common.ReplicaSubentry"))
          {
            fName = ((ReplicaSubentry)sourceObject).getTreeDisplay();
            tName = fromRAG.getTreeDisplay();
            strReplicaConsumerID=((ReplicaSubentry)sourceObject).getReplicaServerId();
          }
          if (sourceObject.getClass().getName().equals("com.ibm.ldap.admin.replication.common.ReplicationAgreement"))
          {
            fName = ((ReplicationAgreement)sourceObject).getTreeDisplay();
            tName = fromRAG.getTreeDisplay();
            strReplicaConsumerID=((ReplicationAgreement)sourceObject).getReplicaConsumerId();
          }

          disName= launchSelectCredentialPanel(fName,tName,strReplicaConsumerID,strCredentialPWD);
          if(disName==null)
          {
            conExOp.doUnquiesceSubtree();
            return;
          }

          agr.setReplicaCredentialsDN(disName);
      }
    }

                       // The quiesced subtree is replicated before any change; when waiting fails
                       // the subtree is unquiesced and nothing is written.
                       conExOp.doReplicateSubtree();
                       if(!(conExOp.doWaitForReplication()))
                       {
                         conExOp.doUnquiesceSubtree();
                         return;
                       }

                       // set the servercontrol to true
                       conExOp.setServerAdminControl();
                       // A failed add, search or delete below also removes it and unquiesces.
                       try {

                        // The destination is a master
    if (sourceObject.getClass().getName().equals("com.ibm.ldap.admin.replication.common.ReplicaSubentry")) {

      // A master destination receives agr for MOVESERVER or when there is only one master.
      if (strOperation.equalsIgnoreCase("MOVESERVER")|| (inumofMasters==1))
      {
        String mstsubentry = ((ReplicaSubentry)sourceObject).getFQSN();

                          try{
                                repAction.addAgreement(agr, mstsubentry);
                          }
                          catch(ReplicationException re){
                            throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_ADD_RA") + " : " + re.getActualException().toString());
                          }
      }

      // With several masters each chosen destination gets an agreement; the map values are fromRAG
      // itself, so the credentials set here also change fromRAG.
      if (strOperation.equalsIgnoreCase("MOVESERVER_MULTIMASTER")&&(inumofMasters>1))
      {
        // Agreements created so far; they are removed again if a later one fails.
        Vector tempCrtAgreements = new Vector();
        for (i=0;i<vecDestination.size();i++)
        {
          String prevCreatedAgreement = "";
          String strDN = (String)vecDestination.elementAt(i);

          ReplicationAgreement ag = (ReplicationAgreement)hashtableMoveMultiMasterObjects.get(strDN);
          ag.setReplicaCredentialsDN(agr.getReplicaCredentialsDN());

                 try{
            repAction.addAgreement(ag, strDN);
            // Each created agreement is recorded as "name,destination DN", the full DN that
            // deleteAgreement needs if a later add fails.
            tempCrtAgreements.addElement(ag.getAgreementName()+ "," +strDN);
            }
                 catch(ReplicationException re){

            // Rollback deletes the agreements created so far in order; the index advances only
            // after a delete succeeds, and a failed delete throws UNABLE_DELETE_RA, which the
            // outer catch answers by removing the control and unquiescing.
            if(!tempCrtAgreements.isEmpty())
          {
            int x=0;
           while (x<tempCrtAgreements.size())
               {
                 prevCreatedAgreement = (String)tempCrtAgreements.elementAt(x);
                 try
                 {
                    repAction.deleteAgreement(prevCreatedAgreement);
                    x++;
                 }
                 catch (ReplicationException reTempCrt)
                 {
                    throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_DELETE_RA") + reTempCrt.getActualException().toString());
                 }
           }
           }
           throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_ADD_RA") + re.getActualException().toString());
        }
      }
      } // End of Multimaster
                      // The source agreement is deleted only after the new ones exist, so the
                      // moved server keeps a supplier until then.
                      String delSuppAgrFQAN = fromRAG.getFQAN();

        try
         {
                 repAction.deleteAgreement(delSuppAgrFQAN);
        }
        catch(ReplicationException re)
           {
                 throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_DELETE_RA") + " : " + re.getActualException().toString());
         }

    }//REPLOBJECT=REPLICASUBENTRY

    // An agreement destination makes the destination's consumer a forwarder; the new agreement
    // goes under that consumer's subentry.
    if (sourceObject.getClass().getName().equals("com.ibm.ldap.admin.replication.common.ReplicationAgreement")) {

      String repFQSN = "";
      Name disName = null;
      String newAgrDN = null;

      // The credentials of the copied agreement are offered as the current choice in the prompt.
      String agrCrediDN = (agr.getReplicaCredentialsDN()).toString();

      String fName = "";
      String tName = "";
      String strReplicaConsumerID = "";

      if (sourceObject.getClass().getName().equals("com.ibm.ldap.admin.replication.common.ReplicaSubentry"))
      {
            fName = ((ReplicaSubentry)sourceObject).getTreeDisplay();
            tName = fromRAG.getTreeDisplay();
            strReplicaConsumerID=((ReplicaSubentry)sourceObject).getReplicaServerId();
      }
      if (sourceObject.getClass().getName().equals("com.ibm.ldap.admin.replication.common.ReplicationAgreement"))
      {
            fName = ((ReplicationAgreement)sourceObject).getTreeDisplay();
            tName = fromRAG.getTreeDisplay();
            strReplicaConsumerID=((ReplicationAgreement)sourceObject).getReplicaConsumerId();
      }

      // A prompt always runs on this path; a cancel removes the server admin control and
      // unquiesces before returning.
      disName= launchSelectCredentialPanel(fName,tName,strReplicaConsumerID,agrCrediDN);
      if(disName==null)
      {
        conExOp.removeServerAdminControl();
        conExOp.doUnquiesceSubtree();
        return;
      }

      agr.setReplicaCredentialsDN(disName);
      // The new agreement is created under the destination's subentry;
      // if there is no such subentry one is created first.
      String origServerId = ((ReplicationAgreement)sourceObject).getReplicaConsumerId();

      // Agreement name of the moved server, e.g. "cn=r:389", used below to find its old agreements
      // under other masters.
      String movedAgrcn = fromRAG.getAgreementName().toString();

      Vector vec=null;
      try
      {
        // One-level search under the group for the subentry whose server ID is the forwarder's;
        // the results are DNs.
        vec =repAction.customSearch("ibm-replicaGroup=default,"+strSubtree,
                 "(&(objectclass=ibm-replicaSubentry)(ibm-replicaServerId="+origServerId+"))", "one", true);
      }
      catch(ReplicationException re)
      {
        throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_SEARCH_DIT") + " : " + re.getActualException().toString());
      }
      // No subentry yet: a non-master one named after the destination agreement is created first,
      // e.g. "cn=f:389,ibm-replicaGroup=default,o=s", and agr is added under it.
      if(vec.isEmpty())
      {    // create a new subentry named after the agreement
           ReplicaSubentry rSubentry=new ReplicaSubentry();
           rSubentry.setSubentryName(((ReplicationAgreement)sourceObject).getAgreementName());
           rSubentry.setReplicaServerId(origServerId);
           rSubentry.setbMaster(false);
           try
           {
               repAction.addSubentry(rSubentry, "ibm-replicaGroup=default,"+strSubtree);
           }
           catch(ReplicationException re)
           {
                throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_ADD_RS") + " : " + re.getActualException().toString());
           }

           String origSrvId_New= ((ReplicationAgreement)sourceObject).getAgreementName()+","+
            "ibm-replicaGroup=default,"+strSubtree;

           try{
              repAction.addAgreement(agr, origSrvId_New);
              // The full DN of the new agreement, e.g.
              // "cn=r:389,cn=f:389,ibm-replicaGroup=default,o=s", so the cleanup below keeps it.
              newAgrDN = agr.getAgreementName() + "," + origSrvId_New;
           }
           catch(ReplicationException re){
             throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_ADD_RA") + " : " + re.getActualException().toString());
           }
      }// 1-IF
      else
      {
        // We have a qualified subentry in vec
        repFQSN=(String)vec.elementAt(0);

          try{
            // The first matching subentry receives the agreement.
            repAction.addAgreement(agr, repFQSN);
            newAgrDN = agr.getAgreementName() + "," + repFQSN;
          }
          catch(ReplicationException re){
           throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_ADD_RA") + " : " + re.getActualException().toString());
         }
      }

      // vecMasters is filled only on the multimaster path, so for MOVESERVER this loop finds
      // nothing to delete.
      if( (strOperation.equalsIgnoreCase("MOVESERVER_MULTIMASTER") || strOperation.equalsIgnoreCase("MOVESERVER")) && (inumofMasters > 1)) {
        try {
          // remove the moved agreement from the other masters
          for (i=0; i<vecMasters.size(); i++) {
            // Old agreement DN under each master: "cn=r:389" and master
            // "cn=m2:389,ibm-replicaGroup=default,o=s" give
            // "cn=r:389,cn=m2:389,ibm-replicaGroup=default,o=s"; the new agreement itself is
            // skipped.
            String oldAgrFQDN = movedAgrcn + "," + vecMasters.elementAt(i);

            if (!(oldAgrFQDN.equalsIgnoreCase(newAgrDN)))
            {
              dirctx.destroySubcontext(oldAgrFQDN);
            }
          }
        }
        catch (NamingException e) {
          // The try covers the whole loop, so the first failed delete ends it; the error is only
          // logged and the move continues.
          IDSTrace.logError("Unable to delete the agreement :" + e);
        }
      }
      // Without the masters' list (one master) the moved agreement leaves its supplier here, as
      // it does under a master destination.
      if (vecMasters.isEmpty()) {
        try {
          // Single-master case: the moved agreement is deleted from its old supplier.
          repAction.deleteAgreement(fromRAG.getFQAN());
        }
        catch(ReplicationException re) {
          throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_DELETE_RA") + " : " + re.getActualException().toString());
        }
      }
    }  // Agreement
                       } catch (IllegalUserDataException e) {
                         // The control is removed and the subtree unquiesced before the error goes
                         // back to verifyChanges, which keeps the dialog open.
                         conExOp.removeServerAdminControl();
                         conExOp.doUnquiesceSubtree();
                         throw e;
                       }
                        // Normal end: the same two steps as on error, in the same order.
                        conExOp.removeServerAdminControl();
                        conExOp.doUnquiesceSubtree();

  }//moveReplicaUnder

  /**
   * For each chosen master DN, asks for credentials toward the forwarder, then adds the
   * forwarder's agreement under that master with a URL built from its name. Adds are rolled back
   * on failure, the subtree is replicated at the end, and a cancelled prompt returns before any
   * add.
   */
  private void popFwdReplicaToMastersCred(Vector vecDestination,ReplicationAgreement agr) {

    String strcn = "";
    Vector tempCrtAgreements = new Vector();
    String prevCreatedAgreement = "";

        agr.getReplicaCredentialsDN().toString();
        agr.getReplicaCredentialsDN().toString();

        repAction.giveMessage(resLoaderCommon.format("String_OK"),resLoaderCommon.format("CREDENTIAL_COLLECTION_MESSAGE"),b_utm);

        String tmpSupName = agr.getAgreementName().trim();
        // Value of the agreement's RDN: "cn=r:389" gives "r:389", shown as the to name in each
        // prompt.
        strcn = tmpSupName.substring(tmpSupName.indexOf("=")+1);

   for(int i=0;i<vecDestination.size();i++)
   {
     String strDN = (String)vecDestination.elementAt(i);
     TokenizeName(strDN);

           ReplicationAgreement ag = (ReplicationAgreement)hashtableMultiMasterObjects.get(strDN);
     // Value of the master DN's first RDN: "cn=m2:389,ibm-replicaGroup=default,o=s" gives
     // "m2:389"; a DN without a comma would make substring throw.
     String supcn = strDN.substring(strDN.indexOf("=")+1,strDN.indexOf(","));
     // The consumer ID given to the prompt is the master's own server ID read from its subentry;
     // the current credential is empty.
     Name disName= launchSelectCredentialPanel(supcn,strcn,getServerID(strDN),"");
                    if(disName==null)
                  {
                        return;
                  }
                        ag.setReplicaCredentialsDN(disName);
   }

     if(!(vecDestination.isEmpty())){
   int x=0;
  while(x<vecDestination.size())
  {
    String strDN1 = (String)vecDestination.elementAt(x);
       ReplicationAgreement ag1 = (ReplicationAgreement)hashtableMultiMasterObjects.get(strDN1);

       try{
              String tempReplVal = ag1.getAgreementName();
              String rURL = tempReplVal.substring(tempReplVal.indexOf("=")+1);
              if(port == 389){
                ag1.setReplicaURL("ldap://"+rURL);
              }
              else
         ag1.setReplicaURL("ldaps://"+rURL);

          repAction.addAgreement(ag1, strDN1);
          // Recorded as "name,master DN" so a later failure can delete it again.
          tempCrtAgreements.addElement(ag1.getAgreementName()+ "," +strDN1);
          x++;
        }
        catch(ReplicationException re)
        {
          // Rollback as in moveReplicaUnder: earlier agreements are deleted in order, and a failed
          // delete throws UNABLE_DELETE_RA instead of the add error.
          if(!tempCrtAgreements.isEmpty())
          {
            int m=0;
           while (m<tempCrtAgreements.size())
               {
                 prevCreatedAgreement = (String)tempCrtAgreements.elementAt(m);
                 try
                 {
                   repAction.deleteAgreement(prevCreatedAgreement);
                   m++;
                 }
                 catch (ReplicationException reTempCrt)
                 {
                   throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_DELETE_RA") + reTempCrt.getActualException().toString());
                 }
               }
           }
           throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_ADD_RA") + re.getActualException().toString());
        }
  }//while
 }//if
 // Replicates once, after every agreement has been added.
 conExOp.doReplicateSubtree();
}


  /**
   * Same steps as popFwdReplicaToMastersCred, called from the two master branches of promoteMaster
   * for the masters chosen in the additional agreements panel.
   */
  private void popReplicaToMastersCreds(Vector vecDestination,ReplicationAgreement agr) {

    String strcn = "";
    Vector tempCrtAgreements = new Vector();
    String prevCreatedAgreement = "";

    agr.getReplicaCredentialsDN().toString();
    agr.getReplicaCredentialsDN().toString();

    repAction.giveMessage(resLoaderCommon.format("String_OK"),resLoaderCommon.format("CREDENTIAL_COLLECTION_MESSAGE"),b_utm);

    String tmpSupName = agr.getAgreementName().trim();
    // "cn=r:389" gives "r:389", the promoted server's name shown in each prompt.
    strcn = tmpSupName.substring(tmpSupName.indexOf("=")+1);

    for(int i=0;i<vecDestination.size();i++)
    {
      String strDN = (String)vecDestination.elementAt(i);
      TokenizeName(strDN);

          ReplicationAgreement ag = (ReplicationAgreement)hashtableMultiMasterObjects.get(strDN);
      // First RDN value of the master DN, e.g. "m2:389"; the DN must contain a comma.
      String supcn = strDN.substring(strDN.indexOf("=")+1,strDN.indexOf(","));
      Name disName= launchSelectCredentialPanel(supcn,strcn,getServerID(strDN),"");
          if(disName==null)
        {
            return;
        }
            ag.setReplicaCredentialsDN(disName);
    }

      if(!(vecDestination.isEmpty()))
            {
    int x=0;
  while(x<vecDestination.size())
  {
    String strDN1 = (String)vecDestination.elementAt(x);
      ReplicationAgreement ag1 = (ReplicationAgreement)hashtableMultiMasterObjects.get(strDN1);

      try{
             String tempReplVal = ag1.getAgreementName();
             String rURL = tempReplVal.substring(tempReplVal.indexOf("=")+1);
             if(port == 389){
               ag1.setReplicaURL("ldap://"+rURL);
             }
             else
          ag1.setReplicaURL("ldaps://"+rURL);

           repAction.addAgreement(ag1, strDN1);
           // Kept as the full DN for the rollback below.
           tempCrtAgreements.addElement(ag1.getAgreementName()+ "," +strDN1);
           x++;
         }
         catch(ReplicationException re)
         {
           // Deletes the agreements already made before the add error is thrown; a failed delete
           // raises its own error instead.
           if(!tempCrtAgreements.isEmpty())
           {
             int m=0;
            while (m<tempCrtAgreements.size())
                {
                  prevCreatedAgreement = (String)tempCrtAgreements.elementAt(m);
                  try
                  {
                    repAction.deleteAgreement(prevCreatedAgreement);
                    m++;
                  }
                  catch (ReplicationException reTempCrt)
                  {
                    throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_DELETE_RA") + reTempCrt.getActualException().toString());
                  }
                }
            }
            throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_ADD_RA") + re.getActualException().toString());
         }
  }//while
 }//if
 // One replication after all adds.
 conExOp.doReplicateSubtree();
  }


  /**
   * Turns the source agreement's consumer into a master. It builds agr from the source agreement,
   * checks that a consumer with an unknown ID can be a master, then takes the branch that
   * promoteSupplier and promoteBoolean select. Each branch offers extra agreements through the
   * panel, quiesces, creates a master subentry named after the agreement and adds agreements from
   * it to the chosen servers.
   */
  private void  promoteMaster(){
    // showAdditionalAgreementsTable(Hashtable) sets this back to false, so each branch sets it
    // again before the no-argument panel, which must run in promote mode.
    ispromoteOperation=true;
    ReplicationAgreement agr=new ReplicationAgreement();

                // replication agreement object customised for the destination server
                fillnewAgr(agr);

    agr.getReplicaCredentialsDN().toString();

    // For an empty or "UNKNOWN" consumer ID, the real server ID is read from the consumer at agr's
    // URL.
    if (fromRAG.getReplicaConsumerId().equalsIgnoreCase("") || fromRAG.getReplicaConsumerId().equalsIgnoreCase("UNKNOWN")) {
      String newURL = agr.getReplicaURL();
      String rID = null;
      try
            {
                rID=repAction.getReplicaServerID(newURL);
      }
      catch(ReplicationException re)
      {
        throw new IllegalUserDataException(resLoaderCommon.format("CANNOT_CONNECT_TO_SERVER") + " : " + re.getActualException().toString());
      }

      // A server that returns no server ID cannot take part, so the promote is refused.
      if (rID.equalsIgnoreCase(""))
      {
                throw new IllegalUserDataException(resLoaderCommon.format("REPLICATION_MODEL_NOT_SUPPORTED"));
      }
      // The ID just read becomes agr's consumer ID, and from it the new subentry's server ID.
      agr.setReplicaConsumerId(rID);
      Vector eccs = null;

      // Read the enabledCapabilities attribute from the server's root DSE.
      try {
        // The consumer's root DSE is read over the same URL.
        eccs = repAction.getEnabledCapFromDSE(newURL);
      }
      catch(ReplicationException re) {
                    throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_GET_EC_DSE"));
        }

        // The consumer must list the capability "1.3.18.0.2.32.1" among its enabled capabilities,
        // or the promote is refused before anything is changed.
        if (!(eccs.contains("1.3.18.0.2.32.1"))) {
                throw new IllegalUserDataException(resLoaderCommon.format("REPLICATION_MODEL_NOT_SUPPORTED"));
        }
    }

  // The supplier is a master
  if (promoteSupplier.equalsIgnoreCase("MASTER")&& (promoteBoolean)){
    int i=0;
    // Only subentries whose ibm-replicationServerIsMaster is "true" are collected.
    for (i=0;i<noOfSubentries.size();i++)
    {
      String strServerDN =(String)noOfSubentries.elementAt(i);
      if(isServerMaster(strServerDN))
      {
        vecOnlyMasters.addElement(strServerDN);
      }
    }

    // Remember the masters that have no agreement towards the promoted server.
    for (i=0;i<vecOnlyMasters.size();i++)
    {
          Vector tempCrtAgreements = null;
      String strFQSN=(String)vecOnlyMasters.elementAt(i);
      // Masters whose agreement search does not contain the promoted agreement's name are
      // collected and mapped to fromRAG.
      tempCrtAgreements=repAction.customSearch(strFQSN, "(objectclass=ibm-replicationAgreement)", "sub", false);
      if(!(tempCrtAgreements.contains(fromRAG.getAgreementName())))
      {
        vecAdditionalCredsMasters.add(strFQSN);
              hashtableMultiMasterObjects.put(strFQSN,fromRAG);
            }
    }
        // The parent master is always mapped, so the panel lists it as well.
        hashtableMultiMasterObjects.put(strParent,fromRAG);

    if (vecAdditionalCredsMasters != null && vecAdditionalCredsMasters.size()>0)
    {
      // The panel returns the masters the user picked; only MOVESERVER_MULTIMASTER then adds
      // agreements from them to the promoted server.
      Vector vec=showAdditionalAgreementsTable(hashtableMultiMasterObjects);

      if (strOperation.equalsIgnoreCase("MOVESERVER_MULTIMASTER") &&  (vec.size() >0 ))
      {
        popReplicaToMastersCreds(vec,agr);
      }
    }
    ispromoteOperation=true;
    // getAgreementObjects rebuilds hashMultiMasterAgrObjects as the agreements the new master will
    // hold, and the panel fills selectedFQSN with the ones the user keeps.
    if (strOperation.equalsIgnoreCase("MOVESERVER_MULTIMASTER") && (inumofMasters>1) && noOfSubentries!=null && inumofMasters>1){
      getAgreementObjects(strParent);
      showAdditionalAgreementsTable();
    }
    // MOVESERVER takes the same panel without the master-count test.
    if (strOperation.equalsIgnoreCase("MOVESERVER") && noOfSubentries!=null)
    {
      getAgreementObjects(strParent);
      showAdditionalAgreementsTable();
    }

                // Quiesce, replicate and wait come before any write; when waiting fails the
                // subtree is unquiesced and the promote ends with no change.
                conExOp.doQuiesceSubtree();
                if(!(conExOp.doWaitForReplication()))
                {
                  conExOp.doUnquiesceSubtree();
                  return;
                }
                conExOp.setServerAdminControl();
                // A failed add, search or delete below also removes it and unquiesces.
                try {
                // One-level search under the group; results are compared with the agreement name
                // and then completed with the group DN for deletion, e.g. "cn=r:389" becomes
                // "cn=r:389,ibm-replicaGroup=default,o=s".
                Vector vecFQAN=repAction.customSearch("ibm-replicaGroup=default,"+strSubtree,
                "(objectclass=ibm-replicaSubentry)", "one", false);

                // Remove an existing subentry that carries the agreement's name.
                for(Enumeration strDN=vecFQAN.elements();strDN.hasMoreElements();)
                {
                  String replicaSubentryDN = ((String)(strDN.nextElement()));
                  if (replicaSubentryDN.equalsIgnoreCase(agr.getAgreementName()))
                  {
                    repAction.deleteSubentry(replicaSubentryDN + ",ibm-replicaGroup=default," +strSubtree);
                  }
                }

                // The new master subentry takes the agreement's name, e.g. "cn=r:389", and the
                // consumer's server ID.
                ReplicaSubentry rSubentry=new ReplicaSubentry();
                // subentry name = replication agreement name
                rSubentry.setSubentryName(agr.getAgreementName());
                rSubentry.setReplicaServerId(agr.getReplicaConsumerId());
                rSubentry.setbMaster(true);

                try
                {
                   // A failed add becomes UNABLE_ADD_RS, and the catch at the end of this branch
                   // removes the control and unquiesces.
                   repAction.addSubentry(rSubentry, "ibm-replicaGroup=default," + strSubtree);
                }
                catch(ReplicationException re)
                {
                   throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_ADD_RS") + " : " + re.getActualException().toString());
                }

                // Control off, replicate, control on: the new subentry is replicated before
                // agreements are added under it.
                conExOp.removeServerAdminControl();
                conExOp.doReplicateSubtree();
                // set the servercontrol to true
                conExOp.setServerAdminControl();

                String strcn = "";
                Vector tempCrtAgreements = new Vector();
                String prevCreatedAgreement = "";

                // Only the RDN of the new subentry; every add below appends the group DN to it.
                String strGetWholeSubentryDN=rSubentry.getSubentryName();
      if (strOperation.equalsIgnoreCase("MOVESERVER_MULTIMASTER") && (inumofMasters>1))
      {
        agr.getReplicaCredentialsDN().toString();

        repAction.giveMessage(resLoaderCommon.format("String_OK"),resLoaderCommon.format("MOVESRV_CREDENTIAL_COLLMSG"),b_utm);

        String tmpSupName = agr.getAgreementName().trim();
        strcn = tmpSupName.substring(tmpSupName.indexOf("=")+1);

        // Relies on selectedFQSN having been set by the no-argument panel call above, which ran
        // for the same operation and master count.
        for(i=0;i<selectedFQSN.size();i++)
        {
                  String strDN=(String)selectedFQSN.elementAt(i);
                  TokenizeName(strDN);

                  // The copy built by getAgreementObjects for this DN; its stored credentials DN
                  // is offered in the prompt.
                  ReplicationAgreement ag = (ReplicationAgreement)hashMultiMasterAgrObjects.get(strDN);
                  String strCredentialPWD = (ag.getReplicaCredentialsDN()).toString();

                  // From the promoted server, e.g. "r:389", to the first RDN value of the chosen
                  // DN, e.g. "m1:389" from "cn=m1:389,cn=r:389,ibm-replicaGroup=default,o=s".
                  Name disName= launchSelectCredentialPanel(strcn,strDN.substring(strDN.indexOf("=")+1,strDN.indexOf(",")),agr.getReplicaConsumerId(),strCredentialPWD);
                  if(disName==null)
                  {
                    conExOp.removeServerAdminControl();
                    conExOp.doUnquiesceSubtree();
                    return;
                  }
                  ag.setReplicaCredentialsDN(disName);
                }
      }

    if (strOperation.equalsIgnoreCase("MOVESERVER_MULTIMASTER") && (inumofMasters>1))
      {
            if(!(selectedFQSN.isEmpty())){
                  int x=0;
              while(x<selectedFQSN.size())
              {
                    String strDN1 = (String)selectedFQSN.elementAt(x);
                    ReplicationAgreement ag1 = (ReplicationAgreement)hashMultiMasterAgrObjects.get(strDN1);
                  try{
                      // Each chosen agreement is added under the new master subentry; the full DN
                      // is kept for rollback.
                      repAction.addAgreement(ag1,strGetWholeSubentryDN+","+
                                                         "ibm-replicaGroup=default,"+strSubtree);
            tempCrtAgreements.addElement(ag1.getAgreementName()+ "," +strGetWholeSubentryDN+",ibm-replicaGroup=default,"+strSubtree);
            x++;
            }
                  catch(ReplicationException re)
                   {

              // Rollback of the agreements already added; the outer catch then removes the control
              // and unquiesces.
              if(!tempCrtAgreements.isEmpty())
              {
                int m=0;
               while (m<tempCrtAgreements.size())
                   {
                     prevCreatedAgreement = (String)tempCrtAgreements.elementAt(m);
                     try
                     {
                        repAction.deleteAgreement(prevCreatedAgreement);
                        m++;
                     }
                     catch (ReplicationException reTempCrt)
                     {
                        throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_DELETE_RA") + reTempCrt.getActualException().toString());
                     }
               }
            }
                      throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_ADD_RA") + re.getActualException().toString());
                 }
            }
      }

      // Control off, replicate, control on, so the new agreements are replicated before the next
      // step.
      conExOp.removeServerAdminControl();
      conExOp.doReplicateSubtree();
      // set the servercontrol to true
      conExOp.setServerAdminControl();
    }

    // MOVESERVER repeats the prompts and adds of the multimaster path, without the master-count
    // test.
    if (strOperation.equalsIgnoreCase("MOVESERVER"))
      {
        agr.getReplicaCredentialsDN().toString();

        repAction.giveMessage(resLoaderCommon.format("String_OK"),resLoaderCommon.format("CREDENTIAL_COLLECTION_MESSAGE"),b_utm);

        String tmpSupName = agr.getAgreementName().trim();
        strcn = tmpSupName.substring(tmpSupName.indexOf("=")+1);

        for(i=0;i<selectedFQSN.size();i++)
        {
                  String strDN=(String)selectedFQSN.elementAt(i);
                  TokenizeName(strDN);

                  ReplicationAgreement ag = (ReplicationAgreement)hashMultiMasterAgrObjects.get(strDN);
                  String strCredentialPWD = (ag.getReplicaCredentialsDN()).toString();

                  Name disName= launchSelectCredentialPanel(strcn,strDN.substring(strDN.indexOf("=")+1,strDN.indexOf(",")),agr.getReplicaConsumerId(),strCredentialPWD);
                  if(disName==null)
                  {
                    conExOp.removeServerAdminControl();
                    conExOp.doUnquiesceSubtree();
                    return;
                  }
                  ag.setReplicaCredentialsDN(disName);
                }
      }

            // Same adds with rollback, for MOVESERVER.
            if (strOperation.equalsIgnoreCase("MOVESERVER")){
            if(!(selectedFQSN.isEmpty()))
           {
            int x=0;
            while(x<selectedFQSN.size())
            {
                  String strDN1 = (String)selectedFQSN.elementAt(x);
                  ReplicationAgreement ag1 = (ReplicationAgreement)hashMultiMasterAgrObjects.get(strDN1);
                          try
                     {
                        repAction.addAgreement(ag1,strGetWholeSubentryDN+","+
                                                       "ibm-replicaGroup=default,"+strSubtree);
                        tempCrtAgreements.addElement(ag1.getAgreementName()+ "," +strGetWholeSubentryDN+",ibm-replicaGroup=default,"+strSubtree);
                        x++;
                     }
                catch(ReplicationException re)
                {

                  if(!tempCrtAgreements.isEmpty())
                  {
                    int m=0;
                    while (m<tempCrtAgreements.size())
                    {
                       prevCreatedAgreement = (String)tempCrtAgreements.elementAt(m);
                       try
                       {
                          repAction.deleteAgreement(prevCreatedAgreement);
                          m++;
                       }
                       catch (ReplicationException reTempCrt)
                  {
                          throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_DELETE_RA") + reTempCrt.getActualException().toString());
                  }
                  } //while
              }//if
                     throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_ADD_RA") + re.getActualException().toString());
                  }
             }//while
      }//if

      conExOp.removeServerAdminControl();
      conExOp.doReplicateSubtree();
      // set the servercontrol to true
      conExOp.setServerAdminControl();
}

                } catch (RuntimeException e) {
                  // Any runtime error in this branch, IllegalUserDataException included, removes
                  // the control and unquiesces before being rethrown.
                  conExOp.removeServerAdminControl();
                  conExOp.doUnquiesceSubtree();
                  throw e;
                }
                // Normal end of the first master branch: control off, final replication,
                // unquiesce.
                conExOp.removeServerAdminControl();
                conExOp.doReplicateSubtree();
                conExOp.doUnquiesceSubtree();
  } // MULTIMASTER.


  // Master supplier with promoteBoolean false: the connected server's own subentry, found by its
  // server ID, is where the checks for an existing agreement toward the promoted server run.
  if (promoteSupplier.equalsIgnoreCase("MASTER")&& (!promoteBoolean)){
    int i=0;
    for (i=0;i<noOfSubentries.size();i++)
    {
      String strServerDN =(String)noOfSubentries.elementAt(i);
      if(isServerMaster(strServerDN))
      {
        vecOnlyMasters.addElement(strServerDN);
      }
    }

    // Remember the masters that have no agreement towards the promoted server.
    for (i=0;i<vecOnlyMasters.size();i++)
    {
          Vector tempCrtAgreements = null;
      String strFQSN=(String)vecOnlyMasters.elementAt(i);
      tempCrtAgreements=repAction.customSearch(strFQSN, "(objectclass=ibm-replicationAgreement)", "sub", false);
      if(!(tempCrtAgreements.contains(fromRAG.getAgreementName())))
      {
        vecAdditionalCredsMasters.add(strFQSN);
              hashtableMultiMasterObjects.put(strFQSN,fromRAG);
            }
    }
        hashtableMultiMasterObjects.put(strParent,fromRAG);

    if (vecAdditionalCredsMasters != null && vecAdditionalCredsMasters.size()>0)
    {
      Vector vec=showAdditionalAgreementsTable(hashtableMultiMasterObjects);

      if (strOperation.equalsIgnoreCase("MOVESERVER_MULTIMASTER") &&  (vec.size() >0 ))
      {
        popReplicaToMastersCreds(vec,agr);
      }
    }
    // Set again because showAdditionalAgreementsTable(Hashtable) may have cleared it.
    ispromoteOperation=true;
    if (strOperation.equalsIgnoreCase("MOVESERVER_MULTIMASTER") && (inumofMasters>1) && noOfSubentries!=null && inumofMasters>1)
    {
      getAgreementObjects(strParent);
      showAdditionalAgreementsTable();
    }

    // For MOVESERVER the panel did not run, so an empty vector is used and the add loops below do
    // nothing.
    if (selectedFQSN == null)
      selectedFQSN = new Vector();

      // Getting the serverID of the destination.
      String strServerIDofReplica = null;
      try {
        // Server ID of the connected server; the search below finds its subentry.
        strServerIDofReplica=repAction.getServerID();
      }
      catch(ReplicationException re)
      {
        throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_GET_SERVERID") + " : " + re.getActualException().toString());
      }
      Vector vecFQAN = null;
      try {
      vecFQAN=repAction.customSearch("ibm-replicaGroup=default,"+strSubtree,
      "(&(objectclass=ibm-replicaSubentry)(ibm-replicaServerId="+strServerIDofReplica+"))",
      "one", true);
      }
 catch(ReplicationException re)
           {
     throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_SEARCH_DIT") + " : " + re.getActualException().toString());
    }

   // Checking whether the search has been successful or not.
   if (vecFQAN.isEmpty())
     {
      // Without a subentry for the connected server the promote stops before quiescing.
      throw new IllegalUserDataException(resLoaderCommon.format("NO_SUBENTRY_FOUND"));
    }
    else
    {
     // The first matching subentry DN is used; further matches are ignored.
     String Xdn=(String)vecFQAN.elementAt(0);
     String strcn = "";

    // Prompts per chosen agreement when the promoted agreement's credentials end in
    // "cn=localhost"; a cancel here returns before the subtree is quiesced.
    if (strOperation.equalsIgnoreCase("MOVESERVER_MULTIMASTER") && (inumofMasters>1) && (agr.getReplicaCredentialsDN()).toString().endsWith("cn=localhost")) {

            repAction.giveMessage(resLoaderCommon.format("String_OK"),resLoaderCommon.format("CREDENTIAL_COLLECTION_MESSAGE"),b_utm);
      String tmpSupName = agr.getAgreementName().trim();
      strcn = tmpSupName.substring(tmpSupName.indexOf("=")+1);

            for(i=0;i<selectedFQSN.size();i++)
            {
        String strDN=(String)selectedFQSN.elementAt(i);
        TokenizeName(strDN);

        ReplicationAgreement ag = (ReplicationAgreement)hashMultiMasterAgrObjects.get(strDN);
        String strCredentialPWD = (ag.getReplicaCredentialsDN()).toString();

              Name disName= launchSelectCredentialPanel(strcn,strDN.substring(strDN.indexOf("=")+1,strDN.indexOf(",")),agr.getReplicaConsumerId(),strCredentialPWD);
              if(disName==null)
              {
                return;
              }
              ag.setReplicaCredentialsDN(disName);
      }
    }// IF

        // Check whether the subentry already holds an agreement towards the promoted server.
        String replicaConsumerId = agr.getReplicaConsumerId();
        Vector vecDestination = null;
        try
           {
            // One-level search under that subentry for agreements whose consumer is the promoted
            // server.
            vecDestination=repAction.customSearch(Xdn,
            "(&(objectclass=ibm-replicationAgreement)(ibm-replicaConsumerId="+replicaConsumerId+"))",
        "one", true);
          }
     catch(ReplicationException re)
     {
      throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_SEARCH_DIT") + " : " + re.getActualException().toString());
     }

     // Quiesce and wait before writing; a failed wait unquiesces and ends the promote unchanged.
     conExOp.doQuiesceSubtree();
     if(!(conExOp.doWaitForReplication()))
     {
       conExOp.doUnquiesceSubtree();
       return;
     }
     conExOp.setServerAdminControl();
     // A failed add, search or delete below also removes it and unquiesces.
     try {

     // When no such agreement exists, new credentials for agr are asked with the connected host as
     // target, and agr's schedule DN is cleared.
     if(vecDestination.isEmpty())
     {
      if(!(selectedFQSN.isEmpty()))
      {
        String strCredentialPWD = (agr.getReplicaCredentialsDN()).toString();
        if (strOperation.equalsIgnoreCase("MOVESERVER_MULTIMASTER") && (inumofMasters>1))
        {
          if(strCredentialPWD.endsWith("cn=localhost")){
            repAction.giveMessage(resLoaderCommon.format("String_OK"),resLoaderCommon.format("CREDENTIAL_COLLECTION_MESSAGE"),b_utm);
            for(i=0;i<selectedFQSN.size();i++)
            {
            String strDNHostname = null;
            try
            {
              strDNHostname = repAction.getHostName();
            }
            catch(ReplicationException re)
            {
              throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_GET_HOSTNAME") + " : " + re.getActualException().toString());
            }
            String fName = fromRAG.getTreeDisplay();
            String strGetServerID = null;
            try
            {
              strGetServerID = repAction.getServerID();
            }
            catch(ReplicationException re)
            {
              throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_GET_SERVERID") + " : " + re.getActualException().toString());
            }

            // From the source agreement's title to the connected host, with the connected server's
            // ID as consumer ID.
            Name disName= launchSelectCredentialPanel(fName,strDNHostname,strGetServerID,strCredentialPWD);

            if(disName==null)
            {
              conExOp.removeServerAdminControl();
              conExOp.doUnquiesceSubtree();
              return;
            }
            agr.setReplicaCredentialsDN(disName);
            }
          }
          // Replicated with the control off, then the control is set again for the writes below.
          conExOp.removeServerAdminControl();
          conExOp.doReplicateSubtree();
          conExOp.setServerAdminControl();
        }
        // MOVESERVER asks once, under the same "cn=localhost" condition.
        if (strOperation.equalsIgnoreCase("MOVESERVER") && strCredentialPWD.endsWith("cn=localhost")){
            String strDNHostname = null;
            try
            {
              strDNHostname = repAction.getHostName();
            }
            catch(ReplicationException re)
            {
              throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_GET_HOSTNAME") + " : " + re.getActualException().toString());
            }
            String fName = fromRAG.getTreeDisplay();
            String strGetServerID = null;
            try
            {
              strGetServerID = repAction.getServerID();
            }
            catch(ReplicationException re)
            {
              throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_GET_SERVERID") + " : " + re.getActualException().toString());
            }

            Name disName= launchSelectCredentialPanel(fName,strDNHostname,strGetServerID,strCredentialPWD);

            if(disName==null)
            {
              conExOp.removeServerAdminControl();
              conExOp.doUnquiesceSubtree();
              return;
            }
            agr.setReplicaCredentialsDN(disName);
        }
      }
      agr.setReplicaScheduleDN(null);
     }

        // Master subentry for the promoted server, named like the agreement.
        ReplicaSubentry rSubentry1 = new ReplicaSubentry();
        // subentry name = replication agreement name
        rSubentry1.setSubentryName(agr.getAgreementName());
        rSubentry1.setReplicaServerId(agr.getReplicaConsumerId());
        rSubentry1.setbMaster(true);

        try
        {
          repAction.addSubentry(rSubentry1, "ibm-replicaGroup=default,"+strSubtree);
    }
    catch(ReplicationException re)
    {
      throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_ADD_RS") + " : " + re.getActualException().toString());
    }

                // Control off, replicate, control on, so the new subentry exists on the replicas
                // before agreements go under it.
                conExOp.removeServerAdminControl();
                conExOp.doReplicateSubtree();
                // set the servercontrol to true
                conExOp.setServerAdminControl();

    Vector tempCrtAgreements = new Vector();
    String prevCreatedAgreement = "";

    String strGetWholeSubentryDN=rSubentry1.getSubentryName();

      // Each chosen agreement is added under the new master subentry with rollback on failure;
      // with MOVESERVER the list is empty and nothing is added.
      if(!(selectedFQSN.isEmpty())){
       int x=0;
       while(x<selectedFQSN.size())
       {
                 String strDNFinal=(String)selectedFQSN.elementAt(x);
                 ReplicationAgreement agrFinal=(ReplicationAgreement)hashMultiMasterAgrObjects.get(strDNFinal);
           try
           {
             repAction.addAgreement(agrFinal,strGetWholeSubentryDN+","+
                                                "ibm-replicaGroup=default,"+strSubtree);
             tempCrtAgreements.addElement(agrFinal.getAgreementName()+ "," +strGetWholeSubentryDN+",ibm-replicaGroup=default,"+strSubtree);
             x++;
                 }
           catch(ReplicationException re)
               {

              if(!tempCrtAgreements.isEmpty())
              {
                int m=0;
               while (m<tempCrtAgreements.size())
                   {
                     prevCreatedAgreement = (String)tempCrtAgreements.elementAt(m);
                     try
                     {
                        repAction.deleteAgreement(prevCreatedAgreement);
                        m++;
                     }
                     catch (ReplicationException reTempCrt)
                     {
                             throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_DELETE_RA") + reTempCrt.getActualException().toString());
                     }
               }
            }
                 throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_ADD_RA") + re.getActualException().toString());
               }
       }
      conExOp.removeServerAdminControl();
      conExOp.doReplicateSubtree();
      // set the servercontrol to true
      conExOp.setServerAdminControl();
      }

               } catch (RuntimeException e) {
                 // Runtime errors in this branch remove the control and unquiesce before being
                 // rethrown.
                 conExOp.removeServerAdminControl();
                 conExOp.doUnquiesceSubtree();
                 throw e;
               }
               // Normal end: control off, final replication, unquiesce.
               conExOp.removeServerAdminControl();
               conExOp.doReplicateSubtree();
               conExOp.doUnquiesceSubtree();

    }//else
  }//SUPPLIER IS A MASTER/.


  // Forwarder supplier: after credentials are collected, agr goes under the connected server's
  // subentry for MOVESERVER, the source agreement is deleted, a master subentry is created, and
  // the chosen agreements are added under it.
  if (promoteSupplier.equalsIgnoreCase("FORWARDER"))
  {
    int i=0;
    Vector tempCrtAgreements = new Vector();
    String prevCreatedAgreement = "";

    // Only with several masters are the masters that lack the agreement collected and offered
    // through the panel.
    if (strOperation.equalsIgnoreCase("MOVESERVER_MULTIMASTER") && (inumofMasters>1))
    {
      for (i=0;i<noOfSubentries.size();i++)
      {
        String strServerDN =(String)noOfSubentries.elementAt(i);
        if(isServerMaster(strServerDN))
        {
          vecOnlyMasters.addElement(strServerDN);
        }
      }

      for (i=0;i<vecOnlyMasters.size();i++)
      {
        Vector qualAgreements = null;
        String strFQSN=(String)vecOnlyMasters.elementAt(i);
        qualAgreements=repAction.customSearch(strFQSN, "(objectclass=ibm-replicationAgreement)", "sub", false);
        if(!(qualAgreements.contains(fromRAG.getAgreementName())))
        {
          vecAdditionalCredsMasters.add(strFQSN);
              hashtableMultiMasterObjects.put(strFQSN,fromRAG);
            }
      }
          hashtableMultiMasterObjects.put(strParent,fromRAG);

      if (vecAdditionalCredsMasters != null && vecAdditionalCredsMasters.size()>0)
      {
              repAction.giveMessage(resLoaderCommon.format("String_OK"),resLoaderCommon.format("CREDENTIAL_COLLECTION_MESSAGE"),b_utm);

              Vector vec=showAdditionalAgreementsTable(hashtableMultiMasterObjects);

              if (strOperation.equalsIgnoreCase("MOVESERVER_MULTIMASTER") &&  (vec.size() >0 ))
              {
                // Agreements from the chosen masters to the forwarder's consumer are added here,
                // before the subtree is quiesced.
                popFwdReplicaToMastersCred(vec,agr);
              }
      }
    } //if multi

      ispromoteOperation=true;

      // getFwdAgreementObjects builds the candidates from the parent's agreements; the panel fills
      // selectedFQSN.
      if (strOperation.equalsIgnoreCase("MOVESERVER_MULTIMASTER") && (noOfSubentries!=null) && (inumofMasters>1))
      {
        getFwdAgreementObjects(strParent);
        showAdditionalAgreementsTable();
      }

      // With one master, either operation gets the same candidate panel.
      if ((strOperation.equalsIgnoreCase("MOVESERVER") || strOperation.equalsIgnoreCase("MOVESERVER_MULTIMASTER")) && (noOfSubentries!=null) && (inumofMasters==1))
      {
        getFwdAgreementObjects(strParent);
        showAdditionalAgreementsTable();
      }
      // When no panel ran, an empty selection keeps the loops below from reading a null vector.
      if (selectedFQSN == null)
        selectedFQSN = new Vector();

      String strCredentialPWD = (agr.getReplicaCredentialsDN()).toString();

      // One prompt per chosen agreement, each from the source's title to the connected host; the
      // last answer stays on agr.
      if (strOperation.equalsIgnoreCase("MOVESERVER_MULTIMASTER") && (inumofMasters>1) && !(selectedFQSN.isEmpty()) && strCredentialPWD.endsWith("cn=localhost")){
              repAction.giveMessage(resLoaderCommon.format("String_OK"),resLoaderCommon.format("CREDENTIAL_COLLECTION_MESSAGE"),b_utm);

              for(i=0;i<selectedFQSN.size();i++)
                  {
                    String serverName=null;
            try
             {
              serverName = repAction.getHostName();
            }
            catch(ReplicationException re)
            {
              throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_GET_HOSTNAME") + " : " + re.getActualException().toString());
            }

                        String fName1 = fromRAG.getTreeDisplay();
                        String strGetServerID = null;
            try
            {
              strGetServerID = repAction.getServerID();
            }
            catch(ReplicationException re)
            {
              throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_GET_SERVERID") + " : " + re.getActualException().toString());
            }

                        Name disName= launchSelectCredentialPanel(fName1,serverName,strGetServerID,strCredentialPWD);

                        if(disName==null)
                  {
                        return;
                  }
                        agr.setReplicaCredentialsDN(disName);
              }
    }

            // MOVESERVER asks once under the same "cn=localhost" condition; a cancel ends the
            // promote before quiescing.
            if (strOperation.equalsIgnoreCase("MOVESERVER") && strCredentialPWD.endsWith("cn=localhost")){
                    String serverName= null;
                    try
                     {
                      serverName = repAction.getHostName();
                    }
                    catch(ReplicationException re)
                    {
                      throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_GET_HOSTNAME") + " : " + re.getActualException().toString());
                    }

                    String fName1 = fromRAG.getTreeDisplay();
                    String strGetServerID = null;
                    try
                    {
                      strGetServerID = repAction.getServerID();
                    }
                    catch(ReplicationException re)
                    {
                      throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_GET_SERVERID") + " : " + re.getActualException().toString());
                    }

                    Name disName= launchSelectCredentialPanel(fName1,serverName,strGetServerID,strCredentialPWD);

                    if(disName==null)
          {
            return;
          }
          agr.setReplicaCredentialsDN(disName);
    }

    // Quiesce, replicate and wait; a failed wait unquiesces and changes nothing.
    conExOp.doQuiesceSubtree();
    if(!(conExOp.doWaitForReplication()))
    {
      conExOp.doUnquiesceSubtree();
      return;
    }
    conExOp.setServerAdminControl();
    // A failed add, search or delete below also removes it and unquiesces.
    try {
    // The promoted agreement is written without a schedule.
    agr.setReplicaScheduleDN(null);

    String strServerIDofReplica = null;
    try
    {
      strServerIDofReplica = repAction.getServerID();
    }
    catch(ReplicationException re)
    {
      throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_GET_SERVERID") + " : " + re.getActualException().toString());
    }
    Vector vecFQAN = null;
    try
    {
      vecFQAN=repAction.customSearch("ibm-replicaGroup=default,"+strSubtree,
      "(&(objectclass=ibm-replicaSubentry)(ibm-replicaServerId="+strServerIDofReplica+"))",
      "one", true);
    }
    catch(ReplicationException re)
    {
      throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_SEARCH_DIT") + " : " + re.getActualException().toString());
    }
    if (vecFQAN.isEmpty())
    {
      // Without a subentry for the connected server the promote stops, and the catch unquiesces.
      throw new IllegalUserDataException(resLoaderCommon.format("NO_SUBENTRY_FOUND"));
    }
    String Xdn=(String)vecFQAN.elementAt(0);

    if (strOperation.equalsIgnoreCase("MOVESERVER"))
    {
    try
         {
             // Only MOVESERVER adds agr under the connected server's subentry, then replicates.
             repAction.addAgreement(agr, Xdn);
     }
     catch(ReplicationException re)
           {
       throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_ADD_RA") + " : " + re.getActualException().toString());

     }
              conExOp.doReplicateSubtree();
    }

      try
     {
       // The forwarder's agreement toward the promoted server is deleted before the server becomes
       // a master.
       repAction.deleteAgreement(fromRAG.getFQAN());
     }
     catch(ReplicationException re)
     {
       throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_DELETE_RA") + " : " + re.getActualException().toString());
     }

     conExOp.doReplicateSubtree();

     // Then make it a master.
     ReplicaSubentry skRsubentry=new ReplicaSubentry();
     // The master subentry carries the agreement's name and the consumer's server ID.
     skRsubentry.setSubentryName(agr.getAgreementName());
     skRsubentry.setReplicaServerId(agr.getReplicaConsumerId());
     skRsubentry.setbMaster(true);

     try
           {
       repAction.addSubentry(skRsubentry, "ibm-replicaGroup=default,"+strSubtree);
     }
     catch(ReplicationException re)
           {
       throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_ADD_RS") + " : " + re.getActualException().toString());
     }

               conExOp.doReplicateSubtree();

               // RDN of the new subentry; adds below append the group DN.
               String strGetWholeSubentryDN=skRsubentry.getSubentryName();

     if (strOperation.equalsIgnoreCase("MOVESERVER_MULTIMASTER") && (inumofMasters>1) && (agr.getReplicaCredentialsDN()).toString().endsWith("cn=localhost")) {
              repAction.giveMessage(resLoaderCommon.format("String_OK"),resLoaderCommon.format("CREDENTIAL_COLLECTION_MESSAGE"),b_utm);

        String tmpName = agr.getAgreementName().trim();
        // Agreement name value, e.g. "r:389", used as the from name of each prompt.
        String cn = tmpName.substring(tmpName.indexOf("=")+1);
              for(i=0;i<selectedFQSN.size();i++)
                  {
                    String strDN =(String)selectedFQSN.elementAt(i);
                    TokenizeName(strDN);

                        ReplicationAgreement ag = (ReplicationAgreement)hashMultiMasterAgrObjects.get(strDN);
                        String strCredentialPWD1 = (ag.getReplicaCredentialsDN()).toString();
            // The consumer ID comes from getServerID, which returns "" unless strDN itself is a
            // replica subentry.
            Name disName1 = launchSelectCredentialPanel(cn,strDN.substring(strDN.indexOf("=")+1,strDN.indexOf(",")),getServerID(strDN),strCredentialPWD1);

                        if(disName1==null)
                  {
                         conExOp.removeServerAdminControl();
                         conExOp.doUnquiesceSubtree();
                         return;
                  }
                  ag.setReplicaCredentialsDN(disName1);
              }
    }

    if (strOperation.equalsIgnoreCase("MOVESERVER_MULTIMASTER") && (inumofMasters>1)){

                // Several masters: each chosen agreement is added under the new master subentry,
                // rolling back on failure.
                if(!(selectedFQSN.isEmpty())){
                  int x=0;
              while(x<selectedFQSN.size())
              {
                     String strDN1 = (String)selectedFQSN.elementAt(x);
                     ReplicationAgreement ag1 = (ReplicationAgreement)hashMultiMasterAgrObjects.get(strDN1);
                         try{
                               repAction.addAgreement(ag1,strGetWholeSubentryDN+","+
                                                                          "ibm-replicaGroup=default,"+strSubtree);
             tempCrtAgreements.addElement(ag1.getAgreementName()+ "," +strGetWholeSubentryDN+",ibm-replicaGroup=default,"+strSubtree);
             x++;
             }

            catch(ReplicationException re)
          {

              if(!tempCrtAgreements.isEmpty())
              {
                int m=0;
               while (m<tempCrtAgreements.size())
               {
                  prevCreatedAgreement = (String)tempCrtAgreements.elementAt(m);
                  try
                  {
                     repAction.deleteAgreement(prevCreatedAgreement);
                     m++;
                  }
                  catch (ReplicationException reTempCrt)
                  {
                           throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_DELETE_RA") + reTempCrt.getActualException().toString());
                  }
               }
            }
                 throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_ADD_RA") + re.getActualException().toString());
             }
             }
          }
        conExOp.doReplicateSubtree();
      }

    // MOVESERVER prompts per chosen agreement under the same "cn=localhost" condition.
    if (strOperation.equalsIgnoreCase("MOVESERVER") && (agr.getReplicaCredentialsDN()).toString().endsWith("cn=localhost")) {
              repAction.giveMessage(resLoaderCommon.format("String_OK"),resLoaderCommon.format("CREDENTIAL_COLLECTION_MESSAGE"),b_utm);

        String tmpName = agr.getAgreementName().trim();
        String cn = tmpName.substring(tmpName.indexOf("=")+1);
              for(i=0;i<selectedFQSN.size();i++)
                  {
                     String strDN =(String)selectedFQSN.elementAt(i);
                     TokenizeName(strDN);

                         ReplicationAgreement ag = (ReplicationAgreement)hashMultiMasterAgrObjects.get(strDN);
                         String strCredentialPWD1 = (ag.getReplicaCredentialsDN()).toString();
             Name disName1 = launchSelectCredentialPanel(cn,strDN.substring(strDN.indexOf("=")+1,strDN.indexOf(",")),getServerID(strDN),strCredentialPWD1);

                         if(disName1==null)
                   {
                          conExOp.removeServerAdminControl();
                          conExOp.doUnquiesceSubtree();
                          return;
                   }
                   ag.setReplicaCredentialsDN(disName1);
              }
       }

     if (strOperation.equalsIgnoreCase("MOVESERVER") || strOperation.equalsIgnoreCase("MOVESERVER_MULTIMASTER")){
        // With exactly one master the chosen agreements are added here instead, with the same
        // rollback.
        if(!(selectedFQSN.isEmpty()) && inumofMasters == 1){
              int x=0;
              while(x<selectedFQSN.size())
              {
                    String strDN1 = (String)selectedFQSN.elementAt(x);
                    ReplicationAgreement ag1 = (ReplicationAgreement)hashMultiMasterAgrObjects.get(strDN1);
                      try{
                          repAction.addAgreement(ag1,strGetWholeSubentryDN+","+
                                                             "ibm-replicaGroup=default,"+strSubtree);
        tempCrtAgreements.addElement(ag1.getAgreementName()+ "," +strGetWholeSubentryDN+",ibm-replicaGroup=default,"+strSubtree);
        x++;
        }
                  catch(ReplicationException re)
                   {

              if(!tempCrtAgreements.isEmpty())
              {
                int m=0;
               while (m<tempCrtAgreements.size())
                   {
                     prevCreatedAgreement = (String)tempCrtAgreements.elementAt(m);
                     try
                     {
                        repAction.deleteAgreement(prevCreatedAgreement);
                        m++;
                     }
                     catch (ReplicationException reTempCrt)
                     {
                       throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_DELETE_RA") + reTempCrt.getActualException().toString());
                     }
               }
            }
                     throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_ADD_RA") + re.getActualException().toString());
                  }
              }
      }

     conExOp.removeServerAdminControl();
     conExOp.doReplicateSubtree();
     conExOp.removeServerAdminControl();
     }

     } catch (RuntimeException e) {
       // Runtime errors remove the control and unquiesce before being rethrown.
       conExOp.removeServerAdminControl();
       conExOp.doUnquiesceSubtree();
       throw e;
     }
     // Normal end: control off, final replication, unquiesce.
     conExOp.removeServerAdminControl();
     conExOp.doReplicateSubtree();
     conExOp.doUnquiesceSubtree();
  } //SUPPLIER IS A FORWARDING AGREEMENT
  }

  /**
   * Demotes master fromRS under the chosen destination. It builds an agreement named after fromRS
   * with a URL from the connected server's host and port, asks for its credentials, then
   * replicates and waits. It adds the agreement under the destination, removes agreements
   * involving the demoted master when there are several masters, and finally deletes fromRS's
   * subentry.
   */
  private void moveMasterUnder(Object obj) {
    Object sourceObject = obj;
    // Quiesced first; each early return below unquiesces.
    conExOp.doQuiesceSubtree();

    // strParent now names the demoted master, which deleteDemoteServerAgreements uses to find what
    // to remove.
    strParent = fromRS.getFQSN();

    ReplicationAgreement agr = new ReplicationAgreement();
    agr.setAgreementName(fromRS.getSubentryName());
    agr.setReplicaConsumerId(fromRS.getReplicaServerId());


        String strServerIP = serverInfo.getHostName();
        port   = serverInfo.getPort();
        agr.setReplicaURL("ldap://" + strServerIP + ":" + port);

      String fName = "";
      String tName = "";
      String strReplicaConsumerID = "";
      // An empty current credential is passed to every prompt in this method.
      String strCredentialPWD =  "";

        // MOVESERVER always asks for credentials once.
        if (strOperation.equalsIgnoreCase("MOVESERVER")){
      Name disName = null;
      Object xobj = sourceObject;

          if (sourceObject.getClass().getName().equals("com.ibm.ldap.admin.replication.common.ReplicaSubentry"))
          {
            fName = ((ReplicaSubentry)(xobj)).getTreeDisplay();
            tName = fromRS.getTreeDisplay();
            strReplicaConsumerID=((ReplicaSubentry)(xobj)).getReplicaServerId();
          }
          if (sourceObject.getClass().getName().equals("com.ibm.ldap.admin.replication.common.ReplicationAgreement"))
          {
            fName = ((ReplicationAgreement)(xobj)).getTreeDisplay();
            tName = fromRS.getTreeDisplay();
            strReplicaConsumerID=((ReplicationAgreement)(xobj)).getReplicaConsumerId();
          }

          disName= launchSelectCredentialPanel(fName,tName,strReplicaConsumerID,strCredentialPWD);
          if(disName==null)
          {
            conExOp.doUnquiesceSubtree();
            return;
      }
          agr.setReplicaCredentialsDN(disName);
        }

        // MOVESERVER_MULTIMASTER with a master destination asks only when there is one master;
        // with several, the add below is skipped as well.
        if (strOperation.equalsIgnoreCase("MOVESERVER_MULTIMASTER") && sourceObject.getClass().getName().equals("com.ibm.ldap.admin.replication.common.ReplicaSubentry") && (inumofMasters==1))
    {
          Name disName = null;
          repAction.giveMessage(resLoaderCommon.format("String_OK"),resLoaderCommon.format("CREDENTIAL_COLLECTION_MESSAGE"),b_utm);

          Object xobj = sourceObject;

          if (sourceObject.getClass().getName().equals("com.ibm.ldap.admin.replication.common.ReplicaSubentry"))
          {
            fName = ((ReplicaSubentry)(xobj)).getTreeDisplay();
            tName = fromRS.getTreeDisplay();
            strReplicaConsumerID=((ReplicaSubentry)(xobj)).getReplicaServerId();
          }
          if (sourceObject.getClass().getName().equals("com.ibm.ldap.admin.replication.common.ReplicationAgreement"))
          {
            fName = ((ReplicationAgreement)(xobj)).getTreeDisplay();
            tName = fromRS.getTreeDisplay();
            strReplicaConsumerID=((ReplicationAgreement)(xobj)).getReplicaConsumerId();
          }

          disName= launchSelectCredentialPanel(fName,tName,strReplicaConsumerID,strCredentialPWD);
          if(disName==null)
          {
            conExOp.doUnquiesceSubtree();
            return;
          }
          agr.setReplicaCredentialsDN(disName);
    }
        // An agreement destination always asks, whatever the master count.
        if (strOperation.equalsIgnoreCase("MOVESERVER_MULTIMASTER") && sourceObject.getClass().getName().equals("com.ibm.ldap.admin.replication.common.ReplicationAgreement"))
    {
          Name disName = null;
          repAction.giveMessage(resLoaderCommon.format("String_OK"),resLoaderCommon.format("CREDENTIAL_COLLECTION_MESSAGE"),b_utm);

          Object xobj = sourceObject;

          if (sourceObject.getClass().getName().equals("com.ibm.ldap.admin.replication.common.ReplicationAgreement"))
          {
            fName = ((ReplicationAgreement)(xobj)).getTreeDisplay();
            tName = fromRS.getTreeDisplay();
            strReplicaConsumerID=((ReplicationAgreement)(xobj)).getReplicaConsumerId();
          }

          disName= launchSelectCredentialPanel(fName,tName,strReplicaConsumerID,strCredentialPWD);
          if(disName==null)
          {
            conExOp.doUnquiesceSubtree();
            return;
          }
          agr.setReplicaCredentialsDN(disName);
    }

                        // Replicate and wait before writing; a failed wait unquiesces and leaves
                        // the directory unchanged.
                        conExOp.doReplicateSubtree();

                        // Waiting for the replication to complete.
                        if(!(conExOp.doWaitForReplication()))
                        {
                          conExOp.doUnquiesceSubtree();
                          return;
                        }

    conExOp.setServerAdminControl();
    // A failed add, search or delete below also removes it and unquiesces.
    try {

        // A master destination receives the agreement for MOVESERVER or when there is one master.
        if ((strOperation.equalsIgnoreCase("MOVESERVER") || (inumofMasters==1)) && sourceObject.getClass().getName().equals("com.ibm.ldap.admin.replication.common.ReplicaSubentry")){
                // The destination master's subentry DN receives the new agreement.
                String kk=((ReplicaSubentry)sourceObject).getFQSN();
                try{
                repAction.addAgreement(agr, kk);
          }
          catch(ReplicationException re)
          {
            throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_ADD_RA") + " : " + re.getActualException().toString());
        }
    }
    if (sourceObject.getClass().getName().equals("com.ibm.ldap.admin.replication.common.ReplicationAgreement")){

      // The destination forwarder's consumer ID; its subentry is found or created as in
      // moveReplicaUnder.
      String orIdSCon= ((ReplicationAgreement)sourceObject).getReplicaConsumerId();
      Vector vec=null;
      try
      {
      vec =repAction.customSearch("ibm-replicaGroup=default,"+strSubtree,
            "(&(objectclass=ibm-replicaSubentry)(ibm-replicaServerId="+orIdSCon+"))", "one", true);
      }
      catch(ReplicationException re)
      {
        throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_SEARCH_DIT") + " : " + re.getActualException().toString());
      }
      // A missing subentry is created as a non-master entry named after the destination agreement,
      // and the new agreement goes under it.
      if(vec.isEmpty())
      {    // create a new subentry named after the agreement
           ReplicaSubentry rSubentry=new ReplicaSubentry();
           rSubentry.setSubentryName(((ReplicationAgreement)sourceObject).getAgreementName());
           rSubentry.setReplicaServerId(orIdSCon);
           rSubentry.setbMaster(false);
           try
           {
               repAction.addSubentry(rSubentry, "ibm-replicaGroup=default,"+strSubtree);
           }
           catch(ReplicationException re)
           {
              throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_ADD_RS") + " : " + re.getActualException().toString());
          }

           String origSrvId_New=((ReplicationAgreement)sourceObject).getAgreementName()+","+
            "ibm-replicaGroup=default,"+strSubtree;

         try{
              repAction.addAgreement(agr,origSrvId_New);
         }
         catch(ReplicationException re){
          throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_ADD_RA") + " : " + re.getActualException().toString());
         }
      }// 1-IF
      else
      {
        // We have a qualified subentry in vec
        String repFQSN=(String)vec.elementAt(0);

        try{
           repAction.addAgreement(agr, repFQSN);
         }
         catch(ReplicationException re)
         {
          throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_ADD_RA") + " : " + re.getActualException().toString());
        }
      }
    }

      // With several masters, remove the demoted master's agreements and those of the other masters towards it.
      if(strOperation.equalsIgnoreCase("MOVESERVER_MULTIMASTER") && inumofMasters >1 ){
        // Every agreement below the demoted master's subentry is deleted; failures are logged and
        // skipped.
        deleteDemoteServerAgreements(strParent);
        // For agreement destinations, every other master also loses its agreements named after the
        // demoted master.
        if(!(sourceObject.getClass().getName().equals("com.ibm.ldap.admin.replication.common.ReplicaSubentry"))){
          for (int j=0;j<noOfSubentries.size();j++)
          {
            String str=(String)noOfSubentries.elementAt(j);
            deleteDemoteServerAgreements(str,strParent);
          }
        }
        // Replicated once the deletes are done.
        conExOp.doReplicateSubtree();
      }

    // The demoted master's subentry is deleted last, after its agreements are gone.
    String delSuppAgrFQSN = fromRS.getFQSN();

    try
    {
          repAction.deleteSubentry(delSuppAgrFQSN);
     }
     catch(ReplicationException re)
    {
      throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_DELETE_RS") + " : " + re.getActualException().toString());
    }

    } catch (RuntimeException e) {
      // Runtime errors remove the control and unquiesce before being rethrown.
      conExOp.removeServerAdminControl();
      conExOp.doUnquiesceSubtree();
      throw e;
    }
    // Normal end: replicate, control off, unquiesce.
    conExOp.doReplicateSubtree();
          conExOp.removeServerAdminControl();
                conExOp.doUnquiesceSubtree();
  }//moveMasterUnder

  /**
   * Rebuilds the source agreement on agr from fromRAG's stored entry: cn, consumer ID, URL,
   * credentials and schedule DNs as CompositeName, the first description value and all excluded
   * capabilities. Attributes missing from the entry leave agr as it was, and any naming error
   * becomes IllegalUserDataException.
   */
  private void fillnewAgr(ReplicationAgreement agr)
  {
    Attributes searchAttrs = null;
    try {
      searchAttrs = dirctx.getAttributes(fromRAG.getFQAN());
    }
    catch(Exception ne) {
                    throw new IllegalUserDataException(ne.toString());
        }

    try
    {
      Attribute  attr;
      NamingEnumeration searchAttrsE  = searchAttrs.getAll();
      while (searchAttrsE.hasMore())
      {
        attr = (Attribute)searchAttrsE.next();
        String strID = attr.getID().trim();

        if(strID.equalsIgnoreCase("cn"))
        {
          // Only the first value is taken; a cn of "r:389" gives the agreement name "cn=r:389".
          String strEntryValue =(String)attr.get();
          agr.setAgreementName("cn="+strEntryValue);
          continue;
        }
        if(strID.equalsIgnoreCase("ibm-replicaConsumerId"))
        {
          String strID2 =(String)attr.get();
          agr.setReplicaConsumerId(strID2);
          continue;
              }

        if(strID.equalsIgnoreCase("ibm-replicaURL"))
        {
          String strNewURL =(String)attr.get();
          agr.setReplicaURL(strNewURL);

          continue;
        }

        if(strID.equalsIgnoreCase("ibm-replicaCredentialsDN"))
        {
          String strCredDN =(String)attr.get();
          // Kept as a CompositeName, so the callers' toString().endsWith("cn=localhost") tests see
          // the stored DN text.
          agr.setReplicaCredentialsDN(new CompositeName(strCredDN));

                      continue;
        }

        if(strID.equalsIgnoreCase("ibm-replicaScheduleDN"))
        {
          String strSchDN =(String)attr.get();
          agr.setReplicaScheduleDN(new CompositeName(strSchDN));

          continue;
              }

        if(strID.equalsIgnoreCase("description"))
        {
          String strDesc =(String)attr.get();
          Vector vecDesc = new Vector();
          vecDesc.addElement(strDesc);
                      // A single-element vector holding only the first description value.
                      agr.setAgreementDescription(vecDesc);

          continue;
        }

        if(strID.equalsIgnoreCase("ibm-replicationExcludedCapability"))
        {
          Vector vec = new Vector();
          NamingEnumeration ece  = attr.getAll();
          // All values are copied, not just the first.
          while (ece.hasMoreElements())
          {
            vec.addElement((String)ece.next());
          } //while
          agr.setExcludedCapability(vec);
        }
      }
    }
    catch(Exception ne)
    {
                throw new IllegalUserDataException(ne.toString());
        }
  }//fillnewAgr

  /**
   * Maps strParent to fromRAG and every other subentry DN to a fresh copy of fromRAG made by
   * copyAGR; the comparison ignoring case keeps the parent from getting a copy.
   */
  private void copyAgreementObjects()
  {
    hashMultiMasterAgrObjects = new Hashtable();
    hashMultiMasterAgrObjects.put(strParent,fromRAG);

    for (int i=0;i<noOfSubentries.size();i++)
    {
        String strDN = (String)noOfSubentries.elementAt(i);
        if(!(strDN.equalsIgnoreCase(strParent)))
        {
            ReplicationAgreement agr = new ReplicationAgreement();
            fromRAG.copyAGR(agr);
                        hashMultiMasterAgrObjects.put(strDN,agr);
        }
    }
  }//copyAgreementObjects

  private void showAdditionalAgreementsTable()
  {
    // Shows AdditionalAgreementsPanel over hashMultiMasterAgrObjects, so getAgreementObjects or
    // getFwdAgreementObjects must fill it first; the panel receives the current ispromoteOperation
    // flag.
    AdditionalAgreementsPanel aagp = new AdditionalAgreementsPanel(ldapCon);
    aagp.setParentUTM(b_utm);
    aagp.setUserContext(b_uc);
    aagp.setApplicationParms(myHashtable);
    aagp.setParentAndHashtable(strParent,hashMultiMasterAgrObjects);
    aagp.setPromoteBool(ispromoteOperation);
    // selectedFQSN stays null until this method runs. The panel fills this fresh vector, and
    // promoteMaster iterates it afterwards, so every path that reads selectedFQSN must pass
    // through here first or set it to an empty vector.
    selectedFQSN = new Vector();
    aagp.setSelectedFQSN(selectedFQSN);
    aagp.init();
    return;
  }

  private Vector  showMoveAdditionalAgreementsTable(Hashtable ht)
  {
    // A fresh local vector that shadows the field: this panel's choice is returned to the caller
    // and selectedFQSN is not touched.
    Vector selectedFQSN=new Vector();
    AdditionalAgreementsPanel aagp = new AdditionalAgreementsPanel(ldapCon);
    aagp.setParentUTM(b_utm);
    aagp.setUserContext(b_uc);
    aagp.setApplicationParms(myHashtable);
    aagp.setParentAndHashtable(strParent,ht);
    aagp.setPromoteBool(ispromoteOperation);
    aagp.setSelectedFQSN(selectedFQSN);
    aagp.init();
    return selectedFQSN;
  }//showMoveAdditionalAgreementsTable

  private Vector  showAdditionalAgreementsTable(Hashtable ht)
  {
    // Local vector shadowing the field, returned to the caller once the panel has filled it.
    Vector selectedFQSN=new Vector();
    // Cleared before the panel opens and left cleared, so promoteMaster must set the flag again
    // before its no-argument panel call.
    ispromoteOperation=false;
    AdditionalAgreementsPanel aagp = new AdditionalAgreementsPanel(ldapCon);
    aagp.setParentUTM(b_utm);
    aagp.setUserContext(b_uc);
    aagp.setApplicationParms(myHashtable);
    aagp.setParentAndHashtable(strParent,ht);
    aagp.setPromoteBool(ispromoteOperation);
    aagp.setSelectedFQSN(selectedFQSN);
    aagp.init();
    return selectedFQSN;
  }//showAdditionalAgreementsTable

  /**
   * Rebuilds hashMultiMasterAgrObjects keyed by agreement DN, starting with strParent mapped to
   * fromRAG: each agreement of the parent master as the promoted server is to hold it, below its
   * subentry (the moved agreement's RDN); the moved agreement itself becomes the one with the
   * parent master.
   */
  private void getAgreementObjects(String strParentDN)
  {
                hashMultiMasterAgrObjects = new Hashtable();
                hashMultiMasterAgrObjects.put(strParent,fromRAG);
                String strFQAN  = fromRAG.getAgreementName();

                Name aName=null;
                Attributes searchAttrs = new BasicAttributes();

                // Subtree search under the parent master; with true the results are full agreement
                // DNs.
                Vector vecStoreFQAN=repAction.customSearch(strParentDN,
                "(objectclass=ibm-replicationAgreement)", "sub", true);
                // This server's host and port: host "h" and port 389 give "cn=h:389".
                String myhost = "cn="+serverInfo.getHostName() + ":" + serverInfo.getPort();

                for (int i=0;i<vecStoreFQAN.size();i++)
                {
                        try
                        {
                            aName=genericParser.parse((String)vecStoreFQAN.elementAt(i));
                            searchAttrs = dirctx.getAttributes(aName);
                                // The copy of the moved agreement is handled first; every other
                                // agreement keeps its RDN under the promoted server:
                                // "cn=m2:389,cn=m1:389,ibm-replicaGroup=default,o=s" becomes
                                // "cn=m2:389,cn=r:389,ibm-replicaGroup=default,o=s".
                                if(aName.toString().substring(0,aName.toString().indexOf(",")).equalsIgnoreCase(strFQAN))
                                {
                                    String strSubentryDN=strParentDN.substring(0,strParentDN.indexOf(","));
                                    // The copy takes the parent subentry's RDN as its own, under
                                    // the promoted server. With parent
                                    // "cn=m1:389,ibm-replicaGroup=default,o=s" and agreement
                                    // "cn=r:389,cn=m1:389,ibm-replicaGroup=default,o=s", the
                                    // result is
                                    // "cn=m1:389,cn=r:389,ibm-replicaGroup=default,o=s".
                                    aName=genericParser.parse(strSubentryDN+","+strFQAN+strParentDN.substring(strParentDN.indexOf(",")));

                                    // the consumer of the copied agreement is the parent subentry's server
                                    Attribute serverIdAttr = dirctx.getAttributes(strParentDN).get("ibm-replicaServerId");
            // The consumer ID is replaced by the parent master's server ID, read from its
            // subentry.
            searchAttrs.remove("ibm-replicaConsumerId");
            BasicAttribute newAttr = new BasicAttribute("ibm-replicaConsumerId",serverIdAttr.get(0));
            searchAttrs.put(newAttr);
                                    searchAttrs.remove("ibm-ReplicaURL");
                                    // A new ibm-ReplicaURL (this server's host:port) is put only
                                    // when the parent master is this server (promoteBoolean: its
                                    // server ID, whatever its subentry's name), with the scheme
                                    // following this server's SSL setting. Otherwise the copy
                                    // carries no URL.
                                    if(promoteBoolean)
                                    {
                                       if(serverInfo.isSSLEnabled()){
                                         newAttr = new BasicAttribute("ibm-ReplicaURL","ldaps://"+myhost.substring(3));
                                       }
                                       else{
                                         newAttr = new BasicAttribute("ibm-ReplicaURL","ldap://"+myhost.substring(3));
                                       }
                                    }
            searchAttrs.put(newAttr);

                                }
                                else
                                    aName=genericParser.parse(aName.toString().substring(0,aName.toString().indexOf(","))+","+strFQAN+strParentDN.substring(strParentDN.indexOf(",")));

                        }
                        catch(Exception ne)
                        {
                            // The error is only logged; the entry below is still recorded from the
                            // current aName and searchAttrs.
                            IDSTrace.logError("NamingException :" + ne);
                            ne.printStackTrace();
                        }

             ReplicationAgreement gAgr=getReplicationAgreement(searchAttrs,aName);
                        // Keyed by the new DN string, the same text the panel and promoteMaster
                        // later use to look the agreement up.
                        hashMultiMasterAgrObjects.put(aName.toString(),gAgr);
        }//for
  }

  /**
   * Builds candidates for a forwarder promote. Agreements below the parent are collected once per
   * RDN, leaving out the first subentry's own RDN and names the forwarder's supplier already
   * holds. The agreement named like fromRAG is renamed to point at that first subentry's server.
   */
  private void getFwdAgreementObjects(String strParentDN)
  {
                hashMultiMasterAgrObjects = new Hashtable();

                // The parent is always in the map, whatever the filtering below keeps.
                hashMultiMasterAgrObjects.put(strParent,fromRAG);
                String agreementName  = fromRAG.getAgreementName();

                Name aName=null;
                Attributes searchAttrs = new BasicAttributes();

                // agreement names already seen
                Vector vecSeen = new Vector();
           Vector vect = new Vector();

        String strFQAN = fromRAG.getFQAN();
        // fromRAG's DN without its first RDN, i.e. the supplier subentry it sits under.
        String strFQAN1 = strFQAN.substring(strFQAN.indexOf(",")+1);
                Vector vecAgreementFQAN = repAction.customSearch(strFQAN1,
                "(objectclass=ibm-replicationAgreement)", "sub", true);

           for (int k=0;k<vecAgreementFQAN.size();k++){
                   String str =vecAgreementFQAN.elementAt(k).toString();
           // First RDNs of the supplier's agreements, e.g. "cn=m1:389"; candidates with these
           // names are not offered again.
           vect.add(str.substring(0,str.indexOf(",")));
           }

                Vector vecStoreFQAN=repAction.customSearch(strParentDN,"(objectclass=ibm-replicationAgreement)", "sub", true);

        // The first subentry in noOfSubentries is treated as the target master; str5 is its RDN,
        // e.g. "cn=m1:389".
        String listURL = noOfSubentries.elementAt(0).toString();
        String str5 = listURL.substring(0,listURL.indexOf(","));

           for (int i=0;i<vecStoreFQAN.size();i++)
                {
                        boolean bMatch = false;

                        try
                        {
                            aName=genericParser.parse((String)vecStoreFQAN.elementAt(i));
                            searchAttrs = dirctx.getAttributes(aName);
              // First RDN of the found agreement, the key for duplicate and self checks.
              String kk = aName.toString().substring(0,aName.toString().indexOf(","));

                                // A name already seen, or equal to the target master's own RDN,
                                // sets bMatch and keeps the agreement out of the map.
                                if(vecSeen.contains(kk))
                                {
                                    bMatch = true;
                                }
                                else if(str5.trim().compareToIgnoreCase(kk.trim()) != 0)
                                {
                                    vecSeen.addElement(kk);
                                }
                                else
                                {
                                    bMatch = true;
                                }

                                 if(kk.equalsIgnoreCase(agreementName))
                               {
                                    String friendlyName=str5.substring(str5.indexOf("=")+1);

                                    // The moved agreement is renamed to the target master:
                                    // "cn=r:389,cn=f:389,ibm-replicaGroup=default,o=s" with str5
                                    // "cn=m1:389" gives
                                    // "cn=m1:389,cn=f:389,ibm-replicaGroup=default,o=s".
                                    aName=genericParser.parse(str5+aName.toString().substring(aName.toString().indexOf(",")));

                                    Attribute serverIdAttr = dirctx.getAttributes(listURL).get("ibm-replicaServerId");

                    searchAttrs.remove("ibm-replicaConsumerId");
                    searchAttrs.put(new BasicAttribute("ibm-replicaConsumerId",serverIdAttr.get(0)));
                    searchAttrs.remove("ibm-ReplicaURL");
                    searchAttrs.put(new BasicAttribute("ibm-ReplicaURL","ldap://"+friendlyName));

                                }
                        }
                        catch(Exception ne)
                        {
                            IDSTrace.logError("NamingException :" + ne);
                            ne.printStackTrace();
                        }

                        ReplicationAgreement gAgr=getReplicationAgreement(searchAttrs,aName);

          // Keys are lowercased with the user's locale, so DNs differing only in case share one
          // key.
          String FQANToWriteInTheArray = aName.toString().toLowerCase(locale);

          if (!(bMatch) && !(vect.contains(gAgr.getAgreementName().toString())))
            hashMultiMasterAgrObjects.put(FQANToWriteInTheArray,gAgr);
         }//for

    }

  /**
   * Builds an agreement named by the first RDN of aName, e.g. "cn=m1:389" from
   * "cn=m1:389,cn=r:389,ibm-replicaGroup=default,o=s", and fills consumer ID, URL and credentials
   * DN from the first values of those attributes when present.
   */
  private ReplicationAgreement getReplicationAgreement(Attributes searchAttrs, Name aName)
  {
    ReplicationAgreement agr = null;
    String dn = aName.toString();

    agr = new ReplicationAgreement();
    agr.setAgreementName(dn.substring(0,dn.indexOf(",")));

    try
    {
          Attribute attr8 = searchAttrs.get("ibm-replicaConsumerId");
          if (attr8 !=null)
          {
            String repConID = (String)attr8.get(0);
            agr.setReplicaConsumerId(repConID);
          }

          Attribute attr9 = searchAttrs.get("ibm-ReplicaURL");
          if (attr9 !=null)
          {
            String repURL = (String)attr9.get(0);
            agr.setReplicaURL(repURL);
          }

          Attribute attr10 = searchAttrs.get("ibm-ReplicaCredentialsDN");
          if (attr10 !=null)
          {
            String repCreddn = (String)attr10.get(0);
            // The credentials DN is parsed with the directory's parser, unlike fillnewAgr, which
            // stores a CompositeName.
            agr.setReplicaCredentialsDN(genericParser.parse(repCreddn));
          }
        }
    catch(Exception ne)
    {
          // A failure is logged and the partly filled agreement is still returned.
          IDSTrace.logError("Error in creating replica agreement object");
          ne.printStackTrace();
         }
    return agr;
  }

  /**
   * Deletes each agreement found by a subtree search below fqan, one destroySubcontext call each;
   * a failed delete is logged and the rest still run.
   */
  private void deleteDemoteServerAgreements(String fqan)
  {
    Vector vecXXX=repAction.customSearch(fqan, "(objectclass=ibm-replicationAgreement)", "sub", true);
    for (int i=0; i<vecXXX.size();i++)
    {
      try {
        dirctx.destroySubcontext((String)vecXXX.elementAt(i));
      }
      catch (NamingException nex){
    IDSTrace.logError("Error in deleting agreements" + nex);
    nex.printStackTrace();
  }
  }
  }

  /**
   * Under master strXXXX, deletes agreements whose first RDN equals strParent's first RDN: with
   * strParent "cn=m2:389,ibm-replicaGroup=default,o=s",
   * "cn=m2:389,cn=m1:389,ibm-replicaGroup=default,o=s" is removed; the parent itself and
   * non-masters are skipped.
   */
  private void deleteDemoteServerAgreements(String strXXXX, String  strParent)
  {
    int i=0;
    String friendlyName = strParent.substring(0,strParent.indexOf(","));

    // The demoted master's own agreements are handled by the one-argument overload.
    if (strXXXX.equalsIgnoreCase(strParent))
      return;
          if (isServerMaster(strXXXX))
    {
        Vector vecZZZZ=repAction.customSearch(strXXXX,"(objectclass=ibm-replicationAgreement)", "sub", true);
          for (i=0; i<vecZZZZ.size(); i++)
          {
                String str = (String)vecZZZZ.elementAt(i);
                String friendlyName1 = str.substring(0,str.indexOf(","));

              if(friendlyName1.equalsIgnoreCase(friendlyName))
              {
                try
                {
                  dirctx.destroySubcontext((String)vecZZZZ.elementAt(i));
                }
                catch (NamingException nex){
                // Each failed delete is logged and the loop goes on.
                IDSTrace.logError("Error in deleting agreements" + nex);
            }
          }
            }
    }
  }

  /**
   * Returns strDN without its second comma-separated component: "a=1,b=2,c=3" gives "a=1,c=3".
   * Commas are split wherever they appear, and an empty strDN makes the final substring throw.
   */
  public String TokenizeName(String strDN)
  {
    StringTokenizer st = new StringTokenizer(strDN,",");
    String strReturn="";
    int i=0;

    // drop the second RDN
    while(st.hasMoreTokens())
    {
      String str=st.nextToken();
      // Index 1 is the second token; it is skipped and every other token is kept with a leading
      // comma.
      if(i==1)
      {
          i++;
      }
      else{
        strReturn = strReturn +","+ str;
        i++;
      }
    }
    // Drops the leading comma added before the first kept token.
    return strReturn.substring(1);
  }//TokenizeName

  public boolean ischkGatewayAuxOC(String strSubtree,String strSerID)
    {
        // True when a subtree search under strSubtree finds an ibm-replicaGateway entry with this
        // server ID; the parameter shadows the field.
        Vector v = repAction.customSearch(strSubtree, "(&(objectclass=ibm-replicaGateway)(ibm-replicaServerid="+strSerID+"))", "sub", false);
        if (!v.isEmpty())
            return true;
        else
            return false;
    }//ischkGatewayAuxOC

  private boolean isServerMaster(String strDN)
  {
     Attribute attr;
     try{
         // Only the first value is read; a missing attribute, a value other than "true" ignoring
         // case, or any lookup error gives false, and an error is also logged.
         attr = dirctx.getAttributes(strDN).get("ibm-replicationServerIsMaster");

         if(attr!=null && ((String)attr.get()).equalsIgnoreCase("true"))
         return true;
     }
     catch(Exception e){
               IDSTrace.logError("NamingException :" + e);
               e.printStackTrace();
            }
     return false;
  }

}//class

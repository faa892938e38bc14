package com.ibm.ldap.admin.AdminGroup;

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
import com.ibm.ui.framework.TaskDefinitionException;
import com.ibm.ui.framework.TaskMessage;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.util.UtResourceLoader;

import java.util.Hashtable;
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
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.LdapContext;

/**
 * This is the java bean that carries all UI data.  This is called
 * automatically by the UI framework for all data transfers and updates.
 */
public class ManageAdminGroupBean implements DataBean, TaskActionListener
{

	private String m_sManageAdminGroupHeading = null;


	//Variables for Task <Manage administrator group>
	private int[] m_iAdminGrpTableSelection = new int[1];
	private UserTaskManager adminGroup_utm = null;
	private ItemDescriptor[][] idRowItems;
	private ColumnDescriptor[] m_cdAdminGrpTableStructure;
	private ItemDescriptor[] m_idAdminGrpTable;
	private UserContext adminGroup_uc = null;
	private String strTaskName = null;
	private IDSLDAPConnect ldapCon = null;
	private ObjectNode objectnode = null;
	private Attributes attrConf = null;
	private Hashtable searchResultsHash = null;
	private LdapContext accessCtx = null;
	private LdapAccess ldapAccess;
	private UtResourceLoader resLoader,resLoaderIDS,resLoaderProp,resLoaderProxy;
	private IDSStatusManager statusManager;
	private IDSUserManagement userMgmt;
	private IDSUser userInfo;
	private boolean bool_isOS400Server = false;
	private boolean bool_isAdminGroupEnabled = false;
	private String strValue = null;
	private boolean boolValue = false;
	private Hashtable myHashtable = null;
	private NameParser ldapParser = null;
	private Vector vecAdminGroupMembers = new Vector();
	private LdapContext ldapCtx = null;
	private boolean bool_refreshCalled = false;
	private boolean bool_adminGroupDnExist = false;
	private boolean bool_attrExist = false;
	private boolean bool_wasAdminGroupEnabled = false;
	private String strOperation = null;
	private boolean bool_isConfigAdmin = false;
	private boolean bool_isKrbSupported = false;



	/**
	 * Sets the task name
	 * @param strTaskName The task name
	 */
	public void setTaskName (String strTaskName) {
		this.strTaskName = strTaskName;
	}

	/**
	 * Returns true if membership to administrator group is enabled
	 * @return boolean True if enabled; false otherwise
	 */
	public boolean isEnableAdministrativeGroup ()
	{
		return bool_isAdminGroupEnabled;
	}

	/**
	 * Sets the 'EnableAdministrativeGroup' setting
	 * @param bool_isAdminGroupEnabled True to enable the administrator group */
	public void setEnableAdministrativeGroup (boolean bool_isAdminGroupEnabled)
		throws IllegalUserDataException
	{
		this.bool_isAdminGroupEnabled = bool_isAdminGroupEnabled;
	}

	public Capabilities getCapabilities()
	{
		return null;
	}

    /**
     * UIF framework action listener
     * @param event the action event fired
     */
    public void actionPerformed(TaskActionEvent event)
    {
     	//Add entry
	int result=0;
        if (event.getElementName().equalsIgnoreCase("ContextMenu1.AddItem"))
        {
        	// The container entry is created only the first time; if it already exists, result
        	// stays 0 and the panel opens directly.
        	if (!bool_adminGroupDnExist)
        		result = createContainerEntry();


		if (result==0)
		{
			bool_adminGroupDnExist = true;
			strOperation = "Add";
			launchPanel();
        		adminGroup_utm.refreshElement("AdminTable");
		}

        }

        //Edit entry
        if (event.getElementName().equalsIgnoreCase("ContextMenu1.EditItem"))
        {
		m_iAdminGrpTableSelection = adminGroup_utm.getSelectedRows("AdminTable");
		if (m_iAdminGrpTableSelection == null || m_iAdminGrpTableSelection.length == 0)
		{
			String[] buttons = {	resLoader.format("SRVRADMIN_OK")  };

			(new TaskMessage(adminGroup_utm, resLoaderProxy.format("MSG_SELECT_ENTRY"),
				3,
				buttons, buttons[0])).invoke();

			return;
		}

		strOperation = "Edit";
		launchPanel();
        	adminGroup_utm.refreshElement("AdminTable");
        }

        //Delete selected entry.
        if (event.getElementName().equalsIgnoreCase("ContextMenu1.DeleteItem"))
        {
		m_iAdminGrpTableSelection = adminGroup_utm.getSelectedRows("AdminTable");
		if (m_iAdminGrpTableSelection == null || m_iAdminGrpTableSelection.length == 0)
		{
			String[] buttons = {	resLoader.format("SRVRADMIN_OK") };

			(new TaskMessage(adminGroup_utm, resLoaderProxy.format("MSG_SELECT_ENTRY"),
					3,
					buttons, buttons[0])).invoke();
			return;
		}

		// Deletion proceeds only on 0, the position of the OK button in the buttons array built by
		// getDelConfirmation.
		if (getDelConfirmation() ==0)
		{
			deleteAdminGroupEntry();
        		adminGroup_utm.refreshElement("AdminTable");
		}
        }

    }


    public int createContainerEntry ()
    {

	Attributes newContObjAttrs = new BasicAttributes(true);  /* Ignore case */
	Attribute cnAttr;
	Attribute oc = null;

	cnAttr = new BasicAttribute("cn", "AdminGroup");
	newContObjAttrs.put(cnAttr);

	oc = new BasicAttribute("objectclass", "top");
	oc.add("container");
	newContObjAttrs.put(oc);

	try
	{
		// A null object with attributes creates the entry from newContObjAttrs alone. Any failure,
		// including an entry that already exists, returns -1, and the caller then opens no panel.
		accessCtx.bind("cn=AdminGroup, cn=Configuration", null, newContObjAttrs);
		ldapAccess.sendDynamicUpdateReq("cn=AdminGroup, cn=Configuration", "cn");
		return 0;
	}
	catch (Exception e)
	{
		IDSTrace.logError("Error: Unable to add container entry");
		return -1;
	}
    }

    public int getDelConfirmation()
    {
    	String[] buttons = new String[2];
    	buttons[0] = resLoader.format("SRVRADMIN_OK");
    	buttons[1] = resLoader.format("SRVRADMIN_CANCEL");

        TaskMessage tmWarn = new TaskMessage(adminGroup_utm, resLoader.format("DELETE_CONFIRM"),
					     4, buttons, buttons[0]);

	return tmWarn.invoke();
    }

    public void launchPanel()
    {
    	int selectedIndex = 0;
    	AdminGroupObject dnObject= null;

    	try
    	{
    		AddEditAdminGroupMemberPanel panel=new AddEditAdminGroupMemberPanel (ldapCon);
                panel.setParentUTM(adminGroup_utm);
                panel.setUserContext(adminGroup_uc);
                panel.setOperation(strOperation);
                panel.setApplicationParms(myHashtable);
                panel.setKrbSupport(isKerberosSupported());

                if (strOperation.equalsIgnoreCase("Edit"))
                {

			m_iAdminGrpTableSelection = adminGroup_utm.getSelectedRows("AdminTable");
                	// Only the first selected row is used. The row index must match the order of
                	// vecAdminGroupMembers, which getAdminGrpTableRowCount rebuilds on every table
                	// refresh.
                	selectedIndex = m_iAdminGrpTableSelection[0];
			dnObject = (AdminGroupObject) vecAdminGroupMembers.get(selectedIndex);
			panel.setObject(dnObject);

                }

                panel.init();
	}
        catch(Exception e)
        {
                IDSTrace.logError(new StringBuffer().append("Error: Unable to launch ").append(strOperation).append(" panel :").append(e).toString());
                e.printStackTrace();
        }
    }

    public void deleteAdminGroupEntry()
    {
       	int selectedIndex=0;
    	AdminGroupObject dnObject = null;
    	String str_dn=null;
    	Name name=null;

    	try
    	{
		m_iAdminGrpTableSelection = adminGroup_utm.getSelectedRows("AdminTable");
		// Only the first selected row is deleted. An empty selection throws here and is logged
		// and shown.
		selectedIndex = m_iAdminGrpTableSelection[0];
		dnObject = (AdminGroupObject) vecAdminGroupMembers.get(selectedIndex);

	       	str_dn = dnObject.getEntryDN();
		name = ldapParser.parse(str_dn);
		// The delete goes through the connection context ldapCtx, while searches and the container
		// bind use accessCtx.
		ldapCtx.destroySubcontext(name);

		ldapAccess.sendDynamicUpdateReq("cn=AdminGroup, cn=Configuration", 3);

	}
	catch (Exception e)
	{
		IDSTrace.logError(new StringBuffer().append("Error: Unable to delete group entry:").append(e).toString());
		String[] buttons = {	resLoader.format("SRVRADMIN_OK") };
		(new TaskMessage(adminGroup_utm, e.toString(),
				3,
				buttons, buttons[0])).invoke();
	}


    }

    /**
     * setApplicationParms
     * save <code>myHashtable</code> variable.
     * @param   myHashtable <code>Hashtable</code>.
     */
    public void  setApplicationParms (Hashtable myHashtable)
    {
            this.myHashtable = myHashtable;
    }

    /**
     * getApplicationParms
     * @return   <code>Hashtable</code>.
     */
    public Hashtable  getApplicationParms ()
    {
            return this.myHashtable;
    }

    /**
     * Sets the UserTaskManager for this bean
     * @param adminGroup_utm the UserTaskManager
     */
    public void setUTM(UserTaskManager adminGroup_utm)
    {
        this.adminGroup_utm = adminGroup_utm;
    }

    /**
     * Returns the UserTaskManager for this bean
     * @return the UserTaskManager for this bean
     */
    public UserTaskManager getUTM()
    {
       return this.adminGroup_utm;
    }

    /**
     * Sets the UserContext for this bean
     * @param adminGroup_uc the UserContext
     */
    public void setUC(UserContext adminGroup_uc)
    {
        this.adminGroup_uc = adminGroup_uc;
    }

    /**
     * Returns the UserContext for this bean
     * @return the UserContext for this bean
     */
    public UserContext getUC()
    {
       return this.adminGroup_uc;
    }


    public void initBean() throws ServerAdminException
    {
        // The locale comes from adminGroup_uc, so setUC must be called before initBean.
        resLoader=new UtResourceLoader("com.ibm.ldap.admin.Configuration.errormsgs",adminGroup_uc.getLocale());
        resLoaderIDS =new UtResourceLoader("com.ibm.ldap.console_nls.IDSConsoleProp",adminGroup_uc.getLocale());
        resLoaderProp=new UtResourceLoader("com.ibm.ldap.admin.AdminGroup.GrpOfAdministrators",adminGroup_uc.getLocale());
        resLoaderProxy= new UtResourceLoader("com.ibm.ldap.admin.proxy.messages",adminGroup_uc.getLocale());

        userMgmt = (IDSUserManagement)adminGroup_uc.getUserObject();

        //Obtain the status manager to which status will be updated.
        statusManager = (IDSStatusManager) userMgmt.getObject("IDSStatusManager");
        statusManager.putReady(strTaskName, "");


	// get the userInfo from Usermanagement
	userInfo = (IDSUser) userMgmt.getObject("IDSUser");

    	try
    	{
		//Get dircontext from ldapconnect
		if (ldapCon == null)
			if(serverLogon()!=0)
				throw new ServerAdminException();

	}
	catch (ServerAdminException e)
	{
		statusManager.putErrorCompletion(strTaskName,resLoader.format("STR_SERVER_CONNECT_ERROR"));
		IDSTrace.logError("Error in ManageAdminGroupBean.initBean Cannot connect to server");
		throw new ServerAdminException();
    	}

    	try
    	{
		// create the nameparser for the Ldap server
		 ldapParser = ldapCtx.getNameParser("");
	}
	catch (NamingException e)
	{
		IDSTrace.logError("Error in ManageAdminGroupBean.initBean Cannot get NameParser object");
	}

	bool_isKrbSupported = isKerberosSupported();
	if (!bool_isKrbSupported)
		{
			adminGroup_utm.setShown("Column3", false);
		}


	//Create an object of LdapAccess to access the function in it.
       ldapAccess = new LdapAccess(ldapCon, adminGroup_utm);
        //create dircontext to access the search and bind operation
       accessCtx  = ldapAccess.initializeDirContext();

       //initialize the hashtable object
       searchResultsHash   = new Hashtable();

       //create objectNode to access the getObjectAttributes function.
       objectnode = ldapAccess.initializeObjectNode("cn=configuration");

       //get the Attributes attrConf.
       attrConf = objectnode.getObjectAttributes(0);

       //get the hashtable holding all the values from the attribute conf.
       searchResultsHash = ldapAccess.getResultHash(attrConf,searchResultsHash);

        //get BooleanValue for attribute ibm-slapdAdminGroupEnabled specified by the key in hashtable.
       //check whether the attribute is available in ldif
       if (searchResultsHash.containsKey("ibm-slapdadmingroupenabled"))
       {
	 bool_isAdminGroupEnabled = getBoolConfig("ibm-slapdadmingroupenabled");
       	 bool_wasAdminGroupEnabled =bool_isAdminGroupEnabled;
	 bool_attrExist = true;
       }
       else
       {
	 // bool_wasAdminGroupEnabled stays false here, so checking the box makes verifyChanges write
	 // the attribute, and leaving it unchecked writes nothing.
	 bool_isAdminGroupEnabled = false;
	 bool_attrExist = false;
       }


       // check if the entry "cn=AdminGroup, cn=Configuration" exists
	objectnode = ldapAccess.initializeObjectNode("cn=AdminGroup, cn=Configuration");
	// A null attribute set means the container entry is absent. Add then creates it before the
	// panel opens.
	if (objectnode.getObjectAttributes(0) != null)
	{
		// searchDN returns null on a failed search. The row count treats that as an empty table.
		vecAdminGroupMembers = searchDN("cn=AdminGroup, cn=Configuration");
		bool_adminGroupDnExist = true;
	}
	else
		bool_adminGroupDnExist = false;


	//check whether current user is a config admin or not

	try
	{
		Vector vecRole = userInfo.getRoles().getRolesList();

		bool_isConfigAdmin = true;

    		// Role names are matched exactly and case-sensitively. A member of the group (user
    		// type 3) has the role too, but only the primary administrator changes the group.
    		if (vecRole.contains("ldap admin") && userInfo.getUserType() != 3)
    			bool_isConfigAdmin = true;
    		else
    			bool_isConfigAdmin = false;


    		//if user is not a config admin, disable checkbox and all buttons
		if (!bool_isConfigAdmin)
		{
			bool_isAdminGroupEnabled = true;
                        adminGroup_utm.setCaptionText("heading", resLoaderProp.format("NONROOT_MANAGE_HEADING"));
			adminGroup_utm.setEnabled("Checkbox1", false);
			adminGroup_utm.setEnabled("ContextMenu1.AddItem",false);
			adminGroup_utm.setEnabled("ContextMenu1.EditItem",false);
			adminGroup_utm.setEnabled("ContextMenu1.DeleteItem",false);

		   	adminGroup_utm.setShown("btnOK", false);
		   	adminGroup_utm.setShown("btnCancel",false);
		   	adminGroup_utm.setShown("btnClose", true);
		}
	}
	catch (TaskDefinitionException e)
	{
		IDSTrace.logError("Error: cannot setup the panel");
	}

    }


    //This function returns true if server supports Kerberos.
    public boolean isKerberosSupported()
    {
	Attributes attrs = null;
	Attribute attr = null;

	String retCtrlVals[] = new String[1];
	retCtrlVals[0] = new String("ibm-supportedcapabilities");

	boolean bool_isKrbSupported = false;

	try
	{
		// Reads the root DSE, asking only for the one attribute.
		attrs=ldapCtx.getAttributes("",retCtrlVals);

	}
	catch (Exception e)
	{
		IDSTrace.logError("Unable to perform rootDSE search");
		return false;
	}

	if (attrs!= null)
		attr = attrs.get(retCtrlVals[0].toString());

	// Kerberos support is assumed only when the attribute holds this exact value. Any read failure
	// gives false.
	if (attr != null && attr.contains("1.3.18.0.2.32.30"))
		bool_isKrbSupported = true;
	else
		bool_isKrbSupported = false;

	return bool_isKrbSupported;


    }


    //Get the server information from Usermanagement
    private int serverLogon()
    {
	IDSServersInfo serversinfo;
	IDSServerInfo serverinfo;
	int rc=1;

   	// get the ServerInformation from Usermanagement
	serversinfo = (IDSServersInfo) userMgmt.getObject("IDSServersInfo");
	serverinfo = serversinfo.getServer(userInfo.getServerName());

	bool_isOS400Server = userInfo.isOS400Server();
	ldapCon = new IDSLDAPConnect(userInfo,serverinfo);
	try
	{
		// rc stays 1 unless a non-null context is returned, so callers test for 0.
		ldapCtx=ldapCon.getDirCtx();
		if (ldapCtx != null)
			rc=0;
		else
		{
			IDSTrace.logError("Error: cannot connect to LDAP Server");
		}
	}
	catch(Exception e)
	{
		IDSTrace.logError(new StringBuffer().append("Error: cannot connect to LDAP Server").append(e).toString());
	}

	return rc;
    }

    //Searches the children of the given entry and returns an AdminGroupObject for each.
    public Vector searchDN(String dbName)
    {
    	SearchResult sr;
    	String strFilter = "objectclass=*";
    	Vector vecAdmGrpMembers = new Vector();
    	String dn = null;
    	Name name = null;
    	NamingEnumeration results = null;
    	AdminGroupObject obj = null;

    	try
    	{
		name= ldapParser.parse(dbName);
		SearchControls ctls = new SearchControls();
		// One-level scope returns only the direct children of dbName, not dbName itself. Each
		// result name is relative to dbName.
		ctls.setSearchScope(SearchControls.ONELEVEL_SCOPE);
		results = accessCtx.search(name, strFilter,ctls);

		while (results.hasMore())
		{
			sr=(SearchResult)results.next();
			// Any exception during the loop discards the rows already found and returns null.
			dn=sr.getName().trim().trim();
			obj = getAdminGroupObject(dn);
			vecAdmGrpMembers.addElement(obj);
		}
	}
	catch (Exception e)
	{
		IDSTrace.logError(new StringBuffer().append("Error: Unable to perform search").append(e).toString());
		return null;
	}

	return vecAdmGrpMembers;


    }



    //This function parses the entry dn and returns administrator dn, password, kerberos id, digest id and entry dn in AdminGroupObject.
    public AdminGroupObject getAdminGroupObject(String dn)
    {
    	Name name=null;
    	Attributes attrs=null;
    	Attribute attr = null;
    	ObjectNode node = null;
    	String parentDN = "cn=AdminGroup, cn=Configuration";
    	AdminGroupObject dnObject = new AdminGroupObject();

    	try
    	{
		// The relative child name is appended to the parsed parent, making it the leftmost
		// component. For example, "cn=admin1" becomes the DN of cn=admin1 under cn=AdminGroup,
		// cn=Configuration.
		name = ldapParser.parse(parentDN).addAll(new CompositeName(dn));

		dnObject.setEntryDN(name.toString());

		node=ldapAccess.initializeObjectNode(name.toString());
		attrs = node.getObjectAttributes(0);

		// Only the first value of each attribute is kept. A missing attribute leaves that field
		// unset.
		attr = attrs.get("ibm-slapdadmindn");
		if (attr != null)
			dnObject.setAdminDN((String)attr.get(0));

		attr = attrs.get("ibm-slapdadminpw");
		if (attr != null)
			dnObject.setAdminPW((String)attr.get(0));

		attr = attrs.get("ibm-slapdkrbadmindn");
		if (attr != null)
			dnObject.setAdminKerberosID((String)attr.get(0));

		attr = attrs.get("ibm-slapddigestadminuser");
		if (attr != null)
			dnObject.setDigestMD5ID((String)attr.get(0));
	}
	catch(Exception e)
	{
		IDSTrace.logError(new StringBuffer().append("Error: Unable to create Admin group object ").append(e).toString());
		return null;
	}
	return dnObject;



    }

    //Return the status of the table rows.
    public int getAdminGrpTableRowStatus()
	{
		return 3;
	}


    //Return the number of rows.
    public int getAdminGrpTableRowCount()
    {

    	// With no container there can be no members, so Edit and Delete stay disabled and no
    	// search is made.
    	if (!bool_adminGroupDnExist)
    	{
    		adminGroup_utm.setEnabled("ContextMenu1.EditItem", false);
    		adminGroup_utm.setEnabled("ContextMenu1.DeleteItem", false);
    		return 0;
    	}
	// The members are searched again on every row-count call, so the table always mirrors the
	// server.
	vecAdminGroupMembers = searchDN("cn=AdminGroup, cn=Configuration");

    	if (vecAdminGroupMembers == null || vecAdminGroupMembers.size() < 1)
    	{

    		adminGroup_utm.setEnabled("ContextMenu1.EditItem", false);
    		adminGroup_utm.setEnabled("ContextMenu1.DeleteItem", false);
    	}
    	else
    	{
    		//Enable edit and delete for config admins
    		if (bool_isConfigAdmin)
    		{
	    		adminGroup_utm.setEnabled("ContextMenu1.EditItem", true);
    			adminGroup_utm.setEnabled("ContextMenu1.DeleteItem", true);
    		}

    	}

    	if (vecAdminGroupMembers != null)
	    return vecAdminGroupMembers.size();

	return 0;
    }


    //Get admin DN, digest MD5 ID and Kerberos ID from admin group object into itemDescriptor array
    public ItemDescriptor[] getAdminGrpTableRowAt(int row)
    {
    	ItemDescriptor[] itemDescriptor = new ItemDescriptor[3];
    	String strItemName;
    	AdminGroupObject dnObject=null;

    	dnObject = (AdminGroupObject) vecAdminGroupMembers.get(row);

    	// Item names are "entry" + row + column. For example, row 12, column 1 gives "entry121".
    	// Because the column is always a single final digit 0–2, the names stay unique.
    	strItemName = new StringBuffer().append("entry").append(row).append(0).toString();
    	itemDescriptor[0] = new ItemDescriptor(strItemName, dnObject.getAdminDN());

        strItemName = new StringBuffer().append("entry").append(row).append(1).toString();
    	// A null or blank digest or Kerberos ID is shown as a single space. The admin DN is passed
    	// on as it is.
    	if (isNull(dnObject.getDigestMD5ID()))
    		itemDescriptor[1] = new ItemDescriptor(strItemName, " ");
    	else
    		itemDescriptor[1] = new ItemDescriptor(strItemName, dnObject.getDigestMD5ID());

    	strItemName = new StringBuffer().append("entry").append(row).append(2).toString();
    	if (isNull(dnObject.getAdminKerberosID()))
    		itemDescriptor[2] = new ItemDescriptor(strItemName, " ");
    	else
    		itemDescriptor[2] = new ItemDescriptor(strItemName, dnObject.getAdminKerberosID());

    	return itemDescriptor;

    }

    public void setAdminGrpTableRowAt(int row, ItemDescriptor   m_idAdminGrpTable[]) throws   IllegalUserDataException
    {
        this.m_idAdminGrpTable = m_idAdminGrpTable;
    }

    //Returns selected table rows
    public int[] getAdminGrpTableSelection()
   {
        return this.m_iAdminGrpTableSelection;
    }

    public void setAdminGrpTableSelection(int m_iAdminGrpTableSelection[]) throws   IllegalUserDataException
    {
        this.m_iAdminGrpTableSelection = m_iAdminGrpTableSelection;
    }

    public ColumnDescriptor[] getAdminGrpTableRowStructure()
    {
        return m_cdAdminGrpTableStructure;
    }


    /**
     * Checks changes made overall to the bean and throws an exception if data
     * was invalid
     * @exception IllegalUserDataException invalid data entered in form
     */
    public void verifyChanges() throws IllegalUserDataException
    {
           boolean updated=false;
        try
        {

	    	// The attribute is written only when the checkbox differs from the value read in
	    	// initBean. The success status is posted only after such a write.
	    	if (bool_wasAdminGroupEnabled != bool_isAdminGroupEnabled)
	    	{
			ldapAccess.setConfig("ibm-slapdAdminGroupEnabled", bool_isAdminGroupEnabled, "cn=configuration");
			updated=true;
		}

		if (updated)
			statusManager.putSuccessCompletion(strTaskName,
				resLoader.format("SRVRADMIN_SAVEDCHANGES"));

      	}
      	catch(Exception e)
       {
		// The error is logged and thrown, so the commit does not go ahead.
		IDSTrace.logError(new StringBuffer().append("Error: Unable to update value in configuration file").append(e).toString());
		throw new IllegalUserDataException(e.toString());
       }
    }

    public void save()
    {
    }

    public void load()
    {
        /* No need to retrieve data, since it has already been retrieved in initBean() */
    	m_idAdminGrpTable = new ItemDescriptor[0];
    	m_cdAdminGrpTableStructure = new ColumnDescriptor[0];
    }

    //get the Boolean value for the key from hashtable.
    public boolean getBoolConfig(String key)
    {
        // getStrConfig returns "" for a missing key, so a missing key reads as false. Only "true"
        // in any letter case gives true, and a value such as "yes" gives false.
        strValue = getStrConfig(key);
        if (strValue.equalsIgnoreCase("true"))
         boolValue =true;
        else
         boolValue =false;
        return boolValue;
    }

    //Get the string value for the key from hashtable.
     public String getStrConfig(String key)
         {
           strValue = "";
           if (searchResultsHash.containsKey(key))
         strValue = (searchResultsHash.get(key)).toString();
            return  strValue;
        }

    //Returns true if the string is null or blank.
     public boolean isNull(String strCust)
     {
         // Whitespace-only strings count as null. For example, "  " returns true.
         if(strCust == null || "".equals(strCust.trim()))
             return true;
         return false;
     }

    public void destroyContext()
    {
	    try
	    {
	    	// accessCtx is closed before ldapCon.
	    	if (accessCtx != null)
	    		accessCtx.close();
	    	if (ldapCon != null)
	    		ldapCon.close();
	    }
	    catch (NamingException e)
	    {
	    	IDSTrace.logError("Error: cannot close the context");
	    }
    }



}

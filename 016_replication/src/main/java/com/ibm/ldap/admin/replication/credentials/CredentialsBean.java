/*
 * Backs a panel for managing replication credentials on a directory server. initBean connects
 * through the user's session, makes sure the cn=replication containers exist, and fills a subtree
 * list: the fixed container DNs first, then every replication context found under the non-system
 * suffixes. actionPerformed handles the panel's buttons. It reads the selected subtree and
 * credential, builds the DN of the entry that holds credentials (the container itself, or
 * ibm-replicaGroup=default under the subtree), and then lists, adds, edits or deletes credentials,
 * or opens an ACL editor on one. getCredentials refreshes the credential list after each change
 * and sets which buttons are enabled.
 */
package com.ibm.ldap.admin.replication.credentials;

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
import com.ibm.ldap.admin.replication.common.ReplicationException;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;
import com.ibm.ui.util.UtResourceLoader;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.ldap.LdapContext;

/**
 * The panel framework drives the bean through these steps: setUserContext, setUserTaskManager and
 * setApplicationParms come first, because initBean reads all three. It then receives button events
 * through actionPerformed.
 */
public class CredentialsBean implements DataBean, TaskActionListener
{
	private UserContext			b_uc;
	private UserTaskManager		b_utm;
	/**
	 * The directory context opened in initBean; it is shared with repAction and closed by
	 * destroyContext when verifyChanges runs.
	 */
	private DirContext			dirctx;
	/**
	 * Replication context DNs gathered by getSubtree across all suffixes; it is only appended to,
	 * never cleared.
	 */
	private Vector vecSubtrees = new Vector(); //for getting Subtree List
	/**
	 * Performs every directory read and write on dirctx, and also shows message and confirmation
	 * dialogs; it is null until initBean gets a context.
	 */
	private ReplicationAction	repAction;
	/**
	 * Null until the first successful getCredentials lookup; after that it holds the credential
	 * names last read for the selected subtree.
	 */
	private Vector vecCredentialNames;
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
	/**
	 * Set in the edit handler from the credential object's class name; if no known class matches,
	 * it keeps its previous value, which starts as "".
	 */
	private String authType = "";
        /**
         * DN of the selected subtree entry; initBean resets it to "" and the handlers treat "" as
         * no selection.
         */
        private String    m_slstSubtrees;
        /**
         * Subtree list contents; the fixed container DNs come first, followed by the entries of
         * vecSubtrees in order.
         */
        private ValueDescriptor[]    m_cdlstSubtrees;
        private String    m_slstCredentials;
        /**
         * Credential list contents; it is null until initBean sets it to an empty array, so
         * getlstCredentialsList must not be called earlier.
         */
        private ValueDescriptor[]    m_cdlstCredentials;

	/**
	 * Closes the directory context; a failure while closing is printed and ignored, so the caller
	 * always returns normally.
	 */
	public void destroyContext()
	{
		try
		{
			if (dirctx != null) dirctx.close();
		}
		catch (Exception e)
		{
		    e.printStackTrace();
		}
		 return;
	}

	public void setUserContext(UserContext uc)
	{	 b_uc = uc;
	}

	public UserContext getUserContext()
	{	 return b_uc;
	}

    public void setUserTaskManager(UserTaskManager utm)
    {
        b_utm = utm;
    }

	public UserTaskManager getUserTaskManager()
	{
        return b_utm;
	}

	public void setApplicationParms(Hashtable ht)
	{
		myHashtable = ht;
	}

	public String getlstSubtrees()
	{
		return m_slstSubtrees;
	}
	public void setlstSubtrees(String m_slstSubtrees)
		throws IllegalUserDataException
	{
		this.m_slstSubtrees = m_slstSubtrees;
	}
	public ValueDescriptor[]  getlstSubtreesList()
	{
		return m_cdlstSubtrees;
	}
	public String getlstCredentials()
	{
		return m_slstCredentials;
	}
	public void setlstCredentials(String m_slstCredentials)
		throws IllegalUserDataException
	{
		this.m_slstCredentials = m_slstCredentials;
	}
	public ValueDescriptor[]  getlstCredentialsList()
	{
		// Edit, Delete and ACL all act on a selected credential, so they are enabled only when the
		// list has at least one entry.
		if (m_cdlstCredentials.length == 0)
		{
			b_utm.setEnabled("btnEdit", false);
			b_utm.setEnabled("btnDelete", false);
			b_utm.setEnabled("btnACL", false);
		}
		else
		{
			b_utm.setEnabled("btnEdit", true);
			b_utm.setEnabled("btnDelete", true);
			b_utm.setEnabled("btnACL", true);
		}
		return m_cdlstCredentials;
	}

	public Capabilities getCapabilities()
	{
		return null;
	}
	/**
	 * Accepting the panel closes the connection; nothing is validated here.
	 */
	public void verifyChanges()
	throws IllegalUserDataException
	{
		destroyContext();
	}

	public void save()
	{
		return;
	}

	public void load()
	{
		return;
	}

	/**
	 * Opens the connection and prepares the panel. Every failure writes an error completion to the
	 * task status before it throws, so the task never stays in the ready state without a message.
	 */
	public void initBean() throws ReplicationException {

		//Panel elements initial conditions
		m_slstCredentials = "";
		// These are reset first so the credential list getters return an empty, non-null list even
		// if a later step throws.
		m_cdlstCredentials = new ValueDescriptor[0]; //for making the Credentials List empty

		locale=b_uc.getLocale();
		resLoaderCommon = new UtResourceLoader("com.ibm.ldap.admin.replication.common.StatusMessage", locale);
		resLoaderSafeMode = new UtResourceLoader("com.ibm.ldap.console_nls.IDSConsoleProp", locale);

		// The session's user object is a registry; the status manager, the logged-in user and the
		// server list are all looked up in it by name.
		userMgmt = (IDSUserManagement) (b_uc.getUserObject());
		statman = (IDSStatusManager) userMgmt.getObject("IDSStatusManager");
		idsUser = (IDSUser) userMgmt.getObject("IDSUser");
		serverInfo = ((IDSServersInfo) userMgmt.getObject("IDSServersInfo")).getServer(idsUser.getServerName());
		ldapCon = new IDSLDAPConnect(idsUser, serverInfo);

		// The task name keys every status message this bean posts, so it must be read before any
		// putReady or putErrorCompletion call.
		strTaskName = (String) myHashtable.get("task-name");

		// A failed connection is only logged here; the null check on dirctx below reports it to
		// the user and throws.
		try {
				dirctx = ldapCon.getDirCtx();
		}
		catch (Exception ex) {
				IDSTrace.logError("NamingException :" + ex);
		}

		if (dirctx != null)
		{
			statman.putReady(strTaskName, "");

			//create the ReplicationAction object and init it with the context.
			repAction = new ReplicationAction(dirctx);

			//if the server is in safe mode, report it and stop here
			if (ldapCon.isSafeMode() == IDSLDAPConnect.SERVERSTATUS_SAFEMODE)
			{
				// The bean stops in safe mode even though a context and repAction already exist,
				// so the panel never shows its lists.
				statman.putErrorCompletion(strTaskName, resLoaderSafeMode.format("STATUS_MSG_REPL_CFG_MODE"));
				throw new ReplicationException();
			}

			Vector vecLocalhostContainer = null;

			//****************************
			//search for container object -- if the object is not available, create it

			//1.search for container object cn=replication,cn=localhost
			//==========================
			try
			{
				// Searches one level below cn=localhost for an entry named replication, returning
				// its cn values; an empty result means the container is missing.
				vecLocalhostContainer = repAction.specificSearch("cn=localhost", "(cn=replication)", "one", "cn");
			}
			catch (ReplicationException ex)
			{
				statman.putErrorCompletion(strTaskName, resLoaderCommon.format("UNABLE_SEARCH_REPLICATION_CONTAINER"));
				throw new ReplicationException(ex.getActualException().getMessage());
			}

			//if the container "replication" is not available, create it
			//==========================
			if (vecLocalhostContainer.isEmpty())
			{
				 // Creates the local container so it can appear as the first subtree entry and
				 // hold credentials directly.
				 try
				 {
					repAction.addReplicationContainer("cn=replication,cn=localhost");
				 }
				 catch (ReplicationException ex)
				 {
					statman.putErrorCompletion(strTaskName, resLoaderCommon.format("UNABLE_ADD_CONTAINER"));
					throw new ReplicationException(ex.getActualException().getMessage());
				 }
			}
			else {
				//check the DN object
				if (((String)vecLocalhostContainer.elementAt(0)).equalsIgnoreCase("replication"))
					IDSTrace.logInformation("The container object for replication exists.");
			}

			Vector vecIBMpoliciesContainer = null;
			//****************************
			//search for container object -- if the object is not available, create it, for IBMpolicies
			//if the server does not support IBMpolicies, skip this part

			//1.search for container object cn=replication
			//==========================
			try
			{
				// The same check under cn=ibmpolicies. The container is created only if the server
				// reports IBMpolicies support, which keeps unsupported servers from being sent an
				// add they would reject.
				vecIBMpoliciesContainer = repAction.specificSearch("cn=ibmpolicies", "(cn=replication)", "one", "cn");
			}
			catch (ReplicationException ex)
			{
				statman.putErrorCompletion(strTaskName, resLoaderCommon.format("UNABLE_SEARCH_REPLICATION_IBMCONTAINER"));
				throw new ReplicationException(ex.getActualException().getMessage());
			}

			//if the container "replication" is not available, create it
			//==========================
			if (vecIBMpoliciesContainer.isEmpty())
			{
					if (isIBMpoliciesSupported((LdapContext)dirctx)) // if returns yes then add the container
					{
						// add cn=replication,cn=IBMPolicies
						try
						{
							repAction.addReplicationContainer("cn=replication,cn=IBMpolicies");
						}
						catch (ReplicationException ex)
						{
							statman.putErrorCompletion(strTaskName, resLoaderCommon.format("UNABLE_ADD_IBMCONTAINER"));
							throw new ReplicationException(ex.getActualException().getMessage());
						}
					}
			}

			//****************************
			//***finished creating the containers

			//1.get the Suffix List
			//==========================
			Vector vectSuffixList = null;
			// Suffixes come from the server; an empty list is only logged, which leaves the
			// subtree list with just the fixed container entries.
			try
			{
				vectSuffixList = repAction.getSuffixes();
			}
			catch (ReplicationException ex)
			{
				statman.putErrorCompletion(strTaskName, resLoaderCommon.format("UNABLE_SEARCH_SUFFIXES"));
				throw new ReplicationException(ex.getActualException().getMessage());
			}

			if (vectSuffixList.isEmpty())
			{
				IDSTrace.logInformation("No suffixes are available in the server.");
			}

			//2. calculate the Subtrees
			String strSuffixName = "";
			//========================
			Enumeration eu = vectSuffixList.elements();
        	// Each remaining suffix is searched in turn, and any failure aborts the whole
        	// initialisation with a status error.
        	while ( eu.hasMoreElements())
        	{
        		strSuffixName = (String) eu.nextElement();
        		// System suffixes are skipped and are never searched for replication contexts.
        		if (strSuffixName.equalsIgnoreCase("CN=SCHEMA") ||
        			strSuffixName.equalsIgnoreCase("CN=LOCALHOST") ||
        			strSuffixName.equalsIgnoreCase("CN=CONFIGURATION") ||
        		    strSuffixName.equalsIgnoreCase("CN=PWDPOLICY") ||
        		    strSuffixName.equalsIgnoreCase("CN=CHANGELOG"))
        			continue;

				try	{ getSubtree(strSuffixName);	}
		        catch (ReplicationException ex)
		        {
					statman.putErrorCompletion(strTaskName, resLoaderCommon.format("UNABLE_GET_REPLICATED_SUBTREES"));
					throw new ReplicationException(ex.getActualException().getMessage());
		        }
        	}

	        //populate the subtree list box
	        populateSubtreeList();

	        //Panel control settings
	        b_utm.setEnabled("btnEdit", false);
			// No credential is listed yet, so the buttons that need one start disabled.
			b_utm.setEnabled("btnDelete", false);
			b_utm.setEnabled("btnACL", false);

        }
        else
        {
			// Reached when no context was obtained, whether getDirCtx threw or returned null.
			statman.putErrorCompletion(strTaskName, resLoaderCommon.format("STR_SERVER_CONNECT_ERROR"));
			throw new ReplicationException();
        }
	}

	/**
	 * The handlers test the element name one after another; a handler that ends early with return
	 * also skips the checks below it.
	 */
	public void actionPerformed( TaskActionEvent evt )
	{
		Object requestor = null;

    	if (evt.getElementName().equalsIgnoreCase("btnShowCredentials"))
	    {
	    	// The list selection is stored before m_slstSubtrees is read, so the test below sees
	    	// the current choice.
	    	b_utm.storeElement("lstSubtrees");

	    	if (m_slstSubtrees.equalsIgnoreCase(""))
	    	{
      			repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon.format("SELECT_SUBTREE"), b_utm);
				return;
	    	}

	    	// The label shows the subtree whose credentials are listed, for example "Credentials :
	    	// o=sample" when the resource text is "Credentials".
	    	String	strCredentials = resLoaderCommon.format("CREDENTIAL_SUBTREE");
	    	String strTemp = strCredentials + " : " + m_slstSubtrees;
	    	b_utm.setValue("lblCRED", strTemp);
			getCredentials();
        }

    	if (evt.getElementName().equalsIgnoreCase("btnAdd"))
	    {
	    	b_utm.storeElement("lstSubtrees");

	    	if (m_slstSubtrees.equalsIgnoreCase(""))
	    	{
      			repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon.format("SELECT_SUBTREE"), b_utm);
				return;
	    	}

	    	// Finds the entry that will hold the new credential: a fixed container DN is used as
	    	// it is, while any other subtree needs its default replica group, which is created on
	    	// request.
	    	String strSubEntryDN = "";
			if (m_slstSubtrees.equalsIgnoreCase("cn=replication,cn=localhost") || m_slstSubtrees.equalsIgnoreCase("cn=replication,cn=IBMpolicies"))
			{
				strSubEntryDN = m_slstSubtrees;
			}
	    	else
	    	{
				//check the Default Group availability for the selected subtree
				boolean bDefGroupAvailable = false;
				// A failed lookup is shown in a dialog and nothing is created.
				try	{ bDefGroupAvailable = repAction.checkDefaultGroup(m_slstSubtrees);	}
				catch (ReplicationException ex)
				{
					repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon.format("UNABLE_SEARCH_DEFAULT_GROUP") + ex.getActualException().getMessage(), b_utm);
					return;
				}

				// With the group present the credential goes under it, for example
				// ibm-replicaGroup=default,o=sample for subtree o=sample.
				if (bDefGroupAvailable == true)
				{
					//Set affected objects' DN
					strSubEntryDN = "ibm-replicaGroup=default," + m_slstSubtrees;
				}
				else
				{
					//ask for getting confirmation for subentry creation		
					if (repAction.getConfirmation(resLoaderCommon.format("String_OK"), resLoaderCommon.format("String_Cancel"), resLoaderCommon.format("CONFIRM_SUBENTRY_CREATION_CRED"), b_utm) == false)
				    	return;

					//add the Default Group
					//for adding the Default Group -- parent object DN and new object's name is required
					//**************
					ReplicaGroup repGroup = new ReplicaGroup();
					// The group is created in two steps, first the default group and then a master
					// subentry beneath it; a failure at any step shows a dialog and returns, so
					// the credential panel never opens for a partly built group.
					repGroup.setGroupName("ibm-replicaGroup=default");

					//add the group under the selected subtree
					try	{repAction.addGroup(repGroup,m_slstSubtrees); }
					catch (ReplicationException ex)
					{
						repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon.format("UNABLE_ADD_RG") + ex.getActualException().getMessage(), b_utm);
						return;
					}

					//add the Default subentry
					//get a ReplicaSubentry object
					ReplicaSubentry repSubEntry = new ReplicaSubentry();

					// The subentry is named after the host the server reports; if that name comes
					// back empty, the host name from the connection settings is used instead.
					String strHostName = "";
					try	{ strHostName = repAction.getHostName(); }
					catch (ReplicationException ex)
					{
						repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon.format("UNABLE_GET_HOSTNAME") + ex.getActualException().getMessage(), b_utm);
						return;
					}

					if (strHostName.equalsIgnoreCase("") == false)
				    {
						repSubEntry.setSubentryName("cn=" + strHostName);
				    }
					else //hostname is not available
				    {
						repSubEntry.setSubentryName("cn=" + serverInfo.getHostName());
			    	}

				    // The subentry gets the server's own ID and is marked as master.
				    String strServerID = "";
				    try	{ strServerID = repAction.getServerID(); }
					catch (ReplicationException ex)
					{
						repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon.format("UNABLE_GET_SERVERID") + ex.getActualException().getMessage(), b_utm);
						return;
					}

					repSubEntry.setReplicaServerId(strServerID);
					repSubEntry.setbMaster(true);

					//add the subentry under the default group
					try { repAction.addSubentry(repSubEntry, "ibm-replicaGroup=default," + m_slstSubtrees); }
					catch (ReplicationException ex)
					{
						repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon.format("UNABLE_ADD_RS") + ex.getActualException().getMessage(), b_utm);
						return;
					}
					//**************

					//set the subentry DN for creating the credential
					strSubEntryDN = "ibm-replicaGroup=default," + m_slstSubtrees;
				}//bDefGroupAvailable
	    	}//m_slstSubtrees

			//open the add credentials panel
			//==========================
			AddCredentialsPanel addCredentialsPanel = new AddCredentialsPanel (ldapCon, strSubEntryDN);
			// The add panel gets the parent task manager, the session and the parameters, and then
			// init is called. The list is refreshed straight after init returns, so the new
			// credential shows only if init returns after the panel has finished.
			addCredentialsPanel.setUserContext(b_uc);
			addCredentialsPanel.setParentUTM(b_utm);
			addCredentialsPanel.setApplicationParms(myHashtable);
			addCredentialsPanel.init();
			getCredentials(); //refresh the credentials

        }


    	// Edit loads the selected credential object from the server, derives the authentication
    	// type from its class, and passes both to the edit panel.
    	if (evt.getElementName().equalsIgnoreCase("btnEdit"))
	    {
			// The credential list selection is stored before m_slstCredentials is checked; the
			// subtree field still holds the value from the last Show or Add.
			b_utm.storeElement("lstCredentials");

			if (m_slstCredentials.equalsIgnoreCase(""))
			{
      			repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon.format("SELECT_CREDENTIAL"), b_utm);
				return;
			}

			Object credObj = null;

			//construct the DN for selected credential
			String strSubEntryDN = "";
			// Builds the same parent DN as getCredentials, so a credential listed there resolves
			// to the same entry here.
			if (m_slstSubtrees.equalsIgnoreCase("cn=replication,cn=localhost") || m_slstSubtrees.equalsIgnoreCase("cn=replication,cn=IBMpolicies"))
				strSubEntryDN = m_slstSubtrees;
			else //credentials are kept under the default group
				strSubEntryDN = "ibm-replicaGroup=default," + m_slstSubtrees;

			// **** get the objects and call the edit panel passing those objects as parameters
			try {
				// For example, credential cred1 under subtree o=sample gives
				// cn=cred1,ibm-replicaGroup=default,o=sample.
				credObj = repAction.getCredentialObject("cn=" + m_slstCredentials + "," + strSubEntryDN);
			}
			catch (ReplicationException ex)
			{
				repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon.format("UNABLE_GET_CREDENTIAL_OBJECT") + ex.getActualException().getMessage(), b_utm);
				return;
			}

			// A null result is reported in the task status rather than in a dialog.
			if( credObj == null ) {
				statman.putErrorCompletion(strTaskName, resLoaderCommon.format("UNABLE_GET_CREDENTIAL_OBJECT"));
				IDSTrace.logWarning("Unable to get the credential object from the server.");
				return;
			}

			// The class name is compared in full, so a class with any other name leaves authType
			// unchanged from the last edit.
			if(credObj.getClass().getName().equals( "com.ibm.ldap.admin.replication.common.CredentialsSimple" )) {
				authType = "SIMPLE";
			}
			else if(credObj.getClass().getName().equals( "com.ibm.ldap.admin.replication.common.CredentialsKerberos" )) {
				authType = "KERBEROS";
			}
			else if(credObj.getClass().getName().equals( "com.ibm.ldap.admin.replication.common.CredentialsExternal" )) {
				authType = "EXTERNAL";
			}

			// The edit panel gets the connection, the type and the parent DN; the credential
			// object is passed separately through setCredObject before init.
			EditCredentialsPanel editCredentialsPanel = new EditCredentialsPanel (ldapCon, authType, strSubEntryDN);
			editCredentialsPanel.setUserContext(b_uc);
			editCredentialsPanel.setParentUTM(b_utm);
			editCredentialsPanel.setApplicationParms(myHashtable);
			editCredentialsPanel.setCredObject(credObj);
			editCredentialsPanel.init();

        }

    	// Delete asks for confirmation, removes the credential by name under the derived parent
    	// DN, and then refreshes the list.
    	if (evt.getElementName().equalsIgnoreCase("btnDelete"))
	    {
			b_utm.storeElement("lstCredentials");

			//referred the selected credential
			if (m_slstCredentials.equalsIgnoreCase(""))
			{
      			repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon.format("SELECT_CREDENTIAL"), b_utm);
				return;
			}

			if (repAction.getConfirmation(resLoaderCommon.format("String_OK"), resLoaderCommon.format("String_Cancel"), resLoaderCommon.format("DELETE_CONFIRM_CREDENTIAL"), b_utm) == false)
				return;

			//construct the DN for selected credential
			String strSubEntryDN = "";
			// Here the subtree is trimmed before it is compared with the container DNs, but the
			// untrimmed value is the one used as the DN.
			if (m_slstSubtrees.trim().equalsIgnoreCase("cn=replication,cn=localhost") || m_slstSubtrees.trim().equalsIgnoreCase("cn=replication,cn=IBMpolicies")) {
				strSubEntryDN = m_slstSubtrees;
			}
			else //credentials are kept under the default group
			{
				strSubEntryDN = "ibm-replicaGroup=default," + m_slstSubtrees;
			}

			// deleteCredential gets the plain credential name and the parent DN, not a full cn=
			// DN.
			try {
				repAction.deleteCredential(m_slstCredentials, strSubEntryDN);
			} catch (ReplicationException ex) {
				//insert the exception message before the closing paragraph tag
				String msg = resLoaderCommon.format("UNABLE_DELETE_CREDENTIAL");
				// The resource text must contain </p>, or substring receives -1 and throws.
				// Example: "<html><p>Unable to delete.</p></html>" with error "No such object"
				// becomes "<html><p>Unable to delete. No such object</p></html>".
				String msg1 = msg.substring(0, msg.indexOf("</p>"));
				String msg2 = msg1 + " " + ex.getActualException().getMessage() + "</p></html>";
				repAction.giveMessage(resLoaderCommon.format("String_OK"), msg2, b_utm);
				return;
			}
			getCredentials();
		}

		// Opens the ACL editor on the full DN of the selected credential, built the same way as
		// for editing.
		if (evt.getElementName().equalsIgnoreCase("btnACL"))
		{
			//get the selected credential
			b_utm.storeElement("lstCredentials");

			if (m_slstCredentials.equalsIgnoreCase(""))
			{
      			repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon.format("SELECT_CREDENTIAL"), b_utm);
				return;
			}

			// subEntryDN is declared here but never read.
			String subEntryDN = "";
			String strCredentialName = "";

			//construct the DN for selected credential
			if (m_slstSubtrees.equalsIgnoreCase("cn=replication,cn=localhost") || m_slstSubtrees.equalsIgnoreCase("cn=replication,cn=IBMpolicies"))
			{
				// A fixed container holds its credentials directly, for example
				// cn=cred1,cn=replication,cn=localhost.
				strCredentialName = "cn=" + m_slstCredentials + "," + m_slstSubtrees;
			}
			else //credentials are kept under the default group
			{
				strCredentialName = "cn=" + m_slstCredentials + "," + "ibm-replicaGroup=default," + m_slstSubtrees;
			}


			//parse string to a name
			Name nTemp = null;
			// The string is parsed with the context's own name parser, since the ACL panel takes a
			// Name; a parse error is logged and shown, and the panel is not opened.
			try
			{
				NameParser nParser = dirctx.getNameParser("");
				nTemp = nParser.parse(strCredentialName);
			}
			catch (Exception ex)
			{
				IDSTrace.logError(ex);
				repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon.format("UNABLE_PARSE") + ex.getMessage(), b_utm);
				return;
			}

			//invoke the panel
			EditAclPanel AclPanel = new EditAclPanel(nTemp);
			// The ACL panel is set up the same way as the credential panels before init.
			AclPanel.setParentUTM(b_utm);
			AclPanel.setUserContext(b_uc);
			AclPanel.setApplicationParms(myHashtable);
			AclPanel.init();
		}

	return;
	}//actionPerformed


	/**
	 * Lists the credentials under the selected subtree and refreshes the list element. A fixed
	 * container is read directly. Any other subtree is read through its default group; if that
	 * group is missing the list is emptied and no further search is made.
	 */
	private void getCredentials()
	{
		String strDN = null;
		boolean bDefGroupAvailable = false;
		String	strBaseDN = "";
   		// m_slstSubtrees must already hold a selection; every caller checks it is not "" before
   		// calling.
   		strBaseDN = m_slstSubtrees;

    	//for localhost, no need to check for default repl group etc
		if (m_slstSubtrees.trim().equalsIgnoreCase("cn=replication,cn=localhost") || m_slstSubtrees.trim().equalsIgnoreCase("cn=replication,cn=IBMpolicies"))
			strDN = strBaseDN;
	    else
	    {
       		//check default repl group
			bDefGroupAvailable = false;
			// A failed lookup shows a dialog and leaves the current list as it is.
			try	{ bDefGroupAvailable = repAction.checkDefaultGroup(strBaseDN); }
			catch (ReplicationException ex)
			{
				repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon.format("UNABLE_SEARCH_DEFAULT_GROUP") + ex.getActualException().getMessage(), b_utm);
				return;
			}

       		// When the group is missing, the list is set to an empty array only if names were read
       		// before; otherwise the existing array is kept, which is the empty one from initBean.
       		if (bDefGroupAvailable == false) //Default Group not available
	        {
				if (vecCredentialNames != null)
				{
					vecCredentialNames.clear();
					m_cdlstCredentials = new ValueDescriptor[vecCredentialNames.size()];
				}

	       		//refresh the emptied credentials list
				b_utm.refreshElement("lstCredentials");
				// The list stays empty and the Edit, Delete and ACL buttons are disabled when the
				// list is next fetched.
				return;
			}

       		strDN = "ibm-replicaGroup=default," + strBaseDN;
		}

		//get the existing credentials
		try
		{
			// The stored names replace the previous result, and the later no-group branch clears
			// this same vector.
			vecCredentialNames = repAction.getExistingCredentials(strDN);
		}
		catch (ReplicationException ex)
		{
			repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon.format("UNABLE_GET_CREDENTIALS") + ex.getActualException().getMessage(), b_utm);
			return;
		}

		//populate the credential list box
		m_slstCredentials = "";
		// The selection is cleared and each name becomes one entry, in the order returned; for
		// example, two names give a two-element array.
		m_cdlstCredentials = new ValueDescriptor[vecCredentialNames.size()];
		for (int i = 0; i < vecCredentialNames.size(); i++)
		{
			m_cdlstCredentials[i] = new ValueDescriptor();
			m_cdlstCredentials[i].setTitle((String) vecCredentialNames.elementAt(i));
		}
		b_utm.refreshElement("lstCredentials");
		return;
	}

	/**
	 * Adds the DN of every ibm-replicationContext entry under the suffix, searching the whole
	 * subtree, to vecSubtrees; a search failure propagates unchanged to initBean.
	 */
	private void getSubtree(String strSuffixDN)
	{
		Vector	searchResults = null;
		String	strUCDN = "";
		String	strOCGroup = "(objectclass=ibm-replicationContext)";

		//search for replication contexts under the suffix
		//*********************************************************************
		try { searchResults = repAction.customSearch(strSuffixDN, strOCGroup, "sub", true); }
		catch (ReplicationException ex)
		{ throw ex; }

		// The results are appended after earlier suffixes, so list order follows suffix order and
		// then search order.
		Enumeration eu = searchResults.elements();
		while ( eu.hasMoreElements() )
		{
			strUCDN = (String) eu.nextElement();
			vecSubtrees.addElement(strUCDN);
		}
		return;
	}

	/**
	 * Builds the subtree list from the fixed containers and vecSubtrees, and clears the selection.
	 */
	private void populateSubtreeList()
	{
		// Clearing the selection makes the action handlers prompt for a subtree until the user
		// chooses one.
		m_slstSubtrees = "";
		//There are 2 cases: IBMPolicies not supported (one extra slot) and IBMPolicies supported (two extra slots)
		if(isIBMpoliciesSupported((LdapContext)dirctx) == false )// no IBMpolicies support
		{
			// Without IBMpolicies support only the local container comes first; for example, three
			// found subtrees give four entries, with subtree i at index i+1.
			m_cdlstSubtrees = new ValueDescriptor[vecSubtrees.size() + 1];
			m_cdlstSubtrees[0] = new ValueDescriptor();
			m_cdlstSubtrees[0].setTitle("cn=replication,cn=localhost");

				//populate the remaining elements in the list
				for (int i=1; i < vecSubtrees.size()+1; i++)
				{
					String strTemp = (String)vecSubtrees.elementAt(i-1);
					m_cdlstSubtrees[i] = new ValueDescriptor();
					m_cdlstSubtrees[i].setTitle(strTemp);
				}
		}
		else //IBMpolicies supported
		{
			// With support the IBMpolicies container fills index 1 as well; three found subtrees
			// give five entries, with subtree i at index i+2.
			m_cdlstSubtrees = new ValueDescriptor[vecSubtrees.size() + 2];
			m_cdlstSubtrees[0] = new ValueDescriptor();
			m_cdlstSubtrees[0].setTitle("cn=replication,cn=localhost");

			m_cdlstSubtrees[1] = new ValueDescriptor();
			m_cdlstSubtrees[1].setTitle("cn=replication,cn=IBMpolicies");

				//populate the remaining elements in the list
				for (int i=2; i < vecSubtrees.size()+2; i++)
				{
					String strTemp = (String)vecSubtrees.elementAt(i-2);
					m_cdlstSubtrees[i] = new ValueDescriptor();
					m_cdlstSubtrees[i].setTitle(strTemp);
				}
		}
		return;
	}
		
	/**
	 * Reads ibm-supportedcapabilities from the server's root entry, which is the empty name, and
	 * decides whether the IBMpolicies container applies.
	 */
	public boolean isIBMpoliciesSupported(LdapContext ctx) {
		
		Attributes attrs = null;
		String attrList[] = new String[1];
		attrList[0] = "ibm-supportedcapabilities";
		
		// A null context counts as unsupported, so no container is created and the list gets only
		// one fixed entry.
		if (ctx == null) {
		    return false;
		}
	            		
		try {
			// Only this one attribute is requested from the root entry.
			attrs = ctx.getAttributes("",attrList);
		}
		// catch any exceptions
		catch(OperationNotSupportedException e) {
			// A server that rejects the read is treated as unsupported; any other error is printed
			// and treated the same way.
			return false;
		}
		catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		
		// The result is decided only by the presence and contents of this attribute.
		Attribute caps = attrs.get("ibm-supportedcapabilities");
		
		// false is returned only when the attribute is present and lacks this capability value;
		// otherwise the method falls through to true.
		if ((caps != null) && (caps.contains("1.3.18.0.2.32.18") == false)) // no support for IBMPolicies
		{
			return false;
		}
		
		return true;		
	}

}

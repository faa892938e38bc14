package com.ibm.ldap.admin.replication.topology;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSConfiguration.IDSServerInfo;
import com.ibm.ldap.IDSConfiguration.IDSServersInfo;
import com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect;
import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ldap.IDSUserManagement.IDSUser;
import com.ibm.ldap.IDSUserManagement.IDSUserManagement;
import com.ibm.ldap.admin.replication.common.CascadingReplicationRequest;
import com.ibm.ldap.admin.replication.common.CascadingReplicationResponse;
import com.ibm.ldap.admin.replication.common.ReplicaGroup;
import com.ibm.ldap.admin.replication.common.ReplicaSubentry;
import com.ibm.ldap.admin.replication.common.ReplicationAction;
import com.ibm.ldap.admin.replication.common.ReplicationAgreement;
import com.ibm.ldap.admin.replication.common.ReplicationContext;
import com.ibm.ldap.admin.replication.common.ReplicationException;
import com.ibm.ldap.admin.replication.common.ServerAdminControl;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.framework.AbstractDescriptor;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.NodeDescriptor;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.util.UtResourceLoader;

import java.text.NumberFormat;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.naming.CompositeName;
import javax.naming.NamingEnumeration;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.ldap.Control;
import javax.naming.ldap.LdapContext;

/**
 * Data bean behind the topology move dialog. It moves a replica to another supplier, promotes a
 * consumer to master, or demotes a master. The check methods throw IllegalUserDataException
 * without declaring it, so that exception is unchecked.
 */
public class MoveServerBean implements DataBean
{
	private IDSLDAPConnect ldapCon = null;
	private String strSubtree = null;
	// Information necessary for an operation in progress
	private LdapContext dirctx = null;										// Connection
	private ReplicationAction repAction = null;								// Replication action class
	private Locale locale = null;											// Locale
	private UtResourceLoader resLoaderSpecific = null;						// Plugin resources
	private UtResourceLoader resLoaderCommon = null;						// Common resources
	private IDSStatusManager statman = null;								// Status
	private IDSUserManagement userMgmt = null;								// IDSUserManagement
	private IDSServerInfo serverInfo = null;								// Start IDSServerInfo
	private IDSUser idsUser = null;											// IDSUser
	private Hashtable myHashtable = null;									// Application parameters
	private String strTaskName = null;										// Task name from Start TO
	private String selected = null;											// Identifies what is being moved
	private ReplicationContext repCon = null;								// ReplicationContext object
	private Object fromObject = null;										// Source object of the move
	// If a replica is being moved
	private ReplicationAgreement fromRAG = null;							// Replication agreement
	// If a master is being moved
	private ReplicaSubentry fromRS = null;									// Replica subentry

	/**
	 * This becomes true only after verifyChanges returns without throwing, that is, after the
	 * directory changes have run.
	 */
	private boolean bOKClicked = false;		// On OK, was the Move info found OK.
	/**
	 * This is compared case-insensitively against "MASTER" and "FORWARDER" in promoteMaster. Any
	 * other value writes nothing.
	 */
	private String promoteSupplier = null;	// If promotion requested, this is what new supplier goes to
	private boolean promoteBoolean = false;	// If the promotion request is to master or forwarder
	
	private UserContext userContext = null;
	private UserTaskManager userTaskManager = null;
	
	
	/**
	 * strSubtree is the replicated subtree DN. It is appended to "ibm-replicaGroup=default," to
	 * reach the replica group, and it is sent with every cascading replication request.
	 */
	public MoveServerBean(IDSLDAPConnect ldapCon, String strSubtree)
	{
		this.ldapCon = ldapCon;
		this.strSubtree = strSubtree;
	}
	
	public void setUserContext(UserContext object)
	{
		userContext = object;
	}
	
	public UserContext getUserContext()
	{
		return userContext;
	}
	
	public void setUserTaskManager(UserTaskManager object)
	{
		userTaskManager = object;
	}
	
	public UserTaskManager getUserTaskManager()
	{
		return userTaskManager;
	}
    
	/**
	 * Sets hashtable containing parameters. 
	 *
	 * @param myHT - Hashtable containing parameters 
	 */
	public void setApplicationParms(Hashtable myHT)
	{
		myHashtable = myHT;
	}
    
	/**
	 * Sets the object that the move is taking place from.
	 *
	 * @param object - Source object
	 */
	public void setObject(Object object)
	{
		fromObject = object;
	}
	
	/**
	 * Sets the ReplicationContext object associated with this domain / event
	 * 
	 * @param object - ReplicationContext object
	 */
	public void setRCObject(ReplicationContext object)
	{
		repCon = object;
	}
	
	/**
	 * Sets the data on the promotion
	 * 
	 * @param promoteSupplier - Promotion from currents supplier
	 * @param promoteBoolean - promotion to a master or forwarder
	 */
	public void setPromoteDetails(String promoteSupplier, boolean promoteBoolean)
	{
		this.promoteSupplier = promoteSupplier;
		this.promoteBoolean = promoteBoolean;
	}
	
	
	/**
	 * Returns the state of bOKClicked
	 * 
	 * @return bOKClicked
	 */    
	public boolean getOKClicked()
	{
		return bOKClicked;
	}
	
    public Capabilities getCapabilities()
    {
    	return null;
    }
    
	/**
	 * initBean must run first, because selected is set only there. Both check methods carry out
	 * the directory changes themselves. bOKClicked becomes true only when they return without
	 * throwing.
	 */
	public void verifyChanges() throws IllegalUserDataException
	{
		// Do various checks on the input		
		if (selected.equalsIgnoreCase("AGREEMENT"))
			checkAGRConditions();
		
		if (selected.equalsIgnoreCase("SUBENTRY"))
			checkSEConditions();
		
		// if checks succeed, set the flag
		bOKClicked = true;		
	}
	
	/* Checks for when a replication agreement is being moved or promoted */ 
	private void checkAGRConditions()
	{
		Object userObject = null;			// The user object of the selected node
	    
		AbstractDescriptor[] nodes;
		// Only the first selected node is used. An empty selection is rejected before anything is
		// written.
		nodes = userTaskManager.getSelectedElements("treTopology"); 
		// No node was selected
		if(nodes.length==0)
			throw new IllegalUserDataException(resLoaderSpecific.format("PLEASE_SELECT_NODE"));

		userObject = (Object)nodes[0].getUserObject();
		
		// Dispatch is on the exact class name, not on instanceof. A subclass of these types
		// matches no branch, and the method then returns without doing anything.
		String name = userObject.getClass().getName();

		// If the replica group is selected, the agreement's consumer is being promoted
		if (name.equals("com.ibm.ldap.admin.replication.common.ReplicaGroup"))
		{
			// Get array of child elements
			String []children = userTaskManager.getChildElementNames(((AbstractDescriptor)fromRAG.getCurrentND()).getName());
			
			// If the agreement towards promotion has a child, then de-promotion should occur first
			if (children.length!=0)
				throw new IllegalUserDataException(resLoaderSpecific.format("PROMOTE_MASTER_SHOULD_BE_LEAF"));
			
			// Promote the master
			promoteMaster();
		}
		
		// Check if an agreement has been selected to move to
		if (name.equals("com.ibm.ldap.admin.replication.common.ReplicationAgreement"))
		{
			// Cast the object to a ReplicationAgreement object
			ReplicationAgreement repAG = (ReplicationAgreement)userObject;
			
			// source and destination cannot be the same
			if (fromRAG.getFQAN().equalsIgnoreCase(repAG.getFQAN())) 
				throw new IllegalUserDataException(resLoaderSpecific.format("SOURCE_SAME_DESTINATION"));
			
			// destination must have a valid replica consumer id
			if (repAG.getReplicaConsumerId().equalsIgnoreCase("") || repAG.getReplicaConsumerId().equalsIgnoreCase("UNKNOWN"))
			{
	            // Server does not have a valid replica consumer id!
				String toArray[] = {repAG.getTreeDisplay()};
	            String myText = resLoaderSpecific.format("String_OK");
	            String myLabel = resLoaderSpecific.format("NO_VALID_ID",toArray);				
	            repAction.giveMessage(myText,myLabel,userTaskManager);		// Bring up message panel
	            // The message panel has already shown the reason, so the exception carries no
	            // text. It only stops verifyChanges before bOKClicked is set.
	            throw new IllegalUserDataException();
			}

			// Move the replica
			moveReplicaUnder(userObject);
		}
		
		// If the destination selected is a subentry
		if (name.equals("com.ibm.ldap.admin.replication.common.ReplicaSubentry"))
		{
			// Get the parent of the replication agreement
			Object replicaServer = ((AbstractDescriptor)fromRAG.getParentND()).getUserObject();
			
			// If the replica is currently supplied by a master
			if (replicaServer.getClass().getName().equals("com.ibm.ldap.admin.replication.common.ReplicaSubentry"))
			{
				// You can't move a replica from one master to another, use promotion
				throw new IllegalUserDataException(resLoaderSpecific.format("BOTH_MASTERS_ERROR"));
			}
			
			// Move the replica
			moveReplicaUnder(userObject);
		}
	}
	
	/* Check for when a master is being demoted
	 * 
	 * The following conditions must exist:
	 * The destination subentry must not be the master being demoted
	 * The current server must be the one being demoted
	 * There can be no agreements remaining under the master being demoted */
	private void checkSEConditions()
	{
		Object userObject = null;			// The user object of the selected node

		AbstractDescriptor[] nodes;
	    nodes = userTaskManager.getSelectedElements("treTopology"); 
	    // No node was selected
	    if(nodes.length==0)
	    	throw new IllegalUserDataException(resLoaderSpecific.format("PLEASE_SELECT_NODE"));

    	userObject = (Object)nodes[0].getUserObject();
		
		// A ReplicationAgreement destination skips the name check and goes straight to the server
		// id and agreement checks.
		String name = userObject.getClass().getName();
		
		// should be either ReplicationAgreement or ReplicaSubentry
		if (name.equals("com.ibm.ldap.admin.replication.common.ReplicaGroup"))
		{
			// You can't demote a master under the master
			throw new IllegalUserDataException(resLoaderSpecific.format("ALREADY_MASTER"));
		}
		
		// The destination must not be the master being demoted
		if (name.equals("com.ibm.ldap.admin.replication.common.ReplicaSubentry"))
		{
			ReplicaSubentry repSub = (ReplicaSubentry)userObject;
			// The comparison ignores case, so two DNs that differ only in letter case count as the
			// same entry.
			if (fromRS.getFQSN().equalsIgnoreCase(repSub.getFQSN()))
				throw new IllegalUserDataException(resLoaderSpecific.format("SOURCE_SAME_DESTINATION"));
		}
		
		// Get the serverID for the current server
		String serverID = "";
		try
		{
			// Demotion is allowed only while logged on to the master being demoted. Its server id
			// must equal fromRS's replica server id, compared case-insensitively.
			serverID = repAction.getServerID();
		} catch(ReplicationException re)
		{
			throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_GET_SERVERID") + " : " + re.getActualException().toString());		
		}
		
		// The master which the replica is being moved away from must be demoted
		if (!(serverID.equalsIgnoreCase(fromRS.getReplicaServerId())))
			throw new IllegalUserDataException(resLoaderSpecific.format("CANNOT_DEMOTE_THIS_MASTER"));		
		
		// Initial DIT location, filter, and scope
		String sLoc = fromRS.getFQSN();
		String filter = fromRS.getReplicaServerId();
		String scope = "one";
		Vector vector = null; 					// Vector for search result

		// Perform search for agreements under this subentry
		try
		{
			// Scope "one" returns only agreements directly under the subentry, that is, the ones
			// this master supplies.
			vector = repAction.customSearch(sLoc,"(objectclass=ibm-replicationAgreement)", scope, false);
		} catch (ReplicationException he)
		{
			throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_SEARCH_DIT") + " : " + he.getActualException().toString());
		}
		// Any agreements under this subentry?
		if(!vector.isEmpty())
			// At least one supplier agreement exists, throw an error
			throw new IllegalUserDataException(resLoaderSpecific.format("AGREEMENTS_REMAINING"));

		// Perform search for agreements towards this server
		try
		{
			// The second search scans the whole replica group ("sub") for agreements whose
			// consumer is this master. A demotion therefore needs no supplier agreement toward it
			// either. For example, strSubtree "o=sample" gives base
			// "ibm-replicaGroup=default,o=sample".
			sLoc = "ibm-replicaGroup=default" + "," + strSubtree;
			filter = "(&(objectclass=ibm-replicationAgreement)(ibm-replicaConsumerId=" + fromRS.getReplicaServerId() + "))";
			scope = "sub";
			vector = repAction.customSearch(sLoc,filter, scope, false);
		} catch (ReplicationException he)
		{
			throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_SEARCH_DIT") + " : " + he.getActualException().toString());
		}

		// No consumer agreement may exist under ibm-replicaGroup=default
		if(!vector.isEmpty())
			// At least one consumer agreement exists, throw an error
			throw new IllegalUserDataException(resLoaderSpecific.format("AGREEMENTS_REMAINING"));
		// All checks out, move the master		
		moveMasterUnder(userObject);
	}

    
	/**
	 * save and load do nothing, because every directory write happens inside verifyChanges.
	 */
	public void save()
	{
		
	}
    
	public void load()
	{
		
	}

	/**
	 * Retrieves the connection, status manager, server information, locale and resource loaders,
	 * and fills the topology tree
	 */
	public void initBean() throws ReplicationException
	{
		// Get the locale
		locale = userContext.getLocale();
	    // Initialize the resource loader
	    resLoaderCommon= new UtResourceLoader("com.ibm.ldap.admin.replication.common.StatusMessage", locale);			// Common resources
	    resLoaderSpecific = new UtResourceLoader("com.ibm.ldap.admin.replication.topology.topology",locale);			// Plugin resources
	    
	    userMgmt = (IDSUserManagement) userContext.getUserObject();
	    statman = (IDSStatusManager) userMgmt.getObject("IDSStatusManager");
	    idsUser = (IDSUser) userMgmt.getObject("IDSUser");	    		// The idsUser created by the logon
	    // serverInfo is looked up by the logged-on host name. Its host and port later form the
	    // replica URL in moveMasterUnder.
	    serverInfo =  ((IDSServersInfo)userMgmt.getObject("IDSServersInfo")).getServer(idsUser.getLDAPHostName());	//Start serverInfo
	    
		// Extract the task name from the Hashtable
		strTaskName =  (String)myHashtable.get("task-name");
	    
		//create Context if it doesnt exist
		try 
		{
			// Any exception from getDirCtx is only logged. The null check below turns it into a
			// status error and a ReplicationException.
			dirctx = ldapCon.getDirCtx();
		} catch (Exception e) 
		{
			IDSTrace.logError("NamingException :" + e);
		}

		if (dirctx != null)
		{
			// success, so report it
			statman.putReady(strTaskName, "");
		} else
		{
			// No connection available
			statman.putErrorCompletion(strTaskName,resLoaderCommon.format("STR_SERVER_CONNECT_ERROR"));
			throw new ReplicationException();
		}
	    
		// create the Replication Action object
		repAction = new ReplicationAction(dirctx);
		
		// What is being moved depends on the type of the source object
		if (fromObject.getClass().getName().equals("com.ibm.ldap.admin.replication.common.ReplicaSubentry"))
		{
			// "SUBENTRY" means a master is being demoted, and verifyChanges routes it to
			// checkSEConditions.
			selected = "SUBENTRY";												// A replica subentry is being moved, not an agreement
			fromRS = (ReplicaSubentry)fromObject;								// Save the replica subentry object address
			
			String repTitle = ((AbstractDescriptor)fromRS.getCurrentND()).getTitle();
			String args[] = {repTitle,strSubtree};
			userTaskManager.setCaptionText("lblMove",resLoaderSpecific.format("MASTER_LABEL_MOVE",args));
		}
		// If the source is neither class, selected stays null.
		if (fromObject.getClass().getName().equals("com.ibm.ldap.admin.replication.common.ReplicationAgreement"))
		{
			selected = "AGREEMENT";												// An agreement is being moved, not a replica subentry
			fromRAG = (ReplicationAgreement)fromObject;							// Save the replication agreement object address
			
			String repTitle = ((AbstractDescriptor)fromRAG.getCurrentND()).getTitle();
			
			// The title of the agreement's parent node names the supplier that loses the replica,
			// and it is shown in the caption.
			String deletedServer = ((AbstractDescriptor)fromRAG.getParentND()).getTitle();
			String args[] = {repTitle,deletedServer,strSubtree};
			userTaskManager.setCaptionText("lblMove",resLoaderSpecific.format("REPLICA_LABEL_MOVE",args));
		}
		
		// Establish the topology tree
		fillTree();
	}

	/**
	 * Fill the tree
	 */
    private void fillTree()
    {
    	// The tree is built only from repCon, with no directory read. getReplicaGroups must return
    	// a non-null Vector.
    	Vector groups = repCon.getReplicaGroups();		// Vector which contains all the replica groups

    	// Fill group object.
    	if (!(groups.isEmpty()))
		{
    		displayGroups(groups);
		}
    }
    
    /**
     * Display the replica groups and their subentries
     * 
     * @param repGroups - ReplicaGroup objects
     */
    private void displayGroups(Vector repGroups)
    {
    	// Every group becomes a root node named "replication_topology". All child node names are
    	// built by appending to that name.
    	ReplicaGroup repGroup = null;		// ReplicaGroup object (for retrieving master data)
		// Step through each of the replica groups
		for(int i=0; i<repGroups.size();i++)
		{
			// Get the replica group
			repGroup = (ReplicaGroup)repGroups.elementAt(i);
			// Create the Node object
			NodeDescriptor node = new NodeDescriptor("replication_topology", 
					resLoaderSpecific.format("REPLICATION_TOPOLOGY"));
			node.setExpandRequested(true);
			// Add the tree display and currentND value to the group object 
			repGroup.setTreeDisplay(resLoaderSpecific.format("REPLICATION_TOPOLOGY"));
			repGroup.setCurrentND(node);
			// Attach the group to the node
			((AbstractDescriptor)node).setUserObject(repGroup);
			// Add the node representing the group to the tree
			userTaskManager.addNode("treTopology", null, null, node);
			
			// Start display subentries
			Vector subs = repGroup.getReplicaSubentries();
			if (!(subs.isEmpty()))
				displaySubentries(subs, node);
		}
    }

    /**
     * Display the master subentries which have not been handled yet
     * 
     * @param subentries
     * @param node
     */
    private void displaySubentries(Vector subentries, NodeDescriptor node)
    {
    	ReplicaSubentry replicaSubentry = null;		// Current replica subentry
		// Step through each of the replica subentries
		for(int i=0; i<subentries.size();i++)
		{
			// Get the replica subentry
			replicaSubentry = (ReplicaSubentry)subentries.elementAt(i);
			// Only masters not yet placed become direct children of the group node. Non-master
			// subentries appear only under an agreement whose consumer id matches.
			if ((replicaSubentry.isbMaster())&&(!replicaSubentry.getDone()))
			{
				// substring(3) drops the leading "cn=". For example, "cn=server1" becomes
				// "server1". A name shorter than three characters throws
				// StringIndexOutOfBoundsException.
				String AG = replicaSubentry.getSubentryName();
				// Remove cn= from the subentry name
				String AGshort = AG.substring(3,AG.length());
				// The node name is the parent's name with the short name appended, for example
				// "replication_topology" + "server1". Names grow along the path, so one server
				// shown under two parents still gets two distinct node names.
				replicaSubentry.setParentND(node);
				// Create the Node object
				NodeDescriptor nodeList = new NodeDescriptor
				(((AbstractDescriptor)node).getName()+AGshort,AGshort);
				nodeList.setExpandRequested(true);
				// Add the tree display and currentND value to the subentry object 
				replicaSubentry.setTreeDisplay(AGshort);
				replicaSubentry.setCurrentND(nodeList);
				// Attach the subentry to the node
				((AbstractDescriptor)nodeList).setUserObject(replicaSubentry);
				// Add the node representing the subentry to the tree
				userTaskManager.addNode("treTopology", ((AbstractDescriptor)node).getName(), null, nodeList);
			
				// Build the tree using this replica subentry as a reference
				buildTree(nodeList, replicaSubentry, subentries);
			}
		}
    }
    
    
    /**
     * Marks the subentry as handled and adds its agreements under the node
     * 
     * @param node
     * @param repSubEntry
     */
    private void buildTree(NodeDescriptor node, ReplicaSubentry repSubEntry, Vector subentries)
    {
		// Obtain a vector of replication agreements
		repSubEntry.setDone(true);
		// Marking the subentry done before walking its agreements is what ends the recursion.
		// getMatchingSubentry never returns a done entry, so an agreement loop between replicas
		// cannot expand the same subentry twice.
		Vector replicationAgreements = repSubEntry.getReplicationAgreements();
		if (!replicationAgreements.isEmpty())
			// Display the agreements
			displayAgreements(replicationAgreements,node,subentries);
    }

    /**
     * From a given node which represents an agreement, add any agreements 
     * for subentries found under it.
     * 
     * @param agreements - Vector of agreements for parent node
     * @param node - Parent node under which result is to be displayed
     */
    private void displayAgreements(Vector agreements, NodeDescriptor node, Vector subentries)
    {
		ReplicationAgreement replicationAgreement = null;		// Replication agreement for this particular ibm-replicationAgreement
		String AG = null;										// Replication agreement name
		String AGshort = null;									// Replication agreement without cn=
		// Step through each of the replication agreements
		for(int i=0; i<agreements.size();i++)
		{
			// Get the replication agreement
			replicationAgreement = (ReplicationAgreement)agreements.elementAt(i);
			// Get the agreement name, which will serve as the node name
			AG = replicationAgreement.getAgreementName();
			// Remove cn= from the replication agreement
			AGshort = AG.substring(3,AG.length());
			replicationAgreement.setParentND(node);
			// Create the Node object
			NodeDescriptor nodeList = new NodeDescriptor(((AbstractDescriptor)node).getName()+AGshort,AGshort);
			// Add the tree display and currentND value to the agreement object 
			replicationAgreement.setTreeDisplay(AGshort);
			replicationAgreement.setCurrentND(nodeList);
			// Attach the agreement to the node
			((AbstractDescriptor)nodeList).setUserObject(replicationAgreement);
			
			// Check to see if the consumer listed for the current agreement has an initialized subentry
			String consumer = replicationAgreement.getReplicaConsumerId();
			// Don't go much further if the consumer is unknown
			if (consumer.equalsIgnoreCase("unknown")) 
			{
				// Add the node representing the agreement to the tree
				userTaskManager.addNode("treTopology", ((AbstractDescriptor)node).getName(), null, nodeList);
			} else
			{
				// Attempt to obtain the matching node
				ReplicaSubentry repSub = getMatchingSubentry(consumer, subentries);
				// When no unhandled non-master subentry matches, the agreement becomes a leaf.
				// This covers a consumer that is a master, one already shown, and one with no
				// subentry.
				if (repSub!=null)
				{
					// Add the node representing the agreement to the tree
					userTaskManager.addNode("treTopology", ((AbstractDescriptor)node).getName(), null, nodeList);
					// Build the tree using this replica subentry as a reference
					buildTree(nodeList, repSub, subentries);
				} else
				{
					// Add the node representing the agreement to the tree
					userTaskManager.addNode("treTopology", ((AbstractDescriptor)node).getName(), null, nodeList);
				}
			}
		}
    }
    
    /**
     * Obtain a replica subentry based on a ConsumerId
     * 
     * @param ConsumerId
     * @return the unhandled non-master subentry with that server id, or null
     */
    private ReplicaSubentry getMatchingSubentry(String ConsumerId, Vector subentries)
    {
		ReplicaSubentry replicaSubentry = null;

		// Step through each of the replica subentries
		for(int i=0; i<subentries.size();i++)
		{
			// Get the replica subentry
			replicaSubentry = (ReplicaSubentry)subentries.elementAt(i);
			// Masters are skipped because displaySubentries already puts them at the top level.
			// Done entries are skipped so that no subentry is drawn twice.
			if ((replicaSubentry.getDone())||(replicaSubentry.isbMaster()))
			{
				// Can't process it twice, or a master
			} else
			{
				if (replicaSubentry.getReplicaServerId().equalsIgnoreCase(ConsumerId))
				{
					// Exact matching subentry found
					return replicaSubentry;
				}
			}
		}
		
		return null;
    }

    /**
     * Move the replica from the current subentry to the selected subentry
     * 
     * @param o1 - [ReplicaSubentry] or [ReplicationAgreement]
     */
    private void moveReplicaUnder(Object o1)
    {
    	// Quiesce the subtree
    	quiesceSubtree();
    	
		// Create a new agreement
		ReplicationAgreement agreement = new ReplicationAgreement();
		// Fill the new agreement
		fillnewAgr(agreement);
		
		// The problem of Moving a Replication Agreement based on Credentials
		// Retrieve the credentials dn to consider
		String credentialsDN = agreement.getReplicaCredentialsDN().toString();
		// If the DN refers to localhost, new credentials must be chosen
		if (credentialsDN.endsWith("cn=localhost"))
		{
			// Credentials whose DN ends in "cn=localhost" are not reused for the new link, so the
			// user picks new ones in the panel. The loop repeats when the user declines to cancel
			// or when the returned DN cannot be parsed.
			boolean bRetry = false;
			
			do
			{
				String consumerName = "";
				String consumerServerId = "";
				String sourceConsumerName = "";
				
				if (o1.getClass().getName().equals("com.ibm.ldap.admin.replication.common.ReplicaSubentry"))
				{
					ReplicaSubentry repSub = (ReplicaSubentry)o1;						// The Replica Subentry
					consumerName = repSub.getTreeDisplay();								// The Subentry  device name
					sourceConsumerName = fromRAG.getTreeDisplay();						// The Supplier device name
					consumerServerId = repSub.getReplicaServerId();						// The Subentry  server id
				}
				if (o1.getClass().getName().equals("com.ibm.ldap.admin.replication.common.ReplicationAgreement"))
				{
					ReplicationAgreement repAg = (ReplicationAgreement)o1;				// The Replication Agreement
					consumerName = repAg.getTreeDisplay();								// The Consumer device name
					sourceConsumerName = fromRAG.getTreeDisplay();						// The Supplier device name
					consumerServerId = repAg.getReplicaConsumerId();					// The Consumer server id
				}
				
				// the credentials dn must be modified, call the credentials Panel so that the user can enter valid credentials for the new link
				SelectCredentialsPanel panel = new SelectCredentialsPanel(ldapCon,consumerName,sourceConsumerName,strSubtree,consumerServerId,credentialsDN);
				panel.setUserContext(userContext);
				panel.setParentUTM(userTaskManager);
				panel.setApplicationParms(myHashtable);
				// Start the panel
				panel.init();
				// If cancel pressed, ask if the operation should indeed be cancelled
				if (panel.getCancelClicked())
				{
					String yesString = resLoaderSpecific.format("STRING_YES");
					String noString = resLoaderSpecific.format("STRING_NO");
					String label = resLoaderSpecific.format("AGR_CREATE_FAILED_NO_CRED_DN") + " " + resLoaderSpecific.format("MOVE_OPERATION_CANCEL_CONFIRM");
					// Confirming the cancel returns normally from the move. verifyChanges
					// therefore still goes on to set bOKClicked.
					if (repAction.getConfirmation(yesString,noString,label,userTaskManager))
					{
						// Operation cancelled
						unquiesceSubtree();
						return;
					} else {
						// continue. Re-enter the DN
						bRetry = true;
					}
				} else
					bRetry = false;
				// return the new Credentials DN 
				String sReturnDN = panel.getStrReturnDN();
				try 
				{
					// The context's name parser turns the panel's string into an LDAP name. Any
					// exception, a null or malformed DN included, shows the message and forces
					// another round.
					agreement.setReplicaCredentialsDN(dirctx.getNameParser("").parse(sReturnDN));
				} catch (Exception e) 
				{
					bRetry = true;
					// inform user
		            String myText = resLoaderSpecific.format("String_OK");
		            repAction.giveMessage(myText,e.toString(),userTaskManager);		// Bring up message panel
				}
			}while (bRetry);

		}
		// Do a replicateNow
		replicateNow();
		// Wait until it is replicated
		waitForReplication();
		// Set the server admin control
		setServerAdminControl();
		// A failed add, search or delete below also removes it and unquiesces (finally)
		try
		{
		
		// DESTINATION SUBENTRY
		// If the destination is a subentry, then create a new agreement under this subentry
		// Otherwise if the destination is an agreement, then an agreement must be created under
		// a subentry whose ibm-replicaServerID matches this agreement ibm-replicaConsumerID.
		// If there is not subentry with a matching ibm-replicaServerID, then create the subentry as well
		if (o1.getClass().getName().equals("com.ibm.ldap.admin.replication.common.ReplicaSubentry"))			// Replica subentry case
		{
			// For a subentry destination, the agreement is placed directly under that subentry's
			// FQSN.
			ReplicaSubentry repSKE = (ReplicaSubentry)o1;
			// The agreement goes directly under the destination subentry
			String consumerDN = repSKE.getFQSN();
			try
			{
				repAction.addAgreement(agreement,consumerDN);
			} catch (ReplicationException he)
			{
				throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_ADD_RA") + " : " + he.getActualException().toString());		
			}
		}
		
		// DESTINATION AGREEMENT
		if (o1.getClass().getName().equals("com.ibm.ldap.admin.replication.common.ReplicationAgreement"))		// Agreement case
		{
			// Where is the subentry located which matches the ConsumerID for this agreement
			String consumerID = ((ReplicationAgreement)o1).getReplicaConsumerId();
			// Initial DIT location, filter, and scope
			String sLoc = "ibm-replicaGroup=default" + "," + strSubtree;
			// For consumer id "id2" the filter is
			// "(&(objectclass=ibm-replicaSubentry)(ibm-replicaServerId=id2))". Scope "one" works
			// because subentries sit directly under the group entry.
			String filter = "(&(objectclass=ibm-replicaSubentry)(ibm-replicaServerId=" + consumerID + "))";
			String scope = "one";
			Vector vector = null; 					// Vector for search result
			// Perform search for the matching subentry
			try
			{
				vector = repAction.customSearch(sLoc,filter,scope, true);
			} catch (ReplicationException he)
			{
				throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_SEARCH_DIT") + " : " + he.getActualException().toString());
			}

			// create the subentry if it does not exist
			if (vector.isEmpty())
			{				
				// The consumer of the destination agreement has no subentry yet, so a non-master
				// one is created. It is named after that agreement, with its consumer id as the
				// server id.
				ReplicaSubentry repSUB = new ReplicaSubentry();				
				repSUB.setSubentryName(((ReplicationAgreement)o1).getAgreementName());
				repSUB.setReplicaServerId(consumerID);
				repSUB.setbMaster(false);
				try
				{
					repAction.addSubentry(repSUB,"ibm-replicaGroup=default" + "," + strSubtree); 
				} catch (ReplicationException re)
				{
					throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_ADD_RS") + " : " + re.getActualException().toString());		
				}
				

				// Create the agreement under the new subentry
				String consumerDN = ((ReplicationAgreement)o1).getAgreementName() + "," + "ibm-replicaGroup=default" + "," + strSubtree; 
				try
				{
					repAction.addAgreement(agreement,consumerDN);
				} catch (ReplicationException re)
				{
					throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_ADD_RA") + " : " + re.getActualException().toString());		
				}
			} else
			{				
				// When several subentries match the consumer id, only the first one found receives
				// the agreement.
				String consumerDN = (String)vector.elementAt(0);
				try
				{
					repAction.addAgreement(agreement,consumerDN);
				} catch (ReplicationException he)
				{
					throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_ADD_RA") + " : " + he.getActualException().toString());		
				}
			}
			
		}

		// Delete the old agreement from the original location
		String FQAN = fromRAG.getFQAN();
		try
		{
			// The old agreement is removed only after the new one has been added. If any add or
			// search above throws, the original agreement is still in place.
			repAction.deleteAgreement(FQAN);
		} catch (ReplicationException he)
		{
			throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_DELETE_RA") + " : " + he.getActualException().toString());
		}
	
		} finally
		{
		// Remove the Server Admin Control
		removeServerAdminControl();
		
    	// unquiesce the subtree
    	unquiesceSubtree();
		}

 	}
    
    /**
     * Promote the master
     */
    private void promoteMaster()
    {
    	// Create a new agreement
		ReplicationAgreement agreement = new ReplicationAgreement();
		// Fill the new agreement
		fillnewAgr(agreement);

		// If the replicaConsumerId is missing
		if ((fromRAG.getReplicaConsumerId()).equalsIgnoreCase("") || (fromRAG.getReplicaConsumerId()).equalsIgnoreCase("UNKNOWN"))
		{
			String URL = agreement.getReplicaURL();		// Get the agreement URL
			String repId = null;						// Replication id
			try
			{
				// When the moved agreement has no usable consumer id, one is read from the server
				// at the agreement's URL. An empty id stops the promotion before anything is
				// changed.
				repId = repAction.getReplicaServerID(URL);
			} catch(ReplicationException re)
			{
				throw new IllegalUserDataException(resLoaderSpecific.format("CANNOT_CONNECT_TO_SERVER") + " : " + re.getActualException().toString());		
			}
			// If the replica id is not filled, then the promotion to master will fail because it is required
			// to branch off the new agreement
			if (repId.equalsIgnoreCase(""))
			{
				throw new IllegalUserDataException(resLoaderSpecific.format("REPLICATION_MODEL_NOT_SUPPORTED"));				
			}
			agreement.setReplicaConsumerId(repId);
			// Get the enabled capability object
			Vector ecObject = null;
			// Get the enabled capabilities from the server
			try
			{
				ecObject = repAction.getEnabledCapFromDSE(URL);
			} catch (ReplicationException ge)
			{
				throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_GET_EC_DSE"));
			}	
			// If the new replication model is unsupported, no point in continuing
			if (!(ecObject.contains("1.3.18.0.2.32.1")))
			{
				throw new IllegalUserDataException(resLoaderSpecific.format("REPLICATION_MODEL_NOT_SUPPORTED"));				
			}
		}
		
		// Based on user choices, promote the now master passing the old master as the supplier
		if ((promoteSupplier.equalsIgnoreCase("MASTER"))&&(promoteBoolean))
		{
	    	// Quiesce the subtree
	    	quiesceSubtree();
			
			// Wait until it is replicated
			waitForReplication();
			// Set the server admin control
			setServerAdminControl();
			// A failed add, search or delete below also removes it and unquiesces
			try
			{

			// Just promote the master
			ReplicaSubentry repSUB = new ReplicaSubentry();				
			// The master subentry takes the agreement's cn and consumer id. For example, agreement
			// "cn=server3" with consumer "id3" gives subentry "cn=server3" with server id "id3".
			repSUB.setSubentryName(agreement.getAgreementName());
			repSUB.setReplicaServerId(agreement.getReplicaConsumerId());
			repSUB.setbMaster(true);
			try
			{
				repAction.addSubentry(repSUB,"ibm-replicaGroup=default" + "," + strSubtree); 
			} catch (ReplicationException re)
			{
				throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_ADD_RS") + " : " + re.getActualException().toString());		
			}
			
			} catch (RuntimeException e)
			{
				removeServerAdminControl();
				unquiesceSubtree();
				throw e;
			}
			// Remove the Server Admin Control
			removeServerAdminControl();

	    	// Do a replicateNow
			replicateNow();

			// unquiesce the subtree
	    	unquiesceSubtree();
	    	
	    	return;
		}

		if ((promoteSupplier.equalsIgnoreCase("MASTER"))&&(!promoteBoolean))
		{
			// Get the serverID for the current server
			String serverID = "";
			try
			{
				serverID = repAction.getServerID();
			} catch(ReplicationException re)
			{
				throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_GET_SERVERID") + " : " + re.getActualException().toString());		
			}

			// Initial DIT location, filter, and scope
			String sLoc = "ibm-replicaGroup=default" + "," + strSubtree;
			// The current server's own subentry is located through its server id. If it is
			// missing, NO_SUBENTRY_FOUND is thrown before the subtree is quiesced.
			String filter = "(&(objectclass=ibm-replicaSubentry)(ibm-replicaServerId=" + serverID + "))";
			String scope = "one";
			Vector vector = null; 					// Vector for search result
			// Perform search for the subentry of the current server
			try
			{
				vector = repAction.customSearch(sLoc,filter,scope, true);
			} catch (ReplicationException he)
			{
				throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_SEARCH_DIT") + " : " + he.getActualException().toString());
			}
			
			// If the subentry of the current server could not be found, promotion is not possible
			if (!(vector.isEmpty()))
			{
				String consumerDN = (String)vector.elementAt(0);						// DN of subentry to place new agreement under
				String consumerID = (agreement.getReplicaConsumerId());					// Consumer ID
				// Initial DIT location, filter, and scope
				sLoc = consumerDN;
				filter = "(&(objectclass=ibm-replicationAgreement)(ibm-replicaConsumerId=" + consumerID + "))";
				scope = "one";
				// Perform search for agreements under this subentry
				try
				{
					// This looks for an agreement from the current server to the consumer. When
					// one already exists, no agreement is added and only the master subentry is
					// created.
					vector = repAction.customSearch(sLoc,filter,scope, true);
				} catch (ReplicationException he)
				{
					throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_SEARCH_DIT") + " : " + he.getActualException().toString());
				}
				
		    	// Quiesce the subtree
		    	quiesceSubtree();

				// Wait until it is replicated
				waitForReplication();
				// Set the server admin control
				setServerAdminControl();
				// A failed add, search or delete below also removes it and unquiesces
				try
				{

				// If no agreement to the consumer exists yet, create one
				if (vector.isEmpty())
				{
					// Retrieve the credentials dn to consider
					String credentialsDN = agreement.getReplicaCredentialsDN().toString();
					// If the DN refers to localhost, new credentials must be chosen
					if (credentialsDN.endsWith("cn=localhost"))
					{
						boolean bRetry = false;				
						do
						{
							String consumerName = "";
							String consumerServerId = "";
							String sourceConsumerName = "";
							try
							{
								consumerName = repAction.getHostName();
							} catch(ReplicationException re)
							{
								throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_GET_HOSTNAME") + " : " + re.getActualException().toString());		
							}
							sourceConsumerName = fromRAG.getTreeDisplay();		// The Supplier device name
							try
							{
								consumerServerId = repAction.getServerID();
							} catch(ReplicationException re)
							{
								throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_GET_SERVERID") + " : " + re.getActualException().toString());		
							}
							// the credentials dn must be modified, call the credentials Panel so that the user can enter valid credentials for the new link
							SelectCredentialsPanel panel = new SelectCredentialsPanel(ldapCon, consumerName, sourceConsumerName,strSubtree,consumerServerId,credentialsDN);
							panel.setUserContext(userContext);
							panel.setParentUTM(userTaskManager);
							panel.setApplicationParms(myHashtable);
							// Start the panel
							panel.init();
							// If cancel pressed, ask if the operation should indeed be cancelled
							if (panel.getCancelClicked())
							{
								String yesString = resLoaderSpecific.format("STRING_YES");
								String noString = resLoaderSpecific.format("STRING_NO");
								String label = resLoaderSpecific.format("AGR_CREATE_FAILED_NO_CRED_DN") + " " + resLoaderSpecific.format("MOVE_OPERATION_CANCEL_CONFIRM");
								if (repAction.getConfirmation(yesString,noString,label,userTaskManager))
								{
									// Operation cancelled
									removeServerAdminControl();
									unquiesceSubtree();
									return;
								} else {
									// continue. Re-enter the DN
									bRetry = true;
								}
							} else
								bRetry = false;
							// return the new Credentials DN 
							String sReturnDN = panel.getStrReturnDN();
							try 
							{
								agreement.setReplicaCredentialsDN(dirctx.getNameParser("").parse(sReturnDN));
							} catch (Exception e) 
							{
								bRetry = true;
								// inform user
					            String myText = resLoaderSpecific.format("String_OK");
					            repAction.giveMessage(myText,e.toString(),userTaskManager);		// Bring up message panel
							}
				
						}while (bRetry);
					}
					// The new agreement has no schedule
					agreement.setReplicaScheduleDN(null);
					try
					{
						repAction.addAgreement(agreement,consumerDN);
					} catch (ReplicationException he)
					{
						throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_ADD_RA") + " : " + he.getActualException().toString());		
					}
				}
				// Add a master subentry for the promoted server
				ReplicaSubentry repSUB = new ReplicaSubentry();				
				repSUB.setSubentryName(agreement.getAgreementName());
				repSUB.setReplicaServerId(agreement.getReplicaConsumerId());
				repSUB.setbMaster(true);
				try
				{
					repAction.addSubentry(repSUB,"ibm-replicaGroup=default" + "," + strSubtree); 
				} catch (ReplicationException re)
				{
					throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_ADD_RS") + " : " + re.getActualException().toString());		
				}
				} catch (RuntimeException e)
				{
					removeServerAdminControl();
					unquiesceSubtree();
					throw e;
				}
				// Remove the Server Admin Control
				removeServerAdminControl();
				// Do a replicateNow
				replicateNow();
	    		// unquiesce the subtree
	    		unquiesceSubtree();

	    		return;
			} else
			{
				// Unsuccessful
				throw new IllegalUserDataException(resLoaderSpecific.format("NO_SUBENTRY_FOUND"));		
			}
		}
		
		// MASTER has already returned or thrown above, so only FORWARDER reaches this point.
		if (promoteSupplier.equalsIgnoreCase("FORWARDER"))
		{
			// The problem of Moving a Replication Agreement based on Credentials
			// Retrieve the credentials dn to consider
			String credentialsDN = agreement.getReplicaCredentialsDN().toString();
			// If the DN refers to localhost, new credentials must be chosen
			if (credentialsDN.endsWith("cn=localhost"))
			{
				boolean bRetry = false;				
				do
				{
					String consumerName = "";
					String consumerServerId = "";
					String sourceConsumerName = "";
					try
					{
						consumerName = repAction.getHostName();
					} catch(ReplicationException re)
					{
						throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_GET_HOSTNAME") + " : " + re.getActualException().toString());		
					}
					sourceConsumerName = fromRAG.getTreeDisplay();		// The Supplier device name
					try
					{
						consumerServerId = repAction.getServerID();
					} catch(ReplicationException re)
					{
						throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_GET_SERVERID") + " : " + re.getActualException().toString());		
					}
					// the credentials dn must be modified, call the credentials Panel so that the user can enter valid credentials for the new link
					SelectCredentialsPanel panel = new SelectCredentialsPanel(ldapCon, consumerName, sourceConsumerName,strSubtree,consumerServerId,credentialsDN);
					panel.setUserContext(userContext);
					panel.setParentUTM(userTaskManager);
					panel.setApplicationParms(myHashtable);
					// Start the panel
					panel.init();
					// If cancel pressed, ask if the operation should indeed be cancelled
					if (panel.getCancelClicked())
					{
						String yesString = resLoaderSpecific.format("STRING_YES");
						String noString = resLoaderSpecific.format("STRING_NO");
						String label = resLoaderSpecific.format("AGR_CREATE_FAILED_NO_CRED_DN") + " " + resLoaderSpecific.format("MOVE_OPERATION_CANCEL_CONFIRM");
						if (repAction.getConfirmation(yesString,noString,label,userTaskManager))
						{
							// Operation cancelled
							return;
						} else {
							// continue. Re-enter the DN
							bRetry = true;
						}
					} else
						bRetry = false;
					// return the new Credentials DN 
					String sReturnDN = panel.getStrReturnDN();
					try 
					{
						agreement.setReplicaCredentialsDN(dirctx.getNameParser("").parse(sReturnDN));
					} catch (Exception e) 
					{
						bRetry = true;
						// inform user
			            String myText = resLoaderSpecific.format("String_OK");
			            repAction.giveMessage(myText,e.toString(),userTaskManager);		// Bring up message panel
					}
		
				}while (bRetry);
		
			}

	    	// Quiesce the subtree
	    	quiesceSubtree();

			// Wait until it is replicated
	    	waitForReplication();
			// Set the server admin control
			setServerAdminControl();
			// A failed add, search or delete below also removes it and unquiesces
			try
			{

			// The new agreement has no schedule
			agreement.setReplicaScheduleDN(null);
		
			// Get the serverID for the current server
			String serverID = "";
			try
			{
				serverID = repAction.getServerID();
			} catch(ReplicationException re)
			{
				throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_GET_SERVERID") + " : " + re.getActualException().toString());		
			}
		
			String sLoc = "ibm-replicaGroup=default" + "," + strSubtree;
			String filter = "(&(objectclass=ibm-replicaSubentry)(ibm-replicaServerId=" + serverID + "))";
			String scope = "one";
			Vector vector = null; 					// Vector for search result
			// Perform search for the subentry of the current server
			try
			{
				vector = repAction.customSearch(sLoc,filter,scope, true);
			} catch (ReplicationException he)
			{
				throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_SEARCH_DIT") + " : " + he.getActualException().toString());
			}
			
			// Subentry holding agreement is referenced by this DN
			if(vector.isEmpty() ) 
			{
				throw new IllegalUserDataException(resLoaderSpecific.format("NO_SUBENTRY_FOUND"));		
			}
			// When several subentries match, the first one found holds the moved agreement.
			String consumerDN = (String)vector.elementAt(0);
		
			// Delete the old agreement from the original location
			String FQAN = fromRAG.getFQAN();
			try
			{
				// The old agreement is deleted before the new one is added, the reverse of
				// moveReplicaUnder. Both carry the same cn, so when the current server's subentry
				// is also the old agreement's parent, deleting first keeps the add from meeting an
				// entry with the same DN.
				repAction.deleteAgreement(FQAN);
			} catch (ReplicationException he)
			{
				throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_DELETE_RA") + " : " + he.getActualException().toString());
			}
			// Add the agreement under the subentry of the current server
			try
			{
				repAction.addAgreement(agreement,consumerDN);
			} catch (ReplicationException he)
			{
				throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_ADD_RA") + " : " + he.getActualException().toString());		
			}
		
			// Add a master subentry for the promoted server
			ReplicaSubentry repSUB = new ReplicaSubentry();				
			repSUB.setSubentryName(agreement.getAgreementName());
			repSUB.setReplicaServerId(agreement.getReplicaConsumerId());
			repSUB.setbMaster(true);
			try
			{
				repAction.addSubentry(repSUB,"ibm-replicaGroup=default" + "," + strSubtree); 
			} catch (ReplicationException re)
			{
				throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_ADD_RS") + " : " + re.getActualException().toString());		
			}
		
			} catch (RuntimeException e)
			{
				removeServerAdminControl();
				unquiesceSubtree();
				throw e;
			}
			// Remove the Server Admin Control
			removeServerAdminControl();
		
			// Do a replicateNow
			replicateNow();

	    	// unquiesce the subtree
	    	unquiesceSubtree();
	    	return;
		}
    }
    
    /**
     * Demote the master by moving it under the selected subentry or agreement
     * 
     * @param o1 - [ReplicaSubentry] or [ReplicationAgreement]
     */
    private void moveMasterUnder(Object o1)
    {
    	// Quiesce the subtree
    	quiesceSubtree();
    	
		// Create a new agreement
		ReplicationAgreement agreement = new ReplicationAgreement();
		// Fill the new agreement
		agreement.setAgreementName(fromRS.getSubentryName());
		agreement.setReplicaConsumerId(fromRS.getReplicaServerId());
		String hostname = serverInfo.getHostName();
		int port = serverInfo.getPort();
		agreement.setReplicaURL("ldap://" + hostname + ":" + port);
		
		// The user must choose the credentials for the new agreement
		String credentialsDN = "";
		// credentialsDN starts empty, so the panel is always shown here. There is no
		// "cn=localhost" test as in moveReplicaUnder.
		boolean bRetry = false;				
		do
		{
			String consumerServerId = "";
			String consumerName = "";
			String sourceConsumerName = "";
			if (o1.getClass().getName().equals("com.ibm.ldap.admin.replication.common.ReplicaSubentry"))
			{
				ReplicaSubentry repSub = (ReplicaSubentry)o1;						// The Replica Subentry
				consumerName = repSub.getTreeDisplay();								// The Subentry  device name
				sourceConsumerName = fromRS.getTreeDisplay();						// The Supplier device name
				consumerServerId = repSub.getReplicaServerId();						// The Subentry  replica id
			}
			if (o1.getClass().getName().equals("com.ibm.ldap.admin.replication.common.ReplicationAgreement"))
			{
				ReplicationAgreement repAg = (ReplicationAgreement)o1;				// The Replication Agreement
				consumerName = repAg.getTreeDisplay();								// The Consumer device name
				sourceConsumerName = fromRS.getTreeDisplay();						// The Supplier device name
				consumerServerId = repAg.getReplicaConsumerId();					// The Consumer replica id
			}
			SelectCredentialsPanel panel = new SelectCredentialsPanel(ldapCon,consumerName,sourceConsumerName,strSubtree,consumerServerId,credentialsDN);
			panel.setUserContext(userContext);
			panel.setParentUTM(userTaskManager);
			panel.setApplicationParms(myHashtable);
			// Start the panel
			panel.init();
			// If cancel pressed, ask if the operation should indeed be cancelled
			if (panel.getCancelClicked())
			{
				String yesString = resLoaderSpecific.format("STRING_YES");
				String noString = resLoaderSpecific.format("STRING_NO");
				String label = resLoaderSpecific.format("AGR_CREATE_FAILED_NO_CRED_DN") + " " + resLoaderSpecific.format("MOVE_OPERATION_CANCEL_CONFIRM");
				if (repAction.getConfirmation(yesString,noString,label,userTaskManager))
				{
					// Operation cancelled
					unquiesceSubtree();
					return;
				} else {
					// continue. Re-enter the DN
					bRetry = true;
				}
			} else
				bRetry = false;
			// return the new Credentials DN 
			String sReturnDN = panel.getStrReturnDN();
			try 
			{
				agreement.setReplicaCredentialsDN(dirctx.getNameParser("").parse(sReturnDN));
			} catch (Exception e) 
			{
				bRetry = true;
				// inform user
	            String myText = resLoaderSpecific.format("String_OK");
	            repAction.giveMessage(myText,e.toString(),userTaskManager);		// Bring up message panel
			}

		}while (bRetry);


		// Do a replicateNow
		replicateNow();
		// Wait until it is replicated
		waitForReplication();
		// Set the server admin control
		setServerAdminControl();
		// A failed add, search or delete below also removes it and unquiesces (finally)
		try
		{
		
		// DESTINATION SUBENTRY
		// If the destination is a subentry, then create a new agreement under this subentry
		// Otherwise if the destination is an agreement, then an agreement must be created under
		// a subentry whose ibm-replicaServerID matches this agreement ibm-replicaConsumerID.
		// If there is not subentry with a matching ibm-replicaServerID, then create the subentry as well
		if (o1.getClass().getName().equals("com.ibm.ldap.admin.replication.common.ReplicaSubentry"))			// Replica subentry case
		{
			ReplicaSubentry repSKE = (ReplicaSubentry)o1;
			// The agreement goes directly under the destination subentry
			String consumerDN = repSKE.getFQSN();
			try
			{
				repAction.addAgreement(agreement,consumerDN);
			} catch (ReplicationException he)
			{
				throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_ADD_RA") + " : " + he.getActualException().toString());		
			}
		}
		
		// DESTINATION AGREEMENT
		if (o1.getClass().getName().equals("com.ibm.ldap.admin.replication.common.ReplicationAgreement"))		// Agreement case
		{
			// Where is the subentry located which matches the ConsumerID for this agreement
			String consumerID = ((ReplicationAgreement)o1).getReplicaConsumerId();
			// Initial DIT location, filter, and scope
			String sLoc = "ibm-replicaGroup=default" + "," + strSubtree;
			String filter = "(&(objectclass=ibm-replicaSubentry)(ibm-replicaServerId=" + consumerID + "))";
			String scope = "one";
			Vector vector = null; 					// Vector for search result
			// Perform search for the matching subentry
			try
			{
				vector = repAction.customSearch(sLoc,filter,scope, true);
			} catch (ReplicationException he)
			{
				throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_SEARCH_DIT") + " : " + he.getActualException().toString());
			}

			// create the subentry if it does not exist
			if (vector.isEmpty())
			{				
				ReplicaSubentry repSUB = new ReplicaSubentry();				
				repSUB.setSubentryName(((ReplicationAgreement)o1).getAgreementName());
				repSUB.setReplicaServerId(consumerID);
				repSUB.setbMaster(false);
				try
				{
					repAction.addSubentry(repSUB,"ibm-replicaGroup=default" + "," + strSubtree); 
				} catch (ReplicationException re)
				{
					throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_ADD_RS") + " : " + re.getActualException().toString());		
				}
				

				// Create the agreement under the new subentry
				String consumerDN = ((ReplicationAgreement)o1).getAgreementName() + "," + "ibm-replicaGroup=default" + "," + strSubtree; 
				try
				{
					repAction.addAgreement(agreement,consumerDN);
				} catch (ReplicationException re)
				{
					throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_ADD_RA") + " : " + re.getActualException().toString());		
				}
			} else
			{				
				String consumerDN = (String)vector.elementAt(0);
				try
				{
					repAction.addAgreement(agreement,consumerDN);
				} catch (ReplicationException he)
				{
					throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_ADD_RA") + " : " + he.getActualException().toString());		
				}
			}
			
		}

		// Delete the old subentry from the original location
		String FQSN = fromRS.getFQSN();
		try
		{
			// The subentry of the demoted master is deleted last, after the agreement toward it
			// exists under its new supplier.
			repAction.deleteSubentry(FQSN);
		} catch (ReplicationException he)
		{
			throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_DELETE_RS") + " : " + he.getActualException().toString());
		}
	
		} finally
		{
		// Remove the Server Admin Control
		removeServerAdminControl();
		
    	// unquiesce the subtree
    	unquiesceSubtree();
		}
    }
    
    /**
     * Fill a replication agreement from the entry of the agreement being moved
     * 
     * @param agreement - New agreement 
     */
    private void fillnewAgr(ReplicationAgreement agreement)
	{
		// Only cn, consumer id, URL, credentials DN, schedule DN, description and excluded
		// capabilities are copied from the live entry. Other attributes are ignored. Any read or
		// parse failure becomes IllegalUserDataException.
		Attributes entryAttributes;
		// DN of the agreement being moved
		String sLoc = "";
		try
		{
			sLoc = fromRAG.getFQAN();				// Full agreement name
			entryAttributes = dirctx.getAttributes(sLoc);
		} catch (Exception ne)
		{
			throw new IllegalUserDataException(ne.toString());
		}
		// Process the attributes of the entry
		try {
			NamingEnumeration namEnum = entryAttributes.getAll();
			while (namEnum.hasMore())
			{
				Attribute entryAttribute = (Attribute) namEnum.next();
				String attrName = entryAttribute.getID().trim();
				// CN
				if(attrName.equalsIgnoreCase("cn"))
				{
					// The stored cn has no prefix, so "cn=" is put back. For example, "server2"
					// becomes "cn=server2", matching what the tree code strips.
					agreement.setAgreementName("cn=" + (String)entryAttribute.get());
				} else if (attrName.equalsIgnoreCase("ibm-replicaConsumerId"))		// Consumer id
				{
					String connectchar = (String)entryAttribute.get();
					agreement.setReplicaConsumerId(connectchar);
				} else if (attrName.equalsIgnoreCase("ibm-replicaURL"))				// URL
				{
					// get() returns only the first value of each attribute. Excluded capabilities
					// are the only attribute copied with all its values.
					agreement.setReplicaURL((String)entryAttribute.get());
				} else if(attrName.equalsIgnoreCase("ibm-replicaCredentialsDN"))	// Credentials DN
				{
			   		String str = (String)entryAttribute.get();
					// The DN is stored as a CompositeName. Callers read it back with toString for
					// the "cn=localhost" test.
					CompositeName cname = new CompositeName(str);
					agreement.setReplicaCredentialsDN(cname);
				} else if (attrName.equalsIgnoreCase("ibm-replicaScheduleDN"))		// Schedule DN
				{
			   		String str = (String)entryAttribute.get();
					CompositeName cname = new CompositeName(str);
					agreement.setReplicaScheduleDN(cname);					
				} else if (attrName.equalsIgnoreCase("description"))				// Description
				{
			   		String str = (String)entryAttribute.get();
			   		// Create a new vector
			   		Vector vNonWriteables = new Vector();
			   		vNonWriteables.addElement(str);
			   		agreement.setAgreementDescription(vNonWriteables);
				} else if (attrName.equalsIgnoreCase("ibm-replicationExcludedCapability"))		// Excluded capabilities
				{
					Vector enabledCap = new Vector();
					NamingEnumeration bndEnum = entryAttribute.getAll();
					while (bndEnum.hasMoreElements())
						{
							enabledCap.addElement((String)bndEnum.next());
						}
					agreement.setExcludedCapability(enabledCap);
				}
			}
		} catch(Exception ne1)
		{
			throw new IllegalUserDataException(ne1.toString());
		}
	}
    
    /**
     * Perform a quiesce of the subtree
     */
    private void quiesceSubtree()
    {
    	CascadingReplicationResponse casRepResp = null;
    	try
    	{
    		// The four cascading replication helpers differ only in the first request argument: 0
    		// here, 1 to unquiesce, 2 to replicate now and 3 to wait. The second argument is 300
    		// in all four, and the subtree is always strSubtree. A thrown exception and a nonzero
    		// result code both end as IllegalUserDataException.
    		casRepResp = (CascadingReplicationResponse)dirctx.extendedOperation(new CascadingReplicationRequest(0,300,strSubtree));
    	} catch (Exception ge)
    	{
    		IDSTrace.logError(ge);
    		throw new IllegalUserDataException(resLoaderCommon.format("CASC_REPL_EXOP_FAILED") + ": " + ge.getMessage());
    	}
    	analyzeResponse(casRepResp);
    }

    /**
     * Perform an unquiesce of the subtree
     */
    private void unquiesceSubtree()
    {
    	CascadingReplicationResponse casRepResp = null;
    	try
    	{
    		casRepResp = (CascadingReplicationResponse)dirctx.extendedOperation(new CascadingReplicationRequest(1,300,strSubtree));
    	} catch (Exception ge)
    	{
    		IDSTrace.logError(ge);
    		throw new IllegalUserDataException(resLoaderCommon.format("CASC_REPL_EXOP_FAILED") + ": " + ge.getMessage());
    	}
    	analyzeResponse(casRepResp);
    }
    
    /**
     * Perform a replicate now
     */
    private void replicateNow()
    {
    	CascadingReplicationResponse casRepResp = null;
    	try
    	{
    		casRepResp = (CascadingReplicationResponse)dirctx.extendedOperation(new CascadingReplicationRequest(2,300,strSubtree));
    	} catch (Exception ge)
    	{
    		IDSTrace.logError(ge);
    		throw new IllegalUserDataException(resLoaderCommon.format("CASC_REPL_EXOP_FAILED") + ": " + ge.getMessage());
    	}
    	analyzeResponse(casRepResp);
    }

    /**
     * Wait until replication is complete
     */
    private void waitForReplication()
    {
    	CascadingReplicationResponse casRepResp = null;
    	try
    	{
    		casRepResp = (CascadingReplicationResponse)dirctx.extendedOperation(new CascadingReplicationRequest(3,300,strSubtree));
    	} catch (Exception ge)
    	{
    		IDSTrace.logError(ge);
    		throw new IllegalUserDataException(resLoaderCommon.format("CASC_REPL_EXOP_FAILED") + ": " + ge.getMessage());
    	}
    	analyzeResponse(casRepResp);
    }

    /**
     * Set the server admin control
     */
    private void setServerAdminControl()
    {
		// The control is set on the shared context, so it rides on every later request over dirctx
		// until removeServerAdminControl clears it with null. Callers set it after
		// waitForReplication and clear it after the adds and deletes, so it brackets exactly the
		// directory writes.
		Control[] reqCtls = new Control[1]; 
		reqCtls[0] = new ServerAdminControl() ;
		
		try {
		   dirctx.setRequestControls(reqCtls);
		} catch (Exception ne)
		{
			throw new IllegalUserDataException(ne.getMessage());
		}
    }

    /**
     * Remove the server admin control
     */
    private void removeServerAdminControl()
    {
		try {
			dirctx.setRequestControls(null);
		} catch (Exception ne)
		{
			throw new IllegalUserDataException(ne.getMessage());
		}
    }    
    /**
     * Analyze the response
     * 
     * @param casRepResp
     */
    private void analyzeResponse(CascadingReplicationResponse casRepResp)
    {
    	// A result code of 0 is the only success. For any other code the message shape depends on
    	// what came back: with both supplier and consumer non-empty the message names both, with
    	// only a supplier it names the supplier, and otherwise it is reported as a local error. A
    	// consumer returned without a supplier also falls into the local branch.
    	if (casRepResp.getRC() == 0)
    	{
    		// normal
    		return;
    	} else
    	{
    		// Incorrect
    		String argList[];

    		// Both the supplier and the consumer must be non-null and non-empty for the two-name
    		// message.
    		if ((casRepResp.getSupplier() != null)&&(!(casRepResp.getSupplier().equalsIgnoreCase("")))&&(casRepResp.getConsumer() != null)&&(!(casRepResp.getConsumer().equalsIgnoreCase(""))))
    		{
    			// Supplier and consumer
    			argList = new String[2];
    			argList[0] = casRepResp.getSupplier();
    			argList[1] = casRepResp.getConsumer();
    			// InsufficientAccessRights
    			if (casRepResp.getRC() == 50)
    			{
    				String myErr = resLoaderCommon.format("LDAP_INSUFFICIENT_ACCESS");
    				throw new IllegalUserDataException(resLoaderCommon.format("LDAP_CASC_ERROR_SUPP_AND_CONSUMER",argList) + " " + myErr);
    			} else if (casRepResp.getRC() == (257))
    			{
    				// Time out
    				String myErr = resLoaderCommon.format("LDAP_TIMEOUT");
    				throw new IllegalUserDataException(resLoaderCommon.format("LDAP_CASC_ERROR_SUPP_AND_CONSUMER",argList) + " " + myErr);
    			} else {
    				// Remote device error
    				String rc = NumberFormat.getInstance(locale).format(casRepResp.getRC());
    				String args[] = {rc};
    				if ((casRepResp.getErrorMessage() == null)||(casRepResp.getErrorMessage().equalsIgnoreCase("")))
    				{
    					String myErr = resLoaderCommon.format("LDAP_OTHERS_ONLYCODE",args);
    					throw new IllegalUserDataException(resLoaderCommon.format("LDAP_CASC_ERROR_SUPP_AND_CONSUMER",argList) + " " + myErr);
    				} else {
    					String myErrS[] = new String[1];
    					myErrS[0] = casRepResp.getErrorMessage();
    					String myErr1 = resLoaderCommon.format("LDAP_OTHERS_ONLYCODE",args);
    					String myErr2 = resLoaderCommon.format("LDAP_OTHERS_ERROR",myErrS);
    					throw new IllegalUserDataException(resLoaderCommon.format("LDAP_CASC_ERROR_SUPP_AND_CONSUMER",argList) + " " + myErr1 + " " + myErr2);
    				}
    			}
    		} else if ((casRepResp.getSupplier() != null)&&(!(casRepResp.getSupplier().equalsIgnoreCase(""))))
    		{
    			// Supplier only
    			argList = new String[1];
    			argList[0] = casRepResp.getSupplier();
    			// InsufficientAccessRights
    			if (casRepResp.getRC() == 50)
    			{
    				String myErr = resLoaderCommon.format("LDAP_INSUFFICIENT_ACCESS");
    				throw new IllegalUserDataException(resLoaderCommon.format("LDAP_CASC_ERROR_SUPP",argList) + " " + myErr);
    			} else if (casRepResp.getRC() == (257))
    			{
    				// Time out
    				String myErr = resLoaderCommon.format("LDAP_TIMEOUT");
    				throw new IllegalUserDataException(resLoaderCommon.format("LDAP_CASC_ERROR_SUPP",argList) + " " + myErr);
    			} else {
    				// Supplier device error
    				String rc = NumberFormat.getInstance(locale).format(casRepResp.getRC());
    				String args[] = {rc};
    				if ((casRepResp.getErrorMessage() == null)||(casRepResp.getErrorMessage().equalsIgnoreCase("")))
    				{
    					String myErr = resLoaderCommon.format("LDAP_OTHERS_ONLYCODE",args);
    					throw new IllegalUserDataException(resLoaderCommon.format("LDAP_CASC_ERROR_SUPP",argList) + " " + myErr);
    				} else {
    					String myErrS[] = new String[1];
    					myErrS[0] = casRepResp.getErrorMessage();
    					String myErr1 = resLoaderCommon.format("LDAP_OTHERS_ONLYCODE",args);
    					String myErr2 = resLoaderCommon.format("LDAP_OTHERS_ERROR",myErrS);
    					throw new IllegalUserDataException(resLoaderCommon.format("LDAP_CASC_ERROR_SUPP",argList) + " " + myErr1 + " " + myErr2);
    				}
    			}
    		} else
    		{
    			// No supplier, present a local device error
    			if (casRepResp.getRC() == 50)
    			{
    				// Insufficient access rights
    				throw new IllegalUserDataException(resLoaderCommon.format("LDAP_INSUFFICIENT_ACCESS"));
    			} else if (casRepResp.getRC() == (257))
    			{
    				// Time out
    				throw new IllegalUserDataException(resLoaderCommon.format("LDAP_TIMEOUT"));
    			} else
    			{
    				// Error on local device
    				String rc = NumberFormat.getInstance(locale).format(casRepResp.getRC());
    				String args[] = {rc};
    				if ((casRepResp.getErrorMessage() == null)||(casRepResp.getErrorMessage().equalsIgnoreCase("")))
    				{
    					throw new IllegalUserDataException(resLoaderCommon.format("LDAP_OTHERS_ONLYCODE",args));
    				} else {
    					String myErrS[] = {casRepResp.getErrorMessage()};
    					String myErr1 = resLoaderCommon.format("LDAP_OTHERS_ONLYCODE",args);
    					String myErr2 = resLoaderCommon.format("LDAP_OTHERS_ERROR",myErrS);
    					throw new IllegalUserDataException(myErr1 + " " + myErr2);
    				}
    			}
    		}
    	}
    }
}

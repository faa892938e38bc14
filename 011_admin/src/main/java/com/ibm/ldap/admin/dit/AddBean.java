/*
 * Drives a wizard that collects a parent DN, an RDN, one structural object class and any auxiliary
 * classes for a new directory entry, then hands the resulting attribute set to the inherited
 * attribute editor. initBean needs setUC, setUTM and setTaskName called first, because it reads
 * the user context, binds the task manager and reports status under the task name; if no server
 * node was injected, it logs on by itself. getNextGroup moves the wizard forward, and on leaving
 * the auxiliary page it rebuilds the attribute editor unless the class selection matches the
 * previous pass. position, which actionPerformed and verifyChanges also use, records the current
 * page so that saving works only from the page after the auxiliary one.
 */
package com.ibm.ldap.admin.dit;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSConfiguration.IDSServerInfo;
import com.ibm.ldap.IDSConfiguration.IDSServersInfo;
import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ldap.IDSUserManagement.IDSUser;
import com.ibm.ldap.IDSUserManagement.IDSUserManagement;
import com.ibm.ldap.admin.debug.DMTException;
import com.ibm.ldap.dirEntry.AttributeDefNode;
import com.ibm.ldap.admin.dirEntry.IDSSchemaDataManager;
import com.ibm.ldap.dirEntry.ObjectClassNode;
import com.ibm.ldap.admin.dirEntry.ObjectNode;
import com.ibm.ldap.dirEntry.ObjectclassesContainerNode;
import com.ibm.ldap.dirEntry.SchemaDnNode;
import com.ibm.ldap.dirEntry.SchemaStrings;
import com.ibm.ldap.admin.dirEntry.ServerNode;
import com.ibm.ldap.admin.utils.LDAPServer;
import com.ibm.ldap.utils.LDAPUtilities;
import com.ibm.ldap.utils.StaticVariables;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.StateMachine;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskDefinitionException;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.TaskMessage;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;
import com.ibm.ui.util.UtResourceLoader;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This is the Bean class for adding an entry with its objectclasses.
 * It is mainly responsible for getting user input.
 * 
 */

public class AddBean extends AuxBean implements DataBean, TaskActionListener, StateMachine {

    private IDSStatusManager statman;
    private IDSUserManagement userMgmt;
    private UtResourceLoader resLoader, msgLoader;
    /**
     * Number of alphabetized object class nodes seen by the last getObjClassList call, counted
     * before filtering to structural classes.
     */
    private int size;
    private String strParentDN, strRDN, strTaskName;
    private LDAPServer ldapServer;
    private java.util.Hashtable myHashtable;
    UserTaskManager parent_utm, add_utm;
    UserContext add_uc;
    ServerNode serverNode;
    String strSel;
    Vector vecSuffix;
    private String strObjClass;
    private ValueDescriptor[] vdObjClass;
    SchemaDnNode sdn = null;
	ObjectNode objectNode = null;
	/**
	 * Stays false until the auxiliary page has been left once; after that it enables the
	 * comparison with the previous selection and the removal of old editor groups in invokeEdit.
	 */
	boolean firstFlag = false;
	private ObjectclassesContainerNode objContNode;
	private java.util.Vector alphaOclassNodes = null;
	/**
	 * Structural class chosen on the current pass (strTemp) and on the previous pass (strPrev)
	 * through the auxiliary page.
	 */
	String strTemp = null, strPrev = null;
	/**
	 * Clone of the auxiliary selection from the previous pass, so later edits to vecSel do not
	 * change it.
	 */
	Vector vecPrevSel = new Vector();
	
	/**
	 * Set only when initBean had to log on by itself; verifyChanges then posts the success status.
	 */
	private boolean boollaunch = false;
	
    /*
     * set methods
     */

	public void setParentUTM( UserTaskManager utm ){
	    parent_utm = utm;
	}

    public void setUTM( UserTaskManager utm ){
	    // The same manager is shared with AuxBean and the attribute-edit code, so the groups they
	    // add land in this wizard.
	    add_utm = utm;
		aux_utm = add_utm; //for AuxBean
		utmEditAttrBean = add_utm; //for NewModifyObjectAction
    }

    public UserTaskManager getUTM(){
	    return add_utm;
    }
    //for StateMachine support
    public void setUC( com.ibm.aui.UserContext uc ){
	    super.setUC( uc );// needed for AuxBean
	    add_uc = uc;
    }

	public void setShow( boolean flag ) {
		showFlag = flag;
	}

    //for StateMachine support
    public void setTaskName( java.lang.String taskname ){
	    strTaskName = taskname;
	    super.setTaskName(strTaskName); // needed for AuxBean
    }

    public void setApplicationParams( java.util.Hashtable parms ) {
	    myHashtable = parms;
	    super.setApplicationParms(myHashtable); // needed for AuxBean
    }
	
	public String getParentDN(){
    	return strParentDN;
	}

	public void setParentDN(String value) throws IllegalUserDataException {
	    strParentDN = value;
	}
		
	public String getRDN(){
    	return strRDN;
	}

	public void setRDN(String value) throws IllegalUserDataException {
	    strRDN = value;
	}

    public String getObjClass() {
        return strObjClass;
    }
    
	public void setObjClass(String value) throws IllegalUserDataException {
	    strObjClass = value;
	}

	/*
	 * builds the sorted list of objectclasses of type 0
     * @return ValueDescriptor[] list of objectclasses
	 */
	public ValueDescriptor[] getObjClassList(){
	    // Needs sdn, which initBean sets, so this must not run before initBean.
	    Vector vecOclass = new Vector();
	    objContNode = sdn.getObjectClassNode();
	    LDAPUtilities.init();
	    alphaOclassNodes = LDAPUtilities.alphabetizeHashtable( objContNode.getObjectClassHashtable() );
	    size = alphaOclassNodes.size();
	    ItemDescriptor[] ids = new ItemDescriptor[5];
	    // Classes come back alphabetized, and only structural classes are kept.
	    for(int j=0;j<size;j++){
			ObjectClassNode ocn = ((ObjectClassNode)alphaOclassNodes.elementAt(j));
			if ( ocn.getObjectClassType() == SchemaStrings.structuralInt )
				vecOclass.add( ocn.toString() );
		}
		// The array is sized after filtering, so it holds only structural classes, alphabetized;
		// for example 40 classes of which 12 are structural give 12 descriptors.
		vdObjClass = new ValueDescriptor[vecOclass.size()];
		for(int k=0;k<vecOclass.size();k++) {
		    String strAux = (String)vecOclass.elementAt(k);
		    vdObjClass[k] = new ValueDescriptor(strAux+"tttt1",strAux);
		}
	    return vdObjClass;
	}

	/**
	*	required by DataBean support for System Builder-generated classes
	*   @return com.ibm.ui.framework.Capabilities
	*/
    public Capabilities getCapabilities(){
	    return null;
	}

	/**
	 *	required by DataBean support for System Builder-generated classes
	 */
	public void verifyChanges() throws IllegalUserDataException{
        // Page 2 is the one reached by leaving the auxiliary page (1 + 1), so commits from earlier
        // pages show a message and throw before super.verifyChanges runs.
        if( position != 2) {
        	new TaskMessage(add_utm, msgLoader.format("PRESS_NEXT"),
									2).invoke();
        	throw new IllegalUserDataException();
        }
		super.verifyChanges();
		if(boollaunch)
			statman.putSuccessCompletion(strTaskName, statusLoader.format("STATUS_MSG_SUCCESS"));
	}

    public void save(){ }
			
	/*
	 * Handle the navigation
	 */
	public int getNextGroup(int cgid) {
		newFlag = true;
		int cgid_new;
		boolean temp=false;
		// Page 0 is the structural class page; storeElement pushes its selection into the bean
		// before getObjClass is checked below.
		if(cgid==0 ) 
		{
			add_utm.storeElement("ObjectClass.ObjClass");
			
		}
		if (cgid==1) //from the auxiliary objectclass group
		{
			add_utm.storeElement("AuxObjClass.AvailAux");
			clearObjDefLists();
			strPrev=strTemp;
			strTemp=getObjClass();
			// The selection counts as unchanged only if the structural class matches
			// case-insensitively and every previous auxiliary class is still selected with the
			// same count; for example, {a,b} followed by {B,A} keeps temp true.
			if(firstFlag && strTemp.equalsIgnoreCase(strPrev)){ //firstFlag ensures it is not the first time
				temp=true;//setting equalFlag if select same struct obj class as before
				if(super.vecSel.size()!=vecPrevSel.size()) 
				    temp=false;
				for(int i=0;i<vecPrevSel.size();i++){
					String strOclass=(String)vecPrevSel.elementAt(i);
					boolean found=false;
				 	for(int j=0;j<super.vecSel.size();j++){
						if(strOclass.equalsIgnoreCase((String)super.vecSel.elementAt(j))){
						    found=true;
							break;
                       	}
                   	}
					if(!found) temp=false;
	                   	if(!temp) break;
           	}
         	}//end of if equalFlag
		    // Inherited helpers refill the object class and must/may lists from the structural
		    // class, then add each selected auxiliary class's attributes.
		    changeStructuralObjectClass(getObjClass());
		    if(!(super.vecSel.isEmpty()) )	{
				 //for Editing of Attributes
		    	  for (int i=0; i<super.vecSel.size();i++){
		      	  SelAux=(String)super.vecSel.elementAt(i);				
			      AuxOCN = sdn.getObjectClassNode(SelAux);
			      addMustMayAttributes(AuxOCN);
		   	}
		    }
		    // Snapshots are cloned so that the next pass compares against this pass and not
		    // against lists that are still being edited.
		    vecPrevSel = (Vector)super.vecSel.clone();
			newObjClasses = (Vector) displayObj.clone();
			// newCheck ends up holding the must attributes followed by the may attributes.
			newCheck = (Vector)currentMustAttrs.clone();
			for(int i=0;i<currentMayAttrs.size();i++){
				newCheck.add( currentMayAttrs.elementAt(i));
			}
		    boolHasNotChanged = temp;
			// An unchanged selection keeps the editor and its values as they are; otherwise the
			// display table is rebuilt and the editor is reinvoked.
			if( !temp ) {
 				attrDispTable = new Hashtable();
                attrDispTable = getNewObjectMustMayAttrDisplayInfo();
				invokeEdit(); 
			}
			firstFlag = true;
			cgid_new=cgid+1;
        } else {
			// Any other page advances only once an object class is chosen; otherwise a message is
			// shown and the same page number is returned, so the wizard stays put.
			if(getObjClass()!= null) cgid_new=cgid+1;  
			else {
				new TaskMessage(add_utm, msgLoader.format("SELECT"), 2).invoke();
				cgid_new=cgid;
            }
        }
        // Recorded for verifyChanges, which accepts only position 2.
        position= cgid_new;
        return cgid_new;
	}
    /**
     * gets the position in the group
     */
	public int getGroupPosition(int cgid) {
		  return cgid;
	}
	
	public void setServerNode( ServerNode sNode ) {
	    serverNode = sNode;
	    super.setServerNode( serverNode );
	    // sNode must be non-null, since its schema node is read straight away.
	    super.schemaDnNode = serverNode.getSchemaNode();
	}

	public void setObjectNode( ObjectNode objNode ) {
		objectNode = objNode;
		super.setObjectNode( objectNode );
	}

    public void load(){ }
	
    /*
     * initialize the bean values
     */	
    public void initBean() throws com.ibm.ldap.admin.debug.DMTException {
        // Resource loaders, the status manager and the binding come first, because the logon error
        // path below already uses them.
        resLoader = new UtResourceLoader("com.ibm.ldap.admin.utils.StatusMessage", add_uc.getLocale() );
        msgLoader = new UtResourceLoader("com.ibm.ldap.admin.dit.message", add_uc.getLocale() );
        userMgmt = (IDSUserManagement) add_uc.getUserObject();
        statman = (IDSStatusManager) userMgmt.getObject("IDSStatusManager");
        add_utm.setBinding("AuxObjClass", "com.ibm.ldap.admin.dit.AddBean");
		super.statman = statman;
        statman.putReady(strTaskName, "");
        try{
            // On success, serverLogon assigns serverNode and calls setServerNode itself; a
            // non-zero result becomes a DMTException, which posts an error status and is rethrown.
            if( serverNode == null ) {  // no server node supplied, log on ourselves
            	boollaunch = true;
            	if(serverLogon() != 0) throw new DMTException();
				setServerNode( serverNode );
			}
		    strAuimlPrefix="editAttributes.";
		    super.boolAux = true;	
        }catch(DMTException exc) {
            statman.putErrorCompletion(strTaskName, resLoader.format("STR_SERVER_CONNECT_ERROR"));
            IDSTrace.logError("Error in AddBean.initBean " + exc);
            throw new DMTException();
        }
		super.setAddFlag( true );
		// Whether the server node was injected or created above, the schema node used by
		// getObjClassList and the attribute lookups is taken from it here.
		sdn = serverNode.getSchemaNode();
		serverNode = serverNode;
		super.load();
        
    }

    /*
     * implemented method from TaskActionListener interface
     */
    public void actionPerformed(TaskActionEvent event) {
         String actionName = event.getActionCommand();
         // Activating a page resets position, so verifyChanges rejects a commit until the user
         // moves forward past the auxiliary page again.
         if (event.getElementName().equalsIgnoreCase("ObjectClass") && actionName.equalsIgnoreCase("ACTIVATED")) {
	    	position = 0;
		} else if (event.getElementName().equalsIgnoreCase("AuxObjClass") && actionName.equalsIgnoreCase("ACTIVATED")) {
	    	position = 1;
		} else super.actionPerformed(event);
	}

	/**
	 * Keys are lowercase attribute names; the must loop runs after the may loop, so an attribute
	 * in both lists ends up as a required entry.
	 */
	public Hashtable getNewObjectMustMayAttrDisplayInfo() {
        Hashtable hashtable = new Hashtable(); 
// fill in the may attributes first
        Enumeration attrEnum = currentMayAttrs.elements();
        while(attrEnum.hasMoreElements()) {
	    String str = (String)attrEnum.nextElement();
	    AttributeDefNode adn = sdn.getAttributeDefNode(str);
	    if(adn != null) {
			if( adn.getSyntax().equals( binarySyntaxString )) { //for binary Attributes
				AttrDisplayInfo attrDispInfo1 = createAttrDisplayInfo( adn, false );
				hashtable.put( adn.toString().toLowerCase(), attrDispInfo1);
			} else {
				AttrDisplayInfo attrDispInfo1 = createAttrDisplayInfo( adn, false );
				hashtable.put( adn.toString().toLowerCase(), attrDispInfo1);
			}
	    }
        }
// fill the must attributes
		attrEnum = currentMustAttrs.elements();
        while(attrEnum.hasMoreElements())  {
	    String str = (String)attrEnum.nextElement();
        AttributeDefNode adn = sdn.getAttributeDefNode(str);
		if(adn != null) {
            AttrDisplayInfo adn_info = createAttrDisplayInfo( adn, true );
            hashtable.put( adn.toString().toLowerCase(), adn_info);
		}
        }

// check if the attrInfo with objectclass allready exists.
		AttrDisplayInfo attrDispInfoOc = (AttrDisplayInfo)hashtable.get("objectclass");
		// The schema's own objectclass entry is reused if present; otherwise a multi-valued,
		// required entry with case-insensitive syntax is made.
		if(attrDispInfoOc == null) {
		attrDispInfoOc = new AttrDisplayInfo("objectclass");
		attrDispInfoOc.setSyntax("128");
		attrDispInfoOc.setSyntax(StaticVariables.caseInsensitiveString);
		attrDispInfoOc.setMultiValued(true);
		attrDispInfoOc.setMustValue(true);
		}

		ObjectClassNode ocn = null;

// get the objectclass values
		Enumeration ocnEnum = currentStructuralClasses.elements();
		while(ocnEnum.hasMoreElements()){
	    ocn = (ObjectClassNode)ocnEnum.nextElement();
	    attrDispInfoOc.addValue(ocn.toString());
		}

		ocnEnum = currentAbstractClasses.elements(); //check abstract nodes
    	while(ocnEnum.hasMoreElements()) {
			ocn = (ObjectClassNode)ocnEnum.nextElement();
	    	attrDispInfoOc.addValue(ocn.toString());
		}
		hashtable.put("objectclass", attrDispInfoOc);
		return hashtable;
	}


	public void invokeEdit() {
		// On later passes the previously added groups are removed and the editAttributes group is
		// added again; failures are only logged.
		if(firstFlag) {
        		removeGroupsFromUtm();
			try {
				utmEditAttrBean.addGroup("com.ibm.ldap.admin.dit.dirEntry", "editAttributes", "editAttributes", null, "AddEntry", null);
			} catch( TaskManagerException exc ) {
				IDSTrace.logError("Error in AddBean.invokeEdit " + exc);
			} catch( TaskDefinitionException exc2 ) {
	    		IDSTrace.logError("Error in AddBean.invokeEdit " + exc2);
			}
		}
		// Pending modified and new attributes are cleared because the display table they refer to
		// is being replaced.
		if(modAttrs != null)
	    	modAttrs.removeAllElements();
		if(newAttrs != null)
	    	newAttrs.removeAllElements();
        // The table must be set before processAttrs and createPanels, and the groups are added to
        // the manager only after the panels exist.
        setAttrDispTable(attrDispTable);
        origAttrs = attrDispTable;
        processAttrs();
		hideOKCANCEL();
        createPanels();
		call();
		addGroupsToUtm();
		setDisplayParams();
    }

	//Method to authenticate and setup the server context
 	private int serverLogon() {
		// Returns 0 when a directory context was obtained, and 1 otherwise.
		int rc =1;
		IDSUserManagement mgmt = (IDSUserManagement)add_uc.getUserObject();
		IDSUser user = (IDSUser)mgmt.getObject("IDSUser");
		IDSServersInfo info = (IDSServersInfo)mgmt.getObject("IDSServersInfo");
		IDSSchemaDataManager schemaMgr = (IDSSchemaDataManager) mgmt.getObject("IDSSchemaDataManager");
		// The server entry is looked up by the logged-on user's LDAP host name.
		IDSServerInfo serverInfo = info.getServer(user.getLDAPHostName());
	    ldapServer =  new LDAPServer(user, serverInfo, add_uc.getLocale());
	    if(ldapServer.getDirCtx() != null){
	    	serverNode = new ServerNode(ldapServer, serverInfo, schemaMgr);
			setServerNode( serverNode );
	    	rc =0;
		}
	    else
	    	IDSTrace.logError("Error: cannot connect to LDAP Server in AddBean.serverLogon");
		return rc;
	}

    public void destroyContext() {
	try {
		// ldapServer is assigned only by serverLogon, so a server node injected through
		// setServerNode is not closed here.
		if(ldapServer != null)
	    	ldapServer.close();
	    }catch(Exception e) {
			IDSTrace.logError("Error: cannot close the context");
	}
    }

}

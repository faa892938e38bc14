/*
 * Backs a UI framework panel for defining or editing an LDAP object class. It holds the general
 * fields (name, description, OID, superclass, class type) and three name vectors: attrVector for
 * attributes still available, selectedAttr for optional (MAY) and mustAttr for required (MUST).
 * populateData fills these from the schema node taken from the constructor's ServerNode. The list
 * getters turn the vectors into ValueDescriptor arrays, and actionPerformed moves names between
 * vectors when buttons are pressed. getNewObjClass assembles the definition string. setUTM must be
 * called before populateData, the list getters that toggle buttons, actionPerformed and
 * getNewObjClass, and setUC must be called before serverLogon.
 */
package com.ibm.ldap.admin.schemaobject;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSConfiguration.IDSServerInfo;
import com.ibm.ldap.IDSConfiguration.IDSServersInfo;
import com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect;
import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ldap.IDSUserManagement.IDSUser;
import com.ibm.ldap.IDSUserManagement.IDSUserManagement;
import com.ibm.ldap.dirEntry.AttributeContainerNode;
import com.ibm.ldap.dirEntry.AttributeDefNode;
import com.ibm.ldap.dirEntry.AttributeNode;
import com.ibm.ldap.admin.dirEntry.IDSSchemaDataManager;
import com.ibm.ldap.dirEntry.ObjectClassNode;
import com.ibm.ldap.dirEntry.ObjectclassesContainerNode;
import com.ibm.ldap.dirEntry.SchemaDnNode;
import com.ibm.ldap.admin.dirEntry.ServerNode;
import com.ibm.ldap.admin.utils.LDAPServer;
import com.ibm.ldap.utils.LDAPUtilities;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskDefinitionException;
import com.ibm.ui.framework.TaskSelectionEvent;
import com.ibm.ui.framework.TaskSelectionListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;
import com.ibm.ui.util.UtResourceLoader;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Subclasses supply load(). The FORADD flag decides whether serverLogon checks that the named
 * class exists, and whether populateData copies that class's name, description and OID into the
 * fields or only uses the class as the new superclass.
 */
public abstract class SchemaObjectBean implements DataBean, TaskActionListener, TaskSelectionListener {
	UserTaskManager m_utm3;
	ObjectClassNode objClassNode;
    ServerNode servernode;
 	SchemaDnNode schDnNode;
 	AttributeContainerNode attConNode = null;
 	ObjectclassesContainerNode objContNode = null;
 	/**
 	 * A name pressed through the Add, Remove or Move buttons leaves one of attrVector,
 	 * selectedAttr and mustAttr and joins another. alphaOclassNodes is the sorted class list
 	 * behind the superclass combo.
 	 */
 	Vector attrVector, selectedAttr, mustAttr, alphaOclassNodes;
 	/**
 	 * These hold the title currently selected in each matching list element, stored by the
 	 * framework through the setters when storeAllElements runs.
 	 */
 	String m_sAvailableAttrs = null, m_sOptionalSel = null, m_sOptionalInherit = null;
 	String m_sReqdSelected = null, m_sReqdInherit = null, strName = null, strOID = null, strTmp = null;
 	String strDesc = null, strMay = null, strMust = null, strObjType = null, strSUP = null;
 	String strObjName = null, strRequired = null, strOptional = null;
 	String m_stb_Name = null, m_stb_Desc = null, m_stb_OID = null;
 	boolean FORADD = false, FOREDIT = false, FORCOPY = false;
 	
 	//Selected objectclass type (AUXILIARY, ABSTRACT or STRUCTURAL)
 	String[] m_sObjectClassTypeSelection = new String[1];
  
	//Combo starts
    ValueDescriptor[] m_cdcb_SUP;
    /**
     * Stays "top" until populateData copies a superclass from an existing class or from the
     * selected one.
     */
    String m_scb_SUP = "top";
    //Combo ends
    Enumeration valEnum;
    Hashtable myHashtable = null;
 	
 	UserContext user;
    ResourceBundle resBundle;
    Locale locale;
    UtResourceLoader resLoader;
    String strTaskName;
    IDSStatusManager statman;
    IDSUserManagement userMgmt;
 	IDSSchemaDataManager schemaManager;
 	IDSServerInfo IDSServer;
    /**
     * Set by serverLogon and closed by destroyContext.
     */
    private LDAPServer ldapServer = null;
    private IDSLDAPConnect ldapCon = null;

public java.lang.String gettb_Name() {
	return m_stb_Name;
}

public void settb_Name(java.lang.String newEd_Name) {
	m_stb_Name = newEd_Name;
}

public java.lang.String gettb_Desc() {
	return m_stb_Desc;
}

public void settb_Desc(java.lang.String newEd_Desc) {
	m_stb_Desc = newEd_Desc;
}

public java.lang.String gettb_OID() {
	return m_stb_OID;
}

public void settb_OID(java.lang.String newEd_OID) {
	m_stb_OID = newEd_OID;
}

public java.lang.String getcb_SUP() {
	return m_scb_SUP;
}

public ValueDescriptor[] getcb_SUPList() {
	return m_cdcb_SUP;
}

public void setcb_SUP(java.lang.String newCb_SUP) {
	m_scb_SUP = newCb_SUP;
}

public java.lang.String[] getObjectClassTypeSelection() {
	return m_sObjectClassTypeSelection;
}

public void setObjectClassTypeSelection(java.lang.String[] newObjectClassTypeSelection) {
	m_sObjectClassTypeSelection = newObjectClassTypeSelection;
}
/**
 * Connects to the LDAP server.
 * Returns 0 on success, 1 if no connection, 2 if the object class
 * is missing on the server and 3 if the server runs in safe mode.
 */
int serverLogon() {
	// Starts at 1, so when no directory context is obtained the method returns 1 unchanged.
	int rc =1;
	
	// The user object must carry entries under "IDSUser", "IDSServersInfo" and
	// "IDSSchemaDataManager". The schema manager found here is also handed to the new ServerNode.
	IDSUserManagement userObject = (IDSUserManagement)user.getUserObject();
    IDSUser ServerUser=(IDSUser)userObject.getObject("IDSUser");
    IDSServersInfo servers = (IDSServersInfo) userObject.getObject("IDSServersInfo");
    schemaManager = (IDSSchemaDataManager) userObject.getObject("IDSSchemaDataManager");

	// The server entry is looked up by the host name of the logged-on user.
	IDSServer = servers.getServer(ServerUser.getLDAPHostName());
	ldapServer = new LDAPServer(ServerUser, IDSServer, user.getLocale());
	if (ldapServer.getDirCtx() != null) {
		servernode = new ServerNode(ldapServer, IDSServer, schemaManager);
		ldapCon = ldapServer.getLDAPConnect();
		// Safe mode is checked before existence, so a server in safe mode returns 3 even when the
		// class is missing.
		if(ldapCon.isSafeMode()==1){
			rc=3;
		}
		else {
			rc=0;
			// When not adding, the selected class must already exist. It is looked up lowercased,
			// the same form populateData uses.
			if (FORADD == false) {
				if (servernode.getSchemaNode().getObjectClassNode().getObjectClass(strObjName.toLowerCase())==null){
					IDSTrace.logError("Attribute is not present on the server");
					rc=2;
				}
			}
		}
	}
	else IDSTrace.logError("Error: cannot connect to LDAP Server");
	
    return rc;
}

/**
 * schDnNode is set only for a non-null server node. populateData reads it, so a null server node
 * leaves populateData without a schema to read.
 */
public SchemaObjectBean(ServerNode servernode) {
	this.servernode = servernode;
	if (this.servernode != null) {
		this.schDnNode = servernode.getSchemaNode();
	}
}
/**
 * getting user TASK manager
 */
public UserTaskManager getUTM() {
	return m_utm3;
}
/**
 * setting user TASK manager
 */
public void setUTM(UserTaskManager utm) {
	m_utm3 = utm;
}
/**
 * getting user context
 */

public UserContext getUC() {
	return user;
}


/**
 * setting user context
 */
public void setUC(UserContext usr) {
	user = usr;
}

public void setSelectedObjName(String objName) {
	strObjName = objName;
}


public java.lang.String getSelectedObjName() {
	return strObjName;
}

public Capabilities getCapabilities() {
	return null;
}

public abstract void load();
/**
 * verify changes made
 */
public void verifyChanges() throws IllegalUserDataException {}


public void save() {}

public void setApplicationParms(Hashtable hashtable) {
	myHashtable = hashtable;
}


public Hashtable getApplicationParms() {
	return myHashtable;
}

public java.lang.String getOptionalInherit() {
	return m_sOptionalInherit;
}

/**
 * Rebuilt on each call from the current superclass value, so after the combo changes, a refresh of
 * this element shows the new chain's attributes.
 */
public ValueDescriptor[] getOptionalInheritList() {
	return populateInheritedAttrs(m_scb_SUP, "may");
}


public void setOptionalInherit(java.lang.String newOptionalInherit) throws IllegalUserDataException {
	m_sOptionalInherit = newOptionalInherit;
}

public java.lang.String getReqdInherit() {
	return m_sReqdInherit;
}

public ValueDescriptor[] getReqdInheritList() {
	return populateInheritedAttrs(m_scb_SUP, "must");
}


public void setReqdInherit(java.lang.String newReqdInherit) throws IllegalUserDataException {
	m_sReqdInherit = newReqdInherit;
}

public java.lang.String getOptionalSel() {
	return m_sOptionalSel;
}

/**
 * Reassigns selectedAttr to its sorted form and builds one descriptor per name. The id gets the
 * suffix "oSelAttr", so "cn" becomes id "cnoSelAttr" with title "cn", keeping ids distinct from
 * the other lists that may show the same name.
 */
public ValueDescriptor[] getOptionalSelList() {
	ValueDescriptor[] temp;
	int i=0;
	
	selectedAttr = LDAPUtilities.alphabetizeVector(selectedAttr);
	temp = new ValueDescriptor[selectedAttr.size()];
	valEnum = selectedAttr.elements();
  		
	while(valEnum.hasMoreElements()) {
	  strName = valEnum.nextElement().toString();
  			
	  if(strName != null) {
	    temp[i] = new ValueDescriptor(strName+"oSelAttr", strName);
	    i++;
	  } /* fi (string Attribute is not null) */
	} /* end while */
	  
	// The first title becomes the default selection, so Remove and Move act on a real name even
	// before the user picks one.
	if (temp != null && temp.length > 0) {
		m_sOptionalSel = temp[0].getTitle();
	}
	
	return temp;
}

public void setOptionalSel(java.lang.String newOptionalSel) throws IllegalUserDataException {
	m_sOptionalSel = newOptionalSel;
}

public java.lang.String getAvailableAttrs() {
	return m_sAvailableAttrs;
}

/**
 * Same scheme as the optional list but with suffix "rAttr". The array is sized before sorting,
 * which keeps the same element count.
 */
public ValueDescriptor[] getAvailableAttrsList() {
	ValueDescriptor[] temp;
	int i=0;

	temp = new ValueDescriptor[attrVector.size()];
	LDAPUtilities.init();
	
	attrVector = LDAPUtilities.alphabetizeVector(attrVector);
	valEnum = attrVector.elements();
  		
	while(valEnum.hasMoreElements()) {
	  strName = valEnum.nextElement().toString();		
	  if(strName != null) {
	    temp[i] = new ValueDescriptor(strName+"rAttr", strName);
	    i++;
	  } /* fi (string Attribute is not null) */			
	} /* end while */
	return temp;
}

public void setAvailableAttrs(java.lang.String newAvailableAttrs) throws IllegalUserDataException {
	m_sAvailableAttrs = newAvailableAttrs;
}

/**
 * Reading this value also enables or disables the Remove and Move buttons of both selected lists.
 * For example, an empty mustAttr disables bn_ReqdRemove and bn_ReqdMove. It needs m_utm3, mustAttr
 * and selectedAttr to be set, which populateData does.
 */
public java.lang.String getReqdSelected() {
	if (mustAttr.size() == 0){
		m_utm3.setEnabled("Attributes.bn_ReqdRemove",false);
		m_utm3.setEnabled("Attributes.bn_ReqdMove",false);
	}
	else {
		m_utm3.setEnabled("Attributes.bn_ReqdRemove",true);
		m_utm3.setEnabled("Attributes.bn_ReqdMove",true);
	}
	if (selectedAttr.size() == 0){
		m_utm3.setEnabled("Attributes.bn_OptionalRemove",false);
		m_utm3.setEnabled("Attributes.bn_OptionalMove",false);
	}
	else {
		m_utm3.setEnabled("Attributes.bn_OptionalRemove",true);
		m_utm3.setEnabled("Attributes.bn_OptionalMove",true);
	}
	return m_sReqdSelected;
}

/**
 * Sorts mustAttr in place and uses the id suffix "rSelAttr". The first title becomes the default
 * required selection.
 */
public ValueDescriptor[] getReqdSelectedList() {
	ValueDescriptor[] temp;
	int i=0;
	
	mustAttr = LDAPUtilities.alphabetizeVector(mustAttr);
	temp = new ValueDescriptor[mustAttr.size()];
	valEnum = mustAttr.elements();
 		
	while(valEnum.hasMoreElements()) {
	  strName = valEnum.nextElement().toString();
		
	  if(strName != null) {
	    temp[i] = new ValueDescriptor(strName+"rSelAttr", strName);
	    i++;
	  } /* fi (string Attribute is not null) */			
	} /* end while */
	  
	if (temp != null && temp.length > 0) {
		m_sReqdSelected = temp[0].getTitle();
	}
	
	return temp;
}

public void setReqdSelected(java.lang.String newReqdSelected) throws IllegalUserDataException {
	m_sReqdSelected = newReqdSelected;
}
/**
 * selectionChanged method comment.
 */
public void selectionChanged(TaskSelectionEvent event) {
	// The superclass may have changed, so both inherited lists are fetched again through
	// populateInheritedAttrs.
	m_utm3.refreshElement("Attributes.lb_ReqdInherit");
	m_utm3.refreshElement("Attributes.lb_OptionalInherit");
}
/**
 * Fills the attribute lists, the general fields and the superclass combo.
 * @param refresh boolean
 */
void populateData(boolean refresh) {
	Enumeration hashEnum;
	// Type code 3 is the default, so when no class is found the type falls to STRUCTURAL.
	int i = 3;
	ObjectClassNode tempObj = null;
	LDAPUtilities.init();
	locale = m_utm3.getLocale();
	resBundle = ResourceBundle.getBundle("com.ibm.ldap.admin.schemaobject.AddObjectPanel", locale);
	if (schDnNode == null) {
		IDSTrace.logInformation("SchemaDn Node is null.");
	}
	// The attribute and object class containers kept here are also used later by
	// populateInheritedAttrs and by the combo.
	attConNode = schDnNode.getAttributeNodes();
	objContNode = schDnNode.getObjectClassNode();
	//original starts
	Vector attrsVector = attConNode.getAlphaNodes();
	attrVector = new Vector();
	
	hashEnum = attrsVector.elements();
	while(hashEnum.hasMoreElements()) {
	  AttributeDefNode attNode = (AttributeDefNode)hashEnum.nextElement();
	  attrVector.add(attNode.toString());
	} /* end While (has more elements) */
	//original end	
	
	selectedAttr = new Vector();
	// Both selected vectors are recreated on each call, so calling populateData again discards
	// moves made since the last call.
	mustAttr = new Vector();
	if (strObjName != null) {
		objClassNode = objContNode.getObjectClass(strObjName.toLowerCase());
		//we can check if objClassNode is null don't need to read the schema. add later
		Hashtable mayHash, mustHash;
		if (objClassNode != null) {
 
		        mayHash = objClassNode.getMayAttributes();
		        mustHash = objClassNode.getMustAttributes();
		
		        if(mayHash != null) {
		          hashEnum = mayHash.elements();
		        }	
		        // Each MAY attribute of the class is added to the optional list and removed from
		        // the available list. removeElement does nothing for a name not in attrVector.
		        while (hashEnum.hasMoreElements() && mayHash != null) {
		          strTmp = hashEnum.nextElement().toString();
		          selectedAttr.add(strTmp);
		          attrVector.removeElement(strTmp);
                } // end while hashTable has more elements		
		
		        if (mustHash != null) {
		          hashEnum = mustHash.elements();
		        }			

		        // Each MUST attribute is moved the same way into mustAttr.
		        while(hashEnum.hasMoreElements() && mustHash != null) {
		          strTmp = hashEnum.nextElement().toString();
		          mustAttr.add(strTmp);		
		          attrVector.removeElement(strTmp);
                } // end while hashTable has more elements		

		// When editing or copying, the fields take the existing class's values. When adding, the
		// selected class becomes the superclass, so adding with "person" selected sets SUP to
		// "person" and copies its type.
		if (FORADD == false) {
			m_stb_Name = objClassNode.toString();
			m_stb_Desc = objClassNode.getDesc();
			m_stb_OID = objClassNode.getOID();
			i = objClassNode.getObjectClassType();
			m_scb_SUP = objClassNode.getSup();
		} else {
			i = objClassNode.getObjectClassType();
			m_scb_SUP = strObjName;
		}
		}
	}
		// 1 = auxilary, 2 abstract, 3 structural
	if (i==1)
		strObjType = "AUXILIARY";
	else if (i==2)
		strObjType = "ABSTRACT";		
	else strObjType = "STRUCTURAL";	
	
	// For example, type code 2 gives "ABSTRACT" and the selection "General.ABSTRACT". Any code
	// other than 1 or 2 gives STRUCTURAL.
	m_sObjectClassTypeSelection[0] = "General." + strObjType;
	
	//Combo starts
	alphaOclassNodes = LDAPUtilities.alphabetizeHashtable(objContNode.getObjectClassHashtable());
	int arraylen = alphaOclassNodes.size();
	
	m_cdcb_SUP = new ValueDescriptor[arraylen];
	
	for ( i = 0; i < arraylen; i++ ) {
		String temp = ((ObjectClassNode)alphaOclassNodes.elementAt(i)).toString();
		ValueDescriptor vd = new ValueDescriptor(temp, temp);
		m_cdcb_SUP[i] = vd;
	}
	//Combo ends
}
/**
 * Builds the object class definition string from the values of the bean.
 * @return java.lang.String
 */
public String getNewObjClass() {
	String nAttr = null;
	//first force the elements to save there values into the bean.
	m_utm3.storeAllElements();
						
        // Returns null when no OID is set, before any other field is read.
        if(m_stb_OID==null)return null;
        nAttr = "( " + m_stb_OID + " NAME '" + m_stb_Name + "' ";
							
        String desc = m_stb_Desc;
        if(desc != null){
          // One leading and one trailing single quote are stripped. A description that is empty
          // afterwards, such as "''", drops the DESC clause.
          if(desc.startsWith("'")){
            desc = desc.substring(1);
          }
          if(desc.endsWith("'")){
            desc = desc.substring(0,desc.length()-1);
          }
          if( desc.equals("") ) desc = null;
          if( desc!=null ) {
            nAttr  = nAttr + " DESC '" + desc + "' ";
          }
        }
	
	nAttr = nAttr + " SUP " + m_scb_SUP;
	
	// Only the first selected element name is read. If it matches none of the three names,
	// STRUCTURAL is used.
	String[] str5 = m_utm3.getSelectedElementNames("General.ObjectClassType");
	String sAttrType = "STRUCTURAL";
	if(str5[0].equals("General.AUXILIARY")) {
	  sAttrType = " AUXILIARY";
	}
	if(str5[0].equals("General.ABSTRACT")) {
	  sAttrType = " ABSTRACT";
	}
	if(str5[0].equals("General.STRUCTURAL")) {
	  sAttrType = " STRUCTURAL";
	}
	nAttr = nAttr + " " + sAttrType + " ";
        int i = 0;
        boolean isMdata = false;
        boolean isMust = false;
        // The first name opens "MUST (" and later ones are joined with " $ ". The closing
        // parenthesis is added only when at least one name was written, so an empty list omits the
        // clause. For OID 1.2.3, name myClass, description 'x', SUP top, structural, MUST cn, sn
        // and MAY description, the result, apart from repeated spaces, is ( 1.2.3 NAME 'myClass'
        // DESC 'x' SUP top STRUCTURAL MUST ( cn $ sn ) MAY ( description ) ).
        if(mustAttr != null)	  
          for(i = 0; i < mustAttr.size(); i++) {
            isMdata = true;
            if(isMust == true) {
              nAttr += " $ ";
            }
            else {				  
              nAttr += " MUST ( ";
              isMust = true;
            }
            nAttr += mustAttr.elementAt(i);
          }
        if(isMdata == true) {
          nAttr += " ) ";
        }
        i = 0;
        boolean isMay = false;
        isMdata = false;
        // The MAY clause is built the same way from selectedAttr, after the MUST clause.
        if(selectedAttr != null)
          for(i = 0; i < selectedAttr.size(); i++) {
            isMdata = true;
            if(isMay == true) {
              nAttr += " $ ";
            }
            else {
              nAttr += " MAY ( ";
              isMay = true;
            }
            nAttr += selectedAttr.elementAt(i);	
          }
        if(isMdata == true) {
          nAttr += " ) ";
        }
        nAttr = nAttr + " )";
        IDSTrace.logInformation("Value send is : " + nAttr);			
     	return nAttr;
}
/**
 * Collects the "must" or "may" attributes inherited from the given
 * object class and all of its superclasses.
 * @return com.ibm.ui.framework.ValueDescriptor[]
 */
ValueDescriptor[] populateInheritedAttrs(String selectObjectClass, String selectAttributeType) {
	// Starts at the given class and follows each SUP until a class is not found or has none. It
	// collects attribute IDs from MUST when the type is "must" in any case, and from MAY for any
	// other value. Each collected ID is also removed from attrVector, so inherited attributes stop
	// being offered as available. For a chain person then top, "must" gathers person's required
	// IDs followed by top's.
	ValueDescriptor[] temp;
	Vector inheritedVector = new Vector();
	Hashtable buffHT = new Hashtable();
	Hashtable res = new Hashtable();

	ObjectClassNode buff = objContNode.getObjectClass(selectObjectClass);
	try {
		while (true) {
			if (buff != null) {
				if (selectAttributeType.equalsIgnoreCase("must")) {
					buffHT = buff.getMustAttributes(); 
					if (buffHT != null) {				
						for(Enumeration enumKeys = buffHT.elements(); enumKeys.hasMoreElements();) {
							AttributeNode buffAtn = (AttributeNode)enumKeys.nextElement();
							String strName = buffAtn.getID();
							attrVector.removeElement(strName);
							inheritedVector.addElement(strName);
						}
					}
				} else {
					buffHT = buff.getMayAttributes();
					if (buffHT != null) {					
						for(Enumeration enumKeys = buffHT.elements(); enumKeys.hasMoreElements();) {
							AttributeNode buffAtn = (AttributeNode)enumKeys.nextElement();
							String strName = buffAtn.getID(); 
							attrVector.removeElement(strName);
							inheritedVector.addElement(strName);
						}
					}
				}
				if (buff.getSup() != null ) {
					buff = objContNode.getObjectClass(buff.getSup());
				} else {
					break;
				}
			} else{
				break;
			}
		}
	} catch (Exception e) {
		IDSTrace.logError(e);
	}
	
	//Always show the inherited list in alphabetical order	
	ValueDescriptor vd;
	inheritedVector = LDAPUtilities.alphabetizeVector(inheritedVector);
	temp = new ValueDescriptor[inheritedVector.size()];

	for ( int i = 0; i < inheritedVector.size(); i++ ) {
		String name = inheritedVector.elementAt(i).toString();
		vd = new ValueDescriptor(name, name);
		temp[i] = vd;
	}
	return temp;
}

/**
 * Called after each Add, Remove and Move so both selected lists show the changed vectors.
 */
public void refreshControls() {
	m_utm3.refreshElement("Attributes.lb_ReqdSelected");
	m_utm3.refreshElement("Attributes.lb_OptionalSel");
}
/**
 * Handles the buttons of the panel.
 * @param action TaskActionEvent
 */
public void actionPerformed(TaskActionEvent action) {

	int i = 0;
	//first force the elements to save there values into the bean.
	m_utm3.storeAllElements();

	//Button binding between page
	if (action.getElementName().compareTo("bn_Cancel") == 0) {
		try {
			m_utm3.dispose();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return;
	} else if (action.getElementName().compareTo("Attributes") == 0) {
		m_utm3.refreshElement("Attributes.lb_ReqdInherit");
		m_utm3.refreshElement("Attributes.lb_OptionalInherit");
	} // fi (bn_cancel)
			
	if(action.getElementName().compareTo("Attributes.bn_ReqdAdd") == 0) {
		try {
			// The current available selection is appended to mustAttr, which is created when null,
			// and removed from the available list.
			strName = m_sAvailableAttrs;
			if(mustAttr == null) {
				mustAttr = new Vector();
			}
			mustAttr.add(strName);
			attrVector.removeElement(strName);
			 
			m_utm3.refreshElement("Attributes.lb_ReqdSelected");
			m_utm3.refreshElement("Attributes.cb_AvailableAttrs");
			refreshControls();
		} catch (TaskDefinitionException tde) {
			tde.printStackTrace();
		}
	} // fi (bn_add)
			
	if(action.getElementName().compareTo("Attributes.bn_ReqdRemove") == 0) {
		try {
			strName = m_sReqdSelected;
			// An empty selection means nothing is chosen, so nothing moves. Otherwise the name
			// goes back to the available list.
			if(mustAttr != null && !strName.equals("")) {
				mustAttr.remove(strName);
				attrVector.add(strName);
				m_utm3.refreshElement("Attributes.lb_ReqdSelected");
				m_utm3.refreshElement("Attributes.cb_AvailableAttrs");
				refreshControls();
			} //fi (reqd attributes selected is not empty)
		} catch (TaskDefinitionException tde) {
			tde.printStackTrace();
		}
	} // fi (bn_remove)
			
	// Moving only transfers a name between the required and optional lists. The available list is
	// untouched, so only the two selected lists are refreshed.
	if(action.getElementName().compareTo("Attributes.bn_ReqdMove") == 0) {
		try {
			strName = m_sReqdSelected;
			if(mustAttr != null && !strName.equals("")) {
				mustAttr.remove(strName);
				selectedAttr.add(strName);
				refreshControls();
			} // fi (reqd attributes selected is not empty)
		} catch (TaskDefinitionException tde) {
			tde.printStackTrace();
		}
	} // fi (bn_move)
	
	// The optional Add mirrors the required Add, but into selectedAttr.
	if(action.getElementName().compareTo("Attributes.bn_OptionalAdd") == 0) {
		try {
			strName = m_sAvailableAttrs;
			if(selectedAttr == null) {
				selectedAttr = new java.util.Vector();
			}
			selectedAttr.add(strName);
			attrVector.removeElement(strName);
			
			m_utm3.refreshElement("Attributes.lb_OptionalSel");
			m_utm3.refreshElement("Attributes.cb_AvailableAttrs");
			refreshControls();
		} catch (TaskDefinitionException tde) {
			tde.printStackTrace();
		}
	} // fi (bn_AddO)			
	
	if(action.getElementName().compareTo("Attributes.bn_OptionalRemove") == 0) {
		try {
			strName = m_sOptionalSel;
			if(selectedAttr != null && !strName.equals("")) {
				selectedAttr.remove(strName);
				attrVector.add(strName);    		
				m_utm3.refreshElement("Attributes.lb_OptionalSel");
				m_utm3.refreshElement("Attributes.cb_AvailableAttrs");
				refreshControls();
			}
		} catch (TaskDefinitionException tde) {
			tde.printStackTrace();
		}
	} // end if (remove Optional)
			
	// The optional Move mirrors the required Move, sending the name into mustAttr.
	if(action.getElementName().compareTo("Attributes.bn_OptionalMove") == 0) {
		try {
			strName = m_sOptionalSel;
			if (selectedAttr != null && !strName.equals("")) {
				selectedAttr.remove(strName);
				mustAttr.add(strName);
				refreshControls();
			}
		} catch (TaskDefinitionException tde) {
			tde.printStackTrace();
		}
	} // end if (move opt)
}

/**
 * Closes the server and the connection opened by serverLogon, and does nothing when serverLogon
 * never ran. A failure in either close is only logged.
 */
public void destroyContext( ) {
	try{
		if( ldapServer != null )
			ldapServer.close( );
		if( ldapCon != null )
			ldapCon.close( );
	} catch( Exception e ) {
		IDSTrace.logError( "Error: cannot close the context" );
	}
}

}

package com.ibm.ldap.admin.dit;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.application.ApplicationAdapterPlus;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskDefinitionException;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.util.UtResourceLoader;

import java.util.Hashtable;
import java.util.Vector;

/**
 * MultipleValues is used to display a window containing attribute-value pairs
 * in a Multiple value attribute within a directory entry.
 * The attributes values can be added, edited or removed
 *
 */
public class MultipleValues implements ApplicationAdapterPlus {


    // ------------------------------------------------------------
    // Data members of the MultipleValues class
    // ------------------------------------------------------------

    String strAttributeName=null,strAttributeDescription=null,strModAttrName=null;
    Vector vecModAttrVal=null,attrVals=null,modAttrVals;
    Hashtable modHashtable=null,myHashtable;
    Boolean boolOKButtonClick;
    UserTaskManager utmMultipleValues,utmParent;
    /** UserContext containing session related data */
    UserContext ucMultipleValues;

    IDSStatusManager statman;
    String strTaskName ;
   // to load the locale specific message reource bundle
    UtResourceLoader msgLoader = null;
    // ------------------------------------------------------------
    // Methods of the MultipleValues class.
    // ------------------------------------------------------------

    public void setApplicationParms(Hashtable myHashtable){
	this.myHashtable = myHashtable;
    }

    public Hashtable getApplicationParms(){
	return myHashtable;
    }


    public void setStatusInfo(IDSStatusManager statMan, String strTName){
	statman = statMan;
	strTaskName = strTName;
    }

    /**
     * Function to set the User Context.
     * @param ucMultipleValues The reference to the User Context.
     */
    public void setUserContext(UserContext ucMultipleValues) {
	this.ucMultipleValues= ucMultipleValues;
    }

    /**
     * Function to return the User Context.
     * @return The User Context.
     */
    public UserContext getUserContext() {
	return ucMultipleValues;
    }

    /**
     * Function to set the Parent User Task Manager.
     * @param utmParent Reference to the Parent UserTaskManager.
     */
    public void setParentUTM(UserTaskManager utmParent) {
	this.utmParent=utmParent;
    }

    public void setSelectedAttral(Vector attrVals){
        this.attrVals=attrVals;
    }
    public void setAttrName(String strAttributeName){
        this.strAttributeName=strAttributeName;
    }
    public void setAttrDesc(String strAttributeDescription){
        this.strAttributeDescription=strAttributeDescription;
    }
    public Vector getModAttrVal(){
	return vecModAttrVal;
    }

    public void setOKbuttonClick(Boolean boolOKbuttonClick){
	this.boolOKButtonClick=boolOKbuttonClick;
    }

    public Boolean getOKbuttonClick(){
	return boolOKButtonClick;
    }

    /**
     * Function to free the memory occupied by references.
     */
    public void destroy() {
	utmMultipleValues=null;
    }

    public void init() {

        msgLoader = new UtResourceLoader("com.ibm.ldap.admin.dit.message",ucMultipleValues.getLocale());

	try {

	    DataBean dataBean = new MultipleValuesBean(attrVals,strAttributeName, strAttributeDescription);

	    UserTaskManager utmMultipleValues = new UserTaskManager("com.ibm.ldap.admin.dit.dirEntry",
                                                                "MultipleAttributes",
                                                                new DataBean[] {dataBean},
                                                                null,
                                                                utmParent);

	    utmMultipleValues.addTaskActionListener((MultipleValuesBean)dataBean);

	    ((MultipleValuesBean)dataBean).setUserContext(ucMultipleValues);
	    ((MultipleValuesBean)dataBean).setUserTaskManager(utmMultipleValues);
	    ((MultipleValuesBean)dataBean).setUT(msgLoader);
	    ((MultipleValuesBean)dataBean).setStatusInfo(statman,strTaskName);
	    ((MultipleValuesBean)dataBean).load();
	    utmMultipleValues.invoke();

	    vecModAttrVal=((MultipleValuesBean)dataBean).getModAttrValue();

	    boolOKButtonClick=((MultipleValuesBean)dataBean).getOKButtonClicked();


	} catch (TaskDefinitionException tde) {
	    IDSTrace.logError("Error in MultipleValues.init " + tde);
	} catch (TaskManagerException tme) {
	    IDSTrace.logError("Error in MultipleValues.init " + tme);
	} catch (Exception e) {
            IDSTrace.logError("Error in MultipleValues.init " + e);
        }

    }
}

package com.ibm.ldap.admin.dit;

import com.ibm.aui.UserContext;
import com.ibm.ldap.admin.debug.DMTException;
import com.ibm.ldap.admin.dirEntry.ObjectNode;
import com.ibm.ldap.admin.dirEntry.SchemaDnNode;
import com.ibm.ldap.admin.dirEntry.ServerNode;
import com.ibm.ldap.admin.utils.LDAPServer;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.application.ApplicationAdapterPlus;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskDefinitionException;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.util.UtResourceLoader;

import java.util.Hashtable;

/**
 * EditAttr is used to display a window containing attribute-value pairs
 * in a directory entry. The attributes values can be added, edited or removed
 *
 */
public class EditAttr implements ApplicationAdapterPlus {

   // ------------------------------------------------------------
   // Data members of the EditAttr class
   // ------------------------------------------------------------

   /** UserContext containing session related data */
   protected UserContext userContext   = null;

   /** UserTaskManager for the editing directory entry task */
   protected UserTaskManager userTaskManager = null;
   protected UserTaskManager ditUtm = null;

   /** the directory tree object on which the attibutes are
    to be edited
    */
   private  ObjectNode objectNode = null;

   /**
    The ServerNode to which the above directory tree object
    belongs
    */
   private  ServerNode serverNode = null;

   /**
    The LdapServer to which the above directory tree object
    belongs
    */
   private LDAPServer ldapServer = null;

   /**
    The object containing the schema dn of the server
    */
   private SchemaDnNode schemaNode = null;

   /**
    * To find out whether we are doing a paste or not.
    * true if paste is being done.
    */
   private boolean boolFlag=false;


   /**
    * Whether the Edit Attributes panel is to be shown.
    */
   private boolean showFlag = false;

   /** Application parameters passed in by the framework */
   private Hashtable myHashtable;

   // to load the locale specific message resource bundle
   private UtResourceLoader msgLoader;


   // ------------------------------------------------------------
   // Methods of the EditAttr class.
   // ------------------------------------------------------------

   /**
    * Constructor of the EditAttr class
    * @param serverNode The server node for the directory entry
    * @param objectNode the object containing the directory entry
    */
   public EditAttr(ServerNode serverNode, ObjectNode objectNode) {

      this.serverNode = serverNode;
      this.objectNode = objectNode;
   }

   /**
    * Sets whether the Edit Attributes Panel is to be shown.
    */
   public void setShow(boolean bool) {
      showFlag = bool;
   }


   /**
    * Function to set the copy Flag value.
    * @param bool Value containing if the copy Flag is on or not.
    */
   public void setCopyFlag(boolean bool) {
      boolFlag = bool;
   }

   /**
    * UserContext supplied by the base framework
    */
   public void setUserContext(UserContext userContext) {
      this.userContext = userContext;
   }

   /**
    * Retrieves the UserContext that was set
    * @return UserContext
    */
   public UserContext getUserContext() {
      return userContext;
   }

   public void setParentUTM(UserTaskManager ditUtm) {
      this.ditUtm = ditUtm;
   }

   /**
    * Nulls out the instance variables
    */
   public void destroy() {
      userContext = null;
      userTaskManager = null;
   }

   public void init() {

      msgLoader = new UtResourceLoader("com.ibm.ldap.admin.dit.message",userContext.getLocale());
      try {
         // create new data bean and add it to the user task
         // manager
         EditAttrBean bean  = new EditAttrBean();
         bean.setServerNode(serverNode);
         bean.setObjectNode(objectNode);
         bean.setUserContext(userContext);
         bean.setTaskName( (String)myHashtable.get("task-name"));

         // Pass the Application Parameters to the Databean...
         bean.setApplicationParms(myHashtable);

         // Pass the boolean Flag to the Databean (paste enabled or not)
         bean.setCopyFlag(boolFlag);

         bean.setShow(showFlag);

         // To initialize the the Attribute-Value pairs...
         bean.setAttrDispTable();

         // create the parent task group
         userTaskManager =  new UserTaskManager("com.ibm.ldap.admin.dit.dirEntry",
                                                "editAttributes",
                                                new DataBean[] {bean},
                                                null,
                                                ditUtm);

         bean.setUserTaskManager( userTaskManager);
            try {
                bean.initBean();
            } catch(DMTException dmte) {
                IDSTrace.logError("Error in EditAttr.init " + dmte);
                userTaskManager.dispose();
                return;

            }

         bean.removePasswordUserSame();
         bean.createPanels();
         // add the action listener to the task manager
         userTaskManager.addTaskActionListener(bean);
         bean.addGroupsToUtm();

         bean.setDisplayParams();
         userTaskManager.setValue("String2",
                                  msgLoader.format("CLICK_OK"));
         try {
             bean.load();
         } catch (DMTException dmte) {
             IDSTrace.logError("Error in EditAttr.init " + dmte);
             userTaskManager.dispose();
             return;
         }

         // Invoke the User Task Manager
         userTaskManager.invoke();

      }  catch (TaskDefinitionException tde) {
         IDSTrace.logError("Error in EditAttr.init " + tde);
      }  catch (TaskManagerException tme) {
         IDSTrace.logError("Error in EditAttr.init " + tme);
      } catch (Exception e) {
          IDSTrace.logError("Error in EditAttr.init " + e);
      }

   }

   public void setApplicationParms(Hashtable myHashtable) {
      this.myHashtable = myHashtable;
   }

   public Hashtable getApplicationParms() {
      return myHashtable;
   }

}

package com.ibm.ldap.exceptions;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ldap.IDSUserManagement.IDSUserManagement;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.util.UtResourceLoader;

/**
 * The generic error task of the console: a task that could not start (its bean has already put
 * the error status) calls callErrorPanel, which shows panel "Error" of
 * com.ibm.ldap.exceptions.ErrorPanel with the message of the last error status of the user's
 * session, or a general message when there is none. The class is also the panel's data bean.
 */
public class ErrorPanel implements DataBean
{
   public static final String RESOURCE = "com.ibm.ldap.exceptions.ErrorPanel";

   private UserContext user;
   private String errorMessage;

   private ErrorPanel(UserContext user)
   {
      this.user = user;
   }

   public static void callErrorPanel(UserContext user)
   {
      try
      {
         UserTaskManager utm = new UserTaskManager(RESOURCE, "Error", new DataBean[] {new ErrorPanel(user)}, null, user);
         utm.initializeDataBeans();
         utm.invoke();
      }
      catch (Exception e)
      {
         IDSTrace.logError("Unable to show the error panel", e);
      }
   }

   public String getErrorMessage()
   {
      return errorMessage;
   }

   public void load()
   {
      errorMessage = new UtResourceLoader(RESOURCE, user.getLocale()).format("GENERAL_ERROR");
      Object userObject = user.getUserObject();
      if (userObject instanceof IDSUserManagement)
      {
         IDSStatusManager statman = (IDSStatusManager) ((IDSUserManagement) userObject).getObject("IDSStatusManager");
         if (statman != null)
         {
            String task = statman.getLastTaskName();
            String message = statman.getMessage(task);
            if ((statman.getStatus(task) == IDSStatusManager.STATUS_ERROR) && (message != null)
                  && (message.length() > 0))
               errorMessage = message;
         }
      }
   }

   public Capabilities getCapabilities()
   {
      return null;
   }

   public void verifyChanges()
   {
   }

   public void save()
   {
   }
}

package com.ibm.ldap.IDSTaskStatus;

import java.util.Hashtable;

/**
 * Keeps, per console task, the last status the task reported (ready, in progress, or completed
 * with success, a warning or an error) and its message; the console shows it in the task's status
 * area. One manager is made per user session (IDSUserSecurity.initializeUserSession).
 */
public class IDSStatusManager
{
   public static final int STATUS_READY = 0;
   public static final int STATUS_PROGRESS = 1;
   public static final int STATUS_SUCCESS = 2;
   public static final int STATUS_WARNING = 3;
   public static final int STATUS_ERROR = 4;

   private String userLocale;
   // task name -> int[] {status}; task name -> message
   private Hashtable statusTable = new Hashtable();
   private Hashtable messageTable = new Hashtable();
   private String lastTask = null;

   public IDSStatusManager(String userLocale)
   {
      this.userLocale = userLocale;
   }

   public void putReady(String taskName, String message)
   {
      put(taskName, STATUS_READY, message);
   }

   public void putProgress(String taskName, String message)
   {
      put(taskName, STATUS_PROGRESS, message);
   }

   public void putSuccessCompletion(String taskName, String message)
   {
      put(taskName, STATUS_SUCCESS, message);
   }

   public void putWarningCompletion(String taskName, String message)
   {
      put(taskName, STATUS_WARNING, message);
   }

   public void putErrorCompletion(String taskName, String message)
   {
      put(taskName, STATUS_ERROR, message);
   }

   private synchronized void put(String taskName, int status, String message)
   {
      // A task started without a name still has a status: it is kept under "".
      if (taskName == null)
         taskName = "";
      statusTable.put(taskName, new Integer(status));
      messageTable.put(taskName, (message == null) ? "" : message);
      lastTask = taskName;
   }

   /**
    * The last status of the task (STATUS_*), or -1 if the task has reported none.
    */
   public synchronized int getStatus(String taskName)
   {
      Integer status = (Integer) statusTable.get(taskName == null ? "" : taskName);
      return (status == null) ? -1 : status.intValue();
   }

   /**
    * The message of the task's last status, or null if the task has reported none.
    */
   public synchronized String getMessage(String taskName)
   {
      return (String) messageTable.get(taskName == null ? "" : taskName);
   }

   /**
    * The task that reported a status last, or null before any.
    */
   public synchronized String getLastTaskName()
   {
      return lastTask;
   }
}

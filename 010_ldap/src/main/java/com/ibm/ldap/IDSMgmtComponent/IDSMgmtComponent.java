package com.ibm.ldap.IDSMgmtComponent;

import java.util.Hashtable;

/**
 * One management component of the console: its name, the component XML (ComponentFile) and the
 * navigation XML (NavigationFile) registered for it in IDSAppReg.xml, its NLS bundle
 * (ResourceFile) and display name key, its role interface and roles, and its tasks by name
 * (lower case, as the parsers give them).
 */
public class IDSMgmtComponent
{
   private String componentName;
   private String componentFile;
   private String navigationFile;
   private String resourceFile;
   private String displayNameKey;
   private String roleInterface;
   private boolean enabled = true;
   private IDSSecurityRoles securityRoles = new IDSSecurityRoles();
   private Hashtable tasks = new Hashtable();

   public IDSMgmtComponent(String name)
   {
      componentName = name;
   }

   public String getComponentName() { return componentName; }
   public void setComponentName(String name) { componentName = name; }
   public String getComponentFile() { return componentFile; }
   public void setComponentFile(String file) { componentFile = file; }
   public String getNavigationFile() { return navigationFile; }
   public void setNavigationFile(String file) { navigationFile = file; }
   public String getResourceFile() { return resourceFile; }
   public void setResourceFile(String bundle) { resourceFile = bundle; }
   public String getDisplayNameKey() { return displayNameKey; }
   public void setDisplayNameKey(String key) { displayNameKey = key; }
   public boolean isEnabled() { return enabled; }
   public void setEnabled(boolean enabled) { this.enabled = enabled; }
   public void setRoleInterface(String roleInterface) { this.roleInterface = roleInterface; }
   public void setSecurityRoles(IDSSecurityRoles roles) { securityRoles = roles; }

   /**
    * Stores the task under its task name; a task of the same name is replaced.
    */
   public void addTask(IDSMgmtComponentTask task)
   {
      tasks.put(task.getTaskName().toLowerCase(), task);
   }

   /**
    * The task of that name (case ignored), or null.
    */
   public IDSMgmtComponentTask getTask(String taskName)
   {
      return (IDSMgmtComponentTask) tasks.get(taskName.toLowerCase());
   }

   /**
    * Removes and returns the task of that name (case ignored), or null.
    */
   public IDSMgmtComponentTask removeTask(String taskName)
   {
      return (IDSMgmtComponentTask) tasks.remove(taskName.toLowerCase());
   }
}

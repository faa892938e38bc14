package com.ibm.ldap.IDSMgmtComponent;

/**
 * One task of a management component: its name, display name key (in the component's bundle),
 * the class that runs it (manager-class, an ApplicationAdapterPlus) and the roles that may see it.
 */
public class IDSMgmtComponentTask
{
   private String taskName;
   private String displayNameKey;
   private String implClassName;
   private IDSSecurityRoles securityRoles = new IDSSecurityRoles();

   public IDSMgmtComponentTask(String name)
   {
      taskName = name;
   }

   public String getTaskName() { return taskName; }
   public void setTaskName(String name) { taskName = name; }
   public String getDisplayNameKey() { return displayNameKey; }
   public void setDisplayNameKey(String key) { displayNameKey = key; }
   public String getImplClassName() { return implClassName; }
   public void setImplClassName(String className) { implClassName = className; }
   public IDSSecurityRoles getSecurityRoles() { return securityRoles; }
   public void setSecurityRoles(IDSSecurityRoles roles) { securityRoles = roles; }
}

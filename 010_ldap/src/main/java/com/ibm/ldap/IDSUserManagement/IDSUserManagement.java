package com.ibm.ldap.IDSUserManagement;

import java.util.Hashtable;

/**
 * The objects of one console user's session (IDSUser, IDSSecurityRoles, IDSServersInfo,
 * IDSStatusManager, ...), by name. It is stored in the HTTP session as "WnUserObject" and is the
 * user object of the tasks' UserContext.
 */
public class IDSUserManagement
{
   private Hashtable objects = new Hashtable();

   public IDSUserManagement()
   {
   }

   /**
    * Stores the object under the name, replacing any earlier one; a null object removes the name.
    */
   public void addObject(String name, Object obj)
   {
      if (obj == null)
         objects.remove(name);
      else
         objects.put(name, obj);
   }

   /**
    * The object stored under the name, or null.
    */
   public Object getObject(String name)
   {
      return objects.get(name);
   }
}

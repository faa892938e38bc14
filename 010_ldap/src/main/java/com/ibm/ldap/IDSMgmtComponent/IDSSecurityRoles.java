package com.ibm.ldap.IDSMgmtComponent;

import java.util.Vector;

public class IDSSecurityRoles
{

   // Variables

   private Vector roles;

   // Constructor

   public IDSSecurityRoles()
   {
      roles = new Vector();
   }

   // Public methods

   public void addSecurityRole(String role)
   {
      roles.addElement(role);
   }

   public Vector getRolesList()
   {
      return roles;
   }

   /**
    * Checks to see if the given roles share at least one role with the roles in this set class.
    * 
    * @param testRoles
    * @return true if at least one role matches, false if not
    */
   public boolean isEquivalent(IDSSecurityRoles testRoles)
   {
      Vector testRoleList = testRoles.getRolesList();
      String currentRole, currentTestRole;
      int roleListSize = roles.size();
      int testListSize = testRoleList.size();
      for (int i = 0; i < roleListSize; i++)
      {
         currentRole = (String) roles.elementAt(i);
         for (int j = 0; j < testListSize; j++)
         {
            currentTestRole = (String) testRoleList.elementAt(j);
            if (currentRole.equals(currentTestRole))
            {
               return true;
            }
         }
      }
      return false;
   }

}

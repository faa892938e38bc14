/*
 * Keeps management components in a Vector in insertion order and finds them by name, ignoring
 * case. A task is found either by asking each component in turn for it, or by first finding one
 * named component and asking only that one. The list is shared: getComponentList returns the field
 * itself, so changes through it show in later lookups.
 */
package com.ibm.ldap.IDSMgmtComponent;

import java.util.Vector;

public class IDSMgmtComponents
{
   private Vector mgmtComponents;

   // Constructor

   public IDSMgmtComponents()
   {
      mgmtComponents = new Vector();
   }

   // Public methods

   public void addComponent(IDSMgmtComponent newComponent)
   {
      mgmtComponents.add(newComponent);
   }

   public IDSMgmtComponent getComponent(String compName)
   {
      IDSMgmtComponent comp;
      for (int i = 0, size = mgmtComponents.size(); i < size; i++)
      {
         comp = (IDSMgmtComponent) mgmtComponents.elementAt(i);
         // Comparison lowercases both names, so "Admin" matches "ADMIN"; with duplicate names the
         // first added wins, and a null compName throws.
         if (compName.toLowerCase().equals(comp.getComponentName().toLowerCase()))
         {
            return comp;
         }
      }
      return null;
   }

   public IDSMgmtComponentTask getComponentTask(String taskID)
   {
      IDSMgmtComponentTask task = null;
      IDSMgmtComponent comp = null;
      for (int i = 0, size = mgmtComponents.size(); i < size; i++)
      {
         comp = (IDSMgmtComponent) mgmtComponents.elementAt(i);
         // The first component whose getTask returns non-null supplies the result.
         task = comp.getTask(taskID);
         if (task != null)
         {
            return task;
         }
      }
      return null;
   }

   public IDSMgmtComponentTask getComponentTask(String compID, String taskID)
   {
      IDSMgmtComponentTask task = null;
      IDSMgmtComponent comp = null;
      comp = getComponent(compID);
      if (comp != null)
      {
         task = comp.getTask(taskID);
      }
      return task;
   }

   public Vector getComponentList()
   {
      return mgmtComponents;
   }

   public void destroyComponentList()
   {
      while (mgmtComponents.size() != 0)
      {
         // Removes from the end until the size reaches zero.
         mgmtComponents.remove(mgmtComponents.size() - 1);
      }
   }

}

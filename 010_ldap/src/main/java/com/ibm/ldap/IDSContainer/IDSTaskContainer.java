package com.ibm.ldap.IDSContainer;

/**
 * A task in the console's navigation tree; its id is the task name of its component.
 */
public class IDSTaskContainer extends IDSContainer
{
  public IDSTaskContainer(String taskName, String displayName)
  {
    super(taskName, displayName);
  }
}

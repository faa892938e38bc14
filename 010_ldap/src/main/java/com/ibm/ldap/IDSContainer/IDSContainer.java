package com.ibm.ldap.IDSContainer;

/**
 * A node of the console's navigation tree: its id (a folder or task name) and the name shown.
 */
public class IDSContainer
{
  private String containerID;
  private String displayName;
  private boolean enabled = true;

  public IDSContainer(String containerId, String displayName)
  {
    this.containerID = containerId;
    this.displayName = displayName;
  }

  public String getContainerID() { return containerID; }
  public void setContainerID(String containerId) { containerID = containerId; }
  public String getDisplayName() { return displayName; }
  public void setDisplayName(String displayName) { this.displayName = displayName; }
  public boolean isEnabled() { return enabled; }
  public void setEnabled(boolean isEnabled) { enabled = isEnabled; }
}

package com.ibm.ldap.IDSContainer;

import com.ibm.ldap.IDSMgmtComponent.IDSMgmtComponent;
import com.ibm.ldap.IDSMgmtComponent.IDSSecurityRoles;

import java.util.Vector;

/**
 * Tree node whose children are either folders or plain containers. Lookups by container id search
 * the whole subtree below this folder.
 */
public class IDSFolderContainer extends IDSContainer
{
  private boolean folderOpened; //denotes whether folder is open or closed
  Vector IDSContainerList;      //list of containers directly within folder

  /**
   * Constructor
   */
  public IDSFolderContainer(String cid, String rid)
  {
    super(cid, rid);
    setOpened(false);
    IDSContainerList = new Vector();
  }
  
  /**
   * Sets the containers open state
   *
   * @param isOpen - Indicates whether the node is open or closed
   */
  public void setOpened(boolean isOpen)
  {
    folderOpened = isOpen;
  }

  /**
   * Returns the containers open state
   *
   * @return true if open and false if closed
   */
  public boolean isOpened()
  {
    return folderOpened;
  }

 /**
  * Adds an IDS container to the IDS container list within the folder
  * 
  * @param idsContainer - The container to add to the folder
  * @return always true
  */
  public boolean addIDSContainer(IDSContainer idsContainer)
  {
    IDSContainerList.addElement(idsContainer);
    return true;
  }
  
  /**
   * Returns a vector of all IDSContainers directly under this folder
   * 
   * @return a vector of all IDSContainers directly under the folder
   */
  public Vector getIDSContainerList()
  {
    return IDSContainerList;
  }


  /**
   * Indicates whether or not the given containerId exists in the
   * IDSContainerList
   * 
   * @param containerId - Indicates the container id
   * @return true or false if found
   */
  public boolean isInIDSContainerList(String containerId)
  {
    // Matches this folder's own id as well as any descendant at any depth. containerId must be
    // non-null.
    if (containerId.equals(getContainerID()))
      return true;

    int size = IDSContainerList.size();
    for (int i = 0; i < size; i++)
    {
      IDSContainer idsContainer = (IDSContainer)IDSContainerList.elementAt(i);
      if (containerId.equals(idsContainer.getContainerID()))
        return true;
      else if (idsContainer instanceof IDSFolderContainer)
        if (((IDSFolderContainer)idsContainer).isInIDSContainerList(containerId))
          return true;
    }
    return false;
  }
  

  /**
   * Adds the specified idsContainer to the specified parentContainerId
   *
   * @param idsContainer - The container to add to the tree
   * @param parentContainerId - the parent container to add <code>idsContainer</code>
   *                            parentContainerID is the root of this tree
   *                            if the parentContainerId is null or equal to root
   */
  public boolean addIDSContainer(IDSContainer idsContainer,
                                  String parentContainerId)
  {
    // A null, empty or own id adds the container directly to this folder.
    if ((parentContainerId == null) ||
        (parentContainerId.equals("")) ||
        (parentContainerId.equals(getContainerID())))
          return addIDSContainer(idsContainer);
    else
    {
      int size = IDSContainerList.size();
      for (int i = 0; i < size; i++)
      {
        IDSContainer tempIDSContainer = (IDSContainer)IDSContainerList.elementAt(i);
        // A parent found as a direct child can only accept the container if it is a folder. A
        // plain container returns false and ends the search.
        if (parentContainerId.equals(tempIDSContainer.getContainerID()))
        {
          if (tempIDSContainer instanceof IDSFolderContainer)
            return ((IDSFolderContainer)tempIDSContainer).addIDSContainer(idsContainer);
          else
            return false;
        }
        else if (tempIDSContainer instanceof IDSFolderContainer)
          if (((IDSFolderContainer)tempIDSContainer).isInIDSContainerList(parentContainerId))
            return ((IDSFolderContainer)tempIDSContainer).addIDSContainer(idsContainer, parentContainerId);
      }
    }
    // Reached when the parent id is nowhere in this tree.
    return false;
  }
    

  /**
   * Sets the open state of a containerId
   * 
   * @param isOpen - The open state to change to.
   * @param containerId - The node to change the open state of
   */
  public void setOpened( boolean isOpen, String containerId )
  {
    if ((containerId == null) ||
        (containerId.equals("")) ||
        (containerId.equals(getContainerID())))
          setOpened(isOpen);
    else
    {
      int size = IDSContainerList.size();
      for (int i = 0; i < size; i++)
      {
        IDSContainer idsContainer = (IDSContainer)IDSContainerList.elementAt(i);
        if (containerId.equals(idsContainer.getContainerID()))
        {
          if (idsContainer instanceof IDSFolderContainer)
            ((IDSFolderContainer)idsContainer).setOpened(isOpen);
          // This folder is opened whenever the target lies below it, so every folder on the path
          // to the target ends up open. For a plain container target, only its ancestors change.
          setOpened(true);
          return;
        }                          
        else if (idsContainer instanceof IDSFolderContainer)
          if (((IDSFolderContainer)idsContainer).isInIDSContainerList(containerId))
          {
            ((IDSFolderContainer)idsContainer).setOpened(isOpen, containerId);
            setOpened(true);
            return;
          }
      }
    }
  }


  /**
   * Sets the enabled state of a containerId
   * 
   * @param isEnabled - The enabled state to change to.
   * @param containerId - The idsContainer to change the enabled state of
   */
  public void setEnabled(boolean isEnabled, String containerId )
  {
    if ((containerId == null) ||
        (containerId.equals("")) ||
        (containerId.equals(getContainerID())))
          setEnabled(isEnabled);
    else
    {
      int size = IDSContainerList.size();
      for (int i = 0; i < size; i++)
      {
        IDSContainer idsContainer = (IDSContainer)IDSContainerList.elementAt(i);
        if (containerId.equals(idsContainer.getContainerID()))
        {
          // Unlike setOpened, the ancestors on the path are left unchanged.
          idsContainer.setEnabled(isEnabled);
          return;
        }
        else if (idsContainer instanceof IDSFolderContainer)
          if (((IDSFolderContainer)idsContainer).isInIDSContainerList(containerId))
          {
            ((IDSFolderContainer)idsContainer).setEnabled(isEnabled, containerId);
            return;
          }
      }
    }
  }


  /**
   * Returns the idsContainer with a containerId
   * 
   * @param containerId - The id of the FolderNode to return
   * @return null or the corresponding FolderNode object
   */
  public IDSFolderContainer getFolderContainer( String containerId )
  {
    // Only folders are returned. This folder's own id, or the id of a plain container, gives null.
    int size = IDSContainerList.size();
    for (int i = 0; i < size; i++)
    {
      IDSContainer idsContainer = (IDSContainer)IDSContainerList.elementAt(i);
      if (idsContainer instanceof IDSFolderContainer)
        if (containerId.equals(idsContainer.getContainerID()))
          return (IDSFolderContainer)idsContainer;
        else if (((IDSFolderContainer)idsContainer).isInIDSContainerList(containerId))
          return ((IDSFolderContainer)idsContainer).getFolderContainer(containerId);
    }
    return null;
  }

  /**
   * Removes tasks whose security roles do not match the given roles,
   * and folders that end up empty.
   */
  public void validateRoles(IDSSecurityRoles roles, IDSMgmtComponent idsMgmtComponent)
  {
    // The index advances only when nothing was removed, because remove shifts the later elements
    // down into slot i.
    for (int i = 0; i < IDSContainerList.size(); )
    {
        IDSContainer idsContainer = (IDSContainer)IDSContainerList.elementAt(i);
        if (idsContainer instanceof IDSFolderContainer)
        {
            ((IDSFolderContainer)idsContainer).validateRoles(roles, idsMgmtComponent);
            if (((IDSFolderContainer)idsContainer).getIDSContainerList().size() == 0)
            {
                IDSContainerList.remove(i);
            }
            else
            {
                i++;
            }
        }
        else
        {
            // Plain containers are looked up as tasks by container id, so getTask must return a
            // task for each of them. A container is kept only if its roles are equivalent to the
            // given roles.
            if (!idsMgmtComponent.getTask(idsContainer.getContainerID()).getSecurityRoles().isEquivalent(roles))
            {
                IDSContainerList.remove(i);
            }
            else
            {
                i++;
            }
        }
    }
  }
}

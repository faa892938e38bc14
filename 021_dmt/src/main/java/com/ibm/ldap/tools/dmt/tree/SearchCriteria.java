/*
 * Holds one saved directory search: the server name, that server's bind DN, the filter, a Vector
 * of base DNs and the JNDI SearchControls. It is Serializable because SearchCriteriaFile stores
 * these objects inside one serialized Vector. A search is built from the dialog's values or loaded
 * by name from the file. saveSearchCriteria and deleteSelf change the file through
 * SearchCriteriaFile and then update the navigation panel of the selected tab.
 */
package com.ibm.ldap.tools.dmt.tree;

import com.ibm.ldap.tools.dmt.DirMgrFrame;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.panels.NavigationPanel;
import com.ibm.ldap.tools.dmt.utils.ServerMgr;

import java.io.Serializable;
import java.util.Vector;

import javax.naming.directory.SearchControls;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

public class SearchCriteria implements Serializable
{
  /**
   * Starts empty rather than null, so the save dialog opens with a blank default. The name is the
   * key in the file and is matched case-sensitively with equals.
   */
  String searchName = new String();
  String bindDN = null;
  String srvName = null;
  String filterString = null;
  Vector baseVector = new Vector();  // Base DNs
  SearchControls constraints = null;

  public SearchCriteria(String searchName)  // Construct from the search file
  {
    SearchCriteriaFile f = new SearchCriteriaFile();
    // If no saved entry has this name, nothing is copied: searchName stays empty, baseVector stays
    // an empty Vector, and the other fields stay null.
    SearchCriteria temp = f.getSearchCriteria(searchName);
    if (temp != null)   // Set all the pieces for this
    {
      this.searchName = searchName;
      this.srvName = temp.srvName;
      this.filterString = temp.filterString;
      this.baseVector = temp.baseVector;
      this.constraints = temp.constraints;
      this.bindDN = temp.bindDN;
    }
  }
  public SearchCriteria(String srv, String filter, Vector base, SearchControls cont)
  {
    srvName = srv;
    filterString = filter;
    baseVector = base;
    constraints = cont;
    // The bind DN is captured now, so onActiveServer can later compare it with the bind DN the
    // server currently uses.
    bindDN = ServerMgr.getBindDn(srv);

  }
  public SearchCriteria(String srv, String filter, Vector base,
    SearchControls cont, String name)
  {
    srvName = srv;
    bindDN = ServerMgr.getBindDn(srv);
    filterString = filter;
    baseVector = base;
    constraints = cont;
    searchName = name;
  }
  public void deleteSelf()
  {
     SearchCriteriaFile searchFile = new SearchCriteriaFile();
     int rc = searchFile.removeSearchCriteria(searchName);
     // The navigation panel is changed only when the file rewrite returned 0.
     if (rc == 0)
     {
       // Remove search from navigation panel if one is selected
       JTabbedPane tempPanel = DirMgrFrame.navPanel;
        if ((tempPanel != null) && (tempPanel.getTabCount() > 0))
        {
           // The cast requires the selected tab's component to be a NavigationPanel.
           NavigationPanel navPanel = (NavigationPanel)tempPanel
              .getComponentAt(tempPanel.getSelectedIndex());

           navPanel.delSearchOption(searchName);
        }

     }
  }
  public Vector getBaseDN()
  {
     return baseVector;
  }
  public String getBindDn()
  {
     return bindDN;
  }
  public SearchControls getConstraints()
  {
    return constraints;
  }
  public String getFilter()
  {
     return filterString;
  }
  public String getName()
  {
     return searchName;
  }
  public String getServerName()
  {
     return srvName;
  }
  public boolean onActiveServer()
  {
    boolean rc = false;
    // All three must hold: the search has a name, its server is the selected server, and its bind
    // DN matches the server's current one ignoring case, so "cn=Root" matches "CN=root".
    if ((searchName != null) &&
        (srvName.equals(DirMgrFrame.getSelectedServer())) &&
        (bindDN != null) && (bindDN.equalsIgnoreCase(ServerMgr.getBindDn(srvName))))
       rc = true;

    return rc;
  }
  public int saveSearchCriteria()
  {
    int rc = 0;
    // The dialog is prefilled with the current name, and its result is written straight into the
    // field.
    searchName = (String)JOptionPane.showInputDialog(DirMgrFrame.frame,
                      MsgConsole.msgString(306),
                      MsgConsole.msgString(304),
                      JOptionPane.PLAIN_MESSAGE,
                      null, null,
                      searchName);
    if (searchName == null)
      return 1;
    searchName = searchName.trim();
    // A cancelled or blank name returns 1 without touching the file.
    if (searchName.length() < 1)
      return 1;

    SearchCriteriaFile searchFile = new SearchCriteriaFile();
    SearchCriteria tempCrit = searchFile.getSearchCriteria(searchName);
    if (tempCrit != null)
    {
      // A saved search with this name already exists.
      // Ask user if the entry should be overwriten
      if (MsgConsole.confirmMsg(444, searchName, DirMgrFrame.frame)
         == 2)
      {
         rc = 1;   // User did not want to overwrite
      }
      else  // Overwrite the entry
      {
         // The old entry is removed first, because saveSearchCriteria on the file appends without
         // checking for duplicates. The navigation panel is not changed on this path.
         searchFile.removeSearchCriteria(searchName);
         rc = searchFile.saveSearchCriteria(this);
      }

    }
    else  // Name not currently used in the search file
    {
      rc = searchFile.saveSearchCriteria(this);
      if (rc == 0)
      {
         // Add search to navigation panel if one is selected
         JTabbedPane tempPanel = DirMgrFrame.navPanel;
         if ((tempPanel != null) && (tempPanel.getTabCount() > 0))
         {
             NavigationPanel navPanel = (NavigationPanel)tempPanel
                .getComponentAt(tempPanel.getSelectedIndex());

             navPanel.addSearchOption(searchName);
         }

      }
    }
    return rc;
  }
}

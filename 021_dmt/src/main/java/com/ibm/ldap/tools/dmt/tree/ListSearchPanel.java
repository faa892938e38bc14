/*
 * Base panel for the saved-search dialogs: it reads criteria from a SearchCriteriaFile and keeps
 * the names of those on the active server in a list model shown by a multi-select JList. It also
 * owns the button panel, a SearchAction and the SearchFrame that subclasses create, and releases
 * them in finalize. reset rereads the file and rebuilds the names.
 */
package com.ibm.ldap.tools.dmt.tree;

import com.ibm.ldap.tools.dmt.panels.ButtonPanel;
import com.ibm.ldap.tools.dmt.panels.DirGridLayoutPanel;

import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.ListSelectionModel;

public class ListSearchPanel extends DirGridLayoutPanel
{
  protected ButtonPanel          buttons = new ButtonPanel();
  protected JList                searchList = null;
  protected SearchCriteriaFile   searches = new SearchCriteriaFile();
  protected DefaultListModel     searchNames = new DefaultListModel();
  protected ActionListener       cancelListener = null;
  protected ListSearchPanel      panel = null;
  protected SearchFrame          searchFrame = null;
  protected SearchAction         searchAction = null;

  /*
   * CONSTRUCTOR
   */
  public ListSearchPanel()
  {
    super();

    // set up the search stuff
    searchAction = new SearchAction();
    panel = this;
    // The model is filled before the JList is built on it, so the list shows the saved searches
    // from the start.
    createSearchList(searchNames);
    searchList = new JList(searchNames);
    // Several names may be selected at once, though getSelectedValue returns only the first.
    searchList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
  }


  /*
   * add cancel listener
   */
  public void addCancelListener(SearchAction actionListener)
  {
    // get the cancel button action listener
    cancelListener = actionListener.getCancelListener();

    // hook up cancel
    buttons.addCancelListener(actionListener.getCancelListener());
  }


  /*
   * create the list of searches
   */
  private void createSearchList(DefaultListModel lst)
  {
    // Cleared first, so reset rebuilds the names instead of appending duplicates.
    lst.removeAllElements();

    // get the list of searches for the current selected server as strings
    Vector searchFound = searches.getAllCriteria();
    SearchCriteria criteria = null;
    for (Enumeration searchEnum = searchFound.elements(); searchEnum.hasMoreElements(); )
    {
      criteria = (SearchCriteria) searchEnum.nextElement();
      // Searches saved for other servers are left out of the list.
      if (criteria.onActiveServer())
      {
        lst.addElement(criteria.searchName);
      }
    }
  }


  /*
   *  DESTRUCTOR
   */
  public void finalize()
  {
    // Each member is checked and then nulled, so a second finalize call skips what is already
    // released.
    if (buttons != null)
    {
      buttons.finalize();
      buttons = null;
    }

    if (searchList != null)
    {
      searchList.removeAll();
      searchList = null;
    }
    searches = null;

    if (searchNames != null)
    {
      searchNames.removeAllElements();
      searchNames = null;
    }

    if (searchFrame != null)
    {
      searchFrame.finalize();
      searchFrame = null;
    }

    if (searchAction != null)
    {
      searchAction.finalize();
      searchAction = null;
    }

    cancelListener = null;

    try
    {
      super.finalize();
    }
    catch(Throwable e){}
  }


  /*
   *  reset the list of searches
   */
  public void reset()
  {
    searchList.clearSelection();

    // recreate the list of searches
    searches.readFile();
    // The file is reread first, so the rebuilt list reflects searches added or removed since the
    // panel was made.
    createSearchList(searchNames);
  }

}

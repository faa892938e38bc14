package com.ibm.ldap.tools.dmt.tree;

import com.ibm.ldap.tools.dmt.DirMgrFrame;
import com.ibm.ldap.tools.dmt.dirEntry.ServerNode;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.naming.directory.SearchControls;
import javax.swing.JDialog;

/** This modal dialog is derived from javax.swing.JDialog and lets the user set up a search.
 */
  public class SearchFrame extends JDialog
  {
    SearchPanel panel = null;

  // Constructors
  public SearchFrame(ServerNode parent)
  {
    // Modal dialog owned by the main frame.
    super(DirMgrFrame.frame, MsgConsole.msgString(238), true);
    panel = new SearchPanel(parent);
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(panel, BorderLayout.CENTER);
    ActionListener cancelListener = new ActionListener ()
               {
                       public void actionPerformed(ActionEvent ae)
                       {
                               dispose();
                       }
               };
    // Cancel only disposes the dialog; no search runs.
    panel.addCancelActionListener(cancelListener);
    pack();
    setLocation(50, 50);
  }

  // Public method, add the enter action listener
  public void addEnterActionListener(SearchAction startAction) {
    panel.addEnterActionListener(startAction);
  }

  // Public method, add results to frame
  public void addResults(DirectorySearchResultsPanel resultsPanel) {
    // The results replace the search panel in this same dialog. The panel field still points to
    // the removed search panel, so the getters below keep returning its values.
    panel.invalidate();
    getContentPane().removeAll();
    getContentPane().add(resultsPanel);
    getContentPane().validate();
    pack();
  }

  /**
   * Releases the search panel once. Errors from the superclass finalizer are ignored.
   */
  public void finalize()
  {
    if (panel != null)
    {
      panel.finalize();
      panel = null;
    }
    try
    {
      super.finalize();
    }
    catch (Throwable e)
    {};
  }
  public Dimension getPreferredSize()
  {
    Dimension dim = super.getPreferredSize();
    // Only the height is capped, so pack never makes the dialog taller than 500 pixels; the width
    // is unchanged.
    if ((dim != null) && (dim.height > 500))
      dim.height = 500;  // Limit the height to 500 pixels
    return dim;
  }
  // Public method, get search constraints
  public SearchControls getSearchConstraints() {
    return panel.getSearchConstraints();
  }
  public String getSearchFilter() {
    return panel.getSearchFilter();
  }
  // Public method, initial search string
  public void initSearch(String str) {
    panel.initSearch(str);
  }
  // Public method, set the base DN
  public void setBaseDn(String str) {
    panel.setBaseDn(str);
  }
  // Public method, set the suffixes
  public void setSuffixes(Vector vec) {
    panel.setSuffixes(vec);
  }
}

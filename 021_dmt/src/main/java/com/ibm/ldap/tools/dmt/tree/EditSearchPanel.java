package com.ibm.ldap.tools.dmt.tree;

import com.ibm.ldap.tools.dmt.DirMgrFrame;
import com.ibm.ldap.tools.dmt.dirEntry.ServerNode;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.panels.DirGridLayoutPanel;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;
import com.ibm.ldap.tools.dmt.utils.ServerMgr;
import com.ibm.ldap.tools.dmt.utils.StaticVariables;

import java.awt.Color;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

/*
 *  This Panel will list current defined search from a user named file
 *  and have the ability to add to and remove from the list
 *  This class is used in Edit List of Searches for DMT
 */
public class EditSearchPanel extends ListSearchPanel
{
  /*
   *  CONSTRUCTOR
   */
  public EditSearchPanel()
  {
    // create a place to put the stuff
    Label listLabel = new Label(MsgConsole.msgString(312));
    // searchList is built by the ListSearchPanel constructor, which runs before this body, so it
    // is already set here.
    searchList.getAccessibleContext().setAccessibleName(MsgConsole.msgString(235));
    JScrollPane scrollPane = new JScrollPane(searchList);

    // create a grid layout for buttons and text fields
    DirGridLayoutPanel activitiesPanel = new DirGridLayoutPanel();
    activitiesPanel.setRow(listLabel);
    activitiesPanel.setRow(scrollPane, 11, 1);
    activitiesPanel.setBorder(BorderFactory.createLineBorder(Color.black, 1));

     // add composite to DirGridLayoutPanel
    setRow(activitiesPanel, 11, 1);

    /*
     * Connect enter button
     */
    setRow(buttons, 10);

    /*
     * enter/ok command
     */
    ActionListener editSearchListener = new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        // fill in search stuff
        String searchName = getEditString();
        // Nothing selected gives null, so OK does nothing; with several names selected, only the
        // first selected one is opened.
        if (searchName != null && searchName.length() != 0)
        {
          // get the ServerNode associated with the connected server
          String connectedServer = DirMgrFrame.getSelectedServer();
          ServerNode sn = ServerMgr.getServerNode(connectedServer);

          // be sure we have a schema loaded for this server
          if (sn.getSchemaNode() == null)
          {
            // show error message
            LDAPUtilities.getMissingSchemaErrorFrame();
          }
          else
          {
            // show the wait cursor
            LDAPUtilities.setWaitCursor();

            // clean up
            if (searchFrame != null)
            {
              // A frame from an earlier OK is finalized and dropped before the new one replaces
              // it, so only one SearchFrame is held at a time.
              searchFrame.finalize();
              searchFrame = null;
            }

            // set up search actions
          	searchFrame = new SearchFrame(sn);
            // The shared searchAction gets the server node and the new frame before it is
            // registered as that frame's enter listener.
            searchAction.setServerNode(sn);
            searchAction.initFrame(searchFrame);
          	searchFrame.addEnterActionListener(searchAction);

            // set the suffix stuff
            searchFrame.setSuffixes(sn.getSuffixes());

            // fill in the it
            searchFrame.initSearch(searchName);

            // we are ready--show and reset the cursor
            searchFrame.setVisible(true);
            // The cursor is reset only in this branch; the missing-schema branch never set the
            // wait cursor.
            LDAPUtilities.setDefaultCursor();
          }
        }
      }
    };
    // add the ActionListener to the enter button
    buttons.addEnterListener(editSearchListener);

    /*
     * help command
     */
    buttons.setHelpHTML(StaticVariables.HELPEDITSEARCH);
  }


  /*
   * DESTRUCTOR
   */
  public void finalize()
  {
    // call the base class destructor
    super.finalize();
  }


  /*
   *  encapsulation to selected criteria (String)
   */
  private String getEditString()
  {
    // The list model holds the search names from createSearchList as Strings; null when nothing is
    // selected.
    return (String) searchList.getSelectedValue();
  }

}

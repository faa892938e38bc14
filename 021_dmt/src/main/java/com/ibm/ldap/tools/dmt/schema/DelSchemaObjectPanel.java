package com.ibm.ldap.tools.dmt.schema;

import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.panels.ButtonPanel;
import com.ibm.ldap.tools.dmt.panels.DirGridLayoutPanel;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * This class represents the panel used to delete schema entries from the server.
 *
 */
public class DelSchemaObjectPanel {

	/**
	 * buttons : This member represents the buttons used in this panel.
	 */
	public ButtonPanel buttons;

	public JList deleteSelectList;

	/**
	 * deletePanel : This member represents the Panel used to display the entry list and
	 * to allow the deletion of a particular entry.
	 */
	public JPanel deletePanel;

	/**
	 * DelSchemaObjectPanel : Constructor to create a DelSchemaObjectPanel object.
	 *
	 */
	public  DelSchemaObjectPanel()
	{
		deleteSelectList = null;
		deletePanel = null;
		buttons = new ButtonPanel();
		deleteSelectList = new JList();
		// Several entries can be selected at once, and getDelDn returns all of them.
		deleteSelectList.setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );

		// Set the button labels
		buttons.setEnterName( MsgConsole.msgString(237) );

	}

	/**
	 * addCancelActionListener : Allows the user to add the listener for the cancel
	 * button.
	 * @param toDoAction - The ActionListener that is to be added.
	 */
	public void addCancelActionListener( ActionListener toDoAction )
	{
		buttons.addCancelListener( toDoAction );
	}

	/**
	 * createDelSelect : This method fills the selection list.
	 * @param selObj - The entries the user is allowed to choose from.
	 */
	public void createDelSelect( Vector selObj )
	{
		// getDelDn casts each selected value to String, so selObj must hold Strings.
		deleteSelectList.setListData( selObj );
		return;
	}

	/**
	 * createDeletePanel : This method creates the panel needed for deleting
	 * schema entries from the directory.
	 */
	public JPanel createDeletePanel( String selectText )
	{
		Label dll = new Label( selectText );

		JPanel listPanel = new JPanel();

	    GridBagConstraints ddgbc = new GridBagConstraints();
	    GridBagLayout ddgbl = new GridBagLayout();

	    listPanel.setLayout( ddgbl );

	    // REMAINDER puts the label and the scroll pane on rows of their own.
	    ddgbc.gridwidth =  GridBagConstraints.REMAINDER;
	    ddgbc.anchor = GridBagConstraints.NORTHWEST;
	    ddgbc.fill   = GridBagConstraints.NONE;
	    ddgbc.insets = new Insets( 5, 5, 10, 10 );
	    ddgbc.weightx = 0.0;
	    ddgbc.weighty = 0.0;
	    listPanel.setBackground(Color.white);

	    ddgbl.setConstraints( dll, ddgbc );

	    ddgbc.anchor = GridBagConstraints.CENTER;
	    ddgbl.setConstraints( buttons, ddgbc );

	    // Only the scroll pane gets weight and BOTH fill, so it takes all extra space.
	    ddgbc.weightx = 1.0;
		ddgbc.weighty = 1.0;
		ddgbc.fill =  GridBagConstraints.BOTH;

		JScrollPane jsp = new JScrollPane( deleteSelectList );

		ddgbl.setConstraints( jsp, ddgbc );

		listPanel.add( dll );
		listPanel.add( jsp );

		listPanel.setBorder(BorderFactory.createLineBorder( Color.black, 1 ));

		// Each call builds a new panel around the same list and buttons. A Swing component has
		// only one parent, so an earlier panel loses them.
		DirGridLayoutPanel newPanel = new DirGridLayoutPanel();
		newPanel.setRow( listPanel, 11, 1);
		newPanel.setRow( buttons, 10 );

		deletePanel = newPanel;
		return newPanel;
	}

	/**
	 * finalize : clears the reference to the memory created in this object. If you
	 * created this object, you should call this method before deleting the object.
	 */
	public void finalize() {
		buttons = null;

		if ( deleteSelectList != null ) {
			deleteSelectList.removeAll();
			deleteSelectList = null;
		}

		if ( deletePanel != null ) {
			deletePanel.removeAll();
			deletePanel = null;
		}

		try {
			super.finalize();
		} catch( Throwable ignore ) {}

	}

	/**
	 * getDelDn : This method returns a Vector of the entries that are
	 * selected.
	 * @return Vector - Represents the entries selected.
	 */
	public Vector getDelDn() {
		// Returns an empty Vector when nothing is selected, in the list's index order.
		Vector ndDns = new Vector();
		Object[] dirCandidates = deleteSelectList.getSelectedValues();
		String dn = null;

		for( int nd = 0; nd < dirCandidates.length; nd++ ) {
			dn = (String) dirCandidates[nd];
			ndDns.addElement( dn );
		}

		return ndDns;
	}

	/**
	 * getDeletePanel : Returns the delete panel.
	 * @return JPanel - The delete panel.
	 */
	public JPanel getDeletePanel()
	{
		// Side effect: any previous selection is cleared each time the panel is fetched.
		deleteSelectList.clearSelection();
		return ( deletePanel );
	}


}

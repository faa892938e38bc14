/*
 * Shows the members of one directory group in a Swing panel. The constructor builds a heading, a
 * read-only list with placeholder lines and a button. Clicking the button runs getMemberList,
 * which reads the group entry on the named server, asks for its ibm-allMembers values and refills
 * the list. The list model lm and the memberGroups vector are shared between the constructor and
 * the search and are kept in step.
 */
package com.ibm.ldap.tools.dmt.entry.display;

import com.ibm.ldap.tools.dmt.dirEntry.ServerNode;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.tree.DirectorySearchResultsPanel;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.naming.directory.SearchControls;
import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Panel for displaying list of members in a group.
 * 
 */

public class MemberListPanel extends JPanel
{
	/**
	 * Distinguished name of the group entry; the search reads this one entry.
	 */
	String userName = new String( );   // group dn
	String serverName = new String( );

	/**
	 * Holds the same strings that are added to lm from the search, so an empty vector means
	 * nothing was found.
	 */
	Vector memberGroups = new Vector( );  // members found

    DefaultListModel lm = new DefaultListModel( );

	public MemberListPanel( String theUserName, String theServerName )
	{
		userName = theUserName;
		serverName = theServerName;

		setBackground( Color.white );
		setBorder( BorderFactory.createLineBorder(Color.black,1) );

		GridBagLayout gbl = new GridBagLayout( );
		GridBagConstraints gbc = new GridBagConstraints( );
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.gridheight = 1;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets( 5, 5, 0, 5 );
		this.setLayout(gbl);

	    JLabel intro = new JLabel( MsgConsole.msgString( 55 ) );
		gbl.setConstraints(intro, gbc);
		this.add( intro );

		// Both start empty, so the list shows only the two placeholder lines until the button is
		// pressed.
		memberGroups.clear( );
		lm.clear( );

		lm.addElement( MsgConsole.msgString( 60 ) );
		lm.addElement( MsgConsole.msgString( 61 ) );

	    JList list = new JList(lm);
	    // Disabled so the list only displays values and offers no selection.
	    list.setEnabled( false );

		JScrollPane sp = new JScrollPane(list);

		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		// Width 1 with full weight lets the scroll pane take the spare space, and the button's
		// REMAINDER width places it to the right on the same row.
		gbc.gridwidth = 1;
		gbl.setConstraints( sp, gbc );
		sp.setPreferredSize( new Dimension(400, 250) );
		sp.setBorder( BorderFactory.createLineBorder(Color.black,1) );
		sp.setBackground( Color.white );

		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.weighty = 0.0;
		gbc.weightx = 0.0;

		// Add list button to panel

		JButton list_button = new JButton( MsgConsole.msgString( 54 ) );
		gbl.setConstraints( list_button, gbc );
		list_button.addActionListener( new ActionListener( )
		{
			public void actionPerformed( ActionEvent ae )
			{
				// The search runs on the event thread, so the wait cursor stays until
				// getMemberList returns.
				LDAPUtilities.setWaitCursor( );
			
				getMemberList( );

				LDAPUtilities.setDefaultCursor( );
			}
		});

		this.add(sp);
		this.add(list_button);

	}

	public void finalize( )
	{
		// Empties the vector and drops the child components; any Throwable from the superclass
		// finalizer is ignored.
		if ( memberGroups != null )
		{
			memberGroups.removeAllElements( );
			memberGroups = null;
		}

		this.removeAll( );

		try
		{
			super.finalize( );
		}
		catch (Throwable e)
		{
		}
	}

	/**
	 *      Search for all member's of group.
	 *
	 */
	private void getMemberList( )
	{
		// Cleared first so that repeated clicks replace the list instead of appending to it.
		memberGroups.clear( );
		lm.clear( );

		// read the group entry itself
		String searchFilter = new String("(objectClass=*)");

		SearchControls searchControls = new SearchControls();

		// Object scope with a match-all filter returns only the entry named by userName itself.
		searchControls.setSearchScope(SearchControls.OBJECT_SCOPE);
		// Query only the attribute we want
		String [] attrs = { "ibm-allMembers" };
		searchControls.setReturningAttributes( attrs );

		new ServerNode( serverName );

		Vector targets = new Vector( );
		targets.add( userName );

		DirectorySearchResultsPanel prevSearch =
			new DirectorySearchResultsPanel(searchFilter, serverName, targets, searchControls, false);

			// Specialized call which queries for any attribute alias
			// that LDAP server identifies as "ibm-allMembers".
			Vector groupvec = prevSearch.searchForAttrs( "ibm-allMembers" );
			Enumeration eg = groupvec.elements( );
			String gNext= null;
			while ( eg.hasMoreElements( ) )
			{
				// Each value is cast to String and added to both the visible list and
				// memberGroups.
				gNext = (String) eg.nextElement( );
				lm.addElement(gNext);
				memberGroups.addElement(gNext);
			}

			if ( memberGroups.isEmpty( ) )
			{
				// With no values the list shows message 62 instead of staying blank.
				lm.addElement( MsgConsole.msgString( 62 ) );
			}

			prevSearch.finalize( );
			prevSearch = null;
	}

}

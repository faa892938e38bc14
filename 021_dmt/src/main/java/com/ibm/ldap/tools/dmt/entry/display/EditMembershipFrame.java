/*
 * Shows a modal dialog in which the user moves group DNs between an available list and a member
 * list. createLists searches under the selected server's suffixes for group and role entries and
 * sorts their DNs into availGroups. It then moves each group passed in by the caller into
 * memberGroups. groupAdd and groupRemove move the selected DNs between the two vectors and refresh
 * both JLists. Cancel only disposes the dialog; Enter goes to the caller's listener, and
 * getNewGroups returns the live member vector. initInfo reuses the dialog for another entry by
 * rebuilding both vectors.
 */
package com.ibm.ldap.tools.dmt.entry.display;

import com.ibm.ldap.tools.dmt.DirMgrFrame;
import com.ibm.ldap.tools.dmt.dirEntry.ServerNode;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.panels.ButtonPanel;
import com.ibm.ldap.tools.dmt.panels.DirGridLayoutPanel;
import com.ibm.ldap.tools.dmt.tree.DirectorySearchResults;
import com.ibm.ldap.tools.dmt.tree.DirectorySearchResultsPanel;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;
import com.ibm.ldap.tools.dmt.utils.StaticVariables;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.naming.directory.SearchControls;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/*********************************************************************************
 * Dialog for editing the group membership of an entry.
 ********************************************************************************/
public class EditMembershipFrame extends JDialog implements ActionListener
{
 	/**
 	 * Both vectors are kept in alphabetical order by LDAPUtilities.insertAlphaObject and are
 	 * handed to the two JLists after every change.
 	 */
 	Vector availGroups = new Vector();
 	Vector memberGroups  = new Vector();
	JList availList = new JList();
	JList memberList = new JList();
	JPanel listPanel = null;

	// need buttons
	ButtonPanel buttons = new ButtonPanel();


	/****************************************************************************
	 * @constructor
	 ***************************************************************************/
	public EditMembershipFrame (String dn, Vector fooGroups, ActionListener enterListener)
	{
		// Modal, owned by the main frame and titled with message 49 and the DN.
		super (DirMgrFrame.frame, MsgConsole.msgString (49, dn), true);
		setLocation(100, 100);
	
		// init buttons
		buttons.addCancelListener (this);
		buttons.addEnterListener (enterListener);
		buttons.setHelpHTML (StaticVariables.HELPCHGMEMB);

		// createListPanel must run before the constraints below, because listPanel starts null.
		createLists (fooGroups);
		createListPanel();
	
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = GridBagConstraints.RELATIVE;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets(5,5,5,5);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weighty = 1;
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.BOTH;
		
		GridBagLayout gbl = new GridBagLayout();
		getContentPane().setLayout (gbl);
	
		// setConstraints stores a copy of gbc, so the later changes affect only the button row.
		// The list panel takes all extra space, and the buttons stay centred at their preferred
		// size on the row below, since gridwidth is REMAINDER.
		gbl.setConstraints (listPanel, gbc);
		gbc.weighty = 0;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.fill = GridBagConstraints.NONE;
		gbl.setConstraints (buttons, gbc);

		getContentPane().setBackground(Color.white);
 		getContentPane().add (listPanel);
		getContentPane().add (buttons);
		pack();
	}


	/**
	 * Close the dialog when cancel is pressed.
	 */
	public void actionPerformed (ActionEvent evt)
	{
		// Registered only for Cancel, so any event here closes the dialog.
		dispose();
	}

	
	/*****************************************************************************
	 * Create the actual panel that will contain the list.
	 ****************************************************************************/
	private void createListPanel()
	{
		GridBagLayout gbl = new GridBagLayout();
		listPanel = new JPanel(gbl);
		listPanel.setBackground (Color.white);
		listPanel.setBorder (BorderFactory.createLineBorder(Color.black, 1));
		
		JButton addB = new JButton (MsgConsole.msgString(314) + " >>");
		JButton remB = new JButton ("<< " + MsgConsole.msgString(315));
		
		JPanel buttonPanel = new JPanel (new GridLayout (2, 1, 0, 20));
		buttonPanel.setBackground(Color.white);
		buttonPanel.add (addB);
		buttonPanel.add (remB);
		
		JScrollPane sp1 = new JScrollPane (availList);
		JScrollPane sp2 = new JScrollPane (memberList);
		
		JLabel leftLabel= new JLabel (MsgConsole.msgString (50));
		JLabel rightLabel = new JLabel (MsgConsole.msgString (51));
		
		DirGridLayoutPanel sp1Panel = new DirGridLayoutPanel();
		sp1Panel.setRow (leftLabel);
		sp1Panel.setRow (sp1, GridBagConstraints.NORTHWEST, 1);
		DirGridLayoutPanel sp2Panel = new DirGridLayoutPanel();
		sp2Panel.setRow (rightLabel);
		sp2Panel.setRow (sp2, GridBagConstraints.NORTHWEST, 1);
		
		// All three parts share one row because gridwidth keeps its default. Both lists split the
		// spare width equally, while the button column keeps its size, pushed down by a 50 pixel
		// top inset.
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = GridBagConstraints.RELATIVE;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets(1,2,1,2);
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		gbl.setConstraints (sp1Panel, gbc);
		gbl.setConstraints (sp2Panel, gbc);
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.insets = new Insets (50, 5, 5, 5);
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.NORTH;
		gbl.setConstraints (buttonPanel, gbc);
		
		listPanel.add (sp1Panel);
		listPanel.add (buttonPanel);
		listPanel.add (sp2Panel);
		
		ActionListener addButtonHandler = new ActionListener()
		{
		  	public void actionPerformed (ActionEvent evt)
		  	{
	    		groupAdd();
		  	}
		};
		
		ActionListener remButtonHandler = new ActionListener()
		{
			public void actionPerformed (ActionEvent evt)
			{
		  		groupRemove();
			}
		};
		
		addB.addActionListener (addButtonHandler);
		remB.addActionListener (remButtonHandler);
	}


	/*****************************************************************************
	 * Create the lists.
	 ****************************************************************************/
	private void createLists (Vector fooGroups)
	{
	  	Enumeration e = null;
		DirectorySearchResultsPanel foo = null;
		// Matches entries whose objectclass is any of accessGroup, accessRole, GroupofNames or
		// GroupofUniqueNames, written as nested two-way ORs.
		String filter = new String ("(|(|(|(objectclass=accessGroup)(objectclass=accessRole))(objectclass=GroupofNames))(objectclass=GroupofUniqueNames))");
		SearchControls srchControls = new SearchControls();
		srchControls.setSearchScope(SearchControls.SUBTREE_SCOPE);
		ServerNode sNode = new ServerNode (DirMgrFrame.getSelectedServer());
		String temp = null;

		foo = new DirectorySearchResultsPanel (filter,
			DirMgrFrame.getSelectedServer(), sNode.getSuffixes(),
			srchControls, false);

		Vector temp1 = foo.getSearchDNs();
		e = temp1.elements();
		temp = null;
		while ( e.hasMoreElements()) 
		{
			temp = ((DirectorySearchResults) e.nextElement()).getDn();
			LDAPUtilities.insertAlphaObject (availGroups, temp);
		}
		// finalize is called directly once the DNs have been copied, and the search panel is not
		// used again.
		foo.finalize();

		foo = null;
		Enumeration e1 = fooGroups.elements();
		// Each current group is added to memberGroups even if the search did not find it; removal
		// from availGroups uses an exact, case-sensitive equals match.
		while (e1.hasMoreElements())
		{
			temp = (String) e1.nextElement();
			LDAPUtilities.insertAlphaObject(memberGroups, temp);
			availGroups.remove (temp);
		}
		availList.setListData (availGroups);
		memberList.setListData(memberGroups);
	}

	/*****************************************************************************
	 * finalizer
	 ****************************************************************************/
	public void finalize()
	{
		// Clears and drops both vectors, so getNewGroups returns null afterwards; any Throwable
		// from super.finalize is ignored.
		if (availGroups != null)
	  	{
			availGroups.removeAllElements();
			availGroups = null;
		}
		if (memberGroups != null)
	  	{
			memberGroups.removeAllElements();
			memberGroups = null;
		}
		buttons = null;
		removeAll();
		try
		{
		  	super.finalize();
		}
		catch (Throwable t)
	  	{
		}
	}

	/*********************************************************************************
	 * Return the group membership
	 ********************************************************************************/
	public Vector getNewGroups()
	{
		// Returns the vector itself, so later moves change what the caller holds, until initInfo
		// replaces it with a new vector.
		return memberGroups;
	}

	/*****************************************************************************
	 * Easy way to remove from one location and put in another.
	 ****************************************************************************/
	private void groupAdd()
	{
	  	String element = null;
		Object [] groups = null;

		// Each selected DN is inserted in order into memberGroups and removed from availGroups;
		// with nothing selected the array is empty and the lists are simply reset. Example: moving
		// b and d from [a, b, c, d] leaves [a, c] available.
		groups = availList.getSelectedValues();

		for (int i = 0 ; i < groups.length ; i++)
	  	{
			element = (String) groups[i];
			LDAPUtilities.insertAlphaObject (memberGroups, element);
			availGroups.removeElement (element);
		}
		availList.setListData (availGroups);
		memberList.setListData (memberGroups);
	}

	/*****************************************************************************
	 * Move the selected groups back to the available list.
	 ****************************************************************************/
	private void groupRemove()
	{
	  	String element = null;
		Object [] groups = null;

		// Mirror of groupAdd: the selected members go back into availGroups at their sorted
		// position.
		groups = memberList.getSelectedValues();

		for (int i = 0 ; i < groups.length ; i++)
	  	{
			element = (String) groups[i];
			LDAPUtilities.insertAlphaObject (availGroups, element);
			memberGroups.removeElement (element);
		}
		availList.setListData (availGroups);
		memberList.setListData (memberGroups);
	}

	
	/**
	 * Reset the attributes for this dialog.
	 * @param dn : The dn
	 * @param groups : The new values of the membership
	 */
	public void initInfo (String dn, Vector groups)
	{
		// Runs the directory search again into fresh vectors before retitling.
		availGroups = new Vector();
		// The old vectors are not cleared, so a vector returned earlier by getNewGroups keeps its
		// contents.
		memberGroups = new Vector();
		createLists (groups);
		setTitle (MsgConsole.msgString (49, dn));
	}

}

// end of class EditMembershipFrame

package com.ibm.ldap.tools.dmt.panels;

import com.ibm.ldap.tools.dmt.DirMgrFrame;
import com.ibm.ldap.tools.dmt.NavigationObject;
import com.ibm.ldap.tools.dmt.dirEntry.ServerNode;
import com.ibm.ldap.tools.dmt.dirTree.DirectoryTreeNode;
import com.ibm.ldap.tools.dmt.dirTree.NavigationTreeViewer;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.msgs.WaitMsgFrame;
import com.ibm.ldap.tools.dmt.tree.NavigationTreeObject;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;
import com.ibm.ldap.tools.dmt.utils.ServerMgr;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Hosts the navigation tree and swaps the panel returned by each navigation option into the shared
 * work panel. It is built by the constructor, then set up by setDirBrowseTreeRoot, which calls
 * init.
 */
public class NavigationPanel extends JPanel {

	// defined variables
	JPanel                lastPanel = null;
	String                lastWorkTitle = null;
	JPanel                workPanel = null;
	JLabel                currentDnLabel = null;
	NavigationTreeViewer  navTree = null;
	JPanel                errorPanel = new JPanel();
	public NavigationObject	lastObj = null;
	Vector				  navOptions = null;
	public NavigationTreeObject navTreeObj = null;

	// constructor
	public NavigationPanel( JPanel ATpanel, Vector NavOpts )
	{
		// The caller's Vector is kept as is, and finalize empties it with removeAllElements.
		navOptions = NavOpts;
		workPanel = ATpanel;
	}

	// adds a search panel option to the navigation tree
	public void addSearchOption(String panelOption)
	{
		// navTree is null until init runs, so this, delSearchOption and selectAction need init
		// first.
		navTree.addSearchNode(panelOption);
	}

	// deletes a search panel option from the navigation tree
	public void delSearchOption(String panelOption)
	{
		navTree.delSearchNode(panelOption);
	}

	// clear variables out
	public void finalize() {

		// clear variables out
		if( lastPanel != null )
		{
			// This can be called directly. It also empties the work panel passed to the
			// constructor and the navOptions Vector, not just this panel.
			lastPanel.removeAll();
			lastPanel = null;
		}
		lastWorkTitle = null;

		if( navOptions != null )
		{
			navOptions.removeAllElements();
			navOptions = null;
		}

		if( workPanel != null )
		{
			workPanel.removeAll();
			workPanel = null;
		}

		currentDnLabel = null;

		if( navTree != null )
		{
			navTree.finalize();
			navTree = null;
		}

		if( errorPanel != null )
		{
			errorPanel.removeAll();
			errorPanel = null;
		}

		lastObj = null;

		removeAll();
		try{
			// Any Throwable from the superclass finalize is dropped so the cleanup above always
			// completes.
			super.finalize();
		} catch( Throwable ignore ) {}

	}

	// this must be called to create the interface
	public void init()
	{
		errorPanel = initErrorPanel();
		navTree = new NavigationTreeViewer( navOptions );
		navTree.createNavTree();

		GridBagLayout ntgbl = new GridBagLayout();
		GridBagConstraints ntgbc = new GridBagConstraints();

		setLayout( ntgbl );
		ntgbc.gridwidth = GridBagConstraints.REMAINDER;
		ntgbc.gridheight = GridBagConstraints.REMAINDER;
		ntgbc.fill		 = GridBagConstraints.BOTH;
		ntgbc.weightx = 1.0;
		ntgbc.weighty = 1.0;
		ntgbc.insets  = new Insets(5,5,5,5);

		setBackground(Color.white);

		ntgbl.setConstraints( navTree, ntgbc );
		add( navTree );

		// The tree gets its back reference only after it has been laid out and added.
		navTree.setNavigationpanel( this );
	}

	// this method creates the panel used to indicate an error
	public JPanel initErrorPanel()
	{
		JPanel myPanel;
		GridBagConstraints mygbc = new GridBagConstraints();
	    GridBagLayout      mygbl = new GridBagLayout();

	    myPanel = new JPanel(mygbl);
		myPanel.setBackground( Color.white );

		mygbc.gridx	     = GridBagConstraints.RELATIVE;
		mygbc.gridheight = 1;
		mygbc.anchor     = GridBagConstraints.WEST;
		mygbc.fill       = GridBagConstraints.HORIZONTAL;
		mygbc.insets  	 = new Insets(5,5,5,5);
		mygbc.weightx	 = 1.0;
		mygbc.weighty	 = 0.0;
		mygbc.gridwidth  = 1;

		Label no1  =  new Label( "Error: no panel returned from perform Action " );
		mygbl.setConstraints( no1, mygbc );
		myPanel.add( no1 );

		return myPanel;
	}

	// This method handles a navigation action
	public void performAction(String Action, String srcNode )
	{
		LDAPUtilities.setWaitCursor();

		// The work panel stays hidden while its contents are replaced. It is shown again below
		// even if the action throws.
		workPanel.setVisible(false);

		// remove dn just in case
		if( currentDnLabel != null ) {
			currentDnLabel.setText("");
			currentDnLabel.setVisible(false);
		}

		// find the navigation object matching the source node
		int maxnumBar = navOptions.size();
		NavigationObject navObj = null;
	    try {
			for ( int b = 0; b < maxnumBar; b++ )
	    	{
				// The first option whose name equals srcNode wins, and the break skips any later
				// ones with the same name.
				navObj = (NavigationObject)navOptions.elementAt(b);

				if ( navObj.getName().equals( srcNode ) )
				{
					// this handles the action
					JPanel ActionPanel = navObj.handleAction( Action );
					// When handleAction returns null, the previously shown panel stays in the work
					// area.
					if ( ActionPanel != null )
					{
						if( lastPanel != null ) {
							lastPanel.setVisible(false);
							lastPanel = null;
						}

						lastPanel = ActionPanel;
						ActionPanel.setVisible(true);

						workPanel.removeAll();
						workPanel.add(ActionPanel);
					}

					// make sure the Navigation tree matches the panel shown
					if( Action.equals(MsgConsole.msgString(196)) && srcNode.equals(MsgConsole.msgString(196)) ) {
						navTree.setCurrentAction( navObj.getPath() );
					}
					break;
				}

			}
		} catch(Exception e ) {
			// Some exceptions carry no message, so toString is logged instead.
			String msgStr = e.getMessage();
			if( msgStr == null )
				msgStr = e.toString();
			MsgConsole.writeMsg(msgStr, MsgConsole.ERROR );
			e.printStackTrace( System.out );
    	}

		workPanel.setVisible(true);
		workPanel.validate();

		// store last work title
		lastWorkTitle = DirMgrFrame.getWorkTitle();

		// set the status to ready
		LDAPUtilities.setReadyStatus();
		LDAPUtilities.setDefaultCursor();
		return;
	}

	// causes the last action to be redrawn
	public void reDraw() {
		// Does nothing until performAction has shown at least one panel.
		if( lastPanel != null ) {
			workPanel.setVisible(false);
			workPanel.removeAll();
			lastPanel.setVisible(true);
			workPanel.add(lastPanel);
			workPanel.setVisible(true);
			workPanel.validate();

			// reset status and title
			LDAPUtilities.setReadyStatus();
			DirMgrFrame.setWorkTitle( lastWorkTitle );

		}
	}

	// selects a particular action in the navigation tree
	public void selectAction( String targetAction ) {
		navTree.setCurrentAction( targetAction );
	}

	// sets the call back label
	public void setCurrentDn( JLabel currentLb )
	{
		currentDnLabel = currentLb;

		// for each navOption notify it
		int maxOpt = navOptions.size();

	    NavigationObject siObj = null;
		for ( int b = 0; b < maxOpt; b++ ) {
			siObj = (NavigationObject)navOptions.elementAt(b);
			siObj.setCurrentDn( currentLb );
		}
	}

	// this method will set the directory browse tree
	public void setDirBrowseTreeRoot( String serverNode )
	{
		// The server node is registered with ServerMgr before the options are initialised, so they
		// can look it up.
		ServerNode serviceNode = new ServerNode( serverNode );
		serviceNode.setDirectoryTreeNode( new DirectoryTreeNode( serviceNode ) );

		// save this node in case it is requested in the future
		ServerMgr.setServerNode( serverNode, serviceNode );

		// for each navOption initialize it
		int maxOpt = navOptions.size();

		NavigationObject navBar = null;
		for ( int b = 0; b < maxOpt; b++ ) {

			navBar = (NavigationObject)navOptions.elementAt( b );

			// If several options are NavigationTreeObject, navTreeObj ends up holding the last
			// one.
			if( navBar instanceof NavigationTreeObject ) {
				navTreeObj = (NavigationTreeObject)navBar;
			}

			navBar.init( serviceNode, this );
		}

		// initialize the navigation panel
		this.init();

		// load the schema into memory
		WaitMsgFrame dispWin = new WaitMsgFrame( MsgConsole.msgString(471) );
		// Called only to load the schema. The result is discarded, and the wait window is shown
		// while it loads.
		serviceNode.getSchemaNode();
		dispWin.dispose();

	}

}

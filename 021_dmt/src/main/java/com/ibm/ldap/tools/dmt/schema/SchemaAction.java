package com.ibm.ldap.tools.dmt.schema;

import com.ibm.ldap.tools.dmt.dirEntry.ServerNode;
import com.ibm.ldap.tools.dmt.dirTree.TreeViewer;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.panels.NavigationPanel;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JToolBar;

/**
 * This class represents the base class that dispatches the Schema Actions
 * that need to be handled.
 *
 */
public class SchemaAction {

	/**
	 * Set only by setTreePane(TreeViewer, NavigationPanel). While it is null, showTree only resets
	 * the status.
	 */
	NavigationPanel parentPanel = null;
	ServerNode      srvNode     = null;
	TreeViewer      schemaTree = null;
	ActionListener  cancelListener = null;

	/**
	 * SchemaAction : This method is used to create a SchemaAction object.
	 *
	 */
	public SchemaAction() {
		// The default cancel listener. Subclasses replace it in their constructors.
		cancelListener = new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				showTree();
			}
		};
	}

	/**
	 * finalize : clears the reference to the memory created in this object. If you
	 * created this object, you should call this method before deleting the object.
	 */
	public void finalize() {
		// After this call showTree only resets the status, and subclass actions that use srvNode
		// would fail.
		parentPanel   = null;
		srvNode       = null;
		schemaTree    = null;
		cancelListener = null;

		try {
			super.finalize();
		} catch( Throwable ignore ) {}
	}

	/**
	 * getCancelListener : used to return the active ActionListener for the schema cancel
	 * button.
	 * @return ActionListener - returns the active ActionListener for the schema cancel
	 * button.
	 */
	public ActionListener getCancelListener() {
		return cancelListener;
	}

	/**
	 * setServerNode : Used to specify the server node used.
	 * @param newNode - The new ServerNode to be used.
	 */
	public void setServerNode( ServerNode newNode ) {
		srvNode = newNode;
		return;
	}

	/**
	 * setTreePane : Used to set the treePane used.
	 * @param newPane - The new TreeViewer to be used.
	 */
	public void setTreePane( TreeViewer newPane ) {
		schemaTree = newPane;
		return;
	}

	/**
	 * setTreePane : Used to set the parent panel and tree panel.
	 * @param newPane - the tree pane to be set.
	 * @param toSet - the parent panel object to be set.
	 */
	public void setTreePane( TreeViewer newPane, NavigationPanel toSet ) {
		schemaTree = newPane;
		parentPanel = toSet;
		return;
	}

	/**
	 * setTreePane : Used to set the treePane used.
	 * @param newPane - The new TreeViewer to be used.
	 * @param actionBar - The toolbar; it is not used.
	 */
	public void setTreePane( TreeViewer newPane, JToolBar actionBar ) {
		// The toolbar is ignored, and parentPanel is left as it was.
		schemaTree = newPane;
		return;
	}

	/**
	 * showTree : Used to show the schema tree after an action.
	 */
	public void showTree() {
		if( parentPanel != null ) {
			// The tree selection is set before the panel is swapped, so the two match.
			parentPanel.selectAction( MsgConsole.msgString( 203 ) );
			parentPanel.performAction( MsgConsole.msgString( 203 ), MsgConsole.msgString(202) );
		}

		// The status is reset even when there is no parent panel.
		LDAPUtilities.setReadyStatus();
	}

	/**
	 * showTree : used to display the schema tree.
	 * @param pathAction - The pathAction for the panel that it is to update.
	 * @param pathName - The path name of the panel that it is to update.
	 */
	public void showTree( String pathAction, String pathName ) {
		if( parentPanel != null ) {
			parentPanel.selectAction( pathAction );
			parentPanel.performAction( pathAction, pathName );
		}

		LDAPUtilities.setReadyStatus();
	}
}

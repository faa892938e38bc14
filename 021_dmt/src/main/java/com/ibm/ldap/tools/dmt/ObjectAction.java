package com.ibm.ldap.tools.dmt;

import com.ibm.ldap.tools.dmt.dirEntry.ServerNode;
import com.ibm.ldap.tools.dmt.dirTree.TreeViewer;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.panels.NavigationPanel;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JToolBar;

/**
	Base action holder that can return to the tree view of a
	navigation panel

*/

public class ObjectAction
{
	protected NavigationPanel		parentPanel = null;
	public ServerNode			srvNode = null;
	public TreeViewer			treePane = null;
	/**
	 * Created once in the constructor; every cancel event just calls showTree.
	 */
	ActionListener				cancelListener = null;







	public ObjectAction()
		{
		cancelListener = new ActionListener()
			{
			public void actionPerformed(ActionEvent ev)
				{
				showTree();
				}
			};
		}

	/**
	 * Empty hook for subclasses. finalize calls it before the fields are cleared, so overrides can
	 * still use them.
	 */
	public void cleanup()
		{
		}

	public void finalize()
		{
		cleanup();

		parentPanel = null;
		srvNode = null;
		treePane = null;
		cancelListener = null;

		try
			{
			super.finalize();
			}
		catch (Throwable t)
			{
			}
		}



/**
	return the cancel actionListener
*/

	public ActionListener getCancelListener()
		{
		return(cancelListener);
		}


/**
	set default cursor - set cursor to default
*/

	public void setDefaultCursor()
		{
		LDAPUtilities.setDefaultCursor();
		}

/**
	set the navigation panel to work with

	@param	navPanel	the new naviagation panel to work with
*/
	public void setNavPanel(NavigationPanel navPanel)
		{
		parentPanel = navPanel;
		}

/**
	set the root server node to work with

	@param	servNode	the object node used
*/

	public void setServerNode(ServerNode servNode)
		{
		srvNode = servNode;
		}


/**
	set the tree panel to work with

	@param	treeViewer	the treeViewer to use
*/

	public void setTreePane(TreeViewer treeViewer)
		{
		treePane = treeViewer;
		}

/**
	set the tree pane and parent to work with

	@param	treeViewer	the tree viewer
	@param	navPanel	the navigation panel
*/

	public void setTreePane(TreeViewer treeViewer,  NavigationPanel navPanel)
		{
		treePane = treeViewer;
		parentPanel = navPanel;
		}


/**
	set the tree pane to work with; the tool bar is not used

	@param	treeNode	the treeViewer to use
	@param	tb		the tool bar
*/

	public void setTreePane(TreeViewer treeNode, JToolBar tb)
		{
		// The tool bar is ignored and the parent panel is left unchanged.
		treePane = treeNode;
		}

/**
	set wait cursor - set cursor to busy status
*/

	public void setWaitCursor()
		{
		LDAPUtilities.setWaitCursor();
		}

/**
	create and display the tree view in the parent

*/

	public void showTree()
		{
		// With no parent panel, only the cursor is reset. The cursor is reset in every case, even
		// if the tree view is not shown.
		if(parentPanel != null)
			{
			// The tree action is selected before it is performed, so the selection matches the
			// panel that is shown.
			parentPanel.selectAction(MsgConsole.msgString(220));
			parentPanel.performAction(MsgConsole.msgString(220), 
				MsgConsole.msgString(217));
			}

		LDAPUtilities.setDefaultCursor();
		}
}

/*
 * Renders directory-tree cells, taking the text from the tree and the icon from the node's user
 * object, and tracks the most recently selected DirectoryTreeNode. When a selected cell is a
 * different node from the tracked one, it becomes current and the active navigation panel's
 * buttons are updated for it; the first selection is recorded without that update. A label given
 * to setDnLabel receives the selected cell's text, and formatField applies the styling.
 */
package com.ibm.ldap.tools.dmt.dirTree;

import com.ibm.ldap.tools.dmt.DirMgrFrame;
import com.ibm.ldap.tools.dmt.dirEntry.DirectoryNode;
import com.ibm.ldap.tools.dmt.dirEntry.ServerNode;
import com.ibm.ldap.tools.dmt.panels.NavigationPanel;

import java.awt.Component;
import java.awt.Label;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

public class DirTreeCellRenderer extends DMTTreeCellRenderer {
	public Label currentDnLabel = null;

	/**
	 * Hides the superclass field of the same name; getLastClicked and setLastClicked read and
	 * write this one.
	 */
	DirectoryTreeNode currentNode = null;
	ServerNode serverNode = null;

	public DirTreeCellRenderer() {
		super();
	}

	public void finalize() {
		currentDnLabel = null;
		currentNode = null;
		serverNode = null;
		super.finalize();
	} // END OF FINALIZE()

	public DirectoryTreeNode getLastClicked() {
		return currentNode;
	}

	// This method gets called when your cell renderer is asked to draw a cell.
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
			boolean leaf, int row, boolean cellHasFocus) {
		// Get text
		String s = tree.convertValueToText(value, selected, expanded, leaf, row, cellHasFocus);
		setText(s);
		Object tn1 = null;
		// Every value must be a DefaultMutableTreeNode, or this cast throws.
		tn1 = ((DefaultMutableTreeNode) value).getUserObject();

		if (tn1 instanceof DirectoryNode) {
			if (tn1 instanceof DirectoryNode) {
				setIcon(((DirectoryNode) tn1).getIcon());
			}
		} else if (tn1 instanceof DirectoryTreeNode) {
			// For DirectoryTreeNode user objects the label comes from the rendered node itself,
			// while the icon comes from the user object.
			setText(((DirectoryTreeNode) value).getDisplayName());
			setIcon(((DirectoryTreeNode) tn1).getIcon());
		}

		// Check if entry is selected.
		if (selected) {
			if (currentNode != null) {
				// Rows are repainted often; comparing first keeps repaints of the same selected
				// row from updating the buttons again.
				if (!currentNode.equals((DirectoryTreeNode) value)) {
					currentNode = ((DirectoryTreeNode) value);
					((NavigationPanel) DirMgrFrame.navPanel.getSelectedComponent()).navTreeObj
							.enableDisableButtons(currentNode);
				}
			} else {
				currentNode = ((DirectoryTreeNode) value);
			}

			if (currentDnLabel != null) {
				currentDnLabel.setText(s);
			}
		}
		formatField(selected, cellHasFocus);
		return this;
	}

	public void setDnLabel(Label l) {
		currentDnLabel = l;
	}

	public void setLastClicked(DirectoryTreeNode node) {
		currentNode = node;
	}
}

/*
 * Tree model that hands child queries to DirectoryTreeNode's own methods, so attribute hiding and
 * lazy expansion apply to what the JTree sees.
 */
package com.ibm.ldap.tools.dmt.dirTree;

import javax.swing.tree.DefaultTreeModel;

class DirectoryModel extends DefaultTreeModel {
	/**
	 * While set to 0, every node reports zero children to the tree.
	 */
	int expNode = 1;

	public DirectoryModel(DirectoryTreeNode tn) {
		super(tn);
	}

	public Object getChild(Object node, int which) {
		return ((DirectoryTreeNode) node).getChildAt(which);
	}

	public int getChildCount(Object node) {
		if (expNode == 0)
			return 0;
		return ((DirectoryTreeNode) node).getChildCount();
	}

	public int getIndexOfChild(Object node, Object child) {
		return ((DirectoryTreeNode) node).getIndexOfChild(child);
	}

	public boolean isLeaf(Object node) {
		return ((DirectoryTreeNode) node).isLeaf();
	}

}

/*
 * Supplies a Swing tree model built on DefaultTreeModel, fixed at construction to the given root
 * node.
 */
package com.ibm.mdr.model;

import com.ibm.mdr.IDrDefines;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/**
 * A DefaultTreeModel that provides the minimum functionality.
 */
public class DrTreeModel extends DefaultTreeModel implements IDrDefines {
	private static final String CLAS = "DrTreeModel";
	public static final String COPYRIGHT = "(C) Copyright Sample Vendor 2000-2002";

	public DrTreeModel(TreeNode node) {
		// Passing false makes the model judge leaves by each node's isLeaf, not by
		// getAllowsChildren.
		super(node, false);
	}
}

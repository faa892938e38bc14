package com.ibm.mdr.model;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.mdr.IDrDefines;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Implementation of a DefaultMutableTreeNode for the DrTreeModel.
 * 
 * @see DefaultMutableTreeNode
 */
public class DrTreeNode extends DefaultMutableTreeNode implements IDrDefines {
	/** Copyright notice. */
	public static final String COPYRIGHT = "(C) Copyright Sample Vendor 2000-2002";
	private static final String CLAS = "DrTreeNode";
	public static final boolean DEBUG = false;

	/**
	 * Construct a new DrTreeNode based on the given element.
	 * 
	 * @param el
	 *            The underlying CmDataElement
	 */
	public DrTreeNode(CmDataElement el) {
		// The element becomes the user object, which getDataEl casts back.
		super(el);
	}

	/**
	 * Add a new node to this one.
	 * 
	 * @param newNode
	 *            The node to add
	 */
	public void add(DrTreeNode newNode) {
		// DefaultMutableTreeNode.add first detaches the node from any previous parent, then
		// appends it as the last child.
		super.add(newNode);
	}

	/**
	 * Get the underlying CmDataElement
	 * 
	 * @return The underlying CmDataElement
	 */
	public CmDataElement getDataEl() {
		return (CmDataElement) getUserObject();
	}

}

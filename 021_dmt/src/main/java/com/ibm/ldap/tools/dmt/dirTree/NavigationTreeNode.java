/*
 * Simple tree node holding a name, a parent name and an expand flag; toString returns the name, so
 * constructors that take an Object leave it null. finalize detaches the node from its children and
 * its parent.
 */
package com.ibm.ldap.tools.dmt.dirTree;

import javax.swing.tree.DefaultMutableTreeNode;

public class NavigationTreeNode extends DefaultMutableTreeNode {
	String name = null;
	String parent = null;
	/**
	 * Defaults to true until setExpand changes it.
	 */
	boolean expand = true;

	public NavigationTreeNode() {
	}

	public NavigationTreeNode(Object obj) {
		super(obj);
	}

	public NavigationTreeNode(Object obj, boolean allow) {
		super(obj, allow);
	}

	public NavigationTreeNode(String n) {
		name = n;
	}

	public NavigationTreeNode(String n, String p) {
		name = n;
		parent = p;
	}

	public void finalize() {
		removeAllChildren();
		removeFromParent();
		name = null;
		parent = null;
		try {
			super.finalize();
		} catch (Throwable th) {
			// ignore
		}
	} // END OF FINALIZE()

	public boolean getExpand() {
		return expand;
	}

	public String getParentName() {
		return parent;
	}

	public void setExpand(boolean exp) {
		expand = exp;
	}

	public String toString() {
		return this.name;
	}
}

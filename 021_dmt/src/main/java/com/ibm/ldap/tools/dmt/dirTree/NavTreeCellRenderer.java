package com.ibm.ldap.tools.dmt.dirTree;

import java.awt.Component;

import javax.swing.JTree;

/**
 * Renderer for the navigation tree, using the standard open, closed and leaf icons.
 */
public class NavTreeCellRenderer extends DMTTreeCellRenderer {

	public NavTreeCellRenderer() {
		super();
	}

	// This method gets called when your cell renderer is asked to draw a cell.
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
			boolean leaf, int row, boolean cellHasFocus) {
		// Get text
		String s = tree.convertValueToText(value, selected, expanded, leaf, row, cellHasFocus);

		// Ignore the "JTree" object.
		if (s.equals("JTree"))
			return this;

		// Set text
		setText(s);

		// Set icon
		if (expanded) {
			setIcon(getDefaultOpenIcon());
		} else if (!leaf) {
			setIcon(getDefaultClosedIcon());
		} else {
			setIcon(getLeafIcon());
		}

		formatField(selected, cellHasFocus);

		return this;
	}

}

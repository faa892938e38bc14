/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * what is rendered in a tree cell: the node, the tree and the node's path.
 */
package com.ibm.ps.wcl.components.tree;

import com.ibm.ps.wcl.core.cell.CellInfo;

import javax.swing.tree.TreePath;

public interface TreeCellInfo extends CellInfo
{
    public TreePath getPath();
}

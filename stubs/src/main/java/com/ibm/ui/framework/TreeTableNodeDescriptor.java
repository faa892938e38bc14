/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.ui.framework), which
 * cannot be had: a node of a tree table: its name, its title and the cells of its row, and whether
 * it has no children.
 */
package com.ibm.ui.framework;

public class TreeTableNodeDescriptor extends ItemDescriptor
{
    private ItemDescriptor[] cells;
    private boolean leaf;

    public TreeTableNodeDescriptor(String name, String title, ItemDescriptor[] cells)
    {
        super(name, title);
        this.cells = cells;
    }

    /** The cells of the node's row (a tree shows them after its title). */
    public ItemDescriptor[] getCells()
    {
        return cells;
    }

    public void setLeaf(boolean leaf)
    {
        this.leaf = leaf;
    }

    public boolean isLeaf()
    {
        return leaf;
    }
}

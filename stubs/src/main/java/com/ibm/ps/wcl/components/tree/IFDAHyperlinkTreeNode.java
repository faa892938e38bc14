/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * a tree node that carries field help for its link.
 */
package com.ibm.ps.wcl.components.tree;

public interface IFDAHyperlinkTreeNode
{
    public String getFDATitle();

    public String getFDAText();
}

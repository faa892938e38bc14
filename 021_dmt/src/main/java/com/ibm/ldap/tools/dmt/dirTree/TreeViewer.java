package com.ibm.ldap.tools.dmt.dirTree;

import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;

import java.awt.Color;
import java.awt.event.MouseListener;
import java.util.Enumeration;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Puts the directory tree into a scollable panel.
 * 
 */
public class TreeViewer extends JScrollPane {
    JTree tree;
    DirectoryModel treeModel = null;
    DirectoryTreeNode rootDisplay = null;

    public TreeViewer(DirTreeCellRenderer renderer) {

        tree = new JTree();
        TreeSelectionModel tsm = tree.getSelectionModel();
        tsm.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        int extra = LDAPUtilities.getTableExtraSpace();

        // Rows grow only when the extra space exceeds 10, and then by half of it in integer
        // division. A row height of 16 with extra 13 gives 22.
        if (extra > 10) {
            int rowHeight = tree.getRowHeight();
            tree.setRowHeight(rowHeight + extra / 2);
        }

        tree.setSelectionModel(tsm);
        setViewportView(tree);
        tree.setCellRenderer(renderer);
        tree.setBackground(Color.white);
    }

    /**
     * Listeners are registered on the tree, not the scroll pane, so events come from the tree
     * component.
     */
    public void addMouseListener(MouseListener l) {
        tree.addMouseListener(l);
    }

    public void addSelectionNode(DirectoryTreeNode dt) {

        // The tree is in single-selection mode, so adding a path replaces the current selection.
        TreePath p = new TreePath(dt.getPath());
        tree.addSelectionPath(p);
    }
    
    /**
     * Method to release resources.
     */
    public void finalize() {
        if (tree != null) {
            tree.removeAll();
            tree = null;
        }
        treeModel = null;
        rootDisplay = null;

        getViewport().remove(getViewport().getView());
        try {
            super.finalize();
        } catch (Throwable e) {
        }
    }

    /**
     * Finds the cooresponding TreeNode based on the fully
     * qualified name.
     * @param dn The distinquished name.
     * @return DirectoryTreeNode  
     */
    public DirectoryTreeNode findFlatTreeNode(String dn) {
        DirectoryTreeNode dt = null;
        String name = dn;

        // Only the root's direct children are compared, each trimmed display name against the
        // whole dn, ignoring case. The outer loop ends after one pass and null is returned when
        // nothing matches. setRoot must have been called first.
        dt = (DirectoryTreeNode) treeModel.getRoot();

        boolean keepLooking = true;
        boolean found = false;
        Enumeration e;
        while (keepLooking) {
            e = dt.children();
            while (e.hasMoreElements()) {
                dt = (DirectoryTreeNode) e.nextElement();
                if (dt.getDisplayName().trim().equalsIgnoreCase(name)) {
                    found = true;
                    break;
                }
            }

            if (found) {
                keepLooking = false;
                break;
            } else if (!e.hasMoreElements()) {
                keepLooking = false;
            }
        }

        if (found) {
            return dt;
        } else {
            return null;
        }
    }

    /**
     * Finds the cooresponding TreeNode based on the fully
     * qualified name. This search will search into the contents
     * of dn to find the associated TreeNode.
     * 
     * @param dn The distinquished name.
     * @return DirectoryTreeNode  
     */
    public DirectoryTreeNode findTreeNode(String dn) {
        DirectoryTreeNode dt = null;
        String name = dn;

        // Walks down one level at a time. At each level the first child whose trimmed display name
        // ends the remaining name is taken, that suffix and the one separator character before it
        // are cut, and the search goes into that child. Example: "cn=a,o=b" matches child "o=b",
        // leaving "cn=a", which then matches "cn=a" below it. Comparison is case-sensitive, and
        // only nodes already in the model are seen.
        dt = (DirectoryTreeNode) treeModel.getRoot();

        boolean keepLooking = true;
        boolean found = false;
        Enumeration e;
        while (keepLooking) {
            e = dt.children();
            while (e.hasMoreElements()) {
                dt = (DirectoryTreeNode) e.nextElement();
                String displayName = dt.getDisplayName().trim();
                if (name.endsWith(displayName)) {
                    found = true;
                    name =
                        name.substring(0, name.length() - displayName.length())
                            .trim();

                    if (name.length() > 0) {
                        name = name.substring(0, name.length() - 1).trim();
                    }
                    break;
                }
            }

            if (found) {
                if (name.length() > 0) {
                    // More of the name remains; descend into this node.
                    found = false;
                } else {
                    break;
                }
            } else if (!e.hasMoreElements()) {
                // No child matched at this level, or the matched node has no children, so the
                // lookup fails.
                keepLooking = false;
            }
        }

        if (found) {
            return dt;
        } else {
            return null;
        }
    }

    public DirectoryModel getModel() {
        return treeModel;
    }

    public DirectoryTreeNode getRootDisplay() {
        return rootDisplay;
    }

    /**
     * Notifies the model that the node has changed.
     * @param node The DirectoryTreeNode.
     */
    public void nodeChanged(DirectoryTreeNode node) {
            treeModel.nodeChanged(node);
    }

    /**
     * Notifies the model that the node's structure has changed.
     * @param node The DirectoryTreeNode.
     */
    public void nodeStructureChanged(DirectoryTreeNode node) {
        treeModel.nodeStructureChanged(node);
    }

    /**
     * Notifies the renderer that the entire tree has changed.
     * 
     */
    public void refresh() {
        if (rootDisplay == null) return;
        // Each node from rootDisplay.elements() is emptied before the reload, and the first row is
        // selected again afterwards.
        Enumeration e = rootDisplay.elements();
        DirectoryTreeNode current = null;
        while ( e != null &&  e.hasMoreElements()) {
            current = (DirectoryTreeNode) e.nextElement();
            current.removeAllNoDisplay();
        }

        // Reload sychronizes changes with the renderer.
        treeModel.reload(rootDisplay);
        tree.addSelectionRow(0);
    }

    /**
     * Makes the specified node visible and scroll it into view.
     * 
     * @param node The DirectoryTreeNode to be scrolled to.
     */
    public void scrollToVisible(DirectoryTreeNode node) {
        TreePath p = new TreePath(node.getPath());
        tree.scrollPathToVisible(p);
    }

    /**
     * Must be called before any lookup or change notification, since they all use treeModel.
     */
    public void setRoot(DirectoryTreeNode root) {
        if (treeModel != null) {
            treeModel = null;
        }

        treeModel = new DirectoryModel(root);
        // The root is given the new model before the tree displays it.
        root.setTreeViewerModel(treeModel);
        tree.setModel(treeModel);

        tree.addSelectionRow(0);
        tree.scrollRowToVisible(0);

        rootDisplay = root;
    }

    public void setRootVisible(boolean newValue) {
        tree.setRootVisible(newValue);
    }

    /**
     * Expanding a path whose last node is a leaf has no effect.
     */
    public void setViewable(TreePath twig) {
        tree.expandPath(twig);
    }
}

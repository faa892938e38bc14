/*
 * Builds a single-selection navigation tree from the option nodes of each NavigationObject and
 * forwards every selection to a NavigationPanel as an action name plus its top-level group.
 * createNavTree links the nodes, finds the search subtree and creates the model, so it must run
 * before the search-node methods, which use srchNode and treeModel. setNavigationpanel must be
 * called before any selection happens, because the selection listener calls navPanel directly. The
 * add and delete methods edit the children of srchNode and then tell the model to redraw that
 * subtree.
 */
package com.ibm.ldap.tools.dmt.dirTree;

import com.ibm.ldap.tools.dmt.NavigationObject;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.panels.NavigationPanel;
import com.ibm.ldap.tools.dmt.tree.SearchCriteriaFile;
import com.ibm.ldap.tools.dmt.utils.LDAPImages;

import java.awt.Color;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Creates the Main Navigation Panel tree 
 * 
 */
public class NavigationTreeViewer extends JScrollPane {
    JTree tree;
    DefaultTreeModel treeModel = null;
    NavTreeCellRenderer treeCellRenderer = null;
    DefaultMutableTreeNode rootNode = null;
    /**
     * Parent of the search criteria nodes; createNavTree sets it to the option whose text equals
     * message 224.
     */
    DefaultMutableTreeNode srchNode = null;
    NavigationPanel navPanel = null;
    /**
     * Vector of NavigationObject whose getPanelOptions supply the tree nodes; finalize empties it.
     */
    Vector navOptions = null;

    public NavigationTreeViewer(Vector navOpts) {
        tree = new JTree();
        navOptions = navOpts;

        TreeSelectionModel tsm = tree.getSelectionModel();
        tsm.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        // Fires on each change of lead selection, including selections made by setCurrentAction; a
        // null path means the selection was cleared and is ignored.
        tsm.addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent e) {

                TreePath path = e.getNewLeadSelectionPath();
                if (path != null) {
                    Object item = path.getLastPathComponent();
                    mySingleClick((DefaultMutableTreeNode) item);
                }
            }
        });

        tree.setSelectionModel(tsm);
        setViewportView(tree);
        tree.setRowHeight(-1); // Make tree ask for the height of each row. 
        treeCellRenderer = new NavTreeCellRenderer();
        tree.setCellRenderer(treeCellRenderer);
        tree.setBackground(Color.white);
    }
    
    /**
     * Add a search criteria to the list of searches.
     * @param searchString - A search criteria.
     */
    public void addSearchNode(String searchString) {

        // Scans every child for the header node with message 235, so the two header nodes are
        // created only once.
        boolean nodeExists = false;
        NavigationTreeNode currentNode = null;
        Enumeration e = srchNode.children();
        while (e.hasMoreElements()) {
        	currentNode = (NavigationTreeNode) e.nextElement();
        	if (currentNode.toString().equals(MsgConsole.msgString(235))) {
        		nodeExists = true;
        	}
        }
        
        // On the first search the list gets two header nodes, 235 and then 230, ahead of the
        // criterion. Adding "x" and then "y" to an empty list gives children [235, 230, x, y];
        // duplicate strings are not checked, so adding "x" twice gives two nodes.
        if (!nodeExists) {
        	NavigationTreeNode searchQueries =
        		new NavigationTreeNode(MsgConsole.msgString(235),
        				MsgConsole.msgString(224));
        	searchQueries.setUserObject(LDAPImages.pageIcon);

        		srchNode.add(searchQueries);
        		
        	NavigationTreeNode nonHeaderNode =
        		new NavigationTreeNode(MsgConsole.msgString(230),
        				MsgConsole.msgString(224));
        	nonHeaderNode.setUserObject(LDAPImages.pageIcon);

        		srchNode.add(nonHeaderNode);
        }
        
        NavigationTreeNode node = new NavigationTreeNode(searchString);
        node.setUserObject(LDAPImages.pageIcon);

            srchNode.add(node);
        // Sychronize changes with the renderer.
        treeModel.nodeStructureChanged(srchNode);
    }

    /**
     * Creates the tree when the navigation panel(s) has registered.
     */
    public void createNavTree() {

        rootNode = null;
        DefaultMutableTreeNode parentNode = null;
        NavigationTreeNode item = null;
        int opsLength = 0;
        int i = 0;
        int j = 0;
        int k = 0;
        int l = navOptions.size();
        Vector ops;
        Vector nodes = new Vector();
        Hashtable hash = new Hashtable();

        // In each NavigationObject the first option becomes a group parent: the first group
        // overall becomes the root, and each later group is added under it.
        for (k = 0; k < l; k++) {
            j = 0;
            boolean flag = false;

            // For each nav panel Obj, get options.
            ops = ((NavigationObject) navOptions.elementAt(k)).getPanelOptions();
            if (ops != null) {
                opsLength = ops.size();

                // This builds a tree based on each NavOptions r_index.
                for (j = 0; j < opsLength; j++) {
                    if (!flag) {

                        // This is the parent for each NavigationNaneObject.
                        parentNode = (NavigationTreeNode) ops.elementAt(j);
                        if (rootNode == null) {
                            rootNode = parentNode;
                        } else {
                            rootNode.add(parentNode);
                        }

                        flag = true;
                    } else {
                        item = (NavigationTreeNode) ops.elementAt(j);

                        // Remembers the search subtree; if no option has this text, srchNode stays
                        // null.
                        if (item.toString().equals(MsgConsole.msgString(224)))
                            srchNode = item;

                        // Indexes options by text so later options in the same NavigationObject
                        // can name an earlier one as their parent.
                        hash.put(item.toString(), item);

                        String pName = item.getParentName();
                        if (pName != null) {
                            DefaultMutableTreeNode holdParent = (NavigationTreeNode) hash
                                    .get(pName);

                            // A parent name not seen earlier in this object falls back to the
                            // group parent. For example, options [A, B, C whose parent is B] give
                            // A > B > C.
                            if (holdParent != null) {
                                holdParent.add(item);
                            } else {
                                parentNode.add(item);
                            }
                        } else {
                            parentNode.add(item);
                        }

                        // Paths marked for expansion are recorded and made visible again after the
                        // model is installed further down.
                        if (item.getExpand()) {
                            TreePath twig = new TreePath(item.getPath());
                            tree.expandPath(twig);
                            nodes.addElement(twig);
                        }
                    }
                }
            }
            // Parent lookup never crosses NavigationObjects, because the index is cleared after
            // each one.
            hash.clear();
        }

        int s = nodes.size();
        // The model is created only after every node is linked, so it starts from the complete
        // tree.
        treeModel = new DefaultTreeModel(rootNode);
        
        rootNode.setUserObject(LDAPImages.blankIcon);
        tree.setModel(treeModel);
        tree.setRootVisible(true);
        for (i = 0; i < s; i++) {
            TreePath pt1 = (TreePath) nodes.elementAt(i);
            tree.makeVisible(pt1);
        }
    }

    /**
     * Delete a search criteria from the list of searches.
     * @param searchString - A search criteria.
     */
    public void delSearchNode(String searchString) {
        NavigationTreeNode currentNode = null;

        // True when the current server's saved criteria list is not empty; when it is empty, both
        // header nodes are removed as well.
        boolean hasConnection =
        	!new SearchCriteriaFile().getCurrentServerCriteria().isEmpty();

        Enumeration e = srchNode.children();
        while (e.hasMoreElements()) {
        	currentNode = (NavigationTreeNode) e.nextElement();
            // Removes every node that matches, not just the first.
            if (currentNode.toString().equals(searchString) ||
        		(!hasConnection &&
        				(currentNode.toString().equals(
        						MsgConsole.msgString(230)) ||
        				 currentNode.toString().equals(
        						 MsgConsole.msgString(235)))))
            {
                srchNode.remove(currentNode);
                // Removing a node changes the child list, so the scan starts again from a fresh
                // enumeration of the remaining children.
                e = srchNode.children();
            }
        }
        treeModel.nodeStructureChanged(srchNode);
    }

    /**
     * Delete a search criteria from the list of searches.
     * @param searchString - A search criteria.
     */
    public void deleteSearchNode(String searchString) {
        DefaultMutableTreeNode currentNode = null;
        // The temporary node serves only for its text in the comparison below; just the first
        // matching child is removed.
        DefaultMutableTreeNode t = new DefaultMutableTreeNode(searchString);

        boolean flag = false;
        Enumeration e = srchNode.children();
        while (e.hasMoreElements()) {
            currentNode = (DefaultMutableTreeNode) e.nextElement();
            if (currentNode.toString().equals(t.toString())) {
                srchNode.remove(currentNode);
                flag = true;
                break;
            }
        }

        // The model is notified only when a node was actually removed.
        if (flag) {
            treeModel.nodeStructureChanged(srchNode);
        }
    }
    
    /**
     * Method to release resources.
     */
    public void finalize() {

        if (rootNode != null) {
            rootNode.removeAllChildren();
            rootNode = null;
        }
        
        treeModel = null;
        
        if (tree != null) {
            tree.removeAll();
            tree = null;
        }

        treeCellRenderer = null;
        
        if (srchNode != null) {
        	// Only the first child of the search list is finalized before all children are
        	// dropped.
        	NavigationTreeNode node = srchNode.getChildCount() > 0
        		? (NavigationTreeNode) srchNode.getFirstChild() : null;
	        if (node != null) {
	        	node.finalize();
	        	node = null;
	        }

	        srchNode.removeAllChildren();
        	srchNode = null;
        }

        navPanel = null;
        
        if (navOptions != null) {
            navOptions.removeAllElements();
            navOptions = null;
        }

        // Detaches the tree from the viewport.
        getViewport().remove(getViewport().getView());

        // Any error from the superclass finalizer is ignored.
        try {
            super.finalize();
        } catch (Throwable e) {
            // Ignored
        }
    }

    /**
     * Performs selected action.
     * @param node The node that was clicked.
     */
    public void mySingleClick(DefaultMutableTreeNode node) {

        String test = node.toString();

        TreePath path = new TreePath(node.getPath());
        String parent = "";

        // A node whose text is message 196 is its own parent group. Any other node must lie below
        // the root, and component 1 of its path is its top-level group: for Root > Group > Item
        // the parent is "Group".
        if (test.equals(MsgConsole.msgString(196))) {
            parent = MsgConsole.msgString(196);
        } else {
            parent = path.getPathComponent(1).toString();
        }

        navPanel.performAction(test, parent);
    }

    /**
     * Highlights a given navigator option.
     * @param option The navigator option.
     */
    public void setCurrentAction(String option) {
        int i = 0;
        int j = 0;
        String test;
        TreePath path = null;

        // Only visible rows are searched, so options inside collapsed branches are not found.
        j = tree.getRowCount();
        for (i = 0; i < j; i++) {
            path = tree.getPathForRow(i);
            test = path.toString();

            // The path text has the form "[Root, Group, Item]" and always starts with a bracket,
            // so any substring match counts and the first matching row wins. For example, "Add"
            // matches "[Root, Entries, Add entry]".
            if (test.indexOf(option) > 0) {
                setCurrentAction(path);
                tree.requestFocus();
                break;
            }
        }
    }

    /**
     * Highlights the navigator option associated with path.
     * @param path The navigator option path
     */
    public void setCurrentAction(TreePath path) {
        // Changing the selection fires the selection listener, so navPanel.performAction runs just
        // as it does for a user click.
        tree.setSelectionPath(path);
    }

    /**
     * Sets the navigation panel so that the call back is defined.
     * @param nPanel The navigation panel.
     */
    public void setNavigationpanel(NavigationPanel nPanel) {

        // Must be set before the first selection, because mySingleClick calls this panel.
        navPanel = nPanel;
    }
}

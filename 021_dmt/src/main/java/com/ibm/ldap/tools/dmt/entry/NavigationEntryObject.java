/*
 * Drives the directory-entry pages and toolbar buttons for one server: add, delete, modify, copy,
 * move, rename, ACL, auxiliary class and list. The constructor takes the tree pane, click handler
 * and toolbar from a NavigationTreeObject and adds eight buttons whose listeners act on the tree
 * node last clicked. performAction instead picks a work panel by its localized name, matching the
 * names getNavPanelOptions builds. Both paths share lazily built panels and frames held in fields.
 * They pass user input to seven action objects that init must first wire to the server node and
 * tree. cleanup drops the panels, and finalize also releases the actions and the borrowed
 * references.
 */
package com.ibm.ldap.tools.dmt.entry;

import com.ibm.ldap.tools.dmt.DirMgrFrame;
import com.ibm.ldap.tools.dmt.NavigationObject;
import com.ibm.ldap.tools.dmt.dirEntry.DirectoryNode;
import com.ibm.ldap.tools.dmt.dirEntry.ObjectNode;
import com.ibm.ldap.tools.dmt.dirEntry.ServerNode;
import com.ibm.ldap.tools.dmt.dirSchema.SchemaDnNode;
import com.ibm.ldap.tools.dmt.dirTree.DirTreeCellRenderer;
import com.ibm.ldap.tools.dmt.dirTree.DirectoryTreeNode;
import com.ibm.ldap.tools.dmt.dirTree.NavigationTreeNode;
import com.ibm.ldap.tools.dmt.dirTree.TreeViewer;
import com.ibm.ldap.tools.dmt.entry.acl.AclAction;
import com.ibm.ldap.tools.dmt.entry.acl.AclPanel;
import com.ibm.ldap.tools.dmt.entry.moddn.ModRdnFrame;
import com.ibm.ldap.tools.dmt.entry.moddn.ModRdnObjectAction;
import com.ibm.ldap.tools.dmt.entry.moddn.ModRdnPanel;
import com.ibm.ldap.tools.dmt.entry.panels.AddAuxClassFrame;
import com.ibm.ldap.tools.dmt.entry.panels.AddObjectAction;
import com.ibm.ldap.tools.dmt.entry.panels.AddObjectGetObjectClassFrame;
import com.ibm.ldap.tools.dmt.entry.panels.AddObjectGetObjectClassPanel;
import com.ibm.ldap.tools.dmt.entry.panels.DelObjectGetDN;
import com.ibm.ldap.tools.dmt.entry.panels.DeleteObjectAction;
import com.ibm.ldap.tools.dmt.entry.panels.ModifyObjectAction;
import com.ibm.ldap.tools.dmt.entry.panels.ModifyObjectPanel;
import com.ibm.ldap.tools.dmt.entry.panels.MoveObjectAction;
import com.ibm.ldap.tools.dmt.entry.panels.MoveObjectFrame;
import com.ibm.ldap.tools.dmt.entry.panels.MoveObjectPanel;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.panels.DirGridLayoutPanel;
import com.ibm.ldap.tools.dmt.panels.NavigationPanel;
import com.ibm.ldap.tools.dmt.tree.ListObjectPanel;
import com.ibm.ldap.tools.dmt.tree.NavigationTreeObject;
import com.ibm.ldap.tools.dmt.tree.SearchAction;
import com.ibm.ldap.tools.dmt.utils.LDAPImages;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.tree.DefaultMutableTreeNode;

public class NavigationEntryObject extends NavigationObject {

    /**
     * The seven action objects are created with the instance and survive cleanup; init gives each
     * one the server node and tree pane, and only finalize releases them.
     */
    AddObjectAction addObjectAction = new AddObjectAction();

    DeleteObjectAction delObjectAction = new DeleteObjectAction();

    ModRdnObjectAction modRdnAction = new ModRdnObjectAction();

    ModifyObjectAction modifyAction = new ModifyObjectAction();

    MoveObjectAction moveAction = new MoveObjectAction();

    AclAction aclAction = new AclAction();

    SearchAction searchAction = new SearchAction();

    /**
     * The panels and frames from here down start null and are built on first use by a toolbar
     * listener or performAction. They are reused afterwards, and cleanup finalizes and nulls them
     * so the next use builds fresh ones.
     */
    DelObjectGetDN delObjGetDnPanel = null;

    ModifyObjectPanel modObjPanel = null;

    /**
     * Kept apart from modObjPanel because the copy listener puts it in copy mode with the add
     * action attached; modObjPanel is never switched to copy mode in this class.
     */
    ModifyObjectPanel copyObjPanel = null;

    /**
     * Shared by performAction and the ACL button: the button replaces it with a panel bound to the
     * clicked entry, and performAction then reuses that instance while it is non-null.
     */
    AclPanel aclPanel = null;

    ListObjectPanel listPanel = null;

    ModRdnPanel modRdnPanel = null;

    ModRdnFrame modRdnFrame = null;

    MoveObjectPanel moveObjPanel = null;

    MoveObjectFrame moveObjFrame = null;

    AddObjectGetObjectClassPanel addObjGetClassPanel = null;

    AddObjectGetObjectClassFrame addObjGetClassFrame = null;

    AddAuxClassFrame addAuxFrame = null;

    /**
     * This field and the next three are taken from the tree object in the constructor; finalize
     * only nulls these references rather than finalizing them.
     */
    DirTreeCellRenderer clickHandler = null;

    TreeViewer myTreePane = null;

    JToolBar toolBar = null;

    NavigationTreeObject myTreeObj = null;

    public NavigationEntryObject(NavigationTreeObject treeObj) {
        super();
        // introPanel and objName are inherited fields; objName uses message 227, the same id that
        // getNavPanelOptions lists first and that performAction falls back to.
        introPanel = createEntryIntroPanel();
        objName = MsgConsole.msgString(227);

        myTreePane = treeObj.getTreePane();
        clickHandler = treeObj.getClickHandler();
        toolBar = treeObj.getToolBar();
        treeObj.setEntryObject(this);
        myTreeObj = treeObj;

        // Runs last because addToToolBar adds straight to toolBar, which is null until the
        // assignment above.
        createToolBar();
    }

    public void addToToolBar(JButton b) {
        toolBar.add(b);
    }

    /**
     * Drops the page state while keeping the instance usable; finalize calls this first before
     * releasing the rest.
     */
    public void cleanup() {
        if (delObjGetDnPanel != null) {
            delObjGetDnPanel.finalize();
            delObjGetDnPanel = null;
        }
        if (modObjPanel != null) {
            modObjPanel.finalize();
            modObjPanel = null;
        }
        if (copyObjPanel != null) {
            copyObjPanel.finalize();
            copyObjPanel = null;
        }
        if (aclPanel != null) {
            aclPanel.finalize();
            aclPanel = null;
        }
        if (listPanel != null) {
            listPanel.finalize();
            listPanel = null;
        }
        if (modRdnPanel != null) {
            modRdnPanel.finalize();
            modRdnPanel = null;
        }
        if (modRdnFrame != null) {
            modRdnFrame.finalize();
            modRdnFrame = null;
        }
        if (moveObjPanel != null) {
            moveObjPanel.finalize();
            moveObjPanel = null;
        }
        if (moveObjFrame != null) {
            moveObjFrame.finalize();
            moveObjFrame = null;
        }
        if (addAuxFrame != null) {
            addAuxFrame.finalize();
            addAuxFrame = null;
        }
        if (addObjGetClassPanel != null) {
            addObjGetClassPanel.finalize();
            addObjGetClassPanel = null;
        }
        if (addObjGetClassFrame != null) {
            addObjGetClassFrame.finalize();
            addObjGetClassFrame = null;
        }
        // The actions here are only cleaned up, not finalized or nulled, because the toolbar
        // listeners and any rebuilt panel keep using the same instances; delObjectAction and
        // moveAction get no call here.
        if (searchAction != null)
            searchAction.cleanup();
        if (modRdnAction != null)
            modRdnAction.cleanup();
        if (modifyAction != null)
            modifyAction.cleanup();
        if (addObjectAction != null)
            addObjectAction.cleanup();
        if (aclAction != null)
            aclAction.cleanup();
    }

    /**
     * Static so the panel can be built without an instance; the constructor stores the result in
     * introPanel, which performAction returns for any unmatched page name.
     */
    public static JPanel createEntryIntroPanel() {
        DirGridLayoutPanel panel = new DirGridLayoutPanel();
        NavigationObject.createPlainIntroPanel(panel, new String(MsgConsole.msgString(124, 0)));
        return panel;
    }

    public void createToolBar() {
        JButton addObj = createToolBarButton(LDAPImages.addObjectIcon, MsgConsole.msgString(236));
        JButton modObj = createToolBarButton(LDAPImages.editObjectIcon, MsgConsole.msgString(239));
        JButton copyObj = createToolBarButton(LDAPImages.copyObjectIcon, MsgConsole.msgString(243));
        JButton moveObj = createToolBarButton(LDAPImages.moveObjectIcon, MsgConsole.msgString(244));
        JButton delObj = createToolBarButton(LDAPImages.delObjectIcon, MsgConsole.msgString(237));
        JButton modRdn = createToolBarButton(LDAPImages.editRdnIcon, MsgConsole.msgString(240));
        JButton acl = createToolBarButton(LDAPImages.aclObjectIcon, MsgConsole.msgString(242));
        JButton addAux = createToolBarButton(LDAPImages.addAuxObjectIcon, MsgConsole.msgString(245));

        // Buttons are added in a different order than they were created: ACL comes before rename
        // on the toolbar.
        addToToolBar(addObj);
        addToToolBar(modObj);
        addToToolBar(copyObj);
        addToToolBar(moveObj);
        addToToolBar(delObj);
        addToToolBar(acl);
        addToToolBar(modRdn);
        addToToolBar(addAux);

        // Every listener below starts from the tree node last clicked and does nothing when there
        // is none. All of them except the add listener also return early on a ServerNode, because
        // the cast to ObjectNode that follows needs an entry node.
        ActionListener modListener = new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                DefaultMutableTreeNode lastClicked = clickHandler.getLastClicked();
                if (lastClicked != null) {
                    DirectoryNode node = (DirectoryNode) lastClicked.getUserObject();
                    if (node instanceof ServerNode)
                        return;
                    // The wait cursor covers only building or refilling the panel and is restored
                    // right after.
                    LDAPUtilities.setWaitCursor();
                    ObjectNode objNode = (ObjectNode) node;
                    // The first click builds the panel from the server's schema node and binds it
                    // to modifyAction; later clicks reset the same panel before loading the new
                    // entry.
                    if (modObjPanel == null) {
                        modObjPanel = new ModifyObjectPanel(server.getSchemaNode(), server.toString());
                        modObjPanel.setParentEnterListener(modifyAction);
                    } else {
                        modObjPanel.reset();
                    }
                    modObjPanel.setCurrentObject(objNode);
                    LDAPUtilities.setDefaultCursor();
                }
            }

        };

        ActionListener addListener = new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                DefaultMutableTreeNode lastClicked = clickHandler.getLastClicked();
                if (lastClicked != null) {
                    LDAPUtilities.setWaitCursor();
                    DirectoryNode node = (DirectoryNode) lastClicked.getUserObject();
                    ObjectNode objNode = null;
                    String parentObjClass = null;
                    // Unlike the other listeners, this one accepts a ServerNode: with no entry
                    // selected, objNode and parentObjClass stay null and the frame is reset
                    // instead of being given a parent.
                    if (!(node instanceof ServerNode)) {
                        objNode = (ObjectNode) node;
                        parentObjClass = objNode.toString();
                    }
                    // The frame is built once, using the parent string from the first click; every
                    // later click goes through setParentObject or reset instead.
                    if (addObjGetClassFrame == null) {
                        addObjGetClassFrame = new AddObjectGetObjectClassFrame(server.getSchemaNode(), addObjectAction, parentObjClass, server.toString());
                        addObjectAction.initFrame(addObjGetClassFrame);
                    }
                    if (objNode != null)
                        addObjGetClassFrame.setParentObject(objNode);
                    else
                        addObjGetClassFrame.reset();
                    addObjGetClassFrame.show();
                    LDAPUtilities.setDefaultCursor();
                }
            }

        };

        ActionListener delListener = new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                DefaultMutableTreeNode lastClicked = clickHandler.getLastClicked();
                if (lastClicked != null) {
                    DirectoryNode node = (DirectoryNode) lastClicked.getUserObject();
                    if (node instanceof ServerNode)
                        return;
                    ObjectNode objNode = (ObjectNode) node;
                    LDAPUtilities.setStatus(MsgConsole.msgString(475, objNode.toString()));
                    // The parent is read before deleting because selection moves to it afterwards.
                    DirectoryTreeNode parent = (DirectoryTreeNode) lastClicked.getParent();
                    int rc = delObjectAction.deleteObject(objNode.toString());
                    // A return code of 0 counts as success, and the click handler, the tree
                    // selection and the button states all move to the parent; on any other code
                    // nothing here changes.
                    if (rc == 0) {
                        clickHandler.setLastClicked(parent);
                        myTreePane.addSelectionNode(parent);
                        myTreeObj.enableDisableButtons(parent);
                    }
                }
            }

        };

        ActionListener modRdnListener = new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                DefaultMutableTreeNode lastClicked = clickHandler.getLastClicked();
                if (lastClicked != null) {
                    DirectoryNode node = (DirectoryNode) lastClicked.getUserObject();
                    if (node instanceof ServerNode)
                        return;
                    ObjectNode objNode = (ObjectNode) node;
                    // Built once with the first entry's DN and linked to modRdnAction in both
                    // directions; later clicks only swap the DN.
                    if (modRdnFrame == null) {
                        modRdnFrame = new ModRdnFrame(objNode.toString());
                        modRdnAction.initFrame(modRdnFrame);
                        modRdnFrame.setParentEnterAction(modRdnAction);
                    } else
                        modRdnFrame.setDn(objNode.toString());
                    modRdnFrame.show();
                }
            }

        };

        ActionListener aclListener = new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                DefaultMutableTreeNode lastClicked = clickHandler.getLastClicked();
                if (lastClicked != null) {
                    DirectoryNode node = (DirectoryNode) lastClicked.getUserObject();
                    if (node instanceof ServerNode)
                        return;
                    LDAPUtilities.setWaitCursor();
                    ObjectNode objNode = (ObjectNode) node;
                    // Unlike the other buttons, this one never reuses its panel: any previous
                    // panel is finalized and a new one is built for the clicked entry. That
                    // instance also becomes the one performAction returns for the ACL page.
                    if (aclPanel != null) {
                        aclPanel.finalize();
                        aclPanel = null;
                    }
                    aclPanel = new AclPanel(objNode, server.toString(), aclAction);
                    LDAPUtilities.setDefaultCursor();
                }

            }

        };

        ActionListener copyListener = new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                DefaultMutableTreeNode lastClicked = clickHandler.getLastClicked();
                if (lastClicked != null) {
                    DirectoryNode node = (DirectoryNode) lastClicked.getUserObject();
                    if (node instanceof ServerNode)
                        return;
                    ObjectNode objNode = (ObjectNode) node;
                    // Copying is refused with an error message unless ownerLoggedOn reports true
                    // for the entry.
                    if (!objNode.ownerLoggedOn()) {
                        MsgConsole.writeMsg(MsgConsole.msgString(450), MsgConsole.ERROR);
                    } else {
                        LDAPUtilities.setWaitCursor();
                        // On reuse the copy panel is not reset, only given the new entry, unlike
                        // the modify button's panel.
                        if (copyObjPanel == null) {
                            copyObjPanel = new ModifyObjectPanel(server.getSchemaNode(), server.toString());
                            copyObjPanel.setParentEnterListener(modifyAction);
                            copyObjPanel.setCopy(true);
                            copyObjPanel.setAddAction(addObjectAction);
                        }
                        copyObjPanel.setCurrentObject(objNode);
                        LDAPUtilities.setDefaultCursor();
                    }
                }
            }

        };

        ActionListener moveListener = new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                DefaultMutableTreeNode lastClicked = clickHandler.getLastClicked();
                if (lastClicked != null) {
                    DirectoryNode node = (DirectoryNode) lastClicked.getUserObject();
                    if (node instanceof ServerNode)
                        return;
                    ObjectNode objNode = (ObjectNode) node;
                    // The status line names the entry before the move frame opens; as with rename,
                    // the frame is built once and later clicks only update its DN.
                    LDAPUtilities.setStatus(MsgConsole.msgString(490, objNode.toString()));
                    if (moveObjFrame == null) {
                        moveObjFrame = new MoveObjectFrame(objNode.toString());
                        moveAction.initFrame(moveObjFrame);
                        moveObjFrame.setParentEnterAction(moveAction);
                    } else
                    moveObjFrame.setDn(objNode.toString());
                    moveObjFrame.show();
                }
            }

        };

        ActionListener addAuxListener = new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                DefaultMutableTreeNode lastClicked = clickHandler.getLastClicked();
                if (lastClicked != null) {
                    DirectoryNode node = (DirectoryNode) lastClicked.getUserObject();
                    if (node instanceof ServerNode)
                        return;
                    ObjectNode objNode = (ObjectNode) node;
                    if (addAuxFrame == null) {
                        // The auxiliary-class frame submits through modifyAction, so adding an
                        // auxiliary class uses the same action as a modify; later clicks only
                        // change the target DN.
                        addAuxFrame = new AddAuxClassFrame(server.getSchemaNode(), modifyAction, objNode.toString(), server.toString());
                    } else {
                        addAuxFrame.setObjectDn(objNode.toString());
                    }
                    addAuxFrame.show();
                }
            }

        };

        // Listeners are attached only after every button is on the toolbar, and each button gets
        // exactly one.
        modRdn.addActionListener(modRdnListener);
        modObj.addActionListener(modListener);
        addObj.addActionListener(addListener);
        delObj.addActionListener(delListener);
        acl.addActionListener(aclListener);
        copyObj.addActionListener(copyListener);
        moveObj.addActionListener(moveListener);
        addAux.addActionListener(addAuxListener);
    }

    /**
     * Releases everything in order: cleanup for the panels and frames, then finalize and null on
     * all seven actions, then the references borrowed from the tree object. After this the toolbar
     * listeners would fail on the null clickHandler, so no button may fire.
     */
    public void finalize() {
        cleanup();
        if (addObjectAction != null) {
            addObjectAction.finalize();
            addObjectAction = null;
        }
        if (delObjectAction != null) {
            delObjectAction.finalize();
            delObjectAction = null;
        }
        if (modRdnAction != null) {
            modRdnAction.finalize();
            modRdnAction = null;
        }
        if (modifyAction != null) {
            modifyAction.finalize();
            modifyAction = null;
        }
        if (moveAction != null) {
            moveAction.finalize();
            moveAction = null;
        }
        if (aclAction != null) {
            aclAction.finalize();
            aclAction = null;
        }
        if (searchAction != null) {
            searchAction.finalize();
            searchAction = null;
        }
        clickHandler = null;
        myTreeObj = null;
        myTreePane = null;
        toolBar = null;
        super.finalize();
    }

    /**
     * The Entries node, then the entry pages that performAction shows.
     */
    public Vector getNavPanelOptions() {
        Vector toRet = new Vector();
        // Seven message ids, kept in this order as tree nodes. The strings for 218 through 226
        // must equal the names performAction compares against, while 227, the entries heading,
        // matches none and falls through to the intro panel.
        int[] options = {227, 218, 219, 222, 223, 225, 226};
        for (int i = 0; i < options.length; i++) {
            NavigationTreeNode option = new NavigationTreeNode(MsgConsole.msgString(options[i]));
            // The page icon is stored as the node's user object, so each node carries its icon
            // rather than a directory entry.
            option.setUserObject(LDAPImages.pageIcon);
            toRet.addElement(option);
        }
        return toRet;
    }

    /**
     * Must run before any button or page is used, because it hands every action the server node,
     * tree pane and navigation panel it acts on.
     */
    public void init(ServerNode sNode, NavigationPanel nPanel) {
        super.init(sNode, nPanel);
        addObjectAction.setServerNode(sNode);
        delObjectAction.setServerNode(sNode);
        modRdnAction.setServerNode(sNode);
        modifyAction.setServerNode(sNode);
        aclAction.setServerNode(sNode);
        searchAction.setServerNode(sNode);
        moveAction.setServerNode(sNode);

        addObjectAction.setTreePane(myTreePane, nPanel);
        delObjectAction.setTreePane(myTreePane, nPanel);
        modRdnAction.setTreePane(myTreePane, nPanel);
        modifyAction.setTreePane(myTreePane, nPanel);
        aclAction.setTreePane(myTreePane, nPanel);
        searchAction.setTreePane(myTreePane, nPanel);
        moveAction.setTreePane(myTreePane, nPanel);
    }

    public JPanel performAction(String panelName) {
        SchemaDnNode node = server.getSchemaNode();
        // Set on every call, including calls that return the intro or error panel.
        navPanel.lastObj = this;

        // Pages are chosen by comparing panelName with localized strings from the same ids
        // getNavPanelOptions uses; for example, the name built from 219 leads to the delete page.
        // The add, modify and list pages need the schema node and return the error panel without
        // it, while delete, rename and ACL do not check it.
        if (panelName.equals(MsgConsole.msgString(218))) {
            DirMgrFrame.setWorkTitle(MsgConsole.msgString(136));
            if (node == null)
                return getErrorPanel();
            if (addObjGetClassPanel == null) {
                addObjGetClassPanel = new AddObjectGetObjectClassPanel(node, server.toString());
                addObjGetClassPanel.setParentActionListener(addObjectAction);
            } else {
                addObjGetClassPanel.reset();
            }
            return addObjGetClassPanel;
        } else if (panelName.equals(MsgConsole.msgString(219))) {
            DirMgrFrame.setWorkTitle(MsgConsole.msgString(137));
            // The delete and rename pages are cleared on reuse by setting an empty DN rather than
            // by reset.
            if (delObjGetDnPanel == null) {
                delObjGetDnPanel = new DelObjectGetDN(delObjectAction);
            } else
                delObjGetDnPanel.setDn("");
            return delObjGetDnPanel;
        } else if (panelName.equals(MsgConsole.msgString(222))) {
            DirMgrFrame.setWorkTitle(MsgConsole.msgString(138));
            if (node == null)
                return getErrorPanel();
            if (modObjPanel == null) {
                modObjPanel = new ModifyObjectPanel(node, server.toString());
                modObjPanel.setParentEnterListener(modifyAction);
                // init runs only when this branch builds the panel; a panel first built by the
                // modify button is only reset here.
                modObjPanel.init(server.toString());
            } else {
                modObjPanel.reset();
            }
            return modObjPanel;
        } else if (panelName.equals(MsgConsole.msgString(223))) {
            DirMgrFrame.setWorkTitle(MsgConsole.msgString(139));
            if (modRdnPanel == null) {
                modRdnPanel = new ModRdnPanel();
                modRdnPanel.setParentEnterAction(modRdnAction);
            } else
                modRdnPanel.setDn("");
            return modRdnPanel;
        } else if (panelName.equals(MsgConsole.msgString(225))) {
            DirMgrFrame.setWorkTitle(MsgConsole.msgString(141));
            if (aclPanel == null)
                aclPanel = new AclPanel(server.toString());
            // Returns the panel from getPanel tied to aclAction; if the ACL button ran first, the
            // entry-bound panel it built is the one shown.
            return aclPanel.getPanel(aclAction);
        } else if (panelName.equals(MsgConsole.msgString(226))) {
            DirMgrFrame.setWorkTitle(MsgConsole.msgString(143));
            if (node == null)
                return getErrorPanel();
            if (listPanel == null) {
                listPanel = new ListObjectPanel(node);
                // Suffixes are read from the server once, when the panel is built; later visits
                // only reset it.
                listPanel.setSuffixes(server.getSuffixes());
                listPanel.addEnterActionListener(searchAction);
            } else {
                listPanel.reset();
            }
            // Called on every visit, not just on the first build, so searchAction always holds
            // this list panel as its work panel.
            searchAction.initWorkPanel(listPanel);

            return listPanel;
        }
        // Any unmatched name, including the entries heading, resets the title and shows the intro
        // panel.
        DirMgrFrame.setWorkTitle(MsgConsole.msgString(227));
        return introPanel;
    }
}

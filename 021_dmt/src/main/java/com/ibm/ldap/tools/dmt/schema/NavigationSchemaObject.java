/*
 * Builds the schema area of a directory management window: a list of navigation-tree pages, and
 * for each page name given to performAction the panel to show, which is an intro panel, an add,
 * modify or delete form, or a tree view of one schema container with its tool bar. The shared
 * TreeViewer mySchemaPane and the click-tracking renderer clickHandler connect the tree to the
 * tool bar. The search, add, modify and delete handlers read the last clicked node, test its node
 * type and the container's current view type, then open a cached frame or call an action object.
 * Forms and frames are built lazily and cached in fields; cleanup drops them after a schema
 * reload, and finalize also releases the viewer and the action objects. The handlers read the
 * inherited server field, and the action objects only get their tree pane and server in init.
 */
package com.ibm.ldap.tools.dmt.schema;

import com.ibm.ldap.tools.dmt.DirMgrFrame;
import com.ibm.ldap.tools.dmt.NavigationObject;
import com.ibm.ldap.tools.dmt.dirEntry.DirectoryNode;
import com.ibm.ldap.tools.dmt.dirEntry.ServerNode;
import com.ibm.ldap.tools.dmt.dirSchema.AttributeContainerNode;
import com.ibm.ldap.tools.dmt.dirSchema.AttributeDefNode;
import com.ibm.ldap.tools.dmt.dirSchema.IbmAttributeDefNode;
import com.ibm.ldap.tools.dmt.dirSchema.MatchingRulesContainerNode;
import com.ibm.ldap.tools.dmt.dirSchema.MustMaySchemaNode;
import com.ibm.ldap.tools.dmt.dirSchema.ObjectClassNode;
import com.ibm.ldap.tools.dmt.dirSchema.ObjectclassesContainerNode;
import com.ibm.ldap.tools.dmt.dirSchema.SchemaDnNode;
import com.ibm.ldap.tools.dmt.dirSchema.SchemaNode;
import com.ibm.ldap.tools.dmt.dirSchema.SyntaxContainerNode;
import com.ibm.ldap.tools.dmt.dirTree.DirTreeCellRenderer;
import com.ibm.ldap.tools.dmt.dirTree.DirectoryTreeNode;
import com.ibm.ldap.tools.dmt.dirTree.NavigationTreeNode;
import com.ibm.ldap.tools.dmt.dirTree.TreeViewer;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.msgs.WaitMsgFrame;
import com.ibm.ldap.tools.dmt.panels.DirGridLayoutPanel;
import com.ibm.ldap.tools.dmt.panels.NavigationPanel;
import com.ibm.ldap.tools.dmt.schema.attribute.AddSchemaAttributeFrame;
import com.ibm.ldap.tools.dmt.schema.attribute.AddSchemaAttributePanel;
import com.ibm.ldap.tools.dmt.schema.attribute.DelAttributePanel;
import com.ibm.ldap.tools.dmt.schema.attribute.ModifySchemaAttributeFrame;
import com.ibm.ldap.tools.dmt.schema.attribute.ModifySchemaAttributePanel;
import com.ibm.ldap.tools.dmt.schema.objectclass.AddObjClassFrame;
import com.ibm.ldap.tools.dmt.schema.objectclass.AddObjClassPanel;
import com.ibm.ldap.tools.dmt.schema.objectclass.DelObjectClassPanel;
import com.ibm.ldap.tools.dmt.schema.objectclass.ModifyObjClassFrame;
import com.ibm.ldap.tools.dmt.schema.objectclass.ModifyObjClassPanel;
import com.ibm.ldap.tools.dmt.utils.LDAPImages;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.ScrollPaneConstants;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * This object handles the navigation to the directory schema information.
 */
public class NavigationSchemaObject extends NavigationObject {
  
  // Navigation Panel Resources

  JToolBar oclassToolBar = null;
  /**
   * Built by setSchemaTreeRoot the first time an attribute container is shown, like the object
   * class bar above it, and reused afterwards.
   */
  JToolBar attrToolBar = null;

  /**
   * Attribute tool bar buttons; initToolBarButtons creates them and binds their listeners during
   * construction.
   */
  JButton aSearch = null;
  JButton aAdd = null;
  JButton aModify = null;
  JButton aDelete = null;
  
  /**
   * Object class tool bar buttons; oModify shares its listener with aModify.
   */
  JButton oSearch = null;
  JButton oAdd = null;
  JButton oModify = null;
  JButton oDelete = null;

  /**
   * View selectors for the two tool bars, created with them; each selection sets the view type on
   * the matching container node.
   */
  JComboBox oviewsCB = null;
  JComboBox aviewsCB = null;


  /**
   * One viewer serves every container page; setSchemaTreeRoot swaps its root, and the handlers
   * test that root to see which container is on screen.
   */
  TreeViewer mySchemaPane = null;

  /**
   * Fields ending in Panel alone are shown in the work area from navigation pages; the Frame and
   * FramePanel pairs are separate windows opened from the tool bar or by double click, each frame
   * wrapping its FramePanel.
   */
  DelObjectClassPanel delObjClassPanel = null;
  AddObjClassPanel newObjClassPanel = null;
  AddObjClassFrame newObjClassFrame = null;
  AddObjClassPanel newObjClassFramePanel = null;

  /**
   * Same split for modifying object classes: a work-area panel, plus a frame with its own panel.
   */
  ModifyObjClassPanel modObjClassPanel = null;
  ModifyObjClassFrame modObjClassFrame = null;
  ModifyObjClassPanel modObjClassFramePanel = null;

  /**
   * Attribute counterparts of the object class forms above, cached the same way and released by
   * cleanup.
   */
  DelAttributePanel delAttributePanel = null;
  AddSchemaAttributePanel addSchemaAttrPanel = null;
  AddSchemaAttributeFrame addSchemaAttrFrame = null;
  AddSchemaAttributePanel addSchemaAttrFramePanel = null;

  /**
   * Modify-attribute forms; the frame pair is what a double click on an attribute opens.
   */
  ModifySchemaAttributePanel modSchemaAttrPanel = null;
  ModifySchemaAttributeFrame modSchemaAttrFrame = null;
  ModifySchemaAttributePanel modSchemaAttrFramePanel = null;

  /**
   * Intro panels, created on first request and cleared by cleanup.
   */
  JPanel schemaIntroPanel = null;  
  JPanel objClassIntroPanel = null;  
  JPanel attrIntroPanel = null;  


  // Define the action objects
  SchemaAction schemaAction = new SchemaAction();
  /**
   * The action objects are handed to every add, modify and delete form as their handler, and get
   * the tree pane and server in init.
   */
  ObjectClassAction objClassAction = new ObjectClassAction();
  AttributeAction attributeAction = new AttributeAction();
  /**
   * Shared by the double-click listener and both Modify buttons, so all three follow the same
   * rules about which nodes can be modified.
   */
  ActionListener modifyListener = null;
  /**
   * Passed to the TreeViewer; its getLastClicked supplies the node that every tool bar handler
   * acts on.
   */
  DirTreeCellRenderer clickHandler = new DirTreeCellRenderer();
  
  /**
   * NavigationSchemaObject constructor method.
   */
  public NavigationSchemaObject() {
    super();
    // The same message string is the top navigation entry in getNavPanelOptions and one of the
    // page names performAction accepts.
    objName = MsgConsole.msgString(202);

    // The viewer is created with clickHandler before the listeners below, which read both.
    mySchemaPane = new TreeViewer(clickHandler);

    // Define the mechanism for honoring double clicks on a node
    modifyListener = new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
        // Null when nothing has been clicked yet, and then nothing happens.
        DirectoryTreeNode clickedObject = clickHandler.getLastClicked();

        if (clickedObject != null) {
          // Only the attribute and object class containers support modify; when matching rules or
          // syntaxes are rooted, a double click does nothing.
          if (mySchemaPane.getRootDisplay().getUserObject() instanceof AttributeContainerNode || 
              mySchemaPane.getRootDisplay().getUserObject() instanceof ObjectclassesContainerNode) {
            
            DirectoryNode clickObject = (DirectoryNode)clickedObject.getUserObject();
            DirectoryNode parentObject = null;
            // Needs the server set up by init.
            SchemaDnNode schemaNode = server.getSchemaNode();
            
            AttributeContainerNode attrContainer = schemaNode.getAttributeNodes();
            // The containers are roots with no tree parent, so only other nodes look up their
            // parent's user object; the view-dependent tests below use that parent.
            if (!(clickObject instanceof AttributeContainerNode) &&
                !(clickObject instanceof ObjectclassesContainerNode)) {
              parentObject = (DirectoryNode)((DirectoryTreeNode)clickedObject.getParent()).getUserObject();
            }

            if (mySchemaPane.getRootDisplay().getUserObject() instanceof AttributeContainerNode) {
              // Modify is offered for a non-IBM attribute definition; in syntax view, for a node
              // whose parent is not the container and whose parent's class name ends in
              // SchemaNode; in hierarchy view, for any node but the container; in association
              // view, only for a direct child of the container. For example, in association view a
              // grandchild of the container is ignored.
              if ((clickObject instanceof AttributeDefNode && !(clickObject instanceof IbmAttributeDefNode))
                    || (attrContainer.getViewType() == AttributeContainerNode.SYNTAXVIEW && parentObject != null && !(parentObject instanceof AttributeContainerNode) && parentObject.getClass().toString().endsWith("SchemaNode")) 
                    || (!(clickObject instanceof AttributeContainerNode) && attrContainer.getViewType() == AttributeContainerNode.HIERVIEW) 
                    || (attrContainer.getViewType() == AttributeContainerNode.ASSOCVIEW && parentObject != null && parentObject instanceof AttributeContainerNode)) {

                // Modify the attribute information
                LDAPUtilities.setWaitCursor();
                // Shows a status message while the frame is prepared.
                LDAPUtilities.setStatus(MsgConsole.msgString(457));

                // The frame panel is built once per schema load. When it is new, the old frame is
                // dropped so that a fresh frame wraps the new panel; cleanup nulls both after a
                // reload.
                if (modSchemaAttrFramePanel == null) {
                  modSchemaAttrFramePanel = new
                                  ModifySchemaAttributePanel(schemaNode,
                                      attributeAction);
                  modSchemaAttrFrame = null;
                }

                if (modSchemaAttrFrame == null) {
                  modSchemaAttrFrame =
                          new ModifySchemaAttributeFrame(modSchemaAttrFramePanel);
                }

                // One action object serves several frames, so it is told which frame is current
                // before the frame is shown.
                attributeAction.setFrame(modSchemaAttrFrame);
                modSchemaAttrFrame.setTitle(MsgConsole.msgString(249) + " - " + 
                                            clickedObject.toString());
                // The attribute is chosen by its tree label, and the name field is locked so the
                // edit applies to the clicked attribute.
                modSchemaAttrFramePanel.setSelectedAttribute(clickedObject.toString());
                modSchemaAttrFramePanel.enableAttrName(false);

                // Setting the frame visible always brings it to the front
                modSchemaAttrFrame.setVisible(true);
                LDAPUtilities.setDefaultCursor();
              }
            } else if (mySchemaPane.getRootDisplay().getUserObject() instanceof ObjectclassesContainerNode) {
              // Accepts an object class node, or a schema node that is neither the container nor a
              // must/may group.
              if (clickObject instanceof ObjectClassNode || 
                  (clickObject instanceof SchemaNode && !(clickObject instanceof ObjectclassesContainerNode) && !(clickObject instanceof MustMaySchemaNode))) {

                // Modify the object class
                ObjectclassesContainerNode objClassContainer = schemaNode.getObjectClassNode();
                // getClass().toString() gives "class " plus the full name, so this matches
                // SchemaNode itself or any class whose name ends that way. In structure view such
                // grouping nodes are skipped; in other views they open the modify frame.
                if (!(clickObject.getClass().toString().endsWith("SchemaNode")) || objClassContainer.getViewType() != ObjectclassesContainerNode.STRUCTVIEW) {
                  LDAPUtilities.setWaitCursor();
                  LDAPUtilities.setStatus(MsgConsole.msgString(460));

                  // Same lazy build as for attributes: a new panel forces a new frame around it.
                  if (modObjClassFramePanel == null) {
                    modObjClassFramePanel = new
                                  ModifyObjClassPanel(schemaNode,
                                      objClassAction);
                    modObjClassFrame = null;
                  }

                  if (modObjClassFrame == null) {
                    modObjClassFrame =
                          new ModifyObjClassFrame(modObjClassFramePanel);
                  }

                  // Registers the frame with the shared action before filling in the clicked class
                  // and locking its name.
                  objClassAction.setFrame(modObjClassFrame);
                  modObjClassFrame.setTitle(MsgConsole.msgString(248) + " - " + 
                                            clickedObject.toString());
                  modObjClassFramePanel.setSelectedObjClass(clickedObject.toString());
                  modObjClassFramePanel.enableClassName(false);

                  // Setting the frame visible always brings it to the front
                  modObjClassFrame.setVisible(true);
                  // Cursor is restored only on this path; rejected nodes never changed it.
                  LDAPUtilities.setDefaultCursor();
                }
              }
            }
          }
        }
      }
    };

    // Add a mouse event for double clicks
    mySchemaPane.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent me) {
        // Only a click count of exactly 2 counts; a third rapid click reports a count of 3 and is
        // ignored.
        if (me.getClickCount() == 2) {
          // The event's source and command are not read by modifyListener, so a placeholder event
          // is enough.
          modifyListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_FIRST, "")); 
        }
      }
    });


    // Define our toolbar options
    initToolBarButtons();
  }

  /**
   * Handle any specific cleanup that needs to be performed.
   */
  public void cleanup() {
    // Discards every cached form and frame so the next request rebuilds them against the current
    // schema node. Each is finalized before its field is nulled. The tool bars, combo boxes and
    // viewer are kept. Called after a schema reload in performAction and at the start of finalize.
    if (delObjClassPanel != null) {
      delObjClassPanel.finalize();
      delObjClassPanel = null;
    }
    if (newObjClassPanel != null) {
      newObjClassPanel.finalize();
      newObjClassPanel = null;
    }
    if (newObjClassFrame != null) {
      newObjClassFrame.finalize();
      newObjClassFrame = null;
    }
    if (newObjClassFramePanel != null) {
      newObjClassFramePanel.finalize();
      newObjClassFramePanel = null;
    }
    if (modObjClassPanel != null) {
      modObjClassPanel.finalize();
      modObjClassPanel = null;
    }
    if (modObjClassFramePanel != null) {
      modObjClassFramePanel.finalize();
      modObjClassFramePanel = null;
    }
    if (modObjClassFrame != null) {
      modObjClassFrame.finalize();
      modObjClassFrame = null;
    }

    if (delAttributePanel != null) {
      delAttributePanel.finalize();
      delAttributePanel = null;
    }
    if (addSchemaAttrPanel != null) {
      addSchemaAttrPanel.finalize();
      addSchemaAttrPanel = null;
    }
    if (addSchemaAttrFrame != null) {
      addSchemaAttrFrame.finalize();
      addSchemaAttrFrame = null;
    }
    if (addSchemaAttrFramePanel != null) {
      addSchemaAttrFramePanel.finalize();
      addSchemaAttrFramePanel = null;
    }
    if (modSchemaAttrPanel != null) {
      modSchemaAttrPanel.finalize();
      modSchemaAttrPanel = null;
    }
    if (modSchemaAttrFrame != null) {
      modSchemaAttrFrame.finalize();
      modSchemaAttrFrame = null;
    }
    if (modSchemaAttrFramePanel != null) {
      modSchemaAttrFramePanel.finalize();
      modSchemaAttrFramePanel = null;
    }

    // Intro panels are emptied and dropped, and are rebuilt on their next request.
    if (schemaIntroPanel != null) {
      schemaIntroPanel.removeAll();
      schemaIntroPanel = null;
    }
    if (objClassIntroPanel != null) {
      objClassIntroPanel.removeAll();
      objClassIntroPanel = null;
    }
    if (attrIntroPanel != null) {
      attrIntroPanel.removeAll();
      attrIntroPanel = null;
    }
  }

  /**
   * Create schema attribute intro panel.
   */
  public static JPanel createAttrIntroPanel() {
    // Static, so every call returns a new panel; caching is done by the attrIntroPanel field.
    DirGridLayoutPanel dirPanel = new DirGridLayoutPanel();
    NavigationObject.createPlainIntroPanel(dirPanel, 
                           new String(MsgConsole.msgString(121, 0)));

    return dirPanel;
  }

  /**
   * Create the Attribute Tool Bar
   */
  public void createAttrToolBar() {
    // The buttons must already exist. That holds because only setSchemaTreeRoot calls this, after
    // the constructor has run initToolBarButtons.
    attrToolBar = new JToolBar();
    attrToolBar.add(aSearch);
    attrToolBar.add(aAdd);
    attrToolBar.add(aModify);
    attrToolBar.add(aDelete);
        
    ActionListener viewChange = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
        SchemaDnNode schemaNode = server.getSchemaNode();
        AttributeContainerNode attributsNodes = schemaNode.getAttributeNodes();
        // Maps the combo text back to a view constant by comparing it with the same message
        // strings that fill the box; the first entry matches none of them and falls through to
        // ALPHAVIEW.
        String selectedView = (String)aviewsCB.getSelectedItem();

        int viewType = AttributeContainerNode.ALPHAVIEW;

        if (selectedView.equals(MsgConsole.msgString(189))) {
          viewType = AttributeContainerNode.SYNTAXVIEW;
        } else if (selectedView.equals(MsgConsole.msgString(190))) {
          viewType = AttributeContainerNode.ASSOCVIEW;
        } else if (selectedView.equals(MsgConsole.msgString(187))) {
          viewType = AttributeContainerNode.HIERVIEW;
        }
        
        // After the view switch the container's view node is selected, and it is scrolled into
        // sight in every view except syntax view.
        attributsNodes.setViewType(viewType);
        attributsNodes.expandlevel();
        mySchemaPane.addSelectionNode(attributsNodes.viewNode);
        if (attributsNodes.getViewType() != AttributeContainerNode.SYNTAXVIEW) {
          mySchemaPane.scrollToVisible(attributsNodes.viewNode);
        }
      }
    };

    // The 100-pixel separator sets the view selector apart from the buttons.
    attrToolBar.addSeparator(new Dimension(100, 5));
    JLabel viewsLabel = new JLabel(MsgConsole.msgString(185));
    attrToolBar.add(viewsLabel);
    attrToolBar.addSeparator();
    // Index 0 is the default entry, which the listener above maps to ALPHAVIEW.
    String viewTypes[] = { MsgConsole.msgString(186), 
                           MsgConsole.msgString(189),
                           MsgConsole.msgString(190),
                           MsgConsole.msgString(187) };

    aviewsCB = new JComboBox(viewTypes);
    // The listener is attached after the items are in place, so building the box fires nothing;
    // the first firing comes from setSelectedIndex in setSchemaTreeRoot.
    aviewsCB.addActionListener(viewChange);
    attrToolBar.add(aviewsCB);

    // Kept fixed, since setSchemaTreeRoot wraps it in a scroll pane.
    attrToolBar.setFloatable(false);
  }

  /**
   * Define the schema object class tool bar
   */
  public void createOClassToolBar() {
    // Define the start up toolbar
    oclassToolBar = new JToolBar();
    // Same four actions as the attribute bar, but with separate button objects.
    oclassToolBar.add(oSearch);
    oclassToolBar.add(oAdd);
    oclassToolBar.add(oModify);
    oclassToolBar.add(oDelete);

    ActionListener viewChange = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
        SchemaDnNode schemaNode = server.getSchemaNode();
        ObjectclassesContainerNode objectclasses = schemaNode.getObjectClassNode();
        // Two strings select the hierarchy and structure views; any other entry, including the
        // first, selects ALPHAVIEW.
        String selectedView = (String)oviewsCB.getSelectedItem();

        int viewType = ObjectclassesContainerNode.ALPHAVIEW;

        if (selectedView.equals(MsgConsole.msgString(187))) {
          viewType = ObjectclassesContainerNode.HIERVIEW;
        } else if (selectedView.equals(MsgConsole.msgString(188))) {
          viewType = ObjectclassesContainerNode.STRUCTVIEW;
        }

        objectclasses.setViewType(viewType);
        objectclasses.expandlevel();
        mySchemaPane.addSelectionNode(objectclasses.viewNode);
        // Unlike the attribute bar, scrolling to the view node happens only in alphabetical view.
        if (objectclasses.getViewType() == ObjectclassesContainerNode.ALPHAVIEW) {
          mySchemaPane.scrollToVisible(objectclasses.viewNode);
        }
      }
    };

    oclassToolBar.addSeparator(new Dimension(100, 5));
    JLabel viewsLabel = new JLabel(MsgConsole.msgString(185));
    oclassToolBar.add(viewsLabel);
    oclassToolBar.addSeparator();
    String viewTypes[] = { MsgConsole.msgString(186), 
                           MsgConsole.msgString(187),
                           MsgConsole.msgString(188) };
    // As with the attribute box, the listener is added after the items, so construction fires
    // nothing.
    oviewsCB = new JComboBox(viewTypes);
    oviewsCB.addActionListener(viewChange);
    oclassToolBar.add(oviewsCB);

    oclassToolBar.setFloatable(false);
  }

  /**
   * Create schema object class intro panel.
   */
  public static JPanel createObjClassIntroPanel() {
    // Static and uncached; objClassIntroPanel holds the reused instance.
    DirGridLayoutPanel dirPanel = new DirGridLayoutPanel();
    NavigationObject.createPlainIntroPanel(dirPanel,
                           new String(MsgConsole.msgString(120, 0)));

    return dirPanel;
  }

  /**
   * Create schema intro panel.
   */
  public static JPanel createSchemaIntroPanel() {
    // Static and uncached; performAction keeps the result in schemaIntroPanel.
    DirGridLayoutPanel dirPanel = new DirGridLayoutPanel();
    NavigationObject.createPlainIntroPanel(dirPanel, 
                           new String(MsgConsole.msgString(119, 0)));

    return dirPanel;
  }

  /**
   * Clean up specific objects that need to be specifically cleared.
   */
  public void finalize() {
    // Forms and frames go first through cleanup, then the viewer and action objects, then the
    // superclass. No tree page or tool bar handler may run afterwards, since the viewer, actions
    // and clickHandler are gone.
    cleanup();

    if (mySchemaPane != null) {
      mySchemaPane.finalize();
      mySchemaPane = null;
    }

    if (schemaAction != null) {
      schemaAction.finalize();
      schemaAction = null;
    }
    if (objClassAction != null) {
      objClassAction.finalize();
      objClassAction = null;
    }
    if (attributeAction != null) {
      attributeAction.finalize();
      attributeAction = null;
    }

    // Only dropped, not finalized; the renderer belongs to the viewer released above.
    clickHandler = null;
    super.finalize();
  }

  /**
   * The Navigation Panel options for this object.
   * return Vector containing NavigationTreeNode objects.
   */
  public Vector getNavPanelOptions() {
    // Returns a flat list in which each node after the first names its parent through the second
    // constructor argument. The root is 202, with children 204, 207, 212, 205 and 206. Pages 208,
    // 211, 209 and 210 sit under 207, and 213, 216, 214 and 215 sit under 212. Each parent comes
    // before its children in the list.
    DefaultMutableTreeNode tl = null;

    Vector navOptions = new Vector();

    tl = new NavigationTreeNode(MsgConsole.msgString(202));
    // The icon is kept as the node's user object after construction.
    tl.setUserObject(LDAPImages.pageIcon);
    navOptions.addElement(tl);

    tl = new NavigationTreeNode(MsgConsole.msgString(204), 
                                MsgConsole.msgString(202));
    tl.setUserObject(LDAPImages.pageIcon);
    navOptions.addElement(tl);

    tl = new NavigationTreeNode(MsgConsole.msgString(207), 
                                MsgConsole.msgString(202));
    tl.setUserObject(LDAPImages.pageIcon);
    navOptions.addElement(tl);

    // The leaf pages under the two groups are marked not to expand.
    tl = new NavigationTreeNode(MsgConsole.msgString(208), MsgConsole.msgString(207));
    tl.setUserObject(LDAPImages.pageIcon);
    ((NavigationTreeNode)tl).setExpand(false);
    navOptions.addElement(tl);

    tl = new NavigationTreeNode(MsgConsole.msgString(211), MsgConsole.msgString(207));
    tl.setUserObject(LDAPImages.pageIcon);
    ((NavigationTreeNode)tl).setExpand(false);
    navOptions.addElement(tl);

    tl = new NavigationTreeNode(MsgConsole.msgString(209), MsgConsole.msgString(207));
    ((NavigationTreeNode)tl).setExpand(false);
    tl.setUserObject(LDAPImages.pageIcon);
    navOptions.addElement(tl);

    tl = new NavigationTreeNode(MsgConsole.msgString(210), MsgConsole.msgString(207));
    tl.setUserObject(LDAPImages.pageIcon);
    ((NavigationTreeNode)tl).setExpand(false);
    navOptions.addElement(tl);

    tl = new NavigationTreeNode(MsgConsole.msgString(212), MsgConsole.msgString(202));
    tl.setUserObject(LDAPImages.pageIcon);
    navOptions.addElement(tl);

    tl = new NavigationTreeNode(MsgConsole.msgString(213), MsgConsole.msgString(212));
    tl.setUserObject(LDAPImages.pageIcon);
    ((NavigationTreeNode)tl).setExpand(false);
    navOptions.addElement(tl);

    tl = new NavigationTreeNode(MsgConsole.msgString(216), MsgConsole.msgString(212));
    ((NavigationTreeNode)tl).setExpand(false);
    tl.setUserObject(LDAPImages.pageIcon);
    navOptions.addElement(tl);

    tl = new NavigationTreeNode(MsgConsole.msgString(214), MsgConsole.msgString(212));
    ((NavigationTreeNode)tl).setExpand(false);
    tl.setUserObject(LDAPImages.pageIcon);
    navOptions.addElement(tl);

    tl = new NavigationTreeNode(MsgConsole.msgString(215), MsgConsole.msgString(212));
    ((NavigationTreeNode)tl).setExpand(false);
    tl.setUserObject(LDAPImages.pageIcon);
    navOptions.addElement(tl);

    tl = new NavigationTreeNode(MsgConsole.msgString(205), 
                                MsgConsole.msgString(202));
    tl.setUserObject(LDAPImages.pageIcon);
    navOptions.addElement(tl);

    tl = new NavigationTreeNode(MsgConsole.msgString(206), 
                                MsgConsole.msgString(202));
    tl.setUserObject(LDAPImages.pageIcon);
    navOptions.addElement(tl);

    return navOptions;
  }

  /**
   * Special initialization needed for this navigation object.
   */
  public void init(ServerNode ldapServer, NavigationPanel parentNavPanel) {
    // The superclass runs first; the action objects then get the shared viewer, the navigation
    // panel and the inherited server field as they stand after it.
    super.init(ldapServer, parentNavPanel);

    // Initialize the action objects
    schemaAction.setTreePane(mySchemaPane, parentNavPanel);
    objClassAction.setTreePane(mySchemaPane, parentNavPanel);
    attributeAction.setTreePane(mySchemaPane, parentNavPanel);

    schemaAction.setServerNode(server);
    objClassAction.setServerNode(server);
    attributeAction.setServerNode(server);
  }

  /**
   * Initialize all of the tool bar buttons.
   */
  private void initToolBarButtons() {
    // Each pair shares an icon and tooltip but uses two components, because a Swing component has
    // only one parent and each tool bar holds its own.
    aSearch = createToolBarButton(LDAPImages.searchIcon, MsgConsole.msgString(238));
    oSearch = createToolBarButton(LDAPImages.searchIcon, MsgConsole.msgString(238));

    aAdd = createToolBarButton(LDAPImages.addObjectIcon, MsgConsole.msgString(236));
    oAdd = createToolBarButton(LDAPImages.addObjectIcon, MsgConsole.msgString(236));

    aModify = createToolBarButton(LDAPImages.editObjectIcon, MsgConsole.msgString(239));
    oModify = createToolBarButton(LDAPImages.editObjectIcon, MsgConsole.msgString(239));

    aDelete = createToolBarButton(LDAPImages.delObjectIcon, MsgConsole.msgString(237));
    oDelete = createToolBarButton(LDAPImages.delObjectIcon, MsgConsole.msgString(237));

    // Both Modify buttons forward to modifyListener, so they apply the double-click rules.
    ActionListener modifyAction = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
        modifyListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_FIRST, "")); 
      }
    };

    ActionListener addObjClass = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
        // Adds an object class based on the last clicked node; nothing happens if none was
        // clicked.
        DirectoryTreeNode clickedObject = clickHandler.getLastClicked();

        if (clickedObject != null) {
          DirectoryNode clickObject = (DirectoryNode)clickedObject.getUserObject();
          DirectoryNode parentObject = null;
          SchemaDnNode schemaNode = server.getSchemaNode();

          ObjectclassesContainerNode objClassContainer = null;
          // The container has no tree parent, so it is skipped here.
          if (!(clickObject instanceof ObjectclassesContainerNode)) {
            parentObject = (DirectoryNode)((DirectoryTreeNode)clickedObject.getParent()).getUserObject();
          }

          // Accepts an object class node, the container, or any schema node.
          if (clickObject instanceof ObjectClassNode || 
              clickObject instanceof ObjectclassesContainerNode ||
              clickObject instanceof SchemaNode) {

            // Add the new object class information
            LDAPUtilities.setWaitCursor();
            LDAPUtilities.setStatus(MsgConsole.msgString(459));

            // The cached frame panel is cleared of earlier input when reused; a newly built panel
            // drops the old frame so that a fresh one wraps it.
            if (newObjClassFramePanel == null) {
              newObjClassFramePanel = new
                                  AddObjClassPanel(schemaNode,
                                      objClassAction);
              newObjClassFrame = null;
            } else {
              newObjClassFramePanel.clear();
            } 

            if (newObjClassFrame == null) {
              newObjClassFrame =
                    new AddObjClassFrame(newObjClassFramePanel);
            }

            // Clicking the container gives a blank form; any other node prefills one field.
            if (!(clickObject instanceof ObjectclassesContainerNode)) {
              objClassContainer = schemaNode.getObjectClassNode();

              // A grouping node in structure view, or a must/may node, fills the class type from
              // its label. Otherwise the clicked node's name becomes the superior class; for
              // example, an object class clicked in alphabetical view becomes the new class's
              // superior.
              if ((clickObject.getClass().toString().endsWith("SchemaNode") && 
                   objClassContainer.getViewType() == ObjectclassesContainerNode.STRUCTVIEW) || clickObject instanceof MustMaySchemaNode) {
                newObjClassFramePanel.setClassType(clickedObject.toString());
              } else {
                newObjClassFramePanel.setSupClass(clickObject.toString());
              } 
            }

            // The shared action is pointed at this frame before it is shown.
            objClassAction.setFrame(newObjClassFrame);
            newObjClassFrame.setTitle(MsgConsole.msgString(246));

            // Setting the frame visible always brings it to the front
            newObjClassFrame.setVisible(true);
            LDAPUtilities.setDefaultCursor();
          }
        }
      }
    };

    ActionListener addAttribute = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
        DirectoryTreeNode clickedObject = clickHandler.getLastClicked();

        if (clickedObject != null) {
          DirectoryNode clickObject = (DirectoryNode)clickedObject.getUserObject();
          DirectoryNode parentObject = null;
          SchemaDnNode schemaNode = server.getSchemaNode();

          AttributeContainerNode attrContainer = schemaNode.getAttributeNodes();
          // An IBM attribute definition is replaced by its parent node and that node's tree node,
          // so the form is prefilled from the parent and the parent lookup below starts one level
          // higher.
          if (clickObject instanceof IbmAttributeDefNode) {
            clickObject = (DirectoryNode)((DirectoryTreeNode)clickedObject.getParent()).getUserObject();
            clickedObject = clickObject.viewNode;
          }
          // Every node except the container has a tree parent.
          if (!(clickObject instanceof AttributeContainerNode)) {
            parentObject = (DirectoryNode)((DirectoryTreeNode)clickedObject.getParent()).getUserObject();
          }

          // Add is offered for attribute definitions, the container, schema nodes directly under
          // the container, any non-container node in hierarchy view, and direct children of the
          // container in association view.
          if (clickObject instanceof AttributeDefNode ||
              clickObject instanceof AttributeContainerNode || 
              (clickObject instanceof SchemaNode && parentObject != null && parentObject instanceof AttributeContainerNode) ||
                ((attrContainer.getViewType() == AttributeContainerNode.HIERVIEW && !(clickObject instanceof AttributeContainerNode))) ||
                (attrContainer.getViewType() == AttributeContainerNode.ASSOCVIEW && parentObject instanceof AttributeContainerNode)) {

            // Add the new attribute information
            LDAPUtilities.setWaitCursor();
            LDAPUtilities.setStatus(MsgConsole.msgString(456));

            // The panel is reused with its old input cleared; a newly built panel forces a new
            // frame.
            if (addSchemaAttrFramePanel == null) {
              addSchemaAttrFramePanel = new
                                  AddSchemaAttributePanel(schemaNode,
                                      attributeAction);
              addSchemaAttrFrame = null;
            } else {
              addSchemaAttrFramePanel.clear();
            }

            if (addSchemaAttrFrame == null) {
              addSchemaAttrFrame =
                    new AddSchemaAttributeFrame(addSchemaAttrFramePanel);
            }

            // In syntax view a grouping node fills the syntax field. An attribute definition, a
            // schema node in hierarchy view, or a direct container child in association view fills
            // the superior field. The container itself leaves both blank.
            if (clickObject.getClass().toString().endsWith("SchemaNode") && 
                attrContainer.getViewType() == AttributeContainerNode.SYNTAXVIEW) {
              addSchemaAttrFramePanel.setSyntax(clickedObject.toString());
            } else if (clickObject instanceof AttributeDefNode ||
                       (attrContainer.getViewType() == AttributeContainerNode.HIERVIEW && clickObject instanceof SchemaNode) ||
                       (attrContainer.getViewType() == AttributeContainerNode.ASSOCVIEW && parentObject instanceof AttributeContainerNode)) {
              addSchemaAttrFramePanel.setSup(clickedObject.toString());
            }

            // Frame registered with the shared action, then titled and shown.
            attributeAction.setFrame(addSchemaAttrFrame);
            addSchemaAttrFrame.setTitle(MsgConsole.msgString(247));

            // Setting the frame visible always brings it to the front
            addSchemaAttrFrame.setVisible(true);
            LDAPUtilities.setDefaultCursor();
          }
        }
      }
    };

    ActionListener deleteObjClass = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
        // Deletes an object class selected in the tree.
        DefaultMutableTreeNode clickedObject = clickHandler.getLastClicked();

        if (clickedObject != null) {
          DirectoryNode clickObject = (DirectoryNode)clickedObject.getUserObject();
          DirectoryNode parentObject = null;

          if (!(clickObject instanceof ObjectclassesContainerNode)) {
            parentObject = (DirectoryNode)((DirectoryTreeNode)clickedObject.getParent()).getUserObject();
          }

          // Uses the same acceptance test as modify: an object class, or a schema node that is
          // neither the container nor a must/may group.
          if (clickObject instanceof ObjectClassNode ||
              (clickObject instanceof SchemaNode && !(clickObject instanceof ObjectclassesContainerNode) && !(clickObject instanceof MustMaySchemaNode))) {
            SchemaDnNode schemaNode = server.getSchemaNode();
            ObjectclassesContainerNode objClassContainer = schemaNode.getObjectClassNode();

            // Grouping nodes in structure view are skipped; otherwise the tree label is passed to
            // objClassAction as the class name.
            if (!(clickObject.getClass().toString().endsWith("SchemaNode")) || objClassContainer.getViewType() != ObjectclassesContainerNode.STRUCTVIEW) {

              // Delete the object class information
              objClassAction.deleteObjectClass(clickObject.toString());
              // Status is reset only when a delete was attempted.
              LDAPUtilities.setReadyStatus();
            }
          }
        }
      }
    };

    ActionListener deleteAttribute = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
        DefaultMutableTreeNode clickedObject = clickHandler.getLastClicked();

        if (clickedObject != null) {
          DirectoryNode clickObject = (DirectoryNode)clickedObject.getUserObject();
          DirectoryNode parentObject = null;
          SchemaDnNode schemaNode = server.getSchemaNode();
          
          AttributeContainerNode attrContainer = schemaNode.getAttributeNodes();
          // The container itself cannot be deleted; the handler returns without touching the
          // status.
          if (!(clickObject instanceof AttributeContainerNode)) {
            parentObject = (DirectoryNode)((DirectoryTreeNode)clickedObject.getParent()).getUserObject();
          } else {
            // Bad action .. can't delete attribute container!
            return;
          }
              
          // Same rules as modify, minus the syntax-view case. In syntax view only non-IBM
          // attribute definitions are deleted; a syntax grouping node does nothing.
          if ((clickObject instanceof AttributeDefNode && !(clickObject instanceof IbmAttributeDefNode)) ||
                    (attrContainer.getViewType() == AttributeContainerNode.HIERVIEW && !(clickObject instanceof AttributeContainerNode)) ||
                    (attrContainer.getViewType() == AttributeContainerNode.ASSOCVIEW && parentObject instanceof AttributeContainerNode)) {
                    
            attributeAction.deleteAttribute(clickObject.toString());
          }

          // Status goes back to ready whether or not anything was deleted.
          LDAPUtilities.setReadyStatus();
        }
      }
    };

    ActionListener searchAction = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
        // The dialog returns null on cancel, and then nothing is searched.
        String searchValue = 
                  (String)JOptionPane.showInputDialog(DirMgrFrame.frame,
                      MsgConsole.msgString(192), 
                      MsgConsole.msgString(191),
                      JOptionPane.PLAIN_MESSAGE, null, null, null);

        if (searchValue != null) {
          SchemaDnNode schemaNode = server.getSchemaNode();
          DirectoryTreeNode foundNode = null;
          Vector checkVector = null;

          // Check for the type of page currently displayed
          DirectoryNode sNode = null;

          ObjectclassesContainerNode objClassContainer = 
                                        schemaNode.getObjectClassNode();

          // In hierarchy view the tree is walked in preorder, and the first label that starts with
          // the text, ignoring case, wins; the label "objectclasses" is skipped. For example, "TO"
          // matches the first label starting with "to".
          if (objClassContainer.getViewType() == ObjectclassesContainerNode.HIERVIEW) {
            Enumeration eNum = objClassContainer.viewNode.preorderEnumeration();
            while (eNum.hasMoreElements()) {
              DirectoryTreeNode treeNode = (DirectoryTreeNode)eNum.nextElement();
              if (treeNode.toString().toLowerCase().startsWith(searchValue.toLowerCase()) && 
                  !treeNode.toString().toLowerCase().equals("objectclasses")) {
                foundNode = treeNode;
                break;
              }
            } 

          } else {
            // In other views an exact lookup by name is tried first; on a miss, the alphabetical
            // class list is loaded for a prefix scan.
            sNode = schemaNode.getObjectClassNode(searchValue);
            if (sNode != null) {
              foundNode = sNode.viewNode;
            } else {
              checkVector = schemaNode.getAlphaObjectClassNodes();

              sNode = null;
            }
          }

          // checkVector is set only after an exact miss, so the prefix scan runs only then,
          // returning the first alphabetical entry whose label starts with the text.
          if (foundNode == null && checkVector != null) {
            for (int x=0; x<checkVector.size(); x++) {
              sNode = (DirectoryNode)checkVector.elementAt(x);
              if (sNode.toString().toLowerCase().startsWith(searchValue.toLowerCase())) {
                foundNode = sNode.viewNode;                
                break;
              }
            }
          }

          // A match is scrolled into view and selected; no match leaves the tree unchanged and
          // shows no message.
          if (foundNode != null) {
            mySchemaPane.scrollToVisible(foundNode);
            mySchemaPane.addSelectionNode(foundNode);
          }
        }
      }
    };

    ActionListener searchAAction = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
        String searchValue = 
                  (String)JOptionPane.showInputDialog(DirMgrFrame.frame,
                      MsgConsole.msgString(192), 
                      MsgConsole.msgString(191),
                      JOptionPane.PLAIN_MESSAGE, null, null, null);

        if (searchValue != null) {
          SchemaDnNode schemaNode = server.getSchemaNode();
          Vector checkVector = null;
          DirectoryNode sNode = null;
          DirectoryTreeNode foundNode = null;
          AttributeContainerNode attributes = schemaNode.getAttributeNodes();
          // Both hierarchy and association views use the preorder walk; unlike the object class
          // search, no label is excluded.
          if (attributes.getViewType() == AttributeContainerNode.HIERVIEW || 
              attributes.getViewType() == AttributeContainerNode.ASSOCVIEW) {
            Enumeration eNum = attributes.viewNode.preorderEnumeration();
            while (eNum.hasMoreElements()) {
              DirectoryTreeNode treeNode = (DirectoryTreeNode)eNum.nextElement();
              if (treeNode.toString().toLowerCase().startsWith(searchValue.toLowerCase())) {
                foundNode = treeNode;
                break;
              }
            } 
          } else {
            // Other views try an exact attribute lookup, then fall back to a prefix scan of the
            // alphabetical attribute list below.
            sNode = schemaNode.getAttributeDefNode(searchValue);
            if (sNode != null) {
              foundNode = sNode.viewNode;
            } else {
              checkVector = schemaNode.getAlphaAttrNodes();

              sNode = null;
            }
          }

          if (foundNode == null && checkVector != null) {
            for (int x=0; x<checkVector.size(); x++) {
              sNode = (DirectoryNode)checkVector.elementAt(x);
              if (sNode.toString().toLowerCase().startsWith(searchValue.toLowerCase())) {
                foundNode = sNode.viewNode;                
                break;
              }
            }
          }

          // Scrolls to and selects the first match, if any.
          if (foundNode != null) {
            mySchemaPane.scrollToVisible(foundNode);
            mySchemaPane.addSelectionNode(foundNode);
          }
        }
      }
    };

    // The attribute and object class bars share modifyAction but have separate add, delete and
    // search handlers.
    aAdd.addActionListener(addAttribute);
    aModify.addActionListener(modifyAction);
    aDelete.addActionListener(deleteAttribute);
    aSearch.addActionListener(searchAAction);

    oAdd.addActionListener(addObjClass);
    oModify.addActionListener(modifyAction);
    oDelete.addActionListener(deleteObjClass);
    oSearch.addActionListener(searchAction);
  }

  /**
   * Override generic function to define the user specific components
   * for the panel selected in the navigation tree.
   * return Panel specific to the topic selected in the navigation
   * tree or a null panel.
   */
  public JPanel performAction(String workingNode) {
    LDAPUtilities.setWaitCursor();
    // Records this object as the last one used on the shared navigation panel.
    navPanel.lastObj = this;
    JPanel returnPanel = null;
    // Null when no schema is loaded; each tree and form page then returns the error panel.
    SchemaDnNode schemaNode = server.getSchemaNode();

    // The 203, 202 and 212 and 207 pages return cached intro panels directly.
    if (workingNode.equals(MsgConsole.msgString(203))) {
      DirMgrFrame.setWorkTitle(MsgConsole.msgString(202));
      if (schemaIntroPanel == null) {
        schemaIntroPanel = createSchemaIntroPanel();
      }
      
      return schemaIntroPanel;
    } else if (workingNode.equals(MsgConsole.msgString(204))) {
      // Set the have schema switch off so we really get the schema from server
      server.setHaveSchema(false);

      // Forces a fresh fetch from the server while a wait window is shown. The cached forms refer
      // to the old schema, so cleanup discards them before the window is disposed.
      Window frame = new WaitMsgFrame(MsgConsole.msgString(471));
      server.getSchema(0);
      schemaNode = server.getSchemaNode();
      cleanup();
      frame.dispose();

      if (schemaIntroPanel == null) {
        schemaIntroPanel = createSchemaIntroPanel();
      }

      return schemaIntroPanel;
    } else if (workingNode.equals(MsgConsole.msgString(202))) {
      DirMgrFrame.setWorkTitle(MsgConsole.msgString(202));
      if (schemaIntroPanel == null) {
        schemaIntroPanel = createSchemaIntroPanel();
      }

      return schemaIntroPanel;
    } else if (workingNode.equals(MsgConsole.msgString(213))) {
      // The attribute tree page.
      DirMgrFrame.setWorkTitle(MsgConsole.msgString(149));
      if (schemaNode == null) {
        returnPanel = getErrorPanel();
      } else {
        AttributeContainerNode attrContainer = schemaNode.getAttributeNodes();

        // If the container is missing, the viewer is first rooted on the whole schema node and the
        // container is requested again; the panel from that first call is discarded.
        if (attrContainer == null) {
          setSchemaTreeRoot(schemaNode);
          attrContainer = schemaNode.getAttributeNodes();
        }

        returnPanel = setSchemaTreeRoot(attrContainer);
      }
    } else if (workingNode.equals(MsgConsole.msgString(216))) {
      DirMgrFrame.setWorkTitle(MsgConsole.msgString(150));
      if (schemaNode == null) {
        returnPanel = getErrorPanel();
      } else {
        // The add page reuses its panel, clearing earlier input.
        if (addSchemaAttrPanel == null) {
          addSchemaAttrPanel = new AddSchemaAttributePanel(schemaNode, 
                  attributeAction);
        } else {
          addSchemaAttrPanel.clear();
        }

        returnPanel = addSchemaAttrPanel;
      }          
    } else if (workingNode.equals(MsgConsole.msgString(215))) {
      DirMgrFrame.setWorkTitle(MsgConsole.msgString(151));

      if (schemaNode == null) {
        returnPanel = getErrorPanel();
      } else {
        // The delete panel is built from the alphabetical attribute names. On reuse its selection
        // list is rebuilt, so attributes added or removed since then appear correctly.
        if (delAttributePanel == null) {
          Vector delAttributes = 
                schemaNode.getStringAlphaAttrNodes();
          delAttributePanel = new DelAttributePanel(delAttributes);
          delAttributePanel.setParentEnterAction(attributeAction);
        } else {
          delAttributePanel.createDelSelect(schemaNode.getStringAlphaAttrNodes());
        }

        returnPanel = delAttributePanel.getDeletePanel();
      } 
    } else if (workingNode.equals(MsgConsole.msgString(214))) {
      DirMgrFrame.setWorkTitle(MsgConsole.msgString(152));

      if (schemaNode == null) {
        returnPanel = getErrorPanel();
      } else {
        // Reused modify panel is reset rather than rebuilt.
        if (modSchemaAttrPanel == null) {
          modSchemaAttrPanel = new ModifySchemaAttributePanel(schemaNode, 
                  attributeAction);
        } else {
          modSchemaAttrPanel.reset();
        }

        returnPanel = modSchemaAttrPanel;
      }          
    } else if (workingNode.equals(MsgConsole.msgString(212))) {
      DirMgrFrame.setWorkTitle(MsgConsole.msgString(212));
      
      if (attrIntroPanel == null) {
        attrIntroPanel = createAttrIntroPanel();
      }

      return attrIntroPanel;
    } else if (workingNode.equals(MsgConsole.msgString(208))) {
      DirMgrFrame.setWorkTitle(MsgConsole.msgString(145));
      if (schemaNode == null) {
        returnPanel = getErrorPanel();
      } else {
        // Object class tree page, following the same retry as attributes; a container still
        // missing after the retry yields a null panel.
        ObjectclassesContainerNode dirNode = schemaNode.getObjectClassNode();

        if (dirNode == null) {
          setSchemaTreeRoot(schemaNode);
          dirNode = schemaNode.getObjectClassNode();
        }

        if (dirNode != null) {
          returnPanel = setSchemaTreeRoot(dirNode);
        } else {
          returnPanel = null;
        }
      }
    } else if (workingNode.equals(MsgConsole.msgString(211))) {
      DirMgrFrame.setWorkTitle(MsgConsole.msgString(146));
      if (schemaNode == null) {
        returnPanel = getErrorPanel();
      } else {
        // Let's do our own add of an object class
        if (newObjClassPanel == null) {
          // Built once, cleared on later visits.
          newObjClassPanel = new AddObjClassPanel(schemaNode, objClassAction);
        } else {
          newObjClassPanel.clear();
        }
        returnPanel = newObjClassPanel;
      }
    } else if (workingNode.equals(MsgConsole.msgString(210))) {
      DirMgrFrame.setWorkTitle(MsgConsole.msgString(147));
      if (schemaNode == null) {
        returnPanel = getErrorPanel();
      } else {
        // Delete list rebuilt from the current alphabetical object class names on each visit after
        // the first.
        if (delObjClassPanel == null) {
          Vector objectClasses = 
                schemaNode.getStringAlphaObjectClassNodes();
          delObjClassPanel = new DelObjectClassPanel(objectClasses);
          delObjClassPanel.setParentEnterAction(objClassAction);
        } else {
          delObjClassPanel.createDelSelect(schemaNode.getStringAlphaObjectClassNodes());
        }

        returnPanel = delObjClassPanel.getDeletePanel();
      } 
    } else if (workingNode.equals(MsgConsole.msgString(209))) {
      DirMgrFrame.setWorkTitle(MsgConsole.msgString(148));
      if (schemaNode == null) {
        returnPanel = getErrorPanel();
      } else {
        if (modObjClassPanel == null) {
          modObjClassPanel = new ModifyObjClassPanel(schemaNode, objClassAction);
        } else {
          modObjClassPanel.reset();
        }

        // The class name stays editable here, unlike the double-click frame, which locks it to the
        // clicked class.
        modObjClassPanel.enableClassName(true);
        returnPanel = modObjClassPanel;
      }
    } else if (workingNode.equals(MsgConsole.msgString(207))) {
      DirMgrFrame.setWorkTitle(MsgConsole.msgString(207));
      if (objClassIntroPanel == null) {
        objClassIntroPanel = createObjClassIntroPanel();
      }

      return objClassIntroPanel;
    } else if (workingNode.equals(MsgConsole.msgString(205))) {
      DirMgrFrame.setWorkTitle(MsgConsole.msgString(153));
      if (schemaNode == null) {
        returnPanel = getErrorPanel();
      } else {
        // Matching rules page, with the same retry and null result as the object class tree.
        MatchingRulesContainerNode dirNode = schemaNode.getMRulesNode();

        if (dirNode == null) {
          setSchemaTreeRoot(schemaNode);
          dirNode = schemaNode.getMRulesNode();
        }

        if (dirNode != null) {
          returnPanel = setSchemaTreeRoot(dirNode);
        } else {
          returnPanel = null;
        }
      }
    } else if (workingNode.equals(MsgConsole.msgString(206))) {
      DirMgrFrame.setWorkTitle(MsgConsole.msgString(154));
      if (schemaNode == null) {
        returnPanel = getErrorPanel();
      } else {
        // Syntaxes page, handled like the matching rules page.
        SyntaxContainerNode dirNode = schemaNode.getSyntaxesNode();

        if (dirNode == null) {
          setSchemaTreeRoot(schemaNode);
          dirNode = schemaNode.getSyntaxesNode();
        }

        if (dirNode != null) {
          returnPanel = setSchemaTreeRoot(dirNode);
        } else {
          returnPanel = null;
        }
      }
    }

    // A page name that matches none of the strings above returns null.
    return returnPanel;
  }

  /**
   * Place the specified schema node in the schema tree
   * viewer and return the resulting panel.
   */
  private JPanel setSchemaTreeRoot(SchemaNode node) {
    JPanel returnPanel = null;

    // A null node gives the error panel, so callers can pass a missing container straight through.
    if (node == null) {
      returnPanel = getErrorPanel();
    } else {
      // The node is collapsed and wrapped in a new tree node that is registered back on it, and
      // the viewer is rooted there, replacing the previous root.
      node.setExpanded(false);
      DirectoryTreeNode treeNode = new DirectoryTreeNode(node);
      node.setDirectoryTreeNode(treeNode);

      mySchemaPane.setRoot(treeNode);
      GridBagConstraints constraints = new GridBagConstraints();
      GridBagLayout gbLayout = new GridBagLayout();

      // REMAINDER places each added component on its own row: the tool bar first, if any, then the
      // viewer.
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.anchor = GridBagConstraints.CENTER;
      constraints.weightx = 1.0;

      returnPanel = new JPanel(gbLayout);
      if (node instanceof ObjectclassesContainerNode) {
        if (oclassToolBar == null) {
          createOClassToolBar();
        }

        // The tool bar sits in a scroll pane that always shows a horizontal bar, so a narrow
        // window scrolls the buttons instead of squeezing them; the minimum sizes are pinned to
        // the preferred sizes.
        oclassToolBar.setMinimumSize(oclassToolBar.getPreferredSize());
        JComponent toolView = new JScrollPane(oclassToolBar, 
                                              ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER, 
                                              ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        toolView.setMinimumSize(toolView.getPreferredSize());
        gbLayout.setConstraints(toolView, constraints);
        returnPanel.add(toolView);

        // update the combo box to our current type
        oviewsCB.setSelectedIndex(oviewsCB.getSelectedIndex());
      } else if (node instanceof AttributeContainerNode) {
        if (attrToolBar == null) {
          createAttrToolBar();
        }

        attrToolBar.setMinimumSize(attrToolBar.getPreferredSize());
        JComponent toolView = new JScrollPane(attrToolBar, 
                                              ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER, 
                                              ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        toolView.setMinimumSize(toolView.getPreferredSize());
        gbLayout.setConstraints(toolView, constraints);
        returnPanel.add(toolView);

        // update the combo box to our current type
        aviewsCB.setSelectedIndex(aviewsCB.getSelectedIndex());
      }

      // The viewer row takes all remaining space in both directions.
      constraints.fill = GridBagConstraints.BOTH;
      constraints.weighty = 1.0;
      gbLayout.setConstraints(mySchemaPane, constraints);
      // Adding the shared viewer to this new panel takes it out of any panel returned earlier,
      // since a Swing component has one parent.
      returnPanel.add(mySchemaPane);
    }

    return returnPanel;
  }
}

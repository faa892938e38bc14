package com.ibm.mdr.wcl;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmElement;
import com.ibm.aui.shared.CmListElement;
import com.ibm.aui.shared.CmNodeElement;
import com.ibm.aui.shared.CmSelectable;
import com.ibm.aui.shared.CmTreeElement;
import com.ibm.mdr.DrContainerCreator;
import com.ibm.mdr.DrDescriptor;
import com.ibm.mdr.DrLog;
import com.ibm.mdr.DrRenderer;
import com.ibm.mdr.DrUtilities;
import com.ibm.mdr.IDrDefines;
import com.ibm.mdr.model.DrTableModel;
import com.ibm.mdr.model.DrTreeNode;
import com.ibm.ps.wcl.components.table.DefaultTableColumnModel;
import com.ibm.ps.wcl.components.table.DefaultTableSelectionModel;
import com.ibm.ps.wcl.components.tree.WTree;
import com.ibm.ps.wcl.core.layout.WTitledLayout;
import com.ibm.ps.wcl.core.markup.WTextComponent;
import com.ibm.ps.wcl.core.renderer.RendererInfo;
import com.ibm.webnav.ui.WnUser;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 *  DrTreeCreator for WCL
 *  This creator is responsible for creating tree component and
 *  adding it to the abstract component layer heirarchy.
 *
 *  DrTreeCreator servers as the controller in the MVC pattern.
 *  The key data member of this class is the TreeModel that will hold
 *  the tree model.
 */
public class DrTreeCreator extends DrContainerCreator
{

  public static final String COPYRIGHT = "(C) Copyright Example Corp. 2000-2002";

  // Diagnostic stmts
  private static final boolean DEBUG = false;
  private static final String CLAS = "DrTreeCreator"; //$NON-NLS-1$

  /// data members to capture characterstics of trees
  private TreeModel treeModel = null;
  private DrTableModel treebleModel = null;
  private DrTreeNode root = null;
  public boolean expansionListenerNeeded = false;
  private DrTreeWillExpandListener treebleListener = null;
  CmSelectable currentSelection = null;

  private static final int DEFAULT_TABLE_SIZE = 15;

    //////  data members to capture characterstics of TreeBles
    private DrTableModel dtm = null;

    private DefaultTableSelectionModel selModel = null;
    private DefaultTableColumnModel columnModel = null;
    boolean showHeader = true;

    boolean hasColumnModel = true;

    boolean emptyColumnModel = false;

  /**
   * Builds the tree body and optional caption for one element. Input that is not type 20 is only
   * logged, and a missing descriptor stops before anything is built.
   */
  public void create (CmDataElement theTree, DrRenderer renderer)
  {
      if (IDrDefines.ISDIAGHON)
          DrLog.log(IDrDefines.LDIAGH,
              renderer.getUser(),
              "DrTreeCreator.create " + theTree.getCaptionText() + "." + ((CmElement) theTree).getName());

      CmTreeElement cmTree = null;
      // make sure this is a tree element
      if (((CmElement) theTree).isOfType(20))
      {
          cmTree = (CmTreeElement) theTree;

          DrDescriptor desc = getDescriptor(cmTree);
          if (desc == null)
          {
              DrLog.log(IDrDefines.LERR, renderer.getUser(), //$NON-NLS-1$
                  "DrTreeCreator.create() unable to create descriptor");
              return;
          }
          // DrTreeLayout.layout reads the creator back from this descriptor and casts it to
          // DrTreeCreator, so this assignment must happen before layout runs.
          desc.creator = this;

          DrUtilities.setMyChoiceWidget(cmTree);

          // Processing continues either way; a row structure only adds a log entry.
          if (cmTree.getRowStructure() != null)
          {// is Treeble? Not supported, so it is rendered as a plain tree.
              DrLog.log(
                  IDrDefines.LWARN,
                  renderer.getUser(),
                  "DrTreeCreator.create: Treeble's not implemented yet");
          }
          createTree(cmTree, renderer);

          // create caption at this level.
          String capText = DrUtilities.getActualCaptionText(cmTree);
          // A null, empty or whitespace-only caption creates no caption component, so the caption
          // field is left as it was.
          if ((capText != null) && !capText.trim().equals(""))
          { //$NON-NLS-1$
            if (DrUtilities.isSeperateCaptionNeeded(cmTree))
            {
              WTextComponent capGui = new WTextComponent(capText); 
              caption = capGui;
            }
            else
            {
              WTitledLayout title = new WTitledLayout(capText); 
              caption = title;
              title.setSubheading(this.isASubheading(cmTree));
            } 
          } 
          // endIf there is a caption

          // setup other common attr
          setComponentsEnabled(((CmListElement) cmTree).isEnabled());
          setComponentsVisible(((CmListElement) cmTree).isShown());
          setComponentsDescription(((CmDataElement) cmTree).getHintText());

      } else
      {
          // Bad argument
          DrLog.log(IDrDefines.LERR, renderer.getUser(), //$NON-NLS-1$
              "DrTreeCreator.create() Bad argument", //$NON-NLS-1$
              new Exception(
                  "You passed a non Tree to Tree's creator!")); //$NON-NLS-1$
      } 
  } 
  // end create

  private void createTree (CmTreeElement cmTree, DrRenderer renderer)
  {
      if (IDrDefines.ISDIAGHON)
          DrLog.log(IDrDefines.LDIAGH,
              renderer.getUser(),
              "DrTreeCreator.createTree " + ((CmDataElement) cmTree).getCaptionText() + "." + ((CmElement) cmTree).getName());

      boolean selectable = false;
      WnUser user = null;
      if (renderer != null)
          user = renderer.getUser();

      // Recursively describe the tree
      recurseChildren(cmTree, renderer);
      // This local shadows the root field; setRoot stores it so getRoot returns the same node the
      // model uses as its root.
      DrTreeNode root = new DrTreeNode(cmTree);
      this.setRoot(root);
      // Recursively add children to the model
      createDescendants(root, cmTree);
      // With asksAllowsChildren false, the model asks each node's isLeaf. That is why bound nodes
      // with no children get a dummy child in addDummyNode.
      setTreeModel(new DefaultTreeModel(root, false));

      // create() has already returned early when this element has no descriptor.
      DrDescriptor desc = getDescriptor(cmTree);
      desc.creator = this;
      // Make Tree
      WTree tree = null;
      // Selection policy 3 gives a tree built with mode 1, a static cell renderer and no selection
      // listener. Any other policy gives mode 2 with hyperlink cells and a selection listener.
      if (((CmListElement) cmTree).getSelectionPolicy() == 3)
      {
          selectable = false;
          //This is the constructor that allows a model to be specified.
          tree = new WTree(this.getTreeModel(), 1);
      } else
      {
          selectable = true;
          tree = new WTree(this.getTreeModel(), 2);
      } 
      
      if (tree == null)
      {
          DrLog.log(
              IDrDefines.LERR,
              user,
                  "DrTreeCreator.createTree null returned for wTree");
          return;
      } // end if tree  == null
      
      // Set up tree's body at this level
      setBodyComponent(tree);
      // The element itself is not shown as a row; its children appear as the top-level rows.
      tree.setRootVisible(false);

      // Expand the nodes that are marked as open
      expandNodes(tree, root);
      
      // If a listener or renderer fails to attach, the failure is logged and the tree stays the
      // body without it.
      try
      {
          if (selectable)
          {
              //add selection listener
              DrTreeSelectionListener selectionListener =
                  new DrTreeSelectionListener(cmTree, renderer, tree);
              tree.addTreeSelectionListener(selectionListener);
              desc.addListener(selectionListener);
              //add selectable renderer
              tree.setCellRenderer(
                  Object.class, DrTreeSelectableRenderer.class, new DrTreeSelectableCell(), RendererInfo.HTML_ALL);
          } else
          {
              //add static renderer
              tree.setCellRenderer(
                  Object.class, DrTreeStaticRenderer.class, new DrTreeStaticCell(), RendererInfo.HTML_ALL);
          } 
          //add tree will expand listener
          DrTreeWillExpandListener treeWillExpandListener =
              new DrTreeWillExpandListener(cmTree, renderer, tree);
          tree.addTreeWillExpandListener(treeWillExpandListener);
          desc.addListener(treeWillExpandListener);
      } catch (Throwable t)
      {
          DrLog.log(
              IDrDefines.LERR,
              user,
              "DrTreeCreator.createTree " + ((CmDataElement) cmTree).getCaptionText()
              + "." + ((CmElement) cmTree).getName(), 
              t);
      } 
  } 
  // end createTree

  private void createDescendants (DrTreeNode parentWclNode, CmDataElement cmNode)
  {
      // This method converts the description graph provides by AUI
      // to the WCL tree node.
      DrTreeNode newNode = null;
      // This if is here to handle the root node we provided above. The
      // root node is not created by this code.
      if (((CmElement) cmNode).isOfType(20))
      {
          // in this case we must be dealing with the Root node we provided
          // above so we don't add it again.
          newNode = parentWclNode;
      } else
      {
          // Create this node and add to its parent.
          newNode = new DrTreeNode(cmNode);
          parentWclNode.add(newNode);
          if (!((CmElement) cmNode).isOfType(21))
          {
              //No need to process more since we're dealing with data
              return;
          } 
      } 
      // Add the dummy node if necessary
      addDummyNode(cmNode, newNode);
      // Now recursively add all of our children to the new node.
      CmDataElement kid = null;
      Vector kids = cmNode.getLogicalChildren();
      if (null == kids)
          return;
      for (int i = 0; i < kids.size(); i++)
      {
          kid = (CmDataElement) kids.elementAt(i);
          if (null != kid)
              createDescendants(newNode, kid);
      } 
  } 

  /**
   * Recursion goes only into the root and into type 21 nodes whose state is 1. Descendants of a
   * collapsed node are neither expanded nor checked for selection.
   */
  protected void expandNodes (WTree wclTree, DrTreeNode node)
  {
      //This method will recursively expand all the nodes
      //  which are supposed to be open
      CmDataElement cm = node.getDataEl();

      indicateSelection(cm, wclTree, node);

      if (((CmElement) cm).isOfType(20)
          ||(((CmElement) cm).isOfType(21)
          &&(((CmNodeElement) cm).getState() == 1)))
      {
          TreePath path = new TreePath(node.getPath());
          wclTree.expandPath(path);
          Enumeration e = node.children();
          DrTreeNode kid = null;
          while (e.hasMoreElements())
          {
              kid = (DrTreeNode) e.nextElement();
              expandNodes(wclTree, kid);
          } 
      } 
  } 

  /**
   * Type 20 is skipped before the CmSelectable cast. Each selected node calls setSelectionPath,
   * which replaces the previous selection. Even in the two multi-selection modes, only the last
   * selected node visited stays selected.
   */
  public static void indicateSelection (
      CmDataElement node,
      WTree wclTree,
      TreeNode newNode)
  {
      if (((CmElement) node).isOfType(20))
          return;

      if (((CmSelectable) node).isSelected()){
    	  TreeSelectionModel selectionModel = wclTree.getSelectionModel();
    	  if(selectionModel != null){
    		  // This cast holds for trees built by createTree, which always installs a
    		  // DefaultTreeModel.
    		  DefaultTreeModel model = (DefaultTreeModel) wclTree.getModel();
    		  int policy = selectionModel.getSelectionMode();
    		  switch (policy) {
 	            case TreeSelectionModel.SINGLE_TREE_SELECTION:
	            case TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION:
 	            case TreeSelectionModel.CONTIGUOUS_TREE_SELECTION:{
        		  TreePath path = new TreePath(model.getPathToRoot(newNode));
        		  selectionModel.setSelectionPath(path);
				}
			}   		  
    	  }
	  }      
  } 
  // end indicateSelection

  public static void addDummyNode (CmDataElement node, DrTreeNode addPoint)
  {
      // Quit if not a TreeNode type
      if (!((CmElement) node).isOfType(21))
          return;
      // Cast to a node
      CmNodeElement n = (CmNodeElement) node;
      if (n.getBinding() != null)
      {
          if (((CmDataElement) n).getLogicalChildren().size() == 0)
          {
              DrTreeNode dummy = new DrTreeNode(node);
              addPoint.add(dummy);
          } 
      } 
  } 
  // end addDummyNode

  public CmSelectable getCurrentSelection ()
  {
      return currentSelection;
  }

  /**
   * Only stores the reference; the tree's selection model is not changed.
   */
  public void setCurrentSelection (CmSelectable node)
  {
      currentSelection = node;
  }


  ////////////////////////////////////////////////////////////
  //  Property accessor methods throughout the Creator
  //  do not override parents class accessors.
  /**
   * Sets the root node for this tree.
   * @param theRoot The root treenode.
   * @see #getRoot
   */
  public void setRoot (DrTreeNode theRoot)
  {
      root = theRoot;
  } 
  // end setRoot 

  public DrTreeNode getRoot ()
  {
      return root;
  } 
  // end getRoot

  public void setTreeModel (TreeModel mod)
  {
      treeModel = mod;
  }

  public TreeModel getTreeModel ()
  {
      return treeModel;
  }

  /**
   * Caption image and audio sources are ignored for trees.
   */
  public void setCaptionImageSource (CmDataElement node, String uri)
  {
  }
  public void setCaptionAudioSource (CmDataElement node, String uri)
  {
  }
} //end class Tree Creator

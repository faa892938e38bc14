package com.ibm.mdr.wcl;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmElement;
import com.ibm.aui.shared.CmNodeElement;
import com.ibm.aui.shared.CmTreeElement;
import com.ibm.mdr.DrContainerCreator;
import com.ibm.mdr.DrDescriptor;
import com.ibm.mdr.DrLog;
import com.ibm.mdr.DrRenderer;
import com.ibm.mdr.DrUtilities;
import com.ibm.mdr.IDrDefines;
import com.ibm.mdr.model.DrTreeNode;
import com.ibm.ps.wcl.core.WComponent;
import com.ibm.ps.wcl.core.markup.WTextComponent;
import com.ibm.ui.util.UtTrace;

import javax.swing.tree.DefaultTreeModel;

/**
 * Creates a tree node element: a plain text caption, then the creators of its children. It records
 * how deeply the node is nested, and holds the tree model and model node set from outside.
 */
public class DrNodeCreator
  extends DrContainerCreator
  implements IDrDefines
{
  // Constants
  /** the copyright */
  public static final String COPYRIGHT = "(C) Copyright Example Vendor 2000-2002";
  private static final String CLAS = "DrNodeCreator";
  private static final boolean DEBUG = false;

  private CmTreeElement	cmTree;
  private DrTreeNode	modelNode;
  private DefaultTreeModel model;

  private static int	counter	= 0;
  private boolean notifyStructureChanged;

  //Keeps track of the depth of the node
  private int depth = 0;

  /**
   * Constructor
   */
  public DrNodeCreator ()
  {
    super();
    this.cmTree	= null;
    this. modelNode = null;
    this.model =  null;
    this.notifyStructureChanged = false;
  }
  //---------------------------------------------------------------------------//
  // - CREATION ----------------------------------------------------------------//
  //---------------------------------------------------------------------------//

  /**
   * create an empty tree node
   * @param inNode - CmNodeElement
   * @param renderer - the renderer
   */
  public void create (CmDataElement inNode, DrRenderer renderer)
  {
    CmNodeElement	node	= null;
    if(UtTrace.isDiagnosticTraceEnabled())
    {DrLog.log(LDIAGH, renderer.getUser(), "DrNodeCreator.create " +  ((CmElement)inNode).getTagName()+"."+
               ((CmElement)inNode).getName());
    }

    if(inNode instanceof	CmNodeElement)
    {
      node = (CmNodeElement)inNode;

      //Setting the depth
      CmDataElement parent = (CmDataElement)((CmElement)node).getParentElement();

      // When the parent is not of type 20, its creator must be a DrNodeCreator or the cast throws.
      // Depth is the parent's depth plus one, so a parent must be created before its children. For
      // example, a top-level node has depth 0, its child 1 and its grandchild 2.
      if(((CmElement)parent).isOfType(20))
      {
        //the parent is not another node: this is a top-level node.
        depth = 0;
      }
      else
        depth = ((DrNodeCreator)DrUtilities.getCreator(parent)).depth + 1;

      // Without a descriptor nothing is built, neither caption nor children; only depth has been
      // set.
      DrDescriptor	myDescriptor	= getDescriptor(node);
      if( null == myDescriptor)
      {
        DrLog.log(LWARN, renderer.getUser(), "DrNodeCreator.create:  null descriptor for  "+ ((CmElement)node).getName());
        return;
      }
      // Registered before recursing into the children, whose create looks up this parent's creator
      // for their depth.
      myDescriptor.creator	= this;

      // The caption is always a WTextComponent here, which lets setCaptionText update it in place.
      caption = new WTextComponent( DrUtilities.getActualCaptionText( node));
      createCaptionImage( node);
      createCaptionAudio( node);

      recurseChildren( node, renderer);
    }
    else
      DrLog.log( LWARN, renderer.getUser(), " Node creator being used for a "+ ((CmElement)inNode).getTagName());
  }

  /**
   * Set boolean to notify the tree model that the node structure has changed
   */
  public void setNotifyStructureChanged( boolean p_notifyStructureChanged )
  {
    this.notifyStructureChanged	= p_notifyStructureChanged;
  }

  /**
   * Set the tree model
   */
  public void setModel( DefaultTreeModel p_model )
  {
    this.model = p_model;
  }

  /**
   * Get the tree model
   */
  public DefaultTreeModel getModel()
  {
    return this.model;
  }

  /**
   * Set the CmTreeElement
   */
  public void setCmTree(CmTreeElement p_cmTree)
  {
    this.cmTree = p_cmTree;
  }

  /**
   * Get the CmTreeElement
   */
  public CmTreeElement getCmTree()
  {
    return this.cmTree;
  }

  /**
   * Set the model node corresponding to this node.
   */
  public void setModelNode(DrTreeNode p_modelNode)
  {
    this.modelNode = p_modelNode;
  }

  /**
   * Get the model node corresponding to this node.
   */
  public DrTreeNode getModelNode()
  {
    return this.modelNode;
  }

  //---------------------------------------------------------------------------//
  // - DESTRUCTION - ---------------------------------------------------------//
  //---------------------------------------------------------------------------//

  /**
   * Destroy
   */
  public void destroy()
  {
    // Only the references are cleared; depth and notifyStructureChanged keep their values.
    super.destroy();
    this.cmTree = null;
    this.modelNode = null;
    this.model = null;
  }
  //---------------------------------------------
  // override caption methods.
  /**
   * Set the caption text.
   * @param node - node
   * @param text - the caption text
   */
  public void setCaptionText(CmDataElement node, String text)
  {
    // A null caption, for example after create returned early, makes this a no-op. Other component
    // types are left to the superclass.
    WComponent	cap = getCaptionComponent();
    if(cap != null)
        if(cap.isOfType(WTextComponent.WTEXTCOMPONENT_TYPE))
        {
            WTextComponent	comp = (WTextComponent)cap;
            comp.setText(text);
        }
        else{
            super.setCaptionText(node,text);
        }
  }
  /**
   * The caption update methods from here on are no-ops, so changes after creation never reach the
   * node's caption or hint.
   */
  public void setCaptionImageSource(CmDataElement node, String uri)
  {
    // ignore, not applicable to node
  }

  public void setCaptionAudioSource(CmDataElement node, String uri)
  {
    // ignore, not applicable to node
  }

  public void setCaptionTextForState(CmDataElement node, String state, String text)
  {
    // ignore, not applicable to node
  }

  public void setCaptionImageSourceForState(CmDataElement node, String state, String uri)
  {
    // ignore, not applicable to node
  }

  public void setCaptionAudioSourceForState(CmDataElement node, String state, String uri)
  {
    // ignore, not applicable to node
  }

  public void setHintText(CmDataElement node, String text)
  {
    // ignore, not applicable to node
  }

  public void setHintTextForState(CmDataElement node, String state, String text)
  {
    // ignore, not applicable to node
  }
}

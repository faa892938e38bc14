package com.ibm.mdr.wcl;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.mdr.DrUtilities;
import com.ibm.mdr.model.DrTreeNode;
import com.ibm.ps.wcl.components.tree.IFDAHyperlinkTreeNode;
import com.ibm.ps.wcl.components.tree.TreeCellInfo;
import com.ibm.ps.wcl.components.tree.WTree;
import com.ibm.ps.wcl.core.AContext;
import com.ibm.ps.wcl.core.RenderingContext;
import com.ibm.ps.wcl.core.WComponent;
import com.ibm.ps.wcl.core.cell.AWCell;
import com.ibm.ps.wcl.core.cell.CellInfo;
import com.ibm.ps.wcl.core.cell.DefaultHyperlinkCell;
import com.ibm.ps.wcl.core.form.AWInputComponent;
import com.ibm.ps.wcl.core.form.WForm;
import com.ibm.ps.wcl.core.markup.WHyperlink;
import com.ibm.ps.wcl.core.renderer.RendererException;
import com.ibm.ps.wcl.core.renderer.output.IOutput;
import com.ibm.ps.wcl.renderers.tree.html.HTMLTreeCellRenderer;

import java.util.Properties;

import javax.swing.tree.TreePath;

/**
 *  Renderer for rendering selectable tree cells for HTML markup language.
 *
 *
 *  Overrides HTMLTreeCellRenderer.
 */
public class DrTreeSelectableRenderer extends HTMLTreeCellRenderer
{
  public static final String COPYRIGHT = "(C) Copyright Example Corp. 2000-2002"; //$NON-NLS-1$

  private static final String CLAS = "DrTreeSelectableRenderer"; //$NON-NLS-1$

  private static final boolean DEBUG = false;

  /**
   * Renders a tree cell using the specified rendering context and cell info.
   * This method sets the hyperlink parameters that 
   * will go to tree creator
   * @param           rc
   *                          The rendering context.
   * @param           cell
   *                          The tree cell.
   * @param           cellInfo
   *                          The tree cell info.
   * @return  com.ibm.ps.wcl.core.renderer.output.IOutput
   */
  public IOutput renderCell(
      RenderingContext rc,
      AWCell cell,
      CellInfo cellInfo)
      throws RendererException
  {
    // Checked before the cast below, so a null cell or cell info gives a RendererException instead
    // of a NullPointerException.
    if (null == cell || null == cellInfo)
    {
      throw new RendererException(
          "Null parameter passed to tree cell renderer.");
    }

    TreeCellInfo modelEtc = (TreeCellInfo) cellInfo;

    if (cell instanceof DefaultHyperlinkCell)
    {
      // The cell is cleared and filled before its hyperlink is wired, so a reused cell carries no
      // stale content.
      cell = prepareCell(rc, (DefaultHyperlinkCell) cell, modelEtc);
    }

    Object value = ((CellInfo) modelEtc).getValue();
    WTree tree = (WTree) ((CellInfo) modelEtc).getOwnerComponent();
    TreePath path = modelEtc.getPath();
    String action = null;

    if ((tree != null) && (path != null))
    {
      if (cell instanceof DefaultHyperlinkCell)
      {
        // This is the hyperlink cell.
        Properties parms = new Properties();
        // The path's index is what identifies the row in the posted action; -1 is rejected rather
        // than encoded.
        int index = tree.getIndexForPath(path);

        if (index == -1)
        {
          throw new RendererException("Bad internal tree path index.");
        }
        // Feature 2 gives "webTreeSelect(n)", otherwise "webTreeAction(n)". For row 4 this is
        // "webTreeSelect(4)".
        if (tree.isFeatureEnabled(2))
          action = "webTreeSelect(" //$NON-NLS-1$
          + index
          + ")"; //$NON-NLS-1$
        else
          action = "webTreeAction(" //$NON-NLS-1$
              + index + ")"; //$NON-NLS-1$

        parms.setProperty(
            ((AContext) rc).encodeName("webTreeFunc"),
            action);

        WHyperlink aLinkComp = ((DefaultHyperlinkCell) cell).getHyperlink();
        aLinkComp.setTriggerParameters(parms);

        //Must generate a unique name for the anchor
        String anchorId = ((WComponent) tree).getID() + "_" + action;
        ((AWInputComponent) aLinkComp).setName(anchorId);
        ((WComponent) aLinkComp).setID(anchorId);

        //Add the triggering JS
        DrTreeNode treeNode = (DrTreeNode) cellInfo.getValue();

        CmDataElement dataEl = treeNode.getDataEl();
        WForm form = AWInputComponent.findWForm(tree);
        // Without an enclosing form no onclick is set.
        if (null != form) //Has a form - add JS to submit it...  otherwise, no submissions
        {
          // Clicking a dummy placeholder returns false, so nothing is submitted for it.
          if (DrUtilities.isDummyTreeNode(treeNode, dataEl))
            ((AWInputComponent) aLinkComp).setOnClick("return false;");
          else
          { //Not a dummy node, so add JS.
            ((AWInputComponent) aLinkComp).setOnClick(
                "return doSubmit('" //$NON-NLS-1$
                    + ((AContext) rc).encodeName(form.getName())+ "', '" //$NON-NLS-1$
                    + "webTreeFunc"+ "', '" //$NON-NLS-1$
                    + action+ "', '" //$NON-NLS-1$
                    + anchorId+ "', '" //$NON-NLS-1$
                    + ((AContext) rc).encodeName("webTreeFunc")
                    + "', '" //$NON-NLS-1$
                    + ((AContext) rc).encodeName("wclhidden")
                    + "', '" //$NON-NLS-1$
                    + ((AContext) rc).encodeName("wclanchor")
                    + "');"); //$NON-NLS-1$
          }
        }

        // copy the node's FDA title and text to the link
        Object nodeValue = cellInfo.getValue();
        // Only nodes that implement IFDAHyperlinkTreeNode copy FDA data, and null values leave the
        // link's existing ones.
        if (nodeValue instanceof IFDAHyperlinkTreeNode)
        {
          IFDAHyperlinkTreeNode fdaActionNode =
              (IFDAHyperlinkTreeNode) nodeValue;
          String fdaTitle = fdaActionNode.getFDATitle();
          if (fdaTitle != null)
            ((AWInputComponent) aLinkComp).setFDATitle(fdaTitle);
          String fdaText = fdaActionNode.getFDAText();
          if (fdaText != null)
            ((AWInputComponent) aLinkComp).setFDAText(fdaText);
        }

        // This runs after the FDA title and text are set, so the contents collected include them.
        cell.addAllFDAContent(
               ((AWInputComponent) aLinkComp).getFDAContentCallback().
               getFDAContents(rc));
      }
    }

    return ((WComponent) cell).getOutput(rc);
  } // end renderCell (HTML)

  /**
   * Dummy nodes get only a resource-string caption; init has already removed any old image. Other
   * nodes get their caption text and an image.
   */
  public DefaultHyperlinkCell prepareCell(
      RenderingContext rc,
      DefaultHyperlinkCell cell,
      TreeCellInfo cellInfo)
  {
    DrTreeSelectableCell scell = (DrTreeSelectableCell) cell;

    DrTreeNode treeNode = (DrTreeNode) ((CellInfo) cellInfo).getValue();
    CmDataElement dataEl = treeNode.getDataEl();

    scell.init();

    //if this is a Dummy node:
    if (DrUtilities.isDummyTreeNode(treeNode, dataEl))
    {
      String dummyCaption =
          dataEl.getUser().getString(
              "com.ibm.webnav.ui.WnUiMRI",
              "077");

      scell.setText(dummyCaption);

    } else // set the Text/Image
    {
      scell.setText(dataEl);
      scell.setImage(dataEl);
    }

    return scell;
  }

} //end class DrTreeSelectableRenderer

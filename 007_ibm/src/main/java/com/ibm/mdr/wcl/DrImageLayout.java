/*
 * Assembles the display of an image element from the caption, body and context-menu components its
 * creator has already built, and publishes the result through the inherited captionLayout and
 * bodyLayout fields. It first registers itself as the element's layout. When a separate caption is
 * needed, the body alone becomes bodyLayout. Otherwise a border layout holds the caption to the
 * north and the body in the center. A context menu sits in a horizontal box beside the caption
 * when there is no body, or beside the border layout when there is one.
 */
package com.ibm.mdr.wcl;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmElement;
import com.ibm.mdr.DrComponentLayout;
import com.ibm.mdr.DrDescriptor;
import com.ibm.mdr.DrLog;
import com.ibm.mdr.DrRenderer;
import com.ibm.mdr.DrUtilities;
import com.ibm.mdr.IDrDefines;
import com.ibm.ps.wcl.core.WComponent;
import com.ibm.ps.wcl.core.layout.WBorderLayout;
import com.ibm.ps.wcl.core.layout.WBoxLayout;

public class DrImageLayout
extends DrComponentLayout
{
  // Constants
  /** the copyright */
  public static final String COPYRIGHT = "(C) Copyright Example Vendor 2000-2002";
  private static final String CLAS = "DrImageLayout";
  private static final boolean DEBUG = false;

  /**
   * Layout components based on model data.
   * @param node - CM data element.
   * @param renderer - the renderer
   */
  public void layout(CmDataElement node, DrRenderer renderer)
  {
    DrDescriptor descriptor = DrUtilities.getDescriptor(node);
    descriptor.layout = this;
    // The cast needs the descriptor's creator to be a DrImageCreator that has already built its
    // components, since the getters below read them.
    DrImageCreator creator = (DrImageCreator)descriptor.creator;

    WComponent body = null;
    WComponent contextMenu = null;
    captionLayout = creator.getCaptionComponent();
    body = creator.getBodyComponent();
    boolean shouldNotCreateBorderLayout = false;
    /**
     * When there is no body, the context menu is displayed next to the caption.
     */
    contextMenu = creator.getContextMenuComponent();
    if(contextMenu != null)
    {//there is a context menu for this image element
      // With no body, the menu is placed beside the caption (or alone if there is no caption), and
      // the flag records that it is placed.
      if(body == null)
      {
        WBoxLayout captionLayoutWithMenu = new WBoxLayout();
        captionLayoutWithMenu.setWidth(null);
        captionLayoutWithMenu.setHorizontal();
        captionLayoutWithMenu.setGap(1);
        if(captionLayout != null)
          (captionLayoutWithMenu).add(captionLayout);
        (captionLayoutWithMenu).add(contextMenu);
        captionLayout = captionLayoutWithMenu;;
        shouldNotCreateBorderLayout = true;//using box layout for including menu
      }
    }
    WBorderLayout layout;
    // In this branch captionLayout, which may include the menu, is left for the caller to place,
    // and only the body goes into bodyLayout.
    if( DrUtilities.isSeperateCaptionNeeded(node))
    {
      if(null != body)
        bodyLayout = body;
      else
        DrLog.log( IDrDefines.LWARN, node.getUser(), "DrImageLayout.layout: there is no body to set as the layout for this element "+ ((CmElement)node).getName());
    }
    else
    {
      layout = new WBorderLayout();
      bodyLayout = layout;
      if(contextMenu != null)
      {
        // The flag is false here only when a body exists, so the menu goes beside the whole border
        // layout, aligned to its top.
        if(!shouldNotCreateBorderLayout)
        {//menu not placed yet: put it beside the border layout
          WBoxLayout bodyLayoutWithContextMenu = new WBoxLayout();
          bodyLayoutWithContextMenu.setWidth(null);
          bodyLayoutWithContextMenu.setHorizontal();
          bodyLayoutWithContextMenu.setGap(1);
          if(bodyLayout != null)
            (bodyLayoutWithContextMenu).add(bodyLayout);
          (bodyLayoutWithContextMenu).add(contextMenu);
          bodyLayoutWithContextMenu.setAlignment(contextMenu,"top");
          // The local layout variable still points at the inner border layout, so the caption and
          // body added below land inside the box's first child.
          bodyLayout = bodyLayoutWithContextMenu;
          shouldNotCreateBorderLayout = true;//using box layout for including menu
        }
      }
      if( null != captionLayout)
      {
        if(captionLayout != null && contextMenu != null && !shouldNotCreateBorderLayout)
        {
          //allowing menu to be displayed along with the image caption
          WBoxLayout captionLayoutWithMenu = new WBoxLayout();
          captionLayoutWithMenu.setWidth(null);
          captionLayoutWithMenu.setHorizontal();
          captionLayoutWithMenu.setGap(1);
          (captionLayoutWithMenu).add(captionLayout);
          (captionLayoutWithMenu).add(contextMenu);
          captionLayout = captionLayoutWithMenu;;
        }
        // The caption is placed in the north region above the body, which goes in the center.
        layout.add( captionLayout, "north");
      }
      else
        DrLog.log( IDrDefines.LDIAGH, node.getUser(), "DrImageLayout.layout: no caption component was created either there was no caption or there were problems in creating it for"+ ((CmElement)node).getName()) ;

      if(null != body)
        layout.add( body, "center");
      else
        DrLog.log( IDrDefines.LWARN,node.getUser(), "DrImageLayout.layout: there is no body to set as the layout for this element "+ ((CmElement)node).getName());
    }
  }
}

/*
 * Lays out a tree element after its creator has run: it takes the body and caption components the
 * creator stored on the node's descriptor. If the creator also supplied a context menu, it wraps
 * that menu together with either the caption or the body in a box layout. The resulting body
 * becomes the node's actual layout, and then the node's children are laid out in turn.
 */
package com.ibm.mdr.wcl;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmElement;
import com.ibm.mdr.DrContainerLayout;
import com.ibm.mdr.DrDescriptor;
import com.ibm.mdr.DrLog;
import com.ibm.mdr.DrRenderer;
import com.ibm.mdr.DrUtilities;
import com.ibm.mdr.IDrDefines;
import com.ibm.ps.wcl.core.WComponent;
import com.ibm.ps.wcl.core.WContainer;
import com.ibm.ps.wcl.core.layout.AWSimpleLayout;
import com.ibm.ps.wcl.core.layout.WBoxLayout;

/**
 *  DrTreeLayout for WCL
 *
 * This code is responsible for associating the content in the 
 * DrContentInfo structure with a Layout descriptor.
 * It must also setup the tree container layout.
 */
public class DrTreeLayout extends DrContainerLayout
{

  public static final String COPYRIGHT = "(C) Copyright Example Corp. 2000-2002"; //$NON-NLS-1$

  // Diagnostic stmts
  private static final String CLAS = "DrTreeLayout"; //$NON-NLS-1$

  private static final boolean DEBUG = false;
  



  public void layout (CmDataElement node, DrRenderer renderer)
  {
    if (IDrDefines.ISDIAGHON)
        DrLog.log(IDrDefines.LDIAGH, renderer.getUser(), "DrTreeLayout.layout " + ((CmElement) node).getName());

    DrDescriptor descriptor = DrUtilities.getDescriptor(node);
    // Registering this layout on the descriptor puts it beside the creator, so the two can be
    // found from the same node.
    descriptor.layout = this;

    // setup
    DrTreeCreator creator = (DrTreeCreator) descriptor.creator;
    // The cast just above needs a DrTreeCreator already stored in descriptor.creator, so the
    // create step must run for this node before layout.
    WComponent body = creator.getBodyComponent();
    captionLayout = creator.getCaptionComponent();
    boolean contextMenuAdded = false;

     WComponent menuComponent = creator.getContextMenuComponent();
     if (menuComponent != null)
     {
             WBoxLayout box = new WBoxLayout();
             box.setWidth (null);
             box.setHorizontal();
             box.setGap (1);
             // With a separate caption, the menu sits right of the caption in a horizontal row
             // with a gap of 1, and that row replaces the caption; if there is no caption, the row
             // holds only the menu.
             if (DrUtilities.isSeperateCaptionNeeded(node))
             {
                     // menu goes beside the caption
                     if (captionLayout != null)
                             box.add(captionLayout);
                     box.add(menuComponent);
                     captionLayout = box;
                     contextMenuAdded = true;
             }
             else
             {
                             // menu goes above the body, aligned right
                             box = new WBoxLayout();
                             // Otherwise a vertical box puts the menu above the body and becomes
                             // the new body. A null body therefore still gives a non-null box
                             // holding just the menu, which passes the check below.
                             box.setWidth (null);
                             box.setVertical ();
                             box.setGap(1);
                             box.add (menuComponent);
                             box.setAlignment(menuComponent, "right");
                             if (body != null)
                                     box.add(body);
                             body = box;
                             contextMenuAdded = true;
                     
             }
     }

    
    // Body can only be null here when there is no context menu and the creator built no body
    // component.
    if (body == null)
    {
        DrLog.log(
            IDrDefines.LWARN,
            renderer.getUser(),
            "DrTreeLayout.layout() nobody to layout for " + ((CmElement) node).getName()); 
        return;
    } 

    // The body is installed as this node's layout before the child nodes are laid out.
    setActualLayout(node, body);
    recurseChildren(node, renderer);
  } 
  // end layout
} // end class DrTreeLayout

/*
 * Lays out a data-item element by passing this layout, the node and the renderer to the layout
 * bridge stored in the element's descriptor. Input that is not a CmDataItemElement, or whose
 * descriptor or layout bridge is null, is logged as a warning and not laid out.
 */
package com.ibm.mdr;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmDataItemElement;
import com.ibm.aui.shared.CmElement;

public class DrDataItemLayout extends DrComponentLayout {
   private static String CLAS = "DrChoiceLayout";
   private static boolean DEBUG = false;
   public DrDataItemLayout() {
      super();
   }
   
   public void layout(
    CmDataElement inNode,
    DrRenderer renderer ){
    
    CmDataItemElement node = null;
    // The cast throws ClassCastException for other element kinds; the catch logs the name and tag,
    // then returns.
    try {
      node    = (CmDataItemElement)inNode;
    }
    catch (Exception e) {
       DrLog.log( IDrDefines.LWARN, renderer.getUser(), CLAS + ".layout: Cannot layout non-dataitem element node " +
          inNode + " Name:" + ((CmElement)inNode).getName() + " Tag:" + 
          ((CmElement)inNode).getTagName());
          return;
    }
     
    DrDescriptor drDescriptor = DrUtilities.getDescriptor(node);
     
    if( drDescriptor != null && drDescriptor.lBridge != null ) {
       ((IDrDataItemLBridge)drDescriptor.lBridge).createLayout( this, node, renderer );
    } else {
           DrLog.log( IDrDefines.LWARN, renderer.getUser(), 
              CLAS + ".layout: Invalid/Null Descriptor/Bridge for node " + node + 
              " Name:" + ((CmElement)node).getName() + " Tag:" + ((CmElement)node).getTagName() + 
              ". Cannot layout this element");
    }
    
   }
}

package com.ibm.mdr.wcl;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.mdr.DrDataItemLayout;
import com.ibm.mdr.DrRenderer;

/**
 * DrStringLayout contains code to lay out the specified CmStringElement
 *
 */
public class DrStringLayout extends DrDataItemLayout
{
  public final static String COPYRIGHT = "(C) Copyright Example Vendor 2000-2002";
  
  /**
   * see DrLayout
   */
  public void layout(CmDataElement node, DrRenderer renderer)
  {
     // Strings need no layout beyond the common data item layout.
     super.layout(node, renderer); 
  }
}

package com.ibm.mdr.wcl;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.mdr.DrDataItemLayout;
import com.ibm.mdr.DrRenderer;

/**
 * Number elements lay out exactly as generic data items; layout only delegates.
 */
public class DrNumberLayout
  extends DrDataItemLayout
{
  /**
  * Default constructor.
  */
  public DrNumberLayout()
  {
    super();
  }

  /**
  * Lays out the element using the data item layout.
  * @param node - the CM node element.
  * @param renderer - the renderer
  */
  public void layout(CmDataElement node, DrRenderer renderer)
   {
     super.layout(node, renderer);
   }
 
}

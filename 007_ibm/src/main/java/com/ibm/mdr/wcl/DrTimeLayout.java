package com.ibm.mdr.wcl;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.mdr.DrDataItemLayout;
import com.ibm.mdr.DrRenderer;

/**
 * <code>DrTimeLayout</code> is an extension, for the <code>WCL/WTK</code>
 * platform, to the renderer's <code>DrDataItemLayout</code> class.
 * <code>DrTimeLayout</code> provides custom overriden renderer layout support
 * for time elements.
 *
 *
 */
public class DrTimeLayout extends DrDataItemLayout
{
  
	/**
	 * Override of the DrLayout's layout method: Sets-up the layout for the
	 * given node in the WCL dependent way.
	 * @param node   The node to wrap with a layout.
	 * @param renderer the raw data renderer.
	 */
  public void layout( CmDataElement node, DrRenderer renderer )
  {
  	// Delegates entirely to DrDataItemLayout, so time elements are laid out exactly like other
  	// data items.
  	super.layout(node, renderer);
  }
  public static final String COPYRIGHT =
    "(C) Copyright Example Vendor 2000-2002";

}

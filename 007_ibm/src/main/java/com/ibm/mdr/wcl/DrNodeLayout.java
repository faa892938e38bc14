package com.ibm.mdr.wcl;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.mdr.DrContainerLayout;
import com.ibm.mdr.DrDescriptor;
import com.ibm.mdr.DrRenderer;
import com.ibm.mdr.DrUtilities;

/**
 * Lays out a tree node: it takes the caption from its DrNodeCreator and then lays out the children
 * recursively.
 */
public class DrNodeLayout
extends DrContainerLayout
{
  // Constants
  /** the copyright */
  public static final String COPYRIGHT = "(C) Copyright Example Vendor 2000-2002";
  private static final String CLAS = "DrNodeLayout";
  private static final boolean DEBUG = false;


  /**
  * Default constructor.
  */
  public DrNodeLayout()
  {
    super();
  }

  
  /**
   * Destroys this object
   */
  public void destroy()
  {
    super.destroy();
  }
  //---------------------------------------------------------------------------//
  // - LAYOUT -----------------------------------------------------------------//
  //---------------------------------------------------------------------------//
  /**
   * Layout components based on model data.
   * @param node - CM node element.
   * @param renderer - the renderer
   */
  public void layout(CmDataElement node, DrRenderer renderer)
  {
      DrDescriptor desc        = DrUtilities.getDescriptor( node);
      // Throws ClassCastException if the element was created by another creator type.
      DrNodeCreator creator     = (DrNodeCreator)DrUtilities.getCreator(node);
      
      // Skipped silently when creation bailed out, for example on a null descriptor.
      if( desc == null || creator == null)
          return;
      desc.layout = this;
      
      // Put it all together.
      captionLayout = creator.getCaptionComponent();
      
      // Layout children
      recurseChildren( node, renderer);

  } // end layout()
}

package com.ibm.mdr;

import com.ibm.aui.RendererFactory;
import com.ibm.webnav.ui.WnUser;

/**
* <code>DrHtml40PPCFactoryCreator</code> creates the DrRendererFactory in its Create method.
* This class sets the device(Ppc) and markup(HTML4.0) and uses a single window model.</br>
* If other settings are desired, then other factory creations will be required.</br>
* @see     com.ibm.aui.RendererFactory RendererFactory
*/

public class DrHtml40PPCFactoryCreator extends DrHtml40DskFactoryCreator
{
   /**
   * The constant for the copyright statement
   */
    public static final String COPYRIGHT = "(C) Copyright Example Corp. 2000-2002";

    /**
     * This hides the parent's constant. The parent's create still sets "HTML" until line 714
     * replaces it.
     */
    private static final String RENDERER_EXCLUDE_VALUE = "PDA";
   /**
   * Default Constructor - does nothing
   * @see     com.ibm.aui.RendererFactory RendererFactory
   */
   public DrHtml40PPCFactoryCreator()
   {
   }


  /**
  * Create is the factory creation method.
  * @see     com.ibm.aui.RendererFactory RendererFactory
  * @param   user The user the factory is created for.
  * @return  RendererFactory The generic return method
  */

  public RendererFactory create(WnUser user)
  {
	// The parent builds a Dt/H4 factory with the "HTML" exclude value. The lines below overwrite
	// the device and exclude value and switch to a single window.
	super.create(user);

     rendererFactory.setDevice("Ppc");
     rendererFactory.setMarkup("H4");
     rendererManager.setSingleWindowModel(true);
     rendererFactory.setRendererExcludeValue(RENDERER_EXCLUDE_VALUE);

     // The same factory is set on the manager again, now with the Ppc settings.
     rendererManager.setRendererFactory(rendererFactory);
     return rendererFactory;
  }


  public IDrWebRenderer getRendererFromMap(String wnrenderid)
  {
    return (IDrWebRenderer)DrRenderer.getRendererFromMap(wnrenderid);
  }

}

package com.ibm.mdr;

import com.ibm.aui.RendererFactory;
import com.ibm.webnav.servlet.WnTransactionManager;
import com.ibm.webnav.ui.WnUser;

/**
* <code>DrHtml40DskFactoryCreator</code> creates the DrRendererFactory in its Create method.
* This class sets the device(desktop) and markup(HTML4.0).</br>
* If other settings are desired, then other factory creations will be required.</br>
* @see     com.ibm.aui.RendererFactory RendererFactory
*/

public class DrHtml40DskFactoryCreator implements IDrWebFactoryCreator,IDrDefines
{
   protected IDrTransactionManager transManager    = null;  //multiple transactions
   protected DrRendererManager rendererManager     = null;  //multiple renderers
   protected DrRendererFactory rendererFactory       = null;  //multiple factories

   /**
   * The constant for the copyright statement
   */
    public static final String COPYRIGHT = "(C) Copyright Example Corp. 2000-2002";

    /**
     * This "HTML" exclude value applies only to desktop factories. The PPC subclass overwrites it
     * after calling create.
     */
    private static final String RENDERER_EXCLUDE_VALUE = "HTML";
   /**
   * Default Constructor - does nothing
   * @see     com.ibm.aui.RendererFactory RendererFactory
   */
   public DrHtml40DskFactoryCreator()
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
     //create the manager
     rendererManager = new DrRendererManager();

     //create the transaction manager
     if (user.isPortletUser())
     {
       // Portlet users must be DrPortletUser instances, otherwise this cast fails.
       transManager = new DrPortletTransactionManager((DrPortletUser)user);
     }
     else //regular WNPortal user
     {
       transManager = new WnTransactionManager(user);
     }
     rendererManager.setWebConsumer(transManager);

     //create the factory and pass the manager
     rendererFactory = new DrRendererFactory(user, transManager, rendererManager);
     rendererFactory.setUserContext(user);
     // Dt and H4 must match the codes passed by DrH4DskPreviewRendererFactory.
     rendererFactory.setDevice("Dt");
     rendererFactory.setMarkup("H4");

     //set a value to exclude	
     rendererFactory.setRendererExcludeValue(RENDERER_EXCLUDE_VALUE);

     // The manager is linked to the factory only after the factory is fully configured.
     rendererManager.setRendererFactory(rendererFactory);
     return rendererFactory;
  }

   /**
  * Get the transaction manager.
  * @return  IDrTransactionManager the transaction manager
  */
public IDrTransactionManager getTransactionManager()
{
   return transManager;
}

  public void destroy()
  {
     // The managers are destroyed before the factory and each field is set to null, so calling
     // destroy again does nothing.
     if (rendererManager != null) { rendererManager.destroy(); rendererManager = null;}
     if (transManager    != null) { transManager.destroy();    transManager  = null;}
     if (rendererFactory      != null) { rendererFactory.destroy();      rendererFactory    = null;}
  }

  public IDrWebRenderer getRendererFromMap(String wnrenderid)
  {
    // Renderers are looked up in the DrRenderer map, not the WnWebRenderer one.
    return (IDrWebRenderer)DrRenderer.getRendererFromMap(wnrenderid);
  }

}

package com.ibm.mdr;

import com.ibm.aui.RendererFactory;
import com.ibm.webnav.servlet.WnTransactionManager;
import com.ibm.webnav.ui.WnUser;

/**
* <code>DrHtml32WebFactoryCreator</code> creates the renderer factory in its Create method. The
* HTML 3.2 WebNav renderer is the HTML 4.0 desktop renderer (DrRendererManager, DrRendererFactory).
* @see     com.ibm.aui.RendererFactory RendererFactory
*/

public class DrHtml32WebFactoryCreator implements IDrWebFactoryCreator
{
   protected IDrTransactionManager transManager    = null;  //multiple transactions
   protected DrRendererManager rendererManager     = null;  //multiple renderers
   protected DrRendererFactory webFactory       = null;  //multiple factories
   protected IDrWebConsumer consumer               = null;  //generic web consumer interface


   /**
   * The constant for the copyright statement
   */
    public static final String COPYRIGHT = "(C) Copyright Example Corp. 2000-2002";

   /**
   * Default Constructor - does nothing
   * @see     com.ibm.aui.RendererFactory RendererFactory
   */
    public DrHtml32WebFactoryCreator()
    {
        super();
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
     // The transaction manager is set as the web consumer before the factory is built, and the
     // factory gets the same transaction manager.
     rendererManager.setWebConsumer(transManager);

     //create the factory and pass the manager
     webFactory = new DrRendererFactory(user, transManager, rendererManager);
     webFactory.setUserContext(user);
     rendererManager.setRendererFactory(webFactory);

     return webFactory;
  }

   /**
  * Get the transaction manager.
  * @return  IDrTransactionManager the transaction manager
  */
public IDrTransactionManager getTransactionManager()
{
   // This is null before create and after destroy.
   return transManager;
}

  /**
   * The managers are destroyed before the factory and each field is set to null, so calling
   * destroy again does nothing.
   */
  public void destroy()
  {
     if (rendererManager != null) { rendererManager.destroy(); rendererManager = null;}
     if (transManager    != null) { transManager.destroy();    transManager  = null;}
     if (webFactory      != null) { webFactory.destroy();      webFactory    = null;}
  }

  public IDrWebRenderer getRendererFromMap(String wnrenderid)
  {
    // Renderers are looked up in the DrRenderer map.
    return (IDrWebRenderer)DrRenderer.getRendererFromMap(wnrenderid);
  }

   
}

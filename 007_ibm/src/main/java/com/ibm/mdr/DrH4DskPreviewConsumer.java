package com.ibm.mdr;

import com.ibm.webnav.ui.WnDefines;
import com.ibm.webnav.ui.WnInteractivePreviewConsumer;
import com.ibm.webnav.ui.WnUser;

/**
 * This class is the interactive preview consumer for HTML 4.0 desktop
 * platforms.
 *<p>
 * @see com.ibm.webnav.ui.WnInteractivePreviewConsumer WnInteractivePreviewConsumer Class
 *
 */

public class DrH4DskPreviewConsumer extends WnInteractivePreviewConsumer implements IDrWebConsumer,WnDefines
{
   /**
   * The constant for the copyright statement
   */    
    public static final String COPYRIGHT = "(C) Copyright Example Corp. 2000-2002";

/**
* The constant for the locale to be used
*/
   private static final String LOCALE  = "en_us";
   
/**
* The constant for the default contextPath
*/
   private static final String CONTEXTPATH = "csa";

/**
* The constant for the delimiter to use
*/
   private static final String DELIM = "&";

/**
* The constant class name
*/
   private static final String CLAS = "DrH4DskPreviewConsumer";
   
   private final static boolean DEBUG = false;


   private static String getCopyright()
   {
     return "(C)Copyright Example Corp. 2000, 2001";
   }
   
    public DrH4DskPreviewConsumer(WnUser user)
    {
        // The consumer is tied to the given user; the user is passed straight to the interactive
        // preview consumer.
        super(user);
    }

    /**
     * A preview shows its panel inside the editor, so there is no window of its own to close.
     * @param rendererContainer the container the renderer asked to close
     */
    public void closeRendererContainerWindow(IDrWebRendererContainer rendererContainer)
    {
    }

}

package com.ibm.mdr;

/**
 <code>DrH3DskPreviewRendererFactory</code> is the renderer factory that will produce the renderers
 for HTML 3.2 desktop platforms
 */

public class DrH3DskPreviewRendererFactory extends DrPreviewRendererFactory
{
    private static String CLAS = "DrH3DskPreviewRendererFactory";
    private static final boolean DEBUG = false;

    private static final String FACTORY_CREATOR = "com.ibm.mdr.DrHtml32WebFactoryCreator";

    public DrH3DskPreviewRendererFactory()
    {
        // This class name is held as a string. Renaming DrHtml32WebFactoryCreator will not update
        // it.
        super.factoryCreator = FACTORY_CREATOR;
    }
}

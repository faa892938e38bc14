package com.ibm.mdr;

/**
 <code>DrH4DskPreviewRendererFactory</code> is the renderer factory that will produce the renderers
 for HTML 4.0 desktop platforms
 */

public class DrH4DskPreviewRendererFactory extends DrPreviewRendererFactory
{
    private static String CLAS = "DrH4DskPreviewRendererFactory";
    private static final boolean DEBUG = false;

    private static final String FACTORY_CREATOR = "com.ibm.mdr.DrHtml40DskFactoryCreator";

    public DrH4DskPreviewRendererFactory()
    {
        // These markup and device codes match the H4 markup and Dt device that
        // DrHtml40DskFactoryCreator sets.
        super("H4","Dt");
        super.factoryCreator = FACTORY_CREATOR;
    }
}

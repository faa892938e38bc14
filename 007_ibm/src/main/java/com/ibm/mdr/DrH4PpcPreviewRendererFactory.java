package com.ibm.mdr;

/**
 <code>DrH4PpcPreviewRendererFactory</code> is the renderer factory that will produce the renderers
 for HTML 4.0 Ppc platforms
 */

public class DrH4PpcPreviewRendererFactory extends DrPreviewRendererFactory
{
    private static String CLAS = "DrH4PpcPreviewRendererFactory";
    private static final boolean DEBUG = false;

    private static final String FACTORY_CREATOR = "com.ibm.mdr.DrHtml40PPCFactoryCreator";

    public DrH4PpcPreviewRendererFactory()
    {
        // These codes match the H4 markup and Ppc device that DrHtml40PPCFactoryCreator sets.
        super("H4","Ppc");
        super.factoryCreator = FACTORY_CREATOR;
    }
}

package com.ibm.mdr.wcl;

import com.ibm.mdr.DrDtH4DataItemCBridge;

/*
 * The component bridge to be used for components of type Boolean that
 * are to be rendered using the Html 4 standard
 */
public class DrDtH4BooleanCBridge extends DrDtH4DataItemCBridge
{
    /**
     * Adds no behaviour; everything comes from DrDtH4DataItemCBridge.
     */
    public DrDtH4BooleanCBridge()
    {
    }
}

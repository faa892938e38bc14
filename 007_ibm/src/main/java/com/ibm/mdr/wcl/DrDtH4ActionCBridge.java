package com.ibm.mdr.wcl;

import com.ibm.mdr.DrDtH4ComponentCBridge;

/*
 * The component bridge to be used for components of type Action that
 * are to be rendered using the Html 4 standard
 */
public class DrDtH4ActionCBridge extends DrDtH4ComponentCBridge
{
    /**
     * Adds no behaviour; everything comes from DrDtH4ComponentCBridge.
     */
    public DrDtH4ActionCBridge()
    {
    }
}

package com.ibm.mdr.wcl;

import com.ibm.mdr.DrDtH4ContainerCBridge;

/*
 * The component bridge to be used for components of type Choice that
 * are to be rendered using the Html 4 standard
 */
public class DrDtH4ChoiceCBridge extends DrDtH4ContainerCBridge
{
    /**
     * Adds no behaviour; everything comes from DrDtH4ContainerCBridge.
     */
    public DrDtH4ChoiceCBridge()
    {
    }
}

package com.ibm.mdr.wcl;

import com.ibm.mdr.DrPpcH4ContainerCBridge;

/**
 * Inherits all behaviour from DrPpcH4ContainerCBridge and adds only a constant.
 */
public class DrPpcH4TableCBridge extends DrPpcH4ContainerCBridge
{
    public static final String COPYRIGHT = "(C) Copyright IBM Corp. 2000-2002";

}

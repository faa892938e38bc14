package com.ibm.mdr.wcl;

import com.ibm.mdr.DrPpcH4DataItemCBridge;

/**
 * Inherits all behaviour from DrPpcH4DataItemCBridge and adds only a constant.
 */
public class DrPpcH4TimeCBridge extends DrPpcH4DataItemCBridge 
{
    public static final String COPYRIGHT = "(C) Copyright IBM Corp. 2000-2002";
}

package com.ibm.mdr.wcl;

import com.ibm.mdr.DrPpcH4DataItemLBridge;

/**
 * Inherits all behaviour from DrPpcH4DataItemLBridge and adds only a constant.
 */
public class DrPpcH4StringLBridge extends DrPpcH4DataItemLBridge 
{
    public static final String COPYRIGHT = "(C) Copyright IBM Corp. 2000-2002";

 }

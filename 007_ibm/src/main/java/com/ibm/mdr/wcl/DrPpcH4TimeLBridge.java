package com.ibm.mdr.wcl;

import com.ibm.mdr.DrPpcH4DataItemLBridge;

/*  
 * Supplies a layout for the time elements 
 */
public class DrPpcH4TimeLBridge extends DrPpcH4DataItemLBridge 
{
    /**
     * This class adds nothing beyond DrPpcH4DataItemLBridge except this constant.
     */
    public static final String COPYRIGHT = "(C) Copyright IBM Corp. 2000-2002";

}

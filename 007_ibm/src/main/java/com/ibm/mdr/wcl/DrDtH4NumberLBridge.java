package com.ibm.mdr.wcl;

import com.ibm.mdr.DrDtH4DataItemLBridge;

/**
 * The layout bridge of the NUMBER element on desktop browsers: the layout of every data item.
 */
public class DrDtH4NumberLBridge extends DrDtH4DataItemLBridge
{
    public static final String COPYRIGHT = "(C) Copyright IBM Corp. 2000-2002";

}

package com.ibm.mdr.wcl;

import com.ibm.mdr.DrPpcH4DataItemCBridge;

/**
 * This is a concrete instance of a <code>DrDateCBridge</code> for PPC H4.
 * 
 */
public class DrPpcH4DateCBridge extends DrPpcH4DataItemCBridge
{
}

package com.ibm.mdr.wcl;

import com.ibm.mdr.DrPpcH4DataItemLBridge;

/**
 * 
 * This is the PPC H4 concrete implementation of <code>DrDateLBridge</code>.
 * 
 * 
 */
public class DrPpcH4DateLBridge extends DrPpcH4DataItemLBridge
{

}

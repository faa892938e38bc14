package com.ibm.mdr.wcl;

import com.ibm.mdr.DrDtH4DataItemLBridge;

/**
 * H4 layout bridge for date data items; uses the data item behaviour unchanged.
 */
public class DrDtH4DateLBridge extends DrDtH4DataItemLBridge
{
}

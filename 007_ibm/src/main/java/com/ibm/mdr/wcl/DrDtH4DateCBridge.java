package com.ibm.mdr.wcl;

import com.ibm.mdr.DrDtH4DataItemCBridge;

/**
 * H4 control bridge for date data items; uses the data item behaviour unchanged.
 */
public class DrDtH4DateCBridge extends DrDtH4DataItemCBridge
{
}

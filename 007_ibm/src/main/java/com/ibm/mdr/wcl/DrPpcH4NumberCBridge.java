/*
 * A subclass of DrPpcH4DataItemCBridge that declares no members and inherits everything.
 */
package com.ibm.mdr.wcl;

import com.ibm.mdr.DrPpcH4DataItemCBridge;

public class DrPpcH4NumberCBridge extends DrPpcH4DataItemCBridge 
{  
}

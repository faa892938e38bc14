/*
 * A subclass of DrPpcH4ComponentCBridge that adds no members of its own.
 */
package com.ibm.mdr.wcl;

import com.ibm.mdr.DrPpcH4ComponentCBridge;

public class DrPpcH4ImageCBridge  extends DrPpcH4ComponentCBridge 
{
}

package com.ibm.mdr;

/**
 * Component bridge for components.
 */
public class DrPpcH4ComponentCBridge extends DrPpcH4CBridge  {
	/**
	 * Inherits the enabled and visible rules of DrPpcH4CBridge unchanged.
	 */
	public DrPpcH4ComponentCBridge()	{ super(); }
}

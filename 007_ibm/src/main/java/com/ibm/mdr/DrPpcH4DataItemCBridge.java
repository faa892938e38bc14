package com.ibm.mdr;

/**
 * Component bridge for data items.
 */
public class DrPpcH4DataItemCBridge extends DrPpcH4ComponentCBridge implements IDrDataItemCBridge {
	/**
	 * Adds only the IDrDataItemCBridge type and inherits all behaviour.
	 */
	public DrPpcH4DataItemCBridge()		{ super(); }

}

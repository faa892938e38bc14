package com.ibm.mdr;

/**
 * Component bridge for containers.
 */
public class DrPpcH4ContainerCBridge extends DrPpcH4CBridge  {

	/**
	 * Inherits the enabled and visible rules of DrPpcH4CBridge unchanged.
	 */
	public DrPpcH4ContainerCBridge()	{ super(); }

}

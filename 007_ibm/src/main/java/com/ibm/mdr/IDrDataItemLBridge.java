package com.ibm.mdr;

import com.ibm.aui.shared.CmDataItemElement;

/**
 * The layout bridge of data items: it lays out the caption and body of a data item into its
 * DrDataItemLayout.
 */
public interface IDrDataItemLBridge
{
	public final static String COPYRIGHT = "(C) Copyright Example Corp. 2000-2002";

	public void createLayout(DrDataItemLayout layout, CmDataItemElement node, DrRenderer renderer);
}

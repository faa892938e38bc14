/*
 * Records itself as the ACTION's layout in the element's descriptor and uses the creator's button
 * as its whole layout. It must run after the creator's create has set descriptor.creator;
 * otherwise no layout is set.
 */
package com.ibm.mdr.wcl;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.mdr.DrComponentLayout;
import com.ibm.mdr.DrCreator;
import com.ibm.mdr.DrDescriptor;
import com.ibm.mdr.DrRenderer;
import com.ibm.mdr.DrUtilities;

/**
 * Lays out an ACTION: its button is the whole layout.
 */
public class DrActionLayout extends DrComponentLayout
{
	public static final String COPYRIGHT = "(C) Copyright Example Corp. 2000-2002";

	public void layout(CmDataElement node, DrRenderer renderer)
	{
		DrDescriptor descriptor = DrUtilities.getDescriptor(node);
		descriptor.layout = this;
		DrCreator creator = descriptor.creator;
		if (creator != null)
			setLayout(creator.getBodyComponent());
	}
}

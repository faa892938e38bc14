package com.ibm.mdr.wcl;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.mdr.DrComponentLayout;
import com.ibm.mdr.DrDescriptor;
import com.ibm.mdr.DrRenderer;
import com.ibm.mdr.DrUtilities;

/**
 * Lays out a BOOLEAN: its check box (which carries the caption) is the whole layout.
 */
public class DrBooleanLayout extends DrComponentLayout
{
	public static final String COPYRIGHT = "(C) Copyright Example Corp. 2000-2002";

	public void layout(CmDataElement node, DrRenderer renderer)
	{
		DrDescriptor descriptor = DrUtilities.getDescriptor(node);
		descriptor.layout = this;
		if (descriptor.creator != null)
			setLayout(descriptor.creator.getBodyComponent());
	}
}

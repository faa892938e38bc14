package com.ibm.mdr.wcl;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.mdr.DrComponentLayout;
import com.ibm.mdr.DrDescriptor;
import com.ibm.mdr.DrRenderer;
import com.ibm.mdr.DrUtilities;

/**
 * Lays out an OPTION: its text is the whole layout (the choice puts the selection component
 * beside it).
 */
public class DrOptionLayout extends DrComponentLayout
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

package com.ibm.mdr.wcl;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.mdr.DrContainerLayout;
import com.ibm.mdr.DrDescriptor;
import com.ibm.mdr.DrRenderer;
import com.ibm.mdr.DrUtilities;

/**
 * Lays out a ROW of a table: its cells are laid out, the table draws them (DrTableCellRenderer).
 */
public class DrRowLayout extends DrContainerLayout
{
	public static final String COPYRIGHT = "(C) Copyright IBM Corp. 2000-2002";

	public void layout(CmDataElement node, DrRenderer renderer)
	{
		DrDescriptor descriptor = DrUtilities.getDescriptor(node);
		descriptor.layout = this;
		recurseChildren(node, renderer);
	}
}

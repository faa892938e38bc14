package com.ibm.mdr.wcl;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.mdr.DrContainerLayout;
import com.ibm.mdr.DrDescriptor;
import com.ibm.mdr.DrLayout;
import com.ibm.mdr.DrRenderer;
import com.ibm.mdr.DrUtilities;
import com.ibm.ps.wcl.core.layout.WBoxLayout;

import java.util.Vector;

/**
 * Lays out an ACTION-GROUP whose actions are buttons: the buttons in a row. A group shown as a
 * menu has no layout of its own; its menu is placed by the element that holds it.
 */
public class DrActiongroupLayout extends DrContainerLayout
{
	public static final String COPYRIGHT = "(C) Copyright Example Corp. 2000-2002";

	public void layout(CmDataElement node, DrRenderer renderer)
	{
		DrDescriptor descriptor = DrUtilities.getDescriptor(node);
		descriptor.layout = this;
		if (!(descriptor.creator instanceof DrActiongroupCreator) || !((DrActiongroupCreator) descriptor.creator).isButtons())
			return;
		WBoxLayout box = new WBoxLayout();
		box.setOrientation("horizontal");
		box.setGap(5);
		box.setWidth(null);
		setLayout(box);
		Vector kids = node.getLogicalChildren();
		for (int i = 0; kids != null && i < kids.size(); i++)
		{
			CmDataElement kid = (CmDataElement) kids.elementAt(i);
			getLayoutFactory().recurseData(kid);
			DrLayout kidLayout = DrUtilities.getLayout(kid);
			if (kidLayout != null && kidLayout.getLayout() != null)
				box.add(kidLayout.getLayout());
		}
	}
}

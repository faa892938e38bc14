package com.ibm.mdr.wcl;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.mdr.DrComponentCreator;
import com.ibm.mdr.DrDescriptor;
import com.ibm.mdr.DrRenderer;
import com.ibm.mdr.DrUtilities;
import com.ibm.mdr.IDrDefines;
import com.ibm.ps.wcl.core.markup.WTextComponent;

/**
 * Creates an OPTION of a CHOICE: the text of the option, shown beside the radio button or check
 * box the choice made for it.
 */
public class DrOptionCreator extends DrComponentCreator implements IDrDefines
{
	public static final String COPYRIGHT = "(C) Copyright Example Corp. 2000-2002";

	public void create(CmDataElement node, DrRenderer renderer)
	{
		DrDescriptor descriptor = getDescriptor(node);
		if (descriptor == null)
			return;
		descriptor.creator = this;
		DrUtilities.setMyChoiceWidget(node);
		String text = DrUtilities.getActualCaptionText(node);
		WTextComponent label = new WTextComponent(text != null ? text : ((com.ibm.aui.shared.CmElement) node).getName());
		DrUtilities.setId(label, node, "text");
		body = label;
		setComponentsDescription(node.getHintText());
	}
}

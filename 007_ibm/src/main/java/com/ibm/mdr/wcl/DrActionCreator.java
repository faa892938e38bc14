/*
 * Builds the button of an ACTION element. The descriptor records this creator, and the layout
 * later reads the button from it as the body component. The button gets an id derived from the
 * element, its caption, the element's enabled, shown and hint state, and an optional access key. A
 * DrActionCommandListener is added to the button and registered with the descriptor.
 */
package com.ibm.mdr.wcl;

import com.ibm.aui.shared.CmActionElement;
import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmEnablable;
import com.ibm.aui.shared.CmShowable;
import com.ibm.mdr.DrComponentCreator;
import com.ibm.mdr.DrDescriptor;
import com.ibm.mdr.DrRenderer;
import com.ibm.mdr.DrUtilities;
import com.ibm.mdr.IDrDefines;
import com.ibm.ps.wcl.core.form.WButton;

/**
 * Creates an ACTION: a submit button with the action's caption whose press is queued as an action
 * event for the runtime.
 */
public class DrActionCreator extends DrComponentCreator implements IDrDefines
{
	public static final String COPYRIGHT = "(C) Copyright Example Corp. 2000-2002";

	public void create(CmDataElement node, DrRenderer renderer)
	{
		DrDescriptor descriptor = getDescriptor(node);
		// Without a descriptor there is nowhere to record the creator or the listener, so nothing
		// is built.
		if (descriptor == null)
			return;
		descriptor.creator = this;
		DrUtilities.setMyChoiceWidget(node);
		WButton button = new WButton();
		DrUtilities.setId(button, node, "button");
		// The form field name is the generated id, so the button posts under its own id.
		button.setName(button.getID());
		button.setText(DrUtilities.getActualCaptionText(node));
		button.setSubmit(true);
		DrActionCommandListener listener = new DrActionCommandListener(node, renderer, button);
		button.addCommandListener(listener);
		descriptor.addListener(listener);
		body = button;
		// Elements that are not CmEnablable or CmShowable count as enabled and shown.
		setComponentsEnabled(!(node instanceof CmEnablable) || ((CmEnablable) node).isEnabled());
		setComponentsVisible(!(node instanceof CmShowable) || ((CmShowable) node).isShown());
		setComponentsDescription(node.getHintText());
		if (node instanceof CmActionElement && node.getAttribute("accesskey") != null)
			button.setAccessKey(node.getAttribute("accesskey"));
	}
}

/*
 * Builds a check box for a boolean data element and keeps the element's selection in step with it.
 * create fills the descriptor, makes the box the body, and enables it only when the item is
 * enabled and not read-only. BooleanListener is registered both on the box and on the descriptor;
 * DrGroupCreator reuses it for the check box of a selectable group. On a change, the listener sets
 * the selection through the renderer's data definition and queues a selection event. Its destroy
 * detaches it from the box before the base cleanup.
 */
package com.ibm.mdr.wcl;

import com.ibm.aui.RendererSelectionEvent;
import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmDataItemElement;
import com.ibm.aui.shared.CmSelectable;
import com.ibm.mdr.DrDataItemCreator;
import com.ibm.mdr.DrDescriptor;
import com.ibm.mdr.DrListener;
import com.ibm.mdr.DrRenderer;
import com.ibm.mdr.DrUtilities;
import com.ibm.mdr.IDrDefines;
import com.ibm.ps.wcl.core.WComponent;
import com.ibm.ps.wcl.core.form.WCheckBox;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Creates a BOOLEAN: a check box with the element's caption beside it. Checking or clearing it
 * selects the element and tells the runtime of the changed selection.
 */
public class DrBooleanCreator extends DrDataItemCreator implements IDrDefines
{
	public static final String COPYRIGHT = "(C) Copyright Example Corp. 2000-2002";

	public void create(CmDataElement node, DrRenderer renderer)
	{
		DrDescriptor descriptor = getDescriptor(node);
		// Without a descriptor nothing is built and no body is set.
		if (descriptor == null)
			return;
		descriptor.creator = this;
		DrUtilities.setMyChoiceWidget(node);
		// A node that is not CmSelectable starts unchecked.
		boolean checked = node instanceof CmSelectable && ((CmSelectable) node).isSelected();
		WCheckBox box = new WCheckBox(DrUtilities.getActualCaptionText(node), checked);
		DrUtilities.setId(box, node, "checkbox");
		// The name is copied from the id, so setId must run first.
		box.setName(box.getID());
		BooleanListener listener = new BooleanListener(node, renderer, box);
		box.addChangeListener(listener);
		descriptor.addListener(listener);
		body = box;
		// This cast requires a CmDataItemElement node.
		CmDataItemElement item = (CmDataItemElement) node;
		setComponentsEnabled(item.isEnabled() && !item.isReadOnly());
		setComponentsVisible(((com.ibm.aui.shared.CmShowable) node).isShown());
		setComponentsDescription(node.getHintText());
	}

	/** Hears the check box change and reports the element's new selection. */
	static class BooleanListener extends DrListener implements ChangeListener
	{
		BooleanListener(CmDataElement element, DrRenderer renderer, WComponent box)
		{
			super(element, renderer, box);
		}

		public void stateChanged(ChangeEvent event)
		{
			// Changes on an inactive element are ignored.
			if (!DrUtilities.isElementActive(element))
				return;
			boolean checked = ((WCheckBox) component).isChecked();
			// When the element already matches the box, nothing is set and no event is queued, so
			// repeated notifications cause no duplicate events.
			if (((CmSelectable) element).isSelected() == checked)
				return;
			renderer.getDataDefinition().setSelected(element, checked);
			renderer.queueRendererEvent(new RendererSelectionEvent(renderer, element, element.getAttribute(13)), 3);
		}

		public void destroy()
		{
			// The component may be null, so detaching is guarded.
			if (component != null)
				((WCheckBox) component).removeChangeListener(this);
			super.destroy();
		}
	}
}

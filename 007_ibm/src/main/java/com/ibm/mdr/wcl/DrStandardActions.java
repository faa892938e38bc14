package com.ibm.mdr.wcl;

import com.ibm.aui.RendererActionEvent;
import com.ibm.aui.shared.CmActionElement;
import com.ibm.aui.shared.CmActionGroupElement;
import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmDataGroupElement;
import com.ibm.aui.shared.CmElement;
import com.ibm.aui.shared.CmSelectable;
import com.ibm.mdr.DrRenderer;
import com.ibm.mdr.DrUtilities;
import com.ibm.mdr.IDrDefines;

import java.util.Vector;

/**
 * What the wizard and tab buttons the layouts draw themselves (Back, Next, Finish, OK, Cancel) do:
 * they press the panel's standard action of that type (the runtime moves between the pages and
 * commits or cancels), or, without one, select the page themselves.
 */
class DrStandardActions
{
	/** action types of the panel's standard actions */
	static final int COMMIT = 1, CANCEL = 2, NEXT = 3, BACK = 4;

	/**
	 * How the values entered on the page go to the runtime when an action of the type is pressed
	 * (IDrDefines.SUBMIT_BUTTON_*): all of them for OK, Finish and Next, none for Cancel, and for
	 * Back and plain buttons only those the page asked to report at once.
	 */
	static int submitType(int actionType)
	{
		switch (actionType)
		{
		case COMMIT:
			return IDrDefines.SUBMIT_BUTTON_COMPLETE;
		case NEXT:
			return IDrDefines.SUBMIT_BUTTON_NEXT;
		case CANCEL:
			return IDrDefines.SUBMIT_BUTTON_CANCEL;
		case BACK:
			return IDrDefines.SUBMIT_BUTTON_PREVIOUS;
		default:
			return IDrDefines.SUBMIT_BUTTON_ACTION;
		}
	}

	/** @return the data group's action of the type, null when it has none */
	static CmDataElement find(CmDataElement dataNode, int type)
	{
		if (!(dataNode instanceof CmDataGroupElement))
			return null;
		CmActionGroupElement[] groups = ((CmDataGroupElement) dataNode).getActionGroups();
		for (int i = 0; groups != null && i < groups.length; i++)
		{
			CmElement[] kids = ((CmElement) groups[i]).getChildElements();
			for (int j = 0; kids != null && j < kids.length; j++)
			{
				if (kids[j] instanceof CmActionElement && ((CmActionElement) kids[j]).getActionType() == type)
					return (CmDataElement) kids[j];
			}
		}
		return null;
	}

	/** Queues the press of an action for the runtime. */
	static void press(DrRenderer renderer, CmDataElement action)
	{
		if (action instanceof CmActionElement)
			renderer.setSubmitType(submitType(((CmActionElement) action).getActionType()));
		String name = ((CmElement) action).getName();
		renderer.queueRendererEvent(new RendererActionEvent(renderer, action, action.getAttribute("binding"), name, null), 0);
	}

	/**
	 * Presses the standard action of the type; without one a Back or Next selects the page
	 * before or after the selected one (the runtime hears of the activated page), and a Cancel
	 * cancels the panel.
	 */
	static void press(DrRenderer renderer, CmDataElement dataNode, int type)
	{
		if (type == 0)
			return;
		renderer.setSubmitType(submitType(type));
		CmDataElement action = find(dataNode, type);
		if (action != null)
		{
			press(renderer, action);
			return;
		}
		// a Cancel without one closes the panel, as closing its window does
		if (type == CANCEL)
			renderer.queueRendererEvent(new RendererActionEvent(renderer, dataNode, null, "CANCEL", null), 0);
		if (type != NEXT && type != BACK)
			return;
		Vector pages = DrUtilities.getPages(dataNode);
		for (int i = 0; i < pages.size(); i++)
		{
			if (((CmSelectable) pages.elementAt(i)).isSelected())
			{
				int next = type == NEXT ? i + 1 : i - 1;
				if (next >= 0 && next < pages.size())
					selectPage(renderer, (CmDataElement) pages.elementAt(next));
				return;
			}
		}
	}

	/** The user chose a page: the runtime hears it activated and the panel is built again. */
	static void selectPage(DrRenderer renderer, CmDataElement page)
	{
		renderer.setSubmitType(IDrDefines.SUBMIT_TAB_SELECTED);
		renderer.queueRendererEvent(new RendererActionEvent(renderer, page, null, "ACTIVATED", null), 0);
		CmDataElement parent = (CmDataElement) ((CmElement) page).getParentElement();
		if (parent != null)
			renderer.addElementToRebuildList(parent);
	}
}

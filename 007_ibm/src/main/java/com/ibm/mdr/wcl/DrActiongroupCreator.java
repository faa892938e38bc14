package com.ibm.mdr.wcl;

import com.ibm.aui.shared.CmActionElement;
import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmElement;
import com.ibm.aui.shared.CmEnablable;
import com.ibm.aui.shared.CmShowable;
import com.ibm.mdr.DrContainerCreator;
import com.ibm.mdr.DrCreator;
import com.ibm.mdr.DrDescriptor;
import com.ibm.mdr.DrRenderer;
import com.ibm.mdr.DrUtilities;
import com.ibm.mdr.IDrDefines;
import com.ibm.ps.wcl.components.menu.MenuInfo;
import com.ibm.ps.wcl.components.menu.MenuItemInfo;
import com.ibm.ps.wcl.core.WComponent;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Creates an ACTION-GROUP: a popup menu of its actions (built by the creator bridge) that becomes
 * the context menu, or for a data group one of the menus of the menu bar, of the element that holds
 * the group. The panel's standard buttons (the group the runtime marks "standard") are buttons
 * instead; a wizard or tab set draws its own and leaves them out.
 */
public class DrActiongroupCreator extends DrContainerCreator implements IDrDefines
{
	public static final String COPYRIGHT = "(C) Copyright Example Corp. 2000-2002";

	/** the action elements of the menu by command */
	protected Hashtable commandElements = new Hashtable();
	protected boolean bButtons = false;

	public void create(CmDataElement node, DrRenderer renderer)
	{
		DrDescriptor descriptor = getDescriptor(node);
		if (descriptor == null)
			return;
		descriptor.creator = this;
		CmDataElement parent = (CmDataElement) ((CmElement) node).getParentElement();
		if ("true".equalsIgnoreCase(node.getAttribute("standard")))
		{
			// a wizard (2) or tab set (3) has buttons of its own
			if (parent != null && (DrUtilities.isOfStyle(parent, 2) || DrUtilities.isOfStyle(parent, 3)))
				return;
			bButtons = true;
			recurseChildren(node, renderer);
			return;
		}
		MenuInfo root = new MenuInfo(DrUtilities.getActualCaptionText(node));
		Vector kids = node.getLogicalChildren();
		for (int i = 0; kids != null && i < kids.size(); i++)
		{
			Object kid = kids.elementAt(i);
			if (!(kid instanceof CmActionElement))
				continue;
			CmDataElement action = (CmDataElement) kid;
			if (action instanceof CmEnablable && !((CmEnablable) action).isEnabled()
				|| action instanceof CmShowable && !((CmShowable) action).isShown())
				continue;
			String command = ((CmElement) action).getName();
			root.add(new MenuItemInfo(DrUtilities.getActualCaptionText(action), command));
			commandElements.put(command, action);
		}
		if (!(descriptor.cBridge instanceof IDrActiongroupCBridge) || commandElements.isEmpty())
			return;
		IDrActiongroupCBridge bridge = (IDrActiongroupCBridge) descriptor.cBridge;
		WComponent menu = bridge.createContextMenu(node, this, root, renderer, commandElements);
		DrUtilities.setId(menu, node, "menu");
		((com.ibm.ps.wcl.core.form.AWInputComponent) menu).setName(menu.getID());
		body = menu;
		DrCreator parentCreator = parent != null ? DrUtilities.getCreator(parent) : null;
		if (parentCreator != null)
		{
			bridge.addContextMenu(parentCreator, menu);
			if (parentCreator instanceof DrGroupCreator)
				((DrGroupCreator) parentCreator).getCommandElements().putAll(commandElements);
		}
	}

	/** @return true when the actions are buttons rather than a menu */
	public boolean isButtons()
	{
		return bButtons;
	}

	public Hashtable getCommandElements()
	{
		return commandElements;
	}
}

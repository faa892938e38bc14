package com.ibm.mdr.wcl;

import com.ibm.aui.shared.CmActionElement;
import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmElement;
import com.ibm.mdr.DrRenderer;
import com.ibm.mdr.DrUtilities;
import com.ibm.aui.shared.CmSelectable;
import com.ibm.ps.wcl.components.notebook.WNotebook;
import com.ibm.ps.wcl.core.CommandEvent;
import com.ibm.ps.wcl.core.WComponent;

import java.util.Vector;

/**
 * Listens to a tab set (selectable data group): choosing a tab selects that page; the user
 * actions of the notebook are the OK and Cancel of the panel ("WnOkButton", "WnCancelButton") or
 * the custom actions of its actions page, by name.
 */
public class DrSelectableCommandListener extends DrCommandListener
{
	public static final String COPYRIGHT = "(C) Copyright Example Corp. 2000-2002";

	protected Vector customActions = new Vector(2);

	public DrSelectableCommandListener(CmDataElement dataNode, DrRenderer renderer, WComponent tabs)
	{
		super(dataNode, renderer, tabs);
	}

	public void addCustomAction(CmActionElement action)
	{
		customActions.addElement(action);
	}

	public void commandPerformed(CommandEvent event)
	{
		super.commandPerformed(event);
		String command = event.getCommand();
		if (command == null)
			command = "";
		for (int i = 0; i < customActions.size(); i++)
		{
			CmActionElement action = (CmActionElement) customActions.elementAt(i);
			if (command.equals(action.getName()))
			{
				DrStandardActions.press(renderer, (CmDataElement) action);
				return;
			}
		}
		if (command.equals("WnOkButton"))
		{
			DrStandardActions.press(renderer, element, DrStandardActions.COMMIT);
			return;
		}
		if (command.equals("WnCancelButton"))
		{
			DrStandardActions.press(renderer, element, DrStandardActions.CANCEL);
			return;
		}
		Vector pages = DrUtilities.getPages(element);
		for (int i = 0; i < pages.size(); i++)
		{
			CmDataElement page = (CmDataElement) pages.elementAt(i);
			if (command.equals(((CmElement) page).getName()) || command.equals(String.valueOf(i)))
			{
				DrStandardActions.selectPage(renderer, page);
				return;
			}
		}
		// A chosen tab: the notebook's current page becomes the selected page.
		if (component instanceof WNotebook)
		{
			int index = ((WNotebook) component).getCurrentPageIndex();
			if (index >= 0 && index < pages.size() && !((CmSelectable) pages.elementAt(index)).isSelected())
				DrStandardActions.selectPage(renderer, (CmDataElement) pages.elementAt(index));
		}
	}

	public void destroy()
	{
		customActions = null;
		super.destroy();
	}
}

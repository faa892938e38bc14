package com.ibm.mdr.wcl;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmElement;
import com.ibm.mdr.DrRenderer;
import com.ibm.mdr.DrUtilities;
import com.ibm.ps.wcl.core.CommandEvent;
import com.ibm.ps.wcl.core.form.Option;
import com.ibm.ps.wcl.core.form.WButton;
import com.ibm.ps.wcl.core.form.WComboBox;

import java.util.Vector;

/**
 * Listens to the Go button beside the page list of a tab set on the pocket PC: the page chosen in
 * the list (option value = page name) becomes the selected page.
 */
public class DrSelectablePageCommandListener extends DrCommandListener
{
	public static final String COPYRIGHT = "(C) Copyright Example Corp. 2000-2002";

	protected WComboBox combo = null;

	public DrSelectablePageCommandListener(CmDataElement node, DrRenderer renderer, WButton go, WComboBox combo)
	{
		super(node, renderer, go);
		this.combo = combo;
	}

	/** Switching pages keeps the values entered so far unchecked. */
	public boolean doValidation()
	{
		return false;
	}

	public void commandPerformed(CommandEvent event)
	{
		super.commandPerformed(event);
		Object selected = combo.getSelectedObject();
		String name = selected instanceof Option ? ((Option) selected).getValue() : null;
		Vector pages = DrUtilities.getPages(element);
		for (int i = 0; i < pages.size(); i++)
		{
			CmDataElement page = (CmDataElement) pages.elementAt(i);
			if (((CmElement) page).getName().equals(name) || (name == null && i == combo.getSelectedIndex()))
			{
				DrStandardActions.selectPage(renderer, page);
				return;
			}
		}
	}

	public void destroy()
	{
		combo = null;
		super.destroy();
	}
}

package com.ibm.mdr.wcl;

import com.ibm.aui.shared.CmActionElement;
import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmUser;
import com.ibm.mdr.DrRenderer;
import com.ibm.ps.wcl.core.CommandEvent;
import com.ibm.ps.wcl.core.form.WButton;

/**
 * Listens to one button of a wizard (serial data group): Back, Next, Finish and Cancel (told
 * apart by their texts, WnUiMRI 001-004), or a custom action of the wizard's actions page.
 */
public class DrSerialCommandListener extends DrCommandListener
{
	public static final String COPYRIGHT = "(C) Copyright Example Corp. 2000-2002";

	protected CmActionElement customAction = null;

	public DrSerialCommandListener(CmDataElement dataNode, DrRenderer renderer, WButton button)
	{
		super(dataNode, renderer, button);
	}

	public void setCustomAction(CmActionElement action)
	{
		customAction = action;
	}

	/** @return the standard action type of the button, 0 for another button */
	protected int getButtonType()
	{
		String text = ((WButton) component).getText();
		CmUser user = renderer.getUser();
		if (text == null || user == null)
			return 0;
		String[] keys = { "001", "002", "003", "004" };
		int[] types = { DrStandardActions.BACK, DrStandardActions.NEXT, DrStandardActions.COMMIT,
			DrStandardActions.CANCEL };
		for (int i = 0; i < keys.length; i++)
		{
			if (text.equals(user.getString("com.ibm.webnav.ui.WnUiMRI", keys[i])))
				return types[i];
		}
		return 0;
	}

	/** Back and Cancel leave the entered values unchecked. */
	public boolean doValidation()
	{
		if (customAction != null)
			return customAction.getActionType() != DrStandardActions.CANCEL;
		int type = getButtonType();
		return type != DrStandardActions.BACK && type != DrStandardActions.CANCEL;
	}

	public void commandPerformed(CommandEvent event)
	{
		super.commandPerformed(event);
		if (customAction != null)
			DrStandardActions.press(renderer, (CmDataElement) customAction);
		else
			DrStandardActions.press(renderer, element, getButtonType());
		renderer.addElementToRebuildList(element);
	}

	public void destroy()
	{
		customAction = null;
		super.destroy();
	}
}

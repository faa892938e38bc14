package com.ibm.mdr.wcl;

import com.ibm.aui.shared.CmActionElement;
import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmElement;
import com.ibm.mdr.DrLog;
import com.ibm.mdr.DrRenderer;
import com.ibm.mdr.IDrDefines;
import com.ibm.ps.wcl.core.CommandEvent;
import com.ibm.ps.wcl.core.WComponent;
import com.ibm.ps.wcl.core.form.Option;
import com.ibm.ps.wcl.core.form.WSelectionBox;

import java.util.Hashtable;

/**
 * Listens to the button of an ACTION or to the popup menu of an ACTION-GROUP: the pressed action
 * is queued as an action event for the runtime. For a menu the command names the action through
 * the group details (command -> action element); on the pocket PC the menu is a selection box
 * whose selected option holds the command.
 */
public class DrActionCommandListener extends DrCommandListener
{
	public static final String COPYRIGHT = "(C) Copyright Example Corp. 2000-2002";

	private static final String CLAS = "DrActionCommandListener";

	protected Hashtable commandElements = null;
	protected WSelectionBox lookupBox = null;
	protected boolean bUseComboBoxForLookup = false;

	public DrActionCommandListener(CmDataElement element, DrRenderer renderer, WComponent component)
	{
		super(element, renderer, component);
	}

	/** @param commandElements the action elements of the menu by command */
	public void setGroupDetails(Hashtable commandElements)
	{
		this.commandElements = commandElements;
	}

	/** @param lookupBox the selection box whose selected option holds the command */
	public void setGroupDetails(Hashtable commandElements, WSelectionBox lookupBox)
	{
		this.commandElements = commandElements;
		this.lookupBox = lookupBox;
		bUseComboBoxForLookup = lookupBox != null;
	}

	public Hashtable getCommandElements()
	{
		return commandElements;
	}

	public void setUseComboBoxForLookup(boolean value)
	{
		bUseComboBoxForLookup = value;
	}

	/** Cancel actions leave the entered values unchecked. */
	public boolean doValidation()
	{
		return !(element instanceof CmActionElement) || ((CmActionElement) element).getActionType() != 2;
	}

	public void commandPerformed(CommandEvent event)
	{
		CmDataElement action = element;
		if (commandElements != null)
		{
			String command = event.getCommand();
			if (bUseComboBoxForLookup && lookupBox != null)
			{
				int index = lookupBox.getSelectedIndex();
				Object selected = index < 0 ? null : lookupBox.getModel().getElementAt(index);
				if (selected instanceof Option)
					command = ((Option) selected).getValue();
			}
			if (command == null || commandElements.get(command) == null)
			{
				DrLog.log(IDrDefines.LWARN, renderer.getUser(), CLAS + ".commandPerformed: no action for command " + command);
				return;
			}
			action = (CmDataElement) commandElements.get(command);
		}
		if (IDrDefines.ISDIAGHON)
			DrLog.log(IDrDefines.LDIAGH, renderer.getUser(), CLAS + ".commandPerformed " + ((CmElement) action).getName());
		DrStandardActions.press(renderer, action);
	}

	public void destroy()
	{
		commandElements = null;
		lookupBox = null;
		super.destroy();
	}
}

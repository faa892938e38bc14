package com.ibm.mdr.wcl;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.mdr.DrRenderer;
import com.ibm.ps.wcl.core.WComponent;

/**
 * The creator bridge of groups: it builds the menu component of a group from the menus its
 * action groups made.
 */
public interface IDrGroupCBridge
{
	public static final String COPYRIGHT = "(C) Copyright IBM Corp. 2000-2002";

	public abstract WComponent fabricateMenus(DrGroupCreator creator, CmDataElement node, DrRenderer renderer);
}

package com.ibm.mdr.wcl;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.mdr.DrCreator;
import com.ibm.mdr.DrRenderer;
import com.ibm.ps.wcl.components.menu.MenuInfo;
import com.ibm.ps.wcl.core.WComponent;

import java.util.Hashtable;

/******************************************************************************
 * Bridge for creating and attaching context menus of action group elements.
 ******************************************************************************/
public interface IDrActiongroupCBridge
{
	/**
	 * Creating the context menu and attaching it are separate steps, each done by the
	 * implementation.
	 */
	public static final String COPYRIGHT = "(C) Copyright IBM Corp. 2000-2002";

	/**
	 * Creates the context menu component for the given element.
	 */
	public abstract WComponent createContextMenu(CmDataElement node, DrActiongroupCreator creator, MenuInfo minfo, DrRenderer rndr, Hashtable menuHt);

	public abstract void addContextMenu(DrCreator creator, WComponent node);

}

package com.ibm.mdr.wcl;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.mdr.DrRenderer;
import com.ibm.ps.wcl.core.markup.WHeadMarkup;

import java.util.Vector;

/**
 * The layout bridge of groups: the plain (box or grid), dual and selectable layouts of a group and
 * the script that enables and disables the group's elements on the client.
 */
public interface IDrGroupLBridge
{
	public static final String COPYRIGHT = "(C) Copyright IBM Corp. 2000-2002";

	public abstract void createLayout(DrGroupLayout layout, CmDataElement node, DrRenderer renderer);

	public abstract void createDualLayout(DrGroupLayout layout, CmDataElement node, DrRenderer renderer);

	public abstract void createSelectableLayout(DrGroupLayout layout, CmDataElement node, DrRenderer renderer);

	public abstract WHeadMarkup setDisableStringJS(String groupName, Vector elementsToDisable, Vector groupsToDisable);
}

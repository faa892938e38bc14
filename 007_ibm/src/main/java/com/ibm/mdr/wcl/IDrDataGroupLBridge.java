/*
 * Declares the operations for data group layouts. Implementations build a serial or a selectable
 * layout from an element and renderer, and add the row delete, insert-after and sub-entry
 * components to a form. initDisableStringsJS receives the creator, form, page and user.
 */
package com.ibm.mdr.wcl;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.mdr.DrRenderer;
import com.ibm.ps.wcl.core.AWPage;
import com.ibm.ps.wcl.core.WComponent;
import com.ibm.ps.wcl.core.form.WForm;
import com.ibm.webnav.ui.WnUser;

public interface IDrDataGroupLBridge {	
	public static final String COPYRIGHT = "(C) Copyright IBM Corp. 2000-2002";

	public abstract void createSerialLayout (DrDatagroupLayout layout, CmDataElement node, DrRenderer rndr);

	public abstract void createSelectableLayout (DrDatagroupLayout layout, CmDataElement node, DrRenderer rndr);
	
	public abstract void addToForm(WForm rootForm,  WComponent rowDeleteBtns, WComponent rowInsAfterBtns, WComponent subEntry, DrRenderer r);
	
	public void initDisableStringsJS(DrDatagroupCreator creator, WForm aWForm, AWPage aWPage, WnUser user);
}

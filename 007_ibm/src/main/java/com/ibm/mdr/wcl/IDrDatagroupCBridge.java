/*
 * Extends IDrGroupCBridge with two addDisableChildrenJS overloads: one takes only the form, the
 * other also takes the renderer.
 */
package com.ibm.mdr.wcl;

import com.ibm.mdr.DrRenderer;
import com.ibm.ps.wcl.core.form.WForm;

public interface IDrDatagroupCBridge extends IDrGroupCBridge
{
	public static final String COPYRIGHT = "(C) Copyright IBM Corp. 2000-2002";

	public abstract void addDisableChildrenJS(WForm form);
	
	public void addDisableChildrenJS(WForm aWForm, DrRenderer aRndr);
}

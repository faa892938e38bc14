package com.ibm.mdr;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.ps.wcl.core.WComponent;

/**
 * A creator bridge of a device and markup: it applies the enabled and shown state of an element to
 * one of the element's components.
 */
public interface IDrCBridge
{
	public final static String COPYRIGHT = "(C) Copyright Example Corp. 2000-2002";

	public void setEnabled(WComponent component, boolean enabled, CmDataElement node);

	public void setVisible(WComponent component, boolean visible, CmDataElement node);
}

package com.ibm.mdr;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.ps.wcl.core.WComponent;

/**
 * The base of the verifiers: a verifier watches the component of an element (as a property change
 * listener) and checks the element's value synchronously; the subclasses say how.
 */
public abstract class DrVerifier implements IDrDefines
{
	public final static String COPYRIGHT = "(C) Copyright Example Corp. 2000-2002";

	protected CmDataElement element = null;
	protected DrRenderer renderer = null;
	protected WComponent component = null;

	public DrVerifier(CmDataElement element, DrRenderer renderer, WComponent component)
	{
		this.element = element;
		this.renderer = renderer;
		this.component = component;
	}

	public abstract void verify();

	public void destroy()
	{
		element = null;
		renderer = null;
		component = null;
	}
}

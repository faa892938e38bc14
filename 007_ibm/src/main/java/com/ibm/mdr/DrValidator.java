package com.ibm.mdr;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.ps.wcl.core.WComponent;
import com.ibm.ps.wcl.core.form.IValidator;

/**
 * The base of the validators the creators attach to input components: the component checks a
 * posted value with validate(...) before it takes it. A validator knows its element, renderer and
 * component; the subclasses decide what is valid.
 */
public abstract class DrValidator implements IValidator, IDrDefines
{
	public final static String COPYRIGHT = "(C) Copyright Example Corp. 2000-2002";

	/** the element whose value is checked */
	protected CmDataElement element = null;
	/** the renderer that shows the element */
	protected DrRenderer renderer = null;
	/** the input component the value is posted to */
	protected WComponent component = null;

	public DrValidator(CmDataElement element, DrRenderer renderer, WComponent component)
	{
		this.element = element;
		this.renderer = renderer;
		this.component = component;
	}

	public void destroy()
	{
		element = null;
		renderer = null;
		component = null;
	}
}

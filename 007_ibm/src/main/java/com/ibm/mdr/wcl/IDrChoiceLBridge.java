/*
 * Declares one method that fills a DrChoiceLayout from a choice element, using the given renderer.
 */
package com.ibm.mdr.wcl;

import com.ibm.aui.shared.CmChoiceElement;
import com.ibm.mdr.DrRenderer;

public interface IDrChoiceLBridge
{
	public static final String COPYRIGHT = "(C) Copyright IBM Corp. 2000-2002";

	public abstract void createLayout(DrChoiceLayout layout, CmChoiceElement choice, DrRenderer rndr);
	
}

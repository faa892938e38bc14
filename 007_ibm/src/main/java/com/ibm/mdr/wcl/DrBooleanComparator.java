package com.ibm.mdr.wcl;

import com.ibm.aui.shared.CmDataItemElement;
import com.ibm.aui.shared.CmSelectable;
import com.ibm.mdr.DrComparator;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Sorts the cells of a boolean column: unchecked before checked.
 */
public class DrBooleanComparator extends DrComparator implements Comparator, Serializable
{
	public final static String COPYRIGHT = "(C) Copyright Example Vendor 2000-2002";

	public int compare(Object o1, Object o2)
	{
		if (o1 == null && o2 == null)
			return 0;
		if (o1 == null)
			return -1;
		if (o2 == null)
			return 1;
		boolean b1 = isTrue(o1);
		boolean b2 = isTrue(o2);
		return b1 == b2 ? 0 : (b1 ? 1 : -1);
	}

	/** A cell is true when its element is selected or its value says "true". */
	static boolean isTrue(Object o)
	{
		if (o instanceof CmSelectable && ((CmSelectable) o).isSelected())
			return true;
		Object value = o instanceof CmDataItemElement ? ((CmDataItemElement) o).getValue() : o;
		return value != null && "true".equalsIgnoreCase(value.toString().trim());
	}

	public int getType()
	{
		return DrComparator.BOOLEAN;
	}
}

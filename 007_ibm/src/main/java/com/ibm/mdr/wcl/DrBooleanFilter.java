package com.ibm.mdr.wcl;

import com.ibm.aui.ColumnFilterDescriptor;
import com.ibm.aui.ColumnStringFilterDescriptor;
import com.ibm.ps.wcl.components.table.ITableFilter;

/**
 * The filter of a boolean table column: when active it lets through the rows whose cell is
 * checked (value true) or, set to false, the unchecked ones.
 */
public class DrBooleanFilter implements ITableFilter, IDrTableFilter
{
	public final static String COPYRIGHT = "(C) Copyright Example Vendor 2000-2002";

	protected DrTableColumn column = null;
	protected Object value = Boolean.TRUE;
	protected boolean bActive = false;

	public DrBooleanFilter(DrTableColumn column, Object filter)
	{
		this.column = column;
		if (filter instanceof ColumnFilterDescriptor)
			copySettingsFrom((ColumnFilterDescriptor) filter);
	}

	public boolean matches(Object cell)
	{
		if (!bActive)
			return true;
		boolean wanted = !"false".equalsIgnoreCase(String.valueOf(value));
		return DrBooleanComparator.isTrue(cell) == wanted;
	}

	public Object getObjectValue()
	{
		return value;
	}

	public void setObjectValue(Object value)
	{
		this.value = value;
	}

	public boolean isActive()
	{
		return bActive;
	}

	public void setActive(boolean active)
	{
		bActive = active;
	}

	/** The column's name, with the checked state the filter lets through as its text. */
	public ColumnFilterDescriptor createFilterDescriptor()
	{
		return column == null ? null : new ColumnStringFilterDescriptor(column.getName(), String.valueOf(value), 0, false);
	}

	public void copySettingsFrom(ColumnFilterDescriptor filter)
	{
		bActive = filter != null;
		if (filter instanceof ColumnStringFilterDescriptor)
			value = Boolean.valueOf(((ColumnStringFilterDescriptor) filter).getText());
	}
}

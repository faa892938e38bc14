package com.ibm.mdr.wcl;

import com.ibm.aui.ColumnFilterDescriptor;

/**
 * A table column filter whose settings can be saved to and restored from the runtime's filter
 * descriptor of the column.
 */
public interface IDrTableFilter
{
	public static final String COPYRIGHT = "(C) Copyright IBM Corp. 2000-2002";

	public ColumnFilterDescriptor createFilterDescriptor();

	public void copySettingsFrom(ColumnFilterDescriptor filter);
}

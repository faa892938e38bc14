/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.ui.framework), which
 * cannot be had: the sort settings of one column of a large table; only held by beans.
 */
package com.ibm.ui.framework;

public class ColumnSortDescriptor
{
}

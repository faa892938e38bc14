/*
 * Declares an empty public class that has no fields or methods.
 */
package com.ibm.mdr.wcl;

public class DrTreeCellRenderer
{
}

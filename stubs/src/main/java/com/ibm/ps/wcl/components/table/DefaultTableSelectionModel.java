/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * the selected rows of a table (model row numbers).
 */
package com.ibm.ps.wcl.components.table;

import javax.swing.DefaultListSelectionModel;

public class DefaultTableSelectionModel extends DefaultListSelectionModel
{
    public int[] getSelectedRows()
    {
        int min = getMinSelectionIndex();
        int max = getMaxSelectionIndex();
        if (min < 0)
        {
            return new int[0];
        }
        int count = 0;
        for (int i = min; i <= max; i++)
        {
            if (isSelectedIndex(i))
            {
                count++;
            }
        }
        int[] rows = new int[count];
        count = 0;
        for (int i = min; i <= max; i++)
        {
            if (isSelectedIndex(i))
            {
                rows[count++] = i;
            }
        }
        return rows;
    }
}

/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.aui), which cannot be
 * had: the runtime side of a shown panel, which the renderer reads, changes and reports to: its
 * elements by (qualified) name; the user changed the value of an element, changed a selection,
 * pressed a button (or chose a wizard step or tab); selections, attributes, sort and filter
 * settings the renderer sets.
 */
package com.ibm.aui;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmTableElement;

public interface DataDefinition
{
    public CmDataElement getElement(String name);

    public void valueChanged(RendererDataEvent event) throws DataException;

    public void selectionChanged(RendererSelectionEvent event) throws DataException;

    public void actionPerformed(RendererActionEvent event) throws DataException;

    public void setAttribute(CmDataElement element, String name, String value);

    public void setSelected(CmDataElement element, boolean selected);

    public void setSortCriteria(CmTableElement table, ColumnSortDescriptor[] criteria) throws DataException;

    public void setFilterCriteria(CmTableElement table, ColumnFilterDescriptor[] criteria) throws DataException;
}

package com.ibm.mdr.model;

import com.ibm.aui.ColumnFilterDescriptor;
import com.ibm.aui.ColumnSortDescriptor;
import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmDataItemElement;
import com.ibm.aui.shared.CmElement;
import com.ibm.aui.shared.CmListElement;
import com.ibm.mdr.DrCreator;
import com.ibm.mdr.DrLog;
import com.ibm.mdr.DrUtilities;
import com.ibm.mdr.IDrDefines;
import com.ibm.mdr.wcl.DrTableColumn;
import com.ibm.mdr.wcl.DrTableCreator;
import com.ibm.mdr.wcl.DrWMultiDeviceTable;
import com.ibm.ps.wcl.components.table.WTable;
import com.ibm.ps.wcl.components.table.WTableColumn;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class DrTableModel implements TableModel, IDrDefines 
{
	private static final String CLAS = "DrTableModel";
	public static final String COPYRIGHT = "(C) Copyright IBM Corp. 2000-2002";
	private static final boolean DEBUG = false;

	protected DrTableColumn[] columnDefinitions = null;
	protected Vector rows = new Vector();
	protected int rowCount = 0;
	protected CmListElement listElement = null;

	protected Vector listeners = null;
	protected boolean ignoreTableStateChanged = false;


	public DrTableModel() {
	}

	public DrTableModel(CmListElement cmListElement){
		this.listElement = cmListElement;
	}

	public void setColumnDefinitions(DrTableColumn[] defs) {
		columnDefinitions = defs;
	}

	public DrTableColumn[] getColumnDefinitions() {
		return columnDefinitions;
	}

	/**
	 * adds a  TableModelListener to the table.  Listeners are notified
	 * when the table is changed.
	 */
	public void addTableModelListener(TableModelListener l)
	{

		if (listeners == null) {
			listeners = new Vector(2);
		}

		// The same listener is never registered twice, so it gets one event per change.
		if (! listeners.contains(l)) {
			listeners.addElement(l);
		}
	}
	/**
	 * Notifies the TableModelListeners that the data has changed.
	 * A new TableModelEvent is created, and the tableChanged() method
	 * is called for each listener.
	 */
	public void fireTableChanged() {
		if (listeners != null) {
			TableModelEvent event;
			// An event built from the source alone tells listeners that all row data may have
			// changed.
			event = new TableModelEvent(this);

			for (int i = 0; i < listeners.size(); i++) {
				((TableModelListener) listeners.elementAt(i)).tableChanged(event);
			}
		}
	}
	/**
	 * removes the indicated <CODE>TableModelListener</CODE> from
	 * the list of listeners that will be notified if the table data
	 * changes.
	 */
	public void removeTableModelListener (TableModelListener l) {

		if (listeners == null) return;
		listeners.removeElement(l);
	}
	/**
	 * Returns the class of the elements in the specified column.
	 *
	 * @param  columnIndex Index of the column being queried
	 * @return the Class of the objects/cells in the column.  If the column
	 *         type cannot be determined, java.lang.Object is returned
	 */
	public Class getColumnClass(int columnIndex){
		int colType = -1;
		try{
			colType = getColumnType(columnIndex);
		}catch(Exception e){}
		// If the type lookup throws, colType stays -1 and the column maps to Object. With no list
		// element the type is 21, which also falls to Object.
		switch  (colType) {
		case  25: // string
			// Classes are looked up by name once and cached in static fields shared by all
			// instances.
			if  (stringElementClass == null) {
				stringElementClass = classForName("com.ibm.aui.shared.CmStringElement");
			}
			return  stringElementClass;
		case  26: // number
			if  (numberElementClass == null) {
				numberElementClass = classForName("com.ibm.aui.shared.CmNumberElement");
			}
			return  numberElementClass;
		case  27: // date
			if  (dateTimeElementClass == null) {
				dateTimeElementClass = classForName("com.ibm.aui.shared.CmDateTimeElement");
			}
			return  dateTimeElementClass;
		// Types 27 and 28 share the date-time element class.
		case  28: // time
			if  (dateTimeElementClass == null) {
				dateTimeElementClass = classForName("com.ibm.aui.shared.CmDateTimeElement");
			}
			return  dateTimeElementClass;
		case  29: // boolean
			if  (booleanElementClass == null) {
				booleanElementClass = classForName("com.ibm.aui.shared.CmBooleanElement");
			}
			return  booleanElementClass;
		case  200: // data item
			if  (dataItemElementClass == null) {
				dataItemElementClass = classForName("com.ibm.aui.shared.CmDataItemElement");
			}
			return  dataItemElementClass;

		default :
			if  (objectClass == null) 
				objectClass =  classForName("java.lang.Object");
			return  objectClass;
		}
	}
	/**
	 * returns the number of columns
	 */
	public int getColumnCount()
	{
		if ((columnDefinitions == null) || (columnDefinitions.length < 1))
			return 0;

		return columnDefinitions.length;
	}
	public String getColumnName (int columnIndex)
	{
		try{
			return columnDefinitions[columnIndex].getNonHtmlHeaderValue();

		}catch(Exception e){
			DrLog.log( 8, null, "DrTableModel.getColumnName()", e );
		}		
		return "";
	}
	public int getRowCount()
	{
		rowCount = rows.size();
		return rowCount;
	}
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		// rowCount is the cached value last set by getRowCount or addRow. An index that is still
		// out of range fails inside the try below, is logged, and gives null rather than an
		// exception.
		if ((rowIndex > rowCount) ||  (columnIndex > columnDefinitions.length)){
			return null;
		}
		try{
			Vector row = (Vector) rows.elementAt(rowIndex);
			if(columnIndex >= row.size())
				return null;
			rowCount = rows.size();
			return row.elementAt(columnIndex);
			
		}catch(Exception e){
			DrLog.log( 8, null, "DrTableModel.getValueAt()", e );
		}		
		return null;
	}
	public boolean isCellEditable (int rowIndex, int columnIndex)
	{		
		CmDataElement dataElement = (CmDataElement) getValueAt(rowIndex, columnIndex);
		
		if (dataElement != null && dataElement.isOfType(200))
		{
			CmDataItemElement dataItem = (CmDataItemElement) dataElement;
			// A data item is editable only when its read-only flag was set explicitly and is
			// false. An unset flag counts as not editable.
			if (!dataItem.isReadOnlySet()) return false;
			return (!dataItem.isReadOnly());
		}
		return false;	
	}
	public void setValueAt (Object aValue, int rowIndex, int columnIndex)
	{
		if (rowIndex >= rows.size()){
			return;
		}
		if (columnIndex > columnDefinitions.length){
			return;
		}
		Vector row = (Vector) rows.elementAt(rowIndex);
		
		// Null or non-element values clear the cell without padding the row; a cell beyond the
		// row is already empty.
		if(aValue == null || ! (aValue instanceof CmElement)){
			if (columnIndex < row.size())
				row.setElementAt(null,columnIndex);
			return;
		}

		CmElement value = (CmElement) aValue;

		// Pad with nulls so setElementAt does not fail on a short row. For example, a row of size
		// 2 and column 4 gets three nulls added first.
		while  (row.size()  <=   columnIndex) 
			row.addElement(null);

		row.setElementAt(value,columnIndex);
	}
	/**
	 * Pads or trims the caller's vector in place to exactly columnDefinitions.length entries.
	 * Column definitions must be set before any row is added.
	 */
	private void checkRow(Vector row){

		boolean ret = true;
		//first make sure we have a value placeholder.
		// for each column in the definition.
		if(row.size() < columnDefinitions.length){
			for(int i = row.size(); i < columnDefinitions.length;i++){
				row.addElement(null);
			}
		}
		int max = row.size();
		// if the vector is longer than the columnDefinitions, remove
		// the extra elements in the rows.
		if(max > columnDefinitions.length){
			max = columnDefinitions.length;
			while(row.size() > max){
				row.remove(max);
			}
		}
	}
	/**
	 * Returns the new row's index. The first row added returns 0.
	 */
	public int addRow(Vector row){
		// enforce the rows to be the right length
		checkRow(row);

		rows.addElement(row);
		rowCount ++;
		return rowCount -1;
	}
	//-------------------------------------------------------------------------
	//
	// Method: getColumnType
	//
	//-------------------------------------------------------------------------
	/**
	*
	*	Gets the internal column type for the specified column number
	*	from the creator, which should be an instanceof DrTableCreator.
	*
	*	@param colIndex Column number which the internal type should
	*	be returned for.
	*
	*	@return The internal column type for the specified column
	*	number.
	*
	*	@throws Exception Occurs if the creator associated with the
	*	listElement is not a DrTableCreator.
	*/
	private int getColumnType(int colIndex) throws Exception
	{
		// 21 is returned without a list element, and -1 when the creator has no Integer entry for
		// the column. An index beyond the type list throws from get().
		if(listElement == null)
			return 21;
		
		DrCreator creator = DrUtilities.getCreator(listElement);
		if ((creator != null) && (creator instanceof DrTableCreator))
		{
			DrTableCreator tableCreator = (DrTableCreator) creator;
			ArrayList columnTypes = tableCreator.getColumnTypeDefs();
			
			if	((columnTypes != null) && (columnTypes.get(colIndex) != null) 
				&& columnTypes.get(colIndex) instanceof Integer)
			{
				return ((Integer)columnTypes.get(colIndex)).intValue();
			}
			else
			{
				return -1;
			}
		}
		else
		{
			throw	new Exception("Cannot determine column type");
		}		
	}
	public void setIgnoreTableStateChanged(boolean ignore){
		ignoreTableStateChanged = ignore;
	}
	public boolean getIgnoreTableStateChanged(){
		return ignoreTableStateChanged;
	}
	//-------------------------------------------------------------------------
	//
	// Method: buildFilterCriteria
	//
	//-------------------------------------------------------------------------
	public ColumnFilterDescriptor[] buildFilterCriteria (WTable table)
	{
		WTableColumn[] filteredColumns = table.getFilteredColumns();
		if((filteredColumns == null) || (filteredColumns.length == 0))
			return null;
		
		int length = 0;
		int numDrFilters = 0;
		// Non-DrTableColumn entries are set to null in the array the table returned. The loop
		// below skips them, and the result holds only DrTableColumn filters in column order.
		for(int i = 0; i< filteredColumns.length; i++)
		{
			if(filteredColumns[i] instanceof DrTableColumn)
				numDrFilters++;
			else
				filteredColumns[i] = null;
		} 
		
		ColumnFilterDescriptor filterCriteria[] = null;
		if ((filteredColumns != null) && (filteredColumns.length > 0))
		{
			filterCriteria = new ColumnFilterDescriptor[numDrFilters];
			length = filteredColumns.length;
			int count = 0;
			
			for (int i = 0; i < length; i++)
			{
				DrTableColumn column = (DrTableColumn) filteredColumns[i];
				
				if (column != null)
				{
					ColumnFilterDescriptor filter = column.createFilterDescriptor();
					
					// A column that builds no descriptor of its own still contributes one carrying
					// only its name.
					if (filter == null)
					{
						String name = column.getName();
						filter = new ColumnFilterDescriptor(name); 
					}
					filterCriteria[count++] = filter;
				}
			}
			return filterCriteria;
		}
		return filterCriteria;
	}
	//-------------------------------------------------------------------------
	//
	// Method: buildSortCriteria
	//
	//-------------------------------------------------------------------------
	public ColumnSortDescriptor[] buildSortCriteria (WTable table)
	{
		WTableColumn[] sortedColumns = table.getSortedColumns();
		if (sortedColumns == null)
			return null;
		int numDrSorts = 0;
		// As with filters, foreign columns are nulled in place. The result is null for a null or
		// empty input, and an empty array when no column is a DrTableColumn.
		for(int i = 0; i< sortedColumns.length; i++)
		{
			if(sortedColumns[i] instanceof DrTableColumn)
				numDrSorts++;
			else
				sortedColumns[i] = null;
		}
				
		ColumnSortDescriptor sortCriteria[] = null;
		if ((sortedColumns != null) && (sortedColumns.length > 0))
		{
			int length = sortedColumns.length;
			sortCriteria = new ColumnSortDescriptor[numDrSorts];
			int count = 0;
			
			for (int i = 0; i < length; i++)
			{
				DrTableColumn column = (DrTableColumn)sortedColumns[i];
				
				if (column != null)
				{
					String name = column.getName();
					sortCriteria[count++] = 
						new ColumnSortDescriptor(name,(column).isSortedAscending());
				}
			}
			return sortCriteria;
		}	
		return sortCriteria;
	}
	protected boolean isPageValid(WTable table) {
		CmElement obj = null;
		CmDataItemElement cell = null;
		int currentPage = table.getCurrentPage();
		int startIndex = 0;
		int endIndex = 0;
		// Multi-device tables keep their current page in their table state, which overrides the
		// page the table reports.
		if(table instanceof DrWMultiDeviceTable){
			DrTableCreator.EDrTableState mystate = ((DrWMultiDeviceTable)table).getDrTableState();	
			currentPage = mystate.getCurrentPage();
		}
		// For example, page 2 with 10 rows per page checks rows 20 to 29.
		startIndex = (currentPage * table.getRowsPerPage());
		endIndex = startIndex + table.getRowsPerPage();
		
		for (int row = startIndex; row < endIndex; row++) {
			for (int column = 0; column < table.getColumnCount(); column++) {
				Object temp = table.getValueAt(row, column);
				if (temp instanceof CmElement) {
					obj = (CmElement) table.getValueAt(row, column);
					// Only data item cells are validated, and the first invalid one ends the check
					// with false.
					if (obj.isOfType(200)) {
						cell = (CmDataItemElement) obj;
						if (!cell.isValid()) {
							return false;
						}
					}
				}
			}
		}
		return true;
	}
	
	
	static Class objectClass;
	static Class numberElementClass;
	static Class stringElementClass;
	static Class booleanElementClass;
	static Class dateTimeElementClass;
	static Class dataItemElementClass;
    /**
     * Turns the checked lookup failure into an unchecked error, so getColumnClass does not declare
     * it.
     */
    static Class classForName(String className) {
        try {
            return  Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw  new NoClassDefFoundError(e.getMessage());
        }
    }
}

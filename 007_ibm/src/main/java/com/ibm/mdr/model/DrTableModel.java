package com.ibm.mdr.model;

import com.ibm.aui.ColumnFilterDescriptor;
import com.ibm.aui.ColumnSortDescriptor;
import com.ibm.aui.shared.CmAudioElement;
import com.ibm.aui.shared.CmBooleanElement;
import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmDataItemElement;
import com.ibm.aui.shared.CmDateTimeElement;
import com.ibm.aui.shared.CmElement;
import com.ibm.aui.shared.CmImageElement;
import com.ibm.aui.shared.CmNumberElement;
import com.ibm.aui.shared.CmStringElement;
import com.ibm.aui.shared.CmTableElement;
import com.ibm.mdr.DrCreator;
import com.ibm.mdr.DrLog;
import com.ibm.mdr.DrUtilities;
import com.ibm.mdr.IDrDefines;
import com.ibm.mdr.wcl.DrTableColumn;
import com.ibm.mdr.wcl.DrTableCreator;
import com.ibm.ps.wcl.components.table.WTable;
import com.ibm.ps.wcl.components.table.WTableColumn;
import com.ibm.ps.wcl.core.layout.WBoxLayout;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * A basic TableModel that can be used by the WTable. It provides the minimum
 * functionality.
 * 
 * @see WTable
 */
public class DrTableModel implements TableModel, IDrDefines {
	/**
	 * Class name used as the prefix of every log location string in this model.
	 */
	private static final String CLAS = "DrTableModel";

	/** Copyright notice. */
	public static final String COPYRIGHT = "(C) Copyright Sample Vendor 2000-2002";
	private static final boolean DEBUG = false;

	// The column definitions
	protected DrTableColumn[] columnDefinitions = null;

	// The data - held in the form of a vector of vectors
	// It is assumed that the values in the columns are correct for the
	// columnDefinitions
	protected Vector rows = new Vector();
	/**
	 * Cached row count: getRowCount and getValueAt reload it from rows.size(), and addRow
	 * increments it.
	 */
	protected int rowCount = 0;

	protected CmTableElement tableElement = null;

	/** The list of interested parties. */
	protected Vector listeners = null;

	/** Whether or not to ignore any table state changes */
	protected boolean ignoreTableStateChanged = false;

	/**
	 * Simple constructor.
	 */
	public DrTableModel() {
		// empty
	}

	/**
	 * Comprehensive constructor.
	 * 
	 * @param cmTableElement
	 *            The underlying table element
	 */
	public DrTableModel(CmTableElement cmTableElement) {
		this.tableElement = cmTableElement;
	}

	/**
	 * Set the column definitions for the table.
	 * 
	 * @param cds
	 *            An array of the column definitions
	 * 
	 * @see DrTableColumn
	 */
	public void setColumnDefinitions(DrTableColumn[] cds) {
		this.columnDefinitions = cds;
	}

	/**
	 * Get the column definitions.
	 * 
	 * @return Returns an array of the column definitions for the table.
	 * 
	 * @see DrTableColumn
	 */
	public DrTableColumn[] getColumnDefinitions() {
		return this.columnDefinitions;
	}

	/**
	 * Add a listener to the list that is notified each time a change to the data
	 * model occurs.
	 * 
	 * @param l
	 *            The TableModelListener
	 */
	public void addTableModelListener(TableModelListener l) {
		// The listener list is created on the first registration, so fireTableChanged and
		// removeTableModelListener return early while it is still null.
		if (this.listeners == null)
			this.listeners = new Vector(2);

		// Duplicate registrations are ignored, so each listener gets one event per fire.
		if (!this.listeners.contains(l))
			this.listeners.addElement(l);
	}

	/**
	 * Cause table modification events to be delivered to all currently
	 * registered listeners.
	 */
	public void fireTableChanged() {
		if (this.listeners == null) // have we got any?
			return;

		// An event built from the source alone tells listeners that all row data may have changed.
		TableModelEvent event = new TableModelEvent(this); // create instance of
		for (int i = 0; i < this.listeners.size(); i++) {
			((TableModelListener) this.listeners.elementAt(i)).tableChanged(event);
		} // loop through the listeners, telling them about the event
	}

	/**
	 * Remove a listener from the list that is notified each time a change to the
	 * data model occurs.
	 * 
	 * @param l
	 *            the TableModelListener
	 */
	public void removeTableModelListener(TableModelListener l) {
		if (this.listeners == null) // have we got any?
			return;

		this.listeners.removeElement(l);
	}

	/**
	 * Returns the most specific superclass for which all cell values in the column
	 * are instances of that class.
	 */
	public Class getColumnClass(int columnIndex) {
		// -1 means the type is unknown, and an exception from getColumnType is swallowed, so such
		// a column reports Object.class.
		int colType = -1;
		try {
			colType = getColumnType(columnIndex);
		} catch (Exception e) {
		}

		// Codes 27 and 28 share CmDateTimeElement, and any code not listed falls back to
		// Object.class.
		switch (colType) {
		case -1:
			return (Object.class);
		case 25:
			return (CmStringElement.class);
		case 26:
			return (CmNumberElement.class);
		case 27:
			return (CmDateTimeElement.class);
		case 28:
			return (CmDateTimeElement.class);
		case 29:
			return (CmBooleanElement.class);
		case 200:
			return (CmDataItemElement.class);
		default:
			return (Object.class);
		}
	}

	/**
	 * Returns the number of columns.
	 */
	public int getColumnCount() {
		// A null array and an empty array both give zero columns.
		if (this.columnDefinitions == null || this.columnDefinitions.length < 1)
			return 0;
		else
			return this.columnDefinitions.length;
	}

	/**
	 * Returns the name of the column.
	 */
	public String getColumnName(int columnIndex) {
		String s = "";

		try {
			// Each definition must be a WTableColumn whose header value is a String; any failure
			// is logged and an empty name is returned.
			s = (String) ((WTableColumn) columnDefinitions[columnIndex]).getHeaderValue();
		} catch (Exception e) {
			e.printStackTrace();
			DrLog.log(LERR, null, CLAS + ".getColumnName()", e);
		}

		return s;
	}

	/**
	 * Returns the number of rows in this data table.
	 */
	public int getRowCount() {
		// Reload the cache so that rows added directly to the vector are counted.
		rowCount = rows.size();
		return rowCount;
	}

	/**
	 * Return the value for the cell at columnIndex and rowIndex.
	 */
	public Object getValueAt(int row, int column) {
		// Validate the row and column
		if (row > rowCount || column > columnDefinitions.length) {
			return null;
		}

		Object aValue = null;

		try {
			// Each row is a Vector of cells, and a row shorter than the column index gives null
			// instead of failing.
			Vector dataColumns = (Vector) rows.elementAt(row);
			if (column >= dataColumns.size())
				return null;

			rowCount = rows.size();

			if ((aValue = dataColumns.elementAt(column)) == null)
				return null;

		} catch (Exception e) {
			// Any failure, such as a row index past the end, is logged and gives null.
			e.printStackTrace();
			DrLog.log(LERR, null, CLAS + ".getValueAt()", e);
			aValue = null;
		}

		return aValue;
	}

	/**
	 * Returns true if the cell at columnIndex and rowIndex is editable.
	 */
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		// Cells are never edited through the table, but setValueAt can still be called from code.
		return false;
	}

	/**
	 * Set the value at the row and column.
	 * 
	 * @param aValue
	 *            The cell value
	 * @param row
	 *            The row index
	 * @param column
	 *            The column index
	 */
	public void setValueAt(Object aValue, int row, int column) {
		// Validate the row and column

		if (row >= rows.size()) {
			return;
		} else if (column > columnDefinitions.length) {
			return;
		}
		// The row must already exist, because only the column is padded below.
		Vector dataColumns = (Vector) rows.elementAt(row);
		if (aValue != null && (aValue instanceof CmElement)) {
			CmElement el = (CmElement) aValue;
			try {
				int colType = -1;
				try {
					colType = getColumnType(column);
				} catch (Exception e) {
					DrLog.log(LWARN, null, CLAS + ".setValueAt()", e);
				}

				// A type code that differs from the column type stores null, not the element; an
				// unknown column type (-1) accepts any listed code.
				if (colType != -1 && colType != el.getType()) {
					el = null;
				} else {
					switch (el.getType()) {
					case 25:
						el = (CmStringElement) aValue;
						break;
					case 26:
						el = (CmNumberElement) aValue;
						break;
					case 27:
						el = (CmDateTimeElement) aValue;
						break;
					case 28:
						el = (CmDateTimeElement) aValue;
						break;
					case 29:
						el = (CmBooleanElement) aValue;
						break;
					case 30:
						el = (CmImageElement) aValue;
						break;
					case 31:
						el = (CmAudioElement) aValue;
						break;
					default:
						el = null;
					}
				}
			} catch (ClassCastException e) {
				DrLog.log(LWARN, null, CLAS
						+ ".setValueAt() DrTableModel[ERROR]:Cannot set value. Does not conform to column definitions.", e);
				el = null;
			}

			// Pad with nulls so setElementAt can reach the column: a row of size 2 and column 4
			// gains three nulls.
			while (dataColumns.size() <= column)
				dataColumns.addElement(null);
			dataColumns.setElementAt(el, column);
		} else {
			// Just set the value at the row/column intersection to null
			if (column < dataColumns.size())
				dataColumns.setElementAt(null, column);
		}

	}

	/**
	 * Ensure the new row conforms to the column definitions.
	 * 
	 * @param row
	 *            A Vector containing the columns for the row
	 */
	private void checkRow(Vector row) {
		boolean ret = true;

		// Fill in any missing columns
		if (row.size() < columnDefinitions.length) {
			// With 3 definitions, a row of 1 cell gains two nulls.
			for (int i = row.size(); i < columnDefinitions.length; i++)
				row.addElement(null);
		}

		// Remove any extra columns
		int cols = row.size();
		if (cols > columnDefinitions.length) {
			cols = columnDefinitions.length;
			// Remove from the end down, so the indices still to be removed stay valid; a row of 5
			// with 3 definitions loses indices 4 and 3.
			for (int i = row.size() - 1; i >= cols; i--)
				row.remove(i);
		}

		// Check the columns
		CmDataElement el = null;
		for (int i = 0; i < cols; i++) {
			// WBoxLayout cells are kept as they are, and any other cell that is not a CmElement
			// becomes null.
			boolean isTreebleCell = (row.elementAt(i) instanceof WBoxLayout);
			if (row.elementAt(i) == null || (!(row.elementAt(i) instanceof CmElement) && !isTreebleCell)) {
				row.setElementAt(null, i);
				continue;
			}
			if (!isTreebleCell) {
				el = (CmDataElement) row.elementAt(i);

				try {
					int colType = -1;
					try {
						colType = getColumnType(i);
					} catch (Exception e) {
						DrLog.log(LWARN, null, CLAS + ".checkRow()", e);
					}

					// The same rule as setValueAt: a mismatched or unlisted type code leaves the
					// cell null.
					if (colType != -1 && colType != ((CmElement) el).getType()) {
						el = null;
					} else {
						switch (((CmElement) el).getType()) {
						case 25:
							el = (CmStringElement) el;
							break;
						case 26:
							el = (CmNumberElement) el;
							break;
						case 27:
							el = (CmDateTimeElement) el;
							break;
						case 28:
							el = (CmDateTimeElement) el;
							break;
						case 29:
							el = (CmBooleanElement) el;
							break;
						case 30:
							el = (CmImageElement) el;
							break;
						case 31:
							el = (CmAudioElement) el;
							break;
						default:
							el = null;
						}
					}
				} catch (ClassCastException e) {
					DrLog.log(LWARN, null, CLAS
							+ ".checkRow() DrTableModel[ERROR]:Cannot set value. Does not conform to column definitions.", e);
					el = null;
				}

				row.setElementAt(el, i);
			}
		}
	}

	/**
	 * Add a row at the end of the data table.
	 * 
	 * @param dataVector
	 *            A Vector of the data columns in the row
	 */
	public int addRow(Vector dataVector) {
		// The caller's Vector is changed in place and then stored, so later changes by the caller
		// show in the table.
		checkRow(dataVector);

		rows.addElement(dataVector);
		// Returns the new row's index, for example 2 when two rows existed; no event is fired
		// here, so callers use fireTableChanged.
		rowCount++;
		return rowCount - 1;
	}

	/**
	 * Find the column type for the specified column.
	 * 
	 * @param colIndex
	 *            The column index
	 * @return The column type
	 */
	private int getColumnType(int colIndex) throws Exception {
		// Without a table element every column type is unknown, and no cell is rejected for its
		// type.
		if (this.tableElement == null)
			return -1;

		DrCreator creator = DrUtilities.getCreator(this.tableElement);
		// The creator must be a DrTableCreator, or callers get an exception, which they treat as
		// type -1.
		if (creator == null || !(creator instanceof DrTableCreator))
			throw new Exception("Cannot determine column type");

		DrTableCreator tableCreator = (DrTableCreator) creator;
		ArrayList columnTypes = tableCreator.getColumnTypeDefs();
		// A null or non-Integer entry gives -1, and an index past the list size throws from
		// ArrayList.get.
		if (columnTypes == null || columnTypes.get(colIndex) == null || !(columnTypes.get(colIndex) instanceof Integer))
			return -1;

		return ((Integer) columnTypes.get(colIndex)).intValue();
	}

	/**
	 * Set whether or not to ignore any changes to the current table state.
	 * 
	 * @param ignore
	 *            Whether or not to ignore any changes to the current table state
	 */
	public void setIgnoreTableStateChanged(boolean ignore) {
		// The flag is only stored here and read through getIgnoreTableStateChanged.
		this.ignoreTableStateChanged = ignore;
	}

	/**
	 * Return whether or not we are ignoring a change to the current table state.
	 * 
	 * @return true if ignoring a change to the current table state
	 */
	public boolean getIgnoreTableStateChanged() {
		return this.ignoreTableStateChanged;
	}

	/**
	 * Build an array of ColumnFilterDescriptors based on the columns and filter
	 * criteria selected.
	 * 
	 * @param table
	 *            The WTable on which to check the filter criteria
	 */
	public ColumnFilterDescriptor[] buildFilterCriteria(WTable table) {
		ColumnFilterDescriptor[] filterCriteria = null;
		WTableColumn[] filterColumns = table.getFilteredColumns();
		// Returns null when the table has no filtered columns.
		if (filterColumns == null || filterColumns.length == 0)
			return null;

		// Make sure we only allow DrTableColumns through
		int numDr = 0;
		// Entries that are not DrTableColumns are nulled and left out of numDr.
		for (int i = 0; i < filterColumns.length; i++) {
			if (filterColumns[i] instanceof DrTableColumn)
				numDr++;
			else
				filterColumns[i] = null;
		}

		if (filterColumns == null || filterColumns.length <= 0)
			return filterCriteria;

		// Create the list of ColumnFilterDescriptors to be returned in the
		// TableState Change
		filterCriteria = new ColumnFilterDescriptor[numDr];

		DrTableColumn fColumn = null;
		int len = filterColumns.length;
		int n = 0;
		for (int i = 0; i < len; i++) {
			fColumn = (DrTableColumn) filterColumns[i];
			if (fColumn != null) {

				// Build the like criteria
				ColumnFilterDescriptor fd = fColumn.createFilterDescriptor();

				// Ensure that even if no filter descriptor is available for
				// this column, the column name is still returned.
				if (fd == null) {
					// The fallback descriptor carries only the column name.
					String cn = fColumn.getName();
					fd = new ColumnFilterDescriptor(cn);
				}

				filterCriteria[n++] = fd;
			}
		}

		return filterCriteria;
	}

	/**
	 * Build an array of ColumnSortDescriptors based on the columns that have been
	 * sorted.
	 * 
	 * @param table
	 *            The WTable on which to check the sort criteria
	 */
	public ColumnSortDescriptor[] buildSortCriteria(WTable table) {
		ColumnSortDescriptor[] sortCriteria = null;
		WTableColumn[] sortedColumns = table.getSortedColumns();
		int numDr = 0;

		// Make sure we only allow DrTableColumns through
		for (int i = 0; i < sortedColumns.length; i++) {
			if (sortedColumns[i] instanceof DrTableColumn)
				numDr++;
			else
				sortedColumns[i] = null;
		}

		if (sortedColumns == null || sortedColumns.length <= 0)
			return sortCriteria;

		// Create the list of columns and their sort order
		DrTableColumn sColumn = null;

		int len = sortedColumns.length;
		sortCriteria = new ColumnSortDescriptor[numDr];
		int n = 0;
		for (int i = 0; i < len; i++) {
			sColumn = (DrTableColumn) sortedColumns[i];
			if (sColumn != null) {
				String cn = sColumn.getName();
				// The sort direction comes from the WTableColumn state at the time of the call.
				sortCriteria[n++] = new ColumnSortDescriptor(cn, ((WTableColumn) sColumn).isSortedAscending());
			}
		}

		return sortCriteria;
	}

}

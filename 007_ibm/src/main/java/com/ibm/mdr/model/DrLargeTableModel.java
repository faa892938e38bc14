package com.ibm.mdr.model;

import com.ibm.aui.ColumnFilterDescriptor;
import com.ibm.aui.ColumnSortDescriptor;
import com.ibm.aui.DataDefinition;
import com.ibm.aui.DataException;
import com.ibm.aui.RendererTableDataEvent;
import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmListElement;
import com.ibm.aui.shared.CmTableElement;
import com.ibm.mdr.DrLog;
import com.ibm.mdr.DrRenderer;
import com.ibm.mdr.IDrDefines;
import com.ibm.ps.wcl.components.table.ITableModelExtensions;
import com.ibm.ps.wcl.components.table.WTable;

import java.util.Vector;

/**
 * This class encapsulates the support required for large table support.
 * 
 */
public class DrLargeTableModel extends DrTableModel implements ITableModelExtensions {
	private static final String CLAS = "DrLargeTableModel";
	public static final String COPYRIGHT = "(C) Copyright Example Corp. 2000-2002";
	private static final boolean DEBUG = false;
	/**
	 * Only a window of rows is held. dataPort keeps at most dataPortSize rows, and its first
	 * element is absolute row dataPortOffset.
	 */
	private Vector dataPort = null;
	private int dataPortOffset = 0;
	/**
	 * Starts at 0, so addRow stores nothing until setDataPortSize is given a value of 1 or more.
	 */
	private int dataPortSize = 0;
	private DrRenderer renderer = null;

	/**
	 * Constructor
	 * 
	 * @param cmTableElement
	 *            the table element that corresponds to this model
	 */
	public DrLargeTableModel(CmTableElement cmTableElement) {
		super(cmTableElement);
		// The table element must be a CmDataElement; otherwise this cast throws.
		renderer = (DrRenderer) ((CmDataElement) super.tableElement).getRenderer();
		init();
	}

	/**
	 * Clears the data port and initializes the dataPortOffset from the table's start row
	 */
	public void init() {
		// Every held row is discarded. If reading the start row fails, the offset keeps its
		// previous value, which is 0 at construction.
		dataPort = new Vector();
		try {
			// handle large table
			dataPortOffset = super.tableElement.getLargeTableStartRow();
			if (dataPortOffset < 0) {
				dataPortOffset = 0;
			}
		} catch (DataException e) {
			DrLog.log(IDrDefines.LWARN, null, "DrLargeTableModel.init:", e);
		}
	}

	/**
	 * Sets the data port size to the given number and reinitializes the data port.
	 */
	public void setDataPortSize(int i) {

		// Sizes below 1 are logged as errors and leave the size and the held rows unchanged.
		if (i < 1) {
			DrLog.log(IDrDefines.LERR, null, "DrLargeTableModel.setDataPortSize: dataPort must be of size atleast 1 or more");
			return;
		}

		this.dataPortSize = i;

		// Resizing always empties the window.
		init();
	}

	/**
	 * Returns the size of the data port
	 * 
	 * @return size of the data port
	 */
	public int getDataPortSize() {
		return dataPortSize;
	}

	/**
	 * Returns the number of filtered rows in the table, or the total rows if not available
	 * 
	 * @return the row count
	 */
	public int getViewRowCount() {

		if (tableElement == null) {
			return 0;
		}

		int rowCount = 0;

		try {
		  // A negative filtered count is treated as unavailable, and the total row count is used
		  // instead.
		  rowCount = super.tableElement.getLargeTableTotalFilteredRows();
          
		  if (rowCount < 0) {
              rowCount = super.tableElement.getTotalRows();
          }
		 

		} catch (DataException de) {
			// Chances of this being a non-large table are very high
			if (IDrDefines.ISDIAGMON) {
				DrLog.log(IDrDefines.LDIAGM, ((CmDataElement) super.tableElement).getUser(), CLAS
						+ ".getRowCount(), not a large table!");
			}
			// The log text names getRowCount, not this method.
			rowCount = super.tableElement.getTotalRows();
		}

		return rowCount;
	}

	/**
	 * Returns an object at a given row, column
	 * 
	 * @param rowIndex
	 *            index of the row
	 * @param columnIndex
	 *            index of the column
	 * @return the value at the specified row, column
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		// This writes the inherited rowCount field. refreshDataPort reads that field, so there it
		// holds the total from the last getValueAt call.
		rowCount = this.getTotalRows();

		if ((rowIndex <= rowCount) && (columnIndex <= columnDefinitions.length)) {
			try {
				// retrieve from data port if available
				Vector row = (Vector) dataPort.elementAt(rowIndex - dataPortOffset);

				// A row shorter than the requested column gives null instead of throwing.
				if ((row == null) || (row.size() <= columnIndex)) {
					return null;
				} else {
					return row.elementAt(columnIndex);
				}

			} catch (Exception e) {
				DrLog.log(IDrDefines.LWARN, renderer.getUser(), CLAS + ".getValueAt: rowIndex " + rowIndex + " is invalid", e);
				renderer.queueListenerException(e);
				return null;
			}
		} else {
			DrLog.log(IDrDefines.LWARN, renderer.getUser(), CLAS + ".getValueAt: rowIndex " + rowIndex + " is invalid");
			return null;
		}
	}

	/**
	 * Sends an rerender request to the renderer to refresh the values in the data port. The data port is refreshed
	 * around the row specified.
	 * 
	 * @param row
	 *            the row to be centered around; this row will be fully visible
	 * @param forward
	 *            indicator of whether the newOffset should be added to the exisiting offset or replace it
	 */
	private void refreshDataPort(int row, boolean forward) {
		// calc new offset
		int newDataPortOffset = row - dataPortSize / 2;

		// set boundaries
		if (newDataPortOffset < 0) {
			newDataPortOffset = 0;
		} else if (newDataPortOffset + dataPortSize > rowCount) {
			newDataPortOffset = Math.max(0, rowCount - dataPortSize);
		}

		// init renderer table data event and queue it.
		String binding = ((CmListElement) tableElement).getBinding();
		RendererTableDataEvent event = new RendererTableDataEvent(renderer, tableElement, binding, null, false,
				newDataPortOffset, dataPortSize);

		renderer.setSubmitType(IDrDefines.SUBMIT_ALL);
		// The computed offset goes only into the queued event. The offset kept afterwards is read
		// back from the table element.
		renderer.queueRendererEvent(event, 4);

		// set the newDataPortOffset. Note that this value may not be the same as the one set in the runtime table
		// element
		try {
			dataPortOffset = this.tableElement.getLargeTableStartRow();
		} catch (Exception e) {
			DrLog.log(IDrDefines.LWARN, renderer.getUser(), CLAS + ".refreshDataPort: error retrieving dataPortOffset",
					e);
		}
	}

	/**
	 * Adds a row to the data port
	 * 
	 * @param vRow
	 *            a row to be added to data port
	 * @return the index of the last row in the data port
	 */
	public int addRow(Vector vRow) {
		// Since we don't know the offset here, we might get the
		// same row multiple number of times before
		// returning to the renderer end. We only append rows if
		// we dont exceed the dataport size
		if (dataPort.size() < dataPortSize) {
			dataPort.addElement(vRow);
		}

		return (dataPort.size() - 1);
	}

	/**
	 * Returns the model row index from the view row index
	 * 
	 * @param viewRow
	 *            the view row index
	 * @return the model row index
	 */
	public int getModelRowIndex(int viewRow) {
		// This model never reorders rows. Sort and filter changes go to the DataDefinition
		// instead.
		return viewRow;
	}

	/**
	 * Returns the view row index from the model row index
	 * 
	 * @param modelRow
	 *            the model row index
	 * @return the view row index
	 */
	public int getViewRowIndex(int modelRow) {
		return modelRow;
	}

	public int getTotalRows() {
		int totalRows = super.tableElement.getTotalRows();
		return totalRows;
	}

	/**
	 * Called from the table renderer when the table state changes, e.g., sort/filter. Is overridden here to handle it
	 * slightly differently.
	 */
	public void tableStateChanged(int type, WTable source) {
		// While this flag is set, every state change is ignored, including the null-table check.
		if (super.ignoreTableStateChanged) {
			return;
		}

		if (source == null) {
			DrLog.log(IDrDefines.LWARN, renderer.getUser(), CLAS + ".tableStateChanged called with null table and stateID "
					+ type);
			return;
		}

		// based on the state update the table model: 1 = sort, 2 = filter, 3 = page
		switch (type) {
			case 1: {
				handleSortChange(source);
				break;
			}

			case 2: {
				handleFilterChange(source);
				break;
			}

			case 3: {
				handlePageChange(source);
				break;
			}

			default: {
				if (IDrDefines.ISDIAGMON) {
					DrLog.log(IDrDefines.LDIAGM, renderer.getUser(), CLAS + ".tableStateChanged() received unknown stateID "
							+ type);
				}

				return;
			}
		}
	}

	/**
	 * Handles the page change event
	 */
	protected void handlePageChange(WTable source) {
		int currentPage = source.getCurrentPage();
		int rowsPerPage = source.getRowsPerPage();

		// get first and last row in the data port
		int firstRowInDataPort = dataPortOffset;
		// Offset 40 and size 20 give a last row of 59. Pages are zero-based: page 3 at 20 rows per
		// page asks for rows 60 to 79.
		int lastRowInDataPort = dataPortOffset + dataPortSize - 1;

		// get the first and last desired rows
		int firstDesiredRow = currentPage * rowsPerPage;
		int lastDesiredRow = firstDesiredRow + rowsPerPage - 1;

		// The window is refreshed only when part of the requested page lies outside it. The
		// backward branch centers on the page's first row, the forward branch on its middle row.
		if (firstDesiredRow < firstRowInDataPort) {
			refreshDataPort(firstDesiredRow, false);
		} else if (lastDesiredRow > lastRowInDataPort) {
			refreshDataPort(firstDesiredRow + rowsPerPage / 2, true);
		}
	}

	/**
	 * Handles the filter change event
	 */
	protected void handleFilterChange(WTable source) {
		try {
			ColumnFilterDescriptor[] filter = buildFilterCriteria(source);

			DataDefinition myDataDefinition = renderer.getDataDefinition();
			// The criteria are set before the event is queued. The event reuses the current offset
			// and size. Any failure is only logged, and no event is queued if the failure comes
			// before the queue call.
			myDataDefinition.setFilterCriteria(tableElement, filter);

			// init renderer table data event and queue it.
			String binding = ((CmListElement) tableElement).getBinding();
			RendererTableDataEvent event = new RendererTableDataEvent(renderer, tableElement, binding, null, false,
					dataPortOffset, dataPortSize);

			renderer.setSubmitType(IDrDefines.SUBMIT_ALL);
			renderer.queueRendererEvent(event, 4);
		} catch (java.lang.Throwable t) {
			DrLog.log(IDrDefines.LWARN, renderer.getUser(), CLAS + ".handleFilterChange()", t);
		}
	}

	/**
	 * Handles the sort change indicator
	 */
	protected void handleSortChange(WTable source) {
		try {
			// Same order as the filter case: set the criteria first, then queue a reload of the
			// current window.
			ColumnSortDescriptor[] sort = buildSortCriteria(source);
			DataDefinition myDataDefinition = renderer.getDataDefinition();
			myDataDefinition.setSortCriteria(tableElement, sort);

			// init renderer table data event and queue it.
			String binding = ((CmListElement) tableElement).getBinding();
			RendererTableDataEvent event = new RendererTableDataEvent(renderer, tableElement, binding, null, false,
					dataPortOffset, dataPortSize);

			renderer.setSubmitType(IDrDefines.SUBMIT_ALL);
			renderer.queueRendererEvent(event, 4);
		} catch (java.lang.Throwable t) {
			DrLog.log(IDrDefines.LWARN, renderer.getUser(), CLAS + ".handleSortChange()", t);
		}
	}
}

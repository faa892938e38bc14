/*
 * Builds a paged, multi-device table widget for a list element that is either a table or a tree
 * with a row structure, and keeps the user's view settings across rebuilds. create is the entry
 * point: it classifies the element, reuses a table stored in the renderer's persistent store or
 * builds a new table model, column model and table, then restores saved state, applies the
 * element's sort and filter criteria, wires selection listeners and assembles the container that
 * holds the find bar, optional width markup and table. The inner EDrTableState holds view settings
 * and the find-bar widgets; reset saves it in the renderer's persistent store under the list
 * element and then clears the creator's fields. m_tableContainer is set only by
 * initDrTableCreator, which reconstruct runs, so it has to run before create.
 */
package com.ibm.mdr.wcl;

import com.ibm.aui.ColumnFilterDescriptor;
import com.ibm.aui.ColumnSortDescriptor;
import com.ibm.aui.DataDefinition;
import com.ibm.aui.DataException;
import com.ibm.aui.UserContext;
import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmDataItemElement;
import com.ibm.aui.shared.CmElement;
import com.ibm.aui.shared.CmListElement;
import com.ibm.aui.shared.CmRowStructureElement;
import com.ibm.aui.shared.CmShowable;
import com.ibm.aui.shared.CmTableElement;
import com.ibm.aui.shared.CmTreeElement;
import com.ibm.aui.shared.CmUser;
import com.ibm.mdr.DrContainerCreator;
import com.ibm.mdr.DrDescriptor;
import com.ibm.mdr.DrLayout;
import com.ibm.mdr.DrLog;
import com.ibm.mdr.DrRenderer;
import com.ibm.mdr.DrUtilities;
import com.ibm.mdr.IDrDefines;
import com.ibm.mdr.model.DrLargeTableModel;
import com.ibm.mdr.model.DrLargeTableSelectionModel;
import com.ibm.mdr.model.DrTableModel;
import com.ibm.ps.wcl.components.table.DefaultTableColumnModel;
import com.ibm.ps.wcl.components.table.DefaultTableSelectionModel;
import com.ibm.ps.wcl.components.table.ITableFilter;
import com.ibm.ps.wcl.components.table.WMultiDeviceTable;
import com.ibm.ps.wcl.components.table.WTable;
import com.ibm.ps.wcl.components.table.WTableColumn;
import com.ibm.ps.wcl.core.WComponent;
import com.ibm.ps.wcl.core.WContainer;
import com.ibm.ps.wcl.core.cell.DefaultCell;
import com.ibm.ps.wcl.core.form.AWSingleSelect;
import com.ibm.ps.wcl.core.form.WButton;
import com.ibm.ps.wcl.core.form.WCheckBox;
import com.ibm.ps.wcl.core.form.WComboBox;
import com.ibm.ps.wcl.core.form.WTextEntry;
import com.ibm.ps.wcl.core.layout.WGridLayout;
import com.ibm.ps.wcl.core.layout.WTitledLayout;
import com.ibm.ps.wcl.core.markup.AWMarkup;
import com.ibm.ps.wcl.core.markup.WContentMarkup;
import com.ibm.ps.wcl.core.markup.WTextComponent;
import com.ibm.ps.wcl.core.renderer.RendererInfo;
import com.ibm.ps.wcl.core.skin.AStyleInfo;
import com.ibm.webnav.ui.WnObjectPool;
import com.ibm.webnav.ui.WnUser;

import java.awt.GridBagConstraints;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Vector;

import javax.swing.DefaultListModel;

/**
 * One instance builds one widget at a time: create fills the element, model and widget fields, and
 * reset empties them so the instance can serve another element.
 */
public class DrTableCreator extends DrContainerCreator implements IDrDefines
{
    public static final String COPYRIGHT = "(C) Copyright Sample Vendor 2000-2002";

    /** The name of the class, used in debugging statements. */    
    private static final String CLAS= "DrTableCreator";
    
    /**
	 * DEBUG flag.
	 */
	private static final boolean DEBUG = false;
	
	/**
	 * Rows-per-page fallback used when the optimum size is negative, or zero for trees and large
	 * tables.
	 */
	public static final int DEFAULT_TABLE_SIZE = 12;
	/**
	 * Multiplies the optimum size into the large-table data port size; with 1 the data port equals
	 * the optimum size.
	 */
	public static final int DATAPORT_MULTIPLIER = 1;
	/**
	 * Data port size used by getDataportSize when the optimum size is zero or negative.
	 */
	public static final int DEFAULT_DATAPORT_SIZE = 12;

	/*
	 * Estimated pixel width of one character, used to convert the
	 * OPTIMUM-LENGTH character width into a pixel width.
	 */
	private static final int HTML_CHAR_WIDTH = 13;

	/**
	 * listEl is set for both tables and trees; tableEl and treeEl are set only for their own kind,
	 * so exactly one of them is non-null after create classifies the element.
	 */
	private CmListElement listEl = null;
	private CmTableElement tableEl = null;
	private CmTreeElement treeEl = null;
	/**
	 * True only for a tree element with a row structure; it picks the tree selection listener in
	 * create and skips the STATUS-BAR check in assignSundrySettings.
	 */
	boolean isTreeble = false;
	private DrTableModel tableModel = null;
	private DefaultTableSelectionModel selModel = null;
	private DefaultTableColumnModel columnModel = null;
	private DrWMultiDeviceTable wTable = null;
	/**
	 * Value passed to setSelectionMode: policies 0 and 1 map to 0, policy 2 maps to 2, anything
	 * else or a disabled element gives -1.
	 */
	private int selectionPolicy = -1;

	/**
	 * Row indices queued by addSelection; create reads them once, after the table is built, and
	 * only reset clears them.
	 */
	private Vector selections = new Vector(50,50);
	protected boolean showHeader = true;
	/**
	 * Set by createTableColumnModel: false when the element has no row structure, in which case no
	 * column definitions are given to the model and the header is hidden.
	 */
	protected boolean hasColumnModel = true;
	/**
	 * Stays true unless createTableColumn sees a non-null column element, so a row structure whose
	 * columns are all hidden still hides the header.
	 */
	protected boolean emptyColumnModel = false;

	/**
	 * The comparators are static, so every creator and every column of the same type shares one
	 * instance.
	 */
	protected static DrStringComparator stringComparator = new DrStringComparator();
	protected static DrNumberComparator numberComparator = new DrNumberComparator();
	protected static DrBooleanComparator booleanComparator = new DrBooleanComparator();
	protected static DrDateTimeComparator dateTimeComparator = new DrDateTimeComparator();
	protected static DrAudioImageComparator audioImageComparator = new DrAudioImageComparator();

	/**
	 * Positions, in the row structure's child list (with the tree element at position 0 for
	 * trees), of columns that are not shown and so get no table column.
	 */
	private ArrayList colsToExclude = new ArrayList();
	/**
	 * Element type code per column model index, written by createTableColumn.
	 */
	private ArrayList columnTypeDefs = new ArrayList();
	/**
	 * Set when a column's own ALLOW-SORTING or ALLOW-FILTERING style enables the feature, so
	 * getFeatureSet keeps that feature even when the table as a whole does not allow it.
	 */
	private boolean needSortFeature = false;
	private boolean needFilterFeature = false;

	/**
	 * Hidden holder of editable cell components, rebuilt by each registerChildrenWithForm call.
	 */
	protected WContainer container = null;
	protected DefaultCell myCell = null;
	
	// used for object pooling
    protected boolean bIsPooled = true;
    /**
     * destroy returns the instance to the object pool only when this is true and bIsPooled is
     * false.
     */
    protected boolean bCreatedByPool = false;

	public WMultiDeviceTable getTable()
	{
		return wTable;
	}

	public ArrayList getColumnTypeDefs()
	{
		return columnTypeDefs;
	}

	/**
	 * Copies the given entries into the existing list instead of keeping the caller's list; a null
	 * argument leaves the current entries unchanged.
	 */
	public void setColumnTypeDefs(ArrayList columnTypeDefs)
	{
		if(columnTypeDefs != null)
		{
			if(this.columnTypeDefs == null)
			{
				this.columnTypeDefs = new ArrayList();
			}
			else
			{
				this.columnTypeDefs.clear();
			}
			this.columnTypeDefs.addAll(columnTypeDefs);
		}
	}

	public DrTableModel getTableModel()
	{
		return tableModel;
	}

	public ArrayList getColsToExclude()
	{
		return colsToExclude;
	}

	public DefaultTableColumnModel getTableColumnModel()
	{
		return columnModel;
	}

	public void setTableColumnModel(DefaultTableColumnModel columnModel)
	{
		this.columnModel = columnModel;
	}

	/**
	 * refreshModel - Refreshes the contents of the table model if it is a large table model.
	 */
	public void refreshModel()
	{
		// Only a large table model is reinitialised; for any other model this does nothing.
		if(tableModel instanceof DrLargeTableModel)
			((DrLargeTableModel)tableModel).init();
	}

	public DefaultTableSelectionModel getSelectionModel()
	{
		return selModel;
	}

	public void addSelection(int i)
	{
		// Indices are relative to the large-table start row; they only take effect if queued
		// before create builds a new table.
		selections.addElement(new Integer(i));
	}

	/**
	* create - For the given table/tree, populate the DrTableModel, intialize the columns from the
	* table's row structure, and add as listeners to the table model.
	*
	* @param dataEl The node which we are creating the widget for.
	* @param renderer The renderer this widget is being created for (in most cases, this
	* has already been set on the node.)
	*/
	public void create(CmDataElement dataEl, DrRenderer renderer)
	{
		// create does one of two things: when the renderer already holds a table for the element
		// it reuses that table and its models, otherwise it builds everything; both paths then set
		// the header, wrapper markup, container, caption, find bar and filter row.
		if (ISDIAGHON)
			DrLog.log(7, dataEl.getUser(),
				"DrTableCreator.create");
			
		// All three element fields are cleared first so a value from an earlier call cannot
		// survive into this one.
		tableEl = null;
		treeEl = null;
		listEl = null;
        
		// The tree test needs a row structure as well as the tree type code; a tree without one
		// that does not also pass the table type check falls to the error branch.
		isTreeble = false;
        // type checks are used instead of instanceof checks
        if ( dataEl.isOfType(20)
                      && ((CmTreeElement)dataEl).getRowStructure() != null )
		{
			isTreeble = true;
			treeEl = (CmTreeElement) dataEl;
			listEl = (CmListElement) dataEl;
		}
        else if (dataEl.isOfType(17))
        {
			tableEl = (CmTableElement)dataEl;
			listEl = (CmListElement)dataEl;
		}
		else
		{
			// An element of any other kind is logged and its exception queued on the renderer; no
			// widget is built and body is left untouched.
			Exception e = new Exception(
				"Trying to create a table with a "
					+ ((CmElement) dataEl).getTagName());
			DrLog.log(
				8,
				renderer.getUser(),
				"DrTableCreator.create() Error trying to create a table with a "
					+ ((CmElement) dataEl).getTagName(),
				e);
			renderer.queueListenerException(e);
			return;
		}

		DrDescriptor descriptor = getDescriptor(listEl);
		// Without a descriptor nothing is built and no error is queued, only a log entry.
		if (null == descriptor)
		{
			DrLog.log(
				4,
				renderer.getUser(),
				"DrTableCreator.create() the descriptor is null for "
					+ ((CmElement) listEl).getName()
					+ " something might be wrong");
			return;
		}
		// Linking the descriptor back to this creator lets code that holds only the element reach
		// the creator.
		descriptor.creator = this;

		DrUtilities.setMyChoiceWidget(listEl);

		// For example, a list with policy 1 gets mode 0, policy 2 gets mode 2 and policy 5 gets
		// -1; the disabled check below overrides all of them.
		switch (listEl.getSelectionPolicy())
		{
			case 0 :
			case 1 :
				selectionPolicy = 0;
				break;
			case 2 :
				selectionPolicy = 2;
				break;
			default :
				selectionPolicy = -1;
		}

		if (!listEl.isEnabled()) // table is disabled
		{
			selectionPolicy = -1;
		}

		int viewPortSize = DEFAULT_DATAPORT_SIZE;

		EDrTableState mystate = null;
		
		// check to see if a DrWTable has already been created for this
		// particular listElement in which case we don't want to create a
		// new one.

		wTable = getAvailableTable(listEl);
		// reuseTable turns true only when saved EDrTableState is found on the build path, not when
		// an existing table is reused; it later picks saved find-bar and filter-row visibility.
		boolean reuseTable = false;
		// A reused table keeps its models, so none of the build steps below run and its columns,
		// listeners and saved state stay as they are.
		if (wTable != null) {
			// reuse it
			tableModel = (DrTableModel)wTable.getModel();
			selModel = (DefaultTableSelectionModel)wTable.getSelectionModel();
			columnModel = (DefaultTableColumnModel)wTable.getColumnModel();
		}
		else
		{
			// A tree element: an optimum size of 0 or below falls back to DEFAULT_TABLE_SIZE, so 0
			// gives 12 rows per page and 8 gives 8.
			if (tableEl == null) // table treebled
			{
				tableModel = new DrTableModel(listEl);
				viewPortSize = getOptimumSize(listEl);
				if(viewPortSize == 0)
					if(tableEl != null)
						viewPortSize = tableEl.getTotalRows();
					else
						viewPortSize = DEFAULT_TABLE_SIZE;
				else if (viewPortSize<0)
					viewPortSize=DEFAULT_TABLE_SIZE;
			}
			else
			{
				// An ordinary table: an optimum size of 0 means show every row, for example 40
				// rows per page when the table has 40 rows, while a negative value gives 12.
				if(!tableEl.isLargeTable())
				{
					tableModel = new DrTableModel(listEl);
					viewPortSize = getOptimumSize(listEl);
					if(viewPortSize == 0)
						if(tableEl != null)
							viewPortSize = tableEl.getTotalRows();
						else
							viewPortSize = DEFAULT_TABLE_SIZE;
					else if (viewPortSize<0)
						viewPortSize=DEFAULT_TABLE_SIZE;
				}
				else
				{
					// A large table: 0 or below gives 12, then the result is capped at the total
					// rows, so an optimum of 20 on a 15-row table gives 15 rows per page.
					tableModel = new DrLargeTableModel(tableEl);
					int dataPortSize = getDataportSize(tableEl);
					viewPortSize = getOptimumSize(tableEl);
					if (viewPortSize<=0)
						viewPortSize=DEFAULT_TABLE_SIZE;
					 
					if (viewPortSize>tableEl.getTotalRows())
						viewPortSize=tableEl.getTotalRows();
					((DrLargeTableModel)tableModel).setDataPortSize(dataPortSize);
				} 
			}
			// Table state changes are ignored while the widget is assembled; the flag is cleared
			// again at the end of this block.
			tableModel.setIgnoreTableStateChanged(true);

			// Must run before the header test, populateColumnDefs and getFeatureSet, because it
			// sets hasColumnModel, emptyColumnModel and the sort and filter need flags they read.
			columnModel = createTableColumnModel(listEl);

			if (!hasColumnModel || emptyColumnModel)
				showHeader = false;

			// populate columnModel and table
			if (hasColumnModel)
				populateColumnDefs(columnModel, tableModel);

			// At this point wTable is null, because no stored table was found, and selModel still
			// holds whatever the field held before; the selection model is read back from the
			// table below.
			wTable = new DrWMultiDeviceTable(tableModel, columnModel, selModel, getFeatureSet(listEl));
			wTable.setTableElement(tableEl);
			wTable.setRenderer(renderer);
			
			if(tableEl != null) {
				// Only table elements register the widget on their descriptor; tree tables do not.
				DrUtilities.getDescriptor(tableEl).tableWidget = wTable;
			}
			
			// large tables validate and use their own selection model
			if(tableEl != null && tableEl.isLargeTable())
			{
				wTable.setValidationActive (true);
				wTable.setSelectionModel(new DrLargeTableSelectionModel(wTable));
			}
			else
				wTable.setValidationActive (false);

			wTable.setSelectionMode(selectionPolicy);
			// Read back after setSelectionMode because a large table has just been given a
			// different selection model.
			selModel = (DefaultTableSelectionModel)wTable.getSelectionModel();

			wTable.setRowsPerPage(viewPortSize);

			// add rendering objects
			assignTableCellRenderer(wTable, renderer);

			// Filter + Status bar + Behavioral
			assignSundrySettings(wTable);

			// add to recursion list and add as table model listener
			recurseChildren(listEl, renderer);

			// Fired once after recurseChildren so the model reports its full content to listeners
			// in one change.
			tableModel.fireTableChanged();

			wTable.getCurrentPage();

			// A saved EDrTableState from an earlier render marks the table as preserved; otherwise
			// a fresh state with default settings is stored, replacing any other object kept under
			// the element.
			Object obj = renderer.getPersistentObject(listEl);

			if (obj instanceof EDrTableState) {
				// restore from previous (but still valid) instance
				mystate = (EDrTableState)obj;
				reuseTable = true;	// indicate that table was preserved
			} else if(mystate == null) {
				// restore from new information
				mystate = new EDrTableState();
				renderer.putPersistentObject(listEl, mystate);
			}
			
			if (mystate != null)  {
				// Restoring a fresh state applies its defaults, such as page 0 and a visible
				// filter row; a saved find dialog replaces the one made by initDrTableCreator.
				mystate.restoreTableState(wTable, listEl);
				if (mystate.findDialog != null)	{		// restore a previously built find dialog
					restoreFindDialog(this, mystate);
				}
			}

			// Sorts and filters are applied after restoreTableState because it clears all filters
			// and sorted columns; applied earlier they would be wiped.
			setSortsOnTable(listEl, wTable);
			setFiltersOnTable(listEl, wTable);

			// The toolbar set by assignSundrySettings and restoreTableState is overridden here by
			// the element's enabled flag.
			wTable.setToolbarVisible(listEl.isEnabled());

			// The start row offsets queued selections for large tables; if reading it fails the
			// error is logged and queued and the offset stays 0.
			int largeTableStartRow = 0;
			if(tableEl != null)
				if(tableEl.isLargeTable())
				{
					if(selModel instanceof DrLargeTableSelectionModel)
						((DrLargeTableSelectionModel)selModel).setTableElement(tableEl);
					try
					{
						largeTableStartRow = tableEl.getLargeTableStartRow();
					} catch (Throwable t) {
						DrLog.log(8, renderer.getUser(),
							"DrTableCreator.create() Something went wrong.  ", t);
						
						renderer.queueListenerException(t);
					}
				}

			// Each queued index is shifted by the start row and mapped to a view row, so with a
			// start row of 100 a queued 3 selects whatever view row model row 103 shows.
			if(selModel != null)
			{
				for (int i = 0; i < selections.size(); i++)
				{
					int rowNum = ((Integer)selections.elementAt(i)).intValue() + largeTableStartRow;
					int viewRowNum = wTable.getViewRowIndex(rowNum);
					selModel.addSelectionInterval(viewRowNum, viewRowNum);
				}

				// Tables and tree tables get different selection listeners; each is also
				// registered on the descriptor.
				if (!isTreeble)
				{
					DrTableSelectionListener selListener;
					selListener = new DrTableSelectionListener(listEl, renderer, wTable);
					selModel.addListSelectionListener(selListener);
					descriptor.addListener(selListener);
				}
				else
				{
					DrTreeTableSelectionListener selListener;
					selListener = new DrTreeTableSelectionListener(
						treeEl,
						renderer,
						wTable);
					selModel.addListSelectionListener(selListener);
					descriptor.addListener(selListener);
				}
			}
			tableModel.setIgnoreTableStateChanged(false);
		}

		// A header requested by the column model is still shown only with a selection column or at
		// least one caption that is not blank, so captions that are all spaces hide it.
		if (showHeader)
		{
			// show the header only if a column has a non-empty caption
			// or a selection column exists
			showHeader = false;

			if (!wTable.selectionColumnExists())
			{
				WTableColumn curColumn = null;
				for (int i = 0; i < columnModel.getColumnCount(); i++)
				{
					curColumn = columnModel.getColumn(i);
					if ((curColumn != null)
						&& (curColumn.getHeaderValue() != null)
						&& (curColumn.getHeaderValue().toString().trim().length()
							> 0))
					{
						showHeader = true;
						break;
					}
				}
			}
			else
				showHeader = true;
		}
		wTable.setHeaderVisible(showHeader);
		
		wTable.setMinimumRowsDisplayed(3);

		WContentMarkup topMarkup  = null;
		WContentMarkup bottomMarkup = null;
		
		// The element's user is cast to WnUser to read the client browser type and version for the
		// markup below.
		int browserType = ((WnUser)dataEl.getUser()).getClientBrowserType();
		double browserVersion = ((WnUser)dataEl.getUser()).getClientBrowserVersion();		
		
		if(tableEl != null) {
			// wrap the table in a div whose width comes from the OPTIMUM-LENGTH style property
			String sOptimumWidth = ((CmDataElement)tableEl).getStyleProperty("OPTIMUM-LENGTH");
			if(sOptimumWidth != null && !sOptimumWidth.equals("")) {
				int optimumWidth = (Integer.valueOf(sOptimumWidth)).intValue();
				if(optimumWidth > 0)
				{
					// Widths below 20 characters are raised to 20, so 8 gives 20 * 13 = 260 pixels
					// and 30 gives 390 pixels.
					if(optimumWidth < 20)
						optimumWidth = 20;
					int width = optimumWidth * HTML_CHAR_WIDTH;
					StringBuffer stringBodyBuff = new StringBuffer();
					topMarkup = new WContentMarkup();
					bottomMarkup = new WContentMarkup();
					// For browser type 20 at version 5.0 or later the wrapper scrolls horizontally
					// only; for all other clients it overflows automatically and closes with an
					// empty paragraph.
					if(browserType == 20 && browserVersion >= 5.0)
					{
						stringBodyBuff.append("<div style=\"width:" + width +"px;overflow-x:scroll;\">");
						((AWMarkup)bottomMarkup).setMarkup("</div>", new RendererInfo(RendererInfo.HTML_ALL));
					}
					else
					{
						stringBodyBuff.append("<div style=\"width:" + width +"px;height:auto;overflow:auto\">" );
						((AWMarkup)bottomMarkup).setMarkup("<p/></div>",new RendererInfo(RendererInfo.HTML_ALL));
					}
					((AWMarkup)topMarkup).setMarkup(stringBodyBuff.toString(),new RendererInfo(RendererInfo.HTML_ALL));
				}
			}
		}						

		// The container becomes the body; items are added in order find dialog, opening markup,
		// table, closing markup, so the two markups wrap the table.
		this.body = m_tableContainer;
		
		// the find dialog goes above the table
		m_tableContainer.add(m_FindDialog);
		
		if(topMarkup != null) {
			m_tableContainer.add(topMarkup);
		}

		m_tableContainer.add(wTable);
		
		if(bottomMarkup != null) {
			m_tableContainer.add(bottomMarkup);
		}

		// Create the caption if we have one.

		String capText = DrUtilities.getActualCaptionText(listEl);
		if(capText != null)
		{
			// A separate caption becomes plain text; otherwise the caption is a titled layout
			// whose subheading flag comes from the element.
			if(DrUtilities.isSeperateCaptionNeeded(listEl))
			{
				WTextComponent capGui = new WTextComponent(capText);
				caption = capGui;
			}
			else
			{
				WTitledLayout titledLayout = new DrTitledLayout(capText);
				caption = titledLayout;
				titledLayout.setSubheading(isASubheading(listEl));
			}
		}

		// these will auto check for captionImage/captionAudio
		createCaptionImage(dataEl);
		createCaptionAudio(dataEl);

		// Enabled, visible and hint settings come from the list element for both tables and trees.
		setComponentsEnabled(listEl.isEnabled());
		setComponentsVisible(listEl.isShown());
		setComponentsDescription(((CmDataElement)listEl).getHintText());

		if(tableEl != null)	// table only.
		{
			// Setup table finding
			if (tableEl.isAllowSearching())
			{
			    // The listener is created only when none exists, so one brought back by
			    // restoreFindDialog is kept.
			    if(m_FindListener == null)
				    m_FindListener = new DrTableFindListener(dataEl, renderer, wTable);
				
				// A preserved table uses the saved find-bar visibility, a new one uses the
				// element's show-find-bar setting; a disabled element always hides it.
				if(reuseTable)
					showTableFindDialog(mystate.findVisible && listEl.isEnabled());
				else
					showTableFindDialog(tableEl.isShowFindBar() && listEl.isEnabled());

				// table toolbar action to show/hide the find bar
				WnUser user = renderer.getUser();
				
				// The toolbar action offered is the opposite of the current state: hide when the
				// find bar is visible, show when it is hidden.
				if (m_FindDialog.isVisible())
				{
					// add action to hide find dialog
					((WMultiDeviceTable)wTable).addUserAction(((CmUser)user).getString("com.ibm.aui.shared.CmMRI", "searchhidefindbar"),
								      "HIDE-TABLE-FIND",
									"WTABLE_ACTION_ITEM",
									m_FindListener);
								
				} else
				{
					// add action to show find dialog
					((WMultiDeviceTable)wTable).addUserAction( ((CmUser)user).getString("com.ibm.aui.shared.CmMRI", "searchshowfindbar"),
									      "SHOW-TABLE-FIND",
										 "WTABLE_ACTION_ITEM",
										 m_FindListener);
									   		
				};
			}// end if allowSearching
		}// end if tableEl != null

		// if we had an existing table, ensure the filters are not lost
		
		if(reuseTable)
		{
			// A preserved table keeps its saved filter row visibility, a new one follows the
			// element's setting when filtering is allowed; a disabled element always hides it.
			wTable.setFilterRowVisible(mystate.filterRowVisible && listEl.isEnabled());
		}
		else
			if (tableEl != null && tableEl.isAllowFiltering() && listEl.isEnabled())
			{
				wTable.setFilterRowVisible(tableEl.isShowFilterBar());
			}
			else
				wTable.setFilterRowVisible(false);
	}

	/// Registers the editable cell components of the visible rows in a
	/// hidden container inside the table, so that they take part in
	/// form validation.
	public void registerChildrenWithForm(DrTableModel model) {
				
		// For a large table only the rows of the current page are registered, for example page 2
		// with 10 rows per page covers view rows 20 to 29; for any other model the start is 0 and
		// all rows are covered.
		int iCurrentPage = wTable.getCurrentPage();
		int iRowsPerPage = wTable.getRowsPerPage();
		int iStart = iCurrentPage * iRowsPerPage;
		
		int iRows = model.getRowCount();
		
		int iCols = model.getColumnCount();
		
		// For a large table use the view row count; otherwise all rows are registered.
		if(model instanceof DrLargeTableModel) {
			iRows = ((DrLargeTableModel)model).getViewRowCount();
		} else {
			iRowsPerPage = iRows;
			iStart = 0;
		}
		// The previous container and its components are removed first so a component is never
		// registered twice.
		if(container != null) {
			// Remove the old container and all its widgets before adding them again.
			wTable.remove(container);
			container.removeAll();
		}
		// The new container is attached to the table and hidden, so its components take part in
		// form handling without being drawn.
		container = new WContainer();
		wTable.add(container);
		
		// The container only exists for registration and must not be rendered.
		container.setVisible(false);
		
		// The loop stops at the row count or the page end, whichever comes first, so a last page
		// of 25 rows with 10 per page stops at 24.
		for (int iRow = iStart; (iRow < iRows) && (iRow < iStart + iRowsPerPage); iRow++) {
			for (int iCol = 0; iCol < iCols; iCol++) {
				// View rows are mapped to model rows so that sorting and filtering do not attach
				// the wrong cell's component.
				int iModelRow = wTable.getViewRowIndex(iRow);
				// Only editable cells are registered; missing elements, layouts or body components
				// are logged and skipped.
				if (! model.isCellEditable(iModelRow, iCol)) {
					continue;
				}
				
				CmDataElement element = (CmDataElement) model.getValueAt(iModelRow, iCol);
				if (element == null) {
					DrLog.log(2, null,"DrTableCreator.linkChildren() no element found for data at r="
						+ iRow + " c=" + iCol);
					continue;
				}
				DrLayout layout = DrUtilities.getLayout(element);
				if (layout == null) {
			        DrLog.log(4, null,"DrTableCreator.linkChildren() no creator found for data at r="
				        + iRow + " c=" + iCol);
					continue;
				}
				// find the component that actually will be rendered in this location
				WComponent comp = layout.getBodyComponent();
				if (comp == null) {
			        DrLog.log(4, null,"DrTableCreator.linkChildren() no comp found for data at r="
				        + iRow + " c=" + iCol);
					continue;
				}
				
				container.add(comp);
			}
		}
	}
	

	/**
	 * Returns an empty column model and marks hasColumnModel false when the element has no row
	 * structure.
	 */
	private DefaultTableColumnModel createTableColumnModel(CmListElement listEl)
	{
		if (ISDIAGHON) DrLog.log(7, null,
			"DrTableCreator.createTableColumnModel");

		CmRowStructureElement rowStructure = getRowStructure(listEl);

		DefaultTableColumnModel tableColumnModel =
			new DefaultTableColumnModel();

		if (rowStructure != null)
		{
			// For a tree the tree element itself is placed first, so it becomes the first column.
			Vector columns = ((CmDataElement)rowStructure).getLogicalChildren();
			
			if(treeEl != null)
				columns.insertElementAt(treeEl,0);
			
            DrTableColumn wtcol = null;
			String caption = "";

			hasColumnModel = true;
			emptyColumnModel = true;
			CmDataElement columnEl = null;
			
			// Model indexes count only shown columns: children A shown, B hidden, C shown give A
			// index 0 and C index 1, with position 1 recorded in colsToExclude.
			int curColCount = 0;

			for (int i = 0; i < columns.size(); i++)
			{
				columnEl = (CmDataElement)columns.elementAt(i);

				if (!((CmShowable)columnEl).isShown())
					colsToExclude.add(new Integer(i));
				else
				{
					wtcol = new DrTableColumn(columnEl, curColCount);
	
					boolean filterable = false;
					boolean sortable = false;
					
					// Sorting and filtering stay off for trees and disabled tables; otherwise each
					// starts from the table's setting.
					if (tableEl != null && listEl.isEnabled()) {
						sortable = tableEl.isAllowSorting();
						
						String colSort = columnEl.getStyleProperty("ALLOW-SORTING");
						if (colSort != null)
						{
							// A column ALLOW-SORTING style overrides the table in both directions:
							// TRUE turns sorting on, any other value turns it off.
							sortable = colSort.equals("TRUE");
							if(sortable) {
								needSortFeature = true;
							}
						}
						
						
						filterable = tableEl.isAllowFiltering();
						
						String colFilter = columnEl.getStyleProperty("ALLOW-FILTERING");
						if (colFilter != null) {
							// A column ALLOW-FILTERING style can only turn filtering on, with TRUE
							// or TRUE-SHOW-BAR; any other value leaves the table setting.
							if (colFilter.equals("TRUE") || colFilter.equals("TRUE-SHOW-BAR") )
							{
								filterable = true;
							}
							if(filterable) {
								needFilterFeature = true;
							}
						}
					}
					
					this.createTableColumn(columnEl, wtcol, filterable, sortable);
					
					tableColumnModel.addColumn(wtcol);
                    curColCount++;
				}
			}
			return tableColumnModel;
		}
		// No row structure: the header is hidden and populateColumnDefs is skipped in create.
		hasColumnModel =
			false;
		emptyColumnModel = true;
		return tableColumnModel;
	}

	/**
	 * Returns the first descriptor whose column name equals the column element's name, or null
	 * when the column, array or name is null or nothing matches.
	 */
	private ColumnFilterDescriptor getFilterForColumn(
		CmDataElement column,
		ColumnFilterDescriptor[] filterDescriptors)
	{
		ColumnFilterDescriptor filter = null;
		if ((column == null) || (filterDescriptors == null))
			return filter;

		String columnName = ((CmElement)column).getName();
		if (columnName == null)
			return null;

		for (int i = 0; i < filterDescriptors.length; i++)
		{
			String filterName = filterDescriptors[i].getColumnName();
			if (columnName.equals(filterName))
			{
				filter = filterDescriptors[i];
				return filter;
			}
		}
		return filter;
	}

	/**
	 * Returns the first descriptor whose column name equals the column element's name, or null
	 * when the column, array or name is null or nothing matches.
	 */
	private ColumnSortDescriptor getSortForColumn(
		CmDataElement column,
		ColumnSortDescriptor[] sortDescriptors)
	{
		ColumnSortDescriptor sort = null;
		if ((column == null) || (sortDescriptors == null))
			return sort;

		String columnName = ((CmElement)column).getName();
		if (columnName == null)
			return null;

		for (int i = 0; i < sortDescriptors.length; i++)
		{
			String sortName = sortDescriptors[i].getColumnName();
			if (columnName.equals(sortName))
			{
				sort = sortDescriptors[i];
				return sort;
			}
		}
		return sort;
	}

	/**
	 * Trees are skipped; a DataException from the criteria lookup is logged and leaves the table
	 * unsorted.
	 */
	private void setSortsOnTable(CmListElement listEl, WTable table)
	{
		if(listEl.isOfType(20))
			return;
			
		CmTableElement tableEl = (CmTableElement) listEl;
		if ((tableEl == null) || (table == null))
			return;

		ColumnSortDescriptor[] sortDescriptors = null;
		try
		{
			sortDescriptors = tableEl.getSortCriteria();
		} catch (DataException de)
		{
			DrLog.log(4, ((CmDataElement)tableEl).getUser(),
				"DrTableCreator.setSortsOnTable", de);
			return;
		}

		if ((sortDescriptors == null) || (sortDescriptors.length <= 0))
			return;

		DefaultTableColumnModel colModel = (DefaultTableColumnModel)table.getColumnModel();
		DrTableModel tableModel = (DrTableModel)table.getModel();

		DrTableColumn column = null;
		int columnIndex = -1;
		ColumnSortDescriptor sort;
		for (int i = 0; i < sortDescriptors.length; i++)
		{
			sort = sortDescriptors[i];

			String columnName = sort.getColumnName();

			if (columnName == null)
				continue;

			// Columns are matched by name against the model's column definitions, and only
			// sortable ones are added, in the order the descriptors list them.
			column = getColumnNamed(tableModel.getColumnDefinitions(), columnName);
			if ((column != null) && column.isSortable())
			{
				// The sorted column is addressed by its position in the column model.
				columnIndex = colModel.getColumnIndex(column);
				table.addSortedColumn(columnIndex, sort.isAscending());
			}
		}
	}

	/**
	 * Trees are skipped; a DataException from the criteria lookup is logged and leaves the table
	 * unfiltered.
	 */
	private void setFiltersOnTable(CmListElement listEl, WTable table)
	{
		if(listEl.isOfType(20))
			return;
		CmTableElement tableEl = (CmTableElement) listEl;
		if ((tableEl == null) || (table == null))
			return;

		ColumnFilterDescriptor[] filterDescriptors = null;
		try
		{
			filterDescriptors = tableEl.getFilterCriteria();
		} catch (DataException de)
		{
			DrLog.log(4, ((CmDataElement)tableEl).getUser(),
				"DrTableCreator.setFiltersOnTable", de);
			return;
		}

		if ((filterDescriptors == null) || (filterDescriptors.length <= 0))
			return;

		DefaultTableColumnModel colModel = (DefaultTableColumnModel)table.getColumnModel();
		DrTableModel tableModel = (DrTableModel)table.getModel();

		DrTableColumn column = null;
		ITableFilter columnFilter;
		int columnIndex = -1;
		ColumnFilterDescriptor filter;
		for (int i = 0; i < filterDescriptors.length; i++)
		{
			filter = filterDescriptors[i];
			if (filter == null)
				continue;

			String columnName = filter.getColumnName();

			if (columnName == null)
				continue;

			column = getColumnNamed(tableModel.getColumnDefinitions(), columnName);
			if ((column != null) && column.isFilterable())
			{
				// The saved settings are copied into the column's own filter, which is then
				// activated; a filter that is not an IDrTableFilter is left alone.
				columnFilter = column.getFilter();
				if (columnFilter instanceof IDrTableFilter)
				{
					((IDrTableFilter)columnFilter).copySettingsFrom(filter);
					columnFilter.setActive(true);
					columnIndex = colModel.getColumnIndex(column);
					table.setFilterForColumn(columnFilter, columnIndex);
				}
			}
		}
	}

	/**
	 * Returns the first column whose name equals the given name; any Throwable during the scan,
	 * such as from a null entry, is logged and null is returned.
	 */
	private DrTableColumn getColumnNamed(DrTableColumn[] columns, String name)
	{
		if ((columns == null) || (name == null))
			return null;
		DrTableColumn column = null;
		try {
		for (int i = 0; i < columns.length; i++)
		{
			DrTableColumn col = columns[i];
			if (name.equals(col.getName()))
			{
				column = col;
				return column;
			}
		}
		} catch(Throwable t) {
		DrLog.log(4, null,
        "DrTableCreator.getColumnNamed " + name, t);
		} 
		return column;
	}

	/**
	 * A null column element only gets a single-space header; otherwise the caption, type record,
	 * comparator and filter come from the element.
	 */
	public void createTableColumn(CmDataElement columnElement, DrTableColumn tableColumn, boolean filterable, boolean sortable)
	{
		String caption = "";
		if (columnElement != null)
		{
			// HTML tags are stripped from the caption, and a null caption becomes empty.
			caption = columnElement.getCaptionTextInHTML();
			if ( caption == null ) {
				caption = "";
			}
			else if (DrUtilities.isThereHtmlText(caption))
				caption = DrUtilities.stripHtmlTags(caption);

			emptyColumnModel = false;
			
			tableColumn.setHeaderValue(caption);
				
			// With two recorded types, model index 1 replaces the second entry, index 2 appends a
			// third, and index 4 records nothing.
			if(((CmElement)columnElement).getType() > -1) {
				if(tableColumn.getModelIndex() < columnTypeDefs.size()) {
					columnTypeDefs.set(
						tableColumn.getModelIndex(),
						Integer.valueOf(((CmElement)columnElement).getType()));
				} else if(tableColumn.getModelIndex() == columnTypeDefs.size()) {
					columnTypeDefs.add(
						Integer.valueOf(((CmElement)columnElement).getType()));				
				}
			}
			
			// Both flags are cleared first, so a column ends up sortable or filterable only
			// through a matching case below.
			tableColumn.setFilterable(false);
			tableColumn.setSortable(false);
            
            // open and closed enumerations cannot be sorted
            if( ((CmElement)columnElement).isOfType( 200 ) )
    		{
    		    // Closed or open enumerations lose sorting even when the table or column style
    		    // allows it.
    		    CmDataItemElement node = (CmDataItemElement)columnElement;
    		    if( DrUtilities.isClosedEnum(node) || DrUtilities.isOpenEnum(node) )
    		    	sortable = false;
    		}
            
			// Time and audio/image columns can be sorted but never get a filter, and unlisted
			// types get neither.
			switch (((CmElement)columnElement).getType())
			{
				case 25 : // string
					if (sortable)
					{
						tableColumn.setComparator(stringComparator);
						tableColumn.setSortable(true);
					}
					if (filterable)
					{
						tableColumn.setFilterable(true);
						// The string filter is built with the locale of the column's user.
						CmUser user = (CmUser)columnElement.getUser();
						Locale locale = ((UserContext)user).getLocale();
						tableColumn.setFilter(new DrStringFilter(tableColumn, null, locale));
					}
					break;

				case 26 : // number
					if (sortable)
					{
						tableColumn.setComparator(numberComparator);
						tableColumn.setSortable(true);
					}
					if (filterable)
					{
						tableColumn.setFilterable(true);
						tableColumn.setFilter(new DrNumberFilter(tableColumn, null));
					}
					break;

				case 27 : // date
					if (sortable)
					{
						tableColumn.setComparator(dateTimeComparator);
						tableColumn.setSortable(true);
					}
					if (filterable)
					{
						tableColumn.setFilterable(true);
						DrDateFilter dateFilter = new DrDateFilter(tableColumn, null);
						tableColumn.setFilter(dateFilter);
					}
					break;

				case 28 : // time
					if (sortable)
					{
						tableColumn.setComparator(dateTimeComparator);
						tableColumn.setSortable(true);
					}
					break;

				case 29 : // boolean
					if (sortable)
					{
						tableColumn.setComparator(booleanComparator);
						tableColumn.setSortable(true);
					}
					if (filterable)
					{
						tableColumn.setFilterable(true);
						tableColumn.setFilter(new DrBooleanFilter(tableColumn, null));
					}
					break;

				case 30 : // audio/image
					if (sortable)
					{
						tableColumn.setComparator(audioImageComparator);
						tableColumn.setSortable(true);
					}
					break;

				case 31 : // audio/image
					if (sortable)
					{
						tableColumn.setComparator(audioImageComparator);
						tableColumn.setSortable(true);
					}
					break;

				default :
					break;
			}
		} else
			tableColumn.setHeaderValue(" ");
	}

	private void populateColumnDefs(
		DefaultTableColumnModel tableColumnModel,
		DrTableModel tableModel)
	{
		// Collects the column model's columns into the array the table model uses as column
		// definitions, which getColumnNamed searches; in create wTable is still null here, so no
		// selection column is skipped.
		int startIndex = 0;
		int noCols = tableColumnModel.getColumnCount();

		// skip the selection column, if any
		if ((wTable != null) && wTable.selectionColumnExists())
		{
			startIndex++;
			noCols--;
		}

		DrTableColumn[] headers = new DrTableColumn[noCols];
			for (int i = startIndex; i < noCols; i++)
				headers[i] = (DrTableColumn)tableColumnModel.getColumn(i);

			tableModel.setColumnDefinitions(headers);

	}

	/**
	 * Does nothing; no caption image source is applied for this widget.
	 */
	public void setCaptionImageSource(CmDataElement node, String uri)
	{
	}

	/**
	 * Does nothing; no caption audio source is applied for this widget.
	 */
	public void setCaptionAudioSource(CmDataElement node, String uri)
	{
	}

	/**
	* getAvailableTable. called by create to get a table that has already been used before.
	* There is a storage area for DrTables of this kind which can be retrieved from the
	* DrRenderer persistent data.
	*/
	private DrWMultiDeviceTable getAvailableTable(CmListElement node)
	{
		// The persistent store is keyed by the element; an EDrTableState saved there by reset is
		// not a table, so create builds a new one.
		DrRenderer renderer = (DrRenderer) ((CmDataElement)node).getRenderer();
		
		Object obj= renderer.getPersistentObject(node);
		if (obj != null && obj instanceof DrWMultiDeviceTable)
			return (DrWMultiDeviceTable) obj;
		else
			return null;
	}

	private void assignTableCellRenderer(WTable wTable, DrRenderer renderer)
	{
		try
		{
			// One shared cell is registered for Object values with one renderer class for HTML
			// output and another for XHTML output; a failure is logged and queued on the renderer.
			myCell = new DefaultCell();

			wTable.setClassRenderer(
								 new Object().getClass(),
								 new DrTableCellRenderer().getClass(),
								 myCell,
								 new RendererInfo(RendererInfo.HTML_ALL));
								 
			wTable.setClassRenderer(
								  new Object().getClass(),
								  new DrWapTableCellRenderer().getClass(),
								  myCell,
								  new RendererInfo(RendererInfo.XHTML_ALL));
								  
		} catch (Exception e)
		{
			DrLog.log(
				8,
				renderer.getUser(),
				"DrTableCreator.create()",
				e);
			renderer.queueListenerException(e);
		}
	}

	/**
	 * Kept on the instance and not reset by initDrTableCreator, so a value from an earlier build
	 * stays until a STATUS-BAR of FALSE is seen again.
	 */
	private boolean statusBarShown = true;

	/**
	 * Shows the footer only when both statusBarShown and showStatusArea are true.
	 */
	private void assignSundrySettings(WTable wTable)
	{
		if(ISDIAGHON)
			DrLog.log(6,  null, "DrTableCreatorassignSundrySettings");

		if (wTable != null)
		{
			wTable.setToolbarVisible(true);

			if(!isTreeble)
			{
				// With STATUS-BAR set to FALSE the bar is hidden only while every row fits on one
				// page, for example 5 rows with 12 per page.
				String showBar = ( (CmDataElement) tableEl).getStyleProperty("STATUS-BAR");
				if (showBar != null)
				{
					if (showBar.equals("FALSE"))
					{
						int totalRows = tableEl.getTotalRows();
						if(totalRows < wTable.getRowsPerPage())
							statusBarShown = false;
						else
							statusBarShown = true;
					}
				}
			}
			
			boolean showStatusArea = true;
			if(tableEl != null)
			{
				// The status area is also hidden when filtering is off and every row fits on one
				// page, for example 10 rows with 12 per page, and always when the table is
				// disabled.
				if(!tableEl.isAllowFiltering())
					if(tableEl.getTotalRows() <= wTable.getRowsPerPage())
						showStatusArea = false;
			}
			if(tableEl != null)
			{
				if(!listEl.isEnabled())
				{
					showStatusArea = false;
				}
			}
			
			if(statusBarShown && showStatusArea)
				wTable.setFooterVisible(true);
			else
				wTable.setFooterVisible(false);

			DrRenderer renderer =
				(DrRenderer) getNode().getRenderer();
			// The footer flag is written into any saved state because create calls
			// restoreTableState afterwards, which would otherwise bring back the old footer
			// setting.
			Object obj = renderer.getPersistentObject(listEl);
			if (obj != null && obj instanceof EDrTableState) {
				((EDrTableState)obj).setFooterStatus(wTable.isFooterVisible());
			}			
		}
	}

	private int getFeatureSet(CmListElement listElement)
	{
		// Tree tables get a fixed set of 276, or 276 | 0x20 = 308 when selection is notified.
		if(listElement.isOfType(20))
		{
			// fixed feature set for tree tables
			int treebleFeatures = 276;
			if(listElement.isNotifySelection())
				treebleFeatures = treebleFeatures
								| 0x20;

			return treebleFeatures;
		}
		
		CmTableElement tableElement = (CmTableElement) listElement;
		// Starts with all low twelve bits set and clears some of them: an enabled table that
		// sorts, does not filter or notify selection gives 4095 minus 2, 32 and 64, which is 3997.
		int features = 4095;

		if(!tableElement.isAllowFiltering() && !needFilterFeature)
			features = features & ~2;

		if(!tableElement.isEnabled()) {
			// If not enabled then do not show filtering.
			features = features & ~2;
		}

		if(!tableElement.isAllowSorting() && !needSortFeature)
			features = features & ~1;

		if(!tableElement.isEnabled()) {
			// If not enabled then do not show sorting.
			features = features & ~1;
		}

		if(!tableElement.isNotifySelection())
			features = features & ~0x20;
		
		features = features & ~0x40;
		return features;
	}

	/**
	* getDataportSize
	*
	* @return int the optimum value or -1 if cannot establish this (probably not a large list anyway)
	*/
	public static final int getDataportSize(CmTableElement tableEl)
	{
		// An optimum size of 8 gives a data port of 8, while 0 or below gives
		// DEFAULT_DATAPORT_SIZE.
		if(tableEl == null)
			return -1;

		int dataPortSize = ((CmListElement)tableEl).getOptimumSize()*DATAPORT_MULTIPLIER;

		if (dataPortSize<=0)
			dataPortSize=DEFAULT_DATAPORT_SIZE;
		return dataPortSize;
	}

	/**
	* get the actual table/treeTable/rowBlock + column widget sized optimumn value
	*/
	public static int getOptimumSize(CmListElement table)
	{
		// Delegates to the bridge held in the element's descriptor, so the element needs a
		// descriptor with a bridge that implements IDrTableCBridge.
		IDrTableCBridge bridge =
			(IDrTableCBridge) DrUtilities.getDescriptor(table).cBridge;

		return bridge.getOptimumSize(table);
	}
	
	
	/**
	 * Inner rather than static, so restoreTableState can read the outer creator's tableEl; it is
	 * stored in the renderer's persistent store under the list element and outlives reset.
	 */
	public class EDrTableState
	{
		private boolean collapsed = false;
		private boolean filterRowVisible = true;
		private boolean headerVisible = true;
		private boolean footerVisible = true;
		private boolean toolbarVisible = true;
		private int currentPage = 0;

		/**
		 * -1 means the selection column was not sorted when saved.
		 */
		private int selectionColumnSortedColumnIndex = -1;
		private boolean isSelectionColumnAscending = true;

		private Object selectionColumnFilterObject = null;
		private boolean isSelectionFilterActive = false;

		private boolean findVisible = false;
		private String findEntryString = null;

		/**
		 * Paging positions copied from the table by saveTableState and back by restoreTableState.
		 */
		private int iView = 0;
		private int iIndexViewOffset = 0;
		private int iCurrentRecord = 0;
		private int iLastView = 0;
		
		// These persistent fields are for the 'find' dialog.
		// A flag to indicate if we've done construction of the search dialog yet?
		public boolean builtFindDialog = false;
		public WGridLayout findDialog = null;
		public WComboBox findColumnList = null;
		public WComboBox findCondition = null;
		public WComboBox findDirection = null;
		public WCheckBox findMatchCase = null;
		public WTextEntry findString = null;
		public WTextComponent findMessage = new WTextComponent("c");
		public String findMessageText = "d";
		public DrTableFindListener findListener = null;
		public ArrayList collapsedColumns = null;

		public EDrTableState() {
		}
			
		/**
		* saveTableState stores the table's view settings, and for tables the
		* filter and sort criteria in the data definition.
		*
		* @param table the widget being used on the client side.
		*/
		public void saveTableState(WMultiDeviceTable table, CmListElement listEl)
		{
			// Saves view positions and flags, writes filter and sort criteria to the data
			// definition for table elements only, and records the selection column's sort and
			// filter.
			if (ISDIAGHON)
				DrLog.log(7, null,
					"DrTableCreatorsaveTableState "+ this);

			if (table == null)
				return;

			iView			 = table.getCurrentView();
			iIndexViewOffset = table.getIndexViewOffset();
			iCurrentRecord	 = table.getCurrentRecord();
			iLastView		 = table.getLastView();
			
			this.collapsed = table.isCollapsed();
			this.filterRowVisible = table.isFilterRowVisible();
			this.footerVisible = table.isFooterVisible();
			this.headerVisible = table.isHeaderVisible();
			this.toolbarVisible = table.isToolbarVisible();
			this.currentPage = table.getCurrentPage();

			// persist filter and sort settings within the data definition for tables
			DrTableModel tableModel = (DrTableModel)table.getModel();
			if(tableModel != null && listEl != null) {
				ColumnFilterDescriptor[] filterCriteria = tableModel.buildFilterCriteria(table);
				ColumnSortDescriptor[] sortCriteria = tableModel.buildSortCriteria(table);
				try {
					DataDefinition dataDef = ((CmDataElement)listEl).getRenderer().getDataDefinition();
                    // The criteria are built for trees too but only stored for table elements; a
                    // DataException is logged and the other settings are still saved.
                    if(listEl.isOfType(17))
                    {
						dataDef.setFilterCriteria(listEl, filterCriteria);
						dataDef.setSortCriteria(listEl, sortCriteria);
                    }
				} catch (DataException de) {
					DrLog.log(4, null, "DrTableCreator.saveTableState", de);
				}

			}
			
			if (table.selectionColumnExists())
			{
				DefaultTableColumnModel columnModel =
					(DefaultTableColumnModel) table.getColumnModel();
				WTableColumn selectColumn = columnModel.getColumn(0);
				// The selection column is recognised as column 0 with model index
				// Integer.MAX_VALUE.
				if (selectColumn.getModelIndex() == Integer.MAX_VALUE)
				{
					selectionColumnSortedColumnIndex = table.getSortedColumnIndex(0);
					isSelectionColumnAscending = selectColumn.isSortedAscending();

					ITableFilter filter = selectColumn.getFilter();
					if (filter == null)
					{
						selectionColumnFilterObject = null;
						isSelectionFilterActive = false;
					} else
					{
						selectionColumnFilterObject = filter.getObjectValue();
						isSelectionFilterActive = filter.isActive();
					}
				}
			}
		}

		public void restoreTableState(WMultiDeviceTable table, CmListElement listEl)
		{
			// Applies saved paging and visibility, then clears all filters and sorts and puts back
			// only the selection column's; create applies the element's own criteria afterwards.
			if (ISDIAGHON)
				DrLog.log(7, null,
					"DrTableCreatorrestoreTableState "+ this);

			if (table == null)
				return;

			table.setCurrentView(iView);
			table.setIndexViewOffset(iIndexViewOffset);
 			table.setCurrentRecord(iCurrentRecord);
			table.setLastView(iLastView);

			table.setCollapsed(this.collapsed);
			table.setFilterRowVisible(this.filterRowVisible);
			table.setFooterVisible(this.footerVisible);
			table.setHeaderVisible(this.headerVisible);
			//  toolbar may have been disabled in the table element.
			boolean showit = this.toolbarVisible;
			// For a table element the enabled flag, not the saved toolbar flag, decides toolbar
			// visibility.
			if(tableEl != null)
				showit = tableEl.isEnabled();
			table.setToolbarVisible(showit);

			table.setCurrentPage(this.currentPage);

			// restore filters and sorts
			
			table.clearAllFilters();
			table.clearSortedColumns();
			
			if (table.selectionColumnExists()) {
				DefaultTableColumnModel columnModel =
						(DefaultTableColumnModel) table.getColumnModel();
				WTableColumn selectColumn = columnModel.getColumn(0);
				if (selectColumn.getModelIndex() == Integer.MAX_VALUE) {
					// Any saved index of 0 or more restores sorting on column 0 with the saved
					// direction.
					if (selectionColumnSortedColumnIndex >= 0)
						table.setSortedColumn(
							0,
							isSelectionColumnAscending);

					if (selectionColumnFilterObject != null) {
						ITableFilter filter =
							table.getFilterForColumn(0);
						// The saved value goes into the filter the table already has for column 0,
						// which is then set back with its saved active flag.
						filter.setObjectValue(selectionColumnFilterObject);
						filter.setActive(isSelectionFilterActive);
						table.setFilterForColumn(filter, 0);
					}
				}
			}
		}
		
		/**
			Gets the footer status - tells whether footer is visible or not. This is necessary 
			because this property needs to be stored as it may be later on changed by the
			table element properties
		*/
		public boolean getFooterStatus()
		{
			// The footer flag is also updated by assignSundrySettings through setFooterStatus.
			return footerVisible;
		}
		
		/**
			Sets the footer status - tells whether footer is visible or not. This is necessary 
			because this property needs to be stored as it may be later on changed by the
			table element properties
		*/
		public void setFooterStatus(boolean status)
		{
			footerVisible = status;
		}
	
		/**
			Gets the current page.
		*/
		public int getCurrentPage()
		{
			return currentPage;		
		}
		
		/**
			Sets the current page.
		*/
		public void setCurrentPage(int page)
		{
			currentPage = page;
		}
	}

	/**
	* getRowStructure
	* @returns the row structure of list (either table or tree)
	*/
	public static final CmRowStructureElement getRowStructure(CmListElement list)
	{
		// Returns null for a list that is neither a table nor a tree.
		if(list.isOfType(17))
			return ((CmTableElement)list).getRowStructure();
		if(list.isOfType(20))
			return ((CmTreeElement)list).getRowStructure();
		
		return null;
	}
	
	
	
	// These fields are related to the find dialog and optimizations for serializing the table.
	private WGridLayout m_FindDialog = null;
	private boolean m_BuiltFindDialog = false;
	private WTextEntry m_FindString = null;
	private WComboBox m_FindColumnList = null;
	private WComboBox m_FindDirection = null;
	/**
	 * Direction and condition constants equal the positions at which buildTableFindDialog adds the
	 * matching entries, so a selected index can be compared with them directly.
	 */
	public static final int FIND_DIRECTION_DOWN = 0;
	public static final int FIND_DIRECTION_UP = 1;
	private WComboBox m_FindCondition = null;
	public static final int FIND_CONDITION_CONTAINS = 0;
	public static final int FIND_CONDITION_STARTS_WITH = 1;
	public static final int FIND_CONDITION_ENDS_WITH = 2;
	public static final int FIND_CONDITION_EXACT_MATCH = 3;
	private WCheckBox m_FindMatchCase = null;
	private WTextComponent m_FindMessage = null;
	private String m_FindMessageText = null;
	private DrTableFindListener m_FindListener = null;
	/**
	 * Set only by initDrTableCreator and cleared by reset; create adds every widget of the body to
	 * it.
	 */
	private WContainer m_tableContainer = null;

	public void refreshTableFindDialog() {
		// Refills the column list with an all-columns entry at index 0 followed by the captions of
		// shown columns, so position minus 1 is a column's index among shown columns; requires
		// tableEl to be set.
		if (ISDIAGHON)
			DrLog.log(7, null,
				"DrTableCreator.refreshTableFindDialog"+ this);
				
		DefaultListModel columnList;
		if( m_FindColumnList == null ) {
			columnList = new DefaultListModel();
		} else {
			// An existing list keeps its model object, cleared and refilled, so the combo box
			// shows the new entries.
			columnList = (DefaultListModel) ((AWSingleSelect)m_FindColumnList).getModel();
			columnList.clear();
		}
		CmRowStructureElement rowStructure = tableEl.getRowStructure();
		if (rowStructure != null) {
			Vector columns = rowStructure.getLogicalChildren();
			DrRenderer renderer = (DrRenderer) tableEl.getRenderer();
			WnUser user = renderer.getUser();
			columnList.add(
					0,
					((CmUser)user).getString("com.ibm.aui.shared.CmMRI", "searchcolumnsall"));
			int numColumns = columns.size();
			for (int i = 0; i < numColumns; i++) {
				CmDataElement columnEl = (CmDataElement) columns.elementAt(i);
				if( ((CmShowable)columnEl).isShown() ) {
					String caption = DrUtilities.getActualCaptionText(columnEl);
					columnList.add(columnList.size(), caption);
				}
			}
		}
		// The dialog widgets are built on the first refresh only.
		if( !m_BuiltFindDialog )
			buildTableFindDialog(columnList);
	}

	public void showTableFindDialog(boolean showFind) {
		// Hiding does not refresh; showing refreshes and, the first time, builds the dialog.
		m_FindDialog.setVisible(showFind);
		if(showFind) {
			refreshTableFindDialog();
		}
	}
	
	private void buildTableFindDialog(DefaultListModel columnList) {
		// Requires m_FindListener to be set, because the Find and Reset buttons are wired to it;
		// create sets it before showing the bar.
		if (ISDIAGHON)
			DrLog.log(7, null,
				"DrTableCreator.buildTableFindDialog ");

		m_BuiltFindDialog = true;
				
		// Clearing first keeps widgets from being added twice to the grid.
		m_FindDialog.removeAll();
		
		m_FindDialog.setGap(10);
		
		DrRenderer renderer = (DrRenderer)tableEl.getRenderer();
		WnUser user = (WnUser)renderer.getUser();
		
		AStyleInfo dialogStyle = DrUtilities.getStyleInfo(m_FindDialog, renderer);
		dialogStyle.setStyleValue("background-color", "#D1D9E8");
		m_FindDialog.setStyleInfo(dialogStyle);
		
		m_FindString = new WTextEntry();

		m_FindString.setLabel(((CmUser)user).getString("com.ibm.aui.shared.CmMRI", "searchfor"));
		m_FindDialog.add(m_FindString);
		
		m_FindCondition = new WComboBox();

		m_FindCondition.setLabel(((CmUser)user).getString("com.ibm.aui.shared.CmMRI", "searchcondition"));
		DrUtilities.setId(m_FindCondition, tableEl, "search_condition");

		DefaultListModel conditionList = (DefaultListModel) m_FindCondition.getModel();
		conditionList.add(
			0,
			((CmUser)user).getString("com.ibm.aui.shared.CmMRI", "searchcontains"));
		conditionList.add(
			1,
			((CmUser)user).getString("com.ibm.aui.shared.CmMRI", "searchstartswith"));
		conditionList.add(
			2,
			((CmUser)user).getString("com.ibm.aui.shared.CmMRI", "searchendswith"));
		conditionList.add(3, ((CmUser)user).getString("com.ibm.aui.shared.CmMRI", "searchexactmatch"));
		m_FindDialog.add(m_FindCondition);
		   
		// A column list that already exists keeps its model; a new one takes the list just filled.
		if(m_FindColumnList == null)
		{
			m_FindColumnList = new WComboBox();
			DrUtilities.setId(m_FindColumnList, tableEl, "search_column");
			m_FindColumnList.setModel(columnList);
			m_FindColumnList.setLabel(((CmUser)user).getString("com.ibm.aui.shared.CmMRI", "searchcolumn"));
		}
		m_FindDialog.add(m_FindColumnList);
		
		m_FindDirection = new WComboBox();

		DrUtilities.setId(m_FindDirection, tableEl, "search_direction");
		m_FindDirection.setLabel(((CmUser)user).getString("com.ibm.aui.shared.CmMRI", "searchdirection"));
		DefaultListModel directionList = (DefaultListModel) m_FindDirection.getModel();
		directionList.add(
			0,
			((CmUser)user).getString("com.ibm.aui.shared.CmMRI", "searchdown"));
		directionList.add(
			1,
			((CmUser)user).getString("com.ibm.aui.shared.CmMRI", "searchup"));
		m_FindDialog.add(m_FindDirection);
		
		//  x = 1 y = 1
		GridBagConstraints gbs = new GridBagConstraints();
		gbs.gridx=1;
		gbs.gridy=1;
		gbs.gridwidth=1;
		gbs.anchor=GridBagConstraints.WEST;
		
		m_FindMatchCase = new WCheckBox();
		DrUtilities.setId(m_FindMatchCase, tableEl, "search_match_case");
		m_FindMatchCase.setLabelPosition(0);
		m_FindMatchCase.setLabel(((CmUser)user).getString("com.ibm.aui.shared.CmMRI", "searchmatchcase"));
		m_FindDialog.add(m_FindMatchCase, gbs);
		
		//  x = 0 y = 1
		
		WContainer buttonContainer = new WContainer();
		WButton button = new WButton();
		button.setText(((CmUser)user).getString("com.ibm.aui.shared.CmMRI", "searchfind"));
		// The button IDs are given to the listener so it can tell which button fired.
		m_FindListener.setFindButtonName(button.getID());
		button.addCommandListener(m_FindListener);
		buttonContainer.add(button);
		button = new WButton();
		button.setText(((CmUser)user).getString("com.ibm.aui.shared.CmMRI", "searchreset"));
		m_FindListener.setResetButtonName(button.getID());
		button.addCommandListener(m_FindListener);
		buttonContainer.add(button);
		
		gbs = new GridBagConstraints();
		gbs.gridx=0;
		gbs.gridy=1;
		gbs.gridwidth=1;
		gbs.anchor=GridBagConstraints.WEST;
		m_FindDialog.add(buttonContainer, gbs);
		
		//  x = 2 y = 1
		m_FindMessage = new WTextComponent("");
		
		gbs = new GridBagConstraints();
		gbs.gridx=2;
		gbs.gridy=1;
		gbs.gridwidth=2;
		gbs.anchor=GridBagConstraints.WEST;
		m_FindDialog.add(m_FindMessage, gbs);
	}
	
	private void restoreFindDialog(DrTableCreator creator, EDrTableState state)
	{
	if(ISDIAGHON)
		DrLog.log(7, null,"DrTableCreator.restoreFindDialog");
			
		creator.m_BuiltFindDialog = true;
		
		// remove it from the table container
		m_tableContainer.remove(m_FindDialog);
		
		creator.m_FindDialog      = state.findDialog;
		creator.m_FindColumnList  = state.findColumnList;
		creator.m_FindCondition   = state.findCondition;
		creator.m_FindDirection   = state.findDirection;
		creator.m_FindMatchCase   = state.findMatchCase;
		creator.m_FindString      = state.findString;
		creator.m_FindListener	  = state.findListener;
		creator.m_FindMessage	  = state.findMessage;
		// The saved listener is pointed at the newly built table, then the saved search text is
		// put back.
		m_FindListener.setWComponent(creator.wTable);
		creator.m_FindString.setText(state.findEntryString);
	}
	
	private void storeFindDialog(EDrTableState state, DrTableCreator creator)
	{
	if(ISDIAGHON)
		DrLog.log(7, null,	"DrTableCreator.storeFindDialog");
			
		if(m_BuiltFindDialog) {
			
			state.builtFindDialog     = creator.m_BuiltFindDialog;
			
			m_tableContainer.remove(m_FindDialog);
			
			state.findDialog          = creator.m_FindDialog;
			state.findColumnList      = creator.m_FindColumnList;
			state.findCondition       = creator.m_FindCondition;
			state.findDirection       = creator.m_FindDirection;
			state.findMatchCase       = creator.m_FindMatchCase;
			state.findString          = creator.m_FindString;
			state.findListener        = creator.m_FindListener;
			state.findMessage         = creator.m_FindMessage;
			state.findMessageText     = m_FindMessageText;
			state.findVisible		  = m_FindDialog.isVisible();
			// Visibility and search text are saved for the preserved-table path of create.
			state.findEntryString	  = m_FindString.getText();
		}
	}


	public boolean getFindMatchCase()
	{
		// Each find getter returns a default when the dialog has not been built.
		if( m_FindMatchCase == null )
			return false;
		else
			return m_FindMatchCase.isChecked();
	}

	public void setFindListener(DrTableFindListener findListener)
	{
		m_FindListener = findListener;
	}

	public DrTableFindListener getFindListener()
	{
		return m_FindListener;
	}
	public int getFindCondition()
	{
		if( m_FindCondition == null )
			return FIND_CONDITION_CONTAINS;
		else
			return ((AWSingleSelect)m_FindCondition).getSelectedIndex();
			
	}
	public int getFindDirection()
	{
		if( m_FindDirection == null )
			return FIND_DIRECTION_DOWN;
		else
			return ((AWSingleSelect)m_FindDirection).getSelectedIndex();
	}
	public int getFindColumn()
	{
		// Index 0 of the list is the all-columns entry, so it gives -1, and index 3 gives 2, the
		// third shown column.
		if( m_FindColumnList == null )
			return -1;
		else
			return ((AWSingleSelect)m_FindColumnList).getSelectedIndex()-1;
	}
	public String getFindString()
	{
		if( m_FindString == null )
			return "";
		else
			return m_FindString.getText();
	}

	public void setFindDialogMessageText(DrTableCreator creator, String text)
	{
		// Writes the text into the message of the given creator, not necessarily this one; nothing
		// happens when that message is null.
		if( creator.m_FindMessage != null )
			creator.m_FindMessage.setText( text);
	}


	/**
	    Return the value of bIsPooled, used when returning the object to the
        object pool.
	*/	
	public boolean getIsPooled()
	{
		return bIsPooled;
	}
	
	/**
	    Set the value of bIsPooled.
	*/	
	public void setIsPooled(boolean isPooled)
	{
		bIsPooled = isPooled;
	}
	
	/**
	    Return the value of bCreatedByPool, which tells whether the object
        was created by the object pool.
	*/	
	public boolean getCreatedByPool()
	{
		return bCreatedByPool;
	}
	
	/**
	    Set the value of bCreatedByPool, true when the object was created
        by the object pool.
	*/	
	public void setCreatedByPool(boolean createdByPool)
	{
		bCreatedByPool = createdByPool;
	}
	
	public boolean reset()
	{
		// State is saved before any field is cleared, because saveTableState reads wTable and
		// listEl and storeFindDialog reads the find-bar widgets and m_tableContainer.
		super.reset();
		
		if (ISDIAGHON)
			DrLog.log(7, null,
				"DrTableCreator.reset " + this);

		// Save the table state in the renderer's persistent store so that
		// changes made by the user survive a reconstruction of the table.
		
		if(listEl != null) {
			DrRenderer renderer = (DrRenderer) ((CmDataElement)listEl).getRenderer();
			
			// Nothing is saved when the renderer is disposed, or when the object stored under the
			// element is something other than an EDrTableState.
			if (renderer != null && !renderer.isDisposed()) {
				Object obj = renderer.getPersistentObject(listEl);
				if((obj == null) || (obj instanceof EDrTableState)){
					EDrTableState tableState;
					if (obj == null) {
						tableState = new EDrTableState();
					} else {
						tableState = (EDrTableState)obj;
					}
					tableState.saveTableState(wTable, listEl);
					if (m_BuiltFindDialog) {
						storeFindDialog(tableState, this);
					}
					renderer.putPersistentObject(listEl, tableState);
				}
	
			}
		}

		// reset structural fields so the creator can be used again
		tableEl = null;
		treeEl = null;
		listEl = null;
		tableModel = null;
		columnModel = null;
		selModel = null;

		m_tableContainer = null;

		m_FindDialog = null;
		m_FindListener = null;
		m_FindMessage = null;

		
		// Destroy the WTable
		if (wTable != null) {
			// The table is destroyed after storeFindDialog has detached the find dialog from the
			// container.
			wTable.destroy();
			wTable = null;
		}

		if (columnTypeDefs != null)                
			columnTypeDefs.clear();             
		if (colsToExclude != null)                 
			colsToExclude.clear();                    
		if (selections != null)                    
			selections.clear(); 
		
		if (container != null)                    
			container.destroy();
		
		return true;
	}

	public boolean reconstruct()
	{
		// Initialisation is skipped, and false returned, when the parent reconstruct fails.
		if (!super.reconstruct())
			return false;
		initDrTableCreator();
		
		return true;
	}

	public void initDrTableCreator()
	{
		// Resets the flags create and getFeatureSet read, and makes a new hidden 2 by 4 find grid,
		// message and table container; create cannot run without the container.
		if (ISDIAGHON)
			DrLog.log(7, null,
				"DrTableCreator.initDrTableCreator " + this);
		showHeader = true;
		hasColumnModel = true;
		emptyColumnModel = false;
		needSortFeature = false;
		needFilterFeature = false;

		m_BuiltFindDialog = false;
		m_FindDialog = new WGridLayout(2, 4);
		m_FindDialog.setVisible(false);
		m_FindMessage = new WTextComponent("");
		
		m_tableContainer = new WContainer();
	}
	
	/**
     * Destroys the creator and returns it to the object pool if it was
     * created by the pool and is no longer marked as pooled.
     */
    public void destroy()
    {
        // After the parent destroy, the instance goes back to the pool only when it came from the
        // pool and is not already marked pooled.
        super.destroy();
        
        if( bIsPooled == false && bCreatedByPool == true )
        {
            WnObjectPool.returnObject(
                	"com.ibm.mdr.wcl.DrTableCreator", this   );
        }
    }
	
	public void orientComponents(CmDataElement node)
	{
		// Orients the table, its toolbar layout and the toolbar at cell 0,0 for the node; wTable
		// must already be built.
		super.orientComponents(node);

		DrUtilities.orient(getTable(), node);

		/* orient toolbar */
		DrUtilities.orient(
						   ((WTable)wTable).getToolbarLayout(),
						   node);
		/* orient toolbar button */
		DrUtilities.orient(
						   ((WTable)wTable).getToolbarLayout().getToolbar(0, 0),
						   node);
	}
}

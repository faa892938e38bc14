package com.ibm.mdr.wcl;

import com.ibm.aui.ColumnFilterDescriptor;
import com.ibm.aui.ColumnSortDescriptor;
import com.ibm.aui.DataDefinition;
import com.ibm.aui.DataException;
import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmElement;
import com.ibm.aui.shared.CmListElement;
import com.ibm.aui.shared.CmRowStructureElement;
import com.ibm.aui.shared.CmShowable;
import com.ibm.aui.shared.CmTableElement;
import com.ibm.mdr.DrContainerCreator;
import com.ibm.mdr.DrDescriptor;
import com.ibm.mdr.DrLog;
import com.ibm.mdr.DrRenderer;
import com.ibm.mdr.DrUtilities;
import com.ibm.mdr.IDrDefines;
import com.ibm.mdr.model.DrLargeTableModel;
import com.ibm.mdr.model.DrTableModel;
import com.ibm.ps.wcl.components.table.DefaultTableColumnModel;
import com.ibm.ps.wcl.components.table.DefaultTableSelectionModel;
import com.ibm.ps.wcl.components.table.ITableFilter;
import com.ibm.ps.wcl.components.table.WTable;
import com.ibm.ps.wcl.components.table.WTableColumn;
import com.ibm.ps.wcl.core.cell.DefaultCell;
import com.ibm.ps.wcl.core.layout.WTitledLayout;
import com.ibm.ps.wcl.core.markup.WTextComponent;
import com.ibm.ps.wcl.core.renderer.RendererInfo;

import java.util.ArrayList;
import java.util.Vector;

public class DrTableCreator extends DrContainerCreator implements IDrDefines
{
  public static final String COPYRIGHT = "(C) Copyright Example Corp. 2000-2002";

  private static final String CLAS = "DrTableCreator";
  private static final boolean DEBUG = false;

  public static final int DEFAULT_TABLE_SIZE = 50; //backstop in case table  optimumSize property has not been set
  public static final int DEFAULT_DATAPORT_SIZE = DEFAULT_TABLE_SIZE * 3;

  private CmTableElement tableEl = null;
  private DrTableModel tableModel = null;
  private DefaultTableSelectionModel selModel = null;
  private DefaultTableColumnModel columnModel = null;
  private WTable wTable = null;
  private int selectionPolicy = -1;
  private Vector selections = new Vector();//int
  protected boolean showHeader = true; // Determines whether the table header is visible
  protected boolean hasColumnModel = true; //Flag indicates if there is a model for the columns to get the column definition
  protected boolean emptyColumnModel = false; //Flag indicates if the column model does not contatin any column caption

  protected static DrStringComparator stringComparator = new DrStringComparator();
  protected static DrNumberComparator numberComparator = new DrNumberComparator();
  protected static DrBooleanComparator booleanComparator = new DrBooleanComparator();
  protected static DrDateTimeComparator dateTimeComparator = new DrDateTimeComparator();
  protected static DrAudioImageComparator audioImageComparator = new DrAudioImageComparator();

  private ArrayList colsToExclude = null;
  private ArrayList columnTypeDefs = null;

  /**
   * need to detect if theres a filter/sort feature iff the table itself doesn't
   * define them but the columns do
   */
  private boolean needSortFeature = false;
  private boolean needFilterFeature = false;

  //--------------------------------------------
  // GETTER and SETTERS
  //--------------------------------------------

	public ArrayList getColumnTypeDefs() {
		return columnTypeDefs;
	}

	/**
	 * A null argument leaves the current list unchanged. Otherwise the entries are copied, so
	 * later changes to the caller's list are not seen here.
	 */
	public void setColumnTypeDefs(ArrayList columnTypeDefs) {
       if(columnTypeDefs!=null)
       {
		  
		  if(this.columnTypeDefs==null)
			this.columnTypeDefs=new ArrayList();
			else
			this.columnTypeDefs.clear();
			
		  this.columnTypeDefs.addAll(columnTypeDefs);
       }	
	}

	public DrTableModel getTableModel() {
		return tableModel;
	}

	public ArrayList getColsToExclude() {
		return colsToExclude;
	}

	public DefaultTableColumnModel getTableColumnModel() {
		return columnModel;
	}

	public void setTableColumnModel(DefaultTableColumnModel columnModel) {
		this.columnModel = columnModel;
	}
	
	public void refreshModel()
	{
	  // Only a large table model is reinitialised, and any other model is left as is.
	  if(tableModel instanceof DrLargeTableModel)
		((DrLargeTableModel)tableModel).init();
	}

    public DefaultTableSelectionModel getSelectionModel()
    {
        return selModel;
    }

    /**
     * Save the selectIndex into a vector to do the selection after the
     * table has been created and the model has been updated.
     * Should be called from the recurseChildren method
     * @param selectIndex int
     */
    public void addSelection(int selectIndex)
    {
        selections.addElement(new Integer(selectIndex));
    }


  //----------------------------------------------
  // TABLE STUFF
  //----------------------------------------------
  /**
   * overrides the base creator method.
   *
   * @param dataEl a CmTableElement
   * @param renderer the renderer the table is created for
   */
  public void create(CmDataElement dataEl, DrRenderer renderer)
  {
	  int viewPortSize=DEFAULT_TABLE_SIZE;//default
	  tableEl=null;
    // These lists and flags are reset on every call because the creator may be reused for another table.
    colsToExclude = new ArrayList();//reset all these cos we might be reusing this
    columnTypeDefs = new ArrayList();
    selections = new Vector();
    showHeader = true;
    needSortFeature = false;
    needFilterFeature = false;

    if(dataEl instanceof CmTableElement)
    {
      tableEl=(CmTableElement) dataEl;

      DrDescriptor descriptor = getDescriptor(tableEl);//called after tableEl is set 
      // Without a descriptor nothing is built and body is left unset. The problem is only logged.
      if(null==descriptor)
      {
        DrLog.log( LWARN, renderer.getUser(), "DrTableCreator.create() the descriptor is null for " + tableEl.getName() + " something might be wrong");
        return;
      }
      descriptor.creator=this;

	  //check if radios should be suppressed for all the choices within this list
    DrUtilities.setMyChoiceWidget(tableEl);

      //set the selection policy
      int policy=((CmListElement)tableEl).getSelectionPolicy();
      // Policies 1 and 2 both map to mode 2, and any other value except 0 leaves the mode at -1.
      switch(policy)
      {
        case 0:
          this.selectionPolicy=0;
        break;

        case 1:
        case 2:
          this.selectionPolicy=2;
        break;

        default:
          selectionPolicy=-1;    
        break;        
      }

	  // A WTable kept by the renderer for this element is reused with its existing models, and
	  // none of the table building below runs. Any other persistent object, such as a saved
	  // EDrTableState, does not count.
	  wTable=getAvailableTable( tableEl );
	  if (wTable!=null)
	  {
		  tableModel = (DrTableModel) wTable.getModel();
		  selModel = (DefaultTableSelectionModel) wTable.getSelectionModel();
		  columnModel = (DefaultTableColumnModel) wTable.getColumnModel();
	  }
	  else
	  {
		  if( tableEl.isLargeTable() )
		  {
			  //optimumSize sets the visible rows in the table
			  tableModel = new DrLargeTableModel( tableEl );     
			  int dataPortSize = getDataportSize(tableEl);
			  viewPortSize = ((CmListElement)tableEl).getOptimumSize();
			  // For a large table a missing or negative optimumSize becomes 50 rows, and the
			  // result is capped at the total row count. With optimumSize 0 and 30 rows, the page
			  // size is 30.
			  if(viewPortSize<=0) viewPortSize = DEFAULT_TABLE_SIZE;
			  if(viewPortSize>tableEl.getTotalRows()) viewPortSize = tableEl.getTotalRows();
			  ((DrLargeTableModel)tableModel).setDataPortSize(dataPortSize);
			  
		  }
		  else 
		  {
			  tableModel = new DrTableModel(tableEl);
			  viewPortSize = ((CmListElement)tableEl).getOptimumSize();
			  // For an ordinary table an optimumSize of 0 shows every row on one page, while a
			  // negative value falls back to 50.
			  if(viewPortSize==0) viewPortSize = tableEl.getTotalRows(); //display all
			  else if(viewPortSize<0) viewPortSize = DEFAULT_TABLE_SIZE;
		  }
    
		  /**
		   * do the column defs - done in the createTableColumn method of this class
		   */
		  tableModel.setIgnoreTableStateChanged(true);
		  // The column model must be built before the table is constructed below, because building
		  // it sets needSortFeature and needFilterFeature, which getFeatureSet reads. The
		  // ignore-state flag set just above stays on through listener registration and is cleared
		  // only at the end of this branch.
		  columnModel=createTableColumnModel(tableEl);
		
		  // Manage the state of showHeader based on whether the caption and column header captions are empty or not.
		  // However, if it is determined that the header should be shown, and a selection column exists, header caption will be examined.
		  // If the header caption is empty, there is nothing to do. 
		  if (!hasColumnModel || emptyColumnModel) //The caption has not been set by the container creator, or if the column model does not contain any column heading caption.
			 showHeader = false;
		  
		  // This block will check that the tableModel actually has a columnModel (object array of cm data elements)
		  if (hasColumnModel)
		  {
		  /* Take the columnModel (DefaultTableColumnModel) create earlier and assign
		     the column definitions to the tableModel */
			  populateColumnDefs(columnModel, tableModel);
		  }
    
		  /**
		   * initialise the table
		   */

		  wTable = new WTable(tableModel, columnModel,selModel, getFeatureSet(tableEl));
          wTable.setValidationActive(true);
	      wTable.setSelectionMode(this.selectionPolicy);
	      // The table supplies the selection model, so the field is refreshed from it. The
	      // listener below is attached to this instance.
	      selModel = ((DefaultTableSelectionModel) wTable.getSelectionModel());
          wTable.setRowsPerPage(viewPortSize);

          assignTableCellRenderer(wTable, renderer);
          assignSundrySettings(wTable);
          recurseChildren(tableEl, renderer);   // adds selections before listener added.

          tableModel.fireTableChanged();
          // force wait for changes to be processed.
          wTable.getCurrentPage();
          // State saved by destroy is restored only after the data change has been processed. This
          // lets the saved page and visibility settings apply to a populated table.
          Object obj = renderer.getPersistentObject(tableEl);
          if (obj!=null && obj instanceof EDrTableState)
          {
              EDrTableState tableState = (EDrTableState) obj;
              tableState.restoreTableState(wTable,tableEl);
          }
          // Sorts and filters from the element must come after the state restore, because
          // restoreTableState clears every filter and sorted column. Applied earlier, they would
          // be wiped.
          setSortsOnTable(tableEl,wTable);
          setFiltersOnTable(tableEl,wTable);

          if (selModel!=null) // adds the listener to the selection model
          {
              // Stored selections are applied before the listener is attached, so
              // DrTableSelectionListener never sees these programmatic selections. Each stored
              // index becomes a one-row interval.
              for (int k=0;k<selections.size();k++) // select ranges of rows
              {
                  int r = ((Integer)selections.elementAt(k)).intValue();
                  selModel.addSelectionInterval(r,r );
              }  
              DrTableSelectionListener listener = new DrTableSelectionListener(tableEl, renderer, wTable);
              selModel.addListSelectionListener(listener);
              descriptor.addListener(listener);
          }

          tableModel.setIgnoreTableStateChanged(false);
	  }


    /**
     * okay, lets flesh out the table header for beging
     */
    if (showHeader) //Table should be shown unless it is explicitely set otherwise.
    {
      // A header the element allows is still hidden unless a selection column exists or at least
      // one column has a non-blank caption.
      showHeader = false; //Default
      /**
       * only make the header visible if it has at least 1 column caption,
       * but always show it when there is a selection column
       */
      if (!wTable.selectionColumnExists())
      {
        WTableColumn curColumn = null;
        for (int i=0; i<columnModel.getColumnCount(); i++)    //Iterate for all the columns.
        {
          curColumn = columnModel.getColumn(i);

          if((curColumn != null) && (null!=curColumn.getHeaderValue() ) 
             && (curColumn.getHeaderValue().toString().trim().length() > 0))
          {
            showHeader = true;
            break;
          }
        }
      }
      else //The table has a selection column. 
        showHeader = true;
    }
	wTable.setHeaderVisible(showHeader);

    /**
     * attach the wtable to the container
     */
    body = wTable;
    
    //-----------------------------------------
    // CAPTION UPDATES
    //-----------------------------------------
    String capText=DrUtilities.getActualCaptionText(tableEl);
    if(capText!=null)
	{
		// The caption is either a separate text component or the title of a bordered layout around
		// the table, never both.
		if(DrUtilities.isSeperateCaptionNeeded(tableEl)) // showCaptionSeperately
		{
			WTextComponent capGui = new WTextComponent(capText);
			caption = capGui;
		}
		else // add caption within bounded border
		{
			WTitledLayout titledLayout = new WTitledLayout(capText);
			caption = titledLayout;
			((WTitledLayout)caption).setSubheading(isASubheading(tableEl));
		}
	}
      
    // sets components attributes for the whole container
    setComponentsEnabled( ((CmListElement)tableEl).isEnabled() );
    setComponentsVisible( ((CmListElement)tableEl).isShown() );
    setComponentsDescription(((CmDataElement)tableEl).getHintText());
    
  }
  else
  {
    // A non-table element is reported by queueing the exception on the renderer instead of
    // throwing it, so rendering of other elements continues.
    Exception e= new Exception("Trying to create a table with a "+ ((CmElement)dataEl).getTagName() );
    DrLog.log(LERR, renderer.getUser(), "DrTableCreator.create() Error trying to create a table with a " + ((CmElement)dataEl).getTagName(), e );
    renderer.queueListenerException(e);
  }
}

  /**
   * creates a tables column models, use only called if there is no column
   * model assigned to the WTable at time of create.
   * @param tableEl The data element handle to the used as a datmanager table
   * @return the column model holding the visible columns
   */
  private DefaultTableColumnModel createTableColumnModel(CmTableElement tableEl)
  {
      CmRowStructureElement rowStructure = tableEl.getRowStructure();
      DefaultTableColumnModel tableColumnModel = new DefaultTableColumnModel();

      // Get the logical children of <ROWSTRUCTURE>, which are DM's list of columns.
      Object[] columns = null; // do not know how many exclusions...
      if( rowStructure != null ) //Check if the Columnelements for the table has the ROWSTRUCTURE element
      {
          columns = ((CmDataElement) rowStructure).getLogicalChildren().toArray();
      }
      else // no rowstructure in data manager table
      {
          hasColumnModel = false;
          emptyColumnModel = true;
          return tableColumnModel;
      }

      // table column is handler defined for this specialised class
      // data table column is data manager defined extension to xml/html
      DrTableColumn wtcol = null;
      String caption = "";

      // Iterate for each column
      hasColumnModel = true;

      // This starts true and is cleared by createTableColumn for every shown column, so it stays
      // true only when no column is shown. Blank captions do not set it back.
      emptyColumnModel = true;
      CmDataElement columnEl = null;
      int curColCount = 0;
      for (int i = 0; i < columns.length; i++)
      {
          columnEl = (CmDataElement) columns[i];

          //----- Check if's there a visibility setting for the data table column and apply it if it exists
          if( !((CmShowable)columnEl).isShown() )
          {
              // Hidden columns are recorded by their position in the row structure, but shown
              // columns are numbered by curColCount, which counts only shown ones. With A hidden
              // and B and C shown, colsToExclude is [0], B gets 0 and C gets 1.
              colsToExclude.add(new Integer(i));
          }
          else
          {
              wtcol = new DrTableColumn(columnEl, curColCount);

              // Check sort and filter abilities.
              boolean filterable = tableEl.isAllowFiltering();
              boolean sortable = tableEl.isAllowSorting();
              // A column-level setting overrides the table-level one. Only the exact string "TRUE"
              // enables; any other value disables even when the table allows it. One enabling
              // column is enough to keep the feature in the feature set.
              String colSort = columnEl.getStyleProperty("ALLOW-SORTING");
              if (colSort!=null)
              {
                  sortable = colSort.equals("TRUE");
                  if (sortable) needSortFeature=true;
              }
              String colFilter = columnEl.getStyleProperty("ALLOW-FILTERING");
              if (colFilter!=null)
              {
                  filterable = colFilter.equals("TRUE");
                  if (filterable) needFilterFeature=true;
              }
              
              createTableColumn(columnEl, wtcol, filterable, sortable);

              tableColumnModel.addColumn(wtcol);
              curColCount++;
          }
      }
    return tableColumnModel;
  }


/**
 * finds the matching column filter for the column given
 * @param column The data manager column whose filter we want
 * @param filterDescriptors The column filter descriptors supplied by the table
 * @returns a matching filter with the column or null if no matching filter
 * could be found
 * @see CmTableElement#getFilterCriteria()
 */
private ColumnFilterDescriptor getFilterForColumn(CmDataElement column,
                                                   ColumnFilterDescriptor[] filterDescriptors)
{
    ColumnFilterDescriptor filter = null;

    // Returns the first descriptor whose column name equals the column's name. A null column, null
    // array or unnamed column yields null.
    if (column!=null && filterDescriptors!=null)
    {
        String columnName = column.getName();
        if (columnName == null) return null;

        for (int i=0;i<filterDescriptors.length;i++)
        {
            String filterName = filterDescriptors[i].getColumnName();
            if (columnName.equals(filterName))
            {
                filter=filterDescriptors[i];
                break;
            }
        }
    }
    return filter;
}


/**
 * finds the matching column sort for the column given
 * @param column The data manager column whose sort we want
 * @param sortDescriptors The column sort descriptors supplied by the table
 * @returns a matching sort with the column or null if no matching sort
 * could be found
 * @see CmTableElement#getSortCriteria()
 */
private ColumnSortDescriptor getSortForColumn(CmDataElement column,ColumnSortDescriptor[] sortDescriptors)
{
    ColumnSortDescriptor sort = null;
    // Returns the first descriptor whose column name equals the column's name. A null column, null
    // array or unnamed column yields null.
    if (column!=null && sortDescriptors!=null)
    {
        String columnName = column.getName();
        if (columnName == null) return null;

        for (int i=0;i<sortDescriptors.length;i++)
        {
            String sortName = sortDescriptors[i].getColumnName();
            if (columnName.equals(sortName))
            {
                sort=sortDescriptors[i];
                break;
            }
        }
    }
    return sort;
}

  private void setSortsOnTable(CmTableElement tableEl, WTable table)
  {
      if (tableEl!=null && table!=null)
      {
          ColumnSortDescriptor[] sortDescriptors = null;
          try // dont want to hike out because no sorts retrieved.
          {
              sortDescriptors = tableEl.getSortCriteria();
          }
          catch (DataException de)
          {
              // Missing sort criteria only skip sorting, and table creation carries on.
              DrLog.log( LWARN, ((CmDataElement)tableEl).getUser(), "DrTableCreator.setSortsOnTable", de );
              return;
          }
          if (sortDescriptors!=null && sortDescriptors.length>0)
          {
                // apply sort to the table column
              DefaultTableColumnModel colModel = (DefaultTableColumnModel)table.getColumnModel();
              DrTableModel tableModel = (DrTableModel) table.getModel();

              for (int i=0;i<sortDescriptors.length;i++)
              {
                  ColumnSortDescriptor sort = sortDescriptors[i];
                  String columnName = sort.getColumnName();
                  if (columnName != null)
                  {
                      // The column is found by name among the model's definitions, and its
                      // position in the column model is used as the index. Descriptors naming
                      // unknown or unsortable columns are ignored, and the rest are added in
                      // descriptor order.
                      DrTableColumn column = getColumnNamed(tableModel.getColumnDefinitions(), columnName);
                      if (column != null && column.isSortable())
                      {
                          int columnIndex = colModel.getColumnIndex(column);

                          table.addSortedColumn(columnIndex, sort.isAscending());
                      }
                  }

              }
          }
      }
  }

  private void setFiltersOnTable(CmTableElement tableEl, WTable table)
  {
      if (tableEl!=null && table!=null)
      {
          ColumnFilterDescriptor[] filterDescriptors = null;
          try // dont want to hike out because no filters retrieved.
          {
              filterDescriptors = tableEl.getFilterCriteria();
          }
          catch (DataException de)
          {
              // Missing filter criteria only skip filtering, and table creation carries on.
              DrLog.log( LWARN, ((CmDataElement)tableEl).getUser(), "DrTableCreator.setFiltersOnTable", de );
              return;
          }
          if (filterDescriptors!=null && filterDescriptors.length>0)
          {
              // apply filter to the table column
              DefaultTableColumnModel colModel = (DefaultTableColumnModel)table.getColumnModel();
              DrTableModel tableModel = (DrTableModel) table.getModel();

              for (int i=0;i<filterDescriptors.length;i++)
              {
                  ColumnFilterDescriptor filter=filterDescriptors[i];
                  if (filter!=null)
                  {
                      String columnName = filter.getColumnName();
                      if (columnName!=null)
                      {
                          DrTableColumn column = getColumnNamed(tableModel.getColumnDefinitions(), columnName);
                          if (column!=null && column.isFilterable())
                          {
                              ITableFilter columnFilter = column.getFilter();
                              // Only filters of type IDrTableFilter can take settings from a
                              // descriptor, so other filters are left untouched and inactive. A
                              // matching filter is activated before it is set on the table.
                              if (columnFilter instanceof IDrTableFilter)
                              {
                                  ((IDrTableFilter) columnFilter).copySettingsFrom(filter);
                                  columnFilter.setActive(true);
                                  int columnIndex = colModel.getColumnIndex(column);
                                  table.setFilterForColumn(columnFilter,columnIndex);
                              }

                          }
                      }
                  }
              }
          }
      }
  }


  private DrTableColumn getColumnNamed(DrTableColumn[] columns, String name)
  {
      if (columns!=null && name!=null)
      {
          DrTableColumn column = null;
          try
          {
              // Returns the first column whose name matches. Any exception while scanning is
              // logged and the result stays null unless a match was already found.
              for (int i=0;i<columns.length;i++)
              {
                  DrTableColumn col=columns[i];
                  if (name.equals(col.getName()))
                  {
                      column = col;
                      break;
                  }
              }
          }
          catch (Throwable t)
          {
              DrLog.log( LWARN, null, "DrTableCreator.getColumnNamed "+name, t );
          }
          return column;
      }
      else
          return null;
  }

  /**
   * creates a table column and assigns properties from the supplied element
   */
  public void createTableColumn(CmDataElement columnElement,
                                DrTableColumn tableColumn, boolean filterable, boolean sortable)
  {
    String caption="";

    if(columnElement!=null) //Check to see if theres column element to be retrieved
    {
    //----------------------------------------------------
    // SETUP COLUMN CAPTION
    //----------------------------------------------------

    caption=DrUtilities.getActualCaptionText(columnElement);

    emptyColumnModel = false;//Fix column captions in the column model.
    // A blank caption becomes a single space, which trims to empty. The header check in create
    // then does not count it as a caption.
    if ((caption!=null)&&(caption.length()>0)) /* Set the column caption if its not equal to null */
      tableColumn.setHeaderValue(caption);
    else
      tableColumn.setHeaderValue(" "); // no option but to put a space as the header value

  	//------------------------------------------------
  	// ADD THE COLUMN TYPE DEFINITION TO THE ROW DEFs
  	//------------------------------------------------
  	//	Get the type attribute on the colum Element so we can create the appropriate column type defs
  	if((columnElement!=null)&&(((CmElement) columnElement).getType()>-1))
  	{
        // A type is overwritten when the model index is already in the list and appended when it
        // equals the size. A larger index is dropped, so entries stay aligned only while columns
        // arrive in index order.
        if (tableColumn.getModelIndex()<columnTypeDefs.size()) // using int wrapper classes - so default is size
        {
            columnTypeDefs.set(tableColumn.getModelIndex(), new Integer(((CmElement) columnElement).getType()));    
        }
        else if (tableColumn.getModelIndex()==columnTypeDefs.size()) // using int wrapper classes - so default is size
        {
            columnTypeDefs.add(new Integer(((CmElement) columnElement).getType()));
        }
  	}
  	//-----------------------------------------
  	//  formats the column depending on the type
  	//-----------------------------------------
	tableColumn.setFilterable(false);
   	tableColumn.setSortable(false);
  	switch(((CmElement) columnElement).getType())
  	{
    	case 25:
		    if (sortable)
			{
				tableColumn.setComparator( stringComparator );
				tableColumn.setSortable(true);
			}
		    if (filterable)
			{
				tableColumn.setFilterable(true);
				tableColumn.setFilter(new DrStringFilter(tableColumn,null));
			}
			break;

    	case 26:
		    if (sortable)
			{
				tableColumn.setComparator( numberComparator );
				tableColumn.setSortable(true);
			}
			break;

    	case 27://date and time are all locale sensitive strings
	    	if (sortable)
			{
				tableColumn.setComparator( dateTimeComparator );
				tableColumn.setSortable(true);
			}
			break;

    	case 28://date and time are all locale sensitive strings
		    if (sortable)
			{
				tableColumn.setComparator( dateTimeComparator );
				tableColumn.setSortable(true);
			}
			break;

    	case 29:
		    if (sortable)
			{
				tableColumn.setComparator( booleanComparator );
				tableColumn.setSortable(true);
			}
		    if (filterable)
			{
				tableColumn.setFilterable(true);
				tableColumn.setFilter(new DrBooleanFilter(tableColumn,null));
			}
			break;

		case 30:
			if (sortable)
			{
				tableColumn.setComparator( audioImageComparator );
				tableColumn.setSortable(true);
			}
			break;

   		case 31:
		    if (sortable)
			{
				tableColumn.setComparator( audioImageComparator );
				tableColumn.setSortable(true);
			}
			break;

   		default:
  	}
    }
    else //if there are no column element available for the specified column index, we make it &nbsp.
	{
		tableColumn.setHeaderValue(" ");
	}
  }

  /**
   * This method will populate the tableModel "columnDefs" member variable, which is the object array of the column definitions.
   * This has to be called/performed after the columnModel has been populated.
   */
  private void populateColumnDefs(DefaultTableColumnModel tableColumnModel, DrTableModel tableModel)
  {
	  int startIndex=0;
	  int noCols=tableColumnModel.getColumnCount();
	  if (wTable!=null && wTable.selectionColumnExists())
	  {
		  startIndex=1;
		  noCols--;
	  }
	  DrTableColumn[] headers = new DrTableColumn[noCols];

	  for (int i=startIndex;i<noCols;i++)
		  headers[i] = (DrTableColumn)tableColumnModel.getColumn(i);

	  /* Assign to the column definitions to the tableModel */
	  tableModel.setColumnDefinitions(headers);
  }


  /**
    * this method is here so developers can override with their own version
    * to set the image source of the caption
    * @param node The data manager element the caption is bound to
    * @param uri A relative uri which consists of the new image src
    */
   public void setCaptionImageSource(CmDataElement node, String uri)
   {

   }

   /**
    * this method is here so developers can override with their own version
    * to set the audio source of the caption
    * @param node The data manager element the caption is bound to
    * @param uri A relative uri which consists of the new audio src
    */
   public void setCaptionAudioSource(CmDataElement node, String uri)
   {

   }

   private WTable getAvailableTable(CmTableElement node)
   {
	   WTable reqTable=null;
	   DrRenderer renderer = ((DrRenderer) ((CmDataElement) node).getRenderer());
	   Object pPO = renderer.getPersistentObject( node );
       if ((pPO!=null) && (pPO instanceof WTable))
		   reqTable=(WTable) pPO;
	   return reqTable;
   }

   private void assignTableCellRenderer(WTable wTable, DrRenderer renderer)
   {
          // Registering the renderer for Object makes it apply to every cell value. A failure is
          // logged and queued, and the table is still built.
          try
          {
              // change the TableCellRenderer of the body
                wTable.setClassRenderer( (new Object()).getClass(),(new DrTableCellRenderer()).getClass(), new DefaultCell(), new RendererInfo(RendererInfo.HTML_ALL));
          }
          catch (Exception e)
          {
              DrLog.log( LERR, renderer.getUser(), "DrTableCreator.create()", e );
              renderer.queueListenerException(e);
          }
   }
   
   private void assignSundrySettings(WTable wTable)
   {
	   if (wTable!=null)
	   {
      	wTable.setToolbarVisible(true);
      	wTable.setFooterVisible(true);
	   }
   } 

   /**
    * determines the feature set to put on the tables
    * @return a feature set where each bit represents on feature
    */
   private int getFeatureSet(CmTableElement tableElement)
   {
       // All eight low bits are set, then cleared selectively. Bit 2 goes when neither the table
       // nor any column allows filtering, bit 1 likewise for sorting, and 0x20 when selection is
       // not notified. For example, a table without sorting whose columns never ask for it gets
       // 255 & ~1 = 254.
       int features = 255;

       // plug the sort and filter features in. if the element doesnt require them

       // if it needs either of these as the WTABLE would have automatically enabled the
       // sort feature without this check
       if (!tableElement.isAllowFiltering() && !needFilterFeature)
       {
           features = features & ~2;
       }
       if (!tableElement.isAllowSorting() && !needSortFeature)
       {
           features = features & ~1;
       }
       if (!((CmListElement)tableElement).isNotifySelection())
       {
           features = features & ~0x20;
       }
       return features;
   }
   

   public void destroy()
   {
     if (tableEl!=null)
     {
        DrRenderer renderer = ((DrRenderer) ((CmDataElement) tableEl).getRenderer());
        // State is saved only while the renderer is alive. An existing EDrTableState is updated in
        // place, a new one is stored when nothing is kept, and any other kept object, such as a
        // WTable, is left alone.
        if (renderer!=null && !renderer.isDisposed()) // dont save state if the renderer has been destroyed.
        {
            Object pPO = renderer.getPersistentObject( tableEl );
            if (pPO!=null && pPO instanceof EDrTableState)
            {
                EDrTableState tableState = (EDrTableState) pPO;
                tableState.saveTableState(wTable,tableEl); // updates the state should model the state has been updated this ensures its right
            }
            else 
            {
                if (pPO==null)
                {
                    EDrTableState tableState = new EDrTableState();
                    tableState.saveTableState(wTable,tableEl);
                    renderer.putPersistentObject(tableEl,tableState);
                }
            }
        }
     }
   
     // References are dropped only after the state has been saved, because saving reads wTable.
     super.destroy();
     tableModel=null;
     columnModel=null;
     selModel=null;
     wTable=null;

     if (columnTypeDefs!=null)
     {
        columnTypeDefs.clear();
        columnTypeDefs=null;
     }

    if (colsToExclude!=null)
    {
        colsToExclude.clear();
        colsToExclude=null;
    }

    if (selections!=null)
    {
        selections.clear();
        selections=null;
    }

  }

  public final static int getDataportSize(CmTableElement tableEl)
  {
    //the dataport holds three times the visible rows of the table
    if (tableEl==null) return -1;
    // The dataport holds three times the visible rows. An optimumSize of 20 gives 60, and a size
    // of zero or less falls back to DEFAULT_DATAPORT_SIZE, which is 150.
    int dataPortSize = ((CmListElement)tableEl).getOptimumSize() * 3;
    if (dataPortSize<=0) dataPortSize = DEFAULT_DATAPORT_SIZE;
    return dataPortSize;   
  }

/**
 * Holds the view state of a table between renders. Besides the visibility flags and page, it keeps
 * the sort and filter of the selection column, which is recognised as column 0 with a model index
 * of Integer.MAX_VALUE.
 */
public class EDrTableState
{
  private boolean collapsed=false;
  private boolean filterRowVisible=true;
  private boolean headerVisible=true;
  private boolean footerVisible=true;
  private boolean toolbarVisible=true;
  private int currentPage=0;

  private int selectionColumnSortedColumnIndex=-1;
  private boolean isSelectionColumnAscending=true;
  private Object selectionColumnFilterObject=null;
  private boolean isSelectionFilterActive=false;

  public void saveTableState(WTable table, CmTableElement tableEl)
  {
      if (table==null) return;
      collapsed = table.isCollapsed();
      filterRowVisible = table.isFilterRowVisible();
      footerVisible = table.isFooterVisible();
      headerVisible = table.isHeaderVisible();
      toolbarVisible = table.isToolbarVisible();
      currentPage = table.getCurrentPage();
      DrTableModel tableModel = (DrTableModel) table.getModel();
      if (tableModel!=null && tableEl!=null)
      {
          ColumnFilterDescriptor[] filterCriteria = tableModel.buildFilterCriteria(table);
          ColumnSortDescriptor[] sortCriteria = tableModel.buildSortCriteria(table);
          // The criteria are written to the data definition of the element's renderer. A failure
          // is logged, and the rest of the state is still saved.
          try
          {
              DataDefinition dataDef = ((CmDataElement)tableEl).getRenderer().getDataDefinition();
              dataDef.setFilterCriteria(tableEl, filterCriteria);
              dataDef.setSortCriteria(tableEl, sortCriteria);
          }
          catch(DataException de)
          {
              DrLog.log( LWARN, null, "DrTableCreator.saveTableState", de );
          }
      }
      
      if (table.selectionColumnExists()) // isSelectionColumnIncluded
      {
          DefaultTableColumnModel columnModel = (DefaultTableColumnModel)table.getColumnModel();
          WTableColumn selectColumn = (WTableColumn)columnModel.getColumn(0);
          if (selectColumn.getModelIndex() == Integer.MAX_VALUE)
          {
              selectionColumnSortedColumnIndex = table.getSortedColumnIndex(0);
              isSelectionColumnAscending = selectColumn.isSortedAscending();
              ITableFilter filter = selectColumn.getFilter();
              if (filter==null)
              {
                  selectionColumnFilterObject=null;
                  isSelectionFilterActive= false;
              }
              else
              {
                  selectionColumnFilterObject = filter.getObjectValue();
                  isSelectionFilterActive = filter.isActive();
              }
          }
      }
  }

  public void restoreTableState(WTable table, CmTableElement tableEl)
  {
      if (table==null) return;
      table.setCollapsed(collapsed);
      table.setFilterRowVisible(filterRowVisible);
      table.setFooterVisible(footerVisible);
      table.setHeaderVisible(headerVisible);
      table.setToolbarVisible(toolbarVisible);
      // For a large table, a saved page beyond the first is kept only while the data window does
      // not start at row 0. If the window was reset, paging restarts at page 0, so a saved page 3
      // is not shown over rows from the start.
      if (tableEl!=null &&  tableEl.isLargeTable() && currentPage>0)
      {
          try
          {
              int startRow = tableEl.getLargeTableStartRow();
              if (startRow==0) currentPage=0;
          }
          catch(DataException de)
          {
              DrLog.log( LWARN, ((CmDataElement)tableEl).getUser(), "DrTableCreator.restoreTableState, error getting LargeTableStartRow", de );
          }
      }
      table.setCurrentPage(currentPage);

      // All filters and sorts are cleared here. Only the selection column's ones are reinstated
      // below, and other columns get theirs again from the element in create.
      table.clearAllFilters();
      table.clearSortedColumns();


      if (table.selectionColumnExists()) // isSelectionColumnIncluded
      {
          DefaultTableColumnModel columnModel = (DefaultTableColumnModel)table.getColumnModel();
          WTableColumn selectColumn = (WTableColumn)columnModel.getColumn(0);
          if (selectColumn.getModelIndex() == Integer.MAX_VALUE) //isSelectionColumn
          {
              // A saved index of -1 means the selection column was not sorted. Its filter is
              // restored only if a value was saved.
              if (selectionColumnSortedColumnIndex>=0) table.setSortedColumn(0, isSelectionColumnAscending);
              if (selectionColumnFilterObject!=null)
              {
                  ITableFilter filter = table.getFilterForColumn(0);
                  filter.setObjectValue(selectionColumnFilterObject);
                  filter.setActive(isSelectionFilterActive);
                  table.setFilterForColumn(filter,0);
              }
          }
      }
  }

}


}

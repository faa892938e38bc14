/*
 * Turns a row data element into a row of its parent table's model. create first checks that the
 * element is a row inside a table whose descriptor holds a DrTableCreator. Unless the table model
 * is a DrLargeTableModel or the table creator already has a column model, it extends the table
 * creator's shared column model with columns for any cells beyond those already defined, then
 * pushes the column definitions to the table model. It then adds the row's cells, minus the
 * excluded columns, through addRow, recurses into the children, and marks the row selected on the
 * table creator when the element is selected.
 */
package com.ibm.mdr.wcl;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmElement;
import com.ibm.aui.shared.CmRowElement;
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
import com.ibm.ps.wcl.components.table.WTableColumn;
import com.ibm.ps.wcl.core.trigger.ITriggerFactory;

import java.util.ArrayList;
import java.util.Vector;

public class DrRowCreator extends DrContainerCreator implements IDrDefines
{
    private static final String CLAS = "DrRowCreator";
    public static final String COPYRIGHT = "(C) Copyright IBM Corp. 2000-2002";
    ITriggerFactory tManager = null;      
    /**
     * Table model taken from the parent table creator, reassigned on every create call.
     */
    private DrTableModel dtm = null;
    /**
     * Column model shared with the parent table creator; if the table has none yet, it is created
     * and stored there.
     */
    private DefaultTableColumnModel columnModel = null;
    
    /**
     * Create the row
     * @param wdeData is the data element for the row
     * @param renderer is the object doing the transform
     */
    public void create(CmDataElement wdeData, DrRenderer renderer)
    {
        CmRowElement wde = null;
        if(wdeData instanceof CmRowElement)
            wde = (CmRowElement)wdeData;
        else
        {
            // The exception only carries a stack trace into the error log; it is never thrown.
            Exception e = new Exception("Trying to create a table row with a " + ((CmElement)wdeData).getTagName());
            DrLog.log(LERR, renderer.getUser(), CLAS + ".create(): Trying to create a table row with a " + ((CmElement)wdeData).getTagName(), e);
            return;
        }



        DrDescriptor descriptor = this.getDescriptor(wde); 
        if (null == descriptor)
        {
            DrLog.log(LDIAGM, renderer.getUser(), CLAS + ".create()" +
                " the descriptor is null for " + ((CmElement) wde).getName() +
                " something might be wrong");
            return;
        }        
        // Registers this creator on the row's descriptor, the same slot that is read from the
        // table's descriptor below.
        descriptor.creator = this;

        DrUtilities.setMyChoiceWidget(wde);

        //ensure that the column Model has the definitions from
        //the table for the cell transforms to be done
        CmTableElement parent =  null;
        DrTableCreator parentCreator = null;
        // A parent that is not a CmTableElement, or a table creator that is not a DrTableCreator,
        // lands in the catch, and the row is dropped.
        try
        {      
            parent = (CmTableElement)((CmElement)wde).getParentElement();
            parentCreator = (DrTableCreator)DrUtilities.getDescriptor(parent).creator;
        }
        catch (ClassCastException e)
        {
            DrLog.log(LERR, renderer.getUser(), CLAS + ".create(): Row should exist within a table. ", e);
            return;        
        }

        //Unless the table uses a large model, build the
        //column definitions from this row
        dtm = parentCreator.getTableModel();
        
        if (!(dtm instanceof DrLargeTableModel) && !parentCreator.hasColumnModel) {
        
          columnModel = parentCreator.getTableColumnModel();
          if (columnModel == null)
          {
              columnModel = new DefaultTableColumnModel();
              parentCreator.setTableColumnModel(columnModel);
          }
            
          int curColCount = columnModel.getColumnCount();
          if (curColCount > 0)
          {
              // A first column whose model index is Integer.MAX_VALUE marks a row number column.
              // It is left out of the count so that it does not offset the cell indices.
              if (columnModel.getColumn(0).getModelIndex() == Integer.MAX_VALUE)  //don't count the rownumber column                       
                  curColCount--;
          }

         
          Vector theCols = ((CmDataElement)wde).getLogicalChildren();
         

          // Only cells past the existing columns get new columns. With a row number column plus
          // two data columns (count 2) and a four-cell row, columns are made for cells 2 and 3.
          if(theCols != null && theCols.size() > curColCount) //assuming that rows always have the same number of columns....
          {
              int toAdd = theCols.size() - curColCount;
             
              DrTableColumn newCol = null;
              CmDataElement tempElement = null;
              for(int j=curColCount; j < theCols.size(); j++)
              {                     
                  tempElement = null;
                  if(theCols.elementAt(j) instanceof CmDataElement)
                      tempElement = (CmDataElement)theCols.elementAt(j);                          
                  newCol = new DrTableColumn(tempElement, j);
                  //set sorting and filtering properties.  Set to default from table
                  boolean sortable = parent.isAllowSorting();
                  boolean filterable = parent.isAllowFiltering();
                  if (tempElement != null)
                  {
                     String colSort = tempElement.getStyleProperty("ALLOW-SORTING");
                     if (colSort != null)
                         sortable = colSort.equals("TRUE");
                     String colFilter = tempElement.getStyleProperty("ALLOW-FILTERING");
                     if (colFilter != null)
                         filterable = colFilter.equals("TRUE");
                     
                  }
                  parentCreator.createTableColumn(tempElement, newCol, filterable, sortable);
                  columnModel.addColumn(newCol);
              }
                          
              // Column definitions are resent to the table model only when columns were added.
              refreshColumnDefs(columnModel, dtm);
          }
       }

       ArrayList  exclusionList = parentCreator.getColsToExclude();

        //create the row
       int rowPos = addRow(wde, dtm, exclusionList);

        //Do the children       
        recurseChildren(wde, renderer);
   

        //Set the selected attribute
        if (((CmDataElement)wde).isSelected()==true &&
        		rowPos != -1)
        {
            // addRow returns -1 when the row has no child vector, and such a row is never
            // selected.
            parentCreator.getSelectionModel().addSelectionInterval(rowPos, rowPos);           
            parentCreator.addSelection(rowPos);                                          
        }
        
     }

     private void refreshColumnDefs(DefaultTableColumnModel dwtcm, DrTableModel dtm)
     {
        if(dwtcm != null && dwtcm.getColumnCount() > 0)
        {
           int drColCount = dwtcm.getColumnCount(); 
           int drStartIndex = 0;
            
           WTableColumn colZero = dwtcm.getColumn(0);
           // A leading row number column is skipped so that headers holds only data columns: five
           // columns with the marker give four headers, from indices 1 to 4.
           if(colZero!=null && colZero.getModelIndex() == Integer.MAX_VALUE)
           {
               drColCount--;
               drStartIndex++;
           }
             
           DrTableColumn[] headers = new DrTableColumn[drColCount];

           int j = 0;
           for(int i = drStartIndex; i< dwtcm.getColumnCount(); i++)
                 headers[j++] = (DrTableColumn) dwtcm.getColumn(i);

           dtm.setColumnDefinitions(headers);
           
          
     }
     
  }
     

     
     //If it is contained in the exclusion list, we should not add it to the model
     //because we have a table within a table.  We need to get the correct cell
     //elements.
     private int addRow(CmRowElement wde, DrTableModel dtm, ArrayList exclude)
     {
         
         Vector theCols = ((CmDataElement)wde).getLogicalChildren();
        
         
         
         // Counts the cells removed so far, since each removal shifts later cells left. With
         // exclusions [1, 3] on five cells, index 1 is removed first, then 3 minus 1 = 2, which is
         // the former cell 3. This relies on ascending exclusion indices.
         int adjuster = 0;
         if(exclude != null && theCols != null)
         {
              for(int i=0; i < exclude.size();i++)
              {
                  //Adjust the position if we previously removed some elements
                  int colToExclude = ((Integer)exclude.get(i)).intValue() - adjuster;
                  // An entry that is -1 after adjustment, or that lies past the end, is skipped
                  // and does not raise the adjuster.
                  if(colToExclude == -1 || colToExclude >= theCols.size())
                      continue;
                      
                     theCols.removeElementAt(colToExclude);
                         
                     ++adjuster;                     
              }
         }
        

        if(theCols == null)
            return -1;                      
           
         //Now create a vector of the correct size.
         
         Vector cols = new Vector();
         // Copies the remaining cells into a new vector, casting each to CmDataElement, and hands
         // it to the table model; create uses the result as the row position.
         for(int j=0; j<theCols.size(); j++)
         {
             CmDataElement cm = (CmDataElement)theCols.elementAt(j);
             cols.add(cm);
         }
        
         //add the row to the model
         return dtm.addRow(cols);     
       
     }
     
}

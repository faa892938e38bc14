package com.ibm.mdr.wcl;

import com.ibm.aui.ColumnFilterDescriptor;
import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmElement;
import com.ibm.mdr.IDrDefines;
import com.ibm.ps.wcl.components.table.ITableFilter;
import com.ibm.ps.wcl.components.table.WTableColumn;

/**
 * DrTableColumn extends a WTableColumn to adds the channels CmElement for the appropriate column.
 *
 */
public class DrTableColumn extends WTableColumn implements IDrDefines
{

   public final static String COPYRIGHT = "(C) Copyright Example Vendor 2000-2002";
   private final static  String CLAS = "DrTableCreator";
   private final static  boolean DEBUG = false;

   /**
    * CmDataElement object associated with the column (can represent more than a single data field)
    */  
   protected CmDataElement dataElement = null;

   /**
    * Default constructor.
    * @param dataEl channel data element.
    * @param index the index of the column
    */
   public DrTableColumn( CmDataElement dataEl, int index )
   {
      super( index );
      // dataEl may be null. getName then returns null.
      dataElement = dataEl;
   }

   /**
    * Gets the channel data element
    * @return the channel data element
    */
   public CmDataElement getDataElement()
   {
      return dataElement;
   }
   
   public String getName()
   {
      return dataElement!=null ? ((CmElement)dataElement).getName() : null;
   }
   
   /**
    * Creates a ColumnFilterDescriptor that captures the state of the filter 
    * for the column if and only if the filter was created by the Column Manager
    * @return the descriptor or null if filter state cannot be captured.
    */
   public ColumnFilterDescriptor createFilterDescriptor()
   {
      ITableFilter filter = getFilter();
      
      if ( filter instanceof IDrTableFilter )
      {
         // The filter may still return null, for example when it cannot read the column name.
         return ( (IDrTableFilter)filter).createFilterDescriptor();
      }
      return ( (ColumnFilterDescriptor)null );
   }

   /**
    * Override to include the data element.
    */
   public String toString()
   {
      // The data element is appended so log output shows which element backs the column.
      return (super.toString() + " for " + getDataElement());
   }

}

package com.ibm.mdr.wcl;

import com.ibm.aui.ColumnFilterDescriptor;
import com.ibm.aui.ColumnStringFilterDescriptor;
import com.ibm.aui.shared.CmValueContainer;
import com.ibm.mdr.DrLog;
import com.ibm.mdr.IDrDefines;
import com.ibm.ps.wcl.components.table.DefaultTableStringFilter;

/**
 * DrStringFilter extends DefaultTableStringFilter adding CM-specific support for saving and restoring filter settings.
 *
 */
public class DrStringFilter extends DefaultTableStringFilter implements IDrDefines, IDrTableFilter
{

   public final static String COPYRIGHT = "(C) Copyright Example Vendor 2000-2002";
   private final static  String CLAS = "DrStringFilter";
   private final static  boolean DEBUG = false;

   // column that this filter is being applied to
   DrTableColumn column = null;

   // descriptor the filter settings were copied from
   ColumnStringFilterDescriptor filter = null;

   /**
    * With a null descriptor, the filter keeps the defaults from DefaultTableStringFilter.
    */
   public DrStringFilter( DrTableColumn column, ColumnFilterDescriptor filter )
   {
      super();
      this.column = column;
      
      if ( filter != null )
         this.copySettingsFrom( filter );
   }

   /**
    * Match object passed in with matchObj passed to setObjectValue
    * @param matchObj the object to test for match
    */
   public boolean matches( Object matchObj )
   {
      // Cell values that are CmValueContainer are unwrapped, so the match runs against the
      // contained value and not the element.
      Object obj = matchObj;
      if ( obj instanceof CmValueContainer )
      {
         obj = ((CmValueContainer)matchObj).getValue();
      }
      
      return super.matches(obj);
   }
   
   /**
    * Creates a column string filter descriptor that captures the filter state.
    * @return the column filter.  Null if none.
    */
   public ColumnFilterDescriptor createFilterDescriptor()
   {
      // Any failure, including a null column, is logged and yields null, so callers must allow for
      // no descriptor.
      try {
         // get the column being filtered
         String name = column.getName();
         
         // retrieve the filter text & mode
         String text = getStringRepresentation();
         int condition;
         
         // match location
         switch ( getCondition() )
         {
            case 0: condition = 0; break;
            case 1: condition = 1; break;
            case 2: condition = 2; break;
            default: 
               condition = 0;
               DrLog.log(LWARN, null, CLAS + ".ctor: unrecognized condition " + getCondition());
               break;
         }
         
         // display mode (case)
         boolean matchCase = getMatchCase();
         
         return new ColumnStringFilterDescriptor( name, text, condition, matchCase );
      }
      catch (Throwable t)
      {
         DrLog.log(LWARN, null ,CLAS+".createFilterDescriptor", t);
      }
      return ( null );
   }
   
   
   /**
    * Configures the filter state to match that of the passed in filter descriptor
    * @param filter the descriptor to copy the settings for.
    */
   public void copySettingsFrom( ColumnFilterDescriptor filter )
   {
      // Descriptors of any other type are ignored, and the current settings and stored filter stay
      // as they were.
      if (filter instanceof ColumnStringFilterDescriptor)
      {
         this.filter = (ColumnStringFilterDescriptor)filter;
         
         // filter string
         setObjectValue( this.filter.getText() );

         // case sensitivity setting
         this.setMatchCase( this.filter.isMatchCase() );
      
         // match location
         int matchLocation = this.filter.getMatchLocation();
         int condition;
         // Saved match locations map onto the same condition codes that createFilterDescriptor
         // writes, so a saved filter can be restored exactly. Unknown values fall back to 0.
         switch ( matchLocation )
         {
            case 0: condition = 0; break;
            case 1: condition = 1; break;
            case 2: condition = 2; break;
            default: 
               condition = 0;
               DrLog.log(LWARN, null, CLAS + ".ctor: unrecognized matchLocation " + matchLocation);
               break;
         }
         setCondition( condition );
      }
   }

}

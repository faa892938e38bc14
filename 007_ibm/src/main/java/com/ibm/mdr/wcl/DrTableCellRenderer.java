/*
 * Renders one table cell by finding the component already built for the cell's data element and
 * returning that component's output. Two shared placeholder boxes, blank and error, are filled
 * with non-breaking-space markup on the first renderCell call, using that call's renderer info,
 * and are reused for every later cell. getCellComponent returns a WBoxLayout value as is. It uses
 * the blank placeholder for values that are not data elements, for types a row cannot hold and for
 * empty data items of type 200, and the error placeholder when the descriptor, layout or component
 * is missing.
 */
package com.ibm.mdr.wcl;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmDataItemElement;
import com.ibm.aui.shared.CmElement;
import com.ibm.aui.shared.CmRowElement;
import com.ibm.mdr.DrDescriptor;
import com.ibm.mdr.DrLayout;
import com.ibm.mdr.DrLog;
import com.ibm.mdr.DrUtilities;
import com.ibm.mdr.IDrDefines;
import com.ibm.ps.wcl.core.RenderingContext;
import com.ibm.ps.wcl.core.WComponent;
import com.ibm.ps.wcl.core.WContainer;
import com.ibm.ps.wcl.core.cell.AWCell;
import com.ibm.ps.wcl.core.cell.CellInfo;
import com.ibm.ps.wcl.core.cell.DefaultCell;
import com.ibm.ps.wcl.core.layout.WBoxLayout;
import com.ibm.ps.wcl.core.markup.AWMarkup;
import com.ibm.ps.wcl.core.markup.WContentMarkup;
import com.ibm.ps.wcl.core.renderer.ICellRenderer;
import com.ibm.ps.wcl.core.renderer.IRendererInfo;
import com.ibm.ps.wcl.core.renderer.RendererException;
import com.ibm.ps.wcl.core.renderer.output.IOutput;

/**
 * The DrTableCellRenderer is called when a web client table cell must be rendered.
 *
 */
public class DrTableCellRenderer implements ICellRenderer, IDrDefines
{
   public final static String COPYRIGHT = "(C) Copyright Example Vendor 2000-2002";

   private final static String CLAS = "DrTableCellRenderer";
   private final static boolean DEBUG = false;
   
   /**
    * Both placeholders hold the same non-breaking space, so an error cell looks the same as a
    * blank cell.
    */
   private final static String BLANK_STRING = "&nbsp;";
   private final static String ERROR_STRING = "&nbsp;";
   
   /**
    * These boxes are returned for many cells at once; their content is added later by
    * createMarkups.
    */
   private WBoxLayout blankStringMarkup = new WBoxLayout();
   private WBoxLayout errorStringMarkup = new WBoxLayout();

   private boolean createdMarkups = false;
   
   /** 
    * cell renderer constructor
    */
   public DrTableCellRenderer()
   {
      super();
   }
   
   public IOutput renderCell( RenderingContext rc, AWCell cell, CellInfo info ) throws RendererException
   {
      // The markups are built once, with the first context's renderer info, and later contexts
      // reuse them.
      if (createdMarkups == false)
         createMarkups(rc.getRendererInfo());
         
      // A null cell or info raises RendererException. The cell must also be a DefaultCell, or the
      // cast throws.
      if ( cell != null && info != null )
      {
         WComponent wc = getCellComponent( (DefaultCell)cell, info );

         if (wc == null)
            wc = blankStringMarkup;
         
         return ( wc.getOutput( rc ) );
      }
      else
      {
         // bad thing happened
         throw ( new RendererException( "Null parameter passed to default cell renderer." ) );
      }
   }
   
      
   /**
    * Retrieves the table cell component  
    * @param cell the desired cell
    * @param info info about the cell
    * @return the component representing the cell value
    */
   public WComponent getCellComponent( DefaultCell cell, CellInfo info )
   {
      Object value = info.getValue();
      
      // A value that is already a WBoxLayout is rendered directly, without a descriptor lookup.
      if ((value != null) && (value instanceof WBoxLayout))      
         return ((WBoxLayout)value); 
      
      if ((value != null) && (value instanceof CmDataElement))
      {
        CmDataElement dataEl = (CmDataElement)value;       
        // Element types that a row cannot contain render as blank, not as error.
        if (!CmRowElement.canContainType(((CmElement)dataEl).getType()))
        {
           if (IDrDefines.ISDIAGMON)
              DrLog.log(LDIAGM, null, CLAS+ ".getCellComponent: Data from the model is not valid table data");
           return blankStringMarkup;
        }
        
        // Only data items of type 200 are checked for a null or empty value; other types go on to
        // the descriptor even when empty.
        if (((CmElement)dataEl).isOfType(200))
        {
           CmDataItemElement cdie = (CmDataItemElement)dataEl;
           if ((cdie.getValue() == null ) || (cdie.getValue().length() < 1))
               return blankStringMarkup;
         }
         
        DrDescriptor descriptor = DrUtilities.getDescriptor(dataEl);
        // A missing descriptor, layout or layout component is logged as a warning and shown with
        // the error placeholder.
        if (descriptor == null)
        {
          DrLog.log(LWARN, null, CLAS + ".getCellComponent() Creation not yet complete: descriptor is null. Recurse children probably didn't work properly in the table creator");
          return errorStringMarkup;
        }

        DrLayout layout = descriptor.layout;
        if (layout == null)
        {
          DrLog.log(LWARN, null, CLAS + ".getCellComponent() Creation not yet complete: creator is null. Recurse children probably didn't work properly in the table creator");
          return errorStringMarkup;
        }

        WComponent wc = layout.getLayout();
        if (wc == null)
        {
           DrLog.log(LWARN, null, CLAS + ".getCellComponent() Creator returned a null body.");
           return errorStringMarkup;
        }
        
        return wc;
      }
      else
      {
         // Null values and values that are not CmDataElement render as blank.
         if (IDrDefines.ISDIAGMON)
            DrLog.log(LDIAGM, null, CLAS+ ".getCellComponent: Data from the model is empty or not a CmDataElement");
         return (blankStringMarkup);
      }
   }

   private void createMarkups(IRendererInfo rendInfo)
   {
      WContentMarkup emptyMarkup = new WContentMarkup();
      WContentMarkup errorMarkup = new WContentMarkup();

      emptyMarkup.setMarkup(BLANK_STRING, rendInfo);
      errorMarkup.setMarkup(ERROR_STRING, rendInfo);

      // Each box is emptied before its markup is added, so a repeated call would not stack two
      // copies.
      blankStringMarkup.removeAll();
      blankStringMarkup.add(emptyMarkup);

      errorStringMarkup.removeAll();
      errorStringMarkup.add(errorMarkup);

      createdMarkups = true;
   }
}

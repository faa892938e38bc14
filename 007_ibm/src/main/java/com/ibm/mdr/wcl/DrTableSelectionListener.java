/*
 * Copies a WTable's selection state onto the logical row elements of a table element and queues
 * renderer events when any row changes. valueChanged skips adjusting events and inactive elements,
 * then reads the selected indices from the table's DefaultTableSelectionModel. It walks every
 * logical child: a row whose index is in the selected set is marked selected, and any other row is
 * cleared. Only rows whose state actually changes get setSelected, the large-table row flag and
 * processWhenSelected. If at least one row changed, fireSelectionEvent queues a selection event
 * when the element asks for selection notification, and a data event when it has a non-blank
 * binding. destroy detaches the listener from the selection model before the superclass cleanup.
 */
package com.ibm.mdr.wcl;

import com.ibm.aui.RendererDataEvent;
import com.ibm.aui.RendererSelectionEvent;
import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmListElement;
import com.ibm.aui.shared.CmSelectable;
import com.ibm.aui.shared.CmTableElement;
import com.ibm.aui.shared.CmTreeElement;
import com.ibm.mdr.DrListener;
import com.ibm.mdr.DrLog;
import com.ibm.mdr.DrRenderer;
import com.ibm.mdr.DrUtilities;
import com.ibm.mdr.IDrDefines;
import com.ibm.ps.wcl.components.table.DefaultTableSelectionModel;
import com.ibm.ps.wcl.components.table.WTable;
import com.ibm.ps.wcl.core.WComponent;

import java.util.Vector;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class DrTableSelectionListener extends DrListener implements ListSelectionListener
{
  public static final String COPYRIGHT =
    "(C) Copyright Example Vendor 2000-2002";
    
  /** String to identify this class by */
  private final static String CLAS = "DrTableSelectionListener";

  
  /** This listener initialized with the given component, renderer, and element arguments. */
  public DrTableSelectionListener(CmTableElement element, DrRenderer renderer, WComponent com1)
  {
    // valueChanged and destroy read the inherited element and component fields back, casting them
    // to CmTableElement and WTable.
    super(element, renderer, com1);
  }
  
  /** This listener initialized with the given component, renderer, and element arguments. */
  public DrTableSelectionListener(CmTreeElement element, DrRenderer renderer, WComponent com1)
  {
    super(element, renderer, com1);
  }
 
  /** This method is part of the ListSelectionListener interface which is implemented by this class. */
  public void valueChanged(ListSelectionEvent event) 
  {
    if (IDrDefines.ISDIAGHON) DrLog.log(IDrDefines.LDIAGH, null, "DrTableSelectionListener.valueChanged " + event + ", source=" + event.getSource());
    // The model reports adjusting events while a selection is still being extended; only the
    // final, settled event is processed, so intermediate states never reach the row elements.
    if (event.getValueIsAdjusting()) 
    {
      if(DEBUG)
        DrLog.msg("DrTableSelectionListener Selection not stabilized yet. Not doing anything for now");
      //selection not stabilized yet. Listen till the end.
      return;
    }

    CmTableElement table = (CmTableElement)element;
    
    try {
      // An inactive element leaves its rows untouched. If the activity check itself throws, the
      // exception is logged and queued on the renderer instead of being thrown from valueChanged.
      if(!DrUtilities.isElementActive(element))
        return;
    } catch (Exception e) {
      DrLog.log(IDrDefines.LERR, renderer.getUser(), "DrTableSelectionListener.valueChanged() Could not figure out if associated listener is active. Aborting." );
      renderer.queueListenerException(e);
      return;
    }
    renderer.setSubmitType(0);
    
    Vector childElements = element.getLogicalChildren();

    // With no logical children there is nothing to compare the selection against, so a null or
    // empty row vector ends processing with an error log and no events.
    if(childElements == null || childElements.size() == 0)
    {
      //no rows. Returning.
      DrLog.log(IDrDefines.LERR, renderer.getUser(), "DrTableSelectionListener.valueChanged() This table has no rows; so no rows could be selected/unselected. Aborting." );
      return;
    }
    
    WTable sourceTable = (WTable) component;
    if(sourceTable == null)
    {
      DrLog.log(IDrDefines.LERR, renderer.getUser(), "DrTableSelectionListener.valueChanged() The table component was not associated with this listener when this listener was created. Cannot continue; Aborting." );
      return;
    }
    
    DefaultTableSelectionModel actualSelectionModel = 
            (DefaultTableSelectionModel) sourceTable.getSelectionModel();
    
    // A mismatch between the event source and the table's current model is only logged as a
    // warning; processing continues with the table's own model.
    if(actualSelectionModel != (DefaultTableSelectionModel)event.getSource())
      DrLog.log(IDrDefines.LWARN, renderer.getUser(), "DrTableSelectionListener.valueChanged() The table component was not associated with this listener when this listener was created. Cannot continue; Aborting." );
    
    
    // Row states below are derived from the full set of selected rows, so every child is checked,
    // not only the range between these indexes.
    int startRow = event.getFirstIndex();
    int endRow   = event.getLastIndex();
    if(DEBUG)
      DrLog.msg("DrTableSelectionListener.valueChanged: Selection change is from " + startRow + " to " + endRow);
    CmSelectable affectedRow = null;
    boolean bFireEvents = false;
    if(startRow == endRow)
      endRow ++;
    // Selected indices are matched against the position of each logical child, so child i is taken
    // to be view row i.
    int[] selectedRows = actualSelectionModel.getSelectedRows();
    // Null or empty means nothing is selected; the else branch then only clears rows that are
    // still marked selected.
    if(selectedRows != null && selectedRows.length != 0)
    {
      //some rows are selected.
      boolean isSelected = false;
      // Example: with three rows, selectedRows {0, 2} and only row 1 previously selected, rows 0
      // and 2 become selected and row 1 is cleared. Each of the three runs processWhenSelected and
      // sets bFireEvents.
      for(int i = 0; i < childElements.size(); i++ )
      {
        affectedRow = (CmSelectable)childElements.elementAt(i);
        try{
          isSelected = false;
          // Linear search of the selected indices for this row, so a full pass costs the row count
          // times the selected count.
          for(int j = 0; j < selectedRows.length; j++)
          {
            if(selectedRows[j] == i)
            {
              isSelected = true;
              break;
            }
          }
          if(isSelected)
          {
            // Only a row whose state actually changes is touched, so rows already in the right
            // state neither set bFireEvents nor rerun processWhenSelected.
            if(!affectedRow.isSelected())
            {
              //selected for affected rows
              affectedRow.setSelected(true);
              if(DEBUG)
                DrLog.msg("DrTableSelectionListener setting selected for " + affectedRow + ", " + affectedRow.isSelected());
              bFireEvents = true;
              
              // Large tables also keep a per-index selection flag on the table element, which is
              // updated together with the row element.
              if (table.isLargeTable()) 
              {
                  table.setLargeTableRowSelected(i, true);
              }
              
              DrUtilities.processWhenSelected((CmDataElement)affectedRow, renderer);
            }
          }
          else
          {
            if(affectedRow.isSelected())
            {
              affectedRow.setSelected(false);
              if(DEBUG)
                DrLog.msg("DrTableSelectionListener clearing selection for " + affectedRow);
              bFireEvents = true;
              
              if (table.isLargeTable()) 
              {
                  table.setLargeTableRowSelected(i, false);
              }
              
              DrUtilities.processWhenSelected((CmDataElement)affectedRow, renderer);
            }
          }
        } 
        catch (Exception e)
        {
          // A failure on one row is logged and queued on the renderer, and the loop moves on, so
          // one bad row does not stop the remaining rows from being synced.
          DrLog.log(IDrDefines.LERR, renderer.getUser(), "DrTableSelectionListener.valueChanged() Selection could not be changed for row " + i + " due to exception " + e + ". Continuing with next selection.", e);
          renderer.queueListenerException(e);
        }
      }
    }
    else
    {
      // No row is selected in the widget: every logical row still marked selected is cleared, with
      // the same large-table and processWhenSelected steps as above.
      for(int i = 0; i < childElements.size(); i ++)
      {
        try{
          affectedRow = (CmSelectable)childElements.elementAt(i);
          if(affectedRow.isSelected())
          {
            affectedRow.setSelected(false);
            if(DEBUG)
              DrLog.msg("DrTableSelectionListener.valueChanged: clearing selection for " + affectedRow);
            bFireEvents = true;
            if (table.isLargeTable()) 
            {
                table.setLargeTableRowSelected(i, false);
            }
            DrUtilities.processWhenSelected((CmDataElement)affectedRow, renderer);
          }
        } catch (Exception e)
        {
          DrLog.log(IDrDefines.LWARN, renderer.getUser(), "DrTableSelectionListener.valueChanged() Selection could not be changed for row " + i + " due to exception " + e + ". Continuing with next selection.", e);
          renderer.queueListenerException(e);
        }
      }
    }
    // Events are queued at most once per valueChanged, after all rows are updated, and only if at
    // least one row changed.
    if(bFireEvents)
    {
      //do the notification of RendererEvents
      fireSelectionEvent();
    }
  }

  /**
   * This method pushes on the renderer event queue rendererSelection events
   */
  private void fireSelectionEvent() {
    try
    {
      // The cast to CmListElement gives access to the binding and the notify-selection setting.
      // Any failure in this method, including the cast, is logged and queued on the renderer.
      CmListElement tableElement = (CmListElement)element;
      String binding = tableElement.getBinding();
      if (tableElement.isNotifySelection())
      {
        RendererSelectionEvent event = new RendererSelectionEvent(renderer, tableElement, binding);
        renderer.queueRendererEvent(event, 3);
        if (IDrDefines.ISDIAGHON) DrLog.log(IDrDefines.LINFO, renderer.getUser(), "DrTableSelectionListener.fireSelectionEvent() Fired selection event for TableElement: " + tableElement);
        if (DEBUG) DrLog.msg("DrTableSelectionListener.fireSelectionEvent() Fired selection event for TableElement: " + tableElement);
      }
      // A non-blank binding also gets a data event with a null value, queued whether or not
      // selection notification is on; a binding of only spaces counts as none.
      if(binding != null && binding.trim().length() > 0)
      {
        RendererDataEvent evd = new RendererDataEvent(renderer, tableElement, binding, null);
        renderer.queueRendererEvent(evd, 5);
        if(DEBUG)
          DrLog.msg("DrTableSelectionListener.fireSelectionEvent() Table element " + tableElement + " had a binding " + binding + ". So it a valueChangedEvent was queued");
      }
    }
    catch (Exception e)
    {
      DrLog.log(IDrDefines.LERR, renderer.getUser(), "DrTableSelectionListener.valueChanged() Events could not be fired for table. Stack trace follows.", e);
      renderer.queueListenerException(e);
    }
  }

  /**
   * Unregisters this listener from the table's selection model.
   */
  public void destroy()
  {
    if(DEBUG)
      DrLog.msg("DrTableSelectionListener.destroy");
    //remove listener from component
    WTable table = (WTable) component;
    if(table == null)
    {
      DrLog.log(IDrDefines.LERR, renderer.getUser(), "DrTableSelectionListener.destroy() No WTable associated with this listener when it was created. Listener cannot unregister from WTable." );
    }
    else
    {
      // Removing this listener from the selection model stops further valueChanged calls. A null
      // model is skipped, and the superclass destroy runs either way.
      DefaultTableSelectionModel selModel = (DefaultTableSelectionModel) table.getSelectionModel();
      if(selModel != null)
        selModel.removeListSelectionListener(this);
    }
    super.destroy();
  }
  
  /** Indicates whether diagnostic information should be printed for this class. */
  private boolean DEBUG = false;
  
}

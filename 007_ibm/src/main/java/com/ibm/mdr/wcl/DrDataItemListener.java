package com.ibm.mdr.wcl;

import com.ibm.aui.RendererDataEvent;
import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmDataItemElement;
import com.ibm.aui.shared.CmElement;
import com.ibm.aui.shared.CmEnumerationElement;
import com.ibm.aui.shared.CmValidValueElement;
import com.ibm.mdr.DrDataItemCreator;
import com.ibm.mdr.DrDescriptor;
import com.ibm.mdr.DrListener;
import com.ibm.mdr.DrLog;
import com.ibm.mdr.DrRenderer;
import com.ibm.mdr.DrUtilities;
import com.ibm.mdr.IDrDefines;
import com.ibm.ps.wcl.core.WComponent;
import com.ibm.ps.wcl.core.form.AWSingleSelect;
import com.ibm.ps.wcl.core.form.EditEvent;
import com.ibm.ps.wcl.core.form.IEditListener;
import com.ibm.ps.wcl.core.form.WComboBox;
import com.ibm.ps.wcl.core.form.WSelectionBox;
import com.ibm.ps.wcl.core.form.WTextArea;
import com.ibm.ps.wcl.core.form.WTextEntry;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.DefaultSingleSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
   <p>Description: The following class is the listener class that gets fired when
   the user enters/changes some data component value (via text entry, text area,
   selection box or combo box), syncing the data item element with the value
   and queueing the matching renderer data events.</p>
*/

public class DrDataItemListener extends DrListener
// syncs the data item element with the value entered or selected by the user
        implements PropertyChangeListener, ChangeListener, ListSelectionListener, IEditListener {

   private static final String CLAS = "DrDataItemListener";
   
   public static final String COPYRIGHT = "(C) Copyright Example Vendor 2000-2002";
   
   // If we need debugging to be forced on then set this to true
   private static final boolean DEBUG = false;  

/**
 * The element must be a CmDataItemElement, and for selection and combo boxes also a
 * CmEnumerationElement, because the handlers cast it to those types without checking.
 */
public DrDataItemListener(CmDataElement element, DrRenderer renderer,
                          WComponent component)
   {
     super(element, renderer, component);
   }

/** Handles any property change
  */
public void propertyChange(PropertyChangeEvent event)
  {
    if(IDrDefines.ISDIAGHON)
    DrLog.log(IDrDefines.LDIAGH, renderer.getUser(),
              (new StringBuffer(CLAS)).append(".propertyChange() ")
              .append("Element=").append(((CmElement)element).getName())
              .append(" Event=").append(event).toString());
    // Events on an inactive element are dropped, so no value is synced and no data event is
    // queued.
    if (!(DrUtilities.isElementActive(element))) {
      return;
    }

    String old  = null;
    String neww = null;
    if (event.getOldValue() != null)
      old = (event.getOldValue()).toString();
    // A null new value, or one equal to the old value, changes nothing; an emptied text field
    // blanks the element (the validator recorded "" as the user's entry).
    if (event.getNewValue() != null) {
      neww = (event.getNewValue()).toString();
      // only act on a value that differs from the old one
      if (neww != null && !neww.equals(old)) {
        // update the dataelement with what the user just entered
        syncValue();
        // Events are queued after the sync because fireDataEvents reads the value back from the
        // element.
        fireDataEvents();
      }
    }
  }

/** Handle a selection on a list box such as, say, a multi-select widget 
 */
public void valueChanged(ListSelectionEvent event)
  {
    if (IDrDefines.ISDIAGHON) {
      DrLog.log(IDrDefines.LDIAGH, renderer.getUser(),
                (new StringBuffer(CLAS)).append(".valueChanged() ")
                .append("Element=").append(((CmElement)element).getName())
                .append(" Event=").append(event).toString());
      if (event != null) {
        DrLog.log(IDrDefines.LDIAGH, renderer.getUser(),
                  (new StringBuffer(CLAS)).append(".valueChanged()")
                  .append(" the indexes are 1st=")
                  .append(event.getFirstIndex())
                  .append(" last= ")
                  .append(event.getLastIndex()).toString());
      }
    }
    if (!(DrUtilities.isElementActive(element)))
      return;

    CmDataItemElement node = (CmDataItemElement)element;
    DrDataItemCreator creator = (DrDataItemCreator)(DrUtilities.getCreator(node));
    CmValidValueElement[] validValues = 
      ((CmEnumerationElement)node).getValidValues();

    // query the models of the selection box for the selected index
    WSelectionBox select = (WSelectionBox) component;
    DefaultListModel lModel = (DefaultListModel)(select.getModel());
    DefaultListSelectionModel sModel = 
      (DefaultListSelectionModel) (select.getSelectionModel());
    // The result is -1 when nothing is selected. With several rows selected, only the lowest index
    // is synced.
    int selectedIndex = sModel.getMinSelectionIndex();
    if (selectedIndex != -1) {
      // When isThereDummyLine is set and the list holds one entry, the selection is not looked up
      // in validValues and the element is blanked instead.
      if ( (lModel.size() == 1) && (creator.isThereDummyLine)) {
        // ignore any values that were entered in the list 
        syncValue("");
      } else {
        // validValues is indexed from 0
        CmValidValueElement validVal = validValues[selectedIndex];
        // The list index is used directly as the validValues index, so both must share order and
        // count. An index past the end of validValues raises ArrayIndexOutOfBoundsException.
        setSelection(validVal, true);
        syncValue(validVal.getValue());
      } 
      fireDataEvents();
    } // selectedIndex != -1
    else if (selectedIndex == -1) {
      // nothing is selected
      // the thing got de-selected so go ahead and blank out anything in the 
      // aui layer for this element and fire off the proper events 
      // for any components/elements affected
      syncValue("");
      fireDataEvents();
    } else {
      DrLog.log(IDrDefines.LWARN, renderer.getUser(),
                (new StringBuffer(CLAS)).append(".valueChanged: do not know ")
                .append("how to handle ths index ")
                .append(selectedIndex)
                .toString());
    }
  } // valueChanged

/** Handle a selection change on the combo box
 */
public void stateChanged(ChangeEvent event)
  {
    if (IDrDefines.ISDIAGHON) {
      DrLog.log(IDrDefines.LDIAGH, renderer.getUser(),
                (new StringBuffer(CLAS)).append(".stateChanged() ")
                .append("Element=").append(((CmElement)element).getName())
                .append(" Event=").append(event).toString());
    }
    if (!(DrUtilities.isElementActive(element)))
      return;

    // Selection changes and typed entries on the combo box take the same path.
    updateComboboxEnumeration();
  }

/** Handle an item added to the field of the combo box
 */
// implemented from IEditListener
public void itemAdded(EditEvent event)
  {
    if (IDrDefines.ISDIAGHON) {
      DrLog.log(IDrDefines.LDIAGH, renderer.getUser(),
                (new StringBuffer(CLAS)).append(".itemAdded() ")
                .append("Element=").append(((CmElement)element).getName())
                .append(" Event=").append(event).toString());
    }
    if (!(DrUtilities.isElementActive(element)))
      return;

    updateComboboxEnumeration();
  }

/** Syncs the element with the current selection or entered value of the combo box
 */
private void updateComboboxEnumeration() {
    if (IDrDefines.ISDIAGHON) {
      DrLog.log(IDrDefines.LDIAGH, renderer.getUser(),
                (new StringBuffer(CLAS))
                .append(".updateComboboxEnumeration(): Entered Method ")
                .toString());
    }

    CmDataItemElement node = (CmDataItemElement)element;
    DrDataItemCreator creator = (DrDataItemCreator)(DrUtilities.getCreator(node));
    CmValidValueElement[] validValues = 
      ((CmEnumerationElement)node).getValidValues();

    // query the models of the combo box for the selected index
    WComboBox combo = (WComboBox) component;
    DefaultListModel lModel = (DefaultListModel) ( (AWSingleSelect)combo).getModel();
    DefaultSingleSelectionModel sModel = 
      ( (DefaultSingleSelectionModel) ((AWSingleSelect)combo).getSelectionModel());
    // The index is -1 with no selection. An index equal to the list size stands for the typed
    // entry, which matches the validator mapping "editable" to lModel.size(). For example, with 3
    // entries, 0..2 are listed values and 3 is the typed text.
    int selectedIndex = sModel.getSelectedIndex();
      
    // The size check keeps the typed-entry index out of the validValues lookup.
    if ( (selectedIndex != -1) && (selectedIndex < lModel.size()) ) {
      if ( (lModel.size() == 1) && (creator.isThereDummyLine)) {
        // ignore any values that were entered in the list 
        syncValue("");
      } else {
        // validValues is indexed from 0
        CmValidValueElement validVal = validValues[selectedIndex];
        setSelection(validVal, true);
        // sync with the selected validValue; an entered custom value is
        // synced with the creator.userEnteredValue below
        syncValue(validVal.getValue());
      } 
      fireDataEvents();
    } // (selectedIndex != -1) && < lModel length
    else if ( (selectedIndex != -1) && (selectedIndex == lModel.size()) ) {
      // handle entered value
      String val = (String) combo.getCurrentTextEntryValue();
      DrDescriptor desc = DrUtilities.getDescriptor(element);
      DrUtilities.deselectMyChildren(element, desc, renderer);

      // The typed text itself is not stored. The element takes creator.userEnteredValue, which the
      // validator sets from the unformatted entry.
      syncValue();
      fireDataEvents();
    } // selectedIndex == lModel.size() 
    else if (selectedIndex == -1) {
      // nothing is selected
      // the thing got de-selected so go ahead and blank out anything in the 
      // aui layer for this element and fire off the proper events 
      // for any components/elements affected
      syncValue("");
      fireDataEvents();
    } 
    else {
      DrLog.log(IDrDefines.LWARN, renderer.getUser(),
                (new StringBuffer(CLAS))
                .append(".updateComboboxEnumeration: do we ever not have ")
                .append("anything selected?????")
                .toString());
    }
  } // end updateComboboxEnumeration 

/** Causes the renderer to queue the data events
 */
private void fireDataEvents()
  {
    if (IDrDefines.ISDIAGHON)
      DrLog.log(IDrDefines.LDIAGH, renderer.getUser(),
                (new StringBuffer(CLAS)).append(".fireDataEvents()")
                .toString());

    CmDataItemElement d = (CmDataItemElement)element;
    // The event carries whatever value the caller synced just before.
    String val = d.getValue();
    RendererDataEvent event = 
      new RendererDataEvent(renderer, d, d.getBinding(), val);
    // first queue the renderer data event so that the model in turn gets
    // synchronized with the aui layer this is needed for both single and
    // multi select items
    renderer.queueRendererEvent(event, 5);
    // also queue the event as a data complete notification when the element
    // asks for it and has a binding
    if (d.isNotifyComplete() &&
        (null != d.getBinding() || null != d.getFormatBinding())) {
      renderer.queueRendererEvent(event, 1);
    }
  }

/** Do just a simple synch with the model 
 */
public void syncValue(String newValue)
  {
    CmDataItemElement ele = (CmDataItemElement)element;
    ele.setValue(newValue);
  }

/** Sets the element's value to the value the user entered, as held by the
    creator, instead of pulling the value out of the component
 */
public void syncValue() {
    CmDataItemElement ele = (CmDataItemElement)element;
    DrDataItemCreator creator = (DrDataItemCreator)(DrUtilities.getCreator(ele));
    // The validator sets this to the unformatted entry when it differs from the element's current
    // value.
    ele.setValue(creator.userEnteredValue);
}

/** Removes this listener from the component, then cleans up
  */
public void destroy() 
  {
    // Removal dispatches on the component type. A combo box holds two registrations, and both are
    // removed.
    if (component != null) {
    if (component.isOfType(WTextEntry.WTEXTENTRY_TYPE))
      component.removePropertyChangeListener(this);
    else if (component.isOfType(WTextArea.WTEXTAREA_TYPE))
      component.removePropertyChangeListener(this);
    else if (component.isOfType(WSelectionBox.WSELECTIONBOX_TYPE))  {
      ((WSelectionBox)component).removeListSelectionListener(this);
    } else if (component.isOfType(WComboBox.WCOMBOBOX_TYPE)) {
      ((WComboBox)component).removeChangeListener(this);
      ((WComboBox)component).removeEditListener(this);
      } 
    }
    // The superclass cleanup runs last, even when component is null.
    super.destroy();
  }

} // end class DrDataItemListener

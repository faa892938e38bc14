/*
 * Builds and maintains the WCL widgets for one data item. Open enumerations get an editable combo
 * box, and closed ones get a list selection box or a non-editable combo; both are filled from the
 * node's valid values and marked with a status for invalid or mandatory input. Listeners and a
 * validator are then attached by widget and node type and recorded in the element's descriptor.
 * Later model changes to value, validity or caption are pushed into the body widget, or, for
 * combos and selection boxes, the node is queued for rebuild on its renderer. The error and
 * example components follow the main components' visibility and enabled state and are destroyed
 * with the creator.
 */
package com.ibm.mdr;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmDataItemElement;
import com.ibm.aui.shared.CmElement;
import com.ibm.aui.shared.CmEnumerationElement;
import com.ibm.aui.shared.CmStringElement;
import com.ibm.aui.shared.CmValidValueElement;
import com.ibm.mdr.wcl.DrDataItemListener;
import com.ibm.mdr.wcl.DrDateTimeValidator;
import com.ibm.mdr.wcl.DrNumberValidator;
import com.ibm.mdr.wcl.DrStringValidator;
import com.ibm.ps.wcl.core.WComponent;
import com.ibm.ps.wcl.core.form.AWInputComponent;
import com.ibm.ps.wcl.core.form.WComboBox;
import com.ibm.ps.wcl.core.form.WSelectionBox;
import com.ibm.ps.wcl.core.form.WTextArea;
import com.ibm.ps.wcl.core.form.WTextEntry;
import com.ibm.ps.wcl.core.markup.WTextComponent;

import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.DefaultSingleSelectionModel;

public class DrDataItemCreator extends DrComponentCreator implements IDrDefines {

   private static final String CLAS = "DrDataItemCreator";

   // the error comp
   public WComponent errorMessage      = null;
   // the example comp
   public WComponent exampleString     = null;
   /**
    * Set by either addValidValuesToModel overload: true when the list got no valid values and a
    * localized placeholder message became its only row, false otherwise. Each fill call overwrites
    * it.
    */
   public boolean    isThereDummyLine  = false;
   /**
    * Once set true by an addValidValuesToModel overload, this class never resets it. It records
    * that DrUtilities.isThereWhenSelectedChildren reported when-selected children for some valid
    * value.
    */
   public boolean    isThereWhenGrandchild  = false;
   //store a temporary enum value
   public String     userEnteredValue  = null;
   public void create(CmDataElement node, DrRenderer renderer) { /* dummy */  }
   public WComponent getErrorComponent(){ return errorMessage; }
   public void setErrorComponent(WComponent error){ errorMessage = error; }
   public WComponent getExampleComponent(){ return exampleString; }
   public void setExampleComponent(WComponent example){ exampleString = example; }

   /**
    * Shows or hides the superclass components, then the optional error and example components,
    * through the customization bridge in the descriptor of cm_node. A null error or example
    * component is skipped.
    */
   public void setComponentsVisible(boolean shown) {
      super.setComponentsVisible(shown);
      DrDescriptor drDescriptor = DrUtilities.getDescriptor(cm_node);
      if( errorMessage != null ){
         ((IDrCBridge)drDescriptor.cBridge).setVisible(errorMessage, shown, cm_node);
      }
      if( exampleString != null ){
         ((IDrCBridge)drDescriptor.cBridge).setVisible(exampleString, shown, cm_node);
      }
   }

   /**
    * Same pattern as setComponentsVisible, applied to the enabled state of the parent components
    * and the optional error and example components.
    */
   public void setComponentsEnabled(boolean enabled) {
      super.setComponentsEnabled(enabled);
      DrDescriptor drDescriptor = DrUtilities.getDescriptor(cm_node);
      if( errorMessage != null ){
         ((IDrCBridge)drDescriptor.cBridge).setEnabled(errorMessage, enabled, cm_node);
      }
      if( exampleString != null ){
         ((IDrCBridge)drDescriptor.cBridge).setEnabled(exampleString, enabled, cm_node);
      }
   }

   /** 
    * createLabel creates a text component holding the given text
    * @param val the text of the label
    * @return the created label
    */
   public WComponent createLabel(String val) {
      WTextComponent text = new WTextComponent( val );
      return text;
   }

   /**
    * sets the comp status (i.e. mandatory or invalid)
    *
    * @param comp the input component
    * @param node the node
    */
   public void setComponentStatus( AWInputComponent comp, CmDataItemElement node ) {
      // Invalid wins over mandatory: an invalid item gets status 2 whether mandatory or not, a
      // valid mandatory one gets 1, and a valid optional one keeps whatever status the component
      // already had.
      if( !node.isValid() ){
         comp.setStatus( 2 );
      }
      else if( node.isMandatory() ){
         comp.setStatus( 1 );
      }
   }

   /**
    * addValidValuesToModel 
    * @param node the node
    * @param lModel the list model
    * @param sModel the selection model
    * @param combo the combo box
    */
   protected void addValidValuesToModel(
    CmDataElement node, 
    DefaultListModel lModel, 
    DefaultSingleSelectionModel sModel,
    WComboBox combo) {

      // The node must be a CmEnumerationElement, otherwise this cast throws ClassCastException.
      CmValidValueElement validValues[] = ((CmEnumerationElement)node).getValidValues();
      boolean hasSel = false;
      
      if( null != validValues ) {
         // Rows are inserted at index i in valid-value order, so with the fresh model the callers
         // pass, list row i matches validValues[i]. createOpenEnumeration relies on this to map
         // the combo selection back to a valid value.
         for(int i=0; i < validValues.length; i++) {
            String val = formatValidValue( validValues[i] );
            lModel.add(i, val);
            // If several values are marked selected, the last one wins, because each one
            // overwrites the selection index in both models.
            if( validValues[i].isSelected() ){
               hasSel = true;
               // this is the default value
               sModel.setSelectedIndex(i);
               combo.setSelectedIndex(i);
            }
            // Here every value is checked, selected or not, until one reports when-selected
            // children; the selection-box overload checks only selected values.
            if( !isThereWhenGrandchild ){
               if( DrUtilities.isThereWhenSelectedChildren( 
                validValues[i], 
                (DrRenderer)((CmDataElement)validValues[i]).getRenderer() ) ){
                  isThereWhenGrandchild = true;
               }
            }
         }
      }

      // if list has no selected options, select the first one
      if( !hasSel && null != validValues && validValues.length > 0 ) {
         validValues[0].setSelected( true );
         sModel.setSelectedIndex( 0 );
         combo.setSelectedIndex( 0 );
      }

      //check if list is empty
      if( lModel.size() < 1 && !combo.isEditable() ){
         isThereDummyLine = true;
         String message = node.getUser().getString( "com.ibm.webnav.ui.WnUiMRI", "077" );  //$NON-NLS-1$ //$NON-NLS-0$
         lModel.add( 0, message );
      }
      else {
         isThereDummyLine = false;
      }
   }

   /**
    * formats the validValue string
    *
    * @param validValue the current valid value
    */
   public String formatValidValue( CmValidValueElement validValue ) {
      // Picks the renderer from the parent data item's type, not from the valid value itself.
      // Types 27, 28 and 26 go through renderDate, renderTime and renderNumber; any other type
      // returns the raw value string.
      String val = null;
      CmDataElement node = (CmDataElement)((CmElement)validValue).getParentElement();
      if( ((CmElement)node).isOfType(27) ) {
         val = DrUtilities.renderDate( validValue );
      }
      else if( ((CmElement)node).isOfType(28) ) {
         val = DrUtilities.renderTime( validValue );
      }
      else if( ((CmElement)node).isOfType(26) ) {
         val = DrUtilities.renderNumber( validValue );
      }
      else {
         val = validValue.getValue();
      }
      return val;
   }

   /**
    * addValidValuesToModel for a SelectionBox
    * @param node the node
    * @param lModel the listmodel
    * @param sModel the selection model
    * @param isListBox true, if we have to handle a SelectionBox
    * @param select the SelectionBox
    */
   protected void addValidValuesToModel( CmDataElement node,
    DefaultListModel lModel,
    DefaultListSelectionModel sModel,
    boolean isListBox,
    WSelectionBox select) {

      CmValidValueElement validValues[] = ((CmEnumerationElement)node).getValidValues();
      boolean hasSel = false;
      if( null != validValues ) {
         for(int i=0; i < validValues.length; i++) {
            String val = formatValidValue( validValues[i] );
            lModel.add(i, val);
            if( validValues[i].isSelected() ){
               hasSel = true;
               // this is the default value
               select.setSelectedIndex( i );
               // Unlike the combo overload, the when-children check runs only for values that are
               // selected.
               if( !isThereWhenGrandchild ){
                  if( DrUtilities.isThereWhenSelectedChildren( 
                   validValues[i], 
                   (DrRenderer)((CmDataElement)validValues[i]).getRenderer() ) ){
                     isThereWhenGrandchild = true;
                  }
               }
            }
         }
      }

      // if list has no selected options and is not a listbox, select the first one
      if( !hasSel && null != validValues && validValues.length > 0 && !isListBox ) {
         validValues[0].setSelected( true );
         select.setSelectedIndex( 0 );
      }

      // if list is empty
      if( lModel.size() < 1 ){
         isThereDummyLine = true;
         String message = node.getUser().getString( "com.ibm.webnav.ui.WnUiMRI", "077" );  //$NON-NLS-1$ //$NON-NLS-0$
         lModel.add( 0, message );
      }
      else {
         isThereDummyLine = false;
      }
   }

   /**
    * create an open enumeration
    *
    * @param node the element
    * @param value a value to show instead of the current one, if not empty
    */
   protected WComponent createOpenEnumeration(CmDataElement node,String value) {

      // Returns null unless the node is of type 200 and DrUtilities reports it as an open
      // enumeration.
      if( !((CmElement)node).isOfType(200) || !DrUtilities.isOpenEnum((CmDataItemElement)node) ) {
         return null;
      }

      boolean       usingInvalidValue = false;
      CmDataItemElement   die     = (CmDataItemElement)node;
      DefaultListModel    lModel  = new DefaultListModel();
      DefaultSingleSelectionModel sModel  = new DefaultSingleSelectionModel();
      WComboBox           combo   = new WComboBox();
                          DrUtilities.setId( (WComponent)combo, node, "value" );
                          combo.setModel( lModel );
                          combo.setSelectionModel( sModel );
                          combo.setEditable( true );
      DrUtilities.setAccessKey( node, (AWInputComponent)combo );
                          combo.setAddOptionText( node.getUser().getString( "com.ibm.webnav.html32.WnHtml32MRI",
                                                                            "039" ) );

      //setting the combobox maxlength
      int maxLength = -1;
      if( die.isOfType(25) ){
         maxLength = ( (CmStringElement) die ).getMaxLength();
      }
      if( maxLength > -1 ){
         combo.setTextEntryMaxLength( maxLength );
      }
      //here the ValidValues are added to the model
      addValidValuesToModel( die, lModel, sModel, combo );
      
      //get the value
      String currentValue = die.getValue();
      // A node with no value takes the selected valid value, or the first one, through
      // syncEnumValue, while the entry field text stays empty.
      if( currentValue == null) {
         currentValue = "";
         syncEnumValue( die );
      }
      else {
         // a value passed in replaces the current one
         if( null != value && value.trim().length() > 0 ){
            //if true, this is the userEnteredValue
            usingInvalidValue = true;
            currentValue = value;
         }
         // the value is cleared if it equals the selected valid value of type 35
         int index = combo.getSelectedIndex();
         if( index > -1 ){
            CmValidValueElement validValue[] = ((CmEnumerationElement)die).getValidValues();
            CmDataElement selectedValue = validValue[index];
            if( selectedValue != null && ((CmElement)selectedValue).isOfType( 35 ) ){
               if( currentValue.equals( ((CmValidValueElement)selectedValue).getValue() ) ){
                  currentValue = "";
               }
            }
         }
      }

      // Only non-empty text fills the entry field. The node's own value is re-rendered from the
      // node for types 27, 28 and 26, while a caller-supplied value is used as typed.
      if( currentValue.length() != 0 ) {
         if( !usingInvalidValue ) {
            //see: formatValidValue
            if( die.isOfType(27) ){
               currentValue = DrUtilities.renderDate( die );
            }
            if( die.isOfType(28) ){
               currentValue = DrUtilities.renderTime( die );
            }
            if( die.isOfType(26) ){
               currentValue = DrUtilities.renderNumber( die );
            }
         }
         combo.setInitialEntryFieldText( currentValue );
         // Sets the selection index to the list model size, which is one past the last row.
         combo.setSelectedIndex(lModel.size());
      }

      // Status is applied last, after the model and entry text are in place.
      setComponentStatus( combo, die );

      return (WComponent)combo;
   }

   /**
    * createClosedEnumeration creates a closed enumeration
    * @param node the node
    */
   protected WComponent createClosedEnumeration(CmDataElement node) {

      // Returns null unless the node is of type 200 and DrUtilities reports it as a closed
      // enumeration.
      if( !((CmElement)node).isOfType(200) || !DrUtilities.isClosedEnum((CmDataItemElement)node) ){
         return null;
      }

      boolean   isListBox  = false;
      CmDataItemElement   die       = (CmDataItemElement)node;
      AWInputComponent    widget    = null;

      // A CONTROL-TYPE of LIST, compared ignoring case, gives a single-selection list box. Any
      // other or missing value gives a non-editable combo.
      if( null != node.getStyleProperty("CONTROL-TYPE") &&
       node.getStyleProperty("CONTROL-TYPE").equalsIgnoreCase("LIST") ) {

         isListBox = true;

         DefaultListModel lModel = new DefaultListModel();
                          
         DefaultListSelectionModel sModel = new DefaultListSelectionModel();
                          // Mode 0 is Swing's SINGLE_SELECTION, matching setMultiple(false) below.
                          sModel.setSelectionMode( 0 );

         WSelectionBox select = new WSelectionBox();
                          DrUtilities.setAccessKey( node, (AWInputComponent)select );
                          select.setModel( lModel );
                          select.setSelectionModel( sModel );
                          select.setMultiple( false );

         // OPTIMUM-SIZE must parse as an integer, or the Integer constructor throws
         // NumberFormatException. Without the property, the size defaults to 5.
         if( null != node.getStyleProperty("OPTIMUM-SIZE") ) {
            Integer size = new Integer( node.getStyleProperty("OPTIMUM-SIZE") );
            select.setSize( size );
         }
         else {
            select.setSize( 5 );
         }

         // here the ValidValues are added to the model
         addValidValuesToModel( die, lModel, sModel, isListBox, select );

         widget = (AWInputComponent)select;
      }
      else {
         DefaultListModel lModel = new DefaultListModel();
         DefaultSingleSelectionModel sModel = new DefaultSingleSelectionModel();
         WComboBox   combo = new WComboBox();
                     DrUtilities.setAccessKey( node, (AWInputComponent)combo );
                     combo.setModel( lModel );
                     combo.setSelectionModel( sModel );
                     combo.setEditable( false );
                     
         addValidValuesToModel( die, lModel, sModel, combo );
         widget = (AWInputComponent)combo;
      }

      // Here the id and status are applied after either branch, so both widget kinds get them.
      DrUtilities.setId( (WComponent)widget, node, "value" );
      setComponentStatus( widget, die );

      return (WComponent)widget;
   }

   /**
    *  synchronize data item node value && valid values
    */
   public void syncEnumValue(CmDataItemElement node) {
      // Non-enumeration nodes and null or empty valid-value lists leave the node unchanged.
      // Otherwise the first selected valid value becomes the node value. With none selected, the
      // first value is marked selected and used; for example, values X and Y with none selected
      // makes X selected and sets the node value to X.
      if ( !DrUtilities.isClosedEnum(node) && !DrUtilities.isOpenEnum(node) ){
        return;
      }
      CmValidValueElement[] validValues = ((CmEnumerationElement)node).getValidValues();
      if (null != validValues && 0 != validValues.length)  {
        CmValidValueElement selectedValidValue = null;
        for (int i = 0; i < validValues.length; i++) {
          if (validValues[i].isSelected()) {
            selectedValidValue = validValues[i];
            break;
          }
        }
        if (null == selectedValidValue) {
          selectedValidValue = validValues[0];
          validValues[0].setSelected(true);
        }
        node.setValue(selectedValidValue.getValue());
      }
   }
   /**
    * addListeners
    */
   public void addListeners(
    CmDataItemElement node,
    WComponent component,
    DrDescriptor desc,
    DrRenderer renderer) {

      // One listener object serves every widget kind. It is registered on the event source
      // matching the widget, then in the descriptor, whose clean method destroys it.
      DrDataItemListener listener = new DrDataItemListener(node, renderer, component);

      if( component.isOfType(WTextEntry.WTEXTENTRY_TYPE) ) {
         WTextEntry editbox = (WTextEntry)component;
         editbox.addPropertyChangeListener( "text", listener );
      }
      else if( component.isOfType(WTextArea.WTEXTAREA_TYPE) ) {
         WTextArea textarea = (WTextArea)component;
         textarea.addPropertyChangeListener( "text", listener );
      }
      else if( component.isOfType(WSelectionBox.WSELECTIONBOX_TYPE) ){
         WSelectionBox listbox = (WSelectionBox)component;
                       listbox.addListSelectionListener( listener );
      }
      else if( component.isOfType(WComboBox.WCOMBOBOX_TYPE) ) {
         // A combo gets both a change listener and an edit listener from the same object.
         WComboBox combobox = (WComboBox)component;
                   combobox.addChangeListener( listener );
                   combobox.addEditListener( listener );
      }
      else if( !component.isOfType(WTextComponent.WTEXTCOMPONENT_TYPE) ){
         System.err.println( "i don't recognize this widget thus i didn't add a listener" );
         return;
      }

      desc.addListener( (DrListener)listener );
   }

   /**
    * adds validators
    *
    * @param node the node to add the validator to
    * @param component the component to add the validator to
    * @param desc the discriptor to add info to
    * @param renderer the renderer
    */
   public void addValidator( CmDataItemElement node, WComponent component, DrDescriptor desc, DrRenderer renderer ) {
      // Only input components get a validator. Its class follows the node type: 25 gives string,
      // 26 number, and 27 or 28 date-time. It is stored on the descriptor before being added to
      // the input.
      if( component.isOfType(AWInputComponent.AWINPUTCOMPONENT_TYPE) ) {
         AWInputComponent input = (AWInputComponent)component;
         if( node.isOfType(25) ){
            desc.validator = new DrStringValidator( node, renderer, body );
         }
         else if( node.isOfType(26) ){
            desc.validator = new DrNumberValidator( node, renderer, body );
         }
         else if( node.isOfType(27) || node.isOfType(28) ){
            desc.validator = new DrDateTimeValidator( node, renderer, body );
         }
         else {
            System.err.println( "DrDataItemCreator.addValidator: not a valid data-item " + ((CmElement)node).getName() + " for a validator" );
         }
         input.addValidator( desc.validator );
      }
   }

   /**
    * clean up instance variables
    */
   public void destroy(){
      // The error and example components are destroyed and nulled before the superclass cleanup,
      // so a repeated call skips them.
      if( errorMessage != null ){
         errorMessage.destroy();
         errorMessage = null;
      }
      if( exampleString != null ){
         exampleString.destroy();
         exampleString = null;
      }
      super.destroy();
   }
   
   
   public void setCaptionText(CmDataElement node, String text) {
      // A text caption is updated in place, other caption kinds are delegated to the superclass,
      // and a missing caption is ignored.
      if( ISDIAGHON ) DrLog.log( LDIAGH, null, "DrDataItemCreator.setCaptionText setting the caption text to " + text + " for " + node );
      WComponent cap = getCaptionComponent();
      if( cap != null ){
         if( cap.isOfType( WTextComponent.WTEXTCOMPONENT_TYPE ) ){
            WTextComponent comp = (WTextComponent)cap;
                           comp.setText(text);
         }
         else {
            super.setCaptionText(node, text);
         }
      }
   }

   
   /**
    * Image and audio caption sources are ignored for data items.
    */
   public void setCaptionImageSource(CmDataElement node, String uri) {
   }

   public void setCaptionAudioSource(CmDataElement node, String uri) {
   }

   /**
    * Text components and text entries take the new value directly. Combos, selection boxes and
    * unrecognized widgets are not edited; instead the node is added to its renderer's rebuild
    * list. Nothing happens when there is no body component.
    */
   public void setValue( CmDataElement node, String newVal ){
      if( ISDIAGHON ) DrLog.log( LDIAGH, null, "DrDataItemCreator.setValue with the new value " + newVal );
      WComponent body = getBodyComponent();
      if( body != null ? true : false ){
   
         if( body.isOfType( WTextComponent.WTEXTCOMPONENT_TYPE ) ) {
            WTextComponent text = (WTextComponent)body;
                           text.setText( newVal );
         }
         else if( body.isOfType( WTextEntry.WTEXTENTRY_TYPE ) ){
            WTextEntry text = (WTextEntry)body;
                       text.setText( newVal );
         }
         else if( body.isOfType( WComboBox.WCOMBOBOX_TYPE )  ){
            ((DrRenderer)node.getRenderer()).addElementToRebuildList(node);
         }
         else if( body.isOfType( WSelectionBox.WSELECTIONBOX_TYPE ) ){
            ((DrRenderer)node.getRenderer()).addElementToRebuildList(node);
         }
         else {
            if( ISDIAGVERBOSEON ){
               DrLog.log( LVERBOSE, null, "DrDataItemCreator.setValue not a recognized type " +
                body + " so don't know how to update this element " + ((CmElement)node).getName() );
            }
            ((DrRenderer)node.getRenderer()).addElementToRebuildList(node);
         }
      }
   }

   // just reset the valid state
   public void setValid( CmDataElement element, boolean valid ){
      // Valid sets status 0 and invalid sets status 2, so this replaces a mandatory status 1 set
      // by setComponentStatus. Non-input bodies are only logged.
      if( ISDIAGHON ) DrLog.log( LDIAGH, null, "DrDataItemCreator.setValid setting the valid to " + valid + " for " + element );
      WComponent body = getBodyComponent();
      if( body != null ? true : false ){
         if( body.isOfType( AWInputComponent.AWINPUTCOMPONENT_TYPE ) ){
            AWInputComponent input = (AWInputComponent)body;
                             if( valid ){ input.setStatus( 0 ); }
            else                                   { input.setStatus( 2 ); }
         }
         else {
            if( ISDIAGVERBOSEON ) DrLog.log( LVERBOSE, null, "DrDataItemCreator.setValid this not input type of component " + body + " thus can not set the valid state for " + element );
         }
      }
   }
}

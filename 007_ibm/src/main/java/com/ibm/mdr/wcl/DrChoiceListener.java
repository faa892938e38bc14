package com.ibm.mdr.wcl;

import com.ibm.aui.RendererDataEvent;
import com.ibm.aui.RendererSelectionEvent;
import com.ibm.aui.shared.CmChoiceElement;
import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmElement;
import com.ibm.aui.shared.CmListElement;
import com.ibm.aui.shared.CmSelectable;
import com.ibm.mdr.DrDescriptor;
import com.ibm.mdr.DrListener;
import com.ibm.mdr.DrLog;
import com.ibm.mdr.DrRenderer;
import com.ibm.mdr.DrUtilities;
import com.ibm.mdr.IDrDefines;
import com.ibm.mdr.model.DrSingleSelectionModel;
import com.ibm.ps.wcl.core.WComponent;
import com.ibm.ps.wcl.core.form.AWInputComponent;
import com.ibm.ps.wcl.core.form.AWSingleSelect;
import com.ibm.ps.wcl.core.form.DefaultMutableListModel;
import com.ibm.ps.wcl.core.form.Option;
import com.ibm.ps.wcl.core.form.WCheckBox;
import com.ibm.ps.wcl.core.form.WRadioButtonGroup;

import java.util.ArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This is a listener object for listening to state changes in a set of
 * WCheckbox or WRadioButtonGroup objects. There is a one-to-one mapping
 * between such a listener object and a shared choice element.
 *
 * The class extends DrListener and implements ChangeListener. Components
 * added through addTarget() are tracked by this listener object. State changes
 * on any of these components can be heard by this object. The object will
 * then set/unset the appropriate selection element in the model.
 *
 * Similarly, destroy() removes this listener from each previously
 * registered component.
 */
public class DrChoiceListener extends DrListener
       implements ChangeListener
{
  //Diagnostic Section///////////////////////////
  private static final boolean DEBUG = false;
  private static final String  CLAS = "DrChoiceListener";
  public static final String COPYRIGHT = "(C) Copyright Example Corp. 2000-2002";
  /**
   * Components handed to addTarget(), kept in the order they were added. destroy() walks this list
   * to remove the listener from each one. Duplicates are not filtered, so a component added twice
   * is visited twice.
   */
  ArrayList registeredComponents = null;
  //Diagnostic Section///////////////////////////

  /**
   * Create a listener object that will bind a shared choice element from the model
   * to one or more WCL components added later through addTarget().
   *
   * @param element The shared choice element in the model to be bound with the components
   * @param renderer The main renderer object
   * @param checkbox Not used; the base listener is created without a component.
   */
  public DrChoiceListener(CmDataElement element,DrRenderer renderer, WComponent checkbox)
    {
      // The base listener gets no component and the checkbox argument is dropped. Components reach
      // this listener only through addTarget().
      super(element,renderer,null);

      //Diagnostic Section///////////////////////////////////////////////////
      if (IDrDefines.ISDIAGHON){
         DrLog.log(IDrDefines.LDIAGH, renderer.getUser(), "DrChoiceListener created for "+element);
      }
      // The list is created only after the base constructor has returned. Until this line
      // registeredComponents is null, and addTarget() would log and drop its argument.
      registeredComponents = new ArrayList();
      //Diagnostic Section///////////////////////////////////////////////////
    }

  /**
   * This method should be used to add new WCheckbox or WRadioButtonGroup objects
   * to the listener so that they are tracked by it. Components of any other type
   * are rejected.
   *
   * @param wcl The new component that will be tracked by the listener.
   */
  public void addTarget(WComponent wcl)
    {
      //Diagnostic Section///////////////////////////////////////////////////
      if (IDrDefines.ISDIAGHON){
         DrLog.log(IDrDefines.LDIAGH, renderer.getUser(),
         "DrChoiceListener.addTarget: Attempt to register "+wcl+" as target for this listener.");
      }
      //Diagnostic Section///////////////////////////////////////////////////

      if (!(wcl.isOfType(WCheckBox.WCHECKBOX_TYPE) ||
            wcl.isOfType(WRadioButtonGroup.WRADIOBUTTON_GROUP_TYPE) )){

        // Only checkboxes and radio groups are accepted. Anything else is logged and ignored, not
        // recorded.
        DrLog.log(IDrDefines.LWARN, renderer.getUser(),
        "DrChoiceListener.addTarget: Trying to add a target which is not a WCheckbox or a WRadioButtonGroup:"+wcl+".This listener cannot be used for this component");
        return;
      }

      if (registeredComponents != null){
         if (IDrDefines.ISDIAGVERBOSEON){
            DrLog.log(
               IDrDefines.LVERBOSE,
               renderer.getUser(), "DrChoiceListener.addTarget: Added "+wcl+" as target for this listener.");
            }
         // This only records the component for destroy(). It does not add this listener to the
         // component, so the caller must register it as a ChangeListener separately.
         registeredComponents.add(wcl);
      }

      else {
        DrLog.log(IDrDefines.LWARN, renderer.getUser(),
        "DrChoiceListener.addTarget: registerComponents is null. This listener object was not contructed properly");
      }
    }

  /**
   * Implementation of ChangeListener method. For a WCheckbox source, the element
   * named by the checkbox is selected when it is checked and unselected when it
   * is unchecked. For a radio group (source is its DrSingleSelectionModel), the
   * element matching the selected option's value is selected, or the element of
   * the first option is unselected when the selected value is empty.
   */
  public void stateChanged(ChangeEvent event)
    {
      //Diagnostic Section///////////////////////////////////////////////////
      if (IDrDefines.ISDIAGHON){
         DrLog.log(IDrDefines.LDIAGH, renderer.getUser(),
         "DrChoiceListener.stateChanged: Event " +event+" fired on element:"+
         element+" by "+event.getSource());
      }
      //Diagnostic Section///////////////////////////////////////////////////

      try {
            //If element is passive, do nothing!
            if (!DrUtilities.isElementActive(element)){
               // A passive element ignores every event before the source is even examined. No
               // selection changes and no event is fired.
               if (IDrDefines.ISDIAGVERBOSEON){
                  DrLog.log(
                     IDrDefines.LVERBOSE,
                     renderer.getUser(),
                     "DrChoiceListener.stateChanged: Element " + ((CmElement)element).getName() + " is NOT active. Event processing aborted.");

                }
               return;
            }

            //Resolve the source: a WCheckBox, or for a WRadioButtonGroup its
            //DrSingleSelectionModel. Anything else aborts the event processing.
            WCheckBox eventCheck=null;
            DrSingleSelectionModel eventRadioModel=null;
            boolean isRadio=false;

            try {
              // A null source is thrown so that it takes the same log-and-queue path as an unknown
              // source.
              if (event.getSource() == null) throw new Exception();

              if (event.getSource() instanceof WCheckBox){
                 eventCheck = (WCheckBox) event.getSource();
                 isRadio=false;
              }

              else if (event.getSource() instanceof DrSingleSelectionModel){
                 // A radio group reports through its DrSingleSelectionModel rather than through
                 // the WRadioButtonGroup itself. The group is reached later through
                 // getComponent().
                 eventRadioModel = (DrSingleSelectionModel) event.getSource();
                 isRadio=true;
              }

              else {
                 throw new Exception ("DrChoiceListener.stateChanged(): Unknown source.");
              }

            }

            catch (Exception e){
              DrLog.log(IDrDefines.LWARN, renderer.getUser(),
               "DrChoiceListener.stateChanged: Event source cannot be resolved - its either null or invalid. Cannot process event for element "+
               ((CmElement)element).getName()+" due to exception:"+e, e);
              renderer.queueListenerException(e);
              return;
            }

            //Get the creator of this element, which maps values to selection elements.
           DrDescriptor descriptor = DrUtilities.getDescriptor(
                  element);

            // The creator must be a DrChoiceCreator, because it maps option values and checkbox
            // names to selection elements.
            if ((descriptor == null) ||
                           (descriptor.creator == null) ||
                           !(descriptor.creator instanceof DrChoiceCreator))
              {
                DrLog.log(IDrDefines.LWARN, renderer.getUser(),
                            "DrChoiceListener.stateChanged: Descriptor/creator for element " +
                            ((CmElement)element).getName() +
                            " is either invalid or null. Creation didn't run properly for that element. Cannot process event for such a element");
                return;
              }

            DrChoiceCreator creator = (DrChoiceCreator) descriptor.creator;


            // The radio path fires a selection event after every successful set or unset, even if
            // the element was already in that state. The checkbox path below fires only on an
            // actual change.
            if (isRadio){
              //Get the currently selected index
              int selIndex = eventRadioModel.getSelectedIndex();

              // A negative index means nothing is selected in the model. This is treated as an
              // error, not as an unselection.
              if (selIndex < 0){
                DrLog.log(IDrDefines.LWARN, renderer.getUser(),
                           "DrChoiceListener.stateChanged: Improper selection within radio group of element " +
                           ((CmElement)element).getName()+". Cannot process event.");
                return;
              }
              // If the model's component is not a WRadioButtonGroup, the cast throws and the outer
              // catch queues the exception.
              WRadioButtonGroup sourceRadio = (WRadioButtonGroup) eventRadioModel.getComponent();

              if (((AWSingleSelect)sourceRadio).getSelectedIndex() != selIndex){
                 //Model and WCL selection disagree; go with the WCL selection.
                 DrLog.log(IDrDefines.LWARN, renderer.getUser(),
                           "DrChoiceListener.stateChanged: Disperancy in selection index provided by model("+
                           selIndex+") and WCL component("+((AWSingleSelect)sourceRadio).getSelectedIndex()+
                           "). Proceeding with value provided by WCL.");
              }

              //Get the selection object otherwise exit
              if (((AWSingleSelect)sourceRadio).getSelectedObject() == null ||
                   !(((AWSingleSelect)sourceRadio).getSelectedObject() instanceof Option )){

                DrLog.log(IDrDefines.LWARN, renderer.getUser(),
                           "DrChoiceListener.stateChanged: [PS PROBLEM] Improper selection object returned from the model associated with the WRadioButtonGroup that serves as our radio button. Cannot process event."
                           );
                return;
              }

              Option selOption = (Option)((AWSingleSelect)sourceRadio).getSelectedObject();

              //Now get the selected value.
              String selObject = null;
              // Always true here, since a null selected object has already returned above.
              if (selOption != null){
                 selObject = selOption.getValue();
              }
                //Diagnostic Section/////////////////////////////////////////////////////////////////////
                if (IDrDefines.ISDIAGVERBOSEON){
                  DrLog.log(
                     IDrDefines.LVERBOSE,
                     renderer.getUser(),"DrChoiceListener.stateChanged: User clicked fired on radio button with value: "+
                     selObject);
                  }
                //Diagnostic Section/////////////////////////////////////////////////////////////////////

            try {
               //If selected Value exists, then this is a set selection. so set that
               //as selected element.
              if (selObject != null && selObject.length()>0){
                 // The option value keys the lookup. For example, an option with value "A" selects
                 // the element the creator holds for "A".
                 CmDataElement selectedElement = creator.getComponentWithValue(selObject);
                 setSelection(selectedElement,true);
                 //Diagnostic Section/////////////////////////////////////////////////////////////////////
                 if (IDrDefines.ISDIAGVERBOSEON){
                   DrLog.log(IDrDefines.LVERBOSE,renderer.getUser(),"DrChoiceListener.stateChanged: selection set for selection element "+selectedElement);
                 }
                 //Diagnostic Section/////////////////////////////////////////////////////////////////////
              }

              //Else it is an unselection: unselect the element of the first option.
              else {
                 // An empty value unselects the element of the group's first option, not the one
                 // previously selected. A model that is not a DefaultMutableListModel of Option
                 // objects throws ClassCastException, which is caught below.
                 DefaultMutableListModel model = (DefaultMutableListModel)((AWSingleSelect)sourceRadio).getModel();
                 Option currentOption =(Option) model.getElementAt(0) ;
                 String currentValue = currentOption.getValue();
                 CmDataElement unselectedElement = creator.getComponentWithValue(currentValue);
                 setSelection(unselectedElement,false);
                 //Diagnostic Section/////////////////////////////////////////////////////////////////////
                 if (IDrDefines.ISDIAGVERBOSEON){
                       DrLog.log(IDrDefines.LVERBOSE, renderer.getUser(),
                      "DrChoiceListener.stateChanged: selection unset for selection element "+unselectedElement);
                 }
                 //Diagnostic Section/////////////////////////////////////////////////////////////////////
              }
            }

            catch (Exception e1){
              // Any lookup or selection failure is printed, queued on the renderer and logged.
              // Processing then ends before fireSelectionEvent(), so no selection event is fired.
              e1.printStackTrace();
              renderer.queueListenerException(e1);
              DrLog.log(IDrDefines.LWARN, renderer.getUser(),
               "DrChoiceListener.stateChanged: Selection element corresponding to event source cannot be determined. No selections set/unset. Aborting due to "+e1,
              e1);
              return;
            }

            //Now fire the selection changed event
            fireSelectionEvent();
      }


      else {//This here is a checkbox object.

           //retrieve the name property from the event
            String selObject = ((AWInputComponent)
            eventCheck).getName();

            //Diagnostic Section/////////////////////////////////////////////////////////////////////
            if (IDrDefines.ISDIAGVERBOSEON){
              DrLog.log(IDrDefines.LVERBOSE,renderer.getUser(),"DrChoiceListener.stateChanged: Event fired on checkbox button with name: "+
                            selObject);
            }
            //Diagnostic Section/////////////////////////////////////////////////////////////////////

            if (selObject != null && selObject.length() > 0)
              {
                try
                {
                  // The checkbox name, not its checked state, identifies the element, so checkbox
                  // names must match the values known to the creator. The element must implement
                  // CmSelectable, otherwise the cast throws and is handled below.
                  CmDataElement affectedElement = creator.getComponentWithValue(selObject);

                  //Only change the selection when it differs from the checkbox state
                  if (!(((CmSelectable)affectedElement).isSelected()) && eventCheck.isChecked()){
                     // Both branches compare against the element's current state first. A repeated
                     // event for a state the model already has sets nothing and fires nothing.
                     setSelection(affectedElement,true);
                      //Diagnostic Section/////////////////////////////////////////////////////////////////////
                      if (IDrDefines.ISDIAGVERBOSEON){
                        DrLog.log(IDrDefines.LVERBOSE,renderer.getUser(),"DrChoiceListener.stateChanged: selection set for selection element "+affectedElement);
                      }
                      //Diagnostic Section/////////////////////////////////////////////////////////////////////
                      fireSelectionEvent();
                  }
                  else if (((CmSelectable)affectedElement).isSelected() && !eventCheck.isChecked()){
                      setSelection(affectedElement,false);
                      //Diagnostic Section/////////////////////////////////////////////////////////////////////
                      if (IDrDefines.ISDIAGVERBOSEON){
                        DrLog.log(IDrDefines.LVERBOSE,renderer.getUser(),"DrChoiceListener.stateChanged: selection unset for selection element "+affectedElement);
                      }
                      //Diagnostic Section/////////////////////////////////////////////////////////////////////
                      fireSelectionEvent();
                  }

                }
                catch (Exception e1)
                {
                  e1.printStackTrace();
                  renderer.queueListenerException(e1);

                  DrLog.log(IDrDefines.LWARN, renderer.getUser(),
                           "DrChoiceListener.stateChanged: Selection element corresponding to event source cannot be determined. No selections set/unset. Aborting due to "+e1,
                    e1);
                    return;
                }
              }
            else
              DrLog.log(IDrDefines.LWARN, renderer.getUser(),
                           "DrChoiceListener.stateChanged: Selection element corresponding to event source cannot be determined. No selections set/unset. Aborting.");
      }
      }
      catch (Exception e)
      {
        // This catches anything the steps above did not, including ClassCastExceptions from the
        // casts on the element. The exception is printed, queued and logged, and processing ends.
        e.printStackTrace();
        renderer.queueListenerException(e);

        DrLog.log(IDrDefines.LWARN, renderer.getUser(),
        "DrChoiceListener.stateChanged: Exception thrown by WCL. No events were fired neither were selections set due to "+e, e);
      }
    }

  /**
   * Announces a changed selection. It queues a selection event when the element asks for selection
   * notification, and a data event when the element has a non-blank binding. It then adds the
   * element to the renderer's rebuild list. Failures, including the element not being a
   * CmChoiceElement and CmListElement, are queued and logged, not thrown.
   */
  private void fireSelectionEvent()
    {
     //Diagnostic Section::////////////////////////////////////////////////////////////////////////
     if (IDrDefines.ISDIAGVERBOSEON){
        DrLog.log(IDrDefines.LVERBOSE,renderer.getUser(),"DrChoiceListener.fireSelectionEvent: Called for element "+element+" with name "+
        ((CmElement)element).getName());
     }
     //Diagnostic Section::////////////////////////////////////////////////////////////////////////

      try
      {
        CmChoiceElement choiceEl = (CmChoiceElement)element;
        String binding = ((CmListElement)choiceEl).getBinding();

        //Diagnostic Section::////////////////////////////////////////////////////////////////////////
        if (IDrDefines.ISDIAGVERBOSEON){
           DrLog.log(IDrDefines.LVERBOSE,
           renderer.getUser(),"DrChoiceListener.fireSelectionEvent: Binding for element "+element+" Name:"+
           ((CmElement)element).getName()+" is "+binding);
        }
         //Diagnostic Section::////////////////////////////////////////////////////////////////////////

         if (((CmListElement)choiceEl).isNotifySelection())
         {

               RendererSelectionEvent event = new RendererSelectionEvent(renderer, choiceEl, binding);
               renderer.queueRendererEvent(event, 3);
                //Diagnostic Section::////////////////////////////////////////////////////////////////////////
                if (IDrDefines.ISDIAGVERBOSEON){
                   DrLog.log(IDrDefines.LVERBOSE,renderer.getUser(),"DrChoiceListener.fireSelectionEvent: Fired selection changed event for element "+
                   element+" Name:"+((CmElement)element).getName());
                }
                //Diagnostic Section::////////////////////////////////////////////////////////////////////////
         }

         // A binding that is null, empty or only whitespace produces no data event; for example, a
         // binding of " " is skipped.
         if (binding != null && binding.trim().length()>0){
                RendererDataEvent event =  new RendererDataEvent(renderer, choiceEl, binding, null);
                renderer.queueRendererEvent(event, 5);
                //Diagnostic Section::////////////////////////////////////////////////////////////////////////
                if (IDrDefines.ISDIAGVERBOSEON){
                   DrLog.log(
                      IDrDefines.LVERBOSE,
                      renderer.getUser(),
                      "DrChoiceListener.fireSelectionEvent: Added " +
                      ((CmElement)element).getName() +
                      " to element changed list");
                }
        }
        // This runs whether or not either event was queued, but is skipped if an earlier step
        // threw.
        renderer.addElementToRebuildList((CmChoiceElement)element);
      }
      catch (Exception e){
         e.printStackTrace();
         renderer.queueListenerException(e);
         DrLog.log(IDrDefines.LWARN, renderer.getUser(),
         "DrChoiceListener.fireSelectionEvent: Fired selection changed event for element "+
                  element+" Name:"+((CmElement)element).getName()+" failed due to "+e, e);
      }

    }


  /**
   * Removes this listener from each component recorded by addTarget(), then lets the base class
   * clean up. It relies on registeredComponents having been created by the constructor.
   */
  public void destroy()
    {
      //Diagnostic Section::////////////////////////////////////////////////////////////////////////
      if (IDrDefines.ISDIAGHON){
         DrLog.log(IDrDefines.LDIAGH,renderer.getUser(),
         "DrChoiceListener.destroy: Listener for element:"+element+" Name:"+((CmElement)element).getName()+" destroyed.");
      }
      //Diagnostic Section::////////////////////////////////////////////////////////////////////////

      //Deregister from all wcomponents
      for (int i=0;i<registeredComponents.size();i++){
          WComponent wcl = (WComponent) registeredComponents.get(i);

          // The two type checks are independent, so a component reporting both types has the
          // listener removed through each cast.
          if (wcl.isOfType(WCheckBox.WCHECKBOX_TYPE)){
             ((WCheckBox)wcl).removeChangeListener(this);
          }

          if (wcl.isOfType(WRadioButtonGroup.WRADIOBUTTON_GROUP_TYPE)){
             ((WRadioButtonGroup)wcl).removeChangeListener(this);
          }

      }
      //Diagnostic Section::////////////////////////////////////////////////////////////////////////
      if (IDrDefines.ISDIAGVERBOSEON){
         DrLog.log(IDrDefines.LVERBOSE,renderer.getUser(),
         "DrChoiceListener.destroy: Listener registrations with associated WCL components were removed");
      }
      //Diagnostic Section::////////////////////////////////////////////////////////////////////////

      super.destroy();
    }
}

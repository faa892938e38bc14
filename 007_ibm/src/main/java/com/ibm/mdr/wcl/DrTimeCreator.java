package com.ibm.mdr.wcl;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmDateTimeElement;
import com.ibm.aui.shared.CmElement;
import com.ibm.aui.shared.CmUser;
import com.ibm.mdr.DrDataItemCreator;
import com.ibm.mdr.DrDescriptor;
import com.ibm.mdr.DrLog;
import com.ibm.mdr.DrRenderer;
import com.ibm.mdr.DrUtilities;
import com.ibm.mdr.IDrDefines;
import com.ibm.ps.wcl.core.WComponent;
import com.ibm.ps.wcl.core.form.WTextEntry;

/**
 * <code>DrTimeCreator</code> is an extension, for the <code>WCL/WTK</code>
 * platform, to the renderer's <code>DrDataItemCreator</code> class.
 * <code>DrTimeCreator</code> creates WCL GUI components that represent 
 * a user interface to enter a time entry field.
 *
 *
 */
public class DrTimeCreator extends DrDataItemCreator implements IDrDefines
{
  public static final String COPYRIGHT =
    "(C) Copyright Example Vendor 2000-2002";

  private final static String CLAS = "DrTimeCreator";
  
  /**
   * Builds the body, caption, example label and error label for a time element. A read-only node
   * gets a label body only when its text is not blank.
   */
  public void create( CmDataElement inNode, DrRenderer renderer)
  {
    //get the node with the appropriate type
    CmDateTimeElement node = null;
    try {
      // A node of the wrong type is logged, queued as an exception, and nothing is created.
      node = (CmDateTimeElement) inNode;
    } catch (Exception e) {
      DrLog.log(LERR, renderer.getUser(), "DrTimeCreator.create() could not cast tag " +
              ((CmElement)inNode).getType() + " to " + getClass() + e, e);
      renderer.queueListenerException(e);
      return;
    }
    // get the DrDescriptor for this element
    DrDescriptor descriptor = getDescriptor(node);
    if( null == descriptor )
    { 
      DrLog.log(LERR, renderer.getUser(), "DrTimeCreator.create() the descriptor is null for " + ((CmElement)node).getName() + 
                " something might be wrong");
      return;
    }
    // Registers this creator on the descriptor so the layout can find its components.
    descriptor.creator = this;
    
    //string to store the value of the input field
    String val = "";
    DrUtilities.setMyChoiceWidget(node);
    val = DrUtilities.renderTime(node);
    //get the validity of the field
    if (!node.isValid()){
      // An invalid node shows the descriptor's invalidDataValue instead of the formatted time;
      // null becomes an empty string.
      val = descriptor.invalidDataValue;
      if (val == null){
        val = ""; 
      }
    }  
      // An enumerated node with no value has its value synchronised before the widgets are built.
      if ((DrUtilities.isOpenEnum(node) || DrUtilities.isClosedEnum(node)) && val.equals("")){
        syncEnumValue(node);
      } 
    
    // start creating the gui objects.
    // if the enumeration is an open enumeration, we want to create that
    // initially.
    if( node.isReadOnly())
    {
      
        //get rendered value for output element
        if(val.trim().length() == 0 && ((CmElement)node).getParentElement() != null &&
                ((CmElement)node).getParentElement().isOfType(19) )
        {
          //Special case. This is a dataitemelement in an output. No value for it.
          //Therefore rendering caption.
         val = ((CmDataElement)node).getCaptionText();
         if(val == null)
           val = "";
        }
        // A blank read-only value leaves body unset.
        if(!val.trim().equals("")){
          body = createLabel( val );
          DrUtilities.setId(body, node, "value");
        }
    } 
    else 
    {
      
      if (DrUtilities.isOpenEnum(node))
      {
          body = createOpenEnumeration(node, val);
      } 
      // if the enumeration is closed, we want to render the dropdown box
      // by itself. the html part will add the rendervalue to the dropdownbox
      // if you want it to be selected.
      else if (DrUtilities.isClosedEnum(node))    
      {
        body = createClosedEnumeration(node);
      }
      // its something besides the enumeration types.
      else
      {
        // The field width follows the format style: 0 and 1 give 15, 3 gives 8, any other style
        // 11.
        int format = DrUtilities.getFormatStyle(node);     //get the format to get a better calculation on the size of the input form
        int mylen = MEDIUM_LENGTH;
        switch (format)
        {                                       //get the mylen based on the format
          case 0:  mylen = FULL_LENGTH; break;
          case 1:  mylen = FULL_LENGTH; break;
          case 3:  mylen = SHORT_LENGTH; break;
        }
        //create body
        WTextEntry bodyGui = new WTextEntry();
        DrUtilities.setId(bodyGui, node, "value");
        DrUtilities.setAccessKey(node, bodyGui);
        bodyGui.setText(val);
        bodyGui.setSize(mylen);
        
        setComponentStatus(bodyGui, node);
        body = bodyGui;
      }
      //create example string
      String format = createExampleString(node);
      format = "" + format + "";
      exampleString = createLabel(format);
      DrUtilities.setId(exampleString, node, "example");
    }
    //set caption for the gui


    WComponent capGui = DrUtilities.getCaptionComponent(node);
    DrUtilities.setId(capGui, node, "caption");
    caption = capGui;
    createCaptionImage(node);      //create link to image file
    createCaptionAudio(node);     //create link to audio file

    // default error message.
    if (!node.isValid())
    {
      if (IDrDefines.ISDIAGVERBOSEON) DrLog.log(LVERBOSE, renderer.getUser(), "DrTimeCreator.create() i'm invalid creating my error message -------> " + ((CmElement)node).getName());
      //default error message function
      WComponent errorMessage = createLabel(((CmDataElement)node).getErrorMessage());
      DrUtilities.setId(errorMessage, node, "error");
      setErrorComponent(errorMessage);
    }
    //setup all the proper status for the components
    setComponentsEnabled(node.isEnabled());
    setComponentsVisible(node.isShown());
    setComponentsDescription(node.getHintText());
    
    //add validator and listeners to the gui
    if (!node.isReadOnly())
    {
      // Validators and listeners are attached only to editable nodes.
      addValidator( node, body, descriptor, renderer );
    }
    if (!node.isReadOnly())
    {
      addListeners( node, body, descriptor, renderer );
    }

  }  //end create
  
  /**
   * Builds the hint shown beside the field. Earliest E only gives "(E...)", latest L only gives
   * "(...L)", both give "(E-L)", each formatted in the user's style.
   */
  public String createExampleString(CmDateTimeElement node)
  {
    String format = "";
    String dot = "...";

    String earliest = node.getEarliest();
    String latest = node.getLatest();
    
    CmUser user = ((CmDataElement)node).getUser();
    format += "(";
    //form the example string
    if (earliest == null && latest == null){
      
      //use a fixed sample time if neither earliest nor latest was given
      String temp = "12:30:00";
      format += DrUtilities.formatTimeString(temp, user, DrUtilities.getFormatStyle(node));
      String[] args = {format};
      // With no bounds, the parenthesised sample time is placed inside a localised message.
      format = user.getFormattedString("com.ibm.webnav.html32.WnHtml32MRI", "038", args);
    
    }
    else {

      //use the earliest and latest date format
      if (earliest != null){
        format += DrUtilities.formatTimeString(earliest, user, DrUtilities.getFormatStyle(node));
      }
      if (latest != null && earliest != null){
        format += "-";
      }
      else {
        format += dot;
      }
      if (latest != null){
        format += DrUtilities.formatTimeString(latest, user, DrUtilities.getFormatStyle(node));
      }
    }
    format += ")";
    return format;
  }

  /**
   * Method that can be used to set the source of a caption's image URI associated with 
   * this object.
   */
  public void setCaptionImageSource(CmDataElement node, String uri)
  {
    
  }

  /**
   * Method that can be used to set the source of a caption's audio URI associated
   * with this object.
   */
  public void setCaptionAudioSource(CmDataElement node, String uri)
  {
    
  }
  
  private static final int SHORT_LENGTH = 8;
  private static final int MEDIUM_LENGTH  = 11;
  private static final int LONG_LENGTH    = 15;
  private static final int FULL_LENGTH    = 15;

}

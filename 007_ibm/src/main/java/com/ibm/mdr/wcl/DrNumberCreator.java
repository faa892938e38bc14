package com.ibm.mdr.wcl;

import com.ibm.aui.UserContext;
import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmDataItemElement;
import com.ibm.aui.shared.CmElement;
import com.ibm.aui.shared.CmNumberElement;
import com.ibm.aui.shared.CmUser;
import com.ibm.mdr.DrDataItemCreator;
import com.ibm.mdr.DrDescriptor;
import com.ibm.mdr.DrLog;
import com.ibm.mdr.DrRenderer;
import com.ibm.mdr.DrUtilities;
import com.ibm.mdr.IDrDefines;
import com.ibm.ps.wcl.core.WComponent;
import com.ibm.ps.wcl.core.form.WTextEntry;
import com.ibm.ps.wcl.core.markup.WImage;
import com.ibm.webnav.ui.WnMriKeys;

import java.text.NumberFormat;

/**
 * Builds the body for a number element. A progress bar image, a read-only label, an enumeration or
 * a text entry is chosen by style and state. Spinners and sliders also get a range label.
 */
public class DrNumberCreator extends DrDataItemCreator implements IDrDefines, WnMriKeys{
  private static final String CLAS = "DrNumberCreator";

  // Constants
  /** the standard DEFAULT_NUMBER_LENGTH */
  static final int DEFAULT_NUMBER_LENGTH = 8;

  /**
   * Empty, so wrapping the range string with it adds nothing.
   */
  public static final String SPACER = "";

  /** Constant for CONTROL-SPINNER **/
  public static final String SPINNER = "SPINNER";

  /** Constant for CONTROL-SLIDER **/
  public static final String SLIDER = "SLIDER";

  /** Constant for CONTROL-PROGRESSBAR **/
  public static final String PROGRESSBAR = "PROGRESSBAR";

  // 0 to 100 progress bar images.
  public static final String PROGRESSBAR_IMAGES[] =
  {
    "/media/WnProgressBar0.gif",
    "/media/WnProgressBar10.gif",
    "/media/WnProgressBar20.gif",
    "/media/WnProgressBar30.gif",
    "/media/WnProgressBar40.gif",
    "/media/WnProgressBar50.gif",
    "/media/WnProgressBar60.gif",
    "/media/WnProgressBar70.gif",
    "/media/WnProgressBar80.gif",
    "/media/WnProgressBar90.gif",
    "/media/WnProgressBar95.gif",
    "/media/WnProgressBar100.gif"
  };


  /**
   * The alt-text key for each image at the same index. Both arrays must stay 12 long and aligned,
   * because getProgressBarIndex returns 0 to 11.
   */
  public static final String PROGRESSBAR_ALT_KEYS[] =
  {
    "080",
    "081",
    "082",
    "083",
    "084",
    "085",
    "086",
    "087",
    "088",
    "089",
    "090",
    "091"
  };
  /**
   * create a generic base node
   * @param inNode data element, node or attribute
   */
  public void create( CmDataElement inNode, DrRenderer renderer)
  {
    CmNumberElement node = null;

    try
    {
      // An element of the wrong type fails the cast, is logged, and gets no components.
      node = (CmNumberElement)inNode;
    }
    catch( Exception e)
    {
      DrLog.log( LERR, inNode.getUser(), "DrNumberCreator.create() could not cast tag "+((CmElement)inNode).getType()+" to "+getClass(), e);
      return;
    }

    // get the textual representation of the tag
    // create a text entry field to store the text
    DrDescriptor descriptor = this.getDescriptor(node);
    if( null == descriptor)
    {
      DrLog.log( LWARN, node.getUser(), "DrNumberCreator.create() the descriptor is null for "+ ((CmElement)node).getName());
      return;
    }
    descriptor.creator = this;

    DrUtilities.setMyChoiceWidget( node);//might set the myChoiceWidget attrb of the node.

    String controlType = node.getStyleProperty("CONTROL-TYPE");
    if ( controlType == null)
      controlType ="";
    String valueStr = null;
    // Invalid elements show descriptor.invalidDataValue; their error label is added further down.
    if(node.isValid())
    {
      valueStr =
        ((CmDataItemElement)node).getValue();
      // The rendered form replaces the raw value, and null becomes empty.
      valueStr = DrUtilities.renderNumber(node);
      if(null == valueStr)
        valueStr = "";
    }
    else
    {
      valueStr = descriptor.invalidDataValue;
    }

    if((DrUtilities.isOpenEnum(node)) || DrUtilities.isClosedEnum(node)){
      if(valueStr.equals("")){
        syncEnumValue(node);
      }
    }


    String rangeStr = null;

    if ( controlType != null && (controlType.equalsIgnoreCase(SPINNER) || controlType.equalsIgnoreCase(SLIDER)))
    {
      //getting the range for a spinner or slider-----
      rangeStr = this.createRangeString(node);

      //displays the range, e.g. (1 - 50)
      if(null != rangeStr)
        rangeStr = SPACER + rangeStr + SPACER;

      exampleString = createLabel(rangeStr);
      DrUtilities.setId(exampleString, node, "example");
    }

    //progress bar for a number
    if (controlType !=null && controlType.equalsIgnoreCase(PROGRESSBAR))
    {
      // Trim leading and trailing white spaces and see if there is any data, before drawing progress bar.
      if (!valueStr.trim().equals(""))
      {
        // Set image based on progress percentage calculation.
        int index = getProgressBarIndex(node);
        // From here on valueStr holds the image path, not the number.
        valueStr = PROGRESSBAR_IMAGES[index];
        String altText = PROGRESSBAR_ALT_KEYS[index];
        CmUser user = renderer.getUser();
        // Falls back to the static user when the renderer has none, so the alt text can still be
        // looked up.
        if(user == null)
          user = IDrDefines.wnStaticUser;
				String altStr = user.getString("com.ibm.webnav.ui.WnNewMRI",altText);
        WImage pic = DrImageCreator.makeImage(valueStr, renderer.getURI(), altStr, altStr, ((UserContext)user).getLocale());
        DrUtilities.setId(pic, node, "image");
        body = pic;
      }
    }
    else if ( node.isReadOnly() )
  {
      // Trim leading and trailing white spaces.
      String tempValStr = valueStr.trim();
      // If no data is present and the parent is of type 19, use the caption text
      // as the value for this number element.
      if(tempValStr.length() == 0 && ((CmElement)node).getParentElement() != null &&
          ((CmElement)node).getParentElement().isOfType(19) )
      {
        valueStr = node.getCaptionText();
        if (valueStr == null)
          valueStr = "";
      }

      // Check again if data present, after using caption text.
      if(!valueStr.trim().equals(""))
      {
        body = createLabel( valueStr);
        DrUtilities.setId(body, node, "value");
      }
    }
    else
    {
 
      if( DrUtilities.isOpenEnum(node) )
      {
    
        body = createOpenEnumeration( node, valueStr);
      }
      else if( DrUtilities.isClosedEnum( node))
      {
        body = createClosedEnumeration( node);
      }
      else
      {
          WTextEntry bodyGui = new WTextEntry();
          DrUtilities.setId(bodyGui, node, "value");
          DrUtilities.setAccessKey(node,bodyGui);//for a11y
          bodyGui.setText( valueStr);
          body = bodyGui;
          bodyGui.setSize( DEFAULT_NUMBER_LENGTH);
          setComponentStatus(bodyGui, node);
      }
      if(body != null)
        body.setDescription(node.getHintText());
    }

    WComponent capGui = DrUtilities.getCaptionComponent( node);
    caption = capGui;
    DrUtilities.setId(caption, node, "caption");

    createCaptionImage(node);
    createCaptionAudio(node);


    if(!node.isValid())
    {
      if(ISDIAGVERBOSEON)
        DrLog.log(LVERBOSE, node.getUser(), "DrNumberCreator.create: i'm invalid creating my error message -------> "+ ((CmElement)node).getName());

      setErrorComponent(this.createLabel( node.getErrorMessage()));
    }

    setComponentsEnabled( node.isEnabled());
    setComponentsVisible (node.isShown());

    this.setComponentsDescription(node.getHintText());

    // Validators and listeners are attached only to editable elements.
    if(!node.isReadOnly())
      addValidator(node, body, descriptor, renderer);
    if (!node.isReadOnly())
      addListeners( node, body, descriptor, renderer);
  }

  //computing the progress percentage based on current value, min  max
  public double calculateProgressPercentage(CmNumberElement node)
  {
    if(node == null)
      return 0;
    double progressPercent = 0;
    double min = 0, max = 100, value = 0; // Min, max and current values default to 0 and 100.

    try{
      if(null != node.getValue())
        value = new Double(node.getValue()).doubleValue();
    }
    catch(NumberFormatException nfe)
    {
      DrLog.log( LWARN, node.getUser(), "DrNumberCreator.calculateProgressPercentage()", nfe);
      // An unparseable value shows as an empty bar.
      return 0;
    }

    // Set min and max for progress bar.
    if(Double.NEGATIVE_INFINITY != node.getMin())
      min = node.getMin();
    if(Double.POSITIVE_INFINITY != node.getMax())
      max = node.getMax();

    // Handle error scenarios.
    if(max < min)
    {
      min = 0;
      max = 100;
    }

    // Checking min == max first avoids a zero-width range and yields a full bar.
    if(value >= max || min == max)
      progressPercent = 1;
    else if(value <= min)
      progressPercent = 0;
    else
      progressPercent = (value - min)/(max - min);

    return progressPercent;
  }

  // Compute and return the proper progress bar index based on the min, max, and current values.
  private int getProgressBarIndex(CmNumberElement node)
  {
    // Get percentage.
    double progressPercent = calculateProgressPercentage(node);

    // Determine index based on percentage.
    int index = 0;
    // Rounds to the nearest tenth with half to even. For example, 0.44 gives 4 (the 40 image),
    // 0.25 gives 2, and 0.96 gives 10 (the 95 image). Only a fraction of 1 or more gets 11 (the
    // 100 image).
    if(progressPercent <= 0)
      index = 0;
    else if(progressPercent >= 1)
      index = 11;
    else
      index = (int)Math.rint(progressPercent * 10);

    return index;
  }


  /**
   * Computes the range of possible values the user can enter.
   * For example: (1 - 50) or (...0,5,10...)
   * @param node the CMNumber Element
   * @return the range
   */


  public String createRangeString(CmNumberElement  node )
  {
    double min =  node.getMin();
    double max =   node.getMax();
    double start = 0;
    String elipses = "...";
    String vertBar = " - ";
    String comma = ",";
    String 	precisionAttrb = node.getPrecision();
    int precision = 0 ;
    // A missing, empty or decimal precision means 0 digits. Any other non-integer text throws
    // NumberFormatException.
    if(precisionAttrb == null)
    {
      precision = 0;
    }
    else if(precisionAttrb.indexOf(".") != -1)
    {
      precision = 0;
    }
    else if(precisionAttrb.equals(""))
    {
      precision = 0;
    }
    else
      precision = (new Integer(precisionAttrb)).intValue();


    // Uses the default locale, with exactly precision fraction digits.
    NumberFormat nf = NumberFormat.getInstance();
    /** use the precision value for caption **/
    nf.setMaximumFractionDigits(precision);
    nf.setMinimumFractionDigits(precision);
    String controlType = ((CmDataElement)node).getStyleProperty("CONTROL-TYPE");
    if(controlType.equalsIgnoreCase(SPINNER))
    {
      // A spinner with no bounds and no increment gets no range label.
      if(Double.NEGATIVE_INFINITY ==  min && Double.POSITIVE_INFINITY ==  max && node.getIncrement() == -1)
      {
        return null;
      }

    }

    if(controlType.equalsIgnoreCase(SLIDER))
    {
      // Unbounded sliders default to 0 to 100. The defaults are written back to the node, so this
      // call changes the element.
      if(Double.NEGATIVE_INFINITY ==  min)
      {
        min = 0;
         node.setMin(0);
      }
      if(Double.POSITIVE_INFINITY ==  max)
      {
        max = 100;
         node.setMax(100);
      }
    }
    
    String range = "";
    StringBuffer rangeSb = new StringBuffer("");



    if(Double.NEGATIVE_INFINITY !=  min)
      rangeSb.append( nf.format(min));/** rendering the min*/


    double increment =  node.getIncrement();

    // An increment of -1 means none. With min 1 and max 50 this gives "(1 - 50)"; with only min 1
    // it gives "(1...)"; with only max 50 it gives "(...50)".
    if(increment == -1)
    {
     if((Double.NEGATIVE_INFINITY !=  min) && (Double.POSITIVE_INFINITY !=  max))
     {
       rangeSb.append( vertBar);/** putting a dash if increments dont exist and both min and max are defined*/

     }
     else
     {
       rangeSb.append( elipses);/** putting elipses if increments dont exist and either min or max is not defined*/
     }
    }/** if the min and max are not defined then put a short range */
    else if(Double.NEGATIVE_INFINITY ==  min && Double.POSITIVE_INFINITY ==  max)
    {
     // With no bounds and increment 5, this gives "(...0,5,10...)".
     rangeSb.append( elipses).append(nf.format(start)).append(comma).
     append(nf.format(start+increment)).append(comma).append(nf.format(start+increment*2)).
     append(elipses);

    }/** if the min is not defined then put a short range in front from (max-increment) */
    else if(Double.NEGATIVE_INFINITY ==  min && Double.POSITIVE_INFINITY !=  max)
    {
     // With only max 50 and increment 5, this gives "(...40,45,50)".
     rangeSb.append( elipses).append(nf.format(max-increment*2)).append(comma).
     append(nf.format(max-increment)).append(comma);

    }/** if the max is not defined then put a short range at the end */
    else
    {
     // Covers min with or without max. Min 0 and increment 5 give "(0,5,10...)", and with max 50
     // "(0,5,10...50)".
     rangeSb.append( comma).append(nf.format(min+increment)).append(comma).
     append(nf.format(min+increment*2)).append(elipses);
    }
    if(Double.POSITIVE_INFINITY !=  max)
      rangeSb.append( nf.format(max));/** rendering the max*/

    range = rangeSb.toString();
    range = "("+range+")";
    return range;



  }


  /**
   * set the caption source
   * @param node associated generic node element
   * @param src  caption source
   */
  public void setCaptionImageSource(CmDataElement node, String src)
  {
    // override because we don't render caption image for number elements.
  }

  /**
   * set the caption source
   * @param node associated generic node element
   * @param src  caption source
   */
  public void setCaptionAudioSource(CmDataElement node, String src)
  {
    // override because we don't render caption audio for number elements.
  }

  /**
   * Set the component's value.
   * @param node - CM node element.
   * @param string - the value.
   */
  public void setValue(CmDataElement node, String string)
  {
    // Without a body there is nothing to update and the call is ignored.
    if( getBodyComponent() != null){
      String controlType = node.getStyleProperty("CONTROL-TYPE");
      if ( controlType == null)
        controlType ="";
      if ( controlType.equalsIgnoreCase(PROGRESSBAR))
        //case of Changing the value of a number at runtime
        //from say 5 to 10 via api. In this case need to issue a render request i.e destroy old one and
        //create a new image. 
        ((DrRenderer)node.getRenderer()).addElementToRebuildList(node);
      else
        super.setValue(node, DrUtilities.renderNumber(node));
    }
  }

}

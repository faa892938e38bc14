/*
 * Builds the web UI for one CmStringElement and stores it as this creator's body, caption and
 * error components. A read-only value becomes a plain label or HTML markup, an enumeration becomes
 * an open or closed enumeration control, and any other value becomes a single-line entry or a
 * multi-line text area sized from the element's optimum length and size. Caption, caption image
 * and audio, error label, hint, enabled and visible state and orientation are then applied. Only
 * editable elements get a validator and listeners, and setValue writes directly into a text area
 * body.
 */
package com.ibm.mdr.wcl;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmDataItemElement;
import com.ibm.aui.shared.CmElement;
import com.ibm.aui.shared.CmStringElement;
import com.ibm.mdr.DrDataItemCreator;
import com.ibm.mdr.DrDescriptor;
import com.ibm.mdr.DrLog;
import com.ibm.mdr.DrRenderer;
import com.ibm.mdr.DrUtilities;
import com.ibm.mdr.IDrDefines;
import com.ibm.ps.wcl.core.WComponent;
import com.ibm.ps.wcl.core.form.WTextArea;
import com.ibm.ps.wcl.core.form.WTextEntry;
import com.ibm.ps.wcl.core.markup.AWMarkup;
import com.ibm.ps.wcl.core.markup.WContentMarkup;
import com.ibm.ps.wcl.core.renderer.RendererInfo;

/**
 * DrStringCreator contains code to create the appropriate web client UI for the specified CmStringElement
 *
 */
public class DrStringCreator extends DrDataItemCreator implements IDrDefines
{
  public final static String COPYRIGHT = "(C) Copyright Example Vendor 2000-2002";
  private final static  String CLAS = "DrStringCreator";
  
  private static final int DEFAULT_TABLE_STRING_LENGTH = 12;
  
  
  /**
   * see DrComponentCreator
   */
  public void create(CmDataElement inNode, DrRenderer renderer)
  {
    DrLog.log(LDIAGH, renderer.getUser(), CLAS + ".create() for "+((CmElement)inNode).getTagName()+":"+((CmElement)inNode).getName());
    CmStringElement node = null;
    
    try
    {
      // If the node is not a CmStringElement, the failure is logged and queued on the renderer as
      // a listener exception, and no components are built.
      node = (CmStringElement)inNode;
    }
    catch (Exception e)
    {
      DrLog.log(LERR, renderer.getUser(), CLAS + ".create(): could not cast tag "+((CmElement)inNode).getType()+" to "+getClass()+e,e);
      renderer.queueListenerException(e);
      return;
    }

    DrDescriptor descriptor = getDescriptor(node);
    // Without a descriptor, creation stops before any component is built.
    if (null == descriptor)
    {
      DrLog.log(LERR, renderer.getUser(), CLAS + ".create() the descriptor is null for "+((CmElement)node).getName()+" something might be wrong");
      return;
    }

    descriptor.creator = this;

    DrUtilities.setMyChoiceWidget(node);
    
    int maxlength = node.getMaxLength();
    
    String val = null;
    
    // For an invalid element, the descriptor's invalidDataValue is shown instead of the model
    // value; a null from either source becomes "".
    if (node.isValid())
       val = node.getValue();
    else
       val = descriptor.invalidDataValue;
    
    if (null == val)
       val = "";
    
    // An enumeration with an empty value is synced first, so the enumeration controls below start
    // from a synced value.
    if ((DrUtilities.isOpenEnum(node) || DrUtilities.isClosedEnum(node)) && val.equals(""))
       syncEnumValue(node);
    
    if (node.isReadOnly())
    {
       // An obscured read-only value is masked with a fixed six asterisks, whatever its real
       // length.
       if (node.isObscured() == true)
          val = "******";
       else if (val.trim().length() == 0 && ((CmElement)node).getParentElement() != null && ((CmElement)node).getParentElement().isOfType(19))
       {                
          // A blank read-only value under a parent of type 19 shows the caption text instead, or
          // "" if there is none.
          val = node.getCaptionText();                  
          if (val == null)
            val = "";         
       }               

       // If the read-only value is still blank here, no body component is created at all.
       if (!(val.trim().equals("")))
       {
          // Text containing HTML has its tags stripped and is then set as HTML markup rather than
          // as a label.
          if (DrUtilities.isThereHtmlText(val))
          {   
             //strip out html layout stuff
             val = DrUtilities.stripHtmlTags(val);
             
             WContentMarkup markup = new WContentMarkup();
             renderer.getRendererManager().getReusableWCLInfo();
             markup.setMarkup(val, new RendererInfo(RendererInfo.HTML_ALL));
             body = markup;
          }
          else
          {
             body = createLabel(val);
          }
          DrUtilities.setId(body, node, "value");
       }
    }
    else if (DrUtilities.isOpenEnum(node))
    {
      body = createOpenEnumeration(node, val);      
    }
    else if (DrUtilities.isClosedEnum(node))
    {      
      body = createClosedEnumeration(node);      
    }
    else
    {
       // The field width comes from the optimum length, then the max length, then a default. For
       // example, optimum -1 and max 0 give 0, so the width becomes 12 under a parent of type 18
       // and 20 elsewhere.
       int mylen = node.getOptimumLength();
       if (mylen < 0)         
         mylen = maxlength;

       if (0 >= mylen)
       {  
         if (((CmElement)node).getParentElement().isOfType(18))
            mylen = DEFAULT_TABLE_STRING_LENGTH;
         else
            mylen = 20;  
       }
       
       int optimumSize = node.getOptimumSize();

       // Add support for CONTROL-TYPE style property.
       if (optimumSize == -1)
       {
          String controlType = ((CmDataElement)node).getStyleProperty("CONTROL-TYPE");
          if ((null != controlType) && (controlType.equalsIgnoreCase("TEXTAREA")))
             optimumSize = 5;
       }             
       
       
       // An optimum size of 1 or less gives a single-line entry. A larger size, such as 5, gives a
       // text area with that many rows and the computed width as columns.
       if (optimumSize <= 1)
       {          
          WTextEntry bodyGui = new WTextEntry();
          DrUtilities.setId(bodyGui, node, "value");
          DrUtilities.setAccessKey(node, bodyGui);
          bodyGui.setText(val);
          
          if (node.isObscured() == true)
             bodyGui.setPassword(true);
          else
             bodyGui.setPassword(false);

         bodyGui.setSize(mylen);
         
         // A max length of -1 leaves the entry unlimited; the text area branch sets no max length
         // at all.
         if (maxlength > -1)
            bodyGui.setMaxLength(maxlength);

         setComponentStatus(bodyGui, node);
         
         body = bodyGui;
       }
       else
       {
         WTextArea bodyGui = new WTextArea();
         DrUtilities.setId(bodyGui, node, "value");
         DrUtilities.setAccessKey(node, bodyGui);
         bodyGui.setText(val);

         bodyGui.setRows(optimumSize);
         bodyGui.setColumns(mylen);
         
         setComponentStatus(bodyGui, node);
         
         body = bodyGui;
       }
    }
    
    WComponent capGui = DrUtilities.getCaptionComponent(node);
    DrUtilities.setId(capGui, node, "caption");
    caption = capGui;
    
    createCaptionImage(node);
    createCaptionAudio(node);
    
    // An invalid element gets a label holding its error message as the error component.
    if (!node.isValid())
    {
      if(IDrDefines.ISDIAGVERBOSEON)
         DrLog.log(LVERBOSE, renderer.getUser(), CLAS + ".create() i'm invalid creating my error message -------> " + ((CmElement)node).getName());         
            
      setErrorComponent(createLabel(node.getErrorMessage()));
    }

    setComponentsDescription(node.getHintText());
    setComponentsEnabled(node.isEnabled() );
    setComponentsVisible(node.isShown());
    
    DrUtilities.orient(caption, node);
    DrUtilities.orient(body, node);
   
    // Read-only elements get neither a validator nor listeners, so nothing is attached to a label
    // or markup body.
    if (!node.isReadOnly())
      addValidator(node, body, descriptor, renderer);
    
    if (!node.isReadOnly())
      addListeners(node, body, descriptor,renderer);

  }
  //---------------------------------------------------------------------------
  public void setCaptionImageSource(CmDataElement node, String uri)
  {

  }
  //---------------------------------------------------------------------------
  public void setCaptionAudioSource(CmDataElement node, String uri)
  {

  }
  //---------------------------------------------------------------------------
  // Overwritten from DrDataItemCreator to handle textarea
  public void setValue(CmDataElement node, String newVal)
  {
    // A text area body receives the new text directly. Any other body, including a null one, goes
    // through the inherited setValue.
    WComponent body = getBodyComponent();
    if (body != null && body.isOfType(WTextArea.WTEXTAREA_TYPE))
    {
      WTextArea text = (WTextArea)body;
      text.setText(newVal);
    }
    else
    {
      super.setValue(node, newVal);
    }
  }
}

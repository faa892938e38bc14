/*
 * Renders a date-time data element as an HTML fragment. createWithSeperateCaption casts the
 * element and returns a stub when the cast fails, or an empty element when the cell is hidden.
 * Otherwise it picks one of four renderings: a closed enumeration, an open enumeration, read-only
 * text, or an editable control. The editable control is either a text field followed by a range
 * hint or a date widget. The chosen control replaces the WN_VALUE slot of a cloned data-type
 * template, which is then finished, enclosed and returned; when a container is supplied, the
 * caption and value parts are moved into it instead.
 */
package com.ibm.webnav.html32;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmDataItemElement;
import com.ibm.aui.shared.CmDateTimeElement;
import com.ibm.aui.shared.CmElement;
import com.ibm.aui.shared.CmUser;
import com.ibm.ui.util.UtTrace;
import com.ibm.webnav.ui.WnDebug;
import com.ibm.webnav.ui.WnUser;
import com.ibm.webnav.ui.WnWebElement;
import com.ibm.webnav.ui.WnWebHelper;

/**
 * <code>WnDateBean</code> renders date time field cells into HTML.
 */
public class WnDateBean extends WnHtml32Helper {
  private static String getCopyright() {
    return "(C)Copyright Example Corp. 2000, 2001";
  }

  /**
   * Passed as the maximum length to the text input; DEFAULT_DATE_LENGTH supplies its visible size.
   */
  static final int DEFAULT_MAXLENGTH=120;
  // the following is a parameter that determines the size attribute on the TEXTFIELD
  static final int DEFAULT_DATE_LENGTH = 10;

  /**
   * Generates the HTML representation of the date cell.
   * @param   inNode  A CmDateTime element
   * @return           A WnWebElement
   */
public WnWebElement create(CmDataElement inNode, WnWebHelper helper) {
 // A null container makes the enclosed template element the return value.
 return createWithSeperateCaption(inNode, helper, null);
}
  
public WnWebElement createWithSeperateCaption(CmDataElement inNode, WnWebHelper helper,WnWebElement container) {

    if (UtTrace.isDiagnosticTraceEnabled()) {
      WnDebug.wnLog(2,inNode.getUser(),"\tWnDateBean.create");
    }
  
    WnWebElement stateNode=null; 
    WnDataTypeGuiBuilder guiBuilder  = null;
    WnHtmlGenericRootElement eleDataType = null;
    CmDateTimeElement node = null;
    
  WnUser user =(WnUser)inNode.getUser();
  
  // A wrong element type is caught here and rendered as a stub, so the page still builds rather
  // than failing on this cell.
  try {
    node =(CmDateTimeElement)inNode;
  }
  catch (Exception e) {
    if (UtTrace.isWarningTraceEnabled()) {
      WnDebug.wnLog(4, inNode.getUser(),"\tWnDateBean.create " + " could not cast tag " + inNode.getType() + " to " + getClass());
    }
    return new WnHtmlStubElement(helper,inNode, inNode.getTagName(), inNode.getName());
  }
    
  // 19 is the table element type; hidden cells inside a table are still rendered
  if (false == node.isShown() && ! node.getParentElement().isOfType(19) ) { 
    return new WnHtmlEmptyElement(); 
  }
  WnMetaLabelContainer labelContainer = null;
  boolean addBR = true;
  WnContextInfo info = getInfo(node);
  node.setUserObject(info);
  setIndent(node,info);

  if (info.isThisAHiddenCell) {
    return new WnHtmlEmptyElement();
  } 
  
  String valueString = renderDate(node);
  // With no rendered date, an inactive cell shows a non-breaking space so the cell is not blank,
  // while an editable cell starts with an empty input.
  if (null == valueString && (node.isReadOnly() || ! node.isEnabled())) {
    valueString = "&nbsp;";
  }
  else if (null == valueString) {
    valueString = "";
  }

//  - get template for control
    
  guiBuilder = (WnDataTypeGuiBuilder)WnDataTypeGuiBuilder.createBuilder((WnUser)inNode.getUser());
   // Placeholders in this cloned tree are later replaced or cleared by name, so each call works on
   // its own copy.
   eleDataType = guiBuilder.getCloneTree();
  WnHtmlGenericRootElement dt = WnWebUtils.getDataTypeTempleteTag(guiBuilder, eleDataType, node);
   
  WnMetaCollectionElement mc = new WnMetaCollectionElement(helper,node);

  // A closed enumeration whose value is null or empty has it synchronised before any control is
  // chosen.
  if (isClosedEnum(node)) {

    if (null == node.getValue()) {
      syncEnumValue(node);
    }
    else if (node.getValue().equals("")) {
      syncEnumValue(node);
    }
  }

  // Enumeration controls are used only when the node is active; otherwise rendering falls through
  // to the read-only text branch.
  boolean active = !(node.isReadOnly() || !node.isEnabled());

  if ( isClosedEnum(node) && active) {

    labelContainer = writeClosedEnumeration(mc, helper, node);
    WnHtmlLegend.legendHelp(node, mc, helper);
    
    WnGuiBuilder.replaceElement(dt, "WN_VALUE", mc);
    addBR = false;
  }
  else if (isOpenEnum(node) && active) {
    
    labelContainer = writeOpenEnumeration(mc, helper, node, valueString);
    WnGuiBuilder.replaceElement(dt, "WN_VALUE", mc);
    addBR = false;
    
  }
  else if ( node.isReadOnly() || !node.isEnabled() ) {

    WnHtmlFontElement valueFont = new WnHtmlFontElement(helper,node,valueString);
    valueFont.setTooltip(node.getHintText());
    WnHtmlLegend.legendHelp(node, valueFont, helper);
    WnGuiBuilder.replaceElement(dt, "WN_VALUE", valueFont);
    addBR = false;
  }
  
  else {

    // Check if it must be a text field or not!!
    
    String prop = node.getStyleProperty("CONTROL-TYPE");
    
    if (prop != null && prop.equalsIgnoreCase("TEXTFIELD")) {

      // When the entry failed validation, the rejected text is shown again in place of the
      // rendered date.
      if (false == node.isValid() && info.invalidDataValue != null) {
        valueString = info.invalidDataValue;
      }
      
      WnHtmlTextInputElement myNode = new WnHtmlTextInputElement(helper,node,DEFAULT_DATE_LENGTH,DEFAULT_MAXLENGTH, WnWebUtils.deNull(valueString));
      labelContainer = myNode;

      myNode.setTooltip(enumTip(node));
      mc.add(myNode);

      String format = createDateString(node);

      // Three non-breaking spaces on each side separate the hint from the input.
      format = "&nbsp;&nbsp;&nbsp;" + format + "&nbsp;&nbsp;&nbsp;";

      WnHtmlFontElement formatFont = new WnHtmlFontElement(helper,node,format);
      
      WnHtmlLabelElement label = new WnHtmlLabelElement(helper,node);

      label.add(formatFont);

      mc.add(label);

      labelContainer.addLabel(label);
    }
    else {

      WnMetaDate myNode = new WnMetaDate(user,helper,node);

      // The widget's first child receives the label hookup that the text-field branch gives to the
      // input itself.
      labelContainer = (WnMetaLabelContainer)myNode.getChildAt(0);
       
      mc.add(myNode);
    }

    WnHtmlLegend.legendHelp(node, mc, helper);
    
    WnGuiBuilder.replaceElement(dt, "WN_VALUE", mc);
    addBR = false;
  }

  // Every branch above sets addBR to false, so the template is always finished without a break.
  WnWebUtils.finishingDataTypeTemplete(guiBuilder, dt, node, helper, node.isSelected(), addBR,labelContainer);

  stateNode=WnWebUtils.enclose(eleDataType,node,helper,node.isSelected());
  
  // These placeholders are cleared only after enclose has used the tree.
  WnGuiBuilder.clearElement(eleDataType, "WN_ROW_DATATYPE");
  WnGuiBuilder.clearElement(eleDataType, "WN_TOP_DATATYPE");
  WnGuiBuilder.clearElement(eleDataType, "WN_LEFT_DATATYPE");

  if (UtTrace.isDiagnosticTraceEnabled()) {
    WnDebug.wnLog(2,inNode.getUser(),"\tWnDateBean..create" + " is returning a null stateNode.");
  }
  
    // Hook up the html target information
    WnWebUtils.setHtmlTarget(node, (WnHtmlElement)stateNode);
    // stateNode is still built and targeted, but with a container the indent placeholders are
    // dropped and the caption and value containers are appended to it, caption first.
    if(container != null){
       WnGuiBuilder.clearElement(dt, "WN_INDENT_CAP_CONTAINER");
       WnGuiBuilder.clearElement(dt, "WN_INDENT_ERR_CONTAINER");
       WnGuiBuilder.clearElement(dt, "WN_INDENT_VAL_CONTAINER");
       WnHtmlGenericRootElement grValue =
         WnGuiBuilder.getElementReference(dt, "WN_VALUE_CONTAINER") ;
       WnHtmlGenericRootElement grCaption =
         WnGuiBuilder.getElementReference(dt, "WN_CAPTION_CONTAINER") ;
       container.add(grCaption);
       container.add(grValue);
       return container;
   }
    return stateNode;

}


/**
 * Builds the range hint: with earliest E and latest L it gives "(E-L)", with only E "(E...)", and
 * with only L "(...L)", each date formatted in the node's style.
 */
public String createDateString(CmDateTimeElement node) {

  String format = "";
  String dot = "...";
  String earliest = node.getEarliest();
  String latest = node.getLatest();
  CmUser user = (CmUser)node.getUser();

  format = format + "(";

  if (earliest == null && latest == null) {

    // With no bounds, a fixed example date is formatted and the partial string "(example" becomes
    // the argument of message 038, and the closing parenthesis is added after the message.
    String temp = "2001-12-31";
    
    format = format + formatDateString(temp,user,getFormatStyle(node));
    
    String[] args = new String[1];        
    args[0] = format;
    format = user.getFormattedString(
      "com.ibm.webnav.html32.WnHtml32MRI",
      "038",
      args);
       
  }
  else {     
    if (earliest != null) {
      format = format + formatDateString(earliest,user,getFormatStyle(node));
    }
    // The dash appears only when both bounds exist; a missing bound yields the "..." marker on
    // that side.
    if (latest != null && earliest != null) {
      format = format + "-";
    }
    else {
      format = format + dot;
    }
    if (latest != null) {
      format = format + formatDateString(latest,user,getFormatStyle(node));
    }      
  }

  // end the parenthesis
  format = format + ")";

  return format;
}


}

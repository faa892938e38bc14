package com.ibm.mdr.wcl;

import com.ibm.aui.UserContext;
import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmDataItemElement;
import com.ibm.aui.shared.CmElement;
import com.ibm.aui.shared.CmUser;
import com.ibm.mdr.DrDataItemCreator;
import com.ibm.mdr.DrDescriptor;
import com.ibm.mdr.DrLog;
import com.ibm.mdr.DrRenderer;
import com.ibm.mdr.DrUtilities;
import com.ibm.mdr.DrValidator;
import com.ibm.mdr.IDrDefines;
import com.ibm.ps.wcl.core.TriggerContext;
import com.ibm.ps.wcl.core.WComponent;
import com.ibm.ps.wcl.core.form.AWSingleSelect;
import com.ibm.ps.wcl.core.form.WComboBox;
import com.ibm.ps.wcl.core.form.WSelectionBox;
import com.ibm.ps.wcl.core.form.WTextArea;
import com.ibm.ps.wcl.core.form.WTextEntry;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Locale;

import javax.swing.DefaultListModel;

/**
   <p>Description: The following class is the superclass validator class that gets fired when
   the user enters/changes some data item component value (via text input style
   component).</p>
*/

public abstract class DrDataItemValidator extends DrValidator {

   public static final String COPYRIGHT = "(C) Copyright Example Vendor 2000-2002";
   
   private static final String CLAS = "DrDataItemValidator";
   
   // If we need debugging to be forced on then set this to true
   private static final boolean DEBUG = false;  

   /**
    * This field holds the last failure message. It is never cleared on success, so it may hold an
    * older message.
    */
   public String errorMessage = null;

/**
   Constructs a new DrDataItemValidator object basically just passing the 
   three passed in params into the superclass constructor
*/ 
public DrDataItemValidator(CmDataElement element, DrRenderer renderer,
                          WComponent component) {
    super(element, renderer, component);
  }

/** Validates the value the user entered in the given component.
    Returns true if the component is not the one of this validator, the
    element is inactive or the entered value cannot be determined.
    On a failed validation the renderer is notified; false is returned
    unless the entered value differs from the element's current value.
  */
public boolean validate(TriggerContext tc, WComponent comp, Object newValue) 
  {
     DrLog.log(IDrDefines.LDIAGH, renderer.getUser(),
              (new StringBuffer(CLAS)).append(".validate ")
              .append(this).append("  for ")
              .append(element).toString());
     // A call for another component is accepted without any checks.
     if (comp != component) {
        DrLog.log(IDrDefines.LWARN, renderer.getUser(),
              (new StringBuffer(CLAS)).append("validate() ")
              .append("the component ").append(comp)    
              .append(" passed in to validate does not match the one ")
              .append(component).append(" stored in the Validator")
              .toString());
        return true;
     }
     if (!(DrUtilities.isElementActive(element))) {
       return true;
     }

     boolean ok = true;

     CmDataItemElement node   = (CmDataItemElement)element;
     String rawUserEntry      = null;
     String internalValue     = null;
     String invalidData       = null;
     String val               = (node).getValue();  
     DrDescriptor descriptor  = DrUtilities.getDescriptor(node);
     DrDataItemCreator  creator = (DrDataItemCreator)
       (DrUtilities.getCreator(node));
     CmUser user      = ((CmDataElement)node).getUser();
     // Elements without a user fall back to the static user for the locale and the messages.
     if (user == null) {
       user = IDrDefines.wnStaticUser;
     }
     Locale l         = ((UserContext)user).getLocale();
     // Any failure while reading the entry, such as newValue having an unexpected type, is queued
     // to the renderer and the entry is accepted.
     try {
       rawUserEntry   = figureUserEnteredValue(newValue);
     } catch (Exception e) {
       DrLog.log(IDrDefines.LERR, renderer.getUser(),
              (new StringBuffer(CLAS)).append("validate() ")
              .append("had problems determining the type of userValue ")
              .append(newValue)
              .append(" , thus could validate correctly")
              .toString(), e);
        renderer.queueListenerException(e);
        return true;
     }
     if (rawUserEntry == null) {
       // if we dont know what the user entered then just simply
       // by pass the validation attempt
       DrLog.log(IDrDefines.LWARN, renderer.getUser(),
              (new StringBuffer(CLAS)).append("validate() ")
              .append("unable to determine the raw user entry for ")
              .append(comp)
              .toString());
       return true;
     } 
     // the unformat can fail 
     try {
       internalValue  = unformatUserValue(l, rawUserEntry);
     } catch (ParseException pe) {
       // pick the message for the type of the element: number, date/time
       // or a generic one
       String tag = "009";
       if ( ((CmDataElement)node).isOfType(26) )  {
         tag = "016";
       } else if ( ((CmDataElement)node).isOfType(27)
                  || (((CmDataElement)node).isOfType(28)) ){
         tag = "015";
       }
       descriptor.invalidDataValue = rawUserEntry;
       setErrorMessage((new StringBuffer().append(user.getString("com.ibm.webnav.html32.WnHtml32MRI", tag))
                        .append(rawUserEntry)).toString());
       ok = false;
    }
    if (ok) {
      // check the value against the attributes, like min or max length
      ok = validateWithAttributes (node, rawUserEntry, internalValue);
    }
    // if the value is mandatory then it had better not be null
    if (ok) {
      if ( node.isMandatory() && 
           ( (internalValue == null) ||
             (internalValue.trim().equals("")) ) ) {
        descriptor.invalidDataValue = rawUserEntry;
        setErrorMessage(user.getString("com.ibm.webnav.ui.WnUiMRI", "005"));
        ok = false;
        if (! (val == null ? internalValue == null : val.equals(internalValue))) {
          // the value changed: report the failure but let it through
          descriptor.invalidDataValue = rawUserEntry;
          // This return skips storing userEnteredValue and leaves the element invalid.
          renderer.validationFailed(node, getErrorMessage());
          return true;
        }
      } // mandatory && null internalValue
      // An invalid element with an unchanged value is marked valid again only when a rejected
      // entry is recorded and differs from this one. Repeating the same rejected text leaves the
      // element invalid.
      if (val == null ? internalValue == null : val.equals(internalValue)) {
        // the two fields are just getting the same value
        if (!node.isValid()) {
          if (ok) {
            String previousValue = descriptor.invalidDataValue;
            if ( (previousValue != null) &&
                 (!(previousValue.equals(rawUserEntry))) ) {
              node.setValid(true);
              descriptor.invalidDataValue = null;
              renderer.addElementToRebuildList(node);
              ok = true;
            }
          } // ok already
        } // not valid
      } else {
        // the two fields are getting different values
        creator.userEnteredValue = internalValue;
        // DrDataItemListener.syncValue() copies the userEnteredValue set above into the element.
        descriptor.invalidDataValue = null;
        if (!(node.isValid())) {
          node.setValid(true);
          renderer.addElementToRebuildList(node);
          ok = true;
        }
      } // values differ
    } // if ok here
    // On failure the renderer is notified, and only an unchanged value returns false. For example,
    // element "10" with entry "abc" on a type 26 element fails to parse, internalValue stays null,
    // and true is returned.
    if (!ok) {
      descriptor.invalidDataValue = rawUserEntry;
           renderer.validationFailed(node, getErrorMessage());
           // a changed value is still let through after reporting the failure
           if ( (val != null) && (!(val.equals(internalValue))) ) {
             ok = true;
           }
        } 
      return ok;
    }

/** Must validate the value given the attributes of the element 
    If there is a failure call setErrorMessage
  */
public abstract boolean validateWithAttributes 
  (CmDataItemElement node, String rawUserEntry, String internalValue);

/** Given the new value passed to validate, return a String 
    representation for what the user entered 
 */
public String figureUserEnteredValue(Object newValue)
  {
    String userValue = null;
    // The accepted types are a String for text components, a String[] of indexes for selection
    // boxes, and a String index, "editable" or an Integer for combo boxes. Any other type raises
    // ClassCastException, which validate catches.
    if (component.isOfType(WTextEntry.WTEXTENTRY_TYPE))  {
      userValue = (String) newValue;
    }
    else if (component.isOfType(WTextArea.WTEXTAREA_TYPE))  {
      userValue = (String) newValue;
    }
    else if (component.isOfType(WSelectionBox.WSELECTIONBOX_TYPE))  {
      // the new value holds the selected indexes as strings
      String[] values = (String[]) newValue;
      if (values.length > 1) {
        DrLog.log(IDrDefines.LWARN, null,
                  "DrDataItemValidator.figureUserEnteredValue: ".concat("the size ")
                  .concat("of the array is greator than one we might be ignoring")
                  .concat(" other selected values."));
      }
      int index       = new Integer(values[0]).intValue();
      if (index == -1) {
        userValue = ("");
      } else {
        // easiest is to query the model of the component
        WSelectionBox select = (WSelectionBox) component;
        DefaultListModel lModel = (DefaultListModel)(select.getModel());
        userValue = (String) (lModel.getElementAt(index));
      }
    } else if (component.isOfType(WComboBox.WCOMBOBOX_TYPE)) {
      WComboBox combo = (WComboBox) component;
      DefaultListModel lModel = 
        (DefaultListModel) ((AWSingleSelect)combo).getModel();

      int index = -2;

      if (newValue instanceof java.lang.String) {
        // "editable" stands for the entered value
        String val = (String) newValue;
        if (val.equalsIgnoreCase("editable"))
          index = lModel.size();
        else  {
          // Text other than "editable" that is not an integer raises NumberFormatException, which
          // validate catches.
          index = new Integer(val).intValue();
        }
      } else {
        index = ((Integer)newValue).intValue();
      }

      // An index below -1 or above the list size leaves userValue null, and validate then skips
      // validation.
      if ( (index != -1) && (index < lModel.size()) ) {
        // this is for the indexOnly case ie no entered/editable value
        userValue = (String) (lModel.getElementAt(index));
      } else if ((index != -1) && (index == lModel.size())) {
        // this is for the entered value
        userValue = (String) combo.getCurrentTextEntryValue();
      } else if (index == -1) {
        // nothing selected
        userValue = ("");
      } 
    }
    else {
      DrLog.log(IDrDefines.LWARN, null,
                "DrDataItemValidator.figureUserEnteredValue: ".concat("the ")
                .concat("following component ").concat(component.toString())
                .concat(" may not be valid for data items thus ")
                .concat("do not know how to handle its validation"));
    }
    return userValue;
  }

/** Given the value the user entered, get the String representation
    of the internal value 
 */
public String unformatUserValue(Locale l, String userEntry) throws 
ParseException
  {
    String unformatedValue = null;
    // Types 27 and 28 use the element's format style, 26 the locale number parser, and 25 passes
    // through. Any other type yields null, which the mandatory check treats as blank.
    if (((CmElement)element).isOfType(27))
      unformatedValue = 
        CmUser.unFormatDate(userEntry, l, DrUtilities.getFormatStyle(element));
    else if (((CmElement)element).isOfType(28))
      unformatedValue = 
        CmUser.unFormatTime(userEntry, l, DrUtilities.getFormatStyle(element));
    else if (((CmElement)element).isOfType(26))
      unformatedValue = unformatNumber(userEntry, l);
    else if (((CmElement)element).isOfType(25)) 
      unformatedValue = userEntry;
    return unformatedValue;
  }


public String getErrorMessage() {
    return errorMessage;
}

public void setErrorMessage(String error) {
    errorMessage = error;
}

// parses a locale formatted number into its plain string form

    private String unformatNumber(String num, Locale loc) throws ParseException
    {
        if (null == num) {
            return null;
        }

        // Blank input returns null instead of failing, so the mandatory check decides the outcome.
        String s = num.trim();
        if (s.length() == 0) {
            return null;
        }

    // The whole text must be a number, with optional locale grouping. In Locale.US, "1,000" gives
    // "1000", "2.50" gives "2.5" and "12abc" throws ParseException.
    NumberFormat nf = NumberFormat.getInstance(loc);
    if (nf instanceof DecimalFormat) {
        ((DecimalFormat) nf).setParseBigDecimal(true);
    }
    ParsePosition pos = new ParsePosition(0);
    Number n = nf.parse(s, pos);
    if (n == null || pos.getIndex() != s.length()) {
        throw new ParseException(s, pos.getIndex());
    }
    if (n instanceof BigDecimal) {
        BigDecimal bd = (BigDecimal) n;
        return bd.signum() == 0 ? "0" : bd.stripTrailingZeros().toPlainString();
    }
    return n.toString();
    }

} // end class DrDataItemValidator

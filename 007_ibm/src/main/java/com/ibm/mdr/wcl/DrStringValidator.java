/*
 * Checks a string element's entered text against the element's minimum and maximum length, and
 * sets a formatted error message when the text falls outside that range.
 */
package com.ibm.mdr.wcl;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmDataItemElement;
import com.ibm.aui.shared.CmStringElement;
import com.ibm.aui.shared.CmUser;
import com.ibm.mdr.DrRenderer;
import com.ibm.mdr.IDrDefines;
import com.ibm.ps.wcl.core.WComponent;

/** 
 * Checks that a string value lies within the element's minimum and maximum length.
 */
public class DrStringValidator extends DrDataItemValidator
{
  public final static String COPYRIGHT = "(C) Copyright Example Vendor 2000-2002";
  
  public DrStringValidator(CmDataElement el, DrRenderer r, WComponent body)
  {
    super(el,r,body);
  }
  
  public boolean validateWithAttributes(CmDataItemElement el, String val, String rawVal)
  {
    // Null or whitespace-only input passes without any length check, so the minimum length does
    // not apply to blank input.
    if (null == rawVal || rawVal.trim().equals(""))
      return true;
    
    CmStringElement sel = (CmStringElement) el;
    
    CmUser user = ((CmDataElement)sel).getUser();

    if (null == user)
      user = IDrDefines.wnStaticUser;
    
    // The untrimmed length is measured, so leading and trailing spaces count toward the limits.
    int len = rawVal.length();

    int min = sel.getMinLength();
    int max = sel.getMaxLength();
    
    // A negative max means no upper bound. For example, with min 2 and max -1, "a" fails (1 < 2)
    // and "abc" passes.
    if (max < 0)
       max = Integer.MAX_VALUE;
    
    boolean valid = (len >= min && len <= max);

    if (!valid)
    {
      // The message arguments are the raw text, the minimum and the maximum, in that order.
      String[] args = { rawVal,String.valueOf(min),String.valueOf(max)};
      setErrorMessage(user.getFormattedString("com.ibm.webnav.html32.WnHtml32MRI", "030", args));
    }
      
    return valid;
  }
}

package com.ibm.mdr.wcl;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmDataItemElement;
import com.ibm.aui.shared.CmNumberElement;
import com.ibm.aui.shared.CmUser;
import com.ibm.mdr.DrRenderer;
import com.ibm.mdr.IDrDefines;
import com.ibm.ps.wcl.core.WComponent;

/**
 * Checks that a number lies within the element's minimum and maximum and has no more decimal
 * digits than its precision allows.
 */
public class DrNumberValidator extends DrDataItemValidator
{
	public final static String COPYRIGHT = "(C) Copyright Example Vendor 2000-2002";

	public DrNumberValidator(CmDataElement el, DrRenderer r, WComponent body)
	{
		super(el, r, body);
	}

	/**
	 * @param rawVal the entry as the user typed it
	 * @param val the entry as a plain number (unformatUserValue), null for a blank entry
	 */
	public boolean validateWithAttributes(CmDataItemElement el, String rawVal, String val)
	{
		if (null == val || val.trim().equals(""))
			return true;
		CmNumberElement nel = (CmNumberElement) el;
		CmUser user = ((CmDataElement) nel).getUser();
		if (null == user)
			user = IDrDefines.wnStaticUser;
		double d;
		try
		{
			d = Double.parseDouble(val);
		}
		catch (NumberFormatException e)
		{
			setErrorMessage(user.getString("com.ibm.webnav.html32.WnHtml32MRI", "016") + rawVal);
			return false;
		}
		double min = nel.getMin();
		double max = nel.getMax();
		int precision = 0;
		try
		{
			precision = nel.getPrecision() == null ? -1 : Integer.parseInt(nel.getPrecision().trim());
		}
		catch (NumberFormatException e)
		{
			precision = -1;
		}
		boolean valid = d >= min && d <= max;
		if (valid && precision >= 0)
		{
			int dot = val.indexOf('.');
			int digits = dot < 0 ? 0 : val.length() - dot - 1;
			valid = digits <= precision;
		}
		if (!valid)
		{
			String[] args = { rawVal, format(min), format(max) };
			setErrorMessage(user.getFormattedString("com.ibm.webnav.html32.WnHtml32MRI", "031", args));
		}
		return valid;
	}

	private static String format(double d)
	{
		if (Double.isInfinite(d) || Math.abs(d) >= Long.MAX_VALUE)
			return "...";
		return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
	}
}

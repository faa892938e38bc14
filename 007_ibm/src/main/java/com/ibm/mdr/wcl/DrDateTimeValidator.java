/*
 * Checks a date or time entry against the element's earliest and latest bounds. A blank entry
 * always passes. Otherwise the stored value is compared as a string with each bound. When it falls
 * outside, the bounds are formatted for the user and put into an error message, and false is
 * returned.
 */
package com.ibm.mdr.wcl;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmDataItemElement;
import com.ibm.aui.shared.CmDateTimeElement;
import com.ibm.aui.shared.CmUser;
import com.ibm.mdr.DrRenderer;
import com.ibm.mdr.DrUtilities;
import com.ibm.mdr.IDrDefines;
import com.ibm.ps.wcl.core.WComponent;

/**
 * DrDateTimeValidator: validator for date and time data items.
 */
public class DrDateTimeValidator extends DrDataItemValidator
{

    /**
     * Constructor.
     *
     * @param node The client side representative object
     * @param renderer The renderer that created this validator
     * @param c The web component tied to the node object
     */
    public DrDateTimeValidator(CmDataElement node, DrRenderer renderer,
            WComponent c)
    {
        super(node,renderer,c);
    }

    public boolean validateWithAttributes(
        CmDataItemElement dataItem,
        String rawUserEntry,
        String internalValue)
    {
        // A blank or whitespace-only entry is accepted without any range check.
        if (rawUserEntry == null || rawUserEntry.trim().equals(""))
        {
            return true;
        }
        CmDateTimeElement dateTime = (CmDateTimeElement)dataItem;
        CmUser user = ((CmDataElement)dateTime).getUser();

        // if no user then use static
        if (user == null)
        {
        	// The fallback user ensures the error message below can always be formatted.
        	user = IDrDefines.wnStaticUser;
        }

        String earliest = dateTime.getEarliest();
        String latest = dateTime.getLatest();

        // The comparison is lexical, so it orders correctly only when values share a fixed-width
        // form. For example, "2001-09-01" sorts before "2001-10-01", but "2001-9-01" would sort
        // after it. A null bound leaves that side open.
        if ((earliest != null && internalValue.compareTo(earliest) < 0)
            || (latest != null && internalValue.compareTo(latest) > 0))
        {

            // A missing bound is shown as "..." in the message, and that text also goes through
            // the formatter below.
            if (earliest == null)
            {
                earliest = "...";
            }
            if (latest == null)
            {
                latest = "...";
            }

            // 27: date element, 28: time element
            if (dataItem.isOfType(27))
            {
                earliest =
                    DrUtilities.formatDateString(earliest, user, DrUtilities.getFormatStyle(dateTime));
                latest =
                    DrUtilities.formatDateString(latest, user, DrUtilities.getFormatStyle(dateTime));
            }
            else if (dataItem.isOfType(28))
            {
                earliest =
                    DrUtilities.formatTimeString(earliest, user, DrUtilities.getFormatStyle(dateTime));
                latest =
                    DrUtilities.formatTimeString(latest, user, DrUtilities.getFormatStyle(dateTime));
            }

            // Arguments are passed in this order: the entry as typed, the lower bound, then the
            // upper bound.
            String[] args = { rawUserEntry, earliest, latest };

            setErrorMessage(
                user.getFormattedString(
                    "com.ibm.webnav.html32.WnHtml32MRI",
                    "029",
                    args));

            return false;
        }
        return true;
    }

}

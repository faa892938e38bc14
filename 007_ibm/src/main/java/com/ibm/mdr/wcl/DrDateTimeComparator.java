package com.ibm.mdr.wcl;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmDataItemElement;
import com.ibm.aui.shared.CmDateTimeElement;
import com.ibm.aui.shared.CmUser;
import com.ibm.mdr.DrComparator;
import com.ibm.mdr.IDrDefines;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;

/**
 * Orders date/time elements by their value text. Null elements sort first, while null,
 * unrecognised or unparseable values sort last. A date against a time compares equal.
 */
public class DrDateTimeComparator extends DrComparator
    implements Comparator, Serializable
{
    //these are possible types for compare
    public static int UNDEFINED = 0;
    public static int TIME = 1;
    public static int DATE = 2;

    /**
     * Compare two objects and return an integer to indicate how these two
     * objects should be sorted for the DrDateTimeComparator.
     *
     * @param o1 object to compare
     * @param o2 object to compare
     * @return -1 if o1 is less than o2<br>
     *          0 if o1 is equal to o2<br>
     *          1 if o1 is greater than o2
     */
    public int compare(Object o1, Object o2)
    {
        // if either item is null, then we can already determine
        // the correct return value.

        if (o1 == null && o2 == null)
            return 0;

        // A null element sorts before a non-null one. A null value sorts the other way, below.
        if (o1 == null)
            return -1;

        if (o2 == null)
            return 1;

        // if the objects are incorrect types, we return equality
        if (!(o1 instanceof CmDateTimeElement) || !(o2 instanceof CmDateTimeElement))
            return 0;
        
        //cast objects and extract values
        CmDateTimeElement element1 = (CmDateTimeElement)o1;
        CmDateTimeElement element2 = (CmDateTimeElement)o2;
        
        CmUser user1 = ((CmDataElement) element1).getUser();
        if(null == user1)
        	user1 = IDrDefines.wnStaticUser;
        
        CmUser user2 = ((CmDataElement) element2).getUser();
        if(null == user2)
        	user2 = IDrDefines.wnStaticUser;
        
        String text1 = ((CmDataItemElement) element1).getValue();
        String text2 = ((CmDataItemElement) element2).getValue();
        
        // if either item has null as its value, then we can already determine
        // the correct return value.

        if (text1 == null && text2 == null)
            return 0;

        // An element whose value is null sorts after one that has a value.
        if (text1 == null)
            return 1;

        if (text2 == null)
            return -1;
        
        //check to see what the value should be rendered as (date or time)
        int type1 = UNDEFINED;
        int type2 = UNDEFINED;
        
        // The colon is checked first, so text holding both ':' and '-' is treated as a time.
        if (text1.indexOf(":") != -1) // First Check whether it is a time value.
            type1 = TIME;
        else
            if (text1.indexOf("-") != -1)
                type1 = DATE;
        
        if (text2.indexOf(":") != -1) // First Check whether it is a time value.
            type2 = TIME;
        else
            if (text2.indexOf("-") != -1)
                type2 = DATE;
        
        // if either type is undefined then return early
        
        if (type1 == UNDEFINED && type2 == UNDEFINED)
            return 0;

        // Text with neither ':' nor '-' sorts after recognised date or time text.
        if (type1 == UNDEFINED)
            return 1;

        if (type2 == UNDEFINED)
            return -1;
                
        // if both types are not equal then return early
        
        if(type1 != type2)
            return 0;
        
        // we now have two elements which we can successfully compare to each 
        // other.
        
        boolean invalidValue1 = true;
        boolean invalidValue2 = true;
        // These placeholders are replaced only when parsing succeeds. A failed parse is tracked by
        // the invalid flags, so the placeholder is never compared.
        GregorianCalendar cal1 = new GregorianCalendar();
        GregorianCalendar cal2 = new GregorianCalendar();
        StringTokenizer tokenizer = null;
        
        // we have two time values
        if (type1 == TIME && type2 == TIME)
        {
            try
            {
                cal1 = populateCalendar(text1, true); // Time
                invalidValue1 = false;
            }
            catch (Exception e)
            {
                System.err.println("DrDateTimeComparator[INFO]: First element was INVALID");
            }
            try
            {
                cal2 = populateCalendar(text2, true); // Time
                invalidValue2 = false;
            }
            catch (Exception e)
            {
                System.err.println("DrDateTimeComparator[INFO]: Second element was INVALID");
            }
            
        }
        else // we have two date values
        if (type1 == DATE && type2 == DATE)
        {
            try
            {
                cal1 = populateCalendar(text1, false); // Date
                invalidValue1 = false;
            }
            catch (Exception e)
            {
                System.err.println("DrDateTimeComparator[INFO]: First element was INVALID");
            }
            try
            {
                cal2 = populateCalendar(text2, false); // Date
                invalidValue2 = false;
            }
            catch (Exception e)
            {
                System.err.println("DrDateTimeComparator[INFO]: Second element was INVALID");
            }
        }
        else // we have one date and one time value? Not possible.
        {
            return 0;
        }
        
        // now we have two calendar objects. 
        // - invalidValue1 will indicate whether to use the 
        //    first calendar object
        // - invalidValue2 will indicate whether to use the 
        //    second calendar object
                        
        if (invalidValue1 && invalidValue2)
        {
            // if both value are invalid then just return
            return 0;
        }
        else if (invalidValue1)
        {
            // if only value1 is invalid then we make value1 greater than value2
            return 1;
        }
        else if (invalidValue2)
        {
            // if only value2 is invalid then we make value1 less than value2
            return -1;
        }
        
        // both values are valid, so we can compare them
        
        if(cal1.before(cal2))
        {
           // Time values keep the current date of their new calendars, so only the hour, minute,
           // second and AM/PM fields set from the text separate them.
           return -1;
        }
        
        if(cal1.after(cal2))
        {
            return 1;
        }
        
        return 0;
    }
    
    /**
     * Parses "h:m:s", optionally followed by " AM" or " PM", or "y-m-d". A missing token or
     * non-numeric part throws, which compare treats as an invalid value. "2001-12-31" gives year
     * 2001, month 11, day 31 at 12:00:00.
     */
    private GregorianCalendar populateCalendar(String text, boolean isTime) throws Exception
    {
        GregorianCalendar cal = new GregorianCalendar();
        // keep equal values equal regardless of when the calendar was created
        cal.set(Calendar.MILLISECOND, 0);
        int first = 0;
        int second = 0;
        int third = 0;
        StringTokenizer tokenizer = null;
        
        if (isTime) // Time
        {
            tokenizer = new StringTokenizer(text, ":");
            
            try
            {
                first = Integer.parseInt(tokenizer.nextToken().trim()); // Hour   
                second = Integer.parseInt(tokenizer.nextToken().trim()); // Minute   
                cal.set(Calendar.HOUR, first);
                cal.set(Calendar.MINUTE, second);
                String tmp = tokenizer.nextToken().trim();
                if (tmp.indexOf(" ") != -1)
                {
                    third = Integer.parseInt(tmp.substring(0,tmp.indexOf(" "))); // Second
                    cal.set(Calendar.HOUR, first % 12);
                    // Any suffix other than "AM", compared ignoring case, is taken as PM.
                    if (tmp.substring(tmp.indexOf(" "),tmp.length()).trim().equalsIgnoreCase("AM"))                                
                        cal.set(Calendar.AM_PM, Calendar.AM);
                    else
                        cal.set(Calendar.AM_PM, Calendar.PM);
                }
                else
                {
                    third = Integer.parseInt(tmp); // Second
                }
                cal.set(Calendar.SECOND, third);   
            }
            catch (Exception e)
            {
                throw e;
            }
        }
        else // Date
        {
            tokenizer = new StringTokenizer(text, "-");
            
            try
            {
                first = Integer.parseInt(tokenizer.nextToken().trim()); // Year   
                second = Integer.parseInt(tokenizer.nextToken().trim()); // Month
                third = Integer.parseInt(tokenizer.nextToken().trim()); // Day
                cal.set(Calendar.YEAR, first);
                // Calendar months count from zero, so month 12 is stored as 11.
                cal.set(Calendar.MONTH, second-1);
                cal.set(Calendar.DATE, third);
                // Fixed time fields keep the creation moment from separating two equal dates.
                cal.set(Calendar.HOUR, 12);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
            }
            catch (Exception e)
            {
                throw e;
            }
        }
        
        return cal;
    }

    /**
     * Type of comparator, so that it may be matched with the proper CmDataType element.
     * @return DrComparator.DATE_TIME
     */
    public int getType()
    {
        // Lets this comparator be matched to date/time data elements.
        return DrComparator.DATE_TIME;
    }
}

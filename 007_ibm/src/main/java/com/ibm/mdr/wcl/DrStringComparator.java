/*
 * Orders two table cell values for column sorting by comparing the trimmed text of CmStringElement
 * values. Null objects sort first, blank values sort last, and pairs that are not both string
 * elements are logged and treated as equal.
 */
package com.ibm.mdr.wcl;

import com.ibm.aui.shared.CmStringElement;
import com.ibm.mdr.DrComparator;
import com.ibm.mdr.DrLog;
import com.ibm.mdr.IDrDefines;

import java.io.Serializable;
import java.util.Comparator;

/**
 * The DrStringComparator sorts the column table when the viewer chooses a column to sort
 *
 */
public class DrStringComparator extends DrComparator implements Comparator, Serializable
{
   public final static String COPYRIGHT = "(C) Copyright Example Vendor 2000-2002";

   
   private final static  String CLAS = "DrStringComparator";

   public int compare(Object o1, Object o2)
   {

      // Two null objects are equal, and a null object sorts before any non-null one.
      if (o1 == null && o2 == null)
         return 0;

      if (o1 == null)
         return -1;

      if (o2 == null)
         return 1;

      String s1 = null;
      String s2 = null;

      if (o1 instanceof CmStringElement && o2 instanceof CmStringElement)
      {
         s1 = ((CmStringElement)o1).getValue();
         s2 = ((CmStringElement)o2).getValue();

         // A null value is treated as empty so that the blank checks below apply to it.
         if (s1 == null)
            s1 = "";

         if (s2 == null)
            s2 = "";

         // All-whitespace values sort after any non-blank value; for example "  " against "abc"
         // returns 1, so blanks fall to the bottom of an ascending sort, unlike null objects,
         // which rise to the top.
         if (s1.trim().length() < 1 && s2.trim().length() < 1)
            return 0;

         if (s1.trim().length() < 1)
            return 1;

         if (s2.trim().length() < 1)
            return -1;

         //note that this following line is for java's normal
         //internal sorting
         return s1.trim().compareTo(s2.trim());

      }
      else
      {
         // For non-string operands the comparator logs two warnings and returns 0, treating them
         // as equal rather than failing the sort.
         DrLog.log(IDrDefines.LWARN, null, "DrStringComparator.compare() Asked to compare elements that are not strings. Aborting. ");
         DrLog.log(IDrDefines.LWARN, null, "DrStringComparator.compare() ROOT CAUSE: Wrong comparator set on the table column being sorted. ");
         return 0;
      }

   }

   public int getType()
   {
      return DrComparator.STRING;
   }



}

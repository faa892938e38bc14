package com.ibm.mdr.wcl;

import com.ibm.aui.shared.CmNumberElement;
import com.ibm.mdr.DrComparator;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Orders CmNumberElements by their values parsed as doubles. Null elements sort first, and null or
 * unparseable values sort after real numbers.
 */
public class DrNumberComparator extends DrComparator implements Comparator, Serializable
{


  //---------------------------------------------------------------------------//
  // - COMPARATOR --------------------------------------------------------//
  //---------------------------------------------------------------------------//
  /**
   * Compare two elements.
   * @param o1 - the first CmElement
   * @param o2 - the second CmElement
   * @return a negative integer, zero, or a positive integer as the first
   * argument is less than, equal to, or greater than the second
   */
  public int compare(Object o1, Object o2)
  {
      // Two null elements compare equal. A single null element sorts before any element.
      if(null == o1 && null == o2)
          {System.err.println("DrNumberComparator[ERROR]: Asked to compare null elements. Aborting with equals as response"); return 0;}
      else if(null == o1)
          { return  -1; }
      else if(null == o2)
          { return 1;}

      String d1 = "";
      String d2 = "";

      // Non-number elements compare equal, so the sort goes on instead of throwing.
      if(o1 instanceof CmNumberElement && o2 instanceof CmNumberElement)
      {
          d1 = ((CmNumberElement)o1).getValue();
          d2 = ((CmNumberElement)o2).getValue();
      }
      else
      {
          System.err.println("DrNumberComparator[ERROR]: Asked to compare elements that are not number elements. Aborting.");
          System.err.println("DrNumberComparator[ERROR]: ROOT CAUSE: Wrong comparator set on the table column being sorted."); 
          return 0;
      }
      
      
      // Null values go last, the opposite of null elements above.
      if(null == d1 && null == d2)
          return 0;
      else if (null == d1)
          return 1;
      else if (null == d2)
          return -1;
      
      
      
      double dd1= 0;      
      double dd2=0;
       
      boolean invalidNo1 = true;
      boolean invalidNo2 = true;
      
      //the values might not be valid numbers.
      try{
          dd1 = Double.parseDouble(d1);
          invalidNo1 = false;
      }
      catch(Exception e)
      {
          System.err.println("DrNumberComparator[ERROR]: Asked to compare elements that are not proper number elements. Aborting.");          
    }
      
      
      try{
          dd2 = Double.parseDouble(d2);
          invalidNo2 = false;
      }
      catch(Exception e)
     {
          System.err.println("DrNumberComparator[ERROR]: Asked to compare elements that are not proper number elements. Aborting."); 
    }

      
      //If both are invalid return 0;
      if(invalidNo1 && invalidNo2)
          return 0;
     else if(invalidNo1)
          return 1;
     else if (invalidNo2)
          return -1;
     
     // Plain double comparison, so -0.0 and 0.0 compare equal.
     if (dd1 == dd2)
          return 0;
     else if (dd1 < dd2)
          return -1;
     else
          return 1;
  }
  /**
   * Return an indication as to which field
   * or element we are using for the
   * compare comparator
   * @return the enumeration integer value
   */
  public int getType ()
  {
    return DrComparator.NUMBER;
  }
}

package com.ibm.ldap.admin.dirEntry;

import com.ibm.ldap.dirEntry.AttributeDefNode;
import com.ibm.ldap.dirEntry.MatchingRulesNode;
import com.ibm.ldap.dirEntry.ObjectClassNode;
import com.ibm.ldap.dirEntry.SchemaStrings;
import com.ibm.ldap.dirEntry.SyntaxNode;
import com.ibm.ldap.utils.IDSTrace;

import java.text.CollationKey;
import java.text.Collator;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

/**
 * SchSort class is a implementing the sorting
 * of Vector contents including the attribute syntax,
 * value and matching rules.
 */
public class SchSort
{
    public static boolean isWinnt=false;
    public static boolean isAix=false;
    public static boolean isSolaris=false;
    public static boolean isLinux=false;
    public static boolean useLineAsHighlight=false;
    public static boolean useWordWrap=true;
    public static boolean padIntro=false;
    public static int tableExtraSpace=1;
    public static boolean waitCursorSet=false;
    public static int extraPanelWidth=0;
    static Collator theCollation=null;
    public static boolean is32orLater;

    /**
     * Must run before sorting: while theCollation is null, insert only appends, so sort keeps the
     * input order.
     */
    public static void init() {
      try {
        theCollation=Collator.getInstance();
      } catch (Exception e)
      {
        Locale theLocale=Locale.getDefault();
      }
      
      // Matched by substrings of the upper-cased os.name, with "98", "2000" and " 95" also counted
      // as Windows. An unknown system is only logged.
      String theOS=System.getProperty("os.name").toUpperCase();
      isWinnt=(theOS.indexOf(" NT")>=0) || (theOS.indexOf("98")>=0) || (theOS.indexOf("2000")>=0)
      || (theOS.indexOf(" 95")>=0);
      isAix=theOS.indexOf("AIX")>=0;
      isSolaris=(theOS.indexOf("SOLARIS")>=0) || (theOS.indexOf("SUNOS")>=0);
      isLinux=theOS.indexOf("LINUX")>=0;
      if (!isWinnt && !isAix && !isSolaris && !isLinux) {
        IDSTrace.logError("Unknown operating system:"+theOS);
      }
    }

    /**
     * Sort a Vector by inserting each element in a sorted order
     *
     * @param whichOrder is the order in which it should
     * be sorted. ex. ascending and descending
     * @param ns is the vector to be sorted
     * @param attrToSort is the column name on which the contents need to be
     * sorted. ex. attribute, syntax, value and matchingrule
     * @param whichIndex is the kind of schema node in the vector
     * @return Vector that contains the sorted vector
     */
    public static Vector sort(String whichOrder, Vector ns, String attrToSort, String whichIndex) {
        Vector newVector=null;
        
        // 1000 is only the initial capacity; the Vector grows past it.
        newVector=new Vector(1000);
        synchronized (newVector) {
	    // Sorting is done by repeated insertion into a new Vector, so ns itself is not reordered
	    // and the cost grows with the square of its size.
	    for(int i=0;i<ns.size();i++)
	      SchSort.insert(whichOrder, newVector, ns.elementAt(i), attrToSort, whichIndex);
        }
        return newVector;
    }


    /**
     * Insert an object in a sorted Vector in a sorted order
     *
     * @param whichOrder is the order in which it should
     * be sorted. ex. ascending and descending
     * @param ns is the sorted vector
     * @param o is the object to be inserted
     * @param attrToSort is the column name on which the contents need to be
     * sorted. ex. attribute, syntax, value and matchingrule
     * @param whichIndex is the kind of schema node in the vector
     */
    public static void insert(String whichOrder, Vector ns, Object o, String attrToSort, String whichIndex) {
	// Every element of ns must be of the node type named by whichIndex, or the casts below throw
	// ClassCastException.
	synchronized(ns) {
	    if (theCollation==null) {
	        ns.addElement(o);
	        return;
	    }
            Enumeration e=ns.elements();
            int matchIndex=0;
            int res=-1;
            String new2=null;
            String tempStr=null;
            CollationKey key1=null;
	    
	    //get first key
	    if (whichIndex.equalsIgnoreCase("Matching Rule")) {
		//set 2nd key parameters
		if (attrToSort.equalsIgnoreCase("Matching Rule"))
		{
		    tempStr=o.toString();
		    key1=theCollation.getCollationKey(tempStr);
		}
		else if (attrToSort.equalsIgnoreCase("Syntax"))
		{
		    tempStr=((MatchingRulesNode)o).getSyntax();
		   key1=theCollation.getCollationKey(tempStr);
		}
		else if (attrToSort.equalsIgnoreCase("OID"))
		{
		    tempStr=((MatchingRulesNode)o).getOID();
		   key1=theCollation.getCollationKey(tempStr);
		}
	   }
	   if (whichIndex.equalsIgnoreCase("Syntax")) {
	       //set 2nd key parameters
	       if (attrToSort.equalsIgnoreCase("Syntax"))
	       {
		   tempStr=o.toString();
		   key1=theCollation.getCollationKey(tempStr);
	       }
	       else if (attrToSort.equalsIgnoreCase("OID"))
	       {
		   tempStr=((SyntaxNode)o).getOID();
		   key1=theCollation.getCollationKey(tempStr);
	       }
	   }

            // If no branch matches whichIndex and attrToSort, both keys stay null and compare equal,
            // so each new element is appended.
            if (whichIndex.equalsIgnoreCase("attribute")) {
		//set 2nd key parameters
                if (attrToSort.equalsIgnoreCase("Attribute"))
		{
                    tempStr=o.toString();
		    key1=theCollation.getCollationKey(tempStr);
		}
		else if (attrToSort.equalsIgnoreCase("Syntax"))
		{
                   tempStr=((AttributeDefNode)o).getSyntax();
		   key1=theCollation.getCollationKey(tempStr);
		}
		else if (attrToSort.equalsIgnoreCase("Inheritance"))
		{
                   tempStr=((AttributeDefNode)o).getSup();
		   key1=theCollation.getCollationKey(tempStr);
		}
		  
            }
            else if (whichIndex.equalsIgnoreCase("objectclass")) {
		if (attrToSort.equalsIgnoreCase("Object Class"))
		{
                    tempStr=o.toString();
		    key1=theCollation.getCollationKey(tempStr);
		}
		if (attrToSort.equalsIgnoreCase("type"))
		{
                    //type 1 is auxiliary, 2 is abstract, anything else structural
                    int type=((ObjectClassNode)o).getObjectClassType();
		    if (type==SchemaStrings.auxiliaryInt)
                        tempStr="Auxiliary";
                    else if (type==SchemaStrings.abstractInt)
                        tempStr="Abstract";
                    else
                        tempStr="Structural";
		    key1=theCollation.getCollationKey(tempStr);
		}
		else if (attrToSort.equalsIgnoreCase("Inheritance"))
		{
                    tempStr=((ObjectClassNode)o).getSup();
		    key1=theCollation.getCollationKey(tempStr);
		}
	    }
	    
            // Each existing element is compared in turn, and matchIndex counts how many come
            // before the new one.
            while(e.hasMoreElements()) {
		//insert nodes for matching rule
                if (whichIndex.equalsIgnoreCase("Matching Rule")) {
                    MatchingRulesNode e2=(MatchingRulesNode)e.nextElement();
		    //set 2nd key parameters
                    if (attrToSort.equalsIgnoreCase("Matching Rule"))
                        new2=e2.toString();
		    else if (attrToSort.equalsIgnoreCase("Syntax"))
                        new2=e2.getSyntax();
		    else if (attrToSort.equalsIgnoreCase("OID"))
                        new2=e2.getOID();
                 }
		//insert nodes for swyntax and value
                 if (whichIndex.equalsIgnoreCase("Syntax")) {
                     SyntaxNode e2=(SyntaxNode)e.nextElement();
		     if (attrToSort.equalsIgnoreCase("syntax"))
                         new2=e2.toString();
		     else if (attrToSort.equalsIgnoreCase("OID"))
                         new2=e2.getOID();
                }
                if (whichIndex.equalsIgnoreCase("attribute")) {
                    AttributeDefNode e2=(AttributeDefNode)e.nextElement();
                    if (attrToSort.equalsIgnoreCase("Attribute"))
                        new2=e2.getGUIName();
                    else if (attrToSort.equalsIgnoreCase("Syntax"))
                        new2=e2.getSyntax();
                    else if (attrToSort.equalsIgnoreCase("Inheritance"))
                        new2=e2.getSup();

                }
                else if (whichIndex.equalsIgnoreCase("objectclass")) {
                    ObjectClassNode e2=(ObjectClassNode)e.nextElement();
                    if (attrToSort.equalsIgnoreCase("Object Class"))
                    {
                        new2=e2.toString();
                    }
                    if (attrToSort.equalsIgnoreCase("type"))
                    {
                        int type=e2.getObjectClassType();
                        if (type==SchemaStrings.auxiliaryInt)
                            new2="Auxiliary";
                        else if (type==SchemaStrings.abstractInt)
                            new2="Abstract";
                        else
                            new2="Structural";
                    }
                    if (attrToSort.equalsIgnoreCase("Inheritance"))
                    {
                        new2=e2.getSup();
                     }

                }


                //compare stings; a missing key sorts before any present one
                try
                {
                    if ((key1!=null) && (new2!=null))
		      res=key1.compareTo(theCollation.getCollationKey(new2));
                    else
		      res=(key1!=null) ? 1 : ((new2!=null) ? -1 : 0);
                }
                catch (Exception ex)
                {
		    // An element that fails to compare is skipped without advancing matchIndex.
		    IDSTrace.logError("Error in SchSort", ex);
		    continue;
                }

		// Equal keys are passed over, so a new element lands after its equals and input order
		// among equals is kept.
		if (res==0) 
                  matchIndex++;
		else if (whichOrder.equalsIgnoreCase("descending")) {
		    // res is the new key compared with the existing one. Descending passes elements that
		    // are larger or equal and stops at the first smaller one.
		    if (res<=0)
                      matchIndex++;
                    else
		      break;
		}
		else if (whichOrder.equalsIgnoreCase("ascending")) {
		    // Ascending example: inserting "banana" into [apple, cherry] passes apple (res>0),
		    // stops at cherry (res<0), and inserts at index 1.
		    if (res>=0)
                      matchIndex++;
                    else
		      break;
		}
            }  //end of comparing while loop

            //place the string in proper location
            if (res!=0) {
		if (matchIndex>ns.size())
		    ns.addElement(o);
		else
                    ns.insertElementAt(o, matchIndex);
	    }
            else
		ns.insertElementAt(o,matchIndex);
	}
    }
}

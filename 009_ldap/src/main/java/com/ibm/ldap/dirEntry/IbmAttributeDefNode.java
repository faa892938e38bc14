/*
 * Parses the IBM-specific part of an attribute definition into the inherited attrs map: index
 * kinds with optional lengths, a length, an access class, and a database table and column. It also
 * answers the getters that AttributeDefNode delegates to. It reuses AttributeDefNode's parse entry
 * point but overrides parseAttributeFields, so the base constructor's parse call runs this scan
 * instead. The scan cuts the text at the last ')', strips index keywords, then the length, access
 * class and database name from the end, and whatever remains becomes oid.
 */
package com.ibm.ldap.dirEntry;

/**
  Class Description: A IBM Specific Attribute Definition
**/
public class IbmAttributeDefNode extends AttributeDefNode {
    /**
     * Raw IBM definition text returned by getIbmAttrValue.
     */
    String ibmAttrValue = null;
    public IbmAttributeDefNode(String theServerName, SyntaxContainerNode schemaDnNode) {
        // The superior constructor's parse dispatches to the override below, so parsing is
        // finished before this body runs. This field's null initializer runs after super returns,
        // which is why it is assigned here.
        super(theServerName,schemaDnNode,false);
        ibmAttrValue = theServerName;
        // Replaces the name that DirectoryNode set from the definition text with a fixed label.
        name = "ibm attribute fields";
    }
    public String getIbmAttrValue() {
    	return ibmAttrValue;
    }
    
    /**
     * Definitions without an access-class clause give "normal", because parsing stores that
     * default.
     */
    public String getAccessClass()
    {
        if (attrs != null)
        {
            AttributeNode ibmStringNode = (AttributeNode) attrs.get(SchemaStrings.accessClassStr);
            if (ibmStringNode != null)
                return ibmStringNode.get();
            else 
                return null;
        }
        return null;
    }

    public String getColName()
    {
        if (attrs != null)
        {
            AttributeNode ibmStringNode = (AttributeNode) attrs.get(SchemaStrings.db2ColStr);
            if (ibmStringNode != null)
               return ibmStringNode.get();
            else
               return null;
        }
        return null;
    }
    public String getTableName()
    {
        if (attrs != null)
        {
            AttributeNode ibmStringNode = (AttributeNode) attrs.get(SchemaStrings.db2TableStr);
            if (ibmStringNode != null)
              return ibmStringNode.get();
            else
              return null;
        }
        return null;
    }  
   public String getIBMAttrLength()
   {
       if (attrs != null)
       {
           AttributeNode ibmStringNode = (AttributeNode) attrs.get(SchemaStrings.lengthStr);
           if (ibmStringNode != null)
               return ibmStringNode.get();
           else
               return null;
       }
       else 
           return null;
   }

   /**
    * The index checks only test for keys stored by parseIndexes; the equality, ordering and
    * substring keys share names with the matching-rule entries in AttributeDefNode.
    */
   public boolean hasApproxIndex()
   {

       if (attrs != null)
       {
           AttributeNode ibmStringNode = (AttributeNode) attrs.get(SchemaStrings.approxString);
           if (ibmStringNode != null)
               return true;
           else 
               return false;
       }
       return false;
   }
   
   public boolean hasEqualityIndex()
   {
    
       if (attrs != null)
       {
           AttributeNode ibmStringNode = (AttributeNode) attrs.get(SchemaStrings.equalityString);
           if (ibmStringNode != null)
              return true;
           else
              return false;
       }
       return false;
   }
   public boolean hasOrderingIndex()
   {
    
       if (attrs != null)
       {
           AttributeNode ibmStringNode = (AttributeNode) attrs.get(SchemaStrings.orderingString);
           if (ibmStringNode != null)
              return true;
           else
              return false;
       }
       return false;
   }
   
   public boolean hasReverseIndex()
   {
        
           if (attrs != null)
           {
               AttributeNode ibmStringNode = (AttributeNode) attrs.get(SchemaStrings.reverseString);
               if (ibmStringNode != null)
                   return true;
               else 
                   return false;
           }
           return false;
   }
   
   public boolean hasSubstringIndex()
   {  
           if (attrs != null)
           {
               AttributeNode ibmStringNode = (AttributeNode) attrs.get(SchemaStrings.substrString);
               if (ibmStringNode != null)
                   return true;
               else
                   return false;
           }
           return false;
   }
   
   public void parseAttributeFields(SyntaxContainerNode schemaDnNode) {

       String tmpStr = value;
       AttributeNode ibmStringNo = null;
       
       // Text after the last ')' is dropped; a string with no ')' makes substring(0,-1) throw
       // StringIndexOutOfBoundsException.
       tmpStr = tmpStr.substring(0,tmpStr.lastIndexOf(')'));
       // Index keywords sit nearest the end, so they are stripped first; each later search then
       // sees only what is left before them.
       tmpStr = parseIndexes(tmpStr);
       int index = 0;
       // Here is the Length
       index = tmpStr.lastIndexOf(SchemaStrings.lengthStr);
       // The > 0 tests mean a keyword at position 0 is not recognized.
       if (index > 0)
       {
           int slen = SchemaStrings.lengthStr.length();
           ibmStringNo = new AttributeNode(SchemaStrings.lengthStr + " :" + tmpStr.substring(index+slen));
           attrs.put(SchemaStrings.lengthStr,ibmStringNo);
           tmpStr = tmpStr.substring(0,index);
       }
       // Here is accessclass
       index = tmpStr.lastIndexOf(SchemaStrings.accessClassStr);
       if (index > 0)
       {
           int slen = SchemaStrings.accessClassStr.length();
           ibmStringNo = new AttributeNode(SchemaStrings.accessClassStr + " :"+ tmpStr.substring(index+slen));
           attrs.put(SchemaStrings.accessClassStr,ibmStringNo);
           tmpStr = tmpStr.substring(0,index);
       }
       else
       {
           // With no access-class clause, "normal" is stored, so this entry is always present
           // after parsing.
           String attrValue = "normal";
           ibmStringNo = new AttributeNode(SchemaStrings.accessClassStr + ": " + attrValue);
           attrs.put(SchemaStrings.accessClassStr,ibmStringNo);
       }
       index = tmpStr.lastIndexOf(SchemaStrings.dbNameStr);
       if (index > 0)
       { 
           int slen = SchemaStrings.dbNameStr.length();
           String attrValue = tmpStr.substring(index+slen);
           tmpStr = tmpStr.substring(0,index);
           attrValue = trimParen(attrValue);      
           // The text between the first and last quotes is kept. For "'T' 'C'" that gives "T' 'C";
           // an inner quote at 1 then splits it into table "T" and column "C", the text after the
           // last inner quote.
           int indexColStart = attrValue.indexOf("'");
           String tmpStr1 = attrValue.substring(indexColStart+1);
           int indexColEnd = tmpStr1.lastIndexOf("'");
           tmpStr1 = tmpStr1.substring(0,indexColEnd);
           indexColStart = tmpStr1.indexOf("'");
           if (indexColStart > 0) 
           {
               ibmStringNo = new AttributeNode(SchemaStrings.db2TableStr + " :" + tmpStr1.substring(0,indexColStart));
               attrs.put(SchemaStrings.db2TableStr,ibmStringNo);
               indexColEnd = tmpStr1.lastIndexOf("'");
               ibmStringNo = new AttributeNode(SchemaStrings.db2ColStr + " :" + tmpStr1.substring(indexColEnd+1));
               attrs.put(SchemaStrings.db2ColStr,ibmStringNo);
           }
           else
           {
               // With no inner quote after position 0, the whole quoted text is stored as the
               // table and no column entry is made.
               ibmStringNo = new AttributeNode(SchemaStrings.db2TableStr + " :" + tmpStr1);
               attrs.put(SchemaStrings.db2TableStr,ibmStringNo);
           }
       }
      
       // What remains after every clause is removed becomes oid, with parentheses trimmed and
       // whitespace removed.
       oid  = trimParen(tmpStr).trim();
    }   
   
   /**
    * Removes index keywords from the end in reverse, approx, substring, ordering and equality
    * order and records each as an "Index" entry. Any text after a keyword, past a fixed skip, is
    * stored as that index's length under RLENGTH, APPROXLENGTH, SUBLENGTH or ORDLENGTH. Returns
    * the prefix before the first keyword found.
    */
   public String parseIndexes(String tmpStr) {
       AttributeNode ibmStringNo = null;
       
       int indexShort = tmpStr.lastIndexOf(SchemaStrings.reverseString);
       if (indexShort > 0)
       {
           ibmStringNo = new AttributeNode("Index : " + SchemaStrings.reverseString);
           attrs.put(SchemaStrings.reverseString,ibmStringNo);
           String tmpstr = tmpStr.substring(indexShort+8).trim();
           // Blank text after the keyword stores no length entry.
           if (tmpstr.length() > 0 && !(tmpstr.equals(" ")))
           {
              ibmStringNo = new AttributeNode("Reverse Index Length:"+ tmpstr);
              attrs.put("RLENGTH",ibmStringNo);
           }
         tmpStr = tmpStr.substring(0,indexShort);
       }
       indexShort = tmpStr.lastIndexOf(SchemaStrings.approxString);
       if (indexShort > 0)
       {
           ibmStringNo = new AttributeNode("Index : " + SchemaStrings.approxString);
           attrs.put(SchemaStrings.approxString,ibmStringNo);
           String tmpstr = tmpStr.substring(indexShort+7).trim();
           if (tmpstr.length() > 0 && !(tmpstr.equals(" ")))
           {
              ibmStringNo = new AttributeNode("Approx IndexLength:"+ tmpstr);
              attrs.put("APPROXLENGTH",ibmStringNo);
           }
         tmpStr = tmpStr.substring(0,indexShort);
       }
       indexShort = tmpStr.lastIndexOf(SchemaStrings.substrString);
       if (indexShort > 0)
       {
           ibmStringNo = new AttributeNode("Index : " + SchemaStrings.substrString);
           attrs.put(SchemaStrings.substrString,ibmStringNo);
           String tmpstr = tmpStr.substring(indexShort+7).trim();
           if (tmpstr.length() > 0 && !(tmpstr.equals(" ")))
           {
              ibmStringNo = new AttributeNode("Substring IndexLength:"+ tmpstr);
              attrs.put("SUBLENGTH",ibmStringNo);
           }
         tmpStr = tmpStr.substring(0,indexShort);
       }
       indexShort = tmpStr.lastIndexOf(SchemaStrings.orderingString);
       if (indexShort > 0)
       {
           ibmStringNo = new AttributeNode("Index : " + SchemaStrings.orderingString);
           attrs.put(SchemaStrings.orderingString,ibmStringNo);
           String tmpstr = tmpStr.substring(indexShort+9).trim();
           if (tmpstr.length() > 0 && !(tmpstr.equals(" ")))
           {
              ibmStringNo = new AttributeNode("Ordering IndexLength:"+ tmpstr);
              attrs.put("ORDLENGTH",ibmStringNo);
           }
           tmpStr = tmpStr.substring(0,indexShort);
       }
       indexShort = tmpStr.lastIndexOf(SchemaStrings.equalityString);
       if (indexShort > 0)
       {
           // Equality is recorded without a length entry.
           ibmStringNo = new AttributeNode("Index : " + SchemaStrings.equalityString);
           attrs.put(SchemaStrings.equalityString,ibmStringNo);
           tmpStr = tmpStr.substring(0,indexShort);
       }
       return tmpStr;
       
    }


}

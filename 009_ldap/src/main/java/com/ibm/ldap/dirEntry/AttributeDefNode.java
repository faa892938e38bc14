/*
 * Parses one attribute-type definition string from a directory schema into "key :value"
 * AttributeNode entries in the inherited attrs map, then answers questions about it. Construction
 * calls parse, which scans the definition from its end toward its start: each clause is found with
 * lastIndexOf, its tail becomes an entry, and the string is cut before it. The getters read those
 * entries back and return "", null, 0 or false when an entry is absent. Index, table and column
 * details come from a separate IbmAttributeDefNode attached with setIBMNode, and the matching
 * getters delegate to it.
 */
package com.ibm.ldap.dirEntry;

public class AttributeDefNode extends SchemaNode {
    /**
     * IBM-specific definition for the same attribute; it stays null until setIBMNode is called,
     * and until then every delegating getter answers null or false.
     */
    IbmAttributeDefNode ibmAttrNode = null;
    /**
     * Raw definition text from the two-argument constructor; the three-argument constructor leaves
     * it null.
     */
    String attributeValue = null;
    /**
     * The schemaDnNode cleared here is the inherited field, not a constructor parameter.
     */
    public void finalize() { 
        ibmAttrNode = null;
        schemaDnNode = null;
        super.finalize(); }
    // Constructor
    public AttributeDefNode(String theServerName, SyntaxContainerNode schemaDnNode) {
        super(theServerName);
        attributeValue = theServerName;
        // Parsing runs inside construction, so a subclass that overrides parseAttributeFields has
        // its override run before the subclass's own field initializers.
        parse(schemaDnNode);
    }

   
    // If this constructor is used is because it is a IBMAttribute
    public AttributeDefNode(String theServerName, SyntaxContainerNode schemaDnNode, boolean bool) {
        // The boolean is never read; the only difference from the other constructor is that
        // attributeValue is not set.
        super(theServerName);
        parse(schemaDnNode);
    }

    public String getAttributeValue() {
        return attributeValue;
    }

    public String getIbmAttrValue() {
        if (ibmAttrNode != null)
        {
            return ibmAttrNode.getIbmAttrValue();
        }
        else
           return null;
    }
    /**
     * Like the other delegating getters, this returns null when no IBM node is attached.
     */
    public String getAccessClass() {
        if (ibmAttrNode != null)
        {
           return ibmAttrNode.getAccessClass(); 
        }
           
        else
           return null;
    }

    public String getColName() {
        if (ibmAttrNode != null)
        {
           return ibmAttrNode.getColName();
        }
        else
           return null;
    }

    /**
     * Builds a comma-separated display form of the name field, but only when a name entry exists
     * in attrs.
     */
    public String getGUIName() {
        AttributeNode nameNode = (AttributeNode) attrs.get(SchemaStrings.nameStr);
        if (nameNode != null)
        {
            String tmpStr = null;
            String tmpStr1 = stripQuotes(name);
            int index1 = 0;
            String thisPart= null;
            // The loop splits on spaces: each part ends one character before the space, and the
            // next part starts two characters after it.
            index1 = tmpStr1.indexOf(" ");
            // A space at position 0 also ends the loop, because index1 must be above 0.
            while ((index1 > 0) ) 
            {
                // For tmpStr1 = "ab' 'cd", the space is at 3, so thisPart is "ab", the rest from
                // index 5 is "cd", and the result is "ab , cd".
                thisPart = tmpStr1.substring(0,index1-1);
                if (tmpStr != null)
                {
                    tmpStr = tmpStr  + " , " + thisPart;
                }
                else 
                    tmpStr = thisPart;
                tmpStr1 = tmpStr1.substring(index1+2);
                index1 = tmpStr1.indexOf(" ");
            }
            if (tmpStr != null)
                tmpStr = tmpStr + " , " + tmpStr1;
            else 
                tmpStr = tmpStr1;
            return tmpStr; 
        }
        else 
        { 
            return null;
        }
        
    }
 
    /**
     * Absent entry gives 0; otherwise the trimmed text is parsed as a decimal int, and a
     * non-numeric value makes new Integer throw NumberFormatException.
     */
    public int getLength() {
        AttributeNode ibmStringNode = (AttributeNode) attrs.get(SchemaStrings.lengthStr);
        if (ibmStringNode != null)
        {
            String tmpStr = ibmStringNode.get();
            Integer lengthInt = new Integer(tmpStr);
            return lengthInt.intValue(); 
        }
        else
        {
           return 0;
        }
        
    }

    /**
     * Returns the stored name text trimmed, without the splitting that getGUIName applies.
     */
    public String getName() {
        AttributeNode ibmStringNode = (AttributeNode) attrs.get(SchemaStrings.nameStr);
        if (ibmStringNode != null)
            return ibmStringNode.get(); 
        else 
            return null;
        
    }
    
    /**
     * The matching-rule getters return "" rather than null when absent; stored values were
     * lower-cased by parseMatchingRules.
     */
    public String getEqMRule() {
        AttributeNode eqNode = (AttributeNode) attrs.get(SchemaStrings.equalityString);
        String eqMR = null;
        if (eqNode != null)
        {
            eqMR = eqNode.get();
            if (eqMR != null)
            {
                return eqMR;
            }
        }
        return "";
    }

    public String getOrdMRule() {
        AttributeNode ordNode = (AttributeNode) attrs.get(SchemaStrings.orderingString);
        String ordMR = null;
        if (ordNode != null)
        {  
            ordMR = ordNode.get(); 
            if (ordMR != null)
               return ordMR;
        }
        return "";

    }

    public String getSubStrMRule() {
        
        AttributeNode subStrNode = (AttributeNode) attrs.get(SchemaStrings.substrString);
        String substrMR = null;

        if (subStrNode != null)
        {
            substrMR = subStrNode.get(); 
            if (substrMR != null)
                return substrMR;
        }
        return "";

    }

    /**
     * Returns "" when there is no superior entry, and the superior as written otherwise.
     */
    public String getSup() {
        AttributeNode supNode = (AttributeNode) attrs.get(SchemaStrings.supStr);
     
        if (supNode != null)
        {
            String tmpSup = supNode.get();
            // A dot after position 0 marks the value as an OID, which is looked up through the
            // inherited schemaDnNode. When the lookup finds nothing, the OID text is returned
            // unchanged.
            if (tmpSup.indexOf(".") > 0)
            {
    //              if OID find the corresponding name
                AttributeDefNode attrNode = schemaDnNode.OIDtoAttr(tmpSup);
                if (attrNode != null)
                    tmpSup = attrNode.name;
            }
            return tmpSup;
        }
        else 
            return ""; 
         
    }

    public String getSyntax() {
        AttributeNode synNode= (AttributeNode) attrs.get(SchemaStrings.syntaxStr);
        String syn = null;

        if (synNode != null)
        {
            syn = synNode.get(); 
            if (syn != null)
                return syn;
        }

        return "";
    }

    /**
     * Text taken from the {n} suffix of the syntax clause during parsing, or "" when the clause
     * had none.
     */
    public String getSyntaxLen() {
        AttributeNode synNode = (AttributeNode) attrs.get(SchemaStrings.syntaxLenStr); 
        String syn = null;
       
        if (synNode != null)
        {
            syn = synNode.get(); 
            if (syn != null )
                return syn;
        }

        return "";
   }                  
   public String getTableName() {
       if (ibmAttrNode != null)
       {
           return ibmAttrNode.getTableName(); 
       }
       else 
           return null;
       
    }
	public String getIBMAttrLength()
    {
       if (ibmAttrNode != null)
       {
           return ibmAttrNode.getIBMAttrLength();
       }
       else 
           return null;
    }

    /**
     * Unlike the matching-rule getters, this returns null when no usage entry was parsed.
     */
    public String getUsage() {
        AttributeNode ibmStringNode = (AttributeNode) attrs.get(SchemaStrings.usageStr);
        String usage = null;
    
        if (ibmStringNode != null)
            usage = ibmStringNode.get(); 
      
        return usage;
        
    }
    /**
     * Only presence of the no-user-modify entry matters: the result is true when it was parsed and
     * false otherwise.
     */
    public boolean getUserMod() {
        AttributeNode ibmStringNode = (AttributeNode) attrs.get(SchemaStrings.noUserModifyStr);
        if (ibmStringNode != null)
        {
            return true; 
        }
        else
            return false;
    }
    
    /**
     * The index checks all delegate to the attached IBM node and answer false without one.
     */
    public boolean hasApproxIndex()
    {
        if (ibmAttrNode != null)
        {
          return ibmAttrNode.hasApproxIndex();
        }
        else
        {
            return false;
        }
    }
    

    public boolean hasEqualityIndex()
    {
        if (ibmAttrNode != null)
        {
           return ibmAttrNode.hasEqualityIndex();
        }
        else
        {
            return false;
        }
    }
    public boolean hasOrderingIndex()
    {
        if (ibmAttrNode != null)
        {
           return ibmAttrNode.hasOrderingIndex();
        }
        else
        {
            return false;
        }
    }
    public boolean hasReverseIndex()
    {
        if (ibmAttrNode != null)
        {
           return ibmAttrNode.hasReverseIndex();
        }
        else
        {
            return false;
        }
    }
    
    public boolean hasSubstringIndex()
    {
        if (ibmAttrNode != null)
        {
           return ibmAttrNode.hasSubstringIndex();
        }
        else
        {
            return false;
        }
    }

    /**
     * Multivalued is the default: the result is true unless a single-value entry was parsed.
     */
    public boolean isMultivalued() {
        AttributeNode ibmStrNo = (AttributeNode) attrs.get(SchemaStrings.singleValString);
        if (ibmStrNo == null)
            return true;
        else return false;
     
    }
    /**
     * Only forwards to parseAttributeFields, so a subclass that overrides that method replaces the
     * whole parse.
     */
    public void parse(SyntaxContainerNode schemaDnNode) {
        /* Format of attributeDefinition
         *  1. attribute name
         *         Required property of attribute definition. Used for retrieval and display.
         *  2. object identifier (OID)
         *         The first property of the definition. Used as the primary identifier of the attribute type. Must be unique.
         *  3. description
         *         An optional but preferred property of the definition. This property is a text description of the attribute type.
         *  4. matching rules
         *  5. single/multivalue
         *         An optional property that defines the value set of the attribute as single or multival. The default is multivalued.
         *  6. read only/read write
         *         An optional property that defines the property as read only or read write. The default is read write.
         * 
         * - OID ( NAME '' MR SINGLE/MULTI READONLY/WRITE {size} DESCRIPTION '' )  
         * - NAME:  lowercase multi-word name  
         * - MR:  matching rules follow the following pattern: [[EQUALITY mr] [SUBMATCHINGRUILE mr]]  
         * - mr = lowercase matchingrulename  
         */
        parseAttributeFields(schemaDnNode);
        
    }

    // Generic Schema Parsing Routines

    // schemaDnNode will be null if we don't want to display the syntax as a name.
    public void parseAttributeFields(SyntaxContainerNode schemaDnNode) { 
 
        // parseOID is called before the definition text in value is scanned.
        parseOID();
        AttributeNode ibmStringNo = null;
        String tmpStr = value;
        int index = 0;
        // Get the Description if there is one
        tmpStr = trimParen(tmpStr);
        index = tmpStr.indexOf(SchemaStrings.descSpaceStr);
        if (index != -1)
        {
            int slen = SchemaStrings.descSpaceStr.length();
            // index1 is the offset of the opening quote from index, and index2 is the offset of
            // the closing quote from just past it. With index 10, an opening quote at 15 and a
            // closing quote at 19, index1 is 5, index2 is 3, and the end 10+5+3+2 = 20 falls just
            // past the closing quote.
            int index1 = tmpStr.substring(index).indexOf("'");
            int index2 = tmpStr.substring(index + index1 + 1).indexOf("'");
            ibmStringNo = new AttributeNode(SchemaStrings.descStr + " :" + tmpStr.substring(index+slen,index+index1+index2+2));
            attrs.put(SchemaStrings.descStr,ibmStringNo); 
            // The whole description clause is cut out of the middle, so keywords inside the quoted
            // text cannot match the lastIndexOf searches below.
            tmpStr = tmpStr.substring(0,index) + tmpStr.substring(index+index1+index2+2);
        }
        // Get the Usage if there is one
        index = tmpStr.lastIndexOf(SchemaStrings.usageStr);
        
        if (index != -1)
        {
            String attrValue = tmpStr.substring(index + SchemaStrings.usageStr.length(),tmpStr.length());
            ibmStringNo = new AttributeNode(SchemaStrings.usageStr + " :" + attrValue);
            attrs.put(SchemaStrings.usageStr,ibmStringNo);
            tmpStr = tmpStr.substring(0,index);
        }
        // Here is a quick check for NO-USER-MOD and will mark it but not process the ['s
        index = tmpStr.lastIndexOf(SchemaStrings.noUserModifyStr);
        if (index != -1)
        {
            // Only a marker is stored; any text after the keyword is dropped by the cut.
            ibmStringNo = new AttributeNode(SchemaStrings.noUserModifyStr);
            attrs.put(SchemaStrings.noUserModifyStr,ibmStringNo);
            tmpStr = tmpStr.substring(0,index);
        }
        index = tmpStr.lastIndexOf(SchemaStrings.collectiveStr);
        if (index != -1)
        {
            String attrValue = tmpStr.substring(index + SchemaStrings.collectiveStr.length());
            ibmStringNo = new AttributeNode(SchemaStrings.collectiveStr + " :" + attrValue);
            attrs.put(SchemaStrings.collectiveStr,ibmStringNo);
            tmpStr = tmpStr.substring(0,index);
        }
        // Here is the single value marker
        index = tmpStr.lastIndexOf(SchemaStrings.singleValString);
        if (index != -1)
        {
            String attrValue = tmpStr.substring(index + SchemaStrings.singleValString.length());
            ibmStringNo = new AttributeNode(SchemaStrings.singleValString + " :" + attrValue);
            attrs.put(SchemaStrings.singleValString,ibmStringNo);
            tmpStr = tmpStr.substring(0,index);
        }
        // Here is the Syntax
        index = tmpStr.lastIndexOf(SchemaStrings.syntaxStr);
        if (index != -1)
        {
            String attrValue = tmpStr.substring(index + SchemaStrings.syntaxStr.length());
            // Matching rules written after the syntax are stored and removed first, so they do not
            // end up in the syntax value or its length.
            attrValue = parseMatchingRules(attrValue); 
            
            int lenstart = 0;
            lenstart = attrValue.lastIndexOf("{");
            // For " 1.2.3{64}", lenstart is the index of "{", syntaxlen becomes "64", and the
            // value keeps " 1.2.3". A "{" at position 0 is not treated as a length.
            if (lenstart > 0)
            {
                int lenend = attrValue.lastIndexOf("}");
                String syntaxlen = attrValue.substring(lenstart+1,lenend);
                attrValue = attrValue.substring(0,lenstart);
                ibmStringNo = new AttributeNode(SchemaStrings.syntaxLenStr + ": " + syntaxlen);
                attrs.put(SchemaStrings.syntaxLenStr,ibmStringNo);
            }
    //      if OID find the corresponding name
            if (schemaDnNode != null)
            attrValue = schemaDnNode.oidToSyntax(attrValue);
            ibmStringNo = new AttributeNode(SchemaStrings.syntaxStr + " :" + attrValue);
            attrs.put(SchemaStrings.syntaxStr,ibmStringNo);
            tmpStr = tmpStr.substring(0,index);
        }
        // Matching rules that come before the syntax clause are stored here, and the remaining
        // prefix is what gets searched for the superior, obsolete flag and name.
        String MRPsupstr = parseMatchingRules(tmpStr);
        // Here is the superior
        index = MRPsupstr.lastIndexOf(SchemaStrings.supStr);
        if (index != -1)
        {
            int slen = SchemaStrings.supStr.length();
            ibmStringNo = new AttributeNode(SchemaStrings.supStr + " :" + MRPsupstr.substring(index+slen));
            attrs.put(SchemaStrings.supStr,ibmStringNo);
            MRPsupstr = MRPsupstr.substring(0,index);
        }
        // Here is obsolete
        index = MRPsupstr.lastIndexOf(SchemaStrings.obsoleteString);
        if (index != -1)
        {
            int slen = SchemaStrings.obsoleteString.length();
            ibmStringNo = new AttributeNode(SchemaStrings.obsoleteString + " :" + MRPsupstr.substring(index+slen));
            attrs.put(SchemaStrings.obsoleteString,ibmStringNo);
            MRPsupstr = MRPsupstr.substring(0,index);
        }
        // Finally the name
        index = MRPsupstr.lastIndexOf(SchemaStrings.nameSpaceStr);
        if (index != -1)
        {
            String attrValue = MRPsupstr.substring(index + SchemaStrings.nameSpaceStr.length());
            // The name field takes singleVal of the raw text, while the entry stores the text
            // after trimParen.
            name = singleVal(attrValue);
            attrValue = trimParen(attrValue); 
            ibmStringNo = new AttributeNode(SchemaStrings.nameStr + " :" + attrValue);
            attrs.put(SchemaStrings.nameStr,ibmStringNo);
            MRPsupstr = MRPsupstr.substring(0,index);            
        }
        else
        {
            // Without a name clause, both the name field and the name entry fall back to oid.
            name = this.oid;
            ibmStringNo = new AttributeNode(SchemaStrings.nameStr + " :" + oid);
            attrs.put(SchemaStrings.nameStr,ibmStringNo);
        }
    } 
    
    /**
     * Strips the substring, ordering and equality clauses from the end in that order, stores each
     * value lower-cased, and returns the text before the first one found. Each value runs only up
     * to the clause cut after it. A keyword at position 0 is not recognized because each test is >
     * 0.
     */
    public String parseMatchingRules(String tmpStr)
    {
        AttributeNode ibmStringNo = null;
        
        int MRsubstr = tmpStr.lastIndexOf(SchemaStrings.substrString);
        if (MRsubstr > 0)
        {
            String attrValue = tmpStr.substring(MRsubstr + SchemaStrings.substrString.length());
            ibmStringNo = new AttributeNode(SchemaStrings.substrString + ": " + attrValue.toLowerCase());
            attrs.put(SchemaStrings.substrString,ibmStringNo);
            tmpStr = tmpStr.substring(0,MRsubstr);
        }
        int mrordering = tmpStr.lastIndexOf(SchemaStrings.orderingString);
        if (mrordering > 0)
        {
            String attrValue = tmpStr.substring(mrordering + SchemaStrings.orderingString.length());
            ibmStringNo = new AttributeNode(SchemaStrings.orderingString + ": " + attrValue.toLowerCase());
            attrs.put(SchemaStrings.orderingString,ibmStringNo);
            tmpStr = tmpStr.substring(0,mrordering);
        }
        int mrequality = tmpStr.lastIndexOf(SchemaStrings.equalityString);
        if (mrequality > 0)
        {
            String attrValue = tmpStr.substring(mrequality + SchemaStrings.equalityString.length());
            ibmStringNo = new AttributeNode(SchemaStrings.equalityString + ": " + attrValue.toLowerCase());
            attrs.put(SchemaStrings. equalityString, ibmStringNo);
            tmpStr = tmpStr.substring(0,mrequality);
         }
        return tmpStr;

    }
    
     
    /**
     * Attaches the IBM definition that the delegating getters read; passing null detaches it.
     */
    public void setIBMNode(IbmAttributeDefNode newNode)
    {
        ibmAttrNode=newNode;
    }
}

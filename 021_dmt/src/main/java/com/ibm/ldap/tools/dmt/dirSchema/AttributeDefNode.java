/*
 * Parses one attribute type definition string into fields stored in attrs, each an AttributeNode
 * keyed by its schema keyword, and answers queries about those fields. The constructors run parse,
 * which peels fields off the end of the text. For syntax, syntax length and the matching rules,
 * the getters read attrs and otherwise fall back to the SUP chain via getSupValue and the server's
 * schema node. Index, table, column, length and access-class queries are forwarded to an optional
 * ibmAttrNode attached with setIBMNode; until one is attached they answer null or false.
 * expandlevel shows the parsed fields, plus that node, as children.
 */
package com.ibm.ldap.tools.dmt.dirSchema;

import com.ibm.ldap.tools.dmt.dirEntry.AttributeNode;
import com.ibm.ldap.tools.dmt.dirEntry.DirectoryNode;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;
import com.ibm.ldap.tools.dmt.utils.StaticVariables;

public class AttributeDefNode extends SchemaNode {
    /**
     * Optional companion node; every getter that forwards to it checks it for null first.
     */
    IbmAttributeDefNode ibmAttrNode = null;

    
    public AttributeDefNode(String p1) {
      super(p1);
      parse();
    }

    /**
     * The refresh flag is ignored; this constructor parses exactly as the one-argument form does.
     */
    public AttributeDefNode(String p1, boolean refresh) {
      super(p1);
      parse();
    }

    /**
     * Children are the parsed fields from attrs, with ibmAttrNode appended last when it is set.
     */
    public void expandlevel() { 
      expandVector(attrs,false);
      if (ibmAttrNode != null) {
        add(ibmAttrNode);      
      }
    }
    
    public void finalize() {
      this.ibmAttrNode = null;
      super.finalize();
    }
    
	/**
	 * Like the other forwarding getters below, this answers null when no ibmAttrNode is attached.
	 */
	public String getAccessClass() {
	  if (ibmAttrNode != null) {
	    return ibmAttrNode.getAccessClass();
	  } else {
	    return null;
	  }  
	}
	
	public String getColName() {
	  if (ibmAttrNode != null) {
	    return ibmAttrNode.getColName();
	  } else {
	    return null;
	  }  
	}	
	
    public String getDesc() {
      //Returns the description of this attribute
      AttributeNode attr = (AttributeNode)attrs.get(SchemaStrings.descStr);
      if (attr == null) {
        return null;
      }
      String attrDesc = attr.get();
      // At most one quote is removed from each end of the stored text.
      if (attrDesc.startsWith("'")) 
      {
        attrDesc = attrDesc.substring(1);
      }
      if (attrDesc.endsWith("'")) 
      {
        attrDesc = attrDesc.substring(0,attrDesc.length() - 1);
      }
      return attrDesc;  
   }
    
   
   public String getEqMRule() 
   {
      AttributeNode attrNode = (AttributeNode)attrs.get
        (SchemaStrings.equalityString);
      String retVal = null;
      if (attrNode != null) 
      {
        retVal = attrNode.get();
        if (retVal != null) 
        {
          return retVal;
        }
      }
      // An own value wins. Otherwise the SUP chain is searched, which yields an empty string, not
      // null, when no ancestor has one.
      return getSupValue(SchemaStrings.equalityString);
   }
     
	public String getGUIName() {
	    AttributeNode nameNode = (AttributeNode)attrs.get(SchemaStrings.nameStr);
	    // Returns null when parse stored no NAME field.
	    if(nameNode == null) {
	        return null;
	    }
	    String namewithoutquotes = stripQuotes(name);
	    String thenameinbuffer = null;
	    String currname = null;
	    int index = 0;
	        index = 0;
	        // Joins the space-separated names in name with " , ". Each pass cuts one character
	        // before the space and skips one character after it, which removes the quotes between
	        // names. For example, a stripped value of cn' 'commonName gives cn , commonName. A
	        // value that begins with a space stops the loop at once.
	        do {
	            index = namewithoutquotes.indexOf(" ");
	            if(index > 0) {
	                currname = namewithoutquotes.substring(0,index - 1);
	                if(thenameinbuffer != null) {
	                    thenameinbuffer = thenameinbuffer + " , " + currname;
	                } else {
	                    thenameinbuffer = currname;
	                }
	                namewithoutquotes = namewithoutquotes.substring(index + 2);
	            }
	        } while(index > 0);
	    if(thenameinbuffer != null) {
	        thenameinbuffer = thenameinbuffer + " , " + namewithoutquotes;
	    } else {
	        thenameinbuffer = namewithoutquotes;
	    }
	    return thenameinbuffer;
	}   
	public String getIBMAttrLength() {
	  if (ibmAttrNode != null) {
	    return ibmAttrNode.getIBMAttrLength();
	  } else {
	    return null;
	  }  
	}		
	
    public int getLength()
    {
       //Returns the maximum length of this attribute
       int retVal = 0;
       // Returns 0 when no length field is stored. A stored value that is not a decimal integer
       // makes the Integer constructor throw NumberFormatException.
       AttributeNode maxLen = (AttributeNode)attrs.get(SchemaStrings.lengthStr);
       if ( maxLen != null )
       {
          String maxLenStr = maxLen.get();
          Integer tmpInteger = new Integer(maxLenStr);
          retVal = tmpInteger.intValue();
       }
       return retVal;
    }
        
    public String getName() {
      //Returns the name of this attribute
      AttributeNode attr = (AttributeNode)attrs.get(SchemaStrings.nameStr);
      if (attr == null) {
        return null;
      }
      return attr.get();
    }
   
    public String getOrdMRule() {
      //Returns the ordering matching rule for this attribute
      AttributeNode attrNode = (AttributeNode)attrs.get
        (SchemaStrings.orderingString);
      String retVal = null;
      if (attrNode != null) {
        retVal = attrNode.get();
        if (retVal != null) {
          return retVal;
        }
      }
      return getSupValue(SchemaStrings.orderingString);
    }
    
   
    public String getSubStrMRule() {
      // Returns the substring matching rule for this attribute
      AttributeNode attrNode = (AttributeNode)attrs.get
        (SchemaStrings.substrString);
      String retVal = null;
      if (attrNode != null) {
        retVal = attrNode.get();
        if (retVal != null) {
          return retVal;
        }
      } 
      return getSupValue(SchemaStrings.substrString);
    }  
    
    public String getSup() {
      // Returns an empty string, not null, when there is no SUP field. A value with a dot after
      // its first character is treated as an OID and replaced by the name of the definition
      // OIDtoAttr finds, so it can be compared with attribute names; an unresolved OID is returned
      // unchanged.
      AttributeNode attrNode = (AttributeNode)attrs.get(SchemaStrings.supStr);
      String supName = null;
      if (attrNode != null) {
        supName = attrNode.get();
        if (supName.indexOf(".") > 0) {
          DirectoryNode currNode = myServer.getSrvNode().getSchemaNode().
            OIDtoAttr(supName);
          if (currNode != null) {
            supName = currNode.name;
          }
        }  
        return supName;
      }
      return "";  
    }
    
     
   /**
    * getSupValue
    * Gets the value for 'field' by traversing the SUP hierarchy
    * Returns an empty string if 'field' was not found anywhere
    */
    private String getSupValue(String field) {
      AttributeDefNode currNode = null;
      String supVal =null;
      String supField = getSup();
      // Follows SUP links upward. At each ancestor found through the server's schema node, it
      // returns that ancestor's value for field if present, and otherwise moves on to the
      // ancestor's SUP. It stops with an empty string when the chain ends, when an ancestor is not
      // defined, or when myServer is null. Example: if cn has SUP name and only name has a syntax,
      // cn gets name's syntax.
      while (supField != null && supField.length() > 0 && myServer != null) {
        currNode = myServer.getSrvNode().getSchemaNode().
          getAttributeDefNode(supField);
        if (currNode != null) {
          AttributeNode attrNode = (AttributeNode)currNode.attrs.get(field);
          if (attrNode != null) {
            supVal = attrNode.get();
            if (supVal != null) {
              return supVal;
            }
          } 
          supField = currNode.getSup();
        } else {
          supField = null;
        }
      }
      return "";
    }    
    

    
   public String getSyntax() {
     //Returns the syntax for this attribute
     AttributeNode attrNode = (AttributeNode)attrs.get(SchemaStrings.syntaxStr);
     String retVal = null;
     if (attrNode != null) {
       retVal = attrNode.get();
       if (retVal != null) {
         return retVal;
       }
     }   
     // When neither this definition nor any ancestor has a syntax,
     // StaticVariables.caseInsensitiveString is reported instead of an empty string.
     retVal = getSupValue(SchemaStrings.syntaxStr);
     if (retVal.length() > 0) {
       return retVal;
     } else {
       // unknown syntax 
       return StaticVariables.caseInsensitiveString;
     }
   }
   
	public String getSyntaxLen() 
	{
      AttributeNode attrNode = (AttributeNode)attrs.get
        (SchemaStrings.syntaxLenStr);
      String retVal = null;
      if (attrNode != null) {
        retVal = attrNode.get();
        if (retVal != null) {
          return retVal;
        }
      }
      // This can return an empty string when no syntax length is found along the SUP chain.
      retVal = getSupValue(SchemaStrings.syntaxLenStr);
      return retVal;
    }	  
	
    public String getTableName() 
    {
      if (ibmAttrNode != null) 
      {
        return ibmAttrNode.getTableName();
      } 
      else 
      {
        return null;
      }
    }
    
	
   /**
    * getUsage
    * Returns the usage attribute string
    */
    public String getUsage() {
      // Returns null, not an empty string, when there is no usage field.
      AttributeNode attrNode = (AttributeNode)attrs.get(SchemaStrings.usageStr);
      String retVal = null;
      if (attrNode != null) {
        retVal = attrNode.get();
      } 
      return retVal;
    }
    
	/**
	 * getUserMod
	 * Returns true if the noUserModify field is present
	 */
	 public boolean getUserMod() {
	   AttributeNode attrNode = (AttributeNode)attrs.get(SchemaStrings.
	   noUserModifyStr);
	   boolean retVal = false;
	   // Presence alone counts here, because parse stores this field with only its keyword.
	   if (attrNode != null) {
	     retVal = true;
	   } else {
	     retVal = false;
	   }
	   return retVal;
	 }
   
	/**
	 * The index queries answer false when no ibmAttrNode is attached.
	 */
	public boolean hasApproxIndex() {
	  if (ibmAttrNode != null) {
	    return ibmAttrNode.hasApproxIndex();
	  } else {
	    return false;
	  }  
	}
	
	public boolean hasEqualityIndex() {
	  if (ibmAttrNode != null) {
	    return ibmAttrNode.hasEqualityIndex();
	  } else {
	    return false;
	  }  
	}
	
	public boolean hasOrderingIndex() {
	  if (ibmAttrNode != null) {
	    return ibmAttrNode.hasOrderingIndex();
	  } else {
	    return false;
	  }  
	}

	public boolean hasReverseIndex() {
	  if (ibmAttrNode != null) {
	    return ibmAttrNode.hasReverseIndex();
	  } else {
	    return false;
	  }  
	}
	
	public boolean hasSubstringIndex() {
	  if (ibmAttrNode != null) {
	    return ibmAttrNode.hasSubstringIndex();
	  } else {
	    return false;
	  }  
	}
	
    public boolean isMultivalued() {
      AttributeNode singleValNode = (AttributeNode)attrs.get(SchemaStrings.singleValString);
      // An attribute is multivalued unless parse stored a single-value field.
      if (singleValNode == null) {
        return true;
      }
      return false;
    }
    
   /**
    * Parses the attribute type definition into its fields.
    */	
	public void parse() {
      parseAttributeFields();
    }

    public void parseAttributeFields() {
      parseOID();
      
      // After trimParen removes the enclosing parentheses, fields are taken off the end one
      // keyword at a time with lastIndexOf. Each field is stored and then cut away, so its text is
      // whatever lies between its keyword and the keyword removed before it. The blocks therefore
      // run in reverse of the order fields appear in a definition; moving one block would let an
      // earlier field swallow a later field's text.
      String parseThis = value;
      String stringRef = null;
      String strTemp = null;	   
      parseThis = trimParen(parseThis);
      
      // usage
      int index = parseThis.lastIndexOf(SchemaStrings.usageStr);
      if (index != -1) {
        stringRef = parseThis.substring(index + SchemaStrings.
          usageStr.length(), parseThis.length());
        attrs.put(SchemaStrings.usageStr, new AttributeNode( 
          (SchemaStrings.usageStr + " :" + stringRef)));
        parseThis = parseThis.substring(0, index);
      } 
      // noUserModify
      index = parseThis.lastIndexOf(SchemaStrings.noUserModifyStr);
      // This flag carries no value, so only the keyword is stored; the collective and single-value
      // steps below keep the trailing text.
      if (index != -1) {
        attrs.put(SchemaStrings.noUserModifyStr, 
          new AttributeNode(SchemaStrings.noUserModifyStr));
        parseThis = parseThis.substring(0, index);
      } 
      // Collective
      index = parseThis.lastIndexOf(SchemaStrings.collectiveStr);
      if (index != -1) {
        stringRef =	parseThis.substring( index + SchemaStrings.
          collectiveStr.length());
        attrs.put(SchemaStrings.collectiveStr, new AttributeNode((
          SchemaStrings.collectiveStr + " :" + stringRef)));
        parseThis = parseThis.substring(0, index);
      } 
      // singleVal
      index = parseThis.lastIndexOf(SchemaStrings.singleValString);
      if (index != -1) {
        stringRef = parseThis.substring(index + SchemaStrings.
          singleValString.length() );
        attrs.put(SchemaStrings.singleValString, new AttributeNode(
          SchemaStrings.singleValString + " :" + stringRef));
        parseThis = parseThis.substring(0, index); 
      }     
	  // SYNTAX
	  index = parseThis.lastIndexOf(SchemaStrings.syntaxStr);
	  if (index != -1) {
	    stringRef = parseThis.substring(index + SchemaStrings.
	      syntaxStr.length());
	    // Try to get the syntax length
	    int locoffset = stringRef.lastIndexOf("{");
	    // A trailing brace bound is split off and stored separately before the OID is mapped. For
	    // example, <oid>{32} stores a syntax length of 32 and maps just <oid>. locoffset must be
	    // above 0, so a brace at the very start is not treated as a bound.
	    if (locoffset > 0) {
	      String synLen = stringRef.substring(locoffset + 1, 
	      stringRef.lastIndexOf("}"));
	      stringRef = stringRef.substring(0, locoffset);
	      attrs.put(SchemaStrings.syntaxLenStr, new AttributeNode
	        (SchemaStrings.syntaxLenStr + ": " + synLen)); 
	    }
	    String stringSyntax = LDAPUtilities.oidToSyntax(stringRef);
	    attrs.put(SchemaStrings.syntaxStr, new AttributeNode(
	      MsgConsole.msgString(159)+
	      " " +stringSyntax)); 
	    parseThis = parseThis.substring(0, index); 
	  } 
	  // The matching rules are removed here, after the syntax and before SUP, so that each rule's
	  // text ends where the syntax began.
	  parseThis = parseMatchingRules(parseThis);
      //SUP string
      int startindex;
      index = parseThis.lastIndexOf(SchemaStrings.supStr);
      if (index != -1) {
        startindex = SchemaStrings.supStr.length();
        attrs.put(SchemaStrings.supStr, new AttributeNode( 
          (SchemaStrings.supStr + " :" + 
          parseThis.substring(index + startindex) )));
        parseThis = parseThis.substring(0, index);
      } 
      index = parseThis.lastIndexOf(SchemaStrings.obsoleteString);
      if (index != -1)
      {
        startindex = SchemaStrings.obsoleteString.length();
        attrs.put(SchemaStrings.obsoleteString, new AttributeNode(
          (SchemaStrings.obsoleteString + " :" + 
          parseThis.substring(index + startindex))));
        parseThis = parseThis.substring(0, index);
      }  
      // The description keyword is found with indexOf, its first occurrence, unlike the other
      // fields. A description that itself contains that keyword text is therefore kept whole.
      index = parseThis.indexOf(SchemaStrings.descSpaceStr);
      if (index != -1) {
        startindex = SchemaStrings.descSpaceStr.length();
        attrs.put(SchemaStrings.descStr, new AttributeNode(
          (MsgConsole.msgString(157) + " " + 
          parseThis.substring(index + startindex))));
        parseThis = parseThis.substring(0, index);
      }         
      //NAME
      index = parseThis.lastIndexOf(SchemaStrings.nameSpaceStr);
      if (index != -1) {
        startindex = (SchemaStrings.nameSpaceStr).length();
        stringRef = parseThis.substring( index + startindex);
        // name is reset to what singleVal returns for the NAME text, while the stored NAME field
        // keeps the full list with its parentheses trimmed; getGUIName later formats name.
        name = singleVal(stringRef);
        strTemp = trimParen(stringRef);
        attrs.put(SchemaStrings.nameStr, new AttributeNode(
         (MsgConsole.msgString(155) + " " + strTemp)));
         parseThis = parseThis.substring(0, index);
       }
       return;
    }

    /**
     * Peels the substring, ordering and equality rules off the end, in that order, and returns the
     * remaining text for the SUP, obsolete, description and NAME steps. Offsets must be above 0,
     * so a keyword at the very start of the text is left in place.
     */
    public String parseMatchingRules(String parseThis) {
      String stringRef = null;
      
      // Get individual matching rules
      int substrOffset = parseThis.lastIndexOf(SchemaStrings.substrString);
      if (substrOffset > 0) {
        // substr
        stringRef = parseThis.substring(substrOffset + SchemaStrings.
          substrString.length());
        attrs.put(SchemaStrings.substrString, new AttributeNode
          (SchemaStrings.substrString + ": " + stringRef));
        parseThis = parseThis.substring(0, substrOffset); 
      }
      int ordOffset = parseThis.lastIndexOf(SchemaStrings.orderingString);
      if (ordOffset > 0) {
        // ordering
        stringRef = parseThis.substring(ordOffset + SchemaStrings.
          orderingString.length());
        attrs.put(SchemaStrings.orderingString, new AttributeNode
          (SchemaStrings.orderingString + ": " + stringRef));
        parseThis = parseThis.substring(0, ordOffset); 
      }
      int eqOffset = parseThis.lastIndexOf(SchemaStrings.equalityString);
      if (eqOffset > 0) {
        // equality
        stringRef = parseThis.substring(eqOffset + SchemaStrings.
          equalityString.length() );
        attrs.put(SchemaStrings.equalityString, new AttributeNode
          (SchemaStrings.equalityString + ": " + stringRef));
        parseThis = parseThis.substring(0, eqOffset); 
      }
      return parseThis;
    }
    
    /**
     * Attaching a node enables the forwarding getters; passing null makes them answer null or
     * false again.
     */
    public void setIBMNode(IbmAttributeDefNode newIBMNode) {
      ibmAttrNode = newIBMNode;
    }        
}

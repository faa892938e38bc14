package com.ibm.ldap.dirEntry;

public class MatchingRulesNode extends SchemaNode
{

  //==========================================================================
  /**
   * Constructor method.
   * Holds information for a matching rule definition from the server and provides
   * methods for parsing out the matching rule information.
   *
   *@param s String representation of a matching rule definition
   *@param mSchema syntax container used to map the syntax OID to its name, may be null
   *
   */
  public MatchingRulesNode(String s, SyntaxContainerNode mSchema)
  {
    // The OID is parsed before the other fields, since parse() relies on the rest of the text
    // after it and the OID is kept under its own key.
    super(s);
    parseOID();
    parse(mSchema);
  }

  //==========================================================================
  /**
   * parse method.
   * Parses the SYNTAX, DESC and NAME fields out of the definition value.
   *
   *@param mSchema syntax container used to map the syntax OID to its name, may be null
   *
   */
  
  public void parse(SyntaxContainerNode mSchema)
  {
         String tmp = null;
         String s = value;
         String oidValue = null;
         int    begIdx1 = 1;
         int    endIdx1 = 0;
     
         tmp = trimParen(s);
         tmp.trim();

         // OID and NAME at top
  
         // parse out SYNTAX first - can appear anywhere
         begIdx1 = tmp.lastIndexOf(SchemaStrings.syntaxStr);
         if (begIdx1 != -1)
         {
            oidValue = tmp.substring(begIdx1 +
                                     SchemaStrings.syntaxStr.length());
            // A trailing length bound such as "X{32}" stores "32" as SYNTAX-LENGTH and keeps "X"
            // as the OID. A brace at position 0 is not treated as a bound.
            int lenIdx = oidValue.lastIndexOf("{");
            if (lenIdx > 0)
            {
               String tmpLen = null;
     
               tmpLen = oidValue.substring(lenIdx+1,
                                           oidValue.lastIndexOf("}"));
               oidValue = oidValue.substring(0, lenIdx);
               
               attrs.put(SchemaStrings.syntaxLenStr,
                 new AttributeNode(SchemaStrings.syntaxLenStr + ": " +
                                   tmpLen));
            }
            oidValue = stripQuotes(oidValue);
            // Without a syntax container the raw OID is stored instead of its name.
            if (mSchema != null)
              oidValue = mSchema.oidToSyntax(oidValue);
            attrs.put(SchemaStrings.syntaxStr,
                      new AttributeNode(SchemaStrings.syntaxStr +
                                          ":" + oidValue));
            tmp = tmp.substring(0,begIdx1);
         }   
  
         // NOW find DESC - can appear anywhere
         begIdx1 = tmp.lastIndexOf(SchemaStrings.descSpaceStr);
         if (begIdx1 != -1)
         {
           endIdx1 = SchemaStrings.descSpaceStr.length();
           String tmpVal  = stripQuotes(tmp.substring(begIdx1 + endIdx1));
           // DESC is stored only when non-empty once unquoted, but the stored text keeps its
           // quotes. getDesc strips them on the way out.
           if (tmpVal.length() > 0 )
             attrs.put(SchemaStrings.descStr, new AttributeNode(
                       SchemaStrings.descStr + ":" + tmp.substring(begIdx1 + endIdx1)));
           tmp = tmp.substring(0,begIdx1);
         }   
  
         // find NAME
         begIdx1 = tmp.lastIndexOf(SchemaStrings.nameSpaceStr);
         if (begIdx1 != -1)
         {
              oidValue = tmp.substring(begIdx1 + (SchemaStrings.nameSpaceStr.length()));
              name = singleVal(oidValue);
              // The NAME attribute keeps the whole list, lowercased, while name gets only its
              // first quoted value.
              attrs.put(SchemaStrings.nameStr, new AttributeNode(
                        SchemaStrings.nameStr + " :" + oidValue.toLowerCase()));
              tmp = tmp.substring(0,begIdx1);
         }   
  
      } // parse



      //==========================================================================
      public String getSyntax()
      {
  
         String s = null;
         AttributeNode a = null;
  
         // Returns "" rather than null when the definition has no SYNTAX.
         a = (AttributeNode)attrs.get(SchemaStrings.syntaxStr);
        if (a != null)
        {
            s = a.get();
            if (s != null)  
               return s;
         }
  
         return "";
      }
      //=========================================================================
   

}

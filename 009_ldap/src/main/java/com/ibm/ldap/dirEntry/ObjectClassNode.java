package com.ibm.ldap.dirEntry;

import java.util.Hashtable;

/**
 * Parses an objectclass definition. The fields are removed in this order: DESC (first match), MAY,
 * MUST, kind keyword, SUP, NAME.
 */
public class ObjectClassNode extends SchemaNode
{
   MustMaySchemaNode mustNode = null;
   MustMaySchemaNode mayNode   = null;
   String ObjClassValue = null;

   // structural, auxiliary, abstract
   int objType = 0;

   public String getObjClassValue()
   {
      return ObjClassValue;
   }
  
   public void finalize()
   {
     mustNode = null;
     mayNode = null;
     super.finalize();
   }
    
    
  //==========================================================================
  /**
   * Constructor method.
   * Holds information for an objectClass definitin from the server and
   * provides methods for parsing out the objectClass information.
   *
   *@param s String representation of a schema attribute mayString should
   *         be a string describing the schema and its arguments
   *
   */
  public ObjectClassNode(String s)
  {
    super(s);
    // Keeps the full definition text, because parsing only reads from copies of it.
    ObjClassValue = s;
    // Must run before parseObjectClassFields: a definition without NAME takes oid as its name.
    parseOID();
    parseObjectClassFields();
  }
  //==========================================================================


  //==========================================================================
  public MustMaySchemaNode createSchemaAttributeNode(String s)
  {
     return new MustMaySchemaNode(s);
  }

  
  //==========================================================================
  public Hashtable getMayAttributes()
  {
     Hashtable h = null;
  
     if (mayNode != null)
     {
       h = mayNode.getAttributeHashtable();
     }
     return h;
  }
  
  //==========================================================================
  public Hashtable getMustAttributes()
  {
     Hashtable h = null;
  
     if (mustNode != null)
     {
       h = mustNode.getAttributeHashtable();
     }
     return h;
  }


   //==========================================================================
   
   public int getObjectClassType()
   {
      return objType;
   }

     //==========================================================================
     /**
      * getSup method.
      * Returns attribute information based on the named field.
      *
      * @return String value associated with the field name 'SUP'
      */

   public String getSup()
   {
      String s = null;
      AttributeNode a = (AttributeNode)
                           attrs.get(SchemaStrings.supStr);
      if (a == null)
        return null;
   
      s = a.get();
      // need to strip '
      if (s.charAt(0) == '\'')
      {
        s = s.substring(1, s.length()-1);
      } 
      return s;
   }
   //==========================================================================

   public void parseObjectClassDefFields(SchemaNode sn, String tmp)
   {
      String tagStr = null;
      int idx = -1;
      int idx1 = -1;
      AttributeNode sN = null;

      // The text runs to the end of the definition, e.g. "( cn $ sn ) )". Trimming strips the
      // list's parentheses and the definition's closing one, giving "cn $ sn".
      tmp = trimParen(tmp);
      tmp = trimParen(tmp);

      // attribute names are separated by '$', parsed from the end
      while(tmp != null)
      {
         // Names are split on "$" from the end, and each one becomes its own AttributeNode in sn.
         idx = tmp.lastIndexOf("$");
         if (idx == -1)  // should be space then paren
         {
           idx1 = tmp.length() - 1;
           tagStr = tmp.substring(idx1);
           sN = new AttributeNode(tmp);
           tmp = null;
         }
         else
         {
           sN = new AttributeNode(tmp.substring(idx+1));
           // Drops the "$" and the spaces before it: "cn $ sn" and "cn$sn" leave "cn". A leading
           // "$" ends the list.
           tmp = (idx > 0) ? tmp.substring(0, idx).trim() : null;
         }
         sn.addAttributeNode(sN);
         sN = null;
      } 
   }


     //==========================================================================
     /**
      * parseObjectClassFields method.
      * Parse string values out of a mayString passed to the constructor.
      *
      */
   public void parseObjectClassFields()
   {
         int begIdx1 = -1;
         int endIdx1 = -1;
         int begIdx2 = -1;
         int endIdx2 = -1;
         int begIdx3 = -1;
         int endIdx3 = -1;
         String tmp = null;
         String s = value;
     
         // OID and NAME at top
     
     
         // find DESC first - can appear anywhere
     
         begIdx1 = s.indexOf(SchemaStrings.descSpaceStr);
         if (begIdx1 != -1)
         {
            endIdx1 = SchemaStrings.descSpaceStr.length();
            tmp = s.substring(begIdx1);
            begIdx2 = tmp.indexOf("'");
            tmp = s.substring(begIdx1+begIdx2+1);
            endIdx2 = tmp.indexOf("'");
            attrs.put(SchemaStrings.descStr, new AttributeNode(
                      SchemaStrings.descStr+" :" + s.substring(begIdx1 + endIdx1, begIdx1 + begIdx2 + endIdx2 + 2)));
            s = s.substring(0,begIdx1) + s.substring(begIdx1+begIdx2+endIdx2+2);
         }   
     
         // NOW find MAY - can appear anywhere (opt)
     
         begIdx2 = s.lastIndexOf(SchemaStrings.mayStr);
         if (begIdx2 != -1)
         {
            endIdx2 = SchemaStrings.mayStr.length();
            mayNode = createSchemaAttributeNode(SchemaStrings.mayStr);
            parseObjectClassDefFields(mayNode, s.substring(begIdx2 + endIdx2));
            s = s.substring(0,begIdx2);
         }
     
         // find MUST - can appear anywhere
     
         begIdx3 = s.lastIndexOf(SchemaStrings.mustStr);
         if (begIdx3 != -1)
         {
            endIdx3 = SchemaStrings.mustStr.length();
            mustNode = createSchemaAttributeNode(SchemaStrings.mustStr);
            parseObjectClassDefFields(mustNode, s.substring(begIdx3 + endIdx3));
            s = s.substring(0,begIdx3);
         }
     
         // look for Structural, Auxiliary, or Abstract, default is structural
      
         tmp = trimParen(s);  


         begIdx1 = tmp.toUpperCase().lastIndexOf(SchemaStrings.auxiliaryString);
         if (begIdx1 != -1)
         {
            attrs.put(SchemaStrings.objectClassType, new AttributeNode(
                      SchemaStrings.objectClassType + ":" + tmp.substring(begIdx1)));
            tmp = tmp.substring(0,begIdx1);
            objType = SchemaStrings.auxiliaryInt;
         }

         begIdx2 = tmp.toUpperCase().lastIndexOf(SchemaStrings.structuralString);
         if (begIdx2 != -1)
         {
           attrs.put(SchemaStrings.objectClassType, new AttributeNode(
                     SchemaStrings.objectClassType + ":" + tmp.substring(begIdx2)));
           tmp = tmp.substring(0,begIdx2);
           objType = SchemaStrings.structuralInt;
         }

         begIdx3 = tmp.toUpperCase().lastIndexOf(SchemaStrings.abstractString);
         if (begIdx3 != -1)
         {
           attrs.put(SchemaStrings.objectClassType, new AttributeNode(
                     SchemaStrings.objectClassType + ":" + tmp.substring(begIdx3)));
           tmp = tmp.substring(0,begIdx3);
           objType = SchemaStrings.abstractInt;
         }
      
         // find SUP
         begIdx1 = tmp.lastIndexOf(SchemaStrings.supStr);
         if (begIdx1 != -1)
         {
           endIdx1 = SchemaStrings.supStr.length();
           attrs.put(SchemaStrings.supStr,
                     new AttributeNode(SchemaStrings.supStr + ":" + trimParen(tmp.substring(begIdx1 + endIdx1))));
           tmp = tmp.substring(0,begIdx1);
         }   
    
         // find NAME
         begIdx1 = tmp.lastIndexOf(SchemaStrings.nameSpaceStr);
         if (begIdx1 != -1)
         {
              s = tmp.substring(begIdx1 + (SchemaStrings.nameSpaceStr.length()));
              name = singleVal(s);
              attrs.put(SchemaStrings.nameStr, 
                        new AttributeNode(SchemaStrings.nameStr + ":" + s));
              tmp = tmp.substring(0,begIdx1);
         }   
         else
         {
         // if not name then set name to oid
              name = oid;
              attrs.put(SchemaStrings.nameStr, 
                        new AttributeNode(SchemaStrings.nameStr + ":" + oid));
         }
      }

  //==========================================================================
      /**
       * stripQuotes method.
       * Strip quotes around the parameter value
       *
       *@param s String contining a single quoted value
       *
       */

   public String stripQuotes(String s)
   {
      int s1 = -1;
      int s2 = -1;
   
      // Returns the text between the first and last quote. With no quote at all, s1 is 0 and the
      // whole string is returned.
      s1 = s.indexOf('\'') + 1;
      s2 = s.lastIndexOf('\'');
   
      if (s2 < 0)
      {
         return s.substring(s1);
      }
      else
      {
         return s.substring(s1,s2);
      }
   }

}

package com.ibm.ldap.dirEntry;

import com.ibm.ldap.utils.LDAPUtilities;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class is responsible for holding sub-schema information.
 *
 * Simple server attributes will be represented as SchemaNode instances
 * whose name is the attribute type and whose value is the attribute value.
 *
 */

public class SchemaNode extends AttributeNode
{
  String oid = null;
  Hashtable attrs = null;
  /**
   * The sorted caches are built lazily on the first get. After that, addAttributeNode keeps them
   * current, and the have flags mark that they were built.
   */
  Vector alphaAttrNodes = null;           // list of alphabetical AttributeNodes from the attrs Enumeration
  boolean haveAlphaNodes = false;

  Vector stringAlphaAttrNodes = null;    // list of alphabetical Strings names of attributeNodes Strings from attribute
  boolean haveStringAlphaNodes = false;

  SchemaDnNode schemaDnNode = null;

  public void setSchemaDnNode(SchemaDnNode s)
  {
    schemaDnNode = s;
  }


      //============================================================================
      /**
       * Constructor method.
       *
       *@param String s is an the string representation of an attribute
       *
       */
      public SchemaNode(String s)
      {
            super(s);
            attrs = new Hashtable();
            // The value mirrors the name, so the node shows as its own name.
            value = name;
      }

  public void finalize()
  {
    oid = null;
    if (attrs != null)
    {
      attrs.clear();
      attrs = null;
    }
    if (alphaAttrNodes != null)
    {
      alphaAttrNodes.removeAllElements();
      alphaAttrNodes = null;
      haveAlphaNodes = false;
    }
    if (stringAlphaAttrNodes != null)
    {
      stringAlphaAttrNodes.removeAllElements();
      stringAlphaAttrNodes = null;
      haveStringAlphaNodes = false;
    }
    super.finalize();
  }

     


    
      //============================================================================
      /**
       * addAttributeNode method.
       * Creates mapping between the attribute type as a String
       * and the attribute value  as a AttributeNode object.
       *
       *@param a is a AttributeNode.
       *
       */

      public void addAttributeNode(AttributeNode a)
      {
          String s = a.toString();
    
          // Keys are lowercased so getFromHashtable is case-insensitive. A second node whose name
          // differs only by case replaces the first in attrs.
          attrs.put(s.toLowerCase(), a);

          // The caches are updated only once built. Until then, the first get builds them from
          // attrs, which already includes this node.
          if ((alphaAttrNodes != null) && (haveAlphaNodes))
          {
             LDAPUtilities.insertAlphaObject(alphaAttrNodes, a);
          }
    
          if ((stringAlphaAttrNodes != null) && (haveStringAlphaNodes))
          {
             LDAPUtilities.insertAlphaObject(stringAlphaAttrNodes, a.toString());
          }
      }

      //============================================================================
      /**
       * getAlphaNodes method.
       * Returns a Vector of alpha-sorted AttributeNode objects of attribute objects
       * (not including IbmAttributeDef objects) found in this
       * SchemaDnNode object.
       *
       */

      public Vector getAlphaNodes()
      {
        if (haveAlphaNodes)
          return alphaAttrNodes;
    
        alphaAttrNodes = LDAPUtilities.alphabetizeHashtable(attrs);
        haveAlphaNodes = true;
        return alphaAttrNodes;
      }
      
      //============================================================================
      /**
       * getAttributeHashtable method.
       *
       */

      public Hashtable getAttributeHashtable()
      {
              return attrs;
      }

      /**
       * getFromHashtable method.
       *
       */
      public AttributeNode getFromHashtable(String s1)
      {
        s1 = s1.toLowerCase();
        return (AttributeNode)attrs.get(s1);
      }
    
      //============================================================================

      public String getOID()
      {
          // parseOID must have run first; otherwise oid is null.
          return oid.trim();
      }
    
      //============================================================================
      /**
       * getStringAlphaNodes method.
       * Returns a Vector of alpha-sorted Strings of attribute names found in this
       * SchemaDnNode object.
       *
       */

      public Vector getStringAlphaNodes()
      {
         if (haveStringAlphaNodes)
           return stringAlphaAttrNodes;
    
         stringAlphaAttrNodes = new Vector(1000);
         synchronized(stringAlphaAttrNodes)
         {
             // getAlphaNodes guarantees alphaAttrNodes is built before the loop indexes into it.
             // The capacity of 1000 is only a sizing hint.
             int alphaNodeCount = getAlphaNodes().size();
    
             for (int i = 0; i < alphaNodeCount; i++)
             {
                  stringAlphaAttrNodes.addElement(
                      (((alphaAttrNodes.elementAt(i)).toString())));
             }
             haveStringAlphaNodes = true;
         }
    
         return stringAlphaAttrNodes;
      }
    
      //============================================================================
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
    
              s1 = s.indexOf('\'') + 1;
              s2 = s.lastIndexOf('\'');
    
              // "'abc'" gives "abc". With no quote, s2 is -1 and the whole string is returned. A
              // single quote gives the text after it, and "''" gives an empty string.
              if (s2 < s1)
                 return s.substring(s1);
              else if ((s2 == s1) && (s2 == 1)) 
                 return new String();
              else
                 return s.substring(s1,s2);
      }

      //============================================================================
      /**
       * trimParen method.
       * Strip parenthesis and whitespace from the both ends of a string.
       *
       *@param s String 
       *
       */

      public String trimParen(String s)
      {
         // Removes one leading "(" and up to two trailing ")", e.g. "( a ) )" gives "a".
         s = s.trim();
         if (s.startsWith("("))
           s = s.substring(1);
         if (s.endsWith(")"))
           s = s.substring(0, s.length() -1);

         s = s.trim();

         if (s.endsWith(")"))
           s = s.substring(0, s.length() -1);

         s = s.trim();

         return s;
      }

     //==========================================================================
     public void parseOID()
     {
         // The first token, normally "(", is skipped. "( 1.2.3 NAME 'x' )" yields oid "1.2.3".
         // With fewer than two tokens, nextToken throws NoSuchElementException.
         String s = name;
         String s1 = null;
         StringTokenizer st1 = null;

         // OID and NAME at top; the OID is the second token
         st1 = new StringTokenizer(s);
         s1 = st1.nextToken();

         oid = st1.nextToken();
         // store in hashtable

         attrs.put(SchemaStrings.oidStr.toLowerCase(), new AttributeNode(SchemaStrings.oidStr + " :" +  oid));
      }  

     //==========================================================================
     /**
      * singleVal method.
      * Returns the first quoted value, also from a parenthesized list of values.
      *
      *@param s String value
      */

     public String singleVal(String s)
     {
         // With a list such as "( 'a' 'b' )", stripQuotes leaves "a' 'b". The text up to the next
         // quote, "a", is returned.
         int idx1 = s.indexOf('(');

         if (idx1 < 0)
         {
            return stripQuotes(s);
         }
         else
         {
           String tmp = stripQuotes(s);
           idx1 = tmp.indexOf('\'');
           if (idx1 < 0)
             return tmp.trim();
           else
             return tmp.substring(0, idx1).trim();
         }
     }

     //==========================================================================
     /**
      * getDesc method.
      * Returns attribute information based on the named field.
      *
      * @return String value associated with the field name 'DESC'
      */

   public String getDesc()
   {
      // Returns null when there is no DESC, and strips at most one quote from each end.
      AttributeNode a =  (AttributeNode)attrs.get(SchemaStrings.descStr);
      if (a == null)
         return null;

      String s = a.get();
      if (s.startsWith("'"))
         s = s.substring(1);
      if (s.endsWith("'"))
         s = s.substring(0, s.length()-1);
      return s;
   }

}

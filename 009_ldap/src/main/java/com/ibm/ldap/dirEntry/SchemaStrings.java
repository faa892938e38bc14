/*
 * Shared keyword strings and type codes that the schema node parsers search for in a definition
 * string and also use as keys in their attribute tables. Because the class extends
 * ObjectClassNode, constructing one parses its string as an object class definition.
 */
package com.ibm.ldap.dirEntry;

/**
 * Holds the keyword strings and type constants used when parsing
 * sub-schema definitions.
 *
 */

public class SchemaStrings extends ObjectClassNode
{
   public static String objectClassType = " ObjectClass";

   // one of 
   public static String structuralString = " STRUCTURAL";
   public static String auxiliaryString = " AUXILIARY";
   public static String abstractString = " ABSTRACT";
   /**
    * Zero matches the default objType of ObjectClassNode, so a class with no type keyword counts
    * as structural.
    */
   public static int structuralInt = 0;
   public static int auxiliaryInt = 1;
   public static int abstractInt = 2;
   
    

   public static String equalityString = " EQUALITY";
   public static String orderingString = " ORDERING";
   public static String approxString = " APPROX";
   public static String substrString = " SUBSTR";
   public static String reverseString = " REVERSE";

   public static String dbNameStr = " DBNAME ";
   public static String db2ColStr = "DBColumnNAME";
   public static String db2TableStr = "DBTableNAME";

   public static String accessClassStr = " ACCESS-CLASS ";

   public static String obsoleteString = " OBSOLETE";
   /**
    * The surrounding spaces make lastIndexOf match only the standalone keyword, for example in "x
    * SYNTAX 1.3" but not in "xSYNTAX".
    */
   public static String syntaxStr = " SYNTAX ";

   public static String lengthStr = " LENGTH ";


   /**
    * The unspaced form is the table key for a parsed NAME value, and the spaced form below finds
    * it in the definition.
    */
   public static String nameStr = "NAME";
   public static String nameSpaceStr = " NAME ";

   public static String descStr = "DESC";
   public static String descSpaceStr = " DESC ";

   public static String oidStr = " OID ";

   public static String usageStr = " USAGE ";

   // or directoryOperation etc....
   public static String collectiveStr = " COLLECTIVE";

   public static String noUserModifyStr = " NO-USER-MODIFICATION";

   public static String singleValString = " SINGLE-VALUE";

   // used by both attributeTypes and objectClasses
   public static String supStr = " SUP ";

   public static String syntaxLenStr = " SYNTAX-LENGTH";

  // used by object classes only
   public static String mustStr = " MUST ";
   public static String mayStr = " MAY ";

   /**
    * ObjectClassNode takes the second whitespace-separated token as the OID, so the string needs
    * at least two tokens.
    */
   public SchemaStrings(String s)
   {
         super(s);
   }

}

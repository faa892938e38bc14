/*
 * Keywords matched against schema definition text, most padded with spaces so indexOf finds a
 * whole keyword instead of part of another word, plus the three object class type codes checked by
 * ObjectclassesContainerNode.addObjectClassNode. All fields are static and not final, so any code
 * can change them. The class extends ObjectClassNode, and its constructor only passes the name on.
 */
package com.ibm.ldap.tools.dmt.dirSchema;

/**
 * Keyword strings used in schema definitions
 */
public class SchemaStrings extends ObjectClassNode
{
	public static String structuralString = " STRUCTURAL";
	public static String auxiliaryString = " AUXILIARY";
	public static String abstractString = " ABSTRACT";

	/**
	 * The three codes must stay distinct; a class whose type equals none of them goes into no type
	 * table.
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

	public static String syntaxStr = " SYNTAX ";
	public static String lengthStr = " LENGTH ";
	public static String nameStr = "NAME";
	/**
	 * parseOID uses this to find where the OID ends, and SyntaxNode.parse uses descSpaceStr to
	 * split off the description.
	 */
	public static String nameSpaceStr = " NAME ";
	public static String descStr = "DESC";
	public static String descSpaceStr = " DESC ";
	/**
	 * Used both as a table key and as a display prefix, as in " OID : 1.2".
	 */
	public static String oidStr = " OID ";
	public static String usageStr = " USAGE ";
	public static String collectiveStr = " COLLECTIVE";
	public static String noUserModifyStr = " NO-USER-MODIFICATION";
	public static String singleValString = " SINGLE-VALUE";
	public static String supStr = " SUP ";
	public static String syntaxLenStr = " SYNTAX-LENGTH";
	public static String mustStr = " MUST ";
	public static String mayStr = " MAY ";



	public SchemaStrings(String name)
	{
		super(name);
	}
}

package com.ibm.ldap.tools.dmt.tree;

import java.util.Vector;

public class DirectorySearchResults {
	String dn = null;
	Vector attrVals = new Vector();

public
DirectorySearchResults()
{
}

/**
 * @param aDN java.lang.String
 */
public
DirectorySearchResults(String aDN)
{
	dn = aDN;
}

/**
 * Adds an attribute name and value pair.
 */
public void
addValue(String title, String value)
{
	// Each value is stored as its own two-element [title, value] vector. Repeated titles stay as
	// separate pairs in insertion order.
	Vector v = new Vector();
	v.addElement(title);
	v.addElement(value);
	attrVals.addElement(v);
}

/**
 * @return Vector
 */
public Vector
getAttrVals()
{
	// This is the live vector, so changes made by callers show here.
	return attrVals;
}

/**
 * @return java.lang.String
 */
public 
String
getDn()
{
	return dn;
}

}

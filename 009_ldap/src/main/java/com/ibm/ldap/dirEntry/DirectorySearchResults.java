package com.ibm.ldap.dirEntry;

import java.util.Vector;

public class DirectorySearchResults {
	String dn = null;
	/**
	 * Each element is a two-element Vector holding attribute name then value, in insertion order.
	 * Repeated attributes are kept as separate pairs.
	 */
	Vector attrVals = new Vector(); // Vector of Vector of
	// attribute-value pairs

	public DirectorySearchResults() {
	}

	public DirectorySearchResults(String newDn) {
		dn = newDn;
	}

	/********** Creator Methods **********/

	public void addValue(String tmpAttr, String tmpVal) {
		Vector newAttrVal = new Vector(); // Vector with String elements and
		// will always contain the sequence
		// {
		// Attribute Name,Value
		// }
		newAttrVal.addElement(tmpAttr);
		newAttrVal.addElement(tmpVal);
		attrVals.addElement(newAttrVal);
	}

	/********** Accessor Methods **********/

	public Vector getAttrVals() {
		// Returns the stored Vector itself, so changes made through it show up here.
		return attrVals;
	}

	public String getDn() {
		return dn;
	}
}

/*
 * Parses an object-class definition string into display entries, a type code with a matching icon,
 * and two container nodes listing required and optional attributes. The constructor runs parseOID
 * and then parseObjectClassFields. That method cuts the MAY and MUST lists off the right end, then
 * the kind option, SUP, description and name. expandlevel later shows the stored entries and
 * attaches the must/may containers as children. The type code and icon keep their structural
 * defaults unless an option keyword is found.
 */
package com.ibm.ldap.tools.dmt.dirSchema;

import com.ibm.ldap.tools.dmt.dirEntry.AttributeNode;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.utils.LDAPImages;

import java.util.Hashtable;

public class ObjectClassNode extends SchemaNode
{
	/**
	 * Built only when the MUST or MAY keyword is found; otherwise they stay null, and the getters
	 * then return a null table.
	 */
	MustMaySchemaNode mustNode = null;
	MustMaySchemaNode mayNode = null;
	int objType = 0;
	
	public ObjectClassNode(String value) {
		super(value);
		parseOID();
		parseObjectClassFields();
		// default icon for structural
		if (objType == 0) {
			setIcon(LDAPImages.structObjClassIcon);
		}
	}
	
	public MustMaySchemaNode createSchemaAttributeNode(String value) {
		MustMaySchemaNode theNode = new MustMaySchemaNode(value);
		theNode.setAllowsChildren(true);
		return theNode;
	}
	
	public void expandlevel() {
		expandVector(attrs, false);
		// add must/may node if non-null
		if (mustNode != null) {
			add(mustNode);
		}
		if (mayNode != null) {
			add(mayNode);
		}
	}
	
	/**
	 * Clears the container references before the superclass finalize runs.
	 */
	public void finalize() {
		mustNode = null;
		mayNode = null;
		super.finalize();
	}
	
	/**
	 * Removes at most one leading and one trailing single quote, so 'person' becomes person;
	 * returns null when no description entry exists.
	 */
	public String getDesc() {
		AttributeNode n = (AttributeNode) attrs.get(SchemaStrings.descStr);
		if (n == null)
			return null;
		String descStr = n.get();
		if (descStr.startsWith("'")) {
			descStr = descStr.substring(1);
		}
		if (descStr.endsWith("'")) {
			descStr = descStr.substring(0, descStr.length() - 1);
		}
		return descStr;
	}
	
	public Hashtable getMayAttributes() {
		Hashtable ht = null;
		if (mayNode != null) {
			ht = mayNode.getAttributeHashtable();
		}
		return ht;
	}

	public Hashtable getMustAttributes() {
		Hashtable ht = null;
		if (mustNode != null) {
			ht = mustNode.getAttributeHashtable();
		}
		return ht;
	}

	public int getObjectClassType() {
		return objType;
	}

	/**
	 * When the first character is a quote, drops both the first and last characters; the stored
	 * value must be non-empty, since charAt(0) throws on an empty string.
	 */
	public String getSup() {
		AttributeNode n = (AttributeNode) attrs.get(SchemaStrings.supStr);
		if (n == null)
			return null;
		String supStr = n.get();
		if (supStr.charAt(0) == '\'') {
			supStr = supStr.substring(1, supStr.length() - 1);
		}
		return supStr;
	}

	/**
	 * Splits on '$' from the right, so parent receives attributes in reverse order. The spaces
	 * before each '$' are dropped. E.g. "cn $ sn" and "cn$sn" give " sn" or "sn", then "cn". A
	 * '$' at position 0 ends the list.
	 */
	public void parseObjectClassDefFields(SchemaNode parent, String numChildren) {
		AttributeNode childNode = null;
		// make sure no ( & )
		String temp = trimParen(numChildren);
		temp = trimParen(temp);
		/*
		 * Each attribute separated by $
		 */
		while (temp != null) {
			int startIndex = temp.lastIndexOf("$");
			// When no '$' is left, the whole remaining text becomes the last child and the loop
			// ends.
			if (startIndex == -1) {
				String str = temp.substring(temp.length() - 1);
				childNode = new AttributeNode(temp);
				temp = null;
			} else {
				childNode = new AttributeNode(temp.substring(startIndex + 1));
				temp = (startIndex > 0) ? temp.substring(0, startIndex).trim() : null;
			}
			parent.addAttributeNode(childNode);
			childNode = null;
		}
	}

	public void parseObjectClassFields() {
		int index = 0;
		// create a short cut string reference
		String temp = value;
		String nastyStr = null;
		String defaultCase = "";

		// now look for key words
		// deal with must and may first
		index = temp.lastIndexOf(SchemaStrings.mayStr);
		if (index != -1) {
			int mayIndex = SchemaStrings.mayStr.length();
			mayNode = createSchemaAttributeNode(MsgConsole.msgString(169));
			parseObjectClassDefFields(mayNode, temp.substring(index + mayIndex));
			temp = temp.substring(0, index);
		}
		index = temp.lastIndexOf(SchemaStrings.mustStr);
		if (index != -1) {
			int mustIndex = SchemaStrings.mustStr.length();
			mustNode = createSchemaAttributeNode(MsgConsole.msgString(168));
			parseObjectClassDefFields(mustNode,temp.substring(index + mustIndex));
			temp = temp.substring(0, index);
		}
		// trim off ( & )
		nastyStr = trimParen(temp);
		defaultCase = MsgConsole.msgString(161);
		AttributeNode n;
		// look for AuxiliaryOption first
		index = nastyStr.lastIndexOf(SchemaStrings.auxiliaryString);
		// Each option found overwrites objType, the icon and the same attrs entry keyed by the
		// label, so when several appear, the one checked last wins.
		if (index != -1) {
			objType = SchemaStrings.auxiliaryInt;
			n = new AttributeNode(defaultCase + " " + nastyStr.substring(index));
			attrs.put(defaultCase, n);
			nastyStr = nastyStr.substring(0, index);
			// update icon
			setIcon(LDAPImages.auxObjClassIcon);
		}
		// look for StructuralOption
		index = nastyStr.lastIndexOf(SchemaStrings.structuralString);
		if (index != -1) {
			objType = SchemaStrings.structuralInt;
			n = new AttributeNode(defaultCase + " " + nastyStr.substring(index));
			attrs.put(defaultCase, n);
			nastyStr = nastyStr.substring(0, index);
			// update icon
			setIcon(LDAPImages.structObjClassIcon);
		}
		// look for AbstractOption
		index = nastyStr.lastIndexOf(SchemaStrings.abstractString);
		if (index != -1) {
			objType = SchemaStrings.abstractInt;
			n = new AttributeNode(defaultCase + " " + nastyStr.substring(index));
			attrs.put(defaultCase, n);
			nastyStr = nastyStr.substring(0, index);
			// update icon
			setIcon(LDAPImages.absObjClassIcon);
		}

		// look for SUP
		index = nastyStr.lastIndexOf(SchemaStrings.supStr);
		if (index != -1) {
			int supIndex = SchemaStrings.supStr.length();
			// The SUP text has its parentheses trimmed, so a SUP list is stored as its inner text.
			String tempSupStr = trimParen(nastyStr.substring(index + supIndex));
			n =
				new AttributeNode(
					MsgConsole.msgString(160)
						+ " "
						+ tempSupStr);
			attrs.put(SchemaStrings.supStr, n);
			nastyStr = nastyStr.substring(0, index);
		}

		// look for Description
		index = nastyStr.indexOf(SchemaStrings.descSpaceStr);
		if (index != -1) {
			int descIndex = SchemaStrings.descSpaceStr.length();
			n =
				new AttributeNode(MsgConsole.msgString(157) + " " + nastyStr.substring(index + descIndex));
			attrs.put(SchemaStrings.descStr, n);
			nastyStr = nastyStr.substring(0, index);
		}
		// look for Name
		index = nastyStr.lastIndexOf(SchemaStrings.nameSpaceStr);
		if (index != -1) {
			String nameStr = nastyStr.substring(index + SchemaStrings.nameSpaceStr.length());
			// name gets singleVal of the raw text, while the entry shows the raw text after a
			// message label.
			name = singleVal(nameStr);
			n = new AttributeNode(MsgConsole.msgString(156) + " " + nameStr);
			attrs.put(SchemaStrings.nameStr, n);
			nastyStr.substring(0, index);
		}
	}
	
	/**
	 * Example: 'top' gives index 1 and end 4, so the result is top; with no quote the whole string
	 * is returned. With exactly one quote the start lies past the end and substring throws.
	 */
	public String stripQuotes(String str) {
		int index = str.indexOf('\'');
		index++;
		int endIndex = str.lastIndexOf('\'');
		if (endIndex < 0)
			return str.substring(index);
		return str.substring(index, endIndex);
	}
}

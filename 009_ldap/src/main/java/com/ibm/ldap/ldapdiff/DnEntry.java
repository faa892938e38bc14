/*
 * Holds one directory entry under comparison: its name, a flag string, three tables mapping
 * attribute or schema display names to AttributeValues, and two raw Attributes sets. Every setter
 * stores the reference it is given.
 */
package com.ibm.ldap.ldapdiff;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.naming.Name;
import javax.naming.directory.Attributes;

public class DnEntry {
	Name dnName = null;
	Hashtable attributes = new Hashtable();
	Hashtable oldAttributes = new Hashtable();
	Hashtable schemaAttributes = new Hashtable();
	String flag;
	Attributes attrsReplOp = null;
	Attributes attrsReplOpOld = null;

	public void setFlag(String val) {
		flag = val;
	}

	public String getFlag() {
		return flag;
	}

	public Name getDnName() {
		return dnName;
	}

	/**
	 * Returns null when no values were stored under that name; names are matched exactly, with
	 * case.
	 */
	public AttributeValues getAttributeValues(String attrName) {
		return (AttributeValues)(attributes.get(attrName));
	}

	public AttributeValues getOldAttributes(String attrName) {
		return (AttributeValues)(oldAttributes.get(attrName));
	}

	/**
	 * Hashtable enumerations come in no fixed order, not the order in which attributes were set.
	 */
	public Enumeration getAllValues() {
		return attributes.elements();
	}
	public Enumeration getOldValues() {
		return oldAttributes.elements();
	}

	public Enumeration getAllSchemaValues() {
		return schemaAttributes.elements();
	}

	public Enumeration getAllAttributeNames() {
		return attributes.keys();
	}

	public Enumeration getAllSchemaDisplayNames() {
		return schemaAttributes.keys();
	}

	public void setDnName(Name dnName) {
		this.dnName = dnName;
	}

	/**
	 * A second call with the same name replaces the earlier values; Hashtable rejects a null name
	 * or value with a NullPointerException.
	 */
	public void setAttributes(String attrName, AttributeValues vector) {
		attributes.put(attrName, vector);
	}

	public void setSchemaAttributes(String schemaDisplayName, AttributeValues vector) {
		schemaAttributes.put(schemaDisplayName, vector);
	}

	public void setReplOpAttributes(Attributes attrs) {
		attrsReplOp = attrs;
	}

	public Attributes getReplOpAttributes() {
		return attrsReplOp;
	}

	public void setReplOpOldAttributes(Attributes attrs) {
		attrsReplOpOld = attrs;
	}

	public Attributes getReplOpOldAttributes() {
		return attrsReplOpOld;
	}
}

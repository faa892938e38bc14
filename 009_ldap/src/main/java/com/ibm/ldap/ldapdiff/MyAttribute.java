package com.ibm.ldap.ldapdiff;

import java.util.Vector;

/**
 * One attribute of an entry read from a server: its name and its values in the order the server
 * returned them. Binary values are kept as byte[], all others as returned by JNDI.
 */
public class MyAttribute {
	String name = null;
	Vector values = new Vector();

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void insertValues(Object value) {
		values.addElement(value);
	}

	public void insertValues(byte[] value) {
		values.addElement(value);
	}

	public Vector getValues() {
		return values;
	}
}

package com.ibm.ldap.ldapdiff;

/**
 * Pairs the name of a schema element (a syntax) with its object identifier, so that elements are
 * compared by OID whatever their spelling.
 */
public class NameToOid {
	String name = null;
	String oid = null;

	public NameToOid(String name, String oid) {
		this.name = name;
		this.oid = oid;
	}

	public String getOID() {
		return oid;
	}
}

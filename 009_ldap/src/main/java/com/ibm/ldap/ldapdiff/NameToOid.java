package com.ibm.ldap.ldapdiff;

/**
 * Pairs the name of a schema element (a syntax or matching rule) with its object identifier, so
 * that elements are compared by OID whatever their spelling (ldapdiff), and the combo boxes of the
 * directory management tool's attribute panels show the name while the definition takes the OID.
 */
public class NameToOid {
	String name = null;
	String oid = null;

	public NameToOid(String name, String oid) {
		this.name = name;
		this.oid = oid;
	}

	public String getName() {
		return name;
	}

	public String getOID() {
		return oid;
	}
}

package com.ibm.ldap.tools.dmt.schema.attribute;

/**
 * Pairs the display name of a syntax or matching rule with its OID, for the combo boxes of
 * the attribute panels (the combos show the name, the definition written takes the OID).
 */
public class NameToOid
{
	String name = null;
	String oid = null;

	public NameToOid(String name, String oid)
	{
		this.name = name;
		this.oid = oid;
	}

	public String getName()
	{
		return name;
	}

	public String getOID()
	{
		return oid;
	}
}

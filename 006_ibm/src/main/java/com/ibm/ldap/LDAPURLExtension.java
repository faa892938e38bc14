package com.ibm.ldap;

/**
 * An LDAP URL extension: a criticality flag, a type and an optional value.
 * The data can't be changed once created.
 */
public class LDAPURLExtension {
	private boolean critical = false;	
	private String type = null;
	private String value = null;

	/**
	 * Creates an extension from its criticality flag, type and value.
	 * The value may be <code>null</code>.
	 */
	LDAPURLExtension (boolean critical, String type, String value) {
		this.critical = critical;
		this.type = type;
		this.value = value;
	}

	public String getType() {
		return(new String(type));
	}
	public String getValue() {
		return(value == null ? null : new String(value));
	}
	public boolean isCritical() {
		return(critical);
	}
}

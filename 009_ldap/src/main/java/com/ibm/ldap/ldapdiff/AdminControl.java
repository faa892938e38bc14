package com.ibm.ldap.ldapdiff;

import javax.naming.ldap.Control;

/**
 * admin control
 *
 */
public class AdminControl implements Control {

	byte encodedValue[];
	String id = "1.3.18.0.2.10.15";	/* this is the oid of the control */
	boolean critical;
	public AdminControl(boolean crit) {
		critical = crit;
	}

	/**
	 * The control carries no value, only its OID and criticality.
	 */
	public byte[] getEncodedValue() {
		return null;
	}

	public String getID() {
		return id;
	}

	public boolean isCritical() {
		return critical;
	}

}

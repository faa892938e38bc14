package com.ibm.jndi.ldap.control;

/** 
 * A control given by its OID, criticality and BER encoded value, as the
 * provider builds the response controls and the controls of this package.
 */
public class BasicControl extends javax.naming.ldap.BasicControl
{
    public BasicControl(String id, boolean criticality, byte[] value) {
	super( id, criticality, value );
    }
}

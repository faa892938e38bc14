package com.ibm.jndi;

import com.ibm.ldap.LDAPExtendedOperation;

import javax.naming.NamingException;
import javax.naming.ldap.Control;
import javax.naming.ldap.UnsolicitedNotification;

/* This class is immutable. */

class LDAPUnsolicitedNotification implements UnsolicitedNotification {

	private LDAPExtendedOperation extResp = null;
	private String controlFactory = null;

	LDAPUnsolicitedNotification (
		LDAPExtendedOperation ext,
		String controlFactory) {
			extResp = ext;
			this.controlFactory = controlFactory;
	}

	/* Get an array of controls from the extended operation */
	/* Calls LDAPCtx's buildControls() */
	public Control[] getControls() throws NamingException {
		// Controls are rebuilt on every call, using the factory given at construction.
		return LDAPCtx.buildControls (extResp.getControls(), controlFactory);
	}

	/* Get the encoded value from the extended operation */
	public byte[] getEncodedValue() {
		return extResp.getValue();
	}

	/* Derive a NamingException from the extended operation */
	public NamingException getException() {
		// Result code 0 means success, so there is no exception. Any other code is mapped through
		// LDAPCtx together with the server's message.
		if (extResp.getResultCode() == 0) {
			return null;
		} else {
			return LDAPCtx.mapNamingException (
				extResp.getResultCode (),
				extResp.getErrorMessage ());
		}
	}

	/* Get the oid from the extended operation */
	public String getID() {
		return extResp.getOID();
	}

	/* Get the Referrals returned with the extended operation */
	public String[] getReferrals() {
		return extResp.getReferrals();
	}

}

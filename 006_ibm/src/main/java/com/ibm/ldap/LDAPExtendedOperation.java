package com.ibm.ldap;

import com.ibm.ldap.ldapv3.Control;
import com.ibm.ldap.ldapv3.Controls;
import com.ibm.ldap.ldapv3.ExtendedResponse;

import java.io.IOException;

public class LDAPExtendedOperation
{
	private String oid;
	private byte[] value;
	private int resultCode = 0;
	private String errorMessage = null;
	private String[] referrals = null;
	private LDAPControl[] controls = null;

	LDAPExtendedOperation(
		ExtendedResponse response,
		Controls controls)
		throws IOException
	{
		// Protocol byte fields are decoded as UTF-8. An absent response name gives a null OID.
		oid = response.responseName == null ? null : new String(response.responseName, "UTF8");
	    value = response.response == null ? null : response.response.clone();
		resultCode = response.resultCode;
		errorMessage = new String(response.errorMessage, "UTF8");

		// An empty referral list leaves referrals null rather than an empty array.
		if (response.referral != null && response.referral.size() > 0)
		{
			referrals = new String[response.referral.size()];
			for (int i=0; i<response.referral.size(); i++)
				referrals[i] = new String((byte[])response.referral.elementAt(i),"UTF8");
		}

		// controls stays null when the response carried none.
		if (controls != null)
		{
			this.controls = new LDAPControl[controls.size()];
			for (int i=0; i<controls.size(); i++)
			{
				Control control = (Control)controls.elementAt(i);
				this.controls[i] = new LDAPControl(
					new String(control.controlType,"UTF8"), control.criticality,control.controlValue);
			}
		}
	}

	/**
	 * Retrieves the controls returned with the extended operation.
	 */
	public LDAPControl[] getControls()
	{
		return controls;
	}

	/**
	 * Retrieves an error message for diagnostic purposes. May be null.
	 */
	public String getErrorMessage()
	{
		return errorMessage == null ? null : new String(errorMessage);
	}

	/**
	 * Retrieves the OID of the extended operation.
	 */
	public String getOID()
	{
		return oid == null ? null : new String(oid);
	}

	/**
	 * Retrieves referral URLs if they are returned by LDAP v3 servers using a referral result code.
	 * May be null.
	 */
	public String[] getReferrals()
	{
		return referrals;
	}

	/**
	 * Retrieves the result code of the extended operation.
	 * @see LDAPException
	 */
	public int getResultCode()
	{
		return resultCode;
	}

	/**
	 * Retrieves the extended operation-specific payload of the extended operation. May be null.
	 */
	public byte[] getValue()
	{
		return value == null ? null : value.clone();
	}

	public LDAPExtendedOperation(String oid, byte[] value)
	{
		// For a request built locally: resultCode stays 0 and errorMessage, referrals and controls
		// stay null.
		this.oid = new String(oid);
		this.value = value == null ? null : value.clone();
	}
}

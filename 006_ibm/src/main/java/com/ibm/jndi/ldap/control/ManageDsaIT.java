package com.ibm.jndi.ldap.control;

/** 
 * ManageDsaIT control, which makes the server treat referral
 * entries as normal entries instead of returning referrals.
 */
public class ManageDsaIT extends BasicControl
{
    public ManageDsaIT() {
	// Sent as critical with no control value.
	super( "2.16.840.1.113730.3.4.2", true, null );
    }
}

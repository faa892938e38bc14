package com.ibm.ldap.admin.replication.common;

import javax.naming.ldap.Control;

/**
 * The control that asks the server not to replicate the change it goes with (no value, not
 * critical). The code names no OID for it; this one is of the stand-in arc, like AdminRequest's.
 */
public class DoNotReplicateControl implements Control
{
    public static final String OID = "1.3.6.1.4.1.32473.1.3.2";

    public DoNotReplicateControl()
    {
    }

    public String getID()
    {
        return OID;
    }

    public boolean isCritical()
    {
        return false;
    }

    public byte[] getEncodedValue()
    {
        return null;
    }
}

package com.ibm.ldap.admin.replication.common;

import com.ibm.ldap.ldapdiff.AdminControl;

/**
 * The server administration control (1.3.18.0.2.10.15, no value) that the replication tasks put
 * on their changes, critical: the control of ldapdiff.
 */
public class ServerAdminControl extends AdminControl
{
    public ServerAdminControl()
    {
        super(true);
    }
}

package com.ibm.ldap.admin.replication.common;

public class ReplicationException extends RuntimeException
{
    private String strErrorMessage = null;
    private Exception exObject = null;

    public ReplicationException()
    {
    }

    /**
     * The message and the wrapped exception stay in private fields and are not passed to
     * RuntimeException. As a result, getMessage() and getCause() return null.
     */
    public ReplicationException(String strErrorMessage)
    {
        this.strErrorMessage = strErrorMessage;
    }

    public ReplicationException(Exception exObject)
    {
        this.exObject = exObject;
    }

    public Exception getActualException()
    {
        return exObject;
    }

}

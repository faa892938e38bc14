package com.ibm.ldap.admin.replication.common;

public class ReplicationException extends RuntimeException
{
    private String strErrorMessage = null;
    private Exception exObject = null;

    public ReplicationException()
    {
    }

    /**
     * The message is passed to RuntimeException. The wrapped exception stays in a private field
     * and is not passed to RuntimeException. As a result, getCause() returns null.
     */
    public ReplicationException(String strErrorMessage)
    {
        super(strErrorMessage);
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

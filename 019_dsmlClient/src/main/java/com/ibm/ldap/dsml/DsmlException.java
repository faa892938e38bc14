package com.ibm.ldap.dsml;

/**
 * A failure of the DSML engine itself, such as a message that cannot be found in the messages
 * bundle.
 */
public class DsmlException extends Exception
{
    public DsmlException(String message)
    {
        super(message);
    }
}

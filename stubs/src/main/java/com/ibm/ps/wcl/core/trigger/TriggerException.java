/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * a failure while handling a request, with the exception that caused it.
 */
package com.ibm.ps.wcl.core.trigger;

public class TriggerException extends Exception
{
    private Throwable nested;

    public TriggerException(String message)
    {
        super(message);
    }

    public TriggerException(String message, Throwable nested)
    {
        super(message, nested);
        this.nested = nested;
    }

    public Throwable getNestedException()
    {
        return nested;
    }
}

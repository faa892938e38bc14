/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * a request that no trigger of the page handles.
 */
package com.ibm.ps.wcl.core.trigger;

public class RequestNotHandledException extends Exception
{
    public RequestNotHandledException(String message)
    {
        super(message);
    }
}

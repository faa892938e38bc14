package com.ibm.webnav.ui;

/** Taking from an empty WnQueue. */
public class WnQueueException extends Exception
{
    public WnQueueException()
    {
        super("The queue is empty");
    }
}

package com.ibm.webnav.servlet;

import com.ibm.mdr.IDrWebEvent;
import com.ibm.mdr.IDrWebRendererContainer;

/**
 * One client request of a WebNav user on its way through the renderer: its event, and the
 * callback a page manager registers on it (a method number and the renderer container it is for),
 * which performCallback runs when the transaction manager completes the transaction.
 */
public class WnTransaction
{
    protected IDrWebEvent event;
    protected WnTransactionManager transManager;
    /** The callback method registered by the page manager; 0: none. */
    protected int iMethod = 0;
    /** The renderer container the callback is for. */
    protected IDrWebRendererContainer rc;
    private boolean completed = false;

    public WnTransaction(IDrWebEvent event, WnTransactionManager transManager)
    {
        this.event = event;
        this.transManager = transManager;
    }

    public IDrWebEvent getEvent()
    {
        return event;
    }

    public void setCallbackMethod(int method, IDrWebRendererContainer rc)
    {
        this.iMethod = method;
        this.rc = rc;
    }

    /** Runs the registered callback when the transaction completes; the plain transaction has none. */
    public void performCallback() throws Exception
    {
    }

    synchronized boolean isCompleted()
    {
        return completed;
    }

    /** Marks the transaction done and wakes the request waiting for it; false if it already was. */
    synchronized boolean complete()
    {
        if (completed)
            return false;
        completed = true;
        notifyAll();
        return true;
    }

    synchronized void waitForCompletion() throws InterruptedException
    {
        while (!completed)
            wait();
    }
}

package com.ibm.webnav.servlet;

import com.ibm.aui.Renderer;
import com.ibm.mdr.DrRenderer;
import com.ibm.mdr.DrRendererContainer;
import com.ibm.mdr.DrRendererFactory;
import com.ibm.mdr.IDrPageManager;
import com.ibm.mdr.IDrTransactionManager;
import com.ibm.mdr.IDrWebEvent;
import com.ibm.mdr.IDrWebRenderer;
import com.ibm.mdr.IDrWebRendererContainer;
import com.ibm.webnav.ui.WnDebug;
import com.ibm.webnav.ui.WnUser;

import java.util.Vector;

/**
 * The WebNav transaction manager of a user: it takes the user's requests one at a time. Each
 * request becomes a transaction; its event goes to the renderer of the shown window (or the one
 * the request names) on a thread of its own, and the request waits until the transaction is
 * complete: when a panel is ready (a page manager, if one is set, is given the page and completes
 * the transaction itself), or when the renderer has handled the event without showing one. The
 * caller then gets the page of the shown window. Work that shows panels without a request (a task
 * starting) runs the same way through runTransaction.
 */
public class WnTransactionManager implements IDrTransactionManager
{
    protected WnUser user;
    private IDrPageManager pageManager = null;
    private volatile WnTransaction current = null;
    private String logoutRCID = null;
    /** The threads of the transactions; one may still wait in a modal panel while the next runs. */
    private final Vector handlers = new Vector();
    /** How long a completed transaction waits for the other handlers to settle. */
    private static final long SETTLE_MILLIS = 10000;

    public WnTransactionManager(WnUser user)
    {
        this.user = user;
    }

    public IDrPageManager getPageManager()
    {
        return pageManager;
    }

    public void setPageManager(IDrPageManager pageManager)
    {
        this.pageManager = pageManager;
    }

    /** The transaction of a request; a page manager's own transactions come from a subclass. */
    protected WnTransaction createNewTransaction(IDrWebEvent event)
    {
        return new WnTransaction(event, this);
    }

    /** The renderer an event goes to: the one it names (key WnRenderer), else the shown window's. */
    protected IDrWebRenderer findRenderer(IDrWebEvent event)
    {
        String id = event == null || event.getKeyValues() == null ? null : (String) event.getKeyValues().get("WnRenderer");
        WnUser u = user;
        IDrWebRenderer renderer = id == null || u == null ? null : u.getFactoryCreator().getRendererFromMap(id);
        if (renderer == null)
        {
            DrRendererContainer rc = getShownRendererContainer();
            if (rc != null)
                renderer = rc.getCurrentRenderer();
        }
        return renderer;
    }

    /** The window the user sees, null when none is open. */
    public DrRendererContainer getShownRendererContainer()
    {
        if (user == null)
            return null;
        return ((DrRendererFactory) user.getRendererFactory()).getRendererManager().getShownRendererContainer();
    }

    /**
     * Sends a client event to its renderer's state manager and waits until the transaction is
     * complete.
     */
    public void processClientRequest(IDrWebEvent event)
    {
        final IDrWebRenderer renderer = findRenderer(event);
        if (renderer == null)
        {
            WnDebug.wnLog(2, user, "WnTransactionManager.processClientRequest: no renderer to send the event to");
            return;
        }
        final IDrWebEvent _event = event;
        runTransaction(event, (DrRenderer) renderer, new Runnable()
        {
            public void run()
            {
                ((DrRenderer) renderer).getStateManager().eventFromUser(_event);
            }
        });
    }

    public void runTransaction(IDrWebEvent event, final Runnable work)
    {
        runTransaction(event, null, work);
    }

    /**
     * Runs work (that may show panels) as a transaction of the event: on its own thread, since the
     * work may wait for the user (a modal message, a wizard), or, for a modal panel, on the thread
     * that waits in it (the one that opened it and may hold its locks); returns when the
     * transaction is complete.
     */
    private synchronized void runTransaction(IDrWebEvent event, DrRenderer modal, final Runnable work)
    {
        final WnTransaction transaction = createNewTransaction(event);
        current = transaction;
        Runnable handler = new Runnable()
        {
            public void run()
            {
                try
                {
                    work.run();
                }
                catch (Throwable t)
                {
                    WnDebug.wnLog(8, user, "WnTransactionManager: the transaction failed", new Exception(t));
                }
                finally
                {
                    // The work is over without a panel being shown (or after it was): the request goes on.
                    transaction.complete();
                }
            }
        };
        if (modal == null || !modal.runModal(handler))
        {
            Thread thread = new Thread(handler, "WnTransaction " + (user == null ? "" : user.getName()));
            thread.setDaemon(true);
            handlers.add(thread);
            thread.start();
        }
        try
        {
            transaction.waitForCompletion();
            settle();
        }
        catch (InterruptedException ie)
        {
            WnDebug.wnLog(8, user, "WnTransactionManager.runTransaction", ie);
        }
        current = null;
    }

    /**
     * Waits until no handler is at work any more (each has ended or waits for the user in a modal
     * panel; one waiting for a server's reply is still at work): closing a modal panel lets the
     * handler that opened it go on, and the page must show what it does next (a table reloaded, a
     * message).
     */
    private void settle() throws InterruptedException
    {
        long end = System.currentTimeMillis() + SETTLE_MILLIS;
        while (System.currentTimeMillis() < end)
        {
            boolean busy = false;
            Object[] threads = handlers.toArray();
            for (int i = 0; i < threads.length; i++)
            {
                Thread.State state = ((Thread) threads[i]).getState();
                if (state == Thread.State.TERMINATED)
                    handlers.remove(threads[i]);
                else if (!waitsForTheUser((Thread) threads[i]))
                    busy = true;
            }
            if (!busy)
                return;
            Thread.sleep(20);
        }
    }

    /** Whether the thread waits in a modal panel (DrRenderer.invoke) until the user closes it. */
    private static boolean waitsForTheUser(Thread thread)
    {
        if (thread.getState() != Thread.State.WAITING)
            return false;
        StackTraceElement[] stack = thread.getStackTrace();
        for (int i = 0; i < stack.length; i++)
            if (!stack[i].getClassName().equals("java.lang.Object"))
                return stack[i].getClassName().equals(DrRenderer.class.getName()) && stack[i].getMethodName().equals("invoke");
        return false;
    }

    /**
     * Completes a transaction: runs its callback and lets the waiting request go on.
     * @param destroy whether the transaction ends (true) or the manager goes on waiting for more
     *                pages of it (false: only the callback runs)
     */
    public void completeTransaction(WnTransaction transaction, boolean destroy)
    {
        if (transaction == null)
            return;
        try
        {
            transaction.performCallback();
        }
        catch (Exception e)
        {
            WnDebug.wnLog(8, user, "WnTransactionManager.completeTransaction", e);
        }
        if (destroy)
            transaction.complete();
    }

    /** A panel is ready: the page manager gets it, or the waiting request is let go. */
    public void panelReady(IDrWebRenderer renderer)
    {
        try
        {
            ((DrRenderer) renderer).setNewPanelReady(true);
        }
        catch (Throwable t)
        {
            WnDebug.wnLog(8, user, "WnTransactionManager.panelReady", new Exception(t));
        }
        WnTransaction transaction = current;
        if (transaction == null)
            return;
        if (pageManager != null)
        {
            DrRendererContainer rc = getShownRendererContainer();
            pageManager.sendPage(rc, renderer, transaction, renderer.getCachedWebPage(), false, true);
        }
        else
        {
            completeTransaction(transaction, true);
        }
    }

    public void disposeCalled(IDrWebRenderer renderer)
    {
        WnDebug.wnLog(2, user, "WnTransactionManager.disposeCalled: " + ((Renderer) renderer).getDataGroupName());
    }

    public void closeRendererContainerWindow(IDrWebRendererContainer rc)
    {
        if (pageManager != null)
            pageManager.closePage(rc, rc.getCurrentRenderer(), true, current);
    }

    /** Requests the client has not taken yet: WebNav answers each request with its page, so none. */
    public String getQueueData()
    {
        return null;
    }

    public void setLogoutRCID(String rcid)
    {
        logoutRCID = rcid;
    }

    public String getLogoutRCID()
    {
        return logoutRCID;
    }

    /** Lets a waiting request go and drops the user. */
    public void destroy()
    {
        WnTransaction transaction = current;
        if (transaction != null)
            transaction.complete();
        if (pageManager != null)
            pageManager.destroy();
        pageManager = null;
        user = null;
    }
}

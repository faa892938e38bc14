package com.ibm.ldap.ldapjcfg;

/**
 * Runs construct() on a thread of its own, so long work (the configuration, a help window) does
 * not hold the event thread. getThread() gives that thread while construct() runs.
 */
abstract class SwingWorker
{
    private Thread thread;

    /**
     * The work; its result is not used by the callers.
     */
    public abstract Object construct();

    protected Thread getThread()
    {
        return thread;
    }

    void start()
    {
        thread = new Thread(new Runnable()
        {
            public void run()
            {
                construct();
            }
        });
        thread.start();
    }
}

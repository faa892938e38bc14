/*
 * Trims a pool's queues on a daemon thread: each pass sleeps, copies the queue map's values under
 * the map's lock, then trims each queue under its own lock, so the map is never held while a queue
 * is.
 */
package com.ibm.webnav.ui;

import java.util.HashMap;

/**
 * WnObjectPool's cleaner: every interval it drops the idle objects a queue holds beyond what the
 * creator would make for it now (WnCreatorThread.generateCount of its creation count).
 */
class WnCleanerThread extends Thread
{
    private final HashMap queues;
    private long interval;
    private volatile boolean running = true;

    public WnCleanerThread(String poolName, long interval, HashMap queues, WnObjectPool pool)
    {
        super(poolName + " cleaner");
        setDaemon(true);
        this.interval = interval;
        this.queues = queues;
    }

    public void setInterval(long interval)
    {
        this.interval = interval;
    }

    public void setRunning(boolean running)
    {
        this.running = running;
        // Wakes the sleep so a stop takes effect at once.
        interrupt();
    }

    public void run()
    {
        while (running)
        {
            try
            {
                Thread.sleep(interval);
            }
            catch (InterruptedException e)
            {
                // An interrupt skips the pass and rechecks running.
                continue;
            }
            Object[] all;
            synchronized (queues)
            {
                all = queues.values().toArray();
            }
            for (int i = 0; i < all.length; i++)
            {
                WnObjectQueue queue = (WnObjectQueue) all[i];
                synchronized (queue)
                {
                    // With factor 1 and creation count 2, keep is 3, so a queue of 5 loses its
                    // last two entries.
                    int keep = WnCreatorThread.generateCount(queue.getCreationCount());
                    while (queue.size() > keep)
                        queue.remove(queue.size() - 1);
                }
            }
        }
    }
}

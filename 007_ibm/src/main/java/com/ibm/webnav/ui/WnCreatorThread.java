package com.ibm.webnav.ui;

import java.util.ArrayList;

/**
 * WnObjectPool's creator: a queue that ran dry asks (addRequest) to be refilled, and every
 * interval this thread fills the queues asked for with generateCount objects and tells the
 * pool's listeners.
 */
class WnCreatorThread extends Thread
{
    private static int factor = 1;

    private final ArrayList listeners;
    private final ArrayList requests = new ArrayList();
    private long interval;
    private volatile boolean running = true;

    public WnCreatorThread(String poolName, long interval, ArrayList listeners, int factorVal)
    {
        super(poolName + " creator");
        setDaemon(true);
        this.interval = interval;
        this.listeners = listeners;
        setFactor(factorVal);
    }

    public static void setFactor(int factorVal)
    {
        factor = Math.max(1, factorVal);
    }

    /** How many objects to make for a queue that ran dry count times: more the more it did (at most 10 times the factor). */
    public static int generateCount(int count)
    {
        return factor * Math.min(count + 1, 10);
    }

    public static int generateCount(long count)
    {
        return generateCount((int) Math.min(count, Integer.MAX_VALUE - 1));
    }

    public void setInterval(long interval)
    {
        this.interval = interval;
    }

    public void setRunning(boolean running)
    {
        this.running = running;
        interrupt();
    }

    public void addRequest(WnObjectQueue queue)
    {
        synchronized (requests)
        {
            if (!requests.contains(queue))
                requests.add(queue);
        }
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
                continue;
            }
            Object[] queues;
            synchronized (requests)
            {
                queues = requests.toArray();
                requests.clear();
            }
            for (int i = 0; i < queues.length; i++)
            {
                WnObjectQueue queue = (WnObjectQueue) queues[i];
                synchronized (queue)
                {
                    queue.createOnly(generateCount(queue.getCreationCount()));
                }
                if (listeners != null && WnObjectPool.getEventFiringMode())
                {
                    for (int l = 0; l < listeners.size(); l++)
                    {
                        ((WnObjectPoolStatusListener) listeners.get(l)).updateObjectCount(queue.getObjectType(), queue.size());
                        ((WnObjectPoolStatusListener) listeners.get(l)).updateCreationCount(queue.getObjectType(), queue.getCreationCount());
                    }
                }
            }
        }
    }
}

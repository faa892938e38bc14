package com.ibm.webnav.ui;

/**
 * An object WnObjectPool keeps: it knows whether the pool made it and whether it lies in the pool,
 * and resets itself before it goes back (false: it cannot be reused).
 */
public interface WnPoolable
{
    public boolean getCreatedByPool();

    public void setCreatedByPool(boolean createdByPool);

    public boolean getIsPooled();

    public void setIsPooled(boolean isPooled);

    public boolean reset();
}

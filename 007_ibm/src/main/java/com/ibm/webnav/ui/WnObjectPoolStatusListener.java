package com.ibm.webnav.ui;

/** Watches WnObjectPool (a performance display): classes registered, objects kept and made. */
public interface WnObjectPoolStatusListener
{
    public void classAdded(String className);

    public void updateObjectCount(String className, int count);

    public void updateCreationCount(String className, long count);

    public void setVisible(boolean visible);
}

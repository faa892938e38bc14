/*
 * Stand-in for the navigator host of the program's maker (package com.ibm.as400.opnav), which cannot
 * be had: the name of an object shown by the host: a container or an item of a list, with
 * its display name, type, system, index in its list and the frame that shows it, and the context
 * information plug-ins attach to it.
 */
package com.ibm.as400.opnav;

import java.awt.Frame;
import java.util.Hashtable;

public class ObjectName
{
    private final Frame frame;
    private final String displayName;
    private final String objectType;
    private final String systemName;
    private final int objectIndex;
    private Object contextInfo;
    private final Hashtable contextInfos = new Hashtable();

    /** A null property is one the host does not know; its getter throws ObjectNameException. */
    public ObjectName(Frame frame, String displayName, String objectType, String systemName, int objectIndex)
    {
        this.frame = frame;
        this.displayName = displayName;
        this.objectType = objectType;
        this.systemName = systemName;
        this.objectIndex = objectIndex;
    }

    public String getDisplayName() throws ObjectNameException
    {
        return known(displayName, "display name");
    }

    public String getObjectType() throws ObjectNameException
    {
        return known(objectType, "object type");
    }

    public String getSystemName() throws ObjectNameException
    {
        return known(systemName, "system name");
    }

    /** -1: the object is no item of a list. */
    public int getObjectIndex() throws ObjectNameException
    {
        if (objectIndex < 0)
            throw new ObjectNameException("No index: " + displayName + " is not in a list");
        return objectIndex;
    }

    public Frame getFrame()
    {
        return frame;
    }

    public void setContextInfo(Object info)
    {
        contextInfo = info;
    }

    public void setContextInfo(String key, Object info)
    {
        contextInfos.put(key, info);
    }

    private String known(String value, String what) throws ObjectNameException
    {
        if (value == null)
            throw new ObjectNameException("No " + what + " for " + displayName);
        return value;
    }
}

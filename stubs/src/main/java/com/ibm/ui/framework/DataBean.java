/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.ui.framework), which
 * cannot be had: the data bean a panel's elements are bound to by the naming rules of its
 * properties (getX/setX/isX, getXList, getXRowCount/getXRowAt, getXSelection ...).
 */
package com.ibm.ui.framework;

public interface DataBean
{
    public Capabilities getCapabilities();

    public void verifyChanges();

    public void save();

    public void load();
}

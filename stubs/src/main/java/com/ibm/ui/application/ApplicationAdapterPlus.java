/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.ui.application), which
 * cannot be had: a task of the web console, which the host also hands its parameters ("task-name"
 * ...) before init().
 */
package com.ibm.ui.application;

import java.util.Hashtable;

public interface ApplicationAdapterPlus extends ApplicationAdapter
{
    public void setApplicationParms(Hashtable parms);

    public Hashtable getApplicationParms();
}

/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.ui.application), which
 * cannot be had: a task the host starts: it gets the user context, then init() builds and shows its
 * panel; destroy() when the host drops it.
 */
package com.ibm.ui.application;

import com.ibm.aui.UserContext;

public interface ApplicationAdapter
{
    public void init();

    public void destroy();

    public UserContext getUserContext();

    public void setUserContext(UserContext userContext);
}

/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.aui), which cannot be
 * had: the user a panel is shown to: the desktop user (CmUser) or a web user, with the locale, the
 * program's object of the user, its name, and the renderer factory that draws the panels for that
 * user.
 */
package com.ibm.aui;

import java.util.Locale;

public interface UserContext
{
    public Locale getLocale();

    public Object getUserObject();

    public String getName();

    public RendererFactory getRendererFactory();
}

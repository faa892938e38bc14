package com.ibm.webnav.ui;

import com.ibm.aui.shared.CmUser;

import java.util.Locale;

/**
 * The user of a WebNav (web) session: a user context with its locale and its name.
 */
public class WnUser extends CmUser
{
    private String name;

    public WnUser(Locale locale, String name)
    {
        super(locale);
        this.name = name;
    }

    public String getName()
    {
        return name;
    }
}

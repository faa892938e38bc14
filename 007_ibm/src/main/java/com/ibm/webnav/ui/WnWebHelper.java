package com.ibm.webnav.ui;

/**
 * Builds the page elements of a WebNav page; the error servlet asks it for a notification: an
 * element that opens a URL in a named window.
 */
public interface WnWebHelper
{
    public WnWebElement createNotification(String url, String windowName);
}

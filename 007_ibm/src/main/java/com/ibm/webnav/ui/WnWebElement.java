package com.ibm.webnav.ui;

/** An element of a WebNav page, as a WnWebHelper makes it. */
public interface WnWebElement
{
}

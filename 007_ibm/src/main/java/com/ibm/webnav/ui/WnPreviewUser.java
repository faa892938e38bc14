package com.ibm.webnav.ui;

/**
 * Marks the user of a design-time preview of a panel (a panel editor's): its renderer loads
 * resources through the preview's own loader.
 */
public interface WnPreviewUser
{
}

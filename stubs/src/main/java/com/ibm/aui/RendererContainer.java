/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.aui), which cannot be
 * had: the window (or page) that holds a renderer; owner of the panels and messages opened from it.
 */
package com.ibm.aui;

public interface RendererContainer
{
}

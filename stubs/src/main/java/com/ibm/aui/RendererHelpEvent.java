/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.aui), which cannot be
 * had: a request for the help of an element.
 */
package com.ibm.aui;

public interface RendererHelpEvent extends RendererEvent
{
}

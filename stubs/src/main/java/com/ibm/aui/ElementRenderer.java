/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.aui), which cannot be
 * had: the renderer of a custom element, which loads its value itself.
 */
package com.ibm.aui;

public interface ElementRenderer
{
    public void loadValue(Object value) throws RendererException;
}

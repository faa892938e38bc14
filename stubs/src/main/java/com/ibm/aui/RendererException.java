/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.aui), which cannot be
 * had: a failure of a renderer.
 */
package com.ibm.aui;

public class RendererException extends Exception
{
    public RendererException(String message)
    {
        super(message);
    }
}

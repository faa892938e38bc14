/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * a failure to render a component.
 */
package com.ibm.ps.wcl.core.renderer;

public class RendererException extends Exception
{
    public RendererException(String message)
    {
        super(message);
    }
}

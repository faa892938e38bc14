/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * the result of a handled request: the page to show.
 */
package com.ibm.ps.wcl.core.trigger;

import com.ibm.ps.wcl.core.RenderingContext;
import com.ibm.ps.wcl.core.renderer.output.IOutput;

public interface IResult
{
    public IOutput getOutput(RenderingContext rc);
}

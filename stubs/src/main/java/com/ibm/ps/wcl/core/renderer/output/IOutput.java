/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * the output of a rendered component.
 */
package com.ibm.ps.wcl.core.renderer.output;

import java.io.IOException;
import java.io.Writer;

public interface IOutput
{
    public void serialize(Writer writer) throws IOException;
}

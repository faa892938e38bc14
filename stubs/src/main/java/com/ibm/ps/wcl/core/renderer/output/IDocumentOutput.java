/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * the output of a rendered page (or part), written as a document.
 */
package com.ibm.ps.wcl.core.renderer.output;

import java.io.IOException;
import java.io.Writer;

public interface IDocumentOutput extends IOutput
{
    public void serializeDocument(Writer writer) throws IOException;
}

/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * the markup a component wrote.
 */
package com.ibm.ps.wcl.core.renderer.output;

import java.io.IOException;
import java.io.Writer;

public class MarkupOutput implements IDocumentOutput
{
    private String markup;

    public MarkupOutput(String markup)
    {
        this.markup = markup;
    }

    public void serialize(Writer writer) throws IOException
    {
        writer.write(markup);
    }

    public void serializeDocument(Writer writer) throws IOException
    {
        writer.write(markup);
        writer.flush();
    }

    public String toString()
    {
        return markup;
    }
}

/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * what gives the field-help (title and text) contents of an input component.
 */
package com.ibm.ps.wcl.core.form;

import com.ibm.ps.wcl.core.RenderingContext;

import java.util.Vector;

public interface IFDAContentCallback
{
    public Vector getFDAContents(RenderingContext rc);
}

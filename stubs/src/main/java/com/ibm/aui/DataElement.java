/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.aui), which cannot be
 * had: an element of a data definition.
 */
package com.ibm.aui;

public interface DataElement
{
}

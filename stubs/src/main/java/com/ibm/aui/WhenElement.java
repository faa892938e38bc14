/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.aui), which cannot be
 * had: a condition element of a panel definition.
 */
package com.ibm.aui;

public interface WhenElement
{
}

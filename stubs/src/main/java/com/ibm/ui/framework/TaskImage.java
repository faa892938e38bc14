/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.ui.framework), which
 * cannot be had: an image value of a table cell; only ever a cast target.
 */
package com.ibm.ui.framework;

public class TaskImage
{
}

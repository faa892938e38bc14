/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.ui.framework), which
 * cannot be had: the capabilities a data bean may report; every bean here reports none (null).
 */
package com.ibm.ui.framework;

public class Capabilities
{
}

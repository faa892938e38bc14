/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.ui.framework), which
 * cannot be had: thrown when the code names an element, group or panel the panel definitions do not
 * hold. Unchecked: the callers catch it around calls that declare nothing.
 */
package com.ibm.ui.framework;

public class TaskDefinitionException extends RuntimeException
{
    public TaskDefinitionException(String message)
    {
        super(message);
    }
}

/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.ui.framework), which
 * cannot be had: thrown when a panel cannot be loaded or shown. Unchecked: some callers catch it
 * around calls that declare nothing, others catch nothing.
 */
package com.ibm.ui.framework;

public class TaskManagerException extends RuntimeException
{
    public TaskManagerException(String message)
    {
        super(message);
    }

    public TaskManagerException(String message, Throwable cause)
    {
        super(message, cause);
    }
}

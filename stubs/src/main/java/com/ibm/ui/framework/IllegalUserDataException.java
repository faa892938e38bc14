/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.ui.framework), which
 * cannot be had: thrown by a data bean (setter, verifyChanges) or a listener to refuse what the
 * user entered or did; its message, if any, is shown to the user. Unchecked: the beans throw it
 * from methods that declare nothing.
 */
package com.ibm.ui.framework;

public class IllegalUserDataException extends RuntimeException
{
    public IllegalUserDataException()
    {
        super();
    }

    public IllegalUserDataException(String message)
    {
        super(message);
    }
}

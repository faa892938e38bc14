/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.aui), which cannot be
 * had: the runtime's refusal of what a renderer reported (a value a bean refused, an action a
 * listener vetoed); its message is the one to show.
 */
package com.ibm.aui;

public class DataException extends Exception
{
    public DataException(String message)
    {
        super(message);
    }

    public DataException(RendererException cause)
    {
        super(cause.getMessage(), cause);
    }
}

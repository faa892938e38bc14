/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.aui.shared, the model
 * of a panel definition), which cannot be had: a failure in the model of a panel.
 */
package com.ibm.aui.shared;

public class CmException extends Exception
{
    public CmException(String message)
    {
        super(message);
    }
}

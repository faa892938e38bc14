/*
 * Stand-in for the navigator host of the program's maker (package com.ibm.as400.opnav), which cannot
 * be had: the checked exception of an ObjectName whose property is not known.
 */
package com.ibm.as400.opnav;

public class ObjectNameException extends Exception
{
    public ObjectNameException(String message)
    {
        super(message);
    }
}

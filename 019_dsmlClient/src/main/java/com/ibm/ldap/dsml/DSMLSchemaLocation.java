package com.ibm.ldap.dsml;

/**
 * Where the DSMLv2 XML schema is, for the whole process. While no location is set, requests are
 * only checked to be well-formed XML; once one is set, DsmlSchemaValidate validates them against
 * that schema.
 */
public class DSMLSchemaLocation
{
    private static String s_location = null;

    /**
     * Sets the schema: a file name or a URL.
     */
    public static void setLocation(String location)
    {
        s_location = location;
    }

    static String getLocation()
    {
        return s_location;
    }
}

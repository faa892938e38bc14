/*
 * Stand-in for the legacy portlet API of the portal (org.apache.jetspeed.portlet), which cannot be
 * had: the capabilities a client may have.
 */
package org.apache.jetspeed.portlet;

public class Capability
{
    public static final int HTML_4_0 = 1;
    public static final int HTML_JAVASCRIPT = 2;
    public static final int HTML_NESTED_TABLE = 4;
}

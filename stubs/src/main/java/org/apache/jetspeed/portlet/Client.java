/*
 * Stand-in for the legacy portlet API of the portal (org.apache.jetspeed.portlet), which cannot be
 * had: the device and browser of a request: maker, model, version, markup and capabilities.
 */
package org.apache.jetspeed.portlet;

public interface Client
{
    public String getManufacturer();

    public String getModel();

    public String getVersion();

    public String getMarkupName();

    public boolean isCapableOf(int capability);
}

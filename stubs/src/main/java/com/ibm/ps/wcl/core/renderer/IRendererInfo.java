/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * what a renderer is for: markup language and version, browser and version, device.
 */
package com.ibm.ps.wcl.core.renderer;

public interface IRendererInfo
{
    public String getMarkupLanguage();

    public String getMarkupVersion();

    public String getBrowser();

    public String getBrowserVersion();

    public String getDevice();
}

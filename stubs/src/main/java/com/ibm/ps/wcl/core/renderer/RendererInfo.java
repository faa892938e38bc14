/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * the markup language and version, browser and version and device a page is rendered for; HTML_ALL
 * stands for every HTML renderer.
 */
package com.ibm.ps.wcl.core.renderer;

public class RendererInfo implements IRendererInfo
{
    /** Every HTML renderer. */
    public static final int HTML_ALL = 1;

    private String markupLanguage;
    private String markupVersion;
    private String browser;
    private String browserVersion;
    private String device;

    public RendererInfo(String markupLanguage, String markupVersion, String browser, String browserVersion,
        String device)
    {
        this.markupLanguage = markupLanguage;
        this.markupVersion = markupVersion;
        this.browser = browser;
        this.browserVersion = browserVersion;
        this.device = device;
    }

    public RendererInfo(int kind)
    {
        this(kind == HTML_ALL ? "html" : null, null, null, null, null);
    }

    public RendererInfo(String markupLanguage, String markupVersion, Object deviceContext)
    {
        this(markupLanguage, markupVersion, null, null, deviceContext == null ? null : deviceContext.toString());
    }

    public String getMarkupLanguage()
    {
        return markupLanguage;
    }

    public void setMarkupLanguage(String markupLanguage)
    {
        this.markupLanguage = markupLanguage;
    }

    public String getMarkupVersion()
    {
        return markupVersion;
    }

    public void setMarkupVersion(String markupVersion)
    {
        this.markupVersion = markupVersion;
    }

    public String getBrowser()
    {
        return browser;
    }

    public void setBrowser(String browser)
    {
        this.browser = browser;
    }

    public String getBrowserVersion()
    {
        return browserVersion;
    }

    public void setBrowserVersion(String browserVersion)
    {
        this.browserVersion = browserVersion;
    }

    public String getDevice()
    {
        return device;
    }

    public void setDevice(String device)
    {
        this.device = device;
    }
}

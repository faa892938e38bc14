/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * a resource (image, style sheet) named by its path under the web application.
 */
package com.ibm.ps.wcl.core.resource;

public class PathResource
{
    private String path;

    public PathResource(String path)
    {
        this.path = path;
    }

    public String getPath()
    {
        return path;
    }
}

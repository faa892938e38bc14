/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * an image from a resource path.
 */
package com.ibm.ps.wcl.core.markup;

import com.ibm.ps.wcl.core.RenderingContext;
import com.ibm.ps.wcl.core.WComponent;
import com.ibm.ps.wcl.core.resource.PathResource;
import com.ibm.ps.wcl.core.resource.ResourceLoader;

public class WImage extends WComponent
{
    public static final int WIMAGE_TYPE = 34;

    private PathResource resource;
    private String align = null;
    private String altText = null;
    private String height = null;
    private String width = null;

    public WImage(PathResource resource)
    {
        this.resource = resource;
    }

    public boolean isOfType(int type)
    {
        return type == WIMAGE_TYPE || super.isOfType(type);
    }

    public PathResource getResource()
    {
        return resource;
    }

    public void setAlign(String align)
    {
        this.align = align;
    }

    public void setAltText(String altText)
    {
        this.altText = altText;
    }

    public void setHeight(String height)
    {
        this.height = height;
    }

    public void setWidth(String width)
    {
        this.width = width;
    }

    protected void render(RenderingContext rc, StringBuffer sb)
    {
        String path = resource == null ? "" : resource.getPath();
        ResourceLoader loader = rc == null ? null : rc.getResourceLoader();
        String src = loader == null ? path : loader.getURL(path);
        sb.append("<img").append(commonAttributes()).append(" src=\"").append(escape(src)).append('"');
        sb.append(" alt=\"").append(escape(altText == null ? "" : altText)).append('"');
        if (align != null)
        {
            sb.append(" align=\"").append(escape(align)).append('"');
        }
        if (height != null)
        {
            sb.append(" height=\"").append(escape(height)).append('"');
        }
        if (width != null)
        {
            sb.append(" width=\"").append(escape(width)).append('"');
        }
        sb.append(">\n");
    }
}

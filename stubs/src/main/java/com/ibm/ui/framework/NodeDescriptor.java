/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.ui.framework), which
 * cannot be had: a tree node added with UserTaskManager.addNode: name, title, pictures for the
 * closed and the opened node, and whether it is to be shown expanded.
 */
package com.ibm.ui.framework;

public class NodeDescriptor extends ItemDescriptor
{
    private boolean expandRequested;
    private String imageSrc;
    private String imageSrcOpened;

    public NodeDescriptor(String name, String title)
    {
        super(name, title);
    }

    public void setExpandRequested(boolean expand)
    {
        expandRequested = expand;
    }

    public boolean isExpandRequested()
    {
        return expandRequested;
    }

    public void setImageSrc(String src)
    {
        imageSrc = src;
    }

    public String getImageSrc()
    {
        return imageSrc;
    }

    public void setImageSrcOpened(String src)
    {
        imageSrcOpened = src;
    }

    public String getImageSrcOpened()
    {
        return imageSrcOpened;
    }
}

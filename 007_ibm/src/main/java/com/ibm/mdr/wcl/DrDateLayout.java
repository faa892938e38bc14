package com.ibm.mdr.wcl;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.mdr.DrDataItemLayout;
import com.ibm.mdr.DrRenderer;

/**
 * DrDateLayout class. 
 */
public class DrDateLayout
    extends DrDataItemLayout
{
    private static final String CLAS = "DrDateLayout";
    public static final String COPYRIGHT = "(C) Copyright Example Corp. 2000-2002";

    /**
     * layout() - overrides the base class and delegates to its layout.
     * <P>
     * @param node the element to lay out
     * @param renderer renderer to be used
     */
    public void layout(CmDataElement node, DrRenderer renderer)
    {
        // Dates need no layout of their own; they are laid out exactly as a generic data item.
        super.layout(node, renderer);
    }
}

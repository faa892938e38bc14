/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.aui.shared, the model
 * of a panel definition), which cannot be had: an element of the model: its tag, name (qualified
 * Group.Element inside wizard steps and tabs), type code, parent and children, attributes.
 */
package com.ibm.aui.shared;

public interface CmElement
{
    public CmElement[] getChildElements();

    public String getName();

    public CmDataElement getParentElement();

    public String getTagName();

    public int getType();

    public boolean isOfType(int type);

    public void setAttribute(String name, String value);
}

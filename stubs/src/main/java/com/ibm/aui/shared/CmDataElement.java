/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.aui.shared, the model
 * of a panel definition), which cannot be had: an element of a panel as the renderer reads it:
 * captions, hint, error message, style properties, attributes, the renderer showing it and the user
 * it is shown to.
 */
package com.ibm.aui.shared;

import com.ibm.aui.DataElement;
import com.ibm.aui.Renderer;

import java.util.Enumeration;
import java.util.Vector;

public interface CmDataElement extends CmElement, DataElement
{
    public Enumeration elements();

    public String getAttribute(String name);

    public String getAttribute(int id);

    public CmMetaElement getCaptionElement();

    public String getCaptionImageSrc();

    public Character getCaptionMnemonic();

    public String getCaptionText();

    public String getCaptionTextInHTML();

    public String getErrorMessage();

    public String getHintText();

    public int getIntStyleProperty(String name, int defaultValue);

    public Vector getLogicalChildren();

    public Renderer getRenderer();

    public String getStyleProperty(String name);

    public CmUser getUser();

    public Object getUserObject();

    public boolean isSelected();

    public void setCaptionText(String text);

    public void setErrorMessage(String message);

    public void setUser(CmUser user);

    public void setUserObject(Object object);
}

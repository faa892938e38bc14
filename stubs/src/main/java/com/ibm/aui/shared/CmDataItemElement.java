/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.aui.shared, the model
 * of a panel definition), which cannot be had: a data item (STRING, NUMBER, DATE, TIME, BOOLEAN):
 * its value as text, its bean binding and its state.
 */
package com.ibm.aui.shared;

public interface CmDataItemElement extends CmDataElement, CmValueContainer
{
    public String getBinding();

    public String getFormatBinding();

    public boolean isEnabled();

    public boolean isMandatory();

    public boolean isNotifyComplete();

    public boolean isReadOnly();

    public boolean isValid();

    public void setValid(boolean valid);

    public void setValue(String value);
}

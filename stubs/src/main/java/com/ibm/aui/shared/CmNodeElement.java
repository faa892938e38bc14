/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.aui.shared, the model
 * of a panel definition), which cannot be had: a NODE of a TREE: its binding and its state (0
 * closed, 1 open, 2 leaf).
 */
package com.ibm.aui.shared;

public interface CmNodeElement extends CmDataElement
{
    public String getBinding();

    public int getState();

    public void setState(int state);
}

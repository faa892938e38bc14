/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.aui.shared, the model
 * of a panel definition), which cannot be had: a NUMBER element: its limits, step and precision.
 */
package com.ibm.aui.shared;

public interface CmNumberElement extends CmDataItemElement
{
    public int getIncrement();

    public double getMax();

    public double getMin();

    public String getPrecision();

    public boolean isShown();

    public void setMax(int max);

    public void setMin(int min);
}

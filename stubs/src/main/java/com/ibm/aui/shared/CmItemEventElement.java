/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.aui.shared, the model
 * of a panel definition), which cannot be had: a reaction to an item: show, enable or select
 * another element.
 */
package com.ibm.aui.shared;

public interface CmItemEventElement
{
    public Integer getEnableAction();

    public String getItemName();

    public Integer getSelectAction();

    public Integer getShowAction();
}

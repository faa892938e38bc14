/*
 * Stand-in for the navigator host of the program's maker (package com.ibm.as400.opnav), which cannot
 * be had: the contract of a plug-in's list of items. The host (Navigator) calls initialize
 * with the container, open, then reads the items, their images and columns.
 */
package com.ibm.as400.opnav;

public interface ListManager
{
    void initialize(ObjectName container);

    void open();

    String getErrorMessage();

    /** 3 once the list is complete. */
    int getStatus();

    int getItemCount();

    ItemIdentifier itemAt(int index);

    int getAttributes(ItemIdentifier item);

    /** Class-path resource of the item's image in a list view style (3 details, 4 icons). */
    String getImageFile(ItemIdentifier item, int listViewStyle);

    ColumnDescriptor[] getColumnInfo();

    String getColumnData(ItemIdentifier item, int columnID);

    Object getListObject(ObjectName item);

    void close();

    void prepareToExit();
}

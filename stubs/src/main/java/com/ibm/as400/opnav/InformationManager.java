/*
 * Stand-in for the navigator host of the program's maker (package com.ibm.as400.opnav), which cannot
 * be had: the contract of a plug-in's answers about its frame (FRAME_TITLE, FRAME_ICON,
 * FRAME_DIMENSIONS, FRAME_CLOSE, ROOT_LISTMANAGER ...), asked by the host (Navigator).
 */
package com.ibm.as400.opnav;

public interface InformationManager
{
    void initialize(ObjectName objectName);

    Object[] queryInformation(String requestType);

    void prepareToExit();
}

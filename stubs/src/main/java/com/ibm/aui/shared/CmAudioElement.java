/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.aui.shared, the model
 * of a panel definition), which cannot be had: an audio caption; the definitions here have none.
 */
package com.ibm.aui.shared;

public interface CmAudioElement extends CmDataElement
{
}

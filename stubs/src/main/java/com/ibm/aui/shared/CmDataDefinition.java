/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.aui.shared, the model
 * of a panel definition), which cannot be had: the data definition of a shown panel as the renderer
 * reads it, with its help settings (the panels here have none), resource and panel name.
 */
package com.ibm.aui.shared;

import com.ibm.aui.DataDefinition;

public interface CmDataDefinition extends DataDefinition
{
    public String getHelpTopicID(int type);

    public int getHelpType();

    public String getEclipseHelpPlugin();

    /** The panel-definition resource (com.ibm.ldap.IDSAdmin.ConsoleServers) and the panel's name. */
    public String getResourceName();

    public String getDataGroup();
}

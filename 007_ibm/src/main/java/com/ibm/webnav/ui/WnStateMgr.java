package com.ibm.webnav.ui;

import com.ibm.aui.shared.CmTableElement;

/**
 * The WebNav state manager's share of the renderers' state-tree work.
 */
public class WnStateMgr
{
    /**
     * Prepares a table before its creators run. The tables of the web renderer read their rows,
     * selection, sort and filter criteria from the model themselves, so there is nothing to
     * prepare for them here.
     */
    public static void preprocessTable(CmTableElement table)
    {
    }
}

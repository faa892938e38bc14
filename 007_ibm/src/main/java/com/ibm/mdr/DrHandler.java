package com.ibm.mdr;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.ps.wcl.core.WComponent;

/**
 * Class <code>DrHandler</code> is the base class created for the handlers. All of the java property listeners will inherit from this class
 */
public abstract class DrHandler extends DrListener
{

///////////////////////////////////////////////////////////////////////////////
// Public Methods
///////////////////////////////////////////////////////////////////////////////

/////////////////////////////////////////////////////////////////
// PUBLIC METHOD
/**
 * Constructor.
 *
 * @param node -- CmDataElement -- the data element being proxied -- Input
 * @param renderer -- DrRenderer -- the renderer for this session -- Input
 * @param compToProxy -- WComponent -- the WCL component to be proxied (if applicable) -- Input
 */
public DrHandler(CmDataElement node, DrRenderer renderer, WComponent compToProxy)
{
    // The node, renderer and proxied component are handled by DrListener; this base class adds no
    // state of its own.
    super(node,renderer,compToProxy);
}

}

package com.ibm.mdr;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmEnablable;
import com.ibm.aui.shared.CmShowable;
import com.ibm.ps.wcl.core.WComponent;

/**
 * Component bridge that keeps a component's enabled and visible states in step.
 */
public class DrPpcH4CBridge extends DrCBridge implements IDrCBridge
{
	/**
	 * The node must implement CmShowable and CmEnablable, or the casts throw. Disabling a shown
	 * node also hides it, and visibility changes only take effect while the node is enabled.
	 */
	public DrPpcH4CBridge()
	{
	}
	
       /**
        * Set the 'enabled' state for a given component
        * @param wComponent the component to set the state on
        * @param becomeEnabled enable it?
        * @param node the data node used for checking its visible state
        */
	public  void setEnabled( WComponent wComponent, boolean becomeEnabled,  CmDataElement node )
	{
		//Nothing can be shown if not enabled.
               wComponent.setEnabled( becomeEnabled );
               // We might need to change the visible state.
               if ( ( (CmShowable)node ).isShown() )
                      wComponent.setVisible( becomeEnabled );
	}


	// IDrCBridge Methods

       /**
        * Set a components visible state
        * @param wComponent the component to mark
        * @param becomeVisible visible state to set the component to
        * @param node the node used for checking its enabled state
        */
	public void setVisible( WComponent wComponent, boolean becomeVisible,  CmDataElement node )
	{
		//nothing can be visible if not enabled
		if( ((CmEnablable)node).isEnabled() )
			wComponent.setVisible( becomeVisible );
	}
}

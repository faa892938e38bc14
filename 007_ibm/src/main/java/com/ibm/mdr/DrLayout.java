package com.ibm.mdr;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.ps.wcl.core.WComponent;
import com.ibm.ps.wcl.core.WContainer;

/**
 * DrLayout is responsible for building a layout and attaching 
 * listeners, actions, and any appropriate components. 
 * When the Dr infrastructure deals with layouts, it deals
 * with it in terms of this abstraction.
 * <p/>
 * A layout keeps a body component and a caption component; either
 * may be a container holding further components, which are removed
 * and destroyed together with it.
 */
public abstract class DrLayout implements IDrDefines
{

	/**
	 * Java copyright notice.
	 *
	 */
	public final static String COPYRIGHT = "(C) Copyright Example Corp. 2000-2002";
	
	// addressability to parent and root layout factories
	protected DrLayoutFactory layoutFactory = null; 
	// the main part of the body, etc., element (e.g. a list aside from label)
	protected WComponent bodyLayout = null;
	// the caption part of the body, etc., element (e.g. a label aside from list)
	protected WComponent captionLayout = null;

	/**
	 * Perform the layout.
	 * @param element
	 * @param rr
	 */
	public abstract void layout(CmDataElement element,DrRenderer rr);

	/**
	 * Save the DrLBridge.
	 * @param anBridge  is the bridge instance.
	 */
	public void setBridge(CmDataElement element,DrLBridge anBridge)
	{
		// The bridge is stored on the element's descriptor, not in this layout, so destroy() never
		// clears it.
		DrDescriptor desc = DrUtilities.getDescriptor(element); ;
		desc.lBridge = anBridge;
	}

	/**
	 * Store all layout factories in a master factory.
	 * @param aLayoutFactory is the layout factory.
	 */
	public void setLayoutFactory(DrLayoutFactory aLayoutFactory)
	{
		layoutFactory = aLayoutFactory;
	}

	/**
	 * Get the layout factory.
	 * @return the layout factory.
	 */
	public DrLayoutFactory getLayoutFactory()
	{
		return (layoutFactory);
	}

	/**
	 * Save the main layout.
	 * @param aLayout is the layout container object.
	 */
	public void setLayout(WComponent aLayout)
	{
		// The body component is owned by this layout, and destroy() later removes and destroys it.
		bodyLayout = aLayout;
	}

	/**
	 * Get the layout.
	 * @return Returns the body layout.
	 */
	public WComponent getLayout()
	{
		return (bodyLayout);
	}

	/**
	 * Save the caption layout.
	 * @param aLayout is the caption layout.
	 */
	public void setCaptionLayout(WComponent aLayout)
	{
		captionLayout = aLayout;
	}

	/**
	 * Get caption layout.
	 * @return caption layout.
	 */
	public WComponent getCaptionLayout()
	{
		return (captionLayout);
	}

	/**
	 * Release the body and caption components and the factory reference.
	 */
	public void destroy()
	{
		if (bodyLayout != null)
		{
			// A container is emptied before it is destroyed, so its children go together with it.
			if( bodyLayout.isOfType(WContainer.WCONTAINER_TYPE) )
			{
				WContainer con = (WContainer) bodyLayout;
				con.removeAll();
			}
			bodyLayout.destroy();
			// Nulling the field makes a second destroy() skip this block.
			bodyLayout = null;
		}
		if (captionLayout != null)
		{
			if( captionLayout.isOfType(WContainer.WCONTAINER_TYPE) )
			{
				WContainer con = (WContainer) captionLayout;
				con.removeAll();
			}
			captionLayout.destroy();
			captionLayout = null;
		}
		// After destroy() a layout holds no body, caption or factory and needs
		// setLayout/setLayoutFactory before reuse.
		layoutFactory = null;
	}
}

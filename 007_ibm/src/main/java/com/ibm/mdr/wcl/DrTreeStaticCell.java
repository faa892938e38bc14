/*
 * Renders one tree row as a caption plus an icon that is held as child 0 of the cell container.
 * The cell is reused: init blanks every text child and removes the image at index 0. setText then
 * writes the caption, and setImage inserts either the creator's caption image or a default leaf,
 * open or closed image, each sized to 15. Calling init before setImage keeps a reused cell from
 * stacking images.
 */
package com.ibm.mdr.wcl;

import com.ibm.aui.UserContext;
import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmElement;
import com.ibm.aui.shared.CmNodeElement;
import com.ibm.mdr.DrCreator;
import com.ibm.mdr.DrLog;
import com.ibm.mdr.DrUtilities;
import com.ibm.mdr.IDrDefines;
import com.ibm.ps.wcl.core.WComponent;
import com.ibm.ps.wcl.core.WContainer;
import com.ibm.ps.wcl.core.cell.DefaultCell;
import com.ibm.ps.wcl.core.markup.WImage;
import com.ibm.ps.wcl.core.markup.WTextComponent;
import com.ibm.webnav.html32.WnWebUtils;

//===================================================================================
public class DrTreeStaticCell extends DefaultCell 
implements IDrDefines
{
	////////////////////////////////////////////////////////////////////////////
	//                      CONSTANT VARIABLES
	////////////////////////////////////////////////////////////////////////////
	public static final String COPYRIGHT = "(C) Copyright IBM Corp. 2000-2002";

	private static final String CLAS = "DrTreeSelectableCell";
	private static final boolean DEBUG = false;
	/**
	 * Relative image paths, passed to DrImageCreator together with the renderer's URI.
	 */
	static final String LEAF_IMAGE_SRC = "media/WnTrLeaf.gif";
	static final String OPEN_IMAGE_SRC = "media/WnTrOpen.gif";
	static final String CLOSED_IMAGE_SRC = "media/WnTrClosed.gif";
	
	/**
	 * A string because setHeight and setWidth take strings. Every image this cell adds is 15 by
	 * 15.
	 */
	private static final String IMAGE_SIZE = "15";

	////////////////////////////////////////////////////////////////////////////
	//                      CONSTRUCTORS
	////////////////////////////////////////////////////////////////////////////
	public DrTreeStaticCell() 
	{
		super();
	}
	
	public DrTreeStaticCell(WTextComponent text) 
	{
		super(text);
	}

	////////////////////////////////////////////////////////////////////////////
	//                      PUBLIC METHODS
	////////////////////////////////////////////////////////////////////////////
	public void init()
	{		
		// Text is cleared before the image is removed, so the text children are blanked even when
		// child 0 is not an image.
		setText("");
		WImage oldImage = getImage();
		if (oldImage != null)
			((WContainer)this).remove(oldImage);
	}

	public WImage getImage() 
    throws ClassCastException
	{
		WImage img = null;
		// Only child 0 is checked, which is where setImage inserts. A non-image there is logged
		// and null is returned.
		WComponent comp = ((WContainer)this).getChildComponent(0);
		if (comp.isOfType(WImage.WIMAGE_TYPE))
		{
			img = (WImage)comp;
		}
		else
		{
			DrLog.log(LWARN, null, CLAS + ".getImage found non WImage " + comp);
			img = null;
		}			
		return img;
	}

	public void setImage(CmDataElement node)
	{
		DrCreator creator = DrUtilities.getCreator(node);
		WComponent captionImage = (WImage)creator.getCapImage();
		WImage image = null;

		// An image supplied by the element's creator takes priority over the default icons and
		// gets the hint text as its alt text.
		if (captionImage != null && captionImage.isOfType(WImage.WIMAGE_TYPE))
		{
			image = (WImage)captionImage;
			((WContainer)this).add(image,0);
			image.setHeight(IMAGE_SIZE);
			image.setWidth(IMAGE_SIZE);
			image.setAltText(WnWebUtils.deNull(node.getHintText()));
		}
		else
		{
			// tree nodes show an open or closed image, everything else a leaf image
			if (((CmElement)node).isOfType(21))
			{	
				// State 0 picks the closed image. Any other state value picks the open image.
				if (((CmNodeElement)node).getState() == 0)
					((WContainer)this).add(getClosedImage(node), 0);
				else
					((WContainer)this).add(getOpenImage(node),0);
			}
			else
			    ((WContainer)this).add(getLeafImage(node),0);
			
		}
	}
	
	public WImage getLeafImage(CmDataElement node)
	{	
		return makeImage(LEAF_IMAGE_SRC, node);
	}
	
	public WImage getOpenImage(CmDataElement node)
	{
		return makeImage(OPEN_IMAGE_SRC, node);
	}

	public WImage getClosedImage(CmDataElement node)
	{
		return makeImage(CLOSED_IMAGE_SRC, node);
	}

	/**
	 * Creates an image from the hint, URI and locale of the node that is passed.
	 */
	private static WImage makeImage(String src, CmDataElement node)
	{
		String hint = node.getHintText();
		// The hint text is passed in both text positions. The locale comes from the element's
		// user, which is cast to UserContext.
		WImage image = DrImageCreator.makeImage(src, node.getRenderer().getURI(), hint, hint, ((UserContext)node.getUser()).getLocale());
		image.setHeight(IMAGE_SIZE);
		image.setWidth(IMAGE_SIZE);
		// Left alignment places the icon beside the caption text.
		image.setAlign("left");
		return image;
	}

	public void setText(CmDataElement node)
    throws ClassCastException
	{
		String displayText = null;		
		
		displayText = DrUtilities.getActualCaptionText(node);

		// fall back to a default caption when the element has none
		if (displayText == null) 
		{
			displayText = 
				node.getUser().getString("com.ibm.webnav.html32.WnHtml32MRI",
					"025");		
			// The warning names the element, so a missing caption can be traced to its element
			// while the row still shows the default text.
			DrLog.log(LWARN, node.getUser(), CLAS + ".setText detected a null caption for " + ((CmElement)node).getName());			
		}
		setText(displayText);
	}
	
	public void setText(String text)
    throws ClassCastException
	{
		WComponent comp = null;

		// Every text child gets the same text, not only the first. With no text children the call
		// does nothing.
		for (int i=0; i < ((WContainer)this).getChildComponentCount(); i++)
		{
			comp = ((WContainer)this).getChildComponent(i);
			if (comp != null && comp.isOfType(WTextComponent.WTEXTCOMPONENT_TYPE))
			{
				WTextComponent textComp = (WTextComponent) comp;
				textComp.setText(text);
			}
		}
	}

	public void reset()
	{
	}

	/**
	 * Each cell builds its own images, so no shared image is left to clear.
	 */
	public void destroy()
	{
	}
}

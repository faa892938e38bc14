/*
 * Creates the image control for an image node and keeps it in sync with later caption and hint
 * changes. create() makes itself the node's creator on its descriptor. It builds a WImage from the
 * node's source, resolved through findMediaPath with the renderer URI and the user's locale. It
 * then sets IDs, alt text, an optional caption and the enabled, visible and description flags.
 * setCaptionText writes directly into a text caption, and setHintText also refreshes the image's
 * alt text. Caption image and audio source updates are ignored.
 */
package com.ibm.mdr.wcl;

import com.ibm.aui.UserContext;
import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmElement;
import com.ibm.aui.shared.CmImageElement;
import com.ibm.mdr.DrComponentCreator;
import com.ibm.mdr.DrDescriptor;
import com.ibm.mdr.DrLog;
import com.ibm.mdr.DrRenderer;
import com.ibm.mdr.DrUtilities;
import com.ibm.mdr.IDrDefines;
import com.ibm.ps.wcl.core.WComponent;
import com.ibm.ps.wcl.core.markup.WImage;
import com.ibm.ps.wcl.core.markup.WTextComponent;
import com.ibm.ps.wcl.core.resource.PathResource;

import java.util.Locale;

/**
 *
 *  Class which creates the Workplace image control
 *
 ********************************************************************/
public class DrImageCreator extends DrComponentCreator implements IDrDefines
    {
    public static final String COPYRIGHT = "(C) Copyright IBM Corp. 2000-2002";

	private static final String CLAS = "DrImageCreator";
	private static final boolean DEBUG = false;
    
    /*---------------------------------------------
     - create
    ---------------------------------------------*/
    public void create(CmDataElement inNode, DrRenderer renderer)
        {
		// Diagnostic logging runs only when ISDIAGHON is on.
		if (ISDIAGHON) 
			DrLog.log(LDIAGH, renderer.getUser(), CLAS + ".create " + inNode);

        CmImageElement node = null;
        String text = null;

        try
            {
            // A failed cast is only logged as a warning, and processing continues with node null.
            node = (CmImageElement) inNode;
            }
        catch( Exception e )
            {
            DrLog.log(LWARN,  renderer.getUser(), CLAS + ".create " + inNode.getType() + " to " + this.getClass() + e);
            }
		
        // Without a descriptor the method returns before any component is built or any creator is
        // registered.
        DrDescriptor descriptor = getDescriptor(node);
        if( null == descriptor )
            {
            DrLog.log(LWARN,  renderer.getUser(), CLAS + ".create: the descriptor is null for " + node.getName());
            return;
            }
        descriptor.creator = this;		
		DrUtilities.setMyChoiceWidget(node);

        String hint = node.getHintText();
        // The hint text serves as both the alt text and the description of the image.
        WImage bodyGui = makeImage(node.getSrc(), renderer.getURI(), hint, hint, ((UserContext)renderer.getUser()).getLocale());
        
        // Gives the image an ID with the "image" tag, and the caption below gets one with
        // "caption".
        DrUtilities.setId(bodyGui,node,"image");
 
        text = node.getHintText();
        if(text!=null)
            {
            bodyGui.setAltText(text);
            }		

        // save the body component as part of the structure
        body = bodyGui;

        // set the text on the tag as the caption
        text = DrUtilities.getActualCaptionText(node); 
        // A caption component is created only when the node has actual caption text; otherwise
        // caption keeps its prior value.
        if (text != null)
            {
            // save the caption as part of the structure
            caption = DrUtilities.getCaptionComponent(node);
            DrUtilities.setId(caption,node,"caption");
            }

        // if there is an image reference for the caption....
        createCaptionImage(node);

		createCaptionAudio(node);

        // set the enable/disable flag
        setComponentsEnabled((boolean)node.isEnabled());
        
        // set the visible/hidden flag
        setComponentsVisible((boolean)node.isShown());

 
        // help
        setComponentsDescription( node.getHintText());
        }

	/*---------------------------------------------
	 - makeImage
	----------------------------------------------*/
	public static WImage makeImage(String src, String uri, String altText, String description, Locale loc)
		{
		// makeImage is static, so it can build images without a creator instance; the media path
		// is resolved from the source, the base URI and the locale.
		String path = DrUtilities.findMediaPath(src, uri, loc);

		if (ISDIAGHON)
			DrLog.log(LDIAGM, null, CLAS + ".makeImage img='" + path);

		WImage image = new WImage(new PathResource(path));

		image.setAltText(altText);
		image.setDescription(description);

		return image;
		}

    /*---------------------------------------------
     - setCaptionText
    ---------------------------------------------*/
    public void setCaptionText( CmDataElement node, String text )
        {
        if (ISDIAGHON)
		{
		DrLog.log(LDIAGH, null, CLAS + ".setCaptionText setting the caption text to "
													+text+" for "+node);
		}

        // A text-component caption gets the text directly, any other caption type goes to the
        // superclass, and a null caption is left alone.
        WComponent cap = getCaptionComponent();

        if( cap != null )
			{
			if (cap.isOfType(WTextComponent.WTEXTCOMPONENT_TYPE))
				{
				WTextComponent comp = (WTextComponent) cap;
				comp.setText(text);
				}
			else
				super.setCaptionText(node, text);
			}
    	}
		
	// images shall not have caption image/audio
	public void setCaptionImageSource(CmDataElement node, String uri) { }
	/**
	 * This override does nothing, matching the empty override above it.
	 */
	public void setCaptionAudioSource(CmDataElement node, String uri) { }

	/*-------------------------------------------
		setHintText
	-------------------------------------------*/
	public void setHintText(CmDataElement node, String text)
		{
		// The superclass handles the hint first; then, if the body is a WImage, its alt text is
		// set to the same text.
		super.setHintText(node,text);
		WComponent comp = getBodyComponent();
		if (comp != null)
			{
			if (comp.isOfType(WImage.WIMAGE_TYPE))
				{
				((WImage)comp).setAltText(text);
				}
			}
		}
    }

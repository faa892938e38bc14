package com.ibm.mdr;

import com.ibm.aui.Renderer;
import com.ibm.aui.shared.CmDataElement;

/**
* This is the Creator for an MDR Component CmElement.
* All Component Creators must derive from DrComponentCreator in order for logical containment to be able
* to function.
* 
* 
*  @see DrCreator
*  @see DrLayout
*  @see DrParentLayout
*  @see DrParentCreator
*/
public class  DrComponentCreator  
    extends DrCreator
	implements IDrDefines
{
	public static final String    COPYRIGHT     = "(C) Copyright IBM Corp. 2000-2002";

    /**
     * Prefix for this class's log messages.
     */
    private static String CLAS = "DrComponentCreator";


    /**
     * create()
     * <br>Logs the creation request; subclasses create the widget.
     * 
     * @param   CmDataElementNode is a CmElement
     * @see DrCreator
     */
    public   void  create(CmDataElement node, DrRenderer renderer)
    {
		// The renderer is read only when diagnostics are on. The base class builds no widget, so
		// subclasses must override create() to produce one.
		if ( ISDIAGHON ) { DrLog.log( LDIAGH, renderer.getUser(), CLAS + ".create() for " + node );	}
	}






    /**
     * setCaptionText()
     * <br>adds the element to the renderer's rebuild list so that
     * the new caption is picked up.
     * 
     * @param   CmDataElementNode is a CmElement
     * @see DrCaptionedBlock
     */
    public   void setCaptionText(CmDataElement node, String text)
    {
        // Queue the element for rebuilding so the new caption is applied.
        Renderer renderer = node.getRenderer();
        // Only a DrRenderer has a rebuild list. With any other renderer, or none, the caption
        // change has no effect. The text argument is not stored here.
        if( renderer instanceof DrRenderer ) {
            ((DrRenderer)renderer).addElementToRebuildList( node );
        }
    }


    /**
     * setCaptionImageSource()
     * <br>does nothing in the base class.
     * 
     * @param   CmDataElementNode is a CmElement
     * @param   URI to an image
     * @see DrCaptionedBlock
     */
    public   void  setCaptionImageSource(CmDataElement node, String uri)           {            }

    
    /**
     * setCaptionAudioSource()
     * <br>does nothing in the base class.
     * 
     * @param   CmDataElementNode is a CmElement
     * @param   URI to an audio source
     * @see DrCaptionedBlock
     */
    public   void  setCaptionAudioSource(CmDataElement node, String uri)           {            }

    
    /**
     * setValue()
     * <br>does nothing in the base class.
     * 
     * @param   CmDataElementNode is a CmElement
     * @param   value is the value to set the component to
     * @see DrCaptionedBlock
     */
    public   void  setValue(CmDataElement node, String value)    { }


    /**
     * setValid()
     * <br>does nothing in the base class.
     * 
     * @param   CmDataElementNode is a CmElement
     * @param   valid is a boolean specifying whether the component is valid
     * @see DrCaptionedBlock
     */
    public   void  setValid(CmDataElement node, boolean valid)  {   }



    /** 
     * destroy()
     * <br>The destroy method in the base DrCreator
     * purges all instance variable.
     */
    public void  destroy()
    {
        // Subclasses overriding destroy() should also call super so DrCreator's cleanup still
        // runs.
        super.destroy();
    }


}

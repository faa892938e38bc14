package com.ibm.mdr;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmElement;

/**
* This is the base Layout for an MDR Component CmElement.
* 
*  @see DrDesktop
*  @see DrCaptionedBlock
*  @see DrCreator
*  @see DrParentLayout
*  @see DrParentCreator
*/
public class  DrComponentLayout 
    extends DrLayout                                            
{
	public static final String    COPYRIGHT     = "(C) Copyright IBM Corp. 2000-2002";

    private static String CLAS = "DrComponentLayout";

   
	
	
	
	/**
	 * layout() - Logs the layout request; subclasses lay out the widget.
     * 
     * @param   CmDataElementNode is a CmElement
     * @see DrDesktop 
     * @see DrCreator  
     */
    public void layout(CmDataElement node, DrRenderer renderer)
    {
        // The casts and the renderer are used only when diagnostics are on. Subclasses do the
        // actual placement.
        if ( IDrDefines.ISDIAGHON ) { DrLog.log( IDrDefines.LDIAGH, renderer.getUser(), CLAS + ".layout() for " + ((CmElement)node).getTagName() + ":" + ((CmElement)node).getName() ); }
        // the base class doesn't do anything as it doesn't actually know how
        // to lay anything out.
    }





    /** 
     * destroy()
     * <br>The destroy method in the base DrLayout
     * purges the attributes of the instance.
	 */
    public void  destroy()
    {
        // Keeps DrLayout's cleanup. Overrides in subclasses should call super as well.
        super.destroy();
    }


}

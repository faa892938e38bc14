package com.ibm.mdr;

import com.ibm.aui.Renderer;
import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmElement;
import com.ibm.aui.shared.CmSelectable;
import com.ibm.ps.wcl.core.WComponent;
import com.ibm.ps.wcl.core.layout.WTitledLayout;
import com.ibm.ps.wcl.core.markup.WTextComponent;

import java.util.Vector;

/**
* This is the DrContainerCreator for an MDR Container CmElement.
* All Container Creators must derive from DrContainerCreator in order for logical containment to be able
* to function.
* 
* 
*   @see DrDesktop
*  @see DrCaptionedBlock
*  @see DrComponentCreator
*  @see DrComponentLayout
*  @see DrContainerLayout
*/
public class  DrContainerCreator 
	extends DrCreator 
	implements IDrDefines
{

    private static final String   CLAS = "DrContainerCreator";
	public static final String    COPYRIGHT     = "(C) Copyright IBM Corp. 2000-2002";




    /**
     * create()
     * <br>Logs the creation request; subclasses create the widget.
     * 
     * @param   CmDataElementNode is a CmElement
     * @see DrDesktop  
     */
    public   void  create(CmDataElement node, DrRenderer renderer)
    {
		// The renderer is read only when diagnostics are on. Subclasses create the container
		// widget.
		if ( ISDIAGHON ) { DrLog.log( LDIAGH, renderer.getUser(), "DrContainerCreator.create() for " + node );	}

	}



    /**
     * recurseChildren()
     * <br>This method like its name, recurses a particular CmElement 
     * for its children.
     * On the Ppc device, the children of an unselected choice element are skipped.
     *
     * @param   CmDataElement to recurse
     * @see DrDesktop  
     * @see DrCreatorFactory  
     */
    public   void  recurseChildren(CmDataElement node, DrRenderer renderer)
    {

		Vector   kids;
		Object   kid;

        // On Ppc, do not add the children of choice elements that are not selected.
        if (renderer.getDevice().equals( "Ppc" ) && ((CmElement)node).isOfType( 16 ) == false)
        {
            // The descriptor is used with no null check, so every node reaching this point must
            // have one.
            DrDescriptor desc = DrUtilities.getDescriptor( node );
            if( desc.choiceElement != null && node instanceof CmSelectable ) {
                boolean bSelected = ((CmSelectable)node).isSelected();
                if( !bSelected ) {
                    // Only the children are skipped here. The node itself is left to the caller.
                    return;
                }
            }
        }

		// Logical children are walked, not physical ones. Null entries are skipped, and any entry
		// that is not a CmDataElement throws a ClassCastException.
		kids = node.getLogicalChildren();
		if ( null != kids ) 
		{    
			for (int i=0; i<kids.size(); i++)
			{	
				kid = kids.elementAt(i);
				if ( null != kid )
				{
					CmDataElement  kidNode = (CmDataElement)kid;
					// Each child goes back through the factory, so the creator chosen for its tag
					// handles it and its descendants.
					creatorFactory.recurseData( kidNode );
				}
			}
		}
		else 
		{
			if ( ISDIAGHON ) { DrLog.log( LDIAGH, renderer.getUser(), "DrContainerCreator.recurseChildren() no kids to recurse." );	}
		}
	}




  	/**
	 * isASubheading()
	 * determines if this container qualifies as a subheading.
	 *
	 * return    true if the parent's caption component is a titled layout, 
	 * otherwise false
	 */
	public boolean isASubheading(CmDataElement node)
	{
		boolean    subheading     = false;
		CmDataElement  parent;
        DrCreator        parCreator;

		// if there is no parent then this means it is a root component, so it cannot possibly be a subheading
		parent = (CmDataElement) ((CmElement)node).getParentElement();
		if ( null != parent )
		{   // a tab set parent never makes a subheading
            if( DrUtilities.isOfStyle(parent, 2 ) ) {
                subheading = false;
            }
            else {
		        // if the parent has a caption component that is a title, then this is a subheading
		        parCreator = DrUtilities.getCreator( parent );
		        if ( null != parCreator )
		        {
			        // The null check must come first because getCaptionComponent() is called again
			        // for the type test.
			        if (   null != parCreator.getCaptionComponent()
                        && parCreator.getCaptionComponent().isOfType( WTitledLayout.WTITLEDLAYOUT_TYPE ) )
			        {
						subheading = true;
			        }
			        else subheading = false;
		        }
		        else if ( ISDIAGHON ) { DrLog.log( LDIAGH, null, CLAS + ".isASubheading() the parent " + ((CmElement)parent).getName() + " does not have a creator, thus could not determine if " + ((CmElement)node).getName() + " is a subheading" );	}
            }
		}
		else subheading = false;

		if ( ISDIAGVERBOSEON ) { DrLog.log( LVERBOSE, null, "DrContainerCreator.isASubheading: the subheading for " + ((CmElement)node).getName() + " is " + subheading );	}

		return subheading;
	} 



    /**
     * setCaptionText()
     * <br>sets the text of the caption component if it is a text
     * component or a titled layout; otherwise the element is added to
     * the renderer's rebuild list.
     * 
     * @param   CmDataElementNode is a CmElement
     * @see DrCaptionedBlock
     * @see DrComponentCreator
     * @see WTextComponent
     */
    public   void  setCaptionText(CmDataElement node, String text)
    {
		if ( ISDIAGHON ) { DrLog.log( LDIAGH, null, "DrContainerCreator.setCaptionText setting the caption text to " + text + " for " + node );	}

		
		// This reads the caption component of this creator, not of the node, so the creator must
		// be the one made for this node. With no caption component nothing happens, not even a
		// rebuild.
		WComponent  cap = this.getCaptionComponent();
        if (cap != null)
        {
	        // The text component test comes first, so a component of both types gets setText() and
	        // never setTitle().
	        if ( cap.isOfType(WTextComponent.WTEXTCOMPONENT_TYPE) )
	        {
                WTextComponent  comp = (WTextComponent) cap;
		        comp.setText( text );
	        }
            else if (cap.isOfType(WTitledLayout.WTITLEDLAYOUT_TYPE))
            {
		        WTitledLayout  comp = (WTitledLayout) cap;
                comp.setTitle( text );
	        }
            else {
                // Re-process the element so the caption is rebuilt.
                Renderer renderer = node.getRenderer();
                // Any other caption kind is rebuilt, but only when the renderer is a DrRenderer.
                if( renderer instanceof DrRenderer ) {
                    ((DrRenderer)renderer).addElementToRebuildList( node );
                }
            }
		}
	}


    
    /**
     * setCaptionImageSource()
     * <br>does nothing in this class.
     * 
     * @param   CmDataElementNode is a CmElement
     * @param   URI to an image
     * @see DrCaptionedBlock
     * @see DrComponentCreator
     */
    public   void  setCaptionImageSource(CmDataElement node, String uri)           {            }


    
    /**
     * setCaptionAudioSource()
     * <br>does nothing in this class.
     * 
     * @param   CmDataElementNode is a CmElement
     * @param   URI to an audio source
     * @see DrCaptionedBlock
     * @see DrComponentCreator
     */
    public   void  setCaptionAudioSource(CmDataElement node, String uri)           {            }


}

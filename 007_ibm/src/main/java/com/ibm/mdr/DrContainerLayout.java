package com.ibm.mdr;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmElement;
import com.ibm.aui.shared.CmSelectable;
import com.ibm.ps.wcl.core.WComponent;
import com.ibm.ps.wcl.core.WContainer;
import com.ibm.ps.wcl.core.layout.WTitledLayout;

import java.util.Vector;

/**
* This is the base Layout for an MDR Container CmElement.
*
* @see DrDesktop
* @see DrCaptionedBlock
* @see DrCreator
* @see DrParentLayout
* @see DrParentCreator
* @see DrEdtGridLayout
* @see DrGridLayout
*/
public class  DrContainerLayout 
    extends DrLayout
{
    private static final String   CLAS = "DrContainerLayout";
    public static final String    COPYRIGHT     = "(C) Copyright IBM Corp. 2000-2002";
   

	/**
	 * layout() - Logs the layout request; subclasses lay out the widget.
     * 
     * @param   CmDataElementNode is a CmElement
     * @see DrDesktop
     * @see DrCreator
     */
    public void layout(CmDataElement node, DrRenderer renderer)
    {
        // The renderer is read only when diagnostics are on. Subclasses lay out the container.
        if ( IDrDefines.ISDIAGHON ) { DrLog.log( IDrDefines.LDIAGH, renderer.getUser(), CLAS + ".layout() for " + node );	}

	}



    /**
     * isGridLayout() -
     * <br>returns whether the container is a Grid Layout.
     * <br>It is a Grid Layout if both the ROWS and COLUMNS style
     * properties are set to a value other than -1.
     * If not then it is a Single-Layout.
     *
     * @param   CmDataElementNode is a CmElement
     * @return boolean is whether this is a Grid Layout
     * @see DrDesktop
     * @see DrEdtGridLayout
     * @see DrGridLayout
     * @see DrCreator
     * @see DrCaptionedBlock  
     * @see DrParentLayout
     * @see DrParentCreator
     */
    public boolean isGridLayout(CmDataElement node) {
        boolean grid = false;
        int     iRows = -1;
        int     iCols = -1;
        
        iRows = node.getIntStyleProperty("ROWS", -1);
        iCols = node.getIntStyleProperty("COLUMNS", -1);
        // Both properties must be set. Any value but -1 counts, including 0. Example: ROWS=2,
        // COLUMNS=3 gives a grid, but ROWS=2 with COLUMNS unset gives a single layout.
        if ( iRows != -1 && iCols != -1 ) {
            if ( IDrDefines.ISDIAGMON ) { DrLog.log( IDrDefines.LDIAGM, null, 
                CLAS + ".isGridLayout() GridLayout detected. " + 
                "rows=" + iRows + " cols=" + iCols );	}
            grid = true;
        }
        else {
            if ( IDrDefines.ISDIAGMON ) { DrLog.log( IDrDefines.LDIAGM, null, 
                CLAS + ".isGridLayout() Single-Layout detected." );	}
            grid = false;
        }
       return( grid );

    }  



    /**
     * recurseChildren()
     * <br>This method like its name, recurses a particular CmElement 
     * for its children.
     * On the Ppc device, the children of an unselected choice element are skipped.
     *
     * @param   CmDataElement to recurse
     * @see DrDesktop  
     * @see DrLayoutFactory  
     */
    public   void  recurseChildren(CmDataElement node, DrRenderer renderer)
    {

		Vector   kids;
		Object   kid;

        // On Ppc, do not lay out the children of choice elements that are not selected.
        if (renderer.getDevice().equals( "Ppc" ) && ((CmElement)node).isOfType( 16 ) == false)
        {
            DrDescriptor desc = DrUtilities.getDescriptor( node );
            if( desc.choiceElement != null && node instanceof CmSelectable ) {
                boolean bSelected = ((CmSelectable)node).isSelected();
                if( !bSelected ) {
                    return;
                }
            }
        }

		// Null entries are skipped, and a non-CmDataElement entry throws a ClassCastException.
		kids = node.getLogicalChildren();
		if ( null != kids ) 
		{    
			for (int i=0; i<kids.size(); i++)
			{	
				kid = kids.elementAt(i);
				if ( null != kid )
				{
					CmDataElement  kidNode = (CmDataElement)kid;
					// Each child goes through the layout factory, so the layout for its own tag
					// handles it and its descendants.
					layoutFactory.recurseData( kidNode );
				}
			}
		}
		else 
		{
			if ( IDrDefines.ISDIAGHON ) { DrLog.log( IDrDefines.LDIAGH, renderer.getUser(), "DrContainerLayout.recurseChildren() no kids to recurse." );	}
		}
	}



    /**
     * setActualLayout()
     * Sets the body layout.  If the caption layout is a titled layout,
     * the given layout is added to it and the titled layout becomes the
     * body layout; otherwise the given layout is the body layout.
     */
    public   void  setActualLayout(CmDataElement node, WComponent layout)  
	{
		// if there is no caption layout, then just use this as the container
		
		if ( this.getCaptionLayout() != null  )
        {	
            if( this.getCaptionLayout() instanceof WTitledLayout ) {
		        WTitledLayout  title = (WTitledLayout) this.getCaptionLayout();
		        // The titled layout, not the given layout, becomes bodyLayout. Anything later
		        // added to the body lands in the title, and each call adds another layout to it.
		        bodyLayout = title;
                // put the given layout inside the titled layout
                ((WContainer) title).add( layout );
            }
            else {
                // A caption layout that is not titled is ignored, and the given layout becomes the
                // body.
                bodyLayout = layout;
            }
        }
		else 
		{   
			bodyLayout = layout;
		}
	}

}

/*
 * Tree cell renderer that draws each row through a DrTreeStaticCell. renderCell takes the
 * DrTreeNode from the cell info, clears the reused cell, and either shows a placeholder caption
 * for a dummy node or fills in the element's caption and icon. It then returns the cell's own
 * output.
 */
package com.ibm.mdr.wcl;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.mdr.DrLog;
import com.ibm.mdr.DrUtilities;
import com.ibm.mdr.IDrDefines;
import com.ibm.mdr.model.DrTreeNode;
import com.ibm.ps.wcl.components.tree.TreeCellInfo;
import com.ibm.ps.wcl.core.RenderingContext;
import com.ibm.ps.wcl.core.WComponent;
import com.ibm.ps.wcl.core.cell.AWCell;
import com.ibm.ps.wcl.core.cell.CellInfo;
import com.ibm.ps.wcl.core.cell.DefaultHyperlinkCell;
import com.ibm.ps.wcl.core.renderer.RendererException;
import com.ibm.ps.wcl.core.renderer.output.IOutput;
import com.ibm.ps.wcl.renderers.tree.html.HTMLTreeCellRenderer;

//===================================================================================
public class DrTreeStaticRenderer extends HTMLTreeCellRenderer
implements IDrDefines
{
	////////////////////////////////////////////////////////////////////////////
	//                      CONSTANT VARIABLES
	////////////////////////////////////////////////////////////////////////////
	public static final String COPYRIGHT = "(C) Copyright IBM Corp. 2000-2002";

	private static final String CLAS = "DrTreeStaticRenderer";
	private static final boolean DEBUG = false;

	/////////////////////////////////////////////////////////////////////////////
	//                      PUBLIC METHODS
	/////////////////////////////////////////////////////////////////////////////

	/*************************************
	 *  Method:  renderCell
	 *  Description:  Fills the cell with the
	 *  caption and image of the DrTreeNode
	 *  and returns the cell's output.
	 *************************************/
	public IOutput renderCell(RenderingContext rc, AWCell cell, CellInfo cellInfo)
	throws RendererException 
	{
		if (ISDIAGHON)
			DrLog.log(LDIAGH, null, CLAS + ".renderCell " + cell);
		
		// The cell must be a DrTreeStaticCell and the cell value must be a DrTreeNode, or these
		// casts throw.
		DrTreeStaticCell scell = (DrTreeStaticCell)cell;
		DrTreeNode treeNode = (DrTreeNode)cellInfo.getValue();
		CmDataElement dataEl = treeNode.getDataEl();

		// Cells are reused across rows, so text and image from the previous row are cleared first.
		scell.init();

		// A dummy node gets only the placeholder text from the resource bundle and no icon.
		if (DrUtilities.isDummyTreeNode(treeNode, dataEl))
		{
			String dummyCaption = 
				dataEl.getUser().getString("com.ibm.webnav.ui.WnUiMRI", "077");
			scell.setText(dummyCaption);
			return ((WComponent)scell).getOutput(rc);
		}

		// The caption is set first. setImage then inserts the icon at index 0, ahead of the text.
		scell.setText(dataEl);
		scell.setImage(dataEl);

		return ((WComponent)scell).getOutput(rc);
	}

	/**
	 * Returns null for every call. Rows are filled by renderCell.
	 */
	public DefaultHyperlinkCell prepareCell(RenderingContext rc, DefaultHyperlinkCell cell, TreeCellInfo cellInfo)
	{
		return null;
	}
}

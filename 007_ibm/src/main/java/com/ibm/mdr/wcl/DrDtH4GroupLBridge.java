package com.ibm.mdr.wcl;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmSelectable;
import com.ibm.mdr.DrDescriptor;
import com.ibm.mdr.DrLBridge;
import com.ibm.mdr.DrLog;
import com.ibm.mdr.DrRenderer;
import com.ibm.mdr.DrUtilities;
import com.ibm.mdr.IDrDefines;
import com.ibm.ps.wcl.components.notebook.WNotebook;
import com.ibm.ps.wcl.components.notebook.WNotebookPage;
import com.ibm.ps.wcl.core.WContainer;
import com.ibm.ps.wcl.core.layout.AWSimpleLayout;
import com.ibm.ps.wcl.core.layout.WBoxLayout;
import com.ibm.ps.wcl.core.layout.WGridLayout;
import com.ibm.ps.wcl.core.layout.WTitledLayout;
import com.ibm.ps.wcl.core.markup.WHeadMarkup;
import com.ibm.ps.wcl.core.renderer.RendererInfo;

import java.util.Vector;

/**
 * Lays out groups for desktop browsers: the children of a plain group in a box (or in a grid when
 * the group names ROWS and COLUMNS), the two children of a dual group one above the other, and the
 * pages of a tab set as a notebook whose selected page shows its content. The script of a group
 * lists the elements and groups that are enabled and disabled with it.
 */
public class DrDtH4GroupLBridge extends DrLBridge implements IDrGroupLBridge
{
	public static final String COPYRIGHT = "(C) Copyright IBM Corp. 2000-2002";

	private static final String CLAS = "DrDtH4GroupLBridge";

	public void setWidth(AWSimpleLayout layout)
	{
		layout.setWidth("100%");
	}

	public void createLayout(DrGroupLayout groupLayout, CmDataElement node, DrRenderer renderer)
	{
		Vector kids = node.getLogicalChildren();
		if (groupLayout.isGridLayout(node))
		{
			WGridLayout grid = new WGridLayout(node.getIntStyleProperty("ROWS", 1), node.getIntStyleProperty("COLUMNS", 1));
			grid.setGap(5);
			groupLayout.setActualLayout(node, grid);
			for (int i = 0; kids != null && i < kids.size(); i++)
			{
				CmDataElement kid = (CmDataElement) kids.elementAt(i);
				groupLayout.recurseData(kid);
				groupLayout.addToGrid(grid, kid, renderer);
			}
			return;
		}
		WBoxLayout box = new WBoxLayout();
		box.setOrientation(groupLayout.getWCLOrientation(node, box));
		box.setGap(5);
		setWidth(box);
		groupLayout.setActualLayout(node, box);
		for (int i = 0; kids != null && i < kids.size(); i++)
		{
			CmDataElement kid = (CmDataElement) kids.elementAt(i);
			groupLayout.recurseData(kid);
			groupLayout.addToBox(box, kid, renderer);
		}
	}

	/** The first two children one above the other, with a rule between them. */
	public void createDualLayout(DrGroupLayout groupLayout, CmDataElement node, DrRenderer renderer)
	{
		WBoxLayout box = new WBoxLayout();
		box.setOrientation("vertical");
		box.setGap(10);
		box.setWidth(null);
		groupLayout.setActualLayout(node, box);
		Vector kids = node.getLogicalChildren();
		for (int i = 0; kids != null && i < kids.size() && i < 2; i++)
		{
			if (i > 0)
				((WContainer) box).add(new WTitledLayout());
			CmDataElement kid = (CmDataElement) kids.elementAt(i);
			groupLayout.recurseData(kid);
			groupLayout.addToBox(box, kid, renderer);
		}
	}

	public void createSelectableLayout(DrGroupLayout groupLayout, CmDataElement node, DrRenderer renderer)
	{
		createSelectableLayoutTabs(groupLayout, node, renderer, true);
	}

	/**
	 * A notebook with a tab per page; the selected page (or, with bAllPages, every page that was
	 * created) shows its content. Choosing a tab selects that page.
	 */
	public WNotebook createSelectableLayoutTabs(DrGroupLayout groupLayout, CmDataElement node, DrRenderer renderer,
		boolean bAllPages)
	{
		WNotebook tabs = new WNotebook();
		DrUtilities.setId(tabs, node, "tabs");
		tabs.setName(tabs.getID());
		groupLayout.setActualLayout(node, tabs);
		Vector pages = DrUtilities.getPages(node);
		for (int i = 0; i < pages.size(); i++)
		{
			CmDataElement page = (CmDataElement) pages.elementAt(i);
			WNotebookPage wPage = new WNotebookPage(DrUtilities.getActualCaptionText(page));
			tabs.addPage(wPage);
			boolean selected = ((CmSelectable) page).isSelected();
			if (selected)
				tabs.setCurrentPageIndex(i);
			if ((selected || bAllPages) && DrUtilities.getCreator(page) != null)
			{
				groupLayout.getLayoutFactory().recurseData(page);
				groupLayout.addPageContents(wPage, page, renderer);
			}
		}
		DrSelectableCommandListener listener = new DrSelectableCommandListener(node, renderer, tabs);
		tabs.addCommandListener(listener);
		DrDescriptor descriptor = DrUtilities.getDescriptor(node);
		if (descriptor != null)
			descriptor.addListener(listener);
		return tabs;
	}

	/**
	 * The script that lists the ids of the elements and the names of the groups that are enabled
	 * and disabled together with the group (choiceGroups.js).
	 */
	public WHeadMarkup setDisableStringJS(String groupName, Vector elementsToDisable, Vector groupsToDisable)
	{
		if ((elementsToDisable == null || elementsToDisable.isEmpty())
			&& (groupsToDisable == null || groupsToDisable.isEmpty()))
			return null;
		StringBuffer sb = new StringBuffer("<script>");
		sb.append("groupElements['").append(groupName).append("'] = ").append(array(elementsToDisable)).append(";");
		sb.append("groupGroups['").append(groupName).append("'] = ").append(array(groupsToDisable)).append(";");
		sb.append("</script>");
		if (IDrDefines.ISDIAGHON)
			DrLog.log(IDrDefines.LDIAGH, null, CLAS + ".setDisableStringJS " + sb);
		WHeadMarkup markup = new WHeadMarkup();
		markup.setMarkup(sb.toString(), new RendererInfo(RendererInfo.HTML_ALL));
		return markup;
	}

	private static String array(Vector v)
	{
		StringBuffer sb = new StringBuffer("new Array(");
		for (int i = 0; v != null && i < v.size(); i++)
		{
			if (i > 0)
				sb.append(",");
			sb.append("'").append(v.elementAt(i)).append("'");
		}
		return sb.append(")").toString();
	}
}

package com.ibm.mdr.wcl;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.mdr.DrDtH4ContainerCBridge;
import com.ibm.mdr.DrRenderer;
import com.ibm.ps.wcl.components.menu.WPopupMenu;
import com.ibm.ps.wcl.core.WComponent;
import com.ibm.ps.wcl.core.WContainer;
import com.ibm.ps.wcl.core.layout.AWSimpleLayout;
import com.ibm.ps.wcl.core.layout.WBoxLayout;
import com.ibm.ps.wcl.core.markup.WTextComponent;

import java.util.Vector;

/**
 * The H4 group control bridge
 */
public class DrDtH4GroupCBridge extends DrDtH4ContainerCBridge implements IDrGroupCBridge {

    private static String CLAS = "DrDtH4GroupCBridge";

	/**
	 * Builds a horizontal box with a labelled popup menu for each menu of the
	 * group creator.  For a null node or a data panel (element type 22) the
	 * empty box is returned; when there are no menus null is returned.
	 */
	public WComponent fabricateMenus(DrGroupCreator gpCreator, CmDataElement node, DrRenderer renderer)
	{
		Vector menus = gpCreator.getMenus();
		gpCreator.getCommandElements();
		WComponent menu = null;
		WBoxLayout box = new WBoxLayout();
		box.setHorizontal();
		box.setWidth(null);
		//add the menus unless the node is a data panel
		if (node != null && !node.isOfType(22))
		{
			// The menus Vector must be non-null, and each element must be a WPopupMenu.
			if (menus.size() < 1)
			{
				return menu;
			}

			box.setGap(3);

			//Iterate through and add them to the box
			WBoxLayout texter = null;
			WPopupMenu curMenu = null;
			for (int j=0;j<menus.size();j++)
			{
				//Each menu is shown next to its description
				texter = new WBoxLayout();
				texter.setHorizontal();
				texter.setWidth(null);
				texter.setGap(3);
				curMenu = (WPopupMenu)menus.elementAt(j);
				texter.add(new WTextComponent(curMenu.getDescription()));
				texter.add(curMenu);
				box.add(texter);
			}
		}//End check
		menu = box;
		return menu;
	}
}

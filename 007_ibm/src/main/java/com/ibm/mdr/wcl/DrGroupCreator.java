package com.ibm.mdr.wcl;

import com.ibm.aui.ElementRenderer;
import com.ibm.aui.RendererException;
import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmElement;
import com.ibm.aui.shared.CmGroupElement;
import com.ibm.aui.shared.CmSelectable;
import com.ibm.mdr.DrContainerCreator;
import com.ibm.mdr.DrDescriptor;
import com.ibm.mdr.DrLog;
import com.ibm.mdr.DrRenderer;
import com.ibm.mdr.DrUtilities;
import com.ibm.mdr.IDrDefines;
import com.ibm.ps.wcl.core.WComponent;
import com.ibm.ps.wcl.core.form.WCheckBox;
import com.ibm.ps.wcl.core.layout.WTitledLayout;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Creates a GROUP: its caption (a titled layout, or a separate caption component) and, by the
 * group's style, the creators of its children: all of them for a plain group, the selected page of
 * a wizard (serial style 2), the pages of a tab set (selectable style 3); a selectable group
 * (attribute selectable) has a check box. The menus of its action
 * groups are collected here and made into the group's menu component by the creator bridge.
 * A group whose "renderer" attribute names an ElementRenderer class is a custom component: that
 * renderer loads its value and takes the values posted for it.
 */
public class DrGroupCreator extends DrContainerCreator implements IDrDefines
{
	public static final String COPYRIGHT = "(C) Copyright Example Corp. 2000-2002";

	private static final String CLAS = "DrGroupCreator";

	/** the elements behind the commands of the group's menus, by command */
	protected Hashtable commandElements = new Hashtable();
	/** the popup menus the group's action groups made */
	protected Vector menus = new Vector(2);
	/** the menu component built from the menus */
	protected WComponent menu = null;
	/** the renderer of a custom component */
	protected ElementRenderer customRenderer = null;

	public DrGroupCreator()
	{
		super();
	}

	public void create(CmDataElement inNode, DrRenderer renderer)
	{
		commandElements = new Hashtable();
		menus = new Vector(2);
		CmGroupElement node = null;
		try
		{
			node = (CmGroupElement) inNode;
		}
		catch (Exception e)
		{
			DrLog.log(LERR, renderer.getUser(), CLAS + ".create could not cast tag", e);
			renderer.queueListenerException(e);
			return;
		}
		DrDescriptor descriptor = getDescriptor(inNode);
		if (null == descriptor)
			return;
		descriptor.creator = this;
		DrUtilities.setMyChoiceWidget(inNode);

		String capText = DrUtilities.getActualCaptionText(inNode);
		if (null != capText && !capText.trim().equals(""))
		{
			if (DrUtilities.isSeperateCaptionNeeded(inNode))
			{
				caption = DrUtilities.getCaptionComponent(inNode);
				DrUtilities.setId(caption, inNode, "caption");
			}
			else
			{
				WTitledLayout title = new WTitledLayout(capText);
				title.setSubheading(isASubheading(inNode));
				caption = title;
			}
		}
		// a selectable group is headed by its check box (its caption beside it) instead of a title
		if ("true".equals(inNode.getAttribute("selectable")) && caption instanceof WTitledLayout)
		{
			WCheckBox box = new WCheckBox(capText, ((CmSelectable) inNode).isSelected());
			DrUtilities.setId(box, inNode, "checkbox");
			box.setName(box.getID());
			DrBooleanCreator.BooleanListener listener = new DrBooleanCreator.BooleanListener(inNode, renderer, box);
			box.addChangeListener(listener);
			descriptor.addListener(listener);
			((WTitledLayout) caption).setTitle(null);
			((WTitledLayout) caption).add(box);
		}
		createCaptionImage(inNode);

		if (isCustomComponent(node))
		{
			customRenderer = createCustomRenderer(node);
			if (customRenderer != null)
				renderer.getStateManager().registerCustomComponent(((CmElement) node).getName(), this);
		}

		switch (node.getStyle())
		{
		case 2:
			recurseSerialChildren(inNode, renderer);
			break;
		case 3:
			recurseSelectableChildren(inNode, renderer, node.getInitialBinding() == null);
			break;
		default:
			recurseChildren(inNode, renderer);
		}
		setComponentsEnabled(node.isEnabled());
		setComponentsVisible(node.isShown());
		setComponentsDescription(node.getHintText());
	}

	/**
	 * Creates the selected page of a wizard (the first page when none is selected) and the
	 * children that are not pages.
	 */
	public void recurseSerialChildren(CmDataElement node, DrRenderer renderer)
	{
		Vector pages = DrUtilities.getPages(node);
		CmDataElement selected = null;
		for (int i = 0; i < pages.size() && selected == null; i++)
		{
			if (((CmSelectable) pages.elementAt(i)).isSelected())
				selected = (CmDataElement) pages.elementAt(i);
		}
		if (selected == null && !pages.isEmpty())
		{
			selected = (CmDataElement) pages.firstElement();
			DrUtilities.setGroupSelected(selected, node);
		}
		Vector kids = node.getLogicalChildren();
		for (int i = 0; kids != null && i < kids.size(); i++)
		{
			CmDataElement kid = (CmDataElement) kids.elementAt(i);
			if (kid == selected || !pages.contains(kid))
				creatorFactory.recurseData(kid);
		}
	}

	/**
	 * Creates the pages of a tab set: every page when recurseAll, else the selected ones only;
	 * the children that are not pages always.
	 */
	public void recurseSelectableChildren(CmDataElement node, DrRenderer renderer, boolean recurseAll)
	{
		Vector pages = DrUtilities.getPages(node);
		boolean anySelected = false;
		for (int i = 0; i < pages.size(); i++)
			anySelected |= ((CmSelectable) pages.elementAt(i)).isSelected();
		if (!anySelected && !pages.isEmpty())
			DrUtilities.setGroupSelected((CmDataElement) pages.firstElement(), node);
		Vector kids = node.getLogicalChildren();
		for (int i = 0; kids != null && i < kids.size(); i++)
		{
			CmDataElement kid = (CmDataElement) kids.elementAt(i);
			if (recurseAll || !pages.contains(kid) || ((CmSelectable) kid).isSelected())
				creatorFactory.recurseData(kid);
		}
	}

	/**
	 * Builds the menu component of the group from the menus of its action groups, through the
	 * group's creator bridge.
	 */
	public void fabricateMenus(CmDataElement node, DrRenderer renderer)
	{
		DrDescriptor descriptor = DrUtilities.getDescriptor(node);
		if (descriptor != null && descriptor.cBridge instanceof IDrGroupCBridge)
			menu = ((IDrGroupCBridge) descriptor.cBridge).fabricateMenus(this, node, renderer);
	}

	/** An action group made a popup menu for this group. */
	public void addContextMenu(WComponent aMenu)
	{
		menus.addElement(aMenu);
		if (contextMenu == null)
			contextMenu = aMenu;
	}

	public Vector getMenus()
	{
		return menus;
	}

	public WComponent getMenu()
	{
		return menu;
	}

	public Hashtable getCommandElements()
	{
		return commandElements;
	}

	/** @return true when the group's "renderer" attribute names the renderer of a custom component */
	public static boolean isCustomComponent(CmGroupElement node)
	{
		String name = ((CmDataElement) node).getAttribute("renderer");
		return name != null && name.trim().length() > 0;
	}

	private ElementRenderer createCustomRenderer(CmGroupElement node)
	{
		String name = ((CmDataElement) node).getAttribute("renderer").trim();
		try
		{
			return (ElementRenderer) Class.forName(name).newInstance();
		}
		catch (Exception e)
		{
			DrLog.log(LERR, null, CLAS + ".createCustomRenderer " + name, e);
			return null;
		}
	}

	public ElementRenderer getCustomRenderer()
	{
		return customRenderer;
	}

	/**
	 * The values posted for the custom component ("name=value&name=value") go to its renderer.
	 * @return false when the renderer refused them
	 */
	public boolean storeCustomValues(String values)
	{
		if (customRenderer == null)
			return false;
		try
		{
			customRenderer.loadValue(values);
			return true;
		}
		catch (RendererException re)
		{
			DrLog.log(LWARN, null, CLAS + ".storeCustomValues", re);
			return false;
		}
	}

	public void destroy()
	{
		commandElements = null;
		menus = null;
		menu = null;
		customRenderer = null;
		super.destroy();
	}
}

package com.ibm.mdr;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmElement;
import com.ibm.ps.wcl.components.menu.MenuInfo;
import com.ibm.ps.wcl.core.WComponent;
import com.ibm.ps.wcl.core.markup.WHyperlink;
import com.ibm.ps.wcl.core.markup.WImage;
import com.ibm.mdr.wcl.DrImageCreator;

import java.util.Locale;
import java.util.Vector;

/**
 * The base of the creators: a creator builds the web components of one element of the panel (its
 * body, its caption, a caption image and a context menu) which the layouts then arrange. The
 * creator factory makes one creator per element, by the element's tag, and keeps it in the
 * element's descriptor.
 *
 * @see DrCreatorFactory
 * @see DrComponentCreator
 * @see DrContainerCreator
 */
public abstract class DrCreator implements IDrDefines
{
	public static final String COPYRIGHT = "(C) Copyright IBM Corp. 2000-2002";

	private static final String CLAS = "DrCreator";

	/** the factory that made this creator; containers recurse into their children through it */
	public DrCreatorFactory creatorFactory = null;
	/** the element this creator builds */
	protected CmDataElement cm_node = null;
	/** the main component of the element */
	protected WComponent body = null;
	/** the caption component of the element */
	protected WComponent caption = null;
	/** the picture of the caption */
	protected WImage capImage = null;
	/** the link to the caption's sound */
	protected WHyperlink capAudio = null;
	/** the context menu the element's action group gave it */
	protected WComponent contextMenu = null;

	public DrCreator()
	{
	}

	/**
	 * Builds the components of the element.
	 */
	public abstract void create(CmDataElement node, DrRenderer renderer);

	public abstract void setCaptionText(CmDataElement node, String text);

	public abstract void setCaptionImageSource(CmDataElement node, String uri);

	public abstract void setCaptionAudioSource(CmDataElement node, String uri);

	/**
	 * The descriptor of the element this creator builds (created on first use); the element
	 * becomes this creator's node.
	 */
	public DrDescriptor getDescriptor(CmDataElement node)
	{
		cm_node = node;
		return DrUtilities.getDescriptor(node);
	}

	public CmDataElement getNode()
	{
		return cm_node;
	}

	public WComponent getBodyComponent()
	{
		return body;
	}

	public void setBodyComponent(WComponent component)
	{
		body = component;
	}

	public WComponent getCaptionComponent()
	{
		return caption;
	}

	public WImage getCapImage()
	{
		return capImage;
	}

	public WHyperlink getCapAudio()
	{
		return capAudio;
	}

	/** @return the context menu of the element, null without one */
	public WComponent getContextMenuComponent()
	{
		return contextMenu;
	}

	/** @return the menu (bar) of the element; for a plain element its context menu */
	public WComponent getMenu()
	{
		return contextMenu;
	}

	/** An action group of the element made a context menu for it. */
	public void addContextMenu(WComponent menu)
	{
		contextMenu = menu;
	}

	/**
	 * The picture of the element's caption (its caption image source), found beside the panel
	 * definitions.
	 */
	public void createCaptionImage(CmDataElement node)
	{
		String src = node.getCaptionImageSrc();
		if (src == null || src.trim().length() == 0)
		{
			capImage = null;
			return;
		}
		DrRenderer renderer = (DrRenderer) node.getRenderer();
		String uri = renderer != null ? renderer.getURI() : null;
		Locale locale = node.getUser() != null ? node.getUser().getLocale() : Locale.getDefault();
		String text = node.getCaptionText();
		capImage = DrImageCreator.makeImage(src, uri, text, text, locale);
		DrUtilities.setId(capImage, node, "capimage");
	}

	/**
	 * The sound of the element's caption, a link to the audio source named by its "audio"
	 * attribute; the panels here name none.
	 */
	public void createCaptionAudio(CmDataElement node)
	{
		String src = node.getAttribute("audio");
		if (src == null || src.trim().length() == 0)
		{
			capAudio = null;
			return;
		}
		capAudio = new WHyperlink();
		capAudio.setURL(src);
		capAudio.setText(node.getCaptionText() != null ? node.getCaptionText() : src);
		DrUtilities.setId(capAudio, node, "capaudio");
	}

	/** The hint of the element describes its components. */
	public void setHintText(CmDataElement node, String text)
	{
		setComponentsDescription(text);
	}

	public void setComponentsDescription(Object description)
	{
		if (description == null)
			return;
		if (body != null)
			body.setDescription(description);
	}

	/**
	 * Enables or disables the element's components through the customization bridge of the
	 * device (directly when there is none).
	 */
	public void setComponentsEnabled(boolean enabled)
	{
		IDrCBridge bridge = getCBridge();
		WComponent[] comps = { body, caption, capImage, capAudio };
		for (int i = 0; i < comps.length; i++)
		{
			if (comps[i] == null)
				continue;
			if (bridge != null)
				bridge.setEnabled(comps[i], enabled, cm_node);
			else
				comps[i].setEnabled(enabled);
		}
	}

	/** Shows or hides the element's components, like setComponentsEnabled. */
	public void setComponentsVisible(boolean shown)
	{
		IDrCBridge bridge = getCBridge();
		WComponent[] comps = { body, caption, capImage, capAudio, contextMenu };
		for (int i = 0; i < comps.length; i++)
		{
			if (comps[i] == null)
				continue;
			if (bridge != null)
				bridge.setVisible(comps[i], shown, cm_node);
			else
				comps[i].setVisible(shown);
		}
	}

	private IDrCBridge getCBridge()
	{
		if (cm_node == null)
			return null;
		DrDescriptor d = DrUtilities.getDescriptor(cm_node);
		return d != null && d.cBridge instanceof IDrCBridge ? (IDrCBridge) d.cBridge : null;
	}

	/**
	 * Flattens a menu into two parallel lists: the text of every item that has a command (with
	 * the texts of its submenus before it, joined by " > ") and its command.
	 */
	public static void flattenMenu(MenuInfo menu, Vector texts, Vector commands, String prefix)
	{
		if (menu == null)
			return;
		for (int i = 0; i < menu.getChildCount(); i++)
		{
			MenuInfo item = menu.getChildAt(i);
			String text = item.getText() != null ? item.getText() : "";
			String shown = prefix == null || prefix.length() == 0 ? text : prefix + " > " + text;
			if (item.getChildCount() > 0)
			{
				flattenMenu(item, texts, commands, shown);
			}
			else if (item.getCommand() != null)
			{
				texts.addElement(shown);
				commands.addElement(item.getCommand());
			}
		}
	}

	/** Drops the components; the layouts destroy what they laid out. */
	public void destroy()
	{
		if (ISDIAGHON && cm_node != null)
			DrLog.log(LDIAGH, null, CLAS + ".destroy for " + ((CmElement) cm_node).getName());
		body = null;
		caption = null;
		capImage = null;
		capAudio = null;
		contextMenu = null;
		cm_node = null;
		creatorFactory = null;
	}
}

package com.ibm.mdr;

import com.ibm.aui.Renderer;
import com.ibm.aui.RendererContainer;
import com.ibm.aui.RendererException;
import com.ibm.aui.RendererFactory;
import com.ibm.aui.shared.CmDataDefinition;
import com.ibm.webnav.ui.WnUser;

/**
 * The renderer factory of one web user (made by the factory creators): every panel the user opens
 * gets a DrRenderer of the factory's device ("Dt" desktop browser, "Ppc" pocket PC) and markup
 * ("H4" HTML 4.0) in its own renderer container, which is owned by the container of the panel it
 * was opened from. Messages are shown as a panel of their own (DrMessagePanel).
 */
public class DrRendererFactory implements RendererFactory, IDrDefines
{
	public final static String COPYRIGHT = "(C) Copyright Example Corp. 2000-2002";

	protected WnUser user = null;
	protected IDrTransactionManager transManager = null;
	protected DrRendererManager rendererManager = null;
	protected String device = "Dt";
	protected String markup = "H4";
	protected String rendererExcludeValue = null;

	public DrRendererFactory(WnUser user, IDrTransactionManager transManager, DrRendererManager rendererManager)
	{
		this.user = user;
		this.transManager = transManager;
		this.rendererManager = rendererManager;
	}

	public Renderer createRenderer(CmDataDefinition dataDef, String dataGroupName, RendererContainer owner)
		throws RendererException
	{
		if (dataDef == null || dataDef.getElement(dataGroupName) == null)
			throw new RendererException("DrRendererFactory.createRenderer: no data group " + dataGroupName);
		DrRendererContainer ownerContainer = owner instanceof DrRendererContainer ? (DrRendererContainer) owner : null;
		DrRendererContainer container = new DrRendererContainer(rendererManager, ownerContainer);
		DrRenderer renderer = new DrRenderer(this, dataDef, dataGroupName, container);
		container.setCurrentRenderer(renderer);
		return renderer;
	}

	/**
	 * Shows the message as a panel of its own over the owner's page and waits until the user
	 * presses one of its buttons.
	 * @return the index of the pressed button, -1 when the message was closed without one
	 */
	public int showMessage(RendererContainer owner, String title, String message, int type, String[] buttons,
		int defaultButton)
	{
		try
		{
			return new DrMessagePanel(title, message, buttons).show(this, owner);
		}
		catch (RendererException e)
		{
			DrLog.log(LERR, user, "DrRendererFactory.showMessage", e);
			return -1;
		}
	}

	public void setUserContext(WnUser user)
	{
		this.user = user;
	}

	public WnUser getUserContext()
	{
		return user;
	}

	public IDrTransactionManager getTransactionManager()
	{
		return transManager;
	}

	public DrRendererManager getRendererManager()
	{
		return rendererManager;
	}

	public void setDevice(String device)
	{
		this.device = device;
	}

	public String getDevice()
	{
		return device;
	}

	public void setMarkup(String markup)
	{
		this.markup = markup;
	}

	public String getMarkup()
	{
		return markup;
	}

	/**
	 * The value of the panel definitions' exclude attribute that this factory leaves out ("HTML"
	 * for desktop browsers, "PDA" for the pocket PC).
	 */
	public void setRendererExcludeValue(String value)
	{
		rendererExcludeValue = value;
	}

	public String getRendererExcludeValue()
	{
		return rendererExcludeValue;
	}

	public void destroy()
	{
		user = null;
		transManager = null;
		rendererManager = null;
	}
}

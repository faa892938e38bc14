package com.ibm.mdr;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Keeps the renderer containers (pages) of one user: which one is shown in the single-window
 * model, the captions of the open pages for the page switcher, the transaction manager the
 * renderers report to, and the web component library objects the renderers share.
 */
public class DrRendererManager implements IDrDefines
{
	public final static String COPYRIGHT = "(C) Copyright Example Corp. 2000-2002";

	/** The user's browser shows one page (the shown container) at a time; the factory creators may say so again. */
	protected boolean bSingleWindowModel = true;
	protected DrRendererContainer shownContainer = null;
	protected DrRendererFactory rendererFactory = null;
	protected IDrTransactionManager webConsumer = null;
	protected DrReuseableWCLInfo reuse = null;
	protected Vector containers = new Vector(3, 3);

	public DrRendererManager()
	{
	}

	public void setRendererFactory(DrRendererFactory factory)
	{
		rendererFactory = factory;
		// The shared hints follow the markup of the factory.
		reuse = new DrReuseableWCLInfo(factory != null ? factory.getMarkup() : null);
	}

	public DrRendererFactory getRendererFactory()
	{
		return rendererFactory;
	}

	public void setWebConsumer(IDrTransactionManager consumer)
	{
		webConsumer = consumer;
	}

	public IDrTransactionManager getWebConsumer()
	{
		return webConsumer;
	}

	public DrReuseableWCLInfo getReusableWCLInfo()
	{
		if (reuse == null)
			reuse = new DrReuseableWCLInfo(rendererFactory != null ? rendererFactory.getMarkup() : null);
		return reuse;
	}

	public boolean isSingleWindowModel()
	{
		return bSingleWindowModel;
	}

	public void setSingleWindowModel(boolean value)
	{
		bSingleWindowModel = value;
	}

	public synchronized DrRendererContainer getShownRendererContainer()
	{
		return shownContainer;
	}

	public synchronized void setShownRendererContainer(DrRendererContainer container)
	{
		shownContainer = container;
	}

	synchronized void addRendererContainer(DrRendererContainer container)
	{
		if (!containers.contains(container))
			containers.addElement(container);
	}

	/**
	 * A closed container leaves the list; when it was the shown one its owner (or else the last
	 * open container) is shown instead.
	 */
	synchronized void removeRendererContainer(DrRendererContainer container)
	{
		containers.removeElement(container);
		if (shownContainer == container)
		{
			DrRendererContainer next = container.getOwner();
			while (next != null && next.hasBeenDisposed())
				next = next.getOwner();
			if (next == null && !containers.isEmpty())
				next = (DrRendererContainer) containers.lastElement();
			shownContainer = next;
		}
	}

	/**
	 * @return the open pages by the caption of their panel (the page switcher lists the keys)
	 */
	public synchronized Hashtable getCaptionsOfPages()
	{
		Hashtable pages = new Hashtable();
		for (int i = 0; i < containers.size(); i++)
		{
			DrRendererContainer rc = (DrRendererContainer) containers.elementAt(i);
			DrRenderer r = rc.getCurrentRenderer();
			if (r == null || r.isDisposed() || r.getDataGroupElement() == null)
				continue;
			String caption = r.getDataGroupElement().getCaptionText();
			if (caption == null || caption.trim().length() == 0)
				caption = r.getDataGroupName();
			pages.put(caption, rc);
		}
		return pages;
	}

	/** Closes every open page. */
	public void destroy()
	{
		Vector open;
		synchronized (this)
		{
			open = (Vector) containers.clone();
		}
		for (int i = open.size() - 1; i >= 0; i--)
		{
			DrRendererContainer rc = (DrRendererContainer) open.elementAt(i);
			DrRenderer r = rc.getCurrentRenderer();
			if (r != null)
				r.dispose();
			rc.dispose();
		}
		synchronized (this)
		{
			containers.removeAllElements();
			shownContainer = null;
		}
		webConsumer = null;
		rendererFactory = null;
	}
}

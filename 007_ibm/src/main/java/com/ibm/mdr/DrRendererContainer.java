package com.ibm.mdr;

/**
 * The "window" of one web panel: the page in which a renderer is shown. A panel opened from
 * another one gets its own container whose owner is the container of the opening panel; when the
 * panel is disposed the owner's page is shown again. Containers are kept by the renderer manager
 * of the user.
 */
public class DrRendererContainer implements IDrWebRendererContainer, IDrDefines
{
	public final static String COPYRIGHT = "(C) Copyright Example Corp. 2000-2002";

	private static int iCount = 0;

	protected String id = null;
	protected DrRendererManager rendererManager = null;
	protected DrRendererContainer owner = null;
	protected DrRenderer currentRenderer = null;
	protected boolean bDisposed = false;
	protected boolean bHasNativeWindow = false;

	public DrRendererContainer(DrRendererManager rendererManager, DrRendererContainer owner)
	{
		synchronized (DrRendererContainer.class)
		{
			id = "WnRC" + (++iCount);
		}
		this.rendererManager = rendererManager;
		this.owner = owner;
		if (rendererManager != null)
			rendererManager.addRendererContainer(this);
	}

	public String getID()
	{
		return id;
	}

	/** @return the container of the panel this one was opened from, null for a first panel */
	public DrRendererContainer getOwner()
	{
		return owner;
	}

	public void setHasNativeWindow(boolean value)
	{
		bHasNativeWindow = value;
	}

	public boolean hasBeenDisposed()
	{
		return bDisposed;
	}

	public DrRenderer getCurrentRenderer()
	{
		return currentRenderer;
	}

	public void setCurrentRenderer(DrRenderer renderer)
	{
		currentRenderer = renderer;
	}

	/** The first container of a user (no owner) is the default one. */
	public boolean isDefault()
	{
		return owner == null;
	}

	/**
	 * @return true when this container is the one the user sees: the shown container of the
	 * single-window model, or any open container otherwise
	 */
	public boolean isShowing()
	{
		if (bDisposed || rendererManager == null)
			return false;
		if (rendererManager.isSingleWindowModel())
			return rendererManager.getShownRendererContainer() == this;
		return true;
	}

	/**
	 * The panel of this container was closed: the container is taken from the manager, and the
	 * owner's container is shown in its place.
	 */
	public void dispose()
	{
		if (bDisposed)
			return;
		bDisposed = true;
		if (rendererManager != null)
			rendererManager.removeRendererContainer(this);
		currentRenderer = null;
	}

	public String toString()
	{
		return "DrRendererContainer[" + id + "]";
	}
}

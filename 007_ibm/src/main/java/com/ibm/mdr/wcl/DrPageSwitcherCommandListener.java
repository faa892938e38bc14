package com.ibm.mdr.wcl;

import com.ibm.mdr.DrRenderer;
import com.ibm.mdr.DrRendererContainer;
import com.ibm.mdr.DrRendererManager;
import com.ibm.ps.wcl.core.CommandEvent;
import com.ibm.ps.wcl.core.form.WButton;
import com.ibm.ps.wcl.core.form.WComboBox;

import java.util.Hashtable;

/**
 * Listens to the Go button of the page switcher (single-window model): the open page whose
 * caption is chosen in the list is shown instead of the current one.
 */
public class DrPageSwitcherCommandListener extends DrCommandListener
{
	public static final String COPYRIGHT = "(C) Copyright Example Corp. 2000-2002";

	protected DrRendererManager rendererManager = null;
	protected WComboBox combo = null;
	protected Hashtable pages = null;

	public DrPageSwitcherCommandListener(DrRenderer renderer, DrRendererManager rendererManager, WButton go,
		WComboBox combo)
	{
		super(null, renderer, go);
		this.rendererManager = rendererManager;
		this.combo = combo;
	}

	/** @param pages the open pages by caption, as the list shows them */
	public void setHash(Hashtable pages)
	{
		this.pages = pages;
	}

	public boolean doValidation()
	{
		return false;
	}

	public void commandPerformed(CommandEvent event)
	{
		if (pages == null)
			return;
		Object caption = combo.getModel().getElementAt(combo.getSelectedIndex());
		DrRendererContainer rc = caption == null ? null : (DrRendererContainer) pages.get(caption.toString());
		if (rc == null || rc.hasBeenDisposed() || rc.getCurrentRenderer() == null)
			return;
		renderer.setSubmitType(SUBMIT_PAGE_SWITCHER);
		rendererManager.setShownRendererContainer(rc);
		// The chosen page is ready as it is; its consumer sends it.
		DrRenderer shown = rc.getCurrentRenderer();
		if (shown.getConsumer() != null)
			shown.getConsumer().panelReady(shown);
	}

	public void destroy()
	{
		rendererManager = null;
		combo = null;
		pages = null;
		super.destroy();
	}
}

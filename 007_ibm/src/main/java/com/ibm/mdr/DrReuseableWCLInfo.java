package com.ibm.mdr;

import com.ibm.ps.wcl.core.renderer.DefaultRendererFactory;
import com.ibm.ps.wcl.core.renderer.IRendererInfo;
import com.ibm.ps.wcl.core.renderer.RendererInfo;
import com.ibm.ps.wcl.core.resource.ResourceLoader;
import com.ibm.ps.wcl.core.skin.ISkinManager;

/**
 * The web component library objects one user's renderers share (kept by the renderer manager):
 * the renderer hints of the user's device and markup, the component renderer factory, the skin
 * manager and the resource loader. The state manager fills in what is missing while bInited is
 * false.
 */
public class DrReuseableWCLInfo
{
	public final static String COPYRIGHT = "(C) Copyright Example Corp. 2000-2002";

	/** true once the shared objects need not be created again */
	public boolean bInited = false;
	/** the renderer hints; hints[0] names the markup language and version of the device */
	public IRendererInfo[] hints = null;
	public DefaultRendererFactory rendererFactory = null;
	public ISkinManager skinManager = null;
	public ResourceLoader resourceLoader = null;

	/**
	 * @param markup the markup code of the renderer factory ("H4" is HTML 4.0)
	 */
	public DrReuseableWCLInfo(String markup)
	{
		RendererInfo info = new RendererInfo(RendererInfo.HTML_ALL);
		info.setMarkupLanguage("html");
		info.setMarkupVersion("H4".equals(markup) ? "4.0" : "3.2");
		hints = new IRendererInfo[] { info };
	}
}

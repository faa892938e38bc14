/*
 * Renderer container with an id, a current renderer, a disposed flag, a native-window setting and
 * a default marker.
 */
package com.ibm.mdr;

import com.ibm.aui.RendererContainer;

public interface IDrWebRendererContainer extends RendererContainer {
	public final static String COPYRIGHT = "(C) Copyright Example Corp. 2000-2002";

	public String getID();

	public void setHasNativeWindow(boolean value);

	public boolean hasBeenDisposed();

	public IDrWebRenderer getCurrentRenderer();

	public boolean isDefault();
}

package com.ibm.mdr;

/**
 * Callbacks a renderer makes to its consumer. IDrTransactionManager extends this interface, so the
 * transaction manager receives them.
 */
public interface IDrWebConsumer {
	public final static String COPYRIGHT = "(C) Copyright Example Corp. 2000-2002";

	/**
	 * This method is called when a new panel has been created
	 * 
	 * @param panel
	 *            the new renderer
	 */
	public void panelReady(IDrWebRenderer panel);

	/**
	 * This method is called when the dispose method was called by a renderer.
	 * Some cleanup needs to be performed.
	 * 
	 * @param panel
	 *            the renderer that had the dispose() method called
	 */
	public void disposeCalled(IDrWebRenderer panel);

    /**
     * This method is requested to close the IDrWebRendererContainer
     * 
     * @param rendererContainer the IDrWebRendererContainer to close
     */
    public void closeRendererContainerWindow(IDrWebRendererContainer rendererContainer);
}

package com.ibm.mdr;

/**
 * This interface is used by the renderer to interact with the Transaction Manager
 * 
 */
public interface IDrTransactionManager extends IDrWebConsumer {
	/**
	 * Through IDrWebConsumer, implementations also receive renderer creation, disposal and
	 * container close callbacks.
	 */
	public final static String COPYRIGHT = "(C) Copyright Example Corp. 2000-2002";

    /**
     * Handle event received from web client
     * @param event the event from the web client
     */
    public void processClientRequest(IDrWebEvent event);

    /**
     * Gets the data from the queue for sending back to the web client
     * @return queue data in a string format
     */
	public String getQueueData();
	
    /**
     * Set the logout rcid
     * @param rcid the logout rcid
     */
    public void setLogoutRCID(String rcid);
    
    /**
     * Get the logout rcid
     * @return logout rcid
     */
    public String getLogoutRCID();

    /**
     * Get the page manager that shows the pages where the host shows them itself
     * @return the page manager, null when the transaction manager sends the pages
     */
    public IDrPageManager getPageManager();

    /**
     * Clean up
     */
    public void destroy();

}

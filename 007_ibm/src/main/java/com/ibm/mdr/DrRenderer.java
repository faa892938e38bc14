package com.ibm.mdr;

import com.ibm.aui.DataElement;
import com.ibm.aui.DataException;
import com.ibm.aui.RendererActionEvent;
import com.ibm.aui.RendererContainer;
import com.ibm.aui.RendererDataEvent;
import com.ibm.aui.RendererEvent;
import com.ibm.aui.RendererException;
import com.ibm.aui.RendererHelpEvent;
import com.ibm.aui.RendererSelectionEvent;
import com.ibm.aui.shared.CmDataDefinition;
import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmDataItemElement;
import com.ibm.aui.shared.CmElement;
import com.ibm.aui.shared.CmTableElement;
import com.ibm.webnav.ui.WnUser;

import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletResponse;

/**
 * The web renderer of one panel (data group): the runtime's Renderer and the transaction
 * manager's IDrWebRenderer. Its state manager builds the page from the panel's model through the
 * creators, layouts and bridges, and takes the user's posts (eventFromWeb); what the user did goes
 * to the runtime's data definition through the fire methods. When a page is ready the consumer
 * (transaction manager) hears panelReady. A modal invoke returns when the panel is disposed.
 */
public class DrRenderer implements IDrWebRenderer, IDrDefines
{
	public final static String COPYRIGHT = "(C) Copyright Example Corp. 2000-2002";

	private static final String CLAS = "DrRenderer";
	private static int iCount = 0;
	/** every live renderer by its id */
	private static final Hashtable rendererMap = new Hashtable();

	/** groups whose activation event is still to be fired (state manager) */
	public Vector fireGroups = new Vector();
	/** the last shown state of the groups (state manager) */
	public Hashtable groupStates = new Hashtable();

	protected String id = null;
	protected DrRendererFactory factory = null;
	protected DrRendererContainer container = null;
	protected DrDataDefinition dataDefinition = null;
	protected String dataGroupName = null;
	protected DrStateMgr stateMgr = null;
	protected Hashtable persistentObjects = new Hashtable();
	/** Tables the program scrolled to their first row: their next build starts at the first page. */
	protected Vector scrolledTables = new Vector();
	protected Hashtable properties = new Hashtable();
	protected StringBuffer cachedWebPage = null;
	protected HttpServletResponse response = null;
	protected boolean bActive = false;
	protected boolean bDisposed = false;
	protected boolean bNewPanelReady = false;
	protected boolean bRefreshBrowser = false;
	private final Object modalLock = new Object();
	/** The user's events for this modal panel, for the thread that waits in its invoke. */
	private final Vector modalWork = new Vector();
	/** Whether a thread waits in this modal panel's invoke, ready to take its events. */
	private boolean modalWaiting = false;

	public DrRenderer(DrRendererFactory factory, CmDataDefinition dataDef, String dataGroupName,
		DrRendererContainer container)
	{
		synchronized (DrRenderer.class)
		{
			id = "WnR" + (++iCount);
		}
		this.factory = factory;
		this.container = container;
		this.dataGroupName = dataGroupName;
		this.dataDefinition = new DrDataDefinition(dataDef, dataGroupName);
		rendererMap.put(id, this);
		stateMgr = new DrStateMgr(this, dataDefinition);
	}

	/** @return the live renderer of the id, null when there is none */
	public static IDrWebRenderer getRendererFromMap(String id)
	{
		return id == null ? null : (IDrWebRenderer) rendererMap.get(id);
	}

	// ---- the runtime's Renderer

	public String getDataGroupName()
	{
		return dataGroupName;
	}

	public DrDataDefinition getDataDefinition()
	{
		return dataDefinition;
	}

	public CmDataElement getDataGroupElement()
	{
		return dataDefinition == null ? null : (CmDataElement) dataDefinition.getRootElement();
	}

	public DrRendererContainer getRendererContainer()
	{
		return container;
	}

	/**
	 * @return the resource name of the panel definitions; pictures named by the panels are looked
	 * up beside it (DrUtilities.findMediaPath)
	 */
	public String getURI()
	{
		if (dataDefinition == null || dataDefinition.getDataDefinition() == null)
			return null;
		return dataDefinition.getDataDefinition().getResourceName();
	}

	/**
	 * Builds and shows the panel: the container shows this renderer, and the state manager builds
	 * the page and tells the consumer it is ready. A modal panel returns once it is disposed; until
	 * then its thread runs the user's events for the panel (runModal), as the event loop of a modal
	 * dialog runs them on the thread that opened it.
	 */
	public void invoke(boolean modal) throws RendererException
	{
		if (bDisposed)
			throw new RendererException(CLAS + ".invoke: the panel " + dataGroupName + " was disposed");
		container.setCurrentRenderer(this);
		bActive = true;
		try
		{
			stateMgr.invoke();
		}
		catch (Exception e)
		{
			DrLog.log(LERR, getUser(), CLAS + ".invoke", e);
			throw new RendererException(e.getMessage() != null ? e.getMessage() : e.toString());
		}
		while (modal)
		{
			Runnable work;
			synchronized (modalLock)
			{
				modalWaiting = true;
				try
				{
					while (!bDisposed && modalWork.isEmpty())
						modalLock.wait();
				}
				catch (InterruptedException ie)
				{
					return;
				}
				finally
				{
					modalWaiting = false;
				}
				if (modalWork.isEmpty())
					return;
				work = (Runnable) modalWork.remove(0);
			}
			work.run();
		}
	}

	/**
	 * Hands an event's work to the thread that waits in this modal panel's invoke; false when none
	 * waits (the panel is not modal, or its thread is at work or in a panel it opened).
	 */
	public boolean runModal(Runnable work)
	{
		synchronized (modalLock)
		{
			if (!modalWaiting)
				return false;
			modalWork.addElement(work);
			modalLock.notifyAll();
			return true;
		}
	}

	/** The runtime changed the element: its value is shown again on the next page. */
	public void refreshElement(CmDataElement element)
	{
		if (bDisposed || stateMgr == null || element == null)
			return;
		try
		{
			refreshValue(element);
		}
		catch (DataException de)
		{
			DrLog.log(LWARN, getUser(), CLAS + ".refreshElement", de);
		}
		// the page a table showed is not kept when the program scrolls it to its first row
		// (UserTaskManager.ensureIndexIsVisible), as the Swing renderer scrolls it
		if (element instanceof CmTableElement && "0".equals(element.getAttribute("visible-row"))
			&& !scrolledTables.contains(element))
			scrolledTables.addElement(element);
		// A changed model is rebuilt: rows, options and captions may differ.
		addElementToRebuildList(element);
	}

	/**
	 * Closes the panel: the consumer hears of it, the container closes (its owner is shown again)
	 * and a modal invoke returns.
	 */
	public void dispose()
	{
		if (bDisposed)
			return;
		bDisposed = true;
		bActive = false;
		IDrWebConsumer consumer = getConsumer();
		if (consumer != null)
			consumer.disposeCalled(this);
		if (container != null)
			container.dispose();
		rendererMap.remove(id);
		// A panel disposed by a listener of its own event is destroyed when that event ends.
		if (stateMgr != null && !stateMgr.isProcessingEvent())
			stateMgr.destroy();
		synchronized (modalLock)
		{
			modalLock.notifyAll();
		}
	}

	// ---- the transaction manager's IDrWebRenderer

	public StringBuffer getWebPage(IDrWebEvent event)
	{
		return stateMgr.getWebPage(event);
	}

	public StringBuffer getWebPage(DrWebEvent event)
	{
		return stateMgr.getWebPage(event);
	}

	public StringBuffer getCachedWebPage()
	{
		return cachedWebPage;
	}

	public void setCachedWebPage(StringBuffer data)
	{
		cachedWebPage = data;
	}

	public String getID()
	{
		return id;
	}

	public boolean isProcessingEvent()
	{
		return stateMgr != null && stateMgr.isProcessingEvent();
	}

	/** A post of the user for this panel. */
	public void eventFromWeb(IDrWebEvent event)
	{
		stateMgr.eventFromUser(event);
	}

	public void setRefreshBrowser(boolean refresh)
	{
		bRefreshBrowser = refresh;
	}

	public boolean getRefreshBrowser()
	{
		return bRefreshBrowser;
	}

	/** Set when a new page of this panel is ready and not yet sent. */
	public void setNewPanelReady(boolean ready)
	{
		bNewPanelReady = ready;
	}

	public boolean isNewPanelReady()
	{
		return bNewPanelReady;
	}

	// ---- what the renderer's parts use

	public DrStateMgr getStateManager()
	{
		return stateMgr;
	}

	public DrRendererManager getRendererManager()
	{
		return factory == null ? null : factory.getRendererManager();
	}

	public IDrWebConsumer getConsumer()
	{
		DrRendererManager rm = getRendererManager();
		return rm == null ? null : rm.getWebConsumer();
	}

	public WnUser getUser()
	{
		return factory == null ? null : factory.getUserContext();
	}

	public String getDevice()
	{
		return factory.getDevice();
	}

	public String getMarkup()
	{
		return factory.getMarkup();
	}

	/** Settings of the panel (e.g. "@HelpRoot", the resource of its help pages); none by default. */
	public Hashtable getProperties()
	{
		return properties;
	}

	public boolean isActive()
	{
		return bActive && !bDisposed;
	}

	public boolean isDisposed()
	{
		return bDisposed;
	}

	public void setResponse(HttpServletResponse response)
	{
		this.response = response;
	}

	public HttpServletResponse getResponse()
	{
		return response;
	}

	/** State a table keeps between two builds of the page (paging, sorting). */
	public Object getPersistentObject(CmTableElement table)
	{
		return table == null || scrolledTables.contains(table) ? null : persistentObjects.get(table);
	}

	/** Keeps a table's state; that of a table scrolled to its first row is dropped instead. */
	public void putPersistentObject(CmTableElement table, Object state)
	{
		if (table != null && scrolledTables.removeElement(table))
			persistentObjects.remove(table);
		else if (table != null && state != null)
			persistentObjects.put(table, state);
	}

	public void addElementToRebuildList(CmDataElement element)
	{
		if (stateMgr != null)
			stateMgr.addElementToRebuildList(element);
	}

	public void refreshValue(CmDataElement element) throws DataException
	{
		if (stateMgr != null)
			stateMgr.refreshValue((DataElement) element);
	}

	public void queueRendererEvent(RendererEvent event, int method)
	{
		if (stateMgr != null)
			stateMgr.queueRendererEvent(event, method);
	}

	public void queueListenerException(Throwable t)
	{
		if (stateMgr != null)
			stateMgr.queueListenerException(t);
	}

	public void setSubmitType(int type)
	{
		if (stateMgr != null)
			stateMgr.setSubmitType(type);
	}

	/** A value the user entered was refused by a validator: the element shows the message. */
	public void validationFailed(CmDataItemElement element, Object message)
	{
		if (stateMgr != null)
			stateMgr.validationFailed(element, message == null ? null : message.toString());
	}

	// ---- reports to the runtime

	/**
	 * The runtime refuses an action or a selection after telling the user why (its message); the
	 * element is shown again as the runtime left it.
	 */
	public void fireActionPerformedEvent(RendererActionEvent event)
	{
		try
		{
			dataDefinition.actionPerformed(event);
		}
		catch (DataException de)
		{
			DrLog.log(LWARN, getUser(), CLAS + ".fireActionPerformedEvent refused: " + de.getMessage());
			addElementToRebuildList(event.getDataElement());
		}
	}

	public void fireSelectionChangedEvent(RendererSelectionEvent event)
	{
		try
		{
			dataDefinition.selectionChanged(event);
		}
		catch (DataException de)
		{
			DrLog.log(LWARN, getUser(), CLAS + ".fireSelectionChangedEvent refused: " + de.getMessage());
			addElementToRebuildList(event.getDataElement());
		}
	}

	public void fireValueChangedEvent(RendererDataEvent event) throws DataException
	{
		dataDefinition.valueChanged(event);
	}

	/** The user finished entering a value: the runtime hears of the changed value. */
	public void fireDataCompletedEvent(RendererDataEvent event) throws DataException
	{
		dataDefinition.valueChanged(event);
	}

	/**
	 * The runtime loads the values of the panel's elements from its data beans before it shows the
	 * panel and whenever a bean changes them, so a value-needed request has nothing to ask for.
	 */
	public void fireValueNeededEvent(RendererDataEvent event) throws DataException
	{
		if (ISDIAGHON)
			DrLog.log(LDIAGH, getUser(), CLAS + ".fireValueNeededEvent " + event.getDataElement());
	}

	/** The help of an element is shown by the help servlet through the panel's help link. */
	public void fireHelpRequested(RendererHelpEvent event)
	{
		if (ISDIAGHON)
			DrLog.log(LDIAGH, getUser(), CLAS + ".fireHelpRequested " + ((CmElement) event.getDataElement()).getName());
	}

	public String toString()
	{
		return CLAS + "[" + id + " " + dataGroupName + "]";
	}
}

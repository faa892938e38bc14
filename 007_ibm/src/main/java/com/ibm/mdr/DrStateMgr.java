/*
 * Drives one rendered panel session: it walks the data element tree to fire value bindings and
 * pick default pages and list entries, builds and lays out the widget state tree through the
 * creator and layout factories, and serializes the root creator's body component into markup for
 * the response. A browser post enters eventFromUser, which lets the trigger launcher built by the
 * last getWebPage dispatch the posted triggers, fires the renderer events queued meanwhile
 * according to a submit mode, drains queued refreshes and waiting threads, and calls invoke to
 * rebuild and redisplay. Listener threads coordinate through iLock: requestDataDefinitionUpdate
 * and releaseDataDefinitionUpdate count nested listener locks, while
 * requestDataDefinitionUpdateAndWait parks a thread on a one-character StringBuffer in
 * queueSyncPoints until a release or destroy changes that character. Listener exceptions are
 * collected and rendered as an error page in place of the panel.
 */
package com.ibm.mdr;

import com.ibm.aui.DataElement;
import com.ibm.aui.DataException;
import com.ibm.aui.ElementRenderer;
import com.ibm.aui.RendererActionEvent;
import com.ibm.aui.RendererDataEvent;
import com.ibm.aui.RendererEvent;
import com.ibm.aui.RendererException;
import com.ibm.aui.RendererHelpEvent;
import com.ibm.aui.RendererSelectionEvent;
import com.ibm.aui.RendererTableDataEvent;
import com.ibm.aui.UserContext;
import com.ibm.aui.shared.CmActionGroupContainer;
import com.ibm.aui.shared.CmActionGroupElement;
import com.ibm.aui.shared.CmBooleanElement;
import com.ibm.aui.shared.CmChoiceElement;
import com.ibm.aui.shared.CmDataDefinition;
import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmDataGroupElement;
import com.ibm.aui.shared.CmDataItemElement;
import com.ibm.aui.shared.CmElement;
import com.ibm.aui.shared.CmEnablable;
import com.ibm.aui.shared.CmGroupElement;
import com.ibm.aui.shared.CmItemEventElement;
import com.ibm.aui.shared.CmListElement;
import com.ibm.aui.shared.CmNodeElement;
import com.ibm.aui.shared.CmRowStructureElement;
import com.ibm.aui.shared.CmSelectable;
import com.ibm.aui.shared.CmShowable;
import com.ibm.aui.shared.CmTableElement;
import com.ibm.aui.shared.CmUser;
import com.ibm.aui.shared.CmValidatable;
import com.ibm.aui.shared.CmValueContainer;
import com.ibm.aui.shared.CmWhenElement;
import com.ibm.mdr.wcl.DrCommandListener;
import com.ibm.mdr.wcl.DrDatagroupCreator;
import com.ibm.mdr.wcl.DrGroupCreator;
import com.ibm.mdr.wcl.DrTableCreator;
import com.ibm.ps.wcl.components.notebook.WNotebook;
import com.ibm.ps.wcl.core.AContext;
import com.ibm.ps.wcl.core.RenderingContext;
import com.ibm.ps.wcl.core.TriggerContext;
import com.ibm.ps.wcl.core.WComponent;
import com.ibm.ps.wcl.core.WContainer;
import com.ibm.ps.wcl.core.form.AWInputComponent;
import com.ibm.ps.wcl.core.form.WButton;
import com.ibm.ps.wcl.core.form.WForm;
import com.ibm.ps.wcl.core.layout.AWLayout;
import com.ibm.ps.wcl.core.renderer.DefaultRendererFactory;
import com.ibm.ps.wcl.core.renderer.RendererInfo;
import com.ibm.ps.wcl.core.renderer.output.IDocumentOutput;
import com.ibm.ps.wcl.core.skin.DefaultSkinManager;
import com.ibm.ps.wcl.core.trigger.IResult;
import com.ibm.ps.wcl.core.trigger.ITriggerFactory;
import com.ibm.ps.wcl.core.trigger.ITriggerLauncher;
import com.ibm.ps.wcl.core.trigger.TriggerException;
import com.ibm.ps.wcl.core.trigger.TriggerManager;
import com.ibm.ps.wcl.portlet.WclPortletFacade;
import com.ibm.webnav.ui.WnMriKeys;
import com.ibm.webnav.ui.WnPreviewUser;
import com.ibm.webnav.ui.WnQueue;
import com.ibm.webnav.ui.WnStateMgr;
import com.ibm.webnav.ui.WnUser;

import java.awt.ComponentOrientation;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.PortletAction;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletRequest;

/** A representation of a Display Renderer session. */
public class DrStateMgr implements IDrDefines, WnMriKeys
{
	static public final  String COPYRIGHT = "(C) Copyright Example Corp. 2000-2002";
	
	/**
	 * Class name printed at the head of the error text built by processSingleException.
	 */
	private static final String CLAS = "DrStateMgr";
	private static final boolean DEBUG = false;
		
	/**
	 * Set by eventFromUser when a post carrying the WnUGE key arrives and cleared before it
	 * redisplays or reports an error; while it is true invoke returns at once, so callbacks made
	 * during trigger dispatch cannot rebuild the panel halfway through a post.
	 */
	protected boolean bIsProcessingEvent = false;
	// The DataDefinition that defines the data model of this panels state.
	protected DrDataDefinition dataDef = null;
	

	// The renderer this state manager serves.
	DrRenderer renderer = null;
	// Knows how to create DrCreators
	DrCreatorFactory creatorFactory = null;
	// Knows how to construct the layout of DrCreators
	DrLayoutFactory layoutFactory = null;
	
	// Synchronizes listener updates of the data model so they will
	// not be notified of changes while panel is being rebuilt.
	protected WnQueue queueSyncPoints = null;
	/**
	 * Values of the single character held by each sync-point StringBuffer: a waiter loops while it
	 * reads SYNC_OK, then goes on after SYNC_RELEASED or throws InterruptedException after
	 * SYNC_INTERRUPT.
	 */
	protected static final char SYNC_OK  = 'a';
	protected static final char SYNC_INTERRUPT = 'b';
	protected static final char SYNC_RELEASED = 'c';
	
	// Synchronizes static state tree elements to data model
	protected Integer iLock = NO_LOCK;
	/**
	 * Lock states are compared by reference with ==, so these three shared Integer instances must
	 * be the only values ever assigned to iLock; an equal Integer made elsewhere would match none
	 * of them.
	 */
	protected static final Integer NO_LOCK = new Integer(0);
	protected static final Integer STATE_MGR_LOCK = new Integer(1);
	protected static final Integer LISTENER_LOCK = new Integer(2);
	
	/**
	 * Asks for a redisplay after event processing even when the rebuild list is empty;
	 * displayStateTree clears it.
	 */
	protected boolean bReshowStateTree = false;
	/**
	 * Set once by destroy, after which a second destroy returns at once; eventFromUser checks it
	 * after each stage that runs listener code or waits on other threads.
	 */
	protected boolean bDestroyed = false;
	/**
	 * While true, checkBinding fires bindings again even when the descriptor already shows a fired
	 * binding and, for types 17, 20 and 21, even when children exist; it starts true for the first
	 * build, invoke clears it after preprocessing and refreshAllValues sets it again.
	 */
	protected boolean bRefreshAll = true;
	
	/**
	 * Elements whose refresh was requested while the data definition could not be locked;
	 * refreshValue adds each element once and dequeueAndProcessRefreshRequests drains them.
	 */
	protected Vector refreshElements = null;
	protected CmDataElement rootElement = null;
	
	/**
	 * Cleared by validationFailed and reset only when eventFromUser starts a new WnUGE post; while
	 * false, queued action events are dropped and invoke leaves queued refreshes queued.
	 */
	protected boolean bValidationOK  = true;

	/**
	 * Nesting depth of listener locks; iLock goes back to NO_LOCK only when releases bring this
	 * count to zero.
	 */
	protected int iListenerLockCount = 0;
	
	// Dispatches the triggers posted from the page
	ITriggerLauncher triggerFactory = null;
	
	/**
	 * Parallel lists: entry i of alRendererEventMethods is the Integer method code of the event at
	 * index i of alRendererEvents, so every add, set and remove has to touch both lists to keep
	 * the indexes paired.
	 */
	protected ArrayList alRendererEvents = null;
	protected ArrayList alRendererEventMethods = null;
	
	// Stores exceptions raised by listeners
	protected ArrayList alListenerExceptions = null;
	
	/**
	 * Subtrees to preprocess and rebuild; it starts with the root, addElementToRebuildList keeps
	 * it free of nested entries, and createStateTree empties it so doesTreeNeedRebuilt reports
	 * false until something new is listed.
	 */
	protected ArrayList alRebuildList = null;
	

	// Notebook elements whose selected page is taken over
	// from the rendered notebooks.
	protected ArrayList alNotebookList = null;

	/**
	 * -1 means no submit type has been chosen for the current post; setSubmitType, WnCliRefresh
	 * and custom components can choose one, and eventFromUser maps it to a firing mode for
	 * dequeueAndFireEvents.
	 */
	protected int iSubmitType = -1;
	/**
	 * Used both as submit types and as firing modes; eventFromUser's mapping between the two does
	 * not always keep the same constant, for instance a FIREPARTIAL_AND_REMOVE submit fires in
	 * NOFIRE_AND_NOREMOVE mode.
	 */
	protected static final int FIRE_AND_REMOVE = 1;
	protected static final int FIREPARTIAL_AND_REMOVE = 2;
	protected static final int NOFIRE_AND_REMOVE = 3;
	protected static final int NOFIRE_AND_NOREMOVE = 4;
	
	// Exception will be written into this object in the
	// event a severe error occurs.
	protected StringBuffer sbSevereError = null;

	/**
	 * Custom group creators by name, created on the first registerCustomComponent call; when it
	 * holds any entry, eventFromUser routes posted fields to those creators.
	 */
	protected Hashtable customComponents = null;
	/**
	 * Keyed by the registered DrGroupCreator object, or by the ANONYMOUS string for fields that
	 * match no registered creator; each value is a StringBuffer of name=value pairs joined by
	 * DELIMITER.
	 */
	protected Hashtable customComponentValues = null;
	protected static final String ANONYMOUS = "WnAnonymous";
	
	public static final String DELIMITER = "&";
	/**
	 * Renderer configuration resource handed to DefaultRendererFactory when getWebPage finds the
	 * shared reusable info not yet initialised.
	 */
	private static final String[] rdefNames = { 
		"com/ibm/ps/wcl/renderers/ppc/PPCRendererConfig.xml" };
	
	public static final String WCLBASESKINCSS = "resources/BaseSkinCSS.css";

	/**
	 * Only wires the collaborators and seeds the rebuild list with the root element, so the first
	 * invoke preprocesses and builds the whole tree; nothing is rendered until invoke runs.
	 */
	public DrStateMgr( DrRenderer renderer, DrDataDefinition dataDef )
	{
		queueSyncPoints = new WnQueue();
		this.renderer = renderer;
		this.dataDef = dataDef;
		this.rootElement = (CmDataElement)dataDef.getRootElement();
		
		alRendererEvents = new ArrayList(5);
		alRendererEventMethods = new ArrayList(5);
		alListenerExceptions = new ArrayList(2);
		alRebuildList = new ArrayList(10);
		refreshElements = new Vector(2, 5);
		alRebuildList.add(rootElement);	
		
		creatorFactory = new DrCreatorFactory( renderer );
		layoutFactory = new DrLayoutFactory( renderer );
	}

	/**
	 * Fires the value-needed event for the binding held in attribute 13, under a listener lock, so
	 * a listener can supply the element's value. Elements without a binding are skipped, and
	 * outside a full refresh so is an element whose descriptor already records a fired binding.
	 */
	private void checkBinding(CmDataElement dataElement)
	{
		String binding = dataElement.getAttribute(13);
		int type =((CmElement) dataElement).getType();

		if ( binding == null ) 
			return;
		DrDescriptor des = DrUtilities.getDescriptor(dataElement);
		if (!bRefreshAll && des.bBindingFired)
			return;
			
		boolean shouldFireEvent = true;
		Vector children = null;
		// Types 17 and 20 fire only on a full refresh or while they have no logical children, so
		// existing content is not reloaded; type 21 never fires when getState() returns 0 and
		// otherwise follows the same rule; type 23 never fires here; all other types always fire.
		switch ( type ) {
			case 17:
            {
            	if ( bRefreshAll )
            		break;	
            	children = dataElement.getLogicalChildren();
            	if (!children.isEmpty()) {
            		shouldFireEvent = false;
            	}
            	break;
            }
			case 20:
            {
            	if ( bRefreshAll )
            		break;	
            	children = dataElement.getLogicalChildren();
            	if ( !children.isEmpty()) {
            		shouldFireEvent = false;
            	}
            	break;
            }
			case 21:
			{
				if (((CmNodeElement)dataElement).getState() == 0)
					shouldFireEvent = false;
				else {
					if ( bRefreshAll )
						break;				
					if (! (dataElement.getLogicalChildren().isEmpty()) )
						shouldFireEvent = false;
				}
				break;
			}
		
			case 23:
			{
				shouldFireEvent = false;
				break;
			}	           
			default:
				break;
				
		}
		
		if ( shouldFireEvent ) {
			try {
				// Lock the data definition while the listener supplies the value
				if ( !requestDataDefinitionUpdate() ) {
					DrLog.log( LERR, getUser(), "DrStateMgr.checkBinding() Error- Could not lock the dataDefinition on behalf of the user." );
					return;
				}
				if ( ((CmElement) dataElement).isOfType(17) ) {
					// Elements that are large tables get a RendererTableDataEvent that also
					// carries true, 0 and the dataport size computed by DrTableCreator, instead of
					// the plain data event every other element gets.
					if ( ((CmTableElement)dataElement).isLargeTable() )
					{
						int dataportSize = DrTableCreator.getDataportSize((CmTableElement)dataElement);
						renderer.fireValueNeededEvent(new RendererTableDataEvent(renderer, dataElement, binding, null, true, 0, dataportSize));
					}
					else {
						renderer.fireValueNeededEvent(new RendererDataEvent(renderer, dataElement, binding, null));											
					}
				}
				else {
					renderer.fireValueNeededEvent(new RendererDataEvent(renderer, dataElement, binding, null));						
				}
				// Marked only after the event returned normally; on DataException the lock is
				// still released, the flag stays unset and the exception is queued for the error
				// page.
				des.bBindingFired = true;
    			releaseDataDefinitionUpdate();
				
			}
			catch ( DataException de )
			{
				DrLog.log( LERR, getUser(), "DrStateMgr.checkBinding() exception", de );
				releaseDataDefinitionUpdate();
				queueListenerException(de);
			}
				
		}
		
	}
	
	/**
	 * Method will preProcess an internal representation of the data model. 
	 * 		elements will be created that do not have descriptors 
	 * 		bindings are validated
	 * Any listener code and data needs will be fired off. This pre-process
	 * and build needs to be done prior to updating the data model otherwise
	 * a potential ConcurrentModification Exception could be generated as the 
	 * data model is modified while being processed internally.
	 * 
	 */
	protected void preProcessDataTree(CmDataElement dataElement, boolean groupEvent)
	{
		if (dataElement == null ) 
			return;
		// Every visited element is stamped with the session user before any listener is called for
		// it.
		dataElement.setUser(getUser());
		// if this element an option within a choice it needs
		//its descriptor set accordingly
		DrUtilities.determineDescOfChoice( dataElement );

		DrDescriptor des = DrUtilities.getDescriptor(dataElement);
		// Options inside a choice keep their nearest type-16 ancestor in the descriptor, found by
		// walking up the parents.
		if (des.bIsChildOfChoice) {
			CmDataElement choiceParent = DrUtilities.findParentOfType(dataElement, 16);
			des.choiceElement = (CmChoiceElement)choiceParent;
			 
		}
		boolean groupState = groupEvent;		


		// Showable elements for which isShown() is false get no binding fired, though their
		// children are still walked; elements that are not showable always go through
		// checkBinding.
		if ( dataElement instanceof CmShowable ) {
			if (((CmShowable)dataElement).isShown()) {
				// In order to be refreshed, the field must be visible
				checkBinding(dataElement);
			}
		}
		else {
			checkBinding(dataElement);
		}
		
        // A disabled element under any ancestor of type 16 is forced enabled; the walk up stops at
        // the first such ancestor or at the root, and enabled elements are left alone.
        if ( dataElement instanceof CmEnablable )
        {
        	if ( !((CmEnablable)dataElement).isEnabled() )
		    {
	    		// check all parents, if a parent is a choice the
	    		// element is forced to enabled.
		    	CmElement parentNode = ((CmElement)dataElement).getParentElement();
		    	while ( parentNode != null )
   		       	{
		    		if ( parentNode.isOfType(16) )
		    		{
		    			((CmEnablable)dataElement).setEnabled(true);
		    			break;
		    		}				      
		          	parentNode = parentNode.getParentElement();
		    	}				      
		    }
        }

		if (((CmElement)dataElement).isOfType(17)) {
            WnStateMgr.preprocessTable((CmTableElement) dataElement);
		} 
		
		// style stays 0 unless the element is type 14 or 15; styles 2 and 3 take the paged branch
		// further down, any other style ends after the plain child walk below.
		int style = 0;
        int type = ((CmElement)dataElement).getType();

        if (type == 14)
        {
            style = ((CmDataGroupElement)dataElement).getStyle();
        }
 		else if (type == 15)
        {
            style = ((CmGroupElement)dataElement).getStyle();
        }
 					
		if (style != 2 && style != 3)
		{
			// a list without a selection gets its first entry selected
			if (((CmElement)dataElement).isOfType(201)) {
				CmListElement el = (CmListElement)dataElement;
				// Only for selection policy 0 with no child already selected: the first logical
				// child becomes selected and, if the list asks for notification, the
				// selection-changed event fires immediately instead of being queued. An empty list
				// is left unchanged.
				if ( 0 == el.getSelectionPolicy() && !DrUtilities.hasSelectedChild(el) ) {
					Vector v = ((CmDataElement)el).getLogicalChildren();
					if ( null != v && 0 < v.size() ) {
						((CmSelectable)v.elementAt(0)).setSelected(true);
						if ( el.isNotifySelection() ) {
							renderer.fireSelectionChangedEvent(new RendererSelectionEvent(renderer, el, null));
						}
					}
				}
			}

	      	// Type-10 children are evaluated by whenSelected and not descended into. For a type-15
	      	// child setGroupState runs only while groupState is still true; once one group yields
	      	// false, later siblings inherit false without the check, and each child is descended
	      	// with the current value.
	      	Enumeration enumeration = dataElement.elements();
	      	while(enumeration.hasMoreElements()) {
	       		CmDataElement next = (CmDataElement)enumeration.nextElement();
	       		if ( ((CmElement)next).isOfType(10) ) {
	       			whenSelected(next);
	       			continue;
	       		}
	       		if (((CmElement)next).isOfType(15) && groupState) {
	       			groupState = groupState && setGroupState((CmGroupElement)next);
	       		}
	           	preProcessDataTree(next, groupState);
	        }
	        return;
		}

		// get all pages
		Vector pages = DrUtilities.getPages(dataElement);

		int size = pages.size();
		//check to see if one is selected
		CmGroupElement selectedPage = null;
		for ( int i=0; i<size; i++) {
           	CmGroupElement thisPage = (CmGroupElement)pages.elementAt(i);
           	if ( thisPage.isSelected() ) {
           		selectedPage = thisPage;
           		break;
           	}
        }
                                		                                
        // With pages but none selected, the first page is made the selected group through
        // DrUtilities.setGroupSelected and a selection event fires if it requests notification; an
        // empty page list leaves nothing selected.
        if ( selectedPage == null && size > 0 ) {
          	// There are no pages selected : select the first
            selectedPage = (CmGroupElement)pages.firstElement();
         	DrUtilities.setGroupSelected(selectedPage, dataElement );
         	if ( selectedPage.isNotifySelection() ) {
       			renderer.fireSelectionChangedEvent(new RendererSelectionEvent(renderer, selectedPage,null));
         	}
        }

      	Enumeration enumeration = dataElement.elements();
      	while(enumeration.hasMoreElements()) {
       		CmDataElement next = (CmDataElement)enumeration.nextElement();
       		if ( ((CmElement)next).isOfType(10) ) {
       			whenSelected(next);
       			continue;
       		}
       		// An unselected page is not preprocessed; it only gets the bindings of its mandatory
       		// items through checkMandatoryBindings and its direct type-10 children evaluated, so
       		// its other bindings wait until it is shown.
       		if ( ((CmElement)next).isOfType(15) && !((CmGroupElement)next).isSelected() ) {
       			// pages that are not shown only get their mandatory bindings
       			checkMandatoryBindings(next);
       			CmElement[] kids = ((CmElement)next).getChildElements();
       			int length = kids.length;
				for (int i=0; i<length; i++) {
					if ( kids[i].isOfType( 10 ) )
        				whenSelected((CmDataElement)kids[i]);
				}
				continue;
       		}
       		if (((CmElement)next).isOfType(15) && groupState) {
       			groupState = groupState && setGroupState((CmGroupElement)next);
       		}
           	// The selected page and non-page children always recurse with groupEvent true, unlike
           	// the plain branch above, which passes the running groupState.
           	preProcessDataTree(next, true);
        }
	}
	
	/**
	 * Walks a container's logical children down to items of type 200; each item that is writable,
	 * mandatory and enabled has its binding fired. Afterwards a type-27 or type-28 item still
	 * lacking a valid, non-blank value gets the current time as yyyy-MM-dd for 27 or HH:mm:ss for
	 * 28, formatted in the JVM's default time zone.
	 */
	protected void checkMandatoryBindings( CmDataElement container )
	{
		if ( container == null ) {
			return;
		}
		else if ( !((CmElement)container).isOfType(200) )
		{
			Vector children = container.getLogicalChildren();
			int size = children.size();
			if ( size < 1 )  {
				return;
			}
			
			for ( int i=0; i<size; i++ )
			{
				CmDataElement child = (CmDataElement)children.elementAt(i);
				checkMandatoryBindings(child);
			}
			return;
			
		}
		
		CmDataItemElement dataElement = (CmDataItemElement)container;
		if ( !dataElement.isReadOnly()  &&
			 dataElement.isMandatory() &&
			 dataElement.isEnabled() )
			
		{
			checkBinding( dataElement );
			if (  ( dataElement.isOfType(27) || 
				 	dataElement.isOfType(28) ) &&
				    ( !dataElement.isValid() || 
					   dataElement.getValue() == null || 
					   dataElement.getValue().trim().equals("") )
			   )
			{
    			Date currentTime_1 = new Date();
    			if ( dataElement.isOfType( 27 ) )
    			{
    				SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd");
    				String dateString = formatter.format(currentTime_1 );
    				dataElement.setValue(dateString);
    			}
    			else
    			{
    				SimpleDateFormat formatter = new SimpleDateFormat ("HH:mm:ss");
    				String dateString = formatter.format(currentTime_1);
    				dataElement.setValue(dateString);				            			
    			}
				return;					

			}
		}
		
	}
    	

	
	/**
	 * Takes the state-manager lock and does not release it: displayStateTree takes it again
	 * afterwards, and it is reset only where eventFromUser sets NO_LOCK before firing events, by
	 * setActive(false), or on the exception reporting paths. Listener lock requests fail
	 * meanwhile.
	 */
	protected void createStateTree(CmDataElement dataElement) throws Exception
	{	
		if ( ISDIAGHON ) 
		{
			DrLog.log(LDIAGH, getUser(), "DrStateMgr:createStateTree, dataElement = " + dataElement + " lock = " + iLock);
		}
		
		synchronized ( this ) {
			iLock = STATE_MGR_LOCK;
		}

		// Descriptors of the whole tree are cleaned, recursively, because the creators and layout
		// below are always rebuilt from the root, whichever subtrees were listed for rebuild.
		cleanDescriptors(getRootElement(), 2, true);
		
		creatorFactory.createStateTree( getRootElement() );
		layoutFactory.layoutStateTree( getRootElement() );
		
		
		// Clearing the list is what makes doesTreeNeedRebuilt return false until a new element is
		// listed; if building throws first, the list is kept and the next invoke tries again.
		alRebuildList.clear();
	}
	
	/**
	 * Hands the built panel to the consumer. It refuses while a listener holds the lock; otherwise
	 * it takes the state-manager lock and, in the single-window model, makes this renderer's
	 * container the shown one first.
	 */
	protected void displayStateTree( ) 
	{
	    // Cleared even when the listener lock makes the call return early without displaying.
	    bReshowStateTree = false;
		
		synchronized ( this ) {
			if ( iLock == LISTENER_LOCK ) {
				DrLog.log(LERR, getUser(), 
			"DrStateMgr.displayStateTree() Error-can not display state tree becuse of listener lock. iLOck=" +
					iLock + ":" + this);
	    		return;
			}
			iLock = STATE_MGR_LOCK;
		}
		
		DrRendererManager rm = renderer.getRendererManager();
		if ( rm.isSingleWindowModel() )
			rm.setShownRendererContainer((DrRendererContainer)renderer.getRendererContainer());

		renderer.getConsumer().panelReady( renderer );
	}
	
	/**
	 * Generate the page to display back to the user
	 * @param event
	 * @return HTML representation of this panel.
	 */
	public StringBuffer getWebPage( IDrWebEvent event )
	{
		// Nothing in this class sets sbSevereError back to null, so once an error has been
		// recorded every later page is that error text.
		if ( sbSevereError != null )
			return DrUtilities.formatErrorForHTML(sbSevereError);

		CmDataElement element = getRootElement();

		// A root that is not type 14 produces the stack trace text of a new exception as the page
		// body instead of throwing.
		if ( !((CmElement)element).isOfType(14))
		{
			Exception exp = new Exception("DrStateMgr.getWebPage: Root element is not a DataGroup!");
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			exp.printStackTrace(pw);                            
			return sw.getBuffer();
			
		}

		StringBuffer sb = null;
		try {
			DrDatagroupCreator creator = (DrDatagroupCreator)DrUtilities.getCreator(rootElement);
			creator.refresh();
				
			WnUser user = getUser();
			
						
			// The launcher from the previous page is destroyed and a new one built for each page:
			// a WclPortletFacade for portlet users, a TriggerManager for others. eventFromUser
			// dispatches the next post through the launcher built here, so a page has to be
			// rendered before its post is handled.
			if (triggerFactory != null) {
				if (user.isPortletUser()) {
					((WclPortletFacade)triggerFactory).destroy();
				}
				else {
					((TriggerManager)triggerFactory).destroy();
				}	
			}
			
			DrReuseableWCLInfo reuse = renderer.getRendererManager().getReusableWCLInfo();
			// Renderer factory, skin manager and resource loader live in the renderer manager's
			// reusable info and are built only while its bInited flag is false.
			if ( reuse.bInited == false ) {
				reuse.rendererFactory = new DefaultRendererFactory(reuse.hints, true, rdefNames);
      			reuse.skinManager = new DefaultSkinManager();
				
			}
			
			if (user.isPortletUser()) {
				triggerFactory = new WclPortletFacade(reuse.rendererFactory, null, user.getResourcePath(), null);
				
			}	
			else {
				// The trigger URL is the request URI cut right after the first occurrence of
				// wnservlet, matched case-insensitively and 9 characters long, then encoded with
				// the event's key values. For example /app/WnServlet/x: wnservlet starts at index
				// 5, 5 + 9 = 14, giving /app/WnServlet.
				String sUrl = ((HttpServletRequest)event.getRequest()).getRequestURI();
				 
				if ( sUrl == null ) {
					DrLog.log( LERR, getUser(), "DrStateMgr.getWebPage() Error- Connection is broken" );
					return new StringBuffer(
							((CmUser)user).getString( "com.ibm.webnav.servlet.WnServletMRI", "075" ));					
				}
					
				int iClip = sUrl.toLowerCase().indexOf("wnservlet");
				sUrl = sUrl.substring(0, iClip + 9);
				sUrl = DrHttpRequestDecoder.encodeURL(sUrl,  event.getKeyValues());
				triggerFactory = new TriggerManager(sUrl);
				
			}
				
			// Set the resource loader used by the renderers
			if ( reuse.bInited == false ) {
				// Preview users get a DrPreviewResourceLoader over the new launcher, other servlet
				// users take the TriggerManager's own loader, and portlet users leave the resource
				// loader unset here.
				if ( getUser() instanceof WnPreviewUser ) {
					reuse.resourceLoader = new DrPreviewResourceLoader( (ITriggerFactory)triggerFactory); 
				}
				else if ( user.isPortletUser() == false ) {
					reuse.resourceLoader = ((TriggerManager) triggerFactory).getResourceLoader();
				}
			}
			RenderingContext rendContext = null;
			if ( user.isPortletUser() ) {
				WclPortletFacade facad = (WclPortletFacade)triggerFactory;
				rendContext = facad.createRenderingContext(
						(HttpServletRequest)event.getRequest(), 
						(HttpServletResponse)event.getResponse(), 
						user.getServletContext() );
			}
			else {
				rendContext = new RenderingContext(
						(HttpServletRequest)event.getRequest(), 
						(HttpServletResponse)event.getResponse(), 
						reuse.rendererFactory,
						(ITriggerFactory) triggerFactory, 
						reuse.skinManager,
						reuse.resourceLoader, null, null, getUser().getServletContext() );
			}
			// set locale and orientation of the rendering context.
			((AContext)rendContext).setLocale( ((UserContext)user).getLocale() );		
			// The rendering context uses the user's locale, and switches to right-to-left
			// orientation whenever that locale is not left-to-right.
			if (  ComponentOrientation.getOrientation( ((UserContext)user).getLocale() ).isLeftToRight() == false ) 
			{
				rendContext.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
			}
					
			// Markup starts as html 3.2 for the context's device, and each non-null field of the
			// first shared hint overrides the matching default.
			RendererInfo rHints = (RendererInfo) reuse.hints[0];
			RendererInfo rInfo = new RendererInfo("html", "3.2", ((AContext)rendContext).getDeviceContext());
			if ( rHints.getMarkupLanguage() != null )
				rInfo.setMarkupLanguage(rHints.getMarkupLanguage());
			if ( rHints.getMarkupVersion() != null )
				rInfo.setMarkupVersion(rHints.getMarkupVersion());
			if ( rHints.getBrowser() != null )
				rInfo.setBrowser(rHints.getBrowser());
			if ( rHints.getBrowserVersion() != null )
	 			rInfo.setBrowserVersion(rHints.getBrowserVersion());
	 		if ( rHints.getDevice() != null )
	 			rInfo.setDevice(rHints.getDevice());
	 			
			rendContext.setRendererInfo(rInfo);
			
			// The root creator's body component is rendered into a document and serialized into a
			// StringWriter, whose buffer becomes the page.
			IDocumentOutput doc = (IDocumentOutput)creator.getBodyComponent().getOutput(rendContext);
			 		
			StringWriter sw = new StringWriter();
			
			doc.serializeDocument(sw); 

			sb = sw.getBuffer();
		}
		catch ( Exception e ) 
		{
			// Any failure is printed to standard error and its stack trace text is returned as the
			// page body, so this path never returns null.
			e.printStackTrace();	
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			e.printStackTrace(pw);                            
			sb = sw.getBuffer();

		}
		return sb;
		
	}

	/**
	 * Refreshes the elements whose refresh was queued while the
	 * data definition could not be locked.
	 */
	private void dequeueAndProcessRefreshRequests( ) 
	{		
		synchronized ( refreshElements  ) {

			if ( refreshElements != null && !refreshElements.isEmpty() )
			{
				// The whole batch runs under one listener lock; when the lock cannot be taken the
				// queue is left intact for a later call.
				if ( !requestDataDefinitionUpdate() ) {
					DrLog.log( LERR, getUser(), "DrStateMgr.rebuildStateTree() Error- Could not lock the dataDefinition on behalf of the user." );					
						return;
				}
					
				int last = refreshElements.size()-1;
		        // Walks from the last element down so removeElementAt does not shift entries not
		        // yet visited; each element is removed even when its refresh failed, the failure
		        // being queued for the error page.
		        for ( int iCount= last; iCount >=0; iCount-- ) 
		        {
		            try {
						refreshDataElement( (CmDataElement)refreshElements.elementAt(iCount) );	
		            }
		            catch ( Exception e )
		            {
						DrLog.log(LERR, getUser(), "DrStateMgr.processRefreshElementRequests()", e);
						queueListenerException(e);		            	
		            }
		            refreshElements.removeElementAt(iCount);

		        }
				releaseDataDefinitionUpdate();
				
			}
			
		}
		
	}

	// Sets the selected page of every element in the notebook list
	// from the page shown by its rendered notebook.
	private void processNotebookList()
	{
		if ( ISDIAGHON )
			DrLog.log(LDIAGH, null, "DrStateMgr.processNoteBookList entered.");
			
		if ( alNotebookList == null || alNotebookList.isEmpty() )
			return;
		
			
		for ( int i = 0; i < alNotebookList.size(); i++ ) {
			try {
				
				CmDataElement element = (CmDataElement)alNotebookList.get(i);
				DrDescriptor desc = DrUtilities.getDescriptor(element);
				// An element detached from the tree or without a descriptor is taken out of the
				// list with a warning.
				if ( ((CmElement)element).getParentElement() == null ||  desc == null )
				{
					alNotebookList.remove(i);
					DrLog.log( LWARN, getUser(), 
						"DrStateMgr.processNotebookList() the element in the notebook list is not valid");
					continue;	
				}
				DrCreator creator = DrUtilities.getCreator(element);
				if ( creator != null ) {
					WNotebook notebook = null;
					WComponent comp = creator.getBodyComponent(); 
					if ( comp != null ) {
						// The body component is either the notebook itself or a layout whose first
						// notebook child is used; the notebook's current page index then picks the
						// page from DrUtilities.getPages, so rendered tabs and data pages must be
						// in the same order.
						if ( comp.isOfType(WNotebook.WNOTEBOOK_TYPE))
							notebook = (WNotebook)comp;
						else if ( comp.isOfType( AWLayout.AWLAYOUT_TYPE )) {
							AWLayout lay = (AWLayout)comp;
							int size = ((WContainer)lay).getChildComponentCount();
							for ( int j=0; j<size; j++) {
								WComponent temp = ((WContainer)lay).getChildComponent( j );
								if ( temp.isOfType( WNotebook.WNOTEBOOK_TYPE ) ) {
									notebook =  (WNotebook)temp;
									break;
								}
							}
						}
						if ( notebook != null ) {
							int selectedPage = notebook.getCurrentPageIndex();
							Vector pages = DrUtilities.getPages( element );
							CmDataElement page = (CmDataElement)pages.get(selectedPage);
							DrUtilities.setGroup(page, element);
						}
						
					}
				}
				
			}
			catch ( Exception e )
			{
				// A failure on one element is logged and the loop goes on with the next one.
				DrLog.log(LERR, getUser(), "DrStateMgr.processNotebookList()", e);
			}
		}
	}
		
					
	/**
	 * Pushes an element's current value to listeners by firing value-needed with that value, then
	 * recurses into its action groups, a type-17 row structure and its logical children; type-15
	 * groups also have their custom renderer reload by element name.
	 */
	private void refreshDataElement(CmDataElement dataElement) throws DataException
	{
		int type =((CmElement) dataElement).getType();	
		// Every item of type 200 is folded into one case whatever its concrete type, and its
		// logical children are not walked.
		if (((CmElement)dataElement).isOfType(200)) {
			type = 200;	
		} 
			    
		switch ( type )
		{
			case 16:
			case 17:
			case 20:
			case 21:
			case 22:
			case 23:
			case 30:
			case 31:
			case 200:
			{
				// Fires event indicating the element's content value is needed
				String binding =  dataElement.getAttribute(13);
				// A non-blank binding marks the descriptor as fired so checkBinding skips it
				// outside a full refresh; the event below fires even when the binding is null or
				// blank.
				if ( binding != null && binding.trim().length() > 0 ) {
					DrDescriptor descriptor = DrUtilities.getDescriptor(dataElement);
					descriptor.bBindingFired = true;
				}
				
				String value = null;
				if ( dataElement instanceof CmValueContainer )
					value =  ((CmValueContainer)dataElement).getValue();
				// Validatable elements are reset to valid before listeners see the value, so a
				// refresh clears an earlier validation error.
				if ( dataElement instanceof CmValidatable )
					((CmValidatable)dataElement).setValid( true );
				renderer.fireValueNeededEvent(new RendererDataEvent(renderer, dataElement, binding, value));

				// A type-14 group refreshes all of its action groups; any other type except 22
				// refreshes the single action group of a CmActionGroupContainer, if it has one.
				if ( ((CmElement) dataElement).isOfType(14) ) {
                    CmDataGroupElement dg = (CmDataGroupElement)dataElement;
                    CmActionGroupElement[] action_groups = dg.getActionGroups();
                    for (int i = 0; i < action_groups.length; i++) {
                        refreshDataElement( action_groups[i] );

                    }
				}
                else if ( !((CmElement)dataElement).isOfType( 22 ) )
                {
                    	// DATAGROUP would have been handled
                        if ( dataElement instanceof CmActionGroupContainer) 
                        {
                            CmActionGroupElement ag = ((CmActionGroupContainer)dataElement).getActionGroup();
                            if ( ag != null ) {
                                refreshDataElement( ag );
                            }
                        }
                }


     	       	if ( ((CmElement)dataElement).isOfType( 17 ) ) {
     	       		CmRowStructureElement rse = ((CmTableElement)dataElement).getRowStructure();
     	       		if ( rse != null ) {
     	       			refreshDataElement( rse );
     	       		}
     	       	}
     	       	else if ( ((CmElement)dataElement).isOfType(15) ) {
					DrGroupCreator cre = (DrGroupCreator) DrUtilities.getCreator(dataElement);
					ElementRenderer rend = cre.getCustomRenderer();
					try {
						rend.loadValue( ((CmElement)dataElement).getName() );
					}
					catch ( RendererException re ) 
					{
						// The custom renderer's RendererException is wrapped in DataException, the
						// only checked exception this method declares.
						throw new DataException( re );
					}
     	       	}
			
			    if ( !((CmElement)dataElement).isOfType(200) ) {
		            Vector kids = dataElement.getLogicalChildren();
		           	if (kids == null)
		                 return;
		            int size = kids.size();
		            for ( int i=0; i<size; i++ )
		           {
					refreshDataElement((CmDataElement)kids.elementAt(i));
		            }
			    }
		    	break;	
			}  
			    				    		
			default:
		    	// This item could be an application control item or
		    	// the items currently do not support events
				if ( ISDIAGVERBOSEON) {
					DrLog.log( LVERBOSE, dataElement.getUser(), "DrStateMgr.refreshDataElement(). Could not fire eventNeeded() for " + dataElement );
				}
		    	break;
		
		}
	}

	protected void interruptSyncPoints()
	{
		// Wake all threads waiting in requestDataDefinitionUpdateAndWait()
		// so they terminate by throwing an InterruptedException.

		while ( !queueSyncPoints.isEmpty() ) {
		    StringBuffer SYNC_POINT = (StringBuffer) queueSyncPoints.deQueue();
	    	// The character is set before notifyAll, so each woken waiter finds SYNC_INTERRUPT and
	    	// leaves its loop; the queue ends up empty.
	    	SYNC_POINT.setCharAt( 0, SYNC_INTERRUPT );
	        try
	        {
	            synchronized( SYNC_POINT ) {
	                SYNC_POINT.notifyAll();
	            }
	        }
	        catch ( Exception junkExp)
	        {
				DrLog.log(LERR, getUser(), "DrStateMgr.interruptSyncPoints()", junkExp);
				queueListenerException(junkExp);
	        }
	    }
	}
	
	public void registerCustomComponent(String name, DrGroupCreator component)
	{
		// The table is created on first use; a later registration under the same name replaces the
		// earlier creator.
		if (customComponents == null) {
			customComponents = new Hashtable(89);
		}
		
		customComponents.put(name, component);
	}

	/**
	 * Take the name, value pair and append it to the values collected
	 * in the customComponentValues hashtable.
	 * 
	 * If the name is in the format grp1/cstm1 and grp1 is a registered
	 * custom component the pair is stored for that component, otherwise
	 * it is stored under the anonymous key.
	 */
	protected void marshallValue(String key, String value)
	{
		if ( key == null || value == null )
			return;
	
		if ( customComponentValues == null )
			customComponentValues = new Hashtable(89);
		
		Object element = ANONYMOUS;
		// slash > 0 needs a non-empty prefix, so keys with no slash or starting with / go to
		// ANONYMOUS, as do prefixes with no registered creator. Example: with grp1 registered,
		// grp1/cstm1=5 then grp1/cstm2=6 leave grp1's entry as grp1/cstm1=5&grp1/cstm2=6.
		int slash = key.indexOf('/');
		if ( slash > 0 ) {
		    String elementName = key.substring( 0, slash);
		    if ( customComponents != null ) {
		    	element = customComponents.get(elementName);
		    }
		    if ( element == null ) {
		    	element = ANONYMOUS;
		    }
		}
	    
		StringBuffer entry = (StringBuffer)(customComponentValues.get(element));
		if ( entry == null ) {
			customComponentValues.put( element, 
				new StringBuffer( key + "=" + value ) );
		}
		else {
			entry.append(DELIMITER + key + "=" + value);
			customComponentValues.put( element, entry );
		}
	}

	/**
	 * Passes the collected values to every registered custom component.
	 */
	protected void syncCustomComponents()
	{
		boolean ok = true;
		if ( customComponents != null && !customComponents.isEmpty() ) {
			if ( customComponentValues != null && !customComponentValues.isEmpty() ) 
			{
				// whatever was not matched up belongs to this key
				Object anonValues = customComponentValues.remove(ANONYMOUS);
				
				Collection componentCollection = customComponents.values();
				Iterator components = componentCollection.iterator();
				while(components.hasNext()) {
					Object next = components.next();
					if ( next instanceof DrGroupCreator ) {
						DrGroupCreator element = ((DrGroupCreator)next);
						Object parms = customComponentValues.get(element);
						if ( parms == null ) {
					    	parms = anonValues;
							
						}
						else if ( anonValues != null ) 
							((StringBuffer)parms).append(DELIMITER + anonValues.toString());
							
						if ( parms != null ) 
						{
							boolean good = true;
							try {
								good = element.storeCustomValues(parms.toString());
							}
							catch ( Exception e ) {
								good = false;
						    	DrLog.log(LWARN, getUser(), "DrStateMgr.syncCustomComponents", e);
					    		queueListenerException(e);

							}
							if ( good == false ) {
					    		ok = false;
							}
						}
					}
				}
				// Cleared after delivery, so each posted value reaches the creators once.
				customComponentValues.clear();
			}
		}
	}
	
	/**
	 * Cleanup per instance data members to aid GC and
	 * insure one instance does not reference anothers
	 * data.
	 * Threads waiting for the data definition are interrupted
	 * and throw an InterruptedException.
	 */
	public void destroy()
	{		
		if ( bDestroyed ) 
			return;
		bDestroyed = true;
		
		// With the state-manager lock set, further requestDataDefinitionUpdate calls fail, and
		// interruptSyncPoints then wakes every queued waiter, each of which throws
		// InterruptedException.
		iLock = STATE_MGR_LOCK;
		
		if ( queueSyncPoints != null ) {
			interruptSyncPoints();
			queueSyncPoints = null;
		}
		// The user is read while renderer is still set, because it decides which launcher type to
		// destroy; after renderer is cleared getUser falls back to the static user.
		WnUser user = getUser();
		if ( triggerFactory != null ) 
		{
			if ( user != null )  {
				
				if ( user.isPortletUser() ) {
					((WclPortletFacade)triggerFactory).destroy();
				}
				else {
					((TriggerManager)triggerFactory).destroy();
				}
			}
			triggerFactory = null;
		}
			
		renderer = null;	
		
		if ( layoutFactory != null ) {
			layoutFactory.destroy();
			layoutFactory = null;
		}
		
		if ( creatorFactory != null ) {
			creatorFactory.destroy();
			creatorFactory = null;
		}
		
		// remove all queued refresh requests
		if ( refreshElements  != null ) {
			refreshElements.clear();
			refreshElements = null;
		}
		// Descriptors are destroyed bottom-up and detached from their elements before the data
		// definition itself is destroyed.
		destroyDescriptors( rootElement );
		rootElement = null;
		
		if ( dataDef != null )
		{
			dataDef.destroy();
			dataDef = null;
	
		}


	}
								
	/**
	 * Does actual event processing for a single event sequence
	 *  - Fires events for user controlled code
	 *  - Rebuilds the stateTree if necessary after firing events.
	 * 	
	 * @param event
	 */
	public void eventFromUser(IDrWebEvent event)
	{
		if ( ISDIAGHON ) {
			DrLog.log(LDIAGH, null, "DrStateMgr.eventFromUser()");	
		}
		
		try {
			// Only posts carrying the WnUGE key start a new event sequence: they reset the flags,
			// the listener exception list and the submit type. Other requests are still dispatched
			// to the launcher below but return right after it without firing or redisplaying.
			if (event.getKeyValues().get("WnUGE") != null) {
				
				// Let's record the fact that we are in this method so
				// any callbacks into the listener code will not trigger a 
				// rebuild of the state tree, repaint. 
				bIsProcessingEvent = true;
				bReshowStateTree = true;
				bValidationOK = true;
				alListenerExceptions.clear();
				iSubmitType = -1;    // reset the submit type for this 
									 // new set of events.
			}
			
			// Set the up the rendering and 
			// triggering context types to be used in servicing
			// the requested URL.
			DrReuseableWCLInfo reuse = renderer.getRendererManager().getReusableWCLInfo();
			TriggerContext triggerContext = null;
			WnUser user = getUser();
			// Portlet users build the trigger context through the facade, others directly; both
			// depend on the launcher created by the last getWebPage call.
			if ( user.isPortletUser() ) {
				WclPortletFacade facade = (WclPortletFacade)triggerFactory;
				triggerContext = facade.createTriggerContext((PortletRequest)event.getRequest(),
							(PortletContext)user.getServletContext() );
			}
			else {
				triggerContext = new TriggerContext(
					(HttpServletRequest)event.getRequest(), 
					(ITriggerFactory) triggerFactory, null, 
					null, getUser().getServletContext() );
			}
			triggerContext.setRedirectPath(null);	
			// For non-portlet WnUGE posts, form validation is switched on or off according to the
			// control that sent the post, before the triggers run.
			if ( !user.isPortletUser() &&
				event.getKeyValues().get("WnUGE") != null) {
				determineTriggerManagerValidation( triggerContext);
			}
			IResult result = null;
			if ( user.isPortletUser() ) {
				WclPortletFacade facad = (WclPortletFacade)triggerFactory;
				
				
				PortletAction portletAction = ((DrPortletUser)user).getAction();
				if ( portletAction == null ) {
					portletAction = new DefaultPortletAction("");
				}
				// A portlet request the facade cannot handle for the user's action, or for an
				// empty default action when none is set, ends processing here without rendering
				// anything.
				if ( facad.canHandleRequest((PortletRequest)event.getRequest(), portletAction ) == false ) {
					return;
				}
				result = facad.handleRequest((PortletRequest)event.getRequest(), 
							(PortletContext)user.getServletContext() );
				
				
			}
			else {
				RenderingContext rendContext = new RenderingContext(
					(HttpServletRequest)event.getRequest(), 
					(HttpServletResponse)event.getResponse(), 
					reuse.rendererFactory,
					(ITriggerFactory) triggerFactory, 
					reuse.skinManager,
					reuse.resourceLoader, null, null, getUser().getServletContext() );
 
				// The steps below act on what trigger handling left behind: queued renderer
				// events, queued listener exceptions, bValidationOK and any submit type that was
				// set.
				result = triggerFactory.handleRequest( triggerContext, rendContext);
			}

			if ( renderer != null )
				renderer.setResponse((HttpServletResponse)event.getResponse());
						
			if ( event.getKeyValues().get("WnUGE") == null ) {
				return;
			}
			// If, during the processing of the event, a listener threw
			// an exception it is reported instead of going on.

			if ( alListenerExceptions.size() >0 )
			{
				dequeueAndProcessExceptions(); 	
				return;
			}

			// WnCliRefresh=true forces FIRE_AND_REMOVE, overriding any submit type chosen during
			// trigger handling.
			if ( event.getKeyValues().get("WnCliRefresh") != null &&
				 event.getKeyValues().get("WnCliRefresh").equals("true") ) {
				iSubmitType = FIRE_AND_REMOVE;
			}

			// With custom creators registered, every posted field whose name does not start with
			// wcl or Wn is collected and delivered to them, and an unchosen submit type becomes
			// FIREPARTIAL_AND_REMOVE. A null key table ends processing here.
			if ( customComponents != null &&
				!customComponents.isEmpty() )
			{
					
				Hashtable valhash = event.getKeyValues();
				if ( valhash == null )
					return;
				
				Enumeration en = valhash.keys();
				while ( en.hasMoreElements() ) 
				{
					Object el = en.nextElement();
					String name = el.toString();
					if ( name.startsWith("wcl") || name.startsWith("Wn") ) 
						continue;
					marshallValue(name, valhash.get(el).toString() );
				}
				syncCustomComponents();
				if ( iSubmitType == -1 ) {
					iSubmitType = FIREPARTIAL_AND_REMOVE;
				}
				
			}

			if ( iSubmitType == -1 ) {
				iSubmitType = 0;
			}

			// Submit type to mode: NOFIRE_AND_REMOVE stays, FIREPARTIAL_AND_REMOVE becomes
			// NOFIRE_AND_NOREMOVE, 0 becomes FIREPARTIAL_AND_REMOVE, anything else becomes
			// FIRE_AND_REMOVE. A plain post without custom creators goes from -1 to 0 and so fires
			// in FIREPARTIAL_AND_REMOVE mode.
			int iMode = FIRE_AND_REMOVE;
			if ( iSubmitType == NOFIRE_AND_REMOVE ) {
				iMode = NOFIRE_AND_REMOVE;
			}
			else if ( iSubmitType == FIREPARTIAL_AND_REMOVE ) {
				iMode = NOFIRE_AND_NOREMOVE;
			}
			else if ( iSubmitType == 0 ) {
				iMode = FIREPARTIAL_AND_REMOVE;
			}
				
			// With a failed validation, only submit types FIREPARTIAL_AND_REMOVE and
			// NOFIRE_AND_REMOVE still fire events. Otherwise the page is re-rendered so that the
			// invalid elements show their errors, and the refused post's action is dropped (the
			// user presses it again; left queued it would fire with the next post, before the
			// values entered then).
			if ( bValidationOK == false &&
				 iSubmitType != FIREPARTIAL_AND_REMOVE &&
				 iSubmitType != NOFIRE_AND_REMOVE  ) {				
				// Walking from the end keeps the indexes of both parallel lists valid while
				// method-0 entries are removed; events of other methods stay queued. NO_LOCK and a
				// cleared bIsProcessingEvent are set before invoke, which would otherwise return
				// without redisplaying.
				for ( int i = alRendererEventMethods.size() - 1; i >= 0; i-- )
					if ( ((Integer)alRendererEventMethods.get(i)).intValue() == 0 ) {
						alRendererEvents.remove(i);
						alRendererEventMethods.remove(i);
					}
				bReshowStateTree = true;
				iLock = NO_LOCK;
				bIsProcessingEvent = false;
				invoke();
				return;
			}
					
			// The lock is dropped before firing so listeners can take the listener lock from their
			// handlers; requestDataDefinitionUpdate fails only under the state-manager lock.
			iLock = NO_LOCK;
					
			if ( !dequeueAndFireEvents( iMode )  )
			{
				// a listener failed the validation of an element,
				// re-render so the element shows its error.
				bReshowStateTree = true;				
				bIsProcessingEvent = false;
				invoke();
				return;
			}
			
			if ( bDestroyed )  {
				return;
			}
			// NOFIRE_AND_REMOVE posts end without redisplay, leaving queued refreshes and waiting
			// threads for a later post.
			if ( iSubmitType == NOFIRE_AND_REMOVE )  {
				iLock = NO_LOCK;  
				bIsProcessingEvent = false;
				return;
			}

			// Queued refreshes run before waiting threads are released, and each step is followed
			// by a destroyed check because listener code or other threads run during it.
			dequeueAndProcessRefreshRequests();			
			if ( bDestroyed ) return;
			
			dequeueAndProcessWaitingThreads();
			if ( bDestroyed ) return;			
			
			bIsProcessingEvent = false;
			// Redisplay only if something asked for it and the renderer is active; in the
			// single-window model only a container that is currently showing is redrawn.
			if ( ( bReshowStateTree || doesTreeNeedRebuilt()  ) && renderer.isActive() )	
			{
				DrRendererManager rm = renderer.getRendererManager();
				if ( rm.isSingleWindowModel() ) 
				{
					DrRendererContainer rc = (DrRendererContainer)renderer.getRendererContainer();
					if ( rc.isShowing() )
						invoke();
				}
				else {
					invoke();		
				}
			}
			
		}
		catch ( TriggerException tme )
		{	
			// Trigger failures are reported through their nested exception, anything else as it
			// is; either way the panel turns into the error page.
			processSingleException( tme.getNestedException() );
		}
		catch ( Exception e )
		{
			processSingleException( e );			
		}
		
		
	}
	
	/**
	 * Preprocesses the data tree, rebuilds the state tree if needed
	 * and displays it.
	 */
	public void invoke() throws Exception
	{
		if ( bIsProcessingEvent ) 
		{
			DrLog.log(LVERBOSE, getUser(), "DrStateMgr.invoke() FYI: invoke was ignored because we are in event processing.");
	    	return;
		}
		
		// Any lock turns the call into a no-op, not only the listener lock; a state-manager lock
		// left by the previous display blocks redisplay until something resets iLock to NO_LOCK.
		if ( iLock != NO_LOCK ){
			if ( iLock == LISTENER_LOCK ) {
				DrLog.log(LVERBOSE, getUser(),
					"DrStateMgr.invoke() Info-Invoke() call ignored due to Listener lock. LockCount=" +
					iListenerLockCount);
	    		return;
			}
			DrLog.log(LVERBOSE, getUser(), "DrStateMgr.invoke() Info-Invoke() call ignored because of state manager lock.");
			return;
		}
		
		try {
			// While validation has failed, queued refreshes stay queued.
			if ( bValidationOK ) {
				dequeueAndProcessRefreshRequests();
			}
	
			// fireGroups is rebuilt from scratch by setGroupState during preprocessing, then
			// fireActivateEventsGroups fires the initial binding of each group it holds.
			renderer.fireGroups.clear();
	        int iSize = alRebuildList.size();
	        
			for ( int iCount=0; iCount<iSize; iCount++ ) {
				CmDataElement element = (CmDataElement)alRebuildList.get(iCount);
	
				preProcessDataTree(element, true);

			}
			// Only an invoke after construction or after refreshAllValues preprocesses with
			// bRefreshAll true.
			bRefreshAll = false;
	
			fireActivateEventsGroups();
		}
		catch ( Throwable t ) {
			queueListenerException(t);
		}
				
		

		if ( alListenerExceptions.size() > 0 )
		{
			dequeueAndProcessExceptions();
			return;
		}
		
	    try {
	
	    	if ( doesTreeNeedRebuilt() ) 
	    		createStateTree( rootElement );    	
	    	
	    }
		catch ( Throwable t )
		{
			queueListenerException(t);
			
		}
	        
		if ( alListenerExceptions.size() > 0 )
		{
			dequeueAndProcessExceptions();
			return;
		}	
		
		try {

			displayStateTree();
			
		}
		catch ( Throwable t )
		{
			queueListenerException(t);
			dequeueAndProcessExceptions();
		}
		
	}


	public DrDataDefinition getDataDef() {
		return  dataDef;
	}

	/**
	 * Non-blocking: fails only while the state manager holds the lock, and otherwise takes or
	 * nests the listener lock, so each true result needs exactly one releaseDataDefinitionUpdate.
	 * Example: two successful calls leave the count at 2, and only the second release returns
	 * iLock to NO_LOCK.
	 */
	public boolean requestDataDefinitionUpdate()
	{
		if ( ISDIAGHON ) 
		{
			DrLog.log(LDIAGH, getUser(), "DrStateMgr.requestDataDefinitionUpdate()");
		}
		synchronized ( this ) {
			if ( iLock == STATE_MGR_LOCK )
			{
				DrLog.log( LERR, getUser(), 
					"DrStateMgr.requestDataDefinitionUpdate() Error- DataDef is currently locked by the StateManager:"  + iLock);
				return false;
			}
			
			try
			{
				iLock = LISTENER_LOCK;
				iListenerLockCount++;
				return true;
			}
			catch ( Exception e )
			{
				DrLog.log(LERR, getUser(), "DrStateMgr.interruptSyncPoints()", e);
				queueListenerException(e);
			}
		}
		return false;
		
	}
	
	/**
	 * Makes a blocking call to lock the data definition, ensuring two
	 * threads do not concurrently read and write to the data model.
	 * 
	 * @throws InterruptedException when the renderer instance was
	 * destroyed or the lock could not be obtained.
	 */
	public void requestDataDefinitionUpdateAndWait() throws InterruptedException
	{
		
		// Each waiter queues its own StringBuffer holding SYNC_OK, in FIFO order, and sets
		// setRefreshBrowser(true); a release wakes the oldest. After waking it still has to take
		// the lock itself, which fails if the state manager took it first.
		if ( !requestDataDefinitionUpdate() ) {
			// The lock is held elsewhere, wait until it is released.
			renderer.setRefreshBrowser(true);  
			StringBuffer SYNC_POINT = new StringBuffer();
			SYNC_POINT.append(SYNC_OK);			
			queueSyncPoints.enQueue(SYNC_POINT);
			try
			{
				if ( ISDIAGMON ) 
				{
					DrLog.log(LDIAGM, getUser(), "DrStateMgr.requestDataDefinitionUpdate: SYNC_POINT is being called.");
				}
				
				
				synchronized ( SYNC_POINT ) {
					// Waiting in a loop on the character covers spurious wakeups and a notify that
					// arrives before wait, since the character has already changed by then.
					while ( SYNC_POINT.charAt(0) == SYNC_OK )
						SYNC_POINT.wait(); // Wait until we are told to continue.
				}
				
				// SYNC_INTERRUPT is set when the renderer instance is destroyed
				if ( SYNC_POINT.charAt(0) == SYNC_INTERRUPT )
				{
					InterruptedException ie = new InterruptedException ("Renderer instance was destroyed." );
					throw ie;
				}
				if ( !requestDataDefinitionUpdate() ) {
					throw new InterruptedException ("Unable to lock data definition. Reason Unknown.");
				}
			}
			catch ( InterruptedException e )
			{
				throw e;	
			}
	        catch ( Exception e )
	        {
	        	// This should not happen
				DrLog.log( LERR, null, "DrStateMgr.requestDataDefinitionUpdateAndWait", e );
				queueListenerException(e);
	        }
		}
	}
	
	public void releaseDataDefinitionUpdate()
	{
		if ( ISDIAGHON ) 
		{
			DrLog.log(LDIAGH, getUser(), "DrStateMgr.releaseDataDefinitionUpdate()");
		}

		synchronized ( this ) {
		// A release while no listener lock is held is logged and ignored, and no waiter is woken.
		if ( iLock != LISTENER_LOCK )
		{
			DrLog.log( LERR, getUser(), 
					"DrStateMgr.releaseDataDefinitionUpdate() Error- DataDef is NOT currently locked by the ApplicationAdapter:"  + iLock);
			return;
		}

		iListenerLockCount--;
		// An over-release is logged and the count clamped at 0, which also frees the lock below.
		if ( iListenerLockCount < 0 ) {
			DrLog.log( LERR, getUser(), 
					"DrStateMgr.releaseDataDefinitionUpdate() Error- DataDef was released more times than locked. Count=:"  + iListenerLockCount);
			iListenerLockCount = 0;
		}
		
		if ( iListenerLockCount == 0 ) {
			iLock = NO_LOCK;					
		}
		
		}
		
		// Wake the next thread waiting for the data definition
		if ( !queueSyncPoints.isEmpty() ) {
		   	StringBuffer SYNC_POINT = (StringBuffer) queueSyncPoints.deQueue();
			try
			{
			    synchronized( SYNC_POINT ) {
			        SYNC_POINT.setCharAt( 0, SYNC_RELEASED );
			        SYNC_POINT.notifyAll();
			    }
			}
			catch ( Exception junkExp)
			{
				DrLog.log(LERR, getUser(), "DrStateMgr.releaseDataDefinitionUpdate()", junkExp);
				queueListenerException(junkExp);
			}
		} 		
		
	}

	public boolean isDataDefinitionUpdatable()
	{
		if ( ISDIAGHON ) 
		{
			DrLog.log(LDIAGH, getUser(), "DrStateMgr.isDataDefinitionUpdatable: lock is= " + iLock);
		}
		
		// True only while some listener holds the lock; NO_LOCK counts as not updatable.
		if ( iLock == LISTENER_LOCK )
			return true;
		else
			return false;
	}

	/**
	 * Refresh the value on the browser for a data element and its children.
	 * If the data definition cannot be locked the refresh is queued.
	 */
	public void refreshValue( DataElement element ) throws DataException
	{
		if (element instanceof CmDataElement) {
			CmDataElement dataElement = (CmDataElement)element;
			if ( requestDataDefinitionUpdate() == true ) {
				try {
					refreshDataElement( dataElement );
					if ( ISDIAGMON ) {
						DrLog.log( LDIAGM, getUser(), "WnStateMge.refreshValue: Refresh Browser is set." );
					}
				}
				catch ( DataException de ) {
					releaseDataDefinitionUpdate();
					throw de;
				}
				releaseDataDefinitionUpdate() ;
			}
			else {
				// we couldn't lock the dataDef, queue the refresh
				synchronized( refreshElements ) {
					// Each element is queued at most once, and setRefreshBrowser is raised only
					// when a new element is queued.
					if ( !refreshElements.contains(element)  ) {
						refreshElements.add(element);
						renderer.setRefreshBrowser(true);
					}
				}
			}
			// Custom-component groups are also added to the renderer's rebuild list, whether the
			// refresh ran now or was queued.
			if ( ((CmElement)dataElement).isOfType(15) )
			{
				if ( DrGroupCreator.isCustomComponent( (CmGroupElement)dataElement ) )
					renderer.addElementToRebuildList( dataElement );
			}
		}
	}

	public void refreshAllValues() throws DataException
	{
		// bRefreshAll stays true until the next invoke has finished preprocessing, so that pass
		// fires every binding again.
		bRefreshAll = true;
		refreshValue( getRootElement() );
	}
	
	/**
	 * @return the renderer's user, or the static user if there is none
	 */
	private WnUser getUser()
	{
		WnUser myUser = null;
		// Falls back to the static user whenever renderer is null, as after destroy, or the
		// renderer has no user.
		if ( renderer != null ) {
			myUser = renderer.getUser();
		}
		if ( myUser == null ) {
			myUser = wnStaticUser;
		}
		return myUser;
	}
	
	
	public boolean isProcessingEvent() 
	{ 
		return  (bIsProcessingEvent);
	}

	/**
	 * Sets the selection or display of data elements based on state
	 * of the data model.
	 */
	public void whenSelected( CmDataElement node )
	{

		if ( ISDIAGHON ) 
		{
			DrLog.log(LDIAGH, node != null ? node.getUser() : null, "DrStateMgr.whenSelected()");
		}
		
	    CmWhenElement when = (CmWhenElement)node;

	    CmDataDefinition dataDef = this.dataDef.getDataDefinition();
		boolean selected = false;
	   	// The condition holds when the parent's selected state equals when.getCondition(); for a
	   	// type-29 parent a value of exactly TRUE also counts as selected, while other spellings
	   	// such as true fall back to the selected state.
	   	if (  ((CmSelectable)((CmElement) when).getParentElement()).isSelected() ) {
	   		selected = true;
	   	}
	   	else {
	   		selected = false;
	   	}
	   	
	   	if ( ((CmElement) when).getParentElement().isOfType( 29 ) ) {
	   		String val = ((CmBooleanElement)((CmElement) when).getParentElement()).getValue();
			   			   		
	   		if ( val != null && val.equals( "TRUE" ) ) {
	   			selected = true;
	   		}
	   	}
			   	
		if  (selected == when.getCondition() ) {
            if (ISDIAGMON) {
                DrLog.log(LDIAGM, node != null ? node.getUser() : null,
                    "DrStateMgr.whenSelected() the condition of the when " + when
                    + " was --> " + when.getCondition()
                    + " ITS TRUE" );
            }

			CmElement [] children = ((CmElement)when).getChildElements();
			for (int i=0; i<children.length; i++) {
				
				 CmItemEventElement event = (CmItemEventElement) children[i];
	            String itemName = event.getItemName();

                // Each child names its target item, looked up by name in the data definition;
                // names that resolve to nothing are skipped.
                CmDataElement item = (CmDataElement)dataDef.getElement(itemName);
                
                if (item == null) {
                    if (ISDIAGMON) {
                        DrLog.log(LDIAGM, node != null ? node.getUser() : null,
                            "DrStateMgr.whenSelected(): " + itemName
                            + " is invalid.");
                    }
                    continue;
                }

                if (children[i].isOfType(11))
                {
                    if (ISDIAGMON) {
                        DrLog.log(LDIAGM, node != null ? node.getUser() : null,
                            "DrStateMgr.whenSelected() the child " + children[i]
                            + " is an change-item of the following item "
                            + itemName );
                    }
            	   	
				// Action code 6 leaves the show, enable or select aspect unchanged. Show action 5
				// hides the item; any other code shows it, preprocesses it at once and lists it
				// for rebuild.
				int shown = event.getShowAction();
				if ( shown != 6 ) {
		                if ( item instanceof CmShowable ) {
		               		if ( shown == 5 )
		               			((CmShowable)item).setShown(false);
		               		else {
								((CmShowable)item).setShown(true);		
														
								// Now we need to partially refresh the element
							preProcessDataTree(item, true);
							addElementToRebuildList(item);
		               		}
		               }
				}
				int enabled = event.getEnableAction();
				if ( enabled != 6 ) {
		                if ( item instanceof CmEnablable ) {
		               		// Enable action 0 enables the item; any other code except 6 disables
		               		// it.
		               		if ( enabled == 0 )
		               			((CmEnablable)item).setEnabled(true);
		               		else
		               			((CmEnablable)item).setEnabled(false);
		               }
				}
                
				int select = event.getSelectAction();
				if ( select != 6 ) 
				{
					if ( item instanceof CmSelectable ) {
               			// Select action 2 selects; a type-15 item also becomes its parent's
               			// selected group and is rebuilt, under a type-17 or type-16 parent the
               			// choice selection is updated, and under type 20 or 21 the tree selection
               			// changes when the nearest type-20 ancestor's SELECTION-POLICY is SINGLE.
               			// Other codes only deselect.
               			if ( select == 2 ) {
							((CmSelectable)item).setSelected(true);
							if ( ((CmElement)item).isOfType( 15 ) ) {
								DrUtilities.setGroupSelected( item, 
									(CmDataElement)((CmElement) item).getParentElement() );

								preProcessDataTree(item, true);
								addElementToRebuildList(item);
							}
							else if ( ((CmElement) item).getParentElement().isOfType(17) || 
								 ((CmElement) item).getParentElement().isOfType(16) ) {
								DrUtilities.setChoiceSelected( item, true );
							}
							else if ( ((CmElement) item).getParentElement().isOfType( 20 ) || 
									  ((CmElement) item).getParentElement().isOfType( 21 ) ) {
								
								CmDataElement root = (CmDataElement)((CmElement)item).getParentElement();
								while ( root != null  && !((CmElement)root).isOfType( 20 ) ) {
									root = (CmDataElement)((CmElement)root).getParentElement();
								}
								if ( root.getAttribute("SELECTION-POLICY").equals( "SINGLE" ) )
								 	DrUtilities.setTreeNodeSelected(root, item);
							}
               			}
               			else
               				((CmSelectable)item).setSelected(false);
               			
               		}
				}

               }
                else if (children[i].isOfType(13))
                {
                    if (ISDIAGMON) {
                        DrLog.log(LDIAGM, node != null ? node.getUser() : null,
                            "DrStateMgr.whenSelected() the child " + children[i]
                            + " is an display-item of the following item "
                            + ((CmDataElement)event).getAttribute("ITEM-NAME"));
                    }

					// Shows the item through its SHOWN attribute and rebuilds it, then climbs to
					// the nearest ancestor styled 2 or 3 and makes the branch leading to the item
					// that ancestor's selected group, bringing the item's page forward.
					item.setAttribute("SHOWN", "TRUE");
					preProcessDataTree(item, true);
					addElementToRebuildList(item);
					CmDataElement current = item;
					CmDataElement parent = (CmDataElement) ((CmElement) item).getParentElement();
					boolean special = false;
					while ( null != parent ) {
						if ( DrUtilities.isOfStyle( parent, 3 ) || 
								DrUtilities.isOfStyle( parent, 2 ) ) {
							special = true;
							break;
						}
						current = parent;
						parent = (CmDataElement) ((CmElement) current).getParentElement();
					}
					if ( special ) {
						DrUtilities.setGroupSelected( current, parent );
					}

       			}
			}      				       			
			       			
		}
		else {
		   	if ( ISDIAGMON ) {
		   		DrLog.log(LDIAGM,  node != null ? node.getUser() : null,  
		   			"DrStateMgr.whenSelected() the condition of the when " 
		   			+ when + " was --> " + when.getCondition()
					+ " ITS FALSE" );
		   	}
			
			   	
		}
           

	}

	public boolean doesTreeNeedRebuilt()
	{
		boolean bRet = false;
		if ( alRebuildList.size() != 0 )
			bRet = true;
		
		return bRet;
	}

	// Method is used by listeners to dynamically add elements that where previously hidden
	public void display( CmDataElement element ) throws Exception{
		// Shows the element and, recursively, every ancestor up to the root, listing each parent
		// for rebuild after its own ancestors. The recursion reaches the root first, whose listing
		// clears the rebuild list.
		if ( element == null ) {
			throw new Exception("WnStateMgr: display() invoked with null element");
		}
		if ( element instanceof CmShowable ) {
			((CmShowable)element).setShown(true);
		}
		CmDataElement parent = (CmDataElement)((CmElement) element).getParentElement();
		
		if ( parent == null ) { // Must be root of Datagroup
			renderer.addElementToRebuildList(  element );
			return;

		}

		// Only a type-15 element changes its parent's selected group, and only when that parent is
		// type 14 or 15 with style 2 or 3.
		if ( ((CmElement) element).isOfType( 15 ) ) {
			int style = 0;
			 if (((CmElement)parent).isOfType(14))
		     {
		         style = ((CmDataGroupElement)parent).getStyle();
		     }
			 else if ( ((CmElement)parent).isOfType(15))	
		     {
		     	style = ((CmGroupElement)parent).getStyle();
		     }	
			 if ( style == 3 || style == 2 ) {
				DrUtilities.setGroup(element, parent);
			 }
		} 
		
		display(parent);
		renderer.addElementToRebuildList(  parent );
		
	}
		
		
	// Method is used by listeners to dynamically add elements that where previously hidden
	public void display( String sName ) throws Exception{
			// A name missing from the data definition throws instead of being ignored.
			CmDataElement element = (CmDataElement)dataDef.getElement(sName);
			if ( element == null ) {
				throw new Exception("DrStateMgr: display(). Could not find DataElement with name="+sName);
			}
			display(element);
	}

	public void setRootElement( CmDataElement ele)
	{
		rootElement = ele;
	}
	
	public CmDataElement getRootElement()
	{
		return rootElement;
	}
	
	protected boolean setGroupState(CmGroupElement node)
	{
		
		if ( ISDIAGHON ) 
		{
			DrLog.log(LDIAGH, renderer != null ? renderer.getUser() : null, "DrStateMgr.setGroupState()");
		}
		// A group is invisible when hidden or when it is an unselected page of a style 2 or 3
		// parent. A visible group joins renderer.fireGroups unless groupStates.contains(node)
		// holds and the stored Boolean is true; an invisible group is stored as false and taken
		// out of fireGroups. The result is carried down by preProcessDataTree.
		boolean visible = true;
		int style = 0;
		int type = ((CmElement)node).getParentElement().getType();
		
		if (type == 14)
        {
            style = ((CmDataGroupElement)((CmElement)node).getParentElement()).getStyle();
        }
		else if (type == 15)
        {
            style = ((CmGroupElement)((CmElement)node).getParentElement()).getStyle();
        }
			     
		// an unselected page or a hidden group is not visible
		if ( ((style == 2 || style == 3) && !node.isSelected()) || !node.isShown() ) {
			visible = false;
		}
				    
		if ( visible )
		{
						
       		boolean fire = false;
			if (renderer.groupStates.contains( node ) ) {
				
				Boolean previousState = (Boolean)renderer.groupStates.get(node);
				
				// only fire events on states that where previously
				// not visible - transitions false to true
				if (!(previousState.booleanValue()) && visible) {
					fire = true;
				}
			}
			else {
				fire = true;
			}
			
			renderer.groupStates.put(node, new Boolean(visible));
			if ( fire ) {
				renderer.fireGroups.add(node);
			}
		}
		else 
		{
			renderer.groupStates.put(node, new Boolean(visible));
			if ( renderer.fireGroups.contains(node)  )  {
				renderer.fireGroups.remove(node);
			}
		
		}		
		
		return visible;
	}

	// Fires the initial binding of every group that became visible
	protected void fireActivateEventsGroups(  )
	{	
		
		if ( ISDIAGHON ) 
		{
			DrLog.log(LDIAGH, renderer != null ? renderer.getUser() : null, "DrStateMgr.fireGroupEvent()");
		}
                
        for (int i=0; i<renderer.fireGroups.size(); i++) {
        	
        	CmGroupElement node = (CmGroupElement)renderer.fireGroups.get(i);

				// Each group with an initial binding gets an ACTIVATED action event fired
				// directly, not queued; groups without one are passed over. fireGroups is not
				// cleared here, so invoke clears it before the next preprocessing.
				String initialBinding = (node).getInitialBinding();
				if ( initialBinding != null ) {
		        	RendererActionEvent event = 
			   			new RendererActionEvent(renderer, node, initialBinding, "ACTIVATED", null);	                   				
		        	renderer.fireActionPerformedEvent(event);
				}
														
		}

	}
	
	public void setActive(boolean bActive) {	
		
		// if there is a rebuild to be done there is no need to do this.
		if ( bActive && !doesTreeNeedRebuilt() ) {
			fireActivateEventsGroups();
		}
		else if ( bActive == false ) {
			if (iLock == STATE_MGR_LOCK  ) 
				iLock = NO_LOCK;
		}
	}
	
	protected DrRenderer getRenderer()
	{
		return renderer;
	}
	
	protected void determineTriggerManagerValidation( TriggerContext tContext ) throws Exception
	{
		// Decides whether the root form validates its fields for this post: with no target
		// component, a target that is not a button, or a button whose first listener is not a
		// DrCommandListener, validation is on; only that listener's doValidation() can turn it
		// off. Without a form nothing is set.
		DrDatagroupCreator creator = (DrDatagroupCreator)DrUtilities.getCreator(getRootElement()); 
		WForm form = creator.getForm();
		if ( form == null ) 
			return;
		
		WComponent com1 = triggerFactory.getTargetComponent(tContext);
		if ( com1 == null ) {
			form.setFormValidation(true);
			return;
		}
		if ( com1.isOfType( WButton.WBUTTON_TYPE ) ) {
			WButton button = (WButton) com1;
			Iterator iterator = ((AWInputComponent)button).getListeners();
			if (iterator.hasNext()) {
				Object oListener = iterator.next();
				if (oListener != null && oListener instanceof DrCommandListener) {
					DrCommandListener listener = (DrCommandListener)oListener;
					form.setFormValidation(listener.doValidation());
					return;
				
				}
			}
		}
		form.setFormValidation(true);
		
	}

	private void cleanDescriptors( CmDataElement root, int iType, boolean bRecurse )
	{
		if ( root == null )
			return;
		
		// Post-order walk: children are cleaned before their parent; with bRecurse false only the
		// element's own descriptor is cleaned.
		Vector vKids = root.getLogicalChildren();
		int iSize = vKids.size();
		if (bRecurse) {
			for ( int iCount=0; iCount<iSize; iCount++ ) {
				cleanDescriptors( (CmDataElement)vKids.elementAt(iCount), iType, true );
			}
		} 
		DrDescriptor desc = (DrDescriptor)root.getUserObject();
		if ( desc != null ) {
			desc.clean( iType );
		}
		
	}
		
	private void destroyDescriptors( CmDataElement root )
	{
		if ( root == null )
			return;
		Vector vKids = root.getLogicalChildren();
		int iSize = vKids.size();
		// Post-order as well; each descriptor is detached with setUserObject(null) after destroy,
		// so later lookups find no descriptor.
		for ( int iCount=0; iCount<iSize; iCount++ ) {
			destroyDescriptors( (CmDataElement)vKids.elementAt(iCount) );
		}
			DrDescriptor desc = (DrDescriptor)root.getUserObject();
			if ( desc != null ) {
				desc.destroy();
				root.setUserObject(null);
			}
				
		
	}
	
	
	/**
	 * Marks the element invalid with the message to be displayed
	 * and schedules it for rebuild.
	 */
	public void validationFailed(CmDataElement element, String sMessage)
	{
        // element must be a CmDataItemElement for the cast below; bValidationOK stays false until
        // eventFromUser starts the next WnUGE post.
        bValidationOK = false;
		((CmDataItemElement)element).setValid(false);
		element.setErrorMessage(sMessage);
		addElementToRebuildList(element);
	}

	public void queueListenerException( Throwable t )
	{ 
		// Reported to the user by dequeueAndProcessExceptions()
		alListenerExceptions.add(t);
	}
	

	/**
	 * Queues an event to be fired later. A queued event of the same
	 * method for the same element is replaced.
	 */
	public void queueRendererEvent( RendererEvent e, int iMethod )
	{

		CmDataElement element = (CmDataElement)e.getDataElement();
		
		int iSize = alRendererEvents.size();
		for ( int iCount=0; iCount<iSize; iCount++ )
		{
			RendererEvent eventTemp = (RendererEvent)alRendererEvents.get(iCount);
			int iMethodTemp = ((Integer)alRendererEventMethods.get(iCount)).intValue();
				
			CmDataElement elementTemp = (CmDataElement)eventTemp.getDataElement();
			// Matching is by method code and element identity: the newest event keeps the old
			// slot. Queuing a method-5 event, a method-1 event and another method-5 event for one
			// element leaves two entries, the newer method-5 event first, then the method-1 event.
			if ( iMethodTemp == iMethod && element == elementTemp ) {
				alRendererEvents.set(iCount, e);
				alRendererEventMethods.set(iCount, new Integer(iMethod));
				return;
			}
			
		}
		alRendererEvents.add(e);
		alRendererEventMethods.add(new Integer(iMethod));		

	}


	/**
	 * Fires the queued events according to the mode and removes
	 * them from the queue.
	 * 
	 * @return - false indicates an event failed in listener code
	 * @throws Exception
	 */
	protected boolean dequeueAndFireEvents( int iMode ) throws Exception
	{

		RendererEvent event = null;	    
	   	int iMethod = -1;
	   	boolean bRet = true;
	   	// Works on copies, so events queued by listeners while firing are not visited in this pass
	   	// and stay queued for the next one.
	   	ArrayList alEvents = (ArrayList)alRendererEvents.clone();
		ArrayList alMethods = (ArrayList)alRendererEventMethods.clone();
		
		try
		{
			int iSize = alEvents.size();

		    for ( int iCount = 0; iCount < iSize; iCount ++) 
		    {
		        event   = (RendererEvent)alEvents.get(iCount);
		        iMethod = ((Integer)(alMethods.get(iCount))).intValue();

                // a value change is only fired when a data completion follows it
                if ( iMode == FIREPARTIAL_AND_REMOVE &&
					 iMethod == 5 ) {
					if (iCount + 1 == iSize)
						continue;
					 int iNextMethod = ((Integer)(alMethods.get(iCount+1))).intValue();
					 if ( iNextMethod != 1 ) {
						continue;
	                 }
                }

				// NOFIRE_AND_NOREMOVE keeps every entry other than method 0 queued; the switch
				// still runs for them, and outside FIRE_AND_REMOVE and FIREPARTIAL_AND_REMOVE only
				// methods 0 and 2 fire anything.
				if ( iMode == NOFIRE_AND_NOREMOVE && iMethod != 0)
					 ;
				else  {
     	   			alRendererEvents.remove(event);
					alRendererEventMethods.remove(alMethods.get(iCount));
				}	
				
                CmDataElement dataItemElement = (CmDataElement)event.getDataElement();
				// Events whose element is null or has no tag name are dropped without firing.
				if ( dataItemElement == null || ((CmElement)dataItemElement).getTagName() == null )
					continue;
						
				try {
					switch ( iMethod )
					{
		          		case 4: {
			       	        	if ( iMode == FIRE_AND_REMOVE || 
			       	        	  	  iMode == FIREPARTIAL_AND_REMOVE ){
				        	        	renderer.fireValueNeededEvent((RendererDataEvent)event);
			       	        	}
		        	        	break;	        		
		          		}
			       			case 1: {
							if ( iMode == FIRE_AND_REMOVE || 
								iMode == FIREPARTIAL_AND_REMOVE ) {
		        	        	renderer.fireDataCompletedEvent( ( RendererDataEvent) event);
							}
		        	        	break;	        		
			       			}
		        	        case 0: {
		        	        	renderer.fireActionPerformedEvent(((RendererActionEvent)event));
		        	        	break;	        		
			       			}
			           	    case 2: {
			       				renderer.fireHelpRequested((RendererHelpEvent)(Object)event);
			      	        	break;	        		
			       			}
		        	        case 3: {
				      	        if ( iMode == FIRE_AND_REMOVE ||
				      	        	 iMode == FIREPARTIAL_AND_REMOVE )  {

		        	        	   renderer.fireSelectionChangedEvent((RendererSelectionEvent)event);
				      	        }
		        	        	break;	        		
		        	        }
			           	    case 5: {
				      	        if ( iMode == FIRE_AND_REMOVE || 
		                             iMode ==FIREPARTIAL_AND_REMOVE ) {

		        	        	renderer.fireValueChangedEvent(((RendererDataEvent)event));
				      	        }
		        	        	break;	        		
		        	        }
		        	        default: {
					           	DrLog.log(LWARN, null, 
					           		"DrStateMgr.dequeueAndFireEvents() Unknown event. method=" + iMethod + " event=" + event);
					           	break;
					           	
		        	        }
				       
				           
					 } // switch
				} 
				catch ( DataException de ) {
					
		     		// A listener's DataException marks the event's element invalid with the
		     		// exception message, lists it for rebuild and makes the result false, while
		     		// the loop continues; other exceptions are logged and rethrown.
		     		if ( event != null )
		     		{
		         		CmDataElement dataElement = (CmDataElement)event.getDataElement();
						if ( dataElement instanceof CmDataItemElement )
							((CmDataItemElement)dataElement).setValid(false);
						dataElement.setErrorMessage(de.getMessage());
						addElementToRebuildList(dataElement);		     			
		     		}
	     			bRet = false;
				} // catch
		  				 
		    }//for
			return bRet;
		} // try
		catch ( Exception e )
		{
			DrLog.log(LERR, getUser(), "DrStateMgr.dequeueAndFireEvents()", e);
			throw e;

		}
		
	}
        
	protected void processSingleException( Throwable exp )
	{
		try
		{
			// The stack trace text, prefixed with HTML line breaks, becomes sbSevereError;
			// resetting the lock and processing flag lets displayStateTree run, and getWebPage
			// then renders that error instead of the panel.
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			pw.println(CLAS + ".processSingleException() Exception detected...<br>");
			pw.println("<br><br>Exception #1<br>");                                
			exp.printStackTrace(pw);
			sbSevereError = sw.getBuffer();
			DrLog.log(LERR, null,
				"DrStateMgr: " + sbSevereError.toString() );

			iLock = NO_LOCK;
			bIsProcessingEvent = false;
			displayStateTree();
		}
		catch ( Throwable t )
		{
			DrLog.log(LERR, getUser(), "DrStateMgr.processSingleException failed,", t);
			
		}
		
		
	}
	
	protected void dequeueAndProcessExceptions( )
	{
		
		try
		{
			// Works like processSingleException for every queued listener exception, numbered from
			// 0, and empties the queue so the next post starts clean.
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			
			for ( int iCount = 0; iCount < alListenerExceptions.size(); iCount++)
			{
				pw.println("<br><br>Exception #" + iCount + "<br>");
				Throwable t = (Throwable)alListenerExceptions.get(iCount);
				t.printStackTrace(pw);
			
			}
			alListenerExceptions.clear();
			sbSevereError  = sw.getBuffer();
			
			DrLog.log(LERR, null,
				"DrStateMgr: " + sbSevereError.toString() );
	
			iLock = NO_LOCK;
			bIsProcessingEvent = false;
			displayStateTree();
		}
		catch ( Throwable t )
		{
			DrLog.log(LERR, null, "DrStateMgr.dequeueAndProcessException failed,", t);
			
		}		
		
	}
	
	/**
	 * Wakes the first waiting thread and waits until this thread
	 * is woken in turn.
	 */
	protected void dequeueAndProcessWaitingThreads() throws Exception
	{

		if ( queueSyncPoints.isEmpty() ) return;
		
	   	StringBuffer SYNC_POINT2 = new StringBuffer(1);
		SYNC_POINT2.append( SYNC_OK );
		// This thread's own sync point is queued at the tail before the head is woken, so it
		// resumes only after each earlier waiter has taken and released the lock in turn, each
		// release waking the next head. A destroy meanwhile sets SYNC_INTERRUPT, which also ends
		// the wait.
		queueSyncPoints.enQueue(SYNC_POINT2);
		
	   	StringBuffer SYNC_POINT  = (StringBuffer) queueSyncPoints.deQueue() ;
		
		try
		{
		    synchronized( SYNC_POINT ) {
		        SYNC_POINT.setCharAt( 0, SYNC_RELEASED );
		        SYNC_POINT.notifyAll();
		    }
		}
		catch ( Exception e)
		{
			// This is for unrecoverable exception
			throw e;
		}
		
		try
		{
		    synchronized( SYNC_POINT2 ) {
		        while ( SYNC_POINT2.charAt(0) == SYNC_OK )
		            SYNC_POINT2.wait();
		    }
		}
		catch ( Exception e)
		{
			// This is for unrecoverable exception
			throw e;
		}
		
	}
	
	public void addElementToRebuildList(CmDataElement element)
	{
		// Keeps the list free of nested entries: the root replaces everything, an element under a
		// listed one is ignored, and listing an element removes its listed descendants. Example:
		// with B and C, both children of A, listed, adding A leaves only A, and adding B
		// afterwards changes nothing.
		if ( element == getRootElement() ) {
			alRebuildList.clear();
			alRebuildList.add(element);
			return;
			
		}
        if (alRebuildList.size() == 1) {
        	CmDataElement re = (CmDataElement)alRebuildList.get(0);
        	if (re == element) {
        		return;
        	}
        }
		
		// if element is a child of an element in rebuild list there is nothing to add
		int iSize = alRebuildList.size();
				
		for ( int iCount=0; iCount<iSize; iCount++ )
		{
			CmDataElement parent = (CmDataElement)alRebuildList.get(iCount);
			if ( DrUtilities.isChildOfParent( element, parent ) )
			{
				return;
			}
		}
		
		// remove all of the children of element from the list
		iSize = alRebuildList.size();
		// Walks backwards so remove(iCount) does not skip entries.
		for ( int iCount=iSize-1; iCount>=0; iCount-- )
		{
			CmDataElement child = (CmDataElement)alRebuildList.get(iCount);
			if ( DrUtilities.isChildOfParent( child, element ))
				alRebuildList.remove(iCount);
		}
		alRebuildList.add( element );
	}
	
	
	public void setSubmitType( int iType )
	{
		// Overrides the submit type for the current post; eventFromUser resets it to -1 when a
		// WnUGE post begins, and WnCliRefresh=true still forces FIRE_AND_REMOVE.
		iSubmitType = iType;
	}


	public void addElementToNotebookList(CmDataElement element)
	{
		// each element is held in the list only once
		boolean add = true;
		if ( alNotebookList != null )
		{
			int iSize = alNotebookList.size();
	        for ( int i=0; i<iSize; i++ ) {
	        				
				CmDataElement child = (CmDataElement)alNotebookList.get(i);
				if ( child == element ) {
					add = false;
					break;
	        	
				}
			}
			if ( add == true )
				alNotebookList.add(element);
		}
		else {
			// The list is created with its first element; processNotebookList later copies each
			// notebook's shown page back into these elements.
			alNotebookList = new ArrayList(3);
			add = true;
			alNotebookList.add(element);
		}
	}	

}

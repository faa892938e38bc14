package com.ibm.ldap.idsconsole;

import com.ibm.as400.opnav.ActionDescriptor;
import com.ibm.as400.opnav.ActionsManager;
import com.ibm.as400.opnav.Monitor;
import com.ibm.as400.opnav.ObjectName;
import com.ibm.as400.opnav.ObjectNameException;

import java.awt.Frame;

/**
 * The <code>RootActionHandler</code> class defines 
 * the actions available on the root objects.
 */
public class RootActionHandler  implements ActionsManager { 

	/**
	 * Only the first element is ever read.
	 */
	private ObjectName m_objectNames[];
	private Frame m_frame;

	/**
	 * Save the supplied objects.
	 */
	public void initialize(ObjectName on[], ObjectName lm)
	{
		// The second argument is not kept.
		this.m_objectNames = on;
	}

	/**
	 * Return the actions for the given action context.
	 */
	public ActionDescriptor[] queryActions(int actionContext)
	{
		// Returned as is when the object type lookup fails or the object context bit is not set.
		ActionDescriptor ad[]= {};

		String objectType = null;

		try {
			objectType = m_objectNames[0].getObjectType();
		} catch (ObjectNameException e) {
			Monitor.logThrowable(e);
			return ad;
		}
      
		// Actions against a specific object
		if ((actionContext & 0x200000) == 0x200000)
		{
			// The size must match the six entries filled below.
			ad = new ActionDescriptor[6];
		
			ActionDescriptor explore = new ActionDescriptor();
			explore.setVerb("EXPLORE");	
			explore.setMenuVerb("FILE");
			explore.setMenubarAction(5);
			ad[0] = explore;        

			ActionDescriptor exploreFromHere = new ActionDescriptor();
			exploreFromHere.setVerb("EXPLORE_FROM_HERE");	
			exploreFromHere.setMenuVerb("FILE");
			exploreFromHere.setMenubarAction(5);
			ad[1] = exploreFromHere;        
		

			ActionDescriptor open = new ActionDescriptor();
			open.setVerb("OPEN");	
			open.setMenuVerb("FILE");
			open.setMenubarAction(5);
			ad[2] = open;        

			ActionDescriptor export = new ActionDescriptor();
			export.setVerb("EXPORT");
			export.setMenuVerb("FILE");
			export.setMenubarAction(5);
			ad[3] = export;        
		

			// Object context edit operations
			ActionDescriptor editCut = new ActionDescriptor();
			editCut.setMenuVerb("EDIT");
			editCut.setMenubarAction(4);
			ad[4] = editCut;  

			// Object context view operations
			ActionDescriptor viewMenu = new ActionDescriptor();
			viewMenu.setMenuVerb("VIEW");
			viewMenu.setMenubarAction(4);
			ad[5] = viewMenu;  
		} // if object context   
   
		// Return the actions descriptor array
		return ad;
	}


  /**
   * Check the selected object and record the frame.
   */
	public void actionSelected(int actionIndex, Frame frame)
	{
		// The object type and system name are read only as a check; if either lookup fails, the
		// frame is not recorded.
		String objectType = null;
		String s = null;
    
		// Query the object type and system name, handling exceptions
		try {
			objectType   = m_objectNames[0].getObjectType();
			s = m_objectNames[0].getSystemName();
		} catch (ObjectNameException e) {
			Monitor.logThrowable(e);
			return;
		}

      // Record the frame (to use as the parent of the dialog)
          
		this.m_frame  = frame;
	}

	public void prepareToExit()
	{
	}
}

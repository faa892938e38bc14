/*
 * Answers the navigator framework's queries about the console frame. initialize records the object
 * name, its system name and the first frame it sees, and queryInformation turns each request type
 * string into an Object array built from that state. The frame title and the close prompt are
 * loaded once per class load from the localized resource bundle. Closing the first frame raises a
 * modal Yes/No dialog whose Yes ends the JVM, and a request type that matches no branch gets an
 * empty array.
 */
package com.ibm.ldap.idsconsole;

import com.ibm.as400.opnav.InformationManager;
import com.ibm.as400.opnav.ObjectName;
import com.ibm.as400.opnav.ObjectNameException;
import com.ibm.as400.ui.framework.java.MessageLog;
import com.ibm.ldap.utils.NLSResourceLoader;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/** frame information manager */
public class FrameInformationManager implements InformationManager
{
	/**
	 * Shared by all instances and filled by the static block below before any instance can exist.
	 */
	private static String m_frameTitle = null;
	private static String m_closeWinMsg = null;

	static {
		// This is the same bundle TaskList reads its task names from.
		NLSResourceLoader idsRL = new NLSResourceLoader("com.ibm.ldap.idsconsole.IDSJavaConsole");
		m_frameTitle = idsRL.loadString("frameTitle");
		m_closeWinMsg = idsRL.loadString("closeWindowMsg");
	}
	
	
	private final String FRAME_TITLE    = "FRAME_TITLE";
	private final String FRAME_ICON     = "FRAME_ICON";

	/**
	 * A classpath-relative image path that FRAME_ICON hands back unchanged.
	 */
	private final String FRAME_GIF_FILE = "com/ibm/ldap/gifs/IDSIcon.gif";
	private       String m_frameIcon    = FRAME_GIF_FILE;
	private ObjectName   m_objName;

	/**
	 * Set only by the first initialize call that supplies a non-null frame, and never replaced
	 * after that. FRAME_CLOSE compares against it, so other frames close without the exit prompt.
	 */
	private Frame m_firstFrame = null;    /* first frame launched */
	private String m_system;

	/**
	 * Save the object name, look up its system name and remember the first frame.
	 * from the InformationManager interface
	 */
	public void initialize(ObjectName objectName)
	{
		this.m_objName = objectName; 
		
		MessageLog.setTraceEnabled(false);
    	try {
    		// If the lookup throws, m_system is null and FRAME_TITLE falls back to the bare
    		// localized title.
    		m_system = objectName.getSystemName();
    	}
    	catch (ObjectNameException e) {
    		m_system = null;
    	}

		Frame frame = m_objName.getFrame();
		// A later call with a different frame leaves the first one in place.
		if (m_firstFrame == null && frame != null) {
		 	m_firstFrame = frame;
		}
	}

	  /**
	   * Get related object's information that was defined in PLG file(UIX file).
       * @param  requestType - The request type specified in PLG file, which is associated with the customized information method
       * @return Object[]    - An object array whose content depends on the requested information.
       * from the InformationManager interface
	   */
	public Object[] queryInformation(String requestType)
	{        
		// Returned as is for an unmatched request type, and for FRAME_CLOSE on a frame other than
		// the first: an empty array, not null. All request names are compared ignoring case.
		Object[] returnValue = new Object[0];
    
		if ( requestType.equalsIgnoreCase(FRAME_TITLE))
		{
			returnValue = new Object[1];
        	if (m_system != null) {
				// For a system named SYS1 this gives the localized title, then " - ", then SYS1.
				returnValue[0] = new StringBuffer().append(m_frameTitle).append(" - ").append(m_system).toString();
        	}
        	else {
				returnValue[0] = m_frameTitle;
        	}
		}
		else if ( requestType.equalsIgnoreCase(FRAME_ICON) )
		{
			returnValue = new Object[1];
			returnValue[0] = m_frameIcon;
		}
		else if ( requestType.equalsIgnoreCase("FRAME_DIMENSIONS") )
		{
			returnValue = new Object[2];
		   
			// Width and then height, both fixed at 600.
			returnValue[0] = new Integer(600);
		    returnValue[1] = new Integer(600);
		}
		else if ( requestType.equalsIgnoreCase("FRAME_CLOSE") )
		{
			Frame frame = m_objName.getFrame();
	
			// only closing the first frame asks whether to exit
			if ( frame.equals(m_firstFrame) ) 
			{
				returnValue = new Object[1];
				final JOptionPane optionPane;
			
				// A Yes/No question built from the localized close message. The dialog below uses
				// the current frame as its parent and the localized title.
				optionPane = new JOptionPane(m_closeWinMsg, JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_OPTION);
				final JDialog dialog = new JDialog(frame, m_frameTitle);
				dialog.setContentPane(optionPane);
			
				dialog.setResizable(true);
				// Together with the empty windowClosing handler, this makes the title-bar close
				// button do nothing, so the dialog can only be dismissed with the Yes or No
				// button.
				dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
				dialog.setModal(true);
				Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
				// Places the dialog's top-left corner a tenth of the screen up and to the left of
				// the centre. On a 1920x1080 screen that is (960-192, 540-108) = (768, 432).
				dialog.setLocation(screenSize.width/2 - (screenSize.width/10), screenSize.height/2-(
				screenSize.height/10));
			
				dialog.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent we) {
				}
				});			
				optionPane.addPropertyChangeListener(
					new PropertyChangeListener() {
						public void propertyChange(PropertyChangeEvent e) {
							String prop = e.getPropertyName();
							// Acts only on the pane's VALUE_PROPERTY change while the dialog is
							// still showing. Hiding the dialog here is what releases the modal
							// wait in setVisible(true) below.
							if (dialog.isVisible()
							  && (e.getSource() == optionPane)
							  && (prop.equals(JOptionPane.VALUE_PROPERTY))) {
			
								dialog.setVisible(false);
								int value = ((Integer)optionPane.getValue()).intValue();
								if (value == JOptionPane.YES_OPTION) {
									// Yes stops the whole JVM at this point, so queryInformation
									// never returns.
									System.exit(0);	// terminate Java VM
								} else if (value == JOptionPane.NO_OPTION) {
									// return to the navigation tree
								}
							}
						}
				});
				dialog.pack();
				// Because the dialog is modal, this call blocks until the listener hides it. Only
				// the No path comes back here, and the dialog is then disposed.
				dialog.setVisible(true);
				dialog.dispose();
				// The single slot holds false after the user answers No.
				returnValue[0] = new Boolean(false);
			}
		}
		else if ( requestType.equalsIgnoreCase("TREE_VISIBLE") )
		{
			returnValue = new Object[1];  
			returnValue[0] = new Boolean(true);
		}
		else if ( requestType.equalsIgnoreCase("TASKPAD_VISIBLE") )
		{
			returnValue = new Object[1];  
			returnValue[0] = new Boolean(false);
		}
		else if ( requestType.equalsIgnoreCase("TOOLBAR_VISIBLE") )
	    {
			returnValue = new Object[1];  
			returnValue[0] = new Boolean(false);
	    }
		// Return true to indicate the nav tree is available
		else if ( requestType.equalsIgnoreCase("TREE_AVAILABLE") )
		{
			returnValue = new Object[1];  
			returnValue[0] = new Boolean(true);
		}
		else if ( requestType.equalsIgnoreCase("TASKPAD_AVAILABLE") )
		{
			returnValue = new Object[1];  
			returnValue[0] = new Boolean(false);
		}
		else if ( requestType.equalsIgnoreCase("CLOSE_DESELECTED") )
		{
			returnValue = new Object[1];  
			returnValue[0] = new Boolean(true);
		}
		else if ( requestType.equalsIgnoreCase("OVERVIEW_HELP") )
		{
			returnValue = new Object[2];
	
            // Relative path to the help set root
			returnValue[0] = "idsHelpSet.hs";
	
            // Main help target ID
			returnValue[1]  = "SAMPLE_HELP_FRAME";
		}
		else if ( requestType.equalsIgnoreCase("ROOT_LISTMANAGER") )
		{
			returnValue = new Object[2];
			// Gives the fully qualified class name of RootListManager and its folder object type
			// FLR_NODE.
			returnValue[0] = "com.ibm.ldap.idsconsole.RootListManager";  
			returnValue[1] = RootListManager.FOLDER_OBJECT_TYPE;  
		}
		return returnValue;
	}



	public void prepareToExit()
	{
	}
}

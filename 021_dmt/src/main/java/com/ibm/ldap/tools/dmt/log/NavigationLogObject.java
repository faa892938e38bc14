package com.ibm.ldap.tools.dmt.log;

import com.ibm.ldap.tools.dmt.DirMgrFrame;
import com.ibm.ldap.tools.dmt.NavigationObject;
import com.ibm.ldap.tools.dmt.dirTree.NavigationTreeNode;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.panels.DirGridLayoutPanel;
import com.ibm.ldap.tools.dmt.utils.LDAPImages;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;

import java.awt.Container;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * This object takes care of the navigation panel for the log.
 */
public class NavigationLogObject extends NavigationObject
{

	//Instance variables:
	LogPanel errLogPanel = null;
	JPanel logIntroPanel = null;


	public NavigationLogObject()
	{
		this.objName = MsgConsole.msgString(232);
	}

	/**
	 * @see NavigationObject#cleanup
	 */
	public void cleanup(){
	}
	
	
	/**
	 * Create log intro panel.
	 */
	public static JPanel createLogIntroPanel() {
	
		// Create an intro panel.
		DirGridLayoutPanel introPanel = new DirGridLayoutPanel();
			
		// Create intro header
		NavigationObject.createPlainIntroPanel(introPanel, new String(MsgConsole.msgString(127, 0)));
		
		return introPanel;
	}

	/**
	 * finalize
	 */
	public void finalize()
	{
		// cleanup() does nothing here.
		super.finalize();
		cleanup();
	}
	
	/**
	 * The panel is created only once per object, so it is registered as a log update listener only
	 * once. getServer() must be non-null on first use.
	 */
	public LogPanel getErrLogPanel() {
		// Create logPanel only when needed.
		if (this.errLogPanel == null) {
			this.errLogPanel = new LogPanel(this.getServer().getServerName());
			DirMgrFrame.getDirMgrFrame().addUpdateLogEventListener(this.errLogPanel);
		}	
		return errLogPanel;

	}

	public Vector getNavPanelOptions() {
		// Create the Tree
		
		// New instance
		Vector olist = new Vector();
		
		DefaultMutableTreeNode elem;
		
		// Create LOG Part
		elem = new NavigationTreeNode(MsgConsole.msgString (232));
		elem.setUserObject(LDAPImages.pageIcon);
		olist.addElement(elem);
		
		elem = new NavigationTreeNode(MsgConsole.msgString(233), MsgConsole.msgString(232));
		elem.setUserObject(LDAPImages.pageIcon);
		olist.addElement(elem);
		
		// Remove log file entries for current selected server.
		elem = new NavigationTreeNode(MsgConsole.msgString(234), MsgConsole.msgString(232));
		elem.setUserObject(LDAPImages.pageIcon);
		olist.addElement(elem);
		
		return olist;
	}

	/**
	 * @return javax.swing.JPanel
	 */
	 public JPanel performAction(String menuItem)
	{
		if (navPanel != null)
			navPanel.lastObj = this;
		
		// menuItem must be non-null and must match the localized labels from getNavPanelOptions.
		// An unknown item returns null.
		if (menuItem.equals(MsgConsole.msgString(233))) {
			DirMgrFrame.setWorkTitle(MsgConsole.msgString(233));
			return getErrLogPanel();
		} else if (menuItem.equals(MsgConsole.msgString(234))) {
			// Show YES/NO dialog box for clearing log file
        	switch (showConfirmDialog(MsgConsole.msgString(495),
        		MsgConsole.msgString(462), DirMgrFrame.getDirMgrFrame())) {
				// Only YES clears the log. NO, or closing the dialog, goes straight to the intro
				// panel.
				case JOptionPane.YES_OPTION:
				DirMgrFrame.setWorkTitle(MsgConsole.msgString(232));
				// Clear this server's entries from the log file
				getErrLogPanel().clearLogFile();
				break;
			}
			// Create log intro panel.
			if (logIntroPanel == null)
				logIntroPanel = NavigationLogObject.createLogIntroPanel();
			// The intro panel is created on first use and reused after that.
			return logIntroPanel;
		} else if (menuItem.equals(MsgConsole.msgString(232))) {
			DirMgrFrame.setWorkTitle(MsgConsole.msgString(232));
			// Create log intro panel.
			if (logIntroPanel == null)
				logIntroPanel = NavigationLogObject.createLogIntroPanel();
			return logIntroPanel;
		}	else
			return null;
	}

    /**
	 * Show YES/NO confirmation dialog box.
	 * @param text String
	 * @param title String
	 * @param parent Container
	 * @return the selected option
	 */
	public static int showConfirmDialog(String text, String title, Container parent) {
   		// Set default cursor.
   		LDAPUtilities.setDefaultCursor(parent);

   		// Create YES/NO dialog
   		int response = JOptionPane.showConfirmDialog(parent, 
   								text, title, 
   								JOptionPane.YES_NO_OPTION,
						   		JOptionPane.QUESTION_MESSAGE);
   		
   		// Set wait cursor.
   		LDAPUtilities.setWaitCursor(parent);

   		// The default cursor shows only while the modal dialog is up. The caller gets the wait
   		// cursor back whatever the answer.
   		return response;
   		
	}

}

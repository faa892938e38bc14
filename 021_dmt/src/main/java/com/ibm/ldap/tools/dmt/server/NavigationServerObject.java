package com.ibm.ldap.tools.dmt.server;

import com.ibm.ldap.tools.dmt.DirMgrFrame;
import com.ibm.ldap.tools.dmt.NavigationObject;
import com.ibm.ldap.tools.dmt.dirTree.NavigationTreeNode;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.panels.DirGridLayoutPanel;
import com.ibm.ldap.tools.dmt.utils.DMTNTSys;
import com.ibm.ldap.tools.dmt.utils.LDAPImages;
import com.ibm.ldap.tools.dmt.utils.LDAPServer;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;
import com.ibm.ldap.tools.dmt.utils.ServerMgr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A server object in a NavPanel<p>
 * Provides the navigation choices for a directory server and the panels
 * shown for them.
 * <b>Assumes a server will be set before using.</b>
 */

public class NavigationServerObject extends NavigationObject {
	// Note: - if adding new panels, cleanup() should release them
	ServerPropertiesPanel serverPropertiesPane = null;
	/**
	 * Panels are created on first use and then reused; cleanup() drops them.
	 */
	RebindPanel rebindPanel = null;
	ServerStatusPanel serverStatusPanel = null;
	AdminUrlPanel adminUrlPanel = null;


	public NavigationServerObject() {
		super();

		// set object type
		objName = MsgConsole.msgString(197);

		// prestart introduction
		introPanel = createServerIntroPanel();
	}

	/**
	 * Each panel that has finalize() gets it before being dropped. The properties panel is only
	 * dropped.
	 */
	public void cleanup() {
		if (serverPropertiesPane != null) {
			serverPropertiesPane = null;
		}
		if (rebindPanel != null) {
			rebindPanel.finalize();
			rebindPanel = null;
		}
		if (serverStatusPanel != null) {
			serverStatusPanel.finalize();
			serverStatusPanel = null;
		}
		if (adminUrlPanel != null) {
			adminUrlPanel.finalize();
			adminUrlPanel = null;
		}
	}

	/**
	 * Create an introduction panel for the Server. <p>
	 */
	public static JPanel createServerIntroPanel() {
		DirGridLayoutPanel introPanel = new DirGridLayoutPanel();
		createPlainIntroPanel(introPanel, new String(MsgConsole.msgString(118, 0)));//introduction
		return introPanel;
	}

	public void finalize() {
		cleanup();
		super.finalize();
	}


	/**
	 * Gets panel options - names of navigation button choices.
	 */
	public Vector getNavPanelOptions() {
		// This order is the order shown. The names must match the strings that performAction
		// compares.
		Vector mainOptions = new Vector();

		NavigationTreeNode introNode = new NavigationTreeNode(MsgConsole.msgString(197));//Introduction
		introNode.setUserObject(LDAPImages.pageIcon );
		mainOptions.addElement( introNode );

		NavigationTreeNode propertiesNode = new NavigationTreeNode(MsgConsole.msgString(198));//Properties
		propertiesNode.setUserObject(LDAPImages.pageIcon );
		mainOptions.addElement( propertiesNode );

		NavigationTreeNode statusNode = new NavigationTreeNode(MsgConsole.msgString(201));
		statusNode.setUserObject(LDAPImages.pageIcon );
		mainOptions.addElement( statusNode );


		// The admin URL choice is not offered on Linux.
		if (!LDAPUtilities.isLinux) {
			NavigationTreeNode admURLNode = new NavigationTreeNode(MsgConsole.msgString(200));//Admin Server URL
			admURLNode.setUserObject(LDAPImages.pageIcon );
			mainOptions.addElement( admURLNode );
		}


		NavigationTreeNode connectNode = new NavigationTreeNode(MsgConsole.msgString(199));//Connect As
		connectNode.setUserObject(LDAPImages.pageIcon );
		mainOptions.addElement( connectNode );

		return mainOptions;
	}

	/**
	 * Performs action chosen by the user - pulls up appropriate panel.<p>
	 * This is very easy and inexpensive to create new panels.  Use this.serverPropertiesPane as
	 * an example.
	 */
	public JPanel performAction(String str)
	{
		navPanel.lastObj = this;

		// Choices are matched by their message text, so these ids must stay the same as in
		// getNavPanelOptions. Any text that matches nothing shows the introduction.
		if (str.equals(MsgConsole.msgString(198))) {//Properties
			// set status bar
			DirMgrFrame.setWorkTitle ( MsgConsole.msgString (128) );//Server Properties

			// get data
			Hashtable inData = server.getServerProps();

			// if not yet made, create panel
			if (serverPropertiesPane == null) {
				serverPropertiesPane = new ServerPropertiesPanel();
			}

			// display
			return serverPropertiesPane.init( inData );
		} else
		if (str.equals(MsgConsole.msgString(199))) {//Connect As
			// set status bar
			DirMgrFrame.setWorkTitle ( MsgConsole.msgString ( 129 ) );//Connect As

			// A new listener is made on every call, but only the one passed when rebindPanel is
			// first created is used. It reads rebindPanel and server when clicked.
			ActionListener rebindButtonListener = new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					// get bind data
					String rebindDN = rebindPanel.getUID();
					String rebindPW = rebindPanel.getPW( );

					// An authenticated bind with an empty password is refused before the server is
					// contacted.
					if ( rebindPanel.getAuthenticatedRadioButton().isSelected() && rebindPW.equals("") ) {
						// no password
						MsgConsole.writeMsg( MsgConsole.msgString(453), MsgConsole.ERROR ); // you must specify a password if you do not choose ANONYMOUS BIND!
						return;
					}

					// With no matches the typed text is used as the DN, with one match that DN
					// replaces it, and with several the user picks one. Cancelling the pick gives
					// null, which ends the rebind and leaves the field's text.
					if (!rebindDN.equals("")) {
						// get the DN back for this uID string, so a plain user name can be entered
						Vector matches = LDAPUtilities.getDnListByUserName(server.toString(), rebindDN, null, null);
						if (!(matches.isEmpty())) {
							if (matches.size() == 1) {
								rebindDN = (String)matches.firstElement();
							}
							else {
								rebindDN = (String) JOptionPane.showInputDialog(
                    DirMgrFrame.frame,
                    MsgConsole.msgString(527),
                    MsgConsole.msgString(526),
                    JOptionPane.QUESTION_MESSAGE,
                    null,
                    matches.toArray(),
                    null);
							}
						}

						// place the DN back in the bind field if one was selected.
						if (rebindDN != null)
							rebindPanel.getUserDnTextField().setText(rebindDN);
						else
							return;
					}

					DirMgrFrame.setStatus( MsgConsole.msgString(455) );

					// Only rc 0 counts as success. Any other value leaves the navigation where it
					// is.
					int rc = ServerMgr.rebind( rebindDN, rebindPW, server.toString() );

					DirMgrFrame.setStatus( MsgConsole.msgString(454) );

					// after a successful rebind, reset all searches and go back
					// to the root level of the tree.
					if (rc == 0) {
						// Searches are reset and the view goes back to the Servers level.
						navPanel.navTreeObj.resetSearches();
						navPanel.performAction( MsgConsole.msgString(221), MsgConsole.msgString(217));//After a rebind, go back to Servers
						navPanel.selectAction (MsgConsole.msgString(220));//go back to Servers
					}
				}
			};

			if ( rebindPanel == null ) {
				rebindPanel = new RebindPanel( rebindButtonListener, server.toString() );
				rebindPanel.setCloseListener (closeActionListener);
			}
			// Runs on every visit, so the form shows the server's current bind DN and the password
			// is cleared.
			rebindPanel.setBindDn( server.getBindDn() );
			return rebindPanel.getPanel();
		} else
		if (str.equals(MsgConsole.msgString(201))) {// Server status
			// set status bar
			DirMgrFrame.setWorkTitle ( MsgConsole.msgString ( 132 ) );


			// A panel that is reused is reset rather than rebuilt.
			if ( serverStatusPanel == null ) {
				serverStatusPanel = new ServerStatusPanel(server.toString());
			}
			else serverStatusPanel.reset();

			return serverStatusPanel;
		} else
		if (str.equals(MsgConsole.msgString(200))) {// Server admin URL
			LDAPServer node = ServerMgr.getNode(server.toString());
			// Returns null for a server that ServerMgr does not know.
			if (node == null)
				return null;

			String dfltAdmURL = node.getAdminUrl();
			boolean dfltAdmURLConf = node.isConfAdminUrl();

			//Server Admin URL
			DirMgrFrame.setWorkTitle ( MsgConsole.msgString ( 133 ) );

			// set listeners
			ActionListener enterActionListener = new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					LDAPUtilities.setWaitCursor();

					// save the URL
					String adm =   adminUrlPanel.getUrl();

					// The URL is stored without "/ldap". The suffix is added only for the browser
					// launch.
					ServerMgr.setServerAdminUrl( server.toString(), adm, false );

					// connect to it
					if (adm != null && adm.length() > 0) {
						// NOTE: the full browser path, ending in /ldap, is needed
	 				adm = adm + "/ldap";
					new DMTNTSys().launchHTML( adm, false );
					DirMgrFrame.setStatus( MsgConsole.msgString(454) );
			      }

					LDAPUtilities.setDefaultCursor();
				}
			};

			// if not yet made, create panel
			if (adminUrlPanel == null) {
				adminUrlPanel = new AdminUrlPanel(enterActionListener, this.server );
			}
			else adminUrlPanel.setServer ( this.server );


			// When isConfAdminUrl is false the form opens filled with the stored URL. Otherwise
			// the browser opens at once and a read-only summary is shown.
			if ( !dfltAdmURLConf ) {
				adminUrlPanel.setUrl( dfltAdmURL );
				return adminUrlPanel;
			}


			LDAPUtilities.setWaitCursor();

			// NOTE: the full browser path, ending in /ldap, is needed

		    new DMTNTSys().launchHTML( dfltAdmURL + "/ldap", false );


			LDAPUtilities.setDefaultCursor();

			// This also loads dfltAdmURL into the editable form's fields.
			return adminUrlPanel.getLaunchingPanel( dfltAdmURL );

		} else {
			DirMgrFrame.setWorkTitle( MsgConsole.msgString(197) );
			return introPanel;//introPanel
		}
	}
}

/*
 * Builds the directory-tree view for one server and the work panels behind its navigation options.
 * The view is a toolbar with search and expand-all buttons above a TreeViewer. clickHandler
 * remembers the last clicked tree node, and the search, expand and modify listeners all act on
 * that node. A single click updates which buttons are enabled, and a double click opens the modify
 * panel for the node. init hands the server to the parent class and to both actions and roots the
 * tree at it, so the other methods, which read server, depend on it. performAction matches the
 * option string against message strings and returns a cached, reset or freshly built panel.
 * cleanup releases those panels, while finalize also tears down the actions, tree and toolbar.
 */
package com.ibm.ldap.tools.dmt.tree;

import com.ibm.ldap.tools.dmt.DirMgrFrame;
import com.ibm.ldap.tools.dmt.NavigationObject;
import com.ibm.ldap.tools.dmt.dirEntry.DirectoryNode;
import com.ibm.ldap.tools.dmt.dirEntry.ObjectNode;
import com.ibm.ldap.tools.dmt.dirEntry.ServerNode;
import com.ibm.ldap.tools.dmt.dirSchema.SchemaDnNode;
import com.ibm.ldap.tools.dmt.dirTree.DirTreeCellRenderer;
import com.ibm.ldap.tools.dmt.dirTree.DirectoryTreeNode;
import com.ibm.ldap.tools.dmt.dirTree.NavigationTreeNode;
import com.ibm.ldap.tools.dmt.dirTree.TreeViewer;
import com.ibm.ldap.tools.dmt.entry.NavigationEntryObject;
import com.ibm.ldap.tools.dmt.entry.panels.ModifyObjectAction;
import com.ibm.ldap.tools.dmt.entry.panels.ModifyObjectPanel;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.msgs.WaitMsgFrame;
import com.ibm.ldap.tools.dmt.panels.DirGridLayoutPanel;
import com.ibm.ldap.tools.dmt.panels.NavigationPanel;
import com.ibm.ldap.tools.dmt.utils.LDAPImages;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.ScrollPaneConstants;
import javax.swing.tree.DefaultMutableTreeNode;

public class NavigationTreeObject extends NavigationObject {

	/**
	 * Enter listener of the modify panel; init gives it the server and the tree.
	 */
	ModifyObjectAction modifyAction = null;

	/**
	 * One listener shared by every search-type panel and by the search frame; initWorkPanel or
	 * initFrame points it at the current target before that target is shown.
	 */
	SearchAction searchAction = null;

	JToolBar toolBar = null;

	/**
	 * Records the last clicked tree node and is also the tree's cell renderer; the mouse handler
	 * and every toolbar listener read its last click.
	 */
	DirTreeCellRenderer clickHandler = new DirTreeCellRenderer();

	TreeViewer myTreePane = null;

	/**
	 * Set by setCurrentDn; browseTree makes it visible when it first builds the view.
	 */
	Label currentDnLabel = null;

	ActionListener modifyListener = null;

	/**
	 * Cached across visits and reset on reuse; cleanup releases it.
	 */
	ListObjectPanel listPanel = null;

	ModifyObjectPanel modObjPanel = null;
	
	JPanel searchIntroPanel = null;

	/**
	 * Rebuilt on every visit to its option; the previous instance is finalized first.
	 */
	SearchPanel searchPanel = null;
	
	/**
	 * Replaced on each press of the toolbar search button.
	 */
	SearchFrame searchFrame = null;
	
	DelSearchPanel delSearchPanel = null;
	
	EditSearchPanel editSearchPanel = null;
	
	/**
	 * Held here only so cleanup and finalize can release it.
	 */
	NavigationEntryObject entryObject = null;

	/** The panel to be displayed */
	JPanel panePanel = null;

	/** Constructs a new NavigationTreeObject */
	public NavigationTreeObject() {
		// Both actions are created first because the listeners below and init use them.
		modifyAction = new ModifyObjectAction();
		searchAction = new SearchAction();
		introPanel = createTreeIntroPanel();
		// The same message string is the first option in getNavPanelOptions and the key that makes
		// performAction return introPanel.
		objName = com.ibm.ldap.tools.dmt.msgs.MsgConsole.msgString(217);

		// Opens the modify panel for the clicked entry; server nodes are skipped and any other
		// user object is cast to ObjectNode. The panel is built once from the server's schema and
		// reset on later opens.
		modifyListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				DefaultMutableTreeNode lastNode = clickHandler.getLastClicked();
				if (lastNode != null) {
					DirectoryNode dataNode = (DirectoryNode) lastNode.getUserObject();
					if (dataNode instanceof ServerNode)
						return;
					ObjectNode objNode = (ObjectNode)dataNode;
					if (modObjPanel == null) {
						// Reads server, so this listener only works after init has run.
						modObjPanel = new ModifyObjectPanel(server.getSchemaNode(), server.toString());
						modObjPanel.setParentEnterListener(modifyAction);
					}
					else
						modObjPanel.reset();
					modObjPanel.setCurrentObject(objNode);
				}
			}
		};

		// Click counts other than one or two are ignored.
		MouseAdapter ml = new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 1) {
					enableDisableButtons(clickHandler.getLastClicked());
				}
				else if (e.getClickCount() == 2) {
					// Builds a placeholder event so the double click can reuse modifyListener,
					// which ignores the event's contents.
					ActionEvent modifyEvent = new ActionEvent(this, ActionEvent.ACTION_FIRST, "");
					modifyListener.actionPerformed(modifyEvent);
				}
				
			}
		};

		// Passing clickHandler to the tree is what lets it record each click.
		myTreePane = new TreeViewer(clickHandler);
		myTreePane.addMouseListener(ml);
	}

	/**
	 * Adds a toolbar button
	 */
	public void addToToolBar(JButton button) {
		// toolBar must already exist; createToolBar and getToolBar create it.
		toolBar.add(button);
	}

	/**
	 * Displays the tree panel
	 */
	public JPanel browseTree() {
		// The view is built only once; later calls just reset the title and return the same panel.
		if (panePanel == null) {
			GridBagConstraints c = new GridBagConstraints();
			GridBagLayout gbl = new GridBagLayout();

			// REMAINDER puts each component on its own row; the toolbar stretches only
			// horizontally, while the tree, with weighty 1.0, takes all spare vertical space.
			c.gridwidth = GridBagConstraints.REMAINDER;
			c.fill = GridBagConstraints.HORIZONTAL;
			c.anchor = GridBagConstraints.CENTER;
			c.weightx = 1.0;
			if (currentDnLabel != null) {
				currentDnLabel.setVisible(true);
			}
			if (toolBar == null)
				createToolBar();
			toolBar.setMinimumSize(toolBar.getPreferredSize());
			// The toolbar sits in a horizontal-only scroll pane, so a narrow window scrolls the
			// buttons instead of squeezing them below their pinned minimum size.
			JComponent tb = new JScrollPane(toolBar, ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER,
					ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
			tb.setMinimumSize(tb.getPreferredSize());
			gbl.setConstraints(tb, c);
			c.fill = GridBagConstraints.BOTH;
			c.weighty = 1.0;
			gbl.setConstraints(myTreePane, c);
			panePanel = new JPanel(gbl);
			panePanel.add(tb);
			panePanel.add(myTreePane);
			// refreshTree runs only on the first build, after the toolbar exists, because it
			// disables and enables toolbar buttons.
			refreshTree();
		}
		// Set after the refresh so the view always ends with this title.
		DirMgrFrame.setWorkTitle(com.ibm.ldap.tools.dmt.msgs.MsgConsole.msgString(134));
		return panePanel;
	}

	/**
	 * Frees per-server panels and action state while keeping the tree, toolbar and actions usable,
	 * so this object can be used again.
	 */
	public void cleanup() {
		currentDnLabel = null;
		if (listPanel != null) {
			listPanel.finalize();
			listPanel = null;
		}
		if (modObjPanel != null) {
			modObjPanel.finalize();
			modObjPanel = null;
		}
		if (searchIntroPanel != null) {
			searchIntroPanel.removeAll();
			searchIntroPanel = null;
		}

		if (searchPanel != null) {
			searchPanel.finalize();
			searchPanel = null;
		}

		if (searchFrame != null) {
			searchFrame.finalize();
			searchFrame = null;
		}

		if (delSearchPanel != null) {
			delSearchPanel.finalize();
			delSearchPanel = null;
		}
		
		if (modifyAction != null) {
			modifyAction.cleanup();
		}

		if (searchAction != null) {
			searchAction.cleanup();
		}

		if (entryObject != null) {
			entryObject.cleanup();
		}
	}

	public static JPanel createSearchIntroPanel() {
		DirGridLayoutPanel toRet = new DirGridLayoutPanel();
		NavigationObject.createPlainIntroPanel(toRet, new String(com.ibm.ldap.tools.dmt.msgs.MsgConsole.msgString(123, 0)));
		return toRet;
	}

	/**
	 * Creates the toolbar with the search and expand all buttons
	 */
	public void createToolBar() {
		// A non-floatable toolbar keeps the buttons inside the browse panel.
		toolBar = new JToolBar();
		toolBar.setFloatable(false);
		// setButtonEnabled later finds buttons by comparing these labels with each button's text
		// or tooltip, so each label must end up as one of the two.
		JButton searchButton = createToolBarButton(LDAPImages.searchIcon, com.ibm.ldap.tools.dmt.msgs.MsgConsole.msgString(238));

		JButton expandAll = createToolBarButton(LDAPImages.expandAllIcon, com.ibm.ldap.tools.dmt.msgs.MsgConsole.msgString(241));

		addToToolBar(searchButton);
		addToToolBar(expandAll);

		// Needs a clicked node; a server node gives no base DN. A missing schema shows an error
		// frame, and otherwise a new search frame is opened with searchAction as its Enter
		// listener.
		ActionListener searchListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				DefaultMutableTreeNode lastClicked = clickHandler.getLastClicked();
				if (lastClicked != null) {
					ObjectNode objNode = null;
					DirectoryNode data = (DirectoryNode) lastClicked.getUserObject();
					if (!(data instanceof ServerNode))
						objNode = (ObjectNode) data;
					if (server.getSchemaNode() == null) {
						LDAPUtilities.getMissingSchemaErrorFrame();
					}
					else {
						LDAPUtilities.setWaitCursor();
						// Only one search frame is tracked, so the old one is finalized before it
						// is replaced.
						if (searchFrame != null) {
							searchFrame.finalize();
							searchFrame = null;
						}
						searchFrame = new SearchFrame(server);
						// Points searchAction at this frame so its results go into the frame
						// rather than a work panel.
						searchAction.initFrame(searchFrame);
						searchFrame.addEnterActionListener(searchAction);
						if (objNode != null)
							searchFrame.setBaseDn(objNode.toString());
						searchFrame.setSuffixes(server.getSuffixes());
						searchFrame.setVisible(true);
						LDAPUtilities.setDefaultCursor();
					}
				}
			}
		};

		// Does nothing when no node was clicked or the clicked node is the server root. The cursor
		// is reset on each path, and the expansion itself runs on a background thread.
		ActionListener expandListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LDAPUtilities.setWaitCursor();
				DirectoryTreeNode lastClicked = clickHandler.getLastClicked();
				if (lastClicked == null || ((com.ibm.ldap.tools.dmt.dirEntry.DirectoryNode) lastClicked.getUserObject()) instanceof ServerNode) {
					LDAPUtilities.setDefaultCursor();
					return;
				}
				expandNode(lastClicked);
				LDAPUtilities.setDefaultCursor();
				return;
			}
		};

		searchButton.addActionListener(searchListener);
		expandAll.addActionListener(expandListener);
	}

	/**
	 * Creates a panel with informational text
	 */
	public static JPanel createTreeIntroPanel() {
		DirGridLayoutPanel toRet = new DirGridLayoutPanel();
		NavigationObject.createPlainIntroPanel(toRet, new String(com.ibm.ldap.tools.dmt.msgs.MsgConsole.msgString(122, 0)));
		return toRet;
	}

	/**
	 * Disables all buttons in the toolbar
	 */
	public void disableAllButtons() {
		JButton button = null;
		// Every toolbar component is cast to JButton, so only buttons may be added to the toolbar.
		for (int i = 0; i < toolBar.getComponentCount(); i++) {
			button = (JButton) toolBar.getComponent(i);
			button.setEnabled(false);
		}
	}

	/**
	 * Disables the button with the specified name
	 */
	public void disableButton(String buttonName) {
		setButtonEnabled(buttonName, false);
	}

	/**
	 * Enables all buttons in the toolbar
	 */
	public void enableAllButtons() {
		JButton button = null;
		for (int i = 0; i < toolBar.getComponentCount(); i++) {
			button = (JButton) toolBar.getComponent(i);
			button.setEnabled(true);
		}
	}

	/**
	 * Enables the button with the specified name
	 */
	public void enableButton(String buttonName) {
		setButtonEnabled(buttonName, true);
	}

	/**
	 * Checks the object selected and enables/disables buttons based on object
	 */
	public void enableDisableButtons(DirectoryTreeNode selectedNode) {

		// A null selection, or a node that is neither kind, leaves the buttons as they are. For a
		// server node only labels 238 and 236 are enabled. An entry enables every button and then
		// turns expand-all (241) off when it has no children, so a leaf entry gets search on and
		// expand-all off.
		if (selectedNode != null) {
			DirectoryNode node = (DirectoryNode) selectedNode.getUserObject();
			if (node instanceof ServerNode) {
				disableAllButtons();
				enableButton(com.ibm.ldap.tools.dmt.msgs.MsgConsole.msgString(238));
				enableButton(com.ibm.ldap.tools.dmt.msgs.MsgConsole.msgString(236));
			}
			else if (node instanceof ObjectNode) {
				enableAllButtons();
				if (!((ObjectNode) node).hasChildren())
					disableButton(com.ibm.ldap.tools.dmt.msgs.MsgConsole.msgString(241));
			}
		}
	}

	/**
	 * Expands a node in the tree
	 */
	public void expandNode(DirectoryTreeNode nodeToExpand) {
		// A null node is ignored.
		if (nodeToExpand != null) {
			ActionListener cancelListener = new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Cancel only sets the shared DirMgrFrame.cancelSearch flag.
					DirMgrFrame.cancelSearch = true;
				}
			};
			WaitMsgFrame waitFrame = new WaitMsgFrame(com.ibm.ldap.tools.dmt.msgs.MsgConsole.msgString(470), com.ibm.ldap.tools.dmt.msgs.MsgConsole.msgString(32), cancelListener);
			// Points the shared DirMgrFrame.parent at the wait window's content while expansion
			// runs.
			DirMgrFrame.parent = (JComponent) waitFrame.getContentPane();
			// Expansion runs on its own thread, so the event thread stays free and the wait window
			// stays responsive.
			new Thread(new ExpandNode(nodeToExpand, waitFrame, myTreePane)).start();
		}
	}

	/**
	 * Runs cleanup and then releases the actions, tree and toolbar; after this the object cannot
	 * be used again, because those fields are null.
	 */
	public void finalize() {
		cleanup();
		if (modifyAction != null) {
			modifyAction.finalize();
			modifyAction = null;
		}
		if (searchAction!= null) {
			searchAction.finalize();
			searchAction = null;
		}
		clickHandler = null;
		if (myTreePane != null) {
			myTreePane.finalize();
			myTreePane = null;
		}

		modifyListener = null;
		if (toolBar!= null) {
			toolBar.removeAll();
			toolBar = null;
		}
		entryObject = null;		
		super.finalize();
	}

	/**
	 * Returns the click handler for this tree.
	 */
	public DirTreeCellRenderer getClickHandler() {
		return clickHandler;
	}

	/**
	 * Returns the options for this panel.
	 */
	public Vector getNavPanelOptions() {
		// Fixed options come in order 217, 220, 221 and 224, then 228 and 229, which carry 224 as
		// their second argument.
		Vector toRet = new Vector();
		DefaultMutableTreeNode option1 = new NavigationTreeNode(com.ibm.ldap.tools.dmt.msgs.MsgConsole.msgString(217));
		option1.setUserObject(LDAPImages.pageIcon);
		toRet.addElement(option1);

		DefaultMutableTreeNode option2 = new NavigationTreeNode(com.ibm.ldap.tools.dmt.msgs.MsgConsole.msgString(220));
		option2.setUserObject(LDAPImages.pageIcon);
		toRet.addElement(option2);

		DefaultMutableTreeNode option9 = new NavigationTreeNode(com.ibm.ldap.tools.dmt.msgs.MsgConsole.msgString(221));
		option9.setUserObject(LDAPImages.pageIcon);
		toRet.addElement(option9);

		DefaultMutableTreeNode option8 = new NavigationTreeNode(com.ibm.ldap.tools.dmt.msgs.MsgConsole.msgString(224));
		option8.setUserObject(LDAPImages.pageIcon);
		toRet.addElement(option8);
		
		DefaultMutableTreeNode option3 = new NavigationTreeNode(com.ibm.ldap.tools.dmt.msgs.MsgConsole.msgString(228), com.ibm.ldap.tools.dmt.msgs.MsgConsole.msgString(224));
		option3.setUserObject(LDAPImages.pageIcon);
		toRet.addElement(option3);

		DefaultMutableTreeNode option4 = new NavigationTreeNode(com.ibm.ldap.tools.dmt.msgs.MsgConsole.msgString(229), com.ibm.ldap.tools.dmt.msgs.MsgConsole.msgString(224));
		option4.setUserObject(LDAPImages.pageIcon);
		toRet.addElement(option4);

		// Reads every saved search to pick the ones for this connection.
		SearchCriteriaFile scf = new SearchCriteriaFile();
		Vector allSearches = scf.getAllCriteria();
		SearchCriteria sc = null;
		if (allSearches.size() > 0) {
			boolean searchExists = false;
			Enumeration preEnum = allSearches.elements();
			while (preEnum.hasMoreElements()) {
				sc = (SearchCriteria) preEnum.nextElement();
				// A saved search matches on the exact server name and a bind DN compared ignoring
				// case; a null name or DN never matches.
				if (sc.getServerName() != null && sc.getServerName().equals(server.toString())) {
					if (sc.getBindDn() != null && sc.getBindDn().equalsIgnoreCase(server.getBindDn())) {
						searchExists = true;
						break;
					}
				}
			}
			// Edit (235) and delete (230) appear only when at least one saved search matches; for
			// example, searches for serverA/cn=admin and serverB give edit, delete and one named
			// option when connected to serverA as CN=Admin.
			if (searchExists) {
				DefaultMutableTreeNode option5 = new NavigationTreeNode(com.ibm.ldap.tools.dmt.msgs.MsgConsole.msgString(235), com.ibm.ldap.tools.dmt.msgs.MsgConsole.msgString(224));
				option5.setUserObject(LDAPImages.pageIcon);
				toRet.addElement(option5);

				DefaultMutableTreeNode option6 = new NavigationTreeNode(com.ibm.ldap.tools.dmt.msgs.MsgConsole.msgString(230), com.ibm.ldap.tools.dmt.msgs.MsgConsole.msgString(224));
				option6.setUserObject(LDAPImages.pageIcon);
				toRet.addElement(option6);
			}

			// Each matching saved search then becomes an option named after it, which
			// performAction's fallback branch handles.
			Enumeration enumRef = allSearches.elements();
			while (enumRef.hasMoreElements()) {
				sc = (SearchCriteria) enumRef.nextElement();
				if (sc.getServerName() != null && sc.getServerName().equals(server.toString())) {
					if (sc.getBindDn() != null && sc.getBindDn().equalsIgnoreCase(server.getBindDn())) {
						DefaultMutableTreeNode loopOption = new NavigationTreeNode(sc.getName(), com.ibm.ldap.tools.dmt.msgs.MsgConsole.msgString(224));
						loopOption.setUserObject(LDAPImages.pageIcon);
						toRet.addElement(loopOption);
					}
				}
			}
		}
		return toRet;
	}

	/**
	 * Returns the Toolbar for this Object
	 */
	public JToolBar getToolBar() {
		// Creates the toolbar on first use.
		if (toolBar == null) {
			createToolBar();
		}
		return toolBar;
	}

	/**
	 * Returns the tree panel for this object
	 */
	public TreeViewer getTreePane() {
		return myTreePane;
	}

	/**
	 * Initializes anything that needs to be dynamically set
	 */
	public void init(ServerNode inputServer, NavigationPanel parentPanel) {
		// The parent class is initialized first; then the tree root and both actions get this
		// server and tree.
		super.init(inputServer, parentPanel);
		myTreePane.setRoot(inputServer.getDirectoryTreeNode());
		searchAction.setServerNode(inputServer);
		searchAction.setTreePane(myTreePane, parentPanel);
		modifyAction.setServerNode(inputServer);
		modifyAction.setTreePane(myTreePane, parentPanel);
	}

	/**
	 * Returns the panel to be displayed for the given navigation option.
	 * Options that match no fixed entry are treated as saved search names.
	 */
	public JPanel performAction(String navOption) {
		// The schema is read once; options 229 and 228 and saved searches return the error panel
		// when it is null.
		SchemaDnNode schemaNode = server.getSchemaNode();
		navPanel.lastObj = this;

		if (navOption.equals(com.ibm.ldap.tools.dmt.msgs.MsgConsole.msgString(229))) {
			DirMgrFrame.setWorkTitle(com.ibm.ldap.tools.dmt.msgs.MsgConsole.msgString(140));
			if (schemaNode == null)
				return getErrorPanel();
			if (searchPanel != null) {
				searchPanel.finalize();
				searchPanel = null;
			}
			searchPanel = new SearchPanel(server);
			// searchAction is re-pointed at each panel it serves, so results go to whichever panel
			// was opened last.
			searchAction.initWorkPanel(searchPanel);
			searchPanel.addEnterActionListener(searchAction);
			searchPanel.setSuffixes(server.getSuffixes());
			return searchPanel;
		}
		else if (navOption.equals(com.ibm.ldap.tools.dmt.msgs.MsgConsole.msgString(228))) {
			DirMgrFrame.setWorkTitle(com.ibm.ldap.tools.dmt.msgs.MsgConsole.msgString(142));
			if (schemaNode == null)
				return getErrorPanel();
			// The list panel is built once with the server's suffixes and reset on later visits.
			if (listPanel == null) {
				listPanel = new ListObjectPanel(schemaNode);
				listPanel.setSuffixes(server.getSuffixes());
				listPanel.addEnterActionListener(searchAction);
			}
			else
				listPanel.reset();
			searchAction.initWorkPanel(listPanel);
			return listPanel;
		}
		else if (navOption.equals(com.ibm.ldap.tools.dmt.msgs.MsgConsole.msgString(235))) {
			DirMgrFrame.setWorkTitle(com.ibm.ldap.tools.dmt.msgs.MsgConsole.msgString(235));
			if (editSearchPanel == null) {
				editSearchPanel = new EditSearchPanel();
				editSearchPanel.addCancelListener(searchAction);
			}
			else
				editSearchPanel.reset();
			return editSearchPanel;
		}
		else if (navOption.equals(com.ibm.ldap.tools.dmt.msgs.MsgConsole.msgString(230))) {
			DirMgrFrame.setWorkTitle(com.ibm.ldap.tools.dmt.msgs.MsgConsole.msgString(230));
			if (delSearchPanel == null) {
				delSearchPanel = new DelSearchPanel();
				delSearchPanel.addCancelListener(searchAction);
			}
			else
				delSearchPanel.reset();
			return delSearchPanel;
		}
		else if (navOption.equals(com.ibm.ldap.tools.dmt.msgs.MsgConsole.msgString(224))) {
			DirMgrFrame.setWorkTitle(com.ibm.ldap.tools.dmt.msgs.MsgConsole.msgString(224));
			if (searchIntroPanel == null) {
				searchIntroPanel = createSearchIntroPanel();
			}
			return searchIntroPanel;
		}
		else if (navOption.equals(com.ibm.ldap.tools.dmt.msgs.MsgConsole.msgString(220))) {
			return browseTree();
		}
		else if (navOption.equals(com.ibm.ldap.tools.dmt.msgs.MsgConsole.msgString(221))) {
			((NavigationPanel) (DirMgrFrame.navPanel).getSelectedComponent()).performAction(com.ibm.ldap.tools.dmt.msgs.MsgConsole.msgString(204), com.ibm.ldap.tools.dmt.msgs
					.MsgConsole.msgString(202));
			if (panePanel != null)
				refreshTree();
			return browseTree();
		}
		else if (navOption.equals(com.ibm.ldap.tools.dmt.msgs.MsgConsole.msgString(217))) {
			DirMgrFrame.setWorkTitle(com.ibm.ldap.tools.dmt.msgs.MsgConsole.msgString(217));
			return introPanel;
		}
		else {
			DirMgrFrame.setWorkTitle(com.ibm.ldap.tools.dmt.msgs.MsgConsole.msgString(140));
			if (schemaNode == null)
				return getErrorPanel();
			SearchCriteria sc = new SearchCriteria(navOption);
			DirectorySearchResultsPanel toRet = new DirectorySearchResultsPanel(sc);
			toRet.addCancelActionListener(searchAction.getCancelListener());
			return toRet;
		}
	}

	/**
	 * Refreshes the tree pane
	 */
private void refreshTree() {
	// Returns early when getRootDSE() is non-zero, leaving title 135 and the buttons unchanged.
	DirMgrFrame.setWorkTitle(com.ibm.ldap.tools.dmt.msgs.MsgConsole.msgString(135));
	if (server.getRootDSE()!=0)
  		return;


	/** Refresh root DSE **/
	server.setRootDSEAttributes();

	/** Refresh suffixes **/
	server.addSuffixes();

	// The root DSE and suffixes are reloaded before the tree so that it shows the current
	// suffixes.
	myTreePane.refresh();
	// After the refresh no entry is selected, so the buttons match the server-node state: only 238
	// and 236 are enabled.
	disableAllButtons();
	enableButton(com.ibm.ldap.tools.dmt.msgs.MsgConsole.msgString(238));
	enableButton(com.ibm.ldap.tools.dmt.msgs.MsgConsole.msgString(236));
	DirMgrFrame.setWorkTitle(com.ibm.ldap.tools.dmt.msgs.MsgConsole.msgString(134));
}

	/**
	 * Updates the search labels in the Navigation Tree
	 */
	public void resetSearches() {
		// Removes every saved search name, for any server, from navPanel and then adds back only
		// this server's, so a server switch leaves no foreign searches.
		SearchCriteriaFile sc = new SearchCriteriaFile();
		Vector searches = sc.getAllCriteria();
		Enumeration enumRef = null;

		// first, let's remove all previously added searches
		SearchCriteria scTemp = null;
		enumRef = searches.elements();
		while (enumRef.hasMoreElements()) {
			scTemp = (SearchCriteria) enumRef.nextElement();
			navPanel.delSearchOption(scTemp.getName());
		}

		// now, add all searches for the server
		enumRef = sc.getCurrentServerCriteria().elements();
		while (enumRef.hasMoreElements()) {
			scTemp = (SearchCriteria) enumRef.nextElement();
			navPanel.addSearchOption(scTemp.getName());
		}
		enumRef = null;
	}

	/**
	 * Sets the enabled state of a button.
	 */
	public void setButtonEnabled(String buttonName, boolean enabled) {
		JButton button = null;
		String name = null;
		// Icon-only buttons have no text, so the tooltip is used as the name; only the first match
		// changes, and a name that matches no button changes nothing.
		for (int i = 0; i < toolBar.getComponentCount(); i++) {
			button = (JButton) toolBar.getComponent(i);
			name = button.getText();
			if (name == null || name.length() < 1)
				name = button.getToolTipText();
			if (name != null && name.equals(buttonName)) {
				button.setEnabled(enabled);
				break;
			}
		}
	}

	/**
	 * Giving the label to clickHandler lets tree clicks update it.
	 */
	public void setCurrentDn(Label dnLabel) {
		clickHandler.setDnLabel(dnLabel);
		currentDnLabel = dnLabel;
	}
	
	public void setEntryObject(NavigationEntryObject inputEntry) {
		entryObject = inputEntry;
	}
}

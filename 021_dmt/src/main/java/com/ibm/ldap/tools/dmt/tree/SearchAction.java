/*
 * Runs searches for the panels and frame that NavigationTreeObject points it at and shows each
 * DirectorySearchResultsPanel. A search frame set by initFrame takes priority over a work panel
 * set by initWorkPanel. srvNode comes from the parent class.
 */
package com.ibm.ldap.tools.dmt.tree;

import com.ibm.ldap.tools.dmt.ObjectAction;
import com.ibm.ldap.tools.dmt.dirEntry.ObjectNode;
import com.ibm.ldap.tools.dmt.panels.DirGridLayoutPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.naming.directory.SearchControls;

public class SearchAction extends ObjectAction {
	
	ObjectNode parentObject = null;
	DirGridLayoutPanel workPanel = null;
	SearchFrame displayFrame = null;
	DirectorySearchResultsPanel searchResults = null;
	String searchName = null;
	
	public SearchAction() {}
	
	public void cleanup() {
		if (searchResults != null) 	{
			searchResults.finalize();
			searchResults = null;
		}
	}
	
	/**
	 * Each search replaces the previous results, which cleanup releases.
	 */
	public void doSearch(String objectClass, String baseDn, SearchControls searchControls) {
		searchResults = new DirectorySearchResultsPanel(baseDn, srvNode.toString(), objectClass, searchControls);
		handleDisplayStuff();
	}
	
	public void doSearch(Vector objectClasses, String baseDn, SearchControls searchControls) {
		searchResults = new DirectorySearchResultsPanel(baseDn, srvNode.toString(), objectClasses, searchControls);
		handleDisplayStuff();
	}
	
	public void finalize() {
		cleanup();
		parentObject = null;
		workPanel = null;
		displayFrame = null;
		searchName = null;
		super.finalize();
	}

	private void handleDisplayStuff() {

		// Cancel closes the frame if one is in use and clears displayFrame, so later results go to
		// the work panel; with no frame it returns to the tree view.
		ActionListener cancelListener = new ActionListener() {
			public void actionPerformed(final java.awt.event.ActionEvent e) {
				if (displayFrame != null)  {
					displayFrame.dispose();
					displayFrame = null;
				}
				else
					showTree();
				}
		};

		// A results panel that is not visible is neither named nor shown.
		if (searchResults.isVisible()) {
			searchResults.setSearchName(searchName);
			searchResults.addCancelActionListener(cancelListener);
			if (displayFrame != null)
				displayFrame.addResults(searchResults);
			else if (workPanel != null) {
				// The work panel's old content is cleared so that only the new results remain.
				workPanel.removeAll();
				workPanel.setRow(searchResults, 11, 1);
				workPanel.validate();
			}
		}
	}

	public void initFrame(SearchFrame frame) {
		displayFrame = frame;
	}
	
	public void initWorkPanel(DirGridLayoutPanel panel) {
		workPanel = panel;
	}
	
	public void setSearchName(String inputName) {
		searchName = inputName;
	}
}

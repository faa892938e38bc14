/*
 * Runs a directory search over one or more base DNs on a named server and shows the matching DNs
 * as children of a single root in a tree. Above the tree it shows the bases and the filter, and
 * below it a button bar whose enter action saves the search. Every constructor first sets srvName,
 * filterString, baseVector and constraints, then calls init. init calls initTreePanel first; that
 * method runs searchForDns, which sets the succeeded flag used to decide visibility. A
 * double-click in the tree routes through modifyListener to mouseClicked, which opens a
 * ModifyObjectPanel for the chosen entry. searchForAttrs reuses the same search settings to
 * collect the values of one attribute.
 */
package com.ibm.ldap.tools.dmt.tree;

import com.ibm.ldap.tools.dmt.dirEntry.AttributeNode;
import com.ibm.ldap.tools.dmt.dirEntry.DirectoryNode;
import com.ibm.ldap.tools.dmt.dirEntry.ObjectNode;
import com.ibm.ldap.tools.dmt.dirEntry.ServerNode;
import com.ibm.ldap.tools.dmt.dirTree.DirTreeCellRenderer;
import com.ibm.ldap.tools.dmt.dirTree.DirectoryTreeNode;
import com.ibm.ldap.tools.dmt.dirTree.TreeViewer;
import com.ibm.ldap.tools.dmt.entry.panels.ModifyObjectAction;
import com.ibm.ldap.tools.dmt.entry.panels.ModifyObjectPanel;
import com.ibm.ldap.tools.dmt.intro.IntroTextArea;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.msgs.WaitMsgFrame;
import com.ibm.ldap.tools.dmt.panels.ButtonPanel;
import com.ibm.ldap.tools.dmt.panels.DirGridLayoutPanel;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;
import com.ibm.ldap.tools.dmt.utils.ServerMgr;
import com.ibm.ldap.tools.dmt.utils.StaticVariables;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.directory.Attribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.swing.tree.DefaultMutableTreeNode;

public class DirectorySearchResultsPanel 
extends DirGridLayoutPanel 
{
	String            srvName = null;
	String            filterString = null;
	String			  searchName = null;
	Vector            baseVector = new Vector();
	SearchControls    constraints = null;
	Vector            tableDNs = new Vector();
	ButtonPanel       buttons = new ButtonPanel();
	/**
	 * Written by searchForDns and searchForAttrs, and read by init to show or hide the panel.
	 */
	boolean           succeeded = true;
	/**
	 * When false, no wait frame is shown and missing-base errors are not reported.
	 */
	boolean           popupNoSuffix = true;
	
	// used to modify the tree displayed
	ModifyObjectPanel     modObjPanel = null;
	ModifyObjectAction    modifyAction = new ModifyObjectAction();
	ActionListener        modifyListener = null;
	DirTreeCellRenderer   clickHandler = null;
	TreeViewer            myTreePane = null;
	ServerNode            srvNode = null;
	/**
	 * Kept so saveListener can close the dialog after a successful save.
	 */
	ActionListener        cancelListener = null;
	
	ActionListener saveListener = new ActionListener () {
		public void actionPerformed (ActionEvent ae) {
		    // Saves under searchName, so setSearchName should be called before this button is
		    // used.
		    SearchCriteria sc = new SearchCriteria(srvName, filterString, baseVector, constraints, searchName);
		    int rc = sc.saveSearchCriteria();
		    // Only a return code of 0 closes the dialog. Any other code leaves it open, and
		    // closing also needs addCancelActionListener to have been called.
		    if (rc == 0) {
		    	if (cancelListener != null) cancelListener.actionPerformed(ae);
		    }
		}
	};
	

/**
 * With null criteria no field is set and init is never called, so the panel stays empty. Otherwise
 * baseVector is the same Vector object as in criteria, so a change to one shows in the other.
 */
public DirectorySearchResultsPanel (SearchCriteria criteria) {
	// Note: this is a copy constructor for running the search again
	if (criteria != null) {
		filterString = criteria.filterString;
		baseVector = criteria.baseVector;
		srvName = criteria.srvName;
		constraints = criteria.constraints;
		init (null);
	}
}


public DirectorySearchResultsPanel (String filterString, String srvName, String base, SearchControls constraints) {
	this.filterString = filterString;
	baseVector.addElement(base);
	this.srvName = srvName;
	this.constraints = constraints;
	
	// build and getting things sized up
	init(base);
}


public DirectorySearchResultsPanel (String filterString, String srvName, Vector baseVector, SearchControls constraints) {
	this.filterString = filterString;
	// Stores the caller's Vector itself, not a copy.
	this.baseVector = baseVector;
	this.srvName = srvName;
	this.constraints = constraints;
	init(null);
}

public DirectorySearchResultsPanel (String filterString, String srvName, Vector baseVector, SearchControls constraints, boolean popupNoSuffix) {
	this.filterString = filterString;
	this.baseVector = baseVector;
	this.srvName = srvName;
	this.constraints = constraints;
	this.popupNoSuffix = popupNoSuffix; 
	init(null);
}


public void addCancelActionListener (ActionListener al) {
	buttons.addCancelListener(al);
	// The listener is wired to the cancel button and also kept for saveListener.
	cancelListener = al;
}

/**
 * Drops references and finalizes owned children, so the panel cannot be used afterwards.
 */
public void finalize() 
{
	srvName = null;
	filterString = null;
	baseVector = null;
	constraints = null;
	if (tableDNs != null) {
		tableDNs.removeAllElements();
		tableDNs = null;
	}
	if (buttons != null) {
		buttons.finalize();
		buttons = null;
	}
	if (modObjPanel != null) {
		modObjPanel.finalize();
		modObjPanel = null;
	}
	if (modifyAction != null) {
		modifyAction.finalize();
		modifyAction = null;
	}
	modifyListener = null;
	clickHandler = null;
	if (myTreePane != null) {
		myTreePane.finalize();
		myTreePane = null;
	}
	srvNode = null;
	removeAll();
	super.finalize();
}


public Vector getSearchDNs () {
	// Never null after construction, because initTreePanel swaps a null result for an empty
	// Vector.
	return tableDNs;
}


private void init (String base)
{	
	// Must run before the rows are added, because it builds myTreePane and sets succeeded.
	initTreePanel ();
	
	String bases = new String();
	Enumeration baseEnum = baseVector.elements();
	while (baseEnum.hasMoreElements()) {
		// Joins the bases with ", ", so ["o=a", "o=b"] becomes "o=a, o=b".
		if (bases.length() > 0) {
			bases = bases + ", ";
		}	
		bases = bases + (String) baseEnum.nextElement();
	}

	// put up the top items only after there's something to display
	setRow(MsgConsole.msgString(282), new IntroTextArea(bases));
	setRow(MsgConsole.msgString(277) + " :", new IntroTextArea(filterString));

	// add scrolled html view
	setRow (myTreePane, 11, 1);
	buttons.setEnterName(MsgConsole.msgString(304));
	buttons.setHelpHTML(StaticVariables.HELPSRCHRSLTS);
	// add save button action
	buttons.addEnterListener(saveListener);
	setRow(buttons, 10, 0);
	
	// succeeded is false only if the context was missing, or a search error occurred and no DN was
	// found.
	if (succeeded) {
		this.setVisible(true);
	}
	else {
		this.setVisible(false);
	}
}

	/**
	 * This method initializes myTreePane.
	 */
	public void initTreePanel ()
	{
		Window wmf = null;
		if (popupNoSuffix) {
			wmf = new WaitMsgFrame(MsgConsole.msgString(468));
		}
		clickHandler = new DirTreeCellRenderer();
		modifyListener = new ActionListener () {
			public void actionPerformed (ActionEvent ae) {
				mouseClicked();
			}
		};
		myTreePane = new TreeViewer(clickHandler);
		myTreePane.addMouseListener(new MouseAdapter () {
			public void mouseClicked (MouseEvent me) {
				int numClicks = me.getClickCount();
				// Exactly two clicks open the modify panel; single and triple clicks do nothing
				// here.
				if (numClicks == 2) {
					ActionEvent ae = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "");
					modifyListener.actionPerformed(ae);
				}
			}
		});
		
		modifyAction.setTreePane(myTreePane);
		
		// The server node supplies the schema that mouseClicked passes to ModifyObjectPanel.
		srvNode = ServerMgr.getServerNode(srvName);
		modifyAction.setServerNode(srvNode);

		//		 search for dns and add to tree		
		LDAPUtilities.setWaitCursor ();
		
		DirectoryNode orig = new DirectoryNode("");
		orig.setServerName(srvName);
		DirectoryTreeNode treeOrig = new DirectoryTreeNode(orig);
		orig.setDirectoryTreeNode(treeOrig);
		myTreePane.setRoot(treeOrig);

		DirectorySearchResults dsr = null;
		String dn = null;
		DirectoryNode entry = null;
		
		// build list of dns in the results
		tableDNs = searchForDns();
		// Keeps getSearchDNs and the loop below from seeing null.
		if (tableDNs == null) {
			tableDNs = new Vector();
		}
		Enumeration search_enum = tableDNs.elements();
		while (search_enum.hasMoreElements()) {
		
			dsr = (DirectorySearchResults) search_enum.nextElement();
			dsr.getAttrVals();

			// create a dn tree node
			dn = dsr.getDn();
			entry = new ObjectNode(dn);
			DirectoryTreeNode dtn = new DirectoryTreeNode(entry);
			entry.setDirectoryTreeNode(dtn);
			entry.setServerName(srvName);
			
			// if the add did not succeed, show the full dn instead
			if ( orig.add(entry) != 1){
				entry.setDisplayName(dn);
				// don't enable + expansion
				entry.setAllowsChildren(false);
			}
	
		}
		// expand root or everything's collapsed
		myTreePane.nodeStructureChanged(treeOrig);
		LDAPUtilities.setDefaultCursor ();
		
		// The frame exists only when popupNoSuffix was true.
		if (wmf != null) {
			wmf.dispose();
		}
	}

	/**
	 * Opens the modify panel for the last clicked object, or for the
	 * object owning the last clicked attribute.
	 */
	public void mouseClicked() {
		
		DefaultMutableTreeNode mutSel = clickHandler.getLastClicked();
		if (mutSel != null) {
			DirectoryNode st = (DirectoryNode) mutSel.getUserObject();
			ObjectNode selectedObject = null;
			if (st instanceof ObjectNode) {
				selectedObject = (ObjectNode) st;
			}
			else if (st instanceof AttributeNode) {
				
				// An attribute node's owning object is found by its parent's text. If that lookup
				// fails, the click is ignored.
				String parentStr = mutSel.getParent().toString();
				
				DefaultMutableTreeNode dmtn = myTreePane.findFlatTreeNode (parentStr);
				if (dmtn == null) {
					return;
				}
				selectedObject = (ObjectNode) dmtn.getUserObject();
				if (selectedObject == null) {
					return;
				}
			}
			else return;
			if (selectedObject != null) {
				// A new panel is made on every double-click and replaces the previous reference,
				// with modifyAction as its enter listener.
				modObjPanel = new ModifyObjectPanel
					(srvNode.getSchemaNode(), srvName);
				modObjPanel.setParentEnterListener(modifyAction);
				modObjPanel.setCurrentObject(selectedObject); 
			}
		}
	}

/**
 * Searches every base with the current filter and constraints.
 *
 * @return Vector of DirectorySearchResults, or null if there is no directory context
 */
public Vector
searchForDns ()
{
	NamingEnumeration ne = null;
	DirectorySearchResults dsr = null;
	String searchResultDN = null;
	Vector tempDNs = new Vector();

	DirContext dirCtx = ServerMgr.getDirCtx(srvName);
	if (dirCtx == null)  {
		// Returns null here, unlike searchForAttrs, which returns an empty Vector.
		MsgConsole.writeMsg(MsgConsole.msgString(418, srvName), MsgConsole.ERROR);
		succeeded = false;
		return null;
	}
	succeeded = true;
	SearchResult result = null;

	// iterate each base search
	Enumeration baseEnum = baseVector.elements();
	while (baseEnum.hasMoreElements()) {
		String base = (String) baseEnum.nextElement();
		try {
			ne = dirCtx.search(base, filterString, constraints);
		} catch (NameNotFoundException nnfe) {
			// only notify if searching a real server, not the imported from file
			if (popupNoSuffix) {
				// Missing bases do not change succeeded, and the loop goes on to the next base.
				MsgConsole.writeMsg(MsgConsole.msgString(441, base), MsgConsole.ERROR, this);
			}

		} catch (Exception ldapee) {
			MsgConsole.writeMsg(MsgConsole.msgString(418, ldapee), MsgConsole.ERROR, this);
			// A general search error marks failure, but the line after the loop can reset the
			// flag.
			succeeded = false;
		}
		if (ne != null) {
	
			try {              
				// generate a vector for each result DN
				while (ne.hasMore()) {
				
					result = (SearchResult)ne.next();
					
					if ((result.getName() != null) && (result.getName().length() > 0)) {
						searchResultDN = result.getName() + "," + base;
					}
					else {
						searchResultDN = base;
					}
					
					// create a DirectorySearchResults object
					dsr = new DirectorySearchResults(searchResultDN);
					// Only the DN is stored; these results hold no attribute values.
					tempDNs.addElement(dsr);
		
				} 
			} catch (Exception ldape) {
				MsgConsole.writeMsg(MsgConsole.msgString(440, srvName, ldape), MsgConsole.ERROR, this);
				succeeded = false;
			}
		
		} // if ne not null
	
	} // iterate next search base
	
	// Any collected DN counts as success. For example, if one base fails and another returns 3
	// entries, the method returns those 3 entries and succeeded is true.
	if (tempDNs.size() > 0) {
		succeeded = true;
	}
	return tempDNs;

}

/**
 * Searches every base with the current filter and constraints and collects the values of one
 * attribute, matched by name ignoring case, also with options (for example "member;range=0-*").
 *
 * @return Vector of the values as Strings, empty if there is none or no directory context
 */
public Vector
searchForAttrs (String attr)
{
	NamingEnumeration ne = null;
	Vector values = new Vector();

	DirContext dirCtx = ServerMgr.getDirCtx(srvName);
	if (dirCtx == null)  {
		MsgConsole.writeMsg(MsgConsole.msgString(418, srvName), MsgConsole.ERROR);
		succeeded = false;
		return values;
	}
	succeeded = true;

	Enumeration baseEnum = baseVector.elements();
	while (baseEnum.hasMoreElements()) {
		String base = (String) baseEnum.nextElement();
		// Reset for each base so a failed search does not reuse the previous enumeration.
		ne = null;
		try {
			ne = dirCtx.search(base, filterString, constraints);
			while (ne.hasMore()) {
				NamingEnumeration attrEnum = ((SearchResult)ne.next()).getAttributes().getAll();
				while (attrEnum.hasMore()) {
					Attribute a = (Attribute)attrEnum.next();
					String id = a.getID();
					// Matching ignores case and accepts options after ";". For attr "member",
					// "MEMBER" and "member;range=0-99" match but "memberOf" does not.
					if (id.equalsIgnoreCase(attr) ||
					    id.toLowerCase().startsWith(attr.toLowerCase() + ";")) {
						NamingEnumeration valEnum = a.getAll();
						while (valEnum.hasMore())
							values.addElement(valEnum.next().toString());
					}
				}
			}
		} catch (NameNotFoundException nnfe) {
			if (popupNoSuffix) {
				MsgConsole.writeMsg(MsgConsole.msgString(441, base), MsgConsole.ERROR, this);
			}
		} catch (Exception ldape) {
			// Values gathered before the error are kept, and the remaining bases are still
			// searched.
			MsgConsole.writeMsg(MsgConsole.msgString(440, srvName, ldape), MsgConsole.ERROR, this);
			succeeded = false;
		}
	}
	return values;
}

public void setSearchName (String str) {
	// Used only when saveListener saves the criteria.
	searchName = str;
}
}

package com.ibm.ldap.XMLParser;

import com.ibm.ldap.IDSContainer.IDSFolderContainer;
import com.ibm.ldap.IDSContainer.IDSTaskContainer;
import com.ibm.ldap.IDSMgmtComponent.IDSMgmtComponent;
import com.ibm.ldap.IDSMgmtComponent.IDSMgmtComponentTask;
import com.ibm.ldap.IDSMgmtComponent.IDSSecurityRoles;

import java.util.Locale;
import java.util.ResourceBundle;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

/**
 * Builds an IDSFolderContainer tree for one component from its navigation XML. After parsing, the
 * root holds folders, plus any tasks declared outside a folder.
 */
public class IDSMgmtComponentNavContentHandler implements ContentHandler {

	 // SAX2 Document Locator object
	private Locator locator;   

	//Main IDSFolderContainer object that will represent the XML tree structure
	private IDSFolderContainer folderContainer;

	//IDSMgmtComponent object that contains information about all the tasks for the component
	private IDSMgmtComponent mgmtComponent;

	// String representing the inner XML of the current node
	private String currentData;

	// Reference to specific IDS Container so addition and modification of tasks and folders can occur.
	private IDSFolderContainer currentFolder;
	private IDSTaskContainer currentTask;

	//status variables for parsing
	private boolean inFolderElement;
	/**
	 * True while the open folder element names a folder already in the tree, so its end tag does
	 * not add that folder a second time.
	 */
	private boolean isFolderStored;

	Locale locale;
	
	//nls support
	private ResourceBundle nlsResource;
	private static final String mgmtComponentNav = "mgmt-component-nav";
	private static final String folderElement = "mgmt-component-folder";
	private static final String folderKeyElement = "display-name-key";
	private static final String taskElement = "mgmt-component-task";
	private static final String folderRefElement = "mgmt-component-folder-ref";

	/**
	 * Constructor taking in the IDSMgmtComponent that contains information about all of the component tasks.
	 * @param mgmtComponent
	 * @param locale
	 */
	public IDSMgmtComponentNavContentHandler(IDSMgmtComponent mgmtComponent, Locale locale) {
		this.mgmtComponent = mgmtComponent;
		this.locale=locale;
	}

	//Get method, getIDSFolderContainer() is called after parsing
	public IDSFolderContainer getIDSFolderContainer() {
		return folderContainer;
	}

	/**
	 * Given a collection of roles for a user, update the menu tree, so that if the user
	 * is not in the role for a task, that task will be removed from the menu.
	 * If nothing is left in the tree, the folder container becomes null.
	 * 
	 * @param roles
	 */
	public void updateByRoles(IDSSecurityRoles roles) {
		// Needs a parsed tree. If role checks remove every entry, the root becomes null, so
		// callers of getIDSFolderContainer must test for null.
		folderContainer.validateRoles(roles, mgmtComponent);
		if (folderContainer.getIDSContainerList().size() == 0)
			folderContainer = null;
	}

	public void setDocumentLocator(Locator locator) {
		this.locator = locator;
	}

	public void startDocument() throws SAXException {
		// The root starts with an empty name and display name. Both are set when the
		// mgmt-component-nav element starts.
		folderContainer = new IDSFolderContainer("", "");
		currentData = "";
		inFolderElement = false;
		isFolderStored = false;
	}

	public void endDocument() throws SAXException {
		return;
	};

	public void processingInstruction(String target, String data)
	throws SAXException {
		return;
	}

	public void startPrefixMapping(String prefix, String uri) {
		return;
	}

	public void endPrefixMapping(String prefix) {
		return;
	}
	
	/**
	 * Method will return the string value of the key passed in from the
	 * NLS resource bundle, or an empty string if it cannot be loaded.
	 * @param key
	 * @return
	 */
	public String loadString(String key) {
		// Until initializeIDSFolderContainer loads the bundle, nlsResource is null. The exception
		// that causes is caught too, so the result is "", the same as for a missing key.
		try {
			return nlsResource.getString(key);
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * If the parser parses properly, all information for the folderContainer
	 * (except for the task information) will be initialized and filled in.
	 * 
	 * @throws SAXException
	 */
	public void initializeIDSFolderContainer() throws SAXException {
		// Runs when mgmt-component-nav starts, so startDocument must already have created
		// folderContainer. Any failure here ends the parse with a SAXException.
		if (mgmtComponent == null)
			throw new SAXException("Error - IDSMgmtComponent sent through is null.");

		try {
			nlsResource = ResourceBundle.getBundle(mgmtComponent.getResourceFile(), locale);
		} catch (Exception e) {
			throw new SAXException("Error - The following resource bundle could not be opened: " + mgmtComponent.getResourceFile());
		}

		String displayName = loadString(mgmtComponent.getDisplayNameKey());

		folderContainer.setDisplayName(displayName);
		folderContainer.setContainerID(mgmtComponent.getComponentName());

		return;
	}

	/**
	 * Method will look up the task named by the first attribute in the component
	 * and create the current task container with its display name.
	 * @param attributes
	 * @throws SAXException
	 */
	public void initializeIDSTaskContainer(Attributes attributes) throws SAXException {

		// Uses the first attribute whatever its name, lower-cased so task names match regardless
		// of case. An element with no attributes gives null here and a NullPointerException.
		String taskName = attributes.getValue(0).toLowerCase();

		IDSMgmtComponentTask task = mgmtComponent.getTask(taskName);
		if (task == null)
			throw new SAXException("Error - the following task does not exist: " + taskName);

		String displayName = loadString(task.getDisplayNameKey());

		// Kept until the matching end element, which attaches it.
		currentTask = new IDSTaskContainer(taskName, displayName);

		return;
	}

	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		//If the first element is an mgmt-component-nav element, create the IDSFolderContainer;
		if (qName.equals(IDSMgmtComponentNavContentHandler.mgmtComponentNav))
			initializeIDSFolderContainer();
		else if (qName.equals(IDSMgmtComponentNavContentHandler.folderElement)) {
			inFolderElement = true;
			// Lower-cased like task names, so "Users" and "users" name the same folder.
			String folderName = attributes.getValue(0).toLowerCase();

			//If the node to be inserted is in the tree then we will later replace this
			//node with the node that is in the tree.  If it is not in the tree then we
			//will create a new IDSFolderContainer for it and later add it into the tree.
			if (folderContainer.isInIDSContainerList(folderName)) {
				// Reusing the stored folder merges this element's tasks and references into it
				// rather than making a duplicate.
				currentFolder = folderContainer.getFolderContainer(folderName);
				if (currentFolder == null) throw new SAXException("Error -null pointer returned.");
				isFolderStored = true;
			} else {
				currentFolder = new IDSFolderContainer(folderName, "");
			}

		//If the element is a task, initialize the task
		} else if (qName.equals(IDSMgmtComponentNavContentHandler.taskElement)) {
			initializeIDSTaskContainer(attributes);
		}

		return;
	}

	/**
	 * When the end element is reached, if the element was folderRefElement, then
	 * attach a folder reference to the current folder.
	 * If it is a task then attach the node to the current folder, or to the
	 * top level when outside a folder.
	 * If it is a display name key then set the display name of the current folder.
	 * If the folder was the element that ended and it is not yet in the tree, add it to the tree.
	 * 
	 * @param uri
	 * @param localName
	 * @param qName
	 * @throws SAXException
	 */
	public void endElement(String uri, String localName, String qName)
	throws SAXException {
		// Text for one element may arrive over several characters calls; it is only trimmed and
		// used here.
		currentData = currentData.trim();

		if (qName.equals(IDSMgmtComponentNavContentHandler.folderElement)) {
			inFolderElement = false;
			if (!isFolderStored)
				folderContainer.addIDSContainer(currentFolder);
			isFolderStored = false;
		}
		else if (qName.equals(IDSMgmtComponentNavContentHandler.folderKeyElement)) {
			// The element text is a resource bundle key, not the display name itself.
			currentData = loadString(currentData);
			currentFolder.setDisplayName(currentData);
		}
		else if (qName.equals(IDSMgmtComponentNavContentHandler.taskElement)) {
			// A task inside a folder element goes to currentFolder; otherwise it is placed
			// directly under the root.
			if (inFolderElement) {
				currentFolder.addIDSContainer(currentTask);
			}
			else {
				folderContainer.addIDSContainer(currentTask);
			}
		}
		else if (qName.equals(IDSMgmtComponentNavContentHandler.folderRefElement)) {
			// Adds a placeholder that holds only the lower-cased referenced name and an empty
			// display name.
			currentFolder.addIDSContainer(new IDSFolderContainer(currentData.toLowerCase(), ""));
		}

		// Cleared after every end element so text never carries over into the next element.
		currentData = "";
		return;
	}

	public void characters(char[] ch, int start, int length) {
		String strData = new String(ch, start, length);
		// Pieces are appended rather than replacing currentData because SAX may split one text
		// node across calls.
		currentData = currentData + strData;
		return;
	}

	public void ignorableWhitespace(char[] ch, int start, int length) {
		return;
	}

	public void skippedEntity(String name) throws SAXException {
		return;
	}

}

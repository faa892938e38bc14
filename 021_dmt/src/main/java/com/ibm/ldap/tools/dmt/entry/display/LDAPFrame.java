package com.ibm.ldap.tools.dmt.entry.display;

import com.ibm.ldap.tools.dmt.DirMgrFrame;
import com.ibm.ldap.tools.dmt.dirEntry.ObjectNode;
import com.ibm.ldap.tools.dmt.entry.acl.AclAction;
import com.ibm.ldap.tools.dmt.entry.acl.AclPanel;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.panels.ButtonPanel;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;
import com.ibm.ldap.tools.dmt.utils.ServerMgr;
import com.ibm.ldap.tools.dmt.utils.StaticVariables;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

/**
 * Common base dialog for displaying and editing LDAP entries and their attributes.
 */
public class LDAPFrame extends JDialog implements ActionListener, FocusListener {
 
    final static String OBJCLASSNAME = "objectClass"; 
	protected CardLayout cLayout = new CardLayout();
	protected AttributeListPanel currentAttrsPanel = null; // Display 'current' attributes
	protected JTabbedPane tabPane = new JTabbedPane();
	
	protected ButtonPanel buttonPanel = new ButtonPanel();
	
	protected EditEntryButtonPanel editButtonPanel = new EditEntryButtonPanel();
	
	protected ButtonPanel buttons = buttonPanel;
	protected LDAPFrame frame = null; // Used to change the cursor
	protected String newDN = new String();			 // The new DN if new entry or rename
	protected ObjectNode objectNode = null;			 // The existing objectNode
	protected Vector currentAttrs = new Vector(65);  // Current AttrDisplayInfo attributes
	protected Vector newAttrs = new Vector(65);      // New AttrDisplayInfo attributes
	protected Vector delAttrs = new Vector(65);      // Deleted AttrDisplayInfo attributes
	protected Vector modAttrs = new Vector(65);      // Modified AttrDisplayInfo attributes
	protected Hashtable origAttrs = null;  		 	 // Original attributes key=attribute name lowercase, element=AttrDisplayInfo
	protected Hashtable attrHash = new Hashtable(100); // Hashtable key=attribute name, element=AttrDisplayInfo
	FocusListener nameFocusListener = null;
	
	AclAction aclAction = new AclAction();
	AclPanel aclPanel = null;

	private File binaryAttrPath = null;
	private boolean isCopy;
	/**
	 ** Opens display for LDAP Attribute list or an LDAP entry.
	 **
	 ** @param actListener Listener notified when the enter button is pressed
	 ** @param objectNode The existing object node
	 ** @param isCopy Whether the entry is being copied
	 */
	public LDAPFrame(ActionListener actListener, ObjectNode objectNode, boolean isCopy) {
		// Modal dialog owned by the main frame, with an empty title.
		super(DirMgrFrame.frame, "", true);
		// Lets the anonymous listeners set the cursor on this dialog.
		frame = this;
		setLocation(50,50);
       
		 this.objectNode = objectNode;
		 this.isCopy = isCopy;
		 buttonPanel.setHelpHTML(StaticVariables.HELPENTRY);
		 buttonPanel.setEnterName(MsgConsole.msgString(31));
		 buttonPanel.addEnterListener(actListener);
		 // Cancel comes back to actionPerformed here, which matches it by message 32.
		 buttonPanel.addCancelListener(this);
		
		 editButtonPanel.setHelpHTML(StaticVariables.HELPENTRY);
		 editButtonPanel.setEnterName(MsgConsole.msgString(30));
		 editButtonPanel.addEnterListener(actListener);
		 editButtonPanel.addCancelListener(this);
		 editButtonPanel.addAclListener(aclListener);
		
		 aclAction.setServerNode(ServerMgr.getServerNode(DirMgrFrame.getSelectedServer()));
		 nameFocusListener = new FocusListener() {
			public void focusGained(FocusEvent e) {
			}
			// The DN is whatever the name field held when it last lost focus, so getDN can lag
			// behind unfinished typing.
			public void focusLost(FocusEvent fe) {
				String tabName = ((JTextComponent) fe.getSource()).getText();
				newDN = tabName;
			}
		};
		
		this.addWindowListener(new WindowAdapter() { 		
			// Focus goes back to focusField each time the window is reactivated, not only the
			// first time.
			public void windowActivated (WindowEvent e) {
					if ( focusField != null) 
							focusField.requestFocus();
			}	
		});
	}
 
	
	/**
	 * Instance initializers run before the constructor body, so this listener is already set when
	 * the constructor registers it with editButtonPanel.
	 */
	ActionListener aclListener = new ActionListener() { 
		public void actionPerformed(ActionEvent e) {
			LDAPUtilities.setWaitCursor(frame);
			if(aclPanel != null) {
				// The previous ACL panel is finalized before a new one replaces it.
				aclPanel.finalize();
				aclPanel = null;
			}
			aclPanel = new AclPanel(objectNode, DirMgrFrame.getSelectedServer(), aclAction, true);			
			LDAPUtilities.setDefaultCursor(frame);
		}
	};
	
	
	JComponent focusField = null;
	
	/**
	 ** Handle button events.
	 **
	 ** @param e Event 
	 */
	public void actionPerformed(ActionEvent e) { 
		String tmpCommand = e.getActionCommand();
		if (tmpCommand.equals(MsgConsole.msgString(32))) {
				dispose();
				LDAPUtilities.setReadyStatus(); 	// Set status line to "ready"	    
		} else {  
			// Commands other than cancel must contain a colon, or substring(0, -1) throws. The
			// split is at the first colon, so "cn:a:b" gives attribute "cn" and command "a:b".
			String attrName = tmpCommand.substring(0, tmpCommand.indexOf(":"));
			String attrCommand = tmpCommand.substring(tmpCommand.indexOf(":") + 1);
			// "file" indicates that the 'File' button was pressed
			if ( attrCommand.equals("file") ) {		
			    LDAPUtilities.setWaitCursor(this);
			    AttrDisplayInfo attribute = (AttrDisplayInfo) attrHash.get(attrName);
			    BinaryAttributeProcessing attrProcess = new BinaryAttributeProcessing(attrName, this);
			    BinaryValue binaryValue = attrProcess.handleBinaryAttrs(attribute);
			    if ( binaryValue == null ) {
					LDAPUtilities.setDefaultCursor(this);
					return;
			    }
			    
			    // 0 = add, 1 = replace, 2 = delete
			    switch ( binaryValue.getProcess() ) {
					case 0: addBinaryAttribute(attribute, binaryValue);
					break;
					case 1: replaceBinaryAttribute(attribute, binaryValue);
					break;
					case 2: deleteBinaryAttribute(attribute);  
					break;
					default:
					break;
			    }
			    LDAPUtilities.setDefaultCursor(this);
		    
			} else {
				// "edit" indicates that the 'Edit' button was pressed
				if ( attrCommand.equals("edit") ) {
					String val = new String("");
					AttrDisplayInfo attr = inAttrVector(attrName, currentAttrs); 
					if ( attr != null) {
						val = vectorToString(attr.getValues()); 
					}
					JPanel tmpPanel = new JPanel();
					tmpPanel.setLayout(new BorderLayout());
					JLabel tmpAttrName = new JLabel(MsgConsole.msgString(47));
					JTextArea tmpTextArea = new JTextArea(val, 5, 25);
					JScrollPane scrollPane = new JScrollPane(tmpTextArea);

					tmpPanel.add(tmpAttrName, BorderLayout.NORTH);
					tmpPanel.add(scrollPane, BorderLayout.CENTER);
					JOptionPane optionPane = new JOptionPane(null, JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION, null);
					JDialog dialog = optionPane.createDialog(this, MsgConsole.msgString(40) + " " + attrName);
					// Adding optionPane to tmpPanel takes it out of the content pane that
					// createDialog put it in. This places its buttons under the text area, and
					// tmpPanel then becomes the only content.
					tmpPanel.add(optionPane, BorderLayout.SOUTH);
					dialog.getContentPane().add(tmpPanel);
					
					dialog.pack();
					// Dialogs from createDialog are modal, so this call blocks until the user
					// closes it. getValue below is null when the window is closed without pressing
					// a button.
					dialog.show();
					Object selectedValue = optionPane.getValue();
					if(selectedValue != null) {
						Integer option = (Integer) selectedValue;
						if(option.equals(new Integer(JOptionPane.OK_OPTION))) {
							updateAttr(attrName, tmpTextArea.getText());
						}
					}
					dialog.dispose();
				} else {
					// "not" becomes an empty value, which updateAttr treats as removing the
					// attribute.
					if (attrCommand.equals("not")) {
						// "not" means no value is specified
						attrCommand = "";
					}
					// Any other command is the attribute's value itself.
					updateAttr(attrName, attrCommand);    
				}
			}
		}
	}
   
	private void addBinaryAttribute(AttrDisplayInfo attribute, BinaryValue binaryValue) {
		AttrDisplayInfo newAttr = attribute;
		Vector tmpVect = null;
		
		String newKey = null;
		// Must run before the new binary value is appended below. On the first binary operation
		// (state -1), existing binary values are discarded unless the entry is being copied.
		checkPrevBinaryProcess(attribute);
		// State codes: -1 untouched, 0 added, 1 replaced, 2 deleted. A prior add or replace keeps
		// the attribute in the modify vector. A prior delete moves it from the delete vector to
		// the modify vector. Anything else, including -1 and 0, puts it in the new vector.
		switch ( attribute.getPrevBinaryProcess() ) {
			case 1:
				tmpVect = getModAttributes(); 
				attribute.setPrevBinaryProcess(1);
				break;
			case 2: 
				tmpVect = getModAttributes();
				// Previous process was delete, which means that the command is being changed to Replace. 
				// Must remove it from the Delete vector before adding it to the Modify Vector. 
				getDelAttributes().removeElement(newAttr);
				attribute.setPrevBinaryProcess(1);
				break;
			default:
				tmpVect = getNewAttributes();
				attribute.setPrevBinaryProcess(0);
				break;
		}
		if (( findEntry( tmpVect,  attribute.getName()) == null ) ) {
				tmpVect.addElement(newAttr);	
		}
			    			
		// In case the select name is 'Not specified' - replace with number
		if ( getDisplayedText( attribute ).equals(MsgConsole.msgString(497)) ) { 
				newKey = new String(MsgConsole.msgString(496, "1"));	    	
		} else {
			if ( attribute.isMultiValued() ) {
				// The key number is the value count plus one. With 2 existing values, the new key
				// is numbered 3.
				newKey = MsgConsole.msgString(496, (new Integer( attribute.getValues().size() + 1)).toString());
			}
		}
		attribute.getBinaryValues().addElement(binaryValue);
		binaryValue.setKey(newKey);
		attribute.getValues().addElement(newKey);
			    	    	
		// Replace the attribute in the currentAttrs vector so it holds the updated key
		AttrDisplayInfo currentAttr = findEntry(currentAttrs, newAttr.getName()); 
		if( currentAttr != null ) {
			currentAttrs.removeElement(currentAttr);
		}
		// Removing and re-adding moves the attribute to the end of currentAttrs.
		currentAttrs.addElement(newAttr);
			    	    	    	
		updateDisplayedInformation(attribute, newKey);
	}
  
  
	protected boolean attrInNameVector(AttrDisplayInfo attr, Vector vector)
	{
		//if one attr with the same name already exists in the vector
		if (vector.contains(attr.getName())) return true;
	  return false;
	}
  
	private void checkPrevBinaryProcess(AttrDisplayInfo attribute) {
		if ( (attribute.getPrevBinaryProcess() == -1) && !isCopy )	    	
				attribute.getBinaryValues().removeAllElements();	   
	}   
	
	private void deleteBinaryAttribute(AttrDisplayInfo attribute) {
		AttrDisplayInfo newAttr = attribute;
		// A prior add is undone from newAttrs and a prior replace from modAttrs. The attribute
		// then sits only in delAttrs, added at most once.
		switch ( attribute.getPrevBinaryProcess() ) {
			case 0: getNewAttributes().removeElement(newAttr);
				break;
			case 1: getModAttributes().removeElement(newAttr);
				break;
		}
		attribute.setPrevBinaryProcess(2);
		attribute.removeAllValues();
		attribute.getBinaryValues().removeAllElements();
		Vector tmpVect = null;
		tmpVect = getDelAttributes();
		if (( findEntry( tmpVect,  attribute.getName()) == null ) )
			    	    	getDelAttributes().addElement(newAttr);
		
		AttrDisplayInfo currentAttr = findEntry(currentAttrs, newAttr.getName()); 
		if( currentAttr != null )
			    	    		currentAttrs.removeElement(currentAttr);
			    	    		
		// The display falls back to the "not specified" text.
		updateDisplayedInformation( attribute, new String(MsgConsole.msgString(497) ));
	}
  
    /**
     * Clears and nulls the attribute collections and tabs. Methods that use them throw afterward.
     * Tab panels are finalized before removeAll, while getComponentAt can still reach them.
     * Anything thrown by super.finalize is ignored.
     */
    public void finalize (){
        cLayout = null;
        currentAttrsPanel = null;
        if ( tabPane != null ){
           for (int i=0; i < tabPane.getTabCount(); i++){
               Component tmpComp = tabPane.getComponentAt(i);
               if ( tmpComp instanceof AttributeListPanel )
                  ((AttributeListPanel)tmpComp).finalize();
           }
           tabPane.removeAll();
           tabPane = null;
        }
        newDN = null;
        if ( currentAttrs != null )
            currentAttrs.removeAllElements();
        currentAttrs = null;
        if ( newAttrs != null )
            newAttrs.removeAllElements();
        newAttrs = null;
        if ( delAttrs != null )
            delAttrs.removeAllElements();
        delAttrs = null;
        if ( modAttrs != null )
            modAttrs.removeAllElements();
        modAttrs = null;
        origAttrs = null;
        if ( attrHash != null )
            attrHash.clear();
        attrHash = null;
        nameFocusListener = null;
 
        try { super.finalize(); } catch (Throwable t) {}
    }
  
  
	/**
	 * Returns the first element whose name matches ignoring case. Every element must be an
	 * AttrDisplayInfo.
	 */
	public AttrDisplayInfo findEntry(Vector vec, String name) {
		Enumeration enumeration = null;
		AttrDisplayInfo tmpAttr = null;
		enumeration = vec.elements();
		while(enumeration.hasMoreElements()) { 
			tmpAttr = (AttrDisplayInfo) enumeration.nextElement();
			if (tmpAttr.getName().equalsIgnoreCase(name))
				return tmpAttr;
		}
		return null;
	} 
  

	public void focusGained(FocusEvent fe) {
	}
 
    /**
     ** If TextField, TextArea or PasswordField, then update the Attribute
     ** vectors.
     **
     ** @param fe FocusEvent
     */
    public void focusLost(FocusEvent fe) {
       Object feParent = fe.getSource();
       Class feParentClass = feParent.getClass();
       String feParentClassName = feParent.getClass().getName();
       String feParentStr = feParent.toString();

       // Only these exact classes match; subclasses of them are not handled.
       if ( feParentClassName.equals("javax.swing.JTextField") ||
            feParentClassName.equals("javax.swing.JTextArea")  ||
            feParentClassName.equals("javax.swing.JPasswordField") ) {
	   String val =  ((JTextComponent) feParent).getText();
	   // The attribute name is read from the component's toString, from after "command=" up to the
	   // next ',' or ']'. For example "...,command=cn,horizontalAlignment=..." yields "cn". If the
	   // string has no "command=", substring(-1) throws.
	   String cmdStr = feParentStr.substring( feParentStr.indexOf("command="));
	   cmdStr = cmdStr.substring( cmdStr.indexOf("=")+1 );
	   int end = cmdStr.indexOf(",");
           // If the command is the last field, it ends at ']' instead of ','.
           if (end == -1) end = cmdStr.indexOf("]");
	   updateAttr(cmdStr.substring(0, end), val);
       }
    }
  
	public Vector getAllAttributes() {
	   return currentAttrs;
	}
  
	/**
	 ** Return a binary attribute file path
	 */
	public File getBinaryAttrPath() {
		return binaryAttrPath;
	}
  
	/**
	 ** Return the DN for the entry, as provided by the user.
	 **
	 ** @return String Distinguished Name
	 */
	public String getDN() {
	   return newDN;
	}
  
	public Vector getDelAttributes() {
	 	return delAttrs;
	}
	/**
	 *
	 * This returns the visible value from the attribute selection list
	 */
	public String getDisplayedText( AttrDisplayInfo attribute ) {
	  
		String tmpName = attribute.displayComponent.getClass().getName();
		if ( tmpName.equals("javax.swing.JPanel") ) {		
		    // The JPanel's component 0 is taken to be the JTextField; component 1 is the
		    // JComboBox.
		    return  ((JTextField) attribute.displayComponent.getComponent(0)).getText();
		}
	    return null;
	}
  
	public Vector getModAttributes() {
	  	return modAttrs;
	}
  
	public Vector getNewAttributes() {
	  	return newAttrs;
	}
   
	public ObjectNode getObjectNode() {
	  return objectNode;
	}
   
    /**
     * inAttrVector(String, Vector)
     *
     * for a given attribute's name, look into the attribute vector
     * if the same named attribute is already in the vector
     * return attribute (AttrDisplayInfo) if found
     * return null if not found
     *
     **/
	protected AttrDisplayInfo inAttrVector(String name, Vector v) {
        int size = 0;
        AttrDisplayInfo attr = null;

        size = v.size();
        for (int i=0; i<size; i++) {
           attr = (AttrDisplayInfo) v.elementAt(i);
           if ( attr.getName().equalsIgnoreCase(name) )
              return attr;
        }
        return null;
    }
	   
	private void replaceBinaryAttribute(AttrDisplayInfo attribute, BinaryValue binaryValue) {
		AttrDisplayInfo newAttr = attribute;
		Vector tmpVect = null;
			    			
		switch ( attribute.getPrevBinaryProcess() ) {
			case 0:  getNewAttributes().removeElement(newAttr);
				break;
			case 2: getDelAttributes().removeElement(newAttr);
				break;
		}
			    			
		attribute.setPrevBinaryProcess(1);
	    	    
		// In case the select name is 'Not specified' - replace with number, or multiply-valued
		String newKey = MsgConsole.msgString(496, "1");
		// A multi-valued list collapses to the single numbered key. With 0 or 1 values, the value
		// list is left as it is.
		if ( attribute.getValues().size() > 1 ) {
			attribute.getValues().removeAllElements();
			// Give it a legal key
			attribute.getValues().addElement(newKey);
		}
		    
		binaryValue.setKey(newKey);
			    		
		// After a replace, the attribute holds exactly one binary value.
		attribute.getBinaryValues().removeAllElements();
		attribute.getBinaryValues().addElement(binaryValue);
				    	
		tmpVect = null;
		tmpVect = getModAttributes();
		if (( findEntry( tmpVect,  newAttr.getName()) == null ) )
		    	getModAttributes().addElement(newAttr);
			    	    		
		// Replace the attribute in the currentAttrs vector so it holds the updated key
		AttrDisplayInfo currentAttr = findEntry(currentAttrs, newAttr.getName()); 
		if( currentAttr != null )
			    	    	currentAttrs.removeElement(currentAttr);    	    		
				    	    		
		currentAttrs.addElement(newAttr);
				    	    
		updateDisplayedInformation(attribute, newKey); 
	}
  
	/**
	 ** Set a binary attribute file path
	 */	
	public void setBinaryAttrPath(File inFile) {
		binaryAttrPath = inFile;
	}
  
	public void showCurrentTab() {
		tabPane.setSelectedIndex(tabPane.getTabCount()-1);
	}
  
    /**
     ** Convert a string containing multiple newline-separated values to a vector of values.
     **
     ** @param vec Vector receiving multiple values
     ** @param v valueString containing multiple values.
     */
	protected void stringToVector(Vector vec, String v) {
	   String val = new String();
	   String tmp = v;
	   int newlineindx = tmp.indexOf("\n");
	   while (newlineindx != -1 ) {
	     val = tmp.substring(0, newlineindx);
	     // If the value is an empty string, then it cannot be added
	     if (val.length() > 0)  vec.addElement(val);
	     tmp = tmp.substring(newlineindx+1);
	     newlineindx = tmp.indexOf("\n");
	   }			// If only a single value 
	   // If the value is an empty string, then it cannot be added
	   if (tmp.length() > 0) vec.addElement(tmp);
	}
 
    /**
     * For any attribute that the user adds, updates or deletes, this function
     * updates the displayed attribute data, as well as the four attribute vectors:
     * new, deleted, modified and current.
     */
	protected void updateAttr( String name, String pairValue) {
        // Requires origAttrs to be set and to hold this name in lowercase, because oAttr is
        // dereferenced without a null check. attrHash is looked up by the exact name, while the
        // vectors are searched ignoring case.
        String origVal="";
        Vector valVec = new Vector(5);
        AttrDisplayInfo cAttr = inAttrVector(name, currentAttrs); 
            AttrDisplayInfo tmpAttr = (AttrDisplayInfo) attrHash.get(name);
            AttrDisplayInfo oAttr = (AttrDisplayInfo) origAttrs.get(name.toLowerCase());
            AttrDisplayInfo nAttr = inAttrVector(name, newAttrs);
            AttrDisplayInfo mAttr = inAttrVector(name, modAttrs);
            AttrDisplayInfo dAttr = inAttrVector(name, delAttrs);
            // This attribute does not exist in the currentAttrs vector,
            // so it might need to be added to the vector.
            if (cAttr == null) {
                // No value given, so there is nothing to add
                if (pairValue.length() == 0)
                    return;
                // Unknown attribute
                if (tmpAttr == null ) {
                   System.out.println(MsgConsole.msgString(54, name));
                   return;
                }
                cAttr = new AttrDisplayInfo(tmpAttr);
                currentAttrs.addElement(cAttr);
                // An attribute that had original values and is given a value again is not new.
                // Whether it is modified is decided by the comparison below.
                if (oAttr.getValues().size() == 0)
                    newAttrs.addElement(cAttr); //-no old ones
            } else {
               // Need to delete this attribute from the current attribute vector
               if ( pairValue.length() == 0 ) {
                   currentAttrs.removeElement(cAttr);
                   // If the attribute has a new value, but the user has
                   // changed it to a "not specified" value, than it should
                   // not be in the new attribute vector - remove it
                   if (nAttr != null)
                       newAttrs.removeElement(nAttr);
                   // A "not specified" attribute is no longer modified
                   if (mAttr != null)
                       modAttrs.removeElement(mAttr);
                   // If there were old values, but the attribute is now
                   // "not specified", then the attribute should be in
                   // the delete attribute vector
                   if (oAttr.getValues().size() != 0) {
                      // The attribute is added to delAttrs at most once, and only if the entry
                      // originally had values.
                      if (dAttr == null)
                         delAttrs.addElement(cAttr);
                   }
               }
            }
            // Remove all values from the current attribute and the
            // tmpAttr field values, since we're rebuilding the list
            cAttr.removeAllValues();
            tmpAttr.removeAllValues();
            if (pairValue.length() > 0) {
                // If "not specified" is changed to a real value
                if (dAttr != null)
                    delAttrs.removeElement(dAttr);
                // Add a new value.
                // If the entry originally had an attribute, and the
                // new attribute does not match the old attribute, then
                // the new attribute should be in the mod vector. If the
                // new and old values match, the modified attribute should
                // be removed from the modified attribute vector.

				if ( cAttr.isMultiValued() ) {              	
                	// Build new value vector of values
                	// Get each value in string format and add them to a Vector
                    valVec.removeAllElements();
                    stringToVector(valVec, pairValue);
                } else {
                	valVec.addElement(pairValue);
                }
                
                origVal = vectorToString(oAttr.getValues());
                // Compare old value with new one. If they don't match, then it is a modification
                if ((oAttr.getValues().size() > 0) && !(pairValue.equals(origVal)) ) {
                    // Only add the modified value once to the vector
                    if (mAttr == null)
                        modAttrs.addElement(cAttr);
                } else {
                    // Need to check if attribute is marked modified
                    if (mAttr != null)
                        modAttrs.removeElement(mAttr);
                }
                String tmpStr = new String();
                int size = valVec.size();
                // Update this current attribute's current value
                // Also update the tmpAttr's value vector, in case a new
                // attribute selection was made
                for (int i = 0; i < size; i++) {
                    tmpStr = (String)valVec.elementAt(i);
                    cAttr.addValue(tmpStr);
                    tmpAttr.addValue(tmpStr);
                }
            }
            if ((tmpAttr != null) && (tmpAttr.displayComponent != null)) {
                String tmpName = tmpAttr.displayComponent.getClass().getName();
                // The attribute component field has changed to either a TextField or ComboBox. Refresh
                if ( tmpName.equals("javax.swing.JPanel")) {		
                    JTextComponent tmpTextField = (JTextField) tmpAttr.displayComponent.getComponent(0);
                    JComboBox tmpComboBox = (JComboBox) tmpAttr.displayComponent.getComponent(1);
                    // CardLayout.first/last throw unless displayComponent uses this frame's
                    // cLayout. Several values show the combo-box card with item 0 selected; one
                    // value shows the text-field card.
                    if (tmpAttr.getValues().size() > 1) {
                        tmpComboBox.setSelectedIndex(tmpAttr.getValues().size()-1);
                        tmpComboBox.setSelectedIndex(0);
                        cLayout.last(tmpAttr.displayComponent);
                    } else {					
                        tmpTextField.setText(pairValue);
                        cLayout.first(tmpAttr.displayComponent);
                    }
                }
            }
        // then display the current Attributes
        repaint();
        // currentAttrsPanel must be set before any update, or this throws.
        currentAttrsPanel.update(currentAttrs);
	}

	public void updateDisplayedInformation( AttrDisplayInfo attribute, String newKey ) {

		String newName = newKey;
		String tmpName = attribute.displayComponent.getClass().getName();
		if ( tmpName.equals("javax.swing.JPanel") ) {		
		    JTextComponent tmpTextField = (JTextField) attribute.displayComponent.getComponent(0);
		    JComboBox tmpComboBox = (JComboBox) attribute.displayComponent.getComponent(1);
	    	    	
		    if ( attribute.getValues().size() > 1 ) {
		        tmpComboBox.setSelectedIndex(attribute.getValues().size()-1);
		        tmpComboBox.setSelectedIndex(0);
		        cLayout.last(attribute.displayComponent);
		    } else {
		    	tmpTextField.setText(newName);
			cLayout.first(attribute.displayComponent);
		    }
		}
		repaint();
	}
	/**
	 * Joins with "\n" and no trailing newline: [a, b] gives "a\nb", and an empty vector gives "".
	 * stringToVector reverses this except that empty values are lost.
	 */
	protected String vectorToString(Vector vec) {
	   String ret = new String();
	   for (Enumeration enumeration=vec.elements(); enumeration.hasMoreElements();) {
               ret += (String) enumeration.nextElement();
               if (enumeration.hasMoreElements()) ret += "\n";
	   }
	   return ret;
	}

}

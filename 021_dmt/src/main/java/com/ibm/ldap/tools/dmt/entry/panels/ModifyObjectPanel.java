package com.ibm.ldap.tools.dmt.entry.panels;

import com.ibm.ldap.tools.dmt.dirEntry.ObjectNode;
import com.ibm.ldap.tools.dmt.dirSchema.AttributeDefNode;
import com.ibm.ldap.tools.dmt.dirSchema.ObjectClassNode;
import com.ibm.ldap.tools.dmt.dirSchema.SchemaDnNode;
import com.ibm.ldap.tools.dmt.entry.display.AttrDisplayInfo;
import com.ibm.ldap.tools.dmt.entry.display.BinaryValue;
import com.ibm.ldap.tools.dmt.entry.display.LDAPFrame;
import com.ibm.ldap.tools.dmt.entry.display.LDAPGroupFrame;
import com.ibm.ldap.tools.dmt.entry.display.LDAPObjectFrame;
import com.ibm.ldap.tools.dmt.entry.display.LDAPPersonFrame;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;
import com.ibm.ldap.tools.dmt.utils.StaticVariables;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

/**
 * Panel for modifying or copying an existing entry. It loads the entry's attributes into
 * attrDispTable, keyed by lowercase attribute name, and adds any auxiliary classes the user picks.
 * It then opens a person, group or generic frame.
 */
public class ModifyObjectPanel extends ObjectDefinitionPanel {

    Hashtable		attrDispTable = new Hashtable(); 		// hashtable to hold and display attributes
    ModifyObjectAction parentEnterListener = null;
    ObjectNode 		modObject = null;
    boolean 		copy = false;

    AddObjectAction 	addAction = null;
    KeyListener 	enterHit = null;

    /**
     * Lowercased objectclass values the entry had when loaded. An auxiliary class is written as a
     * new objectclass value only when it is not in this list.
     */
    Vector 		origObjClasses = new Vector();
    ObjectNode 		modObjectNode = null;

	/**
	* Constructor
	*/

	public ModifyObjectPanel(SchemaDnNode schemaNode, String server) {
		super(schemaNode);
		this.server = server;
	}

	/**
	* Add attribute to hashtable for display
	*
	*@param 	attrname 	Name of attribute to add
	*@param 	mustinfo 	true if the attribute is a must, false indicates it is a may
	*/

	public void addToHashtable(String attrname, boolean mustinfo) {
		// sanity check
		if ( schemaNode == null ) return;

		// insert name in hashtable
		String name = attrname.toLowerCase();	// key value always lowercase
		// The lookup may resolve an alias. The key is then switched to the lowercased defined
		// name, so an alias and its defined name share one table entry.
		AttributeDefNode adn = schemaNode.getAttributeDefNode(name);
		if ((adn != null) && (!adn.name.equalsIgnoreCase(attrname))) {
			name = adn.name.toLowerCase();
		}
		// For an entry already in the table, only the must flag changes and its loaded values are
		// kept.
		AttrDisplayInfo display = (AttrDisplayInfo) attrDispTable.get(name);
		if (display == null) {
			// attribute is not in the hashtable;
			// if its definition is not found on the server it is not displayed
			if (adn != null) {
				display = createAttrDisplayInfo(adn, mustinfo);
			}
		} else {
			// this is just for naming conflicts
			display.setMustValue(mustinfo);
		}
		// Names with no definition in the schema never enter the table.
		if (display != null) {
			attrDispTable.put(name, display);
		}
	}


	/**
	* Finalize the modify frame
	*/

    public void finalize() {
        if (attrDispTable != null) attrDispTable.clear();
        attrDispTable = null;
        parentEnterListener = null;
        modObject = null;
        if (origObjClasses != null) {
            origObjClasses.removeAllElements();
            origObjClasses = null;
        }
        dnField.removeKeyListener(enterHit);

        super.finalize();
    }

    /**
    * Gets information for modified object, builds list of modified attributes and sends mod operation to the server
    */

    public void getModifiedObject(LDAPFrame displayFrame) {
        // get modifications
        String dn = displayFrame.getDN();
        LDAPUtilities.setWaitCursor();

        // In modify mode, adds, replacements and deletions go to the server as separate requests.
        // Copy mode sends one add with every displayed attribute.
        if (!copy) {
            Vector addInfo = displayFrame.getNewAttributes();
            Vector modInfo = displayFrame.getModAttributes();
            Vector delInfo = displayFrame.getDelAttributes();
            Attributes  addAttr = convertAttrDisplayInfoToAttributes(addInfo);
            Attributes  delAttr = convertAttrDisplayInfoToAttributes(delInfo);
            Attributes  modAttr = convertAttrDisplayInfoToAttributes(modInfo);
            Attribute objclass = null;

            // Only selected auxiliary classes not already on the entry become objectclass values.
            // The attribute joins the add set only when at least one is new, so reselecting
            // existing classes sends nothing.
            if (currentAbstractClasses.size() > 0) {
                objclass = new BasicAttribute("objectclass");
                boolean newclass = false;
                Enumeration ocenum = currentAbstractClasses.elements();
                while (ocenum.hasMoreElements()) {
                    ObjectClassNode ona = (ObjectClassNode) ocenum.nextElement();
                    String className = ona.toString();
                    String lowerName = className.toLowerCase();
                    if (!origObjClasses.contains(lowerName)) {
                        objclass.add(className);
                        newclass = true;
                    }
                }
                if (newclass) addAttr.put(objclass);
            }

            // modification types: 1 = add, 2 = replace, 3 = delete
            int ret1=0, ret2=0, ret3=0;
            // Requests go by DN string when modObject is null, otherwise against the node. A
            // change set is sent only when non-empty, and a skipped set keeps its return code at
            // 0.
            if (modObject==null) {
                if (addAttr.size()!=0) ret1=parentEnterListener.modifyObject(addAttr, 1, dn);
                if (modAttr.size()!=0) ret2=parentEnterListener.modifyObject(modAttr, 2, dn);
                if (delAttr.size()!=0) ret3=parentEnterListener.modifyObject(delAttr, 3, dn);
            } else {
                if (addAttr.size()!=0) ret1=parentEnterListener.modifyObject(addAttr, 1, modObject);
                if (modAttr.size()!=0) ret2=parentEnterListener.modifyObject(modAttr, 2, modObject);
                if (delAttr.size()!=0) ret3=parentEnterListener.modifyObject(delAttr, 3, modObject);
            }

            // all modifications succeeded
            if ((ret1 ==0) && (ret2==0) && (ret3==0)) {
                // On any nonzero return code the frame stays open and the status is not reset.
                parentEnterListener.showTree();
                displayFrame.dispose();
                displayFrame.finalize();

                LDAPUtilities.setReadyStatus();
            }
        } else {
            //copy object
            String newparentDn = LDAPUtilities.getParentDn(dn);
            // The copy is added under the parent of the DN shown in the frame, so editing that DN
            // decides where the copy lands.
            Vector attrList = displayFrame.getAllAttributes();
            Attributes newAttributes = convertAttrDisplayInfoToAttributes(attrList);
            int retcode = addAction.addObject(dn, newparentDn, newAttributes);
            if (retcode ==0) {
                LDAPUtilities.setReadyStatus();
                displayFrame.dispose();
                displayFrame.finalize();
            }
        }
        // The default cursor is restored on both the modify and copy paths, whether or not the
        // server calls succeeded.
        LDAPUtilities.setDefaultCursor();
    }

	/**
	* Fills the MayAttributeList with all allowable attributes for the object
	*
	* @return 	MayAttributeList with all allowable attributes for the object
	*/

	public Vector getNewObjectMayAttrDisplayInfo() {
		 AttrDisplayInfo info = null;
		 Vector template = new Vector();

		 AttributeDefNode auxAttrDesc = null;
		 // Names without a schema definition are skipped. Each remaining one is marked optional.
		 Enumeration enu = currentMayAttrs.elements();
		 while (enu.hasMoreElements()) {
			 String aname = (String) enu.nextElement();
		 	 auxAttrDesc = schemaNode.getAttributeDefNode(aname);
		 	 if (auxAttrDesc != null) {
		 		 info = createAttrDisplayInfo(auxAttrDesc, false);
		 		 template.addElement(info);
		 	 }
		 }
		 return (template);
	}

	/**
	* Fills the MustAttributeList with all required attributes for the object
	*
	* @return 	MustAttributeList with all required attributes for the object
	*/

	public Vector getNewObjectMustAttrDisplayInfo() {
		 AttributeDefNode auxAttrDesc = null;
		 AttrDisplayInfo info = null;

		 Vector displayvector = new Vector();
		 // Names without a schema definition are skipped. Each remaining one is marked required.
		 Enumeration e = currentMustAttrs.elements();
		 while (e.hasMoreElements()) {
			 String aname = (String) e.nextElement();
			 auxAttrDesc = schemaNode.getAttributeDefNode(aname);
			 if (auxAttrDesc != null) {
				 info = createAttrDisplayInfo(auxAttrDesc, true);
				 displayvector.addElement(info);
			 }
		 }

                 // Add objectclass and values of class to display info.
          
                 // Check to see if objectclass attr. is already in the vector
                 e = displayvector.elements();
                 // When the loop ends, info holds the existing objectclass entry, or null if there
                 // was none.
                 while (e.hasMoreElements()) {
                         info = (AttrDisplayInfo) e.nextElement();
                         if ((info.getName()).equalsIgnoreCase("objectclass")) {
                                 break;
                         }
                         info = null;
                 }

                 // If objectclass attr is not in the vector, create AttrDisplayInfo for objectclass
                 if (info == null) {
                         // Created as a multi-valued, case-insensitive string attribute.
                         info = new AttrDisplayInfo("objectclass");
                         info.setSyntax("128");
                         info.setSyntax(StaticVariables.caseInsensitiveString);
                         info.setMultiValued(true);
                         displayvector.addElement(info);
                 }

                 // Add display values for objectclass. These are the 	
                 // names of the structural object class chosen by the user.  
			 	Enumeration enumeration = displayObj.elements();
                // The chosen class names are appended to any values already held, not substituted
                // for them.
                while (enumeration.hasMoreElements()) {
                         String ocvalue = (String) enumeration.nextElement();
                         info.addValue(ocvalue);
                 }

		 return(displayvector);
	}

    /**
     * Rebuilds everything from the DN field. Empty text does nothing. Lists and table are cleared
     * first so choices from an earlier Enter do not linger.
     */
    private void handleEnter() {
        // get value in the DN field and set the currentObjectLabel.
        // and create the structural and abstract object classes
        String newdn = dnField.getText();
        if (newdn.length() > 0) {
            ObjectNode newobjnode = new ObjectNode(newdn);
            newobjnode.setServerName(server);

            clearObjDefLists();				             // reinit
            attrDispTable.clear();

            Object[] aclasses = auxObjClasses.getSelectedValues();
            currentAbstractClasses.removeAllElements();

            for (int i=0; i<aclasses.length; i++) {	    // add each selected auxiliary class
                String ocname = aclasses[i].toString();
                ObjectClassNode oc = schemaNode.getObjectClassNode(ocname);
                currentAbstractClasses.addElement(oc); // add to abstract classes
                addMustMayAttributes(oc);			    // accumulate must may attributes
            }
            // Must follow the loop: setCurrentObject reads currentAbstractClasses to add the new
            // objectclass values.
            setCurrentObject(newobjnode);
        }
    }

	/**
	* Initializes the object ModifyObjectPanel
	* @param server 	Server name
	*/

    public void init(String server) {
        setInstruction(MsgConsole.msgString(74));
        setLayout(new BorderLayout());
        JLabel auxlabel = new JLabel(MsgConsole.msgString(72)+":");
        JScrollPane jsp = new JScrollPane(auxObjClasses);

        add(createDnPanel(auxlabel, jsp), BorderLayout.CENTER);
        this.server = server;
        // The Enter button and the Enter key in the DN field both run handleEnter.
        ActionListener ael = new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    handleEnter();
                }
            };
        buttons.addEnterListener(ael);
    	buttons.setHelpHTML(StaticVariables.HELPADDAUXCLASS);

    	enterHit = new KeyListener() {
                        public void keyTyped(KeyEvent e) {
                        }
                        public void keyPressed(KeyEvent e) {
                                if (e.getKeyCode()==KeyEvent.VK_ENTER) {
                                    handleEnter();
                                }
                        }
                        // Checked on key release so the field text already includes the key just
                        // typed. The class list is enabled only while the DN is non-empty.
                        public void keyReleased (KeyEvent e) {
                                if (dnField.getText().length()>0) {
                                        auxObjClasses.setEnabled(true);
                                } else {
                                        auxObjClasses.setEnabled(false);
                                }
                        }
                    };
        dnField.addKeyListener(enterHit);
    }

	/**
	* Opens the frame for displaying and modifying the object.
	* Frame type 1 is a person, 2 is a group, anything else a generic object.
	*/

    public void modifyObject(Hashtable attrDisplay, int frameType) {
        if (frameType==1) {
            //set the (modify) panel
            ActionListener doModify = new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        getModifiedObject(ldapPersonFrame);
                    }
                };
            // Only the person frame is given the server name.
            ldapPersonFrame = new LDAPPersonFrame(modObjectNode, newDn.getText(), attrDisplay, doModify, copy, server);
            ldapPersonFrame.show();
        }
        else if (frameType==2) {
            ActionListener doModify = new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        getModifiedObject(ldapGroupFrame);
                    }
                };
            ldapGroupFrame = new LDAPGroupFrame(modObjectNode, newDn.getText(), attrDisplay, doModify, copy);
            ldapGroupFrame.show();
        } else {
            ActionListener doModify = new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        getModifiedObject(ldapObjFrame);
                    }
                };
            ldapObjFrame = new LDAPObjectFrame(modObjectNode, newDn.getText(), attrDisplay, doModify, copy);
            ldapObjFrame.show();
        }
        LDAPUtilities.setDefaultCursor();
    }

	/**
	* Reset display.
	*/

	public void reset() {
		// The display table is cleared before the inherited reset.
		attrDispTable.clear();
		super.reset();
	}

	/**
	* Set the add action
	* @param aa 	AddObjectAction
	*/

    public void setAddAction(AddObjectAction aa) {
        addAction = aa;
    }

	/**
	* Set the copy flag
	* @param ccopy 	If true, this is a copy, otherwise it is a modify
	*/

    public void setCopy(boolean ccopy) {
        copy = ccopy;
    }

	/**
	* Sets the current object dn and builds the list of current classes and attributes for that object
	*
	* @param modObj ObjectNode
	*/

    public void setCurrentObject(ObjectNode modObj) {

        // sanity check
        if ( schemaNode == null ) return;

        modObjectNode = modObj;
        newDn.setText(modObj.toString());
        // Cleared before the early return below, so a failed load leaves no classes from a
        // previous entry.
        origObjClasses.removeAllElements();

        Attributes objAttr = modObj.getObjectAttributes(1);
        if (objAttr == null) {
            // No frame is opened and the cursor is untouched when the entry has no attributes.
            return;
        }

        // init cursor to wait
        LDAPUtilities.setWaitCursor();

        NamingEnumeration enu = objAttr.getAll();

        String attrname = null;
        String value = null;
        Attribute currentAttr = null;
        AttributeDefNode attrDesc = null;
        AttrDisplayInfo 	currentAttrDisplay = null;
        NamingEnumeration ne = null;
        String curValue = new String();
        int counter = 0;

        try {
            while (enu.hasMore()) {
                currentAttr = (Attribute) enu.next();
                attrname = currentAttr.getID();
                attrDesc = schemaNode.getAttributeDefNode(attrname);

                // create the AttrDisplayInfo class
                if (attrDesc!=null) {
                    // Storing under the defined name keeps keys consistent with those
                    // addToHashtable computes.
                    if (!attrDesc.name.equals(attrname)) {
                        // attribute is an alias
                        attrname = attrDesc.name;
                    }
                    currentAttrDisplay  = createAttrDisplayInfo(attrDesc);
                } else {
                    // class def not found
                    currentAttrDisplay = null;
                }

                // enter the values
                ne = currentAttr.getAll();
                // Binary values are numbered from 1 within each attribute, and the number goes
                // into the placeholder label text.
                counter = 1;
                while (ne.hasMore()) {
                    // Binary-syntax values arrive as byte arrays. userpassword is shown as text,
                    // falling back to the platform default charset. Other binary values show a
                    // numbered label, with the bytes kept in a BinaryValue.
                    if ( attrDesc != null && attrDesc.getSyntax().equals(StaticVariables.binaryString) ) {
                        byte[] curBValue = (byte[]) ne.next();

                        if (attrname.equalsIgnoreCase("userpassword")) {
                            try {
                                value=LDAPUtilities.UTFstring(curBValue);
                            } catch (Exception e) {
                                value=new String(curBValue);
                            }
                        } else {
                            value = MsgConsole.msgString(496, new Integer(counter).toString());
                            if (currentAttrDisplay != null) {
                                BinaryValue bval = new BinaryValue(value, curBValue);
                                currentAttrDisplay.getBinaryValues().addElement(bval);
                            }
                        }
                    } else {
                        // all other attribute types.
                        value = ne.next().toString();
                    }

                    // Values of attributes without a definition are read but dropped.
                    if (currentAttrDisplay != null) currentAttrDisplay.addValue(value);
                    curValue = "";
                    counter++;
                }

                if (currentAttrDisplay == null) {
                    // error no display
                    MsgConsole.writeMsg(MsgConsole.msgString(443, attrname), MsgConsole.ERROR);
                } else {
                    // add it to the attribute table
                    attrDispTable.put(attrname.toLowerCase(), currentAttrDisplay);
                }
            }
        } catch (Exception e) {
            // An exception stops reading the remaining attributes. Whatever was loaded so far is
            // still displayed.
            MsgConsole.writeMsg(MsgConsole.msgString(486,e), MsgConsole.ERROR);
        }

        // determine the frame type from the object classes: 1 = person, 2 = group
        int frameType = 0;

        // Get the objectclass attribute that was previously created
        	currentAttrDisplay = (AttrDisplayInfo) attrDispTable.get("objectclass");
        	// frameType becomes 1 for userObjectClass and 2 for accessGroup, accessRole or
        	// groupOfNames. When several match, the value that comes last decides.
        	if (currentAttrDisplay != null) {
			Enumeration enumeration = currentAttrDisplay.getValues().elements();
        		while (enumeration.hasMoreElements()) {
        			String ocname = (String) enumeration.nextElement();
        			origObjClasses.addElement(ocname.toLowerCase());
        			ObjectClassNode oc = schemaNode.getObjectClassNode(ocname);
        			if ( ocname.equalsIgnoreCase(StaticVariables.userObjectClass) ) {
					frameType = 1;
				}
        			if ((ocname.equalsIgnoreCase("accessGroup")) ||
				    (ocname.equalsIgnoreCase("accessRole")) ||
           			    (ocname.equalsIgnoreCase("groupOfNames"))) {
					frameType = 2;
				}

        			// A class missing from the schema is reported and adds no must or may
        			// attributes.
        			if (oc==null) {
					MsgConsole.writeMsg(MsgConsole.msgString(485, ocname));
				} else {
					currentStructuralClasses.addElement(oc); // add to structural classes
					setMustMayAttributes(oc, true);
				}
			}

        		// add the new abstract classes to the objectclass values
        		Enumeration e = currentAbstractClasses.elements();
        		// Uses the same lowercase test as the modify path, so the values displayed match
        		// what getModifiedObject will add.
        		while (e.hasMoreElements()) {
        			String ocname = ((ObjectClassNode) e.nextElement()).toString();
        			String lowerocname = ocname.toLowerCase();
        			if (!origObjClasses.contains(lowerocname)) {
                    			currentAttrDisplay.addValue(ocname);
        			}
			}
		}

		Vector newObjectMustAttrs = getNewObjectMustAttrDisplayInfo();
		Vector newObjectMayAttrs = getNewObjectMayAttrDisplayInfo();

		// Counts every must and may name, including names that addToHashtable merges under one key
		// or skips. Any difference from the table size is reported as message 484.
		int countAttrs = 0;					// set to the number of must and may attributes

        // add the must and may attributes of the object classes to the hashtable for display
		AttrDisplayInfo info = null;
		Enumeration enumeration = newObjectMustAttrs.elements();
		while (enumeration.hasMoreElements()) {
			info = (AttrDisplayInfo) enumeration.nextElement();
			// Must come before the may loop. A name in both lists is processed twice, and the
			// later call leaves it flagged as may.
			addToHashtable(info.getName(), true);
			countAttrs++;
		}

		Enumeration e = newObjectMayAttrs.elements();
		while (e.hasMoreElements()) {
			info = (AttrDisplayInfo) e.nextElement();
			addToHashtable(info.getName(), false);
			countAttrs++;
		}


		// if not, we probably have a name to OID conflict
        if (attrDispTable.size() != countAttrs) {
        	// report naming conflict
			MsgConsole.writeMsg(MsgConsole.msgString(484));
		}

        // display the current object
        modifyObject(attrDispTable, frameType);
    }

	/**
	* Sets the parent close listener
	* @param al 	ActionListener
	*/

    public void setParentCloseListener(ActionListener al) {
        buttons.addCancelListener(al);
    }

	/**
	* Sets the parent enter listener
	* @param panel 	ModifyObject action
	*/

    public void setParentEnterListener(ModifyObjectAction panel) {
        parentEnterListener = panel;
        // Also wires the action's own cancel listener to the cancel button.
        buttons.addCancelListener(panel.getCancelListener());
    }

}

package com.ibm.ldap.tools.dmt.entry.panels;

import com.ibm.ldap.tools.dmt.dirEntry.ObjectNode;
import com.ibm.ldap.tools.dmt.dirSchema.AttributeDefNode;
import com.ibm.ldap.tools.dmt.dirSchema.ObjectClassNode;
import com.ibm.ldap.tools.dmt.dirSchema.SchemaDnNode;
import com.ibm.ldap.tools.dmt.entry.display.AttrDisplayInfo;
import com.ibm.ldap.tools.dmt.entry.display.LDAPFrame;
import com.ibm.ldap.tools.dmt.entry.display.LDAPGroupFrame;
import com.ibm.ldap.tools.dmt.entry.display.LDAPObjectFrame;
import com.ibm.ldap.tools.dmt.entry.display.LDAPPersonFrame;
import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.panels.DirGridLayoutPanel;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;
import com.ibm.ldap.tools.dmt.utils.StaticVariables;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.directory.Attributes;
import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Used to select a structural and auxiliary (optional)
 * object class to use when creating a new object in the directory.
 * The user can also type in an rdn and a parent dn.
 *
 * <p>To use this class, simply create the object, set up
 * the action listener (for the OK and Cancel buttons),
 * and then display it. Once the user enters the new dn
 * (and confirms the action), the add object action
 * is asked to add the new entry to the directory.
 */
public class AddObjectGetObjectClassPanel extends ObjectDefinitionPanel {

    // Input variables
    JTextField parentDnField = new JTextField(20);
    JTextField RdnField = new JTextField(20);
    JTabbedPane objClassTabPane = new JTabbedPane();

    // Callbacks
    AddObjectAction addObjectAction = null;
    Hashtable selAux = new Hashtable();

    // Globals
    JPanel dnPanel = null;

    // Listeners
    ActionListener objTypeEnterListener = null;
    ActionListener objClassListener = null;

    // Buttons (Inherited)

    // Choice variables
    JComboBox entryType = new JComboBox();

    // Parent object
    ObjectNode parentObject = null;

    JDialog parentFrame = null;
    JLabel dummy = new JLabel("");


    /**
     * The server id is kept for the schema error messages and is passed to the person frame when a
     * User entry is created.
     */
    public AddObjectGetObjectClassPanel(SchemaDnNode schemaDnNode, String serverID) {
        super(schemaDnNode);
        server = serverID;
        init(schemaDnNode);
    } // AddObjectGetObjectClassPanel


    /**
     * Builds the attribute display info from the current class definition and opens a generic
     * object frame for the dn in newDn. Its OK action creates the entry through getNewObject.
     */
    public void addObjClassChoices() {
        LDAPUtilities.setWaitCursor();
        Hashtable mustMayAttrs = getNewObjectMustMayAttrDisplayInfo();
        String objectDn = newDn.getText();
        // The wait cursor is cleared before the frame is shown, so a modal frame never leaves it
        // stuck.
        LDAPUtilities.setDefaultCursor(null);
        ActionListener ldapOKActionListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                getNewObject(ldapObjFrame);
            }
        };
        // Create a new dialog
        ldapObjFrame = new LDAPObjectFrame(null, objectDn, mustMayAttrs, ldapOKActionListener, true);
        // Place the frame at a fixed location
        ldapObjFrame.setLocation(100, 100);
        ldapObjFrame.show();
    } // addObjClassChoices


    /**
     * Called whenever the user selects a new entry type
     * from the list.
     */
    public void choiceChange(ItemEvent ie) {
        String choice = (String)entryType.getSelectedItem();
        String newRdnPrefix = new String();

        // Predefined entry types hide the class tabs and drop any auxiliary selection, so only the
        // fixed class for that type applies.
        if (choice.equals(MsgConsole.msgString(59)) ||  // User
               choice.equals(MsgConsole.msgString(60)) ||  // Group
               choice.equals(MsgConsole.msgString(61)) ||  // Access Group
               choice.equals(MsgConsole.msgString(62))) {  // Access Role
            newRdnPrefix = "cn=";
            setTabsEnabled(false);
            auxObjClasses.clearSelection();
        } else if (choice.equals(MsgConsole.msgString(63))) {  // Country
            newRdnPrefix = "c=";
            setTabsEnabled(false);
            auxObjClasses.clearSelection();
        } else if (choice.equals(MsgConsole.msgString(65))) {  // Organization
            newRdnPrefix = "o=";
            setTabsEnabled(false);
            auxObjClasses.clearSelection();
        } else if (choice.equals(MsgConsole.msgString(66))) {  // Organizational Unit
            newRdnPrefix = "ou=";
            setTabsEnabled(false);
            auxObjClasses.clearSelection();
        } else if (choice.equals(MsgConsole.msgString(67))) {  // Domain
            newRdnPrefix = "dc=";
            setTabsEnabled(false);
            auxObjClasses.clearSelection();
        } else if (choice.equals(MsgConsole.msgString(64))) {  // Locality
            newRdnPrefix = "l=";
            setTabsEnabled(false);
            auxObjClasses.clearSelection();
        } else if (choice.equals(MsgConsole.msgString(22))) {  // Custom Class
            setTabsEnabled(true);
        } // if

        // Swaps the attribute name of the rdn and keeps the value after the first '=', e.g.
        // "cn=Jane Doe" with Organization gives "o=Jane Doe". "Sales" with Organizational Unit
        // gives "ou=Sales". Text that already starts with the prefix is left alone.
        if (newRdnPrefix.length() > 0) {
            if (RdnField.getText().startsWith(newRdnPrefix) == false) {
                String impliedRdn = RdnField.getText();
                int cutPoint = impliedRdn.indexOf("=");
                // If an '=' is found, use remaining characters
                if (cutPoint > -1) {
                    impliedRdn = impliedRdn.substring(cutPoint + 1);
                } // if
                String newRDN = newRdnPrefix + impliedRdn;
                RdnField.setText(newRDN);
            } // if
        } // if

        // Runs after the tabs and auxiliary selection change, so the definition matches what is
        // visible.
        updateDefinition();
    } // choiceChange
    

    /**
     * Returns the panel containing the new dn labels and
     * text fields.
     */
    public JPanel createNewDnPanel() {
        // Labels
        JLabel par = new JLabel(MsgConsole.msgString(56) + ":");
        JLabel rdn = new JLabel(MsgConsole.msgString(57) + ":");
        // Panel
        DirGridLayoutPanel panel = new DirGridLayoutPanel();
        // Rows show entry type, then parent dn, then rdn. The wider insets apply only from the rdn
        // row on.
        panel.setRow(MsgConsole.msgString(58), entryType);
        panel.setRow(par, parentDnField);
        panel.constraints.insets = new Insets(5,5,5,5);
        panel.setRow(rdn, RdnField);

        return panel;
    } // createNewDnPanel
    
    
    /**
     * Removes the enter listener from the rdn field and empties the containers before the
     * references are dropped.
     */
    public void finalize() {
        parentDnField = null;
        if (RdnField != null && objTypeEnterListener != null) {
            RdnField.removeActionListener(objTypeEnterListener);
            RdnField = null;
        } // if
        if (objClassTabPane != null) {
            objClassTabPane.removeAll();
            objClassTabPane = null;
        } // if
        addObjectAction = null;
        if (selAux != null) {
            selAux.clear();
            selAux = null;
        } // if
        if (dnPanel != null) {
            dnPanel.removeAll();
            dnPanel = null;
        }
        objTypeEnterListener = null;
        objClassListener = null;
        entryType = null;
        parentObject = null;
        parentFrame = null;
        dummy = null;
        removeAll();
        super.finalize();
    } // finalize
    
    
    /**
     * The dn comes from the frame, so edits made there win over the panel fields. The parent dn is
     * derived from that dn.
     */
    public void getNewObject(LDAPFrame ldapFrame) {
        Attributes atts = null;
        String objectDn = ldapFrame.getDN();
        String parentDn = LDAPUtilities.getParentDn(objectDn);
        Vector attrDisplayInfos = ldapFrame.getAllAttributes();
        atts = convertAttrDisplayInfoToAttributes(attrDisplayInfos);
        LDAPUtilities.setWaitCursor(ldapFrame);
        LDAPUtilities.setStatus(MsgConsole.msgString(473, objectDn));
        // A known parent node is passed in place of the parent dn string while it matches the
        // parent of the dn. getSelectedObjectType clears it when the parent field no longer matches.
        if (parentObject == null || !parentObject.toString().equals(parentDn)) {
            // The frame is closed only when addObject returns 0. On any other result it stays open
            // with its values so the user can retry.
            if (addObjectAction.addObject(objectDn, parentDn, atts) == 0) {
                LDAPUtilities.setReadyStatus();
                ldapFrame.dispose();
                ldapFrame.finalize();
            } // if
        } else {
            if (addObjectAction.addObject(objectDn, parentObject, atts) == 0) {
                LDAPUtilities.setReadyStatus();
                ldapFrame.dispose();
                ldapFrame.finalize();
            } // if
        } // if
        // Runs on both success and failure.
        LDAPUtilities.setDefaultCursor(ldapFrame);
    } // getNewObject


    /**
     * Keys are lower-cased attribute names. May attributes are added first, so a must attribute
     * with the same key replaces the may entry.
     */
    public Hashtable getNewObjectMustMayAttrDisplayInfo() {
        AttrDisplayInfo ai = null;
        AttributeDefNode attDef = null;
        Hashtable attrDisplayInfos = new Hashtable();
        String mustMayName = null;
        ObjectClassNode oc = null;
        Enumeration mayAttrsEnum = null;
        Enumeration mustAttrsEnum = null;
        // Only the rdn is used for prefilling, not the parent part of the dn.
        String rdnReference = RdnField.getText();
        String surname = new String();

        // Now build display info for each object class attribute
        // (The order in which we add the attributes is important. Add the may
        // attributes first, and any must attributes later so they take precedence.)
        // The last word of the rdn is used as the surname.
        if (rdnReference.lastIndexOf(" ") > 0) {
            surname = rdnReference.substring((rdnReference.lastIndexOf(" ") + 1));
        } // if

        mayAttrsEnum = currentMayAttrs.elements();
        while (mayAttrsEnum.hasMoreElements()) {
            mustMayName = (String)mayAttrsEnum.nextElement();
            attDef = schemaNode.getAttributeDefNode(mustMayName);
            if (attDef != null) {
                // Binary may attributes get no prefilled value.
                if (attDef.getSyntax().equals(StaticVariables.binaryString)) {
                    ai = createAttrDisplayInfo(attDef, false);
                    attrDisplayInfos.put(attDef.toString().toLowerCase(), ai);
                } else {
                    ai = createAttrDisplayInfo(attDef, false);
                    // The name match is case-sensitive against the schema name. "cn=Jane Doe"
                    // gives cn the value "Jane Doe", and sn then still gets "Doe" when sn is not
                    // the rdn attribute.
                    if (rdnReference.startsWith(attDef.toString() + "=")) {
                        ai.addValue(rdnReference.substring(rdnReference.indexOf("=")+1));
                    } else if (surname.length() > 0) {
                        if (ai.getName().equalsIgnoreCase("sn")) {
                            ai.addValue(surname);
                        } // if
                    }
                    attrDisplayInfos.put(attDef.toString().toLowerCase(), ai);
                } // if
            } // if
        } // while
        mustAttrsEnum = currentMustAttrs.elements();
        while (mustAttrsEnum.hasMoreElements()) {
            mustMayName = (String)mustAttrsEnum.nextElement();
            attDef = schemaNode.getAttributeDefNode(mustMayName);
            if (attDef != null) {
                ai = createAttrDisplayInfo(attDef, true);
                if (rdnReference.startsWith(attDef.toString() + "=")) {
                    ai.addValue(rdnReference.substring(rdnReference.indexOf("=")+1));
                } else if (surname.length() > 0) {
                    if (ai.getName().equalsIgnoreCase("sn")) {
                        ai.addValue(surname);
                    } // if
                }
                attrDisplayInfos.put(attDef.toString().toLowerCase(), ai);
            } // if
        } // while

        // Now handle objectclass specially.
        ai = (AttrDisplayInfo)attrDisplayInfos.get("objectclass");
        // objectclass may be absent from the must/may lists, so it is created as a multi-valued
        // must attribute.
        if (ai == null) {
            ai = new AttrDisplayInfo("objectclass");
            ai.setSyntax("128");
            ai.setSyntax(StaticVariables.caseInsensitiveString);
            ai.setMultiValued(true);
            ai.setMustValue(true);
        } // if
        
        // Structural class names go in first, then the auxiliary or extra classes, in list order.
        Enumeration structClassEnum = currentStructuralClasses.elements();
        while (structClassEnum.hasMoreElements()) {
            oc = (ObjectClassNode)structClassEnum.nextElement();
            ai.addValue(oc.toString());
        } // while

        Enumeration abstractClassEnum = currentAbstractClasses.elements();
        while (abstractClassEnum.hasMoreElements()) {
            oc = (ObjectClassNode)abstractClassEnum.nextElement();
            ai.addValue(oc.toString());
        } // while

        attrDisplayInfos.put("objectclass", ai);
        return (attrDisplayInfos);
    } // getNewObjectMustMayAttrDisplayInfo


    public String getParentDn() {
        return (parentDnField.getText());
    } // getParentDn


    public void getSelectedObjectType() {
        String choice = (String)entryType.getSelectedItem();
        ObjectClassNode structNode = null;
        Hashtable attrDisplayInfos = null;
        ActionListener ldapOKActionListener = null;
        // newDn must already reflect the fields. The enter listener calls setNewDn before this
        // method.
        String objectDn = newDn.getText();

        // Create a new object of the selected type
        LDAPUtilities.setWaitCursor();
        
        // A parent node is only kept while the parent dn field still equals its name. Otherwise
        // the parent is taken from the new dn.
        if (parentObject != null) {
            // The parent dn for a new object changed, clear parent node
            if (!(parentDnField.getText().equals(parentObject.toString()))) {
                parentObject = null;
            } // if
        } // if
        
        // User needs both the structural user class and the user class in the schema. If either is
        // missing, an error is written, the cursor is reset and no frame opens.
        if (choice.equals(MsgConsole.msgString(59))) {  // User
            structNode = schemaNode.getObjectClassNode(StaticVariables.structuralUserObjectClass);
            if (structNode == null) {
                MsgConsole.writeMsg(MsgConsole.msgString(442, server, StaticVariables.structuralUserObjectClass), MsgConsole.ERROR);
                LDAPUtilities.setDefaultCursor(this);
                return;
            } // if
            changeStructuralObjectClass(StaticVariables.structuralUserObjectClass);
            ObjectClassNode oc = schemaNode.getObjectClassNode(StaticVariables.userObjectClass);
            if (oc == null) {
                MsgConsole.writeMsg(MsgConsole.msgString(442, server, StaticVariables.userObjectClass), MsgConsole.ERROR);
                LDAPUtilities.setDefaultCursor(this);
                return;
            } // if
            // The user class is added as an extra class, so it appears in objectclass and adds its
            // attributes.
            currentAbstractClasses.addElement(oc);
            addMustMayAttributes(oc);
            ldapOKActionListener = new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    getNewObject(ldapPersonFrame);
                }
            };
            attrDisplayInfos = getNewObjectMustMayAttrDisplayInfo();
            ldapPersonFrame = new LDAPPersonFrame(null, objectDn, attrDisplayInfos, ldapOKActionListener, true, server);
            // Place the frame at a fixed location
            ldapPersonFrame.setLocation(100, 100);
            ldapPersonFrame.show();
            // Note: Object is created when dialog is kept open and [Add] button selected
        } else if (choice.equals(MsgConsole.msgString(22))) {  // Custom Class
            // Custom Class rebuilds newDn and uses the classes chosen in the tabs rather than a
            // fixed class.
            setNewDn();
            addObjClassChoices();
        } else if (choice.equals(MsgConsole.msgString(63))) {  // Country
            changeStructuralObjectClass("country");
            ldapOKActionListener = new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    getNewObject(ldapObjFrame);
                }
            };
            attrDisplayInfos = getNewObjectMustMayAttrDisplayInfo();
            ldapObjFrame = new LDAPObjectFrame(null, objectDn, attrDisplayInfos, ldapOKActionListener, true);
            // Place the frame at a fixed location
            ldapObjFrame.setLocation(100, 100);
            ldapObjFrame.show();
        } else if (choice.equals(MsgConsole.msgString(67))) {  // Domain
            changeStructuralObjectClass("domain");
            ldapOKActionListener = new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    getNewObject(ldapObjFrame);
                }
            };
            attrDisplayInfos = getNewObjectMustMayAttrDisplayInfo();
            ldapObjFrame = new LDAPObjectFrame(null, objectDn, attrDisplayInfos, ldapOKActionListener, true);
            // Place the frame at a fixed location
            ldapObjFrame.setLocation(100, 100);
            ldapObjFrame.show();
        } else if (choice.equals(MsgConsole.msgString(64))) {  // Locality
            changeStructuralObjectClass("locality");
            ldapOKActionListener = new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    getNewObject(ldapObjFrame);
                }
            };
            attrDisplayInfos = getNewObjectMustMayAttrDisplayInfo();
            ldapObjFrame = new LDAPObjectFrame(null, objectDn, attrDisplayInfos, ldapOKActionListener, true);
            // Place the frame at a fixed location
            ldapObjFrame.setLocation(100, 100);
            ldapObjFrame.show();
        } else if (choice.equals(MsgConsole.msgString(65))) {  // Organization
            changeStructuralObjectClass("organization");
            ldapOKActionListener = new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    getNewObject(ldapObjFrame);
                }
            };
            attrDisplayInfos = getNewObjectMustMayAttrDisplayInfo();
            ldapObjFrame = new LDAPObjectFrame(null, objectDn, attrDisplayInfos, ldapOKActionListener, true);
            // Place the frame at a fixed location
            ldapObjFrame.setLocation(100, 100);
            ldapObjFrame.show();
        } else if (choice.equals(MsgConsole.msgString(66))) {  // Organizational Unit
            changeStructuralObjectClass("organizationalUnit");
            ldapOKActionListener = new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    getNewObject(ldapObjFrame);
                }
            };
            attrDisplayInfos = getNewObjectMustMayAttrDisplayInfo();
            ldapObjFrame = new LDAPObjectFrame(null, objectDn, attrDisplayInfos, ldapOKActionListener, true);
            // Place the frame at a fixed location
            ldapObjFrame.setLocation(100, 100);
            ldapObjFrame.show();
        } else {
            // Create dialog based on one of these groups.
            if (choice.equals(MsgConsole.msgString(60))) {  // Group
                changeStructuralObjectClass("groupOfNames");
            } else if (choice.equals(MsgConsole.msgString(61))) {  // Access Group
                changeStructuralObjectClass("accessGroup");
            } else if (choice.equals(MsgConsole.msgString(62))) {  // Access Role
                changeStructuralObjectClass("accessRole");
            } // if
            ldapOKActionListener = new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    getNewObject(ldapGroupFrame);
                }
            };
            attrDisplayInfos = getNewObjectMustMayAttrDisplayInfo();
            ldapGroupFrame = new LDAPGroupFrame(null, objectDn, attrDisplayInfos, ldapOKActionListener, true);
            // Place the frame at a fixed location
            ldapGroupFrame.setLocation(100, 100);
            ldapGroupFrame.show();
        } // if

        LDAPUtilities.setDefaultCursor(this);
    } // getSelectedObjectType


    /**
     * Creates the display panel.
     */
    public void init(SchemaDnNode node) {
        // Created first because it holds the entry type combo and the dn fields laid out below.
        dnPanel = createNewDnPanel();

        // Listeners
        ItemListener itemListener = new ItemListener() {
                public void itemStateChanged(ItemEvent ie) {
                    choiceChange(ie);
                } // itemStateChanged
            };

        // Add the items to the panel
        Vector typeVec = new Vector();
        typeVec.addElement(MsgConsole.msgString(59)); // User
        typeVec.addElement(MsgConsole.msgString(60)); // Group
        typeVec.addElement(MsgConsole.msgString(61)); // Access Group
        typeVec.addElement(MsgConsole.msgString(62)); // Access Role
        typeVec.addElement(MsgConsole.msgString(63)); // Country
        typeVec.addElement(MsgConsole.msgString(64)); // Locality
        typeVec.addElement(MsgConsole.msgString(65)); // Organization
        typeVec.addElement(MsgConsole.msgString(66)); // Organizational Unit
        typeVec.addElement(MsgConsole.msgString(67)); // Domain
        typeVec.addElement(MsgConsole.msgString(22)); // Custom Class

        // Items are sorted by their localized text, so combo order varies by language. Choices are
        // always matched by text, never by index.
        Vector sortedVec = LDAPUtilities.alphabetizeVector(typeVec);
        Enumeration elements = sortedVec.elements();
        
        while (elements.hasMoreElements()) {
            entryType.addItem(elements.nextElement());
        } // while
        typeVec.removeAllElements();
        sortedVec.removeAllElements();

        // Added after filling the combo, so the automatic selection of the first item does not
        // trigger choiceChange.
        entryType.addItemListener(itemListener);
        objClassTabPane.addTab(MsgConsole.msgString(69), createClassChoicePanel());
        objClassTabPane.addTab(MsgConsole.msgString(70), createCurrentDefinitionPanel());

        // Intialize list boxes in the inherited object
        initObjectClassLists();

        // Layout panel
        DirGridLayoutPanel panel = new DirGridLayoutPanel();
        // Make the sub panels transparent
        objClassTabPane.setOpaque(false);
        // Add the items to the panel
        panel.setRow(MsgConsole.msgString(80));
        // The dn panel and the class tabs share one row.
        panel.setRow(dnPanel, objClassTabPane);
        
        // Put a line around the grid layout panel
        panel.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        setRow(panel, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH);
        setRow(this.buttons, GridBagConstraints.CENTER);

        // Enter in the rdn field or on the button bar builds the dn, then opens the creation frame
        // for the chosen type, then rebuilds the definition.
        objTypeEnterListener = new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    setNewDn();
                    getSelectedObjectType();
                    updateDefinition();
                } // actionPerformed
            };
        RdnField.addActionListener(objTypeEnterListener);
        // The button bar's enter action also creates the entry
        buttons.addEnterListener(objTypeEnterListener);
        buttons.setHelpHTML(StaticVariables.HELPADDENTRY);

        // The tabs start visible. reset hides them for the default User type.
        setTabsEnabled(true);
        
        // set the size of this panel
        setPreferredSize(getMinimumSize());

    } // init


    /**
     * Hooks listeners to the object class lists and selects
     * the first structural object class.
     */
    public void initObjectClassLists() {
        // Without a schema, no listeners are attached and no class is preselected.
        if (schemaNode == null) { return; } // if

        ItemListener structListener = new ItemListener() {
            public void itemStateChanged(ItemEvent ie) {
                updateDefinition();
            } // itemStateChanged
        };
        ListSelectionListener auxListener = new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                updateDefinition();
            } // valueChanged
        };

        structObjClasses.addItemListener(structListener);
        auxObjClasses.addListSelectionListener(auxListener);
        // Preselects the first structural class. The definition is then rebuilt explicitly.
        structObjClasses.setSelectedIndex(0);
        updateDefinition();
    } // initObjectClassLists


    /**
     * Resets the panel to its default values.
     */
    public void reset() {
        // The tabs are shown during the reset and hidden again at the end. Selecting User fires no
        // item event when it is already selected, so the final call keeps them hidden either way.
        setTabsEnabled(true);
        parentDnField.setText("");
        // Already carries the cn prefix that User expects.
        RdnField.setText("cn=newEntry");
        entryType.setSelectedItem(MsgConsole.msgString(59));
        objClassTabPane.setSelectedIndex(0);
        super.reset();
        setTabsEnabled(false);
    } // reset


    /**
     * Sets the initial focus on the entry type combo box for
     * quicker access by user.
     */
    public void setInitialFocus() {
        entryType.requestFocus();
    } // setInitialFocus


    /**
     * Sets the new Dn.
     */
    private void setNewDn() {
        // "cn=newEntry" with parent "o=sample" gives "cn=newEntry,o=sample". With an empty parent,
        // the dn is the rdn alone. No trimming or escaping is applied.
        String newRdnStr = RdnField.getText();
        
        if ((parentDnField.getText()).length() > 0) {
            newRdnStr = newRdnStr + "," + parentDnField.getText();
        } // if
        
        newDn.setText(newRdnStr);
    } // setNewDn


    /**
     * Must be called before an entry is created, since getNewObject calls addObjectAction.
     */
    public void setParentActionListener(AddObjectAction addObjAction) {
        addObjectAction = addObjAction;
        // Cancel both notifies the add action and runs any close listener added separately.
        buttons.addCancelListener(addObjectAction.getCancelListener());
    } // setParentActionListener


    public void setParentCloseListener(ActionListener closeListener) {
        buttons.addCancelListener(closeListener);
    } // setParentCloseListener


    /**
     * Sets the parent dn of the new object and also
     * initializes the rdn.
     */
    public void setParentDn(String parentDn) {
        parentDnField.setText(parentDn);
        // Setting a parent always resets the rdn to the default.
        RdnField.setText("cn=newEntry");
    } // setParentDn


    /**
     * Sets the parent frame that this panel is in.
     */
    public void setParentFrame(JDialog parentFrame) {
        this.parentFrame = parentFrame;
    } // setParentFrame


    /**
     * Sets the parent object node that this object definition
     * panel is now in.
     */
    public void setParentObject(ObjectNode parentObject) {
        // parentObject must not be null. reset runs first because it blanks the parent dn field,
        // which is then refilled from the node.
        this.parentObject = parentObject;
        reset();
        setParentDn(parentObject.toString());
    } // setParentObject
    

    /**
     * Shows or hides the tabs containing the structural and
     * abstract object class definitions.  They are shown only
     * for the custom class entry type.
     *
     * @param visible boolean shown or hidden
     */
    private void setTabsEnabled(boolean visible) {
        // Hides the whole tab pane, covering the class choice and the current definition.
        objClassTabPane.setVisible(visible);
    } // setTabsEnabled


    /**
     * Rebuilds the current definition from the selected
     * structural and auxiliary object classes.
     */
    private void updateDefinition() {
        // Returns without change when the structural list does not exist.
        if (structObjClasses == null) { return; } // if

        ObjectClassNode oc = null;
        // A structural class must be selected.
        String selStruct = structObjClasses.getSelectedItem().toString();
        oc = schemaNode.getObjectClassNode(selStruct);
        // Clears the lists first, so repeated calls rebuild the definition instead of adding to
        // it.
        clearObjDefLists();
        changeStructuralObjectClass(selStruct);
        // Get the auxiliary object classes
        Object[] auxClasses = auxObjClasses.getSelectedValues();
        // Add each selected auxiliary class and its attributes
        for (int i = 0; i < auxClasses.length; i++) {
            String selAux = auxClasses[i].toString();
            oc = schemaNode.getObjectClassNode(selAux);
            // Auxiliary classes go into the same list as extra classes and are written to
            // objectclass after the structural classes.
            currentAbstractClasses.addElement(oc);
            addMustMayAttributes(oc);
        } // for
    } // updateDefinition

} // class AddObjectGetObjectClassPanel

package com.ibm.ldap.admin.dit;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ldap.IDSUserManagement.IDSUser;
import com.ibm.ldap.IDSUserManagement.IDSUserManagement;
import com.ibm.ldap.admin.debug.DMTException;
import com.ibm.ldap.dirEntry.AttributeDefNode;
import com.ibm.ldap.dirEntry.ObjectClassNode;
import com.ibm.ldap.tools.dmt.entry.display.BinaryValue;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskDefinitionException;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.TaskMessage;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;
import com.ibm.ui.util.UtResourceLoader;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;

/**
 * The bean of the attribute editor of one entry (EditAttr, panel editAttributes): a field for each
 * attribute the entry's object classes allow, built at run time by AttributesPanelCreator; a
 * multi-valued attribute is edited in the MultipleValues dialog, a binary one is exported and
 * imported as a file. OK writes the changed attributes to the entry. The add-entry wizard (AddBean
 * through AuxBean) shows the same fields as its last step and adds the entry instead.
 */
public class EditAttrBean extends NewObjectAction implements DataBean, TaskActionListener {

    /** The group of attribute fields that AttributesPanelCreator writes. */
    static final String ATTR_GROUP = "Attributes";
    /** The panel, or the wizard step, that the attribute group is added to. */
    static final String EDIT_GROUP = "editAttributes";

    protected UserTaskManager utmEditAttrBean = null;
    protected UserContext uc = null;
    protected String strTaskName = null;
    protected Hashtable myHashtable = null;
    protected IDSStatusManager statman = null;
    protected UtResourceLoader msgLoader = null;
    protected UtResourceLoader statusLoader = null;

    /** AttrDisplayInfo of each attribute shown, by the lower-case attribute name. */
    protected Hashtable attrDispTable = new Hashtable();
    /** The attributes as read from the entry (copies), to find what the user changed. */
    protected Hashtable origAttrs = null;
    /** Names of the attributes changed (modAttrs) and given a first value (newAttrs) by OK. */
    protected Vector modAttrs = new Vector();
    protected Vector newAttrs = new Vector();
    /** Object classes and attribute names of the new entry (add-entry wizard). */
    protected Vector newObjClasses = null;
    protected Vector newCheck = null;
    protected boolean boolHasNotChanged = false;
    protected boolean newFlag = false;
    protected boolean showFlag = false;
    protected boolean copyFlag = false;
    protected boolean addFlag = false;
    protected int position = 0;
    /** The qualifier of the element names: "editAttributes." inside the wizard step. */
    protected String strAuimlPrefix = "";

    private String strMarkup = null;
    private Properties layout = null;
    /** Attributes whose several values are shown in a closed list (edited only through the dialog). */
    private Vector vecListed = new Vector();

    public EditAttrBean() {
    }

    public void setUserContext(UserContext uc) {
        this.uc = uc;
        msgLoader = new UtResourceLoader("com.ibm.ldap.admin.dit.message", uc.getLocale());
        statusLoader = new UtResourceLoader("com.ibm.ldap.console_nls.IDSConsoleProp", uc.getLocale());
    }

    public void setTaskName(String taskName) {
        strTaskName = taskName;
    }

    public void setApplicationParms(Hashtable parms) {
        myHashtable = parms;
    }

    public void setCopyFlag(boolean b) {
        copyFlag = b;
    }

    public void setShow(boolean b) {
        showFlag = b;
    }

    public void setUserTaskManager(UserTaskManager utm) {
        utmEditAttrBean = utm;
    }

    public void setAttrDispTable(Hashtable table) {
        attrDispTable = table;
    }

    /**
     * Reads the entry: every attribute its object classes (with their superclasses) allow, with
     * the entry's values, and any other attribute the entry holds. Binary values are kept as
     * BinaryValues. origAttrs stays null when the entry cannot be read.
     */
    public void setAttrDispTable() {
        attrDispTable = new Hashtable();
        origAttrs = null;
        Attributes attrs;
        try {
            DirContext ctx = serverNode.getLDAPServer().getDirCtx();
            ctx.addToEnvironment("java.naming.ldap.attributes.binary", binaryAttributeNames());
            attrs = ctx.getAttributes(objectNode.getName());
        } catch (Exception e) {
            IDSTrace.logError("Error in EditAttrBean.setAttrDispTable " + e);
            return;
        }
        clearObjDefLists();
        Attribute oc = attrs.get("objectclass");
        try {
            for (int i = 0; oc != null && i < oc.size(); i++) {
                ObjectClassNode ocn = schemaNode.getObjectClassNode((String) oc.get(i));
                // each class with its superclasses: the entry need not list them all
                while (ocn != null) {
                    addMustMayAttributes(ocn);
                    ocn = ocn.getSup() == null ? null : schemaNode.getObjectClassNode(ocn.getSup());
                }
            }
        } catch (NamingException e) {
            IDSTrace.logError("Error in EditAttrBean.setAttrDispTable " + e);
        }
        Enumeration en = currentMayAttrs.elements();
        while (en.hasMoreElements())
            addDisplayInfo((String) en.nextElement(), false);
        en = currentMustAttrs.elements();
        while (en.hasMoreElements())
            addDisplayInfo((String) en.nextElement(), true);

        try {
            NamingEnumeration all = attrs.getAll();
            while (all.hasMore()) {
                Attribute attr = (Attribute) all.next();
                AttrDisplayInfo info = addDisplayInfo(attr.getID(), false);
                info.removeAllValues();
                for (int i = 0; i < attr.size(); i++) {
                    Object value = attr.get(i);
                    if (!(value instanceof byte[]))
                        info.addValue(String.valueOf(value));
                    else if (isBinary(info))
                        info.getBinaryValues().addElement(new BinaryValue(info.getName() + i, (byte[]) value));
                    else
                        info.addValue(new String((byte[]) value, "UTF-8"));
                }
            }
        } catch (NamingException e) {
            IDSTrace.logError("Error in EditAttrBean.setAttrDispTable " + e);
            return;
        } catch (UnsupportedEncodingException e) {
            IDSTrace.logError("Error in EditAttrBean.setAttrDispTable " + e);
            return;
        }
        origAttrs = new Hashtable();
        en = attrDispTable.elements();
        while (en.hasMoreElements()) {
            AttrDisplayInfo info = (AttrDisplayInfo) en.nextElement();
            showBinaryValues(info);
            origAttrs.put(info.getName().toLowerCase(), new AttrDisplayInfo(info));
        }
    }

    /** The display information of an attribute (made from its schema definition when new). */
    private AttrDisplayInfo addDisplayInfo(String name, boolean isMust) {
        AttrDisplayInfo info = (AttrDisplayInfo) attrDispTable.get(name.toLowerCase());
        if (info != null)
            return info;
        AttributeDefNode adn = schemaNode.getAttributeDefNode(name);
        if (adn != null) {
            info = createAttrDisplayInfo(adn, isMust);
        } else {
            info = new AttrDisplayInfo(name);
            info.setSyntax("");
        }
        attrDispTable.put(name.toLowerCase(), info);
        return info;
    }

    /** The names of the schema's attributes of binary syntax, which JNDI is to read as bytes. */
    private String binaryAttributeNames() {
        StringBuffer names = new StringBuffer();
        Enumeration en = schemaNode.getAttributeHashtable().elements();
        while (en.hasMoreElements()) {
            Object node = en.nextElement();
            if (node instanceof AttributeDefNode && ((AttributeDefNode) node).getSyntax().equals(binarySyntaxString))
                names.append(node.toString()).append(' ');
        }
        return names.toString().trim();
    }

    /**
     * Whether the attribute's values are edited as files: binary syntax, except the secrets, whose
     * text is typed (as AttributesPanelCreator shows them).
     */
    boolean isBinary(AttrDisplayInfo info) {
        String name = info.getName();
        return info.getSyntax() != null && info.getSyntax().equals(binarySyntaxString)
            && !name.equalsIgnoreCase("userpassword") && !name.equalsIgnoreCase("secretKey")
            && !name.equalsIgnoreCase("replicaCredentials");
    }

    /** The text shown for the binary values of an attribute: one line a value, its size. */
    void showBinaryValues(AttrDisplayInfo info) {
        if (!isBinary(info))
            return;
        info.removeAllValues();
        Vector binary = info.getBinaryValues();
        for (int i = 0; i < binary.size(); i++)
            info.addValue(msgLoader.format("BINARY_VALUE",
                new Object[] { String.valueOf(((BinaryValue) binary.elementAt(i)).getValue().length) }));
    }

    /**
     * The user edits his own entry: its password is changed with the console's password task,
     * not here.
     */
    public void removePasswordUserSame() {
        try {
            IDSUser user = (IDSUser) ((IDSUserManagement) uc.getUserObject()).getObject("IDSUser");
            if (user != null && new LdapName(user.getUserName()).equals(new LdapName(getDN())))
                attrDispTable.remove("userpassword");
        } catch (Exception e) {
            IDSTrace.logError("Error in EditAttrBean.removePasswordUserSame " + e);
        }
    }

    /**
     * Reads the status manager of the session. The entry must have been read (setAttrDispTable).
     */
    public void initBean() throws DMTException {
        IDSUserManagement userMgmt = (IDSUserManagement) uc.getUserObject();
        statman = (IDSStatusManager) userMgmt.getObject("IDSStatusManager");
        statman.putReady(strTaskName, "");
        if (origAttrs == null) {
            statman.putErrorCompletion(strTaskName, msgLoader.format("ENTRY_READ_ERROR", new Object[] { getDN() }));
            throw new DMTException();
        }
    }

    /** Writes the definitions of the attribute fields. */
    public void createPanels() {
        AttributesPanelCreator creator = new AttributesPanelCreator(ATTR_GROUP, attrDispTable, uc);
        strMarkup = creator.createCompletePanel();
        layout = creator.properties;
    }

    /** Adds the attribute fields to the panel (to the wizard's step). */
    public void addGroupsToUtm() {
        try {
            utmEditAttrBean.addGroup(strMarkup, ATTR_GROUP, ATTR_GROUP, layout, EDIT_GROUP, null);
        } catch (TaskManagerException e) {
            IDSTrace.logError("Error in EditAttrBean.addGroupsToUtm " + e);
        } catch (TaskDefinitionException e) {
            IDSTrace.logError("Error in EditAttrBean.addGroupsToUtm " + e);
        }
    }

    /**
     * Shows the values in the attribute fields: one value in the text field, several in its list,
     * a boolean as its choice; binary values are shown read-only.
     */
    public void setDisplayParams() {
        vecListed.removeAllElements();
        Enumeration en = attrDispTable.elements();
        while (en.hasMoreElements()) {
            AttrDisplayInfo info = (AttrDisplayInfo) en.nextElement();
            String name = info.getName();
            if (name.equalsIgnoreCase("objectclass"))
                continue;
            String element = strAuimlPrefix + name;
            Vector values = values(info);
            if (!info.isMultiValued() && "Boolean - TRUE/FALSE".equals(info.getSyntax())) {
                String choice = values.isEmpty() ? "String1"
                    : ((String) values.elementAt(0)).equalsIgnoreCase("TRUE") ? "String2" : "String3";
                utmEditAttrBean.setSelected(element + choice, true);
                continue;
            }
            if (info.isMultiValued() && values.size() > 1) {
                vecListed.addElement(name);
                for (int i = 0; i < values.size(); i++)
                    utmEditAttrBean.addValidValue(element, null,
                        new ValueDescriptor((String) values.elementAt(i), (String) values.elementAt(i)));
            }
            utmEditAttrBean.setValue(element, values.isEmpty() ? "" : (String) values.elementAt(0));
            if (isBinary(info))
                utmEditAttrBean.setReadOnly(element, true);
        }
    }

    /** The values of an attribute that are not empty. */
    static Vector values(AttrDisplayInfo info) {
        Vector v = new Vector();
        Vector all = info.getValues();
        for (int i = 0; i < all.size(); i++)
            if (all.elementAt(i) != null && ((String) all.elementAt(i)).trim().length() > 0)
                v.addElement(all.elementAt(i));
        return v;
    }

    /** Takes what the user typed or chose in the attribute fields into the display information. */
    void collectValues() {
        Enumeration en = attrDispTable.elements();
        while (en.hasMoreElements()) {
            AttrDisplayInfo info = (AttrDisplayInfo) en.nextElement();
            String name = info.getName();
            if (name.equalsIgnoreCase("objectclass") || isBinary(info) || vecListed.contains(name))
                continue;
            String element = strAuimlPrefix + name;
            Vector values = new Vector();
            if (!info.isMultiValued() && "Boolean - TRUE/FALSE".equals(info.getSyntax())) {
                String chosen = utmEditAttrBean.getValue(element + "ButtonGroup");
                if (chosen.endsWith("String2"))
                    values.addElement("TRUE");
                else if (chosen.endsWith("String3"))
                    values.addElement("FALSE");
            } else {
                String text = utmEditAttrBean.getValue(element);
                if (text != null && text.trim().length() > 0)
                    values.addElement(text);
            }
            info.setValues(values);
        }
    }

    public void load() throws DMTException {
    }

    public void save() {
    }

    public Capabilities getCapabilities() {
        return null;
    }

    /**
     * OK: every required attribute must have a value (else the user is told which and the panel
     * stays); then the changes are written to the entry (the new entry added in the wizard). A
     * refusal of the server is shown and the panel stays.
     */
    public void verifyChanges() throws IllegalUserDataException {
        collectValues();
        Enumeration en = attrDispTable.elements();
        while (en.hasMoreElements()) {
            AttrDisplayInfo info = (AttrDisplayInfo) en.nextElement();
            if (info.isMust() && !info.getName().equalsIgnoreCase("objectclass") && values(info).isEmpty()
                && info.getBinaryValues().isEmpty() && !isNamingAttribute(info.getName())) {
                new TaskMessage(utmEditAttrBean, msgLoader.format("VALUE_REQUIRED", new Object[] { info.getName() }),
                    2).invoke();
                throw new IllegalUserDataException();
            }
        }
        String dn = getDN();
        try {
            DirContext ctx = serverNode.getLDAPServer().getDirCtx();
            if (addFlag)
                ctx.createSubcontext(new LdapName(dn), newEntry());
            else {
                ModificationItem[] items = changes();
                if (items.length > 0)
                    ctx.modifyAttributes(objectNode.getName(), items);
            }
        } catch (NamingException e) {
            IDSTrace.logError("Error in EditAttrBean.verifyChanges " + dn + ": " + e);
            String text = msgLoader.format("ENTRY_WRITE_ERROR",
                new Object[] { dn, e.getExplanation() != null ? e.getExplanation() : e.toString() });
            statman.putErrorCompletion(strTaskName, text);
            new TaskMessage(utmEditAttrBean, text, 2).invoke();
            throw new IllegalUserDataException();
        }
        if (!addFlag)
            statman.putSuccessCompletion(strTaskName, statusLoader.format("STATUS_MSG_SUCCESS"));
    }

    /** Whether the new entry's RDN gives the attribute its value. */
    private boolean isNamingAttribute(String name) {
        if (!addFlag)
            return false;
        try {
            Rdn rdn = new Rdn(getRDN());
            return rdn.toAttributes().get(name) != null;
        } catch (Exception e) {
            return false;
        }
    }

    /** The attributes of the new entry: its object classes, the values given and those of its RDN. */
    private Attributes newEntry() throws NamingException {
        Attributes attrs = new BasicAttributes(true);
        Vector classes = newObjClasses;
        if (classes == null && attrDispTable.get("objectclass") != null)
            classes = ((AttrDisplayInfo) attrDispTable.get("objectclass")).getValues();
        BasicAttribute oc = new BasicAttribute("objectclass");
        for (int i = 0; classes != null && i < classes.size(); i++)
            oc.add(classes.elementAt(i).toString());
        attrs.put(oc);
        Enumeration en = attrDispTable.elements();
        while (en.hasMoreElements()) {
            AttrDisplayInfo info = (AttrDisplayInfo) en.nextElement();
            if (info.getName().equalsIgnoreCase("objectclass"))
                continue;
            Attribute attr = attribute(info);
            if (attr.size() > 0)
                attrs.put(attr);
        }
        NamingEnumeration rdn = new Rdn(getRDN()).toAttributes().getAll();
        while (rdn.hasMore()) {
            Attribute a = (Attribute) rdn.next();
            Attribute have = attrs.get(a.getID());
            if (have == null)
                attrs.put(a);
            else if (!have.contains(a.get()))
                have.add(a.get());
        }
        return attrs;
    }

    /** The attribute with the values shown (the bytes of a binary one). */
    private Attribute attribute(AttrDisplayInfo info) {
        Attribute attr = new BasicAttribute(info.getName());
        if (isBinary(info)) {
            Vector binary = info.getBinaryValues();
            for (int i = 0; i < binary.size(); i++)
                attr.add(((BinaryValue) binary.elementAt(i)).getValue());
        } else {
            Vector values = values(info);
            for (int i = 0; i < values.size(); i++)
                attr.add(values.elementAt(i));
        }
        return attr;
    }

    /**
     * The changes to the entry: an attribute whose values differ from those read gets its new
     * values, or is removed when it has none left.
     */
    private ModificationItem[] changes() {
        Vector items = new Vector();
        modAttrs.removeAllElements();
        newAttrs.removeAllElements();
        Enumeration en = attrDispTable.elements();
        while (en.hasMoreElements()) {
            AttrDisplayInfo info = (AttrDisplayInfo) en.nextElement();
            if (info.getName().equalsIgnoreCase("objectclass"))
                continue;
            AttrDisplayInfo orig = (AttrDisplayInfo) origAttrs.get(info.getName().toLowerCase());
            boolean had = orig != null && (!values(orig).isEmpty() || !orig.getBinaryValues().isEmpty());
            if (isBinary(info) ? info.getPrevBinaryProcess() == -1 : orig != null && sameValues(values(orig), values(info)))
                continue;
            Attribute attr = attribute(info);
            if (attr.size() == 0) {
                if (had) {
                    items.addElement(new ModificationItem(DirContext.REMOVE_ATTRIBUTE, new BasicAttribute(info.getName())));
                    modAttrs.addElement(info.getName());
                }
            } else {
                items.addElement(new ModificationItem(DirContext.REPLACE_ATTRIBUTE, attr));
                (had ? modAttrs : newAttrs).addElement(info.getName());
            }
        }
        ModificationItem[] a = new ModificationItem[items.size()];
        items.copyInto(a);
        return a;
    }

    private static boolean sameValues(Vector a, Vector b) {
        return a.size() == b.size() && a.containsAll(b);
    }

    /**
     * The buttons of the attribute fields: "MultipleValues" and "BinaryData" with the attribute's
     * name.
     */
    public void actionPerformed(TaskActionEvent event) {
        String name = event.getElementName();
        if (name.startsWith(strAuimlPrefix))
            name = name.substring(strAuimlPrefix.length());
        if (name.startsWith("MultipleValues"))
            editMultipleValues(name.substring("MultipleValues".length()));
        else if (name.startsWith("BinaryData"))
            editBinaryValues(name.substring("BinaryData".length()));
    }

    /** Opens the values of the attribute in the MultipleValues dialog; OK there shows them here. */
    private void editMultipleValues(String attrName) {
        AttrDisplayInfo info = (AttrDisplayInfo) attrDispTable.get(attrName.toLowerCase());
        if (info == null)
            return;
        collectValues();
        MultipleValues mv = new MultipleValues();
        mv.setUserContext(uc);
        mv.setApplicationParms(myHashtable);
        mv.setParentUTM(utmEditAttrBean);
        mv.setStatusInfo(statman, strTaskName);
        mv.setSelectedAttral(values(info));
        mv.setAttrName(info.getName());
        mv.setAttrDesc(info.getAttributeDescription());
        mv.init();
        if (Boolean.TRUE.equals(mv.getOKbuttonClick())) {
            info.setValues(mv.getModAttrVal());
            rebuild();
        }
        mv.destroy();
    }

    /**
     * The binary value of the attribute: an existing one is offered for download (ExportFilePanel);
     * then a file may be uploaded (ImportFilePanel), which replaces the attribute's values.
     */
    private void editBinaryValues(String attrName) {
        AttrDisplayInfo info = (AttrDisplayInfo) attrDispTable.get(attrName.toLowerCase());
        if (info == null)
            return;
        collectValues();
        Vector binary = info.getBinaryValues();
        if (!binary.isEmpty()) {
            ExportFilePanel export = new ExportFilePanel(0);
            export.setUserContext(uc);
            export.setApplicationParms(myHashtable);
            export.setParentUTM(utmEditAttrBean);
            export.setStatusInfo(statman, strTaskName);
            export.setVecBinaryValues(binary);
            export.init();
            export.destroy();
        }
        Vector uploaded = new Vector();
        ImportFilePanel upload = new ImportFilePanel();
        upload.setUserContext(uc);
        upload.setApplicationParms(myHashtable);
        upload.setParentUTM(utmEditAttrBean);
        upload.setStatusInfo(statman, strTaskName);
        upload.setVecBinaryValues(uploaded);
        upload.init();
        upload.destroy();
        if (!uploaded.isEmpty()) {
            BinaryValue value = (BinaryValue) uploaded.lastElement();
            value.setProcess(BinaryValue.REPLACE_ENTRY);
            value.setKey(info.getName() + 0);
            binary.removeAllElements();
            binary.addElement(value);
            info.setPrevBinaryProcess(BinaryValue.REPLACE_ENTRY);
            showBinaryValues(info);
            rebuild();
        }
    }

    /** Builds the attribute fields again (a field becomes a list when it gets several values). */
    private void rebuild() {
        removeAttributeGroup();
        createPanels();
        addGroupsToUtm();
        setDisplayParams();
    }

    /** Takes the attribute fields out of the panel. */
    void removeAttributeGroup() {
        utmEditAttrBean.removeGroup(strAuimlPrefix + ATTR_GROUP);
    }

    /** The DN of the entry (of the new entry: its RDN below its parent). */
    public String getDN() {
        if (addFlag) {
            String parent = getParentDN();
            return parent == null || parent.trim().length() == 0 ? getRDN() : getRDN() + "," + parent;
        }
        return objectNode.getName().toString();
    }

    public String getParentDN() {
        try {
            LdapName name = new LdapName(objectNode.getName().toString());
            return name.size() == 0 ? "" : name.getPrefix(name.size() - 1).toString();
        } catch (NamingException e) {
            return "";
        }
    }

    public String getRDN() {
        try {
            LdapName name = new LdapName(objectNode.getName().toString());
            return name.size() == 0 ? "" : name.getRdn(name.size() - 1).toString();
        } catch (NamingException e) {
            return "";
        }
    }
}

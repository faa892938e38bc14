package com.ibm.ldap.admin.dit;

import com.ibm.aui.UserContext;
import com.ibm.ldap.dirEntry.ObjectClassNode;
import com.ibm.ldap.dirEntry.SchemaDnNode;
import com.ibm.ldap.utils.LDAPUtilities;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;

import java.util.Enumeration;
import java.util.Vector;

import javax.naming.directory.Attribute;
import javax.naming.ldap.Rdn;

/**
 * The auxiliary object classes of a new entry (group AuxObjClass of the add-entry wizard, element
 * AvailAux) and the attribute step of the wizard (the editAttributes group), for AddBean: the
 * attribute fields are those of the attribute editor, added to the wizard's last step.
 */
public class AuxBean extends EditAttrBean {

    protected UserTaskManager aux_utm = null;
    protected SchemaDnNode schemaDnNode = null;
    /** The wizard drives the attribute fields (element names qualified by the step). */
    protected boolean boolAux = false;
    /** The auxiliary classes chosen. */
    protected Vector vecSel = new Vector();
    protected String SelAux = null;
    protected ObjectClassNode AuxOCN = null;
    private ValueDescriptor[] vdAux = new ValueDescriptor[0];

    public void setUC(UserContext uc) {
        setUserContext(uc);
    }

    /** The bean adds a new entry instead of changing one. */
    public void setAddFlag(boolean flag) {
        addFlag = flag;
    }

    /**
     * In the wizard, the list of the schema's auxiliary classes, sorted.
     */
    public void load() {
        if (!addFlag) {
            super.load();
            return;
        }
        LDAPUtilities.init();
        Vector classes = LDAPUtilities.alphabetizeHashtable(schemaDnNode.getAuxObjectClasses());
        vdAux = new ValueDescriptor[classes == null ? 0 : classes.size()];
        for (int i = 0; i < vdAux.length; i++) {
            String name = classes.elementAt(i).toString();
            vdAux[i] = new ValueDescriptor(name, name);
        }
    }

    public ValueDescriptor[] getAvailAuxList() {
        return vdAux;
    }

    public String[] getAvailAuxSelection() {
        String[] names = new String[vecSel.size()];
        vecSel.copyInto(names);
        return names;
    }

    public void setAvailAuxSelection(String[] names) throws IllegalUserDataException {
        vecSel = new Vector();
        for (int i = 0; names != null && i < names.length; i++)
            vecSel.addElement(names[i]);
    }

    /** In the wizard the attribute step itself goes (the wizard adds it again). */
    public void removeGroupsFromUtm() {
        if (boolAux)
            aux_utm.removeGroup(EDIT_GROUP);
        else
            removeAttributeGroup();
    }

    /** The wizard's step has no OK of its own: the text asking for OK is hidden. */
    public void hideOKCANCEL() {
        aux_utm.setShown(strAuimlPrefix + "String1", false);
    }

    /** The step tells the DN of the entry to be added. */
    public void call() {
        aux_utm.setCaptionText(EDIT_GROUP, getDN());
    }

    /** The values the new entry's RDN gives its naming attributes are filled in. */
    public void processAttrs() {
        try {
            Enumeration en = new Rdn(getRDN()).toAttributes().getAll();
            while (en.hasMoreElements()) {
                Attribute a = (Attribute) en.nextElement();
                AttrDisplayInfo info = (AttrDisplayInfo) attrDispTable.get(a.getID().toLowerCase());
                if (info != null && values(info).isEmpty()) {
                    info.removeAllValues();
                    info.addValue(a.get().toString());
                }
            }
        } catch (Exception e) {
            // no RDN yet: nothing to fill in
        }
    }
}

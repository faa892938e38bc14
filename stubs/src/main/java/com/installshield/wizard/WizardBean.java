// Stand-in for the installer engine: the base of every wizard bean (actions, panels, dialogs).
package com.installshield.wizard;

import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardServices;

import java.util.Vector;

public class WizardBean {

    private String beanId = "";
    private Wizard wizard;
    private Vector conditions = new Vector();

    public String getBeanId() {
        return beanId;
    }

    public void setBeanId(String id) {
        beanId = id;
    }

    /** The name the host gives the bean in option entries and logs. */
    public String getName() {
        return beanId;
    }

    public Wizard getWizard() {
        return wizard;
    }

    public void setWizard(Wizard wizard) {
        this.wizard = wizard;
    }

    public WizardServices getServices() {
        return wizard.getServices();
    }

    public Object getService(String name) throws ServiceException {
        return getServices().getService(name);
    }

    public String resolveString(String s) {
        return getServices().resolveString(s);
    }

    public void logEvent(Object src, String type, Object msg) {
        getServices().logEvent(src, type, msg);
    }

    public String getDisplayName() {
        return beanId;
    }

    /** Conditions bound to this bean; all must be true for the host to run it. */
    public Vector getConditions() {
        return conditions;
    }

    public void addCondition(WizardBeanCondition condition) {
        condition.setWizardBean(this);
        conditions.addElement(condition);
    }

    public void build(WizardBuilderSupport support) {
    }

    public void execute(WizardBeanEvent evt) {
    }
}

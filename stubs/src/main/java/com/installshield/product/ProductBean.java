// Stand-in for the installer engine: a bean of the product tree (a feature or a product
// action) with its properties (active, visible, activeForUninstall ...) and conditions.
package com.installshield.product;

import com.installshield.wizard.Wizard;
import com.installshield.wizard.service.WizardServices;

import java.util.Hashtable;
import java.util.Vector;

public class ProductBean {

    private String beanId = "";
    private Wizard wizard;
    private Hashtable properties = new Hashtable();
    private Vector children = new Vector();
    private Vector conditions = new Vector();

    public String getBeanId() {
        return beanId;
    }

    public void setBeanId(String id) {
        beanId = id;
    }

    public void setWizard(Wizard wizard) {
        this.wizard = wizard;
    }

    public WizardServices getServices() {
        return wizard.getServices();
    }

    public Hashtable getProperties() {
        return properties;
    }

    public Vector getChildren() {
        return children;
    }

    public Vector getConditions() {
        return conditions;
    }

    public void addCondition(ProductBeanCondition condition) {
        condition.setProductBean(this);
        conditions.addElement(condition);
    }

    /** True when every bound condition is true. */
    public boolean conditionsTrue() {
        for (int i = 0; i < conditions.size(); i++) {
            try {
                if (!((ProductBeanCondition) conditions.elementAt(i)).evaluateTrueCondition())
                    return false;
            } catch (RuntimeException e) {
                getServices().logEvent(conditions.elementAt(i), "err", e);
                return false;
            }
        }
        return true;
    }
}

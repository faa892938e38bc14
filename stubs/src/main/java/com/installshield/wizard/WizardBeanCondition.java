// Stand-in for the installer engine: a condition bound to the wizard bean it gates.
package com.installshield.wizard;

public abstract class WizardBeanCondition {

    private WizardBean bean;

    public WizardBean getWizardBean() {
        return bean;
    }

    public void setWizardBean(WizardBean bean) {
        this.bean = bean;
    }

    public abstract boolean evaluateTrueCondition();

    public String defaultName() {
        return getClass().getName();
    }

    public String describe() {
        return defaultName();
    }

    public void build(WizardBuilderSupport support) {
    }

    public void logEvent(Object src, String type, Object msg) {
        bean.getServices().logEvent(src, type, msg);
    }
}

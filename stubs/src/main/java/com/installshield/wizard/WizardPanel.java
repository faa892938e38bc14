// Stand-in for the installer engine: a wizard bean that is shown to the user. The host calls
// queryEnter, then (the first time) initialize, createUI, entered, and on Next queryExit and
// execute. In silent mode only queryEnter, queryExit and execute are called.
package com.installshield.wizard;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Panel;

public class WizardPanel extends WizardBean {

    private Container contentPane;
    private boolean componentInitialized = false;
    private String title = "";
    private String description = "";

    public boolean queryEnter(WizardBeanEvent evt) {
        return true;
    }

    public boolean queryExit(WizardBeanEvent evt) {
        return true;
    }

    public boolean entered(WizardBeanEvent evt) {
        return true;
    }

    /** Called when the panel is left forward, after execute. */
    public void exited(WizardBeanEvent evt) {
    }

    protected void initialize() {
    }

    protected void createUI(WizardBeanEvent evt) {
    }

    public Container getContentPane() {
        if (contentPane == null)
            contentPane = new Panel(new BorderLayout());
        return contentPane;
    }

    public boolean isComponentInitialized() {
        return componentInitialized;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return resolveString(title);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return resolveString(description);
    }

    /** Host: initialize the first time, then build the UI for this showing. */
    public void prepareUI(WizardBeanEvent evt) {
        if (!componentInitialized) {
            initialize();
            componentInitialized = true;
        }
        createUI(evt);
    }
}

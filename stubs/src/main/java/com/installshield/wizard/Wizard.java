// Stand-in for the installer engine: the wizard. It holds the beans in order, the services and
// the user interface, and runs the beans the way the engine does (see run()).
package com.installshield.wizard;

import com.installshield.event.ui.EventDialog;
import com.installshield.product.ProductTree;
import com.installshield.wizard.service.WizardServices;

import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

public class Wizard {

    /** Exit code of a run the user cancels. */
    public static final int CANCEL_EXIT_CODE = 1;

    private static final int BEAN = 0, SEQUENCE = 1, INSTALL = 2;

    private WizardUI ui;
    private WizardServices services;
    private ProductTree productTree = new ProductTree();
    private Vector steps = new Vector();        // Object[] {kind, bean, end index}
    private Vector beans = new Vector();
    private Hashtable beansById = new Hashtable();
    private WizardBean currentBean;

    public Wizard(WizardUI ui) {
        this.ui = ui;
        services = new WizardServices(this);
        DialogAnswers.install();
    }

    public WizardUI getUI() {
        return ui;
    }

    public WizardServices getServices() {
        return services;
    }

    public ProductTree getProductTree() {
        return productTree;
    }

    public WizardTreeIterator getIterator() {
        return new WizardTreeIterator(beans);
    }

    public WizardBean getCurrentBean() {
        return currentBean;
    }

    public WizardBean getBean(String id) {
        return (WizardBean) beansById.get(id);
    }

    /** Ends the run with the code; never returns. */
    public void exit(int code) {
        services.logEvent(this, "msg1", "Wizard exit code " + code);
        throw new WizardExit(code);
    }

    /** Adds a bean (action, panel, dialog) at the end of the sequence. */
    public void addBean(String id, WizardBean bean) {
        bean.setBeanId(id);
        bean.setWizard(this);
        beansById.put(id, bean);
        beans.addElement(bean);
        steps.addElement(new Object[] {new Integer(BEAN), bean, null});
    }

    /** Starts a group; returns its step, which endSequence closes. */
    public Object[] startSequence(String id, WizardSequence seq) {
        seq.setBeanId(id);
        seq.setWizard(this);
        beansById.put(id, seq);
        Object[] step = new Object[] {new Integer(SEQUENCE), seq, null};
        steps.addElement(step);
        return step;
    }

    public void endSequence(Object[] step) {
        step[2] = new Integer(steps.size());
    }

    /** Adds the product install step (ProductAction.install of the active features). */
    public void addInstall() {
        steps.addElement(new Object[] {new Integer(INSTALL), null, null});
    }

    /** Runs the beans; returns the exit code (0, or the code given to exit()). */
    public int run() {
        try {
            walk();
            return 0;
        } catch (WizardExit e) {
            return e.getCode();
        } finally {
            services.endOfRun();
            if (ui != null)
                ui.close();
        }
    }

    private void walk() {
        Stack history = new Stack();
        boolean back = false;
        int i = 0;
        while (i < steps.size()) {
            Object[] step = (Object[]) steps.elementAt(i);
            int kind = ((Integer) step[0]).intValue();
            WizardBean bean = (WizardBean) step[1];
            if (kind == INSTALL) {
                productTree.install(this);
                i++;
                continue;
            }
            currentBean = bean;
            if (!conditionsTrue(bean)) {
                if (kind == SEQUENCE)
                    i = ((Integer) step[2]).intValue();
                else
                    i++;
                continue;
            }
            WizardBeanEvent evt = new WizardBeanEvent(ui);
            if (kind == SEQUENCE) {
                i++;
            } else if (!(bean instanceof WizardPanel)) {
                if (!back) {
                    try {
                        bean.execute(evt);
                    } catch (RuntimeException e) {
                        services.logEvent(bean, "err", e);
                    }
                }
                i++;
            } else {
                WizardPanel panel = (WizardPanel) bean;
                String action = showPanel(panel, evt, !history.isEmpty());
                if (action == null) {
                    // not entered: keep going the way we came
                    if (back && !history.isEmpty()) {
                        i = ((Integer) history.pop()).intValue();
                    } else {
                        back = false;
                        i++;
                    }
                } else if (action.equals("back")) {
                    back = true;
                    i = ((Integer) history.pop()).intValue();
                } else if (action.equals("finish")) {
                    return;
                } else {
                    back = false;
                    history.push(new Integer(i));
                    i++;
                }
            }
        }
    }

    /** Returns null when the panel is not entered, else "next", "back" or "finish". */
    private String showPanel(WizardPanel panel, WizardBeanEvent evt, boolean canGoBack) {
        try {
            if (!panel.queryEnter(evt))
                return null;
        } catch (RuntimeException e) {
            services.logEvent(panel, "err", e);
            return null;
        }
        if (ui == null) {
            try {
                if (!panel.queryExit(evt))
                    services.logEvent(panel, "wrn", "queryExit refused in silent mode");
                panel.execute(evt);
                panel.exited(evt);
            } catch (RuntimeException e) {
                services.logEvent(panel, "err", e);
            }
            return "next";
        }
        try {
            panel.prepareUI(evt);
        } catch (RuntimeException e) {
            services.logEvent(panel, "err", e);
            return null;
        }
        ui.showBean(panel);
        panel.entered(evt);
        if (panel instanceof EventDialog && ((EventDialog) panel).showsProgress())
            return "next";
        while (true) {
            String action = ui.waitForAction();
            if (action.equals("cancel"))
                exit(CANCEL_EXIT_CODE);
            if (action.equals("back")) {
                if (canGoBack)
                    return action;
                continue;
            }
            boolean ok;
            try {
                ok = panel.queryExit(evt);
            } catch (RuntimeException e) {
                services.logEvent(panel, "err", e);
                ok = false;
            }
            if (ok) {
                try {
                    panel.execute(evt);
                    panel.exited(evt);
                } catch (RuntimeException e) {
                    services.logEvent(panel, "err", e);
                }
                return action;
            }
        }
    }

    private boolean conditionsTrue(WizardBean bean) {
        Vector conditions = bean.getConditions();
        for (int c = 0; c < conditions.size(); c++) {
            WizardBeanCondition condition = (WizardBeanCondition) conditions.elementAt(c);
            try {
                if (!condition.evaluateTrueCondition())
                    return false;
            } catch (RuntimeException e) {
                services.logEvent(condition, "err", e);
                return false;
            }
        }
        return true;
    }

    /** The beans in order (for option entries). */
    public Vector getBeans() {
        return beans;
    }
}

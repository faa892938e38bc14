// Stand-in for the installer engine: the graphical wizard. One Frame shows the current panel's
// content pane with its title and description, and Back / Next / Cancel buttons. doNext,
// doPrevious and doCancel do what the buttons do (tests may call them from any thread).
package com.installshield.wizard.awt;

import com.installshield.wizard.WizardBean;
import com.installshield.wizard.WizardPanel;
import com.installshield.wizard.WizardUI;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.concurrent.LinkedBlockingQueue;

public class AWTWizardUI implements WizardUI {

    /** The wizard's navigation buttons. */
    public static class NavigationController extends Panel {
        private Button back = new Button("< Back");
        private Button next = new Button("Next >");
        private Button cancel = new Button("Cancel");

        NavigationController(final AWTWizardUI ui) {
            super(new FlowLayout(FlowLayout.RIGHT));
            add(back);
            add(next);
            add(cancel);
            back.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    ui.doPrevious();
                }
            });
            next.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    ui.doNext();
                }
            });
            cancel.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    ui.doCancel();
                }
            });
        }

        public Button back() {
            return back;
        }

        public Button next() {
            return next;
        }

        public Button cancel() {
            return cancel;
        }
    }

    private Frame frame;
    private Label title = new Label();
    private Label description = new Label();
    private Panel center = new Panel(new BorderLayout());
    private Panel south = new Panel(new BorderLayout());
    private NavigationController navigation;
    private LinkedBlockingQueue actions = new LinkedBlockingQueue();

    public AWTWizardUI(String name) {
        frame = new Frame(name);
        frame.setLayout(new BorderLayout());
        Panel north = new Panel(new BorderLayout());
        north.add(title, BorderLayout.NORTH);
        north.add(description, BorderLayout.CENTER);
        frame.add(north, BorderLayout.NORTH);
        frame.add(center, BorderLayout.CENTER);
        frame.add(south, BorderLayout.SOUTH);
        navigation = new NavigationController(this);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                doCancel();
            }
        });
        frame.setSize(640, 480);
    }

    public Frame getFrame() {
        return frame;
    }

    public NavigationController getNavigationController() {
        return navigation;
    }

    public void showBean(WizardBean bean) {
        show((WizardPanel) bean, navigation);
    }

    /** Shows the panel's content pane with the given button bar. */
    protected void show(WizardPanel panel, Component buttons) {
        title.setText(panel.getTitle());
        description.setText(panel.getDescription());
        center.removeAll();
        center.add(panel.getContentPane(), BorderLayout.CENTER);
        south.removeAll();
        south.add(buttons, BorderLayout.CENTER);
        frame.validate();
        frame.setVisible(true);
        frame.repaint();
    }

    public String waitForAction() {
        try {
            return (String) actions.take();
        } catch (InterruptedException e) {
            return "cancel";
        }
    }

    protected void post(String action) {
        actions.add(action);
    }

    public void doNext() {
        post("next");
    }

    public void doPrevious() {
        post("back");
    }

    public void doCancel() {
        post("cancel");
    }

    public void close() {
        frame.dispose();
    }
}

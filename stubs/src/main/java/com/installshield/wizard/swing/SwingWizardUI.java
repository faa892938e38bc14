// Stand-in for the installer engine: the graphical wizard of the event model. A dialog is shown
// with the buttons of its frame, which start disabled; the frame's handler gets
// initializeUI<Frame> when the dialog is shown and buttonClicked<buttonId> when a button is
// pressed (without a handler method: the buttons are enabled, and next/install, back, cancel,
// finish do what they say). Other panels are shown as in the AWT wizard.
package com.installshield.wizard.swing;

import com.installshield.event.EventContext;
import com.installshield.event.ui.EventDialog;
import com.installshield.ui.controls.ISFrame;
import com.installshield.wizard.WizardBean;
import com.installshield.wizard.awt.AWTWizardUI;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

public class SwingWizardUI extends AWTWizardUI {

    public SwingWizardUI(String name) {
        super(name);
    }

    public void showBean(WizardBean bean) {
        if (!(bean instanceof EventDialog)) {
            super.showBean(bean);
            return;
        }
        final EventDialog dialog = (EventDialog) bean;
        final ISFrame frame = dialog.getFrame();
        JPanel bar = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        Vector ids = frame.getButtonIds();
        for (int i = 0; i < ids.size(); i++) {
            final String id = (String) ids.elementAt(i);
            JButton button = frame.getButton(id).getComponent();
            ActionListener[] old = button.getActionListeners();
            for (int l = 0; l < old.length; l++)
                button.removeActionListener(old[l]);
            button.setEnabled(false);
            button.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    clicked(dialog, frame, id);
                }
            });
            bar.add(button);
        }
        if (!EventDialog.dispatch(frame.getHandler(), "initializeUI", frame.getName(),
                new EventContext(dialog, frame, 0))) {
            for (int i = 0; i < ids.size(); i++)
                frame.getButton((String) ids.elementAt(i)).setEnabled(true);
        }
        show(dialog, bar);
    }

    private void clicked(EventDialog dialog, ISFrame frame, String id) {
        if (EventDialog.dispatch(frame.getHandler(), "buttonClicked", id,
                new EventContext(dialog, frame, 0)))
            return;
        if (id.equals("next") || id.equals("install") || id.equals("uninstall"))
            doNext();
        else if (id.equals("back"))
            doPrevious();
        else if (id.equals("cancel"))
            doCancel();
        else if (id.equals("finish"))
            finish(false);
    }

    public void cancelAction() {
        post("cancel");
    }

    /** Ends the wizard after the current panel. */
    public void finish(boolean flag) {
        post("finish");
    }
}

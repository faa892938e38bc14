// Stand-in for the installer engine: a modal message with buttons. When DialogAnswers holds an
// answer it is taken as the pressed button and nothing is shown.
package com.installshield.wizard.awt;

import com.installshield.wizard.DialogAnswers;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class MessageDialog extends Dialog {

    private String message;
    private int selected = -1;

    public MessageDialog(Frame owner, String message, String title, String[] buttons) {
        super(owner, title, true);
        this.message = message;
        TextArea text = new TextArea(message, 5, 50, TextArea.SCROLLBARS_VERTICAL_ONLY);
        text.setEditable(false);
        add(text, BorderLayout.CENTER);
        Panel bar = new Panel(new FlowLayout(FlowLayout.RIGHT));
        for (int i = 0; i < buttons.length; i++) {
            final int index = i;
            Button b = new Button(buttons[i]);
            b.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    selected = index;
                    MessageDialog.super.setVisible(false);
                }
            });
            bar.add(b);
        }
        add(bar, BorderLayout.SOUTH);
        pack();
    }

    public void setVisible(boolean visible) {
        if (visible) {
            DialogAnswers.record(getTitle(), message);
            Integer answer = DialogAnswers.next();
            if (answer != null) {
                selected = answer.intValue();
                return;
            }
        }
        super.setVisible(visible);
    }

    /** The index of the pressed button, -1 if none. */
    public int getSelectedButtonIndex() {
        return selected;
    }
}

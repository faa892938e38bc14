/*
 * Shows a small white window with a scrolling, read-only message and, optionally, one button wired
 * to a caller's listener. Each constructor lays out the content through setup, makes the frame
 * visible at once and forces a paint so the text appears immediately. Exceptions from that paint
 * are ignored.
 */
package com.ibm.ldap.tools.dmt.msgs;

import com.ibm.ldap.tools.dmt.utils.LDAPImages;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * WaitMsgFrame used to display informational messages while some background
 * process during DMT execution.
 */
public class WaitMsgFrame extends JFrame {
    public WaitMsgFrame(String string1) {
        super();
        enableInputMethods(false);
        setup(string1);
        this.setVisible(true);

        try {
            // getGraphics may return null before the frame is displayable; any resulting exception
            // is swallowed, so construction still completes.
            this.paintComponents(this.getGraphics());
        } catch (Exception exc) {
        }

    }

    public WaitMsgFrame(String string1, String nameOfButton,
            ActionListener listener) {
        super();
        enableInputMethods(false);
        setup(string1);
        // The button goes to the south edge, below the message that setup placed in the center.
        addButton(nameOfButton, listener);

        this.setVisible(true);
        try {
            this.paintComponents(this.getGraphics());
        } catch (Exception exc) {
        }

    }

    private void addButton(String nameOfButton, ActionListener listener) {
        JButton b = new JButton(nameOfButton);
        b.addActionListener(listener);
        JPanel jp = new JPanel();
        jp.setBackground(Color.white);
        jp.add(b);
        getContentPane().add(jp, java.awt.BorderLayout.SOUTH);
    }

    private void addMsg(String string1) {
        // Extra space above 10 (set to 15 for zh_CN) adds a leading blank line to the message.
        if (LDAPUtilities.getTableExtraSpace() > 10)
            string1 = "\n" + string1;
        JTextArea jla = new JTextArea(string1, 20, 30);
        jla.setEditable(false);
        jla.setLineWrap(true);
        jla.setWrapStyleWord(LDAPUtilities.getWordWrap());
        jla.setOpaque(false);
        getContentPane().add(new JScrollPane(jla));
    }

    private void setup(String string1) {
        this.getContentPane().setLayout(new BorderLayout());
        this.getContentPane().setBackground(Color.white);
        // addNotify creates the native peer before size, title and icon are set.
        addNotify();

        int iWidth = 500;
        this.setSize(new Dimension(iWidth, 150));

        addMsg(string1);
        this.setTitle(MsgConsole.msgString(331));
        this.setLocation(150, 150);
        this.setIconImage(LDAPImages.minimizeIcon.getImage());
    }
}

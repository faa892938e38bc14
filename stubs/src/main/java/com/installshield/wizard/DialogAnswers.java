// Stand-in for the installer engine: answers to dialogs, so that a run can go on without a
// person. Answers are button (or choice) indexes, taken in order from the system property
// is.dialog.answers (comma separated) and from add(). The stand-in's own dialogs take the next
// answer instead of showing; dialogs the beans open themselves (JOptionPane) are answered as
// soon as they open. With no answer left, a dialog waits for a person. Every message a dialog
// shows is kept in shown().
package com.installshield.wizard;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.Timer;

public class DialogAnswers {

    private static Vector answers;
    private static Vector shown = new Vector();
    private static boolean installed = false;

    public static synchronized void add(int answer) {
        load();
        answers.addElement(new Integer(answer));
    }

    /** The next answer, or null when none is left. */
    public static synchronized Integer next() {
        load();
        if (answers.isEmpty())
            return null;
        return (Integer) answers.remove(0);
    }

    public static synchronized void clear() {
        answers = new Vector();
        shown.clear();
    }

    /** The messages of the dialogs shown so far. */
    public static Vector shown() {
        return shown;
    }

    public static void record(String title, Object message) {
        shown.addElement(String.valueOf(message));
        System.out.println("[dialog] " + (title == null ? "" : title + ": ") + message);
    }

    private static void load() {
        if (answers != null)
            return;
        answers = new Vector();
        String list = System.getProperty("is.dialog.answers", "");
        StringTokenizer st = new StringTokenizer(list, ",");
        while (st.hasMoreTokens())
            answers.addElement(Integer.valueOf(st.nextToken().trim()));
    }

    /** Answers JOptionPane dialogs as they open. */
    static synchronized void install() {
        if (installed || GraphicsEnvironment.isHeadless())
            return;
        installed = true;
        Toolkit.getDefaultToolkit().addAWTEventListener(new AWTEventListener() {
            public void eventDispatched(AWTEvent e) {
                if (e.getID() != WindowEvent.WINDOW_OPENED)
                    return;
                final JOptionPane pane = findPane(((WindowEvent) e).getWindow());
                if (pane == null)
                    return;
                record(null, pane.getMessage());
                final Integer answer = next();
                if (answer == null)
                    return;
                // A modal dialog shown off the event thread must be inside its modal loop before it
                // is closed, or that loop never ends: answer a little later.
                Timer timer = new Timer(250, new ActionListener() {
                    public void actionPerformed(ActionEvent event) {
                        answer(pane, answer.intValue());
                    }
                });
                timer.setRepeats(false);
                timer.start();
            }
        }, AWTEvent.WINDOW_EVENT_MASK);
    }

    private static void answer(JOptionPane pane, int answer) {
        Object[] options = pane.getOptions();
        Object[] choices = pane.getSelectionValues();
        if (options != null) {
            pane.setValue(options[answer]);
        } else if (choices != null) {
            pane.setInputValue(choices[answer]);
            pane.setValue(new Integer(JOptionPane.OK_OPTION));
        } else {
            pane.setValue(new Integer(answer));
        }
    }

    private static JOptionPane findPane(Component c) {
        if (c instanceof JOptionPane)
            return (JOptionPane) c;
        if (c instanceof Container) {
            Component[] children = ((Container) c).getComponents();
            for (int i = 0; i < children.length; i++) {
                JOptionPane pane = findPane(children[i]);
                if (pane != null)
                    return pane;
            }
        }
        return null;
    }
}

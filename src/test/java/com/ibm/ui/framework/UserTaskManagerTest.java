/*
 * Exercises a task runtime on Swing panels through Bean, which matches the panels' element names
 * with getters and setters, records task actions, and serves as a wizard's state machine. show()
 * builds and invokes a task with the bean wired in. window() polls for its window by name, find()
 * locates components by name, and onEdt runs actions on the event dispatch thread and lets what
 * they queue finish. Assertions read the bean's fields directly. closeWindows disposes every
 * window after each test, so a later lookup cannot find a stale one.
 */
package com.ibm.ui.framework;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.aui.shared.CmUser;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Test;

/**
 * The rules of the UI-markup runtime stand-in that the panels of the tools rest on, on the panels
 * of src/test/resources/com/ibm/ui/framework/panels.auiml shown by its Swing renderer.
 */
public class UserTaskManagerTest
{
    /** A data bean by the naming rules, recording what the panel does to it. */
    public static class Bean implements DataBean, TaskActionListener, StateMachine
    {
        /**
         * Starting values the tests assert against: "ldap1", 389, "Secure", row 1 selected,
         * "first".
         */
        String name = "ldap1";
        double port = 389;
        boolean all;
        String[] kind = { "Secure" };
        ValueDescriptor[] addresses = new ValueDescriptor[0];
        int[] servers = { 1 };
        String description = "first";
        boolean saved;
        /**
         * Each entry is an element name and action command joined by a space, e.g. "Form
         * COMPLETE".
         */
        List<String> events = new ArrayList<String>();
        boolean vetoCancel;

        public String getName() { return name; }
        public void setName(String s)
        {
            // More than 8 characters is refused and leaves name unchanged: "muchtoolong" (11)
            // throws, "ldap3" is stored.
            if (s.length() > 8)
                throw new IllegalUserDataException("At most 8 characters: " + s);
            name = s;
        }
        public double getPort() { return port; }
        public void setPort(double d) { port = d; }
        public boolean isAll() { return all; }
        public void setAll(boolean b) { all = b; }
        public String[] getKindSelection() { return kind; }
        public void setKindSelection(String[] s) { kind = s; }
        public ValueDescriptor[] getAddressesList()
        {
            // Always two entries, so the Addresses list shows 2 items.
            return new ValueDescriptor[] { new ValueDescriptor("a0", "10.0.0.1"), new ValueDescriptor("a1", "10.0.0.2") };
        }
        public ValueDescriptor[] getAddressesSelection() { return addresses; }
        public void setAddressesSelection(ValueDescriptor[] v) { addresses = v; }
        /**
         * Three rows, each one cell "host" plus its index, so row 2 reads "host2".
         */
        public int getServersRowCount() { return 3; }
        public ItemDescriptor[] getServersRowAt(int i) { return new ItemDescriptor[] { new ItemDescriptor(null, "host" + i) }; }
        public int[] getServersSelection() { return servers; }
        public void setServersSelection(int[] s) { servers = s; }
        public String getDescription() { return description; }
        public void setDescription(String s) { description = s; }

        public Capabilities getCapabilities() { return null; }
        public void verifyChanges() {}
        /**
         * The tests take saved as proof that the task committed.
         */
        public void save() { saved = true; }
        public void load() {}

        public void actionPerformed(TaskActionEvent e)
        {
            events.add(e.getElementName() + " " + e.getActionCommand());
            // The event is recorded before the veto throws, so refused cancels still appear in
            // events.
            if (vetoCancel && e.getActionCommand().equals("CANCEL"))
                throw new IllegalUserDataException();
        }

        /** Stays on the first step while the name is "stay"; else the next step. */
        public int getNextGroup(int group) { return group == 0 && name.equals("stay") ? 0 : group + 1; }
        /**
         * Group 0 maps to position 1, group 2 to 3, any other to 2. The wizard test sees BACK
         * disabled at position 1 and FINISH enabled only at position 3.
         */
        public int getGroupPosition(int group) { return group == 0 ? 1 : group == 2 ? 3 : 2; }
    }

    private final Bean bean = new Bean();

    @After
    public void closeWindows() throws Exception
    {
        // Disposes on the event dispatch thread and waits for it to finish.
        EventQueue.invokeAndWait(() -> {
            for (Window w : Window.getWindows())
                w.dispose();
        });
    }

    private UserTaskManager show(String panel, boolean wizard) throws Exception
    {
        UserTaskManager utm = new UserTaskManager("com.ibm.ui.framework.panels", null, panel,
            new DataBean[] { bean }, null, new CmUser());
        // The bean takes task actions, commit and cancel, so events and saved record all three.
        utm.addTaskActionListener(bean);
        utm.addCommitListener(bean);
        utm.addCancelListener(bean);
        // Only a wizard gets the state machine; Form runs without it.
        if (wizard)
            utm.setStateMachine(bean);
        utm.invoke();
        return utm;
    }

    private static Window window(String name) throws Exception
    {
        // Windows appear asynchronously, so this polls up to 100 times at 50 ms, about 5 s, and
        // gives null if none shows.
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows())
                if (name.equals(w.getName()) && w.isShowing())
                    return w;
            Thread.sleep(50);
        }
        return null;
    }

    private static Component find(Container c, String name)
    {
        // Depth-first, returning a direct child before searching inside it; a nested hit is
        // searched twice, once to test and once to return.
        for (Component k : c.getComponents()) {
            if (name.equals(k.getName()))
                return k;
            if (k instanceof Container && find((Container) k, name) != null)
                return find((Container) k, name);
        }
        return null;
    }

    private static void onEdt(Runnable r) throws Exception
    {
        EventQueue.invokeAndWait(r);
        // Events queued while r ran sit ahead of this empty task, so waiting for it lets a click's
        // effects finish before returning.
        EventQueue.invokeAndWait(() -> {});
    }

    private static void click(Window w, String name) throws Exception
    {
        onEdt(() -> ((AbstractButton) find(w, name)).doClick());
    }

    private static void type(Window w, String name, String text) throws Exception
    {
        onEdt(() -> ((JTextComponent) find(w, name)).setText(text));
    }

    @Test
    public void elementsShowAndStoreTheBeanPropertiesByName() throws Exception
    {
        show("Form", false);
        Window w = window("Form");
        assertEquals("ldap1", ((JTextComponent) find(w, "Name")).getText());
        assertEquals("389", ((JTextComponent) find(w, "Port")).getText());
        assertTrue(((AbstractButton) find(w, "Secure")).isSelected());
        assertEquals(2, ((JList) find(w, "Addresses")).getModel().getSize());
        JTable table = (JTable) find(w, "Servers");
        assertEquals(3, table.getRowCount());
        assertEquals("host2", table.getValueAt(2, 0));
        assertEquals(1, table.getSelectedRow());
        assertEquals("first", ((JTextComponent) find(w, "Text")).getText());

        // a selection is stored at once, typed values once a button takes effect
        click(w, "All");
        click(w, "Plain");
        onEdt(() -> ((JList) find(w, "Addresses")).setSelectedIndices(new int[] { 0, 1 }));
        onEdt(() -> table.setRowSelectionInterval(2, 2));
        type(w, "Name", "ldap2");
        type(w, "Port", "636");
        type(w, "Text", "second");
        assertTrue(bean.all);
        assertArrayEquals(new String[] { "Plain" }, bean.kind);
        assertEquals("10.0.0.2", bean.addresses[1].getTitle());
        assertArrayEquals(new int[] { 2 }, bean.servers);
        // Typed values are not stored yet; only OK stores them.
        assertEquals("ldap1", bean.name);
        click(w, "OK");
        assertEquals("ldap2", bean.name);
        assertEquals(636, bean.port, 0);
        assertEquals("second", bean.description);
        assertTrue(bean.saved);
        // A plain form reports only COMPLETE, under the panel's name.
        assertEquals("[Form COMPLETE]", bean.events.toString());
        assertFalse(w.isShowing());
    }

    @Test
    public void aSetterRefusingTheValueShowsItsMessageAndKeepsThePanel() throws Exception
    {
        UserTaskManager utm = show("Form", false);
        Window w = window("Form");
        type(w, "Name", "muchtoolong");
        // getValue gives the typed text before any setter has accepted it.
        assertEquals("muchtoolong", utm.getValue("Name"));
        // Posted without waiting, so this thread can go on to find and answer the message window
        // the click brings up.
        EventQueue.invokeLater(() -> ((AbstractButton) find(w, "OK")).doClick());
        Window message = window("TaskMessage");
        assertEquals("At most 8 characters: muchtoolong", ((JTextArea) find(message, "message")).getText());
        click(message, "OK");
        assertFalse(bean.saved);
        // The refused setter kept COMPLETE from being reported.
        assertTrue(bean.events.isEmpty());
        assertTrue(w.isShowing());
        assertEquals("ldap1", bean.name);
    }

    @Test
    public void aWizardStepsByItsStateMachine() throws Exception
    {
        show("Wizard", true);
        Window w = window("Wizard");
        assertTrue(find(w, "First.Name").isShowing());
        assertFalse(find(w, "Second.All").isShowing());
        assertFalse(find(w, "BACK").isEnabled());
        assertFalse(find(w, "FINISH").isEnabled());
        // "stay" makes getNextGroup return 0, so NEXT leaves the first step showing and adds no
        // ACTIVATED event.
        type(w, "First.Name", "stay");
        click(w, "NEXT");
        assertTrue(find(w, "First.Name").isShowing());
        type(w, "First.Name", "ldap3");
        click(w, "NEXT");
        assertTrue(find(w, "Second.All").isShowing());
        assertTrue(find(w, "BACK").isEnabled());
        // BACK returns to First, then two NEXTs reach Third, the position-3 group.
        click(w, "BACK");
        assertTrue(find(w, "First.Name").isShowing());
        click(w, "NEXT");
        click(w, "NEXT");
        assertTrue(find(w, "Third.Port").isShowing());
        assertFalse(find(w, "NEXT").isEnabled());
        assertTrue(find(w, "FINISH").isEnabled());
        click(w, "FINISH");
        assertEquals("ldap3", bean.name);
        assertTrue(bean.saved);
        // First and Second are each activated twice because of the step back; the refused "stay"
        // step added nothing.
        assertEquals("[First ACTIVATED, Second ACTIVATED, First ACTIVATED, Second ACTIVATED, Third ACTIVATED,"
            + " Wizard COMPLETE]", bean.events.toString());
        assertFalse(w.isShowing());
    }

    @Test
    public void aCancelListenerMayKeepThePanelOpen() throws Exception
    {
        UserTaskManager utm = show("Form", false);
        Window w = window("Form");
        bean.vetoCancel = true;
        click(w, "CANCEL");
        // The veto holds for the window's close as well as for the CANCEL button.
        onEdt(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
        assertTrue(w.isShowing());
        assertTrue(utm.isInvoked());
        bean.vetoCancel = false;
        onEdt(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
        assertFalse(w.isShowing());
        // Three events: the button, the vetoed close and the accepted close, all reported under
        // CANCEL.
        assertEquals("[CANCEL CANCEL, CANCEL CANCEL, CANCEL CANCEL]", bean.events.toString());
        assertFalse(bean.saved);
    }

    @Test
    public void aMessageReturnsThePressedButtonOrMinusOneWhenClosed() throws Exception
    {
        // Filled by the other thread and read only after join.
        int[] pressed = new int[2];
        // invoke blocks until a message is answered, so the messages run off the test thread while
        // it clicks.
        Thread t = new Thread(() -> {
            // "No" is index 1 of the buttons, so pressed[0] becomes 1; closing the second message
            // gives -1.
            pressed[0] = new TaskMessage(null, "Delete it?", "Delete", 4, new String[] { "Yes", "No" }, "No").invoke();
            pressed[1] = new TaskMessage(null, "Done", 2).invoke();
        });
        t.start();
        click(window("TaskMessage"), "No");
        Window done = null;
        // The first message may still be found, so a window with a "Yes" button is skipped until
        // the second message shows.
        for (int i = 0; i < 100 && done == null; i++) {
            done = window("TaskMessage");
            if (done != null && find(done, "Yes") != null)
                done = null;
        }
        Window d = done;
        onEdt(() -> d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING)));
        // Bounded wait, so a message that never returns fails the assertion instead of hanging the
        // test.
        t.join(5000);
        assertArrayEquals(new int[] { 1, -1 }, pressed);
    }
}

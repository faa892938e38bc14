/*
 * A wizard console task for the tests. init builds one Bean, passes it to a UserTaskManager for
 * the wizard resource "com.ibm.webnav.servlet.wizard" with the user context given earlier through
 * setUserContext, registers the bean as commit listener, and invokes the manager. The bean's
 * getters and setters carry the wizard's fields, and its save writes them into the static saved
 * string that tests read after Finish.
 */
package com.ibm.webnav.servlet;

import com.ibm.aui.UserContext;
import com.ibm.ui.application.ApplicationAdapterPlus;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;

import java.util.Hashtable;

/**
 * A console task of the tests (registered in the test's copy of the console files): a wizard
 * whose bean keeps what Finish saved.
 */
public class WizardTask implements ApplicationAdapterPlus
{
    /** What the last Finish saved: host, kind, start, suffixes. */
    public static volatile String saved;

    private UserContext user;
    private Hashtable parms;

    public static class Bean implements DataBean, TaskActionListener
    {
        String host = "";
        /**
         * save reads kind[0], so any selection set here needs at least one value.
         */
        String[] kind = { "Plain" };
        boolean start;
        ValueDescriptor[] suffixes = new ValueDescriptor[0];

        public String getHost() { return host; }
        public void setHost(String s) { host = s; }
        public String[] getKindSelection() { return kind; }
        public void setKindSelection(String[] s) { kind = s; }
        public boolean isStart() { return start; }
        public void setStart(boolean b) { start = b; }
        /**
         * Builds a fresh two-choice list on each call; only the selection passed to
         * setSuffixesSelection is kept.
         */
        public ValueDescriptor[] getSuffixesList()
        {
            return new ValueDescriptor[] { new ValueDescriptor("s0", "o=sample"), new ValueDescriptor("s1", "cn=localhost") };
        }
        public ValueDescriptor[] getSuffixesSelection() { return suffixes; }
        public void setSuffixesSelection(ValueDescriptor[] v) { suffixes = v; }
        /**
         * Two fixed server rows, ldap0.example and ldap1.example; a selection made on them is
         * dropped.
         */
        public int getServersRowCount() { return 2; }
        public ItemDescriptor[] getServersRowAt(int i) { return new ItemDescriptor[] { new ItemDescriptor(null, "ldap" + i + ".example") }; }
        public int[] getServersSelection() { return new int[0]; }
        public void setServersSelection(int[] s) {}

        public Capabilities getCapabilities() { return null; }
        public void verifyChanges() {}
        public void load() {}
        /**
         * Joins the fields with spaces, then each chosen suffix's title: host "replica1", kind
         * "Server.Secure", start true and suffix s1 give "replica1 Server.Secure true
         * cn=localhost".
         */
        public void save()
        {
            StringBuilder s = new StringBuilder(host + " " + kind[0] + " " + start);
            for (ValueDescriptor v : suffixes)
                s.append(' ').append(v.getTitle());
            saved = s.toString();
        }
        public void actionPerformed(TaskActionEvent e) {}
    }

    public void init()
    {
        try {
            Bean bean = new Bean();
            UserTaskManager utm = new UserTaskManager("com.ibm.webnav.servlet.wizard", "Wizard", new DataBean[] { bean }, null, user);
            utm.addCommitListener(bean);
            utm.invoke();
        } catch (Exception e) {
            // init declares no checked exceptions, so a failure is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    public void destroy() {}
    public UserContext getUserContext() { return user; }
    public void setUserContext(UserContext u) { user = u; }
    public void setApplicationParms(Hashtable p) { parms = p; }
    public Hashtable getApplicationParms() { return parms; }
}

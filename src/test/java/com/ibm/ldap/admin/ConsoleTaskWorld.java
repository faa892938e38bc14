package com.ibm.ldap.admin;

import static org.junit.Assert.assertEquals;

import com.ibm.aui.shared.CmUser;
import com.ibm.ldap.IDSSecurity.ConsoleWorld;
import com.ibm.ldap.IDSUserManagement.IDSUserManagement;
import com.ibm.ui.application.ApplicationAdapterPlus;

import java.awt.EventQueue;
import java.awt.Window;
import java.io.Closeable;
import java.io.File;
import java.util.Hashtable;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.directory.InitialDirContext;

/**
 * A console task run as the console host runs it: a user logs in to the console (Jetty with the
 * web app, a directory server stand-in) over HTTP, and the task gets that session's user object
 * through its user context (a desktop user of the runtime, so its panels show in the Swing
 * renderer; find them with XinstWorld's finders).
 */
public class ConsoleTaskWorld implements Closeable
{
    public final ConsoleWorld console;

    /** The user context the host gives a task: it carries the session's user object. */
    public static class SessionUser extends CmUser
    {
        private final Object userObject;

        public SessionUser(Object userObject)
        {
            this.userObject = userObject;
        }

        public Object getUserObject()
        {
            return userObject;
        }
    }

    public ConsoleTaskWorld(File parent) throws Exception
    {
        console = new ConsoleWorld(parent);
    }

    /** Logs in and gives the user object of the session (the console's IDSUserManagement). */
    public IDSUserManagement login(String host, String userId, String password) throws Exception
    {
        assertEquals(302, console.login(host, userId, password).status);
        return (IDSUserManagement) console.session().getAttribute("WnUserObject");
    }

    /** Logs in to the server of the console as its administrator (cn=root). */
    public IDSUserManagement loginAdmin() throws Exception
    {
        return login("localhost", "cn=root", "secret");
    }

    /** Starts the task as the host does: user context, parameters with its task name, init(). */
    public static void start(ApplicationAdapterPlus task, Object userObject, String taskName)
    {
        task.setUserContext(new SessionUser(userObject));
        Hashtable parms = new Hashtable();
        parms.put("task-name", taskName);
        task.setApplicationParms(parms);
        task.init();
    }

    /** A JNDI context on the directory server as its administrator, to check what a task changed. */
    public InitialDirContext directory() throws Exception
    {
        Properties env = new Properties();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
        env.put(Context.PROVIDER_URL, "ldap://127.0.0.1:" + console.server.getPort());
        env.put(Context.SECURITY_PRINCIPAL, "cn=root");
        env.put(Context.SECURITY_CREDENTIALS, "secret");
        return new InitialDirContext(env);
    }

    /** Closes the windows the tasks left open. */
    public static void closeWindows() throws Exception
    {
        EventQueue.invokeAndWait(() -> {
            for (Window w : Window.getWindows())
                w.dispose();
        });
    }

    public void close()
    {
        console.close();
    }
}

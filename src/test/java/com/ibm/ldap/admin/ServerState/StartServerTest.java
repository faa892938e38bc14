/*
 * Drives the server state task through a stop, a start and a restart from its main panel. After
 * each click it checks the state label the panel shows, the server's own running flag and whether
 * a directory connection can be opened. Each step depends on the state the step before it waited
 * for, so the steps must run in this order.
 */
package com.ibm.ldap.admin.ServerState;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static com.ibm.ldap.xinst.XinstWorld.click;
import static com.ibm.ldap.xinst.XinstWorld.component;
import static com.ibm.ldap.xinst.XinstWorld.panel;
import static com.ibm.ldap.xinst.XinstWorld.text;
import static com.ibm.ldap.xinst.XinstWorld.waitFor;

import com.ibm.ldap.admin.ConsoleTaskTest;
import com.ibm.ldap.admin.ConsoleTaskWorld;

import javax.naming.CommunicationException;
import javax.swing.AbstractButton;
import javax.swing.JDialog;

import org.junit.Test;

/**
 * Start, stop and restart the server (012 ServerState.StartServerMain), run as the console runs
 * it: the admin daemon of the directory server stand-in switches the server's listener, and the
 * state the panel shows follows.
 */
public class StartServerTest extends ConsoleTaskTest
{
    /**
     * Polls until the CurrentState label reads exactly the given text. A lookup that throws counts
     * as not yet there, so a panel that is still being rebuilt does not end the wait early.
     */
    private static void state(JDialog main, String state) throws Exception
    {
        waitFor("the state " + state, () -> {
            try {
                return text(main, "CurrentState").equals(state);
            } catch (Exception e) {
                return false;
            }
        });
    }

    /**
     * Looks the component up as an AbstractButton, so any button type qualifies, and reports
     * whether it can be clicked.
     */
    private static boolean enabled(JDialog main, String button)
    {
        return component(main, button, AbstractButton.class).isEnabled();
    }

    @Test
    public void theAdministratorStopsStartsAndRestartsTheServer() throws Exception
    {
        ConsoleTaskWorld.start(new StartServerMain(), world.loginAdmin(), "startstopserver");
        JDialog main = panel("MainPanel");
        // The task must show Started before anything is pressed, and Start is disabled because the
        // server is already running.
        state(main, "Started");
        assertFalse(enabled(main, "btn_StartServer"));

        click(main, "btn_StopServer");
        state(main, "Stopped");
        assertFalse(world.console.server.isMainUp());
        // Opening a connection must throw CommunicationException while the listener is down; any
        // other exception ends the test.
        try {
            world.directory();
            fail("the stopped server answers");
        } catch (CommunicationException e) {
        }
        assertFalse(enabled(main, "btn_StopServer"));

        click(main, "btn_StartServer");
        state(main, "Started");
        assertTrue(world.console.server.isMainUp());
        // The connection is opened only to prove that the server answers again, so it is closed at
        // once.
        world.directory().close();

        // restarted in configuration only mode
        click(main, "ConfigMode");
        click(main, "btn_RestartServer");
        state(main, "Started in configuration only mode");
        // Configuration only mode still counts as running, so Stop stays enabled and Start stays
        // disabled.
        assertTrue(enabled(main, "btn_StopServer") && !enabled(main, "btn_StartServer"));
    }
}

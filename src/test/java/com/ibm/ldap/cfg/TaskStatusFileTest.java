/*
 * ProxyData writes the fields of a task status file and reads them back. CfgProxy reads that file
 * to decide its state, so each field a test writes moves the proxy to its next state. The last
 * test checks that start runs the runner, which receives the status file path. It makes that check
 * after another proxy, with an empty command, has probed a status file of its own.
 */
package com.ibm.ldap.cfg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The task status file: written and read by ProxyData, its states as CfgProxy derives them, and a
 * task started by CfgProxy the way the configuration tool's panels start one.
 */
public class TaskStatusFileTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void statusFileRoundTrip() throws Exception {
        String file = new File(tmp.getRoot(), "idsdbrestore.stat").getPath();
        String command = "/opt/ids/sbin/idsdbrestore -I ldapdb2 -k /backup -b /opt/ids/tmp/idsdbrestore.dat";
        ProxyData written = new ProxyData(file);
        written.setTaskCommand(command);
        written.setPID(4242);
        written.setTaskPID(4243);
        // Times are set in seconds and read back in milliseconds: 1700000000 becomes 1700000000000
        // after read.
        written.setStartTime(1700000000L);
        written.setStopTime(1700000090L);
        written.setReturnCode(3);
        written.setNameValuePair("State", "STOPPED");
        // Both write and read return 0 on success.
        assertEquals(0, written.write());

        ProxyData read = new ProxyData(file);
        assertEquals(0, read.read());
        assertEquals(command, read.getTaskCommand());
        assertEquals(4242, read.getPID());
        assertEquals(4243, read.getTaskPID());
        assertEquals(1700000000000L, read.getStartTime());
        assertEquals(1700000090000L, read.getStopTime());
        assertEquals(3, read.getReturnCode());
        assertEquals(1, read.getNameValuePairSize());
        assertEquals("STOPPED", read.getNameValuePair("State"));

        // Reading a file that does not exist returns a nonzero code.
        assertNotEquals(0, new ProxyData(file + ".missing").read());
        // The file is overwritten with a PID that is not a number, and reading that file must also
        // fail.
        Files.writeString(new File(file).toPath(), "PID=none\n");
        assertNotEquals(0, read.read());
    }

    @Test
    public void proxyStatesFollowTheStatusFile() {
        String file = new File(tmp.getRoot(), "ldapcfg.stat").getPath();
        CfgProxy proxy = new CfgProxy("", file, "idscfgdb -n -I ldapdb2");
        // No status file exists yet, so the proxy reports ERROR_STATE.
        assertEquals(CfgProxy.ERROR_STATE, proxy.getProxyState());
        // reset writes the status file, with the command read back just below, and returns
        // READY_STATE.
        assertEquals(CfgProxy.READY_STATE, proxy.reset());
        ProxyData data = new ProxyData(file);
        data.read();
        assertEquals("idscfgdb -n -I ldapdb2", data.getTaskCommand());

        // A PID alone, with no start time yet, means STARTING.
        data.setPID(100);
        data.write();
        assertEquals(CfgProxy.STARTING_STATE, proxy.getProxyState());
        data.setStartTime(1700000000L);
        data.write();
        assertEquals(CfgProxy.RUNNING_STATE, proxy.getProxyState());
        // A stop time while the PID is still set means STOPPING; STOPPED needs the PID back at 0.
        data.setStopTime(1700000090L);
        data.write();
        assertEquals(CfgProxy.STOPPING_STATE, proxy.getProxyState());
        data.setPID(0);
        data.setReturnCode(2);
        data.write();
        assertEquals(CfgProxy.STOPPED_STATE, proxy.getProxyState());
        // Elapsed time is stop minus start: 1700000090 − 1700000000 = 90 s, which is 90000 ms.
        assertEquals(90000L, proxy.getElapsedTime());
        assertEquals(2L, proxy.getTaskReturnCode());
    }

    @Test
    public void statusProbeLeavesTheCommandOfAProxyNotYetStarted() throws Exception {
        // the runner stand-in of this test notes that it was started with the status file
        File runner = new File(tmp.getRoot(), "runner.sh");
        // The script writes its first argument into a file named after that argument plus
        // ".started", so the file appearing proves the runner got the status file path as $1.
        Files.writeString(runner.toPath(), "#!/bin/sh\necho \"$1\" > \"$1.started\"\n");
        runner.setExecutable(true);
        String file = new File(tmp.getRoot(), "dboptimize.stat").getPath();
        // reset must run before start, since it writes the status file that start and the state
        // checks read.
        CfgProxy task = new CfgProxy(runner.getPath(), file, "idsrunstats -I ldapdb2");
        assertEquals(CfgProxy.READY_STATE, task.reset());

        // a panel probes the status of another task meanwhile
        new CfgProxy("", new File(tmp.getRoot(), "idsldif2db.stat").getPath(), "").getProxyState();

        assertEquals(CfgProxy.STARTING_STATE, task.start());
        File started = new File(file + ".started");
        // The runner is a separate process, so the test polls up to 100 times at 100 ms, about 10
        // s in all, before it gives up.
        for (int i = 0; i < 100 && !started.exists(); i++) {
            Thread.sleep(100);
        }
        assertTrue(started.exists());
    }
}

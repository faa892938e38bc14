package com.ibm.ldap.cfg;

import com.ibm.ldap.utils.OSQuery;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

/**
 *
 * An interface to the task proxy program.
 *
 */
public class CfgProxy{

    //
    // PROPERTIES
    //

    // The proxy state
    public static final int ERROR_STATE    = 0;
    /**
     * READY through STOPPED follow the order a task moves through, and ERROR_STATE means the proxy
     * file could not be read. getProxyState derives each value from the file, not from the Process
     * object.
     */
    public static final int READY_STATE    = 1;
    public static final int STARTING_STATE = 2;
    public static final int RUNNING_STATE  = 3;
    public static final int STOPPING_STATE = 4;
    public static final int STOPPED_STATE  = 5;


    // The proxy file name
    private String proxyFile;

    // The shell command and its arguments
    private String execProg;

    // The task name
    private String taskName;

    // The position of the current reads within the input file
    private long currentFilePos;

    // The lastest proxy data read from the input file
    private ProxyData proxyData;

    // The task process
    private Process proc;
    //
    // METHODS
    //


    /**
     * Constructor CfgProxy
     *
     * @param taskCommand
     * @param proxyFile
     * @param taskName
     *
     */
    public CfgProxy(String taskCommand, String proxyFile, String taskName) {
        // On windows, need to put quotation marks around this (e.g. -UL).
        if(OSQuery.isWindows() && taskCommand != null && taskCommand.length() > 0) {
            // One pair of double quotes keeps a Windows program path containing spaces as a single
            // name. Null or empty commands are left unchanged.
            taskCommand = "\"" + taskCommand + "\"";
        }
        this.proxyFile = proxyFile;
        // The proxy file path is always the last argument. For example, "ldtask" and "/tmp/p.dat"
        // give "ldtask /tmp/p.dat".
        this.execProg = taskCommand + " " + proxyFile;
        this.currentFilePos = 0;
        this.taskName = taskName;
        // Starts empty. Every getProxyState call rereads the file into it.
        proxyData = new ProxyData(this.proxyFile);
    }


    /**
     * Method reset
     *
     *
     * @return
     *
     */
    public int reset() {
        // check current state first
        int state = getProxyState();
        // Reset is allowed only while no task is in flight. Otherwise the current state is
        // returned and the file is not written.
        if (state != READY_STATE && state != STOPPED_STATE && state != ERROR_STATE) {
            return state;
        }
        // reset the proxy data
        proxyData = new ProxyData(this.proxyFile);
        // The file records the task name as its command, not the command line that start() runs.
        proxyData.setTaskCommand(this.taskName);
        proxyData.setPID(0);
        proxyData.setTaskPID(0);
        proxyData.setStartTime(0);
        proxyData.setStopTime(0);
        proxyData.setReturnCode(0);
        // Write the proxy data to the file.
        proxyData.write();
        return READY_STATE;
    }


    /**
     * Method start
     *
     *
     * @return
     *
     */
    public int start() {
        // check current state first
        int state = getProxyState();
        // A task can be launched only from READY_STATE, so call reset() after a run has stopped or
        // failed.
        if (state != READY_STATE) {
            return state;
        }
        // start the task process
        try {
            proc = Runtime.getRuntime().exec(execProg);
            drain(proc.getInputStream());
            drain(proc.getErrorStream());
            try {
                proc.getOutputStream().close();
            } catch (IOException e) {
                // ignore
            }
            // Reported at once without rereading the file. Later getProxyState calls show what the
            // launched program writes there.
            return STARTING_STATE;
        } catch (IOException e) {
            return ERROR_STATE;
        }
    }


    /**
     * Method stop
     *
     *
     * @return
     *
     */
    public int stop() {
        // check current state first
        int state = getProxyState();
        if (state != RUNNING_STATE) {
            return state;
        }
        // stop the task process
        if (OSQuery.isLinux() && proc == null) {
            // A proxy that did not start the task (a panel opened again on a running task) stops
            // the runner whose PID the file holds; the runner passes the stop on to the task.
            if (proxyData.getPID() > 0) {
                killTask(proxyData.getPID());
            }
        } else if (OSQuery.isLinux()) {
            // On Linux this object's own process is destroyed and waited for.
            try {
                 proc.destroy();
                 proc.waitFor();
            } catch (Exception e) {
                // ignore any thrown exception
            }
        } else {
            // Other platforms kill by the task PID held in the file. A value of 0 or less means
            // none was recorded, so nothing is killed.
            if (proxyData.getTaskPID() > 0) {
                killTask(proxyData.getTaskPID());
            }
        }
        try {
            // Gives the task half a second to record its stop before the state is reread. The
            // result may still be RUNNING_STATE or STOPPING_STATE.
            Thread.sleep(500);
        } catch(InterruptedException e) {
            // ignore
        }
        return getProxyState();
    }


    /**
     * Method refresh
     *
     *
     * @return
     *
     */
    private int refresh() {
        // read from current proxy file
        int ret = proxyData.read();
        if (ret != 0) { // read failed
            return -1;
        }
        // done.
        return 0;
    }

    /**
     * Method killTask
     *
     * @param taskPid
     *
     */
    private void killTask(int taskPid) {
        ProcessHandle.of(taskPid).ifPresent(ProcessHandle::destroy);
    }

    /**
     * Method drain
     *
     * @param in
     *
     */
    private static void drain(final InputStream in) {
        Thread t = new Thread(() -> {
            try (InputStream s = in) {
                byte[] buf = new byte[4096];
                while (s.read(buf) != -1) {
                    // discard
                }
            } catch (IOException e) {
                // ignore
            }
        });
        t.setDaemon(true);
        t.start();
    }


    /**
     * Method getProxyState
     *
     *
     * @return
     *
     */
    public int getProxyState() {
        int state;
        // refresh current data
        if (refresh() != 0) { // failed to access the file
            return ERROR_STATE;
        }
        // return the correct state.
        if (proxyData.getStartTime() > 0) {
            // Only whether each value is above zero matters. With start set and stop 0 the state
            // is RUNNING_STATE. With both set, a proxy PID above 0 gives STOPPING_STATE and a PID
            // of 0 gives STOPPED_STATE.
            if (proxyData.getStopTime() > 0) {
                if (proxyData.getPID() > 0) {
                    state = STOPPING_STATE;
                } else {
                    state = STOPPED_STATE;
                }
            } else {
                state = RUNNING_STATE;
            }
        } else {
            if (proxyData.getPID() > 0) {
                state = STARTING_STATE;
            } else {
                state = READY_STATE;
            }
        }
        return state;
    }


    /**
     * Method getTaskStartTime
     *
     *
     * @return
     *
     */
    public Date getTaskStartTime() {
        // Uses the last read. A start time of 0 gives a Date at the epoch, not null.
        return(new Date(proxyData.getStartTime()));
    }


    /**
     * Method getTaskStopTime
     *
     *
     * @return
     *
     */
    public Date getTaskStopTime() {
        return(new Date(proxyData.getStopTime()));
    }


    /**
     * Method getElapsedTime
     *
     *
     * @return
     *
     */
    public long getElapsedTime() {
        // Result is in milliseconds: a start of 100 s and a stop of 190 s give 90000. With no stop
        // time the current clock is used instead.
        if( proxyData.getStartTime() == 0 ) {
            return 0;
        }
        if (proxyData.getStopTime() == 0) {
            return (new Date().getTime() - proxyData.getStartTime());
        } else {
            return (proxyData.getStopTime() - proxyData.getStartTime());
        }
    }


    /**
     * Method getTaskReturnCode
     *
     *
     * @return
     *
     */
    public long getTaskReturnCode() {
        return proxyData.getReturnCode();
    }
}

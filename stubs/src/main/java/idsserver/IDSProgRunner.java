/*
 * Stand-in for the directory server's task runner IDSProgRunner, another program that cannot be had
 * here. The configuration tool (com.ibm.ldap.cfg.CfgProxy) writes a task's command line into a
 * status file <task>.stat and starts "IDSProgRunner <task>.stat"; the runner:
 *   - notes its own process id (PID) in the status file: the task is starting,
 *   - runs the command (words split at blanks; a "quoted part" is one word) and adds everything
 *     it prints to the sibling <task>.dat (the tool empties that file itself, and adds lines too),
 *   - notes the command's process id (TaskPID) and StartTime, with ReturnCode -1 while it runs,
 *   - once the command has ended and its output is in the .dat, notes StopTime and the ReturnCode,
 *     and sets PID back to 0: the task has stopped.
 * A stop (SIGTERM, as CfgProxy.stop sends it) is passed on to the command and its children; the
 * status file then shows StopTime while PID is still set (stopping) until the command has ended.
 * The status file format is com.ibm.ldap.cfg.ProxyData's.
 *
 * Usage: IDSProgRunner <status file>
 */
package idsserver;

import com.ibm.ldap.cfg.ProxyData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class IDSProgRunner
{
    final ProxyData status;
    final File output;
    final CountDownLatch ended = new CountDownLatch(1);
    Process task;
    /** Set by a stop; a task not yet begun is not begun then. */
    boolean stopped;

    IDSProgRunner(String statusFile)
    {
        status = new ProxyData(statusFile);
        String name = new File(statusFile).getName();
        output = new File(new File(statusFile).getAbsoluteFile().getParentFile(),
            (name.endsWith(".stat") ? name.substring(0, name.length() - ".stat".length()) : name) + ".dat");
    }

    /** Runs the task of the status file; returns the task's return code. */
    int run() throws IOException, InterruptedException
    {
        if (status.read() != 0)
            throw new IOException("cannot read the status file");
        List<String> command = words(status.getTaskCommand());
        update(() -> status.setPID((int) ProcessHandle.current().pid()));
        int rc;
        try (OutputStream out = new FileOutputStream(output, true))
        {
            Thread copier = null;
            boolean refused;
            synchronized (this)
            {
                refused = stopped;
                try
                {
                    task = command.isEmpty() || refused ? null : new ProcessBuilder(command).redirectErrorStream(true).start();
                }
                catch (IOException e)
                {
                    task = null;
                }
                final Process p = task;
                update(() -> {
                    status.setTaskPID(p == null ? 0 : (int) p.pid());
                    status.setStartTime(seconds());
                    status.setStopTime(0);
                    status.setReturnCode(-1);
                });
            }
            if (task == null)
            {
                out.write(((refused ? "stopped before it began: " : "cannot run the task: ") + status.getTaskCommand()
                    + System.lineSeparator()).getBytes("UTF-8"));
                rc = refused ? 143 : 127;
            }
            else
            {
                task.getOutputStream().close();
                final InputStream in = task.getInputStream();
                copier = new Thread(() -> copy(in, out));
                copier.start();
                rc = task.waitFor();
                copier.join();
            }
        }
        final int code = rc;
        update(() -> {
            if (status.getStopTime() == 0)
                status.setStopTime(seconds());
            status.setReturnCode(code);
            status.setPID(0);
        });
        return rc;
    }

    /** A stop: noted in the status file and passed on to the task and its children. */
    void stop()
    {
        synchronized (this)
        {
            stopped = true;
            if (task != null && task.isAlive())
            {
                update(() -> status.setStopTime(seconds()));
                task.descendants().forEach(ProcessHandle::destroy);
                task.destroy();
            }
        }
        try
        {
            ended.await(30, TimeUnit.SECONDS);
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
        }
    }

    /** Changes the status file: reads it, applies the change, writes it back. */
    synchronized void update(Runnable change)
    {
        status.read();
        change.run();
        status.write();
    }

    static void copy(InputStream in, OutputStream out)
    {
        byte[] buffer = new byte[4096];
        try
        {
            for (int n = in.read(buffer); n >= 0; n = in.read(buffer))
            {
                out.write(buffer, 0, n);
                out.flush();
            }
        }
        catch (IOException e)
        {
            // the task has gone
        }
    }

    static long seconds()
    {
        return System.currentTimeMillis() / 1000;
    }

    /** The words of a command line: split at blanks, a part in double quotes is one word. */
    static List<String> words(String line)
    {
        List<String> words = new ArrayList<String>();
        StringBuilder word = null;
        boolean quoted = false;
        for (char c : (line == null ? "" : line).toCharArray())
        {
            if (c == '"')
            {
                quoted = !quoted;
                if (word == null)
                    word = new StringBuilder();
            }
            else if (Character.isWhitespace(c) && !quoted)
            {
                if (word != null)
                    words.add(word.toString());
                word = null;
            }
            else
            {
                if (word == null)
                    word = new StringBuilder();
                word.append(c);
            }
        }
        if (word != null)
            words.add(word.toString());
        return words;
    }

    public static void main(String[] args) throws Exception
    {
        if (args.length != 1)
        {
            System.err.println("usage: IDSProgRunner <status file>");
            System.exit(1);
        }
        final IDSProgRunner runner = new IDSProgRunner(args[0]);
        Runtime.getRuntime().addShutdownHook(new Thread(runner::stop));
        int rc;
        try
        {
            rc = runner.run();
        }
        finally
        {
            runner.ended.countDown();
        }
        System.exit(rc == 0 ? 0 : 1);
    }
}

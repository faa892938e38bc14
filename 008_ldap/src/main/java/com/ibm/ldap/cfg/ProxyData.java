package com.ibm.ldap.cfg;

import com.ibm.ldap.utils.RC;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 *
 * A class representing the data structure in the proxy file.
 *
 */
public class ProxyData{

    //
    // PROPERTIES
    //

    // The task command.
    private String TaskCommand;

    // Proxy PID
    private int PID;

    // The task PID value read from the file.
    private int TaskPID;

    // The task start time.
    private long StartTime;

    // The task stop time.
    private long StopTime;

    // The return code read from the file.
    private int ReturnCode;

    // The name/value pair items
    private Hashtable NameValuePair = new Hashtable();

    // The proxy file name
    private String proxyFile;

    //
    // METHODS
    //

    /**
     * Constructor ProxyData
     *
     * @param proxyFile
     *
     */
    public ProxyData (String proxyFile) {
        // Only the path is kept here. All fields stay zero or null until read() fills them.
        this.proxyFile = proxyFile;
    }


    /**
     * Method readData from the proxy file into this object.
     *
     * The proxy file is plain text, one "name=value" line a field: TaskCommand, PID, TaskPID,
     * StartTime and StopTime (seconds), ReturnCode, then one line for each name/value pair. A
     * field the file lacks is read as 0 or null.
     *
     * @param proxyFile
     *
     * @return 0, or an error code when the file cannot be read or a number in it is not one
     *
     */
    private int readData(String proxyFile) {
        TaskCommand = null;
        PID = 0;
        TaskPID = 0;
        StartTime = 0;
        StopTime = 0;
        ReturnCode = 0;
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(proxyFile), "UTF-8"));
            try {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    int i = line.indexOf('=');
                    if (i <= 0) {
                        continue;
                    }
                    String name = line.substring(0, i);
                    String value = line.substring(i + 1);
                    if (name.equals("TaskCommand")) {
                        TaskCommand = value;
                    } else if (name.equals("PID")) {
                        PID = Integer.parseInt(value.trim());
                    } else if (name.equals("TaskPID")) {
                        TaskPID = Integer.parseInt(value.trim());
                    } else if (name.equals("StartTime")) {
                        StartTime = Long.parseLong(value.trim());
                    } else if (name.equals("StopTime")) {
                        StopTime = Long.parseLong(value.trim());
                    } else if (name.equals("ReturnCode")) {
                        ReturnCode = Integer.parseInt(value.trim());
                    } else {
                        setNameValuePair(name, value);
                    }
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return RC.FILE_IO_ERROR;
        } catch (NumberFormatException e) {
            return RC.CONFIG_FILE_INVALID;
        }
        return RC.OK;
    }

    /**
     * Method writeData from this object out to the proxy file.
     *
     * Writes the format readData reads, into a temporary file that then replaces the proxy file,
     * so a reader never sees a file half written.
     *
     * @param proxyFile
     *
     * @return 0, or an error code when the file cannot be written
     *
     */
    private int writeData(String proxyFile) {
        File file = new File(proxyFile);
        File tmp = new File(proxyFile + ".tmp");
        try {
            PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(tmp), "UTF-8"));
            out.println("TaskCommand=" + (TaskCommand == null ? "" : TaskCommand));
            out.println("PID=" + PID);
            out.println("TaskPID=" + TaskPID);
            out.println("StartTime=" + StartTime);
            out.println("StopTime=" + StopTime);
            out.println("ReturnCode=" + ReturnCode);
            for (int i = 0; i < getNameValuePairSize(); i++) {
                out.println(getNameOfPair(i) + "=" + getValueOfPair(i));
            }
            out.close();
            if (out.checkError()) {
                tmp.delete();
                return RC.FILE_IO_ERROR;
            }
            Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            tmp.delete();
            return RC.FILE_IO_ERROR;
        }
        return RC.OK;
    }


    /**
     * Method read
     *
     *
     * @return
     *
     */
    public int read() {
        // Initialize the variables before parsing the file.
        NameValuePair = new Hashtable();
        // The pair table is replaced before each read, so pairs from an earlier read do not carry
        // over. The native result is returned unchanged, and CfgProxy treats anything but 0 as
        // failure.
        return readData(proxyFile);
    }


    /**
     * Method write
     *
     *
     * @return
     *
     */
    public int write() {
        // Writes the current fields to the path given at construction.
        return writeData(this.proxyFile);
    }


    /**
     * Method setTaskCommand
     *
     *
     * @param taskCommand
     *
     */
    public void setTaskCommand(String taskCommand) {
        TaskCommand = taskCommand;
    }


    /**
     * Method getTaskCommand
     *
     *
     * @return
     *
     */
    public String getTaskCommand() {
        return TaskCommand;
    }


    /**
     * Method setPID
     *
     *
     * @param pid
     *
     */
    public void setPID(int pid) {
        PID = pid;
    }


    /**
     * Method getPID
     *
     *
     * @return
     *
     */
    public int getPID() {
        return PID;
    }


    /**
     * Method setTaskPID
     *
     *
     * @param taskPid
     *
     */
    public void setTaskPID(int taskPid) {
        TaskPID = taskPid;
    }


    /**
     * Method getTaskPID
     *
     *
     * @return
     *
     */
    public int getTaskPID() {
        return TaskPID;
    }


    /**
     * Method setStartTime
     *
     *
     * @param startTime
     *
     */
    public void setStartTime(long startTime) {
        // Stored as given, in seconds, while getStartTime returns milliseconds. Storing 90 makes
        // the getter return 90000.
        StartTime = startTime;
    }


    /**
     * Method getStartTime
     *
     *
     * @return the start time in milliseconds
     *
     */
    public long getStartTime() {
        // Converts stored seconds to milliseconds for java.util.Date. A stored 0 stays 0, which
        // CfgProxy reads as "not started".
        return (StartTime * 1000);
    }


    /**
     * Method setStopTime
     *
     *
     * @param stopTime
     *
     */
    public void setStopTime(long stopTime) {
        StopTime = stopTime;
    }


    /**
     * Method getStopTime
     *
     *
     * @return the stop time in milliseconds
     *
     */
    public long getStopTime() {
        // Same seconds-to-milliseconds scaling as getStartTime. A value of 0 means no stop has
        // been recorded.
        return (StopTime * 1000);
    }


    /**
     * Method setReturnCode
     *
     *
     * @param returnCode
     *
     */
    public void setReturnCode(int returnCode) {
        ReturnCode = returnCode;
    }


    /**
     * Method getReturnCode
     *
     *
     * @return
     *
     */
    public int getReturnCode() {
        return ReturnCode;
    }


    /**
     * Method setNameValuePair
     *
     *
     * @param name
     * @param value
     *
     */
    public void setNameValuePair(String name, String value) {
        NameValuePair.put(name, value);
    }


    /**
     * Method getNameValuePairSize
     *
     *
     * @return
     *
     */
    public int getNameValuePairSize() {
        return NameValuePair.size();
    }


    /**
     * Method getNameOfPair
     *
     *
     * @return
     *
     */
    public String getNameOfPair(int index) {
        // An index outside 0 to size-1 gives an empty string rather than an exception.
        if (((index < 0) || (index >= NameValuePair.size()))) {
            return "";
        }
        int i = 0;
        // Positions follow the Hashtable's enumeration order, which is unrelated to insertion
        // order and can change after any put. Match an index with getValueOfPair only while the
        // table is unchanged. Each call walks the table from the start.
        for (Enumeration keys = NameValuePair.keys(); keys.hasMoreElements();) {
            String key = (String) (keys.nextElement());
            if (i == index) {
                return key;
            } else {
                i = i + 1;
            }
        }
        return "";
    }

    /**
     * Method getValueOfPair
     *
     *
     * @return
     *
     */
    public String getValueOfPair(int index) {
        if (((index < 0) || (index >= NameValuePair.size()))) {
            return "";
        }
        int i = 0;
        for (Enumeration keys = NameValuePair.keys(); keys.hasMoreElements();) {
            String key = (String) (keys.nextElement());
            if (i == index) {
                return (String) NameValuePair.get(key);
            } else {
                i = i + 1;
            }
        }
        return "";
    }


    /**
     * Method getNameValuePair
     *
     *
     * @return
     *
     */
    public String getNameValuePair(String key) {
        // Returns null for an unknown key, unlike the index getters, which return an empty string.
        return (String) (NameValuePair.get(key));
    }
}

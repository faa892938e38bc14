/*
 * Runs a database restore from a UI panel, or, through the protected constructor, a related
 * database task with other command and file names. The user's request is checked in order: the
 * server must be stopped, no dependent task may be running, the database must be configured, and
 * the path must be an existing directory. Then a command line is built and launched through a
 * CfgProxy, whose state is polled while lines from the task's output file are added to the
 * TaskMessages list. The shared state is cfgProx, the reader on the output file, the message
 * vector with its count, and which controls are enabled. initBean must run first, because it
 * creates Message and vTaskMessage, which every other path uses.
 */
package com.ibm.ldap.xcfg;

import com.ibm.aui.UserContext;
import com.ibm.aui.shared.CmUser;
import com.ibm.ldap.cfg.CfgProxy;
import com.ibm.ldap.cfg.LibInstUtils;
import com.ibm.ldap.db2.DB2Config;
import com.ibm.ldap.utils.Ldapxcfg;
import com.ibm.ldap.utils.OSQuery;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.util.Date;
import java.util.MissingResourceException;
import java.util.Vector;

/**
 * Acts as the panel's data bean and its button listener. It is also Runnable, so the checks and
 * the start of a task run on a thread of their own, started by the Restore button or by initBean.
 */
public class RestoreDBPanelBean implements DataBean, TaskActionListener, Runnable {

    /**
     * Holds the path from the RestorePath field. run trims it and replaces a null with "" before
     * validating it.
     */
    private String m_sRestorePath;
    private ItemDescriptor m_idTaskMessages[];
    private ColumnDescriptor m_cdTaskMessagesStructure[];
    private int[] m_iTaskMessagesSelection;
    private String m_sstartTime;
    private String m_selapsedTime;
    private boolean m_bRestoreDataOnly;
    protected UserTaskManager m_utm;
    protected UserContext user;
    /**
     * Holds the trimmed, non-blank output lines shown in TaskMessages, in the order they were
     * read.
     */
    protected Vector vTaskMessage;
    /**
     * Holds the row count reported to the UI, set to the vector's size after each add and reset to
     * 0 by clear. stopTask and updateTaskMessages also use it as a flag for whether any output was
     * shown.
     */
    protected int iTaskMessage;
    /**
     * Stays null until initBean creates it, so the message dialogs need initBean to have run.
     */
    private MsgConsole Message;
    /**
     * Is created only in restore. Before that, manipulateCounter treats the null as zero elapsed
     * time, clearTaskMessages skips its reset, and a NullPointerException from stopTask is
     * swallowed by actionPerformed.
     */
    private CfgProxy cfgProx;
    /**
     * Names the file the task writes its output to, passed after -b. initTaskMessages reads it and
     * deleteFiles truncates it.
     */
    private String proxyOutput;
    /**
     * Names the status file that checkTaskRunning and checkTaskValid query. isDependentTaskRunning
     * swaps it for a moment and then puts it back.
     */
    private String proxyFile;
    /**
     * Is reopened by initTaskMessages and shared with the reader thread started in
     * updateTaskMessages.
     */
    private BufferedReader in = null;
    private String command;
    private String otherTaskFile;


    public RestoreDBPanelBean() {
        // Sets up a restore task: restore command, output and status files, with the backup status
        // file as the other task to wait for.
        this(Ldapxcfg.RESTOREDB, Ldapxcfg.RESTOREDBDATAFILE, Ldapxcfg.RESTOREDBSTATUSFILE, Ldapxcfg.BACKUPDBSTATUSFILE);
    }

    /**
     * A task of the database's backups: its command, its output and status files, and the status
     * file of the other such task (a restore waits for a running backup, and the other way round).
     */
    protected RestoreDBPanelBean(String command, String output, String status, String otherTaskFile) {
        this.command = command;
        this.otherTaskFile = otherTaskFile;
        proxyOutput = output;
        proxyFile = status;
    }

    /**
     * Called by UIF when the task requests the Capabilities.
     * We do not return anything special.
     *
     * @return returns null.
     */
    public Capabilities getCapabilities() {
        return null;
    }

    /**
     * Returns the task's UserTaskManager.
     *
     * @return UserTaskManager - Current UserTaskManager.
     */
    public UserTaskManager getUTM() {
        return m_utm;
    }

    /**
     * Sets the current UserTaskManager
     *
     * @param utm - UserTaskManager, it is passed in from the UserTaskManager.getUTM()
     */
    public void setUTM(UserTaskManager utm) {
        m_utm = utm;
    }

    /**
     * Retrieves the current UserContext.
     *
     * @return UserContext - Current UserContext.
     */
    public UserContext getUC() {
        return user;
    }

    /**
     * Sets the current UserContext.
     *
     * @param UserContext uc
     */
    public void setUC(UserContext uc) {
        user = uc;
    }

    /**
     * Returns true for null, empty or whitespace-only input. For example, "  " trims to "" and
     * gives true, and null throws on trim, which the catch turns into true.
     */
    public boolean checkIfNull(String sInput) {
        try {
            if ((sInput.trim().equals(null)) || (sInput.trim().compareTo("") == 0)) return true;
            else return false;
        }
        catch (NullPointerException npe) {
            return true;
        }
    }

    /**
     * Prints the proxy state numbers used throughout this class: 0 error, 1 ready, 2 starting, 3
     * running, 4 stopping, 5 stopped. Any other value prints as unknown.
     */
    public static void printTaskState(int iTaskState) {
        switch (iTaskState) {
            case 0:
                System.out.println(">> Task is in an Error State..");
                break;

            case 1:
                System.out.println(">> Task is ready.");
                break;

            case 2:
                System.out.println(">> Task is starting.");
                break;

            case 3:
                System.out.println(">> Task is running.");
                break;

            case 4:
                System.out.println(">> Task is stopping.");
                break;

            case 5:
                System.out.println(">> Task has stopped.");
                break;

            default:
                System.out.println(">> Task state unknown.");
                break;
        }
    }

    /**
     * Converts the proxy's elapsed milliseconds into an unpadded hours:minutes:seconds string. For
     * example, 3725000 ms gives 3725 s, which is 1 hour with 125 s left, then 2 minutes with 5 s
     * left, shown as "1:2:5".
     */
    void manipulateCounter()
    {
        long elapsedms;
        try {
            // A proxy that does not exist yet counts as zero elapsed time, which the check below
            // turns into an early return.
            elapsedms = cfgProx.getElapsedTime();
        }catch (NullPointerException npe) {
            elapsedms=0;
        }

        long elapsedsecs;
        long elapsedmins = 0;
        long elapsedhours = 0;

        elapsedsecs = elapsedms / 1000;

        elapsedhours = elapsedsecs/3600;
        elapsedsecs = elapsedsecs - elapsedhours*3600;

        elapsedmins = elapsedsecs/60;
        elapsedsecs = elapsedsecs - elapsedmins*60;

        // Under a second of elapsed time leaves both the elapsed time and the start time
        // unchanged, so neither field updates until a full second has passed.
        if(elapsedhours == 0 && elapsedmins == 0 && elapsedsecs == 0)
            return;

        try{
            setelapsedTime( elapsedhours + ":" + elapsedmins + ":" + elapsedsecs);
            // Exceptions from the elapsed-time update are swallowed so a missing task manager does
            // not stop the caller. The start-time step below is not guarded, so its exceptions
            // reach the caller.
            if(!checkIfNull(getelapsedTime())) m_utm.refreshElement("ElapsedTime");
       }catch(NullPointerException npe){

       }catch(Exception e){

       }

        Date startTime = cfgProx.getTaskStartTime();
        // Formats the task start time with the short date and time styles of the user's locale.
        setstartTime(DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, user.getLocale()).format(startTime));
        m_utm.refreshElement("StartTime");

    }

    /**
     * Adds a trimmed line and updates the row count before the refresh, so the refreshed list
     * includes the new row. It then scrolls to the last index. Null and blank lines are dropped.
     */
    void addTaskMessage(String sMessage)
    {
        if(checkIfNull(sMessage)) return;
        try{
            vTaskMessage.add(sMessage.trim());
            iTaskMessage = vTaskMessage.size();
            try{
                m_utm.refreshElement("TaskMessages");
                m_utm.ensureIndexIsVisible("TaskMessages",vTaskMessage.size() - 1);
            }catch(NullPointerException npe){
            }
        }catch(NullPointerException npe){
        }
    }

    /**
     * Opening a FileOutputStream without append cuts the output file to zero length, and creates
     * it if it is missing. The status file is left alone, and errors are ignored.
     */
    void deleteFiles() {
        try {
            File fStatus = new File(proxyOutput);
            // truncate the output file instead of deleting it
            FileOutputStream f = new FileOutputStream(proxyOutput);
            f.close();
        } catch (Exception e) {
        }
    }

    /**
     * Reopens the output reader while Stop is disabled, then starts a reader thread on that reader
     * and this bean. This thread then polls the proxy every 300 ms until the task leaves the
     * starting or running state.
     */
    void updateTaskMessages(int proxyState){
        manipulateCounter();
        m_utm.setEnabled("StopButton", false);
        initTaskMessages();
        m_utm.setEnabled("StopButton", true);

        Runnable r = new OutputFileReaderThreadRestore(in, this);
        Thread t = new Thread(r);
        t.start();

        // Keeps polling while the state is 2 (starting) or 3 (running). State 4, 5, 0 or any other
        // value ends the wait.
        while(proxyState==2 || proxyState==3){
           try{
               Thread.sleep(300);
           } catch (InterruptedException ie) {}
           proxyState=cfgProx.getProxyState();
        }
        // Signals the reader thread to stop. The loop below then reads whatever the task wrote
        // before it ended.
        t.interrupt();

        m_utm.setEnabled("StopButton", false);

        //retrieving message output even if task has stopped
        try{
            // ready() turns false once everything written so far has been read, so this drain ends
            // at the current end of the file, pausing 50 ms between lines.
            while ( (!in.equals(null) && ((in.ready()))) ) {
                String temp = in.readLine();
                try{
                    addTaskMessage(temp);
                }catch(Exception e){

                }

                try{
                  Thread.sleep(50);
                }catch (InterruptedException ie) {
                }
            }
        }catch(Exception e){
        }
        m_utm.setEnabled("ClearButton", true);
        m_utm.setEnabled("CloseButton", true);
        // If any output was shown, Restore stays disabled until Clear resets the count and
        // enableControls turns it back on.
        if (iTaskMessage > 0)
            m_utm.setEnabled("RestoreButton", false);
    }

    /**
     * Builds "command -k path [-n] -b outputFile" and starts it through the proxy. For example, a
     * data-only restore from /backups on a non-Windows system gives "<command> -k /backups -n -b
     * <outputFile>".
     */
    public void restore() {
        String param = "" ;
        String fileSep = File.separator;
        String proxyExe = Ldapxcfg.PROXYEXE;
        String exe = command;


        // Without an install directory the task cannot run, so an error is shown and the panel is
        // closed.
        if(checkIfNull(Ldapxcfg.LDAPHOME)){
            String myMsg = Message.getValue("SWDNotInstalled");
            String caption = m_utm.getCaptionText("Main");
            Message.displayMsg(myMsg, caption, Message.ERROR, getUTM());
            m_utm.dispose();
            return;
        }

        try{
            setRestorePath(m_utm.getValue("RestorePath"));
        }catch(NullPointerException npe){
            setRestorePath(null);
        }


        // When checkTaskValid is true, a task has already been launched, so restore only attaches
        // to it and the path checks are skipped. They apply only in states 1 and 2.
        if(!checkTaskValid() && checkIfNull(m_sRestorePath)) {
            String eMessage = Message.msgString("InvalidDirectoryName");
            String caption = m_utm.getCaptionText("Main");
            Message.displayMsg(eMessage, caption, Message.ERROR, m_utm);
            enableControls();
            return;
        }

        File tempFile = new File(m_sRestorePath);

        if(!checkTaskValid() && !(tempFile.exists() && tempFile.isDirectory())){
            String eMessage = Message.msgString("InvalidDirectoryName");
            String caption = m_utm.getCaptionText("Main");
            Message.displayMsg(eMessage, caption, Message.ERROR, m_utm);
            enableControls();
            return;

        }

        // Windows gets the path in double quotes so that a path with spaces stays one argument.
        if (OSQuery.isWindows())
        {
            exe = exe + " -k \"" + m_sRestorePath + "\"";
        }
        else
        {
            exe = exe + " -k " + m_sRestorePath;
        }
        // The RestoreDataOnly item's value is compared with the string "true".
        setRestoreDataOnly(m_utm.getValue("RestoreDataOnly").equals("true"));

        if (m_bRestoreDataOnly) {
            exe += " -n" + " -b " + proxyOutput;
        }
        else
        {
            exe += " -b " + proxyOutput;
        }

        int proxyState;
        proxyState = 0;
        //Start restoredb task
        cfgProx = new CfgProxy(proxyExe, proxyFile, exe);
        proxyState = cfgProx.getProxyState();

        // A new task is launched only from state 1 or 2: reset must return 1 and start must return
        // 2, or an error is shown and the controls come back. A running task gets an info message.
        // Both paths, and any other state, go on to follow its output.
        if(proxyState == 1 || proxyState == 2){
            int iProxyInit = cfgProx.reset();
            if( iProxyInit != 1){
                try{
                String LogFailed = Message.getValue("FailedTaskReset");
                String caption = m_utm.getCaptionText("Main");
                Message.displayMsg(LogFailed, caption, Message.ERROR, getUTM());
                }catch(NullPointerException npe){
                }
                enableControls();
                return;
            }

            proxyState = cfgProx.start();

            if(proxyState != 2){
                String LogFailed = Message.getValue("FailedTaskStart");
                String caption = m_utm.getCaptionText("Main");
                Message.displayMsg(LogFailed, caption, Message.ERROR, getUTM());
                enableControls();
                return;
            }
            //begin counting elapsed time
            manipulateCounter();
        }else if(checkTaskRunning()){
            String logRunning = Message.getValue("TaskAlreadyRunning");
            String caption = m_utm.getCaptionText("Main");
            Message.displayMsg(logRunning, caption, Message.INFO, getUTM());
        }

        m_utm.setEnabled("RestoreButton", false);
        m_utm.setEnabled("ClearButton", false);
        m_utm.setEnabled("StopButton", true);
        m_utm.setEnabled("CloseButton", false);
        updateTaskMessages(proxyState);
        // After the wait, if the status is back to ready or starting, the output file is
        // truncated. Otherwise it is kept, so initBean can attach to it and show it again.
        if(!checkTaskValid()) deleteFiles();
    }

    /**
     * Clears the messages and fields and refreshes the panel. If no proxy exists yet, the
     * NullPointerException from reset skips both the reset and the truncation.
     */
    public void clearTaskMessages() {
        iTaskMessage = 0;
        vTaskMessage.removeAllElements();
        setRestorePath("");
        setstartTime(" ");
        setelapsedTime(" ");
        setRestoreDataOnly(false);
        try{
            m_utm.refreshAllElements();
        enableControls();
        cfgProx.reset();
        deleteFiles();
        }catch(NullPointerException npe){
        }
    }

    /**
     * Asks the proxy to stop only if it is running. Any result other than 4 (stopping) or 5
     * (stopped) is reported as an error.
     */
    public void stopTask() {
        int current_proxyState = cfgProx.getProxyState();
        // 3 = running
        if( current_proxyState == 3){
            current_proxyState = cfgProx.stop();
        }
        // 4 = stopping, 5 = stopped
        if(current_proxyState != 4 && current_proxyState != 5){
            String logCannotStop = Message.msgString("TaskCannotBeStopped");
            String caption = m_utm.getCaptionText("Main");
            Message.displayMsg(logCannotStop, caption, Message.ERROR, m_utm);
            disableControls();
            return;
        }

        // When output exists, it stays visible with the inputs disabled until Clear. With no
        // output the panel is cleared entirely.
        if (iTaskMessage != 0) {
            disableControls();
            m_utm.setEnabled("StopButton", false);
            manipulateCounter();
        }else if(iTaskMessage == 0) {
            clearTaskMessages();
        }

        cfgProx.reset();
        deleteFiles();

    }

    /**
     * Reads the state from proxyFile through a new proxy with an empty executable and command. It
     * is synchronized with isDependentTaskRunning, so other callers never see proxyFile while it
     * is swapped. Re-entry lets that method's own calls through.
     */
    public synchronized boolean checkTaskRunning(){
        int current_proxyState;
        boolean retval=false;

        CfgProxy cfgQueryProx = new CfgProxy("", proxyFile, "");
        current_proxyState = cfgQueryProx.getProxyState();
        // 3 = running
        if( current_proxyState == 3){
            retval=true ;
        }
        return retval;
    }

    /**
     * Returns true for every state except 1 (ready) and 2 (starting), including running, stopping,
     * stopped, error and unknown values. Callers treat true as a task that has already been
     * launched and has output to show.
     */
    public synchronized boolean checkTaskValid() {

        int current_proxyState;
        boolean retval=true;

        CfgProxy cfgQueryProx = new CfgProxy("", proxyFile, "");
        current_proxyState = cfgQueryProx.getProxyState();
        // 1 = ready, 2 = starting
        if(current_proxyState == 1 ||
                current_proxyState == 2){
           retval=false ;
        }
        return retval;
    }

    /**
     * Looks up the database name and instance for the associated instance, then checks that the
     * database exists. It returns false at the first failing step, after showing that step's
     * message.
     */
    public boolean checkDbValidity() {

        StringBuffer dbName = new StringBuffer("");
        StringBuffer instance = new StringBuffer("");
        String myMsg = "";
        int rc=0;
        String caption;
        boolean retBool = true;

        rc = LibInstUtils.getDbName(instance, Ldapxcfg.XCFG_ASSOCIATED_INSTANCE);

        // A non-zero return code from a lookup means the value could not be read, so the check
        // stops here.
        if (rc != 0) {
            retBool = false;
            try {
                myMsg = Message.msgString("NoDBConf");
                caption = m_utm.getCaptionText("Main");
                Message.displayMsg(myMsg, caption, Message.ERROR, m_utm);
            }catch(NullPointerException npe){
            }
            return retBool;
        }

        rc = LibInstUtils.getDbInstance(dbName, Ldapxcfg.XCFG_ASSOCIATED_INSTANCE);

        if (rc != 0) {
            retBool = false;
            try {
                myMsg = Message.msgString("NoInstanceAvailable");
                caption = m_utm.getCaptionText("Main");
                Message.displayMsg(myMsg, caption, Message.ERROR, m_utm);
            }catch(NullPointerException npe){
            }
            return retBool;
        }

        if (!DB2Config.DoesDatabaseExist(dbName.toString(), instance.toString())) {
            retBool = false;
	    try {
                myMsg = Message.msgString("NoDbAvailable");
                caption = m_utm.getCaptionText("Main");
                Message.displayMsg(myMsg, caption, Message.ERROR, m_utm);
            }catch(NullPointerException npe){
            }
            return retBool;
        }

        return retBool;
    }


    /**
     * Is the body of the thread started by the Restore button or by initBean. Server and
     * dependent-task checks come before the database check and the path checks. Any exception ends
     * the thread quietly.
     */
    public void run() {
        int sleepTime = 0;
        int maxWait = 30;

        if(!verifyStart())
            return;

        if(!checkDbValidity()){
            enableControls();
            return;
        }

    try{

        try{
            setRestorePath(m_utm.getValue("RestorePath"));
        }catch(NullPointerException npe){
        }

        // A task that is already launched is attached to straight away, with no path checks.
        if(checkTaskValid())
            restore();
        else
        {
        try{
            // Trimming turns a null path into "", which the blank check below rejects.
            setRestorePath(m_sRestorePath.trim());
        }catch(NullPointerException npe){
            setRestorePath("");
        }

        if(checkIfNull(m_sRestorePath)){
            String eMessage = Message.msgString("InvalidDirectoryName");
            String caption = m_utm.getCaptionText("Main");
            Message.displayMsg(eMessage, caption, Message.ERROR, m_utm);
            enableControls();
            return;
        }
        File tempFile = new File(m_sRestorePath);

        // The path must exist, and then the next check requires it to be a directory. Each failure
        // shows the same message.
        if(!tempFile.exists()){
            String eMessage = Message.msgString("InvalidDirectoryName");
            String caption = m_utm.getCaptionText("Main");
            Message.displayMsg(eMessage, caption, Message.ERROR, m_utm);
            enableControls();
            return;
        }
        if(tempFile.isDirectory())
            restore();
        else{
            String eMessage = Message.msgString("InvalidDirectoryName");
            String caption = m_utm.getCaptionText("Main");
            Message.displayMsg(eMessage, caption, Message.ERROR, m_utm);
            enableControls();
        }
    }
    }catch (Exception e){
       }
    }

    /**
     * All User Actions have been sent to this method.
     *
     * @param tae - TaskActionEvent that describes which object was pressed.
     */
    public void actionPerformed(TaskActionEvent tae) {
        // Dispatches on the element name. A missing event or name returns without doing anything.
        String elementName = null;
        Object userActionVal = null;

        try {
            elementName = tae.getElementName();
        } catch (NullPointerException npe) {
            return;
        }
        String param = null;
        if (elementName.compareTo("BrowseButton") == 0) {
          try{
             // Reads the typed path first, so a blank browse result below leaves that typed value
             // in place.
             setRestorePath(m_utm.getValue("RestorePath"));
            }catch(NullPointerException npe){
            }
           try{
              String path = com.ibm.ldap.xcfg.Browse.getPath(1, 0);
              if(!checkIfNull(path))
              setRestorePath(path);
            }catch(NullPointerException npe){
            }
            m_utm.refreshElement("RestorePath");
        } else if (elementName.compareTo("RestoreButton") == 0) {
         try{
            // Controls are disabled before the worker thread starts, so Restore cannot be pressed
            // again while checks are in progress.
            disableControls();
            new Thread(this).start();
          }catch(Exception e){
          }
        } else if (elementName.compareTo("ClearButton") == 0) {
                clearTaskMessages();
        } else if (elementName.compareTo("StopButton") == 0) {
      try{
        stopTask();
       }catch(NullPointerException npe){
        }
        }
    } //ActionPerformed

    /**
     * Use this event to validate data before the task is closed.
     */
    public void verifyChanges() {
    }

    /**
     * Use this event to save changes to a file or database when the task
     * is closed, before verifyChanges().
     */
    public void save() {
    }

    /**
     * Closes any earlier reader and opens the output file with Ldapxcfg's encoding, creating an
     * empty file first if it is missing. If a task was already launched, it loads the lines
     * written so far.
     */
    public void initTaskMessages() {
        InputStreamReader is = null;
        if (in != null) {
            try {
                in.close();
            } catch (IOException ce) {
            }
        }
        try {
          is = Ldapxcfg.getEncodedInputStreamReader(new FileInputStream(proxyOutput));
        }
        catch(FileNotFoundException fe) {
            try {
                OutputStreamWriter os = new OutputStreamWriter(new FileOutputStream(proxyOutput));
                os.close();
                os = null;
                is = Ldapxcfg.getEncodedInputStreamReader(new FileInputStream(proxyOutput));
                in = new BufferedReader(is);
            }
            catch(IOException e) {
                System.err.println(e);
                e.printStackTrace();
            }
        }
        catch(UnsupportedEncodingException uee) {
            System.err.println(uee);
            uee.printStackTrace();
        }
        // If opening failed, the null stream makes the BufferedReader constructor throw, and the
        // catch leaves in unchanged.
        try{
            in = new BufferedReader(is);
        }catch(NullPointerException npe){
        }
        try {
            if(checkTaskValid()) {
            int insertToList = 0;
            //retrieving message output even if task has stopped
            while ((!in.equals(null) && ((in.ready()))) ) {
                try{
                    addTaskMessage(in.readLine());
                 }catch(Exception e){

                 }

                manipulateCounter();
                insertToList = 1;
            }

            // Once a launched task is no longer running, a panel with no output is cleared. A
            // panel with output is left disabled until Clear.
            if(checkTaskRunning() == false){
                if(insertToList == 0){
                      clearTaskMessages();
                     }else{
                        disableControls();
                        }
                     }
            }
        } catch (IOException e) {
            }
    }

    /**
     * Returns false with an error when the server is running, where 1 means running, or when a
     * task that conflicts with this one is running.
     */
    public boolean verifyStart() {

        // 1 = server is running
        if(LibInstUtils.querySlapdStatus(Ldapxcfg.XCFG_ASSOCIATED_INSTANCE) == 1)
        {
            try{
            String eMessage = Message.getValue("ServerToBeStopped");
            String caption = m_utm.getCaptionText("Main");
            Message.displayMsg(eMessage, caption, Message.ERROR, m_utm);
            enableControls();
            }catch(MissingResourceException npe){
            }
            return false;
        }
        else if(isDependentTaskRunning())
        {
           try{
                 String eMessage = Message.msgString("DependentTaskRunning");
                 String caption = m_utm.getCaptionText("Main");
                 Message.displayMsg(eMessage, caption, Message.ERROR, m_utm);
            }catch(MissingResourceException npe){
            }
            return false;
        }
    return true;
    }

   /**
    * Points proxyFile at each listed status file in turn and stops at the first one that is
    * running, then restores the saved file name. For example, if the other task's status shows 3,
    * the loop ends after its first entry.
    */
   public synchronized boolean isDependentTaskRunning(){
        boolean retVal = false;
        String saveOutputFile = proxyFile;
        String[] dependentTasks= {otherTaskFile, Ldapxcfg.CONFIGDBSTATUSFILE, Ldapxcfg.EXPORTLDIFSTATUSFILE, Ldapxcfg.IMPORTLDIFSTATUSFILE, Ldapxcfg.OPTIMIZEDBSTATUSFILE, Ldapxcfg.UNCONFIGDBSTATUSFILE,Ldapxcfg.CHANGELOGSTATUSFILE};
        int iter=0;

        while(iter<dependentTasks.length && retVal == false){
            proxyFile = dependentTasks[iter];
            retVal = checkTaskRunning();
            iter++;
        }
        proxyFile = saveOutputFile;
        return retVal;
   }

   /**
    * Locks the inputs while a task is being started or followed, and leaves Stop enabled.
    */
   void disableControls(){
        m_utm.setEnabled("RestoreButton",false);
        m_utm.setEnabled("StopButton",true);
        m_utm.setEnabled("RestorePath",false);
        m_utm.setEnabled("RestoreDataOnly",false);
        m_utm.setEnabled("BrowseButton",false);
   }

   /**
    * Enables Stop only while the status file shows running. Clear is enabled only when no task is
    * running and messages exist. The inputs are always unlocked.
    */
   void enableControls(){

     if(checkTaskRunning() == true){
      m_utm.setEnabled("ClearButton",false);
      m_utm.setEnabled("StopButton",true);
      }else{
      if(vTaskMessage.size() > 0)
      m_utm.setEnabled("ClearButton",true);
      else
      m_utm.setEnabled("ClearButton",false);
      m_utm.setEnabled("StopButton",false);
      }

        m_utm.setEnabled("BrowseButton",true);
        m_utm.setEnabled("RestoreButton",true);
        m_utm.setEnabled("RestorePath",true);
        m_utm.setEnabled("RestoreDataOnly",true);
   }

    /**
     * Called whenever the task is activated.
     * This is where you wanna put an initialization stuff.
     */

  public void initBean() {
  // If building the console throws a NullPointerException, a default CmUser is set as the context
  // and the console is built again.
  try {
          Message = new MsgConsole(getUC());
   }catch(NullPointerException npe){
                setUC(new CmUser());
                Message = new MsgConsole(getUC());
   }
        m_sRestorePath = "";
        m_idTaskMessages = new ItemDescriptor[0];
        m_cdTaskMessagesStructure = new ColumnDescriptor[0];
        m_iTaskMessagesSelection = new int[0];
        m_sstartTime = "";
        m_selapsedTime = "";
        m_bRestoreDataOnly = false;

        vTaskMessage = new Vector();
        iTaskMessage = 0;
        // Attaches to a task that is already launched by starting run on a new thread, which
        // reaches restore and reads the existing output. Otherwise any leftover output is
        // truncated.
        if(checkTaskValid()){
            disableControls();
            m_utm.refreshAllElements();
            Thread outputReader = new Thread(this);
            outputReader.start();
       }else{
           deleteFiles();
           enableControls();
       }
    }

    //-------------------------------------------------------------------
    //   Accessors
    //-------------------------------------------------------------------

    /**
     * Allows access to the current value for the RestoreDataOnly item.
     *
     * @return java.lang.boolean
     */
    public boolean isRestoreDataOnly() {
        return m_bRestoreDataOnly;
    }

    /**
     * Change the current value for the RestoreDataOnly item.
     *
     * @param p1 New value.
     * @exception com.ibm.ui.framework.IllegalUserDataException
     */
    public void setRestoreDataOnly(boolean p1)
            throws IllegalUserDataException {
        m_bRestoreDataOnly = p1;
    }

    /**
     * Allows access to the current value for the startTime item.
     *
     * @return java.lang.String
     */
    public String getstartTime() {
        // A blank start time is returned as a single space instead.
        if(checkIfNull(m_sstartTime))
            m_sstartTime = " ";
        return m_sstartTime;
    }

    /**
     * Change the current value for the startTime item.
     *
     * @param p1 New value.
     * @exception com.ibm.ui.framework.IllegalUserDataException
     */
    public void setstartTime(String p1)
            throws IllegalUserDataException {
        m_sstartTime = p1;
    }

    /**
     * Allows access to the current value for the elapsedTime item.
     *
     * @return java.lang.String
     */
    public String getelapsedTime() {
        // A blank elapsed time is returned as a single space instead.
        if(checkIfNull(m_selapsedTime))
            m_selapsedTime = " ";
        return m_selapsedTime;
    }

    /**
     * Change the current value for the elapsedTime item.
     *
     * @param p1 New value.
     * @exception com.ibm.ui.framework.IllegalUserDataException
     */
    public void setelapsedTime(String p1)
            throws IllegalUserDataException {
        m_selapsedTime = p1;
    }

    /**
     * Allows access to the current value for the RestorePath item.
     *
     * @return java.lang.String
     */
    public String getRestorePath() {
        return m_sRestorePath;
    }

    /**
     * Change the current value for the RestorePath item.
     *
     * @param p1 New value.
     * @exception com.ibm.ui.framework.IllegalUserDataException
     */
    public void setRestorePath(String p1)
            throws IllegalUserDataException {
        m_sRestorePath = p1;
    }
    /**
     * Retrieves the structure of the list called TaskMessages.
     * The structure is an array of ColumnDescriptors
     * Each list used requires a different RowStructure and
      * RowStructure Descriptor.
     *
     * @return ColumnDescriptor[]
     */
    public ColumnDescriptor[] getTaskMessagesRowStructure() {
        return m_cdTaskMessagesStructure;
    }

    /**
     * Determines the row status for the next TaskMessages Table
     *
     * @return int List Row Status.
     */
    public int getTaskMessagesRowStatus() {
        return 3;
    }

    /**
     * Retrieves the number of rows available in the list called TaskMessages.
     *
     * @return int
     */
    public int getTaskMessagesRowCount() {
        // Returns the count kept by addTaskMessage and clear rather than the vector's size.
        return iTaskMessage;
    }

    /**
     * Returns the next row (ItemDescriptor array that represents the row)
     * from the list called TaskMessages.
     *
     * @return ItemDescription array.
     */
    public ItemDescriptor[] getTaskMessagesRowAt(int i) {

        // Builds a one-column row from the stored message. An index outside the vector gives null
        // instead of an exception.
        ItemDescriptor idTaskMessages[] = new ItemDescriptor[1];
        try{
            idTaskMessages[0] = new ItemDescriptor(null, (vTaskMessage.elementAt(i)).toString());
        }catch(Exception e){
            idTaskMessages = null;
        }
        return idTaskMessages;
      }
    

    /**
     * Sets the TaskMessages row values.
     *
     * @param int - index.
     * @param idValues ItemDescription array.
     */
    public void setTaskMessagesRowAt(int i, ItemDescriptor idValues[])
            throws IllegalUserDataException {
        // Stores the given row whatever the index, and never changes the message vector.
        m_idTaskMessages = idValues;
    }
    /**
     * Retrieves the selected TaskMessages rows.
     * SelectionSetName: Selection Set Name
     *
     * @return java.lang.int[] Selected Indecies.
     */
    public int[] getTaskMessagesSelection() {
        return m_iTaskMessagesSelection;
    }

    /**
     * Sets the selected TaskMessages rows.
     * @param ai Selected Indecies.
     * SelectionSetName: Selection Set Name
     */
    public void setTaskMessagesSelection(int[] ai)
            throws IllegalUserDataException {
        m_iTaskMessagesSelection = ai;
    }

    /**
     * Called by UIF when the ConfigTask wants to load the bean and/or
     * initialize it.
     */
    public void load() {
    }
}

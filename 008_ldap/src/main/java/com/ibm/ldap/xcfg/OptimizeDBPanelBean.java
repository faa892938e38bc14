package com.ibm.ldap.xcfg;

import com.ibm.aui.UserContext;
import com.ibm.aui.shared.CmUser;
import com.ibm.ldap.cfg.CfgProxy;
import com.ibm.ldap.cfg.LibInstUtils;
import com.ibm.ldap.db2.DB2Config;
import com.ibm.ldap.utils.Ldapxcfg;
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
 *
 *  This class provides the bean for the panel requested by the "Optimize Database"
 *  task.
 *
 *
 *
 * @see              UserTaskManager
 * @see              ColumnDescriptor
 * @see              DataBean
 *
 */
public class OptimizeDBPanelBean implements DataBean, TaskActionListener, Runnable {
    //
    // Declare private data
    //
    /* Properties of TaskMessages table. */
    private ItemDescriptor         m_idTaskMessages[];
    private ColumnDescriptor       m_cdTaskMessagesStructure[];
    private int                    m_iTaskMessagesSelection[];
    private String m_sstartTime;
    private String m_selapsedTime;

    /* Reference to global UserTaskManager */
    protected UserTaskManager   m_utm;

    protected  UserContext user ;


    /**
     * Rows of the Task Messages table. It is null until initBean runs, which is why several
     * callers catch NullPointerException.
     */
    protected Vector vTaskMessage;
    // number of elements in vTaskMessage:
    protected int iTaskMessage;
    protected MsgConsole Message;

    /**
     * Created only in optimize(); until then it is null, and methods reaching it rely on their
     * NullPointerException handlers.
     */
    private CfgProxy cfgProx;
    // Components
    private String proxyOutput;
    private String proxyFile;
    private BufferedReader in=null;


    /**
     * proxyOutput is the message data file that this panel appends to and replays. proxyFile is
     * the status file that CfgProxy reads the task state from.
     */
    public OptimizeDBPanelBean(){
        proxyOutput = Ldapxcfg.OPTIMIZEDBDATAFILE;
        proxyFile   = Ldapxcfg.OPTIMIZEDBSTATUSFILE;
    }


    //************************************************************************
    // This method will get/sync the expected capabilities of this bean.
    //
    // @return null
    // @ibm-private
    //
    //************************************************************************
    public Capabilities getCapabilities(){
        return (null);
    }

    //************************************************************************
    //   This method returns the current UTM.
    //
    //   @param  None
    //   @return UserTaskManager
    //   @ibm-private
    //************************************************************************
    public UserTaskManager getUTM () {
       return ( m_utm );
    }

    //************************************************************************
    //   This method sets the current UTM.
    //
    //   @param  UserTaskManager
    //   @return None
    //   @ibm-private
    //************************************************************************
    public void setUTM ( UserTaskManager utm ) {
       m_utm = utm;
    }

    //************************************************************************
    //   This method returns the current UserContext.
    //
    //   @param  None
    //   @return UserContext
    //   @ibm-private
    //************************************************************************
    public UserContext getUC ()
    {
      return ( user );
    }


    //************************************************************************
    //   This method sets the current UserContext.
    //
    //   @param  UserContext
    //   @return None
    //   @ibm-private
    //************************************************************************
    public void setUC ( UserContext uc )
    {
       user = uc;
    }

    //************************************************************************
    //   This method returns true if String is null or blank.
    //
    //   @param  String
    //   @return true if null or blank
    //   @ibm-private
    //************************************************************************
    public boolean checkIfNull(String tmp)
    {
        // A null argument returns true through the caught NullPointerException.
        try
        {
            if (tmp.trim().equals(null) || tmp.trim().compareTo("")==0)
                return true;
            else
                return false;
        }
        catch (NullPointerException e) {return true;}
    }

    //************************************************************************
    //   This method prints the state of the task.
    //
    //   @param  int state - Task's state
    //   @return None
    //   @ibm-private
    //************************************************************************
    public static void printTaskState(int state) {
        // These are the CfgProxy state codes this class compares by number: 0 error, 1 ready, 2
        // starting, 3 running, 4 stopping, 5 stopped.
        switch ( state ) {
            case  0:
                System.out.println(">> Task is in an Error State..");
                break;
            case  1:
                System.out.println(">> Task is ready.");
                break;
            case  2:
                System.out.println(">> Task is starting.");
                break;
            case  3:
                System.out.println(">> Task is running.");
                break;
            case  4:
                System.out.println(">> Task is stopping.");
                break;
            case  5:
                System.out.println(">> Task has stopped.");
                break;
            default:
                System.out.println(">> Task state unknown.");
                break;
        }
    }


    //************************************************************************
    //   This method recalculates the total elapsed time as hours, minutes
    //   and seconds and refreshes the elapsed and start time fields.
    //
    //   @param  none
    //   @return None
    //   @ibm-private
    //************************************************************************
    void manipulateCounter()
    {
        long elapsedTime;
        try
        {
            // Elapsed time arrives in milliseconds. Without a proxy it counts as zero, and the
            // method then returns before touching either field.
            elapsedTime = cfgProx.getElapsedTime();
        }
        catch (java.lang.NullPointerException e){elapsedTime=0;}

        long elapsedTimeHours = 0;
        long elapsedTimeMinutes = 0;
        long elapsedTimeSeconds = 0;

        // Convert milli seconds to seconds
        elapsedTime /= 1000;

        // Calculate Hours
        elapsedTimeHours = elapsedTime/3600;
        // Calculate the number of seconds left to the next hour/minute.
        elapsedTime = elapsedTime % 3600;
        // Calculate Minutes
        elapsedTimeMinutes = elapsedTime/60;
        // Calculate the number of seconds left to the minute.
        elapsedTime = elapsedTime % 60;
        // Seconds
        elapsedTimeSeconds = elapsedTime;

        // Nothing to show for a zero elapsed time
        if(elapsedTimeHours==0 && elapsedTimeMinutes==0 && elapsedTimeSeconds==0)
            return;

        try
        {
            // Fields are not zero-padded. For example 3,725,000 ms is 3725 s, which is 1 hour with
            // 125 s left, giving 2 minutes and 5 seconds, shown as "1:2:5".
            setelapsedTime(elapsedTimeHours+":"+elapsedTimeMinutes+":"+elapsedTimeSeconds);
            // Failures from the setter or from a missing manager are ignored, so the start time
            // below is still updated.
            if (!checkIfNull(getelapsedTime())) // check to see if it is an intialization phase
                m_utm.refreshElement("ElapsedTime");


        }
        catch (NullPointerException e){}
        catch (Exception ill){}

        // Reached only with a nonzero elapsed time, which means cfgProx was not null above.
        Date launchDate = cfgProx.getTaskStartTime();
        DateFormat df = null;
        try
        {
            // Without a user context the locale of a fresh CmUser is used.
            df = DateFormat.getDateTimeInstance( DateFormat.SHORT, DateFormat.SHORT, user.getLocale() );
        } catch (NullPointerException E){
            df = DateFormat.getDateTimeInstance( DateFormat.SHORT, DateFormat.SHORT, new CmUser().getLocale() );
        }
        setstartTime(df.format(launchDate));
        m_utm.refreshElement("StartTime");
    }

    //************************************************************************
    //   This method adds a new message to the Task Messages Table on screen.
    //
    //   @param  String message - The message added to the table
    //   @return None
    //   @ibm-private
    //************************************************************************
    void addTaskMessage(String message )
    {
        // Null or empty messages are not listed.
        if (checkIfNull(message)) // check for null or blank.
            return;

        try
        {
            vTaskMessage.add( message );
            // iTaskMessage is the row count reported to the table, so it must track the vector
            // size.
            iTaskMessage = vTaskMessage.size();
            try
            {
                m_utm.refreshElement ("TaskMessages");
                m_utm.ensureIndexIsVisible ("TaskMessages", vTaskMessage.size() - 1);
            }
            catch( java.lang.NullPointerException e ){}
        }
        catch( java.lang.NullPointerException e ){}
    }


    //************************************************************************
    //   This method appends a new message to the Datafile
    //
    //   @param  String message - The message added to the data file
    //   @return None
    //   @ibm-private
    //************************************************************************
    void updateDataFile(String message )
    {
        FileOutputStream out;
        try {
            // Opened in append mode, so messages accumulate until deleteFiles truncates the file.
            // A missing directory or write error silently drops the message.
            out = new FileOutputStream( proxyOutput, true );
            byte bytes[] = message.getBytes();
            try {
                out.write(bytes, 0, bytes.length );
                // Byte 10 is a line feed, so each message forms one line that initTaskMessages
                // reads back with readLine.
                int c = 10;
                out.write(c);
                out.close();
            }
            catch (IOException e) {
                try { out.close(); } catch (IOException ce) {}
            }
        }catch (FileNotFoundException fne) {}
    }


    //************************************************************************
    //   This method empties the temporary data file
    //
    //   @param  none
    //   @return None
    //   @ibm-private
    //************************************************************************
    void deleteFiles()
    {
        try{
            File f = new File(proxyOutput);
            // Opening without append truncates the data file to zero length.
            FileOutputStream out = new FileOutputStream(proxyOutput);
            out.close();
        }
        catch (Exception e){}
    }

    //************************************************************************
    //   This method is the main method that watches the messages streaming from
    //   the backend and updates the Task Messages table.
    //
    //   @param  none
    //   @return None
    //   @ibm-private
    //************************************************************************
    void updateTaskMessages( int state )
    {
        // Lists the messages, polls the task every 300 ms while it is starting or running and has
        // no return code 0, then posts a completion or failure line. That line is posted only if
        // the loop ran at least once.
        boolean bRan = false;
        long returnCode = -1L;

        //Code to handle the Elapsed/Start time Counter
        manipulateCounter();

        m_utm.setEnabled("StopButton", false);

       // For a task that is not running, or when no reader is open yet, the listed messages are
       // rebuilt from the data file.
       if ( checkTaskRunning() && in != null ) {    // it is already running
       }
       else
       { // else remove any old messages and initialize the data in the
         // Task Messages table
           initTaskMessages();
       }

        m_utm.setEnabled("StopButton", true);

        // starting to read what the backend is sending from the datafile.
        // using another thread to read from the output file, and set the task messages
        final OutputFileReaderThreadOptimize thread = new OutputFileReaderThreadOptimize(in,this);
        // non-daemon thread
        final Thread t1 = new Thread( thread );
        t1.start();

        // poll while the task is starting (2) or running (3)
        while ( (state == 2 || state == 3)
                                                            && !(returnCode==0) )
            {
                // The state is re-read each cycle; the state passed in only decides whether
                // polling starts at all.
                try{Thread.sleep(300);}catch(InterruptedException e){}
                state = cfgProx.getProxyState();
                returnCode=cfgProx.getTaskReturnCode();
                bRan = true;
            }


        final Thread tempThread = t1;
        // The reader thread is interrupted once polling ends; once it has stopped, the output it
        // has not read yet is listed here, before the task's last line.
        tempThread.interrupt();
        try { tempThread.join(); } catch (InterruptedException e) {}
        try { while (in.ready()) addTaskMessage(in.readLine()); } catch (Exception e) {}
        if (bRan)
        {
            if (returnCode==0){
                //set the message to ending the proxy file, now that the task has ended.
                addTaskMessage(Message.getValue("OptimizationComplete"));
                updateDataFile(Message.getValue("OptimizationComplete"));
            }
            else
            {
                //set the message to ending the proxy file, now that the task has ended.
                addTaskMessage(Message.getValue("FailedTaskStart"));
                updateDataFile(Message.getValue("FailedTaskStart"));
            }
            returnCode = 0;
        }


        // Once any message is listed, Optimize stays disabled until the table is cleared.
        if (iTaskMessage > 0) {
            m_utm.setEnabled("OptimizeButton", false);
        }
        m_utm.setEnabled ("ClearButton", true);
        m_utm.setEnabled ("StopButton", false);
        m_utm.setEnabled ("CloseButton", true);


    }

    //************************************************************************
    //   This method starts the task,updates the appropriate buttons,
    //   and checks to see if its already running.
    //
    //   @param  none
    //   @return None
    //   @ibm-private
    //************************************************************************
    public void optimize()
    {
        int state = -1;
        String configDir="";
        String filesep = File.separator;
        String proxy_exe_name =  Ldapxcfg.PROXYEXE;
        String proxy_task_name = Ldapxcfg.OPTIMIZEDB;

      // With no LDAP home configured, the user is told and the task window is disposed without
      // starting anything.
      if (checkIfNull(Ldapxcfg.LDAPHOME))
      {
          // LDAP configuration tool not installed
          // Tell customer task can't run.
          String str = Message.getValue("SWDNotInstalled");
          String caption = m_utm.getCaptionText ("Main");
          Message.displayMsg (str, caption, MsgConsole.ERROR, getUTM());
          m_utm.dispose ();
          return ; // didn't actually start the task.
      }


      cfgProx = new CfgProxy (proxy_exe_name, proxyFile, proxy_task_name );
      // The task may only be reset and started when it is ready or starting.
      state = cfgProx.getProxyState();

       // task is ready (1) or starting (2)
       if (state == 1 ||
                          state == 2 )
       {
          int retval = -1;

          // A reset result of 1 counts as success, and a successful start must leave the task
          // starting (2).
          retval = cfgProx.reset();
          //After reseting the proxy, the state of the task should be updated
          // then start the application.
          if ( retval == 1 )
          {
            state = cfgProx.start();
             // If returned state is other than 2 (starting) then something got messed up
             // Tell user task can't run.
            if ( state != 2 )
            {
                String str = Message.getValue("FailedTaskStart");
                String caption = m_utm.getCaptionText ("Main");
                Message.displayMsg(str, caption, Message.ERROR, getUTM());
                enableControls();
                return;
            }
            try
            {
                addTaskMessage(Message.getValue("StartOptimizing"));
                updateDataFile(Message.getValue("StartOptimizing"));
            }
            catch (Exception e){}
            //Code to handle the Elapsed/Start time Counter
            manipulateCounter();
          }
        else
        {
            String str = Message.getValue("FailedTaskReset");
            String caption = m_utm.getCaptionText ("Main");
            Message.displayMsg(str, caption, Message.ERROR, getUTM());
            state=-1;
            enableControls();
            return;
        }
      }
      else if (checkTaskRunning())
      {
          // A task is already running.  Tell customer can't run this task
          String str = Message.getValue("TaskAlreadyRunning");
          String caption = m_utm.getCaptionText ("Main");
          Message.displayMsg(str, caption, Message.INFO, getUTM());
      }

      //render screen elements appropriately.
      try
      {
          // Also reached when the initial state was neither ready nor starting. With a running
          // task, the panel then follows that task's progress instead of starting a new one.
          m_utm.setEnabled("OptimizeButton", false);
          m_utm.setEnabled("ClearButton", false);
          m_utm.setEnabled("StopButton", true);
          m_utm.setEnabled("CloseButton", false);
      }
      catch(Exception e){}

      //start constant reading from the data file.
      updateTaskMessages(state);

      // If task is done, then clear the data's files.
      if (!checkTaskValid())
        deleteFiles();

      // Method has ended.
    }

//************************************************************************
//   checks to see if its already running.
//
//   @param  none
//   @return Boolean - true if task is running
//                   - false otherwise
//   @ibm-private
//************************************************************************
    public synchronized boolean checkTaskRunning()
    {
        // Reads whichever status file proxyFile names at the time of the call.
        // isDependentTaskRunning relies on this when it swaps the field.
        Object data=null;

        try{
            File f = new File(proxyFile);
        }
        catch(Exception E){}

        CfgProxy statusProxy = new CfgProxy("",proxyFile,"");
        int state = statusProxy.getProxyState();

        if (state == 3)
        {
            // Task is running.
            return true;
        }
        else
            return false;
    }

        /**
     *
     * This method returns true if the current task is in a valid state, otherwise
     * it returns false.
     *
     * @return boolean - indication if the task is in a valid state.
     * @ibm-private
     */
    public synchronized boolean checkTaskValid()
    {
        boolean valid = false;
        // Any state other than ready or starting counts as valid, including error, stopped and
        // unknown codes. initBean uses this to decide whether to resume monitoring.
        CfgProxy statusProxy = new CfgProxy("",proxyFile,"");

        int state = statusProxy.getProxyState();


        // a ready (1) or starting (2) task is not valid
        if (state == 1 || state == 2)
            valid = false;
        else
            valid = true;

        return valid;
    }

   /**
     * method to verify that a database is configured and exists
     * for the associated instance
     *
     * @param
     * @return boolean
     * @ibm-private
     */
    public boolean checkDbValidity()
    {
        // Three checks in order; the first that fails shows its message and returns false.
        // getDbName fills sbInstName and getDbInstance fills sbHomeDir, and a nonzero rc means
        // failure.
        StringBuffer sbHomeDir = new StringBuffer("");
        StringBuffer sbInstName = new StringBuffer("");
        int rc = 0;
        rc = LibInstUtils.getDbName(sbInstName, Ldapxcfg.XCFG_ASSOCIATED_INSTANCE);
        if (rc!=0)
        {
            try {
            String str = Message.msgString("NoDBConf");
            String caption = m_utm.getCaptionText ("Main");
            Message.displayMsg(str, caption, Message.ERROR, m_utm);
            }
            catch (java.lang.NullPointerException e){}
            return( false ) ;
        }
        rc = LibInstUtils.getDbInstance(sbHomeDir, Ldapxcfg.XCFG_ASSOCIATED_INSTANCE);
        if (rc!=0)
        {
            try {
            String str = Message.msgString("NoInstanceAvailable");
            String caption = m_utm.getCaptionText ("Main");
            Message.displayMsg(str, caption, Message.ERROR, m_utm);
            }
            catch(NullPointerException npe){}
            return( false );
        }

        if (!DB2Config.DoesDatabaseExist(sbHomeDir.toString(),sbInstName.toString()))
        {
            try {
                String str = Message.msgString("NoDbAvailable");
                String caption = m_utm.getCaptionText ("Main");
                Message.displayMsg(str, caption, Message.ERROR, m_utm);
            }
            catch(java.lang.NullPointerException e){}
            return( false );
        }

        return( true );
    }

    /*
    * this method runs the thread that will optimize the database.
    *
    */
    public void run()
    {
        // Runs on its own thread. The order is: server stopped and no dependent task running, then
        // the database exists, then optimize.
        if (!verifyStart())
            return ; // didn't actually start the task.
        if (!checkDbValidity())
        {  // Initial checks are not succesful
           // checkDbValidity handled rendering messages to user.
           enableControls();
           return;
        }
        optimize();

    }

    /**
    * This method clears the Task Message table.
    *
    * @param None
    * @return None
    * @exception None
    * @ibm-private
    */
    public void clearTaskMessages()
    {
        // revise to clear Task Messages table
        iTaskMessage = 0;

        // The row count is reset before the vector, so the table never reports rows that are gone.
        try
        {
            vTaskMessage.removeAllElements();
        }
        catch(java.lang.NullPointerException e){}

        setstartTime(" ");
        setelapsedTime(" ");


        // If no task was started here, cfgProx is null after the refresh. The reset, file
        // truncation and button update are then skipped through the caught exception.
        try
        {
            m_utm.refreshAllElements();

            cfgProx.reset();
            deleteFiles();
            enableControls();

        }catch(java.lang.NullPointerException e){}
    }

    /**
    * This method stops the thread that is running in the backend. The data file
    * and task message table are not erased, any errors that occurred are not
    * checked yet.
    *
    * @param None
    * @return None
    * @exception None
    */
    public void stopTask()
    {
        // Only a running task is sent stop; otherwise the state as read is judged.
        int state = -1;
        state = cfgProx.getProxyState();
        if ( state == 3 ){ // running
          state = cfgProx.stop(); // return the final state
        }

        // anything other than stopping (4) or stopped (5) is a failure
        if ( !(state == 4 || state == 5) )
        {
            //Problem: can't return to stop the task.
            String strFailed = Message.msgString("TaskCannotBeStopped");
            String caption = m_utm.getCaptionText ("Main");
            Message.displayMsg(strFailed, caption, Message.ERROR, m_utm);
            disableControls();
            return;
        }


         //Set the stopbutton disabled and clear task
        if (iTaskMessage!=0)
        {
            // When messages are listed they stay on screen and the counter is refreshed one last
            // time.
            disableControls();
            m_utm.setEnabled("StopButton", false);
            manipulateCounter();
        }
        else
            clearTaskMessages();

        // The proxy is reset and the data file truncated in both branches; only the in-memory
        // table keeps the messages.
        cfgProx.reset();
        deleteFiles();

    }

    /**
    * This method implements the TaskActionEvent action listener.
    *
    * @param aEvent  TaskActionEvent.
    * @return None
    * @exception None
    */
    public void actionPerformed(TaskActionEvent aEvent)
    {
      String fName;
      try {
       fName = aEvent.getElementName();
      } catch ( java.lang.NullPointerException e ) { return; }

      if ( fName.compareTo("OptimizeButton")==0 )
      {
          disableControls();
          // Runs on a separate thread, so the polling loop in updateTaskMessages does not hold the
          // event thread.
          new Thread(this).start(); // runs the optimization.
      }
      else if ( fName.compareTo("ClearButton")==0 )
          clearTaskMessages();
      else if ( fName.compareTo("StopButton")==0 )
      {
          try
          {
            // A Stop before any task was started here meets a null cfgProx, and the exception is
            // ignored.
            stopTask();
          }catch(NullPointerException npe){}
      }


    } // end actionPerformed

    public void verifyChanges ()
    {
    }

    public void save () {
    }

    public void load () {

    }

    /**
    *    Reads the existing data file and fills the Task Messages table.
    */
    public void initTaskMessages ()
    {
        // A missing data file is created empty and then opened, so a fresh panel starts from an
        // empty file.
        InputStreamReader inData = null;
        if (in != null)
        {
            try { in.close(); } catch (IOException close_e) {}
        }
        try
        {
            inData = Ldapxcfg.getEncodedInputStreamReader(new FileInputStream(proxyOutput));
        }
        catch (FileNotFoundException notFnd)
        {
            try
            {
                OutputStreamWriter outData = new OutputStreamWriter(new FileOutputStream(proxyOutput));
                outData.close();
                outData = null;
                //try again and cast to buffered reader
                inData = Ldapxcfg.getEncodedInputStreamReader(new FileInputStream(proxyOutput));
                in = new BufferedReader(inData);
            }
            catch (IOException log_e){System.err.println(log_e);log_e.printStackTrace();}
        }catch (UnsupportedEncodingException use){System.err.println(use);use.printStackTrace();}
        // If no reader could be opened, BufferedReader throws on the null argument and the method
        // returns.
        try{
            in= new BufferedReader(inData);
        }catch (NullPointerException npe){return;}


        try
        {
            if (checkTaskValid())   // checking to see if the task has ended
            {
                // The file is replayed only when the task is not ready or starting. Each line is
                // listed as it is read, and the counter is refreshed after each one.
                boolean bNewAddition = false;
                String strMsg = "";

                // for smoother feel when initializing, iterate through the table, adding messages.
                while( !in.equals(null) && in.ready() ){
                    try{
                        strMsg = in.readLine();
                        addTaskMessage(strMsg);
                    }catch (Exception ill){} //just in case somehow the buffer was interrupted while reading
                    manipulateCounter();
                    bNewAddition = true;
                }

                // For a task that has finished: if nothing was read, the table and files are
                // cleared; otherwise the old messages stay listed with Optimize disabled.
                if (!checkTaskRunning())
                {
                    if (bNewAddition==false) // didn't update the messages
                        clearTaskMessages();
                    else
                        disableControls();
                }
            }
        }catch (IOException while_e){}

    } // end initTaskMessages

    public boolean verifyStart()
    {// check that slapd is not running.
        // A status of 1 means the directory server is running, and optimizing requires it to be
        // stopped.
        if (LibInstUtils.querySlapdStatus(Ldapxcfg.XCFG_ASSOCIATED_INSTANCE) == 1 )
        {//slapd is running
            try
            {
                String strMsg = Message.getValue("ServerToBeStopped");
                String caption = m_utm.getCaptionText ("Main");
                Message.displayMsg(strMsg, caption, Message.ERROR, m_utm);
                enableControls();
            }
            catch( java.util.MissingResourceException mre){}
            return false;
        }

        if (isDependentTaskRunning())
        {
            try
            {
                String strMsg = Message.msgString("DependentTaskRunning");
                String caption = m_utm.getCaptionText ("Main");
                Message.displayMsg(strMsg, caption, Message.ERROR, m_utm);
            }
            catch( java.util.MissingResourceException mre){}
            return false; }
        else
            return true;
    }

        /**
    *  This function checks whether one of the dependent tasks (backup, configure,
    *  import, export, restore, unconfigure or change log) is running.
    *  @exception None
    *  @ibm-private
    */
    public synchronized boolean isDependentTaskRunning()
    {
        // Stops at the first dependent task found running.
        boolean bTaskRunning = false;
        String oldProxyFile = new String(proxyFile);
        // set the status file temporarily to each dependent task's status file
        String[] valuesToSet = new String[] { Ldapxcfg.BACKUPDBSTATUSFILE,
                                              Ldapxcfg.CONFIGDBSTATUSFILE,
                                              Ldapxcfg.IMPORTLDIFSTATUSFILE,
                                              Ldapxcfg.EXPORTLDIFSTATUSFILE,
                                              Ldapxcfg.RESTOREDBSTATUSFILE,
                                              Ldapxcfg.UNCONFIGDBSTATUSFILE,
                                              Ldapxcfg.CHANGELOGSTATUSFILE };
        for (int i = 0; i<valuesToSet.length && !bTaskRunning;i++)
        {
            // proxyFile is swapped for each dependent task's status file and restored after the
            // loop. The status checks that read the field are synchronized, so they wait for it.
            proxyFile=valuesToSet[i];
            bTaskRunning=checkTaskRunning();
        }
        //
        // restore the original status file
        proxyFile = oldProxyFile;

        return bTaskRunning;
    }

    void disableControls()
    {
        // Only Optimize and Stop change here; Clear and Close keep their current state.
        m_utm.setEnabled ("OptimizeButton", false);
        m_utm.setEnabled ("StopButton", true);
    }

    void enableControls()
    {
        // Optimize always ends up enabled. Clear is enabled only when no task runs and the table
        // has rows, which requires vTaskMessage to be set.
        if (checkTaskRunning())
        {
            m_utm.setEnabled ("ClearButton", false);
            m_utm.setEnabled ("StopButton", true);
        }
        else
        {
            if (vTaskMessage.size()>0)
                m_utm.setEnabled ("ClearButton", true);
            else
                m_utm.setEnabled ("ClearButton", false);
            m_utm.setEnabled ("StopButton", false);
        }

        m_utm.setEnabled ("OptimizeButton", true);
    }

    public void initBean ()
    {
        // Loads the shared message bundle that every Message lookup in this class depends on.
        try{
            Message = new MsgConsole(getUC());
        }catch(java.lang.NullPointerException npe){
            setUC(new CmUser());
            Message = new MsgConsole(getUC());
        }

        //
        // Init private data.
        //
        m_idTaskMessages     = new ItemDescriptor[0];
        m_cdTaskMessagesStructure = new ColumnDescriptor[0];
        m_iTaskMessagesSelection = new int[0];
        m_sstartTime = "";
        m_selapsedTime = "";

        //New initialization of temporary variables
        vTaskMessage = new Vector();
        // The vector must exist before enableControls below reads its size.
        iTaskMessage = 0;


        // check for a running task:
        if (checkTaskValid()) { // the task is running and needs to be updated immediately
            // A task that is not ready or starting is resumed on a worker thread. run() repeats
            // the start checks, and optimize() then follows the existing task instead of starting
            // one.
            disableControls();

            m_utm.refreshAllElements();

            //after setting up the View, start the task.
            new Thread(this).start(); //starts a new thread to do the work.

        }else
            enableControls();

    } // end initBean




    public String getstartTime ()
    {
        // An empty or null value is stored back as a single space, so the field always gets a
        // non-empty string.
        if (checkIfNull(m_sstartTime))
            m_sstartTime = " ";
        return ( m_sstartTime );
    }

    public void setstartTime ( String s ) throws IllegalUserDataException
    {
        m_sstartTime = s;
    }

    public String getelapsedTime ()
    {
        if (checkIfNull(m_selapsedTime))
            m_selapsedTime = " ";
        return ( m_selapsedTime );
    }

    public void setelapsedTime ( String s ) throws IllegalUserDataException
    {
        m_selapsedTime = s;
    }


    public ColumnDescriptor[] getTaskMessagesRowStructure () {
        return ( m_cdTaskMessagesStructure );
    }

    public int getTaskMessagesRowStatus () {
        return ( 3 );
    }

    public int getTaskMessagesRowCount () {
        return ( iTaskMessage );
    }

    public ItemDescriptor[] getTaskMessagesRowAt ( int rowIndex ) {
        ItemDescriptor[] idRow = new ItemDescriptor[1];

        // A null vector or an out-of-range index returns null instead of throwing.
        try {
            idRow[0] = new ItemDescriptor (
                                (com.ibm.ui.framework.TaskImage)null,
                                vTaskMessage.elementAt( rowIndex ).toString());

            return ( idRow );
        }
        catch( java.lang.Exception e ) {
            return ( null );
        }
    }

    public void setTaskMessagesRowAt ( int rowIndex, ItemDescriptor[] id )
                                                     throws IllegalUserDataException {
        m_idTaskMessages = id;
    }

    public int[] getTaskMessagesSelection () {
        return ( m_iTaskMessagesSelection );
    }

    public void setTaskMessagesSelection ( int[] iIndex )
                          throws IllegalUserDataException {
        m_iTaskMessagesSelection = iIndex;
    }
} // end OptimizeDBPanelBean

/*
 * Drives a panel that imports an LDIF file into the directory's database. It checks preconditions,
 * builds a command line for one of three import modes and passes it to a CfgProxy, which launches
 * and tracks an external process. The process's output file is read back into a message list that
 * the panel displays. The UI framework moves panel values through the get/set pairs and sends
 * button presses to actionPerformed, which runs run() on a new thread; run() validates the setup,
 * then importLDIF starts the task and blocks in updateTaskMessages while output lines are
 * appended. The bean shares a reader on the output file, a message Vector with its count, and the
 * cfgProx handle across threads, and setUTM must precede initBean because every path there uses
 * m_utm.
 */
package com.ibm.ldap.xcfg;

import com.ibm.ldap.cfg.CfgProxy;
import com.ibm.ldap.cfg.LibInstUtils;
import com.ibm.ldap.db2.DB2Config;
import com.ibm.ldap.utils.Ldapxcfg;
import com.ibm.ldap.utils.OSQuery;
import com.ibm.ldap.utils.XUtils;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.DateFormat;
import java.util.Date;
import java.util.MissingResourceException;
import java.util.Vector;

public class ImportLDIFPanelBean implements DataBean, com.ibm.ui.framework.TaskActionListener, Runnable
{
    /**
     * Path of the LDIF file to import, taken from the "ImportPath" element or the browse dialog.
     */
    private String m_sImportPath;
    private ItemDescriptor m_idTaskMessages[];		// stores the current set of data
    private ColumnDescriptor m_cdTaskMessagesStructure[];  //  row structure
    private int m_iTaskMessagesSelection[];  //selected row indices

    /**
     * Text for the StartTime and ElapsedTime elements; the getters turn null or empty into a
     * single space so the field shows blank.
     */
    private String m_sstartTime;
    private String m_selapsedTime;
    /**
     * Only element 0 is read, and it is compared against "StandardImport", "DataValidation" and
     * "Bulkload" to pick the command.
     */
    private String m_sOptionListSelection[];
    /**
     * These three flags become -S yes, -A yes and -p yes, and only in Bulkload mode.
     */
    private boolean m_bSchemaCheck;
    private boolean m_bACLCheck;
    private boolean m_bPwdCheck;
    protected com.ibm.ui.framework.UserTaskManager m_utm; // user task manager
    protected com.ibm.aui.UserContext user = null;
    /**
     * Row count reported to the message list; set to vTaskMessage.size() after each add and zeroed
     * on clear.
     */
    protected int iTaskMessage;
    /**
     * Number of lines in the output file, measured before replaying it, so addTaskMessageInit can
     * refresh the list once at the last line.
     */
    protected int iLines;
    protected Vector vTaskMessage; //vector to store the task status
    /**
     * Supplies localized message text; created in initBean.
     */
    private MsgConsole Message; //object of MsgConsole class
    /**
     * When false, importLDIF adds -g to Standard and Bulkload commands.
     */
    private boolean boolRemTrailSpace = false;
    /**
     * Handle on the external import process; created in importLDIF and null until the first
     * import.
     */
    private CfgProxy cfgProx;
    /**
     * File the process writes messages to (passed after -W) and that the panel reads back.
     */
    private String proxyOutput;
    /**
     * Status file CfgProxy reads to report task state; isDependentTaskRunning points it at other
     * tasks' files for a while.
     */
    private String proxyFile;

    /**
     * Reader on proxyOutput, shared by initTaskMessages, the reader thread started in
     * updateTaskMessages and the drain loop after the task ends.
     */
    private BufferedReader in=null; //To read from the file
    /**
     * Replaced in importLDIF by the option selection array.
     */
    private String options[] = new String[2];

  /**
   * Set by CheckCodePage850 and used to decode the output file as Cp850.
   */
  private boolean isSingleByteOnNT = false;
  

    /**
     * Returns null, so the framework gets no capabilities object.
     */
    public Capabilities getCapabilities()  {
        return null;
    }
    /**
     * On Windows, a default locale language of Spanish, German, Italian, French or Portuguese sets
     * isSingleByteOnNT; nothing here sets it back to false.
     */
    protected void CheckCodePage850()
      {
          if (OSQuery.isWindows()==true) {
            String lg = java.util.Locale.getDefault().getLanguage();
            if (lg.equals("es")||lg.equals("de")||lg.equals("it")
              ||lg.equals("fr")||lg.equals("pt")) {
                    isSingleByteOnNT = true;
                }
          }
      }

    /**
     * Getter for property m_utm.
     * @return Value of property m_utm.
     */
    public com.ibm.ui.framework.UserTaskManager getUTM() {
        return m_utm;
    }

    /**
     * Setter for property m_utm.
     * @param m_utm New value of property m_utm.
     */
    public void setUTM(com.ibm.ui.framework.UserTaskManager m_utm) {
        this.m_utm = m_utm;
    }

    /**
     * Getter for property user.
     * @return Value of property user.
     */
    public com.ibm.aui.UserContext getUC() {
        return user;
    }

    /**
     * Setter for property user.
     * @param user New value of property user.
     */
    public void setUC(com.ibm.aui.UserContext user) {
        this.user = user;
    
    }
    /**
	 * Checks if the task message specified is null
	 */
    public boolean checkIfNull (String testString)
    {
	    // Null is caught through the NullPointerException from trim, and the exact empty string
	    // matches below; a string of only spaces returns false, since the empty test compares the
	    // untrimmed value.
	    try
	    {
		    if ((testString.trim().equals(null))||
			(testString.compareTo("")==0))
			return true;
		    else
			return false;
	    }
	    catch (NullPointerException e) {return true;}
    }

       /**
	*  Prints the task state
	* 	   Task's current state.  Could be one of the following
	*         The state of the task:
	*     <p>0 == ERROR
	*     <p>1 == READY
	*     <p>2 == STARTING
	*     <p>3 == RUNNING
	*     <p>4 == STOPPING
	*     <p>5 == STOPPED
	*
	*/
    public static void printTaskState ( int iTaskState)
    {
	// Output goes to standard output, not to the panel.
	switch (iTaskState)
	{
	    case 0: System.out.println ( ">> Task is in an Error State..");
		    break;
	    case 1: System.out.println ( ">> Task is ready.");
		    break;
	    case 2: System.out.println ( ">> Task is starting.");
		    break;
	    case 3: System.out.println ( ">> Task is running.");
		    break;
	    case 4: System.out.println ( ">> Task is stopping.");
		    break;
	    case 5: System.out.println ( ">> Task has stopped.");
		    break;
	    default: System.out.println ( ">> Task state unknown.");
	};
    }
    /*
     * This function refreshes the start time and stop time of the task
     */
    void manipulateCounter ()
    {
	// Turns the proxy's elapsed milliseconds into H:M:S for ElapsedTime, then formats the task
	// start time in the user's locale for StartTime; a null cfgProx gives a time of zero.
	long time;
	Date startTime;
	try
	{
	 time = cfgProx.getElapsedTime();
	}
	catch (NullPointerException e) {time = 0;}

	long timeSeconds, timeMinutes,timeHours;
	timeSeconds = 0;
	timeMinutes = 0;
	timeHours = 0;

	// Example: 3725000 ms gives 3725 s, then 1 hour with 125 s left, 2 minutes and 5 s, shown as
	// "1:2:5" with no zero padding.
	timeSeconds = (time / 1000);
 	timeHours = (timeSeconds / 3600);
 	timeSeconds %= 3600;
 	timeMinutes = (timeSeconds / 60);
	timeSeconds %= 60;

	// A zero time returns before the start time is read, so both fields keep their old text until
	// the task has run for at least a second.
	if (((timeHours == 0) &&
	    (timeMinutes == 0)) &&
	    (timeSeconds == 0))
	    return;

	try
	{
	    // Exceptions from the setter or the refresh are swallowed, so a missing manager does not
	    // stop the counter.
	    setelapsedTime((new StringBuffer().append(timeHours).append(":").append(timeMinutes).append(":").append(timeSeconds))
	    .toString());
	m_utm.refreshElement("ElapsedTime");
	}
	catch (NullPointerException e) {}
	catch (Exception e) {}

	// This part has no catch, so it needs cfgProx, user and m_utm to be set.
	startTime = cfgProx.getTaskStartTime ();
	setstartTime(DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT,
					user.getLocale()).format(startTime));
	m_utm.refreshElement("StartTime");
    }
	/**
	*Adds a task status message to the vector
	*and refreshes the display list container
	*/

    void addTaskMessage(String str)
    {
	// Null or empty lines are dropped; other lines are trimmed, appended, counted, then the list
	// is refreshed and scrolled to the newest row.
	if (checkIfNull(str)) return;
	try
	{
	    vTaskMessage.add(str.trim());
	    // getTaskMessagesRowCount reports iTaskMessage, so the count must match the vector before
	    // the refresh.
	    iTaskMessage = vTaskMessage.size();
	    try
	    {
		m_utm.refreshElement("TaskMessages");
    		m_utm.ensureIndexIsVisible("TaskMessages",
					vTaskMessage.size() - 1);
	    }
	    catch (NullPointerException e) {}
	}
	catch (NullPointerException e) {}

    }

	/**
	 *  This method adds the task messages to the vector
	 * when the panel is initialized(as the task is running)
	 * This avoids the refresh of the screen for every line
	*/

    void addTaskMessageInit(String str)
    {
	// Lowering iLines for a skipped line keeps the target equal to the lines actually added.
	// Example: 5 lines with one blank give a target of 4, and the refresh fires on the fourth
	// message.
	if (checkIfNull(str))
	{ iLines --; return;}
	try
	{
	    vTaskMessage.add(str.trim());
	    iTaskMessage = vTaskMessage.size();
	    // A single refresh at the last line replaces one refresh per line during replay.
	    if (iTaskMessage == iLines)
            {
		try
		{
		    m_utm.refreshElement("TaskMessages");
		    m_utm.ensureIndexIsVisible("TaskMessages",
					    vTaskMessage.size() - 1);
		}
		catch (NullPointerException e) {}
	    }
	}
	catch (NullPointerException e) {}

    }

    void deleteFiles(){
	// Opening proxyOutput for writing and closing it truncates the file to zero length rather than
	// removing it; errors are ignored.
	try
	{
	    File f = new File(proxyOutput);
	    FileOutputStream fs = new FileOutputStream(proxyOutput);
	    fs.close();
	}
	catch(Exception e){}
    }

	/**
	 * Clears the previous set of task messages (if any)
	 * Constructs the new messages by reading the file of import msgs
	*/

    void updateTaskMessages(int taskState)
    {
	    // Order: update the timer, reopen the output file with Stop disabled, start a reader
	    // thread, poll every 300 ms while the state is STARTING (2) or RUNNING (3), then interrupt
	    // the thread and drain what remains.
	    manipulateCounter();
	    m_utm.setEnabled("StopButton", false);
	    initTaskMessages();
	    m_utm.setEnabled("StopButton", true);

	    // The thread is handed the shared reader and this bean.
	    OutputFileReaderThreadImportLdif sct  = new OutputFileReaderThreadImportLdif(in, this);
	    Thread thrd = new Thread(sct);
	    thrd.start();
	    // The loop ends once the state leaves 2 and 3, for example on STOPPED (5) or ERROR (0).
	    while ((taskState == 2)||(taskState == 3))
	    {
	        try{
		     Thread.sleep(300);
		   }
	       catch(InterruptedException ie){}
	       taskState = (cfgProx.getProxyState ());
	       manipulateCounter( );
	    }
	    thrd.interrupt();
	    m_utm.setEnabled("StopButton", false);
	    try
	    {
		// Lines still buffered after the interrupt are added here with a 50 ms pause each, until
		// ready() reports nothing; then the reader is closed.
		while (true)
		{
    		    // A null reader throws NullPointerException here, which the outer catch absorbs
    		    // and so ends the drain.
    		    if (! (in.equals (null)) && (in.ready ()))
               	    {
			    String str = in.readLine();
			    try
			    {
				addTaskMessage(str);
			    }
			    catch (Exception e){}
			    try{
			         Thread.sleep(50);
                                }
		       	    catch(InterruptedException ie){}
                    }
		   else break;
		}
		in.close();
	    }
	    catch (Exception e){}
	    // Import stays disabled after a run that produced messages, so the user clears the panel
	    // before importing again.
	    if (iTaskMessage > 0) m_utm.setEnabled("ImportButton", false);
	    m_utm.setEnabled("ClearButton", true);
	    m_utm.setEnabled("CloseButton", true);
    }

    public void importLDIF()
    {
		// storeAllElements pushes panel values through this bean's setters before the option
		// selection is read.
		m_utm.storeAllElements();
		options = getOptionListSelection();

        String parms = "";
		String proxyPath = Ldapxcfg.PROXYEXE;
  	 	// Extra options used only by DataValidation mode.
  	 	String importNumParamsSkip = " -a parseonly -S only ";
		String runCmd = "";
        
		// runCmd is set only on Windows, where it is the shell that runs the batch file.
		if (OSQuery.isWindows())
			runCmd = Ldapxcfg.DB2CMD;

		/* Check if SWD is installed. If not and display the error to the User and exit*/
		if (checkIfNull(Ldapxcfg.LDAPHOME)){
			String Message1;
			String title;
			Message1 = Message.getValue("SWDNotInstalled");
			title = m_utm.getCaptionText("Main");
			MsgConsole.displayMsg(Message1, title, MsgConsole.ERROR, getUTM());
			// The panel is disposed here, so no controls are re-enabled.
			m_utm.dispose();
			return;
		}
		try
		{
		  setImportPath(m_utm.getValue("ImportPath"));
		}
		catch (NullPointerException e){}

		// Standard mode: -i file and -W output, with the path quoted on Windows so spaces survive;
		// for example a path of C:\a b.ldif becomes -i "C:\a b.ldif".
		if (options[0].compareTo("StandardImport") == 0)
		{
			if (OSQuery.isWindows())
				parms = new StringBuffer().append(Ldapxcfg.IMPORTLDIF).append(" -i ").
				append("\"").append(m_sImportPath).append("\"").
				append(" -W ").append(proxyOutput).toString();
			else
				parms = new StringBuffer().append(Ldapxcfg.IMPORTLDIF).append(" -i ").
				append(m_sImportPath).append(" -W ").append(proxyOutput).toString();

			// -g is added unless trailing-space removal is checked.
			if(!isremTrailSpace())
		  		parms = new StringBuffer().append(parms).append(" -g ").toString();
		}
		else if (options[0].compareTo("DataValidation") == 0 )
		{
			// On Windows the command goes into BATCHFILE and parms runs that file through runCmd
			// with /c /w; a write failure shows FailedTaskStart, re-enables controls and returns.
			if (OSQuery.isWindows())
			{
				try {
				File batchFile = new File(Ldapxcfg.BATCHFILE);
				String buffer = new StringBuffer().append(Ldapxcfg.BULKLOAD).append(" -i ").
				append("\"").append(m_sImportPath).append("\"").append(importNumParamsSkip).
				append(" -W ").append("\"").append(proxyOutput).append("\"").toString();

				FileWriter buf = new FileWriter(batchFile);
				buf.write(buffer);
				parms = new StringBuffer().append("\"").append(runCmd).append("\"").
				append(" /c ").append(" /w ").append(Ldapxcfg.BATCHFILE).toString();
				buf.close();
				}catch(Exception e){
					MsgConsole.displayMsg(Message.getValue("FailedTaskStart"), m_utm.getCaptionText("Main"), MsgConsole.ERROR, getUTM());
					enableControls();
					return;
				};
			}
			else
			{
				parms = new StringBuffer().append(Ldapxcfg.BULKLOAD).append(" -i ").
				append(m_sImportPath).append(importNumParamsSkip).
				append(" -W ").append(proxyOutput).toString();
			}
		}

		else if (options[0].compareTo("Bulkload") == 0 )
		{
			// Bulkload mode uses the same batch-file approach on Windows. Example: schema and ACL
			// checked with trailing-space removal off gives ... -W "out" -S yes -A yes -g.
			if (OSQuery.isWindows())
			{
				try{

				File batchFile = new File(Ldapxcfg.BATCHFILE);
				String buffer = new StringBuffer().append(Ldapxcfg.BULKLOAD).append(" -i ").
				append("\"").append(m_sImportPath).append("\"").
				append(" -W ").append("\"").append(proxyOutput).append("\"").toString();

				if(isSchemaCheck()) buffer = new StringBuffer().append(buffer).append(" -S yes ").toString();
				if(isACLCheck())buffer = new StringBuffer().append(buffer).append(" -A yes ").toString();
        			if(isPwdCheck()) buffer = new StringBuffer().append(buffer).append(" -p yes ").toString();
				if(!isremTrailSpace()) buffer = new StringBuffer().append(buffer).append(" -g ").toString();

				FileWriter buf = new FileWriter(batchFile);
				buf.write(buffer);
				// In this mode the batch file path is quoted inside the command, unlike the
				// DataValidation branch.
				parms = new StringBuffer().append("\"").append(runCmd).append("\"").
				append(" /c ").append(" /w ").append("\"").append(Ldapxcfg.BATCHFILE).
				append("\"").toString();
				buf.close();
				}catch(Exception e){
					MsgConsole.displayMsg(Message.getValue("FailedTaskStart"), m_utm.getCaptionText("Main"), MsgConsole.ERROR, getUTM());
					enableControls();
					return;
				};

			}
			else
			{
				// On other systems -W is appended last, after the option flags, while on Windows
				// it comes before them.
				parms = new StringBuffer().append(Ldapxcfg.BULKLOAD).append(" -i ").
				append(m_sImportPath).toString();

				if(isSchemaCheck()) parms = new StringBuffer().append(parms).append(" -S yes ").toString();
				if(isACLCheck())parms = new StringBuffer().append(parms).append(" -A yes ").toString();
        			if(isPwdCheck()) parms = new StringBuffer().append(parms).append(" -p yes ").toString();
				if(!isremTrailSpace()) parms = new StringBuffer().append(parms).append(" -g ").toString();

				parms = new StringBuffer().append(parms).append(" -W ").append(proxyOutput).toString();
			}
        }

		// When options[0] matches no mode, parms is still empty and the proxy gets no arguments.
		cfgProx = new CfgProxy(proxyPath, proxyFile, parms);
		int taskStatus = cfgProx.getProxyState();

		// From READY (1) or STARTING (2), reset must return 1 and start must return 2; otherwise
		// an error is shown, controls are re-enabled and the method returns.
		if ((taskStatus == 1) //Task is ready
		 || (taskStatus == 2)) // Task is starting
		{
			if (cfgProx.reset() != 1) // Reset State
			{
			    String Message1;
				String title;
				Message1 = Message.getValue("FailedTaskReset");
				title = m_utm.getCaptionText("Main");
				MsgConsole.displayMsg(Message1, title, MsgConsole.ERROR, getUTM());
				enableControls();
				return;
			}
			taskStatus = cfgProx.start();
			if (taskStatus != 2)
			{
			    String Message1;
				String title;
				Message1 = Message.getValue("FailedTaskStart");
				title = m_utm.getCaptionText("Main");
				MsgConsole.displayMsg(Message1, title, MsgConsole.ERROR, getUTM());
				enableControls();
				return;
			}
			manipulateCounter();
		}
		else if (checkTaskRunning())
		{
			String Message1;
			String title;
			Message1 = Message.getValue("TaskAlreadyRunning");
			title = m_utm.getCaptionText("Main");
			MsgConsole.displayMsg(Message1, title, MsgConsole.INFO, getUTM());
		}

		// Controls are locked before the blocking update; updateTaskMessages enables Clear and
		// Close again when it finishes.
		m_utm.setEnabled("ImportButton", false);
  		m_utm.setEnabled("ClearButton", false);

		m_utm.setEnabled("remTrailSpace", false);
	    m_utm.setEnabled("StandardImport", false);
	    m_utm.setEnabled("DataValidation", false);
	    m_utm.setEnabled("Bulkload", false);
	    m_utm.setEnabled("BulkloadOptions", false);
	    m_utm.setEnabled("StopButton", true);
		m_utm.setEnabled("CloseButton", false);
		m_utm.setEnabled("BrowseButton", false);

		updateTaskMessages(taskStatus);
		// If the status file still shows READY or STARTING after the wait, the output file is
		// truncated.
		if (!(checkTaskValid())) deleteFiles();
	} // End importLDIF()

    	/**
	 * Clears the task messages
	 * Deletes the import output file also
	 * Enables the appropriate buttons/options again
	 */

    	public void clearTaskMessages()
    	{
			// iTaskMessage is zeroed first, so the refresh below already shows an empty list even
			// though the vector is emptied afterward.
			iTaskMessage = 0;
            setstartTime(" ");
            setelapsedTime(" ");
            setImportPath("");
			setACLCheck(false);
			setPwdCheck(false);
			setSchemaCheck(false);
			// Steps run in order and the first exception ends the block, so later steps such as
			// deleteFiles are then skipped.
			try
			{
				m_utm.refreshAllElements();
				vTaskMessage.removeAllElements();
				enableControls();
				cfgProx.reset();
				deleteFiles();
			}
			catch (Exception e){}

			// The batch file left by a Windows DataValidation or Bulkload run is removed in its
			// own try, so the failures above do not block it.
			try{
            File del = new File(Ldapxcfg.BATCHFILE);
		if (del.exists())
                    del.delete();}catch(Exception ex){}
    	}

    	/**
	 * Stops the task i.e. importing
	 * Deletes the import output file
	 * Enables/disables the appropriate
	 * buttons/options
	 */

    	public void stopTask()
    	{
		// Only a RUNNING (3) task gets stop(); the result, or the unchanged state, must be
		// STOPPING (4) or STOPPED (5), or an error is shown and controls stay disabled.
		int taskStatus = (cfgProx.getProxyState());
		if (taskStatus == 3)
		    taskStatus = cfgProx.stop();
		if ((taskStatus != 4) &&
		    (taskStatus != 5))
		{
		    String str = MsgConsole.msgString("TaskCannotBeStopped");
		    String title = m_utm.getCaptionText("Main");
		    MsgConsole.displayMsg(str, title, MsgConsole.ERROR, m_utm);
		    disableControls();
		    return;
		}
		// With messages present the log is kept and only the timer is updated; with none the panel
		// is cleared. Either way the proxy is reset and the output file truncated.
		if (iTaskMessage != 0) {
		disableControls();
		m_utm.setEnabled("StopButton", false);
		manipulateCounter();
		}
		else
		    clearTaskMessages();
    		 cfgProx.reset();
	 deleteFiles();
    	}

    	/**
	 * Checks if the task is running.
	 * Called while initializing the panel
	 */
    	public synchronized boolean checkTaskRunning()
    	{
		// A new CfgProxy with no command reads proxyFile's state; the result is true only for
		// RUNNING (3). Being synchronized, it cannot run on another thread while
		// isDependentTaskRunning has proxyFile pointed at another task's file.
		int stat = 0;
		CfgProxy checkProx = new CfgProxy("", proxyFile, "");
		stat = checkProx.getProxyState();
		if (stat == 3)
		    return true;
		else
		    return false;
    	}

    	/**
	 * Checks if the state of the task is valid
	 * Called while initializing the panel
	 */
    	public synchronized boolean checkTaskValid()
    	{
		// False only for READY (1) or STARTING (2); ERROR, RUNNING, STOPPING, STOPPED and unknown
		// states all count as an earlier task whose output should be shown.
		int stat = 0;
		CfgProxy checkProx = new CfgProxy("", proxyFile, "");
		stat = checkProx.getProxyState();

		if ((stat == 2) //Task is starting
		 || (stat == 1)) // Task is ready
		    return false;
		else
		    return true;
    }

	public void run() {
    	    // Runs on a worker thread. Order: the server must be stopped and no dependent task
    	    // running, then the database must exist.
    	    if (verifyStart() == false) return;

	    if (checkDbValidity() == false) {
			enableControls();
			return;
		}

	    // The path checks apply only when no earlier task state exists; otherwise importLDIF is
	    // called directly to follow that task.
	    if (! checkTaskValid ()) {
		try{
	    	   setImportPath(m_utm.getValue("ImportPath"));
	    	}
	    	catch (NullPointerException e) {return;}

	        if (checkIfNull (m_sImportPath))
	        {
				try {
	            	String Message1 = Message.msgString ( "NoFileNameSpecified");
					String title = m_utm.getCaptionText("Main");
					MsgConsole.displayMsg(Message1, title, MsgConsole.ERROR, m_utm);
		    }
		    catch (NullPointerException e) {}
				enableControls();
	            return ;
	        }
	        else
            {
		    File fileName = new File(m_sImportPath);
		    // Only existence is checked before importing.
		    if (! (fileName.exists()))
		    {
				String Message1;
				String title;
				Message1 = Message.msgString("InvalidFileName");
				title = m_utm.getCaptionText("Main");
				MsgConsole.displayMsg(Message1, title, MsgConsole.ERROR, m_utm);
				enableControls();
				return;
		    }
		}

		importLDIF();
	    } // if(!(checkTaskValid()))
	    else
		importLDIF();
    }

	public boolean checkDbValidity() {
	StringBuffer strDBSuffix = new StringBuffer("");
	StringBuffer strDBName = new StringBuffer("");

	// A non-zero return from either lookup means that setting is missing for the associated
	// instance; each failure shows its own message and returns false.
	if (LibInstUtils.getDbName(strDBName, Ldapxcfg.XCFG_ASSOCIATED_INSTANCE) != 0) {
		try {
	       		String Message1 = Message.msgString("NoDBConf");
		   	String title = m_utm.getCaptionText("Main");
		   	MsgConsole.displayMsg(Message1, title, MsgConsole.ERROR, m_utm);
		}
		catch (NullPointerException e) {}
		return false;
	}

	if (LibInstUtils.getDbInstance(strDBSuffix, Ldapxcfg.XCFG_ASSOCIATED_INSTANCE) != 0){
	 try {
    		String Message1 = Message.msgString ( "NoInstanceAvailable");
		String title = m_utm.getCaptionText("Main");
		MsgConsole.displayMsg(Message1, title, MsgConsole.ERROR, m_utm);
	    }
	catch (NullPointerException e) {}
	    return false;
	}


	// The database must exist under the instance and name just looked up.
	if (!DB2Config.DoesDatabaseExist(strDBSuffix.toString(), strDBName.toString())) {
	   try{
	    	String Message1 = Message.msgString("NoDbAvailable");
		String title = m_utm.getCaptionText("Main");
		MsgConsole.displayMsg(Message1, title, MsgConsole.ERROR, m_utm);
	    } catch (NullPointerException e){}
		return false;
	   } else {
	   	return true;
	   }
	}

    	/**
	 * Utility function for handling events
	 */
public void actionPerformed(com.ibm.ui.framework.TaskActionEvent ev)
    {
        // An event with no element name returns at once.
        String elementName  = null;
		String sImportPath  = null;

		try {
		    elementName = ev.getElementName();
		}
		catch (NullPointerException e) {return;}

		// Panel values are stored into the bean before any button is handled.
		m_utm.storeAllElements();

    	if (elementName.compareTo("BrowseButton") == 0) {
    			try {
    				setImportPath(m_utm.getValue("ImportPath"));
    			}
    			catch (NullPointerException e) {}
	    		try {
	    			// A null or empty result from the dialog leaves the earlier path in place.
	    			sImportPath = Browse.getPath (0, 0);
	 		if (! checkIfNull (sImportPath)){
	    				setImportPath(sImportPath);
	    			}
	 		}
	 		catch (NullPointerException e) {}
	 		m_utm.refreshElement("ImportPath");
	 	}

    	else if (elementName.compareTo("ImportButton")==0) {
	        // Import needs the admin DN and password configured; the import then runs on its own
	        // thread so its waiting loops do not block event handling.
	        if(!isAdminDNAndPwdConfigured()) {
				enableControls();
				return;
			}
			disableControls();
		    try {
				new Thread(this).start();
		    }
		    catch (Exception e) {}
	    }

	    else if (elementName.compareTo("StopButton")==0) {
	    	try {

			// Stop before any import has no cfgProx; the NullPointerException is caught here.
			stopTask();
		    }
		    catch (NullPointerException e) {}

	    }
	    else if (elementName.compareTo("ClearButton")==0)
	    	clearTaskMessages();

    }

	private boolean isAdminDNAndPwdConfigured() {
		// Each lookup writes into a throwaway buffer; only the return code matters, and either
		// failure shows the same message.
		if(LibInstUtils.getAdminDN(new StringBuffer(""), Ldapxcfg.XCFG_ASSOCIATED_INSTANCE)!=0) {
			String errMsg = Message.getValue("CONFIGURED_ADMIN_DN_PWD_MANDATORY");
			XUtils.displayPopupMessage(errMsg, Message.getValue("ERROR"),
										Message, MsgConsole.ERROR, m_utm);
			return false;
		} else if (LibInstUtils.getAdminPW(new StringBuffer(""), Ldapxcfg.XCFG_ASSOCIATED_INSTANCE)!=0) {
			String errMsg = Message.getValue("CONFIGURED_ADMIN_DN_PWD_MANDATORY");
			XUtils.displayPopupMessage(errMsg, Message.getValue("ERROR"),
										Message, MsgConsole.ERROR, m_utm);
			return false;
		}
		return true;
	}

	/**
	 * No validation or saving is done here; values live in the bean's fields.
	 */
	public void verifyChanges() {}

	public void save() {}

	/**
	 * Sets the initial status of the panel controls.
	 * Reads the task messages (file) to open the
	 * reader stream
	 */

	public void initTaskMessages()
	{
		// Opens proxyOutput with Cp850 or the default charset; if the file is missing it creates
		// an empty one and opens that.
		java.io.InputStreamReader reader = null;
		try{
			CheckCodePage850();
			if (isSingleByteOnNT==true) {
				reader = new InputStreamReader(new FileInputStream(proxyOutput), "Cp850");
				} else {
				reader = new InputStreamReader(new FileInputStream(proxyOutput));
				}
		} catch(FileNotFoundException ex){
	    	    try{
		    	new OutputStreamWriter(new FileOutputStream(proxyOutput)).close();
            	reader = null;
            	if (isSingleByteOnNT==true) {
				reader = new InputStreamReader(new FileInputStream(proxyOutput), "Cp850");
				} else {
				reader = new InputStreamReader(new FileInputStream(proxyOutput));
				}

            	} catch (java.io.UnsupportedEncodingException e) {
					System.err.println(e);
					e.printStackTrace();
	    	   	} catch (java.io.IOException e) {
					System.err.println(e);
					e.printStackTrace();
	    	   	}
	    	} catch (java.io.UnsupportedEncodingException e) {
					System.err.println(e);
					e.printStackTrace();
			}

	    	try
		{
	    	 	// The new reader is set before the old one is closed, so the field never refers to
	    	 	// a closed reader; a null reader makes the BufferedReader constructor throw,
	    	 	// ending the method.
	    	 	BufferedReader old = in;
	    	 	in = new BufferedReader(reader);
	    	 	if (old != null) old.close();
		}
		catch (NullPointerException e){e.printStackTrace(); return;}
		catch (IOException e) {}


	    	try
	    	{
			// Existing output is replayed only when the status file shows a task past READY or
			// STARTING; the vector is replaced, so earlier messages are dropped.
			if (checkTaskValid ())
			{
			    boolean toClear = false;
			    iLines = countLines(proxyOutput);
			    vTaskMessage = new Vector(iLines);
			    while (true)
			    {
				if (! (in.equals (null)) && (in.ready ()))
				{
				    try
				    {
					String str = in.readLine ();
					addTaskMessageInit(str);
				    }
				    catch (Exception e) {}
				    toClear = true;
				} //if (!(in.equals(null))&&(in.ready()))
				else break;
 			}
			manipulateCounter();
			// Once the task has stopped, an empty replay clears the panel, while a non-empty one
			// keeps the log and locks inputs until Clear.
			if (! checkTaskRunning())
			{
			    if (toClear == false)
				clearTaskMessages();
			    else disableControls();
			}
	    	}
	    }
	    catch (IOException e) {}
	}

	/**
	 * Counts lines with readLine; on an error it prints it and returns the count so far, so an
	 * unreadable file gives 0.
	 */
	private int countLines(String filename)
	{
		java.io.BufferedReader bfr = null;
		String line;
		int lineCount = 0;

		try
		{
			bfr = new BufferedReader(new FileReader(filename));
			line = bfr.readLine(); // read
			while (line != null)
			{
			  lineCount ++;
			  line = bfr.readLine(); // read
		        }
		}
		catch (Exception e)
		{
			System.err.println (e);
		}
		finally
		{
			try { if (bfr != null) bfr.close(); } catch (IOException e) {}
		}
	return lineCount;
	}

	public boolean verifyStart() {
		// A status of 1 for the associated instance shows ServerToBeStopped and blocks the import.
		if (LibInstUtils.querySlapdStatus(Ldapxcfg.XCFG_ASSOCIATED_INSTANCE) == 1) {
			try {
				String Message1 = Message.getValue("ServerToBeStopped");
				String title = m_utm.getCaptionText("Main");
				MsgConsole.displayMsg(Message1, title, MsgConsole.ERROR, m_utm);
				enableControls();
			} catch (MissingResourceException e) {}
			return false;
		} // if

		// Another database task in RUNNING state also blocks the import.
		if (isDependentTaskRunning()) {
           	try {
            		String Message1 = Message.msgString ( "DependentTaskRunning");
		    	String title = m_utm.getCaptionText("Main");
		    	MsgConsole.displayMsg(Message1, title, MsgConsole.ERROR, m_utm);
		    } catch (MissingResourceException e) {} //catch
          	enableControls();
          	return false;
		} //if
		return true;
	} //verifyStart

/**
 * Points proxyFile at each other task's status file in turn and stops at the first one that is
 * RUNNING, then restores the import status file. Example: if the export status file shows 3, the
 * loop stops at index 2 and returns true.
 */
public synchronized boolean isDependentTaskRunning() {
        boolean result = false;
        String fileName = new String(proxyFile);
        String[] filesToCheck = new String[] {
            Ldapxcfg.BACKUPDBSTATUSFILE, Ldapxcfg.CONFIGDBSTATUSFILE,
            Ldapxcfg.EXPORTLDIFSTATUSFILE, Ldapxcfg.OPTIMIZEDBSTATUSFILE,
            Ldapxcfg.RESTOREDBSTATUSFILE, Ldapxcfg.UNCONFIGDBSTATUSFILE};

        for (int i = 0; i < filesToCheck.length && !result; ++i)
        {
            proxyFile = filesToCheck[i];
            result = checkTaskRunning();
        } //for
        proxyFile = fileName;
        return result;
    } //isDependentTaskRunning

	/**
	 * Locks the inputs and enables Stop; Clear and Close keep their current state.
	 */
	void disableControls() {
	     	m_utm.setEnabled("ImportButton", false);
	    	m_utm.setEnabled("ImportPath", false);
		m_utm.setEnabled("remTrailSpace", false);
    		m_utm.setEnabled("StandardImport", false);
    		m_utm.setEnabled("DataValidation", false);
    		m_utm.setEnabled("Bulkload", false);
    		m_utm.setEnabled("StopButton", true);
    	 	m_utm.setEnabled("BrowseButton", false);
    	}

	void enableControls() {
		// Stop and Clear follow the status file: while running, Stop is on and Clear off;
		// otherwise Clear is on only if messages exist, which needs vTaskMessage to be non-null.
		if (checkTaskRunning()) {
		    m_utm.setEnabled("ClearButton", false);
    		m_utm.setEnabled("StopButton", true);
	    }
	    else {
    		if (vTaskMessage.size() > 0)
		    	m_utm.setEnabled("ClearButton", true);
		    else m_utm.setEnabled("ClearButton", false);
    		m_utm.setEnabled("StopButton", false);
	    }
		m_utm.setEnabled("ImportButton", true);
		m_utm.setEnabled("ImportPath", true);
		m_utm.setEnabled("remTrailSpace", true);
		m_utm.setEnabled("OptionList", true);
		m_utm.setEnabled("StandardImport", true);
		m_utm.setEnabled("DataValidation", true);
		m_utm.setEnabled("Bulkload", true);
		m_utm.setEnabled("BulkloadOptions", true);
	    	m_utm.setEnabled("BrowseButton", true);
	}
	
	/**
	 * Sets only the two file paths; everything else waits for initBean.
	 */
	public ImportLDIFPanelBean()
	{
	    proxyOutput = Ldapxcfg.IMPORTLDIFDATAFILE;
        proxyFile = Ldapxcfg.IMPORTLDIFSTATUSFILE;
	}

	/**
	 * Resets the fields and message list, then either reattaches to an earlier task found in the
	 * status file by starting run() on a thread, or truncates the output file and enables the
	 * controls.
	 */
	public void initBean()
    	{
	    m_sOptionListSelection = new String[2];
	    m_sOptionListSelection[0] = "StandardImport";
    	    m_bSchemaCheck = false;
    	    m_bACLCheck = false;
    	    m_bPwdCheck =false;
	    m_sImportPath ="";

            m_idTaskMessages = new ItemDescriptor[0];
            m_cdTaskMessagesStructure = new ColumnDescriptor[0];
            m_iTaskMessagesSelection = new int[0]; //selected row indices

            m_sstartTime = "";
   	    m_selapsedTime = "";
	    vTaskMessage = new Vector();
	    iTaskMessage = 0;
	    try
	    {
		// If building MsgConsole with the current user context throws NullPointerException, a
		// default CmUser context is set and used instead.
		Message = new MsgConsole(getUC());
	    }catch(NullPointerException e){setUC(new com.ibm.aui.shared.CmUser());
							Message = new MsgConsole(getUC());}
	    if (checkTaskValid ())
	    {
		disableControls();
		m_utm.refreshAllElements();
		new Thread(this).start();
	    }
	    else
	    {
	    	    deleteFiles();
		    enableControls();
	    }

    	}

    	public String [] getOptionListSelection(){
		return m_sOptionListSelection;
    	}
    	public void setOptionListSelection(String [] selection) throws IllegalUserDataException{
		m_sOptionListSelection = selection;
    	}
    	public boolean isSchemaCheck()
    	{
        	return m_bSchemaCheck;
    	}
    	public void setSchemaCheck(boolean schemaCheck) throws IllegalUserDataException {
        	m_bSchemaCheck = schemaCheck;
    	}
    	public boolean isACLCheck()
   	{
        	return m_bACLCheck;
    	}
    	public void setACLCheck(boolean ACLCheck) throws IllegalUserDataException {
		m_bACLCheck = ACLCheck;
    	}
    	public boolean isPwdCheck()
    	{
        	return m_bPwdCheck;
    	}
    	public void setPwdCheck(boolean pwdCheck) throws IllegalUserDataException {
		m_bPwdCheck = pwdCheck;
    	}
    	public String getstartTime(){
		// Stores the single space back into the field, so later reads return it directly.
		if (checkIfNull(m_sstartTime)) m_sstartTime = " ";
		return m_sstartTime;
    	}
    	public void setstartTime(String startTime) throws IllegalUserDataException{
		m_sstartTime = startTime;
    	}
    	public String getelapsedTime(){
		if (checkIfNull(m_selapsedTime)) m_selapsedTime = " ";
		return m_selapsedTime;
    	}
    	public void setelapsedTime(String elapsedTime) throws IllegalUserDataException{
		m_selapsedTime = elapsedTime;
	}

    	public String getImportPath(){
		return m_sImportPath;
    	}
    	public void setImportPath(String importPath) throws IllegalUserDataException{
		m_sImportPath = importPath;
    	}

    	public ColumnDescriptor[] getTaskMessagesRowStructure()
	{
	    return m_cdTaskMessagesStructure;
 	}

	// return a value indicating whether the monitor data can be viewed or edited
    	public int getTaskMessagesRowStatus()
	{
	    // Always 3, whatever the list holds.
	    return 3;
	}

    // return the amount of data in the monitor

    public int getTaskMessagesRowCount()
    {
		// Reports iTaskMessage rather than the vector size; the two match after each add.
		return iTaskMessage;
    }

    /**
     * this method returns the ItemDescriptor of the task message at the given row index.
     * @param row an integer representing the index of row to be queried
     * @return the ItemDescriptor at the appropriate row or null.
     **/
    public ItemDescriptor[] getTaskMessagesRowAt(int row)
    {
	    // Each row holds one ItemDescriptor with the message text; a row outside the vector
	    // returns null.
	    ItemDescriptor id[] = new ItemDescriptor[1];
	    try
	    {
		id[0] = new ItemDescriptor(null,vTaskMessage.elementAt(row).toString());
		return id;
    	    }
    	    catch (Exception e) {return null;}

    }

    public void setTaskMessagesRowAt (int row,ItemDescriptor [] values) throws IllegalUserDataException
    {
	// The row index is ignored; the last values given replace the stored array.
	m_idTaskMessages = values;
    }
    /**
    * returns the panels selection model
    * @return indices of the selected rows
    */
    public int[] getTaskMessagesSelection()
    {
        return m_iTaskMessagesSelection;
    }
    public void setTaskMessagesSelection(int[] selection) throws IllegalUserDataException
    {
        m_iTaskMessagesSelection = selection;
    }

     public boolean isremTrailSpace(){
                return boolRemTrailSpace;
        }
        public void setremTrailSpace(boolean remTrailSpace) throws IllegalUserDataException{
                boolRemTrailSpace = remTrailSpace;
        }

    public void load(){}
}

/*
 * Runs a directory export to an LDIF file from a panel and shows the export command's output as a
 * live message list. The panel calls actionPerformed. The Export action checks the encryption
 * fields and then starts run() on a new thread. run() checks for conflicting tasks, the database
 * and the target path, then calls exportLDIF. exportLDIF builds the command line, drives a
 * CfgProxy through reset and start, and hands off to updateTaskMessages. updateTaskMessages polls
 * the proxy state while a reader thread tails the output file into vTaskMessage, which the table
 * getters read. initBean must run after setUTM, and if an earlier run left state behind it resumes
 * monitoring.
 */
package com.ibm.ldap.xcfg;

import com.ibm.aui.UserContext;
import com.ibm.aui.shared.CmUser;
import com.ibm.ldap.cfg.CfgProxy;
import com.ibm.ldap.cfg.LibCmdUtils;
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
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Vector;

/**
 * Acts as the panel's data bean, with getters and setters matched to element names such as
 * ExportPath, subtreeDN and TaskMessages. It is also the panel's action listener, and as a
 * Runnable it carries the validation and export sequence off the event thread.
 */
public class ExportLDIFPanelBean implements DataBean, TaskActionListener, Runnable {
	private String m_sExportPath;
	private String m_sSubtreeDN;
	/**
	 * Stores only what setTaskMessagesRowAt is given; table rows are built from vTaskMessage
	 * instead.
	 */
	private ItemDescriptor[] m_idTaskMessages;
	private ColumnDescriptor[] m_cdTaskMessagesStructure;
	private int[] m_iTaskMessagesSelection;
	private String m_sstartTime;
	private String m_selapsedTime;
	private boolean m_bOverwrite;
	private boolean m_bExportOpAttr;
	private boolean startTimer=false;

	protected UserTaskManager m_utm;
	protected UserContext user;
	protected String subtreeDN = null;
	/**
	 * Row count reported to the table; it is set to vTaskMessage's size after each add and reset
	 * to 0 by clearTaskMessages and initBean.
	 */
	protected int iTaskMessage;
	/**
	 * Expected number of lines to load, taken from countLines and lowered by one for each blank
	 * line skipped, so the single refresh in addTaskMessageInit fires on the last non-blank line.
	 */
	protected int iLines;
	protected Vector vTaskMessage;
	private MsgConsole Message;
	
	/**
	 * Created anew by each exportLDIF call and null before the first one, which is why several
	 * callers catch NullPointerException around it.
	 */
	private CfgProxy cfgProx;

	/**
	 * proxyOutput is the file the command writes its messages to (passed with -W); proxyFile is
	 * the status file a CfgProxy reads task state from.
	 */
	private String proxyOutput;
	private String proxyFile;
	/**
	 * Reader over proxyOutput, reopened by initTaskMessages and shared by the reader thread and
	 * the final drain loop in updateTaskMessages.
	 */
	private BufferedReader in=null;
	private String options[] =  new String[2];
	private boolean m_bExportAES;
	private String  m_sEncryptionSeed;
	private String  m_sEncryptionSalt;
	/**
	 * Set by CheckCodePage850 and never set back to false.
	 */
	private boolean isSingleByteOnNT=false ;

	public Capabilities getCapabilities() {
		return null;
	}
	

	/**
	 * On Windows with a default language of es, de, it, fr or pt, the output file is read as
	 * Cp850; every other case keeps the platform default charset.
	 */
	protected void CheckCodePage850(){
      		if(OSQuery.isWindows()){        
           		String locale = Locale.getDefault().getLanguage() ;
           		if (locale.equals("es") || locale.equals("de")||
			locale.equals("it") || locale.equals("fr") || 
			locale.equals("pt") ){
            			isSingleByteOnNT=true;
           		}
      		}
   	}

	public ExportLDIFPanelBean()
	{
		// Basically just initialize the input/output configuration files that will be used.
		proxyOutput = Ldapxcfg.EXPORTLDIFDATAFILE;
		proxyFile = Ldapxcfg.EXPORTLDIFSTATUSFILE;
	}

	public UserTaskManager getUTM() {
		return m_utm;
	}

	public void setUTM(UserTaskManager pUtm ) {
		m_utm = pUtm;
	}

	public UserContext getUC() {
		return user;
	}

	public void setUC( UserContext pUC ) {
		user = pUC;
	}

	/**
	 * A null argument reaches the catch through trim's exception. Otherwise the result is whether
	 * the trimmed text is empty, so "  " gives true and " a" gives false.
	 */
	public boolean checkIfNull( String stringToVerify ){

		try{
			if(((stringToVerify.trim()).equals(null))||(stringToVerify.trim().compareTo("")==0)){
			return true;
		} else {
			return false;
			}
		} catch (NullPointerException npe) {
			return true;
		}
	}

	/**
	 * Also toggles the Destination_Server_Group element, so m_utm must already be set;
	 * clearTaskMessages relies on this to disable the group when it clears the flag.
	 */
	public void setExportAES(boolean isExportAES)  throws IllegalUserDataException {
		 m_bExportAES = isExportAES;
		 if (m_bExportAES)
			 m_utm.setEnabled("Destination_Server_Group", true) ;
		 else
			 m_utm.setEnabled("Destination_Server_Group", false);
    }


	public boolean isExportAES() {
		 return m_bExportAES ;
    }

	public void setEncryptionSeed(String sEncryptionSeed)  throws IllegalUserDataException {
		 m_sEncryptionSeed = sEncryptionSeed;
    }
    
	public String getEncryptionSeed() {
		 return m_sEncryptionSeed ;
    }

	public void setEncryptionSalt(String sEncryptionSalt)  throws IllegalUserDataException {
		 m_sEncryptionSalt = sEncryptionSalt;
    }

	public String getEncryptionSalt() {
		 return m_sEncryptionSalt ;
    }


  /**
   * Maps proxy state codes to console text: 0 error, 1 ready, 2 starting, 3 running, 4 stopping, 5
   * stopped, anything else unknown. It touches no bean state.
   */
  public static void printTaskState(int proxyState)
   {
      switch (proxyState) {
         case 0:
            System.out.println("Task is in an Error State..");
            break;
         case 1:
            System.out.println("Task is ready.");
            break;
         case 2:
            System.out.println("Task is starting.");
            break;
         case 3:
            System.out.println("Task isrunning.");
            break;
         case 4:
            System.out.println("Task is stopping.");
            break;
         case 5:
            System.out.println("Task has stopped.");
            break;
         default:
            System.out.println("Task state unknown.");
            break;
      }
   }

	/**
	 * Turns the proxy's elapsed milliseconds into an unpadded h:m:s string. For example, 3725000
	 * ms gives 3725 s, so hours is 1, the remainder is 125, minutes is 2 and seconds is 5, giving
	 * "1:2:5". Hours are not wrapped, so 90000 s shows as "25:0:0".
	 */
	void manipulateCounter(){

		long runTime;

		try{
			runTime = cfgProx.getElapsedTime();
		} catch (NullPointerException npe) {
			// With no proxy yet, every part is zero and neither time field is refreshed.
			runTime = 0;
		}

		long days = 0, hours = 0, minutes = 0, seconds = 0;

		// Get the number of seconds and drop off any fractions of a second.
		long totalSeconds = runTime / 1000;

		// Calculate the hours, minutes, and seconds.
		hours = totalSeconds / 3600;
		totalSeconds %= 3600;
		minutes = totalSeconds / 60;
		seconds = totalSeconds % 60;

		// Runs of under one second leave both displayed times unchanged.
		if ((hours != 0)||(minutes != 0)||(seconds != 0)) {

			try{
				setelapsedTime(hours + ":" + minutes + ":" + seconds);
				if (checkIfNull(getelapsedTime())==false)
					m_utm.refreshElement("ElapsedTime");
			} catch (NullPointerException npe) {
			} catch (java.lang.Exception lang){
			}

			// The start time is formatted with short date and time styles in the user's locale;
			// this step sits outside the catch used for the elapsed time.
			Date startTime = cfgProx.getTaskStartTime();
			setstartTime(DateFormat.getDateTimeInstance( DateFormat.SHORT, DateFormat.SHORT, user.getLocale()).format(startTime));
			m_utm.refreshElement("StartTime");
		}

	}

    /**
     * Live-append path: blank lines are dropped, other lines are kept untrimmed, and the table
     * scrolls to the newest row after each add.
     */
    void addTaskMessage(String line) {

        if (checkIfNull(line)) return;
        try{
        vTaskMessage.add(line);
	    iTaskMessage=vTaskMessage.size();

        	try {
                		m_utm.refreshElement("TaskMessages");
                		m_utm.ensureIndexIsVisible("TaskMessages", vTaskMessage.size() - 1);
        	} catch (NullPointerException npe) {
        	}

    	} catch (NullPointerException npe){
    	}
    }

    /**
     * Bulk-load path used by initTaskMessages: lines are trimmed and the table is refreshed only
     * once, when the count reaches iLines. For example, a 5-line file with one blank line lowers
     * iLines to 4, and the refresh happens after the fourth add. vTaskMessage must start empty for
     * the count to meet iLines.
     */
    void addTaskMessageInit(String line) {

    	if (checkIfNull(line)) {
    		iLines--;
    		return;
    	}

        try{
        vTaskMessage.add(line.trim());
	    iTaskMessage=vTaskMessage.size();
            if (iTaskMessage==iLines){

            try{
            		m_utm.refreshElement("TaskMessages");
            		m_utm.ensureIndexIsVisible("TaskMessages", vTaskMessage.size() - 1);
            		} catch (NullPointerException npe) {
            	}
            }
        } catch (NullPointerException npe){
        }
    }

    /**
     * Truncates proxyOutput to zero length by opening it for writing and closing it; the file
     * itself stays, and any failure is ignored.
     */
    void deleteFiles(){

        try {
                File input = new File(proxyOutput);
                FileOutputStream output = new FileOutputStream(proxyOutput);


                output.close();

        } catch( Exception e ) {
        }

    }

	/**
	 * Reloads existing output, then watches the task until it leaves the starting or running
	 * state, and finally drains whatever output is left.
	 */
	void updateTaskMessages(int proxyState){
		manipulateCounter();
		// Button1, which actionPerformed routes to stopTask, stays disabled while the message list
		// is rebuilt.
		m_utm.setEnabled("Button1",false);

		initTaskMessages();

		m_utm.setEnabled("Button1",true);

		// The reader thread receives the same reader and this bean, so it shares `in` and
		// vTaskMessage with this method.
		OutputFileReaderThreadExportLdif readFile = new OutputFileReaderThreadExportLdif(in, this);
		Thread rft = new Thread(readFile);
		rft.start();


		//  Wait while the task is starting (2) or running (3)

		while (proxyState==2 ||
			 proxyState==3 ) {

			try {
				Thread.sleep(300);
			} catch (InterruptedException ignore) {
			}

			// The state passed in is only the caller's last known value; each poll, every 300 ms,
			// reads a fresh state from cfgProx.
			proxyState = cfgProx.getProxyState();

		}

		// The reader thread is interrupted before this method reads the remaining lines from the
		// shared reader itself.
		rft.interrupt();

		m_utm.setEnabled("Button1",false);

		try {
			// Drains lines only while the reader reports them ready, pausing 50 ms between them; a
			// null reader ends up in the outer catch.
			while (in.equals(null)==false && ( in.ready() ==true )){
				String outputLine = in.readLine();
				try {
					addTaskMessage(outputLine);
				} catch (java.lang.Exception e1) {
				}

				try {
					Thread.sleep(50);
				} catch (InterruptedException ignore) {
				}
			}
		} catch (java.lang.Exception e) {
			
		}

		// Export stays disabled while any messages are listed, so the list has to be cleared
		// before another export.
		if (iTaskMessage>0)
			m_utm.setEnabled("ExportButton",false);
		m_utm.setEnabled("ClearButton",true);

		m_utm.setEnabled("Button5",true);

	}

	/**
	 * Builds the command line from the base command plus -o path, an optional -s subtree, -W with
	 * the message file, optional -k seed and -t salt, and -j when operational attributes are not
	 * wanted. For example, path /tmp/a.ldif and subtree o=x, without AES and with the box
	 * unchecked, on a non-Windows system appends: -o /tmp/a.ldif -s "o=x" -W, then the message
	 * file, then -j.
	 */
	public void exportLDIF(){

        String fileSep = File.separator;

		String proxyExe = Ldapxcfg.PROXYEXE;
		String cmdLine = Ldapxcfg.EXPORTLDIF;

		// Process the directory the user wants to export.
		try{
			setSubtreeDN(m_utm.getValue("subtreeDN"));
		} catch (NullPointerException npe) {
		        setSubtreeDN(null);
		}
		subtreeDN = getSubtreeDN();

		// Stop early when LDAPHOME is not set.
		if (checkIfNull(Ldapxcfg.LDAPHOME))
		{
			String msg_str = MsgConsole.getValue("SWDNotInstalled");
			String cap_str = m_utm.getCaptionText("Main");
			MsgConsole.displayMsg(msg_str, cap_str, MsgConsole.ERROR, getUTM());
			m_utm.dispose();
			return;
		}

		// Make note of the path the user wants to export to.
		try {
			setExportPath(m_utm.getValue("ExportPath"));
			} catch (NullPointerException npe) {
			setExportPath(null);
			}

		// Construct the command line based upon provided arguments.
		if (OSQuery.isWindows())
		{
			// Only Windows gets quotes around the path.
			cmdLine += " -o \"" + m_sExportPath + '"';
		} else {
			cmdLine += " -o " + m_sExportPath;
		}

		if (checkIfNull(subtreeDN)==false) {
			cmdLine += " -s \"" + subtreeDN + '"';
		}

		cmdLine += " -W " + proxyOutput;

		if (isExportAES())  {
			 cmdLine += "  -k  " + getEncryptionSeed() + " -t " + getEncryptionSalt() + " ";
		}
		// Process the -j option.
		m_utm.storeElement("ExportOpAttr");
		if (!isExportOpAttr())
		{
			cmdLine += " -j ";
		}

		// Instantiate a proxy object and pass the command line to it.
		cfgProx = new CfgProxy(proxyExe, proxyFile, cmdLine);

		// Obtain the available proxy state and take the appropriate action(s).
		int proxyState = cfgProx.getProxyState();

		// 1 = ready, 2 = starting
		if ((proxyState == 1) ||
			(proxyState == 2))
		{
			if (cfgProx.reset() != 1)
			{
				String msg_str = MsgConsole.getValue("FailedTaskReset");
				String cap_str = m_utm.getCaptionText("Main");
				MsgConsole.displayMsg(msg_str, cap_str, MsgConsole.ERROR, getUTM());
				enableControls();
				return;
			}

			proxyState = cfgProx.start();
			if (proxyState != 2)
			{
				String msg_str = MsgConsole.getValue("FailedTaskStart");
				String cap_str = m_utm.getCaptionText("Main");
				MsgConsole.displayMsg(msg_str, cap_str, MsgConsole.ERROR, getUTM());
				enableControls();
				return;
			}

			// Refresh the start and elapsed time.
			manipulateCounter();
		} else if (checkTaskRunning()){
			String msg_str = MsgConsole.getValue("TaskAlreadyRunning");
			String cap_str = m_utm.getCaptionText("Main");
			MsgConsole.displayMsg(msg_str, cap_str, MsgConsole.INFO, getUTM());
		}
		m_utm.setEnabled("ExportButton",false);
		m_utm.setEnabled("ClearButton",false);
		m_utm.setEnabled("Button1",true);
		m_utm.setEnabled("Button5",false);
		m_utm.setEnabled("BrowseButton",false);
		// Blocks until the task leaves starting or running; that is acceptable because run() calls
		// this method on its own thread.
		updateTaskMessages(proxyState);

		// If the proxy is back at ready or starting after monitoring, the message file is
		// truncated.
		if (checkTaskValid()==false){
			deleteFiles();
		}
	}
	
	/**
	 * Resets every panel field and both times, empties the list, re-enables the controls, resets
	 * the proxy and truncates the message file.
	 */
	public void clearTaskMessages() {

		iTaskMessage=0;

		setExportPath("");
		setstartTime(" ");
		setelapsedTime(" ");
		setOverwrite(false);
		setExportOpAttr(false);
		setExportAES(false);
		setSubtreeDN("");
		setEncryptionSeed("");
		setEncryptionSalt("");

		try {
			m_utm.refreshAllElements();
			} catch (NullPointerException npe) {
			}

		try{
			// Emptying the list before enableControls makes ClearButton come out disabled. With no
			// proxy yet, the exception skips both the reset and the truncation.
			vTaskMessage.removeAllElements();

			enableControls();

			cfgProx.reset();
			deleteFiles();
		} catch (NullPointerException npe){
		}
	}

	/**
	 * Only a running task (3) is asked to stop, and a resulting state of 4 or 5 counts as success.
	 * If messages are listed, they stay on screen with the inputs locked; if not, the whole panel
	 * is cleared. With no proxy, the exception reaches actionPerformed, which ignores it.
	 */
	public void stopTask() {

		int proxyState = cfgProx.getProxyState();
		// 3 = running
		if (proxyState==3)
			proxyState = cfgProx.stop();
		// 4 = stopping, 5 = stopped
		if ((proxyState == 4)||(proxyState == 5)) {
			if (iTaskMessage!=0) {
				disableControls();
				m_utm.setEnabled("Button1",false);

				manipulateCounter();
			}
			else
				clearTaskMessages();
			cfgProx.reset();
			deleteFiles();
		} else {
			String msg_str = MsgConsole.msgString("TaskCannotBeStopped");
			String cap_str = m_utm.getCaptionText("Main");
			MsgConsole.displayMsg(msg_str, cap_str, MsgConsole.ERROR, m_utm);

			disableControls();
		}
	}

	/**
	 * A throwaway CfgProxy with empty executable and command is used only to read the state from
	 * the current proxyFile; the result is true only for state 3.
	 */
	public synchronized boolean checkTaskRunning(){

			CfgProxy cfgProxCheck = new CfgProxy("", proxyFile, "");
			int proxyState = cfgProxCheck.getProxyState();

			if ((proxyState == 3))
			return true;
			else
				return false;
	}

	/**
	 * Returns false only for ready (1) or starting (2). Callers treat true as an earlier or
	 * ongoing run whose output should be shown: initBean resumes monitoring, run skips the path
	 * checks, and exportLDIF keeps the message file.
	 */
	public synchronized boolean checkTaskValid(){

			CfgProxy cfgProxCheck = new CfgProxy("", proxyFile, "");
			int proxyState = cfgProxCheck.getProxyState();

			if ((proxyState == 1) ||
				(proxyState == 2))
			return false;
			else
				return true;
	}

	/**
	 * Checks run in order: dependent tasks, then the database, then path and overwrite. The path
	 * and overwrite checks apply only when checkTaskValid reports no earlier run; otherwise the
	 * method goes straight to exportLDIF, which then monitors instead of launching.
	 */
	public void run()
	{
		if (!verifyStart())
			return;

		if (!checkDbValidity())
		{
			enableControls();
			return;
		}

		// Check the state of the proxy to determine if starting a new export is valid.
		if (checkTaskValid() == false)
		{
			// Ensure that the export path is valid.
			try {
				// A null path from the panel becomes empty and is reported as NoFileNameSpecified.
				setExportPath(m_utm.getValue("ExportPath").trim());
				} catch (NullPointerException npe) {
				setExportPath("");
			}
			if (checkIfNull(m_sExportPath)){
				try {
					String msg_str = MsgConsole.msgString("NoFileNameSpecified");
					String cap_str = m_utm.getCaptionText("Main");
					MsgConsole.displayMsg(msg_str, cap_str, MsgConsole.ERROR, m_utm);
				} catch (NullPointerException npe){
				}
				m_utm.setEnabled("ExportButton",true);
				enableControls();
				// Bad input, simply return back to the Export LDIF panel.
				return;
			}

			File input = new File(m_sExportPath);
			// For an existing file, the user is asked to confirm unless Overwrite is already
			// ticked; any answer other than the localized Yes cancels the export.
			if (input.exists())
			{
				disableControls();

            	String[] choices = new String[3];
        	    choices[0] = MsgConsole.getValue("Yes");
            	    choices[1] = MsgConsole.getValue("No");
                	choices[2] = MsgConsole.getValue("Cancel");

                	String choice_str;

                	// Confirmation was not already asked via the panel, present warning message and options to the user.
                	if (!isOverwrite())
                	{
                    		String msg_str = "\"" +m_sExportPath.trim()+ "\"" +" "+ MsgConsole.msgString("ExportLDIFDestroy");
                    		String cap_str = m_utm.getCaptionText("Main");
						choice_str = MsgConsole.displayMsgRet(msg_str, cap_str, MsgConsole.WARN, m_utm, choices);

						if (choice_str.compareTo(MsgConsole.getValue("Yes")) != 0)
                    		{
							enableControls();
                    	    	// User selected "No" or "Cancel".
							return;
						}
                	}
            	}
		}

		// Export process will be started.
		exportLDIF();
	}

	/**
	 * Three checks in order: a database name is configured for the associated instance, an
	 * instance is found, and that database exists. A nonzero return code or a false existence
	 * check shows its own message and returns false.
	 */
	public boolean checkDbValidity() {
		StringBuffer dbInstance = new StringBuffer("");
		StringBuffer dbName = new StringBuffer("");

		if (LibInstUtils.getDbName(dbName,Ldapxcfg.XCFG_ASSOCIATED_INSTANCE)!=0) {
			try {
				String msg_str = MsgConsole.msgString("NoDBConf");
				String cap_str = m_utm.getCaptionText("Main");
				MsgConsole.displayMsg(msg_str, cap_str, MsgConsole.ERROR, m_utm);
			} catch (NullPointerException npe){
			}
			return false;
		}

		if (LibInstUtils.getDbInstance(dbInstance,Ldapxcfg.XCFG_ASSOCIATED_INSTANCE)!=0) {
			try {
				String msg_str = MsgConsole.msgString("NoInstanceAvailable");
				String cap_str = m_utm.getCaptionText("Main");
				MsgConsole.displayMsg(msg_str, cap_str, MsgConsole.ERROR, m_utm);
			} catch (NullPointerException npe){
			}
			return false;
		}


		if (!DB2Config.DoesDatabaseExist(dbInstance.toString(),dbName.toString()))
		{
			try {
				String msg_str = MsgConsole.msgString("NoDbAvailable");
				String cap_str = m_utm.getCaptionText("Main");
				MsgConsole.displayMsg(msg_str, cap_str, MsgConsole.ERROR, m_utm);
			} catch (NullPointerException npe){
			}
			return false;
		}
		return true;
	}

	/**
	 * Dispatches on the element name. The Export action checks the encryption fields here on the
	 * event thread and then runs the slower checks and the export on a new thread.
	 */
	public void actionPerformed(TaskActionEvent event){
		String control = null;
		try{
		control = event.getElementName();
		} catch (NullPointerException npe){}
		if (control.compareTo("BrowseButton")==0){
			try {
				// The typed path is read first, so it is kept when the browse dialog returns
				// nothing.
				setExportPath(m_utm.getValue("ExportPath"));
				} catch (NullPointerException npe) {
				}
			try{
				String outputPath=Browse.getPath(0, 1);
				if(!checkIfNull(outputPath))
					setExportPath(outputPath);
				} catch (NullPointerException npe){
				}
			m_utm.refreshElement("ExportPath");
		}
		else if (control.compareTo("ExportButton")==0)
		{
			if (! areAESFieldsValid())
			{
				enableControls();
				return;
			}
			disableControls();
			new Thread(this).start();
		}
		else if (control.compareTo("ClearButton")==0)
		{
			clearTaskMessages();
		} else if (control.compareTo("Button1")==0){
			try{
				stopTask();
			} catch (NullPointerException npe){}
		}
	}

	/**
	 * Reads seed and salt from the panel only when AES is on. Both must be non-blank, the seed
	 * must pass isValidEncryptionSeed, and the salt must pass isValidateSaltValue and be exactly
	 * 12 characters, so an 11-character salt shows INVALID_SALT.
	 */
	private boolean areAESFieldsValid() {
		
		if (! isExportAES())
			return true;

		try {
			m_sEncryptionSeed = m_utm.getValue("EncryptionSeed");
			m_sEncryptionSalt = m_utm.getValue("EncryptionSalt");
			}
		catch (Exception e) {
			}

		if ((isNull(getEncryptionSeed()))|| (isNull(getEncryptionSalt()))) {
			XUtils.displayPopupMessage(MsgConsole.getValue("SEED_SALT_MANDATORY"), m_utm.getCaptionText("Main"), Message, MsgConsole.ERROR,m_utm);
			return false ;
		}
		else if (! LibCmdUtils.isValidEncryptionSeed(getEncryptionSeed()) )  {
			XUtils.displayPopupMessage(MsgConsole.getValue("INVALID_SEED_STRING"), m_utm.getCaptionText("Main"), Message, MsgConsole.ERROR, m_utm);
			return false ;
		}
		else if ((! LibCmdUtils.isValidateSaltValue(getEncryptionSalt())) || (! (getEncryptionSalt().length() == 12) ) )  {
			XUtils.displayPopupMessage(MsgConsole.getValue("INVALID_SALT"), m_utm.getCaptionText("Main"), Message, MsgConsole.ERROR, m_utm);
			return false ;
		}
		return true ;
	}

	/**
	 * Same result as checkIfNull, but with an explicit null test.
	 */
	private boolean isNull(String str) {
		if (str == null)
			return true ;
		else if (str.trim().length() <= 0)
			return true ;
		else
		    return false ;
	}

	/**
	 * verifyChanges, save and load are empty DataBean callbacks.
	 */
	public void verifyChanges(){
	}

	public void save() {
	}

	/**
	 * Closes any earlier reader and opens the message file, creating it empty if it is missing.
	 * When an earlier or ongoing run exists, it loads every ready line into a fresh list and
	 * updates the times. If no task is running, an empty file clears the panel and a non-empty one
	 * leaves the output shown with the inputs locked.
	 */
	public void initTaskMessages() {

		InputStreamReader inputS=null;

		try {
			if (in != null) in.close();
		} catch (IOException ioe) {
		}

		try
                {
                        // Checked on every reload, so a changed default locale takes effect the
                        // next time the file is opened.
                        CheckCodePage850();
                        if(isSingleByteOnNT) {
                                inputS = new InputStreamReader(new FileInputStream(proxyOutput) , "Cp850");
                        } else {
                                inputS = new InputStreamReader(new FileInputStream(proxyOutput));
                        }
                }
                catch (FileNotFoundException e)
                {
                        try
                        {
                                OutputStreamWriter out = new OutputStreamWriter(new FileOutputStream(proxyOutput));
                                out.close();

                                String outputLine = null;

                                if(isSingleByteOnNT) {
                                        inputS = new InputStreamReader(new FileInputStream(proxyOutput) , "Cp850");
                                } else {
                                        inputS = new InputStreamReader(new FileInputStream(proxyOutput));
                                }
		
				in = new BufferedReader(inputS);
			} catch (UnsupportedEncodingException badEnc) {
				System.err.println(badEnc);
				badEnc.printStackTrace();
			} catch (IOException ioE) {
				System.err.println(ioE);
				ioE.printStackTrace();

			}
		} catch (UnsupportedEncodingException badEnc) {
			System.err.println(badEnc);
			badEnc.printStackTrace();
		}

		// If both opening attempts failed, inputS is null and the method returns without
		// reloading.
		try {
			in = new BufferedReader(inputS);
		} catch (NullPointerException npe) {
			return;
			}

		try {
			if (checkTaskValid()){

				boolean remainThere=false;
				//counts the number of lines in output file to be processed
				iLines=countLines(proxyOutput);

				//enough space in the vector is allocated for all lines from the output file
				vTaskMessage = new Vector(iLines);

				// A failure on one line is ignored and the loop continues; remainThere records
				// that at least one line was read.
				while (in.equals(null)==false && ( in.ready() ==true )){
					try {
						addTaskMessageInit(in.readLine());
					} catch ( java.lang.Exception read) {}
					remainThere=true;
				}

				manipulateCounter();
				if (checkTaskRunning()==false){

					if (remainThere==false)
						// the file is empty so, erase the previous reports from the form
						clearTaskMessages();
					else
						disableControls();
				}
			}
		} catch (IOException ioExc){
		}
	}

	/**
	 * Counts every line, blank ones included, using the default charset. For example, "a", blank,
	 * "b" counts 3, and addTaskMessageInit then lowers the target to 2. A read error prints and
	 * returns the count reached so far.
	 */
	private int countLines(String file) {

            BufferedReader br = null;
		int lines = 0;

		try {
		        br = new BufferedReader(new FileReader(file));

			String line = br.readLine();
			String lastnonwhite = null;

			while (line != null) {
				lines++;
				line = br.readLine();
			}

		} catch (Exception e) {
			System.err.println(e);
		} finally {
			try {
				if (br != null) br.close();
			} catch (IOException ioe) {
			}
		}

		return lines;
	}

	/**
	 * Any running dependent task blocks the export. If the message text is missing, the result is
	 * still false.
	 */
	public boolean verifyStart() {
		if (isDependentTaskRunning()) {
			try {
	       		String msg_str = MsgConsole.msgString("DependentTaskRunning");
	       		String cap_str = m_utm.getCaptionText("Main");
	       		MsgConsole.displayMsg(msg_str, cap_str, MsgConsole.ERROR, m_utm);
			} catch (MissingResourceException mre){}

			return false;
		}
		return true;
	}

	/**
	 * Points proxyFile at each listed status file in turn, stops at the first running task and
	 * restores the saved name. The checks it calls lock this same bean, so other callers of
	 * checkTaskRunning or checkTaskValid wait until proxyFile is restored.
	 */
	public synchronized boolean isDependentTaskRunning() {
		boolean running = false;
		String hold = new String(proxyFile);
		String[] tasks = { Ldapxcfg.CONFIGDBSTATUSFILE,
                         Ldapxcfg.IMPORTLDIFSTATUSFILE,
                         Ldapxcfg.OPTIMIZEDBSTATUSFILE,
                         Ldapxcfg.RESTOREDBSTATUSFILE,
                         Ldapxcfg.UNCONFIGDBSTATUSFILE };
		for (int i = 0; i < tasks.length && running == false; i++) {
			proxyFile = tasks[i];
			running = checkTaskRunning();
		}
		proxyFile = hold;
		return running;
	}
	
	/**
	 * Locks every input plus Export and Browse, but enables Button1 so a running task can still be
	 * stopped; ClearButton is left as it is.
	 */
	void disableControls(){

		m_utm.setEnabled("ExportButton",false);
		m_utm.setEnabled("BrowseButton",false);
		m_utm.setEnabled("ExportPath",false);
		m_utm.setEnabled("Overwrite",false);
		m_utm.setEnabled("ExportAES", false);
		m_utm.setEnabled("ExportOpAttr", false);
		m_utm.setEnabled("subtreeDN", false);
		m_utm.setEnabled("EncryptionSeed", false);
		m_utm.setEnabled("EncryptionSalt", false);
		m_utm.setEnabled("Button1", true);

	}
	
	/**
	 * While a task runs, Clear is off and stop is on. Otherwise Clear is on only when messages
	 * exist and stop is off. The seed and salt fields follow the AES flag, and vTaskMessage must
	 * not be null.
	 */
	void enableControls(){		
		m_utm.setEnabled("ExportButton",true);
		if(checkTaskRunning()){
			m_utm.setEnabled("ClearButton",false);
			m_utm.setEnabled("Button1",true);
		} else {
			if (vTaskMessage.size()>0){
				m_utm.setEnabled("ClearButton",true);
			}
			else
				m_utm.setEnabled("ClearButton",false);
			m_utm.setEnabled("Button1",false);
		}

			m_utm.setEnabled("BrowseButton",true);
			m_utm.setEnabled("ExportPath",true);
			m_utm.setEnabled("Overwrite",true);
			m_utm.setEnabled("ExportOpAttr", true);
			m_utm.setEnabled("subtreeDN", true);
			m_utm.setEnabled("ExportAES", true);
			if (isExportAES())  {
				m_utm.setEnabled("EncryptionSeed", true);
				m_utm.setEnabled("EncryptionSalt", true);
			}
			else {
				m_utm.setEnabled("EncryptionSeed", false);
				m_utm.setEnabled("EncryptionSalt", false);
			}
	}
	
	/**
	 * Needs m_utm already set. If MsgConsole throws because no user context was set, a new CmUser
	 * is used instead.
	 */
	public void initBean(){
		try {
			Message = new MsgConsole(getUC());
		} catch (NullPointerException npe) {
			setUC(new CmUser());
			Message = new MsgConsole(getUC());
		}

		// Initializing
		m_sExportPath = "";
		m_sSubtreeDN = "";
		m_idTaskMessages = new ItemDescriptor[0];
		m_cdTaskMessagesStructure = new ColumnDescriptor[0];
		m_iTaskMessagesSelection = new int[0];
		m_sstartTime = "";
		m_selapsedTime = "";
		m_bOverwrite = false;
		m_bExportOpAttr = false;
		vTaskMessage = new Vector<String>();
		iTaskMessage = 0;

		// An earlier or ongoing run is resumed on a new thread with the inputs locked; otherwise
		// the message file is truncated and the controls are enabled.
		if (checkTaskValid()){
			disableControls();
			m_utm.refreshAllElements();
			new Thread(this).start();
		}
		else {
			deleteFiles();
			enableControls();
		}
	
	}

	public boolean isOverwrite() {
		return m_bOverwrite;
	}

	public void setOverwrite(boolean overwrite) throws IllegalUserDataException {
		m_bOverwrite = overwrite;
	}
	public boolean isExportOpAttr() {
		return m_bExportOpAttr;
	}
	public void setExportOpAttr(boolean exportOpAttr) throws IllegalUserDataException {
		m_bExportOpAttr = exportOpAttr;
	}

	/**
	 * An empty or null start time is stored and returned as a single space; getelapsedTime does
	 * the same.
	 */
	public String getstartTime() {
		if(checkIfNull(m_sstartTime)){
			m_sstartTime=" ";
		}

		return m_sstartTime;
	}

	public void setstartTime(String startTime) throws IllegalUserDataException {
		m_sstartTime = startTime;
	}

	public String getelapsedTime() {
		if(checkIfNull(m_selapsedTime)){
			m_selapsedTime=" ";
		}

		return m_selapsedTime;
	}

	public void setelapsedTime(String elapsedTime) throws IllegalUserDataException {
		m_selapsedTime = elapsedTime;
	}

	/**
	 * Returns the path trimmed, and "" when it is null.
	 */
	public String getExportPath() {
		try {
			return (m_sExportPath.trim());
		} catch (NullPointerException npe) {
			return "";
		}
	}
	public void setExportPath(String pValue) throws IllegalUserDataException {
		m_sExportPath = (pValue);
	}
	public String getSubtreeDN() {
		return m_sSubtreeDN;
	}
	public void setSubtreeDN(String pValue) throws IllegalUserDataException {
		m_sSubtreeDN = pValue;
	}
	public ColumnDescriptor[] getTaskMessagesRowStructure() {
		return m_cdTaskMessagesStructure;
	}
	public int getTaskMessagesRowStatus() {
		return 3;
	}
	/**
	 * Uses iTaskMessage rather than the list size; the two match after each add and are both reset
	 * when the list is cleared.
	 */
	public int getTaskMessagesRowCount() {
		return iTaskMessage;
	}

	/**
	 * Builds a one-column row from the list entry; an index outside the list returns null.
	 */
	public ItemDescriptor[] getTaskMessagesRowAt(int index) {
		ItemDescriptor[] rowContent = new ItemDescriptor[1];

		try {
			rowContent[0] = new ItemDescriptor(null, vTaskMessage.elementAt(index).toString());
			return rowContent;
		}catch (java.lang.Exception e) { }
		return null;
	}

	public void setTaskMessagesRowAt(int row, ItemDescriptor[] rowContent) throws IllegalUserDataException {
		m_idTaskMessages = rowContent;
	}
	public int[] getTaskMessagesSelection() {
		return m_iTaskMessagesSelection;
	}
	public void setTaskMessagesSelection(int[] selectedRows) throws IllegalUserDataException {
		m_iTaskMessagesSelection = selectedRows;
	}
	public void load() {
	}
}

/*
 * Backs a UI panel that enables, modifies or removes change logging for the associated instance by
 * launching an external configuration command through CfgProxy and showing its output lines in a
 * message table. initBean reads the stored change log settings into the form fields, then either
 * reattaches to a task whose status file reports an active state or enables the controls. The
 * update button stores the form and runs run on a new thread; run validates the values and the
 * database, modifyChSettings builds and starts the command, and updateTaskMessages polls its state
 * while a reader thread and a final drain copy output lines into vTaskMessage. The fields
 * proxyFile, in and cfgProx are shared by these steps and the reader thread, and buttons are
 * toggled through the UserTaskManager by element name.
 */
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

public class EnableChgLogPanelBean implements DataBean, TaskActionListener, Runnable
{
	
	/**
	 * Radio selection for the entry limit; element 0 is "String2" when the stored limit is zero
	 * and "Group6" otherwise, and run forces the limit to 0 when it reads "String2".
	 */
	private String m_sMaxLogEntiresgSelection[] = new String[2];

	/**
	 * Entry limit backing the MaxEntries field; initBean fills it from the stored settings, or
	 * 1000000 when none is stored.
	 */
	private int m_dMaxEntries;

    /**
     * Radio selection for the age limit; element 0 is "String3" when the stored age is zero and
     * "Group3" otherwise, and run zeroes days and hours on "String3".
     */
    private String m_sMaxAgegroupSelection[] = new String[2];

   	/**
   	 * Age limit split into days and hours; run rejects days outside 0..65535 and hours outside
   	 * 0..24 before they are sent with -y and -h.
   	 */
   	private int MaxDays,
				MaxHours;

    /**
     * Backing arrays for the message table; initBean resets them to empty, while the rows
     * themselves come from vTaskMessage.
     */
    private ItemDescriptor m_idTaskMessages[];

    private ColumnDescriptor m_cdTaskMessagesStructure[];

    private int m_iTaskMessagesSelection[];

    /**
     * Display strings filled by manipulateCounter; their getters turn null or empty into a single
     * space.
     */
    private String m_sstartTime;

    private String m_selapsedTime;

 	/**
 	 * State of the enable checkbox; run configures the change log when it is true and removes it
 	 * when it is false.
 	 */
 	private boolean m_bEnableChangeLog;

    /**
     * Limit sent with -m; copied from m_dMaxEntries by initBean and again by run after the form is
     * stored.
     */
    private int MaxNumEntries;


	protected UserTaskManager m_utm;

    protected UserContext user;

	/**
	 * Output lines of the task in arrival order; iTaskMessage follows its size and is the row
	 * count the table reports.
	 */
	protected Vector vTaskMessage;

	protected int iTaskMessage;

	/**
	 * Result of isChangeLogConfigured read in initBean, used to preset the checkbox.
	 */
	protected boolean changeLogConfigured;

	protected StringBuffer changeLogName;
    
    private MsgConsole Message;  //For putting up messages here
    

	/**
	 * Proxy for the current command, replaced on each modifyChSettings call and null before the
	 * first, which is why several callers catch NullPointerException.
	 */
	private  CfgProxy cfgProx;
    /**
     * File the command writes its output to; passed with -b, read by initTaskMessages and
     * truncated by deleteFiles.
     */
    private String proxyOutput;
    /**
     * Status file through which CfgProxy reports the task state; isDependentTaskRunning repoints
     * it for a while and restores it.
     */
    private String proxyFile;
    
	/**
	 * Reader over proxyOutput, reopened by initTaskMessages and shared with the
	 * OutputFileReaderThreadChangeLog thread.
	 */
	private BufferedReader in = null;
	/**
	 * Buffers filled by queryChangeLogInfo in initBean; only maxentries and maxage feed the form.
	 */
	private StringBuffer
	instance = new StringBuffer (""),
	clogname = new StringBuffer (""),
	dbuserid = new StringBuffer (""),
	dbuserpw = new StringBuffer (""),
	maxentries = new StringBuffer (""),
	maxage = new StringBuffer ("") ;

	public EnableChgLogPanelBean ()
	{
		changeLogName = new StringBuffer () ;
		changeLogName.append("ldapclog");
        proxyOutput = Ldapxcfg.CHANGELOGDATAFILE;
        proxyFile = Ldapxcfg.CHANGELOGSTATUSFILE;
	}
	
	public Capabilities getCapabilities()
	{
		return null;
	}
   
	public UserTaskManager getUTM()
	{
		return m_utm;
	}
	
	public void setUTM(UserTaskManager m_utm)
	{
		this.m_utm = m_utm;
	}
	
	public UserContext getUC ()
	{
		return user ;
	}
	
	public void setUC (UserContext user)
	{
		this.user = user ;
	}

	/**
	 * Prints a label for a proxy state code; the same codes drive the checks below, where 1 is
	 * ready, 2 starting, 3 running, 4 stopping and 5 stopped.
	 */
	public static void printTaskState(int state)
	{
		switch(state)
		{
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
				System.out.println("Task is running.");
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
	 * Turns the proxy's elapsed milliseconds into an h:m:s string without zero padding, e.g.
	 * 3725000 ms gives 3725 s, 1 hour, remainder 125, so "1:2:5", then refreshes the start time
	 * from the proxy.
	 */
	void manipulateCounter()
	{
		long l = 0;
		try
		{
			 // With no proxy yet the elapsed time counts as zero, so the early return below skips
			 // both refreshes.
			 l = cfgProx.getElapsedTime();
		}
		catch (NullPointerException npe)
		{
			l = 0;
		}
		long currSeconds,seconds,minutes,hr;
		currSeconds = seconds = minutes = hr = 0 ;

		long secs = l/1000;
		long Hours = secs/3600;
        long remainder = secs%3600;

        minutes = remainder/60;

        seconds = remainder%60;

 		// A zero elapsed time leaves both displayed times untouched.
 		if (Hours ==0 && minutes == 0 && seconds == 0 )
			return;

		try
		{

			setelapsedTime(Hours+":"+minutes+":"+seconds);
			
			if (!checkIfNull(getelapsedTime ()))
				m_utm.refreshElement("ElapsedTime");
		}
		catch (NullPointerException ex)
		{
		}
		catch (Exception ex)
		{

		}
		Date taskStart;

		taskStart = cfgProx.getTaskStartTime();

		// Start time is formatted with short date and time styles in the user's locale.
		setstartTime((DateFormat.getDateTimeInstance (DateFormat.SHORT,
										DateFormat.SHORT, user.getLocale ())).format (taskStart));		

		m_utm.refreshElement("StartTime"); 

	}

	/**
	 * Appends one output line and scrolls the table to it; null and empty strings are dropped,
	 * while lines made only of spaces are kept because the empty check compares the untrimmed
	 * string.
	 */
	void addTaskMessage(String m)
	{
		if (checkIfNull(m))
			return;

		try
		{

			vTaskMessage.add(m);

			// Row count is raised only after the add so the refresh sees the new row.
			iTaskMessage = vTaskMessage.size();
			try
			{

				m_utm.refreshElement("TaskMessages");
				
				m_utm.ensureIndexIsVisible("TaskMessages",vTaskMessage.size() - 1);
			}
			catch (NullPointerException ex)
			{

			}
		}
		catch (NullPointerException ex)
		{
			
		}

	}

	/**
	 * Empties the output file rather than removing it: opening a FileOutputStream on it and
	 * closing it truncates or creates it; errors are ignored.
	 */
	void deleteFiles ()
	{
		try
		{
		    File outputFile = new File(proxyOutput);
		    new FileOutputStream(proxyOutput).close();
 
		}
		catch (Exception ex)
		{
		}
	}

	/**
	 * Reopens the output reader, starts the reader thread, polls every 300 ms while the state is
	 * starting or running, then stops the thread and reads any lines still buffered.
	 */
	void updateTaskMessages (final int state)
	{

		manipulateCounter();
		
		initTaskMessages();

		// The thread reads from the same reader; after it is interrupted, the loop below picks up
		// what remains.
		Runnable r2 = new OutputFileReaderThreadChangeLog(in, this);
   	   	Thread t2 = new Thread(r2);

		t2.start();

    	int i = state;

		// wait while the task is starting (2) or running (3)
		while (i == 2 || i == 3)
		{
			try
			{
				Thread.sleep(300);
			}
			catch (InterruptedException iex)
			{

			}
			i= cfgProx.getProxyState();
		}

 		t2.interrupt();

		m_utm.setEnabled("StopButton",false);

		try
		{
			// Draining ends as soon as ready reports no input available, with a 50 ms pause
			// between lines.
			while ((!in.equals(null)) && in.ready())
 			{
 				String msg = in.readLine();

				try
				{
 					addTaskMessage(msg);
 				}
 				catch (Exception ex)
				{
				}
				try
				{
					Thread.sleep(50);
				}
				catch (InterruptedException e)
				{
				}
			}
		}
		catch (Exception x)
		{
		}
		// When any message was collected, UpdateButton stays off until ClearResults, whose
		// enableControls call turns it back on.
		if (iTaskMessage > 0)
		{
    		m_utm.setEnabled("UpdateButton",false);
		}

		m_utm.setEnabled("ClearResults",true);
		m_utm.setEnabled("Button5",true);
	}

	/**
	 * True for null, caught as NullPointerException, and for the exact empty string.
	 */
	public boolean checkIfNull(String string)
	{
		try
		{
			if (string.trim().equals(null) || string.compareTo("") ==0 )
					return true;
			return false;
		}
		catch (NullPointerException e)
		{
			return true;
		}	
	}


	/**
	 * Action 0 and action 1 both build CONFIG_CHG_LOG with -m, -y and -h; action 2 builds
	 * UNCONFIG_CHG_LOG; any other action, such as run's 3, leaves only " -b" and the output file.
	 * With 5000 entries, 2 days and 3 hours the arguments are "-m 5000 -y 2 -h 3 -b" followed by
	 * proxyOutput.
	 */
	public void modifyChSettings (int action)
   	{

		String
		space = File.separator,
		config_chlog = Ldapxcfg.PROXYEXE,
	   	cmd = "";

		// Without a product home the panel shows an error and is disposed.
		if (checkIfNull(Ldapxcfg.LDAPHOME)) 
		{
        	String msg = Message.getValue("SWDNotInstalled");
        	String title = m_utm.getCaptionText("Main");
        	Message.displayMsg(msg,title,Message.ERROR,getUTM());
        	m_utm.dispose();	    	
        	return;
		}

        if(action == 0)
        {
			try
			{
				cmd = Ldapxcfg.CONFIG_CHG_LOG + " -m " + MaxNumEntries;
			}
			catch (NullPointerException ne)
			{
				cmd = Ldapxcfg.CONFIG_CHG_LOG + " -m " + "0";
			}

			try
	        {
	        	cmd = cmd + " -y " + MaxDays ;
	        }
	        catch (NullPointerException ex)
	        {
	        	cmd = cmd + " -y 0";
	        }

			try
	        {
	         	cmd = cmd + " -h " + MaxHours;
	        }
	        catch (NullPointerException ex)
	        {
	        	cmd = cmd + " -h 0";
			}

		}
		else if (action == 1)
		{
			try
			{
				cmd = Ldapxcfg.CONFIG_CHG_LOG + " -m " + MaxNumEntries;
			}
			catch (NullPointerException ne)
			{
				cmd = Ldapxcfg.CONFIG_CHG_LOG + " -m " + "0";
			}

			try
	        {
	        	cmd = cmd + " -y " + MaxDays ;
	        }
	        catch (NullPointerException ex)
	        {
	        	cmd = cmd + " -y 0";
	        }

			try
	        {
	         	cmd = cmd + " -h " + MaxHours;
	        }
	        catch (NullPointerException ex)
	        {
	        	cmd = cmd + " -h 0";
			}
        }
        else if (action == 2)
        {
	        cmd = Ldapxcfg.UNCONFIG_CHG_LOG ;
        }
        cmd = cmd + " -b " + proxyOutput;
        
        // The proxy runs PROXYEXE with the built arguments and reports through proxyFile.
        cfgProx = new CfgProxy(config_chlog,proxyFile,cmd);
        
       	int state = cfgProx.getProxyState ();

       	// A state other than ready or starting means a task already exists, so nothing is started;
       	// the message appears only when it is running, and control still falls through to watch
       	// its output.
       	if(state!=1 && state!=2)
		{
			if(checkTaskRunning())
			{
	    		String message = Message.getValue("TaskAlreadyRunning");
				String title = m_utm.getCaptionText("Main");
	            Message.displayMsg(message ,title,Message.INFO,getUTM());
			}
		}
		else
        {        	
			int rc = 0;

			// The proxy must reset to ready (1) and then start into starting (2); either failure
			// shows an error and returns the form to editable.
			rc = cfgProx.reset ();

			if(rc!=1)
			{
			  	String message = Message.getValue("FailedTaskStart");
	   			String title = m_utm.getCaptionText("Main");
            	Message.displayMsg(message,title,Message.ERROR,getUTM());
            	enableControls () ;
            	return;
			}
			state = cfgProx.start ();

			if (state!=2)
			{
				String message = Message.getValue("FailedTaskStart");
	   			String title = m_utm.getCaptionText("Main");
            	Message.displayMsg(message,title,Message.ERROR,getUTM());
            	enableControls () ;
            	return;
			}			
   			manipulateCounter ();
		}

        m_utm.setEnabled("UpdateButton",false);
        m_utm.setEnabled("Button5",false);
		m_utm.setEnabled("StopButton",true);
		m_utm.setEnabled("ClearResults",false);
		m_utm.setEnabled("EnableChangelog",false);
		
		// Blocks until the task leaves the starting and running states; if the status file then
		// reads ready or starting, the output file is emptied.
		updateTaskMessages(state);
		if (!checkTaskValid())
			deleteFiles();
   }

	/**
	 * Empties the message list, blanks both times, re-enables the form and resets the proxy; the
	 * catch covers the case where no command was built yet.
	 */
	public void clearTaskMessages()
	{
    		iTaskMessage=0;

    		try
    		{
    			vTaskMessage.removeAllElements ();
    		}
    		catch (NullPointerException pe)
    		{
    		}

            setstartTime (" ");

            setelapsedTime (" ");

			enableControls ();

			m_utm.refreshAllElements ();

			try
			{
				cfgProx.reset ();
				deleteFiles();
			}
			catch (NullPointerException npe)
			{
			}
	}

	/**
	 * Only a running task is asked to stop. A stopping or stopped result keeps any messages on
	 * screen with the form locked, or clears everything when there are none; any other state shows
	 * an error.
	 */
	public void stopTask()
	{
    	int state = cfgProx.getProxyState ();

   		if (state==3)
   		{
			state = cfgProx.stop ();
   		}
   		if (state==4 || state==5)
   		{
			if (iTaskMessage != 0)
			{
				disableControls ();
    			
    			m_utm.setEnabled("StopButton",false);
	
				manipulateCounter ();
			}
			else
	    		clearTaskMessages();
	
   			cfgProx.reset ();
   			deleteFiles();
		}
		else
		{
			String err = Message.msgString("TaskCannotBeStopped");
			String title = m_utm.getCaptionText("Main");
            Message.displayMsg(err,title,Message.ERROR,m_utm);
			disableControls() ;
		}
	}

	/**
	 * Returns 0 when a database name and DB2 instance are found for the associated instance and
	 * that database exists, else shows a message and returns -1.
	 */
	public int checkDbValidity()
	{
		StringBuffer dbInst = new StringBuffer(""), dbName = new StringBuffer("");		

		int rc = -1;
		
		rc = LibInstUtils.getDbName(dbName, Ldapxcfg.XCFG_ASSOCIATED_INSTANCE);
		if(rc !=0)
		{
			try
			{
				String err = Message.msgString("NoDBConf");
				String title = m_utm.getCaptionText("Main");
            	Message.displayMsg(err,title,Message.ERROR,m_utm);
			}
			catch (NullPointerException n)
			{
			}
			disableControls() ;
		    m_utm.setEnabled("StopButton",false);
            return -1;		
		}

		rc = LibInstUtils.getDbInstance (dbInst, Ldapxcfg.XCFG_ASSOCIATED_INSTANCE);

		if(rc!=0)
		{
			try
			{
				String err = Message.msgString("NoInstanceAvailable");
				String title = m_utm.getCaptionText("Main");
            	Message.displayMsg(err,title,Message.ERROR,m_utm);
			}
			catch (NullPointerException n)
			{
			}
	
			disableControls() ;
		    m_utm.setEnabled("StopButton",false);
		    // This branch ends with the form editable, while the other two failures leave it
		    // locked.
		    enableControls();
            return -1;
		}

		if(!DB2Config.DoesDatabaseExist(dbInst.toString(), dbName.toString()))
		{
			try
			{
				String err = Message.msgString("NoDbAvailable");
				String title = m_utm.getCaptionText("Main");
            	Message.displayMsg(err,title,Message.ERROR,m_utm);
			}
			catch (NullPointerException n)
			{
			}
			disableControls() ;
		    m_utm.setEnabled("StopButton",false);
            return -1;
        }
        
        return 0;	
	}

	/**
	 * Reads whichever status file proxyFile names at the moment through a proxy with no command;
	 * true only for state 3.
	 */
	public synchronized boolean checkTaskRunning()
	{
		boolean running =false;
		int state = 0;
		CfgProxy tmp = new CfgProxy ("",proxyFile,"");

		state = tmp.getProxyState();

		if (state==3)
			running = true;
						
		return running;
	}	

	/**
	 * True for any state other than ready (1) or starting (2), which is the case in which initBean
	 * and run reattach instead of starting a new command.
	 */
	public synchronized boolean checkTaskValid()
	{
		boolean valid = false;
		int state = 0;
		
		CfgProxy tmp = new CfgProxy ("",proxyFile,"");
		
		state = tmp.getProxyState ();

		if(state!=1 && state!=2)
			valid = true;
						
		return valid;
	}


	/**
	 * Runs on its own thread. When the status reads ready or starting, it checks the form and
	 * configures or removes the change log; otherwise modifyChSettings(3) reattaches to the task
	 * already recorded.
	 */
	public void run ()
	{
		if(!verifyStart())
			return;

		if (!checkTaskValid())
       	{   
			m_utm.storeAllElements();
	
			Message.getValue("No");

			// The unlimited radio choices override typed values before they are checked.
			if (m_sMaxLogEntiresgSelection[0].compareTo("String2")==0)
				m_dMaxEntries = 0;

			if (m_sMaxAgegroupSelection[0].compareTo("String3")==0)
			{
				MaxDays = 0;
				MaxHours = 0;
			}

			if (isEnableChangeLog())
			{
				try
				{
		        MaxNumEntries = getMaxEntries();
				}
				catch (NumberFormatException nf)
				{
					String err = Message.msgString("InvalidNumber");
					String title = m_utm.getCaptionText("Main");
            	    Message.displayMsg(err,title,Message.ERROR,m_utm);
					enableControls();
					return;
				}
				catch (Exception ex)
				{
					String err = Message.msgString("InvalidNumber");
					String title = m_utm.getCaptionText("Main");
            	    Message.displayMsg(err,title,Message.ERROR,m_utm);
					enableControls();
					return;
				}
	         
				// Negative limits are rejected here.
				if(MaxNumEntries > Integer.MAX_VALUE || MaxNumEntries < 0)
				{ 
					String err = Message.msgString("ValueOutOfBounds");
					String title = m_utm.getCaptionText("Main");
            	    Message.displayMsg(err,title,Message.ERROR,m_utm);
					enableControls();
					return;
				}

				try
				{
		        MaxDays = getMaxDays();
				}
				catch (NumberFormatException nf)
				{
					String err = Message.msgString("InvalidNumber");
					String title = m_utm.getCaptionText("Main");
            	    Message.displayMsg(err,title,Message.ERROR,m_utm);
					enableControls();
					return;
				}

				// Both bounds are inclusive, so 65535 days or 24 hours pass.
				if(MaxDays > 65535 || MaxDays < 0) 
				{ 
					String err = Message.msgString("DaysOutofBounds");
					String title = m_utm.getCaptionText("Main");
            	    Message.displayMsg(err,title,Message.ERROR,m_utm);
					enableControls();
					return;	
				}

				try
				{
		        	MaxHours = getMaxHours();
				}
				catch (NumberFormatException nf)
				{
					String err = Message.msgString("InvalidNumber");
					String title = m_utm.getCaptionText("Main");
            	    Message.displayMsg(err,title,Message.ERROR,m_utm);
					enableControls();
					return;
				}

				if(MaxHours > 24 || MaxHours < 0) 
				{ 
					String err = Message.msgString("HoursOutofBounds");
					String title = m_utm.getCaptionText("Main");
            	    Message.displayMsg(err,title,Message.ERROR,m_utm);
					enableControls();
					return;
				}
	                
				// An existing change log takes action 1 and a new one action 0; both send the same
				// options.
				if (checkDbValidity()==0)
				{
					if (LibInstUtils.isChangeLogConfigured (Ldapxcfg.XCFG_ASSOCIATED_INSTANCE))
						modifyChSettings (1);
					else
						modifyChSettings (0);
				}
			}
			else
			{
				// Removal requires a configured change log and a Yes answer; No or Cancel disposes
				// the panel.
				if (!LibInstUtils.isChangeLogConfigured(Ldapxcfg.XCFG_ASSOCIATED_INSTANCE))
				{
					String err = Message.msgString("NoChangelogCurrentlyConfigured");
					String title = m_utm.getCaptionText("Main");
            	    Message.displayMsg(err,title,Message.ERROR,m_utm);
					enableControls();
					return;
				}

				String options [] = new String[3];

				options[0]=Message.getValue("Yes");
				options[1]=Message.getValue("No");
				options[2]=Message.getValue("Cancel");

				String choice = Message.displayMsgRet(Message.msgString("ChangeLogDestroy"),m_utm.getCaptionText("Main"),Message.WARN,m_utm,options);

				if(choice.compareTo(Message.getValue("Yes"))!=0)
				{
					m_utm.dispose();
					return;
				}                
	
				if (checkDbValidity()==0)
				{
					modifyChSettings (2);
				}
			}
		}
	   	else
	   	{
			modifyChSettings (3);
	   	}

	}

	/**
	 * Dispatches on the element name. Update stores the form and locks it before run starts on a
	 * new thread, so the values run reads are the stored ones.
	 */
	public void actionPerformed(TaskActionEvent tae)
	{	    
	    Object ts = null;

		String elementName;		
		
		try
		{
			elementName = tae.getElementName();
		}
		catch (NullPointerException ex)
		{
			return;
		}
		try
		{
			if (elementName.compareTo("UpdateButton")==0)
			{
				m_utm.storeAllElements();
					
				disableControls();
					
				new Thread(this).start();		
			}
			else if (elementName.compareTo("ClearResults")==0)
			{
				clearTaskMessages();
			}
			else if (elementName.compareTo("StopButton")==0)
			{
			   try
			   {
					stopTask();
			   }
			   catch (NullPointerException e)
			   {

			   }
		   }
		}
		catch (IllegalUserDataException iex)
		{

		}
	}

   	public void load()
   	{
	}
	
	public void verifyChanges()
	{
	}
	
	public void save()
	{
	}

	/**
	 * Closes any old reader and reopens the output file with Ldapxcfg's encoding, creating it
	 * empty when missing. When the status reads neither ready nor starting, existing lines are
	 * loaded; if the task is not running, the panel is cleared when none were read and locked when
	 * some were.
	 */
	public void initTaskMessages()
	{
		InputStreamReader encodedOutput = null;

		if (in != null)
		{
			try
			{
				in.close();
			}
			catch (IOException e)
			{
			}
		}

		try
		{
			encodedOutput = Ldapxcfg.getEncodedInputStreamReader(new FileInputStream(proxyOutput));		
			
		} 
		catch(FileNotFoundException f)
		{
			  		try
			  		{
					    OutputStreamWriter outputerror = new
					    OutputStreamWriter(new FileOutputStream(proxyOutput));
					    outputerror.close();
						encodedOutput = Ldapxcfg.getEncodedInputStreamReader(new FileInputStream(proxyOutput));		
						in = new BufferedReader(encodedOutput);
			  		} 
			  		catch(IOException ioe)
			  		{
						System.err.println(ioe);
						ioe.printStackTrace();
				  	}
		} 
		catch(UnsupportedEncodingException e)
		{
			System.err.println(e);
			e.printStackTrace();
		}

		try
		{
			in = new BufferedReader(encodedOutput);
		}
		catch (NullPointerException npe)
		{
			return;
		}
        try
        {
        	if (checkTaskValid())
        	{
        		boolean selected = false;

				while ((!in.equals(null)) && in.ready())
	  			{
					try
					{
						addTaskMessage(in.readLine());
					}
					catch(Exception e)
					{
					}
					manipulateCounter ();
					selected = true;
				}
				if(!checkTaskRunning())
				{
					if (!selected)
						clearTaskMessages();
					else
					    disableControls();

				}
			}
        }
        catch (IOException e)
        {
		}
	}

	/**
	 * Refuses to start while any watched task is running, including this panel's own change log
	 * task.
	 */
	public boolean verifyStart()
	{
		if(isDependentTaskRunning())
		{
			try
			{
				String err = Message.msgString("DependentTaskRunning");
				String title = m_utm.getCaptionText("Main");
            	Message.displayMsg(err,title,Message.ERROR,m_utm);
			}
			catch (MissingResourceException ue)
			{
				
			}
			
			return false;
		}

		return true;
	}

	/**
	 * Probes five status files in turn by pointing proxyFile at each and stops at the first
	 * running one; proxyFile is restored afterwards, and the synchronized methods keep other
	 * checks on this object from seeing the swapped value.
	 */
	public synchronized boolean isDependentTaskRunning()
	{
		String tempFile = new String(proxyFile);

		boolean depenTaskRunning = false;
		
		String statusFiles[] = new String[5];
		statusFiles[0] = Ldapxcfg.BACKUPDBSTATUSFILE;
		statusFiles[1] = Ldapxcfg.CONFIGDBSTATUSFILE;
		statusFiles[2] = Ldapxcfg.RESTOREDBSTATUSFILE;
		statusFiles[3] = Ldapxcfg.UNCONFIGDBSTATUSFILE;
		statusFiles[4] = Ldapxcfg.CHANGELOGSTATUSFILE;

      	int i=0;
      	while(i < statusFiles.length && (!depenTaskRunning))
      	{
			proxyFile = statusFiles[i];
			depenTaskRunning = checkTaskRunning();
			i++;
		}
		proxyFile = tempFile;

		return depenTaskRunning;
	}


	/**
	 * Locks the form; whether Stop or ClearResults is usable depends on whether the task is
	 * running.
	 */
	void disableControls()
	{
	  m_utm.setEnabled("UpdateButton",false);

	  if(checkTaskRunning())
      {
        m_utm.setEnabled("ClearResults",false);
        m_utm.setEnabled("StopButton",true);
      }
      else
      {
         m_utm.setEnabled("ClearResults",true);
         m_utm.setEnabled("StopButton",false);
      }

	  m_utm.setEnabled("EnableChangelog",false);

	  m_utm.setEnabled("ButtonGroup1",false);

	  m_utm.setEnabled("ButtonGroup2",false);
	  
	  m_utm.setEnabled("MaxEntries",false);
     
	}

	/**
	 * Unlocks the form; ClearResults is offered only when no task runs and messages exist, and the
	 * option groups follow the checkbox.
	 */
	void enableControls()
	{
	  if(checkTaskRunning())
      {
        m_utm.setEnabled("ClearResults",false);
        m_utm.setEnabled("StopButton",true);
      }
      else
      {
        if(vTaskMessage.size()>0)
        	m_utm.setEnabled("ClearResults",true);
        else
        	m_utm.setEnabled("ClearResults",false);

        m_utm.setEnabled("StopButton",false);
      }

      m_utm.setEnabled("UpdateButton",true);

	  m_utm.setEnabled("EnableChangelog",true);

	  if(isEnableChangeLog())
	  {
	    m_utm.setEnabled("ButtonGroup1",true);

	    m_utm.setEnabled("ButtonGroup2",true);
	    
	    m_utm.setEnabled("MaxEntries",true);

	  }
	  else
	  {
	    m_utm.setEnabled("ButtonGroup1",false);

	    m_utm.setEnabled("ButtonGroup2",false);

	    m_utm.setEnabled("MaxEntries",false);
	  }
	}

 	/**
 	 * Sets up the panel once the UTM is set; a missing user context is replaced with a CmUser so
 	 * MsgConsole can be built. Any failure below, such as a non-numeric stored limit, is only
 	 * printed.
 	 */
 	public void initBean()
   	{


      try
      {
   		Message = new MsgConsole (getUC());
      }
      catch (NullPointerException nex)
      {
      		setUC(new CmUser());
   			Message = new MsgConsole (getUC());
      }

      try {
		m_bEnableChangeLog = false;
	
        changeLogConfigured = LibInstUtils.isChangeLogConfigured(Ldapxcfg.XCFG_ASSOCIATED_INSTANCE);
				 
		LibInstUtils.queryChangeLogInfo(instance, clogname, dbuserid, dbuserpw, maxentries, maxage, Ldapxcfg.XCFG_ASSOCIATED_INSTANCE);

		// With no stored limit the form starts at 1000000 entries.
		if (maxentries == null || maxentries.toString().length()==0)
        	m_dMaxEntries = 1000000;
        else
                m_dMaxEntries = Integer.parseInt(maxentries.toString());

		// A missing or empty stored age counts as 0.
		if (maxage == null )
		{
			maxage = new StringBuffer(1);
			maxage.append("0");			
		}
		else if(maxage.toString().length()==0)
				maxage.append("0");			

		MaxNumEntries = m_dMaxEntries ;

		if (MaxNumEntries == 0)
			m_sMaxLogEntiresgSelection[0] = "String2" ;

		else
			m_sMaxLogEntiresgSelection[0] = "Group6" ;

		// maximum age is stored in hours
		int age = new Integer(maxage.toString()).intValue();

		// For a stored age of 51 hours this gives 2 days and 3 hours.
		MaxDays = age/24 ;
		MaxHours = age%24 ;

			if (Integer.parseInt(maxage.toString()) == 0)
		 		m_sMaxAgegroupSelection[0]="String3" ;
		 	else
				m_sMaxAgegroupSelection[0]="Group3";
				    		
		if (changeLogConfigured)
    		setEnableChangeLog(true);
    	else
    		setEnableChangeLog(false);

		m_utm.refreshAllElements();
		
	    m_idTaskMessages = new ItemDescriptor[0];

	    m_cdTaskMessagesStructure = new ColumnDescriptor[0];

	    m_iTaskMessagesSelection = new int[0];

	     m_sstartTime = "";

         m_selapsedTime = "";

	    // The message list exists only from here on, which is why addTaskMessage and
	    // clearTaskMessages catch NullPointerException.
	    vTaskMessage = new Vector();

	    iTaskMessage = 0;
	    
		// A status other than ready or starting means a task left a state to show, so the panel
		// locks and reattaches on a new thread.
		if(checkTaskValid())
		{
		    m_utm.refreshAllElements();
		    disableControls();
			new Thread(this).start();	
        }
        else
        {
        	// Otherwise leftover output is emptied and the form starts editable.
        	deleteFiles();
            enableControls();
        }

       }
       catch (Exception e)
       {
       		System.out.println ("Exception : " + e.getMessage());
       		e.printStackTrace ();
       }			
	}

   	public boolean isEnableChangeLog()
   	{
		return m_bEnableChangeLog;
	}

   	public void setEnableChangeLog(boolean b)
   		throws IllegalUserDataException
   	{
		m_bEnableChangeLog = b;
	}

	public int getMaxEntries()
   	{
		return m_dMaxEntries;
	}

   	public void setMaxEntries(int i)
   		throws IllegalUserDataException
   	{
		m_dMaxEntries = i;
	}

	public String getstartTime()
   	{
     	if(checkIfNull(m_sstartTime))
        	m_sstartTime = " ";

   		return m_sstartTime;
	}

   	public void setstartTime(String s)
   		throws IllegalUserDataException
   	{
		m_sstartTime= s;
	}
    
    public String getelapsedTime()
   	{
     	if(checkIfNull(m_selapsedTime))
        	m_selapsedTime = " ";
   		return m_selapsedTime;
	}

   	public void setelapsedTime(String s)
   		throws IllegalUserDataException
   	{
		m_selapsedTime= s;
	}
	    
   	public ColumnDescriptor[] getTaskMessagesRowStructure() {
   	   return m_cdTaskMessagesStructure;
	}

	/**
	 * Every row reports the fixed status 3.
	 */
	public int getTaskMessagesRowStatus()
	{
   		return 3;

	}

	public int getTaskMessagesRowCount() {
    	return iTaskMessage;

	}

	/**
	 * Builds a one-column row from the message at index i; an index out of range yields null.
	 */
	public ItemDescriptor[] getTaskMessagesRowAt(int i) {
   	    ItemDescriptor id1[] = new ItemDescriptor[1];
		try
		{
   	    	id1[0] = new ItemDescriptor(null, vTaskMessage.elementAt(i).toString());
       		return id1;
		}
		catch (Exception e)
		{
			return null;
		}
	}

   	/**
   	 * Only stores the given descriptors; the index is ignored and rows are still read from
   	 * vTaskMessage.
   	 */
   	public void setTaskMessagesRowAt(int i, ItemDescriptor id[])
    	throws IllegalUserDataException {
   	   m_idTaskMessages = id;
	}

	public int[] getTaskMessagesSelection() {
 		return m_iTaskMessagesSelection;

	}

   	public void setTaskMessagesSelection(int i[])
   		throws IllegalUserDataException {
   	   m_iTaskMessagesSelection = i;
	}

   	public String[] getMaxLogEntiresgSelection() {
   	   return m_sMaxLogEntiresgSelection;
	}

   	public void setMaxLogEntiresgSelection(String s[])
   		throws IllegalUserDataException {
   	   m_sMaxLogEntiresgSelection = s;
	}

   	public String[] getMaxAgegroupSelection() {
   	   return m_sMaxAgegroupSelection;
	}

   	public void setMaxAgegroupSelection(String s[])
   		throws IllegalUserDataException {
   	   m_sMaxAgegroupSelection = s;
	}
	
	public int getMaxDays()
   	{
		return MaxDays;
	}

   	public void setMaxDays(int i)
   		throws IllegalUserDataException
   	{
		MaxDays = i;
	}
	
	public int getMaxHours()
   	{
		return MaxHours;
	}

   	public void setMaxHours(int i)
   		throws IllegalUserDataException
   	{
		MaxHours = i;
	}
}

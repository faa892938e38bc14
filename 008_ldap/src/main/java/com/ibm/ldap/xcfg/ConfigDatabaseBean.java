package com.ibm.ldap.xcfg;

import com.ibm.aui.UserContext;
import com.ibm.aui.shared.CmUser;
import com.ibm.ldap.cfg.CfgProxy;
import com.ibm.ldap.cfg.LibInstUtils;
import com.ibm.ldap.cfg.LibOSUtils;
import com.ibm.ldap.db2.DB2Config;
import com.ibm.ldap.utils.Ldapxcfg;
import com.ibm.ldap.utils.OSQuery;
import com.ibm.ldap.utils.XUtils;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.StateMachine;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskDefinitionException;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;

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

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

/**
 * Configure Database Bean - Enables the user to configure a database.
 */

public class ConfigDatabaseBean implements DataBean, TaskActionListener,
	StateMachine, Runnable {

  private boolean m_CREATE_LOCAL_CODEPAGE_DB = false;
  private String m_messageToBeShown = "";
  private boolean m_AllowDBConfiguration = true;

  protected UserTaskManager m_utm;
  protected UserContext user;

  protected UserTaskManager previousUTM;

  private MsgConsole Message;

  // Variables for Main Screen
  private String m_sCurrentDBString;

  private String m_sTopNoteString;

  private String m_sTopNote;
  private String m_sDBUserName;
  private String m_sDBUserrPassword;
  private String m_sDBName;
  private String m_sBottomNote;

  // Variables for Step 2 Win
  private String m_sDBInstallDrive;
  private ValueDescriptor[] m_vdDBInstallDrive;
  private String[] m_sCharacterSetOptionSelection;

  // Variables for Step 2 Unix
  private String m_sDBInstallLocation_UX;
  private String[] m_sCharacterSetOption_UXSelection;

  // Variables for Results Panel
  private ItemDescriptor[] m_idResultsTable;
  private ColumnDescriptor[] m_cdResultsTableStructure;
  private int[] m_iResultsTableSelection;
  private Runnable m_refresher;

  private boolean m_DisableWizard = false;
  private boolean isVerifyChangesExecutedOnce = false;
  private int iNextGroup = 0;

  private String AUIML_FILE_NAME = "com.ibm.ldap.xcfg.ConfigureDatabase";
  private String AUIML_RESULTS_PANEL = "ConfigureDB_Results";
  

  private String m_sElapsedTime = "";
  private String m_sStartTime = "";

  private boolean continuePrevious = false;
  private String proxyOutput;
  private String proxyFile;
  private CfgProxy cfgProx;

  private BufferedReader in;
  private Vector vecResultsMessages = new Vector();
  private int iRowCount = 0;

  private int CONFIG_DB_STEP1 = 0;
  private int CONFIG_DB_STEP2_WIN = 1;
  private int CONFIG_DB_STEP2_UNIX = 2;


  private String m_DBInstanceName = "";
  private boolean m_NEW_DATABASE_SELECTED = true;

  private Thread m_ConfigDBCommandThread;
  private boolean isDatabaseConfigured = false;
  private boolean isPasswordOnlyChangeMode =false;
public ConfigDatabaseBean () {
	proxyOutput = Ldapxcfg.CONFIGDBDATAFILE;
    proxyFile = Ldapxcfg.CONFIGDBSTATUSFILE;
}

  


  /**
   * Fetches the User Task Mananger associated with the class
   * 
   * @return the UTM
   */
  public UserTaskManager getUTM() {
    return m_utm;
  }

  /**
   * Attaches the UTM to the class
   * 
   * @param the UTM
   */
  public void setUTM(UserTaskManager utm) {
    this.m_utm = utm;
  }

  /**
   * Fetches the User Context Object for a user
   * 
   * @return the User Context Object
   */
  public UserContext getUC() {
    return this.user;
  }

  /**
   * Sets the User Context object onto the class
   * 
   * @param the userContext object to be attached
   */
  public void setUC(UserContext uc) {
    this.user = uc;
  }

  /**
   * This method is hit everytime the next button is clicked. It validates the
   * install location before it advances to the result panel
   * 
   */
  public void verifyChanges() {
	// Execute the UTM command only once..

	if(!OSQuery.isWindows()){
		
		if (!XUtils.isDirectoryValid(m_sDBInstallLocation_UX)){
			throw new IllegalUserDataException(Message.getValue("InvalidDirectoryName"));
		}
		else if (!LibOSUtils.isEnoughDriveSpace(80,m_sDBInstallLocation_UX)){
			throw new IllegalUserDataException(Message.getValue("NotEnoughSpaceMessage"));
		}
	}
	  // The install location is checked on every press of Next, but the configure command is
	  // started at most once while the flag is set; initBean clears the flag again.
	  if (!isVerifyChangesExecutedOnce) {
			verifyChanges_Once();
			isVerifyChangesExecutedOnce = true;
	}
}

  /**
   * Opens the result panel and starts the configure DB command
   * 
   */
	public void verifyChanges_Once() {

		m_utm.setReadOnly("ConfigureDB_Step1.DBUserName", false);
		m_utm.setReadOnly("ConfigureDB_Step1.DBName", false);
		// The current task manager is kept in previousUTM before a new one for the results panel
		// replaces m_utm, so that CLOSE_RESULT can dispose both the results panel and the wizard.
		previousUTM = getUTM();
		setUTM(allocateUTM());

		try {
			m_utm.addTaskActionListener(this);
			m_utm.addCancelListener(this);
			m_utm.addCommitListener(this);
			executeConfigureDatabaseCommand();
			m_utm.invoke();

		} // BEGIN - THROWS eLOGIC! DO NOT MESS UNLESS YOU KNOW NOTHING BETTER..
		catch (Exception e) {
			System.err.println(e.getMessage());
		}
		// END
		
			if (!continuePrevious)
		 throw new com.ibm.ui.framework.IllegalUserDataException();

	}
  

  /**
   * This method is hit before the Configure DB process is started. This method
   * checks if a dependent task is already running.
   * 
   */
  public boolean verifyStart() {
    // check if a dependent task is already running before starting the
    // new task
    if (isDependentTaskRunning()) {
      try {
        String title = Message.msgString("DependentTaskRunning");
        String displayHeaderStr = Message.getValue("ERROR");
        Message.displayMsg(title, displayHeaderStr, Message.ERROR, m_utm);
      } catch (MissingResourceException senseLess) {
      }
      return false;
    }
    return true;
  }

  /**
   * This method is used to determine if any dependent task is running before
   * starting the current task.
   * 
   * @return boolean True if dependent task is running. False otherwise.
   */
  public boolean isDependentTaskRunning() {
    boolean isDependentTaskAlreadRunning = false;
    // save the existing file
    String currentFile = new String(proxyFile);

    // These status files belong to tasks that must not run while the database is being configured.
    String[] fileName = { Ldapxcfg.BACKUPDBSTATUSFILE,
	    Ldapxcfg.EXPORTLDIFSTATUSFILE, Ldapxcfg.IMPORTLDIFSTATUSFILE,
	    Ldapxcfg.OPTIMIZEDBSTATUSFILE, Ldapxcfg.RESTOREDBSTATUSFILE, Ldapxcfg.UNCONFIGDBSTATUSFILE, Ldapxcfg.CHANGELOGSTATUSFILE };

    for (int i = 0; i < fileName.length && !isDependentTaskAlreadRunning; i++) {
      // checkTaskRunning reads the proxyFile field, so each dependent task's status file is
      // swapped in here in turn, and the saved name is put back afterwards. The loop stops at the
      // first task found running.
      proxyFile = fileName[i];
      isDependentTaskAlreadRunning = checkTaskRunning();
    }
    // restore the proxy file
    proxyFile = currentFile;
    return isDependentTaskAlreadRunning;
  }

  /**
   * This method executes the Configure DB command.
   * 
   */
  public void executeConfigureDatabaseCommand() {
    m_ConfigDBCommandThread = new Thread(this);
    m_ConfigDBCommandThread.start();
  }

  /**
   * This overrides the run method of the Runnable interface. This method
   * submitted the configure DB process in a different thread.
   * 
   */
  public void run() {
    // This runs on its own thread, started by executeConfigureDatabaseCommand. It does nothing if
    // a dependent task is running. Otherwise old results are cleared before the command is
    // submitted.
    if (!verifyStart()) {
      return;
    }
    //verifying that no other task is
    // running for the instance
    clearTaskMessages();
    m_utm.setEnabled("btn_ClearResults", false);

    // populateResults runs only while the once flag is still false.
    if (!isVerifyChangesExecutedOnce) {
      populateResults();
    }
  }

  /**
   * Outputs the contents using XUTM to the Results pane
   * 
   */
  public void populateResults() {

    String proxyChange = "";
    String sep = File.separator;
    String exe = Ldapxcfg.PROXYEXE;
    String dbParameters = null;

    // Password-only mode, used when a database is already configured, passes just the password and
    // the data file. The full form adds user, database name and location.
    if (isPasswordOnlyChangeMode) {
    	dbParameters = Ldapxcfg.CONFIGDB + " -w " +  m_sDBUserrPassword + " -b " + Ldapxcfg.CONFIGDBDATAFILE;
    }
    else {
		String dbString = Ldapxcfg.CONFIGDB + " -a " + m_sDBUserName + " -t " + m_sDBName + " -w " + m_sDBUserrPassword + " -b " + Ldapxcfg.CONFIGDBDATAFILE ;
	    if (OSQuery.isWindows())
    		dbParameters = dbString + " -l " + m_sDBInstallDrive;
	    else
	      dbParameters = dbString + " -l " + m_sDBInstallLocation_UX;
	    
	    // -x is added only for a new database whose character set choice was not the UTF-8 option.
	    if (m_NEW_DATABASE_SELECTED && m_CREATE_LOCAL_CODEPAGE_DB) {
	      dbParameters += " -x " ;
	    }
    }

    proxyChange = dbParameters;
    // The proxy is never given a null or empty change string.
    if (checkIfNull(proxyChange)) {
      proxyChange = "a";
    }

    // proxy states: 0 error, 1 ready, 2 starting, 3 running, 4 stopping, 5 stopped
    cfgProx = new CfgProxy(exe, proxyFile, proxyChange);
    // The state codes are those listed above. A task that is not already running is reset first,
    // with a short pause. If the reset ends in error (0) or stopped (5), the panel is closed and
    // nothing is started.
    int currentState = cfgProx.getProxyState();
    if (currentState != 3) {
      currentState = cfgProx.reset();
      try {
	Thread.sleep(250);
      } catch (Exception sm) {
      }

      if (currentState == 0
	      || currentState == 5) {

	String title = Message.getValue("FailedTaskReset");
	String displayString = Message.getValue("ERROR");
	Message.displayMsg(title, displayString, Message.ERROR, getUTM());

	try {
	  m_utm.dispose();
	} catch (NullPointerException nuller) {
	  System.err.println(nuller.getMessage());
	}
	return;
      }
    }

    // verify that it is OK to start

    if (currentState == 1
	    || currentState == 2) {
      if (currentState == 1) {
	currentState = cfgProx.start();
	try {
	  Thread.sleep(250);
	} catch (Exception sm) {
	}
      }

      if (currentState == 2
	      || currentState == 3) {
	manipulateCounter();
      } else {
	 String title = Message.getValue("FailedTaskStart");
	 String displayString = Message.getValue("ERROR");
	 Message.displayMsg(title, displayString, Message.ERROR,
		 getUTM());
	try {
	  m_utm.dispose();
	} catch (NullPointerException nuller) {
	  System.err.println(nuller.getMessage());
	}
	return;
      }
    } else if (checkTaskRunning()) {
      String title = Message.getValue("TaskAlreadyRunning");
      String displayString = Message.getValue("ERROR");
      Message.displayMsg(title, displayString, Message.INFO, getUTM());
    }

    try {
      m_utm.setEnabled("btn_ClearResults", false);
    } catch (TaskDefinitionException tex) {
      System.err.println(tex.getMessage());
    }

    // This blocks until the task leaves the starting and running states.
    updateTaskMessages(currentState);

    // The output and status files are deleted only when the proxy is no longer ready, starting or
    // running.
    if (!checkTaskValid())
      deleteFiles();
  }


  /**
   * Returns null if the task manager cannot be built. Only the results panel of the configure
   * database definition is loaded, with this bean as its only data bean.
   */
  UserTaskManager allocateUTM() {
    try {
      return new UserTaskManager(AUIML_FILE_NAME, null, AUIML_RESULTS_PANEL,
				 new DataBean[] { this }, null, getUC());
    } catch (MissingResourceException x) {      System.err.println(x.getMessage());
    } catch (TaskManagerException e) {
      System.err.println(e.getMessage());
    }
    return null;
  }

  /**
   * needed by an instance of DataBean. Not implemented for this class
   */
  public void save() {
  }

  /*--------------------Main Setters and Getters-----------------------------*/
  public void setTopNote(String str) throws IllegalUserDataException {
    m_sTopNote = str;
  }

  public String getTopNote() {
    return m_sTopNote;
  }

  public void setBottomNote(String str) throws IllegalUserDataException {
    m_sBottomNote = str;
  }

  public String getBottomNote() {
    return m_sBottomNote;
  }

  public void setDBUserName(String str) throws IllegalUserDataException {
    m_sDBUserName = str;
  }

  public String getDBUserName() {
    return m_sDBUserName;
  }

  public void setDBUserrPassword(String str) throws IllegalUserDataException {
    m_sDBUserrPassword = str;
  }

  public String getDBUserrPassword() {
    return m_sDBUserrPassword;
  }

  public void setDBName(String str) throws IllegalUserDataException {
    m_sDBName = str;
  }

  public String getDBName() {
    return m_sDBName;
  }

  // ComboBox Options For DBInstallDrive
  public ValueDescriptor[] getDBInstallDriveList() {
    return m_vdDBInstallDrive;
  }

  public void setDBInstallDrive(String str) throws IllegalUserDataException {
    m_sDBInstallDrive = str;
  }

  public String getDBInstallDrive() {
    return m_sDBInstallDrive;
  }

  // ListBox Options For CharacterSetOption
  public void setCharacterSetOptionSelection(String[] str)
      throws IllegalUserDataException {
    m_sCharacterSetOptionSelection = str;	
    // Only the first selected element is checked, so the selection must hold at least one entry.
    // The UTF-8 option means no local code page. Any other choice turns -x on.
    if(m_sCharacterSetOptionSelection[0].equals("ConfigureDB_Step2.UTF_8_option"))
    	m_CREATE_LOCAL_CODEPAGE_DB = false;
    else
    	m_CREATE_LOCAL_CODEPAGE_DB = true;
  }

  public String[] getCharacterSetOptionSelection() {
    return m_sCharacterSetOptionSelection;
  }

  public void setDBInstallLocation_UX(String str)
      throws IllegalUserDataException {
    m_sDBInstallLocation_UX = str;
  }

  public String getDBInstallLocation_UX() {
    return m_sDBInstallLocation_UX;
  }

  public void setCharacterSetOption_UXSelection(String[] str)
      throws IllegalUserDataException {
    m_sCharacterSetOption_UXSelection = str;
    // This uses the same rule as the Windows setter, but with the Unix option name.
    if(m_sCharacterSetOption_UXSelection[0].equals("ConfigureDB_Step2_Unix.UTF_8_UX_Option"))
    	m_CREATE_LOCAL_CODEPAGE_DB = false;
    else
    	m_CREATE_LOCAL_CODEPAGE_DB = true;	
  }

  public String[] getCharacterSetOption_UXSelection() {
    return m_sCharacterSetOption_UXSelection;
  }

  public void setCurrentDBString(String str) throws IllegalUserDataException {
    m_sCurrentDBString = str;
  }

  public String getCurrentDBString() {
    return m_sCurrentDBString;
  }

  



  /**
   * Initializes the Configure DB Bean. The following bean properties are set in
   * this method 1. MessageCentre 2. TopNote based on the selected DB 3. The
   * DefaultDB (Setters and Getters) based on the selected DB
   * 
   */
  public void initBean() {

    m_sElapsedTime = "";
	
    // If MsgConsole cannot be built from the current context, a CmUser context is set in its place
    // and the console is built again.
    try {
      Message = new MsgConsole(getUC());
    } catch (NullPointerException senseLess) {
      setUC(new CmUser());
      Message = new MsgConsole(getUC());
    }
    
    // Each early return records the message key and blocks configuration. getNextGroup then shows
    // the same error on every Next and stays on the same step.
    if (!XUtils.isRDBMInstalled()) {
	      disableMainScreen();
	      String sMsg = Message.getValue("NO_DBMS_DETECTED");
	      String sTitle = Message.getValue("ERROR");
	      Message.displayMsg(sMsg, sTitle, Message.ERROR, getUTM());
	      m_AllowDBConfiguration = false;
	      m_messageToBeShown = "NO_DBMS_DETECTED";
	      return;
	    }
    
   
    m_DBInstanceName = XUtils.getDBInstance(Ldapxcfg.XCFG_ASSOCIATED_INSTANCE);
    
    if (m_DBInstanceName == null) {
      disableMainScreen();
      String sMsg = Message.getValue("DB_INSTANCE_NOT_DETECTED_EROR");
      String sTitle = Message.getValue("ERROR");
      Message.displayMsg(sMsg, sTitle, Message.ERROR, getUTM());
      m_AllowDBConfiguration = false;
      m_messageToBeShown = "DB_INSTANCE_NOT_DETECTED_EROR";
      return;
    }
  		
    // setDatabaseConfigured must be called before initBean for this branch to apply. The existing
    // name and user are loaded and locked, and only the password can be changed.
    if(isDatabaseConfigured) {
    	m_sDBName =  XUtils.getInstanceDBName(Ldapxcfg.XCFG_ASSOCIATED_INSTANCE);
    	String[] args = new String[1];
    	args[0] = m_sDBName;
    	String sMsg = Message.getParamString("DB_CURRENTLY_CONFIGURED",args);
       	setTopNote(XUtils.envelopeHTML(sMsg));
    	setBottomNote("");
    	
    	m_sDBUserName = XUtils.getInstanceDBUserID(Ldapxcfg.XCFG_ASSOCIATED_INSTANCE);
    	m_utm.setReadOnly("ConfigureDB_Step1.DBUserName", true);
        m_utm.setReadOnly("ConfigureDB_Step1.DBName", true);
        isPasswordOnlyChangeMode = true;      
    }
    else {
    	m_DisableWizard = false;
        //set the TopNote to the "not yet configured" text
        String sMsg = Message.getValue("DB_NOT_YET_CONFIGURED");
        setTopNote(XUtils.envelopeHTML(sMsg));
        setBottomNote("");
    }

    

    // Initialize the result panels
    m_idResultsTable = new ItemDescriptor[0];
    continuePrevious = false;

    // If a configure task is still running from before, the results panel is reopened at once. A
    // DisplayMessageThread then follows the output of that task.
    if (checkTaskRunning()) {
      continuePrevious = true;
      setUTM(allocateUTM());
      // Redisplay the current results and wait.....
      try {
	m_utm.addTaskActionListener(this);
	m_utm.addCancelListener(this);
	m_utm.addCommitListener(this);

	(new DisplayMessageThread(this)).start();

	m_utm.invoke();

      } //BEGIN - THROWS eLOGIC! DO NOT MESS UNLESS YOU KNOW NOTHING BETTER..
      catch (Exception e) {
	System.err.println(e.getMessage());
      }
      //END
    } else
      continuePrevious = false;

    // This lets the next Next press start the command again.
    isVerifyChangesExecutedOnce = false;
  }

  /**
   * This method checks if there are any messages from the configure DB task
   * that were saved into a file.
   * 
   */
  public boolean messagesExist() {
    // Returns true only when the output file has at least one byte. A missing file has length 0
    // and gives false.
    File file = new File(proxyOutput);

    long curLocation = 0;
    long endLocation = file.length();
    if (curLocation < endLocation) {
      return true;
    }

    return false;
  }
  
  public void setDatabaseConfigured(boolean isConfigured) {
  	this.isDatabaseConfigured = isConfigured;
  }

  /**
   * Disable all the elements in the first screen
   */
  private void disableMainScreen() {
    // DISABLE THE USER NAME, PASSWORD AND DB NAME FIELDS
    m_utm.setEnabled("ConfigureDB_Step1.DBUserName", false);
    m_utm.setEnabled("ConfigureDB_Step1.DBUserPassword", false);
    m_utm.setEnabled("ConfigureDB_Step1.DBName", false);
    refreshScreen();
  }

  /**
   * Determine which group will be displayed next
   * 
   * @param i
   *          the group number
   * @return the next group number
   */
  public int getNextGroup(int i) {
	  
    if (m_DisableWizard) {
      return i;
    }
    if (!m_AllowDBConfiguration) {
      String sMsg = Message.getValue(m_messageToBeShown);
      String sTitle = Message.getValue("ERROR");
      Message.displayMsg(sMsg, sTitle, Message.ERROR, getUTM());
      return i;
    }
    
    if (i == CONFIG_DB_STEP1)
      {
    			if (validateDBScreen1()) {

	    		if (OSQuery.isWindows())
	    		{
	    			Vector installDriveList = new Vector();
	    			// Drives are requested with the same 80 that verifyChanges passes to
	    			// isEnoughDriveSpace. The first drive returned becomes the default. With no
	    			// drives, both the list and the choice are null.
	    			installDriveList = XUtils.getSystemDrives(80);
	    			
	       	        if ( installDriveList != null && installDriveList.size() > 0 ){
	                m_vdDBInstallDrive = new ValueDescriptor [ installDriveList.size() ];
	            	for(int index=0;index<installDriveList.size();index++)
	            		m_vdDBInstallDrive[index] = new ValueDescriptor("DBdrive"+index, (String) installDriveList.elementAt(index) );
	            	m_sDBInstallDrive= m_vdDBInstallDrive[0].getTitle();
	            	}        	
	            	else {
	            		m_vdDBInstallDrive = null;
	            		m_sDBInstallDrive = null;
	            	}
	                m_utm.refreshAllElements();
	    		    i = CONFIG_DB_STEP2_WIN;
	    		    
	        	    // For an existing database, the user must confirm unless only the password is
	        	    // being changed. NO goes back to step 1. The stored location replaces the
	        	    // chosen drive only when DB2 returns a non-empty one, and then the drive field
	        	    // is locked. The character set is always locked.
	        	    if (DB2Config.DoesDatabaseExist(m_DBInstanceName, m_sDBName)) {
	        	    	
	        	    	if (!isPasswordOnlyChangeMode) {
	        	    		String message = Message.getValue("EXISTING_DB_CHOSEN");
	        	    		String sTitle = Message.getValue("TASK_COMPLETED_TITLE");
	        	    		if (XUtils.displayPopupConfirmation_OK(message,sTitle,Message,Message.INFO,m_utm) == javax.swing.JOptionPane.NO_OPTION)
	        	    			return CONFIG_DB_STEP1;
	        	    	}
	        		    // This is the only place the flag is cleared, so -x is never sent once an
	        		    // existing database has been chosen.
	        		    m_NEW_DATABASE_SELECTED = false;
	        		    String sTempDB = m_sDBInstallDrive;	        		    
	        		    m_sDBInstallDrive = DB2Config.GetDatabaseLocation(m_DBInstanceName, m_sDBName);
	        		    if (m_sDBInstallDrive == null || m_sDBInstallDrive.equals("")) {
	        				m_sDBInstallDrive = sTempDB;
	        		    }
	        			else
	        				m_utm.setEnabled("ConfigureDB_Step2.DBInstallDrive", false);
	        		    m_utm.setEnabled("ConfigureDB_Step2.CharacterSetOption", false);
	        		    m_utm.refreshAllElements();
        	    }	        	    	  	           		    
		 }
	      else
	      {
	    	// The default Unix location is the home directory of the database user. If it is null
	    	// or blank, /export/home is used on Solaris and /home elsewhere.
	    	m_sDBInstallLocation_UX = LibOSUtils.getUserHomeDirectory(m_sDBUserName);  
			if ((m_sDBInstallLocation_UX == null)||(m_sDBInstallLocation_UX.trim().length() <= 0))
			{
				if (OSQuery.isSolaris())
					m_sDBInstallLocation_UX = "/export/home";
				else
					m_sDBInstallLocation_UX = "/home";
			}
	        i = CONFIG_DB_STEP2_UNIX;
	        
       	    if (DB2Config.DoesDatabaseExist(m_DBInstanceName, m_sDBName)) {
       	    
       	    	if (!isPasswordOnlyChangeMode) {
       	    		String message = Message.getValue("EXISTING_DB_CHOSEN");
       	    		String sTitle = Message.getValue("TASK_COMPLETED_TITLE");
       	    		if (XUtils.displayPopupConfirmation_OK(message,sTitle,Message,Message.INFO,m_utm) == javax.swing.JOptionPane.NO_OPTION)
       	    			return CONFIG_DB_STEP1;
       	    	}
    		    String sTempDB = m_sDBInstallLocation_UX;
    		    m_sDBInstallLocation_UX = DB2Config.GetDatabaseLocation(m_DBInstanceName, m_sDBName);
    		    // The location stored in DB2 is used only if it is non-blank and a valid
    		    // directory. Otherwise the default is kept and the fields stay editable.
    		    if (m_sDBInstallLocation_UX == null || m_sDBInstallLocation_UX.trim().length() <= 0 || !XUtils.isDirectoryValid(m_sDBInstallLocation_UX)){
    		    	m_sDBInstallLocation_UX = sTempDB;
    		    }	
    			else {
    				m_utm.setEnabled("ConfigureDB_Step2_Unix.DBInstallLocation_UX",false);
	    			m_utm.setEnabled("ConfigureDB_Step2_Unix.BrowseBtn",false);
    			}
    		    m_utm.setEnabled("ConfigureDB_Step2_Unix.CharacterSetOption_UX", false);
    		    m_utm.refreshAllElements();   		    
       	    }
	      	}
      }
      }
    return i;
  }

  /**
   * Tells the class which group will be prevated on a give group number
   * 
   * @param the
   *          current group number
   * @return the group number of the group previous to the current
   */
  public int getGroupPosition(int i) {

    // Group 0 maps to position 1. Every other group maps to 3.
    if (i == 0) {

      return 1;
    } else {

      return 3;
    }
  }

  /**
   * Verifies that the currently selected user can configure the given DB2 for
   * LDAP Server Instance
   * 
   * @return boolean
   */
  private boolean validateDBScreen1() {

	    // A status of 1 means the directory server is running. Configuration is refused until it
	    // is stopped.
	    int slStatus = LibInstUtils.querySlapdStatus(Ldapxcfg.XCFG_ASSOCIATED_INSTANCE);
	    // 1 = server is running
	    if (slStatus == 1)
	    {
	        try {
	    	    String sMsg = Message.getValue("ServerToBeStopped");
	    	    String sTitle = Message.getValue("ERROR");
	    	    Message.displayMsg(sMsg, sTitle, Message.ERROR, getUTM());
	    	} catch (MissingResourceException nullEx) {
	    	} 
	    	return false;
	    }	  
	    
    if (!XUtils.isValidUser(m_sDBUserName, m_sDBUserrPassword)) {
    	
      String sMsg = Message.getValue("INVALID_CREDENTIALS");
      String sTitle = Message.getValue("ERROR");
      Message.displayMsg(sMsg, sTitle, Message.ERROR, getUTM());
      return false;
    }

    // The name is trimmed and compared ignoring case, so " LDAPCLOG" is rejected too.
    if (m_sDBName.trim().equalsIgnoreCase("ldapclog") || m_sDBName.trim().equalsIgnoreCase("ldapclgb") ) {
    	  String sMsg = Message.getValue("RESERVED_DB_NAMES");
  	      String sTitle = Message.getValue("ERROR");
  	      Message.displayMsg(sMsg, sTitle, Message.ERROR, getUTM());
  	      return false;
    }
    return true;
  }


  public void actionPerformed(TaskActionEvent evt) {
	  
    if (evt.getActionCommand().equals("CANCEL")) {
      try {
	m_utm.dispose();
      } //BEGIN - THROWS eLOGIC! DO NOT MESS UNLESS YOU KNOW NOTHING BETTER..
      catch (Exception e) {
      }
      //END
    } else if (evt.getActionCommand().equals("CLOSE_RESULT")) {
      try {
	m_utm.dispose();
	previousUTM.dispose();
      } //BEGIN - THROWS eLOGIC! DO NOT MESS UNLESS YOU KNOW NOTHING BETTER..
      catch (Exception e) {
      }
      //END
    } else if (evt.getActionCommand().equals("btn_ClearResults")) {
      clearTaskMessages();
      refreshScreen();
    } else if (evt.getActionCommand().equals("ConfigureDB_Step2_Unix.BrowseBtn")) {
        try{
  	      	String dir="";
  	      	// If the field cannot be read, the chooser opens from an empty path.
  	      	try{dir= m_utm.getValue("ConfigureDB_Step2_Unix.DBInstallLocation_UX");}catch(Exception ex){}
  	      	BrowseFile bf= new BrowseFile(this);
  	      	
  	      	String s = bf.getPath(JFileChooser.DIRECTORIES_ONLY, JFileChooser.OPEN_DIALOG,dir);
  	        // If the browse dialog is cancelled, it returns null and the field is left unchanged.
  	        if (!checkIfNull(s))
  	        {
  	          setDBInstallLocation_UX(s);
  	          m_utm.refreshElement("ConfigureDB_Step2_Unix.DBInstallLocation_UX");
  	        } 
  	        
  	         		
  	       } catch (NullPointerException nullEx) {
  	       }
	    
	}
  }
 
  public void load() {

  }

  public Capabilities getCapabilities() {
    return null;
  }

  /**
   * Returns true for null, through the caught NullPointerException, and for "". A blank string
   * such as " " counts as non-empty.
   */
  public static boolean checkIfNull(String s) {
    try {
      if (s.equals(null) || s.compareTo("") == 0)
	return true;
    } catch (NullPointerException nullEx) {
      return true;
    }
    return false;
  }

  // Display TaskState
  public static void printTaskState(int iState) {

    switch (iState) {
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
    }

  }

  // ////////////////////////////////////////////////////////////////////////////
  /**
   * This method manipulates the ticker and obtains the start time from the task
   * it is applied to
   * 
   * 
   */
  private void manipulateCounter() {
    long id = 0;

    try {
      id = cfgProx.getElapsedTime();
    } catch (NullPointerException nullEx) {
      id = 0;
    }

    long days = 0;
    long hours = 0;
    long seconds = 0;
    long remainder = 0;
    long minutes = 0;

    // Elapsed milliseconds become h:m:s without zero padding. For example, 3723500 ms is 3723 s,
    // shown as 1:2:3. Under one second, the method returns early and the start time is not updated
    // either.
    long totalSecs = id / 1000;
    hours = totalSecs / 3600;
    remainder = totalSecs % 3600;
    minutes = remainder / 60;
    seconds = remainder % 60;
    if (hours == 0 && minutes == 0 && seconds == 0)
      return;

    try {
      String s = new String(new Long(hours).toString() + ":"
	      + new Long(minutes).toString() + ":"
	      + new Long(seconds).toString());

      setElapsedTime(s);
      if (!checkIfNull(getElapsedTime())) {

	if (!continuePrevious) {
	  setElapsedTime(new Long(hours).toString() + ":"
		  + new Long(minutes).toString() + ":"
		  + new Long(seconds).toString());
	}
	refreshScreen();
      }

    } //BEGIN - THROWS eLOGIC! DO NOT MESS UNLESS YOU KNOW NOTHING BETTER..
    catch (NullPointerException nullC) {
    } catch (Exception e) {
    } //END

    Date date = cfgProx.getTaskStartTime();
    // The start time is formatted with short date and time styles in the user's locale.
    String start = DateFormat.getDateTimeInstance(DateFormat.SHORT,
                                                DateFormat.SHORT,
						user.getLocale()).format(date);
    try {
      setStartTime(start);
      refreshScreen();
    } catch (TaskDefinitionException tex1) {
    } catch (Exception ex2) {
    }

  }

  // ///////////////////
  // GROUP:Tracking
  // connector.name: StartTime
  // AUIType: Input
  // simpleType:"SimpleString"
  // ///////////////////

  public String getStartTime() {
    return m_sStartTime;
  }

  public void setStartTime(String s) throws IllegalUserDataException {
    m_sStartTime = s;
  }

  // ///////////////////
  // GROUP:Tracking
  // connector.name: ElapsedTime
  // AUIType: Input
  // simpleType:"SimpleString"
  // ///////////////////
  public String getElapsedTime() {
    return m_sElapsedTime;
  }

  public void setElapsedTime(String s) throws IllegalUserDataException {
    m_sElapsedTime = s;
  }

  public boolean checkTaskRunning() {
    boolean bValue;
    // A fresh proxy with no command is built only to read the state of the current status file.
    // Only state 3 counts as running.
    CfgProxy cfg = new CfgProxy("", proxyFile, "");

    int iProx = cfg.getProxyState();
    // 3 = running
    if (iProx == 3)
      bValue = true;
    else
      bValue = false;

    return bValue;
  }

  /**
   * A reader thread shows output while this thread polls the state every 300 ms until it leaves
   * starting (2) and running (3). Any lines still buffered are then drained here.
   */
  void updateTaskMessages(int currentState) {

    manipulateCounter();

    initTaskMessages();

    OutputFileReaderThreadConfig diffThread = new OutputFileReaderThreadConfig(
	in, this);

    Thread makeOutputThread = new Thread(diffThread);
    makeOutputThread.start();

    // wait while the task is starting or running
    while (currentState == 2
	    || currentState == 3) {

      try {
	Thread.sleep(300);
      } catch (InterruptedException ie) {
      }
      currentState = cfgProx.getProxyState();
    }

    // An interrupt only cuts the reader's current sleep short. Its loop keeps its own exit
    // condition.
    makeOutputThread.interrupt();
    String oneLine = "";

    // Make sure all the messages are displayed for additional state
    try {

      while (!in.equals(null) && in.ready()) {
	oneLine = in.readLine();
	try {
	  addTaskMessage(oneLine);
	} catch (Exception exTaskMessage) {
									    System.err.println(exTaskMessage.getMessage());
	}

	try {
	  Thread.sleep(50);
	} catch (InterruptedException ie) {
	}

      }
    } //BEGIN - THROWS eLOGIC! DO NOT MESS UNLESS YOU KNOW NOTHING BETTER..
    catch (Exception ioe) {
    }
    //END

    try {
      in.close();
    } catch (Exception closeEx) {
    }

    m_utm.setEnabled("btn_ClearResults", true);

  }

  /**
   * The refresh is done on the Swing event thread, and the caller waits for it to finish, so
   * updates from worker threads are applied in order.
   */
  private void refreshScreen() {
    m_refresher = new Runnable() {
      public void run() {
	// The row count is taken from the message vector on the event thread just before the refresh,
	// so the table size matches the rows it will ask for.
	iRowCount = vecResultsMessages.size();
	try {
	  m_utm.refreshAllElements();
	  m_utm.ensureIndexIsVisible("ResultsTable", iRowCount - 1);
	} //BEGIN - THROWS eLOGIC! DO NOT MESS UNLESS YOU KNOW NOTHING BETTER..
	catch (Exception e) {
	}
	//END

      }
    };
    try {
      SwingUtilities.invokeAndWait(m_refresher);
           } //BEGIN - THROWS eLOGIC! DO NOT MESS UNLESS YOU KNOW NOTHING BETTER..
    catch (Exception e) {
    }
    //END
  }

  public void initTaskMessages() {
    InputStreamReader inReader = null;
    try {
	// If the output file does not exist, an empty one is created and then opened, so the reader
	// always has a file behind it.
	inReader = Ldapxcfg.getEncodedInputStreamReader(new FileInputStream(proxyOutput));

    } catch (FileNotFoundException ex) {
      try {
	  new OutputStreamWriter(new FileOutputStream(proxyOutput)).close();
	inReader = Ldapxcfg.getEncodedInputStreamReader(new FileInputStream(proxyOutput));
      } catch (IOException ioException) {
	    System.err.println(ioException.getMessage());
      }
    } catch (UnsupportedEncodingException uee) {
      System.err.println(uee);
      uee.printStackTrace();
	
    }
    in = new BufferedReader(inReader);
    try {
      // Saved output is replayed only when the task is not ready, starting or running. A valid
      // task with an empty file has its results cleared.
      if (checkTaskValid()) {
	boolean contents = false;
	while (!in.equals(null) && in.ready()) {
	  try {
	    addTaskMessage(in.readLine());
	  } //BEGIN - THROWS eLOGIC! DO NOT MESS UNLESS YOU KNOW NOTHING BETTER..
	  catch (Exception elog) {
	  }
	  //END
	  manipulateCounter();
	  contents = true;
	}
	if (!contents)
	  clearTaskMessages();
      }
    }// BEGIN - THROWS eLOGIC! DO NOT MESS UNLESS YOU KNOW NOTHING BETTER..
    catch (IOException a) {
    }// END
    return;
  }

  /**
   * True for error (0), stopping (4), stopped (5) or any unknown state.
   */
  public boolean checkTaskValid() {
    boolean bValue;
    CfgProxy cfg = new CfgProxy("", proxyFile, "");

    int iProx = cfg.getProxyState();
    // valid unless the task is ready, starting or running
    if (iProx != 1 && iProx != 2
	    && iProx != 3)
      bValue = true;
    else
      bValue = false;
    return bValue;
  }

  void deleteFiles() {
    try {
      File outFile = new File(proxyOutput);
      outFile.delete();
    } //BEGIN - THROWS eLOGIC! DO NOT MESS UNLESS YOU KNOW NOTHING BETTER..
    catch (Exception outFile) {
    }
    //END
    try {
      File pfileFile = new File(proxyFile);
      pfileFile.delete();
    } //BEGIN - THROWS eLOGIC! DO NOT MESS UNLESS YOU KNOW NOTHING BETTER..
    catch (Exception pfileFile) {
    }
    //END
  }

  public void addTaskMessage(String msg) {
    // Null and empty lines are never added, so every table row has text.
    if (checkIfNull(msg))
      return;

    vecResultsMessages.add(msg);
    refreshScreen();
  }

  /**
   * Clears the contents of the task message table
   * 
   * 
   */
  public void clearTaskMessages() {
    iRowCount = 0;
    vecResultsMessages.removeAllElements();
    refreshScreen();
    try {
      // cfgProx may still be null before the first run. The reset failure is ignored.
      int iReset = cfgProx.reset();

    } //BEGIN - THROWS eLOGIC! DO NOT MESS UNLESS YOU KNOW NOTHING BETTER..
    catch (Exception exReset) {
    } //END

    try {
      setStartTime("");
      setElapsedTime("");
      deleteFiles();

    } //BEGIN - THROWS eLOGIC! DO NOT MESS UNLESS YOU KNOW NOTHING BETTER..
    catch (Exception e) {
    }
    //END
  }

  /**
   * setter for which indices on the table will be highlighted
   * 
   * @param int[] the indices that will be selected
   */
  public void setResultsTableSelection(int[] iRows)
      throws IllegalUserDataException {
    m_iResultsTableSelection = iRows;
  }

  /**
   * getter for which indices on the table will be highlighted
   * 
   * @return int[] the indices that will be selected
   */
  public int[] getResultsTableSelection() {
    return m_iResultsTableSelection;
  }

  /**
   * setter for an index/row of the table
   * 
   * @param ItemDescriptor[] the row to be stored
   */
  public void setResultsTableRowAt(int i, ItemDescriptor[] iRow)
      throws IllegalUserDataException {
    m_idResultsTable = iRow;
  }

  /**
   * getter for the number of rows in the table
   * 
   * @return int the number of rows in the table
   */
  public int getResultsTableRowCount() {
    return iRowCount;
  }

  /**
   * getter for the row status of the table
   * 
   * @return int the row status
   */

  public int getResultsTableRowStatus() {
    return 3;
  }

  /**
   * getter for the column structure of the table
   * 
   * @return ColumnDescriptor[] the collection of columns
   */
  public ColumnDescriptor[] getResultsTableRowStructure() {
    return m_cdResultsTableStructure;
  }

  /**
   * getter for an index/row of the table
   * 
   * @return ItemDescriptor[] a row of the table
   */
  public ItemDescriptor[] getResultsTableRowAt(int row) {
    // Each row is a single column holding the message at that index of the vector.
    m_idResultsTable = new ItemDescriptor[1];
    m_idResultsTable[0] = new ItemDescriptor(null, vecResultsMessages
	    .elementAt(row).toString());
    return m_idResultsTable;
  }

  

  class OutputFileReaderThreadConfig implements Runnable {
    private BufferedReader in;
    ConfigDatabaseBean configDB;

    public OutputFileReaderThreadConfig(BufferedReader buffInput,
	    ConfigDatabaseBean configDB) {
      this.configDB = configDB;
      this.in = buffInput;

    }

    /**
     * The loop ends once no input is ready and the proxy is no longer starting (2) or running (3).
     * The clear button is enabled again only after that.
     */
    public void run() {

      String oneLine = "";
      boolean contents = false;
      try {
	do {

	  refreshScreen();

	  if (!in.equals(null) && in.ready()) {
	    oneLine = in.readLine();
	    try {
	      configDB.addTaskMessage(oneLine);
	      contents = true;
	    } 			//BEGIN - THROWS eLOGIC! DO NOT MESS UNLESS YOU KNOW NOTHING BETTER..
	    catch (Exception exTaskMessage) {
	    }
	    //END
	    configDB.manipulateCounter();
	  }

	  try {
	    Thread.sleep(300);
	  } 			//BEGIN - THROWS eLOGIC! DO NOT MESS UNLESS YOU KNOW NOTHING BETTER..
	  catch (Exception timeException) {
	  }
	  //END
	  configDB.manipulateCounter();

	  // keep reading while input is ready or the task is starting (2) or running (3)
	} while (in.ready()
		|| cfgProx.getProxyState() == 2
		|| cfgProx.getProxyState() == 3);

      } 	//BEGIN - THROWS eLOGIC! DO NOT MESS UNLESS YOU KNOW NOTHING BETTER..
      catch (Exception ec) {

      }
      m_utm.setEnabled("btn_ClearResults", true);
      //END
    }
  }

  // ///////////////////////////////////////////////////////////////////////////////////

  static class DisplayMessageThread extends Thread {

    private final ConfigDatabaseBean owner;

    DisplayMessageThread(ConfigDatabaseBean configDB) {
      this.owner = configDB;

    }

    /**
     * This attaches to a task already running. It uses a proxy with no command over the status
     * file and passes 3, so updateTaskMessages waits for the task to finish.
     */
    public void run() {
      owner.m_utm.setEnabled("btn_ClearResults", false);
      owner.cfgProx = new CfgProxy("", owner.proxyFile, "");
      // 3 = running
      owner.updateTaskMessages(3);
    }
  }

  static class BrowseFile extends JComponent {
	  
	    private String curHome;
	    private final ConfigDatabaseBean owner;

	    public BrowseFile(ConfigDatabaseBean configDB){
	      owner = configDB;
	      curHome="";
	    }
	   	    
	    public String getPath( int directoryOrFile, int open){
	        return processPath(directoryOrFile,open);
	    }
		
	    /**
	     * The third argument sets the folder the chooser opens in.
	     */
	    public String getPath( int filesOnly, int save, String current){
	        curHome= current;
	        return processPath(filesOnly,save);
	    }
	    
	    public String processPath(int directoryOrFile, int open){
	    
	        JFileChooser jfc= new JFileChooser(curHome);
	        jfc.setDialogTitle(MsgConsole.getValue("Browse"));
	        jfc.setFileSelectionMode(directoryOrFile);
	        jfc.setDialogType(open);

	        int status= 0;
	        if (open== JFileChooser.OPEN_DIALOG){ 
		      	status= jfc.showOpenDialog(this);
		      	if (status== JFileChooser.APPROVE_OPTION) {
		      		// If the open dialog returns a file rather than a folder, the file's parent
		      		// folder is returned. Cancel returns null.
		      		if (jfc.getSelectedFile().isDirectory()){
		      			return jfc.getSelectedFile().getAbsolutePath();
		      		}
		      		return jfc.getSelectedFile().getParentFile().getAbsolutePath();
		      	} 
		      	else return null;
	 		} 
	 		else if (open== JFileChooser.SAVE_DIALOG){
	 			status = jfc.showSaveDialog(this);
	 		}		    

	 		// An approved save dialog returns the canonical path, or "" if that cannot be
	 		// resolved. Any other result returns null.
	 		if (status== JFileChooser.APPROVE_OPTION ){
	        	try{
	        		return jfc.getSelectedFile().getCanonicalFile().getAbsolutePath();     	    	
	        	} 
	        	catch(IOException ew){
	        	return "";
	        	}
        	}
        return null;
	    }

  }

} // End of ConfigDatabaseBean class

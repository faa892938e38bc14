/*
 * Runs the database unconfigure task in the background and shows its progress as a one-column
 * table of message lines. A button action picks the command, and after confirmation starts a
 * thread that runs run() → verifyStart() → unconfig(). unconfig() drives a CfgProxy through the
 * status file: reset, then start, then poll. A reader thread tails the data file, and each line
 * goes into vecResultsMessages through addTaskMessage. State is read from the status file as 0
 * error, 1 ready, 2 starting, 3 running, 4 stopping and 5 stopped. manipulateCounter() refreshes
 * the start and elapsed time fields whenever lines arrive.
 */
package com.ibm.ldap.xcfg;

import com.ibm.aui.UserContext;
import com.ibm.aui.shared.CmUser;
import com.ibm.ldap.cfg.CfgProxy;
import com.ibm.ldap.cfg.LibInstUtils;
import com.ibm.ldap.utils.Ldapxcfg;
import com.ibm.ldap.utils.XUtils;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskDefinitionException;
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

public class UnconfigDatabaseBean implements DataBean, TaskActionListener, Runnable {


// Message object instance. Used for accessing display UI messages.
  private MsgConsole            Message;

  /**
   * HTML-wrapped text naming the configured database, set in initBean.
   */
  private String                m_sCurrentDBString;
  /**
   * Selected unconfigure option; only element 0 is read, and null counts as "Unconfig_Only".
   */
  private String []             m_sUnconfigureOptionsSelection;

  private String                m_sStartTime;
  private String                m_sElapsedTime;
  /**
   * Scratch row array, rebuilt by every getResultsTableRowAt call.
   */
  private ItemDescriptor []     m_idResultsTable;
  private ColumnDescriptor []   m_cdResultsTableStructure;
  /**
   * Row selection kept for the table binding; no logic here reads it.
   */
  private int []                m_iResultsTableSelection;
  /**
   * Message lines shown in the results table, in arrival order; appended by the reader threads and
   * emptied by clearTaskMessages.
   */
  private Vector                vecResultsMessages = new Vector();
  
  /**
   * Row count reported to the table; kept equal to vecResultsMessages.size() after each add or
   * clear.
   */
  private int                   iRowCount = 0;  
  /**
    * Path of the data temp file holding the task output.
    */
  private String                proxyOutput;
  /**
    * Path of the status temp file of the task.
    */
  private String                proxyFile;
  /**
    * CfgProxy object driving the unconfigure task.
    */
  private CfgProxy              cfgProx;
  /**
    * BufferedReader used to read task message lines.
    */
  private BufferedReader        in;
  /**
    * Command Line String for CfgProxy call 
    */
  private String                m_CommandToFire = "";
  
  /**
   * UI manager for the panel; every control refresh and enable/disable goes through it, so calls
   * before setUTM are absorbed by the NullPointerException handlers.
   */
  private UserTaskManager m_utm;
  
  /**
   * Supplies the locale for the start time format and the MsgConsole; initBean falls back to a
   * CmUser when it is missing.
   */
  private UserContext user;
  
  
   /**
    * Fixes the task's data file, status file and base command; actionPerformed later extends the
    * command with its flags.
    */
   public UnconfigDatabaseBean()
   {
    proxyOutput = Ldapxcfg.UNCONFIGDBDATAFILE;
    proxyFile = Ldapxcfg.UNCONFIGDBSTATUSFILE;
    m_CommandToFire = Ldapxcfg.UNCONFIGDB;
    }
   
  /**
   * Gets/Sets the text describing the currently configured database.
   *  
   */
   public void setCurrentDBString(String sCurrentDBString)
          throws IllegalUserDataException
  {
    m_sCurrentDBString = sCurrentDBString;
  }
  public String getCurrentDBString()
  {
    return m_sCurrentDBString;
  }

  /**
   * Gets/Sets the selected option for unconfiguring the database.
   * 
   */
  public void setUnconfigureOptionsSelection(String [] sUnconfigureOptionsSelection)
          throws IllegalUserDataException
  {
    m_sUnconfigureOptionsSelection = sUnconfigureOptionsSelection;  
  }
  public String [] getUnconfigureOptionsSelection()
  {
    return m_sUnconfigureOptionsSelection;
  }

  public UserTaskManager getUTM() {
    return m_utm;
  }
  
  public void setUTM(UserTaskManager utm) {
    m_utm = utm;
  }
  
  public UserContext getUC() {
    return user;
  }
  
  public void setUC(UserContext uc) {
    user = uc;
  }
  
  public void setStartTime(String sStartTime)
          throws IllegalUserDataException
  {    
    m_sStartTime = sStartTime;
  }
  public String getStartTime()
  {
    return m_sStartTime;
  }

  public void setElapsedTime(String sElapsedTime)
       throws IllegalUserDataException
  {
    m_sElapsedTime = sElapsedTime;
  } 
  public String getElapsedTime()
  {
    return m_sElapsedTime;
  }

  /**
   * Gets/Sets the selections made in the results table.
   */
  public void setResultsTableSelection(int[] m_iResultsTableSelection)
      throws IllegalUserDataException
  {
    this.m_iResultsTableSelection = m_iResultsTableSelection;
  }
  public int[] getResultsTableSelection()
  {
    return m_iResultsTableSelection;
  }

  /**
   * Gets/Sets the row at the specified zero-based index.
   */
  public void setResultsTableRowAt(int row, ItemDescriptor [] id_RowItems)
      throws IllegalUserDataException
  {
    this.m_idResultsTable = id_RowItems;
  }

  /**
   * Builds a single-cell row from the message at the zero-based index, e.g. row 0 gives the first
   * line received.
   */
  public ItemDescriptor[] getResultsTableRowAt(int row)
  {
    m_idResultsTable = new ItemDescriptor[1];
    m_idResultsTable[0] = new ItemDescriptor(null, vecResultsMessages.elementAt(row).toString());
    return m_idResultsTable;
  }

  /**
   * Gets the number of rows in the table.
   */
  public int getResultsTableRowCount()
  {
    return (iRowCount);
  }  
  
  public int getResultsTableRowStatus()
  {
    return (3);
  }
  
  public ColumnDescriptor[] getResultsTableRowStructure()
  {
    return m_cdResultsTableStructure;
  }
  
  public void verifyChanges()
  {

  }

  /**
   * Returns true for empty strings and, by catching the NullPointerException raised by calling
   * equals on null, for null as well.
   */
  public static boolean checkIfNull(String Func)
  {
    try {
      if (Func.equals(null) || Func.compareTo("") == 0)
        return true;
      else
        return false;
    }
    catch(NullPointerException npe) { return true; }
  }
  
  /**
   * Drives one task run through the status file and blocks until the task leaves the
   * starting/running states, so it must run off the UI thread.
   */
  private void unconfig() {
    String message = "";
    String javaHome = File.separator;
    String cmd = Ldapxcfg.PROXYEXE;
    String MGmtAction = m_CommandToFire;
    
    // CfgProxy is never handed an empty action; "a" takes its place.
    if  (checkIfNull(MGmtAction) ) MGmtAction = "a";
    cfgProx = new CfgProxy(cmd, proxyFile, MGmtAction);    
    int ProxyState = cfgProx.getProxyState();
    
     // Reset the status file unless a task is already running
    if ( ProxyState != 3 ){
      ProxyState = cfgProx.reset();
      // Wait briefly...
      try { Thread.sleep(250); } catch (Exception e){}
      // A reset that leaves the task in error (0) or stopped (5) aborts the run and closes the
      // panel.
      if (ProxyState == 0 || ProxyState == 5) {
        String msg = Message.getValue("FailedTaskReset");
        String warning = Message.getValue("ERROR");
        Message.displayMsg(msg, warning, Message.ERROR, getUTM());
        try {
          m_utm.dispose();
        }
        catch (NullPointerException e) {
          System.err.println(e.getMessage());
        }
        return;
      }
    }
  
    // Check if status file is Ready 
    if (ProxyState == 1 || ProxyState == 2) {
      if ( ProxyState == 1 ){
        ProxyState = cfgProx.start();
        // Wait briefly...
        try { Thread.sleep(250); } catch (Exception e){}    
      }
    
      if ( ProxyState == 2 || ProxyState == 3){    
        // Only if successful
        manipulateCounter();
      }
      else {
        String msg = Message.getValue("FailedTaskStart");
        String warning = Message.getValue("ERROR");
        Message.displayMsg(msg, warning, Message.ERROR, getUTM());
        try {
          m_utm.dispose();
        }
        catch (NullPointerException e) {
          System.err.println(e.getMessage());
        }
        return;
      }
    }
    else {
      // Reached when the state was running and no reset took place; an informational message is
      // shown and the output is still followed below.
      if ( checkTaskRunning())
      {
        String msg = Message.getValue("TaskAlreadyRunning");
        String warning = Message.getValue("ERROR");
        Message.displayMsg(msg, warning, Message.INFO, getUTM());
      }
    }
    
    // Collect the task output until the task finishes.
    updateTaskMessages(ProxyState);
    // Delete temp files if there are no other processes running.
    if (!checkTaskValid())
      deleteFiles();
  }
  
  /**
   * Ignores null or empty lines; otherwise appends, updates the row count, refreshes the table and
   * scrolls to the newest row.
   */
  void addTaskMessage(String message){
    if (checkIfNull(message))
      return;
    
    try 
    {    

      vecResultsMessages.add(message);
      
      iRowCount = vecResultsMessages.size();

      try 
      {
        m_utm.refreshElement("ResultsTable" );
        m_utm.ensureIndexIsVisible("ResultsTable", vecResultsMessages.size() - 1);
        
      }
      catch (NullPointerException npex) {}
    }
    catch (NullPointerException npe) 
    { 
    }
  }
  
  /**
   * Opening a FileOutputStream on the data file truncates it to zero length, which discards the
   * previous run's output; errors are ignored.
   */
  void deleteFiles(){
    try {
      File filePointer = null;
      FileOutputStream out = null;
      filePointer = new File( proxyOutput );
      out = new FileOutputStream( proxyOutput );
      out.close();
    }
    catch (Exception ioe) {}
  }  
  
  /**
   * Starts a reader thread on the data file, then polls the status every 300 ms while it is
   * starting (2) or running (3). Once the task ends, it interrupts the reader, waits up to one
   * second for it, and reads any lines still unread.
   */
  void updateTaskMessages(int ProxyState){
    manipulateCounter();
    initTaskMessages();
    // The reader shares the BufferedReader set by initTaskMessages, so initTaskMessages has to run
    // first.
    OutputFileReaderThreadUnconfig outTskMsgsThread = new OutputFileReaderThreadUnconfig(in, this);
    Thread FileReader = new Thread(outTskMsgsThread);
    FileReader.start();
    
    while (ProxyState == 2 || ProxyState == 3){
      try { Thread.sleep(300); } catch (InterruptedException e){}
      ProxyState = cfgProx.getProxyState();
    }
    FileReader.interrupt();
    try { FileReader.join(1000); } catch (InterruptedException e) {}

    // Read any messages still left in the file after the task ended.
    try{
      while( ! in.equals(null) && in.ready()) {
        String message = in.readLine();
        // add task message to table.
        try {
          addTaskMessage(message);} catch (Exception e) {}
        try { Thread.sleep(50); } catch (InterruptedException e) {}        
      }
    } catch (Exception e){}
    
    try { in.close(); } catch (Exception e) {}

    // Once output exists, the unconfigure button stays disabled until Clear resets the panel.
    if (iRowCount > 0)
      m_utm.setEnabled("Unconfig_Btn",false);
  }

  /**
   * Locks the panel while a task is active so no second run or clear can start.
   */
  void disableControls(){
    try{
      m_utm.setEnabled("Unconfig_Btn",false);    
      m_utm.setEnabled("UnconfigureOptions",false);    
      m_utm.setEnabled("Clear_Btn",false);
      m_utm.setEnabled("CANCEL_Btn",false);
    } catch (Exception e){}
  }
  
  /**
   * Clear is enabled only when no task is running and there are messages to clear; Cancel is
   * always re-enabled.
   */
  void enableControls(){
    try{
      if (checkTaskRunning())
        m_utm.setEnabled("Clear_Btn",false);
      else if (vecResultsMessages.size() > 0 )
        m_utm.setEnabled("Clear_Btn",true);
      else
        m_utm.setEnabled("Clear_Btn",false);
      
      m_utm.setEnabled("CANCEL_Btn",true);
    } catch (Exception e){}
  }

  /**
   * Opens the data file into the shared reader, creating an empty file first if it does not exist.
   * If the status file shows no task ready, starting or running, lines already in the file are
   * shown as left over from an earlier run.
   */
  public void initTaskMessages() {
    // Open data file  
    InputStreamReader inputFile = null;
    try {
      inputFile = Ldapxcfg.getEncodedInputStreamReader(
        new FileInputStream( proxyOutput )
      );
    }
    catch ( FileNotFoundException fnf ) {
      try {
        OutputStreamWriter out = new OutputStreamWriter( new FileOutputStream( proxyOutput ) );
        out.close();
        out = null;
        inputFile = Ldapxcfg.getEncodedInputStreamReader(
          new FileInputStream( proxyOutput )
        );
        in = new BufferedReader(inputFile);      	
      }
      catch (IOException ioe) {
        System.err.println(ioe.getMessage());      
      }
    }
    catch (UnsupportedEncodingException uee) {
      System.err.println(uee);
      uee.printStackTrace();
    }  
      
    try {
      in = new BufferedReader(inputFile);
    }
    catch(NullPointerException npe){ return; }
    
    try {
    // If no task is ready, starting or running, read the output already in the datafile.
      if (checkTaskValid()) {
        boolean readValuesFromFile = false;
        while ( ! in.equals(null) && in.ready() ) {          
          addTaskMessage(in.readLine());
          manipulateCounter();
          readValuesFromFile = true;
        }

        if (checkTaskRunning()) {
        }
        else {
          // With no task running, an empty file resets the panel, while earlier output locks the
          // controls so the results stay visible.
          if (readValuesFromFile == false)
            clearTaskMessages();
          else
            disableControls();
        }
      }
    }
    catch (IOException ioe) {}
  }  
  
  /**
   * Maps the numeric task states used throughout this class to console text.
   */
  public static void printTaskState(int TaskState){
    switch (TaskState) {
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
      }
  }  
  
  /**
   * Reads the state from whichever status file proxyFile names at the moment;
   * isDependentTaskRunning relies on this by swapping the field.
   */
  public boolean checkTaskRunning(){
    CfgProxy statusProxy = new CfgProxy("",proxyFile,"");
    int TaskState = statusProxy.getProxyState();
    if (TaskState == 3) {
      return true;
    } else
      return false;
  }
  
  /**
   * True when the task is in none of ready, starting or running, i.e. error, stopping, stopped or
   * unknown.
   */
  public boolean checkTaskValid(){
    CfgProxy statusProxy = new CfgProxy("",proxyFile,"");
    int TaskState = statusProxy.getProxyState();
    if (TaskState == 1 || TaskState == 2 || TaskState == 3)
      return false;
    else
      return true;
  }
    
  /**
   * Resets table, counters and time fields, then refreshes the UI, re-enables controls and resets
   * the proxy. If m_utm or cfgProx is null, the rest of that block is skipped, but the data file
   * is still truncated.
   */
  public void clearTaskMessages(){  
    iRowCount = 0;
    try { vecResultsMessages.removeAllElements(); } catch (NullPointerException npe){}
    setStartTime(" ");
    setElapsedTime(" ");
    try {
      m_utm.refreshAllElements();
      enableControls();
      cfgProx.reset();    
    } catch (NullPointerException npe){}   
    try { deleteFiles(); } catch (NullPointerException npe){}
  }

  /**
   * Turns the proxy's elapsed milliseconds into h:m:s without zero padding, e.g. 3725000 ms → 3725
   * s → 1 h, 125 s left → 2 min, 5 s → "1:2:5".
   */
  private void manipulateCounter(){
    long TaskTime = 0;
    long THours = 0;
    long TMinutes = 0;
    long TSeconds = 0;
    try {
      TaskTime = cfgProx.getElapsedTime();
    }
    catch (NullPointerException npe) {
      TaskTime = 0;
    }
    
    long TotalValue = TaskTime / (1000);
    THours = TotalValue / (60 * 60);
    TotalValue = TotalValue % (60 * 60);
    TMinutes = TotalValue / 60;
    TotalValue = TotalValue % 60;
    TSeconds = TotalValue;
    
    // Under one second elapsed, nothing is updated, including the start time below.
    if ( THours == 0 && TMinutes == 0 && TSeconds == 0 )
      return;

    try { 
      setElapsedTime(THours + ":" + TMinutes + ":" + TSeconds);
      if (!checkIfNull(getElapsedTime()))
        m_utm.refreshElement("ElapsedTime");
    } catch (NullPointerException npe){}
    catch (Exception e) {}

    // The start time is formatted with short date and time styles in the user's locale.
    Date StartTime = cfgProx.getTaskStartTime();
    String startTime =
      DateFormat.getDateTimeInstance(DateFormat.SHORT,
                                     DateFormat.SHORT,
                                     user.getLocale())
                .format(StartTime);
    try {
      setStartTime(startTime);
      m_utm.refreshElement("StartTime");    
    } catch (TaskDefinitionException e) {
      System.err.println(e.getMessage());
    }
  }


  public void save()
  {
  }

  public Capabilities getCapabilities()
  {
    return null;
  }

  /**
   * Refuses to start while any related task is running, or when the instance has no database; the
   * latter also disables the options and the unconfigure button.
   */
  public boolean verifyStart(){
  
     if (isDependentTaskRunning()) {
       try {
         String msg = Message.msgString("DependentTaskRunning");
         String warning = Message.getValue("ERROR");
         Message.displayMsg( msg, warning, Message.ERROR, m_utm);
       }
       catch (MissingResourceException e) {
         // null statement
       }
       return false ;
     }
     
     if (XUtils.getInstanceDBName(Ldapxcfg.XCFG_ASSOCIATED_INSTANCE) == null) {
       try {
         String msg = Message.msgString("NoDbAvailable");
         String warning = Message.getValue("ERROR");
         Message.displayMsg( msg, warning, Message.ERROR, m_utm);
         m_utm.setEnabled("UnconfigureOptions",false);    
         m_utm.setEnabled("Unconfig_Btn",false);    
       }
       catch (MissingResourceException e) {
         // null statement
       }
       return false;               
     }
     return true;
  }
  /**
   * Points proxyFile at each related task's status file in turn, stops at the first one found
   * running, and restores the original path before returning.
   */
  public boolean isDependentTaskRunning() {
     boolean bRet = false;
     String OrigProxy = new String (proxyFile);

     String TaskArray[] = {
                             Ldapxcfg.BACKUPDBSTATUSFILE
                           , Ldapxcfg.CONFIGDBSTATUSFILE
                           , Ldapxcfg.EXPORTLDIFSTATUSFILE
                           , Ldapxcfg.IMPORTLDIFSTATUSFILE
                           , Ldapxcfg.OPTIMIZEDBSTATUSFILE
                           , Ldapxcfg.RESTOREDBSTATUSFILE
                           , Ldapxcfg.CHANGELOGSTATUSFILE
                          };
     for (int i = 0; i < TaskArray.length && bRet == false; i++)
     {
       proxyFile = TaskArray[i];
       bRet = checkTaskRunning();
     }
     
     proxyFile = OrigProxy;
     return bRet;
  }
  
  /**
   * Sets up messages and the current database text, then empties the table. If a task is already
   * running, it attaches to its output on a separate thread; otherwise it truncates the old data
   * file and disables the controls that need output.
   */
  public void initBean() {
    try {
      Message = new MsgConsole(getUC());    
    }
    catch (NullPointerException npe) {
      setUC(new CmUser());
      Message = new MsgConsole(getUC());
    }
    String[] baseDNList = new String [1];
    baseDNList[0] = XUtils.getInstanceDBName(Ldapxcfg.XCFG_ASSOCIATED_INSTANCE);
    setCurrentDBString(XUtils.envelopeHTML(Message.getParamString("DB_CURRENTLY_CONFIGURED",baseDNList)));
    vecResultsMessages = new Vector();
    iRowCount = 0;
    // If CmdLine execution running, then subscribe to the data from the created datafile.
    if (checkTaskRunning()) {
      try {
        DisplayMessageThread tester = new DisplayMessageThread(this);
        tester.start();
        m_utm.setEnabled("Clear_Btn",true);
      } catch (Exception e) {}
    }
    else {
      // Delete old temp files stored on the file system.
      deleteFiles();
      try {m_utm.setEnabled("Button4",false);} 
      catch (Exception e) {}
      try {m_utm.setEnabled("Clear_Btn",false);}
      catch (Exception e) {}
    }
  }

  /**
   * Body of the worker thread started by actionPerformed: clear, check preconditions, lock the
   * controls, run the task, then unlock.
   */
  public void run() {
    
    clearTaskMessages();
    
    if (!verifyStart())
      return;

      disableControls();
      unconfig();
      enableControls();  
  }
  
  public void load()
  {
    
  }
  
  /**
   * Unconfigure is refused while querySlapdStatus reports 1 for the instance. Otherwise the option
   * picks the flags, e.g. "Unconfig_Only" adds "-b" plus the data file and any other option adds
   * "-r" as well. The task thread starts only when the confirmation dialog returns 0.
   */
  public void actionPerformed(TaskActionEvent event) {
    String action = event.getActionCommand();
    if ( action.equals( "Unconfig_Btn" ) ) {
        if ( LibInstUtils.querySlapdStatus(Ldapxcfg.XCFG_ASSOCIATED_INSTANCE) == 1 ) {
          try {
             String msg = Message.getValue("ServerToBeStopped");
             String warning = Message.getValue("ERROR");
             Message.displayMsg( msg, warning, Message.ERROR, getUTM());
           } 
           catch (MissingResourceException e) {
               //null statement
           }
        }
        else {   
          if (getUnconfigureOptionsSelection() == null || getUnconfigureOptionsSelection()[0].equals("Unconfig_Only") ) {
              String warning = XUtils.envelopeHTML(Message.getValue("DB_UNCONFIGURE_WARNING"));
              if (XUtils.displayPopupConfirmation(warning, Message.getValue("WARNING"), Message, Message.ERROR, m_utm) == 0) {
                m_CommandToFire = Ldapxcfg.UNCONFIGDB + " -b " + Ldapxcfg.UNCONFIGDBDATAFILE;
                Thread runner = new Thread(this);
                runner.start();
              }
          }
          else if (!getUnconfigureOptionsSelection()[0].equals("Unconfig_Only")) {
              String warning = XUtils.envelopeHTML(Message.getValue("DB_UNCONFIGURE_DESTROY_WARNING"));
              if (XUtils.displayPopupConfirmation(warning, Message.getValue("WARNING"), Message, Message.ERROR, m_utm) == 0) {
                m_CommandToFire = Ldapxcfg.UNCONFIGDB + " -r " + " -b " + Ldapxcfg.UNCONFIGDBDATAFILE;
                Thread runner = new Thread(this);
                runner.start();
              }
          }
        }
    }
    else if ( action.equals( "Clear_Btn" ) ) {
      clearTaskMessages();
    }
  }

  
  /**
   * Tails the data file while the task runs, adding one line per 300 ms pass and refreshing the
   * elapsed time. It stops when its sleep is interrupted or when the loop condition fails. The
   * loop condition reads the enclosing bean's cfgProx.
   */
  class OutputFileReaderThreadUnconfig implements Runnable
  {
    private BufferedReader in;
    UnconfigDatabaseBean   unconfig;
  
    public OutputFileReaderThreadUnconfig(BufferedReader in, UnconfigDatabaseBean unconfig)
    {
      this.unconfig = unconfig;
      this.in = in;
    }
  
    public void run()
    {
      try {
      	do {
            if( ! in.equals(null) && in.ready() ) {
            String message = in.readLine();
            try {
                unconfig.addTaskMessage(message);
            } catch (Exception e) { }
          		  unconfig.manipulateCounter();
            }
            // An interrupt during the sleep ends the thread; updateTaskMessages uses this to stop
            // it once the task is over.
            try { Thread.sleep(300); } catch (InterruptedException e){ return; }
            unconfig.manipulateCounter();
  		
          } while ( cfgProx.getProxyState() == 3 || (!in.equals(null)));
      } catch (Exception e){
      }
    }
  }
  
  /**
   * Thread that follows the output of a task that is already running.
   */
   static class DisplayMessageThread extends Thread {
    
    /**
     * Bean whose shared fields (cfgProx, proxyFile, controls) this thread drives.
     */
    private final UnconfigDatabaseBean bean;

    DisplayMessageThread(UnconfigDatabaseBean bean) { 
      this.bean = bean;
    }
    
    /**
     * Replaces the bean's cfgProx with a status-only proxy for the existing status file, then
     * follows the output as if the state were running (3).
     */
    public void run() {
      bean.disableControls();
      bean.cfgProx = new CfgProxy("", bean.proxyFile, "");
      bean.updateTaskMessages(3);
      bean.enableControls();
    }
  }
}

/*
 * Drives the delete-instance panel. When the user confirms, it builds an idsidrop command line for
 * the selected directory instance, optionally with its database, and runs it as a child process.
 * The process's output and error streams go into a results table, while a timer thread updates the
 * start and elapsed time fields. Two StreamToScreenWriter threads each add one to a shared counter
 * when their stream ends; DisplayMessage waits for that counter to reach two, then stops
 * DisplayTimer through m_isTaskRunning and shows the completion popup. setUserTaskManager,
 * setUserContext and initBean must run before an instance is selected, because the labels and
 * enablement use the message console and task manager.
 */
package com.ibm.ldap.xinst;

import com.ibm.aui.shared.CmUser;
import com.ibm.ldap.utils.CommandLineWriter;
import com.ibm.ldap.utils.XUtils;
import com.ibm.ldap.xcfg.MsgConsole;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Data bean and action listener for the delete panel; the framework reads its getters to fill the
 * panel fields and results table, and forwards button commands to actionPerformed.
 */
public class DeleteServerInstanceBean implements DataBean, TaskActionListener {

	/**
	 * Set by actionPerformed from the option group just before the command is built; true means no
	 * -r flag is added to the command.
	 */
	private boolean m_deleteDirectoryServerOnly = true;
	/*
	 * Delete options for directory instances.
	 * Options are delete instance only, delete instance and database.
	 */
	private java.lang.String[] m_sDeleteOptionsGroupSelection = { "deleteInstanceOnlyOption" };
	/*
	 * Fields for the instance deletion panel.
	 */
	private java.lang.String m_sstartTime_DEL;
	private java.lang.String m_sElapsedTime_DEL;

	private com.ibm.ui.framework.ItemDescriptor[] m_idResultsTable_DEL;
	private com.ibm.ui.framework.ColumnDescriptor[] m_cdResultsTable_DELStructure;
	private int m_iResultsTable_DELSelection[];
	
	private String m_SelectedDirectoryInstance;
	/**
	 * Database instance looked up for the selected directory instance; null means it has none,
	 * which disables the delete-database option.
	 */
	private String m_AssociatedDB2Instance;

	private String m_sServerInstanceLabel;
	private String m_sDBInstanceLabel;

	private MsgConsole message;

	/**
	 * Lines of process output, one table row each; written by the stream threads and emptied by
	 * the Clear button.
	 */
	private Vector m_vecResultMessages;
	
	/**
	 * Row count reported to the table, set to the vector size after each added line and reset to
	 * zero on Clear.
	 */
	private int iRowCount;

	/**
	 * IdsxinstBean parent bean of this bean.
	 */
	private IdsxinstBean m_ParentBean = null;

	/**
	 * Start time of the running delete operation.
	 */
	private Date m_StartDateTime;

	/**
	 * Number of stream writer threads that have finished, from 0 to 2; volatile because
	 * DisplayMessage polls it from another thread.
	 */
	private volatile int m_NoOfThreadsExecuted = 0;

	/**
	* User task manager.
	*/
	protected UserTaskManager m_utm;

	/**
	 * User context.
	 */
	protected CmUser m_userContext;

	/**
	 * Loop flag of DisplayTimer: the timer thread sets it true when it starts, and DisplayMessage
	 * sets it false once both streams have ended.
	 */
	private volatile boolean m_isTaskRunning = false;

	public void setDeleteOptionsGroupSelection(java.lang.String[] p1)
			throws com.ibm.ui.framework.IllegalUserDataException {
		m_sDeleteOptionsGroupSelection = p1;
	}

	public java.lang.String[] getDeleteOptionsGroupSelection() {
		return m_sDeleteOptionsGroupSelection;
	}

	public void setstartTime_DEL(java.lang.String p1)
			throws com.ibm.ui.framework.IllegalUserDataException {
		m_sstartTime_DEL = p1;
	}

	public java.lang.String getstartTime_DEL() {
		return m_sstartTime_DEL;
	}

	public void setElapsedTime_DEL(java.lang.String p1)
			throws com.ibm.ui.framework.IllegalUserDataException {
		m_sElapsedTime_DEL = p1;
	}

	public java.lang.String getElapsedTime_DEL() {
		return m_sElapsedTime_DEL;
	}

	public void setResultsTable_DELSelection(int[] p1)
			throws com.ibm.ui.framework.IllegalUserDataException {
		m_iResultsTable_DELSelection = p1;
	}

	public int[] getResultsTable_DELSelection() {
		return m_iResultsTable_DELSelection;
	}

	/**
	 * The row index is ignored here; rows are rebuilt from m_vecResultMessages whenever the table
	 * reads them.
	 */
	public void setResultsTable_DELRowAt(int p1,
			com.ibm.ui.framework.ItemDescriptor[] p2)
			throws com.ibm.ui.framework.IllegalUserDataException {
		m_idResultsTable_DEL = p2;
	}

	/**
	 * Builds a one-column row whose single cell is the output line at index p1; index 0 holds the
	 * command line that executeCommand writes first.
	 */
	public com.ibm.ui.framework.ItemDescriptor[] getResultsTable_DELRowAt(int p1) {
		m_idResultsTable_DEL = new com.ibm.ui.framework.ItemDescriptor[1];
		m_idResultsTable_DEL[0] = new com.ibm.ui.framework.ItemDescriptor(null,
				m_vecResultMessages.elementAt(p1).toString());
		return m_idResultsTable_DEL;
	}

	public int getResultsTable_DELRowCount() {
		return iRowCount;
	}

	public int getResultsTable_DELRowStatus() {
		return 3;
	}

	public com.ibm.ui.framework.ColumnDescriptor[] getResultsTable_DELRowStructure() {
		return m_cdResultsTable_DELStructure;
	}

	public com.ibm.ui.framework.Capabilities getCapabilities() {
		return null;
	}

	public void verifyChanges()
			throws com.ibm.ui.framework.IllegalUserDataException {
	}

	/**
	 * Resets every field to empty; with no option selected, actionPerformed treats a delete as
	 * instance only.
	 */
	public void load() {
		m_sDeleteOptionsGroupSelection = new String[0];

		m_sstartTime_DEL = "";
		m_sElapsedTime_DEL = "";

		m_idResultsTable_DEL = new ItemDescriptor[0];
		m_cdResultsTable_DELStructure = new ColumnDescriptor[0];
		m_iResultsTable_DELSelection = new int[0];
		m_vecResultMessages = new Vector();
		iRowCount = m_vecResultMessages.size();
	}

	/**
	 * The user context must be set first, because the console is built from it; a failure leaves
	 * message null and is only printed.
	 */
	public void initBean(){
		try{
			message = new MsgConsole(m_userContext);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public void setParentBean(IdsxinstBean bean){
		m_ParentBean = bean;
	}

	public void save() {
	}

	/**
	 * Handles the Delete, Clear and Cancel buttons. Delete runs synchronously: this method waits
	 * for the process to exit, while the timer and stream threads update the panel.
	 */
	public void actionPerformed(final TaskActionEvent event) {
		if (event.getActionCommand().equals("DEL_InstanceButton")) {
			/*
			 * check to see what delete option is selected If
			 * "delete instance only" display "Are you sure you want to delete
			 * instance?" If not then display
			 * "Are you sure you want to delete selected instance and database
			 * selected instance?"
			 */
			String sMsg;

			// The instance-and-database delete is chosen only when the selection is non-empty and
			// its first entry is not the instance-only option.
			if (m_sDeleteOptionsGroupSelection.length > 0
					&& !m_sDeleteOptionsGroupSelection[0].equals("deleteInstanceOnlyOption")) {
				sMsg = message.getParamString("DELETE_INST_AND_DB",
						new String[] { getSelectedDirectoryInstance(),
								m_AssociatedDB2Instance });
				m_deleteDirectoryServerOnly = false;
			} else {
				sMsg = message
						.getParamString("DELETE_INST_NOT_DB",
								new String[] { this
										.getSelectedDirectoryInstance() });
				m_deleteDirectoryServerOnly = true;
			}

			sMsg = XUtils.envelopeHTML(sMsg);

			// Nothing happens unless the user answers yes, and a running server is refused with a
			// message instead of being deleted.
			if (XUtils.displayPopupConfirmation(sMsg, message.getValue("WARNING"),
					message, MsgConsole.ERROR, m_utm) == JOptionPane.YES_OPTION) {
				if (!XUtils.isDirServerInstanceRunning(getSelectedDirectoryInstance())) {
					// sequence for deleting directory server
					// if the instance is not already running
					String command = Idsxinst.DELETE_INSTANCE_COMMAND;

					// The base command already ends in "-n" and spaces. For an instance named
					// inst1 this appends "-I inst1", and "-r" is added when the database is to be
					// dropped too.
					if (m_deleteDirectoryServerOnly) {
						command = command + " -I " + getSelectedDirectoryInstance();
					} else {
						command = command + " -I " + getSelectedDirectoryInstance() + " -r ";
					}

					// The buttons stay disabled for the whole run, so a second delete or a Clear
					// cannot start while the process is writing into the shared vector.
					m_utm.setSelected("DEL_InstanceButton", false);
					m_utm.setSelected("CloseButton_DEL", false);
					m_utm.setSelected("ClearButton_DEL", false);
					m_utm.setSelected("Button3", true);
					m_utm.refreshAllElements();

					disableAllButtons();

					// Reset before the writer threads start, because DisplayMessage waits for this
					// count to reach two.
					m_NoOfThreadsExecuted = 0;

					// The start time must be set before the first counter update and before
					// DisplayTimer runs, because manipulateCounter returns at once while it is
					// null.
					m_StartDateTime = new Date();
					try {
						setElapsedTime_DEL("0:0:0");
						m_utm.refreshElement("ElapsedTime_DEL");
						manipulateCounter();
					} catch (Exception e) {
						// ignore
					}
					(new DisplayTimer(this)).start();
					
					// Blocks until the process exits; executeCommand then clears the start time so
					// the counter stops changing.
					executeCommand(command);
					
					m_utm.ensureIndexIsVisible("ResultsTable_DEL",
							m_vecResultMessages.size() - 1);
					
					(new DisplayMessage(this)).start();

					// Close and Clear come back once the process has exited; Delete stays disabled
					// until Clear is pressed.
					m_utm.setEnabled("CloseButton_DEL", true);
					m_utm.setEnabled("ClearButton_DEL", true);
					m_utm.refreshAllElements();

				} else {
					// inform user that server cannot be deleted as it is
					// running.
					XUtils.displayPopupMessage(
							message.getValue("ServerToBeStopped"),
							message.getValue("ERROR"), message,
							MsgConsole.ERROR, m_utm);
				}
			}
		} else if (event.getActionCommand().equals("ClearButton_DEL")) {
			// Clear empties the results and re-enables the Delete button.
			iRowCount = 0;
			try {
				m_vecResultMessages.removeAllElements();
				enableAllButtons();
			} catch (NullPointerException e) {
			}
		} else if (event.getActionCommand().equals("CANCEL")) {
			// Cancel first refreshes the parent's instance list and buttons, so a deleted instance
			// drops out of the list; any failure is ignored.
			try {
				// refresh instance list table
				m_ParentBean.refreshInstanceListTable();
				m_ParentBean.refreshButtons();
			} catch (Exception e) {
			}

			// If panel is not selectable then don't clear info.
			if (!m_utm.isEnabled("CloseButton_DEL")) {
				throw new IllegalUserDataException();
			}
		}
	}

	private void enableAllButtons() {
		m_utm.setEnabled("DEL_InstanceButton", true);
		m_utm.setEnabled("CloseButton_DEL", true);
		m_utm.setEnabled("ClearButton_DEL", true);
		m_utm.refreshAllElements();
	}

	/**
	 * Unlike enableAllButtons, this also disables the option group, and no method of this class
	 * enables it again.
	 */
	private void disableAllButtons() {
		m_utm.setEnabled("DEL_InstanceButton", false);
		m_utm.setEnabled("CloseButton_DEL", false);
		m_utm.setEnabled("ClearButton_DEL", false);
		m_utm.setEnabled("DeleteOptionsGroup", false);
		m_utm.refreshAllElements();
	}
	
	/**
	 * Returns the process exit value, or -1 when the process could not start or the wait was
	 * interrupted; the caller ignores the value.
	 */
	private int executeCommand(String cmd)
	{
		int exitVal = -1;

		try {
			Runtime rt = Runtime.getRuntime();
			Process proc = rt.exec(cmd);

			StreamToScreenWriter error = new StreamToScreenWriter(this, proc
					.getErrorStream());

			StreamToScreenWriter output = new StreamToScreenWriter(this, proc
					.getInputStream());

			// Adds the command line itself as the first results row, before any process output.
			output.write(cmd);

			error.start();
			output.start();

			// Both streams are already being drained by their own threads while this waits, so
			// neither pipe buffer can fill and stall the process.
			exitVal = proc.waitFor();
			// With the start time cleared, any later manipulateCounter call returns without
			// touching the fields, which freezes the elapsed time shown.
			m_StartDateTime = null;
		} catch (IOException e) {
			e.printStackTrace();
			// No writer threads were started, so let DisplayMessage finish and stop the timer.
			m_NoOfThreadsExecuted = 2;
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		return exitVal;
	}

	public void setUserTaskManager(UserTaskManager utm) {
		this.m_utm = utm;
	}

	public void setUserContext(CmUser userContext) {
		this.m_userContext = userContext;
	}

	public String getSelectedDirectoryInstance() {
		return m_SelectedDirectoryInstance;
	}

	/**
	 * Also looks up the database instance, rebuilds both labels and enables or disables the
	 * delete-database option, so the message console and task manager must already be set.
	 */
	public void setSelectedDirectoryInstance(String string) {
		m_SelectedDirectoryInstance = string;
		m_AssociatedDB2Instance = XUtils.getDBInstance(getSelectedDirectoryInstance());

		if (XUtils.isProxyServer(getSelectedDirectoryInstance()))
			setServerInstanceLabel(XUtils.envelopeHTML(message.getParamString(
					"DIR_INSTANCE_NAME",
					new String[] { getSelectedDirectoryInstance() })));
		else
			setServerInstanceLabel(XUtils.envelopeHTML(message.getParamString(
					"DIR_INSTANCE_NAME",
					new String[] { getSelectedDirectoryInstance() })));

		if (m_AssociatedDB2Instance==null)
		{
			setDBInstanceLabel(XUtils.envelopeHTML(message.getValue("DB_INSTANCE_NONE")));
		}
		else
			setDBInstanceLabel(XUtils.envelopeHTML(message.getParamString("DB_INSTANCE_NAME",
					new String[] { m_AssociatedDB2Instance })));
			
		// The option is disabled when the instance has no database and enabled otherwise.
		if (m_AssociatedDB2Instance==null)
		{
			m_utm.setEnabled("deleteDatabaseAndInstanceOption", false);
			m_utm.refreshAllElements();
		}
		else
		{
			m_utm.setEnabled("deleteDatabaseAndInstanceOption", true);
			m_utm.refreshAllElements();
		}
	}

	public void setServerInstanceLabel(String string)
			throws com.ibm.ui.framework.IllegalUserDataException {
		m_sServerInstanceLabel = string;
	}

	public String getServerInstanceLabel() {
		return m_sServerInstanceLabel;
	}

	public void setDBInstanceLabel(String string)
			throws com.ibm.ui.framework.IllegalUserDataException {
		m_sDBInstanceLabel = string;
	}

	public String getDBInstanceLabel() {
		return m_sDBInstanceLabel;
	}

	/**
	 * Method to manipulate the run up time counter.
	 */
	private void manipulateCounter() {	
		long l1 = 0, lLongDiff = 0, lLongAgain = 0;
		DateFormat _df = DateFormat.getDateTimeInstance(DateFormat.SHORT,
				DateFormat.SHORT, m_userContext.getLocale());
		String temp = "";
		// Nothing is updated once the start time has been cleared at process exit.
		Date start = m_StartDateTime;
		// The start time is read once into a local, so executeCommand resetting the field to null
		// mid-call cannot cause a null dereference.
		if (start == null)
			return;
		try {
			temp = _df.format(start);
		} catch (Exception e) {
			// If formatting fails, the start time is reset to now, which restarts the elapsed
			// count.
			m_StartDateTime = new Date();
			temp = _df.format(m_StartDateTime);
		}
		try {
			this.setstartTime_DEL(temp);
			m_utm.refreshElement("startTime_DEL");
		} catch (com.ibm.ui.framework.TaskDefinitionException e) {
		} catch (Exception e) {
		}
		try {
			l1 = new Date().getTime();
			lLongDiff = l1 - start.getTime();
		} catch (Exception e) {
		}
		long iDays, iHours, iMin, iSec;
		iDays = iHours = iMin = iSec = 0;
		// Splits the millisecond difference into hours, minutes and seconds. For example, 3725000
		// ms is 3725 s, which gives 1 hour, a remainder of 125, then 2 minutes and 5 seconds,
		// shown as 1:2:5. Hours are not capped, so days stay folded into hours.
		lLongAgain = lLongDiff / 1000; // Calculate the number of seconds
		// difference.
		iHours = lLongAgain / (60 * 60); // Calculate the number of hours
		// difference.
		lLongAgain = lLongAgain % (60 * 60);

		iMin = lLongAgain / (60); // Calculate the number of mins
		// difference.
		lLongAgain = lLongAgain % (60 * 1);

		// Under one second every part is zero, so the field keeps the 0:0:0 set when the delete
		// started.
		iSec = lLongAgain; // Calculate the number of seconds
		// difference.
		if (iDays == 0 && iHours == 0 && iMin == 0 && iSec == 0)
			return;
		else {
			try {
				this.setElapsedTime_DEL(iHours + ":" + iMin + ":" + iSec);
				if (this.getElapsedTime_DEL() != null) {
					m_utm.refreshElement("ElapsedTime_DEL");
				}
			} catch (NullPointerException e) {
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Reads one stream of the child process line by line into the bean's results, and calls
	 * manipulateCounter before each line so the elapsed time also moves as output arrives.
	 */
	static class StreamToScreenWriter extends Thread {
		InputStream is;
		private final DeleteServerInstanceBean bean;

		StreamToScreenWriter(DeleteServerInstanceBean bean, InputStream is) {
			this.bean = bean;
			this.is = is;
		}

		public void run() {
			try {
				BufferedReader br = null;
				InputStreamReader isr = null;
				// Decodes with code page 850 when CommandLineWriter reports it, otherwise with the
				// platform default charset.
				if (CommandLineWriter.isCodePage850())
					isr = new InputStreamReader(is, "Cp850");
				else
					isr = new InputStreamReader(is);
				br = new BufferedReader(isr);
				String line = null;
				while ((line = br.readLine()) != null) {
					try {
						bean.manipulateCounter();
					} catch (Exception e) {

					}
					write(line);
				}
				isr.close();
				br.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Counted even after a read error, so DisplayMessage still sees both threads finish;
			// the increment is synchronized because += on a volatile field is not atomic.
			synchronized (bean) { bean.m_NoOfThreadsExecuted += 1; }
		}
		/**
		 * Blank or whitespace-only lines are dropped; each kept line updates the row count and
		 * scrolls the table to that line.
		 */
		private void write(String str) {
			if ((str != null) && (str.trim().length() > 0)) {
				try {
					bean.m_vecResultMessages.add(str);
					bean.iRowCount = bean.m_vecResultMessages.size();
					try {
						bean.m_utm.ensureIndexIsVisible("ResultsTable_DEL",
								bean.iRowCount - 1);
					} catch (NullPointerException ee) {
					}
				} catch (NullPointerException e) {
				}
			}
		}
	}
	
	/**
	 * Waits for both stream writers to finish, then ends the timer and reports that the task is
	 * complete.
	 */
	static class DisplayMessage extends Thread{
		private final DeleteServerInstanceBean bean;
		
		DisplayMessage(DeleteServerInstanceBean bean){
			this.bean = bean;
		}
		
		public void run(){
			try{
				Thread.sleep(500);
			}catch (Exception e){
				
			}
			// wait until both stream writer threads have finished
			while (bean.m_NoOfThreadsExecuted < 2) {
				try {
					Thread.sleep(300);
				} catch (Exception e) {
				}
			}
			// let DisplayTimer thread exit gracefully
			bean.m_isTaskRunning = false;
			// Shown only after both streams have ended; afterwards the parent's instance selection
			// is cleared and the table is scrolled to its last line.
			XUtils.displayPopupMessage(bean.message.getValue("TASK_COMPLETED_MSG"),
					bean.message.getValue("TASK_COMPLETED_TITLE"), bean.message,
					MsgConsole.INFO, bean.m_utm);
			bean.m_ParentBean.setServerInstanceTableListSelection(null);
			try {
				bean.m_utm.ensureIndexIsVisible("ResultsTable_DEL", bean.m_vecResultMessages.size() - 1);
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * Refreshes the start and elapsed time fields about every 300 ms until DisplayMessage clears
	 * m_isTaskRunning.
	 */
	static class DisplayTimer extends Thread{
		private final DeleteServerInstanceBean bean;
		
		DisplayTimer(DeleteServerInstanceBean bean){
			this.bean = bean;
		}
		
		public void run(){
			bean.m_isTaskRunning = true;

			while (bean.m_isTaskRunning) {
				bean.manipulateCounter();
				try {
					Thread.sleep(300);
				} catch (Exception e) {
				}
			}
		}
	}
}

package com.ibm.ldap.xinst;

import com.ibm.aui.shared.CmUser;
import com.ibm.ldap.utils.CommandLineWriter;
import com.ibm.ldap.utils.XUtils;
import com.ibm.ldap.xcfg.MsgConsole;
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
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.util.Vector;

import javax.swing.SwingUtilities;

/**
 * Wizard data bean for changing the IP addresses and ports an instance listens on. It is also the
 * results panel's bean and the thread that runs the two commands, so it can run them only once,
 * because a Thread may be started only once.
 */
public class EditTCPIPBean extends Thread implements DataBean, TaskActionListener, StateMachine
{
	// -------------------------------------------------------------
	// private members
	// -------------------------------------------------------------

	private static final int SLEEP_INTERVAL = 300; // Thread execution waiting
    // interval in milliseconds

	private static final int WAIT_FOR_DISPOSE = 1000; // waiting interval after
    // performing dispose in milliseconds

	private double m_dServerNonSecurePort;

	private double m_dServerSecurePort;

	private double m_dAdminNonSecurePort;

	private double m_dAdminSecurePort;

	private boolean m_bCheckbox_IP;

	// variables used for results panel
	private boolean m_isResultPanelInvoked = false;

	private ValueDescriptor[] m_vdIP_ListSelection;

	private ValueDescriptor[] m_vdIP_List;

    private MsgConsole message;

	private String m_SelectedDirectoryInstance;

	private String m_sServerInstanceSelectedLabel;

	private String m_sSelectedInstanceLabel2;

	private String[] m_ListOfCommands =
	{ "", "" };

	Vector m_vecResultMessages;

	int iRowCount;

	private String m_sStartTime_TCP;

	private String m_sElapsedTime_TCP;

	private ItemDescriptor[] m_idResultsTable_TCP;

	private ColumnDescriptor[] m_cdResultsTable_TCPStructure;

	private int[] m_iResultsTable_TCPSelection;

	// Placeholder for starting date-time for results panel
	private java.util.Date m_StartDateTime;

	private final String LISTBOX_NAME = "Edit_TCP_IP_Step1.IP_List";

	private String ALL_IP_LISTEN_CHECKBOX_NAME =
		"Edit_TCP_IP_Step1.Checkbox_IP";

	protected UserTaskManager m_utm;

	protected UserTaskManager m_parentUTM;

	protected CmUser m_userContext;

	private int m_noOfRunningThread = 0;

    /**
     * Must run before setSelectedDirectoryInstance or validation, since both read text through
     * message. If MsgConsole construction fails, message stays null.
     */
    public void initBean()
    {
        try
        {
            message  = new MsgConsole(m_userContext);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

	/**
	 * 
	 * @param anActionEvent
	 *            Since the TASK_MANAGER_EVENT_CANCEL is through
	 *            UserTaskManager($main), just have to work on task action
	 *            events.
	 */

	public void actionPerformed(TaskActionEvent anActionEvent)
	{

		// Vetoes closing the results panel while the commands still run. run() keeps btn_CLOSE_TCP
		// disabled until both commands and all stream readers finish.
		if (anActionEvent.getActionCommand().equals("CANCEL")
			&& m_isResultPanelInvoked
			&& !m_utm.isEnabled("btn_CLOSE_TCP"))
		{
			IllegalUserDataException anException =
				new IllegalUserDataException();
			throw anException;
		}
	}

	public int getGroupPosition(int currentGroup)
	{
		return currentGroup;
	}

	/**
	 * Keeps the user on the first panel when neither all IPs nor any single IP is chosen. This
	 * gives save() a non-empty selection whenever the box is cleared, which its trailing-comma
	 * trim relies on.
	 */
	public int getNextGroup(int currentGroup)
	{

		// implement in the case first panel is selected, and no IP and all ip
		// is not selected
		if (currentGroup == 0
			&& !m_bCheckbox_IP
			&& m_vdIP_ListSelection.length == 0)
		{            
			XUtils.displayPopupWarning(message.getValue("IP_MANDATORY"), message.getValue("ERROR"), this.message, MsgConsole.ERROR, m_utm);
			return currentGroup;
		}
		else
			return ++currentGroup;
	}

	public void setUserTaskManager(UserTaskManager utm)
	{
		m_utm = utm;
	}

	public void setUserContext(CmUser cm)
	{
		m_userContext = cm;
	}

	/**
	 * <P>
	 * property of entry
	 * <UL>
	 * <LI>allows user entered data
	 * <LI>used as input
	 * <LI>used as output
	 * </UL>
	 * 
	 * */

	public void setServerNonSecurePort(double value)
		throws com.ibm.ui.framework.IllegalUserDataException
	{
		m_dServerNonSecurePort = value;
	}

	public double getServerNonSecurePort()
	{
		return m_dServerNonSecurePort;
	}

	public void setServerSecurePort(double value)
		throws com.ibm.ui.framework.IllegalUserDataException
	{
		m_dServerSecurePort = value;
	}

	public double getServerSecurePort()
	{
		return m_dServerSecurePort;
	}

	public void setAdminNonSecurePort(double value)
		throws com.ibm.ui.framework.IllegalUserDataException
	{
		m_dAdminNonSecurePort = value;
	}

	public double getAdminNonSecurePort()
	{
		return m_dAdminNonSecurePort;
	}

	public void setAdminSecurePort(double value)
		throws com.ibm.ui.framework.IllegalUserDataException
	{
		m_dAdminSecurePort = value;
	}

	public double getAdminSecurePort()
	{
		return m_dAdminSecurePort;
	}

	/**
	 * <P>
	 * property of checkbox
	 * <UL>
	 * <LI>allows user entered data
	 * <LI>used as input
	 * <LI>used as output
	 * </UL>
	 * 
	 * */

	public void setCheckbox_IP(boolean value)
		throws com.ibm.ui.framework.IllegalUserDataException
	{
		m_bCheckbox_IP = value;
		// The IP list can be used only when listening on all IPs is switched off.
		if (!m_bCheckbox_IP)
			m_utm.setEnabled(this.LISTBOX_NAME, true);
		else
			m_utm.setEnabled(this.LISTBOX_NAME, false);
	}

	public boolean isCheckbox_IP()
	{
		return m_bCheckbox_IP;
	}

	/**
	 * <P>
	 * property of selectionlistbox
	 * <UL>
	 * <LI>allows user entered data
	 * <LI>used as input
	 * <LI>used as output
	 * <LI>specifies "list methods" that can be called to access list data.
	 * </UL>
	 * 
	 * */

	public void setIP_ListList(ValueDescriptor[] values)
		throws com.ibm.ui.framework.IllegalUserDataException
	{
		m_vdIP_List = values;
	}

	public ValueDescriptor[] getIP_ListList()
	{
		return m_vdIP_List;
	}

	public void setIP_ListSelection(ValueDescriptor[] selection)
		throws com.ibm.ui.framework.IllegalUserDataException
	{
		m_vdIP_ListSelection = selection;
	}

	public ValueDescriptor[] getIP_ListSelection()
	{
		return m_vdIP_ListSelection;
	}

	// Capabilities

	public Capabilities getCapabilities()
	{
		return null;
	}

	/**
	 * <P>
	 * property of text
	 * <UL>
	 * <LI>allows user entered data
	 * <LI>used as input
	 * <LI>used as output
	 * <LI>svt or db content strings
	 * </UL>
	 * 
	 * */

	public void setServerInstanceSelectedLabel(String value)
		throws com.ibm.ui.framework.IllegalUserDataException
	{
		m_sServerInstanceSelectedLabel = value;
	}

	public String getServerInstanceSelectedLabel()
	{
		return m_sServerInstanceSelectedLabel;
	}

	/**
	 * <P>
	 * property of text
	 * <UL>
	 * <LI>allows user entered data
	 * <LI>used as input
	 * <LI>used as output
	 * <LI>svt or db content strings
	 * </UL>
	 * 
	 * */

	public void setSelectedInstanceLabel2(String value)
		throws com.ibm.ui.framework.IllegalUserDataException
	{
		m_sSelectedInstanceLabel2 = value;
	}

	public String getSelectedInstanceLabel2()
	{
		return m_sSelectedInstanceLabel2;
	}

	/**
	 * <P>
	 * property of text
	 * <UL>
	 * <LI>allows user entered data
	 * <LI>used as input
	 * <LI>used as output
	 * <LI>svt or db content strings
	 * </UL>
	 * 
	 * */

	public void setStartTime_TCP(String value)
		throws com.ibm.ui.framework.IllegalUserDataException
	{
		m_sStartTime_TCP = value;
	}

	public String getStartTime_TCP()
	{
		return m_sStartTime_TCP;
	}

	/**
	 * <P>
	 * property of text
	 * <UL>
	 * <LI>allows user entered data
	 * <LI>used as input
	 * <LI>used as output
	 * <LI>svt or db content strings
	 * </UL>
	 * 
	 * */

	public void setElapsedTime_TCP(String value)
		throws com.ibm.ui.framework.IllegalUserDataException
	{
		m_sElapsedTime_TCP = value;
	}

	public String getElapsedTime_TCP()
	{
		return m_sElapsedTime_TCP;
	}

	/**
	 * <P>
	 * property of table
	 * <UL>
	 * <LI>allows user entered data
	 * <LI>used as input
	 * <LI>used as output
	 * <LI>support single or multiple selection
	 * <LI>support index access
	 * <LI>specifies "table methods" that can be called to access list data
	 * </UL>
	 * 
	 * */

	public void setResultsTable_TCPSelection(int selectedRows[])
		throws com.ibm.ui.framework.IllegalUserDataException
	{
		m_iResultsTable_TCPSelection = selectedRows;
	}

	public int[] getResultsTable_TCPSelection()
	{
		return m_iResultsTable_TCPSelection;
	}

	public void setResultsTable_TCPRowAt(
		int rowIndex,
		ItemDescriptor[] value)
		throws com.ibm.ui.framework.IllegalUserDataException
	{
		m_idResultsTable_TCP = value;
	}

	/**
	 * Builds a fresh one-column row from the message at rowIndex on each call. rowIndex must be
	 * below iRowCount, which tracks m_vecResultMessages.size().
	 */
	public ItemDescriptor[] getResultsTable_TCPRowAt(int rowIndex)
	{
		m_idResultsTable_TCP = new ItemDescriptor[1];
		m_idResultsTable_TCP[0] =
			new ItemDescriptor(
				null,
				m_vecResultMessages.elementAt(rowIndex).toString());
		return m_idResultsTable_TCP;
	}

	public int getResultsTable_TCPRowCount()
	{
		return iRowCount;
	}

	public int getResultsTable_TCPRowStatus()
	{
		return 3;
	}

	public ColumnDescriptor[] getResultsTable_TCPRowStructure()
	{
		return m_cdResultsTable_TCPStructure;
	}

	public UserTaskManager getParentUTM()
	{
		return m_parentUTM;
	}

	public void setParentUTM(UserTaskManager parentUTM)
	{
		m_parentUTM = parentUTM;
	}

	// Flow Control

	public void verifyChanges() throws IllegalUserDataException
	{

		if (!validatePortScreen())
		{
			throw new com.ibm.ui.framework.IllegalUserDataException();
		}
	}

	public void load()
	{
		// The defaults select all IPs and give every array a zero length, so getNextGroup and save
		// can read lengths without a null check.
		m_dServerNonSecurePort = 0;
		m_dServerSecurePort = 0;
		m_dAdminNonSecurePort = 0;
		m_dAdminSecurePort = 0;
		m_bCheckbox_IP = true;
		m_vdIP_ListSelection = new ValueDescriptor[0];
		m_vdIP_List = new ValueDescriptor[0];
		m_sStartTime_TCP = "";
		m_sElapsedTime_TCP = "";
		m_idResultsTable_TCP = new ItemDescriptor[0];
		m_vecResultMessages = new Vector();
		iRowCount = m_vecResultMessages.size();
		m_cdResultsTable_TCPStructure = new ColumnDescriptor[0];
		m_iResultsTable_TCPSelection = new int[0];
	}

	public void save()
	{

		// Create the first segment of the edit IP command
		String temp = Idsxinst.EDIT_IP_COMMAND;
		String final_Edit_IP_Command =
			temp + " -I " + getSelectedDirectoryInstance();

		// Create the first segment of edit port command
		temp = Idsxinst.EDIT_PORT_COMMAND;
		String final_Edit_Port_Command =
			temp + " -I " + getSelectedDirectoryInstance();

		// If selected, all ip listen command string
		if (m_bCheckbox_IP)
		{
			// select all IP options
			temp = final_Edit_IP_Command;
			temp = temp + " -i all";
			final_Edit_IP_Command = temp;
		}
		else
		{
			// else build string limited to the selected IPs
			String ipList = "";

			for (int i = 0; i < m_vdIP_ListSelection.length; i++)
				ipList =
					ipList + m_vdIP_ListSelection[i].getTitle() + ",";

			// Drops the trailing comma, so titles a and b give "a,b," and then "a,b".
			ipList = ipList.substring(0, ipList.length() - 1);
			temp = final_Edit_IP_Command;
			temp = temp + " -i " + ipList;
			final_Edit_IP_Command = temp;
		}

		// Add the ports to the port command
		temp = final_Edit_Port_Command;
		// Ports are truncated to int before being written, so 389.0 gives "-p 389".
		temp =
			temp
				+ " -p "
				+ new Double(m_dServerNonSecurePort).intValue();
		temp =
			temp + " -s " + new Double(m_dServerSecurePort).intValue();
		temp =
			temp
				+ " -a "
				+ new Double(m_dAdminNonSecurePort).intValue();
		temp =
			temp
				+ " -c "
				+ new Double(m_dAdminSecurePort).intValue();

		final_Edit_Port_Command = temp;

		// The order matters: run() executes the IP command first and skips the port command if
		// that exits non-zero.
		m_ListOfCommands[0] = final_Edit_IP_Command;
		m_ListOfCommands[1] = final_Edit_Port_Command;
		invokeResultsPanel();
	}

	public String getSelectedDirectoryInstance()
	{
		return m_SelectedDirectoryInstance;
	}

	/**
	 * Loads the instance's current settings into the panel: the labels, the deduplicated host IP
	 * list, the IPs the instance already uses, and its four ports. message and m_utm must already
	 * be set.
	 */
	public void setSelectedDirectoryInstance(
		String selectedDirectoryInstance)
	{
		m_SelectedDirectoryInstance = selectedDirectoryInstance;

		// If the selected directory instance is a proxy server, set the instance
        // labels
		// appropriately
		if (XUtils.isProxyServer(getSelectedDirectoryInstance()))
		{
            setServerInstanceSelectedLabel(XUtils.envelopeHTML(message.getParamString("DIR_INSTANCE_NAME",new String[] {getSelectedDirectoryInstance() })));
            setSelectedInstanceLabel2(XUtils.envelopeHTML(message.getParamString("DIR_INSTANCE_NAME",new String[] {getSelectedDirectoryInstance() })));
		}
		else
		{
            setSelectedInstanceLabel2(XUtils.envelopeHTML(message.getParamString("DIR_INSTANCE_NAME",new String[] { getSelectedDirectoryInstance() })));
            setServerInstanceSelectedLabel(XUtils.envelopeHTML(message.getParamString("DIR_INSTANCE_NAME",new String[] { getSelectedDirectoryInstance() })));
		}
		// set the list box with the available IP's for listemiting
		java.util.Vector allIPStored =
			XUtils.getAvailableIPAddresses();
		// Duplicates are dropped in first-seen order. Each entry's id is "ipList_edit" plus its
		// index in this merged list.
		java.util.Vector mergedVector = new java.util.Vector();
		// Shrink the vector and eliminate the duplicates
		for (int i = 0; i < allIPStored.size(); i++)
		{
			if (!mergedVector.contains(allIPStored.elementAt(i)))
			{
				mergedVector.addElement(allIPStored.elementAt(i));
			}
		}
		if (mergedVector != null)
		{
			ValueDescriptor[] vdAllIP =
				new ValueDescriptor[mergedVector.size()];
			for (int i = 0; i < mergedVector.size(); i++)
			{
				ValueDescriptor vdIP =
					new ValueDescriptor(
						"ipList_edit" + i,
						(String) mergedVector.elementAt(i));
				vdAllIP[i] = vdIP;
			}

			m_vdIP_List = vdAllIP;
		}
		else
		{
			// no IPs detected so do not allow the users
            // to
			// go any further
			System.out.println("No IP  detected !!");
			m_vdIP_List = null;
			m_utm.setEnabled(LISTBOX_NAME, false);

			setCheckbox_IP(true);
			m_utm.setEnabled(ALL_IP_LISTEN_CHECKBOX_NAME, false);

		}

		// var to hold the array of IP's for the selected instance so that it
        // can
		// be set in the list box
		java.util.Vector selectedIPList =
			XUtils.getInstanceIPAddresses(m_SelectedDirectoryInstance);

		// If anything in the vector then select them else select all ips radio
        // button
		if (selectedIPList != null && selectedIPList.size() > 0)
		{
			// Here pick up the IP addresses and matchup with the ID's
			java.util.Vector intersectionIDs = new java.util.Vector();
			java.util.Vector intersectionNames =
				new java.util.Vector();
			// Selection descriptors reuse the "ipList_edit" plus index ids of the list entries so
			// the listbox can match them. Addresses the instance uses that are not in the host
			// list are left out.
			for (int i = 0; i < mergedVector.size(); i++)
			{
				if (selectedIPList.contains(mergedVector.elementAt(i)))
				{
					intersectionIDs.addElement("ipList_edit" + i);
					intersectionNames.addElement(
						mergedVector.elementAt(i));
				}
			}
			ValueDescriptor[] vdIPListSelection =
				new ValueDescriptor[intersectionNames.size()];
			for (int k = 0; k < vdIPListSelection.length; k++)
				vdIPListSelection[k] =
					new ValueDescriptor(
						(String) intersectionIDs.elementAt(k),
						(String) intersectionNames.elementAt(k));
			setIP_ListSelection(vdIPListSelection);
			// An instance bound to specific IPs is shown with the all-IPs box cleared. An instance
			// with none falls back to all IPs.
			setCheckbox_IP(false);
			m_utm.refreshAllElements();
		}
		else
			setCheckbox_IP(true);

		// Set the ports for the selected instance
		setServerNonSecurePort(XUtils.getSlapdPort(m_SelectedDirectoryInstance));
		setServerSecurePort(
			XUtils.getSecureSlapdPort(m_SelectedDirectoryInstance));
		setAdminNonSecurePort(XUtils.getAdminPort(m_SelectedDirectoryInstance));
		setAdminSecurePort(
			XUtils.getSecureAdminPort(m_SelectedDirectoryInstance));

		m_utm.refreshAllElements();

	}

	/**
	 * Validates the port number entered by user. Also invokes functions to
	 * perform validity checks (duplicate value check and availability check)
	 * for each of the port fields.
	 * @return boolean
	 */
	private boolean validatePortScreen()
	{
		// Truncates the entered ports to whole numbers in place, so 389.7 is checked, shown and
		// later written as 389. The refresh puts the truncated values back on screen.
		m_dServerNonSecurePort =
			new Double(m_dServerNonSecurePort).intValue();
		m_dServerSecurePort =
			new Double(m_dServerSecurePort).intValue();
		m_dAdminNonSecurePort =
			new Double(m_dAdminNonSecurePort).intValue();
		m_dAdminSecurePort =
			new Double(m_dAdminSecurePort).intValue();

		m_utm.refreshAllElements();
		boolean isValidFlag = true;
		// All six pairs of the four ports must differ. Any equal pair shows DUPLICATE_PORTS and
		// fails validation.
		if (m_dServerNonSecurePort != m_dServerSecurePort
			&& m_dServerNonSecurePort != m_dAdminNonSecurePort
			&& m_dServerNonSecurePort != m_dAdminSecurePort)
		{
			if (m_dServerSecurePort != m_dAdminNonSecurePort
				&& m_dServerSecurePort != m_dAdminSecurePort)
			{
				if (m_dAdminNonSecurePort != m_dAdminSecurePort)
				{
					// No duplicate port values. So Invoke the
                    // function to check the port availability
					Vector selectedVector = new Vector();
					String selectedIPs = "";

					if (m_bCheckbox_IP)
					{
						// A null vector stands for all addresses. The conflict message then names
						// the ALL label instead of a list.
						selectedVector = null;
						selectedIPs =
                            message.getValue("ALL");
					}
					else
					{
						for (int i = 0;
							i < m_vdIP_ListSelection.length;
							i++)
						{
							selectedVector.addElement(
								new String(
									m_vdIP_ListSelection[i].getTitle()));
							selectedIPs =
								selectedIPs
									+ m_vdIP_ListSelection[i].getTitle()
									+ ",";
						}
						selectedIPs =
							selectedIPs.substring(
								0,
								selectedIPs.length() - 1);
					}
					// Checks run in field order and stop at the first port that is not available.
					// The two flags follow the port kind: the first is set for the secure ports
					// and the second for the admin ports.
					if (!XUtils.isPortAvailable(
						getSelectedDirectoryInstance(),
						new Double(m_dServerNonSecurePort).intValue(),
						false,
						false,
						selectedVector))
					{
						String[] args =
                        {"(" + selectedIPs + ")",
							"" + new Double(m_dServerNonSecurePort).intValue() };
                        XUtils.displayPopupWarning(message.getParamString("IP_PORT_CONFLICT",args),
                                message.getValue("ERROR"),
                                this.message,
                                MsgConsole.ERROR,
                                m_utm);
								
						isValidFlag = false;
					}
					else if (
						!XUtils.isPortAvailable(
							getSelectedDirectoryInstance(),
							new Double(m_dServerSecurePort).intValue(),
							true,
							false,
							selectedVector))
					{
						String[] args =
                        {"(" + selectedIPs + ")",
                        "" + new Double(m_dServerSecurePort).intValue() };
                        
                        XUtils.displayPopupWarning(message.getParamString("IP_PORT_CONFLICT",args),
                                message.getValue("ERROR"),
                                this.message,
                                MsgConsole.ERROR,
                                m_utm);
						isValidFlag = false;
					}
					else if (
						!XUtils.isPortAvailable(
							getSelectedDirectoryInstance(),
							new Double(m_dAdminNonSecurePort).intValue(),
							false,
							true,
							selectedVector))
					{
						String[] args =
                        {"(" + selectedIPs + ")",
                        "" + new Double(m_dAdminNonSecurePort).intValue() };
                        
                        XUtils.displayPopupWarning(message.getParamString("IP_PORT_CONFLICT",args),
                                message.getValue("ERROR"),
                                this.message,
                                MsgConsole.ERROR,
                                m_utm);
						isValidFlag = false;
					}
					else if (
						!XUtils.isPortAvailable(
							getSelectedDirectoryInstance(),
							new Double(m_dAdminSecurePort).intValue(),
							true,
							true,
							selectedVector))
					{
						String[] args =
                        {"(" + selectedIPs + ")",
                        "" + new Double(m_dAdminSecurePort).intValue() };
                        
                        XUtils.displayPopupWarning(message.getParamString("IP_PORT_CONFLICT",args),
                                message.getValue("ERROR"),
                                this.message,
                                MsgConsole.ERROR,
                                m_utm);
								
						isValidFlag = false;
					}
				}
				else
				{
					XUtils.displayPopupWarning(
                        message.getValue("DUPLICATE_PORTS"),
                        message.getValue("ERROR"), 
                        this.message, 
                        MsgConsole.ERROR,
						m_utm);
					isValidFlag = false;
				}
			}
			else
			{
				XUtils.displayPopupWarning(
                    message.getValue("DUPLICATE_PORTS"),
					message.getValue("ERROR"), 
					this.message,
					MsgConsole.ERROR, 
					m_utm);
				isValidFlag = false;
			}
		}
		else
		{
			XUtils.displayPopupWarning(
                message.getValue("DUPLICATE_PORTS"), 
                message.getValue("ERROR"),
				this.message, 
				MsgConsole.ERROR, 
				m_utm);
			isValidFlag = false;
		}
		return isValidFlag;
	}

	/**
	 * Replaces the wizard with the results panel, which shares this bean.
	 */
	public void invokeResultsPanel()
	{
		UserTaskManager l_utmResultsPanel = null;

		try
		{
			l_utmResultsPanel =
				new UserTaskManager(
					"com.ibm.ldap.xinst.idsxinst",
					null,
					"EditTCPIPResults",
					new DataBean[]
					{ this },
					null,
					m_parentUTM);

			//add the cancel listener

			l_utmResultsPanel.addCancelListener(this);

			//add the task action listener

			l_utmResultsPanel.addTaskActionListener(this);

			//add the commit listener

			l_utmResultsPanel.addCommitListener(this);
		}
		catch (TaskManagerException e)
		{
            e.printStackTrace();
		}

		//Dispose the $main control flow immediately from here.

		m_utm.dispose();

		//Keeping the thread in wait mode to let the dispose procedure finish
        // completely
		try
		{
			// The pause lets disposal of the wizard's manager finish before m_utm is switched to
			// the results panel.
			Thread.sleep(WAIT_FOR_DISPOSE);
		}
		catch (Exception e)
		{
		}

		// From here on, run(), manipulateCounter and the reader threads act on the results panel
		// through m_utm.
		setUserTaskManager(l_utmResultsPanel);

		//Spawn the running thread

		try
		{
			// The command thread is started before the panel is invoked.
			this.start();
			l_utmResultsPanel.invoke();
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Run method for looping on and getting the output lines. This method
	 * builds on a vector for accumulating the messages generated by the
	 * commands.
	 */
	public void run()
	{
		// From now on actionPerformed refuses CANCEL for as long as the close button stays
		// disabled.
		m_isResultPanelInvoked = true;

		m_utm.setEnabled("btn_CLOSE_TCP", false);

		m_StartDateTime = new java.util.Date();
		setElapsedTime_TCP("0:0:0");

		int exitCode = 0;
		for (int i = 0; i < m_ListOfCommands.length; i++)
		{
			// Blank commands are skipped. The first non-zero exit code stops the remaining
			// commands.
			if (m_ListOfCommands[i].trim().length() > 0)
				exitCode = executeCommand(m_ListOfCommands[i]);
			else
				continue;
			if (exitCode != 0)
				break;
		}

		// Waits until every stream reader has written its lines before reporting the task as done.
		while (m_noOfRunningThread > 0)
		{
			try
			{
				Thread.sleep(SLEEP_INTERVAL);
			}
			catch (Exception e)
			{
				System.err.println(e.getMessage());
			}
		}

        XUtils.displayPopupMessage(message.getValue("TASK_COMPLETED_MSG"), message.getValue("TASK_COMPLETED_TITLE"), this.message, MsgConsole.INFO, m_utm);
		m_utm.setEnabled("btn_CLOSE_TCP", true);

		m_StartDateTime = null;
	}

	/**
	 * Utility method to show the Elapsed time information.
	 */

	private void manipulateCounter()
	{

		//Display the Starting date-time.

		// Use the system default format since this a generic utility
        // without information about the servers

		java.text.DateFormat fmt = null;

		//User locale will be procuded from the CmUser object to be
        // used in the formating process

		fmt =
			java.text.DateFormat.getDateTimeInstance(
				DateFormat.SHORT,
				DateFormat.SHORT,
				m_userContext.getLocale());

		// Runs on a reader thread once per output line. m_StartDateTime must be set, which run()
		// does before any command starts.
		String starting_Date_Time;
		starting_Date_Time = fmt.format(m_StartDateTime);

		try
		{
			setStartTime_TCP(starting_Date_Time);
			m_utm.refreshElement("StartTime_TCP");
		}
		catch (TaskDefinitionException tde)
		{
			//Note : If we receive an exception here we can not write into
            // log
			//or any where for this matter because this exception is getting
            //throwned because of invalid element name tag , there is no case
            // that
			//this exception gets throwned by any other means.
		}
		catch (Exception e)
		{
		}

		//Calculate and display the elapsed hours:minutes:seconds.
		long time_difference = 0;
		try
		{
			time_difference =
				new java.util.Date().getTime()
					- m_StartDateTime.getTime();
		}
		catch (Exception e)
		{
		}

		//Calculate the difference in hours, minutes, and seconds.
		long hours = 0;
		long minutes = 0;
		long seconds = 0;

		// Example: 3725400 ms gives 3725 s, which is 1:2:5. The fields are not zero-padded.
		long leftOver = time_difference / 1000; // Leftover after remove
        // decimal values

		hours = leftOver / 3600; // 1 hour = 3600 seconds
		leftOver = leftOver % 3600; // Take the remainder.
		minutes = leftOver / 60; // 1 minute = 60 seconds
		leftOver = leftOver % 60; // Take the remainder.
		seconds = leftOver;

		// Under one second nothing changes, leaving the "0:0:0" that run() set.
		if (hours == 0 && minutes == 0 && seconds == 0)
		{
			//If everything is zero - no operation is necessary
			return;
		}

		try
		{
			setElapsedTime_TCP(
				hours + ":" + minutes + ":" + seconds);

			if (getElapsedTime_TCP() != null)
			{
				//NullPointerException was checked; just wrapping
                // this --
				//CNTE (connection not ended) exception may have
                // issued due to improper closing of UTM.
				//If screen is not initialized properly to
                // refreshElement
				m_utm.refreshElement("ElapsedTime_TCP");
			}
		}
		catch (NullPointerException e)
		{
			//May be the main thread had closed before its child
            // thread starts.
		}
		catch (Exception e)
		{
		}
	}

	private int executeCommand(String command)
	{
		// -1 is returned when the process cannot be started or the wait is interrupted.
		int exitCode = -1;
		try
		{
			Process cmdProc = Runtime.getRuntime().exec(command);

			// The output and error streams are drained on their own threads so the command cannot
			// stall on a full pipe while waitFor blocks.
			StreamReaderAndWriter errorWriter =
				new StreamReaderAndWriter(this, cmdProc.getErrorStream());
			StreamReaderAndWriter inputWriter =
				new StreamReaderAndWriter(this, cmdProc.getInputStream());
			// Puts the command line itself into the results table ahead of its output.
			inputWriter.write(command);
			errorWriter.start();
			inputWriter.start();
			exitCode = cmdProc.waitFor(); // wait for executing the command.

			// Joining makes sure every line is in the table before the next command starts.
			inputWriter.join(); // wait for the stream reader to complete
            // its job.
			errorWriter.join();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		return exitCode;
	}

	/**
	 * Class to do the read and write actions.
	 */
	static class StreamReaderAndWriter extends Thread
	{

		InputStream is;

		final EditTCPIPBean bean;

		StreamReaderAndWriter(EditTCPIPBean bean, InputStream is)
		{
			this.bean = bean;
			this.is = is;
			// Counted at construction on the calling thread, before start, so run() in the bean
			// cannot see zero while a reader is still pending.
			bean.m_noOfRunningThread++;
		}

		public void run()
		{
			try
			{
				InputStreamReader reader = null;

				// Reads with code page 850 when CommandLineWriter reports that console code page,
				// and otherwise with the platform default charset.
				if (CommandLineWriter.isCodePage850())
					reader = new InputStreamReader(is, "Cp850");
				else
					reader = new InputStreamReader(is);

				BufferedReader br = new BufferedReader(reader);

				String line = null;
				while ((line = br.readLine()) != null)
				{
					try
					{
						//Sometime the NullPointerException would occur
                        // because of the child thread
						//dispatched out of control by the UTM.
						bean.manipulateCounter();
					}
					catch (Exception manipulateCounterException)
					{
						//Handle all possible exceptions to avoid
                        //child thread breaking
					}
					write(line);
				}

				reader.close();
				br.close();
			}
			catch (IOException ioe)
			{
				ioe.printStackTrace();
			}

			// Also reached after an IOException, so the count still comes back down.
			synchronized (bean) { bean.m_noOfRunningThread--; }
		}

		/**
		 * Method which checks for the validity of the line.
		 */
		private void write(String line)
		{
			// Blank and whitespace-only lines never enter the table.
			if (line != null && line.trim().length() > 0)
			{
				try
				{
					bean.m_vecResultMessages.add(line);
					// The row count is updated after the add, so the table never asks for a row
					// that is not yet stored.
					bean.iRowCount = bean.m_vecResultMessages.size();

					// refresh the screen, otherwise, the vector data may
                    // be
					// wiped by null when swing start to refresh the screen
					refreshScreen();
				}
				catch (NullPointerException npe)
				{
					//In some places NullPointerException may occur
                    // since this
					//Swing related thread would act on the variable
                    // which would be
					// null at certain stage
				}
			}
		}

		private void refreshScreen()
		{
			Runnable TCPDoRun = new Runnable()
			{
				public void run()
				{
					bean.iRowCount = bean.m_vecResultMessages.size();
					try
					{
						bean.m_utm.refreshElement(
							"ResultsTable_TCP");
						bean.m_utm.ensureIndexIsVisible(
							"ResultsTable_TCP",
							bean.iRowCount - 1);
						bean.m_utm.refreshElement(
							"ResultsTable_TCP");
					}
					catch (Exception swingCallException)
					{
						//Exception may occur with this Swing related thread
                        // dispatched by
						// the invokeAndWait method.
					}
				}
			};

			try
			{
				// invokeAndWait blocks this reader until the Swing thread has redrawn the table,
				// so lines appear one at a time and in order.
				SwingUtilities.invokeAndWait(TCPDoRun);
			}
			catch (Exception ite)
			{
				//Exception may occur with this Swing related thread
                // dispatched by the
				// invokeAndWait method.
			}
		}
	}
}

/*
 * Backs the dialog for adding, editing or copying a weekly replication schedule that assigns one
 * daily schedule, or none, to each of the seven days. The caller must set the user context, the
 * task manager, the operation and the application parameters before initBean, which reads all
 * four. For edit and copy, initBean loads the existing entry into objWS and currentDSNames, then
 * populateTable builds seven rows, each with a drop-down of daily schedule names. On commit,
 * verifyChanges collects the table rows, turns the chosen names into DNs under schLocation, and
 * adds, edits or copies the entry through ReplicationAction. A copy to another location first
 * re-creates the referenced daily schedules there.
 */
package com.ibm.ldap.admin.replication.schedule;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSConfiguration.IDSServerInfo;
import com.ibm.ldap.IDSConfiguration.IDSServersInfo;
import com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect;
import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ldap.IDSUserManagement.IDSUser;
import com.ibm.ldap.IDSUserManagement.IDSUserManagement;
import com.ibm.ldap.admin.replication.common.CommonSchedule;
import com.ibm.ldap.admin.replication.common.DailySchedule;
import com.ibm.ldap.admin.replication.common.ReplicationAction;
import com.ibm.ldap.admin.replication.common.ReplicationException;
import com.ibm.ldap.admin.replication.common.WeeklySchedule;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskMessage;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;
import com.ibm.ui.util.UtResourceLoader;

import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.CompositeName;
import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;

/**
 * 
 * This class is the Weekly schedule bean class and represents the business 
 * logic in the Weekly schedule Creation GUI. 
 * 
 */

public class WeeklyScheduleDetailsBean implements DataBean, TaskActionListener
{
	/**
	 * Supplies the locale and the user object in initBean, and is passed to each daily schedule
	 * panel this bean opens.
	 */
	private UserContext b_uc;

	private UserTaskManager b_utm;

	/**
	 * Connection given to the constructor; initBean gets dirctx from it, and it is handed to each
	 * daily schedule panel.
	 */
	private IDSLDAPConnect ldapCon;

	private DirContext dirctx;

	/**
	 * Created in initBean only when a directory context is available; all directory writes in this
	 * bean go through it.
	 */
	private ReplicationAction repAction;

	private Locale locale;

	private UtResourceLoader resLoaderCommon;

	private IDSStatusManager statman;

	private IDSUserManagement userMgmt;

	private IDSServerInfo serverInfo;

	private IDSUser idsUser;

	/**
	 * Application parameters; initBean reads "task-name" from it and passes it on to the daily
	 * schedule panels.
	 */
	private Hashtable myHashtable;

	private String strTaskName;

	/**
	 * One of "add", "edit" or "copy", always compared case-insensitively; initBean and
	 * verifyChanges call methods on it, so it must be set first.
	 */
	private String strOperation = null;

	/**
	 * The cn value of the schedule being edited or copied; formWSObject builds the entry DN
	 * "cn=<value>, <schLocation>" from it.
	 */
	private String dnSelected;

	/**
	 * Drop-down choices for every day row; initBean appends the localized None as the last
	 * element, and correctDSVector inserts before it so None stays last. The vector given to the
	 * constructor is changed in place until getNewDailySchedules replaces it.
	 */
	private Vector dailyScheduleNames;

	/**
	 * Seven names, index 0 for Sunday through 6 for Saturday, giving each row's selected value; it
	 * stays null in add mode until a daily schedule is added.
	 */
	private Vector currentDSNames;

	/**
	 * Localized day titles in Sunday-first order, used as the row titles and matched again in
	 * fillDailySchedules.
	 */
	private Vector daysOfWeek = new Vector();

	/**
	 * Rows collected through settblWeeklyDetailsRowAt; verifyChanges clears it before storing the
	 * table.
	 */
	private Vector vecIDSFinalWeeklyDetails = new Vector();

	/**
	 * Schedule being built: created by formWSObject for edit and copy, and by addVerifyChanges for
	 * add.
	 */
	private WeeklySchedule objWS;

	/**
	 * Parent DN of the schedules; verifyChanges can reassign it during a copy to another subtree.
	 */
	private String schLocation;

	/**
	 * Replication subtrees offered as copy targets, loaded in initBean.
	 */
	private Vector vecSubtree;

	private CommonSchedule conSch;

	/**
	 * Set when the Cancel action arrives and read back through getCancelClicked.
	 */
	private boolean bCancelClicked = false;

	/**
	 * These fields are static, so every instance shares them. Each initBean overwrites them with
	 * strings for its own locale, so after initBean the beans read their own resource loader.
	 */
	public static String Sunday;

	public static String Monday;

	public static String Tuesday;

	public static String Wednesday;

	public static String Thursday;

	public static String Friday;

	public static String Saturday;

	public static String None;

	private java.lang.String m_stxtScheduleName;

	/**
	 * Enabled only while the drop-down holds a choice other than None.
	 */
	private static String WS_BTN_EDIT_DS = "WeeklyDetailsTable.itemEdit";

	/**
	 * Holds the most recently stored row, not the whole table.
	 */
	private com.ibm.ui.framework.ItemDescriptor[] m_idtblWeeklyDetails;

	private com.ibm.ui.framework.ColumnDescriptor[] m_cdtblWeeklyDetailsStructure;

	private int[] m_itblWeeklyDetailsSelection;

	/**
	 * Target subtree chosen for a copy; null means nothing is written by the copy branch.
	 */
	private java.lang.String m_slstSubtreesWeekly;

	private ValueDescriptor[] m_vdlstSubtreesWeekly;

	/**
	 * Used for add, where no existing schedule is selected.
	 */
	public WeeklyScheduleDetailsBean(IDSLDAPConnect ldapCon,
			Vector dailyScheduleNames, String schLocation)
	{
		this.ldapCon = ldapCon;
		this.dailyScheduleNames = dailyScheduleNames;
		this.schLocation = schLocation;
	}

	/**
	 * Used for edit and copy, where dnSelected names the schedule to load.
	 */
	public WeeklyScheduleDetailsBean(IDSLDAPConnect ldapCon,
			Vector dailyScheduleNames, String dnSelected, String schLocation)
	{
		this.ldapCon = ldapCon;
		this.dailyScheduleNames = dailyScheduleNames;
		this.dnSelected = dnSelected;
		this.schLocation = schLocation;
	}

	public void setUserContext(UserContext p_uc)
	{
		b_uc = p_uc;
	}

	public UserContext getUserContext()
	{
		return b_uc;
	}

	public void setUserTaskManager(UserTaskManager p_utm)
	{
		b_utm = p_utm;
	}

	public UserTaskManager getUserTaskManager()
	{
		return b_utm;
	}

	public void setOperation(String inVal)
	{
		strOperation = inVal;
	}

	public String getOperation()
	{
		return strOperation;
	}

	public void setApplicationParms(Hashtable inVal)
	{
		myHashtable = inVal;
	}

	public boolean getCancelClicked()
	{
		return bCancelClicked;
	}

	/**
	 * Gets the txtScheduleName property (java.lang.String) value.
	 * 
	 * @return The txtScheduleName property value.
	 */
	public java.lang.String gettxtScheduleName()
	{
		return m_stxtScheduleName;
	}

	/**
	 * Sets the txtScheduleName property (java.lang.String) value.
	 * 
	 * @param val
	 *            The new value for the property.
	 */
	public void settxtScheduleName(java.lang.String val)
			throws IllegalUserDataException
	{
		m_stxtScheduleName = val;
	}

	/**
	 * Returns column structure for the table.
	 * 
	 * @return ColumnDescriptor[]
	 */
	public com.ibm.ui.framework.ColumnDescriptor[] gettblWeeklyDetailsRowStructure()
	{
		return m_cdtblWeeklyDetailsStructure;
	}

	public int gettblWeeklyDetailsRowStatus()
	{
		return 3;
	}

	/**
	 * Returns row count for table.
	 * 
	 * @return int
	 */
	public int gettblWeeklyDetailsRowCount()
	{
		return 0;
	}

	/**
	 * Returns row value object for row i.
	 * 
	 * @param i
	 *            The return row index value.
	 * @return ItemDescriptor[]
	 */
	public com.ibm.ui.framework.ItemDescriptor[] gettblWeeklyDetailsRowAt(int i)
	{
		return m_idtblWeeklyDetails;
	}

	/**
	 * Provide new row values for row i.
	 * 
	 * @param i
	 *            The input row index to modify.
	 * @param values
	 *            The new row values to set.
	 */
	public void settblWeeklyDetailsRowAt(int i,
			com.ibm.ui.framework.ItemDescriptor[] values)
			throws IllegalUserDataException
	{

		// Each call appends, so across one commit the vector holds every stored row in the order
		// received.
		m_idtblWeeklyDetails = values;
		vecIDSFinalWeeklyDetails.addElement(m_idtblWeeklyDetails);
	}

	/**
	 * Gets the tblWeeklyDetailsSelection property (int[]) value. This returns
	 * an array of row index values and indicate when and which rows are
	 * selected for the table.
	 * 
	 * @return The tblWeeklyDetailsSelection property value.
	 */
	public int[] gettblWeeklyDetailsSelection()
	{
		return m_itblWeeklyDetailsSelection;
	}

	/**
	 * Sets the tblWeeklyDetailsSelection property (int[]) value. This is called
	 * when and which rows are selected for the table. It is an array of row
	 * index values.
	 * 
	 * @param val
	 *            The new value for the property.
	 */
	public void settblWeeklyDetailsSelection(int[] val)
			throws IllegalUserDataException
	{
		m_itblWeeklyDetailsSelection = val;
	}

	/**
	 * Gets the lstSubtreesWeeklyList property
	 * (com.ibm.ui.framework.ValueDescriptor[]) value. This provides a list of
	 * value descriptors for the GUI selectable data of the drop down list box.
	 * 
	 * @return The lstSubtreesWeeklyList property value.
	 */
	public com.ibm.ui.framework.ValueDescriptor[] getlstSubtreesWeeklyList()
	{
		// Each subtree string serves as both value and title; vecSubtree is set only when initBean
		// reached the directory.
		int size;
		String str;
		ValueDescriptor vd = null;
		size = vecSubtree.size();
		m_vdlstSubtreesWeekly = new ValueDescriptor[size];
		for (int i = 0; i < size; i++)
		{
			str = (String) vecSubtree.elementAt(i);
			vd = new ValueDescriptor(str, str);
			m_vdlstSubtreesWeekly[i] = vd;
		}
		return m_vdlstSubtreesWeekly;
	}

	/**
	 * Sets the lstSubtreesWeekly property (java.lang.String) value. This will
	 * set the data value of the selected item in the list box.
	 * 
	 * @param lstSubtreesWeekly
	 *            The new value for the property.
	 */
	public void setlstSubtreesWeekly(String lstSubtreesWeekly)
			throws IllegalUserDataException
	{
		m_slstSubtreesWeekly = lstSubtreesWeekly;
	}

	/**
	 * Gets the lstSubtreesWeekly property (java.lang.String) value.This will
	 * return the selected data value of the list box.
	 * 
	 * @return The lstSubtreesWeekly property value.
	 */
	public String getlstSubtreesWeekly()
	{
		return m_slstSubtreesWeekly;
	}

	public com.ibm.ui.framework.Capabilities getCapabilities()
	{
		return null;
	}

	public void verifyChanges() throws com.ibm.ui.framework.IllegalUserDataException
	{

		// Stored first so that the copy branch below sees the chosen target subtree.
		b_utm.storeElement("lstSubtreesWeekly");
		vecIDSFinalWeeklyDetails.clear();

		// Only these two replication containers are created on demand when missing; other
		// locations are not checked here.
		if ((schLocation.equals("cn=replication, cn=ibmpolicies"))
				|| (schLocation.equals("cn=replication, cn=localhost")))
		{

			if (!conSch.checkContainerExists(schLocation))
			{
				try
				{
					repAction.addReplicationContainer(schLocation);
				}
				catch (ReplicationException rex)
				{
					throw new IllegalUserDataException(resLoaderCommon
							.format("UNABLE_ADD_WS")
							+ rex.getActualException().getMessage());
				}
			}

		}

		// Add builds a fresh objWS from the rows; every other operation reuses the objWS loaded by
		// formWSObject.
		if (strOperation.equalsIgnoreCase("add"))
		{
			b_utm.storeElement("tblWeeklyDetails");
			addVerifyChanges();
			try
			{
				repAction.addWeeklySchedule(objWS, schLocation);
			}
			catch (ReplicationException rex)
			{
				Exception ex = rex.getActualException();
				String exName = ex.getClass().getName();
				// A duplicate entry is reported with the schedule name; any other failure gets the
				// underlying message appended.
				if (exName
						.equalsIgnoreCase("javax.naming.NameAlreadyBoundException"))
				{
					throw new IllegalUserDataException(resLoaderCommon.format(
							"SCHEDULE_OBJRCT_EXISTS",
							new Object[]
							{ objWS.getWeeklyScheduleName() }));
				}
				else
				{
					throw new IllegalUserDataException(resLoaderCommon
							.format("UNABLE_ADD_WS")
							+ rex.getActualException().getMessage());
				}
			}
		}
		else
		{
			b_utm.storeElement("tblWeeklyDetails");
			editOrCopyVerifyChanges();
		}

		// Edit writes the rebuilt schedule back under the same location.
		if (strOperation.equalsIgnoreCase("edit"))
		{
			try
			{
				repAction.editWeeklySchedule(objWS, schLocation);
			}
			catch (ReplicationException rex)
			{
				throw new IllegalUserDataException(resLoaderCommon
						.format("UNABLE_EDIT_WS")
						+ rex.getActualException().getMessage());
			}
		}
		if (strOperation.equalsIgnoreCase("copy"))
		{
			try
			{
				// Kept to tell whether the copy target differs from the source location.
				String oldParent = schLocation;
				if (m_slstSubtreesWeekly != null)
				{
					// The two top containers are used as the target directly and created when
					// missing.
					if (m_slstSubtreesWeekly
							.equals("cn=replication, cn=ibmpolicies")
							|| m_slstSubtreesWeekly
									.equals("cn=replication, cn=localhost"))
					{

						schLocation = m_slstSubtreesWeekly;

						if (!conSch.checkContainerExists(schLocation))
						{
							try
							{
								repAction.addReplicationContainer(schLocation);
							}
							catch (ReplicationException rex)
							{
								throw new IllegalUserDataException(resLoaderCommon
										.format("UNABLE_ADD_WS")
										+ rex.getActualException().getMessage());
							}
						}

					}
					else
					{
						// Any other subtree gets a default replica group prefix, so subtree
						// "o=sample" yields "ibm-replicaGroup=default,o=sample".
						schLocation = "ibm-replicaGroup=default,"
								+ m_slstSubtreesWeekly;
					}
					// Daily schedules are copied only when the parent changes; in the same
					// location the weekly schedule keeps its references as they are.
					if (!(oldParent.equals(schLocation)))
					{
						Name daily = null;
						Name ds;
						Name newDN;
						// Maps each source daily schedule DN to its DN at the target, so a daily
						// schedule used on several days is copied once and every such day points
						// to the same copy.
						HashMap dsHash = new HashMap();
						for (int i = 1; i <= 7; i++)
						{
							daily = conSch.getDailyScheduleForDay(objWS, i);
							if (daily != null && conSch.isScheduleExists(daily))
							{
								// Get the daily schedule bean
								DailySchedule objDS = conSch
										.getDailySchedule(daily);
								// DN a same-named daily schedule would have at the target
								// location.
								ds = repAction.checkDN("cn="
										+ objDS.getDailyScheduleName() + ", "
										+ schLocation);
								// Not present at the target: copy it unchanged and record the
								// mapping.
								if (!conSch.isScheduleExists(ds))
								{
									repAction.addDailySchedule(objDS, schLocation);
									dsHash.put(daily, ds);
								}
								else
								{
									// Present at the target: if this source was copied already for
									// an earlier day, the entry found is that copy and is reused;
									// otherwise the copy gets a digit suffix from getUniqueString
									// so its name differs.
									if (!dsHash.containsKey(daily))
									{
										String strNewDS;
										strNewDS = objDS.getDailyScheduleName()
												+ getUniqueString();
										objDS.setDailyScheduleName(strNewDS);
										newDN = repAction.checkDN("cn="
												+ strNewDS + ", " + schLocation);
										dsHash.put(daily, newDN);
										repAction
												.addDailySchedule(objDS,
														schLocation);
									}
								}

								// Rewrites this day to point at the daily schedule under the
								// target location.
								ds = (Name) dsHash.get(daily);
								conSch.setDailyScheduleForDay(objWS, ds, i);
							}
						}
					}
					repAction.addWeeklySchedule(objWS, schLocation);
				}
			}
			catch (ReplicationException rex)
			{
				Exception ex = rex.getActualException();
				String exName = ex.getClass().getName();
				if (exName
						.equalsIgnoreCase("javax.naming.NameAlreadyBoundException"))
				{
					throw new IllegalUserDataException(resLoaderCommon.format(
							"SCHEDULE_OBJRCT_EXISTS",
							new Object[]
							{ objWS.getWeeklyScheduleName() }));
				}
				else
				{
					throw new IllegalUserDataException(resLoaderCommon
							.format("UNABLE_ADD_WS")
							+ rex.getActualException().getMessage());
				}
			}
			catch (Exception ex)
			{
				throw new IllegalUserDataException(resLoaderCommon
						.format("UNABLE_ADD_WS")
						+ ex.getMessage());
			}
		}

	}

	private void addVerifyChanges()
	{
		objWS = new WeeklySchedule();
		objWS.setWeeklyScheduleName(m_stxtScheduleName);
		// New schedules always get this fixed description.
		objWS.setWeeklyScheduleDescription("This is a default weekly schedule");
		fillDailySchedules();
	}

	/**
	 * Clears all seven days before refilling, so a day whose row now shows None ends with no
	 * schedule; objWS must already exist from formWSObject.
	 */
	private void editOrCopyVerifyChanges()
	{

		objWS.setWeeklyScheduleName(m_stxtScheduleName);
		objWS.setScheduleMonday(null);
		objWS.setScheduleTuesday(null);
		objWS.setScheduleWednesday(null);
		objWS.setScheduleThursday(null);
		objWS.setScheduleFriday(null);
		objWS.setScheduleSaturday(null);
		objWS.setScheduleSunday(null);
		fillDailySchedules();

	}

	/**
	 * Get an unique string based on the system time. It is used by the copy
	 * weekly schedule operation so that the copied daily schedules get
	 * different names under the new location.
	 */
	private String getUniqueString()
	{
		// Millisecond time as decimal digits; two calls within the same millisecond return the
		// same string.
		Date d = new Date();
		long val = d.getTime();
		return Long.toString(val);
	}

	public void save()
	{
	}

	public void load()
	{
	}

	public void initBean() throws ReplicationException
	{
		// Resets the form state on every init; copy keeps this empty name so the user supplies a
		// new one.
		m_stxtScheduleName = "";

		m_idtblWeeklyDetails = new com.ibm.ui.framework.ItemDescriptor[2];
		m_cdtblWeeklyDetailsStructure = new com.ibm.ui.framework.ColumnDescriptor[0];
		m_itblWeeklyDetailsSelection = new int[0];

		// The user context must be set before this call.
		locale = b_uc.getLocale();

		resLoaderCommon = new UtResourceLoader(
				"com.ibm.ldap.admin.replication.common.StatusMessage", locale);

		userMgmt = (IDSUserManagement) (b_uc.getUserObject());
		statman = (IDSStatusManager) userMgmt.getObject("IDSStatusManager");
		idsUser = (IDSUser) userMgmt.getObject("IDSUser");
		serverInfo = ((IDSServersInfo) userMgmt.getObject("IDSServersInfo"))
				.getServer(idsUser.getServerName());
		// Task name under which ready and error states are posted to the status manager.
		strTaskName = (String) myHashtable.get("task-name");

		try
		{
			// A failure here is only logged; dirctx stays unset and the else branch below reports
			// the connection error.
			dirctx = ldapCon.getDirCtx();
		}
		catch (Exception ex)
		{
			IDSTrace.logError("NamingException :" + ex);
		}
		if (dirctx != null)
		{
			statman.putReady(strTaskName, "");
			repAction = new ReplicationAction(dirctx);
			conSch = new CommonSchedule(dirctx, locale);
			vecSubtree = conSch.getReplicationSubtree();

			// Overwrites the shared static day strings with this bean's locale.
			Sunday = resLoaderCommon.format("SUNDAY");
			Monday = resLoaderCommon.format("MONDAY");
			Tuesday = resLoaderCommon.format("TUESDAY");
			Wednesday = resLoaderCommon.format("WEDNESDAY");
			Thursday = resLoaderCommon.format("THURSDAY");
			Friday = resLoaderCommon.format("FRIDAY");
			Saturday = resLoaderCommon.format("SATURDAY");
			None = resLoaderCommon.format("NONE");

			if (strOperation.equalsIgnoreCase("add"))
			{
				b_utm.setCaptionText("WeeklyScheduleDetails", resLoaderCommon
						.format("ADD_WEEKLY_SCHEDULE"));
			}

			if (strOperation.equalsIgnoreCase("edit"))
			{
				b_utm.setCaptionText("WeeklyScheduleDetails", resLoaderCommon
						.format("EDIT_WEEKLY_SCHEDULE"));
				// In edit mode the schedule name cannot be changed and is not required.
				b_utm.setReadOnly("txtScheduleName", true);
				b_utm.setMandatory("txtScheduleName", false);
			}

			if (strOperation.equalsIgnoreCase("copy"))
			{
				b_utm.setCaptionText("WeeklyScheduleDetails", resLoaderCommon
						.format("COPY_WEEKLY_SCHEDULE"));
			}

			daysOfWeek.clear();
			daysOfWeek.addElement(Sunday);
			daysOfWeek.addElement(Monday);
			daysOfWeek.addElement(Tuesday);
			daysOfWeek.addElement(Wednesday);
			daysOfWeek.addElement(Thursday);
			daysOfWeek.addElement(Friday);
			daysOfWeek.addElement(Saturday);

			// With None appended, a size of one means no real daily schedule exists, so the edit
			// button is disabled.
			dailyScheduleNames.addElement(None);

			if (dailyScheduleNames.size() == 1)
			{
				b_utm.setEnabled(WS_BTN_EDIT_DS, false);
			}
			else
			{
				b_utm.setEnabled(WS_BTN_EDIT_DS, true);
			}

			if (strOperation.equalsIgnoreCase("edit")
					|| strOperation.equalsIgnoreCase("copy"))
			{
				// Seven None placeholders let formWSObject replace each day by index.
				currentDSNames = new Vector();
				for (int i = 0; i < 7; i++)
				{
					currentDSNames.addElement(None);
				}
				try
				{
					// Load failures are posted to the status manager and rethrown as
					// ReplicationException.
					formWSObject();
				}
				catch (IllegalUserDataException iude)
				{
					statman.putErrorCompletion(strTaskName, iude.getMessage());
					throw new ReplicationException(iude.getMessage());
				}
			}

			if (strOperation.equalsIgnoreCase("edit"))
			{
				m_stxtScheduleName = objWS.getWeeklyScheduleName();
			}

			if (strOperation.equalsIgnoreCase("add")
					|| strOperation.equalsIgnoreCase("edit"))
			{
				// The subtree list is shown only for copy.
				b_utm.setShown("lstSubtreesWeekly", false);
			}

			// Must run before populateTable so every current name is also a valid drop-down
			// choice.
			correctDSVector();
			populateTable();

		}
		else
		{
			statman.putErrorCompletion(strTaskName, resLoaderCommon
					.format("STR_SERVER_CONNECT_ERROR"));
			throw new ReplicationException();
		}
	}

	/**
	 * Opens the daily schedule panel to add or edit a daily schedule, and records Cancel.
	 */
	public void actionPerformed(TaskActionEvent tae)
	{
		if (tae.getElementName().equalsIgnoreCase(
				"WeeklyDetailsTable.itemAdd"))
		{
			// Opens a panel for a new daily schedule under the current location.
			DailyScheduleDetailsPanel dsdp = new DailyScheduleDetailsPanel(
					ldapCon, schLocation);
			dsdp.setOperation("add");
			dsdp.setParentUTM(b_utm);
			dsdp.setUserContext(b_uc);
			dsdp.setApplicationParms(myHashtable);
			dsdp.init();

			// Snapshots each row's current selection from column 1 so the user's choices survive
			// the table rebuild below.
			currentDSNames = new Vector();
			for (int i = 0; i < 7; i++)
			{
				currentDSNames.addElement(b_utm.getRow("tblWeeklyDetails", i)[1].getTitle());
			}
			try
			{
				// Reloads the names from the directory; on failure a message is shown and the
				// table is left unchanged.
				getNewDailySchedules(schLocation);

			}
			catch (ReplicationException rex)
			{
				repAction.giveMessage(
						resLoaderCommon.format("String_OK"), resLoaderCommon
								.format("UNABLE_GET_DS")
								+ rex.getActualException().getMessage(), b_utm);
				return;
			}
			// Removes the seven rows before populateTable adds them again.
			clearTable();

			// Only enables the button; nothing here disables it.
			if (dailyScheduleNames.size() > 1)
			{
				b_utm.setEnabled(WS_BTN_EDIT_DS, true);
			}

			populateTable();
		}
		else if (tae.getElementName().equalsIgnoreCase(
				"WeeklyDetailsTable.itemEdit"))
		{

			String selectedDS;
			// Only the first selected row is edited.
			int selRows[] = b_utm.getSelectedRows("tblWeeklyDetails");
			if (selRows.length == 0)
			{
				TaskMessage msg = new TaskMessage(b_utm, resLoaderCommon
						.format("SELECT_ROW"), 2);
				msg.invoke();
				return;
			}
			ItemDescriptor[] des = b_utm.getRow("tblWeeklyDetails",
					selRows[0]);
			selectedDS = des[1].getTitle();
			// A row showing None has no daily schedule to edit.
			if (selectedDS.equalsIgnoreCase(resLoaderCommon.format("NONE")))
			{
				repAction.giveMessage(resLoaderCommon
						.format("String_OK"), resLoaderCommon
						.format("SELECT_REAL_SCHEDULE"), b_utm);
				return;
			}

			DailyScheduleDetailsPanel dsdp = new DailyScheduleDetailsPanel(
					ldapCon, selectedDS, schLocation);
			dsdp.setOperation("edit");
			dsdp.setUserContext(b_uc);
			dsdp.setParentUTM(b_utm);
			dsdp.setApplicationParms(myHashtable);
			dsdp.init();
		}
		else if (tae.getActionCommand().equalsIgnoreCase("CANCEL"))
		{
			// Only the flag is set here; the caller reads it through getCancelClicked.
			bCancelClicked = true;
		}

	}

	private void populateTable()
	{
		// Item names use fixed English day keys so they do not depend on the locale, while the
		// titles below are localized.
		Vector daysOfWeekSig = new Vector();
		daysOfWeekSig.addElement("Sunday");
		daysOfWeekSig.addElement("Monday");
		daysOfWeekSig.addElement("Tuesday");
		daysOfWeekSig.addElement("Wednesday");
		daysOfWeekSig.addElement("Thursday");
		daysOfWeekSig.addElement("Friday");
		daysOfWeekSig.addElement("Saturday");

		for (int rowCount = 0; rowCount < 7; rowCount++)
		{
			ItemDescriptor idRow[] = new ItemDescriptor[2];
			for (int col = 0; col < 2; col++)
			{
				// Names take the form "Monday_0" for the day column and "Monday_1" for the
				// schedule column.
				idRow[col] = new ItemDescriptor(daysOfWeekSig
						.elementAt(rowCount)
						+ "_" + col, "");
			}
			idRow[0].setTitle((String) daysOfWeek.elementAt(rowCount));
			b_utm.addRow("tblWeeklyDetails", rowCount, idRow);

			// Each choice gets a distinct name such as "Monday_1_0", "Monday_1_1" and so on,
			// titled with the matching daily schedule name.
			for (int col = 0; col < dailyScheduleNames.size(); col++)
			{
				b_utm.addValidValue(idRow[1].getName(), null,
						new ValueDescriptor(idRow[1].getName() + "_"
								+ Integer.toString(col),
								(String) dailyScheduleNames.elementAt(col)));
			}
			// In add mode before any daily schedule is added, no value is set, so each row keeps
			// the drop-down default.
			if (currentDSNames != null)
			{
				b_utm.setValue(idRow[1].getName(),
						(String) currentDSNames.elementAt(rowCount));
			}

		}
	}

	/**
	 * Turns each collected row into a daily schedule DN and stores it on objWS for that day; rows
	 * showing None leave the day unset.
	 */
	private void fillDailySchedules()
	{
		Name name = null;
		NameParser parser;
		try
		{
			// An empty name gives the parser for the context's own namespace.
			parser = dirctx.getNameParser("");
		}
		catch (Exception ex)
		{
			throw new IllegalUserDataException(ex.toString());
		}
		// Prefixed with ", " so title "night" and location "cn=replication, cn=localhost" parse as
		// "cn=night, cn=replication, cn=localhost".
		String extent = ", " + schLocation;
		// Local copies read fresh from the resource loader and shadow the static fields.
		String Sunday = resLoaderCommon.format("SUNDAY");
		String Monday = resLoaderCommon.format("MONDAY");
		String Tuesday = resLoaderCommon.format("TUESDAY");
		String Wednesday = resLoaderCommon.format("WEDNESDAY");
		String Thursday = resLoaderCommon.format("THURSDAY");
		String Friday = resLoaderCommon.format("FRIDAY");
		String Saturday = resLoaderCommon.format("SATURDAY");
		String None = resLoaderCommon.format("NONE");

		try
		{
			Enumeration vecEnum = vecIDSFinalWeeklyDetails.elements();
			while (vecEnum.hasMoreElements())
			{
				com.ibm.ui.framework.ItemDescriptor[] w = (com.ibm.ui.framework.ItemDescriptor[]) vecEnum
						.nextElement();
				// Rows are matched by the localized day titles, so initBean must have set the
				// resource loader first. If the same day appears in several collected rows, the
				// later row wins.
				if ((w[0].getTitle().equalsIgnoreCase(Sunday))
						&& !(w[1].getTitle().equalsIgnoreCase(None)))
				{
					name = parser.parse("cn=" + w[1].getTitle() + extent);
					objWS.setScheduleSunday(name);
				}
				else if ((w[0].getTitle().equalsIgnoreCase(Monday))
						&& !(w[1].getTitle().equalsIgnoreCase(None)))
				{
					name = parser.parse("cn=" + w[1].getTitle() + extent);
					objWS.setScheduleMonday(name);
				}
				else if ((w[0].getTitle().equalsIgnoreCase(Tuesday))
						&& !(w[1].getTitle().equalsIgnoreCase(None)))
				{
					name = parser.parse("cn=" + w[1].getTitle() + extent);
					objWS.setScheduleTuesday(name);
				}
				else if ((w[0].getTitle().equalsIgnoreCase(Wednesday))
						&& !(w[1].getTitle().equalsIgnoreCase(None)))
				{
					name = parser.parse("cn=" + w[1].getTitle() + extent);
					objWS.setScheduleWednesday(name);
				}
				else if ((w[0].getTitle().equalsIgnoreCase(Thursday))
						&& !(w[1].getTitle().equalsIgnoreCase(None)))
				{
					name = parser.parse("cn=" + w[1].getTitle() + extent);
					objWS.setScheduleThursday(name);
				}
				else if ((w[0].getTitle().equalsIgnoreCase(Friday))
						&& !(w[1].getTitle().equalsIgnoreCase(None)))
				{
					name = parser.parse("cn=" + w[1].getTitle() + extent);
					objWS.setScheduleFriday(name);
				}
				else if ((w[0].getTitle().equalsIgnoreCase(Saturday))
						&& !(w[1].getTitle().equalsIgnoreCase(None)))
				{
					name = parser.parse("cn=" + w[1].getTitle() + extent);
					objWS.setScheduleSaturday(name);
				}
			}
		}
		catch (Exception ex)
		{
			// Parse failures reach the user as IllegalUserDataException carrying the exception
			// text.
			throw new IllegalUserDataException(ex.toString());
		}
	}

	/**
	 * Reads the selected weekly schedule entry and fills objWS and currentDSNames from its
	 * attributes.
	 */
	private void formWSObject()
	{
		objWS = new WeeklySchedule();
		Attribute att;
		String strAtt;
		CompositeName dailyScheduleName;
		String dn = ("cn=" + dnSelected + ", " + schLocation);
		Attributes att1;
		try
		{
			// A missing entry or read failure is turned into IllegalUserDataException.
			att1 = dirctx.getAttributes(dn);
		}
		catch (Exception ex)
		{
			throw new IllegalUserDataException(ex.toString());
		}
		try
		{
			// Attributes other than cn, description and the seven day attributes are ignored, and
			// a day attribute naming a daily schedule that no longer exists is skipped, so that
			// day stays None.
			for (NamingEnumeration ne = att1.getAll(); ne.hasMore();)
			{
				att = (Attribute) ne.next();
				strAtt = att.getID().trim();
				if (strAtt.equalsIgnoreCase("cn"))
				{
					objWS.setWeeklyScheduleName((String) att.get());
				}
				else if (strAtt.equalsIgnoreCase("description"))
				{
					objWS.setWeeklyScheduleDescription((String) att.get());
				}
				else if (strAtt.equalsIgnoreCase("ibm-scheduleSunday"))
				{
					dailyScheduleName = new CompositeName((String) att.get());
					if (conSch.isScheduleExists(dailyScheduleName))
					{
						objWS.setScheduleSunday(dailyScheduleName);
						// Removing and then inserting at the same index replaces the entry and
						// keeps the vector at seven elements.
						currentDSNames.remove(0);
						currentDSNames.add(0, passDNGetName(dailyScheduleName));
					}
				}
				else if (strAtt.equalsIgnoreCase("ibm-scheduleMonday"))
				{
					dailyScheduleName = new CompositeName((String) att.get());
					if (conSch.isScheduleExists(dailyScheduleName))
					{
						objWS.setScheduleMonday(dailyScheduleName);
						currentDSNames.remove(1);
						currentDSNames.add(1, passDNGetName(dailyScheduleName));
					}
				}
				else if (strAtt.equalsIgnoreCase("ibm-scheduleTuesday"))
				{
					dailyScheduleName = new CompositeName((String) att.get());
					if (conSch.isScheduleExists(dailyScheduleName))
					{
						objWS.setScheduleTuesday(dailyScheduleName);
						currentDSNames.remove(2);
						currentDSNames.add(2, passDNGetName(dailyScheduleName));
					}
				}
				else if (strAtt.equalsIgnoreCase("ibm-scheduleWednesday"))
				{
					dailyScheduleName = new CompositeName((String) att.get());
					if (conSch.isScheduleExists(dailyScheduleName))
					{
						objWS.setScheduleWednesday(dailyScheduleName);
						currentDSNames.remove(3);
						currentDSNames.add(3, passDNGetName(dailyScheduleName));
					}
				}
				else if (strAtt.equalsIgnoreCase("ibm-scheduleThursday"))
				{
					dailyScheduleName = new CompositeName((String) att.get());
					if (conSch.isScheduleExists(dailyScheduleName))
					{
						objWS.setScheduleThursday(dailyScheduleName);
						currentDSNames.remove(4);
						currentDSNames.add(4, passDNGetName(dailyScheduleName));
					}
				}
				else if (strAtt.equalsIgnoreCase("ibm-scheduleFriday"))
				{
					dailyScheduleName = new CompositeName((String) att.get());
					if (conSch.isScheduleExists(dailyScheduleName))
					{
						objWS.setScheduleFriday(dailyScheduleName);
						currentDSNames.remove(5);
						currentDSNames.add(5, passDNGetName(dailyScheduleName));
					}
				}
				else if (strAtt.equalsIgnoreCase("ibm-scheduleSaturday"))
				{
					dailyScheduleName = new CompositeName((String) att.get());
					if (conSch.isScheduleExists(dailyScheduleName))
					{
						objWS.setScheduleSaturday(dailyScheduleName);
						currentDSNames.remove(6);
						currentDSNames.add(6, passDNGetName(dailyScheduleName));
					}
				}
			}
		}
		catch (Exception ex)
		{
			throw new IllegalUserDataException(ex.toString());
		}
	}

	/**
	 * Replaces the choice list with the schedules found at the location, so it is no longer the
	 * vector given to the constructor.
	 */
	private void getNewDailySchedules(String location) 
	{
		dailyScheduleNames = repAction.getExistingDailySchedules(location);
		// None goes last again, and correctDSVector then inserts the rows' current names before
		// it.
		dailyScheduleNames.addElement(resLoaderCommon.format("NONE"));
		correctDSVector();
	}

	/**
	 * Removes index 0 seven times because remaining rows shift up; it expects exactly seven rows.
	 */
	private void clearTable()
	{
		for (int i = 0; i < 7; i++)
		{
			b_utm.removeRow("tblWeeklyDetails", 0);
		}
	}

	/**
	 * Drops the first three characters and returns the text up to the first comma, so "cn=night,
	 * cn=replication" gives "night"; an empty string comes back when nothing follows.
	 */
	private String passDNGetName(Name dn)
	{
		String eachNameValue = "";
		String mainName = dn.toString().substring(3);
		StringTokenizer st = new StringTokenizer(mainName, ",", false);
		if (st.hasMoreTokens())
		{
			eachNameValue = st.nextToken();
		}
		return eachNameValue;
	}

	/**
	 * Adds any current name missing from the choices just before the last element, so ["a", None]
	 * with current names ["b", None] becomes ["a", "b", None]; the contains check keeps each name
	 * from being added twice.
	 */
	private void correctDSVector()
	{
		if (currentDSNames != null)
		{
			for (int i = 0; i < currentDSNames.size(); i++)
			{
				if (!dailyScheduleNames
						.contains(currentDSNames.elementAt(i)))
				{
					dailyScheduleNames.add((dailyScheduleNames.size() - 1),
							currentDSNames.elementAt(i));
				}
			}
		}
	}

}

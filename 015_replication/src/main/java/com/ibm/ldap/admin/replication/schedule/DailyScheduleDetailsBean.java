package com.ibm.ldap.admin.replication.schedule;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSConfiguration.IDSServerInfo;
import com.ibm.ldap.IDSConfiguration.IDSServersInfo;
import com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect;
import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ldap.IDSUserManagement.IDSUser;
import com.ibm.ldap.IDSUserManagement.IDSUserManagement;
import com.ibm.ldap.admin.replication.common.DailySchedule;
import com.ibm.ldap.admin.replication.common.ReplicationAction;
import com.ibm.ldap.admin.replication.common.ReplicationException;
import com.ibm.ldap.utils.LDAPUtilities;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;
import com.ibm.ui.util.UtResourceLoader;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;

/**
 *  This bean is invoked from the Add Daily Schedule Task, the Edit Daily Schedule task and for the Copy of 
 *  a Daily Schedule. This class makes calls to the DailySchedule.java and the ReplicationAction.java to 
 *  achieve the same. 
 */
public class DailyScheduleDetailsBean implements DataBean
                                                ,TaskActionListener
{
	private UserContext b_uc=null;
	private UserTaskManager b_utm=null;
	private IDSLDAPConnect ldapCon=null;
	private DirContext dirctx=null;
	private Locale locale;
	private ReplicationAction repAction;

	private UtResourceLoader resLoaderSpecific = null;
	private UtResourceLoader resLoaderCommon = null;
	private IDSStatusManager statman=null;
	private IDSUserManagement userMgmt = null;
	private IDSServerInfo serverInfo=null;
	private IDSUser idsUser = null;
	private Hashtable myHashtable=null;    
	private String strTaskName=null;
	private String strOperation=null;

	private String dnSelected=null;

	private Vector vecIDSFinalDailyDetails=new Vector();
	private Vector vecIDSDailyDetails=new Vector(); // For the Display Details
	/**
	 * Live number of rows in "tblDailyDetails". fillFinalTimings reads exactly this many rows, so
	 * every addRow and removeRow must update it.
	 */
	private int tableCount=0;

	private DailySchedule objDS=null;
	
	private String strSubtree=null;

	/* Vector of Objects associated with the Calendars' Position in the Table. */
	private Vector  tempCalPosition=new Vector();

	/* Constructor for the Add Daily Scheduling Task. */
	public DailyScheduleDetailsBean(IDSLDAPConnect ldapCon, String strSubtree)
	{
		this.ldapCon=ldapCon;
		this.strSubtree=strSubtree;
	}

	/* Constructor for Edit Daily Schedule task, Copy Daily Schedule Task. */
	public DailyScheduleDetailsBean(IDSLDAPConnect ldapCon, String dnSelected, String strSubtree)
	{
		this.ldapCon=ldapCon;
		this.dnSelected=dnSelected;
		this.strSubtree=strSubtree;
	}


	public void setUserContext(UserContext b_uc)
	{
		this.b_uc=b_uc;
	}

	public UserContext getUserContext()
	{
		return this.b_uc;
	}

	public void setUserTaskManager(UserTaskManager b_utm)
	{
		this.b_utm=b_utm;
	}

	public UserTaskManager getUserTaskManager()
	{
		return this.b_utm;
	}

	/* Specifies the operation (Add/Copy/Edit) */
	public void setOperation(String strOperation)
	{
		this.strOperation=strOperation;
	}

	public String getOperation()
	{
		return strOperation;
	}

	public void setApplicationParms(Hashtable myHashtable) 
	{
		this.myHashtable=myHashtable;
	}

	/* This is the getter and setter method of the textfield name="txtScheduleName" */
	private String m_stxtScheduleName;
	
	public String gettxtScheduleName()
	{
		return m_stxtScheduleName;
	}
	
	public void settxtScheduleName(String m_stxtScheduleName) throws IllegalUserDataException
	{
		this.m_stxtScheduleName=m_stxtScheduleName;
	}

	/* This is the getter and setter method of the radiogroup name="btngrpTimeZone" This select one of the 
	   UTC or Local Time. Default selection is Local Time. */

	private String[] m_sbtngrpTimeZoneSelection;
	
	public String[] getbtngrpTimeZoneSelection()
	{
		return m_sbtngrpTimeZoneSelection;
	}
	
	public void setbtngrpTimeZoneSelection(String[] m_sbtngrpTimeZoneSelection) throws IllegalUserDataException
	{
		this.m_sbtngrpTimeZoneSelection=m_sbtngrpTimeZoneSelection;
	}
	
	/* This is the getter and setter method of the combobox name="cboReplicationType" This sets of gets the 
	   The value selected into the combobox "cboReplicationType". */

	private String m_scboReplicationType;
	
	public String getcboReplicationType()
	{
		return m_scboReplicationType;
	}
	
	public void setcboReplicationType(String m_scboReplicationType) throws IllegalUserDataException
	{
		this.m_scboReplicationType=m_scboReplicationType;
	}
	
	/* Default ValueDescriptors for combobox "cboReplicationType" */

	private ValueDescriptor[] m_cdcboReplicationType;

	public ValueDescriptor[] getcboReplicationTypeList()
	{
		return m_cdcboReplicationType;
	}
	
	/* This is the getter and setter method of the combobox name="cboHour" This sets of gets the The value 
	   selected into the combobox "cboHour". */

	private String m_scboHour;
	
	public String getcboHour()	
	{
		return m_scboHour;
	}
	
	public void setcboHour(String m_scboHour) throws IllegalUserDataException
	{
		this.m_scboHour=m_scboHour;
	}

	/* Default ValueDescriptors for combobox "cboHour" */
	private ValueDescriptor[] m_cdcboHour;

	public ValueDescriptor[] getcboHourList()
	{
		return m_cdcboHour;
	}
	
	/* This is the getter and setter method of the combobox name="cboMinute" This sets of gets the The value 
	   selected into the combobox "cboMinute". */

	private String m_scboMinute;
	
	public String getcboMinute()	
	{
		return m_scboMinute;
	}
	
	public void setcboMinute(String m_scboMinute) throws IllegalUserDataException
	{
		this.m_scboMinute=m_scboMinute;
	}
	
	/* Default ValueDescriptors for combobox "cboMinute" */

	private ValueDescriptor[] m_cdcboMinute;

	public ValueDescriptor[] getcboMinuteList()
	{
		return m_cdcboMinute;
	}
	
	/* This is the getter and setter method of the combobox name="cboAMPM" This sets of gets the The value 
	   selected into the combobox "cboAMPM". */

	private String m_scboAMPM;
	
	public String getcboAMPM()	
	{
		return m_scboAMPM;
	}
	
	public void setcboAMPM(String m_scboAMPM) throws IllegalUserDataException
	{
		this.m_scboAMPM=m_scboAMPM;
	}

	/* Default ValueDescriptors for combobox "cboAMPM" */
	private ValueDescriptor[] m_cdcboAMPM;

	public ValueDescriptor[] getcboAMPMList()
	{
		return m_cdcboAMPM;
	}

	/* This is the getter and setter methods for the table name = "tblDailyDetails" */

	private ItemDescriptor[] m_idtblDailyDetails;
	private ColumnDescriptor[] m_cdtblDailyDetailsStructure;
	private int[] m_itblDailyDetailsSelection;
	
	public ColumnDescriptor[] gettblDailyDetailsRowStructure()
	{
		return m_cdtblDailyDetailsStructure;
	}
	
	public int gettblDailyDetailsRowStatus()
	{
		return 3;
	}
	
	/**
	 * In add mode the table starts empty. In edit and copy mode the starting rows are the ones
	 * loaded into vecIDSDailyDetails by fillTheDataBean. The remove button is enabled only while
	 * rows exist.
	 */
	public int gettblDailyDetailsRowCount()
	{
		if ( strOperation.equalsIgnoreCase("add") )
		{
			b_utm.setEnabled("btnRemove",false);
			return 0;
		}
		else
		{
			if ( tableCount == 0 )
				b_utm.setEnabled("btnRemove",false);
			else
				b_utm.setEnabled("btnRemove",true);

			return vecIDSDailyDetails.size();
		}
	}

	public ItemDescriptor[] gettblDailyDetailsRowAt(int i)
	{
		return (ItemDescriptor[])vecIDSDailyDetails.elementAt(i);
	}

	public void settblDailyDetailsRowAt(int i,ItemDescriptor[] m_idtblDailyDetails) throws IllegalUserDataException
	{
		this.m_idtblDailyDetails=m_idtblDailyDetails;
	}
	
	public int[] gettblDailyDetailsSelection()
	{
		return m_itblDailyDetailsSelection;
	}

	public void settblDailyDetailsSelection(int[] m_itblDailyDetailsSelection) throws IllegalUserDataException
	{
		this.m_itblDailyDetailsSelection=m_itblDailyDetailsSelection;
	}

	public Capabilities getCapabilities()
	{
		return null;
	}

	/**
	 * In add mode a new DailySchedule is built. In edit and copy mode the object loaded by
	 * formDSObject in initBean is reused and its time lists are rebuilt from the table. Edit
	 * writes it back in place. Copy stores it as a new schedule under the name typed by the user.
	 */
	public void verifyChanges() throws IllegalUserDataException
	{
		if ( strOperation.equalsIgnoreCase("add") )
		{
			addVerifyChanges();
			try
			{
				repAction.addDailySchedule(objDS,strSubtree);
			}
			catch ( ReplicationException re )
			{
				throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_ADD_DS") +re.getActualException().getMessage());
			}
		}
		else
		{
			editOrCopyVerifyChanges();
		}

		if ( strOperation.equalsIgnoreCase("edit") )
		{
			try
			{
				repAction.editDailySchedule(objDS,strSubtree);
			}
			catch ( ReplicationException re )
			{
				throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_EDIT_DS") +re.getActualException().getMessage());
			}
		}

		if ( strOperation.equalsIgnoreCase("copy") )
		{
			try
			{
				repAction.addDailySchedule(objDS,strSubtree);
			}
			catch ( ReplicationException re )
			{
				throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_COPY_DS") +re.getActualException().getMessage());
			}
		}
	}	
	
	public void save()
	{
	}
	
	public void load()
	{
	}

	/**
	 * Fields get defaults first, so the panel has values even when the directory context cannot be
	 * obtained. The time zone defaults to local time.
	 */
	public void initBean() throws ReplicationException
	{
		LDAPUtilities.init();

		/* Initialization of the DataBean */
		m_stxtScheduleName = "";

		m_sbtngrpTimeZoneSelection = new String[1];
		m_sbtngrpTimeZoneSelection[0] = "btnLOCAL";

		m_scboReplicationType = "";
		m_cdcboReplicationType = new ValueDescriptor[0];
		m_scboHour = "";
		m_cdcboHour = new ValueDescriptor[0];
		m_scboMinute = "";
		m_cdcboMinute = new ValueDescriptor[0];
		m_scboAMPM = "";
		m_cdcboAMPM = new ValueDescriptor[0];

		m_idtblDailyDetails = new ItemDescriptor[2];
		m_cdtblDailyDetailsStructure = new ColumnDescriptor[0];
		m_itblDailyDetailsSelection = new int[0];

		/* Getting the locale */
		locale=b_uc.getLocale();

		/* Getting the resource loaders for Common Resources and the Daily Schedulers resources */
		resLoaderCommon = new UtResourceLoader("com.ibm.ldap.admin.replication.common.StatusMessage",locale);
		resLoaderSpecific = new UtResourceLoader("com.ibm.ldap.admin.replication.schedule.schedules",locale);
		
		userMgmt = (IDSUserManagement)b_uc.getUserObject();
		statman = (IDSStatusManager)userMgmt.getObject("IDSStatusManager");
		idsUser = (IDSUser)userMgmt.getObject("IDSUser");
		serverInfo = 
			((IDSServersInfo)userMgmt.getObject("IDSServersInfo")).getServer(idsUser.getLDAPHostName());
				
		/* Retrieve taskname */
		strTaskName = (String)myHashtable.get("task-name");
		
		// Any failure here leaves dirctx null. The task is then marked failed with the connect
		// error instead of continuing.
		try
		{
			dirctx = ldapCon.getDirCtx();
		}
		catch ( Exception e)
		{ 
			IDSTrace.logError("NamingException :"+e);

		}
		if (  dirctx != null )
		{
			statman.putReady(strTaskName,"");
			repAction = new ReplicationAction(dirctx);

			if ( strOperation.equalsIgnoreCase("add") )
			{
				b_utm.setCaptionText("DailyScheduleDetails",resLoaderSpecific.format("ADD_DAILY_SCHEDULE"));
			}

			if ( strOperation.equalsIgnoreCase("edit") )
			{
				b_utm.setCaptionText("DailyScheduleDetails",resLoaderSpecific.format("EDIT_DAILY_SCHEDULE"));
				// The name is the cn in the entry's DN, so editing it would not rename the
				// existing entry.
				b_utm.setReadOnly("txtScheduleName",true);
			}

			if ( strOperation.equalsIgnoreCase("copy") )
			{
				b_utm.setCaptionText("DailyScheduleDetails",resLoaderSpecific.format("COPY_DAILY_SCHEDULE"));
			}

			if ( strOperation.equalsIgnoreCase("edit") || strOperation.equalsIgnoreCase("copy") )
			{
				/* This Fills up the Daily Schedule Object from the Directory  */
				try
				{
					formDSObject();
				}
				catch ( NameNotFoundException nnfex )
				{
					throw new ReplicationException(nnfex);
				}
				catch ( IllegalUserDataException ide )
				{
					statman.putErrorCompletion(strTaskName,ide.getMessage());
					throw new ReplicationException(ide.getMessage());
				}
				/* This sets up the Data bean for the values fetched above */
				fillTheDataBean();
			}
		}
		else
		{
			statman.putErrorCompletion(strTaskName,resLoaderCommon.format("STR_SERVER_CONNECT_ERROR"));
			throw new ReplicationException();
		}
	}

	/**
	 * "btnAdd" inserts one row for the chosen type and time unless that hour and minute are
	 * already in the table. "btnRemove" deletes every selected row.
	 */
	public void actionPerformed(TaskActionEvent ev)
	{
		/* Captures the ActionPerformed event on the "Add Details" button */
		if ( ev.getElementName().equalsIgnoreCase("btnAdd" ) )
		{
			/* Storing the current status of the task */
			b_utm.storeElement("txtScheduleName");
			// Pushes the current widget values into this bean's fields, so m_scboReplicationType
			// below holds the shown text for the new row.
			b_utm.storeElement("btngrpTimeZone");
			b_utm.storeElement("cboReplicationType");
			b_utm.storeElement("cboHour");
			b_utm.storeElement("cboMinute");
			b_utm.storeElement("cboAMPM");

			String[] stype=b_utm.getSelectedElementNames("cboReplicationType");
			/* Construciting the Calendar from the Combo boxes */
			Calendar cal=makeCalendar();

			/* Checks that the selected time is not already in the table */
			boolean add=checkEntry();

			/* Clearing the final Timings Vector */
			vecIDSFinalDailyDetails.clear();

			if ( add )
			{
				ItemDescriptor[] disp=new ItemDescriptor[2];
				for ( int i=0;i < 2; i++)
					disp[i]=new ItemDescriptor();

				// Column 0 shows the localized type text and keeps the element name ("ONCE" or
				// "IMMEDIATE") that fillTimeVector reads. Column 1 keeps the Calendar itself for
				// later comparison and conversion.
				disp[0].setTitle(m_scboReplicationType);
				disp[0].setUserObject(stype[0]);
				disp[1].setTitle(getTableStrFromCal(cal));
				disp[1].setUserObject(cal);
				/* Getting the String form of the Cal Object */
				String strServer=getServerStrFromCal(cal);
				
				int calPosition=0;
				
				if ( tempCalPosition.isEmpty() )
				{
					/* This is the very first Calendar sent for the table */
					tempCalPosition.addElement(strServer);
					calPosition=0;
				}
				else
				{
					/* Else the strServer is sorted into the tempCalPosition and Position is found out */
					LDAPUtilities.insertAlphaObject(tempCalPosition,strServer);
					// indexOf returns the first match. Equal strings would share one slot, which
					// checkEntry prevents for times added here.
					calPosition=tempCalPosition.indexOf(strServer);
				}
				
				/* Adding of the row to the table . */
				b_utm.addRow("tblDailyDetails",calPosition,disp);
				tableCount++;
				
				if ( tableCount != 0 )
					b_utm.setEnabled("btnRemove",true);
			}
			else
			{
				/* Throw the error message that this value is already added */
				repAction.giveMessage(resLoaderSpecific.format("String_OK"),resLoaderSpecific.format("ALREADY_SCHEDULED"),b_utm);
			}		
		}
		else
		{
			if ( ev.getElementName().equalsIgnoreCase("btnRemove" ) )
			{
				b_utm.storeElement("txtScheduleName");
				b_utm.storeElement("btngrpTimeZone");
				int[] selRows=b_utm.getSelectedRows("tblDailyDetails");
				if   ( selRows.length == 0 )
					repAction.giveMessage(resLoaderSpecific.format("String_OK"),resLoaderSpecific.format("SELECT_TO_DELETE"),b_utm);
				else
				{
					// Runs once per originally selected row, but rereads the selection every time
					// and always removes the first selected row. Indexes from the first read would
					// shift after each removal.
					for ( int i=0; i< selRows.length; i++ )
					{
						int[] curSelRows=b_utm.getSelectedRows("tblDailyDetails");
						ItemDescriptor[] disp=b_utm.getRow("tblDailyDetails",curSelRows[0]);
						Calendar cal=(Calendar)disp[1].getUserObject();
						String strServer=getServerStrFromCal(cal);
						
						tempCalPosition.remove(strServer);
							
						b_utm.removeRow("tblDailyDetails",curSelRows[0]);
						tableCount --;
						if ( tableCount == 0 )
							b_utm.setEnabled("btnRemove",false);
							
					}
					// Once the table is empty, the starting rows are dropped too, so
					// gettblDailyDetailsRowCount also reports 0.
					if ( tableCount == 0 )
						vecIDSDailyDetails.clear();
				}
			}
		}
	}

	/********************************************************************************************************
	 * Initialization Internal Methods for Display, Add and IDSDeteils Fomation
	 ********************************************************************************************************/
	/* This is used to get the Display String from the Calendar Object for the table */

	private String getTableStrFromCal(Calendar cal)
	{
		/* Uses a simple DateFormat object for formattting the Date fo rthe purpose od display */
		Date dt=cal.getTime();
		// Uses the locale's short time style, so the table text depends on the user's locale. It
		// is never parsed back; the Calendar in the row is used instead.
		return DateFormat.getTimeInstance(DateFormat.SHORT,locale).format(dt);
	}
	
	/* Adds the changes into the IDS Daily Scheduling Object. */
	private void addVerifyChanges()
	{
		// Captures the table as it stands now, because rows may have been added or removed since
		// the panel opened.
		fillFinalTimings();
		objDS = new DailySchedule();
		objDS.setDailyScheduleName(m_stxtScheduleName);
		if ( m_sbtngrpTimeZoneSelection[0].equalsIgnoreCase("btnUTC"))
			objDS.setReplicationTimesUTC(true);
		else
			objDS.setReplicationTimesUTC(false);

		Enumeration enumElement=vecIDSFinalDailyDetails.elements();
		while ( enumElement.hasMoreElements() )
		{
			fillTimeVector((ItemDescriptor[])enumElement.nextElement());
		}
	}

	private void editOrCopyVerifyChanges()
	{
		fillFinalTimings();
		objDS.setDailyScheduleName(m_stxtScheduleName);

		/* Setting the Replication time details */
		if ( m_sbtngrpTimeZoneSelection[0].equalsIgnoreCase("btnUTC"))
			objDS.setReplicationTimesUTC(true);
		else
			objDS.setReplicationTimesUTC(false);

		/* Removing elements form the Batch Start and Immediate Start vectors */ 
		objDS.getBatchStart().clear();
		objDS.getImmediateStart().clear();

		Enumeration enumElement=vecIDSFinalDailyDetails.elements();
		while ( enumElement.hasMoreElements() )
		{
			fillTimeVector((ItemDescriptor[])enumElement.nextElement());
		}
	}

	/**
	 * Sorts a row into batch start for "ONCE" or immediate start for "IMMEDIATE". A row of any
	 * other type is dropped.
	 */
	private void fillTimeVector(ItemDescriptor[] disp)
	{
		String selType=(String)disp[0].getUserObject();
		if ( selType.equalsIgnoreCase("ONCE"))
		{
			Calendar cal=(Calendar)disp[1].getUserObject();
			objDS.getBatchStart().addElement(getServerStrFromCal(cal));
		}

		if ( selType.equalsIgnoreCase("IMMEDIATE"))
		{
			Calendar cal=(Calendar)disp[1].getUserObject();
			objDS.getImmediateStart().addElement(getServerStrFromCal(cal));
		}
	}	
	/* Returns the TIMETYPE String formed out of a calendar */
	private String getServerStrFromCal(Calendar cal)
	{
		String strHour=Integer.toString(cal.get(Calendar.HOUR_OF_DAY));
		String strMinute=Integer.toString(cal.get(Calendar.MINUTE));
		String strSeconds=Integer.toString(cal.get(Calendar.SECOND));

		int iHour=cal.get(Calendar.HOUR_OF_DAY);
		int iMinute=cal.get(Calendar.MINUTE);
		int iSeconds=cal.get(Calendar.SECOND);

		if ( iHour < 10 )
			strHour="0"+strHour;
		if ( iMinute < 10 )
			strMinute="0"+strMinute;
		if ( iSeconds < 10 )
			strSeconds="0"+strSeconds;

		return "T"+strHour+strMinute+strSeconds;
	}
	
	/* Returns the Calendar object from the Server Time string */
	private Calendar getCalFromServerStr(String strServerTime)
	{
		// Expects the "THHMMSS" layout of at least seven characters. A shorter value throws
		// StringIndexOutOfBoundsException, and non-digits throw NumberFormatException. Only the
		// time fields are set, so the date stays the current date.
		String strHour=strServerTime.substring(1,3);
		String strMinute=strServerTime.substring(3,5);
		String strSeconds=strServerTime.substring(5,7);
		int iHour=Integer.parseInt(strHour);
		int iMinute=Integer.parseInt(strMinute);
		int iSeconds=Integer.parseInt(strSeconds);

		Calendar cal=new GregorianCalendar();
		cal.set(Calendar.HOUR_OF_DAY,iHour);
		cal.set(Calendar.MINUTE,iMinute);
		cal.set(Calendar.SECOND,iSeconds);

		return cal;
	}
	
	/* This Function is used in the case of Edit and Copy of teh Daily Scheduler. This constructs a 
	   Daily Scheduler Object from the Directory. */
	private void formDSObject() throws NameNotFoundException,IllegalUserDataException
	{
		objDS = new DailySchedule();
		
		// Schedules are looked up directly under the given location (the default replica group of a
		// subtree, or a replication container), where verifyChanges writes them. dnSelected is used
		// as the cn value exactly as supplied.
		String scheduleDN = "cn="+dnSelected+", "+strSubtree;
		  
		Attributes ats=null;
		try
		{
			ats=dirctx.getAttributes(scheduleDN);			  
		}
		catch ( NameNotFoundException nnfex )
		{   
			// Rethrown unchanged so initBean can report a missing entry separately from other read
			// errors.
			throw nnfex;

		}
		catch ( Exception e )
		{
			throw new IllegalUserDataException(e.toString());
		}
		
		try
		{
			NamingEnumeration namEnum = ats.getAll();
			while(namEnum.hasMore())
			{
				Attribute at=(Attribute)namEnum.next();        
				String attrId = at.getID().trim();
				if (attrId.equalsIgnoreCase("cn"))
				{
					/* Filling the name of the Schedule */
					objDS.setDailyScheduleName((String)at.get());
				}
				else
				{   
					if (attrId.equalsIgnoreCase("ibm-replicationTimesUTC"))
					{
						// Only the value "TRUE", in any case, selects UTC. Anything else means
						// local time.
						if ( ((String)at.get()).equalsIgnoreCase("TRUE"))
							objDS.setReplicationTimesUTC(true);
						else
							objDS.setReplicationTimesUTC(false);                              
					}
					else
					{ /* Fills the Description of the Schedule */
						if (attrId.equalsIgnoreCase("description"))
						{
							objDS.setDailyScheduleDescription((String)at.get());
						}
						else
						{ 	/* Fills the Vector with the Immediate Start TIMETYPES. */
							if (attrId.equalsIgnoreCase("ibm-replicationImmediateStart"))
							{
								try
								{
									// These time attributes are multi-valued, so every value is
									// copied, not just the first.
									NamingEnumeration attrEnum = at.getAll();
									while (attrEnum.hasMore())
									{
										String strImmediateStart = (String)attrEnum.next();
										objDS.getImmediateStart().addElement(strImmediateStart);
									}
								}
								catch(Exception e)
								{
									throw new IllegalUserDataException(e.toString());
								}
							}
							else
							{ 	/* Fills the Vector with the Batch start TIMETYPES */
								if (attrId.equalsIgnoreCase("ibm-replicationBatchStart"))
								{
									try
									{
										NamingEnumeration attrEnum = at.getAll();
										while (attrEnum.hasMore())
										{
											String strBatchStart = (String)attrEnum.next();
											objDS.getBatchStart().addElement(strBatchStart);
										}
									}
									catch(Exception e)
									{
										throw new IllegalUserDataException(e.toString());
									}                                 
								}
							}
						}
					}
				}
			}
		}
		catch(Exception e)
		{  
			throw new IllegalUserDataException(e.toString());
		}
	}

	/* This fills up the DataBean from the DailyScheduler object existing. */
	private void fillTheDataBean()
	{
		//Getting the name of schedule
		if ( strOperation.equalsIgnoreCase("edit") )
			m_stxtScheduleName=objDS.getDailyScheduleName();

		// Setting the Time Zone for the DataBean
		if ( objDS.isReplicationTimesUTC() )
			m_sbtngrpTimeZoneSelection[0]="btnUTC";
		else
			m_sbtngrpTimeZoneSelection[0]="btnLOCAL";

		int index=0;
		// Getting the Times Immediate
		if ( !objDS.getImmediateStart().isEmpty() )
		{
			Enumeration enumCal=objDS.getImmediateStart().elements();
			while ( enumCal.hasMoreElements() )
			{
				index=0;
				String strServerTimeType=(String)enumCal.nextElement();
				Calendar calItemDesc=getCalFromServerStr(strServerTimeType);

				// This is used to Position the calendars within the compared array
				if ( tempCalPosition.isEmpty() )
				{
					tempCalPosition.addElement(strServerTimeType);
					index=0;
				}
				else
				{	
					LDAPUtilities.insertAlphaObject(tempCalPosition,strServerTimeType);
					index=tempCalPosition.indexOf(strServerTimeType);
				}

				// Constructing the tables item descriptors
				ItemDescriptor[] disp=new ItemDescriptor[2];
				for ( int i=0; i< 2; i ++ )
					disp[i]=new ItemDescriptor();     
				disp[0].setTitle(resLoaderSpecific.format("DailyScheduleDetails.IMMEDIATE.VALUE"));
				disp[0].setUserObject("IMMEDIATE");
				disp[1].setTitle(getTableStrFromCal(calItemDesc));
				disp[1].setUserObject(calItemDesc);
				// Inserting at the sorted index keeps the starting rows in time order across both
				// lists.
				vecIDSDailyDetails.add(index,disp);

			}   
		}
		if ( !objDS.getBatchStart().isEmpty() )
		{
			Enumeration enumCal=objDS.getBatchStart().elements();
			while ( enumCal.hasMoreElements() )
			{
				index=0;
				String strServerTimeType=(String)enumCal.nextElement();
				Calendar calItemDesc=getCalFromServerStr(strServerTimeType);

				// This is used to Position the calendars within the compared array
				if ( tempCalPosition.isEmpty() )
				{
					tempCalPosition.addElement(strServerTimeType);
					index=0;
				}
				else
				{	
					LDAPUtilities.insertAlphaObject(tempCalPosition,strServerTimeType);
					index=tempCalPosition.indexOf(strServerTimeType);
				}

				// Constructing the tables item descriptors
				ItemDescriptor[] disp=new ItemDescriptor[2];
				for ( int i=0; i< 2; i ++ )
					disp[i]=new ItemDescriptor();     
				disp[0].setTitle(resLoaderSpecific.format("DailyScheduleDetails.ONCE.VALUE"));
				disp[0].setUserObject("ONCE");
				disp[1].setTitle(getTableStrFromCal(calItemDesc));
				disp[1].setUserObject(calItemDesc);
				vecIDSDailyDetails.add(index,disp);

			}   
		}

		// Syncs the live row count with the rows just loaded.
		tableCount=vecIDSDailyDetails.size();
	}
	
	/* Checks to see if a particular entry for the time has been already added into 
	   the IDSFinalDaillyDetails Vector. Returns false if so. */
	private boolean checkEntry()
	{
		boolean addtoVec=true;
		/* Contains the new time type which is to be verified. */
		Calendar calendar=makeCalendar();

		fillFinalTimings();
		
		Enumeration enumDetails=vecIDSFinalDailyDetails.elements();
		while ( enumDetails.hasMoreElements() )
		{
			ItemDescriptor[] disp=(ItemDescriptor[])enumDetails.nextElement();
			Calendar tempCal=(Calendar)disp[1].getUserObject();
			if ( compareCalendarEquality(calendar,tempCal) )
			{
				addtoVec=false;
				return addtoVec;
			}
		}
		return addtoVec;	
	}
	
	/* This matches the two calendar's hour and minutes. Returns true only when they both are exactly equal 
	   as per hour and minutes. Not considering the seconds. */

	private boolean compareCalendarEquality(Calendar calSelection,Calendar calTempObj)
	{
		int selHour=calSelection.get(Calendar.HOUR_OF_DAY);
		int selMinute=calSelection.get(Calendar.MINUTE);
		int tempHour=calTempObj.get(Calendar.HOUR_OF_DAY);
		int tempMinute=calTempObj.get(Calendar.MINUTE);

		if( selHour ==tempHour && selMinute == tempMinute )
			return true;
		else
			return false;
	}
	
	/* Clears and fills the Final IDS timings in vector utilizing the Item Desc[] struct for storing them. */
	private void fillFinalTimings()
	{
		vecIDSFinalDailyDetails.clear();
		for ( int i=0; i<tableCount; i++ )
		{
			ItemDescriptor[] disp=b_utm.getRow("tblDailyDetails",i);
			vecIDSFinalDailyDetails.addElement(disp);
		}
	}
	
	/* Constucts and Returns the Calendar objects based on the Combo box selections done. */
	private Calendar makeCalendar()
	{
		String[] stype=b_utm.getSelectedElementNames("cboHour");
		String[] smin=b_utm.getSelectedElementNames("cboMinute");
		String[] sampm=b_utm.getSelectedElementNames("cboAMPM");

		String strHours="";
		String strMintues="";
		String stramPM="";

		// Any hour text other than "1" through "11" becomes 12, any minute other than "00", "15"
		// or "30" becomes 45, and anything but "AM" becomes PM. A missing selection (empty array)
		// throws.
		if ( stype[0].equalsIgnoreCase("1") )
			strHours="1";
		else
			if ( stype[0].equalsIgnoreCase("2") )
				strHours="2";
			else
				if ( stype[0].equalsIgnoreCase("3") )
					strHours="3";
				else
					if ( stype[0].equalsIgnoreCase("4") )
						strHours="4";
					else
						if ( stype[0].equalsIgnoreCase("5") )
							strHours="5";
						else
							if ( stype[0].equalsIgnoreCase("6") )
								strHours="6";
							else
								if ( stype[0].equalsIgnoreCase("7") )
									strHours="7";
								else
									if ( stype[0].equalsIgnoreCase("8") )
										strHours="8";
									else
										if ( stype[0].equalsIgnoreCase("9") )
											strHours="9";
										else
											if ( stype[0].equalsIgnoreCase("10") )
												strHours="10";
											else
												if ( stype[0].equalsIgnoreCase("11") )
													strHours="11";
												else
													strHours="12";

		if ( smin[0].equalsIgnoreCase("00") )
			strMintues="00";
		else
			if ( smin[0].equalsIgnoreCase("15") )
				strMintues="15";
			else
				if ( smin[0].equalsIgnoreCase("30") )
					strMintues="30";
				else
					strMintues="45";

		if ( sampm[0].equalsIgnoreCase("AM"))
			stramPM="AM";
		else
			stramPM="PM";

		/* Constructed all the values. Now proceeding to build up the calendar objects. */

		int iHour=Integer.parseInt(strHours);
		int iMinute=0;
		int iSecond=0;

		if ( !strMintues.equalsIgnoreCase("00") )
			iMinute=Integer.parseInt(strMintues);

		// Converts 12-hour time to 24-hour time. 12 AM becomes 0, 12 PM stays 12, and 3 PM becomes
		// 15.
		if ( stramPM.equalsIgnoreCase("AM") )
		{
			if ( iHour == 12 ) 
				iHour=0;
		}
		else
		{
			if ( stramPM.equalsIgnoreCase("PM") )
			{
				if ( iHour <12 )
					iHour+=12;
			}
		}

		// Only hour, minute and second are set. The date and milliseconds keep the current time's
		// values, and the seconds are always 0.
		Calendar cal=new GregorianCalendar();
		cal.set(Calendar.HOUR_OF_DAY,iHour);
		cal.set(Calendar.MINUTE,iMinute);
		cal.set(Calendar.SECOND,iSecond);

		return cal;
	}
}

package com.ibm.ldap.xinst;

import com.ibm.aui.shared.CmUser;
import com.ibm.ldap.cfg.LibOSUtils;
import com.ibm.ldap.db2.DB2Config;
import com.ibm.ldap.utils.CommandLineWriter;
import com.ibm.ldap.utils.MigrateUtils;
import com.ibm.ldap.utils.OSQuery;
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
import java.util.Date;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JFileChooser;

/**
 * Serves at once as the panel data bean, as the action listener for the browse and cancel buttons,
 * and as the wizard state machine. It extends Thread because invokeResultsPanel calls start on
 * this same object, so run executes the commands on a separate thread while the results panel is
 * invoked.
 */
public class CreateServerInstanceBean extends Thread implements DataBean, TaskActionListener, StateMachine
{

    // Database Configuration changes
    private static final int DB_INSTALL_SPACE = 80;

    /**
     * Milliseconds slept between elapsed-time updates in DisplayTimer, between polls of the
     * reader-thread count in run, and after each displayed update in manipulateCounter.
     */
    private static final int SLEEP_INTERVAL = 300;
    private static final int NO_OF_SEC_IN_MINUTE = 60;
    private static final int NO_OF_MINUTES_IN_HOUR = 60;
    /**
     * Seconds per hour, 60 × 60 = 3600, which manipulateCounter uses to split elapsed seconds into
     * hours and a remainder.
     */
    private static final int NO_OF_SECONDS_IN_AN_HOURS = NO_OF_MINUTES_IN_HOUR * NO_OF_SEC_IN_MINUTE;
    /**
     * Divides the millisecond difference of two Date values into whole seconds.
     */
    private static final int NO_OF_MILLISECONDS = 1000;

    /**
     * Group numbers exchanged with the framework through getNextGroup. Their numeric order
     * matters: bufferForDirectMigration shifts them by 2, and getGroupPosition compares the
     * shifted value against CREATE_STEP_VERIFY.
     */
    private static final int CREATE_MIGRATE_OPTION_STEP = 0;
    private static final int CREATE_STEP_1_WINDOWS = 1;
    private static final int CREATE_STEP_1_UNIX = 2;
    private static final int CREATE_STEP2_DB2_INSTANCE_DETAILS = 3;
    private static final int CREATE_STEP3_A = 4;
    private static final int CREATE_STEP3_B = 5;
    private static final int CREATE_STEP4_OPTIONAL_STEPS_CHOICE = 6;
    private static final int CREATE_STEP5_ADMIN_DN = 7;
    private static final int CREATE_STEP6_DB_A = 8;
    private static final int CREATE_STEP6_DB_B_WINDOWS = 9;
    private static final int CREATE_STEP6_DB_B_UNIX = 10;
    private static final int CREATE_STEP_VERIFY = 11;

    /**
     * Direction flags for bufferForDirectMigration: IN maps a framework group number to a real
     * step before the switch in getNextGroup, and OUT maps the chosen step back afterwards.
     */
    private static final int IN = 0;
    private static final int OUT = 1;

    /**
     * Component names of the address list and of the listen-on-all checkbox.
     * setCheckbox_IP_All_Create enables the list only while the checkbox is cleared.
     */
    private static final String LISTBOX_NAME = "Create_Step3_A.IP_List_Create";
    private static final String ALL_IP_LISTEN_CHECKBOX_NAME = "Create_Step3_A.Checkbox_IP_All_Create";

    /**
     * When true, bufferForDirectMigration and getGroupPosition offset group numbers by 2, which
     * hides the create/migrate choice page from the framework.
     */
    public boolean m_LAUNCH_IN_MIGRATE_MODE_DIRECT = false;

    /**
     * Task manager of the panel currently shown. invokeResultsPanel replaces it with the results
     * panel's manager, so after save every m_utm call, including those from the reader threads,
     * targets the results panel.
     */
    protected UserTaskManager m_utm;

    // used for invoking the second UTM
    protected UserTaskManager m_parentUTM;

    /**
     * User whose locale formats the start time in run and with which initBean builds the
     * MsgConsole.
     */
    protected CmUser m_userContext;

    /**
     * Upper bound on the instance user name length, enforced by validateFieldsForStep1 on the
     * untrimmed text.
     */
    private final int MAX_USER_NAME_LENGTH = 8;

    /**
     * Values of currentMode; setCreateMigrateGroupSelection and setMigratePathDirect switch
     * between them.
     */
    private final int CREATE_NEW_INSTANCE_MODE = 1;
    private final int MIGRATE_INSTANCE_MODE = 2;

    /**
     * Parent bean whose instance list table is refreshed at the very end of run.
     */
    private IdsxinstBean m_ParentBean;

    /**
     * Message console handed to every popup; built in initBean and left null if its constructor
     * throws.
     */
    private MsgConsole message;
    /**
     * Set by save just before the results panel opens. Together with the enabled state of
     * btn_CLOSE it decides whether actionPerformed refuses CANCEL.
     */
    private boolean m_isResultPanelInvoked = false;

    /**
     * Chooses between the create and migrate branches in getNextGroup, save,
     * prepareDBInstanceScreen and the validators.
     */
    private int currentMode = CREATE_NEW_INSTANCE_MODE;

    // Database Configuration changes

    // Output Panel - DB Install Dir flag
    private boolean m_NEW_DATABASE_SELECTED = false;

    // Output Panel - DB Codepage
    private boolean m_CREATE_LOCAL_CODEPAGE_DB = false;

    // Beans
    private double m_dServerNonSecurePort_Create;
    /**
     * Port fields are held as doubles from the panel. Every use truncates them with
     * Double.intValue, and validatePortScreen writes the truncated values back, so 1234.9 becomes
     * 1234.
     */
    private double m_dServerSecurePort_Create;
    private double m_dAdminNonSecurePort_Create;
    private double m_dAdminSecurePort_Create;
    /**
     * True means listen on all addresses. When false, the selection below must be non-empty, which
     * validateFieldsForIPScreen requires before the address page can be left.
     */
    private boolean m_bCheckbox_IP_All_Create;

    /**
     * Addresses the user picked. Their titles are joined with commas for the -i argument, for the
     * verify rows and for the port conflict message.
     */
    private ValueDescriptor[] m_vdIP_List_CreateSelection;

    /**
     * Choices offered on the address page, filled by prepareIPScreen; null when no address was
     * found.
     */
    private ValueDescriptor[] m_vdIP_List_Create;

    /**
     * Held for the framework only; the verify table rows themselves come from vecVerifyStrings.
     */
    private String m_sVerifyDetails_Create;

    private ItemDescriptor[][] m_idVerifyDetails_Create;

    private ColumnDescriptor[] m_cdVerifyDetails_CreateStructure;

    private int[] m_iVerifyDetails_CreateSelection;

    /**
     * Database location on Unix. It is filled by the browse button, by the defaults in
     * isDBLocationScreenToBeShown, or with an existing database's own location.
     */
    private String m_sDBInstallLocation_UX;

    /**
     * Unix character set radio selection; its first element decides m_CREATE_LOCAL_CODEPAGE_DB.
     */
    private String[] m_sCharacterSetOptionGroup_UXSelection;
    /**
     * Database instance name. setDB2InstanceName rewrites it to an offered entry's casing when it
     * matches one.
     */
    private String m_sDB2InstanceName;
    /**
     * Offered database instances, limited to those XUtils.isDBInstanceAvailable accepts; null when
     * none remain.
     */
    private ValueDescriptor[] m_vdDB2InstanceName;
    /**
     * Whether the admin DN command is built and its page shown. Migration turns it off when the
     * backup already has an admin DN.
     */
    private boolean m_bConfigureDN_Pwd;
    /**
     * Whether the database configuration command is built. initBean clears it when
     * XUtils.isRDBMInstalled reports false.
     */
    private boolean m_bConfigureDatabaseChk;
    /**
     * Windows drive for a new database; it defaults to the first drive XUtils.getSystemDrives
     * returns.
     */
    private String m_sDBInstallDrive;
    private ValueDescriptor[] m_vdDBInstallDrive;
    private String[] m_sCharacterSetGroup_CreateSelection;
    /**
     * Database user credentials. validateDBScreen1 checks them with XUtils.isValidUser; the
     * password enters the command array as typed, while the display string shows ***.
     */
    private String m_sDB_UserName;
    private String m_sDB_Password;
    private ValueDescriptor[] m_vdDatabaseNameList;
    /**
     * Admin DN for the admin DN command; load defaults it to cn=root.
     */
    private String m_sAdminDN;
    /**
     * Password and its confirmation. validateAdminDNScreen requires them to match exactly, and
     * only the first is put into the command.
     */
    private String m_sPassword1;
    private String m_sPassword2;
    /**
     * Unix counterparts of the Windows instance user, location, seed and description fields;
     * getDirInstanceName, save and prepareVerifyScreen pick one set by platform.
     */
    private String m_suserName_UX;
    private String m_sinstallLocation_UX;
    private String m_sseedString_UX;
    private String m_sInstanceDescription_UX;

    /**
     * Windows instance user name, which is also the directory instance name passed with -I in
     * every command.
     */
    private String m_suserName;
    /**
     * Windows drive for the instance, defaulted in load to the first entry from
     * XUtils.getSystemDrives(30).
     */
    private String m_sInstallInstanceDrive;
    private ValueDescriptor[] m_vdInstallInstanceDrive;
    private String m_sseedString;
    private String m_sInstanceDescription;

    /**
     * Radio selection of create versus migrate; setCreateMigrateGroupSelection compares its first
     * element.
     */
    private String[] m_sCreateMigrateGroupSelection;

    /**
     * Backup directory to migrate from, checked by isValidCreateMigrateStep and passed after -u.
     */
    private String m_sMigratePath;

    /**
     * Start and elapsed time labels of the results panel. run sets both, and manipulateCounter
     * keeps the elapsed one updated as h:m:s.
     */
    private String m_sStartTime_CRT;

    private String m_sElapsedTime_CRT;
    /**
     * Row buffer rebuilt by each getResultsTable_CRTRowAt call.
     */
    private ItemDescriptor[] m_idResultsTable_CRT;
    private ColumnDescriptor[] m_cdResultsTable_CRTStructure;
    private int[] m_iResultsTable_CRTSelection;

    /**
     * Database name. validateDBScreen1 rejects two reserved names, and migration may copy the name
     * from the backup.
     */
    private String m_sDatabaseName;

    /**
     * Output lines of the running commands. Reader threads append to it while the framework reads
     * rows from it; being a Vector, each access is synchronized.
     */
    private Vector m_vecResultMessages;

    /**
     * Row count reported to the results table, set from m_vecResultMessages.size() after each
     * append.
     */
    private int iRowCount;

    /**
     * Path of the configuration file inside the backup, from MigrateUtils.getConfigFilePath; every
     * MigrateUtils.m_Get call here reads from it.
     */
    private String m_BackUpConfigFile = "";
    /**
     * Backup version code from getCorrespondingVersionEnum. The default 3 is the code that method
     * gives for "5.2".
     */
    private int m_dVersionNumber = 3;

    /**
     * Count of live StreamToScreenWriter threads. Each constructor increments it, each run
     * decrements it, and run in this bean waits for it to reach 0.
     */
    private int m_noOfRunningThread = 0;

    /**
     * Argument arrays for the main, admin DN and database commands. The last two are assigned only
     * when their step is selected, and run skips a command whose array is null.
     */
    private String[] m_CRT_MIGR_Command;
    private String[] m_DN_PW_Command;
    private String[] m_CFG_DB_Command;

    /**
     * Display strings for the three commands, in the same order and with secrets masked.
     * executeCommand writes each one as the first result row of its command; an unselected step
     * leaves an empty string.
     */
    private String[] m_ListOfCommands_Display =
    { "", "", "" };

    /**
     * Start of the run, read by manipulateCounter; run sets it to null when it finishes.
     */
    private Date m_StartDateTime;

    /**
     * Version string read from the backup, passed to the MigrateUtils port readers.
     */
    private String strMigrateVersion = "";

    /**
     * True while DisplayTimer keeps updating. run sets it before starting DisplayTimer, and clears
     * it once all commands have finished.
     */
    private volatile boolean m_isTaskRunning = false;

    /**
     * Set when migration found the backup's database already present; it makes getNextGroup skip
     * both database pages.
     */
    private boolean m_Skip_Database_Panels = false;

    /**
     * Rows of the verify table, rebuilt from scratch by prepareVerifyScreen.
     */
    private Vector vecVerifyStrings = new Vector();

    public void setServerNonSecurePort_Create(double serverNonSecurePort_Create) throws IllegalUserDataException
    {
        this.m_dServerNonSecurePort_Create = serverNonSecurePort_Create;
    }

    public double getServerNonSecurePort_Create()
    {
        return m_dServerNonSecurePort_Create;
    }

    public void setServerSecurePort_Create(double serverSecurePort_Create) throws IllegalUserDataException
    {
        this.m_dServerSecurePort_Create = serverSecurePort_Create;
    }

    public double getServerSecurePort_Create()
    {
        return m_dServerSecurePort_Create;
    }

    public void setAdminNonSecurePort_Create(double adminNonSecurePort_Create) throws IllegalUserDataException
    {
        this.m_dAdminNonSecurePort_Create = adminNonSecurePort_Create;
    }

    public double getAdminNonSecurePort_Create()
    {
        return m_dAdminNonSecurePort_Create;
    }

    public void setAdminSecurePort_Create(double adminSecurePort_Create) throws IllegalUserDataException
    {
        this.m_dAdminSecurePort_Create = adminSecurePort_Create;
    }

    public double getAdminSecurePort_Create()
    {
        return m_dAdminSecurePort_Create;
    }

    /**
     * Keeps the address list's enabled state opposite to the checkbox, so the list can be used
     * only when specific addresses are wanted. It calls m_utm, so the task manager must already be
     * set.
     */
    public void setCheckbox_IP_All_Create(boolean checkbox_IP_All_Create) throws IllegalUserDataException
    {
        this.m_bCheckbox_IP_All_Create = checkbox_IP_All_Create;

        if (!m_bCheckbox_IP_All_Create)
        {
            m_utm.setEnabled(LISTBOX_NAME, true);
        }
        else
        {
            m_utm.setEnabled(LISTBOX_NAME, false);
        }
    }

    public boolean isCheckbox_IP_All_Create()
    {
        return m_bCheckbox_IP_All_Create;
    }

    public void setIP_List_CreateList(ValueDescriptor[] IP_List_Create) throws IllegalUserDataException
    {
        this.m_vdIP_List_Create = IP_List_Create;
    }

    public ValueDescriptor[] getIP_List_CreateList()
    {
        return m_vdIP_List_Create;
    }

    public void setIP_List_CreateSelection(ValueDescriptor[] IP_List_CreateSelection)
            throws IllegalUserDataException
    {
        this.m_vdIP_List_CreateSelection = IP_List_CreateSelection;
    }

    public ValueDescriptor[] getIP_List_CreateSelection()
    {
        return m_vdIP_List_CreateSelection;
    }

    public void setVerifyDetails_Create(String verifyDetails_Create) throws IllegalUserDataException
    {
        this.m_sVerifyDetails_Create = verifyDetails_Create;
    }

    public String getVerifyDetails_Create()
    {
        return m_sVerifyDetails_Create;
    }

    public void setVerifyDetails_CreateSelection(int[] verifyDetails_CreateSelection) throws IllegalUserDataException
    {
        this.m_iVerifyDetails_CreateSelection = verifyDetails_CreateSelection;
    }

    public int[] getVerifyDetails_CreateSelection()
    {
        return m_iVerifyDetails_CreateSelection;
    }

    public void setVerifyDetails_CreateRowAt(int rowIndex, ItemDescriptor[] rowValues) throws IllegalUserDataException
    {
    }

    /**
     * Returns a one-cell row holding the verify string at rowIndex. When there are no verify
     * strings, the single cell is null.
     */
    public ItemDescriptor[] getVerifyDetails_CreateRowAt(int rowIndex)
    {
        final ItemDescriptor[] idvdc = new ItemDescriptor[1];
        if (vecVerifyStrings != null && vecVerifyStrings.size() > 0)
        {
            // The cell has no icon, only the text of the verify string.
            idvdc[0] = new ItemDescriptor(null, vecVerifyStrings.elementAt(rowIndex).toString());
        }
        else
        {
            idvdc[0] = null;
        }
        return idvdc;
    }

    /**
     * Row count of the verify table; both an empty and a null vector give 0.
     */
    public int getVerifyDetails_CreateRowCount()
    {
        if (vecVerifyStrings != null && vecVerifyStrings.size() > 0)
        {
            return vecVerifyStrings.size();
        }
        return 0;
    }

    public int getVerifyDetails_CreateRowStatus()
    {
        return 3;
    }

    public ColumnDescriptor[] getVerifyDetails_CreateRowStructure()
    {
        return m_cdVerifyDetails_CreateStructure;
    }

    public void setDBInstallLocation_UX(String DBInstallLocation_UX) throws IllegalUserDataException
    {
        this.m_sDBInstallLocation_UX = DBInstallLocation_UX;
    }

    public String getDBInstallLocation_UX()
    {
        return m_sDBInstallLocation_UX;
    }

    /**
     * Stores the Unix page's character set choice and derives m_CREATE_LOCAL_CODEPAGE_DB from its
     * first element. Only the UTF8 option name of the current platform's page gives false, meaning
     * a UTF-8 database; any other value gives true, meaning a local-codepage database.
     */
    public void setCharacterSetOptionGroup_UXSelection(String[] characterSetOptionGroup_UXSelection)
            throws IllegalUserDataException
    {
        this.m_sCharacterSetOptionGroup_UXSelection = characterSetOptionGroup_UXSelection;

        if (OSQuery.isWindows())
        {
            if (m_sCharacterSetOptionGroup_UXSelection[0].equals("Create_Step6.UTF8Option"))
            {
                // CREATE UTF8 database
                m_CREATE_LOCAL_CODEPAGE_DB = false;
            }
            else
            {
                // CREATE NON_UTF8 (local codepage domain bound) database
                m_CREATE_LOCAL_CODEPAGE_DB = true;
            }
        }
        else
        {
            if (m_sCharacterSetOptionGroup_UXSelection[0].equals("Create_Step6_Unix.UTF8Option_UX"))
            {
                // CREATE UTF8 database
                m_CREATE_LOCAL_CODEPAGE_DB = false;
            }
            else
            {
                // CREATE NON_UTF8 (local codepage domain bound) database
                m_CREATE_LOCAL_CODEPAGE_DB = true;
            }
        }
    }

    public String[] getCharacterSetOptionGroup_UXSelection()
    {
        return m_sCharacterSetOptionGroup_UXSelection;
    }

    public ValueDescriptor[] getDB2InstanceNameList()
    {

        return m_vdDB2InstanceName;
    }

    // used for invoking the second UTM
    public UserTaskManager getParentUTM()
    {
        return m_parentUTM;
    }

    // used for invoking the second UTM
    public void setParentUTM(UserTaskManager taskapi)
    {
        m_parentUTM = taskapi;
    }

    /**
     * Stores the instance name, replacing it with an offered entry's own casing on a
     * case-insensitive match. For example, typing inst1 while the list holds INST1 stores INST1,
     * whereas a name that is not in the list is kept as typed. With several matches the last one
     * wins.
     */
    public void setDB2InstanceName(String db2InstanceName) throws IllegalUserDataException
    {

        boolean bFoundMatch = false;
        String sTemp = null;

        if (m_vdDB2InstanceName == null)
        {
            bFoundMatch = false;
        }
        else
        {

            for (int i = 0; i < m_vdDB2InstanceName.length; i++)
            {
                if (db2InstanceName.equalsIgnoreCase(m_vdDB2InstanceName[i].getTitle()))
                {
                    sTemp = m_vdDB2InstanceName[i].getTitle();
                    bFoundMatch = true;
                }
            }

        }

        if (bFoundMatch)
        {
            // Value found in drop down list
            this.m_sDB2InstanceName = sTemp;
        }
        else
        {
            // A new Instance has been typed in
            this.m_sDB2InstanceName = db2InstanceName;
        }
    }

    public String getDB2InstanceName()
    {
        return m_sDB2InstanceName;
    }

    public void setConfigureDN_Pwd(boolean configureDN_Pwd) throws IllegalUserDataException
    {
        this.m_bConfigureDN_Pwd = configureDN_Pwd;
    }

    public boolean isConfigureDN_Pwd()
    {
        return m_bConfigureDN_Pwd;
    }

    public void setConfigureDatabaseChk(boolean configureDatabaseChk) throws IllegalUserDataException
    {
        this.m_bConfigureDatabaseChk = configureDatabaseChk;
    }

    public boolean isConfigureDatabaseChk()
    {
        return m_bConfigureDatabaseChk;
    }

    public ValueDescriptor[] getDBInstallDriveList()
    {
        return m_vdDBInstallDrive;
    }

    public void setDBInstallDrive(String dBInstallDrive) throws IllegalUserDataException
    {
        this.m_sDBInstallDrive = dBInstallDrive;
    }

    public String getDBInstallDrive()
    {
        return m_sDBInstallDrive;
    }

    /**
     * Windows counterpart: a first element equal to Create_Step6.UTF8Option means UTF-8, and
     * anything else means a local-codepage database. Both character set setters write the same
     * flag, so whichever is called last decides.
     */
    public void setCharacterSetGroup_CreateSelection(String[] characterSetGroup_CreateSelection)
            throws IllegalUserDataException
    {
        this.m_sCharacterSetGroup_CreateSelection = characterSetGroup_CreateSelection;

        if (m_sCharacterSetGroup_CreateSelection[0].equals("Create_Step6.UTF8Option"))
        {
            // CREATE UTF8 database
            m_CREATE_LOCAL_CODEPAGE_DB = false;
        }
        else
        {
            // CREATE NON_UTF8 (local codepage domain bound) database
            m_CREATE_LOCAL_CODEPAGE_DB = true;
        }

    }

    public String[] getCharacterSetGroup_CreateSelection()
    {
        return m_sCharacterSetGroup_CreateSelection;
    }

    public void setDB_UserName(String dB_UserName) throws IllegalUserDataException
    {
        this.m_sDB_UserName = dB_UserName;
    }

    public String getDB_UserName()
    {
        return m_sDB_UserName;
    }

    public void setDB_Password(String dB_Password) throws IllegalUserDataException
    {
        this.m_sDB_Password = dB_Password;
    }

    public String getDB_Password()
    {
        return m_sDB_Password;
    }

    public void setDatabaseName(String databaseName) throws IllegalUserDataException
    {
        this.m_sDatabaseName = databaseName;
    }

    public String getDatabaseName()
    {
        return m_sDatabaseName;
    }

    public ValueDescriptor[] getDatabaseNameListList()
    {
        return m_vdDatabaseNameList;
    }

    public void setAdminDN(String adminDN) throws IllegalUserDataException
    {
        this.m_sAdminDN = adminDN;
    }

    public String getAdminDN()
    {
        return m_sAdminDN;
    }

    public void setPassword1(String password1) throws IllegalUserDataException
    {
        this.m_sPassword1 = password1;
    }

    public String getPassword1()
    {
        return m_sPassword1;
    }

    public void setPassword2(String password2) throws IllegalUserDataException
    {
        this.m_sPassword2 = password2;
    }

    public String getPassword2()
    {
        return m_sPassword2;
    }

    public void setuserName_UX(String userName_UX) throws IllegalUserDataException
    {
        this.m_suserName_UX = userName_UX;
    }

    public String getuserName_UX()
    {
        return m_suserName_UX;
    }

    public void setinstallLocation_UX(String installLocation_UX) throws IllegalUserDataException
    {
        this.m_sinstallLocation_UX = installLocation_UX;
    }

    public String getinstallLocation_UX()
    {
        return m_sinstallLocation_UX;
    }

    public void setseedString_UX(String seedString_UX) throws IllegalUserDataException
    {
        this.m_sseedString_UX = seedString_UX;
    }

    public String getseedString_UX()
    {
        return m_sseedString_UX;
    }

    /**
     * Trims the description and turns each double quote into a single quote, so  My "main" one
     * becomes My 'main' one. Null or blank input is stored without change.
     */
    public void setInstanceDescription_UX(String InstanceDescription_UX) throws IllegalUserDataException
    {
        this.m_sInstanceDescription_UX = InstanceDescription_UX;

        if (isNotNull(m_sInstanceDescription_UX))
        {
            m_sInstanceDescription_UX = m_sInstanceDescription_UX.trim();
            m_sInstanceDescription_UX = m_sInstanceDescription_UX.replace('"', '\'');
        }
    }

    public String getInstanceDescription_UX()
    {
        return m_sInstanceDescription_UX;
    }

    public void setuserName(String userName) throws IllegalUserDataException
    {
        this.m_suserName = userName;
    }

    public String getuserName()
    {
        return m_suserName;
    }

    public ValueDescriptor[] getInstallInstanceDriveList()
    {
        return m_vdInstallInstanceDrive;
    }

    public void setInstallInstanceDrive(String installInstanceDrive) throws IllegalUserDataException
    {
        this.m_sInstallInstanceDrive = installInstanceDrive;
    }

    public String getInstallInstanceDrive()
    {
        return m_sInstallInstanceDrive;
    }

    public void setseedString(String seedString) throws IllegalUserDataException
    {
        this.m_sseedString = seedString;
    }

    public String getseedString()
    {
        return m_sseedString;
    }

    /**
     * Same cleanup as the Unix description. save wraps the Windows description in double quotes in
     * the display string, and the replacement keeps inner double quotes out of it.
     */
    public void setInstanceDescription(String InstanceDescription) throws IllegalUserDataException
    {
        this.m_sInstanceDescription = InstanceDescription;

        if (isNotNull(m_sInstanceDescription))
        {
            m_sInstanceDescription = m_sInstanceDescription.trim();
            m_sInstanceDescription = m_sInstanceDescription.replace('"', '\'');
        }
    }

    public void setParentBean(IdsxinstBean par)
    {
        m_ParentBean = par;
    }

    public String getInstanceDescription()
    {
        return m_sInstanceDescription;
    }

    /**
     * Re-enables the three controls that migration handling may have disabled on an earlier pass.
     * It then sets currentMode from the first selected option and enables the backup path group
     * only for migrate.
     */
    public void setCreateMigrateGroupSelection(String[] createMigrateGroupSelection) throws IllegalUserDataException
    {

        this.m_sCreateMigrateGroupSelection = createMigrateGroupSelection;

        m_utm.setEnabled("Create_Step2_DB2Instance.DB2InstanceName", true);
        m_utm.setEnabled("Create_Step3_Option.ConfigureDN_Pwd", true);
        m_utm.setEnabled("Create_Step3_Option.ConfigureDatabaseChk", true);

        if (m_sCreateMigrateGroupSelection[0].equals("Create_Migrate_Option.MigrateOption"))
        {
            // Migrate Option is selected.
            // enable MigratePath
            m_utm.setEnabled("Create_Migrate_Option.MigrateFileGroup", true);
            currentMode = MIGRATE_INSTANCE_MODE;
        }
        else
        {
            // Create new instance option is selected.
            // disable Migrate path and its browse button.
            m_utm.setEnabled("Create_Migrate_Option.MigrateFileGroup", false);
            currentMode = CREATE_NEW_INSTANCE_MODE;
        }

    }

    public String[] getCreateMigrateGroupSelection()
    {
        return m_sCreateMigrateGroupSelection;
    }

    public void setMigratePath(String migratePath) throws IllegalUserDataException
    {

        this.m_sMigratePath = migratePath;

    }

    /**
     * Sets the backup path and switches to migrate mode, reads the backup's version, derives
     * m_BackUpConfigFile and then prefills the instance user from the backup. If reading the
     * version throws, it shows the missing-configuration popup and calls XUtils.errorAndExit(1).
     */
    public void setMigratePathDirect(String MigratePath)
    {

        this.m_sMigratePath = MigratePath;

        currentMode = MIGRATE_INSTANCE_MODE;

        try
        {
            strMigrateVersion = MigrateUtils.getITDSVersion(m_sMigratePath);
            m_dVersionNumber = getCorrespondingVersionEnum(strMigrateVersion);
        }
        catch (Exception e)
        {
            System.err.println(e.getMessage());
            XUtils.displayPopupMessage(MsgConsole.getValue("IDSIMIGR_CFGFILE_MISSING_ERR"), MsgConsole
                    .getValue("ERROR"), message, MsgConsole.ERROR, m_parentUTM);
            XUtils.errorAndExit(1);
        }
        // Must follow the version lookup because the config file path depends on m_dVersionNumber,
        // and prepareForMigration_DirInstScreen reads both values.
        this.m_BackUpConfigFile = MigrateUtils.getConfigFilePath(m_sMigratePath, m_dVersionNumber);

        prepareForMigration_DirInstScreen();

    }

    public String getMigratePath()
    {
        return m_sMigratePath;
    }

    public void setStartTime_CRT(String startTime_CRT) throws IllegalUserDataException
    {
        this.m_sStartTime_CRT = startTime_CRT;
    }

    public String getStartTime_CRT()
    {
        return m_sStartTime_CRT;
    }

    public void setElapsedTime_CRT(String elapsedTime_CRT) throws IllegalUserDataException
    {
        this.m_sElapsedTime_CRT = elapsedTime_CRT;
    }

    public String getElapsedTime_CRT()
    {
        return m_sElapsedTime_CRT;
    }

    public void setResultsTable_CRTSelection(int[] iResultsTable_CRT) throws IllegalUserDataException
    {
        this.m_iResultsTable_CRTSelection = iResultsTable_CRT;
    }

    public int[] getResultsTable_CRTSelection()
    {
        return m_iResultsTable_CRTSelection;
    }

    public void setResultsTable_CRTRowAt(int rowIndex, ItemDescriptor[] rowValues) throws IllegalUserDataException
    {
        this.m_idResultsTable_CRT = rowValues;
    }

    /**
     * Builds a fresh one-cell row from the output line at rowIndex, reading the vector the reader
     * threads are appending to.
     */
    public ItemDescriptor[] getResultsTable_CRTRowAt(int rowIndex)
    {

        m_idResultsTable_CRT = new ItemDescriptor[1];
        m_idResultsTable_CRT[0] = new ItemDescriptor(null, m_vecResultMessages.elementAt(rowIndex).toString());
        return m_idResultsTable_CRT;

    }

    public int getResultsTable_CRTRowCount()
    {
        return iRowCount;
    }

    public int getResultsTable_CRTRowStatus()
    {
        return 3;
    }

    public ColumnDescriptor[] getResultsTable_CRTRowStructure()
    {
        return m_cdResultsTable_CRTStructure;

    }

    public Capabilities getCapabilities()
    {
        return null;
    }

    public void verifyChanges() throws IllegalUserDataException
    {
    }

    /**
     * Resets panel fields to their defaults: all addresses, both optional steps on, admin DN
     * cn=root, and empty texts and lists. currentMode, the backup version, the backup config path
     * and m_NEW_DATABASE_SELECTED keep their values.
     */
    public void load()
    {
        // Beans
        m_dServerNonSecurePort_Create = 0;
        m_dServerSecurePort_Create = 0;
        m_dAdminNonSecurePort_Create = 0;
        m_dAdminSecurePort_Create = 0;
        m_bCheckbox_IP_All_Create = true;
        m_vdIP_List_CreateSelection = new ValueDescriptor[0];
        m_vdIP_List_Create = new ValueDescriptor[0];
        m_sVerifyDetails_Create = "";

        // Database Configuration changes
        m_sDBInstallLocation_UX = "";
        m_sCharacterSetOptionGroup_UXSelection = new String[0];
        m_sDB2InstanceName = "";
        m_vdDB2InstanceName = new ValueDescriptor[0];
        m_bConfigureDN_Pwd = true;
        m_bConfigureDatabaseChk = true;

        m_sCharacterSetGroup_CreateSelection = new String[0];
        m_sDB_UserName = "";
        m_sDB_Password = "";
        m_vdDatabaseNameList = new ValueDescriptor[0];
        m_sAdminDN = "cn=root";
        m_sPassword1 = "";
        m_sPassword2 = "";
        m_suserName_UX = "";
        m_sinstallLocation_UX = "";
        m_sseedString_UX = "";
        m_sInstanceDescription_UX = "";

        m_suserName = "";
        // database configuration fix
        m_Skip_Database_Panels = false;

        m_sDBInstallDrive = "";
        m_vdDBInstallDrive = new ValueDescriptor[0];

        m_idVerifyDetails_Create = new ItemDescriptor[0][0];

        // Result Panel
        m_isResultPanelInvoked = false;

        // On Windows the instance drive list comes from XUtils.getSystemDrives(30) and its first
        // entry is preselected; with no drives, both the list and the selection become null. Unix
        // uses a typed location instead, so its list stays empty.
        if (OSQuery.isWindows())
        {
            // drive support
            Vector vctrInstallInstanceDrives = new Vector();
            ValueDescriptor[] vdInstallInstanceDrive = new ValueDescriptor[0];

            vctrInstallInstanceDrives = XUtils.getSystemDrives(30);

            if (vctrInstallInstanceDrives != null && vctrInstallInstanceDrives.size() > 0)
            {
                vdInstallInstanceDrive = new ValueDescriptor[vctrInstallInstanceDrives.size()];
                for (int i = 0; i < vctrInstallInstanceDrives.size(); i++)
                {
                    vdInstallInstanceDrive[i] = new ValueDescriptor("drive" + i, (String) vctrInstallInstanceDrives
                            .elementAt(i));
                }
                m_vdInstallInstanceDrive = vdInstallInstanceDrive;
                this.m_sInstallInstanceDrive = m_vdInstallInstanceDrive[0].getTitle();
            }
            else
            {

                m_vdInstallInstanceDrive = null;
                this.m_sInstallInstanceDrive = null;
            }
        }
        else
        { // unix support
            this.m_sInstallInstanceDrive = "";
            m_vdInstallInstanceDrive = new ValueDescriptor[0];
        }
        this.m_sseedString = "";

        this.m_sInstanceDescription = "";
        this.m_sCreateMigrateGroupSelection = new String[0];
        this.m_sMigratePath = "";

        this.m_sStartTime_CRT = "";
        this.m_sElapsedTime_CRT = "";

        m_idResultsTable_CRT = new ItemDescriptor[0];

        m_vecResultMessages = new Vector();

        iRowCount = m_vecResultMessages.size();

        m_cdResultsTable_CRTStructure = new ColumnDescriptor[0];
        m_iResultsTable_CRTSelection = new int[0];
    }

    /**
     * Creates the message console, then checks for a database manager. Without one, the optional
     * database step starts unchecked and hidden, with a hint text. If the MsgConsole constructor
     * throws, the error is only printed and message stays null.
     */
    public void initBean()
    {
        try
        {
            message = new MsgConsole(m_userContext);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        if (XUtils.isRDBMInstalled())
        {
            this.m_bConfigureDatabaseChk = true;
        }
        else
        {
            this.m_bConfigureDatabaseChk = false;
            m_utm.setShown("Create_Step3_Option.ConfigureDatabaseChk", false);

            m_utm.setHintText("Create_Step3_Option.ConfigureDatabaseChk", MsgConsole.getValue("NO_DBMS_DETECTED"));
        }

    }

    /**
     * Builds the argument arrays and display strings from the collected fields, then opens the
     * results panel, which starts the commands. For example, a Unix create for user u1 with blank
     * location and description, all addresses and ports 1000 to 1003 gives CREATE_INSTANCE_COMMAND
     * -n -I u1 -e seed -i all -p 1000 -s 1001 -a 1002 -c 1003, displayed with *** in place of the
     * seed.
     */
    public void save()
    {
        // Builds the create/migrate command, the optional admin DN and
        // database configuration commands, and their display strings.
        Vector vecMainCommand = new Vector();
        Vector vecSetupDNPasswordCommand = new Vector();
        Vector vecConfigureDBCommand = new Vector();

        String strMigrateRelatedSteps = "";
        String strMainCommand = "";
        String strFinalMigrateCommand_Display = "";
        String strSetupDNPasswordCommand_Display = "";
        String strConfigureDBCommand_Display = "";
        String strVerifyCommand = "";

        String strInstanceForCommand;

        // Migrate mode puts the backup path after -u; create mode has no path argument.
        if (currentMode == MIGRATE_INSTANCE_MODE)
        {
            vecMainCommand.add(Idsxinst.MIGRATE_COMMAND);
            vecMainCommand.add("-n");
            vecMainCommand.add("-u");
            vecMainCommand.add(m_sMigratePath);
            strMainCommand = Idsxinst.MIGRATE_COMMAND + " -n -u " + m_sMigratePath;
        }
        else
        {
            vecMainCommand.add(Idsxinst.CREATE_INSTANCE_COMMAND);
            vecMainCommand.add("-n");
            strMainCommand = Idsxinst.CREATE_INSTANCE_COMMAND + " -n ";
        }

        // Windows always passes the drive after -l, while Unix passes -l only for a non-blank
        // location. The seed goes into the argument array as typed, but the display shows ***.
        if (OSQuery.isWindows())
        {
            vecMainCommand.add("-I");
            vecMainCommand.add(m_suserName);
            vecMainCommand.add("-e");
            vecMainCommand.add(m_sseedString);
            vecMainCommand.add("-l");
            vecMainCommand.add(m_sInstallInstanceDrive);

            strMainCommand = strMainCommand + " -I " + m_suserName + " -e *** " + " -l " + m_sInstallInstanceDrive;
            if (m_sInstanceDescription.trim().length() > 0)
            {
                vecMainCommand.add("-r");
                vecMainCommand.add(m_sInstanceDescription);

                strMainCommand = strMainCommand + " -r \"" + m_sInstanceDescription + "\" ";
            }
        }
        else
        {
            vecMainCommand.add("-I");
            vecMainCommand.add(m_suserName_UX);
            vecMainCommand.add("-e");
            vecMainCommand.add(m_sseedString_UX);
            strMainCommand = strMainCommand + " -I " + m_suserName_UX + " -e *** ";

            if (isNotNull(m_sinstallLocation_UX))
            {
                vecMainCommand.add("-l");
                vecMainCommand.add(m_sinstallLocation_UX);
                strMainCommand = strMainCommand + " -l " + m_sinstallLocation_UX;
            }

            if (m_sInstanceDescription_UX.trim().length() > 0)
            {
                vecMainCommand.add("-r");
                vecMainCommand.add(m_sInstanceDescription_UX);

                strMainCommand = strMainCommand + " -r " + m_sInstanceDescription_UX;
            }
        }

        //
        // all IPs
        if (this.isCheckbox_IP_All_Create())
        {
            vecMainCommand.add("-i");
            vecMainCommand.add("all");

            strMainCommand = strMainCommand + " -i all";
        }
        else
        {
            // Joins the chosen address titles with commas and drops the trailing comma, so titles
            // A and B give A,B.
            String sIPForCommand = "";
            for (int i = 0; i < m_vdIP_List_CreateSelection.length; i++)
            {
                sIPForCommand = sIPForCommand + m_vdIP_List_CreateSelection[i].getTitle() + ",";
            }
            sIPForCommand = sIPForCommand.substring(0, sIPForCommand.length() - 1);

            vecMainCommand.add("-i");
            vecMainCommand.add(sIPForCommand);

            strMainCommand = strMainCommand + " -i " + sIPForCommand;
        }

        // Ports are truncated to int and passed as -p server, -s secure server, -a admin and -c
        // secure admin.
        vecMainCommand.add("-p");
        vecMainCommand.add(new Double(this.m_dServerNonSecurePort_Create).intValue() + "");
        vecMainCommand.add("-s");
        vecMainCommand.add(new Double(this.m_dServerSecurePort_Create).intValue() + "");
        vecMainCommand.add("-a");
        vecMainCommand.add(new Double(this.m_dAdminNonSecurePort_Create).intValue() + "");
        vecMainCommand.add("-c");
        vecMainCommand.add(new Double(this.m_dAdminSecurePort_Create).intValue() + "");

        strMainCommand = strMainCommand + " -p " + new Double(this.m_dServerNonSecurePort_Create).intValue()
                + " -s " + new Double(this.m_dServerSecurePort_Create).intValue() + " -a "
                + new Double(this.m_dAdminNonSecurePort_Create).intValue() + " -c "
                + new Double(this.m_dAdminSecurePort_Create).intValue();

        // Optional Dir Instance Steps
        strFinalMigrateCommand_Display = strMainCommand + strMigrateRelatedSteps;

        // The database instance goes after -t only when one is set, and the display string gets
        // the same suffix.
        if ((m_sDB2InstanceName != null) && (m_sDB2InstanceName.trim().length() > 0))
        {

            if (currentMode == MIGRATE_INSTANCE_MODE)
            {
                // In migrate mode the instance is added only when it differs, ignoring case, from
                // the one already named in the backup configuration.
                String sConfiguredDBInstance = MigrateUtils.m_GetConfiguredDBInstance(m_BackUpConfigFile,
                        m_dVersionNumber, null);

                // Only write the db2 instance name, if it has changed
                if (!m_sDB2InstanceName.equalsIgnoreCase(sConfiguredDBInstance))
                {
                    vecMainCommand.add("-t");
                    vecMainCommand.add(m_sDB2InstanceName);

                    strFinalMigrateCommand_Display = strFinalMigrateCommand_Display + " -t " + m_sDB2InstanceName;
                }
            }
            else // vanilla flow
            {
                vecMainCommand.add("-t");
                vecMainCommand.add(m_sDB2InstanceName);

                strFinalMigrateCommand_Display = strFinalMigrateCommand_Display + " -t " + m_sDB2InstanceName;

            }
        }
        
        // The admin DN command targets the same directory instance name as the main command; its
        // display masks the password.
        if (m_bConfigureDN_Pwd)
        {
            vecSetupDNPasswordCommand.add(Idsxinst.ADMIN_DN_PWD_COMMAND);
            vecSetupDNPasswordCommand.add("-n");
            vecSetupDNPasswordCommand.add("-I");

            // getDirInstanceName picks the Windows or the Unix user field, matching what the main
            // command used after -I.
            vecSetupDNPasswordCommand.add(getDirInstanceName());
            vecSetupDNPasswordCommand.add("-u");

            vecSetupDNPasswordCommand.add(m_sAdminDN);

            vecSetupDNPasswordCommand.add("-p");
            vecSetupDNPasswordCommand.add(m_sPassword1);

            strSetupDNPasswordCommand_Display = Idsxinst.ADMIN_DN_PWD_COMMAND + " -I " + getDirInstanceName()
                    + "  -n  -u " + m_sAdminDN + " -p " + "***";

        }

        // Configure DB2 Database

        if (m_bConfigureDatabaseChk)
        {
            // The database command passes the user after -a, the database name after -t and the
            // password after -w, then the location after -l: the drive on Windows, the directory
            // on Unix.
            strInstanceForCommand = getDirInstanceName();

            vecConfigureDBCommand.add(Idsxinst.CONFIGURE_DB_COMMAND);
            vecConfigureDBCommand.add("-n");
            vecConfigureDBCommand.add("-I");
            vecConfigureDBCommand.add(strInstanceForCommand);
            vecConfigureDBCommand.add("-a");
            vecConfigureDBCommand.add(m_sDB_UserName);
            vecConfigureDBCommand.add("-t");
            vecConfigureDBCommand.add(m_sDatabaseName);
            vecConfigureDBCommand.add("-w");
            vecConfigureDBCommand.add(m_sDB_Password);

            // Configure DB - Verify
            strConfigureDBCommand_Display = Idsxinst.CONFIGURE_DB_COMMAND + " -n " + " -I " + strInstanceForCommand
                    + " -a " + m_sDB_UserName + " -t " + m_sDatabaseName + " -w " + "***";

            // for  database support
            if (OSQuery.isWindows())
            {
                vecConfigureDBCommand.add("-l");
                vecConfigureDBCommand.add(m_sDBInstallDrive);

                // Update the display command
                strConfigureDBCommand_Display = strConfigureDBCommand_Display + " -l " + m_sDBInstallDrive;
            }
            else
            { // unix support
                vecConfigureDBCommand.add("-l");
                vecConfigureDBCommand.add(m_sDBInstallLocation_UX);

                // Update the display command
                strConfigureDBCommand_Display = strConfigureDBCommand_Display + " -l " + m_sDBInstallLocation_UX;
            }

            // -x is added only when isDBLocationScreenToBeShown or prepareMigrateOptionalSteps
            // marked the database as new and a non-UTF-8 character set was chosen.
            if (m_NEW_DATABASE_SELECTED)
            {
                if (m_CREATE_LOCAL_CODEPAGE_DB)
                {
                    // NON_UTF8 (local codepage domain bound) database
                    vecConfigureDBCommand.add("-x");

                    // Update the display command
                    strConfigureDBCommand_Display = strConfigureDBCommand_Display + " -x ";
                }
            }
        }

        // Copies the vectors into the String arrays that Runtime.exec takes. The optional arrays
        // are assigned only when their vector has entries; otherwise they keep their previous
        // value, which is null on a fresh bean.
        this.m_CRT_MIGR_Command = new String[vecMainCommand.size()];
        for (int i = 0; i < vecMainCommand.size(); i++)
        {
            this.m_CRT_MIGR_Command[i] = (String) vecMainCommand.elementAt(i);
        }

        if (vecSetupDNPasswordCommand.size() > 0)
        {
            this.m_DN_PW_Command = new String[vecSetupDNPasswordCommand.size()];

            for (int i = 0; i < vecSetupDNPasswordCommand.size(); i++)
            {
                this.m_DN_PW_Command[i] = (String) vecSetupDNPasswordCommand.elementAt(i);
            }
        }

        if (vecConfigureDBCommand.size() > 0)
        {
            this.m_CFG_DB_Command = new String[vecConfigureDBCommand.size()];

            for (int i = 0; i < vecConfigureDBCommand.size(); i++)
            {
                this.m_CFG_DB_Command[i] = (String) vecConfigureDBCommand.elementAt(i);
            }
        }

        // These share indices 0 to 2 with the commands that run executes.
        m_ListOfCommands_Display[0] = strFinalMigrateCommand_Display;
        m_ListOfCommands_Display[1] = strSetupDNPasswordCommand_Display;
        m_ListOfCommands_Display[2] = strConfigureDBCommand_Display;

        // Set before the panel opens so that actionPerformed can refuse CANCEL while the commands
        // run.
        m_isResultPanelInvoked = true;

        invokeResultsPanel();
    }

    /**
     * Creates the results task manager with this bean as its only data bean and the parent manager
     * as its owner, and registers this bean for cancel, action and commit events. The wizard's
     * manager is disposed and m_utm is replaced before start, so the new thread's first calls to
     * m_utm reach the results panel.
     */
    public void invokeResultsPanel()
    {
        UserTaskManager resultsTaskManager = null;

        try
        {
            resultsTaskManager = new UserTaskManager("com.ibm.ldap.xinst.idsxinst", null, // URLHelp
                    "CreateInstanceResults", new DataBean[]
                    { this }, null, m_parentUTM);
            resultsTaskManager.addCancelListener(this);
            resultsTaskManager.addTaskActionListener(this);
            resultsTaskManager.addCommitListener(this);
        }
        catch (TaskManagerException tme)
        {
            tme.printStackTrace();
        }

        m_utm.dispose();

        setUserTaskManager(resultsTaskManager);

        try
        {
            // Create and start the thread.
            // Invoke the panel so that it can display the changes of the
            // thread.
            start();
            // start comes before invoke, so the worker thread is already running when the panel is
            // invoked.
            resultsTaskManager.invoke();
        }
        catch (Exception tme)
        {
            tme.printStackTrace();
        }

    }

    /**
     * Worker body started by invokeResultsPanel. It disables the result buttons, stamps the start
     * time and starts DisplayTimer, then runs the commands and waits for every output reader.
     * Afterwards it stops the timer, shows a completion popup, re-enables the buttons, scrolls to
     * the last row and refreshes the parent's instance list.
     */
    public void run()
    {
        disableAllButtons();

        m_StartDateTime = new Date();

        try
        {
            // The start time is formatted in the user's locale with short date and time styles;
            // the elapsed time starts at 0:0:0.
            String strStartTime = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, m_userContext
                    .getLocale()).format(m_StartDateTime);
            try
            {
                this.setStartTime_CRT(strStartTime);
                m_utm.refreshElement("StartTime_CRT");
                this.setElapsedTime_CRT("0:0:0");
                m_utm.refreshElement("ElapsedTime_CRT");
            }
            catch (TaskDefinitionException DifferingBeanDefinitionException)
            {
                System.err.println(DifferingBeanDefinitionException.getMessage());
                // Ignore
            }
            catch (Exception e)
            {
                System.err.println(e.getMessage());
                // Ignore
            } // Ignore

        }
        catch (Exception e)
        {
            System.err.println(e.getMessage());
        }

        // Keep track of the counter
        DisplayTimer counter_thread = new DisplayTimer();
        // The flag is set before the timer starts, so the timer's loop does not end on its first
        // check.
        this.m_isTaskRunning = true;
        counter_thread.start();

        // RUN TASK

        int iCurrentExitValue = -1;

        // The admin DN and database commands run only when the main command exits with 0; the -1
        // returned when launching fails also skips them. The database command runs whatever the
        // admin DN command returned.
        iCurrentExitValue = executeCommand(m_CRT_MIGR_Command, this.m_ListOfCommands_Display[0]);
        if (iCurrentExitValue == 0)
        {

            if (m_DN_PW_Command != null)
            {
                iCurrentExitValue = executeCommand(m_DN_PW_Command, this.m_ListOfCommands_Display[1]);
            }

            if (m_CFG_DB_Command != null)
            {
                iCurrentExitValue = executeCommand(m_CFG_DB_Command, this.m_ListOfCommands_Display[2]);
            }
        }

        // Each reader decrements m_noOfRunningThread as it finishes. The loop waits in
        // SLEEP_INTERVAL steps until the count reaches 0, so the final rows are in place before
        // the completion popup.
        while (this.m_noOfRunningThread > 0)
        {
            try
            {
                Thread.sleep(SLEEP_INTERVAL);
            }
            catch (Exception e)
            {
                // Ignore this exception
                System.err.println(e.getMessage());
            }
        }

        // stop the clock from counting;
        this.m_isTaskRunning = false;

        // The popup message is shown once the counter stops.
        XUtils.displayPopupMessage(MsgConsole.getValue("TASK_COMPLETED_MSG"), MsgConsole
                .getValue("TASK_COMPLETED_TITLE"), message, MsgConsole.INFO, m_utm);

        // With the start time cleared, any later manipulateCounter call fails its subtraction
        // inside its own try, computes 0 and returns without updating.
        m_StartDateTime = null;

        enableAllButtons();
        // Scrolls to the last output row; with no rows the index passed is -1.
        m_utm.ensureIndexIsVisible("ResultsTable_CRT", m_vecResultMessages.size() - 1);

        // Lets the parent list show the instance that was created or migrated.
        m_ParentBean.refreshInstanceListTable();

    }

    /**
     * Handles the three browse buttons and CANCEL. Each browse opens a directory chooser that
     * starts at the field's current text and writes the chosen path back only when one was picked.
     * A NullPointerException in a browse branch is printed and ignored.
     */
    public void actionPerformed(TaskActionEvent event)
    {
        // migrate path box
        if (event.getActionCommand().equals("Create_Migrate_Option.MigratePathBrowseBtn"))
        {
            try
            {
                String sMigratePath = "";
                String path = "";
                try
                {
                    sMigratePath = m_utm.getValue("Create_Migrate_Option.MigratePath");
                }
                catch (Exception e)
                {
                    System.err.println(e.getMessage());
                }

                Browse bs = new Browse(this);

                final int SELECTION_MODE = JFileChooser.DIRECTORIES_ONLY;
                final int DIALOG_TYPE = JFileChooser.OPEN_DIALOG;
                // A cancelled chooser returns null, which isNotNull rejects, so the field keeps
                // its old value.
                path = bs.getPath(SELECTION_MODE, DIALOG_TYPE, sMigratePath);

                if (isNotNull(path))
                {
                    this.setMigratePath(path);
                    m_utm.refreshElement("Create_Migrate_Option.MigratePath");
                }
            }
            catch (NullPointerException npe)
            {
                System.err.println(npe.getMessage());
            }
        }
        else if (event.getActionCommand().equals("CANCEL"))
        {
            // Throwing IllegalUserDataException vetoes the cancel. run disables btn_CLOSE at its
            // start and enables it at its end, so cancel is refused while the commands are
            // running.
            if (m_isResultPanelInvoked && !m_utm.isEnabled("btn_CLOSE"))
            {
                // Prevent the wizard's default CANCEL button behavior
                // while the thread is running.
                throw new IllegalUserDataException();
            }
        }
        else if (event.getActionCommand().equals("Create_Step1_Unix.installLocationBrowse_UX"))
        {
            try
            {
                String sDir = "";
                String path = "";
                try
                {
                    sDir = m_utm.getValue("Create_Step1_Unix.installLocation_UX");
                }
                catch (Exception e)
                {
                    System.err.println(e.getMessage());
                }

                Browse bs = new Browse(this);

                final int SELECTION_MODE = JFileChooser.DIRECTORIES_ONLY;
                final int DIALOG_TYPE = JFileChooser.OPEN_DIALOG;
                // On Unix a blank or invalid previous entry is replaced by /export/home when
                // OSQuery.isSolaris() is true, and by /home otherwise; on Windows the chooser
                // starts from the text as typed.
                if ((sDir == null || sDir.equals("") || !XUtils.isDirectoryValid(sDir)) && !OSQuery.isWindows())
                {
                    // start browsing from the previous entry if it is a valid
                    // directory, otherwise from the default location
                    if (OSQuery.isSolaris())
                        sDir = "/export/home"; // default
                    else
                        sDir = "/home"; // default

                }

                path = bs.getPath(SELECTION_MODE, DIALOG_TYPE, sDir);
                if (isNotNull(path))
                {
                    this.setinstallLocation_UX(path);
                    m_utm.refreshElement("Create_Step1_Unix.installLocation_UX");
                }
            }
            catch (NullPointerException e)
            {
                System.err.println(e.getMessage());
            }
        }
        else if (event.getActionCommand().equals("Create_Step6_Unix.BrowseDBInstallLocation_UX"))
        {
            String dbLoc = "";
            String path = "";
            try
            {
                try
                {
                    dbLoc = m_utm.getValue("Create_Step6_Unix.DBInstallLocation_UX");
                }
                catch (Exception e)
                {
                    System.err.println(e.getMessage());
                }

                Browse bs = new Browse(this);

                final int SELECTION_MODE = JFileChooser.DIRECTORIES_ONLY;
                final int DIALOG_TYPE = JFileChooser.OPEN_DIALOG;
                path = bs.getPath(SELECTION_MODE, DIALOG_TYPE, dbLoc);

                if (isNotNull(path))
                {
                    this.setDBInstallLocation_UX(path);
                    m_utm.refreshElement("Create_Step6_Unix.DBInstallLocation_UX");
                }
            }
            catch (NullPointerException e)
            {
                System.err.println(e.getMessage());
            }
        }
    }

    /**
     * Returns 3 for the verify group and 2 for every other group. In direct migrate mode the
     * framework's number is first raised by 2, so framework group 9 maps to CREATE_STEP_VERIFY
     * (11) and returns 3.
     */
    public int getGroupPosition(int g)
    {
        if (m_LAUNCH_IN_MIGRATE_MODE_DIRECT)
        {
            g += 2; // skip a group level
        }

        if (g == CREATE_STEP_VERIFY)
            return 3;
        return 2;
    }

    /**
     * Translates the framework group in, validates the page it names, prepares the next page's
     * data and returns that page's group translated back out. When validation fails the group is
     * left unchanged, so the same page stays up after the popup.
     */
    public int getNextGroup(int g)
    {
        // In direct migrate mode this turns framework numbers into the real step constants the
        // switch below uses.
        g = bufferForDirectMigration(g, IN);

        switch (g)
        {
            case CREATE_MIGRATE_OPTION_STEP:
                // Migrate mode first checks the backup and records its version and config file.
                // The instance user prefill reads both, so it must come after that check.
                if (isValidCreateMigrateStep())
                {
                    if (currentMode == MIGRATE_INSTANCE_MODE)
                    {
                        prepareForMigration_DirInstScreen();
                    }

                    if (OSQuery.isWindows())
                    {
                        g = CREATE_STEP_1_WINDOWS;
                    }
                    else
                    {
                        g = CREATE_STEP_1_UNIX;
                    }
                }
                break;
            case CREATE_STEP_1_WINDOWS:
            case CREATE_STEP_1_UNIX:
                if (validateFieldsForStep1(g))
                {
                    // Without a detected database manager the database instance page is skipped.
                    // Migration needs a database, so in migrate mode the wizard stays on this page
                    // with a warning.
                    if (XUtils.isRDBMInstalled())
                    {
                        prepareDBInstanceScreen();

                        g = CREATE_STEP2_DB2_INSTANCE_DETAILS;
                    }
                    else
                    {
                        if (currentMode == MIGRATE_INSTANCE_MODE)
                        {
                            XUtils.displayPopupWarning(MsgConsole.getValue("DB_REQUIRED_MIGRATION"), MsgConsole
                                    .getValue("ERROR"), message, MsgConsole.ERROR, m_utm);
                            break;
                        }
                        else
                        {
                            prepareIPScreen();

                            g = CREATE_STEP3_A;
                        }
                    }
                }
                break;
            // The address list is prepared only after the database instance has been accepted.
            case CREATE_STEP2_DB2_INSTANCE_DETAILS:
                if (validateFieldsForDB2InstanceScreen())
                {
                    prepareIPScreen();

                    g = CREATE_STEP3_A;
                }

                break;
            case CREATE_STEP3_A:
                if (validateFieldsForIPScreen())
                {
                    // Free ports fill only fields still at 0. In migrate mode the backup's ports
                    // are applied afterwards, so they take precedence over the generated ones.
                    getFreePorts();

                    if (currentMode == MIGRATE_INSTANCE_MODE)
                    {
                        preparePortScreenForMigration();
                    }

                    g = CREATE_STEP3_B;
                }
                break;
            case CREATE_STEP3_B:
                if (validatePortScreen())
                {
                    if (currentMode == MIGRATE_INSTANCE_MODE)
                    {

                        // A false result, for example when the backup's database is absent, keeps
                        // the user on the port page.
                        if (!prepareMigrateOptionalSteps())
                        {

                            break; // Force user to fix their stuff.
                        }

                        // code for skipping optional steps panel when nothing
                        // needs
                        // to be configured in case of migrateinstance mode
                        if (!m_bConfigureDN_Pwd && !m_bConfigureDatabaseChk)
                        {
                            if (currentMode == MIGRATE_INSTANCE_MODE)
                            {
                                // Jumps straight to verify only when neither optional step is
                                // wanted and prepareMigrateOptionalSteps disabled both checkboxes,
                                // meaning the backup supplies both.
                                if (!m_utm.isEnabled("Create_Step3_Option.ConfigureDN_Pwd")
                                        && !m_utm.isEnabled("Create_Step3_Option.ConfigureDatabaseChk"))
                                {
                                    prepareVerifyScreen();
                                    g = CREATE_STEP_VERIFY;
                                    break;
                                }
                            }
                        }

                    }

                    g = CREATE_STEP4_OPTIONAL_STEPS_CHOICE;
                }
                break;
            case CREATE_STEP4_OPTIONAL_STEPS_CHOICE:

                // The admin DN page comes first; the database pages follow unless that step is off
                // or skipped for a migrated existing database.
                if (m_bConfigureDN_Pwd)
                {
                    g = CREATE_STEP5_ADMIN_DN;
                }
                else if (m_bConfigureDatabaseChk && !this.m_Skip_Database_Panels)
                {
                    g = CREATE_STEP6_DB_A;
                }
                else
                {
                    prepareVerifyScreen();
                    g = CREATE_STEP_VERIFY;
                }
                break;
            // After the admin DN page the same database-or-verify choice as above applies.
            case CREATE_STEP5_ADMIN_DN:
                if (validateAdminDNScreen())
                {
                    if (m_bConfigureDatabaseChk && !this.m_Skip_Database_Panels)
                    {
                        g = CREATE_STEP6_DB_A;
                    }
                    else
                    {
                        prepareVerifyScreen();
                        g = CREATE_STEP_VERIFY;
                    }
                }
                break;
            case CREATE_STEP6_DB_A:
                if (validateDBScreen1())
                {
                    // The location page is shown only for a new database or for one whose location
                    // is unknown; otherwise the known location is used and verify follows.
                    if (isDBLocationScreenToBeShown())
                    {
                        if (OSQuery.isWindows())
                            g = CREATE_STEP6_DB_B_WINDOWS;
                        else
                            g = CREATE_STEP6_DB_B_UNIX;
                    }
                    else
                    {
                        prepareVerifyScreen();
                        g = CREATE_STEP_VERIFY;
                    }
                }
                break;
            // The Windows location page has no checks here.
            case CREATE_STEP6_DB_B_WINDOWS:

                // nothing to validate , just continue to next screen.

                prepareVerifyScreen();
                g = CREATE_STEP_VERIFY;
                break;
            case CREATE_STEP6_DB_B_UNIX:
                if (validateDBScreenB_Unix())
                {
                    prepareVerifyScreen();
                    g = CREATE_STEP_VERIFY;
                }
                break;

        }

        // Every call refreshes all elements, so values set by the prepare methods appear on the
        // next page.
        m_utm.refreshAllElements();

        // Translates the chosen step back to the framework's numbering when launched in direct
        // migrate mode.
        g = bufferForDirectMigration(g, OUT);

        return g; // current screen
    }

    public void setUserContext(CmUser usrCtx)
    {
        m_userContext = usrCtx;
    }

    public void setUserTaskManager(UserTaskManager ut)
    {
        m_utm = ut;
    }

    private int bufferForDirectMigration(int g, int mode)
    {
        /*
         * When launched directly in migrate mode, maps between the group
         * numbers seen by the wizard framework and the real steps.
         */

        if (!m_LAUNCH_IN_MIGRATE_MODE_DIRECT)
        {
            return g;
        }
        else if (mode == IN)
        {
            // translate the real world for the wizard framework

            if (g == 0)
            {
                // goto the first physical screen, exactly like the virtual one
                if (OSQuery.isWindows())
                {
                    return g = CREATE_STEP_1_WINDOWS;
                }
                else
                {
                    return g = CREATE_STEP_1_UNIX;
                }
            }
            else
            {
                // skip the migrate optional panel
                return g = g + 2;
            }

        }
        else // mode == OUT
        {
            // translate the wizard framework into the real world

            if ((g == CREATE_STEP_1_WINDOWS && OSQuery.isWindows())
                    || (g == CREATE_STEP_1_UNIX && !OSQuery.isWindows()))
            {
                // fake it, to skip Step0 of migrate mode
                return g = 0;
            }
            else
            {
                // For example on Unix: framework group 1 comes in as 3 (database instance page);
                // if that page advances to 4 (address page), it goes out as 2. A failed step 1
                // stays at this platform's CREATE_STEP_1 value and goes out as 0.
                return g = g - 2;
            }
        }

    }

    /**
     * The directory instance name is the instance user typed on this platform's step 1 page.
     */
    private String getDirInstanceName()
    {
        if (OSQuery.isWindows())
            return this.m_suserName;
        return this.m_suserName_UX;
    }

    /**
     * Decides whether the database location page is needed and prepares it. It first records
     * whether the named database exists in the chosen instance. For an existing database with a
     * known location it copies that location into both location fields and returns false;
     * otherwise it fills the Windows drive list or the Unix default location and returns true.
     */
    private boolean isDBLocationScreenToBeShown()
    {

        String sConf_DBLocation = "";
        // Used as a flag: 0 means the location page must be shown, 1 means the existing location
        // can be reused.
        int location_described_in_CURDS = 0; // existing database has a known location

        if (DB2Config.DoesDatabaseExist(this.m_sDB2InstanceName, m_sDatabaseName))
        {
            m_NEW_DATABASE_SELECTED = false;

        }
        else
        {
            m_NEW_DATABASE_SELECTED = true;

        }

        if (!m_NEW_DATABASE_SELECTED)
        {
            sConf_DBLocation = DB2Config.GetDatabaseLocation(m_sDB2InstanceName, m_sDatabaseName);
            if (isNotNull(sConf_DBLocation))
            {
                // On Windows any non-blank location counts as known; on Unix it must also be an
                // existing directory.
                if (OSQuery.isWindows())
                    location_described_in_CURDS = 1;
                else if (XUtils.isDirectoryValid(sConf_DBLocation))
                    location_described_in_CURDS = 1; // Unix

            }
        }

        if (location_described_in_CURDS == 0) // then show this flow section
        {
            // Prepare the Combo Boxes for the Install location pieces
            if (OSQuery.isWindows())
            {
                // drive support
                Vector vctrDBInstallDrive = new Vector();
                ValueDescriptor[] vdDBInstallDrive = new ValueDescriptor[0];

                vctrDBInstallDrive = XUtils.getSystemDrives(DB_INSTALL_SPACE);

                if (vctrDBInstallDrive != null && vctrDBInstallDrive.size() > 0)
                {
                    vdDBInstallDrive = new ValueDescriptor[vctrDBInstallDrive.size()];
                    for (int i = 0; i < vctrDBInstallDrive.size(); i++)
                    {
                        vdDBInstallDrive[i] = new ValueDescriptor("DBdrive" + i,
                                (String) vctrDBInstallDrive.elementAt(i));
                    }
                    m_vdDBInstallDrive = vdDBInstallDrive;
                    // The first drive with DB_INSTALL_SPACE available per XUtils.getSystemDrives
                    // is preselected; no drives leaves both list and selection null.
                    this.m_sDBInstallDrive = m_vdDBInstallDrive[0].getTitle();
                }
                else
                {
                    m_vdDBInstallDrive = null;
                    this.m_sDBInstallDrive = null;
                }

                m_utm.refreshAllElements();
            }
            else
            { // unix support
                // Default is the home dir of the database user
                m_sDBInstallLocation_UX = LibOSUtils.getUserHomeDirectory(this.getDB_UserName());

                // A blank home directory falls back to /export/home when OSQuery.isSolaris() is
                // true, and to /home otherwise.
                if (!isNotNull(m_sDBInstallLocation_UX))
                {
                    if (OSQuery.isSolaris())
                        this.m_sDBInstallLocation_UX = "/export/home"; // default
                    else
                        this.m_sDBInstallLocation_UX = "/home"; // default
                }

            }

            return true;
        }
        else
        {
            // Database already exists, use its current location
            this.m_sDBInstallDrive = DB2Config.GetDatabaseLocation(this.m_sDB2InstanceName, m_sDatabaseName);
            // Both location fields get the same value, so save and prepareVerifyScreen find it
            // whichever platform field they read.
            m_sDBInstallLocation_UX = DB2Config.GetDatabaseLocation(this.m_sDB2InstanceName, m_sDatabaseName);

            return false;
        }

    }

    /**
     * Replaces each port field with the value read from the backup for the backup's version
     * string. A -1 result keeps the current value, which getFreePorts may already have filled.
     */
    private void preparePortScreenForMigration()
    {
        int iLDAPPort = -1;
        iLDAPPort = MigrateUtils.getMigSlapdPort(m_sMigratePath, this.strMigrateVersion);
        if (iLDAPPort != -1)
        {
            this.m_dServerNonSecurePort_Create = iLDAPPort;
            iLDAPPort = -1;
        }

        int iLDAPSecurePort = -1;
        iLDAPSecurePort = MigrateUtils.getMigSecureSlapdPort(m_sMigratePath, this.strMigrateVersion);
        if (iLDAPSecurePort != -1)
        {
            this.m_dServerSecurePort_Create = iLDAPSecurePort;
            iLDAPSecurePort = -1;
        }

        int iLDAPAdminPort = -1;
        iLDAPAdminPort = MigrateUtils.getMigAdminPort(m_sMigratePath, this.strMigrateVersion);
        if (iLDAPAdminPort != -1)
        {
            this.m_dAdminNonSecurePort_Create = iLDAPAdminPort;
            iLDAPAdminPort = -1;
        }

        int iLDAPSecureAdminPort = -1;
        iLDAPSecureAdminPort = MigrateUtils.getMigSecureAdminPort(m_sMigratePath, strMigrateVersion);
        if (iLDAPSecureAdminPort != -1)
        {
            this.m_dAdminSecurePort_Create = iLDAPSecureAdminPort;
            iLDAPSecureAdminPort = -1;
        }

    }

    /**
     * Fills the instance list with the available instances, named Instance0, Instance1 and so on,
     * and preselects the instance user's name, matched case-insensitively to a listed entry. In
     * migrate mode a non-blank instance from the backup replaces that default.
     */
    private void prepareDBInstanceScreen()
    {
        // DB Instance List
        ValueDescriptor vdDB2InstanceList[] = new ValueDescriptor[0];
        Vector vctrDB2InstanceList = new Vector();
        Vector vctrAvailableInstanceList = new Vector();

        String sValidDb2Instance = "";

        vctrDB2InstanceList = XUtils.getDBInstanceList();
        if (vctrDB2InstanceList != null && vctrDB2InstanceList.size() > 0)
        {
            for (int i = 0; i < vctrDB2InstanceList.size(); i++)
            {
                sValidDb2Instance = (String) vctrDB2InstanceList.elementAt(i);

                // Instances that XUtils.isDBInstanceAvailable rejects are left out of the list.
                if (XUtils.isDBInstanceAvailable(sValidDb2Instance))
                {
                    vctrAvailableInstanceList.add(vctrDB2InstanceList.elementAt(i));
                }
            }
        }

        if (vctrAvailableInstanceList != null && vctrAvailableInstanceList.size() > 0)
        {
            vdDB2InstanceList = new ValueDescriptor[vctrAvailableInstanceList.size()];
            for (int i = 0; i < vctrAvailableInstanceList.size(); i++)
            {
                vdDB2InstanceList[i] = new ValueDescriptor("Instance" + i, (String) vctrAvailableInstanceList
                        .elementAt(i));
            }
            m_vdDB2InstanceName = vdDB2InstanceList;
        }
        else
        {
            // DO NOT SET this.m_sDB2InstanceName to null as this will prevent
            // user to enter their own DB2 Instance name.
            m_vdDB2InstanceName = null;
        }

        // set the current Instance in place
        String sDefaultInstance = "";

        if (OSQuery.isWindows())
        {
            sDefaultInstance = this.m_suserName;
        }
        else
        {
            sDefaultInstance = this.m_suserName_UX;
        }

        // The instance user name is the default, passed through setDB2InstanceName so a listed
        // entry's casing is used.
        this.setDB2InstanceName(sDefaultInstance);

        String configuredInstance = "";

        if (currentMode == MIGRATE_INSTANCE_MODE)
        {
            configuredInstance = MigrateUtils.m_GetConfiguredDBInstance(m_BackUpConfigFile, m_dVersionNumber, null);
            if (isNotNull(configuredInstance))
            {
                this.setDB2InstanceName(configuredInstance);
                // For every backup version code except 0 the field is locked;
                // validateFieldsForDB2InstanceScreen then requires the locked name to be an
                // existing instance.
                if (m_dVersionNumber != 0)
                {
                    m_utm.setEnabled("Create_Step2_DB2Instance.DB2InstanceName", false);

                }
            }
        }

    }

    /**
     * Does its checks only in migrate mode; create mode returns true at once. It checks in order
     * that the backup path is a directory, that MigrateUtils.isBackupPathValid returns blank, that
     * the version is known and not code 4, and that a config file path exists. Each failure shows
     * a popup and returns false; success sets m_dVersionNumber and m_BackUpConfigFile for the
     * later migrate steps.
     */
    private boolean isValidCreateMigrateStep()
    {
        String strVerifiedMigrateConfigFile;
        int intITDSVersion = -1;

        if (currentMode == MIGRATE_INSTANCE_MODE)
        {
            if (!XUtils.isDirectoryValid(m_sMigratePath))
            {
                XUtils.displayPopupWarning(MsgConsole.getParamString("IDSIMIGR_INVALID_DIR",
                        new String[]
                        { m_sMigratePath }), MsgConsole.getValue("ERROR"), message, MsgConsole.ERROR, m_utm);
                return false;
            }

            // A non-blank result counts as a failure and is shown in the error text.
            String sMigrateBackupPath = MigrateUtils.isBackupPathValid(m_sMigratePath);
            if ((sMigrateBackupPath != null) && (sMigrateBackupPath.trim().length() > 0))
            {
                // When the backup path is the root, a result whose second character is a slash
                // loses its first character, so //a/b is shown as /a/b.
                if (m_sMigratePath.equals("/") && sMigrateBackupPath.charAt(1) == '/')
                    sMigrateBackupPath = sMigrateBackupPath.substring(1);
                XUtils.displayPopupWarning(MsgConsole.getParamString("IDSIMIGR_BACKFILE_ERR", new String[]
                { sMigrateBackupPath }), MsgConsole.getValue("ERROR"), message, MsgConsole.ERROR, m_utm);

                return false;
            }

            // Verify Version number of ITDS backup
            strMigrateVersion = MigrateUtils.getITDSVersion(m_sMigratePath);

            intITDSVersion = getCorrespondingVersionEnum(strMigrateVersion);

            // -1 is an unrecognized version and 4 is the code for 6.0; both are refused.
            if ((intITDSVersion == -1) || (intITDSVersion == 4))
            {
                XUtils.displayPopupWarning(MsgConsole.getValue("IDSIMIGR_VERSION_ERR"), MsgConsole
                        .getValue("ERROR"), message, MsgConsole.ERROR, m_utm);

                return false;

            }
            m_dVersionNumber = intITDSVersion;
            // A null path means the version's config file was not found in the backup.
            m_BackUpConfigFile = MigrateUtils.getConfigFilePath(m_sMigratePath, m_dVersionNumber);
            if (m_BackUpConfigFile == null)
            {
                XUtils.displayPopupWarning(MsgConsole.getValue("IDSIMIGR_CFGFILE_MISSING_ERR"), MsgConsole
                        .getValue("ERROR"), message, MsgConsole.ERROR, m_utm);
                return false;
            }
        }

        return true;
    }

    /**
     * On Unix, requires the database directory to exist and LibOSUtils.isEnoughDriveSpace to
     * accept DB_INSTALL_SPACE there; on Windows it always returns true.
     */
    private boolean validateDBScreenB_Unix()
    {
        if (!OSQuery.isWindows())
        { // unix support

            if (!XUtils.isDirectoryValid(this.m_sDBInstallLocation_UX))
            {
                XUtils
                        .displayPopupWarning(MsgConsole.getValue("InvalidDirectoryName"), MsgConsole
                                .getValue("ERROR"), message, MsgConsole.ERROR, m_utm);
                return false;
            }
            if (!LibOSUtils.isEnoughDriveSpace(DB_INSTALL_SPACE, m_sDBInstallLocation_UX))
            {
                XUtils.displayPopupWarning(MsgConsole.getValue("NotEnoughSpaceMessage"), MsgConsole
                        .getValue("ERROR"), message, MsgConsole.ERROR, m_utm);
                return false;
            }
        }
        return true;
    }

    /**
     * Reads the backup configuration to decide which optional steps migration still needs. An
     * admin DN in the backup turns the DN step off and locks its checkbox; otherwise the step is
     * forced on. When a database manager is present, the database step is derived from the
     * backup's database instance and database name, as below.
     */
    private boolean prepareMigrateOptionalSteps()
    {
        // Populate Admin DN and Password
        String sExistingAdminDN = MigrateUtils.m_GetAdminDN(m_BackUpConfigFile, m_dVersionNumber, null);

        if (isNotNull(sExistingAdminDN))
        {
            // Value no longer needs to be gathered as the existing value will
            // be used.
            this.m_bConfigureDN_Pwd = false;
            m_utm.setEnabled("Create_Step3_Option.ConfigureDN_Pwd", false);
        }
        else
        {
            this.m_bConfigureDN_Pwd = true;
            m_utm.setEnabled("Create_Step3_Option.ConfigureDN_Pwd", true);
        }

        // Check to see if DB2 is installed
        if (XUtils.isRDBMInstalled())
        {

            // Populate DB and DBUserName and password

            String sExistingDBInstance = MigrateUtils.m_GetConfiguredDBInstance(m_BackUpConfigFile, m_dVersionNumber,
                    null);
            // Version code 0 is treated like a backup without a database instance, so the user is
            // asked to configure a database.
            if ((isNotNull(sExistingDBInstance)) && (m_dVersionNumber != 0))
            {

                String sExistingDBName = MigrateUtils.m_GetConfiguredDBName(m_BackUpConfigFile, m_dVersionNumber, null);

                if (isNotNull(sExistingDBName))
                {
                    // The user id and password are copied only when present, and the password only
                    // together with a user id.
                    String sExistingDBUserName = MigrateUtils.m_GetDBUserID(m_BackUpConfigFile, m_dVersionNumber, null);
                    String sExistingDBPassword = MigrateUtils.m_GetDBUserPW(m_BackUpConfigFile, m_dVersionNumber, null);

                    // configure db panel takes the existing db info, so it
                    // is not shown to the user
                    this.m_sDatabaseName = sExistingDBName;
                    if (isNotNull(sExistingDBUserName))
                    {
                        this.m_sDB_UserName = sExistingDBUserName;
                        if (isNotNull(sExistingDBPassword))
                        {
                            this.m_sDB_Password = sExistingDBPassword;
                        }
                    }

                    // Existence is checked in the database instance chosen on the earlier page,
                    // not in the one named by the backup.
                    if (DB2Config.DoesDatabaseExist(this.m_sDB2InstanceName, this.m_sDatabaseName))
                    {
                        m_NEW_DATABASE_SELECTED = false;

                    }
                    else
                    {
                        m_NEW_DATABASE_SELECTED = true;

                    }

                    if (m_NEW_DATABASE_SELECTED)
                    {
                        XUtils
                                .displayPopupMessage(MsgConsole.getParamString("DATABASE_NOT_EXIST_MIG",
                                        new String[]
                                        { this.m_sDatabaseName }), MsgConsole.getValue("ERROR"), message,
                                        MsgConsole.ERROR, m_utm);
                        // A backup database that does not exist keeps the wizard on the port page.
                        return false;
                    }
                    else
                    {
                        // The database is reused as is, so getNextGroup skips both database pages
                        // and save builds no database command.
                        this.m_Skip_Database_Panels = true;
                    }

                    m_bConfigureDatabaseChk = false;
                    m_utm.setEnabled("Create_Step3_Option.ConfigureDatabaseChk", false);

                }
                else
                {
                    // database name was not specified need to create a new
                    // database

                    this.m_Skip_Database_Panels = false;
                    m_bConfigureDatabaseChk = true;
                    m_utm.setEnabled("Create_Step3_Option.ConfigureDatabaseChk", true);
                }
            }
            else
            {
                // db2 instance was not specified in backup need to prompt user
                // to create it

                this.m_Skip_Database_Panels = false;
                m_bConfigureDatabaseChk = true;
                m_utm.setEnabled("Create_Step3_Option.ConfigureDatabaseChk", true);
            }

        }

        return true;
    }

    /**
     * True for a non-null string with at least one non-whitespace character; both null and "  "
     * give false.
     */
    private boolean isNotNull(String sEval)
    {
        if (sEval == null)
            return false;

        if (sEval.trim().length() > 0)
            return true;

        return false;
    }

    /**
     * Prefills this platform's instance user field with the database instance name from the backup
     * configuration; a blank value leaves the field unchanged. It needs m_BackUpConfigFile and
     * m_dVersionNumber to be set first.
     */
    private void prepareForMigration_DirInstScreen()
    {
        // do UID
        String sExistingUSerID = "";
        sExistingUSerID = MigrateUtils.m_GetConfiguredDBInstance(m_BackUpConfigFile, m_dVersionNumber, null);

        if ((sExistingUSerID != null) && (sExistingUSerID.trim().length() > 0))
        {
            if (OSQuery.isWindows())
            {
                this.setuserName(sExistingUSerID);
            }
            else
            {
                this.setuserName_UX(sExistingUSerID);
            }
        }
    }

    /**
     * Maps exact version strings to codes: 3.2.2 to 0, 4.1 to 1, 5.1 to 2, 5.2 to 3 and 6.0 to 4.
     * Anything else, including null, blank or 5.2.0, gives -1.
     */
    private int getCorrespondingVersionEnum(String version)
    {
        if ((version != null) && (version.trim().length() > 0))
        {
            if (version.equals("3.2.2"))
            {
                return 0;
            }
            else if (version.equals("4.1"))
            {
                return 1;
            }
            else if (version.equals("5.1"))
            {
                return 2;
            }
            else if (version.equals("5.2"))
            {
                return 3;
            }
            else if (version.equals("6.0"))
            {
                return 4;
            }
            else
            {
                return -1;
            }
        }
        else
        {
            return -1;
        }
    }

    /**
     * Rebuilds the verify rows from the current fields in fixed order: the instance; the location
     * and description when non-blank; the addresses; the four ports; the database instance when
     * set; the admin DN when that step is on; and for the database step its name, plus its
     * location and character set only for a new database.
     */
    private void prepareVerifyScreen()
    {

        String sFinalInstanceName = "";
        String sLocation = "";
        String strNonSecurePort;
        String strSecurePort;
        String strAdminNonSecurePort;
        String strAdminSecurePort;

        // Display IP addresses
        String sIP_Addresses_Verify = "";
        String sLDAP_Description = "";

        // A new vector each time, so revisiting the page does not duplicate rows.
        vecVerifyStrings = new Vector();

        if (OSQuery.isWindows())
        {
            sFinalInstanceName = this.m_suserName;
            sLocation = this.m_sInstallInstanceDrive;
            if (m_sInstanceDescription.trim().length() > 0)
                sLDAP_Description = m_sInstanceDescription;

        }
        else
        {
            sFinalInstanceName = this.m_suserName_UX;
            sLocation = this.m_sinstallLocation_UX;
            if (m_sInstanceDescription_UX.trim().length() > 0)
                sLDAP_Description = m_sInstanceDescription_UX;
        }

        vecVerifyStrings.add(MsgConsole.getParamString("VERIFY_INSTANCE", new String[]
        { sFinalInstanceName }));

        if (sLocation.trim().length() > 0)
            vecVerifyStrings.add(MsgConsole.getParamString("VERIFY_LOCATION", new String[]
            { sLocation }));

        if (sLDAP_Description.trim().length() > 0)
            vecVerifyStrings.add(MsgConsole.getParamString("VERIFY_SLAPD_DESCRIPTION", new String[]
            { sLDAP_Description }));

        // Listening on all shows the localized ALL text; otherwise the chosen titles are joined
        // with commas.
        if (isCheckbox_IP_All_Create())
        {
            sIP_Addresses_Verify = MsgConsole.getValue("ALL");
        }
        else
        {

            for (int i = 0; i < this.m_vdIP_List_CreateSelection.length; i++)
            {
                sIP_Addresses_Verify = sIP_Addresses_Verify + m_vdIP_List_CreateSelection[i].getTitle() + ",";
            }
            sIP_Addresses_Verify = sIP_Addresses_Verify.substring(0, sIP_Addresses_Verify.length() - 1);
        }

        vecVerifyStrings.add(MsgConsole.getParamString("VERIFY_IP_ADDRESS", new String[]
        { sIP_Addresses_Verify }));

        // Ports are shown truncated, exactly as save passes them.
        strNonSecurePort = new Double(m_dServerNonSecurePort_Create).intValue() + "";
        strSecurePort = new Double(m_dServerSecurePort_Create).intValue() + "";
        strAdminNonSecurePort = new Double(m_dAdminNonSecurePort_Create).intValue() + "";
        strAdminSecurePort = new Double(m_dAdminSecurePort_Create).intValue() + "";

        vecVerifyStrings.add(MsgConsole.getParamString("VERIFY_SLAPD_PORT", new String[]
        { strNonSecurePort }));
        vecVerifyStrings.add(MsgConsole.getParamString("VERIFY_SLAPD_SECURE_PORT", new String[]
        { strSecurePort }));

        vecVerifyStrings.add(MsgConsole.getParamString("VERIFY_SLAPD_ADMIN_PORT", new String[]
        { strAdminNonSecurePort }));
        vecVerifyStrings.add(MsgConsole.getParamString("VERIFY_SLAPD_SECURE_ADMIN_PORT", new String[]
        { strAdminSecurePort }));

        if ((m_sDB2InstanceName != null) && (m_sDB2InstanceName.trim().length() > 0))
        {
            vecVerifyStrings.add(MsgConsole.getParamString("VERIFY_DB_INSTANCE", new String[]
            { m_sDB2InstanceName }));
        }

        if (m_bConfigureDN_Pwd)
        {
            vecVerifyStrings.add(MsgConsole.getParamString("VERIFY_ADMIN_DN", new String[]
            { m_sAdminDN }));
        }

        if (m_bConfigureDatabaseChk)
        {
            vecVerifyStrings.add(MsgConsole.getParamString("VERIFY_DB_NAME", new String[]
            { m_sDatabaseName }));

            // Location and character set only matter when a new database will be created, so they
            // are listed only then.
            if (m_NEW_DATABASE_SELECTED)
            {
                if (OSQuery.isWindows())
                {
                    vecVerifyStrings.add(MsgConsole.getParamString("VERIFY_DB_INSTALL_LOCATION", new String[]
                    { m_sDBInstallDrive }));
                }
                else
                {
                    vecVerifyStrings.add(MsgConsole.getParamString("VERIFY_DB_INSTALL_LOCATION", new String[]
                    { m_sDBInstallLocation_UX }));
                }

                if (this.m_CREATE_LOCAL_CODEPAGE_DB)
                {
                    // VERIFY: NON_UTF8 (local codepage domain bound) database
                    vecVerifyStrings.add(MsgConsole.getValue("VERIFY_CHARACTER_SET_OPTION_NON_UTF8"));
                }
                else
                {
                    // VERIFY: UTF8 database
                    vecVerifyStrings.add(MsgConsole.getValue("VERIFY_CHARACTER_SET_OPTION_UTF8"));
                }
            }
        }

        m_utm.refreshAllElements();
    }

    /**
     * Builds the address choices from XUtils.getAvailableIPAddresses, dropping duplicates by
     * equals and keeping first-seen order, so [A, B, A] gives [A, B], named ipList0 and ipList1.
     */
    private void prepareIPScreen()
    {

        Vector vctrIPAddressList = new Vector();
        Vector vctIPAddressUnique = new Vector();

        vctrIPAddressList = XUtils.getAvailableIPAddresses();

        if (vctrIPAddressList != null)
        {
            for (int i = 0; i < vctrIPAddressList.size(); i++)
            {
                if (!vctIPAddressUnique.contains(vctrIPAddressList.elementAt(i)))
                {
                    vctIPAddressUnique.addElement(vctrIPAddressList.elementAt(i));
                }
            }
        }

        if (vctIPAddressUnique != null && vctIPAddressUnique.size() > 0)
        {

            ValueDescriptor vdIP_List[] = new ValueDescriptor[vctIPAddressUnique.size()];
            for (int i = 0; i < vctIPAddressUnique.size(); i++)
            {
                vdIP_List[i] = new ValueDescriptor("ipList" + i, (String) vctIPAddressUnique.elementAt(i));
            }
            m_vdIP_List_Create = vdIP_List;
        }
        else
        {
            // With no address to offer, listening on all is forced on and both controls are
            // disabled, so the address page cannot fail validation.
            m_vdIP_List_Create = null;
            m_utm.setEnabled(LISTBOX_NAME, false);

            // No addresses to choose from: listen on all and disable the choice
            setCheckbox_IP_All_Create(true);
            m_utm.setEnabled(ALL_IP_LISTEN_CHECKBOX_NAME, false);
        }

    }

    /**
     * Asks XUtils.generatePorts for four ports and fills only the fields whose truncated value is
     * still 0, keeping values already entered. An array of any other length leaves all four fields
     * untouched.
     */
    private void getFreePorts()
    {
        int iPortList[];

        iPortList = XUtils.generatePorts();

        if (iPortList.length == 4)
        {
            if (new Double(m_dServerNonSecurePort_Create).intValue() == 0)
                m_dServerNonSecurePort_Create = iPortList[0];

            if (new Double(m_dServerSecurePort_Create).intValue() == 0)
                m_dServerSecurePort_Create = iPortList[1];

            if (new Double(m_dAdminNonSecurePort_Create).intValue() == 0)
                m_dAdminNonSecurePort_Create = iPortList[2];

            if (new Double(m_dAdminSecurePort_Create).intValue() == 0)
                m_dAdminSecurePort_Create = iPortList[3];
        }

        m_utm.refreshAllElements();
    }

    /**
     * Truncates the four ports, writes them back and refreshes the page, then rejects any
     * duplicate among the six pairs, for example server 1000 and admin 1000. Each port is then
     * checked with XUtils.isPortAvailable for the instance on the chosen addresses; the first
     * conflict shows the port with the address list in parentheses and returns false.
     */
    private boolean validatePortScreen()
    {
        int iPort_LDAP = 0;
        int iPort_LDAP_SSL = 0;
        int iPort_Admin = 0;
        int iPort_Admin_SSL = 0;
        Vector vctIP_List = new Vector();
        String strIP_List = "";

        // Strip off the non integer info
        iPort_LDAP = new Double(this.m_dServerNonSecurePort_Create).intValue();
        iPort_LDAP_SSL = new Double(this.m_dServerSecurePort_Create).intValue();

        iPort_Admin = new Double(this.m_dAdminNonSecurePort_Create).intValue();
        iPort_Admin_SSL = new Double(this.m_dAdminSecurePort_Create).intValue();

        m_dServerNonSecurePort_Create = iPort_LDAP;
        m_dServerSecurePort_Create = iPort_LDAP_SSL;

        m_dAdminNonSecurePort_Create = iPort_Admin;
        m_dAdminSecurePort_Create = iPort_Admin_SSL;

        // update the UI
        m_utm.refreshAllElements();

        if ((iPort_LDAP == iPort_LDAP_SSL) || (iPort_LDAP == iPort_Admin) || (iPort_LDAP == iPort_Admin_SSL)
                || (iPort_LDAP_SSL == iPort_Admin) || (iPort_LDAP_SSL == iPort_Admin_SSL)
                || (iPort_Admin == iPort_Admin_SSL))
        {

            // Duplicate values Issue
            XUtils.displayPopupWarning(MsgConsole.getValue("DUPLICATE_PORTS"), MsgConsole.getValue("ERROR"), message,
                    MsgConsole.ERROR, m_utm);

            return false; // force user to fix the duplicate port value
        }

        // // check all the ports

        // Extract out the ip listing into a vector
        if (this.m_bCheckbox_IP_All_Create)
        {
            // a null Vector tells XUtils.isPortAvailable to check all addresses
            vctIP_List = null;
            strIP_List = MsgConsole.getValue("ALL");
        }
        else
        {
            for (int i = 0; i < this.m_vdIP_List_CreateSelection.length; i++)
            {
                // Titles go into the vector for the check and into a comma list for the message,
                // so titles A and B give (A,B).
                vctIP_List.addElement(this.m_vdIP_List_CreateSelection[i].getTitle() + "");
                strIP_List += this.m_vdIP_List_CreateSelection[i].getTitle() + ",";
            }
            strIP_List = strIP_List.substring(0, strIP_List.length() - 1);
        }

        // The two flags differ per port: (false, false) for the server port here, then (true,
        // false) secure server, (false, true) admin and (true, true) secure admin.
        if (!XUtils.isPortAvailable(this.getDirInstanceName(),
                new Double(this.m_dServerNonSecurePort_Create).intValue(), false, false, vctIP_List))
        {
            // Port conflict on the selected IP addresses

            String[] sArrParameter = new String[2];
            sArrParameter[0] = "(" + strIP_List + ")";
            sArrParameter[1] = "" + new Double(this.m_dServerNonSecurePort_Create).intValue();

            XUtils.displayPopupWarning(MsgConsole.getParamString("IP_PORT_CONFLICT", sArrParameter), MsgConsole
                    .getValue("ERROR"), message, MsgConsole.ERROR, m_utm);

            return false;
        }

        if (!XUtils.isPortAvailable(this.getDirInstanceName(),
                new Double(m_dServerSecurePort_Create).intValue(), true, false, vctIP_List))
        {
            // Port conflict on the selected IP addresses

            String[] sArrParameter = new String[2];
            sArrParameter[0] = "(" + strIP_List + ")";
            sArrParameter[1] = "" + new Double(m_dServerSecurePort_Create).intValue();

            XUtils.displayPopupWarning(MsgConsole.getParamString("IP_PORT_CONFLICT", sArrParameter), MsgConsole
                    .getValue("ERROR"), message, MsgConsole.ERROR, m_utm);

            return false;
        }

        if (!XUtils.isPortAvailable(this.getDirInstanceName(),
                new Double(m_dAdminNonSecurePort_Create).intValue(), false, true, vctIP_List))
        {
            // Port conflict on the selected IP addresses

            String[] sArrParameter = new String[2];
            sArrParameter[0] = "(" + strIP_List + ")";
            sArrParameter[1] = "" + new Double(m_dAdminNonSecurePort_Create).intValue();

            XUtils.displayPopupWarning(MsgConsole.getParamString("IP_PORT_CONFLICT", sArrParameter), MsgConsole
                    .getValue("ERROR"), message, MsgConsole.ERROR, m_utm);

            return false;
        }

        if (!XUtils.isPortAvailable(this.getDirInstanceName(),
                new Double(m_dAdminSecurePort_Create).intValue(), true, true, vctIP_List))
        {
            // Port conflict on the selected IP addresses

            String[] sArrParameter = new String[2];
            sArrParameter[0] = "(" + strIP_List + ")";
            sArrParameter[1] = "" + new Double(m_dAdminSecurePort_Create).intValue();

            XUtils.displayPopupWarning(MsgConsole.getParamString("IP_PORT_CONFLICT", sArrParameter), MsgConsole
                    .getValue("ERROR"), message, MsgConsole.ERROR, m_utm);

            return false;
        }

        return true;

    }

    /**
     * Checks the database credentials with XUtils.isValidUser, then refuses ldapclog and ldapclgb
     * as database names, ignoring case and surrounding spaces.
     */
    private boolean validateDBScreen1()
    {
        if (!XUtils.isValidUser(this.m_sDB_UserName, this.m_sDB_Password))
        {
            XUtils.displayPopupWarning(MsgConsole.getValue("INVALID_CREDENTIALS"), MsgConsole.getValue("ERROR"),
                    message, MsgConsole.ERROR, m_utm);
            return false;
        }

        // Reserved database names
        if (m_sDatabaseName.trim().equalsIgnoreCase("ldapclog")
                || m_sDatabaseName.trim().equalsIgnoreCase("ldapclgb"))
        {
            XUtils.displayPopupWarning(MsgConsole.getValue("RESERVED_DB_NAMES"), MsgConsole.getValue("ERROR"),
                    message, MsgConsole.ERROR, m_utm);
            return false;
        }

        return true;

    }

    /**
     * Requires a DN that XUtils.isValidDN accepts and an exact, case-sensitive match of the two
     * passwords.
     */
    private boolean validateAdminDNScreen()
    {
        // Validate Admin DN
        if (!XUtils.isValidDN(m_sAdminDN))
        {
            XUtils.displayPopupWarning(MsgConsole.getValue("InvalidDN"), MsgConsole.getValue("ERROR"), message,
                    MsgConsole.ERROR, m_utm);
            return false;
        }

        // Validate password and confirm password
        if (!m_sPassword1.equals(this.m_sPassword2))
        {
            XUtils.displayPopupWarning(MsgConsole.getValue("MismatchingPasswords"), MsgConsole.getValue("ERROR"),
                    message, MsgConsole.ERROR, m_utm);
            return false;
        }

        return true;

    }

    private boolean validateFieldsForIPScreen()
    {
        // Refuses to leave the address page when neither all addresses nor at least one address is
        // chosen.
        if ((!this.isCheckbox_IP_All_Create()) && (this.getIP_List_CreateSelection().length == 0))
        {
            XUtils
                    .displayPopupWarning(MsgConsole.getValue("IP_MANDATORY"), MsgConsole.getValue("ERROR"), message,
                            MsgConsole.ERROR, m_utm);
            return false;
        }

        return true;
    }

    /**
     * Checks the instance name in order: non-blank; a listed instance or an existing OS user;
     * available per XUtils.isDBInstanceAvailable; in migrate mode with the field locked, a listed
     * instance; and on Unix, root belongs to the primary group of the instance owner. The first
     * failure shows its popup and returns false.
     */
    private boolean validateFieldsForDB2InstanceScreen()
    {
        if (m_sDB2InstanceName == null || m_sDB2InstanceName.trim().length() == 0)
        {
            XUtils.displayPopupWarning(MsgConsole.getValue("BlankFieldErr"), MsgConsole.getValue("ERROR"), message,
                    MsgConsole.ERROR, m_utm);
            return false;
        }
        else if ((isExistingDB2Instance(m_sDB2InstanceName) == false)
                && (XUtils.doesUserExist(m_sDB2InstanceName) == false))
        { 
            // Unable to find this userId in the OS
            XUtils.displayPopupWarning(MsgConsole.getParamString("INVALID_SYSTEM_USER", new String[]
            { m_sDB2InstanceName }), MsgConsole.getValue("ERROR"), message, MsgConsole.ERROR, m_utm);
            return false;
        }
        else if (XUtils.isDBInstanceAvailable(m_sDB2InstanceName) == false)
        {
            // Already been referenced by another LDAP instance
            XUtils.displayPopupWarning(MsgConsole.getParamString("DB_INSTANCE_ALREADY_ASSOCIATED", new String[]
            { m_sDB2InstanceName }), MsgConsole.getValue("ERROR"), message, MsgConsole.ERROR, m_utm);
            return false;
        }
        else if (currentMode == MIGRATE_INSTANCE_MODE
                && (!m_utm.isEnabled("Create_Step2_DB2Instance.DB2InstanceName") && !isExistingDB2Instance(m_sDB2InstanceName)))
        {
            // The db2 instance taken from the backup configuration
            // does not exist on this system
            XUtils.displayPopupMessage(MsgConsole.getParamString("DB_INSTANCE_NOT_EXIST_MIG", new String[]
            { m_sDB2InstanceName }), MsgConsole.getValue("ERROR"), message, MsgConsole.ERROR, m_utm);
            return false;
        }
        else if (!OSQuery.isWindows())
        {
            // Verify that root is a member of the primary group of the
            // DB2 instance owner. Show error if it is not.
            String users_g = LibOSUtils.getUsersPrimaryGroup(m_sDB2InstanceName);
            // Only the root account's membership in the owner's primary group is checked.
            if (!LibOSUtils.isMemberOfGroup("root", users_g))
            {
                String[] sArrParameter = new String[2];
                sArrParameter[0] = users_g;
                sArrParameter[1] = m_sDB2InstanceName;
                XUtils.displayPopupMessage(MsgConsole.getParamString("ROOT_NO_PRIMARYGROUP_DB2", sArrParameter),
                        MsgConsole.getValue("ERROR"), message, MsgConsole.ERROR, m_utm);
                return false;
            }
        }
        return true;
    }

    /**
     * Case-insensitive lookup in XUtils.getDBInstanceList; a null or empty list gives false.
     */
    private boolean isExistingDB2Instance(String userInput)
    {
        Vector vctrDB2InstanceList;
        vctrDB2InstanceList = XUtils.getDBInstanceList();
        if (vctrDB2InstanceList != null && vctrDB2InstanceList.size() > 0)
        {
            for (int i = 0; i < vctrDB2InstanceList.size(); i++)
            {
                String str = (String) vctrDB2InstanceList.elementAt(i);
                if (userInput.equalsIgnoreCase(str))
                    return true;
            }
        }
        return false;
    }

    /**
     * Validates step 1 for the group passed in, 1 for Windows or 2 for Unix, and chooses the user
     * name, location and seed fields from it.
     */
    private boolean validateFieldsForStep1(int sCurrentOS)
    {
        String usersInput = "";

        // Empty UserName
        if (sCurrentOS == CREATE_STEP_1_WINDOWS)
        {
            usersInput = this.m_suserName;
        }
        else
        {
            usersInput = this.m_suserName_UX;
        }

        // A blank name is refused first, then one longer than MAX_USER_NAME_LENGTH, so a
        // 9-character name fails.
        if (usersInput == null || usersInput.trim().length() == 0)
        // instance_name_ux
        {
            XUtils.displayPopupWarning(MsgConsole.getValue("BlankFieldErr"), MsgConsole.getValue("ERROR"), message,
                    MsgConsole.ERROR, m_utm);
            return false;
        }
        else if (usersInput.length() > MAX_USER_NAME_LENGTH)
        {
            XUtils.displayPopupWarning(MsgConsole.getParamString("MAX_CHAR_USER_NAME", new String[]
            { (MAX_USER_NAME_LENGTH + "") }), MsgConsole.getValue("ERROR"), message, MsgConsole.ERROR, m_utm);
            return false;
        }

        // The remaining checks stop at the first failure: the user must exist, have a valid name
        // and not be root on Unix, and own no directory instance yet. It must then belong to the
        // administrators group on Windows or to idsldap on Unix, a non-blank Unix location must be
        // an existing directory, and XUtils.isValidEncryptionSeed must accept the seed.
        if (XUtils.doesUserExist(usersInput) == false)
        {
            // Unable to find this userId in the OS
            XUtils.displayPopupWarning(MsgConsole.getParamString("INVALID_SYSTEM_USER", new String[]
            { usersInput }), MsgConsole.getValue("ERROR"), message, MsgConsole.ERROR, m_utm);
            return false;
        }
        else if ((XUtils.isValidName(usersInput) == false)
                || ((!OSQuery.isWindows()) && (usersInput.equalsIgnoreCase("root"))))
        {

            // Instance name contains restricted character
            XUtils.displayPopupWarning(MsgConsole.getValue("INVALID_CHARS_USER_NAME"), MsgConsole.getValue("ERROR"),
                    message, MsgConsole.ERROR, m_utm);
            return false;
        }
        else if (XUtils.doesDirInstanceExist(usersInput) == true)
        {
            // The directory instance specified exists already
            XUtils.displayPopupWarning(MsgConsole.getParamString("DIR_INST_ALREADY_EXISTS", new String[]
            { usersInput }), MsgConsole.getValue("ERROR"), message, MsgConsole.ERROR, m_utm);

            return false;
        }
        else if (OSQuery.isWindows()
                && (LibOSUtils.isMemberOfWinAdminsGroup(usersInput) == false))
        {
            // Not a member of the Administrators group
            XUtils.displayPopupWarning(MsgConsole.getParamString("DIRUSER_NO_ADMINISTRATORS", new String[]
            { usersInput }), MsgConsole.getValue("ERROR"), message, MsgConsole.ERROR, m_utm);

            return false;
        }
        else if (!OSQuery.isWindows() && (LibOSUtils.isMemberOfGroup(usersInput, "idsldap") == false))
        {
            // Not a member of the idsldap group
            XUtils.displayPopupWarning(MsgConsole.getParamString("IDSICRT_DIRUSER_NO_IDSLDAP", new String[]
            { usersInput }), MsgConsole.getValue("ERROR"), message, MsgConsole.ERROR, m_utm);

            return false;
        }
        else if ((sCurrentOS == CREATE_STEP_1_UNIX) && (this.isNotNull(m_sinstallLocation_UX))
                && (!XUtils.isDirectoryValid(this.m_sinstallLocation_UX)))
        { 
            XUtils.displayPopupWarning(MsgConsole.getValue("InvalidDirectoryName"), MsgConsole.getValue("ERROR"),
                    message, MsgConsole.ERROR, m_utm);
            return false;
        }
        else if (sCurrentOS == 1) // windows
        {
            // 1 is CREATE_STEP_1_WINDOWS, so the Windows seed field is checked; any other group
            // checks the Unix one.
            if ((XUtils.isValidEncryptionSeed(this.m_sseedString) == false))
            {
                XUtils.displayPopupWarning(MsgConsole.getValue("INVALID_SEED_STRING"), MsgConsole.getValue("ERROR"),
                        message, MsgConsole.ERROR, m_utm);
                return false;
            }
        }
        else
        {
            if (!XUtils.isValidEncryptionSeed(this.m_sseedString_UX))
            {
                XUtils.displayPopupWarning(MsgConsole.getValue("INVALID_SEED_STRING"), MsgConsole.getValue("ERROR"),
                        message, MsgConsole.ERROR, m_utm);
                return false;
            }
        }
        return true;

    }

    /**
     * Computes the time elapsed since m_StartDateTime and shows it as hours:minutes:seconds
     * without padding. For example, 3,725,500 ms is 3725 s, that is 1 h with 125 s left, then 2
     * min and 5 s, shown as 1:2:5. Under one second, or when the start time is null, it returns at
     * once; otherwise it sleeps SLEEP_INTERVAL after the update, so each caller pauses for that
     * long.
     */
    private void manipulateCounter()
    {
        long l = 0, l_microseconds = 0;
        long totalSecs = 0, hour = 0, min = 0, sec = 0;

        try
        {
            l = new Date().getTime() - m_StartDateTime.getTime();
        }
        catch (Exception e)
        {
            System.err.println(e.getMessage());
        }
        l_microseconds = l;

        // Integer division drops the milliseconds.
        l = l / NO_OF_MILLISECONDS; // get it in totalSec
        totalSecs = l;
        hour = l / NO_OF_SECONDS_IN_AN_HOURS;
        l = l % NO_OF_SECONDS_IN_AN_HOURS;
        min = l / NO_OF_SEC_IN_MINUTE;
        l = l % NO_OF_SEC_IN_MINUTE;
        sec = l;

        if ((hour == 0) && (min == 0) && (sec == 0))
        {
            // Nothing to show until a second has elapsed
            return;
        }
        else
        {

            try
            {

                // Goes through the setter so the value the framework reads matches the refreshed
                // label.
                this.setElapsedTime_CRT(hour + ":" + min + ":" + sec);
                m_utm.refreshElement("ElapsedTime_CRT");

            }
            catch (NullPointerException npe)
            {
                System.err.println(npe.getMessage());
            }
            catch (Exception e)
            {
                System.err.println(e.getMessage());
            }

            try
            {
                Thread.sleep(SLEEP_INTERVAL);
            }
            catch (Exception oops)
            {
                System.err.println(oops.getMessage());
            }

        }

    }

    /**
     * Enables the clear and close buttons; actionPerformed reads the state of btn_CLOSE to let
     * CANCEL through again.
     */
    private void enableAllButtons()
    {
        m_utm.setEnabled("ClearResults_CRT", true);
        m_utm.setEnabled("btn_CLOSE", true);
        m_utm.refreshAllElements();
    }

    /**
     * Disables them for the run; a disabled btn_CLOSE makes actionPerformed refuse CANCEL.
     */
    private void disableAllButtons()
    {

        m_utm.setEnabled("ClearResults_CRT", false);
        m_utm.setEnabled("btn_CLOSE", false);
        m_utm.refreshAllElements();

    }

    /**
     * Launches args as a process, streams its stdout and stderr into the results table on two
     * reader threads, waits for the exit and joins both readers so all output is in place before
     * returning. It returns the exit value, or -1 when launching fails or the wait is interrupted.
     */
    private int executeCommand(String[] args, String dbgStr)
    {
        Process p = null;

        int exitValue = -1;

        try
        {
            // The array form passes each argument to the process separately, so values with
            // spaces, such as a description, stay one argument.
            p = Runtime.getRuntime().exec(args);

            // Each constructor increments the owner's running-reader count before its thread
            // starts.
            StreamToScreenWriter errorStreamReader = new StreamToScreenWriter(this, p.getErrorStream());
            StreamToScreenWriter inputStreamReader = new StreamToScreenWriter(this, p.getInputStream());
            // The display string becomes the first row of this command's output, written before
            // either reader starts.
            inputStreamReader.write(dbgStr);

            // Both streams are drained concurrently while waitFor blocks, so the process is not
            // stalled by a full output pipe.
            errorStreamReader.start();
            inputStreamReader.start();

            exitValue = p.waitFor();

            // Joining after waitFor lets the readers finish the last buffered lines.
            inputStreamReader.join();
            errorStreamReader.join();
        }
        catch (IOException ioe)
        {
            ioe.printStackTrace();
        }
        catch (InterruptedException ie)
        {
            ie.printStackTrace();
        }

        return exitValue;
    }

    /**
     * Directory chooser helper that passes itself as the parent of the chooser dialog.
     */
    private static class Browse extends JComponent
    {

        private String curHome;

        private final CreateServerInstanceBean owner;

        Browse(CreateServerInstanceBean ownerInstance)
        {
            owner = ownerInstance;
            curHome = "";
        }

        /**
         * Reuses the previous start directory, which is empty for a new Browse.
         */
        public String getPath(int showhidden, int selectionMode)
        {
            return processPath(showhidden, selectionMode);
        }

        public String getPath(int showhidden, int selectionMode, String HomePgPath)
        {
            curHome = HomePgPath;
            return processPath(showhidden, selectionMode);
        }

        // returns null if you press CANCEL
        public String processPath(int showhidden, int selectionMode)
        {
            // processPath passes its first argument to setFileSelectionMode and its second to
            // setDialogType; the callers here pass DIRECTORIES_ONLY and OPEN_DIALOG. An open
            // dialog returns the chosen directory, or the parent of a chosen file, and null on
            // cancel. A save dialog returns the canonical path, or an empty string when
            // canonicalizing fails.
            JFileChooser jfc = new JFileChooser(curHome);
            int rc = 0;

            jfc.setDialogTitle(MsgConsole.getValue("Browse"));
            jfc.setFileSelectionMode(showhidden);
            jfc.setDialogType(selectionMode);

            if (selectionMode == JFileChooser.OPEN_DIALOG)
            {
                rc = jfc.showOpenDialog(this);
                if (rc == JFileChooser.APPROVE_OPTION)
                {
                    if (jfc.getSelectedFile().isDirectory())
                    {
                        return jfc.getSelectedFile().getAbsolutePath();
                    }
                    else
                    {
                        return jfc.getSelectedFile().getParentFile().getAbsolutePath();
                    }
                }
                else
                {
                    return null; // Nothing Selected
                }
            }
            else if (selectionMode == JFileChooser.SAVE_DIALOG)
            {
                rc = jfc.showSaveDialog(this);
            }

            if (rc == JFileChooser.APPROVE_OPTION)
            {
                try
                {
                    // should return absolute path name
                    return jfc.getSelectedFile().getCanonicalFile().getAbsolutePath();
                }
                catch (IOException ioe)
                {
                    System.err.println(ioe.getMessage());
                    return "";
                }
            }
            else
            {
                return null; // Nothing Selected
            }
        }

    }

    /**
     * Reads one process stream line by line on its own thread and appends the non-blank lines to
     * the owner's result rows. Its constructor increments owner.m_noOfRunningThread and run
     * decrements it when the stream ends, which the owner's run waits for.
     */
    private static class StreamToScreenWriter extends Thread
    {
        private InputStream is;

        private final CreateServerInstanceBean owner;

        StreamToScreenWriter(CreateServerInstanceBean ownerInstance, InputStream is)
        {
            owner = ownerInstance;
            this.is = is;
            ownerInstance.m_noOfRunningThread++;
        }

        public void run()
        {
            InputStreamReader isr = null;
            BufferedReader br = null;
            try
            {
                isr = null;
                // Decodes as Cp850 when CommandLineWriter.isCodePage850() is true, and with the
                // platform default charset otherwise.
                if (CommandLineWriter.isCodePage850())
                {
                    isr = new InputStreamReader(is, "Cp850");
                }
                else
                    isr = new InputStreamReader(is);

                br = new BufferedReader(isr);

                String line = null;

                try
                {
                    // The loop ends when the process closes the stream, normally at exit.
                    while ((line = br.readLine()) != null)
                    {
                        try
                        {
                            // Each line also updates the elapsed time display before it is added.
                            owner.manipulateCounter();
                        }
                        catch (Exception e)
                        {
                            System.err.println(e.getMessage());
                        }
                        write(line);
                    }

                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    try
                    {
                        isr.close();
                    }
                    catch (Exception ex)
                    {
                        System.err.println(ex.getMessage());

                    }
                    try
                    {
                        br.close();

                    }
                    catch (Exception ex)
                    {
                        System.err.println(ex.getMessage());
                    }
                }

            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            // The decrement happens under the owner's lock and is reached after read errors too,
            // since those are caught above.
            synchronized (owner) { owner.m_noOfRunningThread--; }
        }

        /**
         * Appends a non-blank line to the shared output, updates the row count and scrolls to the
         * new row. Blank or whitespace-only lines are dropped, and NullPointerExceptions from an
         * absent table are printed and ignored.
         */
        private void write(String str)
        {
            if (str == null || str.trim().length() <= 0)
                return;

            try
            {
                owner.m_vecResultMessages.add(str);
                // The count is taken from the vector after the append, so it always covers the row
                // just added.
                owner.iRowCount = owner.m_vecResultMessages.size();

                try
                {
                    owner.m_utm.refreshElement("ResultsTable_CRT");
                    owner.m_utm.ensureIndexIsVisible("ResultsTable_CRT", owner.iRowCount - 1);
                    owner.m_utm.refreshElement("ResultsTable_CRT");

                }
                catch (NullPointerException npe)
                {
                    // Ignore this if it occurs; the table is scrolled to the
                    // bottom again in the run method once the task completes.
                    System.err.println(npe.getMessage());
                }
            }
            catch (NullPointerException npe)
            {
                System.err.println(npe.getMessage());
            }

        }
    }

    /**
     * Inner timer thread: while m_isTaskRunning is true it updates the elapsed time, then sleeps
     * SLEEP_INTERVAL. Once a second has passed, manipulateCounter sleeps as well, so each cycle
     * takes about twice that interval.
     */
    private class DisplayTimer extends Thread
    {

        public void run()
        {

            // Runs until the task has finished

            while (m_isTaskRunning)
            {
                // Reads the volatile flag each cycle, so run's clearing of it ends the loop after
                // at most one more update.
                manipulateCounter();

                try
                {
                    Thread.sleep(SLEEP_INTERVAL);
                }
                catch (Exception oops)
                {
                    System.err.println(oops.getMessage());
                }

            }

        }

    }

}

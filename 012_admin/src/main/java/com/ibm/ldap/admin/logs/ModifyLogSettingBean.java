package com.ibm.ldap.admin.logs;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect;
import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ldap.admin.Configuration.LdapAccess;
import com.ibm.ldap.admin.Configuration.ObjectNode;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;
import com.ibm.ui.util.UtResourceLoader;
import java.util.Hashtable;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.ldap.LdapContext;

/**
 * Data bean behind the log settings pages. verifyChanges reads the panel selections through the
 * task manager, adds or deletes log attributes under cn=Log Management, cn=Configuration, and
 * reports the outcome to the status manager. The task manager, directory context, status manager,
 * resource loader and task name must all be set before verifyChanges runs.
 */
public class ModifyLogSettingBean
                                implements DataBean,
                                           TaskActionListener {

  /** "1.3.18.0.2.32.40" */
  private static final String COMPARE_CAPABILITY_OID      = "1.3.18.0.2.32.40";

  /** "1.3.18.0.2.10.21" */
  private static final String GRP_CTL_CAPABILITY_OID      = "1.3.18.0.2.10.21";

  /** "1.3.18.0.2.12.50" */
  private static final String GRPEVALEXOP_CAPABILITY_OID  = "1.3.18.0.2.12.50";

  /**
   * Attribute names a server publishes in its root DSE for its capabilities, supported extended
   * operations and supported controls.
   */
  private static final String CAPABILITY_ATTR_NAME        = "ibm-supportedcapabilities";

  /**
   * Not final, so supportedMaxVersion takes whatever value this holds when an instance is created.
   */
  private static int IBM_DEFAULT_AUDIT_VERSION            = 1;

  private static final String EXT_ATTR_NAME               = "supportedextension";

  private static final String CTL_ATTR_NAME               = "supportedcontrol";

  private int retVal                                      = 1;

  private int supportedMaxVersion                         = IBM_DEFAULT_AUDIT_VERSION;

  private int dCurrentAuditVersion                        = 1;

  private boolean bool_doesExist                          = false;

  private boolean bool_wasEnabled                         = false;

  private boolean boolCompare                             = false;

  private boolean boolGroupControl                        = false;

  private boolean boolGroupEvalExOp                       = false;

  private boolean m_bEnableLogging                        = false;

  private boolean boolExOperation                         = false;

  private boolean boolEnableLogging                       = false;

  private boolean boolBind                                = false;

  private boolean boolUnbind                              = false;

  private boolean boolSearch                              = false;

  private boolean boolAdd                                 = false;

  private boolean boolModify                              = false;

  private boolean boolDelete                              = false;

  private boolean boolModRDN                              = false;

  private boolean boolEventNotification                   = false;

  private boolean boolValue                               = false;

  private boolean boolHideAuditExOp                       = false;

  private boolean boolShowCompareChkBox                   = false;

  private boolean boolShowGrpCtlChkBox                    = false;

  private boolean boolShowGrpEvalExOpChkBox               = false;

  private boolean m_bEnableAuditLoging                    = false;

  private boolean boolAuditVersion                        = false;

  private String m_sconfigurationLogFile;

  private String m_slostAndFoundLogFile;

  private String m_sDaemonLogFile;

  private String m_sDaemonAuditLogFile                    = null;

  private String strAuditLogFile                          = null;

  private String m_sBulkloadLogFile;

  private String m_sCLIErrLogFile;

  private String daemonLogArchivesPath;

  private String daemonAuditArchivesPath;

  private String auditLogArchivePath;

  private String bulkloadLogArchivePath;

  private String db2LogArchivePath;

  private String serverLogArchivePath;

  private String lostAndFoundLogArchivePath;

  private String configurationToolsLogArhivePath;

  private String defaultLogArchivePath;

  private int daemonLogSizeThreshold;

  private int daemonMaximumLogArchives;

  private int daemonAuditLogSizeThreshold;

  private int daemonAuditMaximumLogArchives;

  private int auditLogSizeThreshold;

  private int auditMaximumLogArchives;

  private int bulkloadLogSizeThreshold;

  private int bulkloadMaximumLogArchives;

  private int db2LogSizeThreshold;

  private int db2MaximumLogArchives;

  private int serverLogSizeThreshold;

  private int serverMaximumLogArchives;

  private int lostAndFoundLogSizeThreshold;

  private int lostAndFoundMaximumLogArchives;

  private int configurationToolsLogSizeThreshold;

  private int configurationToolsMaximumLogArchives;

  private int defaultLogSizeThreshold;

  private int defaultMaximimLogArchives;

  private String strErrLogFile                            = null;

  private String [] strAuditLogLevelSelection             = new String[1];

  private String [] strErrLogLevelSelection               = new String[1];

  private ValueDescriptor[] m_cdAuditVersion              = null;

  private IDSLDAPConnect ldapserver                       = null;

  private LdapAccess ldapaccess                           = null;

  private ObjectNode objectnode                           = null;

  private javax.naming.directory.Attributes attrConf      = null;

  private String strSelection                             = null;

  private String strTaskName;

  private DirContext ctx                                  = null;

  private UserTaskManager m_utm;

  private UserContext log_uc;

  private IDSStatusManager statman;

  private UtResourceLoader resLoader;

  /**
   * Tracks which log entries currently exist in the configuration directory. Keys must be spelled
   * exactly as they are checked, including "DeamonThreshold", "DeamonMaximumLogArchives" and
   * "DaemonAuditMaximumLogArchive". A mismatched key makes a routine add an entry that already
   * exists or skip a delete.
   */
  private Hashtable logAttributes                         = new Hashtable();

  private LdapContext ldapContext;

  /**
   * Defaults to true, so the set routines run unless this is cleared.
   */
  private boolean isVersion6OrAbove     = true;

  private boolean boolSavedChanges                        = false;

  Hashtable searchResultsHash;

  /*
   * Possible Log Archive and log Size Variables
   */
  private String m_sUnlimitedDefaultLogSizeThreshold;

  private String m_sNoDefaultArchives;

  private String m_sDefaultUnlimitedLogArchives;

  private String m_sDefaultDirectory;

  /*****************************************************************************************************************************
   * ------------------------------------------------- Admin daemon modification ---------------------------------------------
   ****************************************************************************************************************************/

  private ValueDescriptor[] m_vdDaemonLogSizeThresholdOptions;

  private ValueDescriptor[] m_vdDaemonMaximumLogArchivesOptions;

  private String m_sDaemonLogSizeThresholdOptions;

  private String m_sDaemonMaximumLogArchivesOptions;

  /**************************************** Admin daemon Audit Log ***********************************************/

  private String m_sDaemonAuditLogSizeThresholdOptions;

  private ValueDescriptor[] m_vdDaemonAuditLogSizeThresholdOptions;

  private String m_sDaemonAuditMaximumLogArchivesOptions;

  private ValueDescriptor[] m_vdDaemonAuditMaximumLogArchivesOptions;

  /****************************************** Bulkload ****************************************/

  private String m_sBulkloadLogSizeThresholdOptions;

  private ValueDescriptor[] m_vdBulkloadLogSizeThresholdOptions;

  private String m_sBulkloadMaximumLogArchivesOptions;

  private ValueDescriptor[] m_vdBulkloadMaximumLogArchivesOptions;

  /**************************************** Configuration Tool *****************************************/

  private String m_sConfigurationLogSizeThresholdOptions;

  private ValueDescriptor[] m_vdConfigurationLogSizeThresholdOptions;

  private String m_sConfigurationMaximumLogArchivesOptions;

  private ValueDescriptor[] m_vdConfigurationMaximumLogArchivesOptions;

  /*******************************************DB2 *****************************************/

  private String m_sDB2LogSizeThresholdOptions;

  private ValueDescriptor[] m_vdDB2LogSizeThresholdOptions;

  private String m_sDB2MaximumLogArchivesOptions;

  private ValueDescriptor[] m_vdDB2MaximumLogArchivesOptions;

  /************************************************* LOST FOUND '*******************************/

  private String m_sLostAndFoundLogSizeThresholdOptions;

  private ValueDescriptor[] m_vdLostAndFoundLogSizeThresholdOptions;

  private String m_sLostAndFoundMaximumLogArchivesOptions;

  private ValueDescriptor[] m_vdLostAndFoundMaximumLogArchivesOptions;

  /************************************************* Server ****************************************/

  private String m_sServerLogSizeThresholdOptions;

  private ValueDescriptor[] m_vdServerLogSizeThresholdOptions;

  private String m_sServerLogMaximumLogArchivesOptions;

  private ValueDescriptor[] m_vdServerLogMaximumLogArchivesOptions;

  /****************************************** Audit Log ******************************************/

  private String m_sAuditLogSizeThresholdOptions;

  private ValueDescriptor[] m_vdAuditLogSizeThresholdOptions;

  private String m_sAuditLogMaximumLogArchivesOptions;

  private ValueDescriptor[] m_vdAuditLogMaximumLogArchivesOptions;

  private UtResourceLoader resourceLoader;

  private String defaultString;

  private String unlimitedString;

  private String noArchiveString;

  private String defaultLogString;

  /**
   * Public flag reset at the start of setDaemonAuditLogAttributes and set whenever that routine
   * adds or deletes an entry. verifyChanges clears it again after reporting that the admin daemon
   * needs a restart.
   */
  public boolean AuditDaemonLogChanged                    = false;

  @Override
  public Capabilities getCapabilities() {
    return null;
  }

  public UserTaskManager getUTM() {
    return m_utm;
  }

  public void setUTM(UserTaskManager m_utm) {
    this.m_utm = m_utm;
  }

  public UserContext getUC() {
    return log_uc;
  }

  public void setUC(UserContext log_uc) {
    this.log_uc = log_uc;
  }

  public void setTaskName(String strTaskName) {
    this.strTaskName = strTaskName;
  }

  public void setDirContext(DirContext dir_ctx) {
    ctx = dir_ctx;
  }

  public void setIDSStatusManager(IDSStatusManager id) {
    statman = id;
  }

  public void setUtResourceLoader(UtResourceLoader ur) {
    resLoader = ur;
  }

  @Override
  public void verifyChanges()
                             throws IllegalUserDataException {
    /* Setting all properties for version 6.0 or above */
    if (isVersion6OrAbove) {
      setDefaultLogAttributes();
      setDaemonLogAttributes();
      setDaemonAuditLogAttributes();
      // Bulkload and lost-and-found settings are neither set nor saved while the proxy capability
      // is enabled. isProxyCapabilityEnabled is queried again at each of these checks.
      if (!isProxyCapabilityEnabled()) {
        setBulkLoadLogAttributes();
      } /* eof if proxy capability is not enabled */
      setConfigurationLogAttributes();
      setDB2LogAttributes();
      if (!isProxyCapabilityEnabled()) {
        setLostAndFoundAttributes();
      } /* eof if proxy capability is not enabled */
      setServerLogAttributes();
      setAuditLogAttributes();
      saveDefaultLogAttributes();
      saveConfigurationToolAttributes();
      if (!isProxyCapabilityEnabled()) {
        saveLostAndFoundLogAttributes();
      } /* eof if proxy capability is not enabled */
    } /* eof is version 6.0 or above */

    /* The daemon audit log is not saved for 5.1 servers */
    if (!getServerVersion((LdapContext) ctx).equals("5.1")) {
      saveDaemonAuditLogAttributes();
    }
    saveDaemonLogAttributes();
    saveAuditLogAttributes();
    if (!isProxyCapabilityEnabled()) {
      saveBulkloadLogAttributes();
    } /* eof if proxy capability is not enabled */
    saveDB2LogAttributes();
    saveServerLogAttributes();

    // The restart notice takes precedence over the saved-changes notice, and both flags are
    // cleared so the next call starts fresh. AuditDaemonLogChanged is only raised by
    // setDaemonAuditLogAttributes, which runs only when isVersion6OrAbove is true.
    if (AuditDaemonLogChanged) {
      // The restart notice is still reported as a successful completion.
      statman.putSuccessCompletion(strTaskName, resLoader.format("ERROR_NEED_ADMIN_RESTART"));
      AuditDaemonLogChanged = false;
      boolSavedChanges = false;
    }
    else if (boolSavedChanges) {
      statman.putSuccessCompletion(strTaskName, resLoader.format("SRVRADMIN_SAVEDCHANGES"));
      boolSavedChanges = false;
    }
    else {
      statman.putSuccessCompletion(strTaskName, resLoader.format("SRVRADMIN_NOUPDATE"));
    }

  }

  /**
   * Routine to set the member variables for the default log settings the user has
   * made. This routine should not be executed for version 5.1.
   */
  private void setDefaultLogAttributes() {
    String [] selectedValues = null;
    // The first selected element decides the choice, so each group must report at least one
    // selection. An empty array throws ArrayIndexOutOfBoundsException.
    selectedValues = m_utm.getSelectedElementNames("DefaultLogPanel.DefaultThresholdLogSizeGroup");

    if (selectedValues[0].equals("DefaultLogPanel.UnlimitedLogThreshold")) {
      // A threshold of 0 stands for an unlimited log size, the same encoding the daemon routines
      // use.
      defaultLogSizeThreshold = 0;
    }
    else {
      // Only the custom choice takes its value from the panel field; the radio choices set the
      // field directly.
      m_utm.storeElement("DefaultLogPanel.DefaultLogSizeThreshold");
    }

    selectedValues = m_utm.getSelectedElementNames("DefaultLogPanel.DefaultMaximumLogArchivesGroup");

    // Archive counts use 0 for no archives and -1 for unlimited; any other value is a count taken
    // from the panel.
    if (selectedValues[0].equals("DefaultLogPanel.NoArchives")) {
      defaultMaximimLogArchives = 0;
    }
    else if (selectedValues[0].equals("DefaultLogPanel.UnlimitedLogArchives")) {
      defaultMaximimLogArchives = -1;
    }
    else {
      m_utm.storeElement("DefaultLogPanel.DefaultMaximumLogArchives");
    }

    selectedValues = m_utm.getSelectedElementNames("DefaultLogPanel.DefaultLogArhivePathGroup");

    if (selectedValues[0].equals("DefaultLogPanel.DefaultDirectory")) {
      // An empty path selects the default directory.
      defaultLogArchivePath = "";
    }
    else {
      m_utm.storeElement("DefaultLogPanel.DefaultLogArchivePath");
    }
  }

  /**
   * This routine tests to see which values are currently set in the Admin
   * Daemon property page and then proceeds to delete or set these values
   * respectively in the configuration directory.
   */
  private void setDaemonLogAttributes() {
    String[] selectedValues;

    /*************************************************************************************************************************
     * ------------------------------------------Log Size Threshold Logic --------------------------------------------------
     ************************************************************************************************************************/

    /*
     * If the default option is selected, an existing daemon threshold entry
     * is removed. Otherwise the threshold attribute is added when no entry
     * exists yet.
     */
    selectedValues = m_utm.getSelectedElementNames("AdminDaemonLogPanel.LogSizeThresholdGroup");
    if (selectedValues[0].equals("AdminDaemonLogPanel.ThresholdOptions")) {
      // The drop-down text is compared case-insensitively with defaultString and unlimitedString.
      // m_sDaemonLogSizeThresholdOptions must not be null here.
      if (m_sDaemonLogSizeThresholdOptions.equalsIgnoreCase(defaultString)) {
        if (logAttributes.containsKey("DeamonThreshold")) {
          // The delete passes the current field value along with the attribute name. The key is
          // dropped so that a later non-default choice adds the attribute again.
          ldapaccess.setDeleteConfig("ibm-slapdlogsizethreshold", daemonLogSizeThreshold + "",
                                     "cn=Admin, cn=Log Management, cn=Configuration");
          this.logAttributes.remove("DeamonThreshold");
        }
      }
      else {
        // Any option other than default or unlimited leaves daemonLogSizeThreshold at its previous
        // value.
        if (m_sDaemonLogSizeThresholdOptions.equalsIgnoreCase(unlimitedString)) {
          daemonLogSizeThreshold = 0;
        }
        // Only a missing entry is added; an entry that already exists is not rewritten by this
        // routine, and logAttributes is left unchanged here.
        if (this.logAttributes.containsKey("DeamonThreshold") == false) {
          this.ldapaccess.setAddConfig("ibm-slapdlogsizethreshold", daemonLogSizeThreshold + "",
                                       "cn=Admin, cn=Log Management, cn=Configuration");
        }
      }
    }
    else {
      if (this.logAttributes.containsKey("DeamonThreshold") == false) {
        this.ldapaccess.setAddConfig("ibm-slapdlogsizethreshold", daemonLogSizeThreshold + "",
                                     "cn=Admin, cn=Log Management, cn=Configuration");
      }
    }

    /*************************************************************************************************************************
     * --------------------------------- Maximum Log Archives Logic --------------------------------------------------
     ************************************************************************************************************************/

    /*
     * Module responsible for determining if the selected values are equal to
     * Default, Unlimited or No Archives. An existing entry is removed for the
     * default option; otherwise the attribute is added when no entry exists yet.
     */
    selectedValues = m_utm.getSelectedElementNames("AdminDaemonLogPanel.MaximumLogSizeGroup");
    if (selectedValues[0].equals("AdminDaemonLogPanel.LogArchiveOptions")) {
      if (m_sDaemonMaximumLogArchivesOptions.equalsIgnoreCase(defaultString)) {
        if (logAttributes.containsKey("DeamonMaximumLogArchives")) {
          ldapaccess.setDeleteConfig("ibm-slapdlogmaxarchives", daemonMaximumLogArchives + "",
                                     "cn=Admin, cn=Log Management, cn=Configuration");
          this.logAttributes.remove("DeamonMaximumLogArchives");
        }
      }
      else {
        if (m_sDaemonMaximumLogArchivesOptions.equalsIgnoreCase(unlimitedString)) {
          daemonMaximumLogArchives = -1;
        }
        else if (m_sDaemonMaximumLogArchivesOptions.equals(noArchiveString)) {
          daemonMaximumLogArchives = 0;
        }
        if (this.logAttributes.containsKey("DeamonMaximumLogArchives") == false) {
          this.ldapaccess.setAddConfig("ibm-slapdlogmaxarchives", daemonMaximumLogArchives + "",
                                       "cn=Admin, cn=Log Management, cn=Configuration");
        }
      }
    }
    else {
      if (this.logAttributes.containsKey("DeamonMaximumLogArchives") == false) {
        ldapaccess.setAddConfig("ibm-slapdlogmaxarchives", daemonMaximumLogArchives + "",
                                "cn=Admin, cn=Log Management, cn=Configuration");
      }
    }

    /*************************************************************************************************************************
     * -------------------------- Log Archive Path Logic ---------------------------------------------------------------------------
     ************************************************************************************************************************/

    /*
     * Module responsible for determining if a default or user selected
     * Archive option is selected. If the default is selected, then a check
     * for an existing daemon entry is done. If the entry exists then it is
     * removed.
     */
    selectedValues = m_utm.getSelectedElementNames("AdminDaemonLogPanel.LogArchivePathGroup");
    // Only this choice is acted on: an existing archive path entry is deleted and the field is set
    // to null. Any other choice leaves the configuration untouched in this routine.
    if (selectedValues[0].equals("AdminDaemonLogPanel.LogArchivePath")) {
      if (this.logAttributes.containsKey("DeamonLogArchivePath") == true) {
        ldapaccess.setDeleteConfig("ibm-slapdlogarchivepath", daemonLogArchivesPath + "",
                                   "cn=Admin, cn=Log Management, cn=Configuration");
        this.logAttributes.remove("DeamonLogArchivePath");
        daemonLogArchivesPath = null;
      }
    }

  }

  /**
   * Routine responsible for applying the user selected admin daemon audit log
   * values to the configuration directory. Whenever an attribute is added or
   * removed, AuditDaemonLogChanged is set so that the user can be told that the
   * Admin Daemon has to be restarted for the settings to take effect.
   */
  private void setDaemonAuditLogAttributes() {
    String[] selectedValues;

    // Reset first so the flag reflects only the changes made in this pass.
    AuditDaemonLogChanged = false;
    /*****************************************************************************************************************************
     * ---------------------------------- Daemon Audit Log Size Threshold Logic ------------------------------------------------
     ****************************************************************************************************************************/
    selectedValues = m_utm.getSelectedElementNames("DaemonAuditLogPanel.LogSizeThresholdGroup");
    if (selectedValues[0].equals("DaemonAuditLogPanel.ThresholdOptions")) {
      if (m_sDaemonAuditLogSizeThresholdOptions.equalsIgnoreCase(defaultString)) {
        if (logAttributes.containsKey("DaemonAuditLogThreshold")) {
          AuditDaemonLogChanged = true;
          // Both daemon routines write the same attribute names. Only the entry DN, cn=Admin Audit
          // instead of cn=Admin, keeps the audit settings apart from the daemon log settings.
          ldapaccess.setDeleteConfig("ibm-slapdlogsizethreshold", daemonAuditLogSizeThreshold + "",
                                     "cn=Admin Audit, cn=Log Management, cn=Configuration");
          logAttributes.remove("DaemonAuditLogThreshold");
        }
      }
      else {
        if (m_sDaemonAuditLogSizeThresholdOptions.equalsIgnoreCase(unlimitedString)) {
          daemonAuditLogSizeThreshold = 0;
        }
        if (logAttributes.containsKey("DaemonAuditLogThreshold") == false) {
          AuditDaemonLogChanged = true;
          ldapaccess.setAddConfig("ibm-slapdlogsizethreshold", daemonAuditLogSizeThreshold + "",
                                  "cn=Admin Audit, cn=Log Management, cn=Configuration");
          // Recording the key after the add keeps a later pass from adding the same attribute
          // twice. A value that already has an entry is not rewritten here.
          logAttributes.put("DaemonAuditLogThreshold", new Integer(daemonAuditLogSizeThreshold));
        }
      }
    }
    else {
      // Stored before the check so that the add below writes the value entered in the panel rather
      // than the previous field value.
      m_utm.storeElement("DaemonAuditLogPanel.DaemonLogSizeThreshold");
      if (logAttributes.containsKey("DaemonAuditLogThreshold") == false) {
        AuditDaemonLogChanged = true;
        ldapaccess.setAddConfig("ibm-slapdlogsizethreshold", daemonAuditLogSizeThreshold + "",
                                "cn=Admin Audit, cn=Log Management, cn=Configuration");
        logAttributes.put("DaemonAuditLogThreshold", new Integer(daemonAuditLogSizeThreshold));
      }
    }

    /*****************************************************************************************************************************
     * ----------------------------------- Daemon Audit Maximum Log Archives Logic
     * ----------------------------------------------
     ****************************************************************************************************************************/
    selectedValues = m_utm.getSelectedElementNames("DaemonAuditLogPanel.MaximumLogSizeGroup");
    if (selectedValues[0].equals("DaemonAuditLogPanel.LogArchiveOptions")) {
      if (m_sDaemonAuditMaximumLogArchivesOptions.equalsIgnoreCase(defaultString)) {
        if (logAttributes.containsKey("DaemonAuditMaximumLogArchive")) {
          AuditDaemonLogChanged = true;
          ldapaccess.setDeleteConfig("ibm-slapdlogmaxarchives", daemonAuditMaximumLogArchives + "",
                                     "cn=Admin Audit, cn=Log Management, cn=Configuration");
          logAttributes.remove("DaemonAuditMaximumLogArchive");
        }
      }
      else {
        // Here both option tests ignore case. An option matching neither keeps the previous count.
        if (m_sDaemonAuditMaximumLogArchivesOptions.equalsIgnoreCase(unlimitedString)) {
          daemonAuditMaximumLogArchives = -1;
        }
        else if (m_sDaemonAuditMaximumLogArchivesOptions.equalsIgnoreCase(noArchiveString)) {
          daemonAuditMaximumLogArchives = 0;
        }

        if (logAttributes.containsKey("DaemonAuditMaximumLogArchive") == false) {
          AuditDaemonLogChanged = true;
          ldapaccess.setAddConfig("ibm-slapdlogmaxarchives", daemonAuditMaximumLogArchives + "",
                                  "cn=Admin Audit, cn=Log Management, cn=Configuration");
          logAttributes.put("DaemonAuditMaximumLogArchive", new Integer(daemonAuditMaximumLogArchives));
        }
      }
    }
    else {
      m_utm.storeElement("DaemonAuditLogPanel.DaemonAuditMaximumLogArchives");
      if (logAttributes.containsKey("DaemonAuditMaximumLogArchive") == false) {
        AuditDaemonLogChanged = true;
        ldapaccess.setAddConfig("ibm-slapdlogmaxarchives", daemonAuditMaximumLogArchives + "",
                                "cn=Admin Audit, cn=Log Management, cn=Configuration");
        logAttributes.put("DaemonAuditMaximumLogArchive", new Integer(daemonAuditMaximumLogArchives));
      }
    }

    /*****************************************************************************************************************************
     * ---------------------------------------- Daemon Audit Log Archive Logic
     * -----------------------------------------------------
     ****************************************************************************************************************************/
    selectedValues = m_utm.getSelectedElementNames("DaemonAuditLogPanel.LogArchivePathGroup");
    // Same pattern as the daemon log path, except that a custom path is stored from the panel. No
    // attribute is added in this routine.
    if (selectedValues[0].equals("DaemonAuditLogPanel.LogArchivePath")) {
      if (logAttributes.containsKey("DaemonAuditLogArchivePath")) {
        AuditDaemonLogChanged = true;
        ldapaccess.setDeleteConfig("ibm-slapdlogarchivepath", daemonAuditArchivesPath + "",
                                   "cn=Admin Audit, cn=Log Management, cn=Configuration");
        logAttributes.remove("DaemonAuditLogArchivePath");
        daemonAuditArchivesPath = null;
      }
    }
    else {
      m_utm.storeElement("DaemonAuditLogPanel.DaemonLogArchivePath");
    }
  }

}

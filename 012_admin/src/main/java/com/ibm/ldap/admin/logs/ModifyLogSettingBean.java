/*
 * Backs a directory server's log-settings task. It reads the log configuration entries under
 * cn=Configuration, or under cn=Log Management when the server supports it, over LDAP, copies the
 * values into bean fields and panel selections, and writes back what the user changed. initBean
 * runs once the user context, task manager and task name are set: it opens the connection, probes
 * the root DSE for log-management, proxy, audit-version and capability support, then runs the
 * populate routines, each of which records what it read in logAttributes. A task action stores the
 * typed fields and calls verifyChanges. There the set routines turn radio and combo choices into
 * attribute adds and deletes, then the save routines replace any value that differs from
 * logAttributes and update that cache as they go. boolSavedChanges and AuditDaemonLogChanged
 * collect what happened across those calls and decide which completion message is posted last.
 */
package com.ibm.ldap.admin.logs;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSConfiguration.IDSServerInfo;
import com.ibm.ldap.IDSConfiguration.IDSServersInfo;
import com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect;
import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ldap.IDSUserManagement.IDSUser;
import com.ibm.ldap.IDSUserManagement.IDSUserManagement;
import com.ibm.ldap.admin.Configuration.LdapAccess;
import com.ibm.ldap.admin.Configuration.ObjectNode;
import com.ibm.ldap.admin.dirEntry.IDSSchemaDataManager;
import com.ibm.ldap.admin.dirEntry.ServerNode;
import com.ibm.ldap.admin.utils.LDAPServer;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;
import com.ibm.ui.util.UtResourceLoader;
import java.util.Enumeration;
import java.util.Hashtable;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.ldap.LdapContext;

/**
 * Of the methods the task framework calls, only verifyChanges writes to the server. load only
 * resets fields, save is empty and getCapabilities returns null. All reads and writes go through
 * one LdapAccess built in initBean, so every routine that touches the server assumes initBean has
 * already run.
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
   * Same attribute name as the first entry of the list readSupportedCapabilities requests from the
   * root DSE.
   */
  private static final String CAPABILITY_ATTR_NAME        = "ibm-supportedcapabilities";

  /**
   * Not final, so supportedMaxVersion takes whatever value this holds when an instance is created.
   */
  //////
  // Audit version will be defaulted to 1 if the server does not return ibm-supportedauditversion
  //////
  private static int IBM_DEFAULT_AUDIT_VERSION            = 1;

  private static final String EXT_ATTR_NAME               = "supportedextension";

  private static final String CTL_ATTR_NAME               = "supportedcontrol";

  private int retVal                                      = 1;

  /**
   * Highest audit version the server offers. initBean replaces it with the result of
   * getMaxAuditSupportedVersion, and getAuditVersionList builds one list entry per version from 1
   * up to this number.
   */
  private int supportedMaxVersion                         = IBM_DEFAULT_AUDIT_VERSION;

  /**
   * Starts at 1, the lowest entry getAuditVersionList offers.
   *
   * Stays at 1 when the server returns no ibm-auditversion.
   */
  //by default, Audit version set to 1
  private int dCurrentAuditVersion                        = 1;

  /**
   * Set by populateDaemonAuditLogAttributes when the Admin Audit entry under Log Management
   * returns an attribute set. On such servers saveDaemonAuditLogAttributes writes the audit file
   * name and the enable flag only while this is true.
   */
  private boolean bool_doesExist                          = false;

  /**
   * Daemon audit enable state as last read from the server or last written.
   * saveDaemonAuditLogAttributes writes ibm-audit only when m_bEnableLogging differs from it, then
   * copies the new state here, so a second save with no change writes nothing.
   */
  private boolean bool_wasEnabled                         = false;

  ////////
  // Capability flags read from the root DSE
  private boolean boolCompare                             = false;

  /**
   * boolCompare, boolGroupControl and boolGroupEvalExOp hold the user's checkbox values for the
   * three optional audit flags. readSupportedCapabilities resets all three to false when the root
   * DSE read fails.
   */
  private boolean boolGroupControl                        = false;

  private boolean boolGroupEvalExOp                       = false;

  // Daemon audit log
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

  /**
   * Set by initBean when the server offers audit versions below 2. saveAuditLogAttributes then
   * never writes ibm-auditextop, on either server layout.
   */
  private boolean boolHideAuditExOp                       = false;

  /**
   * The three show flags start false, and only the visibility helpers set them true, when the
   * matching OID appears in the root DSE. readSupportedCapabilities clears them again if reading
   * fails. initBean shows or hides the audit checkboxes from them, and saveAuditLogAttributes
   * writes the matching audit flags only while they are true.
   */
  private boolean boolShowCompareChkBox                   = false;

  private boolean boolShowGrpCtlChkBox                    = false;

  private boolean boolShowGrpEvalExOpChkBox               = false;

  /**
   * Audit log enable flag from the audit panel. On every version 6 pass setAuditLogAttributes
   * writes it as ibm-audit. saveAuditLogAttributes writes it again only when it differs from the
   * cached AUDIT_ENABLE value.
   */
  private boolean m_bEnableAuditLoging                    = false;

  /**
   * Set true by getMaxAuditSupportedVersion once the root DSE holds ibm-supportedAuditVersion,
   * even when that value does not parse. saveAuditLogAttributes writes ibm-auditversion only while
   * this is true.
   */
  private boolean boolAuditVersion                        = false;

  ///////////
  //  Configuration Log Tool parts
  private String m_sconfigurationLogFile;

  private String m_slostAndFoundLogFile;

  private String m_sDaemonLogFile;

  /**
   * Null until loaded or set. saveDaemonAuditLogAttributes skips the file write while it is null.
   * Unlike the other log file names, an empty string is still written.
   */
  private String m_sDaemonAuditLogFile                    = null;

  /**
   * Null until populateAuditLogAttributes or setAuditLogFile fills it. saveAuditLogAttributes
   * calls equals on it whenever AUDIT_LOG is cached, so it must hold a value by the time a save
   * runs.
   */
  private String strAuditLogFile                          = null;

  private String m_sBulkloadLogFile;

  private String m_sCLIErrLogFile;

  /**
   * Each archive path holds the directory last read or typed, and a null or empty path means the
   * save routines write none. After a set routine deletes a cached path it resets the field to
   * null, which keeps the save routine from writing the old path straight back.
   */
  private String daemonLogArchivesPath;

  private String daemonAuditArchivesPath;

  private String auditLogArchivePath;

  private String bulkloadLogArchivePath;

  private String db2LogArchivePath;

  private String serverLogArchivePath;

  private String lostAndFoundLogArchivePath;

  private String configurationToolsLogArhivePath;

  /**
   * The default directory is marked with the empty string, not null. setDefaultLogAttributes
   * stores "" for that choice, and saveDefaultLogAttributes deletes a cached archive path whenever
   * it finds null or "" here.
   */
  private String defaultLogArchivePath;

  /**
   * Every threshold and archive count is 0 until set. The int setters accept any value,
   * negatives included, with no check.
   *
   * Size and archive limits use 0 and -1 as special values. For the default log, a threshold of 0
   * means unlimited, a maximum of 0 means no archives, and -1 means unlimited.
   */
  private int daemonLogSizeThreshold;

  /**
   * Archive counts use -1 for Unlimited and 0 for No archives. Each set routine assigns those two
   * values from the combo label before it adds the attribute, and each populate routine maps them
   * back to the same labels.
   */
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

  /**
   * Server error log file name. saveServerLogAttributes calls compareTo on it before its null
   * check whenever SRVERRLOG is cached, so it must be non-null by then. An empty name is never
   * written.
   */
  private String strErrLogFile                            = null;

  /**
   * Starts as a one-element array whose only element is null, so readers get a non-null array
   * before any selection is set.
   *
   * Holds exactly one element, the selected audit log level option name.
   */
  private String [] strAuditLogLevelSelection             = new String[1];

  /**
   * Starts as a one-element array holding null until a selection is set.
   *
   * Holds exactly one panel element name. Only index 0 is ever written, with the chosen server
   * log level option.
   *
   * Holds exactly one selection: the resource key of the chosen error log level.
   */
  //initialize the size of the array
  private String [] strErrLogLevelSelection               = new String[1];

  /**
   * Rebuilt by every getAuditVersionList call. load replaces it with an empty array.
   */
  private ValueDescriptor[] m_cdAuditVersion              = null;

  /**
   * Connection built in initBean from the logged-in user and the selected server. It supplies ctx
   * and is wrapped by ldapaccess. destroyContext closes it after closing ctx.
   */
  private IDSLDAPConnect ldapserver                       = null;

  /**
   * Performs every configuration read and write in this class. initBean creates it after the
   * connection is up and before any populate routine, so no populate, set or save routine may run
   * before initBean.
   */
  private LdapAccess ldapaccess                           = null;

  /**
   * Scratch values shared by the populate routines: the node of the entry being read and that
   * node's first attribute set. Each populate routine overwrites both before using them.
   */
  private ObjectNode objectnode                           = null;

  private javax.naming.directory.Attributes attrConf      = null;

  /**
   * Scratch string shared by populate and save routines for the audit failed-only flag and the
   * server log level letter. Every user assigns it before reading it, so it carries nothing from
   * one routine to the next.
   */
  private String strSelection                             = null;

  /**
   * Names the task in every status message posted through statman. Set it before initBean, which
   * posts status under this name.
   */
  private String strTaskName;

  /**
   * Directory context used for root DSE queries and, cast to LdapContext, for the version, proxy
   * and capability checks. initBean replaces any value passed to setDirContext with the
   * connection's own context.
   */
  private DirContext ctx                                  = null;

  /**
   * Task manager for the panels. Every set routine reads radio group selections from it and
   * initBean shows, hides and selects elements through it, so setUTM must come before initBean and
   * verifyChanges.
   */
  private UserTaskManager m_utm;

  /**
   * Supplies the locale for both resource bundles and the user object that holds the user, status
   * manager, server list and schema manager. initBean reads all of these from it, so setUC must
   * come first.
   */
  private UserContext log_uc;

  /**
   * Receives every ready, error and completion message. initBean replaces whatever
   * setIDSStatusManager stored with the status manager from the user object.
   */
  private IDSStatusManager statman;

  /**
   * Error and status message bundle. initBean replaces whatever setUtResourceLoader stored with a
   * bundle loaded for the user's locale.
   */
  private UtResourceLoader resLoader;

  /**
   * Tracks which log entries currently exist in the configuration directory. Keys must be spelled
   * exactly as they are checked, including "DeamonThreshold", "DeamonMaximumLogArchives" and
   * "DaemonAuditMaximumLogArchive". A mismatched key makes a routine add an entry that already
   * exists or skip a delete.
   *
   * A key here marks an attribute as written. An add runs only while its key is absent, and a delete
   * only while it is present. Each call then puts or removes the key, so the map follows every
   * server call made in this class.
   *
   * Holds the values read from the directory, keyed by log and setting. Entries persist across
   * populate calls.
   *
   * Keys are never removed in this class, so entries from an earlier load stay unless a later
   * load overwrites them.
   *
   * Collects every value read from LDAP, keyed per log. The presence of a key, not the field
   * value, is what marks an attribute as found.
   *
   * Keys are names on the UI side ("CONFTOOLLOG", "DefaultThreshold", "DAELOG", ...), not LDAP
   * attribute names. A present key means the attribute was read from the entry or written by
   * this bean. The save methods compare against these keys to skip values that have not changed.
   *
   * Cache of setting values keyed by panel names. The casts in the save methods require Boolean
   * for the on/off flags, String for "AUDIT_VERSION" and the paths, and Integer for thresholds and
   * archive counts.
   *
   * Holds the last known server value of each setting under local key names. The save methods
   * compare against it and write only differences, then store the new value.
   */
  private Hashtable logAttributes                         = new Hashtable();

  /**
   * Context of the ServerNode built in initBean. It is used only to decide isVersion6OrAbove; the
   * rest of the class works through ctx.
   */
  private LdapContext ldapContext;

  /**
   * Defaults to true, so the set routines run unless this is cleared.
   *
   * Starts true, so the Log Management entries are read unless this is cleared before populating.
   *
   * Selects the configuration DNs and attribute names. Version 6 and above reads under cn=Log
   * Management and uses ibm-slapdlog*. Older servers use ibm-auditlog.
   *
   * Starts true, so the 6.0 entries under Log Management are read unless this is set false
   * first.
   *
   * When false, the save paths use the older per-daemon attributes (ibm-slapderrorlog,
   * ibm-auditlog) on entries outside Log Management.
   *
   * Selects which configuration entries and attribute names the save methods use.
   *
   * Selects between the Log Management entries (true) and the older configuration layout. It
   * starts as true.
   */
  private boolean isVersion6OrAbove     = true;

  /**
   * Starts false and becomes true after any add or delete sent to the server.
   *
   * Set whenever a save writes any value; neither save method clears it.
   *
   * Set by every save method that writes a change and read by the status messages. Nothing in
   * this class clears it.
   */
  private boolean boolSavedChanges                        = false;

  /**
   * Attribute values of the entry most recently read, keyed by the attribute names the populate
   * routines check. Each populate routine replaces it before reading, and getStrConfig,
   * getIntConfig and getBoolConfig look values up here, so those helpers see only that one entry.
   */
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

  /**
   * Each OptionsList getter rebuilds its descriptor array on every call, so these arrays only hold
   * the list most recently handed to the panel.
   */
  private ValueDescriptor[] m_vdDaemonMaximumLogArchivesOptions;

  //  These variables hold the values for the on page help
  //  of the  combo boxes.  They are initialized in
  //  initComboBoxVaraibles().
  private String m_sDaemonLogSizeThresholdOptions;

  /**
   * Each option string holds the label chosen in its combo box. initComboBoxVaraibles sets them
   * all to defaultString, a populate routine may switch one to unlimitedString or noArchiveString,
   * and the set routines compare the string with those labels to decide between a delete, an add
   * or nothing.
   */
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

  /**
   * Component bundle from which initBean reads the Default, Unlimited, NoArchives and Defaultlog
   * labels.
   */
  private UtResourceLoader resourceLoader;

  /**
   * These three labels are matched case-insensitively against the chosen options, so a label
   * differing only in case still selects the same branch.
   *
   * These are null until assigned and are passed as-is to the threshold and archive option
   * setters.
   */
  //  This variable holds a default resource string value.
  private String defaultString;

  private String unlimitedString;

  private String noArchiveString;

  private String defaultLogString;

  /**
   * Public flag reset at the start of setDaemonAuditLogAttributes and set whenever that routine
   * adds or deletes an entry. verifyChanges clears it again after reporting that the admin daemon
   * needs a restart.
   *
   * Set by saveDaemonAuditLogAttributes when the audit file, enable flag, threshold or archive
   * count is written. Writing only the audit archive path leaves it unchanged.
   */
  public boolean AuditDaemonLogChanged                    = false;

  @Override
  public Capabilities getCapabilities() {
    // Returns null, so the framework gets no capability set from this bean.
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
    // Set before initBean so the ready and error messages it posts carry the right task name.
    this.strTaskName = strTaskName;
  }

  public void setDirContext(DirContext dir_ctx) {
    // initBean overwrites ctx with the connection's own context, so a value given here only counts
    // for calls made before initBean.
    ctx = dir_ctx;
  }

  public void setIDSStatusManager(IDSStatusManager id) {
    // initBean overwrites this with the status manager held in the user object.
    statman = id;
  }

  public void setUtResourceLoader(UtResourceLoader ur) {
    // initBean overwrites this with the error message bundle for the user's locale.
    resLoader = ur;
  }

  /**
   * Applies the pending panel changes in a fixed order. On version 6 servers the set routines run
   * first, so every add, delete and stored field value is in place before the save routines
   * compare fields with logAttributes. The remaining save routines then run for every version.
   * Example: a cached daemon threshold of 100 changed to Unlimited is not added again by the set
   * pass because its key exists, but the field becomes 0, so saveDaemonLogAttributes replaces 100
   * with 0.
   */
  @Override
  public void verifyChanges()
                             throws IllegalUserDataException {
    /* Setting all properties for version 6.0 or above */
    if (isVersion6OrAbove) {
      // Only fills in the default log fields; saveDefaultLogAttributes, further down this block,
      // does the writing.
      setDefaultLogAttributes();
      setDaemonLogAttributes();
      setDaemonAuditLogAttributes();
      // isProxyCapabilityEnabled reads the root DSE on every call. On a proxy server the bulkload
      // and lost-and-found routines are skipped, matching initBean, which hides those panels and
      // never populates them.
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
      // These three save routines run only on version 6 servers, because their entries exist only
      // under Log Management.
      saveDefaultLogAttributes();
      saveConfigurationToolAttributes();
      if (!isProxyCapabilityEnabled()) {
        saveLostAndFoundLogAttributes();
      } /* eof if proxy capability is not enabled */
    } /* eof is version 6.0 or above */

    /* The daemon audit log is not saved for 5.1 servers */
    if (!"5.1".equals(getServerVersion((LdapContext) ctx))) {
      // getServerVersion returns the exact vendorversion text, so only a server reporting exactly
      // "5.1" skips this save. "5.1.0", or a failed lookup that returns null, still saves.
      saveDaemonAuditLogAttributes();
    }
    // saveDaemonLogAttributes, saveServerLogAttributes and saveConfigurationToolAttributes each
    // post a completion message when they finish. The message chosen below is posted after all of
    // them.
    saveDaemonLogAttributes();
    saveAuditLogAttributes();
    if (!isProxyCapabilityEnabled()) {
      saveBulkloadLogAttributes();
    } /* eof if proxy capability is not enabled */
    saveDB2LogAttributes();
    saveServerLogAttributes();

    // The restart message takes precedence over the saved-changes message, and both flags are
    // cleared so the next action starts with no recorded changes. When nothing was written,
    // boolSavedChanges is already false and is left alone.
    if (AuditDaemonLogChanged) {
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
    // The group reports its selected radio button, and the button name at index 0 picks the
    // branch. The group must report a selection, because the array is indexed without a check.
    selectedValues = m_utm.getSelectedElementNames("DefaultLogPanel.DefaultThresholdLogSizeGroup");

    if (selectedValues[0].equals("DefaultLogPanel.UnlimitedLogThreshold")) {
      // populateDefaultLogAttributes selects this same unlimited button for a stored 0, so the
      // value survives a reload and save unchanged.
      defaultLogSizeThreshold = 0;
    }
    else {
      // For a typed size the task manager stores the field into the bean. The number reaches the
      // server only later, through saveDefaultLogAttributes.
      m_utm.storeElement("DefaultLogPanel.DefaultLogSizeThreshold");
    }

    selectedValues = m_utm.getSelectedElementNames("DefaultLogPanel.DefaultMaximumLogArchivesGroup");

    // Example: No archives gives 0 and Unlimited gives -1. populateDefaultLogAttributes maps those
    // two values back to these buttons, and any other count comes from the typed field.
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
      // The empty path stands for the default directory, so saveDefaultLogAttributes deletes a
      // cached archive path instead of writing one.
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
    // ThresholdOptions is the combo-box button; the other button takes a typed size. With the
    // combo chosen, the Default label deletes a cached attribute and any other label (Unlimited)
    // adds one when no entry is cached.
    if (selectedValues[0].equals("AdminDaemonLogPanel.ThresholdOptions")) {
      if (m_sDaemonLogSizeThresholdOptions.equalsIgnoreCase(defaultString)) {
        if (logAttributes.containsKey("DeamonThreshold")) {
          // The delete names the current field value, which is the loaded value unless the user
          // changed it. Removing the key lets a later add in the same session go through.
          ldapaccess.setDeleteConfig("ibm-slapdlogsizethreshold", daemonLogSizeThreshold + "",
                                     "cn=Admin, cn=Log Management, cn=Configuration");
          this.logAttributes.remove("DeamonThreshold");
          boolSavedChanges = true;
        }
      }
      else {
        if (m_sDaemonLogSizeThresholdOptions.equalsIgnoreCase(unlimitedString)) {
          // Unlimited is stored as 0. When the key is already cached the add below is skipped, and
          // saveDaemonLogAttributes replaces the old value instead, for example 100 with 0.
          daemonLogSizeThreshold = 0;
        }
        // Only a missing entry is added (and recorded, so a later pass does not add it again); an
        // entry that already exists is not rewritten by this routine.
        if (this.logAttributes.containsKey("DeamonThreshold") == false) {
          this.ldapaccess.setAddConfig("ibm-slapdlogsizethreshold", daemonLogSizeThreshold + "",
                                       "cn=Admin, cn=Log Management, cn=Configuration");
          this.logAttributes.put("DeamonThreshold", new Integer(daemonLogSizeThreshold));
          boolSavedChanges = true;
        }
      }
    }
    else {
      // The typed size is stored into daemonLogSizeThreshold first, so that an add, when one is
      // needed, sends the typed number. When the key exists, the change is written later by
      // saveDaemonLogAttributes.
      m_utm.storeElement("AdminDaemonLogPanel.DaemonLogSizeThreshold");
      if (this.logAttributes.containsKey("DeamonThreshold") == false) {
        this.ldapaccess.setAddConfig("ibm-slapdlogsizethreshold", daemonLogSizeThreshold + "",
                                     "cn=Admin, cn=Log Management, cn=Configuration");
        this.logAttributes.put("DeamonThreshold", new Integer(daemonLogSizeThreshold));
        boolSavedChanges = true;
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
    // Same pattern for the archive count: Default deletes, Unlimited gives -1 and No archives
    // gives 0. In this routine the no-archives label is compared with equals, so its case must
    // match exactly, while the other set routines compare it ignoring case.
    if (selectedValues[0].equals("AdminDaemonLogPanel.LogArchiveOptions")) {
      if (m_sDaemonMaximumLogArchivesOptions.equalsIgnoreCase(defaultString)) {
        if (logAttributes.containsKey("DeamonMaximumLogArchives")) {
          ldapaccess.setDeleteConfig("ibm-slapdlogmaxarchives", daemonMaximumLogArchives + "",
                                     "cn=Admin, cn=Log Management, cn=Configuration");
          this.logAttributes.remove("DeamonMaximumLogArchives");
          boolSavedChanges = true;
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
          this.logAttributes.put("DeamonMaximumLogArchives", new Integer(daemonMaximumLogArchives));
          boolSavedChanges = true;
        }
      }
    }
    else {
      // The typed count is stored before the add so the add carries it. When the key is already
      // cached, saveDaemonLogAttributes writes the change instead.
      m_utm.storeElement("AdminDaemonLogPanel.DaemonMaximumLogArchives");
      if (this.logAttributes.containsKey("DeamonMaximumLogArchives") == false) {
        ldapaccess.setAddConfig("ibm-slapdlogmaxarchives", daemonMaximumLogArchives + "",
                                "cn=Admin, cn=Log Management, cn=Configuration");
        this.logAttributes.put("DeamonMaximumLogArchives", new Integer(daemonMaximumLogArchives));
        boolSavedChanges = true;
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
    // Here the LogArchivePath button is the default-directory choice. A cached path is deleted and
    // the field nulled so saveDaemonLogAttributes does not write it back; with nothing cached
    // nothing happens.
    if (selectedValues[0].equals("AdminDaemonLogPanel.LogArchivePath")) {
      if (this.logAttributes.containsKey("DeamonLogArchivePath") == true) {
        ldapaccess.setDeleteConfig("ibm-slapdlogarchivepath", daemonLogArchivesPath + "",
                                   "cn=Admin, cn=Log Management, cn=Configuration");
        this.logAttributes.remove("DeamonLogArchivePath");
        daemonLogArchivesPath = null;
        boolSavedChanges = true;
      }
    }
    else {
      // A typed path is only stored here. saveDaemonLogAttributes then writes it, because it sends
      // any non-empty path that differs from the cache, whether or not a path was cached.
      m_utm.storeElement("AdminDaemonLogPanel.DaemonLogArchivePath");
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

    // On older servers this routine does not run, so the flag keeps what the last verifyChanges
    // left, which is false after any report.
    AuditDaemonLogChanged = false;
    /*****************************************************************************************************************************
     * ---------------------------------- Daemon Audit Log Size Threshold Logic ------------------------------------------------
     ****************************************************************************************************************************/
    selectedValues = m_utm.getSelectedElementNames("DaemonAuditLogPanel.LogSizeThresholdGroup");
    // Mirrors the daemon log threshold logic on the Admin Audit entry, but records its writes in
    // AuditDaemonLogChanged rather than boolSavedChanges. verifyChanges still reports them,
    // because a true AuditDaemonLogChanged takes the restart-message branch.
    if (selectedValues[0].equals("DaemonAuditLogPanel.ThresholdOptions")) {
      if (m_sDaemonAuditLogSizeThresholdOptions.equalsIgnoreCase(defaultString)) {
        if (logAttributes.containsKey("DaemonAuditLogThreshold")) {
          AuditDaemonLogChanged = true;
          // The flag is set before the call and the call's result is not checked, so the flag
          // stays true whatever the delete returns.
          ldapaccess.setDeleteConfig("ibm-slapdlogsizethreshold", daemonAuditLogSizeThreshold + "",
                                     "cn=Admin Audit, cn=Log Management, cn=Configuration");
          logAttributes.remove("DaemonAuditLogThreshold");
        }
      }
      else {
        // Unlimited is 0 here as well. A cached key skips the add, and
        // saveDaemonAuditLogAttributes replaces the value if it changed.
        if (m_sDaemonAuditLogSizeThresholdOptions.equalsIgnoreCase(unlimitedString)) {
          daemonAuditLogSizeThreshold = 0;
        }
        if (logAttributes.containsKey("DaemonAuditLogThreshold") == false) {
          AuditDaemonLogChanged = true;
          ldapaccess.setAddConfig("ibm-slapdlogsizethreshold", daemonAuditLogSizeThreshold + "",
                                  "cn=Admin Audit, cn=Log Management, cn=Configuration");
          logAttributes.put("DaemonAuditLogThreshold", new Integer(daemonAuditLogSizeThreshold));
        }
      }
    }
    else {
      // The typed size goes into daemonAuditLogSizeThreshold before a possible add, so the add
      // sends the typed value.
      m_utm.storeElement("DaemonAuditLogPanel.DaemonAuditLogSizeThreshold");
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
    // Archive count on the Admin Audit entry: Default deletes, Unlimited gives -1, No archives
    // gives 0 (compared ignoring case), and the other button uses the typed count.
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
    // The default-directory choice deletes a cached path and nulls the field. A typed path is only
    // stored here and written by saveDaemonAuditLogAttributes.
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
      m_utm.storeElement("DaemonAuditLogPanel.DaemonAuditLogArchivePath");
    }
  }


/**
 * Sets the bulkload log file attributes.
 */
private void setBulkLoadLogAttributes() {
    // Same three-group logic as the daemon routine, on the Bulkload entry with Bulkload keys. Each
    // getSelectedElementNames result is indexed directly, so every group must report a selection.
    if (m_utm.getSelectedElementNames(
        "BulkLoadLogPanel.LogSizeThresholdGroup")[0].equals(
                "BulkLoadLogPanel.ThresholdOptions")) {
        if (m_sBulkloadLogSizeThresholdOptions.equalsIgnoreCase(defaultString)) {
            if (logAttributes.containsKey("BulkloadLogThreshold") == true) {                
                ldapaccess.setDeleteConfig("ibm-slapdlogsizethreshold", ""+bulkloadLogSizeThreshold, "cn=Bulkload, cn=Log Management, cn=Configuration");
                logAttributes.remove("BulkloadLogThreshold");
                boolSavedChanges = true;
            }
        }
        else {
            // Unlimited is 0. A cached key skips the add and leaves saveBulkloadLogAttributes to
            // replace a changed value.
            if (m_sBulkloadLogSizeThresholdOptions.equalsIgnoreCase(unlimitedString)) {
                bulkloadLogSizeThreshold = 0;
            }
            if (logAttributes.containsKey("BulkloadLogThreshold") == false)
            {
                ldapaccess.setAddConfig("ibm-slapdlogsizethreshold", ""+bulkloadLogSizeThreshold, "cn=Bulkload, cn=Log Management, cn=Configuration");
                logAttributes.put("BulkloadLogThreshold", new Integer(bulkloadLogSizeThreshold));
                boolSavedChanges = true;
            }
        }
    }
    else {
        // The typed size is stored into bulkloadLogSizeThreshold so a needed add sends it.
        m_utm.storeElement("BulkLoadLogPanel.BulkloadLogSizeThreshold");
        if (logAttributes.containsKey("BulkloadLogThreshold") == false) {
            ldapaccess.setAddConfig("ibm-slapdlogsizethreshold", ""+bulkloadLogSizeThreshold, "cn=Bulkload, cn=Log Management, cn=Configuration");
            logAttributes.put("BulkloadLogThreshold", new Integer(bulkloadLogSizeThreshold));
            boolSavedChanges = true;
        }
    }   
    
    if (m_utm.getSelectedElementNames(
        "BulkLoadLogPanel.MaximumLogSizeGroup")[0].equals(
                "BulkLoadLogPanel.LogArchiveOptions")) {
        // Archive labels: Default deletes, Unlimited gives -1, No archives gives 0, compared
        // ignoring case.
        if (m_sBulkloadMaximumLogArchivesOptions.equalsIgnoreCase(defaultString)) {
            if (logAttributes.containsKey("BulkloadMaximumLogArchive") == true)
            {
                ldapaccess.setDeleteConfig("ibm-slapdlogmaxarchives", ""+bulkloadMaximumLogArchives, "cn=Bulkload, cn=Log Management, cn=Configuration");
                logAttributes.remove("BulkloadMaximumLogArchive");
                boolSavedChanges = true;
            }
        }
        else {
            if (m_sBulkloadMaximumLogArchivesOptions.equalsIgnoreCase(unlimitedString)) {
                bulkloadMaximumLogArchives = -1;
            }
            else if (m_sBulkloadMaximumLogArchivesOptions.equalsIgnoreCase(noArchiveString)) {
                bulkloadMaximumLogArchives = 0;
            }
            if (logAttributes.containsKey("BulkloadMaximumLogArchive") == false) {
                ldapaccess.setAddConfig("ibm-slapdlogmaxarchives", ""+bulkloadMaximumLogArchives, "cn=Bulkload, cn=Log Management, cn=Configuration");
                logAttributes.put("BulkloadMaximumLogArchive", new Integer(bulkloadMaximumLogArchives));
                boolSavedChanges = true;
            }
        }
    }
    else {
        m_utm.storeElement("BulkLoadLogPanel.BulkloadMaximumLogArchives");
        if (logAttributes.containsKey("BulkloadMaximumLogArchive") == false) {
            ldapaccess.setAddConfig("ibm-slapdlogmaxarchives", ""+bulkloadMaximumLogArchives, "cn=Bulkload, cn=Log Management, cn=Configuration");
            logAttributes.put("BulkloadMaximumLogArchive", new Integer(bulkloadMaximumLogArchives));
            boolSavedChanges = true;
        }
    }
    
    if (m_utm.getSelectedElementNames(
        "BulkLoadLogPanel.LogArchivePathGroup")[0].equals(
                "BulkLoadLogPanel.LogArchivePath")) {
        // The default-directory choice deletes a cached bulkload path and nulls the field, so the
        // save routine writes nothing for it.
        if (logAttributes.containsKey("BulkloadLogArchivePath") == true) {
            ldapaccess.setDeleteConfig("ibm-slapdlogarchivepath", ""+bulkloadLogArchivePath, "cn=Bulkload, cn=Log Management, cn=Configuration");
            logAttributes.remove("BulkloadLogArchivePath");
            bulkloadLogArchivePath = null;
            boolSavedChanges = true;
        }
    }
    else {
        // Unlike most logs, a typed bulkload path is read with getValue and added at once when no
        // path is cached. When a path is cached, saveBulkloadLogAttributes compares it and
        // replaces it.
        bulkloadLogArchivePath = m_utm.getValue(
                                          "BulkLoadLogPanel.BulkloadLogArchivePath");
        if (logAttributes.containsKey("BulkloadLogArchivePath") == false) {
            ldapaccess.setAddConfig("ibm-slapdlogarchivepath", ""+bulkloadLogArchivePath, "cn=Bulkload, cn=Log Management, cn=Configuration");
            logAttributes.put("BulkloadLogArchivePath", bulkloadLogArchivePath);
            boolSavedChanges = true;
        }
    }
}

/*
 * Sets the configuration tool log file attributes.
 */
private void setConfigurationLogAttributes() {
    // Same logic on the cn=tools entry, with keys beginning ConfigurationTool. verifyChanges calls
    // it only on version 6 servers.
    if (m_utm.getSelectedElementNames(
        "ConfigurationToolLogPanel.LogSizeThresholdGroup")[0].equals(
            "ConfigurationToolLogPanel.ThresholdOptions")) {
        if (m_sConfigurationLogSizeThresholdOptions.equalsIgnoreCase(defaultString)) {
            if (logAttributes.containsKey("ConfigurationToolThreshold") == true) {
                ldapaccess.setDeleteConfig("ibm-slapdlogsizethreshold", ""+configurationToolsLogSizeThreshold, "cn=tools, cn=Log Management, cn=Configuration");
                logAttributes.remove("ConfigurationToolThreshold");
                boolSavedChanges = true;
            }
        }
        else {
            // Unlimited is 0. A cached key leaves the replacement to
            // saveConfigurationToolAttributes.
            if (m_sConfigurationLogSizeThresholdOptions.equalsIgnoreCase(unlimitedString)) {
                configurationToolsLogSizeThreshold = 0;
            }
            if (logAttributes.containsKey("ConfigurationToolThreshold") == false) {
                ldapaccess.setAddConfig("ibm-slapdlogsizethreshold", ""+configurationToolsLogSizeThreshold, "cn=tools, cn=Log Management, cn=Configuration");
                logAttributes.put("ConfigurationToolThreshold", new Integer(configurationToolsLogSizeThreshold));
                boolSavedChanges = true;
            }
        }
    }
    else {
        m_utm.storeElement("ConfigurationToolLogPanel.ConfigurationToolLogSizeThreshold");
        if (logAttributes.containsKey("ConfigurationToolThreshold") == false) {
            ldapaccess.setAddConfig("ibm-slapdlogsizethreshold", ""+configurationToolsLogSizeThreshold, "cn=tools, cn=Log Management, cn=Configuration");
            logAttributes.put("ConfigurationToolThreshold", new Integer(configurationToolsLogSizeThreshold));
            boolSavedChanges = true;
         }
    }
    
    if (m_utm.getSelectedElementNames(
        "ConfigurationToolLogPanel.MaximumLogSizeGroup")[0].equals(
            "ConfigurationToolLogPanel.LogArchiveOptions")) {
        if (m_sConfigurationMaximumLogArchivesOptions.equalsIgnoreCase(defaultString)) {
            if (logAttributes.containsKey("ConfigurationToolMaximumLogArchives") == true)
            {
                ldapaccess.setDeleteConfig("ibm-slapdlogmaxarchives", ""+configurationToolsMaximumLogArchives, "cn=tools, cn=Log Management, cn=Configuration");
                logAttributes.remove("ConfigurationToolMaximumLogArchives");
                boolSavedChanges = true;
            }
        }
        else {
            // Archive labels: Default deletes, Unlimited gives -1, No archives gives 0, compared
            // ignoring case.
            if (m_sConfigurationMaximumLogArchivesOptions.equalsIgnoreCase(unlimitedString)) {
                configurationToolsMaximumLogArchives = -1;
            }
            else if (m_sConfigurationMaximumLogArchivesOptions.equalsIgnoreCase(noArchiveString)) {
                configurationToolsMaximumLogArchives = 0;
            }
            if (logAttributes.containsKey("ConfigurationToolMaximumLogArchives") == false)
            {
                ldapaccess.setAddConfig("ibm-slapdlogmaxarchives", ""+configurationToolsMaximumLogArchives, "cn=tools, cn=Log Management, cn=Configuration");
                logAttributes.put("ConfigurationToolMaximumLogArchives", new Integer(configurationToolsMaximumLogArchives));
                boolSavedChanges = true;
            }
        }
    }
    else {
        m_utm.storeElement("ConfigurationToolLogPanel.ConfigurationToolMaximumLogArchives");
        if (logAttributes.containsKey("ConfigurationToolMaximumLogArchives") == false)
        {
            ldapaccess.setAddConfig("ibm-slapdlogmaxarchives", ""+configurationToolsMaximumLogArchives, "cn=tools, cn=Log Management, cn=Configuration");
            logAttributes.put("ConfigurationToolMaximumLogArchives", new Integer(configurationToolsMaximumLogArchives));
            boolSavedChanges = true;
        }
    }

    if (m_utm.getSelectedElementNames(
            "ConfigurationToolLogPanel.LogArchivePathGroup")[0].equals(
                    "ConfigurationToolLogPanel.LogArchivePath")) {
        // The default-directory choice deletes a cached path and nulls the field so it is not
        // written back.
        if (logAttributes.containsKey("ConfigurationToolArchivePath") == true)
        {
            ldapaccess.setDeleteConfig("ibm-slapdlogarchivepath", ""+configurationToolsLogArhivePath, "cn=tools, cn=Log Management, cn=Configuration");
            logAttributes.remove("ConfigurationToolArchivePath");
            configurationToolsLogArhivePath = null;
            boolSavedChanges = true;
        }
    }
    else {
        // The typed path is only stored. saveConfigurationToolAttributes writes it when it is
        // non-empty and differs from the cache.
        m_utm.storeElement("ConfigurationToolLogPanel.ConfigurationToolLogArchivePath");
    }
}

/*
 * Sets the DB2 log file attributes.
 */
private void setDB2LogAttributes() {
    // Same logic on the cn=DB2CLI entry with keys DB2LogThreshold, DB2MaximumLogArchive and
    // DB2LogArchivePath. verifyChanges calls it only on version 6 servers.
    if (m_utm.getSelectedElementNames("DB2LogPanel.LogSizeThresholdGroup")[0].equals(
            "DB2LogPanel.ThresholdOptions")) {
        if (m_sDB2LogSizeThresholdOptions.equalsIgnoreCase(defaultString)) {
            if (logAttributes.containsKey("DB2LogThreshold") == true) {
                ldapaccess.setDeleteConfig("ibm-slapdlogsizethreshold", ""+db2LogSizeThreshold, "cn=DB2CLI, cn=Log Management, cn=Configuration");
                logAttributes.remove("DB2LogThreshold");
                boolSavedChanges = true;
            }
        }
        else {
            // Unlimited is 0. A cached key leaves the replacement to saveDB2LogAttributes.
            if (m_sDB2LogSizeThresholdOptions.equalsIgnoreCase(unlimitedString)) {
                db2LogSizeThreshold = 0;
            }
            if (logAttributes.containsKey("DB2LogThreshold") == false) {
                ldapaccess.setAddConfig("ibm-slapdlogsizethreshold", ""+db2LogSizeThreshold, "cn=DB2CLI, cn=Log Management, cn=Configuration");
                logAttributes.put("DB2LogThreshold", new Integer(db2LogSizeThreshold));
                boolSavedChanges = true;
            }
        }
    }
    else {
        m_utm.storeElement("DB2LogPanel.DB2LogSizeThreshold");
        if (logAttributes.containsKey("DB2LogThreshold") == false) {
            ldapaccess.setAddConfig("ibm-slapdlogsizethreshold", ""+db2LogSizeThreshold, "cn=DB2CLI, cn=Log Management, cn=Configuration");
            logAttributes.put("DB2LogThreshold", new Integer(db2LogSizeThreshold));
            boolSavedChanges = true;
        }
    }
    
    if (m_utm.getSelectedElementNames("DB2LogPanel.MaximumLogSizeGroup")[0].equals(
                "DB2LogPanel.LogArchiveOptions")) {
        if (m_sDB2MaximumLogArchivesOptions.equalsIgnoreCase(defaultString)) {
            if (logAttributes.containsKey("DB2MaximumLogArchive") == true) {
                ldapaccess.setDeleteConfig("ibm-slapdlogmaxarchives", ""+db2MaximumLogArchives, "cn=DB2CLI, cn=Log Management, cn=Configuration");
                logAttributes.remove("DB2MaximumLogArchive");
                boolSavedChanges = true;
            }
        }
        else {
            // Archive labels: Default deletes, Unlimited gives -1, No archives gives 0, compared
            // ignoring case.
            if (m_sDB2MaximumLogArchivesOptions.equalsIgnoreCase(unlimitedString)) {
                db2MaximumLogArchives = -1;
            }
            else if (m_sDB2MaximumLogArchivesOptions.equalsIgnoreCase(noArchiveString)) {
                db2MaximumLogArchives = 0;
            }
            if (logAttributes.containsKey("DB2MaximumLogArchive") == false) {
                ldapaccess.setAddConfig("ibm-slapdlogmaxarchives", ""+db2MaximumLogArchives, "cn=DB2CLI, cn=Log Management, cn=Configuration");
                logAttributes.put("DB2MaximumLogArchive", new Integer(db2MaximumLogArchives));
                boolSavedChanges = true;
            }
        }
    }
    else {
        m_utm.storeElement("DB2LogPanel.DB2MaximumLogArchives");
        if (logAttributes.containsKey("DB2MaximumLogArchive") == false) {
            ldapaccess.setAddConfig("ibm-slapdlogmaxarchives", ""+db2MaximumLogArchives, "cn=DB2CLI, cn=Log Management, cn=Configuration");
            logAttributes.put("DB2MaximumLogArchive", new Integer(db2MaximumLogArchives));
            boolSavedChanges = true;
        }
    }
    
    if (m_utm.getSelectedElementNames("DB2LogPanel.LogArchivePathGroup")[0].equals(
            "DB2LogPanel.LogArchivePath")) {
        // The default-directory choice deletes a cached path and nulls the field.
        if (logAttributes.containsKey("DB2LogArchivePath") == true) {
            ldapaccess.setDeleteConfig("ibm-slapdlogarchivepath", ""+db2LogArchivePath, "cn=DB2CLI, cn=Log Management, cn=Configuration");
            logAttributes.remove("DB2LogArchivePath");
            db2LogArchivePath = null;
            boolSavedChanges = true;
        }
    }
    else {
        // The typed path is only stored. saveDB2LogAttributes writes it when it is non-empty and
        // differs from the cache.
        m_utm.storeElement("DB2LogPanel.DB2LogArchivePath");
    }
}

/*
 * Sets the lost and found log file attributes.
 */
private void setLostAndFoundAttributes() {
    // Same logic on the cn=replication entry. verifyChanges runs it only on version 6 servers that
    // are not proxies.
    if (m_utm.getSelectedElementNames("LostAndFoundLog.LogSizeThresholdGroup")[0].equals(
            "LostAndFoundLog.ThresholdOptions"))
    {
        if (m_sLostAndFoundLogSizeThresholdOptions.equalsIgnoreCase(defaultString)) {
            if (logAttributes.containsKey("LostAndFoundThreshold") == true) {
                ldapaccess.setDeleteConfig("ibm-slapdlogsizethreshold", ""+lostAndFoundLogSizeThreshold, "cn=replication, cn=Log Management, cn=Configuration");
                logAttributes.remove("LostAndFoundThreshold");
                boolSavedChanges = true;
            }
        }
        else {
            // Unlimited is 0. A cached key leaves the replacement to
            // saveLostAndFoundLogAttributes.
            if (m_sLostAndFoundLogSizeThresholdOptions.equalsIgnoreCase(unlimitedString)) {
                lostAndFoundLogSizeThreshold = 0;
            }
            if (logAttributes.containsKey("LostAndFoundThreshold") == false) {
                ldapaccess.setAddConfig("ibm-slapdlogsizethreshold", ""+lostAndFoundLogSizeThreshold, "cn=replication, cn=Log Management, cn=Configuration");
                logAttributes.put("LostAndFoundThreshold", new Integer(lostAndFoundLogSizeThreshold));
                boolSavedChanges = true;
            }
        }
    }
    else {
        m_utm.storeElement("LostAndFoundLog.LostAndFoundLogSizeThreshold");
        if (logAttributes.containsKey("LostAndFoundThreshold") == false) {
            ldapaccess.setAddConfig("ibm-slapdlogsizethreshold", ""+lostAndFoundLogSizeThreshold, "cn=replication, cn=Log Management, cn=Configuration");
            logAttributes.put("LostAndFoundThreshold", new Integer(lostAndFoundLogSizeThreshold));
            boolSavedChanges = true;
        }
    }
    
    if (m_utm.getSelectedElementNames("LostAndFoundLog.MaximumLogSizeGroup")[0].equals(
            "LostAndFoundLog.LogArchiveOptions")) {
        if (m_sLostAndFoundMaximumLogArchivesOptions.equalsIgnoreCase(defaultString)) {
            if (logAttributes.containsKey("LostAndFoundMaximumLogArchives") == true) {
                ldapaccess.setDeleteConfig("ibm-slapdlogmaxarchives", ""+lostAndFoundMaximumLogArchives, "cn=replication, cn=Log Management, cn=Configuration");
                logAttributes.remove("LostAndFoundMaximumLogArchives");
                boolSavedChanges = true;
            }
        }
        else {
            // Archive labels: Default deletes, Unlimited gives -1, No archives gives 0, compared
            // ignoring case.
            if (m_sLostAndFoundMaximumLogArchivesOptions.equalsIgnoreCase(unlimitedString)) {
                lostAndFoundMaximumLogArchives = -1;
            }
            else if (m_sLostAndFoundMaximumLogArchivesOptions.equalsIgnoreCase(noArchiveString)) {
                lostAndFoundMaximumLogArchives = 0;
            }
            if (logAttributes.containsKey("LostAndFoundMaximumLogArchives") == false) {
                ldapaccess.setAddConfig("ibm-slapdlogmaxarchives", ""+lostAndFoundMaximumLogArchives, "cn=replication, cn=Log Management, cn=Configuration");
                logAttributes.put("LostAndFoundMaximumLogArchives", new Integer(lostAndFoundMaximumLogArchives));
                boolSavedChanges = true;
            }
        }
    }
    else {
        m_utm.storeElement("LostAndFoundLog.LostAndFoundMaximumLogArchives");
        if (logAttributes.containsKey("LostAndFoundMaximumLogArchives") == false) {
            ldapaccess.setAddConfig("ibm-slapdlogmaxarchives", ""+lostAndFoundMaximumLogArchives, "cn=replication, cn=Log Management, cn=Configuration");
            logAttributes.put("LostAndFoundMaximumLogArchives", new Integer(lostAndFoundMaximumLogArchives));
            boolSavedChanges = true;
        }
    }
    
    if (m_utm.getSelectedElementNames("LostAndFoundLog.LogArchivePathGroup")[0].equals(
            "LostAndFoundLog.LogArchivePath")) {
        // The default-directory choice deletes a cached path and nulls the field.
        if (logAttributes.containsKey("LostAndFoundArchivePath") == true) {
            ldapaccess.setDeleteConfig("ibm-slapdlogarchivepath", 
            		""+lostAndFoundLogArchivePath, "cn=replication, cn=Log Management, cn=Configuration");
            logAttributes.remove("LostAndFoundArchivePath");
            lostAndFoundLogArchivePath = null;
            boolSavedChanges = true;
        }
    }
    else {
        // The typed path is read straight from the panel with getValue.
        // saveLostAndFoundLogAttributes writes it when it is non-empty and differs from the cache.
        lostAndFoundLogArchivePath = m_utm.getValue("LostAndFoundLog.LostAndFoundLogArchivePath");
    }

}


	/**
	 * Applies the server log (cn=ibmslapd) threshold, archive and path choices with the same
	 * add-or-delete rules as the other logs, keyed ServerLogThreshold, ServerLogMaximumLogArchive
	 * and ServerLogArchivePath.
	 */
	private void setServerLogAttributes() {
		if (m_utm.getSelectedElementNames("ServerLogPanel.LogSizeThresholdGroup")[0].equals("ServerLogPanel.ThresholdOptions")) {
			if (this.m_sServerLogSizeThresholdOptions.equalsIgnoreCase(defaultString)) {
				if (logAttributes.containsKey("ServerLogThreshold")) {
					ldapaccess.setDeleteConfig("ibm-slapdlogsizethreshold",""+this.serverLogSizeThreshold,"cn=ibmslapd, cn=Log Management, cn=Configuration");
					logAttributes.remove("ServerLogThreshold");
					boolSavedChanges = true;
				}
			} else {
				// Unlimited is 0. A cached key leaves the replacement to saveServerLogAttributes.
				if (this.m_sServerLogSizeThresholdOptions.equalsIgnoreCase(unlimitedString)) {
					this.serverLogSizeThreshold = 0;
				}
				if (!(logAttributes.containsKey("ServerLogThreshold"))) {
					ldapaccess.setAddConfig("ibm-slapdlogsizethreshold",""+this.serverLogSizeThreshold,"cn=ibmslapd, cn=Log Management, cn=Configuration");
					logAttributes.put("ServerLogThreshold",new Integer(serverLogSizeThreshold));
					boolSavedChanges = true;
				}
			}
		} else {
			// The typed size is stored so a needed add sends it.
			m_utm.storeElement("ServerLogPanel.ServerLogSizeThreshold");
			if (!(logAttributes.containsKey("ServerLogThreshold"))) {
				ldapaccess.setAddConfig("ibm-slapdlogsizethreshold",""+this.serverLogSizeThreshold,"cn=ibmslapd, cn=Log Management, cn=Configuration");
				logAttributes.put("ServerLogThreshold",new Integer(serverLogSizeThreshold));
				boolSavedChanges = true;
			}
		}
		if (m_utm.getSelectedElementNames("ServerLogPanel.MaximumLogSizeGroup")[0].equals("ServerLogPanel.LogArchiveOptions")) {
			if (this.m_sServerLogMaximumLogArchivesOptions.equalsIgnoreCase(defaultString)) {
				if (logAttributes.containsKey("ServerLogMaximumLogArchive")) {
					ldapaccess.setDeleteConfig("ibm-slapdlogmaxarchives",""+this.serverMaximumLogArchives,"cn=ibmslapd, cn=Log Management, cn=Configuration");
					logAttributes.remove("ServerLogMaximumLogArchive");
					boolSavedChanges = true;
				}
			} else {
				// Archive labels: Unlimited gives -1 and No archives gives 0, compared ignoring
				// case. Default was handled above by deleting.
				if (this.m_sServerLogMaximumLogArchivesOptions.equalsIgnoreCase(unlimitedString)) {
					this.serverMaximumLogArchives = -1;
				} else if (this.m_sServerLogMaximumLogArchivesOptions.equalsIgnoreCase(noArchiveString)) {
					this.serverMaximumLogArchives = 0;
				}
				if (!(logAttributes.containsKey("ServerLogMaximumLogArchive"))) {
					ldapaccess.setAddConfig("ibm-slapdlogmaxarchives",""+this.serverMaximumLogArchives,"cn=ibmslapd, cn=Log Management, cn=Configuration");
					logAttributes.put("ServerLogMaximumLogArchive",new Integer(serverMaximumLogArchives));
					boolSavedChanges = true;
				}
			}
		} else {
			m_utm.storeElement("ServerLogPanel.ServerMaximumLogArchives");
			if (!logAttributes.containsKey("ServerLogMaximumLogArchive")) {
				ldapaccess.setAddConfig("ibm-slapdlogmaxarchives",""+this.serverMaximumLogArchives,"cn=ibmslapd, cn=Log Management, cn=Configuration");
				logAttributes.put("ServerLogMaximumLogArchive",new Integer(serverMaximumLogArchives));
				boolSavedChanges = true;
			}
		}
		// The default-directory choice deletes a cached path and nulls the field. Otherwise the
		// typed path is stored for saveServerLogAttributes to write.
		if (m_utm.getSelectedElementNames("ServerLogPanel.LogArchivePathGroup")[0].equals("ServerLogPanel.LogArchivePath")) {
			if (this.logAttributes.containsKey("ServerLogArchivePath")) {
				ldapaccess.setDeleteConfig("ibm-slapdlogarchivepath",""+this.serverLogArchivePath,"cn=ibmslapd, cn=Log Management, cn=Configuration");
				logAttributes.remove("ServerLogArchivePath");
				this.serverLogArchivePath = null;
				boolSavedChanges = true;
			}
		} else {
			m_utm.storeElement("ServerLogPanel.ServerLogArchivePath");
		}
	}

	/**
	 * Applies the audit log (cn=Audit) choices. Unlike the other set routines it first writes
	 * ibm-audit from m_bEnableAuditLoging on every pass, without reading or updating the
	 * AUDIT_ENABLE cache. saveAuditLogAttributes later compares with that cache and may write the
	 * flag a second time.
	 */
	private void setAuditLogAttributes() {
		ldapaccess.setPolicyConfig("ibm-audit",m_bEnableAuditLoging,"cn=Audit, cn=Log Management, cn=Configuration");
		// Threshold rules as for the other logs: Default deletes a cached value, Unlimited is 0,
		// and a typed size is stored before a needed add.
		if (m_utm.getSelectedElementNames("AuditLogPanel.LogSizeThresholdGroup")[0].equals("AuditLogPanel.ThresholdOptions")) {
			if (this.m_sAuditLogSizeThresholdOptions.equalsIgnoreCase(defaultString)) {
				if (logAttributes.containsKey("AuditLogThreshold")) {
					ldapaccess.setDeleteConfig("ibm-slapdlogsizethreshold",""+this.auditLogSizeThreshold,"cn=Audit, cn=Log Management, cn=Configuration");
					logAttributes.remove("AuditLogThreshold");
					boolSavedChanges = true;
				}
			} else {
				if (this.m_sAuditLogSizeThresholdOptions.equalsIgnoreCase(unlimitedString)) {
					this.auditLogSizeThreshold = 0;
				}
				if (!(logAttributes.containsKey("AuditLogThreshold"))) {
					ldapaccess.setAddConfig("ibm-slapdlogsizethreshold",""+this.auditLogSizeThreshold,"cn=Audit, cn=Log Management, cn=Configuration");
					logAttributes.put("AuditLogThreshold",new Integer(auditLogSizeThreshold));
					boolSavedChanges = true;
				}
			}
		} else {
			m_utm.storeElement("AuditLogPanel.AuditLogSizeThreshold");
			if (!(logAttributes.containsKey("AuditLogThreshold"))) {
				ldapaccess.setAddConfig("ibm-slapdlogsizethreshold",""+this.auditLogSizeThreshold,"cn=Audit, cn=Log Management, cn=Configuration");
				logAttributes.put("AuditLogThreshold",new Integer(auditLogSizeThreshold));
				boolSavedChanges = true;
			}
		}
		// Archive rules: Default deletes, Unlimited gives -1, No archives gives 0, otherwise the
		// typed count is stored.
		if (m_utm.getSelectedElementNames("AuditLogPanel.MaximumLogSizeGroup")[0].equals("AuditLogPanel.LogArchiveOptions")) {
			if (this.m_sAuditLogMaximumLogArchivesOptions.equalsIgnoreCase(defaultString)) {
				if (logAttributes.containsKey("AuditMaximumLogArchive")) {
					ldapaccess.setDeleteConfig("ibm-slapdlogmaxarchives",""+this.auditMaximumLogArchives,"cn=Audit, cn=Log Management, cn=Configuration");
					logAttributes.remove("AuditMaximumLogArchive");
					boolSavedChanges = true;
				}
			} else {
				if (this.m_sAuditLogMaximumLogArchivesOptions.equalsIgnoreCase(unlimitedString)) {
					this.auditMaximumLogArchives = -1;
				} else if (this.m_sAuditLogMaximumLogArchivesOptions.equalsIgnoreCase(noArchiveString)) {
					this.auditMaximumLogArchives = 0;
				}
				if (!(logAttributes.containsKey("AuditMaximumLogArchive"))) {
					ldapaccess.setAddConfig("ibm-slapdlogmaxarchives",""+this.auditMaximumLogArchives,"cn=Audit, cn=Log Management, cn=Configuration");
					logAttributes.put("AuditMaximumLogArchive",new Integer(auditMaximumLogArchives));
					boolSavedChanges = true;
				}
			}
		} else {
			m_utm.storeElement("AuditLogPanel.AuditMaximumLogArchives");
			if (!logAttributes.containsKey("AuditMaximumLogArchive")) {
				ldapaccess.setAddConfig("ibm-slapdlogmaxarchives",""+this.auditMaximumLogArchives,"cn=Audit, cn=Log Management, cn=Configuration");
				logAttributes.put("AuditMaximumLogArchive",new Integer(auditMaximumLogArchives));
				boolSavedChanges = true;
			}
		}
		// The default-directory choice deletes a cached audit path and nulls the field; a typed
		// path is stored for saveAuditLogAttributes.
		if (m_utm.getSelectedElementNames("AuditLogPanel.LogArchivePathGroup")[0].equals("AuditLogPanel.LogArchivePath")) {
			if (logAttributes.containsKey("AuditLogArchivePath")) {
				ldapaccess.setDeleteConfig("ibm-slapdlogarchivepath",""+this.auditLogArchivePath,"cn=Audit, cn=Log Management, cn=Configuration");
				logAttributes.remove("AuditLogArchivePath");
				this.auditLogArchivePath = null;
				boolSavedChanges = true;
			}
		} else {
			m_utm.storeElement("AuditLogPanel.AuditLogArchivePath");
		}
	}

	/**
	 * Empty; every write happens in verifyChanges.
	 */
	public void save() {
	}

	/**
	 * Connects to the server and fills the bean. setUC and setUTM must already have been called,
	 * because the first steps read the locale, user object and panels through them. Throws
	 * LogException when no directory context can be obtained; a failure to build the server node
	 * or to get the context is swallowed and shows up only as a null ctx.
	 */
	public void initBean() throws LogException {
		try {
			// Labels come from the component bundle. The set routines later compare combo
			// selections with these exact strings.
			resourceLoader = new UtResourceLoader("com.ibm.ldap.admin.IDSSrvAdmComponentBundle",log_uc.getLocale());
			defaultString = resourceLoader.format("Default");
			unlimitedString = resourceLoader.format("Unlimited");
			noArchiveString = resourceLoader.format("NoArchives");
			defaultLogString = resourceLoader.format("Defaultlog");

			// Error and status texts come from a second bundle, replacing any loader passed to
			// setUtResourceLoader.
			resLoader = new UtResourceLoader("com.ibm.ldap.admin.Configuration.errormsgs", log_uc.getLocale());

			// Must follow the label loading, because it copies defaultString into every combo
			// option.
			initComboBoxVaraibles();

			// The user object carries the logged-in user, the status manager, the server list and
			// the schema manager. Each cast throws ClassCastException if the object holds another
			// type.
			IDSUserManagement userObject = (IDSUserManagement) log_uc.getUserObject();
			IDSUser object = (IDSUser) userObject.getObject("IDSUser");
			statman = (IDSStatusManager) userObject.getObject("IDSStatusManager");
			IDSServersInfo servers = (IDSServersInfo) userObject.getObject("IDSServersInfo");
			IDSServerInfo server = servers.getServer(object.getServerName());
			ldapserver = new IDSLDAPConnect(object, server);
			LDAPServer ldapServer = new LDAPServer(object, server, log_uc.getLocale());
			IDSSchemaDataManager idsSchemaDataManager = (IDSSchemaDataManager) userObject.getObject("IDSSchemaDataManager");
			ServerNode ldapServerNode = null;
			// A failure to build the server node is ignored. isVersion6OrAbove then keeps its
			// current value, true unless changed earlier.
			try {
				ldapServerNode = new ServerNode(ldapServer, server, idsSchemaDataManager);
			} catch (Exception e) {
			}

			if( null != ldapServerNode ) {
				ldapContext = ldapServerNode.getLDAPServer().getDirCtx();
				// Log-management support is judged from ibm-enabledcapabilities on this node's
				// context, not on ctx.
				isVersion6OrAbove = isNewLogManagementOIDExists(ldapContext);
			}

			// A NamingException leaves ctx at its previous value, which is null unless
			// setDirContext set it.
			try {
				ctx = ldapserver.getDirCtx();
			} catch (NamingException ne) {
			}

			// With no context the error is posted and LogException thrown. The catch below posts
			// the same error again, traces it and throws a new LogException.
			if (ctx == null) {
				statman.putErrorCompletion(strTaskName, resLoader.format("STR_SERVER_CONNECT_ERROR"));
				throw new LogException();
			}
			// Marks the task ready before the probes below; a second putReady follows once loading
			// has finished.
			statman.putReady(strTaskName, "");

			// From here on ctx is cast to LdapContext, so the connection's context must be one.
			// Another type throws ClassCastException, which the LogException handler does not
			// catch.
			supportedMaxVersion = getMaxAuditSupportedVersion((LdapContext) ctx);

			// The capability flags must be known before the checkboxes are shown and before any
			// save, which writes those audit flags only while their checkboxes are shown.
			readSupportedCapabilities((LdapContext) ctx);
			m_utm.setShown("AuditLogPanel.Checkbox1", this.boolShowCompareChkBox );
			m_utm.setShown("AuditLogPanel.Checkbox2", this.boolShowGrpCtlChkBox );
			m_utm.setShown("AuditLogPanel.Checkbox3", this.boolShowGrpEvalExOpChkBox );

			// Example: a server reporting audit version 1 hides the extended-operation checkbox
			// and sets boolHideAuditExOp, so ibm-auditextop is never written for it.
			if (supportedMaxVersion < 2) {
				m_utm.setShown("AuditLogPanel.ExtendedOp", false);
				boolHideAuditExOp = true;
			}

			// if we are talking to proxy, remove not-suited-for-proxy panels
			if( isProxyCapabilityEnabled() ) {
				// On a proxy these three panels are hidden. The bulkload and lost-and-found
				// populate and save routines are also skipped to match, while DB2 settings are
				// still loaded and saved.
				m_utm.setShown("DB2LogPanel", false);
				m_utm.setShown("LostAndFoundLog", false);
				m_utm.setShown("BulkLoadLogPanel", false);
			}

			// disable all checkboxes if this user does not have rights to make modifications
			if (object.getUserType() != IDSUser.IDS_ADMIN) {
				// Non-administrators still see the panels, but the daemon audit and audit controls
				// listed here, and the OK and Apply buttons, are disabled.
				m_utm.setEnabled("DaemonAuditLogPanel.Checkbox1", false);
				m_utm.setEnabled("DaemonAuditLogPanel.DeamonAuditLogFilePath", false);

				m_utm.setEnabled("AuditLogPanel.EnableLogging", false);
				m_utm.setEnabled("AuditLogPanel.Number1", false);
				m_utm.setEnabled("AuditLogPanel.AuditLogLevel", false);
				m_utm.setEnabled("AuditLogPanel.Group3", false);
				m_utm.setEnabled("AuditLogPanel.Group2", false);

				m_utm.setEnabled("MainCustButtons.OK", false);
				m_utm.setEnabled("MainCustButtons.Apply", false);

			}

			// ldapaccess has to exist before any populate routine runs.
			this.ldapaccess = new LdapAccess(ldapserver, m_utm);
			Hashtable hsh = new Hashtable();

			// A fresh cache means that only what the populate routines below read counts as
			// already present on the server.
			logAttributes = new Hashtable();
			// Each populate routine replaces searchResultsHash before reading and writes its own
			// set of logAttributes keys, so no routine sees another's values.
			populateAuditLogAttributes();

			// if we are talking to proxy, skip the bulkload settings
			if( !isProxyCapabilityEnabled() ) {
				populateBulkloadAttributes();
			}
			populateDaemonLogAttributes();
			populateDB2LogAttributes();
			populateServerLogAttributes();

			// Configuration tool, default and lost-and-found entries exist only under Log
			// Management. Older servers get those panels disabled and the size, archive and path
			// groups of the other panels hidden instead.
			if (isVersion6OrAbove) {
					populateConfigurationToolLogAttributes();
					populateDefaultLogAttributes();

					if( !isProxyCapabilityEnabled() ) {
						populateLostAndFoundLogAttributes();
					}
			}
			else{
				m_utm.setEnabled("ConfigurationToolLogPanel", false);
				m_utm.setEnabled("DefaultLogPanel", false);
				m_utm.setEnabled("LostAndFoundLog", false);

				// following sections too are not shown in pre-version 6 servers
				m_utm.setShown("AdminDaemonLogPanel.Group2", false);
				m_utm.setShown("AdminDaemonLogPanel.Group3", false);
				m_utm.setShown("AdminDaemonLogPanel.Group4", false);

				m_utm.setShown("AuditLogPanel.Group5", false);
				m_utm.setShown("AuditLogPanel.Group6", false);
				m_utm.setShown("AuditLogPanel.Group7", false);

				m_utm.setShown("BulkLoadLogPanel.Group2", false);
				m_utm.setShown("BulkLoadLogPanel.Group3", false);
				m_utm.setShown("BulkLoadLogPanel.Group4", false);

				m_utm.setShown("DaemonAuditLogPanel.Group2", false);
				m_utm.setShown("DaemonAuditLogPanel.Group3", false);
				m_utm.setShown("DaemonAuditLogPanel.Group4", false);

				m_utm.setShown("DB2LogPanel.Group2", false);
				m_utm.setShown("DB2LogPanel.Group3", false);
				m_utm.setShown("DB2LogPanel.Group4", false);
				
				m_utm.setShown("ServerLogPanel.Group2",false);
				m_utm.setShown("ServerLogPanel.Group3",false);
				m_utm.setShown("ServerLogPanel.Group4",false);

			}
			// A 5.1 server gets the daemon audit panel disabled and nothing loaded for it, so
			// bool_doesExist stays false. verifyChanges likewise skips saving it for 5.1.
			if( "5.1".equals(getServerVersion((LdapContext)ctx)) )
				m_utm.setEnabled("DaemonAuditLogPanel", false);
			else
				populateDaemonAuditLogAttributes();

		} catch (LogException e) {
			// Any LogException, from the null-context check or raised by a called routine, is
			// reported as a connection error and rethrown as a new LogException.
			statman.putErrorCompletion(strTaskName, resLoader.format("STR_SERVER_CONNECT_ERROR"));
			IDSTrace.logError("Error in DaemonLogBean.initBean Cannot connect to server");
			throw new LogException();
		}
		// Reached only when loading succeeded; the task is marked ready for input.
		statman.putReady(strTaskName, "");
	}

	/**
	 * Returns the value stored under key in the entry last read, as text. A missing key, or no
	 * entry read yet, gives "" because the NullPointerException is swallowed.
	 */
	public String getStrConfig(String key) {
		String retString = "";
		try {
			retString = searchResultsHash.get(key).toString();
		} catch (Exception e) {
		}
		return retString;
	}

	/**
	 * Returns 0 for a missing key. A present value that is not a whole number throws
	 * NumberFormatException, because parsing happens outside the try. Example: "2048" gives 2048.
	 */
	public int getIntConfig(String key) {
		String retString = "";
		try {
			retString = searchResultsHash.get(key).toString();
		} catch (Exception e) {
			return 0;
		}

		return Integer.parseInt(retString);
	}

	public boolean getBoolConfig(String key) {
		boolean retbool = false;
		String strBool = getStrConfig(key);

		// Only "true" in any case counts: "TRUE" gives true, while "yes", "1" or a missing key
		// give false.
		if (strBool.equalsIgnoreCase("true")) {
			retbool = true;
		}
		return retbool;

	}

	/**
	 * Every task action event, whichever control raised it, goes through verifyChanges, with the
	 * log files and the audit version the user typed stored first (OK stores them itself, Apply
	 * does not); the set methods store the thresholds, archives and paths typed.
	 */
	public void actionPerformed(TaskActionEvent event) {
		// These text fields are stored here because no set routine stores them, and the save
		// routines compare them with the cache.
		String[] typed = { "ServerLogPanel.ErrLogFile", "AuditLogPanel.AuditLogFile", "AuditLogPanel.Number1",
			"AdminDaemonLogPanel.DaemonLogFile", "DaemonAuditLogPanel.DeamonAuditLogFilePath", "BulkLoadLogPanel.BulkloadLogFile",
			"DB2LogPanel.CLIErrLogFile", "ConfigurationToolLogPanel.ConfigurationLogFile", "LostAndFoundLog.LostAndFoundLogFile" };
		for (int i = 0; i < typed.length; i++)
			m_utm.storeElement(typed[i]);
		// Compiles without a throws clause only because IllegalUserDataException is unchecked; if
		// verifyChanges throws it, the exception leaves this listener.
		this.verifyChanges();
	}

	public String getDaemonLogFile() {
		return m_sDaemonLogFile;
	}

	public void setDaemonLogFile(String strNewDaemonLogFile) throws IllegalUserDataException {

		if (strNewDaemonLogFile != null) {
			// Surrounding blanks are trimmed, so " a.log " and "a.log" compare equal with the
			// cache. Null stays null, and saveDaemonLogAttributes writes no null or empty name.
			strNewDaemonLogFile = strNewDaemonLogFile.trim();
		}
		m_sDaemonLogFile = strNewDaemonLogFile;
	}

	public void load() {
		// Resets the audit and log file fields to empty values. Thresholds, archive counts, paths,
		// logAttributes and the connection are left untouched.
		this.m_bEnableLogging = false;
		// The audit version becomes 0, a value getAuditVersionList never lists.
		this.dCurrentAuditVersion = 0;
		this.m_cdAuditVersion = new ValueDescriptor[0];
		// Fresh one-element arrays whose entry is null. The save routines read index 0 of both, so
		// a populate routine or setter has to fill it before a save.
		this.strAuditLogLevelSelection = new String[1];
		// Empty rather than null, so saveAuditLogAttributes can call equals on it.
		this.strAuditLogFile = "";
		this.boolBind = false;
		this.boolUnbind = false;
		this.boolSearch = false;
		this.boolAdd = false;
		this.boolModify = false;
		this.boolDelete = false;
		this.boolModRDN = false;
		this.boolEventNotification = false;
		this.boolExOperation = false;

		this.m_sBulkloadLogFile = "";
		this.m_sDaemonAuditLogFile = "";
		this.m_sCLIErrLogFile = "";
		this.m_sDaemonLogFile = "";

		this.strErrLogFile = "";
		this.strErrLogLevelSelection = new String[1];

	}

	/**
	 * Closes the directory context, then the connection, then disposes the task manager. Each
	 * step runs even if an earlier one throws, and an exception is only traced.
	 */
	public void destroyContext() {
		try {
			try {
				// ctx is closed before the connection that supplied it.
				if (ctx != null) {
					ctx.close();
				}
			} finally {
				try {
					if (ldapserver != null) {
						ldapserver.close();
					}
				} finally {
					if (m_utm != null) {
						m_utm.dispose();
					}
				}
			}
		} catch (Exception e) {
			IDSTrace.logError("Error : cannot close the connection ");
		}

	}

	public void setUnlimitedDefaultLogSizeThreshold(String m_sUnlimitedDefaultLogSizeThreshold) throws IllegalUserDataException {
		this.m_sUnlimitedDefaultLogSizeThreshold = m_sUnlimitedDefaultLogSizeThreshold;
	}

	public String getUnlimitedDefaultLogSizeThreshold() {
		return this.m_sUnlimitedDefaultLogSizeThreshold;
	}

	public void setNoDefaultArchives(String m_sNoDefaultArchives) throws IllegalUserDataException {
		this.m_sNoDefaultArchives = m_sNoDefaultArchives;
	}

	public String getNoDefaultArchives() {
		return this.m_sNoDefaultArchives;
	}

	public void setDefaultUnlimitedLogArchives(String m_sDefaultUnlimitedLogArchives) throws IllegalUserDataException {
		this.m_sDefaultUnlimitedLogArchives = m_sDefaultUnlimitedLogArchives;
	}

	public String getDefaultUnlimitedLogArchives() {
		return this.m_sDefaultUnlimitedLogArchives;
	}

	public void setDefaultDirectory(String m_sDefaultDirectory) throws IllegalUserDataException {
		this.m_sDefaultDirectory = m_sDefaultDirectory;
	}

	public String getDefaultDirectory() {
		return this.m_sDefaultDirectory;
	}

	public int getDefaultLogSizeThreshold() {
		return defaultLogSizeThreshold;
	}

	/**
	 * Accepts any int. saveDefaultLogAttributes compares this value with the cache, unless
	 * setDefaultLogAttributes has replaced it with 0 for the unlimited button.
	 */
	public void setDefaultLogSizeThreshold(int defaultLogSizeThreshold) {
		this.defaultLogSizeThreshold = defaultLogSizeThreshold;
	}

	public int getDefaultMaximumLogArchives() {
		return defaultMaximimLogArchives;
	}

	/**
	 * Accepts any int. setDefaultLogAttributes overrides it with 0 for No archives and -1 for
	 * Unlimited before the save compares it.
	 */
	public void setDefaultMaximumLogArchives(int defaultMaximimLogArchives) {
		this.defaultMaximimLogArchives = defaultMaximimLogArchives;
	}

	public String getDefaultLogArchivePath() {
		return defaultLogArchivePath;
	}

	/**
	 * An empty string or null here makes saveDefaultLogAttributes delete a cached path rather than
	 * write one.
	 */
	public void setDefaultLogArchivePath(String defaultLogArchivePath)throws IllegalUserDataException {
		this.defaultLogArchivePath = defaultLogArchivePath;
	}


	/**
	 * @return the name of the daemon Audit log file.
	 */
	public String getDaemonAuditLogFile() {
		return m_sDaemonAuditLogFile;
	}

    
    /**
     * @return the daemonAuditLogSizeThreshold.
     */
    public int getDaemonAuditLogSizeThreshold() {
        return daemonAuditLogSizeThreshold;
    }

    /**
     * @param daemonAuditLogSizeThreshold the daemonAuditLogSizeThreshold to set.
     */
    public void setDaemonAuditLogSizeThreshold(int daemonAuditLogSizeThreshold) {
        // Accepts any int. setDaemonAuditLogAttributes overrides it with 0 when the Unlimited
        // label is chosen.
        this.daemonAuditLogSizeThreshold = daemonAuditLogSizeThreshold;
    }

    /**
     * @return the daemonAuditMaximumLogArchives.
     */
    public int getDaemonAuditMaximumLogArchives() {
        return daemonAuditMaximumLogArchives;
    }

    /**
     * @param daemonAuditMaximumLogArchives the daemonAuditMaximumLogArchives to set.
     */
    public void setDaemonAuditMaximumLogArchives(int daemonAuditMaximumLogArchives) {
        // setDaemonAuditLogAttributes overrides it with -1 for Unlimited and 0 for No archives.
        this.daemonAuditMaximumLogArchives = daemonAuditMaximumLogArchives;
    }

    /**
     * @return the daemonAuditArchivesPath.
     */
    public String getDaemonAuditLogArchivePath() {
        return daemonAuditArchivesPath;
    }

    /**
     * @param daemonAuditArchivesPath the daemonAuditArchivesPath to set.
     */
    public void setDaemonAuditLogArchivePath(String daemonAuditArchivesPath) {
        // A null or empty path is never written. setDaemonAuditLogAttributes sets it to null after
        // deleting a cached path.
        this.daemonAuditArchivesPath = daemonAuditArchivesPath;
    }

    
    /**
	 * @return whether or not logging is enabled.
	 */
	public boolean isEnableLogging() {
		return m_bEnableLogging;
	}

	/**
	  * @param m_bEnableLogging whether logging is to be enabled.
	  * @throws com.ibm.ui.framework.IllegalUserDataException
	  */
	public void setEnableLogging(boolean m_bEnableLogging) throws IllegalUserDataException{
		// Daemon audit enable flag. saveDaemonAuditLogAttributes writes it only when it differs
		// from bool_wasEnabled.
		this.m_bEnableLogging = m_bEnableLogging;
	}

	/**
	 * @return a ValueDescriptor[] for the select log file size combo box.
	 */
	public ValueDescriptor[] getDaemonAuditLogSizeThresholdOptionsList() {
		// Index 0 carries the Default label and index 1 Unlimited. setDaemonAuditLogAttributes
		// compares the chosen label with defaultString and unlimitedString, and both labels are
		// null until initBean loads them.
		m_vdDaemonAuditLogSizeThresholdOptions = new ValueDescriptor[2];
		m_vdDaemonAuditLogSizeThresholdOptions[0] = new ValueDescriptor("DeamonAuditLogSizeThreshold", defaultString);
		m_vdDaemonAuditLogSizeThresholdOptions[1] = new ValueDescriptor("DeamonAuditUnlimitedLogThreshold", unlimitedString);
		return m_vdDaemonAuditLogSizeThresholdOptions;
	}

	/**
	 * @param fileSize the log file size to be set.
	 * @throws com.ibm.ui.framework.IllegalUserDataException
	 */
	public void setDaemonAuditLogSizeThresholdOptions(String fileSize) throws IllegalUserDataException{
		// Receives the chosen label. populateDaemonAuditLogAttributes also calls it to preselect
		// Unlimited or Default from the values read.
		m_sDaemonAuditLogSizeThresholdOptions = fileSize;
	}

	/**
	 * @return the log file size.
	 */
	public String getDaemonAuditLogSizeThresholdOptions() {
		return m_sDaemonAuditLogSizeThresholdOptions;
	}

	/**
	 * @return a ValueDescriptor[] for the maximum log archives combo box.
	 */
	public ValueDescriptor[] getDaemonAuditMaximumLogArchivesOptionsList() {
		// Default, Unlimited and No archives labels in that order. The set routine maps the last
		// two to -1 and 0.
		m_vdDaemonAuditMaximumLogArchivesOptions = new ValueDescriptor[3];
		m_vdDaemonAuditMaximumLogArchivesOptions[0] = new ValueDescriptor("DeamonAuditMaximumArchives", defaultString);
		m_vdDaemonAuditMaximumLogArchivesOptions[1] = new ValueDescriptor("DeamonAuditUnlimitedMaximumArchives", unlimitedString);
		m_vdDaemonAuditMaximumLogArchivesOptions[2] = new ValueDescriptor("DeamonAuditNoarchivesMaximumArchives", noArchiveString);
		return m_vdDaemonAuditMaximumLogArchivesOptions;
	}

	/**
	 * @param maximumLogArchives the number of maximum log archives.
	 */
	public void setDaemonAuditMaximumLogArchivesOptions(String maximumLogArchives) throws IllegalUserDataException{
		m_sDaemonAuditMaximumLogArchivesOptions = maximumLogArchives;
	}

	/**
	 * @return the number of maximum log archives.
	 */
	public String getDaemonAuditMaximumLogArchivesOptions() {
		return m_sDaemonAuditMaximumLogArchivesOptions;
	}

    
    /**
     * Sets the daemon audit log file name
     * 
     * @param p_strLogFile name of the daemon audit log file
     */
    public void setDaemonAuditLogFile(String p_strLogFile) throws IllegalUserDataException {
        if (p_strLogFile != null) {
            // Trimmed like the other file names. A trimmed empty string is still written by
            // saveDaemonAuditLogAttributes.
            p_strLogFile = p_strLogFile.trim();
        }
        m_sDaemonAuditLogFile = p_strLogFile;
    }

    
    /**
	 * @return a ValueDescriptor[] for the select log file size combo box.
	 */
	public ValueDescriptor[] getDaemonLogSizeThresholdOptionsList() {
		// Default and Unlimited labels for the admin daemon size combo. setDaemonLogAttributes
		// compares the chosen one ignoring case.
		m_vdDaemonLogSizeThresholdOptions = new ValueDescriptor[2];
		m_vdDaemonLogSizeThresholdOptions[0] = new ValueDescriptor("DeamonLogSizeThreshold", defaultString);
		m_vdDaemonLogSizeThresholdOptions[1] = new ValueDescriptor("DeamonUnlimitedLogThreshold", unlimitedString);
		return m_vdDaemonLogSizeThresholdOptions;
	}

	/**
	 * @param fileSize the log file size to be set.
	 * @throws com.ibm.ui.framework.IllegalUserDataException
	 */
	public void setDaemonLogSizeThresholdOptions(String fileSize) throws IllegalUserDataException{
		// Also called by populateDaemonLogAttributes to preselect Unlimited for a stored 0 or
		// Default for a missing value.
		m_sDaemonLogSizeThresholdOptions = fileSize;
	}

	/**
	 * @return the log file size.
	 */
	public String getDaemonLogSizeThresholdOptions() {
		return m_sDaemonLogSizeThresholdOptions;
	}

	/**
	 * @return a ValueDescriptor[] for the maximum log archives combo box.
	 */
	public ValueDescriptor[] getDaemonMaximumLogArchivesOptionsList() {
		// Default, Unlimited and No archives labels. setDaemonLogAttributes compares the No
		// archives label with equals, so its case must match exactly.
		m_vdDaemonMaximumLogArchivesOptions = new ValueDescriptor[3];
		m_vdDaemonMaximumLogArchivesOptions[0] = new ValueDescriptor("DeamonMaximumArchives", defaultString);
		m_vdDaemonMaximumLogArchivesOptions[1] = new ValueDescriptor("DeamonUnlimitedMaximumArchives", unlimitedString);
		m_vdDaemonMaximumLogArchivesOptions[2] = new ValueDescriptor("DeamonNoarchivesMaximumArchives", noArchiveString);
		return m_vdDaemonMaximumLogArchivesOptions;
	}

	/**
	 * @param maximumLogArchives the number of maximum log archives.
	 */
	public void setDaemonMaximumLogArchivesOptions(String maximumLogArchives) throws IllegalUserDataException{
		// populateDaemonLogAttributes calls this with noArchiveString for a stored 0,
		// unlimitedString for -1, and defaultString when nothing is stored.
		m_sDaemonMaximumLogArchivesOptions = maximumLogArchives;
	}

	/**
	 * @return the number of maximum log archives.
	 */
	public String getDaemonMaximumLogArchivesOptions() {
		return m_sDaemonMaximumLogArchivesOptions;
	}

    
    /**
     * @return daemonLogSizeThreshold.
     */
    public int getDaemonLogSizeThreshold() {
        return daemonLogSizeThreshold;
    }

    /**
     * @param daemonLogSizeThreshold to set.
     */
    public void setDaemonLogSizeThreshold(int daemonLogSizeThreshold) {
        // Accepts any int, negatives included. setDaemonLogAttributes replaces it with 0 when the
        // Unlimited label is chosen.
        this.daemonLogSizeThreshold = daemonLogSizeThreshold;
    }

    /**
     * @return daemonMaximumLogArchives
     */
    public int getDaemonMaximumLogArchives() {
        return daemonMaximumLogArchives;
    }

        
    /**
     * @param daemonMaximumLogArchives to set.
     */
    public void setDaemonMaximumLogArchives(int daemonMaximumLogArchives) {
        // setDaemonLogAttributes sets -1 for Unlimited and 0 for No archives; any other value is
        // sent as typed.
        this.daemonMaximumLogArchives = daemonMaximumLogArchives;
    }

    
    /**
     * @return daemonLogArchivesPath
     */
    public String getDaemonLogArchivePath() {
        return daemonLogArchivesPath;
    }

        
    /**
     * @param daemonLogArchivesPath to set.
     */
    public void setDaemonLogArchivePath(String daemonLogArchivesPath) {
        // A null or empty path makes saveDaemonLogAttributes write nothing for it.
        this.daemonLogArchivesPath = daemonLogArchivesPath;
    }

    
	/**
	  * @return a ValueDescriptor[] for the maximum versions of the log combo box.
	  */
	 public ValueDescriptor[] getAuditVersionList() {
	  	
	  	ValueDescriptor auditVersionVD = null;

	        // One entry per version from 1 to supportedMaxVersion, each using the same number as
	        // value and label. Example: a maximum of 3 gives "1", "2" and "3" at indexes 0 to 2. A
	        // maximum of 0 gives an empty list, and a negative one throws
	        // NegativeArraySizeException.
	        m_cdAuditVersion = new ValueDescriptor[supportedMaxVersion];
	        // Set the maximum versions
	        for(int i=1; i <= supportedMaxVersion; i++) {
	            String version = "" + String.valueOf(i);
	            auditVersionVD = new ValueDescriptor(version, version);
	            m_cdAuditVersion[i-1] = auditVersionVD;
	            auditVersionVD = null;
	        }
	    return m_cdAuditVersion;
	 }

    
    /**
     * @return If the Audit feature is enabled
     */
    public boolean isAuditEnableLogging() 
    {
    	return m_bEnableAuditLoging;
    }

    
    /**
     * @param bEnableLogging whether the Audit feature is to be enabled
     */
    public void setAuditEnableLogging(boolean bEnableLogging) throws IllegalUserDataException 
    {
    	m_bEnableAuditLoging = bEnableLogging;
    }

    /**
     * @return dCurrentAuditVersion
     */
    public int getAuditVersion()
    {
        return dCurrentAuditVersion;
    }

    
    /**
     * @param dAuditVersion the audit version to set
     */
    public void setAuditVersion(int dAuditVersion) throws IllegalUserDataException
    {
        // Any int is accepted. saveAuditLogAttributes writes it as text, for example 2 as "2", and
        // only when the server reported a supported audit version.
        dCurrentAuditVersion = dAuditVersion; 
    }

    
    /**
     * @return Log Level Selection
     */
    public String[] getAuditLogLevelSelection() 
    {
        return strAuditLogLevelSelection;
    }

    
    /**
     * @param strLevelSelection the log level selection to set
     */
    public void setAuditLogLevelSelection(String[] strLevelSelection)
            throws IllegalUserDataException {
        // The array itself is kept, not copied. On older servers saveAuditLogAttributes reads
        // index 0, and "AuditLogPanel.Failed" there means failed-only.
        strAuditLogLevelSelection = strLevelSelection;
    }

    
    /**
     * Get the audit log file name
     * 
     * @return name of the audit log file
     */
    public String getAuditLogFile() {
		return strAuditLogFile;
    }

    /**
     * Sets the audit log file name
     * 
     * @param pstrAuditLogFile name of the audit log file
     */
    public void setAuditLogFile(String pstrAuditLogFile) throws IllegalUserDataException {
        if (pstrAuditLogFile != null) {
        	 pstrAuditLogFile = pstrAuditLogFile.trim();
        }
        // Trimmed; null stays null, which saveAuditLogAttributes cannot compare once AUDIT_LOG is
        // cached.
        strAuditLogFile = pstrAuditLogFile;
    }

    
    /**
     * @return boolBind
     */
    public boolean isBind()
    {
        return boolBind;
    }

    /**
     * @param boolBind to set
     */
    public void setBind(boolean boolBind) throws IllegalUserDataException
    {
        // Each audit operation flag is written as its attribute by saveAuditLogAttributes when it
        // differs from its cached AUDIT_ entry. populateAuditLogAttributes caches every one of
        // them, so an unchanged checkbox writes nothing.
        this.boolBind = boolBind; 
    }

    
    /**
     * @return boolUnbind
     */
    public boolean isUnbind()
    {
        return boolUnbind;
    }

    /**
     * @param boolUnbind to set
     */
    public void setUnbind(boolean boolUnbind) throws IllegalUserDataException
    {
        this.boolUnbind = boolUnbind; 
    }

    /**
     * @return boolSearch
     */
    public boolean isSearch()
    {
        return boolSearch;
    }

    /**
     * @param boolSearch to set
     */
    public void setSearch(boolean boolSearch) throws IllegalUserDataException
    {
        this.boolSearch = boolSearch; 
    }

    
    /**
     * @return boolAdd
     */
    public boolean isAdd()
    {
        return boolAdd;
    }

    /**
     * @param boolAdd to set
     */
    public void setAdd(boolean boolAdd) throws IllegalUserDataException
    {
        this.boolAdd = boolAdd; 
    }

    
    /**
     * @return boolModify
     */
    public boolean isModify()
    {
        return boolModify;
    }

    /**
     * @param boolModify to set
     */
    public void setModify(boolean boolModify) throws IllegalUserDataException
    {
        this.boolModify = boolModify; 
    }

    
    /**
     * @return boolDelete
     */
    public boolean isDelete()
    {
        return boolDelete;
    }

    /**
     * @param boolDelete to set
     */
    public void setDelete(boolean boolDelete) throws IllegalUserDataException
    {
        this.boolDelete = boolDelete; 
    }

    
    /**
     * @return boolModRDN
     */
    public boolean isModRDN()
    {
        return boolModRDN;
    }

    /**
     * @param boolModRDN to set
     */
    public void setModRDN(boolean boolModRDN) throws IllegalUserDataException
    {
        this.boolModRDN = boolModRDN; 
    }

    
    /**
     * @return boolEventNotification
     */
    public boolean isEventNotification()
    {
        return boolEventNotification;
    }

    /**
     * @param boolEventNotification to set
     */
    public void setEventNotification(boolean boolEventNotification) throws IllegalUserDataException
    {
        this.boolEventNotification = boolEventNotification; 
    }

    
    /**
     * @return boolExOperation
     */
    public boolean isExOperation()
    {
        return boolExOperation;
    }

    /**
     * @param boolExOperation to set
     */
    public void setExOperation(boolean boolExOperation) throws IllegalUserDataException
    {
        // Written only when boolHideAuditExOp is false, meaning the server offers audit version 2
        // or higher.
        this.boolExOperation = boolExOperation; 
    }

    
    /**
     * @return boolCompare
     */
    public boolean isCompare()
    {
        return boolCompare;
    }

    /**
     * @param boolCompare to set
     */
    public void setCompare(boolean boolCompare) throws IllegalUserDataException
    {
        // Written only while the compare checkbox is shown, and only by the version 6 branch of
        // saveAuditLogAttributes.
        this.boolCompare = boolCompare; 
    }

    
    /**
     * @return boolGroupControl
     */
    public boolean isGroupControl()
    {
        return boolGroupControl;
    }

    /**
     * @param boolGroupControl to set
     */
    public void setGroupControl(boolean boolGroupControl) throws IllegalUserDataException
    {
        // Written only while the group control checkbox is shown, on version 6 servers.
        this.boolGroupControl = boolGroupControl; 
    }

    
    /**
     * @return boolGroupEvalExOp
     */
    public boolean isGroupEvalExOp()
    {
        return boolGroupEvalExOp;
    }

    /**
     * @param boolGroupEvalExOp to set
     */
    public void setGroupEvalExOp(boolean boolGroupEvalExOp) throws IllegalUserDataException
    {
        // Written only while the group evaluation checkbox is shown, on version 6 servers.
        this.boolGroupEvalExOp = boolGroupEvalExOp; 
    }

    
    /**
     * @return auditLogSizeThreshold
     */
    public int getAuditLogSizeThreshold()
    {
        return auditLogSizeThreshold;
    }

    /**
     * @param auditLogSizeThreshold to set.
     */
    public void setAuditLogSizeThreshold(int auditLogSizeThreshold)
    {
        // setAuditLogAttributes replaces it with 0 for Unlimited. saveAuditLogAttributes writes a
        // change only when AuditLogThreshold is cached.
        this.auditLogSizeThreshold = auditLogSizeThreshold;
    }

    
    /**
     * @return auditMaximumLogArchives
     */
    public int getAuditMaximumLogArchives()
    {
        return auditMaximumLogArchives;
    }

    
    /**
     * @param auditMaximumLogArchives to set.
     */
    public void setAuditMaximumLogArchives(int auditMaximumLogArchives)
    {
        // setAuditLogAttributes sets -1 for Unlimited and 0 for No archives.
        // saveAuditLogAttributes writes a change only when AuditMaximumLogArchive is cached.
        this.auditMaximumLogArchives = auditMaximumLogArchives;
    }

    
    /**
	  * @return a ValueDescriptor[] for the select log file size combo box.
	  */
	 public ValueDescriptor[] getAuditLogSizeThresholdOptionsList() {
		// Default and Unlimited labels for the audit size combo, compared ignoring case by
		// setAuditLogAttributes.
		m_vdAuditLogSizeThresholdOptions = new ValueDescriptor[2];
		m_vdAuditLogSizeThresholdOptions[0] = new ValueDescriptor("AuditLogSizeThreshold", defaultString);
		m_vdAuditLogSizeThresholdOptions[1] = new ValueDescriptor("AuditUnlimitedLogThreshold", unlimitedString);
	  	return m_vdAuditLogSizeThresholdOptions;
	 }

	 /**
	  * @param fileSize the log file size to be set.
	  * @throws com.ibm.ui.framework.IllegalUserDataException
	  */
	 public void setAuditLogSizeThresholdOptions(String fileSize) throws IllegalUserDataException{
	  	// populateAuditLogAttributes calls this to preselect Unlimited for a stored 0 or Default
	  	// for a missing value.
	  	m_sAuditLogSizeThresholdOptions = fileSize;
	 }

    
	 /**
	  * @return the log file size.
	  */
	 public String getAuditLogSizeThresholdOptions() {
	  	return m_sAuditLogSizeThresholdOptions;
	 }

    
    /**
	  * @return a ValueDescriptor[] for the maximum log archives combo box.
	  */
	 public ValueDescriptor[] getAuditLogMaximumLogArchivesOptionsList() {
	  	// Default, Unlimited and No archives labels; setAuditLogAttributes maps the last two to -1
	  	// and 0.
	  	m_vdAuditLogMaximumLogArchivesOptions = new ValueDescriptor[3];
		m_vdAuditLogMaximumLogArchivesOptions[0] = new ValueDescriptor("AuditMaximumArchives", defaultString);
		m_vdAuditLogMaximumLogArchivesOptions[1] = new ValueDescriptor("AuditUnlimitedMaximumArchives", unlimitedString);
		m_vdAuditLogMaximumLogArchivesOptions[2] = new ValueDescriptor("AuditNoarchivesMaximumArchives", noArchiveString);
	  	return m_vdAuditLogMaximumLogArchivesOptions;
	 }

	 /**
	  * @param maximumLogArchives the number of maximum log archives.
	  */
	 public void setAuditLogMaximumLogArchivesOptions(String maximumLogArchives) throws IllegalUserDataException{
	  	m_sAuditLogMaximumLogArchivesOptions = maximumLogArchives;
	 }

    
	 /**
	  * @return the number of maximum log archives.
	  */
	 public String getAuditLogMaximumLogArchivesOptions() {
	  	return m_sAuditLogMaximumLogArchivesOptions;
	 }

    
    /**
     * @return auditLogArchivePath
     */
    public String getAuditLogArchivePath()
    {
        return auditLogArchivePath;
    }

    
    /**
     * @param auditLogArchivePath to set.
     */
    public void setAuditLogArchivePath(String auditLogArchivePath)
    {
        // A null or empty path is never written. setAuditLogAttributes sets it to null after
        // deleting a cached path.
        this.auditLogArchivePath = auditLogArchivePath;
    }

    
    /**
	  * @return a ValueDescriptor[] for the select log file size combo box.
	  */
	 public ValueDescriptor[] getBulkloadLogSizeThresholdOptionsList() {
		// Default and Unlimited labels for the bulkload size combo; the descriptor names are used
		// as they stand.
		m_vdBulkloadLogSizeThresholdOptions = new ValueDescriptor[2];
		m_vdBulkloadLogSizeThresholdOptions[0] = new ValueDescriptor("BulklaodLogSizeThreshold", defaultString);
		m_vdBulkloadLogSizeThresholdOptions[1] = new ValueDescriptor("BulklaodUnlimitedLogThreshold", unlimitedString);
	  	return m_vdBulkloadLogSizeThresholdOptions;
	 }

	 /**
	  * @param fileSize the log file size to be set.
	  * @throws com.ibm.ui.framework.IllegalUserDataException
	  */
	 public void setBulkloadLogSizeThresholdOptions(String fileSize) throws IllegalUserDataException{
	  	m_sBulkloadLogSizeThresholdOptions = fileSize;
	 }

	 /**
	  * @return the log file size.
	  */
	 public String getBulkloadLogSizeThresholdOptions() {
	  	return m_sBulkloadLogSizeThresholdOptions;
	 }

	 /**
	  * @return a ValueDescriptor[] for the maximum log archives combo box.
	  */
	 public ValueDescriptor[] getBulkloadMaximumLogArchivesOptionsList() {
	  	// Default, Unlimited and No archives labels; setBulkLoadLogAttributes maps the last two to
	  	// -1 and 0.
	  	m_vdBulkloadMaximumLogArchivesOptions = new ValueDescriptor[3];
		m_vdBulkloadMaximumLogArchivesOptions[0] = new ValueDescriptor("BulklaodMaximumArchives", defaultString);
		m_vdBulkloadMaximumLogArchivesOptions[1] = new ValueDescriptor("BulklaodUnlimitedMaximumArchives", unlimitedString);
		m_vdBulkloadMaximumLogArchivesOptions[2] = new ValueDescriptor("BulklaodNoarchivesMaximumArchives", noArchiveString);
	  	return m_vdBulkloadMaximumLogArchivesOptions;
	 }

	 /**
	  * @param maximumLogArchives the number of maximum log archives.
	  */
	 public void setBulkloadMaximumLogArchivesOptions(String maximumLogArchives) throws IllegalUserDataException{
	  	m_sBulkloadMaximumLogArchivesOptions = maximumLogArchives;
	 }

	 /**
	  * @return the number of maximum log archives.
	  */
	 public String getBulkloadMaximumLogArchivesOptions() {
	  	return m_sBulkloadMaximumLogArchivesOptions;
	 }

    
    /**
     * Get the bulkload log file name
     * 
     * @return name of the bulkload log file
     */
    public String getBulkloadLogFile() {
		return m_sBulkloadLogFile;
    }

    
    /**
     * Sets the Bulkload log file name
     * 
     * @param p_strBulkloadLog name of the Bulkload log file
     */
    public void setBulkloadLogFile(String p_strBulkloadLog) throws IllegalUserDataException {
        if (p_strBulkloadLog != null) {
            p_strBulkloadLog = p_strBulkloadLog.trim();
        } // end if
        // saveBulkloadLogAttributes calls equals on this name whenever BLKLOG is cached, so it
        // must not be null then. A null or empty name is never written.
        m_sBulkloadLogFile = p_strBulkloadLog;
    } // end setBulkloadLogFile

    /**
     * @return bulkloadLogSizeThreshold
     */
    public int getBulkloadLogSizeThreshold()
    {
        return bulkloadLogSizeThreshold;
    }

    
    /**
     * @param bulkloadLogSizeThreshold to set.
     */
    public void setBulkloadLogSizeThreshold(int bulkloadLogSizeThreshold)
    {
        // setBulkLoadLogAttributes replaces it with 0 for Unlimited; saveBulkloadLogAttributes
        // writes a change only when the key is cached.
        this.bulkloadLogSizeThreshold = bulkloadLogSizeThreshold;
    }

    
    /**
     * @return bulkloadMaximumLogArchives
     */
    public int getBulkloadMaximumLogArchives()
    {
        return bulkloadMaximumLogArchives;
    }

    
    /**
     * @param bulkloadMaximumLogArchives to set.
     */
    public void setBulkloadMaximumLogArchives(int bulkloadMaximumLogArchives)
    {	
        // -1 for Unlimited and 0 for No archives are set by setBulkLoadLogAttributes before the
        // save compares.
        this.bulkloadMaximumLogArchives = bulkloadMaximumLogArchives;
    }

    
    /**
     * @return bulkloadLogArchivePath
     */
    public String getBulkloadLogArchivePath()
    {
        return bulkloadLogArchivePath;
    }

    
    /**
     * @param bulkloadLogArchivePath to set.
     */
    public void setBulkloadLogArchivePath(String bulkloadLogArchivePath)
    {	
        // setBulkLoadLogAttributes also fills this from the panel with getValue when a typed path
        // is chosen.
        this.bulkloadLogArchivePath = bulkloadLogArchivePath;
    }

    /**
     * Get the identifying CLI error log file name (e.g. file path and name)
     * @return string of the CLI error log file name
     */
    public String getCLIErrLogFile() {
        return m_sCLIErrLogFile;
    }

    
    /**
	  * @return a ValueDescriptor[] for the select log file size combo box.
	  */
	 public ValueDescriptor[] getDB2LogSizeThresholdOptionsList() {
		// Default and Unlimited labels for the DB2 size combo.
		m_vdDB2LogSizeThresholdOptions = new ValueDescriptor[2];
		m_vdDB2LogSizeThresholdOptions[0] = new ValueDescriptor("DB2LogSizeThreshold", defaultString);
		m_vdDB2LogSizeThresholdOptions[1] = new ValueDescriptor("DB2UnlimitedLogThreshold", unlimitedString);
	  	return m_vdDB2LogSizeThresholdOptions;
	 }

	 /**
	  * @param fileSize the log file size to be set.
	  * @throws com.ibm.ui.framework.IllegalUserDataException
	  */
	 public void setDB2LogSizeThresholdOptions(String fileSize) throws IllegalUserDataException{
	  	m_sDB2LogSizeThresholdOptions = fileSize;
	 }

    
	 /**
	  * @return the DB2 log file size.
	  */
	 public String getDB2LogSizeThresholdOptions() {
	  	return m_sDB2LogSizeThresholdOptions;
	 }

    
    /**
	  * @return a ValueDescriptor[] for the maximum log archives combo box.
	  */
	 public ValueDescriptor[] getDB2MaximumLogArchivesOptionsList() {
	  	// Default, Unlimited and No archives labels; setDB2LogAttributes maps the last two to -1
	  	// and 0.
	  	m_vdDB2MaximumLogArchivesOptions = new ValueDescriptor[3];
		m_vdDB2MaximumLogArchivesOptions[0] = new ValueDescriptor("DB2MaximumArchives", defaultString);
		m_vdDB2MaximumLogArchivesOptions[1] = new ValueDescriptor("DB2UnlimitedMaximumArchives", unlimitedString);
		m_vdDB2MaximumLogArchivesOptions[2] = new ValueDescriptor("DB2NoarchivesMaximumArchives", noArchiveString);
	  	return m_vdDB2MaximumLogArchivesOptions;
	 }

	 /**
	  * @param maximumLogArchives the number of maximum log archives.
	  */
	 public void setDB2MaximumLogArchivesOptions(String maximumLogArchives) throws IllegalUserDataException{
	  	m_sDB2MaximumLogArchivesOptions = maximumLogArchives;
	 }

	 /**
	  * @return the number of maximum log archives.
	  */
	 public String getDB2MaximumLogArchivesOptions() {
	  	return m_sDB2MaximumLogArchivesOptions;
	 }

    
    /**
     * Sets the CLI error log file name
     * @param p_strCLIErrLog name of the CLI error log file
     */
    public void setCLIErrLogFile(String p_strCLIErrLog) throws IllegalUserDataException {
        if (p_strCLIErrLog != null) {
            p_strCLIErrLog = p_strCLIErrLog.trim();
        } // end if
        // saveDB2LogAttributes calls compareTo on this whenever DB2LOG is cached, so it must be
        // non-null then. An empty name is never written.
        m_sCLIErrLogFile = p_strCLIErrLog;
    } // end setCLIErrLogFile

    
    /**
     * @return db2LogSizeThreshold
     */
    public int getDB2LogSizeThreshold()
    {
        return db2LogSizeThreshold;
    }

    
    /**
     * @param db2LogSizeThreshold to set.
     */
    public void setDB2LogSizeThreshold(int db2LogSizeThreshold)
    {
        // setDB2LogAttributes replaces it with 0 for Unlimited before saveDB2LogAttributes
        // compares it.
        this.db2LogSizeThreshold = db2LogSizeThreshold;
    }

    
    /**
     * @return db2MaximumLogArchives
     */
    public int getDB2MaximumLogArchives()
    {
        return db2MaximumLogArchives;
    }

    
    /**
     * @param db2MaximumLogArchives to set.
     */
    public void setDB2MaximumLogArchives(int db2MaximumLogArchives)
    {
        // setDB2LogAttributes sets -1 for Unlimited and 0 for No archives before the save
        // compares.
        this.db2MaximumLogArchives = db2MaximumLogArchives;
    }

    
    /**
     * @return db2LogArchivePath
     */
    public String getDB2LogArchivePath()
    {
        return db2LogArchivePath;
    }

    
    /**
     * @param db2LogArchivePath to set.
     */
    public void setDB2LogArchivePath(String db2LogArchivePath)
    {
        // A null or empty path makes saveDB2LogAttributes write nothing for it.
        this.db2LogArchivePath = db2LogArchivePath;
    }

    
    /**
     * Get the error log file name
     * 
     * @return name of the error log file
     */
    public String getErrLogFile() {
		return strErrLogFile;
    }


   /**
    * Sets the Error Log File name.
    *
    * @param strErrLogFile The error log file name.
    */

   public void setErrLogFile(String strErrLogFile) throws IllegalUserDataException
   {
      // Trim spaces from the string being passed in.
      if (strErrLogFile != null)
        strErrLogFile = strErrLogFile.trim();

      // Trimmed before storing; " x.log " and "x.log" then compare equal with the cached
      // SRVERRLOG.
      this.strErrLogFile = strErrLogFile;
   }

   public String[] getErrLogLevelSelection()
   {
        // Returns the live array. populateServerLogAttributes writes index 0 of this same array,
        // unless a setter has replaced it.
        return strErrLogLevelSelection;
   }

   /**
    * Sets the logging level for the directory server.
    *
    * @param strErrLogLevelSelection The selected logging level.
    */

   public void setErrLogLevelSelection(String [] strErrLogLevelSelection) throws IllegalUserDataException
   {
    // saveServerLogAttributes reads index 0: "ServerLogPanel.optHigh" becomes h,
    // "ServerLogPanel.optMedium" m and anything else l, compared ignoring case.
    this.strErrLogLevelSelection = strErrLogLevelSelection;

   }

   /**
    * @return Returns the serverLogSizeThreshold.
    */
   public int getServerLogSizeThreshold() {
      return serverLogSizeThreshold;
   }

   /**
    * @param serverLogSizeThreshold The serverLogSizeThreshold to set.
    */
   public void setServerLogSizeThreshold(int serverLogSizeThreshold) {
      // setServerLogAttributes replaces it with 0 for Unlimited before the save compares it.
      this.serverLogSizeThreshold = serverLogSizeThreshold;
   }

   /**
    * @return Returns the serverMaximumLogArchives.
    */
   public int getServerMaximumLogArchives() {
      return serverMaximumLogArchives;
   }

   /**
    * @param serverMaximumLogArchives The serverMaximumLogArchives to set.
    */
   public void setServerMaximumLogArchives(int serverMaximumLogArchives) {
      // setServerLogAttributes sets -1 for Unlimited and 0 for No archives.
      this.serverMaximumLogArchives = serverMaximumLogArchives;
   }

   public ValueDescriptor[] getServerLogSizeThresholdOptionsList()
   {
     // Default and Unlimited labels for the server size combo.
     m_vdServerLogSizeThresholdOptions = new ValueDescriptor[2];
     m_vdServerLogSizeThresholdOptions[0] = new ValueDescriptor("ServerLogSizeThreshold", defaultString);
     m_vdServerLogSizeThresholdOptions[1] = new ValueDescriptor("ServerUnlimitedLogThreshold", unlimitedString);
     return m_vdServerLogSizeThresholdOptions;
   }


   public void setServerLogSizeThresholdOptions(String m_sServerLogSizeThresholdOptions) throws IllegalUserDataException
   {
       // populateServerLogAttributes calls this to preselect Unlimited or Default from the values
       // read.
       this.m_sServerLogSizeThresholdOptions=m_sServerLogSizeThresholdOptions;

   }

   public String getServerLogSizeThresholdOptions()
   {
           return m_sServerLogSizeThresholdOptions;
   }

   public ValueDescriptor[] getServerLogMaximumLogArchivesOptionsList()
   {
     // Default, Unlimited and No archives labels; setServerLogAttributes maps the last two to -1
     // and 0.
     m_vdServerLogMaximumLogArchivesOptions = new ValueDescriptor[3];
     m_vdServerLogMaximumLogArchivesOptions[0] = new ValueDescriptor("ServerLogMaximumArchives", defaultString);
   	 m_vdServerLogMaximumLogArchivesOptions[1] = new ValueDescriptor("ServerLogUnlimitedMaximumArchives", unlimitedString);
   	 m_vdServerLogMaximumLogArchivesOptions[2] = new ValueDescriptor("ServerLogNoarchivesMaximumArchives", noArchiveString);
     
     return m_vdServerLogMaximumLogArchivesOptions;
   }

   public void setServerLogMaximumLogArchivesOptions(String m_sServerLogMaximumLogArchivesOptions) throws IllegalUserDataException
   {
           this.m_sServerLogMaximumLogArchivesOptions=m_sServerLogMaximumLogArchivesOptions;

   }

   public String getServerLogMaximumLogArchivesOptions()
   {
           return m_sServerLogMaximumLogArchivesOptions;
   }

   /**
    * @return Returns the serverLogArchivePath.
    */
   public String getServerLogArchivePath() {
      return serverLogArchivePath;
   }

   /**
    * @param serverLogArchivePath The serverLogArchivePath to set.
    */
   public void setServerLogArchivePath(String serverLogArchivePath) {
      // A null or empty path makes saveServerLogAttributes write nothing for it.
      this.serverLogArchivePath = serverLogArchivePath;
   }

   public ValueDescriptor[] getConfigurationLogSizeThresholdOptionsList()
   {
     // Default and Unlimited labels for the configuration tool size combo.
     m_vdConfigurationLogSizeThresholdOptions = new ValueDescriptor[2];
     m_vdConfigurationLogSizeThresholdOptions[0] = new ValueDescriptor("ConfigurationLogSizeThreshold", defaultString);
     m_vdConfigurationLogSizeThresholdOptions[1] = new ValueDescriptor("ConfigurationUnlimitedLogThreshold", unlimitedString);
     return m_vdConfigurationLogSizeThresholdOptions;
   }


   public void setConfigurationLogSizeThresholdOptions(String m_sConfigurationLogSizeThresholdOptions) throws IllegalUserDataException
   {
       this.m_sConfigurationLogSizeThresholdOptions=m_sConfigurationLogSizeThresholdOptions;

   }

   public String getConfigurationLogSizeThresholdOptions()
   {
           return m_sConfigurationLogSizeThresholdOptions;
   }

   public ValueDescriptor[] getConfigurationMaximumLogArchivesOptionsList()
   {
     // Default, Unlimited and No archives labels; setConfigurationLogAttributes maps the last two
     // to -1 and 0.
     m_vdConfigurationMaximumLogArchivesOptions = new ValueDescriptor[3];
     m_vdConfigurationMaximumLogArchivesOptions[0] = new ValueDescriptor("ConfigurationMaximumArchives", defaultString);
   	 m_vdConfigurationMaximumLogArchivesOptions[1] = new ValueDescriptor("ConfigurationUnlimitedMaximumArchives", unlimitedString);
   	 m_vdConfigurationMaximumLogArchivesOptions[2] = new ValueDescriptor("ConfigurationNoarchivesMaximumArchives", noArchiveString);

     return m_vdConfigurationMaximumLogArchivesOptions;
   }

   public void setConfigurationMaximumLogArchivesOptions(String m_sConfigurationMaximumLogArchivesOptions) throws IllegalUserDataException
   {
           this.m_sConfigurationMaximumLogArchivesOptions=m_sConfigurationMaximumLogArchivesOptions;

   }

   public String getConfigurationMaximumLogArchivesOptions()
   {
           return m_sConfigurationMaximumLogArchivesOptions;
   }

   /**
    * Obtains the Configuration Log File name.
    *
    * @return The configurationLogFile
    */
   public String getConfigurationLogFile()
   {
      return m_sconfigurationLogFile;
   }

   /**
    * Sets the Configuration Log File Name
    *
    * @param m_sconfigurationLogFile The configurationLogFile
    */
   public void setConfigurationLogFile(String m_sconfigurationLogFile)
   {
      // Trim spaces from the string being passed in.
      if (m_sconfigurationLogFile != null)
	      m_sconfigurationLogFile = m_sconfigurationLogFile.trim();
      // Trimmed like the other file names. saveConfigurationToolAttributes calls compareTo on it
      // whenever CONFTOOLLOG is cached, so it must be non-null then.
      this.m_sconfigurationLogFile=m_sconfigurationLogFile;
   }

   /**
    * Obtains the Configuration Tool Log Size Threshold.
    *
    * @return The configuration tool log size threshold.
    */
   public int getConfigurationToolLogSizeThreshold()
   {
        return this.configurationToolsLogSizeThreshold;
   }

/**
 * Sets the Configuration Tool Log Size Threshold.
 *
 * @param configurationToolsLogSizeThreshold The configuration tool log size threshold.
 */

   public void setConfigurationToolLogSizeThreshold(int configurationToolsLogSizeThreshold)
   {
        // setConfigurationLogAttributes replaces it with 0 for Unlimited.
        this.configurationToolsLogSizeThreshold = configurationToolsLogSizeThreshold;
   }

   /**
    * Obtains the Configuration Tool Maximum Log Archives.
    *
    * @return The configuration tool maximum log archives.
    */
   public int getConfigurationToolMaximumLogArchives()
   {
      return configurationToolsMaximumLogArchives;
   }

   /**
    * Sets the Configuration Tool Maximum Log Archives.
    *
    * @param configurationToolsMaximumLogArchives The configuration tool maximum log archives.
    */
   public void setConfigurationToolMaximumLogArchives(int configurationToolsMaximumLogArchives)
   {
      // setConfigurationLogAttributes sets -1 for Unlimited and 0 for No archives.
      this.configurationToolsMaximumLogArchives = configurationToolsMaximumLogArchives;
   }

   public String getConfigurationToolLogArchivePath()
   {
   	return configurationToolsLogArhivePath;
   }

   public void setConfigurationToolLogArchivePath(String configurationToolsLogArhivePath)
          {
           // Null or empty means saveConfigurationToolAttributes writes no path.
           this.configurationToolsLogArhivePath=configurationToolsLogArhivePath;
          }

   public ValueDescriptor[] getLostAndFoundLogSizeThresholdOptionsList()
          {
            // Default and Unlimited labels for the lost-and-found size combo.
            m_vdLostAndFoundLogSizeThresholdOptions = new ValueDescriptor[2];
            m_vdLostAndFoundLogSizeThresholdOptions[0] = new ValueDescriptor("LostAndFoundLogSizeThreshold", defaultString);
            m_vdLostAndFoundLogSizeThresholdOptions[1] = new ValueDescriptor("LostAndFoundUnlimitedLogThreshold", unlimitedString);
            return m_vdLostAndFoundLogSizeThresholdOptions;
          }


          public void setLostAndFoundLogSizeThresholdOptions(String m_sLostAndFoundLogSizeThresholdOptions) throws IllegalUserDataException
          {
              this.m_sLostAndFoundLogSizeThresholdOptions=m_sLostAndFoundLogSizeThresholdOptions;

          }

          public String getLostAndFoundLogSizeThresholdOptions()
          {
                  return m_sLostAndFoundLogSizeThresholdOptions;
          }

          public ValueDescriptor[] getLostAndFoundMaximumLogArchivesOptionsList()
          {
            // Default, Unlimited and No archives labels; setLostAndFoundAttributes maps the last
            // two to -1 and 0.
            m_vdLostAndFoundMaximumLogArchivesOptions = new ValueDescriptor[3];
            m_vdLostAndFoundMaximumLogArchivesOptions[0] = new ValueDescriptor("LostAndFoundMaximumArchives", defaultString);
           	m_vdLostAndFoundMaximumLogArchivesOptions[1] = new ValueDescriptor("LostAndFoundUnlimitedMaximumArchives", unlimitedString);
           	m_vdLostAndFoundMaximumLogArchivesOptions[2] = new ValueDescriptor("LostAndFoundNoarchivesMaximumArchives", noArchiveString);
       		return m_vdLostAndFoundMaximumLogArchivesOptions;
          }

          public void setLostAndFoundMaximumLogArchivesOptions(String m_sLostAndFoundMaximumLogArchivesOptions) throws IllegalUserDataException
          {
                  this.m_sLostAndFoundMaximumLogArchivesOptions=m_sLostAndFoundMaximumLogArchivesOptions;

          }

          public String getLostAndFoundMaximumLogArchivesOptions()
          {
                  return m_sLostAndFoundMaximumLogArchivesOptions;
          }

   /**
    * Obtains the Lost and Found Log File name.
    *
    * @return The Lost and Found Log File name.
    */
   public String getLostAndFoundLogFile()
   {
      return  m_slostAndFoundLogFile;
   }

   /**
    * Sets the Lost and Found Log File name.
    *
    * @param m_slostAndFoundLogFile The Lost and Found Log File name.
    */
   public void setLostAndFoundLogFile(String m_slostAndFoundLogFile)
   {
      // Trim spaces from the string being passed in.
      if (m_slostAndFoundLogFile != null)
	      m_slostAndFoundLogFile = m_slostAndFoundLogFile.trim();
      // Trimmed. saveLostAndFoundLogAttributes calls compareTo on it whenever LOSTANDFOUNDLOG is
      // cached, so it must be non-null then.
      this.m_slostAndFoundLogFile=m_slostAndFoundLogFile;
   }

   /**
    * Obtains the Lost And Found Log Size Threshold.
    *
    * @return The lost and found log size threshold.
    */
   public int getLostAndFoundLogSizeThreshold()
   {
      return lostAndFoundLogSizeThreshold;
   }

   /**
    * Sets the lost and found log size threshold.
    *
    * @param lostAndFoundLogSizeThreshold The lost and found log size threshold.
    */
   public void setLostAndFoundLogSizeThreshold(int lostAndFoundLogSizeThreshold)
   {
      // setLostAndFoundAttributes replaces it with 0 for Unlimited.
      this.lostAndFoundLogSizeThreshold = lostAndFoundLogSizeThreshold;
   }

   public int getLostAndFoundMaximumLogArchives()
   {
        return lostAndFoundMaximumLogArchives;
   }

   /**
    * Sets the lost and found maximum log archives.
    *
    * @param lostAndFoundMaximumLogArchives The lost and found maximum log archives.
    */
   public void setLostAndFoundMaximumLogArchives(int lostAndFoundMaximumLogArchives)
   {
        // setLostAndFoundAttributes sets -1 for Unlimited and 0 for No archives.
        this.lostAndFoundMaximumLogArchives = lostAndFoundMaximumLogArchives;
   }

   /**
    * Obtains the lost and found log archive path.
    *
    * @return The lost and found log archive path.
    */
   public String getLostAndFoundLogArchivePath()
   {
      return lostAndFoundLogArchivePath;
   }

   /**
    * Sets the lost and found log archive path.
    *
    * @param lostAndFoundLogArchivePath The lost and found log archive path.
    */
   public void setLostAndFoundLogArchivePath(String lostAndFoundLogArchivePath)
   {
      // Also filled from the panel with getValue by setLostAndFoundAttributes; null or empty is
      // never written.
      this.lostAndFoundLogArchivePath = lostAndFoundLogArchivePath;
   }

   /**
    * Obtains the default directory, threshold and maximum log archives values
    */
    private void populateDefaultLogAttributes() {
    	// Reads cn=default under Log Management. Missing values are cached as their defaults,
    	// threshold 0 and archives -1, so afterwards both keys are present and
    	// saveDefaultLogAttributes writes only real changes.
    	searchResultsHash = new Hashtable();
	    objectnode = ldapaccess.initializeObjectNode("cn=default, cn=Log Management, cn=Configuration");
	    // Only the node's first attribute set is used. getResultHash fills searchResultsHash from
	    // it for the getters below.
	    attrConf  = objectnode.getObjectAttributes(0);
	    searchResultsHash = ldapaccess.getResultHash(attrConf, searchResultsHash);


	    if (searchResultsHash.containsKey("ibm-slapdlogsizethreshold")) {
	    	defaultLogSizeThreshold = getIntConfig("ibm-slapdlogsizethreshold");
	    	logAttributes.put("DefaultThreshold", new Integer(defaultLogSizeThreshold));
	    }
	    else
	       logAttributes.put("DefaultThreshold", new Integer(0));

	     if (searchResultsHash.containsKey("ibm-slapdlogmaxarchives")) {
	    	defaultMaximimLogArchives = getIntConfig("ibm-slapdlogmaxarchives");
	    	logAttributes.put("DefaultMaximumLogArchives", new Integer(defaultMaximimLogArchives));
	     }
	     else {
	    	// Example: with no ibm-slapdlogmaxarchives on the server, field and cache both become
	    	// -1, which selects the Unlimited button below.
	    	logAttributes.put("DefaultMaximumLogArchives", new Integer(-1));
	    	defaultMaximimLogArchives = -1;
	     }

	     if (searchResultsHash.containsKey("ibm-slapdlogarchivepath")) {
	    	defaultLogArchivePath =  getStrConfig("ibm-slapdlogarchivepath");
	    	logAttributes.put("DefaultLogArchivePath", defaultLogArchivePath);
	     }

	 // The key was put in both branches above, so only a threshold of 0 takes this branch. A
	 // nonzero threshold leaves the panel's own selection in place.
	 if (!logAttributes.containsKey("DefaultThreshold")||(defaultLogSizeThreshold == 0))  {
		 m_utm.setSelected("DefaultLogPanel.UnlimitedLogThreshold", true);
		 m_utm.setSelected("DefaultLogPanel.DefaultLogSizeThreshold", false);
	 }

	  // 0 selects No archives and -1 selects Unlimited. Any other count leaves the typed-count
	  // button as the panel had it.
	  if (logAttributes.containsKey("DefaultMaximumLogArchives")&&(defaultMaximimLogArchives == 0)) {
	    	m_utm.setSelected("DefaultLogPanel.NoArchives", true);
			m_utm.setSelected("DefaultLogPanel.DefaultMaximumLogArchives", false);
	   }

	  else if(!logAttributes.containsKey("DefaultMaximumLogArchives")||(defaultMaximimLogArchives == -1)) {
		    m_utm.setSelected("DefaultLogPanel.UnlimitedLogArchives", true);
		    m_utm.setSelected("DefaultLogPanel.DefaultMaximumLogArchives", false);
	  }

	  // With no path cached the default-directory button is selected; otherwise the loaded path
	  // stays in the field.
	  if (!logAttributes.containsKey("DefaultLogArchivePath")) {
		    m_utm.setSelected("DefaultLogPanel.DefaultDirectory", true);
		    m_utm.setSelected("DefaultLogPanel.DefaultLogArchivePath", false);

	  }
    }

    /**
     * Obtains the Admin Daemon directory, error log, threshold and maximum log archives values
     */

    private void populateDaemonLogAttributes() {
    	searchResultsHash = new Hashtable();

    	// Version 6 servers keep the file, threshold, archive count and path under cn=Admin,
    	// cn=Log Management; older ones only the file name, as ibm-slapderrorlog on cn=Admin,
    	// cn=Configuration.
    	if (isVersion6OrAbove) {
			objectnode =
			ldapaccess.initializeObjectNode("cn=Admin, cn=Log Management, cn=Configuration");
			attrConf = objectnode.getObjectAttributes(0);
			searchResultsHash = ldapaccess.getResultHash(attrConf, searchResultsHash);

			searchResultsHash.keys();

			if (searchResultsHash.containsKey("ibm-slapdlog")) {
				m_sDaemonLogFile = getStrConfig("ibm-slapdlog");
			   logAttributes.put("DIRADMERRLOG", m_sDaemonLogFile);
			}

			if (searchResultsHash.containsKey("ibm-slapdlogsizethreshold")) {
				daemonLogSizeThreshold = getIntConfig("ibm-slapdlogsizethreshold");
				logAttributes.put("DeamonThreshold", new Integer(daemonLogSizeThreshold));
			}

		    if (searchResultsHash.containsKey("ibm-slapdlogmaxarchives")) {
				daemonMaximumLogArchives = getIntConfig("ibm-slapdlogmaxarchives");
				logAttributes.put("DeamonMaximumLogArchives", new Integer(daemonMaximumLogArchives));
			}

			if (searchResultsHash.containsKey("ibm-slapdlogarchivepath")) {
				daemonLogArchivesPath =  getStrConfig("ibm-slapdlogarchivepath");
				logAttributes.put("DeamonLogArchivePath", daemonLogArchivesPath);
			}

		    // A stored 0 means Unlimited and a missing value means Default. Both select the combo
		    // button and set its label, and the element is refreshed so the panel shows the new
		    // label. A nonzero stored size leaves the typed-size button as the panel had it.
		    if (logAttributes.containsKey("DeamonThreshold")&&(daemonLogSizeThreshold == 0))  {
		    		m_utm.setSelected("AdminDaemonLogPanel.ThresholdOptions", true);
		    		String [] strPath = new String[1];
		    		strPath[0] = "AdminDaemonLogPanel.ThresholdOptions";
		 			// The group selection is set as well as the button, because
		 			// setDaemonLogAttributes reads the group, not the button.
		 			m_utm.setSelectedElementNames("AdminDaemonLogPanel.LogSizeThresholdGroup",strPath);
		    	    setDaemonLogSizeThresholdOptions(unlimitedString);
		    	    m_utm.refreshElement("AdminDaemonLogPanel.DaemonLogSizeThresholdOptions");
		    }

		    else if(!logAttributes.containsKey("DeamonThreshold")){
		    		m_utm.setSelected("AdminDaemonLogPanel.ThresholdOptions", true);
		    		String [] strPath = new String[1];
		    		strPath[0] = "AdminDaemonLogPanel.ThresholdOptions";
		 			m_utm.setSelectedElementNames("AdminDaemonLogPanel.LogSizeThresholdGroup",strPath);
		    		setDaemonLogSizeThresholdOptions(defaultString);
		     	    m_utm.refreshElement("AdminDaemonLogPanel.DaemonLogSizeThresholdOptions");
		    }

		    // 0 maps to No archives and -1 to Unlimited. Any other stored count is left for the
		    // typed field.
		    if (logAttributes.containsKey("DeamonMaximumLogArchives")&&((daemonMaximumLogArchives == 0) || (daemonMaximumLogArchives == -1))) {
		    		m_utm.setSelected("AdminDaemonLogPanel.LogArchiveOptions", true);
		    		String [] strPath = new String[1];
		    		strPath[0] = "AdminDaemonLogPanel.LogArchiveOptions";
		 			m_utm.setSelectedElementNames("AdminDaemonLogPanel.MaximumLogSizeGroup",strPath);
			    	if (daemonMaximumLogArchives == 0)
			    		setDaemonMaximumLogArchivesOptions(noArchiveString);
			    	else if (daemonMaximumLogArchives == -1)
			    		 setDaemonMaximumLogArchivesOptions(unlimitedString);
			    	m_utm.refreshElement("AdminDaemonLogPanel.DaemonMaximumLogArchivesOptions");
		    }

		    else if(!logAttributes.containsKey("DeamonMaximumLogArchives")) {
		    		m_utm.setSelected("AdminDaemonLogPanel.LogArchiveOptions", true);
		    		String [] strPath = new String[1];
		    		strPath[0] = "AdminDaemonLogPanel.LogArchiveOptions";
		 			m_utm.setSelectedElementNames("AdminDaemonLogPanel.MaximumLogSizeGroup",strPath);
		    	    setDaemonMaximumLogArchivesOptions(defaultString);
		      	    m_utm.refreshElement("AdminDaemonLogPanel.DaemonMaximumLogArchivesOptions");
		    }

		    // With no stored path the default-directory button is selected, which
		    // setDaemonLogAttributes later treats as delete if cached.
		    if (!logAttributes.containsKey("DeamonLogArchivePath")) {
			    	m_utm.setSelected("AdminDaemonLogPanel.LogArchivePath", true);
			    	String [] strPath = new String[1];
			    	strPath[0] = "AdminDaemonLogPanel.LogArchivePath";
			    	m_utm.setSelectedElementNames("AdminDaemonLogPanel.LogArchivePathGroup", strPath);
		    }
	    }
	    else {
	    	// Older servers: only the daemon file name is read, and no panel selection is made.
	    	objectnode =
			ldapaccess.initializeObjectNode("cn=Admin, cn=Configuration");
			attrConf = objectnode.getObjectAttributes(0);
			searchResultsHash = ldapaccess.getResultHash(attrConf, searchResultsHash);

			searchResultsHash.keys();

			if (searchResultsHash.containsKey("ibm-slapderrorlog")) {
				m_sDaemonLogFile = getStrConfig("ibm-slapderrorlog");
			   logAttributes.put("DIRADMERRLOG", m_sDaemonLogFile);
			}
	    }
    }


	/*
	 * Populates the objects logAttributes with data from the directory server
	 * about the DaemonAudit log.
	 */
	private void populateDaemonAuditLogAttributes() {
		// Reads the Admin Audit entry. Only the version 6 branch checks for a null attribute set.
		// In that case nothing is loaded and bool_doesExist stays false, so
		// saveDaemonAuditLogAttributes skips the file and enable writes.
		searchResultsHash = new Hashtable();
		if(isVersion6OrAbove){
			objectnode = ldapaccess.initializeObjectNode("cn=Admin Audit, cn=Log Management, cn=Configuration");
			
			attrConf = objectnode.getObjectAttributes(0);
			
			if(attrConf != null ){
				bool_doesExist = true;
			
				searchResultsHash = ldapaccess.getResultHash(attrConf, searchResultsHash);
					
				if (searchResultsHash.containsKey("ibm-audit")) {
					m_bEnableLogging = getBoolConfig("ibm-audit");
					logAttributes.put("DAEAUDITENABLE", new Boolean(m_bEnableLogging));
				}
				// Recorded even when ibm-audit is absent, and then holds m_bEnableLogging's
				// current value, false unless set earlier. A later save writes ibm-audit only if
				// the user changes the checkbox.
				bool_wasEnabled = m_bEnableLogging;
				
				if (searchResultsHash.containsKey("ibm-slapdlog")) {			
					m_sDaemonAuditLogFile = getStrConfig("ibm-slapdlog");
					logAttributes.put("DAELOG", m_sDaemonAuditLogFile);					
				}	
				
				if (searchResultsHash.containsKey("ibm-slapdlogsizethreshold")) {	
					daemonAuditLogSizeThreshold = getIntConfig("ibm-slapdlogsizethreshold");
					logAttributes.put("DaemonAuditLogThreshold", new Integer(daemonAuditLogSizeThreshold));					
				}
				if (searchResultsHash.containsKey("ibm-slapdlogmaxarchives")) {			
					daemonAuditMaximumLogArchives = getIntConfig("ibm-slapdlogmaxarchives");
					logAttributes.put("DaemonAuditMaximumLogArchive", new Integer(daemonAuditMaximumLogArchives));
				}
				if (searchResultsHash.containsKey("ibm-slapdlogarchivepath")) {			
					daemonAuditArchivesPath = getStrConfig("ibm-slapdlogarchivepath");
					logAttributes.put("DaemonAuditLogArchivePath", daemonAuditArchivesPath);
				}
				
				// A threshold of 0 means unlimited
				if (logAttributes.containsKey("DaemonAuditLogThreshold")
						&& daemonAuditLogSizeThreshold == 0) {
					// A stored 0 preselects Unlimited and a missing value preselects Default, the
					// same mapping the set routine reverses.
					m_utm.setSelected(
						"DaemonAuditLogPanel.ThresholdOptions",
						true);
					m_utm.setSelectedElementNames(
						"DaemonAuditLogPanel.LogSizeThresholdGroup",
						new String[] { "DaemonAuditLogPanel.ThresholdOptions" });
					setDaemonAuditLogSizeThresholdOptions(unlimitedString);					
					m_utm.refreshElement("DaemonAuditLogPanel.DaemonAuditLogSizeThresholdOptions");
				} else if (!(logAttributes.containsKey("DaemonAuditLogThreshold"))) {
					m_utm.setSelected(
						"DaemonAuditLogPanel.ThresholdOptions",
						true);
					m_utm.setSelectedElementNames(
						"DaemonAuditLogPanel.LogSizeThresholdGroup",
						new String[] { "DaemonAuditLogPanel.ThresholdOptions" });
					setDaemonAuditLogSizeThresholdOptions(defaultString);
					m_utm.refreshElement("DaemonAuditLogPanel.DaemonAuditLogSizeThresholdOptions");
				}
				// 0 archives means no archiving, -1 means unlimited
				if (logAttributes.containsKey("DaemonAuditMaximumLogArchive")
						&& (daemonAuditMaximumLogArchives == 0
							|| daemonAuditMaximumLogArchives == -1)) {
					// 0 preselects No archives and -1 Unlimited; a missing count preselects
					// Default.
					m_utm.setSelected(
						"DaemonAuditLogPanel.LogArchiveOptions",
						true);
					m_utm.setSelectedElementNames(
						"DaemonAuditLogPanel.MaximumLogSizeGroup",
						new String[] { "DaemonAuditLogPanel.LogArchiveOptions" });
					if (daemonAuditMaximumLogArchives == 0) {
						setDaemonAuditMaximumLogArchivesOptions(noArchiveString);
					} else if (daemonAuditMaximumLogArchives == -1) {
						setDaemonAuditMaximumLogArchivesOptions(unlimitedString);
					}
					m_utm.refreshElement("DaemonAuditLogPanel.DaemonAuditMaximumLogArchivesOptions");
				} else if (!logAttributes.containsKey("DaemonAuditMaximumLogArchive")) {
					m_utm.setSelected(
						"DaemonAuditLogPanel.LogArchiveOptions",
						true);
					m_utm.setSelectedElementNames(
						"DaemonAuditLogPanel.MaximumLogSizeGroup",
						new String[] { "DaemonAuditLogPanel.LogArchiveOptions" });
					setDaemonAuditMaximumLogArchivesOptions(defaultString);
					m_utm.refreshElement("DaemonAuditLogPanel.DaemonAuditMaximumLogArchivesOptions");
				}
				
								
				// With no stored path the default-directory button is selected.
				if (!logAttributes.containsKey("DaemonAuditLogArchivePath")) {
					m_utm.setSelected("DaemonAuditLogPanel.LogArchivePath", true);
					m_utm.setSelectedElementNames(
						"DaemonAuditLogPanel.LogArchivePathGroup",
						new String[] { "DaemonAuditLogPanel.LogArchivePath" });
				}				
			}
		}
		else{
			// Older servers keep only the enable flag and the file name (ibm-auditlog) for the
			// daemon audit log, and no panel selections are made here.
			objectnode = ldapaccess.initializeObjectNode("cn=Admin Audit, cn=Configuration");
			
			attrConf = objectnode.getObjectAttributes(0);
			
			searchResultsHash = ldapaccess.getResultHash(attrConf, searchResultsHash);
					
				if (searchResultsHash.containsKey("ibm-audit")) {
					m_bEnableLogging = getBoolConfig("ibm-audit");
					logAttributes.put("DAEAUDITENABLE", new Boolean(m_bEnableLogging));
				}
				bool_wasEnabled = m_bEnableLogging;
				
				if (searchResultsHash.containsKey("ibm-auditlog")) {
					m_sDaemonAuditLogFile = getStrConfig("ibm-auditlog");
					logAttributes.put("DAELOG", m_sDaemonAuditLogFile);					
				}				
		}
	}

	/*
	 * Populates the objects logAttributes with data from the directory server
	 * about the standard audit log.
	 */
	private void populateAuditLogAttributes() {
		// Reads the audit log entry. Every operation flag gets a cache entry, true or false, so
		// the save writes a flag only when its checkbox differs, and an absent attribute counts as
		// false.
		searchResultsHash = new Hashtable();
		if(isVersion6OrAbove){
			String strTemp = null;
			objectnode = ldapaccess.initializeObjectNode("cn=Audit, cn=Log Management, cn=Configuration");
			
			attrConf = objectnode.getObjectAttributes(0);
			
			
			
			searchResultsHash = ldapaccess.getResultHash(attrConf, searchResultsHash);
			
			// When ibm-audit is absent, m_bEnableAuditLoging keeps its current value while the
			// cache says false, so a save writes the flag only if that value is true.
			if (searchResultsHash.containsKey("ibm-audit")) {
				m_bEnableAuditLoging = getBoolConfig("ibm-audit");
				logAttributes.put("AUDIT_ENABLE", new Boolean(m_bEnableAuditLoging));
			}else{
				logAttributes.put("AUDIT_ENABLE", new Boolean(false));
			}
			
			if (searchResultsHash.containsKey("ibm-auditbind")) {
				boolBind = getBoolConfig("ibm-auditbind");
				logAttributes.put("AUDIT_BIND", new Boolean(boolBind));
			}else{
				logAttributes.put("AUDIT_BIND", new Boolean(false));
			}
			
			if (searchResultsHash.containsKey("ibm-auditunbind")) {
				boolUnbind = getBoolConfig("ibm-auditunbind");
				logAttributes.put("AUDIT_UNBIND", new Boolean(boolUnbind));
			}else{
				logAttributes.put("AUDIT_UNBIND", new Boolean(false));
			}
			
			if (searchResultsHash.containsKey("ibm-auditsearch")) {
				boolSearch = getBoolConfig("ibm-auditsearch");
				logAttributes.put("AUDIT_SEARCH", new Boolean(boolSearch));
			}else{
				logAttributes.put("AUDIT_SEARCH", new Boolean(false));
			}
			
			
			if (searchResultsHash.containsKey("ibm-auditadd")) {
				boolAdd = getBoolConfig("ibm-auditadd");
				logAttributes.put("AUDIT_ADD", new Boolean(boolAdd));
			}else{
				logAttributes.put("AUDIT_ADD", new Boolean(false));
			}
			
			if (searchResultsHash.containsKey("ibm-auditmodify")) {
				boolModify = getBoolConfig("ibm-auditmodify");
				logAttributes.put("AUDIT_MODIFY", new Boolean(boolModify));
			}else{
				logAttributes.put("AUDIT_MODIFY", new Boolean(false));
			}
			
			
			if (searchResultsHash.containsKey("ibm-auditdelete")) {
				boolDelete = getBoolConfig("ibm-auditdelete");
				logAttributes.put("AUDIT_DELETE", new Boolean(boolDelete));
			}else{
				logAttributes.put("AUDIT_DELETE", new Boolean(false));
			}
			
			if (searchResultsHash.containsKey("ibm-auditmodifydn")) {
				boolModRDN = getBoolConfig("ibm-auditmodifydn");
				logAttributes.put("AUDIT_MODDN", new Boolean(boolModRDN));
			}else{
				logAttributes.put("AUDIT_MODDN", new Boolean(false));
			}
			
			if (searchResultsHash.containsKey("ibm-auditextopevent")) {
				boolEventNotification = getBoolConfig("ibm-auditextopevent");
				logAttributes.put("AUDIT_OPEVENT", new Boolean(boolEventNotification));
			}else{
				logAttributes.put("AUDIT_OPEVENT", new Boolean(false));
			}
			if (searchResultsHash.containsKey("ibm-auditextop")) {
				boolExOperation = getBoolConfig("ibm-auditextop");
				logAttributes.put("AUDIT_EXOP", new Boolean(boolExOperation));
			}else{
				logAttributes.put("AUDIT_EXOP", new Boolean(false));
			}
			
			// The compare and group flags are read on version 6 servers only. The older branch
			// neither caches nor, in saveAuditLogAttributes, writes them.
			if (searchResultsHash.containsKey("ibm-auditcompare")) {
				boolCompare = getBoolConfig("ibm-auditcompare");
				logAttributes.put("AUDIT_COMPARE", new Boolean(boolCompare));
			}else{
				logAttributes.put("AUDIT_COMPARE", new Boolean(false));
			}
			
			if (searchResultsHash.containsKey("ibm-auditgroupsongroupcontrol")) {
				boolGroupControl = getBoolConfig("ibm-auditgroupsongroupcontrol");
				logAttributes.put("AUDIT_GRPCTL", new Boolean(boolGroupControl));
			}else{
				logAttributes.put("AUDIT_GRPCTL", new Boolean(false));
			}
			
			if (searchResultsHash.containsKey("ibm-auditattributesongroupevalop")) {
				boolGroupEvalExOp = getBoolConfig("ibm-auditattributesongroupevalop");
				logAttributes.put("AUDIT_GRPEXOP", new Boolean(boolGroupEvalExOp));
			}else{
				logAttributes.put("AUDIT_GRPEXOP", new Boolean(false));
			}
			
			// A non-numeric ibm-auditversion throws NumberFormatException out of this method and
			// through initBean, which catches only LogException. Example: "2" sets the current
			// version to 2 and caches the text "2".
			if (searchResultsHash.containsKey("ibm-auditversion")) {
				strTemp = getStrConfig("ibm-auditversion");
				dCurrentAuditVersion = Integer.parseInt(strTemp);
				logAttributes.put("AUDIT_VERSION", strTemp);
			}
			
			// The failed-only flag picks the audit level button: "true" in any case selects
			// Failed, anything else Others. new Boolean(String) is true only for "true" ignoring
			// case, which matches that test.
			if (searchResultsHash.containsKey("ibm-auditfailedoponly")) {
				strSelection = getStrConfig("ibm-auditfailedoponly");
				logAttributes.put("AUDIT_FAILEDOP", new Boolean(strSelection));
				if (strSelection.equalsIgnoreCase("true")) {
					strAuditLogLevelSelection[0] = "AuditLogPanel.Failed";
				} else {
					strAuditLogLevelSelection[0] = "AuditLogPanel.Others";
				}
			}else{
				// On version 6 servers a missing flag selects Others but leaves AUDIT_FAILEDOP
				// uncached, so the next save writes ibm-auditfailedoponly.
				strAuditLogLevelSelection[0] = "AuditLogPanel.Others";
			}

			if (searchResultsHash.containsKey("ibm-slapdlog")) {
				strAuditLogFile = getStrConfig("ibm-slapdlog");
				logAttributes.put("AUDIT_LOG", strAuditLogFile);
			}

			// Threshold, archive count and path are cached only when present, so
			// setAuditLogAttributes adds a missing one and saveAuditLogAttributes replaces a
			// changed one.
			if (searchResultsHash.containsKey("ibm-slapdlogsizethreshold")) {
				auditLogSizeThreshold = getIntConfig("ibm-slapdlogsizethreshold");
				logAttributes.put("AuditLogThreshold", new Integer(auditLogSizeThreshold));				
			}


			if (searchResultsHash.containsKey("ibm-slapdlogmaxarchives")) {
				auditMaximumLogArchives = getIntConfig("ibm-slapdlogmaxarchives");				
				logAttributes.put("AuditMaximumLogArchive", new Integer(auditMaximumLogArchives));
			}

			if (searchResultsHash.containsKey("ibm-slapdlogarchivepath")) {
				auditLogArchivePath = getStrConfig("ibm-slapdlogarchivepath");				
				logAttributes.put("AuditLogArchivePath", auditLogArchivePath);
			}

			// A threshold of 0 means unlimited
			if (logAttributes.containsKey("AuditLogThreshold")
					&& auditLogSizeThreshold == 0) {
				// A stored 0 preselects Unlimited and a missing value preselects Default.
				m_utm.setSelected(
					"AuditLogPanel.ThresholdOptions",
					true);
				m_utm.setSelectedElementNames(
					"AuditLogPanel.LogSizeThresholdGroup",
					new String[] { "AuditLogPanel.ThresholdOptions" });
				setAuditLogSizeThresholdOptions(unlimitedString);					
				m_utm.refreshElement("AuditLogPanel.AuditLogSizeThresholdOptions");
			} else if (!(logAttributes.containsKey("AuditLogThreshold"))) {
				m_utm.setSelected(
					"AuditLogPanel.ThresholdOptions",
					true);
				m_utm.setSelectedElementNames(
					"AuditLogPanel.LogSizeThresholdGroup",
					new String[] { "AuditLogPanel.ThresholdOptions" });
				setAuditLogSizeThresholdOptions(defaultString);
				m_utm.refreshElement("AuditLogPanel.AuditLogSizeThresholdOptions");
			}


			// 0 archives means no archiving, -1 means unlimited
			if (logAttributes.containsKey("AuditMaximumLogArchive")
					&& (auditMaximumLogArchives == 0
						|| auditMaximumLogArchives == -1)) {
				m_utm.setSelected(
					"AuditLogPanel.LogArchiveOptions",
					true);
				m_utm.setSelectedElementNames(
					"AuditLogPanel.MaximumLogSizeGroup",
					new String[] { "AuditLogPanel.LogArchiveOptions" });
				if (auditMaximumLogArchives == 0) {
					setAuditLogMaximumLogArchivesOptions(noArchiveString);
				} else if (auditMaximumLogArchives == -1) {
					setAuditLogMaximumLogArchivesOptions(unlimitedString);
				}
				m_utm.refreshElement("AuditLogPanel.AuditLogMaximumLogArchivesOptions");
			} else if (!logAttributes.containsKey("AuditMaximumLogArchive")) {
				m_utm.setSelected(
					"AuditLogPanel.LogArchiveOptions",
					true);
				m_utm.setSelectedElementNames(
					"AuditLogPanel.MaximumLogSizeGroup",
					new String[] { "AuditLogPanel.LogArchiveOptions" });
				setAuditLogMaximumLogArchivesOptions(defaultString);
				m_utm.refreshElement("AuditLogPanel.AuditLogMaximumLogArchivesOptions");
			}
			
			// With no stored path the default-directory button is selected.
			if (!logAttributes.containsKey("AuditLogArchivePath")) {
				m_utm.setSelected("AuditLogPanel.LogArchivePath", true);
				m_utm.setSelectedElementNames(
					"AuditLogPanel.LogArchivePathGroup",
					new String[] { "AuditLogPanel.LogArchivePath" });
			}
		}else{
			String strTemp = null;
			// Older servers keep every audit setting on cn=audit, cn=Configuration and the file
			// name as ibm-auditlog, with no size, archive or path settings.
			objectnode = ldapaccess.initializeObjectNode("cn=audit, cn=Configuration");
			
			attrConf = objectnode.getObjectAttributes(0);
			
			searchResultsHash = ldapaccess.getResultHash(attrConf, searchResultsHash);
			
			if (searchResultsHash.containsKey("ibm-audit")) {
				m_bEnableAuditLoging = getBoolConfig("ibm-audit");
				logAttributes.put("AUDIT_ENABLE", new Boolean(m_bEnableAuditLoging));
			}else{
				logAttributes.put("AUDIT_ENABLE", new Boolean(false));
			}
			
			if (searchResultsHash.containsKey("ibm-auditbind")) {
				boolBind = getBoolConfig("ibm-auditbind");
				logAttributes.put("AUDIT_BIND", new Boolean(boolBind));
			}else{
				logAttributes.put("AUDIT_BIND", new Boolean(false));
			}
			
			if (searchResultsHash.containsKey("ibm-auditunbind")) {
				boolUnbind = getBoolConfig("ibm-auditunbind");
				logAttributes.put("AUDIT_UNBIND", new Boolean(boolUnbind));
			}else{
				logAttributes.put("AUDIT_UNBIND", new Boolean(false));
			}
			
			if (searchResultsHash.containsKey("ibm-auditsearch")) {
				boolSearch = getBoolConfig("ibm-auditsearch");
				logAttributes.put("AUDIT_SEARCH", new Boolean(boolSearch));
			}else{
				logAttributes.put("AUDIT_SEARCH", new Boolean(false));
			}
			
			
			if (searchResultsHash.containsKey("ibm-auditadd")) {
				boolAdd = getBoolConfig("ibm-auditadd");
				logAttributes.put("AUDIT_ADD", new Boolean(boolAdd));
			}else{
				logAttributes.put("AUDIT_ADD", new Boolean(false));
			}
			
			if (searchResultsHash.containsKey("ibm-auditmodify")) {
				boolModify = getBoolConfig("ibm-auditmodify");
				logAttributes.put("AUDIT_MODIFY", new Boolean(boolModify));
			}else{
				logAttributes.put("AUDIT_MODIFY", new Boolean(false));
			}
			
			
			if (searchResultsHash.containsKey("ibm-auditdelete")) {
				boolDelete = getBoolConfig("ibm-auditdelete");
				logAttributes.put("AUDIT_DELETE", new Boolean(boolDelete));
			}else{
				logAttributes.put("AUDIT_DELETE", new Boolean(false));
			}
			
			if (searchResultsHash.containsKey("ibm-auditmodifydn")) {
				boolModRDN = getBoolConfig("ibm-auditmodifydn");
				logAttributes.put("AUDIT_MODDN", new Boolean(boolModRDN));
			}else{
				logAttributes.put("AUDIT_MODDN", new Boolean(false));
			}
			
			if (searchResultsHash.containsKey("ibm-auditextopevent")) {
				boolEventNotification = getBoolConfig("ibm-auditextopevent");
				logAttributes.put("AUDIT_OPEVENT", new Boolean(boolEventNotification));
			}else{
				logAttributes.put("AUDIT_OPEVENT", new Boolean(false));
			}

			if (searchResultsHash.containsKey("ibm-auditextop")) {
				boolExOperation = getBoolConfig("ibm-auditextop");
				logAttributes.put("AUDIT_EXOP", new Boolean(boolExOperation));
			}else{
				logAttributes.put("AUDIT_EXOP", new Boolean(false));
			}

			if (searchResultsHash.containsKey("ibm-auditversion")) {
				strTemp = getStrConfig("ibm-auditversion");
				dCurrentAuditVersion = Integer.parseInt(strTemp);
				logAttributes.put("AUDIT_VERSION", strTemp);
			}

			if (searchResultsHash.containsKey("ibm-auditfailedoponly")) {
				strSelection = getStrConfig("ibm-auditfailedoponly");
				logAttributes.put("AUDIT_FAILEDOP", new Boolean(strSelection));
				if (strSelection.equalsIgnoreCase("true")) {
					strAuditLogLevelSelection[0] = "AuditLogPanel.Failed";
				} else {
					strAuditLogLevelSelection[0] = "AuditLogPanel.Others";
				}
			}else{
				// On older servers a missing flag is cached as false, so the save writes it only
				// when the Failed level is chosen.
				logAttributes.put("AUDIT_FAILEDOP", new Boolean(false));
			}

			if (searchResultsHash.containsKey("ibm-auditlog")) {
				strAuditLogFile = getStrConfig("ibm-auditlog");
			}
			// This is stored even when ibm-auditlog is absent, as long as strAuditLogFile is
			// non-null from this or an earlier load. Hashtable rejects null values.
			if (strAuditLogFile != null)
				logAttributes.put("AUDIT_LOG", strAuditLogFile);
		}
	}


	private void populateBulkloadAttributes()
	{
		/*
		   Populate bulkload log config entries only. Retrieve the
		   log configuration entries associated with this log from
		   LDAP. Update task panels and bean accordingly; attributes
		   that were not found get their default option selected.
	    */
		searchResultsHash = new Hashtable();
		// Version 6 servers keep the bulkload file, threshold, archive count and path under
		// cn=Bulkload, cn=Log Management.
		if(isVersion6OrAbove)
		{
			objectnode = ldapaccess.initializeObjectNode("cn=Bulkload, cn=Log Management, cn=Configuration");
			attrConf = objectnode.getObjectAttributes(0);
			searchResultsHash = ldapaccess.getResultHash(attrConf, searchResultsHash);

			if (searchResultsHash.containsKey("ibm-slapdlog"))
			{
				m_sBulkloadLogFile = getStrConfig("ibm-slapdlog");
				logAttributes.put("BLKLOG", m_sBulkloadLogFile);
			}
			if (searchResultsHash.containsKey("ibm-slapdlogsizethreshold"))
			{
				bulkloadLogSizeThreshold = getIntConfig("ibm-slapdlogsizethreshold");
				logAttributes.put("BulkloadLogThreshold", new Integer(bulkloadLogSizeThreshold));
			}
			if(searchResultsHash.containsKey("ibm-slapdlogmaxarchives"))
			{
				bulkloadMaximumLogArchives = getIntConfig("ibm-slapdlogmaxarchives");
				logAttributes.put("BulkloadMaximumLogArchive", new Integer (bulkloadMaximumLogArchives));
			}
			if(searchResultsHash.containsKey("ibm-slapdlogarchivepath"))
			{
				bulkloadLogArchivePath = getStrConfig("ibm-slapdlogarchivepath");
				logAttributes.put("BulkloadLogArchivePath", bulkloadLogArchivePath);
			}

			// A threshold of 0 means unlimited
			if (logAttributes.containsKey("BulkloadLogThreshold") && bulkloadLogSizeThreshold == 0)
			{
				// A stored 0 preselects Unlimited; a missing threshold, in the next branch,
				// preselects Default.
				m_utm.setSelected("BulkLoadLogPanel.ThresholdOptions", true);
				String[] selection = {"BulkLoadLogPanel.ThresholdOptions"};
				m_utm.setSelectedElementNames("BulkLoadLogPanel.LogSizeThresholdGroup", selection);
				setBulkloadLogSizeThresholdOptions(unlimitedString);
				m_utm.refreshElement("BulkLoadLogPanel.BulkloadLogSizeThresholdOptions");
			}
			else if (!logAttributes.containsKey("BulkloadLogThreshold"))
			{
				m_utm.setSelected("BulkLoadLogPanel.ThresholdOptions", true);
				String[] selection = {"BulkLoadLogPanel.ThresholdOptions"};
				m_utm.setSelectedElementNames("BulkLoadLogPanel.LogSizeThresholdGroup", selection);
				setBulkloadLogSizeThresholdOptions(defaultString);
				m_utm.refreshElement("BulkLoadLogPanel.BulkloadLogSizeThresholdOptions");
			}

			// 0 archives means no archiving, -1 means unlimited
			if (logAttributes.containsKey("BulkloadMaximumLogArchive") &&
			   (bulkloadMaximumLogArchives == 0 || bulkloadMaximumLogArchives == -1))
			{
				// 0 preselects No archives and -1 Unlimited; a missing count preselects Default.
				m_utm.setSelected("BulkLoadLogPanel.LogArchiveOptions", true);
				String[] selection = {"BulkLoadLogPanel.LogArchiveOptions"};
				m_utm.setSelectedElementNames("BulkLoadLogPanel.MaximumLogSizeGroup", selection);
				if (bulkloadMaximumLogArchives == 0)
					setBulkloadMaximumLogArchivesOptions(noArchiveString);
				else if (bulkloadMaximumLogArchives == -1)
					setBulkloadMaximumLogArchivesOptions(unlimitedString);
				m_utm.refreshElement("BulkLoadLogPanel.BulkloadMaximumLogArchivesOptions");
			}
			else if (!logAttributes.containsKey("BulkloadMaximumLogArchive"))
			{
				m_utm.setSelected("BulkLoadLogPanel.LogArchiveOptions", true);
				String[] selection = {"BulkLoadLogPanel.LogArchiveOptions"};
				m_utm.setSelectedElementNames("BulkLoadLogPanel.MaximumLogSizeGroup", selection);
				setBulkloadMaximumLogArchivesOptions(defaultString);
				m_utm.refreshElement("BulkLoadLogPanel.BulkloadMaximumLogArchivesOptions");
			}

			// With no stored path the default-directory button is selected.
			if(!logAttributes.containsKey("BulkloadLogArchivePath"))
			{
				m_utm.setSelected("BulkLoadLogPanel.LogArchivePath", true);
				String[] selection = {"BulkLoadLogPanel.LogArchivePath"};
				m_utm.setSelectedElementNames("BulkLoadLogPanel.LogArchivePathGroup", selection);
			}
		}
		else   //  Old version, directory version < 6.0
		{
			// Older servers hold the bulkload error file as ibm-slapdbulkloaderrors on the RDBM
			// backend entry, the same entry the CLI error file is read from.
			objectnode = ldapaccess.initializeObjectNode("cn=Directory, cn=RDBM Backends, cn=IBM Directory, cn=Schemas, cn=Configuration");
			attrConf = objectnode.getObjectAttributes(0);
			searchResultsHash = ldapaccess.getResultHash(attrConf, searchResultsHash);

			if (searchResultsHash.containsKey("ibm-slapdbulkloaderrors"))
			{
				m_sBulkloadLogFile = getStrConfig("ibm-slapdbulkloaderrors");
				logAttributes.put("BLKLOG", m_sBulkloadLogFile);
			}
		}
	}

	private void populateDB2LogAttributes()
	{
			/*
			   Populate DB2 log config entries only. Retrieve the
			   log configuration entries associated with this log from
			   LDAP. Update task panels and bean accordingly; attributes
			   that were not found get their default option selected.
		    */
			searchResultsHash = new Hashtable();
			// Version 6 servers keep the DB2 CLI log file, threshold, archive count and path under
			// cn=DB2CLI, cn=Log Management.
			if(isVersion6OrAbove)
			{
				objectnode = ldapaccess.initializeObjectNode("cn=DB2CLI, cn=Log Management, cn=Configuration");
				attrConf = objectnode.getObjectAttributes(0);
				searchResultsHash = ldapaccess.getResultHash(attrConf, searchResultsHash);

				if (searchResultsHash.containsKey("ibm-slapdlog"))
				{
					m_sCLIErrLogFile = getStrConfig("ibm-slapdlog");
					logAttributes.put("DB2LOG", m_sCLIErrLogFile);
				}
				if (searchResultsHash.containsKey("ibm-slapdlogsizethreshold"))
				{
					db2LogSizeThreshold = getIntConfig("ibm-slapdlogsizethreshold");
					logAttributes.put("DB2LogThreshold", new Integer(db2LogSizeThreshold));
				}
				if(searchResultsHash.containsKey("ibm-slapdlogmaxarchives"))
				{
					db2MaximumLogArchives = getIntConfig("ibm-slapdlogmaxarchives");
					logAttributes.put("DB2MaximumLogArchive", new Integer(db2MaximumLogArchives));
				}
				if(searchResultsHash.containsKey("ibm-slapdlogarchivepath"))
				{
					db2LogArchivePath = getStrConfig("ibm-slapdlogarchivepath");
					logAttributes.put("DB2LogArchivePath", db2LogArchivePath);
				}

				// A stored 0 preselects Unlimited and a missing threshold Default.
				if (logAttributes.containsKey("DB2LogThreshold") && db2LogSizeThreshold == 0)
				{
					m_utm.setSelected("DB2LogPanel.ThresholdOptions", true);
					String[] selection = {"DB2LogPanel.ThresholdOptions"};
					m_utm.setSelectedElementNames("DB2LogPanel.LogSizeThresholdGroup", selection);
					setDB2LogSizeThresholdOptions(unlimitedString);
					m_utm.refreshElement("DB2LogPanel.DB2LogSizeThresholdOptions");
				}
				else if (!logAttributes.containsKey("DB2LogThreshold"))
				{
					m_utm.setSelected("DB2LogPanel.ThresholdOptions", true);
					String[] selection = {"DB2LogPanel.ThresholdOptions"};
					m_utm.setSelectedElementNames("DB2LogPanel.LogSizeThresholdGroup", selection);
					setDB2LogSizeThresholdOptions(defaultString);
					m_utm.refreshElement("DB2LogPanel.DB2LogSizeThresholdOptions");
				}

				// 0 preselects No archives and -1 Unlimited; a missing count preselects Default.
				if (logAttributes.containsKey("DB2MaximumLogArchive") &&
				   (db2MaximumLogArchives == 0 || db2MaximumLogArchives == -1))
				{
					m_utm.setSelected("DB2LogPanel.LogArchiveOptions", true);
					String[] selection = {"DB2LogPanel.LogArchiveOptions"};
					m_utm.setSelectedElementNames("DB2LogPanel.MaximumLogSizeGroup", selection);
					if (db2MaximumLogArchives == 0)
						setDB2MaximumLogArchivesOptions(noArchiveString);
					else if (db2MaximumLogArchives == -1)
						setDB2MaximumLogArchivesOptions(unlimitedString);
					m_utm.refreshElement("DB2LogPanel.DB2MaximumLogArchivesOptions");
				}
				else if (!logAttributes.containsKey("DB2MaximumLogArchive"))
				{
					m_utm.setSelected("DB2LogPanel.LogArchiveOptions", true);
					String[] selection = {"DB2LogPanel.LogArchiveOptions"};
					m_utm.setSelectedElementNames("DB2LogPanel.MaximumLogSizeGroup", selection);
					setDB2MaximumLogArchivesOptions(defaultString);
					m_utm.refreshElement("DB2LogPanel.DB2MaximumLogArchivesOptions");
				}

				if(!logAttributes.containsKey("DB2LogArchivePath"))
				{
					m_utm.setSelected("DB2LogPanel.LogArchivePath", true);
					String[] selection = {"DB2LogPanel.LogArchivePath"};
					m_utm.setSelectedElementNames("DB2LogPanel.LogArchivePathGroup", selection);
				}
			}
			else    // Old Version, directory version < 6.0
			{
				// Older servers hold only the CLI error file, as ibm-slapdclierrors.
				objectnode = ldapaccess.initializeObjectNode("cn=Directory, cn=RDBM Backends, cn=IBM Directory, cn=Schemas, cn=Configuration");
				attrConf = objectnode.getObjectAttributes(0);
				searchResultsHash = ldapaccess.getResultHash(attrConf, searchResultsHash);

				if (searchResultsHash.containsKey("ibm-slapdclierrors"))
				{
					m_sCLIErrLogFile = getStrConfig("ibm-slapdclierrors");
					logAttributes.put("DB2LOG", m_sCLIErrLogFile);
				}
			}
	}

	private void populateServerLogAttributes()
	{
			/*
			   Populate server log config entries only. Retrieve the
			   log configuration entries associated with this log from
			   LDAP. Update task panels and bean accordingly; attributes
			   that were not found get their default option selected.
		    */
			searchResultsHash = new Hashtable();
			// Version 6 servers keep the server log file, level letter, threshold, archive count
			// and path under cn=ibmslapd, cn=Log Management.
			if(isVersion6OrAbove)
			{
				objectnode = ldapaccess.initializeObjectNode("cn=ibmslapd, cn=Log Management, cn=Configuration");
				attrConf = objectnode.getObjectAttributes(0);
				searchResultsHash = ldapaccess.getResultHash(attrConf, searchResultsHash);

				if (searchResultsHash.containsKey("ibm-slapdlog"))
				{
					strErrLogFile = getStrConfig("ibm-slapdlog");
					logAttributes.put("SRVERRLOG", strErrLogFile);
				}
				if (searchResultsHash.containsKey("ibm-slapdlogoptions"))
				{
					strSelection = getStrConfig("ibm-slapdlogoptions");
					logAttributes.put("SRVERRLOGLEVEL", strSelection);

					// Level letters map to buttons: l is low, m medium, and anything else, h
					// included, high, ignoring case.
					if (strSelection.equalsIgnoreCase("l"))
						strErrLogLevelSelection[0] =  "ServerLogPanel.optLow";
					else if (strSelection.equalsIgnoreCase("m"))
						strErrLogLevelSelection[0] =  "ServerLogPanel.optMedium";
					else
						strErrLogLevelSelection[0] =  "ServerLogPanel.optHigh";
				}
				if (searchResultsHash.containsKey("ibm-slapdlogsizethreshold"))
				{
					serverLogSizeThreshold = getIntConfig("ibm-slapdlogsizethreshold");
					logAttributes.put("ServerLogThreshold", new Integer(serverLogSizeThreshold));
				}
				if(searchResultsHash.containsKey("ibm-slapdlogmaxarchives"))
				{
					serverMaximumLogArchives = getIntConfig("ibm-slapdlogmaxarchives");
					logAttributes.put("ServerLogMaximumLogArchive", new Integer(serverMaximumLogArchives));
				}
				if(searchResultsHash.containsKey("ibm-slapdlogarchivepath"))
				{
					serverLogArchivePath = getStrConfig("ibm-slapdlogarchivepath");
					logAttributes.put("ServerLogArchivePath", serverLogArchivePath);
				}
				// A stored 0 preselects Unlimited and a missing threshold Default.
				if (logAttributes.containsKey("ServerLogThreshold") && serverLogSizeThreshold == 0)
				{
					m_utm.setSelected("ServerLogPanel.ThresholdOptions", true);
					String[] selection = {"ServerLogPanel.ThresholdOptions"};
					m_utm.setSelectedElementNames("ServerLogPanel.LogSizeThresholdGroup", selection);
					setServerLogSizeThresholdOptions(unlimitedString);
					m_utm.refreshElement("ServerLogPanel.ServerLogSizeThresholdOptions");
				}
				else if (!logAttributes.containsKey("ServerLogThreshold"))
				{
					m_utm.setSelected("ServerLogPanel.ThresholdOptions", true);
					String[] selection = {"ServerLogPanel.ThresholdOptions"};
					m_utm.setSelectedElementNames("ServerLogPanel.LogSizeThresholdGroup", selection);
					setServerLogSizeThresholdOptions(defaultString);
					m_utm.refreshElement("ServerLogPanel.ServerLogSizeThresholdOptions");
				}

				// 0 preselects No archives and -1 Unlimited; a missing count preselects Default.
				if (logAttributes.containsKey("ServerLogMaximumLogArchive") &&
				   (serverMaximumLogArchives == 0 || serverMaximumLogArchives == -1))
				{
					m_utm.setSelected("ServerLogPanel.LogArchiveOptions", true);
					String[] selection = {"ServerLogPanel.LogArchiveOptions"};
					m_utm.setSelectedElementNames("ServerLogPanel.MaximumLogSizeGroup", selection);
					if (serverMaximumLogArchives == 0)
						setServerLogMaximumLogArchivesOptions(noArchiveString);
					else if (serverMaximumLogArchives == -1)
						setServerLogMaximumLogArchivesOptions(unlimitedString);
					m_utm.refreshElement("ServerLogPanel.ServerLogMaximumLogArchivesOptions");
				}
				else if (!logAttributes.containsKey("ServerLogMaximumLogArchive"))
				{
					m_utm.setSelected("ServerLogPanel.LogArchiveOptions", true);
					String[] selection = {"ServerLogPanel.LogArchiveOptions"};
					m_utm.setSelectedElementNames("ServerLogPanel.MaximumLogSizeGroup", selection);
					setServerLogMaximumLogArchivesOptions(defaultString);
					m_utm.refreshElement("ServerLogPanel.ServerLogMaximumLogArchivesOptions");
				}

				if(!logAttributes.containsKey("ServerLogArchivePath"))
				{
					m_utm.setSelected("ServerLogPanel.LogArchivePath", true);
					String[] selection = {"ServerLogPanel.LogArchivePath"};
					m_utm.setSelectedElementNames("ServerLogPanel.LogArchivePathGroup", selection);
				}
			}
			else    // Old Version, directory version < 6.0
			{
				// Older servers keep the error log file and syslog level on cn=Configuration
				// itself.
				objectnode = ldapaccess.initializeObjectNode("cn=Configuration");
				attrConf = objectnode.getObjectAttributes(0);
				searchResultsHash = ldapaccess.getResultHash(attrConf, searchResultsHash);

				if (searchResultsHash.containsKey("ibm-slapderrorlog"))
				{
					strErrLogFile = getStrConfig("ibm-slapderrorlog");
					logAttributes.put("SRVERRLOG", strErrLogFile);
				}
				if (searchResultsHash.containsKey("ibm-slapdsysloglevel"))
				{
					strSelection = getStrConfig("ibm-slapdsysloglevel");
					logAttributes.put("SRVERRLOGLEVEL", strSelection);
					// Older servers map h to high, m to medium and anything else to low. Example:
					// a stored "x" selects high on version 6 servers but low here.
					if (strSelection.equalsIgnoreCase("h"))
					{
						strErrLogLevelSelection[0] =  "ServerLogPanel.optHigh";
					}
					else if (strSelection.equalsIgnoreCase("m"))
					{
						strErrLogLevelSelection[0] =  "ServerLogPanel.optMedium";
					}
					else
					{
						strErrLogLevelSelection[0] =  "ServerLogPanel.optLow";
					}
				}
			}
	}

	private void populateLostAndFoundLogAttributes()
	{
			/*
			   Populate lost and found log config entries only. Retrieve the
			   log configuration entries associated with this log from
			   LDAP. Update task panels and bean accordingly; attributes
			   that were not found get their default option selected.
			   Directory versions before 6.0 have no lost and found log.
		    */
			searchResultsHash = new Hashtable();
			if(isVersion6OrAbove)
			{
				// Reads the lost-and-found file, threshold, archive count and path from
				// cn=replication under Log Management.
				objectnode = ldapaccess.initializeObjectNode("cn=replication, cn=Log Management, cn=Configuration");
				attrConf = objectnode.getObjectAttributes(0);
				searchResultsHash = ldapaccess.getResultHash(attrConf, searchResultsHash);

				if (searchResultsHash.containsKey("ibm-slapdlog"))
				{
					m_slostAndFoundLogFile = getStrConfig("ibm-slapdlog");
					logAttributes.put("LOSTANDFOUNDLOG", m_slostAndFoundLogFile);
				}
				if (searchResultsHash.containsKey("ibm-slapdlogsizethreshold"))
				{
					lostAndFoundLogSizeThreshold = getIntConfig("ibm-slapdlogsizethreshold");
					logAttributes.put("LostAndFoundThreshold", new Integer(lostAndFoundLogSizeThreshold));
				}
				if(searchResultsHash.containsKey("ibm-slapdlogmaxarchives"))
				{
					lostAndFoundMaximumLogArchives = getIntConfig("ibm-slapdlogmaxarchives");
					logAttributes.put("LostAndFoundMaximumLogArchives", new Integer(lostAndFoundMaximumLogArchives));
				}
				if(searchResultsHash.containsKey("ibm-slapdlogarchivepath"))
				{
					lostAndFoundLogArchivePath = getStrConfig("ibm-slapdlogarchivepath");
					logAttributes.put("LostAndFoundArchivePath", lostAndFoundLogArchivePath);
				}

				// A stored 0 preselects Unlimited and a missing threshold Default.
				if (logAttributes.containsKey("LostAndFoundThreshold") && lostAndFoundLogSizeThreshold == 0)
				{
					m_utm.setSelected("LostAndFoundLog.ThresholdOptions", true);
					String[] selection = {"LostAndFoundLog.ThresholdOptions"};
					m_utm.setSelectedElementNames("LostAndFoundLog.LogSizeThresholdGroup", selection);
					setLostAndFoundLogSizeThresholdOptions(unlimitedString);
					m_utm.refreshElement("LostAndFoundLog.LostAndFoundLogSizeThresholdOptions");
				}
				else if (!logAttributes.containsKey("LostAndFoundThreshold"))
				{
					m_utm.setSelected("LostAndFoundLog.ThresholdOptions", true);
					String[] selection = {"LostAndFoundLog.ThresholdOptions"};
					m_utm.setSelectedElementNames("LostAndFoundLog.LogSizeThresholdGroup", selection);
					setLostAndFoundLogSizeThresholdOptions(defaultString);
					m_utm.refreshElement("LostAndFoundLog.LostAndFoundLogSizeThresholdOptions");
				}

				// 0 preselects No archives and -1 Unlimited; a missing count preselects Default.
				if (logAttributes.containsKey("LostAndFoundMaximumLogArchives") &&
				   (lostAndFoundMaximumLogArchives == 0 || lostAndFoundMaximumLogArchives == -1))
				{
					m_utm.setSelected("LostAndFoundLog.LogArchiveOptions", true);
					String[] selection = {"LostAndFoundLog.LogArchiveOptions"};
					m_utm.setSelectedElementNames("LostAndFoundLog.MaximumLogSizeGroup", selection);
					if (lostAndFoundMaximumLogArchives == 0)
						setLostAndFoundMaximumLogArchivesOptions(noArchiveString);
					else if (lostAndFoundMaximumLogArchives == -1)
						setLostAndFoundMaximumLogArchivesOptions(unlimitedString);
					m_utm.refreshElement("LostAndFoundLog.LostAndFoundMaximumLogArchivesOptions");
				}
				else if (!logAttributes.containsKey("LostAndFoundMaximumLogArchives"))
				{
					m_utm.setSelected("LostAndFoundLog.LogArchiveOptions", true);
					String[] selection = {"LostAndFoundLog.LogArchiveOptions"};
					m_utm.setSelectedElementNames("LostAndFoundLog.MaximumLogSizeGroup", selection);
					setLostAndFoundMaximumLogArchivesOptions(defaultString);
					m_utm.refreshElement("LostAndFoundLog.LostAndFoundMaximumLogArchivesOptions");
				}

				if(!logAttributes.containsKey("LostAndFoundArchivePath"))
				{
					m_utm.setSelected("LostAndFoundLog.LogArchivePath", true);
					String[] selection = {"LostAndFoundLog.LogArchivePath"};
					m_utm.setSelectedElementNames("LostAndFoundLog.LogArchivePathGroup", selection);
				}
			}
		}


    private void populateConfigurationToolLogAttributes() {
        this.searchResultsHash = new Hashtable();
        // Reads the configuration tool file, threshold, archive count and path from cn=tools under
        // Log Management.
        if (this.isVersion6OrAbove) {
            this.objectnode = this.ldapaccess
                    .initializeObjectNode("cn=tools, cn=Log Management, cn=Configuration");
            this.attrConf = this.objectnode.getObjectAttributes(0);
            this.searchResultsHash = this.ldapaccess.getResultHash(this.attrConf, this.searchResultsHash);
            if (this.searchResultsHash.containsKey("ibm-slapdlog")) {
                this.m_sconfigurationLogFile = getStrConfig("ibm-slapdlog");
                this.logAttributes.put("CONFTOOLLOG", this.m_sconfigurationLogFile);
            }
            if (this.searchResultsHash.containsKey("ibm-slapdlogsizethreshold")) {
                this.configurationToolsLogSizeThreshold = getIntConfig("ibm-slapdlogsizethreshold");
                this.logAttributes.put("ConfigurationToolThreshold",
                        new Integer(this.configurationToolsLogSizeThreshold));
            }
            if (this.searchResultsHash.containsKey("ibm-slapdlogmaxarchives")) {
                this.configurationToolsMaximumLogArchives = getIntConfig("ibm-slapdlogmaxarchives");
                this.logAttributes.put("ConfigurationToolMaximumLogArchives",
                        new Integer(this.configurationToolsMaximumLogArchives));
            }
            if (this.searchResultsHash.containsKey("ibm-slapdlogarchivepath")) {
                this.configurationToolsLogArhivePath = getStrConfig("ibm-slapdlogarchivepath");
                this.logAttributes.put("ConfigurationToolArchivePath", this.configurationToolsLogArhivePath);
            }
            // A stored 0 preselects Unlimited and a missing threshold Default.
            if ((this.logAttributes.containsKey("ConfigurationToolThreshold"))
                    && (this.configurationToolsLogSizeThreshold == 0)) {
                this.m_utm.setSelected("ConfigurationToolLogPanel.ThresholdOptions", true);
                String[] buttonValueThreshold = new String[1];
                buttonValueThreshold[0] = "ConfigurationToolLogPanel.ThresholdOptions";
                this.m_utm.setSelectedElementNames("ConfigurationToolLogPanel.LogSizeThresholdGroup",
                        buttonValueThreshold);
                setConfigurationLogSizeThresholdOptions(this.unlimitedString);
                this.m_utm.refreshElement(
                        "ConfigurationToolLogPanel.ConfigurationLogSizeThresholdOptions");
            } else if (!this.logAttributes.containsKey("ConfigurationToolThreshold")) {
                this.m_utm.setSelected("ConfigurationToolLogPanel.ThresholdOptions", true);
                String[] buttonValueThreshold = new String[1];
                buttonValueThreshold[0] = "ConfigurationToolLogPanel.ThresholdOptions";
                this.m_utm.setSelectedElementNames("ConfigurationToolLogPanel.LogSizeThresholdGroup",
                        buttonValueThreshold);
                setConfigurationLogSizeThresholdOptions(this.defaultString);
                this.m_utm.refreshElement(
                        "ConfigurationToolLogPanel.ConfigurationLogSizeThresholdOptions");
            }
            // 0 preselects No archives and -1 Unlimited; a missing count preselects Default.
            if ((this.logAttributes.containsKey("ConfigurationToolMaximumLogArchives"))
                    && ((this.configurationToolsMaximumLogArchives == 0)
                    || (this.configurationToolsMaximumLogArchives == -1))) {
                this.m_utm.setSelected("ConfigurationToolLogPanel.LogArchiveOptions", true);
                String[] buttonValueArchive = new String[1];
                buttonValueArchive[0] = "ConfigurationToolLogPanel.LogArchiveOptions";
                this.m_utm.setSelectedElementNames("ConfigurationToolLogPanel.MaximumLogSizeGroup",
                        buttonValueArchive);
                if (this.configurationToolsMaximumLogArchives == 0)
                    setConfigurationMaximumLogArchivesOptions(this.noArchiveString);
                else if (this.configurationToolsMaximumLogArchives == -1)
                    setConfigurationMaximumLogArchivesOptions(this.unlimitedString);
                this.m_utm.refreshElement(
                        "ConfigurationToolLogPanel.ConfigurationMaximumLogArchivesOptions");
            } else if (!this.logAttributes.containsKey("ConfigurationToolMaximumLogArchives")) {
                this.m_utm.setSelected("ConfigurationToolLogPanel.LogArchiveOptions", true);
                String[] buttonValueArchive = new String[1];
                buttonValueArchive[0] = "ConfigurationToolLogPanel.LogArchiveOptions";
                this.m_utm.setSelectedElementNames("ConfigurationToolLogPanel.MaximumLogSizeGroup",
                        buttonValueArchive);
                setConfigurationMaximumLogArchivesOptions(this.defaultString);
                this.m_utm.refreshElement(
                        "ConfigurationToolLogPanel.ConfigurationMaximumLogArchivesOptions");
            }
            if (!this.logAttributes.containsKey("ConfigurationToolArchivePath")) {
                this.m_utm.setSelected("ConfigurationToolLogPanel.LogArchivePath", true);
                String[] buttonValueArchive = new String[1];
                buttonValueArchive[0] = "ConfigurationToolLogPanel.LogArchivePath";
                this.m_utm.setSelectedElementNames("ConfigurationToolLogPanel.LogArchivePathGroup",
                        buttonValueArchive);
            }
        }
    }

    /**
     * Writes default log values that differ from the cache, then records them. Unlike the other
     * logs, threshold and archive count are written even when the key is missing, because
     * setDefaultLogAttributes adds nothing. Example: cached archives -1 and the user picks No
     * archives, so the field becomes 0, which differs from -1 and is written and cached.
     */
    private void saveDefaultLogAttributes() {
        int isSet = 0;
        Object tempObj = null;
        if ((!this.logAttributes.containsKey("DefaultThreshold"))
                || (this.defaultLogSizeThreshold != ((Integer) this.logAttributes.get("DefaultThreshold"))
                .intValue())) {
            this.ldapaccess.setConfig("ibm-slapdlogsizethreshold",
                    this.defaultLogSizeThreshold, "cn=default, cn=Log Management, cn=Configuration");
            tempObj = "" + this.defaultLogSizeThreshold;
            this.logAttributes.put("DefaultThreshold",
                    new Integer(this.defaultLogSizeThreshold));
            this.boolSavedChanges = true;
        }
        if ((!this.logAttributes.containsKey("DefaultMaximumLogArchives"))
                || (this.defaultMaximimLogArchives != ((Integer) this.logAttributes.get("DefaultMaximumLogArchives"))
                .intValue())) {
            this.ldapaccess.setConfig("ibm-slapdlogmaxarchives",
                    this.defaultMaximimLogArchives, "cn=default, cn=Log Management, cn=Configuration");
            tempObj = "" + this.defaultMaximimLogArchives;
            this.logAttributes.put("DefaultMaximumLogArchives",
                    new Integer(this.defaultMaximimLogArchives));
            this.boolSavedChanges = true;
        }
        // A non-empty path is written when uncached or different, replacing the server value.
        if ((this.defaultLogArchivePath != null)
                && (!this.defaultLogArchivePath.equals("")) && (
                (!this.logAttributes.containsKey("DefaultLogArchivePath"))
                        || (this.defaultLogArchivePath
                        .compareTo(
                                this.logAttributes.get("DefaultLogArchivePath")
                                        .toString()) != 0))) {
            this.ldapaccess.setConfig("ibm-slapdlogarchivepath",
                    this.defaultLogArchivePath, "cn=default, cn=Log Management, cn=Configuration");
            tempObj = "" + this.defaultLogArchivePath;
            this.logAttributes.put("DefaultLogArchivePath", this.defaultLogArchivePath);
            this.boolSavedChanges = true;
        }
        // A cached path with an empty field means the default directory was chosen. The delete
        // names the cached value, the key is dropped and the field reset to "", so a repeated save
        // does nothing.
        if ((this.logAttributes.containsKey("DefaultLogArchivePath"))
                && ((this.defaultLogArchivePath == null)
                || (this.defaultLogArchivePath.equals("")))) {
            this.boolSavedChanges = true;
            this.ldapaccess.setDeleteConfig("ibm-slapdlogarchivepath",
                    this.logAttributes.get("DefaultLogArchivePath").toString(),
                    "cn=default, cn=Log Management, cn=Configuration");
            this.logAttributes.remove("DefaultLogArchivePath");
            this.defaultLogArchivePath = "";
        }
    }

    /**
     * Writes changed admin daemon values. Threshold and archive count are written only when
     * cached, since setDaemonLogAttributes added any missing ones with the current value. The file
     * name test calls compareTo before the null test, so m_sDaemonLogFile must be non-null
     * whenever DIRADMERRLOG is cached.
     */
    private void saveDaemonLogAttributes() {
        int isSet = 0;
        Object tempObj = null;
        if (this.isVersion6OrAbove) {
            if ((((!this.logAttributes.containsKey("DIRADMERRLOG"))
                    || (this.m_sDaemonLogFile
                    .compareTo((String) this.logAttributes.get("DIRADMERRLOG")) != 0)))
                    && (this.m_sDaemonLogFile != null)
                    && (!this.m_sDaemonLogFile.equals(""))) {
                isSet = this.ldapaccess.setConfig("ibm-slapdlog",
                        this.m_sDaemonLogFile, "cn=Admin, cn=Log Management, cn=Configuration");
                tempObj = "" + this.m_sDaemonLogFile;
                this.logAttributes.put("DIRADMERRLOG", this.m_sDaemonLogFile);
                this.boolSavedChanges = true;
            }
            if ((this.logAttributes.containsKey("DeamonThreshold")) && (this.daemonLogSizeThreshold != ((Integer) this.logAttributes
                    .get("DeamonThreshold")).intValue())) {
                isSet = this.ldapaccess.setConfig("ibm-slapdlogsizethreshold",
                        this.daemonLogSizeThreshold, "cn=Admin, cn=Log Management, cn=Configuration");
                tempObj = "" + this.daemonLogSizeThreshold;
                this.logAttributes.put("DeamonThreshold", new Integer(this.daemonLogSizeThreshold));
                this.boolSavedChanges = true;
            }
            if ((this.logAttributes.containsKey("DeamonMaximumLogArchives")) && (this.daemonMaximumLogArchives != ((Integer) this.logAttributes
                    .get("DeamonMaximumLogArchives")).intValue())) {
                isSet = this.ldapaccess.setConfig("ibm-slapdlogmaxarchives",
                        this.daemonMaximumLogArchives, "cn=Admin, cn=Log Management, cn=Configuration");
                tempObj = "" + this.daemonMaximumLogArchives;
                this.logAttributes.put("DeamonMaximumLogArchives", new Integer(this.daemonMaximumLogArchives));
                this.boolSavedChanges = true;
            }
            // Any non-empty path that differs from the cache, or is not cached, is written; this
            // is how a typed path first reaches the server.
            if ((this.daemonLogArchivesPath != null)
                    && (!this.daemonLogArchivesPath.equals(""))
                    && ((!this.logAttributes.containsKey("DeamonLogArchivePath")) || (this.daemonLogArchivesPath
                    .compareTo((String) this.logAttributes.get("DeamonLogArchivePath")) != 0))) {
                isSet = this.ldapaccess.setConfig("ibm-slapdlogarchivepath",
                        this.daemonLogArchivesPath, "cn=Admin, cn=Log Management, cn=Configuration");
                tempObj = "" + this.daemonLogArchivesPath;
                this.logAttributes.put("DeamonLogArchivePath", this.daemonLogArchivesPath);
                this.boolSavedChanges = true;
            }
        } else {
            // Older servers have only the file name, written as ibm-slapderrorlog on cn=Admin,
            // cn=Configuration.
            if ((((!this.logAttributes.containsKey("DIRADMERRLOG"))
                    || (this.m_sDaemonLogFile
                    .compareTo((String) this.logAttributes.get("DIRADMERRLOG")) != 0)))
                    && (this.m_sDaemonLogFile != null)
                    && (!this.m_sDaemonLogFile.equals(""))) {
                isSet = this.ldapaccess.setConfig("ibm-slapderrorlog",
                        this.m_sDaemonLogFile, "cn=Admin, cn=Configuration");
                tempObj = "" + this.m_sDaemonLogFile;
                this.logAttributes.put("DIRADMERRLOG", this.m_sDaemonLogFile);
                this.boolSavedChanges = true;
            }
        }
        // The message reflects every change made so far in this verifyChanges pass, not only those
        // of this routine.
        if (!this.boolSavedChanges) {
            this.statman.putSuccessCompletion(this.strTaskName,
                    this.resLoader.format("SRVRADMIN_NOUPDATE"));
        }
        if (this.boolSavedChanges) {
            this.statman.putSuccessCompletion(this.strTaskName,
                    this.resLoader.format("SRVRADMIN_SAVEDCHANGES"));
        }
        // A non-zero result from the last setConfig call means the admin daemon must be restarted
        if (isSet != 0)
            this.statman.putSuccessCompletion(this.strTaskName,
                    this.resLoader.format("ERROR_NEED_ADMIN_RESTART"));
    }

    /**
     * Writes daemon audit values that differ from the cache. On version 6 servers the file name
     * and enable flag are written only when the Admin Audit entry was found at load time, and a
     * non-null but empty file name is still written.
     */
    private void saveDaemonAuditLogAttributes() {
        int isSet = 0;
        Object obj = null;
        if (this.isVersion6OrAbove) {
            if (this.bool_doesExist) {
                if ((((!this.logAttributes.containsKey("DAELOG"))
                        || (this.m_sDaemonAuditLogFile
                        .compareTo((String) this.logAttributes.get("DAELOG")) != 0)))
                        && (this.m_sDaemonAuditLogFile != null)) {
                    this.ldapaccess.setConfig("ibm-slapdlog",
                            this.m_sDaemonAuditLogFile, "cn=Admin Audit, cn=Log Management, cn=Configuration");
                    obj = "" + this.m_sDaemonAuditLogFile;
                    this.logAttributes.put("DAELOG", this.m_sDaemonAuditLogFile);
                    this.boolSavedChanges = true;
                    this.AuditDaemonLogChanged = true;
                }
                // Compared with bool_wasEnabled rather than the DAEAUDITENABLE cache entry. After
                // the write both hold the same value, so repeated saves write nothing.
                if (this.m_bEnableLogging != this.bool_wasEnabled) {
                    this.ldapaccess.setConfig("ibm-audit",
                            this.m_bEnableLogging, "cn=Admin Audit, cn=Log Management, cn=Configuration");
                    obj = "" + this.m_bEnableLogging;
                    this.bool_wasEnabled = this.m_bEnableLogging;
                    this.boolSavedChanges = true;
                    this.AuditDaemonLogChanged = true;
                }
            }
            // Threshold and archive count are replaced only when cached;
            // setDaemonAuditLogAttributes has already added missing ones.
            if ((this.logAttributes.containsKey("DaemonAuditLogThreshold"))
                    && (this.daemonAuditLogSizeThreshold != ((Integer) this.logAttributes
                    .get("DaemonAuditLogThreshold")).intValue())) {
                this.ldapaccess.setConfig("ibm-slapdlogsizethreshold",
                        this.daemonAuditLogSizeThreshold, "cn=Admin Audit, cn=Log Management, cn=Configuration");
                obj = "" + this.daemonAuditLogSizeThreshold;
                this.logAttributes.put("DaemonAuditLogThreshold",
                        new Integer(this.daemonAuditLogSizeThreshold));
                this.boolSavedChanges = true;
                this.AuditDaemonLogChanged = true;
            }
            if ((this.logAttributes.containsKey("DaemonAuditMaximumLogArchive"))
                    && (this.daemonAuditMaximumLogArchives != ((Integer) this.logAttributes
                    .get("DaemonAuditMaximumLogArchive")).intValue())) {
                this.ldapaccess.setConfig("ibm-slapdlogmaxarchives",
                        this.daemonAuditMaximumLogArchives, "cn=Admin Audit, cn=Log Management, cn=Configuration");
                obj = "" + this.daemonAuditMaximumLogArchives;
                this.logAttributes.put("DaemonAuditMaximumLogArchive",
                        new Integer(this.daemonAuditMaximumLogArchives));
                this.boolSavedChanges = true;
                this.AuditDaemonLogChanged = true;
            }
            // A non-empty path that differs from the cache is written; this is the only write here
            // that leaves AuditDaemonLogChanged alone.
            if ((this.daemonAuditArchivesPath != null)
                    && (!this.daemonAuditArchivesPath.equals(""))
                    && ((!this.logAttributes.containsKey("DaemonAuditLogArchivePath")) || (this.daemonAuditArchivesPath
                    .compareTo((String) this.logAttributes.get("DaemonAuditLogArchivePath")) != 0))) {
                this.ldapaccess.setConfig("ibm-slapdlogarchivepath",
                        this.daemonAuditArchivesPath, "cn=Admin Audit, cn=Log Management, cn=Configuration");
                obj = "" + this.daemonAuditArchivesPath;
                this.logAttributes.put("DaemonAuditLogArchivePath",
                        this.daemonAuditArchivesPath);
                this.boolSavedChanges = true;
            }
        } else {
            // Older servers keep the file as ibm-auditlog and the enable flag on cn=Admin Audit,
            // cn=Configuration, with no size or archive settings.
            if ((((!this.logAttributes.containsKey("DAELOG"))
                    || (this.m_sDaemonAuditLogFile
                    .compareTo((String) this.logAttributes.get("DAELOG")) != 0)))
                    && (this.m_sDaemonAuditLogFile != null)) {
                this.ldapaccess.setConfig("ibm-auditlog",
                        this.m_sDaemonAuditLogFile, "cn=Admin Audit, cn=Configuration");
                obj = "" + this.m_sDaemonAuditLogFile;
                this.logAttributes.put("DAELOG", this.m_sDaemonAuditLogFile);
                this.boolSavedChanges = true;
                this.AuditDaemonLogChanged = true;
            }
            if (this.m_bEnableLogging != this.bool_wasEnabled) {
                this.ldapaccess.setConfig("ibm-audit", this.m_bEnableLogging,
                        "cn=Admin Audit, cn=Configuration");
                obj = "" + this.m_bEnableLogging;
                this.boolSavedChanges = true;
                this.bool_wasEnabled = this.m_bEnableLogging;
                this.AuditDaemonLogChanged = true;
            }
        }
    }

		  
	

	/**
	 * Saves the audit log panel settings that differ from the cached values.
	 */
	private void saveAuditLogAttributes()
	{
	  int iReturnCodes=0;
      Hashtable returnTypes = null;
      int iRet=0;
      Object o = null;
		
	  if (isVersion6OrAbove)
	  {
	    // Compared with the cache. setAuditLogAttributes already wrote ibm-audit this pass without
	    // updating the cache, so a changed value is written twice.
	    if (!logAttributes.containsKey("AUDIT_ENABLE") 
            || (m_bEnableAuditLoging != ((Boolean)logAttributes.get("AUDIT_ENABLE")).booleanValue()))
      {
	      iReturnCodes |= ldapaccess.setPolicyConfig("ibm-audit", m_bEnableAuditLoging, "cn=Audit, cn=Log Management, cn=Configuration");
          String strNewEnableAudit = "" + m_bEnableAuditLoging;
          logAttributes.put("AUDIT_ENABLE", new Boolean(m_bEnableAuditLoging));
          boolSavedChanges = true;
      }
      
      // Example: version 2 becomes "2" and is compared ignoring case with the cached text. The
      // write happens only when the server reported a supported audit version.
      String versionVar = String.valueOf(dCurrentAuditVersion);
      if (boolAuditVersion &&
         (!logAttributes.containsKey("AUDIT_VERSION") ||
           !versionVar.equalsIgnoreCase((String)logAttributes.get("AUDIT_VERSION"))))
      {
  	    o = null;
        iReturnCodes |= ldapaccess.setPolicyConfig("ibm-auditversion", versionVar, "cn=Audit, cn=Log Management, cn=Configuration");
	    String strAuditVersionToSave = "" + versionVar;
	    logAttributes.put("AUDIT_VERSION", versionVar);
        boolSavedChanges = true;
      }
      
      o = null;
      // The compare flag and the two group flags are written only while their checkboxes are
      // shown.
      if (boolShowCompareChkBox)
       if (!logAttributes.containsKey("AUDIT_COMPARE") || (boolCompare != ((Boolean)logAttributes.get("AUDIT_COMPARE")).booleanValue()))
        {
          iReturnCodes |= ldapaccess.setPolicyConfig("ibm-auditcompare", boolCompare, "cn=Audit, cn=Log Management, cn=Configuration");
          String strCompare = "" + boolCompare;
          logAttributes.put("AUDIT_COMPARE", new Boolean(boolCompare));
          boolSavedChanges = true;
        }
  
	  o = null;
      if (boolShowGrpCtlChkBox)
       if (!logAttributes.containsKey("AUDIT_GRPCTL") || (boolGroupControl != ((Boolean)logAttributes.get("AUDIT_GRPCTL")).booleanValue()))
       {
         iReturnCodes |= ldapaccess.setPolicyConfig("ibm-auditgroupsongroupcontrol", boolGroupControl, "cn=Audit, cn=Log Management, cn=Configuration");
         String strGrpCtl = "" + boolGroupControl;
         logAttributes.put("AUDIT_GRPCTL", new Boolean(boolGroupControl));
         boolSavedChanges = true;
       }
  
	  o = null;
      if (boolShowGrpEvalExOpChkBox)
       if (!logAttributes.containsKey("AUDIT_GRPEXOP") || (boolGroupEvalExOp != ((Boolean)logAttributes.get("AUDIT_GRPEXOP")).booleanValue()))
       {
         iReturnCodes |= ldapaccess.setPolicyConfig("ibm-auditattributesongroupevalop", boolGroupEvalExOp, "cn=Audit, cn=Log Management, cn=Configuration");
         String strGrpExOp = "" + boolGroupEvalExOp;
         logAttributes.put("AUDIT_GRPEXOP", new Boolean(boolGroupEvalExOp));
         boolSavedChanges = true;
       }
  
	  o = null;
      // Each operation flag is written when uncached or different. populateAuditLogAttributes
      // caches all of them, so normally only changed checkboxes are sent.
      if (!logAttributes.containsKey("AUDIT_BIND") || (boolBind != ((Boolean)logAttributes.get("AUDIT_BIND")).booleanValue()))
      {
        iReturnCodes |= ldapaccess.setPolicyConfig("ibm-auditbind", boolBind, "cn=Audit, cn=Log Management, cn=Configuration");
        String strBind = "" + boolBind;
        logAttributes.put("AUDIT_BIND", new Boolean(boolBind));
        boolSavedChanges = true;
      }
  
	  o = null;
      if (!logAttributes.containsKey("AUDIT_UNBIND") || (boolUnbind != ((Boolean)logAttributes.get("AUDIT_UNBIND")).booleanValue()))
      {
        iReturnCodes |= ldapaccess.setPolicyConfig("ibm-auditunbind", boolUnbind, "cn=Audit, cn=Log Management, cn=Configuration");
        String strUnBind = "" + boolUnbind;
        logAttributes.put("AUDIT_UNBIND", new Boolean(boolUnbind));
        boolSavedChanges = true;
      }
  
	  o = null;
      if (!logAttributes.containsKey("AUDIT_SEARCH") || (boolSearch != ((Boolean)logAttributes.get("AUDIT_SEARCH")).booleanValue()))
      {
        iReturnCodes |= ldapaccess.setPolicyConfig("ibm-auditsearch", boolSearch, "cn=Audit, cn=Log Management, cn=Configuration");
        String strSearch = "" + boolSearch;
        logAttributes.put("AUDIT_SEARCH", new Boolean(boolSearch));
        boolSavedChanges = true;
      }
  
	  o = null;
      if (!logAttributes.containsKey("AUDIT_ADD") || (boolAdd != ((Boolean)logAttributes.get("AUDIT_ADD")).booleanValue()))
      {
        iReturnCodes |= ldapaccess.setPolicyConfig("ibm-auditadd", boolAdd, "cn=Audit, cn=Log Management, cn=Configuration");
        String strAdd = "" + boolAdd;
        logAttributes.put("AUDIT_ADD", new Boolean(boolAdd));
        boolSavedChanges = true;
      }
  
	  o = null;
      if (!logAttributes.containsKey("AUDIT_MODIFY") || (boolModify != ((Boolean)logAttributes.get("AUDIT_MODIFY")).booleanValue()))
      {
        iReturnCodes |= ldapaccess.setPolicyConfig("ibm-auditmodify", boolModify, "cn=Audit, cn=Log Management, cn=Configuration");
        String strModify = "" + boolModify;
        logAttributes.put("AUDIT_MODIFY", new Boolean(boolModify));
        boolSavedChanges = true;
      }
  
	  o = null;
      if (!logAttributes.containsKey("AUDIT_DELETE") || (boolDelete != ((Boolean)logAttributes.get("AUDIT_DELETE")).booleanValue()))
      {
        iReturnCodes |= ldapaccess.setPolicyConfig("ibm-auditdelete", boolDelete, "cn=Audit, cn=Log Management, cn=Configuration");
        String strDelete = "" + boolDelete;
        logAttributes.put("AUDIT_DELETE", new Boolean(boolDelete));
        boolSavedChanges = true;
      }
  
	  o = null;
      if (!logAttributes.containsKey("AUDIT_MODDN") || (boolModRDN != ((Boolean)logAttributes.get("AUDIT_MODDN")).booleanValue()))
      {
        iReturnCodes |= ldapaccess.setPolicyConfig("ibm-auditmodifydn", boolModRDN, "cn=Audit, cn=Log Management, cn=Configuration");
        String strModDN = "" + boolModRDN;
        logAttributes.put("AUDIT_MODDN", new Boolean(boolModRDN));
        boolSavedChanges = true;
      }
  
	  o = null;
      if (!logAttributes.containsKey("AUDIT_OPEVENT") || (boolEventNotification != ((Boolean)logAttributes.get("AUDIT_OPEVENT")).booleanValue()))
      {
        iReturnCodes |= ldapaccess.setPolicyConfig("ibm-auditextopevent", boolEventNotification, "cn=Audit, cn=Log Management, cn=Configuration");
        String strOPEvent = "" + boolEventNotification;
        logAttributes.put("AUDIT_OPEVENT", new Boolean(boolEventNotification));
        boolSavedChanges = true;
      }
  
	  // strAuditLogFile must be non-null whenever AUDIT_LOG is cached, because equals is called on
	  // it. With nothing cached the current value is written as is.
	  if (!logAttributes.containsKey("AUDIT_LOG") || !strAuditLogFile.equals(logAttributes.get("AUDIT_LOG")))
      {
        iReturnCodes |= ldapaccess.setPolicyConfig("ibm-slapdlog", strAuditLogFile, "cn=Audit, cn=Log Management, cn=Configuration");
        logAttributes.put("AUDIT_LOG", strAuditLogFile);
        boolSavedChanges = true;
      }
  
	  // On version 6 servers the failed-only flag comes straight from the Failed button's state,
	  // not from strAuditLogLevelSelection. Example: selected gives "true", compared with the
	  // cached Boolean.
	  strSelection = "" + m_utm.isSelected("AuditLogPanel.Failed");
      if (!logAttributes.containsKey("AUDIT_FAILEDOP") || !new Boolean(strSelection).equals((Boolean)logAttributes.get("AUDIT_FAILEDOP")))
      {
        iReturnCodes |= ldapaccess.setPolicyConfig("ibm-auditfailedoponly", strSelection, "cn=Audit, cn=Log Management, cn=Configuration");
        logAttributes.put("AUDIT_FAILEDOP", new Boolean(strSelection));
        boolSavedChanges = true;
      }
  
	  o = null;
      // Skipped when the server offers audit versions below 2.
      if (!boolHideAuditExOp)
       if (!logAttributes.containsKey("AUDIT_EXOP") || (boolExOperation != ((Boolean)logAttributes.get("AUDIT_EXOP")).booleanValue()))
       {
         iReturnCodes |= ldapaccess.setPolicyConfig("ibm-auditextop", boolExOperation, "cn=Audit, cn=Log Management, cn=Configuration");
         String strExop = "" + boolExOperation;
         logAttributes.put("AUDIT_EXOP", new Boolean(boolExOperation));
         boolSavedChanges = true;
       }
       
      // Threshold and archive count are replaced only when cached; setAuditLogAttributes handles
      // adding missing ones.
      if (logAttributes.containsKey("AuditLogThreshold"))
       if (auditLogSizeThreshold != ((Integer)logAttributes.get("AuditLogThreshold")).intValue())
       {
         ldapaccess.setPolicyConfig("ibm-slapdlogsizethreshold", auditLogSizeThreshold, "cn=Audit, cn=Log Management, cn=Configuration");
         String strThreshold = "" + auditLogSizeThreshold;
         logAttributes.put("AuditLogThreshold", new Integer(auditLogSizeThreshold));
         boolSavedChanges = true;
       }
       
      if (logAttributes.containsKey("AuditMaximumLogArchive"))
       if (auditMaximumLogArchives != ((Integer)logAttributes.get("AuditMaximumLogArchive")).intValue())
       {
         ldapaccess.setPolicyConfig("ibm-slapdlogmaxarchives", auditMaximumLogArchives, "cn=Audit, cn=Log Management, cn=Configuration");
         String strMaxArchives = "" + auditMaximumLogArchives;
         logAttributes.put("AuditMaximumLogArchive", new Integer(auditMaximumLogArchives));
         boolSavedChanges = true;
       }
       
      // A non-empty path that differs from the cached one is written. Null or "" leaves the
      // server value alone.
      if (auditLogArchivePath != null && !auditLogArchivePath.equals("") &&
          (!logAttributes.containsKey("AuditLogArchivePath") ||
          !auditLogArchivePath.equals(logAttributes.get("AuditLogArchivePath"))))
       {
         // Only a non-empty path that differs from the cache, or is not cached, gets here.
         ldapaccess.setPolicyConfig("ibm-slapdlogarchivepath", auditLogArchivePath, "cn=Audit, cn=Log Management, cn=Configuration");
         String strArchivePath = "" + auditLogArchivePath;
         logAttributes.put("AuditLogArchivePath", auditLogArchivePath);
         boolSavedChanges = true;
       }
	  }
	  else
	  {
	    // On older servers the writes run inside one try. Any exception is printed, and the
	    // remaining attributes are skipped for this pass.
	    try
		{
	      if (!logAttributes.containsKey("AUDIT_ENABLE") || (m_bEnableAuditLoging != ((Boolean)logAttributes.get("AUDIT_ENABLE")).booleanValue()))
          {
	        iReturnCodes |= ldapaccess.setPolicyConfig("ibm-audit", m_bEnableAuditLoging, "cn=audit, cn=Configuration");
            String strNewEnableAudit = "" + boolEnableLogging;
            logAttributes.put("AUDIT_ENABLE", new Boolean(m_bEnableAuditLoging));
            boolSavedChanges = true;
          }
  
		  String versionVar = String.valueOf(dCurrentAuditVersion);
          if (boolAuditVersion &&
            (!logAttributes.containsKey("AUDIT_VERSION") ||
            !versionVar.equalsIgnoreCase((String)logAttributes.get("AUDIT_VERSION"))))
          {
  		    o = null;
            iReturnCodes |= ldapaccess.setPolicyConfig("ibm-auditversion", versionVar, "cn=audit, cn=Configuration");
            String strAuditVersionToSave = "" + versionVar;
	        // The cached version text is trimmed here; String.valueOf of an int has no blanks, so
	        // both branches cache the same text.
	        logAttributes.put("AUDIT_VERSION", strAuditVersionToSave.trim());
            boolSavedChanges = true;
          }
  
	      o = null;
          if (!logAttributes.containsKey("AUDIT_BIND") || (boolBind != ((Boolean)logAttributes.get("AUDIT_BIND")).booleanValue()))
          {
            iReturnCodes |= ldapaccess.setPolicyConfig("ibm-auditbind", boolBind, "cn=audit, cn=Configuration");
            String strBind = "" + boolBind;
            logAttributes.put("AUDIT_BIND", new Boolean(boolBind));
            boolSavedChanges = true;
          }
  
	      o = null;
          if (!logAttributes.containsKey("AUDIT_UNBIND") || (boolUnbind != ((Boolean)logAttributes.get("AUDIT_UNBIND")).booleanValue()))
          {
            iReturnCodes |= ldapaccess.setPolicyConfig("ibm-auditunbind", boolUnbind, "cn=audit, cn=Configuration");
            String strUnBind = "" + boolUnbind;
            logAttributes.put("AUDIT_UNBIND", new Boolean(boolUnbind));
            boolSavedChanges = true;
          }
  
	      o = null;
          if (!logAttributes.containsKey("AUDIT_SEARCH") || (boolSearch != ((Boolean)logAttributes.get("AUDIT_SEARCH")).booleanValue()))
          {
            iReturnCodes |= ldapaccess.setPolicyConfig("ibm-auditsearch", boolSearch, "cn=audit, cn=Configuration");
            String strSearch = "" + boolSearch;
            logAttributes.put("AUDIT_SEARCH", new Boolean(boolSearch));
            boolSavedChanges = true;
          }
  
	      o = null;
          if (!logAttributes.containsKey("AUDIT_ADD") || (boolAdd != ((Boolean)logAttributes.get("AUDIT_ADD")).booleanValue()))
          {
            iReturnCodes |= ldapaccess.setPolicyConfig("ibm-auditadd", boolAdd, "cn=audit, cn=Configuration");
            String strAdd = "" + boolAdd;
            logAttributes.put("AUDIT_ADD", new Boolean(boolAdd));
            boolSavedChanges = true;
          }
  
	      o = null;
          if (!logAttributes.containsKey("AUDIT_MODIFY") || (boolModify != ((Boolean)logAttributes.get("AUDIT_MODIFY")).booleanValue()))
          {
            iReturnCodes |= ldapaccess.setPolicyConfig("ibm-auditmodify", boolModify, "cn=audit, cn=Configuration");
            String strModify = "" + boolModify;
            logAttributes.put("AUDIT_MODIFY", new Boolean(boolModify));
            boolSavedChanges = true;
          }
  
	      o = null;
          if (!logAttributes.containsKey("AUDIT_DELETE") || (boolDelete != ((Boolean)logAttributes.get("AUDIT_DELETE")).booleanValue()))
          {
            iReturnCodes |= ldapaccess.setPolicyConfig("ibm-auditdelete", boolDelete, "cn=audit, cn=Configuration");
            String strDelete = "" + boolDelete;
            logAttributes.put("AUDIT_DELETE", new Boolean(boolDelete));
            boolSavedChanges = true;
          }
  
	      o = null;
          if (!logAttributes.containsKey("AUDIT_MODDN") || (boolModRDN != ((Boolean)logAttributes.get("AUDIT_MODDN")).booleanValue()))
          {
            iReturnCodes |= ldapaccess.setPolicyConfig("ibm-auditmodifydn", boolModRDN, "cn=audit, cn=Configuration");
            String strModDN = "" + boolModRDN;
            logAttributes.put("AUDIT_MODDN", new Boolean(boolModRDN));
            boolSavedChanges = true;
          }
  
	      o = null;
          if (!logAttributes.containsKey("AUDIT_OPEVENT") || (boolEventNotification != ((Boolean)logAttributes.get("AUDIT_OPEVENT")).booleanValue()))
          {
            iReturnCodes |= ldapaccess.setPolicyConfig("ibm-auditextopevent", boolEventNotification, "cn=audit, cn=Configuration");
            String strOPEvent = "" + boolEventNotification;
            logAttributes.put("AUDIT_OPEVENT", new Boolean(boolEventNotification));
            boolSavedChanges = true;
          }
  
	      if (!logAttributes.containsKey("AUDIT_LOG") || !strAuditLogFile.equals(logAttributes.get("AUDIT_LOG")))
          {
            // Older servers take the audit file as ibm-auditlog rather than ibm-slapdlog.
            iReturnCodes |= ldapaccess.setPolicyConfig("ibm-auditlog", strAuditLogFile, "cn=audit, cn=Configuration");
            logAttributes.put("AUDIT_LOG", strAuditLogFile);
            boolSavedChanges = true;
          }
  
	      // Level "AuditLogPanel.Failed" in any case means true and anything else false. Index 0
	      // must be non-null.
	      if (strAuditLogLevelSelection[0].equalsIgnoreCase("AuditLogPanel.Failed"))
	        strSelection = "true";
	      else
		    strSelection = "false";
          if (!logAttributes.containsKey("AUDIT_FAILEDOP") || !new Boolean(strSelection).equals((Boolean)logAttributes.get("AUDIT_FAILEDOP")))
          {
            iReturnCodes |= ldapaccess.setPolicyConfig("ibm-auditfailedoponly", strSelection, "cn=audit, cn=Configuration");
            logAttributes.put("AUDIT_FAILEDOP", new Boolean(strSelection));
            boolSavedChanges = true;
          }
  
	      o = null;
		  if (!boolHideAuditExOp)
            if (!logAttributes.containsKey("AUDIT_EXOP") || (boolExOperation != ((Boolean)logAttributes.get("AUDIT_EXOP")).booleanValue()))
            {
              iReturnCodes |= ldapaccess.setPolicyConfig("ibm-auditextop", boolExOperation, "cn=audit, cn=Configuration");
              String strExop = "" + boolExOperation;
              logAttributes.put("AUDIT_EXOP", new Boolean(boolExOperation));
              boolSavedChanges = true;
            }
		}
		catch (Exception e) 
        {e.printStackTrace();}
	  }
	}

	
	/**
	 * Writes bulkload values that differ from the cache. The file test calls equals on
	 * m_sBulkloadLogFile when BLKLOG is cached, so it must be non-null then; null or empty names
	 * are never written.
	 */
	private void saveBulkloadLogAttributes()
	{
	  int iReturnCodes=0;
      Hashtable returnTypes = null;
      Object o = null;
		
	  if (isVersion6OrAbove)
	  {
	    if (!logAttributes.containsKey("BLKLOG") || !m_sBulkloadLogFile.equals((String)logAttributes.get("BLKLOG")))
        {
          if(m_sBulkloadLogFile != null && !m_sBulkloadLogFile.equals(""))
          {
            ldapaccess.setConfig("ibm-slapdlog", m_sBulkloadLogFile, "cn=Bulkload, cn=Log Management, cn=Configuration");
            String strBLOGFile = "" + m_sBulkloadLogFile;
            logAttributes.put("BLKLOG", m_sBulkloadLogFile);
            boolSavedChanges = true;
          }
        }
        
        // Replaced only when cached; setBulkLoadLogAttributes added a missing threshold with the
        // current value.
        if (logAttributes.containsKey("BulkloadLogThreshold"))
        {
          if (bulkloadLogSizeThreshold != ((Integer)logAttributes.get("BulkloadLogThreshold")).intValue())
          {
            ldapaccess.setConfig("ibm-slapdlogsizethreshold", bulkloadLogSizeThreshold, "cn=Bulkload, cn=Log Management, cn=Configuration");
            String strThreshold = "" + bulkloadLogSizeThreshold;
            logAttributes.put("BulkloadLogThreshold", new Integer(bulkloadLogSizeThreshold));
            boolSavedChanges = true;
          }
        }

        if (logAttributes.containsKey("BulkloadMaximumLogArchive"))
        {
          if (bulkloadMaximumLogArchives != ((Integer)logAttributes.get("BulkloadMaximumLogArchive")).intValue())
          {
            ldapaccess.setConfig("ibm-slapdlogmaxarchives", bulkloadMaximumLogArchives, "cn=Bulkload, cn=Log Management, cn=Configuration");
            String strMaxArchives = "" + bulkloadMaximumLogArchives;
            logAttributes.put("BulkloadMaximumLogArchive", new Integer(bulkloadMaximumLogArchives));
            boolSavedChanges = true;
          }
        }

        // A non-empty path that is uncached or different is written; null or empty leaves the
        // server value.
        if (bulkloadLogArchivePath != null && !bulkloadLogArchivePath.equals(""))
        {
          if (!logAttributes.containsKey("BulkloadLogArchivePath") ||
              (bulkloadLogArchivePath.compareTo((String)logAttributes.get("BulkloadLogArchivePath")) != 0))
          {
            ldapaccess.setConfig("ibm-slapdlogarchivepath", bulkloadLogArchivePath, "cn=Bulkload, cn=Log Management, cn=Configuration");
            String strArchivePath = "" + bulkloadLogArchivePath;
            logAttributes.put("BulkloadLogArchivePath", bulkloadLogArchivePath);
            boolSavedChanges = true;
          }	  
        }
	  }
	  else
	  {
		// Older servers store only the bulkload error file, on the RDBM backend entry.
		if (!logAttributes.containsKey("BLKLOG") || !m_sBulkloadLogFile.equals((String)logAttributes.get("BLKLOG")))
        {
	      if(m_sBulkloadLogFile != null && !m_sBulkloadLogFile.equals(""))
	      {
	        //ibm-slapdbulkloaderrors is the attribute in which the bulkload error file is to be saved
		  ldapaccess.setConfig("ibm-slapdbulkloaderrors", m_sBulkloadLogFile, "cn=Directory, cn=RDBM Backends, cn=IBM Directory, cn=Schemas, cn=Configuration");
          String strBLOGFile = "" + m_sBulkloadLogFile;
	      logAttributes.put("BLKLOG", m_sBulkloadLogFile);
          boolSavedChanges = true;
	      } 
        }
	  }
	}	 

    private void saveDB2LogAttributes()
    {
        int status = 0;

        ///////////////////////////////
        // SAVE DB2 LOG ATTRIBUTES
        //
        if(isVersion6OrAbove)
        {
            // Update the cli error DB2 log file name
            if((logAttributes.containsKey("DB2LOG")   == false) ||
                   (m_sCLIErrLogFile.compareTo((String)logAttributes.get("DB2LOG")) != 0))
            {
                // Null or empty names are not written, so clearing the field leaves the server
                // value as it is.
                if(( m_sCLIErrLogFile!= null) && (!m_sCLIErrLogFile.equals("")))
                {
                    status = ldapaccess.setConfig("ibm-slapdlog",
                                                        m_sCLIErrLogFile,
                                                        "cn=DB2CLI, cn=Log Management, cn=Configuration");
                    logAttributes.put("DB2LOG",m_sCLIErrLogFile);
                    boolSavedChanges = true ;

                }
            }

            //////////////////////////////////////////////////////////////////////////////
            // Update the DB2 log threshold.
            //
            int tmp;
            // Threshold and archive count are replaced only when cached; a missing key means
            // setDB2LogAttributes already added the value.
            if(logAttributes.containsKey("DB2LogThreshold"))
            {
                tmp = ((Integer)logAttributes.get("DB2LogThreshold")).intValue();

                if(db2LogSizeThreshold != tmp)
                {
                    status = ldapaccess.setConfig("ibm-slapdlogsizethreshold",
                                                        db2LogSizeThreshold,
                                                        "cn=DB2CLI, cn=Log Management, cn=Configuration");
                    logAttributes.put("DB2LogThreshold", new Integer(db2LogSizeThreshold) );
                    boolSavedChanges = true ;
                }
            }

            ///////////////////////////////////////////////////////////////////////////////////////
            // Update the DB2 maximum number of log archives.
            //
            if(logAttributes.containsKey("DB2MaximumLogArchive"))
            {
                tmp =((Integer)logAttributes.get("DB2MaximumLogArchive")).intValue();

                if(db2MaximumLogArchives != tmp)
                {
                    status = ldapaccess.setConfig("ibm-slapdlogmaxarchives",
                                                        db2MaximumLogArchives,
                                                        "cn=DB2CLI, cn=Log Management, cn=Configuration");
                    logAttributes.put("DB2MaximumLogArchive", new Integer(db2MaximumLogArchives));
                    boolSavedChanges = true ;
                }
            }

            //////////////////////////////////////////////////////////////////////////////////////
            // Update the DB2 log archive path.
            //
            if((db2LogArchivePath != null) && (db2LogArchivePath.equals("") == false))
            {
                // Written when the path is uncached or differs from the cached path.
                if((logAttributes.containsKey("DB2LogArchivePath") == false )||
                       (db2LogArchivePath.compareTo((String)logAttributes.get("DB2LogArchivePath")) != 0))
                {
                    status = ldapaccess.setConfig("ibm-slapdlogarchivepath",
                                                        db2LogArchivePath,
                                                        "cn=DB2CLI, cn=Log Management, cn=Configuration");
                    logAttributes.put("DB2LogArchivePath",db2LogArchivePath);
                    boolSavedChanges = true ;
                }
            }
        }
        else
        {
            // Older servers store only the CLI error file, as ibm-slapdclierrors on the RDBM
            // backend entry.
            if((logAttributes.containsKey("DB2LOG")   == false) ||
                   (m_sCLIErrLogFile.compareTo((String)logAttributes.get("DB2LOG")) != 0))
            {
                if(( m_sCLIErrLogFile!= null) && (!m_sCLIErrLogFile.equals("")))
                {
                    status = ldapaccess.setConfig("ibm-slapdclierrors",
                                                        m_sCLIErrLogFile,
                                                        "cn=Directory, cn=RDBM Backends, cn=IBM Directory, cn=Schemas, cn=Configuration");
                    logAttributes.put("DB2LOG",m_sCLIErrLogFile);
                    boolSavedChanges = true ;
                }
            }
        }
    }

    private void saveServerLogAttributes()
    {
        int status = 0;

        //////
        // write out any server configuration changes made
        /////
        ///////////////////////////////
        // SAVE SERVER LOG ATTRIBUTES
        //
        if(isVersion6OrAbove)
        {
            // compareTo runs before the null check, so strErrLogFile must be non-null whenever
            // SRVERRLOG is cached. Null or empty names are not written.
            if((logAttributes.containsKey("SRVERRLOG") == false) ||
                   (strErrLogFile.compareTo((String)logAttributes.get("SRVERRLOG")) != 0))
            {
                if(( strErrLogFile!= null) && (!strErrLogFile.equals("")))
                {
                    status |= ldapaccess.setConfig("ibm-slapdlog",
                                                         strErrLogFile,
                                                         "cn=ibmslapd, cn=Log Management, cn=Configuration");

                    logAttributes.put("SRVERRLOG",strErrLogFile);
                    boolSavedChanges = true ;
                }
            }

            // Level buttons map to letters: optHigh is h, optMedium m, anything else l. Example:
            // optMedium gives "m", written only if the cached level differs.
            if(strErrLogLevelSelection[0].equalsIgnoreCase("ServerLogPanel"+ "." + "optHigh"))
                strSelection = "h";   //high
            else if(strErrLogLevelSelection[0].equalsIgnoreCase("ServerLogPanel"+ "." + "optMedium"))
                strSelection ="m";
            else
                strSelection ="l";

            if((logAttributes.containsKey("SRVERRLOGLEVEL") == false ) ||
                   (strSelection.compareTo((String)logAttributes.get("SRVERRLOGLEVEL")) != 0))
            {
                status |= ldapaccess.setConfig("ibm-slapdlogoptions",
                                                     strSelection,
                                                     "cn=ibmslapd, cn=Log Management, cn=Configuration");
                logAttributes.put("SRVERRLOGLEVEL",strSelection);
                boolSavedChanges = true ;
            }

            //////////////////////////////////////////////////////////////////////////////////
            // Update the server log threshold.
            if(logAttributes.containsKey("ServerLogThreshold"))
            {
                // Threshold and archive count are replaced only when cached;
                // setServerLogAttributes added any missing values.
                int tmp = ((Integer)logAttributes.get("ServerLogThreshold")).intValue();
                if(serverLogSizeThreshold != tmp )
                {
                    status = ldapaccess.setConfig("ibm-slapdlogsizethreshold",
                                                        serverLogSizeThreshold,
                                                        "cn=ibmslapd, cn=Log Management, cn=Configuration" );
                    logAttributes.put("ServerLogThreshold", new Integer(serverLogSizeThreshold) );
                    boolSavedChanges = true ;
                }
            }

            /////////////////////////////////////////////////////////////////////////////////////
            // Update the number of archived server log files.
            //
            if(logAttributes.containsKey("ServerLogMaximumLogArchive") == true )
            {
                int tmp = ((Integer)logAttributes.get("ServerLogMaximumLogArchive")).intValue();
                if(serverMaximumLogArchives != tmp)
                {
                    status = ldapaccess.setConfig("ibm-slapdlogmaxarchives",
                                                        serverMaximumLogArchives,
                                                        "cn=ibmslapd, cn=Log Management, cn=Configuration");
                    logAttributes.put("ServerLogMaximumLogArchive", new Integer(serverMaximumLogArchives));
                    boolSavedChanges = true ;
                }
            }

            /////////////////////////////////////////////////////////////////////////////////////////////
            // Update the server log archive path.
            //
            if((serverLogArchivePath != null) && (serverLogArchivePath.equals("") == false) &&
                   ((logAttributes.containsKey("ServerLogArchivePath") == false) ||
                   (serverLogArchivePath.compareTo((String)logAttributes.get("ServerLogArchivePath")) != 0)))
            {
                // Written when the path is non-empty and uncached or different.
                status = ldapaccess.setConfig("ibm-slapdlogarchivepath",
                                                    serverLogArchivePath,
                                                    "cn=ibmslapd, cn=Log Management, cn=Configuration" );
                logAttributes.put("ServerLogArchivePath", serverLogArchivePath);
                boolSavedChanges = true ;
            }
        }
        ///////////////////////////////
        // SAVE SERVER LOG ATTRIBUTES (servers older than version 6)
        //
        else
        {
            // Set Server error logging name

            if((logAttributes.containsKey("SRVERRLOG") == false) ||
                   (strErrLogFile.compareTo((String)logAttributes.get("SRVERRLOG")) != 0))
            {
                // Older servers take the error log as ibm-slapderrorlog and the level as
                // ibm-slapdsysloglevel on cn=Configuration, using the same letter mapping.
                if(( strErrLogFile!= null) && (!strErrLogFile.equals("")))
                {
                    status |= ldapaccess.setConfig("ibm-slapderrorlog",
                                                         strErrLogFile,
                                                         "cn=Configuration");
                    logAttributes.put("SRVERRLOG",strErrLogFile);
                    boolSavedChanges = true ;
                }
            }


            // set the Error Log Level
            if(strErrLogLevelSelection[0].equalsIgnoreCase("ServerLogPanel"+ "." + "optHigh"))
                strSelection = "h";   //high
            else if(strErrLogLevelSelection[0].equalsIgnoreCase("ServerLogPanel"+ "." + "optMedium"))
                strSelection ="m";
            else
                strSelection ="l";

            if((logAttributes.containsKey("SRVERRLOGLEVEL") == false ) ||
                   (strSelection.compareTo((String)logAttributes.get("SRVERRLOGLEVEL")) != 0))
            {
                status |= ldapaccess.setConfig("ibm-slapdsysloglevel",
                                                     strSelection,
                                                     "cn=Configuration");
                logAttributes.put("SRVERRLOGLEVEL",strSelection);
                boolSavedChanges = true ;
            }
        }
        // The message reflects every change so far in this verifyChanges pass; verifyChanges posts
        // its own afterwards.
        if (!boolSavedChanges)
            statman.putSuccessCompletion(strTaskName, resLoader.format("SRVRADMIN_NOUPDATE"));
        else
            statman.putSuccessCompletion(strTaskName, resLoader.format("SRVRADMIN_SAVEDCHANGES"));
    }


    private void saveLostAndFoundLogAttributes()
    {
        int status = 0;

        //////
        // write out any configuration changes made to the lost and found log.
        /////
        ///////////////////////////////
        // SAVE LOST AND FOUND LOG ATTRIBUTES
        //

        if((logAttributes.containsKey("LOSTANDFOUNDLOG") == false) ||
               (m_slostAndFoundLogFile.compareTo((String)logAttributes.get("LOSTANDFOUNDLOG")) != 0))
        {
            // Null or empty names are not written, and compareTo above needs a non-null name
            // whenever LOSTANDFOUNDLOG is cached.
            if((m_slostAndFoundLogFile!= null)  &&  (!m_slostAndFoundLogFile.equals("")))
            {
                status = ldapaccess.setConfig("ibm-slapdlog",
                                                    m_slostAndFoundLogFile,
                                                    "cn=replication, cn=Log Management, cn=Configuration" );
                logAttributes.put("LOSTANDFOUNDLOG",m_slostAndFoundLogFile);
                boolSavedChanges = true ;
            }
        }

        //////////////////////////////////////////////////////////////////////////////////
        // Update the Lost and Found log threshold.
        if(logAttributes.containsKey("LostAndFoundThreshold"))
        {
            // Replaced only when cached; setLostAndFoundAttributes added a missing threshold.
            int tmp = ((Integer)logAttributes.get("LostAndFoundThreshold")).intValue();

            if(lostAndFoundLogSizeThreshold != tmp)
            {
                status = ldapaccess.setConfig("ibm-slapdlogsizethreshold",
                                                    lostAndFoundLogSizeThreshold,
                                                    "cn=replication, cn=Log Management, cn=Configuration" );
                logAttributes.put("LostAndFoundThreshold", new Integer(lostAndFoundLogSizeThreshold) );
                boolSavedChanges = true ;
            }
        }

        /////////////////////////////////////////////////////////////////////////////////////
        // Update the number of archived Lost and Found log files.
        //
        if(logAttributes.containsKey("LostAndFoundMaximumLogArchives"))
        {
            int tmp =((Integer)logAttributes.get("LostAndFoundMaximumLogArchives")).intValue();

            if(lostAndFoundMaximumLogArchives != tmp)
            {
                status = ldapaccess.setConfig("ibm-slapdlogmaxarchives",
                                                    lostAndFoundMaximumLogArchives,
                                                    "cn=replication, cn=Log Management, cn=Configuration" );
                logAttributes.put("LostAndFoundMaximumLogArchives", new Integer(lostAndFoundMaximumLogArchives));
                boolSavedChanges = true ;
            }
        }

        //////////////////////////////////////////////////////////////////////////////////////
        // Update the Lost and Found log archive path.
        //
        if((lostAndFoundLogArchivePath != null) && (lostAndFoundLogArchivePath.equals("") == false))
        {
            // A non-empty path that is uncached or different is written.
            if((logAttributes.containsKey("LostAndFoundArchivePath") == false) ||
                   (lostAndFoundLogArchivePath.compareTo((String)logAttributes.get("LostAndFoundArchivePath")) != 0))
            {
                status = ldapaccess.setConfig("ibm-slapdlogarchivepath",
                                                    lostAndFoundLogArchivePath,
                                                    "cn=replication, cn=Log Management, cn=Configuration" );
                logAttributes.put("LostAndFoundArchivePath",lostAndFoundLogArchivePath);
                boolSavedChanges = true ;
            }
        }
    }

    private void saveConfigurationToolAttributes()
    {
        int status = 0;

        //////
        // write out any configuration changes made to the configuration log.
        /////
        ///////////////////////////////
        // SAVE CONFIGURAITON TOOL LOG ATTRIBUTES
        //
        if((logAttributes.containsKey("CONFTOOLLOG") == false) ||
               (m_sconfigurationLogFile.compareTo((String)logAttributes.get("CONFTOOLLOG")) != 0))
        {
            // Null or empty names are not written. The compareTo above needs a non-null name
            // whenever CONFTOOLLOG is cached.
            if((m_sconfigurationLogFile!= null) && (!m_sconfigurationLogFile.equals("")))
            {
                status = ldapaccess.setConfig("ibm-slapdlog",
                                                    m_sconfigurationLogFile,
                                                    "cn=tools, cn=Log Management, cn=Configuration" );
                logAttributes.put("CONFTOOLLOG",m_sconfigurationLogFile);
                boolSavedChanges = true ;
            }
        }


        //////////////////////////////////////////////////////////////////////////////////
        // Update the configuration tool log threshold.
        if(logAttributes.containsKey("ConfigurationToolThreshold"))
        {
            // Threshold and archive count are replaced only when cached;
            // setConfigurationLogAttributes added missing values.
            int tmp = ((Integer)logAttributes.get("ConfigurationToolThreshold")).intValue();
            if(configurationToolsLogSizeThreshold != tmp )
            {
                status = ldapaccess.setConfig("ibm-slapdlogsizethreshold",
                                                    configurationToolsLogSizeThreshold,
                                                    "cn=tools, cn=Log Management, cn=Configuration" );
                logAttributes.put("ConfigurationToolThreshold", new Integer(configurationToolsLogSizeThreshold) );
                boolSavedChanges = true ;
            }
        }

        /////////////////////////////////////////////////////////////////////////////////////
        // Update the number of archived configuration tool log files.
        //
        if(logAttributes.containsKey("ConfigurationToolMaximumLogArchives") == true )
        {
            int tmp = ((Integer)logAttributes.get("ConfigurationToolMaximumLogArchives")).intValue();
            if(configurationToolsMaximumLogArchives != tmp)
            {
                status = ldapaccess.setConfig("ibm-slapdlogmaxarchives",
                                                    configurationToolsMaximumLogArchives,
                                                    "cn=tools, cn=Log Management, cn=Configuration" );
                logAttributes.put("ConfigurationToolMaximumLogArchives", new Integer(configurationToolsMaximumLogArchives));
                boolSavedChanges = true ;
            }
        }

        /////////////////////////////////////////////////////////////////////////////////////////////
        // Update the configuration log archive path.
        //
        if((configurationToolsLogArhivePath != null) && (configurationToolsLogArhivePath.equals("") == false))
        {
            // Written when the path is uncached or different.
            if((logAttributes.containsKey("ConfigurationToolArchivePath") == false) ||
                   (configurationToolsLogArhivePath.compareTo((String)logAttributes.get("ConfigurationToolArchivePath")) != 0))
            {
                status = ldapaccess.setConfig("ibm-slapdlogarchivepath",
                                                    configurationToolsLogArhivePath,
                                                    "cn=tools, cn=Log Management, cn=Configuration" );
                logAttributes.put("ConfigurationToolArchivePath",configurationToolsLogArhivePath);
                boolSavedChanges = true ;
            }
        }

        // Reflects all changes so far in this pass, including those of routines that ran earlier.
        if (!boolSavedChanges){
            statman.putSuccessCompletion(strTaskName, resLoader.format("SRVRADMIN_NOUPDATE"));
        }

        if (boolSavedChanges) {
            statman.putSuccessCompletion(strTaskName, resLoader.format("SRVRADMIN_SAVEDCHANGES"));
        }


        // status holds only the result of the last setConfig call made here. Example: a file write
        // returning nonzero followed by a threshold write returning 0 leaves 0, so no restart
        // message.
        if (status != 0){
            statman.putSuccessCompletion(strTaskName, resLoader.format("ERROR_NEED_ADMIN_RESTART"));
        }

    }

    ///////////////
    ///////////////

    //
    // This method attempts to retieve the supported audit version from the server.
    // If the server returns the attribute, it sets the global variable
    // boolAuditVersion to true
    //
    public int getMaxAuditSupportedVersion (LdapContext ctx)
    {
        Attribute aCurrAttr = null;
        Attributes Attrs = null;
        // A null context, a failed root DSE read or a missing attribute all give the default
        // version, with boolAuditVersion left unchanged.
        if (ctx == null)
        {
            return IBM_DEFAULT_AUDIT_VERSION;
        }

        try
        {
            Attrs = ctx.getAttributes("");  // empty string gets the rootDSE
        }
        catch (OperationNotSupportedException e)
        {
            return IBM_DEFAULT_AUDIT_VERSION;
        }
        catch (Exception e)
        {
            return IBM_DEFAULT_AUDIT_VERSION;
        }

        aCurrAttr = Attrs.get("ibm-supportedAuditVersion");
        if (aCurrAttr == null)  // then we don't know version so return default version
        {
            return IBM_DEFAULT_AUDIT_VERSION;
        }

        // Set before parsing, so a present but unparsable value still allows the version write
        // while the list falls back to the default.
        boolAuditVersion = true;  // ok we at least got a valid one so show the group boxes
        try
        {
            // Example: "3" gives 3. "abc" is traced and gives the default.
            Integer tmpInt = new Integer((String)aCurrAttr.get());
            return tmpInt.intValue();
        }
        catch (Exception e)
        {
            IDSTrace.logError( "Error: cannot recognize server returned value : " + e); // use generic msg
            return IBM_DEFAULT_AUDIT_VERSION;
        }
    }

    /**
     * Reads three root DSE attributes and sets a show flag for each matching OID: compare from
     * ibm-supportedcapabilities, group control from supportedcontrol, group evaluation from
     * supportedextension. If any of the three is missing, getAll is called on null and the catch
     * clears all six flags, including any set by an earlier loop.
     */
    public void readSupportedCapabilities(LdapContext ctx)
        //        read from rootDSE in capabilities attributeType : "ibm-supportedcapabilities" and "supportedextension"
        //        needs to iterate and see if all the oids are present
        //         "1.3.18.0.2.32.40" compare operation
        //         "1.3.18.0.2.12.50" evalGroup extOp
        //         "1.3.18.0.2.10.21" grpCntrl
    {
        Attributes Attrs = null;
        Enumeration lEnum;
        String attr[] = { "ibm-supportedcapabilities", "supportedextension", "supportedcontrol"};

        try
        {

            Attrs = ctx.getAttributes("", attr);  // get attributes from RootDSE
            Object obj = Attrs.get(attr[0]);
            lEnum = ((Attribute) obj).getAll();
            while (lEnum.hasMoreElements())
            {
                String tmp = (String) lEnum.nextElement();
                setCompareVisibility(tmp);
            }

            obj = Attrs.get(attr[2]);
            lEnum = ((Attribute) obj).getAll();
            while (lEnum.hasMoreElements())
            {
                String tmp = (String) lEnum.nextElement();
                setGrpCtlVisibility(tmp);
            }

            obj = Attrs.get(attr[1]);
            lEnum = ((Attribute) obj).getAll();
            while (lEnum.hasMoreElements())
            {
                String tmp = (String) lEnum.nextElement();
                setGrpEvalExOpVisibility(tmp);
            }
        }

        catch (OperationNotSupportedException e)
        {
            // Both handlers clear the user's compare and group flags as well as the show flags.
            boolCompare          = false;
            boolGroupControl     = false;
            boolGroupEvalExOp    = false;
            boolShowCompareChkBox      = false;
            boolShowGrpCtlChkBox       = false;
            boolShowGrpEvalExOpChkBox  = false;
        }
        catch (Exception e)
        {
            boolCompare          = false;
            boolGroupControl     = false;
            boolGroupEvalExOp    = false;
            boolShowCompareChkBox      = false;
            boolShowGrpCtlChkBox       = false;
            boolShowGrpEvalExOpChkBox  = false;
        }
    }

    private void setCompareVisibility(String tmp)
    {
        // Exact, case-sensitive match on the same OID text held in COMPARE_CAPABILITY_OID.
        if (tmp.equals("1.3.18.0.2.32.40"))    boolShowCompareChkBox       = true;
    }

    private void setGrpCtlVisibility(String tmp)
    {
        // Exact match on the OID text held in GRP_CTL_CAPABILITY_OID.
        if (tmp.equals("1.3.18.0.2.10.21"))    boolShowGrpCtlChkBox        = true;
    }

    private void setGrpEvalExOpVisibility(String tmp)
    {
        // Exact match on the OID text held in GRPEVALEXOP_CAPABILITY_OID.
        if (tmp.equals("1.3.18.0.2.12.50"))    boolShowGrpEvalExOpChkBox   = true;
    }

    public boolean isNewLogManagementOIDExists(LdapContext ctx)
    {
        Attributes globalAttributes = null;
        Attribute aCurrAttr = null;
        String attr[] = { "ibm-enabledcapabilities" };

        // Decides isVersion6OrAbove. A null context or a failed read gives false, and an absent
        // ibm-enabledcapabilities gives true.
        if (ctx == null)
        {
            return false;
        }

        try
        {

            globalAttributes = ctx.getAttributes("", attr);  // get attributes from RootDSE
            aCurrAttr= globalAttributes.get(attr[0]);
        }

        catch (OperationNotSupportedException e)
        {
            return false;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }

        if(aCurrAttr!= null)
        {
            // Example: capabilities listing other OIDs but not "1.3.18.0.2.32.41" give false.
            if(!(aCurrAttr.contains("1.3.18.0.2.32.41")))
            {
                return false;
            }
        }
        return true;
    }

    public boolean isProxyCapabilityEnabled()
    {
        Attribute aCurrAttr = null;
        Attributes globalAttributes = null;
        String attr[] = { "ibm-enabledcapabilities" };
        // Reads the root DSE afresh on every call. A null ctx or a failed read gives false through
        // the catch.
        try
        {
            globalAttributes = ctx.getAttributes("", attr);  // get attributes from RootDSE
        }
        catch (Exception e)
        {
            return false;           //  in case of an exception, just dont display the new
            // proxy log.
        }

        if (globalAttributes != null)
        {
            aCurrAttr= globalAttributes.get(attr[0]);
        }
        try
        {
            // True only when one of the enabled capabilities equals the proxy OID ignoring case; a
            // missing attribute gives false.
            if(aCurrAttr != null)
            {
                NamingEnumeration enum2 = aCurrAttr.getAll();
                while (enum2.hasMoreElements())
                {
                    String tmp = (String) enum2.next();
                    if(tmp.equalsIgnoreCase("1.3.18.0.2.32.49"))   //  proxy capability OID
                    {
                        return true;
                    }
                }
            }

        }
        catch (NamingException e)
        {
            e.printStackTrace();
            return false;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    private String getServerVersion(LdapContext ctx)
    {
        Attributes globalAttributes = null;
        Attribute aCurrAttr = null;
        String attr[] = { "vendorversion" };

        // Returns the first vendorversion value as text, or null when it is missing or the read
        // fails. Callers call equals on the "5.1" literal, so a null result simply does not match.
        try
        {
            globalAttributes = ctx.getAttributes("", attr);  // get attributes from RootDSE
            aCurrAttr = globalAttributes.get(attr[0]);

            if (aCurrAttr == null)
                return null;

            String serverVersion = aCurrAttr.get().toString();
            return serverVersion;
        }
        catch (OperationNotSupportedException e)
        {
            e.printStackTrace();
            return null;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    private void initComboBoxVaraibles()
    {
        // Sets every combo option to the Default label, so a set routine treats an untouched combo
        // as Default and deletes any cached attribute when that combo's button is selected.
        // initBean calls this before the populate routines, which may switch options to Unlimited
        // or No archives.
        m_sDaemonLogSizeThresholdOptions               = defaultString;
        m_sDaemonMaximumLogArchivesOptions             = defaultString;
        m_sDaemonAuditLogSizeThresholdOptions          = defaultString;
        m_sDaemonAuditMaximumLogArchivesOptions        = defaultString;
        m_sDB2LogSizeThresholdOptions                  = defaultString;
        m_sDB2MaximumLogArchivesOptions                = defaultString;
        m_sLostAndFoundLogSizeThresholdOptions         = defaultString;
        m_sLostAndFoundMaximumLogArchivesOptions       = defaultString;
        m_sServerLogSizeThresholdOptions               = defaultString;
        m_sServerLogMaximumLogArchivesOptions          = defaultString;
        m_sAuditLogSizeThresholdOptions                = defaultString;
        m_sAuditLogMaximumLogArchivesOptions           = defaultString;
        m_sBulkloadLogSizeThresholdOptions             = defaultString;
        m_sBulkloadMaximumLogArchivesOptions           = defaultString;
        m_sConfigurationLogSizeThresholdOptions        = defaultString;
        m_sConfigurationMaximumLogArchivesOptions      = defaultString;
    }

}

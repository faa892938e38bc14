package com.ibm.ldap.admin.logs;

import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ldap.admin.Configuration.LdapAccess;
import com.ibm.ldap.admin.Configuration.ObjectNode;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.util.UtResourceLoader;
import java.util.Hashtable;
import javax.naming.directory.Attributes;

/**
 * Data bean for the log settings task. It caches the values read from the entries under "cn=Log
 * Management, cn=Configuration" in logAttributes, and on save writes back only values that differ
 * from that cache. Each outcome is reported through statman.
 */
public class ModifyLogSettingBean implements DataBean, TaskActionListener {
    private boolean bool_doesExist = false;
    private boolean bool_wasEnabled = false;
    private boolean m_bEnableLogging = false;
    private String m_sconfigurationLogFile;
    private String m_sDaemonLogFile;
    private String m_sDaemonAuditLogFile = null;
    private String daemonLogArchivesPath;
    private String daemonAuditArchivesPath;
    private String configurationToolsLogArhivePath;
    private String defaultLogArchivePath;
    private int daemonLogSizeThreshold;
    private int daemonMaximumLogArchives;
    private int daemonAuditLogSizeThreshold;
    private int daemonAuditMaximumLogArchives;
    private int configurationToolsLogSizeThreshold;
    private int configurationToolsMaximumLogArchives;
    private int defaultLogSizeThreshold;
    private int defaultMaximimLogArchives;
    private LdapAccess ldapaccess = null;
    private ObjectNode objectnode = null;
    private Attributes attrConf = null;
    private String strTaskName;
    private UserTaskManager m_utm;
    private IDSStatusManager statman;
    private UtResourceLoader resLoader;
    /**
     * Keys are names on the UI side ("CONFTOOLLOG", "DefaultThreshold", "DAELOG", ...), not LDAP
     * attribute names. A present key means the attribute was read from the entry or written by
     * this bean. The save methods compare against these keys to skip values that have not changed.
     */
    private Hashtable logAttributes = new Hashtable();
    /**
     * When false, the save paths use the older per-daemon attributes (ibm-slapderrorlog,
     * ibm-auditlog) on entries outside Log Management.
     */
    private boolean isVersion6OrAbove = true;
    private boolean boolSavedChanges = false;
    Hashtable searchResultsHash;
    private String defaultString;
    private String unlimitedString;
    private String noArchiveString;
    /**
     * Set by saveDaemonAuditLogAttributes when the audit file, enable flag, threshold or archive
     * count is written. Writing only the audit archive path leaves it unchanged.
     */
    public boolean AuditDaemonLogChanged = false;

    /**
     * Reads the cn=tools entry, caches each attribute that is present, and preselects the matching
     * radio options. Does nothing unless isVersion6OrAbove.
     */
    private void populateConfigurationToolLogAttributes() {
        // A fresh table, so keys from an earlier entry read cannot make an attribute look present
        // here.
        this.searchResultsHash = new Hashtable();
        if (this.isVersion6OrAbove) {
            this.objectnode = this.ldapaccess
                    .initializeObjectNode("cn=tools, cn=Log Management, cn=Configuration");
            this.attrConf = this.objectnode.getObjectAttributes(0);
            this.searchResultsHash = this.ldapaccess.getResultHash(this.attrConf, this.searchResultsHash);
            // Only attributes present on the entry are cached. An absent key is what later selects
            // the "default" option.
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
            // Threshold 0 is shown as unlimited, and a missing threshold as default. Any other
            // stored value leaves the option group alone, so the numeric value applies.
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
            // Archive count 0 is shown as no archives, -1 as unlimited, and absent as default.
            // Other counts fall through to the numeric value.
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
            // With no stored archive path, the LogArchivePath option is selected in its group.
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
     * Writes the cn=default settings. Threshold and archive count are written when they are
     * missing from the cache or differ from it. The cache is updated afterwards, so a second save
     * with the same values writes nothing.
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
        // A path is written only when it is non-empty and differs from the cached value. A null or
        // empty path never reaches setConfig here; the next block handles it.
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
        // An empty field with a stored path means delete the attribute. The old cached value is
        // passed to setDeleteConfig. The field is reset to "" and the key removed, so a repeated
        // save neither deletes nor writes again.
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
     * Writes the admin daemon log settings to the cn=Admin entry under Log Management. Older
     * servers get only the log file, written as ibm-slapderrorlog on "cn=Admin, cn=Configuration".
     * Afterwards it posts a completion message.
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
                this.boolSavedChanges = true;
            }
            // Threshold and archive count are written only when a value for them was cached
            // earlier. With no cached key nothing is written, whatever the field holds.
            if ((this.logAttributes.containsKey("DeamonThreshold")) && (this.daemonLogSizeThreshold != ((Integer) this.logAttributes
                    .get("DeamonThreshold")).intValue())) {
                isSet = this.ldapaccess.setConfig("ibm-slapdlogsizethreshold",
                        this.daemonLogSizeThreshold, "cn=Admin, cn=Log Management, cn=Configuration");
                tempObj = "" + this.daemonLogSizeThreshold;
                this.boolSavedChanges = true;
            }
            if ((this.logAttributes.containsKey("DeamonMaximumLogArchives")) && (this.daemonMaximumLogArchives != ((Integer) this.logAttributes
                    .get("DeamonMaximumLogArchives")).intValue())) {
                isSet = this.ldapaccess.setConfig("ibm-slapdlogmaxarchives",
                        this.daemonMaximumLogArchives, "cn=Admin, cn=Log Management, cn=Configuration");
                tempObj = "" + this.daemonMaximumLogArchives;
                this.boolSavedChanges = true;
            }
            // The archive path is not compared with any cached value. Every save with a non-empty
            // path writes it again and counts as a saved change.
            if ((this.daemonLogArchivesPath != null)
                    && (!this.daemonLogArchivesPath.equals(""))) {
                isSet = this.ldapaccess.setConfig("ibm-slapdlogarchivepath",
                        this.daemonLogArchivesPath, "cn=Admin, cn=Log Management, cn=Configuration");
                tempObj = "" + this.daemonLogArchivesPath;
                this.boolSavedChanges = true;
            }
        } else {
            if ((((!this.logAttributes.containsKey("DIRADMERRLOG"))
                    || (this.m_sDaemonLogFile
                    .compareTo((String) this.logAttributes.get("DIRADMERRLOG")) != 0)))
                    && (this.m_sDaemonLogFile != null)
                    && (!this.m_sDaemonLogFile.equals(""))) {
                isSet = this.ldapaccess.setConfig("ibm-slapderrorlog",
                        this.m_sDaemonLogFile, "cn=Admin, cn=Configuration");
                tempObj = "" + this.m_sDaemonLogFile;
                this.boolSavedChanges = true;
            }
        }
        // boolSavedChanges is a field shared with the other save methods. Because of that, a
        // change saved earlier by them also produces the saved-changes message here. Exactly one
        // of these two messages is posted, and the restart message may follow.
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
     * Writes the admin audit log settings. With isVersion6OrAbove, the file name and enable flag
     * are written only when bool_doesExist is set. Threshold, archive count and archive path do
     * not depend on it.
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
                // The enable flag is written only when it differs from the last known state.
                // bool_wasEnabled is updated right away, so a repeated save does not write it
                // again.
                if (this.m_bEnableLogging != this.bool_wasEnabled) {
                    this.ldapaccess.setConfig("ibm-audit",
                            this.m_bEnableLogging, "cn=Admin Audit, cn=Log Management, cn=Configuration");
                    obj = "" + this.m_bEnableLogging;
                    this.bool_wasEnabled = this.m_bEnableLogging;
                    this.boolSavedChanges = true;
                    this.AuditDaemonLogChanged = true;
                }
            }
            // Written only when a threshold was cached earlier. The cache is updated to the new
            // value so an unchanged second save is skipped.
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
            // The path is written when non-empty and different from the cache. No delete branch
            // exists here, so clearing the field leaves the stored path in place.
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
            // On older servers the file goes to ibm-auditlog on "cn=Admin Audit,
            // cn=Configuration". No bool_doesExist check applies on this path.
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
}

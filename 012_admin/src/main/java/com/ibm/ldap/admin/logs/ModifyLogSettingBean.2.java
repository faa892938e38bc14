package com.ibm.ldap.admin.logs;

import com.ibm.ldap.admin.Configuration.LdapAccess;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;
import java.util.Hashtable;

/**
 * Bean behind the log settings panels. For each log it writes three attributes through ldapaccess:
 * ibm-slapdlogsizethreshold, ibm-slapdlogmaxarchives and ibm-slapdlogarchivepath. Each log has its
 * own entry under cn=Log Management, cn=Configuration.
 */
public class ModifyLogSettingBean implements DataBean, TaskActionListener {

private String bulkloadLogArchivePath;
private String db2LogArchivePath;
private String lostAndFoundLogArchivePath;
private String configurationToolsLogArhivePath;

/**
 * Size thresholds use 0 for an unlimited size; this is set when the unlimited option is chosen.
 */
private int bulkloadLogSizeThreshold;
/**
 * Archive counts use -1 for unlimited and 0 for no archives. Any other value is written as it
 * stands.
 */
private int bulkloadMaximumLogArchives;
private int db2LogSizeThreshold;
private int db2MaximumLogArchives;
private int lostAndFoundLogSizeThreshold;
private int lostAndFoundMaximumLogArchives;

private int configurationToolsLogSizeThreshold;
private int configurationToolsMaximumLogArchives;

/**
 * Every add and delete goes through this, so it must be non-null before a set method reaches a
 * write.
 */
private LdapAccess ldapaccess = null; 

/**
 * Every set method reads its first panel group through this, so it must be set before any of them
 * runs.
 */
private UserTaskManager m_utm;

/**
 * A key here marks an attribute as written. An add runs only while its key is absent, and a delete
 * only while it is present. Each call then puts or removes the key, so the map follows every
 * server call made in this class.
 */
private Hashtable logAttributes = new Hashtable();

/**
 * Starts false and becomes true after any add or delete sent to the server.
 */
private boolean boolSavedChanges = false;

/**
 * Holds the option chosen in each options list. It is compared against defaultString,
 * unlimitedString and noArchiveString.
 */
private String m_sBulkloadLogSizeThresholdOptions;
private String m_sBulkloadMaximumLogArchivesOptions;

private String m_sConfigurationLogSizeThresholdOptions;
private String m_sConfigurationMaximumLogArchivesOptions;

private String m_sDB2LogSizeThresholdOptions;
private String m_sDB2MaximumLogArchivesOptions;

private String m_sLostAndFoundLogSizeThresholdOptions;
private String m_sLostAndFoundMaximumLogArchivesOptions;

/**
 * These three labels are matched case-insensitively against the chosen options, so a label
 * differing only in case still selects the same branch.
 */
private String defaultString;
private String unlimitedString;
private String noArchiveString;

/**
 * Sets the bulkload log file attributes.
 */
private void setBulkLoadLogAttributes() {
    // The first selected element of the group picks the mode. The options choice is handled here;
    // the typed value is handled in the else branch.
    if (m_utm.getSelectedElementNames(
        "BulkLoadLogPanel.LogSizeThresholdGroup")[0].equals(
                "BulkLoadLogPanel.ThresholdOptions")) {
        // The default option deletes the attribute instead of writing a value, so no explicit
        // setting stays on the entry.
        if (m_sBulkloadLogSizeThresholdOptions.equalsIgnoreCase(defaultString)) {
            if (logAttributes.containsKey("BulkloadLogThreshold") == true) {                
                // An LDAP delete that names a value removes only that value. The field must
                // therefore still hold what was written by the earlier add.
                ldapaccess.setDeleteConfig("ibm-slapdlogsizethreshold", ""+bulkloadLogSizeThreshold, "cn=Bulkload, cn=Log Management, cn=Configuration");
                logAttributes.remove("BulkloadLogThreshold");
                boolSavedChanges = true;
            }
        }
        else {
            // Only the unlimited option changes the field, setting it to 0 so that "0" is written.
            // Any other non-default option writes whatever the field already holds.
            if (m_sBulkloadLogSizeThresholdOptions.equalsIgnoreCase(unlimitedString)) {
                bulkloadLogSizeThreshold = 0;
            }
            if (logAttributes.containsKey("BulkloadLogThreshold") == false)
            {
                ldapaccess.setAddConfig("ibm-slapdlogsizethreshold", ""+bulkloadLogSizeThreshold, "cn=Bulkload, cn=Log Management, cn=Configuration");
                // Boxed because Hashtable holds objects. The stored number equals the value just
                // written.
                logAttributes.put("BulkloadLogThreshold", new Integer(bulkloadLogSizeThreshold));
                boolSavedChanges = true;
            }
        }
    }
    else {
        // This runs before the add below, which writes bulkloadLogSizeThreshold as it stands after
        // this call.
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
        // The default option deletes ibm-slapdlogmaxarchives, mirroring the threshold handling
        // above.
        if (m_sBulkloadMaximumLogArchivesOptions.equalsIgnoreCase(defaultString)) {
            if (logAttributes.containsKey("BulkloadMaximumLogArchive") == true)
            {
                ldapaccess.setDeleteConfig("ibm-slapdlogmaxarchives", ""+bulkloadMaximumLogArchives, "cn=Bulkload, cn=Log Management, cn=Configuration");
                logAttributes.remove("BulkloadMaximumLogArchive");
                boolSavedChanges = true;
            }
        }
        else {
            // Unlimited becomes -1 and no archive becomes 0. For example, choosing no archive
            // writes "0" to ibm-slapdlogmaxarchives.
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
        // This runs before the add below, which writes bulkloadMaximumLogArchives as it stands
        // after this call.
        m_utm.storeElement("BulkLoadLogPanel.BulkloadMaximumLogArchives");
        if (logAttributes.containsKey("BulkloadMaximumLogArchive") == false) {
            ldapaccess.setAddConfig("ibm-slapdlogmaxarchives", ""+bulkloadMaximumLogArchives, "cn=Bulkload, cn=Log Management, cn=Configuration");
            logAttributes.put("BulkloadMaximumLogArchive", new Integer(bulkloadMaximumLogArchives));
            boolSavedChanges = true;
        }
    }
    
    // Selecting the LogArchivePath choice removes any written path. The other choice reads the
    // typed path from the panel and adds it.
    if (m_utm.getSelectedElementNames(
        "BulkLoadLogPanel.LogArchivePathGroup")[0].equals(
                "BulkLoadLogPanel.LogArchivePath")) {
        if (logAttributes.containsKey("BulkloadLogArchivePath") == true) {
            ldapaccess.setDeleteConfig("ibm-slapdlogarchivepath", ""+bulkloadLogArchivePath, "cn=Bulkload, cn=Log Management, cn=Configuration");
            logAttributes.remove("BulkloadLogArchivePath");
            // Set to null to match the removed attribute. The else branch reads a fresh value
            // before any later add.
            bulkloadLogArchivePath = null;
            boolSavedChanges = true;
        }
    }
    else {
        // The typed path is read before the add, so the written value and the stored map entry are
        // the same string.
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
    // Same steps as the bulkload settings, aimed at the cn=tools entry with keys prefixed
    // ConfigurationTool.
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
            // Unlimited writes "0" as the threshold for the tools log.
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
            // Unlimited becomes -1 and no archive becomes 0 for the tools log.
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
        if (logAttributes.containsKey("ConfigurationToolArchivePath") == true)
        {
            // The delete names the current path, so the field must still hold the path that was
            // written.
            ldapaccess.setDeleteConfig("ibm-slapdlogarchivepath", ""+configurationToolsLogArhivePath, "cn=tools, cn=Log Management, cn=Configuration");
            logAttributes.remove("ConfigurationToolArchivePath");
            configurationToolsLogArhivePath = null;
            boolSavedChanges = true;
        }
    }
    else {
        m_utm.storeElement("ConfigurationToolLogPanel.BulkloadLogArchivePath");
    }
}

/*
 * Sets the DB2 log file attributes.
 */
private void setDB2LogAttributes() {
    // Same steps as the bulkload settings, aimed at the cn=DB2CLI entry with keys prefixed DB2.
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
            // Unlimited writes "0" as the DB2 threshold.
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
            // Unlimited becomes -1 and no archive becomes 0 for the DB2 log.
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
        if (logAttributes.containsKey("DB2LogArchivePath") == true) {
            // The delete names db2LogArchivePath, so the field must still hold the path that was
            // written.
            ldapaccess.setDeleteConfig("ibm-slapdlogarchivepath", ""+db2LogArchivePath, "cn=DB2CLI, cn=Log Management, cn=Configuration");
            logAttributes.remove("DB2LogArchivePath");
            db2LogArchivePath = null;
            boolSavedChanges = true;
        }
    }
    else {
        m_utm.storeElement("DB2LogPanel.DB2LogArchivePath");
    }
}

/*
 * Sets the lost and found log file attributes.
 */
private void setLostAndFoundAttributes() {
    // The lost and found settings are written to the cn=replication entry, with keys prefixed
    // LostAndFound.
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
            // Unlimited writes "0" as the lost and found threshold.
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
            // Unlimited becomes -1 and no archive becomes 0 for the lost and found log.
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
        if (logAttributes.containsKey("LostAndFoundMaximumLogArchives") == false) {
            ldapaccess.setAddConfig("ibm-slapdlogmaxarchives", ""+lostAndFoundMaximumLogArchives, "cn=replication, cn=Log Management, cn=Configuration");
            logAttributes.put("LostAndFoundMaximumLogArchives", new Integer(lostAndFoundMaximumLogArchives));
            boolSavedChanges = true;
        }
    }
    
    if (m_utm.getSelectedElementNames("LostAndFoundLog.LogArchivePathGroup")[0].equals(
            "LostAndFoundLog.LogArchivePath")) {
        if (logAttributes.containsKey("LostAndFoundArchivePath") == true) {
            // The delete names the current path, so the field must still hold the written path. It
            // is set to null afterwards to match.
            ldapaccess.setDeleteConfig("ibm-slapdlogarchivepath", 
            		""+lostAndFoundLogArchivePath, "cn=replication, cn=Log Management, cn=Configuration");
            logAttributes.remove("LostAndFoundArchivePath");
            lostAndFoundLogArchivePath = null;
            boolSavedChanges = true;
        }
    }
    else {
        lostAndFoundLogArchivePath = m_utm.getValue("LostAndFoundLog.LostAndFoundLogArchivePath");
    }

}

}

package com.ibm.ldap.admin.logs;

import com.ibm.ldap.admin.Configuration.LdapAccess;
import com.ibm.ldap.admin.Configuration.ObjectNode;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;
import java.util.Hashtable;
import javax.naming.directory.Attributes;

/**
 * Loads the audit and daemon audit log settings from the directory server's configuration entries
 * into logAttributes. It also preselects the matching panel options through m_utm.
 */
public class ModifyLogSettingBean implements DataBean,
		TaskActionListener {
	/**
	 * Stays at 1 when the server returns no ibm-auditversion.
	 */
	private int dCurrentAuditVersion = 1;

	private boolean bool_doesExist = false;

	private boolean bool_wasEnabled = false;
	private boolean boolCompare = false;

	private boolean boolGroupControl = false;

	private boolean boolGroupEvalExOp = false;

	// Daemon audit log
	private boolean m_bEnableLogging = false;

	private boolean boolExOperation = false;

	private boolean boolBind = false;

	private boolean boolUnbind = false;

	private boolean boolSearch = false;

	private boolean boolAdd = false;

	private boolean boolModify = false;

	private boolean boolDelete = false;

	private boolean boolModRDN = false;

	private boolean boolEventNotification = false;

	private boolean m_bEnableAuditLoging = false;

	private String m_sDaemonAuditLogFile = null;

	private String strAuditLogFile = null;

	private String daemonAuditArchivesPath;
	private String auditLogArchivePath;

	private int daemonAuditLogSizeThreshold;

	private int daemonAuditMaximumLogArchives;

	private int auditLogSizeThreshold;
	private int auditMaximumLogArchives;


	/**
	 * Holds exactly one element, the selected audit log level option name.
	 */
	private String[] strAuditLogLevelSelection = new String[1];

	private LdapAccess ldapaccess = null;

	private ObjectNode objectnode = null;

	private Attributes attrConf = null;

	private String strSelection = null;

	private UserTaskManager m_utm;

	/**
	 * Keys are never removed in this class, so entries from an earlier load stay unless a later
	 * load overwrites them.
	 */
	private Hashtable logAttributes = new Hashtable();

	/**
	 * Selects the configuration DNs and attribute names. Version 6 and above reads under cn=Log
	 * Management and uses ibm-slapdlog*. Older servers use ibm-auditlog.
	 */
	private boolean isVersion6OrAbove = true;
	

	Hashtable searchResultsHash;
	
	/**
	 * These are null until assigned and are passed as-is to the threshold and archive option
	 * setters.
	 */
	private String defaultString;
	private String unlimitedString;
	private String noArchiveString;

	/*
	 * Populates the objects logAttributes with data from the directory server
	 * about the DaemonAudit log.
	 */
	private void populateDaemonAuditLogAttributes() {
		// Starts from an empty table so attributes from the other log's entry cannot leak into
		// this one.
		searchResultsHash = new Hashtable();
		if(isVersion6OrAbove){
			objectnode = ldapaccess.initializeObjectNode("cn=Admin Audit, cn=Log Management, cn=Configuration");
			
			attrConf = objectnode.getObjectAttributes(0);
			
			// Only this branch tolerates a missing entry. When attrConf is null, nothing is read
			// and no panel defaults are applied.
			if(attrConf != null ){
				bool_doesExist = true;
			
				searchResultsHash = ldapaccess.getResultHash(attrConf, searchResultsHash);
					
				if (searchResultsHash.containsKey("ibm-audit")) {
					m_bEnableLogging = getBoolConfig("ibm-audit");
					logAttributes.put("DAEAUDITENABLE", new Boolean(m_bEnableLogging));
				}
				// This records the state before any edit. If ibm-audit is absent, it copies the
				// field's prior value, which is false on a fresh bean.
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
					// Threshold 0 and a missing threshold select the same radio option. They
					// differ only in the text shown, unlimitedString versus defaultString. A
					// positive threshold changes no selection here.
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
				
								
				// An archive path present on the server leaves the path group selection untouched.
				if (!logAttributes.containsKey("DaemonAuditLogArchivePath")) {
					m_utm.setSelected("DaemonAuditLogPanel.LogArchivePath", true);
					m_utm.setSelectedElementNames(
						"DaemonAuditLogPanel.LogArchivePathGroup",
						new String[] { "DaemonAuditLogPanel.LogArchivePath" });
				}				
			}
		}
		else{
			// Older servers keep only the enable flag and log file name. Threshold, archive and
			// path settings are not read.
			objectnode = ldapaccess.initializeObjectNode("cn=Admin Audit, cn=Configuration");
			
			attrConf = objectnode.getObjectAttributes(0);
			
			// Unlike the version 6 branch, attrConf is not checked for null before use.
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
		// Reset for the same reason as in the daemon audit load.
		searchResultsHash = new Hashtable();
		if(isVersion6OrAbove){
			String strTemp = null;
			objectnode = ldapaccess.initializeObjectNode("cn=Audit, cn=Log Management, cn=Configuration");
			
			attrConf = objectnode.getObjectAttributes(0);
			
			
			
			searchResultsHash = ldapaccess.getResultHash(attrConf, searchResultsHash);
			
			// Every boolean flag gets an entry, with false when the attribute is absent, so
			// AUDIT_* lookups never find a missing key. AUDIT_VERSION, AUDIT_FAILEDOP and the file
			// settings are the exceptions.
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
			
			// Compare and the two group audit flags are read only from version 6 and above
			// servers.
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
			
			if (searchResultsHash.containsKey("ibm-auditversion")) {
				strTemp = getStrConfig("ibm-auditversion");
				// Integer.parseInt throws NumberFormatException unless ibm-auditversion holds a
				// plain decimal integer. Nothing here catches it, so the rest of the load would be
				// skipped. When the attribute is absent, dCurrentAuditVersion keeps its previous
				// value, initially 1.
				dCurrentAuditVersion = Integer.parseInt(strTemp);
				logAttributes.put("AUDIT_VERSION", strTemp);
			}
			
			if (searchResultsHash.containsKey("ibm-auditfailedoponly")) {
				strSelection = getStrConfig("ibm-auditfailedoponly");
				// new Boolean(String) is true only for "true" in any letter case, the same test
				// the branch below uses. So the stored flag and the panel selection always agree.
				logAttributes.put("AUDIT_FAILEDOP", new Boolean(strSelection));
				if (strSelection.equalsIgnoreCase("true")) {
					strAuditLogLevelSelection[0] = "AuditLogPanel.Failed";
				} else {
					strAuditLogLevelSelection[0] = "AuditLogPanel.Others";
				}
			}else{
				// Unlike the older-server branch, no AUDIT_FAILEDOP entry is written when the
				// attribute is absent.
				strAuditLogLevelSelection[0] = "AuditLogPanel.Others";
			}

			// The version 6 entry names its log file ibm-slapdlog. The older entry uses
			// ibm-auditlog.
			if (searchResultsHash.containsKey("ibm-slapdlog")) {
				strAuditLogFile = getStrConfig("ibm-slapdlog");
				logAttributes.put("AUDIT_LOG", strAuditLogFile);
			}

			if (searchResultsHash.containsKey("ibm-slapdlogsizethreshold")) {
				auditLogSizeThreshold = getIntConfig("ibm-slapdlogsizethreshold");
				logAttributes.put("AuditLogThreshold", new Integer(auditLogSizeThreshold));				
			}


			// A value of 0 or -1 here drives the special archive options below, so it must be
			// stored before that check runs.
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
			
			// Follows the same rule as the daemon audit panel: only a missing path changes the
			// selection.
			if (!logAttributes.containsKey("AuditLogArchivePath")) {
				m_utm.setSelected("AuditLogPanel.LogArchivePath", true);
				m_utm.setSelectedElementNames(
					"AuditLogPanel.LogArchivePathGroup",
					new String[] { "AuditLogPanel.LogArchivePath" });
			}
		}else{
			String strTemp = null;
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
				// strAuditLogLevelSelection keeps whatever value it already had here.
				logAttributes.put("AUDIT_FAILEDOP", new Boolean(false));
			}

			if (searchResultsHash.containsKey("ibm-auditlog")) {
				strAuditLogFile = getStrConfig("ibm-auditlog");
			}
			// This is stored even when ibm-auditlog is absent, so strAuditLogFile must already be
			// non-null from this or an earlier load. Hashtable rejects null values with a
			// NullPointerException.
			logAttributes.put("AUDIT_LOG", strAuditLogFile);
		}
	}
}

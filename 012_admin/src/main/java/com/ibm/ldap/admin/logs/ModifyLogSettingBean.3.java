package com.ibm.ldap.admin.logs;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSConfiguration.IDSServerInfo;
import com.ibm.ldap.IDSConfiguration.IDSServersInfo;
import com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect;
import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ldap.IDSUserManagement.IDSUser;
import com.ibm.ldap.IDSUserManagement.IDSUserManagement;
import com.ibm.ldap.admin.Configuration.LdapAccess;
import com.ibm.ldap.admin.dirEntry.IDSSchemaDataManager;
import com.ibm.ldap.admin.dirEntry.ServerNode;
import com.ibm.ldap.admin.utils.LDAPServer;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;
import com.ibm.ui.util.UtResourceLoader;
import java.util.Hashtable;
import javax.naming.NamingException;
import javax.naming.directory.DirContext;
import javax.naming.ldap.LdapContext;

/**
 * Data bean for the log settings task. It reads log configuration entries from the selected server
 * into panel fields, and writes threshold, archive count and archive path changes back as
 * attribute adds or deletes under cn=Log Management, cn=Configuration.
 */
public class ModifyLogSettingBean implements DataBean, TaskActionListener {

	private int supportedMaxVersion = IBM_DEFAULT_AUDIT_VERSION;
	private int dCurrentAuditVersion = 1;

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
	private boolean boolHideAuditExOp = false;
    private boolean boolShowCompareChkBox = false;
    private boolean boolShowGrpCtlChkBox = false;
    private boolean boolShowGrpEvalExOpChkBox = false;
	private boolean m_bEnableAuditLoging = false;
	private String m_sDaemonLogFile, m_sDaemonAuditLogFile = null;
	private String strAuditLogFile = null;
	private String m_sBulkloadLogFile, m_sCLIErrLogFile;

	private String auditLogArchivePath;
	private String serverLogArchivePath;
	private String defaultLogArchivePath;

	private int auditLogSizeThreshold, auditMaximumLogArchives;
	private int serverLogSizeThreshold, serverMaximumLogArchives;
	private int defaultLogSizeThreshold, defaultMaximimLogArchives;

	private String strErrLogFile = null;
	private String[] strAuditLogLevelSelection = new String[1];
	private String[] strErrLogLevelSelection = new String[1];

	private ValueDescriptor[] m_cdAuditVersion = null;

	private IDSLDAPConnect ldapserver = null;
	private LdapAccess ldapaccess = null;

	private String strTaskName;
	private DirContext ctx = null;
	private UserTaskManager m_utm;
	private UserContext log_uc;
	private IDSStatusManager statman;
	private UtResourceLoader resLoader;
	private Hashtable logAttributes = new Hashtable();
	private LdapContext ldapContext;
	private boolean isVersion6OrAbove = true;
	private boolean boolSavedChanges = false;
	Hashtable searchResultsHash;

	private String m_sUnlimitedDefaultLogSizeThreshold;
	private String m_sNoDefaultArchives;
	private String m_sDefaultUnlimitedLogArchives;
	private String m_sDefaultDirectory;
	private String m_sServerLogSizeThresholdOptions;
	private String m_sServerLogMaximumLogArchivesOptions;
	private String m_sAuditLogSizeThresholdOptions;
	private String m_sAuditLogMaximumLogArchivesOptions;

	private UtResourceLoader resourceLoader;
	private String defaultString;
	private String unlimitedString;
	private String noArchiveString;
	private String defaultLogString;

	private void setServerLogAttributes() {
		// Index [0] assumes the group always has a selected element; an empty selection throws
		// here. The threshold and archive option strings are compared against the locale strings
		// loaded in initBean, so those must be loaded first.
		if (m_utm.getSelectedElementNames("ServerLogPanel.LogSizeThresholdGroup")[0].equals("ServerLogPanel.ThresholdOptions")) {
			if (this.m_sServerLogSizeThresholdOptions.equalsIgnoreCase(defaultString)) {
				// logAttributes holds one key per attribute already on the config entry. A delete
				// is sent only when the key exists, and an add only when it is absent. A key that
				// is already present is left unchanged here, so each branch issues at most one
				// LDAP write.
				if (logAttributes.containsKey("ServerLogThreshold")) {
					ldapaccess.setDeleteConfig("ibm-slapdlogsizethreshold",""+this.serverLogSizeThreshold,"cn=ibmslapd, cn=Log Management, cn=Configuration");
					logAttributes.remove("ServerLogThreshold");
				}
			} else {
				if (this.m_sServerLogSizeThresholdOptions.equalsIgnoreCase(unlimitedString)) {
					// Unlimited is written as a threshold of 0. Any other non-default choice keeps
					// the numeric value already held in serverLogSizeThreshold.
					this.serverLogSizeThreshold = 0;
				}
				if (!(logAttributes.containsKey("ServerLogThreshold"))) {
					ldapaccess.setAddConfig("ibm-slapdlogsizethreshold",""+this.serverLogSizeThreshold,"cn=ibmslapd, cn=Log Management, cn=Configuration");
					logAttributes.put("ServerLogThreshold",new Integer(serverLogSizeThreshold));
				}
			}
		} else {
			if (!(logAttributes.containsKey("ServerLogThreshold"))) {
				ldapaccess.setAddConfig("ibm-slapdlogsizethreshold",""+this.serverLogSizeThreshold,"cn=ibmslapd, cn=Log Management, cn=Configuration");
				logAttributes.put("ServerLogThreshold",new Integer(serverLogSizeThreshold));
			}
		}
		if (m_utm.getSelectedElementNames("ServerLogPanel.MaximumLogSizeGroup")[0].equals("ServerLogPanel.LogArchiveOptions")) {
			if (this.m_sServerLogMaximumLogArchivesOptions.equalsIgnoreCase(defaultString)) {
				if (logAttributes.containsKey("ServerLogMaximumLogArchive")) {
					ldapaccess.setDeleteConfig("ibm-slapdlogmaxarchives",""+this.serverMaximumLogArchives,"cn=ibmslapd, cn=Log Management, cn=Configuration");
					logAttributes.remove("ServerLogMaximumLogArchive");
				}
			} else {
				if (this.m_sServerLogMaximumLogArchivesOptions.equalsIgnoreCase(unlimitedString)) {
					// Unlimited archives is written as -1 and no archives as 0. For example,
					// choosing Unlimited writes ibm-slapdlogmaxarchives with the value "-1".
					this.serverMaximumLogArchives = -1;
				} else if (this.m_sServerLogMaximumLogArchivesOptions.equalsIgnoreCase(noArchiveString)) {
					this.serverMaximumLogArchives = 0;
				}
				if (!(logAttributes.containsKey("ServerLogMaximumLogArchive"))) {
					ldapaccess.setAddConfig("ibm-slapdlogmaxarchives",""+this.serverMaximumLogArchives,"cn=ibmslapd, cn=Log Management, cn=Configuration");
					logAttributes.put("ServerLogMaximumLogArchive",new Integer(serverMaximumLogArchives));
				}
			}
		} else {
			if (!logAttributes.containsKey("ServerLogMaximumLogArchive")) {
				ldapaccess.setAddConfig("ibm-slapdlogmaxarchives",""+this.serverMaximumLogArchives,"cn=ibmslapd, cn=Log Management, cn=Configuration");
				logAttributes.put("ServerLogMaximumLogArchive",new Integer(serverMaximumLogArchives));
			}
		}
		if (m_utm.getSelectedElementNames("ServerLogPanel.LogArchivePathGroup")[0].equals("ServerLogPanel.LogArchivePath")) {
			if (this.logAttributes.containsKey("ServerLogArchivePath")) {
				ldapaccess.setDeleteConfig("ibm-slapdlogarchivepath",""+this.serverLogArchivePath,"cn=ibmslapd, cn=Log Management, cn=Configuration");
				logAttributes.remove("ServerLogArchivePath");
				// The field is cleared together with the key, so a later read does not see the
				// deleted path.
				this.serverLogArchivePath = null;
			}
		}
	}

	private void setAuditLogAttributes() {
		// The ibm-audit flag is written on every call, whatever the other audit settings are. The
		// remaining attributes reuse the server log attribute names but target the Audit entry.
		ldapaccess.setPolicyConfig("ibm-audit",m_bEnableAuditLoging,"cn=Audit, cn=Log Management, cn=Configuration");
		if (m_utm.getSelectedElementNames("AuditLogPanel.LogSizeThresholdGroup")[0].equals("AuditLogPanel.ThresholdOptions")) {
			if (this.m_sAuditLogSizeThresholdOptions.equalsIgnoreCase(defaultString)) {
				if (logAttributes.containsKey("AuditLogThreshold")) {
					ldapaccess.setDeleteConfig("ibm-slapdlogsizethreshold",""+this.auditLogSizeThreshold,"cn=Audit, cn=Log Management, cn=Configuration");
					logAttributes.remove("AuditLogThreshold");
					// boolSavedChanges becomes true only when an audit threshold, archive or path
					// write is issued. The ibm-audit write above never sets it.
					boolSavedChanges = true;
				}
			} else {
				if (this.m_sAuditLogSizeThresholdOptions.equalsIgnoreCase(unlimitedString)) {
					// Unlimited is written as a threshold of 0, the same as for the server log.
					this.auditLogSizeThreshold = 0;
				}
				if (!(logAttributes.containsKey("AuditLogThreshold"))) {
					ldapaccess.setAddConfig("ibm-slapdlogsizethreshold",""+this.auditLogSizeThreshold,"cn=Audit, cn=Log Management, cn=Configuration");
					logAttributes.put("AuditLogThreshold",new Integer(auditLogSizeThreshold));
					boolSavedChanges = true;
				}
			}
		} else {
			// The entered field is stored before the add below reads auditLogSizeThreshold.
			m_utm.storeElement("AuditLogPanel.LostAndFoundLogSizeThreshold");
			if (!(logAttributes.containsKey("AuditLogThreshold"))) {
				ldapaccess.setAddConfig("ibm-slapdlogsizethreshold",""+this.auditLogSizeThreshold,"cn=Audit, cn=Log Management, cn=Configuration");
				logAttributes.put("AuditLogThreshold",new Integer(auditLogSizeThreshold));
				boolSavedChanges = true;
			}
		}
		if (m_utm.getSelectedElementNames("AuditLogPanel.MaximumLogSizeGroup")[0].equals("AuditLogPanel.LogArchiveOptions")) {
			if (this.m_sAuditLogMaximumLogArchivesOptions.equalsIgnoreCase(defaultString)) {
				if (logAttributes.containsKey("AuditMaximumLogArchive")) {
					ldapaccess.setDeleteConfig("ibm-slapdlogmaxarchives",""+this.auditMaximumLogArchives,"cn=Audit, cn=Log Management, cn=Configuration");
					logAttributes.remove("AuditMaximumLogArchive");
					boolSavedChanges = true;
				}
			} else {
				if (this.m_sAuditLogMaximumLogArchivesOptions.equalsIgnoreCase(unlimitedString)) {
					// The mapping matches the server log: -1 means unlimited and 0 means no
					// archives.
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
		if (m_utm.getSelectedElementNames("AuditLogPanel.LogArchivePathGroup")[0].equals("AuditLogPanel.LogArchivePath")) {
			if (logAttributes.containsKey("AuditLogArchivePath")) {
				ldapaccess.setDeleteConfig("ibm-slapdlogarchivepath",""+this.auditLogArchivePath,"cn=Audit, cn=Log Management, cn=Configuration");
				logAttributes.remove("AuditLogArchivePath");
				this.auditLogArchivePath = null;
				boolSavedChanges = true;
			}
		} else {
			m_utm.storeElement("AuditLogPanel.ServerLogArchivePath");
		}
	}

	public void save() {
	}

	/**
	 * Order matters here. The resource strings must exist before the combo variables are set up
	 * and before the option comparisons in the set methods. The connection must exist before the
	 * capability and version checks. ldapaccess and logAttributes must be set before any populate
	 * method runs.
	 */
	public void initBean() throws LogException {
		try {
			resourceLoader = new UtResourceLoader("com.ibm.ldap.admin.IDSSrvAdmComponentBundle",log_uc.getLocale());
			defaultString = resourceLoader.format("Default");
			unlimitedString = resourceLoader.format("Unlimited");
			noArchiveString = resourceLoader.format("NoArchives");
			defaultLogString = resourceLoader.format("Defaultlog");

			resLoader = new UtResourceLoader("com.ibm.ldap.admin.Configuration.errormsgs", log_uc.getLocale());

			initComboBoxVaraibles();

			IDSUserManagement userObject = (IDSUserManagement) log_uc.getUserObject();
			IDSUser object = (IDSUser) userObject.getObject("IDSUser");
			statman = (IDSStatusManager) userObject.getObject("IDSStatusManager");
			IDSServersInfo servers = (IDSServersInfo) userObject.getObject("IDSServersInfo");
			IDSServerInfo server = servers.getServer(object.getServerName());
			ldapserver = new IDSLDAPConnect(object, server);
			LDAPServer ldapServer = new LDAPServer(object, server, log_uc.getLocale());
			IDSSchemaDataManager idsSchemaDataManager = (IDSSchemaDataManager) userObject.getObject("IDSSchemaDataManager");
			ServerNode ldapServerNode = null;
			try {
				// A failure to build the server node is ignored. In that case isVersion6OrAbove
				// keeps its initial value of true.
				ldapServerNode = new ServerNode(ldapServer, server, idsSchemaDataManager);
			} catch (Exception e) {
			}

			if( null != ldapServerNode ) {
				ldapContext = ldapServerNode.getLDAPServer().getDirCtx();
				isVersion6OrAbove = isNewLogManagementOIDExists(ldapContext);
			}

			// A NamingException is swallowed and leaves ctx null. The null check below turns that
			// into an error status and a LogException.
			try {
				ctx = ldapserver.getDirCtx();
			} catch (NamingException ne) {
			}

			if (ctx == null) {
				statman.putErrorCompletion(strTaskName, resLoader.format("STR_SERVER_CONNECT_ERROR"));
				throw new LogException();
			}
			statman.putReady(strTaskName, "");

			// Servers whose maximum audit version is below 2 get the extended operation audit
			// control hidden.
			supportedMaxVersion = getMaxAuditSupportedVersion((LdapContext) ctx);

			readSupportedCapabilities((LdapContext) ctx);
			m_utm.setShown("AuditLogPanel.Checkbox1", this.boolShowCompareChkBox );
			m_utm.setShown("AuditLogPanel.Checkbox2", this.boolShowGrpCtlChkBox );
			m_utm.setShown("AuditLogPanel.Checkbox3", this.boolShowGrpEvalExOpChkBox );

			if (supportedMaxVersion < 2) {
				m_utm.setShown("AuditLogPanel.ExtendedOp", false);
				boolHideAuditExOp = true;
			}

			// if we are talking to proxy, remove not-suited-for-proxy panels
			if( isProxyCapabilityEnabled() ) {
				m_utm.setShown("DB2LogPanel", false);
				m_utm.setShown("LostAndFoundLog", false);
				m_utm.setShown("BulkLoadLogPanel", false);
			}

			// disable all checkboxes if this user does not have rights to make modifications
			if (object.getUserType() != 0) {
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

			this.ldapaccess = new LdapAccess(ldapserver, m_utm);
			Hashtable hsh = new Hashtable();

			// The hashtable is rebuilt so its keys reflect only the attributes read from this
			// server. The set methods depend on those keys to choose between add and delete.
			logAttributes = new Hashtable();
			populateAuditLogAttributes();

			// if we are talking to proxy, skip the bulkload settings
			if( !isProxyCapabilityEnabled() ) {
				populateBulkloadAttributes();
			}
			populateDaemonLogAttributes();
			populateDB2LogAttributes();
			populateServerLogAttributes();

			// Configuration tool, default log and lost-and-found settings are read only from
			// version 6 or later servers. Older servers get those panels disabled and the extra
			// groups on every other panel hidden.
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
			// A server reporting version "5.1" gets the daemon audit panel disabled, and its
			// attributes are never read.
			if( getServerVersion((LdapContext)ctx).equals("5.1") )
				m_utm.setEnabled("DaemonAuditLogPanel", false);
			else
				populateDaemonAuditLogAttributes();

		} catch (LogException e) {
			// A LogException from anywhere above is reported with the same connection error and
			// rethrown as a new LogException.
			statman.putErrorCompletion(strTaskName, resLoader.format("STR_SERVER_CONNECT_ERROR"));
			IDSTrace.logError("Error in DaemonLogBean.initBean Cannot connect to server");
			throw new LogException();
		}
		// This is reached only when initialisation did not throw.
		statman.putReady(strTaskName, "");
	}

	/**
	 * Any failure, including a missing key or a null searchResultsHash, yields "" instead of an
	 * exception.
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
	 * A missing key yields 0. The parse is outside the try, so a present but non-numeric value
	 * throws NumberFormatException.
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

		// Only a case-insensitive "true" gives true. A missing key gives "" and therefore false.
		if (strBool.equalsIgnoreCase("true")) {
			retbool = true;
		}
		return retbool;

	}

	/**
	 * Every task action event, whichever control raised it, goes through verifyChanges.
	 */
	public void actionPerformed(TaskActionEvent event) {
		this.verifyChanges();
	}

	public String getDaemonLogFile() {
		return m_sDaemonLogFile;
	}

	public void setDaemonLogFile(String strNewDaemonLogFile) throws IllegalUserDataException {

		// Surrounding whitespace is removed, and null is stored as null.
		if (strNewDaemonLogFile != null) {
			strNewDaemonLogFile = strNewDaemonLogFile.trim();
		}
		m_sDaemonLogFile = strNewDaemonLogFile;
	}

	/**
	 * Resets the audit, bulkload, daemon and error log fields to empty values. The audit version
	 * becomes 0 with no version descriptors.
	 */
	public void load() {
		this.m_bEnableLogging = false;
		this.dCurrentAuditVersion = 0;
		this.m_cdAuditVersion = new ValueDescriptor[0];
		this.strAuditLogLevelSelection = new String[1];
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
	 * Closes the directory context, then the connection, then disposes the task manager. They
	 * share one try, so an exception from an earlier step skips the later ones and is only traced.
	 */
	public void destroyContext() {
		try {
			if (ctx != null) {
				ctx.close();
			}
			if (ldapserver != null) {
				ldapserver.close();
			}
			if (m_utm != null) {
				m_utm.dispose();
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

	public void setDefaultLogSizeThreshold(int defaultLogSizeThreshold) {
		this.defaultLogSizeThreshold = defaultLogSizeThreshold;
	}

	public int getDefaultMaximumLogArchives() {
		return defaultMaximimLogArchives;
	}

	public void setDefaultMaximumLogArchives(int defaultMaximimLogArchives) {
		this.defaultMaximimLogArchives = defaultMaximimLogArchives;
	}

	public String getDefaultLogArchivePath() {
		return defaultLogArchivePath;
	}

	public void setDefaultLogArchivePath(String defaultLogArchivePath)throws IllegalUserDataException {
		this.defaultLogArchivePath = defaultLogArchivePath;
	}

}

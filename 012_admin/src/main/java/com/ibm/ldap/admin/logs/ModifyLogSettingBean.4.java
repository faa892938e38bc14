package com.ibm.ldap.admin.logs;

import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.ValueDescriptor;

/**
 * Holds the settings for the daemon, daemon audit, audit, bulkload and DB2 logs, plus the audit
 * on/off switch, version and operation flags. Each combo box has an ...OptionsList method that
 * builds its choices and a get/set pair that keeps the chosen string.
 */
public class ModifyLogSettingBean implements DataBean, TaskActionListener {
    /**
     * Sets the length of the array built by getAuditVersionList, so it must not be negative.
     */
    private int supportedMaxVersion = IBM_DEFAULT_AUDIT_VERSION;

    /**
     * Starts at 1, the lowest entry getAuditVersionList offers.
     */
    private int dCurrentAuditVersion = 1;

    /**
     * The audit operation flags all start false, and their setters store the value as given.
     */
    private boolean boolCompare = false;
    private boolean boolGroupControl = false;
    private boolean boolGroupEvalExOp = false;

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

    /**
     * The log file names start as null (m_sBulkloadLogFile and m_sCLIErrLogFile by default) until
     * their setters run.
     */
    private String m_sDaemonAuditLogFile = null;
    private String strAuditLogFile = null;
    private String m_sBulkloadLogFile;
    private String m_sCLIErrLogFile;

    /**
     * The archive paths start as null, and their setters store them without trimming, unlike the
     * log file names.
     */
    private String daemonLogArchivesPath;
    private String daemonAuditArchivesPath;
    private String auditLogArchivePath;
    private String bulkloadLogArchivePath;
    private String db2LogArchivePath;

    /**
     * Every threshold and archive count is 0 until set. The int setters accept any value,
     * negatives included, with no check.
     */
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

    private String strErrLogFile = null;
    /**
     * Starts as a one-element array whose only element is null, so readers get a non-null array
     * before any selection is set.
     */
    private String[] strAuditLogLevelSelection = new String[1];

    private ValueDescriptor[] m_cdAuditVersion = null;

    private ValueDescriptor m_vdDaemonLogSizeThresholdOptions[];
    private ValueDescriptor m_vdDaemonMaximumLogArchivesOptions[];

    private String m_sDaemonLogSizeThresholdOptions;
    private String m_sDaemonMaximumLogArchivesOptions;
	private String m_sDaemonAuditLogSizeThresholdOptions;
    private ValueDescriptor[] m_vdDaemonAuditLogSizeThresholdOptions;
    private String m_sDaemonAuditMaximumLogArchivesOptions;
    private ValueDescriptor[] m_vdDaemonAuditMaximumLogArchivesOptions;

    private String m_sBulkloadLogSizeThresholdOptions;
    private ValueDescriptor m_vdBulkloadLogSizeThresholdOptions[];
    private String m_sBulkloadMaximumLogArchivesOptions;
    private ValueDescriptor m_vdBulkloadMaximumLogArchivesOptions[];
    private String m_sDB2LogSizeThresholdOptions;
    private ValueDescriptor m_vdDB2LogSizeThresholdOptions[];
    private String m_sDB2MaximumLogArchivesOptions;
    private ValueDescriptor m_vdDB2MaximumLogArchivesOptions[];
    private String m_sAuditLogSizeThresholdOptions;
    private ValueDescriptor m_vdAuditLogSizeThresholdOptions[];
    private String m_sAuditLogMaximumLogArchivesOptions;
    private ValueDescriptor m_vdAuditLogMaximumLogArchivesOptions[];
    
    private String defaultString;
	private String unlimitedString;
	private String noArchiveString;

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
        // Stored untrimmed, so surrounding spaces are kept, unlike in the log file name setters.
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
		// Stored as given; no check is made, despite the declared exception.
		this.m_bEnableLogging = m_bEnableLogging;
	}

	/**
	 * @return a ValueDescriptor[] for the select log file size combo box.
	 */
	public ValueDescriptor[] getDaemonAuditLogSizeThresholdOptionsList() {
		// Built anew on every call and stored in the field, so an array returned earlier is left
		// as it was by later calls. Size threshold lists offer two choices: default and unlimited.
		m_vdDaemonAuditLogSizeThresholdOptions = new ValueDescriptor[2];
		// The identifiers are spelled as they stand, "Deamon" included. Only the identifiers tell
		// the five logs' lists apart, since all lists share the same three label fields.
		m_vdDaemonAuditLogSizeThresholdOptions[0] = new ValueDescriptor("DeamonAuditLogSizeThreshold", defaultString);
		m_vdDaemonAuditLogSizeThresholdOptions[1] = new ValueDescriptor("DeamonAuditUnlimitedLogThreshold", unlimitedString);
		return m_vdDaemonAuditLogSizeThresholdOptions;
	}

	/**
	 * @param fileSize the log file size to be set.
	 * @throws com.ibm.ui.framework.IllegalUserDataException
	 */
	public void setDaemonAuditLogSizeThresholdOptions(String fileSize) throws IllegalUserDataException{
		// The chosen string is stored as given. Nothing here checks it against the list
		// identifiers, although the method declares IllegalUserDataException.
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
		// Maximum archive lists add a third choice, no archives, after default and unlimited, so
		// they have length 3 while threshold lists have length 2.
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
		// Stored without checking, like the other option setters.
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
        // Only surrounding white space is removed. Null stays null, and a name of only spaces
        // becomes the empty string.
        if (p_strLogFile != null) {
            p_strLogFile = p_strLogFile.trim();
        }
        m_sDaemonAuditLogFile = p_strLogFile;
    }
    
    /**
	 * @return a ValueDescriptor[] for the select log file size combo box.
	 */
	public ValueDescriptor[] getDaemonLogSizeThresholdOptionsList() {
		// Same two-choice layout as the daemon audit threshold list, but with its own identifiers.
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
		// No validation is done; a null or unknown string is kept as is.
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
		// Three choices in the fixed order default, unlimited, no archives. Each call replaces the
		// field with a new array.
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
		// Stored as given, with no check against the three identifiers above.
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
        this.daemonLogArchivesPath = daemonLogArchivesPath;
    }
    
	/**
	  * @return a ValueDescriptor[] for the maximum versions of the log combo box.
	  */
	 public ValueDescriptor[] getAuditVersionList() {
	  	
	  	ValueDescriptor auditVersionVD = null;

	        // The array holds one entry per version from 1 up to supportedMaxVersion, with version
	        // i at index i-1. With supportedMaxVersion at 3, the entries are "1", "2" and "3" at
	        // indexes 0, 1 and 2. A value of 0 gives an empty list, and a negative value makes
	        // this allocation throw NegativeArraySizeException. Each call builds a new array and
	        // replaces m_cdAuditVersion.
	        m_cdAuditVersion = new ValueDescriptor[supportedMaxVersion];
	        // Set the maximum versions
	        for(int i=1; i <= supportedMaxVersion; i++) {
	            // The empty-string prefix adds nothing, so the text equals String.valueOf(i). The
	            // same text serves as both strings of the descriptor.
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
    	// Only the switch is stored; the operation flags and the audit log settings keep their
    	// values either way.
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
        // Any int is stored; it is not checked against supportedMaxVersion or the list entries.
        dCurrentAuditVersion = dAuditVersion; 
    }
    
    /**
     * @return Log Level Selection
     */
    public String[] getAuditLogLevelSelection() 
    {
        // Hands out the stored array itself, so a caller that changes its elements changes this
        // bean's selection.
        return strAuditLogLevelSelection;
    }
    
    /**
     * @param strLevelSelection the log level selection to set
     */
    public void setAuditLogLevelSelection(String[] strLevelSelection)
            throws IllegalUserDataException {
        // Keeps the caller's array rather than a copy, and a null here replaces the one-element
        // default.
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
        // Same rule as the other log file names: trim when present, keep null as null.
        if (pstrAuditLogFile != null) {
        	 pstrAuditLogFile = pstrAuditLogFile.trim();
        }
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
        this.auditMaximumLogArchives = auditMaximumLogArchives;
    }
    
    /**
	  * @return a ValueDescriptor[] for the select log file size combo box.
	  */
	 public ValueDescriptor[] getAuditLogSizeThresholdOptionsList() {
		// Built fresh on each call, with the default choice at index 0 and unlimited at index 1.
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
	  	// Stored without checking against the identifiers of the list.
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
	  	// Index 2 is the no-archives choice, which the size threshold lists do not have.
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
	  	// Stored as given; nothing here ties it to the int auditMaximumLogArchives.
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
        this.auditLogArchivePath = auditLogArchivePath;
    }
    
    /**
	  * @return a ValueDescriptor[] for the select log file size combo box.
	  */
	 public ValueDescriptor[] getBulkloadLogSizeThresholdOptionsList() {
		// Same two-choice shape as the other threshold lists.
		m_vdBulkloadLogSizeThresholdOptions = new ValueDescriptor[2];
		// The identifiers are spelled "Bulklaod" as they stand; changing them changes the strings
		// that name these choices.
		m_vdBulkloadLogSizeThresholdOptions[0] = new ValueDescriptor("BulklaodLogSizeThreshold", defaultString);
		m_vdBulkloadLogSizeThresholdOptions[1] = new ValueDescriptor("BulklaodUnlimitedLogThreshold", unlimitedString);
	  	return m_vdBulkloadLogSizeThresholdOptions;
	 }

	 /**
	  * @param fileSize the log file size to be set.
	  * @throws com.ibm.ui.framework.IllegalUserDataException
	  */
	 public void setBulkloadLogSizeThresholdOptions(String fileSize) throws IllegalUserDataException{
	  	// No check is made on the chosen string.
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
	  	// Three choices, rebuilt and stored in the field on every call.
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
	  	// Kept separately from bulkloadMaximumLogArchives; setting one leaves the other unchanged.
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
        // A null name is stored as null; otherwise leading and trailing spaces are dropped before
        // storing.
        if (p_strBulkloadLog != null) {
            p_strBulkloadLog = p_strBulkloadLog.trim();
        } // end if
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
		// Two choices, default then unlimited, rebuilt on each call.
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
	  	// Stored without checking it against the identifiers.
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
	  	// Default, unlimited and no archives, in that order at indexes 0 to 2.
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
	  	// Stored as given; the int db2MaximumLogArchives is not updated by this call.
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
        // Trimmed like the other file names, so a name of only spaces is stored as the empty
        // string.
        if (p_strCLIErrLog != null) {
            p_strCLIErrLog = p_strCLIErrLog.trim();
        } // end if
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
    
}

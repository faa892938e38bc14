package com.ibm.ldap.admin.logs;
import com.ibm.ldap.admin.Configuration.LdapAccess;
import com.ibm.ldap.admin.Configuration.ObjectNode;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;
import java.util.Hashtable;
import javax.naming.directory.Attributes;

/**
 * Bean behind the log settings task. Each populate method reads one log's configuration entry from
 * LDAP into fields and logAttributes. It then pushes the unlimited, no-archive or default choices
 * onto the matching panel through the task manager.
 */
public class ModifyLogSettingBean implements DataBean, TaskActionListener
{
	private String m_slostAndFoundLogFile;
	private String m_sBulkloadLogFile;
	private String m_sCLIErrLogFile;
	private String bulkloadLogArchivePath;
	private String db2LogArchivePath;
	private String serverLogArchivePath;
	private String lostAndFoundLogArchivePath;
	private int bulkloadLogSizeThreshold;
	private int bulkloadMaximumLogArchives;
	private int db2LogSizeThreshold;
	private int db2MaximumLogArchives;
	private int serverLogSizeThreshold;
	private int serverMaximumLogArchives;
	private int lostAndFoundLogSizeThreshold;
	private int lostAndFoundMaximumLogArchives;
	private String strErrLogFile = null;
	/**
	 * Holds exactly one panel element name. Only index 0 is ever written, with the chosen server
	 * log level option.
	 */
	private String[] strErrLogLevelSelection= new String [1];
	private LdapAccess ldapaccess = null;
	private ObjectNode objectnode = null;
	private Attributes attrConf = null;
	private String strSelection = null;
	private UserTaskManager m_utm;
	/**
	 * Collects every value read from LDAP, keyed per log. The presence of a key, not the field
	 * value, is what marks an attribute as found.
	 */
	private Hashtable logAttributes = new Hashtable();
	/**
	 * Starts true, so the 6.0 entries under Log Management are read unless this is set false
	 * first.
	 */
	private boolean isVersion6OrAbove = true;
	/**
	 * Replaced with a fresh table at the start of each populate method, so it only ever holds the
	 * attributes of the last entry read.
	 */
	Hashtable searchResultsHash;
	private String defaultString;
	private String unlimitedString;
	private String noArchiveString;

	/**
	 * Reads the bulkload log entry. m_utm, ldapaccess and the three option strings must be set
	 * before this runs, since every branch uses them.
	 */
	private void populateBulkloadAttributes()
	{
		/*
		   Populate bulkload log config entries only. Retrieve the
		   log configuration entries associated with this log from
		   LDAP. Update task panels and bean accordingly; attributes
		   that were not found get their default option selected.
	    */
		searchResultsHash = new Hashtable();
		// The version flag picks both the entry read and the attribute names: 6.0 uses the generic
		// ibm-slapdlog* names under one entry per log.
		if(isVersion6OrAbove)
		{
			objectnode = ldapaccess.initializeObjectNode("cn=Bulkload, cn=Log Management, cn=Configuration");
			attrConf = objectnode.getObjectAttributes(0);
			searchResultsHash = ldapaccess.getResultHash(attrConf, searchResultsHash);

			// logAttributes is never cleared in this class, so a key put by an earlier call still
			// counts as found here. The threshold and archive checks below test that map, not
			// searchResultsHash.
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
				m_utm.setSelected("BulkLoadLogPanel.ThresholdOptions", true);
				String[] selection = {"BulkLoadLogPanel.ThresholdOptions"};
				m_utm.setSelectedElementNames("BulkLoadLogPanel.LogSizeThresholdGroup", selection);
				setBulkloadLogSizeThresholdOptions(unlimitedString);
				// The refresh comes after the setter, so the redrawn element shows the option text
				// just stored in the bean.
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

			// Only a missing path changes the selection. A stored path leaves the path group as it
			// is.
			if(!logAttributes.containsKey("BulkloadLogArchivePath"))
			{
				m_utm.setSelected("BulkLoadLogPanel.LogArchivePath", true);
				String[] selection = {"BulkLoadLogPanel.LogArchivePath"};
				m_utm.setSelectedElementNames("BulkLoadLogPanel.LogArchivePathGroup", selection);
			}
		}
		else   //  Old version, directory version < 6.0
		{
			// Before 6.0 both the bulkload and the DB2 CLI log names live on this one backend
			// entry. Only the file name is read, and none of the panel options are touched.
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

	/**
	 * Reads the DB2 CLI log entry. It follows the same rules as the bulkload method but uses the
	 * DB2 keys and the DB2 panel.
	 */
	private void populateDB2LogAttributes()
	{
			/*
			   Populate DB2 log config entries only. Retrieve the
			   log configuration entries associated with this log from
			   LDAP. Update task panels and bean accordingly; attributes
			   that were not found get their default option selected.
		    */
			searchResultsHash = new Hashtable();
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
				// Same backend entry as the old bulkload branch, read again here because
				// searchResultsHash was just replaced.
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
	/**
	 * Reads the server error log entry. Unlike the other logs it also maps the stored level letter
	 * to one of the three level option elements.
	 */
	private void populateServerLogAttributes()
	{
			/*
			   Populate server log config entries only. Retrieve the
			   log configuration entries associated with this log from
			   LDAP. Update task panels and bean accordingly; attributes
			   that were not found get their default option selected.
		    */
			searchResultsHash = new Hashtable();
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
				// The level selection is written only when the attribute exists. Otherwise
				// strErrLogLevelSelection keeps whatever was there before.
				if (searchResultsHash.containsKey("ibm-slapdlogoptions"))
				{
					strSelection = getStrConfig("ibm-slapdlogoptions");
					logAttributes.put("SRVERRLOGLEVEL", strSelection);

					// From 6.0 the option letter is matched without regard to case: "l" gives low,
					// "m" gives medium, and any other value, including an unknown letter, gives
					// high.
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
				// Before 6.0 the server error log and its level are attributes of the
				// configuration root entry itself.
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
					// Before 6.0 the fallback is the reverse of the 6.0 branch: "h" gives high,
					// "m" gives medium, and any other value gives low.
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

	/**
	 * Reads the replication entry that holds the lost and found log. It follows the same panel
	 * rules as the other 6.0 logs.
	 */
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
			// There is no branch for versions before 6.0. On those the method only empties
			// searchResultsHash and leaves the bean and the panels untouched.
			if(isVersion6OrAbove)
			{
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
					// The lost and found keys follow their own spelling ("LostAndFoundThreshold",
					// plural "LostAndFoundMaximumLogArchives"). Any code reading logAttributes
					// must use exactly these strings.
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

				if (logAttributes.containsKey("LostAndFoundThreshold") && lostAndFoundLogSizeThreshold == 0)
				{
					// The lost and found panel elements use the prefix "LostAndFoundLog." rather
					// than the "...LogPanel." form used by the other logs.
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
}

package com.ibm.ldap.admin.logs;

import com.ibm.ldap.admin.Configuration.LdapAccess;
import com.ibm.ldap.admin.Configuration.ObjectNode;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;
import java.util.Hashtable;
import javax.naming.directory.Attributes;

/**
 * Holds the log management settings shown on the log panels. It fills panel selections from the
 * directory configuration entries.
 */
public class ModifyLogSettingBean implements DataBean, TaskActionListener
{
   /**
    * Log file names are trimmed by their setters; archive paths are stored as given.
    */
   private String m_sconfigurationLogFile;
   private String m_slostAndFoundLogFile;
   private String m_sDaemonLogFile;
   private String daemonLogArchivesPath;
   private String serverLogArchivePath;
   private String lostAndFoundLogArchivePath;
   private String configurationToolsLogArhivePath;
   private String defaultLogArchivePath;
   /**
    * Size and archive limits use 0 and -1 as special values. For the default log, a threshold of 0
    * means unlimited, a maximum of 0 means no archives, and -1 means unlimited.
    */
   private int daemonLogSizeThreshold;
   private int daemonMaximumLogArchives;
   private int serverLogSizeThreshold;
   private int serverMaximumLogArchives;
   private int lostAndFoundLogSizeThreshold;
   private int lostAndFoundMaximumLogArchives;
   private int configurationToolsLogSizeThreshold;
   private int configurationToolsMaximumLogArchives;
   private int defaultLogSizeThreshold;
   private int defaultMaximimLogArchives;
   private String strErrLogFile = null;
   /**
    * Starts as a one-element array holding null until a selection is set.
    */
   private String[] strErrLogLevelSelection = new String[1];
   private LdapAccess ldapaccess = null;
   private ObjectNode objectnode = null;
   private Attributes attrConf = null;
   private UserTaskManager m_utm;
   /**
    * Holds the values read from the directory, keyed by log and setting. Entries persist across
    * populate calls.
    */
   private Hashtable logAttributes = new Hashtable();
   /**
    * Starts true, so the Log Management entries are read unless this is cleared before populating.
    */
   private boolean isVersion6OrAbove = true;
   Hashtable searchResultsHash;
   private String m_sConfigurationLogSizeThresholdOptions;
   private ValueDescriptor[] m_vdConfigurationLogSizeThresholdOptions;
   private String m_sConfigurationMaximumLogArchivesOptions;
   private ValueDescriptor[] m_vdConfigurationMaximumLogArchivesOptions;
   private String m_sLostAndFoundLogSizeThresholdOptions;
   private ValueDescriptor[] m_vdLostAndFoundLogSizeThresholdOptions;
   private String m_sLostAndFoundMaximumLogArchivesOptions;
   private ValueDescriptor[] m_vdLostAndFoundMaximumLogArchivesOptions;
   private String m_sServerLogSizeThresholdOptions;
   private ValueDescriptor[] m_vdServerLogSizeThresholdOptions;
   private String m_sServerLogMaximumLogArchivesOptions;
   private ValueDescriptor[] m_vdServerLogMaximumLogArchivesOptions;
   private String defaultString;
   private String unlimitedString;
   private String noArchiveString;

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

      // Surrounding spaces are removed and null is stored as is.
      this.strErrLogFile = strErrLogFile;
   }

   /**
    * Returns the stored array itself, so changes a caller makes to it show in this bean.
    */
   public String[] getErrLogLevelSelection()
   {
        return strErrLogLevelSelection;
   }

   /**
    * Sets the logging level for the directory server.
    *
    * @param strErrLogLevelSelection The selected logging level.
    */

   public void setErrLogLevelSelection(String [] strErrLogLevelSelection) throws IllegalUserDataException
   {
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
      this.serverMaximumLogArchives = serverMaximumLogArchives;
   }
   /**
    * A new two-entry array is built on each call. Index 0 is the default choice and index 1 the
    * unlimited choice, with labels from defaultString and unlimitedString as they are at call
    * time.
    */
   public ValueDescriptor[] getServerLogSizeThresholdOptionsList()
   {
     m_vdServerLogSizeThresholdOptions = new ValueDescriptor[2];
     m_vdServerLogSizeThresholdOptions[0] = new ValueDescriptor("ServerLogSizeThreshold", defaultString);
     m_vdServerLogSizeThresholdOptions[1] = new ValueDescriptor("ServerUnlimitedLogThreshold", unlimitedString);
     return m_vdServerLogSizeThresholdOptions;
   }


   public void setServerLogSizeThresholdOptions(String m_sServerLogSizeThresholdOptions) throws IllegalUserDataException
   {
       this.m_sServerLogSizeThresholdOptions=m_sServerLogSizeThresholdOptions;

   }

   public String getServerLogSizeThresholdOptions()
   {
           return m_sServerLogSizeThresholdOptions;
   }
   /**
    * Archive options add a third, no-archives entry at index 2. Threshold lists have only the
    * default and unlimited entries.
    */
   public ValueDescriptor[] getServerLogMaximumLogArchivesOptionsList()
   {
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
      this.serverLogArchivePath = serverLogArchivePath;
   }
   public ValueDescriptor[] getConfigurationLogSizeThresholdOptionsList()
   {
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
      // A trimmed name is stored; null passes through unchanged.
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
      this.configurationToolsMaximumLogArchives = configurationToolsMaximumLogArchives;
   }
   public String getConfigurationToolLogArchivePath()
   {
   	return configurationToolsLogArhivePath;
   }
   public void setConfigurationToolLogArchivePath(String configurationToolsLogArhivePath)
          {
           this.configurationToolsLogArhivePath=configurationToolsLogArhivePath;
          }
   public ValueDescriptor[] getLostAndFoundLogSizeThresholdOptionsList()
          {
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
      // A trimmed name is stored; null passes through unchanged.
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
      this.lostAndFoundLogArchivePath = lostAndFoundLogArchivePath;
   }

   /**
    * Obtains the default directory, threshold and maximum log archives values
    */
    private void populateDefaultLogAttributes() {
    	// Starts an empty table so only this entry's attributes are tested below.
    	searchResultsHash = new Hashtable();
	    // Only the attribute set at index 0 of the entry is read.
	    objectnode = ldapaccess.initializeObjectNode("cn=default, cn=Log Management, cn=Configuration");
	    attrConf  = objectnode.getObjectAttributes(0);
	    searchResultsHash = ldapaccess.getResultHash(attrConf, searchResultsHash);


	    if (searchResultsHash.containsKey("ibm-slapdlogsizethreshold")) {
	    	defaultLogSizeThreshold = getIntConfig("ibm-slapdlogsizethreshold");
	    	// The threshold is recorded under a "Default" key so later containsKey checks can tell
	    	// a read value from an absent one. logAttributes is never cleared here, so keys from
	    	// earlier calls stay in it.
	    	logAttributes.put("DefaultThreshold", new Integer(defaultLogSizeThreshold));
	    }
	    else
	       logAttributes.put("DefaultThreshold", new Integer(0));

	     if (searchResultsHash.containsKey("ibm-slapdlogmaxarchives")) {
	    	defaultMaximimLogArchives = getIntConfig("ibm-slapdlogmaxarchives");
	    	logAttributes.put("DefaultMaximumLogArchives", new Integer(defaultMaximimLogArchives));
	     }
	     else {
	    	// A missing maximum-archives attribute is recorded as -1, the value the checks below
	    	// treat as unlimited. Both the table entry and the field are set, so the field-based
	    	// checks see it too.
	    	logAttributes.put("DefaultMaximumLogArchives", new Integer(-1));
	    	defaultMaximimLogArchives = -1;
	     }

	     if (searchResultsHash.containsKey("ibm-slapdlogarchivepath")) {
	    	defaultLogArchivePath =  getStrConfig("ibm-slapdlogarchivepath");
	    	logAttributes.put("DefaultLogArchivePath", defaultLogArchivePath);
	     }

	 // The missing-threshold branch above stores 0, so an absent threshold and a stored threshold
	 // of 0 both select the unlimited option and clear the default size choice. Any other value
	 // leaves both selections as they are.
	 if (!logAttributes.containsKey("DefaultThreshold")||(defaultLogSizeThreshold == 0))  {
		 m_utm.setSelected("DefaultLogPanel.UnlimitedLogThreshold", true);
		 m_utm.setSelected("DefaultLogPanel.DefaultLogSizeThreshold", false);
	 }

	  // A maximum of 0 means no archives and selects the no-archives option. The absent case was
	  // stored as -1 above, so it falls through to the unlimited branch below together with an
	  // explicit -1.
	  if (logAttributes.containsKey("DefaultMaximumLogArchives")&&(defaultMaximimLogArchives == 0)) {
	    	m_utm.setSelected("DefaultLogPanel.NoArchives", true);
			m_utm.setSelected("DefaultLogPanel.DefaultMaximumLogArchives", false);
	   }

	  else if(!logAttributes.containsKey("DefaultMaximumLogArchives")||(defaultMaximimLogArchives == -1)) {
		    m_utm.setSelected("DefaultLogPanel.UnlimitedLogArchives", true);
		    m_utm.setSelected("DefaultLogPanel.DefaultMaximumLogArchives", false);
	  }

	  // With no archive path stored, the default-directory option is selected instead of the path
	  // field.
	  if (!logAttributes.containsKey("DefaultLogArchivePath")) {
		    m_utm.setSelected("DefaultLogPanel.DefaultDirectory", true);
		    m_utm.setSelected("DefaultLogPanel.DefaultLogArchivePath", false);

	  }
    }
    /**
     * Obtains the Admin Daemon directory, error log, threshold and maximum log archives values
     */

    private void populateDaemonLogAttributes() {
    	// A fresh table for each entry keeps attributes read from another configuration entry out
    	// of the containsKey checks below.
    	searchResultsHash = new Hashtable();

    	// Version 6 and later keep the admin daemon log under the Log Management subtree as
    	// ibm-slapdlog. Older servers use cn=Admin, cn=Configuration with ibm-slapderrorlog. Both
    	// branches store the name under DIRADMERRLOG, so readers use one key.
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
				// The "Deamon" key spellings must match exactly wherever logAttributes is read.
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

		    // A stored daemon threshold of 0 is shown as the unlimited choice. The radio option is
		    // selected, made the group's selected element, and the options value is set before the
		    // element is refreshed.
		    if (logAttributes.containsKey("DeamonThreshold")&&(daemonLogSizeThreshold == 0))  {
		    		m_utm.setSelected("AdminDaemonLogPanel.ThresholdOptions", true);
		    		String [] strPath = new String[1];
		    		strPath[0] = "AdminDaemonLogPanel.ThresholdOptions";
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

		    // For the daemon, both 0 and -1 select the archive-options radio. 0 maps to the
		    // no-archives label and -1 to the unlimited label. Other stored values leave the panel
		    // unchanged.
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

		    // With no daemon archive path stored, the archive-path option is made the selected
		    // element of its group.
		    if (!logAttributes.containsKey("DeamonLogArchivePath")) {
			    	m_utm.setSelected("AdminDaemonLogPanel.LogArchivePath", true);
			    	String [] strPath = new String[1];
			    	strPath[0] = "AdminDaemonLogPanel.LogArchivePath";
			    	m_utm.setSelectedElementNames("AdminDaemonLogPanel.LogArchivePathGroup", strPath);
		    }
	    }
	    else {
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
}

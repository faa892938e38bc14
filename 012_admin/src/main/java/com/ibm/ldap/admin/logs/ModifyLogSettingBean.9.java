package com.ibm.ldap.admin.logs;
import com.ibm.ldap.admin.Configuration.LdapAccess;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;
import java.util.Hashtable;

/**
 * Data bean and action listener for the log settings panels. Panel values are kept in fields and
 * compared with logAttributes so that only changed settings are written to the server
 * configuration.
 */
public class ModifyLogSettingBean implements DataBean, TaskActionListener
{
  private int dCurrentAuditVersion = 1; //by default, Audit version set to 1
  private boolean boolCompare = false;
  private boolean boolGroupControl = false;
  private boolean boolGroupEvalExOp = false;
  private boolean boolExOperation = false;
  private boolean boolEnableLogging = false, boolBind = false;
  private boolean boolUnbind = false, boolSearch = false;
  private boolean boolAdd = false, boolModify = false;
  private boolean boolDelete = false, boolModRDN = false;
  private boolean boolEventNotification = false;
  private boolean boolHideAuditExOp = false;
  private boolean boolShowCompareChkBox = false;
  private boolean boolShowGrpCtlChkBox = false;
  private boolean boolShowGrpEvalExOpChkBox = false;
  private boolean m_bEnableAuditLoging = false;
  private boolean boolAuditVersion = false;
  private String strAuditLogFile = null;
  private String m_sBulkloadLogFile;
  
  private String auditLogArchivePath;
  private String bulkloadLogArchivePath;
  private int auditLogSizeThreshold;
  private int auditMaximumLogArchives;		  
  private int bulkloadLogSizeThreshold; 
  private int bulkloadMaximumLogArchives;
  
  private String[] strAuditLogLevelSelection = new String[1];
  private LdapAccess ldapaccess = null;
  private String strSelection = null;
  private UserTaskManager m_utm;
  
  /**
   * Cache of setting values keyed by panel names. The casts in the save methods require Boolean
   * for the on/off flags, String for "AUDIT_VERSION" and the paths, and Integer for thresholds and
   * archive counts.
   */
  private Hashtable logAttributes = new Hashtable();
   
  /**
   * Selects which configuration entries and attribute names the save methods use.
   */
  private boolean isVersion6OrAbove = true;
  
  /**
   * Set whenever a save writes any value; neither save method clears it.
   */
  private boolean boolSavedChanges = false;
          
  Hashtable searchResultsHash;
		  
	
	/**
	 * Saves the audit log panel settings that differ from the cached values.
	 */
	private void saveAuditLogAttributes()
	{
	  int iReturnCodes=0;
      Hashtable returnTypes = null;
      int iRet=0;
      Object o = null;
		
	  // Version 6 and above keep audit settings under "cn=Audit, cn=Log Management,
	  // cn=Configuration". Older servers use "cn=audit, cn=Configuration", which has no compare,
	  // group or threshold settings.
	  if (isVersion6OrAbove)
	  {
	    // Each setting follows the same rule. A missing cache key means the value was never
	    // recorded, so it is written unconditionally; otherwise it is written only when it
	    // differs. The cache is updated after each write, so a second save with no changes sends
	    // nothing.
	    if (!logAttributes.containsKey("AUDIT_ENABLE") 
            || (m_bEnableAuditLoging != ((Boolean)logAttributes.get("AUDIT_ENABLE")).booleanValue()))
      {
	      iReturnCodes |= ldapaccess.setPolicyConfig("ibm-audit", m_bEnableAuditLoging, "cn=Audit, cn=Log Management, cn=Configuration");
          String strNewEnableAudit = "" + m_bEnableAuditLoging;
          logAttributes.put("AUDIT_ENABLE", new Boolean(m_bEnableAuditLoging));
          boolSavedChanges = true;
      }
      
      // The version is compared as text, so dCurrentAuditVersion 2 becomes "2" and is checked
      // against the cached String. Nothing is sent unless boolAuditVersion is set.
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
      // Compare, group control and group evaluation are only saved while their check boxes are
      // shown. When hidden, the server value is left as it is and the cache is not touched.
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
  
	  // strAuditLogFile must be non-null whenever "AUDIT_LOG" is cached, because equals is called
	  // on it. On version 6 and above the file goes to ibm-slapdlog, while older servers use
	  // ibm-auditlog.
	  if (!logAttributes.containsKey("AUDIT_LOG") || !strAuditLogFile.equals(logAttributes.get("AUDIT_LOG")))
      {
        iReturnCodes |= ldapaccess.setPolicyConfig("ibm-slapdlog", strAuditLogFile, "cn=Audit, cn=Log Management, cn=Configuration");
        logAttributes.put("AUDIT_LOG", strAuditLogFile);
        boolSavedChanges = true;
      }
  
	  // isSelected gives a boolean, turned here into "true" or "false". new Boolean(String) parses
	  // that back so it can be compared with the cached Boolean.
	  strSelection = "" + m_utm.isSelected("AuditLogPanel.Failed");
      if (!logAttributes.containsKey("AUDIT_FAILEDOP") || !new Boolean(strSelection).equals((Boolean)logAttributes.get("AUDIT_FAILEDOP")))
      {
        iReturnCodes |= ldapaccess.setPolicyConfig("ibm-auditfailedoponly", strSelection, "cn=Audit, cn=Log Management, cn=Configuration");
        logAttributes.put("AUDIT_FAILEDOP", new Boolean(strSelection));
        boolSavedChanges = true;
      }
  
	  o = null;
      // The extended operation flag is only saved while its option is not hidden.
      if (!boolHideAuditExOp)
       if (!logAttributes.containsKey("AUDIT_EXOP") || (boolExOperation != ((Boolean)logAttributes.get("AUDIT_EXOP")).booleanValue()))
       {
         iReturnCodes |= ldapaccess.setPolicyConfig("ibm-auditextop", boolExOperation, "cn=Audit, cn=Log Management, cn=Configuration");
         String strExop = "" + boolExOperation;
         logAttributes.put("AUDIT_EXOP", new Boolean(boolExOperation));
         boolSavedChanges = true;
       }
       
      // Unlike the flags, the threshold and archive count are only written when a cached value
      // exists. With no key they are skipped, and the cached value must be an Integer.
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
       
      // The archive path is not compared with a cached value, so any non-null, non-empty path is
      // written on every save. Null or "" leaves the server value alone.
      if (auditLogArchivePath != null && !auditLogArchivePath.equals(""))
       {
         ldapaccess.setPolicyConfig("ibm-slapdlogarchivepath", auditLogArchivePath, "cn=Audit, cn=Log Management, cn=Configuration");
         String strArchivePath = "" + auditLogArchivePath;
         logAttributes.put("AuditLogArchivePath", auditLogArchivePath);
         boolSavedChanges = true;
       }
	  }
	  else
	  {
	    // Any exception here, such as a cast failure on a cached value, is printed and ends the
	    // save. Writes made before it stay on the server and in the cache, and the later settings
	    // are not sent. The version 6 branch has no such catch, so its exceptions reach the
	    // caller.
	    try
		{
	      if (!logAttributes.containsKey("AUDIT_ENABLE") || (m_bEnableAuditLoging != ((Boolean)logAttributes.get("AUDIT_ENABLE")).booleanValue()))
          {
	        iReturnCodes |= ldapaccess.setPolicyConfig("ibm-audit", m_bEnableAuditLoging, "cn=audit, cn=Configuration");
            String strNewEnableAudit = "" + boolEnableLogging;
            logAttributes.put("AUDIT_ENABLE", new Boolean(boolEnableLogging));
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
	        searchResultsHash.put("ibm-auditversion", strAuditVersionToSave.trim());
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
            iReturnCodes |= ldapaccess.setPolicyConfig("ibm-auditlog", strAuditLogFile, "cn=audit, cn=Configuration");
            logAttributes.put("AUDIT_LOG", strAuditLogFile);
            boolSavedChanges = true;
          }
  
	      // Older servers take the failed-only choice from strAuditLogLevelSelection[0] rather
	      // than asking the panel, so that element must be non-null. Any value other than
	      // "AuditLogPanel.Failed", in any case, saves "false".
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
	 * Saves the bulkload log settings that differ from the cached values and sets boolSavedChanges
	 * when any are written.
	 */
	private void saveBulkloadLogAttributes()
	{
	  int iReturnCodes=0;
      Hashtable returnTypes = null;
      Object o = null;
		
	  // Bulkload settings go through setConfig, whereas audit settings use setPolicyConfig.
	  if (isVersion6OrAbove)
	  {
	    // This dereferences m_sBulkloadLogFile before the null check below, so it must be non-null
	    // whenever "BLKLOG" is cached. When the key is absent, short-circuiting skips the call.
	    if (!logAttributes.containsKey("BLKLOG") || !m_sBulkloadLogFile.equals((String)logAttributes.get("BLKLOG")))
        {
          // A null or empty bulkload file name is never written, and the cache keeps its old
          // value.
          if(m_sBulkloadLogFile != null && !m_sBulkloadLogFile.equals(""))
          {
            ldapaccess.setConfig("ibm-slapdlog", m_sBulkloadLogFile, "cn=Bulkload, cn=Log Management, cn=Configuration");
            String strBLOGFile = "" + m_sBulkloadLogFile;
            logAttributes.put("BLKLOG", m_sBulkloadLogFile);
            boolSavedChanges = true;
          }
        }
        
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

        if (bulkloadLogArchivePath != null && !bulkloadLogArchivePath.equals(""))
        {
          // The bulkload archive path is written only when it differs from the cached value or
          // none is cached.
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
		// Older servers have no bulkload log entry, so only the error file name is saved here.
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
}

/*
 * Maps a task name to a newly built configuration panel. The names compared are the localized
 * strings that TaskList loads, the same strings RootListManager puts in its item list, so a listed
 * item name leads straight to its panel. A name that matches no task yields null.
 */
package com.ibm.ldap.idsconsole;

import com.ibm.ldap.xcfg.AddRemoveSchemaPanel;
import com.ibm.ldap.xcfg.AddRemoveSuffixPanel;
import com.ibm.ldap.xcfg.BackupDBPanel;
import com.ibm.ldap.xcfg.ChgAdminDNPwdPanel;
import com.ibm.ldap.xcfg.ChgAdminPwdPanel;
import com.ibm.ldap.xcfg.ConfigDatabasePanel;
import com.ibm.ldap.xcfg.EnableChgLogPanel;
import com.ibm.ldap.xcfg.ExportLDIFPanel;
import com.ibm.ldap.xcfg.ImportLDIFPanel;
import com.ibm.ldap.xcfg.IntroductionPanel;
import com.ibm.ldap.xcfg.OptimizeDBPanel;
import com.ibm.ldap.xcfg.RestoreDBPanel;
import com.ibm.ldap.xcfg.UnconfigDatabasePanel;
import com.ibm.ui.application.ApplicationAdapter;

public class TaskFactory {

  /** Creates the panel for the named task, or null for an unknown task. */
  public static ApplicationAdapter create(String taskName) {
 	
 	ApplicationAdapter taskPanel = null;

  	// Comparison uses equals, which is case-sensitive and exact. A null taskName throws
  	// NullPointerException here, before any branch is tried.
  	if(taskName.equals(TaskList.INTRO_TASK)) {
		// Each call constructs a fresh panel, and nothing is cached between calls.
		taskPanel = new IntroductionPanel();
  	} 
  	else if(taskName.equals(TaskList.ADMIN_DN_TASK)) {
		taskPanel = new ChgAdminDNPwdPanel();
  	} 

  	else if(taskName.equals(TaskList.ADMIN_PWD_TASK)) {
		taskPanel = new ChgAdminPwdPanel();
  	} 

   	else if(taskName.equals(TaskList.CONFIG_DB_TASK)) {
		taskPanel = new ConfigDatabasePanel();
  	} 
  	else if(taskName.equals(TaskList.UNCONFIG_DB_TASK)) {
		taskPanel = new UnconfigDatabasePanel();
  	} 
  	else if(taskName.equals(TaskList.CONFIG_CHLOG_TASK)) {
		taskPanel = new EnableChgLogPanel(); 
  	} 
  	else if(taskName.equals(TaskList.ADD_REMOVE_SUFFIX_TASK)) {
		taskPanel = new AddRemoveSuffixPanel(); 
  	} 
  	else if(taskName.equals(TaskList.ADD_REMOVE_SCHEMA_TASK)) {
		taskPanel = new AddRemoveSchemaPanel(); 
  	} 
	else if(taskName.equals(TaskList.IMPORT_LDIF_TASK)) {
		taskPanel = new ImportLDIFPanel();
  	} 
  	else if(taskName.equals(TaskList.EXPORT_LDIF_TASK)) {
		taskPanel = new ExportLDIFPanel();
  	} 
  	else if(taskName.equals(TaskList.BACKUP_DB_TASK)) {
		taskPanel = new BackupDBPanel();
  	} 
  	else if(taskName.equals(TaskList.RESTORE_DB_TASK)) {
		taskPanel = new RestoreDBPanel();
  	} 

  	else if(taskName.equals(TaskList.OPTIMIZE_DB_TASK)) {
		taskPanel = new OptimizeDBPanel();
  	} 
  	

  	// Null when no branch matched. If two tasks were translated to the same text, the earlier
  	// branch would always win.
  	return taskPanel;	
  }
}

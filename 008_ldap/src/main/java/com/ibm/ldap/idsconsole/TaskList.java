/*
 * Holds the names of the console's tasks. Each public field starts as its resource key and is
 * replaced with localized text when the class is initialized. RootListManager shows these strings
 * as item names, and TaskFactory matches on them, so one string serves as both the label and the
 * identifier.
 */
package com.ibm.ldap.idsconsole;

import com.ibm.ldap.utils.NLSResourceLoader;

public class TaskList {

	/**
	 * Bundle keys used for lookup, and the values the public fields hold until the static block
	 * replaces them.
	 */
	private static final String INTRO_KEY = "IntroductionTask";
	private static final String ADMIN_DN_KEY = "AdminDNTask";
	private static final String ADMIN_PWD_KEY = "AdminPWDTask";

	private static final String CONFIG_DB_KEY = "ConfigDBTask";
	private static final String UNCONFIG_DB_KEY = "UnConfigDBTask"; 

	private static final String CONFIG_CHLOG_KEY = "ConfigChLogTask";
	private static final String ADD_REMOVE_SUFFIX_KEY = "AddRemoveSuffixTask";
	private static final String ADD_REMOVE_SCHEMA_KEY = "AddRemoveSchemaTask";
	private static final String IMPORT_LDIF_KEY = "ImportLDIFTask";
	private static final String EXPORT_LDIF_KEY = "ExportLDIFTask";
	private static final String BACKUP_DB_KEY = "BackupDBTask";
	private static final String RESTORE_DB_KEY = "RestoreDBTask";
	private static final String OPTIMIZE_DB_KEY = "OptimizeDBTask";


	
	/**
	 * These fields are not final so the static block can reassign them. The initializers run
	 * first, in textual order, and the block runs after them, so any code reading these fields
	 * once the class is initialized sees the localized text.
	 */
	public static String INTRO_TASK = INTRO_KEY;
	public static String ADMIN_DN_TASK = ADMIN_DN_KEY;
  	public static String ADMIN_PWD_TASK = ADMIN_PWD_KEY;

	public static String CONFIG_DB_TASK = CONFIG_DB_KEY;
	public static String UNCONFIG_DB_TASK = UNCONFIG_DB_KEY; 

	public static String CONFIG_CHLOG_TASK = CONFIG_CHLOG_KEY;
	public static String ADD_REMOVE_SUFFIX_TASK = ADD_REMOVE_SUFFIX_KEY;
	public static String ADD_REMOVE_SCHEMA_TASK = ADD_REMOVE_SCHEMA_KEY;

	public static String IMPORT_LDIF_TASK = IMPORT_LDIF_KEY;
	public static String EXPORT_LDIF_TASK = EXPORT_LDIF_KEY;
	public static String BACKUP_DB_TASK = BACKUP_DB_KEY;
	public static String RESTORE_DB_TASK = RESTORE_DB_KEY;

	public static String OPTIMIZE_DB_TASK = OPTIMIZE_DB_KEY;

	// replace the keys with their localized task names
	static {
    		// This is the same bundle FrameInformationManager reads its title and close message
    		// from.
    		NLSResourceLoader idsRL = new NLSResourceLoader("com.ibm.ldap.idsconsole.IDSJavaConsole");
        		// Each loaded string becomes both a list label and the key TaskFactory compares
        		// against, so the translations must stay distinct across tasks.
        		INTRO_TASK = idsRL.loadString(INTRO_KEY);
        		ADMIN_DN_TASK = idsRL.loadString(ADMIN_DN_KEY);
        		ADMIN_PWD_TASK = idsRL.loadString(ADMIN_PWD_KEY);

 		CONFIG_DB_TASK = idsRL.loadString(CONFIG_DB_KEY);
    		UNCONFIG_DB_TASK = idsRL.loadString(UNCONFIG_DB_KEY);

    		CONFIG_CHLOG_TASK = idsRL.loadString(CONFIG_CHLOG_KEY);
    		ADD_REMOVE_SUFFIX_TASK = idsRL.loadString(ADD_REMOVE_SUFFIX_KEY);
    		ADD_REMOVE_SCHEMA_TASK = idsRL.loadString(ADD_REMOVE_SCHEMA_KEY);

    		IMPORT_LDIF_TASK  = idsRL.loadString(IMPORT_LDIF_KEY);
    		EXPORT_LDIF_TASK  = idsRL.loadString(EXPORT_LDIF_KEY);
 			BACKUP_DB_TASK = idsRL.loadString(BACKUP_DB_KEY);
    		RESTORE_DB_TASK = idsRL.loadString(RESTORE_DB_KEY);


    		OPTIMIZE_DB_TASK = idsRL.loadString(OPTIMIZE_DB_KEY);
 	}


}

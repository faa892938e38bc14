package com.ibm.ldap.debug;

/**
 * This class is the return code class for the installation classes.
 *
 */
public class RC{

	//OK
	public static final int OK = 0;
	
	//General errors
	public static final int DB2NOFILEPERM		=	-1326;		// We don't have the permission to write on files, directories, media, or devices
	/**
	 * General errors are negative, UI errors lie between 5998 and 7004, and OK alone is 0.
	 */
	public static final int DB_NOT_ENOUGH_DISK_SPACE = -15;
	public static final int DB2BADUSERPWD		=	-1403;		// Bad user name or password
	public static final int DB_MANAGER_ALREADY_STATED = -1026;	// Database manager is already started
	public static final int ERROR_NOT_ENOUGH_SPACE_DB2 =-3;		// Not enough space to create database
	
	public static final int INTERNAL_JNI_ERROR	=	-10;
	public static final int LDAP_SERVER_RUNNING =	-9;		// Cannot configure database because LDAP Server is running.

	
	//UI Errors

	public static final int ERR_INVALID_DBADMIN_UID_PWD =   6023;
	/**
	 * Shares 6023 with ERR_INVALID_DBADMIN_UID_PWD, so the code alone cannot tell the two apart.
	 */
	public static final int ERR_INVALID_DBINSTANCE_UID =   6023;

	public static final int DB_LOCATION_NOT_EXIST = 5998;
	/**
	 * Same value as DB_LOCATION_NOT_EXIST, 5998.
	 */
	public static final int ERR_NO_CHANGELOG_CFG = 5998;
	public static final int ERR_NON_INT_ARG =		 5999;
	public static final int ERR_NEG_INT_ARG =        6000;

	public static final int DISPLAY_FULL_HELP =      6005;

	public static final int ERR_NO_ARGUMENTS =    6010;
	public static final int ERR_INVALID_ARGUMENT =        6015;
	public static final int ERR_MISSING_REQUIRED_ARG =      6022;
	public static final int ERR_MISSING_ADMIN_PW =6035;
	/**
	 * switchToFileIO returns this when the path is a directory.
	 */
	public static final int ERR_FILENAME_MISSING =         6050;
	public static final int ERR_FILE_NOWRITE =    6055;
	
	public static final int ERR_CANT_DROP_CLOG = 6080;
	public static final int ERR_CLOG_EXISTS = 6089;
	public static final int ERR_DB_EXISTS = 6090;
	public static final int ERR_CONFLICT_DBCONFIG = 6110;
	public static final int ERR_NO_DB_EXISTS = 6115;
	public static final int ERR_NO_DB_PWD_CHANGE = 6116;
	public static final int ERR_INVALID_DBLOC = 6120;
	
	public static final int ERR_READING_CFG_FILE    = 7001;
	public static final int USER_OPT_QUIT = 7002;
	public static final int ERR_INSTANCE_NOT_EXIST	= 7003;
	public static final int ERR_DB_NOT_EXIST	= 7004;
	
	/**
	 * 34 lies outside both the negative general range and the UI range.
	 */
	public static final int INVALIDDN			= 34;

	
}

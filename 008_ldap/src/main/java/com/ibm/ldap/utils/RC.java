/*
 * Return codes shared by the utility classes, grouped by sign and range: 0 for success, small
 * positive codes, a 101 to 133 block for config, file and instance errors, negative codes, and
 * 5999 and up for argument and file errors. Callers such as XUtils compare a library result with
 * OK and treat every other value as failure, so each constant must keep a distinct value.
 */
package com.ibm.ldap.utils;

/**
 * Return Constants
 */
public class RC
{
    /**
     * OK is the only success value; the wrappers return their out-parameter only when the library
     * result equals 0, and return null, -1 or an all-zero array for any other value.
     */
    public static final int OK 							= 0;
    public static final int ALREADY_EXISTS 				= 29;
    public static final int LDAP_NO_SUCH_ATTRIBUTE 		= 16;
    public static final int DOES_NOT_EXIST 				= 32;
	public static final int INVALIDDN					= 34;
    public static final int INTERNAL_CONFIG_READ_ERROR 	= 54;
    public static final int OBJECT_CLASS_VIOLATION 		= 65;
    
    /**
     * This block runs from 101 to 133 with 124 left unassigned; a new code should take a value not
     * already used here, because codes are matched by value alone.
     */
    public static final int NO_DELETE_RESERVED_SUFFIXES	= 101;
    public static final int CONFIG_FILE_NOT_EXIST		= 102;
    public static final int CONFIG_FILE_INVALID			= 103;
    public static final int ERROR_INCOMPLETE_DB_CONFIG	= 104;
    public static final int ERROR_INCOMPLETE_CHGLOG_CONFIG= 105;
    public static final int CONFIG_FILE_INVALID_LOC			= 106;
    public static final int CONFIG_FILE_INVALID_LOC_OR_WRITE = 107;
    public static final int JAR_FILE_NOT_FOUND			= 108;
    public static final int JAR_IO_ERROR				= 109;
    public static final int JAR_ENTRY_NOT_FOUND			= 110;
    public static final int CONFIG_FILE_NOT_WRITABLE	= 111;
    public static final int SCHEMA_FILE_NOT_EXIST		= 112;
    public static final int SCHEMA_FILE_NOT_FILE		= 113;
    public static final int CONFIG_COPY_WRITE_MATCH		= 114;
    public static final int FILE_IO_ERROR				= 115;
    public static final int INVALID_LOCATION			= 116;
    public static final int LOCATION_NOT_EXIST			= 117;
    public static final int LOCATION_NOT_DIR			= 118;
    public static final int LOCATION_NOT_WRITABLE		= 119;
    public static final int LOCATION_NOT_FILE			= 120;
    public static final int CONFIG_FILE_NOT_FILE		= 121;
    public static final int JAR_IO_COPY_ERROR			= 122;
    public static final int FILE_INVALID_LOC_OR_WRITE 	= 123;
    public static final int NODELETE_DEFAULTCFG			= 125;
    public static final int FILE_INVALID_LOC_OR_READ	= 126;
	public static final int FILE_NO_DELETE				= 127;
    public static final int DB_INST_ALREADY_USED		= 128;
    public static final int PORT_ALREADY_USED			= 129;
    public static final int INVALID_INSTANCE_NAME		= 130;
    public static final int PORT_GREATER_THAN_MAX		= 131;
    public static final int LOCATION_NOT_READABLE		= 132;
    public static final int INSTANCE_NAME_TOO_LONG		= 133;
   
    /**
     * The negative codes sit apart from the positive ones, so a caller can tell the two groups
     * apart by sign alone.
     */
    public static final int DB_MANAGER_ALREADY_STATED	= -1026;
    public static final int INTERNAL_JNI_ERROR			= -10;
    public static final int LDAP_SERVER_RUNNING			= -9;
    public static final int ERROR_NOT_ENOUGH_SPACE_DB2	= -3;
	public static final int DB2NOFILEPERM				= -1326;
	public static final int DB2BADUSERPWD				= -1403;
	public static final int DB_NOT_ENOUGH_DISK_SPACE	= -15;
    
    // Argument and file error constants
    public static final int ERR_NON_INT_ARG       = 5999; // Non numerical argument used for a numerical option.
    public static final int ERR_NEG_INT_ARG       = 6000; // Negative argument value.
    public static final int ERR_FILENAME_MISSING  = 6050; // The file name for the operation has not been specified.
    public static final int ERR_FILE_NOWRITE      = 6055; // Current user does not have write permission to the specified file
    public static final int ERR_FILE_NOCREATE     = 6056; // Current user does not have permission to create the specified file
}

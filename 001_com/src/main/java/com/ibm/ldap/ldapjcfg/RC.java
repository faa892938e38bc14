/*
 * Collects the program's integer return codes as public static final int constants, with no
 * methods or state, so callers can test results by name. Zero means success; the rest fall into
 * groups: an LDAP local error, a negative DB2 space code, and a 6000-range series for
 * command-line, database, DB2 and change-log errors. Being compile-time constants, these values
 * are copied into the classes that use them, so changing one needs those classes recompiled as
 * well.
 */
package com.ibm.ldap.ldapjcfg;

/**
 * In this class, all return codes are conglomerated here.  This makes it 
 * much easier to assign return codes to things.
 * <P> 
*/
public class RC
{
/*
 *****************************************************************************
 ***** General Return Codes
 *****************************************************************************
*/

    public static final int OK             = 0;

	public static final int LDAP_LOCAL_ERROR = 82;

/*
 *****************************************************************************
 ***** Database Configuration Return Codes
 *****************************************************************************
*/

	// Not enough space for the DB2 configuration
	public static final int ERROR_NOT_ENOUGH_SPACE_DB2 = -3;

/*
 *****************************************************************************
 ***** Command Line Return Codes
 *****************************************************************************
*/
    public static final int DISPLAY_FULL_HELP      = 6005;

    // ERROR CODES
    public static final int ERR_NO_ARGUMENTS       = 6010;
    public static final int ERR_INVALID_ARGUMENT   = 6015;
    public static final int ERR_ARGS_MUTUALLY_EXCLU = 6020;
	/**
	 * Most codes in this block step by five, but 6022, 6036, 6043 and 6053 sit between those
	 * steps, so a new code has to be checked against every existing value rather than just placed
	 * at the next multiple of five.
	 */
	public static final int ERR_MISSING_REQUIRED_ARG = 6022;
	public static final int ERR_LOAD_NLS_STRING	   = 6025;
    public static final int ERR_MISSING_ADMIN_DN   = 6030;
	public static final int ERR_MISSING_ADMIN_PW   = 6035;
	public static final int ERR_MISSING_ADMIN_D    = 6036;
    public static final int ERR_SETTING_ADMIN_DNPW = 6040;
	public static final int ERR_RESERVED_DN		   = 6043;
	public static final int ERR_CHANGING_KEY_FILE  = 6045;
	public static final int ERR_FILENAME_MISSING   = 6050;
	public static final int ERR_FILE_MISSING       = 6053;
	public static final int ERR_FILE_NOWRITE	   = 6055;
	public static final int ERR_MISSING_H_OPTION   = 6060;
	public static final int ERR_MISSING_SERVER	   = 6065;
	public static final int ERR_INVALID_WEB_SERVER = 6070;
	public static final int ERR_UNKNOWN_OPER_SYS   = 6075;
	
	// *****************************************************************
	// ERROR CODES RELATED TO THE DATABASES
	// *****************************************************************
	public static final int ERR_CANT_DROP_DB	   = 6080;
	public static final int ERR_CANT_CREATE_DB	   = 6085;
	public static final int ERR_DB_EXISTS		   = 6090;
	public static final int ERR_CANT_DROP_CUSTOM_DB = 6095;

	
	// ***************************************************************** 
	// ERROR CODES INVOLVING DB2
	// ***************************************************************** 
	public static final int ERR_MISSING_EXISTING_OPTS = 6100;
	public static final int ERR_MEANINGLESS_O         = 6105;
	public static final int ERR_CONFLICT_DBCONFIG     = 6110;
	public static final int ERR_NO_DB_EXISTS		  = 6115;
	public static final int ERR_INVALID_DBLOC         = 6120;
	public static final int ERR_MEANINGLESS_C         = 6125;
	    	
	// *****************************************************************
    // ERROR CODES RELATED TO THE CHANGE LOG DATABASE
    // *****************************************************************
    public static final int ERR_CANT_DROP_CLOG     = 6080;
    /**
     * ERR_CANT_DROP_CLOG, ERR_CANT_CREATE_CLOG and ERR_CLOG_EXISTS hold 6080, 6085 and 6090, the
     * same values as the three general database codes above. A returned number alone therefore
     * cannot tell the two groups apart, and a switch cannot list both names of such a pair as
     * separate case labels.
     */
    public static final int ERR_CANT_CREATE_CLOG   = 6085;
    public static final int ERR_CLOG_EXISTS        = 6090;
}

package com.ibm.ldap.cfg;

import com.ibm.ldap.utils.OSQuery;

import java.util.Vector;

/**
 * Native host and operating system queries in cfgadminjni. Answers come back as booleans, Strings,
 * or int error codes with the data placed in the Vector passed in.
 */
public class LibOSUtils {
    static {
        if(OSQuery.isWindows()) {
            System.loadLibrary("libcfgadminjni");
        } else {
            System.loadLibrary("cfgadminjni");
        }
    }

    public static native boolean isRDBMComponentInstalled();


    public static native boolean doesUserExist(String userName);

    public static native boolean isValidInstanceName(String serverName);

    /**
     * This method retrieves the IP addresses of all the NIC cards installed
     * on the local host.
     *
     * @param       ipList                  [OUT]   Vector of available IP addresses
     *
     * @return      int                     Error code
     *
     * @see
     */
    public static native int getAvailableIPAddresses(
        Vector ipList);


    /**
     * This method returns the IDS_HOME path.
     *
     *
     * @return      String                  Path to IDS_HOME
     *
     * @see
     */
    public static native String getIDSHome();


    /**
     * This function verifies whether a valid user name/password is provided or not
     *
     *
     * @return  0 (success)
     *
     * @see
     *
     */

    public static native int isValidUser(
            String   userName, 
            String   password );


    /**
     * Check if there is enough drive space on a path
     * 
     * @return true if there is enough drive space on the path, else false
     */
    public static native boolean isEnoughDriveSpace(
        long minFreeMB,
        String path);

    public static native String GetDB2Home();
    
     public static native String GetLocalDrives(long driveMask);


    /*
     * Check if user is a member of the given group.
     */
    public static native boolean isMemberOfGroup(String userName,
                                                 String groupName);
    public static native String getUserHomeDirectory(String userName);
    public static native String getUsersPrimaryGroup(String userName);

    public static native boolean isMemberOfWinAdminsGroup(String UserName);


}

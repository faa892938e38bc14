package com.ibm.ldap.cfg;

import com.ibm.ldap.utils.OSQuery;

public class LibCmdUtils {
    static {
        // All Lib classes load this same library. Once it is loaded, further loadLibrary calls for
        // it in the same class loader are ignored.
        if(OSQuery.isWindows()) {
            System.loadLibrary("libcfgadminjni");
        } else {
            System.loadLibrary("cfgadminjni");
        }
    }

    public static native boolean isValidEncryptionSeed(String seed);

    public static native boolean isValidateSaltValue(String salt);

    public static native boolean isPortAvailable(
        String ipAddr,
        int port,
        boolean secure,
        boolean urlPrefix,
        String[] admpwd
    );

    /**
     * Given an array of integers to hold multiple port numbers,
     * this method will try to generate a set of random ports.
     *
     * @param ids_portarray An array of ints to be initialized
     * with generated port numbers.
     */
    public static native int generatePorts(int ids_portarray[]);

    public static native boolean isDBInstanceAvailable(String dbName);
    
    public static native boolean canWriteToInstRepository();


    public static native boolean canReadInstRepository();


    public static native int validateCmdUtility( String name );



    /**
     * Check if current process owner is root
     * @return true if current process owner is root
     */
     public static native boolean isCurrentProcessOwnerRoot();

}

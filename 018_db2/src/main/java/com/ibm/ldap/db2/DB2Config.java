package com.ibm.ldap.db2;

import java.util.Vector;

/**
 * The library loads once at class initialization, so a missing library throws UnsatisfiedLinkError
 * on the first use of any method here.
 */
public class DB2Config {
    static {
        // Uppercased so the checks ignore case; a Windows name not listed below loads the
        // unprefixed library.
        String osName = System.getProperty("os.name").toUpperCase();
        // Windows hosts ship the native library under a "lib"-prefixed name
        if (osName.indexOf(" NT") >= 0 || osName.indexOf(" XP") >= 0
                || osName.indexOf(" 95") >= 0 || osName.indexOf("98") >= 0
                || osName.indexOf("2000") >= 0 || osName.indexOf("2003") >= 0)
            System.loadLibrary("libdbadminjni");
        else
            System.loadLibrary("dbadminjni");
    }

    public native static boolean DoesInstanceExist(String instName);

    public native static boolean DoesDatabaseExist(String instName, String dbName);

    public native static boolean IsDatabaseUTF8(String dbName);

    public native static String GetDatabaseLocation(String instName, String dbName);

    public native static int getDBInstanceList(Vector instList);
}

package com.ibm.ldap.cfg;

import com.ibm.ldap.utils.RC;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Native host and operating system queries in cfgadminjni. Answers come back as booleans, Strings,
 * or int error codes with the data placed in the Vector passed in.
 */
public class LibOSUtils {
    public static boolean isRDBMComponentInstalled() {
        return GetDB2Home() != null;
    }


    public static boolean doesUserExist(String userName) {
        return userName != null && userName.length() > 0 && run(null, new String[] {"getent", "passwd", userName}) != null;
    }

    public static boolean isValidInstanceName(String serverName) {
        // A letter, then letters, digits and underscores.
        return serverName != null && serverName.matches("[A-Za-z][A-Za-z0-9_]*");
    }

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
    public static int getAvailableIPAddresses(
        Vector ipList) {
        try {
            for (Enumeration nics = NetworkInterface.getNetworkInterfaces(); nics.hasMoreElements();) {
                NetworkInterface nic = (NetworkInterface) nics.nextElement();
                if (!nic.isUp()) {
                    continue;
                }
                for (Enumeration addresses = nic.getInetAddresses(); addresses.hasMoreElements();) {
                    String ip = ((InetAddress) addresses.nextElement()).getHostAddress();
                    // an IPv6 address without its zone (fe80::1%eth0)
                    if (ip.indexOf('%') > 0) {
                        ip = ip.substring(0, ip.indexOf('%'));
                    }
                    if (!ipList.contains(ip)) {
                        ipList.add(ip);
                    }
                }
            }
        } catch (SocketException e) {
            return RC.INTERNAL_JNI_ERROR;
        }
        return RC.OK;
    }


    /**
     * This method returns the IDS_HOME path.
     *
     *
     * @return      String                  Path to IDS_HOME
     *
     * @see
     */
    public static String getIDSHome() {
        // The system property ids.home, else the environment variable IDS_HOME.
        String home = System.getProperty("ids.home", System.getenv("IDS_HOME"));
        return (home == null || home.length() == 0) ? null : home;
    }


    /**
     * This function verifies whether a valid user name/password is provided or not
     *
     *
     * @return  0 (success)
     *
     * @see
     *
     */

    public static int isValidUser(
            String   userName, 
            String   password ) {
        // The password is checked against the user's entry of the shadow database, hashed by the
        // system's crypt (through perl, which every system has), so the process must run as root.
        if (!doesUserExist(userName) || password == null) {
            return RC.DOES_NOT_EXIST;
        }
        String shadow = run(null, new String[] {"getent", "shadow", userName});
        if (shadow == null) {
            return RC.INTERNAL_JNI_ERROR;
        }
        String[] fields = shadow.trim().split(":", -1);
        String hash = fields.length > 1 ? fields[1] : "";
        if (hash.length() == 0) {
            return password.length() == 0 ? RC.OK : RC.DB2BADUSERPWD;
        }
        String crypted = run(password + "\n" + hash + "\n",
            new String[] {"perl", "-e", "my $p = <STDIN>; my $h = <STDIN>; chomp($p, $h); print crypt($p, $h);"});
        return hash.equals(crypted) ? RC.OK : RC.DB2BADUSERPWD;
    }


    /**
     * Check if there is enough drive space on a path
     * 
     * @return true if there is enough drive space on the path, else false
     */
    public static boolean isEnoughDriveSpace(
        long minFreeMB,
        String path) {
        return path != null && new File(path).getUsableSpace() / (1024 * 1024) >= minFreeMB;
    }

    public static String GetDB2Home() {
        // The DB2 command line (db2) is the one on the PATH; its home is the folder above the
        // bin folder that holds it, given with a trailing separator.
        String path = System.getenv("PATH");
        String[] dirs = path == null ? new String[0] : path.split(File.pathSeparator);
        for (int i = 0; i < dirs.length; i++) {
            File db2 = new File(dirs[i], "db2");
            if (dirs[i].length() > 0 && db2.isFile() && db2.canExecute()) {
                File home = db2.getAbsoluteFile().getParentFile().getParentFile();
                return home == null ? null : home.getPath() + (home.getPath().endsWith(File.separator) ? "" : File.separator);
            }
        }
        return null;
    }
    
     public static String GetLocalDrives(long driveMask) {
        // The file system roots with at least driveMask MB free, "|" between them ("C:|D:").
        StringBuffer drives = new StringBuffer("");
        File[] roots = File.listRoots();
        for (int i = 0; i < roots.length; i++) {
            if (roots[i].getUsableSpace() / (1024 * 1024) >= driveMask) {
                String root = roots[i].getPath();
                if (root.length() > 1 && root.endsWith(File.separator)) {
                    root = root.substring(0, root.length() - 1);
                }
                drives.append(drives.length() > 0 ? "|" : "").append(root);
            }
        }
        return drives.toString();
    }


    /*
     * Check if user is a member of the given group.
     */
    public static boolean isMemberOfGroup(String userName,
                                                 String groupName) {
        if (userName == null || groupName == null || !doesUserExist(userName)) {
            return false;
        }
        String groups = run(null, new String[] {"id", "-Gn", userName});
        if (groups == null) {
            return false;
        }
        String[] names = groups.trim().split("\\s+");
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(groupName)) {
                return true;
            }
        }
        return false;
    }
    public static String getUserHomeDirectory(String userName) {
        if (!doesUserExist(userName)) {
            return null;
        }
        String[] fields = run(null, new String[] {"getent", "passwd", userName}).trim().split(":", -1);
        return fields.length > 5 ? fields[5] : null;
    }
    public static String getUsersPrimaryGroup(String userName) {
        if (!doesUserExist(userName)) {
            return null;
        }
        String group = run(null, new String[] {"id", "-gn", userName});
        return group == null ? null : group.trim();
    }

    public static boolean isMemberOfWinAdminsGroup(String UserName) {
        return isMemberOfGroup(UserName, "Administrators");
    }

    /**
     * Runs a command with the given standard input: its output, or null when it cannot be run
     * or ends with an error.
     */
    static String run(String input, String[] command) {
        try {
            Process p = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD).start();
            OutputStream in = p.getOutputStream();
            if (input != null) {
                in.write(input.getBytes("UTF-8"));
            }
            in.close();
            String out = new String(p.getInputStream().readAllBytes(), "UTF-8");
            return p.waitFor() == 0 ? out : null;
        } catch (IOException e) {
            return null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }

}

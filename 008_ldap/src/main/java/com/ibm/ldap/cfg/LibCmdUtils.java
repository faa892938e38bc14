package com.ibm.ldap.cfg;

import com.ibm.ldap.utils.RC;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

public class LibCmdUtils {

    public static boolean isValidEncryptionSeed(String seed) {
        // 12 to 1016 printable ASCII characters other than the space (33 to 126).
        return seed != null && seed.length() >= 12 && seed.length() <= 1016 && isPrintable(seed);
    }

    public static boolean isValidateSaltValue(String salt) {
        // Printable ASCII characters other than the space; callers check the length (12).
        return salt != null && salt.length() > 0 && isPrintable(salt);
    }

    public static boolean isPortAvailable(
        String ipAddr,
        int port,
        boolean secure,
        boolean urlPrefix,
        String[] admpwd
    ) {
        // ipAddr names the instance the port is meant for (its own ports are no conflict), admpwd
        // the addresses it is to listen on (none: all of them). secure and urlPrefix tell the
        // kind of port (secure, admin); every kind is checked alike. A port is taken when another
        // registered instance has it on an address both listen on, or when it cannot be bound now.
        if (port < 1 || port > 65535) {
            return false;
        }
        String[] ips = admpwd == null ? new String[0] : admpwd;
        Properties registry = LibInstUtils.registry();
        List names = registry == null ? new ArrayList() : LibInstUtils.instanceNames(registry);
        for (int i = 0; i < names.size(); i++) {
            String name = (String) names.get(i);
            if (name.equals(ipAddr) || !instancePorts(name).contains(new Integer(port))) {
                continue;
            }
            Vector theirs = new Vector();
            LibInstUtils.getServerInstanceIPList(theirs, name);
            if (theirs.isEmpty() || ips.length == 0) {
                return false;
            }
            for (int j = 0; j < ips.length; j++) {
                if (theirs.contains(ips[j])) {
                    return false;
                }
            }
        }
        for (int i = 0; i < Math.max(1, ips.length); i++) {
            try {
                ServerSocket socket = new ServerSocket();
                try {
                    socket.bind(ips.length == 0 ? new InetSocketAddress(port) : new InetSocketAddress(InetAddress.getByName(ips[i]), port));
                } finally {
                    socket.close();
                }
            } catch (IOException e) {
                return false;
            }
        }
        return true;
    }

    /**
     * Given an array of integers to hold multiple port numbers,
     * this method will try to generate a set of random ports.
     *
     * @param ids_portarray An array of ints to be initialized
     * with generated port numbers.
     */
    public static int generatePorts(int ids_portarray[]) {
        // Ports the system hands out as free, none of them a port of a registered instance. All
        // are held open until the last is found, so they differ.
        List used = new ArrayList();
        Properties registry = LibInstUtils.registry();
        List names = registry == null ? new ArrayList() : LibInstUtils.instanceNames(registry);
        for (int i = 0; i < names.size(); i++) {
            used.addAll(instancePorts((String) names.get(i)));
        }
        List held = new ArrayList();
        try {
            for (int i = 0; i < ids_portarray.length; i++) {
                ids_portarray[i] = 0;
                for (int tries = 0; tries < 100 && ids_portarray[i] == 0; tries++) {
                    ServerSocket socket = new ServerSocket(0);
                    held.add(socket);
                    if (!used.contains(new Integer(socket.getLocalPort()))) {
                        ids_portarray[i] = socket.getLocalPort();
                    }
                }
                if (ids_portarray[i] == 0) {
                    return RC.PORT_ALREADY_USED;
                }
            }
        } catch (IOException e) {
            return RC.PORT_ALREADY_USED;
        } finally {
            for (int i = 0; i < held.size(); i++) {
                try {
                    ((ServerSocket) held.get(i)).close();
                } catch (IOException e) {
                    // closing a port only probed
                }
            }
        }
        return RC.OK;
    }

    public static boolean isDBInstanceAvailable(String dbName) {
        // A database instance serves one directory instance: it is available while no registered
        // instance names it.
        Properties registry = LibInstUtils.registry();
        List names = registry == null ? new ArrayList() : LibInstUtils.instanceNames(registry);
        for (int i = 0; i < names.size(); i++) {
            StringBuffer dbInstance = new StringBuffer("");
            if (LibInstUtils.getDbInstance(dbInstance, (String) names.get(i)) == RC.OK
                    && dbInstance.toString().equals(dbName)) {
                return false;
            }
        }
        return true;
    }
    
    public static boolean canWriteToInstRepository() {
        File file = registryFile();
        return file != null && (file.exists() ? file.canWrite() : file.getParentFile().isDirectory() && file.getParentFile().canWrite());
    }


    public static boolean canReadInstRepository() {
        File file = registryFile();
        return file != null && (file.exists() ? file.canRead() : file.getParentFile().isDirectory() && file.getParentFile().canRead());
    }


    public static int validateCmdUtility( String name ) {
        // The configuration tools work on a registered instance whose ibmslapd.conf is there.
        File home = LibInstUtils.instanceHome(name);
        if (home == null) {
            return RC.DOES_NOT_EXIST;
        }
        if (!LibInstUtils.confFile(home).isFile()) {
            return RC.CONFIG_FILE_NOT_EXIST;
        }
        return RC.OK;
    }



    /**
     * Check if current process owner is root
     * @return true if current process owner is root
     */
     public static boolean isCurrentProcessOwnerRoot() {
        String uid = LibOSUtils.run(null, new String[] {"id", "-u"});
        return uid != null && uid.trim().equals("0");
    }

    /**
     * The ports of a registered instance: server, secure server, admin and secure admin.
     */
    static List instancePorts(String instanceName) {
        List ports = new ArrayList();
        ports.add(new Integer(LibInstUtils.getInstanceSlapdPort(instanceName)));
        ports.add(new Integer(LibInstUtils.getInstanceSecureSlapdPort(instanceName)));
        ports.add(new Integer(LibInstUtils.getInstanceAdminPort(instanceName)));
        ports.add(new Integer(LibInstUtils.getInstanceSecureAdminPort(instanceName)));
        return ports;
    }

    static File registryFile() {
        String idsHome = LibOSUtils.getIDSHome();
        return idsHome == null ? null : new File(idsHome, LibInstUtils.REGISTRY).getAbsoluteFile();
    }

    static boolean isPrintable(String s) {
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) < 33 || s.charAt(i) > 126) {
                return false;
            }
        }
        return true;
    }

}

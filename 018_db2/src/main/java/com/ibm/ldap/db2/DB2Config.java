package com.ibm.ldap.db2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Asks the DB2 command line, the db2ilist and db2 found on the PATH, about the database instances
 * and their databases.
 */
public class DB2Config {

    public static boolean DoesInstanceExist(String instName) {
        Vector instances = new Vector();
        if (instName == null || getDBInstanceList(instances) != 0) {
            return false;
        }
        for (int i = 0; i < instances.size(); i++) {
            if (instName.trim().equalsIgnoreCase((String) instances.get(i))) {
                return true;
            }
        }
        return false;
    }

    public static boolean DoesDatabaseExist(String instName, String dbName) {
        return directoryEntry(instName, dbName) != null;
    }

    public static boolean IsDatabaseUTF8(String dbName) {
        // "Database code set = UTF-8" (or code page 1208) in the database's configuration
        Hashtable config = values(run(null, new String[] {"db2", "get", "database", "configuration", "for", dbName}));
        return "UTF-8".equalsIgnoreCase((String) config.get("Database code set"))
                || "1208".equals(config.get("Database code page"));
    }

    public static String GetDatabaseLocation(String instName, String dbName) {
        Hashtable entry = directoryEntry(instName, dbName);
        return entry == null ? null : (String) entry.get("Local database directory");
    }

    public static int getDBInstanceList(Vector instList) {
        // db2ilist: one instance name a line
        String out = run(null, new String[] {"db2ilist"});
        if (out == null) {
            return -1;
        }
        String[] lines = out.split("\\r?\\n");
        for (int i = 0; i < lines.length; i++) {
            if (lines[i].trim().length() > 0) {
                instList.add(lines[i].trim());
            }
        }
        return 0;
    }

    /**
     * The entry of a database in the database directory of an instance ("db2 list database
     * directory"), its "name = value" lines by name; null when the instance has no such database.
     */
    private static Hashtable directoryEntry(String instName, String dbName) {
        if (instName == null || dbName == null) {
            return null;
        }
        String out = run(instName, new String[] {"db2", "list", "database", "directory"});
        // each entry starts with a line "Database 1 entry:"
        String[] entries = out == null ? new String[0] : out.split("(?m)^\\s*Database \\d+ entry:\\s*$");
        for (int i = 1; i < entries.length; i++) {
            Hashtable entry = values(entries[i]);
            if (dbName.trim().equalsIgnoreCase((String) entry.get("Database name"))
                    || dbName.trim().equalsIgnoreCase((String) entry.get("Database alias"))) {
                return entry;
            }
        }
        return null;
    }

    /**
     * The "name = value" lines of the command line's output, by name; a name in parentheses
     * after the text ("Database code set  (CODESET) = UTF-8") is left out.
     */
    private static Hashtable values(String out) {
        Hashtable values = new Hashtable();
        try {
            BufferedReader in = new BufferedReader(new StringReader(out == null ? "" : out));
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                int i = line.indexOf(" = ");
                if (i > 0) {
                    String name = line.substring(0, i).replaceAll("\\([^)]*\\)", "").trim();
                    if (!values.containsKey(name)) {
                        values.put(name, line.substring(i + 3).trim());
                    }
                }
            }
        } catch (IOException e) {
            // a string has been read whole
        }
        return values;
    }

    /**
     * Runs a command of the DB2 command line, for the instance given (DB2INSTANCE) or the one of
     * this process: its output, or null when it cannot be run or ends with an error (exit code 4
     * or more; 1 and 2 tell of no data and of warnings).
     */
    private static String run(String instName, String[] command) {
        try {
            ProcessBuilder builder = new ProcessBuilder(command).redirectErrorStream(true);
            if (instName != null) {
                builder.environment().put("DB2INSTANCE", instName);
            }
            Process p = builder.start();
            p.getOutputStream().close();
            String out = new String(p.getInputStream().readAllBytes());
            return p.waitFor() < 4 ? out : null;
        } catch (IOException e) {
            return null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }
}

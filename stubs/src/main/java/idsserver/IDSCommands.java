/*
 * Stand-in for the directory server's command-line programs, which are other programs that cannot
 * be had here (the stubs/bin scripts of the same names run this class). Each does its work on the
 * IDS home's instance registry, an instance's etc/ibmslapd.conf and its data db/data.ldif (see
 * IDSServer and the README), and asks the db2 stand-in (beside the script) to create and drop
 * databases. Messages go to the file of -b (-W for the LDIF commands) when one is given, else to
 * standard output; the exit code is 0 when the command has done its work, 1 when not.
 *
 *   idsicrt      -I name -e seed [-l location] [-r description] [-i all|ip,...] [-p port]
 *                [-s secureport] [-a adminport] [-c adminsecureport] [-t dbinstance] [-n]
 *                creates an instance from the sample instance (stubs/instance/idsslapd-sample):
 *                its system suffixes and entries, no administrator, no database
 *   idsimigr     -u backupdir, then the options of idsicrt: the same, with the settings of the
 *                older server whose etc/ (and db/) the backup folder holds
 *   idsidrop     -I name [-r] [-n]                deletes an instance; -r drops its databases too
 *   idsdnpw      -I name -u dn -p password [-n]   sets the administrator
 *   idssethost   -I name -i all|ip,... [-n]       sets the addresses the server listens on
 *   idssetport   -I name [-p] [-s] [-a] [-c] [-n] sets the ports
 *   idscfgdb     -I name -a user -t db -w password -l location [-x] [-b file] [-n]
 *                configures the database of the instance (creating it, UTF-8 unless -x, when
 *                the database instance has none of that name);
 *   idscfgdb     -I name -w password [-b file] [-n]   changes the password of the database user
 *   idsucfgdb    -I name [-r] [-b file] [-n]      unconfigures the database; -r drops it
 *   idscfgchglg  -I name [-m maxentries] [-y days] [-h hours] [-b file] [-n]
 *                configures the change log (database ldapclog), or changes its limits (0: none)
 *   idsucfgchglg -I name [-b file] [-n]           unconfigures the change log and drops it
 *   idsldif2db   -I name -i file [-g] [-W file]   adds the entries of an LDIF file, checking them
 *                against the schema at the instance's schema check level; -g keeps trailing
 *                spaces of values
 *   idsbulkload  -I name -i file [-a parseonly] [-S yes|only|no] [-A yes|no] [-p yes|no] [-g] [-b]
 *                [-W file]  the same, checking the schema only with -S, the ACL attributes with
 *                -A, passwords against the global password policy with -p; -a parseonly and
 *                -S only load nothing
 *   idsdb2ldif   -I name -o file [-s subtree] [-k seed -t salt] [-j] [-W file]
 *                writes the entries (of a subtree) to an LDIF file; -j leaves out the operational
 *                attributes
 *   idsdbback    -I name -k dir [-b file]         copies the instance's db/ and etc/ into dir
 *   idsdbrestore -I name -k dir [-n] [-b file]    copies them back; -n the data (db/) only
 *   idsrunstats  -I name                          counts the entries of the database
 * Where the configuration tool refuses a task while the server runs, the command refuses it too.
 */
package idsserver;

import com.ibm.ldap.cfg.LibCmdUtils;
import com.ibm.ldap.cfg.LibInstUtils;
import com.ibm.ldap.cfg.LibMigrate;
import com.ibm.ldap.cfg.LibOSUtils;
import com.ibm.ldap.cfg.LibPwdUtils;
import com.ibm.ldap.utils.RC;
import com.unboundid.ldap.sdk.Attribute;
import com.unboundid.ldap.sdk.DN;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.schema.AttributeTypeDefinition;
import com.unboundid.ldap.sdk.schema.AttributeUsage;
import com.unboundid.ldap.sdk.schema.EntryValidator;
import com.unboundid.ldap.sdk.schema.Schema;
import com.unboundid.ldif.LDIFException;
import com.unboundid.ldif.LDIFReader;
import com.unboundid.ldif.LDIFWriter;
import com.unboundid.ldif.TrailingSpaceBehavior;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;
import java.util.stream.Stream;

public class IDSCommands
{
    static final String CONFIG = "cn=Configuration";
    static final String ADMIN = "cn=Admin, cn=Configuration";
    static final String SSL = "cn=SSL, cn=Configuration";
    static final String SCHEMAS = "cn=IBM Directory, cn=Schemas, cn=Configuration";
    static final String BACKEND = "cn=Directory, cn=RDBM Backends, cn=IBM Directory, cn=Schemas, cn=Configuration";
    static final String CHANGELOG = "cn=changelog, cn=Configuration";
    static final String CHANGELOG_DB = "ldapclog";
    /** Databases the change log keeps for itself. */
    static final List<String> RESERVED_DBS = Arrays.asList("ldapclog", "ldapclgb");
    /** The suffixes every instance has; their entries stay when a database is dropped. */
    static final List<String> SYSTEM_SUFFIXES = Arrays.asList("cn=localhost", "cn=pwdpolicy", "cn=ibmpolicies");
    static final String[] DB_ATTRIBUTES = { "ibm-slapdDbName", "ibm-slapdDbUserId", "ibm-slapdDbUserPW", "ibm-slapdDbLocation" };
    static final String REGISTRY = "idsinstances.properties";

    /** The options of each command, getopt style: a letter followed by ':' takes a value. */
    static final Map<String, String> OPTIONS = new HashMap<String, String>();
    /** The option that names the file messages go to. */
    static final Map<String, Character> OUTPUT = new HashMap<String, Character>();
    static
    {
        OPTIONS.put("idsicrt", "nI:e:l:r:i:p:s:a:c:t:");
        OPTIONS.put("idsimigr", "nu:I:e:l:r:i:p:s:a:c:t:");
        OPTIONS.put("idsidrop", "nI:r");
        OPTIONS.put("idsdnpw", "nI:u:p:");
        OPTIONS.put("idssethost", "nI:i:");
        OPTIONS.put("idssetport", "nI:p:s:a:c:");
        OPTIONS.put("idscfgdb", "nI:a:t:w:l:xb:");
        OPTIONS.put("idsucfgdb", "nI:rb:");
        OPTIONS.put("idscfgchglg", "nI:m:y:h:b:");
        OPTIONS.put("idsucfgchglg", "nI:b:");
        OPTIONS.put("idsldif2db", "I:i:gW:");
        OPTIONS.put("idsbulkload", "bI:i:a:S:A:p:gW:");
        OPTIONS.put("idsdb2ldif", "I:o:s:k:t:jW:");
        OPTIONS.put("idsdbback", "I:k:b:");
        OPTIONS.put("idsdbrestore", "I:k:nb:");
        OPTIONS.put("idsrunstats", "I:");
        for (String c : new String[] { "idscfgdb", "idsucfgdb", "idscfgchglg", "idsucfgchglg", "idsdbback", "idsdbrestore" })
            OUTPUT.put(c, 'b');
        for (String c : new String[] { "idsldif2db", "idsbulkload", "idsdb2ldif" })
            OUTPUT.put(c, 'W');
    }

    /** A command that cannot do its work: the message says why. */
    static class Failure extends Exception
    {
        Failure(String message)
        {
            super(message);
        }
    }

    final String command;
    final Map<Character, String> options = new HashMap<Character, String>();
    PrintStream out = System.out;
    File idsHome;

    IDSCommands(String command)
    {
        this.command = command;
    }

    public static void main(String[] args)
    {
        IDSCommands c = new IDSCommands(args.length > 0 ? args[0] : "");
        int rc;
        try
        {
            c.parse(Arrays.copyOfRange(args, Math.min(1, args.length), args.length));
            rc = c.run();
        }
        catch (Failure e)
        {
            c.say(e.getMessage());
            rc = 1;
        }
        catch (IOException | LDAPException e)
        {
            c.say(c.command + ": " + e.getMessage());
            rc = 1;
        }
        c.out.flush();
        System.exit(rc);
    }

    /** Reads the options ("-x" or "-x value", getopt style) and opens the message file. */
    void parse(String[] args) throws Failure
    {
        String spec = OPTIONS.get(command);
        if (spec == null)
            throw new Failure("unknown command " + command);
        for (int i = 0; i < args.length; i++)
        {
            int at = args[i].length() == 2 && args[i].startsWith("-") ? spec.indexOf(args[i].charAt(1)) : -1;
            if (at < 0 || args[i].charAt(1) == ':')
                throw new Failure(command + ": unknown option or argument " + args[i] + usage());
            boolean value = at + 1 < spec.length() && spec.charAt(at + 1) == ':';
            if (value && i + 1 >= args.length)
                throw new Failure(command + ": option " + args[i] + " needs a value" + usage());
            options.put(args[i].charAt(1), value ? args[++i] : "");
        }
        Character file = OUTPUT.get(command);
        if (file != null && options.containsKey(file))
        {
            try
            {
                out = new PrintStream(new FileOutputStream(options.get(file), true), true, "UTF-8");
            }
            catch (IOException e)
            {
                throw new Failure(command + ": cannot write to " + options.get(file) + ": " + e.getMessage());
            }
        }
    }

    String usage()
    {
        StringBuilder b = new StringBuilder(System.lineSeparator() + "usage: " + command);
        String spec = OPTIONS.get(command);
        for (int i = 0; i < spec.length(); i++)
            if (spec.charAt(i) != ':')
                b.append(" -").append(spec.charAt(i)).append(i + 1 < spec.length() && spec.charAt(i + 1) == ':' ? " value" : "");
        return b.toString();
    }

    int run() throws Failure, IOException, LDAPException
    {
        idsHome = idsHome();
        switch (command)
        {
        case "idsicrt":
            return create(null);
        case "idsimigr":
            return create(new File(required('u')));
        case "idsidrop":
            return drop();
        case "idsdnpw":
            return setAdmin();
        case "idssethost":
            return setHost();
        case "idssetport":
            return setPorts();
        case "idscfgdb":
            return configureDatabase();
        case "idsucfgdb":
            return unconfigureDatabase();
        case "idscfgchglg":
            return configureChangeLog();
        case "idsucfgchglg":
            return unconfigureChangeLog();
        case "idsldif2db":
            return load(true, true);
        case "idsbulkload":
            return load(yes('S') || "only".equalsIgnoreCase(options.get('S')),
                !"parseonly".equalsIgnoreCase(options.get('a')) && !"only".equalsIgnoreCase(options.get('S')));
        case "idsdb2ldif":
            return export();
        case "idsdbback":
            return backup();
        case "idsdbrestore":
            return restore();
        default:
            return runstats();
        }
    }

    // ----- instances -----

    /** idsicrt, and idsimigr with the backup folder of the older server. */
    int create(File backup) throws Failure, IOException, LDAPException
    {
        String name = required('I');
        if (!LibOSUtils.isValidInstanceName(name) || name.length() > 8)
            throw new Failure("'" + name + "' is not a valid instance name: a letter, then letters, digits or _, at most 8.");
        if (LibInstUtils.doesDirInstExist(name))
            throw new Failure("The directory server instance '" + name + "' already exists.");
        if (!LibOSUtils.doesUserExist(name))
            throw new Failure("There is no system user '" + name + "': an instance is owned by the user of its name.");
        if (!LibOSUtils.isMemberOfGroup(name, "idsldap"))
            throw new Failure("The user '" + name + "' is not a member of the group idsldap.");
        if (!LibCmdUtils.isValidEncryptionSeed(required('e')))
            throw new Failure("The encryption seed must have 12 to 1016 printable characters other than blanks.");
        String location = options.containsKey('l') ? options.get('l') : LibOSUtils.getUserHomeDirectory(name);
        if (location == null || !new File(location).isDirectory() || !new File(location).canWrite())
            throw new Failure("The location '" + location + "' is not a folder that can be written.");
        File home = new File(location, "idsslapd-" + name).getAbsoluteFile();
        if (home.exists())
            throw new Failure(home + " exists already.");

        File sample = new File(System.getProperty("ids.sample", "stubs/instance/idsslapd-sample"));
        List<Entry> conf = IDSServer.read(new File(sample, "etc" + File.separator + "ibmslapd.conf"));
        String version = entry(conf, CONFIG).getAttributeValue("ibm-slapdVersion");
        // a new instance has the system suffixes and no administrator or database yet
        entry(conf, CONFIG).removeAttribute("ibm-slapdAdminDN");
        entry(conf, CONFIG).removeAttribute("ibm-slapdAdminPW");
        entry(conf, CONFIG).setAttribute("ibm-slapdServerId", name);
        entry(conf, BACKEND).setAttribute("ibm-slapdSuffix", SYSTEM_SUFFIXES);
        for (String a : DB_ATTRIBUTES)
            entry(conf, BACKEND).removeAttribute(a);
        List<Entry> data = systemEntries(IDSServer.read(new File(sample, "db" + File.separator + "data.ldif")));
        String dbInstance = name;
        if (backup != null)
        {
            StringBuffer msg = new StringBuffer();
            if (!LibMigrate.verifyBackupDir(backup.getPath(), msg))
                throw new Failure(backup + " is not the backup of a server: " + msg + " is missing.");
            StringBuffer old = new StringBuffer();
            if (LibMigrate.migGetITDSVersion(backup.getPath(), old) != RC.OK)
                throw new Failure("The release of the server backed up in " + backup + " is not known.");
            if (old.toString().equals(version))
                throw new Failure("The server backed up in " + backup + " is of release " + old + " already: there is nothing to migrate.");
            say("Migrating the configuration of release " + old + " backed up in " + backup + ".");
            File etc = new File(backup, "etc");
            File oldConf = new File(etc, LibMigrate.IBMSLAPD_CONF);
            merge(conf, IDSServer.read(oldConf.isFile() ? oldConf : new File(etc, LibMigrate.SLAPD32_CONF)));
            entry(conf, CONFIG).setAttribute("ibm-slapdVersion", version);
            String oldDbInstance = entry(conf, BACKEND).getAttributeValue("ibm-slapdDbInstance");
            if (oldDbInstance != null)
                dbInstance = oldDbInstance;
            File oldData = new File(backup, "db" + File.separator + "data.ldif");
            if (oldData.isFile())
                data = IDSServer.read(oldData);
        }
        dbInstance = options.containsKey('t') ? options.get('t') : dbInstance;
        if (!LibCmdUtils.isDBInstanceAvailable(dbInstance))
            throw new Failure("The database instance '" + dbInstance + "' is used by another directory server instance.");
        entry(conf, BACKEND).setAttribute("ibm-slapdDbInstance", dbInstance);
        String[] ips = setIPs(entry(conf, CONFIG), options.containsKey('i') ? options.get('i') : "all");
        setPorts(name, conf, ips, true);

        say((backup == null ? "Creating" : "Migrating to") + " the directory server instance '" + name + "' in " + home + ".");
        for (String folder : new String[] { "etc", "db", "logs", "tmp" })
            new File(home, folder).mkdirs();
        if (backup != null)
            for (File f : files(new File(backup, "etc")))
                if (!f.getName().equals(LibMigrate.IBMSLAPD_CONF) && !f.getName().equals(LibMigrate.SLAPD32_CONF))
                {
                    copy(f.toPath(), new File(home, "etc" + File.separator + f.getName()).toPath());
                    say("Copied " + f.getName() + " into the instance's etc folder.");
                }
        File confFile = confFile(home);
        Files.write(confFile.toPath(), ("# Configuration of the directory server instance " + name + "." + System.lineSeparator()).getBytes("UTF-8"));
        IDSServer.write(confFile, conf);
        IDSServer.write(dataFile(home), data);
        File db2Instance = new File(idsHome, "db2" + File.separator + dbInstance);
        if (!db2Instance.isDirectory())
        {
            db2Instance.mkdirs();
            say("Created the database instance '" + dbInstance + "'.");
        }
        Properties registry = registry();
        registry.setProperty(name + ".location", home.getParent());
        registry.setProperty(name + ".version", version);
        registry.setProperty(name + ".type", "directory");
        if (options.containsKey('r'))
            registry.setProperty(name + ".description", options.get('r'));
        saveRegistry(registry);
        say("The directory server instance '" + name + "' has been " + (backup == null ? "created" : "migrated") + ": ports "
            + value(conf, CONFIG, "ibm-slapdPort") + ", " + value(conf, SSL, "ibm-slapdSecurePort") + ", admin ports "
            + value(conf, ADMIN, "ibm-slapdPort") + ", " + value(conf, ADMIN, "ibm-slapdSecurePort") + ", listening on "
            + (ips.length == 0 ? "all addresses" : String.join(", ", ips)) + ", database instance '" + dbInstance + "'.");
        return 0;
    }

    /**
     * Takes the settings of an older configuration into the new one: the attributes of each of its
     * entries replace those of the same entry; entries the new one lacks are added.
     */
    static void merge(List<Entry> conf, List<Entry> old) throws LDAPException
    {
        for (Entry o : old)
        {
            Entry e = entry(conf, o.getDN());
            if (e == null)
                conf.add(o);
            else
                for (Attribute a : o.getAttributes())
                    e.setAttribute(a);
        }
    }

    int drop() throws Failure, IOException, LDAPException
    {
        String name = required('I');
        File home = instance(name, false);
        if (options.containsKey('r') && confFile(home).isFile())
        {
            List<Entry> conf = IDSServer.read(confFile(home));
            for (String dn : new String[] { BACKEND, CHANGELOG })
            {
                Entry e = entry(conf, dn);
                String db = e == null ? null : e.getAttributeValue("ibm-slapdDbName");
                if (db != null && db2(e.getAttributeValue("ibm-slapdDbInstance"), "drop", "database", db) != 0)
                    say("The database '" + db + "' could not be dropped.");
            }
        }
        say("Deleting the directory server instance '" + name + "' in " + home + ".");
        delete(home.toPath());
        Properties registry = registry();
        for (String key : registry.stringPropertyNames())
            if (key.startsWith(name + "."))
                registry.remove(key);
        saveRegistry(registry);
        say("The directory server instance '" + name + "' has been deleted.");
        return 0;
    }

    int setAdmin() throws Failure, IOException, LDAPException
    {
        String name = required('I');
        instance(name, false);
        String dn = required('u');
        String pw = required('p');
        if (LibInstUtils.isConfigPwdPolicyOn(name))
        {
            if (pw.length() < LibInstUtils.getPwdMinLength(name) || !LibPwdUtils.verifyMinAlphaChars(pw, LibInstUtils.getPwdMinAlphaChars(name))
                || !LibPwdUtils.verifyMinOtherChars(pw, LibInstUtils.getPwdMinOtherChars(name))
                || !LibPwdUtils.verifyMaxRepeatedChars(pw, LibInstUtils.getPwdMaxRepeatedChars(name)))
                throw new Failure("The password does not meet the password policy of the administrator.");
        }
        int rc = LibInstUtils.setAdminDN(dn, name);
        if (rc == RC.INVALIDDN)
            throw new Failure("'" + dn + "' is not a valid DN.");
        if (rc != RC.OK || (rc = LibInstUtils.setAdminPW(pw, name)) != RC.OK)
            throw new Failure("The administrator could not be set (error " + rc + ").");
        say("The administrator DN of '" + name + "' is now " + dn + "; the password has been set.");
        return 0;
    }

    int setHost() throws Failure, IOException, LDAPException
    {
        String name = required('I');
        File home = instance(name, false);
        List<Entry> conf = IDSServer.read(confFile(home));
        String[] ips = setIPs(entry(conf, CONFIG), required('i'));
        IDSServer.write(confFile(home), conf);
        say("The instance '" + name + "' listens on " + (ips.length == 0 ? "all addresses" : String.join(", ", ips)) + ".");
        return 0;
    }

    int setPorts() throws Failure, IOException, LDAPException
    {
        String name = required('I');
        File home = instance(name, false);
        List<Entry> conf = IDSServer.read(confFile(home));
        String[] ips = entry(conf, CONFIG).getAttributeValues("ibm-slapdIpAddress");
        setPorts(name, conf, ips == null ? new String[0] : ips, false);
        IDSServer.write(confFile(home), conf);
        say("The ports of '" + name + "' are " + value(conf, CONFIG, "ibm-slapdPort") + ", secure " + value(conf, SSL, "ibm-slapdSecurePort")
            + ", admin " + value(conf, ADMIN, "ibm-slapdPort") + ", admin secure " + value(conf, ADMIN, "ibm-slapdSecurePort") + ".");
        return 0;
    }

    /** Sets ibm-slapdIpAddress from "all" (none) or "ip,ip,...", addresses of this host. */
    static String[] setIPs(Entry config, String list) throws Failure
    {
        if (list.equalsIgnoreCase("all"))
        {
            config.removeAttribute("ibm-slapdIpAddress");
            return new String[0];
        }
        Vector<String> mine = new Vector<String>();
        LibOSUtils.getAvailableIPAddresses(mine);
        List<String> ips = new ArrayList<String>();
        for (String ip : list.split(","))
        {
            if (!mine.contains(ip.trim()))
                throw new Failure("'" + ip.trim() + "' is not an address of this host.");
            ips.add(ip.trim());
        }
        config.setAttribute("ibm-slapdIpAddress", ips);
        return ips.toArray(new String[0]);
    }

    /** Sets the ports given by -p, -s, -a, -c; the ports changed (all, if so asked) must be free. */
    void setPorts(String name, List<Entry> conf, String[] ips, boolean checkAll) throws Failure, LDAPException
    {
        String[][] ports = { { "p", CONFIG }, { "s", SSL }, { "a", ADMIN }, { "c", ADMIN } };
        String[] attributes = { "ibm-slapdPort", "ibm-slapdSecurePort", "ibm-slapdPort", "ibm-slapdSecurePort" };
        Set<String> all = new HashSet<String>();
        for (int i = 0; i < ports.length; i++)
        {
            Entry e = entry(conf, ports[i][1]);
            String current = e.getAttributeValue(attributes[i]);
            String port = options.containsKey(ports[i][0].charAt(0)) ? options.get(ports[i][0].charAt(0)).trim() : current;
            int n;
            try
            {
                n = Integer.parseInt(port);
            }
            catch (NumberFormatException ex)
            {
                n = 0;
            }
            if (n < 1 || n > 65535)
                throw new Failure("'" + port + "' is not a port (1 to 65535).");
            if (!all.add(String.valueOf(n)))
                throw new Failure("The port " + n + " is given twice.");
            if ((checkAll || !String.valueOf(n).equals(current)) && !LibCmdUtils.isPortAvailable(name, n, i % 2 == 1, i >= 2, ips))
                throw new Failure("The port " + n + " is in use.");
            e.setAttribute(attributes[i], String.valueOf(n));
        }
    }

    // ----- databases -----

    int configureDatabase() throws Failure, IOException, LDAPException
    {
        String name = required('I');
        File home = instance(name, false);
        List<Entry> conf = IDSServer.read(confFile(home));
        Entry backend = entry(conf, BACKEND);
        String dbInstance = backend.getAttributeValue("ibm-slapdDbInstance");
        if (dbInstance == null)
            throw new Failure("No database instance is set for '" + name + "'.");
        String pw = required('w');
        String db = backend.getAttributeValue("ibm-slapdDbName");
        if (!options.containsKey('a') && !options.containsKey('t') && !options.containsKey('l'))
        {
            // the password of the database user has changed
            if (db == null)
                throw new Failure("'" + name + "' has no database: give its user (-a), name (-t) and location (-l).");
            String user = backend.getAttributeValue("ibm-slapdDbUserId");
            if (LibOSUtils.isValidUser(user, pw) != RC.OK)
                throw new Failure("The password of the user '" + user + "' is not valid.");
            backend.setAttribute("ibm-slapdDbUserPW", pw);
            IDSServer.write(confFile(home), conf);
            say("The password of the database user '" + user + "' has been changed.");
            return 0;
        }
        if (db != null)
            throw new Failure("'" + name + "' has the database '" + db + "' already: unconfigure it first.");
        String user = required('a');
        db = required('t');
        if (RESERVED_DBS.contains(db.toLowerCase()))
            throw new Failure("The database name '" + db + "' is kept for the change log.");
        if (!LibOSUtils.doesUserExist(user))
            throw new Failure("There is no system user '" + user + "'.");
        if (LibOSUtils.isValidUser(user, pw) != RC.OK)
            throw new Failure("The password of the user '" + user + "' is not valid.");
        say("Configuring the database '" + db + "' of the database instance '" + dbInstance + "' for '" + name + "'.");
        String location = databaseLocation(dbInstance, db);
        if (location == null)
        {
            location = required('l');
            List<String> create = new ArrayList<String>(Arrays.asList("create", "database", db, "on", location));
            if (!options.containsKey('x'))
                create.addAll(Arrays.asList("using", "codeset", "UTF-8", "territory", "US"));
            if (db2(dbInstance, create.toArray(new String[0])) != 0)
                throw new Failure("The database '" + db + "' could not be created.");
            // a new database holds the system entries only
            IDSServer.write(dataFile(home), systemEntries(data(home)));
        }
        else
            say("The database '" + db + "' exists in " + location + "; it is used as it is.");
        backend.setAttribute("ibm-slapdDbName", db);
        backend.setAttribute("ibm-slapdDbUserId", user);
        backend.setAttribute("ibm-slapdDbUserPW", pw);
        backend.setAttribute("ibm-slapdDbLocation", location);
        IDSServer.write(confFile(home), conf);
        say("The database '" + db + "' has been configured for '" + name + "'.");
        return 0;
    }

    int unconfigureDatabase() throws Failure, IOException, LDAPException
    {
        String name = required('I');
        File home = instance(name, false);
        List<Entry> conf = IDSServer.read(confFile(home));
        Entry backend = entry(conf, BACKEND);
        String db = backend.getAttributeValue("ibm-slapdDbName");
        if (db == null)
            throw new Failure("'" + name + "' has no database configured.");
        say("Unconfiguring the database '" + db + "' of '" + name + "'.");
        if (options.containsKey('r'))
        {
            if (db2(backend.getAttributeValue("ibm-slapdDbInstance"), "drop", "database", db) != 0)
                throw new Failure("The database '" + db + "' could not be dropped.");
            // the entries of the user suffixes were in the database
            IDSServer.write(dataFile(home), systemEntries(data(home)));
        }
        for (String a : DB_ATTRIBUTES)
            backend.removeAttribute(a);
        IDSServer.write(confFile(home), conf);
        say("The database '" + db + "' has been unconfigured" + (options.containsKey('r') ? " and dropped." : "."));
        return 0;
    }

    int configureChangeLog() throws Failure, IOException, LDAPException
    {
        String name = required('I');
        File home = instance(name, true);
        List<Entry> conf = IDSServer.read(confFile(home));
        Entry backend = entry(conf, BACKEND);
        long maxEntries = number('m');
        long maxAge = number('y') * 24 + number('h');
        Entry changelog = entry(conf, CHANGELOG);
        if (changelog == null || !changelog.hasAttribute("ibm-slapdDbName"))
        {
            // the change log's database is one more of the directory's database instance
            String db = backend.getAttributeValue("ibm-slapdDbName");
            if (db == null)
                throw new Failure("'" + name + "' has no database configured: configure it first.");
            String dbInstance = backend.getAttributeValue("ibm-slapdDbInstance");
            String location = backend.getAttributeValue("ibm-slapdDbLocation");
            say("Configuring the change log of '" + name + "' in the database '" + CHANGELOG_DB + "'.");
            if (databaseLocation(dbInstance, CHANGELOG_DB) == null
                && db2(dbInstance, "create", "database", CHANGELOG_DB, "on", location, "using", "codeset", "UTF-8", "territory", "US") != 0)
                throw new Failure("The database '" + CHANGELOG_DB + "' could not be created.");
            if (changelog == null)
            {
                changelog = new Entry(CHANGELOG);
                changelog.addAttribute("objectclass", "top", "ibm-slapdConfigEntry");
                changelog.addAttribute("cn", "changelog");
                conf.add(changelog);
            }
            changelog.setAttribute("ibm-slapdDbInstance", dbInstance);
            changelog.setAttribute("ibm-slapdDbName", CHANGELOG_DB);
            changelog.setAttribute("ibm-slapdDbUserId", backend.getAttributeValue("ibm-slapdDbUserId"));
            changelog.setAttribute("ibm-slapdDbUserPW", backend.getAttributeValue("ibm-slapdDbUserPW"));
            changelog.setAttribute("ibm-slapdDbLocation", location);
        }
        changelog.setAttribute("ibm-slapdChangeLogMaxEntries", String.valueOf(maxEntries));
        changelog.setAttribute("ibm-slapdChangeLogMaxAge", String.valueOf(maxAge));
        IDSServer.write(confFile(home), conf);
        say("The change log of '" + name + "' keeps " + (maxEntries == 0 ? "any number of" : "at most " + maxEntries)
            + " entries, " + (maxAge == 0 ? "of any age" : "for at most " + maxAge + " hours") + ".");
        return 0;
    }

    int unconfigureChangeLog() throws Failure, IOException, LDAPException
    {
        String name = required('I');
        File home = instance(name, true);
        List<Entry> conf = IDSServer.read(confFile(home));
        Entry changelog = entry(conf, CHANGELOG);
        String db = changelog == null ? null : changelog.getAttributeValue("ibm-slapdDbName");
        if (db == null)
            throw new Failure("'" + name + "' has no change log configured.");
        say("Unconfiguring the change log of '" + name + "'.");
        if (db2(changelog.getAttributeValue("ibm-slapdDbInstance"), "drop", "database", db) != 0)
            throw new Failure("The database '" + db + "' could not be dropped.");
        conf.remove(changelog);
        IDSServer.write(confFile(home), conf);
        say("The change log of '" + name + "' has been unconfigured.");
        return 0;
    }

    // ----- data -----

    /** idsldif2db, idsbulkload: adds the entries of the LDIF file -i (only checks, if not store). */
    int load(boolean schemaCheck, boolean store) throws Failure, IOException, LDAPException
    {
        String name = required('I');
        File home = instance(name, !store);
        List<Entry> conf = IDSServer.read(confFile(home));
        List<DN> suffixes = suffixes(conf, home);
        List<Entry> data = data(home);
        Set<DN> present = new HashSet<DN>();
        for (Entry e : data)
            present.add(e.getParsedDN());
        EntryValidator validator = null;
        if (schemaCheck)
        {
            validator = new EntryValidator(schema(home));
            String level = value(conf, SCHEMAS, "ibm-slapdSchemaCheck");
            validator.setCheckMissingSuperiorObjectClasses("V3".equalsIgnoreCase(level));
            validator.setCheckStructuralObjectClasses(!"V2".equalsIgnoreCase(level));
        }
        Entry policy = null;
        String file = required('i');
        say((store ? "Loading" : "Checking") + " the entries of " + file + (store ? " into '" : " for '") + name + "'"
            + (schemaCheck ? ", schema check " + value(conf, SCHEMAS, "ibm-slapdSchemaCheck") : "") + ".");
        int added = 0;
        int rejected = 0;
        LDIFReader reader;
        try
        {
            reader = new LDIFReader(file);
        }
        catch (IOException e)
        {
            throw new Failure("The file " + file + " cannot be read: " + e.getMessage());
        }
        reader.setTrailingSpaceBehavior(options.containsKey('g') ? TrailingSpaceBehavior.RETAIN : TrailingSpaceBehavior.STRIP);
        try
        {
            while (true)
            {
                Entry e;
                try
                {
                    e = reader.readEntry();
                }
                catch (LDIFException ex)
                {
                    rejected++;
                    say("Rejected the record at line " + ex.getLineNumber() + ": " + ex.getMessage());
                    if (ex.mayContinueReading())
                        continue;
                    break;
                }
                if (e == null)
                    break;
                DN dn = e.getParsedDN();
                List<String> problems = new ArrayList<String>();
                if (present.contains(dn))
                    problems.add("the entry exists already");
                else if (!suffixes.contains(dn))
                {
                    if (under(dn, suffixes) == null)
                        problems.add("it is under none of the suffixes " + suffixes);
                    else if (!present.contains(dn.getParent()))
                        problems.add("its parent " + dn.getParent() + " does not exist");
                }
                if (validator != null)
                    validator.entryIsValid(e, problems);
                if (yes('A'))
                    checkAcls(e, problems);
                if (yes('p') && e.hasAttribute("userPassword"))
                {
                    if (policy == null)
                        policy = find(data, "cn=pwdpolicy");
                    checkPasswords(e, policy, problems);
                }
                if (!problems.isEmpty())
                {
                    rejected++;
                    say("Rejected " + e.getDN() + ": " + String.join("; ", problems));
                    continue;
                }
                present.add(dn);
                data.add(e);
                added++;
            }
        }
        finally
        {
            reader.close();
        }
        if (store && added > 0)
            IDSServer.write(dataFile(home), data);
        say(store ? added + " entries have been added, " + rejected + " rejected."
            : added + " entries are valid, " + rejected + " not; nothing has been loaded.");
        return rejected == 0 ? 0 : 1;
    }

    /** aclEntry and entryOwner values: access-id:, group: or role: and a DN. */
    static void checkAcls(Entry e, List<String> problems)
    {
        for (String attribute : new String[] { "aclEntry", "entryOwner" })
        {
            String[] values = e.getAttributeValues(attribute);
            for (String v : values == null ? new String[0] : values)
            {
                String[] parts = v.split(":", 3);
                if (parts.length < 2 || !Arrays.asList("access-id", "group", "role").contains(parts[0].trim().toLowerCase())
                    || !DN.isValidDN(parts[1].trim()) || (attribute.equals("entryOwner") && parts.length > 2))
                    problems.add("'" + v + "' is not a valid " + attribute);
            }
        }
    }

    /** Passwords in the clear against the global password policy (cn=pwdpolicy), when it is on. */
    static void checkPasswords(Entry e, Entry policy, List<String> problems)
    {
        if (policy == null || !"TRUE".equalsIgnoreCase(policy.getAttributeValue("ibm-pwdPolicy")))
            return;
        for (String pw : e.getAttributeValues("userPassword"))
        {
            if (pw.startsWith("{"))
                continue;
            if (pw.length() < number(policy, "pwdMinLength") || !LibPwdUtils.verifyMinAlphaChars(pw, number(policy, "passwordMinAlphaChars"))
                || !LibPwdUtils.verifyMinOtherChars(pw, number(policy, "passwordMinOtherChars"))
                || !LibPwdUtils.verifyMaxRepeatedChars(pw, number(policy, "passwordMaxRepeatedChars")))
                problems.add("its password does not meet the password policy");
        }
    }

    int export() throws Failure, IOException, LDAPException
    {
        String name = required('I');
        File home = instance(name, true);
        List<Entry> conf = IDSServer.read(confFile(home));
        suffixes(conf, home);
        if (options.containsKey('k') != options.containsKey('t'))
            throw new Failure("The encryption seed (-k) and salt (-t) are given together.");
        if (options.containsKey('k') && (!LibCmdUtils.isValidEncryptionSeed(options.get('k'))
            || options.get('t').length() != 12 || !LibCmdUtils.isValidateSaltValue(options.get('t'))))
            throw new Failure("The encryption seed must have 12 to 1016, the salt 12 printable characters other than blanks.");
        DN base = null;
        if (options.containsKey('s'))
        {
            if (!DN.isValidDN(options.get('s')))
                throw new Failure("'" + options.get('s') + "' is not a valid DN.");
            base = new DN(options.get('s'));
        }
        Schema schema = schema(home);
        String file = required('o');
        say("Exporting the entries of '" + name + "'" + (base == null ? "" : " under " + base) + " to " + file + ".");
        int n = 0;
        try (FileOutputStream o = new FileOutputStream(file))
        {
            LDIFWriter w = new LDIFWriter(o);
            w.writeVersionHeader();
            for (Entry e : data(home))
            {
                if (base != null && !e.getParsedDN().isDescendantOf(base, true))
                    continue;
                if (options.containsKey('j'))
                    for (Attribute a : new ArrayList<Attribute>(e.getAttributes()))
                    {
                        AttributeTypeDefinition type = schema.getAttributeType(a.getBaseName());
                        if (type != null && type.getUsage() != AttributeUsage.USER_APPLICATIONS)
                            e.removeAttribute(a.getName());
                    }
                w.writeEntry(e);
                n++;
            }
            w.flush();
        }
        catch (IOException e)
        {
            throw new Failure("The file " + file + " cannot be written: " + e.getMessage());
        }
        if (base != null && n == 0)
            throw new Failure("There is no entry " + base + ".");
        say(n + " entries have been exported.");
        return 0;
    }

    int backup() throws Failure, IOException, LDAPException
    {
        String name = required('I');
        File home = instance(name, true);
        suffixes(IDSServer.read(confFile(home)), home);
        File dir = new File(required('k'));
        say("Backing up the data and configuration of '" + name + "' to " + dir + ".");
        for (String folder : new String[] { "db", "etc" })
        {
            delete(new File(dir, folder).toPath());
            copy(new File(home, folder).toPath(), new File(dir, folder).toPath());
        }
        say("The backup is complete.");
        return 0;
    }

    int restore() throws Failure, IOException, LDAPException
    {
        String name = required('I');
        File home = instance(name, false);
        suffixes(IDSServer.read(confFile(home)), home);
        File dir = new File(required('k'));
        boolean dataOnly = options.containsKey('n');
        if (!new File(dir, "db" + File.separator + "data.ldif").isFile() || (!dataOnly && !confFile(dir).isFile()))
            throw new Failure(dir + " holds no backup of a directory server instance.");
        say("Restoring the " + (dataOnly ? "data" : "data and configuration") + " of '" + name + "' from " + dir + ".");
        for (String folder : dataOnly ? new String[] { "db" } : new String[] { "db", "etc" })
        {
            if (folder.equals("db"))
                delete(new File(home, folder).toPath());
            copy(new File(dir, folder).toPath(), new File(home, folder).toPath());
        }
        say("The restore is complete.");
        return 0;
    }

    /**
     * This stub only reads the data file, then counts the entries under each suffix and of each
     * object class and prints the counts. It changes no database statistics, although its last
     * message says they have been updated. The real idsrunstats, unlike this stub, updates the DB2
     * optimizer statistics of the instance's database.
     */
    int runstats() throws Failure, IOException, LDAPException
    {
        String name = required('I');
        File home = instance(name, false);
        List<Entry> conf = IDSServer.read(confFile(home));
        List<DN> suffixes = suffixes(conf, home);
        say("Updating the statistics of the database '" + value(conf, BACKEND, "ibm-slapdDbName") + "' of '" + name + "'.");
        List<Entry> data = data(home);
        Map<String, Integer> classes = new TreeMap<String, Integer>(String.CASE_INSENSITIVE_ORDER);
        Map<DN, Integer> perSuffix = new HashMap<DN, Integer>();
        for (Entry e : data)
        {
            DN suffix = under(e.getParsedDN(), suffixes);
            if (suffix != null)
                perSuffix.merge(suffix, 1, Integer::sum);
            for (String c : e.getObjectClassValues() == null ? new String[0] : e.getObjectClassValues())
                classes.merge(c, 1, Integer::sum);
        }
        for (DN suffix : suffixes)
            say("  " + suffix + ": " + perSuffix.getOrDefault(suffix, 0) + " entries");
        for (Map.Entry<String, Integer> c : classes.entrySet())
            say("  objectclass " + c.getKey() + ": " + c.getValue() + " entries");
        say(data.size() + " entries; the statistics have been updated.");
        return 0;
    }

    // ----- helpers -----

    void say(String message)
    {
        out.println(message);
    }

    String required(char option) throws Failure
    {
        String v = options.get(option);
        if (v == null || v.length() == 0)
            throw new Failure(command + ": the option -" + option + " is missing" + usage());
        return v;
    }

    boolean yes(char option)
    {
        return "yes".equalsIgnoreCase(options.get(option));
    }

    /** A number option, 0 when not given. */
    long number(char option) throws Failure
    {
        try
        {
            long n = options.containsKey(option) ? Long.parseLong(options.get(option).trim()) : 0;
            if (n >= 0)
                return n;
        }
        catch (NumberFormatException e)
        {
            // below
        }
        throw new Failure("The value of -" + option + " must be a number 0 or more.");
    }

    static int number(Entry e, String attribute)
    {
        try
        {
            return Integer.parseInt(e.getAttributeValue(attribute).trim());
        }
        catch (RuntimeException ex)
        {
            return 0;
        }
    }

    /** The IDS home: ids.home, IDS_HOME, or the folder above the sbin the script is in. */
    static File idsHome() throws Failure
    {
        if (LibOSUtils.getIDSHome() == null)
        {
            File sbin = new File(System.getProperty("ids.sbin", "")).getAbsoluteFile();
            if (sbin.getName().equals("sbin"))
                System.setProperty("ids.home", sbin.getParent());
        }
        if (LibOSUtils.getIDSHome() == null)
            throw new Failure("The IDS home is not known: set IDS_HOME.");
        return new File(LibOSUtils.getIDSHome()).getAbsoluteFile();
    }

    /**
     * The folder of a registered instance; the command is refused while its server runs unless it
     * may run alongside.
     */
    File instance(String name, boolean whileRunning) throws Failure
    {
        StringBuffer location = new StringBuffer();
        if (LibInstUtils.getInstanceLocation(location, name) != RC.OK)
            throw new Failure("The directory server instance '" + name + "' does not exist.");
        if (!whileRunning && LibInstUtils.isDirServerInstRunning(name))
            throw new Failure("The directory server instance '" + name + "' is running: stop it first.");
        File home = new File(location.toString(), "idsslapd-" + name);
        if (!command.equals("idsidrop") && !confFile(home).isFile())
            throw new Failure(confFile(home) + " does not exist.");
        return home;
    }

    /** The suffixes of an instance whose database is configured. */
    static List<DN> suffixes(List<Entry> conf, File home) throws Failure, LDAPException
    {
        Entry backend = entry(conf, BACKEND);
        if (backend == null || !backend.hasAttribute("ibm-slapdDbName"))
            throw new Failure("The directory server instance in " + home + " has no database configured.");
        List<DN> suffixes = new ArrayList<DN>();
        for (String s : backend.getAttributeValues("ibm-slapdSuffix") == null ? new String[0] : backend.getAttributeValues("ibm-slapdSuffix"))
            suffixes.add(new DN(s));
        return suffixes;
    }

    /** The suffix an entry is under, or null. */
    static DN under(DN dn, List<DN> suffixes)
    {
        for (DN s : suffixes)
            if (dn.isDescendantOf(s, true))
                return s;
        return null;
    }

    static File confFile(File home)
    {
        return new File(home, "etc" + File.separator + "ibmslapd.conf");
    }

    static File dataFile(File home)
    {
        return new File(home, "db" + File.separator + "data.ldif");
    }

    static List<Entry> data(File home) throws IOException, LDAPException
    {
        return dataFile(home).isFile() ? IDSServer.read(dataFile(home)) : new ArrayList<Entry>();
    }

    /** The entries of the system suffixes. */
    static List<Entry> systemEntries(List<Entry> entries) throws LDAPException
    {
        List<DN> system = new ArrayList<DN>();
        for (String s : SYSTEM_SUFFIXES)
            system.add(new DN(s));
        List<Entry> kept = new ArrayList<Entry>();
        for (Entry e : entries)
            if (under(e.getParsedDN(), system) != null)
                kept.add(e);
        return kept;
    }

    /** The schema the instance's server serves. */
    static Schema schema(File home) throws IOException, LDAPException
    {
        File file = new File(home, "etc" + File.separator + "schema.ldif");
        return new Schema(file.isFile() ? IDSServer.read(file).get(0) : IDSServer.standardSchema());
    }

    static Entry entry(List<Entry> entries, String dn) throws LDAPException
    {
        return find(entries, dn);
    }

    static Entry find(List<Entry> entries, String dn) throws LDAPException
    {
        DN d = new DN(dn);
        for (Entry e : entries)
            if (e.getParsedDN().equals(d))
                return e;
        return null;
    }

    static String value(List<Entry> entries, String dn, String attribute) throws LDAPException
    {
        Entry e = entry(entries, dn);
        return e == null ? null : e.getAttributeValue(attribute);
    }

    /** Runs the db2 stand-in beside this command for a database instance; its output is said. */
    int db2(String dbInstance, String... words) throws IOException
    {
        List<String> command = new ArrayList<String>();
        command.add(db2Command());
        command.addAll(Arrays.asList(words));
        ProcessBuilder b = new ProcessBuilder(command).redirectErrorStream(true);
        b.environment().put("IDS_HOME", idsHome.getPath());
        if (dbInstance != null)
            b.environment().put("DB2INSTANCE", dbInstance);
        Process p = b.start();
        p.getOutputStream().close();
        for (String line : new String(p.getInputStream().readAllBytes(), "UTF-8").split("\\r?\\n"))
            if (line.trim().length() > 0)
                say(line.trim());
        try
        {
            return p.waitFor();
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
            return -1;
        }
    }

    /** The db2 stand-in beside the script of this command, or the one on the PATH. */
    static String db2Command()
    {
        String sbin = System.getProperty("ids.sbin");
        return sbin == null ? "db2" : new File(sbin, "db2").getPath();
    }

    /** Where a database of a database instance is, from its directory; null when it has none. */
    String databaseLocation(String dbInstance, String db) throws IOException
    {
        ProcessBuilder b = new ProcessBuilder(db2Command(), "list", "database", "directory");
        b.environment().put("IDS_HOME", idsHome.getPath());
        b.environment().put("DB2INSTANCE", dbInstance);
        Process p = b.redirectErrorStream(true).start();
        String name = null;
        for (String line : new String(p.getInputStream().readAllBytes(), "UTF-8").split("\\r?\\n"))
        {
            String[] pair = line.split("=", 2);
            if (pair.length == 2 && pair[0].trim().equals("Database name"))
                name = pair[1].trim();
            else if (pair.length == 2 && pair[0].trim().equals("Local database directory") && db.equalsIgnoreCase(name))
                return pair[1].trim();
        }
        return null;
    }

    Properties registry() throws IOException
    {
        Properties p = new Properties();
        File f = new File(idsHome, REGISTRY);
        if (f.isFile())
            try (InputStreamReader in = new InputStreamReader(new FileInputStream(f), "UTF-8"))
            {
                p.load(in);
            }
        return p;
    }

    /** Writes the registry: a comment, then the keys in order, one "key=value" a line (UTF-8). */
    void saveRegistry(Properties p) throws IOException
    {
        File f = new File(idsHome, REGISTRY);
        File tmp = new File(idsHome, REGISTRY + ".tmp");
        idsHome.mkdirs();
        try (Writer w = new OutputStreamWriter(new FileOutputStream(tmp), "UTF-8"))
        {
            w.write("# Instance registry of the IDS home: <name>.location, .version, .type, .description" + System.lineSeparator());
            for (String key : new TreeSet<String>(p.stringPropertyNames()))
            {
                String v = p.getProperty(key).replace("\\", "\\\\").replace("\n", "\\n").replace("\r", "\\r");
                w.write(key + "=" + (v.startsWith(" ") ? "\\" + v : v) + System.lineSeparator());
            }
        }
        Files.move(tmp.toPath(), f.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    static List<File> files(File dir)
    {
        File[] files = dir.listFiles(File::isFile);
        return files == null ? new ArrayList<File>() : Arrays.asList(files);
    }

    /** Copies a file, or a folder with all it holds. */
    static void copy(Path from, Path to) throws IOException
    {
        if (!Files.exists(from))
            return;
        try (Stream<Path> all = Files.walk(from))
        {
            for (Path p : (Iterable<Path>) all::iterator)
            {
                Path target = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p))
                    Files.createDirectories(target);
                else
                {
                    Files.createDirectories(target.getParent());
                    Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /** Deletes a file, or a folder with all it holds. */
    static void delete(Path path) throws IOException
    {
        if (!Files.exists(path))
            return;
        try (Stream<Path> all = Files.walk(path))
        {
            for (Path p : (Iterable<Path>) all.sorted(Comparator.reverseOrder())::iterator)
                Files.delete(p);
        }
    }
}

/*
 * Stand-in for the directory server (ibmslapd) and its admin daemon, which are other programs that
 * cannot be had here. A small server over UnboundID's in-memory directory server that runs one
 * instance folder <location>/idsslapd-<name>/:
 *   etc/ibmslapd.conf  LDIF, the cn=Configuration subtree (served, and written back on every change)
 *   db/data.ldif       LDIF, the entries of the suffixes (ibm-slapdSuffix of the RDBM backend entry)
 *   etc/schema.ldif    LDIF, the cn=schema entry; absent until the schema is first changed, the
 *                      schema served is then the standard one plus idsserver/schema.ldif
 *   logs/, tmp/        the server's log and its pid file tmp/ibmslapd.pid
 * The main listener is on ibm-slapdPort of cn=Configuration, the admin daemon's listener on
 * ibm-slapdPort of cn=Admin, cn=Configuration, both on the loopback address only. An instance whose
 * RDBM backend names no database (ibm-slapdDbName) runs in configuration only mode.
 * With ibm-slapdSecurity SSL of cn=SSL, cn=Configuration an LDAPS listener on ibm-slapdSecurePort
 * is added to the main one; with SSLOnly it is the only main listener. Its key database
 * ibm-slapdSslKeyDatabase is a PKCS12 (or JKS) keystore with the password ibm-slapdSslKeyDatabasePW:
 * its key is the server's, its certificates are trusted for client certificates, which
 * ibm-slapdSslAuth serverClientAuth asks for (SASL EXTERNAL binds with them).
 *
 * Usage: IDSServer [-f | -k] (<instance folder> | -I <instance name>)
 *   starts the server in the background and returns once it listens; -f runs it in the foreground,
 *   -k stops it. -I looks the instance up in the instance registry of the IDS home (system property
 *   ids.home or environment variable IDS_HOME): idsinstances.properties, key <name>.location.
 */
package idsserver;

import com.ibm.ldap.cfg.LibPwdUtils;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.listener.LDAPListenerClientConnection;
import com.unboundid.ldap.sdk.DN;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.Modification;
import com.unboundid.ldap.sdk.ModificationType;
import com.unboundid.ldap.sdk.ResultCode;
import com.unboundid.ldap.sdk.RootDSE;
import com.unboundid.ldap.sdk.SearchScope;
import com.unboundid.ldap.sdk.extensions.NoticeOfDisconnectionExtendedResult;
import com.unboundid.ldap.sdk.schema.Schema;
import com.unboundid.ldif.LDIFReader;
import com.unboundid.ldif.LDIFWriter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class IDSServer
{
    static final DN CONFIG = dn("cn=configuration");
    static final DN SCHEMA = dn("cn=schema");
    static final DN MONITOR = dn("cn=monitor");
    static final DN CONNECTIONS = dn("cn=connections,cn=monitor");
    static final DN ADMIN = dn("cn=Admin,cn=Configuration");
    static final DN BACKEND = dn("cn=Directory,cn=RDBM Backends,cn=IBM Directory,cn=Schemas,cn=Configuration");
    static final DN FRONT_END = dn("cn=Front End,cn=Configuration");
    static final DN SERVER_LOG = dn("cn=ibmslapd,cn=Log Management,cn=Configuration");
    static final DN SSL = dn("cn=SSL,cn=Configuration");
    static final DN ADMIN_GROUP = dn("cn=AdminGroup,cn=Configuration");
    static final DN PWD_POLICY = dn("cn=pwdPolicy,cn=Configuration");
    static final DN MASTER_SERVER = dn("cn=Master Server,cn=Configuration");
    static final String MAIN_LISTENER = "LDAP";
    static final String SECURE_LISTENER = "LDAPS";
    static final String ADMIN_LISTENER = "ADMIN";
    /** Attributes the in-memory server generates; they are not written to the instance files. */
    static final String[] GENERATED = { "entryDN", "entryUUID", "subschemaSubentry", "creatorsName",
        "createTimestamp", "modifiersName", "modifyTimestamp" };

    final File home;
    final File confFile;
    final File dataFile;
    final File schemaFile;
    final String secret = UUID.randomUUID().toString();
    final long startTime = System.currentTimeMillis();
    /** The configuration as the running server applies it: read at start, refreshed by dynamic update. */
    final Map<DN, Entry> runtime = new ConcurrentHashMap<DN, Entry>();
    final Map<Long, Connection> connections = new ConcurrentHashMap<Long, Connection>();
    final AtomicLong totalConnections = new AtomicLong();
    final AtomicLong opsInitiated = new AtomicLong();
    final AtomicLong opsCompleted = new AtomicLong();
    final AtomicLong searchesRequested = new AtomicLong();
    final AtomicLong searchesCompleted = new AtomicLong();
    final AtomicLong entriesSent = new AtomicLong();
    final Set<String> filters = ConcurrentHashMap.newKeySet();
    Entry rootDSETemplate;
    Entry schema;
    List<DN> suffixes = new ArrayList<DN>();
    DN adminDN;
    /** The administrator as the in-memory server knows him (the first admin DN): binds of administrators are made as him. */
    DN internalAdminDN;
    int port;
    int adminPort;
    int securePort;
    /** The listeners of the server proper (not the admin daemon): LDAP and/or LDAPS. */
    List<String> mainListeners = new ArrayList<String>();
    volatile boolean configMode;
    volatile boolean mainUp;
    /** Set once the instance files are loaded; changes before that are not written back. */
    volatile boolean loaded;
    InMemoryDirectoryServer ds;

    /** One client connection, as cn=connections,cn=monitor lists it. */
    static class Connection
    {
        final long id;
        final String address;
        /** The listener's thread that reads the connection: it ends when the connection is closed. */
        final Thread reader = Thread.currentThread() instanceof LDAPListenerClientConnection ? Thread.currentThread() : null;
        final long start = System.currentTimeMillis();
        final AtomicLong initiated = new AtomicLong();
        final AtomicLong completed = new AtomicLong();
        volatile String bindDN = "anonymous";

        Connection(long id, String address)
        {
            this.id = id;
            this.address = address;
        }
    }

    public IDSServer(File home)
    {
        this.home = home.getAbsoluteFile();
        confFile = new File(this.home, "etc" + File.separator + "ibmslapd.conf");
        dataFile = new File(this.home, "db" + File.separator + "data.ldif");
        schemaFile = new File(this.home, "etc" + File.separator + "schema.ldif");
    }

    /** Loads the instance and starts the main and the admin listener. */
    public synchronized void start() throws IOException, LDAPException
    {
        List<Entry> conf = read(confFile);
        for (Entry e : conf)
            runtime.put(e.getParsedDN(), e.duplicate());
        Entry cfg = runtime.get(CONFIG);
        Entry backend = runtime.get(BACKEND);
        if (cfg == null)
            throw new LDAPException(ResultCode.OTHER, confFile + " has no cn=Configuration entry");
        port = Integer.parseInt(value(CONFIG, "ibm-slapdPort", "389"));
        adminPort = Integer.parseInt(value(ADMIN, "ibm-slapdPort", "3538"));
        adminDN = dn(value(CONFIG, "ibm-slapdAdminDN", "cn=root"));
        internalAdminDN = adminDN;
        if (backend != null && backend.getAttributeValues("ibm-slapdSuffix") != null)
            for (String s : backend.getAttributeValues("ibm-slapdSuffix"))
                suffixes.add(dn(s));
        configMode = !databaseConfigured();
        rootDSETemplate = read(IDSServer.class.getResourceAsStream("rootdse.ldif")).get(0);
        schema = schemaFile.exists() ? read(schemaFile).get(0) : standardSchema();

        List<DN> bases = new ArrayList<DN>(suffixes);
        bases.add(CONFIG);
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig(bases.toArray(new DN[0]));
        config.setSchema(null);
        InetAddress loopback = InetAddress.getLoopbackAddress();
        String security = value(SSL, "ibm-slapdSecurity", "none");
        List<InMemoryListenerConfig> listeners = new ArrayList<InMemoryListenerConfig>();
        if (!security.equalsIgnoreCase("SSLOnly"))
        {
            listeners.add(InMemoryListenerConfig.createLDAPConfig(MAIN_LISTENER, loopback, port, null));
            mainListeners.add(MAIN_LISTENER);
        }
        if (security.equalsIgnoreCase("SSL") || security.equalsIgnoreCase("SSLOnly"))
        {
            securePort = Integer.parseInt(value(SSL, "ibm-slapdSecurePort", "636"));
            boolean clientAuth = value(SSL, "ibm-slapdSslAuth", "serverAuth").equalsIgnoreCase("serverClientAuth");
            listeners.add(InMemoryListenerConfig.createLDAPSConfig(SECURE_LISTENER, loopback, securePort,
                sslContext().getServerSocketFactory(), null, clientAuth, false));
            mainListeners.add(SECURE_LISTENER);
        }
        listeners.add(InMemoryListenerConfig.createLDAPConfig(ADMIN_LISTENER, loopback, adminPort, null));
        config.setListenerConfigs(listeners);
        config.addAdditionalBindCredentials(internalAdminDN.toString(), secret);
        config.addInMemoryOperationInterceptor(new IDSInterceptor(this));
        config.addExtendedOperationHandler(new DynamicUpdateHandler(this));
        config.addExtendedOperationHandler(new AdminRequestHandler(this));
        config.addExtendedOperationHandler(new ReplicationHandler(this));
        config.addExtendedOperationHandler(new ReplicationErrorHandler(this));
        config.addExtendedOperationHandler(new LogHandler(this));
        config.addSASLBindHandler(new CramMD5BindHandler(this));
        config.addSASLBindHandler(new ExternalBindHandler(this));
        ds = new InMemoryDirectoryServer(config);
        ds.addEntries(conf);
        if (dataFile.exists())
            ds.addEntries(read(dataFile));
        loaded = true;
        ds.startListening();
        mainUp = true;
        log("started on port " + port + ", admin port " + adminPort + (securePort > 0 ? ", secure port " + securePort : "")
            + (configMode ? ", configuration only mode" : ""));
    }

    /** Stops both listeners; each client that sent a request gets a notice of disconnection first. */
    public synchronized void stop()
    {
        for (Connection c : connections.values())
            if (c.reader instanceof LDAPListenerClientConnection && c.reader.isAlive())
                try
                {
                    ((LDAPListenerClientConnection) c.reader).sendUnsolicitedNotification(
                        new NoticeOfDisconnectionExtendedResult(ResultCode.UNAVAILABLE, "the server is stopping"));
                }
                catch (LDAPException e)
                {
                }
        if (ds != null)
            ds.shutDown(true);
        mainUp = false;
        log("stopped");
    }

    /** For the admin daemon: starts the main listener, in configuration only mode if asked. */
    public synchronized void startMain(boolean configOnly) throws LDAPException
    {
        configMode = configOnly || !databaseConfigured();
        if (!mainUp)
            for (String listener : mainListeners)
                ds.startListening(listener);
        mainUp = true;
        log("main listener started on port " + port + (configMode ? ", configuration only mode" : ""));
    }

    /** For the admin daemon: stops the main listener; the admin listener goes on. */
    public synchronized void stopMain()
    {
        if (mainUp)
            for (String listener : mainListeners)
                ds.shutDown(listener, true);
        mainUp = false;
        log("main listener stopped");
    }

    /** Without a database (ibm-slapdDbName of the RDBM backend) only the configuration is served. */
    boolean databaseConfigured()
    {
        Entry backend = runtime.get(BACKEND);
        return backend != null && backend.hasAttribute("ibm-slapdDbName");
    }

    public boolean isMainUp()
    {
        return mainUp;
    }

    public int getPort()
    {
        return port;
    }

    public int getAdminPort()
    {
        return adminPort;
    }

    /** The LDAPS port, 0 when the instance has no SSL. */
    public int getSecurePort()
    {
        return securePort;
    }

    /** The key database of cn=SSL: the server's key, and the certificates trusted for client certificates. */
    SSLContext sslContext() throws IOException
    {
        String path = value(SSL, "ibm-slapdSslKeyDatabase", "etc" + File.separator + "key.kdb");
        File file = new File(path).isAbsolute() ? new File(path) : new File(home, path);
        char[] password = value(SSL, "ibm-slapdSslKeyDatabasePW", "").toCharArray();
        try
        {
            KeyStore keys = KeyStore.getInstance(file, password);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, password);
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keys);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
            return context;
        }
        catch (GeneralSecurityException | IllegalArgumentException e)
        {
            throw new IOException(file + ": " + e.getMessage(), e);
        }
    }

    /** A value of the running configuration. */
    String value(DN entry, String attribute, String fallback)
    {
        Entry e = runtime.get(entry);
        String v = e == null ? null : e.getAttributeValue(attribute);
        return v == null ? fallback : v;
    }

    String adminPassword()
    {
        return value(CONFIG, "ibm-slapdAdminPW", "");
    }

    /**
     * The running entry of the administrative group member whose ibm-slapdAdminDN is that DN, or null
     * (also while the group is not enabled). Members are administrators too.
     */
    Entry adminGroupMember(DN dn)
    {
        if (!value(CONFIG, "ibm-slapdAdminGroupEnabled", "false").equalsIgnoreCase("true"))
            return null;
        for (Entry e : runtime.values())
            try
            {
                if (ADMIN_GROUP.equals(e.getParsedDN().getParent()) && e.hasAttribute("ibm-slapdAdminDN")
                    && dn(e.getAttributeValue("ibm-slapdAdminDN")).equals(dn))
                    return e;
            }
            catch (LDAPException | IllegalArgumentException ex)
            {
            }
        return null;
    }

    /**
     * A new administrator password against the administrators' password policy (cn=pwdPolicy,
     * cn=Configuration, when its ibm-pwdPolicy is TRUE): -1 when it passes, else the password policy
     * error, 6 passwordTooShort or 5 insufficientPasswordQuality.
     */
    int passwordPolicyError(String password)
    {
        if (!value(PWD_POLICY, "ibm-pwdPolicy", "false").equalsIgnoreCase("true"))
            return -1;
        if (password.length() < Integer.parseInt(value(PWD_POLICY, "pwdMinLength", "0")))
            return 6;
        if (!LibPwdUtils.verifyMinAlphaChars(password, Integer.parseInt(value(PWD_POLICY, "passwordMinAlphaChars", "0")))
            || !LibPwdUtils.verifyMinOtherChars(password, Integer.parseInt(value(PWD_POLICY, "passwordMinOtherChars", "0")))
            || !LibPwdUtils.verifyMaxRepeatedChars(password, Integer.parseInt(value(PWD_POLICY, "passwordMaxRepeatedChars", "0"))))
            return 5;
        return -1;
    }

    /**
     * Whether the DN and password are those of a supplier of this server: ibm-slapdMasterDN and
     * ibm-slapdMasterPW of an ibm-slapdSupplier entry or of cn=Master Server, cn=configuration, as
     * stored (the replication tasks restart the server after they add them).
     */
    boolean isSupplier(DN dn, String password) throws LDAPException
    {
        for (Entry e : ds.search(CONFIG.toString(), SearchScope.SUB, "(ibm-slapdMasterDN=*)").getSearchEntries())
            if ((e.hasObjectClass("ibm-slapdSupplier") || e.getParsedDN().equals(MASTER_SERVER))
                && dn(e.getAttributeValue("ibm-slapdMasterDN")).equals(dn) && password.equals(e.getAttributeValue("ibm-slapdMasterPW")))
                return true;
        return false;
    }

    /** The administrator, or a member of the enabled administrative group. */
    boolean isAdministrator(DN dn)
    {
        return dn.equals(adminDN) || adminGroupMember(dn) != null;
    }

    /**
     * Dynamic update: the running server takes the attribute (all attributes when none is named) of
     * the configuration entry as it stands now. Returns an LDAP result code.
     */
    int reload(String entryDN, String attribute) throws LDAPException
    {
        DN d = dn(entryDN);
        Entry stored = ds.getEntry(d.toString());
        Entry running = runtime.get(d);
        // a settings entry among the data (the audit settings cn=audit, cn=localhost) is read as stored
        if (!d.isDescendantOf(CONFIG, true) && stored != null)
            return ResultCode.SUCCESS_INT_VALUE;
        if (!d.isDescendantOf(CONFIG, true) || (stored == null && running == null))
            return ResultCode.NO_SUCH_OBJECT_INT_VALUE;
        if (attribute == null || attribute.length() == 0 || stored == null || running == null)
        {
            // the whole entry, and the entries below it (the members of cn=AdminGroup)
            runtime.keySet().removeIf(e -> e.isDescendantOf(d, true));
            for (Entry e : subtree(d))
                runtime.put(e.getParsedDN(), e);
        }
        else
        {
            running.removeAttribute(attribute);
            if (stored.getAttribute(attribute) != null)
                running.addAttribute(stored.getAttribute(attribute));
        }
        if (d.equals(CONFIG))
            adminDN = dn(value(CONFIG, "ibm-slapdAdminDN", "cn=root"));
        log("dynamic update of " + entryDN + (attribute == null || attribute.length() == 0 ? "" : " " + attribute));
        return ResultCode.SUCCESS_INT_VALUE;
    }

    /** Writes back the file that holds a changed entry. */
    synchronized void changed(DN entry) throws LDAPException, IOException
    {
        if (entry.isDescendantOf(CONFIG, true))
        {
            write(confFile, subtree(CONFIG));
            return;
        }
        List<Entry> data = new ArrayList<Entry>();
        for (DN suffix : suffixes)
            data.addAll(subtree(suffix));
        write(dataFile, data);
    }

    /**
     * Applies a modify of cn=schema: definitions are added, replaced and removed by their OID; an
     * object class or attribute type added or replaced must pass checkDefinition.
     */
    synchronized void modifySchema(List<Modification> mods) throws LDAPException, IOException
    {
        Entry changed = schema.duplicate();
        List<String> dropped = new ArrayList<String>();
        for (Modification m : mods)
        {
            String name = m.getAttributeName();
            if (Arrays.asList("attributetypes", "objectclasses", "ibmattributetypes", "ldapsyntaxes",
                "matchingrules", "matchingruleuse", "ditcontentrules").contains(name.toLowerCase()))
            {
                Map<String, String> defs = new LinkedHashMap<String, String>();
                String[] old = changed.getAttributeValues(name);
                for (String v : old == null ? new String[0] : old)
                    defs.put(oid(v), v);
                if (m.getModificationType() == ModificationType.REPLACE && !m.hasValue())
                    defs.clear();
                for (String v : m.getValues())
                {
                    if (m.getModificationType() != ModificationType.DELETE)
                    {
                        checkDefinition(name, v, defs, m.getModificationType() == ModificationType.ADD);
                        defs.put(oid(v), v);
                    }
                    else if (defs.remove(oid(v)) == null)
                        throw new LDAPException(ResultCode.NO_SUCH_ATTRIBUTE, "no definition " + oid(v) + " in " + name);
                    else if (name.equalsIgnoreCase("attributetypes"))
                        dropped.add(oid(v));
                }
                if (m.getModificationType() == ModificationType.DELETE && !m.hasValue())
                    defs.clear();
                changed.removeAttribute(name);
                if (!defs.isEmpty())
                    changed.addAttribute(name, defs.values());
            }
            else
                changed = Entry.applyModifications(changed, true, m);
        }
        // a deleted attribute type goes with its IBM part
        String[] ibm = changed.getAttributeValues("ibmattributetypes");
        for (String v : ibm == null ? new String[0] : ibm)
            if (dropped.contains(oid(v)))
                changed.removeAttributeValue("ibmattributetypes", v);
        schema = changed;
        write(schemaFile, Arrays.asList(schema));
        log("schema changed");
    }

    /**
     * Refuses a new object class or attribute type definition whose OID is neither dotted digits nor
     * "name-oid", whose NAME is empty or another definition's, or (when added) whose OID is taken.
     */
    static void checkDefinition(String attribute, String definition, Map<String, String> defs, boolean add)
        throws LDAPException
    {
        if (!attribute.equalsIgnoreCase("objectclasses") && !attribute.equalsIgnoreCase("attributetypes"))
            return;
        String oid = oid(definition);
        if (!oid.matches("\\d+(\\.\\d+)+") && !oid.endsWith("-oid"))
            throw new LDAPException(ResultCode.INVALID_ATTRIBUTE_SYNTAX, "bad OID " + oid + " in " + attribute);
        if (names(definition).isEmpty())
            throw new LDAPException(ResultCode.INVALID_ATTRIBUTE_SYNTAX, "no name for " + oid + " in " + attribute);
        if (add && defs.containsKey(oid))
            throw new LDAPException(ResultCode.ATTRIBUTE_OR_VALUE_EXISTS, "OID " + oid + " is already defined in " + attribute);
        for (String other : defs.keySet())
            if (!other.equals(oid))
                for (String n : names(definition))
                    if (names(defs.get(other)).contains(n))
                        throw new LDAPException(ResultCode.CONSTRAINT_VIOLATION, "name " + n + " is already defined by " + other);
    }

    /** The NAMEs of a definition, in lower case. */
    static List<String> names(String definition)
    {
        List<String> names = new ArrayList<String>();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)\\sNAME\\s+(\\(([^)]*)\\)|'([^']*)')").matcher(definition);
        if (m.find())
            for (String n : (m.group(2) != null ? m.group(2) : "'" + m.group(3) + "'").split("'"))
                if (n.trim().length() > 0)
                    names.add(n.trim().toLowerCase());
        return names;
    }

    /** The OID of a definition "( oid ... )", in lower case. */
    static String oid(String definition) throws LDAPException
    {
        String s = definition.trim();
        if (!s.startsWith("("))
            throw new LDAPException(ResultCode.INVALID_ATTRIBUTE_SYNTAX, "not a definition: " + definition);
        String[] tokens = s.substring(1).trim().split("[\\s)]+", 2);
        if (tokens[0].length() == 0)
            throw new LDAPException(ResultCode.INVALID_ATTRIBUTE_SYNTAX, "no OID in " + definition);
        return tokens[0].toLowerCase();
    }

    /** The root DSE as the server is now. Attribute names are lower case, as clients look them up. */
    Entry rootDSE() throws LDAPException
    {
        Entry e = rootDSETemplate.duplicate();
        RootDSE own = ds.getRootDSE();
        for (DN suffix : configMode ? Arrays.asList(CONFIG) : suffixes)
            e.addAttribute("namingcontexts", suffix.toString());
        e.addAttribute("subschemasubentry", SCHEMA.toString());
        e.addAttribute("supportedldapversion", "3");
        e.addAttribute("supportedcontrol", own.getSupportedControlOIDs());
        e.addAttribute("supportedcontrol", IDSInterceptor.ACCEPTED_CONTROLS);
        e.addAttribute("supportedextension", own.getSupportedExtendedOperationOIDs());
        e.addAttribute("supportedsaslmechanisms", own.getSupportedSASLMechanismNames());
        e.addAttribute("ibm-slapdisconfigurationmode", configMode ? "TRUE" : "FALSE");
        e.addAttribute("ibm-adminid", adminDN.toString());
        e.addAttribute("ibm-ldapservicename", hostName());
        e.addAttribute("ibm-serverid", value(CONFIG, "ibm-slapdServerId", home.getName()));
        e.addAttribute("security", value(dn("cn=SSL,cn=Configuration"), "ibm-slapdSecurity", "none"));
        e.addAttribute("port", String.valueOf(port));
        return e;
    }

    /** cn=monitor with live counts. */
    Entry monitor()
    {
        connections.values().removeIf(c -> c.reader != null && !c.reader.isAlive());
        SimpleDateFormat f = gmt();
        long entryCacheSize = Long.parseLong(value(BACKEND, "ibm-slapdEntryCacheSize", "25000"));
        long filterCacheSize = Long.parseLong(value(BACKEND, "ibm-slapdFilterCacheSize", "25000"));
        Entry e = new Entry(MONITOR);
        e.addAttribute("objectclass", "top", "container");
        e.addAttribute("cn", "monitor");
        e.addAttribute("version", "Directory server stand-in " + rootDSETemplate.getAttributeValue("vendorversion"));
        e.addAttribute("totalconnections", String.valueOf(totalConnections.get()));
        e.addAttribute("currentconnections", String.valueOf(connections.size()));
        e.addAttribute("maxconnections", "65535");
        e.addAttribute("writewaiters", "0");
        e.addAttribute("readwaiters", "0");
        e.addAttribute("livethreads", String.valueOf(Thread.activeCount()));
        e.addAttribute("opsinitiated", String.valueOf(opsInitiated.get()));
        e.addAttribute("opscompleted", String.valueOf(opsCompleted.get()));
        e.addAttribute("searchesrequested", String.valueOf(searchesRequested.get()));
        e.addAttribute("searchescompleted", String.valueOf(searchesCompleted.get()));
        e.addAttribute("entriessent", String.valueOf(entriesSent.get()));
        e.addAttribute("currenttime", f.format(new Date()) + " GMT");
        e.addAttribute("starttime", f.format(new Date(startTime)) + " GMT");
        e.addAttribute("acl_cache", value(FRONT_END, "ibm-slapdACLCache", "TRUE"));
        e.addAttribute("acl_cache_size", value(FRONT_END, "ibm-slapdACLCacheSize", "25000"));
        e.addAttribute("entry_cache_size", String.valueOf(entryCacheSize));
        e.addAttribute("entry_cache_current", String.valueOf(Math.min(entryCacheSize, ds.countEntries())));
        e.addAttribute("filter_cache_size", String.valueOf(filterCacheSize));
        e.addAttribute("filter_cache_current", String.valueOf(Math.min(filterCacheSize, filters.size())));
        return e;
    }

    /** cn=connections,cn=monitor: one value a connection, and nothing else. */
    Entry connectionsEntry()
    {
        connections.values().removeIf(c -> c.reader != null && !c.reader.isAlive());
        SimpleDateFormat f = gmt();
        Entry e = new Entry(CONNECTIONS);
        e.addAttribute("objectclass", "top", "container");
        for (Long id : new TreeSet<Long>(connections.keySet()))
        {
            Connection c = connections.get(id);
            if (c != null)
                e.addAttribute("connection", c.id + " : " + f.format(new Date(c.start)) + " GMT : " + c.initiated
                    + " : " + c.completed + " : " + c.bindDN + " : " + c.address);
        }
        return e;
    }

    Connection connection(long id, String address)
    {
        Connection c = connections.get(id);
        if (c == null)
        {
            c = new Connection(id, address);
            connections.put(id, c);
            totalConnections.incrementAndGet();
        }
        return c;
    }

    /** The DN whose attribute (aclEntry or entryOwner) applies to an entry, or "default". */
    String source(DN entry, String attribute, String propagate) throws LDAPException
    {
        for (DN d = entry; d != null && !d.isNullDN(); d = d.getParent())
        {
            Entry e = ds.getEntry(d.toString());
            if (e != null && e.hasAttribute(attribute)
                && (d.equals(entry) || !"FALSE".equalsIgnoreCase(e.getAttributeValue(propagate))))
                return e.getDN();
        }
        return "default";
    }

    boolean hasSubordinates(DN entry) throws LDAPException
    {
        return ds.countEntriesBelow(entry.toString()) > 1;
    }

    /**
     * ibm-entryCheckSum, or (operational) ibm-entryCheckSumOp: an unsigned integer computed from the
     * entry's stored user (or operational) attributes, the same for equal entries.
     */
    String checkSum(DN entry, boolean operational) throws LDAPException
    {
        Entry e = ds.getEntry(entry.toString());
        List<String> generated = IDSInterceptor.lower(Arrays.asList(GENERATED));
        TreeSet<String> values = new TreeSet<String>();
        for (com.unboundid.ldap.sdk.Attribute a : e.getAttributes())
        {
            String name = a.getBaseName().toLowerCase();
            if (IDSInterceptor.OPERATIONAL.contains(name) == operational && !generated.contains(name))
                for (String v : a.getValues())
                    values.add(a.getName().toLowerCase() + ": " + v);
        }
        return Integer.toUnsignedString(values.toString().hashCode());
    }

    /** The standard schema of the in-memory server without X- extensions, plus idsserver/schema.ldif. */
    static Entry standardSchema() throws IOException, LDAPException
    {
        Entry standard = Schema.getDefaultStandardSchema().getSchemaEntry();
        Entry ids = read(IDSServer.class.getResourceAsStream("schema.ldif")).get(0);
        Entry e = new Entry(SCHEMA);
        e.addAttribute("objectclass", "top", "subschema");
        e.addAttribute("cn", "schema");
        for (String name : new String[] { "attributetypes", "objectclasses", "ldapsyntaxes", "matchingrules", "ibmattributetypes" })
        {
            Map<String, String> defs = new LinkedHashMap<String, String>();
            for (Entry source : new Entry[] { standard, ids })
                if (source.getAttributeValues(name) != null)
                    for (String v : source.getAttributeValues(name))
                        defs.put(oid(v), v.replaceAll("\\s+X-[-\\w]+\\s+('[^']*'|\\(\\s*('[^']*'\\s*)*\\))", ""));
            if (!defs.isEmpty())
                e.addAttribute(name, defs.values());
        }
        return e;
    }

    /** The entries of a subtree as they are stored, without the generated attributes. */
    List<Entry> subtree(DN base) throws LDAPException
    {
        List<Entry> entries = new ArrayList<Entry>();
        if (ds.getEntry(base.toString()) == null)
            return entries;
        for (Entry e : ds.search(base.toString(), SearchScope.SUB, "(objectclass=*)").getSearchEntries())
        {
            Entry copy = new Entry(e.getDN(), e.getAttributes());
            for (String a : GENERATED)
                copy.removeAttribute(a);
            entries.add(copy);
        }
        return entries;
    }

    static List<Entry> read(File f) throws IOException, LDAPException
    {
        return read(new FileInputStream(f));
    }

    static List<Entry> read(InputStream in) throws IOException, LDAPException
    {
        List<Entry> entries = new ArrayList<Entry>();
        LDIFReader r = new LDIFReader(in);
        try
        {
            for (Entry e = r.readEntry(); e != null; e = r.readEntry())
                entries.add(e);
        }
        catch (com.unboundid.ldif.LDIFException ex)
        {
            throw new LDAPException(ResultCode.DECODING_ERROR, ex.getMessage());
        }
        finally
        {
            r.close();
        }
        return entries;
    }

    /**
     * Writes entries as LDIF, after the comment lines that head the file now, and in the order the
     * file has them now; new entries follow.
     */
    static void write(File f, List<Entry> entries) throws IOException, LDAPException
    {
        StringBuilder header = new StringBuilder();
        final Map<DN, Integer> order = new HashMap<DN, Integer>();
        if (f.exists())
        {
            for (String line : Files.readAllLines(f.toPath()))
            {
                if (!line.startsWith("#"))
                    break;
                header.append(line).append(System.lineSeparator());
            }
            for (Entry e : read(f))
                order.put(e.getParsedDN(), order.size());
        }
        List<Entry> sorted = new ArrayList<Entry>(entries);
        sorted.sort((a, b) -> Integer.compare(position(order, a), position(order, b)));
        f.getParentFile().mkdirs();
        File tmp = new File(f.getPath() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(tmp))
        {
            header.append("version: 1").append(System.lineSeparator()).append(System.lineSeparator());
            out.write(header.toString().getBytes("UTF-8"));
            LDIFWriter w = new LDIFWriter(out);
            for (Entry e : sorted)
                w.writeEntry(e);
            w.flush();
        }
        Files.move(tmp.toPath(), f.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    static int position(Map<DN, Integer> order, Entry e)
    {
        try
        {
            Integer i = order.get(e.getParsedDN());
            return i == null ? Integer.MAX_VALUE : i;
        }
        catch (LDAPException ex)
        {
            return Integer.MAX_VALUE;
        }
    }

    void log(String message)
    {
        String path = value(SERVER_LOG, "ibm-slapdLog", "logs" + File.separator + "ibmslapd.log");
        File log = new File(path).isAbsolute() ? new File(path) : new File(home, path);
        log.getParentFile().mkdirs();
        try (PrintStream out = new PrintStream(new FileOutputStream(log, true)))
        {
            out.println(gmt().format(new Date()) + " GMT " + home.getName() + ": " + message);
        }
        catch (IOException e)
        {
            System.err.println(message);
        }
    }

    static SimpleDateFormat gmt()
    {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f;
    }

    static String hostName()
    {
        try
        {
            return InetAddress.getLocalHost().getHostName();
        }
        catch (IOException e)
        {
            return "localhost";
        }
    }

    static DN dn(String s)
    {
        try
        {
            return new DN(s);
        }
        catch (LDAPException e)
        {
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    /** The instance folder named on the command line, by path or by -I name through the registry. */
    static File instance(String[] args, int i) throws IOException
    {
        if (!"-I".equals(args[i]))
            return new File(args[i]);
        String idsHome = System.getProperty("ids.home", System.getenv("IDS_HOME"));
        if (idsHome == null)
            throw new IOException("-I needs the IDS home: system property ids.home or environment variable IDS_HOME");
        Properties registry = new Properties();
        try (FileReader in = new FileReader(new File(idsHome, "idsinstances.properties")))
        {
            registry.load(in);
        }
        String location = registry.getProperty(args[i + 1] + ".location");
        if (location == null)
            throw new IOException("instance " + args[i + 1] + " is not in " + idsHome + File.separator + "idsinstances.properties");
        return new File(location, "idsslapd-" + args[i + 1]);
    }

    public static void main(String[] args) throws Exception
    {
        String mode = args.length > 0 && (args[0].equals("-f") || args[0].equals("-k")) ? args[0] : "";
        int i = mode.length() == 0 ? 0 : 1;
        if (args.length <= i || (args[i].equals("-I") && args.length <= i + 1))
        {
            System.err.println("usage: ibmslapd [-f | -k] (<instance folder> | -I <instance name>)");
            System.exit(1);
        }
        File home = instance(args, i).getAbsoluteFile();
        File pid = new File(home, "tmp" + File.separator + "ibmslapd.pid");
        if (mode.equals("-k"))
        {
            if (!pid.exists())
            {
                System.err.println(home.getName() + " is not running");
                System.exit(1);
            }
            long id = Long.parseLong(new String(Files.readAllBytes(pid.toPath())).trim());
            ProcessHandle.of(id).ifPresent(p -> {
                p.destroy();
                p.onExit().join();
            });
            pid.delete();
            System.out.println(home.getName() + " stopped");
            return;
        }
        if (!new File(home, "etc" + File.separator + "ibmslapd.conf").exists())
        {
            System.err.println(home + " is not an instance folder: etc/ibmslapd.conf is missing");
            System.exit(1);
        }
        new File(home, "tmp").mkdirs();
        new File(home, "logs").mkdirs();
        if (mode.equals("-f"))
        {
            final IDSServer server = new IDSServer(home);
            server.start();
            Runtime.getRuntime().addShutdownHook(new Thread(() -> {
                server.stop();
                pid.delete();
            }));
            Files.write(pid.toPath(), String.valueOf(ProcessHandle.current().pid()).getBytes());
            System.out.println(home.getName() + " listening on 127.0.0.1:" + server.getPort() + ", admin port " + server.getAdminPort());
            Thread.currentThread().join();
        }
        // In the background: the same class in the foreground, in a process of its own.
        pid.delete();
        File out = new File(home, "logs" + File.separator + "ibmslapd.out");
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin" + File.separator + "java").getPath(),
            "-cp", System.getProperty("java.class.path"), IDSServer.class.getName(), "-f", home.getPath())
            .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.appendTo(out)).start();
        for (int waited = 0; !pid.exists() && p.isAlive() && waited < 600; waited++)
            Thread.sleep(100);
        if (!pid.exists())
        {
            p.destroy();
            try (BufferedReader r = new BufferedReader(new FileReader(out)))
            {
                r.lines().forEach(System.err::println);
            }
            System.exit(1);
        }
        System.out.println(home.getName() + " started, pid " + p.pid());
    }
}

package com.ibm.ldap.admin.replication.common;

import com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.framework.TaskMessage;
import com.ibm.ui.framework.UserTaskManager;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Vector;

import javax.naming.Name;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 * The LDAP operations of the replication tasks over one directory context: the searches, and the
 * adds, edits and deletes of the replication objects (containers, replica groups and subentries,
 * credentials, supplier and master credentials, daily and weekly schedules, the replication
 * settings of cn=configuration), plus the two messages the tasks show. Every naming failure comes
 * back as a ReplicationException that carries the NamingException (getActualException()).
 */
public class ReplicationAction
{
    /*
     * Object classes and attributes of the replication objects.
     */
    static final String OBJECTCLASS = "objectclass";
    static final String CN = "cn";
    static final String DESCRIPTION = "description";
    static final String CONTAINER = "container";
    static final String REPLICA_GROUP = "ibm-replicaGroup";
    static final String REPLICA_SUBENTRY = "ibm-replicaSubentry";
    static final String REPLICA_SERVER_ID = "ibm-replicaServerId";
    static final String SERVER_IS_MASTER = "ibm-replicationServerIsMaster";
    static final String CREDENTIALS_SIMPLE = "ibm-replicationCredentialsSimple";
    static final String CREDENTIALS_KERBEROS = "ibm-replicationCredentialsKerberos";
    static final String CREDENTIALS_EXTERNAL = "ibm-replicationCredentialsExternal";
    static final String REPLICA_BIND_DN = "replicaBindDN";
    static final String REPLICA_CREDENTIALS = "replicaCredentials";
    static final String REPLICA_KEY_FILE = "replicaKeyFile";
    static final String REPLICA_KEY_LABEL = "replicaKeyLabel";
    static final String REPLICA_KEY_PASSWORD = "replicaKeyPassword";
    static final String CONFIG_DN = "cn=configuration";
    static final String CONFIG_ENTRY = "ibm-slapdConfigEntry";
    static final String SUPPLIER = "ibm-slapdSupplier";
    static final String REPLICA_SUBTREE = "ibm-slapdReplicaSubtree";
    static final String MASTER_DN = "ibm-slapdMasterDN";
    static final String MASTER_PW = "ibm-slapdMasterPW";
    static final String REPLICATION_CONFIG_DN = "cn=Replication, cn=configuration";
    static final String REPLICATION_CONFIG = "ibm-slapdReplConfig";
    static final String MAX_PENDING_CHANGES = "ibm-slapdReplMaxPendingChanges";
    static final String MAX_ERRORS = "ibm-slapdReplMaxErrors";
    static final String CONTEXT_CACHE_SIZE = "ibm-slapdReplContextCacheSize";
    static final String CONFLICT_MAX_ENTRY_SIZE = "ibm-slapdReplConflictMaxEntrySize";
    static final String DAILY_SCHEDULE = "ibm-replicationDailySchedule";
    static final String WEEKLY_SCHEDULE = "ibm-replicationWeeklySchedule";
    static final String TIMES_UTC = "ibm-replicationTimesUTC";
    static final String BATCH_START = "ibm-replicationBatchStart";
    static final String IMMEDIATE_START = "ibm-replicationImmediateStart";
    static final String[] SCHEDULE_DAYS = { "ibm-scheduleSunday", "ibm-scheduleMonday",
        "ibm-scheduleTuesday", "ibm-scheduleWednesday", "ibm-scheduleThursday", "ibm-scheduleFriday",
        "ibm-scheduleSaturday" };
    static final String REPLICATION_CONTEXT = "ibm-replicationContext";
    static final String IS_QUIESCED = "ibm-replicationIsQuiesced";
    static final String REFERRAL_URL = "ibm-replicaReferralURL";
    static final String REPLICA_GATEWAY = "ibm-replicaGateway";
    static final String AGREEMENT = "ibm-replicationAgreement";
    static final String CONSUMER_ID = "ibm-replicaConsumerId";
    static final String REPLICA_URL = "ibm-replicaURL";
    static final String CREDENTIALS_DN = "ibm-replicaCredentialsDN";
    static final String SCHEDULE_DN = "ibm-replicaScheduleDN";
    static final String EXCLUDED_CAPABILITY = "ibm-replicationExcludedCapability";
    static final String REPLICA_METHOD = "ibm-replicaMethod";
    static final String CONSUMER_CONNECTIONS = "ibm-replicaConsumerConnections";

    private DirContext dirctx;

    public ReplicationAction(DirContext ctx)
    {
        dirctx = ctx;
    }

    /*
     * Searches
     */

    /**
     * Returns the DNs of the entries below base that match filter; scope is "base", "one" or
     * "sub". With bFullDN false the DNs are relative to base. A base that does not exist has none.
     */
    public Vector customSearch(String strBase, String strFilter, String strScope, boolean bFullDN)
    {
        Vector vecResult = new Vector();
        try
        {
            NamingEnumeration results = dirctx.search(strBase, strFilter, searchControls(strScope, new String[0]));
            while (results.hasMore())
            {
                SearchResult sr = (SearchResult) results.next();
                if (bFullDN)
                    vecResult.addElement(sr.getNameInNamespace());
                else
                    vecResult.addElement(sr.getName());
            }
        }
        catch (NameNotFoundException ex)
        {
            return vecResult;
        }
        catch (NamingException ex)
        {
            IDSTrace.logError("ReplicationAction : search of " + strBase + " failed", ex);
            throw new ReplicationException(ex);
        }
        return vecResult;
    }

    /**
     * Returns the values of the attribute strAttr of the entries below base that match filter.
     */
    public Vector specificSearch(String strBase, String strFilter, String strScope, String strAttr)
    {
        Vector vecResult = new Vector();
        try
        {
            NamingEnumeration results = dirctx.search(strBase, strFilter, searchControls(strScope, new String[] { strAttr }));
            while (results.hasMore())
            {
                Attribute attr = ((SearchResult) results.next()).getAttributes().get(strAttr);
                if (attr == null)
                    continue;
                for (NamingEnumeration values = attr.getAll(); values.hasMore();)
                    vecResult.addElement(string(values.next()));
            }
        }
        catch (NamingException ex)
        {
            IDSTrace.logError("ReplicationAction : search of " + strBase + " failed", ex);
            throw new ReplicationException(ex);
        }
        return vecResult;
    }

    /**
     * The suffixes the server holds (namingcontexts of the root DSE).
     */
    public Vector getSuffixes()
    {
        return rootDSEValues("namingcontexts");
    }

    /**
     * The server's ID (ibm-serverid of the root DSE), "" when the server names none.
     */
    public String getServerID()
    {
        Vector values = rootDSEValues("ibm-serverid");
        return values.isEmpty() ? "" : (String) values.elementAt(0);
    }

    /**
     * The server's host name (ibm-ldapservicename of the root DSE), "" when the server names none.
     */
    public String getHostName()
    {
        Vector values = rootDSEValues("ibm-ldapservicename");
        return values.isEmpty() ? "" : (String) values.elementAt(0);
    }

    /**
     * Parses a DN with the context's name parser.
     */
    public Name checkDN(String strDN)
    {
        try
        {
            return dirctx.getNameParser("").parse(strDN);
        }
        catch (NamingException ex)
        {
            throw new ReplicationException(ex);
        }
    }

    /**
     * True when the subtree has its default replica group.
     */
    public boolean checkDefaultGroup(String strSubtree)
    {
        return exists("ibm-replicaGroup=default," + strSubtree);
    }

    /*
     * Containers, groups and subentries
     */

    /**
     * Adds a container entry, such as cn=replication,cn=localhost.
     */
    public void addReplicationContainer(String strDN)
    {
        Attributes attrs = new BasicAttributes(true);
        attrs.put(objectClasses(CONTAINER));
        attrs.put(CN, rdnValue(strDN));
        create(strDN, attrs);
    }

    /**
     * Adds the replica group under the subtree.
     */
    public void addGroup(ReplicaGroup group, String strSubtree)
    {
        Attributes attrs = new BasicAttributes(true);
        attrs.put(objectClasses(REPLICA_GROUP));
        attrs.put(REPLICA_GROUP, rdnValue(group.getGroupName()));
        create(group.getGroupName() + "," + strSubtree, attrs);
    }

    /**
     * Adds the replica subentry under the replica group.
     */
    public void addSubentry(ReplicaSubentry subentry, String strGroupDN)
    {
        Attributes attrs = new BasicAttributes(true);
        attrs.put(objectClasses(REPLICA_SUBENTRY));
        attrs.put(CN, rdnValue(subentry.getSubentryName()));
        attrs.put(REPLICA_SERVER_ID, subentry.getReplicaServerId());
        attrs.put(SERVER_IS_MASTER, subentry.isbMaster() ? "TRUE" : "FALSE");
        create(subentry.getSubentryName() + "," + strGroupDN, attrs);
    }

    /*
     * The roles of this server in a replicated subtree
     */

    /**
     * True when this server's subentry (ibm-replicaServerId = its server ID) under the default
     * group of the subtree says it is a master.
     */
    public boolean getRole(String strSubtree)
    {
        Vector vecMaster = specificSearch("ibm-replicaGroup=default," + strSubtree, "(&(objectclass="
            + REPLICA_SUBENTRY + ")(" + REPLICA_SERVER_ID + "=" + getServerID() + "))", "one", SERVER_IS_MASTER);
        return !vecMaster.isEmpty() && ((String) vecMaster.elementAt(0)).equalsIgnoreCase("TRUE");
    }

    /**
     * True when this server's subentry in the subtree is a gateway (auxiliary class
     * ibm-replicaGateway).
     */
    public boolean isServerGateway(String strSubtree)
    {
        return !customSearch(strSubtree, "(&(objectclass=" + REPLICA_GATEWAY + ")(" + REPLICA_SERVER_ID + "="
            + getServerID() + "))", "sub", true).isEmpty();
    }

    /**
     * True when the subtree is quiesced (ibm-replicationIsQuiesced of the subtree entry, which the
     * subtree quiesce extended operation sets).
     */
    public boolean checkQuiesced(String strSubtree)
    {
        return value(read(strSubtree), IS_QUIESCED).equalsIgnoreCase("TRUE");
    }

    /**
     * The naming contexts of the OS registry (ibm-osregistrycontext of the root DSE); none on a
     * server without one.
     */
    public Vector getIBMOSRegistryContext()
    {
        return rootDSEValues("ibm-osregistrycontext");
    }

    /**
     * The server ID (ibm-serverid of the root DSE) of the server at the LDAP URL, read anonymously;
     * "" when the server names none.
     */
    public String getReplicaServerID(String strURL)
    {
        return getReplicaServerIDSSL(new IDSLDAPConnect("", "", strURL));
    }

    /**
     * The server ID of the server the connection goes to (its SSL settings made by the caller).
     */
    public String getReplicaServerIDSSL(IDSLDAPConnect con)
    {
        Vector values = rootDSEValues(con, "ibm-serverid");
        return values.isEmpty() ? "" : (String) values.elementAt(0);
    }

    /**
     * The enabled capabilities (ibm-enabledcapabilities of the root DSE) of the server at the URL.
     */
    public Vector getEnabledCapFromDSE(String strURL)
    {
        return rootDSEValues(new IDSLDAPConnect("", "", strURL), "ibm-enabledcapabilities");
    }

    /*
     * Topology: groups, subentries, gateways, agreements
     */

    public void deleteGroup(String strGroupDN)
    {
        destroy(strGroupDN);
    }

    public void deleteSubentry(String strSubentryDN)
    {
        destroy(strSubentryDN);
    }

    /**
     * Takes the auxiliary class ibm-replicationContext, with its quiesce flag and referral URL, off
     * the subtree entry: the subtree is no longer replicated.
     */
    public void removeAuxClass(String strSubtree)
    {
        Attributes attrs = read(strSubtree);
        Vector vecMods = new Vector();
        vecMods.addElement(new ModificationItem(DirContext.REMOVE_ATTRIBUTE, new BasicAttribute(OBJECTCLASS, REPLICATION_CONTEXT)));
        if (attrs.get(IS_QUIESCED) != null)
            vecMods.addElement(new ModificationItem(DirContext.REMOVE_ATTRIBUTE, new BasicAttribute(IS_QUIESCED)));
        if (attrs.get(REFERRAL_URL) != null)
            vecMods.addElement(new ModificationItem(DirContext.REMOVE_ATTRIBUTE, new BasicAttribute(REFERRAL_URL)));
        ModificationItem[] mods = new ModificationItem[vecMods.size()];
        vecMods.copyInto(mods);
        modify(strSubtree, mods);
    }

    /**
     * Makes the server of the subentry strSubentry (its RDN) under the group strGroup of the
     * subtree a gateway: adds the auxiliary class ibm-replicaGateway. Returns the subentry's DN.
     */
    public String addReplicaGateway(String strSubentry, String strGroup, String strSubtree)
    {
        String strDN = strSubentry + "," + strGroup + "," + strSubtree;
        modify(strDN, new ModificationItem[] {
            new ModificationItem(DirContext.ADD_ATTRIBUTE, new BasicAttribute(OBJECTCLASS, REPLICA_GATEWAY)) });
        return strDN;
    }

    /**
     * Takes the auxiliary class ibm-replicaGateway off the subentry strSubentryDN.
     */
    public void removeReplicaGateway(String strSubentryDN)
    {
        modify(strSubentryDN, new ModificationItem[] {
            new ModificationItem(DirContext.REMOVE_ATTRIBUTE, new BasicAttribute(OBJECTCLASS, REPLICA_GATEWAY)) });
    }

    /**
     * Adds the agreement under the supplier's subentry strSupplierDN; its DN is the agreement name
     * followed by strSupplierDN.
     */
    public void addAgreement(ReplicationAgreement agr, String strSupplierDN)
    {
        Attributes attrs = agreementAttributes(agr);
        attrs.put(objectClasses(AGREEMENT));
        attrs.put(CN, rdnValue(agr.getAgreementName()));
        create(agr.getAgreementName() + "," + strSupplierDN, attrs);
    }

    /**
     * Writes the settings of the agreement to the agreement entry strAgreementDN; settings that are
     * not set are removed.
     */
    public void editAgreement(ReplicationAgreement agr, String strAgreementDN)
    {
        String[] attrNames = { CONSUMER_ID, REPLICA_URL, CREDENTIALS_DN, SCHEDULE_DN, DESCRIPTION,
            EXCLUDED_CAPABILITY, REPLICA_METHOD, CONSUMER_CONNECTIONS };
        Attributes attrs = agreementAttributes(agr);
        ModificationItem[] mods = new ModificationItem[attrNames.length];
        for (int i = 0; i < attrNames.length; i++)
        {
            Attribute attr = attrs.get(attrNames[i]);
            mods[i] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, attr != null ? attr : new BasicAttribute(attrNames[i]));
        }
        modify(strAgreementDN, mods);
    }

    public void deleteAgreement(String strAgreementDN)
    {
        destroy(strAgreementDN);
    }

    /**
     * The agreements (their RDNs) of the supplier strSupplier (the RDN of its subentry) under the
     * group strGroup ("default") of the subtree.
     */
    public Vector getConsumers(String strGroup, String strSubtree, String strSupplier)
    {
        return customSearch(strSupplier + ",ibm-replicaGroup=" + strGroup + "," + strSubtree, "(objectclass="
            + AGREEMENT + ")", "one", false);
    }

    private static Attributes agreementAttributes(ReplicationAgreement agr)
    {
        Attributes attrs = new BasicAttributes(true);
        putValue(attrs, CONSUMER_ID, agr.getReplicaConsumerId());
        putValue(attrs, REPLICA_URL, agr.getReplicaURL());
        putValue(attrs, CREDENTIALS_DN, name(agr.getReplicaCredentialsDN()));
        putValue(attrs, SCHEDULE_DN, name(agr.getReplicaScheduleDN()));
        if (agr.getAgreementDescription() != null && !agr.getAgreementDescription().isEmpty())
            putValue(attrs, DESCRIPTION, (String) agr.getAgreementDescription().elementAt(0));
        if (agr.getExcludedCapability() != null)
            putValues(attrs, EXCLUDED_CAPABILITY, agr.getExcludedCapability());
        if (agr.getReplicationMethod() != 0)
            attrs.put(REPLICA_METHOD, Integer.toString(agr.getReplicationMethod()));
        if (agr.getReplicationMethod() == 2)
            attrs.put(CONSUMER_CONNECTIONS, Integer.toString(agr.getNumberOfConsumerConnections()));
        return attrs;
    }

    /*
     * Credentials
     */

    public void addCredentialsSimple(CredentialsSimple cred, String strLocation)
    {
        addBindCredentials(CREDENTIALS_SIMPLE, cred, strLocation);
    }

    public void addCredentialsKerberos(CredentialsKerberos cred, String strLocation)
    {
        addBindCredentials(CREDENTIALS_KERBEROS, cred, strLocation);
    }

    /** Adds simple or Kerberos credentials (a bind DN and its password or keytab) of that class. */
    private void addBindCredentials(String strObjectClass, CredentialsSimple cred, String strLocation)
    {
        Attributes attrs = new BasicAttributes(true);
        attrs.put(objectClasses(strObjectClass));
        attrs.put(CN, rdnValue(cred.getCredentialsName()));
        putValue(attrs, REPLICA_BIND_DN, name(cred.getReplicaBindDN()));
        putValue(attrs, REPLICA_CREDENTIALS, cred.getReplicaCredentials());
        putValue(attrs, DESCRIPTION, cred.getCredentialsDescription());
        create(cred.getCredentialsName() + "," + strLocation, attrs);
    }

    public void addCredentialsExternal(CredentialsExternal cred, String strLocation)
    {
        Attributes attrs = new BasicAttributes(true);
        attrs.put(objectClasses(CREDENTIALS_EXTERNAL));
        attrs.put(CN, rdnValue(cred.getCredentialsName()));
        putValue(attrs, REPLICA_KEY_FILE, cred.getKeyFile());
        putValue(attrs, REPLICA_KEY_LABEL, cred.getKeyLabel());
        putValue(attrs, REPLICA_KEY_PASSWORD, cred.getKeyPassword());
        putValue(attrs, DESCRIPTION, cred.getCredentialsDescription());
        create(cred.getCredentialsName() + "," + strLocation, attrs);
    }

    public void editCredentialsSimple(CredentialsSimple cred, String strLocation)
    {
        modify(cred.getCredentialsName() + "," + strLocation, new ModificationItem[] {
            replace(REPLICA_BIND_DN, name(cred.getReplicaBindDN())),
            replace(REPLICA_CREDENTIALS, cred.getReplicaCredentials()),
            replace(DESCRIPTION, cred.getCredentialsDescription()) });
    }

    public void editCredentialsKerberos(CredentialsKerberos cred, String strLocation)
    {
        editCredentialsSimple(cred, strLocation);
    }

    public void editCredentialsExternal(CredentialsExternal cred, String strLocation)
    {
        modify(cred.getCredentialsName() + "," + strLocation, new ModificationItem[] {
            replace(REPLICA_KEY_FILE, cred.getKeyFile()),
            replace(REPLICA_KEY_LABEL, cred.getKeyLabel()),
            replace(REPLICA_KEY_PASSWORD, cred.getKeyPassword()),
            replace(DESCRIPTION, cred.getCredentialsDescription()) });
    }

    /**
     * Deletes the credentials cn=strName at the location.
     */
    public void deleteCredential(String strName, String strLocation)
    {
        destroy("cn=" + strName + "," + strLocation);
    }

    /**
     * The names (cn) of the credentials kept at the location, in alphabetical order; none when
     * the location does not exist.
     */
    public Vector getExistingCredentials(String strLocation)
    {
        return childNames(strLocation, "(|(objectclass=" + CREDENTIALS_SIMPLE + ")(objectclass="
            + CREDENTIALS_KERBEROS + ")(objectclass=" + CREDENTIALS_EXTERNAL + "))");
    }

    /**
     * Reads the credentials entry into a CredentialsSimple, CredentialsKerberos or
     * CredentialsExternal by its object class; null for an entry of none of them.
     */
    public Object getCredentialObject(String strDN)
    {
        Attributes attrs = read(strDN);
        Attribute oc = attrs.get(OBJECTCLASS);
        String strName = "cn=" + value(attrs, CN);
        if (hasValue(oc, CREDENTIALS_SIMPLE) || hasValue(oc, CREDENTIALS_KERBEROS))
        {
            CredentialsSimple cred = hasValue(oc, CREDENTIALS_SIMPLE) ? new CredentialsSimple() : new CredentialsKerberos();
            cred.setCredentialsName(strName);
            if (value(attrs, REPLICA_BIND_DN).length() > 0)
                cred.setReplicaBindDN(checkDN(value(attrs, REPLICA_BIND_DN)));
            cred.setReplicaCredentials(value(attrs, REPLICA_CREDENTIALS));
            cred.setCredentialsDescription(value(attrs, DESCRIPTION));
            return cred;
        }
        if (hasValue(oc, CREDENTIALS_EXTERNAL))
        {
            CredentialsExternal cred = new CredentialsExternal();
            cred.setCredentialsName(strName);
            cred.setKeyFile(value(attrs, REPLICA_KEY_FILE));
            cred.setKeyLabel(value(attrs, REPLICA_KEY_LABEL));
            cred.setKeyPassword(value(attrs, REPLICA_KEY_PASSWORD));
            cred.setCredentialsDescription(value(attrs, DESCRIPTION));
            return cred;
        }
        return null;
    }

    /*
     * Supplier and master credentials (cn=configuration)
     */

    public void addSupplierCredentials(SupplierCredentials cred)
    {
        Attributes attrs = new BasicAttributes(true);
        attrs.put(objectClasses(CONFIG_ENTRY, SUPPLIER));
        attrs.put(CN, rdnValue(cred.getCredentialsName()));
        putValue(attrs, REPLICA_SUBTREE, name(cred.getReplicaSubtree()));
        putValue(attrs, MASTER_DN, name(cred.getBindDN()));
        putValue(attrs, MASTER_PW, cred.getBindPassword());
        create(cred.getCredentialsName() + ", " + CONFIG_DN, attrs);
    }

    public void editSupplierCredentials(SupplierCredentials cred)
    {
        modify(cred.getCredentialsName() + ", " + CONFIG_DN, new ModificationItem[] {
            replace(REPLICA_SUBTREE, name(cred.getReplicaSubtree())),
            replace(MASTER_DN, name(cred.getBindDN())),
            replace(MASTER_PW, cred.getBindPassword()) });
    }

    public void deleteSupplierCredentials(SupplierCredentials cred)
    {
        destroy(cred.getCredentialsName() + ", " + CONFIG_DN);
    }

    public void deleteMasterCredentials(MasterCredentials cred)
    {
        destroy(cred.getCredentialsName() + ", " + CONFIG_DN);
    }

    /*
     * Replication settings (cn=Replication, cn=configuration); an absent value reads as 0.
     */

    public int getMaxPendingChanges()
    {
        return getReplicationConfigEntries()[0];
    }

    public void setMaxPendingChanges(int iPendingChanges)
    {
        setReplicationConfig(new ModificationItem[] { replace(MAX_PENDING_CHANGES, Integer.toString(iPendingChanges)) });
    }

    /**
     * The maximum pending changes, the maximum errors and the context cache size, in that order.
     */
    public int[] getReplicationConfigEntries()
    {
        Attributes attrs = readReplicationConfig();
        return new int[] { number(attrs, MAX_PENDING_CHANGES), number(attrs, MAX_ERRORS),
            number(attrs, CONTEXT_CACHE_SIZE) };
    }

    public void setReplicationConfigEntries(int iPendingChanges, int iMaxErrors, int iCacheSize)
    {
        setReplicationConfig(new ModificationItem[] {
            replace(MAX_PENDING_CHANGES, Integer.toString(iPendingChanges)),
            replace(MAX_ERRORS, Integer.toString(iMaxErrors)),
            replace(CONTEXT_CACHE_SIZE, Integer.toString(iCacheSize)) });
    }

    public int getReplicationConflictMaxEntrySize()
    {
        return number(readReplicationConfig(), CONFLICT_MAX_ENTRY_SIZE);
    }

    public void setReplicationConflictMaxEntrySize(int iSize)
    {
        setReplicationConfig(new ModificationItem[] { replace(CONFLICT_MAX_ENTRY_SIZE, Integer.toString(iSize)) });
    }

    /*
     * Schedules
     */

    public void addDailySchedule(DailySchedule schedule, String strLocation)
    {
        Attributes attrs = new BasicAttributes(true);
        attrs.put(objectClasses(DAILY_SCHEDULE));
        attrs.put(CN, schedule.getDailyScheduleName());
        putValue(attrs, DESCRIPTION, schedule.getDailyScheduleDescription());
        attrs.put(TIMES_UTC, schedule.isReplicationTimesUTC() ? "TRUE" : "FALSE");
        putValues(attrs, BATCH_START, schedule.getBatchStart());
        putValues(attrs, IMMEDIATE_START, schedule.getImmediateStart());
        create("cn=" + schedule.getDailyScheduleName() + ", " + strLocation, attrs);
    }

    public void editDailySchedule(DailySchedule schedule, String strLocation)
    {
        modify("cn=" + schedule.getDailyScheduleName() + ", " + strLocation, new ModificationItem[] {
            replace(DESCRIPTION, schedule.getDailyScheduleDescription()),
            replace(TIMES_UTC, schedule.isReplicationTimesUTC() ? "TRUE" : "FALSE"),
            replace(BATCH_START, schedule.getBatchStart()),
            replace(IMMEDIATE_START, schedule.getImmediateStart()) });
    }

    public void deleteDailySchedule(String strName, String strLocation)
    {
        destroy("cn=" + strName + ", " + strLocation);
    }

    /**
     * The names (cn) of the daily schedules at the location, in alphabetical order; none when
     * the location does not exist.
     */
    public Vector getExistingDailySchedules(String strLocation)
    {
        return childNames(strLocation, "(objectclass=" + DAILY_SCHEDULE + ")");
    }

    public void addWeeklySchedule(WeeklySchedule schedule, String strLocation)
    {
        Attributes attrs = new BasicAttributes(true);
        attrs.put(objectClasses(WEEKLY_SCHEDULE));
        attrs.put(CN, schedule.getWeeklyScheduleName());
        putValue(attrs, DESCRIPTION, schedule.getWeeklyScheduleDescription());
        Name[] days = days(schedule);
        for (int i = 0; i < days.length; i++)
            putValue(attrs, SCHEDULE_DAYS[i], name(days[i]));
        create("cn=" + schedule.getWeeklyScheduleName() + ", " + strLocation, attrs);
    }

    public void editWeeklySchedule(WeeklySchedule schedule, String strLocation)
    {
        Name[] days = days(schedule);
        ModificationItem[] mods = new ModificationItem[days.length + 1];
        mods[0] = replace(DESCRIPTION, schedule.getWeeklyScheduleDescription());
        for (int i = 0; i < days.length; i++)
            mods[i + 1] = replace(SCHEDULE_DAYS[i], name(days[i]));
        modify("cn=" + schedule.getWeeklyScheduleName() + ", " + strLocation, mods);
    }

    public void deleteWeeklySchedule(String strName, String strLocation)
    {
        destroy("cn=" + strName + ", " + strLocation);
    }

    /**
     * The names (cn) of the weekly schedules at the location, in alphabetical order; none when
     * the location does not exist.
     */
    public Vector getExistingWeeklySchedules(String strLocation)
    {
        return childNames(strLocation, "(objectclass=" + WEEKLY_SCHEDULE + ")");
    }

    /*
     * Messages
     */

    /**
     * Shows the message with one button.
     */
    public void giveMessage(String strButton, String strMessage, UserTaskManager utm)
    {
        new TaskMessage(utm, strMessage, 2, new String[] { strButton }, strButton).invoke();
    }

    /**
     * Asks the question with an OK and a Cancel button; true when OK is pressed.
     */
    public boolean getConfirmation(String strOK, String strCancel, String strMessage, UserTaskManager utm)
    {
        return new TaskMessage(utm, strMessage, 4, new String[] { strOK, strCancel }, strOK).invoke() == 0;
    }

    /**
     * Decodes bytes written by DataOutputStream.writeUTF without their two length bytes: the
     * length is put in front and the bytes are read back with readUTF.
     */
    public String UTFstring(byte[] data) throws IOException
    {
        byte b[] = new byte[data.length + 2];
        b[0] = (byte)((data.length & 0xFF00) >> 8);
        b[1] = (byte)(data.length & 0xFF);
        System.arraycopy(data, 0, b, 2, data.length);
        return new DataInputStream(new ByteArrayInputStream(b)).readUTF();
    }

    /*
     * Helpers
     */

    private SearchControls searchControls(String strScope, String[] attrs)
    {
        SearchControls ctls = new SearchControls();
        if (strScope.equalsIgnoreCase("base"))
            ctls.setSearchScope(SearchControls.OBJECT_SCOPE);
        else if (strScope.equalsIgnoreCase("one"))
            ctls.setSearchScope(SearchControls.ONELEVEL_SCOPE);
        else
            ctls.setSearchScope(SearchControls.SUBTREE_SCOPE);
        ctls.setReturningAttributes(attrs);
        return ctls;
    }

    private Vector childNames(String strBase, String strFilter)
    {
        Vector vecNames;
        try
        {
            vecNames = specificSearch(strBase, strFilter, "one", CN);
        }
        catch (ReplicationException ex)
        {
            if (ex.getActualException() instanceof NameNotFoundException)
                return new Vector();
            throw ex;
        }
        Collections.sort(vecNames, String.CASE_INSENSITIVE_ORDER);
        return vecNames;
    }

    private Vector rootDSEValues(String strAttr)
    {
        Vector vecValues = new Vector();
        Attribute attr = read("").get(strAttr);
        try
        {
            if (attr != null)
                for (NamingEnumeration values = attr.getAll(); values.hasMore();)
                    vecValues.addElement(string(values.next()));
        }
        catch (NamingException ex)
        {
            throw new ReplicationException(ex);
        }
        return vecValues;
    }

    /**
     * The values of an attribute of the root DSE of another server, read over the connection
     * given; the connection is closed afterwards.
     */
    private static Vector rootDSEValues(IDSLDAPConnect con, String strAttr)
    {
        Vector vecValues = new Vector();
        try
        {
            Attribute attr = con.getDirCtx().getAttributes("", new String[] { strAttr }).get(strAttr);
            if (attr != null)
                for (NamingEnumeration values = attr.getAll(); values.hasMore();)
                    vecValues.addElement(string(values.next()));
        }
        catch (NamingException ex)
        {
            IDSTrace.logError("ReplicationAction : unable to read the root DSE of " + con.getName(), ex);
            throw new ReplicationException(ex);
        }
        finally
        {
            con.close();
        }
        return vecValues;
    }

    private Attributes read(String strDN)
    {
        try
        {
            return dirctx.getAttributes(strDN);
        }
        catch (NamingException ex)
        {
            IDSTrace.logError("ReplicationAction : unable to read " + strDN, ex);
            throw new ReplicationException(ex);
        }
    }

    private boolean exists(String strDN)
    {
        try
        {
            dirctx.getAttributes(strDN, new String[] { CN });
            return true;
        }
        catch (NameNotFoundException ex)
        {
            return false;
        }
        catch (NamingException ex)
        {
            throw new ReplicationException(ex);
        }
    }

    private void create(String strDN, Attributes attrs)
    {
        try
        {
            dirctx.createSubcontext(strDN, attrs).close();
        }
        catch (NamingException ex)
        {
            IDSTrace.logError("ReplicationAction : unable to add " + strDN, ex);
            throw new ReplicationException(ex);
        }
    }

    private void modify(String strDN, ModificationItem[] mods)
    {
        try
        {
            dirctx.modifyAttributes(strDN, mods);
        }
        catch (NamingException ex)
        {
            IDSTrace.logError("ReplicationAction : unable to modify " + strDN, ex);
            throw new ReplicationException(ex);
        }
    }

    private void destroy(String strDN)
    {
        try
        {
            dirctx.destroySubcontext(strDN);
        }
        catch (NamingException ex)
        {
            IDSTrace.logError("ReplicationAction : unable to delete " + strDN, ex);
            throw new ReplicationException(ex);
        }
    }

    private Attributes readReplicationConfig()
    {
        try
        {
            return dirctx.getAttributes(REPLICATION_CONFIG_DN);
        }
        catch (NameNotFoundException ex)
        {
            return new BasicAttributes(true);
        }
        catch (NamingException ex)
        {
            throw new ReplicationException(ex);
        }
    }

    /**
     * Writes the replication settings, adding their entry the first time.
     */
    private void setReplicationConfig(ModificationItem[] mods)
    {
        if (!exists(REPLICATION_CONFIG_DN))
        {
            Attributes attrs = new BasicAttributes(true);
            attrs.put(objectClasses(CONFIG_ENTRY, REPLICATION_CONFIG));
            attrs.put(CN, "Replication");
            create(REPLICATION_CONFIG_DN, attrs);
        }
        modify(REPLICATION_CONFIG_DN, mods);
    }

    private static Attribute objectClasses(String strClass)
    {
        Attribute oc = new BasicAttribute(OBJECTCLASS, "top");
        oc.add(strClass);
        return oc;
    }

    private static Attribute objectClasses(String strClass1, String strClass2)
    {
        Attribute oc = objectClasses(strClass1);
        oc.add(strClass2);
        return oc;
    }

    /**
     * A value is stored only when it is not empty.
     */
    private static void putValue(Attributes attrs, String strAttr, String strValue)
    {
        if (strValue != null && strValue.length() > 0)
            attrs.put(strAttr, strValue);
    }

    private static void putValues(Attributes attrs, String strAttr, Vector values)
    {
        if (values.isEmpty())
            return;
        Attribute attr = new BasicAttribute(strAttr);
        for (Enumeration e = values.elements(); e.hasMoreElements();)
            attr.add(e.nextElement());
        attrs.put(attr);
    }

    /**
     * Replaces the values of an attribute; an empty value removes the attribute.
     */
    private static ModificationItem replace(String strAttr, String strValue)
    {
        Attribute attr = new BasicAttribute(strAttr);
        if (strValue != null && strValue.length() > 0)
            attr.add(strValue);
        return new ModificationItem(DirContext.REPLACE_ATTRIBUTE, attr);
    }

    private static ModificationItem replace(String strAttr, Vector values)
    {
        Attribute attr = new BasicAttribute(strAttr);
        for (Enumeration e = values.elements(); e.hasMoreElements();)
            attr.add(e.nextElement());
        return new ModificationItem(DirContext.REPLACE_ATTRIBUTE, attr);
    }

    private static Name[] days(WeeklySchedule schedule)
    {
        return new Name[] { schedule.getScheduleSunday(), schedule.getScheduleMonday(),
            schedule.getScheduleTuesday(), schedule.getScheduleWednesday(), schedule.getScheduleThursday(),
            schedule.getScheduleFriday(), schedule.getScheduleSaturday() };
    }

    private static String name(Name name)
    {
        return name == null ? "" : name.toString();
    }

    /**
     * The value of the first RDN of a DN: "cn=Master Server" gives "Master Server".
     */
    private static String rdnValue(String strDN)
    {
        String rdn = strDN.split("(?<!\\\\),")[0];
        return rdn.substring(rdn.indexOf('=') + 1).trim();
    }

    private static boolean hasValue(Attribute attr, String strValue)
    {
        if (attr == null)
            return false;
        try
        {
            for (NamingEnumeration values = attr.getAll(); values.hasMore();)
                if (string(values.next()).equalsIgnoreCase(strValue))
                    return true;
        }
        catch (NamingException ex)
        {
            throw new ReplicationException(ex);
        }
        return false;
    }

    /**
     * The first value of an attribute, "" when there is none.
     */
    private static String value(Attributes attrs, String strAttr)
    {
        Attribute attr = attrs.get(strAttr);
        try
        {
            return attr == null || attr.size() == 0 ? "" : string(attr.get());
        }
        catch (NamingException ex)
        {
            throw new ReplicationException(ex);
        }
    }

    private static int number(Attributes attrs, String strAttr)
    {
        String strValue = value(attrs, strAttr);
        return strValue.length() == 0 ? 0 : Integer.parseInt(strValue.trim());
    }

    private static String string(Object value)
    {
        if (value instanceof byte[])
        {
            try
            {
                return new String((byte[]) value, "UTF8");
            }
            catch (IOException ex)
            {
                throw new IllegalStateException(ex.toString());
            }
        }
        return String.valueOf(value);
    }
}

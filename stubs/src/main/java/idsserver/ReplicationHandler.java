/*
 * Part of the directory server stand-in (see IDSServer): the replication extended operations of
 * the topology tasks, with the value layouts of the client's request and response classes
 * (com.ibm.ldap.admin.replication.common). The stand-in does not replicate changes: the state of
 * an agreement (ibm-replicationState, ibm-replicationPendingChangeCount) is what its entry holds.
 *   1.3.18.0.2.12.19 subtree quiesce: SEQUENCE { BOOLEAN quiesce, OCTET STRING subtree };
 *     answers SEQUENCE { INTEGER rc, OCTET STRING message }. Sets ibm-replicationIsQuiesced of the
 *     replication context.
 *   1.3.18.0.2.12.15 cascading replication: SEQUENCE { INTEGER action, OCTET STRING subtree,
 *     INTEGER timeout }; answers SEQUENCE { INTEGER rc, OCTET STRING message, OCTET STRING supplier,
 *     OCTET STRING consumer }. 0 quiesce, 1 unquiesce (as above), 2 replicate now (nothing is
 *     queued to send), 3 wait for replication: rc 85 (timeout), naming the first agreement of the
 *     subtree with pending changes, while there is one.
 *   1.3.18.0.2.12.16 control replication: SEQUENCE { INTEGER action, INTEGER scope, OCTET STRING
 *     DN }; answers SEQUENCE { INTEGER rc, OCTET STRING message, OCTET STRING consumer }. Scope 0 the
 *     agreement DN, 1 every agreement below DN; action 0 suspend (state "on hold"), 1 resume
 *     (state "ready"), 2 replicate now and 3 end a full replication (nothing to do).
 *   1.3.18.0.2.12.54 replication topology: SEQUENCE { OCTET STRING subtree, INTEGER timeout
 *     [, OCTET STRING consumer not to copy to] }; answers as cascading replication. Copies the
 *     replica group of the subtree and all below it to the consumer of every agreement of this
 *     server's subentry (ibm-replicaURL, bound with the agreement's credentials replicaBindDN and
 *     replicaCredentials): each entry added, or its attributes replaced. A consumer that cannot be
 *     reached or refuses gives rc 1 and is named.
 * A subtree that is not a replication context is answered with noSuchObject.
 */
package idsserver;

import com.unboundid.asn1.ASN1Boolean;
import com.unboundid.asn1.ASN1Element;
import com.unboundid.asn1.ASN1Integer;
import com.unboundid.asn1.ASN1OctetString;
import com.unboundid.asn1.ASN1Sequence;
import com.unboundid.ldap.listener.InMemoryExtendedOperationHandler;
import com.unboundid.ldap.listener.InMemoryRequestHandler;
import com.unboundid.ldap.sdk.Attribute;
import com.unboundid.ldap.sdk.DN;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldap.sdk.ExtendedRequest;
import com.unboundid.ldap.sdk.ExtendedResult;
import com.unboundid.ldap.sdk.Filter;
import com.unboundid.ldap.sdk.LDAPConnection;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.LDAPURL;
import com.unboundid.ldap.sdk.Modification;
import com.unboundid.ldap.sdk.ModificationType;
import com.unboundid.ldap.sdk.ResultCode;
import com.unboundid.ldap.sdk.SearchScope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class ReplicationHandler extends InMemoryExtendedOperationHandler
{
    static final String QUIESCE = "1.3.18.0.2.12.19", CASCADING = "1.3.18.0.2.12.15", CONTROL = "1.3.18.0.2.12.16",
        TOPOLOGY = "1.3.18.0.2.12.54";
    static final String QUIESCED = "ibm-replicationIsQuiesced", STATE = "ibm-replicationState",
        PENDING = "ibm-replicationPendingChangeCount", AGREEMENT = "ibm-replicationAgreement";
    static final int TIMEOUT = 85;

    final IDSServer server;

    ReplicationHandler(IDSServer server)
    {
        this.server = server;
    }

    public String getExtendedOperationHandlerName()
    {
        return "Replication";
    }

    public List<String> getSupportedExtendedRequestOIDs()
    {
        return Arrays.asList(QUIESCE, CASCADING, CONTROL, TOPOLOGY);
    }

    public ExtendedResult processExtendedOperation(InMemoryRequestHandler handler, int messageID, ExtendedRequest request)
    {
        String oid = request.getOID();
        ASN1Element[] value;
        try
        {
            value = ASN1Sequence.decodeAsSequence(request.getValue().getValue()).elements();
        }
        catch (Exception e)
        {
            return new ExtendedResult(messageID, ResultCode.PROTOCOL_ERROR, "malformed request " + oid + ": " + e, null, null,
                null, null, null);
        }
        try
        {
            synchronized (server)
            {
                if (oid.equals(QUIESCE))
                {
                    String subtree = string(value[1]);
                    boolean quiesce = ASN1Boolean.decodeAsBoolean(value[0]).booleanValue();
                    quiesce(subtree, quiesce);
                    return answer(messageID, oid, 0, "subtree " + subtree + (quiesce ? " quiesced" : " unquiesced"));
                }
                if (oid.equals(CASCADING))
                    return cascading(messageID, ASN1Integer.decodeAsInteger(value[0]).intValue(), string(value[1]));
                if (oid.equals(CONTROL))
                    return control(messageID, ASN1Integer.decodeAsInteger(value[0]).intValue(),
                        ASN1Integer.decodeAsInteger(value[1]).intValue(), string(value[2]));
                return topology(messageID, string(value[0]), value.length > 2 ? string(value[2]) : null);
            }
        }
        catch (LDAPException e)
        {
            return new ExtendedResult(messageID, e.getResultCode(), e.getMessage(), null, null, null, null, null);
        }
        catch (Exception e)
        {
            return new ExtendedResult(messageID, ResultCode.OTHER, e.toString(), null, null, null, null, null);
        }
    }

    /** Sets the quiesce flag of a replication context. */
    void quiesce(String subtree, boolean quiesce) throws Exception
    {
        context(subtree);
        server.ds.modify(subtree, new Modification(ModificationType.REPLACE, QUIESCED, quiesce ? "TRUE" : "FALSE"));
        server.changed(new DN(subtree));
        server.log("subtree " + subtree + (quiesce ? " quiesced" : " unquiesced"));
    }

    ExtendedResult cascading(int messageID, int action, String subtree) throws Exception
    {
        if (action == 0 || action == 1)
        {
            quiesce(subtree, action == 0);
            return answer(messageID, CASCADING, 0, "", "", "");
        }
        context(subtree);
        if (action == 3)
            for (Entry agreement : server.ds.search(subtree, SearchScope.SUB, Filter.createEqualityFilter("objectclass", AGREEMENT),
                PENDING).getSearchEntries())
                if (agreement.getAttributeValueAsInteger(PENDING) != null && agreement.getAttributeValueAsInteger(PENDING) > 0)
                    return answer(messageID, CASCADING, TIMEOUT, agreement.getAttributeValue(PENDING)
                        + " changes are still to be replicated", agreement.getParentDNString(), agreement.getDN());
        return answer(messageID, CASCADING, 0, "", "", "");
    }

    ExtendedResult control(int messageID, int action, int scope, String dn) throws Exception
    {
        List<? extends Entry> agreements = server.ds.search(dn, scope == 0 ? SearchScope.BASE : SearchScope.SUB,
            Filter.createEqualityFilter("objectclass", AGREEMENT), STATE).getSearchEntries();
        if (agreements.isEmpty())
            throw new LDAPException(ResultCode.NO_SUCH_OBJECT, "no replication agreement " + dn);
        if (action == 0 || action == 1)
            for (Entry agreement : agreements)
            {
                server.ds.modify(agreement.getDN(), new Modification(ModificationType.REPLACE, STATE, action == 0 ? "on hold" : "ready"));
                server.changed(agreement.getParsedDN());
            }
        server.log("control replication " + action + " of " + dn);
        return answer(messageID, CONTROL, 0, "", agreements.get(0).getDN());
    }

    /** Copies the topology of the subtree to the consumers of this server's agreements. */
    ExtendedResult topology(int messageID, String subtree, String notTo) throws Exception
    {
        context(subtree);
        DN group = new DN("ibm-replicaGroup=default," + subtree);
        List<Entry> topology = new ArrayList<Entry>(server.ds.search(group.toString(), SearchScope.SUB, "(objectclass=*)")
            .getSearchEntries());
        topology.sort(Comparator.comparingInt(ReplicationHandler::depth));
        String id = server.rootDSE().getAttributeValue("ibm-serverid");
        for (Entry own : server.ds.search(group.toString(), SearchScope.ONE, Filter.createANDFilter(
            Filter.createEqualityFilter("objectclass", "ibm-replicaSubentry"), Filter.createEqualityFilter("ibm-replicaServerId", id)))
            .getSearchEntries())
            for (Entry agreement : server.ds.search(own.getDN(), SearchScope.ONE, Filter.createEqualityFilter("objectclass", AGREEMENT))
                .getSearchEntries())
            {
                String consumer = agreement.getAttributeValue("ibm-replicaURL");
                if (consumer == null || (notTo != null && consumer.contains(notTo)))
                    continue;
                try
                {
                    copy(agreement, topology);
                }
                catch (Exception e)
                {
                    server.log("topology of " + subtree + " not copied to " + consumer + ": " + e.getMessage());
                    return answer(messageID, TOPOLOGY, 1, e.getMessage(), own.getDN(), consumer);
                }
                server.log("topology of " + subtree + " copied to " + consumer);
            }
        return answer(messageID, TOPOLOGY, 0, "", "", "");
    }

    /** Writes the entries to the consumer of the agreement, as the agreement's credentials. */
    void copy(Entry agreement, List<Entry> topology) throws Exception
    {
        LDAPURL url = new LDAPURL(agreement.getAttributeValue("ibm-replicaURL"));
        String bindDN = "", password = "";
        String credentials = agreement.getAttributeValue("ibm-replicaCredentialsDN");
        Entry cred = credentials == null ? null : server.ds.getEntry(credentials);
        if (cred != null && cred.hasAttribute("replicaBindDN"))
        {
            bindDN = cred.getAttributeValue("replicaBindDN");
            password = cred.getAttributeValue("replicaCredentials");
        }
        try (LDAPConnection consumer = new LDAPConnection(url.getHost(), url.getPort(), bindDN, password))
        {
            for (Entry e : topology)
                if (consumer.getEntry(e.getDN()) == null)
                    consumer.add(e);
                else
                {
                    List<Modification> mods = new ArrayList<Modification>();
                    for (Attribute a : e.getAttributes())
                        mods.add(new Modification(ModificationType.REPLACE, a.getName(), a.getValues()));
                    consumer.modify(e.getDN(), mods);
                }
        }
    }

    /** The subtree's entry, which must be a replication context. */
    Entry context(String subtree) throws LDAPException
    {
        Entry e = server.ds.getEntry(subtree);
        if (e == null || !e.hasObjectClass("ibm-replicationContext"))
            throw new LDAPException(ResultCode.NO_SUCH_OBJECT, subtree + " is not a replicated subtree");
        return e;
    }

    /** The number of RDNs of the entry's DN: parents sort before their children. */
    static int depth(Entry e)
    {
        try
        {
            return e.getParsedDN().getRDNs().length;
        }
        catch (LDAPException ex)
        {
            throw new IllegalArgumentException(ex);
        }
    }

    static String string(ASN1Element e) throws Exception
    {
        return ASN1OctetString.decodeAsOctetString(e).stringValue();
    }

    static ExtendedResult answer(int messageID, String oid, int rc, String... texts)
    {
        ASN1Element[] elements = new ASN1Element[texts.length + 1];
        elements[0] = new ASN1Integer(rc);
        for (int i = 0; i < texts.length; i++)
            elements[i + 1] = new ASN1OctetString(texts[i]);
        return new ExtendedResult(messageID, ResultCode.SUCCESS, null, null, null, oid,
            new ASN1OctetString(new ASN1Sequence(elements).encode()), null);
    }
}

/*
 * Part of the directory server stand-in (see IDSServer): what the server does beyond the in-memory
 * server of UnboundID. It answers the root DSE, cn=schema, cn=monitor and
 * cn=connections,cn=monitor itself, computes hasSubordinates, aclSource and ownerSource (and, asked
 * by name, ibm-effectiveAcl: the aclEntry values of the ACL source, and the checksums
 * ibm-entryCheckSum and ibm-entryCheckSumOp), returns
 * operational attributes only when they are asked for, accepts the controls it lists in the root DSE
 * (an add takes the creator, modifier and time stamps of the replication control),
 * checks the administrator's password (and those of the members of the enabled administrative group,
 * who are administrators too) against the running configuration, accepts a bind by the credentials
 * of its suppliers (ibm-slapdSupplier entries, cn=Master Server), refuses data operations in
 * configuration only mode, counts operations and connections for cn=monitor, and has the instance
 * files written back after every change. Only the administrator reaches cn=configuration; a bind
 * that asks for the password policy control gets it back, and so does a new administrator password
 * that fails the administrators' password policy.
 * As the running configuration says, it keeps the values of the unique attributes unique (cn=Unique
 * Attributes) and refuses anonymous clients (ibm-slapdAllowAnon FALSE of cn=Front End).
 */
package idsserver;

import com.unboundid.asn1.ASN1Element;
import com.unboundid.asn1.ASN1Enumerated;
import com.unboundid.asn1.ASN1Exception;
import com.unboundid.asn1.ASN1OctetString;
import com.unboundid.asn1.ASN1Sequence;
import com.unboundid.asn1.ASN1Set;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedAddRequest;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedAddResult;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedCompareRequest;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedCompareResult;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedDeleteRequest;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedDeleteResult;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedExtendedRequest;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedExtendedResult;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedModifyDNRequest;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedModifyDNResult;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedModifyRequest;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedModifyResult;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedRequest;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedResult;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedSASLBindRequest;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedSASLBindResult;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedSearchEntry;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedSearchRequest;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedSearchResult;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedSimpleBindRequest;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedSimpleBindResult;
import com.unboundid.ldap.listener.interceptor.InMemoryOperationInterceptor;
import com.unboundid.ldap.listener.LDAPListenerClientConnection;
import com.unboundid.ldap.sdk.AddRequest;
import com.unboundid.ldap.sdk.BindResult;
import com.unboundid.ldap.sdk.Control;
import com.unboundid.ldap.sdk.DN;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldap.sdk.Filter;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.LDAPResult;
import com.unboundid.ldap.sdk.Modification;
import com.unboundid.ldap.sdk.ModificationType;
import com.unboundid.ldap.sdk.ReadOnlyAddRequest;
import com.unboundid.ldap.sdk.ReadOnlyLDAPRequest;
import com.unboundid.ldap.sdk.ReadOnlyModifyRequest;
import com.unboundid.ldap.sdk.ReadOnlySearchRequest;
import com.unboundid.ldap.sdk.ResultCode;
import com.unboundid.ldap.sdk.SearchScope;
import com.unboundid.ldap.sdk.SimpleBindRequest;
import com.ibm.ldap.admin.replication.common.DoNotReplicateControl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class IDSInterceptor extends InMemoryOperationInterceptor
{
    /**
     * The replication control that carries an entry's creator, modifier and time stamps (ldapdiff's
     * fixes): its values go into an added entry (a modify takes fresh ones, as the in-memory server
     * sets them).
     */
    static final String REPLICATION_CONTROL = "1.3.18.0.2.10.19";
    /**
     * Controls accepted: the server administration control (ignored), the replication control,
     * the replication gateway control (ignored: a gateway is the ibm-replicaGateway class of its
     * replica subentry) and the do-not-replicate control (ignored: the stand-in does not replicate).
     */
    static final String[] ACCEPTED_CONTROLS = { "1.3.18.0.2.10.15", REPLICATION_CONTROL, "1.3.18.0.2.10.18",
        DoNotReplicateControl.OID };
    /**
     * The password policy control: on a bind that asks for it, the response carries it with an empty
     * value (no warning, no error), as the server has no password expiry or lockout.
     */
    static final String PASSWORD_POLICY_CONTROL = "1.3.6.1.4.1.42.2.27.8.5.1";
    /** The name an administrator (or administrative group member, or supplier) bound with: binds are made as the internal one. */
    static final String ADMINISTRATOR = "administrator";
    /** Returned only when asked for by name or by "+". */
    static final List<String> OPERATIONAL = lower(Stream.concat(Arrays.stream(IDSServer.GENERATED),
        Stream.of("aclEntry", "aclPropagate", "entryOwner", "ownerPropagate")).collect(Collectors.toList()));

    /** The unique attributes of the server (see unique). */
    static final DN UNIQUE = IDSServer.dn("cn=Unique Attributes,cn=Configuration");

    final IDSServer server;

    IDSInterceptor(IDSServer server)
    {
        this.server = server;
    }

    public void processSearchRequest(InMemoryInterceptedSearchRequest request) throws LDAPException
    {
        started(request);
        server.searchesRequested.incrementAndGet();
        ReadOnlySearchRequest r = request.getRequest();
        server.filters.add(r.getFilter().toNormalizedString());
        DN base = r.getParsedBaseDN();
        List<Entry> answer = null;
        if (base.isNullDN() && r.getScope() == SearchScope.BASE)
            answer = Arrays.asList(server.rootDSE());
        else if (base.isDescendantOf(IDSServer.SCHEMA, true))
            answer = Arrays.asList(server.schema);
        else if (base.isDescendantOf(IDSServer.MONITOR, true))
            answer = Arrays.asList(server.monitor(), server.connectionsEntry());
        if (answer == null)
        {
            Control[] controls = admitted(base, r);
            if (controls != null)
                request.setRequest(r.duplicate(controls));
            return;
        }
        boolean found = false;
        for (Entry e : answer)
        {
            found |= e.getParsedDN().equals(base);
            if (!e.getParsedDN().matchesBaseAndScope(base, r.getScope()) || !r.getFilter().matchesEntry(e))
                continue;
            Entry sent = select(e, r.getAttributeList());
            if (e.getParsedDN().equals(IDSServer.CONNECTIONS))
                sent.removeAttribute("objectclass");
            request.sendSearchEntry(sent);
        }
        completed(request);
        server.searchesCompleted.incrementAndGet();
        if (!found)
            throw new LDAPException(ResultCode.NO_SUCH_OBJECT, "no entry " + base);
        throw new LDAPException(ResultCode.SUCCESS, "");
    }

    public void processSearchEntry(InMemoryInterceptedSearchEntry entry)
    {
        server.entriesSent.incrementAndGet();
        Entry e = entry.getSearchEntry();
        DN dn;
        try
        {
            dn = e.getParsedDN();
        }
        catch (LDAPException ex)
        {
            return;
        }
        if (dn.isNullDN() || dn.isDescendantOf(IDSServer.SCHEMA, true) || dn.isDescendantOf(IDSServer.MONITOR, true))
            return;
        List<String> asked = lower(entry.getRequest().getAttributeList());
        boolean all = asked.contains("+");
        Entry sent = e.duplicate();
        for (String name : OPERATIONAL)
            if (!all && !asked.contains(name))
                sent.removeAttribute(name);
        try
        {
            if (all || asked.contains("hassubordinates"))
                sent.setAttribute("hasSubordinates", server.hasSubordinates(dn) ? "TRUE" : "FALSE");
            if (all || asked.contains("aclsource"))
                sent.setAttribute("aclSource", server.source(dn, "aclEntry", "aclPropagate"));
            if (all || asked.contains("ownersource"))
                sent.setAttribute("ownerSource", server.source(dn, "entryOwner", "ownerPropagate"));
            if (asked.contains("ibm-entrychecksum"))
                sent.setAttribute("ibm-entryCheckSum", server.checkSum(dn, false));
            if (asked.contains("ibm-entrychecksumop"))
                sent.setAttribute("ibm-entryCheckSumOp", server.checkSum(dn, true));
            if (asked.contains("ibm-effectiveacl"))
            {
                String from = server.source(dn, "aclEntry", "aclPropagate");
                Entry source = from.equals("default") ? null : server.ds.getEntry(from);
                if (source != null && source.hasAttribute("aclEntry"))
                    sent.setAttribute("ibm-effectiveAcl", source.getAttributeValues("aclEntry"));
            }
        }
        catch (LDAPException ex)
        {
            return;
        }
        entry.setSearchEntry(sent);
    }

    public void processSearchResult(InMemoryInterceptedSearchResult result)
    {
        completed(result);
        server.searchesCompleted.incrementAndGet();
    }

    public void processModifyRequest(InMemoryInterceptedModifyRequest request) throws LDAPException
    {
        started(request);
        DN dn = new DN(request.getRequest().getDN());
        if (dn.equals(IDSServer.SCHEMA))
        {
            completed(request);
            try
            {
                server.modifySchema(request.getRequest().getModifications());
            }
            catch (IOException e)
            {
                throw new LDAPException(ResultCode.OTHER, e.getMessage());
            }
            throw new LDAPException(ResultCode.SUCCESS, "");
        }
        Control[] controls = admitted(dn, request.getRequest());
        List<String> passwords = new ArrayList<String>();
        for (Modification m : request.getRequest().getModifications())
            if (m.getAttributeName().equalsIgnoreCase("ibm-slapdAdminPW") && m.getModificationType() != ModificationType.DELETE)
                passwords.addAll(Arrays.asList(m.getValues()));
        policy(dn, request.getRequest(), passwords);
        if (controls != null)
            request.setRequest(request.getRequest().duplicate(controls));
    }

    /**
     * A new administrator password (ibm-slapdAdminPW in the configuration) sent with the password
     * policy control must pass the administrators' password policy; else the change is refused and
     * the control, with the error, tells why.
     */
    void policy(DN dn, ReadOnlyLDAPRequest request, List<String> passwords) throws LDAPException
    {
        if (!request.hasControl(PASSWORD_POLICY_CONTROL) || !dn.isDescendantOf(IDSServer.CONFIG, true))
            return;
        for (String password : passwords)
        {
            int error = server.passwordPolicyError(password);
            if (error >= 0)
                throw new LDAPException(ResultCode.CONSTRAINT_VIOLATION, "the password does not meet the password policy", null, null,
                    new Control[] { new Control(PASSWORD_POLICY_CONTROL, false,
                        new ASN1OctetString(new ASN1Sequence(new ASN1Enumerated((byte) 0x81, error)).encode())) });
        }
    }

    public void processModifyResult(InMemoryInterceptedModifyResult result)
    {
        written(result, result.getResult(), result.getRequest().getDN());
    }

    public void processAddRequest(InMemoryInterceptedAddRequest request) throws LDAPException
    {
        started(request);
        Control[] controls = admitted(new DN(request.getRequest().getDN()), request.getRequest());
        String[] passwords = request.getRequest().hasAttribute("ibm-slapdAdminPW")
            ? request.getRequest().getAttribute("ibm-slapdAdminPW").getValues() : new String[0];
        policy(new DN(request.getRequest().getDN()), request.getRequest(), Arrays.asList(passwords));
        if (controls != null)
        {
            AddRequest add = request.getRequest().duplicate(controls);
            replicated(request.getRequest().getControl(REPLICATION_CONTROL), add);
            request.setRequest(add);
        }
        agreementState(request);
    }

    /**
     * A new replication agreement is ready, with no changes pending, unless the add says
     * otherwise: the state the server reports of an agreement's queue (the stand-in does not
     * replicate, so the state stays what its entry holds).
     */
    static void agreementState(InMemoryInterceptedAddRequest request)
    {
        AddRequest add = request.getRequest().duplicate();
        if (!new Entry(add.getDN(), add.getAttributes()).hasObjectClass(ReplicationHandler.AGREEMENT))
            return;
        if (!add.hasAttribute(ReplicationHandler.STATE))
            add.addAttribute(ReplicationHandler.STATE, "ready");
        if (!add.hasAttribute(ReplicationHandler.PENDING))
            add.addAttribute(ReplicationHandler.PENDING, "0");
        request.setRequest(add);
    }

    /**
     * The added entry takes the creator, modifier and time stamps that the replication control
     * carries: SEQUENCE OF SEQUENCE { ENUMERATED operation, SEQUENCE { type, SET OF value } }.
     */
    static void replicated(Control control, AddRequest add) throws LDAPException
    {
        if (control == null || !control.hasValue())
            return;
        try
        {
            for (ASN1Element change : ASN1Sequence.decodeAsSequence(control.getValue().getValue()).elements())
            {
                ASN1Element[] attribute = ASN1Sequence.decodeAsSequence(ASN1Sequence.decodeAsSequence(change).elements()[1]).elements();
                String type = ASN1OctetString.decodeAsOctetString(attribute[0]).stringValue();
                for (ASN1Element v : ASN1Set.decodeAsSet(attribute[1]).elements())
                    if (v.getValue().length > 0)
                        add.replaceAttribute(type, ASN1OctetString.decodeAsOctetString(v).stringValue());
            }
        }
        catch (ASN1Exception | RuntimeException e)
        {
            throw new LDAPException(ResultCode.PROTOCOL_ERROR, "bad value of the replication control: " + e.getMessage());
        }
    }

    public void processAddResult(InMemoryInterceptedAddResult result)
    {
        written(result, result.getResult(), result.getRequest().getDN());
    }

    public void processDeleteRequest(InMemoryInterceptedDeleteRequest request) throws LDAPException
    {
        started(request);
        Control[] controls = admitted(new DN(request.getRequest().getDN()), request.getRequest());
        if (controls != null)
            request.setRequest(request.getRequest().duplicate(controls));
    }

    public void processDeleteResult(InMemoryInterceptedDeleteResult result)
    {
        written(result, result.getResult(), result.getRequest().getDN());
    }

    public void processModifyDNRequest(InMemoryInterceptedModifyDNRequest request) throws LDAPException
    {
        started(request);
        Control[] controls = admitted(new DN(request.getRequest().getDN()), request.getRequest());
        if (controls != null)
            request.setRequest(request.getRequest().duplicate(controls));
    }

    public void processModifyDNResult(InMemoryInterceptedModifyDNResult result)
    {
        written(result, result.getResult(), result.getRequest().getDN());
    }

    public void processCompareRequest(InMemoryInterceptedCompareRequest request) throws LDAPException
    {
        started(request);
        Control[] controls = admitted(new DN(request.getRequest().getDN()), request.getRequest());
        if (controls != null)
            request.setRequest(request.getRequest().duplicate(controls));
    }

    public void processCompareResult(InMemoryInterceptedCompareResult result)
    {
        completed(result);
    }

    /**
     * The administrator is not an entry: the password is checked against the running configuration.
     * Nor is a supplier (isSupplier): bound as either, the connection works as the internal
     * administrator under the name bound with, which reaches cn=configuration only for the former.
     */
    public void processSimpleBindRequest(InMemoryInterceptedSimpleBindRequest request) throws LDAPException
    {
        started(request);
        SimpleBindRequest bind = request.getRequest();
        boolean admin = bind.getBindDN().length() > 0 && server.isAdministrator(new DN(bind.getBindDN()));
        List<Control> controls = new ArrayList<Control>();
        for (Control c : bind.getControls())
            if (!c.getOID().equals(PASSWORD_POLICY_CONTROL))
                controls.add(c);
        if (controls.size() < bind.getControls().length)
            request.setProperty(PASSWORD_POLICY_CONTROL, Boolean.TRUE);
        boolean supplier = !admin && bind.getBindDN().length() > 0 && bind.getPassword() != null
            && server.isSupplier(new DN(bind.getBindDN()), bind.getPassword().stringValue());
        if (admin || supplier)
        {
            Entry member = server.adminGroupMember(new DN(bind.getBindDN()));
            String password = member == null ? server.adminPassword() : member.getAttributeValue("ibm-slapdAdminPW");
            boolean ok = supplier || bind.getPassword() != null && bind.getPassword().stringValue().equals(password);
            request.setRequest(new SimpleBindRequest(server.internalAdminDN, ok ? server.secret : server.secret + "?",
                controls.toArray(new Control[0])));
            request.setProperty(ADMINISTRATOR, bind.getBindDN());
        }
        else if (controls.size() < bind.getControls().length)
            request.setRequest(new SimpleBindRequest(bind.getBindDN(), bind.getPassword().getValue(),
                controls.toArray(new Control[0])));
    }

    public void processSimpleBindResult(InMemoryInterceptedSimpleBindResult result)
    {
        completed(result);
        BindResult bind = result.getResult();
        if (bind.getResultCode() == ResultCode.SUCCESS)
        {
            server.connection(result.getConnectionID(), result.getConnectedAddress()).bindDN =
                result.getProperty(ADMINISTRATOR) != null ? (String) result.getProperty(ADMINISTRATOR)
                : result.getRequest().getBindDN().length() == 0 ? "anonymous" : result.getRequest().getBindDN();
            if (result.getProperty(PASSWORD_POLICY_CONTROL) != null)
                result.setResult(new BindResult(bind.getMessageID(), bind.getResultCode(), bind.getDiagnosticMessage(),
                    bind.getMatchedDN(), bind.getReferralURLs(), new Control[] { new Control(PASSWORD_POLICY_CONTROL, false,
                        new ASN1OctetString(new ASN1Sequence().encode())) }));
        }
    }

    public void processSASLBindRequest(InMemoryInterceptedSASLBindRequest request)
    {
        started(request);
    }

    public void processSASLBindResult(InMemoryInterceptedSASLBindResult result)
    {
        completed(result);
    }

    public void processExtendedRequest(InMemoryInterceptedExtendedRequest request)
    {
        started(request);
    }

    public void processExtendedResult(InMemoryInterceptedExtendedResult result)
    {
        completed(result);
    }

    void started(InMemoryInterceptedRequest request)
    {
        server.opsInitiated.incrementAndGet();
        server.connection(request.getConnectionID(), request.getConnectedAddress()).initiated.incrementAndGet();
    }

    void completed(InMemoryInterceptedRequest request)
    {
        server.opsCompleted.incrementAndGet();
        server.connection(request.getConnectionID(), request.getConnectedAddress()).completed.incrementAndGet();
    }

    void completed(InMemoryInterceptedResult result)
    {
        server.opsCompleted.incrementAndGet();
        server.connection(result.getConnectionID(), result.getConnectedAddress()).completed.incrementAndGet();
    }

    /** After a successful change the instance file that holds the entry is written back. */
    void written(InMemoryInterceptedResult result, LDAPResult ldapResult, String dn)
    {
        completed(result);
        if (ldapResult.getResultCode() != ResultCode.SUCCESS || !server.loaded)
            return;
        try
        {
            server.changed(new DN(dn));
        }
        catch (Exception e)
        {
            server.log("could not write back the change of " + dn + ": " + e);
        }
    }

    /** In configuration only mode the data suffixes are not served. Only the administrator reaches the configuration. */
    void check(DN dn) throws LDAPException
    {
        if (!dn.isNullDN() && anonymous()
            && "FALSE".equalsIgnoreCase(server.value(IDSServer.FRONT_END, "ibm-slapdAllowAnon", "TRUE")))
            throw new LDAPException(ResultCode.INAPPROPRIATE_AUTHENTICATION, "anonymous access is not allowed");
        if (server.configMode && !dn.isNullDN() && !dn.isDescendantOf(IDSServer.CONFIG, true))
            throw new LDAPException(ResultCode.UNWILLING_TO_PERFORM,
                "The server is running in configuration only mode: " + dn + " is not available");
        if (dn.isDescendantOf(IDSServer.CONFIG, true) && !administrator())
            throw new LDAPException(ResultCode.INSUFFICIENT_ACCESS_RIGHTS, "only the administrator has access to " + dn);
    }

    /** Whether the connection of this thread is bound as the administrator (the server's own work is). */
    boolean administrator()
    {
        if (!(Thread.currentThread() instanceof LDAPListenerClientConnection))
            return true;
        IDSServer.Connection c = server.connections.get(((LDAPListenerClientConnection) Thread.currentThread()).getConnectionID());
        try
        {
            return c != null && !c.bindDN.equals("anonymous") && server.isAdministrator(new DN(c.bindDN));
        }
        catch (LDAPException e)
        {
            return false;
        }
    }

    /** Whether the connection of this thread has not bound (or bound anonymously). */
    boolean anonymous()
    {
        if (!(Thread.currentThread() instanceof LDAPListenerClientConnection))
            return false;
        IDSServer.Connection c = server.connections.get(((LDAPListenerClientConnection) Thread.currentThread()).getConnectionID());
        return c == null || c.bindDN.equals("anonymous");
    }

    /**
     * The values of the unique attributes (ibm-slapdUniqueAttribute of cn=Unique Attributes,
     * cn=Configuration, as the server runs) stay unique among the entries of the suffixes: an add or
     * modify that gives an entry a value another entry has is refused.
     */
    void unique(DN dn, ReadOnlyLDAPRequest request) throws LDAPException
    {
        Entry config = server.runtime.get(UNIQUE);
        String[] unique = config == null ? null : config.getAttributeValues("ibm-slapdUniqueAttribute");
        if (unique == null || dn.isDescendantOf(IDSServer.CONFIG, true))
            return;
        List<com.unboundid.ldap.sdk.Attribute> changed = new ArrayList<com.unboundid.ldap.sdk.Attribute>();
        if (request instanceof ReadOnlyAddRequest)
            changed.addAll(((ReadOnlyAddRequest) request).getAttributes());
        else if (request instanceof ReadOnlyModifyRequest)
            for (Modification m : ((ReadOnlyModifyRequest) request).getModifications())
                if (m.getModificationType() != ModificationType.DELETE)
                    changed.add(m.getAttribute());
        for (com.unboundid.ldap.sdk.Attribute a : changed)
            for (String u : unique)
                if (a.getBaseName().equalsIgnoreCase(u))
                    for (String v : a.getValues())
                        for (DN suffix : server.suffixes)
                            if (server.ds.getEntry(suffix.toString()) != null)
                                for (Entry e : server.ds.search(suffix.toString(), SearchScope.SUB, Filter.createEqualityFilter(u, v)).getSearchEntries())
                                    if (!e.getParsedDN().equals(dn))
                                        throw new LDAPException(ResultCode.CONSTRAINT_VIOLATION,
                                            "the value " + v + " of the unique attribute " + u + " is already used by " + e.getDN());
    }

    /**
     * Refuses the operation in configuration only mode; returns the request's controls without the
     * accepted ones, or null when it has none of them.
     */
    Control[] admitted(DN dn, ReadOnlyLDAPRequest request) throws LDAPException
    {
        check(dn);
        unique(dn, request);
        List<Control> kept = new ArrayList<Control>();
        for (Control c : request.getControls())
            if (!Arrays.asList(ACCEPTED_CONTROLS).contains(c.getOID()))
                kept.add(c);
        return kept.size() == request.getControls().length ? null : kept.toArray(new Control[0]);
    }

    /** The attributes a search asks for; a plain read gets all of them. */
    static Entry select(Entry e, List<String> attributes)
    {
        List<String> asked = lower(attributes);
        if (asked.isEmpty() || asked.contains("*") || asked.contains("+"))
            return e.duplicate();
        Entry sent = new Entry(e.getDN());
        for (com.unboundid.ldap.sdk.Attribute a : e.getAttributes())
            if (asked.contains(a.getBaseName().toLowerCase()))
                sent.addAttribute(a);
        return sent;
    }

    static List<String> lower(List<String> names)
    {
        List<String> lower = new ArrayList<String>();
        for (String n : names)
            lower.add(n.toLowerCase());
        return lower;
    }
}

// Stand-in for the GSS manager of the maker's GSS API: an adapter over the JDK's org.ietf.jgss,
// which names mechanisms and name types by Oid where this API takes int constants.
package com.ibm.security.jgss;

import org.ietf.jgss.GSSException;
import org.ietf.jgss.Oid;

public class GSSManager {

    /** The Kerberos V5 mechanism. */
    public static final int MT_KRB = 1;

    private final org.ietf.jgss.GSSManager manager = org.ietf.jgss.GSSManager.getInstance();

    public static GSSManager getInstance() {
        return new GSSManager();
    }

    public GSSName createName(String name, int nameType, int mech) throws GSSException {
        return new GSSName(manager.createName(name, GSSName.oid(nameType), oid(mech)));
    }

    /** Default credentials of the default principal; usage as in org.ietf.jgss (1: initiate only). */
    public GSSCredential createCredential(int usage) throws GSSException {
        return new GSSCredential(manager.createCredential(usage));
    }

    public GSSContext createContext(GSSName peer, int mech, GSSCredential cred, int lifetime) throws GSSException {
        return new GSSContext(manager.createContext(peer.name, oid(mech), cred == null ? null : cred.credential, lifetime));
    }

    static Oid oid(int mech) throws GSSException {
        if (mech != MT_KRB)
            throw new GSSException(GSSException.BAD_MECH);
        return new Oid("1.2.840.113554.1.2.2");
    }
}

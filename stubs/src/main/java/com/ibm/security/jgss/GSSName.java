// Stand-in for the GSS name of the maker's GSS API: an org.ietf.jgss.GSSName of the JDK.
package com.ibm.security.jgss;

import org.ietf.jgss.GSSException;
import org.ietf.jgss.Oid;

public class GSSName {

    /** A service name "service@host". */
    public static final int NT_HOSTBASED_SERVICE = 1;

    final org.ietf.jgss.GSSName name;

    GSSName(org.ietf.jgss.GSSName name) {
        this.name = name;
    }

    static Oid oid(int nameType) throws GSSException {
        if (nameType != NT_HOSTBASED_SERVICE)
            throw new GSSException(GSSException.BAD_NAMETYPE);
        return org.ietf.jgss.GSSName.NT_HOSTBASED_SERVICE;
    }

    public String toString() {
        return name.toString();
    }
}

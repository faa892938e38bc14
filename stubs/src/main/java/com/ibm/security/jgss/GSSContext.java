// Stand-in for the security context of the maker's GSS API: an org.ietf.jgss.GSSContext of the JDK.
package com.ibm.security.jgss;

import org.ietf.jgss.GSSException;

public class GSSContext {

    private final org.ietf.jgss.GSSContext context;

    GSSContext(org.ietf.jgss.GSSContext context) {
        this.context = context;
    }

    public void requestMutualAuth(boolean state) throws GSSException {
        context.requestMutualAuth(state);
    }

    /** The next token for the peer; the first call has no input token (null). */
    public byte[] initSecContext(byte[] token, int offset, int len) throws GSSException {
        return context.initSecContext(token == null ? new byte[0] : token, offset, len);
    }

    public boolean isEstablished() {
        return context.isEstablished();
    }

    public byte[] wrap(byte[] data, int offset, int len, MessageProp prop) throws GSSException {
        return context.wrap(data, offset, len, prop);
    }
}

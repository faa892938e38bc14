// Stand-in for the GSS credential of the maker's GSS API: an org.ietf.jgss.GSSCredential of the JDK.
package com.ibm.security.jgss;

public class GSSCredential {

    final org.ietf.jgss.GSSCredential credential;

    GSSCredential(org.ietf.jgss.GSSCredential credential) {
        this.credential = credential;
    }
}

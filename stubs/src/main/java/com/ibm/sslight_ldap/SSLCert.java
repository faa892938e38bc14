// Stand-in for the certificate class of the maker's SSL toolkit: an X.509 certificate of JSSE.
package com.ibm.sslight_ldap;

import java.security.cert.X509Certificate;

import javax.naming.InvalidNameException;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;
import javax.security.auth.x500.X500Principal;

public class SSLCert {

    /** RFC 2253 keywords of the X.520 attribute types 2.5.4.<type>; other types are written as OIDs. */
    private static final String[] KEYWORDS = { null, null, null, "CN", null, null, "C", "L", "ST", "STREET", "O", "OU" };

    private final X509Certificate cert;

    SSLCert(X509Certificate cert) {
        this.cert = cert;
    }

    /**
     * The value of the name attribute 2.5.4.<type> (3 cn, 6 c, 7 l, 10 o, 11 ou) of the subject
     * (which 1) or else of the issuer; the most specific one when there are several; null when
     * there is none.
     */
    public String getNameComponent(int which, int type) {
        X500Principal name = which == 1 ? cert.getSubjectX500Principal() : cert.getIssuerX500Principal();
        String keyword = type >= 0 && type < KEYWORDS.length && KEYWORDS[type] != null ? KEYWORDS[type] : "2.5.4." + type;
        try {
            LdapName dn = new LdapName(name.getName(X500Principal.RFC2253));
            for (int i = dn.size() - 1; i >= 0; i--) {
                Rdn rdn = dn.getRdns().get(i);
                if (rdn.getType().equalsIgnoreCase(keyword))
                    return rdn.getValue().toString();
            }
        } catch (InvalidNameException e) {
        }
        return null;
    }
}

// Stand-in for the key ring interface of the maker's SSL toolkit: a class named by
// java.naming.security.ssl.keyring (default ldapkey) hands over its key ring. In the stand-in the
// key ring data is the path of a keystore file (PKCS12 or JKS), see com.ibm.sslight_ldap.SSLContext.
package com.ibm.sslight;

public interface SSLightKeyRing {

    String getKeyRingData();
}

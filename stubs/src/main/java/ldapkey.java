// Stand-in for the default key ring class of the maker's SSL toolkit (the one the LDAP client loads
// when java.naming.security.ssl.keyring is not set): the keystore that JSSE would use by default,
// javax.net.ssl.keyStore, else javax.net.ssl.trustStore, else the JDK's cacerts.
import com.ibm.sslight.SSLightKeyRing;

import java.io.File;

public class ldapkey implements SSLightKeyRing {

    public String getKeyRingData() {
        String cacerts = System.getProperty("java.home") + File.separator + "lib" + File.separator
            + "security" + File.separator + "cacerts";
        return System.getProperty("javax.net.ssl.keyStore", System.getProperty("javax.net.ssl.trustStore", cacerts));
    }
}

// Stand-in for the Kerberos configuration of the maker's GSS API: the configuration that the JDK's
// Kerberos (org.ietf.jgss) reads, found in the JDK's order.
package com.ibm.security.jgss;

import java.io.File;

import org.ietf.jgss.GSSException;

public class Config {

    private static Config instance;

    /** The Kerberos configuration file, or null when the realm and KDC come from system properties. */
    private final File file;

    private Config(File file) {
        this.file = file;
    }

    /**
     * The configuration: java.security.krb5.conf, else the realm and KDC of java.security.krb5.realm
     * and java.security.krb5.kdc, else java.home's conf/security/krb5.conf, else /etc/krb5.conf.
     * Without any of them Kerberos cannot run.
     */
    public static synchronized Config getInstance() throws GSSException {
        if (instance != null)
            return instance;
        String path = System.getProperty("java.security.krb5.conf");
        if (path == null && System.getProperty("java.security.krb5.realm") != null
            && System.getProperty("java.security.krb5.kdc") != null)
            return instance = new Config(null);
        File[] files = path != null ? new File[] { new File(path) }
            : new File[] { new File(System.getProperty("java.home"), "conf/security/krb5.conf"), new File("/etc/krb5.conf") };
        for (File f : files)
            if (f.isFile())
                return instance = new Config(f);
        throw new GSSException(GSSException.FAILURE, 0, "no Kerberos configuration: " + files[files.length - 1]);
    }
}

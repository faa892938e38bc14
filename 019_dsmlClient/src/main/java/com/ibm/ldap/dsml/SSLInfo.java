package com.ibm.ldap.dsml;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * The key material of ldaps:// connections, read from the stores that the JSSE system properties
 * name: javax.net.ssl.trustStore (the server certificates trusted; without it the JDK's), and
 * javax.net.ssl.keyStore (a client certificate, when the server asks for one), each with its
 * ...Password and ...Type.
 */
public class SSLInfo
{
    private static TrustManager[] s_trustManagers = null;
    private static KeyManager[]   s_keyManagers   = null;

    /**
     * Reads the stores; a store that cannot be read, or a wrong password, is an IOException.
     */
    public static void InitSSLInfo() throws IOException
    {
        try
        {
            KeyStore trustStore = load("javax.net.ssl.trustStore");
            if (trustStore != null)
            {
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init(trustStore);
                s_trustManagers = tmf.getTrustManagers();
            }
            KeyStore keyStore = load("javax.net.ssl.keyStore");
            if (keyStore != null)
            {
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(keyStore, password("javax.net.ssl.keyStore"));
                s_keyManagers = kmf.getKeyManagers();
            }
        }
        catch (GeneralSecurityException e)
        {
            throw new IOException(e.toString(), e);
        }
    }

    static TrustManager[] getTrustManagers()
    {
        return s_trustManagers;
    }

    static KeyManager[] getKeyManagers()
    {
        return s_keyManagers;
    }

    private static KeyStore load(String property) throws IOException, GeneralSecurityException
    {
        String file = System.getProperty(property);
        if (file == null)
            return null;
        KeyStore store = KeyStore.getInstance(System.getProperty(property + "Type", KeyStore.getDefaultType()));
        InputStream in = new FileInputStream(file);
        try
        {
            store.load(in, password(property));
        }
        finally
        {
            in.close();
        }
        return store;
    }

    private static char[] password(String property)
    {
        String password = System.getProperty(property + "Password");
        return password == null ? null : password.toCharArray();
    }
}

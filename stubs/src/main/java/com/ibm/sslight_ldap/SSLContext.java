// Stand-in for the SSL context of the maker's SSL toolkit: a thin layer over JSSE. The key ring
// data is the path of a keystore file (PKCS12 or JKS). importKeyRings opens it with the passphrase
// and takes its private keys (for client authentication) and its certificates as trusted;
// importCACertificates and importSiteCertificates take only the CA or only the other (site)
// certificates that can be read without a passphrase. When the server asks for a client
// certificate, the key chosen by JSSE is passed to confirmKeySelection, whose answer (a key label,
// the keystore alias) decides the key sent.
package com.ibm.sslight_ldap;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Collections;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509KeyManager;

public class SSLContext {

    /** What a key must satisfy for the peer; passed to confirmKeySelection. */
    public static class KeyConstraints {
    }

    private KeyStore keyRing;
    private final KeyStore trusted;
    private X509KeyManager keys;
    String[] cipherSuites;

    public SSLContext() {
        try {
            trusted = KeyStore.getInstance(KeyStore.getDefaultType());
            trusted.load(null, null);
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Called with the key JSSE chose for client authentication; returns the label of the key to send. */
    protected String confirmKeySelection(Object keyObject, String selection, KeyConstraints kc) {
        return selection;
    }

    /** The certificate of a key ring entry, or null. */
    public SSLCert getSSLCertByLabel(String label) {
        try {
            Certificate c = keyRing == null || label == null ? null : keyRing.getCertificate(label);
            return c instanceof X509Certificate ? new SSLCert((X509Certificate) c) : null;
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    /** Cipher suite names, separated by blanks, commas or colons. */
    public void setEnabledCipherSuites(String suites) {
        cipherSuites = suites.trim().split("[\\s,:]+");
    }

    public void importCACertificates(String data) throws SSLException {
        importCertificates(data, true);
    }

    public void importSiteCertificates(String data) throws SSLException {
        importCertificates(data, false);
    }

    /**
     * Takes the keys and certificates of the keystore. False when the passphrase does not open it;
     * an SSLException when it cannot be read.
     */
    public boolean importKeyRings(String data, String password) throws SSLException {
        char[] pw = password == null ? null : password.toCharArray();
        try {
            KeyStore ks = KeyStore.getInstance(new File(data), pw);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pw);
            for (KeyManager km : kmf.getKeyManagers())
                if (km instanceof X509KeyManager)
                    keys = (X509KeyManager) km;
            for (String alias : Collections.list(ks.aliases())) {
                Certificate c = ks.getCertificate(alias);
                if (c != null)
                    trusted.setCertificateEntry(alias, c);
            }
            keyRing = ks;
            return true;
        } catch (UnrecoverableKeyException e) {
            return false;
        } catch (IOException e) {
            if (e.getCause() instanceof UnrecoverableKeyException)
                return false;
            throw new SSLException(SSLException.INTERFACEERROR, SSLException.EXCEPTIONOCCURRED, e);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            // IllegalArgumentException: no such file
            throw new SSLException(SSLException.INTERFACEERROR, SSLException.EXCEPTIONOCCURRED, e);
        }
    }

    private void importCertificates(String data, boolean ca) throws SSLException {
        try {
            KeyStore ks = KeyStore.getInstance(new File(data), (char[]) null);
            for (String alias : Collections.list(ks.aliases())) {
                Certificate c = ks.getCertificate(alias);
                if (c instanceof X509Certificate && (((X509Certificate) c).getBasicConstraints() >= 0) == ca)
                    trusted.setCertificateEntry(alias, c);
            }
            if (keyRing == null)
                keyRing = ks;
        } catch (IOException | GeneralSecurityException | IllegalArgumentException e) {
            throw new SSLException(SSLException.INTERFACEERROR, SSLException.EXCEPTIONOCCURRED, e);
        }
    }

    /** A JSSE socket factory with the imported keys and trusted certificates. */
    SSLSocketFactory socketFactory() throws IOException {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(trusted);
            javax.net.ssl.SSLContext tls = javax.net.ssl.SSLContext.getInstance("TLS");
            tls.init(keys == null ? null : new KeyManager[] { new Selection() }, tmf.getTrustManagers(), null);
            return tls.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new SSLException(SSLException.INTERFACEERROR, SSLException.EXCEPTIONOCCURRED, e);
        }
    }

    /** The keystore's key manager, with the client key confirmed by confirmKeySelection. */
    private class Selection implements X509KeyManager {

        public String chooseClientAlias(String[] keyType, Principal[] issuers, Socket socket) {
            String alias = keys.chooseClientAlias(keyType, issuers, socket);
            return confirmKeySelection(alias == null ? null : keys.getPrivateKey(alias), alias, new KeyConstraints());
        }

        public String chooseServerAlias(String keyType, Principal[] issuers, Socket socket) {
            return keys.chooseServerAlias(keyType, issuers, socket);
        }

        public String[] getClientAliases(String keyType, Principal[] issuers) {
            return keys.getClientAliases(keyType, issuers);
        }

        public String[] getServerAliases(String keyType, Principal[] issuers) {
            return keys.getServerAliases(keyType, issuers);
        }

        public X509Certificate[] getCertificateChain(String alias) {
            return keys.getCertificateChain(alias);
        }

        public PrivateKey getPrivateKey(String alias) {
            return keys.getPrivateKey(alias);
        }
    }
}

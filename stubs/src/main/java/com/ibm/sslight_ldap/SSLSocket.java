// Stand-in for the SSL socket of the maker's SSL toolkit: a java.net.Socket that hands its streams,
// timeout and close to a JSSE socket. The connection and the handshake are made when it is created.
package com.ibm.sslight_ldap;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.SocketException;

public class SSLSocket extends java.net.Socket {

    private final javax.net.ssl.SSLSocket socket;

    /**
     * Connects to address:port with the keys and trusted certificates of the context; role false is
     * the client side of the handshake, true the server side. target is not used by JSSE.
     */
    public SSLSocket(InetAddress address, int port, SSLContext context, boolean role, Object target)
        throws IOException
    {
        socket = (javax.net.ssl.SSLSocket) context.socketFactory().createSocket(address, port);
        try {
            socket.setUseClientMode(!role);
            if (context.cipherSuites != null)
                socket.setEnabledCipherSuites(context.cipherSuites);
            socket.startHandshake();
        } catch (IOException | RuntimeException e) {
            socket.close();
            throw e;
        }
    }

    public InputStream getInputStream() throws IOException {
        return socket.getInputStream();
    }

    public OutputStream getOutputStream() throws IOException {
        return socket.getOutputStream();
    }

    public void setSoTimeout(int timeout) throws SocketException {
        socket.setSoTimeout(timeout);
    }

    public void close() throws IOException {
        socket.close();
    }
}

/*
 * Socket subclass that runs an SSL connection over a transport socket, which is either this object
 * itself (built through the super constructors) or another socket passed to install. install saves
 * the transport's timeout and linger, sets its own values on it, and builds an SSLClient or
 * SSLServer as conn. The public streams and close go through conn, while the raw streams,
 * addresses and ports go straight to the transport. uninstall later restores the saved options or
 * closes the transport. Timeout, linger and no-delay calls made on this object are kept here and
 * not passed to the transport.
 */
package com.ibm.sslight_ldap;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;

public class SSLGenSock
    extends java.net.Socket {

    static final String JSKREL = new String("src/com/ibm/sslight_ldap/src/SSLGenSock.java, Java_SSL.SSLight, jsk4c, jsk4c990922");
    static final String FILEVER = new String("1.3");
    static final String BUILDDATE = new String("99/09/23 18:36:45");

// The underlying transport; sock == this when this
// socket itself is the transport
    protected Socket sock;
    protected SSLContext cont;
    /**
     * Set by install; close and the public stream getters call it, so install must run before
     * them.
     */
    protected SSLConnection conn;

    /**
     * false builds a client and true a server, matching CLIENT and SERVER.
     */
    protected boolean role;
    /**
     * Copied from the context at install; the connection constructors receive its negation.
     */
    protected boolean async;

    /**
     * Transport settings saved by install when it is a real install, and written back by
     * uninstall(true).
     */
    private int sock_timeout;
    private int sock_linger;
    /**
     * Reported by getSoTimeout; it stays 0 unless setSoTimeout runs while the context is
     * asynchronous.
     */
    int timeout;

    static final boolean CLIENT = false;
    static final boolean SERVER = true;


    protected SSLGenSock() {
    }

    protected SSLGenSock(String target, int port)
        throws java.io.IOException, java.net.UnknownHostException
    {
        super(target, port);
    }

    protected SSLGenSock(InetAddress address, int port)
        throws java.io.IOException
    {
        super(address, port);
    }




/**
*Install record layer onto a Socket.
*
**/

    protected void install(Socket sock, boolean install,
                           SSLContext cont, boolean role, int port,
                           Object target)
        throws java.io.IOException, SSLException
    {

        this.cont = cont;
        // A null context is rejected before any socket option is changed, with 3 as the int
        // detail.
        if (cont == null)
            throw new SSLException(SSLException.INTERFACEERROR, SSLException.INVALIDPARAMETER, 3);
        this.sock = sock;
        this.role = role;
        this.async = cont.asyncConnections;

        // Only a real install saves the current options, so that uninstall(true) has values to
        // restore.
        if (install) {

            /*
            Save socket options that we will change temporarily.
            Restoration of the original values is attempted at
            uninstall time.
            */

            sock_timeout = (sock == this) ?
                super.getSoTimeout() : sock.getSoTimeout();

// failures reading the linger option are ignored
            try {
                sock_linger = (sock == this) ?
                    super.getSoLinger() : sock.getSoLinger();

            } catch (Throwable clear_exception){
            }

        }

        // When the transport is this object, super must be used: the overrides here return the
        // record-layer timeout and ignore linger, so calling them would not touch the real socket.
        // The 100 ms read timeout is set even when install is false.
        if (sock == this)
            super.setSoTimeout(100);
        else
            sock.setSoTimeout(100);

// failures setting the linger option are ignored
        try {

            if (sock == this)
                super.setSoLinger(true, 100);
            else
                sock.setSoLinger(true, 100);

        } catch (Throwable clear_exception){
        }


        // The port is passed only to the client; both connections get !async as their flag.
        conn = (!role)
            ? new SSLClient
                (this, install, cont, port, !async, target)
                : new SSLServer
                    (this, install, cont, !async, target);

    }




    /**
     * true restores the saved options and leaves the transport open; false closes the transport
     * instead.
     */
    final void uninstall(boolean uninstall)
        throws java.io.IOException
    {

        if (uninstall) {

            // getSoLinger gives -1 when linger is off. A saved -1 becomes setSoLinger(false, 0); a
            // saved 5 becomes setSoLinger(true, 5).
            boolean linger = ( sock_linger == -1 ) ? false : true;
            sock_linger = linger ? sock_linger : 0;

            if (sock == this) {
// failures setting the linger option are ignored
                try {
                    super.setSoLinger(linger, sock_linger);
                } catch (Throwable clear_exception ) {
                }

                super.setSoTimeout(sock_timeout);

            } else {

// failures setting the linger option are ignored
                try {

                    sock.setSoLinger(linger, sock_linger);

                } catch (Throwable clear_exception ) {
                }

                sock.setSoTimeout(sock_timeout);

            }

        } else {

            if (this == sock)
                super.close();
            else
                sock.close();

        }

    }


    /**
     * Raw streams skip conn and give the transport's own bytes.
     */
    final OutputStream getRawOutputStream()
        throws java.io.IOException
    {
        if (this == sock)
            return super.getOutputStream();
        else
            return sock.getOutputStream();
    }


    final InputStream getRawInputStream()
        throws java.io.IOException
    {
        if (this == sock)
            return super.getInputStream();
        else
            return sock.getInputStream();
    }



    /**
     * Closing goes through the SSL connection, not straight to the socket.
     */
    public void close()
        throws java.io.IOException
    {
        conn.close();
    }



    public OutputStream getOutputStream()
        throws java.io.IOException
    {
        return conn.getOutputStream();
    }


    public InputStream getInputStream()
        throws java.io.IOException
    {
        return conn.getInputStream();
    }



    public InetAddress getInetAddress() {

        return (sock == this) ? super.getInetAddress() : sock.getInetAddress();
    }


    public InetAddress getLocalAddress() {
        return (sock == this) ? super.getLocalAddress() : sock.getLocalAddress();
    }


    public int getPort() {

        return (sock == this) ? super.getPort() : sock.getPort();
    }


    public int getLocalPort() {
        return (sock == this) ? super.getLocalPort() : sock.getLocalPort();
    }

    /**
     * Stored only when the context is asynchronous; otherwise the call is ignored and the
     * transport keeps the 100 ms set at install.
     */
    public synchronized void setSoTimeout(int timeout)
        throws SocketException
    {
        /*
            Set socket timeout in record layer.
        */
        if(cont.asyncConnections)
            this.timeout = timeout;

    }


    public synchronized int getSoTimeout()
        throws SocketException
    {
        return timeout;
    }


    /*
        The socket options below are not passed through
        to the underlying socket.
    */
    public void setSoLinger(boolean b, int i) throws SocketException {
    }


    /**
     * Always -1, the Socket value for linger off, whatever the transport is set to.
     */
    public int getSoLinger() throws SocketException {
        return -1;
    }


    public void setTcpNoDelay(boolean b) throws SocketException {
    }

    public boolean getTcpNoDelay() throws SocketException {
        return false;
    }


    public String toString() {
        return new StringBuffer("SSLGenSock[")
            .append((sock == this) ? super.toString() : sock.toString())
                .append("]").toString();
    }

}

/*
 * Output stream that sends each write to the SSL record layer as an application data record,
 * passing true as the last argument. flush sends a zero-length write of the same type. close shuts
 * the shared connection and drops the record layer, after which every call throws IOException.
 */
package com.ibm.sslight_ldap;

import java.io.IOException;

public class SSLOutputStream
    extends java.io.OutputStream {

    static final String JSKREL = new String("src/com/ibm/sslight_ldap/src/SSLOutputStream.java, Java_SSL.SSLight, jsk4c, jsk4c990922");
    static final String FILEVER = new String("1.3");
    static final String BUILDDATE = new String("99/09/23 18:27:35");

    private byte[] one_byte;
    private SSLRecordLayer rl;

    SSLOutputStream(SSLRecordLayer rl) {
        one_byte = new byte[1];
        this.rl = rl;
    }

    public void close()
        throws java.io.IOException
    {
        if (rl == null)
            throw new IOException();
        rl.conn.close();
        rl = null;
    }


    public synchronized void flush()
        throws java.io.IOException
    {
        // Closed or never-bound streams fail before any record is written.
        if (rl == null)
            throw new IOException();
        // record type 23: application data
        rl.write((byte) 23, (byte[]) null, 0, 0, true);
    }


    public synchronized void write(int b)
        throws java.io.IOException
    {
        // The shared buffer is safe here only because this method and the write it calls are both
        // synchronized.
        one_byte[0] = (byte) b;
        write(one_byte, 0, 1);
    }


    public void write(byte[] source)
        throws java.io.IOException
    {
        write(source, 0, source.length);
    }


    public synchronized void write(byte[] source, int offset, int len_requested)
        throws java.io.IOException
    {
        if (rl == null)
            throw new IOException();
        // Length and offset are passed unchecked to the record layer.
        rl.write((byte) 23, source, offset, len_requested, true);
    }


}

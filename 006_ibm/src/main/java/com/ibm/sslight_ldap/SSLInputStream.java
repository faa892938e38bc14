/*
 * Input stream that hands each read to the SSL record layer given at construction. Single-byte
 * reads go through a one-byte buffer. close shuts the record layer's connection and drops the
 * reference, so every later call throws IOException.
 */
package com.ibm.sslight_ldap;

import java.io.IOException;

public class SSLInputStream
    extends java.io.InputStream {

    static final String JSKREL = new String("src/com/ibm/sslight_ldap/src/SSLInputStream.java, Java_SSL.SSLight, jsk4c, jsk4c990922");
    static final String FILEVER = new String("1.3");
    static final String BUILDDATE = new String("99/09/23 18:27:34");

    private byte[] one_byte;
    private SSLRecordLayer rl;

    SSLInputStream(SSLRecordLayer rl) {

        this.rl = rl;
        one_byte = new byte[1];
    }

    public void close()
        throws java.io.IOException
    {
        if (rl == null)
            throw new IOException();
        rl.conn.close();
        // After this, a second close also throws.
        rl = null;
    }

    public int read(byte[] target)
        throws java.io.IOException
    {
        return read(target, 0, target.length);
    }

    public synchronized int read()
        throws java.io.IOException
    {
        // Masking turns the signed byte into 0..255, e.g. byte -1 gives 255, so that it cannot be
        // mistaken for end of stream.
        return (read(one_byte, 0, 1) == -1) ? -1 : one_byte[0] & 255;
    }



    public synchronized int read(byte[] target, int offset, int len)
        throws java.io.IOException
    {
        // A zero-length request returns 0; a negative length throws.
        if (rl == null || target == null || len < 0)
            throw new IOException();
        if (len == 0)
            return 0;
        // offset is not checked here; the record layer receives it unchanged.
        return rl.read(target, offset, len);
    }

    public int available()
        throws java.io.IOException
    {
        if (rl == null)
            throw new IOException();
        return rl.available();
    }


}

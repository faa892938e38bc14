/*
 * Stand-in for the ASN.1 library of the program's maker (package com.ibm.asn1), which cannot be
 * had: a BER encoder that writes definite lengths (long form from 128 bytes on), minimal two's
 * complement INTEGER and ENUMERATED contents and BOOLEAN as FF or 00. A constructed value's length
 * is put in when endOf closes it. finish() may be called or not, and more than once.
 */
package com.ibm.asn1;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;

public class BEREncoder implements ASN1Encoder
{
    private static final int NONE = -1;

    private byte[] buf = new byte[256];
    private int count = 0;

    // content offsets of the constructed values still open, innermost last
    private int[] open = new int[8];
    private int depth = 0;

    private int implicitTag = NONE;

    public BEREncoder()
    {
    }

    public int encodeSequence()
    {
        return openConstructed(16);
    }

    public int encodeSequenceOf()
    {
        return openConstructed(16);
    }

    public int encodeSet()
    {
        return openConstructed(17);
    }

    public int encodeSetOf()
    {
        return openConstructed(17);
    }

    public void endOf(int marker) throws ASN1Exception
    {
        if (marker != depth - 1)
            throw new ASN1Exception("constructed value " + marker + " closed while "
                + (depth - 1) + " is the innermost open one");
        depth--;
        int start = open[depth];
        byte[] length = lengthBytes(count - start);
        // the content is already written: move it up to make room for its length
        ensure(length.length);
        System.arraycopy(buf, start, buf, start + length.length, count - start);
        System.arraycopy(length, 0, buf, start, length.length);
        count += length.length;
    }

    public void encodeInteger(BigInteger value)
    {
        writePrimitive(2, value.toByteArray());
    }

    public void encodeInteger(int value)
    {
        encodeInteger(BigInteger.valueOf(value));
    }

    public void encodeEnumeration(int value)
    {
        writePrimitive(10, BigInteger.valueOf(value).toByteArray());
    }

    public void encodeBoolean(boolean value)
    {
        writePrimitive(1, new byte[] { value ? (byte) 0xff : 0 });
    }

    public void encodeOctetString(byte[] value)
    {
        writePrimitive(4, value);
    }

    public void encodeChoice(int choiceId, int[] tagList)
    {
        // an untagged CHOICE has no encoding of its own: the chosen value follows with its tag
    }

    public boolean encodeDefault()
    {
        return false;
    }

    public void nextIsImplicit(int tag)
    {
        implicitTag = tag;
    }

    /**
     * Checks that every constructed value is closed. The bytes stay and can still be read.
     */
    public void finish() throws ASN1Exception
    {
        if (depth != 0)
            throw new ASN1Exception(depth + " constructed value(s) not closed");
    }

    public void writeTo(OutputStream out) throws IOException, ASN1Exception
    {
        finish();
        out.write(buf, 0, count);
    }

    public byte[] toByteArray() throws ASN1Exception
    {
        finish();
        byte[] result = new byte[count];
        System.arraycopy(buf, 0, result, 0, count);
        return result;
    }

    private int openConstructed(int universal)
    {
        writeIdentifier(universal, true);
        if (depth == open.length)
        {
            int[] bigger = new int[depth * 2];
            System.arraycopy(open, 0, bigger, 0, depth);
            open = bigger;
        }
        open[depth] = count;
        return depth++;
    }

    private void writePrimitive(int universal, byte[] content)
    {
        writeIdentifier(universal, false);
        byte[] length = lengthBytes(content.length);
        ensure(length.length + content.length);
        System.arraycopy(length, 0, buf, count, length.length);
        count += length.length;
        System.arraycopy(content, 0, buf, count, content.length);
        count += content.length;
    }

    /**
     * Writes the pending implicit tag, or else the universal one, with the constructed bit of the
     * type being written.
     */
    private void writeIdentifier(int universal, boolean constructed)
    {
        int tag = implicitTag == NONE ? ASN1Tag.makeTag(0, universal) : implicitTag;
        implicitTag = NONE;
        int first = (ASN1Tag.tagClass(tag) << 6) | (constructed ? 0x20 : 0);
        int number = ASN1Tag.tagNumber(tag);
        ensure(5);
        if (number < 31)
        {
            buf[count++] = (byte) (first | number);
            return;
        }
        // high tag number: 1F, then the number in base 128, most significant first
        buf[count++] = (byte) (first | 0x1f);
        int shift = 21;
        while (shift > 0 && (number >>> shift) == 0)
            shift -= 7;
        for (; shift > 0; shift -= 7)
            buf[count++] = (byte) (0x80 | ((number >>> shift) & 0x7f));
        buf[count++] = (byte) (number & 0x7f);
    }

    private static byte[] lengthBytes(int length)
    {
        if (length < 128)
            return new byte[] { (byte) length };
        int n = 1;
        while (n < 4 && (length >>> (8 * n)) != 0)
            n++;
        byte[] b = new byte[n + 1];
        b[0] = (byte) (0x80 | n);
        for (int i = 0; i < n; i++)
            b[n - i] = (byte) (length >>> (8 * i));
        return b;
    }

    private void ensure(int more)
    {
        if (count + more > buf.length)
        {
            byte[] bigger = new byte[Math.max(buf.length * 2, count + more)];
            System.arraycopy(buf, 0, bigger, 0, count);
            buf = bigger;
        }
    }
}

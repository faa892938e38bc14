/*
 * Stand-in for the ASN.1 library of the program's maker (package com.ibm.asn1), which cannot be
 * had: a BER decoder of definite-length values. Made on a stream, it reads exactly one complete
 * value (tag, length, contents) from it, waiting until all of it has come, and leaves whatever
 * follows in the stream. Made on an array, it reads the values in the array one after another.
 */
package com.ibm.asn1;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;

public class BERDecoder implements ASN1Decoder
{
    private static final int NONE = -1;

    private final byte[] buf;
    private int pos = 0;

    // end offsets of the constructed values opened and not yet closed by endOf, innermost last
    private int[] ends = new int[8];
    private int depth = 0;

    private int implicitTag = NONE;

    // identifier and length of the value at pos, filled in by readHeader
    private int tag;
    private boolean constructed;
    private int length;

    public BERDecoder(byte[] data)
    {
        buf = data;
    }

    public BERDecoder(InputStream in) throws IOException, ASN1Exception
    {
        byte[] header = new byte[10];
        int n = 0;
        header[n++] = (byte) readByte(in);
        if ((header[0] & 0x1f) == 0x1f)
        {
            do
            {
                if (n == 5)
                    throw new ASN1Exception("tag number too large");
                header[n++] = (byte) readByte(in);
            }
            while ((header[n - 1] & 0x80) != 0);
        }
        int first = readByte(in);
        header[n++] = (byte) first;
        int contentLength = first;
        if (first >= 0x80)
        {
            int count = first & 0x7f;
            if (count == 0)
                throw new ASN1Exception("indefinite length not supported");
            if (count > 4)
                throw new ASN1Exception("length of " + count + " bytes too large");
            contentLength = 0;
            for (int i = 0; i < count; i++)
            {
                int b = readByte(in);
                header[n++] = (byte) b;
                contentLength = (contentLength << 8) | b;
            }
            if (contentLength < 0 || contentLength > Integer.MAX_VALUE - n)
                throw new ASN1Exception("length " + (contentLength & 0xffffffffL) + " too large");
        }
        buf = new byte[n + contentLength];
        System.arraycopy(header, 0, buf, 0, n);
        int off = n;
        while (off < buf.length)
        {
            int got = in.read(buf, off, buf.length - off);
            if (got < 0)
                throw new EOFException("stream ended inside a BER value");
            off += got;
        }
    }

    public int decodeSequence() throws ASN1Exception
    {
        return openConstructed(16);
    }

    public int decodeSequenceOf() throws ASN1Exception
    {
        return openConstructed(16);
    }

    public int decodeSetOf() throws ASN1Exception
    {
        return openConstructed(17);
    }

    /**
     * True, and the value is closed, once everything up to its end has been read.
     */
    public boolean endOf(int marker) throws ASN1Exception
    {
        if (marker < 0 || marker >= depth)
            throw new ASN1Exception("no open constructed value " + marker);
        if (pos < ends[marker])
            return false;
        depth = marker;
        return true;
    }

    public BigInteger decodeInteger() throws ASN1Exception
    {
        byte[] content = readPrimitive(2);
        if (content.length == 0)
            throw new ASN1Exception("empty INTEGER");
        return new BigInteger(content);
    }

    public int decodeEnumeration() throws ASN1Exception
    {
        byte[] content = readPrimitive(10);
        if (content.length == 0)
            throw new ASN1Exception("empty ENUMERATED");
        BigInteger value = new BigInteger(content);
        if (value.bitLength() > 31)
            throw new ASN1Exception("ENUMERATED " + value + " out of range");
        return value.intValue();
    }

    public boolean decodeBoolean() throws ASN1Exception
    {
        byte[] content = readPrimitive(1);
        if (content.length != 1)
            throw new ASN1Exception("BOOLEAN of " + content.length + " bytes");
        return content[0] != 0;
    }

    public byte[] decodeOctetString() throws ASN1Exception
    {
        return readPrimitive(4);
    }

    /**
     * The tag (ASN1Tag.makeTag) of the next value, which is left to be read.
     */
    public int decodeChoice(int[] tagList) throws ASN1Exception
    {
        if (pos >= currentEnd())
            throw new ASN1Exception("no value where a CHOICE is expected");
        int start = pos;
        readHeader();
        pos = start;
        return tag;
    }

    public void nextIsImplicit(int tag)
    {
        implicitTag = tag;
    }

    public boolean nextIsOptional(int tag) throws ASN1Exception
    {
        return isAbsent(tag);
    }

    public boolean nextIsDefault(int tag) throws ASN1Exception
    {
        return isAbsent(tag);
    }

    /**
     * Absent: the innermost open value is used up, or the next value has another tag.
     */
    private boolean isAbsent(int expected) throws ASN1Exception
    {
        if (pos >= currentEnd())
            return true;
        return decodeChoice(null) != expected;
    }

    private int openConstructed(int universal) throws ASN1Exception
    {
        expect(universal, true);
        if (depth == ends.length)
        {
            int[] bigger = new int[depth * 2];
            System.arraycopy(ends, 0, bigger, 0, depth);
            ends = bigger;
        }
        ends[depth] = pos + length;
        return depth++;
    }

    private byte[] readPrimitive(int universal) throws ASN1Exception
    {
        expect(universal, false);
        byte[] content = new byte[length];
        System.arraycopy(buf, pos, content, 0, length);
        pos += length;
        return content;
    }

    /**
     * Reads the header of the next value and checks it against the pending implicit tag, or else
     * the universal tag of the type, and the type's form.
     */
    private void expect(int universal, boolean isConstructed) throws ASN1Exception
    {
        int wanted = implicitTag == NONE ? ASN1Tag.makeTag(0, universal) : implicitTag;
        implicitTag = NONE;
        if (pos >= currentEnd())
            throw new ASN1Exception("no value where tag " + describe(wanted) + " is expected");
        readHeader();
        if (tag != wanted)
            throw new ASN1Exception("tag " + describe(tag) + " found where " + describe(wanted)
                + " is expected");
        if (constructed != isConstructed)
            throw new ASN1Exception("tag " + describe(tag) + " is "
                + (constructed ? "constructed" : "primitive") + " here");
    }

    private void readHeader() throws ASN1Exception
    {
        int end = currentEnd();
        int first = nextByte(end);
        constructed = (first & 0x20) != 0;
        int number = first & 0x1f;
        if (number == 0x1f)
        {
            number = 0;
            int b;
            do
            {
                if (number >= (1 << 17))
                    throw new ASN1Exception("tag number too large");
                b = nextByte(end);
                number = (number << 7) | (b & 0x7f);
            }
            while ((b & 0x80) != 0);
        }
        tag = ASN1Tag.makeTag(first >> 6, number);
        int b = nextByte(end);
        length = b;
        if (b >= 0x80)
        {
            int count = b & 0x7f;
            if (count == 0)
                throw new ASN1Exception("indefinite length not supported");
            if (count > 4)
                throw new ASN1Exception("length of " + count + " bytes too large");
            length = 0;
            for (int i = 0; i < count; i++)
                length = (length << 8) | nextByte(end);
        }
        if (length < 0 || length > end - pos)
            throw new ASN1Exception("length " + (length & 0xffffffffL) + " runs past the end of "
                + "the enclosing value");
    }

    private int nextByte(int end) throws ASN1Exception
    {
        if (pos >= end)
            throw new ASN1Exception("value cut short");
        return buf[pos++] & 0xff;
    }

    private int currentEnd()
    {
        return depth == 0 ? buf.length : ends[depth - 1];
    }

    private static String describe(int tag)
    {
        String[] classes = { "UNIVERSAL", "APPLICATION", "CONTEXT", "PRIVATE" };
        return "[" + classes[ASN1Tag.tagClass(tag)] + " " + ASN1Tag.tagNumber(tag) + "]";
    }

    private static int readByte(InputStream in) throws IOException
    {
        int b = in.read();
        if (b < 0)
            throw new EOFException("stream ended inside a BER value");
        return b;
    }
}

/*
 * Decodes SSH wire types from a byte array. Every reader goes through readFully, which checks the
 * requested count against available() before it reads. Strings and big integers are read as a
 * uint32 length prefix followed by that many bytes.
 */
package oracle.xdo.delivery.ssh2.util;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.math.BigInteger;

/**
 * Reads the SSH wire types that ByteArrayWriter writes. Reading past the end throws EOFException.
 */
public class ByteArrayReader extends ByteArrayInputStream
{
    public ByteArrayReader(byte[] pData)
    {
        super(pData);
    }

    private byte[] readFully(int pLength) throws IOException
    {
        // A negative length also throws here instead of allocating; readInt gives one for any
        // prefix of 0x80000000 or more.
        if (pLength < 0 || pLength > available())
            throw new EOFException("Not enough data: " + pLength + " bytes wanted, "
                                   + available() + " left");
        byte[] b = new byte[pLength];
        read(b, 0, pLength);
        return b;
    }

    public int readInt() throws IOException
    {
        byte[] b = readFully(4);
        return ((b[0] & 0xff) << 24) | ((b[1] & 0xff) << 16) | ((b[2] & 0xff) << 8) | (b[3] & 0xff);
    }

    public UnsignedInteger32 readUINT32() throws IOException
    {
        return new UnsignedInteger32(readInt() & 0xFFFFFFFFL);
    }

    public UnsignedInteger64 readUINT64() throws IOException
    {
        // The signum of 1 keeps the eight bytes non-negative, so all-ones bytes read as 2^64 - 1.
        return new UnsignedInteger64(new BigInteger(1, readFully(8)));
    }

    public byte[] readBinaryString() throws IOException
    {
        return readFully(readInt());
    }

    public String readString() throws IOException
    {
        return new String(readBinaryString(), "ISO-8859-1");
    }

    public BigInteger readBigInteger() throws IOException
    {
        return new BigInteger(readBinaryString());
    }
}

package oracle.xdo.delivery.ssh2.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;

/**
 * Writes SSH wire types (RFC 4251): uint32, uint64, string and mpint. Strings are written as
 * ISO-8859-1, so a String that carries raw bytes, such as an SFTP handle, goes out unchanged.
 */
public class ByteArrayWriter extends ByteArrayOutputStream
{
    public static byte[] encodeInt(int pValue)
    {
        return new byte[] { (byte) (pValue >> 24), (byte) (pValue >> 16), (byte) (pValue >> 8),
                            (byte) pValue };
    }

    public void writeInt(int pValue) throws IOException
    {
        write(encodeInt(pValue));
    }

    public void writeUINT32(UnsignedInteger32 pValue) throws IOException
    {
        writeInt(pValue.intValue());
    }

    public void writeUINT64(UnsignedInteger64 pValue) throws IOException
    {
        long v = pValue.longValue();
        writeInt((int) (v >> 32));
        writeInt((int) v);
    }

    public void writeBinaryString(byte[] pData) throws IOException
    {
        if (pData == null)
            pData = new byte[0];
        writeInt(pData.length);
        write(pData);
    }

    public void writeString(String pValue) throws IOException
    {
        writeBinaryString(pValue == null ? null : pValue.getBytes("ISO-8859-1"));
    }

    public void writeBigInteger(BigInteger pValue) throws IOException
    {
        writeBinaryString(pValue.toByteArray());
    }
}

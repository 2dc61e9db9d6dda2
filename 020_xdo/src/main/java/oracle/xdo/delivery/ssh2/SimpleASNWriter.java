package oracle.xdo.delivery.ssh2;

import java.io.ByteArrayOutputStream;

/**
 * Writes DER items: a tag byte through writeByte, then its contents through writeData, which puts
 * the DER length in front of them.
 */
public class SimpleASNWriter
{
    private final ByteArrayOutputStream mData = new ByteArrayOutputStream();

    public void writeByte(int pByte)
    {
        mData.write(pByte);
    }

    public void writeData(byte[] pData)
    {
        int len = pData.length;
        if (len < 0x80)
        {
            mData.write(len);
        }
        else
        {
            int n = len > 0xffffff ? 4 : len > 0xffff ? 3 : len > 0xff ? 2 : 1;
            mData.write(0x80 | n);
            for (int i = n - 1; i >= 0; i--)
                mData.write(len >> (8 * i));
        }
        mData.write(pData, 0, len);
    }

    public byte[] toByteArray()
    {
        return mData.toByteArray();
    }
}

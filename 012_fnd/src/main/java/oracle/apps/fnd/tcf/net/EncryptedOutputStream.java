package oracle.apps.fnd.tcf.net;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Symmetric Key Encryption Class
 */

public class EncryptedOutputStream extends FilterOutputStream
          implements Encryption
{

    // RCS id, version info
public static final String RCS_ID =
    "$Header: EncryptedOutputStream.java 120.1 2005/10/12 12:11:09 rou ship $";
public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf.net");

    public static final boolean DEBUG = false;

    protected byte [] mBuf;
    protected int mLength;
    protected int [] mSeedBuffer;
    protected int mI, mJ;
    private   int endUnencryptedIndex = 0;
    private   static final int DFLT_BUFSIZE_K = 16;
/**
 * constructor
 * @param stream OutputStream
*/

public EncryptedOutputStream(OutputStream stream)
{
    super(stream);
    mBuf = new byte[DFLT_BUFSIZE_K*1024];
    mLength = 0;
}

/**
 * setEncryptKey
 * @param key
*/

public synchronized void setEncryptKey(byte [] key)
{
    if (key == null || key.length == 0 || key.length > 256)
      throw new RuntimeException();

    mSeedBuffer = new int[256];    // Must be reinitialized each time

    mJ = 0;
    mI = 0;

    // Create a regular Seed Buffer
    int sidx, idx1, idx2, temp;
    for (sidx=0; sidx < 256; sidx++)
      mSeedBuffer[sidx] = sidx;

    idx2= idx1= 0;
    for (sidx=0; sidx < 256; sidx++)
    {
      idx2 = (idx2 + (key[idx1] & 0xFF) + mSeedBuffer[sidx]) % 256;
      temp = mSeedBuffer[sidx];
      mSeedBuffer[sidx] = mSeedBuffer[idx2];
      mSeedBuffer[idx2] = temp;

      idx1 = (idx1 + 1) % key.length;
    }
}

/**
 * Write a single byte
 * @param b byte value
 */

public synchronized void write(int b) throws IOException
{
    if (mLength >= mBuf.length)
      flush();
    mBuf[mLength++] = (byte)b;
}

/**
 * Write variable length message
   @param b source bytes
   @param off offset in source
   @param len message length
 */

public synchronized void write(byte [] b, int off, int len) throws IOException
{
    if (mLength+len>mBuf.length)
    {
      flush();
      if (len>=mBuf.length)
        mBuf = new byte[mBuf.length+len];
    }
    System.arraycopy(b, off, mBuf, mLength, len);
    mLength += len;
}

/**
 * Place chunk of bytes in outgoing buffer (unencrypted)
*/

public synchronized void uewrite(byte [] b, int off, int len) throws IOException
{
    if (mLength > endUnencryptedIndex || mLength+len>mBuf.length)
    {
      flush();
      if (len>=mBuf.length)
        mBuf = new byte[mBuf.length+len];
    }

    System.arraycopy(b, off, mBuf, mLength, len);
    mLength += len;

    endUnencryptedIndex = mLength;
}

/**
 * flush outgoing data
 */

public synchronized void flush() throws IOException
{
    // If there is encrypted data, process from first unencrypted position
    if (mSeedBuffer != null)
    {
      int temp;
      for (int sidx = endUnencryptedIndex; sidx < mLength; sidx++)
      {
        mI = (mI + 1) % 256;
        mJ = (mSeedBuffer[mI] + mJ) % 256;
        temp = mSeedBuffer[mI];
        mSeedBuffer[mI] = mSeedBuffer[mJ];
        mSeedBuffer[mJ] = temp;

        temp = mSeedBuffer[(mSeedBuffer[mI] + mSeedBuffer[mJ]) % 256];
        mBuf[sidx] ^= (byte)temp;
      }
    }

    endUnencryptedIndex = 0;

    out.write(mBuf, 0, mLength);
    out.flush();
    mLength = 0;
}

}

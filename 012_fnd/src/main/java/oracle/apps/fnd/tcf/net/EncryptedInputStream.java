/*
 * Decrypts a stream as it is read. Bytes come from the wrapped stream into a 32 KB buffer, and
 * each newly arrived byte is XORed with the next byte of an RC4 keystream. Until setEncryptKey is
 * called, bytes pass through unchanged. The keystream state (mSeedBuffer, mI, mJ) carries across
 * fills, so every byte is decrypted exactly once and in order; setEncryptKey restarts it.
 */
package oracle.apps.fnd.tcf.net;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Symmetric Key Decryption Class - RC4 type stream cipher decryption
 */

public class EncryptedInputStream extends FilterInputStream
        implements Encryption
{
    // RCS id, version info
  public static final String RCS_ID =
    "$Header: EncryptedInputStream.java 120.1 2005/10/12 12:10:49 rou ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf.net");

    public static final boolean DEBUG = false;

    /**
     * Bytes from mPos up to mLength are decrypted and still unread.
     */
    protected byte [] mBuf = new byte[32768];
    protected int mLength;
    protected int mPos = 0;
    protected int [] mSeedBuffer;
    protected int mI, mJ;

  public EncryptedInputStream(InputStream stream)
  {
      super(stream);
      mLength = 0;
  }

  /**
   * The key must be 1 to 256 bytes, else RuntimeException. Its bytes are cycled through a 256-step
   * swap pass over the identity table.
   */
  public synchronized void setEncryptKey(byte [] key)
  {
    if (key == null || key.length == 0 || key.length > 256)
       throw new RuntimeException();

    mSeedBuffer = new int[256];     // Must be reinitialized each time

    mJ = 0;
    mI = 0;

    // Create a regular Seed Buffer
    int sidx, idx1, idx2, temp;
    for (sidx=0; sidx < 256; sidx++)
      mSeedBuffer[sidx] = sidx;

    idx2 = idx1 = 0;
    for (sidx=0; sidx < 256; sidx++)
    {
      // With key {1}, step 0 gives idx2 = (0 + 1 + 0) % 256 = 1, swapping entries 0 and 1.
      idx2 = (idx2 + (key[idx1] & 0xFF) + mSeedBuffer[sidx]) % 256;
      temp = mSeedBuffer[sidx];
      mSeedBuffer[sidx] = mSeedBuffer[idx2];
      mSeedBuffer[idx2] = temp;

      idx1 = (idx1 + 1) % key.length;
    }
  }

  public synchronized int read() throws IOException
  {
    if (mPos==mLength)
    {
      fill();
      if (mPos==mLength)
        return -1;
    }
    return mBuf[mPos++] & 0xFF;
  }

  public synchronized int read(byte [] b, int off, int len) throws IOException
  {
    // Refills whenever the request doesn't fit, and may still return fewer than len bytes.
    if (mPos+len>mLength)
    {
      fill();
      if (mPos>=mLength)
        return -1;
    }
    int avail = mLength - mPos;
    avail = avail<len ? avail : len;
    System.arraycopy(mBuf, mPos, b, off, avail);
    mPos+=avail;
    return avail;
  }

  public synchronized long skip(long n) throws IOException
  {
    if(n < 0L)
      return 0L;
    if(mPos == mLength)
      fill();
    long toskip = mLength - mPos;
    toskip = toskip < n ? toskip : n;
    mPos = (int)(mPos + toskip);
    return toskip;
  }

  private void fill() throws IOException
  {
    int startread;
    if(mPos==mLength)
    {
      mLength = 0;
      startread = 0;
    }
    else
    {
      // Unread bytes move to the front (mPos 30000, mLength 32768 moves 2768 bytes). New input
      // lands after them, so only new bytes are decrypted.
      mLength -= mPos;
      System.arraycopy(mBuf, mPos, mBuf, 0, mLength);
      startread = mLength;
    }

    // On end of stream n is -1 and mLength stays as it was.
    int n = in.read(mBuf, startread, mBuf.length - startread);
    if(n > 0)
      mLength += n;
    mPos = 0;

    int temp;
    if (mSeedBuffer != null)
    {
      for (int sidx=startread; sidx < mLength; sidx++)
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
  }

}

package oracle.apps.fnd.security.crypto;

import java.security.GeneralSecurityException;

import javax.crypto.spec.SecretKeySpec;

/**
 * A cipher algorithm under one key, in one direction, over javax.crypto. A block cipher works on
 * single blocks (the chaining is the CipherMode's); a stream cipher has a block size of 1.
 */
public class Cipher
{
  private javax.crypto.Cipher mCipher;
  private int mBlockSize;

  public Cipher(String algorithm, byte[] key, boolean encrypt)
  {
    try
    {
      boolean stream = "ARCFOUR".equalsIgnoreCase(algorithm) || "RC4".equalsIgnoreCase(algorithm);
      mCipher = javax.crypto.Cipher.getInstance(stream ? algorithm : algorithm + "/ECB/NoPadding");
      mCipher.init(encrypt ? javax.crypto.Cipher.ENCRYPT_MODE : javax.crypto.Cipher.DECRYPT_MODE,
                   new SecretKeySpec(key, algorithm));
      mBlockSize = stream ? 1 : mCipher.getBlockSize();
    }
    catch (GeneralSecurityException e)
    {
      throw new IllegalArgumentException(e.getMessage(), e);
    }
  }

  public int blockSize()
  {
    return mBlockSize;
  }

  /** Runs the cipher over len bytes of in from inOff into out at outOff (in and out may be one). */
  public void process(byte[] in, int inOff, byte[] out, int outOff, int len)
  {
    try
    {
      mCipher.update(in, inOff, len, out, outOff);
    }
    catch (GeneralSecurityException e)
    {
      throw new IllegalArgumentException(e.getMessage(), e);
    }
  }
}

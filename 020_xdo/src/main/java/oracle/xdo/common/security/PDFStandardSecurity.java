/*
 * Checks a user password and decrypts data of PDF files under the standard security handler. The
 * constructor derives the file key once from the padded password, /O, the permission bits and the
 * file ID, then computes the /U value that key yields; authenticateUserPassword compares a file's
 * /U with it, and decrypt derives a per-object key from the file key for each string or stream.
 * State is fixed after construction.
 */
package oracle.xdo.common.security;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import oracle.xdo.common.log.Logger;

/**
 * The standard security handler of PDF files (revisions 2 to 4): derives the
 * file key from the user password, checks the password against the /U entry,
 * and decrypts strings and streams with RC4 or AES-128.
 */
public class PDFStandardSecurity
{
  public static final int ALGORITHM_RC4 = 0;
  public static final int ALGORITHM_AES = 1;

  // the password padding of the PDF format
  private static final byte[] PAD = {
    (byte) 0x28, (byte) 0xBF, (byte) 0x4E, (byte) 0x5E, (byte) 0x4E, (byte) 0x75, (byte) 0x8A, (byte) 0x41,
    (byte) 0x64, (byte) 0x00, (byte) 0x4E, (byte) 0x56, (byte) 0xFF, (byte) 0xFA, (byte) 0x01, (byte) 0x08,
    (byte) 0x2E, (byte) 0x2E, (byte) 0x00, (byte) 0xB6, (byte) 0xD0, (byte) 0x68, (byte) 0x3E, (byte) 0x80,
    (byte) 0x2F, (byte) 0x0C, (byte) 0xA9, (byte) 0xFE, (byte) 0x64, (byte) 0x53, (byte) 0x69, (byte) 0x7A
  };

  private byte[] mO;
  private byte[] mU;
  private byte[] mKey;
  private int mR;
  private int mAlgorithm;

  public PDFStandardSecurity(String userPassword, byte[] O, byte[] fileID, int R, int P,
                             int lengthInBits, boolean metadataEncrypted, int algorithm)
  {
    mO = O;
    mR = R;
    mAlgorithm = algorithm;
    // Key length n: 5 bytes for revision 2, else lengthInBits/8, so 16 for 128 bits.
    int n = R >= 3 ? lengthInBits / 8 : 5;

    MessageDigest md5 = md5();
    md5.update(pad(userPassword));
    md5.update(O);
    // P is hashed as four bytes, lowest first.
    md5.update(new byte[] { (byte) P, (byte) (P >> 8), (byte) (P >> 16), (byte) (P >> 24) });
    md5.update(fileID);
    if (R >= 4 && !metadataEncrypted)
      md5.update(new byte[] { (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF });
    byte[] hash = md5.digest();
    if (R >= 3)
    {
      // digest() resets md5, so each of the 50 rounds hashes only the first n bytes of the
      // previous hash.
      for (int i = 0; i < 50; i++)
      {
        md5.update(hash, 0, n);
        hash = md5.digest();
      }
    }
    mKey = new byte[n];
    System.arraycopy(hash, 0, mKey, 0, n);

    if (R == 2)
    {
      mU = rc4(mKey, PAD);
    }
    else
    {
      // md5 was reset by the last digest(), so this hashes only the padding and the file ID.
      md5.update(PAD);
      md5.update(fileID);
      byte[] u = rc4(mKey, md5.digest());
      // Pass i uses the file key with each of its bytes XORed with i.
      for (int i = 1; i <= 19; i++)
      {
        byte[] k = new byte[mKey.length];
        for (int j = 0; j < k.length; j++)
          k[j] = (byte) (mKey[j] ^ i);
        u = rc4(k, u);
      }
      // Only the first 16 bytes are set and the rest stay zero; authenticateUserPassword compares
      // just those 16 from revision 3 on.
      mU = new byte[32];
      System.arraycopy(u, 0, mU, 0, 16);
    }
  }

  private static MessageDigest md5()
  {
    try
    {
      return MessageDigest.getInstance("MD5");
    }
    catch (NoSuchAlgorithmException e)
    {
      throw new IllegalStateException(e);
    }
  }

  private static byte[] pad(String password)
  {
    byte[] p = password == null ? new byte[0] : password.getBytes(Charset.forName("ISO-8859-1"));
    byte[] b = new byte[32];
    int n = Math.min(p.length, 32);
    System.arraycopy(p, 0, b, 0, n);
    // A 5-byte password keeps its bytes and takes the first 27 of PAD; anything past 32 bytes is
    // cut.
    System.arraycopy(PAD, 0, b, n, 32 - n);
    return b;
  }

  private static byte[] rc4(byte[] key, byte[] data)
  {
    int[] s = new int[256];
    for (int i = 0; i < 256; i++)
      s[i] = i;
    // The key repeats cyclically in the schedule; each call starts from a fresh state, and since
    // the keystream is XORed in, the same call encrypts and decrypts.
    for (int i = 0, j = 0; i < 256; i++)
    {
      j = (j + s[i] + (key[i % key.length] & 0xFF)) & 0xFF;
      int t = s[i]; s[i] = s[j]; s[j] = t;
    }
    byte[] out = new byte[data.length];
    for (int k = 0, i = 0, j = 0; k < data.length; k++)
    {
      i = (i + 1) & 0xFF;
      j = (j + s[i]) & 0xFF;
      int t = s[i]; s[i] = s[j]; s[j] = t;
      out[k] = (byte) (data[k] ^ s[(s[i] + s[j]) & 0xFF]);
    }
    return out;
  }

  /** The /O entry of the file. */
  public byte[] getO()
  {
    return mO;
  }

  /** The /U entry that the given user password yields. */
  public byte[] getU()
  {
    return mU;
  }

  /** Whether the /U entry of the file matches the user password. */
  public boolean authenticateUserPassword(byte[] U)
  {
    int n = mR == 2 ? 32 : 16;
    if (U == null || U.length < n)
      return false;
    for (int i = 0; i < n; i++)
    {
      if (U[i] != mU[i])
        return false;
    }
    return true;
  }

  /** Decrypts a string or stream of the object objNo, generation genNo. */
  public byte[] decrypt(byte[] data, int objNo, int genNo)
  {
    MessageDigest md5 = md5();
    md5.update(mKey);
    // The object number adds its low three bytes and the generation its low two, lowest first.
    md5.update(new byte[] { (byte) objNo, (byte) (objNo >> 8), (byte) (objNo >> 16),
                            (byte) genNo, (byte) (genNo >> 8) });
    if (mAlgorithm == ALGORITHM_AES)
      md5.update(new byte[] { 0x73, 0x41, 0x6C, 0x54 }); // "sAlT"
    byte[] hash = md5.digest();
    // The per-object key is the file key length plus 5, at most 16: 10 bytes for a 5-byte key.
    byte[] key = new byte[Math.min(mKey.length + 5, 16)];
    System.arraycopy(hash, 0, key, 0, key.length);
    if (mAlgorithm != ALGORITHM_AES)
      return rc4(key, data);
    // The first 16 bytes are the IV, so shorter data gives an empty result.
    if (data.length < 16)
      return new byte[0];
    try
    {
      Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
      c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(data, 0, 16));
      return c.doFinal(data, 16, data.length - 16);
    }
    catch (Exception e)
    {
      // On a cipher failure, such as bad padding, the error is logged and the input is returned as
      // it is.
      Logger.log(e, Logger.EXCEPTION);
      return data;
    }
  }
}

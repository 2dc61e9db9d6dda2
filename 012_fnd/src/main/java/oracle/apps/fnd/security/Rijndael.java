package oracle.apps.fnd.security;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The Rijndael (AES) cipher under one key, in CBC mode with PKCS5 padding and a zero IV. A key
 * given as text is hashed (SHA-256) to 128 bits; a session key gives its bytes (16, 24 or 32).
 */
public class Rijndael
{
  private SecretKeySpec mKey;

  private Rijndael(byte[] pKey)
  {
    mKey = new SecretKeySpec(pKey, "AES");
  }

  public static Rijndael getInstance(String pKey) throws Exception
  {
    byte[] d = MessageDigest.getInstance("SHA-256").digest(pKey.getBytes("UTF-8"));
    byte[] k = new byte[16];
    System.arraycopy(d, 0, k, 0, 16);
    return new Rijndael(k);
  }

  public static Rijndael getInstance(SessionKey pKey) throws Exception
  {
    byte[] b = pKey.getBytes();
    int n = b.length >= 32 ? 32 : b.length >= 24 ? 24 : 16;
    byte[] k = new byte[n];
    System.arraycopy(b, 0, k, 0, Math.min(n, b.length));
    return new Rijndael(k);
  }

  private byte[] run(int pMode, byte[] pData) throws Exception
  {
    Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
    c.init(pMode, mKey, new IvParameterSpec(new byte[16]));
    return c.doFinal(pData);
  }

  public byte[] encryptB(byte[] pData) throws Exception
  {
    return run(Cipher.ENCRYPT_MODE, pData);
  }

  public byte[] decrypt(byte[] pData) throws Exception
  {
    return run(Cipher.DECRYPT_MODE, pData);
  }
}

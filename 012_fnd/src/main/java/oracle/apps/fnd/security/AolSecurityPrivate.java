package oracle.apps.fnd.security;

import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The cipher behind Security: a text is encrypted with AES (CBC, PKCS5 padding) under a key made
 * from the SHA-256 digest of the key text, and written as "ZH" followed by the hex of the random
 * initialization vector and the cipher text. The extra text, when given, is bound to the value by
 * being encrypted with it. Failures give "ZG_ENCRYPT_FAILED" and "DECRYPT_FAILED" texts.
 */
class AolSecurityPrivate
{
  private static final String PREFIX = "ZH";
  private static final SecureRandom sRandom = new SecureRandom();

  private static SecretKeySpec key(String pKey) throws Exception
  {
    byte[] d = MessageDigest.getInstance("SHA-256").digest(pKey.getBytes("UTF-8"));
    byte[] k = new byte[16];
    System.arraycopy(d, 0, k, 0, 16);
    return new SecretKeySpec(k, "AES");
  }

  static String encrypt(String pKey, String pText, int pMode)
  {
    return encrypt(pKey, 100, pText, null);
  }

  static String encrypt(String pKey, int pLength, String pText)
  {
    return encrypt(pKey, pLength, pText, null);
  }

  static String encrypt(String pKey, int pLength, String pText, String pExtra)
  {
    try
    {
      byte[] iv = new byte[16];
      sRandom.nextBytes(iv);
      javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
      c.init(javax.crypto.Cipher.ENCRYPT_MODE, key(pKey), new IvParameterSpec(iv));
      String text = pExtra == null ? pText : pText + "\0" + pExtra;
      byte[] ct = c.doFinal(text.getBytes("UTF-8"));
      StringBuffer sb = new StringBuffer(PREFIX);
      hex(sb, iv);
      hex(sb, ct);
      return sb.toString();
    }
    catch( Exception e )
    {
      return "ZG_ENCRYPT_FAILED: " + e;
    }
  }

  static String decrypt(String pKey, String pEncrypted, boolean pLegacy)
  {
    try
    {
      if( pEncrypted == null || !pEncrypted.regionMatches(true, 0, PREFIX, 0, 2) )
      {
        return "DECRYPT_FAILED: not an encrypted value";
      }
      byte[] all = unhex(pEncrypted.substring(2));
      byte[] iv = new byte[16];
      System.arraycopy(all, 0, iv, 0, 16);
      javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
      c.init(javax.crypto.Cipher.DECRYPT_MODE, key(pKey), new IvParameterSpec(iv));
      String text = new String(c.doFinal(all, 16, all.length - 16), "UTF-8");
      int z = text.indexOf('\0');
      return z < 0 ? text : text.substring(0, z);
    }
    catch( Exception e )
    {
      return "DECRYPT_FAILED: " + e;
    }
  }

  /**
   * The SHA-1 digest of a text, in upper-case hex.
   */
  static String hash(String pValue)
  {
    try
    {
      StringBuffer sb = new StringBuffer();
      hex(sb, MessageDigest.getInstance("SHA-1").digest(pValue.getBytes("UTF-8")));
      return sb.toString();
    }
    catch( Exception e )
    {
      return null;
    }
  }

  private static void hex(StringBuffer sb, byte[] b)
  {
    for( int i = 0; i < b.length; i++ )
    {
      sb.append(Character.toUpperCase(Character.forDigit((b[i] >> 4) & 15, 16)))
        .append(Character.toUpperCase(Character.forDigit(b[i] & 15, 16)));
    }
  }

  private static byte[] unhex(String s)
  {
    byte[] b = new byte[s.length() / 2];
    for( int i = 0; i < b.length; i++ )
    {
      b[i] = (byte)Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
    }
    return b;
  }
}

/*
 * Encrypts and decrypts configuration secrets with one AES key, computed once when the class
 * loads. encrypt puts a fresh random 16-byte IV before the CBC cipher text and Base64-encodes the
 * whole. decrypt reads that same layout back, so any value it is given must come from encrypt with
 * this key.
 */
package oracle.xdo.servlet.security;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encryption of the secrets written into the server's configuration files
 * (passwords of data sources and servers), with the server's one static
 * key: AES, a random IV before the cipher text, in Base64.
 */
public final class StaticOracleCrypto
{
  private static final byte[] KEY = key();

  private StaticOracleCrypto()
  {
  }

  private static byte[] key()
  {
    try
    {
      byte[] digest = MessageDigest.getInstance("SHA-256")
        .digest("xdo.server.configuration.secret".getBytes(StandardCharsets.UTF_8));
      // AES takes a 16, 24 or 32 byte key, so keeping the first 16 of the digest's 32 bytes gives
      // an AES-128 key.
      return Arrays.copyOf(digest, 16);
    }
    catch (Exception e)
    {
      throw new IllegalStateException(e);
    }
  }

  public static String encrypt(String plain)
  {
    if (plain == null)
      return null;
    try
    {
      // A new IV on each call makes two encryptions of the same text differ; decrypt reads the IV
      // back from the first 16 bytes.
      byte[] iv = new byte[16];
      new SecureRandom().nextBytes(iv);
      Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
      c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(iv));
      byte[] enc = c.doFinal(plain.getBytes(StandardCharsets.UTF_8));
      byte[] out = new byte[iv.length + enc.length];
      System.arraycopy(iv, 0, out, 0, iv.length);
      System.arraycopy(enc, 0, out, iv.length, enc.length);
      return Base64.getEncoder().encodeToString(out);
    }
    catch (Exception e)
    {
      throw new IllegalStateException(e);
    }
  }

  public static String decrypt(String encrypted)
  {
    if (encrypted == null)
      return null;
    try
    {
      byte[] in = Base64.getDecoder().decode(encrypted.trim());
      Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
      c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"),
             new IvParameterSpec(in, 0, 16));
      // The cipher text starts after the 16-byte IV. Input shorter than that, bad Base64 or bad
      // padding all end in the IllegalArgumentException below.
      return new String(c.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
    }
    catch (Exception e)
    {
      throw new IllegalArgumentException("Cannot decrypt the value", e);
    }
  }
}

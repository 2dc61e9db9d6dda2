package oracle.apps.fnd.security;

/**
 * Key material for encryption or message authentication.
 */
public interface CryptoKey
{
  public byte[] getBytes();
}

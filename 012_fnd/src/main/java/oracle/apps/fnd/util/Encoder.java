package oracle.apps.fnd.util;

/**
 * Turns bytes into an encoded form.
 */
public interface Encoder
{
  public byte[] encode(byte[] pData);
}

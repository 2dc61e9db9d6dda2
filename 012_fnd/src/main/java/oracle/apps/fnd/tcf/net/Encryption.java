package oracle.apps.fnd.tcf.net;

/**
 * A stream that enciphers or deciphers what passes through it with a symmetric key.
 */
public interface Encryption
{
  /** Starts the cipher with the key, of 1 to 256 bytes. */
  void setEncryptKey(byte [] key);
}

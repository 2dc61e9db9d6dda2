package oracle.apps.fnd.security.crypto;

/**
 * The keys of a session's cryptography: one to encrypt, one to authenticate.
 */
public class CryptoContext
{
  private byte[] mEncKey;
  private byte[] mMacKey;

  public CryptoContext(byte[] pEncKey, byte[] pMacKey)
  {
    mEncKey = pEncKey == null ? null : pEncKey.clone();
    mMacKey = pMacKey == null ? null : pMacKey.clone();
  }

  public byte[] getEncryptionKey()
  {
    return mEncKey == null ? null : mEncKey.clone();
  }

  public byte[] getMACKey()
  {
    return mMacKey == null ? null : mMacKey.clone();
  }
}

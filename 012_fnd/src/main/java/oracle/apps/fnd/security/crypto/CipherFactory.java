package oracle.apps.fnd.security.crypto;

import oracle.apps.fnd.security.CipherMode;

/**
 * Builds the cipher, chaining mode and padding of a Crypto under a key, in the direction that
 * the subclass gives (mode(): true to encrypt).
 */
public abstract class CipherFactory
{
  private Crypto mCrypto;
  private Cipher mCipher;
  private CipherMode mMode;

  protected CipherFactory(Crypto crypto, byte[] key)
  {
    mCrypto = crypto;
    mCipher = new Cipher(crypto.getAlgorithm(), key, mode());
    mMode = CipherMode.getInstance(crypto.getMode());
  }

  protected abstract boolean mode();

  protected Cipher getCipher()
  {
    return mCipher;
  }

  protected CipherMode getMode()
  {
    return mMode;
  }

  protected boolean isBlockCipher()
  {
    return mCipher.blockSize() > 1;
  }

  protected Pad getPad()
  {
    return mCrypto.getPad();
  }
}

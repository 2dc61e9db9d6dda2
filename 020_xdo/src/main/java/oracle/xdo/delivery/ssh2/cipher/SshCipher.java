package oracle.xdo.delivery.ssh2.cipher;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * An SSH packet cipher over a JCE transformation. init takes the IV and key material derived by the
 * key exchange; only the first bytes each one needs are used. transform then encrypts or decrypts
 * packet bytes in a running stream, as the SSH binary packet protocol requires.
 */
public abstract class SshCipher
{
    public static final int ENCRYPT_MODE = Cipher.ENCRYPT_MODE;
    public static final int DECRYPT_MODE = Cipher.DECRYPT_MODE;

    private final String mTransformation;
    private final String mKeyAlgorithm;
    private final int mKeyLength;
    private final int mBlockSize;
    private Cipher mCipher;

    protected SshCipher(String pTransformation, String pKeyAlgorithm, int pKeyLength,
                        int pBlockSize)
    {
        mTransformation = pTransformation;
        mKeyAlgorithm = pKeyAlgorithm;
        mKeyLength = pKeyLength;
        mBlockSize = pBlockSize;
    }

    public void init(int pMode, byte[] pIv, byte[] pKeydata) throws Exception
    {
        byte[] iv = new byte[mBlockSize];
        System.arraycopy(pIv, 0, iv, 0, mBlockSize);
        byte[] key = new byte[mKeyLength];
        System.arraycopy(pKeydata, 0, key, 0, mKeyLength);
        mCipher = Cipher.getInstance(mTransformation);
        mCipher.init(pMode, new SecretKeySpec(key, mKeyAlgorithm), new IvParameterSpec(iv));
    }

    public int getBlockSize()
    {
        return mBlockSize;
    }

    public byte[] transform(byte[] pData) throws Exception
    {
        return mCipher.update(pData);
    }
}

/*
 * Encrypts strings, BigIntegers and byte arrays with the cipher, mode and pad supplied by
 * CipherFactory. Strings go through Crypto.decode with FMT_UTF8 and BigIntegers through bigtoraw,
 * then every overload ends in encrypt(byte[], byte[]).
 */
package oracle.apps.fnd.security.crypto;

import java.math.BigInteger;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.security.CipherMode;

public final class Encrypt extends CipherFactory
{

    public Encrypt(Crypto crypto, byte key[])
    {
        super(crypto, key);
    }

    protected boolean mode()
    {
        return true;
    }

    public final byte[] encrypt(String s)
    {
        return encrypt(s, null);
    }

    public final byte[] encrypt(String s, byte iv[])
    {
        return encrypt(Crypto.decode(Crypto.FMT_UTF8, s), iv);
    }

    public final byte[] encrypt(BigInteger value)
    {
        return encrypt(value, null);
    }

    public final byte[] encrypt(BigInteger value, byte iv[])
    {
        return encrypt(bigtoraw(value), iv);
    }

    public final byte[] encrypt(byte data[])
    {
        return encrypt(data, null);
    }

    public final byte[] encrypt(byte data[], byte iv[])
    {
        if(null == data)
            throw new IllegalArgumentException("b must not be null");
        Cipher cipher = getCipher();
        CipherMode ciphermode = getMode();
        if(isBlockCipher() && !ciphermode.isNoop())
        {
            int blockSize = cipher.blockSize();
            // A null IV is replaced by a zero-filled array one block long.
            if(iv == null)
                iv = new byte[blockSize];
            byte padded[] = getPad().pad(data, blockSize);
            ciphermode.init(iv);
            // Each block is passed through the chaining mode and then the cipher, and the result
            // is written back over the padded buffer at the same offset, so the returned array is
            // padded and a whole number of blocks long.
            for(int offset = 0; offset < padded.length; offset += cipher.blockSize())
            {
                cipher.process(ciphermode.process(padded, offset), offset, padded, offset, blockSize);
                ciphermode.postprocess(padded, offset);
            }

            return padded;
        } else
        {
            // Stream ciphers and no-op modes get no padding, and the output is exactly as long as
            // the input.
            byte result[] = new byte[data.length];
            cipher.process(data, 0, result, 0, data.length);
            return result;
        }
    }

    // Converts the value to a byte array padded to a whole number of blocks,
    // sign-extending negative values.
    private final byte[] bigtoraw(BigInteger value)
    {
        byte raw[] = value.toByteArray();
        int blockSize = getCipher().blockSize();
        // Rounds up to a whole number of blocks: with blockSize 8 and a 9-byte value, (9+7)/8*8
        // gives 16, so 7 leading bytes are added.
        int length = (raw.length + blockSize - 1) / blockSize * blockSize;
        if(length < blockSize)
            length = blockSize;
        int padLength = length - raw.length;
        if(padLength > 0)
        {
            byte padded[] = new byte[length];
            System.arraycopy(raw, 0, padded, padLength, raw.length);
            // Negative values get leading -1 bytes rather than zeros, so the sign-extended two's
            // complement value is preserved.
            if(value.signum() < 0)
                while(padLength > 0) 
                    padded[--padLength] = -1;
            raw = padded;
        }
        return raw;
    }

    public static final String RCS_ID = "$Header: Encrypt.java 120.0 2005/05/07 10:56:35 appldev noship $";
    public static final String RCS_ID_RECORDED = VersionInfo.recordVersion(RCS_ID, Encrypt.class);
}

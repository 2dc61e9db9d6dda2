/*
 * Maps SSH cipher names to cipher classes and creates a new cipher object for each request by
 * reflection. The map, the default and the supported list are built once when the class loads and
 * are shared by all instances, so initialize has nothing to do.
 */
package oracle.xdo.delivery.ssh2.cipher.jce;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import oracle.xdo.delivery.ssh2.SshException;
import oracle.xdo.delivery.ssh2.cipher.CipherFactory;
import oracle.xdo.delivery.ssh2.cipher.SshCipher;

public class JCECipherFactory implements CipherFactory {

    private static HashMap mCiphers = new HashMap();
    private static String mDefaultCipher;
    private static ArrayList mSupported;
    private final static String mFactoryName = "SSH JCE Cipher Factory";

    static {
        mCiphers.put("blowfish-cbc", BlowfishCbc.class);
        mCiphers.put("3des-cbc", TripleDesCbc.class);
        mCiphers.put("aes128-cbc", AES128Cbc.class);
        mCiphers.put("aes128-ctr", AES128Ctr.class);
        mCiphers.put("aes192-ctr", AES192Ctr.class);
        mCiphers.put("aes256-ctr", AES256Ctr.class);

        mDefaultCipher = "blowfish-cbc";

        // Taken from the map's key set, so its order follows HashMap iteration;
        // getSupportedCiphers returns this same list object each time.
        mSupported = new ArrayList(mCiphers.keySet());
    }

    public JCECipherFactory() {
    }

    public String getFactoryName() {
        return mFactoryName;
    }

    public void initialize() {

    }

    public String getDefaultCipher() {
        return mDefaultCipher;
    }

    public List getSupportedCiphers() {
        return mSupported;
    }

    public SshCipher newInstance(String palgorithmName) throws SshException {
        try {
            // An unknown name gets null from the map. The call on null then fails, and that
            // failure, like any instantiation error, is reported as unsupported.
            return (SshCipher)((Class)mCiphers.get(palgorithmName)).newInstance();
        } catch (Throwable t) {
            throw new SshException(palgorithmName + " is not supported!");
        }

    }
}

package oracle.xdo.delivery.ssh2.transport.publickey;

import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;

/**
 * A private key read from a key file, with the passphrase that opens it.
 */
public class SshPrivateKey
{
    private final String mName;
    private final byte[] mData;
    private final String mPassphrase;

    SshPrivateKey(String pName, byte[] pData, String pPassphrase)
    {
        mName = pName;
        mData = pData;
        mPassphrase = pPassphrase;
    }

    /**
     * Makes the key the identity JSch offers.
     */
    public void addTo(JSch pJSch) throws JSchException
    {
        pJSch.addIdentity(mName, mData, null,
                          mPassphrase == null ? null : mPassphrase.getBytes());
    }
}

package oracle.xdo.delivery.ssh2.transport.publickey;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.KeyPair;

/**
 * A private key file in one of the formats JSch reads (OpenSSH, PEM, PuTTY).
 */
public class SshPrivateKeyFile
{
    private final String mName;
    private final byte[] mData;

    private SshPrivateKeyFile(String pName, byte[] pData)
    {
        mName = pName;
        mData = pData;
    }

    public static SshPrivateKeyFile parse(File pFile) throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = new FileInputStream(pFile);
        try
        {
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1)
                out.write(buf, 0, n);
        }
        finally
        {
            in.close();
        }
        return new SshPrivateKeyFile(pFile.getPath(), out.toByteArray());
    }

    /**
     * Reads the key, decrypting it with the passphrase if it is encrypted. A key that cannot be
     * read, or a wrong passphrase, throws.
     */
    public SshPrivateKey toPrivateKey(String pPassphrase) throws JSchException
    {
        KeyPair pair = KeyPair.load(new JSch(), mData, null);
        try
        {
            if (pair.isEncrypted() && (pPassphrase == null || !pair.decrypt(pPassphrase)))
                throw new JSchException("The passphrase does not open " + mName);
        }
        finally
        {
            pair.dispose();
        }
        return new SshPrivateKey(mName, mData, pPassphrase);
    }
}

package oracle.xdo.delivery.ssh2.cipher;

import java.util.List;

import oracle.xdo.delivery.ssh2.SshException;

/**
 * Source of SSH ciphers, keyed by their SSH names.
 */
public interface CipherFactory
{
    String getFactoryName();

    void initialize();

    String getDefaultCipher();

    List getSupportedCiphers();

    SshCipher newInstance(String pAlgorithmName) throws SshException;
}

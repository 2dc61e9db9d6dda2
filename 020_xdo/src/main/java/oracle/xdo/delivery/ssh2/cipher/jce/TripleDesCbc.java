/*
 * Triple DES in CBC mode, unpadded, with a 24-byte key and an 8-byte IV.
 */
package oracle.xdo.delivery.ssh2.cipher.jce;

import oracle.xdo.delivery.ssh2.cipher.SshCipher;

/**
 * The SSH "3des-cbc" cipher.
 */
public class TripleDesCbc extends SshCipher
{
    public TripleDesCbc()
    {
        super("DESede/CBC/NoPadding", "DESede", 24, 8);
    }
}

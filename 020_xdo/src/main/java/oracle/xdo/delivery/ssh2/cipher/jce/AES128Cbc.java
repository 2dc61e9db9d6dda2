/*
 * AES in CBC mode, unpadded, with a 16-byte key and 16-byte IV.
 */
package oracle.xdo.delivery.ssh2.cipher.jce;

import oracle.xdo.delivery.ssh2.cipher.SshCipher;

/**
 * The SSH "aes128-cbc" cipher.
 */
public class AES128Cbc extends SshCipher
{
    public AES128Cbc()
    {
        super("AES/CBC/NoPadding", "AES", 16, 16);
    }
}

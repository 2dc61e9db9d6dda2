/*
 * AES in counter mode, unpadded, with a 16-byte key and 16-byte IV.
 */
package oracle.xdo.delivery.ssh2.cipher.jce;

import oracle.xdo.delivery.ssh2.cipher.SshCipher;

/**
 * The SSH "aes128-ctr" cipher.
 */
public class AES128Ctr extends SshCipher
{
    public AES128Ctr()
    {
        super("AES/CTR/NoPadding", "AES", 16, 16);
    }
}
